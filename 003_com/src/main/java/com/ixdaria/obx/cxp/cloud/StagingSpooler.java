package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.StreamUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Spools input streams to files in the staging directory of a backup set.
 */
public class StagingSpooler
{
	private BackupSet backupSet ; 
	
	private boolean spooled;

	public StagingSpooler(BackupSet backupSet)
	{
		this.backupSet = backupSet;
	}

	private String getStagingDir()
	{
		// For set ID "7" the path is <workingDir>/7/7_staging.
		return backupSet.getWorkingDir() + File.separator + backupSet.getID() + File.separator + backupSet.getID() + "_staging";
	}
	
	private File getStagingFile(String fileName)
	{
		// Keeps only the part after the last separator; with no separator, the whole name is used.
		// Files with the same base name from different directories share one staging file.
		int pos = fileName.lastIndexOf(FileUtil.getSeparator(fileName));
		fileName = fileName.substring(pos + 1);
		return new File(getStagingDir(), fileName);
	}
	
	/**
	 * Spools the InputStream object to a file in the staging directory and returns a stream
	 * obtained from that file.
	 * 
	 * @return the spooled InputStream, or null if the stream cannot be spooled. 
	 */
	public InputStream spoolStream(InputStream is, String fileName)
	{
		InputStream spooledIs = null;
		try
		{
			// Spool the Input Stream to file
			System.out.println("Processing File: " + fileName);
			File stagingFile = getStagingFile(fileName);
			File stgFileDir = stagingFile.getParentFile();
			// Deletion is needed only when the directory already existed, since a newly made
			// directory holds no file.
			if (!stgFileDir.exists())
			{
				FileUtil.mkdirs(stgFileDir, true);
			}
			// Remove existing file
			else if (stagingFile.exists())
			{
				stagingFile.delete();
			}
			System.out.println("Spool Stream to file: " + stagingFile.getAbsolutePath() + " ...");
			// The returned stream reads the spooled copy, not the original stream.
			spooledIs = StreamUtil.saveAndReopen(is, stagingFile.getAbsolutePath());
			System.out.println("Spool Stream to file: " + stagingFile.getAbsolutePath() + " Completed");
			spooled = true;
		}
		catch(Exception e)
		{
			// Any failure leaves spooled false, and the method returns null, which callers must
			// handle.
			System.out.println("Unable to Spool Stream to file. Reason=" + e.getMessage());
			spooled = false;
		}
		return spooledIs;
	}
}
