/*
 * Turns the parent image-encryption form into a bare algorithm-and-password editor for
 * JBSetShadowProtectEncryptionPanel. The parent constructor builds every component first. This
 * constructor then removes the title, path panel and checkbox. setBackupSet only restores the
 * stored algorithm choice.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;

import javax.swing.BorderFactory;

class JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel extends JBSetShadowProtectPanel
{

	final JBSetShadowProtectEncryptionPanel jBSetShadowProtectEncryptionPanel;

	public JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel(JBSetShadowProtectEncryptionPanel _jBSetShadowProtectEncryptionPanel) {
		this.jBSetShadowProtectEncryptionPanel = _jBSetShadowProtectEncryptionPanel;

		initialize();
	}

	private void initialize() {
		try {
			this.initEncryptionContentPanel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initEncryptionContentPanel() {
		this.jShadowProtectPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jShadowProtectPanel.remove(this.titleLabel);
		this.jShadowProtectContentPanel.remove(this.jShadowProtectPathPanel);
		this.jShadowProtectEncryptionPanel.remove(this.encryptCheckBox);
	}

	@Override
	public void setBackupSet(BackupSet backupSet) {
		if(backupSet == null) {
			return;
		}
		this.backupSet = backupSet;

		ShadowProtectSettings settings = this.getSettings();

		int algorithm = ComboItem.indexOf(algorithms, settings.getEncryptionAlgorithm());
		if( algorithm != -1 ) {
			this.algorithmComboBox.setSelectedIndex(algorithm);
		}
	}

}
