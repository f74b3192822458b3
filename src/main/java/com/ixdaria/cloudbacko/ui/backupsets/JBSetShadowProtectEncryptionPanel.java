/*
 * Encryption step that replaces the inherited encryption settings area with an embedded
 * algorithm-and-password panel. reloadSettings hands the current backup set to that panel.
 * saveSettings reads and checks the panel's inputs, runs the parent save, then writes the
 * algorithm and password into the set's application settings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;

/**
 * This Panel is used for showing Encryption settings for Shadow Protect Backup and Restore
 */
public class JBSetShadowProtectEncryptionPanel extends JBSetCreateEncryptionPanel
{

	protected JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel encryptionPanel = null;

	public JBSetShadowProtectEncryptionPanel(MainController mainController, Color backGroundColor) {
		super(mainController, backGroundColor);
		initialize();
	}

	private void initialize()  {
		try {
			this.initModels();
			refreshText();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private void initModels() {
		this.paragraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.encryptSwitch.setEnabledFlag(false); // setControlsEnabled = setEnabledFlag: caps the switch disabled, so later setEnabled(true) cannot unlock it
		this.fixedWidthPanel.remove(this.jEncryptionSettingPanel);

		// The embedded panel takes the CENTER slot of fixedWidthPanel in place of the removed
		// jEncryptionSettingPanel.
		this.encryptionPanel = new JBSetShadowProtectEncryptionPanel$JShadowProtectEncryptionPanel(this);
		this.fixedWidthPanel.add(this.encryptionPanel, BorderLayout.CENTER);
	}

	@Override
	public void refreshText() {
		super.refreshText();

		if(this.subTitleLabel != null) {
			this.subTitleLabel.setText(Messages.messages.getMessage("SHADOW_PROTECT_ENCRYPTION_TITLE"));
		}

		// encryptionPanel stays null until initModels runs, so any earlier refreshText call skips
		// it.
		if(this.encryptionPanel != null) {
			this.encryptionPanel.refreshTexts();
		}
	}

	@Override
	public boolean saveSettings() throws Exception {
		if(this.encryptionPanel == null) {
			return false;
		}

		// Both values are read before the parent save, so a blank or mismatched password throws
		// here and the parent save never runs.
		int algorithm = this.encryptionPanel.getSelectedAlgorithm();
		String password = this.encryptionPanel.getEncryptionPassword();

		if(!super.saveSettings()) {
			return false;
		}

		ShadowProtectSettings settings = this.encryptionPanel.getSettings();
		settings.setEncryptionAlgorithm(algorithm);
		settings.setEncryptionPassword(password);

		return true;
	}

	/**
	 * Empty body, so the parent's permission handling is not applied to this step.
	 */
	@Override
	protected void applyPermissions() { }

	@Override
	protected void reloadSettings() {
		if(this.currentBackupSet == null || this.encryptionPanel == null) {
			return;
		}
		this.encryptionPanel.setBackupSet(this.currentBackupSet);
	}

}
