/*
 * Form bean holding one Dropbox alternate row: its original and new name and path, a node
 * dropdown, and an icon URL.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;
import java.util.List;

public class DropboxAlternateBean extends AbstractAlternateBean
{
	/**
	 * Creates an empty copy target for clone(), with empty strings and an empty dropdown.
	 */
	public DropboxAlternateBean()
	{
		super("", "", "", "", new ArrayList(), "");
	}
	
	public DropboxAlternateBean(String originalName, String originalPath,
			String newName, String newPath, List<SelectOption> dropdown, String image)
	{
		super(originalName, originalPath, newName, newPath, dropdown, image);
	}
	
	public DropboxAlternateBean clone()
	{
		return this.clone(new DropboxAlternateBean());
	}
	
	/**
	 * Lets the superclass copy the fields into copyTo, then returns it as this type.
	 */
	public DropboxAlternateBean clone(DropboxAlternateBean copyTo)
	{
		return (DropboxAlternateBean)super.clone(copyTo);
	}
}
