/*
 * Rebuilds a full file by writing the units of a delta to an output stream. Append units supply
 * their own bytes, use units copy a range read from the random-access input, and gaps are filled
 * with random bytes. generate installs the output, runs the inherited execute and closes the
 * output afterwards; the onUnit and onOffset overrides write to whichever output is current.
 * bytesWritten only feeds the trace lines printed when DeltaConstants.INFO is set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.util.LongByteConverter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Generate full file from delta file and full/version file.
 *
 */
public class MergeDeltaToFullGenerator extends DeltaFileMerger 
{
	// --- constants ---
	private final int bufferSize = 32768;
	
	// --- protected instance variables for input/output file ---
	protected RandomAccessInput input;
	
	// output data by merge the delta file command 
	private OutputStream output;
	/**
	 * Not advanced by onOffset, so the traced size leaves out the random filler.
	 */
	private long bytesWritten = 0;

	public MergeDeltaToFullGenerator(RandomAccessInput input, 
		OutputStream output, 
		DeltaOptions options, 
		ArrayList ds, 
		boolean keepDeltaFiles)
	{
		super(options, ds, keepDeltaFiles);
		this.input = input;		
		this.output = output;
	}

	/**
	 * The given stream replaces the one from the constructor and is closed even when execute
	 * throws; a close failure is rethrown only after a successful run, so it never hides the
	 * earlier exception.
	 */
	public void generate(OutputStream output)
		throws IOException
	{
		boolean success = false;
		this.output = output;
		
		try {
			super.execute();
			success = true;
		} finally {
			try {
				output.close();
			} catch (IOException ex) {
				if (success) {
					throw ex;
				}
			}
		}
	}	
	
	@Override
	public void onUnit(DeltaUnit unit)
		throws IOException
	{
		// With no output, units are dropped without any message.
		if (this.output == null)
		{
			return;
		}
		
		final String me = "[MergeDeltaToFullGenerator.emitUnit] ";
		int dl, dx;		
		byte dataSrc[];
						
		if (unit instanceof DeltaClose) 
		{
	    	if (DeltaConstants.INFO)
	        { 
	    		System.out.println(me + "DeltaUnit.Close"); 
	        }
	    }    
		else if (unit instanceof DeltaAppend)
		{
			// instance
			final DeltaAppend append = (DeltaAppend)unit;
			
			// get data info
			dl = append.getDataLength();	// length to write
			dx = append.getDataOffset();	// offset in data to start writting
			dataSrc = append.getData();
										
	    	if (DeltaConstants.INFO)
	        {
	    		long al = append.getLength();
	    		long ux = append.getOffset();
				System.out.println(me + "DeltaUnit.Append" + " lFullFileSize="+this.bytesWritten+"("+LongByteConverter.toSizeString(this.bytesWritten)+")"+", iDataOffset="+dx+"("+LongByteConverter.toSizeString(dx)+")"+", iDataLength="+dl+"("+LongByteConverter.toSizeString(dl)+")"+", lOffset="+ux+"("+LongByteConverter.toSizeString(ux)+")"+", lLength="+al+"("+LongByteConverter.toSizeString(al)+")");
	        }

	    	output.write(dataSrc, dx, dl);
			this.bytesWritten += Math.min(dataSrc.length - dx, dl);
		}
	    else if (unit instanceof DeltaUse) 
	    {
	    	// instance
	    	final DeltaUse use = (DeltaUse)unit;
	    	
	    	// get data info from source
	        long ql,dpx;
	        dpx = use.getLength();
	        ql = use.getOffset();

	        // buffer
	        byte buf[] = new byte[bufferSize];
	        
        	// move to the proper offset
        	try {        		
        		// Seek and read failures are rethrown with a fixed message and without the
        		// original cause.
        		this.input.seek(ql);
        	} catch (IOException ex) {
        		throw new IOException("NotInGZipFormat");
        	}
        	
	        // Copies in chunks of at most 32768 bytes and subtracts what each read returns, so
	        // short reads are handled; a length of 70000 with full reads takes 32768, 32768 and
	        // 4464. A zero or negative length copies nothing.
	        while (dpx > 0)
	        {
	        	int qx2;
	        	
	        	// read
	        	try {
	        		qx2 = this.input.read(buf, 0, (int)Math.min(dpx, buf.length));
	        	} catch (IOException ex) {
	        		throw new IOException("NotInGZipFormat");
	        	}
	        	// any data read?
	        	if (qx2 == -1)
	        	{
	        		// An input that ends before the range is covered is an error.
	        		throw new IOException("Unexpected end of source before the used range was copied");
	        	}

		    	if (DeltaConstants.INFO)
		        {
					System.out.println(me + "DeltaUnit.Use" + " lFullFileSize="+this.bytesWritten+"("+LongByteConverter.toSizeString(this.bytesWritten)+")"+", lOffset="+ql+"("+LongByteConverter.toSizeString(ql)+")"+", lLength="+dpx+"("+LongByteConverter.toSizeString(dpx)+")"+", iRead="+qx2+"("+LongByteConverter.toSizeString(qx2)+")");
		        }
	        	
		    	output.write(buf, 0, qx2);
				this.bytesWritten += qx2;
	        	
	        	// adjust remaining length
	        	dpx -= qx2;
	        }	        
	    }
	}

	@Override
	public void onOffset(long offset) 
		throws IOException
	{
		byte[] stm;
		int z;
		
		// fill the gap with random bytes
		while (offset > 0) {
			z = (int)Math.min(offset, bufferSize);
			stm = new byte[z];
			new Random().nextBytes(stm);
			this.output.write(stm);
			offset -= z;
		}
	}

}
