package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

/**
 * <p>Description: use this class in order to assign compression level io stream
 * different from the default used by GZIPOutputStream</p>
 *
 */
public class CompressionLevelGZIPOutputStream
    extends GZIPOutputStream
{

    private boolean finished = false;

    /**
     * Constructor to create a new stream with the chosen deflater level
     * @param out OutputStream the target
     * @param fast boolean indicated whether fast mode or default mode is to be used. Use false for better
     * compression, but lower speed
     *
     * @throws java.io.IOException
     */
    public CompressionLevelGZIPOutputStream(OutputStream out, boolean fast)
    throws IOException
    {
        super(out);
        setCompressionLevel(fast);
    }

    // the stream is closed only once, later calls do nothing
    @Override
    public void close() throws IOException
    {
        // Later close calls do nothing.
        if(finished) return;
        try{
            super.close();
        }
        catch(IOException ex){
            try{
                // If finishing the gzip data fails, the target is still closed and the first error
                // is rethrown.
                out.close();
            }
            catch(IOException ex2){
                throw ex2;
            }
            throw ex;
        }
        finally{
            // Set even after a failure, so close is never tried a second time.
            finished = true;
        }
    }

    private void setCompressionLevel(boolean fast)
    {
        // BEST_SPEED is used when fast is true, and the default level otherwise.
        def.setLevel(fast? Deflater.BEST_SPEED : Deflater.DEFAULT_COMPRESSION);
    }


}
