import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class RunProductTest {

	@Test
	void runsTheDefaultTargetOfABuildFile(@TempDir Path dir) throws Exception {
		Path build = dir.resolve("build.xml");
		Files.writeString(build, "<project default=\"make\">"
				+ "<target name=\"other\"><mkdir dir=\"" + dir.resolve("not-this") + "\"/></target>"
				+ "<target name=\"make\"><mkdir dir=\"" + dir.resolve("made") + "\"/></target></project>");
		RunProduct rp = new RunProduct(build.toString());
		rp.parseBuildFile();
		rp.runDefaultTarget();
		rp.finishBuild();
		assertTrue(Files.isDirectory(dir.resolve("made")));
		assertFalse(Files.exists(dir.resolve("not-this")));
	}

	@Test
	void aMissingBuildFileIsReported(@TempDir Path dir) {
		RunProduct rp = new RunProduct(dir.resolve("none.xml").toString());
		assertThrows(FileNotFoundException.class, rp::parseBuildFile);
	}

	/** Writes config.sys the way ConfigFile reads it: a length byte, then the scrambled "key=value". */
	private static void writeConfigSys(Path file, String... entries) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String entry : entries) {
			byte[] b = entry.getBytes(StandardCharsets.UTF_8);
			int seed = 233;
			for (int i = 0; i < b.length; i++, seed -= 3)
				b[i] ^= seed;
			out.write(b.length);
			out.write(b);
		}
		Files.write(file, out.toByteArray());
	}

	private static Path userHome(Path dir, String name, String loginId) throws Exception {
		Path home = dir.resolve(name);
		Files.createDirectories(home.resolve("config"));
		writeConfigSys(home.resolve("config/config.sys"), "ID=" + loginId, "HOST=backup.example.test");
		Files.writeString(home.resolve("config/Profile.sys"), "");
		return home;
	}

	private static RunProduct runCheck(Path dir, Path appHome) throws Exception {
		Path build = dir.resolve("check.xml");
		Files.writeString(build, "<project default=\"check\">"
				+ "<taskdef name=\"checkbackupsetrunning\" classname=\"CheckBackupSetRunning\"/>"
				+ "<target name=\"check\"><checkbackupsetrunning apphome=\"" + appHome
				+ "\" flag=\"bs.running\" message=\"bs.message\"/></target></project>");
		RunProduct rp = new RunProduct(build.toString());
		rp.parseBuildFile();
		rp.runDefaultTarget();
		rp.finishBuild();
		return rp;
	}

	@Test
	void aBuildFileFindsARunningBackupSet(@TempDir Path dir) throws Exception {
		Path appHome = Files.createDirectories(dir.resolve("app"));
		Path idle = userHome(dir, "idle", "bob");
		Path busy = userHome(dir, "busy", "alice");
		Files.createDirectories(idle.resolve("ipc/BackupSet/set-1"));
		Path running = Files.createDirectories(busy.resolve("ipc/BackupSet/set-2")).resolve("running");
		Files.writeString(running, "");
		Files.writeString(appHome.resolve("home.txt"), idle + "\n" + busy + "\n");

		RunProduct rp = runCheck(dir, appHome);

		assertEquals("true", rp.project.getProperty("bs.running"));
		assertEquals("User alice has backup-set running at " + busy.resolve("ipc/BackupSet/set-2"),
				rp.project.getProperty("bs.message"));
	}

	@Test
	void aStaleRunningMarkerIsDeletedAndNotCounted(@TempDir Path dir) throws Exception {
		Path appHome = Files.createDirectories(dir.resolve("app"));
		Path home = userHome(dir, "home", "carol");
		Path running = Files.createDirectories(home.resolve("ipc/BackupSet/set-1")).resolve("running");
		Files.writeString(running, "");
		running.toFile().setLastModified(System.currentTimeMillis() - 11 * 60 * 1000);
		Files.writeString(appHome.resolve("home.txt"), home + "\n");

		RunProduct rp = runCheck(dir, appHome);

		assertNull(rp.project.getProperty("bs.running"));
		assertFalse(Files.exists(running));
	}

	/** A one-request-per-connection HTTP server that answers every request with the given bytes. */
	private static ServerSocket serve(byte[] response, List<String> requestLines) throws Exception {
		ServerSocket server = new ServerSocket(0);
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					InputStream in = s.getInputStream();
					StringBuilder head = new StringBuilder();
					int b;
					while ((b = in.read()) != -1) {
						head.append((char) b);
						if (head.toString().endsWith("\r\n\r\n"))
							break;
					}
					requestLines.add(head.substring(0, head.indexOf("\r\n")));
					OutputStream out = s.getOutputStream();
					out.write(response);
					out.flush();
				} catch (Exception e) {
					// server closed
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return server;
	}

	private static Path getFileBuild(Path dir, int port, String extra) throws Exception {
		Path build = dir.resolve("get.xml");
		Files.writeString(build, "<project default=\"get\">"
				+ "<taskdef name=\"getfile\" classname=\"GetFile\"/>"
				+ "<target name=\"get\"><getfile protocol=\"http\" host=\"127.0.0.1:" + port
				+ "\" path=\"/obs/liveUpdate/patch.zip\" dest=\"" + dir.resolve("builds/patch.zip")
				+ "\" username=\"alice\" productVersion=\"10.1.6\" auaVersion=\"${aua.version}\" " + extra
				+ "/></target></project>");
		return build;
	}

	@Test
	@Timeout(60)
	void aBuildFileDownloadsAnUpdateWithGetFile(@TempDir Path dir) throws Exception {
		String chunked = "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
				+ "6\r\nupdate\r\n8\r\n-payload\r\n0\r\n\r\n";
		List<String> requests = new CopyOnWriteArrayList<>();
		try (ServerSocket server = serve(chunked.getBytes(StandardCharsets.ISO_8859_1), requests)) {
			RunProduct rp = new RunProduct(getFileBuild(dir, server.getLocalPort(), "").toString());
			rp.parseBuildFile();
			rp.runDefaultTarget();
			rp.finishBuild();
		}
		assertEquals("update-payload", Files.readString(dir.resolve("builds/patch.zip")));
		String request = requests.get(0);
		assertTrue(request.startsWith("GET http://127.0.0.1:"), request);
		assertTrue(request.contains("/obs/liveUpdate/patch.zip?"), request);
		assertTrue(request.contains("u=alice") && request.contains("prodver=10.1.6"), request);
		assertFalse(request.contains("auaver"), "an unset ${property} is not sent: " + request);
	}

	@Test
	@Timeout(60)
	void aRefusedDownloadFailsTheBuildUnlessErrorsAreIgnored(@TempDir Path dir) throws Exception {
		byte[] notFound = "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		List<String> requests = new CopyOnWriteArrayList<>();
		try (ServerSocket server = serve(notFound, requests)) {
			RunProduct failing = new RunProduct(getFileBuild(dir, server.getLocalPort(), "").toString());
			failing.parseBuildFile();
			assertThrows(BuildException.class, failing::runDefaultTarget);
			failing.finishBuild();
			assertEquals(4, requests.size(), "GetFile tries four times");

			RunProduct ignoring = new RunProduct(getFileBuild(dir, server.getLocalPort(), "ignoreErrors=\"true\"").toString());
			ignoring.parseBuildFile();
			ignoring.runDefaultTarget();
			ignoring.finishBuild();
		}
		assertFalse(Files.exists(dir.resolve("builds/patch.zip")));
	}
}
