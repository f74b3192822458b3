package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.ani.ApplicationInfo;

import java.util.Comparator;
import java.util.regex.Pattern;

public interface IConstant
{
    /**
     * Debug output of the cloud file system streams (ChunkedOutputStream, its upload tasks); only
     * "true", in any letter case, turns it on. Read once, when the interface is initialised.
     */
    boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.debug"));

    /**
     * Each backup entry type maps to a short code that is matched exactly; the codes must stay
     * unique for getInstance to find the right constant.
     */
    public static enum BackupFileType
    {
        DIR            ( "T" ),
        FILE           ( "F" ),
        DELTA_DIFF     ( "D" ),
        DELTA_INC      ( "I" ),
        CHECKSUM       ( "C" ),
        CHECKSUM_DELTA ( "CD" ),
        LINK           ( "LD" ),
        LINK_CHECKSUM  ( "LC" ),
        FILE_TMP       ( "FT" ),
        CHECKSUM_TMP   ( "CT" ),
        CHECKSUM_DELTA_TMP ( "CDT" ),
        DELTA_DIFF_TMP ( "DT" ),
        DELTA_INC_TMP  ( "IT" ),
        // The delta config file and its link (BackupFile type codes 13 and 14, "DC" and "LDC";
        // placed last so that the ordinals of both match those codes).
        DELTA_CONFIG_FILE ( "DC" ),
        LINK_DELTA_CONFIG_FILE ( "LDC" ) ;

        private String sType ;

        private BackupFileType( String ssType )
        {
            sType = ssType ;
        }

        public String getType()
        {
            return sType ;
        }

        /**
         * Overload taking a String, not an override of Object.equals, so it only compares the type
         * code and is not used by collections.
         */
        public boolean equals( String ssType )
        {
            return sType.equals( ssType ) ;
        }

        /**
         * Returns the constant whose code equals ssType exactly (case-sensitive); a null or
         * unknown code throws CbfsException rather than returning null.
         */
        public static BackupFileType getInstance( String ssType ) throws CbfsException
        {
            for ( BackupFileType type : BackupFileType.values() )
            {
                if ( type.getType().equals( ssType ) ) return type ;
            }
            throw new CbfsException( "[IConstant.BackupFileType.getInstance] Invalid type '" + ssType + "'" ) ;
        }

        /**
         * True for every checksum variant, including the link and temporary forms.
         */
        public boolean isChecksum()
        {
            return this == CHECKSUM ||
                   this == CHECKSUM_DELTA ||
                   this == LINK_CHECKSUM ||
                   this == CHECKSUM_TMP ||
                   this == CHECKSUM_DELTA_TMP ;
        }
    }

    public static enum ChecksumSearchType
    {
        FIRST,
        LAST;
    }

    public static enum ListView
    {
        POINT_IN_TIME,
        ALL_VERSIONS,
        JOB_VIEW;
    }

    public static enum RetainMode
    {
        ALL_FILES,
        DELTA_FILES_ONLY;
    }

    /**
     * The kind of a job in the backupJob table (backup_job_type). Written from its callers because no
     * file in the tree holds it: the constants are the names the callers use, and getType, the int
     * the table stores, is the ordinal (no file gives a code).
     */
    public static enum BackupJobType
    {
        BACKUP,
        DELETE,
        INTEGRITY_CHECK,
        SPACE_FREE_UP;

        public int getType()
        {
            return ordinal();
        }
    }

    /**
     * The product that ran a job (backupJob.product_type). Written from its callers because no file
     * in the tree holds it: the constants are the names the callers use, in the order
     * AbstractCommandInfo.getProductType tests them, with UNKNOWN for a job whose product is not
     * known; getType, the int the table stores, is the ordinal (no file gives a code).
     */
    public static enum ProductType
    {
        CBK,
        CBS,
        OBC,
        UNKNOWN;

        public int getType()
        {
            return ordinal();
        }

        /**
         * The constant of that name (case ignored), else UNKNOWN.
         */
        public static ProductType getInstance(String sName)
        {
            for (ProductType type : values())
            {
                if (type.name().equalsIgnoreCase(sName)) return type;
            }
            return UNKNOWN;
        }
    }

    public static final BackupFileType[] backupFileTypes = BackupFileType.values() ;

    /**
     * Upper bound for chunk numbers: 4 in an applet, 0x1000000 (16777216) on a NAS, otherwise
     * 0x2000000 (33554432).
     */
    public static final int maxChunkNoLimit = ApplicationInfo.IS_APPLET
                                                    ? 4
                                                            : com.ixdaria.cbs.Platform.IS_NAS ? 0x1000000
                                                                                   : 0x2000000 ;

    /**
     * Half the chunk limit less 2048, e.g. 0x2000000 gives 16775168 and 0x1000000 gives 8386560;
     * in an applet it is 2 - 2048 = -2046.
     */
    public static final int maxCacheSize   = ( maxChunkNoLimit >> 1 ) - 2048 ;

    // The v10 chunk size members, as the 007 copy of this interface has them.
    public static final String overrideChunkSizeProp = System.getProperty( "com.ixdaria.afc.bfs.cloud.OverrideChunkSize" ) ;

    /**
     * An unset property gives 0, which means no override. A value that is not an integer makes
     * Integer.parseInt throw, and then the interface fails to initialize.
     */
    public static final int overrideChunkSize = overrideChunkSizeProp == null ? 0 : Integer.parseInt( overrideChunkSizeProp ) ;

    /**
     * The override is used only when it is between 1 and 67108864 bytes (64 MiB). Anything else,
     * including 0 or a negative value, falls back to 33554432 bytes (32 MiB).
     */
    public static final int defaultChunkSize = overrideChunkSize > 0 && overrideChunkSize <= 67108864 ? overrideChunkSize : 33554432 ;

    /**
     * Applet and NAS builds always use 16 MiB (16 << 20 = 16777216) and ignore the override.
     */
    public static final int chunkSize = ApplicationInfo.IS_APPLET ? 16 << 20 : com.ixdaria.afc.SystemInfo.IS_NAS ? 16 << 20 : defaultChunkSize ;

    /**
     * With the 32 MiB default this is 16777216 bytes.
     */
    public static final int halfChunkSize = chunkSize >> 1 ;

    /**
     * 64 KiB less than half a chunk; with the 32 MiB default, 16777216 - 65536 = 16711680 bytes.
     */
    public static final int reducedHalfChunkSize = halfChunkSize - ( 64 << 10 ) ;

    /**
     * Matches 6 to 8 lowercase hex digits, an optional "_" plus 6 more hex digits, then ".bak" or
     * ".b" with two digits, e.g. "00a1b2_0c0d0e.b01". Uppercase hex is rejected.
     */
    public static final Pattern chunkFilePattern = Pattern.compile( "^[0-9a-f]{6,8}(_[0-9a-f]{6}){0,1}\\.(bak|b\\d{2})$" ) ;

    /**
     * The raw property is kept as well so its text stays available; only a case-insensitive "true"
     * turns the flag on.
     */
    public static final String cloudDebugProperty = System.getProperty( "com.ixdaria.afc.bfs.cloud.debug" ) ;
    public static final boolean cloudDebug = "true".equalsIgnoreCase( cloudDebugProperty ) ;

    public static final boolean clusterServer = "true".equalsIgnoreCase( System.getProperty( "cluster.server" ) );
    public static final boolean appendDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obs.core.bfs.append.debug" ) ) ;
    public static final boolean slowResponseDebug = "true".equalsIgnoreCase( System.getProperty( "slowResponse.debug" ) );
    public static final boolean appendErrorDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obs.core.lb.append.error.debug" ) ) ;
    public static final boolean speedDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.rps.speed.debug" ) ) ;

    public static final boolean bfsDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.debug" ) ) ;

    public static final boolean lockDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.lock.debug" ) ) ;

    public static final boolean showChunkEnabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.cloud.showChunk" ) ) ;

    /**
     * Index and data file names kept in a backup set's folders (BackupSetIndex.isReservedName).
     * The [^i] after ".db." or ".b2b." rejects suffixes beginning with "i".
     */
    public static final Pattern dbFilePattern = Pattern.compile( "^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\.[^i].*" ) ;
    public static final Pattern indexDbPattern = Pattern.compile( "^index\\.db\\.[^i].*" ) ;
    public static final Pattern indexB2bPattern = Pattern.compile( "^index\\.b2b\\.[^i].*" ) ;
    public static final Pattern b2bFilePattern = Pattern.compile( "^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.b2b\\.[^i].*" ) ;

    /**
     * Matches a job date folder name such as 2000-01-01-00-00-00: four digits, then five groups of
     * a dash and two digits.
     */
    public static final Pattern datePattern = Pattern.compile( "\\d{4}(-\\d{2}){5}" ) ;

    public static final boolean flushDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.flush.debug" ) ) ;

    public static final boolean addFileDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.addFile.debug" ) ) ;

    public static final boolean keepIndexDebug = "true".equalsIgnoreCase( System.getProperty("keepIndex.debug") );

    // Full path with a job date folder followed by a hashed path or root
    public static final Pattern fullPathPattern = Pattern.compile( ".*(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*" ) ;

    // Paths containing a hashed path or root
    public static final Pattern hashedPathPattern = Pattern.compile( ".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*" ) ;
    /**
     * Like hashedPathPattern but ends at the hashed folder or root, with at most one trailing
     * separator and no file number after it.
     */
    public static final Pattern hashedPathPrefixPattern = Pattern.compile( ".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}" ) ;

    public static final String closeBrafAsyncProperty = System.getProperty( "com.ixdaria.afc.bfs.CloseBrafAsync" ) ;
    public static final String closeBrafAsyncDebugProperty = System.getProperty( "com.ixdaria.afc.bfs.CloseBrafAsync.debug" ) ;
    /**
     * bfsDebug also enables this flag.
     */
    public static final boolean closeBrafAsyncDebug = bfsDebug || "true".equalsIgnoreCase( closeBrafAsyncDebugProperty ) ;
    public static final boolean indexCorruptedDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.IndexCorrupted.debug" ) ) ;

    /**
     * Lengths of fixed folder tokens; timestampLength is 19, the same length datePattern matches.
     */
    public static final int currentLength = "Current".length() ;
    public static final int allLength = "ALL".length() ;
    public static final int timestampLength = "yyyy-MM-dd-HH-mm-ss".length() ;

    public static final boolean restoreEncodeEnforceDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.restoreEncodeEnforce.debug" ) );
    /**
     * Read twice so that an unset property becomes an empty string instead of null.
     */
    public static final String bSetId = System.getProperty( "internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID" ) == null ? "" : System.getProperty( "internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID" ) ;

    public static final String concurrentDebugProperty = System.getProperty( "internal.com.ixdaria.afc.bfs.AccessManager.concurrentDebug" ) ;
    public static final boolean concurrentDebug = "true".equalsIgnoreCase( concurrentDebugProperty ) ;

    /**
     * Index table configuration template; ${index}, ${top-dir} and ${table-name} are left for a
     * later substitution. The bit sizes are powers of two: 2^33 bytes is 8 GB and 2^26 bytes is 64
     * MB.
     */
    public static final String bdbConfigXml = "<?xml version=\"1.0\"?>\n"
                                            + "<bdb version=\"2\""
                                            + " key-class=\"" + "com.ixdaria.afc.bfs.cloud.BackupFileKey" + "\""
                                            + " value-class=\"" + BackupFile.class.getName() + "\""
                                            + "  table-name=\"" + "${index}" + "\""
                                            + " table-extension=\"" + ".b2b" + "\""
                                            + " max-data-file-bit-size=\"" + 33 + "\""   // File size =  8.0 GB
                                            + " max-journal-bit-size=\"" + 26 + "\""      // File size =  64.0 MB
                                            + "  max-free-node-bit-size=\"" + 26 + "\""    // Maximum size = 64.0 MB
                                            + " max-auto-extend-size=\"" + "50G" + "\" >\n"
                                            + "    <data-file number=\"" + 0 + "\">" + "${top-dir}" + "/${table-name}" + ".b2b" + "</data-file>\n"
                                            + "    <journal snapshot=\"" + 0 + "\" number=\"" + 0 + "\">" + "${top-dir}" + "/${table-name}" + "-s" + 0 + ".j" + "00" + "</journal>\n"
                                            + "    <snapshot number=\"" + 0 + "\" filesize=\"" + 0 + "\" type=\"" + 0 + "\">" + 0 + "</snapshot>\n"
                                            + "    <free-node snapshot=\"" + 0 + "\" index=\"" + 0 + "\" number=\"" + 0 + "\">" + "${top-dir}" + "/${table-name}" + "-s" + 0 + "i" + 0 + ".fnl" + "</free-node>\n"
                                            + "    <auto-extend max-size=\"" + "50G" + "\">"
                                            + "${top-dir}"
                                            + "</auto-extend>"
                                            + "    <index-comparator index=\"" + 0 + "\">"
                                            + "com.ixdaria.afc.db.bdb2.TreeKeyNode$KeyMap$1"
                                            + "</index-comparator>\n"
                                            + "</bdb>" ;

    /**
     * Matches "<digits>/files/<job date>/retention.xml.<hex>.<hex>.gz" with either separator; the
     * dot in the file name is escaped so it only matches a literal dot.
     */
    public static final String retentionXmlRegexString = "\\d+(\\/|\\\\)files(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)" + "retention.xml".replace( ".", "\\." ) + "\\.[a-f0-9]*\\.[a-f0-9]*\\.gz";
    public static final Pattern retentionXmlPattern = Pattern.compile( retentionXmlRegexString );

    /*****************************************************************************************
    * Comparator of Backup Job Date
    *******************************************************************************************/
    public static final Comparator jobComparator = new Comparator()
    {
        /**
         * @param oo1 a BackupFile object
         * @param oo2 a BackupFile object
         * @return +ve if date of BackupFile(oo2) is later than date of BackupFile( oo1) <br>
         *         -ve if date of BackupFile(oo2) is before date of BackupFile( oo1)
         */
        @Override
        public int compare( Object oo1, Object oo2 )
        {
            // Either argument null gives 0, so nulls count as equal to everything; this does not
            // keep a consistent total order.
            int iResult = 0 ;
            if ( oo1 != null && oo2 != null )
            {
                BackupFile backupFile1 = ( BackupFile ) oo1 ;
                BackupFile backupFile2 = ( BackupFile ) oo2 ;
                String s1 = backupFile1.getBackupJob() ;
                String s2 = backupFile2.getBackupJob() ;
                // s2 is compared with s1, so later jobs sort first, as long as job strings sort by
                // date the way the timestamp format does.
                iResult = s2.compareTo( s1 ) ;
            }
            return iResult ;
        }
    } ;

    /*****************************************************************************************
    * Comparator of String
    *******************************************************************************************/
    public static final Comparator<String> ignoreCaseAscComparator = new Comparator()
    {
        /**
         * Compares two strings in ascending order, ignoring case; 0 if either is null.
         */
        public int compareStrings( String s1, String s2 )
        {
            // A null on either side counts as equal, so nulls are not consistently ordered when
            // sorting.
            return ( s1 == null || s2 == null ) ? 0 : s1.compareToIgnoreCase( s2 ) ;
        }

        @Override
        public int compare( Object oo1, Object oo2 )
        {
            return compareStrings( ( String ) oo1, ( String ) oo2 ) ;
        }
    } ;

    public static final Comparator<String> defaultStringComparator = ignoreCaseAscComparator ;

    public static final Comparator<String> ignoreCaseDescComparator = new Comparator()
    {

        /**
         * Compares two strings in descending order, ignoring case; 0 if either is null.
         */
        public int compareStringsReversed( String s1, String s2 )
        {
            // The arguments are swapped to give descending order.
            return ( s1 == null || s2 == null ) ? 0 : s2.compareToIgnoreCase( s1 ) ;
        }

        @Override
        public int compare( Object oo1, Object oo2 )
        {
            return compareStringsReversed( ( String ) oo1, ( String ) oo2 ) ;
        }
    } ;
    /*****************************************************************************************
    * Comparator of Name
    *******************************************************************************************/
    public static final Comparator nameComparator = new Comparator()
    {
        /**
         * @param oo1 a BackupFile object
         * @param oo2 a BackupFile object
         * @return order by name, then deleted state and job of directories, then backup job and hashed path (latest first)
         */
        @Override
        public int compare( Object oo1, Object oo2 )
        {
            int iResult = 0 ;

            if ( oo1 != null && oo2 != null )
            {
                BackupFile backupFile1 = ( BackupFile ) oo1 ;
                BackupFile backupFile2 = ( BackupFile ) oo2 ;

                // Sort By Name
                String s1 = backupFile1.getName() ;
                String s2 = backupFile2.getName() ;

                // An entry with an empty name, such as a root, is compared by its full path
                // instead.
                if ( s1.length() == 0 ) s1 = backupFile1.getFullPath() ;
                if ( s2.length() == 0 ) s2 = backupFile2.getFullPath() ;

                iResult = s1.compareTo( s2 ) ;

                if ( iResult == 0 )
                {
                    if ( backupFile1.isDir() && backupFile2.isDir() )
                    {
                        // Among directories with the same name, live ones come before deleted
                        // ones, and then the later in-backup job comes first.
                        if ( backupFile1.isDeleted() && !backupFile2.isDeleted() ) return 1 ;
                        else if ( !backupFile1.isDeleted() && backupFile2.isDeleted() ) return -1 ;
                        else if ( !backupFile1.getInBackupJob().equals( backupFile2.getInBackupJob() ) ) {
                        	return backupFile2.getInBackupJob().compareTo(backupFile1.getInBackupJob());
                        }
                    }
		    // Files, and directories that tie on both checks above, are ordered by later backup
		    // job first, then by descending hashed path when both have one.
		    iResult = backupFile2.getBackupJob().compareTo( backupFile1.getBackupJob() ) ;

	            if (iResult == 0 && backupFile1.getHashedPath() != null && backupFile2.getHashedPath() != null) {
	                iResult = backupFile2.getHashedPath().compareTo( backupFile1.getHashedPath() ) ;
	            }
                }
            }
            return iResult ;
        }
    } ;

    /*****************************************************************************************
    * Comparator of Backup File Holder (name, deleted state, job, hashed path)
    *******************************************************************************************/
    public static final Comparator backupFileEntryComparator = new Comparator()
    {
        /**
         * @param oo1 a BackupFileHolder object
         * @param oo2 a BackupFileHolder object
         * @return directories before files; otherwise order by name, then deleted state and job of directories,
         *         then backup job and hashed path (latest first)
         */
        @Override
        public int compare( Object oo1, Object oo2 )
        {
            // Unlike nameComparator there is no null check: a null holder or a null BackupFile
            // throws NullPointerException.
            int iResult = 0 ;
            // Compare file name
            BackupFileHolder holder1 = ( BackupFileHolder ) oo1;
            BackupFileHolder holder2 = ( BackupFileHolder ) oo2;
            BackupFile backupFile1 = holder1.getBackupFile();
            BackupFile backupFile2 = holder2.getBackupFile();
            // Only two directories or two files are compared by name; in a mixed pair the
            // directory always comes first.
            if (backupFile1.isDir() && backupFile2.isDir() || backupFile1.isFile() && backupFile2.isFile()) {
	            // The appended "+" keeps every name at least one character long; equal names still
	            // compare as equal.
	            String s1 = backupFile1.getName() + "+" ;
	            String s2 = backupFile2.getName() + "+" ;

	            if ( backupFile1.getName().length() == 0 ) s1 = backupFile1.getFullPath() + "+" ;
	            if ( backupFile2.getName().length() == 0 ) s2 = backupFile2.getFullPath() + "+" ;

		        iResult = s1.compareTo( s2 ) ;
			    if ( iResult == 0 )
                {
                    if ( backupFile1.isDir()) {
                        if ( backupFile1.isDeleted() && !backupFile2.isDeleted() ) return 1 ;
                        else if ( !backupFile1.isDeleted() && backupFile2.isDeleted() ) return -1 ;
                        else if ( !backupFile1.getInBackupJob().equals( backupFile2.getInBackupJob() ) ) {
                            return backupFile2.getInBackupJob().compareTo(backupFile1.getInBackupJob());
                        }
                    }
                    iResult = backupFile2.getBackupJob().compareTo( backupFile1.getBackupJob() ) ;
					if (iResult == 0 && backupFile1.getHashedPath() != null && backupFile2.getHashedPath() != null) {
		                iResult = backupFile2.getHashedPath().compareTo( backupFile1.getHashedPath() ) ;
		            }
               }
               return iResult ;
            } else if (backupFile1.isDir()) {
                // Assumes an entry that is neither a directory nor a file is a file; two such
                // entries both return 1, which makes the order inconsistent.
                return -1;
            } else {
                return 1;
            }
        }
    } ;
}
