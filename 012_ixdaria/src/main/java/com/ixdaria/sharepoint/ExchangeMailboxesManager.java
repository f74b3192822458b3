/*
 * Adapts the Exchange Online manager to a mailbox-store host that signs in with the user name and
 * password from its config. Mailbox and archive path checks delegate to the base class's user-path
 * helpers. listPath serves the two top levels itself: the root yields one server entry and the
 * user level iterates the primary mailbox manager's users. Deeper paths go to the base listing.
 * The token, entry-store and OAuth factory methods return null, and the config object answers both
 * account and host info.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.ArrayList;
import com.ixdaria.afc.cloud.IAccessInfo;

public class ExchangeMailboxesManager extends ExchangeOnlineManager
{
	public ExchangeMailboxesManager( ExchangeManagerConfig exchangeMgrConfig, File cacheFolder, com.ixdaria.afc.util.ConcurrencyManager concurrencyMgr, ProgressListener2 activityLogger, com.ixdaria.afc.io.ServerSideFilter exchangeServerSideFilter, boolean exchangeServerDebug )
	{
		// Credentials are read from the same config object that is passed on to the base
		// constructor.
		super( exchangeMgrConfig.getUserName(), exchangeMgrConfig.getPassword(), exchangeMgrConfig, cacheFolder, concurrencyMgr, activityLogger, exchangeServerSideFilter, exchangeServerDebug );
	}

	@Override
	protected void login()
	{
		this.connectToHost();
		// loginUser is set only after connectToHost returns, so a throw from connecting leaves it
		// unchanged.
		this.loginUser = exchangeConfig.getLoginName();
	}

	@Override
	public String getDomainName()
	{
		return "Microsoft Exchange";
	}

	@Override
	public String getUsersFolderName()
	{
		return "Mailboxes";
	}

	@Override
	public Office365FolderType getUsersType()
	{
		return Office365FolderType.MAILBOX_STORE;
	}

	@Override
	public ObsPath getMailboxPath( ObsPath relativePath, boolean fgAppendMailbox )
	{
		return getUserPath( relativePath, fgAppendMailbox );
	}

	@Override
	public boolean isArchiveOrOutlook( ObsPath exchangePath, boolean fgAllowWildcardName )
	{
		return isMailboxPath( exchangePath, fgAllowWildcardName );
	}

	@Override
	public boolean isMailboxOrArchivePath( ObsPath exchangePath, boolean fgAllowWildcardName )
	{
		return isUserPath( exchangePath, fgAllowWildcardName );
	}

	@Override
	protected ExchangeAttributeFactory listPath( ObsPath oPath, String sExcludeRegEx, boolean includeDirectories, boolean includeFiles, boolean includeAllRevisions, String extraAttributes ) throws BackupException2
	{
		// A path with null parts is the root: it yields a single entry named by getDomainName at
		// the primary mailbox manager's server path, typed SERVER.
		if( oPath.parts == null )
		{
			ArrayList<ItemRef> items = new ArrayList( 1 );
			items.add( new BasicItemRef( getDomainName(), primaryMailboxManager.getServerPath(), Office365FolderType.SERVER ) );
			return new ArrayListLister( this, items );
		}

		if( isUserLevelPath( oPath, false ) )
		{
			// At the user level, mailboxes come straight from the primary mailbox manager's user
			// list rather than from the base listing.
			return new ExchangeMailboxIterator( primaryMailboxManager, primaryMailboxManager.getUsers().iterator(), isDebugEnabled() );
		}
		else
		{
			return super.listPath( oPath, sExcludeRegEx, includeDirectories, includeFiles, includeAllRevisions, extraAttributes );
		}
	}

	@Override
	protected void addDefaultEntries( ArrayList set )
	{}

	public ExchangeManagerConfig getGroupMap()
	{
		return (ExchangeManagerConfig) this.exchangeConfig;
	}

	@Override
	protected EntryStore createEntryStore( AccountInfo exchangeMgrConfig )
	{
		return null;
	}

	@Override
	protected AccessToken createAccessToken( EntryStore encryptedPrefs )
	{
		return null;
	}

	@Override
	protected ExchangeOAuthCredentials getOAuthCredentials( String exchangeOAuthServer )
	{
		return null;
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return com.ixdaria.afc.cloud.IConstant.debug || this.exchangeServerDebug;
	}

	@Override
	public AzureUser getUserByAddress( String mail )
	{
		// Builds a user object locally from the address and three empty strings, with no lookup.
		return new AzureUser( "", "", mail, "" );

	}

	@Override
	public AccountInfo getAccountInfo()
	{
		return getGroupMap();
	}

	@Override
	public IAccessInfo getHostInfo()
	{
		return getGroupMap();
	}


}
