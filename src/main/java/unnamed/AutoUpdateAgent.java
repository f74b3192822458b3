/*
 * Builds an auto-update runner from the install's update settings and exposes its run and stop.
 * The constructor does all the loading and throws on any failure, so a constructed agent always
 * holds a runner. Settings come from a configuration file under the home path and are validated.
 * They then select which patch version the upgrade runner loads from the update directory.
 */
package unnamed;

import com.ixdaria.backup.cmd.AutoUpdateRunner;
import com.ixdaria.backup.cmd.ConfigManager;
import com.ixdaria.backup.cmd.ObcsConfigException;
import com.ixdaria.backup.cmd.UpgradeRunner;

import java.io.File;
import java.io.FileNotFoundException;

public class AutoUpdateAgent implements Runnable	
{
	private AutoUpdateRunner agent;
	
	public AutoUpdateAgent(String hp) throws Exception
	{
		ConfigManager cm = new ConfigManager(new File(hp));
		try
		{
			String file = hp + File.separator + "aua" + File.separator + "config.xml";
			cm.load(new File(file).getAbsolutePath());
			cm.validate();
			
			// Legacy installs get one fixed patch version and all others another; the same value
			// is used for every load and default creation below.
			String patchVersion = cm.isLegacy() ? "6.0.5.21" : "10.1.6.0";			
			
			UpgradeRunner ur = new UpgradeRunner(patchVersion, cm.getInstallConfig().getUpdateDir().getAbsolutePath());
			// On a missing or invalid patch description the default is recreated and loaded once
			// more. A second failure is not caught here but falls to the outer handlers, so a
			// still-missing file is reported as a missing setting file.
			try
			{			
				ur.load();
			}
			catch(FileNotFoundException fne)
			{
				// prepare the patch again and retry
				UpgradeRunner.createDefault(patchVersion, cm.getInstallConfig().getUpdateDir().getAbsolutePath());
				ur.load();
			}
			catch(ObcsConfigException oce)
			{
				// prepare the patch again and retry
				UpgradeRunner.createDefault(patchVersion, cm.getInstallConfig().getUpdateDir().getAbsolutePath());
				ur.load();
			}
			
			agent = new AutoUpdateRunner(cm, ur, null);
		}
		catch(FileNotFoundException fne)
		{
	    	System.out.println("Setting file not found: " + fne.getMessage());
	    	System.out.println("Exit AutoUpdateAgent NOW");
	    	throw fne;
		}
		catch(Exception e)
		{
			e.printStackTrace();

	    	System.out.println("Failed to Initialize AutoUpdateAgent: " + e.getMessage());
	    	System.out.println("AutoUpdateAgent Service may be already engaged, or setting files corrupted");
	    	System.out.println("Please retry after 10 seconds");
	    	System.out.println("Exit AutoUpdateAgent NOW");
	    	throw e;
			}
	}
	
	public void run()
	{
		agent.run();
	}

	public void stop()
	{
		agent.stop();
	}
}
