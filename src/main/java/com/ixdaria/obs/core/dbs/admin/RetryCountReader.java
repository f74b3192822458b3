package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * This is a helper class to get the retry count of the files properties dump file which is associated with
 * the pending email file.
 */
public class RetryCountReader
{
    /**
     * This method returns the retry count in the given file
     *
     * @param aFileName File name of the file retry count dump to get
     * @param aUserName Login name of backup user
     * @return retry count of the file
     *
     */
    @SuppressWarnings("deprecation")
	public static int getRetryCount( String aFileName, String aUserName )
    {
        if ( DebugFlags.RETRY_COUNT_DEBUG )
        {
            File file = new File( aFileName );
            String s = "[PendingEmail.RetryCountReaderWriter.getRetryCount] Start to find the retry count for file = '" + aFileName + "', User = '" + aUserName + "', Last Modified Time = '" + ( FileUtil.exists( file ) ? file.lastModified() : "Invalid File" ) + "'";
            System.out.println( DateUtil.getLogTime() + " " + s );
            ServerConfig.getSystemLogger().log( s, aUserName, "", SystemLog.Type.EmailReportInfo );
        }
        BufferedReader br = null;

        // Returned as 0 when the file is missing, empty or unreadable, or when its first line is
        // not an integer.
        int iRetryCount = 0;
        try
        {
            try
            {
                br = new BufferedReader( new FileReader( aFileName ) );

                // FIRST LINE ...
                String s = br.readLine();
                // Only the first line is read. An empty file yields null and leaves the count at
                // 0.
                if ( s != null )
                {
                    try
                    {
                        // parseInt rejects surrounding spaces or extra text, so a first line such
                        // as " 3" or "3x" falls back to 0.
                        iRetryCount = Integer.parseInt( s );
                    }
                    catch ( NumberFormatException nfe )
                    {
                        iRetryCount = 0;
                    }
                }
            }
            finally
            {
                // br is still null if opening failed, e.g. when the file does not exist.
                if ( br != null )
                {
                    br.close();
                }

                // This sits in finally so the count is logged even when reading throws. It then
                // shows whatever value had been reached.
                if ( DebugFlags.RETRY_COUNT_DEBUG )
                {
                    File file = new File( aFileName );
                    String s = "[PendingEmail.RetryCountReaderWriter.getRetryCount] Fount the retry count for file = '" + aFileName + "', User = '" + aUserName + "', Retry Count = '" + iRetryCount + "', Last Modified Time = '" + ( FileUtil.exists( file ) ? file.lastModified() : "Invalid File" ) + "'";
                    System.out.println( DateUtil.getLogTime() + " " + s );
                    ServerConfig.getSystemLogger().log( s, aUserName, "", SystemLog.Type.EmailReportInfo );
                }
            }
        }
        catch ( Throwable t )
        {
            // All errors, including a failure to close, are logged and swallowed. The caller gets
            // the count parsed so far, or 0.
            ServerConfig.getSystemLogger().logError( "[RetryCountReaderWriter.getRetryCount] Unable to get retry count for file '" + aFileName + "'", t, aUserName, "", SystemLog.Type.EmailReportError );    
        }

        return iRetryCount;
    }
}
