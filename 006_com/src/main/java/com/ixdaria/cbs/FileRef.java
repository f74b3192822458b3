package com.ixdaria.cbs;

/**
 * A named file entry registered with a FileCache; the readOnly flag is stored but never read here.
 */
public class FileRef
{
	private String name;
	private boolean readOnly;
	final FileCache owner;
	
	/**
	 * 
	 * @param parent the cache this file belongs to
	 * @param name the name of this file
	 * @param readOnly read-only flag
	 */
	public FileRef(FileCache parent, String name, boolean readOnly)
	{
		this.owner = parent;
		this.name = name;
		this.readOnly = readOnly;
	}
	
	public String getName()
	{
		return name;
	}
}
