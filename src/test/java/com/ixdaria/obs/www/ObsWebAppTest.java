package com.ixdaria.obs.www;

import static org.junit.jupiter.api.Assertions.*;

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

import com.ixdaria.cbs.CloudFileResource;
import com.ixdaria.sharepoint.AppVersion;

/**
 * The obs web app on the running server (a copy of the shipped home, as CloudFileResourceTest
 * starts it): its JSON API through Struts, the client's profile service through Jersey, and the
 * client's live-update downloads.
 */
class ObsWebAppTest {

	private static Path home;
	private static int httpPort;
	private static Thread server;

	@BeforeAll
	static void start() throws Exception {
		home = Files.createTempDirectory("obs-webapp");
		Path shipped = Path.of("src/main/home");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = home.resolve(shipped.relativize(f).toString());
				if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
			}
		}
		Files.createDirectories(home.resolve("temp"));
		Files.createDirectories(home.resolve("download"));
		// An older home: its cbs.db still holds the job summary tables (as the job summary database makes them), with one backup job.
		Path cbsDb = home.resolve("conf/cbs.db");
		new com.ixdaria.obs.core.dbs.admin.summarydb.JobSummaryDB(cbsDb.toString()).close();
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + cbsDb)) {
			c.createStatement().execute("INSERT INTO BackupJobSummary (login_name, backup_set, destination_id, backup_job, start_time) VALUES ('alice', '1', '2', '2026-12-01-12-00-00', "
				+ java.time.LocalDateTime.of(2026, 12, 1, 12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() + ")");
		}
		// The redirector's settings as it saved them before (conf/rdr.json): one backup server.
		Files.writeString(home.resolve("conf/rdr.json"), "{\"EnableRdr\":false,\"FreeTrialServer\":0,\"BackupServers\":[{\"Id\":1,\"LoginName\":\"sa0\",\"Password\":\"p0\","
			+ "\"Hostname\":\"backup0.localdomain\",\"SslEnabled\":false,\"SslPort\":0,\"HttpEnabled\":true,\"HttpPort\":80,\"Enabled\":true}]}");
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

	/** A JSON API call with a system user that does not exist gets the API's JSON error reply. */
	@Test
	void jsonApiRefusesABadSignIn() throws Exception {
		HttpResponse<String> r = post("/obs/api/json/UpdateServerConfig.do", "{\"SysUser\":\"nobody\",\"SysPwd\":\"wrong\"}", "Content-Type", "application/json");
		assertEquals(200, r.statusCode());
		assertTrue(r.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
		JSONObject reply = new JSONObject(r.body());
		assertEquals("Error", reply.getString("Status"));
		assertEquals("Incorrect system username/password", reply.getString("Message"));
	}

	/** The client's own JSON call (ObsService.updateBackupSet, /obs/obc/json) without a system user is refused in JSON too. */
	@Test
	void clientJsonCallWithoutSignInIsRefused() throws Exception {
		HttpResponse<String> r = post("/obs/obc/json/UpdateBackupSet.do", "{}", "Content-Type", "application/json");
		JSONObject reply = new JSONObject(r.body());
		assertEquals("Error", reply.getString("Status"));
		assertTrue(reply.getString("Message").contains("SysUser"), reply.toString());
	}

	/**
	 * The older API's GetLicense ("/obs/api/GetLicense.do", as rdr's Util calls it) passes the caller's system
	 * user on to the JSON GetLicense and answers its refusal in its own form: no system user, no licence data.
	 */
	@Test
	void olderApiGetLicenseWithoutASystemUserIsRefused() throws Exception {
		HttpResponse<String> r = post("/obs/api/GetLicense.do", "");
		assertEquals(200, r.statusCode());
		assertEquals("<err>[Error] Parameter SysUser is null!</err>", r.body());
	}

	/**
	 * The client's profile request (ObsService.getUserProfile: POST to its service path, "/obs/obc" and the
	 * major version as ObsDestination sets it, + "/user/getUserProfile", credentials in headers): the
	 * unlicensed server answers SERVER_STOPPED, the code ProfileLoader turns into ServerStoppedException.
	 */
	@Test
	void clientProfileRequestGetsTheServerStoppedCode() throws Exception {
		HttpResponse<String> r = post("/obs/obc" + AppVersion.APP_MAJOR + "/user/getUserProfile", "",
			"X-RSW-custom-encode-username", "nobody", "X-RSW-custom-encode-password", "wrong");
		assertEquals(403, r.statusCode());
		assertEquals("SERVER_STOPPED", r.body());
	}

	/** A live-update download (the update agent's "obs/liveUpdate" folder) for no known user or owner is refused. */
	@Test
	void liveUpdateDownloadWithoutAUserIsRefused() throws Exception {
		HttpResponse<String> r = HttpClient.newHttpClient().send(
			HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/obs/liveUpdate/index.xml")).build(),
			HttpResponse.BodyHandlers.ofString());
		assertEquals(400, r.statusCode());
	}

	/** The redirector's locate request (ObsService.locateServer, Jersey on /rdr/server/*): the shipped redirector (off in conf/rdr.xml, no licence) is not enabled and says so. */
	@Test
	void redirectorLocateAnswersDisabled() throws Exception {
		HttpResponse<String> r = post("/rdr/server/locateBackupServer", "", "X-RSW-custom-encode-username",
			com.ixdaria.afc.cloud.obs.HeaderCodec.encodeValue("X-RSW-custom-encode-username", "nobody"));
		assertEquals(503, r.statusCode());
		assertEquals("RDR_DISABLED", r.body());
	}

	/**
	 * The redirector's server list (UserCacheManager's /rdr/api/ListBackupServers.do) for the default system admin (AccountManager: system/system):
	 * the server its saved settings (rdr.json) hold; two backup servers posted to its settings (UpdateServerConfig, entries taken as its
	 * BackupServerBean) replace it and are listed back, and a later settings update that names no servers keeps them.
	 */
	@Test
	void redirectorListsThePostedBackupServers() throws Exception {
		String list = "SysUser=system&SysPwd=system";
		assertEquals("<BackupServers><BackupServer SysUser=\"sa0\" SysPwd=\"p0\" Protocol=\"http\" Host=\"backup0.localdomain\" Port=\"80\" Status=\"enable\"/></BackupServers>",
			post("/rdr/api/ListBackupServers.do", list, "Content-Type", "application/x-www-form-urlencoded").body());
		String servers = ",\"BackupServers\":[{\"Id\":1,\"LoginName\":\"sa1\",\"Password\":\"p1\",\"Hostname\":\"localhost\",\"HttpEnabled\":true,\"HttpPort\":8080,\"Enabled\":true},"
			+ "{\"Id\":2,\"LoginName\":\"sa2\",\"Password\":\"p2\",\"Hostname\":\"127.0.0.1\",\"SslEnabled\":true,\"SslPort\":8443,\"Enabled\":false}]";
		String expected = "<BackupServers><BackupServer SysUser=\"sa1\" SysPwd=\"p1\" Protocol=\"http\" Host=\"localhost\" Port=\"8080\" Status=\"enable\"/>"
			+ "<BackupServer SysUser=\"sa2\" SysPwd=\"p2\" Protocol=\"https\" Host=\"127.0.0.1\" Port=\"8443\" Status=\"disable\"/></BackupServers>";
		for (String update : new String[] { servers, "" }) {
			JSONObject reply = new JSONObject(post("/rdr/api/json/UpdateServerConfig.do", "{\"SysUser\":\"system\",\"SysPwd\":\"system\",\"EnableRdr\":false" + update + "}", "Content-Type", "application/json").body());
			assertEquals("OK", reply.getString("Status"), reply.toString());
			assertEquals(expected, post("/rdr/api/ListBackupServers.do", list, "Content-Type", "application/x-www-form-urlencoded").body());
		}
	}

	/**
	 * The job summary database that the report job lists (DbsManager.listBackupLogDbNames) took over the summary tables an older cbs.db held
	 * when the server started, before the CBS's own connection locked cbs.db: the older job's day is listed and cbs.db no longer has the table.
	 */
	@Test
	void jobSummariesOfAnOlderCbsDbAreMigrated() throws Exception {
		assertTrue(com.ixdaria.obs.core.ServerConfig.listJobSummaryIds(null).contains("2026-12-01"));
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + home.resolve("conf/cbs.db"));
			java.sql.ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = 'BackupJobSummary'")) {
			assertEquals(0, r.getInt(1));
		}
	}

	/**
	 * A server setting changed through the v2 JSON API by the default system admin (AccountManager: system/system)
	 * is what the v2 GetSystemSetting then reads back (UpdateServerConfig snapshots the console form for its change log).
	 */
	@Test
	void systemSettingUpdateIsReadBack() throws Exception {
		String admin = "\"SysUser\":\"system\",\"SysPwd\":\"system\"";
		JSONObject update = new JSONObject(post("/obs/api/json/2/UpdateSystemSetting.do", "{" + admin + ",\"RemoveUserDays\":\"90\",\"SinceInactive\":true}", "Content-Type", "application/json").body());
		assertEquals("OK", update.getString("Status"), update.toString());
		JSONObject data = new JSONObject(post("/obs/api/json/2/GetSystemSetting.do", "{" + admin + "}", "Content-Type", "application/json").body()).getJSONObject("Data");
		assertEquals("90", data.getString("RemoveUserDays"));
		assertTrue(data.getBoolean("SinceInactive"));
	}

	/** Adding a backup user: a wrong system password is refused at the sign-in, the right one by the licence check (no licence held). */
	@Test
	void addUserIsRefusedWithoutSignInOrLicence() throws Exception {
		String user = ",\"LoginName\":\"alice\",\"Password\":\"Secret#123\",\"Email\":\"alice@example.com\",\"Type\":\"PAID\"}";
		JSONObject wrong = new JSONObject(post("/obs/api/json/AddUser.do", "{\"SysUser\":\"system\",\"SysPwd\":\"wrong\"" + user, "Content-Type", "application/json").body());
		assertEquals("Incorrect system username/password", wrong.getString("Message"));
		JSONObject unlicensed = new JSONObject(post("/obs/api/json/AddUser.do", "{\"SysUser\":\"system\",\"SysPwd\":\"system\"" + user, "Content-Type", "application/json").body());
		assertEquals("Error", unlicensed.getString("Status"));
		assertEquals("LICENSE_ERROR_MSG", unlicensed.getString("Message"));
	}

	/**
	 * System users added through the JSON API by the default system admin (AccountManager: system/system) are kept: each new
	 * one signs in to the API and ListSystemUsers lists them; a name in use is refused. (The second add shares the root
	 * branding the first one saved.)
	 */
	@Test
	void addedSystemUsersAreListed() throws Exception {
		String admin = "{\"SysUser\":\"system\",\"SysPwd\":\"system\",\"Password\":\"Secret#12345\",\"Role\":\"ADMIN\",\"LoginName\":";
		for (String name : new String[] { "\"ops1\"}", "\"ops2\"}" }) {
			JSONObject added = new JSONObject(post("/obs/api/json/AddSysUser.do", admin + name, "Content-Type", "application/json").body());
			assertEquals("OK", added.getString("Status"), added.toString());
		}
		JSONObject again = new JSONObject(post("/obs/api/json/AddSysUser.do", admin + "\"ops1\"}", "Content-Type", "application/json").body());
		assertEquals("Name is already used. Please use another name.", again.getString("Message"));
		JSONObject list = new JSONObject(post("/obs/api/json/ListSystemUsers.do", "{\"SysUser\":\"ops2\",\"SysPwd\":\"Secret#12345\"}", "Content-Type", "application/json").body());
		assertEquals("OK", list.getString("Status"), list.toString());
		java.util.Set<String> names = new java.util.HashSet<>();
		list.getJSONArray("Data").forEach(u -> names.add(((JSONObject) u).getString("Name")));
		assertTrue(names.containsAll(java.util.List.of("system", "ops1", "ops2")), names.toString());
	}

	/** The console's older API calls (here CancelAssignPolicyGroups) need a signed-in console session; a system user in the request is not one. */
	@Test
	void olderConsoleCallWithoutASessionIsRefused() throws Exception {
		HttpResponse<String> r = post("/obs/api/CancelAssignPolicyGroups.do", "SysUser=system&SysPwd=system&UserGroupID=1", "Content-Type", "application/x-www-form-urlencoded");
		assertEquals("<err>Invalid session</err>", r.body());
	}

	/** The routine job settings (GetJob) come back to the default system admin, and a replication traffic limit is added (AddTrafficLimit). */
	@Test
	void jobSettingsAndTrafficLimit() throws Exception {
		String admin = "\"SysUser\":\"system\",\"SysPwd\":\"system\"";
		JSONObject jobs = new JSONObject(post("/obs/api/json/GetJob.do", "{" + admin + "}", "Content-Type", "application/json").body());
		assertTrue(jobs.has("SystemLogRemovalJob"), jobs.keySet().toString());
		JSONObject limit = new JSONObject(post("/obs/api/json/AddTrafficLimit.do", "{" + admin + ",\"NewTrafficLimit\":{\"InOrOut\":\"IN\",\"StartDayOfWeek\":1,\"StartHour\":1,\"StartMin\":0,"
			+ "\"EndDayOfWeek\":1,\"EndHour\":2,\"EndMin\":0,\"MaxTransferPerSec\":\"100\"}}", "Content-Type", "application/json").body());
		assertEquals("OK", limit.getString("Status"), limit.toString());
	}

	/**
	 * The user-level JSON actions (GetUser and its v2 form, GetUserStorageStat, the backup set's filter, command and job
	 * and schedule actions and their v2 forms, the v2 UpdateBackupSet, GetBackupSet and its v2 form, the job report summary) refuse a user the server does not hold (no licence: no user can be added), and the
	 * older XML GetUser and GetBackupSet that forward to the JSON ones say so in their form.
	 */
	@Test
	void userActionsRefuseAnUnknownUser() throws Exception {
		String alice = "{\"SysUser\":\"system\",\"SysPwd\":\"system\",\"LoginName\":\"alice\",\"BackupSetID\":\"1\",\"ID\":\"2\",\"YearMonth\":\"2026-12\",\"BackupJobID\":\"2026-12-01-00-00-00\","
			+ "\"Name\":\"nightly\",\"Type\":\"DAILY\",\"FullBackup\":true,\"Time\":{\"Hour\":1,\"Minute\":0},\"SpaceFreeUpEnabled\":false,\"SkipBackupEnabled\":false}";
		for (String action : new String[] { "GetUser", "2/GetUser", "GetUserStorageStat", "UpdateFilter", "UpdatePreCommand", "UpdatePostCommand", "RunJob", "GetBackupJobReportSummary",
				"AddSchedule", "UpdateSchedule", "2/AddSchedule", "2/UpdateSchedule", "2/UpdateBackupSet", "GetBackupSet", "2/GetBackupSet" }) {
			JSONObject reply = new JSONObject(post("/obs/api/json/" + action + ".do", alice, "Content-Type", "application/json").body());
			assertEquals("com.ixdaria.obs.core.dbs.UserNotFoundException", reply.optString("ExptType"), action + ": " + reply);
		}
		JSONObject noSet = new JSONObject(post("/obs/api/json/AddFilter.do", "{\"SysUser\":\"system\",\"SysPwd\":\"system\",\"LoginName\":\"alice\"}", "Content-Type", "application/json").body());
		assertEquals("[Error] Parameter BackupSetID is null/empty!", noSet.getString("Message"));
		assertEquals("<err>alice</err>", post("/obs/api/GetUser.do", "SysUser=system&SysPwd=system&LoginName=alice", "Content-Type", "application/x-www-form-urlencoded").body());
		assertEquals("<err>alice</err>", post("/obs/api/GetBackupSet.do", "SysUser=system&SysPwd=system&LoginName=alice&BackupSetID=1", "Content-Type", "application/x-www-form-urlencoded").body());
	}

	/**
	 * A policy group renamed through UpdatePolicyGroup and its v2 form (the console's request form) keeps the new name: it is taken, the old one free again.
	 * A plain API caller's rename (the stored policy's JSON merged in and read back) is taken too.
	 */
	@Test
	void policyGroupRenameIsReadBack() throws Exception {
		String admin = "\"SysUser\":\"system\",\"SysPwd\":\"system\"";
		String id = new JSONObject(post("/obs/api/json/AddPolicyGroup.do", "{" + admin + ",\"Name\":\"j7a-group\"}", "Content-Type", "application/json").body()).getString("PolicyGroupID");
		JSONObject update = new JSONObject(post("/obs/api/json/UpdatePolicyGroup.do", "{" + admin + ",\"ID\":\"" + id + "\",\"Name\":\"j7a-renamed\",\"OBSRequest\":true}", "Content-Type", "application/json").body());
		assertEquals("OK", update.getString("Status"), update.toString());
		JSONObject taken = new JSONObject(post("/obs/api/json/AddPolicyGroup.do", "{" + admin + ",\"Name\":\"j7a-renamed\"}", "Content-Type", "application/json").body());
		assertEquals("[Error] Parameter Name, j7a-renamed, already exists!", taken.getString("Message"));
		JSONObject freed = new JSONObject(post("/obs/api/json/AddPolicyGroup.do", "{" + admin + ",\"Name\":\"j7a-group\"}", "Content-Type", "application/json").body());
		assertEquals("OK", freed.getString("Status"), freed.toString());
		JSONObject v2 = new JSONObject(post("/obs/api/json/2/UpdatePolicyGroup.do", "{" + admin + ",\"ID\":\"" + id + "\",\"Name\":\"j7a-v2\",\"OBSRequest\":true}", "Content-Type", "application/json").body());
		assertEquals("OK", v2.getString("Status"), v2.toString());
		JSONObject takenV2 = new JSONObject(post("/obs/api/json/AddPolicyGroup.do", "{" + admin + ",\"Name\":\"j7a-v2\"}", "Content-Type", "application/json").body());
		assertEquals("[Error] Parameter Name, j7a-v2, already exists!", takenV2.getString("Message"));
		for (String path : new String[] { "/obs/api/json/UpdatePolicyGroup.do", "/obs/api/json/2/UpdatePolicyGroup.do" }) {
			String name = "j7a-plain" + path.length();
			JSONObject plain = new JSONObject(post(path, "{" + admin + ",\"ID\":\"" + id + "\",\"Name\":\"" + name + "\"}", "Content-Type", "application/json").body());
			assertEquals("OK", plain.getString("Status"), plain.toString());
			assertEquals("[Error] Parameter Name, " + name + ", already exists!", new JSONObject(post("/obs/api/json/AddPolicyGroup.do", "{" + admin + ",\"Name\":\"" + name + "\"}", "Content-Type", "application/json").body()).getString("Message"));
		}
	}

	/** The older XML GetSystemSetting answers the settings; with no licence held the free trial shows off and no free-edition section is sent. */
	@Test
	void olderApiGetSystemSettingAnswersTheSettings() throws Exception {
		String body = post("/obs/api/GetSystemSetting.do", "SysUser=system&SysPwd=system", "Content-Type", "application/x-www-form-urlencoded").body();
		assertTrue(body.startsWith("<Config><SystemSetting "), body);
		assertTrue(body.contains("EnableFreeTrial=\"N\""), body);
		assertFalse(body.contains("<FbsSetting"), body);
	}

	/**
	 * The branding files the pages load, for a host no user has (UserKeyBuilder.getUsersByHost): GetCSS answers the default
	 * stylesheet, GetLogo the default image of the name asked; GetGif refuses a name that is a path.
	 */
	@Test
	void brandingFilesOfAHostWithoutUsers() throws Exception {
		java.util.List<HttpResponse<String>> r = new java.util.ArrayList<>();
		for (String path : new String[] { "/obs/GetCSS.do", "/obs/GetLogo.do?gif=logo.gif", "/obs/GetGif.do?gif=../x.gif" })
			r.add(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + path)).build(), HttpResponse.BodyHandlers.ofString()));
		HttpResponse<String> css = r.get(0), logo = r.get(1), gif = r.get(2);
		assertEquals("text/css", css.headers().firstValue("Content-Type").orElse(null));
		assertEquals("attachment; filename=\"main.css\"", css.headers().firstValue("Content-Disposition").orElse(null));
		assertEquals("attachment; filename=\"logo.gif\"", logo.headers().firstValue("Content-Disposition").orElse(null));
		assertTrue(gif.headers().firstValue("Content-Disposition").isEmpty() && gif.body().isEmpty(), gif.headers().toString());
	}

	/** GetGif asked for an image name that is a path answers an error, not an empty success. */
	@Test
	void aGifRequestWithAPathNameFails() throws Exception {
		HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/obs/GetGif.do?gif=../x.gif")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(500, r.statusCode(), r.headers().toString());
	}

	/** GetLogo asked for no image answers an error, not an empty success. */
	@Test
	void aLogoRequestWithoutAnImageNameFails() throws Exception {
		HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/obs/GetLogo.do")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(500, r.statusCode(), r.headers().toString());
	}

	/**
	 * The console's system-log check and dedup pool removal (older API): without a console session the log check answers nothing
	 * (no <OK/>) and a removal without a system user is refused; the default system admin (AccountManager: system/system)
	 * removing a pool that does not exist gets <OK/>.
	 */
	@Test
	void systemLogCheckAndDedupPoolRemoval() throws Exception {
		assertEquals("", post("/obs/api/CheckSystemLogStatus.do", "logDate=2026-12-01", "Content-Type", "application/x-www-form-urlencoded").body());
		assertEquals("[Error] Parameter SysUser is null!", new JSONObject(post("/obs/api/RemoveDedupPool.do", "").body()).getString("Message"));
		assertEquals("<OK/>", post("/obs/api/RemoveDedupPool.do", "{\"SysUser\":\"system\",\"SysPwd\":\"system\",\"ID\":\"no-such-pool\"}", "Content-Type", "application/json").body());
	}

	/**
	 * Backup users listed through the JSON API by the default system admin (AccountManager: system/system): without a
	 * licence no user can be added, so the list is empty; the older /api/ListUsers, which asks the JSON one, answers it as markup.
	 */
	@Test
	void usersAreListedThroughTheJsonApi() throws Exception {
		JSONObject list = new JSONObject(post("/obs/api/json/ListUsers.do", "{\"SysUser\":\"system\",\"SysPwd\":\"system\"}", "Content-Type", "application/json").body());
		assertEquals("OK", list.getString("Status"), list.toString());
		assertEquals(0, list.getJSONArray("User").length(), list.toString());
		assertEquals("<Users></Users>", post("/obs/api/ListUsers.do", "SysUser=system&SysPwd=system", "Content-Type", "application/x-www-form-urlencoded").body());
	}

	/**
	 * The console's older calls without a console session (and RemoveDedupPool with a body that is no JSON) take the system-logon
	 * forward: the browser lands on the console's page that sends it to the sign-in (/cbs/Logon.do).
	 */
	@Test
	void olderConsoleCallsWithoutASessionReachTheSignIn() throws Exception {
		HttpClient browser = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();
		for (String a : new String[] { "CheckDupPolicyGroupName", "CheckDupUserGroupName", "UpdateUserStatus", "RemoveDedupPool" }) {
			HttpResponse<String> r = browser.send(HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/obs/api/" + a + ".do"))
				.header("Content-Type", "text/plain").POST(HttpRequest.BodyPublishers.ofString("not json")).build(), HttpResponse.BodyHandlers.ofString());
			assertEquals("/cbs/redirect2Logon.jsp", r.uri().getPath(), a);
			assertEquals("/cbs/Logon.do", r.headers().firstValue("timeoutRedirectUrl").orElse(null), a);
		}
	}

	private static HttpResponse<String> post(String path, String body, String... headers) throws Exception {
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + path)).POST(HttpRequest.BodyPublishers.ofString(body));
		for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
		return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
