package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.Date;

/**
 * Plain data holder. Flag fields hold "Y" or "N" strings, default "N", and each is*() method is
 * true only for an exact "Y".
 */
public class Profile
{
	/**
	 * Mode labels, used only as display text; nothing here links them to the mode field.
	 */
	public static final String[] UPDATE_MODES = { "Auto", "Prompt", "Never" };
    private String                     name;
    private String                     host;
    private String                     port;
    private String                     remark;
    private String                     label;
    private String                     target;
    private String                     source;
    private long                     blockSize;
    private long                     offset;
    private long                     length;
    private long                     count;
    private long                     retries;
    private long                     timeout;
    private Date                      createDate;
    private Date                     publishDate;
    private Date                     expireDate;
    private long                     size;
    private long                     endTime;
    private long                     startTime;
    private long                     checksum;
    private String                     userName;
    private long                     lastUpdated;
    private String                     password;
    private String                     token;
    private String                     autoFlag = "N";
    private String                     promptFlag = "N";
    private String                     neverFlag = "N";
    private String                     notifyFlag = "N";
    private String                     silentFlag = "N";
    private String                     forceFlag = "N";
    private String                     scheduledFlag = "N";
    private int                     copyCount = 0;
    private String                     lockedFlag = "N";
    private String                     hiddenFlag = "N";
    private String                     owner = "N";
    private int                     depth = 0;
    private String                     route = "N";
    private int                      level = 0;
    private String                     compressedFlag ="N";
    private String                     encryptedFlag ="N";
    private String                     incrementalFlag = "N";
    private String                     differentialFlag = "N";
    private String                     deletedFlag = "N";
    private String                     retainedFlag = "N";
    private int                     priority;
    private long                     fileSize;
    private long                     totalSize;
    private int                     maxRetry;
    /**
     * -1 marks a mode that has not been set.
     */
    private int                     mode=-1;
    private String                     extraFlag="N";
    private long                     startDelay=0;
    private long                     stopDelay=0;
    private String                     policy="N";
    private ArrayList                    includeList = new ArrayList();
    private ArrayList                    excludeList = new ArrayList();
    private TimeRange range=null;
    private String                    description="";
    /**
     * Not read or written anywhere in this class.
     */
    protected boolean flagged = false;
    
    /**
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Equality uses the name alone; two profiles with no name are equal. hashCode is also
        // based on the name, so hash-based collections treat equal profiles as the same key.
        if (obj == null || !(obj instanceof Profile))
            return false;
        Profile other = (Profile)obj;
        if (this.name == null)
            return other.getName() == null;
        return this.name.equals(other.getName());
    }

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return name == null ? 0 : name.hashCode();
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the host
     */
    public String getHost()
    {
        return host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host)
    {
        this.host = host;
    }

    /**
     * @return the port
     */
    public String getPort()
    {
        return port;
    }

    /**
     * @param port the port to set
     */
    public void setPort(String port)
    {
        this.port = port;
    }

    /**
     * @return the lastUpdated
     */
    public long getLastUpdated()
    {
        return lastUpdated;
    }

    /**
     * @param lastUpdated the lastUpdated to set
     */
    public void setLastUpdated(long lastUpdated)
    {
        this.lastUpdated = lastUpdated;
    }

    /**
     * @return the publishDate
     */
    public Date getPublishDate()
    {
        return publishDate;
    }

    /**
     * @param publishDate the publishDate to set
     */
    public void setPublishDate(Date publishDate)
    {
        this.publishDate = publishDate;
    }

    /**
     * @return the createDate
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * @param createDate the createDate to set
     */
    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    /**
     * @return the size
     */
    public long getSize()
    {
        return size;
    }

    /**
     * @param size the size to set
     */
    public void setSize(long size)
    {
        this.size = size;
    }

    /**
     * @return the startTime
     */
    public long getStartTime()
    {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    /**
     * @return the endTime
     */
    public long getEndTime()
    {
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    /**
     * @return the checksum
     */
    public long getChecksum()
    {
        return checksum;
    }

    /**
     * @param checksum the checksum to set
     */
    public void setChecksum(long checksum)
    {
        this.checksum = checksum;
    }

    /**
     * @return the blockSize
     */
    public long getBlockSize()
    {
        return blockSize;
    }

    /**
     * @param blockSize the blockSize to set
     */
    public void setBlockSize(long blockSize)
    {
        this.blockSize = blockSize;
    }

    /**
     * @return the offset
     */
    public long getOffset()
    {
        return offset;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(long offset)
    {
        this.offset = offset;
    }

    /**
     * @return the length
     */
    public long getLength()
    {
        return length;
    }

    /**
     * @param length the length to set
     */
    public void setLength(long length)
    {
        this.length = length;
    }

    /**
     * @return the count
     */
    public long getCount()
    {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(long count)
    {
        this.count = count;
    }

    /**
     * @return the retries
     */
    public long getRetries()
    {
        return retries;
    }

    /**
     * @param retries the retries to set
     */
    public void setRetries(long retries)
    {
        this.retries = retries;
    }

    /**
     * @return the timeout
     */
    public long getTimeout()
    {
        return timeout;
    }

    /**
     * @param timeout the timeout to set
     */
    public void setTimeout(long timeout)
    {
        this.timeout = timeout;
    }

    /**
     * @return the source
     */
    public String getSource()
    {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * @return the target
     */
    public String getTarget()
    {
        return target;
    }

    /**
     * @param target the target to set
     */
    public void setTarget(String target)
    {
        this.target = target;
    }

    /**
     * @return the auto
     */
    public boolean isAuto()
    {
        // Case-sensitive: "y" or "Yes" reads as false.
        return "Y".equals(autoFlag);
    }
    
    public String getAuto()
    {
    	return autoFlag;
    }

    /**
     * @param auto the auto to set
     */
    public void setAuto(String auto)
    {
        this.autoFlag = auto;
    }

    /**
     * @return the prompt
     */
    public boolean isPrompt()
    {
        return "Y".equals(promptFlag);
    }
    
    /**
     * @return the prompt
     */
    public String getPrompt()
    {
        return promptFlag;
    }

    /**
     * @param prompt the prompt to set
     */
    public void setPrompt(String prompt)
    {
        this.promptFlag = prompt;
    }

    /**
     * @return the never
     */
    public boolean isNever()
    {
        return "Y".equals(neverFlag);
    }
    
    /**
     * @return the never
     */
    public String getNever()
    {
        return neverFlag;
    }    

    /**
     * @param never the never to set
     */
    public void setNever(String never)
    {
        this.neverFlag = never;
    }

    /**
     * @return the notify
     */
    public boolean isNotify()
    {
        return "Y".equals(notifyFlag);
    }
    
    /**
     * @return the notify
     */
    public String getNotify()
    {
        return notifyFlag;
    }

    /**
     * @param notify the notify to set
     */
    public void setNotify(String notify)
    {
        this.notifyFlag = notify;
    }
    
    /**
     * @return the silent
     */
    public boolean isSilent()
    {
        return "Y".equals(silentFlag);
    }
    
    /**
     * @return the silent
     */
    public String getSilent()
    {
        return silentFlag;
    }    

    /**
     * @param silent the silent to set
     */
    public void setSilent(String silent)
    {
        this.silentFlag = silent;
    }
    
    /**
     * @return the force
     */
    public boolean isForce()
    {
        return "Y".equals(forceFlag);
    }
    
    /**
     * @return the force
     */
    public String getForce()
    {
        return forceFlag;
    }    

    /**
     * @param force the force to set
     */
    public void setForce(String force)
    {
        this.forceFlag = force;
    }    
    
    /**
     * @return the compressedFlag
     */
    public boolean isCompressed()
    {
        return "Y".equals(compressedFlag);
    }
    
    /**
     * @return the compressedFlag
     */
    public String getCompressed()
    {
        return compressedFlag;
    }    

    /**
     * @param compressedFlag the compressedFlag to set
     */
    public void setCompressed(String compressedFlag)
    {
        this.compressedFlag = compressedFlag;
    }    

    /**
     * @return the encryptedFlag
     */
    public boolean isEncrypted()
    {
        return "Y".equals(encryptedFlag);
    }
    
    /**
     * @return the encryptedFlag
     */
    public String getEncrypted()
    {
        return encryptedFlag;
    }    

    /**
     * @param encryptedFlag the encryptedFlag to set
     */
    public void setEncrypted(String encryptedFlag)
    {
        this.encryptedFlag = encryptedFlag;
    }    
    
    /**
     * @return the incrementalFlag
     */
    public boolean isIncremental()
    {
        return "Y".equals(incrementalFlag);
    }
    
    /**
     * @return the incrementalFlag
     */
    public String getIncremental()
    {
        return incrementalFlag;
    }    

    /**
     * @param incrementalFlag the incrementalFlag to set
     */
    public void setIncremental(String incrementalFlag)
    {
        this.incrementalFlag = incrementalFlag;
    }    
    
    /**
     * @return the differentialFlag
     */
    public boolean isDifferential()
    {
        return "Y".equals(differentialFlag);
    }
    
    /**
     * @return the differentialFlag
     */
    public String getDifferential()
    {
        return differentialFlag;
    }    

    /**
     * @param differentialFlag the differentialFlag to set
     */
    public void setDifferential(String differentialFlag)
    {
        this.differentialFlag = differentialFlag;
    }      
    
    /**
     * @return the deletedFlag
     */
    public boolean isDeleted()
    {
        return "Y".equals(deletedFlag);
    }
    
    /**
     * @return the deletedFlag
     */
    public String getDeleted()
    {
        return deletedFlag;
    }    

    /**
     * @param deletedFlag the deletedFlag to set
     */
    public void setDeleted(String deletedFlag)
    {
        this.deletedFlag = deletedFlag;
    }    
    
    /**
     * @return the userName
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return the token
     */
    public String getToken()
    {
        return token;
    }

    /**
     * @param token the token to set
     */
    public void setToken(String token)
    {
        this.token = token;
    }

    /**
     * @return the remark
     */
    public String getRemark()
    {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    /**
     * @return the label
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * @return the expireDate
     */
    public Date getExpireDate()
    {
        return expireDate;
    }

    /**
     * @param expireDate the expireDate to set
     */
    public void setExpireDate(Date expireDate)
    {
        this.expireDate = expireDate;
    }

    /**
     * @return the excludeList
     */
    public ArrayList getExcludeList()
    {
        // Returns the list itself, so changes by the caller show up in this profile.
        return excludeList;
    }

    /**
     * @param excludeList the excludeList to set
     */
    public void setExcludeList(ArrayList excludeList)
    {
        this.excludeList = excludeList;
    }

    /**
     * @return the includeList
     */
    public ArrayList getIncludeList()
    {
        return includeList;
    }

    /**
     * @param includeList the includeList to set
     */
    public void setIncludeList(ArrayList includeList)
    {
        this.includeList = includeList;
    }

    /**
     * @return name of the instance
     */
    public String toString()
    {
        // Returns a fixed label rather than any field values.
        return "Profile";
    }

    /**
     * @param p the priority to set
     */
    public void setPriority(int p)
    {
        priority = p;
    }

    /**
     * @return the priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * @param fz the fileSize to set
     */
    public void setFileSize(long fz)
    {
        fileSize = fz;
    }

    /**
     * @return the fileSize
     */
    public long getFileSize()
    {
        return fileSize;
    }

    /**
     * @param mr the maxRetry to set
     */
    public void setMaxRetry(int mr)
    {
        maxRetry = mr;
    }

    /**
     * @return the maxRetry
     */
    public int getMaxRetry()
    {
        return maxRetry;
    }

    /**
     * @param ts the totalSize to set
     */
    public void setTotalSize(long ts)
    {
        totalSize = ts;
    }

    /**
     * @return the totalSize
     */
    public long getTotalSize()
    {
        return totalSize;
        
    }

    public void setMode(int m) {
        mode=m;
    }
    
    public int getMode() {
        return mode;
    }
    
    /**
     * @return the scheduledFlag
     */
    public boolean isScheduled()
    {
        return "Y".equals(scheduledFlag);
    }

    /**
     * @return the scheduledFlag
     */
    public String getScheduled()
    {
        return scheduledFlag;
    }

    /**
     * @param scheduledFlag the scheduledFlag to set
     */
    public void setScheduled(String scheduledFlag)
    {
        this.scheduledFlag = scheduledFlag;
    }
   
    /**
     * @return the copyCount
     */
    public int getCopyCount()
    {
        return copyCount;
    }

    /**
     * @param copyCount the copyCount to set
     */
    public void setCopyCount(int copyCount)
    {
        this.copyCount = copyCount;
    }

	
    public long getStartDelay() {
            return startDelay;
    }
	
    public void setStartDelay(long delay) {
            startDelay = delay;
    }
		
    public long getStopDelay() {
            return stopDelay;
    }
	
    public void setStopDelay(long delay) {
            stopDelay = delay;
    }
	
    /**
     * @return the retainedFlag
     */
    public boolean isRetained()
    {
        return "Y".equals(retainedFlag);
    }

    /**
     * @return the retainedFlag
     */
    public String getRetained()
    {
        return retainedFlag;
    }    

    /**
     * @param retainedFlag the retainedFlag to set
     */
    public void setRetained(String retainedFlag)
    {
        this.retainedFlag = retainedFlag;
    }	

	/**
	 * @return the policy
	 */
	public String getPolicy() {
		return policy;
	}

	/**
	 * @param policy the policy to set
	 */
	public void setPolicy(String policy) {
		this.policy = policy;
	}

        public void setRange(long from, long to)
        {
            // Replaces the range with a new object each time; getRange is null until this has been
            // called once.
            this.range = new TimeRange(from,to);
        }
        
        public TimeRange getRange()
        {
            return this.range;
        }

    /**
     * @return the lockedFlag
     */
    public boolean isLocked()
    {
        return "Y".equals(lockedFlag);
    }

    /**
     * @return the lockedFlag
     */
    public String getLocked()
    {
        return lockedFlag;
    }    

    /**
     * @param lockedFlag the lockedFlag to set
     */
    public void setLocked(String lockedFlag)
    {
        this.lockedFlag = lockedFlag;
    }
    
    /**
     * @return the hiddenFlag
     */
    public boolean isHidden()
    {
        return "Y".equals(hiddenFlag);
    }

    /**
     * @return the hiddenFlag
     */
    public String getHidden()
    {
        return hiddenFlag;
    }    

    /**
     * @param hiddenFlag the hiddenFlag to set
     */
    public void setHidden(String hiddenFlag)
    {
        this.hiddenFlag = hiddenFlag;
    }	

    /**
     * @param depth the depth to set
     */
    public void setDepth(int depth)
    {
        this.depth = depth;
    }
    
    /**
     * @return depth
     */
    public int getDepth() {
        return this.depth;
    }
    
    /**
     * @return owner
     */
    public String getOwner() {
        return owner;
    }

    /**
     * @param permission the owner to set
     */
    public void setOwner(String permission) {
        this.owner = permission;
    }	
    
    /**
     * @param level the level to set
     */
    public void setLevel(int level)
    {
        this.level = level;
    }
    
    /**
     * @return level
     */
    public int getLevel() {
        return this.level;
    }

    /**
     * @return route
     */
    public String getRoute() {
        return route;
    }

    /**
     * @param route the route to set
     */
    public void setRoute(String route) {
        this.route = route;
    }	    
}
