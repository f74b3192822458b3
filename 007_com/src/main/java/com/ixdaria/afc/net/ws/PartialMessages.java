/*
 * Collects the text fragments of one WebSocket message and their total length, then exposes the
 * stored fragments as one Reader through QueueReader.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.io.QueueReader;

import java.io.Reader;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PartialMessages
{
	private final ConcurrentLinkedQueue<String> parts;

	private final int maxSize;

	private int size;

	PartialMessages( int maxSize )
	{
		parts = new ConcurrentLinkedQueue<String>();
		this.maxSize = maxSize;
		size = 0;
	}

	Reader getReader() throws MessageException2
	{
		if( size > maxSize )
		{
			String msg = "[PartialMessages.getReader] WebSocket text message size of " + size + " exceeds the maximum size of " + maxSize + ".";
			throw new MessageException2( msg );
		}

		return new QueueReader( parts, true );
	}

	synchronized void append( String s )
	{
		if( s == null || "".equals( s ) )
		{
			return;
		}

		// Every non-empty fragment counts, even unstored ones: with maxSize 65536, fragments of
		// 40000 and 30000 give 70000, so the second is dropped and getReader throws.
		size += s.length();
		
		// parts beyond the limit are counted but not stored; getReader() reports the overflow
		if( size <= maxSize )
		{
			parts.add( s );
		}
	}
	
	synchronized int getSize()
	{
		return size;
	}

	public synchronized void clear()
	{
		parts.clear();
		size = 0;
	}
}
