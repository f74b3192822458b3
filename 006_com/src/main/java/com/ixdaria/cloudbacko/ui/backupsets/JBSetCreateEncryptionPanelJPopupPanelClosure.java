/*
 * Runnable that, when run, asks the stored popup panel's parent panel, found through
 * JBSetCreateEncryptionPanel$JPopupPanel.getParentPanel, to show that popup.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

final class JBSetCreateEncryptionPanelJPopupPanelClosure
	implements Runnable
{
	private final JBSetCreateEncryptionPanel$JPopupPanel popupPanel;

	JBSetCreateEncryptionPanelJPopupPanelClosure(JBSetCreateEncryptionPanel$JPopupPanel popupPanel)
	{
		this.popupPanel = popupPanel;
	}

	public final void run()
	{
		JBSetCreateEncryptionPanel$JPopupPanel.getParentPanel(popupPanel).showPopup(popupPanel);
	}
}
