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

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scheduler's minute tick on a backup set whose daily schedule is due now: the due schedule is
 * picked and handed to the job launcher, which refuses it at the licence check (the built cbf edition
 * requires the check and has no licence manager, so no backup process is started).
 */
class BackupSchedulerDueJobTest
{
	@TempDir
	Path dir;

	@Test
	void dueScheduleReachesLauncherAndIsRefusedWithoutLicence() throws Exception
	{
		// A profile already on disk: the client reads it locally and asks no server for one.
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
		assertTrue(log.get(0).contains("License manager is not supported"), log.get(0));
	}
}
