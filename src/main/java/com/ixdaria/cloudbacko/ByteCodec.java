package com.ixdaria.cloudbacko;

/**
 * Bytes to text and back for binary values kept in strings (MAPI properties, node descriptors): Base64, whose
 * '/' the callers replace where the text becomes a file name.
 */
public class ByteCodec extends com.ixdaria.ani.util.Base64
{
}
