/*
 * Presents one file as a NamedRange, with its path and name, its last-modified time as the start
 * and a length as the end. Path, time and length are each read once and cached, with null or -1
 * meaning not read yet. When the header flag is set, the length is worked out from the file's
 * first byte and, for some flag values, from the size of the base file that ShadowDirectory maps
 * the path to.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ShadowFileInfo implements NamedRange
{
	private File                file;
	private boolean             headerFlagged;

    private String              cachedPath;
	private long                cachedModified;
	private long                cachedLength;

	final ShadowDirectory       owner;
	
	public ShadowFileInfo(ShadowDirectory shadowDirectory, File file)
	{
		this.owner          = shadowDirectory;
		this.file           = file;
		this.headerFlagged  = false;
        this.cachedPath     = null;
		this.cachedModified = -1;
		this.cachedLength   = -1;
	}
	
	public boolean hasHeaderFlag()
	{
		return headerFlagged;
	}
	
	@Override
	public boolean isActive()
	{
		// True for a regular file, while isEnabled is true for a directory; neither result is
		// cached.
		return file.isFile();
	}
    
	@Override
	public boolean isEnabled()
	{
		return file.isDirectory();
	}
	
    @Override
    public String getName()
    {
        if (cachedPath == null)
        {
            getPath();
        }
            
        return PlatformFileUtil.getLastPathComponent(cachedPath);
    }
    
    @Override
    public String getPath()
    {
        if (cachedPath == null)
        {
            cachedPath = file.getPath();
        }
        
        return cachedPath;
    }
    
    @Override
    public long getStart()
    {
        if (cachedModified == -1)
        {
            // A missing file gives 0 here, and that 0 is cached.
            cachedModified = file.lastModified();
        }
        
        return cachedModified;
    }
    
    @Override
    public long getEnd()
    {
        if (cachedLength == -1)
        {
            if (hasHeaderFlag() == false)
            {
                cachedLength = file.length();
            }
            else
            {
                try
                {
                    RandomAccessFile raf = new RandomAccessFile(file, "r");
                    int flags;
                    
                    try
                    {
                        // On an empty file read returns -1, whose bits select the additional-bytes
                        // branch and give 1536.
                        flags = raf.read(); // read the flags byte
                    }
                    finally
                    {
                        raf.close();
                    }

                    // Bit 0x02 marks additional bytes; a clear bit 0x01 selects the branches that
                    // use the base file's size.
                    boolean hasAdditionalBytes = (flags & 0x02) != 0;
                    boolean isOversizedPrefix  = (flags & 0x01) == 0;
                    long size = file.length();
	            	if ( isOversizedPrefix ) 
                    {
                    	// The base path is the absolute path with the shadow directory prefix
                    	// removed and its escapes undone.
                    	String relativePathOfBase = ShadowDirectory.access$6200(owner, file.getAbsolutePath());
                    	File base = new File(relativePathOfBase);
                        long baseSize = base.length();

                	if ( hasAdditionalBytes )
                        {	
                            if( 1536L > baseSize )
                            {
                                // For a size of 5000: a base under 1536 bytes gives 3463, and a
                                // base of 10000 gives 13463.
                                cachedLength = size - 1L - 1536L;
                            }
                    	    else
                            {
                                cachedLength = baseSize + ( size - 1L - 1536L );
                            }
                    	}
                        else
                        {
                            cachedLength = baseSize + ( size - 1L - 1536L );
		        }
                    }
	            	else if ( hasAdditionalBytes )
				{
					long delta = size - 1L - 1536L; 
					// A size of 5000 gives 3463; a size of 2000 gives 463, which is raised to the
					// floor of 1536.
					cachedLength = delta > 1536L ? delta : 1536L ; 
		}
                    else
                    {
						cachedLength = size - 1L - 1536L; 
                    }
                }
                catch (FileNotFoundException exception)
                {
                    // Nothing is cached here, so a later call reads the file again.
                    return 0;
                }
                catch (IOException exception)
                {
	                String err = "[FileInfo.length][IOException]  '" + exception.getMessage() + "'";
                    // The length stays uncached, and the failure is thrown as an unchecked
                    // exception that carries the message.
                    throw new RuntimeException(err);
                }
            }
        }
        return cachedLength;
    }

}
