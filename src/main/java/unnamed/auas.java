/*
 * Command-line entry for the auto-update service, with two commands: update and shutdown. The
 * application home is taken as the grandparent directory of the canonical config file path. Each
 * command parses the config and loads the version file, writing it first if it is missing or
 * unreadable. It then either runs the handler as a service or asks a running one to shut down.
 */
package unnamed;

import com.ixdaria.sharepoint.AutoUpdateConfig;
import com.ixdaria.sharepoint.AutoUpdateHandler;
import com.ixdaria.sharepoint.ProtocolException;
import com.ixdaria.sharepoint.VersionFile;

import java.io.File;
import java.io.FileNotFoundException;

public class auas
{
	public static void main(String params[])
	{
		// Get mandatory params
		if (params.length < 2)
		{
			// printUsage itself exits with status 1, so the exit with 0 below is not reached.
			printUsage();
			System.exit(0);
		}

		String autoUpdateConfig = params[0];

		File p = new File(autoUpdateConfig);
		try
		{
		// Resolves relative paths and links so the two parent steps land on the real home; if this
		// fails, the path as given is used.
		p = p.getCanonicalFile();
		}catch(Throwable t)
		{
			t.printStackTrace();
		}
		// Example: a config at home/aua/config.xml has parent aua, whose parent is home.
		File applicationHomeFile = p.getParentFile().getParentFile();
		String cmd = params[1];
		// Any command other than update or shutdown does nothing, and main returns normally.
		if (cmd.equals("update"))
		{
			try
			{
				// init
				AutoUpdateConfig config = new AutoUpdateConfig(applicationHomeFile);
				config.parseConfig(autoUpdateConfig);
				config.loadVersion();

				String v = config.isCbProduct() ? "6.0.2.7" : "10.1.2.7";

				// Load the version file, writing it first if it cannot be read
				VersionFile vf = null;
				try
				{
					vf = new VersionFile(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
					vf.load();
				}
				catch (FileNotFoundException ex)
				{
					VersionFile.writeVersion(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
					vf.load();
				}
				catch (ProtocolException ex)
				{
					VersionFile.writeVersion(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
					vf.load();
				}

				// run Auto Update
				AutoUpdateHandler aua = new AutoUpdateHandler(config, vf, null);
				aua.runAsService();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A failed update exits with status 1, while a failed shutdown below is only
				// printed.
				System.exit(1);
			}
		}
		else if (cmd.equals("shutdown"))
		{
			try
			{
				// init
				AutoUpdateConfig config = new AutoUpdateConfig(applicationHomeFile);
				config.parseConfig(autoUpdateConfig);
				config.loadVersion();

				String v = config.isCbProduct() ? "6.0.2.7" : "10.1.2.7";

				// Load the version file, writing it first if it cannot be read
				VersionFile vf = null;
				try
				{
					vf = new VersionFile(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
					vf.load();
				}
				catch (FileNotFoundException ex)
				{
					VersionFile.writeVersion(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
					vf.load();
				}
				catch (ProtocolException ex)
				{
					VersionFile.writeVersion(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
					vf.load();
				}

				// shut down Auto Update
				AutoUpdateHandler aua = new AutoUpdateHandler(config, vf, null);
				aua.shutdownAuas();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void printUsage()
	{
		System.out.println("Usage:");
		System.out.println("java -cp $AUA_CLASSPATH auas $APP_HOME\\aua\\config.xml update");

		System.exit(1);
	}
}
