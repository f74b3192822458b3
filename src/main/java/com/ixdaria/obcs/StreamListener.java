package com.ixdaria.obcs;

/**
 * Written for this build, in no file: the listener a RestoreFileInputStream reports its reads to
 * (010 afc.microsoft.RestoreVHDFileInputStream fires a StreamEvent after each read).
 */
public interface StreamListener
{
	/** Called on the reading thread after each read of the stream. */
	void handle(StreamEvent event);
}
