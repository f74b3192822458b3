/*
 * A base message panel for the main panel's overlays: showMessage delegates to
 * showMessageDetailed, which posts a ShowMessageTask to the event thread and can block the caller
 * until notified. Static accessors give that task the panel's protected parts.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JMainPanel$JBaseMessagePanel extends JMessagePanel {

	public JMainPanel$JBaseMessagePanel(final JMainPanel mainPanel0, UiContext context) {
		super(context);
	}

	public void showMessage(final int messageType, final String text) {
		showMessageDetailed(messageType, text, false);
	}
	
	public void showMessageDetailed(final int messageType, final String text, boolean waitFinish)
	{	
		// With no controller, there is nothing to show the mask on, so nothing is queued and no
		// caller blocks.
		if (mainController == null) {
			return;
		}
		// The update is posted rather than run directly, so the Swing components change only on
		// the event thread.
		SwingUtilities.invokeLater(new JMainPanel$JBaseMessagePanel$ShowMessageTask(this, messageType, text));

		// With waitFinish set, the caller blocks until something calls notify on this panel; an
		// interrupt ends the wait early and is kept on the caller's thread.
		if (waitFinish && !SwingUtilities.isEventDispatchThread())
		{
			// The wait is skipped on the event thread, because blocking it would keep the queued
			// task from ever running.
			try
			{
				synchronized(this)
				{
					wait();
				}
			} catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}
	
	static void setMessageType(final JMainPanel$JBaseMessagePanel panel, final int messageType) {
		panel.setMessageType(messageType);
	}
	
	static JIxdariaTextParagraph getMessageParagraph(final JMainPanel$JBaseMessagePanel panel) {
		return panel.messageParagraph;
	}
	
	static JPanel getMaskPanel(final JMainPanel$JBaseMessagePanel panel) {
		return panel.jMaskPanel;
	}
	
	static UiContext getListener(final JMainPanel$JBaseMessagePanel panel) {
		return panel.mainController;
	}
	
	static JPanel getRevalidatePanel(final JMainPanel$JBaseMessagePanel panel) {
		return panel.jMaskPanel;
	}
}
