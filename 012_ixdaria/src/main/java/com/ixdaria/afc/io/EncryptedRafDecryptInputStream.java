/*
 * Reads a block-framed stream and restores the plain data block by block. readBlock parses each
 * frame from the backing stream: a 4-byte stored length, a 4-byte decrypted size, then the stored
 * bytes. It records the decrypted size and the running plaintext offset in a 256-slot table
 * indexed by entry number. postLoadBlock later reads the same slot, builds a cipher from the key
 * provider with that offset, optionally decompresses, and copies exactly the decrypted size into
 * the target. A stored length of Integer.MAX_VALUE, which
 * EncryptedRafEncryptInputStream.fillHeader writes first, ends reading.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.ani.util.NotInGZipFormatException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import lombok.SneakyThrows;

public class EncryptedRafDecryptInputStream extends EncryptedBlockStream {

    /**
     * Counts every byte taken from the backing stream, frame headers and the drained trailer
     * included.
     */
    private volatile long consumed = 0l;
    /**
     * Slot tables shared between readBlock and postLoadBlock, indexed by entry number modulo 256.
     * A slot is reused every 256 entries, so entry n must be post-processed before readBlock
     * reaches entry n + 256.
     */
    private volatile int[] blockSizes = new int[256];
    private volatile long[] blockIvs = new long[256];
    /**
     * Plaintext offset of the next block, which is the sum of all decrypted sizes read so far.
     */
    private long offset = 0l;
    /**
     * Once set, every later readBlock returns -1 at once.
     */
    private boolean eof = false;
    private KeyProvider keyProvider = null;

    public EncryptedRafDecryptInputStream( InputStream in, KeyProvider keyProvider) throws IOException, InterruptedException {
        this( in, keyProvider, 64*1024);
    }

    public EncryptedRafDecryptInputStream( InputStream backingStream, KeyProvider keyProvider, int iClipSize) throws IOException, InterruptedException {
        super( backingStream, DEFAULT_POOL, iClipSize, true);

        this.keyProvider = keyProvider;

        if (!this.isStarted()) {
            this.start();
        }
    }

    @Override
    protected boolean isRandomAccess() {
        return true;
    }

    @Override
    protected int readBlock( byte[] buffer, int pos, int iPreLength, int iEntry) throws IOException {
        // A failure stored in the base class is rethrown before any read, so it takes precedence
        // over end of stream.
        if (this.pendingException != null) {
            throw this.pendingException;
        } else if (this.eof) {
            return -1;
        } else {

            int iResult = -1;

            {
                byte[] backingData = new byte[4];
                // A backing stream that ends before four header bytes counts as end of data rather
                // than an error.
                if (!this.readFully( this.in, backingData, 0, backingData.length)) {
                    this.eof = true;
                    return -1;
                } else {
                    this.consumed += backingData.length;
                    iResult = ByteUtil.bytesToInt( backingData, 0, true);
                    if (iResult == Integer.MAX_VALUE) {
                        // Trailer reached: drain the rest of the backing stream
                        byte[] buf = new byte[8*1024];
                        int iRead;
                        // Everything after the marker is read and discarded, adding to consumed,
                        // so the backing stream is left at its end.
                        while ((iRead = this.in.read( buf)) > -1) {
                            this.consumed += iRead;
                        }
                        this.eof = true;
                        return -1;
                    } else {

                        if (!this.readFully( this.in, backingData, 0, backingData.length)) {
                            this.eof = true;
                            return -1;
                        }

                        this.consumed += backingData.length;

                        {
                            int iDecryptedSize = ByteUtil.bytesToInt( backingData, 0, true);
                            int iNewEntrySize = 256;
                            // Masks the entry into 0..255; for example, entry 300 uses slot 44.
                            iEntry &= iNewEntrySize - 1;

                            this.blockSizes[iEntry] = iDecryptedSize;
                            // Writing the volatile field again after the element store publishes
                            // the new element to threads that later read the field.
                            this.blockSizes = this.blockSizes;
                            this.blockIvs[iEntry] = this.offset;
                            this.blockIvs = this.blockIvs;

                            // With decrypted sizes 65536, 65536 and 1000, the recorded offsets are
                            // 0, 65536 and 131072.
                            this.offset += iDecryptedSize;
                        }
                    }
                }
            }

            // The stored length must fit between pos and the end of buffer. With a 65536-byte
            // buffer and pos 8, a length of 65530 fails because only 65528 bytes remain.
            if (iResult < 0 || pos < 0 || pos > buffer.length || iResult > buffer.length - pos) {
                throw new IOException( "[EncryptedRafDecryptInputStream.readBlock] Invalid block length " + iResult);
            }

            // A short read of the block body is treated as end of data, and the partial block is
            // not returned.
            if (!this.readFully( this.in, buffer, pos, iResult)) {
                this.eof = true;
                return -1;
            }
            this.consumed += iResult;
            return iResult;
        }
    }

    @Override
    @SneakyThrows
    protected int postLoadBlock( byte[] source, int iPreOffset, int iLength, byte[] target, int targetOffset, int iPreLength, int iEntry, long iPosition) {
        int iResult;
        {
            int iNewEntrySize = 256;
            iEntry &= iNewEntrySize - 1;

            // Only the iLength stored bytes starting at iPreOffset are fed to the cipher.
            InputStream blockIn = new ByteArrayInputStream( source, iPreOffset, iLength);
            InputStream in = blockIn;
            try {
                // Passes the block's starting plaintext offset as recorded by readBlock. A null
                // cipher means the block is used as stored.
                Cipher cipher = this.keyProvider.createCipher(this.keyProvider.getKey(), this.blockIvs[iEntry]);
                if (cipher != null) {
                    in = new CipherStream( in, cipher);
                }

                try {
                    int iDecryptedSize = this.blockSizes[iEntry];
                    InputStream decompressIn = in;
                    if (!this.keyProvider.isCompressionDisabled()) {
                        if( "SnappyDefaultCompression".equals( this.keyProvider.getCompressionType())) {
                            decompressIn = new SnappyReadStream( decompressIn);
                        } else {
                            decompressIn = new GzipInputStream( decompressIn);
                        }
                    }
                    try {
                        // The target must have room for the whole decrypted block; a partial copy
                        // is never made.
                        if (iPreLength < iDecryptedSize) {
                            throw new IOException( "Buffer size is too small. iPreLength<iDecryptedSize");
                        }

                        if (this.readFully( decompressIn, target, targetOffset, iDecryptedSize)) {
                            iResult = iDecryptedSize;
                        } else {
                            throw new IOException( "Failed to read all " +iDecryptedSize + " bytes");
                        }
                    } finally {
                        decompressIn.close();
                    }
                } finally {
                    in.close();
                }
            } catch (NotInGZipFormatException e) {
                throw new IOException( "NotInGZipFormat");
            } catch (IOException e) {
                Throwable cause = e.getCause();

                // A BadPaddingException or IllegalBlockSizeException cause becomes IncorrectKey,
                // and a gzip format message becomes NotInGZipFormat. Any other IOException is
                // wrapped with the original as its cause.
                if (!( cause instanceof BadPaddingException) && !( cause instanceof IllegalBlockSizeException)) {
                    if ("Not in GZIP format".equals( e.getMessage())) {
                        throw new IOException( "NotInGZipFormat");
                    } else {
                        IOException ex = new IOException( "[EncryptedRafDecryptInputStream.postLoadBlock] Unexpected IOException");
                        ex.initCause( e);
                        throw ex;
                    }
                } else {
                    throw new IOException( "IncorrectKey", cause);
                }
            } catch (Throwable e) {
                IOException ex = new IOException( "[EncryptedRafDecryptInputStream.postLoadBlock] Unexpected Exception");
                ex.initCause( e);
                throw ex;
            } finally {
                // Closed last, after the decompression and cipher layers.
                blockIn.close();
            }
        }

        return iResult;
    }
}
