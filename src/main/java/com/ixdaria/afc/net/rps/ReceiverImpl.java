/*
 * Concrete receiver settings created by ReceiverConfig and ReceiverXmlHandler. Each instance keeps
 * a back reference to its ReceiverConfig so that start can persist the whole receiver list, and
 * otherwise it stores values in plain fields behind accessor pairs. Several accessors keep their
 * value in a field with a different name, so what a field holds follows the accessor and XML
 * attribute that use it, not the field name.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

class ReceiverImpl extends ReplicationSettings
{
	private ReceiverConfig configFile;
	/**
	 * getName returns this default until a home attribute is read. The path form depends on
	 * SystemInfo.IS_WINDOWS.
	 */
	private String homeDir = SystemInfo.IS_WINDOWS ? "C:\\ReplicationHome" : "/ReplicationHome";

    /**
     * Backs setPriority and getPriority, which the XML handler ties to next-sync-log-file-seq. The
     * value stays -1 until one is read.
     */
    private short nextSyncLogFileSeq = -1;

	/**
	 * Backs getRetryCount, read from retention-point-interval, and getTimeout, read from
	 * retenion-customization-policy. setRetryCount keeps the default of 30 unless it is given a
	 * positive value.
	 */
	private int retentionPointInterval = 30;
	private int retentionCustomizationPolicy = 60;

	private boolean crcCheckEnabled = false;
	/**
	 * Backed by setMaxCount/getMaxCount and setState/getState, which are read from crc-check-hour
	 * and crc-check-min.
	 */
	private int crcCheckHour = 1, crcCheckMin= 0;
	private boolean enabled = false;

	/**
	 * getContacts and getRecipients both return this list directly, so contacts added by the XML
	 * handler land here.
	 */
	private List<MailAddress> contacts = new ArrayList<MailAddress>(5);

	private String alias = "";
	private List<ReplicationSystem$HomeMappingBean> homeMappings = new ArrayList<ReplicationSystem$HomeMappingBean>();

	private String listenHost = "", proxyHost = "", proxyType = null;
	/**
	 * Holds the thread-count value, which the handler maps to listen-port-ms. The value 8444 stays
	 * when that attribute is absent.
	 */
	private int listenPortMs = 8444;
	/**
	 * Reached through get/setReceiveMappings and filled from dedup-pool-mapping elements.
	 */
	private List<ReplicationSystem$HomeMappingBean> dedupPoolMappings = new ArrayList<ReplicationSystem$HomeMappingBean>();
	private short syncLogFileSeq = (short) -1;

	private String replicationUsername = "";
	 private long timeout = -1, lastSyncTime = -1;
	private String sslKeystorePath = "";

	   private long startTime = -1, endTime = -1;
	   private long bytesSent = 0, bytesReceived = 0;
	   private long lastActivityTime = -1, lastCheckTime = -1;
	private HashMap<String, Long> fileSizes = new HashMap<String, Long>();
	private String proxyPassword="";
	private String logDir = "";
	private String checksum = "";
	private String startIp = "";
	private String endIp = "";
	private String sslKeystorePassphrase = "";
	
	public ReceiverImpl(ReceiverConfig configFile) { this.configFile = configFile; }
	public List<MailAddress> getContacts() { return contacts; }
	public void setActive(boolean active) { this.enabled = active; }
	public boolean isActive() { return this.enabled; }

	/**
	 * Saves the entire ReceiverConfig, so every receiver in its list is rewritten, not only this
	 * one.
	 */
	public void start() throws RedoException { configFile.save(); }
	/**
	 * A null username or password gives false. Otherwise both must equal the stored values
	 * exactly, including case.
	 */
	public boolean matchesCredentials(String username, String password)
	{
		if (username == null || password == null)
			return false;
		return username.equals(getReplicationUsername()) && password.equals(getReplicationPassword());
	}
	/** IXProtocol.Option's name for the credentials check. */
	@Override
	public boolean equals(String username, String password) { return matchesCredentials(username, password); }
	public String getName() { return homeDir; }
	public void setName(String name) { this.homeDir = name; }
	public void setPriority(short l) { nextSyncLogFileSeq = l; }
	public short getPriority() { return nextSyncLogFileSeq; }
	/**
	 * Zero or negative input is ignored. For example, setRetryCount(0) leaves the previous value
	 * in place, which is initially 30.
	 */
	public void setRetryCount(int n) { if (n > 0) retentionPointInterval = n; }
	public int getRetryCount() { return retentionPointInterval; }
	public void setTimeout(int n) { retentionCustomizationPolicy = n; }
	public int getTimeout() { return retentionCustomizationPolicy; }
	public void setEnabled(boolean enabled) { crcCheckEnabled = enabled; }
	public boolean isEnabled() { return crcCheckEnabled; }
	public void setMaxCount(int n) { this.crcCheckHour = n; }
	public int getMaxCount() { return crcCheckHour; }
 	public void setState(int state) { this.crcCheckMin = state; }
 	public int getState() { return crcCheckMin; }
 	public final String getServerHost() { return alias; }
	public final void setServerHost(String serverHost) { this.alias = serverHost; }
	public List<ReplicationSystem$HomeMappingBean> getHomeMappings() { return homeMappings; }
	/**
	 * Replaces the list reference, so later additions go into the list the caller passed.
	 */
	public void setHomeMappings(List<ReplicationSystem$HomeMappingBean> mappings) { homeMappings = mappings; }
	public void setAddress(String address) { this.listenHost = address; }
	public String getAddress() { return listenHost; }
	public void setOwner(String owner) { this.proxyHost = owner; }
	public String getOwner() { return proxyHost; }
	public void setDescription(String description) { this.proxyType = description; }
	public String getDescription() { return proxyType; }
	public void setThreadCount(int count) { this.listenPortMs = count; }
	public int getThreadCount() { return listenPortMs; }
	public List<ReplicationSystem$HomeMappingBean> getReceiveMappings() { return dedupPoolMappings; }
	public void setReceiveMappings(List<ReplicationSystem$HomeMappingBean> dedupPoolMappings) { this.dedupPoolMappings = dedupPoolMappings; }
	public void setMode(short mode) { syncLogFileSeq = mode; }
	public short getMode() { return syncLogFileSeq; }
	public void setLabel(String label) { replicationUsername = label; }
	public String getLabel() { return replicationUsername; }
	public void setBytesLimit(long n) { timeout = n; }
	public long getBytesLimit() { return timeout; }
	public void setSpeedLimit(long n) { lastSyncTime = n; }
	public long getSpeedLimit() { return lastSyncTime; }
	public void setTempDir(String tempDir) { this.sslKeystorePath = tempDir; }
	public String getTempDir() { return sslKeystorePath; }
	public void setQuota(long quota) { this.startTime = quota; }
	public long getQuota() { return startTime; }
	public void setStartTime(long time) { this.endTime = time; }
	public long getStartTime() { return endTime; }
	public void setEndTime(long time) { this.bytesSent = time; }
	public long getEndTime() { return bytesSent; }
	public void setLastAccess(long time) { this.bytesReceived = time; }
	public long getLastAccess() { return bytesReceived; }
	public void setCreated(long time) { this.lastActivityTime = time; }
	public long getCreated() { return lastActivityTime; }
	public void setUpdated(long bandwidthSize) { this.lastCheckTime = bandwidthSize; }
	public long getUpdated() { return lastCheckTime; }
	/**
	 * Stores the map reference as given, so changes the caller makes to that map show up here.
	 */
	public void setOffsets(HashMap<String, Long> o) { this.fileSizes = o; }
	public HashMap<String, Long> getOffsets() { return fileSizes; }
	public String getLogDir() { return proxyPassword; }
	public void setLogDir(String logDir) { this.proxyPassword = logDir; }
	/**
	 * These accessors back the start-ip and end-ip attributes, through setChecksum and
	 * setSourceName.
	 */
	public String getChecksum() { return this.startIp; }
	public void setChecksum(String checksum) { this.startIp = checksum; }
	public void setSourceName(String name) { this.endIp = name; }
	public String getSourceName() { return this.endIp; }
	public void setTargetName(String name) { this.sslKeystorePassphrase = name; }
	public String getTargetName() { return this.sslKeystorePassphrase; }
	/**
	 * Returns the contacts list, which ReceiverXmlHandler adds contacts to while parsing and
	 * iterates when writing.
	 */
	@Override
	public Collection getRecipients() {
		return this.getContacts();
	}
}
