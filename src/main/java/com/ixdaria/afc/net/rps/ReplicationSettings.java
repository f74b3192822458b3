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
	
	}
