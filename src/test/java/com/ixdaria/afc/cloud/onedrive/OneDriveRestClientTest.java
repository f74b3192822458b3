package com.ixdaria.afc.cloud.onedrive;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A OneDriveRestClient against an HTTP server on this machine. */
class OneDriveRestClientTest {

	private HttpServer server;
	private String base;

	@BeforeEach
	void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] out = ("{\"id\":\"x1\",\"name\":\"a.txt\",\"size\":5,\"file\":{},"
					+ "\"createdDateTime\":\"2020-01-01T00:00:00Z\","
					+ "\"lastModifiedDateTime\":\"2020-01-01T00:00:00.1234567Z\"}").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().add("Content-Type", "application/json");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	/** A seven-digit fraction, as the service sends it, is read as milliseconds and the rest dropped. */
	@Test
	void aLongFractionKeepsItsMilliseconds() throws Exception {
		AbstractAppCredentials credentials = new AbstractAppCredentials(null, null, null, null, null) {
			@Override
			public String getAccessToken() {
				return "tok";
			}
		};
		OneDriveRestClient client = new OneDriveRestClient(credentials, null) {
			@Override
			public String buildUrl(String sVersion) {
				return base + sVersion + "/";
			}
		};

		StorageObject item = client.getObjectById("x1");

		assertEquals(1577836800123L, item.getModifiedDate().getTime());
	}
}
