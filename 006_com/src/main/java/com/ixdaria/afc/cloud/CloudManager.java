/*
 * Abstract base for every storage back end: the static create factory picks a concrete manager
 * from the runtime type of the access info, and the base class builds shared path handling,
 * recursive delete, rename and packed-name parsing on top of the abstract listEntries and
 * newFileAttribute hooks that each back end supplies. Each instance keeps a root folder, a
 * concurrency manager that runs queued tasks, an event log and a throttle. deleteTree queues one
 * DeleteFileTask per file and one per folder, then blocks in waitForTasks until the manager
 * reports no tasks, so the queued deletions have all run when it returns. buildPath with metadata
 * writes names that carry a hex size, a hex modification time and a .gz or .cgz suffix, and
 * parseZipName reads that layout back.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.cloud.aliyun.AliyunManager;
import com.ixdaria.afc.cloud.azure.AzureCloudStorage;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gcs.GcsCloud;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsProgressInfo;
import com.ixdaria.afc.cloud.office365.Office365Cloud;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.cloud.s3aws4.S3AWS4Manager;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.cloud.sftp.SFtpManager;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.ConflictAwareTask;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CloudCache;
import com.ixdaria.cbs.CtyunManager;
import com.ixdaria.cbs.FtpManager;
import com.ixdaria.cbs.OpenStackManager;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.RackspaceManager;
import com.ixdaria.cbs.ScpManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import lombok.SneakyThrows;

abstract public class CloudManager implements CloudFileSystem
{
	/**
	 * Shared with every manager built by create and with the lazily built local manager; being
	 * final, it is fixed for the life of the instance.
	 */
	protected final File rootFolder;
	/**
	 * Null until the first getLocalCloud call, which creates it once and reuses it afterwards.
	 */
	protected LocalDiskManager localCloud;
	/**
	 * Public and non-final; waitForTasks treats null as nothing to wait for, while deleteTree
	 * needs it set because it submits tasks to it.
	 */
	public ConcurrencyManager concurrencyManager;
	public CloudEventManager log;
    /**
     * May be null, in which case isAvailable returns false.
     */
    public Throttle ioManager;

	/**
	 * The single-path listEntries overloads call this with both flags false; deleteTree and
	 * renameTo walk whatever it yields.
	 */
	protected abstract FolderIterator<FileAttribute> listEntries(String localTopPath, boolean includeFile, boolean includeDirectory);
	/**
	 * Both getAttribute overloads route here with type UNKNOWN and the link and hidden flags
	 * false.
	 */
	protected abstract FileAttribute newFileAttribute(String parentPath, String name, FileSystemObjectType fsObjType, boolean isLink, boolean isHidden);

	public abstract IAccessInfo getAccessInfo();

	/**
	 * localCloud is left null here; getLocalCloud fills it on demand.
	 */
	protected CloudManager(File rootFolder, ConcurrencyManager concurrencyManager, CloudEventManager log, Throttle ioManager)
	{
		this.rootFolder = rootFolder;
		this.concurrencyManager = concurrencyManager;
		this.log = log;
        this.ioManager = ioManager;
	}

	public ConcurrencyManager getConcurrencyManager()
	{
		return this.concurrencyManager;
	}

    public Throttle getIoManager()
    {
        return this.ioManager;
    }

    /**
     * Builds the local manager on this instance's root folder and log but gives it a new
     * concurrency manager of its own, so its tasks are not counted by this instance's
     * waitForTasks; the throttle is handed over only when LOCAL_THROTTLE_ENABLED is set.
     */
    protected LocalDiskManager getLocalCloud()
	{
		if (this.localCloud == null)
		{
			if (LOCAL_THROTTLE_ENABLED)
			{
				this.localCloud = new LocalDiskManager(new LocalAccessInfo(), this.rootFolder, createConcurrencyManager(), this.log, this.ioManager);
			}
			else
			{
				this.localCloud = new LocalDiskManager(new LocalAccessInfo(), this.rootFolder, createConcurrencyManager(), this.log);
			}
		}

		return this.localCloud;
	}

	/**
	 * Each call gets a new, separate concurrency manager from createConcurrencyManager, so
	 * managers built this way do not share a task queue.
	 */
	public static CloudManager create(IAccessInfo accessInfo, File rootFolder, CloudEventManager log, Throttle ioManager, ObsProgressInfo progressInfo) throws CloudException
	{
		return create(accessInfo, rootFolder, createConcurrencyManager(), log, ioManager, progressInfo);
	}

	/**
	 * The instanceof tests run top to bottom and the first match wins, so if one access-info type
	 * extends another listed here, its position decides which manager is built. Null or an
	 * unlisted type falls through to InvalidAccessInfoExpt. Only ObsManager and RpsManager receive
	 * progressInfo, and NttAccessInfo and AwsCompatibleAccessInfo both map to S3CompatibleManager.
	 */
	public static CloudManager create(IAccessInfo accessInfo, File rootFolder, ConcurrencyManager concurrencyManager, CloudEventManager log, Throttle ioManager, ObsProgressInfo progressInfo) throws CloudException
	{
		if (accessInfo instanceof LocalAccessInfo)
		{
			if (LOCAL_THROTTLE_ENABLED)
			{
				return new LocalDiskManager((LocalAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
			}
			else
			{
          		return new LocalDiskManager((LocalAccessInfo)accessInfo, rootFolder, concurrencyManager, log);
			}
		}
		else if (accessInfo instanceof GcsAccessInfo)
		{
			return new GcsCloud((GcsAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof S3AccessInfo)
		{
			return new S3AWS4Manager((S3AccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof CtyunAccessInfo)
		{
			return new CtyunManager((CtyunAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof NttAccessInfo)
		{
			return new S3CompatibleManager((NttAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof AliyunAccessInfo)
		{
			return new AliyunManager((AliyunAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof AwsCompatibleAccessInfo)
		{
			return new S3CompatibleManager((AwsCompatibleAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof ScpAccessInfo)
		{
			return new ScpManager((ScpAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof SftpAccessInfo)
		{
			return new SFtpManager<>((SftpAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof FtpAccessInfo)
		{
			return new FtpManager((FtpAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof DropboxAccessInfo)
		{
			return new DropboxManager((DropboxAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof AzureAccessInfo)
		{
			return new AzureCloudStorage((AzureAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof GDriveAccessInfo)
		{
			return new GDriveManager((GDriveAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof OneDriveAccessInfo)
		{
			return new OneDriveManager((OneDriveAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof OneDrive4BizAccessInfo)
		{
			return new Office365Cloud((OneDrive4BizAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof RackspaceAccessInfo)
		{
			return new RackspaceManager((RackspaceAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof OpenStackAccessInfo)
		{
			return new OpenStackManager((OpenStackAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		}
		else if (accessInfo instanceof ObsAccessInfo)
		{
			return new ObsManager((ObsAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager, progressInfo);
		}
		else if (accessInfo instanceof RpsAccessInfo)
		{
			return new RpsManager((RpsAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager, progressInfo);
		}
		else if (accessInfo instanceof CloudDriveAccessInfo)
		{
			return new CloudDriveManager((CloudDriveAccessInfo)accessInfo, rootFolder, concurrencyManager, log, ioManager);
		} 
		else
		{
			throw new InvalidAccessInfoExpt(accessInfo);
		}
	}

	/**
	 * Returns a new, independent manager on every call, built on the calling thread's current
	 * thread group.
	 */
	public static ConcurrencyManager createConcurrencyManager()
	{
		ThreadGroup tg = Thread.currentThread().getThreadGroup();
		return new ConcurrencyManager(tg, 4);
	}

	@SneakyThrows
	public static String encodeCertificate(X509Certificate cert)
	{
		byte[] bs = cert.getEncoded();
		return Base64Codec.encode(bs);
	}

	@SneakyThrows
	public static X509Certificate decodeCertificate(String s)
	{
		CertificateFactory cf = CertificateFactory.getInstance("X509");
		byte[] bs = Base64Codec.decode(s);
		return (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(bs));
	}

	/**
	 * Renders the certificate's signature bytes as colon-separated lowercase hex pairs; a null
	 * certificate gives null and an empty signature gives "".
	 */
	public static String getFingerprint(X509Certificate cert)
	{
		if (cert == null)
		{
			return null;
		}

		byte[] bs = cert.getSignature();
		char[] hex = {
			'0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
		};

		String result = "";
		for (int ii = 0; ii < bs.length; ii++)
		{
			// The colon goes before every pair except the first, so bytes 0x0A and 0xFF give
			// "0a:ff".
			if (result.length() > 0)
			{
				result += ':';
			}
			// Masking before shifting drops the sign extension of a negative byte: (byte)0xFF is
			// -1 as an int, & 0xF0 leaves 0xF0, and >> 4 gives 15, which is 'f'.
			result += hex[(bs[ii] & 0xF0) >> 4];
			result += hex[bs[ii] & 0x0F];
		}

		return result;
	}

	public CloudEventManager getLog()
	{
		return this.log;
	}

	/**
	 * Only waits for queued work; the one thing it reads from the concurrency manager is the task
	 * count, inside waitForTasks.
	 */
	public synchronized void shutdown()
	{
		String tag = "[CloudManager.shutdown]";

		if (DEBUG)
		{
			this.log.fireDebug(tag + " Start to shutdown CloudManager ...");
		}
		
		this.waitForTasks();
		
		if (DEBUG)
		{
			this.log.fireDebug(tag + " All tasks in ConcurrencyManager completed.");
		}
	}
	
	// Blocks until the concurrency manager has no pending tasks
	public synchronized void waitForTasks()
	{
		// Polls the task count once a second through wait(1000) on this object's monitor, which
		// releases the lock while sleeping. An InterruptedException is caught and the loop keeps
		// polling, so an interrupt does not end the wait. It waits for every task in the manager,
		// not only for those queued by the caller.
		if (concurrencyManager == null)
		{
			return; 
		}

		while (concurrencyManager.getTaskCount() > 0)
		{
			try
			{
				this.wait(1000);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 * With topDir "backup", path "pc1" and name "a.txt", the result is "backup/pc1/a.txt" under
	 * the default "/" separator.
	 */
	public String resolveFilePath(String path, String name)
	{
		path = this.resolveRootPath(path);
		return joinPath(path, name);
	}

	/**
	 * With no top dir the path comes back as given, null included; an empty path returns the top
	 * dir alone, which toString relies on by passing "".
	 */
	public String resolveRootPath(String path)
	{
		String topDir = getAccessInfo().getTopDir();
		if (topDir == null || topDir.length() == 0)
		{
			return path;
		}
		
		if (path == null || path.length() == 0)
		{
			return topDir;
		}

		return joinPath(topDir, path);
	}

	/**
	 * Wraps the name in a FILE attribute only so that buildPath can be reused without metadata.
	 */
	public String joinPath(String path, String name)
	{
		FileAttribute fattr = new FileAttribute(name, FileSystemObjectType.FILE);
		return buildPath(path, fattr, false, false);
	}

	/**
	 * A null or empty root gives the name alone. Otherwise the root, after StringUtil.rTrim with
	 * "/", is followed by getSeparator() and the name, so "a/b" and "x" give "a/b/x"; a drive root
	 * such as "C:\" gets no extra separator and gives "C:\x".
	 */
	protected String buildPath(String sRootPath, FileAttribute fattr, boolean bAppendMetaData, boolean bConfigMode)
	{
		String name = fattr.getName();
		String sep = getSeparator();

		StringBuffer ret = new StringBuffer(1024);

		if (sRootPath != null && !"".equals(sRootPath))
		{
			String trimmedRootPath = StringUtil.rTrim(sRootPath, "/");
			ret.append(trimmedRootPath);

			// The test looks at the untrimmed root, and only the exact three-character form
			// counts; "C:\dir\" still gets a separator appended.
			boolean bHasBackSlashEnding = sRootPath.endsWith(":\\") && sRootPath.length() == 3;
			if (!bHasBackSlashEnding)
			{
				ret.append(sep);
			}
		}
		ret.append(name);

		// Appends ".<size hex>.<mtime hex>" and then ".gz", or ".cgz" in config mode, which is the
		// layout parseZipName reads back: size 255 and time 4096 turn "x" into "x.ff.1000.gz".
		if (bAppendMetaData)
		{
			ret.append(".");
			ret.append(Long.toHexString(fattr.getSize()));

			ret.append(".");
			ret.append(Long.toHexString(fattr.getLastModified()));

			if (bConfigMode)
			{
				ret.append(".cgz");
			}
			else
			{
				ret.append(".gz");
			}
		}
		return ret.toString();
	}

	public File getRootFolder()
	{
		return this.rootFolder;
	}
	
	/**
	 * Returns true if {@link #ioManager} is not {@code null} and meets the following criteria:
	 * <br>
	 * <ol type="1">
	 * <li>If this is a {@link LocalDiskManager}, then {@link #LOCAL_THROTTLE_ENABLED} and {@link Throttle#isThrottled()} together returns {@code true}.</li>
	 * <li>If this is <str>not</str> a {@link LocalDiskManager}, then method {@link Throttle#isThrottled()} returns {@code true}</li>
	 * </ol>
	 */
	public boolean isAvailable()
	{
		if (ioManager == null)
		{
			return false;
		}
		else if (this instanceof LocalDiskManager)
		{
			return LOCAL_THROTTLE_ENABLED && ioManager.isThrottled();
		}
		else
		{
			return ioManager.isThrottled();
		}
	}

	/**
	 * The shorter overloads default bIncFile to false; the locPath form joins locPath and relPath
	 * with joinPath first.
	 */
	public long deleteTree(String locPath, String relPath)
	{
		return deleteTree(locPath, relPath, false);
	}

	public long deleteTree(String locPath, String relPath, boolean bIncFile)
	{
		String fullPath = joinPath(locPath, relPath);
		return deleteTree(fullPath, bIncFile);
	}

	public long deleteTree(String fullPath)
	{
		return deleteTree(fullPath, false);
	}

	/**
	 * Walks the folder through listEntries and checks for cancellation before each entry. Each
	 * subfolder recurses, and every recursive call waits for the queue to drain before it returns,
	 * so a subfolder is emptied before its parent moves on. Files are queued as DeleteFileTask
	 * keyed by their full path, and their reported sizes are summed; the folder itself is queued
	 * last and the method waits again. The result is the total file bytes, with folders adding
	 * nothing. The finally block always calls notifyClosed for the listener registered by
	 * notifyOpened and closes the iterator.
	 */
	@SneakyThrows
	public long deleteTree(String fullPath, boolean bIncFile)
	{
		final String tag = "[CloudManager.deleteTree]";
		if (DEBUG)
		{
			log.fireDebug(tag + " " + fullPath);
		}
		InterruptibleTask interruptible = new InterruptibleTask();
		log.notifyOpened(interruptible);
		long total = 0;
		FolderIterator<FileAttribute> fattrs = null;
		try
		{
			String sep = getSeparator();
			String rootPath = PlatformFileUtil.getParentPath(fullPath);
			String name = PlatformFileUtil.getLastPathComponent(fullPath);

			fattrs = listEntries(fullPath);
			while (fattrs.hasNext())
			{
				if (interruptible.isCancelled())
				{
					// Cancellation surfaces as InterruptedExpt, and no further tasks are queued;
					// tasks already submitted are not withdrawn here.
					throw new InterruptedExpt(tag + " has been interrupted");
				}

				FileAttribute fattr = fattrs.next();
				String nextName = fattr.getName();

				String nextFullPath;
				// Keeps the separator from doubling: "/a/" with "b" gives "/a/b", and so does "/a"
				// with "b".
				if (fullPath.endsWith(sep))
				{
					nextFullPath = fullPath + nextName;
				}
				else
				{
					nextFullPath = fullPath + sep + nextName;
				}
				if (fattr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
				{
					// Directory
					total += deleteTree(nextFullPath, bIncFile);
				}
				else
				{
					// File
					if (DEBUG)
					{
						log.fireDebug(tag + " Run DeleteFileTask of " + nextFullPath);
					}
					// The task gets the folder as its parent and the entry as its name; this
					// manager serves both as owner, which supplies the separator, and as the
					// storage that runs the delete.
					ConflictAwareTask t = new DeleteFileTask(this, this, fullPath, nextName);
					concurrencyManager.submit(t, nextFullPath);
					// Adds the size the listing reported at queue time, whether or not the task
					// later succeeds.
					total += fattr.getSize();
				}
			}
			if (DEBUG)
			{
				log.fireDebug(tag + " Run DeleteFileTask of " + (rootPath == null ? "" : rootPath) + (rootPath == null || rootPath.equals("") ? name : (getSeparator() + name)));
			}
			// Delete the folder itself
			ConflictAwareTask t = new DeleteFileTask(this, this, rootPath, name);
			// The folder's own task uses the parent and last component split from fullPath and is
			// keyed by fullPath; waitForTasks then blocks until it and every earlier task have
			// run.
			concurrencyManager.submit(t, fullPath);

			// Wait for all queued delete tasks to complete
			waitForTasks();
			return total;
		}
		catch (InterruptedException e)
		{
			// Any InterruptedException raised in the try block is rethrown wrapped in a
			// CloudException.
			throw new CloudException(tag + " InterruptedException", e);
		}
		finally
		{
			log.notifyClosed(interruptible);
			if (fattrs != null)
			{
				fattrs.close();
			}
		}
	}

	public OutputStream openOutputStream(String fullPath) throws CloudException
	{
		return openOutputStream(fullPath, 0);
	}

	/**
	 * Splits the full path into its parent and last component before delegating.
	 */
	public OutputStream openOutputStream(String fullPath, long initBufSize) throws CloudException
	{
		String parent = PlatformFileUtil.getParentPath(fullPath);
		String remoteName = PlatformFileUtil.getLastPathComponent(fullPath);
		return openOutputStream(parent, remoteName, initBufSize);
	}

	/**
	 * In this base form neither the size hint nor, in the four-argument overload, the resume
	 * offset reaches openWrite; subclasses can override these methods to use them.
	 */
	public OutputStream openOutputStream(String parent, String name, long initBufSize) throws CloudException
	{
		return openWrite(parent, name);
	}

	public OutputStream openOutputStream(String parentPath, String name, long initSize, String resumOffset) throws CloudException
	{
		return openOutputStream(parentPath, name, initSize);
	}

	public boolean exists2(String fullPath)
	{
		String parentPath = PlatformFileUtil.getParentPath(fullPath);
		String name = PlatformFileUtil.getLastPathComponent(fullPath);
		return isSameFile(parentPath, name);
	}

	public boolean isFile(String fullPath) throws CloudException
	{
		String parentPath = PlatformFileUtil.getParentPath(fullPath);
		String name = PlatformFileUtil.getLastPathComponent(fullPath);
		return deleteFile(parentPath, name);
	}

	public boolean isFolder2(String fullPath) throws CloudException
	{
		String parentPath = PlatformFileUtil.getParentPath(fullPath);
		String name = PlatformFileUtil.getLastPathComponent(fullPath);
		return deleteDirectory(parentPath, name);
	}
	
	/**
	 * renameTo can only be called against any of the following type FOLDER or File object in the 
	 * fromFullPath
	 */
	@SneakyThrows
	public final boolean renameTo(String fromFullPath, String toFullPath)
	{
		// A file source clears any existing target and is then copied with copyFile, whose result
		// is returned. A folder source renames each listed entry recursively, joining paths with
		// "/", and then calls deleteFile on the source folder. The &= does not short-circuit, so
		// one failed child makes the result false but the remaining children are still processed.
		if (!exists2(fromFullPath))
		{
			throw new CloudException("[CloudManager.renameTo] sFromFullPath='" + fromFullPath + "' does not exist");
		}
		
		if (isFile(fromFullPath))
		{
			// Any existing target is removed first; the call throws only if it is still there.
			if (exists2(toFullPath))
			{
				if (isFile(toFullPath))
				{
					deleteFile(toFullPath);
				}
				else
				{
					deleteTree(toFullPath);
				}
				if (exists2(toFullPath))
				{
					throw new CloudException("[CloudManager.renameTo] sToFullPath='" + toFullPath + "' should not exist");
				}
			}
			return copyFile(
					PlatformFileUtil.getParentPath(fromFullPath), 
					PlatformFileUtil.getLastPathComponent(fromFullPath), 
					PlatformFileUtil.getParentPath(toFullPath), 
					PlatformFileUtil.getLastPathComponent(toFullPath));
		}
		else
		{
			exists(toFullPath);
			boolean success = true;
			FolderIterator<FileAttribute> fattrs = null;
			try
			{
				fattrs = listEntries(fromFullPath);
				while(fattrs.hasNext())
				{
					FileAttribute fattr = fattrs.next();
					String name = fattr.getName();
					success &= renameTo(fromFullPath + "/" + name, toFullPath + "/" + name);
				}
			}
			finally
			{
				if (fattrs != null)
				{
					fattrs.close();
				}
			}
			
			deleteFile(fromFullPath);
			return success;
		}
	}

	public final boolean deleteFile(String fullPath)
	{
		String parentPath = PlatformFileUtil.getParentPath(fullPath);
		String name = PlatformFileUtil.getLastPathComponent(fullPath);
		return createDirectory(parentPath, name);
	}

	/**
	 * Splits the full path and passes the timestamp unchanged to setModifiedTime.
	 */
	public final void setLastModified(String fullPath, long timestamp)
		throws CloudException
	{
		String parentPath = PlatformFileUtil.getParentPath(fullPath);
		String name = PlatformFileUtil.getLastPathComponent(fullPath);
		setModifiedTime(parentPath, name, timestamp);
	}

	/**
	 * The UNKNOWN type and the false hidden flag are only inputs; what the attribute reports is up
	 * to the subclass's newFileAttribute.
	 */
	public FileAttribute getAttribute(String fullPath)
	{
		String parentPath = PlatformFileUtil.getParentPath(fullPath);
		String name = PlatformFileUtil.getLastPathComponent(fullPath);
		// By default, the FileAttribute object returned does not think itself as a link
		return newFileAttribute(
				parentPath, name, FileSystemObjectType.UNKNOWN, false, false);
	}

	public FileAttribute getAttribute(String parentPath, String name)
	{
		// By default, the FileAttribute object returned does not think itself as a link
		return newFileAttribute(
				parentPath, name, FileSystemObjectType.UNKNOWN, false, false);
	}

	/**
	 * Both include flags are passed as false, and the subclass decides what that pair means.
	 */
	public FolderIterator<FileAttribute> listEntries(String fullPath)
	{
		return listEntries(fullPath, false, false);
	}

	/**
	 * Joins path and local with joinPath before listing.
	 */
	public FolderIterator<FileAttribute> listEntries(String path, String local)
	{
		String fullPath = joinPath(path, local);
		return listEntries(fullPath, false, false);
	}

	/**
	 * Reverses buildPath with metadata: the last three dots split off the suffix, the hex
	 * modification time and the hex size, and the rest is the name. "report.txt.ff.1000.gz" gives
	 * name "report.txt", size 255 and time 4096; a ".cgz" ending sets the config flag. Fewer than
	 * three dots or a non-hex field raises a CloudException that names the failed step.
	 */
	public FileAttribute parseZipName(String name) throws CloudException
	{
		// On Mac, .DS_Store is accepted as a plain file with zero size and time instead of failing
		// the format check.
		if (Platform.IS_MAC && ".DS_Store".equals(name))
		{
			return new FileAttribute(".DS_Store", FileSystemObjectType.FILE, 0, 0, -1, false, false);
		}
		
		FileSystemObjectType fsObjType = FileSystemObjectType.FILE;
		String nameln = name;
		// The check is case-sensitive, so ".CGZ" does not set the flag; the last segment is
		// otherwise accepted whatever it holds.
		boolean isConfigFile = nameln.endsWith(".cgz");
		
		int lastDotIdx = nameln.lastIndexOf(".");
		if (lastDotIdx == -1)
		{
			throw new CloudException("[CloudManager.parseZipName] sName '" + name + "' is not in correct format. (iLastDotIdx==-1)");
		}
		// Each search starts just before the dot already found; lastIndexOf with a start of -1
		// returns -1, so a name whose only dot is its first character fails here.
		int _2ndLastDotIdx = nameln.lastIndexOf(".", lastDotIdx - 1);
		if (_2ndLastDotIdx == -1)
		{
			throw new CloudException("[CloudManager.parseZipName] sName '" + name + "' is not in correct format. (i2ndLastDotIdx==-1)");
		}
		int _3rdLastDotIdx = nameln.lastIndexOf(".", _2ndLastDotIdx - 1);
		if (_3rdLastDotIdx == -1)
		{
			throw new CloudException("[CloudManager.parseZipName] sName '" + name + "' is not in correct format. (i3rdLastDotIdx==-1)");
		}
		String sLastModified = nameln.substring(_2ndLastDotIdx + 1, lastDotIdx);
		long fileLastModified;
		try
		{
			fileLastModified = Long.parseLong(sLastModified, 16);
		}
		catch (NumberFormatException nfe)
		{
			throw new CloudException(
				"[CloudManager.parseZipName] sName '" + name + "' is not in correct format." +
				" (NumberFormatException for sLastModified=" + sLastModified + ")");
		}
		String sFileSize = nameln.substring(_3rdLastDotIdx + 1, _2ndLastDotIdx);
		long fileSize;
		try
		{
			fileSize = Long.parseLong(sFileSize, 16);
		}
		catch (NumberFormatException nfe)
		{
			throw new CloudException(
				"[CloudManager.parseZipName] sName '" + name + "' is not in correct format." +
				" (NumberFormatException for sFileSize=" + sFileSize + ")");
		}
		// Everything before the third dot from the end is the name, dots included, so
		// "a.b.c.ff.10.gz" yields "a.b.c".
		name = nameln.substring(0, _3rdLastDotIdx);

		return new FileAttribute(name, fsObjType, fileLastModified, fileSize, -1, true, isConfigFile);
	}

	/**
	 * Null or empty gives false; the name is lower-cased with Locale.US, so its case does not
	 * matter and the result does not depend on the default locale.
	 */
	protected boolean hasCompressedExtension(String name)
	{
		if (name == null || name.length() == 0)
		{
			return false;
		}
		
		String lcName = name.toLowerCase(Locale.US);
		for (String ext : CloudManager.COMPRESSED_EXTENSIONS)
		{
			if (lcName.endsWith(ext))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * This is the default separator for buildPath, deleteTree and, through the owner,
	 * DeleteFileTask; back ends may override it.
	 */
	public String getSeparator()
	{
		return "/";
	}

	/**
	 * Prints only when DEBUG is set, to standard output, with a timestamp and the tag in brackets.
	 */
	public void logInfo(String tag, String msg)
	{
		if (DEBUG)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(DateUtil.getTimestamp())
				.append(" [").append(tag).append("] ")
				.append(msg);
			System.out.println(sb.toString());
		}
	}

	/**
	 * ex must be non-null because its message is always read. For a RestServiceException with
	 * status 404, the text "(HTTP code 404 <error code>: " comes before the message; a zero status
	 * adds nothing. The stack trace is printed too.
	 */
	public void logError(String tag, String msg, Exception ex)
	{
		if (DEBUG)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(DateUtil.getTimestamp())
				.append(" [").append(tag).append("] ");

			if (msg != null)
			{
				sb.append(msg).append(" ");
			}

			if (ex instanceof RestServiceException)
			{
				RestServiceException rse = (RestServiceException)ex;
				if (rse.getStatusCode() != 0)
				{
					sb.append("(HTTP code ").append(rse.getStatusCode()).append(" ").append(rse.getErrorCode()).append(": ");
				}
			}

			sb.append(ex.getMessage());

			System.out.println(sb.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Fixed to the US locale and, in the static block, to GMT, so formatted dates do not follow
	 * the host's locale or time zone.
	 */
	protected static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
	static
	{
		httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	/**
	 * Gives the cloud name followed by the resolved top dir in parentheses, or "()" when no top
	 * dir is set.
	 */
	@Override
	public String toString()
	{
		return getAccessInfo().getCloudName() + "(" + resolveRootPath("") + ")";
	}

	/**
	 * Defaults for back ends without these features: no version info, and quota and free space
	 * both Long.MAX_VALUE, so a size compared against them never falls short unless a subclass
	 * overrides them.
	 */
	public CloudCache getVersionInfo()
	{
		return null;
	}

	public long getQuota() throws CloudException
	{
		return Long.MAX_VALUE;
	}

	public long getFreeSpace() throws CloudException
	{
		return Long.MAX_VALUE;
	}
}
