/*
 * Describes a backup destination on the local file system, located by its top directory. Free and
 * total space come from one lazily created FileSystemStat that all instances share. The run-direct
 * flag and the top directory live in the key-value settings inherited from AbstractDestination.
 * Constructors chain down to the protected one, which passes the class name to the superclass, and
 * clone and the copy overloads move values into another LocalDestination.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.LocalConfig;

public class LocalDestination extends AbstractDestination
{

	/**
	 * Shared by every instance; getFileSystemStat creates it on first use and nothing resets it.
	 */
	protected static FileSystemStat fileSystemStat = null;

	public LocalDestination()
	{
		// Builds a blank instance with a fresh ID, an empty name and an empty LocalConfig; clone
		// uses it as the target it fills.
		this( generateID(), "", new LocalConfig( "", "" ), false);
	}

	public LocalDestination( String string, String string1, LocalConfig localConfig, boolean runDirectEnabled )
	{
		this( string, string1, localConfig, false, false, new Statistics(), "", runDirectEnabled);
	}

	public LocalDestination( String string, String string1, LocalConfig localConfig, boolean enabled, boolean fallback, Statistics statistics, String storageId, boolean runDirectEnabled)
	{
		this( "com.ixdaria.obx.cxp.cloud.LocalDestination", string, string1, localConfig, enabled, fallback, statistics, storageId, runDirectEnabled );
	}

	protected LocalDestination( String classname, String string1, String string2, LocalConfig localConfig, boolean enabled, boolean fallback, Statistics statistics, String storageId, boolean runDirectEnabled)
	{
		super( classname, string1, string2, localConfig, fallback, statistics, storageId, runDirectEnabled, "");
		
		// Writes the flag into the run-direct-enabled setting that isRunDirectEnabled reads back.
		setRunDirectEnabled( runDirectEnabled );
	}

	public String getType()
	{
		return ( IConstant$Cloud.Local.name() );
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance in the static field.
	 */
	protected static synchronized FileSystemStat getFileSystemStat()
	{
		if ( fileSystemStat == null )
		{
			fileSystemStat = FileSystemStat.getInstance();
		}

		return ( fileSystemStat );
	}

	public long getFreeSize()
	{
		// Both size queries measure the file system that holds the current top directory, so they
		// follow any later setTopDir or setAccessInfo.
		long freeSize = getFileSystemStat().getFreeSize( getTopDir() );
		return ( freeSize );
	}

	public long getTotalSize()
	{
		long totalSize = getFileSystemStat().getTotalSize( getTopDir() );
		return ( totalSize );
	}

	public boolean isRunDirectEnabled()
	{
		boolean isEnabled;

		try
		{
			// A stored value of the wrong type reads as disabled instead of throwing.
			isEnabled = getBooleanValue( "run-direct-enabled" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			isEnabled = false;
		}

		return ( isEnabled );
	}

	public void setRunDirectEnabled( boolean runDirectEnabled )
	{
		updateValue( "run-direct-enabled", runDirectEnabled );
	}
	
	public boolean isSizeInfoAvailable()
	{
		return ( true );
	}

	public AccessInfo getAccessInfo( String string, ProxySettings proxySettings )
	{
		// Builds a new LocalConfig from the given string and the current top directory; the proxy
		// settings are not used.
		return ( new LocalConfig( string, getTopDir() ) );
	}

	public void setAccessInfo( AccessInfo iaccessInfo )
	{
		// Only the top directory is taken from the argument; nothing else in the LocalConfig is
		// stored.
		if ( !( iaccessInfo instanceof LocalConfig ) )
		{
			throw ( new RuntimeException( "[LocalDestination.setAccessInfo] Incompatible type, IAccessInfo.Local object is required." ) );
		}

		setTopDir( iaccessInfo.getTopDir() );
	}

	public boolean equals( Object obj )
	{
		// Rejects other types first, then defers to the inherited comparison.
		if ( !(obj instanceof LocalDestination) )
		{
			return ( false );
		}

		return ( super.equals( obj ) );
	}

	protected String getCloudInfo()
	{
		return ( ", Top Dir = " + getTopDir() );
	}

	public LocalDestination clone()
	{
		return ( (LocalDestination)clone( new LocalDestination() ) );
	}

	public LocalDestination copy( IKey ikey )
	{
		if ( ikey == null )
		{
			// A null key yields a clone of this object; a key that is not a LocalDestination is
			// rejected with IllegalArgumentException.
			return ( clone() );
		}
		else if ( !(ikey instanceof LocalDestination) )
		{
			throw ( new IllegalArgumentException( "[LocalDestination.copy] Incompatible type, LocalDestination object is required." ) );
		}

		return ( copy( (LocalDestination)ikey ) );
	}

	public LocalDestination copy( LocalDestination mcbLocal )
	{
		if ( mcbLocal == null )
		{
			return ( clone() );
		}

		// Returns the argument itself after super.copy has run on it, not a new object.
		super.copy( mcbLocal );

		return ( mcbLocal );
	}

	public boolean isCloud( IConstant$Cloud cloudStorageType )
	{
		boolean isCloud;
		if ( cloudStorageType == null )
		{
			isCloud = false;
		}
		else
		{
			// Compares by enum name; a null type gives false.
			isCloud = IConstant$Cloud.Local.name().equals( cloudStorageType.name() );
		}

		return ( isCloud );
	}

	public IKey copy_2( IKey ikey )
	{
		return ( copy( ikey ) );
	}


}
