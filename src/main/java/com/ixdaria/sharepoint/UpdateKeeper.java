// Written for this build: the v10 agent's update engine, which AutoUpdateHandler and
// KeeperCallback call and no file holds. It does what the 004 agent's UpdateManager does (fetch the index file, match
// an <AutoUpdate> entry by product, version, host and user, update the agent itself, install a product update with
// a restore state and a rollback, write version.txt) on the built pieces: FileDownloader (HTTP from the server in the
// config's <network> settings only), UpdateIndex/AutoUpdateInfo, RestoreInfo/VersionInfo, and the Ant runners on the
// aua-core-*.xml build files in <work-dir>/builds. Forms no file gives are this build's own and marked "own form".
package com.ixdaria.sharepoint;

import com.ixdaria.autoupdate.AntInstaller;
import com.ixdaria.autoupdate.AntRollbacker;
import com.ixdaria.autoupdate.AntRunner;
import com.ixdaria.autoupdate.AntStarter;
import com.ixdaria.autoupdate.AntUpdater;
import com.ixdaria.autoupdate.AppWarning;
import com.ixdaria.autoupdate.AutoUpdateInfo;
import com.ixdaria.autoupdate.FileDeleteException;
import com.ixdaria.autoupdate.ForcedShutdown;
import com.ixdaria.autoupdate.MessageParseException;
import com.ixdaria.autoupdate.RestoreInfo;
import com.ixdaria.autoupdate.RollbackException;
import com.ixdaria.autoupdate.SystemInfo2;
import com.ixdaria.autoupdate.TargetExecutionException;
import com.ixdaria.autoupdate.UpdateException;
import com.ixdaria.autoupdate.UpdateIndex;
import com.ixdaria.autoupdate.VersionInfo;
import com.ixdaria.autoupdate.VersionNumber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Keeps the product and the agent up to date: one keeper per AutoUpdateHandler, prepared once
 * (prepareEnvironment) and released by onUpdateDone. The Ant runners and the index matching log
 * through a log4j logger whose lines go, as AppEvents, to a KeeperCallback and so to the
 * keeper's logger.
 */
public class UpdateKeeper
{
	/** The one-shot updater that launchUpgrade starts: this build's name of the launcher (the tree's "unnamed" package stands for the default one). */
	private static final String ONE_SHOT_MAIN = "unnamed.AuaI";

	/** Own form: index downloads are staged here, then moved over the index file. */
	private static final String TEMP_DIR = "temp";

	/** Own form: install attempts per version, counted against the config's &lt;install retry&gt;. */
	private static final String RETRY_FILE = "install-retry.properties";

	final AutoUpdateLogger logger;

	private final AutoUpdateConfig config;
	private final String auaVersion;

	private final LogEventFirer events = new LogEventFirer();
	private final KeeperCallback callback = new KeeperCallback(this);
	private final Logger antLogger;
	private final AppenderSkeleton bridge = new AntLogBridge();

	private final UpdateIndex indexFile = new UpdateIndex();
	private AutoUpdateInfo auaUpdate;

	private File homeDir;
	private File workDir;
	private File buildDir;
	private HashMap directoryProperties;

	private final List<AntRunner> ants = new ArrayList<AntRunner>();

	public UpdateKeeper(AutoUpdateConfig config, AutoUpdateLogger logger, String auaVersion)
	{
		this.config = config;
		this.logger = logger;
		this.auaVersion = auaVersion;

		antLogger = Logger.getLogger(UpdateKeeper.class.getName() + "." + System.identityHashCode(this));
		antLogger.setAdditivity(false);
		antLogger.setLevel(Level.DEBUG);
	}

	/**
	 * Sets up the directories of the config's &lt;agent&gt; settings (the work directory is made
	 * if missing) and the directory properties of the Ant build files, as the 004 agent does.
	 */
	public void prepareEnvironment() throws IOException
	{
		AgentInfo agent = config.getAgentInfo();
		homeDir = agent.getHomeDir().getAbsoluteFile();
		workDir = agent.getWorkDir().getAbsoluteFile();
		if (!workDir.isDirectory() && !workDir.mkdirs())
			throw new IOException("Unable to create work directory " + workDir.getPath());
		buildDir = new File(workDir, "builds").getAbsoluteFile();

		directoryProperties = new HashMap();
		directoryProperties.put("fs", File.separator);
		directoryProperties.put("dir.current", homeDir.getPath());
		directoryProperties.put("dir.work", workDir.getPath());
		directoryProperties.put("dir.build", buildDir.getPath());
		directoryProperties.put("dir.bin", "bin");
		directoryProperties.put("dir.cache", "cache");
		directoryProperties.put("dir.upgrade", "upgrade");
		directoryProperties.put("dir.downgrade", "downgrade");
		logger.debug("Product Home: " + homeDir.getPath());
		logger.debug("Update Directory: " + workDir.getPath());
		logger.debug("Build Files Directory: " + buildDir.getPath());

		events.addListener(callback);
		antLogger.removeAllAppenders();
		antLogger.addAppender(bridge);
	}

	/** Releases the Ant projects and the log bridge; the handler drops the keeper after this. */
	public void onUpdateDone()
	{
		for (AntRunner ant : ants)
			ant.finish();
		ants.clear();
		antLogger.removeAllAppenders();
		events.removeListener(callback);
	}

	/** Empties the staging directory of index downloads. */
	public void cleanUpTempDir()
	{
		File temp = new File(workDir, TEMP_DIR);
		File[] files = temp.listFiles();
		if (files == null)
			return;
		for (File f : files)
		{
			if (!deleteTree(f))
				logger.warn("Unable to delete " + f.getPath());
		}
	}

	/**
	 * Fetches the index file from the update server of the network settings (the index request
	 * path of the &lt;agent&gt; settings) into the work directory.
	 */
	public void downloadIndexFile() throws TargetExecutionException
	{
		NetworkInfo network = config.getNetworkInfo();
		if (network == null || "".equals(network.getHost()))
			throw new TargetExecutionException("No update server in the network settings");
		String fileName = config.getAgentInfo().getDownloadFileName();
		if (fileName == null || "".equals(fileName.trim()))
			throw new TargetExecutionException("<download filename> not set");

		String path = config.getAgentInfo().getIndexXmlPath();
		File staged = new File(new File(workDir, TEMP_DIR), fileName);
		FileDownloader downloader = new FileDownloader(network, auaVersion, config.getVersion(), config.getProductInfo().getId(), SystemInfo2.javaVersion, logger);
		try
		{
			if (!downloader.download(path, staged) || !staged.exists())
				throw new TargetExecutionException("Remote Index File " + network.getUrlPrefix() + path + " not found");
			File target = new File(workDir, fileName);
			if (target.exists() && !target.delete())
				throw new TargetExecutionException("Can't delete " + target.getPath());
			if (!staged.renameTo(target))
				throw new TargetExecutionException("Can't move " + staged.getPath() + " to " + target.getPath());
		}
		catch (IOException e)
		{
			throw new TargetExecutionException("Unable to get index file from " + network.getUrlPrefix() + path + ": " + e.getMessage());
		}
	}

	/** Reads the index file in the work directory (FileNotFoundException when there is none). */
	public void loadIndexFile() throws IOException
	{
		File f = new File(workDir, config.getAgentInfo().getDownloadFileName());
		try
		{
			indexFile.loadIndex(f.getAbsolutePath());
		}
		catch (MessageParseException e)
		{
			throw new IOException("Invalid index file " + f.getPath() + ": " + e.getMessage());
		}
		logger.debug("Index file " + f.getPath() + (indexFile.isChanged() ? " is modified" : " is NOT modified")
			+ ", " + indexFile.getAutoUpdates().size() + " <AutoUpdate> tags");
	}

	/**
	 * True when the index lists an agent update newer than the given agent version. The agent is
	 * listed under the product id prefixed with "aua", as in the 004 agent.
	 */
	public boolean checkUpdate(String version)
	{
		String productName = "aua" + config.getProductInfo().getId();
		auaUpdate = findNewer(productName, version);
		if (auaUpdate == null)
		{
			logger.info("Update Not Found for AutoUpdateAgent, version " + version);
			return false;
		}
		logger.info("Update Found for AutoUpdateAgent, version " + auaUpdate.getVersion(true));
		return true;
	}

	/**
	 * The first &lt;AutoUpdate&gt; entry of the index in the work directory that applies to this
	 * product, version, server host and user and is newer than the version; null if none.
	 */
	public AutoUpdateInfo findUpdate(String productId, String productVersion) throws UpdateSkipException
	{
		try
		{
			loadIndexFile();
		}
		catch (Exception e)
		{
			throw new UpdateSkipException("Unable to read the update index file: " + e.getMessage());
		}
		logger.debug("Product Name    : " + productId);
		logger.debug("Current Version : " + productVersion);
		return findNewer(productId, productVersion);
	}

	/**
	 * For products whose files are held open while they run (obm, acb): true when every file of
	 * the product's bin directory can be opened for writing. Own form: no file says which files
	 * an update replaces, so the bin directory stands for them.
	 */
	public boolean canInstall()
	{
		File[] files = new File(homeDir, "bin").listFiles();
		if (files == null)
			return true;
		for (File f : files)
		{
			if (!f.isFile())
				continue;
			try
			{
				new RandomAccessFile(f, "rw").close();
			}
			catch (IOException e)
			{
				logger.debug("File is locked: " + f.getPath());
				return false;
			}
		}
		return true;
	}

	/**
	 * Downloads the agent update found by checkUpdate into &lt;work-dir&gt;/&lt;version&gt; and runs
	 * the "spawn" target of aua-core-update.xml, which replaces the agent (004 AntUpdater).
	 */
	public void upgradeAgent() throws IOException, InterruptedException
	{
		if (auaUpdate == null)
			throw new IOException("No update of the AutoUpdateAgent is selected");
		String toVersion = auaUpdate.getVersion(true);
		FileDownloader downloader = new FileDownloader(config.getNetworkInfo(), auaVersion, auaVersion,
			"aua" + config.getProductInfo().getId(), SystemInfo2.javaVersion, logger);
		downloadPatch(downloader, auaUpdate, toVersion);
		logger.debug("Downloaded patch of version " + toVersion);
		try
		{
			AntUpdater updateAnt = (AntUpdater)setUp(new AntUpdater(antLogger), "aua-core-update.xml");
			updateAnt.spawn(toVersion);
		}
		catch (UpdateException e)
		{
			throw new IOException("Failed to start the update of AutoUpdateAgent: " + e.getMessage());
		}
		logger.debug("Spawned process to handle");
	}

	/** The agent version after upgradeAgent: the selected update's, else the current one. */
	public String getSelectedVersion()
	{
		return auaUpdate != null ? auaUpdate.getVersion(true) : auaVersion;
	}

	/**
	 * Installs a product update: downloads its files into &lt;work-dir&gt;/&lt;version&gt;, shuts the
	 * product down, keeps a restore state, runs aua-core-install.xml, writes version.txt and
	 * starts the product (004 installVersion). A file held open rolls the install back.
	 *
	 * @throws NoUpdateException when this version has failed as often as &lt;install retry&gt; allows
	 * @throws VmAltConfig when the rollback fails
	 * @throws UpdateSkipException when this round cannot install (download, shutdown, file held)
	 */
	public void installUpdate(AutoUpdateInfo update) throws NoUpdateException, VmAltConfig, UpdateSkipException
	{
		String fromVersion = config.getVersion();
		String toVersion = update.getVersion(true);

		int attempts = getAttempts(toVersion);
		int limit = config.getAgentInfo().getRetryCount();
		if (attempts >= limit)
		{
			logger.error("Install of version " + toVersion + " failed " + attempts + " times (limit " + limit + ")");
			throw new NoUpdateException();
		}
		setAttempts(toVersion, attempts + 1);

		try
		{
			FileDownloader downloader = new FileDownloader(config.getNetworkInfo(), auaVersion, fromVersion,
				config.getProductInfo().getId(), SystemInfo2.javaVersion, logger);
			downloadPatch(downloader, update, toVersion);
		}
		catch (IOException e)
		{
			throw new UpdateSkipException("Failed to download update " + toVersion + ": " + e.getMessage());
		}
		logger.info("Update patch file is ready");

		try
		{
			ForcedShutdown shutdownAnt = (ForcedShutdown)setUp(new ForcedShutdown(antLogger), "aua-core-shutdown.xml");
			shutdownAnt.forceShutdown();
		}
		catch (AppWarning e)
		{
			throw new UpdateSkipException("It is found NOT clean for update, reason: " + e.getMessage());
		}
		catch (Exception e)
		{
			throw new UpdateSkipException("Unable to shutdown " + config.getProductInfo().getId() + ": " + e.getMessage());
		}
		logger.info("Clean for Installation");

		try
		{
			RestoreInfo restoreInfo = new RestoreInfo(workDir);
			VersionInfo versionInfo = new VersionInfo();
			versionInfo.setCurrent(fromVersion);
			versionInfo.setTarget(toVersion);
			restoreInfo.setVersion(versionInfo);
			restoreInfo.save();

			AntInstaller installAnt = (AntInstaller)setUp(new AntInstaller(antLogger), "aua-core-install.xml");
			installAnt.install(fromVersion, toVersion, directoryProperties);
			logger.debug("Completed ANT installation script");
		}
		catch (FileDeleteException e)
		{
			logger.error("File engaged: " + e.getMessage());
			rollback(fromVersion, toVersion);
			throw new UpdateSkipException("Update to " + toVersion + " rolled back, file engaged: " + e.getMessage());
		}
		catch (Exception e)
		{
			throw new UpdateSkipException("Failed to install update " + toVersion + ": " + e.getMessage());
		}

		try
		{
			writeVersionFile(toVersion);
			config.loadVersion();
		}
		catch (IOException e)
		{
			throw new UpdateSkipException("Please set version no " + toVersion + " to version file version.txt");
		}
		new RestoreInfo(workDir).delete();
		setAttempts(toVersion, 0);
		startProduct(toVersion);
		logger.info("Updated from version " + fromVersion + " to " + toVersion + " successfully");
	}

	/**
	 * Starts the one-shot updater (AuaI with this config and the application home above it) as a
	 * process of its own, with this JVM and class path, and does not wait for it: the install shuts
	 * the product down, and the running service sees the job through ipc/aua.
	 */
	public static void launchUpgrade(AutoUpdateConfig config, AutoUpdateLogger logger) throws IOException
	{
		File configFile = config.getConfigFile().getAbsoluteFile();
		File appHome = configFile.getParentFile().getParentFile();
		File java = new File(new File(System.getProperty("java.home"), "bin"), "java");
		ProcessBuilder pb = new ProcessBuilder(java.getPath(), "-cp", System.getProperty("java.class.path"),
			ONE_SHOT_MAIN, configFile.getPath(), appHome.getPath());
		pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		pb.redirectError(ProcessBuilder.Redirect.DISCARD);
		pb.start();
		logger.info("Update process started for " + appHome.getPath());
	}

	/**
	 * On Linux, the update needs the GNU C library; throws when `getconf GNU_LIBC_VERSION` does not
	 * report one. Own form: no file gives a minimum version, so this checks that it is there.
	 */
	public static void checkGlibc(AutoUpdateLogger logger) throws UpdateSkipException
	{
		if (!System.getProperty("os.name", "").toLowerCase().startsWith("linux"))
			return;
		String line = null;
		try
		{
			Process p = new ProcessBuilder("getconf", "GNU_LIBC_VERSION").redirectErrorStream(true).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			try
			{
				line = in.readLine();
			}
			finally
			{
				in.close();
			}
			p.waitFor();
		}
		catch (Exception e)
		{
			line = null;
		}
		if (line == null || !line.trim().toLowerCase().startsWith("glibc"))
			throw new UpdateSkipException("GNU C library (glibc) not found");
		logger.debug("C library: " + line.trim());
	}

	// ------------------------------------------------------------------ helpers

	private AutoUpdateInfo findNewer(String productName, String version)
	{
		NetworkInfo network = config.getNetworkInfo();
		String hostName = network != null ? network.getHost() : "";
		String username = config.getLoginName();
		ArrayList list = indexFile.getAutoUpdates();
		if (list == null)
			return null;
		VersionNumber current = new VersionNumber(version);
		for (int i = 0; i < list.size(); i++)
		{
			AutoUpdateInfo info = (AutoUpdateInfo)list.get(i);
			logger.debug("Get AutoUpdateInfo no. " + i + " - Product Name: " + info.getName() + " Version: " + info.getVersion(true));
			if (info.isApplicable(productName, version, hostName, username, antLogger)
				&& new VersionNumber(info.getVersion(true)).isNewerThan(current))
				return info;
		}
		return null;
	}

	private void downloadPatch(FileDownloader downloader, AutoUpdateInfo update, String toVersion) throws IOException
	{
		String[] urls = update.getMatchedPlatform().getUrls();
		File dir = new File(workDir, toVersion);
		for (int i = 0; i < urls.length; i++)
		{
			String name = urls[i].substring(urls[i].lastIndexOf('/') + 1);
			if (!downloader.download(urls[i], new File(dir, name)))
				throw new IOException("Remote file " + urls[i] + " not found");
			logger.info("The file \"" + name + "\" is downloaded.");
		}
	}

	private AntRunner setUp(AntRunner ant, String buildFileName) throws IOException, UpdateException
	{
		ant.initialize(new File(buildDir, buildFileName).getAbsolutePath(), workDir.getAbsolutePath());
		ant.setProperties(directoryProperties, true);
		ants.add(ant);
		return ant;
	}

	private void rollback(String fromVersion, String toVersion) throws VmAltConfig
	{
		try
		{
			AntRollbacker rollbackAnt = (AntRollbacker)setUp(new AntRollbacker(antLogger), "aua-core-rollback.xml");
			String sub = new VersionNumber(toVersion).isNewerThan(new VersionNumber(fromVersion)) ? "downgrade" : "upgrade";
			rollbackAnt.setSourceDir(new File(new File(workDir, fromVersion), sub));
			rollbackAnt.rollback();
			new RestoreInfo(workDir).delete();
			writeVersionFile(fromVersion);
			logger.info("Rollback completed");
		}
		catch (Exception e)
		{
			logger.error("Rollback job Failed! The AutoUpdateServer is now UnClean for update. Message: " + e.getMessage());
			throw new VmAltConfig();
		}
		startProduct(fromVersion);
	}

	private void startProduct(String version)
	{
		try
		{
			AntStarter startupAnt = (AntStarter)setUp(new AntStarter(antLogger), "aua-core-startup.xml");
			startupAnt.startup();
		}
		catch (Exception e)
		{
			logger.info("Failed to startup during installing patch (version:" + version + ")");
		}
	}

	private void writeVersionFile(String version) throws IOException
	{
		FileWriter fw = new FileWriter(new File(homeDir, "version.txt"));
		try
		{
			fw.write(version);
		}
		finally
		{
			fw.close();
		}
	}

	private int getAttempts(String version)
	{
		Properties p = loadAttempts();
		try
		{
			return Integer.parseInt(p.getProperty(version, "0"));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	private void setAttempts(String version, int count)
	{
		Properties p = loadAttempts();
		if (count <= 0)
			p.remove(version);
		else
			p.setProperty(version, String.valueOf(count));
		try
		{
			FileOutputStream out = new FileOutputStream(new File(workDir, RETRY_FILE));
			try
			{
				p.store(out, null);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			logger.warn("Unable to save install attempts: " + e.getMessage());
		}
	}

	private Properties loadAttempts()
	{
		Properties p = new Properties();
		File f = new File(workDir, RETRY_FILE);
		if (f.exists())
		{
			try
			{
				FileInputStream in = new FileInputStream(f);
				try
				{
					p.load(in);
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				logger.warn("Unable to read install attempts: " + e.getMessage());
			}
		}
		return p;
	}

	private static boolean deleteTree(File f)
	{
		File[] children = f.listFiles();
		if (children != null)
		{
			for (File c : children)
				deleteTree(c);
		}
		return f.delete() || !f.exists();
	}

	/** Hands the Ant runners' log lines to the keeper's listeners as AppEvents, by level. */
	private final class AntLogBridge extends AppenderSkeleton
	{
		@Override
		protected void append(LoggingEvent event)
		{
			String msg = event.getRenderedMessage();
			int level = event.getLevel().toInt();
			if (level >= Level.ERROR_INT)
				events.fireError(msg);
			else if (level >= Level.WARN_INT)
				events.fireWarn(msg);
			else if (level >= Level.INFO_INT)
				events.fireInfo(msg);
			else
				events.onEvent("", msg);
		}

		@Override
		public void close()
		{
		}

		@Override
		public boolean requiresLayout()
		{
			return false;
		}
	}
}
