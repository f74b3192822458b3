/*
 * Checked IOException subtype for cloud storage failures, with an optional message.
 */
package com.ixdaria.obx.cxp.cloud;

import java.io.IOException;

public class CloudStorageException extends IOException
{
	public CloudStorageException()
	{
		
	}
	
	public CloudStorageException(String s)
	{
		super(s);
	}
}
