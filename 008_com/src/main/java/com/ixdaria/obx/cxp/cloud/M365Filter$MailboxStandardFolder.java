/*
 * Stores a mailbox filter's chosen standard folders as a string of '0' and '1' characters under
 * the setting "selected-folder-bits", one character per ExchangeStandardFolder constant in ordinal
 * order. Writers turn a folder list into that string with the static getSelectedFolders and store
 * it through setSelectedFolderBits, which also resets the cached filter values. Readers take
 * folder sets and names from those cached values. A per-instance read-write lock guards these
 * reads and writes. When entries are checked, isApplicable limits the filter to Outlook, archive
 * and group Outlook item paths. isFiltered then matches entries by ext type, and after that by
 * prefix of paths it has already matched.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class M365Filter$MailboxStandardFolder extends M365Filter
{
	/**
	 * All-zero bit string with one character per ExchangeStandardFolder constant. It is the result
	 * when no folder list is given, and its length fixes how many positions the bit-string builder
	 * writes.
	 */
	public static final String defaultFolderBits =
			StringUtil.repeat( '0', ExchangeStandardFolder.values().length );

	/**
	 * Reentrant, so setSelectedFolders can hold the write lock while calling
	 * setSelectedFolderBits, which takes the same lock again on the same thread.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock readLock = rwLock.readLock();

	private final Lock writeLock = rwLock.writeLock();

	protected M365Filter$MailboxStandardFolder( String sClassName, String sID, String sFilterName, String sUserId,
                                                String sSelectedUserName, boolean isExclude, boolean areFilesApplicable,
                                                boolean areDirectoriesApplicable, boolean isBFSApplicable,
                                                List<ExchangeStandardFolder> listStandardFolders )
	{
		// Only fixed target type names and a null last argument go to the parent. Subclass
		// constructors store the folder list afterwards with setSelectedFolders.
		super( sClassName, sID, sFilterName, sUserId, sSelectedUserName, "MAILBOX_STANDARD_FOLDERS",
                "MAILBOX_STANDARD_FOLDER", isExclude, areFilesApplicable, areDirectoriesApplicable, isBFSApplicable, null );
	}

	@Override
    protected void initCfv()
    {
        // Installs the cache subtype that getCfv casts to, so the cast there depends on this
        // override having created cachedValues.
        cachedValues = new M365Filter$MailboxStandardFolder$CachedFilterValues( this );
    }

    @Override
    @JsonIgnore
    protected M365Filter$MailboxStandardFolder$CachedFilterValues getCfv()
    {
        return (M365Filter$MailboxStandardFolder$CachedFilterValues) cachedValues;
    }

    @Override
	public String getTargetType()
	{
		return "MAILBOX_STANDARD_FOLDERS";
	}

	public String getSelectedFolderBits()
	{
		readLock.lock();

		try
		{
			// A missing key gives the empty default, and a DefaultSettingException also yields an
			// empty string, so callers get a value rather than an exception.
			return getStringValue( "selected-folder-bits", "" );
		}
		catch ( DefaultSettingException e )
		{
			return "";
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void setSelectedFolderBits( String sSelectedFolderBits )
	{
		writeLock.lock();

		try
		{
			// The value update and the cache reset both happen under the write lock, so a reader
			// holding the read lock cannot see new bits paired with stale cached folder sets.
			updateValue( "selected-folder-bits", sSelectedFolderBits );

			cachedValues.reset(); // values have changed, reset the cached values
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@JsonIgnore
    public Set<ExchangeStandardFolder> getSelectedFolders()
	{
		readLock.lock();

		try
		{
			// Derived from the cached values, which setSelectedFolderBits resets on every write.
			return getCfv().getStandardFolders();
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Sets the bit at each listed folder's ordinal, then writes positions 0 to length-1 from left
	 * to right. With five constants and a list holding ordinals 3 and 0, the result is "10010".
	 * Duplicates set the same bit again, and an empty list gives the same all-zero string as null.
	 */
	public static String getSelectedFolders( List<ExchangeStandardFolder> listStandardFolders )
	{
		String sBits = defaultFolderBits;

		if ( listStandardFolders != null )
		{
			int iNoOfFolders = defaultFolderBits.length();

			BitSet bitSet = new BitSet( iNoOfFolders );

			for ( ExchangeStandardFolder esf : listStandardFolders )
			{
				bitSet.set( esf.ordinal(), true );
			}

			StringBuilder sb = new StringBuilder();

			for ( int x = 0; x < iNoOfFolders; x++ )
			{
				sb.append( bitSet.get( x ) ? '1' : '0' );
			}

			sBits = sb.toString();
		}

		return sBits;
    }

	@JsonIgnore
	public void setSelectedFolders( List<ExchangeStandardFolder> listStandardFolders )
	{
		writeLock.lock();

		try
		{
			// A null list stores the all-zero string, which clears every selection.
			setSelectedFolderBits( getSelectedFolders( listStandardFolders ) );
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@JsonIgnore
    public Set<String> getSelectedFolderNames()
	{
		readLock.lock();

		try
		{
			return getCfv().getStandardFolderNames();
		}
		finally
		{
			readLock.unlock();
		}
	}

    /**
     * Builds one Pattern per selected folder from the folder's numeric id written as a decimal
     * string; with no folders selected the list is empty.
     */
    public List<Pattern> getLogicalPatternList()
	{
	    // build pattern list for selected folder ids
        List<Pattern> listPatterns = new LinkedList<>();

        for( ExchangeStandardFolder esf : getSelectedFolders() )
        {
            listPatterns.add( new Pattern( String.valueOf( esf.getId() ) ) );
        }

	    return listPatterns;
    }

	@Override
    public boolean isApplicable( String sPath, String sName, boolean bIsLogical )
    {
        // The parent's checks must pass, and the path must also be an Outlook item, archive item
        // or group Outlook item path; any other path is outside this filter.
        return super.isApplicable( sPath, sName, bIsLogical ) &&
                ( Office365BackupMgr.isOutlookItemPath( sPath ) || Office365BackupMgr.isArchiveItemPath( sPath ) ||
                        Office365BackupMgr.isGroupOutlookItemPath( sPath ) ) ;
    }

    /**
     * Checks if a folder path is filtered by the selected folder types or by an already filtered directory.
     * Paths filtered by their ext type are added to the filtered directory list.
     *
     * @param fEntry Folder entry to check
     * @param sProtocolPath Protocol path of the entry
     * @param bIsLogical true to compare paths case-insensitively
     * @return true if path is filtered else false
     */
	@Override
    protected boolean isFiltered( FileEntry2 fEntry, String sProtocolPath, boolean bIsLogical )
    {
        String sMethod = "isFiltered";
        String sPath = fEntry.getPath();
        String sExtType = fEntry.getExtType();
        Set<String> filteredDirPathList = getCfv().getDeselectedFolderNames(); // reference to original deselectedFolderNames, not copy

        // A match by ext type records the path in the shared deselected set. Later descendants of
        // this folder are then caught by the prefix loop below, even when their own ext type does
        // not match.
        if ( getSelectedFolderNames().contains( sExtType ) )
        {
			filteredDirPathList.add( sPath );
            logDebug( sMethod, "Filtered by ext type. sPath=" + sPath + ", sExtType=" + sExtType );
			return true;
        }

        // The path is recorded above in its original case; only the local copy used for prefix
        // comparison is lower-cased.
        if ( bIsLogical )
        {
            sPath = sPath.toLowerCase();
        }

        for ( String sFilteredDirPath : getCfv().getDeselectedFolderNames() )
        {
            if ( bIsLogical )
            {
            	sFilteredDirPath = sFilteredDirPath.toLowerCase();
            }

            // Matches either the exact path or a child after a '/' separator. The separator keeps
            // "/Inbox2" from matching a stored "/Inbox".
            if ( sPath.equals( sFilteredDirPath ) || sPath.startsWith( sFilteredDirPath + "/" ) )
            {
                logDebug( sMethod, "Filtered by filtered dir. sPath=" + sPath + ", sFilteredDirPath=" + sFilteredDirPath );

                return true;
            }
        }

        logDebug( sMethod, "Not filtered. sPath=" + sPath + ", sExtType=" + sExtType );

        return false;
    }

	@Override
	public boolean equals( Object obj )
	{
		if ( !( obj instanceof M365Filter$MailboxStandardFolder ) )
		{
			return false;
		}

		M365Filter$MailboxStandardFolder msesf = ( M365Filter$MailboxStandardFolder ) obj;

		// Check selectedFolderBits
		if ( !StringUtil.isEqual( getSelectedFolderBits(), msesf.getSelectedFolderBits() ) )
		{
			return false;
		}

		// Equal bit strings still need the parent's equality; subclasses add their own type check
		// before reaching this method.
		return super.equals( obj );
	}

	@Override
	protected String getDetails()
	{
	    return super.getDetails() +
	           ", Selected Folder Bits = " + getSelectedFolderBits();
	}

	@Override
	public abstract M365Filter$MailboxStandardFolder clone();

	@Override
	public abstract M365Filter$MailboxStandardFolder copy( Key2 aKey2 );

	public M365Filter$MailboxStandardFolder copy( M365Filter$MailboxStandardFolder aMailboxStandardFolder )
	{
		// A null source falls back to a fresh clone; otherwise the parent's copy does the work and
		// its result is cast back to this type.
		if ( aMailboxStandardFolder == null )
		{
			return clone();
		}

		return ( M365Filter$MailboxStandardFolder ) super.copy( aMailboxStandardFolder );
	}
}
