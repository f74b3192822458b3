/*
 * Edits a storage destination that belongs to a pool. It uses the group popup, hides the type
 * panel and browse button, and drops system destinations and the pool type itself from the type
 * choices. Its title text depends on whether a destination is being added or edited.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Color;
import java.util.ArrayList;

public class JBSetDestinationGroupItemPanel extends JBSetDestinationItemPanel
{
	/**
	 * Static cache shared by every instance, built on the first getCachedTypeModel call.
	 */
	private static DestinationType[] destinationTypes2 = null;

	public JBSetDestinationGroupItemPanel(MainController c, Color sectionColor, BackupSetWrapper b, BackupSet bs, BackupSetProvider p)
	{
		super(c, sectionColor, b, bs, p);
		initComponents();
	}

	public JBSetDestinationGroupItemPanel(MainController c, Color sectionColor, BackupSetWrapper b, BackupSet bs, BackupSetProvider p, String destinationTempId)
	{
		super(c, sectionColor, b, bs, p, destinationTempId);
		initComponents();
	}

	private void initComponents()
	{
		try
		{
			createPopup();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void createPopup()
	{
		// The popup receives this panel both as owner and as container.
		popupPanel = new JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel(this, mainController, this);

		jTypePanel.setVisible(false);
		browseButton.setVisible(false);
	}

	@Override
	public void updateTexts()
	{
		super.updateTexts();
		// A null destination means a new pool member is being added.
		String id = (destination == null) ? "NEW_STORAGE_DESTINATION_FOR_THE_POOL" : "STORAGE_DESTINATION_IN_THE_POOL";
		storageDestinationTitleLabel.setText(Messages.INSTANCE.getMessage(id)); // Messages.res -> built Messages.INSTANCE (the same ObcUiRes bundle)
	}

	@Override
	protected DestinationType[] getCachedTypeModel()
	{
		if (destinationTypes2 == null)
		{
			destinationTypes2 = buildTypeModel();
		}
		return destinationTypes2;
		
	}

	@Override
	protected ArrayList<DestinationType> getSystemDestinations()
	{
		// Empty, so no system destinations are offered in a pool.
		return new ArrayList<DestinationType>(0);
	}

	@Override
	protected boolean isTypeHidden(String type)
	{
		return DestinationType.DESTINATION_POOL.equals(type) || super.isTypeHidden(type); // GROUP_TYPE -> DestinationType.DESTINATION_POOL (the pool type, as the comment says)
	}
}
