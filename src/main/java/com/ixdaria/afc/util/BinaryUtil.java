package com.ixdaria.afc.util;

/**
 * The byte buffer numbers of {@link ByteUtil} under the name the delta, config file and MAPI record
 * writers use (writeInt, writeLong8, readInt, getBitSize, ...; the boolean means big-endian).
 */
public class BinaryUtil extends ByteUtil {
}
