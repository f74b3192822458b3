package com.ixdaria.afc.dedup;

import com.ixdaria.afc.dedup.fingerprint.RabinFingerprint;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public class Chunker
{
    private InputStream input;
    
    /**
     * Must hold at least maxChunkSize bytes. Otherwise a read of length 0 returns 0 and the loop
     * never advances.
     */
    private byte [] buffer; // Holds chunk data that is not returned to caller yet
    private int bufferLength; // number of bytes between bufferStart and bufferEnd
    
    private int bufferStart; // index in buffer array of the 1st byte of the next chunk
    private int scanStart; // index relative to start of buffer where scanning for fingerprint should begin
    
    private int maxChunkSize;
    
    /**
     * With k low bits set, boundaries for evenly spread fingerprints fall about once every 2^k
     * bytes. For example, a mask of 0x1FFF gives roughly 8 KiB.
     */
    private int fingerprintMask; // Bitmask applied to the fingerprint; a zero result marks a chunk boundary
    private int chunkIndex;
    
    private RabinFingerprint fingerprinter;
    
    public ChunkDigest nextChunk() throws IOException, NoSuchAlgorithmException
    {
        while(true)
        {
            // While it can still fill up a chunk and stream is not done yet, fill up the buffer
            if (bufferLength < maxChunkSize && input != null)
            {
                // Move the pending data to the front of the buffer
                if (bufferStart > 0)
                {
                    // Compacts the buffer so that the next read can append after the pending
                    // bytes.
                    System.arraycopy(buffer, bufferStart, buffer, 0, bufferLength);
                    bufferStart = 0;
                }

                int bytesRead;

                if ((bytesRead = input.read(buffer, bufferLength, buffer.length - bufferLength)) < 0)
                {
                    // End of stream: input becomes null and the loop goes round again to flush
                    // what remains.
                    input.close();
                    input = null;
                    continue;
                }
                
                bufferLength += bytesRead; // bufferEnd is bufferStart + bufferLength
            }
            else 
            {
                if (bufferLength >= scanStart)
                {
                    for (int offset = scanStart; offset < bufferLength; offset++)
                    {
                        if (offset == scanStart)
                        {
                            fingerprinter.update(buffer, 0, scanStart);
                        }

                        fingerprinter.updateByte(buffer[bufferStart + offset]);
                        
                        // A boundary is cut either where the masked fingerprint is zero or once
                        // maxChunkSize is reached, so chunks never grow past that size.
                        if ((fingerprinter.getFingerprint() & fingerprintMask) == 0 || offset + 1 >= maxChunkSize)
                        {
                            ChunkDigest chunkDigest = new ChunkDigest(buffer, bufferStart, offset + 1, chunkIndex++);
                            
                            // Bytes past the cut stay pending for the next call.
                            bufferLength -= offset + 1;
                            bufferStart += offset + 1; // Start of a new chunk
                            
                            return chunkDigest;
                        }
                    }
                }
                
                // Remaining data that did not hit a boundary becomes a chunk of its own
                if (bufferLength > 0 && (input == null || bufferLength >= maxChunkSize))
                {
                    fingerprinter.update(buffer, bufferStart, bufferLength);
                    ChunkDigest chunkDigest = new ChunkDigest(buffer, bufferStart, bufferLength, chunkIndex++);
                    bufferLength = 0;
                    bufferStart = 0; // Start of a new chunk
                    return chunkDigest;
                }
                else if (bufferLength <= 0) // No data left
                {
                    // Null marks that the stream is exhausted.
                    return null;
                }
            }
        }
    }
}
