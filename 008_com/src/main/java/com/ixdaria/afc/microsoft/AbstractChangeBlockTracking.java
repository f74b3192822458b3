package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.RangeList;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public abstract class AbstractChangeBlockTracking	
{	
	public abstract String getReferencePoint( String diskPath);	
	
	public abstract boolean isCBTEnabled( String diskPath);
	
	public String getConfigDirPath()
	{
		return null;
	}
	
	public abstract void enableCBT( String diskPath);
	
	public abstract void disableCBT( String diskPath);
	
	public AbstractChangeBlockTracking$CBTDisk getCBTDisk( String node, String diskPath, String logPath) throws IOException
	{
		return new AbstractChangeBlockTracking$CBTDisk( this, node, diskPath, logPath);
	}
		
	/**
	 * Destroy the CBT instance.
	 */
	public abstract void destroy();
	
	public abstract void removeDisk( String diskPath);
	
	public abstract void removeDisk( String diskPath, File logFile, boolean deleteLogChain);
	
	public abstract AbstractChangeBlockTracking$CBTDisk createReferencePoint( String diskPath, int volumeId, File logFile, String logPath) throws IOException;
	
	public abstract AbstractChangeBlockTracking$CBTDisk createReferencePointCluster( String node, String cluster, int volumeId, File logFile, String diskPath) throws IOException;
	
	public abstract RangeList loadChanges( String diskPath, RangeList customerRanges, String referencePointId, GeneralEvent event) throws IOException;	

	public abstract AbstractChangeBlockTracking$CBTDisk queryChanges( String diskPath, File prevLogFile, String newLogPath, String driveLetter) throws IOException;

	public abstract void updateConfigFile();

	public abstract void clusterUpdateConfigFile(String cluster_path);
	
	public abstract boolean clusterIsHostExist(String hostname);
	
	public abstract void removeDiskCluster(String hostname, String diskPath);
	
	public abstract void removeDiskCluster(String hostname, String diskPath, File logFile, boolean deleteLogChain);
	
	public abstract boolean clusterDeleteLogFile(String hostname, String diskPath);
	
	public abstract AbstractChangeBlockTracking$CBTDisk queryClusterChanges(String oldHostname, String newHostname, File logFile, String diskPath) throws IOException;

	/**
	 * This method is used internally to obtain the right CBT implementation based on the operating system.
	 * @return a change block tracking implementation object
	 * @throws IOException if an error occurs accessing files
	 */
	public static AbstractChangeBlockTracking getInstance(GeneralEvent event) throws IOException
	{
		// The tracking implementation depends on the Windows version; every other platform is
		// rejected at runtime.
		if( SystemInfo.isWindows2012 || SystemInfo.isWindows2012R2)
		{
			return new ChangeBlockTracking(event);
		}
		else if( SystemInfo.isWindows2016 || SystemInfo.isWindows2019 || SystemInfo.isWindows2022 || SystemInfo.isWindows2025)
		{
			return new ResilientChangeTracking(event);
		}
		else 
		{
			throw new RuntimeException("[AbstractChangeBlockTracking.getInstance] The platform does not support change block tracking.");
		}
	}
	
	/**
	 * Get the UUID matching the disk path.
	 * This is used for consistency as the UUID should uniquely identify the disk name.
	 * @param diskPath The disk path from which the UUID will be generated
	 * @return The generated disk UUID
	 * @throws UnsupportedEncodingException 
	 */
	public static String generateDiskUUID( String diskPath) throws UnsupportedEncodingException
	{
		// Upper-casing first makes paths that differ only in case map to the same name-based UUID,
		// and so to the same log file.
		return UUID.nameUUIDFromBytes(diskPath.toUpperCase().getBytes("UTF8")).toString();
	}
		
	/**
	 * This method allows you to obtain the file where the journal log will be stored.
	 * A journal log file keeps track of the blocks on the disk that have changed since the reference point.
	 * @param node the node name used as the last directory level
	 * @param baseDir the directory under which the journal logs are stored
	 * @param backupName the user specified name to refer to this backup.
	 * @param diskPath the path of the disk that is to be tracked.
	 * @return the file where the journal log is to be stored.
	 * @throws UnsupportedEncodingException 
	 */
	public static File getLogFile( String node, String baseDir, String backupName, String diskPath) throws UnsupportedEncodingException
	{
		String diskUUID = generateDiskUUID( diskPath);
		File journalLog = getLogDir( node, baseDir, backupName);
		return new File( journalLog, diskUUID);
	}
		
	public static File getClusterLogFile( String node, String baseDir, String backupName, String diskPath) throws UnsupportedEncodingException
	{
		// Cluster logs add a ".bkp" suffix to the same UUID. Since it starts with the plain log
		// name, cleanupLogFileChain on the plain log also removes it.
		String diskUUID = generateDiskUUID( diskPath) + ".bkp";
		File journalLog = getLogDir( node, baseDir, backupName);
		return new File( journalLog, diskUUID);
	}
	
	/**
	 * This method allows you to cleanup the log file chain, i.e. the files in the log's directory
	 * whose names start with the log file's name.
	 * @param journalLog the log file to cleanup
	 * @param deleteFile whether to delete the log file itself as well, or only the rest of the chain.
	 */
	public static void cleanupLogFileChain(File journalLog, boolean deleteFile) {
		File parentLogDir = journalLog.getParentFile();
		// Nothing to clean when the log has no parent directory or it is already gone.
		if ((parentLogDir == null) || (!parentLogDir.exists())) return;
		File files[] = parentLogDir.listFiles();
		String logName = journalLog.getName();
		for (File file : files) {
			// The match is by name prefix, so every file whose name starts with the UUID counts as
			// part of the chain.
			if (file.getName().startsWith(logName)) {
				// The log file itself is kept unless deleteFile is set; names are compared
				// ignoring case.
				if (deleteFile || !file.getName().equalsIgnoreCase(logName)) {
					FileUtil.delete(file);
				}
			}
		}
	}

	/**
	 * @return the directory baseDir/CBTDisk[/backupName]/log
	 */
	public static File getLogDir(String log, String baseDir, String backupName) {
		File cbtdisk =  new File(baseDir, "CBTDisk");
		
		File outputDir;
		// An empty backup name omits that directory level; a null name causes an exception in the
		// else branch.
		if(("").equals(backupName)){
			outputDir = cbtdisk;
		}else{
			outputDir = new File(cbtdisk, backupName);
		}
		return new File(outputDir, log);
	}
	
	/**
	 * This method allows you to cleanup the log directory.
	 * @param journalLog log directory
	 */
	public abstract void cleanupLogDir(File journalLog);
}
