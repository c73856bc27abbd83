// Stand-in for the video SDK's network response (SDK not served): the status code and the body.
package com.bykv.vk.openvk.component.video.net.volley.request;

public class Response {
    public final int statusCode;
    public final byte[] data;

    public Response(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
