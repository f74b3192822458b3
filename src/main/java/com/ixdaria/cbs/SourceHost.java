package com.ixdaria.cbs;

import com.ixdaria.afc.io.SeekableInput;

import java.io.File;
import java.io.IOException;

public interface SourceHost
{
	/**
	 * AbstractSource2 reads this as a millisecond timeout. A value of zero or less disables the
	 * timeout.
	 */
	public long getLength();
	
	/** A segment file opened for positioned reads (SeekableFile is in no file: the built positioned file input, SeekableInput). */
	public SeekableInput openSegment(File file, String name) throws IOException;
	
	public void dispatch(Object msg);
	
}
