package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Wrap wild InputStream with a close hook to release the resources.
 *
 */
public abstract class ReleasingInputStream extends FilterInputStream {

	protected ReleasingInputStream(InputStream in) {
		super(in);
	}

	public abstract void release();

	@Override
	public void close() {
		release();
	}

}
