package com.ixdaria.cbs;

import com.ixdaria.afc.io.SeekableFile;

import java.io.File;
import java.io.IOException;

public interface SourceHost
{
	/**
	 * AbstractSource2 reads this as a millisecond timeout. A value of zero or less disables the
	 * timeout.
	 */
	public long getLength();
	
	public SeekableFile openSegment(File file, String name) throws IOException;
	
	public void dispatch(Object msg);
	
}
