// Written for this build: one entry of VersionConstants, a MAPI property tag (the same table as sharepoint.ConstantTable holds as PropertyPath); members taken from its callers.
package com.ixdaria.gsuite;

import com.ixdaria.sharepoint.PropertyPath;

public class VersionCode extends PropertyPath
{
	public VersionCode(long tag)
	{
		super(tag);
	}
}
