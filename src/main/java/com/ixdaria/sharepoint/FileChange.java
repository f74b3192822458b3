/*
 * Lists the kinds of file change and hands out fresh copies of that list.
 */
package com.ixdaria.sharepoint;

public enum FileChange
{
	
	Unknown, New, Delete, Rename, Mkdirs, SetLastModified;
	
	public static FileChange[] copyValues()
	{
		return values().clone();
	}

}
