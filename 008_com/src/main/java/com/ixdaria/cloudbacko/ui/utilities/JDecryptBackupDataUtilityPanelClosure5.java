/*
 * Restore wizard for a decrypted profile. Cancelling removes every decrypt backup set from the
 * profile, deletes the given file and then cancels normally. Destination checks add a rule for
 * local destinations.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DecryptUserProfile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;

import java.io.File;

class JDecryptBackupDataUtilityPanelClosure5 extends JRestoreWizardPanel {
	final DecryptUserProfile profile;
	final File file;
	final JDecryptBackupDataUtilityPanel outerPanel;

	JDecryptBackupDataUtilityPanelClosure5(JDecryptBackupDataUtilityPanel panel, MainController mainController,
			DecryptUserProfile profile, File file) {
		super(mainController);
		this.outerPanel = panel;
		this.profile = profile;
		this.file = file;
	}

	@Override
	protected void cancel() {
		// Cleanup comes before super.cancel, so if either cleanup call throws, the wizard is not
		// cancelled.
		profile.removeAllDecryptBackupSets();
		FileUtil.delete(file);
		super.cancel();
	}
	
	@Override
	protected boolean checkDestination(BackupSet backupSet, AbstractDestination dest) {
		// Only a destination that the superclass already accepted is checked further. A local one
		// whose top directory is missing shows the does-not-exist message for that path and is
		// rejected.
		boolean valid = super.checkDestination(backupSet, dest);
		// A local destination must point to an existing folder
		if (valid && dest instanceof LocalDestination && !FileUtil.exists(new File(dest.getTopDir()))) {
			JUtilitiesSectionPanel.showMessageDialog(mainController, 0,
					CoreMessages.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", dest.getTopDir()));
		    return false;
		}
		return valid;
	}
}
