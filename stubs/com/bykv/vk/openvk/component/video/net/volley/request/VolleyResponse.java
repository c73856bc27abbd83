// Stand-in for the video SDK's response built from an HTTP answer (SDK not served).
package com.bykv.vk.openvk.component.video.net.volley.request;

import com.bytedance.sdk.component.network.http.HttpResponse;

public class VolleyResponse extends Response {
    public VolleyResponse(HttpResponse response, Request request) {
        super(response.code(), response.body());
    }
}
