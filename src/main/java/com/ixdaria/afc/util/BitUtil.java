// Written for this build: the bit-size helpers under the name the VDDK disk manager and ChecksumMigrator call (log2, getBitSize); it is ByteUtil.
package com.ixdaria.afc.util;

/**
 * The power-of-two helpers of {@link ByteUtil} (log2, getBitSize) under the name their callers use.
 */
public class BitUtil extends ByteUtil
{
}
