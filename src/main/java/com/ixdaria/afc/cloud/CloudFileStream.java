/*
 * Base for named cloud file streams whose subclasses open data at a position and report whether
 * ranged reads are supported.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import java.io.IOException;
import java.io.InputStream;

public abstract class CloudFileStream
{
	public String name;
	
	protected CloudFileStream(String name) {
		this.name = name;
	}
	
	protected abstract InputStream openStream(long pos) throws CloudException, RestClientException;
	
	/**
	 * Always opens at 0 and skips by reading up to 65536 bytes at a time; offset 100000 reads
	 * 65536 then 34464. On early end or read error the stream is closed, then the exception
	 * rethrown.
	 */
	protected InputStream openAtOffset(long offset) throws RestClientException, IOException {
		InputStream is = openStream(0);
    	
		try {
			if(offset > 0) {
				byte[] b = new byte[65536];
				for(long remaining = offset; remaining > 0; ) {
					int read = is.read(b, 0, (int) Math.min(remaining, b.length));
					if(read < 0) {
						throw new IOException("Fail to seek stream to target offset " + offset + ", current pos=" + (offset - remaining));
					}
					remaining -= read;
				}
			}
		} catch(IOException e) {
			is.close();
			
			throw e;
		}
		
		return is;
	}
	
	protected abstract boolean isRangeSupported();
}
