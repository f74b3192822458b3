/*
 * A store node that builds the fixed top of the Google Workspace folder tree from its path. The
 * empty path yields one workspace folder, and the workspace root yields Users, Shared Drives and
 * Chats. The users path yields one folder per directory user, and a single user's path yields one
 * folder per entry of USER_TYPE_BY_LABEL. Each child is registered with the store and then offered
 * to its filter, and any other path fails.
 */
package com.ixdaria.gsuite;

import com.google.api.services.directory.model.User;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import com.ixdaria.afc.cloud.FileAttribute;

public class GwsRootNode extends BaseStore implements BuildFlags, NodeTypes
{
	public GwsRootNode( String strPath, GwsManager manager )
	{
		super( strPath, manager, false, false, DriveFolder.class );
	}

	private GwsRootNode( GwsManager manager, String id, String storePath, String displayName, Class entryType, boolean okToSubstDeletes, boolean okToIncludePermissions, ItemFilter filter, FileIterator iterator, boolean okToPreBuild )
	{
		super( id, storePath, displayName, manager, entryType, okToSubstDeletes, okToIncludePermissions, filter, iterator, okToPreBuild );
	}
	
	/**
	 * Clones this node's settings with a different iterator; reached through copyWithIterator.
	 */
	protected GwsRootNode copyWith( FileIterator iterator )
	{
		return new GwsRootNode( getWorkspace(), name, path, label, entryType, okToSubstDeletes, okToIncludePermissions, filter, iterator, okToPreBuild );
	}
	
	public GwsManager getWorkspace()
	{
		return (GwsManager)manager;
	}
	
	@Override
	protected void initializeChildren()
	{
		try
		{
			if( path.isEmpty() )
			{
				addItem( new DriveFolder( "Google Workspace", "Google Workspace", "GWS" ) );
			}
			else if( PathUtil.isWorkspaceRoot( path ) )
			{
				addItem( new DriveFolder( "Users", "Users", "USERS" ) );
				addItem( new DriveFolder( "Shared Drives", "Shared Drives", "SHARED_DRIVES" ) );
				addItem( new DriveFolder( "Chats", "Chats", "CHAT_CHATS" ) );
			}
			else if( PathUtil.isUsers( path ) )
			{
				// Each folder is keyed by the user's id and titled with the user's display name.
				for( User user : (Collection<User>)getWorkspace().getAllUsers() )
					addItem( new DriveFolder( user.getId(), GwsManager.getUserDisplayName( user ), "USER" ) );
			}
			else if( PathUtil.isUser( path ) )
			{
				for( Map.Entry me : (Set<Map.Entry>)USER_TYPE_BY_LABEL.entrySet() )
				{
					// The map key serves as both id and title, and the value is the type string.
					String strTitle = (String)me.getKey();
					addItem( new DriveFolder( strTitle, strTitle, (String)me.getValue() ) );
				}
			}
			else
			{
				// Paths matched by none of the checks above are rejected.
				throw new AuthConfigException( "Invalid path: " + path );
			}
		}
		catch( Throwable t )
		{
			// Rethrows whatever was caught, checked exceptions included, unchanged and without
			// wrapping.
			throw sneakyThrow( t );
		}
	}

	private void addItem( DriveFolder item )
	{
		// Registration comes before filtering, so every child reaches register whatever the filter
		// does with it.
		register( item );
		
		filter.accept( item );
	}

	public DriveFolder copyFolder( DriveFolder item )
	{
		return item.copy4();
	}

	@Override
	public FileAttribute copyItem( FileAttribute item )
	{
		return copyFolder( (DriveFolder)item );
	}

	@Override
	public ContainerRef getContainerRef()
	{
		return getWorkspace();
	}

	@Override
	protected BaseStore copyWithIterator( FileIterator iterator )
	{
		return copyWith( iterator );
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T
	{
		throw (T)t;
	}
}
