/*
 * Checks VolleyNetworkImpl.fetch against the JDK's built-in HttpServer on a loopback port. One
 * test reads back the status and body, and the method and headers the server saw; the other aims
 * at a port nothing listens on and expects null rather than an exception.
 */
package com.bykv.vk.openvk.component.video.net.volley.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyNetworkImplTest {

    private static Request request(String url) {
        Request request = new Request();
        request.url = url;
        request.headers = new HashMap<String, String>();
        request.headers.put("Range", "bytes=0-");
        // The first test asserts that a null value arrives as an empty header and that the
        // empty-named header is left out.
        request.headers.put("X-Empty", null);
        request.headers.put("", "dropped");
        return request;
    }

    @Test
    public void fetchSendsTheHeadersAndReturnsTheAnswer() throws IOException {
        // One-slot arrays let the handler, which runs on the server's thread, hand its
        // observations back to the test.
        final Headers[] seen = new Headers[1];
        final String[] method = new String[1];
        // Port 0 binds a free port chosen by the system; backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                seen[0] = exchange.getRequestHeaders();
                method[0] = exchange.getRequestMethod();
                byte[] body = "clip".getBytes(UTF_8);
                // Status 206 with the 4-byte length of "clip", the answer a ranged request gets.
                exchange.sendResponseHeaders(206, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            Response response = new VolleyNetworkImpl().fetch(
                    request("http://127.0.0.1:" + server.getAddress().getPort() + "/video"));
            assertEquals(206, response.statusCode);
            assertEquals("clip", new String(response.data, UTF_8));
            assertEquals("GET", method[0]);
            assertEquals("bytes=0-", seen[0].getFirst("Range"));
            assertEquals("", seen[0].getFirst("X-Empty"));
            assertFalse(seen[0].containsKey(""));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server bound.
            server.stop(0);
        }
    }

    @Test
    public void fetchReturnsNullWhenNothingAnswers() throws IOException {
        int port;
        // Opening and then closing a ServerSocket on port 0 yields a port that is free, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(new VolleyNetworkImpl().fetch(request("http://127.0.0.1:" + port + "/video")));
    }
}
