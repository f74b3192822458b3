/*
 * Runs a quick-download restore of the preview's selected email on a separate thread, with the
 * popup's controls disabled until it ends.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.restore.JRestoreOffice365QuickDownloadPanel;

class JRestoreOffice365EmailPreviewPanelJRestoreOffice365EmailPreviewPopupPanelClosure extends Thread
{
	final private JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel popupPanel;

	JRestoreOffice365EmailPreviewPanelJRestoreOffice365EmailPreviewPopupPanelClosure(JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel popup)
	{
		popupPanel = popup;
	}

	@Override
	public void run()
	{				
		// Re-enabled in finally, so the controls return whether runPopup completes or throws.
		popupPanel.setControlsEnabled(false);
		try
		{
			// Colour, restore option and node all come from the popup's parent preview panel.
			JRestoreOffice365QuickDownloadPanel restoreDownloadPanel = new JRestoreOffice365QuickDownloadPanel(popupPanel.mainController, popupPanel.parentPanel.sectionColor, popupPanel.parentPanel.restoreOption, popupPanel.parentPanel.selectedNode);
			restoreDownloadPanel.runPopup();
		}
		catch(Throwable t)
		{
			// Message type 0, the same type the preview panel uses for its own error reports.
			JMainPanel.showColoredMessage(popupPanel.mainController, popupPanel.parentPanel.sectionColor, 0, t.getMessage());
		}
		finally
		{
			popupPanel.setControlsEnabled(true);
		}
	}
}
