/*
 * Turns a plain backing stream into the block-framed form. postLoadBlock encrypts each block
 * through BlockEncryptor with the block's plaintext position, then appends the block's entry to a
 * shared list in entry order. After the data, fillHeader emits an index: Integer.MAX_VALUE, one
 * pair of ints per entry, then two longs. The index is spread over as many fillHeader calls as its
 * size needs, each limited by blockSize. Once finished is set, later calls return -1.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.sharepoint.BlockList;
import com.ixdaria.sharepoint.MutableInt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class EncryptedRafEncryptInputStream extends EncryptedBlockStream {

    /**
     * Index of the first entry not yet written by fillHeader.
     */
    private int nextEntry = 0;
    private volatile long position;
    private volatile KeyProvider keyProvider = null;
    private int blockSize = 0;
    private MutableInt entry = new MutableInt( 0);
    private BlockList entries;
    /**
     * Plain length of the most recently recorded block, written as the second int of the last
     * index entry; all other entries use blockSize.
     */
    private int lastBlockLength;
    private boolean finished = false;

    public EncryptedRafEncryptInputStream( InputStream in, KeyProvider keyProvider) throws IOException, InterruptedException {
        this( in, keyProvider, 64*1024);
    }

    public EncryptedRafEncryptInputStream( InputStream backingStream, KeyProvider keyProvider, int iClipSize) throws IOException, InterruptedException {
        super( backingStream, DEFAULT_POOL, iClipSize, false);

        this.keyProvider = keyProvider;
        this.blockSize = iClipSize;
        this.position = 0l;
        this.entries = new BlockList( this.entry);

        if (!this.isStarted()) {
            this.start();
        }
    }

    @Override
    protected boolean isRandomAccess() {
        return true;
    }

    @Override
    protected int fillHeader( byte[] buffer, int offset, int iPreLength, int iEntry, long l) throws IOException {
        if (this.finished) {
            return -1;
        } else {
            int iBytes = 0;

            // Bytes still owed: eight per unwritten entry plus sixteen for the two closing longs.
            // Example: ten entries on the first call give 80 + 16 + 4 for the marker = 100 bytes,
            // all written in one call when blockSize is 65536.
            int maxSize = (this.entries.size() - this.nextEntry)*(4 + 4) + (8 + 8);

            ByteArrayOutputStream baos = new ByteArrayOutputStream( this.blockSize);
            try {
                if (this.nextEntry == 0) {
                    baos.write( ByteUtil.intToBytes( Integer.MAX_VALUE));
                    maxSize += 4;
                    iBytes += 4;
                }

                if (maxSize > this.blockSize) {
                    maxSize = this.blockSize;
                }

                while (this.nextEntry<this.entries.size() && iBytes<maxSize) {

                    baos.write( ByteUtil.intToBytes( ((MutableInt) this.entries.get( this.nextEntry)).getValue()));

                    if (this.nextEntry < this.entries.size() - 1) {
                        baos.write( ByteUtil.intToBytes( this.blockSize));
                    } else {
                        baos.write( ByteUtil.intToBytes( this.lastBlockLength));
                    }
                    this.nextEntry++;
                    iBytes += 4 + 4;
                }


                if (this.nextEntry == this.entries.size()) {
                    // The first long is the entry count times eight, so ten entries give 80.
                    baos.write( ByteUtil.longToBytes( this.entries.size()*(4 + 4)));
                    baos.write( ByteUtil.longToBytes( 1234567890123456789l));
                    this.finished = true;
                }
            } finally {
                baos.close();
            }

            byte[] buf = baos.toByteArray();
            // The whole index chunk is copied into the caller's buffer at offset.
            System.arraycopy( buf, 0, buffer, offset, buf.length);
            return buf.length;
        }
    }

    @Override
    @SneakyThrows
    protected int postLoadBlock( byte[] source, int offset, int len, byte[] target, int targetOffset, int iPreLength, int iEntry, long l) {
        if (len>iPreLength) {
            throw new IOException( "[EncryptedRafEncryptInputStream.postLoadBlock] len>iPreLength");
        } else {
            int i;

            {
                // Encrypts using the block's plain position l; i is the length written to target.
                i = BlockEncryptor.encrypt(source, offset, len, target, targetOffset, iPreLength, this.keyProvider, l);

                // Blocks are recorded in entry order
                synchronized (this.entries) {
                    // Blocks may arrive in any entry order. Each waits, rechecking on notify or
                    // every 5 seconds, until all earlier entries are in the list, so entry n
                    // always lands at index n.
                    while (this.entries.size() != iEntry) {
                        try {
                            this.entries.wait( 5000);
                        } catch (InterruptedException e) {
                            IOException ex = new IOException( "[EncryptedRafEncryptInputStream.postLoadBlock] Unexpected InterruptedException");
                            ex.initCause( e);
                            throw ex;
                        }
                    }

                    // The recorded value is the encrypted length less 8 bytes.
                    this.entry.setValue( i - (4 + 4));
                    this.entries.add( this.entry);

                    // Ends at the end of the latest recorded block in the plain stream; for l =
                    // 131072 and len = 1000 it is 132072.
                    this.position = l + len;
                    this.lastBlockLength = len;

                    // Wakes threads waiting for their turn to append.
                    this.entries.notifyAll();
                }
            }
            return i;
        }
    }
}
