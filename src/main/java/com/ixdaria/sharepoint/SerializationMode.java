package com.ixdaria.sharepoint;

import java.io.Serializable;

public class SerializationMode
		implements Serializable
{
	private int		access;
	private boolean	flag;
	
	public SerializationMode( int access )
	{
		this( access, false );
	}
	
	public SerializationMode( int access, boolean flag )
	{
		super();
		this.access = access;
		this.flag = flag;
	}
	
	protected SerializationMode( SerializationMode modes )
	{
		this( modes.access, modes.flag );
	}
	
	public boolean isReadable()
	{
		// Access 0 is readable and writable, 1 writable only and 2 readable only; any other value
		// is neither.
		return access == 0 || access == 2;
	}
	
	public boolean isWritable()
	{
		return access == 0 || access == 1;
	}
	
	public boolean isFlagged()
	{
		return flag;
	}
}
