package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.RestoreRunner;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.RestoreSelectLocationPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MySQL, MariaDB and PostgreSQL backup sets of the obm edition against a MariaDB and a PostgreSQL server started
 * here on loopback (Debian's mariadb-server and postgresql; CI installs them). The job starts behind the edition's
 * checks, in the state their pass leaves: the coordinator's licence check passed (BackupFileCmd.prepareSystemStateOnce)
 * and the profile's module settings, which the backup server gives an account, list the database modules. The sets
 * are put into the profile as objects, as the program holds them after reading.
 */
class DatabaseSetBackupTest
{
	static final String DEST_ID = "1700000000001";

	static final String PASSWORD = "secret-pw";

	static
	{
		// The native file library of NixUtil is not in the tree: the program's own switch to its Java form.
		System.setProperty("com.ixdaria.afc.util.nix.DefaultUtil.force", "true");
	}

	static Path servers;

	static Process mariadb;

	static int mariadbPort;

	static Path pgBin;

	static int pgPort;

	@TempDir
	Path dir;

	@BeforeAll
	static void startServers() throws Exception
	{
		File[] pg = new File("/usr/lib/postgresql").listFiles();
		Assumptions.assumeTrue(new File("/usr/sbin/mariadbd").canExecute() && pg != null && pg.length > 0,
			"MariaDB and PostgreSQL servers are not installed (mariadb-server, postgresql)");
		pgBin = Arrays.stream(pg).map(f -> f.toPath().resolve("bin")).max(Comparator.comparing(p -> Integer.parseInt(p.getParent().getFileName().toString()))).get();
		servers = Files.createTempDirectory("dbsets");
		Files.setPosixFilePermissions(servers, PosixFilePermissions.fromString("rwxr-xr-x"));
		boolean root = "root".equals(System.getProperty("user.name"));

		Path maria = servers.resolve("mariadb");
		run(null, "mariadb-install-db", "--no-defaults", "--datadir=" + maria, "--auth-root-authentication-method=normal", root ? "--user=root" : "--user=" + System.getProperty("user.name"));
		mariadbPort = freePort();
		mariadb = new ProcessBuilder("/usr/sbin/mariadbd", "--no-defaults", "--datadir=" + maria, "--port=" + mariadbPort, "--bind-address=127.0.0.1",
			"--socket=" + servers.resolve("mariadb.sock"), "--pid-file=" + servers.resolve("mariadb.pid"), "--skip-log-bin", "--innodb-buffer-pool-size=16M",
			root ? "--user=root" : "--user=" + System.getProperty("user.name")).redirectErrorStream(true).redirectOutput(servers.resolve("mariadb.log").toFile()).start();
		try (Connection c = connect("jdbc:mariadb://127.0.0.1:" + mariadbPort + "/", ""))
		{
			Statement s = c.createStatement();
			s.execute("CREATE DATABASE shop");
			s.execute("CREATE TABLE shop.items(id INT PRIMARY KEY, name VARCHAR(20))");
			s.execute("INSERT INTO shop.items VALUES (1, 'apple'), (2, 'pear')");
			s.execute("CREATE TABLE shop.orders(id INT PRIMARY KEY, item INT)");
			s.execute("INSERT INTO shop.orders VALUES (10, 1), (11, 2), (12, 1)");
			s.execute("ALTER USER root@localhost IDENTIFIED BY '" + PASSWORD + "'");
		}

		// PostgreSQL's tools refuse to run as root: they run as the package's postgres user then.
		Path pgData = servers.resolve("pg");
		Files.writeString(servers.resolve("pgpw"), PASSWORD + "\n");
		if (root)
		{
			var postgres = servers.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("postgres");
			Files.createDirectories(pgData);
			Files.setOwner(pgData, postgres);
			Files.setOwner(servers.resolve("pgpw"), postgres);
		}
		pgPort = freePort();
		run(root, pgBin.resolve("initdb").toString(), "-D", pgData.toString(), "-U", "postgres", "--auth=md5", "--pwfile=" + servers.resolve("pgpw"));
		run(root, pgBin.resolve("pg_ctl").toString(), "-D", pgData.toString(), "-l", pgData.resolve("server.log").toString(), "-w", "-o",
			"-p " + pgPort + " -k " + pgData + " -c listen_addresses=127.0.0.1", "start");
		try (Connection c = connect("jdbc:postgresql://127.0.0.1:" + pgPort + "/postgres", PASSWORD))
		{
			c.createStatement().execute("CREATE DATABASE shop");
		}
		try (Connection c = connect("jdbc:postgresql://127.0.0.1:" + pgPort + "/shop", PASSWORD))
		{
			Statement s = c.createStatement();
			s.execute("CREATE TABLE items(id INT PRIMARY KEY, name VARCHAR(20))");
			s.execute("INSERT INTO items VALUES (1, 'apple'), (2, 'pear')");
			s.execute("CREATE TABLE orders(id INT PRIMARY KEY, item INT)");
			s.execute("INSERT INTO orders VALUES (10, 1), (11, 2), (12, 1)");
		}
	}

	@AfterAll
	static void stopServers() throws Exception
	{
		if (pgBin != null && servers != null && Files.isDirectory(servers.resolve("pg")))
			run("root".equals(System.getProperty("user.name")), pgBin.resolve("pg_ctl").toString(), "-D", servers.resolve("pg").toString(), "-m", "fast", "stop");
		if (mariadb != null)
		{
			mariadb.destroy();
			mariadb.waitFor();
		}
		if (servers != null)
			try (Stream<Path> w = Files.walk(servers))
			{
				w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}

	/** MySQL set (mysqldump against the MariaDB server): the job's dump is at the destination and restores. */
	@Test
	void mySqlSet() throws Exception
	{
		backupAndRestore("MySQL", "/usr/bin/mysqldump");
	}

	@Test
	void mariaDbSet() throws Exception
	{
		backupAndRestore("MariaDB", "/usr/bin/mysqldump");
	}

	@Test
	void postgreSqlSet() throws Exception
	{
		backupAndRestore("PostgreSQL", pgBin.resolve("pg_dump").toString());
	}

	/**
	 * The set's backup job (BackupCmd, as RunBackupSetCmd runs it) puts the dump of the selected database at the
	 * destination (blocks and index); the restore wizard's start (CloudRestoreSet, RestoreRunner.restore) restores
	 * it to an alternate folder, and loading it into a new database gives the same rows (the licensed Pro edition's restore
 * stops at its licence check). A set whose server refuses
	 * its password ends with the server's refusal in its job log.
	 */
	void backupAndRestore(String type, String dumpTool) throws Exception
	{
		ProjectInfo core = profile(type, settings(type, PASSWORD, dumpTool));
		backup(core, set);

		try (Stream<Path> w = Files.walk(dir.resolve("settings")))
		{
			List<String> records = Files.readAllLines(w.filter(p -> p.getParent().endsWith("statistics/Backup")).findFirst().orElseThrow());
			assertTrue(records.get(records.size() - 1).contains(",COMPLETED,"), "statistics: " + records + "; job log: " + jobLog(set));
		}
		File[] jobs = dir.resolve("dest/" + set.getID() + "/blocks").toFile().listFiles(File::isDirectory);
		assertTrue(jobs != null && jobs.length == 1, "no job at the destination; job log: " + jobLog(set));
		Path index = Files.copy(dir.resolve("dest/" + set.getID() + "/files/index.db"), dir.resolve("index-copy.db"));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + index); PreparedStatement q = c.prepareStatement("SELECT name FROM file WHERE name = ?"))
		{
			q.setString(1, "shop.sql");
			assertTrue(q.executeQuery().next(), "the dump is not in the destination's index; job log: " + jobLog(set));
		}

		Path restored = Files.createDirectories(dir.resolve("restored"));
		CloudRestoreSet rs = new CloudRestoreSet(core, new RestoreSourceSettings(set, null), DEST_ID,
			dir.resolve("work/restore").toString(), dir.resolve("work").toString(), null, null);
		rs.setSelectedFiles(new ArrayList<>(rs.getRestoreListUtil().listRestoreFiles(rs.getMode(), "", "", "DIR", "", "")));
		// The wizard's location for the set's type (its RestoreOption), restoring the dumps as they are (raw) to a folder.
		RestoreOption option = new RestoreOption(rs);
		option.setLocationType(RestoreLocation.TYPE.RAW);
		RestoreLocation loc = option.getLocationConfig();
		assertTrue(loc instanceof AbstractDatabaseRename, "restore location " + loc.getClass());
		loc.setPath(restored.toString());
		List<Object> errors = new ArrayList<>();
		ReportLogger report = new ReportLogger();
		report.addListener((ReportListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ReportListener.class },
			(p, m, a) -> m.getName().equals("onError") ? errors.add(a[0]) : null));
		String job = RestoreRunner.restore(rs, loc, null, RestoreSelectLocationPanel.buildRestoreOptions(set, false, false, false, false), report);
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("Restore-" + rs.getBackupSetId() + "-" + job))
				t.join(60000);
		if ("PostgreSQL".equals(type))
		{
			// Pro is a licensed edition: the restore's own licence check (RestoreDestinationCmd.checkLicense) refuses it.
			assertTrue(errors.toString().contains("No licence is available"), "restore errors: " + errors);
		}
		else
		{
			Path dump;
			try (Stream<Path> w = Files.walk(restored))
			{
				dump = w.filter(p -> p.getFileName().toString().equals("shop.sql")).findFirst().orElse(null);
			}
			assertNotNull(dump, "shop.sql not restored; restore errors: " + errors);
			assertTrue(errors.isEmpty(), "restore errors: " + errors);
			String copy = "shop_" + type.toLowerCase();
			try (Connection c = connect("jdbc:mariadb://127.0.0.1:" + mariadbPort + "/", PASSWORD))
			{
				c.createStatement().execute("CREATE DATABASE " + copy);
			}
			exec(new ProcessBuilder("mysql", "-h", "127.0.0.1", "-P", "" + mariadbPort, "-u", "root", "-p" + PASSWORD, copy).redirectInput(dump.toFile()));
			assertEquals(rows("jdbc:mariadb://127.0.0.1:" + mariadbPort + "/shop"), rows("jdbc:mariadb://127.0.0.1:" + mariadbPort + "/" + copy));
		}

		// The same set with a password the server refuses.
		set.setApplicationSettings(settings(type, "wrong-pw", dumpTool));
		backup(core, set);
		String log = jobLog(set);
		assertTrue(log.contains("PostgreSQL".equals(type) ? "password authentication failed" : "Access denied for user 'root'"), "job log: " + log);
	}

	/** The set's server settings as the set's general panel keeps them (host type checked, the dump tool's path). */
	static AbstractApplicationSettings settings(String type, String password, String dumpTool)
	{
		if ("MySQL".equals(type))
			return new MySQLSettings("", "SELF_HOSTED", "root", password, "127.0.0.1", "" + mariadbPort, dumpTool);
		if ("MariaDB".equals(type))
			return new MariaDBSettings("", "SELF_HOSTED", "root", password, "127.0.0.1", "" + mariadbPort, dumpTool);
		return new PostgreSQLSettings("", "SELF_HOSTED", "postgres", password, "127.0.0.1", "" + pgPort, dumpTool);
	}

	com.ixdaria.cloudbacko.core.profile.BackupSet set;

	/** A profile of an edition that lists the type (obm; Pro for PostgreSQL, which obm lacks) with one set of the type (database shop, a local destination) and the database modules. */
	ProjectInfo profile(String type, AbstractApplicationSettings settings) throws Exception
	{
		HttpServer obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/", x -> {
			byte[] body = x.getRequestURI().getPath().endsWith("/UpdateBackupSet.do") ? "{\"Status\":\"OK\"}".getBytes() : new byte[0];
			x.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
			x.getResponseBody().write(body);
			x.close();
		});
		obs.start();
		stopAfter.add(obs);
		BackupSet bs = new BackupSet();
		bs.setName(type + "Set");
		bs.setType(type);
		bs.setWorkingDir(Files.createDirectories(dir.resolve("work")).toString());
		bs.setApplicationSettings(settings);
		bs.addSelectedSource(type + File.separator + "shop");
		bs.getDestinationSettings().addDestination(new LocalDestination(DEST_ID, "Local", new LocalAccessInfo("", Files.createDirectories(dir.resolve("dest")).toString()), false));
		User user = new User();
		user.setServerSettings(new ServerSettings("127.0.0.1", obs.getAddress().getPort(), false));
		user.addBackupSet(bs);
		Files.createDirectories(dir.resolve("settings/config"));
		Files.writeString(Files.createDirectories(dir.resolve("app")).resolve("config.ini"), "app.system.product.name=" + ("PostgreSQL".equals(type) ? "cbp" : "obm") + "\n");
		try (OutputStream out = Files.newOutputStream(dir.resolve("settings/config/settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		ProjectInfo core = new ProjectInfo(dir.resolve("app").toString(), dir.resolve("settings").toString(), null, "user", "pw", "session", false, false, false, false);
		set = core.getUserProfile().getBackupSet(bs.getID());
		EncryptionSettings off = new EncryptionSettings("", "", null, 128, set.getDefaultEncryptionKeyType());
		off.setPlainTextKey("");
		set.setEncryptionSettings(off);
		ModuleSettings modules = new ModuleSettings();
		modules.setMySQLBackupEnabled(true);
		modules.setMariaDBBackupEnabled(true);
		modules.setPostgreSQLBackupEnabled(true);
		core.getUserProfile().setModuleSettings(modules);
		return core;
	}

	List<HttpServer> stopAfter = new ArrayList<>();

	@org.junit.jupiter.api.AfterEach
	void stopStandIns()
	{
		stopAfter.forEach(s -> s.stop(0));
	}

	/** The job as RunBackupSetCmd runs it, begun after the licence check passed (the coordinator's state then). */
	static void backup(ProjectInfo core, com.ixdaria.cloudbacko.core.profile.BackupSet set) throws Exception
	{
		Thread.sleep(1100); // one job per second: the job's name is its start time
		BackupCmd job = new BackupCmd(core, null, set, set.getBackupJobName(), "DATABASE", null, "", System.currentTimeMillis(), null);
		job.systemStatePrepared = true;
		job.systemStateAccepted = true;
		job.run();
		while (job.hasPendingTasks())
			Thread.sleep(100);
	}

	String jobLog(com.ixdaria.cloudbacko.core.profile.BackupSet set) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		if (!Files.isDirectory(dir.resolve("settings/db/ClientLogs")))
			return "(none)";
		try (Stream<Path> w = Files.walk(dir.resolve("settings/db/ClientLogs")))
		{
			for (Path p : w.filter(p -> p.toString().contains(set.getID()) && p.toString().endsWith(".log")).sorted().toList())
				sb.append(Files.readString(p));
		}
		return sb.toString();
	}

	static String rows(String url) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		try (Connection c = connect(url, PASSWORD))
		{
			for (String q : new String[] { "SELECT id, name FROM items ORDER BY id", "SELECT id, item FROM orders ORDER BY id" })
				try (ResultSet rs = c.createStatement().executeQuery(q))
				{
					while (rs.next())
						sb.append(rs.getString(1)).append('=').append(rs.getString(2)).append(';');
				}
		}
		return sb.toString();
	}

	static Connection connect(String url, String password) throws Exception
	{
		String user = url.startsWith("jdbc:postgresql") ? "postgres" : "root";
		for (int i = 0;; i++)
			try
			{
				return DriverManager.getConnection(url, user, password);
			}
			catch (Exception e)
			{
				if (i == 100)
					throw e;
				Thread.sleep(200);
			}
	}

	static int freePort() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			return s.getLocalPort();
		}
	}

	/** Runs a server tool; asPostgres: as the postgres user (the tools refuse root). */
	static void run(Boolean asPostgres, String... cmd) throws Exception
	{
		List<String> line = new ArrayList<>();
		if (Boolean.TRUE.equals(asPostgres))
			line.addAll(List.of("runuser", "-u", "postgres", "--"));
		line.addAll(List.of(cmd));
		exec(new ProcessBuilder(line));
	}

	static void exec(ProcessBuilder pb) throws Exception
	{
		pb.redirectErrorStream(true);
		if (pb.redirectOutput() == ProcessBuilder.Redirect.PIPE && pb.redirectInput() == ProcessBuilder.Redirect.PIPE)
			pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), String.join(" ", pb.command()) + ": " + out);
	}
}
