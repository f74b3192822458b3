/*
 * Copies the merger's piped delta stream, wrapped by GZipStream, into the file named by
 * merger.label. A CRC32 is updated over every byte read. Copying ends at end of stream or once
 * merger.stopped is set. Afterwards the checksum goes to the callback's setCompressedBytes and
 * finished is set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.GZipStream;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

class DeltaMergeWorker implements Runnable
{
	private MergeStats callback				= null;

	private AbstractCommandInfo core 		= null;

	private OutputStream output				= null;

	boolean finished						= false;

	private CRC32 checksum					= null;
	
	final DeltaMerger merger;
	
	/**
	 * Create a delta merger worker.
	 * @param merger the delta merger
	 * @param core the core
	 * @param callback receives the checksum when done
	 */
	public DeltaMergeWorker(DeltaMerger merger, AbstractCommandInfo core, MergeStats callback)
	{
		this.merger = merger;
		this.finished = false;
		this.core = core;
		this.checksum = new CRC32();
        this.callback = callback;
	}

	@Override
	public void run()
	{
        try 
        {
        	this.output = new FileOutputStream(merger.label, false);
            InputStream stream;
            try
            {
                stream = new CheckedInputStream(GZipStream.wrap(merger.tracker.getPipedInputStream()), this.checksum);
            }
            catch (Throwable e)
            {
                // If wrapping the input fails, the already-open output file is closed before the
                // error is rethrown to the outer catch.
                output.close();
                throw e;
            }
            
        	if (this.output != null)
    		{
	            try 
	            {
	                byte b[] = new byte[4096];
	                int read = 0;
	                // A read result of -1 at end of stream ends the loop. The stopped flag is
	                // checked after each read, so a chunk read just before the stop is not
	                // written.
	                while (((read = stream.read(b)) > 0) && !merger.stopped) 
	                {
	                	output.write(b, 0, read);
	                }
	            } 
	            finally 
	            {
                    stream.close();
                    if (this.output != null)
                    {
                        output.close();
                    }
                }
            }
    	} 
        catch (Throwable th)
        {
        	// Every failure becomes an error event on the merger and is not rethrown, so the lines
        	// after this still run.
        	merger.errorReporter.fireErrorEvent("[DeltaMerger]" + th.getMessage());
        }
        // The checksum is reported even after a failure. It then covers only the bytes read so
        // far, which gives 0 if nothing was read.
        this.callback.setCompressedBytes(checksum.getValue());

	    this.finished = true;
	}
}
