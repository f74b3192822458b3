/*
 * Verifies the checksums of replicated backup files for receivers queued through enqueue, one
 * receiver at a time. Each queued ReplicationSettings stays at the head of the queue while execute
 * walks the RPS folder of each of its home mappings. isScheduledTime is true whenever the queue is
 * non-empty, so the scheduling loop keeps running the job until the queue drains. checkFolderCrc
 * descends through plain folders until it reaches a backup set folder, deletes files whose
 * checksum or header fails, and stamps a check time into the headers of files that pass. The
 * startTime set by execute is both the reference for skipping recently checked files and the time
 * written into headers.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.ars.ConfigFlags;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CrcCheckJob extends ScheduledJob
{
	/**
	 * This field is static, so the thread name set by the latest execute is shared by every
	 * instance and prefixes the deletion and failure log lines.
	 */
	private static String jobThreadName = "";
	private boolean       enabled       = true;
	private long          startTime     = 0;

	private List<ReplicationSettings> pendingQueue = new ArrayList<ReplicationSettings>();

	public CrcCheckJob()
	{
		this(true);
	}

	public CrcCheckJob(boolean enabled)
	{
		this.enabled = enabled;
		startTime    = System.currentTimeMillis();
	}

	@Override
	public boolean isScheduledTime()
	{
		return !pendingQueue.isEmpty();
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * A request is ignored if its login name is already queued, including the entry currently
	 * being processed, because execute removes the head only after finishing it. If the duplicate
	 * scan throws, the exception is printed and the request is still added.
	 */
	public void enqueue(ReplicationSettings rs)
	{
		try {
			for (ReplicationSettings existing : pendingQueue) {
				if (existing.getLoginName().equals(rs.getLoginName())) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		pendingQueue.add(rs);
	}

	@Override
	public void execute()
	{
		jobThreadName = Thread.currentThread().getName();
		startTime     = System.currentTimeMillis();
		while (pendingQueue.size() > 0) {
			ReplicationSettings rs  = pendingQueue.get(0);
			for (ReplicationSystem$HomeMappingBean hm : rs.getHomeMappings()) {
				String rpsDir = hm.getRPSDir();
				String message = MessageFormat.format("Start checking CRC of replicated files in ''{0}''", rpsDir);
				CbsConfig.getSystemLog().log(message, SystemLog.Type.V6CrcCheckInfo, -1L);

				// The interval is a count of days from getRandomCheckCrcTime converted to
				// milliseconds; a value of 7 gives 604,800,000 ms.
				checkFolderCrc(rpsDir, rs, 86400000L * BackupFile.getRandomCheckCrcTime());

				message = MessageFormat.format("Finished checking CRC of replicated files in ''{0}''", rpsDir);
				CbsConfig.getSystemLog().log(message, SystemLog.Type.V6CrcCheckInfo, -1L);
			}

			pendingQueue.remove(0);
		}
	}

	@SuppressWarnings("deprecation")
	public void checkFolderCrc(String rpsDirName, ReplicationSettings rs, long minSinceLastCrcCheck)
	{
		try {
			FolderIterator it = FolderIterator.getInstance(rpsDirName);
			try {
				boolean isLog = false;
				// Only files directly inside a backup set folder are verified; any other folder is
				// searched for subfolders. Because isSkippedFile rejects directories, the search
				// never goes below a backup set folder.
				if (BackupSetBasic.isBackupSetFolder(rpsDirName)) {
					isLog = true;
					String message = MessageFormat.format("Checking CRC of replicated files in ''{0}''", rpsDirName);
					CbsConfig.getSystemLog().log(message, SystemLog.Type.V6CrcCheckInfo, -1L);
				}

				// isStopped is checked before each entry, so a stop request ends the scan without
				// finishing the folder.
				while (it.hasNext() && !isStopped()) {
					String fileName = ((ChildFile)it.next()).getName();

					if (isLog) {
						String filePath = rpsDirName + File.separator + fileName;
						File file       = new File(filePath);

						//skip files like *.add
						if (isSkippedFile(fileName, file)) {
							continue;
						}

						try {
							BackupFile bf = new BackupFile(file, null, (short) 6801);
							if (bf.shouldCheckCRC()) {
								// If incomplete upload file, not do crc checking
								if (!bf.isCompleted()) {
									continue;
								}

								// Unless crcCheckForceAllFiles is set, a file is skipped while its
								// last check plus the interval is at or after startTime. With a
								// 7-day interval, a file checked 5 days before startTime is
								// skipped, and one checked 8 days before is verified.
								if (!ConfigFlags.crcCheckForceAllFiles &&
									(bf.getLastRPSCrcCheck() + minSinceLastCrcCheck >= startTime)) {
									// file already checked within last cycle
									continue;
								}
								// The owner points at the file under check and is cleared by the
								// finally block on every exit from this try, including the
								// continue statements above.
								rs.setOwner(file.getPath());
								// A file that fails its checksum is deleted and the deletion is
								// logged; if the delete fails, the file stays and nothing is
								// logged.
								if (!bf.isChecksumCorrect(null)) {
									if (file.delete()) {
										CbsConfig.getSystemLog().log(jobThreadName + " Data Corrupted. '" + filePath + "' is deleted.", SystemLog.Type.V6CrcCheckInfo, -1L);
									}
								} else {
									if (ConfigFlags.crcCheckDebug) {
										CbsConfig.getSystemLog().log("[Debug:CrcCheck]  Verified CRC of file '" + filePath + "'.", SystemLog.Type.V6CrcCheckInfo, -1L);
									}

									// A passing file gets startTime written into its header, so
									// later cycles skip it until the interval has passed since
									// this run began.
									bf.setLastRPSCrcCheck(startTime);
									try {
										bf.writeHeader();
									} catch (Exception we) {
										// writeHeader throws its IOException undeclared. The checksum
										// passed, so the file is kept.
										if (!(we instanceof IOException)) throw we;
										CbsConfig.getSystemLog().log(jobThreadName + " Failed to update header of '" + filePath + "'.", SystemLog.Type.V6CrcCheckInfo, -1L);
										we.printStackTrace();
									}
								}
							}
						} catch(IOException e) {
							// An unreadable file is treated as having a corrupted header and is deleted
							if (file.delete()) {
								CbsConfig.getSystemLog().log(jobThreadName + " Header corrupted. '" + filePath + "' is deleted.", SystemLog.Type.V6CrcCheckInfo, -1L);
							} else {
								CbsConfig.getSystemLog().log(jobThreadName + " Failed to deleete invalid file '" + filePath + "'.", SystemLog.Type.V6CrcCheckInfo, -1L);
							}

							e.printStackTrace();
						} finally {
							rs.setOwner("");
						}
					} else {
						// Outside a backup set folder, plain files are ignored, and every
						// subfolder except one named db is searched with the same settings and
						// interval.
						File f = new File(rpsDirName, fileName);
						if (!f.isDirectory()) {
							continue;
						}

						if (fileName.equals("db")) {
							// skip db folder
							continue;
						}

						checkFolderCrc(rpsDirName + File.separator + fileName, rs, minSinceLastCrcCheck);
					}
				}
			} finally {
				it.close();
			}
		} catch(Throwable e) {
			e.printStackTrace();
			CbsConfig.getSystemLog().logException(jobThreadName + " Path = '" + rpsDirName + "'", e, SystemLog.Type.V6CrcCheckInfo, -1L);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.2.1.1.3", e.getMessage());
		}
	}

	/**
	 * Rejects names ending in any listed suffix or equal to retention.xml, any directory, and any
	 * file modified less than 60,000 ms ago. Recently modified files therefore wait for a later
	 * run.
	 */
	private boolean isSkippedFile(String getName, File file)
	{
		//skip files like *.add
		if (getName.endsWith(".add")) {
			return true;
		} else if (getName.endsWith(".mov")) {
			return true;
		} else if (getName.endsWith(".hdr")) {
			return true;
		} else if (getName.endsWith(".tmpRes")) {
			return true;
		} else if (getName.endsWith(".att")) {
			return true;
		} else if (getName.endsWith("index.dat") ||
			getName.endsWith(".bdb")) {
			return true;
		} else if (getName.endsWith(".lch") || getName.endsWith(".lda")) {
			return true;
		} else if (getName.equals("retention.xml")) {
			return true;
		} else if (getName.equals("index.dat")) {
			return true;
		} else if (file.isDirectory()) {
			// skip folders
			return true;
		} else if ((System.currentTimeMillis() - file.lastModified()) < 60000L) {
			return true;
		}

		return false;
	}
}
