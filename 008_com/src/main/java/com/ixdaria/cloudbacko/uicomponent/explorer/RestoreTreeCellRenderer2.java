/*
 * Renders explorer rows for mail items. configureTreeCell fills the shared checkbox or
 * placeholder, the icon and the name labels from one node and returns the renderer itself. The
 * getter overrides read sender, recipient, subject and dates from the node's user object through
 * GwsItemHelper. Dates are formatted with the application's primary and secondary date settings.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.backup.cmd.DisabledIcon;
import com.ixdaria.backup.cmd.GwsItemHelper;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class RestoreTreeCellRenderer2 extends NodeCellRenderer
{
	protected RestoreTreeCellRenderer2()
	{
	}

	protected NodeRenderer configureTreeCell( ExplorerItem node, Font defaultFont, boolean selected, String text )
	{
		// checkBox is replaced with placeholderLabel for non-checkable items

		if( defaultFont == null )
			defaultFont = BackupSetFactory.defaultFont;

		String tipText = getTooltip( node );
		// A null node gets the default icon, check state 0, and no checkbox.
		Icon icon = node == null ? defaultIcon : node.getIcon2();
		boolean disabled = isDisabledItem( node );
		boolean gray = isLocked( node );
		boolean checkable = node != null && node.isSelectable();
		int checkState = node == null ? 0 : node.getCheckState();

		// Exactly one of checkbox and placeholder is made visible on each call. This matters
		// because the same components are reused for every row.
		if( checkable )
		{
			// turn on checkBox; turn off placeholder
			placeholderLabel.setVisible( false );
			checkBox.setVisible( true );

			checkBox.setCheckState( checkState );
			// Locked items still show their check state but cannot be toggled.
			checkBox.setEnabled( !gray );
		}
		else
		{
			// turn off checkBox; turn on placeholder
			placeholderLabel.setVisible( true );
			checkBox.setVisible( false );
		}

		// set icon
		iconLabel.setIcon( icon );
		iconLabel.setEnabled( !disabled );
		// Sets a DisabledIcon only on systems that need one and only for disabled items.
		if( SystemInfo.needsDisabledIcon && disabled )
			iconLabel.setDisabledIcon( new DisabledIcon( icon ) );

		// set the node name

		nameLabel.setFont( defaultFont );
		nameLabel.setText( text );
		nameLabel.setToolTipText( tipText );
		nameLabel.setEnabled( !disabled );

		this.selected = selected;

		// Returns the shared renderer, so its state is only valid until the next row is
		// configured.
		return this;
	}

	protected JLabel configureLabel( ExplorerItem node, Font defaultFont, String tipText )
	{
		if( defaultFont == null )
			defaultFont = BackupSetFactory.defaultFont;
		detailLabel.setFont( defaultFont );
		detailLabel.setHorizontalAlignment( SwingConstants.LEFT );
		// The label shows the text as given, even when it is empty.
		detailLabel.setText( tipText );

		// convert text to tooltip
		if( "".equals( tipText ) )
			tipText = null;
		// An empty tip becomes null, so Swing shows no tooltip for that label.
		detailLabel.setToolTipText( tipText );

		return detailLabel;
	}

	protected String getFileName( ExplorerItem node )
	{
		return GwsItemHelper.getMailFrom( node.getUserObject() );
	}

	protected String getDisplayName( ExplorerItem node )
	{
		return GwsItemHelper.getMailTo( node.getUserObject() );
	}

	protected String getDetail( ExplorerItem node )
	{
		return GwsItemHelper.getMailSubject( node.getUserObject() );
	}

	protected String getType( ExplorerItem node )
	{
		return GwsItemHelper.getSenderName( node.getUserObject() );
	}

	protected String getLocalizedName( ExplorerItem node )
	{
		DateSettings ds1 = AppConfig.getPrimaryDateSettings();
		DateSettings ds2 = AppConfig.getSecondaryDateSettings();
		// Mixes settings: the primary format, plus the secondary format and secondary locale.
		return GwsItemHelper.formatMailDate( node.getUserObject(), ds1.getFormat(), ds2.getFormat(), ds2.getLocale() );
	}

	protected String getLocalizedDetail( ExplorerItem node )
	{
		DateSettings ds1 = AppConfig.getPrimaryDateSettings();
		DateSettings ds2 = AppConfig.getSecondaryDateSettings();
		return GwsItemHelper.formatMailDateSelected( node.getUserObject(), ds1.getFormat(), ds2.getFormat(), ds2.getLocale() );
	}

	protected String getPrimaryName( ExplorerItem node )
	{
		return formatName( node, AppConfig.getPrimaryDateSettings() );
	}

	protected String getSecondaryName( ExplorerItem node )
	{
		return formatName( node, AppConfig.getSecondaryDateSettings() );
	}

	/**
	 * Shared by getPrimaryName and getSecondaryName; only the DateSettings passed in differs.
	 */
	protected String formatName( ExplorerItem node, DateSettings ds )
	{
		return GwsItemHelper.formatSentDate( node.getUserObject(), ds.getFormat(), ds.getLocale() );
	}

	protected String getSecondaryDetail( ExplorerItem node )
	{
		return formatDetail( node, AppConfig.getSecondaryDateSettings() );
	}

	protected String formatDetail( ExplorerItem node, DateSettings ds )
	{
		// Uses the received date rather than the sent date that formatName uses.
		return GwsItemHelper.formatReceivedDate( node.getUserObject(), ds.getFormat(), ds.getLocale() );
	}

	@Override
	protected String getExtraText( ExplorerItem node )
	{
		String ret = "";
		// Nodes that are not RestoreFileNodes get "" as extra text.
		if( node instanceof RestoreFileNode )
		{
			ret = ( (RestoreFileNode) node ).getSecondaryText();
		}
		return ret;
	}

	@Override
	protected String getStatusText( ExplorerItem node )
	{
		return GwsItemHelper.getDisplayName4( node.getUserObject() );
	}
}
