/*
 * Declares parsing an InputStream into an InfoFactory, getting and setting an InfoFactory, and
 * writing to an OutputStream or Writer.
 */
package com.ixdaria.rdr.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

public interface XmlFactory
{
	public abstract void setInfo(InfoFactory aInfo);
	public abstract InfoFactory getInfo();
	public abstract InfoFactory parse(InputStream aIn);
	public abstract void write(OutputStream aOut);
	public abstract void write(Writer aOut) throws IOException;
}
