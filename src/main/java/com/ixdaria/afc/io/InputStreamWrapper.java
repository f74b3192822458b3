// Written for this build (in no file): a stream over another stream that hands every read, skip,
// mark and close to it as it is; the callers wrap a source stream in it before passing it on.
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class InputStreamWrapper extends FilterInputStream
{
	public InputStreamWrapper(InputStream in)
	{
		super(in);
	}
}
