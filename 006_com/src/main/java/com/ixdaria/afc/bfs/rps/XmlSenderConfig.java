/*
 * Holds one sender's replication settings and per-file progress, kept in an XML file. load() reads
 * the file as UTF-8 and parse2() runs a SAX parse whose SenderConfigHandler fills this object;
 * saveTo() has the same handler write to a temporary file that then replaces the target. Offsets
 * and priority paths are guarded by synchronized methods, and copy() builds a detached duplicate
 * of the protocol options.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.Platform;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class XmlSenderConfig extends SenderConfig
{
	/**
	 * Used by isReady to ask whether the server is shut down; null in instances made by the
	 * no-argument constructor, such as copies.
	 */
	private ReplicationSystem replicationSystem;
	private File              configFile; // java.io.File object
	/**
	 * Set through setStatus and compared by ReplicationSystem.isStale with the server config's
	 * status.
	 */
	private short             status;

	Collection pendingEntries = new ArrayList(10);
	Collection excludedEntries = new ArrayList(10);
	Collection skippedEntries = new ArrayList(10);
	Collection failedEntries = new ArrayList(10);
	Collection retryEntries = new ArrayList(10);

	public String path   = "";
	private boolean enabled = false;
	private String  key      = "";

	/**
	 * isReady accepts only mode 1; clearEntries resets it to 0.
	 */
	private short   mode   = 0;
	private long    timestamp  = -1;
	private String  rootPath = "";
	private HashMap offsets  = new HashMap(8192); // file path to offset
	private HashSet priorityPaths = new HashSet();
	private long    fileSizeLimit = 0;
	private long    bandwidth = 0;
	private boolean verbose = false;
	/**
	 * Both stay -1 until setPollMinutes or setTimeoutMinutes converts a minute count to
	 * milliseconds.
	 */
	private long    pollMillis     = -1;
	private long    timeoutMillis  = -1;
	private String  dataDir        = "";
	private RpsEventSource logger;
	private String      host     = "";
	/**
	 * Returned by getPort until setPort changes it.
	 */
	int    port     = 8444;
	private long    startTime = 0;
	private long    endTime   = 0;
	private long    lastUpdate = -1;
	private long    nextRun   = -1;

	public void setMode(short mode) { this.mode = mode;             } // setMode
	public short getMode()          { return mode;                  } // getMode
	public long getTimestamp()      { return timestamp;             } // getTimestamp

	/**
	 * On Windows and macOS the key is lowercased first, so C:\Data\A.txt and c:\data\a.txt share
	 * one entry; a later put for the same path replaces the earlier offset.
	 */
	public synchronized void putEntryOffset(String filePath, long offset)
	{
		if (Platform.IS_WINDOWS || Platform.IS_MAC)
			filePath = filePath.toLowerCase();
		if (RpsConfig.debug)
			logger.fireLog("[ConfigFile.addHMEntry] Adding to hm, file " + filePath + ", offset " + offset);
		offsets.put(filePath, new Long(offset));
	} // putEntryOffset

	/**
	 * Folds case like putEntryOffset and returns -1 when no offset is stored for the path.
	 */
	public synchronized long getEntryOffset(String filePath)
	{
		if (Platform.IS_WINDOWS || Platform.IS_MAC)
			filePath = filePath.toLowerCase();
		Long o = (Long)offsets.get(filePath);
		if (o == null)
			return -1;
		return o.longValue();
	} // getEntryOffset

	/**
	 * Folds case before removing so it matches keys stored by putEntryOffset; an absent path
	 * changes nothing.
	 */
	public synchronized void removeEntry(String filePath)
	{
		if (RpsConfig.debug)
			logger.fireLog("[ConfigFile.removeHMEntry] Adding to hm, file " + filePath);
		if (Platform.IS_WINDOWS || Platform.IS_MAC)
			filePath = filePath.toLowerCase();
		offsets.remove(filePath);
	} // removeEntry

	public String getRootPath() { return rootPath; }
	/**
	 * True only when mode is 1 and the server reports it is shut down; any other mode, or a
	 * running server, gives false.
	 */
	public boolean isReady()
	{
		if ((mode != 1) || !replicationSystem.getServer().isShutdown())
			return false;
		return true;
	} // isReady

	public XmlSenderConfig() {} // constructor

	public XmlSenderConfig(File configFile, ReplicationSystem replicationSystem, RpsEventSource logger)
	{
		this.replicationSystem = replicationSystem;
		this.configFile = configFile;
		this.logger = logger;
	} // constructor

	public String getPath()
	{
		return path;
	} // getPath
	public void setPath(String path)
	{
		this.path = path;
	} // setPath
	public boolean isEnabled()
	{
		return enabled;
	} // isEnabled
	@Override
	public boolean equals(String address, String port)
	{
		return true;
	} // equals
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	} // setEnabled
	public final String getKey()        { return key; }
	public final void   setKey(String key) { this.key = key; }

	/**
	 * Resets only replication progress; host, port, enabled flag, key and protocol options keep
	 * their values.
	 */
	public synchronized void clearEntries()
	{
		timestamp = -1;
		this.offsets.clear();
		this.priorityPaths.clear();
		mode = 0;
		rootPath = "";
	} // clearEntries

	/**
	 * Stores the absolute path, while isPriorityPath does an exact string lookup with no case
	 * folding, so callers must pass the same absolute form and case.
	 */
	public synchronized void addPriorityPath(File file)
	{
		String filePath = file.getAbsolutePath();
		if (RpsConfig.debug)
			logger.fireLog(filePath + " is added to priority path");
		this.priorityPaths.add(filePath);
	} // addPriorityPath

	public synchronized void removePriorityPath(String filePath)
	{
		this.priorityPaths.remove(filePath);
	} // removePriorityPath

	public synchronized boolean isPriorityPath(String path)
	{
		return this.priorityPaths.contains(path);
	} // isPriorityPath

	public void setFileSizeLimit(long fileSizeLimit)
	{
		this.fileSizeLimit = fileSizeLimit;
	} // setFileSizeLimit

	public long getFileSizeLimit()
	{
		return fileSizeLimit;
	} // getFileSizeLimit

	public void setBandwidth(long bandwidth)
	{
		this.bandwidth = bandwidth;
	} // setBandwidth

	public long getBandwidth()
	{
		return bandwidth;
	} // getBandwidth

	public void setVerbose(boolean verbose)
	{
		this.verbose = verbose;
	} // setVerbose

	/**
	 * Casting to long first keeps large values exact: 5 gives 300000 ms, and 40000 gives
	 * 2400000000 ms, past the int range.
	 */
	public void setPollMinutes(int pollMinutes)
	{
		pollMillis = (long)pollMinutes * 60L * 1000L;
	} // setPollMinutes

	public void setTimeoutMinutes(int timeoutMinutes)
	{
		timeoutMillis = (long)timeoutMinutes * 60L * 1000L;
	} // setTimeoutMinutes

	public String getDataDir()
	{
		return dataDir;
	} // getDataDir

	public void setHost(String host)
	{
		this.host = host;
	} // setHost

	public String getHost()
	{
		return host;
	} // getHost

	public int getPort()
	{
		return port;
	} // getPort

	public void setPort(int port)
	{
		this.port = port;
	} // setPort

	/**
	 * A missing file or unsupported encoding is wrapped in RpsException; parse errors come from
	 * parse2 already wrapped. Errors on close are ignored.
	 */
	public void load() throws RpsException
	{
		try
		{
			FileInputStream in = new FileInputStream(configFile);
			try
			{
				parse2(new InputStreamReader(in, "UTF-8"));
			}
			finally
			{
				try { in.close(); } catch (IOException e) {}
			}
		}
		catch (FileNotFoundException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
	} // load

	/**
	 * The handler writes straight into this object, so fields set before a parse error stay set.
	 * External general and parameter entities are turned off, so entity references are not fetched
	 * from outside the document. Configuration, SAX and I/O errors are rethrown as RpsException.
	 */
	public void parse2(Reader xml) throws RpsException
	{
		try
		{
			InputSource input = new InputSource(xml);
			SenderConfigHandler handler = new SenderConfigHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(input, handler);
		}
		catch (ParserConfigurationException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
		catch (SAXException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
	} // parse2

	public void save()
	{
		saveTo(configFile);
	} // save

	/**
	 * Creates missing parent directories, writes the XML to file.tmp, calls
	 * PlatformFileUtil.rotateFiles(file, 10), then renames the temp file onto the target. An I/O
	 * failure leaves as an RpsException through sneakyThrow, though this method declares none.
	 */
	public void saveTo(File file)
	{
		try
		{
			if (!file.exists())
			{
				File parentDir = file.getParentFile();
				if (parentDir != null)
					parentDir.mkdirs();
			}
			File tmp = new File(file.getPath() + ".tmp");
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp.getPath(), false), "UTF8"));
			try
			{
				SenderConfigHandler handler = new SenderConfigHandler(this);
				handler.write(writer);
			}
			finally
			{
				// Closing before the rename flushes all buffered XML into the temp file.
				writer.close();
			}

			PlatformFileUtil.rotateFiles(file, 10);
			// A failed rename is reported as an IOException.
			if (!tmp.renameTo(file))
				throw new IOException("Cannot rename " + tmp.getPath() + " to " + file.getPath());
		}
		catch (IOException e)
		{
			throw sneakyThrow(new RpsException(e.getMessage(), e));
		}
	} // saveTo

	// rethrows the checked RpsException without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	} // sneakyThrow

	public void setStatus(short status)
	{
		this.status = status;
	} // setStatus

	public short getStatus()
	{
		return status;
	} // getStatus

	/**
	 * The copy comes from the no-argument constructor, so it has no config file, replication
	 * system or logger, and carries only the protocol options, key and enabled flag, not host,
	 * port, path, offsets or priority paths.
	 */
	public SenderConfig copy()
	{
		XmlSenderConfig sc = new XmlSenderConfig();
		sc.setSourceName(getSourceName());
		sc.setKey(this.getKey());
		sc.setSourceType(getSourceType());
		sc.setOptionFlags(getOptionFlags());
		sc.setEnabled(isEnabled());
		sc.setCompressionType(getCompressionType());
		sc.setEncryptionType(getEncryptionType());
		sc.setEncryptionMode(getEncryptionMode());
		sc.setBlockSize(getBlockSize());
		sc.setBufferSize(getBufferSize());
		sc.setConnectTimeout(getConnectTimeout());
		sc.setReadTimeout(getReadTimeout());
		sc.setRetryCount(getRetryCount());
		sc.setBufferSize(getBufferSize());
		sc.setRetryInterval(getRetryInterval());
		sc.setProxyHost(getProxyHost());
		sc.setProxyPort(getProxyPort());
		sc.setProxyType(getProxyType());

        com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit trafficLimits = getTrafficLimit();
        // Each rule is rebuilt as a new TrafficLimit, so changing the copy's limits leaves this
        // object's own limits untouched.
        com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit newTrafficLimits = new com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit();
        for (Iterator i = trafficLimits.getAll().iterator(); i.hasNext();)
        {
            com.ixdaria.afc.net.TrafficLimit tl = (com.ixdaria.afc.net.TrafficLimit)i.next();

            // Every field of the built rule is copied (direction, weekly window, maximum transfer).
            newTrafficLimits.add(new com.ixdaria.afc.net.TrafficLimit(tl.getInOut(),
                                                                    tl.getStartDayOfWeek(),
                                                                    tl.getStartHour(),
                                                                    tl.getStartMinute(),
                                                                    tl.getEndDayOfWeek(),
                                                                    tl.getEndHour(),
                                                                    tl.getEndMinute(),
                                                                    tl.getMaxTransfer()));
        }//for


        sc.setTrafficLimit(newTrafficLimits);

		sc.setKeepAliveInterval(getKeepAliveInterval());
		sc.setLocalAddress(getLocalAddress());
		return sc;
	} // copy

} // XmlSenderConfig
