/*
 * Drives a native change-block-tracking driver through JNI for the local host and for cluster
 * hosts named by hostname. The constructor must run its steps in order: load the 64-bit Windows
 * library, read the driver's config directory from the registry, open one native handle, then load
 * and sort the volumes. A backup starts with startBackupDisk, which renames an existing log to a
 * backup log and registers the disk again on a fresh log. It ends with finishBackupDisk or
 * finishBackupDiskCluster, which unregister the disk and, on success, merge the changed blocks
 * into a truncate log. That truncate log holds a job timestamp and a serialized bitset. Before any
 * path reaches the native side, a volume display-name prefix in it is replaced by the volume's
 * device name.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.StringSplitUtil;
import com.ixdaria.obcs.CbtLogEntry;
import com.ixdaria.obcs.AppConfig;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import javax.xml.bind.DatatypeConverter;

public class ChangeBlockTracking extends AbstractChangeBlockTracking
{
	private static final String debugSetting = System.getProperty("com.ixdaria.afc.microsoft.ChangeBlockTracking.debug");
	/**
	 * Only the text true, in any letter case, turns debugging on; an unset property gives null,
	 * which yields false.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugSetting);
	
	private static final String trackMapDebugSetting = System.getProperty("com.ixdaria.afc.microsoft.ChangeBlockTracking.TrackMapTable.debug");
	public static final boolean trackMapDebugEnabled = "true".equalsIgnoreCase(trackMapDebugSetting);
	
	static {
		try {
			// Any failure here is swallowed, which leaves registry null; initConfigFile reads from
			// it.
			if(AppConfig.isWindows && RegistryAccess.registryEnabled) {
				registry = new RegistryAccess();
			}
		} catch(Throwable t) {
			if (debugEnabled) t.printStackTrace();
		}
	}
	
	/**
	 * Returns the controller handle that the methods below take as their first argument;
	 * createHandle treats -1 as failure.
	 */
	private native long init(String configFilePath);
	
	private native void addVMDisk(long controller, String backupJob, String vmDiskPath, String logFilePath);
	
	private native void removeVMDisk(long controller, String vmDiskPath);
	
	private native void removeVMDiskWithLogFile(long controller, String vmDiskPath, String logFilePath);
	
	private native void renameLogFile(long controller, String backupJob, String logFilePath, String backupLogPath);
	
	private native void updateLogFile(long controller);
	
	private native boolean isLogExist(long controller, String vmDiskPath, String logFilePath);
	
	private native void destroy(long controller);
	
	/**
	 * The cluster variants address a remote host by name instead of taking the local controller
	 * handle.
	 */
	private native void clusterAddVMDisk(String hostname, String backupJob, String vmDiskPath, String logFilePath);
	
	private native void clusterRemoveVMDisk(String hostname, String vmDiskPath);
	
	private native void clusterRemoveVMDiskWithLogFile(String hostname, String vmDiskPath, String logFilePath);
	
	private native void clusterRenameLogFile(String hostname, String backupJob, String logFilePath, String backupLogPath);
	
	private native void clusterUpdateLogFile(String hostname);
	
	private native boolean clusterIsLogExist(String hostname, String vmDiskPath, String logFilePath);
	
	public native boolean clusterIsHostExist(String hostname);
	
	public native boolean clusterDeleteLogFile(String hostname, String vmDiskPath);
	
	private native void loadVolumes();
	
	/**
	 * Used by the constructor to sort volumes, so the order in which normalizePath tries prefixes
	 * comes from this comparator.
	 */
	public static final Comparator volumeComparator = new ChangeBlockTrackingClosure();
	
	/**
	 * Skips volumes already in the list, as judged by the volume type's equals, and volumes whose
	 * display name is empty; a null display name still passes this check.
	 */
	public void addVolume(String displayName, String deviceName) {
		ChangeBlockTracking$Volume v = new ChangeBlockTracking$Volume(this, displayName, deviceName);
		if (!volumes.contains(v) && !"".equals(displayName)) volumes.add(v);
	}
	
	/**
	 * Creates an instance without loading the library, reading the config or opening a handle;
	 * configFilePath and event stay null.
	 */
	public ChangeBlockTracking() {
	}
	
	/**
	 * Each step needs the one before it: init needs the config path, and the native calls need the
	 * library loaded.
	 */
	public ChangeBlockTracking(GeneralEvent event) throws IOException {
		loadNativeLibrary();
		initConfigFile();
		createHandle();
		loadVolumes();
		Collections.sort(volumes, volumeComparator);
		this.event = event;
	}

	/**
	 * A 32-bit JVM always throws IOException. On 64-bit, a SecurityException is wrapped in
	 * IOException and an UnsatisfiedLinkError is rethrown as is. On a non-Windows 64-bit system
	 * nothing is loaded, yet the library is still marked loaded.
	 */
	private synchronized void loadNativeLibrary() throws IOException {
		if (libraryLoaded) return;
		
		String dllName = "";
		if (AppConfig.is64Bit)
		{
			dllName = "ChangeBlockTracking";
			try
			{
				if (AppConfig.isWindows) {
					if (debugEnabled) System.out.println(DateUtil.now() + " [ChangeBlockTracking.loadDLL] Loading " + dllName +  ".dll");
					System.loadLibrary(dllName);
				}
			}
			catch(SecurityException e)
			{
				String message = e.getMessage();
				if (debugEnabled) 
				{
					System.out.println(DateUtil.now() + " [ChangeBlockTracking.loadDLL][SecurityException] " + message);
					e.printStackTrace();
				}
				throw new IOException(message, e);
			}
			catch(UnsatisfiedLinkError e)
			{
				String message = e.getMessage();
				if (debugEnabled) 
				{
					System.out.println(DateUtil.now() + " [ChangeBlockTracking.loadDLL][UnsatisfiedLinkError] " + message);
					e.printStackTrace();
				}
				throw e;
			}
			libraryLoaded = true;
			if (debugEnabled) System.out.println(DateUtil.now() + " [ChangeBlockTracking.loadDLL] Loaded " + dllName +  ".dll successfully");
			
			return;
		}
		else
			throw new IOException("CBT does not support on 32 bit OS");
	}
	
	/**
	 * The charset used to decode the text of the backup log and config.ini in truncateDisk,
	 * truncateLogFile and truncateCBTLogs.
	 */
	protected String getLogCharset() {
		return "UTF-16LE";
	}
	
	private void initConfigFile() {
		if (debugEnabled) System.out.println(DateUtil.now() + " [ChangeBlockTracking.initConfigFile] Load config from registry");
		// The directory comes from the CBTFilter service's DefaultLocation registry value. It is
		// created if missing, and config.ini inside it becomes the path that is passed to init.
		configDirPath = registry.getRegistryString("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\CBTFilter\\DefaultLocation");
		FileUtil.createDirectory(new File(configDirPath));
		configFilePath = new File(configDirPath, "config.ini").getAbsolutePath();
	}
	
	public String getConfigDirPath() {
		return configDirPath;
	}
	
	public void removeDisk(String vmDiskPath) {
		vmDiskPath = normalizePath(vmDiskPath);
		removeVMDisk(handle, vmDiskPath);
	}
	
	/**
	 * The disk is unregistered along with its log only if the native side reports that log; the
	 * log chain is deleted whenever deleteLogFiles is true, whether or not that happened.
	 */
	public void removeDisk(String vmDiskPath, File fLogFile, boolean deleteLogFiles) {
		vmDiskPath = normalizePath(vmDiskPath);
		if (isLogExist(handle, vmDiskPath, fLogFile.getAbsolutePath()))
			removeVMDiskWithLogFile(handle, vmDiskPath, fLogFile.getAbsolutePath());
		if (deleteLogFiles) {
			cleanupLogFileChain(fLogFile, true);
		}
	}
	
	public void removeDiskCluster(String hostname, String vmDiskPath) {
		vmDiskPath = normalizePath(vmDiskPath);
		clusterRemoveVMDisk(hostname, vmDiskPath);
	}
	
	public void removeDiskCluster(String hostname, String vmDiskPath, File fLogFile, boolean deleteLogFiles) {
		vmDiskPath = normalizePath(vmDiskPath);
		if (clusterIsLogExist(hostname, vmDiskPath, fLogFile.getAbsolutePath()))
			clusterRemoveVMDiskWithLogFile(hostname, vmDiskPath, fLogFile.getAbsolutePath());
		
		if (deleteLogFiles) {
			cleanupLogFileChain(fLogFile, true);
		}
	}
	
	public void enableCBT(String sVMDiskPath) {
	}
	
	/**
	 * Returns null when the native side knows no log for this disk. In that case the old log chain
	 * is cleared, or its directory is created. Otherwise the current log is renamed to the disk's
	 * backup log under sBackupJob, and the returned disk describes it. In both cases the disk is
	 * then registered again on the original log path, so tracking goes on into a fresh log.
	 * CBTDisk gets the path as given, while the native calls get the normalized path.
	 */
	public AbstractChangeBlockTracking$CBTDisk startBackupDisk(String sVMDiskPath, File fLogFile, String sBackupJob) throws IOException {
		AbstractChangeBlockTracking$CBTDisk disk = null;
		String sNormalizedPath = normalizePath(sVMDiskPath);
		if (isLogExist(handle, sNormalizedPath, fLogFile.getAbsolutePath())) {
			if (trackMapDebugEnabled) event.fireInfoEvent("startBackupDisk, call CBTDisk, sBackupJob:\""+ sBackupJob +"\", sVMDiskPath:\""+ sVMDiskPath +"\", fLogFile.getAbsolutePath():\""+ fLogFile.getAbsolutePath() +"\"");
			disk = new AbstractChangeBlockTracking$CBTDisk(this, sVMDiskPath, fLogFile.getAbsolutePath());
			if (trackMapDebugEnabled) event.fireInfoEvent("startBackupDisk, call CBTDisk, VirtualHardDisk :\""+ disk.getVirtualHardDisk().path +"\"");
			
			String sFileName = fLogFile.getName();
			File fDir = fLogFile.getParentFile();
			
			File fBackupLogFile = new File(disk.getBackupLogPath());
			
			renameLogFile(handle, sBackupJob, fLogFile.getAbsolutePath(), fBackupLogFile.getAbsolutePath());
		}
		else {
			if(fLogFile.getParentFile().exists()) cleanupLogFileChain(fLogFile, true);
			else fLogFile.getParentFile().mkdirs();
		}
		addVMDisk(handle, sBackupJob, sNormalizedPath, fLogFile.getAbsolutePath());
		
		return disk;
	}

	/**
	 * A finished backup keeps the backup log so truncateDisk can merge it; an unfinished one
	 * deletes the log chain instead (deleteLogFiles is the negation).
	 */
	public void finishBackupDisk(AbstractChangeBlockTracking$CBTDisk disk, boolean butrFinished) throws IOException {
		removeDisk(disk.getDiskPath(), new File(disk.getBackupLogPath()), !butrFinished);
		
		if (butrFinished) truncateDisk(disk, event);
	}
	
	/**
	 * Unlike the local variant, this one unregisters the disk with its log before renaming it;
	 * passing false keeps the log files in place.
	 */
	public AbstractChangeBlockTracking$CBTDisk startBackupDiskCluster(String hostname, String vmDiskPath, File fLogFile, String sBackupJob) throws IOException {
		AbstractChangeBlockTracking$CBTDisk disk = null;
		
		String sNormalizedPath = normalizePath(vmDiskPath);
		if (clusterIsLogExist(hostname, sNormalizedPath, fLogFile.getAbsolutePath())) {
			disk = new AbstractChangeBlockTracking$CBTDisk(this, vmDiskPath, fLogFile.getAbsolutePath());
			
			String sFileName = fLogFile.getName();
			File fDir = fLogFile.getParentFile();
			
			File fBackupLogFile = new File(disk.getBackupLogPath());
			
			removeDiskCluster(hostname, vmDiskPath, fLogFile, false);
			
			clusterRenameLogFile(hostname, sBackupJob, fLogFile.getAbsolutePath(), fBackupLogFile.getAbsolutePath());
		}
		else {
			if(fLogFile.getParentFile().exists()) cleanupLogFileChain(fLogFile, true);
			else fLogFile.getParentFile().mkdirs();
		}
		
		clusterAddVMDisk(hostname, sBackupJob, sNormalizedPath, fLogFile.getAbsolutePath());
		
		return disk;
	}
	
	public void finishBackupDiskCluster(String hostname, AbstractChangeBlockTracking$CBTDisk disk, boolean bSuccess) throws IOException {
		String backupLogPath = disk.getBackupLogPath();
		// False leaves the files in place; they are copied from the host below.
		removeDiskCluster(hostname, disk.getDiskPath(), new File(backupLogPath), false);
		
		// A local path is mapped onto the host's administrative share, so C:\logs\a.log becomes
		// \\host\C$\logs\a.log. The file is then moved to the same path locally. The same is done
		// for the truncate temp file and the truncate log.
		File f = new File("\\\\"+ hostname + "\\"+ backupLogPath.replace(":", "$"));
		if(FileUtil.exists(f)) {
			FileUtil.moveFile(f.getAbsolutePath(), backupLogPath);
			FileUtil.deleteFile(f);
		}
		
		f = new File("\\\\"+ hostname + "\\"+ disk.getTruncateTempPath().replace(":", "$"));
		if(FileUtil.exists(f)) {
			FileUtil.moveFile(f.getAbsolutePath(), disk.getTruncateTempPath());
			FileUtil.deleteFile(f);
		}
		
		f = new File("\\\\"+ hostname + "\\"+ disk.getTruncateLogPath().replace(":", "$"));
		if(FileUtil.exists(f)) {
			FileUtil.moveFile(f.getAbsolutePath(), disk.getTruncateLogPath());
			FileUtil.deleteFile(f);
		}
		
		if (bSuccess) truncateDisk(disk, event);
	}

	/**
	 * Opens the handle only once, because it is static and -1 marks that none is open; a second
	 * failure still reports -1 and throws.
	 */
	private void createHandle() throws IOException {
		if (handle == -1L) {
			handle = init(configFilePath);
			if (handle == -1L) throw new IOException("Fail to create CBT");
		}
	}

	/**
	 * Resets the handle to -1 so a later createHandle can open a new one.
	 */
	public void destroy() {
		if (handle != -1L) {
			destroy(handle);
			handle = -1L;
		}
	}

	/**
	 * Clears the log chain of each file node's log, with false for cleanupLogFileChain's flag, and
	 * skips nodes whose log directory does not exist.
	 */
	public void truncateLogFiles(String sHost, String sHostname, String sRootPath, ArrayList fileNodes) throws UnsupportedEncodingException {
		for(Iterator it = fileNodes.iterator(); it.hasNext();) {
			MSVMManager$VMFileNode fileNode = (MSVMManager$VMFileNode)it.next();
			File fLogFile = getLogFile(sHost, sHostname, sRootPath, fileNode.getPath());
			if(fLogFile.getParentFile().exists()) cleanupLogFileChain(fLogFile, false);
		}
	}

	/**
	 * The first non-blank line of the backup log must read as "version,job,third" with three comma
	 * fields, and its version must equal getDriverVersion. The job text is parsed as a
	 * yyyy-MM-dd-HH-mm-ss timestamp; if it does not parse, the method returns early. The prior
	 * truncate log and any leftover temp file are merged only when their stored job equals this
	 * timestamp; a mismatch is only reported as a debug event. The backup log's changes are added
	 * on top, and the result replaces the truncate log.
	 */
	protected void truncateDisk(AbstractChangeBlockTracking$CBTDisk disk, GeneralEvent event) throws IOException {
		File fTempFile = new File(disk.getTruncateTempPath());
		File fBackupLogFile  = new File(disk.getBackupLogPath());
		
		try {
			String sBackupJob = "";
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fBackupLogFile), getLogCharset()));
				String line = "";
				try {
					while ((line = reader.readLine()) != null) {
						line = line.trim();
						if ("".equals(line)) continue;
						String[] strings = StringSplitUtil.split(line, ",");
						if (strings.length != 3) throw new IOException("Log file corrupted");
						long lDriverVersion = Long.parseLong(strings[0]);
						long lExpectedVersion = getDriverVersion();
						if (lDriverVersion != lExpectedVersion)
							throw new CBTException$DriverVersionMismatchExpt(lExpectedVersion, lDriverVersion);
						sBackupJob = strings[1];
						break;
					}
				}
				finally { reader.close(); }
			}
			
			Date dt = DateUtil.parse(sBackupJob, "yyyy-MM-dd-HH-mm-ss");
			if (dt == null) return;
			long lBackupJob = dt.getTime();
		
			// initialize the bitset
			long blocks = (new File(disk.getDiskPath())).length();
			// One bit per started MiB of the disk file, rounded up: for 3,145,729 bytes, 3 whole
			// MiB plus a remainder of 1 gives 4 bits.
			long sectors = blocks / (1024 * 1024) + (blocks % (1024 * 1024) > 0 ? 1 : 0);
			BitSet bitset = new BitSet((int)sectors);
					
			File fTruncateLog = new File(disk.getTruncateLogPath());
			if (FileUtil.exists(fTruncateLog)) {
				event.fireDebugEvent("Loading " + fTruncateLog.getAbsolutePath());
				try {
					loadTruncateLog(fTruncateLog, bitset, lBackupJob);
				}
				catch(IOException ex) {
					event.fireDebugEvent(ex.getMessage());
				}
				
			}
			if (FileUtil.exists(fTempFile)) {
				event.fireDebugEvent("Loading " + fTempFile.getAbsolutePath());
				try {
					loadTruncateLog(fTempFile, bitset, lBackupJob);
				}
				catch(IOException ex) {
					event.fireDebugEvent(ex.getMessage());
				}
			}
			// The merged bits replace the old truncate log before the backup log is loaded,
			// so the earlier bits survive if loading the backup log fails.
			writeTruncateLog(fTempFile, bitset, lBackupJob, event);

			// The old truncate log is deleted first so the temp file can be moved into its place.
			FileUtil.deleteFile(fTruncateLog);
			FileUtil.moveFile(fTempFile, fTruncateLog);
			
			if (FileUtil.exists(fBackupLogFile)) {
				event.fireDebugEvent("Loading " + fBackupLogFile.getAbsolutePath());
				loadBlockChanges(disk, bitset, sBackupJob, event);
			}
			
			event.fireDebugEvent("Write " + fTruncateLog.getAbsolutePath());
			writeTruncateLog(fTempFile, bitset, lBackupJob, event);
			
			FileUtil.deleteFile(fTruncateLog);
			FileUtil.moveFile(fTempFile, fTruncateLog);
		}
		finally {
			// Runs on every exit, including the early return for an unparseable job, so the backup
			// log is consumed either way.
			FileUtil.deleteFile(fTempFile);
			FileUtil.deleteFile(fBackupLogFile);
		}
	}
	
	public static void main(String[] args) {
	}

	/**
	 * Reads the job name from the log's first line and then runs a full backup cycle under that
	 * same job name. If the native side knows the log, the cycle renames it, registers the disk
	 * again and truncates. Otherwise startBackupDisk returns null, the old chain is cleared and
	 * the disk is registered again, but nothing is truncated.
	 */
	private void truncateLogFile(String sVMDiskPath, String sLogFilePath) throws IOException {
			String sBackupJob = "";
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(sLogFilePath), getLogCharset()));
				String line = "";
				try {
					while ((line = reader.readLine()) != null) {
						line = line.trim();
						if ("".equals(line)) continue;
						String[] strings = StringSplitUtil.split(line, ",");
						if (strings.length != 3) throw new IOException("Log file corrupted");
						long lDriverVersion = Long.parseLong(strings[0]);
						long lExpectedVersion = getDriverVersion();
						if (lDriverVersion != lExpectedVersion)
							throw new CBTException$DriverVersionMismatchExpt(lExpectedVersion, lDriverVersion);
						sBackupJob = strings[1];
						break;
					}
				}
				finally { reader.close(); }
			}
			
			File fLogFile = new File(sLogFilePath);
			AbstractChangeBlockTracking$CBTDisk disk = startBackupDisk(sVMDiskPath, fLogFile, sBackupJob);
			if (disk != null) 
				finishBackupDisk(disk, true);
	}

	/**
	 * config.ini lines are read as "diskPath,logFilePath". Lines without exactly two fields are
	 * ignored, as are entries whose log file is missing. A failure on one entry is reported as an
	 * error event, and the loop goes on to the next.
	 */
	public void truncateCBTLogs(long backupTime) throws IOException {
		ArrayList _logEntries = new ArrayList();
		String line = "";
				
		//Dump config.ini contents to _logEntries
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(configFilePath), getLogCharset()));
		try {
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if ("".equals(line)) continue;
				String[] strings = com.ixdaria.ani.util.StringSplitUtil.split(line, ",");
				if (strings.length != 2) continue;
				_logEntries.add(new CbtLogEntry(strings[0], strings[1])); 
			}
		}
		finally { reader.close(); }
		
		//Iterate through _logEntries and truncate each logfile
		for(Iterator it = _logEntries.iterator(); it.hasNext();) {
			CbtLogEntry entry = (CbtLogEntry)it.next();
			String diskPath = entry.getDiskPath();
			String logFilePath = entry.getLogFilePath();
			if(!(new File(logFilePath).exists())) continue;
			try {
				event.fireInfoEvent("Start to truncate " + "\"" + logFilePath + "\"");
				truncateLogFile(diskPath, logFilePath);
				event.fireInfoEvent("Truncate " + "\"" + logFilePath + "\"" + " finished");
			}
			catch(Exception e) {
				event.fireErrorEvent("Failed to truncate log File = " + logFilePath + ", Error=" + e.getMessage());
			}
		}
	}

	/**
	 * Writes the file as an 8-byte job time in milliseconds, then a 4-byte length, then the bitset
	 * bytes. Any earlier content is overwritten, not appended to.
	 */
	private static void writeTruncateLog(File fTempFile, BitSet bitset, long backupJob, GeneralEvent event) throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(fTempFile, false));
		try {
			if (debugEnabled) System.out.println("[outputFile] fTruncateFile:" + fTempFile);
			if (debugEnabled) System.out.println("[outputFile] lLogBackupJob:" + backupJob);
			
			out.writeLong(backupJob);
			
			byte[] abBitSet = DeltaFileGenerator.toByteArray(bitset);
			if (debugEnabled) System.out.println("[outputFile] abBitSet.length:" + abBitSet.length);
			out.writeInt(abBitSet.length);
			out.write(abBitSet);
			
			if(trackMapDebugEnabled) {
				event.fireInfoEvent("outputFile, os size: "+ out.size() +", lBackupJob: "+ backupJob +", abBitSet.length: "+ abBitSet.length);
				event.fireInfoEvent("outputFile, BitSet Update:"+ bitset.cardinality() +", bitSet:\n"+ bitset);
				event.fireInfoEvent("outputFile abBitSet:\n"+ DatatypeConverter.printHexBinary(abBitSet) +"\n");
			}
		}
		finally { out.close(); }
	}
	
	/**
	 * Reads the layout that writeTruncateLog writes and ORs its set bits into the given bitset. A
	 * stored job time that differs from lBackupJob throws before any bit is merged.
	 */
	public static void loadTruncateLog(File fLogFile, BitSet bitset, long lBackupJob) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(fLogFile));
		try {
			long lLogBackupJob = in.readLong();
			if (debugEnabled) System.out.println("[Load truncate log] lLogBackupJob:" + lLogBackupJob);
			if (lBackupJob != lLogBackupJob) throw new IOException("CBT log file chain is broken");
			int iBitSetSize = in.readInt();
			if (debugEnabled) System.out.println("[Load truncate log] iBitSetSize:" + iBitSetSize);
			byte[] abBitSet = new byte[iBitSetSize];
			in.read(abBitSet);
			BitSet bitSet = DeltaFileMerger.loadBitSet(abBitSet);
			for (int i = bitSet.nextSetBit(0); i >= 0; i = bitSet.nextSetBit(i + 1)) {
				if (debugEnabled) System.out.println("[Load truncate log] Block no:" + i);
				bitset.set(i);
			}
		}
		finally { in.close(); }
	}
	
	protected void loadBlockChanges(AbstractChangeBlockTracking$CBTDisk disk, BitSet bitset, String sBackupJob, GeneralEvent event) throws IOException {
		loadMapTableChanges(disk, bitset, sBackupJob, event);
	}

	/**
	 * The backup log is read as binary: 48 bytes of UTF-16 header text, then 4 skipped bytes, then
	 * one byte per block. The byte '1' marks a changed block, and byte offset i sets bit i.
	 */
	protected void loadMapTableChanges(AbstractChangeBlockTracking$CBTDisk disk, BitSet bitset, String sBackupJob, GeneralEvent event) throws IOException {
		File fTempFile = new File(disk.getBackupLogPath());
		FileInputStream reader = new FileInputStream(fTempFile);
		try {
			String line = "";
			String sThisBackupJob = "";
			byte tmpByte = 127;
			
			int MapSize = 128;
			int VHDX_MMT_METADATA_SIZE = 52;
			int BLOCK_IGNORE = 4;
			StringBuffer listBlock = new StringBuffer();
			
			if(trackMapDebugEnabled) event.fireInfoEvent("mapTableLoadChanges, fTempFile len:"+ fTempFile.length() +", reader len:"+ reader.available() +", Before BitSet:"+ bitset.cardinality() +", BitSet Len:"+ bitset.length());
			//this means that log file has entries to merge
			if( (reader.available() - VHDX_MMT_METADATA_SIZE)%MapSize == 0){
				byte[] dataBuff = new byte[reader.available() - VHDX_MMT_METADATA_SIZE];
				byte[] textBuff = new byte[VHDX_MMT_METADATA_SIZE-4];
				// 24 bytes, half of the 48-byte header text.
				byte[] bBackupJob = new byte[textBuff.length/2];
				reader.read(textBuff, 0, VHDX_MMT_METADATA_SIZE-4);
				reader.skip(BLOCK_IGNORE);
				reader.read(dataBuff);
				// keep every second byte of the metadata text
				for(int i=0;i<bBackupJob.length;i++)
					bBackupJob[i] = textBuff[i*2];
				
				String[] metaDataInfo = StringUtil.split(new String(bBackupJob),",");
				
				// If the header does not split into three fields, sThisBackupJob stays empty and
				// no blocks are merged unless sBackupJob is empty too.
				if( metaDataInfo.length == 3){
					long lDriverVersion = Long.parseLong(metaDataInfo[0]);
					long lExpectedVersion = getDriverVersion();
					if (lDriverVersion != lExpectedVersion)
						throw new CBTException$DriverVersionMismatchExpt(lExpectedVersion, lDriverVersion);
					sThisBackupJob = metaDataInfo[1];
					if(trackMapDebugEnabled) event.fireInfoEvent("mapTableLoadChanges, sThisBackupJob:"+ sThisBackupJob +", sBackupJob:"+ sBackupJob);
				}
				int changeCount = 0;
				// Blocks are merged only when the header's job matches the expected job, ignoring
				// letter case.
				if(sThisBackupJob.equalsIgnoreCase(sBackupJob)){
					for(int i=0; i<dataBuff.length; i++){
						if(dataBuff[i] == '1'){
							listBlock.append( (i) + "(0x"+Integer.toHexString(i)+"), ");
							bitset.set(i);
							changeCount++;
						}
					}
					
					if(trackMapDebugEnabled) event.fireInfoEvent("mapTableLoadChanges, BlockChange:"+ changeCount +", BitSet Update:"+ bitset.cardinality() +", BlockSet:\n"+listBlock.toString()+"\n");
				}
			}
		}
		finally {
			reader.close();
		}
	}
		
	private static final Comparator fileTimeComparator = new FileTimeComparator();
	
	/**
	 * If the log does not exist, the list holds just its path. Otherwise it holds every file in
	 * the log's directory whose name starts with the log's name, including the log itself, sorted
	 * oldest modification first.
	 */
	public static ArrayList getLogFiles(String sHostname, String sUser, String sPassword, String sVMDiskPath) throws UnsupportedEncodingException {
		File fLogFile = getLogFile(sHostname, sUser, sPassword, sVMDiskPath);
		ArrayList logFiles = new ArrayList();
		if (!fLogFile.exists()) {
			logFiles.add(fLogFile);
			return logFiles;
		}
		File[] files = fLogFile.getParentFile().listFiles();
		for (int i = 0; i < files.length; i++)
			if (files[i].getName().startsWith(fLogFile.getName())) logFiles.add(files[i]);
		Collections.sort(logFiles, fileTimeComparator);
		return logFiles;
	}
	
	/**
	 * UNC paths are returned unchanged. For other paths, the first volume in sorted order whose
	 * display name is a case-insensitive prefix decides the result. With display name D:\ and
	 * device name DEV, D:\vm\a.vhdx becomes DEV\ plus vm\a.vhdx, giving DEV\vm\a.vhdx. If that
	 * volume has no device name, the path is returned as is, and later volumes are not tried.
	 */
	public String normalizePath(String sPath) {
		if(sPath.startsWith("\\\\")) return sPath;
		
		Iterator it = volumes.iterator();
		while(it.hasNext()) {
			ChangeBlockTracking$Volume volume = (ChangeBlockTracking$Volume)it.next();
			String sDisplayName = volume.getDisplayName();
			if (sDisplayName == null || "".equals(sDisplayName)) continue;
			if (sPath.toUpperCase().startsWith(sDisplayName.toUpperCase())) {
				String sDeviceName = volume.getDeviceName();
				if (sDeviceName != null && !"".equals(sDeviceName)) {
					if (!sDeviceName.endsWith("\\")) sDeviceName += "\\";
					String sDriverPath = sPath.substring(sDisplayName.length());
					if(MSVMManager.debug) System.out.println(" [ChangeBlockTracking.normalizePath] return ='"+ sDeviceName + sDriverPath + "'");
					return sDeviceName + sDriverPath;
				}
				if(MSVMManager.debug) System.out.println(" [ChangeBlockTracking.normalizePath] return ='"+ sPath + "'");
				return sPath;
			}
		}
		return sPath;
	}
	
	public void updateConfigFile() {
		updateLogFile(handle);
	}
	
	public void clusterUpdateConfigFile(String hostname) {
		clusterUpdateLogFile(hostname);
	}
	
	/**
	 * The first field of every log header must equal this value; subclasses may override it.
	 */
	protected long getDriverVersion() {
		 return -3L; 
	};

	protected static RegistryAccess registry;

	private ArrayList volumes = new ArrayList();

	/**
	 * Static, so every instance shares one native controller; -1 means none is open.
	 */
	private static long handle = -1L;
	
	private static boolean libraryLoaded = false;

	protected String configFilePath;
	
	protected String configDirPath;
	
	private GeneralEvent event;
}
