/*
 * Runnable that holds a popup panel, asks that panel's maskManager to refresh the mask on its
 * jMaskPanel with argument 1, then revalidates that panel so its layout is redone.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel$2 implements Runnable
{
	final JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel popupPanel;
	
	JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel$2(JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel panel)
	{
		this.popupPanel = panel;
	}
	
	public void run()
	{
		popupPanel.maskManager.refreshMask(popupPanel.jMaskPanel, 1);
		popupPanel.jMaskPanel.revalidate();
	}
}
