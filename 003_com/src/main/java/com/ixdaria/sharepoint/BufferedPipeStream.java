/*
 * Serves as the writing end of a pipe into a TarReadInputStream: output is collected into blocks,
 * and each flushed block is handed to the reader's buffer. Under the reader's monitor, a flush
 * waits until the previous block is drained, then copies the new one in and wakes the reader.
 * finishWrite marks end of stream.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

class BufferedPipeStream extends TarBlockOutputStream {
	final TarReadInputStream owner;
	
	public BufferedPipeStream(TarReadInputStream _tarPipe) {
		super(new com.ixdaria.afc.io.NullOutputStream(), 32768, 512);
		this.owner = _tarPipe;
		// Sized to match the 32768-byte block passed to the superclass, so one whole block fits in
		// the reader's buffer.
		this.owner.buffer = new byte[32768];
	}

	@Override
	protected void flushBuffer() throws IOException {
		super.flushBuffer();
		
		synchronized(this.owner) {
			while(this.owner.available > 0) {
				// If the reader has closed, the flush returns without copying, and the pending
				// block is dropped.
				if(this.owner.closed) {
					return;
				}
				
				try {
					// The bounded wait ends when notified or after the timeout, and the loop then
					// checks available and closed again. An interrupt surfaces as an IOException
					// carrying only the message.
					this.owner.wait(60 * 1000);	// wait at most 60s per round
				} catch(InterruptedException e) {
					throw new IOException(e.getMessage());
				}
			}
			
			// The copy happens only once available is zero. The write offset and count are then
			// reset, so the reader starts at the beginning of the new block.
			System.arraycopy(this.blockBuffer, 0, this.owner.buffer, 0, this.blockLength);
			this.owner.offset = 0;
			this.owner.available = this.blockLength;
			this.owner.notifyAll();
		}
	}	
	
	@Override
	public void finishWrite() throws IOException {
		super.finishWrite();

		synchronized(this.owner) {
			this.owner.eof = true;
			this.owner.notifyAll();		// wake up the waiting reader
		}
	}
};
