/*
 * Copies an input stream into a file in 4 KiB chunks, and can also close the source and return a
 * new stream reading the file.
 */
package com.ixdaria.obx.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStreams
{
	public static void copyStreamToFile(final InputStream in, final String destination) throws IOException 
	{
	    final File destinationFile = new File(destination);
	    final byte[] buffer = new byte[4 * 1024];
	    int offset = 0;	    
	    final FileOutputStream out = new FileOutputStream(destinationFile);
	    try 
	    {
	        int bytesRead;
	        // Loops until read returns -1; each write takes bytesRead bytes from the buffer start.
	        while ((bytesRead = in.read(buffer)) != -1) {
	            out.write(buffer, offset, bytesRead);
	        }
	    }
	    finally 
	    {
	        out.close();
	    }
	}
	
	public static InputStream copyStreamToFileAndReopen(final InputStream in, final String destination) throws IOException
	{
		try
		{
			copyStreamToFile(in, destination);
		}
		finally
		{
			// Closes the source even when copying throws; the caller closes the returned stream.
			in.close();
		}
		return new FileInputStream(destination);
	}	 
}
