package com.ixdaria.obcs;

import java.util.EventObject;

/**
 * Written for this build, in no file: the event a RestoreFileInputStream fires to its
 * StreamListener; the source is the stream that read.
 */
public class StreamEvent extends EventObject
{
	public StreamEvent(RestoreFileInputStream source)
	{
		super(source);
	}
}
