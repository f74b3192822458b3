/*
 * Builds the read chain for encrypted data on top of the stream that the superclass sets up. An
 * optional decompression layer is chosen by zipFormat, the cipher layer wraps it, and an optional
 * CRC32 check wraps the cipher layer. Reads therefore pass through the CRC, then the cipher, then
 * decompression, then the raw stream. The third superclass argument is true when the config
 * enables CRC or the format is neither empty nor the Snappy name.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import javax.crypto.Cipher;

public class DecryptInputStream extends UserFileInputStream
{
    public DecryptInputStream(InputStream inStream, Cipher session, long iPreLength, String zipFormat, ZipConfig zipConfig) throws IOException
    {
        super(inStream, iPreLength, zipConfig.isCrcEnabled() || (!"SnappyDefaultCompression".equals(zipFormat) && !"".equals(zipFormat)), zipConfig.getReadOption(), zipConfig.getVerifyOption());
    	try
    	{
	    	if (!"".equals(zipFormat))
	    	{
	    		if ("SnappyDefaultCompression".equals(zipFormat))
	    		{
	    			stream = new SnappyCompressInputStream(stream);
		
	    		}
	    		else
	    		{
	    			// Any non-empty format other than the Snappy name goes through
	    			// CompressInputStream, which is handed the superclass's rawCrc.
	    			stream = new CompressInputStream(stream, rawCrc, false, true);
	    		}
	    	}
	        stream = new CryptoInputStream(stream, session);
	        if (genCrc)
	        {
	            transformedCrc = new CRC32();
	            stream = new CheckedInputStream(stream, transformedCrc);
	        }
    	}
        catch (IOException ex )
        {
        	// IOExceptions pass through as they are, and any other throwable is wrapped, so
        	// callers only ever see IOException.
        	throw ex;
        }
        catch ( Throwable ex )
        {
        	throw new IOException( ex.getMessage(), ex );
        }
    }
}
