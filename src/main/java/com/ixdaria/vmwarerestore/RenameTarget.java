package com.ixdaria.vmwarerestore;

/**
 * Holds a target path registered with the restore job before a rename or write.
 */
public class RenameTarget
{
	/**
     * The path of the target file.
     */
    protected final String path;
    
	/**
	 * 
	 * @param path the string path of the file name
	 */
	RenameTarget( String path )
	{
		this.path = path;
	}
	
	/**
	 * 
	 * @return the string path of the file name
	 */
	public String getPath()
	{
		return path;
	}
}
