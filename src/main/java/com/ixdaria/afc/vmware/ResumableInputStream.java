/*
 * Reads an HTTP range source as one stream and reopens it at the current offset when the data ends
 * early. The wrapped stream is always a ContentStream opened through openStreamAt, which tracks
 * the position reached and the total length.
 */
package com.ixdaria.afc.vmware;

import java.io.FilterInputStream;
import java.io.IOException;

public class ResumableInputStream extends FilterInputStream {
	
	private VMServer2Host client;
	private HttpRangeConnector source;
	private RestoreLogger logger;
	
	protected ResumableInputStream( VMServer2Host client, HttpRangeConnector source
			, RestoreLogger logger ) throws IOException {
		// The wrapped stream cannot be opened before the fields are set, so super gets null and in
		// is assigned afterwards.
		super( null );
		this.client = client;
		this.source = source;
		this.logger = logger;
		
		this.in = openStreamAt( 0 );
	}
	
	@Override
	public int read() throws IOException {
		// Routes the single-byte read through the three-argument read so the resume logic also
		// applies to it.
		byte[] b = new byte[1];
		int n = read(b, 0, 1);
		if ( n == -1 ) {
			return -1;
		}
		else {
			return b[0] & 0xFF;
		}
	}

	@Override
	public int read( byte[] b ) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public int read( byte[] b, int off, int len ) throws IOException {
		int n = super.read( b, off, len );
		if ( n < 0 ) {
			ContentStream cStream = (ContentStream)in;
			// A resume happens only when the total length is known and not reached; for example,
			// end of stream at 600 of 1000 reopens at 600. If the reopened stream also reports end
			// of stream, an exception is thrown.
			if ( cStream.totalLength >= 0 && cStream.position < cStream.totalLength ) {
				if (client.isLogEnabled()) {
					client.logAction("read", "Try resume input stream \"" + source.url
									+ "\" at pos " + cStream.position + " / " + cStream.totalLength);
				}
				in.close();
				in = openStreamAt(cStream.position);
				n = super.read( b, off, len );
				if ( n < 0 ) {
					throw new VMHostRuntimeException("Fail to read all data from \"" + source.url + "\" on position " + cStream.position + "/" + cStream.totalLength );
				}
			}
		}
		return n;
	}

	private ContentStream openStreamAt( long position ) throws IOException {
		return ContentStream.open( source, position, logger );
	}
	
}
