package com.ixdaria.obs.obc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ixdaria.cbs.CloudFileResource;

/**
 * The backup client's request servlets (ObcRequest subclasses) of the obs web app on the running server
 * (a copy of the shipped home, as CloudFileResourceTest starts it), posted a request block in RequestBlock's form.
 */
class ObcRequestTest {

	private static Path home;
	private static int httpPort;
	private static Thread server;

	@BeforeAll
	static void start() throws Exception {
		home = Files.createTempDirectory("obc-request");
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
		// The cbs app starts last (obs -> ars -> rdr -> cbs): once it answers, obs is up.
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
	static void stop() throws Exception {
		CloudFileResource.main(new String[] { home.toString(), "stop" });
		server.join(60000);
	}

	/** A client's end of a CDP backup for a login name the server does not know is refused with USER_NOT_EXIST. */
	@Test
	void endBackupOfAnUnknownUserIsRefused() throws Exception {
		HttpResponse<String> r = post("/obs/obm6/file/CdpEndBackup.obc", block("LOGIN_NAME", "nobody", "PASSWORD", "wrong",
			"BACKUP_SET", "1", "BACKUP_JOB", "2026-01-01-00-00-00"));
		assertEquals(200, r.statusCode());
		assertEquals("<ROOT><USER ERROR=\"USER_NOT_EXIST\"/></ROOT>", r.body());
	}

	/** A request body that is no request block gets the error reply, and nothing is done. */
	@Test
	void brokenRequestBlockGetsTheErrorReply() throws Exception {
		HttpResponse<String> r = post("/obs/acb6/file/CdpEndBackup.obc", new byte[] { -1, -1, -1, -1 });
		assertTrue(r.body().startsWith("<ROOT><ERROR REASON=\""), r.body());
	}

	/** The trial check rdr makes of the server ("/obs/obm5.5/CheckNewTrialEnable.obc"): new trial users are not offered. */
	@Test
	void newTrialIsReportedDisabled() throws Exception {
		HttpResponse<String> r = post("/obs/obm5.5/CheckNewTrialEnable.obc", block());
		assertEquals("<Reply><DISABLE/></Reply>", r.body());
	}

	/** A request block (RequestBlock's form): the named parameters, no file blocks. */
	private static byte[] block(String... nameValues) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(nameValues.length / 2);
		for (String s : nameValues) out.writeUTF(s);
		out.writeInt(0);
		out.flush();
		return bytes.toByteArray();
	}

	private static HttpResponse<String> post(String path, byte[] body) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + path)).POST(HttpRequest.BodyPublishers.ofByteArray(body)).build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
