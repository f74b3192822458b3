package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsException;

import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class scan the pending email folders from all user home directories and the system directory.
 */
public class PendingEmailScanner
{
    /**
     * This method will list all the pending log files directly from the pending folder in server home.
     *
     * @return a list of PendingEmailEntry objects in the pending folder of the server home. The list will be empty if there are no files in the folder.
     */
    public static List<PendingEmailEntry> listPendingEmails() 
    {
        	// Scans only the system pending folder under the server home. User folders are covered
        	// by listPendingEmailsOfUsers.
        	String path = getPendingDirectory().getPath();
    		FileStorage lfsManager = ServerConfig.getLfsManager();
        	List<FileInfo2> retriveFilesList = lfsManager.listFiles( path );

    		List<PendingEmailEntry> temp = new ArrayList<PendingEmailEntry>();
    		List<PendingEmailEntry> entryList = parsePendingFiles( retriveFilesList );
    		if (entryList != null && !entryList.isEmpty()) temp.addAll( entryList );

    		// Either way a new mutable list is returned, and it is empty when the folder has no
    		// files.
    		if( retriveFilesList.isEmpty() )
    		{
    			return new ArrayList<PendingEmailEntry>( 1 );
    		}
    		else
    		{
    			return temp;
    		}
    }
    
    /**
     * Lists the pending log files from the pending folders of all user home directories.
     *
     * @return a list of PendingEmailEntry objects, empty if there are no pending files.
     */
    public static List<PendingEmailEntry> listPendingEmailsOfUsers() 
    {
    		List<FileInfo2> retriveFilesList = new ArrayList<FileInfo2>();
    		FileStorage lfsManager = ServerConfig.getLfsManager();
        	List<PendingEmailEntry> temp = new ArrayList<PendingEmailEntry>();     	
        	List<User> userList = ServerConfig.getUserManager().getUsers(); 
        	for( User user : userList )
        	{
        	    	// Each user's folder is <home>/db/<pending dir>. Users without that folder are
        	    	// skipped.
        	    	File userPendingFolder = getUserPendingDirectory( user.getHomeDir() );
	        	  if(lfsManager.exists(userPendingFolder.getAbsolutePath()))
	        	    	retriveFilesList.addAll(lfsManager.listFiles(userPendingFolder.getPath()));
        	}
        	
        	// Returns early so that nothing is parsed when no user has pending files.
        	if( retriveFilesList.isEmpty( ) )
        	{
        		return new ArrayList<PendingEmailEntry>( 1 );
        	}
        	
        	List<PendingEmailEntry> entryList = parsePendingFiles( retriveFilesList );
        	if (entryList != null && !entryList.isEmpty()) temp.addAll( entryList );
        	
        	return temp;
   }
    
    /**
     * Parses each of the given pending files.
     *
     * @param aPendingFileList pending files to be parsed
     * @return list of the parsed PendingEmailEntry objects
     */
    private static List<PendingEmailEntry> parsePendingFiles( List<FileInfo2> aPendingFileList ) 
    {
    		List<PendingEmailEntry> entryList = new ArrayList<PendingEmailEntry>();
    		// Produces one entry per file, in listing order. A file whose name trims to nothing
    		// throws out of the whole scan, so no list is returned.
    		for ( FileInfo2 fi2 : aPendingFileList )
    		{
    		    PendingEmailEntry entry = parsePendingFile( fi2 );
    		    
                if( DebugFlags.PENDING_EMAIL_DEBUG )
                {
                    // entry is never null here, because parsePendingFile either returns an entry
                    // or throws.
                    ServerConfig.getSystemLogger().log( "Found pending file " + fi2.getPath(), entry.getUserName(), "", SystemLog.Type.EmailReportInfo );
                }
    		    
    		    entryList.add( entry );
    		}
    		return entryList;
    }

    /**
     * Parses the given pending file and return the PendingEmailEntry object.
     *
     * @param aFileInfo2 Pending file to be parsed
     * @return PendingEmailEntry to be instantiated with the parsed filename and last modified date
     * @throws DbsException thrown when the file name is empty
     */
    @SneakyThrows
    private static PendingEmailEntry parsePendingFile( FileInfo2 aFileInfo2) 
    {
        // @SneakyThrows lets the checked DbsException leave without a throws clause. Names look
        // like <login>+<yyyy-MM-dd-HH-mm-ss>.log. For example, "user1+<timestamp>.log" gives login
        // "user1" and that timestamp, while "user1.log" gives login "user1" and the file's
        // last-modified time in the same format.
        final String timestampDelimiterInFileName = "+";
        final String timestampFormatInFileName = "yyyy-MM-dd-HH-mm-ss";

        String fileName = aFileInfo2.getName();
        String fileNameWithoutExtension = StringUtil.rTrim( fileName, ".log" );

        // Strip expected delimiter and time stamp from file name to get task expectedRun date of the log file
        String loginName = "";
        String expectedTaskRunDate = "";
        {
            if( fileNameWithoutExtension == null || "".equals( fileNameWithoutExtension ) )
            {
                String msg = "[PendingEmail.SettingChange.parse] Filename '" + fileName + "' corrupted.";
                throw new DbsException(msg);
            }
            // lastIndexOf keeps any earlier '+' inside the login name. Only the text after the
            // last '+' is tried as a timestamp.
            int dateIndex = fileNameWithoutExtension.lastIndexOf( timestampDelimiterInFileName );
            String expectedRunDateString = dateIndex != -1 ? fileNameWithoutExtension.substring( dateIndex + 1 ) : "";
            // If the suffix is missing or does not parse, the whole name becomes the login and the
            // last-modified time is used as the run date.
            if( "".equals( expectedRunDateString ) || DateUtil.parseDate( expectedRunDateString, timestampFormatInFileName ) == null )
            {
                loginName = fileNameWithoutExtension;
                expectedTaskRunDate = DateUtil.formatDate( new Date( aFileInfo2.getLastModified() ), timestampFormatInFileName );
            }
            else
            {
                loginName = fileNameWithoutExtension.substring( 0, dateIndex );
                expectedTaskRunDate = expectedRunDateString;
            }
        }

        return new PendingEmailEntry( loginName, expectedTaskRunDate, aFileInfo2.getPath());
    }

    /**
     * Gets the pending directory of the system directory where log files
     *
     * @return pending directory
     */
    private static File getPendingDirectory()
    {
        // The system pending folder is <server home>/<PENDING_DIR_NAME>.
        String s = ServerConfig.getObsHomeDir().getAbsolutePath() + File.separator + DbsConstant.PENDING_DIR_NAME;
        return new File( s );
    }

    /**
     * Gets the pending folder of the given user home directory where log files
     *
     * @return pending directory
     */
    private static File getUserPendingDirectory( String aHome)
    {
        // A user's pending folder is <home>/db/<PENDING_DIR_NAME>.
        String s = aHome + File.separator + "db" + File.separator + DbsConstant.PENDING_DIR_NAME;
        return new File( s );
    }
}
