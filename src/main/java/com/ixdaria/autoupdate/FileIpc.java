package com.ixdaria.autoupdate;

import java.io.File;
import java.io.IOException;

public class FileIpc
{
	// Private
	private File f;
	private long timeoutMillis;
	private boolean deleteOnExit = true;

	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.ipc.FileIpc.debug"));

	/**
	 * Set up file to be used as a IPC indicator, use default timeout 300000 mills
	 * 
	 * @param file
	 */
	public FileIpc( File file )
	{
		this(file, 5 * 60 * 1000L); // default 5 min
	}
	
	/**
	 * Set up file to be used as a IPC indicator, use user defined timeout
	 * 
	 * @param file, timeoutMillis
	 */
	public FileIpc( File file, long timeoutMillis )
	{
		this(file, timeoutMillis, true);
	}

	/**
	 * Set up file to be used as a IPC indicator, use user defined timeout
	 * 
	 * @param file, timeoutMillis, deleteOnExit
	 */
	public FileIpc( File file, long timeoutMillis, boolean deleteOnExit)
	{
		this.f = file;
		this.timeoutMillis = timeoutMillis;
		this.deleteOnExit = deleteOnExit;
	}

	/**
	 * Update the status file's modification time, if not exist, create new one
	 */
	public void touch() throws IOException
	{
		if (f == null) return;

		if (debug)
			System.out.println("[FileIpc] SetStatus()");

		if (debug)
			System.out.println("[FileIpc] SetStatus File f=" + f.getAbsolutePath() + " Check f exist");

		if (!f.exists())
		{
			if (debug)
				System.out.println("[FileIpc] SetStatus File f=" + f.getAbsolutePath() + " does not exist");
			
			File parent = f.getAbsoluteFile().getParentFile();
			if (debug)
				System.out.println("[FileIpc] SetStatus mkdirs parent directory: " + parent.getAbsolutePath());
			FileUtil.makeDirectories(parent, true);
			
			if (debug)
				System.out.println("[FileIpc] SetStatus createNewFile: " + f.getAbsolutePath());
			// This return value is ignored; the timestamp is updated whether or not the file was
			// created here.
			f.createNewFile();
			
			if (deleteOnExit)
			{
				f.deleteOnExit();
			}
		}

		if (debug)
			System.out.println("[FileIpc] SetStatus setLastModified: " + f.getAbsolutePath());
		// Another process treats the flag as set while this time is within its timeout.
		f.setLastModified(System.currentTimeMillis());
	}

	/**
	 * Remove the status file from disk
	 */
	public void remove()
	{
		if (debug)
			System.out.println("[FileIpc] removeStatus()");

		if (f != null && f.exists())
		{
			if (debug)
				System.out.println("[FileIpc] delete file: " + f.getAbsolutePath());
			f.delete();
		}
	}

	/**
	 * If status is still on (file exist and not expired)
	 */
	public boolean isSet()
	{
		if (f == null)
		{
			if (debug)
				System.out.println("[FileIpc] isSet=false reason: f=null");
			return false;
		}
		else if (f.exists() == false)
		{
			if (debug)
				System.out.println("[FileIpc] isSet=false reason: f does not exist: " + f.getAbsolutePath());
			return false;
		}
		else if (System.currentTimeMillis() - f.lastModified() > timeoutMillis) // timeout
		{
			if (debug)
				System.out.println("[FileIpc] isSet=false reason: f does not modified more than : " + timeoutMillis + " f = " + f.getAbsolutePath() + " f LastModifed " + f.lastModified());

			f.delete();
			return false;
		}

		if (debug)
			System.out.println("[FileIpc] isSet=true");
		return true;
	}

	@Override
	public String toString()
	{
		return "FileIpc: " + f;
	}
}
