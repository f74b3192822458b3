package com.ixdaria.afc.cloud;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.ani.io.BlockData;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.HttpHeaders;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class JerseyUtil {
	/**
	 * Sets Content-Length only for these three entity types; for any other entity the header is
	 * left unset. For a ByteArrayInputStream, available() is the count of unread bytes, so a
	 * partly read stream reports less than its full size.
	 */
	public static void setContentLength(Invocation.Builder builder, Entity entity) {
		Object in = entity.getEntity();
		if(in instanceof ByteArrayInputStream) {
			builder.header(HttpHeaders.CONTENT_LENGTH, (long) ((ByteArrayInputStream)in).available());
		} else if (in instanceof CountingInputStream) {
			builder.header(HttpHeaders.CONTENT_LENGTH, ((CountingInputStream)in).getExpectedLength());
		} else if (in instanceof CountingDigestInputStream) {
			builder.header(HttpHeaders.CONTENT_LENGTH, ((CountingDigestInputStream)in).getCount());
		}
	}

	/**
	 * Lets an IOException from read escape without being declared.
	 */
	@SneakyThrows
	public static BlockData readFully(final InputStream in, final int iLen) {
		// The pooled buffer is recycled here on NO_MORE_DATA, on a read error and on an index error; otherwise it
		// is handed over inside the returned BlockData.
		byte[] b = BufferPool.SINGLETON.allocByteArray(iLen);

		final int off = 0; // initial offset
		int len = iLen; // requested length after every read();
		int iCumulativeRead = 0; // iCumulativeRead = iCumulativeRead + i
		
		try {
			// read may return fewer bytes than asked, so this loops. For example, with iLen 1000,
			// reads of 600 then 400 end at 1000. With iLen 0, the single read returns 0 and an
			// empty block is returned rather than NO_MORE_DATA.
			do {
				int i = in.read(b, off + iCumulativeRead, len - iCumulativeRead);
				
				if(i == -1) {
					// End of stream before any byte gives NO_MORE_DATA; end of stream after some
					// bytes gives a short block.
					if(iCumulativeRead == 0) {
						BufferPool.SINGLETON.recycle(b);
						return BlockData.NO_MORE_DATA;
					} else {
						// We still have data, and hit the end of stream before reaching request length.
						break;
					}
				}
				
				// We are still getting data
				iCumulativeRead += i;
			} while(iLen != iCumulativeRead);
			
		} catch(IndexOutOfBoundsException iobe) {
			try {
				String sErrWithCauseMsg = "[JerseyUtil.readFully] Cannot read fully. " +
										  "b.length = " + b.length +
										  ", off = " + off + ", len = " + len +
										  ", iCumulativeRead = " + iCumulativeRead +
										  ", off + iCumulativeRead = " + (off + iCumulativeRead) +
										  ", len - iCumulativeRead = " + (len - iCumulativeRead);
				String sCauseMsg = iobe.getMessage();
				
				if(sCauseMsg != null && !"".equals(sCauseMsg))
					sErrWithCauseMsg = sErrWithCauseMsg + ". Reason = " + sCauseMsg;
				
				// Rethrown with the offsets that were used, and the buffer goes back to the pool
				// in the finally block.
				throw new IndexOutOfBoundsException(sErrWithCauseMsg);
			} finally {
				BufferPool.SINGLETON.recycle(b);
			}
		} catch(IOException ioe) {
			BufferPool.SINGLETON.recycle(b);
			throw ioe;
		}
		
		// We still have data, and reached request or till end of stream
		return new BlockData(b, off, iCumulativeRead);
	}
}
