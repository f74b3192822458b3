// Written for this build: no file holds it. The state of a DataBuffer, as DataBuffer names it:
// NEW after init/reset, DIRTY once data is written, ZERO for a chunk of zeros, CORRUPTED for a
// chunk that failed to read.
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

public enum Status
{
    NEW,
    DIRTY,
    ZERO,
    CORRUPTED
}
