// Written for this build: one entry of FlagConstants, a MAPI property tag (the same table as sharepoint.ConstantTable holds as PropertyPath); members taken from its callers.
package com.ixdaria.aua;

import com.ixdaria.sharepoint.PropertyPath;

public class Flag extends PropertyPath
{
	public Flag(long tag)
	{
		super(tag);
	}
}
