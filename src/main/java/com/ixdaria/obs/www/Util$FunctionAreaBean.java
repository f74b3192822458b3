/*
 * Plain mutable holder: the constructor sets the id, the name and all four permission flags at
 * once, and each field has its own getter and setter with no checks or derived values.
 */
package com.ixdaria.obs.www;

/**
 * A function area with its read, write, execute and delete permissions.
 * 
 */
public class Util$FunctionAreaBean
{
	private String id;
	private String name;
	private boolean enableRead;
	private boolean enableWrite;
	private boolean enableExecute;
	private boolean enableDelete;
	
	/**
	 * The flags are taken in the order read, write, execute, delete, and all are booleans, so
	 * swapped arguments still compile without error.
	 */
	public Util$FunctionAreaBean(String id, String name, boolean enableRead, boolean enableWrite, boolean enableExecute, boolean enableDelete)
	{
		this.id = id;
		this.name = name;
		this.enableRead = enableRead;
		this.enableWrite = enableWrite;
		this.enableExecute = enableExecute;
		this.enableDelete = enableDelete;
		
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public boolean getEnableRead()
	{
		return enableRead;
	}
	
	public void setEnableRead(boolean b)
	{
		enableRead = b;
	}
	
	public boolean getEnableWrite()
	{
		return enableWrite;
	}
	
	public void setEnableWrite(boolean b)
	{
		enableWrite = b;
	}
	
	public boolean getEnableExecute()
	{
		return enableExecute;
	}
	
	public void setEnableExecute(boolean b)
	{
		enableExecute = b;
	}
	
	public boolean getEnableDelete()
	{
		return enableDelete;
	}
	
	public void setEnableDelete(boolean b)
	{
		enableDelete = b;
	}
}
