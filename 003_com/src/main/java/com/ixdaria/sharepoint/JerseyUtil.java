package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.ByteArrayPool;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JerseyUtil {
	
	/**
	 * Sets Content-Length only for the three stream types whose length is known. Any other entity
	 * gets no header here.
	 */
	public static void setContentLength(Invocation.Builder invocationBuilder, Entity entity) {
		Object input = entity.getEntity();
		if (input instanceof ByteArrayInputStream) {
			// available() counts only the unread bytes, so a partly consumed stream gives a
			// smaller length.
			long length = ((ByteArrayInputStream) input).available();
			invocationBuilder.header("Content-Length", length);
		} else if (input instanceof ProgressInputStream) {
			invocationBuilder.header("Content-Length", ((ProgressInputStream) input).getContentLength());
		} else if (input instanceof SizedStream) {
			invocationBuilder.header("Content-Length", ((SizedStream) input).getContentLength());
		}
	}
    
    /**
     * Reads up to len bytes from the stream into a pooled buffer, stopping early at the end of the stream.
     * 
     * @param in - the input stream from which to read
     * @param len - the maximum number of bytes to read
     * @return the bytes read, or BlockData.EMPTY if the stream was already at its end
     * @throws IOException
     */
    public static BlockData readFully(InputStream in, int len) throws IOException {
    	int off = 0;
    	int i = 0;
    	// The pooled buffer may be longer than len. Each exit either releases it or hands it to
    	// the returned BlockData.
    	byte[] b = ByteArrayPool.DEFAULT.borrow(len);
		do {
			try {
				// A read of 0 bytes leaves i unchanged and the loop tries again.
				int read = in.read(b, off + i, len - i);
				if (read == -1) { // End of data
					if (i == 0) { // Case 1: if no more data was read in
						ByteArrayPool.DEFAULT.release(b);
						return BlockData.EMPTY;
					} else { // Case 2: if more data was read in
						break;
					}
				}
	    		i += read;
			} catch (IndexOutOfBoundsException e) {
				try {
					String errMsg = "[JerseyUtil.readFully] Cannot read fully. b.length = " + b.length + ", off = " + off + ", len = " + len + ", iCumulativeRead = " + i + ", off + iCumulativeRead = " + (off + i) + ", len - iCumulativeRead = " + (len - i);
					String oriErrMsg = e.getMessage();
					if (oriErrMsg != null && !"".equals(oriErrMsg)) {
						errMsg += ". Reason = " + oriErrMsg;
					}
					
					throw new IndexOutOfBoundsException(errMsg);
				} finally {
					// The buffer goes back to the pool before the more detailed exception
					// propagates.
					ByteArrayPool.DEFAULT.release(b);
				}
			} catch (IOException e) {
				ByteArrayPool.DEFAULT.release(b);
				throw e;
			}
		} while (len != i);
		
		return new BlockData(b, off, i);
    }
}
