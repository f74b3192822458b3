/*
 * Shows a bandwidth control's editing panel as a popup in the backup-sets section color. The
 * delete link is shown only for an existing control and opens a confirm panel. Enter saves through
 * the item panel and closes only if the save succeeds. Escape notifies the item panel before
 * closing. Help opens a fixed page through mainController.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JPanel;

public class JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel
		extends JSectionPopupBasePanel
		implements HelpProvider
{
	private final JBSetBandwidthItemPanel bandwidthPanel;
	
	public JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel(JBSetBandwidthItemPanel owner, UiContext uiContext, JPanel contentPanel)
	{
		super(uiContext);
		bandwidthPanel = owner;
		try
		{
			setSectionColor(BACKUP_SETS_SECTION_COLOR);
			
			// deleting is only offered for an existing bandwidth control
			jDeleteItemTextLink.setVisible(owner.bandwidthControl != null);
			
			jDeleteItemTextLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_BANDWIDTH_CONTROL"));
		}
		catch (Exception error)
		{
			error.printStackTrace();
		}
		setContentPanel(contentPanel);
	}
	
	protected final void setConfirmEnabled(boolean enabled)
	{
		jDeleteItemTextLink.setLinkEnabled(enabled);
	}
	
	protected final void onHelp()
	{
		// Without a controller there is nowhere to show help, so the request is dropped.
		if (mainController == null) {
			return;
		}
		
		mainController.showHelp(getHelpPage());
	}
	
	public final String getHelpPage()
	{
		return "BS_BandwidthControl.html";
	}
	
	public final void doEnter()
	{
		try
		{
			bandwidthPanel.save(); // the picked (007) item panel's save is an instance method
		}
		catch (Exception error)
		{
			// When a save fails, its message is shown and the return skips super.doEnter, so the
			// popup stays open for correction.
			JBackupSetDetailsPanel.showMessage(mainController, 0, error.getMessage());
			return;
		}
		super.doEnter();
	}
	
	public final void doEscape()
	{
		bandwidthPanel.notifyChanged(); // onCancel = the 007 item panel's notifyChanged (reports an edited control to the listener, as 006 onCancel)
		
		super.doEscape();
	}
	
	protected final void onDelete()
	{
		// A new confirm panel is built for each delete request. It is given this popup, so it can
		// reach the item panel and close this popup.
		JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel$ConfirmDeleteControlPanel confirmPanel = new JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel$ConfirmDeleteControlPanel(this, mainController);
		confirmPanel.showDeleteQuestion();
	}
	
	/**
	 * These static accessors let the confirm panel reach the private field and the closePanel
	 * method.
	 */
	static JBSetBandwidthItemPanel getBandwidthPanel(JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel popup)
	{
		return popup.bandwidthPanel;
	}
	
	static void closePanel(JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel popup)
	{
		popup.closePanel();
	}
}
