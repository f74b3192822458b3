/*
 * A settings-coloured message panel with no buttons that counts down a lock period. showMessage
 * stores the text as a prefix, starts a CountdownTask thread and shows the prefix plus the
 * formatted time; updateMessage rewrites the paragraph for a new remaining time, and onFinish
 * takes the cancel path.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

class JMainPanel$LockedAppMessagePanel extends JMessagePanel {
	
	private String	prefix	= "";
	private long remainingTime;
	
	public JMainPanel$LockedAppMessagePanel(final UiContext listener, final long remainingTime) {
		super(listener);
		setSectionColor(SETTINGS_SECTION_COLOR);
		okButton.setVisible(false);
		cancelButton.setVisible(false);
		
		this.remainingTime	= remainingTime; 
	}
	
	public final void updateMessage(final long remainingTime) {
		messageParagraph.setText(this.prefix + formatTime(remainingTime));
	}
	
	public final void onFinish() {
		onCancel();
	}
	
	// formats milliseconds as minutes'seconds"
	private static String formatTime(final long remainingMillis) {
		// Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds; the seconds are padded
		// to 05, so the result is 2'05".
		long seconds	= remainingMillis/1000;
		String minutes	= (seconds/60) + "";
		String sec		= (seconds%60) + "";
		if (sec.length() == 1) {
			sec	= "0"+sec;
		}
		return minutes + "'" + sec + "\""; 
	}
	
	@Override
	public final void showMessage(int messageType, String message) {
		this.prefix	= message;
		new Thread(new CountdownTask(this.remainingTime, this)).start();
		super.showMessage(messageType, this.prefix + formatTime(this.remainingTime));
	}
}
