/*
 * A named file entry that always reports it does not exist and has no absolute path.
 */
package com.ixdaria.sharepoint;

class PlaceholderFileAttribute
	extends BaseFile
{
	PlaceholderFileAttribute(String name)
	{
		super(name);
	}

	@Override
	public boolean exists()
	{
		return false;
	}

	@Override
	public String getAbsolutePath()
	{
		return null;
	}
}
