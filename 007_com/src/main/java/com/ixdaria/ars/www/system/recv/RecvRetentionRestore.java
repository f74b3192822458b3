/*
 * Runs as a background thread that rebuilds one point in time of a replication job into a separate
 * folder, with the job's system files under Retention_<name>/system and each user's home under
 * Retention_<name>/users/<userId>. run drives the job: restoreRetentions walks the live tree and
 * then each date-named retention folder that sorts at or after the chosen one. restoreEntry
 * recurses through directories, and restoreFileVersions picks which copy of each file to restore,
 * applying .add, .mov and .hdr marker files before copyFile writes it. Other threads poll status,
 * stage, currentDir and finished while it runs. cancel sets aborted and interrupts, and an aborted
 * run deletes its partial output.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.adt.AttributeFile;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.RpsLocale;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecvRetentionRestore extends Thread
{
	private final String logPrefix = "[Job][RecvRetentionRestore]";

	/**
	 * Shared settings whose address each restoreEntry call points at the home being restored; run
	 * clears it to an empty string at the end.
	 */
	ReplicationSettings rps;

	/**
	 * Set to true only as the last step of finishRestoration or terminateRestoration, after status
	 * has its final value, so a poller that sees true also reads the final status.
	 */
	private volatile boolean finished = false;
	private volatile String status; // restoration, finishedRestoration, terminatedRestoration, outofspace
	/**
	 * 0 until restoreRetentions starts, 1 while copying, 2 while terminateRestoration deletes
	 * partial output.
	 */
	private volatile short stage;
	private long totalSize = 0L;

	/**
	 * The directory currently being scanned or deleted, exposed through getCurrentDir as progress.
	 */
	private String currentDir = "";

	private String jobName = "";
	private String retentionDir = "";
	private String sourceDir = ""; // the home of the job
	private String retentionName = "";

	private ArrayList<RecvUserEntry> users;
	/**
	 * Date-named folders found by collectRetentionNames, kept in the order EntryList.DEFAULT_ORDER
	 * gives; pass i (i of 1 or more) of restoreRetentions reads entry i - 1.
	 */
	private List<String> retentionNames;
	/**
	 * Set by cancel or by any exception in restoreRetentions, and decides whether run terminates
	 * (deleting output) or finishes.
	 */
	private boolean aborted;
	/**
	 * Set when a file would not fit on the target disk; the run then stops by interrupting itself
	 * but still ends through finishRestoration, with status outofspace.
	 */
	private boolean outOfSpace = false;

	public RecvRetentionRestore(String jobName, String restoreDir, String retentionName, String sourceDir, ArrayList<RecvUserEntry> users, ReplicationSettings rps)
	{
		this.jobName = jobName;
		// For example, restoreDir /r and retentionName R give /r/Retention_R, and the system and
		// users subfolders are created beneath it.
		this.retentionDir = restoreDir + File.separator + "Retention_" + retentionName;
		this.retentionName = retentionName;
		this.status = "restoration";
		this.sourceDir = sourceDir;
		this.users = users;
		this.rps = rps;
		this.retentionNames = new EntryList<String>(EntryList.DEFAULT_ORDER);
		this.currentDir = sourceDir;
	}

	/**
	 * Check if restoration has finished.
	 */
	public boolean isFinished()
	{
		return finished;
	}

	public String getStatus()
	{
		return status;
	}

	public short getStage()
	{
		return stage;
	}

	public String getCurrentDir()
	{
		return currentDir;
	}

	/**
	 * Terminate the restoration.
	 */
	public void cancel()
	{
		// aborted is set before the interrupt, so when the interrupted loops return, run takes the
		// terminate path instead of the finish path.
		aborted = true;
		interrupt();
	}

	/**
	 * This is executed when the thread is started.
	 */
	@Override
	public void run()
	{
		LogManager lm = ReplicationManager.getSystemLog();
		lm.logMessage("[" + jobName + "]" + RpsLocale.getMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.restoration"), SystemLog.Type.RestorePointInfo, -1);

		// Returns once all passes are done or the interrupt flag has stopped them; exceptions
		// inside are caught there and turned into aborted.
		restoreRetentions();

		// Clears the address left by the last restoreEntry call.
		rps.setAddress("");

		if (aborted)
		{
			terminateRestoration(lm);
		}
		else
		{
			finishRestoration(lm);
		}
	}

	/**
	 * Finish restoration.
	 */
	private void finishRestoration(LogManager lm)
	{
		// An out-of-space stop is not an abort: files already copied are kept and only the status
		// differs.
		if (outOfSpace)
		{
			status = "outofspace";
			lm.logMessage("[" + jobName + "]" + RpsLocale.getMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.OutOfSpace"), SystemLog.Type.RestorePointInfo, -1);
		}
		else
		{
			status = "finishedRestoration";
			lm.logMessage("[" + jobName + "]" + RpsLocale.getMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.finishedrestoration"), SystemLog.Type.RestorePointInfo, -1);
		}
		finished = true;
	}

	/**
	 * Terminate restoration.
	 */
	private void terminateRestoration(LogManager lm)
	{
		stage = 2;

		// Removes everything this run wrote under retentionDir but leaves retentionDir itself;
		// deletePath also updates currentDir, so pollers see the cleanup.
		deletePath(new File(retentionDir, "system").getPath());
		deletePath(new File(retentionDir, "users").getPath());

		status = "terminatedRestoration";
		lm.logMessage("[" + jobName + "]" + RpsLocale.getMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.terminatedrestoration"), SystemLog.Type.RestorePointInfo, -1);
		finished = true;
	}

	/**
	 * Restore all retention files to the retention folder.
	 */
	private void restoreRetentions()
	{
		try
		{
			status = "restoration";
			stage = 1;
			collectRetentionNames();
			// Runs retentionNames.size() + 1 passes: pass 0 copies the live files with an empty
			// retention name, and pass i copies from folder retentionNames.get(i - 1). With two
			// collected names A and B there are three passes: live, A, B.
			for (int i = 0; i < retentionNames.size() + 1 && !isInterrupted(); i++)
			{
				currentDir = sourceDir;
				FolderIterator fi = FolderIterator.getInstance(sourceDir);
				try
				{
					while (fi.hasNext() && !isInterrupted())
					{
						ChildFile cf = (ChildFile)fi.next();
						String fileName = cf.getName();

						if (i == 0 && BfsConstants.DATE_DIR_PATTERN.matcher(fileName).matches())
						{ // skip the retention folders when restoring the live files
							continue;
						}

						// Every pass writes into the same system tree, so an entry found in
						// several passes is written once per pass, each time from the copy
						// restoreFileVersions picks.
						String toDir = retentionDir + File.separator + "system";
						// restoring system files
						String retentionNm0 = "";
						if (i != 0)
						{
							retentionNm0 = (String)retentionNames.get(i - 1);
						}

						// restore system folder 
						restoreEntry(retentionNm0, sourceDir, toDir, fileName, true, "");
					}
				}
				finally
				{
					fi.close();
				}

				// restore the current version of all users' home
				Iterator u = users.iterator();
				while (u.hasNext() && !isInterrupted())
				{
					RecvUserEntry user = (RecvUserEntry)u.next();
					String userId = user.getUserId();
					String userParent = user.getUserHome();
					// Splits the home into parent and last component, so that resolvePath can put
					// the retention folder between them: /home/u1 gives /home and u1, which
					// resolve to /home/R/u1 for retention R.
					String userName = new File(userParent).getName();
					userParent = new File(userParent).getParent();

					// Users are stored by user id, not by home folder name.
					String toDir = retentionDir + File.separator + "users" + File.separator + userId;
					// restoring each users' files
					String retentionNm1 = "";
					if (i != 0)
					{
						retentionNm1 = (String)retentionNames.get(i - 1);
					}

					// restore user folder 
					restoreEntry(retentionNm1, userParent, toDir, "", false, userName);
				}

			}
		}
		catch (Exception e)
		{
			ReplicationManager.getSystemLog().logError("Failed to restore retention " + retentionName, e, SystemLog.Type.RestorePointError, -1);
			// Any failure ends the whole run as aborted, so run deletes the partial output.
			aborted = true;
		}
	}

	/**
	 * Collect the list of retention names which are not earlier than the user selected
	 * retention to be restored.
	 */
	private void collectRetentionNames()
	{
		FolderIterator fi = FolderIterator.getInstance(sourceDir);
		try
		{
			while (fi.hasNext() && !isInterrupted())
			{
				ChildFile cf = (ChildFile)fi.next();
				String fileName = cf.getName();
				// compare fileName and userSelectedName
				if (BfsConstants.DATE_DIR_PATTERN.matcher(fileName).matches() && (fileName.compareTo(retentionName) >= 0))
				{
					retentionNames.add(fileName);
				}

			}
		}
		finally
		{
			fi.close();
		}
	}

	/**
	 * Delete the directory including all files and sub-directories of it.
	 */
	private void deletePath(String dir)
	{
		currentDir = dir;

		File d = new File(dir);
		if (d.exists())
		{
			FileUtil.deleteTree(d);
		}
	}

	/**
	 * Restore a file or directory to different retentions.
	 */
	private void restoreEntry(String retentionName, String userParent, String toDir, String name, boolean isSystemFiles, String userName) throws IOException
	{
		if (isInterrupted())
		{
			return;
		}

		// Trailing separators are stripped so the joins below never double the separator after
		// userParent.
		userParent = StringUtil.rTrim(userParent, File.separator);
		// resolve the orignal position
		String fullPath = resolvePath(retentionName, userName, name, userParent);

		String rpsUserHome = userParent;
		if (userName.length() > 0)
		{
			rpsUserHome = rpsUserHome + File.separator + userName + File.separator;
		}
		// Points the shared settings at the home being restored, with a trailing separator for
		// user homes; this happens before the existence check, so it changes even for missing
		// entries.
		rps.setAddress(rpsUserHome);

		// Missing entries are expected, since a path found in one tree need not exist in a given
		// retention folder.
		if (!new File(fullPath).exists())
		{
			return;
		}

		if (new File(fullPath).isDirectory())
		{
			currentDir = fullPath;

			FolderIterator fi = FolderIterator.getInstance(fullPath);
			try
			{
				while (fi.hasNext() && !isInterrupted())
				{
					ChildFile cf = (ChildFile)fi.next();

					String entryName = cf.getName();
					// name starts empty, so first-level children get a leading separator such as
					// /docs; resolvePath and restoreFileVersions accept paths with or without it.
					String relPath = name + File.separator + entryName;

					// Only for system files: children whose path falls under any replication home
					// mapping are skipped.
					if (isSystemFiles && isUnderRpsDir(fullPath, entryName))
					{
						continue;
					}

					restoreEntry(retentionName, userParent, toDir, relPath, isSystemFiles, userName);
				}

				return;
			}
			finally
			{
				fi.close();
			}
		}
		// For a file, name is its path relative to the starting point and fullPath is the resolved
		// source, which becomes the default copy to restore.
		restoreFileVersions(name, toDir, fullPath, retentionName, userParent, userName);

		return;
	}

	/**
	 * Restore a file and its associated versions to different retentions.
	 */
	private void restoreFileVersions(String fullPath, String toDir, String originalFullPath, String retDateStart, String userParent, String userName) throws IOException
	{
		// version marker files are not restored themselves
		if (fullPath.endsWith(".add") || fullPath.endsWith(".mov") || fullPath.endsWith(".hdr") || fullPath.endsWith(".tmpRes"))
		{
			return;
		}

		String liveFile = new String();
		String addFile = "";
		String movFile = "";
		String hdrFile = "";
		liveFile = originalFullPath;

		// Walks all collected retentions, not only the current pass's, so any of them can replace,
		// delete or rename the file.
		Iterator<String> ret = retentionNames.iterator();
		while (ret.hasNext() && !isInterrupted())
		{
			String retName = (String)ret.next();

			// Skips retentions that sort after the one this pass started from. On pass 0
			// retDateStart is empty, so all are checked; with names A, B, C and retDateStart B,
			// only A and B are checked.
			if (retDateStart.length() > 0 && retName.compareTo(retDateStart) > 0)
			{
				continue;
			}

			// path of the entry inside this retention folder
			String underDelPath = userParent + File.separator + retName;
			String underUserHome;
			if (userName.length() > 0)
			{
				if (fullPath.startsWith(File.separator))
				{
					underUserHome = underDelPath + File.separator + userName + fullPath;
				}
				else
				{
					underUserHome = underDelPath + File.separator + userName + File.separator + fullPath;
				}
			}
			else
			{
				if (fullPath.startsWith(File.separator))
				{
					underUserHome = underDelPath + fullPath;
				}
				else
				{
					underUserHome = underDelPath + File.separator + fullPath;
				}
			}

			// The last checked retention that holds the entry supplies the copy to restore.
			if (new File(underUserHome).exists())
			{
				liveFile = underUserHome;
			}
			addFile = underUserHome + ".add";

			// An .add marker clears liveFile, so nothing is copied unless a later retention in the
			// list holds the file again; the .mov and .hdr checks are skipped for this retention.
			if (new File(addFile).exists())
			{
				liveFile = "";
				continue;
			}

			movFile = underUserHome + ".mov";
			File movFileFile = new File(movFile);
			// The whole content of a .mov marker, decoded as UTF-8, replaces fullPath. Later
			// retentions are then searched at the new relative path, and the file is written under
			// it; a read failure is logged and the old path kept.
			if (movFileFile.exists())
			{
				FileInputStream fis = null;
				try
				{
					fis = new FileInputStream(movFileFile);
					byte[] readBytes = new byte[(int)movFileFile.length()];
					fis.read(readBytes);
					fullPath = new String(readBytes, "UTF8");
				}
				catch (Exception e)
				{
					ReplicationManager.getSystemLog().logError("Failed to read mov file " + movFileFile.getAbsolutePath(), e, SystemLog.Type.RestorePointError, -1);
					e.printStackTrace();
				}
				finally
				{
					if (fis != null)
					{
						fis.close();
					}
				}
			}
			String hdrCandidate = underUserHome + ".hdr";
			// The last .hdr found is handed to copyFile for attributes and timestamp.
			if (new File(hdrCandidate).exists())
			{
				hdrFile = hdrCandidate;
			}
		}

		if (liveFile.length() > 0) // liveFile must exist
		{
			String relToDir = toDir + File.separator + fullPath;
			// Rejects targets whose canonical form leaves toDir, for example a fullPath read from
			// a .mov file that contains .. segments.
			if (!isWithinDir(toDir, relToDir))
			{
				return;
			}

			// -1 means the free space is unknown, and then the size check below never fires.
			long freeSpace = getFreeSpace();

			File f = new File(liveFile);
			if (f.exists())
			{
				long fileSize = f.length();

				try
				{
					// do not restore file if the disc is full
					if (freeSpace >= 0 && freeSpace <= fileSize)
					{
						// If freeSpace is 100 and the file is 100 bytes, the copy stops here.
						// Interrupting its own thread makes every isInterrupted loop up the call
						// chain stop, and because aborted stays false, run reports outofspace
						// instead of deleting output.
						outOfSpace = true;
						interrupt();
						return;
					}
					// Copy failures are logged in the catch below, and the run goes on with the
					// next entry.
					copyFile(f, relToDir, hdrFile);
				}
				catch (Exception e)
				{
					ReplicationManager.getSystemLog().logError("Failed to get move file " + f.getAbsolutePath(), e, SystemLog.Type.RestorePointError, -1);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Check if the given path is located inside the given directory.
	 */
	private static boolean isWithinDir(String dir, String path) throws IOException
	{
		String base = new File(dir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The prefix ends with a separator, so a target /r/xy/f is not treated as inside dir /r/x.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	/**
	 * Obtain the remaining disk space.
	 */
	private long getFreeSpace()
	{
		// Stays -1 if FileSystemStat can't be obtained or the query fails.
		long freeSpace = -1;
		File freeSpaceDir = new File(retentionDir);
		if (!freeSpaceDir.exists())
		{
			// Created first so that the usable-space query asks about an existing directory.
			freeSpaceDir.mkdirs();
		}
		FileSystemStat fs = null;
		try
		{
			fs = FileSystemStat.getInstance();
		}
		catch (Throwable e)
		{
			ReplicationManager.getSystemLog().logError("Failed to get free space ", e, SystemLog.Type.RestorePointError, -1);
			e.printStackTrace();
		}
		if (fs != null)
		{
			try
			{
				freeSpace = fs.getUsableSpace(retentionDir);
			}
			catch (Exception e)
			{
				ReplicationManager.getSystemLog().logError("Failed to get free space of directory " + retentionDir, e, SystemLog.Type.RestorePointError, -1);
			}
		}
		return freeSpace;
	}

	/**
	 * Copy file with its modification time set to the earlier of either the file
	 * itself or its header file, and write its attribute file from the header file.
	 */
	private void copyFile(File f, String relToDir, String hdrFile) throws Exception
	{
		long lastModifiedTime;
		InputStream input = null;
		// The source timestamp is captured before copying; the header file may lower it below.
		lastModifiedTime = f.lastModified();
		File toFile = new File(relToDir);
		try
		{
			File parentFile = toFile.getParentFile();
			if (parentFile != null && !parentFile.exists())
			{
				parentFile.mkdirs();
			}
			// An empty source only creates the target; the stream copy runs for non-empty sources
			// only.
			if (f.length() == 0)
			{
				toFile.createNewFile();
			}
			else
			{
				input = new FileInputStream(f);

				input = new BufferedInputStream(input, 1024 * 64);
				OutputStream output = null;
				try
				{
					output = new BufferedSocketOutput(new FileOutputStream(toFile, false), 1024 * 64);
					// Pooled buffer, returned to the pool in the finally below even if a write
					// fails.
					byte[] readBytes = BufferPool.SINGLETON.allocByteArray(1024 * 64);
					try
					{
						int size = 0;
						// Stops early on interrupt; the partial target is deleted after the stream
						// is closed.
						while ((size = input.read(readBytes)) != -1 && !isInterrupted())
						{
							output.write(readBytes, 0, size);
						}
					}
					finally
					{
						BufferPool.SINGLETON.recycle(readBytes);
					}
				}
				finally
				{
					if (output != null)
					{
						output.close();
						if (isInterrupted())
						{
							toFile.delete(); // delete unfinished file
						}
					}
				}
			}
		}
		finally
		{
			if (input != null)
			{
				input.close();
			}
		}
		// Only when some retention supplied a .hdr: an .att file beside the target is filled by
		// parsing the header bytes and then saved.
		if (hdrFile.length() > 0)
		{
			AttributeFile att = new AttributeFile(new File(relToDir), new File(relToDir + ".att"), 1536, null);
			// get custom last modification timestamp
			File hdrFileFile = new File(hdrFile);
			long customMod = hdrFileFile.lastModified();
			// Keeps the earlier of the two timestamps; a 0 from File.lastModified (file missing or
			// unreadable) is ignored.
			if (customMod > 0 && customMod < lastModifiedTime)
			{
				lastModifiedTime = customMod;
			}
			byte[] hdrBytes = new byte[(int)hdrFileFile.length()];
			FileInputStream fis = null;
			try
			{
				fis = new FileInputStream(hdrFileFile);
				fis.read(hdrBytes);

				att.parse(hdrBytes);
				att.save();
			}
			finally
			{
				if (fis != null)
				{
					fis.close();
				}
			}
		}
		// 0 means no known timestamp, so the target keeps the time of the copy.
		if (lastModifiedTime > 0)
		{
			toFile.setLastModified(lastModifiedTime);
		}
	}

	/**
	 * Check if the given entry is located under one of the replication home directories.
	 */
	private boolean isUnderRpsDir(String path, String entryName)
	{
		boolean isUnderRpsDir = false;

		List<ReplicationSystem.HomeMappingBean> hmms = rps.getHomeMappings();
		Iterator<ReplicationSystem.HomeMappingBean> itr = hmms.iterator();
		while (itr.hasNext())
		{
			ReplicationSystem.HomeMappingBean hmm = (ReplicationSystem.HomeMappingBean)itr.next();
			String key = hmm.getRPSDir();
			// Normalising to a trailing separator keeps a mapping /data/rps from matching a
			// sibling such as /data/rps2.
			if (!key.endsWith(File.separator))
			{
				key += File.separator;
			}
			// Both sides end with a separator, so entry rps under /data matches key /data/rps/
			// exactly, while entry rps2 gives /data/rps2/ and does not.
			String subPath = path + File.separator + entryName + File.separator;
			if (subPath.startsWith(key))
			{
				isUnderRpsDir = true;
				break;
			}

		}
		return isUnderRpsDir;
	}

	/**
	 * Combine multiple arguments to form a valid path.
	 */
	private String resolvePath(String retName, String username, String fullPath, String userParent)
	{
		String fileName = "";
		// Four cases, by whether a retention and a user name are given: with userParent /h,
		// retention R, user u1 and fullPath /docs/a the result is /h/R/u1/docs/a, and without R it
		// is /h/u1/docs/a.
		if (retName.length() == 0)
		{
			if (username.length() > 0)
			{
				fileName = userParent + File.separator + username;
				if (fullPath.length() > 0 && !fullPath.startsWith(File.separator))
				{
					fileName = fileName + File.separator + fullPath;
				}
				else
				{
					fileName = fileName + fullPath;
				}
			}
			else
			{
				// Without a user name, fullPath follows after one separator, so a system entry f
				// gives /h/f on the live pass and /h/R/f for retention R.
				fileName = userParent + File.separator + fullPath;
			}
		}
		else
		{
			if (username.length() > 0)
			{
				fileName = userParent + File.separator + retName + File.separator + username;
				if (fullPath.length() > 0 && !fullPath.startsWith(File.separator))
				{
					fileName = fileName + File.separator + fullPath;
				}
				else
				{
					fileName = fileName + fullPath;
				}
			}
			else
			{
				fileName = userParent + File.separator + retName + File.separator + fullPath;
			}
		}
		return fileName;
	}
}
