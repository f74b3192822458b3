package com.ixdaria.ars.www;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.cbs.CloudFileResource;
import com.ixdaria.cbs.DestinationManager;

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

/** The replication server's web app (rps) through the running server: its Struts actions on *.do. */
class ReplicationWebTest {

	private static Path home;
	private static Thread server;
	private static int httpPort;

	@BeforeAll
	static void start() throws Exception {
		home = Files.createTempDirectory("rps-web");
		Path shipped = Path.of("src/main/home");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = home.resolve(shipped.relativize(f).toString());
				if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
			}
		}
		Files.createDirectories(home.resolve("temp"));
		Files.createDirectories(home.resolve("download"));
		// An older home without conf/cbssvc.ini: the start-up takes the default memory settings and logs the missing file.
		Files.delete(home.resolve("conf/cbssvc.ini"));
		httpPort = freePort();
		int shutdownPort = freePort();
		Path serverXml = home.resolve("conf/server.xml");
		Files.writeString(serverXml, Files.readString(serverXml).replace("\"8005\"", "\"" + shutdownPort + "\"").replace("\"8080\"", "\"" + httpPort + "\"").replace("8081", Integer.toString(freePort())));
		server = new Thread(() -> CloudFileResource.main(new String[] { home.toString(), "start" }));
		server.start();
		for (int i = 0; i < 240; i++) {
			try {
				if (send(HttpClient.newHttpClient(), "/cbs/download/none", null).statusCode() > 0 && DestinationManager.isStarted()) return;
			} catch (java.io.IOException notYet) {
				// not listening yet
			}
			Thread.sleep(500);
		}
		fail("the server did not start");
	}

	@AfterAll
	static void stop() throws Exception {
		CloudFileResource.main(new String[] { home.toString(), "stop" });
		server.join(60000);
		assertFalse(server.isAlive());
	}

	/** A visitor without a replication console session is sent to the console's sign-in action. */
	@Test
	void anUnsignedVisitorIsSentToTheSignIn() throws Exception {
		HttpResponse<String> r = send(HttpClient.newHttpClient(), "/rps/system/recv/ShowRecv.do", null);
		assertEquals(302, r.statusCode());
		assertTrue(r.headers().firstValue("Location").orElse("").startsWith("/rps/system/Logon.do"), r.headers().toString());
	}

	/** A sign-in whose password is not the system login's (InitSettings) is refused, and the session it leaves is still sent back to the sign-in. */
	@Test
	void aWrongPasswordIsRefused() throws Exception {
		HttpClient browser = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
		send(browser, "/rps/system/Logon.do", "systemLoginName=system&systemPassword=not-the-password");
		HttpResponse<String> next = send(browser, "/rps/system/recv/ShowRecv.do", null);
		assertEquals(302, next.statusCode());
		assertTrue(next.headers().firstValue("Location").orElse("").startsWith("/rps/system/Logon.do"), next.headers().toString());
	}

	/** The receivers' JSON API (here the restore stop the receiver page calls) answers an error to a caller who is no system user. */
	@Test
	void theJsonApiRefusesACallerWithoutASystemUser() throws Exception {
		HttpResponse<String> r = send(HttpClient.newHttpClient(), "/rps/api/json/StopRestore.do", "Receiver=1");
		assertTrue(r.body().contains("\"Status\":\"Error\""), r.body());
	}

	/**
	 * The system log page of a session signed in with the default system login (InitSettings: system/system) reads the
	 * log's dates and shows the first (the sign-in itself wrote today's log); it forwards to the config page, which is
	 * in no part (404 naming it). Today's log holds the start-up's error about the missing cbssvc.ini, logged before
	 * the console made its log manager.
	 */
	@Test
	void theSystemLogShowsTodaysLog() throws Exception {
		HttpResponse<String> r = send(signedIn(), "/rps/system/config/ShowSystemLog.do", null);
		assertTrue(r.body().contains("[&#47;rps&#47;jsp&#47;system&#47;config&#47;index.jsp]"), r.body());
		// the date shown stays in this session's form: another form does not see it
		assertEquals("", new com.ixdaria.ars.www.system.config.ShowSystemLogForm().getCurrentShowDate());
		assertTrue(Files.readString(home.resolve("SystemLog/" + java.time.LocalDate.now() + ".log")).contains("[InitFile.readCbssvcIni] File Not Found!"));
	}

	/**
	 * A receiver added through the JSON API (UpdateReceivers, Id 0) by the default system admin with a user home mapping, an
	 * IP restriction and a traffic limit (entries taken as the receiver's beans) is saved: ListReceiver lists it with them, the
	 * mapping's replication folder made under the receiver's system home.
	 */
	@Test
	void aReceiverWithAUserHomeMappingIsSavedAndListed() throws Exception {
		String admin = "{\"SysUser\":\"system\",\"SysPwd\":\"system\"";
		String systemHome = home.resolve("rps-home").toString(), obsHome = home.resolve("obs-user").toString();
		org.json.JSONObject saved = new org.json.JSONObject(send(HttpClient.newHttpClient(), "/rps/api/json/UpdateReceivers.do", admin + ",\"Id\":0,\"ReplicationEnabled\":false,\"LoginName\":\"recv1\","
			+ "\"Password\":\"Secret#123\",\"Alias\":\"r1\",\"SystemHome\":\"" + systemHome + "\",\"ObsVersion\":7,\"RestorePointInterval\":0,\"RetentionCustomizationPolicy\":0,\"CrcEnabled\":false,"
			+ "\"CrcHour\":0,\"CrcMinute\":0,\"V6ReplicationEnabled\":false,\"UserHomeMappings\":[{\"OBSHome\":\"" + obsHome + "\",\"RPSDir\":\"\"}],"
			+ "\"IPRestrictions\":[{\"From\":\"127.0.0.1\",\"To\":\"127.0.0.1\"}],\"TrafficLimits\":[{\"Id\":1,\"Name\":\"night\",\"FromDayOfWeek\":1,\"FromHour\":1,\"ToDayOfWeek\":1,\"ToHour\":2,\"MaxTransferRate\":8192}]}", "application/json").body());
		assertEquals("OK", saved.getString("Status"), saved.toString());
		org.json.JSONArray listed = new org.json.JSONObject(send(HttpClient.newHttpClient(), "/rps/api/json/ListReceiver.do", admin + "}", "application/json").body()).getJSONArray("Data");
		assertEquals(1, listed.length(), listed.toString());
		org.json.JSONObject receiver = listed.getJSONObject(0);
		assertEquals("recv1", receiver.getString("LoginName"));
		org.json.JSONObject mapping = receiver.getJSONArray("UserHomeMappings").getJSONObject(0);
		assertEquals(obsHome, mapping.getString("OBSHome"));
		assertTrue(mapping.getString("RPSDir").startsWith(systemHome), mapping.toString());
		assertEquals("127.0.0.1", receiver.getJSONArray("IPRestrictions").getJSONObject(0).getString("From"));
		assertEquals(8192, receiver.getJSONArray("TrafficLimits").getJSONObject(0).getLong("MaxTransferRate"));
	}

	/** The receiver log is the log of the receiver the session chose: a signed-in session that chose none (none is set up) is sent to the sign-in. */
	@Test
	void theReceiverLogNeedsAChosenReceiver() throws Exception {
		HttpResponse<String> r = send(signedIn(), "/rps/system/recv/ShowRecvLog.do", null);
		assertEquals(302, r.statusCode());
		assertTrue(r.headers().firstValue("Location").orElse("").startsWith("/rps/system/Logon.do"), r.headers().toString());
	}

	/** The replication file service that replication destinations call under /rps/obs7 turns away a caller that names no enabled receiver. */
	@Test
	void theReplicationFileServiceRefusesAnUnknownCaller() throws Exception {
		assertEquals(412, send(HttpClient.newHttpClient(), "/rps/obs7/rpsfile/list?path=/", null).statusCode());
	}

	private static HttpClient signedIn() throws Exception {
		HttpClient browser = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
		HttpResponse<String> r = send(browser, "/rps/system/Logon.do", "systemLoginName=system&systemPassword=system");
		assertTrue(r.headers().firstValue("Location").orElse("").startsWith("/rps/jsp/system/config/index.jsp"), r.headers().toString());
		return browser;
	}

	private static HttpResponse<String> send(HttpClient client, String path, String form) throws Exception {
		return send(client, path, form, "application/x-www-form-urlencoded");
	}

	private static HttpResponse<String> send(HttpClient client, String path, String body, String type) throws Exception {
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + path));
		if (body != null)
			b.header("Content-Type", type).POST(HttpRequest.BodyPublishers.ofString(body));
		return client.send(b.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
