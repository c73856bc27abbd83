// Stand-in for the video SDK's network interface that its player fetches through (SDK not served).
package com.bykv.vk.openvk.component.video.net.volley.request;

import java.io.IOException;

public interface Fetcher {
    Response fetch(Request request) throws IOException;
}
