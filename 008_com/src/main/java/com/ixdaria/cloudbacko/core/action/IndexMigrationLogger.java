/*
 * Writes a UTF-8 migration log for one backup job and keeps file counts and sizes for a closing
 * summary. The constructor creates a "Migration" folder under the home directory and opens
 * "IndexMigration_<job>.log" there. info and error then append timestamped lines, and close
 * releases the writer. Callers add to the package-visible current and retention counters directly,
 * and getSummary turns them into totals.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

class IndexMigrationLogger
{
	private BufferedWriter writer;
	
	/**
	 * Package-private so migration code in this package can add to them directly. Only the totals
	 * are private, because getSummary derives them.
	 */
	int currentFileCount = 0;	
	int retentionFileCount = 0;		
	private int totalFileCount = 0;
	
	long currentFileSize = 0L;
	long retentionFileSize = 0L;
	private long totalFileSize = 0L;
	
    IndexMigrationLogger(File fHome, String sBackupJob) throws FileNotFoundException, UnsupportedEncodingException
    {
    	if (fHome == null)
    		throw new RuntimeException("[IndexMigrationLogger.init] fHome cannot be NULL.");
    	else if (sBackupJob == null || "".equals(sBackupJob))
    		throw new RuntimeException("[IndexMigrationLogger.init] sBackupJob cannot be NULL.");
    	
		File file = new File(fHome, "Migration");
        FileUtil.mkdirs(file, true);
		
        file = new File(file, "IndexMigration_" + sBackupJob + ".log");        
        // FileOutputStream is opened without the append flag, so a rerun for the same job name
        // overwrites the earlier log.
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getPath()), "UTF-8"));
    }

    final void info(String sMsg)
    {   
    	log("info", sMsg);
    }
    
    final void error(String sMsg)
    {   
    	log("erro", sMsg);
    }
    
    /**
     * Every line gets a timestamp, a type tag and CRLF. Write failures are swallowed, so logging
     * never stops the migration. Output is buffered, so lines may only reach disk when close is
     * called.
     */
    private void log(String sType, String sMsg)
    {   
        if (writer == null)
            return;

        try
        {
        	writer.write(DateUtil.getTimestamp() + " [" + sType + "] " + sMsg + "\r\n");
        }
        catch(IOException e)
        {
            if(Debug.enabled)
                e.printStackTrace(); 
        }
    }
    
    final void close()
    {
        if (writer == null)
            return;

        try
        {
            writer.close();
        }
        catch(IOException e)
        {
            if(Debug.enabled)
                e.printStackTrace();
        }
    }
    
    final String getSummary()
    {
    	// Totals are recomputed on every call from the current and retention parts. For example, 3
    	// current files of 1024 bytes plus 2 retention files of 2048 bytes give 5 files and 3072
    	// bytes. Each size is passed through ByteUtil.formatSize and then gets a "B" suffix.
    	totalFileCount = currentFileCount + retentionFileCount;
    	totalFileSize = currentFileSize + retentionFileSize;
    	
    	String sMsg = MessageFormat.format("Total no. of migrated files: {0}({1}) ; "
    									 + "Current file: {2}({3}) ; "
    									 + "Retention file: {4}({5}).",
    									   totalFileCount,
    									   ByteUtil.formatSize(totalFileSize) + "B",
    									   currentFileCount,
    									   ByteUtil.formatSize(currentFileSize) + "B",
    									   retentionFileCount,
    									   ByteUtil.formatSize(retentionFileSize) + "B");
    	
    	return sMsg;
    }
}
