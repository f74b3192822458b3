/*
 * Destination item panel for a storage pool. It installs a PoolDestinationDeletePanel, hides the
 * source controls, sets a pool-specific description, adds OBS to the supported types and offers no
 * extra items. Its destination item list is built once and shared by every instance.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FilterCallback;

import java.awt.Color;
import java.util.ArrayList;

public class PoolDestinationPanel extends DestinationItemPanel
{
	/**
	 * Static, so the first call to getDestinationItems fills it for all instances; nothing here
	 * resets it.
	 */
	private static DestinationListItem[] cachedItems = null;

	public PoolDestinationPanel(MainController mainController, Color sectionColor,
		FilterCallback filterCallback, BackupSet backupSet, BackupSetEditor bsEditor)
	{
		super(mainController, sectionColor, filterCallback, backupSet, bsEditor);
		initPanel();
	}

	public PoolDestinationPanel(MainController mainController, Color sectionColor,
		FilterCallback filterCallback, BackupSet backupSet, BackupSetEditor bsEditor, String type)
	{
		super(mainController, sectionColor, filterCallback, backupSet, bsEditor, type);
		initPanel();
	}

	/**
	 * Setup errors are printed and swallowed, so the constructor still returns.
	 */
	private void initPanel()
	{
		try
		{
			setupPoolControls();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupPoolControls()
	{
		deletePanel = new PoolDestinationDeletePanel(this, mainController, this);

		sourceLabel.setVisible(false);
		sourcePanel.setVisible(false);
    }

    @Override
	public void refreshLabels() {
		super.refreshLabels();
        
        String msgKey;
        // The description key depends on whether a destination is set yet.
        if (destination == null)
        {
            msgKey = "NEW_STORAGE_DESTINATION_FOR_THE_POOL";
        }
        else
        {
            msgKey = "STORAGE_DESTINATION_IN_THE_POOL";
        }
        descriptionLabel.setText(Messages.MessageBundle.getMessage(msgKey));
    }

	@Override
	protected DestinationListItem[] getDestinationItems()
	{
		if(cachedItems == null)
			cachedItems = this.createItems();

		return cachedItems;
	}

	@Override
	protected ArrayList<DestinationListItem> getExtraItems() {
		return new ArrayList<>(0);
	}

	@Override
	protected boolean isTypeSupported(String cloudType)
	{
		// OBS is accepted here in addition to whatever the parent class supports.
		return DestinationListItem.obsType.equals(cloudType) || super.isTypeSupported(cloudType);
	}
}
