/*
 * Confirmation popup around the encryption settings panel, without its delete link and help
 * button. open shows it through the main controller on the event thread and blocks the caller on
 * this object's monitor. closePanel is synchronized on the same monitor and notifies it; the wait
 * releases the monitor, so closePanel can enter. The result field records YES after a successful
 * submit, NO after cancel, and UNKNOWN otherwise.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.ui.BasicConfirmController; // the $OPTION file = nested BasicConfirmController.OPTION

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JBSetCreateEncryptionPanel$JPopupPanel extends JSectionPopupBasePanel {
	protected BasicConfirmController.OPTION result = BasicConfirmController.OPTION.UNKNOWN;
	final JBSetCreateEncryptionPanel encryptionPanel;

	public JBSetCreateEncryptionPanel$JPopupPanel(JBSetCreateEncryptionPanel encryptionPanel, MainController controller, JPanel contentPanel) {
		super(controller);
		this.encryptionPanel = encryptionPanel;
		initUi(); // private init() would clash with the base's protected help hook init()
		setContentPanel(contentPanel);

	}

	private void initUi() {
		try {
			buildUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildUi() {
		setSectionColor(encryptionPanel.sectionColor);
		jNavigationPanel.remove(jDeleteItemTextLink);
		jNavigationButtonPanel.remove(jHelpButton);
	}

	@Override
	public void cancel() { // public as JBasicBasePanel.cancel
		result = BasicConfirmController.OPTION.NO;
		super.cancel();
	}

	@Override
	protected synchronized void closePanel() {
		// notify sits in finally so the opener wakes even if closing throws.
		try {
			super.closePanel();
		} finally {
			notify();
		}
	}

	@Override
	public void submit() { // public as JBasicBasePanel.submit
		// Saving runs off the event thread; on any Throwable its message is shown and the popup
		// stays open with result unchanged.
		new Thread() {
			public void run() {
				try {
					encryptionPanel.saveSettings();
					EncryptionSettings encryption = encryptionPanel.currentBackupSet.getEncryptionSettings();
					if (encryption != null) {
						// Re-encodes the stored key from the current key type and plain-text key.
						encryption.setKey(BackupSet.encodeEncryptionKey(encryption.getKeyType(), encryption.getPlainTextKey()));
					}
				} catch (Throwable t) {
					showMessage(0, t.getMessage());
					return;
				}

				// Set before super.submit so the value is in place before any close that submit
				// triggers wakes the opener.
				result = BasicConfirmController.OPTION.YES;
				JBSetCreateEncryptionPanel$JPopupPanel.super.submit();
			}
		}.start();
	}

	@Override
	public void open() {
		if (mainController == null) {
			return;
		}

		result = BasicConfirmController.OPTION.UNKNOWN;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mainController.showPopup(JBSetCreateEncryptionPanel$JPopupPanel.this);
			}
		});

		// Blocks until closePanel() notifies this panel
		try {
			synchronized (this) {
				wait();
			}
		} catch (InterruptedException e) {
		}
	}
}
