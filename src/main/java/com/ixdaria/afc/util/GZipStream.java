/*
 * Wraps a stream in a ChecksumInputStream that gets a new CRC32 on each call. The two booleans
 * choose whether the CRC and the uncompressed byte count are computed; the one-argument form turns
 * both on.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.io.ChecksumInputStream;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.zip.CRC32;

public class GZipStream extends FilterInputStream {

    protected GZipStream(InputStream in) {
        super(in);
    }

   /**
    * Both flags are read once from system properties when the class loads; only "true", in any
    * letter case, turns them on.
    */
   protected static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.GZipStream.debug"));
    /**
    * To force to use the Java implementation.
    */
    protected static final boolean forceJava = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.GZipStream.forceJava"));

    public static ChecksumInputStream wrap(InputStream in) {
        return wrap(in, true, true);
    }

    public static ChecksumInputStream wrap(InputStream in, boolean computeCRC, boolean countUncompressedBytes) {
        return new ChecksumInputStream(in, new CRC32(), computeCRC, countUncompressedBytes);
    }

}
