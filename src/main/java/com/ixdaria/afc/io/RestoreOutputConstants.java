package com.ixdaria.afc.io;

/**
 * Sizes shared by the restore output streams. Writes that bypass the system cache must start and
 * end on a sector boundary, so buffer and pre-extend sizes are rounded up to whole sectors.
 */
public interface RestoreOutputConstants
{
    /** The sector size unbuffered writes are aligned to. */
    int SECTOR_SIZE = 512;

    /** The bits of an offset below a sector boundary. */
    int SECTOR_MASK = SECTOR_SIZE - 1;

    /** The write buffer used when the caller gives none; a whole number of sectors. */
    int DEFAULT_BUFFER_SIZE = 64 * 1024;
}
