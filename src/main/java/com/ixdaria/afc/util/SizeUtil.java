package com.ixdaria.afc.util;

/**
 * Byte sizes and rates as text, and the byte buffer helpers, of {@link ByteUtil} under the name
 * that the reports and the progress screens use.
 */
public class SizeUtil extends ByteUtil {
}
