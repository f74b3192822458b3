/*
 * Worker thread that the popup's submit starts when a running panel exists. It shows that panel's
 * default-message mask, runs confirmSelection away from the calling thread, then hides the mask.
 */
package com.ixdaria.cloudbacko.ui.restore;

class JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel$1 extends Thread
{

	/** The popup panel. */
	final JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel popupPanel;

	JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel$1(JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel value)
	{
		this.popupPanel = value;
	}

	@Override
	public void run()
	{
		this.popupPanel.sourcePanel.runningPanel.showWithDefaultMessage();
		try
		{
			this.popupPanel.confirmSelection();
		}
		finally
		{
			this.popupPanel.sourcePanel.runningPanel.hideMask();
		}
	}
}
