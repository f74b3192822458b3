/*
 * Reads the stored block format and returns the plain bytes. Each block is a 4-byte stored length,
 * a 4-byte plain length and the stored bytes, and a stored length of Integer.MAX_VALUE ends the
 * data. loadBlock reads a block's raw bytes and records its plain size and plain start offset in
 * 256-slot tables. postLoadBlock finds them again by the same blockIndex, decrypts the block with
 * a cipher from the password and that offset, gunzips it unless compression is off, and writes the
 * plain bytes to dest.
 */
package com.ixdaria.afc.io;

import com.ixdaria.ani.util.UtilException;
import com.ixdaria.afc.util.NumberUtil;
import javax.crypto.Cipher;
import com.ixdaria.cbs.IncorrectKeyException;
import javax.crypto.CipherInputStream;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class EncryptedBlockInputStream extends ReadAheadInputStream {

	/**
	 * Counts every raw byte consumed, headers and the drained tail included.
	 */
	private volatile long bytesRead = 0;
	/**
	 * Slot blockIndex & 255 holds a block's plain size and start offset. Block k+256 reuses block
	 * k's slot, so a block must be post-loaded before the block 256 later is loaded.
	 */
	private volatile int plainSizes[] = new int[256];
	private volatile long offsets[] = new long[256];
	
	/**
	 * Running total of plain lengths that gives each next block's start offset. Example: plain
	 * sizes of 65536 each give offsets 0 and 65536, and the third block starts at 131072.
	 */
	private long plainPosition = 0;
	/**
	 * Set at the end marker or a short read; every later load then returns -1 at once.
	 */
	private boolean eof2 = false;
	private CryptoSettings crypto;

	public EncryptedBlockInputStream(InputStream in, CryptoSettings crypto)
	        throws IOException, InterruptedException {
		this(in, crypto, 64 * 1024);
	}
	
	public EncryptedBlockInputStream(InputStream in, CryptoSettings crypto, int bufferSize)
	        throws IOException, InterruptedException {
		super(in, windowSize, bufferSize, true);
		this.crypto = crypto;
		if (!prefetch())
			startReader();
	}

	@Override
	protected boolean needsPostLoad() {
		return true;
	}

	@Override
	protected int loadBlock(byte[] target, int offset, int maxLen, int blockIndex) 
	                throws IOException {
		// An error held from an earlier step is thrown on the next load.
		if (pendingException != null)
			throw pendingException;
		if (eof2)
			return -1;

		byte[] buffer = new byte[4];
		// A short read of any header or body field is treated as the end of the data, not as an
		// error.
		if (!readFully(in, buffer, 0, buffer.length)) {
			eof2 = true;
			return -1;
		}
		bytesRead += buffer.length;
		int length = NumberUtil.readInt(buffer, 0, true);
		// end marker: drain the rest of the input
		if (length == Integer.MAX_VALUE) {
			int count = 0;
			byte[] databuf = new byte[0x2000];
			while ((count = in.read(databuf)) > -1) {
				bytesRead += count;
			}
			eof2 = true;
			return -1;
		}

		if (!readFully(in, buffer, 0, buffer.length)) {
			eof2 = true;
			return -1;
		}
		bytesRead += buffer.length;
		int len = NumberUtil.readInt(buffer, 0, true);

		int n = blockIndex & 255;
		plainSizes[n] = len;
		// Writing each volatile field back, even with the same array, makes the slot stores
		// visible to a thread that reads the field afterwards.
		plainSizes = plainSizes;
		offsets[n] = plainPosition;
		offsets = offsets;

		plainPosition += len;

		// The stored bytes go into target unchanged; decryption waits for postLoadBlock.
		if (!readFully(in, target, offset, length)) {
			eof2 = true;
			return -1;
		}
		bytesRead += length;
		return length;
	}

	@Override
	@SneakyThrows
	protected int postLoadBlock(byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset,
	        int destLen, int blockIndex, long blockOffset) {
		int n = blockIndex & 255;
		ByteArrayInputStream werwBais = new ByteArrayInputStream(src, srcOffset, srcLen);
		try {
			// The IV comes from the block's plain start offset. With no algorithm set the cipher
			// is null, and the stored bytes are read directly.
			Cipher cipher = crypto.createDecryptor(crypto.getPassword(), offsets[n]);
			InputStream werw = cipher == null ? werwBais
			        : new CipherInputStream(werwBais, cipher);
			try {
				int dwln = plainSizes[n];

				InputStream iis;
				if (crypto.isNoCompression()) {
					iis = werw;
				} else {
					iis = new GZIPInputStream(werw);
				}
				try {
					// dest must hold the whole plain block, whose size plainSizes gives before any
					// byte is decoded.
					if (destLen < dwln) {
						throw new IOException("Buffer size is too small. iPreLength<iDecryptedSize");
					}

					if (!readFully(iis, dest, destOffset, dwln))
						throw new IOException("Failed to read all " + dwln + " bytes");

					return dwln;
				} finally {
					iis.close();
				}
			} finally {
				werw.close();
			}
		} catch (UtilException.NotInGZIPFormatException e) {
			throw new IOException("NotInGZipFormat");
		} catch (IncorrectKeyException e) {
			throw new IOException("IncorrectKey");
		} catch (IOException e) {
			// GZIPInputStream reports a missing gzip header through an IOException with this
			// message.
			if ("Not in GZIP format".equals(e.getMessage())) {
				throw new IOException("NotInGZipFormat");
			}
			IOException ioe = new IOException(
			        "[EncryptedRafDecryptInputStream.postLoadBlock] Unexpected IOException");
			ioe.initCause(e);
			throw ioe;
		} catch (Throwable e) {
			IOException ioe = new IOException(
			        "[EncryptedRafDecryptInputStream.postLoadBlock] Unexpected Exception");
			ioe.initCause(e);
			throw ioe;
		} finally {
			werwBais.close();
		}
	}
}
