/*
 * Collects registry keys and values as a Vector of nodes, each carrying a backslash-joined path
 * and a type tag: "HKEY" for the five root keys, "SUB_KEY" for keys added by addNode and "VALUE"
 * for typed values. Each add method builds the path, picks the node subclass matching the value's
 * data type and appends it, so nodes stay in insertion order.
 */
package com.ixdaria.ani.util;

import java.util.Vector;

public class WinRegistryList
	extends Vector<WinRegistryList.WinRegistryNode>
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
		// Testing with "".equals first cannot throw on null, and a null or empty subKey both join
		// only key and name, e.g. "HKEY_USERS" and "S" give "HKEY_USERS\S".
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

	public void addByteNode( String key, String subKey, String name, byte[] data )
	{
		// Value paths always join all three parts, e.g. "HKEY_CURRENT_USER", "Software" and "v"
		// give "HKEY_CURRENT_USER\Software\v"; the array is stored by reference as given.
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
		// The long holds a DWORD, an unsigned 32-bit value that may not fit in a Java int.
		add( new RegistryDwordValueNode( sPath, "VALUE", data ) );
	}

	public WinRegistryList()
	{
		// Vector(64, 64) starts with room for 64 nodes and grows by 64 each time, so the 65th add
		// raises capacity to 128.
		super( 64, 64 );
	}

	public WinRegistryList( int initCapacity )
	{
		// Both capacity and increment take the argument: a negative one throws
		// IllegalArgumentException, and 0 leaves a zero increment, which makes Vector double on
		// growth instead.
		super( initCapacity, initCapacity );
	}

	/**
	 * One node of a registry listing: a key ("HKEY" for a root, "SUB_KEY") or a value ("VALUE"),
	 * with its full path.
	 */
	public static class WinRegistryNode
	{
		private final String path;
		private final String type;

		public WinRegistryNode( String path, String type )
		{
			this.path = path;
			this.type = type;
		}

		public String getPath()
		{
			return path;
		}

		public String getType()
		{
			return type;
		}

		public String toString()
		{
			return path;
		}
	}

	public static class RegistryKeyNode extends WinRegistryNode
	{
		public RegistryKeyNode( String path, String type )
		{
			super( path, type );
		}
	}

	/**
	 * A REG_SZ value.
	 */
	public static class WinRegistryStringNode extends WinRegistryNode
	{
		private final String regSz;

		public WinRegistryStringNode( String path, String type, String regSz )
		{
			super( path, type );
			this.regSz = regSz;
		}

		public String getReg_sz()
		{
			return regSz;
		}
	}

	public static class RegistryStringValueNode extends WinRegistryStringNode
	{
		public RegistryStringValueNode( String path, String type, String data )
		{
			super( path, type, data );
		}
	}

	/**
	 * A REG_BINARY value.
	 */
	public static class RegistryBinaryValueNode extends WinRegistryNode
	{
		private final byte[] data;

		public RegistryBinaryValueNode( String path, String type, byte[] data )
		{
			super( path, type );
			this.data = data;
		}

		public byte[] getReg_binary()
		{
			return data;
		}
	}

	/**
	 * A REG_MULTI_SZ value.
	 */
	public static class RegistryMultiStringValueNode extends WinRegistryNode
	{
		private final String[] data;

		public RegistryMultiStringValueNode( String path, String type, String[] data )
		{
			super( path, type );
			this.data = data;
		}

		public String[] getReg_multi_sz()
		{
			return data;
		}
	}

	/**
	 * A REG_DWORD value.
	 */
	public static class RegistryDwordValueNode extends WinRegistryNode
	{
		private final long data;

		public RegistryDwordValueNode( String path, String type, long data )
		{
			super( path, type );
			this.data = data;
		}

		public long getReg_dword()
		{
			return data;
		}
	}
}
