/*
 * Fills an icon list with recommended backup source entries, each pairing a label looked up in
 * ObxResources with an icon that is loaded once for the class. Each add method takes the same
 * three steps: it appends a ListItem3, sets the grid to five columns and enables the panel. A
 * caller therefore only needs to call the add methods for the sources it wants, and no separate
 * setup call is needed first.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.obx.core.ObxResources;

import javax.swing.ImageIcon;

/**
 * This component is used to put recommended source items.
 */
public class RecommendedSourcePanel extends IconListPanel
{
	/**
	 * These icons are static, so they are read from the classpath once when the class loads and
	 * are shared by every instance of the panel.
	 */
	protected static final ImageIcon outlookIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_Outlook_24.png" ) );

	protected static final ImageIcon outlookArchiveIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_Outlook_Archive_24.png" ) );

	protected static final ImageIcon oneDriveIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_OneDrive_24.png" ) );

	protected static final ImageIcon personalSiteIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_PersonalSite_24.png" ) );

	protected static final ImageIcon groupMailIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_GroupMail_24.png" ) );

	protected static final ImageIcon groupSiteIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_GroupSite_24.png" ) );

	protected static final ImageIcon teamsChannelIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_TeamsChannel_24.png" ) );

	protected static final ImageIcon teamsChatIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_TeamsChat_24.png" ) );

	protected static final ImageIcon publicFoldersIcon = new ImageIcon( RecommendedSourcePanel.class.getResource( "/images/rcmdsrc_PublicFolders_24.png" ) );

	/**
	 * This is declared final so subclasses cannot change how enabling works, because each add
	 * method relies on this call to make the panel usable after adding an item.
	 */
	@Override
	public final void setEnabled( boolean b )
	{
		super.setEnabled( b );
	}

	/**
	 * Each add method calls setColumnCount(5) again no matter how many items already exist, so the
	 * column count stays five whichever add method runs last.
	 */
	public void addOutlook()
	{
		String item = ObxResources.resources.getMessage( "OUTLOOK" );

		addItem( new ListItem3( item, outlookIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addOutlookArchive()
	{
		String item = ObxResources.resources.getMessage( "OUTLOOK_ARCHIVE" );

		addItem( new ListItem3( item, outlookArchiveIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addOneDrive()
	{
		String item = ObxResources.resources.getMessage( "ONEDRIVE" );

		addItem( new ListItem3( item, oneDriveIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addPersonalSite()
	{
		String item = ObxResources.resources.getMessage( "PERSONAL_SITE" );

		addItem( new ListItem3( item, personalSiteIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addTeamsChat()
	{
		String item = ObxResources.resources.getMessage( "MS365_TEAMS_CHAT" );

		addItem( new ListItem3( item, teamsChatIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addGroupMail()
	{
		String item = ObxResources.resources.getMessage( "MS365_GROUP_MAIL" );

		addItem( new ListItem3( item, groupMailIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addGroupSite()
	{
		String item = ObxResources.resources.getMessage( "MS365_GROUP_SITE" );

		addItem( new ListItem3( item, groupSiteIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addTeamsChannel()
	{
		String item = ObxResources.resources.getMessage( "MS365_TEAMS_CHANNEL" );

		addItem( new ListItem3( item, teamsChannelIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}

	public void addPublicFolders()
	{
		String item = ObxResources.resources.getMessage( "PUBLIC_FOLDERS" );

		addItem( new ListItem3( item, publicFoldersIcon ) );
		setColumnCount( 5 );
		setEnabled( true );
	}
}
