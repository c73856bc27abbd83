// Stand-in for the ad SDK's HTTP request type (SDK not served); it hands on to OkHttp.
package com.bytedance.sdk.component.network.http;

public class HttpRequest {
    final okhttp3.Request request;

    private HttpRequest(okhttp3.Request request) {
        this.request = request;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
