/*
 * Wraps the yearly subscription buy panel in a wizard frame whose navigation buttons start hidden;
 * the owning panel shows or enables them one at a time through the setters here. OK submits by
 * disabling the controls and starting the outer panel's background task, and Previous moves the
 * outer panel back a step. Cancel asks for confirmation on a separate thread before the base
 * cancel runs. A caller can block in awaitClose until closePanel runs, because both use this
 * object's monitor.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;

import javax.swing.JPanel;

public class JYearlySubscriptionBuyPanel$JPopupPanel extends JWizardBasePanel {

	/**
	 * Shared with the wrapped panel: sectionColor, currentPanel, goBack, showPanel and
	 * startBackgroundTask are all reached through this reference.
	 */
	final JYearlySubscriptionBuyPanel outerPanel;

	public JYearlySubscriptionBuyPanel$JPopupPanel(JYearlySubscriptionBuyPanel buyPanel, MainController mainController) {
		super(mainController);
		outerPanel = buyPanel;
		// init reads outerPanel.sectionColor, so the field must be assigned before init is called.
		init();
		setContentPanel(buyPanel);
	}

	/**
	 * Construction 
	 */
	private void init() {
		buildNavigationPanel();
	}

	/**
	 * Build navigation panel.
	 */
	private void buildNavigationPanel() {
		setSectionColor(outerPanel.sectionColor);
		hideButtons();
	}

	/**
	 * Show current panel and, if needModal, wait until the panel is closed.
	 */
	private void awaitClose(boolean needModal) {
		super.showPanel();
		// Without needModal the method returns as soon as the panel is shown.
		if (needModal) {
			try {
				// The wait is released by the notify in closePanel, which locks the same object;
				// an interrupt also ends it and returns without any error.
				synchronized (this) {
					wait();
				}
			} catch (InterruptedException e) {
				// don't care if thread is interrupted.
			}
		}
	}

	@Override
	protected void performTask() {
		submit();
	}

	/**
	 * All four buttons start hidden; the owner makes single ones visible again with the setters
	 * below.
	 */
	final void hideButtons() {
		jOKButton.setVisible(false);
		jCancelButton.setVisible(false);
		helpButton.setVisible(false);
		previousButton.setVisible(false);
	}

	/**
	 * Switches all four buttons together; setControlsEnabled uses it to lock and unlock
	 * navigation.
	 */
	private void setButtonsEnabled(boolean flag) {
		jOKButton.setEnabled(flag);
		jCancelButton.setEnabled(flag);
		helpButton.setEnabled(flag);
		previousButton.setEnabled(flag);
	}

	final void setOkVisible(boolean flag) {
		jOKButton.setVisible(flag);
	}

	final void setCancelVisible(boolean flag) {
		jCancelButton.setVisible(flag);
	}

	final void setOkEnabled(boolean flag) {
		jOKButton.setEnabled(flag);
	}

	final void setCancelEnabled(boolean flag) {
		jCancelButton.setEnabled(flag);
	}

	final void setPreviousVisible(boolean flag) {
		previousButton.setVisible(flag);
	}

	final void setPreviousEnabled(boolean flag) {
		previousButton.setEnabled(flag);
	}

	@Override
	synchronized protected void setContentPanel(JPanel contentPanel) {
		super.setContentPanel(contentPanel);
	}

	@Override
	protected void submit() {
		// Controls stay disabled until the background task's finally block calls
		// setControlsEnabled(true).
		setControlsEnabled(false);
		outerPanel.startBackgroundTask();
	}

	@Override
	protected void cancel() {
		// The confirmation runs on a new thread, and its answer is read with isConfirmed right
		// after showMessage returns.
		new Thread() {

			@Override
			public void run() {
				setControlsEnabled(false);
				JBasicConfirmPanel panel = new JBasicConfirmPanel(mainController) {

					@Override
					public void showMessage(int type, String msg, boolean yesNo) {
						// The dialog's buttons are relabelled Yes and No before the base
						// showMessage displays it.
						jOKButton.setButtonText(Messages.messages.getMessage("YES"));
						jCancelButton.setButtonText(Messages.messages.getMessage("NO"));
						super.showMessage(type, msg, yesNo);
					}
				};
				panel.setSectionColor(outerPanel.sectionColor);
				panel.showMessage(3, Messages.messages.getMessage("CBK_GO_QUIT_BUY_CONFIRM"), true);
				// On No, the controls are enabled again and the popup stays open.
				if (!panel.isConfirmed()) {
					// cancel
					setControlsEnabled(true);
					return;
				}

				setControlsEnabled(true);
				// Calls the base cancel directly, so this override and its confirmation are not
				// entered a second time.
				JYearlySubscriptionBuyPanel$JPopupPanel.super.cancel();
			}
		}.start();
	}

	/**
	 * Enables or disables the navigation buttons and the current panel.
	 * @param flag
	 */
	final void setControlsEnabled(boolean flag) {
		setButtonsEnabled(flag);
		// currentPanel may be null, in which case only the buttons change.
		if (outerPanel.currentPanel != null) {
			outerPanel.currentPanel.setEnabled(flag);
		}
	}

	@Override
	public void onPreviousClicked() {
		outerPanel.goBack();
	}

	/**
	 * Closes the panel and wakes up the thread waiting in awaitClose.
	 */
	@Override
	synchronized protected void closePanel() {
		// The outer panel's content is cleared before the base close. notify sits in finally so a
		// thread waiting in awaitClose wakes even if the base close throws.
		outerPanel.showPanel(null);
		try {
			super.closePanel();
		} finally {
			notify();
		}
	}

	/**
	 * Lets other classes in the package call the private awaitClose.
	 */
	static void access$000(JYearlySubscriptionBuyPanel$JPopupPanel panel, boolean needModal) {
		panel.awaitClose(needModal);
	}
}
