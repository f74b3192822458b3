/*
 * Implements the cached cloud-storage contract over FTP: the constructor builds the FtpService
 * client with a retry policy, an attribute loader for single-entry lookups and an FtpLister as
 * cloudCache for listings. Reads and writes open server streams and wrap them in monitor-aware
 * streams, adding encryption and a 256 KiB buffer when isEncrypted is true. Directory creation,
 * rename and delete call the server first and then add, save, remove or invalidate cloudCache
 * entries to match. Most of the operations that touch ftpClient are synchronized on the manager
 * instance.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.IAccessInfo;

public class FtpManager extends AbstractCachedCloudManager
{
	/**
	 * Fixed once, when the class is initialised, from the two static flags; isDebug returns it,
	 * while the separate debugInfo flag controls the path-only log lines.
	 */
	public static final boolean debugMode = CloudConstants.debug || FtpManager.storageDebug;

	/**
	 * Assigned inside the constructor's nested try, so it is still null if FtpService.create
	 * fails; disconnect checks for that.
	 */
	private final FtpService ftpClient;

	/**
	 * Built right after the client; getFileAttribute5 resolves single entries through it.
	 */
	private FtpAttributeLoader attributeCache;

	private FtpConfig settings;

	/**
	 * Set by mkdirs(null) in a finally block, even when top-directory creation throws; once true,
	 * makeTopDir returns at once.
	 */
	private boolean topDirMade = false;

	/**
	 * The retry policy is built first because FtpService.create takes it, and cloudCache is
	 * assigned last, after the client and the attribute loader. Every failure disconnects before
	 * leaving: a BackupException2 is rethrown unchanged and anything else is wrapped in one
	 * carrying the stack messages.
	 */
	@SneakyThrows
	public FtpManager(FtpConfig ftp, File shBufferRoot, ConcurrencyManager shProcessors, ProgressListener2 shCallback, com.ixdaria.afc.io.StreamSettings streamSettings, boolean useRetry) throws FtpAccessException
	{
		super(shBufferRoot, shProcessors, shCallback, streamSettings, new FtpNullSettings(FtpManager.class.getSimpleName()));

		try
		{
			AliyunStore aliyunRetryCondition = createRetryPolicy(useRetry);

			NameResolver.init(this);

			settings = ftp;

			String s = "[" + Thread.currentThread().getName() + "][FtpManager.init] ";

			if (isDebug()) {
				// Debug information
				log(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) + " begin getFtp()...");
			}

			try
			{
				ftpClient = FtpService.create(ftp, aliyunRetryCondition, debugMode);

				attributeCache = new FtpAttributeLoader(this);
			}
			catch (SslCertificateException e)
			{
				// An SslCertificateException keeps its own type here, while any other client
				// failure becomes an FtpAccessException.
				throw e;
			}
			catch (Throwable th)
			{
				// MessageFormat needs doubled quotes for literal ones, so ''{0}'' prints the error
				// text inside single quotes.
				s = MessageFormat.format(s + "Failed to initialize FTPClient. Error=''{0}''", th.getMessage());
				throw new FtpAccessException(s, th);
			}

			// Listings go through this FtpLister with refresh false; it calls back into listFiles
			// on this manager.
			cloudCache = new FtpLister(this, this, FtpCacheEntry.class, false);
		}
		catch (BackupException2 be)
		{
			disconnect();
			throw be;
		}
		catch(Throwable th)
		{
			disconnect();
			throw new BackupException2("Failed to create FtpManager." + " Error=" + DebugMessages.getStackMessages(th, true), th);
		}
	}

	public synchronized void cleanupListing(ListConsumer list, String token)
	{
		ftpClient.list(list, token);
	}

	public synchronized FTPFile getFtpFile(String path)
	{
		return ftpClient.mlistFile(path);
	}

	public FtpConfig getSettings()
	{
		return settings;
	}

	@Override
	public void disconnect()
	{
		// super.disconnect runs first; the null check covers calls from the constructor's failure
		// path made before ftpClient is assigned.
		super.disconnect();

		if (ftpClient != null)
		{
			ftpClient.shutdown();
		}
	}

	@Override
	public synchronized InputStream openInputStream(String parent, String name) throws BackupException2
	{
		// Passes -1 as the offset given to retrieveFileStream.
		return openInputStream(parent, name, -1);
	}

	@Override
	public synchronized InputStream openInputStream(String parent, String name, long offset) throws BackupException2
	{
		// Opens the server stream at offset and wraps any failure in BackupException2 with the
		// cause attached. With encryption the layers are, from inside out, the server stream,
		// DecryptInputStream with key, ChunkedOutputStream2 with monitor, then a 262144-byte (256
		// KiB) buffer; without it only the ChunkedOutputStream2 layer is added.
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.getInputStream] ";

		if(isDebug())
		{
			log(MessageFormat.format(s + "Getting input stream for file sParent=''{0}'' sName=''{1}'' lFileSize=''{2}''", parent, name, offset));
		}

		String fullPath = getFullPath(parent, name);

		if(debugInfo)
		{
			log(s + fullPath);
		}

		InputStream ins;

		try
		{
			ins = ftpClient.retrieveFileStream(fullPath, offset);
		}
		catch(Throwable th)
		{
			s = MessageFormat.format(s + "Failed to obtain input stream for file sParent=''{0}'' sName=''{1}'' lFileSize=''{2}''", parent, name, offset);
			throw new BackupException2(s, th);
		}

		if(isEncrypted())
		{
			com.ixdaria.afc.io.DecryptInputStream decIn = new com.ixdaria.afc.io.DecryptInputStream(ins, key);

			ChunkedOutputStream2 chunkInput = new ChunkedOutputStream2(decIn, monitor);

			return new com.ixdaria.afc.io.SizedBufferedInputStream(chunkInput, 262144);
		}
		else
		{
			return new ChunkedOutputStream2(ins, monitor);
		}
	}

	@Override
	public synchronized OutputStream openOutputStream(String parent, String name) throws BackupException2
	{
		// Offset 0 reaches the five-argument form as preExtendFileSize, through the two overloads
		// below.
		return openOutputStream(parent, name, 0);
	}

	@Override
	public OutputStream openOutputStream(String parent, String name, long offset) throws BackupException2
	{
		// Not synchronized itself; the lock is taken in the five-argument form.
		return openOutputStream(parent, name, offset, false);
	}

	@Override
	public OutputStream openOutputStream(String parent, String name, long preExtendFileSize, boolean testResume) throws BackupException2
	{
		return openOutputStream(parent, name, preExtendFileSize, testResume, false);
	}

	public synchronized OutputStream openOutputStream(String parent, String name, long preExtendFileSize, boolean testResume, boolean append) throws BackupException2
	{
		// The server call uses fullPath, while the monitored stream gets displayPath and
		// FtpCacheEntry.class. With encryption the layers are, from inside out, the server stream,
		// EncryptOutputStream, MonitoredOutputStream and a 262144-byte buffer; without it only
		// MonitoredOutputStream is added.
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.getOutputStream] ";

		logOperation("FtpManager.getOutputStream", parent, name);

		if(isDebug())
		{
			log(MessageFormat.format(
					s + "Getting output stream for file sParent=''{0}'' sName=''{1}'' lPreExtendFileSize=''{2}'' bAppend=''{3}''", parent, name, preExtendFileSize,
					append));
		}

		// An empty parent skips the check through short-circuiting; a missing directory is logged
		// as an exception, not thrown, and is then created with mkdirs before the stream is
		// opened.
		if(!(("").equals(parent) || directoryExists(parent)))
		{
			logException("FtpManager.getOutputStream", parent, new Exception("Target directory not exist"));
			mkdirs(parent);
		}

		String fullPath = getFullPath(parent, name);
		String displayPath = getDisplayPath(parent, name);

		if(debugInfo)
		{
			log(s + fullPath);
		}

		OutputStream ops;

		try
		{
			ops = ftpClient.storeFileStream(fullPath, preExtendFileSize);
		}
		catch(Throwable th)
		{
			s = MessageFormat.format(s + "Failed to obtain output stream for file sParent=''{0}'' sName=''{1}'' lPreExtendFileSize=''{2}'' bAppend=''{3}''", parent, name,
										   preExtendFileSize, append);
			throw new BackupException2(s, th);
		}

		if(isEncrypted())
		{
			com.ixdaria.afc.io.EncryptOutputStream encOut = new com.ixdaria.afc.io.EncryptOutputStream(ops, key);

			MonitoredOutputStream chunkOutput = new MonitoredOutputStream(encOut, monitor, this, FtpCacheEntry.class, displayPath);

			return new com.ixdaria.afc.io.SizedBufferedOutputStream(chunkOutput, 262144);
		}
		else
		{
			return new MonitoredOutputStream(ops, monitor, this, FtpCacheEntry.class, displayPath);
		}
	}

	private synchronized void makeTopDir(String parent) throws BackupException2
	{
		// Ensures each ancestor of parent exists by walking upwards. It lists only the
		// grandparent's folders, using the path unresolved, and returns once a non-file entry has
		// the wanted name; otherwise it recurses on the grandparent first, so directories are made
		// top-down on the way back. Recursion stops at null, "/" or ".", and when topDirMade is
		// true.
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.mkTopDir] ";

		if(topDirMade)
		{
			return;
		}

		if(parent == null || "/".equals(parent) || ".".equals(parent))
		{
			return;
		}

		String grandParent = FileUtil.getParent(parent);
		String dir = FileUtil.getName(parent);

		ListConsumer fh = listDirect(grandParent, false, false, true);

		if(fh != null)
		{
			try
			{
				while(fh.hasNext())
				{
					FileAttribute fa = fh.nextAttribute();

					if(fa.getType() != FileType2.FILE)
					{
						if(fa.getName().equals(dir))
						{
							return;
						}
					}
				}
			}
			finally
			{
				// Released in finally, so the consumer is freed on the early return as well.
				fh.release();
			}
		}

		makeTopDir(grandParent);

		if(isDebug())
		{
			log(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) + " begin getFtp()...");
		}

		if(checkDirectory(parent, 0))
		{
			return;
		}

		ftpClient.makeDirectory(parent);
	}

	/**
	 * Create a directory and any missing parent directories.
	 *
	 * @param parent		Directory path.
	 *
	 * @return Whether the directory was created; false if it already exists.
	 *
	 * @throws BackupException2 Thrown if a failure occurred when executing the
	 * operation.
	 */
	@Override
	public synchronized boolean mkdirs(String parent) throws BackupException2
	{
		// perform turns on timing; the finally block logs elapsed nanoseconds divided by
		// 1,000,000, so 2,750,000 ns prints as 2ms.
		boolean benchmark = perform;
		long start = benchmark ? System.nanoTime() : 0;
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.mkdirs] ";

		// A null parent stands for the top directory: it is resolved and handed to makeTopDir, the
		// method returns true, and topDirMade is set even when this throws.
		if(parent == null)
		{
			String transformedDir = resolvePath(parent);

			try
			{
				makeTopDir(transformedDir);
				return true;
			}
			catch (Throwable e)
			{
				s = MessageFormat.format(s + "Failed to make top directory ''{0}''", transformedDir);
				throw new BackupException2(s, e);
			}
			finally
			{
				topDirMade = true;
			}
		}

		if(debugInfo)
		{
			log("[FtpManager.mkdirs] " + parent);
		}

		// Only one trailing separator is removed, so the split below names the last path
		// component.
		if(parent.endsWith(FileUtil.getSeparator(parent)))
		{
			parent = parent.substring(0, parent.length() - 1);
		}

		String sGrandParentDir = FileUtil.getParent(parent);
		String dir = FileUtil.getName(parent);

		// If exists reports the name under its parent, the method returns false without any server
		// call.
		if(exists(sGrandParentDir, dir) )
		{
			return false;
		}

		// Parents are made first by recursion. A null grandparent goes to the top-directory branch
		// above; a non-null one is visited only when directoryExists reports it missing.
		if(sGrandParentDir == null)
		{
			mkdirs(sGrandParentDir);
		}
		else
		{
			if(!directoryExists(sGrandParentDir))
			{
				mkdirs(sGrandParentDir);
			}
		}

		if(isDebug())
		{
			log(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) + " begin getFtp()...");
		}

		try
		{
			String displayPath = resolvePath(parent);

			if(monitor != null)
			{
				monitor.addDirectory(displayPath);
			}

			boolean retVal = ftpClient.makeDirectory(displayPath);
			// The grandparent's cached listing gets an entry built from ordinal 0 and zero numeric
			// fields, whatever makeDirectory returned.
			FileAttribute attr = new FileAttribute(dir, FileType2.fromOrdinal(0), 0, 0, 0);
			FtpCacheEntry ca = new FtpCacheEntry(attr);
			cloudCache.add(sGrandParentDir, ca, true);

			return retVal;
		}
		catch(BackupException2 ba)
		{
			// A BackupException2 passes through unchanged; other failures become one whose message
			// holds the cause's text but not the cause itself.
			throw ba;
		}
		catch(Throwable th)
		{
			s = MessageFormat.format(s + "Failed to make directory ''{0}''. Reason = ''{1}''", parent, th.getMessage());
			throw new BackupException2(s);
		}
		finally
		{
			if(benchmark)
			{
				long total = System.nanoTime() - start;
				log("[FtpManager.mkdirs] takes " + (total / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public synchronized boolean renameTo(String oldParent, String oldName, String newParent, String newName) throws BackupException2
	{
		// Returns true with no server call when both full paths are equal. It returns false for a
		// directory that has children or a source missing from cloudCache; otherwise it renames on
		// the server and saves an entry under newParent with newName and the old attributes. These
		// checks use display paths, while the server call and the equality test use full paths.
		boolean benchmark = perform;
		long start = benchmark ? System.nanoTime() : 0;
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.renameTo] ";

		if(isDebug())
		{
			log(MessageFormat.format(s + "{0} Renaming sFromParent=''{1}'' sFromName=''{2}'' to sToParent=''{3}'' sToName=''{4}''", com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US),
											 oldParent, oldName, newParent, newName));
		}

		String fullPathOldName = getFullPath(oldParent, oldName);
		String fullPathNewName = getFullPath(newParent, newName);

		String oldDisplayPath = getDisplayPath(oldParent, oldName);
		String newDisplayPath = getDisplayPath(newParent, newName);

		if(debugInfo)
		{
			log(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) + " from " + fullPathOldName + " to " + fullPathNewName);
		}

		if(fullPathNewName.equals(fullPathOldName))
		{
			if(isDebug())
			{
				log(MessageFormat.format(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) +  "Origin path and destination path is the same, no need to move: ''{0}''", fullPathNewName));
			}

			return true; // No need to move
		}

		// hasChildren is asked only about paths that isDirectory reports as directories.
		if((isDirectory(oldDisplayPath) && hasChildren(oldDisplayPath)))
		{
			if(isDebug())
			{
				log(MessageFormat.format(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) +  "Source path is a non-empty directory: ''{0}''", fullPathOldName));
			}

			return false; // Cannot move non-empty folder
		}

		FileAttribute attr = cloudCache.get(oldDisplayPath);

		if(attr == null)
		{
			if(isDebug())
			{
				log(MessageFormat.format(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) +  "Source path return null in getFileAttribute(): ''{0}''", fullPathOldName));
			}

			return false;
		}

		// The finally block drops the old cache entry whether the rename succeeds or throws; the
		// early returns above come before this try and leave the cache as it was.
		try
		{
			ftpClient.rename(fullPathOldName, fullPathNewName);

			FileAttribute fa = new FileAttribute(newName, attr);
			FtpCacheEntry ca = new FtpCacheEntry(fa);

			cloudCache.save(newParent, ca);

			return true;
		}
		catch(Throwable th)
		{
			// On failure both parent listings are invalidated, and the thrown exception names both
			// paths without attaching the cause.
			cloudCache.invalidate(oldParent);
			cloudCache.invalidate(newParent);

			s = MessageFormat.format(s + "Failed to rename sFromParent=''{0}'' sFromName=''{1}'' to sToParent=''{2}'' sToName=''{3}''", oldParent, oldName, newParent, newName);
			throw new BackupException2(s);
		}
		finally
		{
			cloudCache.remove(oldParent, oldName);

			if(benchmark)
			{
				long total = System.nanoTime() - start;
				log(s + "takes " + (total / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Returns false when getFileAttribute finds no entry. Otherwise it opens a monitor delete
	 * record and returns false if the entry's original name is reported deleted; unless force is
	 * set, it returns true when retainVersion returns true. Only after that does deleteEntry run.
	 * Any throwable cancels the monitor record and becomes BackupException2 without the cause.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean delete(DeleteOptions ctx, String parent, String name, FileType2 ft)
	{
		// ctx is read before the try, so a null ctx is not turned into BackupException2.
		boolean force = ctx.isForce();

		boolean benchmark = perform;
		long start = benchmark ? System.nanoTime() : 0;
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.delete] ";

		if(isDebug())
		{
			log(MessageFormat.format(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) + "Deleting sParent=''{0}'' sName=''{1}''", parent, name));
		}

		if(debugInfo)
		{
			log(s + getFullPath(parent, name));
		}

		String fullPath = getFullPath(parent, name);
		// Built with getFullPath as well, so it equals fullPath.
		String displayPath = getFullPath(parent, name);

		try
		{
			FtpCacheEntry dd = (FtpCacheEntry)getFileAttribute(parent, name);

			if(dd == null)
			{
				logMessage("FtpManager.delete", "Target path does not exists [" + fullPath + "]");
				return false;
			}

			monitor.beginDelete(fullPath);

			if(dd.getType().hasOriginalName())
			{
				String oriName = NameResolver.getOriginalName(parent, name);

				if(isOriginalDeleted(oriName, force))
				{
					monitor.cancelDelete(fullPath);
					return false;
				}
			}

			if(!force)
			{
				if (retainVersion(ctx, parent, name, dd))
				{
					return true;
				}
			}

			boolean bResult = false;

			try
			{
				bResult = deleteEntry(displayPath, isFolder(parent, name));

				if (!bResult)
				{
					monitor.cancelDelete(fullPath);
				}

				return bResult;
			}
			finally
			{
				// bResult stays false if deleteEntry throws, so the parent listing is also
				// invalidated before the outer catch runs.
				if (bResult)
				{
					cloudCache.remove(parent, name);
				}
				else
				{
					cloudCache.invalidate(parent);
				}
			}
		}
		catch(Throwable th)
		{
			monitor.cancelDelete(fullPath);
			s = MessageFormat.format(s + "Failed to delete sParent=''{0}'' sName=''{1}''", parent, name);
			throw new BackupException2(s);
		}
		finally
		{
			if(benchmark)
			{
				long total = System.nanoTime() - start;
				log(s + "takes " + (total / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	protected boolean isPositiveReply(Object storage, String path, boolean dir)
	{
		// Sends RMD for a directory and DELE otherwise; FTPReply.isPositiveCompletion accepts only
		// 2xx codes, so 250 gives true and 550 false.
		int reply;

		if(dir)
		{
			reply = ftpClient.rmd(path);
		}
		else
		{
			reply = ftpClient.dele(path);
		}

		return FTPReply.isPositiveCompletion(reply);
	}

	@Override
	public synchronized long getLastModified(String parent, String name) throws FtpAccessException
	{
		boolean benchmark = perform;
		long start = benchmark ? System.nanoTime() : 0;
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.lastModified] ";

		if(isDebug())
		{
			log(MessageFormat.format(s + com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US) + "Getting last modified for sParent=''{0}'' sName=''{1}''", parent, name));
		}

		if(debugInfo)
		{
			log(s + getFullPath(parent, name));
		}

		try
		{
			// A missing attribute yields 0 rather than an exception.
			FileAttribute attr = getFileAttribute(parent, name);

			if(attr == null)
			{
				return 0;
			}

			return attr.getLastModified();
		}
		finally
		{
			if(benchmark)
			{
				long total = System.nanoTime() - start;
				log(s + "takes " + (total / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public boolean supportsLastModified()
	{
		return true;
	}

	@Override
	public synchronized void setLastModified(String parent, String name, long lastModified) throws BackupException2
	{
		boolean benchmark = perform;
		long start = benchmark ? System.nanoTime() : 0;
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.setLastModified] ";

		if(isDebug())
		{
			log(MessageFormat.format(s + "{0} Setting last modified for sParent=''{1}'' sName=''{2}'' to lLastModified=''{3}''", com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US),
											 parent, name, lastModified));
		}

		String fullPath = getFullPath(parent, name);

		if(debugInfo)
		{
			log(s + fullPath);
		}

		// new Date reads lastModified as milliseconds since the epoch; no cloudCache call is made
		// in this method.
		Date d = new Date(lastModified);

		try
		{
			ftpClient.setModificationTime(fullPath, d);
		}
		catch(Throwable th)
		{
			s = MessageFormat.format(s + "Failed to last modified for sParent=''{0}'' sName=''{1}'' to lLastModified=''{2}''", parent, name, lastModified);
			throw new BackupException2(s, th);
		}
		finally
		{
			if(benchmark)
			{
				long total = System.nanoTime() - start;
				log(s + "takes " + (total / 1000000) + "ms to complete.");
			}
		}
	}

	protected synchronized ListConsumer listFiles(final String parent, final boolean includeFiles, final boolean includeFolders, boolean update, boolean recursive, final String order, final boolean desc, final String startName, final FileListOption filter)
	{
		// Only parent and the two include flags reach listDirect; resolve false there means parent
		// goes through resolvePath.
		return listDirect(parent, includeFiles, includeFolders, false);
	}

	/**
	 * List direct on ftp, not from cache.
	 *
	 * @param resolve If true will skip all resolve and directly access data by the parent string. Else will resolve it first.
	 */
	private synchronized ListConsumer listDirect(String parent, boolean includeFiles, boolean includeFolders, boolean resolve)
	{
		String s = "[" + Thread.currentThread().getName() + "][FtpManager.listDirectFromCloud] ";

		if(isDebug())
		{
			log(MessageFormat.format(s + "{0} Listing sPath=''{1}''", com.ixdaria.afc.util.DateTimeUtil.getTimestamp(Locale.US), parent));
		}

		// A null parent becomes the empty string before it is resolved or used.
		if(parent == null)
		{
			parent = ("");
		}

		String fullPath = resolve ? parent : resolvePath(parent);

		if(debugInfo)
		{
			log(s + fullPath);
		}

		return new ListConsumer(fullPath, this, includeFiles, includeFolders);
	}

	@Override
	public boolean isVersioned()
	{
		return false;
	}

	@Override
	public boolean isDebug()
	{
		return debugMode;
	}

	protected FtpCacheEntry getFileAttribute5(Object storage, String path, boolean isImmediate)
	{
		// The lookup uses only path; storage and isImmediate do not affect it.
		return attributeCache.load(path);
	}

	protected void log(String msg)
	{
		// Messages always go to standard output, and also to monitor when one is set.
		System.out.println(msg);

		if(monitor != null)
		{
			monitor.log(msg);
		}
	}

	@Override
	protected AliyunStore createRetryPolicy(boolean useRetry)
	{
		// Retry is on only when isRetryDisabled is false and useRetry is true, so useRetry true
		// with retries disabled gives false. This runs from the constructor, before ftpClient
		// exists.
		return new AliyunStore(this, monitor, isRetryDisabled() == false && useRetry, 60000L, 1000L);
	}

	@Override
	protected FileAttribute getFileInfo(Object storage, String path, boolean isImmediate)
	{
		return getFileAttribute5(storage, path, isImmediate);
	}

	@Override
	protected FileAttributeIterator listEntries(String parent, boolean includeFiles, boolean includeFolders, boolean listAll, boolean update, String order, boolean desc, String marker, FileListOption filter)
	{
		// Arguments are forwarded by position, so listAll lands in the update slot of listFiles
		// and update in its recursive slot; listFiles uses only the first three.
		return listFiles(parent, includeFiles, includeFolders, listAll, update, order, desc, marker, filter);
	}

	@Override
	public IAccessInfo getConfig()
	{
		// The FtpConfig given to the constructor serves as the access info.
		return getSettings();
	}
}
