/*
 * Request body writer over a field parameter list: the content type is always "2", the length is 0
 * when there is no list, and writing does nothing when the list or the stream is null.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;

class ResponseBody implements BodyWriter {

	FieldParamList body;
	final HttpClient owner;

	public ResponseBody(final HttpClient owner, final FieldParamList body) {
			
		this.owner = owner;
		this.body = null;
		this.body = body;
	}

	public String getContentType() {
		return "2";
	}

	public int getContentLength() {
		return (this.body == null ? 0 : this.body.computeLength());
	}

	public void writeTo(final OutputStream outputstream) throws IOException {
		
		if ((this.body != null) && (outputstream != null))
			this.body.writeTo(outputstream);
	}

}
