/*
 * Compares a local directory tree with its cloud copy and queues uploads and deletions for the
 * differences, while a SenderTask on a separate daemon thread carries them out. run walks each
 * exclude-list entry under the job name, and syncDir walks one user or system directory; each pass
 * creates a fresh queue and sender, calls the recursive syncFolder merge, then tells the sender to
 * stop when idle and joins it. The two threads share the queue, the cancelled flag and the error
 * field, through which a sender failure reaches the walking thread and is rethrown there.
 * syncConfFile instead zips a single file into a temp archive and uploads it directly.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.LogEntryQueue;
import com.ixdaria.cbs.LogEntryQueueImpl;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;

public class ResyncTask implements ManagedTask
{
	ReplicateConfig config;
	ReplicableManager cloudInfo;
	CloudStorage cloud;
	/**
	 * The most recently started sender, kept so cancel can stop it; each pass overwrites it.
	 */
	private SenderTask sender;	
	/**
	 * Package-visible like config, cloudInfo and cloud because SenderTask reads it through its
	 * owner reference; it is replaced at the start of run and of each syncDir pass, so a sender
	 * must be created after the queue it drains.
	 */
	LogEntryQueue queue;	
	private volatile boolean cancelled;
	/**
	 * Time of the last progress notice; starting at zero makes the first logProgress call always
	 * notify.
	 */
	private long lastLogTime;
	/**
	 * Written by the sender thread when its loop ends on a throwable, and read by the walking
	 * thread, which rethrows it inside syncFolder and after joining the sender.
	 */
	volatile Throwable error;
	
	public ResyncTask(ReplicateConfig config, CloudStorage cloud)
	{
		this.config = config;
		this.cloud = cloud;
		// run reads the monitor again, so this value only matters for calls made before run.
		cloudInfo = config.getMonitor();
	}
	
	@Override
	public void cancel()
	{
		// The flag stops the walk at its next loop check; cancelling the sender interrupts its
		// retry sleep, cancels the upload in progress and closes the queue.
		cancelled = true;
		
		if (sender != null)
			sender.cancel();	
	}

	@Override
	public void run()
	{
		if (IConstant.DEBUG)
			System.out.println("[ResyncTask] Start resync task");

		// The failure handler below dereferences the local disk, so without one the task returns
		// before doing anything.
		if ((config == null) || (config.getLocalDisk() == null))
		{
			return;
		}

		cloudInfo = config.getMonitor();
		CloudEventManager eventManager = cloudInfo.getEventManager();

		try
		{
			// The queue has to exist before the sender starts, because SenderTask polls
			// owner.queue directly.
			queue = new LogEntryQueueImpl();
			config.setPaused(false);
			
			if ((cancelled) || !config.isEnabled())
				return;

			sender = new SenderTask(this);
			String name = Thread.currentThread().getName();
			// The sender runs in the caller's thread group under the caller's name plus "
			// (Sender)", as a daemon so it cannot keep the JVM alive.
			Thread thread = new Thread(Thread.currentThread().getThreadGroup(), sender, name + " (Sender)");
			thread.setDaemon(true);
			thread.start();
			
			try
			{
				// Each entry is synced on its own: path0 joins the job name and entry with '/',
				// path with the cloud separator. With job 'J', entry 'a', user 'u', cloud root 'R'
				// and separator '/', both are 'J/a' and the cloud path is 'u/J/a' on an RpsManager
				// or 'R/user/u/J/a' otherwise.
				for (String path1 : config.getExcludeList())
				{
					String path0 = buildPath("/", path1);
					String sep = cloud.getSeparator();
					String path = buildPath(sep, path1);
					
					String userName = config.getUserName();
					String cloudPath = (cloud instanceof RpsManager) ? 
							(userName + sep + path) : (config.getCloudRoot() + sep + "user" + sep + userName + sep + path);
					// absolutePath true makes syncFolder list the cloud side, so remote entries
					// without a local counterpart get deleted; relativePath true queues string
					// messages rather than QueueEntry objects.
					syncFolder(path0, cloudPath, cloudInfo, cloud, true, true);
				}
				
			} finally
			{
				// Runs even when the walk throws, so the sender stops once the queue is empty
				// instead of polling on; the join below is reached only after a normal walk.
				config.setPaused(true);
				sender.stopWhenIdle();
			}
			
			// Waiting here lets every queued action finish, and any sender error be recorded,
			// before the cleanup and error check below.
			thread.join();	
				
			if ((!cancelled) && (config.isEnabled()))
			{
				// After a completed pass the cloud tree '<user>/files/<job>' is deleted if
				// present, before any sender error is rethrown.
				String trashPath = config.getUserName() + "/" + "files";
				if (cloud.existsIn(trashPath, config.getJobName()))
				{
					cloudInfo.getEventManager().notifyPaused("Deleting '" + trashPath + "/" + config.getJobName() + "'...");
					cloud.deleteTree(trashPath, config.getJobName(), true);
				}

				// A sender error is rethrown only when the task was neither cancelled nor
				// disabled; otherwise it is dropped.
				if (error != null)
					throw error;
			}
			
		} catch (Throwable e) // catch any kind of exceptions
		{
			// Any throwable, including a rethrown sender error, marks the config failed and is
			// reported with the local top directory and job name.
			e.printStackTrace();
			config.setFailed(true);
			eventManager.notifyFailed("[Resync] Top dir:" + config.getLocalDisk().getAccessInfo2().getTopDir() +
									  ", backup set: " + config.getJobName() + ", " + e.getMessage());
		}
	}
	
	/**
	 * Uploads each existing file of the config's file list as a zip under the 'conf' destination,
	 * with auto-cleanup on for an RPS access info while it runs; a disabled config ends the loop
	 * early.
	 */
	public void syncConfFiles(ReplicateConfig config)
	{
		String lastDir = config.getLastDir();
		String lastFile = config.getLastFile();
		IAccessInfo accessInfo = config.getAccessInfo(); 		
		
		try
		{
			if (accessInfo instanceof RpsAccessInfo)
				((RpsAccessInfo) accessInfo).setAutoCleanup(true);
			
			for (File confFile : config.getFileList())
			{
				if (!confFile.exists())
					continue;
				
				if (!config.isEnabled())
					return;
	
				syncConfFile(config, confFile, "conf");
			}
		} finally
		{
			// Auto-cleanup is switched back off whatever the outcome of the uploads.
			if (accessInfo instanceof RpsAccessInfo)
				((RpsAccessInfo) accessInfo).setAutoCleanup(false);
			
			// Restore original parameter values
			config.setLastDir(lastDir);
			config.setLastFile(lastFile);
		}
	}
	
	/**
	 * Zips one file into the monitor's temp dir and uploads it as '<name>.zip' under the resolved
	 * destPath, replacing any remote copy. The remote folder is created before the local existence
	 * check, so it exists even when confFile is missing.
	 */
	public void syncConfFile(ReplicateConfig config, File confFile, String destPath)
	{		
		if (!config.isEnabled())
			return;

		String remoteDir = ReplicateConfig.resolveDestPath(config, destPath);
		
		if (!cloud.exists2(remoteDir))
		{
			cloud.createFolder(remoteDir);
		}
		
		if (!PlatformFileUtil.exists3(confFile))
		{
			return;
		}
		
		// The millisecond timestamp keeps temp names apart across repeated calls for the same
		// file: 'app.conf' at time t becomes 'app.conf' + t + '.zip'.
		File tempFile = new File(config.getMonitor().getTempDir(), confFile.getName() + System.currentTimeMillis() + ".zip");
		
		try
		{
			try
			{
				ZipUtil.zipFile(confFile, tempFile, "");
			} catch (Exception e)
			{
				// A compression failure is reported and nothing is uploaded; the outer finally
				// still deletes the temp file.
				config.getMonitor().getEventManager().notifyError("Failed to compress conf directory, " + e.getMessage());
				return;
			}
	
			if (!config.isEnabled())
				return;
				
			String remoteName = confFile.getName() + ".zip";
			
			// The old archive is deleted first so the replicator writes a fresh copy under the
			// same name.
			if (cloud.existsIn(remoteDir, remoteName))
				cloud.deleteFile(remoteDir, remoteName);
			
			// The archive size counts as pending bytes during a resync and as received bytes
			// during a replay; in any other mode neither counter changes.
			if (config.isResync())
				config.addBytesPending(tempFile.length());
			else
			if (config.isReplay())
				config.addBytesReceived(tempFile.length());
			
			// resolve destination path
			FileReplicator replicator = new FileReplicator(ReplicateConfig.resolveDestPath(config, destPath), confFile.getName() + ".zip", "", tempFile.getName(), config.getMonitor(), config, cloud, false, true);
			// The replicator reads the temp archive through this local path while the remote name
			// stays '<name>.zip'.
			replicator.setLocalPath(tempFile.getPath());
			
			try
			{ 
				replicator.replicate();
			} finally
			{
				replicator = null;
			}
			
		} finally
		{
			// Removes the temp archive on every exit after it was named, including zip failure and
			// a disabled config.
			PlatformFileUtil.delete(tempFile);
		}
	}
	
	/**
	 * Syncs each configured path, taken relative to the destination root, into its resolved cloud
	 * path, stopping early when cancelled or disabled. Auto-cleanup is turned off on an RPS access
	 * info and not changed back afterwards.
	 */
	public void syncUserFiles(ReplicateConfig config) throws Throwable
	{
		// Save original parameter values
		String lastDir = config.getLastDir();
		String lastFile = config.getLastFile();
		IAccessInfo accessInfo = config.getAccessInfo(); 		
		
		try
		{
			if (accessInfo instanceof RpsAccessInfo)
				((RpsAccessInfo) accessInfo).setAutoCleanup(false);
			
			for (String pathName : config.getPathList())
			{
				if (cancelled || !config.isEnabled())
					return;
				
				syncDir(config, pathName, pathName, false);
			}
		} finally
		{
			config.setLastDir(lastDir);
			config.setLastFile(lastFile);
		}
	}
	
	/**
	 * Syncs the absolute source named by getSourceNameValue into the 'system' cloud folder, with
	 * auto-cleanup on for an RPS access info until the finally block switches it off.
	 */
	public void syncSystemFiles(ReplicateConfig config) throws Throwable
	{
		// Save original parameter values
		String lastDir = config.getLastDir();
		String lastFile = config.getLastFile();
		IAccessInfo accessInfo = config.getAccessInfo(); 		
		
		try
		{
			if (accessInfo instanceof RpsAccessInfo)
				((RpsAccessInfo) accessInfo).setAutoCleanup(true);
			
			syncDir(config, config.getSourceNameValue(), "system", true);
		} finally
		{
			if ((cloud != null) && (accessInfo instanceof RpsAccessInfo))
				((RpsAccessInfo) accessInfo).setAutoCleanup(false);
			
			// Restore original parameter values
			config.setLastDir(lastDir);
			config.setLastFile(lastFile);
		}
	}
	
	/**
	 * Syncs one local directory into one cloud folder with its own queue and sender thread. With
	 * isAbsolutePath the source is pathName as given and the cloud folder is destPath on an
	 * RpsManager or cloudRoot + '/' + destPath otherwise; without it the source is destRoot plus
	 * pathName and the folder comes from resolveCloudPath. A missing source does nothing, leaving
	 * the cloud folder untouched.
	 */
	private void syncDir(ReplicateConfig config, String pathName, String destPath, boolean isAbsolutePath) throws Throwable
	{
		if (!config.isEnabled())
			return;
		
		if (cancelled)
			return;
		
		String sourceRelativePath = "", remoteDir;
		
		if (isAbsolutePath)
			remoteDir = (cloud instanceof RpsManager) ? destPath : config.getCloudRoot() + "/" + destPath;
		else
			remoteDir = ReplicateConfig.resolveCloudPath(config, destPath);
		
		String sourceDir = "";
		String destRoot = "";
		
		if (isAbsolutePath)
			sourceDir = pathName;
		else
		{
			// add destination root folder to source path
			destRoot = config.getDestRoot();
			sourceDir = destRoot + File.separator + pathName;
		}
		
		if (PlatformFileUtil.exists3(new File(sourceDir)))
		{
			logProgress(sourceDir);	
			// A new queue and sender are made for each pass; the queue comes first since the
			// sender polls owner.queue.
			queue = new LogEntryQueueImpl();
			sender = new SenderTask(this);
			String name = Thread.currentThread().getName();
			Thread thread = new Thread(Thread.currentThread().getThreadGroup(), sender, name + " (Sender)");
			thread.setDaemon(true);
			thread.start();
			
			try
			{
				String parentPath = PlatformFileUtil.getParentPath(sourceDir);
				
				// The walk is rooted at the parent of sourceDir with a single-worker concurrency
				// manager and starts at the directory's last path component; absolutePath true
				// lists the cloud folder, and relativePath false queues QueueEntry objects
				// carrying full local paths.
				syncFolder(PlatformFileUtil.getLastPathComponent(sourceDir), remoteDir,
						new LocalDiskManager(new LocalAccessInfo("", parentPath), 
								config.getConfigDir(), 
								new ConcurrencyManager(config.getUtilConfig().getThreadGroup(), 1), 
								config.getLocalDisk().getEventManager()), 
						cloud, true, false);
			} catch (Throwable e) // catch all Throwable error here
			{
				// Any walk failure, including a sender error rethrown inside syncFolder, is
				// wrapped in an IOException; the finally block still stops the sender, but the
				// join below is skipped.
				throw new IOException(e);
			} finally
			{
				config.setPaused(true);
				sender.stopWhenIdle();
			}
			
			thread.join();		
			
			// A sender error surfaces here only for a pass that ended neither cancelled nor
			// disabled.
			if ((!cancelled) && (config.isEnabled()))
			{
				if (error != null)
					throw error;
			}
		}
	}
	
	/**
	 * Notifies at most once per 30 seconds: with the last notice at 100 s, calls at 110 s and 131
	 * s notify only at 131 s.
	 */
	private void logProgress(String path)
	{
		if (System.currentTimeMillis() - lastLogTime > 30000)
		{
			config.getLocalDisk().getEventManager().notifyStarted(path);
			lastLogTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Prefixes the job name: ('/', 'a') gives '<job>/a', and an empty path yields the bare job
	 * name without a trailing separator.
	 */
	private String buildPath(String separator, String path)
	{
		return (path.length() > 0) ? (config.getJobName() + separator + path) : config.getJobName();
	}
	
	/**
	 * Returns null for a missing or exhausted iterator; syncFolder treats null as the end of that
	 * side of the merge, so a side without a listing behaves as empty.
	 */
	public static String nextFileName(FolderIterator<FileAttribute> attrIterator)
	{
		if (attrIterator != null)
		{
			return attrIterator.hasNext() ? attrIterator.next().getName() : null;
		}
		
		return null;
	}
	
	/**
	 * Reports whether an entry lies at or before the resume point lastDir/lastFile, so a restarted
	 * walk skips what it handled already; the snapshot directory is always skipped. A null
	 * fileName means dirName itself is the directory being considered.
	 */
	private boolean isExcluded(String dirName, String fileName)
	{
		String destPath = config.getDestRoot() + File.separator + dirName;
		
		// Both separators are normalised to the platform one before comparing with the snapshot
		// dir path.
		destPath = destPath.replace("/", File.separator);
		
		if (destPath.equals(config.getSnapshotDir()))
			return true;
		
		// Without a resume point only the snapshot dir is excluded, and the root (empty dirName)
		// is never skipped.
		if ((config.getLastDir() == null) || (config.getLastFile() == null))
			return false;
		
		if (dirName.length() == 0)
			return false;
		
		// The trailing '/' keeps 'a/b' and 'a/bc' from matching as prefixes of each other below.
		if (!dirName.endsWith("/"))
			dirName += "/";
			
		// directories are names without ending / in properties
		String lastDir = config.getLastDir().endsWith("/") ? config.getLastDir() : (config.getLastDir() + "/");
		
		// Inside the resume directory, files up to and including lastFile are done: with lastFile
		// 'm.txt', 'c.txt' is skipped and 'z.txt' is not.
		if (dirName.equals(lastDir))
		{
			// a null fileName is a special case when the item is a dir
			if (fileName == null)
				return false;
			else
				return (fileName.compareTo(config.getLastFile()) <= 0);
		} else
		if ((fileName == null) && (dirName.startsWith(lastDir) || lastDir.startsWith(dirName)))
			return false;
		else
		{
			// Ancestors and descendants of lastDir are walked into above; anything else is
			// compared as a folder path. With lastDir 'a/b/' and lastFile 'm.txt', folder 'a/a'
			// gives 'a/a/' <= 'a/b/m.txt/' and is skipped, while 'a/c' gives 'a/c/' and is walked.
			String lastFolder = lastDir + config.getLastFile() + "/"; // make sure it is comparing folders to folders 
			String currentFolder = dirName + ((fileName == null) ? "" : (fileName + "/"));
			return (currentFolder.compareTo(lastFolder) <= 0);
		}
	}
	
	@SneakyThrows
	private void syncFolder(String srcPath, String remoteDir, LocalDiskManager localDisk,
			 CloudStorage cloud, boolean absolutePath, boolean relativePath)
	{
		// source not exists, should delete remoteDir
		if ((srcPath.length() > 0) && (!localDisk.exists2(srcPath)))
		{
			// A vanished local folder removes its whole cloud counterpart; the empty srcPath of
			// the root is exempt from this check.
			if (cloud.exists2(remoteDir))
				cloud.deleteTree(remoteDir); 			
			return;
		}
		
		// The cloud folder is created up front so the uploads queued below have a destination.
		if (!cloud.exists2(remoteDir))
			cloud.createFolder(remoteDir);
		
		FolderIterator<FileAttribute> localAttrIterator = null;
		
		if (localDisk instanceof ReplicableManager)
		{
			localAttrIterator = ((ReplicableManager) localDisk).listWithSnapshot(srcPath, false, false, true);
		} else
		{	
			// For a plain local disk the listing task runs synchronously on this thread and then
			// serves as the iterator.
			ListFilesTask listFilesTask = new ListFilesTask(localDisk, srcPath, "", false, false, true);
			listFilesTask.run();			
			localAttrIterator = listFilesTask;
		}
		
		try
		{
			FolderIterator<FileAttribute> remoteAttrIterator = null;
			
			// get cloud file and folder list
			try
			{
				// Without absolutePath no cloud listing is taken, so every local entry is handled
				// as new and nothing remote is deleted at this level.
				if (absolutePath)
				{
					// An empty remoteDir falls back to the cloud path resolved from srcPath.
					String path = (remoteDir.length() == 0) ? ReplicateConfig.resolveCloudPath(config, srcPath) : remoteDir;
										
					ListFilesTask listFilesTask2 = new ListFilesTask(cloud, path, "resync", false, false, true);					
					logProgress(path);						
					listFilesTask2.run();							
					remoteAttrIterator = listFilesTask2;				
				}
				
				// The merge relies on both listings being in String.compareTo order: the smaller
				// name is handled and only its side advances, while equal names advance both.
				String localName = nextFileName(localAttrIterator);
				String remoteName = nextFileName(remoteAttrIterator);				
								
				while (((localName != null) || (remoteName != null)) && 
						!cancelled && !config.isFailed() && !cancelled)
				{
					// A failure recorded by the sender aborts the walk at once.
					if (error != null)
						throw error;

					// Outside relative mode a local 'Snapshots' entry is skipped; if it was the
					// last local entry, continue re-checks the loop so the remaining remote
					// entries are still deleted.
					if (!relativePath)
					{
						// skip the snapshot folder
						if ("Snapshots".equals(localName))
						{
							localName = nextFileName(localAttrIterator);
							
							if (localName == null)
								continue;
						}
					}
					
					// Remote-only entries are deleted, by QueueEntry with the full local directory
					// or, in relative mode, by a string message with srcPath.
					if (localName == null) // local [D] < remote [R]
					{
						// remote file to be deleted
						if (!relativePath)
							queueDeleteFile(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, remoteDir, remoteName);
						else
							queueDeleteDir(srcPath, remoteName);
						
						remoteName = nextFileName(remoteAttrIterator);									
						continue;						
					} else
					if (remoteName == null) // local [A] > remote [R]
					{
						// Uses the snapshot-aware directory test for a ReplicableManager, unlike
						// the less-than and equal branches, which call isDirectory directly.
						boolean isDir = (localDisk instanceof ReplicableManager) ? 
								((ReplicableManager) localDisk).isDirWithSnapshot(srcPath, localName, true) : localDisk.isDirectory(srcPath, localName); 
						
						if (isDir)
						{	
							// At the top level (empty srcPath) the child's cloud path is the bare
							// name instead of remoteDir plus separator plus name; the recursion
							// passes absolutePath false, so the subtree is uploaded without
							// listing the cloud.
							String localSubPath = (srcPath.length() == 0) ? localName : srcPath + "/" + localName;
															
							if (!isExcluded(localSubPath, null))
							{	
								syncFolder(localSubPath,
										(srcPath.length() == 0) ? localName : (remoteDir + cloud.getSeparator() + localName),
										localDisk, cloud, false, relativePath);
							}
						} else
						{
							if (!isExcluded(srcPath, localName))
							{
								FileAttribute localAttr = getAttribute(srcPath, localName, localDisk);
								
								if (!relativePath)
									queueUploadIfModified(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, 
											remoteDir, localName, localAttr.getSize());										
								else
									queueUpload(srcPath, localName, localAttr.getSize());									
							}
						}
						
						// get next local file
						localName = nextFileName(localAttrIterator);
						continue;
						
					} else
					if (localName.compareTo(remoteName) < 0) // [D] < [R]
					{
						// A local name sorting before the remote one exists only locally and is
						// handled like the remote-exhausted case.
						boolean isDir = localDisk.isDirectory(srcPath, localName);
															
						if (isDir)
						{
							String localSubPath = (srcPath.length() == 0) ? localName : srcPath + "/" + localName;
															
							if (!isExcluded(localSubPath, null))
							{	
								syncFolder(localSubPath,
										(srcPath.length() == 0) ? localName : remoteDir + cloud.getSeparator() + localName,
										localDisk, cloud, false, relativePath);	
							}
						} else
						{
							if (!isExcluded(srcPath, localName))
							{
								FileAttribute localAttr = getAttribute(srcPath, localName, localDisk);
								
								if (!relativePath)
									queueUploadIfModified(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, remoteDir, localName, localAttr.getSize());
								else
									queueUpload(srcPath, localName, localAttr.getSize());									
							}
						}
						
						// get next local file
						localName = nextFileName(localAttrIterator);
						continue;
						
					} else
					if (localName.compareTo(remoteName) > 0) // [D] > [R]
					{
						// remote file/folder to be deleted
						if (!relativePath)
							queueDeleteFile(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, remoteDir, remoteName);
						else
							queueDeleteDir(srcPath, remoteName);
						
						// Only the remote side advances, so the same local name is compared again
						// with the next remote name.
						remoteName = nextFileName(remoteAttrIterator);
						continue;
						
					} else	
					if (localName.compareTo(remoteName) == 0) // [D]=[R]
					{
						// Matching folders are recursed with absolutePath true so their cloud
						// contents are listed and compared as well.
						boolean isDir = localDisk.isDirectory(srcPath, localName);
						
						if (isDir) // if it is a folder
						{
							String localFolderName = (srcPath.length() == 0) ? localName : srcPath + "/" + localName;
							
							if (!isExcluded(localFolderName, null))
							{																
								syncFolder(localFolderName,
										(srcPath.length() == 0) ? remoteName : (remoteDir + cloud.getSeparator() + remoteName),
										localDisk, cloud, true, relativePath);
							}
						} else
						if (!isExcluded(srcPath, localName)) // if it is a file
						{
							FileAttribute localAttr = getAttribute(srcPath, localName, localDisk);
							
							FileAttribute remoteAttr = cloud.getAttribute(remoteDir, remoteName);
							
							// Files are compared by size only; equal sizes are left alone even
							// when contents or times differ.
							if (localAttr.getSize() != remoteAttr.getSize()) // local file <> remote file
							{
								// remote file to be deleted
								if (!relativePath)
								{
									// In absolute mode a file changed within the last 60 seconds
									// is not touched in this pass, so neither delete nor upload is
									// queued; a file modified 20 s ago is skipped.
									if (System.currentTimeMillis() - PlatformFileUtil.getLastModified(
											new File(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, localName)) >= 60000)
									{
										queueDeleteFile(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, 
												remoteDir, remoteName);
										
										queueUploadIfModified(localDisk.getAccessInfo2().getTopDir() + File.separator + srcPath, 
												remoteDir, localName, localAttr.getSize());
									}
								} else
								{
									// In relative mode the remote copy is deleted and re-uploaded
									// without an age check, with the delete queued before the
									// upload.
									queueDeleteDir(srcPath, remoteName);
									
									queueUpload(srcPath, localName, localAttr.getSize());
								}
							}
						}
						
						// get next local file
						localName = nextFileName(localAttrIterator);
						
						// Both sides advance after an equal match.
						remoteName = nextFileName(remoteAttrIterator);
					}				
				}
				
			} finally
			{
				// The cloud iterator is closed before the local one on every exit, including a
				// rethrown sender error.
				if (remoteAttrIterator != null)
				{
					remoteAttrIterator.close();
					remoteAttrIterator = null;
				}
			}
			
		} finally
		{
			if (localAttrIterator != null)
			{
				localAttrIterator.close();
				localAttrIterator = null;
			}
		}
	}
	
	/**
	 * Uses the snapshot-aware lookup for a ReplicableManager and builds the attribute directly
	 * otherwise, with the object type passed as UNKNOWN.
	 */
	private FileAttribute getAttribute(String path, String name, LocalDiskManager localDisk)
	{
		if (localDisk instanceof ReplicableManager)
			return ((ReplicableManager) localDisk).getFileAttributeWithSnapshot(path, name, FileSystemObjectType.UNKNOWN, false, false, true);
		else
			return localDisk.newFileAttribute(path, name, FileSystemObjectType.UNKNOWN, false, false);															
	}
	
	private void queueUpload(String sourceDir, String sourceName, long size)
	{
		enqueue(sourceDir, sourceName, SenderTask.ACTION_UPLOAD, size);
	}

	
	/**
	 * Skips files modified less than 60 seconds ago and queues the rest as a QueueEntry with the
	 * full local directory and cloud folder: a file last modified 59 s ago is skipped, one
	 * modified 60 s ago is queued.
	 */
	private void queueUploadIfModified(String localPath, String remoteDir, String destName, long size)
	{
		File sourceFile = new File(localPath, destName);
		
		if (System.currentTimeMillis() - PlatformFileUtil.getLastModified(sourceFile) < 60000)
			return;
		
		enqueueEntry(localPath, remoteDir, destName, SenderTask.ACTION_UPLOAD, size);
	}
	
	/**
	 * Queues a string delete message; size 0 leaves the pending byte count unchanged.
	 */
	private void queueDeleteDir(String sourceDir, String sourceName)
	{
		enqueue(sourceDir, sourceName, SenderTask.ACTION_DELETE, 0);
	}
	
	private void queueDeleteFile(String localPath, String remoteDir, String destName)
	{
		enqueueEntry(localPath, remoteDir, destName, SenderTask.ACTION_DELETE, 0);
	}
	
	/**
	 * Builds a message of the action character plus '<sourceDir>/<sourceName>', so uploading
	 * 'a.txt' in 'docs' gives 'ndocs/a.txt', which SenderTask splits back into action, parent path
	 * and name. Pending bytes are counted before the enqueue, and an interrupt while waiting drops
	 * the message without undoing that count.
	 */
	private void enqueue(String sourceDir, String sourceName, char action, long size)
	{
		// action character followed by the path
		String message = action + sourceDir + "/" + sourceName;
		
		try
		{

			config.addBytesPending(size);
    		queue.enqueue(message); // may block
		
		} catch (InterruptedException e)
		{
		}
	}
	
	/**
	 * Queues a QueueEntry carrying explicit local and cloud directories, so the sender needs no
	 * path resolution; pending bytes and interrupts behave as in enqueue.
	 */
	private void enqueueEntry(String localPath, String remoteDir, String destName, char action, long size)
	{		
		try
		{

			config.addBytesPending(size);
    		queue.enqueue(new QueueEntry(this, action, localPath, remoteDir, destName)); // may block
		
		} catch (InterruptedException e)
		{
		}
	}
}
