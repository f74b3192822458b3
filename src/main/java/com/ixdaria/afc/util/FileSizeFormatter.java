package com.ixdaria.afc.util;

/**
 * Byte sizes as text of {@link ByteUtil} under the name that 008 backup.cmd.NodeDisplay uses for the size column of a restore
 * listing (format(long): "1.5KB"); the same class as SizeFormatter, joined by name like it (written for this build).
 */
public class FileSizeFormatter extends ByteUtil {
}
