/*
 * Runs a restore drill for one backup set and destination, printing drill messages through a
 * RestoreDrillLogListener tagged with the destination argument.
 */
package unnamed;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.ani.util.NativeUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import java.io.File;
import java.util.Locale;

public class RestoreDrillCmd extends CommandBase
{
	Locale locale = Locale.getDefault();
	
	private static NativeUtil logger = SystemUtil.getHelper();

	private static AssistantWrapper assistant = AssistantWrapper.getInstance();

	public RestoreDrillCmd() {}

	/**
	 * Before the manager is built, the set's working directory is redirected to a restore-drill
	 * subdirectory, created if absent, so the manager sees that subdirectory as the working
	 * directory. The change is made on the set object itself, and the manager's result is returned
	 * unchanged.
	 */
	int runRestoreDrill(AbstractCommandInfo aCmdInfo, String aBSetNameOrID, String aDestNameOrID, String aRestoreDrillJobName, String aRestoreDrillTypeName, long aJobMaxFileTime)
	{
		BackupSet lBSet = aCmdInfo.getUser().getBackupSet(aBSetNameOrID);
		File lTempWorkingDir = new File(lBSet.getWorkingDir(), "restore-drill");
		FileUtil.ensureDirExistence(lTempWorkingDir);
		lBSet.setWorkingDir(lTempWorkingDir.getAbsolutePath());
		AbstractDestination lDestination = lBSet.getDestination(aDestNameOrID);
		return new RestoreDrillManager(aCmdInfo, lBSet, lDestination, aRestoreDrillJobName, aRestoreDrillTypeName, aJobMaxFileTime).runDrill(new RestoreDrillLogListener(this, aDestNameOrID));
	}

}
