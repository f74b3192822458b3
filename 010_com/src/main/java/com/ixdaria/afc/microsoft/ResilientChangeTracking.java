package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.BitSet;

/**
 * Change block tracking using the native Resilient Change Tracking (RCT) library.
 */ 

public class ResilientChangeTracking extends ChangeBlockTracking
{
	/** Debug log output flag. */
	protected static final boolean DEBUG = "true".equalsIgnoreCase(System
			.getProperty("com.ixdaria.afc.microsoft.ResilientChangeTracking.debug"));

	/** Dll loaded flag. */
	private static boolean dllLoaded = false;

	/** The GeneralEvent object for event handling. */
	private GeneralEvent generalEvent;

	/**
	 * Constructor.
	 * 
	 * @param generalEvent The GeneralEvent object for event handling.
	 * @throws IOException If error occurs in loading the RCT dll library.
	 */
	public ResilientChangeTracking(GeneralEvent generalEvent) throws IOException
	{
		// The library is loaded before the config folder is set up, so on a 32-bit OS or a failed
		// load no folder is created.
		loadNativeLibrary();
		initConfigFile();
		this.generalEvent = generalEvent;
	}

	/**
	 * Load the Resilient Change Tracking native library.
	 * 
	 * @throws IOException If the library cannot be loaded or the OS is 32 bit.
	 */
	private synchronized void loadNativeLibrary() throws IOException
	{
		// The loaded flag is static, but the lock is taken on this instance. Two instances can
		// therefore both try to load the library at the same time.
		if (dllLoaded)
		{
			return;
		}
		String sOSVersion = "";
		// On a 64-bit non-Windows system nothing is loaded, yet the flag is still set to true.
		if (AppConfig.IS_64BIT)
		{
			String sDllName = "ResilientChangeTracking";
			try
			{
				if (AppConfig.IS_WINDOWS)
				{
					if (DEBUG)
					{
						System.out.println(DateUtil.getTimestamp()
								+ " [ResilientChangeTracking.loadDLL] Loading " + sDllName + ".dll");
					}

					System.loadLibrary(sDllName); 
				}
			}
			catch (SecurityException e)
			{
				String sExMsg = e.getMessage();
				if (DEBUG)
				{
					System.out.println(DateUtil.getTimestamp()
							+ " [ResilientChangeTracking.loadDLL][SecurityException] " + sExMsg);
					e.printStackTrace();
				}
				// A SecurityException is wrapped so the caller sees an IOException. An
				// UnsatisfiedLinkError is rethrown as it is.
				throw new IOException(sExMsg, e);
			}
			catch (UnsatisfiedLinkError e)
			{
				String sExMsg = e.getMessage();
				if (DEBUG)
				{
					System.out.println(DateUtil.getTimestamp()
							+ " [ResilientChangeTracking.loadDLL][UnsatisfiedLinkError] " + sExMsg);
					e.printStackTrace();
				}
				throw e;
			}
			dllLoaded = true;
			if (DEBUG)
			{
				System.out.println(DateUtil.getTimestamp() + " [ResilientChangeTracking.loadDLL] Loaded " + sDllName
						+ ".dll successfully");
			}
		}
		else
		{
			throw new IOException("RCT does not support on 32 bit OS");
		}
	}

	
	/**
	 * If a log already exists, the backup starts from it as an incremental one. Otherwise the log
	 * chain is reset and only a fresh recent ID is recorded, and null is returned.
	 */
	@Override
	public AbstractChangeBlockTracking$CBTDisk startBackupDisk(String volume, File vlcFile, String backupSetType) throws IOException
	{
		String volPath = volume;
		String vlcFilePath = vlcFile.getAbsolutePath();
		AbstractChangeBlockTracking$CBTDisk disk = null;
		File backupLogFile = null;
		if (vlcFile.exists())
		{
			disk = new AbstractChangeBlockTracking$CBTDisk(this, volPath, vlcFilePath);
			backupLogFile = new File(disk.getBackupLogPath());
			FileUtil.delete(backupLogFile);
			// The backup works on a copy of the log, so the stored log stays untouched until the
			// backup is finished.
			FileUtil.copyFile(vlcFile, backupLogFile);

			// The native call writes the recent ID into the stored log file, not into the copy
			// read below.
			getRCTRecentId(volPath, backupSetType, vlcFilePath, DEBUG);

			// read recent ID
			BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(backupLogFile), "UTF-8"));
			String volumeRet = null;
			String vsnString = null;
			try
			{
				String sLine;
				while ((sLine = fr.readLine()) != null)
				{
					// A line that starts with the driver version (-2) holds the volume and
					// reference ID. Any other line is taken as coming from another driver version.
					if (sLine.startsWith(String.valueOf(getDriverVersion())))
					{
						volumeRet = sLine;
					}
					else if (sLine.length() > 0)
					{
						// Up to the first 2 characters of a non-matching line are taken as its version.
						vsnString = sLine.substring(0, Math.min(2, sLine.length()));
					}
				}
			}
			finally
			{
				fr.close();
			}
			if (volumeRet == null)
			{
				try
				{
					// The version is parsed from a line left by another driver, so the caller gets
					// a version mismatch error. If it does not parse as a number, a plain "No
					// recent ID" error is thrown instead.
					if (vsnString != null)
					{
						throw new CBTException$DriverVersionMismatchExpt(getDriverVersion(), Long
								.parseLong(vsnString));
					}
				}
				catch (NumberFormatException e)
				{
				}
				throw new IOException("No recent ID for RCT");
			}

			FileUtil.delete(backupLogFile);
			// The backup log is rewritten to hold only the header line. The native query then adds
			// the change entries after it.
			BufferedWriter fileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					backupLogFile), "UTF-8"));
			try
			{
				fileWriter.write(volumeRet);
				fileWriter.newLine();
			}
			finally
			{
				fileWriter.close();
			}

			// The reference ID is the last comma-separated field of the header line.
			String referenceId = volumeRet.substring(volumeRet.lastIndexOf(",") + 1);
			try
			{	
				// the native call may raise an undeclared IOException
				if (false)
				{
					throw (IOException) null;
				}
				queryRCTChanges(volPath, referenceId, backupLogFile.getAbsolutePath(), DEBUG);
			}
			catch (IOException ioe)
			{
				// The reference ID and job name are added so a failed query can be traced. The
				// original exception is not kept as the cause.
				referenceId = ioe.getMessage()+", reference ID: "+referenceId+", Backup Job: "+backupSetType;
				throw new IOException(referenceId);
			}
		}
		else
		{
			File parentDir = vlcFile.getParentFile();
			if (parentDir == null)
			{
				throw new RuntimeException(
						"[ResilientChangeTracking.startBackupDisk] The parent file of the log file \""
								+ vlcFile.getAbsolutePath() + "\" cannot be NULL.");
			}
			if (parentDir.exists())
			{
				// With no log present, any old log chain in the folder is cleared, so the next
				// backup starts from this new recent ID.
				cleanupLogFileChain(vlcFile, true);
			}
			else
			{
				parentDir.mkdirs();
			}
			
			getRCTRecentId(volPath, backupSetType, vlcFilePath, DEBUG);
		}
		return disk;
	}

	/**
	 * Finish or rollback the backup of a disk.
	 * 
	 * @param cbtDisk The CBTDisk representing the disk.
	 * @param success TRUE to finish backup, FALSE to rollback backup (delete the backup log).
	 */
	@Override
	public void finishBackupDisk(AbstractChangeBlockTracking$CBTDisk cbtDisk, boolean success) throws IOException
	{
		if (success)
		{
			// On success the log is truncated through the base class. On failure only the working
			// copy is deleted, so the stored log stays as it was.
			truncateDisk(cbtDisk, generalEvent);
		}
		else
		{
			File backupLog = new File(cbtDisk.getBackupLogPath());
			FileUtil.delete(backupLog);
		}
	}

	/**
	 * Start of backup disk cluster. Copies the backup log file to the same path on the given host.
	 * 
	 * @param sVolume Host part of the UNC path the backup log file is copied to
	 * @param sLocalNodeIdentifier Not used
	 * @param sBackupLogFile Backup log file
	 * @param sBackupSetType Backup set type
	 */
	@Override
	public AbstractChangeBlockTracking$CBTDisk startBackupDiskCluster(String sVolume, String sLocalNodeIdentifier,
			File sBackupLogFile, String sBackupSetType)
	{
		String volPath = sVolume;
		String vlcFilePath = sBackupLogFile.getAbsolutePath();
		// Builds an admin-share UNC path: a local path "C:\\x\\y.log" on host H becomes
		// "\\\\H\\C$\\x\\y.log".
		String VlcFilePathClusterVersion = "\\\\" + volPath + "\\" + vlcFilePath.replace(":", "$");
		File clusterLogFile = new File(VlcFilePathClusterVersion);
		File parentDir = clusterLogFile.getParentFile();

		if (parentDir == null)
		{
			throw new RuntimeException("[ResilientChangeTracking.startBackupDiskCluster] The parent file of the log file \""
							+ sBackupLogFile.getAbsolutePath() + "\" cannot be NULL.");
		}
		parentDir.mkdirs();
		FileUtil.copy(sBackupLogFile, clusterLogFile);
		// Nothing is tracked per disk for a cluster, so the caller always gets null.
		return null;
	}

	/**
	 * Finish backup of disk cluster. Does nothing for RCT.
	 * 
	 * @param sLocalNodeIdentifier Cluster node identifier
	 * @param cbtDisk CBTDisk to be handled
	 * @param result Backup results is pass or fail. 
	 */ 
	@Override
	public void finishBackupDiskCluster(String sLocalNodeIdentifier, AbstractChangeBlockTracking$CBTDisk cbtDisk, boolean result)
	{
	}

	/**
	 * Delete VLC file on cluster volume. Does nothing for RCT.
	 * 
	 * @param host The Host volume block name
	 * @param vlcFile Absolute Path of VLC file that needs to be deleted
	 * @return always true
	 */
	@Override
	public boolean clusterDeleteLogFile(String host, String vlcFile)
	{
		return true;
	}

	/**
	 * To check if host volume exist 
	 * 
	 * @param sLocalNodeIdentifier Cluster node identifier
	 * @return always true
	 */
	@Override
	public boolean clusterIsHostExist(String sLocalNodeIdentifier)
	{
		return true;
	}

	/**
	 * Update cluster volume configuration file. Does nothing for RCT.
	 * 
	 * @param sLocalNodeIdentifier Cluster node identifier
	 */
	@Override
	public void clusterUpdateConfigFile(String sLocalNodeIdentifier)
	{
	}

	/**
	 * Used to destroy the CBT object.
	 */
	@Override
	public void destroy()
	{
		// do nothing
	}

	/**
	 * Enable Change Block Tracking on a given volume.
	 * 
	 * @param sSourceVolume The volume on which CBT will be enabled.
	 */
	@Override
	public void enableCBT(String sSourceVolume)
	{
		enableRCT(sSourceVolume, DEBUG);
	}

	/**
	 * Removes a disk from RCT driver. This does nothing for RCT.
	 * 
	 * @param volume The volume of the disk to remove from the RCT driver.
	 */
	@Override
	public void removeDisk(String volume)
	{
		// do nothing
	}

	/**
	 * Remove a disk specified by the volume from RCT driver.
	 * 
	 * @param volume The volume of the disk to be removed.
	 * @param backupCheckpointFile The file containing the chain of backup checkpoint files.
	 * @param cleanupLogFile Flag which tells whether the backup checkpoint files need to
	 *            be cleaned up.
	 */
	@Override
	public void removeDisk(String volume, File backupCheckpointFile, boolean cleanupLogFile)
	{
		if (cleanupLogFile)
		{
			cleanupLogFileChain(backupCheckpointFile, true);
		}
	}

	/**
	 * Does nothing for RCT.
	 */
	@Override
	public void removeDiskCluster(String host, String sLocalVolume)
	{
	}

	/**
	 * Removes a disk cluster. The backup checkpoint file chain is cleaned up for the local node.
	 * 
	 * @param host The cluster node identifier.
	 * @param sLocalVolume The local volume of the disk to be removed.
	 * @param backupCheckpointFile The full path of the backup checkpoint file.
	 * @param isLocalNode TRUE to clean up the backup checkpoint file chain.
	 */
	@Override
	public void removeDiskCluster(String host, String sLocalVolume, File backupCheckpointFile,
			boolean isLocalNode)
	{
		if (isLocalNode)
		{
			cleanupLogFileChain(backupCheckpointFile, true);
		}
	}

	/**
	 * Update the Resilient Change Tracking configuration file. Does nothing for RCT.
	 */
	@Override
	public void updateConfigFile()
	{
		// do nothing
	}

	/**
	 * RCT change log file is UTF-8 charset.
	 * 
	 * @see com.ixdaria.afc.microsoft.ChangeBlockTracking#getLogCharset()
	 */
	@Override
	protected String getLogCharset()
	{
		return "UTF-8";
	}

	/**
	 * Set the config folder to the RCT folder and create it.
	 */
	private void initConfigFile()
	{
		if (DEBUG)
		{
			System.out
					.println(DateUtil.getTimestamp() + " [ChangeBlockTracking.initConfigFile] Load config from registry");
		}

		// The config goes in an "RCT" folder under the shell folder with CSIDL 35. This runs in
		// the constructor.
		File configDir = new File(registry.getSHfolderPath((short) 35), "RCT");
		FileUtil.createDirs(configDir);
		configDirPath = configDir.getAbsolutePath();
	}

	/**
	 * Loads the changes for a disk from the backup log file.
	 * 
	 * @param cbtDisk The CBTDisk representing the disk.
	 * @param bs The BitSet representing the changes.
	 * @param volume The local volume which has been backed up.
	 * @param generalEvent For event handling.
	 */
	@Override
	protected void loadBlockChanges(AbstractChangeBlockTracking$CBTDisk cbtDisk, BitSet bs, String volume, GeneralEvent generalEvent)
			throws IOException
	{
		// Each log line has the form "offset,length,x". The header line instead starts with the
		// driver version (-2) and names the volume.
		File backupLogFile = new File(cbtDisk.getBackupLogPath());
		BufferedReader buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(
				backupLogFile), getLogCharset()));
		String sLine = "";
		try
		{
			while ((sLine = buffReader.readLine()) != null)
			{
				generalEvent.fireDebugEvent("sLine =" + sLine);
				if (generalEvent.isInterrupted())
				{	
					return;
				}
				sLine = sLine.trim();
				if ("".equals(sLine))
				{
					continue;
				}
				String[] line = StringUtil.split(sLine, ",");
				// Lines that do not have exactly 3 fields are skipped and never raise an error.
				if (line.length != 3)
				{
					continue;
				}
				long offset = Long.parseLong(line[0]);
				// A real offset is never -2, so a value of -2 marks the header line.
				if (offset != getDriverVersion())
				{
					long length = Long.parseLong(line[1]);
					long dataOffset = offset;
					while (length > 0 && !generalEvent.isInterrupted())
					{
						long dataBlkLen = length;
						AbstractChangeBlockTracking$ChangeBlock changesOffset = null;
						try
						{
							changesOffset = toPhysicalBlock(cbtDisk, dataOffset);
							// Mapping stops at the first offset that lies at or past the end of
							// the disk. The rest of that extent is then ignored.
							if (changesOffset != null
									&& changesOffset.getReturnOffset() < cbtDisk.getVirtualHardDisk()
											.getSize())
							{
								if (changesOffset.getBlockEndOffset() != -1
										&& changesOffset.getReturnOffset() + dataBlkLen > changesOffset
												.getBlockEndOffset())
								{
									// The range is clipped to the end of the physical block, and
									// the rest is handled on the next pass. A zero length here
									// would loop forever, so it throws instead.
									dataBlkLen = changesOffset.getBlockEndOffset()
											- changesOffset.getReturnOffset();
									if (dataBlkLen == 0)
									{
										throw new IOException(
												"[ResilientChangeTracking] Offset calculation error, changes offset = "
														+ changesOffset.getReturnOffset()
														+ ", data block end offset = "
														+ changesOffset.getBlockEndOffset());
									}
									// dataOffset advances only when the range was clipped. An
									// unclipped range uses up all that is left of the length.
									dataOffset += dataBlkLen;
								}

								// Changes are tracked in blocks of 1 MiB. For example, offset
								// 3,000,000 with length 100,000 sets block 2, because 2,097,152 ≤
								// 3,000,000 and 3,100,000 < 3,145,728.
								long changeBlockNumber = changesOffset.getReturnOffset()
										/ 1048576L;
								long cbtBlockStartOffset = changeBlockNumber
										* 1048576L;
								long cbtBlockEndOffset = changesOffset.getReturnOffset() + dataBlkLen;
								// If cbtBlockEndOffset is larger then cbtBlockStartOffset
								// it means the change block has crossed block boundaries
		
								while (cbtBlockEndOffset > cbtBlockStartOffset)
								{
									generalEvent
											.fireDebugEvent("[ResilientChangeTracking.loadChanges] add changed block offset="
													+ offset
													+ ", end offset="
													+ cbtBlockEndOffset
													+ ", Block #="
													+ changeBlockNumber
													+ ", block start offset="
													+ cbtBlockStartOffset
													+ ", block end offset="
													+ (cbtBlockStartOffset + 1048576L));
									// The cast to int limits block numbers to below 2^31, which
									// means disk positions under 2 PiB.
									bs.set((int) changeBlockNumber);
									cbtBlockStartOffset += 1048576L;
									changeBlockNumber++;
								}
								length -= dataBlkLen;
							}
							else
							{
								break;
							}
						}
						catch (VirtualHardDisk$DataInParentExpt e)
						{
							generalEvent.fireDebugEvent("[ResilientChangeTracking.loadCBTFile] Data offset :"
									+ offset + " in parent disk");
							// A change whose data is in the parent disk is left out of this disk's
							// bitmap.
							break;
						}
					}
				}
				else if (!line[1].equalsIgnoreCase(volume))
				{
					// A header for a different volume ends the scan.
					break;
				}
			}
		}
		finally
		{
			buffReader.close();
		}
	}

	/**
	 * Convert CBT offset to physical.
	 * 
	 * @param cbtDisk The CBTDisk representing the disk.
	 * @param offset Offset in change log.
	 * @return ChangeBlock object represent a physical change block.
	 */
	private AbstractChangeBlockTracking$ChangeBlock toPhysicalBlock(AbstractChangeBlockTracking$CBTDisk cbtDisk, long offset) throws VirtualHardDisk$DataInParentExpt
	{
		return cbtDisk.getVirtualHardDisk().convertVirtualOffsetToPhysical(offset);
	}

	/**
	 * Returns the driver version number. For RCT, this is -2.
	 * 
	 * @return The driver version number -2.
	 */
	@Override
	protected long getDriverVersion()
	{
		return -2;
	}

	/**
	 * Invoke the RCT DLL to get the recent RCT ID of a volume into the given file.
	 */
	public native void getRCTRecentId(String volume, String jobName, String recentIdPath,
			boolean debug);

	/**
	 * Invoke the RCT DLL to query the changes made to a specific volume
	 * 
	 * @param volume The volume to query changes for.
	 * @param idRef The ID reference to start query from.
	 * @param changePath The path of the change log to store the changes in.
	 * @param debug Debug log output flag.
	 */
	public native void queryRCTChanges(String volume, String idRef, String changePath,
			boolean debug);

	/**
	 * Enable RCT tracking on a specific volume
	 * 
	 * @param volume The volume to enable RCT for.
	 */
	public native void enableRCT(String volume, boolean debug);
}
