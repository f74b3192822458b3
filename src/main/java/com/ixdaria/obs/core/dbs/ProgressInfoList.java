package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerConfig; // getNameCodec().encode (in no file) -> loadUsersXml().toLoginName: the user-name form BackupJobSummaryLog.getRecordKey stores in the key
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog; // JobSummaryHelper.buildKey (in no file) -> BackupJobSummaryLog.getRecordKey: the same login+set+dest+job progress key
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Sorted list of progress infos, guarded by a fair read/write lock.
 */
public class ProgressInfoList
{
	/**
	 * Fair mode grants the lock to waiting threads in arrival order.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    
	private ComparatorUtil<ProgressInfoList$ProgressInfo> progressInfos = new ComparatorUtil<ProgressInfoList$ProgressInfo>(ProgressInfoList$ProgressInfo.COMPARATOR);
	
	/**
	 * Returns the live list itself, not a copy.
	 */
	public ComparatorUtil<ProgressInfoList$ProgressInfo> getProgressInfos()
	{
		return progressInfos;
	}
	
	public ReentrantReadWriteLock getLock()
	{
		return lock;
	}
	
	/**
	 * Add a progress info into a progressInfos list, or return the existing one.
	 */
	public ProgressInfoList$ProgressInfo addProgressInfo(ProgressInfoList$ProgressInfo$Type type, String sUserName, String sBackupSetID, String sDestinationID, String sJobID)
    {
        // If any key part is null or empty, the method returns null instead of adding.
        if(type == null || "".equals(sUserName) || sUserName == null || "".equals(sBackupSetID) || sBackupSetID == null || 
            "".equals(sDestinationID) || sDestinationID == null || "".equals(sJobID) || sJobID == null)
        {
            return null;
        }
        
        // Encode the user name as stored in the list
        sUserName = ServerConfig.loadUsersXml().toLoginName(sUserName);
        
        ProgressInfoList$ProgressInfo myProgressInfo = new ProgressInfoList$ProgressInfo(type, sUserName, sBackupSetID, sDestinationID, sJobID);
		ProgressInfoList$ProgressInfo result = null;
        
		lock.writeLock().lock();
		
        try
        {
        	
        	// Find and add happen under one write lock, so concurrent callers with the same key
        	// all receive the same instance. When an entry already exists, the newly built object
        	// is discarded.
        	result = progressInfos.find(myProgressInfo);
        	
        	if (result == null)
        	{
        		
        		progressInfos.add(myProgressInfo);
			}
        	
        	if (DebugFlags.progressInfoDebug)
        	{
        		
        		String msg = result != null? "Return existing element" : "Add a new element";
        		ServerContext.getSystemLog().logInfo("[ProgressInfoList.get] " + msg +", type=" + type.getName() + ", sUserName="+sUserName+", sBackupSetID="+sBackupSetID+", sDestinationID="+sDestinationID+", sJobID="+sJobID + ", progressInfoList="+ describeProgressInfos(), "",
					"", SystemLog.Type.SystemInfo);
			}
        }
        finally
        {
        	lock.writeLock().unlock();
        }
        
        return result != null? result : myProgressInfo;
    }
	
	/**
	 * Find progress info in the ProgressInfo list by a key of the form user+backupSet+destination+job
	 */
	public ProgressInfoList$ProgressInfo findProgressInfo(ProgressInfoList$ProgressInfo$Type type, String key) 
	{
		
		if (type == null || key == null || StringUtil.isEqual("", key))
		{
			return null;
		}
				
		// The key must split into exactly four parts, for example "user+set+dest+job". Any other
		// count returns null.
		String[] sTemp = StringUtil.split(key, "+");
		if(sTemp.length != 4)
		{
			return null;
		}
		
		// Encode the user name as stored in the list
		String sUserName = ServerConfig.loadUsersXml().toLoginName(sTemp[0]);
		sTemp[0] = sUserName;
		
		ProgressInfoList$ProgressInfo myProgressInfo = new ProgressInfoList$ProgressInfo(type, sUserName, sTemp[1], sTemp[2], sTemp[3]);
		return progressInfos.find(myProgressInfo);	
	}
	
	/** The entry under a user+backupSet+destination+job key (BackupJobSummaryLog's record key): findProgressInfo. */
	public ProgressInfoList$ProgressInfo getProgressInfo(ProgressInfoList$ProgressInfo$Type type, String key)
	{
		return findProgressInfo(type, key);
	}

	/**
	 * The entry of one job, or null (status pages). The user name is encoded as stored, as in
	 * addProgressInfo; the lookup holds the read lock.
	 */
	public ProgressInfoList$ProgressInfo getProgressInfo(ProgressInfoList$ProgressInfo$Type type, String sUserName, String sBackupSetID, String sDestinationID, String sJobID)
	{
		if (type == null || sUserName == null || sBackupSetID == null || sDestinationID == null || sJobID == null)
		{
			return null;
		}
		ProgressInfoList$ProgressInfo myProgressInfo = new ProgressInfoList$ProgressInfo(type, ServerConfig.loadUsersXml().toLoginName(sUserName), sBackupSetID, sDestinationID, sJobID);
		lock.readLock().lock();
		try
		{
			return progressInfos.find(myProgressInfo);
		}
		finally
		{
			lock.readLock().unlock();
		}
	}

	/** Every entry, in list order: the live list (callers iterate it under getLock()'s read lock), as getProgressInfos. */
	public ComparatorUtil<ProgressInfoList$ProgressInfo> getAll()
	{
		return progressInfos;
	}

	private String describeProgressInfos()
	{
		if (progressInfos == null)
		{
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("progressInfoList:");
		for(int i=0; i<progressInfos.size(); i++)
		{
			ProgressInfoList$ProgressInfo pi = progressInfos.get(i);
			// The user name is not included in this description.
			sb.append("[index=").append(i).append(", type=").append(pi.type.getName()).
			append(", sBackupSetID=").append(pi.getBackupSetId()).append(", sDestinationID=").
			append(pi.getDestinationId()).append(", sJobID=").append(pi.getJobId()).append("]");
		}
		return sb.toString();
	}
    
    /**
     * Remove the element from the progressInfoList
     */
	public boolean removeProgressInfo(ProgressInfoList$ProgressInfo$Type type, String sUserName, String sBackupSetID, String sDestinationID, String sJobID)
    {
		// Encode the user name as stored in the list
        sUserName = ServerConfig.loadUsersXml().toLoginName(sUserName);
		
        ProgressInfoList$ProgressInfo myProgressInfo = new ProgressInfoList$ProgressInfo(type, sUserName, sBackupSetID, sDestinationID, sJobID);
        
        ProgressInfoList$ProgressInfo removedInfo = null;
        
        lock.writeLock().lock();
        
        try
        {
	        int index = progressInfos.indexOf(myProgressInfo);
	        
	        if(index < 0)
	        {
	        	if (DebugFlags.progressInfoDebug)
	        	{
		
	        		ServerContext.getSystemLog().logInfo("[ProgressInfoList.remove] Cannot find the element, type=" + type.getName() + ", sUserName="+sUserName+", sBackupSetID="+sBackupSetID+", sDestinationID="+sDestinationID+", sJobID="+sJobID + ", progressInfoList="+ describeProgressInfos(), "",
							"", SystemLog.Type.SystemInfo);        		
	        	}
	            return false;
	        }
	        else
	        {
	        	//Delete the element from the progressInfoList
	        	
	        	removedInfo = progressInfos.remove(index);
	        	
	        	// A null result from remove is logged and rethrown as a RuntimeException. The
	        	// finally block still releases the lock.
	        	if (removedInfo == null)
	        	{
	            	String msg = "[ProgressInfoList.remove] Cannot delete the element, " + 
		                    "iIndex="+index+", type=" + type.getName() + ", sUserName="+sUserName + 
		                    ", sBackupSetID="+sBackupSetID+", sDestinationID="+sDestinationID+", sJobID="+sJobID + 
		                    ", progressInfoList="+ describeProgressInfos();
	                
	                ServerContext.getSystemLog().logInfo(msg, "",
	                    "", SystemLog.Type.SystemInfo);
	                
	                throw new RuntimeException(msg);	        		
	        	}
	        	else
	        	{
		            // Success is logged on every removal, not only when debug is on.
		            String msg = "[ProgressInfoList.remove] Successfully remove the element with key: " + 
		            BackupJobSummaryLog.getRecordKey(sUserName, sBackupSetID, sDestinationID, sJobID);
		            ServerContext.getSystemLog().logInfo(msg, "",
		                    "", SystemLog.Type.SystemInfo);
	            
		            return true;
	            }
	        }
        }
        finally
        {
        	lock.writeLock().unlock();
        }
    }

}
