/*
 * Turns a Request into an HTTP GET through the shared HttpClient, copying its headers, and wraps
 * the reply together with the original request in a VolleyResponse.
 */
package com.bykv.vk.openvk.component.video.net.volley.request;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.VideoNetworkConfig;
import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bytedance.sdk.component.network.http.HttpClient;
import com.bytedance.sdk.component.network.http.HttpRequest;
import com.bytedance.sdk.component.network.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

public class VolleyNetworkImpl implements Fetcher{

    private HttpClient client = null;

    public VolleyNetworkImpl() {
        // The client is read once here, so every later fetch uses whatever client the config held
        // when this object was built.
        client = VideoNetworkConfig.getHttpClient();
    }

    @Override
    public Response fetch(Request request) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        try {
            if(request.headers != null) {
                for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                    String headerKey = entry.getKey();
                    // Entries with a null or empty key are skipped rather than sent.
                    if(TextUtils.isEmpty(headerKey)){
                        continue;
                    }
                    String headerValue = entry.getValue();
                    if(headerValue == null){
                        // A null value is sent as an empty header instead of dropping the key.
                        headerValue = "";
                    }
                    builder.addHeader(headerKey,headerValue);
                }
            }

            // Only GET is built; the request's URL is passed as is.
            HttpRequest okRequest = builder.url(request.url).get().build();
            HttpResponse response = client.newCall(okRequest).execute();

            VideoLogger.debug("NetworkSoureVolleyImpl", "response code = ",response.code());

            return new VolleyResponse(response, request);
        }catch (Throwable ex){
            ex.printStackTrace();
        }
        return null;
    }
}
