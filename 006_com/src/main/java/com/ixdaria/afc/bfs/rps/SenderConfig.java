/*
 * Abstract sender settings built on the protocol options: source path and mode, per-file offsets,
 * priority paths, poll and timeout values, host and port, with load, save and copy.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.IXProtocol;

import java.io.File;

public abstract class SenderConfig extends IXProtocol.Option
{
	public abstract void setPath(String subPath);
	public abstract String getPath();
	public abstract short getMode();
	public abstract long getTimestamp();
	public abstract void clearEntries();
	public abstract void putEntryOffset(String filePath, long offset);
	public abstract long getEntryOffset(String filePath);
	public abstract void removeEntry(String filePath);
	public abstract short getStatus();
	public abstract boolean isEnabled();
	public abstract void load() throws RpsException;
	public abstract void save();
	/**
	 * The default ignores the file argument and calls save(); XmlSenderConfig overrides it to
	 * write to the given file.
	 */
	public void saveTo(File configFile)
	{ save(); }
	public abstract String getRootPath();
	public abstract boolean isReady();

	public abstract void addPriorityPath(File file);
	public abstract void removePriorityPath(String filePath);
	public abstract boolean isPriorityPath(String filePath);

	public abstract void setVerbose(boolean verbose);
	public abstract void setPollMinutes(int pollMinutes);
	public abstract void setTimeoutMinutes(int timeout);

	public abstract String getDataDir();
	public abstract void setHost(String host);
	public abstract String getHost();
	public abstract int getPort();
	public abstract SenderConfig copy();
} // SenderConfig
