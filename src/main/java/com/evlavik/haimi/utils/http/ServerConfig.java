/*
 * Redirects request URLs to another server chosen at run time through a JVM system property, and
 * leaves them unchanged when it is unset or empty.
 */
package com.evlavik.haimi.utils.http;

/**
 * 服务器地址设置：系统属性haimi.server（如http://127.0.0.1:18080）设置时，接口地址的协议、主机和端口换成它
 */
public class ServerConfig {

    public static String map(String url) {
        String server = System.getProperty("haimi.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        // Replaces the scheme and everything up to the first slash after it, keeping the path; as
        // a replaceFirst replacement, a '$' or '\' in the property is read as a group reference or
        // escape.
        return url.replaceFirst("^https?://[^/]+", server);
    }
}
