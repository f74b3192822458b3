package com.ixdaria.obs.api.json;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.cbs.CloudFileResource;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client agent's sign-in to the JSON API (FromObc=Y: AuthLoginName, AuthHashedPassword, BackupSetID;
 * JSONApiCommon.authClientRequest), through the running server, on StopJob (an action that admits the client).
 */
class JSONApiClientSignInTest {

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
		httpPort = freePort();
		int shutdownPort = freePort();
		Path serverXml = home.resolve("conf/server.xml");
		Files.writeString(serverXml, Files.readString(serverXml).replace("\"8005\"", "\"" + shutdownPort + "\"").replace("\"8080\"", "\"" + httpPort + "\"").replace("8081", Integer.toString(freePort())));
		server = new Thread(() -> CloudFileResource.main(new String[] { home.toString(), "start" }));
		server.start();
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

	/** A backup user that does not exist (or does not own the named backup set) is refused; the action does not run. */
	@Test
	void refusesAClientThatIsNoBackupUserOfTheSet() throws Exception {
		JSONObject answer = post(new JSONObject().put("FromObc", "Y").put("AuthLoginName", "nobody").put("AuthHashedPassword", "x").put("BackupSetID", "1234567890"));
		assertEquals("Error", answer.getString("Status"));
		assertEquals("Incorrect backup username/password", answer.getString("Message"));
	}

	/** A client request without its hashed password is refused before any user is looked up. */
	@Test
	void refusesAClientWithoutPassword() throws Exception {
		JSONObject answer = post(new JSONObject().put("FromObc", "Y").put("AuthLoginName", "nobody").put("BackupSetID", "1234567890"));
		assertEquals("Error", answer.getString("Status"));
		assertEquals("[Error] Parameter AuthHashedPassword is null!", answer.getString("Message"));
	}

	private static JSONObject post(JSONObject body) throws Exception {
		HttpRequest post = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/obs/api/json/StopJob.do"))
				.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
		HttpResponse<String> r = HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString());
		assertEquals(200, r.statusCode());
		return new JSONObject(r.body());
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
