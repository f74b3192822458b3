/*
 * OutputStream whose subclasses hand collected data to restoreFrom as an InputStream.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class RestoreOutputStream extends OutputStream {
	protected abstract void restoreFrom(InputStream in) throws IOException;
}
