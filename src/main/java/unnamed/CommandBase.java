/*
 * Base for command-line actions. It shares option names taken from cbs.CommandBase, resolves a
 * backup set and one of its destinations from user-typed names or IDs, and extends the class path
 * with fixed jar names. Both lookups follow one pattern: trim the argument, let a blank one select
 * the only entry, then try the name before the ID.
 */
package unnamed;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.MobileUtils;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

abstract class CommandBase extends ClassPathExtender
{
	protected static String OPT_APP_HOME = com.ixdaria.cbs.CommandBase.appHomeOption;

	protected static String OPT_BACKUP_SET = com.ixdaria.cbs.CommandBase.backupSetOption;

	protected static String OPT_BACKUP_DEST = com.ixdaria.cbs.CommandBase.backupDestOption;
	
	protected static String OPT_SETTING_HOME = com.ixdaria.cbs.CommandBase.settingHomeOption;

	protected static String OPT_HELP = "--help";

	/**
	 * Throws on null project info, a missing profile or an empty set list. With exactly one set, a
	 * null or blank argument returns it; with several, a blank argument throws. Example: one set
	 * and argument "  " returns that set, while two sets and "  " throw.
	 */
	protected static BackupSet findBackupSet(ProjectInfo aProjInfo, String aBSetNameOrID) throws Exception
	{
		if (aProjInfo == null)
		{
			throw new NullPointerException("Project info must not be null.");
		}

		UserProfile lUserProfile = aProjInfo.getUserProfile();
		if (lUserProfile == null)
		{
			throw new Exception("User profile not found.");
		}

		List lBackupSetList = lUserProfile.getBackupSetList();
		if (lBackupSetList == null || lBackupSetList.size() <= 0)
		{
			throw new Exception("No backup set found.");
		}

		String lStrBSetNameOrID = aBSetNameOrID != null ? aBSetNameOrID.trim() : "";
		if (lBackupSetList.size() == 1 && "".equals(lStrBSetNameOrID))
		{
			return (BackupSet)lBackupSetList.get(0);
		}
		else if ("".equals(lStrBSetNameOrID))
		{
			throw new NullPointerException("Backup set name or ID must not be null.");
		}

		// A match by name wins over a match by ID, and only when both miss is an exception raised
		// naming the trimmed argument.
		BackupSet lBackupSet = lUserProfile.getBackupSetByName(lStrBSetNameOrID);
		if (lBackupSet == null)
		{
			lBackupSet = aProjInfo.getUserProfile().getBackupSet(lStrBSetNameOrID);
		}
		if (lBackupSet == null)
		{
			throw new Exception("The backup set '" + lStrBSetNameOrID + "' cannot be found.");
		}

		return lBackupSet;
	}

	/**
	 * Same rules as findBackupSet, applied to the set's destination list; null destination
	 * settings count as an empty list.
	 */
	protected static AbstractDestination findDestination(BackupSet aBSet, String aDestNameOrID) throws Exception
	{
		if (aBSet == null)
		{
			throw new NullPointerException("BackupSet must not be null.");
		}

		DestinationSettings lDestSetting = aBSet.getDestinationSettings();

		List lDestList = lDestSetting != null ? lDestSetting.getDestinationList() : null;
		if (lDestList == null || lDestList.size() <= 0)
		{
			throw new Exception("No destination found.");
		}

		String lStrDestNameOrID = aDestNameOrID != null ? aDestNameOrID.trim() : "";
		if (lDestList.size() == 1 && "".equals(lStrDestNameOrID))
		{
			return (AbstractDestination)lDestList.get(0);
		}
		else if ("".equals(lStrDestNameOrID))
		{
			throw new NullPointerException("Destination name or ID must not be null.");
		}

		AbstractDestination lDest = lDestSetting.getDestinationByName(lStrDestNameOrID);
		if (lDest == null)
		{
			lDest = lDestSetting.getDestination(lStrDestNameOrID);
		}
		if (lDest == null)
		{
			throw new Exception("The destination '" + lStrDestNameOrID + "' cannot be found.");
		}

		return lDest;
	}

	public static void extendClassPath(String aBaseClsPath)
	{
		File aBaseDir = new File(aBaseClsPath);
		extendClassPath(aBaseDir);
	}

	public static void extendClassPath(File aBaseDir)
	{
		LinkedList lList = new LinkedList();
		lList.add("obc.jar");
		lList.add("obcs.jar");
		lList.add("obc-lib.jar");
		lList.add("cb.jar");
		lList.add("cbs.jar");
		lList.add("cb-lib.jar");
		// The six jar names are passed with the base directory to ClassPathExtender, with logging
		// following the current debug flag.
		extendClassPath(aBaseDir, DebugLog.debugEnabled, lList);
	}

	public static void extendTCClassPath(File aBaseDir)
	{
		// The app home from MobileUtils replaces the given base only when FileUtil.isFile accepts
		// it.
		if(MobileUtils.appHome != null)
		{
			File lTempAppHomeDirFile = new File(MobileUtils.appHome);

			if(FileUtil.isFile(lTempAppHomeDirFile))
			{
				aBaseDir = lTempAppHomeDirFile;
			}
		}

		File lMbsDir       = new File(aBaseDir, "mbs");
		File lTomcatDir    = new File(lMbsDir, "tomcat");
		try
		{
			File lTomcatLibDir = new File(lTomcatDir, "lib");
			addJars(lTomcatLibDir, DebugLog.debugEnabled, null, true);

			File lTomcatBinDir = new File(lTomcatDir, "bin");
			addJars(lTomcatBinDir, DebugLog.debugEnabled, null, true);
		}
		catch (Throwable e)
		{
			System.out.println("Failed to prepare class path for tomcat. Reason=" + DebugLog.getExceptionDetail(e, true));
			e.printStackTrace();
		}
	}
}
