/*
 * A chunk stream that, when it is closed, adds the number of bytes read to its owner's offset and
 * stops the owner's sequence once a chunk comes up short.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.io.ChunkInputStream;
import com.ixdaria.afc.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;

class DriveManager$3$1 extends ChunkInputStream { // anonymous class

    final CountingInputStream counter;
    final DriveManager$3 owner;

    DriveManager$3$1(final DriveManager$3 owner, final InputStream in, final CountingInputStream counter) {
        this.owner = owner;
        this.counter = counter;
        super(in);
    }

    @Override
    public void close() throws IOException {
        // The count is only the bytes the consumer actually read. A chunk closed after fewer than
        // 5242880 bytes therefore ends the sequence, even if the file continues.
        final long nLen = this.counter.getCount();
        this.owner.offset += nLen;
        // a chunk shorter than 5 MB means the end of the file was reached
        if (nLen < 5242880L)
            this.owner.hasMore = false;
        in.close();
    }
}
