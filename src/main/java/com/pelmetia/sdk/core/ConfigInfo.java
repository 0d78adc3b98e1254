/*
 * Loads sy_config.properties from the classpath once, when the class is first used, into one
 * shared Properties that every caller reads through getConfigInfo.
 */
package com.pelmetia.sdk.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * SDK 配置，读取 classpath 下的 sy_config.properties
 */
public class ConfigInfo {
    private static final ConfigInfo instance = new ConfigInfo();
    private final Properties configInfo = new Properties();

    private ConfigInfo() {
        // A missing resource is not an error and simply leaves the map empty; only a read failure
        // throws, and then the class fails to initialise.
        try (InputStream in = ConfigInfo.class.getClassLoader().getResourceAsStream("sy_config.properties")) {
            if (in != null) {
                configInfo.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("sy_config.properties", e);
        }
    }

    public static ConfigInfo getInstance() {
        return instance;
    }

    public Map<Object, Object> getConfigInfo() {
        // Returns the live Properties field, so a put here is seen by every later reader;
        // SYSDKTest relies on this to change channel_param.
        return configInfo;
    }
}
