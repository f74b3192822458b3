/*
 * Destination item panel for a storage destination inside a pool. It builds its own group popup,
 * hides the type panel and type selector, and titles itself by whether it already has a
 * destination. It also reports itself as not selectable. The three type arrays are static and
 * created on first request, so after that every instance shares them.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Color;
import java.util.ArrayList;

public class JBSetDestinationGroupItemPanel extends JBSetDestinationItemPanel
{

	private static DestinationType[] primaryTypes = null;
	private static DestinationType[] secondaryTypes = null;
	private static DestinationType[] tertiaryTypes = null;

	public JBSetDestinationGroupItemPanel( //
		  UiContext uiContext, Color sectionColor, BackupSetWrapper bw, //
		  BackupSet backupSet, BackupSetProvider theParentPanel )
	{
		// The UiContext is cast to MainController, so a context of any other kind throws
		// ClassCastException here.
		super( (MainController) uiContext, sectionColor, bw, backupSet, theParentPanel );

		initPopupPanel();
	}

	public JBSetDestinationGroupItemPanel( //
		  UiContext uiContext, Color sectionColor, BackupSetWrapper bw, //
		  BackupSet backupSet, BackupSetProvider theParentPanel, String title )
	{
		super( (MainController) uiContext, sectionColor, bw, backupSet, theParentPanel, title );

		initPopupPanel();
	}

	private void initPopupPanel()
	{
		try
		{
			// The panel passes itself as both the owning item panel and the content panel, with
			// mainController as the UI context.
			this.popupPanel = new JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel( this, this.mainController, this );
			jTypePanel.setVisible( false );
			this.typeSelector.setVisible( false );
		}
		catch ( Exception e )
		{
			// Any failure is printed and construction still completes.
			e.printStackTrace( );
		}
	}

	public final void updateTitle()
	{
		// The superclass title is set first and then overwritten with one of two message keys.
		super.updateTitle();
		String title;
		// if it is a New panel
		if( this.destination == null )
		{
			title = "NEW_STORAGE_DESTINATION_FOR_THE_POOL";
		}
		else
		{
			title = "STORAGE_DESTINATION_IN_THE_POOL";
		}

		titleLabel.setText(Messages.INSTANCE.getMessage(title));
	}

	protected final DestinationType[] getPrimaryTypes()
	{
		// Built once on first call and then shared by every instance through the static field; the
		// same holds for the secondary and tertiary lists.
		if (primaryTypes == null)
		{
			primaryTypes = createPrimaryTypes();
		}
		return primaryTypes;
	}

	protected final DestinationType[] getSecondaryTypes()
	{
		if (secondaryTypes == null)
		{
			secondaryTypes = createSecondaryTypes();
		}
		return secondaryTypes;
	}

	protected final DestinationType[] getTertiaryTypes()
	{
		if (tertiaryTypes == null)
		{
			tertiaryTypes = createTertiaryTypes();
		}
		return tertiaryTypes;
	}

	protected final ArrayList<DestinationType> createEmptyTypeList()
	{
		return new ArrayList<DestinationType>(0);
	}

	protected final boolean isAllowed(String type)
	{
		// GROUP_ALLOWED_TYPE is accepted even if the superclass would reject it; every other type
		// is decided by super.isAllowed.
		if (!DestinationType.GROUP_ALLOWED_TYPE.equals(type))
		{
			if (!super.isAllowed(type)) { return false; }
		}
		return true;
	}

	protected final boolean isSelectable()
	{
		return false;
	}
}
