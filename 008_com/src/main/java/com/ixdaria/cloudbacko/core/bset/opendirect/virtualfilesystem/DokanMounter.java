/*
 * Prepares one Dokan mount. The constructor picks a file-system implementation by version, gives
 * it a fresh scratch directory under the Java temp directory, and builds the DokanOptions from
 * that and the mount point. The running flag guards the other calls: unmount asks Dokan to remove
 * the mount point only while it is set, and cleanTempDir refuses to delete the scratch directory
 * while it is set. So the mount has to end before cleanup.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem;

import com.ixdaria.afc.util.FileUtil;
import com.dokandev.dokan.Dokan;
import com.dokandev.dokan.DokanOptions;
import com.dokandev.dokan.util.DokanStatus;

import java.io.File;

class DokanMounter
{
	private                    File       tempDir;
	private                    DokanOptions                                  options;
	private                    DokanFileSystem                                     fileSystem;

	/**
	 * Zero or negative versions are rejected. 600 selects DokanFileSystem060 and any other
	 * positive value selects DokanFileSystem100. mountPoint is assigned before the options are
	 * built because mountPointPath reads it.
	 */
	DokanMounter(int fileSystemVersion, String mountPoint, String serial, String tsvPw)
	{
		if (fileSystemVersion <= 0)
			throw new RuntimeException("[DokanServer.Mounter] Invalid version number");

		this.tempDir = createTempDir();
		this.mountPoint = mountPoint;
		if (fileSystemVersion == 600)
		{
			fileSystem = new DokanFileSystem060(this.tempDir, serial, tsvPw, WorkspaceHelper.loginScopes, WorkspaceHelper.allScopes);
		}
		else
		{
			fileSystem = new DokanFileSystem100(this.tempDir, serial, tsvPw, WorkspaceHelper.loginScopes, WorkspaceHelper.allScopes);
		}

		options = new DokanOptions((short) fileSystemVersion, (short) 1,
		                           fileSystem.getMountOptions(false), 12345L, mountPointPath());
	}

	final void cleanTempDir() {
		if(running)
		{
			throw new RuntimeException("[DokanServer.Mounter] Still running");
		}
		if (this.tempDir == null) return;
		FileUtil.deleteTree(this.tempDir);
	}

	private void setCallback(VfsCallback callback)
	{
		fileSystem.setCallback(callback);
	}

	/**
	 * Tries names made of "vfs" plus a rising counter inside java.io.tmpdir, creates the first one
	 * that does not exist yet, and loops until one is free.
	 */
	private File createTempDir()
	{
		int i = 0;
		while (true)
		{
			File f = new File(System.getProperty("java.io.tmpdir"), "vfs" + (i++));
			if (!FileUtil.exists(f))
			{
				FileUtil.mkdirs(f);
				return f;
			}
			i++;
		}
	}

	private void logMessage(String str)
	{
		System.out.println("[DokanServer.Mounter] " + str);
	}

	String mountPoint;

	/**
	 * Dokan receives the mount point with a trailing backslash: "M:" becomes "M:\", and "M:\"
	 * stays unchanged.
	 */
	private String mountPointPath()
	{
		String p = this.mountPoint;
		if (!p.endsWith("\\"))
		{
			p += "\\";
		}
		return p;
	}

	boolean running = false;

	Throwable error = null;

	private void mount(Dokan dokan)
	{
		if (running)
			return;
		error = null;

		try
		{
			running = true;
			int exitStatus = dokan.mountFileSystem(options, fileSystem);
			DokanStatus ds = DokanStatus.fromInt(exitStatus);
			if (WorkspaceHelper.loginScopes) logMessage("Mount \"" + this.mountPoint + "\" ended with status : " + ds);
		}
		catch (Throwable e)
		{
			error = e;
		}
		finally
		{
			running = false;
			setCallback(null);
		}
	}

	final void unmount(Dokan dokan)
	{
		if(running) dokan.removeFileSystemMountPoint(mountPointPath());
	}
}
