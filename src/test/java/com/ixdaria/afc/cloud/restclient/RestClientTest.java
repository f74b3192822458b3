package com.ixdaria.afc.cloud.restclient;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.afc.cloud.ServiceConfig;
import com.ixdaria.afc.cloud.obs.ObsRequest;
import com.sun.net.httpserver.HttpServer;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A RestClient against an HTTP server on this machine. */
class RestClientTest {

	private HttpServer server;
	private String base;
	private final Map<String, String> seen = new TreeMap<String, String>();

	@BeforeEach
	void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			seen.put("path", ex.getRequestURI().getRawPath());
			seen.put("query", ex.getRequestURI().getRawQuery());
			seen.put("X-Test", ex.getRequestHeaders().getFirst("X-Test"));
			seen.put("X-Auth-Token", ex.getRequestHeaders().getFirst("X-Auth-Token"));
			seen.put("body", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] out = "ok".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().add("X-Reply", "done");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	private RestClient client() {
		return new RestClient(new RestClientConfig(() -> "tok"), (ServiceConfig) null) {
			@Override
			public MediaType getMediaType() {
				return MediaType.WILDCARD_TYPE;
			}

			@Override
			protected BaseRestRequest createRequest(Constant$RestRequest type, String url, String path, Map<String, Object> query, Map<String, Object> headers,
					InputStream in, MediaType mediaType, File file) {
				return new ObsRequest(this, type, url, path, query, headers, in, mediaType, file);
			}
		};
	}

	@Test
	void sendsTheParametersAsQueryAndTheHeadersAsHeaders() throws Exception {
		Map<String, Object> query = new TreeMap<String, Object>();
		query.put("path", "a b");
		Map<String, Object> headers = new TreeMap<String, Object>();
		headers.put("X-Test", "v");

		String body = client().sendRequest(Constant$RestRequest.GET, String.class, null, base, new String[] { "file", "list" }, query, headers);

		assertEquals("ok", body);
		assertEquals("/file/list", seen.get("path"));
		assertEquals("path=a%20b", seen.get("query"));
		assertEquals("v", seen.get("X-Test"));
		assertEquals("tok", seen.get("X-Auth-Token"));
	}

	@Test
	void aStreamRequestForAMultivaluedMapGivesTheReplyHeaders() throws Exception {
		MultivaluedMap<String, Object> reply = client().sendStreamRequest(Constant$RestRequest.POST, MultivaluedMap.class, null, base, new String[] { "put" }, null, null,
				new ByteArrayInputStream("data".getBytes(StandardCharsets.UTF_8)));

		assertEquals("data", seen.get("body"));
		assertEquals("done", String.valueOf(reply.getFirst("X-Reply")));
	}
}
