package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.cloudbacko.core.profile.DecryptSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.apache.commons.io.output.TeeOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scheduler's backup job of a file backup set (RunBackupSetCmd.run, what BasicBackupSetScheduler.runJob runs once
 * its licence check has passed) to a local destination, the set read from the stored profile (settings.sys) under the
 * edition of the app home's config.ini.
 */
class RunBackupSetCmdFileSetTest
{
	static final String DEST_ID = "1700000000001";

	static
	{
		// The native file library of NixUtil is not in the tree: the program's own switch to its Java form.
		System.setProperty("com.ixdaria.afc.util.nix.DefaultUtil.force", "true");
	}

	@TempDir
	Path dir;

	/**
	 * The file set goes to the file backup command: its job folder is made in the set's folder at the destination
	 * (not under a second copy of the destination path), its upload step checks the sources, reporting one that does
	 * not exist (the command's source check, then the uploader's own, not a failed listing; the job's log holds the
	 * warning and the error, and the job ends completed with error), and the files of the
	 * other are uploaded: their data is in the job's blocks at the destination, and the
	 * job's index, put whole at the destination by the time the run returns, lists them. The periodic data integrity
	 * check opens the set's index itself once the job has released its own, so it finds the index free.
	 */
	@Test
	void fileSetBackupToLocalDestination() throws Exception
	{
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(dir.resolve("src/a.txt"), "alpha");
		Files.writeString(src.resolve("b.txt"), "beta");
		byte[] rnd = new byte[200 * 1024];
		new Random(42).nextBytes(rnd);
		Files.write(src.resolve("random.bin"), rnd);
		Path dest = Files.createDirectories(dir.resolve("dest"));
		Path missing = dir.resolve("missing");

		BackupSet bs = new BackupSet();
		bs.setName("FileSet");
		bs.setWorkingDir(Files.createDirectories(dir.resolve("work")).toString());
		bs.addSelectedSource(dir.resolve("src").toString());
		bs.addSelectedSource(missing.toString());
		bs.getDestinationSettings().addDestination(new LocalDestination(DEST_ID, "Local", new LocalAccessInfo("", dest.toString()), false));
		User user = new User();
		user.addBackupSet(bs);
		Files.createDirectories(dir.resolve("settings/config"));
		Files.writeString(Files.createDirectories(dir.resolve("app")).resolve("config.ini"), "app.system.product.name=cbf\n");
		try (OutputStream out = Files.newOutputStream(dir.resolve("settings/config/settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		ProjectInfo core = new ProjectInfo(dir.resolve("app").toString(), dir.resolve("settings").toString(), null, "user", "pw", "session", false, false, false, false);

		ByteArrayOutputStream log = run(core, bs.getID());

		File[] jobs = dest.resolve(bs.getID() + "/blocks").toFile().listFiles(File::isDirectory);
		assertTrue(jobs != null && jobs.length == 1, "no job folder in " + dest.resolve(bs.getID()) + "; log: " + log);
		assertTrue(log.toString().contains("Bs file does not exist: " + missing), "missing source not reported; log: " + log);
		assertTrue(log.toString().contains("Path does not exist msg: " + missing) && !log.toString().contains("Failed to list files: " + missing),
			"missing source not reported by the uploader; log: " + log);
		// The job's own log holds the missing source's warning and error, and the job is recorded as completed with error
		// (the backup statistics the report reads), not as completed.
		File[] jobLogs = dir.resolve("settings/db/ClientLogs/log/" + bs.getID() + "/Backup").toFile().listFiles((d, n) -> n.endsWith(".log"));
		assertTrue(jobLogs != null && jobLogs.length == 1, "no job log; log: " + log);
		String jobLog = Files.readString(jobLogs[0].toPath());
		assertTrue(jobLog.contains("[warn] [" + DEST_ID + "] Bs file does not exist: " + missing)
			&& jobLog.contains("[erro] [" + DEST_ID + "] Path does not exist msg: " + missing), "job log: " + jobLog);
		File[] stats = dir.resolve("settings/statistics/Backup").toFile().listFiles();
		assertTrue(stats != null && stats.length == 1, "no backup statistics");
		List<String> records = Files.readAllLines(stats[0].toPath());
		assertTrue(records.get(records.size() - 1).contains(",COMPLETED_WITH_ERROR,"), "backup statistics: " + records);
		assertTrue(!log.toString().contains("is in use"), "the integrity check found the job's index still open; log: " + log);

		long blockBytes;
		try (Stream<Path> w = Files.walk(jobs[0].toPath()))
		{
			blockBytes = w.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
		}
		assertTrue(blockBytes >= rnd.length, "blocks hold " + blockBytes + " bytes; log: " + log);
		// The job's index (in the set's working folder) is put whole at the destination before the run returns; the
		// integrity check's own open of the index then marks the working copy
		// (BlockDB.checkSupportRunDirectAndOpenDirectJob), so index.db is compared by its content.
		assertArrayEquals(Files.readAllBytes(dir.resolve("work/" + bs.getID() + "/Local@" + DEST_ID + "/index/backupInfo.db")),
			Files.readAllBytes(dest.resolve(bs.getID() + "/files/backupInfo.db")), "backupInfo.db at the destination");
		TreeSet<String> indexed = new TreeSet<>();
		Path index = Files.copy(dest.resolve(bs.getID() + "/files/index.db"), dir.resolve("index-copy.db"));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + index); ResultSet rs = c.createStatement().executeQuery("SELECT name FROM file"))
		{
			while (rs.next())
				indexed.add(rs.getString(1));
		}
		indexed.remove("$JOB_ATTRIBUTES");
		assertEquals("[a.txt, b.txt, random.bin]", indexed.toString(), "files in the destination's index; log: " + log);

		// The decrypt utility reads the set's folder at the destination on a machine whose profile does not hold the
		// set: its wizard's set (JDecryptFilesWizardPanel.createRestoreSet: the folder's parent as a local destination,
		// the folder's name as the set) lists the backed-up files.
		Files.createDirectories(dir.resolve("settings2/config"));
		try (OutputStream out = Files.newOutputStream(dir.resolve("settings2/config/settings.sys")))
		{
			UserXmlParser.write(out, new User());
		}
		ProjectInfo other = new ProjectInfo(dir.resolve("app").toString(), dir.resolve("settings2").toString(), null, "user", "pw", "session", false, false, false, false);
		DecryptSet decrypt = new DecryptSet(other, new LocalDestination("1700000000002", bs.getID(), new LocalAccessInfo("", dest.toString()), false),
			null, bs.getID(), "", null, null);
		try
		{
			TreeSet<String> listed = new TreeSet<>();
			for (RestoreFile f : decrypt.getRestoreListUtil().listRestoreFiles(decrypt.getMode(), src.toString(), "", "ALL", "", ""))
				listed.add(f.getFullPath());
			assertEquals("[" + src.resolve("b.txt") + ", " + src.resolve("random.bin") + "]", listed.toString(), "decrypt utility's listing");
		}
		finally
		{
			decrypt.close();
		}
	}

	/**
	 * Every edition keeps a stored file set on reading (each one's set types hold the file type), and the job of the
	 * licensed editions ends at their licence check, which refuses: pro at its licence manager (no licence is held), obm
	 * at its own (it has no client licence manager), not at a failed cast; nothing is backed up.
	 */
	@Test
	void storedFileSetIsKeptAndLicensedEditionsRefuseTheJob() throws Exception
	{
		Files.writeString(Files.createDirectories(dir.resolve("src")).resolve("a.txt"), "alpha");
		for (String edition : new String[] { "cbl", "cbp", "obm", "acb" })
		{
			Path dest = Files.createDirectories(dir.resolve("dest-" + edition)), settings = dir.resolve("settings-" + edition);
			BackupSet bs = new BackupSet();
			bs.setName("FileSet");
			bs.setWorkingDir(Files.createDirectories(dir.resolve("work-" + edition)).toString());
			bs.addSelectedSource(dir.resolve("src").toString());
			bs.getDestinationSettings().addDestination(new LocalDestination(DEST_ID, "Local", new LocalAccessInfo("", dest.toString()), false));
			User user = new User();
			user.addBackupSet(bs);
			try (OutputStream out = Files.newOutputStream(Files.createDirectories(settings.resolve("config")).resolve("settings.sys")))
			{
				UserXmlParser.write(out, user);
			}
			Files.writeString(Files.createDirectories(dir.resolve("app-" + edition)).resolve("config.ini"), "app.system.product.name=" + edition + "\n");
			ProjectInfo core = new ProjectInfo(dir.resolve("app-" + edition).toString(), settings.toString(), null, "user", "pw", "session", false, false, false, false);
			assertTrue(core.getUserProfile().getBackupSet(bs.getID()) != null, edition + ": the stored set was dropped on reading");
			if (edition.equals("cbl") || edition.equals("acb")) continue; // their jobs take the pro / obm path

			String log = run(core, bs.getID()).toString();
			assertTrue(!log.contains("ClassCastException"), edition + ": " + log);
			assertTrue(log.contains(edition.equals("obm") ? "License manager is not supported for" : "License is invalid with reason msg: No licence is available."),
				edition + ": no licence refusal; log: " + log);
			assertTrue(!Files.exists(dest.resolve(bs.getID() + "/blocks")), edition + ": backed up without a licence");
		}
	}

	/** RunBackupSetCmd.run of the set on all destinations; what it prints is returned. */
	private static ByteArrayOutputStream run(ProjectInfo core, String setId) throws Exception
	{
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream oldOut = System.out, oldErr = System.err;
		System.setOut(new PrintStream(new TeeOutputStream(oldOut, log), true));
		System.setErr(new PrintStream(new TeeOutputStream(oldErr, log), true));
		try
		{
			new RunBackupSetCmd().run(core, setId, "ALL", "", "FILE", "", false, 0L);
		}
		finally
		{
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return log;
	}
}
