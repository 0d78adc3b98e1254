// Stand-in for the channel's SDK (a sign-in and billing service no registry serves): a plain replacement, not the real library.
package com.kyzh.sdk2.listener;

public interface AccountListener {
    void success(String token, String uid);

    void error(String msg);
}
