// Stands in for xUtils 2's HttpRequest (its method enum).
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
