package com.ixdaria.obs.core.serverRun;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The drill monitor's queue buttons as cbs.obs.access.user.RestoreDrillAction calls them on the
 * RestoreDrillManager, on a CBS database in a temp folder and a user store (what CbsConfig and
 * InitFile2 open at start-up), with the default settings and no free slot, so queued drills stay pending.
 */
class RestoreDrillQueueTest {

	@TempDir
	static Path home;

	@Test
	void moveResumeAndPause() throws Exception {
		CbsDB db = new CbsDB(home.resolve("cbs.db").toString());
		setStatic(CbsConfig.class, "cbsDb", db);
		UserStore users = new UserStore();
		setStatic(InitFile2.class, "usersXml", users);
		setStatic(ServerConfig.class, "systemLogger", new ServerLogger(null) { // the store's "Added a new user" event: not kept here
			@Override
			public void logEvent(String msg, String user, String ip, SystemLog.Type type, String cmt, boolean ok) {}
		});
		CbsConfig.readConfig(home.resolve("cbs.json").toFile()); // no file: the default settings
		CbsConfig.getEditConfig().getRestoreDrill().setConcurrentJobLimit(0);
		RestoreDrillManager rdm = RestoreDrillManager.getInstance();

		// moveToFirst passes over pending drills whose user the admin may not view, so both users are stored
		User u1 = new User("alice"), u2 = new User("bob");
		users.addUser(u1);
		users.addUser(u2);
		String id1 = u1.getID(), id2 = u2.getID();
		long notStarted = RestoreDrillJob.PRE_START_JOB_START_TIME;
		db.addPendingStartJob(id1, "1", "d1", "key", "");
		db.addPendingStartJob(id2, "2", "d2", "key", "");
		assertEquals(id1, db.findFirstPendingJob().getUserID());
		rdm.moveToFirst(id2, "2", "d2", notStarted, "admin");
		assertEquals(id2, db.findFirstPendingJob().getUserID());
		Thread.sleep(5);
		rdm.moveToLast(id2, "2", "d2", notStarted);
		assertEquals(id1, db.findFirstPendingJob().getUserID());

		// a drill whose process ended as paused is queued again under its start time
		long started = 1_700_000_000_000L;
		db.addRunningJob("u3", "3", "d3", started, "key", "");
		db.pauseJob(RestoreDrillJob.newKeyRow("u3", "3", "d3", started));
		rdm.pause("u3", "3", "d3"); // no task runs it here: nothing to ask
		assertEquals(RestoreDrillMode.PAUSED, db.findLatestJob("u3", "3", "d3").getStatus());
		rdm.resume("u3", "3", "d3", started);
		assertEquals(RestoreDrillMode.PENDING, db.findLatestJob("u3", "3", "d3").getStatus());
		assertEquals(started, db.findLatestJob("u3", "3", "d3").getStartTime());

		// u3 is no user of the store: its pending drill, moved first, is passed over when another job moves first
		rdm.moveToFirst("u3", "3", "d3", started, "admin");
		rdm.moveToFirst(id2, "2", "d2", notStarted, "admin");
		assertTrue(db.findLatestJob(id2, "2", "d2").getScheduledTime() < db.findLatestJob(id1, "1", "d1").getScheduledTime());
	}

	/** What start-up sets (CbsConfig.setCbsDb, InitFile2's users.xml load, ServerConfig.initialize's logger) and no public setter gives. */
	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
