/*
 * Writes an incoming stream to a staging file under the backup set's working directory and returns
 * the stream produced from that file. Any failure is printed to standard output and yields null.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloud.StreamUtil;

import java.io.File;
import java.io.InputStream;

public class StreamSpooler
{
	private BackupSet backupSet;
	private boolean spooled;

	public StreamSpooler(BackupSet backupSet)
	{
		this.backupSet = backupSet;
	}
	
	private String getStagingDir()
	{
		// Builds the path workingDir/ID/ID_staging from the backup set's values.
		return backupSet.getWorkingDir() + File.separator + backupSet.getID() + File.separator + backupSet.getID() + "_staging";
	}
	
	private File getStagingFile(String remoteFile) 
	{
		// Keeps the part after the last separator: "a/b/c.txt" gives "c.txt", and with no
		// separator, index -1 + 1 keeps the whole name.
		String fileName = remoteFile.substring(remoteFile.lastIndexOf(FileUtil.getPathSeparator(remoteFile)) + 1);
		
		return new File(getStagingDir(), fileName);
	}

	public InputStream spool(InputStream stream, String remoteFile)
	{
		InputStream s = null;
		
		try
		{
			System.out.println("Processing File: " + remoteFile);

			File file = getStagingFile(remoteFile);

			File dir = file.getParentFile();

			// A directory that was just created cannot hold the file, so the earlier copy is
			// deleted only when the directory already existed.
			if (!dir.exists())
				FileUtil.mkdirs(dir, true);
			else if (file.exists())
				file.delete();

			System.out.println("Spool Stream to file: " + file.getAbsolutePath() + " ...");
			
			s = StreamUtil.spoolToFile(stream, file.getAbsolutePath());
			
			System.out.println("Spool Stream to file: " + file.getAbsolutePath() + " Completed");

			spooled = true;
		}
		catch (Exception e)
		{
			System.out.println("Unable to Spool Stream to file. Reason=" + e.getMessage());

			spooled = false;
		}
		
		return s;
	}
}
