package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.IXProtocol;

import java.io.File;
import java.util.Collection;

/**
 * Settings of one replication sender. getOwner leads back to the job that created it.
 */
public abstract class SenderConfig extends IXProtocol.Option
{
	// The licence request's admin flag (DailyLicenseCheckJob): licence, fails closed - not reported as admin.
	public boolean isAdmin() { return false; }


	public abstract void setName(String name);

	public abstract String getName();

	public abstract void setState(short newState);

	public abstract short getState();

	public abstract void setTimestamp(long timestamp);

	public abstract long getTimestamp();

	public abstract void reset();

	public abstract void putOffset(String file, long offset);

	public abstract long getOffset(String file);

	public abstract void removeOffset(String file);

	// The callers' other names of getOffset/putOffset: the replicated length of a log file that is
	// still being written (a negative one: not tracked).
	public long getUsage(String file) { return getOffset(file); }
	public long getTrackedLength(String file) { return getOffset(file); }
	public long getFileOffset(String file) { return getOffset(file); }
	public long getLogFileSize(String file) { return getOffset(file); }
	public void setUsage(String file, long offset) { putOffset(file, offset); }
	public void track(String file, long offset) { putOffset(file, offset); }
	public void addFile(String file, long offset) { putOffset(file, offset); }
	public void addLogFile(String file, long offset) { putOffset(file, offset); }

	public abstract void clearOffsets();

	public abstract ReplicationJob getOwner();
	
	public abstract short getType();

	public abstract void setType(short type);
	
	public abstract void setEnabled(boolean enabled);

	public abstract boolean isEnabled();

	/**
	 * Read or parse failures surface as RpsException. ReplicationSystem2 catches them and saves
	 * the configuration instead.
	 */
	public abstract void load() throws RpsException;
	
	public abstract void save();

	/**
	 * By default the argument is ignored and the data goes wherever save() writes. A subclass that
	 * writes to the given file must override this.
	 */
	public void saveTo(File file)
	{
		save();
	}

	/** InitFile2's name of saveTo. */
	public void writeTo(File file) { saveTo(file); }

	public abstract Collection<String> getIncludes();

	public abstract Collection<String> getExcludes();

	public abstract Collection<String> getSkipList();

	public abstract void setIncludes(Collection<String> includes);

	public abstract void setExcludes(Collection<String> excludes);

	public abstract void setSkipList(Collection<String> skiplist);

	public abstract String getSource();

	public abstract void setSource(String source);

	public abstract boolean isActive();

	/**
	 * Add this file to the priority list.
	 * @param file - file to be added
	 */
	public abstract void addPriorityPath(File file);

	/**
	 * Remove the input file from the priority list.
	 * @param file - file to be removed
	 */
	public abstract void removePriorityPath(String file);

	/**
	 * @return all files in the priority list.
	 */
	public abstract Object[] getPriorityPaths();

	/**
	 * Check if the input file is in the priority list.
	 * @param file - a file that we want to find out whether it's in the priority list
	 * @return true if it's in the priority list, otherwise false
	 */
	public abstract boolean hasPriorityPath(String file);

	/**
	 * Check if the priority list is empty.
	 * @return true if the priority list is empty, otherwise false.
	 */
	public abstract boolean isPriorityPathEmpty();

	public abstract void setLastSyncTime(long lastSyncTime);

	public abstract long getLastSyncTime();

	public abstract void setLastFullSyncTime(long lastFullSyncTime);

	public abstract long getLastFullSyncTime();

	public abstract void setPaused(boolean paused);

	public abstract boolean isPaused();

	/**
	 * The interval is set in minutes but read back in milliseconds through getIntervalMillis.
	 */
	public abstract void setIntervalMinutes(int interval);

	public abstract long getIntervalMillis();
	
	/**
	 * The retry delay is set in minutes but read back in milliseconds through getRetryMillis.
	 */
	public abstract void setRetryMinutes(int retry);

	public abstract long getRetryMillis();

	public abstract void setDestination(String host);

	public abstract String getDestination();

	public abstract void setAlias(String alias);

	public abstract String getAlias();

	public abstract int getPort();
	
	public abstract SenderConfig copy();
	
	public abstract void setSizeLimit(long sizeLimit);
	
	public abstract long getSizeLimit();
	
	public abstract void setSize(long size);
	
	public abstract long getSize();
	
	public abstract void setLastBackupTime(long timestamp);

	public abstract long getLastBackupTime();
	
	public abstract void setLastCheckTime(long timestamp);

	public abstract long getLastCheckTime();

	// The settings getters the 010 SendHandler calls (its 010 ReplicationSettings names), on the
	// IXProtocol.Option values this sender already carries. The handshake codes pin the login
	// pair: the receiver (006 afc.net.rps.RequestHandler) reads option 16 as the user name, 17 as
	// the password, 13 as the sender version, 14 as the sender host and 15 as the short sequence
	// this class keeps as its type.
	public String getProxyUser() { return getProxyUsername(); }
	public boolean isSecure() { return isSsl(); }
	public long getSocketTimeout() { return getReadTimeout(); }
	public boolean isCompressionEnabled() { return getCompressionType() != 0; }
	public String getUserId() { return getLoginName(); }
	public String getBackupSetId() { return getPassword(); }
	public String getClientInfo() { return com.ixdaria.afc.ProductVersion.VERSION; }
	public short getConnectionMode() { return getType(); }

	public String getSenderHost()
	{
		if (getLocalAddress() != null && getLocalAddress().length() > 0)
			return getLocalAddress();
		try
		{
			return java.net.InetAddress.getLocalHost().getHostName();
		}
		catch (java.net.UnknownHostException e)
		{
			return "";
		}
	}

	/** Records the path now being replicated (the destination the replication tasks also set). */
	public void makeDirs(String path) { setDestination(path); }

	// Daily transfer totals of this sender (SendHandler.updateTransferStats); -1: no transfer yet.
	private long transferCount = 0;
	private long transferSize = 0;
	private long lastTransferTime = -1;
	private long statsResetTime = -1;

	public long getTransferCount() { return transferCount; }
	public void setTransferCount(long count) { this.transferCount = count; }
	public long getTransferSize() { return transferSize; }
	public void setTransferSize(long size) { this.transferSize = size; }
	public long getLastTransferTime() { return lastTransferTime; }
	public void setLastTransferTime(long time) { this.lastTransferTime = time; }
	public long getStatsResetTime() { return statsResetTime; }
	public void setStatsResetTime(long time) { this.statsResetTime = time; }
	public String getStatsLabel() { return getName(); }

	// The file this sender is sending now (SendHandler sets it from the file's start to its end);
	// null between files. Jobs that rewrite a file wait while it is the one being sent.
	private volatile String currentFilePath = null;

	public String getCurrentFilePath() { return currentFilePath; }
	public void setCurrentFilePath(String path) { this.currentFilePath = path; }

	/** The path the replication session is on now (RemoveMigratedV6DataJob tests its prefix): the file being sent. */
	public String getSessionId() { return currentFilePath; }

	// Set when the settings were changed in memory, before they are saved (the JSON UpdateReplicationConfig).
	private boolean modified = false;

	public void setModified(boolean modified) { this.modified = modified; }

}
