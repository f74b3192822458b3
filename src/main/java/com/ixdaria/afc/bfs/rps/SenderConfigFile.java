/*
 * Holds one sender's settings in memory, with replicated byte offsets per file path and a set of
 * priority paths, and reads and writes them as an XML file. load decodes configFile as UTF-8 and
 * hands it to parse2, whose SAX parser feeds a ConfigXml handler bound to this object to fill the
 * fields. saveTo has ConfigXml write the fields to a ".tmp" sibling, calls FileUtil.rotateLog on
 * the target, then renames the temporary file over it. Offset keys are lower-cased on Windows and
 * macOS so paths there match regardless of case. reset clears the per-run progress state while
 * keeping the schedule and filters.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.util.FileUtil;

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
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Only the three-argument constructor sets configFile, owner and logger, which save, isActive and
 * debug logging use.
 */
class SenderConfigFile extends SenderConfig
{
	private File configFile;
	private ReplicationJob owner;
	private short type;
	Collection<String> initialPaths = new ArrayList<String>(10);
	Collection<String> pendingPaths = new ArrayList<String>(10);
	Collection<String> includes = new ArrayList<String>(10);
	Collection<String> excludes = new ArrayList<String>(10);
	Collection<String> skipList = new ArrayList<String>(10);
	public String name = "";
	private boolean enabled = false;
	private String key = "";
	private short state = 0;
	/**
	 * -1 means unset; see setTimestamp for when a new value is taken.
	 */
	private long timestamp = -1;
	private String source = "";
	
	/**
	 * Offsets by file path.
	 * K:(String)path, V:(Long)offset
	 */
	HashMap<String, Long> offsets = new HashMap<String, Long>(8192);
	/**
	 * Absolute paths in the priority list.
	 */
	private HashSet<String> priorityPaths = new HashSet<String>();

	private long lastSyncTime = 0;
	private long lastFullSyncTime = 0;
	private boolean paused = false;
	/**
	 * Both stay -1 until the matching set...Minutes call stores a millisecond value.
	 */
	private long intervalMillis = -1;
	private long retryMillis = -1;
	private String destination = "";
	private RpsEventModel logger;
	private String alias = "";
	int port = 8444;
	
	/** The size limit for the destination. */
	private long sizeLimit = 0;
	/** The size of the destination. */
	private long size = 0;
	/** The last backup time for this alias. */
	private long lastBackupTime = -1;
	/** The last check time. */
	private long lastCheckTime = -1;
	
	@Override
	public void setState(short newState)
	{
		this.state = newState;
	}

	@Override
	public short getState()
	{
		return state;
	}

	@Override
	public void setTimestamp(long timestamp)
	{
		// Write-once until cleared: with 100 stored, setTimestamp(200) keeps 100; after
		// setTimestamp(-1) or reset(), setTimestamp(200) stores 200.
		if (this.timestamp == -1 || timestamp == -1)
			this.timestamp = timestamp;
	}

	@Override
	public long getTimestamp()
	{
		return timestamp;
	}

	@Override
	public synchronized void putOffset(String file, long offset)
	{
		// getOffset and removeOffset fold the key the same way, so "C:\Log\A.txt" and
		// "c:\log\a.txt" address one entry on those systems.
		if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
			file = file.toLowerCase();
		if (DebugConfig.debug)
			logger.fireDebugEvent("[ConfigFile.addHMEntry] Adding to hm, file " + file + ", offset "
					+ offset);
		offsets.put(file, offset);
	}

	@Override
	public synchronized long getOffset(String file)
	{
		if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
			file = file.toLowerCase();
		Long offset = offsets.get(file);
		// An untracked path reads as -1, the "not tracked" value SenderConfig's offset aliases
		// pass on.
		if (offset == null)
			return -1;
		return offset;
	}

	@Override
	public synchronized void removeOffset(String file)
	{
		// The log line shows the path before any lower-casing.
		if (DebugConfig.debug)
			logger.fireDebugEvent("[ConfigFile.removeHMEntry] Adding to hm, file " + file);
		if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
			file = file.toLowerCase();
		offsets.remove(file);
	}

	@Override
	public void clearOffsets()
	{
		offsets.clear();
	}

	@Override
	public String getSource()
	{
		return source;
	}

	@Override
	public void setSource(String source)
	{
		this.source = source;
	}

	@Override
	public boolean isActive()
	{
		// Needs owner, so this works only on an instance built with the three-argument
		// constructor.
		return state == 1 &&  owner.getLogState().isLogging();
	}
	
	public SenderConfigFile()
	{
	}

	public SenderConfigFile(File configFile, ReplicationJob owner, RpsEventModel logger)
	{
		this.owner = owner;
		this.configFile = configFile;
		this.logger = logger;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}
	
	@Override
	public ReplicationJob getOwner()
	{
		return owner;
	}
	
	@Override
	public boolean equals(String pattern, String value)
	{
		return true;
	}

	@Override
	public Collection<String> getIncludes()
	{
		return includes;
	}

	@Override
	public Collection<String> getExcludes()
	{
		return excludes;
	}

	@Override
	public Collection<String> getSkipList()
	{
		return skipList;
	}

	@Override
	public void setIncludes(Collection<String> includes)
	{
		this.includes = includes;
	}

	@Override
	public void setExcludes(Collection<String> excludes)
	{
		this.excludes = excludes;
	}

	@Override
	public void setSkipList(Collection<String> skiplist)
	{
		this.skipList = skiplist;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public final String getKey()
	{
		return key;
	}
	public final void setKey(String key)
	{
		this.key = key;
	}

	@Override
	public synchronized void reset()
	{
		// Clearing timestamp to -1 lets the next setTimestamp call take effect; includes,
		// excludes, schedule, destination and the enabled flag are kept.
		timestamp = -1;
		offsets.clear();
		priorityPaths.clear();
		state = 0;
		source = "";
	}

	/**
	 * Add this file to the priority list.
	 * @param file - file to be added
	 */
	@Override
	public synchronized void addPriorityPath(File file)
	{
		// Stored as an absolute path with no case folding, so removePriorityPath and
		// hasPriorityPath only match when given that same absolute string.
		String path = file.getAbsolutePath();
		if (DebugConfig.debug)
			logger.fireDebugEvent(path + " is added to priority path");
		priorityPaths.add(path);
	}

	/**
	 * Remove the input file from the priority list.
	 * @param file - file to be removed
	 */
	@Override
	public synchronized void removePriorityPath(String file)
	{
		priorityPaths.remove(file);
	}

	/**
	 * @return all files in the priority list.
	 */
	@Override
	public synchronized Object[] getPriorityPaths()
	{
		// Returns a new array, so callers may iterate it while the set changes.
		return priorityPaths.toArray();
	}

	/**
	 * Check if the input file is in the priority list.
	 * @param file - a file that we want to find out whether it's in the priority list
	 * @return true if it's in the priority list, otherwise false
	 */
	@Override
	public boolean hasPriorityPath(String file)
	{
		return priorityPaths.contains(file);
	}

	/**
	 * Check if the priority list is empty.
	 * @return true if the priority list is empty, otherwise false.
	 */
	@Override
	public boolean isPriorityPathEmpty()
	{
		return priorityPaths.isEmpty();
	}

	@Override
	public void setLastSyncTime(long lastSyncTime)
	{
		this.lastSyncTime = lastSyncTime;
	}

	@Override
	public long getLastSyncTime()
	{
		return lastSyncTime;
	}

	@Override
	public void setLastFullSyncTime(long lastFullSyncTime)
	{
		this.lastFullSyncTime = lastFullSyncTime;
	}

	@Override
	public long getLastFullSyncTime()
	{
		return lastFullSyncTime;
	}

	@Override
	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	@Override
	public boolean isPaused()
	{
		return paused;
	}

	@Override
	public void setIntervalMinutes(int minutes)
	{
		// Multiplies in long arithmetic: 30 minutes gives 1 800 000 ms, and values above about 35
		// 791 minutes do not wrap as int arithmetic would.
		intervalMillis = minutes * 60L * 1000L;
	}

	@Override
	public long getIntervalMillis()
	{
		return intervalMillis;
	}
	
	@Override
	public void setRetryMinutes(int minutes)
	{
		retryMillis = minutes * 60L * 1000L;
	}

	@Override
	public long getRetryMillis()
	{
		return retryMillis;
	}

	@Override
	public void setDestination(String host)
	{
		this.destination = host;
	}

	@Override
	public String getDestination()
	{
		return destination;
	}

	@Override
	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	@Override
	public String getAlias()
	{
		return alias;
	}

	@Override
	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	@Override
	public void load() throws RpsException
	{
		InputStreamReader in = null;
		try
		{
			in = new InputStreamReader(new FileInputStream(configFile), "UTF-8");
			parse2(in);
		}
		catch (FileNotFoundException ex)
		{
			// A missing file surfaces as RpsException; ReplicationSystem2.loadSenderConfig answers
			// it by saving a new file.
			throw new RpsException(ex.getMessage(), ex);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RpsException(ex.getMessage(), ex);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ex)
				{
					// An exception thrown here replaces any exception already leaving the try
					// block.
					throw new RpsException(ex.getMessage(), ex);
				}
			}
		}
	}

	public void parse2(Reader in)
			throws RpsException
	{
		try
		{
			InputSource is = new InputSource(in);
			// The handler is bound to this object and fills its fields while the parser reads.
			ConfigXml configContent = new ConfigXml(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Turning off external general and parameter entities keeps the parser from loading
			// outside files that the document refers to.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(is, configContent);
		}
		catch (ParserConfigurationException pex1)
		{
			throw new RpsException(pex1.getMessage(), pex1);
		}
		catch (SAXException pex2)
		{
			throw new RpsException(pex2.getMessage(), pex2);
		}
		catch (IOException pex)
		{
			throw new RpsException(pex.getMessage(), pex);
		}
	}

	@Override
	public void save()
	{
		saveTo(configFile);
	}

	@Override
	public void saveTo(File saveFile)
	{
		try
		{
			// Parent directories are created only when the target does not exist yet.
			if (!saveFile.exists())
			{
				File parent = saveFile.getParentFile();
				if (parent != null)
					parent.mkdirs();
			}
			// Writing to a sibling ".tmp" file first leaves the existing file as it was until the
			// rename below.
			File tmp = new File(saveFile.getPath() + ".tmp");
			FileOutputStream out = new FileOutputStream(tmp.getPath(), false);
			Writer writer = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
			try
			{
				ConfigXml configContent = new ConfigXml(this);
				configContent.write(writer);
			}
			finally
			{
				// Closing flushes the buffered writer, so the temporary file is complete before
				// rotation and rename.
				writer.close();
			}
			// Rotation runs only after the new content has been fully written, and before the old
			// file is replaced.
			FileUtil.rotateLog(saveFile, 10);
			// renameTo reports failure by returning false, which becomes an IOException here.
			if (!tmp.renameTo(saveFile))
				throw new IOException("Cannot rename " + tmp.getPath() + " to " + saveFile.getPath());
		}
		catch (IOException ex)
		{
			// Callers of save() receive this RpsException although neither save nor saveTo
			// declares it.
			throw sneakyThrow(new RpsException(ex.getMessage(), ex));
		}
	}

	@Override
	public void setType(short type)
	{
		this.type = type;
	}
	
	@Override
	public short getType()
	{
		return type;
	}
	
	@Override
	public SenderConfig copy()
	{
		// Copies the protocol options, key, enabled flag and traffic limits only; name, type,
		// filters, destination, alias, port, offsets, priority paths and state start at their
		// defaults, and the copy has no file, owner or logger.
		SenderConfigFile sender = new SenderConfigFile();
		sender.setSourceName(getSourceName());
		sender.setKey(getKey());
		sender.setSourceType(getSourceType());
		sender.setOptionFlags(getOptionFlags());
		sender.setEnabled(isEnabled());
		sender.setCompressionType(getCompressionType());
		sender.setEncryptionType(getEncryptionType());
		sender.setEncryptionMode(getEncryptionMode());
		sender.setBlockSize(getBlockSize());
		sender.setBufferSize(getBufferSize());
		sender.setConnectTimeout(getConnectTimeout());
		sender.setReadTimeout(getReadTimeout());
		sender.setRetryCount(getRetryCount());
		sender.setBufferSize(getBufferSize());
		sender.setRetryInterval(getRetryInterval());
		sender.setProxyHost(getProxyHost());
		sender.setProxyPort(getProxyPort());
		sender.setProxyType(getProxyType());
		IXProtocol.Option.TrafficLimit limit = getTrafficLimit();
		IXProtocol.Option.TrafficLimit limit2 = new IXProtocol.Option.TrafficLimit();
		// Each limit is rebuilt so the copy's list holds its own TrafficLimit objects rather than
		// the original's.
		for(com.ixdaria.afc.net.TrafficLimit trafficLimit : limit.getAll())
		{
			limit2.add(new com.ixdaria.afc.net.TrafficLimit(trafficLimit.getInOut(), trafficLimit.getStartDayOfWeek(), trafficLimit.getStartHour(), trafficLimit.getStartMinute(), trafficLimit.getEndDayOfWeek(), trafficLimit.getEndHour(), trafficLimit.getEndMinute(), trafficLimit.getMaxTransfer()));
		}
		sender.setTrafficLimit(limit2);
		sender.setKeepAliveInterval(getKeepAliveInterval());
		sender.setLocalAddress(getLocalAddress());
		return sender;
	}

	@Override
	public void setSizeLimit(long sizeLimit)
	{
		this.sizeLimit = sizeLimit;
	}

	@Override
	public long getSizeLimit()
	{
		return sizeLimit;
	}

	@Override
	public void setSize(long size)
	{
		this.size = size;		
	}

	@Override
	public long getSize()
	{
		return size;
	}

	@Override
	public void setLastBackupTime(long timestamp)
	{
		lastBackupTime = timestamp;
	}

	@Override
	public long getLastBackupTime()
	{
		return lastBackupTime;
	}

	@Override
	public void setLastCheckTime(long timestamp)
	{
		lastCheckTime = timestamp;
	}

	@Override
	public long getLastCheckTime()
	{
		return lastCheckTime;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
