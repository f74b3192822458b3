package com.ixdaria.afc.microsoft;

/**
 * Base for nodes in the MAPI tree; subclasses supply name, path, type, directory flag and entry
 * ID, and these fields default to empty strings.
 */
public abstract class MAPINodes$Node
{
	protected String displayName = "";
	
	protected String	entryId		= "";
	
	protected String	path			= "";
	
	protected boolean	dir			= false;
	
	/**
	 * get the display name of this node.
	 * 
	 * @return the display name
	 */
	public abstract String getDisplayName();
	
	/**
	 * get the path of this node
	 * 
	 * @return a string of this node's path
	 */
	public abstract String getPath();
	
	public abstract String getType();
	
	public abstract boolean isDir();
	
	public abstract String getEntryID();
}
