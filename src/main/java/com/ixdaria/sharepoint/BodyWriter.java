/*
 * Supplies a request body: its content type, its byte length and the bytes themselves.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;

interface BodyWriter {
	
	String getContentType();
	
	int getContentLength();
	
	void writeTo(OutputStream outputstream) throws IOException;

}
