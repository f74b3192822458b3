package com.ixdaria.cloudbacko.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.backup.cmd.ReportListener;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cloudbacko.BackupSetLoader;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.RestoreSelectLocationPanel;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.core.profile.DecryptSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's restore of a file backup set from a local destination, begun behind the licence check: the
 * profile holds the set as the program reads it from settings.sys (the free edition has the file type).
 */
class FileSetRestoreTest
{
	static final String DEST_ID = "1700000000001";

	static
	{
		// The native file library of NixUtil is not in the tree: the program's own switch to its Java form.
		System.setProperty("com.ixdaria.afc.util.nix.DefaultUtil.force", "true");
	}

	@TempDir
	Path dir;

	ProjectInfo core;

	com.ixdaria.cloudbacko.core.profile.BackupSet set;

	/**
	 * A loopback stand-in for the backup server the profile names: it takes the job logs a restore reports and the
	 * destination settings a backup sends at its end (UpdateBackupSet.do, answered as the server's JSON API answers).
	 */
	HttpServer obs;

	@AfterEach
	void stopServer()
	{
		if (obs != null)
			obs.stop(0);
	}

	/**
	 * A profile with one file backup set of src and a local destination dest, saved with encryption off as the
	 * new-set wizard saves it (JBSetCreateEncryptionPanel).
	 */
	void profile(Path src, Path dest) throws Exception
	{
		profile(dest, "cbf", bs -> bs.addSelectedSource(src.toString()));
	}

	/** The same profile on an app home of the given edition, the set's type and sources given by source. */
	void profile(Path dest, String edition, Consumer<BackupSet> source) throws Exception
	{
		obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/", x -> {
			byte[] body = x.getRequestURI().getPath().endsWith("/UpdateBackupSet.do") ? "{\"Status\":\"OK\"}".getBytes() : new byte[0];
			x.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
			x.getResponseBody().write(body);
			x.close();
		});
		obs.start();
		BackupSet bs = new BackupSet();
		bs.setName("FileSet");
		bs.setWorkingDir(dir.resolve("work").toString());
		source.accept(bs);
		bs.getDestinationSettings().addDestination(new LocalDestination(DEST_ID, "Local", new LocalAccessInfo("", dest.toString()), false));
		User user = new User();
		user.setServerSettings(new ServerSettings("127.0.0.1", obs.getAddress().getPort(), false));
		user.addBackupSet(bs);
		Files.createDirectories(dir.resolve("settings/config"));
		Files.writeString(Files.createDirectories(dir.resolve("app")).resolve("config.ini"), "app.system.product.name=" + edition + "\n");
		try (OutputStream out = Files.newOutputStream(dir.resolve("settings/config/settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		core = new ProjectInfo(dir.resolve("app").toString(), dir.resolve("settings").toString(), null, "user", "pw", "session", false, false, false, false);
		set = core.getUserProfile().getBackupSet(bs.getID());
		EncryptionSettings off = new EncryptionSettings("", "", null, 128, set.getDefaultEncryptionKeyType());
		off.setPlainTextKey("");
		set.setEncryptionSettings(off);
	}

	/**
	 * A file set backed up by the scheduler's backup job (RunBackupSetCmd, what it runs once its licence check has
	 * passed) and restored by the restore wizard's start (CloudRestoreSet, RestoreRunner.restore, with the options
	 * the progress page builds) to an alternate folder: every file comes back byte for byte and the restore
	 * reports no error. The decrypt utility does the same on the set's folder at the destination with the profile
	 * that holds the set (its wizard's DecryptSet: the folder's parent as a local destination under an id of its
	 * own, the folder's name as the set).
	 */
	@Test
	void backupThenRestoreToAlternateFolder() throws Exception
	{
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(dir.resolve("src/a.txt"), "alpha file\n");
		Files.writeString(src.resolve("b.txt"), "beta file in sub\n");
		byte[] rnd = new byte[200 * 1024];
		new Random(42).nextBytes(rnd);
		Files.write(src.resolve("random.bin"), rnd);
		profile(dir.resolve("src"), Files.createDirectories(dir.resolve("dest")));

		new unnamed.RunBackupSetCmd().run(core, set.getID(), "ALL", "", "FILE", "", true, 0L);

		CloudRestoreSet rs = new CloudRestoreSet(core, new RestoreSourceSettings(set, null), DEST_ID,
			dir.resolve("work/restore").toString(), dir.resolve("work").toString(), null, null);
		restoreAndCompare(rs, set, "restored");

		File folder = dir.resolve("dest/" + set.getID()).toFile();
		DecryptSet ds = new DecryptSet(core, new LocalDestination("1700000000002", folder.getName(), new LocalAccessInfo("", folder.getParent()), false),
			null, folder.getName(), "", null, null);
		try
		{
			restoreAndCompare(ds, ds.getBackupSet(), "decrypted");
		}
		finally
		{
			ds.close();
		}
	}

	/**
	 * A Cloud File set whose source is the cloud list's local storage (obm edition; its CloudFileSettings hold a
	 * LocalDestination of src, the whole storage "/" selected as the explorer's root gives it, and a folder that is
	 * not there) is backed up by the scheduler's job, begun behind its licence check: the missing folder is reported
	 * in the job's log (the job completes with warning), the three files' data go to the job's blocks and the index
	 * at the destination lists them under their storage paths; a second job after b.txt changed ends completed and
	 * records the update of b.txt only; the restore wizard's start (its command takes the licence step for the
	 * CloudBacko editions only, RestoreDestinationCmd.checkPreconditions) restores the files as they are now to an
	 * alternate folder of that storage, byte for byte.
	 */
	@Test
	void cloudFileSetOfLocalStorageBackupThenRestore() throws Exception
	{
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(dir.resolve("src/a.txt"), "alpha file\n");
		Files.writeString(src.resolve("b.txt"), "beta file in sub\n");
		byte[] rnd = new byte[200 * 1024];
		new Random(42).nextBytes(rnd);
		Files.write(src.resolve("random.bin"), rnd);
		Path dest = Files.createDirectories(dir.resolve("dest"));
		profile(dest, "obm", bs -> {
			bs.setType("Cloud File");
			bs.setApplicationSettings(new CloudFileSettings("", new LocalDestination("1700000000002", "Source", new LocalAccessInfo("", dir.resolve("src").toString()), false)));
			bs.addSelectedSource("/");
			bs.addSelectedSource("/missing");
		});

		backupBehindLicenceCheck();

		// obm keeps its job logs under its version's folder (ClientLogs/<version>/log).
		Path logDir;
		try (Stream<Path> w = Files.walk(dir.resolve("settings/db/ClientLogs")))
		{
			logDir = w.filter(p -> p.endsWith(set.getID() + "/Backup")).findFirst().orElseThrow();
		}
		File[] jobLogs = logDir.toFile().listFiles((d, n) -> n.endsWith(".log"));
		assertTrue(jobLogs != null && jobLogs.length == 1, "no job log");
		String jobLog = Files.readString(jobLogs[0].toPath());
		assertTrue(jobLog.contains("[warn] [" + DEST_ID + "] Bs src path does not exist: /missing") && !jobLog.contains("uploadBackupFiles]"), "job log: " + jobLog);
		long blockBytes;
		try (Stream<Path> w = Files.walk(dest.resolve(set.getID() + "/blocks")))
		{
			blockBytes = w.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
		}
		assertTrue(blockBytes >= rnd.length, "blocks hold " + blockBytes + " bytes; job log: " + jobLog);
		List<String> indexed = new ArrayList<>();
		Path index = Files.copy(dest.resolve(set.getID() + "/files/index.db"), dir.resolve("index-copy.db"));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + index);
			ResultSet r = c.createStatement().executeQuery("SELECT p.path, f.name FROM file f JOIN dirPath p ON f.parent_id = p.id WHERE f.name <> '$JOB_ATTRIBUTES' ORDER BY 1, 2"))
		{
			while (r.next())
				indexed.add(r.getString(1) + "|" + r.getString(2));
		}
		assertEquals("[/|a.txt, /sub|b.txt, /sub|random.bin]", indexed.toString(), "files in the destination's index");
		Path stats = dir.resolve("settings/statistics/Backup");
		List<String> records = Files.readAllLines(Files.list(stats).findFirst().orElseThrow());
		assertTrue(records.get(records.size() - 1).contains(",COMPLETED_WITH_WARNING,"), "first run: " + records);

		// The second run, b.txt changed and the missing folder left out of the selection, ends completed and backs up the change only.
		Files.writeString(src.resolve("b.txt"), "beta file in sub, changed\n");
		set.removeSelectedSource("/missing");
		backupBehindLicenceCheck();
		records = Files.readAllLines(Files.list(stats).findFirst().orElseThrow());
		assertTrue(records.get(records.size() - 1).contains(",COMPLETED,"), "second run: " + records);
		List<String> changes = Files.readAllLines(Files.list(logDir).sorted().toList().get(1)).stream()
			.map(l -> l.substring(l.lastIndexOf("] ") + 2).split(",")).filter(c -> c.length > 9 && c[0].matches("new|upd|del")).map(c -> c[0] + " " + c[9]).toList();
		assertEquals(List.of("upd /sub/b.txt"), changes, "second job's changes");

		// The wizard's alternate location of a Cloud File set is a folder of its source storage.
		Files.createDirectories(dir.resolve("src/restored"));
		CloudRestoreSet rs = new CloudRestoreSet(core, new RestoreSourceSettings(set, null), DEST_ID,
			dir.resolve("work/restore").toString(), dir.resolve("work").toString(), null, null);
		restoreAndCompare(rs, set, "src/restored", "/restored");
	}

	/**
	 * A later backup of the set backs up what changed: the first run and the second, after a.txt changed, both end
	 * completed (backup statistics, the first with its 3 new files' bytes and count; the destination's statistics go to
	 * the server without error), the second job's
	 * log records the update of a.txt and nothing else (the unchanged folders are found in the index), and the
	 * restore gives the changed a.txt (the version it replaced has left Current) with the other files.
	 */
	@Test
	void laterBackupBacksUpWhatChanged() throws Exception
	{
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(dir.resolve("src/a.txt"), "alpha file\n");
		Files.writeString(src.resolve("b.txt"), "beta file in sub\n");
		Files.write(src.resolve("random.bin"), new byte[64 * 1024]);
		profile(dir.resolve("src"), Files.createDirectories(dir.resolve("dest")));
		Path stats = dir.resolve("settings/statistics/Backup"), jobLogs = dir.resolve("settings/db/ClientLogs/log/" + set.getID() + "/Backup");

		for (int run = 1; run <= 2; run++)
		{
			if (run == 2)
				Files.writeString(dir.resolve("src/a.txt"), "alpha file, changed\n");
			new unnamed.RunBackupSetCmd().run(core, set.getID(), "ALL", "", "FILE", "", true, 0L);
			List<String> records = Files.readAllLines(Files.list(stats).findFirst().orElseThrow());
			assertTrue(records.get(records.size() - 1).contains(",COMPLETED,"), "run " + run + ": " + records);
			assertTrue(run == 2 || records.get(records.size() - 1).contains(",0+65564+3,"), "new files' totals: " + records);
		}
		List<String> changes = Files.readAllLines(Files.list(jobLogs).sorted().toList().get(1)).stream()
			.map(l -> l.substring(l.lastIndexOf("] ") + 2).split(",")).filter(c -> c.length > 9 && c[0].matches("new|upd|del")).map(c -> c[0] + " " + c[9]).toList();
		assertEquals(List.of("upd " + dir.resolve("src/a.txt")), changes, "second job's changes");

		CloudRestoreSet rs = new CloudRestoreSet(core, new RestoreSourceSettings(set, null), DEST_ID,
			dir.resolve("work/restore").toString(), dir.resolve("work").toString(), null, null);
		restoreAndCompare(rs, set, "restored");
	}

	/**
	 * The scheduler's backup job of the set on a licensed edition, whose licence check refuses: the job's coordinator,
	 * built as RunBackupSetCmd.run builds it, begins behind the check (BackupFileCmd.prepareSystemStateOnce) in the
	 * state the check's pass leaves.
	 */
	void backupBehindLicenceCheck()
	{
		BackupCmd job = new BackupCmd(core, null, set, set.getBackupJobName(), "FILE", null, "", System.currentTimeMillis(), null);
		job.systemStatePrepared = true;
		job.systemStateAccepted = true;
		job.run();
	}

	/** Restores what the wizard's explorer selects (the top-level folders of the job the set lists from) to folder. */
	void restoreAndCompare(CloudRestoreSet rs, com.ixdaria.cloudbacko.core.profile.BackupSet bs, String folder) throws Exception
	{
		restoreAndCompare(rs, bs, folder, dir.resolve(folder).toString());
	}

	/** The same, the location's path given as the wizard's location page gives it for the set's type. */
	void restoreAndCompare(CloudRestoreSet rs, com.ixdaria.cloudbacko.core.profile.BackupSet bs, String folder, String path) throws Exception
	{
		Path restored = Files.createDirectories(dir.resolve(folder));
		rs.setSelectedFiles(new ArrayList<>(rs.getRestoreListUtil().listRestoreFiles(rs.getMode(), "", "", "DIR", "", "")));
		RestoreLocation loc = new RestoreLocation();
		loc.setType(RestoreLocation.TYPE.ALTERNATE);
		loc.setPath(path);
		List<Object> errors = new ArrayList<>();
		ReportLogger report = new ReportLogger();
		report.addListener((ReportListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ReportListener.class },
			(p, m, a) -> m.getName().equals("onError") ? errors.add(a[0]) : null));
		String job = RestoreRunner.restore(rs, loc, null, RestoreSelectLocationPanel.buildRestoreOptions(bs, false, false, false, false), report);
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("Restore-" + rs.getBackupSetId() + "-" + job))
				t.join(60000);

		for (String f : new String[] { "a.txt", "sub/b.txt", "sub/random.bin" })
		{
			Path back = Files.walk(restored).filter(p -> p.endsWith(f)).findFirst().orElse(null);
			assertNotNull(back, f + " not restored to " + folder);
			assertArrayEquals(Files.readAllBytes(dir.resolve("src").resolve(f)), Files.readAllBytes(back), f + " in " + folder);
		}
		assertTrue(errors.isEmpty(), folder + ": " + errors);
	}

	/**
	 * The restore wizard's restore set opens the set's index at the destination the way the restore opens it
	 * (destinations not pre-initialised by the caller, basic validation): a set not backed up yet opens an empty
	 * SQLite index in the set's index folder; once closed, the index opens again (its database was released).
	 */
	@Test
	void restoreSetOpensTheSetIndex() throws Exception
	{
		Path src = Files.createDirectories(dir.resolve("src"));
		Path dest = Files.createDirectories(dir.resolve("dest"));
		profile(src, dest);
		for (int i = 0; i < 2; i++)
		{
			CloudRestoreSet rs = new CloudRestoreSet(core, new RestoreSourceSettings(set, null), DEST_ID,
				dir.resolve("work/restore").toString(), dir.resolve("work").toString(), null, null);
			try
			{
				assertNotNull(rs.getCloudBasic());
				File index = new File(RemoteBDB$Cloud.getIndexCachedPath(set, set.getDestination(DEST_ID)), "index.db");
				assertTrue(index.isFile(), "no index at " + index);
			}
			finally
			{
				rs.close();
			}
		}
	}

	/**
	 * Utilities > Delete backed up data, selected files in all jobs (JDeleteBackupDataUtilityPanel.deleteSelectedFiles
	 * with ALL_FILES): the panel's restore handler on the set and destination, its delete engine
	 * (BackupSetLoader.getCloudRestoreListUtil) and deleteFiles with option 1. The selected file leaves the set's
	 * listing and its data leaves the destination, the rest stays; with nothing selected nothing is deleted.
	 */
	@Test
	void deleteSelectedBackedUpFiles() throws Exception
	{
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(dir.resolve("src/a.txt"), "alpha file\n");
		Files.writeString(src.resolve("b.txt"), "beta file in sub\n");
		Path dest = Files.createDirectories(dir.resolve("dest"));
		profile(dir.resolve("src"), dest);
		new unnamed.RunBackupSetCmd().run(core, set.getID(), "ALL", "", "FILE", "", true, 0L);
		long blocks = countFiles(dest.resolve(set.getID() + "/blocks"));

		for (boolean select : new boolean[] { false, true })
		{
			RestoreOption handler = new RestoreOption(set, "delete");
			handler.setDestination(DEST_ID);
			CloudRestoreSet rs = handler.getRestoreSet();
			ArrayList<RestoreFile> selected = new ArrayList<>();
			if (select)
				selected.add(listed(rs).stream().filter(f -> f.getFullPath().endsWith("b.txt")).findFirst().orElseThrow());
			rs.setSelectedFiles((ArrayList) selected);
			BackupSetLoader.getCloudRestoreListUtil(rs).deleteFiles(rs, LogUtil.formatTime(System.currentTimeMillis()), 1, null, Locale.getDefault(), false);
			handler.release(false);

			handler = new RestoreOption(set, "delete");
			handler.setDestination(DEST_ID);
			List<String> after = listed(handler.getRestoreSet()).stream().filter(f -> !f.isDir()).map(RestoreFile::getFullPath).toList();
			handler.release(false);
			assertEquals(!select, after.stream().anyMatch(f -> f.endsWith("b.txt")), after.toString());
			assertTrue(after.stream().anyMatch(f -> f.endsWith("a.txt")), after.toString());
			assertEquals(select ? blocks - 1 : blocks, countFiles(dest.resolve(set.getID() + "/blocks")));
		}
	}

	/** Every entry the set's listing offers (the explorer's tree, all jobs). */
	static List<RestoreFile> listed(CloudRestoreSet rs)
	{
		List<RestoreFile> all = new ArrayList<>();
		List<RestoreFile> dirs = new ArrayList<>();
		dirs.add(null);
		while (!dirs.isEmpty())
			for (Object o : rs.listRestoreFiles(dirs.remove(0), "ALL", "", ""))
			{
				all.add((RestoreFile) o);
				if (((RestoreFile) o).isDir())
					dirs.add((RestoreFile) o);
			}
		return all;
	}

	static long countFiles(Path folder) throws Exception
	{
		try (var w = Files.walk(folder))
		{
			return w.filter(Files::isRegularFile).count();
		}
	}
}
