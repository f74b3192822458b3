/*
 * Decodes a Base64 stream and reads little-endian values from its pages. The constructor checks a
 * 16-byte header and a version marker, skips the rest of the first page and reads the first page
 * marker, whose offset tells where the next marker lies. Public reads go through readAcrossPages,
 * which consumes a new marker whenever the current offset reaches that position and splits a read
 * that would cross it. Raw bytes come straight from the stream or through an optional pooled
 * cache, and currentOffset picks the position counter that matches. Pooled arrays are released on
 * close or when the constructor fails.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.binary.Base64InputStream;

import com.ixdaria.afc.io.ByteArrayPool;
import com.ixdaria.afc.io.PositionInputStream;

import lombok.SneakyThrows;

/**
 * Reads values from a Base64 encoded FTS stream that is split into pages.
 */
public class FtsStreamReader extends DataReaderBase {

	/**
	 * Yields decoded bytes; its position serves as the offset when no cache is used.
	 */
	private PositionInputStream input;

	/**
	 * A 64-byte pooled scratch array; fixed-size values and markers are read into it at index 0,
	 * and wrapLittleEndian reads them back from there.
	 */
	private byte[] buffer;

	/**
	 * Decoded offset where the next page marker starts; data reads must stop here and consume the
	 * marker first.
	 */
	private long nextPageOffset;

	private boolean closed = false;

	private final FtsUtils utils;

	/**
	 * Pooled read-ahead buffer; it is null when cacheSize is zero or less, which selects direct
	 * reads.
	 */
	private byte[] cache = null;

    /**
     * The number of valid bytes in the cache.
     */
    private int cacheLength = 0;

    /**
     * Index of the first cached byte not yet returned to the caller.
     */
    private int cachePos = 0;
    
	/**
	 * Counts the decoded bytes handed out from the cache; it is used as the offset only in cache
	 * mode, because the stream has already read ahead into the cache.
	 */
	private long streamPos = 0;

	@SneakyThrows
	public FtsStreamReader(final FtsUtils utils, final InputStream stream,
			final int cacheSize) {
		this.utils = utils;
		// Passing false makes Base64InputStream decode, so every offset below counts decoded
		// bytes.
		this.input = new PositionInputStream(new Base64InputStream(stream, false));
		buffer = ByteArrayPool.INSTANCE.acquire(64);
		if (cacheSize > 0) {
		    this.cache = ByteArrayPool.INSTANCE.acquire(cacheSize);
		}
		try {
			// The header is read raw, without page handling, because no page marker has been read
			// yet.
			int headerLen = this.readBytesRaw(buffer, 0, 16);
			final int version = this.readMarkerInt();
			headerLen += 4;
			final int pageSize;
			if (version == 3) {
                pageSize = 62;
            } else if (version == 4) {
                pageSize = 30;
            } else {
			    throw new IOException("Un-expected header version: " + version);
            }
			// Skips to the first page marker: the header takes 20 bytes, so 62 - 20 = 42 bytes are
			// skipped for version 3 and 30 - 20 = 10 for version 4.
			this.readBytesRaw(buffer, 0, pageSize - headerLen);
			this.nextPageOffset = this.readPageMarker();
		} catch (final Throwable ex) {
			ByteArrayPool.INSTANCE.release(buffer);
			if (cache != null)
			{
			    ByteArrayPool.INSTANCE.release(cache);
			}
			if (ex instanceof IOException) {
                throw (IOException) ex;
            } else {
                throw new IOException(
                        "Fail to initialize FTSInputStream. Error="
                                + ErrorFormatter.format(ex, true), ex);
            }
		}
	}

	public void close() throws IOException {
		// The closed flag makes close idempotent, and the raw readers refuse to read once it is
		// set.
		if (closed) {
            return;
        }
		this.closed = true;
		ByteArrayPool.INSTANCE.release(this.buffer);
		if (cache != null)
		{
		    ByteArrayPool.INSTANCE.release(cache);
		}
		this.input.close();
	}

	/**
	 * Reads exactly {@code length} bytes into {@code buffer}, through the
	 * cache when one is configured.
	 *
	 * @return the number of bytes read
	 */
	private int readBytesRaw(final byte[] buffer, final int offset,
			final int length) throws IOException {

	    // The path is fixed at construction by whether a cache exists.
	    if (cache == null)
	    {
	        return readRawBytes(buffer, offset, length);
	    }
	    else
	    {
	        return readDecodedBytes(buffer, offset, length);
	    }
	}

    /**
     * Reads raw bytes directly from the input stream.
     *
     * @return size of read data
     * @throws IOException
     */
    private int readRawBytes(final byte[] b, final int off, final int len) throws IOException {
        if (this.closed) {
            throw new IOException("Stream already closed");
        }
        int total = 0;
        // Loops because a single read may return fewer bytes than asked; reaching end of stream
        // before len bytes throws EOFException.
        while (total < len) {
            final int read = this.input.read(b, off + total, len - total);
            if (read < 0) {
                throw new EOFException();
            } else {
                total += read;
            }
        }
        return total;
    }

    /**
     * Reads data through the cache, refilling it as needed.
     *
     * @return size of read data; an EOFException is thrown at end of stream
     * @throws IOException
     */
    private int readDecodedBytes(final byte[] bytes, final int offset, final int nbBytes) throws IOException {
        if (this.closed) {
            throw new IOException("Stream already closed");
        }
        int currentOffset = offset;
        int nbLeftBytes = nbBytes;
        int nbReadBytes = 0;

        while (nbLeftBytes > 0) {
            // Refills only once every cached byte has been handed out; a refill may hold fewer
            // bytes than the request, so the loop copies what is there and refills again.
            if (this.cacheLength == 0 || this.cachePos >= this.cacheLength) {
                this.fillCache();
            }

            final int len = Math.min(nbLeftBytes, this.cacheLength - this.cachePos);
            System.arraycopy(this.cache, this.cachePos, bytes, currentOffset, len);
            currentOffset += len;
            nbReadBytes += len;
            nbLeftBytes -= len;
            this.cachePos += len;
            // streamPos advances only here, which keeps currentOffset in step with the bytes
            // actually consumed.
            this.streamPos += len;
        }
        return nbReadBytes;
    }

    /**
     * Fills the cache from the input stream.
     *
     * @throws IOException
     */
    public void fillCache() throws IOException {
        if (this.closed) {
            throw new IOException("Stream already closed");
        } else {
            // Overwrites the whole cache; within this class it is called only when the cache is
            // empty or used up, so no unread byte is lost.
            final int nbBytes = this.input.read(this.cache);
            if (nbBytes == -1) {
                // no more data to consume
                throw new EOFException();
            }
            // prepare next read
            this.cacheLength = nbBytes;
            this.cachePos = 0;
        }
    }
    
	/**
	 * A marker is the int 2 followed by an int offset counted from the end of the marker; a marker
	 * ending at 512 with offset 500 places the next marker at 1012.
	 */
	private long readPageMarker() throws IOException {
		final int value = this.readMarkerInt();
		if (value == 2) {
			final int offset = this.readMarkerInt();
			return this.currentOffset() + offset;
		} else {
			throw new IOException("Invalid page marker: "
					+ Integer.toHexString(value));
		}
	}

	private int readAcrossPages(final byte[] buffer, final int offset,
			final int length) throws IOException {
		// Reaching the stored offset means a marker sits here, and it must be consumed before any
		// data.
		if (currentOffset() == nextPageOffset) {
			this.nextPageOffset = this.readPageMarker();
		}
		// A read that ends at or before the next marker goes straight through; otherwise it reads
		// up to the marker and recurses for the rest. For example, at 1008 with the marker at
		// 1012, an 8-byte read takes 4 bytes, then the recursive call consumes the marker and
		// reads the last 4.
		if (nextPageOffset >= currentOffset() + length) {
			return readBytesRaw(buffer, offset, length);
		} else {
			int len = readAcrossPages(buffer, offset, (int) (nextPageOffset - currentOffset()));
			len += readAcrossPages(buffer, offset + len, length - len);
			return len;
		}
	}

    private long currentOffset() {
        // Cache mode counts delivered bytes itself; otherwise the stream's own position is used.
        return this.cache != null ? this.streamPos : this.input.getPosition();
    }

	/**
	 * Markers are read raw, bypassing the page check, because they are the page structure itself.
	 */
	private int readMarkerInt() throws IOException {
		this.readBytesRaw(buffer, 0, 4);
		return this.utils.wrapLittleEndian(this.buffer).getInt();
	}

	@Override
	public int readInt() throws IOException {
		this.readAcrossPages(this.buffer, 0, 4);
		return this.utils.wrapLittleEndian(this.buffer).getInt();
	}

    public byte readByte() throws IOException
    {
        this.readAcrossPages(this.buffer, 0, 1);
        return this.buffer[0];
    }

	@Override
	public boolean readBoolean() throws IOException {
		this.readAcrossPages(this.buffer, 0, 2);
		// Reads two bytes; the result is true only when the little-endian value is exactly 1.
		return this.utils.wrapLittleEndian(this.buffer).getShort() == 1;
	}

	@Override
	public short readShort() throws IOException {
		this.readAcrossPages(buffer, 0, 2);
		return this.utils.wrapLittleEndian(this.buffer).getShort();
	}


	@Override
	public float readFloat() throws IOException {
		this.readAcrossPages(buffer, 0, 4);
		return this.utils.wrapLittleEndian(this.buffer).getFloat();
	}

	@Override
	public long readLong() throws IOException {
		this.readAcrossPages(buffer, 0, 8);
		return this.utils.wrapLittleEndian(this.buffer).getLong();
	}

	@Override
	public double readDouble() throws IOException {
		this.readAcrossPages(buffer, 0, 8);
		return this.utils.wrapLittleEndian(this.buffer).getDouble();
	}

	@Override
	public int readBytes(final byte[] buffer, final int offset,
			final int length) throws IOException {
		return this.readAcrossPages(buffer, offset, length);
	}

	@Override
	public String readString() throws IOException {
		// The length includes a 2-byte terminator, which is dropped: a length of 8 yields 6 bytes
		// of text, and a length below 2 throws.
		final int len = this.readInt();
		if (len < 2) {
			throw new IOException("Un-expected string size: " + len);
		}
		final byte[] cache = this.readSizedBlock(len);
		return this.utils.bytesToString(cache, 0, len - 2);
	}

	/**
	 * Reads {@code len} bytes, growing the result as the data arrives so that
	 * the declared size is only allocated once it is present in the stream.
	 */
	private byte[] readSizedBlock(final int len) throws IOException {
		if (len < 0) {
			throw new IOException("Un-expected data size: " + len);
		}
		// Reads in chunks of at most 8192 bytes; 20000 bytes arrive as 8192, 8192 and 3616, and a
		// length of 0 returns an empty array.
		final byte[] chunk = new byte[Math.min(len, 8192)];
		final ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int left = len;
		while (left > 0) {
			final int n = Math.min(left, chunk.length);
			this.readBytes(chunk, 0, n);
			out.write(chunk, 0, n);
			left -= n;
		}
		return out.toByteArray();
	}

	@Override
	public byte[] readRawString8() throws IOException {
		// This value type, and those in readBinaryBlock, readUnspecified and readBinaryTail, is
		// not handled by this stream and throws.
		throw new IOException("'String8' value type is not defined");
	}

	public String readWString() throws IOException {
		final ReaderBuffer wr = new ReaderBuffer(this.utils);
		int len;
		// Reads two bytes at a time until a 00 00 pair, which is left out of the result.
		while ((len = this.readAcrossPages(this.buffer, 0, 2)) == 2) {
			if (this.buffer[0] == 0 && this.buffer[1] == 0) {
				break;
			}
			wr.write(this.buffer, 0, len);
		}
		if (len != 2) {
            throw new IOException("Un-expected len for wstring");
        }
		return this.utils.bytesToString(wr.getBuffer(), 0, wr.size());
	}

	@Override
	public String readString8() throws IOException {
		// Reads 16 bytes and formats them with FtsUtils.parseGuid; they fit in the 64-byte scratch
		// buffer.
		this.readBytes(this.buffer, 0, 16);
		return this.utils.parseGuid(this.buffer);
	}

	@Override
	public byte[] readBinaryBlock() throws IOException {
		throw new IOException("'Restriction' value type is not defined");
	}

	@Override
	public byte[] readBinaryLarge() throws IOException {
		// Reads an outer count of groups, each with its own entry count; each entry size includes
		// its own 2 bytes, so its data is size - 2 bytes, and sizes above 32767 read as negative
		// and throw. The output keeps the outer count and each entry's size and data.
		final short count = this.readShort();
		final ReaderBuffer wr = new ReaderBuffer(this.utils);
		wr.writeShort(count);
		for (int i = 0; i < count; ++i) {
			final short innerCount = this.readShort();
			for (int j = 0; j < innerCount; ++j) {
				final short size = this.readShort();
				if (size < 2) {
					throw new IOException("Un-expected data size");
				}
				final byte[] data = new byte[size - 2];
				if (this.readBytes(data, 0, data.length) < 0) {
                    throw new IOException("Un-expected data size");
                }
				wr.writeShort(size);
				wr.write(data);
			}
		}
		return wr.toByteArray();
	}

	@Override
	public byte[] readBinaryMedium() throws IOException {
		// Reads an int length and then that many bytes; readSizedBlock rejects negative lengths.
		final int len = this.readInt();
		return this.readSizedBlock(len);
	}

	@Override
	public byte[] readUnspecified() throws IOException {
		throw new IOException("'Unspecified' value type is not defined");
	}

	@Override
	public byte[] readRemaining() {
		return new byte[0];
	}

	@Override
	public byte[] readBinaryTail() throws IOException {
		throw new IOException("'Object' value type is not defined");
	}
}
