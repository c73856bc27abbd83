// Stand-in for the ad SDK's HTTP client (SDK not served); it sends each request with OkHttp.
package com.bytedance.sdk.component.network.http;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    public Call newCall(HttpRequest request) {
        return new Call(client.newCall(request.request));
    }

    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public HttpResponse execute() throws IOException {
            try (okhttp3.Response response = call.execute()) {
                return new HttpResponse(response.code(), response.body().bytes());
            }
        }
    }
}
