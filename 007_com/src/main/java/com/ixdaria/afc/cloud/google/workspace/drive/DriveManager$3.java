/*
 * Enumerates a revision's content as consecutive ranged download streams. The offset advances only
 * when a chunk is closed, so each chunk must be closed before the next one is requested, or the
 * same range is fetched again.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.io.CountingInputStream;

import java.io.InputStream;
import java.util.Enumeration;

class DriveManager$3 implements Enumeration { // anonymous class

    boolean hasMore;
    long offset;
    final DriveAttribute attribute;
    final DriveManager manager;

    DriveManager$3(final DriveManager manager, final DriveAttribute attribute) {
        this.manager = manager;
        this.attribute = attribute;
        this.hasMore = true;
        this.offset = 0L;
    }

    @Override
    public boolean hasMoreElements() {
        return this.hasMore;
    }

    @Override
    public Object nextElement() {
        return this.nextChunk();
    }

    public InputStream nextChunk() {
        try {
            // downloads the next 5 MB range
            final InputStream in0 = this.manager.shutdown.downloadRevisionRange(this.attribute.getParentFileId(), this.attribute.getFileId(), this.offset, this.offset + 5242880L);
            final CountingInputStream in = new CountingInputStream(in0);
            return new DriveManager$3$1(this, in, in);
        } catch (final Throwable e) {
            // Any download failure is rethrown unchecked, which ends the enumeration.
            throw new RuntimeException(e.toString(), e);
        }
    }
}
