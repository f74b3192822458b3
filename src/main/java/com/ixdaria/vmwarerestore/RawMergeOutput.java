package com.ixdaria.vmwarerestore;

/**
 * Holds the path of a merge output registered with the restore job.
 */
public class RawMergeOutput
{
	/**
     * The path of the merge output file.
     */
    protected final String path;
    
	/**
	 * 
	 * @param path the string path of the file name
	 */
	RawMergeOutput( String path )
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
