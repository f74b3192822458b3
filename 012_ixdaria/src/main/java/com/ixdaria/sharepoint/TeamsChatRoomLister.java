/*
 * Fills a cache table with one directory row per Teams chat room, using the chat ID as both ID and
 * path. Only chats whose tenant ID equals the account's login user are kept, and a null collection
 * adds nothing. listNodes returns a copy sharing the table and chats under a new cursor.
 */
package com.ixdaria.sharepoint;

import java.util.Collection;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class TeamsChatRoomLister extends ExchangeAttributeFactory
{
	private final boolean verbose;
	private final Collection chats;

	public TeamsChatRoomLister( ExchangeOnlineManager cloudManager, Collection chats, boolean verbose )
	{
		super( "", cloudManager, false, false, ExchangeAttribute.class );
		this.chats = chats;
		this.verbose = verbose;
	}

	private TeamsChatRoomLister( ExchangeOnlineManager cloudManager, String sPath, String sRootPath, String sAttributes, Class rowClass, boolean includeDirectories, boolean includeFiles, TemporaryTable table, RowCursor cacheState, boolean isRecursive, Collection chats, boolean verbose )
	{
		super( sPath, sRootPath, sAttributes, cloudManager, rowClass, includeDirectories, includeFiles, table, cacheState, isRecursive );
		this.chats = chats;
		this.verbose = verbose;
	}

	protected TeamsChatRoomLister copyWith( RowCursor cacheState )
	{
		return new TeamsChatRoomLister( getManager(), this.rootId, this.rootPath, this.rootLabel, this.rowClass, this.keepEmpty, this.readOnly, this.table, cacheState, this.sorted, this.chats, this.verbose );
	}

	public ExchangeOnlineManager getManager()
	{
		return (ExchangeOnlineManager) this.manager;
	}

	/**
	 * Add the chat rooms of the login user's tenant to {@link #table}
	 */
	protected void fillCache()
	{
		if( this.chats == null )
		{
			return;
		}

		// The login user is the value matched against each chat's tenant ID; equals is called on
		// it, so it must not be null when chats are present.
		String tenantId = ((ExchangeOnlineManager) this.manager).getAccountInfo().getLoginUser();
		for( Object chat1 : chats )
		{
			// Every element must be a Chat, or the cast throws ClassCastException.
			Chat chat = (Chat) chat1;
			String id = chat.getId();
			// In verbose mode each chat ID is printed before the tenant check, including chats
			// that are then skipped.
			if( verbose )
			{
				System.out.println( "ID: " + id );
			}

			if( !tenantId.equals( chat.getTenantId() ) )
			{
				continue;
			}

			table.insert( new ExchangeAttribute( id, id, Office365FolderType.TEAMS_CHAT_ROOM, FileType2.DIRECTORY ) );
		}
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getManager();
	}

	@Override
	protected FileAttributeIterator listNodes( RowCursor cacheState )
	{
		return copyWith( cacheState );
	}
}
