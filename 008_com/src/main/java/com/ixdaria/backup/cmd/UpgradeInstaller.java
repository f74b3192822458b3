// Written for this build (in no file): the staging steps of an upgrade the 008 UpdateManager runs
// (extract a downloaded patch, record the staged version). The post-upgrade step of v4 patches
// (postUpgrade) has no form in any file and is not written.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.UnZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class UpgradeInstaller
{
	/**
	 * Unpack the patch archive into the target folder (entries that would land outside it are
	 * skipped by UnZipUtil). The application home and configuration are not needed to unpack.
	 *
	 * @param callback told of the step; may be null
	 */
	public static void extractPatch(File appHome, File patchFile, File targetDir, ConfigManager configManager,
		UpgradeCallback callback) throws IOException
	{
		FileUtil.mkdirs(targetDir);
		InputStream in = new FileInputStream(patchFile);
		try
		{
			UnZipUtil.unzip(in, targetDir);
		}
		finally
		{
			in.close();
		}
		if (callback != null)
			callback.onProgress("Extracted " + patchFile.getName() + " to " + targetDir.getPath());
	}

	/**
	 * Record the version the staged files in the update folder are for, in version.txt of that
	 * folder (the installed version stays in version.txt of the home until the upgrade runs).
	 *
	 * @param callback told of the step; may be null
	 */
	public static void updateVersion(ConfigManager configManager, String version, UpgradeCallback callback)
		throws IOException
	{
		File updateDir = configManager.getInstallConfig().getUpdateDir();
		FileUtil.mkdirs(updateDir);
		FileWriter writer = new FileWriter(new File(updateDir, "version.txt"));
		try
		{
			writer.write(version);
		}
		finally
		{
			writer.close();
		}
		if (callback != null)
			callback.onProgress("Staged version " + version);
	}
}
