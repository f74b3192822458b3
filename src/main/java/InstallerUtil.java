/*
 * Installer command-line tool that chooses an action from a mode flag and an application home.
 * Before any mode is handled, it cleans up dummy files in the home's lib folder. -i and -r call
 * the AbstractCommandJob service operations, and only when that job reports itself available. -cn
 * and -rn use NFS service checks inherited from NfsServiceManager. Each handled mode ends the JVM
 * with its own exit code, while an unknown mode or an exception falls through to exit code -1.
 */
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.NfsServiceManager;

import java.io.File;

/**
 * Command line utility run by the installer for install, removal
 * and NFS service tasks.
 */
public class InstallerUtil extends NfsServiceManager
{
	private static void install()
	{
		// Stops the services, and only when AbstractCommandJob reports it is available.
		if(AbstractCommandJob.isAvailable())
			AbstractCommandJob.stopServices();
	}
	
	private static void remove()
	{
		// Starts the services, and only when AbstractCommandJob reports it is available.
		if(AbstractCommandJob.isAvailable())
			AbstractCommandJob.startServices();
	}
	
	public static void main(String[] args)
	{
		try
	  	{
            if (args.length < 2)
            {
                System.out.println("Arguments provided exceed number of allowed arguments.");
                System.out.println("Usage: InstallerUtil [-i/ -r/ -cn/ -rn] [Application Home]");
                System.out.println("       -i  Install");
                System.out.println("       -r  Remove");
                System.out.println("       -cn Check if NFS service is in use");
                System.out.println("       -rn Remove NFS service");
                System.exit(-1);
            }
            
            String mode = args[0]; // -i, -r, -cn or -rn
            String appHome = args[1]; // application Home.

			File libDir = new File(appHome, "lib");
			// Runs for every valid argument count, before the mode is even checked.
			AbstractCommandInfo.cleanUpDummyFiles(libDir);

            
            if("-i".equalsIgnoreCase(mode))
            {
                InstallerUtil.install();
                System.exit(0);
            }
            else if("-r".equalsIgnoreCase(mode))
            {
                InstallerUtil.remove();
                System.exit(0);
            }
			else if("-cn".equalsIgnoreCase(mode))
			{
				// The check's integer result becomes the process exit code as it stands.
				int code = checkServiceInUse(new File(appHome), null);
				System.exit(code);
			}
			else if("-rn".equalsIgnoreCase(mode))
			{
				boolean code = uninstallServiceSafely(new File(appHome), null);
				// Maps success to exit code 0 and failure to -1.
				System.exit(code ? 0 : -1);
			}
			else
			{
	        System.out.println("Mode \"" + mode + "\" is invalid.");
            System.out.println("Usage: InstallerUtil [-i/ -r/ -cn/ -rn] [Application Home]");
            System.out.println("       -i  Install");
            System.out.println("       -r  Remove");
			System.out.println("       -cn Check if NFS service is in use");
			System.out.println("       -rn Remove NFS service");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached only after an invalid mode or a caught exception, since the other branches have
		// already called exit.
		System.exit(-1);
	}
 
}
