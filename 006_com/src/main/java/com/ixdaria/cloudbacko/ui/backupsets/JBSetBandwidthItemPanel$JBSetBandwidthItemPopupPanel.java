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
			deleteLink.setVisible(owner.bandwidthControl != null);
			
			deleteLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_BANDWIDTH_CONTROL"));
		}
		catch (Exception error)
		{
			error.printStackTrace();
		}
		setContentPanel(contentPanel);
	}
	
	/**
	 * Despite the name, only the delete link is switched.
	 */
	protected final void setConfirmEnabled(boolean enabled)
	{
		deleteLink.setLinkEnabled(enabled);
	}
	
	protected final void onHelp()
	{
		// Without a listener there is nowhere to show help, so the request is ignored.
		if (listener == null) {
			return;
		}
		
		listener.showHelp(getHelpPage());
	}
	
	public final String getHelpPage()
	{
		return "BS_BandwidthControl.html";
	}
	
	protected final void onOk()
	{
		try
		{
			// If saving throws, the error is shown and the popup stays open for correction.
			JBSetBandwidthItemPanel.save(bandwidthPanel);
		}
		catch (Exception error)
		{
			JBackupSetDetailsPanel.showMessage(listener, 0, error.getMessage());
			return;
		}
		super.onOk();
	}
	
	protected final void onCancel()
	{
		// Lets the bandwidth panel undo its edits before the popup closes.
		JBSetBandwidthItemPanel.onCancel(bandwidthPanel);
		
		super.onCancel();
	}
	
	protected final void onDelete()
	{
		// Deletion happens only after the user confirms in this panel.
		JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel$ConfirmDeleteControlPanel confirmPanel = new JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel$ConfirmDeleteControlPanel(this, listener);
		confirmPanel.showDeleteQuestion();
	}
	
	static JBSetBandwidthItemPanel getBandwidthPanel(JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel popup)
	{
		return popup.bandwidthPanel;
	}
	
	static void closePanel(JBSetBandwidthItemPanel$JBSetBandwidthItemPopupPanel popup)
	{
		popup.closePopup();
	}
}
