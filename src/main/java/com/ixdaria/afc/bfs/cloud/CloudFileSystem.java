package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupSetLocator;
import com.ixdaria.afc.bfs.FileSystemAccess;
import com.ixdaria.afc.bfs.V6DataPath;
import com.ixdaria.afc.bfs.basic.BackupSet;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBinRecordIterator;
import com.ixdaria.afc.bfs.db.sqlite.RecycledFileRecord;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.HashDigest;
import com.ixdaria.cbs.NodeCursor;

import java.io.UnsupportedEncodingException;

public abstract class CloudFileSystem implements BackupSetLocator, FileSystemAccess, CloudConstants, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{	
    /** Chunk buffer debug switch (from the 007 copy): read once at class load, only "true" in any case turns it on. */
    public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

	// largest maximum chunk size among all CDC ranges (from the 008 copy of this class; the 008
	// ifdv3 BakFileSource sizes its segment read buffer with it)
	public static int maxCdcSize = 0;

	// chunk buffer size (008 copy: bufferSize2 = BUFFER_SIZE, the buffer its Chunked/SharedBlock
	// output streams fill; 008 InFileDeltaV3Util caps a chunk with it): one chunk (IConstant.chunkSize)
	public static final int bufferSize2 = chunkSize;

	// Office 365 items estimated above one chunk buffer are set aside and sent after the others
	// (Office365BackupRequestGenerator.queueLargeFile, 003 AbstractOffice365RequestGenerator.deferLargeFile)
	public static final long LARGE_FILE_SIZE = bufferSize2;

	// default largest Exchange item kept in a batch (ExchangeOnlineBackupRequestGenerator; 003 twin
	// MAX_SINGLE_ITEM_SIZE): 64 KiB under half a chunk (IConstant.reducedHalfChunkSize), so a batch
	// buffer of bufferSize2 bytes holds at least two such items
	public static final long singleItemSize = reducedHalfChunkSize;

	static
	{
		for (com.ixdaria.afc.delta.DeltaConstants.CDCRange r : com.ixdaria.afc.delta.DeltaConstants.CDCRange.values())
		{
			if (r.getMaxSize() > maxCdcSize)
				maxCdcSize = r.getMaxSize();
		}
	}

    @Override
    public boolean isRemote()
    {
    	return index.isRemote();
    }

	/**
	 * @return the given relative path unchanged.
	 */
    @Override
    public String resolvePath( String ssRelativePath )
    {
    	return ssRelativePath;
    }
    
    @Override
    public String getBackupSetHome()
    {
        return index.getBackupSetHome() ;
    }

    public String getFilesDir()
    {
        return index.getFilesDir();
    }
    
    public String getBlocksDir()
    {
        return index.getBlocksDir();
    }

    @Override
    public FileStorage getFileStore()
    {
        return index.getFileStore() ;
    }

	/**
	 * Data from V6 that is not in a hashed folder has its full path and in-backup job replaced
	 * before the path is built.
	 */
	public String getPhysicalFilePath(BackupFile coEntry, int iCopyNo) throws CbfsException
	{
		String inBackupJob = coEntry.getInBackupJob() ;
        String fullPath = coEntry.getFullPath();
		String type = coEntry.getType();
		String backupJob = coEntry.getBackupJob();
		int chunkNo = coEntry.getBlockSeq();
		boolean isV6Migrated = coEntry.isV6Migrated();
        V6DataPath v6DataPath = coEntry.getV6DataNotInHashedDir();
        
        if(v6DataPath != null)
        {
            fullPath = v6DataPath.getFullPath();
            inBackupJob = v6DataPath.getInBackupJob();
        }
		return getPhysicalFilePath(inBackupJob, fullPath, type, backupJob, iCopyNo, chunkNo, isV6Migrated, coEntry.isInMigrateDummyJob());	
	}

    /**
     * Builds the physical path of a chunk (chunkNo &gt; -1), of a migrated V6 file, or of a V7 file
     * whose path components are hashed.
     */
	public String getPhysicalFilePath( String inBackupJob, String fullPath, String type, String backupJob, int iCopyNo,
            int chunkNo, boolean isV6Migrated, boolean inMigrateDummyJob ) throws CbfsException
    {
        StringBuffer ssbFilePath = new StringBuffer(256) ;

        // getting hashed chunk path
        if ( chunkNo > -1 )
        {
        	String jobName = backupJob ;
            // Chunks in the migrate dummy job go into this fixed job folder instead of the backup
            // job.
            if(inMigrateDummyJob) jobName = "1970-01-02-00-00-00";
        	appendBasePath(ssbFilePath , jobName) ;

            ssbFilePath.append( "/" );
	        ssbFilePath.append( getChunkDirIndex(chunkNo) );

            ssbFilePath.append( "/" );
            ssbFilePath.append( getPaddedChunkNo( chunkNo ) );

            if ( iCopyNo > 0 )
            {
                String ssCopyNo = getChunkSuffix( iCopyNo ) ;
                ssbFilePath.append( "_" );
                ssbFilePath.append( ssCopyNo );
            }
            ssbFilePath.append( ".bak" ) ;

            return ssbFilePath.toString() ;
        }

        // hashing V6
        if ( isV6Migrated )
        {
            return buildV6FilePath( index.getBackupSetId(), inBackupJob, fullPath, type, backupJob );
        }

        // hashing V7
        ssbFilePath.append( getCloudPath( inBackupJob ) );
        if ( fullPath == null || "".equals( fullPath ) )
        {
        	return ssbFilePath.toString();
        }

        try
        {
                NodeCursor vPathQueue = new DefaultPathQueue();
                String type1 = type;
                // Walks from the entry toward the root, pushing hashed names; a cached parent
                // directory ends the walk early. Every level above the entry itself is hashed as a
                // directory ("T").
                for (String path = fullPath; path != null; path = PlatformFileUtil.getParentPath(path)) {
                    if ( IConstant.BackupFileType.getInstance( type1 ) == IConstant.BackupFileType.DIR) {
                        // Get hashed path from cache
                        Object obj = dirPathCache.get((Comparable)path);
                        if ( obj != null ) {
                            vPathQueue.push((String)obj);
                            break;
                        }
                    }
                    vPathQueue.push(getHashedFileName(path, type1, backupJob, iCopyNo));
                    type1 = "T";
                }
                StringBuffer ssbPath = new StringBuffer(256);
                // Popping reverses the pushes, so the root-most part comes first.
                while(true) {
                    String pathPart = (String)vPathQueue.pop();
                    if ( pathPart == null ) {
                        break;
                    }
                    if ( ssbPath.length() != 0 ) {
                        ssbPath.append("/");
                    }
                    ssbPath.append(pathPart);
                }
                String dirPath = ssbPath.toString();
                // Caches the hashed directory for the entry's parent, so siblings reuse it without
                // hashing every ancestor again.
                String cacheKey = PlatformFileUtil.getParentPath(fullPath);
                if ( cacheKey != null ) {
                    String cacheData = PlatformFileUtil.getParentPath(dirPath);
                    dirPathCache.put(cacheKey, cacheData);
                }
                ssbFilePath.append("/");
                ssbFilePath.append(dirPath);
        }
        catch ( UnsupportedEncodingException e )
        {
            throw new CbfsException("["+"CloudFileSystem.getPhysicalFilePath] Unexpected exception", e);
        }

		return ssbFilePath.toString() ;
	}

	/**
	 * V6 layout: files/<set id>/<in job>/<hashed parent or "root">/<built name>; an empty or null
	 * parent maps to "root".
	 */
	public static String buildV6FilePath( String backupSetId, String inBackupJobId, String fullPath, String type, String backupJob ) {
		StringBuffer ssbPath = new StringBuffer( 256 );

		// file part
        ssbPath.append("files");
		       ssbPath.append( "/" );
		       ssbPath.append( backupSetId ) ;

		ssbPath.append( "/" );
		ssbPath.append(inBackupJobId);

        String parentPath = PlatformFileUtil.getParentPath(fullPath);

        String parentHashPath;

        if ( parentPath != null && !"".equals( parentPath ) )
        {
            parentHashPath = BackupSet.initIndex(parentPath);
        }
        else
        {
            parentHashPath = "root";
        }

        ssbPath.append("/");
        ssbPath.append(parentHashPath);

        String ssHashedName = BackupSet.buildFileName(fullPath, type, backupJob);
        ssbPath.append("/");
        ssbPath.append(ssHashedName);
        return ssbPath.toString();
    }

    /**
     * This is for only for V7 files
     */
    private String getHashedFileName( String ssPath, String ssType, String currentJobId, int iCopyNo )
            throws CbfsException, UnsupportedEncodingException
    {
        String name = PlatformFileUtil.getLastPathComponent(ssPath);
        // A component with no last name, such as a root, is hashed by its whole path.
        if ( "".equals( name ) || name == null ) {
            name = ssPath;
        }
        long timeInLong;

        boolean isFile = IConstant.BackupFileType.getInstance( ssType) != IConstant.BackupFileType.DIR;
        Object obj;
        if (isFile) {
            obj = fileHashCache.get((Comparable)name);
        } else {
            obj = dirHashCache.get((Comparable)name);
        }
        if ( obj != null) {
            timeInLong = ((Long)obj).longValue();
        } else {
            // The same name always gives the same value because the salt and round count are fixed
            // per instance; the first 8 bytes of the digest are read as a long.
            byte[] ab = name.getBytes("UTF-16");
            HashDigest hash = new HashDigest();

            for ( int i = 0; i < hashRounds; i++ )
            {
                hash.update(ab, 0, ab.length);
                if ( salt != null ) hash.update(salt, 0, salt.length);
            }

            byte[] ab1 = new byte[hash.getDigestSize()];
            hash.doFinal(ab1, 0);
            timeInLong = NumberUtil.readLong(ab1, 0);

            if ( IConstant.BackupFileType.getInstance( ssType) == IConstant.BackupFileType.DIR )
            {
                // Directory hashes are cut to the low 32 bits. Files and directories use separate
                // caches, so one name can carry both values.
                timeInLong &= 0xffffffffl;
                dirHashCache.put(name, new Long(timeInLong));
            } else {
                fileHashCache.put(name, new Long(timeInLong));
            }
        }
        String ssHashedName = BackupSet.buildFileName(timeInLong, ssType, currentJobId, true ) ;
        if ( isFile && iCopyNo > 0 )
        {
            ssHashedName += "_" ;
            ssHashedName += getChunkSuffix( iCopyNo ) ;
        }
        return ssHashedName;
    }

	/**
	 *  Returns the directory index of a chunk (the lower 24 bits of the chunk number shifted right by 13)
	 */
	public static int getChunkDirIndex ( int chunkNo )
	{
		// Chunk numbers above 24 bits wrap around, e.g. 0x1000000 gives index 0; the index is
		// chunkNo/8192, so 20000 gives 2.
		if ( chunkNo > 0xFFFFFF )
		{
			chunkNo = chunkNo & 0xFFFFFF ;
		}
	    return chunkNo >> 13 ;
	}

	/**
	*  This method return the chunk no. padding so that the result string has max size of "ffffff"
	*/
	private static String getPaddedNumber ( int chunkNo ) throws CbfsException
 	{
        // Numbers are padded to six hex digits, e.g. 0x2A gives "00002a"; anything above 0xFFFFFF
        // throws.
        if ( chunkNo > 0xFFFFFF )
            throw new CbfsException( "[" + CloudFileSystem.class.getSimpleName() + ".getPaddedNumber] iChunkNo (" + chunkNo + ") too large" ) ;

        String ssChunk ;

        if ( chunkNo > 0xFFFFF )
            ssChunk = Integer.toHexString ( chunkNo ) ;
        else if ( chunkNo > 0xFFFF )
            ssChunk = "0" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFFF )
            ssChunk = "00" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFF )
            ssChunk = "000" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xF )
            ssChunk = "0000" + Integer.toHexString( chunkNo ) ;
        else
            ssChunk = "00000" + Integer.toHexString( chunkNo ) ;

        return ssChunk ;
    }

    /**
    *  This method return the chunk no. padding so that the result string has max size of "ffffffff"
    */
    private static String getPaddedLongHex ( int chunkNo )
    {
    	// Pads to eight hex digits, e.g. 0x1000000 gives "01000000".
    	String ssHex = "" ;

        if ( chunkNo > 0xFFFFFFF )
            ssHex = Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFFFFFF )
            ssHex = "0" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFFFFF )
            ssHex = "00" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFFFF )
            ssHex = "000" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFFF )
            ssHex = "0000" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xFF )
            ssHex = "00000" + Integer.toHexString( chunkNo ) ;
        else if ( chunkNo > 0xF )
            ssHex = "000000" + Integer.toHexString( chunkNo ) ;
        else
            ssHex = "0000000" + Integer.toHexString( chunkNo ) ;

    	return ssHex ;
    }
    /**
     * Returns the copy suffix (i.e. *_000001 in *_000001.bak), zero padded to six hex digits.
     *
     * @param chunkNo the copy number
     * @return the padded suffix
     */
    public static String getChunkSuffix( int chunkNo ) throws CbfsException
    {
    	String ssPaddedString = getPaddedNumber( chunkNo ) ;
    	return ssPaddedString ;
    }

    /**
     * The file name extension of a block by its shrink count: 0 gives ".bak", 3 gives ".b03", and
     * values above 99 are rejected (the v10 member of the 008 copy).
     */
    public static String getShrinkSuffix( byte shrinkCount )
    {
    	// Negative counts are not rejected and produce a suffix such as ".b-1".
    	String shrinkSuff;
    	if ( shrinkCount == 0 ) {
    		shrinkSuff = ".bak";
    	} else if ( shrinkCount > 99 ) {
    		throw new RuntimeException( "Unsupported shrink count " + shrinkCount );
    	} else {
    		shrinkSuff = ".b" + String.format( "%02d", shrinkCount );
    	}
    	return shrinkSuff;
    }

    /**
     * The folder under a backup set's home that holds its settings files, such as the dated
     * EncryptionKeys copies (the v10 member of the 008 copy).
     */
    public static String getSettingsDirName()
    {
        return "settings";
    }

    /**
     * The path of a block file (the v10 member of the 008 copy): the job directory under the blocks
     * home (the fixed job 1970-01-02-00-00-00 for the migrate dummy job), the hash directory, the
     * padded block sequence, "_" and the padded chunk number when the chunk number is above 0, and
     * the shrink suffix. E.g. block seq 0x12345, chunk 3, no new block group, shrink 0:
     * {@code <home>/<job>/9/012345_000003.bak}.
     */
    public static String buildPhysicalPath( String sBlocksHome, String sByJob, int iBlockSeq, int iChunkNo,
        boolean bInMigrateDummyJob, boolean bNewBlockGroup, byte shrinkCount )
    {
        if ( iBlockSeq <= -1 )
            throw new IllegalArgumentException( "Not support to construct physical path without valid block seq. sBlocksHome=" + sBlocksHome
                + " sByJob=" + sByJob + " iBlockSeq=" + iBlockSeq + " iChunkNo=" + iChunkNo + " bInMigrateDummyJob=" + bInMigrateDummyJob );

        StringBuffer vBfr = new StringBuffer( 256 );
        appendJobPath( vBfr, sBlocksHome, bInMigrateDummyJob ? "1970-01-02-00-00-00" : sByJob );
        vBfr.append( "/" ).append( getHashDirNumber( iBlockSeq, iChunkNo, bNewBlockGroup ) );
        vBfr.append( "/" ).append( getPaddedBlockSeq( iBlockSeq ) );
        if ( iChunkNo > 0 )
        {
            try
            {
                vBfr.append( "_" ).append( getPaddedChunkNo( iChunkNo ) );
            }
            catch ( CbfsException e )
            {
                throw new IllegalArgumentException( e.getMessage(), e );
            }
        }
        return vBfr.append( getShrinkSuffix( shrinkCount ) ).toString();
    }

    /** Block sequences are grouped 8192 to a directory (low 24 bits); in a new block group the chunk number moves it one more per 8192 chunks. */
    public static int getHashDirNumber( int iBlockSeq, int iChunkNo, boolean bNewBlockGroup )
    {
        int seq = iBlockSeq > 0x00FFFFFF ? 0x00FFFFFF & iBlockSeq : iBlockSeq;
        return bNewBlockGroup ? ( seq >> 13 ) + ( iChunkNo >> 13 ) : seq >> 13;
    }

    /** Six hex digits for sequences that fit in 24 bits, eight for larger ones. */
    public static String getPaddedBlockSeq( int iBlockSeq )
    {
        return iBlockSeq > 0xFFFFFF ? getPaddedLongHex( iBlockSeq ) : String.format( "%06x", iBlockSeq );
    }

    /** Appends base, the base's own separator when it does not end with one, then the job. */
    public static void appendJobPath( StringBuffer path, String base, String job )
    {
        char separator = FileUtil.getFileSeparator( base );
        path.append( base );
        if ( base.length() > 0 && base.charAt( base.length() - 1 ) != separator )
            path.append( separator );
        path.append( job );
    }

    /**
    *  This method return the chunk no. padding so that the result string has max size of "ffffffff"
    */
   	public static String getPaddedChunkNo ( int chunkNo ) throws CbfsException
   	{
       String ssHex = "" ;

   		// Six digits up to 0xFFFFFF, eight above that.
   		if ( chunkNo > 0xFFFFFF )
   		{
   			ssHex = getPaddedLongHex( chunkNo ) ;
   		}
   		else
   			ssHex = getPaddedNumber( chunkNo ) ;

   		return ssHex ;
   	}

    public String getCloudPath ( String ssPathSuffix )
    {
    	String ssBasePath = getFilesDir() ;
        char separator = PlatformFileUtil.getSeparator( ssBasePath ) ;
        StringBuffer sbPath = new StringBuffer( ssBasePath.length() + 32 ) ;
        sbPath.append( ssBasePath );
        // Adds a separator only if the base path lacks one; an empty base path would throw here.
        if (ssBasePath.charAt( ssBasePath.length() - 1) != separator)
        {
            sbPath.append( separator ) ;
        }
        sbPath.append( ssPathSuffix ) ;
        return sbPath.toString() ;
     }

    public void appendBasePath( StringBuffer ssbPath, String ssPathSuffix )
    {
        String ssBasePath = getBlocksDir() ;
        char separator = PlatformFileUtil.getSeparator( ssBasePath ) ;
        ssbPath.append( ssBasePath ) ;
        if (ssBasePath.charAt( ssBasePath.length() - 1) != separator)
        {
            ssbPath.append( separator ) ;
        }
        ssbPath.append(  ssPathSuffix ) ;
    }


    /*****************************************************************************************
    * Hash caches
    *******************************************************************************************/
	private AbstractLruCache fileHashCache;
	private AbstractLruCache dirHashCache;
	private AbstractLruCache dirPathCache;

    protected BackupSetIndex index ;
    protected Dest2Cloud dest2Cloud ;
    protected GeneralEventManager genEvent ;

    /*****************************************************************************************
    * Hashing parameters
    *******************************************************************************************/
    private byte[] salt ;
    private int hashRounds ;

    /**
     * The recycle bin records live only in a SQLite index; this index is not SQLite based, so the
     * record methods below are unsupported, as they are for any non-SQLite backend.
     */
    public boolean isSqliteBackend()
    {
        return false;
    }

    public String getDbFileName()
    {
        throw new UnsupportedOperationException("[CloudFileSystem.getDbFileName] unsupported!");
    }

    public boolean insertRecycledFile(RecycledFileRecord record)
    {
        throw new UnsupportedOperationException("[CloudFileSystem.insertRecycledFile] unsupported!");
    }

    public void deleteRecycledFile(long destinationId, String workingDir, String filename, int fileSystemObjectType)
    {
        throw new UnsupportedOperationException("[CloudFileSystem.deleteRecycledFile] unsupported!");
    }

    public RecycledFileRecord getRecycledFile(long destinationId, String workingDir, String filename, int fileSystemObjectType, boolean retentionPeriodSearch)
    {
        throw new UnsupportedOperationException("[CloudFileSystem.getRecycledFile] unsupported!");
    }

    public RecycleBinRecordIterator getDestinationOutOfRetentionPeriodRecycledFiles(long destinationId, long removeTime)
    {
        throw new UnsupportedOperationException("[CloudFileSystem.getDestinationOutOfRetentionPeriodRecycledFiles] unsupported!");
    }

    @Override
    public String toString()
    {
        return "CloudFileSystem{" +
                "bsidx=" + index +
                ", dest2cld=" + dest2Cloud.toString() +
                ", genevt=" + genEvent +
                '}';
    }
}
