// Stand-in for the ad SDK's HTTP response type (SDK not served): the status code and the body.
package com.bytedance.sdk.component.network.http;

public class HttpResponse {
    private final int code;
    private final byte[] body;

    HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public byte[] body() {
        return body;
    }
}
