/*
 * Copies one source file into a destination folder with a native command on a separate thread,
 * then checks the result. It returns quietly when the source is missing or no folder is given.
 * Otherwise it creates the folder, runs `copy /Y` on Windows or `cp -f` elsewhere, and drains the
 * output. Failures are never thrown out of run; their text lands in the engine's copyError.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the Oracle DB data files to destination backup folder. 
 */
class CopyDbFileThread extends Thread
{
	final DbBackupEngine engine;
	final String srcPath;
	final File destDir;
	final String destPath;
	final File destFile;

	// constructor
	CopyDbFileThread(DbBackupEngine e, String name, String fileName, File file, String fileName2, File file2)
	{
		super(name);
		engine = e;
		srcPath = fileName;
		destDir = file;
		destPath = fileName2;
		destFile = file2;
	}

	@Override
	public void run()
	{
		
		File file = new File(srcPath);
		if (!file.exists())
		{
			return;
		}
		
		if (destDir == null)
		{
			return;
		}

		String[] cmd;
		boolean isWin = SystemInfo.osName.startsWith("Windows");
		String[] cmdWin = {"cmd.exe", "/C", "copy", "/Y", srcPath, destPath};
		String[] cmdUnix = {"cp", "-f", srcPath, destPath};
		cmd = (isWin? cmdWin : cmdUnix); 
		
		InputStream in = null;

		try
		{
			if (!destDir.exists())
			{
				FileUtil.createDirectory(destDir, true);
			}
			if (DbBackupEngine.debug)
			{
				System.out.println("[copyDBFileNative] Execute cmd :");
				for (int i = 0; i < cmd.length; i++)
				{
					System.out.print(" " + cmd[i]);
				}
				System.out.println("");
			}
			// The process is stored on the shared engine before the wait, so a stop listener on
			// another thread can destroy it and end the copy early.
			engine.process = Runtime.getRuntime().exec(cmd);
			synchronized (engine.process)
			{
				in = new BufferedInputStream(engine.process.getInputStream());
				try
				{ // discard any output
					byte[] buf = new byte[512];
					int numread = 0;
					// Reading until end of stream blocks until the command closes its output,
					// which normally happens when it exits.
					while ((numread = in.read(buf)) != -1)
					{
						// ignore
					}
				}
				finally
				{
					in.close();
				}
				// Matching lengths are the only success test; an interrupted or failed copy leaves
				// a shorter or absent file and fails here.
				if (file.length() != destFile.length())
				{
					throw new IOException(Messages.bundle.getMessage("ORA_DESTINATION_FILE_LENGTH_NOT_MATCH_SOURCE_FILE_LENGTH")); 
				}
				destFile.setLastModified(System.currentTimeMillis());
			}
		}
		catch (Exception e)
		{
			String errMsg = "[OracleDBBackupEngine.copyDBFileNative] Error copying '" + srcPath + "' to '" + destPath + "'. Error=" + e.getMessage();
			engine.copyError = errMsg;
		}
	}
}
