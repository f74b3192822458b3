/*
 * Asks the user to confirm deleting a bandwidth control from the item popup. When the user
 * confirms, it runs the item panel's onRemove, closes the owning popup and then finishes itself.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel$ConfirmDeleteControlPanel extends JBasicConfirmPanel
{
	private final JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel popup;
	
	public JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel$ConfirmDeleteControlPanel(JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel owner, UiContext uiContext)
	{
		super(uiContext);
		popup = owner;
		
		setSectionColor(BACKUP_SETS_SECTION_COLOR);
	}
	
	/**
	 * Removal comes first, then the owning item popup is closed, and only then does the base class
	 * finish this confirm panel.
	 */
	public final void doEnter()
	{
		JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel.getBandwidthPanel(popup).onRemove(); // hook = the item panel's delete hook onRemove (008 JBSetBandwidthPanel overrides it)
		
		JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel.closePanel(popup);
		
		super.doEnter();
	}
	
	public final void showDeleteQuestion()
	{
		// The localized question is shown here; nothing is deleted unless the user then confirms
		// through doEnter.
		showMessage(3, Messages.bundle.getMessage("CONFIRM_DELETE_THIS_BANDWIDTH_CONTROL_QUESTION"));
	}
}
