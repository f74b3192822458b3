// Written for this build (in no file): the run loop of the client's update agent (unnamed.AutoUpdateAgent
// wraps it). It fetches nothing itself: the 008 UpdateManager downloads a patch (from the update host
// setting), extracts the application files to <update dir>/<version>/upgrade, records the staged
// version in <update dir>/version.txt (UpgradeInstaller.updateVersion) and writes the upgrade record
// of the runner (UpgradeRunner). This loop reads that record; when one is there and the staged version
// is not the installed one, it copies the staged files over the application home and makes the staged
// version the installed one (UpgradeInstaller.postUpgrade). It checks once a minute until stop().
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class AutoUpdateRunner implements Runnable
{
	/** Time between two checks for a staged upgrade, in ms. */
	private static final long CHECK_INTERVAL = 60 * 1000L;

	private final ConfigManager configManager;
	private final UpgradeRunner upgradeRunner;
	/** Told of each step and failure; may be null (then they go to the console). */
	private final UpgradeCallback callback;

	private final Sleeper sleeper = new Sleeper();
	private volatile boolean stopRequested = false;

	public AutoUpdateRunner(ConfigManager configManager, UpgradeRunner upgradeRunner, UpgradeCallback callback)
	{
		this.configManager = configManager;
		this.upgradeRunner = upgradeRunner;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		while (!stopRequested)
		{
			try
			{
				installStagedUpgrade();
			}
			catch (Exception e)
			{
				// the staged files stay; the next check tries again
				report("[AutoUpdateRunner] Failed to install the staged upgrade: " + e.getMessage());
			}
			if (stopRequested)
			{
				break;
			}
			sleeper.sleep(CHECK_INTERVAL);
		}
	}

	/** Ends the loop: a running check finishes, the wait between checks is cut short. */
	public void stop()
	{
		stopRequested = true;
		sleeper.wakeUp();
	}

	private void installStagedUpgrade() throws IOException, ObcsConfigException
	{
		InstallConfig installConfig = configManager.getInstallConfig();
		if (installConfig == null)
		{
			return; // no install settings: nothing can be staged
		}
		try
		{
			// the record the UpdateManager rewrites when it has staged an upgrade
			upgradeRunner.load();
		}
		catch (FileNotFoundException e)
		{
			return; // no upgrade scheduled
		}

		File updateDir = installConfig.getUpdateDir();
		String stagedVersion = readStagedVersion(new File(updateDir, "version.txt"));
		if (stagedVersion == null || stagedVersion.equals(configManager.getCurrentVersion()))
		{
			return; // nothing staged, or already installed
		}
		File stagedDir = new File(new File(updateDir, stagedVersion), "upgrade");
		if (!FileUtil.isDirectory(stagedDir))
		{
			return; // the patch is not extracted (yet)
		}

		report("[AutoUpdateRunner] Installing version " + stagedVersion + " from " + stagedDir.getPath());
		FileUtil.copy(stagedDir, installConfig.getAppHome(), true, false);
		// the staged version of this process's configuration, then made the installed one
		UpgradeInstaller.updateVersion(configManager, stagedVersion, callback);
		UpgradeInstaller.postUpgrade(callback);
	}

	/** The first line of the staged version file; null when there is none. */
	private static String readStagedVersion(File file) throws IOException
	{
		if (!file.isFile())
		{
			return null;
		}
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try
		{
			String line = reader.readLine();
			return line == null || "".equals(line.trim()) ? null : line.trim();
		}
		finally
		{
			reader.close();
		}
	}

	private void report(String message)
	{
		if (callback != null)
		{
			callback.onProgress(message);
		}
		else
		{
			System.out.println(message);
		}
	}
}
