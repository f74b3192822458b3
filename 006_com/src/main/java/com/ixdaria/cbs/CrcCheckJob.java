package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsDebug;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Job that checks the CRC of the replicated files of each queued receiver.
 */
public class CrcCheckJob extends PeriodicJob
{
    /**
     * Set at the start of each execute() and used as the prefix of the per-file log lines. It is
     * static, so all instances share the last value set.
     */
    private static String threadName = "";

	private boolean enabled = true;
	private long    startTime = 0;
	/**
	 * Receivers are kept in arrival order. The head stays queued until all its home mappings are
	 * checked, so enqueue() still sees it as pending while it is being processed.
	 */
	private ArrayList pendingQueue = new ArrayList();// Receivers waiting for a CRC check
    public CrcCheckJob()
    {
    	this(true);
    }

    /**
     * execute() resets startTime. The value set here only matters if checkFolderCrc() is called
     * before any execute().
     */
    public CrcCheckJob(boolean isEnabled)
    {
		this.enabled = isEnabled;
	    startTime = System.currentTimeMillis();
    }
    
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
		// The job runs only while at least one receiver waits in the queue.
		if ( pendingQueue.isEmpty() )
		{
			return false;
		}
		return true; 
	}
	
	/**
	 * Returns whether the job is enabled, i.e. CRC checking of replicated files.
	 * 
	 * @return true if enabled, false otherwise.
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
	/**
	 * Adds the receiver to the queue unless a receiver with the same login name is already queued.
	 * 
	 * @param receiver
	 */
	public void enqueue(ReplicationReceiver receiver)
	{
		try
		{
			Iterator itr = pendingQueue.iterator();
			while( itr.hasNext() )
			{
				ReplicationReceiver repReceiver = (ReplicationReceiver)itr.next();
				if ( repReceiver.getLoginName().equals(receiver.getLoginName()) )
				{
					return;
				}
			}
		}	
		catch (Exception e)
		{
			e.printStackTrace();
		} 

		pendingQueue.add(receiver); 
	}

    /**
     * Executes job on this Thread.
     */
	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		// There is one timestamp per run. Files are compared against it and it is written as their
		// last check time, so every file checked in a run gets the same stamp.
		startTime = System.currentTimeMillis();

		while ( pendingQueue.size() > 0 )// Process until queue is empty
		{
			// The head is read, not removed. It is dequeued only after all of its mappings are
			// checked.
			ReplicationReceiver receiver = (ReplicationReceiver)pendingQueue.get(0);

			@SuppressWarnings("unchecked")
		    final ArrayList userHomeMappings = receiver.getHomeMappings();
		    
			for (Iterator iterator = userHomeMappings.iterator(); iterator.hasNext();)
			{
				ReplicationSystem.HomeMappingBean mappingBean = (ReplicationSystem.HomeMappingBean)iterator.next();
				String rpsDirPath = mappingBean.getRPSDir();
				String errMsg = MessageFormat.format("Start checking CRC of replicated files in ''{0}''", new Object[]{rpsDirPath}); 
				ReplicationManager.getInstance().getSystemLog().log(errMsg, SystemLog.Type.V6CrcCheckInfo, -1L);
					
			    // Days are converted to milliseconds, e.g. 7 days gives 7 * 24 * 60 * 60 * 1000 =
			    // 604800000 ms. The value is recomputed for each mapping.
			    checkFolderCrc(rpsDirPath, receiver, BackupFile.getRandomCheckCrcTime() * 24L * 60 * 60 * 1000);
		    				    
				errMsg = MessageFormat.format("Finished checking CRC of replicated files in ''{0}''", new Object[]{rpsDirPath}); 
				ReplicationManager.getInstance().getSystemLog().log(errMsg, SystemLog.Type.V6CrcCheckInfo, -1L);
			}
			pendingQueue.remove(0);// Dequeue
		}
	}
	
	/**
	 * Check CRC for all files in the given folder path. 
	 * 
	 * @param path filepath to be checked.
	 * @param receiver ReplicationReceiver of the RPS account.
	 * @param maxAge only check CRC of files whose last check is older than the given milliseconds.
	 */
	public void checkFolderCrc(String path, ReplicationReceiver receiver, long maxAge)
	{
		try
		{
			FolderIterator i = FolderIterator.getInstance(path);
			try
			{
				boolean isJobFolderPath = false;
				
				// Check if path is a BackupSet folder, i.e. contains the backup files
   				if( BackupSetSystem.isJobPath(path) )
   				{
   					isJobFolderPath = true;
					String errMsg = MessageFormat.format("Checking CRC of replicated files in ''{0}''", new Object[]{path}); 
					ReplicationManager.getInstance().getSystemLog().log(errMsg, SystemLog.Type.V6CrcCheckInfo, -1L);
				}
   				
				// Start iterating the folder path
				while ( i.hasNext() && isStopped() == false ) 
				{
					String name = (String)i.next();
				    
					// Only validate backup files
					if ( isJobFolderPath )
					{
						String filePath = path + File.separator + name;
						File file = new File(filePath);

						// Filter out non-backup files
						if ( shouldSkipFile(name, file) ) continue;
						try 
						{
							BackupFile backupFile = new BackupFile(file, null);
							
							// Files that opt out of CRC checks, or are not complete yet, are left
							// untouched.
							if ( false == backupFile.shouldCheckCRC() ) continue;
							if ( false == backupFile.isCompleted() )    continue;

							// Skip files checked within maxAge, unless checking is forced on every run.
							if ( ArsDebug.forceCrcCheck == false &&
							     backupFile.getLastRPSCrcCheck() + maxAge >= startTime )
							{
								continue;
							}

							// Tell the receiver which file is being checked.
							receiver.setCurrentFile(file.getPath());
							// A file whose checksum fails is deleted. If the delete fails, nothing
							// is logged.
							if ( false == backupFile.isChecksumCorrect(null) )
							{
								if ( file.delete() )
								{
									ReplicationManager.getInstance().getSystemLog().log(threadName + " Data Corrupted. '" + filePath + "' is deleted.", SystemLog.Type.V6CrcCheckInfo, -1L);
								}
							}
							else // CRC is correct
							{
								if( ArsDebug.debugCrcCheck )
								{
									ReplicationManager.getInstance().getSystemLog().log("[Debug:CrcCheck]  Verified CRC of file '" + filePath + "'.", SystemLog.Type.V6CrcCheckInfo, -1L);
								}
								
								// The new check time goes into the header only after the checksum
								// has passed.
								backupFile.setLastRPSCrcCheck(startTime);
								try
								{
									backupFile.writeHeader();
								}
								catch ( IOException we )// The file itself is valid, so it is kept.
								{
									ReplicationManager.getInstance().getSystemLog().log(threadName + " Failed to update header of '" + filePath + "'.", SystemLog.Type.V6CrcCheckInfo, -1L);
									we.printStackTrace();
								}
							}
						}
						catch ( IOException e )// Delete any invalid files detected here.
						{
							if ( file.delete() )
							{
								ReplicationManager.getInstance().getSystemLog().log(threadName + " Header corrupted. '" + filePath + "' is deleted.", SystemLog.Type.V6CrcCheckInfo, -1L);
							}
							else
							{
								ReplicationManager.getInstance().getSystemLog().log(threadName + " Failed to deleete invalid file '" + filePath + "'.", SystemLog.Type.V6CrcCheckInfo, -1L);
							}
							
							e.printStackTrace();
						}
						finally
						{
							// The continue statements above also pass through here, so the
							// receiver is always cleared after each file.
							receiver.setCurrentFile("");
						}
					}
					else
					{
						// Recurse into sub-directories except the 'db' directory
						if ( new File(path, name).isDirectory() ) 
						{
						    if ( false == name.equals("db") )
						    {
						        checkFolderCrc(path + File.separator + name, receiver, maxAge);
						    }
						}
					}
				}
				
			}
			finally
			{
				i.close();
			}
		}
		catch (Throwable t)
		{
		    t.printStackTrace();
		    ReplicationManager.getInstance().getSystemLog().logException(threadName + " Path = '" + path + "'", t, SystemLog.Type.V6CrcCheckInfo, -1L);
	        SnmpAgent.logError("", "1.3.6.1.4.1.45927.2.1.1.3", t.getMessage());
		}
	}
	
	/**
	 * filter non-backup-files.
	 * 
	 * @param name filename
	 * @param file File
	 * @return true if file will be skipped.
	 */
    private boolean shouldSkipFile(String name, File file)
    {
		if ( name.endsWith(".add") ) return true;
		if ( name.endsWith(".mov") ) return true;
		if ( name.endsWith(".hdr") ) return true;
		if ( name.endsWith(".tmpRes") ) return true;

		if ( name.endsWith(".att")       ) return true;
    	if ( name.endsWith("index.dat") || name.endsWith(".bdb") ) return true;
    	if ( name.endsWith(".lch")) return true;
    	if ( name.endsWith(".lda")) return true;

		if ( name.equals("retention.xml") ) return true;
		if ( name.equals("index.dat") ) return true;
				
		// CRC check only if is a file
		if ( file.isDirectory() ) return true; 
		if(System.currentTimeMillis() - file.lastModified() < 60000) return true; // skip files modified within the last minute
		return false;
	}
}
