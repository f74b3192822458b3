package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

/**
 * <p>CloudBackupIpcThread is IPC implementation based on CloudManager with heart-beat support.</p>
 */
public class CloudBackupIpcThread extends IpcThread
{
	/**
	 * Log file name.
	 */
	private String fileName;
	
	/**
	 * Host file name.
	 */
	private String hostsFileName;
	/** 
	 * CloudManager used by IPC.
	 */
	private CloudManager storage;
	
	/**
	 * IPC root path.
	 */
	private String rootPath;
	
	/** Create time of the IPC */
	private	long	createTime = System.currentTimeMillis ();
	
	/** client version */
	private String clientVersion;
	
	/** Job Id */
	private	String	jobId;
	
	/**
	 * <p>Construct a CloudBackupIpcThread with given parameters.  This class uses default parameters: </p>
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
	 * @param clientVersion - client version.
	 * @param jobId - job id.
	 * @param ipcHome - IPC home.
	 * @param locale - locale used in I18N.
	 * @param timestamp - {@link BackupTimestamp} associate with this thread.
	 * @throws CloudException2
	 */
	public CloudBackupIpcThread(CloudManager storage, String rootPath, String fileName, String clientVersion, String jobId, String ipcHome, Locale locale, BackupTimestamp timestamp) throws CloudException2
	{
		// In milliseconds: 240000 is the 4-minute stale period, 180000 the 3-minute heartbeat and
		// 120000 the 2-minute deviation listed above.
		super("[CloudBackupIpcThread]", null, ipcHome, locale, timestamp, 240 * 1000, 180 * 1000, 120 * 1000);
		
		this.fileName = fileName;
		this.hostsFileName = fileName;
		this.storage = storage;
		this.rootPath = rootPath;
		this.clientVersion = clientVersion;
		this.jobId = jobId;
			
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
	 * Get IPC heartbeat status.
	 */
	@Override
	protected boolean isHeartbeatDue(long heartbeat_time)
	{
		try
		{
			// A heartbeat is due when this host's status file is missing or its LAST_MODIFIED is
			// at least staleAfterMs old. An unreadable field gives -1, which pushes the age past
			// the limit, and any exception also counts as due.
			return !storage.exists(getStatusPath()) || (heartbeat_time - getLastModified(fileName) >= staleAfterMs);
		}
		catch (Exception e)
		{
			return true;
		}
	}
	
	/**
	 * Reads LAST_MODIFIED from rootPath + separator + "backup" + on. For example, "ipc", "/" and
	 * "hostA" give "ipc/backuphostA". Returns -1 when the field is absent or is not a number.
	 */
	public long getLastModified(String on)
	{	
		try
		{
			String rd = extractField(readFileContent(getBackupPath() + on), "LAST_MODIFIED=");
			
			return Long.parseLong(rd);
		}
		catch (Exception e)
		{
			return -1;
		}
	}
	
	/**
	 * Returns "" when the file or field cannot be read, and resolveRequiredVersion then lists the
	 * host as unsupported.
	 */
	public String getClientVersion(String on)
	{
		String clientVersion;
		try
		{
			clientVersion = readFileContent(getBackupPath() + on);
			return extractField(clientVersion, "CLIENT_VERSION=");
		}
		catch (Exception e)
		{
			return "";
		}
	}
	
	/**
	 * Returns "" on any failure, and getHostStatuses then treats the host like a stale one.
	 */
	public String getJobId(String on)
	{
		String jobId;
		try
		{
			jobId = readFileContent(getBackupPath() + on);
			return extractField(jobId, "JOB_ID=");
		}
		catch (Exception e)
		{
			return "";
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
	public String readFile(String fileName) throws IOException
	{
		return readFileContent(getBackupPath() + fileName);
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
		// A missing path yields "" rather than an exception, so callers cannot tell a missing file
		// from an empty one.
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
			// Closing a ByteArrayOutputStream has no effect, so its bytes are still available
			// here. The content is decoded as UTF-8.
			content = fStream.toString("UTF-8");
		}
		return content;
	}	
	
	/**
	 * Get IPC status path.
	 */
	private String getBackupPath()
	{
		// No separator follows "backup". Each host's file is a sibling named "backup" + name
		// inside rootPath, which is why stripHostPrefix removes "backup" from listed entries.
		return rootPath + storage.getPathSeparator() + getRunningFileName();
	}
	
	/**
	 * Get running path file name.
	 */
	@Override
	protected String getRunningFileName ()
	{
		return "backup";
	}
	
	/**
	 * Get alternative (stop) IPC status path.
	 */
	private String getTargetPath()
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
		return getBackupPath() + fileName;
	}
		
	/**
	 * Get alternative (stop) IPC running path.
	 * 	
	 * @return String - IPC running path.
	 */
	private String getAltStatusPath()
	{
		return getTargetPath() + fileName;
	}
	
	/**
	 * Get IPC running status.
	 * 
	 * @return status message
	 */
	@Override
	public String getRunningStatusMessage()
	{
		try
		{
			String hostsContent = readFile(hostsFileName);
			
			// readFileContent returns "" for a missing file, so empty content is reported as hosts
			// not started.
			if(hostsContent == null || "".equals(hostsContent))
			{
				return  "These hosts are not started: " + hostsFileName;
			}
			else
			{
				return describeStatus(locale, hostsContent);
			}
		}
		catch (IOException ioe)
		{
			return "[CloudIpcThread.getRunningErrorMessage] error. Reason=" + ioe.getMessage();
		}
	}
	
	/**
	 * Get IPC status.
	 * 
	 * @return CloudIpc - status entity.
	 */
	protected CloudIpc getStatusFile()
	{
		// The CloudIpc is created once and cached in runningLock, so later setLastModified calls
		// act on the same object. 10 * 60 * 1000 is 600000 ms.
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
		
		// nextInt(20) gives 0..19, so the wait is 3000 to 60000 ms in 3-second steps. It is drawn
		// once and reused for all three attempts, so hosts that start together are less likely to
		// check at the same moment.
		timeout = (rand.nextInt(20) + 1) * 3000;
		
		for (count = 0; count < 3; count ++)
		{
			new Idle().sleep (timeout);
			
			// Loads the stored LAST_MODIFIED into the cached status before the base check. The
			// value is -1 when it cannot be read.
			getStatusFile().setLastModified(getLastModified(fileName));
			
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
		
		// Up to three checks, each after a 2-second pause, so a call that fails takes at least 6
		// seconds.
		for (count = 0; count < 3; count ++)
		{
			new Idle().sleep (2000);
			getAltStatusFile().setLastModified(getStopLastModified());
			
			if (super.isStopped2 ())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Reads LAST_MODIFIED from the stop status file. Returns -1 when it cannot be read.
	 */
	private long getStopLastModified()
	{
		try
		{
			return Long.parseLong(extractField(readStopStatus(), "LAST_MODIFIED="));
		}
		catch (Exception e)
		{
			return -1;
		}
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
		
		// Fields are appended in "[KEY=value]" form so extractField can read them back by
		// "LAST_MODIFIED=", "CLIENT_VERSION=" and "JOB_ID=".
		content += "[LAST_MODIFIED=" + aat + "][CREATE_TIME=" + createTime + "][CLIENT_VERSION=" + clientVersion + "][JOB_ID=" + jobId +"]";
			
		CloudIpc cloudIpc = getStatusFile();		
		
		cloudIpc.write (content);
		// The same aat goes into the content and into the cached last-modified time, so the two
		// agree.
		cloudIpc.setLastModified (aat);
	}	
	
	/**
	 * Overrides writeStopStatus to provide the same content as writeRunningStatus.
	 */
	@Override
	public void writeStopStatus (String content) throws IOException
	{	
		if (content == null)
		{
			content = "";
		}
		
		long aat = System.currentTimeMillis ();
		
		content += "[LAST_MODIFIED=" + aat + "][CREATE_TIME=" + createTime + "][CLIENT_VERSION=" + clientVersion + "][JOB_ID=" + jobId +"]";
			
		CloudIpc AltCloudIpc = getAltStatusFile();		
		
		AltCloudIpc.write (content);
		AltCloudIpc.setLastModified(aat);
	}

	/**
	 * hostVersions is index-aligned with hostName. An entry left null means no status file for
	 * that host was listed under rootPath. The starting version is this client's, raised to the
	 * highest version any listed host reports.
	 */
	public VersionCheckResult resolveRequiredVersion(List hostName, String requiredVersion)
	{
		String[] hostVersions = new String[hostName.size()];
		for(int i = 0; i < hostVersions.length; i++)
		{
			hostVersions[i] = null;
		}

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
		
		//get version from host and choose largest version
		String version = clientVersion;
		
		if(cursor != null)
		{
			try
			{
				while(cursor.hasNext())
				{
					FileAttribute oa = (FileAttribute)cursor.next();
	
					// Listed entries are "backup" + host, and the prefix is removed before
					// matching against hostName.
					String host = stripHostPrefix(oa.getPath());
	
					boolean isHAMode = false;
					
					// find the host in the host name list
					int i = StringUtil.indexOf((String[])hostName.toArray(new String[hostName.size()]), host, SystemInfo.IGNORE_CASE);
					if(i < 0)
					{
						continue;
					}
					
					//"" means this host is old version and without version information
					if(isHAMode)
					{
						hostVersions[i] = "";
					}
					else
					{
						String hostVersion = getClientVersion(host);
						
						if(SystemInfo.compareVersions(hostVersion, version) > 0)
						{
							version = hostVersion;
						}
						// A host whose version cannot be read is stored as "", which later marks
						// it unsupported.
						hostVersions[i] = hostVersion;
					}
				}
			}			
			finally
			{
				cursor.close();
			}
		}
		
		String version1 = getVersionPrefix(version);
		String rv = requiredVersion;
		
		// rv is the larger of requiredVersion and version1, e.g. required "8.1" with hosts at
		// "8.3" gives "8.3". A null or empty requiredVersion is returned unchanged.
		if(requiredVersion != null && !"".equals(requiredVersion))
		{
			if(isVersionAtLeast(requiredVersion, version1))
			{
				rv = requiredVersion; // if required version is larger than client version, use required version
			}
			else
			{
				rv = version1; // if required version is smaller than client version, use client version
			}
		}
		
		Map unsupportedHosts = new HashMap();
		for(int i = 0; i < hostVersions.length; i++)
		{
			String hostVersion = hostVersions[i];
			// A host is unsupported when it has no status file, no readable version, or a version
			// below rv. Its null or "" value lets VersionCheckResult flag it as unknown.
			if(hostVersion == null || "".equals(hostVersion) || !isVersionAtLeast(hostVersion, rv))
			{
				unsupportedHosts.put((String)hostName.get(i), hostVersion);
			}
		}
		
		return new VersionCheckResult(rv, unsupportedHosts);
	}
		
	/**
	 * Compare version
	 * 
	 * @param v1
	 * @param v2
	 * @return true if v1 is larger than or equal to v2, false otherwise
	 */
	private static boolean isVersionAtLeast(String v1, String v2)
	{
		// Returns false when either side is null or empty.
		if(v1 == null || v2 == null || "".equals(v1) || "".equals(v2))
		{
			return false;
		}
		
		String[] v1Arr = StringUtil.split(v1, ".");
		String[] v2Arr = StringUtil.split(v2, ".");
		
		// A version string without a dot is accepted without any comparison.
		if(v1Arr == null || v2Arr == null || v1Arr.length <= 1 || v2Arr.length <= 1)
		{
			return true;
		}
		
		// Parts are compared as integers, so "8.3.2" is below "8.3.10". A non-numeric part throws
		// NumberFormatException, and parts after the fourth are ignored.
		int minLen = Math.min(v1Arr.length, v2Arr.length);
		
		// compare first part
		if(!StringUtil.isEqual(v1Arr[0], v2Arr[0]))
		{
			return Integer.parseInt(v1Arr[0]) >= Integer.parseInt(v2Arr[0]);
		}
		
		// compare second part
		if(!StringUtil.isEqual(v1Arr[1], v2Arr[1]))
		{
			return Integer.parseInt(v1Arr[1]) > Integer.parseInt(v2Arr[1]);
		}
		
		// When the shorter version has only two parts and both match, the result is true, e.g.
		// ("8.3", "8.3.5").
		if(minLen <= 2)
		{
			return true;
		}
		
		// compare third part
		if(!StringUtil.isEqual(v1Arr[2], v2Arr[2]))
		{
			return Integer.parseInt(v1Arr[2]) > Integer.parseInt(v2Arr[2]);
		}
		
		if(minLen <= 3)
		{
			return true;
		}
		
		// compare fourth part
		return Integer.parseInt(v1Arr[3]) >= Integer.parseInt(v2Arr[3]);
	}
	
	/**
	 * Get host name from running file path
	 * 
	 * @param rfPath - running file path
	 * @return actual host name in cloud
	 */
	private String stripHostPrefix(String rfPath)
	{
		// Returns "" for null or for paths shorter than "backup". For example, "backuphostA" gives
		// "hostA".
		String result = "";
		
		String rfFileName = getRunningFileName();
		
		if (rfPath != null && rfPath.length() >= rfFileName.length())
		{
			result = StringUtil.removeStart(rfPath, rfFileName);
		}
		
		return result;
	}
	
	/**
	 * Get version prefix from full version string
	 * 
	 * @param fullVersion
	 * @return x.xy
	 */
	static String getVersionPrefix(String fullVersion)
	{
		// VersionCheckResult also calls this to reduce versions to major.minor.
		String[] arr = StringUtil.split(fullVersion, ".");
		
		if(arr != null && arr.length > 1)
		{
			return arr[0] + "." + arr[1];
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * close cloud storage instance
	 */
	public void closeStorage()
	{
		if (storage != null)
		{
			storage.close();
		}
	}
	
	/**
	 * These empty overrides leave runningLock and stopLock as they are, so the cached CloudIpc
	 * objects stay in use.
	 */
	@Override
	protected void releaseRunningLock() {
	}
	
	@Override
	protected void releaseStopLock() {
	}
	
	/**
	 * Here hostVersions holds job ids. Unlisted hosts stay null and stale ones get "", and both
	 * end up in the result. Live hosts whose job timestamp is earlier than this job's are included
	 * too.
	 */
	public HostStatusResult getHostStatuses(List hostNames)
	{
		String[] hostVersions = new String[hostNames.size()];
		
		for( int i = 0; i < hostVersions.length; i++)
		{
			hostVersions[i] = null;
		}
		
		RowCursor cursor = null;
		
		if (storage instanceof ServiceCloud) 
		{
			((ServiceCloud)storage).closeCache();
			cursor = ((ServiceCloud)storage).list(rootPath, false, false, false, "", null);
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
					String host = stripHostPrefix(oa.getPath());
					long hostModifyTime = getLastModified(host);
					long now = System.currentTimeMillis();
					// Stale when LAST_MODIFIED is missing (-1) or at least staleAfterMs old. With
					// 240000 ms, a file last written 250000 ms ago is stale.
					boolean isStale = hostModifyTime <= 0 || now - hostModifyTime >= staleAfterMs;
					// List.indexOf matches host names exactly, including case.
					int i = hostNames.indexOf(host);
					
					if(i < 0)
					{
						continue;
					}
					if(isStale)
					{
						hostVersions[i] = "";
					}
					else
					{
						hostVersions[i] = getJobId(host);
					}
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		Map classfiedHosts = new HashMap();
		for(int i = 0; i < hostVersions.length; i++)
		{
			if(hostVersions[i] == null || "".equals(hostVersions[i]))
			{
				classfiedHosts.put((String)hostNames.get(i), hostVersions[i]);
			}
			else
			{
				// A positive result means this job's timestamp is later than that host's job.
				if(compareModifiedTime(jobId, hostVersions[i]) > 0)
				{
					classfiedHosts.put((String)hostNames.get(i), hostVersions[i]);
				}
			}
		}
				
		return new HostStatusResult(classfiedHosts);
	}
	
	private int compareModifiedTime(final String mt1, final String mt2)
	{
		final long t1 = parseTimestamp(mt1);
		final long t2 = parseTimestamp(mt2);
		final long diff = t1 - t2;
		
		if (diff > 0)
		{
			return 1;
		}
		else if (diff < 0)
		{
			return -1;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Any failure yields 0, including Errors, since Throwable is caught. An unparseable job id
	 * therefore sorts as the earliest.
	 */
	private long parseTimestamp(final String jobId)
	{
		try
		{
			return BackupDateUtil.parseTimestamp(jobId).getTime();
		}
		catch( final Throwable ex )
		{
			return 0L;
		}
	}

	@Override
	protected IpcStatus getStopLock() {
		return getAltStatusFile();
	}
	
	@Override
	protected IpcStatus getRunningLock() {
		return getStatusFile();
	}
}
