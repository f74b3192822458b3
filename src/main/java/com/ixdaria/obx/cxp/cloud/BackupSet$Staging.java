/*
 * Copies an incoming stream into a staging directory for one backup set, under its working
 * directory, and returns a stream reopened from that copy. It also records whether the last
 * attempt succeeded.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.FileStreams;

import java.io.File;
import java.io.InputStream;

public class BackupSet$Staging
{
    private BackupSet backupSet;
    private boolean spooled;

    private BackupSet$Staging(BackupSet backupSet)
    {
        this.backupSet = backupSet;
        this.spooled = false;
    }

    private String getStagingDir()
    {
        // Example: working directory W and ID 7 give W/7/7_staging, joined with the platform
        // separator.
        return backupSet.getWorkingDir() + File.separator + backupSet.getID() + File.separator + backupSet.getID() + "_staging";
    }
    
    private File getStagingFile(String filename)
    {
        // Keeps only the last path segment, split on the separator FileUtil gives for this name;
        // "a/b/c.txt" becomes "c.txt", and a name with no separator is kept whole.
        filename = filename.substring(filename.lastIndexOf(FileUtil.getFileSeparator(filename)) + 1);
        return new File(getStagingDir(), filename);
    }
    
    public InputStream spoolStream(InputStream in, String name)
    {
        InputStream ret = null;

        try
        {
            System.out.println("Processing File: " + name);
            File file = getStagingFile(name);
            File parent = file.getParentFile();
            if (!parent.exists())
            {
                FileUtil.mkdirs(parent, true);
            }
            else if (file.exists())
            {
                file.delete();
            }
            
        	System.out.println("Spool Stream to file: " + file.getAbsolutePath() + " ...");
            ret = FileStreams.copyStreamToFileAndReopen(in, file.getAbsolutePath());
            System.out.println("Spool Stream to file: " + file.getAbsolutePath() + " Completed");
            spooled = true;
        }
        catch (Exception e)
        {
        	System.out.println("Unable to Spool Stream to file. Reason=" + e.getMessage());
            spooled = false;
        }
        
        return ret;
    }
}
