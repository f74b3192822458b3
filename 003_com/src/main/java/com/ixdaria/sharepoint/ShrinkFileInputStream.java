package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the underlying BAK stream but returns only the byte ranges named by the chunks of the
 * shrink list, skipping the gaps between them. Each chunk starts at file offset getOldBlockSeq()
 * and spans getNewOffset() bytes. Bytes read are fed to that chunk's verifier, and close() writes
 * the checksums of fully read chunks back into the shrink list.
 */
public class ShrinkFileInputStream extends FilterInputStream
{
	private final byte[] buffer = new byte[65536];
	private final byte[] singleByte = new byte[1];
	private ShrinkList shrinkInfo;
	private ChunkInfo[] chunks;
	private ChunkVerifier[] chunkVerifiers;
	private int currentChunk = -1;
	private int chunkBytesRead;
	private int fileOffset = 0;

	private ShrinkFileInputStream(InputStream stream, ShrinkList shrinkInfo) throws IOException
	{
		super(stream);
		this.shrinkInfo = shrinkInfo;
		init();
	}

	/**
	 * Open an InputStream for reading the de-shrunk content described by the shrink list.
	 *
	 * @param shrinkList - the shrink list of the BackupFile to open
	 * @param context - used to look up the storage holding the BackupFile
	 * @return - an InputStream that can be used to read the de-shrunk file content.
	 * @throws IOException - thrown when the BackupFile cannot be opened or read
	 */
	public static InputStream open(ShrinkList shrinkList, StorageContext context) throws IOException
	{
		// Only the first chunk chooses the storage and file, so every chunk is read from this one
		// stream. get(0) needs a non-empty list.
		ChunkInfo firstBackChunk = (ChunkInfo) shrinkList.getItems().get(0);
		
		BackupStorage bkStorage = context.getStorage(context.getDestination(firstBackChunk.getOldDestId()));
		String pathKey = firstBackChunk.getPathKey();
		InputStream stream = null;
		try
		{
			stream = bkStorage.openInputStream(pathKey);
			ShrinkFileInputStream shrinkStream = new ShrinkFileInputStream(stream, shrinkList);
			return shrinkStream;
		} 
		catch (IOException e)
		{
			// Closes the opened stream when construction fails with an IOException, so it is not
			// left open.
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch (Throwable t)
				{
					// ignore
				}
			}
			throw e;
		}
	}

	/**
	 * Verify that the shrink list has items and initialize the chunk info list
	 * @throws IOException - if the shrink list has no item.
	 */
	private void init() throws IOException
	{
		List itemList = shrinkInfo.getItems();
		if (itemList.size() > 0)
		{
			this.chunks = new ChunkInfo[itemList.size()];
			this.chunkVerifiers = new ChunkVerifier[itemList.size()];
			for (int i = 0; i < itemList.size(); i++)
			{
				ChunkInfo ci = (ChunkInfo) itemList.get(i);
				this.chunks[i] = ci;
				this.chunkVerifiers[i] = new ChunkVerifier(this, ci);
			}
		}
		else
		{
			throw new IOException("[ShrinkFileInputStream.init] No item in list for shrink list of " + shrinkInfo.toFileKey());
		}
		rewind();
	}
	
	/**
	 * The stream only moves forward. Chunks must be in ascending, non-overlapping offset order,
	 * and an offset already passed throws.
	 */
	private void skipToCurrentChunk(ChunkInfo ci) throws IOException
	{
		int chunkOffset = ci.getOldBlockSeq();
		while (this.fileOffset != chunkOffset)
		{
			if (this.fileOffset > chunkOffset)
			{
				throw new IOException("[ShrinkFileInputStream.skipToCurrentChunk] Cannot skip to current chunk. FileOffset " + this.fileOffset + " > ChunkOffset " + chunkOffset);
			}
			else
			{
				// Skips by reading at most 65536 bytes per call. Example: fileOffset 100 and chunk
				// offset 70000 take reads of 65536 and then 4364. End of stream before the offset
				// throws.
				int skipCount = this.buffer.length;
				if (skipCount > chunkOffset - this.fileOffset)
				{
					skipCount = chunkOffset - this.fileOffset;
				}
				int skipped = super.read(this.buffer, 0, skipCount);
				if (skipped < 0)
				{
					throw new IOException("[ShrinkFileInputStream.skipToCurrentChunk] Cannot skip over BAK file size. LastFileOffset " + this.fileOffset + " > ChunkOffset " + chunkOffset);
				}
				else
				{
					this.fileOffset += skipped;
				}
			}
		}
	}

	/**
	 * Used for reading a shrunk BackupFile.<br>
	 * This method should be invoked before the shrink list is processed
	 * from the beginning.
	 *
	 * @return - the first chunk of the shrink list, or null if the list is empty
	 * @throws IOException - if error occurred when reading the BackupFile
	 */
	private ChunkInfo rewind() throws IOException
	{
		try
		{
			this.currentChunk = 0;
			this.chunkBytesRead = 0;
			skipToCurrentChunk(this.chunks[this.currentChunk]);
			return this.chunks[this.currentChunk];
		} 
		catch (ArrayIndexOutOfBoundsException e)
		{
			return null;
		}
	}

	/**
	 * Moves to the next chunk only once the current one has been fully read. Returns null past the
	 * last chunk, which read() reports as end of stream.
	 */
	private ChunkInfo nextChunk() throws IOException
	{
		try
		{
			int chunkLength = this.chunks[currentChunk].getNewOffset();
			if (this.chunkBytesRead >= chunkLength)
			{
				this.currentChunk++;
				this.chunkBytesRead = 0;
				skipToCurrentChunk(this.chunks[this.currentChunk]);
			}
			return this.chunks[this.currentChunk];
		} 
		catch (ArrayIndexOutOfBoundsException e)
		{
			// past the last chunk
			return null;
		}
	}

	public int read() throws IOException
	{
		int len;
		do
		{
			len = read(this.singleByte, 0, 1);
		}
		while (len == 0);
		if (len < 0) return len;
		return this.singleByte[0] & 0xFF;
	}

	/**
	 * A single call never crosses a chunk boundary. It may return 0 when the current chunk has
	 * length 0; the next call moves on to the following chunk.
	 */
	public int read(byte[] buf, int off, int len) throws IOException
	{
		ChunkInfo ci = nextChunk();
		
		if (ci == null)
		{
			return -1;
		}
		
		len = Math.min(len, ci.getNewOffset() - this.chunkBytesRead);
		int bytesRead = 0;
		if (len > 0)
		{
			bytesRead = super.read(buf, off, len);

			// Offsets and the verifier advance only by the bytes actually returned.
			if (bytesRead > 0)
			{
				this.chunkVerifiers[currentChunk].update(buf, off, bytesRead);
				this.chunkBytesRead += bytesRead;
				this.fileOffset += bytesRead;
			}

			return bytesRead;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Skipped bytes advance fileOffset only. They are not counted in chunkBytesRead and never
	 * reach the chunk's verifier.
	 */
	public long skip(long skipCount) throws IOException
	{
		long skipCompleted = super.skip(skipCount);
		if (skipCompleted > 0L)
		{
			this.fileOffset += skipCompleted;
		}
		return skipCompleted;
	}

	/**
	 * The underlying stream is closed first. The finally block still records checksums and
	 * releases verifiers when that close throws.
	 */
	public void close() throws IOException
	{
		try
		{
			super.close();
		}
		finally
		{
			for (int i = 0; i < this.chunks.length; i++)
			{
				ChunkInfo ci = this.chunks[i];

				// A checksum is stored only for chunks whose verifier saw exactly the expected
				// byte count. The same value fills both checksum arguments.
				if (this.chunkVerifiers[i].isComplete())
				{
					ChunkChecksum checksum = this.chunkVerifiers[i].getHash();
					this.shrinkInfo.updateItem(ci.getId(), checksum, checksum, ci.getRawLength());
				}

				this.chunkVerifiers[i].release();
			}
		}
	}
}
