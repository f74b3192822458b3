package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Random;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

/**
 * <p>CloudIpcThread is IPC implementation based on CloudManager with heart-beat support.</p>
 */
public class CloudIpcThread extends IpcThread
{
	/**
	 * Log file name.
	 */
	private String fileName;
	
	/**
	 * Job Id.
	 */
	private String jobId;

	/**
	 * Host Name.
	 */
	private	String hostName;
	
	/**
	 * Host Name.
	 */
	private	String runningHost;
	
	/** 
	 * CloudManager used by IPC.
	 */
	private CloudManager storage;
	
	/**
	 * CfsManager used by IPC.
	 */
	private CfsManager reporter;

	/**
	 * IPC root path.
	 */
	private String rootPath;
	
	/** Create time of the IPC */
	private	long	createTime = System.currentTimeMillis ();
	
	/** running information */
	private	boolean	running;
	
	/** running host statue */
	private	String	otherStatus;
	
	/** status content */
	private	String	statusContent;
	
	/**
	 * <p>Construct a CloudIpcThread with given parameters.  This class uses default parameters: </p>
	 * 
	 * <ul>
     * <li>Stale period is 4 mins</li>
	 * <li>Heart beat frequency is 3 mins</li>
	 * <li>Heart beat deviation is 2 mins</li>
	 * </ul>
	 * 
	 * <p>This constructor will create <i>rootPath</i> as folder if necessary.</p>
	 * 
	 * @param storage - CloudManager object.
	 * @param rootPath - root path on cloudManager.
	 * @param fileName - log file name.
	 * @param jobId - job id.
	 * @param hostName - host name.
	 * @param ipcHome - IPC home.
	 * @param locale - locale used in I18N.
	 * @param timestamp - {@link BackupTimestamp} associate with this thread.
	 * @throws CloudException2
	 */
	public CloudIpcThread(CloudManager storage, String rootPath, String fileName, String jobId, String hostName, String ipcHome, Locale locale, BackupTimestamp timestamp) throws CloudException2
	{
		// Same timings as CloudBackupIpcThread: 240000 ms stale, 180000 ms heartbeat and 120000 ms
		// deviation.
		super("[CloudIpcThread]", null, ipcHome, locale, timestamp, 240 * 1000, 180 * 1000, 120 * 1000);
		
		this.fileName = fileName;
		this.jobId = jobId;
		this.hostName = hostName;
		this.storage = storage;
		this.rootPath = rootPath;
			
		// create folder if not exists
		storage.ensureDirExistence(rootPath);
	}	
	
	/**
	 * Initialize home folder and message.
	 */
	@Override
	protected void initHome(File ipcHome, String runningMessage)
	{
		this.ipcHome = ipcHome;
		this.runningMessage = runningMessage;
	}
	
	/**
	 * set CfsManager
	 */
	public void	setReporter (CfsManager reporter)
	{
		this.reporter = reporter;
	}
	
	/**
	 * reset CloudManager
	 */
	public void setStorage (CloudManager storage)
	{
		this.storage = storage;
	}
	
	/**
	 * Get IPC heartbeat status.
	 */
	@Override
	protected boolean isHeartbeatDue(long heartbeat_time)
	{
		try
		{
			// When another host is already running this job, no heartbeat is written. If a
			// reporter is attached, the file backup is stopped and the skip message committed
			// first.
			if (checkRunning (true, false))
			{
				if (reporter == null)
				{
					return false;
				}
			
				reporter.stopFileBackup ();
				
				CfsDestinationContext dctx = reporter.getDestinationContext ();
				
				dctx.setMessage (ObxResources.resources.getMessage ("INT_CHECK_SKIPPED", locale, new Object[]{fileName, getRunningStatusMessage ()}));
			
				dctx.commit ();
				
				return false;
			}
			// Due when this host's file is missing or its LAST_MODIFIED is at least staleAfterMs
			// old. The -1 from an unreadable field and any exception also count as due.
			return !storage.exists(getStatusPath()) || (heartbeat_time - getLastModified() >= staleAfterMs);
		}
		catch (Exception e)
		{
			return true;
		}
	}
	
	/**
	 * Parses this host's own status file. Returns -1 when the file is missing or the field is not
	 * a number.
	 */
	public long getLastModified()
	{	
		try
		{
			String rd = extractField(readRunningStatus(), "LAST_MODIFIED=");
			
			return Long.parseLong(rd);
		}
		catch (Exception e)
		{
			return -1;
		}
	}
	
	/**
	 * Get IPC running content.
	 */
	@Override
	public String readRunningStatus() throws IOException
	{
		return readFileContent(getStatusPath());
	}
	
	/**
	 * Read "[fileName]" content.
	 * 
	 * @param fileName
	 * @return String - content of "[fileName]".
	 */	
	public String readJobFile(String fileName) throws IOException
	{
		return readFileContent(getRootPath() + fileName);
	}
	
	/**
	 * Get Alternative IPC stop status.
	 */
	@Override
	public String readStopStatus() throws IOException
	{		
		return readFileContent(getAltStatusPath());
	}
	
	/**
	 * Read file content as String.
	 * 
	 * @param path - file path.
	 * @return String. String contains on "path".
	 */
	private String readFileContent(String path) throws IOException
	{				
		String content = "";
		
		if (storage.exists(path))
		{
			// read file
			ByteArrayOutputStream fStream = new ByteArrayOutputStream();
			InputStream contentStream = storage.openInputStream(path);
			
			try
			{
				byte[] buffer = new byte[1024];
				int readLen = 0;

				while ((readLen = contentStream.read(buffer)) != -1)
				{
					fStream.write(buffer, 0, readLen);
				}
			}
			finally
			{
				fStream.close();
				contentStream.close();
			}
			content = fStream.toString("UTF-8");
		}
		return content;
	}	
	
	/**
	 * Get IPC status path.
	 */
	private String getRootPath()
	{
		return rootPath + storage.getPathSeparator() + getRunningFileName();
	}
	
	/**
	 * Get alternative (stop) IPC status path.
	 */
	private String getOtherRootPath()
	{
		return rootPath + storage.getPathSeparator() + getStopFileName();
	}
		
	/**
	 * Get IPC stuatus path.
	 * 
	 * @return String - IPC status path.
	 */
	private String getStatusPath()
	{
		// Keyed by hostName, so each host writes "backup" + hostName under rootPath.
		return getRootPath() + hostName;
	}
		
	/**
	 * Get alternative (stop) IPC running path.
	 * 	
	 * @return String - IPC running path.
	 */
	private String getAltStatusPath()
	{
		return getOtherRootPath() + hostName;
	}
	
	
	/**
	 * Get IPC status file path.
	 * 
	 * @return String - IPC status file path.
	 */
	private String getStatusFilePath()
	{
		// One "status" file per rootPath is shared by all hosts, and the last writer wins.
		// checkRunning recognises it by this exact name.
		return rootPath + storage.getPathSeparator() + "status";
	}

	/**
	 * Get IPC status file content.
	 * 
	 * @return name status content.
	 */
	private String buildStatusContent(String status)
	{
		return "[JOB_ID=" + jobId + "][HOST_NAME=" + hostName + "][STATUS=" + status + "]";
	}
	
	/**
	 * write status file.
	 * 
	 * @param status - status. INFO or ERROR
	 */	
	public void writeStatus(String status) throws IOException
	{
		// Unlike the running and stop locks, this CloudIpc is not cached; each call creates a new
		// one.
		CloudIpc ipc = new CloudIpc(storage, getStatusFilePath(), 10 * 60 * 1000);
		
		ipc.write(buildStatusContent(status));		
	}
	
	/**
	 * read status file.
	 * 
	 * @return String - status file content.
	 */
	public String readStatus() throws IOException
	{
		return readFileContent(getStatusFilePath());
	}
	
	/**
	 * check status of status file is fresh or not.
	 * 
	 * @return isFresh - true: fresh, false: stale
	 */
	public boolean isHeartbeatFresh()
	{
		// If no other host's file has been read yet, the heartbeat counts as fresh. An unreadable
		// LAST_MODIFIED counts as stale. The window is 600000 ms (10 minutes), wider than the
		// 4-minute stale period.
		if(otherStatus == null)
		{
			return true;
		}
		
		long lastModified = 0;
		try
		{
			String rd = extractField(otherStatus, "LAST_MODIFIED=");
			
			lastModified = Long.parseLong(rd);
		}
		catch (Exception e)
		{
			return false;
		}
		
		boolean isFresh = !BackupDateUtil.isExpired(lastModified, 10 * 60 * 1000);
		
		return isFresh;
	}
	
	/**
	 * get host name
	 * 
	 * @return hostname
	 */
	public String readHostName() throws IOException
	{
		// Prefers the content cached by checkRunning, so after a match this reflects that read
		// rather than the current file.
		String content = (statusContent != null)? statusContent: readStatus();
		return extractField(content, "HOST_NAME=");
	}
	
	/**
	 * get status code
	 * 
	 * @return status code
	 */
	public String readStatusCode() throws IOException
	{
		String content = (statusContent != null)? statusContent: readStatus();
		return extractField(content, "STATUS=");
	}
	
	/**
	 * @return isInfo true if status is INFO.
	 */
	public boolean isInfoStatus() throws IOException
	{		
		return "INFO".equals(readStatusCode());
	}
	
	/**
	 * @return isError true if status is ERROR.
	 */
	public boolean isErrorStatus() throws IOException
	{
		return "ERROR".equals(readStatusCode());
	}
	
	/**
	 * wait for another host completion
	 * @param checkCreate 
	 * @param dctx
	 * @throws IOException
	 */
	public void waitForCompletion(boolean checkCreate, CfsDestinationContext dctx) throws IOException
	{
		// Polls every 120 s. The waiting message is logged when i is 0, 5, 10 and so on, and i
		// counts only running checks. Failures are retried after 120 s up to five times over the
		// whole wait, and the sixth is rethrown.
		String waitMsg = ObxResources.resources.getMessage ("INT_CHECK_WAITING_FOR_COMPLETE_ON_OTHER_HOST", locale, new Object[]{runningHost});
		int i = 0;
		int j = 0;
		
		while (true)
		{
			if (dctx != null && (i % 5 == 0))
			{
				dctx.logInfo("IntegrityCheckManager.checkBackupSetIntegrity", waitMsg);
			}
			
			try
			{
				// With includeStatusFile true, a "status" file carrying this job id makes
				// checkRunning return false, which ends the wait.
				if (checkRunning(checkCreate, true))
				{
					new Idle().sleep(120 * 1000);
					i ++;
				}
				else
				{
					// check status, remote host may have failed
					if (dctx != null && isErrorStatus())
					{
						dctx.logError("IntegrityCheckManager.checkBackupSetIntegrity", ObxResources.resources.getMessage("INT_CHECK_RUN_ON_OTHER_HOST_FAILED", locale, new Object[]{runningHost}));
					}
					
					break;
				}
			}
			catch (Exception ce)
			{	
				if (j < 5)
				{
					new Idle().sleep(120 * 1000);
					j ++;
					continue;
				}
				
				throw ce;
			}
		}
	}
		
	/**
	 * Get IPC running status.
	 * 
	 * @return status message
	 */
	@Override
	public String getRunningStatusMessage()
	{
		if(otherStatus == null || "".equals(otherStatus))
		{
			return ObxResources.resources.getMessage ("JOB_RUNNING_ON_OTHER_HOST", locale, new Object[]{runningHost});
		}			
		else
		{
			return describeStatus(locale, otherStatus) +
					ObxResources.resources.getMessage ("HOST", locale) + ": " + runningHost;
		}
	}
	
	/**
	 * Get IPC status.
	 * 
	 * @return CloudIpc - status entity.
	 */
	protected CloudIpc getStatusFile()
	{
		return (runningLock instanceof CloudIpc)? (CloudIpc)runningLock : (CloudIpc)(this.runningLock = new CloudIpc(storage, getStatusPath(), 10 * 60 * 1000));
	}
	
	/**
	 * Get alternative (stop) IPC status.
	 * 	
	 * @return CloudIpc - status entity.
	 */
	protected CloudIpc getAltStatusFile()
	{
		return (stopLock instanceof CloudIpc)? (CloudIpc)stopLock : (CloudIpc)(this.stopLock = new CloudIpc(storage, getAltStatusPath(), 10 * 60 * 1000));
	}
	
	/**
	 * Overrides the default isRunning2 to add random waiting before IPC checks into super.isRunning2().
	 */
	@Override
	public boolean isRunning2()
	{
		int		count;
		int		timeout;
		Random rand = new Random();
		
		// 3000 to 60000 ms, drawn once and reused for all three attempts.
		timeout = (rand.nextInt(20) + 1) * 3000;
		
		for (count = 0; count < 3; count ++)
		{
			new Idle().sleep (timeout);
			
			getStatusFile().setLastModified(getLastModified());
			
			if (super.isRunning2 ())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Overrides the default isStopped2 to call super.isStopped2() up to 3 times.
	 */
	@Override
	protected boolean isStopped2()
	{
		int                 count;               
		
		for (count = 0; count < 3; count ++)
		{
			new Idle().sleep (2000);
			long stopModified;
			try
			{
				stopModified = Long.parseLong(extractField(readStopStatus(), "LAST_MODIFIED="));
			}
			catch (Exception e)
			{
				stopModified = -1;
			}
			getAltStatusFile().setLastModified(stopModified);
			
			if (super.isStopped2 ())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Overrides writeRunningStatus to add LAST_MODIFIED and CREATE_TIME fields.
	 */
	@Override
	protected void writeRunningStatus(String content) throws IOException
	{
		if (content == null)
		{
			content = "";
		}
		
		long aat = System.currentTimeMillis ();
		
		content += "[LAST_MODIFIED=" + aat + "][CREATE_TIME=" + createTime + "][JOB_ID=" + jobId +"]";
			
		CloudIpc cloudIpc = getStatusFile();		
		
		cloudIpc.write (content);
		cloudIpc.setLastModified (aat);
	}	
	
	/**
	 * Overrides writeStopStatus to add LAST_MODIFIED and JOB_ID fields.
	 */
	@Override
	public void writeStopStatus (String content) throws IOException
	{	
		if (content == null)
		{
			content = "";
		}
		
		long aat = System.currentTimeMillis ();
		
		// Unlike the running status, no CREATE_TIME is written here.
		content += "[LAST_MODIFIED=" + aat + "][JOB_ID=" + jobId + "]";
			
		CloudIpc AltCloudIpc = getAltStatusFile();		
		
		AltCloudIpc.write (content);
		AltCloudIpc.setLastModified(aat);
	}

	/**
	 * check running status.
	 * 
	 * @param checkCreate
	 * @param includeStatusFile
	 * @return true: running, false: otherwise
	 */
	private boolean checkRunning (boolean checkCreate, boolean includeStatusFile)
	{	
		// Returns on the first match in listing order. For the "status" entry with this job id,
		// the result is !includeStatusFile. For another host's file, it is true when that
		// heartbeat is fresh and, if checkCreate is set, the file was created no later than this
		// thread.
		RowCursor cursor = null;
		
		if (storage instanceof ServiceCloud) 
		{
			((ServiceCloud)storage).closeCache();
			cursor = ((ServiceCloud)storage).list(rootPath,false,false,false,false,"",new ListOptions(false,false));
		} 
		else 
		{
			cursor = storage.listDirectory(rootPath);
		}		
		
		if(cursor != null)
		{
			try
			{
				while(cursor.hasNext())
				{
					FileAttribute oa = (FileAttribute)cursor.next();
					
					String host = oa.getPath();
					
					if("status".equals(host))
					{
						try
						{
							String status = readStatus();
							String fileJobId = extractField(status, "JOB_ID=");
							// A status file for a different job is ignored and scanning continues.
							if(jobId.equals(fileJobId))
							{
								statusContent = status;
								runningHost = readHostName();
								// running records the result for isRunning3.
								running = !includeStatusFile;
								
								return running;
							}
						}
						catch(IOException ioe)
						{
							// do nothing
						}
					}
					else
					{
						long ct;
						
						host = stripPrefix(host);
						
						if (StringUtil.isEqual(host, hostName))
						{
							continue;
						}
						
						try
						{
							// otherStatus must hold this host's content before isHeartbeatFresh
							// runs, because that method reads the field. It also feeds
							// getRunningStatusMessage.
							otherStatus = readJobFile (host);
							extractField(otherStatus, "JOB_ID=");
							try
							{
								ct = Long.parseLong(extractField(otherStatus, "CREATE_TIME="));
							}
							catch (Exception e)
							{
								// An unreadable CREATE_TIME gives -1, which always passes the
								// checkCreate test.
								ct = -1;
							}
						}
						catch(Exception ioe)
						{
							otherStatus = "";
							ct = -1;
						}
						
						// With checkCreate set, the host created earlier wins, and a tie also
						// counts as running elsewhere.
						if (isHeartbeatFresh() && (!checkCreate || (ct <= createTime)))
						{
							runningHost = host;
							running = true;
							return true;
						}
					}
				}
			}			
			finally
			{
				cursor.close();
			}
		}
		
		return false;
	}
	
	/**
	 * keep checking running status. The scheduler reporters may work at the about same time.  
	 * 
	 * @param checkCreate
	 * @return true: running, false: otherwise
	 */
	public boolean pollRunningStatus(boolean checkCreate)
	{
		int		count;
		Random rand = new Random();
		
		for (count = 0; count < 3; count ++)
		{
			// Unlike isRunning2, a new 3 to 60 second delay is drawn for each of the three
			// attempts, so the whole poll can take up to 180 seconds.
			int timeout = (rand.nextInt(20) + 1) * 3000;
					
			new Idle().sleep (timeout);
			
			if (checkRunning(checkCreate, false))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Get host name from running file path
	 * 
	 * @param rfPath - running file path
	 * @return actual host name in cloud
	 */
	private String stripPrefix(String rfPath)
	{
		String result = "";
		
		String fileName = getRunningFileName();
		
		// Returns "" for null or short names. For example, "backuphostB" gives "hostB".
		if (rfPath != null && rfPath.length() >= fileName.length())
		{
			result = StringUtil.removeStart(rfPath, fileName);
		}
		
		return result;
	}
	
	/**
	 * get running status
	 * 
	 * @return true: running, false: not running
	 */
	public boolean isRunning3()
	{
		return running;
	}
	
	@Override
	protected IpcStatus getRunningLock() {
		return getStatusFile();
	}

	@Override
	protected IpcStatus getStopLock() {
		return getAltStatusFile();
	}

}
