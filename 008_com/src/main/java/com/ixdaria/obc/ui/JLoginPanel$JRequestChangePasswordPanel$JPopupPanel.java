/*
 * Change-password popup that records how it was closed and lets a caller block until it goes away.
 * showAndWait resets option, queues showPopup on the event thread and waits on this object's
 * monitor. closePanel notifies that monitor after the base close. doEnter records YES and cancel
 * records NO, so the woken caller can read the result.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel$JChangePasswordPopupPanel;
import com.ixdaria.obx.ui.BasicConfirmController;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JLoginPanel$JRequestChangePasswordPanel$JPopupPanel extends JChangePasswordSettingPanel$JChangePasswordPopupPanel {

	/**
	 * Read by the owning panel after showAndWait returns; it stays UNKNOWN if the popup closes
	 * without doEnter or cancel.
	 */
	protected BasicConfirmController.OPTION option = BasicConfirmController.OPTION.UNKNOWN;

	final JLoginPanel$JRequestChangePasswordPanel requestPanel;

	public JLoginPanel$JRequestChangePasswordPanel$JPopupPanel(
			JLoginPanel$JRequestChangePasswordPanel panel,
			MainController maincontroller, JPanel jpanel) {

		this.requestPanel = panel;

		super(panel, maincontroller, jpanel);
	}

	@Override
	protected boolean isHelpPolicyVisible() {
		return false;
	}

	@Override
	protected void cancel() {
		option = BasicConfirmController.OPTION.NO;
		super.cancel();
	}

	@Override
	protected synchronized void closePanel() {
		try {
			super.closePanel();
		} finally {
			notify();
		}
	}

	@Override
	public void doEnter() {
		option = BasicConfirmController.OPTION.YES;
		super.doEnter();
	}

	@Override
	public void open() {
		showAndWait(false);
	}

	// shows the popup on the event thread and blocks until it is closed
	public void showAndWait(boolean isInitial) {
		if (this.mainController == null)
			return;

		this.jCancelButton.setVisible(!isInitial);

		this.option = BasicConfirmController.OPTION.UNKNOWN;
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				mainController.showPopup(JLoginPanel$JRequestChangePasswordPanel$JPopupPanel.this);
			}

		});
		try {
			synchronized (this) {
				// Must not run on the event thread: showPopup is queued there through invokeLater,
				// so waiting on that thread would keep the popup from ever appearing.
				wait();
			}
		} catch (InterruptedException exception) {
		}
	}

}
