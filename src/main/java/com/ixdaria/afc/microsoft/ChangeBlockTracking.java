/*
 * Wraps a native change block tracking library for virtual disks. The logging constructor loads
 * the library, reads the tracking location from the registry, creates one native handle shared by
 * every instance, and sorts the path mappings. Standalone methods pass that handle, while cluster
 * variants pass a CBT config file path instead. A tracker pairs a VhdImage2 with a log file, and
 * readTrackerData later reads that file, checks its job header and ORs its bitmap into the
 * caller's. After closeAll destroys the handle, handle-based calls throw or are skipped.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.BitMap;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * <b>Summary: </b><br>
 * This class is responsible to load the "ChangeBlockTracking.dll" to create Windows change change block tacker
 * <br>
 */
public class ChangeBlockTracking extends AbstractChangeBlockTracking
{
	/**
	 * Debug output is on only when this system property equals "true", ignoring case; an unset
	 * property leaves it off.
	 */
	private static final String debugProperty = System.getProperty( "com.ixdaria.afc.microsoft.ChangeBlockTracking.debug" );
	public static final boolean debug = 
		( debugProperty != null ) && ( "true".equalsIgnoreCase( debugProperty ) ) ? true : false;
	
	/**
	 * Gates the per-call debug events sent through a GeneralEvent log in createTracker and
	 * readTrackerData.
	 */
	private static final String trackMapDebugProperty = System.getProperty( "com.ixdaria.afc.microsoft.ChangeBlockTracking.TrackMapTable.debug" );
	public static final boolean trackMapDebug = 
		( trackMapDebugProperty != null ) && ( "true".equalsIgnoreCase( trackMapDebugProperty ) ) ? true : false;
	
	/**
	 * Size in bytes of the job header at the start of a tracker log: 19 pattern characters at two
	 * bytes each in UTF-16LE, so 38.
	 */
	public static final int logHeaderLength = "yyyy-MM-dd-HH-mm-ss".length()*2;
	
	/**
	 * Stays null unless the static block finds Windows and RegistryAccess available; loadConfig
	 * reads the tracking location through it.
	 */
	protected static RegistryAccess registry;
	/**
	 * Scanned in order by normalizePath, which returns on the first match, so the constructor's
	 * sort decides which mapping wins.
	 */
	private ArrayList pathMappings = new ArrayList();

	public static final Comparator volumeComparator = new VolumePathComparator();
	private static final Comparator sortComparator = new FileTimeComparator();

	// initialize the registry helper
	static
	{
		// Any failure creating the registry helper is swallowed and printed only in debug mode, so
		// class loading does not fail here.
		try
		{
			if ( SystemInfo.IS_WINDOWS && RegistryAccess.available )
			{
				registry = new RegistryAccess();
			}
		}
		catch ( Throwable e )
		{
			if( debug )
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Static, so one native handle is shared by every instance; -1 means CBT was never initialized
	 * or was closed by closeAll.
	 */
	private static long handle = -1;
	private GeneralEvent log;
	protected String configFile;	
	protected String location;
	/**
	 * Static flag that turns loadLibrary into a no-op once it has been set.
	 */
	private static boolean nativeLoaded = false;

	private native long init( String configFile );
	private native void addVMDisk( long handle, String sBackupJob, String sVMDiskPath, String sLogFile, long iStartCBTVersion );
	private native void removeVMDiskWithLogFile( long handle, String sVMDiskPath, String sLogFile );
	private native void updateLogFile( long handle );
	private native boolean isLogExist( long handle, String sVMDiskPath, String sLogFile );
	private native void destroy( long handle );
	
	private native void clusterAddVMDisk( String configFile, String sBackupJob, String sVMDiskPath, String sLogFile, long iStartCBTVersion );
	private native void clusterRemoveVMDiskWithLogFile( String configFile, String sVMDiskPath, String sLogFile );
	private native void clusterUpdateLogFile( String sLogFile );
	private native boolean clusterIsLogExist( String configFile, String sVMDiskPath, String sLogFile );
	@Override
	public native boolean clusterIsHostExist( String filePath );
	
	private native void loadVolumes();
	
	public ChangeBlockTracking()
	{
	}
	
	/**
	 * Order matters: the library must load before any native call, and loadConfig must set
	 * configFile before createCbt passes it to init.
	 */
	public ChangeBlockTracking( GeneralEvent log ) throws IOException
	{
		loadLibrary();
		
		loadConfig();
		
		createCbt();
		
		loadVolumes();
		
		Collections.sort( pathMappings, volumeComparator );
		
		this.log = log;
	}

	/**
	 * Only 64-bit systems are accepted. A SecurityException is rethrown as an IOException, while
	 * an UnsatisfiedLinkError is rethrown unchanged.
	 */
	private synchronized void loadLibrary() throws IOException
	{
		if( nativeLoaded )
		{
			return;
		}
		String currentDirectory = "";
		if ( SystemInfo.IS_64BIT )
		{
			String libName = "ChangeBlockTracking";
			try
			{
				if ( SystemInfo.IS_WINDOWS )
				{
					if ( debug )
					{
						System.out.println( TimeUtil.getTimestamp() + " [ChangeBlockTracking.loadDLL] Loading " + libName + ".dll" );
					}
					System.loadLibrary( libName );
				}
			}
			catch( SecurityException ex )
			{
				String errMsg = ex.getMessage();
				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [ChangeBlockTracking.loadDLL][SecurityException] " + errMsg );
					ex.printStackTrace();
				}
				throw new IOException( errMsg, ex );
			}
			catch( UnsatisfiedLinkError ule )
			{
				String errMsg = ule.getMessage();
				if ( debug )
				{
					System.out.println( TimeUtil.getTimestamp() + " [ChangeBlockTracking.loadDLL][UnsatisfiedLinkError] " + errMsg );
					ule.printStackTrace();
				}
				throw ule;
			}
			nativeLoaded = true;
			if ( debug )
			{
				System.out.println( TimeUtil.getTimestamp() + " [ChangeBlockTracking.loadDLL] Loaded " + libName + ".dll successfully" );
			}
		}
		else
		{
			throw new IOException( "CBT does not support on 32 bit OS" );
		}
	}
	
	/**
	 * Reads DefaultLocation under the CBTFilter service key, creates that directory if needed, and
	 * points configFile at config.ini inside it.
	 */
	private void loadConfig()
	{
		if ( debug )
		{
			System.out.println( TimeUtil.getTimestamp() + " [ChangeBlockTracking.initConfigFile] Load config from registry" );
		}
		
		location = registry.getRegistryString( "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\CBTFilter\\DefaultLocation" );

		FileUtil.ensureDirExistence( new File ( location ) );

		File configurationFile = new File( location, "config.ini" );
		
		configFile = configurationFile.getAbsolutePath();
	}

	/**
	 * Returns the tracking location that loadConfig read from the registry.
	 */
	@Override
	public String getSuffix()
	{
		return location;
	}

	/**
	 * The disk's log is unregistered from the native tracker only when a handle exists and the
	 * native side reports that log. Files are deleted separately, even without a handle, whenever
	 * deleteLogs is true.
	 */
	@Override
	public void deleteTrackingFiles( String sVMDiskPath, File fLogFile, boolean deleteLogs )
	{
		if ( handle != -1 )
		{
			sVMDiskPath = normalizePath( sVMDiskPath );
			if ( isLogExist( handle, sVMDiskPath, fLogFile.getAbsolutePath() ) )
			{
				removeVMDiskWithLogFile( handle, sVMDiskPath, fLogFile.getAbsolutePath() );
			}
		}
		
		if(deleteLogs)
		{
			deleteMatchingFiles( fLogFile, true );
		}
	}

	/**
	 * Delete tracking data (i.e. map files) of a physical virtual disk (vhd/vhdx) for cluster environment. Optionally the
	 * tracking directory can also be deleted to clean up the file system 
	 * <br>
	 * @param cbtFilePath the full path to the CBT file
	 * @param vmPhysicalPath the full path to the virtual disk file
	 * @param trackingDirectory the directory containing the disk's disk track map files
	 * @param deleteTrackingDirectory flag to indicate if disk's tracking directory should be deleted as well. 
	 * [true] Yes, delete directory and all content. [false] No, only delete map files, leaving empty directory
	 */
	@Override
	public void deleteDiskTracking( String cbtFilePath, String vmPhysicalPath, File trackingDirectory, boolean deleteTrackingDirectory )
	{
		vmPhysicalPath = normalizePath( vmPhysicalPath );
		if ( clusterIsLogExist( cbtFilePath, vmPhysicalPath, trackingDirectory.getAbsolutePath() ) )
		{
			clusterRemoveVMDiskWithLogFile( cbtFilePath, vmPhysicalPath, trackingDirectory.getAbsolutePath() );
		}
		
		if ( deleteTrackingDirectory )
		{
			deleteMatchingFiles( trackingDirectory, true );
		}
	}
	
	/**
	 * Builds the VhdImage2 for the disk and log, then asks the native tracker to write the job's
	 * changes into that log. The disk path is passed as given, without normalizePath.
	 */
	@Override
	public VhdImage2 createTracker( String sVMDiskPath, File fLogFile, String sBackupJob, String sCluserResourceName ) throws IOException
	{
		// Fails fast when CBT was never initialized or was unloaded via closeAll.
		if( handle == -1 )
		{
			throw new IOException( "Failed to query changes on disk " + sVMDiskPath +", reason = CBT is not enabled" );
		}
		VhdImage2 hd = null;
		if(trackMapDebug)
		{
			// Uses the instance log, which only the logging constructor sets.
			log.fireDebugEvent("startBackupDisk, call CBTDisk, sBackupJob:\""+sBackupJob+"\", sVMDiskPath:\""+sVMDiskPath+"\", fLogFile.getAbsolutePath():\""+fLogFile.getAbsolutePath()+"\"");
		}
		
		hd = new VhdImage2( this, sVMDiskPath, fLogFile.getAbsolutePath() );
		
		if(trackMapDebug)
		{
			log.fireDebugEvent("startBackupDisk, call CBTDisk, VirtualHardDisk :\""+hd.getDisk().path+"\"");
		}
		
		queryCBTChanges( handle, sBackupJob, fLogFile.getAbsolutePath() );
		
		return hd;
	}

	/**
	 * This method is responsible to create the cluster tracker to the virtual machines on disk for the specific jobID
	 * @param cbtFilePath The full path to the CBT file
	 * @param disk The disk for to the virtual machine
	 * @param tracker the tracker file for storing the disk changes
	 * @param sBackupJob the job ID to save to the disk changes
	 * @return the created tracker object
	 */
	@Override
	public VhdImage2 createTrackerInFolder( String cbtFilePath, String disk, File tracker, String sBackupJob ) throws IOException
	{
		VhdImage2 hd = null;
		normalizePath( disk );
		String logFile = tracker.getAbsolutePath();
		hd = new VhdImage2( this, disk, logFile );
		clusterQueryCBTChanges( cbtFilePath, sBackupJob, tracker.getAbsolutePath() );
		return hd;
	}

	/**
	 * Calls init only when no handle exists yet, so later instances reuse the first one. If init
	 * returns -1, an IOException is thrown.
	 */
	private void createCbt() throws IOException
	{
		if ( handle == -1 )
		{
			handle = init( configFile );
			if ( handle == -1 )
			{
				throw new IOException( "Fail to create CBT" );
			}
		}
	}

	/**
	 * Destroys the shared handle and resets it to -1, which disables handle-based operations for
	 * every instance until createCbt runs again.
	 */
	@Override
	public void closeAll()
	{
		if ( handle != -1 )
		{
			destroy( handle );
			handle = -1;
		}
	}

	/**
	 * Not used for Hyper-V
	 */
	@Override
	public String getDiskPath( String diskName )
	{
		// Hyper-V does not need to get latest disk path by disk name 
		return "";
	}
	
	/**
	 * Does nothing without a handle; otherwise asks the native tracker to update its log files.
	 */
	@Override
	public void resetAll()
	{
		if ( handle == -1 )
		{
			return;
		}
		updateLogFile( handle );
	}

	/**
	 * Goes through the cluster call with the given log file and does not depend on the shared
	 * handle.
	 */
	@Override
	public void deleteTracker( String logFile )
	{
		clusterUpdateLogFile( logFile );
	}

    @Override
    public void removeBackup( String sAppName ) { }
    
    @Override
    public void resetTracker( String backupSet ) { }	

    /**
     * Reads a tracker log laid out as a 38-byte UTF-16LE job header followed by raw bitmap bytes,
     * and merges those bytes into trackingBitSet.
     */
    @Override
    public BitMap readTrackerData( String sTrackerPath, BitMap trackingBitSet, String backupJob, GeneralEvent log ) throws IOException
	{
    	File logFile = new File( sTrackerPath );
		RandomAccessFile reader = new RandomAccessFile( logFile, "r" );
		try
		{
			int iHeaderLength = logHeaderLength;
			if( trackMapDebug ) log.fireDebugEvent("loadChanges, fLogFile len:"+logFile.length() + ", reader len:"+reader.length()+", BitSet Len:"+trackingBitSet.size());
			// A file no longer than the header holds no bitmap, so trackingBitSet is returned
			// unchanged, possibly null.
			if ( reader.length() > iHeaderLength )
			{
				// Sized for everything after the header: a 1,038-byte file leaves 1,000 bytes of
				// bitmap.
				byte[] data = new byte[(int)reader.length() - iHeaderLength];
                byte[] header = new byte[iHeaderLength];
                reader.read( header, 0, iHeaderLength );
                // The 38 header bytes decode to 19 characters, which are compared
                // case-insensitively with the requested job.
                String sThisBackupJob = new String( header, getCharset() );

                if ( sThisBackupJob.equalsIgnoreCase( backupJob ) )
				{
                    if( trackMapDebug ) log.fireDebugEvent("LoadChanges, sThisBackupJob:"+sThisBackupJob+", sBackupJob:"+backupJob);
					reader.read( data );
					// With no incoming bitmap, the file's bitmap is used as is. Otherwise the two
					// are ORed, so a block marked in either stays marked.
					if ( trackingBitSet == null )
					{
						trackingBitSet = new BitMap( data );
					}
					else
					{
						trackingBitSet = BitMap.or( trackingBitSet, new BitMap( data ) );
					}
				}
				else
				{
					// A header naming another job rejects the whole file instead of merging its
					// changes.
					throw new JobMismatchException( backupJob, sThisBackupJob );
				}
			}
		}
		catch( CbtException e )
		{
			throw e;
		}
		catch ( Exception e )
		{
			throw new CbtException( e.getMessage() );
		}
		finally
		{
			// The reader is closed on every path, including job mismatches and read failures.
			reader.close();
		}
		return trackingBitSet;
	}
	
	/**
	 * Charset used to decode the job header; a subclass can override it.
	 */
	protected String getCharset()
	{
		return "UTF-16LE";
	}
	
	/**
	 * Registers a disk with the shared handle at a new reference point. It first calls
	 * deleteMatchingFiles on an existing parent directory or creates a missing one, then counts
	 * the disk's blocks and passes that count to addVMDisk.
	 */
	@Override
	public VhdImage2 createTrackerForVersion( String sVMDiskPath, int blockShift, File backupDestination, String backupJob ) throws IOException
	{
		if( handle == -1 )
		{
			throw new IOException("Failed to create reference point to disk " + sVMDiskPath + ", reason = CBT is not enabled");
		}
		
		sVMDiskPath = normalizePath( sVMDiskPath );

		if ( backupDestination.getParentFile().exists() )
		{
			// clean up orphaned log entrances in current log files
			deleteMatchingFiles( backupDestination, true );
		}
		else
		{
			backupDestination.getParentFile().mkdirs();
		}

		try
		{
			// first get a handle of virtual disk to find the block size
			int shift = NumberUtil.getBitSize( blockShift, false );
			VhdImage2 vhd = new VhdImage2( this, sVMDiskPath, backupDestination.getAbsolutePath() );
			// NumberUtil.getBitSize turns blockShift into a shift count, and blockCount uses it to
			// convert the VhdImage2 size into blocks.
			int totalBlocks = blockCount( vhd.getSize(), shift );
			addVMDisk( handle, backupJob, sVMDiskPath, backupDestination.getAbsolutePath(), totalBlocks );
			return vhd;
		}
		catch ( UtilException UtilException )
		{
			throw new IOException( UtilException.getMessage() );
		}
	}

	/**
	 * Cluster counterpart of createTrackerForVersion. It always calls deleteMatchingFiles on the
	 * tracking directory first, then registers through the CBT file path rather than the shared
	 * handle.
	 */
	@Override
	public VhdImage2 createTrackerForRange( String cbtFilePath, String sVMDiskPath, int blockShift, File trackingDirectory, String backupJob ) throws IOException
	{
		sVMDiskPath = normalizePath( sVMDiskPath );

		deleteMatchingFiles( trackingDirectory, true );

		try
		{
			// first get a handle of virtual disk to find the block size
			int shift = NumberUtil.getBitSize( blockShift, false );
			VhdImage2 hd = new VhdImage2( this, sVMDiskPath, trackingDirectory.getAbsolutePath() );
			int totalBlocks = blockCount( hd.getSize(), shift );
			clusterAddVMDisk( cbtFilePath, backupJob, sVMDiskPath, trackingDirectory.getAbsolutePath(), totalBlocks );
			return hd;
		}
		catch ( UtilException UtilException )
		{
			throw new IOException( UtilException.getMessage() );
		}
	}
	
	/**
	 * Divides a size by 2^blockShift and rounds up. For size 10 and shift 2, 10>>2 gives 2, and
	 * the remainder 10 & 3 is 2, which is nonzero, so the result is 3.
	 */
	public int blockCount( long totalCBTBlocks, int blockShift )
	{
		long blockCount = totalCBTBlocks >> blockShift;
		long blockSize = 1 << blockShift;
		// round up for a partial last block
		if ( ( totalCBTBlocks & ( blockSize - 1 ) ) > 0 )
		blockCount ++;
		return (int) blockCount;
	}

	/**
	 * Asks the native tracker to clean up each directory entry by absolute path. Nothing happens
	 * for a null or missing directory, or when there is no handle.
	 */
	@Override
	public void deleteTrackingDirectory( File trackingDirectory )
	{
		if ( trackingDirectory == null || !trackingDirectory.exists() || handle == -1)
		{
			return;
		}
		
		File[] logs = trackingDirectory.listFiles();
		for ( File log : logs )
		{
			cleanupLog( handle, log.getAbsolutePath() );
		}
	}
	

	/**
	 * Ignores the disk path; the answer depends only on whether the shared handle exists.
	 */
	@Override
	public boolean isTracked( String sVMDiskPath )
	{
		// With Hyper-V, as long as CBT is initialized, we can do tracking
		return handle != -1;
	}

	/**
	 * Maps a disk path through the first mapping whose from value is a case-insensitive prefix.
	 * Paths starting with two backslashes are returned untouched.
	 */
	public String normalizePath( String sVMDiskPath )
	{
		// skip network share
		if ( sVMDiskPath.startsWith( "\\\\" ) ) return sVMDiskPath;

		Iterator i = pathMappings.iterator();

		while( i.hasNext() )
		{
			PathMapping p = ( PathMapping )i.next();
			// Mappings with a null or empty from value are skipped, since an empty prefix would
			// match every path.
			if ( p.getFrom() != null && !"".equals( p.getFrom() ) )
			{
				if ( sVMDiskPath.toUpperCase().startsWith( p.getFrom().toUpperCase() ) )
				{
					String to = p.getTo();
					// A match with no target ends the scan and returns the path unchanged, so
					// later mappings are not tried.
					if ( to != null && !"".equals( to ) )
					{
						// A missing trailing backslash is added before the remainder is appended:
						// from "D:\" and to "E:\mnt" turn "d:\vms\a.vhdx" into
						// "E:\mnt\vms\a.vhdx".
						to = ( to.endsWith("\\") ?
								to :
								to + "\\" );
						String from = p.getFrom();
						String sTrailPath = sVMDiskPath.substring( from.length() );
						if ( MSVMManager.debug ) System.out.println( " [ChangeBlockTracking.normalizePath] return ='" + to + sTrailPath + "'" ); 
						return to + sTrailPath;
					}
					else
					{
						if ( MSVMManager.debug ) System.out.println( " [ChangeBlockTracking.normalizePath] return ='" + sVMDiskPath + "'" ); 
						return sVMDiskPath;
					}
				}
			}
		}
		return sVMDiskPath;
	}

	/**
	 * Takes the shared handle, while clusterQueryCBTChanges takes a config file path instead.
	 */
	public native void queryCBTChanges( long handle, String sBackupJob, String sLogFile );
	
	private native void clusterQueryCBTChanges( String configFile, String sBackupJob, String sLogFile );
	
	private native void cleanupLog( long handle, String logFilePath );

}
