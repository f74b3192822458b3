package com.ixdaria.autoupdate;

import java.io.IOException;
import java.io.OutputStream;

/**
 * For generic HTTP Post method through <code>HttpClient</code>.
 * To support multi-part mixing of different data type, you have to make
 * <code>writeTo()</code> output raw HTTP Post body mixing of different data format.
 */
interface PostBody {
	
	public void writeTo(OutputStream out) throws IOException;
	public int getLength();
	public String getContentType();
}
