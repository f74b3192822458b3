/*
 * Shows a locked-app message followed by a countdown, with no OK or Cancel button. showMessage
 * stores the base text, starts a LockCountdown thread with the remaining time and this panel, and
 * shows the base text plus the starting time. updateMessage rebuilds the text from that stored
 * base and a new millisecond value. init closes the panel through doCancel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

class JMainPanel$LockedAppMessagePanel extends JMessagePanel {
	/**
	 * Base text set by showMessage; until then updateMessage shows only the time.
	 */
	String message = "";
	long remainingMillis;

	public JMainPanel$LockedAppMessagePanel(MainController controller, long remainingMillis) {
		super(controller);
		this.setSectionColor(SETTINGS_SECTION_COLOR);
		this.jOKButton.setVisible(false);
		this.jCancelButton.setVisible(false);
		this.remainingMillis = remainingMillis;
	}

	public void updateMessage(long millis) {
		this.messageText.setText(this.message + formatTime(millis));
	}

	public void init() {
		this.doCancel();
	}

	// Formats milliseconds as minutes'seconds"
	private static String formatTime(long millis) {
		// Integer division drops leftover milliseconds, e.g. 125999 ms gives 125 s, so minutes "2"
		// and seconds "5" padded to "05" give 2'05".
		long totalSeconds = millis / 1000L;
		String minutes = totalSeconds / 60L + "";
		String seconds = totalSeconds % 60L + "";
		if (seconds.length() == 1) {
			seconds = "0" + seconds;
		}

		return minutes + "'" + seconds + "\"";
	}

	@Override
	public void showMessage(int type, String message) {
		this.message = message;
		(new Thread(new LockCountdown(this.remainingMillis, this))).start();
		super.showMessage(type, this.message + formatTime(this.remainingMillis));
	}
}
