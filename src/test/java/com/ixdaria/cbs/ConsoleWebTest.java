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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The web console (web app cbs) through the running server: its Struts actions on *.do and its built pages. */
class ConsoleWebTest {

	private static Path home;
	private static Thread server;
	private static int httpPort;

	@BeforeAll
	static void start() throws Exception {
		home = Files.createTempDirectory("cbs-console");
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
		for (int i = 0; i < 240; i++) {
			try {
				if (get("/cbs/download/none").statusCode() > 0 && DestinationManager.isStarted()) return;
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

	/** A visitor without a console session is sent to the page that takes the browser to the sign-in action. */
	@Test
	void anUnsignedVisitorIsSentToTheSignIn() throws Exception {
		HttpResponse<String> r = get("/cbs/system/ShowConfiguration.do");
		assertEquals("/cbs/Logon.do", r.headers().firstValue("timeoutRedirectUrl").orElse(null));
	}

	/**
	 * The default system administrator the start-up makes (AccountManager: "system", password "system") is refused while no
	 * licence is held (Logon: no licence file parsed): the Logon action answers with its sign-in page (logon.jsp), and the
	 * session it leaves is still sent back to the sign-in.
	 */
	@Test
	void theDefaultAdminIsRefusedWithoutALicence() throws Exception {
		HttpClient browser = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
		HttpRequest post = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/cbs/Logon.do"))
			.header("Content-Type", "application/x-www-form-urlencoded")
			.POST(HttpRequest.BodyPublishers.ofString("systemLoginName=system&systemPassword=system")).build();
		HttpResponse<String> r = browser.send(post, HttpResponse.BodyHandlers.ofString());
		assertTrue(r.body().contains("<form name=\"LogonForm\" method=\"post\" action=\"/cbs/Logon.do\""), r.body());
		HttpResponse<String> next = browser.send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/cbs/system/ShowConfiguration.do")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals("/cbs/Logon.do", next.headers().firstValue("timeoutRedirectUrl").orElse(null));
	}

	/** The Proxmox deploy script (/cbs/downloadScript) carries a backup user's credentials: without a console session it hands out nothing. */
	@Test
	void theDeployScriptNeedsASession() throws Exception {
		HttpResponse<String> r = get("/cbs/downloadScript");
		assertEquals("", r.body());
		assertTrue(r.headers().firstValue("Content-Disposition").isEmpty());
	}

	/**
	 * Console pages behind the sign-in (the root page with its form IndexBean, the CBS monitor and its messages, the redirector
	 * settings, the sender certificate upload, the custom-file download, a user home's settings, the heap dump download, the
	 * delegate admin choice, a backup set's integrity check): each action's session check sends a visitor without a session to the sign-in.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "/cbs/index.do", "/cbs/monitor/cbs/Index.do", "/cbs/monitor/cbs/ShowMessage.do", "/cbs/rdr/config/Index.do",
		"/cbs/system/config/email/UploadDigitalCertificate.do", "/cbs/system/config/accounts/DownloadFile.do",
		"/cbs/system/config/EditUserHome.do", "/cbs/system/system/DownloadHeapDump.do", "/cbs/system/config/accounts/profile/AddDelegateAdmin.do",
		"/cbs/obs/access/user/backupSet/integrityCheck/EditIntegrityCheck.do" })
	void aConsolePageSendsAnUnsignedVisitorToTheSignIn(String path) throws Exception {
		assertEquals("/cbs/Logon.do", get(path).headers().firstValue("timeoutRedirectUrl").orElse(null));
	}

	/** The forgot-password request in its XML form (From=...) is refused while no licence is held. */
	@Test
	void forgotPasswordIsRefusedWithoutALicence() throws Exception {
		assertEquals("<Reply><Err>[GetForgotPwd] License Failure</Err></Reply>", get("/cbs/GetForgotPwd.do?From=XML&Login=someone").body());
	}

	/**
	 * The monitor's live status calls (JSON API GetUserStatus, GetRestoreDrillStatus), with no console session: without a system user
	 * each is refused in JSON; the default system admin (AccountManager: system/system) gets the status list, empty here.
	 */
	@Test
	void liveStatusCallsNeedASystemUser() throws Exception {
		for (String[] call : new String[][] { { "GetUserStatus", "BkpStatus" }, { "GetRestoreDrillStatus", "RestoreDrillStatus" } }) {
			HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/cbs/api/json/" + call[0] + ".do"));
			org.json.JSONObject refused = new org.json.JSONObject(HttpClient.newHttpClient().send(b.POST(HttpRequest.BodyPublishers.ofString("{\"Type\":\"backup\"}")).build(), HttpResponse.BodyHandlers.ofString()).body());
			assertEquals("[Error] Parameter SysUser is null!", refused.getString("Message"), call[0]);
			org.json.JSONObject status = new org.json.JSONObject(HttpClient.newHttpClient().send(b.POST(HttpRequest.BodyPublishers.ofString("{\"SysUser\":\"system\",\"SysPwd\":\"system\",\"Type\":\"backup\"}")).build(), HttpResponse.BodyHandlers.ofString()).body());
			assertEquals(0, status.getJSONArray(call[1]).length(), status.toString());
		}
	}

	/**
	 * The live backup status page (a .jsp file that Jasper compiles, with the Struts tags): asked for without its action's form in
	 * the session, it shows its heading and no table.
	 */
	@Test
	void theBackupStatusPageRendersWithoutItsForm() throws Exception {
		HttpResponse<String> r = get("/cbs/monitor/live/obs/backup/showListBackupStatus.jsp");
		assertEquals(200, r.statusCode());
		assertTrue(r.body().contains("<h3>Backup Status</h3>"), r.body());
		assertFalse(r.body().contains("list_table"), r.body());
	}

	private static HttpResponse<String> get(String path) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + path)).build(), HttpResponse.BodyHandlers.ofString());
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
