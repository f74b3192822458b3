package com.ixdaria.obs.core.serverRun;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.cbs.CloudFileResource;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's separate-process jobs on a running server (a copy of the plain home, which holds no
 * licence): each job is started the way the server starts it - by its spawner where one can be
 * driven from here, else its main in a child JVM with the spawner's argument order - and asks the
 * server for its user's profile, which the unlicensed server refuses (SERVER_STOPPED), so the job
 * stops there (getCommandInfo's "User cannot be NULL"; the two drill jobs at the null user).
 */
class SeparateProcessJobsTest {

	/** The flags every job JVM runs with (surefire's): the settings parser's Xerces package, java.io file reading and listing. */
	private static final String[] FLAGS = {
			"--add-exports=java.xml/com.sun.org.apache.xerces.internal.xni.parser=ALL-UNNAMED",
			"-Dcom.ixdaria.afc.io.BackupInputStream.forceJava=true",
			"-Dcom.ixdaria.ani.fsutil.FolderIterator.javaOnly=true" };

	@TempDir
	static Path home;

	@TempDir
	static Path work;

	static int httpPort;

	static int runOnServerPort;

	static Thread server;

	/** What the server JVM prints (the spawners print their children's error lines). */
	static final ByteArrayOutputStream serverOut = new ByteArrayOutputStream();

	@BeforeAll
	static void startServer() throws Exception {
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
		runOnServerPort = freePort();
		// The shipped server.xml holds the run-on-server connector (127.0.0.1:8081, its executor
		// "runOnServerBackup-..." named after the port): the jobs reach the server by it.
		Files.writeString(serverXml, Files.readString(serverXml).replace("\"8005\"", "\"" + shutdownPort + "\"").replace("\"8080\"", "\"" + httpPort + "\"")
				.replace("8081", Integer.toString(runOnServerPort)));
		// The spawned jobs' class path as an installed server has it (CloudBackupUtil.buildClasspath):
		// <home>/lib/cbs.jar (here the build's classes) and the jars in <home>/lib.
		Path lib = Files.createDirectories(home.resolve("lib"));
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) {
			Path p = Path.of(e).toAbsolutePath();
			if (Files.isDirectory(p) && p.endsWith(Path.of("target", "classes"))) {
				Files.createSymbolicLink(lib.resolve("cbs.jar"), p);
			} else if (e.endsWith(".jar") && !Files.exists(lib.resolve(p.getFileName()))) {
				Files.createSymbolicLink(lib.resolve(p.getFileName()), p);
			}
		}
		// conf/ros.ini: the JVM options of every job the server spawns (Java 21 and up), one a line.
		Files.write(home.resolve("conf/ros.ini"), List.of(FLAGS));
		// The program's own switches for verbose job runs (the server's two DebugFlags): the spawners
		// print each job's command line and its output ("Output Message: ...").
		System.setProperty("com.ixdaria.obs.core.job.Job", "true");
		System.setProperty("com.ixdaria.cbs.core.job.Job", "true");
		System.setOut(new PrintStream(new TeeStream(System.out, serverOut), true));

		server = new Thread(() -> CloudFileResource.main(new String[] { home.toString(), "start" }));
		server.start();
		HttpRequest get = HttpRequest.newBuilder(URI.create("http://localhost:" + httpPort + "/cbs/download/none")).build();
		HttpResponse<String> r = null;
		for (int i = 0; i < 240 && r == null; i++) {
			try {
				r = HttpClient.newHttpClient().send(get, HttpResponse.BodyHandlers.ofString());
			} catch (java.io.IOException notYet) {
				Thread.sleep(500);
			}
		}
		assertNotNull(r);
		// The start (ServerConfig.initialize) read server.xml: the server's address and port for its
		// jobs are the run-on-server connector's.
		assertEquals(Integer.toString(runOnServerPort), com.ixdaria.cbs.ServerXmlConfig.runOnServerPort);
	}

	@AfterAll
	static void stopServer() throws Exception {
		CloudFileResource.main(new String[] { home.toString(), "stop" });
		server.join(60000);
	}

	/** A server user with one backup set, its home in the work folder. */
	private static User newUser(String name, BackupSet bset) throws Exception {
		User user = new User(name);
		user.setHomeDir(Files.createDirectories(work.resolve("users").resolve(name)).toString());
		user.setPassword("pwd-" + name);
		user.getBackupSetList().add(bset);
		return user;
	}

	/** The server's output since mark. */
	private static String serverOutSince(int mark) {
		synchronized (serverOut) {
			return serverOut.toString(StandardCharsets.UTF_8).substring(mark);
		}
	}

	private static int mark() {
		synchronized (serverOut) {
			return serverOut.size();
		}
	}

	/** The refusal a job prints when the unlicensed server answers its profile request. */
	private static void assertProfileRefused(String out, String job) {
		assertTrue(out.contains("SERVER_STOPPED"), out);
		assertTrue(out.contains("[" + job + ".getCommandInfo] User cannot be NULL."), out);
	}

	/** DataIntegrityCheckJob (run on "CBS") spawns RunDataIntegrityCheck with the set's ID, "ALL" destinations and the server's address and port. */
	@Test
	void dataIntegrityCheckRunsAndIsRefusedTheProfile() throws Exception {
		BackupSet bset = new BackupSet("dic-set");
		User user = newUser("dic-user", bset);
		int mark = mark();
		new DataIntegrityCheckJob(user, bset, "CBS", true, false, false, AbstractServerRunJob.JobType.MANUAL, false).run();
		String out = serverOutSince(mark);
		assertTrue(out.contains("RunDataIntegrityCheck"), out);
		// the child's own argument print (RunDataIntegrityCheck reads args[2] as the set, args[4] as the destination)
		assertTrue(out.contains("Output Message: args[2]: " + bset.getID()), out);
		assertTrue(out.contains("Output Message: args[4]: ALL"), out);
		assertTrue(out.contains("Output Message: args[14]: " + com.ixdaria.cbs.ServerXmlConfig.runOnServerPort), out);
		assertProfileRefused(out, "RunDataIntegrityCheck");
	}

	/** SpaceFreeUpServerRunJob spawns RunSpaceFreeUp; the destination slot carries the job's destination, else "ALL". */
	@Test
	void spaceFreeUpRunsAndIsRefusedTheProfile() throws Exception {
		BackupSet bset = new BackupSet("sfu-set");
		User user = newUser("sfu-user", bset);
		int mark = mark();
		SpaceFreeUpServerRunJob job = new SpaceFreeUpServerRunJob(user, bset, "CBS", false, false, AbstractServerRunJob.JobType.MANUAL);
		job.setDestinationID("dest-1");
		job.run();
		String out = serverOutSince(mark);
		assertTrue(out.contains("Output Message: args[2]: " + bset.getID()), out);
		assertTrue(out.contains("Output Message: args[4]: dest-1"), out);
		assertProfileRefused(out, "RunSpaceFreeUp");
	}

	/** ServerRestoreDrillTask (the drill RestoreDrillManager runs on the server) spawns RunRestoreDrill with the set, the destination and the job ID. */
	@Test
	void restoreDrillRunsAndIsRefusedTheProfile() throws Exception {
		BackupSet bset = new BackupSet("drill-set");
		User user = newUser("drill-user", bset);
		int mark = mark();
		new ServerRestoreDrillTask(user, bset, "dest-1", "2026-12-15-10-00-00", "", "", "").run();
		String out = serverOutSince(mark);
		assertTrue(out.contains("Output Message: args[1]: " + bset.getID()), out);
		assertTrue(out.contains("Output Message: args[2]: dest-1"), out);
		assertTrue(out.contains("SERVER_STOPPED"), out);
		// runDrill sets the refused (null) user's client type first
		assertTrue(out.contains("[RunRestoreDrill] Unexpected Throwable") && out.contains("because \"user\" is null"), out);
	}

	/** ListBackupFilesJob spawns ListBackupFiles, which takes the server's home as APP_HOME and its user and set from the slots it reads. */
	@Test
	void listBackupFilesRunsAndIsRefusedTheProfile() throws Exception {
		BackupSet bset = new BackupSet("list-set");
		User user = newUser("list-user", bset);
		int mark = mark();
		new ListBackupFilesJob(user, bset, "dest-1", "", "idx-1", true, AbstractServerRunJob.JobType.MANUAL).start();
		String out = serverOutSince(mark);
		assertFalse(out.contains("The specified application installation location"), out);
		assertTrue(out.contains("Output Message: args[10]: " + bset.getID()), out);
		assertTrue(out.contains("[ListBackupFiles.initial] before getUser"), out);
		assertTrue(out.contains("SERVER_STOPPED"), out);
		assertTrue(out.contains("[ListBackupFiles.getCommandInfo] User cannot be NULL."), out);
	}

	/**
	 * A run-on-server backup set's manual backup job (BackupRunJob, which ServerRunManager starts for
	 * ServerScheduleBackup) spawns RunBackupSet: it gets the set ID, the
	 * run-on-server destination and the job ID in the slots main reads, and stops at the refused profile.
	 */
	@Test
	void backupRunsAndIsRefusedTheProfile() throws Exception {
		BackupSet bset = new BackupSet("bk-set", "Cloud File");
		((com.ixdaria.obx.cxp.cloud.CloudFileSettings) bset.getApplicationSettings()).setRunOnServer(true);
		com.ixdaria.obx.cxp.cloud.ObsDestination dest = new com.ixdaria.obx.cxp.cloud.ObsDestination();
		bset.getDestinationSettings().addDestination(dest);
		User user = newUser("bk-user", bset);
		int mark = mark();
		// as ServerRunManager.startBackupJob creates it for a manual run on "CBS"
		new BackupRunJob(user, bset, "job-1", "", null, "", true, false, AbstractServerRunJob.JobType.MANUAL).run();
		ServerRunManager runs = com.ixdaria.obs.core.ServerConfig.getServerRun();
		String out = serverOutSince(mark);
		assertNull(runs.getRunningJob(user.getName(), bset.getID()), out);
		assertTrue(out.contains("Output Message: args[1]: " + bset.getID()), out);
		assertTrue(out.contains("Output Message: args[2]: " + dest.getID()), out);
		assertTrue(out.contains("Output Message: args[7]: job-1"), out);
		assertTrue(out.contains("Output Message: args[14]: " + runOnServerPort), out);
		assertTrue(out.contains("SERVER_STOPPED"), out);
		// runBackupJob sets the refused (null) user's client type first; main's finally exits 0
		assertTrue(out.contains("because \"user\" is null") && out.contains("End SeparateProcessUtil: 0"), out);
	}

	/** RunGenRestoreDrillReport (RestoreDrillManager's private generateReportPdf spawns it for a stored drill) in a child JVM, in the spawner's argument order. */
	@Test
	void restoreDrillReportIsRefusedTheProfile() throws Exception {
		Path settingHome = Files.createDirectories(work.resolve("users/report-user"));
		Result r = runMain("RunGenRestoreDrillReport", home.toString(), "set-1", "dest-1", enc(settingHome.toString()), "2026-12-15-10-00-00",
				enc("report-user"), enc("token"), enc("pwd"), enc("CBS"), "ACB", "127.0.0.1", Integer.toString(runOnServerPort),
				enc(work.resolve("drill").toString()), "~", "~", enc(""));
		// the exit code of a drill that could not run: RestoreDrillManager.toExitCode(UNDEFINED, ERROR)
		assertEquals(com.ixdaria.obx.util.restoredrill.RestoreDrillManager.toExitCode(com.ixdaria.obx.util.restoredrill.ExitAction.UNDEFINED,
				com.ixdaria.obx.util.restoredrill.EndStatus.ERROR), r.exit, r.out);
		assertTrue(r.out.contains("SERVER_STOPPED"), r.out);
		// generateReport sets the refused (null) user's client type first
		assertTrue(r.out.contains("[RunGenRestoreDrillReport] Unexpected Throwable") && r.out.contains("because \"user\" is null"), r.out);
	}

	/**
	 * RunDataMigration (MigrateV6Data's private runMigrationJob spawns it) in a child JVM, in the
	 * spawner's argument order, with its debug log on (the program's switch): with no termination
	 * file it goes on to the profile, which the server refuses; with the termination file there
	 * (what MigrateV6Data.stopMigration creates) its watcher stops the run.
	 */
	@Test
	void dataMigrationRunsUntilItsTerminationFile() throws Exception {
		Path settingHome = Files.createDirectories(work.resolve("users/mig-user"));
		Path migrationDir = settingHome.resolve("db/Migration/set-1"); // MigrateV6Data.getMigrationDir
		String[] args = { home.toString(), "set-1", enc(settingHome.toString()), enc("mig-user"), enc("token"), enc("pwd"), "ACB",
				"127.0.0.1", Integer.toString(runOnServerPort), "terminate-1.txt", enc("") };
		String debug = "-Dcom.ixdaria.obs.core.job.MigrateV6Data.debug=true";
		Result r = runMain(List.of(debug), "RunDataMigration", args);
		assertEquals(0, r.exit, r.out);
		assertTrue(r.out.contains("SERVER_STOPPED"), r.out);
		assertTrue(r.out.contains("Unable to get user profile"), r.out);
		String log = readDebugLogs(migrationDir);
		assertTrue(log.contains("get User"), log);
		assertFalse(log.contains("interrupted"), log);

		Files.writeString(migrationDir.resolve("terminate-1.txt"), "");
		try (Stream<Path> old = Files.list(migrationDir)) {
			for (Path f : (Iterable<Path>) old::iterator) if (f.getFileName().toString().startsWith("migration-debug-")) Files.delete(f);
		}
		r = runMain(List.of(debug), "RunDataMigration", args);
		assertEquals(0, r.exit, r.out);
		log = readDebugLogs(migrationDir);
		assertTrue(log.contains("[MIGRATE DEBUG] interrupted: by workFile"), log);
	}

	private static String readDebugLogs(Path dir) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Stream<Path> files = Files.list(dir)) {
			for (Path f : (Iterable<Path>) files::iterator) if (f.getFileName().toString().startsWith("migration-debug-")) sb.append(Files.readString(f));
		}
		return sb.toString();
	}

	private record Result(int exit, String out) {
	}

	private static String enc(String s) {
		return CloudBackupUtil.encrypt(s);
	}

	/** A job's main in a child JVM with this JVM's java, class path and the job flags. */
	private static Result runMain(String main, String... args) throws Exception {
		return runMain(List.of(), main, args);
	}

	private static Result runMain(List<String> jvmOptions, String main, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
		cmd.addAll(List.of(FLAGS));
		cmd.addAll(jvmOptions);
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(main);
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).directory(work.toFile()).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Thread reader = new Thread(() -> {
			try {
				p.getInputStream().transferTo(out);
			} catch (java.io.IOException ignored) {
			}
		});
		reader.start();
		assertTrue(p.waitFor(180, TimeUnit.SECONDS), main + " did not end");
		reader.join(10000);
		return new Result(p.exitValue(), out.toString(StandardCharsets.UTF_8));
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Writes to the server's stdout and keeps a copy. */
	private static final class TeeStream extends java.io.OutputStream {
		private final java.io.OutputStream a;
		private final ByteArrayOutputStream b;

		TeeStream(java.io.OutputStream a, ByteArrayOutputStream b) {
			this.a = a;
			this.b = b;
		}

		@Override
		public void write(int c) throws java.io.IOException {
			a.write(c);
			synchronized (b) {
				b.write(c);
			}
		}

		@Override
		public void write(byte[] buf, int off, int len) throws java.io.IOException {
			a.write(buf, off, len);
			synchronized (b) {
				b.write(buf, off, len);
			}
		}
	}
}
