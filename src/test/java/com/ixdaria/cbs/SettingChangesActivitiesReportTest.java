package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

class SettingChangesActivitiesReportTest {

	/** The first change of each day in the range is listed, not only the last day's. */
	@Test
	void listsChangesOfEveryDay(@TempDir Path home) throws Exception {
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date day1 = time.parse("2024-03-01 10:00:00"), day2 = time.parse("2024-03-02 10:00:00");
		String type = SystemLog.Type.UserChangeLog.name();
		for (Object[] entry : new Object[][] { { day1, "[A]Quota (\"1\" => \"2\")" }, { day2, "[A]Timezone (\"3\" => \"4\")" } }) {
			Path log = UserLogFile.getLogFile(home.toString(), (Date) entry[0]).toPath();
			Files.createDirectories(log.getParent());
			Files.writeString(log, time.format((Date) entry[0]) + "\t10.0.0.1\t" + type + "\tY\t\t" + entry[1] + "\n", StandardCharsets.UTF_8);
		}
		User user = new User();
		user.setID("1001");
		user.setName("alice");
		user.setHomeDir(home.toString());
		ArrayList<User> users = new ArrayList<>();
		users.add(user);

		SettingChangesActivitiesReport report = new SettingChangesActivitiesReport(new ReportProgressListener() {
			public void addProgress(int count) {}
			public void addProblemCount(int count) {}
			public void addIssueCount(int count) {}
			public void addErrorCount(int count) {}
			public void setHasProblems(boolean hasProblems) {}
			public void setHasData(boolean hasData) {}
			public void setHasRecords(boolean hasRecords) {}
			public void setFinished(boolean finished) {}
		}, users, time.parse("2024-03-01 00:00:00"), time.parse("2024-03-02 23:59:59"), "en");
		String html = ((ByteArrayOutputStream) report.buildReport()).toString(StandardCharsets.UTF_8);

		assertTrue(html.contains(">Quota<"), html);
		assertTrue(html.contains(">Timezone<"), html);
	}
}
