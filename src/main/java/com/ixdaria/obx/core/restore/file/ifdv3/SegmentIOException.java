/*
 * IOException that also keeps the position lPos passed with the message.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import java.io.IOException;

public class SegmentIOException
extends IOException
{	
	private long lPos;

	public SegmentIOException( String message, long lPos )
	{
		super( message );
		
		this.lPos = lPos;
	}
}
