/*
 * Copies an input stream into a file at outputPath through a CRC32 checksum stream wrapped by the
 * crypto settings' encrypting stream. Meanwhile a DeltaMergeWorker, sharing the project and stats,
 * runs on its own daemon thread. Copying ends at the end of input or when stop sets the volatile
 * stopped flag. Once the file is opened, the byte count and checksum are stored in stats. Failures
 * go to errorReporter and the stack trace is printed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.message.MessageBundle;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public class DeltaMerger implements Runnable {
	
	 private AbstractCommandInfo project;
	   
	   private InputStream input;
	   
	   GeneralEvent errorReporter;
	   
	   private String outputPath;
	   
	   /**
	    * Volatile, so a stop call from another thread is seen by the copy loop.
	    */
	   volatile boolean stopped; 
	   
	   private boolean finished;
	   
	   private CryptoSettings crypto;
	   
	   private MergeStats stats;
	   
	   private DataOutputStream dataOutput;
	   
	   private CRC32 crc;
	   
	   private DeltaMergeWorker compressor;
	   
	   String label;
	   
	   PipeFactory tracker;
	   
	   private OutputStream outputStream;
	   
	public void run()
	{
		  if (input==null)
	      {
	         return; // no input data, return immediately
	      }
	      int bufSize = 4*1024;  // 4k buffer
	      byte[] buf = new byte[bufSize];
	      int bytesToWrite;

	      try
	      {	    
	    	  // false truncates any existing file at outputPath.
	    	  outputStream = new FileOutputStream(outputPath, false);  
	         bytesToWrite = 0;
	         long totalWrote = 0;
	         
	         try 
	         { 
	             compressor = new DeltaMergeWorker(this,project, stats);
	             Thread compressorThread;
	             compressorThread = new Thread(compressor, "[DeltaMerger.run.ztCompress]"); 
	             
	             compressorThread.setDaemon(true); 
	             compressorThread.start();

	            if (outputStream!=null)
	            {
	               // The checksum wraps the file stream and encryption wraps the checksum, so the
	               // CRC covers the encrypted bytes as they reach the file.
	               outputStream = new CheckedOutputStream(outputStream, crc);

	               // encrypt output
	               outputStream = crypto.encrypt(outputStream);
	            }

	            while ((bytesToWrite=input.read(buf, 0, buf.length)) != -1)
	            {
	               // The flag is checked after each read, so a block read just before cancellation
	               // is dropped rather than written.
	               if (isStopped())
	               {
	            	   break; // process cancelled, stop writing
	               }
	               else
	               {
	                  outputStream.write(buf, 0, bytesToWrite);
	                  // Counts bytes taken from input, before encryption; reads of 4096, 4096 and
	                  // 100 bytes give 8292.
	                  totalWrote += bytesToWrite;
	               }
	            }
	         }
	         finally
	         {
	            if (input != null)
	            {
	               input.close();
	            }
	            if (dataOutput != null)
	            {
	               dataOutput.close();
	            }
	            
	           
	            if (outputStream != null)
	            {
	               outputStream.close();
	            }
	            // The CRC is read after the streams close, so any bytes written during close are
	            // included.
	            stats.setTotalBytes(totalWrote);
	            stats.setCrc(crc.getValue());
	         }
	      }
	      catch (Throwable t)
	      {
	    	  errorReporter.fireErrorEvent("[DeltaMerger]"+MessageBundle.getMessage("DELTA_MERGE_WRITE_DATA_FAILED", project.getLocale(), new Object[] { t.getMessage() }));
	    	
	    	  
	    	  t.printStackTrace();
	      }
	      finally
	      {
	         // Set after both success and failure of the copy, but not on the early return for
	         // null input.
	         finished=true;
	      }
	   }
	   
	   private boolean isStopped()
	   {
	      return stopped;
	   }
	   
	   public void stop()
	   {
	      stopped=true;
	   }


}
