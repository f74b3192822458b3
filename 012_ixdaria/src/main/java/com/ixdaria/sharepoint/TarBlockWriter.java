/*
 * Moves each finished block from the record buffer into the owning TarReadInputStream's 32768-byte
 * shared buffer. It waits until the reader has drained the previous block, copies the new one in
 * and wakes the reader; finishing sets eof so that reads return -1 once the buffer is empty.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.NullOutputStream;

import java.io.IOException;

class TarBlockWriter extends BufferedRecordOutput
{
	final TarReadInputStream owner;

	public TarBlockWriter(TarReadInputStream owner)
	{
		super(new NullOutputStream(), 32768, 512);
		this.owner = owner;

		this.owner.buffer = new byte[32768];
	}

	@Override
	protected void writeBlock()
			throws IOException
	{
		super.writeBlock();

		synchronized(owner)
		{
			// Waits in 60-second slices while unread bytes remain; if the stream closes meanwhile,
			// the block is dropped without copying.
			while(owner.buffered > 0)
			{
				if(owner.closed)
					return;

				try
				{
					owner.wait(60000);
				}
				catch(InterruptedException ex)
				{
					throw new IOException(ex.getMessage());
				}
			}

			System.arraycopy(this.blockBuffer, 0, owner.buffer, 0, this.blockLength);
			owner.readPos = 0;
			owner.buffered = this.blockLength;
			owner.notifyAll();
		}
	}

	@Override
	public void onFinish()
			throws IOException
	{

		super.onFinish();

		// After writing the last block, set eof to true
		synchronized(owner)
		{
			owner.eof = true;
			owner.notifyAll();
		}
	}
}
