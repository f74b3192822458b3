/*
 * Excludes mailbox items whose folder type is among a chosen set of standard folders. The choice
 * is stored under the selected-folder-bits setting as a string of '0' and '1' characters indexed
 * by StandardFolder ordinal. Reads of that setting, and of the folder views taken from the
 * M365MailboxScopeFilter held in backupSet, take a read lock, and writes take a write lock.
 * isExcluded first checks the item's ext type against the selected folder names, then checks
 * whether its path lies under a folder already recorded in the extra-folder set.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.sharepoint.ExceptionUtil;
import com.ixdaria.sharepoint.StandardFolder;

import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class M365ExcludeFilter$MailboxStandardFolder extends M365ExcludeFilter
{

	/**
	 * Holds one '0' per StandardFolder value, so with five values it would be "00000";
	 * getSelectedFolders returns it for a null list.
	 */
	public final static String EMPTY_FOLDER_BITS = StringUtil.repeat( '0', StandardFolder.copyValues().length );

	/**
	 * The lock is reentrant, so setSelectedFolders can hold the write lock while
	 * setSelectedFolderBits takes it again on the same thread.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();


	public M365ExcludeFilter$MailboxStandardFolder()
	{
		this( null, null, null, null );
	}

	public M365ExcludeFilter$MailboxStandardFolder( String s, String s1, String s2, List list )
	{
		this( generateID(), s, s1, s2, list );
	}

	public M365ExcludeFilter$MailboxStandardFolder( String s, String s1, String s2, String s3, List list )
	{
		// The folder list is applied only after construction, so it goes through the locked
		// setter.
		this( "com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder", s, s1, s2, s3 );

		setSelectedFolders( list );
	}

	protected M365ExcludeFilter$MailboxStandardFolder( String cls, String s, String s1, String s2, String s3)
	{
		super( cls, s, s1, s2, s3, "MAILBOX_STANDARD_FOLDER", null );
	}

	// ---------------------------------------------------------------
	// Cfv
	// ---------------------------------------------------------------
	protected void initCfv()
	{
		// Replaces the superclass's scope filter with the mailbox variant that getCfv casts back
		// to.
		backupSet = new M365MailboxScopeFilter( this );
	}

	protected M365MailboxScopeFilter getCfv()
	{
		return ( (M365MailboxScopeFilter)backupSet );
	}

	public String getSelectedFolderBits()
	{
		String selectedFolderBits;

		readLock.lock();
		try
		{
			selectedFolderBits = getStringValue( "selected-folder-bits", "" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			// A stored value of the wrong type reads as an empty string, not as EMPTY_FOLDER_BITS.
			selectedFolderBits = "";
		}
		finally
		{
			readLock.unlock();
		}

		return ( selectedFolderBits );
	}

	public void setSelectedFolderBits( String string )
	{
		writeLock.lock();
		try
		{
			updateValue( "selected-folder-bits", string );

			// Clears backupSet on every change so that folder data it holds does not stay tied to
			// the previous bits.
			backupSet.clear();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public Set getSelectedFolders()
	{
		Set selectedFolders;

		readLock.lock();
		try
		{
			selectedFolders = getCfv().getFolders();
		}
		finally
		{
			readLock.unlock();
		}

		return ( selectedFolders );
	}

	/**
	 * Sets the bit at each listed folder's ordinal, then writes one character per value in ordinal
	 * order. For example, with five values, folders with ordinals 0 and 3 give "10010". Duplicates
	 * set the same bit, an empty list gives all zeros, and an element that is not a StandardFolder
	 * throws ClassCastException.
	 */
	public static String getSelectedFolders( List list )
	{
		String selectedFolders = EMPTY_FOLDER_BITS;

		if ( list != null )
		{
			int copyValuesCount = EMPTY_FOLDER_BITS.length();

			BitSet bitSet = new BitSet( copyValuesCount );

			Iterator iterator = list.iterator();
			while ( iterator.hasNext() )
			{
				StandardFolder standardFolder = (StandardFolder)iterator.next();


				bitSet.set( standardFolder.ordinal(), true );
			}

			StringBuilder stringBuilder = new StringBuilder();

			for ( int i = 0; i < copyValuesCount; i++ )
			{
				stringBuilder.append( bitSet.get( i ) ? '1' : '0' );
			}

			selectedFolders = stringBuilder.toString();
		}

		return ( selectedFolders );
	}

	public void setSelectedFolders( List list )
	{
		writeLock.lock();
		try
		{
			// Converts the list to bits and stores them, which also clears backupSet.
			setSelectedFolderBits( getSelectedFolders( list ) );
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public Set getSelectedFolderNames()
	{
		Set selectedFolderNames;

		readLock.lock();
		try
		{
			selectedFolderNames = getCfv().getFolderNames();
		}
		finally
		{
			readLock.unlock();
		}

		return ( selectedFolderNames );
	}

	protected boolean isExcluded( Filterable filterable, String string, boolean isCaseInsensitive )
	{
		final String methodName = "isExcluded";
		String sPath = filterable.getPath();
		String sExtType = filterable.getExtType();

		// Fetched before the ext-type check so that a path excluded by ext type can be added to
		// it.
		Set extraFolders = getCfv().getExtraFolders();

		if ( getSelectedFolderNames().contains( sExtType ) )
		{
			// Records this path. When the set returned by getExtraFolders is the one read below,
			// later items under this path are excluded by the prefix check even if their own ext
			// type is not selected.
			extraFolders.add( sPath );

			logDebug( methodName, "Excluded by ext type. sPath=" + sPath + ", sExtType=" + sExtType );

			return ( true );
		}

		// Only the item path is lowercased here; each recorded folder is lowercased inside the
		// loop.
		if ( isCaseInsensitive )
		{
			sPath = sPath.toLowerCase();
		}

		for ( String sExcludedDirPath : getCfv().getExtraFolders() )
		{
			if ( isCaseInsensitive )
			{
				sExcludedDirPath = sExcludedDirPath.toLowerCase();
			}

			// Matches the folder itself or anything below it at a "/" boundary, so "a/b" covers
			// "a/b/c" but not "a/bc".
			if ( sPath.equals( sExcludedDirPath ) || sPath.startsWith( sExcludedDirPath + "/" ) )
			{
				logDebug( methodName, "Excluded by excluded dir. sPath=" + sPath + ", sExcludedDirPath=" + sExcludedDirPath );

				return ( true );
			}
		}


		logDebug( methodName, "Not excluded. sPath=" + sPath + ", sExtType=" + sExtType );

		return ( false );
	}

	protected void logDebug( String methodName, String message )
	{
		// DEBUG is evaluated once, when M365ExcludeFilter is loaded.
		if ( DEBUG )
		{
			ExceptionUtil.log( "M365ExcludeFilter.MailboxStandardFolder", methodName, message );
		}
	}

	public boolean equals( Object obj )
	{
		if ( !(obj instanceof M365ExcludeFilter$MailboxStandardFolder) )
		{
			return ( false );
		}

		M365ExcludeFilter$MailboxStandardFolder anon = (M365ExcludeFilter$MailboxStandardFolder)obj;

		// Compares the stored bit strings before the inherited fields.
		if ( !StringUtil.isEqual( this.getSelectedFolderBits(), anon.getSelectedFolderBits() ) )
		{
			return ( false );
		}

		return ( super.equals( obj ) );
	}

	protected String getDetails()
	{
		return ( super.getDetails() + ", Selected Folder Bits = " + getSelectedFolderBits() );
	}

	public M365ExcludeFilter$MailboxStandardFolder clone()
	{
		return ( (M365ExcludeFilter$MailboxStandardFolder)clone( new M365ExcludeFilter$MailboxStandardFolder() ) );
	}

	public M365ExcludeFilter$MailboxStandardFolder copy( IKey ikey )
	{
		if ( ikey == null )
		{
			return ( clone() );
		}
		else if ( !(ikey instanceof M365ExcludeFilter$MailboxStandardFolder) )
		{
			throw new IllegalArgumentException( "[M365ExcludeFilter.MailboxStandardFolder.copy] Incompatible type, "
			                                    + "M365ExcludeFilter.MailboxStandardFolder object is required." );
		}

		return ( copy( (M365ExcludeFilter$MailboxStandardFolder)ikey ) );
	}

	public M365ExcludeFilter$MailboxStandardFolder copy( M365ExcludeFilter$MailboxStandardFolder anon )
	{
		if ( anon == null )
		{
			return ( clone() );
		}

		// Casts the result of the inherited copy; a null argument yields a clone instead.
		return ( (M365ExcludeFilter$MailboxStandardFolder)super.copy( anon ) );
	}

	public IKey copy_2( IKey ikey )
	{
		return copy( ikey );
	}


}
