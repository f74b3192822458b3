import com.ixdaria.autoupdate.ProfileConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Checks whether any of the backup-sets is running. A backup-set is running if there is an
 * entry named "running" under
 * <user_home>/ipc/BackupSet/<backup_set_name>/
 * that was modified within the last 10 minutes.
 * <p>
 * Older <b>running</b> entries are treated as stale and deleted.
 */
public class CheckBackupSetRunning extends Task
{
	private final static String backupSetPath = new String("ipc" + File.separator + "BackupSet");

	private String apphome;

	private String flag, message;

	private File fAppHome;

	private String sBackupSetRunningMessage;

	public void setApphome(String apphome)
	{
		this.apphome = apphome;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void execute()
	{
		fAppHome = new File(this.apphome);

		if (!fAppHome.exists())
		{
			throw new BuildException(this.apphome + " does not exist!");
		}

		if (isBackupSetRunning())
		{
			getProject().setNewProperty(this.flag, "true");
			
			if (message != null)
				getProject().setNewProperty(this.message, sBackupSetRunningMessage);
		}
	}

	/**
	 * Checks whether any of the backup-sets is running. A backup-set is running if there is an
	 * entry named "running" under
	 * <user_home>/ipc/BackupSet/<backup_set_name>/
	 * that was modified within the last 10 minutes.
	 * <p>
	 * Older <b>running</b> entries are treated as stale and deleted.
	 */
	private boolean isBackupSetRunning()
	{
		HashMap<String, String> hUserHomes = null;

		try
		{
			hUserHomes = findUserHomes();
		}
		catch (Exception e)
		{
			throw new BuildException("Failed to get all user home directory");
		}

		File fBackupSetDir = null;
		File[] fBackupSets = null;
		File fRunning = null;
		final long THRESHOLD_VALUE = 10 * 60 * 1000; // 10 minutes

		try
		{
			long lCurrentTime = System.currentTimeMillis();

			Iterator<Entry<String, String>> iterator = hUserHomes.entrySet().iterator();
			while (iterator.hasNext())
			{
				Entry<String, String> entry = iterator.next();
				String sUsername = entry.getKey();
				String sUserHome = entry.getValue();

				fBackupSetDir = new File(sUserHome + File.separator + CheckBackupSetRunning.backupSetPath);

				if (!fBackupSetDir.exists())
					continue;

				fBackupSets = fBackupSetDir.listFiles();
				for (int i = 0; i < fBackupSets.length; i++)
				{
					File fSet = fBackupSets[i];
					fRunning = new File(fSet, "running");
					if (fRunning.exists())
					{
						if (lCurrentTime <= fRunning.lastModified() + THRESHOLD_VALUE)
						{
							sBackupSetRunningMessage = "User " + sUsername + " has backup-set running at " + fSet;
							
							return true;
						}
						else
						{
							// Stale marker; deleting it is best effort only
							try
							{
								fRunning.delete();
							}
							catch (SecurityException ex)
							{
							}
						}
					}
					continue;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return false;
	}

	/**
	 * Find out all the non-duplicated user's homes.
	 * @return One HashMap object which contains:
	 * Key (String): User name
	 * Value (String): User's home path.
	 */
	private HashMap<String, String> findUserHomes()
		throws IOException
	{
		HashMap<String, String> hmUserHomes = new HashMap<String, String>(); // <Key - UserName, Value - UserHome>

		String sHomeRef = new String(apphome + File.separator + "home.txt");
		BufferedReader inputfile = new BufferedReader(new FileReader(new File(sHomeRef)));

		try
		{
			String line = null;
			while ((line = inputfile.readLine()) != null)
			{
				File fHome = new File(line);
				
				File fConfig = new File(fHome, "config");
				File fConfig_Sys = new File(fConfig, "config.sys");
				File fProfile_Sys = new File(fConfig, "Profile.sys");
				
				if (!fConfig.exists() || !fConfig_Sys.exists() || !fProfile_Sys.exists())
					continue;

				ProfileConfig profile = new ProfileConfig(fConfig_Sys);
				String sFullUserName = "";
				try
				{
					profile.load();
					sFullUserName = profile.getUserName();
				}
				catch (Exception e)
				{
					continue;
				}

				if ("".equals(sFullUserName))
					continue;

				if (hmUserHomes.size() == 0) // Empty HashMap
				{
					hmUserHomes.put(sFullUserName, line);
				}
				else
				{
					String sUserHome = hmUserHomes.get(sFullUserName);
					if (sUserHome == null)
					{
						hmUserHomes.put(sFullUserName, line);
					}
					else
					{// This is a duplicated user home
						File fExistingUserHome = new File(sUserHome, "config");
						File fExistingUserConfigSys = new File(fExistingUserHome, "config.sys");
						File fNewUserConfigSys = new File(fConfig, "config.sys");
						if (!fExistingUserConfigSys.exists() || !fNewUserConfigSys.exists())
						{
							hmUserHomes.put(sFullUserName, line);
						}
						else
						{
							if (fNewUserConfigSys.lastModified() > fExistingUserConfigSys.lastModified())
							{
								hmUserHomes.put(sFullUserName, line);
							}
						}
					}
				}
			}
		}
		catch (IOException e)
		{
		}
		finally
		{
			if (inputfile != null)
				inputfile.close();
		}

		return hmUserHomes;
	}

}
