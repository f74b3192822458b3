package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudFileResourceTest {

	/**
	 * The launcher starts Tomcat on a copy of the shipped home: the four web apps start the console core, which serves a download; stop ends it and its threads.
	 * The shipped settings files are read without error: the start-up logs no SEVERE record and prints no exception but the licence refusals (no licence is held).
	 */
	@Test
	void startsTheServerAndServesADownload(@TempDir Path home) throws Exception {
		java.util.List<String> errors = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
		java.util.logging.Handler severe = new java.util.logging.Handler() {
			@Override public void publish(java.util.logging.LogRecord r) {
				if (r.getLevel() == java.util.logging.Level.SEVERE) errors.add(r.getMessage() + " " + r.getThrown());
			}
			@Override public void flush() { }
			@Override public void close() { }
		};
		java.util.logging.Logger.getLogger("").addHandler(severe);
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(new org.apache.commons.io.output.TeeOutputStream(err, printed), true));
		try {
			startAndStop(home);
		} finally {
			System.setErr(err);
			java.util.logging.Logger.getLogger("").removeHandler(severe);
		}
		for (String line : printed.toString().split("\\R"))
			if (line.matches("(Caused by: )?[\\w.$]+(Exception|Error|Expt)(: .*)?")) errors.add(line);
		assertEquals(java.util.List.of(), errors.stream().filter(e -> !e.matches("(?s).*(LICENSE|lic\\.License).*")).toList());
	}

	private void startAndStop(Path home) throws Exception {
		Path shipped = Path.of("src/main/home");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = home.resolve(shipped.relativize(f).toString());
				if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
			}
		}
		Files.createDirectories(home.resolve("temp"));
		Files.writeString(Files.createDirectories(home.resolve("download")).resolve("cbs.mib"), "mib");
		int httpPort = freePort(), shutdownPort = freePort();
		Path serverXml = home.resolve("conf/server.xml");
		Files.writeString(serverXml, Files.readString(serverXml).replace("\"8005\"", "\"" + shutdownPort + "\"").replace("\"8080\"", "\"" + httpPort + "\"").replace("8081", Integer.toString(freePort())));

		Thread server = new Thread(() -> CloudFileResource.main(new String[] { home.toString(), "start" }));
		server.start();
		HttpRequest get = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/cbs/download/cbs.mib")).build();
		HttpResponse<String> r = null;
		for (int i = 0; i < 240 && r == null; i++) {
			try {
				r = HttpClient.newHttpClient().send(get, HttpResponse.BodyHandlers.ofString());
			} catch (java.io.IOException notYet) {
				Thread.sleep(500);
			}
		}
		assertTrue(DestinationManager.isStarted());
		assertEquals(200, r.statusCode());
		assertEquals("mib", r.body());
		// The start-up's summary-log migration (nothing to move in a new home) marks itself done, which the report job waits on.
		for (int i = 0; i < 20 && !com.ixdaria.obs.core.ServerConfig.getSystemSettings().isSummaryLogDbMigrated(); i++) Thread.sleep(500);
		assertTrue(com.ixdaria.obs.core.ServerConfig.getSystemSettings().isSummaryLogDbMigrated());

		CloudFileResource.main(new String[] { home.toString(), "stop" });
		server.join(60000);
		assertFalse(server.isAlive());
		// The server's own threads end with it, so that a stopped server's process exits.
		java.util.List<String> left = null;
		for (int i = 0; i < 40 && (left == null || !left.isEmpty()); i++) {
			if (left != null) Thread.sleep(500);
			left = Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && !t.isDaemon() && t != Thread.currentThread()).map(Thread::getName).toList();
		}
		assertEquals(java.util.List.of(), left);
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
