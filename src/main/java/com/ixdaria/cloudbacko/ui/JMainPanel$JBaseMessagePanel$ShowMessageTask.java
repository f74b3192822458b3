/*
 * A Runnable queued on the Swing event thread by showMessageDetailed: it sets the message type and
 * text, shows the mask panel through the panel's context, then revalidates the mask panel so the
 * new content is laid out.
 */
package com.ixdaria.cloudbacko.ui;

final class JMainPanel$JBaseMessagePanel$ShowMessageTask implements Runnable {
	private final JMainPanel$JBaseMessagePanel panel;
	private final int messageType;
	private final String text;
	
	JMainPanel$JBaseMessagePanel$ShowMessageTask(final JMainPanel$JBaseMessagePanel panel, final int messageType, String text) {
		this.panel	= panel;
		this.messageType	= messageType;
		this.text			= text;
	}
	
	public final void run() {
		JMainPanel$JBaseMessagePanel.setMessageType(panel, messageType);
		JMainPanel$JBaseMessagePanel.getMessageParagraph(panel).setText(this.text);
		JMainPanel$JBaseMessagePanel.getListener(panel).showMask(JMainPanel$JBaseMessagePanel.getMaskPanel(panel));
		JMainPanel$JBaseMessagePanel.getRevalidatePanel(panel).revalidate();
	}
}
