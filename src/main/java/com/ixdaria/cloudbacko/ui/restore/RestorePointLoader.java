/*
 * Loads the restore points of the chosen backup set and destination on its own thread and fills
 * the source panel's restore point combo. The wizard resolves a RestoreOption, and that option's
 * restore set lists the regular jobs. The jobs are sorted newest first, and deleted jobs may be
 * dropped. Each remaining job becomes an OptionItem whose value is the job name and whose label is
 * its formatted time. Any failure is reported through the panel's owner, and the panel falls back
 * to normal restore mode.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupJobRef; // BackupJob = built BackupJobRef (a job of the set's index: name, deleted flag)
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel; // ExplorerSettings.showHidden = JFileRestorerMainPanel.showDeletedJobAllowed (the explorer's show-deleted-jobs switch)
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

class RestorePointLoader implements Runnable
{
	final RestoreSourcePanel sourcePanel;


	RestorePointLoader(RestoreSourcePanel sourcePanel) {
		this.sourcePanel = sourcePanel;
	}


	public void run()
	{
		try {

			// The owner is cast to JRestoreWizardPanel, and any other owner type makes the cast
			// throw, which the catch below reports. The destination is null while the combo shows
			// its no-destination row.
			RestoreOption restoreOption = ((JRestoreWizardPanel)sourcePanel.owner).selectBackupAndDestination(this.sourcePanel.selectedBackupSet, this.sourcePanel.getSelectedDestination());

            // With no option there is nothing to load, so the mode is switched back to normal
            // restore and the combo is left untouched.
            if (restoreOption == null) {
            	this.sourcePanel.normalRestoreRadio.setSelected(true);
	            return;
            }


            // Open direct mode maps to the OPENDIRECT location type and any other mode to
            // ORIGINAL.
            restoreOption.setLocationType(this.sourcePanel.isOpenDirectMode()? RestoreLocation.TYPE.OPENDIRECT: RestoreLocation.TYPE.ORIGINAL);

			if (this.sourcePanel.busyIndicator != null)
			{
				this.sourcePanel.busyIndicator.showDefaultWait();
			}
			CloudRestoreSet restoreSet = null;
			// The busy indicator covers only the getRestoreSet call, and finally hides it even
			// when that call throws.
			try
			{
				restoreSet = restoreOption.getRestoreSet();
			}
			finally
			{
				if (this.sourcePanel.busyIndicator != null)
				{
					this.sourcePanel.busyIndicator.hideWait();
				}
			}

			List<BackupJobRef> restorePoints = restoreSet.getCloudBasic().listRegularJobs(); // getBackupJobIndex().getBackupJobs() = the set's cloud index jobs, without the Current/system jobs (names must parse as dates below)
			// Descending job-id order puts the newest job first, and the loop below relies on
			// that.
			Collections.sort(restorePoints, new RestorePointDescendingComparator(this));

			BackupJobRef latestRestorePoint = null;

			for (Iterator<BackupJobRef> it = restorePoints.iterator(); it.hasNext();)
			{
				BackupJobRef rp = it.next();
				// Only the first element is kept, so latestRestorePoint is the newest job even if
				// it is deleted and later removed.
				latestRestorePoint = (latestRestorePoint == null)? rp: latestRestorePoint;

				// Deleted jobs are dropped unless the explorer allows showing them. Removal goes
				// through the iterator so the ongoing iteration stays valid.
				if (!JFileRestorerMainPanel.showDeletedJobAllowed && rp.isDeleted())
				{
					it.remove();
				}
			}

			// Example: if every job is deleted and deleted jobs are hidden, the list ends up empty
			// and the newest job is put back, so the combo still offers one job. With no jobs at
			// all, the message names the backup set and destination.
			if (restorePoints.size() <= 0) {
				// Throws exception if there is no index file found in the destination.
				if (latestRestorePoint == null) {
					throw new Exception(MessageBundle.resources.getMessage("OPENDIRECT_CANNOT_RUN_FOR_EMPTY_INDEX_MSG",
					                                             restoreOption.getBackupSet().getName(),
					                                             restoreOption.getDestination().getName()));
				} else {
					restorePoints.add(latestRestorePoint);
				}
			}

			// Slot 0 holds the LATEST entry, so the array is one longer than the job list; with
			// two jobs it has three entries.
			OptionItem[] options = new OptionItem[restorePoints.size()+1];

			// The LATEST entry's value is the newest job's name. Choosing it therefore restores
			// the same job as picking that job further down when it is still listed.
			options[0] = (latestRestorePoint != null)? new OptionItem(latestRestorePoint.getName(), MessageBundle.resources.getMessage("LATEST")): new OptionItem("Current", MessageBundle.resources.getMessage("LATEST"));

			int index = 1;
			for (Iterator<BackupJobRef> it = restorePoints.iterator(); it.hasNext();)
			{
				BackupJobRef restorePoint = it.next();

				String val = restorePoint.getName();
				// Job names are expected in yyyy-MM-dd-HH-mm-ss form and are shown in yyyy/MM/dd
				// HH:mm:ss form.
				String desc = DateUtil.format(DateUtil.parse(val, "yyyy-MM-dd-HH-mm-ss"), "yyyy/MM/dd HH:mm:ss");
				options[index++] = new OptionItem(val, desc);
			}

			// A new model replaces the whole combo content, including whatever an earlier load
			// left there.
			this.sourcePanel.restorePointCombo.setModel(new DefaultComboBoxModel(options));
		}
		catch (Throwable t)
		{
			// Catching Throwable also covers the empty-index exception above. Its message is shown
			// through the owner and the mode reverts to normal restore.
			this.sourcePanel.owner.showMessage(0, t.getMessage());
			this.sourcePanel.normalRestoreRadio.setSelected(true);
		}


	}


}
