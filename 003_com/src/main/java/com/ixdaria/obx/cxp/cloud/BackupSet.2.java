package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.TypedPath;
import com.ixdaria.sharepoint.AuthSettings;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.sharepoint.CloudFileEntry;
import com.ixdaria.sharepoint.DropboxBusinessManager;
import com.ixdaria.sharepoint.ExchangeUserFilter;
import com.ixdaria.sharepoint.Office365BackupMgr;
import com.ixdaria.sharepoint.SourceMigrator;
import com.ixdaria.obx.cxp.IConstant;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cloud backup set that keeps deselected sources, pre and post commands and settings as sub-keys,
 * and migrates source paths to newer layouts.
 */
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	// Lock object to protect thread safe operations
	private final Object firstLock = new Object();
	private List cachedFilterSettings = null;
	private final BackupSetState includeShortcuts = new BackupSetState();

	/**
	 * Replaces all deselected sources with the given paths as they are, without migratePath. A
	 * null list leaves them unchanged, and every element must be a String.
	 */
	public void setDeselectedSourceList(final List newSelectedSourceList)
	{
		if ( newSelectedSourceList == null )
		{
			return;
		}
		List sels = new ArrayList( newSelectedSourceList.size() );
		for ( Iterator iter = newSelectedSourceList.iterator(); iter.hasNext(); )
		{
			String path = ( String ) iter.next();
			DeselectedSource ds = new DeselectedSource( path );
			sels.add( ds );
		}
		setDeselectedSourceKeyList( sels );
	}

	public List getDeselectedSourceKeyList()
	{
		return getSubKeys( DeselectedSource.class );
	}

	public void setDeselectedSourceKeyList( List newSelectedSourceList )
	{
		setSubKeys( newSelectedSourceList, "com.ixdaria.obx.cxp.cloud.DeselectedSource" );
	}

	/**
	 * Returns the first entry with an equal path, or null.
	 */
	public DeselectedSource getDeselectedSource( String path )
	{
		if ( path == null )
		{
			return null;
		}
		List sels = getDeselectedSourceKeyList();
		DeselectedSource s = null;
		for ( Iterator iter = sels.iterator(); iter.hasNext(); )
		{
			s = ( DeselectedSource ) iter.next();
			if ( StringUtil.isEqual( path, s.getPath() ) )
			{
				return s;
			}
		}
		return null;
	}

	public void migrateDropboxBusinessSource( DropboxBusinessManager oauth20Mgr )
	{
		if ( oauth20Mgr == null )
		{
			throw new IllegalArgumentException( "DropboxBusinessManager cannot be null" );
		}
		// Both new lists are built before either is stored, so if a conversion throws, neither
		// list is changed. Each path goes through the migrator first and then
		// migrateCloudFileSourcePath.
		SourceMigrator migrator = new SourceMigrator( oauth20Mgr );

		List ls = getSelectedSourceKeyList();
		String path;
		List sss = new ArrayList( ls.size() );
		for ( Iterator iter = ls.iterator(); iter.hasNext(); )
		{
			SelectedSource ss = ( SelectedSource ) iter.next();
			path = ss.getPath();
			sss.add( new SelectedSource( migrateCloudFileSourcePath(migrator.convert( ss.getPath() ))  ) );
		}

		ls = getDeselectedSourceKeyList();
		List ds = new ArrayList( ls.size() );
		for ( Iterator iter = ls.iterator(); iter.hasNext(); )
		{
			DeselectedSource s = ( DeselectedSource ) iter.next();
			ds.add( new DeselectedSource( migrateCloudFileSourcePath(migrator.convert( s.getPath() ))) );
		}

		setSelectedSourceKeyList( sss );
		setDeselectedSourceKeyList( ds );
	}

	/**
	 * Maps the path of each site collection to its group id.
	 * 
	 * @param oauth20Mgr the manager to list the site collections with; a new one is created if null
	 * @return map of site collection path to group id
	 * @throws CloudException 
	 * @throws IOException 
	 */
	private HashMap initTeamSitePathToGroupIdMap(Office365BackupMgr oauth20Mgr) throws CloudException, IOException 
	{
			HashMap map = new HashMap();
			if (oauth20Mgr == null) 
			{
				oauth20Mgr = new Office365BackupMgr(this, "");
			}
			Map sitemap = oauth20Mgr.getSiteCollectionMap();
			for (Iterator it = sitemap.entrySet().iterator(); it.hasNext(); ) 
			{
				Map.Entry entry = (Map.Entry) it.next();
				String groupId = (String) entry.getKey();
				CloudFileEntry con = (CloudFileEntry) entry.getValue();
				// If two groups share a path, the later one in map iteration order wins.
				map.put(con.getPath(), groupId);
			}
			return map;
	}

	/**
	 * Passes no manager, so one is created only if a site collection path needs mapping.
	 */
	public boolean migrateMS365V92Source(boolean isPublicGroup) throws  CloudException, IOException
	{
		return migrateMS365V92Source(null, isPublicGroup);
	}

	/**
	 * Rewrites the selected and deselected source paths under "Office 365" into the newer layout
	 * and rebuilds the include-shortcut flags from them. It returns false and changes nothing
	 * unless the application settings are Office365ExchangeOnlineSettings.
	 */
	public boolean migrateMS365V92Source(Office365BackupMgr oauth20Mgr, boolean isPublicGroup) throws  CloudException, IOException
	{

		if ( !( this.getApplicationSettings() instanceof Office365ExchangeOnlineSettings ) )
		{
			return false;
		}

		Office365ExchangeOnlineSettings appSettings = ( Office365ExchangeOnlineSettings ) this.getApplicationSettings();
		AuthSettings aci = ( AuthSettings ) this.getAccessInfo( appSettings.getDestination() );
		boolean isLegacy = ExchangeUserFilter.isLegacyUser( aci.getTenantId(), aci.getAppId(), aci.getAppKey() );

		String mspath;
		String publicGroup;
		String teamSite;
		String sitespath;

		mspath = "Office 365/Users";
		publicGroup = "Office 365/Groups";
		teamSite = "Office 365/Site Collections";
		sitespath = "Office 365/Public Folders";
		boolean userSelected = false;
		boolean userPartial = false;

		// Starts with no category set; each flag is set only by the steps below.
		BackupSetState newIncludeShortcuts = new BackupSetState( 0 );
		Set selmap = new HashSet();
		Set desemap = new HashSet();

		HashMap teamSitePathToGroupIdMap = null;

		if (!isLegacy && !isPublicGroup && isSelected( new TypedPath( "Office 365", AttributeType.OFFICE365.name() ) ) )
		{
			// A selected "Office 365" root is migrated to "Office 365/Groups"
			selmap.add( "Office 365/Groups");
			newIncludeShortcuts.set( Office365Category.GROUP_MAIL, true );
		}

		// Partial selection is checked only when the users folder is not fully selected. It stops
		// the public-folder and site-collection branches from adding the whole users folder.
		userSelected = isSelected( new TypedPath( mspath, AttributeType.USERS.name() ) );
		if ( !userSelected )
		{
			userPartial = isPartial( mspath );
		}

		if ( appSettings.isOutlook() || userSelected )
		{
			selmap.add( mspath );
			newIncludeShortcuts.set( Office365Category.OUTLOOK, true );
		}

		if ( appSettings.isOneDrive() || userSelected )
		{
			selmap.add( mspath );
			newIncludeShortcuts.set( Office365Category.ONEDRIVE, true );
		}

		if ( appSettings.isPersonalSite() || userSelected )
		{
			selmap.add( mspath );
			newIncludeShortcuts.set( Office365Category.PERSONAL_SITE, true );
		}

		if ( appSettings.isPublicFolders() || isSelected( new TypedPath( sitespath, AttributeType.PUBLIC_FOLDER_STORE.name() ) ) )
		{
			// userSelected is set even when the users folder is not added, so the fallback after
			// the loop cannot select the whole users folder over a partial selection.
			if ( !userPartial )
			{
				selmap.add( mspath );
			}
			userSelected = true;
			selmap.add( sitespath );
		}

		// Site collections are not migrated in public-group mode.
		if ( !isPublicGroup &&(appSettings.isSiteCollections() ||isSelected( new TypedPath( teamSite, AttributeType.SITE_COLLECTIONS.name() ) )) )
		{
			selmap.add( teamSite );
			if ( !userPartial )
			{
				selmap.add( mspath );
			}
			userSelected = true;
			selmap.add( publicGroup );
			newIncludeShortcuts.set( Office365Category.GROUP_SITE, true );
		}

		String ms365path;
		String[] ps;
		String usersPath;
		String p;

		// Deselected entries are added before selected ones so that a selected entry processed
		// later can cancel a deselection of the same mapped path through desemap.remove.
		List ls = new ArrayList();
		ls.addAll(this.getDeselectedSourceKeyList());
		ls.addAll(this.getSelectedSourceKeyList());
		for ( Iterator iter = ls.iterator(); iter.hasNext(); )
		{
			AbstractSource s = ( AbstractSource ) iter.next();
			boolean isDeself = s instanceof DeselectedSource;
			ms365path = s.getPath();

			ps = StringUtil.split( ms365path, "/" );

			if ( isDeself && ps.length < 3 )
			{
				// A deselected top-level folder cancels its selection
				if ( selmap.contains( ms365path ) )
				{
					selmap.remove( ms365path );
				}
				continue;
			}

			// Skips paths with fewer than three segments, such as "Office 365/Users". In
			// non-legacy, non-public-group mode it also skips deselected paths deeper than three
			// segments.
			if ( ps.length < 3 || ( ps.length > 3 && isDeself && !isPublicGroup && !isLegacy ) )
			{
				continue;
			}

			// Reduce the path to its first three segments
			p = ( ps.length == 3 ? ms365path : StringUtil.join( ps, "/", 3 ) );

			String mapped = p;
			// A site collection that belongs to a group is moved under Groups, for example "Office
			// 365/Site Collections/X" becomes "Office 365/Groups/<groupId>". The map is built on
			// first use, so the site collection list is fetched only when such a path occurs.
			if ( "Site Collections".equals( ps[1] ) )
			{
				if ( teamSitePathToGroupIdMap == null )
				{
					teamSitePathToGroupIdMap = initTeamSitePathToGroupIdMap(oauth20Mgr);
				}
				String groupId = (String) teamSitePathToGroupIdMap.get( mapped );
				if ( groupId != null )
				{
					mapped = "Office 365/Groups/" + groupId;
				}
			}

			// In non-legacy, non-public-group mode a deselection is only recorded and sets no
			// flags. In the other modes it falls through to the flag logic below with a value of
			// false.
			if ( isDeself )
			{
				if ( !isPublicGroup && !isLegacy )
				{
					desemap.add( mapped );
					continue;
				}
			}
			else if ( "Users".equals( ps[1] ) )
			{
				if ( !selmap.contains( mapped ) )
				{
					selmap.add( mapped );
				}
				desemap.remove( mapped );
			}
			else
			{
				// Keeps the first two segments, so "Office 365/Public Folders/A/B" gives "Office
				// 365/Public Folders". Legacy and public-group modes select that whole folder
				// instead of the item.
				usersPath = StringUtil.join( ps, "/", 2 );
				if ( isPublicGroup  || isLegacy )
				{
					if ( !selmap.contains( usersPath ) )
					{
						selmap.add( usersPath );
					}
					desemap.remove( usersPath );
				}
				else
				{
					if ( !selmap.contains( usersPath ) )
					{
						selmap.add( mapped );
					}
					desemap.remove( mapped );
				}
			}

			// mapped always has at least three segments here, so index 1 exists.
			String[] mappedParts = StringUtil.split( mapped, "/" );

			if ( "Groups".equals( mappedParts[1] ) )
			{
				newIncludeShortcuts.set( Office365Category.GROUP_SITE, true );
			}
			else if ( "Users".equals( mappedParts[1] ) )
			{
				userSelected = true;
				boolean isUserRoot = mappedParts.length == 3;

				// A category flag is taken from the first path that concerns it. Once set, only a
				// four-segment deselection of that exact folder clears it, for example "Office
				// 365/Users/<user>/Outlook". Because && binds tighter than ||, either a related
				// user root or a fourth segment naming the category is enough.
				if ( !newIncludeShortcuts.isSet( Office365Category.OUTLOOK ) )
				{
					if ( isUserRoot && this.isRelated( new TypedPath( p + "/Outlook", AttributeType.OUTLOOK.name() ) )
							|| ps.length > 3 && "Outlook".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.OUTLOOK, !isDeself );
					}
				}
				else
				{
					if ( isDeself && ps.length == 4 && "Outlook".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.OUTLOOK, false );
					}
				}

				if ( !newIncludeShortcuts.isSet( Office365Category.ONEDRIVE ) )
				{
					if ( isUserRoot && this.isRelated( new TypedPath( p + "/OneDrive", AttributeType.ONEDRIVE.name() ) )
							|| ps.length > 3 && "OneDrive".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.ONEDRIVE, !isDeself );
					}
				}
				else
				{
					if ( isDeself && ps.length == 4 && "OneDrive".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.ONEDRIVE, false );
					}
				}

				if ( !newIncludeShortcuts.isSet( Office365Category.PERSONAL_SITE ) )
				{
					if ( isUserRoot && this.isRelated( new TypedPath( p + "/Personal Site", AttributeType.PERSONAL_SITE.name() ) )
							|| ps.length > 3 && "Personal Site".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.PERSONAL_SITE, !isDeself );
					}
				}
				else
				{
					if ( isDeself && ps.length == 4 && "Personal Site".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.PERSONAL_SITE, false );
					}
				}
			}
		}

		if ( !userSelected )
		{
			// Keep the users folder selected even if no user is selected
			selmap.add( mspath );
		}
		this.setSelectedSourceList( new ArrayList( selmap ) );
		this.setDeselectedSourceList( new ArrayList( desemap ) );

		// The same flags go both to the stored setting and to the includeShortcuts field.
		long ss = newIncludeShortcuts.toFlags();
		this.updateIncludeShortcuts( ss );
		this.includeShortcuts.apply( ss );

		return true;
	}

	public void addDeselectedSource( String sel )
	{
		if ( sel == null )
		{
			return;
		}
		addDeselectedSource( -1, sel );
	}

	public void addDeselectedSource( int index, String sel )
	{
		if ( sel == null )
		{
			return;
		}
		// The path goes through migratePath, and removeDeselectedSource builds its key the same
		// way, so the two match.
		IKey s = new DeselectedSource( migratePath( sel ) );
		addSubKey( index, s );
	}

	public DeselectedSource removeDeselectedSource( String delSel )
	{
		if ( delSel == null )
		{// no sel -- return null
			return null;
		}
		IKey k = removeSubKeys( new DeselectedSource( migratePath( delSel ) ) );
		if ( k instanceof DeselectedSource )
		{
			return ( DeselectedSource ) k;
		}
		else
		{ // not the right subkey -- return null
			return null;
		}
	}

	public List removeChildDeselectedSource( String parentPath, boolean isLegacy )
	{
		// Exchange Online sets always use the non-legacy child-path rule.
		if ( "Office 365 Exchange Online".equals( this.getType() ) )
		{
			isLegacy = false;
		}
		List selectedSourceList = getDeselectedSourceList();
		List removedList = new ArrayList();
		List allChild = new ArrayList();

		for ( Iterator iter = selectedSourceList.iterator(); iter.hasNext(); )
		{
			String path = ( String ) iter.next();
			if ( isChildPath( parentPath, path, isLegacy ) )
			{
				allChild.add( path );
			}
		}
		// Children are collected first and removed in a second loop, so no removal runs while the
		// source list is being iterated. An entry is null when no DeselectedSource was removed for
		// that path.
		for ( Iterator iter = allChild.iterator(); iter.hasNext(); )
		{
			String delSelectedSource = ( String ) iter.next();
			removedList.add( removeDeselectedSource( delSelectedSource ) );
		}
		return removedList;

	}

	public void addDeselectedSources( List newDeselectedSources )
	{
		if ( newDeselectedSources == null || newDeselectedSources.isEmpty() )
		{
			return;
		}
		for ( Iterator iter = newDeselectedSources.iterator(); iter.hasNext(); )
		{
			String newDeselectedSource = ( String ) iter.next();
			addDeselectedSource( newDeselectedSource );
		}
	}

	public void removeAllDeselectedSources()
	{
		removeSubKeys( DeselectedSource.class );
	}

	public InFileDeltaSettings getInFileDeltaSettings()
	{
		List subKeyList = getSubKeys( InFileDeltaSettings.class );
		if ( ! subKeyList.isEmpty() )
		{
			return ( InFileDeltaSettings ) subKeyList.get( 0 );
		}
		else
		{
			// The default is not stored; changes to it are lost unless passed to
			// setInFileDeltaSettings.
			return new InFileDeltaSettings();
		}
	}

	public void setInFileDeltaSettings( InFileDeltaSettings inFileDeltaSettings )
	{
		if ( inFileDeltaSettings == null )
		{ // this will remove inFileDeltaSettings
			removeSubKeys( InFileDeltaSettings.class );
		}
		else
		{
			setSubKey( inFileDeltaSettings );
		}
	}

	public FilterSettings getFilterSettings()
	{
		List subKeyList = getSubKeys( FilterSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( FilterSettings ) subKeyList.get( 0 );
		}
		else
		{
			// The default is not stored; changes to it are lost unless passed to
			// setFilterSettings.
			return new FilterSettings();
		}
	}

	public void setFilterSettings( FilterSettings filterSettings )
	{
		if ( filterSettings == null )
		{ // this will remove filterSettings
			removeSubKeys( FilterSettings.class );
		}
		else
		{
			setSubKey( filterSettings );
		}
		
		// Any cached list taken from the old filter settings is dropped here.
		cachedFilterSettings = null;
	}

	public RetentionPolicySettings getRetentionPolicySettings()
	{
		List subKeyList = getSubKeys( RetentionPolicySettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( RetentionPolicySettings ) subKeyList.get( 0 );
		}
		else
		{
			return new RetentionPolicySettings();
		}
	}

	public void setRetentionPolicySettings( RetentionPolicySettings retentionPolicySettings )
	{
		if ( retentionPolicySettings == null )
		{ // this will remove retentionPolicySettings
			removeSubKeys( RetentionPolicySettings.class );
		}
		else
		{
			setSubKey( retentionPolicySettings );
		}
	}

	public boolean isRetentionPolicyEnabled()
	{
		return getRetentionPolicySettings().isEnabled();
	}

	private List getCommandList()
	{
		return getSubKeys( Command.class );
	}

	public List getPreCommandList()
	{
		List cmds = getCommandList();
		List preCmds = new LinkedList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"pre".equals( cmd.getType() ) )
			{
				continue;
			}
			preCmds.add( cmd );
		}
		return preCmds;
	}

	/**
	 * Every entry is validated before anything is removed, so a non-pre command throws with the
	 * list unchanged. Post commands are kept, and the new pre commands go after them. A null list
	 * removes all pre commands.
	 */
	public void setPreCommandList( List preCmds )
	{
		if ( preCmds != null )
		{
			for ( Iterator iter = preCmds.iterator(); iter.hasNext(); )
			{
				Command pre = ( Command ) iter.next();
				if ( !"pre".equals( pre.getType() ) )
				{
					throw new RuntimeException(
							"The input parameter must be pre-command only for method setPreCommandList" );
				}
			}
		}

		List cmds = getCommandList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"pre".equals( cmd.getType() ) )
			{
				continue;
			}
			iter.remove();
		}

		if ( preCmds != null )
		{
			cmds.addAll( preCmds );
		}

		setSubKeys( cmds, "com.ixdaria.obx.cxp.cloud.Command" );
	}

	public Command getPreCommand( String cmdID )
	{
		// An ID that belongs to a post command gives null.
		Command c = ( Command ) getSubKeyByID( cmdID, Command.class );
		if ( c == null )
		{
			return null;
		}
		else
		{
			return "pre".equals( c.getType() ) ? c : null;
		}
	}

	public void addPreCommand( Command preCmd )
	{
		if ( preCmd == null || !"pre".equals( preCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be pre-command only for method addPreCommand" );
		}
		addPreCommand( -1, preCmd );
	}

	public void addPreCommand( int index, Command preCmd )
	{
		if ( preCmd == null || !"pre".equals( preCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be pre-command only for method addPreCommand" );
		}
		addSubKey( index, preCmd );
	}

	public void removePreCommand( Command preCmd )
	{
		if ( preCmd == null || !"pre".equals( preCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be pre-command only for method removePreCommand" );
		}
		removeSubKeys( preCmd );
	}

	/**
	 * Removes every Command whose type equals the given one, or all commands when type is null.
	 * The i-- makes the element that shifts into slot i get checked too.
	 */
	private synchronized void removeAllCommands( String type )
	{
		for ( int i = 0; i < subKeys.size(); i++ )
		{
			IKey subkey = ( IKey ) subKeys.get( i );
			if ( subkey instanceof Command )
			{
				String cmdType = ( ( Command ) subkey ).getType();
				if ( type == null || type.equals( cmdType ) )
				{
					subKeys.remove( i-- );
				}
			}
		}
	}

	public void removeAllPreCommands()
	{
		removeAllCommands( "pre" );
	}

	public List getPostCommandList()
	{
		List cmds = getCommandList();
		List postCmds = new LinkedList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"post".equals( cmd.getType() ) )
			{
				continue;
			}
			postCmds.add( cmd );
		}
		return postCmds;
	}

	/**
	 * Every entry is validated before anything is removed, so a non-post command throws with the
	 * list unchanged. Pre commands are kept, and the new post commands go after them. A null list
	 * removes all post commands.
	 */
	public void setPostCommandList( List postCmds )
	{
		if ( postCmds != null )
		{
			for ( Iterator iter = postCmds.iterator(); iter.hasNext(); )
			{
				Command post = ( Command ) iter.next();
				if ( !"post".equals( post.getType() ) )
				{
					throw new RuntimeException(
							"The input parameter must be post-command only for method setPostCommandList" );
				}
			}
		}

		List cmds = getCommandList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"post".equals( cmd.getType() ) )
			{
				continue;
			}
			iter.remove();
		}

		if ( postCmds != null )
		{
			cmds.addAll( postCmds );
		}

		setSubKeys( cmds, "com.ixdaria.obx.cxp.cloud.Command" );
	}

	public Command getPostCommand( String cmdID )
	{
		// An ID that belongs to a pre command gives null.
		Command c = ( Command ) getSubKeyByID( cmdID, Command.class );
		if ( c == null )
		{
			return null;
		}
		else
		{
			return "post".equals( c.getType() ) ? c : null;
		}
	}

	public void addPostCommand( Command postCmd )
	{
		if ( postCmd == null || !"post".equals( postCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be post-command only for method addPostCommand" );
		}
		addPostCommand( -1, postCmd );
	}

	public void addPostCommand( int index, Command postCmd )
	{
		if ( postCmd == null || !"post".equals( postCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be post-command only for method addPostCommand" );
		}
		addSubKey( index, postCmd );
	}

	public void removePostCommand( Command postCmd )
	{
		if ( postCmd == null || !"post".equals( postCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be post-command only for method removePostCommand" );
		}
		removeSubKeys( postCmd );
	}

	public void removeAllPostCommands()
	{
		removeAllCommands( "post" );
	}

	public Command removeCommand( String cmdId, String cmdType )
	{
		if ( cmdId == null || "".equals( cmdId ) || cmdType == null || "".equals( cmdType ) )
		{
			return null;
		}

		IKey k = removeSubKeyByID( cmdId, Command.class );
		if ( k instanceof Command && StringUtil.isEqual( cmdType, ( ( Command ) k ).getType() ) )
		{
			return ( Command ) k;
		}
		else
		{
			return null;
		}
	}
	
	public ReminderSettings getReminderSettings()
	{
		List subKeyList = getSubKeys( ReminderSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( ReminderSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new ReminderSettings();
		}
	}

	public void setReminderSettings( ReminderSettings reminderSettings )
	{
		if ( reminderSettings == null )
		{ // this will remove reminderSettings
			removeSubKeys( ReminderSettings.class );
		}
		else
		{
			setSubKey( reminderSettings );
		}
	}

	public RunBackupSettings getRunBackupSettings()
	{
		List subKeyList = getSubKeys( RunBackupSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( RunBackupSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new RunBackupSettings();
		}
	}

	public void setRunBackupSettings( RunBackupSettings runBackupSettings )
	{
		if ( runBackupSettings == null )
		{ // this will remove runBackupSettings
			removeSubKeys( RunBackupSettings.class );
		}
		else
		{
			setSubKey( runBackupSettings );
		}
	}
	
	public AbstractCDPSettings getCdpSettings()
	{
		// FILE sets keep FileCDPSettings, and every other type keeps DatabaseCDPSettings. A
		// default is returned without being stored.
		if ("FILE".equals( this.getType() ) )
		{
			List subKeyList = getSubKeys( FileCDPSettings.class );
			if ( !subKeyList.isEmpty() )
			{
				return ( AbstractCDPSettings ) subKeyList.get( 0 );
			}
			else
			{
				return new FileCDPSettings();
			}
		}
		
		List subKeyList = getSubKeys( DatabaseCDPSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( AbstractCDPSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new DatabaseCDPSettings();
		}
	}
	
	public void setCdpSettings( AbstractCDPSettings cdpSettings )
	{
		// A null value leaves the stored settings in place rather than removing them.
		if ( cdpSettings == null )
		{
			return;
		}
		String type = this.getType();
		// FILE sets accept only FileCDPSettings, and all other types accept only
		// DatabaseCDPSettings.
		if ("FILE".equals( type ) && (cdpSettings instanceof DatabaseCDPSettings) 
				|| (!"FILE".equals( type ) && (cdpSettings instanceof FileCDPSettings)))
		{
			throw new RuntimeException("Wrong type of CDP settings for " + type + " type backup set.");
		}
		if ("FILE".equals( type ) )
		{ 
			setSubKey( cdpSettings, "com.ixdaria.obx.cxp.cloud.FileCDPSettings");
		}
		else
		{
			setSubKey( cdpSettings, "com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings");
		}
	}
	
	public DeduplicationSettings migrateInFileDeltaSettings( InFileDeltaSettings ifdSettings, DeduplicationSettings dSettings )
	{
		if ( dSettings == null )
		{
			dSettings = new DeduplicationSettings();
		}
		// Always marked migrated. The enabled flag is copied only for sets that already have a
		// client version.
		dSettings.setSettingsMigrated( true );
		
		//No dedup migration is needed for new obm release installation
		if ( ifdSettings != null && !isNewBset() )
		{
			dSettings.setEnabled( ifdSettings.isEnabled() );
		}

		return dSettings;
	}

	/**
	 * It is a new bset only if the clientVersion is empty
	 * 
	 * @return true if new bset, otherwise return false
	 */
	private boolean isNewBset()
	{
		String clientVersion = this.getClientVersion();
		return clientVersion == null || "".equals( clientVersion );
	}
	
	public BandwidthControlSettings getBandwidthControlSettings()
	{
		List subKeyList = getSubKeys( BandwidthControlSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( BandwidthControlSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new BandwidthControlSettings();
		}
	}

	public void setBandwidthControlSettings( BandwidthControlSettings bandwidthControlSettings )
	{
		if ( bandwidthControlSettings == null )
		{ // this will remove bandwidthControlSettings
			removeSubKeys( BandwidthControlSettings.class );
		}
		else
		{
			setSubKey( bandwidthControlSettings );
		}
	}

	public NetworkSourceSettings getNetworkSourceSettings()
	{
		List subKeyList = getSubKeys( NetworkSourceSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( NetworkSourceSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new NetworkSourceSettings();
		}
	}

	public void setNetworkSourceSettings( NetworkSourceSettings networkSourceSettings )
	{
		if ( networkSourceSettings == null )
		{ // this will remove networkSourceSettings
			removeSubKeys( NetworkSourceSettings.class );
		}
		else
		{
			setSubKey( networkSourceSettings );
		}
	}
	
	public DeduplicationSettings getDeduplicationSettings()
	{
		List subKeyList = getSubKeys( DeduplicationSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( DeduplicationSettings ) subKeyList.get( 0 );
		}
		else
		{
			// Unlike most getters here, the default is stored before it is returned.
			// Virtualization set types get the virtualization block size.
			DeduplicationSettings deduplicationSettings = new DeduplicationSettings();
			String backupSetType = this.getType();
			deduplicationSettings.setBlockSize( ( "VMware Virtualization".equals( backupSetType ) || "Microsoft Windows Virtualization".equals( backupSetType ) ) ? DeduplicationSettings.VIRTUALIZATION_BLOCK_SIZE : DeduplicationSettings.DEFAULT_BLOCK_SIZE );
			this.setDeduplicationSettings( deduplicationSettings );
			return deduplicationSettings;
		}
	}

	public void setDeduplicationSettings( DeduplicationSettings deduplicationSettings )
	{
		if ( deduplicationSettings == null )
		{ // this will remove deduplicationSettings
			removeSubKeys( DeduplicationSettings.class );
		}
		else
		{
			setSubKey( deduplicationSettings );
		}
	}

	public RecycleBinSettings getRecycleBinSettings()
	{
		// Check and create run under one lock, so concurrent callers get the same stored instance.
		// Calling setRecycleBinSettings inside it is fine because Java monitors are reentrant.
		synchronized ( firstLock )
		{
			List subkeys = this.getSubKeys( RecycleBinSettings.class );
			if ( !subkeys.isEmpty() )
			{
				return ( RecycleBinSettings ) subkeys.get( 0 );
			}
			else
			{
				RecycleBinSettings recyclebinSettings = new RecycleBinSettings();
				this.setRecycleBinSettings( recyclebinSettings );
				return ( recyclebinSettings );
			}
		}
	}

	public void setRecycleBinSettings( RecycleBinSettings recyclebinSettings )
	{
		synchronized ( firstLock )
		{
			if ( recyclebinSettings == null )
			{ // this will remove recyclebinSettings
				removeSubKeys( RecycleBinSettings.class );
			}
			else
			{
				setSubKey( recyclebinSettings );
			}
		}
	}

}
