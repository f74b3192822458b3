package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.RestoreWsCommand;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.RestoreWsRequest;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.RestoreWsTranscoder;
import com.ixdaria.obx.core.bset.pve.ws.PveWsCommand;
import com.ixdaria.obx.core.bset.pve.ws.PveWsRequest;
import com.ixdaria.obx.core.bset.pve.ws.PveWsTranscoder;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl;

import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The web socket endpoints, registered by the root web app's WebSocketEndpointsListener (and the push-notification app's), answer through the running server. */
class WebSocketEndpointsTest {

	@TempDir
	static Path home;
	static int httpPort;
	static Thread server;

	@BeforeAll
	static void startServer() throws Exception {
		Path shipped = Path.of("src/main/home");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = home.resolve(shipped.relativize(f).toString());
				if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
			}
		}
		Files.createDirectories(home.resolve("temp"));
		Files.createDirectories(home.resolve("download"));
		// The push-notification app's settings (conf/application.properties; the plain home has none).
		Files.writeString(home.resolve("conf/application.properties"), "mobileAppName=Backup Mobile\n");
		httpPort = freePort();
		int shutdownPort = freePort();
		Path serverXml = home.resolve("conf/server.xml");
		Files.writeString(serverXml, Files.readString(serverXml).replace("\"8005\"", "\"" + shutdownPort + "\"").replace("\"8080\"", "\"" + httpPort + "\"").replace("8081", Integer.toString(freePort())));
		server = new Thread(() -> CloudFileResource.main(new String[] { home.toString(), "start" }));
		server.start();
		// The console is up once its download servlet answers (any status).
		HttpRequest get = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/cbs/download/none")).build();
		for (int i = 0; i < 240; i++) {
			try {
				HttpClient.newHttpClient().send(get, HttpResponse.BodyHandlers.discarding());
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(500);
			}
		}
		fail("server did not start");
	}

	@AfterAll
	static void stopServer() throws Exception {
		CloudFileResource.main(new String[] { home.toString(), "stop" });
		server.join(60000);
	}

	/** A restore peer (the client agent during a web restore) is told it is logged in: the endpoint's LoginSuccess request. */
	@Test
	void restoreEndpointAnswersLoginSuccess() throws Exception {
		Peer peer = connect("/cbsws/restore/1.0.0/bset1/dest1/restore");
		String text = peer.text.get(30, TimeUnit.SECONDS);
		RestoreWsRequest request = (RestoreWsRequest) RestoreWsTranscoder.SINGLETON.decode(new StringReader(text));
		assertEquals(RestoreWsCommand.LoginSuccess, request.getRestoreWsCommand());
		peer.socket.sendClose(WebSocket.NORMAL_CLOSURE, "").get(10, TimeUnit.SECONDS);
	}

	/** An assistant VM that connects without credentials is refused: an AccessDenied request whose reason says the (missing) user is not the one of the path, then the close for a denied access. */
	@Test
	void proxmoxEndpointRefusesMissingSignIn() throws Exception {
		Peer peer = connect("/cbsws/proxmoxve/1.0.0/nobody/host1");
		String text = peer.text.get(60, TimeUnit.SECONDS);
		PveWsRequest request = (PveWsRequest) PveWsTranscoder.SINGLETON.decode(new StringReader(text));
		assertEquals(PveWsCommand.AccessDenied, request.getPveWsCommand());
		assertTrue(((PveAvmCtrl) request.getEntity()).getReason().contains("does not match connection path"));
		assertEquals(1008, peer.closeCode.get(30, TimeUnit.SECONDS));
	}

	/** The CBK Go payment-status endpoint closes a connection that names no user (VIOLATED_POLICY, "Not authorized"). */
	@Test
	void cbkGoEndpointRefusesMissingSignIn() throws Exception {
		Peer peer = connect("/cbkgows");
		assertEquals(1008, peer.closeCode.get(30, TimeUnit.SECONDS));
		assertEquals("Not authorized", peer.closeReason);
	}

	/**
	 * The push-notification app /pns: it created its database, names the mobile app, and pairs a device only through a
	 * console's open web socket session (the registration is answered there); a registration for a session that is not
	 * open is refused (the code's "Session(...) not found", 500), and a second connection for a session closes the first.
	 */
	@Test
	void pushNotificationAppPairsThroughOpenSessionsOnly() throws Exception {
		assertTrue(Files.isRegularFile(home.resolve("system/db/pns.db")));
		HttpResponse<String> name = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/pns/mobileAppName")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals("Backup Mobile", name.body());

		String sessionId = "17970000000001";
		Peer console = connect("/pns/pnsws/" + sessionId);
		assertEquals(500, regDevice("17970000000002").statusCode());
		HttpResponse<String> paired = regDevice(sessionId);
		assertEquals(200, paired.statusCode());
		assertEquals("{\"result\":true}", paired.body());
		org.json.JSONObject answer = new org.json.JSONObject(console.text.get(30, TimeUnit.SECONDS));
		assertEquals(com.ixdaria.pns.service.ClientAction.RegDeviceResp.ordinal(), answer.getInt("action"));
		assertEquals("user1", answer.getString("clientUserId"));
		assertEquals(1, answer.getInt("statusId"));

		Peer again = connect("/pns/pnsws/" + sessionId);
		assertEquals(WebSocket.NORMAL_CLOSURE, console.closeCode.get(30, TimeUnit.SECONDS));
		again.socket.sendClose(WebSocket.NORMAL_CLOSURE, "").get(10, TimeUnit.SECONDS);
	}

	private static HttpResponse<String> regDevice(String sessionId) throws Exception {
		String body = "{\"clientUserId\":\"user1\",\"customerId\":\"c1\",\"deviceId\":\"device1\",\"sessionId\":\"" + sessionId + "\"}";
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/pns/regDeviceReq"))
				.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
	}

	private static Peer connect(String path) throws Exception {
		Peer peer = new Peer();
		peer.socket = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + httpPort + path), peer).get(30, TimeUnit.SECONDS);
		return peer;
	}

	/** Collects the first whole text message and the close. */
	private static class Peer implements WebSocket.Listener {
		final CompletableFuture<String> text = new CompletableFuture<>();
		final CompletableFuture<Integer> closeCode = new CompletableFuture<>();
		final StringBuilder parts = new StringBuilder();
		volatile String closeReason;
		WebSocket socket;

		@Override
		public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
			parts.append(data);
			if (last) text.complete(parts.toString());
			webSocket.request(1);
			return null;
		}

		@Override
		public CompletionStage<?> onClose(WebSocket webSocket, int statusCode, String reason) {
			closeReason = reason;
			closeCode.complete(statusCode);
			return null;
		}

		@Override
		public void onError(WebSocket webSocket, Throwable error) {
			text.completeExceptionally(error);
			closeCode.completeExceptionally(error);
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
