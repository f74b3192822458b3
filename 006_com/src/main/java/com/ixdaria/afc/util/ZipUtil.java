package com.ixdaria.afc.util;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds zip archives from files and directories, either written directly to a stream or produced
 * lazily through a pipe fed by a background thread.
 */
public class ZipUtil
{
	private static final int ZIP_ENTRY_BUFFER_SIZE = 32768;

	int compressionLevel;

	public ZipUtil() {
		this(Deflater.DEFAULT_COMPRESSION);
	}

	public ZipUtil(int compressionLevel) {
		this.compressionLevel = compressionLevel;
	}
	
	/**
	 * Create a zip InputStream that would contain the files and directories specified in the input parameter, when read.<br>
	 * Parameter item is a Map of entry name to File.<br>
	 * the key is the name you wish for a file/directory to be grouped into the zip<br>
	 * 
	 * Reading from the returned stream may throw an IOException when zipping fails.<br>
	 * 
	 * @param item, the files and folders of this map will be the files in the resulting zip
	 * @return the stream from which the zip data is read
	 */
	public InputStream openZipStream(Map<String, File> item) {
		// Locks reads by default and runs the producer thread in the caller's thread group.
		return openZipStream(item, true, Thread.currentThread().getThreadGroup());
	}
	
	/**
	 * Create a zip InputStream that would contain the files and directories specified in the input parameter, when read.<br>
	 * Parameter items is a Map of entry name to File.<br>
	 * the key is the name you wish for a file/directory to be grouped into the zip<br>
	 * 
	 * Reading from the returned stream may throw an IOException when zipping fails.<br>
	 * An IOException is thrown at once when the map is empty.<br>
	 * 
	 * @param items, the files and folders of this map will be the files in the resulting zip
	 * @param lockReads, if all read is locked during zip creation
	 * @param tg the ThreadGroup
	 * @return the stream from which the zip data is read
	 */
	public InputStream openZipStream(final Map<String, File> items, final boolean lockReads, final ThreadGroup tg) {
		try {
            final String logMsg = "[ZipUtil.zip] ";
            
            final FastPipeOutputStream fastPipeOS = new FastPipeOutputStream(false);
            
            InputStream zipInputStream = fastPipeOS.getPipedInputStream();
            
            // The empty check comes after the pipe exists but before the thread starts, so an
            // empty map throws at once with no thread created.
            if(items.isEmpty())
            {
            	throw new IOException(logMsg + " Nothing to zip");
            }
            String firstName = null;
            
            // The first source path only names the producer thread; map order decides which one.
            Iterator iter = items.entrySet().iterator();
            if(iter.hasNext()) {
            	firstName = ((File)((Map.Entry)iter.next()).getValue()).getPath();
            }
            
            final String threadName = logMsg + firstName;
            
            // Producer thread: writes the zip into the pipe while the caller reads the returned
            // stream. Errors reach the reader through setIOException, not through this method.
            Thread th = new Thread(tg, threadName)
            {
                public void run()
                {
                	boolean readFailed = false;
                	
                	try
                	{
                		ZipOutputStream zos;
                        zos = new ZipOutputStream(fastPipeOS);
                        try
                        {
	                        zos.setLevel(compressionLevel);
	                        
	                        // zipping files
	                        Map.Entry entry;
	                        for(Iterator iter = items.entrySet().iterator(); iter.hasNext();)
	                        {
	                            entry = (Map.Entry)iter.next();
	                            String name = (String)entry.getKey();
	            
	                            File file = ((File)entry.getValue());
	                            addToZip(file, name, zos, lockReads, null);
	                        }
                        }
                        catch(Throwable tr)
                        {
                        	// Flags that the error has already been sent to the pipe, so a later
                        	// failure in close() is not reported twice.
                        	readFailed = true;
                        	IOException ioe = new IOException(logMsg+" Unknown exception", tr);
                        	fastPipeOS.setIOException(ioe); //fastPipe closes the pipe and reserve the ioe for any thread who tries to write to it later
                        }
                        finally
                        {
                            zos.close();
                        }
                	}
                	catch(IOException ioe)
                	{
                		if(readFailed)//the exception overthere is due to read exception is already reported, no need to report again
                		{
                			return;
                		}
                		fastPipeOS.setIOException(ioe); //fastPipe closes the pipe and reserve the ioe for any thread who tries to write to it later
                	}
                }
            };
            th.start();

            return zipInputStream;
        }
        catch(Throwable tr) {
        	throw rethrow(tr);
        }
	}
	
	/**
	 * Zip up a source file or folder into a destination zipped file.
	 * 
	 * @param source File object of a file or directory to be zipped
	 * @param dest
	 *            Output file name
	 * @param entryName
	 *            Top level directory name in the zip
	 * @throws IOException
	 */
	public static void zipFile(File source,
							   File dest, 
							   String entryName) throws IOException {		
		
		zipFile(source, dest, entryName, false);
	}
	
	/**
	 * Zip up a source file or folder into a destination zipped file.
	 * 
	 * @param source File object of a file or directory to be zipped
	 * @param dest
	 *            Output file name
	 * @param entryName
	 *            Top level directory name in the zip
	 * @param lockReads Lock file when reading data
	 * @throws IOException
	 */
	public static void zipFile(File source,
							   File dest, 
							   String entryName, 
							   boolean lockReads) throws IOException {		
		
		// The file is created or truncated before writeZip checks the source, so a missing source
		// still leaves an empty dest behind.
		FileOutputStream fos = new FileOutputStream(dest);
		
		try {
			writeZip(source, fos, entryName, lockReads);
		} finally {
			fos.close();
		}
	}
	
	
	/**
	 * Produce a zip from a file or folder
	 * @param source the file or folder to be zipped
	 * @param outputStream the zip is written in this stream
	 * @param entryName name of the folder in the zip
	 * @throws IOException
	 */
	public static void writeZip(File source, 
								 OutputStream outputStream, 
								 String entryName) 
		throws IOException {
		writeZip(source, outputStream, entryName, false);
	}
	
	/**
	 * Produce a zip from a file or folder
	 * @param source the file or folder to be zipped
	 * @param outputStream the zip is written in this stream
	 * @param entryName name of the folder in the zip
	 * @param lockReads Lock file when reading data
	 * @throws IOException
	 */
	public static void writeZip(File source,
								OutputStream outputStream,
								String entryName,
								boolean lockReads) throws IOException
	{
		 writeZip(source, outputStream, entryName, lockReads, null);
	}

	/**
	 * Produce a zip from a file or folder
	 * @param source the file or folder to be zipped
	 * @param outputStream the zip is written in this stream
	 * @param entryName name of the folder in the zip
	 * @param lockReads Lock file when reading data
	 * @param filtered A list of names to be zipped; all names are included when null
	 * @throws IOException
	 */
	public static void writeZip(File source, OutputStream outputStream,
			String entryName, boolean lockReads,
			Collection<String> filtered) throws IOException {
	
		String logMsg = "[ZipUtil.zip] ";
		if (source == null) {
			throw new IOException(logMsg + "Source path is null");
		} else if (!source.exists()) {
			throw new IOException(logMsg + "Path '" + source.getAbsolutePath() + "' does"
				+ " not" + " exist");
		}
		
		// ZipOutputStream.close also closes the caller's outputStream here.
		ZipOutputStream zos = new ZipOutputStream(new FlushOnCloseOutputStream(outputStream));
		try {
			addToZip(source, entryName, zos, lockReads, filtered);
		} finally {
			zos.close();
		}
	}
	
	public static void writeZipFiles(Collection<File> sources,
									 OutputStream output,
									 String entryName,
									 boolean lockReads,
									 Collection<String> filtered)
	throws IOException
	{
		String logMsg = "[ZipUtil.zip] ";
		ZipOutputStream zos = null;
		
		try
		{
			
			zos = new ZipOutputStream(new FlushOnCloseOutputStream(output));
			
			// Each source's own name becomes its top-level entry, so two sources with the same
			// name produce duplicate entries and putNextEntry will throw.
			for(File source : sources)
			{
				if(source == null)
				{
					throw new IOException(logMsg + "Source path is null");
				}
				else if(!source.exists())
				{
					throw new IOException(logMsg + "Path '" + source.getAbsolutePath() + "' does" + " not" + " exist");
				}
				
				addToZip(source, source.getName(), zos, lockReads, filtered);
			}
		}
		finally
		{
			if(zos != null)
				zos.close();
		}
        
        return;
    }
        
	
	/**
	 * Recurses into directories and names entries with "/" whatever the platform. Empty
	 * directories add no entry. A null or empty entryName puts children at the root.
	 */
	static void addToZip(File source, String entryName, ZipOutputStream zos, boolean lockReads, Collection<String> filtered)
        throws IOException
    {        
        if(source.isDirectory())
        {
            String files[] = source.list();
            for(int i = 0; files != null && i < files.length; i++)
            {
                String path = "";
                if(entryName != null && entryName.length() > 0)
                    path = entryName + '/';
                String name = path + files[i];
                
                addToZip(new File(source, files[i]), name, zos, lockReads, filtered);
            }
        } else
        {
        	String name = entryName;	
			if (filtered != null) {
        		// The filter is matched against the full entry path, e.g. "dir/a.txt", not the
        		// bare file name.
        		if (!filtered.contains(name)) {
        			return;
        		}
        	}
        	InputStream inputStream = null;
        	if(lockReads) {
            	inputStream = BackupInputStream.open(source.getAbsolutePath(), true);
        	} else {
        		inputStream = new FileInputStream(source);
        	}
            
            try
            {
            	inputStream = new BufferedInputStream(inputStream, ZIP_ENTRY_BUFFER_SIZE);
                CheckedInputStream cis = new CheckedInputStream(inputStream, new CRC32());
	            
	            try
	            {
	            	writeEntry(cis, name, zos);
	            }
	            finally
	            {
	                cis.close();
	            }

            } finally {
            	inputStream.close();
            }            
        }
    }

    private static void writeEntry(CheckedInputStream cis, String entryName, ZipOutputStream zos) throws IOException
    {
    	
        byte[] buf = new byte[ZIP_ENTRY_BUFFER_SIZE];
        ZipEntry zipEntry = new ZipEntry(entryName);
        zos.putNextEntry(zipEntry);
        int len;
        long fileLength = 0;
        
        while((len = cis.read(buf)) != -1) {
        	fileLength += len;
            zos.write(buf, 0, len);
        }
      
        // Size and CRC are set after the data has been written.
        Class[] parameterTypes = new Class[]{long.class};
        Object[] param = new Object[]{new Long(fileLength)};
        zipEntry.setCrc(cis.getChecksum().getValue());
        try
        {
        	// setSize is called through reflection; failures are ignored
        	zipEntry.getClass().getMethod("setSize", parameterTypes).invoke(zipEntry, param);
        }
        catch (Exception e)
        {
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
