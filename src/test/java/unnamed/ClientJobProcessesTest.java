package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.JavaRuntime;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.SchedulerConfig;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.utilities.JDataIntegrityCheckUtilityPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obcs.sch.restoredrill.RestoreDrillJobRunnable;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDataIntegrityCheckJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunSpaceFreeUpJob;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import javax.swing.JLayeredPane;

import org.apache.commons.io.output.TeeOutputStream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's job processes: the scheduler's due backup (BasicBackupSetScheduler.runJob, past its licence check),
 * the scheduler's restore drill (RestoreDrillJobRunnable) and the Utilities panels' data integrity check and space free-up
 * (JobController with the PveRunDataIntegrityCheckJob / PveRunSpaceFreeUpJob layouts) start the client's own mains
 * with the client's arguments. Each job's body runs here on the free-edition profile read from settings.sys (the
 * free edition's profile needs its sign-in, which no launcher's arguments carry); the launchers' processes are started as the launchers
 * start them, on a licensed edition's home whose stored profile holds the set.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientJobProcessesTest
{
	static final String DEST_ID = "1700000000001";

	static
	{
		// The native file library of NixUtil is not in the tree: the program's own switch to its Java form.
		System.setProperty("com.ixdaria.afc.util.nix.DefaultUtil.force", "true");
	}

	@TempDir
	static Path dir;

	static HttpServer obs;

	static ProjectInfo core;

	static String setId;

	/** The job name the scheduler passes (the due schedule's start, DailySchedule's form). */
	static final String jobName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(System.currentTimeMillis() - 60000));

	/**
	 * A free-edition profile with one file set of 3 files (one of 200 KB random bytes) and a local destination, as
	 * the new-set wizard saves it (encryption off, owned by this computer), whose backup server is a loopback
	 * stand-in (the jobs report to it); then the scheduler's backup job with the arguments runJob gives it.
	 */
	@BeforeAll
	static void backUpTheSetAsTheScheduler() throws Exception
	{
		Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(dir.resolve("src/a.txt"), "alpha");
		Files.writeString(dir.resolve("src/sub/b.txt"), "beta");
		byte[] rnd = new byte[200 * 1024];
		new Random(42).nextBytes(rnd);
		Files.write(dir.resolve("src/sub/random.bin"), rnd);
		Files.createDirectories(dir.resolve("dest"));
		Files.writeString(Files.createDirectories(dir.resolve("app")).resolve("config.ini"), "app.system.product.name=cbf\n");
		obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/", x -> { x.sendResponseHeaders(200, -1); x.close(); });
		obs.createContext("/obs/obc/json/UpdateBackupSet.do", x -> {
			byte[] ok = "{\"Status\":\"OK\"}".getBytes("UTF-8");
			x.sendResponseHeaders(200, ok.length);
			x.getResponseBody().write(ok);
			x.close();
		});
		obs.start();

		BackupSet bs = new BackupSet();
		bs.setName("FileSet");
		bs.setWorkingDir(Files.createDirectories(dir.resolve("work")).toString());
		bs.addSelectedSource(dir.resolve("src").toString());
		bs.getDestinationSettings().addDestination(new LocalDestination(DEST_ID, "Local", new LocalAccessInfo("", dir.resolve("dest").toString()), false));
		User user = new User();
		user.setServerSettings(new ServerSettings("127.0.0.1", obs.getAddress().getPort(), false));
		user.addBackupSet(bs);
		Files.createDirectories(dir.resolve("settings/config"));
		try (OutputStream out = Files.newOutputStream(dir.resolve("settings/config/settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		setId = bs.getID();
		core = new ProjectInfo(dir.resolve("app").toString(), dir.resolve("settings").toString(), null, "user", "pw", "session", false, false, false, false);
		com.ixdaria.cloudbacko.core.profile.BackupSet set = core.getUserProfile().getBackupSet(setId);
		EncryptionSettings off = new EncryptionSettings("", "", null, 128, set.getDefaultEncryptionKeyType());
		off.setPlainTextKey("");
		set.setEncryptionSettings(off);
		set.takeOwnership();

		run(() -> RunBackupSet.run(core, new String[] { core.getAppHome().getPath(), setId, "ALL", "FILE", core.getSettingHome().getPath(),
			set.getDeltaType(), "DISABLE-CLEANUP", "NO-DEBUG", jobName, Long.toString(Long.MIN_VALUE) }));
	}

	@AfterAll
	static void stopServer()
	{
		obs.stop(0);
	}

	/** The scheduler's backup job backs up the set under the job the scheduler names: its blocks and the index at the destination. */
	@Test
	void scheduledBackupWritesTheJobAtTheDestination() throws Exception
	{
		Path job = dir.resolve("dest/" + setId + "/blocks/" + jobName);
		assertTrue(Files.isDirectory(job), "no job " + jobName + " at the destination");
		try (Stream<Path> w = Files.walk(job))
		{
			assertTrue(w.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum() >= 200 * 1024, "blocks of the job");
		}
		assertTrue(Files.isRegularFile(dir.resolve("dest/" + setId + "/files/index.db")), "the set's index at the destination");
		try (Stream<Path> w = Files.list(dir.resolve("settings/statistics/Backup")))
		{
			List<String> records = Files.readAllLines(w.findFirst().orElseThrow());
			assertTrue(records.stream().anyMatch(r -> r.contains("," + jobName + ",") && r.contains(",COMPLETED,")), "statistics: " + records);
		}
	}

	/**
	 * Utilities > Data Integrity Check: the set's files are checked (CRC on, all destinations) and found good; a block
	 * file altered at the destination is reported; an unknown set is refused by name.
	 */
	@Test
	void integrityCheckChecksTheSetAndReportsAnAlteredBlock() throws Exception
	{
		List<String> args = panelArgs(new PveRunDataIntegrityCheckJob(setId, null, core.getSettingHome().getPath(), System.currentTimeMillis(), true, false, false, "ALL", false, null, false),
			"unnamed.RunDataIntegrityCheck");
		String out = run(() -> RunDataIntegrityCheck.run(core, args.toArray(new String[0]), null));
		for (String name : new String[] { "a.txt", "sub/b.txt", "sub/random.bin" })
		{
			assertTrue(out.contains("Int check crc: " + dir.resolve("src/" + name) + " "), name + " not checked: " + out);
		}
		assertTrue(out.contains("Int check all dest OK") && !out.contains("[erro]") && !out.contains("Int check failed"), out);

		Path block;
		try (Stream<Path> w = Files.walk(dir.resolve("dest/" + setId + "/blocks")))
		{
			block = w.filter(Files::isRegularFile).max(Comparator.comparingLong(p -> p.toFile().length())).get();
		}
		byte[] good = Files.readAllBytes(block);
		byte[] bad = good.clone();
		bad[bad.length / 2] ^= 0x5a;
		Files.write(block, bad);
		try
		{
			args.set(8, Long.toString(System.currentTimeMillis()));
			String altered = run(() -> RunDataIntegrityCheck.run(core, args.toArray(new String[0]), null));
			assertTrue(altered.contains("Int check failed") && altered.contains("Fail to verify CRC"), altered);
		}
		finally
		{
			Files.write(block, good);
		}

		args.set(2, "9999999999999");
		Exception e = assertThrows(Exception.class, () -> RunDataIntegrityCheck.run(core, args.toArray(new String[0]), null));
		assertEquals("The backup set '9999999999999' cannot be found.", e.getMessage());
	}

	/**
	 * Utilities > Data Integrity Check started from its panel on the free edition, whose profile the GUI holds with its
	 * sign-in: the panel names the set's files as they are checked and shows success (a job process, with no sign-in,
	 * failed at the profile). Stop pressed at the check's 'Int check start' line, while it opens the destination, stops the
	 * check that runs in the GUI's process: its log ends without 'Int check all dest OK' and the panel then shows the
	 * interruption; the next Start still runs.
	 */
	@Test
	@Order(Integer.MAX_VALUE - 2)
	void freeEditionPanelChecksTheSet() throws Exception
	{
		installBin(dir.resolve("app"));
		List<String> stopped = panelCheck(core, true);
		String log = stopped.remove(0);
		assertTrue(log.contains("Int check all dest completed") && !log.contains("Int check all dest OK"), log);
		assertEquals(Messages.instance.getMessage("USER_INTERRUPTED"), stopped.get(stopped.size() - 1), stopped.toString());

		List<String> shown = panelCheck(core, false);
		assertTrue(shown.stream().anyMatch(l -> l.contains("Int check crc: " + dir.resolve("src"))), shown.toString());
		assertEquals(Messages.instance.getMessage("COMPLETED_SUCCESSFULLY"), shown.get(shown.size() - 1), shown.toString());
	}

	/**
	 * Utilities > Space Freeing Up on the set (all destinations) ends without error; an unknown set is refused by name.
	 * Last: the cases before leave the scheduler's dated job in the set's job list, whose retention reads each job's day.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void spaceFreeUpEndsWithoutError() throws Exception
	{
		List<String> args = panelArgs(new PveRunSpaceFreeUpJob(setId, null, "ALL", System.currentTimeMillis(), "false", false, null, false), "unnamed.RunSpaceFreeUp");
		String out = run(() -> RunSpaceFreeUp.run(core, args.toArray(new String[0]), null));
		assertTrue(out.contains("SPACE3UP all dest OK") && !out.contains("[erro]") && !out.contains("date format incorrect"), out);

		args.set(2, "9999999999999");
		Exception e = assertThrows(Exception.class, () -> RunSpaceFreeUp.run(core, args.toArray(new String[0]), null));
		assertEquals("The backup set '9999999999999' cannot be found.", e.getMessage());
	}

	/**
	 * The restore drill of the scheduler's job on the destination (RestoreDrillJobRunnable's arguments: the job, no
	 * options): each block of the set is read back and decrypted, all found valid, and the drill's log says so; the
	 * exit code the scheduler reads is completed, success.
	 */
	@Test
	void restoreDrillVerifiesTheSetsBlocks() throws Exception
	{
		int[] code = new int[1];
		String out = run(() -> code[0] = RunRestoreDrill.run(core, new String[] { core.getAppHome().getPath(), setId, DEST_ID, core.getSettingHome().getPath(), jobName,
			com.ixdaria.ani.util.Base64.encode("{}".getBytes("UTF-8")), "" }));
		assertEquals(com.ixdaria.obx.util.restoredrill.ExitAction.COMPLETED, com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toExitAction(code[0]), out);
		assertEquals(com.ixdaria.obx.util.restoredrill.EndStatus.SUCCESS, com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toEndStatus(code[0]), out);
		assertTrue(out.contains("\"validChunkCount\":3") && out.contains("\"invalidChunkCount\":0"), out);
		Path log = dir.resolve("settings/system/RestoreDrill/" + setId + "/" + DEST_ID + "/" + jobName + ".log");
		assertTrue(Files.readString(log).contains("RESTORE_DRILL_JOB_OK"), Files.readString(log));
	}

	/**
	 * The launchers start the client's mains (not the server's, which read the server's arguments), each a process of
	 * an installed home (bin/cb.jar, bin/cb.ini, jvm) of a licensed edition whose stored profile holds the set backed
	 * up above (scheduled on this computer): the scheduler's backup command as runJob builds it reaches the job, where
	 * the edition's licence check refuses it (its job log says so); Utilities > Data Integrity Check started from its
	 * panel (JobController's process) checks the set and the panel shows success; the restore drill as
	 * RestoreDrillJobRunnable runs it finds the set's blocks good; an unknown set ends at the client main's own set
	 * lookup.
	 */
	@Test
	@Order(Integer.MAX_VALUE - 1)
	void launchersStartTheClientsMains() throws Exception
	{
		Path app = Files.createDirectories(dir.resolve("obm/app"));
		Files.writeString(app.resolve("config.ini"), "app.system.product.name=obm\n");
		// The profile as the client keeps it once the set's schedule is switched on for this computer (JBSetSchedulePanel);
		// the other cases go on with the set as it was.
		com.ixdaria.cloudbacko.core.profile.BackupSet stored = core.getUserProfile().getBackupSet(setId);
		stored.setRunScheduleOnThisComputer(true);
		Files.createDirectories(dir.resolve("obm/settings/config"));
		try (OutputStream out = Files.newOutputStream(dir.resolve("obm/settings/config/settings.sys")))
		{
			core.getUserProfile().write(out);
		}
		finally
		{
			stored.setRunScheduleOnThisComputer(false);
		}
		installBin(app);
		ProjectInfo obm = new ProjectInfo(app.toString(), dir.resolve("obm/settings").toString(), false, false, false, true);
		JavaRuntime runtime = new JavaRuntime(obm);
		String unknown = "9999999999999";

		List<String> backup = javaCommand(runtime);
		backup.addAll(List.of("-Dcom.ixdaria.obcs.sch.job=true", "-Dcom.ixdaria.obcs.sch.scheduler=true", "-cp", runtime.getClasspath(), SchedulerConfig.runBackupSetCommand,
			runtime.getHomeDir(), setId, "ALL", "FILE", runtime.getDataDir(), "I", "DISABLE-CLEANUP", "NO-DEBUG", "2026-01-01-00-00-00", Long.toString(Long.MIN_VALUE)));
		assertEquals(0, ExternalCommandRunner.run(backup.toArray(new String[0]), null, runtime.getBinDir(), null));
		Path jobLog;
		try (Stream<Path> w = Files.walk(dir.resolve("obm/settings/db/ClientLogs")))
		{
			jobLog = w.filter(f -> f.endsWith(Path.of(setId, "Backup", "2026-01-01-00-00-00.log"))).findFirst().orElseThrow();
		}
		String logged = Files.readString(jobLog);
		assertTrue(logged.contains("ProjectInfo.checkLicense") && logged.contains("BackupFileCmd.preprocess"), logged);

		List<String> shown = panelCheck(obm, false);
		assertEquals(Messages.instance.getMessage("COMPLETED_SUCCESSFULLY"), shown.get(shown.size() - 1), shown.toString());

		new RestoreDrillJobRunnable(obm, null, obm.getUserProfile(), obm.getUserProfile().getBackupSet(setId), DEST_ID, jobName, null, "").runDrill();
		String drillLog = Files.readString(dir.resolve("obm/settings/system/RestoreDrill/" + setId + "/" + DEST_ID + "/" + jobName + ".log"));
		assertTrue(drillLog.contains("RESTORE_DRILL_JOB_OK"), drillLog);

		for (PveRunCustomJob job : new PveRunCustomJob[] {
			new PveRunSpaceFreeUpJob(unknown, null, "ALL", 1L, "false", false, null, false) })
		{
			List<String> command = javaCommand(runtime);
			command.add("-cp");
			command.add(runtime.getClasspath());
			job.prepareExecuteCommand(runtime.getHomeDir(), runtime.getDataDir(), command);
			assertEndsAtSetLookup(command, runtime, "[" + job.getMainClass().substring("unnamed.".length()) + "] java.lang.Exception: ");
		}
	}

	/**
	 * Utilities > Data Integrity Check on the given home as the GUI holds it: the panel in a main window (its layers),
	 * and the task its Start runs past its checks (JDataIntegrityCheckUtilityPanelClosure9) for the set on all
	 * destinations, CRC on. Gives the texts the panel's status showed, its outcome last; with stop, the panel's Stop is
	 * pressed at the destination's 'Int check start' line, and the check's log, once it has its end line, comes first.
	 */
	private static List<String> panelCheck(ProjectInfo projectInfo, boolean stop) throws Exception
	{
		Object previous = AppContext.getProjectInfo();
		AppContext.setProjectInfo(projectInfo);
		try
		{
			JLayeredPane layers = new JLayeredPane();
			JDataIntegrityCheckUtilityPanel panel = new JDataIntegrityCheckUtilityPanel(() -> layers);
			List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<String>();
			((javax.swing.JLabel) field(panel, "statusLabel")).addPropertyChangeListener("text", e -> shown.add((String) e.getNewValue()));
			java.lang.reflect.Constructor<?> task = Class.forName(JDataIntegrityCheckUtilityPanel.class.getName() + "$DataIntegrityCheckTask")
				.getDeclaredConstructor(JDataIntegrityCheckUtilityPanel.class, String.class, String.class, boolean.class, boolean.class, boolean.class);
			task.setAccessible(true);
			javax.swing.SwingWorker<?, ?> worker = (javax.swing.SwingWorker<?, ?>) task.newInstance(panel, setId, "All", true, false, false);
			worker.execute();
			if (stop)
			{
				for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && shown.stream().noneMatch(l -> l.contains("Int check start: ")); )
					Thread.sleep(20);
				java.lang.reflect.Field controller = JDataIntegrityCheckUtilityPanel.class.getDeclaredField("jobController");
				controller.setAccessible(true);
				controller.set(panel, worker);
				javax.swing.SwingUtilities.invokeAndWait(panel::stopIntegrityCheck);
			}
			List<String> ends = List.of(Messages.instance.getMessage("COMPLETED_SUCCESSFULLY"), Messages.instance.getMessage("FAILED"), Messages.instance.getMessage("USER_INTERRUPTED"));
			for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end && (shown.isEmpty() || !ends.contains(shown.get(shown.size() - 1))); )
				Thread.sleep(200);
			if (stop)
			{
				java.lang.reflect.Field jobId = worker.getClass().getSuperclass().getDeclaredField("jobId");
				jobId.setAccessible(true);
				Path log = projectInfo.getSettingHome().toPath().resolve("system/IntegrityCheck/" + jobId.get(worker) + ".log");
				for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end && !(Files.exists(log) && Files.readString(log).contains("Int check all dest completed")); )
					Thread.sleep(200);
				shown.add(0, Files.readString(log));
			}
			return shown;
		}
		finally
		{
			AppContext.setProjectInfo((ProjectInfo) previous);
		}
	}

	private static Object field(Object o, String name) throws Exception
	{
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The java command and JVM options every launcher starts with (the client JavaRuntime's). */
	private static List<String> javaCommand(JavaRuntime runtime) throws Exception
	{
		List<String> command = new LinkedList<String>();
		command.add(runtime.getJavaCommand());
		command.addAll(runtime.getBaseJvmOptions());
		command.add(runtime.getLibraryPath());
		return command;
	}

	private static void assertEndsAtSetLookup(List<String> command, JavaRuntime runtime, String errorLine)
	{
		List<String> err = new ArrayList<String>();
		JobEventDispatcher dispatcher = new JobEventDispatcher();
		dispatcher.addListener(new JobListenerAdapter()
		{
			@Override
			public void onError(LogMessage2 msg)
			{
				synchronized (err) { err.add(msg.getMessage()); }
			}
		});
		int exit = ExternalCommandRunner.run(command.toArray(new String[0]), null, runtime.getBinDir(), dispatcher);
		assertEquals(1, exit, "exit code of " + command + ": " + err);
		assertTrue(err.stream().anyMatch(l -> l.startsWith(errorLine) && l.toLowerCase().contains("backup set")), errorLine + " not in " + err);
	}

	/** What an install holds under the app home for its job processes: jvm (the Java runtime), bin/cb.jar (the classes) and bin/cb.ini (JVM options). */
	private static void installBin(Path app) throws Exception
	{
		Files.createSymbolicLink(app.resolve("jvm"), Path.of(System.getProperty("java.home")));
		Path bin = Files.createDirectories(app.resolve("bin"));
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		StringBuilder cp = new StringBuilder();
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
		{
			if (!e.isEmpty())
				cp.append(Path.of(e).toUri()).append(' ');
		}
		mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, cp.toString().trim());
		try (JarOutputStream j = new JarOutputStream(Files.newOutputStream(bin.resolve("cb.jar")), mf)) { }
		Files.write(bin.resolve("cb.ini"), List.of("-Xmx256m", "-Dcom.ixdaria.afc.io.BackupInputStream.forceJava=true",
			"-Dcom.ixdaria.afc.util.nix.DefaultUtil.force=true", "--add-exports=java.xml/com.sun.org.apache.xerces.internal.xni.parser=ALL-UNNAMED"));
	}

	/** The arguments the panel's job layout gives its process, after the main class it names. */
	private static List<String> panelArgs(PveRunCustomJob job, String mainClass)
	{
		List<String> command = new ArrayList<String>();
		job.prepareExecuteCommand(core.getAppHome().getPath(), core.getSettingHome().getPath(), command);
		assertEquals(mainClass, command.get(0));
		return new ArrayList<String>(command.subList(1, command.size()));
	}

	interface Job
	{
		void run() throws Exception;
	}

	/** Runs a job, returning what it printed (also shown). */
	private static String run(Job job) throws Exception
	{
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream oldOut = System.out, oldErr = System.err;
		System.setOut(new PrintStream(new TeeOutputStream(oldOut, log), true));
		System.setErr(new PrintStream(new TeeOutputStream(oldErr, log), true));
		try
		{
			job.run();
		}
		finally
		{
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return log.toString();
	}
}
