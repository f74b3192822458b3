package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Resource recycling job that deletes snapshots older than the retention period.
 */
public class RetentionPolicyJob extends PeriodicJob
{
	private static String logPrefix = "";
	private boolean       enabled   = true;
	/**
	 * With hour and minute at 0, the job runs in the minute starting 00:00 local time, on each
	 * periodic wake-up in that minute.
	 */
	private       int     minute    = 0;
	private       int     hour      = 0;
	
	/**
     * Returns whether it is time to start executing job.
     * 
     * @return true   It is time to start executing job
     * 
     *         false  It is not time to start executing job
     * @see Job
     */
	@Override
	public boolean isScheduledTime()
	{
	    Calendar now = Calendar.getInstance();
	    int h = now.get(Calendar.HOUR_OF_DAY);
	    int m = now.get(Calendar.MINUTE);
	    if( h == hour && m == minute )
	    {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Returns whether the job is enabled.
	 * 
	 * @return true if enabled, false otherwise.
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
    /**
     * Executes job on this Thread.
     */
	@Override
	public void execute()
	{
    	final String threadName = Thread.currentThread().getName();
	    
		try
		{
			ReplicationManager.getInstance().getSystemLog().log(threadName + " Starting retention policy", SystemLog.Type.RetentionPolicyInfo, -1L);
			ReplicationManager.getInstance().getSystemLog().log(threadName + " Start removing retained files", SystemLog.Type.RetentionPolicyInfo, -1L);
			
			Object[] receivers = ReplicationManager.getReceiverManager().getReceivers();
			for (int i = 0, len = receivers.length; i < len; i++)
			{
				EditReceiverBean receiver = (EditReceiverBean)receivers[i];
				// 1000L forces long arithmetic, e.g. 30 days = 2592000000 ms, which overflows int.
				long retentionCustomizationPeriod = receiver.getRetentionCustomizationPolicy() * 1000L * 60 * 60 * 24; 
				long retentionExp = System.currentTimeMillis() - retentionCustomizationPeriod;
				// The threshold uses the same format as snapshot folder names, so string order
				// matches time order.
				String timeStamp = DateUtil.format(new Date(retentionExp), "yyyy-MM-dd-HH-mm-ss");
				
				// Errors in each mapping folder and in the system home clean-up are caught per
				// folder, so the remaining folders and receivers are still processed.
				for ( EditReceiverBean.HomeMappingBean mappingBean : receiver.getUserHomeMappings() )
				{
					String rpsDirPath = mappingBean.getRPSDir();
					try
					{
						cleanRetentionArea(rpsDirPath, timeStamp, receiver.getId() ); 
					}
					catch (Throwable t)
					{
						ReplicationManager.getInstance().getSystemLog().logException(threadName, t, SystemLog.Type.RetentionPolicyError, receiver.getId());
						t.printStackTrace();
					}
				}
			    
                File homeDir = new File(receiver.getSystemHome(), "files");
                try
                {
                    cleanRetentionArea(homeDir.getAbsolutePath(), timeStamp, receiver.getId());
                }
                catch (Throwable t)
                {
                	ReplicationManager.getInstance().getSystemLog().logException(threadName, t, SystemLog.Type.RetentionPolicyError, receiver.getId());
                    t.printStackTrace();
                    SnmpAgent.logError("", "1.3.6.1.4.1.45927.2.1.1.2", t.getMessage());

                }
			}
			ReplicationManager.getInstance().getSystemLog().log(threadName + " Finished removing retained files.", SystemLog.Type.RetentionPolicyInfo, -1L);
		}	
	    catch (Throwable t)
	    {
	    	ReplicationManager.getInstance().getSystemLog().logException(threadName, t, SystemLog.Type.RetentionPolicyError, -1L);
	        t.printStackTrace();
	    }
	}
	
    /**
     * Delete snapshot folders in the folder path whose time stamp name
     * is before the given.
     * 
     * @param path Folder where files are stored.
     * @param lastModifiedStringBefore Time stamp threshold as string. Snapshots before
     *                                 this timestamp will be deleted.
     */
    private void cleanRetentionArea(String path, String lastModifiedStringBefore, long logID)
    {
		ReplicationManager.getInstance().getSystemLog().log(logPrefix + " Cleaning retention area for '" + path + "'", SystemLog.Type.RetentionPolicyInfo, logID);
	    FolderIterator i = FolderIterator.getInstance(path);
	    try
	    {
	    	while ( i.hasNext() )
	        {
	    		String name = (String)i.next();
	    		File file = new File(path, name);
	    		// Only directories whose names match the snapshot pattern are touched. Other
	    		// entries are left alone.
	    		if ( file.isDirectory() == true && // snapshot folders are named yyyy-MM-dd-HH-mm-ss
    			     name.matches("\\d{4}(-\\d{2}){5}") )
	    		{
	    			// The comparison is strict, so a snapshot named exactly at the threshold is
	    			// kept.
	    			if ( lastModifiedStringBefore.compareTo(name) > 0 )// snapshot is older than the threshold
	    			{
	    				ReplicationManager.getInstance().getSystemLog().log(logPrefix + " Deleting snapshot '" + file.getAbsolutePath() + "'", 
	    					                   SystemLog.Type.RetentionPolicyInfo, logID);
		    			deleteRecursively(file, logID);
	    			}
	    		}	    			
	        }
	    }
	    finally
	    {
			i.close();
	    }
    }

    /**
     * Deletes depth-first, files and subfolders before the folder itself. Failures are logged, not
     * thrown, so the remaining entries are still tried.
     */
    private void deleteRecursively(final File file, final long logID) 
	{
		FolderIterator i = FolderIterator.getInstance(file.getPath());
		try
		{
			while (i.hasNext())
			{
				String child = (String)i.next();
				
				File childFile = new File(file, child);
				if (childFile.isDirectory() == true)
				{
					deleteRecursively(childFile, logID);
				}
				else
				{
					boolean isSuccess = false;
					
					try 
					{
						isSuccess = PlatformFileUtil.delete(childFile);
					}
					catch (Throwable t)
					{
						ReplicationManager.getInstance().getSystemLog().log(logPrefix + " Failed to delete file '" + childFile.getAbsolutePath() + "'. Exception = " + t.getClass().getName() + ", message = " + t.getMessage(), SystemLog.Type.RetentionPolicyInfo, logID);
					}
					
					if ( isSuccess == false )
					{
						ReplicationManager.getInstance().getSystemLog().log(logPrefix + " Failed to delete file '" + childFile.getAbsolutePath() + "'", SystemLog.Type.RetentionPolicyInfo, logID);
					}
				}
			}
		}
		finally
		{
			i.close();
		}

		PlatformFileUtil.removeDirectory(file);
		// The folder's existence is checked afterwards, so any leftover child that blocked removal
		// shows up in the log.
		if ( file.exists() )
		{
			ReplicationManager.getInstance().getSystemLog().log(logPrefix + " Failed to delete directory '" + file.getAbsolutePath() + "'", SystemLog.Type.RetentionPolicyInfo, logID);
		}
	}
}
