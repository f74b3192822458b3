/*
 * Builds a read chain on top of the base class's source. First comes an optional decompression
 * stage chosen by the compression name, then a CipherStream using the given cipher. When checksums
 * are on, a CRC32 CheckedInputStream is added as the outermost layer.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import javax.crypto.Cipher;

public class DecompressDecryptInputStream extends CompressionStreamBase {

    public DecompressDecryptInputStream( InputStream in, Cipher cipher, long maxlen, String snappyDefaultCompression, StreamOptions options) throws IOException {
        // Checksums are on when the options ask for them, or when the name is neither Snappy nor
        // empty. For example, GzipDefaultCompression turns them on, while SnappyDefaultCompression
        // or an empty name leaves the choice to the options.
        super( in, maxlen, options.isChecksumRequired() || !"SnappyDefaultCompression".equals( snappyDefaultCompression) && !"".equals( snappyDefaultCompression), options.getBufferSize(), options.getBufferCount());
        try {
            if (!"".equals( snappyDefaultCompression)) {
                if( "SnappyDefaultCompression".equals( snappyDefaultCompression)) {
                    this.source = new SnappyDecompressStream( this.source);
                } else {
                    this.source = new DeflateInputStream(this.source, this.bufferSize , false, true);
                }
            }

            this.source = new CipherStream( this.source, cipher);

            if ( this.checksumEnabled) {
                this.checksum = new CRC32();
                this.source = new CheckedInputStream(this.source, this.checksum);
            }
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            // Any non-IO failure while building the chain is rethrown as an IOException with the
            // same message and cause.
            throw new IOException( e.getMessage(), e);
        }
    }
}
