/*
 * RangesExporter whose exportRange only writes one debug line with the offsets and their formatted
 * sizes, without running the inherited verify check.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteUtil;

class DhClosure extends RangesExporter {

    DhClosure(CompositeSource source) {}

    @Override
    public void exportRange(SeekableInput srcInput, long srcOX, long curAbsOX, long curFileOX, long remainingSegmentSize) {
        SeekableInput.debug(" ", "start=" + srcOX + " (" + ByteUtil.formatSize(srcOX) + "), len=" + curAbsOX + " (" + ByteUtil.formatSize(curAbsOX) + ")" + ", srcID=" + srcInput.getId() + ", srcOX=" + curFileOX + " (" + ByteUtil.formatSize(curFileOX) + ")");
    }
}
