package com.ixdaria.afc.cloud;

/**
 * For those that have file ID for its parent or itself.
 */
public interface FileIdentifiable
{
	/**
	 * Get its file ID.
	 * 
	 * @return file ID.
	 */
	public String getFileId();
	
	/**
	 * Get its parent file ID.
	 * 
	 * @return parent file ID.
	 */
	public String getParentFileId();
}
