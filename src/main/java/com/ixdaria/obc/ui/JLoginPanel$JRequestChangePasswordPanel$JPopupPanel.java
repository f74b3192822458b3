package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel$JChangePasswordPopupPanel;
import com.ixdaria.obx.ui.BasicConfirmController;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Popup whose display blocks the caller until it closes, recording YES or NO.
 */
class JLoginPanel$JRequestChangePasswordPanel$JPopupPanel extends JChangePasswordSettingPanel$JChangePasswordPopupPanel {
	/**
	 * Stays UNKNOWN if the popup closes without confirm or cancel.
	 */
	protected BasicConfirmController.OPTION option = BasicConfirmController.OPTION.UNKNOWN;
	final JLoginPanel$JRequestChangePasswordPanel requestPanel;

	public JLoginPanel$JRequestChangePasswordPanel$JPopupPanel(JLoginPanel$JRequestChangePasswordPanel panel, MainController mainController, JPanel contentPanel) {
		this.requestPanel = panel;
		super(panel, mainController, contentPanel);
	}

	protected boolean isDismissible() {
		return false;
	}

	public void doEscape() {
		this.option = BasicConfirmController.OPTION.NO;
		super.doEscape();
	}

	// closePopup -> the base JBasicBasePanel.closePanel (the hook every close goes through: enter, cancel)
	protected synchronized void closePanel() {
		try {
			super.closePanel();
		} finally {
			// notify sits in finally, so the waiting caller wakes even if closing throws.
			notify();
		}
	}

	// onConfirm -> the base doEnter (the confirm hook; it closes the panel)
	public void doEnter() {
		this.option = BasicConfirmController.OPTION.YES;
		super.doEnter();
	}

	public void display() {
		waitForOption(false);
	}

	public void waitForOption(boolean hideCancel) {
		// Without a controller, it returns at once and shows nothing.
		if (this.mainController == null) { // controller -> the base's mainController (the one showPopup goes through)
			return;
		}
		this.jCancelButton.setVisible(!hideCancel);
		// Reset on each call, so an earlier answer is never reused.
		this.option = BasicConfirmController.OPTION.UNKNOWN;
		SwingUtilities.invokeLater(new JLoginPanel$JRequestChangePasswordPanel$JPopupPanel$1(this));
		// block until the popup is closed
		try {
			synchronized (this) {
				// Must not be called on the event thread, or the queued showPopup can never run.
				wait();
			}
		} catch (InterruptedException e) {
		}
	}
}
