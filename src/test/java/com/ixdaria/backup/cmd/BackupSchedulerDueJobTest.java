package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.BackupSetListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.User;

import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client scheduler ("cbs <app home> start"): one user scheduler per home of home.txt that holds a stored
 * profile, each under the home's own edition (config.ini); and its minute tick on a backup set whose daily
 * schedule is due now: the due schedule is picked and handed to the job launcher, which refuses it at the
 * licence check (the cbp edition requires the check and no licence is held, so no backup process is started).
 */
class BackupSchedulerDueJobTest
{
	@TempDir
	Path dir;

	@Test
	void dueScheduleReachesLauncherAndIsRefusedWithoutLicence() throws Exception
	{
		// A profile already on disk: the client reads it locally and asks no server for one.
		Files.createDirectories(dir.resolve("app"));
		Files.writeString(dir.resolve("app").resolve("config.ini"), "app.system.product.name=cbp\n");
		Path config = Files.createDirectories(dir.resolve("settings").resolve("config"));
		try (OutputStream out = Files.newOutputStream(config.resolve("settings.sys")))
		{
			UserXmlParser.write(out, new User());
		}
		ProjectInfo core = new ProjectInfo(dir.resolve("app").toString(), dir.resolve("settings").toString(),
			null, "user", "pw", "session", false, false, false, false);
		BackupSet set = new BackupSet(core);
		List<String> log = new ArrayList<>();
		BackupSetEvent event = new BackupSetEvent();
		event.addListener((BackupSetListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { BackupSetListener.class }, (p, m, a) -> {
				if (a != null && a.length == 1 && m.getName().startsWith("on")) log.add(String.valueOf(a[0]));
				return null;
			}));

		BasicBackupSetScheduler scheduler = new BasicBackupSetScheduler(core, set, event);
		// A daily schedule at this minute (a start is due for one minute); not set within the last seconds of a minute.
		if (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(5000);
		Calendar now = Calendar.getInstance(set.getTimeZone());
		ScheduleSettings schedules = new ScheduleSettings();
		schedules.setComputerName("*");
		schedules.addDailySchedule(new DailySchedule("d1", "Due-Now", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 1, -1, "", false, false));
		set.setScheduleSettings(schedules);
		scheduler.doAction();

		// The due job is refused at the licence check, before any "Wake Up"/launch: the one line logged is the refusal.
		assertEquals(1, log.size(), "expected only the refusal: " + log);
		assertTrue(log.get(0).contains("[License Error] No licence is available."), log.get(0));
	}

	/**
	 * "cbs <app home> start" on an obm home whose home.txt names two homes with stored profiles (each holding one file
	 * set) and one without: the one without is skipped, each user's scheduler signs in to the backup server its profile
	 * names (a loopback stand-in that answers as the server does for a user it holds: no redirector, the stored
	 * profile), loads the user's set (the edition has the file type and supports schedules) and runs until
	 * "cbs <app home> stop". A pro home gets its scheduler too: it takes each user's home in turn (the sign-in
	 * of this edition runs on Windows and macOS only, so elsewhere it is retried) and runs until stopped.
	 */
	@Test
	void schedulerStartRunsAUserSchedulerPerStoredProfileUntilStop() throws Exception
	{
		for (String edition : new String[] { "obm", "cbp" })
		{
			schedulerStartRunsUntilStop(edition, Files.createDirectories(dir.resolve(edition)));
		}
	}

	private void schedulerStartRunsUntilStop(String edition, Path dir) throws Exception
	{
		Path app = Files.createDirectories(dir.resolve("app"));
		HttpServer obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/", x -> {
			String path = x.getRequestURI().getPath();
			Path profile = dir.resolve("home-" + x.getRequestHeaders().getFirst("u")).resolve("config/settings.sys.stored");
			byte[] body = path.endsWith("/locateBackupServer") ? "RDR_DISABLED".getBytes()
				: path.endsWith("/user/getUserProfile") && Files.exists(profile) ? Files.readAllBytes(profile) : new byte[0];
			x.sendResponseHeaders(path.endsWith("/locateBackupServer") ? 503 : body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			x.getResponseBody().write(body);
			x.close();
		});
		obs.start();
		int port = obs.getAddress().getPort();
		Files.writeString(app.resolve("config.ini"), "app.system.product.name=" + edition + "\n");
		Files.writeString(app.resolve("custom.xml"), "<custom><backup-server protocol=\"http\" hostname=\"127.0.0.1\" port=\"" + port + "\"/></custom>");
		StringBuilder homes = new StringBuilder();
		List<com.ixdaria.obx.cxp.cloud.BackupSet> sets = new ArrayList<>();
		for (String name : new String[] { "alice", "bob", "nobody" })
		{
			Path home = Files.createDirectories(dir.resolve("home-" + name).resolve("config"));
			homes.append(home.getParent()).append('\n');
			if (name.equals("nobody")) continue;
			User user = new User(name.equals("alice") ? "1700000000101" : "1700000000102", "");
			user.setName(name);
			user.setPassword("pw");
			user.setServerSettings(new ServerSettings("127.0.0.1", port, false));
			com.ixdaria.obx.cxp.cloud.BackupSet set = new com.ixdaria.obx.cxp.cloud.BackupSet();
			set.setName("Set-" + name);
			user.addBackupSet(set);
			sets.add(set);
			try (OutputStream out = Files.newOutputStream(home.resolve("settings.sys.stored")))
			{
				UserXmlParser.write(out, user);
			}
			Files.copy(home.resolve("settings.sys.stored"), home.resolve("settings.sys"));
		}
		Files.writeString(app.resolve("home.txt"), homes.toString());

		Path log = app.resolve("log").resolve("scheduler.log");
		Thread scheduler = new Thread(() -> cbs(app.toString(), "start", dir.resolve("default").toString()));
		try
		{
			scheduler.start();
			for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && scheduler.isAlive()
				&& !(Files.exists(log) && Files.readString(log).contains("User: 'alice'") && Files.readString(log).contains("User: 'bob'")); )
			{
				Thread.sleep(500);
			}
			assertTrue(scheduler.isAlive(), edition + ": the scheduler ended by itself: " + (Files.exists(log) ? Files.readString(log) : "no log"));
			cbs(app.toString(), "stop");
			scheduler.join(60000);
		}
		finally
		{
			obs.stop(0);
		}
		assertTrue(!scheduler.isAlive(), edition + ": the scheduler did not stop");
		String text = Files.readString(log);
		if (edition.equals("cbp"))
		{
			for (String name : new String[] { "alice", "bob" })
				assertTrue(text.contains("User: '" + name + "' Home: '" + dir.resolve("home-" + name) + "'"), text);
			return;
		}
		assertTrue(text.contains("User profile not found. Home: '" + dir.resolve("home-nobody") + "'"), text);
		for (String name : new String[] { "alice", "bob" })
		{
			assertTrue(text.contains("Start scheduler. User: '" + name + "' Home: '" + dir.resolve("home-" + name) + "'"), text);
			assertTrue(text.contains("Stop scheduler. User: '" + name + "'"), text);
		}
		// Each user's scheduler names the user's set in its own log (<home>/log/Scheduler/debug.log).
		for (com.ixdaria.obx.cxp.cloud.BackupSet set : sets)
		{
			Path userLog = dir.resolve("home-" + set.getName().substring(4)).resolve("log/Scheduler/debug.log");
			String userText = Files.exists(userLog) ? Files.readString(userLog) : "no " + userLog;
			assertTrue(userText.contains("[" + set.getName() + " (" + set.getID() + ")] "), edition + ": set not loaded: " + userText);
		}
	}

	/** The scheduler's main, the class the first commit names "cbs" (in the unnamed package). */
	private static void cbs(String... args)
	{
		try
		{
			Class.forName("cbs").getMethod("main", String[].class).invoke(null, (Object) args);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
