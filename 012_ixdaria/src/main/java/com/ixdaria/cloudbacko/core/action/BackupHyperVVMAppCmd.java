/*
 * Routes three of the parent command's hooks through the backup manager: when useGeneralVss() is
 * true, the parent's general VSS handling runs, and otherwise the manager prepares, snapshots and
 * handles database events itself. Event and snapshot processing each refresh a status first, and
 * only then is that choice read. VSS file names come from the keys of the manager's map, and the
 * writer name always comes from the manager.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.FileLookup;
import com.ixdaria.sharepoint.FileNameList;
import com.ixdaria.sharepoint.HyperVBackupManager;
import com.ixdaria.sharepoint.JobLogger;
import com.ixdaria.sharepoint.JobMonitor;
import com.ixdaria.sharepoint.QuotaSettings;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupLogStream;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BackupHyperVVMAppCmd extends BackupHyperVVMCmd
{
	public BackupHyperVVMAppCmd(HyperVBackupManager backupManager, BackupSet bs, String sSrc,
								   String app, BackupTimestamp exphv, String exphvName,
								   BackupTaskFactory backupTaskFactory, AbstractDestination cloudDestination,
								   FileLookup fileLookup, String vmName, CacheFileFactory dataFileFactory, BackupFile fileBackup,
								   ProgressListener2 fileBackupSettings, BackupLogStream bs2, JobLogger jobLogger,
								   QuotaSettings tq, JobMonitor amq)
	{
		super(backupManager, bs, sSrc, app, exphv, exphvName, backupTaskFactory, cloudDestination, fileLookup, vmName, dataFileFactory, fileBackup, fileBackupSettings, bs2, jobLogger, tq, amq);
	}
	
	@Override
	protected void processDatabaseEvent(VSSDatabaseEvent dbEvent) throws VSSDatabaseException, IOException, InterruptedException
	{
		backupManager.refreshStatus();

		if ( backupManager.useGeneralVss() )
		{
			//	Fall back to general VSS file processing
			super.processDatabaseEvent(dbEvent);
		}
		
		else if ( ! selectionManager.isSelected(this.destinationSetting.getID()) )
		{
			// Outside general VSS mode, an event for a destination that is not selected is dropped
			// without any call to the backup manager.
			return;
		}
		else {
			// The manager is prepared and given the application version and the target before
			// handleEvent runs; the target type is "DATABASE" when isDatabaseBackup(false) is true
			// and backupType otherwise.
			backupManager.prepareBackup();
			backupManager.setApplicationVersion(this.backupSet.getApplicationVersion());
			backupManager.setTarget(this.targetName, retentionManager.isDatabaseBackup(false) ? "DATABASE" : backupType);
			backupManager.handleEvent(dbEvent);
		}
	}
	

	@Override
	protected FileNameList collectVssFiles()
	{
		ArrayList files = new ArrayList(128);
		HashMap filters = backupManager.getVssFiles();

		// An empty map from the manager yields an empty list, not null.
		if ( filters.isEmpty() )
		{
			return new FileNameList(files);
		}

		for ( Iterator iter = filters.entrySet().iterator(); iter.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)iter.next();

			final String file = (String)entry.getKey();
			// Only the map keys are used, in the map's iteration order, and the contains check
			// keeps each name once.
			if ( !files.contains(file) ) files.add(file);
		}
		
		return new FileNameList(files);
	}

	@Override
	protected void prepareSnapshot() throws IOException, InterruptedException
	{
		backupManager.refreshGuestStatus();

		if ( backupManager.useGeneralVss() )
		{
			//	Fall back to general VSS file processing
			super.prepareSnapshot();
		}
		else
		{
			// Any shadow copy that is still active is released before the manager creates its own
			// snapshot.
			if(shadowCopy != null && shadowCopy.isActive())
			{
				shadowCopy.release(this.log, true);
			}
			
			backupManager.createSnapshot(true, this.targetName, getSnapshotOptions());
		}
	}
	
	@Override
	protected void addTempVssFile(String filePath, HashMap tempVssFiles) throws IOException
	{
		// Outside general VSS mode nothing is recorded in tempVssFiles.
		if (backupManager.useGeneralVss())
		{
			super.addTempVssFile(filePath, tempVssFiles);
		}
	}
	
	@Override
	protected String getWriterName()
	{
		return backupManager.getWriterName();
	}
}
