/*
 * Ant task that sets the project property named by flag to "true" when the marker file
 * ipc/Scheduler/running exists under apphome. execute fails the build if apphome itself does not
 * exist, then checks only whether the marker exists, not how old it is.
 */
import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Checks whether the scheduler is running, i.e. whether the marker
 * ipc/Scheduler/running exists under the application home.
 */
public class CheckSchedulerRunning extends Task
{
	private final static String backupSetPath = new String("ipc" + File.separator + "BackupSet");

	private String apphome;

	private String flag;

	public void setApphome(String apphome)
	{
		this.apphome = apphome;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public void execute()
	{
		File fAppHome = new File(this.apphome);
		if (!fAppHome.exists())
		{
			throw new BuildException(this.apphome + " does not exist!");
		}

		if (isSchedulerRunning()) {
			getProject().setNewProperty(this.flag, "true");
		}
	}
	
	/**
	 * Any exception while checking is printed and reported as not running, so the flag is left
	 * unset.
	 */
	private boolean isSchedulerRunning()
	{
		try
		{
			File fScheduler = new File(apphome + File.separator + "ipc"	+ File.separator + "Scheduler" + File.separator +  "running");

			// Check the Scheduler marker: /ipc/Scheduler/running
			if (fScheduler.exists())
			{
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return false;
	}	

}
