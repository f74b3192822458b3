package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Written for this build (in no file): the files and settings of the mobile backup server, laid out
 * under the folder given to the constructor (parent):
 * <ul>
 * <li>parent/tomcat: the server home (its lib holds the jars; CommandBase.extendTCClassPath lays out
 * mbs/tomcat the same way); parent/mbs: the key store and conf/server.xml (KeyStoreManager);</li>
 * <li>parent/ipc/mbs: the status, stop and channel files shared with MessageChannel;</li>
 * <li>parent/conf/mbs.properties (getConfigFile): disabled, portScan, retryInterval and lockTimeout
 * (seconds), and the port ranges (port.TYPE=min-max, TYPE as PortSelector's).</li>
 * </ul>
 */
public class ChannelFiles
{
	private final File parentDir;
	private final Map<Integer, PortRange> portConfig;
	private final Logger2 logger;
	private final Properties settings;

	public ChannelFiles(String parent, Map<Integer, PortRange> portConfig, Logger2 logger)
	{
		this.parentDir = new File(parent);
		this.logger = logger;
		this.settings = readSettings(getConfigFile(parentDir), logger);
		this.portConfig = (portConfig != null) ? portConfig : readPortRanges(settings);
	}

	/** Port ranges read from the settings file at the given path (ListenerDispatcher.loadConfig). */
	public ChannelFiles(String parent, String portConfigPath, Logger2 logger)
	{
		this(parent, readPortRanges(readSettings(new File(portConfigPath), logger)), logger);
	}

	// Static helpers ///////////////////////////////////////////////////////////////////////////

	/** The settings file of a mobile server folder. */
	public static File getConfigFile(File parentDir)
	{
		return new File(new File(parentDir, "conf"), "mbs.properties");
	}

	/** The mobile server settings file in the product's data folder. */
	public static String getCommandInfoPath(ProductInfo product)
	{
		return getConfigFile(new File(product.getDataDir())).getAbsolutePath();
	}

	/**
	 * Picks the ports the server starts on (the selector scans or not, as the caller built it) and
	 * stores them in conf/server.xml of parentDir/mbs, the file the server is started with and
	 * getServerSettings reads back.
	 */
	public static void generateConfigFiles(File parentDir, PortSelector ps, Logger2 logger) throws Exception
	{
		KeyStoreManager server = new KeyStoreManager(new File(parentDir, "mbs"), logger);
		int port = Integer.parseInt(server.getPort());
		int available = ps.findAvailablePort(PortSelector.PORT_TYPE_TCP, port, logger);
		if (available != port)
		{
			server.setPort(String.valueOf(available));
		}
		int shutdownPort = Integer.parseInt(server.getServerPort());
		int shutdownAvailable = ps.findAvailablePort(PortSelector.PORT_TYPE_SHUTDOWN, shutdownPort, logger);
		if (shutdownAvailable != shutdownPort)
		{
			server.setServerPort(String.valueOf(shutdownAvailable));
		}
		ps.log("Server ports: " + available + " (shutdown " + shutdownAvailable + ")", logger);
	}

	private static Properties readSettings(File file, Logger2 logger)
	{
		Properties p = new Properties();
		if (!FileUtil.exists(file))
		{
			return p;
		}
		try (InputStream in = new FileInputStream(file))
		{
			p.load(in);
		}
		catch (IOException e)
		{
			if (logger != null) logger.warn("Cannot read \"" + file.getAbsolutePath() + "\", defaults used. Reason=" + e.getMessage());
		}
		return p;
	}

	private static Map<Integer, PortRange> readPortRanges(Properties p)
	{
		Map<Integer, PortRange> ranges = new HashMap<Integer, PortRange>();
		for (String key : p.stringPropertyNames())
		{
			if (!key.startsWith("port."))
			{
				continue;
			}
			String[] bounds = p.getProperty(key).trim().split("-");
			int min = Integer.parseInt(bounds[0].trim());
			int max = (bounds.length > 1) ? Integer.parseInt(bounds[1].trim()) : min;
			ranges.put(Integer.valueOf(key.substring("port.".length()).trim()), new PortRange(min, max));
		}
		return ranges;
	}

	// Members ////////////////////////////////////////////////////////////////////////////////////

	public File getHomeDir()
	{
		return new File(parentDir, "tomcat");
	}

	public Map<Integer, PortRange> getPortConfig()
	{
		return portConfig;
	}

	private File getIpcDir()
	{
		return new File(new File(parentDir, "ipc"), "mbs");
	}

	public File getStatusFile()
	{
		File f = new File(getIpcDir(), "status");
		FileUtil.ensureParentDirExistence(f);
		return f;
	}

	public File getStopFile()
	{
		File f = new File(getIpcDir(), "stop");
		FileUtil.ensureParentDirExistence(f);
		return f;
	}

	public File getChannelFile()
	{
		File f = new File(getIpcDir(), "channel");
		FileUtil.ensureParentDirExistence(f);
		return f;
	}

	/** On unless portScan=false is set. */
	public boolean isPortScanEnabled()
	{
		return !"false".equalsIgnoreCase(settings.getProperty("portScan", "true").trim());
	}

	/** Seconds between status-file lock attempts (default 2). */
	public long getRetryInterval()
	{
		return Long.parseLong(settings.getProperty("retryInterval", "2").trim());
	}

	/** Seconds to keep trying for the status-file lock (default 10). */
	public long getLockTimeout()
	{
		return Long.parseLong(settings.getProperty("lockTimeout", "10").trim());
	}

	/** The server's conf/server.xml in parent/mbs: its connector port and key store. */
	public ServerSettings2 getServerSettings()
	{
		return new KeyStoreManager(new File(parentDir, "mbs"), logger);
	}

	/** The server runs unless disabled=true is set. */
	public boolean isDisabled()
	{
		return "true".equalsIgnoreCase(settings.getProperty("disabled", "false").trim());
	}
}
