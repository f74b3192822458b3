/*
 * OffsetSource over a master input whose length is the master's file size; register passes its
 * description to update.
 */
package com.ixdaria.backup.cmd;

public class SizedSource extends OffsetSource {
    public SizedSource(SeekableInput master, long ox) {
        super(master, ox);
    }

    public void register() {
        super.update(describe());
    }

    /**
     * @return the file size of the source
     */
    @Override
    protected long getLength() {
        return source.getFileSize();
    }
}
