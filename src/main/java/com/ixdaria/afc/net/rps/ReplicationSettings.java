package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.net.IXProtocol.Option;
import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Settings of an RPS replication.
 */
public abstract class ReplicationSettings extends Option 
	{
	public abstract Collection<MailAddress> getRecipients();

	public abstract String getName();
	public abstract void setName(String name);

	public abstract void setPriority(short nPriority);
	public abstract short getPriority();

	public abstract void setRetryCount(int iRetries);
	public abstract int getRetryCount();

	public abstract void setTimeout(int iTimeout);
	public abstract int getTimeout();

	public abstract void setEnabled(boolean bEnabling);
	public abstract boolean isEnabled();

	public abstract void setMaxCount(int iMaxLimit);
	public abstract int getMaxCount();

	public abstract void setState(int iState);
	public abstract int getState();

	/**
	 * Determines whether or not this replication is currently active;
	 * inactive replications get no receiver.
	 */
	public abstract void setActive(boolean bValue);
	public abstract boolean isActive();

	public abstract void start() throws RedoException;

	/**
	 * Separate from the host returned by getHost, which ReceiveHandler uses for binding the
	 * listening socket.
	 */
	public abstract String getServerHost();
	
	public abstract void setServerHost(String host);
	
	public abstract void setHomeMappings(List<ReplicationSystem$HomeMappingBean> mappings);
	public abstract List<ReplicationSystem$HomeMappingBean> getHomeMappings();
	
	public abstract void setAddress(String address);
	public abstract String getAddress();
	
	public abstract void setOwner(String owner);
	public abstract String getOwner();
	
	public abstract void setDescription(String desc);
	public abstract String getDescription();
	
	public abstract void setThreadCount(int count);
	/**
	 * ReceiveHandler uses this value as the connection manager's port and in that thread's name,
	 * not as a count of threads.
	 */
	public abstract int getThreadCount();
	
	public abstract void setReceiveMappings(List<ReplicationSystem$HomeMappingBean> mappings);
	public abstract List<ReplicationSystem$HomeMappingBean> getReceiveMappings();
	
	public abstract void setMode(short mode);
	public abstract short getMode();
	
	public abstract void setLabel(String label);
	public abstract String getLabel();
	
	public abstract void setBytesLimit(long bytes);
	public abstract long getBytesLimit();
	
	public abstract void setSpeedLimit(long speed);
	public abstract long getSpeedLimit();
	
	public abstract void setTempDir(String dir);
	public abstract String getTempDir();
	
	public abstract void setLogDir(String dir);
	public abstract String getLogDir();
	
	public abstract void setQuota(long quota);
	public abstract long getQuota();
	
	public abstract void setStartTime(long time);
	public abstract long getStartTime();
	
	public abstract void setEndTime(long time);
	public abstract long getEndTime();
	
	public abstract void setLastAccess(long time);
	public abstract long getLastAccess();
	
	public abstract void setCreated(long time);
	public abstract long getCreated();
	
	/**
	 * ReceiverPool.addReceiver sets this to the current time in milliseconds each time it starts a
	 * receiver.
	 */
	public abstract void setUpdated(long time);
	public abstract long getUpdated();
	
	public abstract void setOffsets(HashMap<String, Long> offsets);
	public abstract HashMap<String, Long> getOffsets();
	
	public abstract String getChecksum();
	public abstract void setChecksum(String checksum);
	
	public abstract String getSourceName();
	public abstract void setSourceName(String source);

	public abstract String getTargetName();
	public abstract void setTargetName(String target);
	
	
	/*
	 * The receiver settings under the names the receivers file (ReceiverXmlHandler), ReceiverConfig,
	 * the receive handler and the replication server's console use. Where the connection option
	 * already holds the value (listen host, port and backlog, SSL and its key store, log-on and
	 * proxy credentials, traffic limits) the name reads and writes that field; the others are
	 * plain fields.
	 */

	/** The log-on name a sender replicates with ("replication-username"). */
	public String getReplicationUsername() { return getLoginName(); }
	public void setReplicationUsername(String username) { setLoginName(username); }

	public String getReplicationPassword() { return getPassword(); }
	public void setReplicationPassword(String password) { setPassword(password); }

	/** A sender's credentials are accepted (Option.equals(user, password)). */
	public boolean matchesCredentials(String username, String password) { return equals(username, password); }

	public boolean isUseSsl() { return isSsl(); }
	public void setUseSsl(boolean useSsl) { setSsl(useSsl); }

	/** The host the receiver listens on ("listen-host"; the binding host of ReceiveHandler). */
	public String getAlias() { return getHost(); }
	public void setAlias(String host) { setHost(host); }
	public String getListenHost() { return getHost(); }
	public void setListenHost(String host) { setHost(host); }

	public int getListenPort() { return getPort(); }
	public void setListenPort(int port) { setPort(port); }

	public int getMaxBackLog() { return getBacklog(); }
	public void setMaxBackLog(int backlog) { setBacklog(backlog); }

	public String getSslKeystorePath() { return getKeyStorePath(); }
	public void setSslKeystorePath(String path) { setKeyStorePath(path); }

	public String getSslKeystorePassphrase() { return getKeyStorePassword(); }
	public void setSslKeystorePassphrase(String passphrase) { setKeyStorePassword(passphrase); }

	public String getProxyUser() { return getProxyUsername(); }
	public void setProxyUser(String user) { setProxyUsername(user); }

	public void setTrafficLimits(TrafficLimit limits) { setTrafficLimit(limits); }

	/** The receiver's home directory ("home", the name of the replication). */
	public String getHomeDir() { return getName(); }
	public void setHomeDir(String dir) { setName(dir); }

	/** Replication on or off for the receiver: its active flag ("enable"). */
	public boolean isReplicationEnabled() { return isActive(); }
	public void setReplicationEnabled(boolean enabled) { setActive(enabled); }

	/** The name in the receive handler's thread names: the alias, else the home. */
	public String getDisplayName()
	{
		String alias = getServerHost();
		return alias == null || "".equals(alias) ? getName() : alias;
	}

	/**
	 * Whether the listening socket is made by IXProtocol.createServerSocket (an SSL socket from
	 * the key store), rather than a plain ServerSocket.
	 */
	public boolean useProtocolServerSocket() { return isSsl(); }

	private byte connectMode;
	private boolean compressStream;
	private int windowSize;
	private boolean activeMode;
	/** Receive timeout; the receivers file replaces a stored 30000 ms with 360000 ms. */
	private long timeoutMs = 360000L;
	private byte[] keyStoreData;
	private String lastFileName = "";

	public byte getConnectMode() { return connectMode; }
	public void setConnectMode(byte mode) { this.connectMode = mode; }

	public boolean isCompressStream() { return compressStream; }
	public void setCompressStream(boolean compress) { this.compressStream = compress; }

	public int getWindowSize() { return windowSize; }
	public void setWindowSize(int size) { this.windowSize = size; }

	public boolean isActiveMode() { return activeMode; }
	public void setActiveMode(boolean active) { this.activeMode = active; }

	public long getTimeoutMs() { return timeoutMs; }
	public void setTimeoutMs(long ms) { this.timeoutMs = ms; }

	/** The server key store (ReplicationManager hands each receiver the stored key store bytes). */
	public byte[] getKeyStoreData() { return keyStoreData; }
	public void setKeyStoreData(byte[] data) { this.keyStoreData = data; }

	/** The file the receive handler processed last. */
	public String getLastFileName() { return lastFileName; }
	public void setLastFileName(String name) { this.lastFileName = name; }
	}
