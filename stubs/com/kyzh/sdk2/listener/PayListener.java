// Stand-in for the channel's SDK (a sign-in and billing service no registry serves): a plain replacement, not the real library.
package com.kyzh.sdk2.listener;

public interface PayListener {
    void success(String orderId);

    void error(String msg);
}
