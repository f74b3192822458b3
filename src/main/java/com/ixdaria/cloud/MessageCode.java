// Written for this build: one entry of MessageCodes, a MAPI property tag (the same table as sharepoint.ConstantTable holds as PropertyPath); members taken from its callers.
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.PropertyPath;

public class MessageCode extends PropertyPath
{
	public MessageCode(long tag)
	{
		super(tag);
	}
}
