/*
 * Decodes a stream of framed blocks for BlockDecodingInputStream, which calls readBlock to fetch
 * each raw block and decryptBlock to turn it into plain bytes. Each frame is a 4-byte raw length,
 * then a 4-byte decoded size, then that many raw bytes. A raw length of Integer.MAX_VALUE ends the
 * data. readBlock records each block's decoded size and its offset in the decoded output in
 * 256-slot arrays keyed by the low 8 bits of the block sequence. decryptBlock reads those slots to
 * position the cipher and to know how many bytes to produce.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.ani.util.UtilException$NotInGZIPFormatException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import lombok.SneakyThrows;

public class EncryptedRafInputStream extends BlockDecodingInputStream
{
    private CryptoSettings crypto;

    /**
     * Counts every byte taken from in, including both headers and any bytes drained after the end
     * marker.
     */
    private volatile long position = 0;    

    /**
     * A slot is reused 256 sequence numbers later, so a block's entry must be consumed before
     * block seq + 256 is read.
     */
    private volatile int decryptSizes[] = new int[256];

    private volatile long blockOffsets[] = new long[256];

    /**
     * Running total of decoded sizes; for example, sizes 100 then 200 give block offsets 0 and
     * 100, and leave 300 for the next block.
     */
    private long nextOffset = 0;

    private boolean eof = false;

    public EncryptedRafInputStream(InputStream in, CryptoSettings crypto) throws IOException, InterruptedException
    {
        this(in, crypto, 65536);
    }

    public EncryptedRafInputStream(InputStream in, CryptoSettings crypto, int blockSize) throws IOException, InterruptedException
    {
        super(in, BlockDecodingInputStream.DEFAULT_OPTIONS, blockSize, true);

        this.crypto = crypto;
        
        // In non-threaded mode the first block is loaded while the object is being constructed.
        if (!isThreaded())
        {
        	loadNextBlock();
        }
    }

    @Override
    protected boolean isBlockMode()
    {
    	return true;
    }

    @Override
    protected int readBlock(byte[] sourceBuffer, int sourceOffset, int sourceLength, int blockSeq) throws IOException
    {
        // An error stored in pendingError is rethrown on the next call, before any further
        // reading.
        if (pendingError != null)
        {
            throw pendingError;
        }

        // Once eof is set, every later call returns -1 without touching the stream.
        if (eof)
        {
            return -1;
        }

        byte[] length = new byte[4];

        // Read Raw length
        if (!readFully(in, length, 0, length.length))
        {
            // No more data
            eof = true;

            return -1;
        }

        position += length.length;

        int iRawLength = ByteUtil.toInt(length, 0, true);

        // Everything after the end marker is read and discarded, so position reflects the whole
        // stream.
        if (iRawLength == Integer.MAX_VALUE)
        {
            // End marker, skip until EOF
            byte buf[] = new byte[8192];

            int iRead = 0;

            while ((iRead = in.read(buf)) > -1)
            {
                position += iRead;
            }

            eof = true;

            return -1;
        }

        // Read decrypt size
        if (!readFully(in, length, 0, length.length))
        {
            // No more data
            eof = true;

            return -1;
        }

        position += length.length;

        int iDecryptedSize = ByteUtil.toInt(length, 0, true);

        blockSeq = blockSeq & 0xff;  // make sure slot <= 255

        decryptSizes[blockSeq] = iDecryptedSize;
        // Writing the volatile field again after the element store lets a thread that later reads
        // the field also see the new element.
        decryptSizes = decryptSizes;

        blockOffsets[blockSeq] = nextOffset;
        blockOffsets = blockOffsets;
        nextOffset += iDecryptedSize;

        // The payload goes straight into the caller's buffer at sourceOffset, so that buffer must
        // have room for iRawLength bytes.
        if (!readFully(in, sourceBuffer, sourceOffset, iRawLength))
        {
            // No more data
            eof = true;

            return -1;
        }

        position += iRawLength;

        // The returned value is the encrypted length, not the decoded size; the decoded size
        // reaches decryptBlock through decryptSizes.
        return iRawLength;
    }

    @Override
    @SneakyThrows
    protected int decryptBlock(byte[] encryptedBuf, int encryptedOffset, int encryptedSize, byte[] decryptBuf, int decryptOffset, int decryptSize, int blockSeq, long blockStartLen) 
    {
        blockSeq = blockSeq & 0xff;  // make sure slot <= 255

        ByteArrayInputStream bais = new ByteArrayInputStream(encryptedBuf, encryptedOffset, encryptedSize);

        try
        {
            CryptoInputStream uis = null;

            try
            {
                // A cipher is made for each block and positioned by that block's offset in the
                // decoded output; a null cipher leaves the bytes undecrypted.
                Cipher cipher = crypto.getDecryptCipher(crypto.getKey(), blockOffsets[blockSeq]);
                InputStream is = bais;

                if (cipher != null)
                {
                    is = uis = new CryptoInputStream(bais, cipher);
                }

            	int iDecryptedSize = decryptSizes[blockSeq];

            	try
            	{	
            	    InputStream zis = null;

            	    // The decoding layer is none, Snappy or DecompressInputStream, as crypto's
            	    // settings choose.
            	    if (crypto.isUncompressed())
            	    {
            	    	zis = is;
            	    }
            	    else if ("SnappyDefaultCompression".equals(crypto.getCompressionType()))
            	    {
            	    	zis = new SnappyDecompressInputStream(is);
            	    }
            	    else
            	    {
            	        zis = new DecompressInputStream(is);
            	    }
            	
            	    try
            	    {
            	        // decryptSize is the room available in decryptBuf; if it is smaller than
            	        // the recorded size, the method fails before reading anything.
            	        if (decryptSize < iDecryptedSize)
            	        {
        	                throw new IOException("Buffer size is too small. iPreLength<iDecryptedSize");
            	        }
            	
        	            // Success always returns exactly the recorded decoded size, and a short
        	            // read is treated as an error.
        	            if (readFully(zis, decryptBuf, decryptOffset, iDecryptedSize))
        	            {
                            return iDecryptedSize;
        	            }
        	            else
        	            {
        	                throw new IOException("Failed to read all " + iDecryptedSize + " bytes");
        	            }
            	    }
            	    finally
            	    {
            	        zis.close();
            	    }
            	}
            	finally
            	{
            	    if (uis != null)
                    {
                        uis.close();
                    }
            	}
            }
            catch (UtilException$NotInGZIPFormatException e)
            {
            	throw new IOException("NotInGZipFormat");
            }
            catch (IOException ex)
            {
            	// The outer handler catches the inner IOExceptions too. Padding and block-size
            	// failures become IncorrectKey, a GZIP message becomes NotInGZipFormat, and
            	// anything else, including the buffer-size and short-read errors above, is wrapped
            	// as Unexpected IOException.
            	Throwable cause = ex.getCause();

            	if ((cause instanceof BadPaddingException) || (cause instanceof IllegalBlockSizeException))
            	{
            	    throw new IOException("IncorrectKey", cause);
            	}
            	else if ("Not in GZIP format".equals(ex.getMessage()))
            	{
            	    throw new IOException("NotInGZipFormat");
            	}
                else
                {
            	    IOException newEx =  new IOException("[EncryptedRafDecryptInputStream.postLoadBlock] Unexpected IOException");
            	    newEx.initCause(ex);
        	    	throw newEx;
                }
            }
            catch (Throwable ex )
            {
        	    // Runtime failures, such as one thrown while building the cipher, are also wrapped
        	    // as IOException.
        	    IOException newEx =  new IOException("[EncryptedRafDecryptInputStream.postLoadBlock] Unexpected Exception");
        	    newEx.initCause(ex);
    	    	throw newEx;
            }
        }
        finally
        {
            bais.close();        	
        }
    }
}
