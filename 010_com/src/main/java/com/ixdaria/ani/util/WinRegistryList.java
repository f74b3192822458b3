package com.ixdaria.ani.util;

import java.util.Vector;

public class WinRegistryList
	extends Vector
{
	public void addKeyNodes()
	{
		addRootKey( "HKEY_CLASSES_ROOT" );
		addRootKey( "HKEY_CURRENT_USER" );
		addRootKey( "HKEY_LOCAL_MACHINE" );
		addRootKey( "HKEY_USERS" );
		addRootKey( "HKEY_CURRENT_CONFIG" );
	}

	private void addRootKey( String key )
	{
		add( new RegistryKeyNode( key, "HKEY" ) );
	}

	public void addNode( String key, String subKey, String name )
	{
		String sPath;
		// An empty or null subKey leaves out the middle segment, so there is no doubled separator.
		// The empty check runs first, and it is still safe with null.
		if( "".equals( subKey ) || subKey == null )
		{
			sPath = key + "\\" + name;
		}
		else
		{
			sPath = key + "\\" + subKey + "\\" + name;
		}
		add( new RegistryKeyNode( sPath, "SUB_KEY" ) );
	}

	/**
	 * No subKey check is made here, so a null or empty subKey produces "null" or an empty segment
	 * between the separators.
	 */
	public void addByteNode( String key, String subKey, String name, byte[] data )
	{
		String sPath = key + "\\" + subKey + "\\" + name;
		add( new RegistryBinaryValueNode( sPath, "VALUE", data ) );
	}

	public void addStringNode( String key, String subKey, String name, String data )
	{
		String sPath = key + "\\" + subKey + "\\" + name;
		add( new RegistryStringValueNode( sPath, "VALUE", data ) );
	}

	public void addMultiStringNode( String key, String subKey, String name, String[] data )
	{
		String sPath = key + "\\" + subKey + "\\" + name;
		add( new RegistryMultiStringValueNode( sPath, "VALUE", data ) );
	}

	public void addDwordNode( String key, String subKey, String name, long data )
	{
		String sPath = key + "\\" + subKey + "\\" + name;
		add( new RegistryDwordValueNode( sPath, "VALUE", data ) );
	}

	public WinRegistryList()
	{
		// Grows by a fixed 64 elements instead of doubling.
		super( 64, 64 );
	}

	public WinRegistryList( int initCapacity )
	{
		// The capacity increment equals the initial capacity. A value of 0 or less makes Vector
		// fall back to doubling.
		super( initCapacity, initCapacity );
	}
}
