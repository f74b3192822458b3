/*
 * Backs up a VSS-aware database through the Hyper-V command base by driving vmHelper directly.
 * When vmHelper reports a version before 2012, runVssBackup (unless DISABLE_VSS_2012 is set),
 * validateDestinations and uploadXmlFiles fall back to the superclass. Otherwise VSS is started,
 * the backup is run and processed, and completeBackup is called after VSS stops.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.action.backup.file.PathList;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BackupVssDatabaseCmd extends HyperVBackupCmd
{
	public BackupVssDatabaseCmd(BackupSet backupSet, String backupLabel, String bakType, BackupSetEvent backupEvent, String sourcePath, BackupCmd req, AbstractDestination d)
	{
		super(backupSet, backupLabel, bakType, backupEvent, sourcePath, req, d);
		// Shadow copies are turned on for this command only after the superclass constructor has
		// run.
		this.shadowCopyAllowed = true;
	}

	@Override
	protected void runVssBackup(VSSDatabaseEvent logEvent) throws Exception
	{
		// throw exception when win authentication is failed.
		vmHelper.checkAuthentication();

		// The legacy path is taken only for pre-2012 versions, and only while DISABLE_VSS_2012 is
		// false. With the flag set, pre-2012 versions also take the path below.
		if (!DISABLE_VSS_2012 && vmHelper.isBefore2012())
		{
			super.runVssBackup(logEvent);
			return;
		}

		if (!coordinator.checkRequirements(destination.getID()))
		{
			return;
		}

		vmHelper.startVss();
		vmHelper.setApplicationVersion(backupSet.getApplicationVersion());

		// DATABASE is forced whenever the remote backup database says a full backup is required;
		// otherwise the requested backupType is used.
		vmHelper.runBackup(backupJobName, remoteBdb.requiresFullBackup(false) ? "DATABASE" : backupType);

		vmHelper.processBackup(logEvent);
	}

	@Override
	protected PathList getPathList()
	{
		ArrayList<String> list = new ArrayList<String>(128);

		// The paths to back up are the keys of the helper's file map. An empty map gives an empty
		// PathList.
		HashMap<String, ?> map = vmHelper.getVirtualMachineFiles();
		if (map.isEmpty())
		{
			return new PathList(list);
		}

		Set<? extends Map.Entry<String, ?>> set = map.entrySet();
		for (Map.Entry<String, ?> entry : set)
		{
			String key = entry.getKey();

			// The contains check skips repeated keys, at a cost of a linear scan per key.
			if (!list.contains(key))
			{
				list.add(key);
			}
		}

		return new PathList(list);
	}

	@Override
	protected void validateDestinations() throws IOException, InterruptedException
	{
		// VSS is stopped before either branch, so the legacy path also runs with VSS already
		// stopped.
		vmHelper.stopVss();

		if (vmHelper.isBefore2012())
		{
			super.validateDestinations();
			return;
		}

		// The snapshot is marked finished only if a shadow copy exists and reports that its
		// snapshot was created.
		if (shadowCopy != null && shadowCopy.IsSnapShotCreated())
		{
			shadowCopy.SetBackupfinish(backupEvent, true);
		}

		vmHelper.completeBackup(true, backupJobName, getVirtualDiskFiles());
	}

	@Override
	protected void uploadXmlFiles(String backupInfo, HashMap<String, ? extends IVSSBasic$Node> componentMaps) throws IOException
	{
		// For 2012 and later this does nothing, so no XML files are uploaded on that path.
		if (vmHelper.isBefore2012())
		{
			super.uploadXmlFiles(backupInfo, componentMaps);
		}
	}

	@Override
	protected String getProgressLabel()
	{
		return vmHelper.getProgressLabel();
	}

	@Override
	protected IVSSBasic getVssBasic()
	{
		// A new VSS object is created through the superclass factory on each call.
		return super.createVssBasic();
	}

}
