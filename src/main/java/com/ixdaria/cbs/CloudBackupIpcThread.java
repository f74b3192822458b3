/*
 * Keeps this host's status file in a shared cloud directory and reads the files that other hosts
 * keep there, to tell which hosts are alive and which client versions and job ids they run. Each
 * file sits directly under basePath, named by the "backup" prefix followed by a host name, and
 * holds bracketed KEY=value fields (LAST_MODIFIED, CREATE_TIME, CLIENT_VERSION, JOB_ID) built by
 * the write methods. The overridden IpcThread hooks read and write these files, while the CloudIpc
 * objects built lazily in runningLock and stopLock carry the last known modify time between calls.
 * collectRequiredVersion and collectHostStatus list basePath, map each file back to a host, and
 * wrap the hosts that fall short in RequiredVersionResult or HostStatusResult.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudIpc;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.IdleTask;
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
import com.ixdaria.sharepoint.IpcStatus;
import com.ixdaria.sharepoint.IpcThread;

/**
 * Keeps the backup status files of the hosts sharing a backup job in cloud storage.
 */
public class CloudBackupIpcThread extends IpcThread
{
	/**
	 * Fixed when the object is built and written as CREATE_TIME by both write methods, so readers
	 * can tell one run of this host from a later one.
	 */
	private long createTime = System.currentTimeMillis();
	private String infoFileName;
	private String hostName;

	private String clientVersion;
	private String jobId;

	/**
	 * Every path below is built from basePath and this storage's own separator, so the layout
	 * follows whatever separator the storage reports.
	 */
	private CloudStorage<? extends FileAttribute, ?> storage;
	private String basePath;

	/**
	 * Creates basePath in storage straight away, so the later exists, read and list calls work
	 * against an existing directory; a failing mkdirs makes the constructor throw.
	 */
	public CloudBackupIpcThread(CloudStorage<? extends FileAttribute, ?> storage, String basePath, String infoFileName, String clientVersion, String jobId, String hostName, Locale locale, BackupSetEventDispatcher dispatcher)
	throws com.ixdaria.afc.cloud.CloudException // the base directory's mkdirs (the 003 twin's constructor declares its CloudException2)
	{
		super("[CloudBackupIpcThread]", null, hostName, locale, dispatcher, 240000L, 180000L, 120000L);
		this.infoFileName = infoFileName;
		this.hostName = infoFileName;

		this.storage = storage;
		this.basePath = basePath;

		this.clientVersion = clientVersion;
		this.jobId = jobId;

		storage.mkdirs(basePath);
	}

	/**
	 * Only keeps the two values; no local directory is created, because status is kept in cloud
	 * storage through getStatusCache and getOtherStatusCache.
	 */
	@Override
	protected void initHome(File ipcHome, String runningMessage)
	{
		this.ipcHome = ipcHome;
		this.runningMessage = runningMessage;
	}

	/**
	 * Due when this host's status file is missing, when LAST_MODIFIED is at least staleAfterMs
	 * old, or when any step throws. readLastModified returns -1 on failure, so currentTime minus
	 * -1 is always past the limit and a heartbeat is written.
	 */
	@Override
	protected boolean isHeartbeatDue(long currentTime)
	{
		try
		{
			if (!storage.exists(getStatusPath()))
				return true;

			long modifyTime = readLastModified(infoFileName);

			return currentTime - modifyTime >= staleAfterMs;
		}
		catch (Exception ex)
		{
			return true;
		}
	}

	/**
	 * The parameter hides the hostName field and names whose file is read: basePath, separator,
	 * "backup", then this name. Any failure, such as a field that does not parse as a long, yields
	 * -1, which callers treat as not set.
	 */
	public long readLastModified(String hostName)
	{
		try
		{
			String file = readFileContent(getBackupPrefix() + hostName);
			return Long.parseLong(extractField(file, "LAST_MODIFIED="));
		}
		catch (Exception ex)
		{
			return -1L;
		}
	}

	/**
	 * Same file as readLastModified; returns the CLIENT_VERSION text, or "" on any failure.
	 */
	public String readClientVersion(String hostName)
	{
		try
		{
			String file = readFileContent(getBackupPrefix() + hostName);
			return extractField(file, "CLIENT_VERSION=");
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	/**
	 * Returns the JOB_ID text of the named host's file, or "" on any failure; collectHostStatus
	 * compares it as a date.
	 */
	public String readJobId(String hostName)
	{
		try
		{
			String file = readFileContent(getBackupPrefix() + hostName);
			return extractField(file, "JOB_ID=");
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	@Override
	public String readRunningStatus() throws IOException
	{
		return readFileContent(getStatusPath());
	}

	public String readFile(String hostName) throws IOException
	{
		return readFileContent(getBackupPrefix() + hostName);
	}

	@Override
	public String readStopStatus() throws IOException
	{
		return readFileContent(getOtherStatusPath());
	}

	/**
	 * A missing file gives "" instead of an error; otherwise the whole file is copied in 1024-byte
	 * chunks and decoded as UTF-8. Both streams are closed in finally even when a read fails.
	 */
	private String readFileContent(String file) throws IOException
	{
		String content = "";

		if (storage.exists(file))
		{
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();

			InputStream in = storage.getInputStream(file);
			try
			{
				final byte[] buf = new byte[1024];
				int len = 0;

				while ((len = in.read(buf)) != -1)
				{
					baos.write(buf, 0, len);
				}
			}
			finally
			{
				baos.close();
				in.close();
			}

			content = baos.toString("UTF-8");
		}

		return content;
	}

	/**
	 * The host name is appended with no separator: basePath "jobs/42", separator "/" and host
	 * "hostA" give "jobs/42/backuphostA". stripPrefix undoes this when a listing is mapped back to
	 * hosts.
	 */
	private String getBackupPrefix()
	{
		return basePath + storage.getSeparator() + getRunningFileName();
	}

	@Override
	protected String getRunningFileName()
	{
		return "backup";
	}

	private String getOtherPrefix()
	{
		return basePath + storage.getSeparator() + getStopFileName();
	}

	/**
	 * This host's own file uses infoFileName as its host part, so writes go to backup plus
	 * infoFileName.
	 */
	private String getStatusPath()
	{
		return getBackupPrefix() + infoFileName;
	}

	private String getOtherStatusPath()
	{
		return getOtherPrefix() + infoFileName;
	}

	/**
	 * An empty file, including one that does not exist yet, gives the "not started" text;
	 * otherwise describeStatus turns the stored content into the message.
	 */
	@Override
	public String getRunningStatusMessage()
	{
		try
		{
			String message = readFile(hostName);
			if (message == null || "".equals(message))
				return "These hosts are not started: " + hostName;
			return describeStatus(locale, message);
		}
		catch (IOException e)
		{
			return "[CloudIpcThread.getRunningStatusMessage] error. Reason=" + e.getMessage();
		}
	}

	/**
	 * Built on first use with this host's status path and 600000L, then returned from runningLock
	 * on later calls, so the modify time set by one method is seen by the next.
	 */
	protected CloudIpc getStatusCache()
	{
		return (runningLock instanceof CloudIpc ? (CloudIpc) runningLock : (CloudIpc) (runningLock = new CloudIpc(storage,getStatusPath(), 600000L)));
	}

	/**
	 * Same lazy pattern as getStatusCache, kept in stopLock and pointed at the stop-file path.
	 */
	protected CloudIpc getOtherStatusCache()
	{
		return (stopLock instanceof CloudIpc ? (CloudIpc) stopLock : (CloudIpc) (stopLock = new CloudIpc(storage,getOtherStatusPath(), 600000L)));
	}

	@Override
	public boolean isRunning2()
	{
		Random rand = new Random();
		// One delay between 3000 and 60000 ms (nextInt gives 0 to 19, plus 1, times 3000) is drawn
		// once and used for all three tries, so at most 180000 ms are spent sleeping; different
		// hosts get different delays. Each try loads the stored LAST_MODIFIED into the cache
		// before the inherited check runs.
		int sleepTime = (rand.nextInt(20) + 1) * 3000;
		for (int i = 0; i < 3; i++)
		{
			new IdleTask().sleep(sleepTime);

			long modifyTime = readLastModified(infoFileName);
			getStatusCache().setLastModified(modifyTime);

			if (super.isRunning2())
				return true;
		}
		return false;
	}

	/**
	 * Polls the stop file three times, 2000 ms apart; an unreadable or unparsable LAST_MODIFIED is
	 * passed to the cache as -1.
	 */
	@Override
	protected boolean isStopped2()
	{
		for (int i = 0; i < 3; i++)
		{
			new IdleTask().sleep(2000L);

			long modifyTime;
			try
			{
				modifyTime = Long.parseLong(extractField(readStopStatus(), "LAST_MODIFIED="));
			}
			catch (Exception ex)
			{
				modifyTime = -1L;
			}
			getOtherStatusCache().setLastModified(modifyTime);

			if (super.isStopped2())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void writeRunningStatus(String sourceFile)
	{
		if (sourceFile == null)
		{
			sourceFile = "";
		}

		long lastModified = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		sb.append(sourceFile).append("[LAST_MODIFIED=").append(lastModified).append("]");
		sb.append("[CREATE_TIME=").append(createTime).append("]");
		sb.append("[CLIENT_VERSION=").append(clientVersion).append("]");
		sb.append("[JOB_ID=").append(jobId).append("]");

		CloudIpc ref = getStatusCache();
		ref.writeStatus(sb.toString());
		ref.setLastModified(lastModified);
	}

	/**
	 * Builds the same field layout as writeRunningStatus but writes it through the stop-file
	 * cache.
	 */
	@Override
	public void writeStopStatus(String sourceFile)
	{
		if (sourceFile == null)
		{
			sourceFile = "";
		}

		long lastModified = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		sb.append(sourceFile).append("[LAST_MODIFIED=").append(lastModified).append("]");
		sb.append("[CREATE_TIME=").append(createTime).append("]");
		sb.append("[CLIENT_VERSION=").append(clientVersion).append("]");
		sb.append("[JOB_ID=").append(jobId).append("]");

		CloudIpc ref = getOtherStatusCache();
		ref.writeStatus(sb.toString());
		ref.setLastModified(lastModified);
	}

	/**
	 * Each slot of versionList follows the position of a host in hostList and stays null when no
	 * file is found for that host. The highest version seen, starting from this host's own
	 * clientVersion, decides the major.minor floor that requiredVersion is checked against.
	 */
	public RequiredVersionResult collectRequiredVersion(List<String> hostList, String requiredVersion)
	{
		String[] versionList = new String[hostList.size()];
		for (int i = 0; i < versionList.length; i++)
			versionList[i] = null;

		RowIterator result = null;
		if(storage instanceof AbstractCachedCloudManager)
		{
			AbstractCachedCloudManager acm = (AbstractCachedCloudManager)storage;
			// The cache is closed before listing so that files written by other hosts since the
			// last listing are included.
			acm.closeCache();
			
			result = acm.listWithOptions(basePath, false, false, false, true, "", null); // uncached, one level, files included (the 007 listWithSubDirs call)
		}
		else
		{
			result = storage.listChildren(basePath);
		}

		String maxClientVersion = this.clientVersion;

		if (result != null)
		{
			try
			{
				while (result.hasNext())
				{
					FileAttribute fa = (FileAttribute) result.next();
					String hostName = fa.getName();
					// Turns a file name such as "backuphostA" back into "hostA"; names shorter
					// than "backup" become "" and then match no host.
					hostName = stripPrefix(hostName);

					int index = StringUtil.indexOf(hostList.toArray(new String[hostList.size()]), hostName, SystemInfo.IS_WINDOWS);
					if (index < 0)
						continue;

					boolean stale = false;
					if (stale)
					{
						versionList[index] = "";
					}
					else
					{
						String tmpClientVersion = readClientVersion(hostName);

						if (SystemInfo.compareVersionNumber(tmpClientVersion, maxClientVersion) > 0)
							maxClientVersion = tmpClientVersion;

						versionList[index] = tmpClientVersion;
					}
				}
			}
			finally
			{
				// refresh runs in finally, so the listing is released even when reading a host's
				// file throws.
				result.refresh();
			}
		}

		String majorMinorVersion = majorMinorVersion(maxClientVersion);
		String minimumVersion = requiredVersion;

		if (requiredVersion != null && !"".equals(requiredVersion))
		{
			if (isVersionCompatible(requiredVersion, majorMinorVersion))
			{
				minimumVersion = requiredVersion;
			}
			else
			{
				minimumVersion = majorMinorVersion;
			}
		}

		Map<String, String> hostVersions = new HashMap<String, String>();
		for (int i = 0; i < versionList.length; i++)
		{
			String clientVersion = versionList[i];

			if (clientVersion == null || "".equals(clientVersion))
				hostVersions.put(hostList.get(i), clientVersion);
			else if (isVersionCompatible(clientVersion, minimumVersion))
				continue;
			else
				hostVersions.put(hostList.get(i), clientVersion);
		}

		return new RequiredVersionResult(minimumVersion, hostVersions);
	}

	/**
	 * Answers whether v1 is at least v2, field by field over the numeric parts of dotted versions;
	 * fields past the fourth are never looked at.
	 */
	private static boolean isVersionCompatible(String v1, String v2)
	{
		if (v1 == null || v2 == null || "".equals(v1) || "".equals(v2))
		{
			return false;
		}

		String[] version1 = StringUtil.split(v1, ".");
		String[] version2 = StringUtil.split(v2, ".");

		// A version with fewer than two fields matches anything, so "9" against "10.1" is true.
		if (version1 == null || version2 == null || version1.length <= 1 || version2.length <= 1)
		{
			return true;
		}

		int minLength = Math.min(version1.length, version2.length);

		if (StringUtil.isEqual(version1[0], version2[0]))
		{
			/**
			 * <pre>
			 * . Match all versions in 1st field.
			 */
		}
		else
		{
			// Fields that differ as text are parsed as ints; non-numeric fields throw
			// NumberFormatException out of this method and out of collectRequiredVersion.
			int i1 = Integer.parseInt(version1[0]);
			int i2 = Integer.parseInt(version2[0]);
			// Return compare result
			return i1 >= i2;
		}

		if (StringUtil.isEqual(version1[1], version2[1]))
		{
			/**
			 * <pre>
			 * . Match all versions in 2nd field.
			 */
		}
		else
		{
			// The second and third fields use strict >, while the first and fourth use >=, so "05"
			// against "5" in the second field gives false.
			int i1 = Integer.parseInt(version1[1]);
			int i2 = Integer.parseInt(version2[1]);
			// Return compare result
			return i1 > i2;
		}

		// The third field is compared only when both versions have at least three fields, so "9.5"
		// against "9.5.3" passes here.
		if (minLength <= 2)
		{
			/**
			 * <pre>
			 * . Match all versions in 3rd field.
			 */
		}
		else
		{
			if (StringUtil.isEqual(version1[2], version2[2]))
			{
				/**
				 * <pre>
				 * . Match all versions in 3rd field.
				 */
			}
			else
			{
				int i1 = Integer.parseInt(version1[2]);
				int i2 = Integer.parseInt(version2[2]);
				// Return compare result
				return i1 > i2;
			}
		}

		// The fourth field is compared without the equality test because >= already gives true for
		// equal values.
		if (minLength <= 3)
		{
			/**
			 * <pre>
			 * . Match all versions in 4th field.
			 */
		}
		else
		{
			int i1 = Integer.parseInt(version1[3]);
			int i2 = Integer.parseInt(version2[3]);
			// Return compare result
			return i1 >= i2;
		}

		/**
		 * For the version 1 to 3 field are similar, we return true as to make version compatible justify
		 */
		return true;
	}

	/**
	 * A null name or one shorter than the running prefix becomes "", otherwise the prefix is
	 * trimmed with StringUtil.lTrim.
	 */
	private String stripPrefix(String file)
	{
		String type = getRunningFileName();
		if (file != null && file.length() >= type.length())
		{
			file = StringUtil.lTrim(file, type);
		}
		else
		{
			file = "";
		}
		return file;
	}

	static String majorMinorVersion(String version)
	{
		String[] number = StringUtil.split(version, ".");
		if (number == null || number.length <= 1)
		{
			return null;
		}
		return (number[0] + "." + number[1]);

	}

	// The locks stay as they are, so the cached CloudIpc objects stay in use (IpcThread's release hooks, as the 003 twin).
	@Override
	protected void releaseRunningLock()
	{
	}

	@Override
	protected void releaseStopLock()
	{
	}

	/**
	 * Shuts down the storage passed to the constructor; a null storage is skipped.
	 */
	public void close()
	{
		if(storage != null)
			storage.shutdown();
	}

	/**
	 * Each slot in versionList holds, for a host in hostList, "" when its file is stale, its
	 * JOB_ID otherwise, or null when no file was listed for it. The result keeps those slots plus
	 * hosts whose job id is older than this thread's jobId.
	 */
	public HostStatusResult collectHostStatus(List<String> hostList)
	{
		String[] versionList = new String[hostList.size()];
		for (int i = 0; i < versionList.length; i++)
			versionList[i] = null;

		RowIterator result;
		if(storage instanceof AbstractCachedCloudManager)
		{
			AbstractCachedCloudManager acm = (AbstractCachedCloudManager)storage;
			acm.closeCache();
			result = acm.listFiles(basePath, false, false, false, "", null);
		}
		else
		{
			result = storage.listChildren(basePath);
		}

		if (result != null)
		{
			try
			{
				while (result.hasNext())
				{
					FileAttribute fa = (FileAttribute) result.next();
					String hostName = fa.getName();
					hostName = stripPrefix(hostName);

					// LAST_MODIFIED is read before the host is looked up, so the files of unlisted
					// hosts are read too; a value of -1 marks the host stale.
					long modifyTime = readLastModified(hostName);
					long intervalMillis = System.currentTimeMillis() - modifyTime;

					// If modify time is not set or is older than the timeout,
					// it is considered stale
					boolean stale = (modifyTime <= 0 || intervalMillis >= staleAfterMs);

					// List.indexOf uses equals, so a host name that differs only in case is
					// skipped here, unlike the lookup in collectRequiredVersion.
					int index = hostList.indexOf(hostName);
					if (index < 0)
					{
						continue;
					}

					if (stale)
					{
						versionList[index] = "";
					}
					else
					{
						String tmpCurrentVersion = readJobId(hostName);
						versionList[index] = tmpCurrentVersion;
					}
				}
			}
			finally
			{
				result.refresh();
			}
		}

		Map<String, String> hostStatus = new HashMap<String, String>();
		for (int i = 0; i < versionList.length; i++)
		{
			String hostVersion = versionList[i];

			// A host is kept when its slot is empty or its job id parses to an earlier time than
			// jobId; hosts on the same or a newer job are left out.
			if (hostVersion == null || "".equals(hostVersion))
				hostStatus.put(hostList.get(i), hostVersion);
			else if (compareVersion(jobId, hostVersion) > 0)
				hostStatus.put(hostList.get(i), hostVersion);
		}

		return new HostStatusResult(hostStatus);
	}

	/**
	 * Orders two job ids by the times they parse to and returns only -1, 0 or 1, so large
	 * differences in the long values cannot overflow an int result.
	 */
	private int compareVersion(String jobId1, String jobId2)
	{
		long t1 = parseTime(jobId1);
		long t2 = parseTime(jobId2);
		long millis = t1 - t2;
		if (millis > 0)
		{
			return 1;
		}
		else if (millis < 0)
		{
			return -1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * A job id that does not parse counts as time 0, so an unparsable host job id counts as older
	 * than any parsable jobId and is kept by collectHostStatus.
	 */
	private long parseTime(String jobId)
	{
		try
		{
			return CalendarUtil.parseDate(jobId).getTime();
		}
		catch (Throwable e)
		{
			return 0;
		}
	}

	/**
	 * The inherited lock hooks hand out the same cached CloudIpc objects that the read and write
	 * methods update.
	 */
	@Override
	protected IpcStatus getStopLock()
	{
		return getOtherStatusCache();
	}

	@Override
	protected IpcStatus getRunningLock()
	{
		return getStatusCache();
	}

}
