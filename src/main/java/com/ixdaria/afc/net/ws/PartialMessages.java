/*
 * Collects the text parts of one WebSocket message under a character limit; parts that arrive
 * after the total passes maxSize are counted but not stored, and getReader then throws instead of
 * returning a reader.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.io.StringCollectionReader;

import java.io.Reader;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A transient class for storing partial WebSocket text messages.
 */
public class PartialMessages
{
	private final ConcurrentLinkedQueue<String> parts = new ConcurrentLinkedQueue<>();

	private final int maxSize;
	private int size;

	PartialMessages(int maxSize)
	{
		this.maxSize = maxSize;
		this.size = 0;
	}

	Reader getReader() throws WebSocketException
	{
		if( size > maxSize )
			throw new WebSocketException( "[PartialMessages.getReader] WebSocket text message size of " + size + " exceeds the maximum size of " + maxSize + "." );
		else
			return new StringCollectionReader(parts, true);
	}

	synchronized void append(String part)
	{
		if (part == null || "".equals(part)) return;
		size += part.length();
		// With maxSize 10, parts of 6 and then 5 characters make size 11, so the second part is
		// dropped.
		if (size <= maxSize) parts.add(part);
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
