/*
 * Backs up a single Hyper-V virtual machine and switches to the new VSS flow when vmHelper reports
 * 2012 or later. Before 2012, runVssBackup, validateDestinations and uploadXmlFiles call the
 * HyperVSourceBackupCmd versions. After 2012, vmHelper handles requirements, VSS start, backup and
 * processing. The backup paths are the keys of the helper's file map.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.action.backup.file.PathList;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Command class to backup multiple Microsoft Hyper-V Virtual machine using Microsoft VSS.
 */

public class HyperV2012BackupCmd extends HyperVSourceBackupCmd
{
	public HyperV2012BackupCmd(HyperVHelper vmHelper, BackupSet backupSet, String backupLabel, String bakType, BackupSetEvent backupEvent, String sourcePath,
		BackupCmd req, AbstractDestination d, BackupOptions backupOptions, String vmName, TempDatabase bdb, RemoteBDB$Cloud remoteCloud, CloudOptions cloudClient,
		BackupFileHandler fileHandler, BackupJobLogger logger, BackupActionHolder actionHolder, ReportState rs)
	{
		// Every collaborator is passed straight to HyperVSourceBackupCmd, which stores it in the
		// inherited fields used below.
		super(vmHelper, backupSet, backupLabel, bakType, backupEvent, sourcePath, req, d, backupOptions, vmName, bdb, remoteCloud, cloudClient, fileHandler, logger, actionHolder, rs);
	}

	@Override
	protected void runVssBackup(VSSDatabaseEvent logEvent) throws Exception
	{
		// throw exception when win authentication is failed.
		vmHelper.checkAuthentication();

		//
		// if hyper-v version is less than 2012, use the branch code of previous version and other check
		//
		if (vmHelper.isBefore2012())
		{
			// For pre-2012 hosts the inherited VSS flow runs instead, and nothing below is
			// executed.
			super.runVssBackup(logEvent);
			return;
		}

		//
		// After this point, assume that the all virtual machines are from hyper-v 2012
		//

		//
		// Check hyper-v requirement for backup
		//
		if (!coordinator.checkRequirements(destination.getID()))
		{
			// If the coordinator rejects the requirements for this destination, the method returns
			// without starting VSS, and no error is raised here.
			return;
		}

		//
		// Start vss for virtual machine
		//
		vmHelper.startVss();
		// The application version from the backup set is passed to the helper after VSS starts and
		// before runBackup.
		vmHelper.setApplicationVersion(backupSet.getApplicationVersion());

		//
		// run vss backup
		//
		vmHelper.runBackup(backupJobName, remoteBdb.requiresFullBackup(false) ? "DATABASE" : backupType);

		//
		// process vss backup
		//
		vmHelper.processBackup(logEvent);
	}

	@Override
	protected PathList getPathList()
	{
		// Builds the list of paths from the keys of the helper's file map; the values are not
		// read.
		ArrayList<String> list = new ArrayList<String>(128);

		HashMap<String, ?> map = vmHelper.getVirtualMachineFiles();
		if (map.isEmpty())
		{
			return new PathList(list);
		}

		Set<? extends Map.Entry<String, ?>> set = map.entrySet();
		for (Map.Entry<String, ?> entry : set)
		{
			// The cast is redundant because the map's keys are already typed as String.
			String key = (String) entry.getKey();

			// Repeated keys are skipped, so each path appears only once.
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
		// VSS is stopped first on both branches, so the legacy validation also runs after VSS has
		// stopped.
		vmHelper.stopVss();

		if (vmHelper.isBefore2012())
		{
			super.validateDestinations();
			return;
		}

		// The snapshot is marked finished only if a shadow copy exists and has created its
		// snapshot.
		if (shadowCopy != null && shadowCopy.IsSnapShotCreated())
		{
			shadowCopy.SetBackupfinish(backupEvent, true);
		}

		// completeBackup receives the job name and the current virtual disk files, with true as
		// the first argument.
		vmHelper.completeBackup(true, backupJobName, getVirtualDiskFiles());
	}

	@Override
	protected void uploadXmlFiles(String backupInfo, HashMap<String, ? extends IVSSBasic$Node> componentMaps) throws IOException
	{
		// On 2012 and later this does nothing, so XML files are uploaded only on the legacy path.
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
}
