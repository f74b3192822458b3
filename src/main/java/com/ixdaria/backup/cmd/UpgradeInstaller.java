// Written for this build (in no file): the staging steps of an upgrade the 008 UpdateManager runs
// (extract a downloaded patch, record the staged version) and the step that finishes an applied
// upgrade (postUpgrade, which the UpdateManager runs for v4 patches).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.UnZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class UpgradeInstaller
{
	/** The configuration of the upgrade last staged in this process (set by updateVersion). */
	private static ConfigManager stagedConfig;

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
		stagedConfig = configManager;
		if (callback != null)
			callback.onProgress("Staged version " + version);
	}

	/**
	 * Finish an applied upgrade: the version staged by updateVersion (version.txt of the update
	 * folder) becomes the installed version (version.txt of the application home, which
	 * ConfigManager.getCurrentVersion reads), as the 004 update agent writes the version file after
	 * an upgrade; the staged record is then removed.
	 *
	 * @param callback told of the step; may be null
	 * @throws IOException when no upgrade was staged in this process or its version is unreadable
	 */
	public static void postUpgrade(UpgradeCallback callback) throws IOException
	{
		ConfigManager configManager = stagedConfig;
		if (configManager == null || configManager.getInstallConfig() == null)
			throw new IOException("[UpgradeInstaller.postUpgrade] No upgrade has been staged");
		InstallConfig installConfig = configManager.getInstallConfig();
		File stagedFile = new File(installConfig.getUpdateDir(), "version.txt");
		String version = null;
		if (stagedFile.isFile())
		{
			BufferedReader reader = new BufferedReader(new FileReader(stagedFile));
			try
			{
				version = reader.readLine();
			}
			finally
			{
				reader.close();
			}
		}
		if (version == null || "".equals(version.trim()))
			throw new IOException("[UpgradeInstaller.postUpgrade] No staged version in " + stagedFile.getPath());
		version = version.trim();
		FileWriter writer = new FileWriter(new File(installConfig.getAppHome(), "version.txt"));
		try
		{
			writer.write(version);
		}
		finally
		{
			writer.close();
		}
		FileUtil.delete(stagedFile);
		stagedConfig = null;
		if (callback != null)
			callback.onProgress("Upgraded to version " + version);
	}
}
