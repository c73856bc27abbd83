// Stand-in for the video SDK's network settings (SDK not served): one shared HTTP client.
package com.bykv.vk.openvk.component.video.api;

import com.bytedance.sdk.component.network.http.HttpClient;

public class VideoNetworkConfig {
    private static final HttpClient httpClient = new HttpClient();

    public static HttpClient getHttpClient() {
        return httpClient;
    }
}
