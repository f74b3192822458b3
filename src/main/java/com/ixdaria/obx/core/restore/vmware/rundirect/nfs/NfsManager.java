/*
 * Serves in-memory export trees to a native NFS service: NfsManager hands itself to NfsVFSNative
 * as the INfsVFS callback target, and the native side then calls the INfsVFS methods with numeric
 * file ids. Id lookups go through fileById, export roots are also indexed by name in
 * fileIdByExportName, and each root's file-system statistics sit in fileSysStatById. Callers
 * create exports with createExport and call start, which creates the native instance once and
 * starts the service; stop halts it, and close also destroys the instance, closes NfsFile streams
 * and empties all three maps. Name-based operations scan a directory's children in order, and
 * newFolder and newFile check names with resolveChild before touching the local disk.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.nfs.INfsVFS;
import com.ixdaria.afc.vmware.nfs.INfsVFSConstants;
import com.ixdaria.afc.vmware.nfs.NfsVFSData;
import com.ixdaria.afc.vmware.nfs.NfsVFSFileATTR;
import com.ixdaria.afc.vmware.nfs.NfsVFSFileSysSTAT;
import com.ixdaria.afc.vmware.nfs.NfsVFSNative;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class NfsManager
implements INfsVFS
{
	/**
	 * Fixed id given to every NfsFileSystemStat as its root id; ids drawn from nextFileId start
	 * one above it, at 5.
	 */
	private final long rootFileId = 4;

	/**
	 * Shared counter for new node ids; getAndIncrement keeps each id unique across threads, and
	 * being protected it can also be drawn from by subclasses or code in the same package.
	 */
	protected final AtomicLong nextFileId = new AtomicLong(rootFileId + 1);
	
	/**
	 * Maps each node id to its node; the id lookups in the INfsVFS methods start here, and an id
	 * missing here makes them return null, -1, 0 or false.
	 */
	protected final ConcurrentHashMap<Long, NfsFileNode> fileById = new ConcurrentHashMap<Long, NfsFileNode>();
	/**
	 * Export name to root directory id; its key set is what listExportNames reports and what
	 * mapRemoteAddrByExportName resolves.
	 */
	private final ConcurrentHashMap<String, Long> fileIdByExportName = new ConcurrentHashMap<String, Long>();
	/**
	 * Root directory id to the statistics created with that export, answered by getFileSysSTAT;
	 * only createExport adds entries, so only root ids are keys.
	 */
	private final ConcurrentHashMap<Long, NfsVFSFileSysSTAT> fileSysStatById = new ConcurrentHashMap<Long, NfsVFSFileSysSTAT>();

	private final NfsLogger context;
	private final NfsVFSNative nativeVfs;
	/**
	 * Native instance handle, 0 when none exists; start creates it only while it is 0 and close
	 * destroys it and resets it, so a start after stop reuses the same instance.
	 */
	private volatile long instanceHandle = 0;
	/**
	 * Lets start and stop skip the native call when the service is already in the wanted state.
	 */
	private volatile boolean started = false;

	/**
	 * When true, the export and file callbacks log their arguments through the logger before doing
	 * their work.
	 */
	private boolean debug = false;

	public NfsManager(NfsLogger nfsContext)
	{
		this(nfsContext, false);
	} // NfsManager()

	// Debug constructor
	public NfsManager(NfsLogger nfsContext, boolean debugFlag)
	{
		this.context = nfsContext;
		this.debug = debugFlag;
		// No native instance exists yet; start creates it on first use.
		this.nativeVfs = new NfsVFSNative();
	} // NfsManager()

	public void start(int mountPort, int nfsPort, boolean enableWrite, boolean enableRename, boolean enableLink,
		boolean enableSetattr, boolean enableSymlink, boolean enableCommit, boolean enableReaddirplus,
		boolean enableAsync)
	{
		// Default sizes in argument order: maximum read 1024 * 1024 bytes, preferred read 64 *
		// 1024, maximum write 512, preferred write 64 * 1024, maximum readdir 512, preferred
		// readdir 8 * 1024.
		start(mountPort, nfsPort, enableWrite, enableRename, enableLink, enableSetattr, enableSymlink, enableCommit,
			enableReaddirplus, enableAsync, 1024 * 1024, 64 * 1024, 512, 64 * 1024, 512, 8 * 1024);
	} // start()

	public void start(int mountPort, int nfsPort, boolean enableWrite, boolean enableRename, boolean enableLink,
		boolean enableSetattr, boolean enableSymlink, boolean enableCommit, boolean enableReaddirplus,
		boolean enableAsync, long maxReadSize, long readPrefSize, long maxWriteSize, long writePrefSize, long maxReaddirSize,
		long readdirPrefSize)
	{
		// A second start while running is ignored, even with different ports, flags or sizes.
		if (started)
		{
			return;
		} // if

		if (instanceHandle == 0)
		{
			// The enable flags are fixed when the instance is created; since the handle survives
			// stop, a later start reuses them and only the ports and sizes passed to startService
			// take effect.
			this.instanceHandle = nativeVfs.initialInstance(this, enableWrite, enableRename, enableLink, enableSetattr,
				enableSymlink, enableCommit, enableReaddirplus, enableAsync, false);
		} // if

		nativeVfs.startService(instanceHandle, mountPort, nfsPort,
			maxReadSize, System.currentTimeMillis(), readPrefSize, readPrefSize,
			maxWriteSize, writePrefSize, writePrefSize,
			maxReaddirSize, readdirPrefSize, false);

		this.started = true;
	} // start()

	public void stop()
	{
		if (started)
		{
			nativeVfs.stopService(instanceHandle);
			this.started = false;
		} // if
	} // stop()

	public void close()
	{
		// Stopping first makes the service stop before the instance it runs on is destroyed.
		stop();

		if (instanceHandle != 0)
		{
			nativeVfs.destroyInstance(instanceHandle);
			instanceHandle = 0;
		} // if

		Throwable t1;

		// Each NfsFile is closed on its own; a failure is logged and the loop goes on, so one
		// failing stream neither leaves the rest open nor stops the maps from being cleared.
		for (NfsFileNode fileNode : fileById.values())
		{
			try
			{
				if (fileNode instanceof NfsFile)
				{
					((NfsFile) fileNode).close();
				} // if
			} // try
			catch (Throwable t)
			{
				t1 = t;
				context.logError("Fail to close stream '" + fileNode.getFile() + "'", t1);
			} // catch (Throwable)
		} // for

		// Afterwards the manager holds no exports; createExport must run again before a new start
		// has anything to serve.
		fileById.clear();
		fileSysStatById.clear();
		fileIdByExportName.clear();
	} // close()

	public NfsDirectory getFileSystem(String exportName)
	{
		// Null comes back when the name is unknown or its id has no node; an id mapped to
		// something other than a directory throws instead.
		Long rootFileId = fileIdByExportName.get(exportName);
		NfsFileNode rootFile = rootFileId != null ? fileById.get(rootFileId) : null;
		if (rootFile == null) return null;
		else if (rootFile instanceof NfsDirectory) return (NfsDirectory) rootFile;

		throw new RuntimeException("[NfsManager.getFileSystem] Un-expected instance exists");
	} // getFileSystem()

	public NfsDirectory createExport(long usedBytes, long totalFiles, long availBytes,
		long availFreeBytes, long availUsableBytes, long availFreeFiles,
		long availUsableFiles, String exportName, String exportPath, long maxFileSize,
		File uploadDir, RandomAccessFactory randomAccessFactory)
	{
		// Statistics come from the caller's figures and are stored under the new root id so
		// getFileSysSTAT can answer for this export.
		NfsFileSystemStat fileSysStatus = new NfsFileSystemStat(rootFileId, usedBytes, totalFiles,
			availFreeBytes, availBytes, availUsableBytes, availFreeFiles, availUsableFiles);

		// The root takes the next counter id, not rootFileId; the name is registered before the
		// node, so a lookup in between finds the name with no node, which getFileSystem turns into
		// null.
		long fileId = nextFileId.getAndIncrement();
		fileIdByExportName.put(exportName, fileId);
		fileSysStatById.put(fileId, fileSysStatus);

		// The root's defaults carry the given maxFileSize, the current time and the root user and
		// group ids from INfsVFSConstants.
		NfsDirectory fileNode = new NfsDirectory(this, randomAccessFactory, fileSysStatus, fileId,
			exportPath, new NfsDefaults(maxFileSize, System.currentTimeMillis(),
			INfsVFSConstants.UId.ROOT.getValue(), INfsVFSConstants.GId.ROOT.getValue()),
			uploadDir);
		fileById.put(fileId, fileNode);

		return fileNode;
	} // createExport()

	public void removeExport(NfsDirectory nfsDir)
	{
		fileSysStatById.remove(nfsDir.getFileId());
		// Removing the node and clearing its children inside the fileById lock keeps both steps
		// together for any code that also locks fileById; ConcurrentHashMap's own operations do
		// not take this lock.
		synchronized (fileById)
		{
			fileById.remove(nfsDir.getFileId());
			nfsDir.clearChildren();
		}

		synchronized (fileIdByExportName)
		{
			// Keys are gathered first and removed after the scan; the scan stops at the first name
			// mapped to this root, and createExport gives each name its own id.
			List<String> removedKeys = new LinkedList<String>();
			for (Map.Entry<String, Long> entry : fileIdByExportName.entrySet())
			{
				if (entry.getValue() == nfsDir.getFileId())
				{
					String key = entry.getKey();
					removedKeys.add(key);
					break;
				}
			} // for

			for (String key : removedKeys)
			{
				fileIdByExportName.remove(key);
			} // for
		}
	} // removeExport()

	/*********************************** INfsVFS **********************************/

	@Override
	public boolean isInterrupted()
	{
		return context.isDebugEnabled();
	}

	@Override
	public void logFatalError(String message)
	{
		// While isInterrupted() is true the message is logged as info with an "(Interrupted) "
		// prefix instead of as an exception.
		if (isInterrupted())
		{
			context.logInfo("(Interrupted) " + message);
		}
		else
		{
			context.logException(message, null);
		} // else
	} // logFatalError()

	@Override
	public void logError(String message)
	{
		context.logError(message, null);
	} // logError()

	@Override
	public void logHide(String message)
	{
		context.logInfo(message);
	} // logHide()

	@Override
	public String[] listExportNames(String clientAddress)
	{
		// The client address plays no part in the answer.
		if (debug) context.logInfo("[listExportNames] " + clientAddress);

		List<String> list = new LinkedList<String>(fileIdByExportName.keySet());
		// Null rather than an empty array is returned when no export exists.
		return list.size() > 0 ? list.toArray(new String[list.size()]) : null;
	} // listExportNames()

	@Override
	public long mapRemoteAddrByExportName(String exportName, String clientAddress)
	{
		if (debug) context.logInfo("[mapRemoteAddrByExportName] " + exportName + ", " + clientAddress);

		Long fileId = fileIdByExportName.get(exportName);
		// -1 marks an unknown export; otherwise the export's root directory id is returned.
		return fileId == null ? -1 : fileId.longValue();
	} // mapRemoteAddrByExportName()

	@Override
	public boolean unmapRemoteAddrByExportName(String exportName, String clientAddress)
	{
		if (debug) context.logInfo("[unmapRemoteAddrByExportName] " + exportName + ", " + clientAddress);

		// Nothing is removed here; the result only says whether the export name is still
		// registered.
		return (fileIdByExportName.get(exportName) != null);
	} // unmapRemoteAddrByExportName()

	@Override
	public NfsVFSFileSysSTAT getFileSysSTAT(long fileId)
	{
		if (debug) context.logInfo("[getFileSysSTAT] " + fileId);

		return fileSysStatById.get(fileId);
	} // getFileSysSTAT()

	@Override
	public NfsVFSFileATTR getFileATTR_FID(long fileId)
	{
		if (debug) context.logInfo("[getFileATTR_FID] " + fileId);

		// Nodes are returned directly as their own attribute records, or null for an unknown id.
		return fileById.get(fileId);
	} // getFileATTR_FID()

	@Override
	public NfsVFSFileATTR getFileATTR_DIRID_NAME(long subFileId, String fileName)
	{
		if (debug) context.logInfo("[getFileATTR_DIRID_NAME] " + subFileId + ", " + fileName);

		// Returns the first child whose name equals fileName exactly, so matching is
		// case-sensitive; an unknown or non-directory id gives null.
		NfsFileNode subFile = fileById.get(subFileId);
		if (subFile instanceof NfsDirectory)
		{
			for (NfsFileNode mountFile : ((NfsDirectory) subFile).getChildren())
			{
				if (mountFile.getFileName().equals(fileName))
					return mountFile;
			} // for
		} // if
		return null;
	} // getFileATTR_DIRID_NAME()

	@Override
	public NfsVFSFileATTR getFileATTR_DIR_NAME(String subDir, String fileName)
	{
		if (debug) context.logInfo("[getFileATTR_DIR_NAME] " + subDir + ", " + fileName);

		try
		{
			// Both sides are compared as canonical paths, so "." and ".." segments resolve first:
			// subDir /exp/a with name ../b matches a node whose file is /exp/b. Every node of
			// every export is scanned, each canonicalised again, so cost grows with the total node
			// count.
			String canonicalPath = new File(subDir, fileName).getCanonicalPath();
			for (NfsFileNode mountFile : fileById.values())
			{
				if (canonicalPath.equals(mountFile.file.getCanonicalPath())) return mountFile;
			} // for
		} // try
		catch (Throwable t)
		{
			// A failure during canonicalisation is logged and treated as not found.
			context.logError("[Fail getFileATTR_DIR_NAME] " + subDir + ", " + fileName, t);
		} // catch (Throwable)

		return null;
	} // getFileATTR_DIR_NAME()

	@Override
	public NfsVFSFileATTR getFileATTR_PATH(String filePath)
	{
		if (debug) context.logInfo("[getFileATTR_PATH] " + filePath);

		try
		{
			// Same canonical-path scan over all nodes as getFileATTR_DIR_NAME, on a single path.
			String canonicalPath = new File(filePath).getCanonicalPath();
			for (NfsFileNode mountFile : fileById.values())
			{
				if (canonicalPath.equals(mountFile.file.getCanonicalPath())) return mountFile;
			} // for
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail getFileATTR_PATH] " + filePath, t);
		} // catch (Throwable)

		return null;
	} // getFileATTR_PATH()

	@Override
	public NfsVFSFileATTR[] listFileATTRs(long dirId, int start, int numFind)
	{
		if (debug) context.logInfo("[listFileATTRs] " + dirId + ", " + start + ", " + numFind);

		NfsFileNode fileNode = fileById.get(dirId);
		// Listing an unknown id or a plain file gives null.
		if (!(fileNode instanceof NfsDirectory)) return null;

		List<NfsFileNode> children = ((NfsDirectory) fileNode).getChildren();
		List<NfsVFSFileATTR> subFiles = new LinkedList<NfsVFSFileATTR>();
		// Returns up to numFind children starting at index start: with 5 children, start 3 and
		// numFind 10 gives indices 3 and 4, while start 5 gives an empty list and so null, which
		// ends the listing.
		int index = start;
		while (index < children.size() && numFind > 0)
		{
			subFiles.add(children.get(index));
			numFind--;
			index++;
		} // while
		return subFiles.size() > 0 ? subFiles.toArray(new NfsVFSFileATTR[subFiles.size()]) : null;
	} // listFileATTRs()

	@Override
	public long newFolder(long dirId, String folderName, boolean hasMode, long mode, boolean hasUId, long uid,
		boolean hasGId, long gid, boolean hasSize, long size, boolean hasATime, long atimeSecond, long atimeNanoSec,
		boolean hasMTime, long mtimeSecond, long mtimeNanoSec)
	{
		if (debug) context.logInfo("[newFolder] " + dirId + ", " + folderName + ", " + hasMode + ", " + mode + ", " +
			hasUId + ", " + uid + ", " + hasGId + ", " + gid + ", " + hasSize + ", " + size + ", " + hasATime + ", " +
			atimeSecond + ", " + atimeNanoSec + ", " + hasMTime + ", " + mtimeSecond + ", " + mtimeNanoSec);

		try
		{
			NfsFileNode fileNode = fileById.get(dirId);
			if (!(fileNode instanceof NfsDirectory)) return -1;

			// resolveChild rejects names that leave the parent, such as "../x", before any
			// directory is made on disk.
			File uploadFile = resolveChild(fileNode.getFile(), folderName);
			FileUtil.mkdirs(uploadFile);

			long nowInMillis = System.currentTimeMillis();
			long nowInSecond = NfsDefaults.seconds(nowInMillis);
			long nowInNanoSec = NfsDefaults.nanos(nowInMillis);

			// Each attribute the client did not supply falls back: mode, uid and gid to the
			// parent's, access and modify times to now; the middle time pair is always now, and
			// size plays no part for folders.
			fileNode = ((NfsDirectory) fileNode).createDirectory(uploadFile, new NfsDefaults(
				(hasMode ? mode : fileNode.getMode()),
				(hasATime ? atimeSecond : nowInSecond), (hasATime ? atimeNanoSec : nowInNanoSec),
				nowInSecond, nowInNanoSec,
				(hasMTime ? mtimeSecond : nowInSecond), (hasMTime ? mtimeNanoSec : nowInNanoSec),
				(hasUId ? uid : fileNode.getUId()),
				(hasGId ? gid : fileNode.getGId())));

			return fileNode.getFileId();
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail newFolder] " + dirId + ", " + folderName + ", " + hasMode + ", " + mode + ", " +
				hasUId + ", " + uid + ", " + hasGId + ", " + gid + ", " + hasSize + ", " + size + ", " + hasATime + ", " +
				atimeSecond + ", " + atimeNanoSec + ", " + hasMTime + ", " + mtimeSecond + ", " + mtimeNanoSec, t);
		} // catch (Throwable)

		// Reached only after a logged failure.
		return -1;
	} // newFolder()

	@Override
	public boolean deleteFolder(long dirId, String folderName)
	{
		if (debug) context.logInfo("[deleteFolder] " + dirId + ", " + folderName);

		// The first child with a matching name is taken whatever its node type, and removeChild on
		// the parent does the removal.
		NfsFileNode foundFolder = null, subDir = fileById.get(dirId);
		if (subDir instanceof NfsDirectory)
		{
			for (NfsFileNode fileNode : ((NfsDirectory) subDir).getChildren())
			{
				if (fileNode.getFileName().equals(folderName))
				{
					foundFolder = fileNode;
					break;
				} // if
			} // for
		} // if

		if (foundFolder != null)
		{
			((NfsDirectory) subDir).removeChild(foundFolder);
			return true;
		} // if

		return false;
	} // deleteFolder()

	@Override
	public long newFile(long dirId, String fileName, boolean hasMode, long mode, boolean hasUId, long uid,
		boolean hasGId, long gid, boolean hasSize, long size, boolean hasATime, long atimeSecond, long atimeNanoSec,
		boolean hasMTime, long mtimeSecond, long mtimeNanoSec)
	{
		if (debug) context.logInfo("[newFile] " + dirId + ", " + fileName + ", " + hasMode + ", " + mode + ", " +
			hasUId + ", " + uid + ", " + hasGId + ", " + gid + ", " + hasSize + ", " + size + ", " + hasATime + ", " +
			atimeSecond + ", " + atimeNanoSec + ", " + hasMTime + ", " + mtimeSecond + ", " + mtimeNanoSec);

		NfsFileNode parentDir = fileById.get(dirId);
		if (!(parentDir instanceof NfsDirectory)) return -1;

		// An existing child with the same name is returned as is, so creating an existing file
		// succeeds without applying the given attributes or creating anything on disk.
		for (NfsVFSFileATTR fileNode: ((NfsDirectory) parentDir).getChildren())
		{
			if (fileNode.getFileName().equals(fileName))
				return fileNode.getFileId();
		} // for

		try
		{
			File uploadFile = resolveChild(parentDir.getFile(), fileName);
			FileUtil.createFile(uploadFile);

			long nowInMillis = System.currentTimeMillis();
			long nowInSecond = NfsDefaults.seconds(nowInMillis);
			long nowInNanoSec = NfsDefaults.nanos(nowInMillis);

			// The id is drawn only after the disk file is created, so a failing createFile uses up
			// no id.
			long fileId = nextFileId.getAndIncrement();
			// The new node starts with length 0 and takes the parent's server, localFile and
			// fileSystem fields; attributes fall back as in newFolder.
			NfsFileNode fileNode = new NfsRandomAccessFile(parentDir.server, parentDir.localFile,
				parentDir.fileSystem, fileId, fileName, 0,
				new NfsDefaults(
					(hasMode ? mode : parentDir.getMode()),
					(hasATime ? atimeSecond : nowInSecond), (hasATime ? atimeNanoSec : nowInNanoSec),
					nowInSecond, nowInNanoSec,
					(hasMTime ? mtimeSecond : nowInSecond), (hasMTime ? mtimeNanoSec : nowInNanoSec),
					(hasUId ? uid : parentDir.getUId()),
					(hasGId ? gid : parentDir.getGId())),
				uploadFile);

			((NfsDirectory) parentDir).addChild(fileNode);

			return fileId;
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail newFile] " + dirId + ", " + fileName + ", " + hasMode + ", " + mode + ", " +
				hasUId + ", " + uid + ", " + hasGId + ", " + gid + ", " + hasSize + ", " + size + ", " + hasATime + ", " +
				atimeSecond + ", " + atimeNanoSec + ", " + hasMTime + ", " + mtimeSecond + ", " + mtimeNanoSec, t);

			return -1;
		} // catch (Throwable)
	} // newFile()

	@Override
	public boolean deleteFile(long dirId, String fileName)
	{
		if (debug) context.logInfo("[deleteFile] " + dirId + ", " + fileName);

		NfsFileNode subDir = fileById.get(dirId);
		if (!(subDir instanceof NfsDirectory)) return false;

		NfsVFSFileATTR foundFile = null;
		for (NfsVFSFileATTR attr : ((NfsDirectory) subDir).getChildren())
		{
			if (attr.getFileName().equals(fileName))
			{
				foundFile = attr;
				break;
			} // if
		} // for

		// Only NfsFile children are deleted here; a non-NfsFile child of that name or no match
		// gives false.
		if (foundFile instanceof NfsFile)
		{
			try { ((NfsFile) foundFile).delete((NfsDirectory) subDir); }
			catch (Throwable t)
			{
				context.logError("[Fail deleteFile] " + dirId + ", " + fileName, t);
			} // catch (Throwable)
			return true;
		} // if

		return false;
	} // deleteFile()

	@Override
	public boolean updateFileAttributes(long fileId, boolean hasMode, long mode, boolean hasUId, long uid,
		boolean hasGId, long gid, boolean hasSize, long size, boolean hasATime, long atimeSecond, long atimeNanoSec,
		boolean hasMTime, long mtimeSecond, long mtimeNanoSec)
	{
		if (debug) context.logInfo("[updateFileAttributes] " + fileId + ", " + hasMode + ", " + mode + ", " +
			hasUId + ", " + uid + ", " + hasGId + ", " + gid + ", " + hasSize + ", " + size + ", " + hasATime + ", " +
			atimeSecond + ", " + atimeNanoSec + ", " + hasMTime + ", " + mtimeSecond + ", " + mtimeNanoSec);

		NfsFileNode fileNode = fileById.get(fileId);
		// Only NfsRandomAccessFile nodes are accepted; a request without hasSize returns true and
		// changes nothing.
		if (!(fileNode instanceof NfsRandomAccessFile)) return false;
		if (!hasSize) return true;
		try
		{
			((NfsRandomAccessFile) fileNode).setLength("", size);

			long nowInMillis = System.currentTimeMillis();
			long nowInSecond = NfsDefaults.seconds(nowInMillis);
			long nowInNanoSec = NfsDefaults.nanos(nowInMillis);

			// Missing times fall back to now: setTimes gets the access time and setAllocation the
			// modify time.
			if (hasATime) fileNode.setTimes(atimeSecond, atimeNanoSec);
			else fileNode.setTimes(nowInSecond, nowInNanoSec);

			if (hasMTime) fileNode.setAllocation(mtimeSecond, mtimeNanoSec);
			else fileNode.setAllocation(nowInSecond, nowInNanoSec);
			return true;
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail updateFileAttributes] " + fileId + ", " + hasMode + ", " + mode + ", " +
				hasUId + ", " + uid + ", " + hasGId + ", " + gid + ", " + hasSize + ", " + size + ", " + hasATime + ", " +
				atimeSecond + ", " + atimeNanoSec + ", " + hasMTime + ", " + mtimeSecond + ", " + mtimeNanoSec, t);
		} // catch (Throwable)

		return false;
	} // updateFileAttributes()

	@Override
	public long renameFile(long dirId, String srcFileName, long subDirId, String dstFileName)
	{
		if (debug) context.logInfo("[renameFile] " + dirId + ", " + srcFileName + ", " + subDirId + ", " + dstFileName);

		NfsFileNode srcDir = fileById.get(dirId);
		NfsFileNode dstDir = fileById.get(subDirId);
		// Both ids must name directories, otherwise -1.
		if (!(srcDir instanceof NfsDirectory) || !(dstDir instanceof NfsDirectory)) return -1;

		NfsVFSFileATTR srcFile = null, dstFile = null;
		for (NfsVFSFileATTR attr : ((NfsDirectory) srcDir).getChildren())
		{
			if (attr.getFileName().equals(srcFileName))
			{
				srcFile = attr;
				break;
			}
		} // for
		for (NfsVFSFileATTR attr : ((NfsDirectory) dstDir).getChildren())
		{
			if (attr.getFileName().equals(dstFileName))
			{
				dstFile = attr;
				break;
			}
		} // for

		try
		{
			// The source and an existing destination entry must both be NfsFile nodes; a missing
			// destination fails here too, and the exception is logged and turned into -1.
			if (!(srcFile instanceof NfsFile) || !(dstFile instanceof NfsFile))
				throw new Exception("Un-expected source file mode for rename operation");
			((NfsFile) srcFile).move((NfsDirectory) srcDir, (NfsDirectory) dstDir, (NfsFile) dstFile);
			// The moved node keeps its id, which is what the caller gets back.
			return srcFile.getFileId();
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail renameFile] " + dirId + ", " + srcFileName + ", " + subDirId + ", " + dstFileName, t);
		} // catch (Throwable)

		return -1;
	} // renameFile()

	@Override
	public NfsVFSData readFile(long fileId, long offset, int size, int count)
	{
		if (debug) context.logInfo("[readFile] " + fileId + ", " + offset + ", " + size + ", " + count);

		NfsFileNode fileNode = fileById.get(fileId);
		if (!(fileNode instanceof NfsFile)) return null;

		try
		{
			// The buffer from getBuffer is grown to at least count bytes, filled, and returned
			// itself as the result.
			NfsReadBuffer readBuffer = ((NfsFile) fileNode).getBuffer();
			byte[] readData = readBuffer.ensureCapacity(count);
			int maxNumBytes = count;

			boolean eof = false;
			int numSegmentBytes = 0, numFetchedBytes;
			// Reads repeat until count bytes are gathered, isInterrupted() turns true or read
			// returns a negative value; count 8192 with reads of 4096 then -1 gives length 4096,
			// while -1 on the first read sets length -1 to mark end of file.
			while (!isInterrupted() && maxNumBytes > 0)
			{
				numFetchedBytes = ((NfsFile) fileNode).read("",
					offset + numSegmentBytes, readData, numSegmentBytes, maxNumBytes);
				if (numFetchedBytes >= 0)
				{
					numSegmentBytes += numFetchedBytes;
					maxNumBytes -= numFetchedBytes;
				} // if
				else
				{
					if (numSegmentBytes == 0) eof = true;
					break;
				} // else
			} // while
			readBuffer.setLength(eof ? -1 : numSegmentBytes);

			return readBuffer;
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail readFile] " + fileId + ", " + offset + ", " + size + ", " + count, t);
		} // catch (Throwable)

		return null;
	} // readFile()

	@Override
	public int writeFile(long fileId, long offset, int totalDataSize, byte[] dataSegment, int segmentDataSize)
	{
		if (debug) context.logInfo("[writeFile] " + fileId + ", " + offset + ", " + totalDataSize + ", " + dataSegment.length + ", " + segmentDataSize);

		NfsFileNode subFile = fileById.get(fileId);
		// Writes go only to NfsRandomAccessFile nodes; anything else reports 0 bytes written.
		if (!(subFile instanceof NfsRandomAccessFile)) return 0;

		try
		{
			((NfsRandomAccessFile) subFile).write("", offset, dataSegment, 0, segmentDataSize);

			long nowInMillis = System.currentTimeMillis();
			long nowInSecond = NfsDefaults.seconds(nowInMillis);
			long nowInNanoSec = NfsDefaults.nanos(nowInMillis);

			// Both times are set to now after each successful write.
			subFile.setTimes(nowInSecond, nowInNanoSec);
			subFile.setAllocation(nowInSecond, nowInNanoSec);

			// Once write returns without throwing, the whole segment counts as written.
			return segmentDataSize;
		} // try
		catch (Throwable t)
		{
			context.logError("[Fail writeFile] " + fileId + ", " + offset + ", " + totalDataSize + ", " + dataSegment.length + ", " + segmentDataSize, t);
		} // catch (Throwable)

		return 0;
	} // writeFile()

	/**
	 * Both paths are made canonical and the child must lie strictly below dir: dir /exp with name
	 * ../etc resolves to /etc and fails, and name "." resolves to /exp itself and fails too.
	 */
	private static File resolveChild(File dir, String name) throws IOException
	{
		File child = new File(dir, name);
		String dirPath = dir.getCanonicalPath();
		String childPath = child.getCanonicalPath();
		// The separator is appended so that /exp does not accept /exp2/x; a dir path already
		// ending in it, such as the file-system root, is used as is.
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		if (!childPath.startsWith(prefix))
			throw new IOException("Invalid file name '" + name + "'");
		return child;
	} // resolveChild()

} // NfsManager class
