// Stand-in for the video SDK's network request (SDK not served): the URL and headers to fetch.
package com.bykv.vk.openvk.component.video.net.volley.request;

import java.util.Map;

public class Request {
    public String url;
    public Map<String, String> headers;
}
