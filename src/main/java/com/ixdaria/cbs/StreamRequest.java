/*
 * Carries a pool key name and the stream to duplicate when the pool needs a new entry; it rejects
 * a null template and accepts every pooled stream.
 */
package com.ixdaria.cbs;

import java.io.IOException;

@SuppressWarnings("squid:S1192")
class StreamRequest
{
	protected final String name;

	protected final RandomAccessRestoreStream template;

	protected StreamRequest(String name, RandomAccessRestoreStream template)
	throws IOException
	{		
		this.name = name;
		
		if( template == null )
		{
			throw new IOException( "Clone template is not defined for '" + name + "'" );
		}
			
		this.template = template;		
	}

	protected boolean accepts( RandomAccessRestoreStream clonedStream )
	{
		return true;
	}

	/**
	 * Each call makes a fresh copy that shares the template's chunk data.
	 */
	protected RandomAccessRestoreStream newCopy()
	{
		return this.template.duplicate();
	}
}
