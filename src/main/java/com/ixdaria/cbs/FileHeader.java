package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import lombok.SneakyThrows;

/**
 * A header is a fixed block of headerSize bytes: a 6-byte header ID, then the entries, then 0xFF
 * padding to the end.
 */
public class FileHeader extends KeyValueMessage
{
	/**
	 * Header ID of a header whose content is stored inline in the main file.
	 */
	public final static byte[] HEADER_ID = new byte[] { 1, 2, 3, 4, 5, 6 };

	// Header ID of a main file whose content is stored in the extension file.
	public static final byte[] HEADER_ID_5A = new byte[] { 5, 10, 0, 0, 0, 0 };
	// Header ID of the extension file.
	public static final byte[] HEADER_ID_5B = new byte[] { 5, 11, 0, 0, 0, 0 };

	private static final int HEADER_ID_LENGTH = HEADER_ID.length;

	/**
	 * Overwritten by load and by each save, so it holds the ID last read or written. It is always a
	 * copy, never one of the shared ID constants.
	 */
	private byte[] headerId = { 1, 2, 3, 4, 5, 6 };

	private File file;

	private File extFile;

	private int headerSize;

	private FileStorage storage;

	public FileHeader(File file, int headerSize)
	{
		this(file, headerSize, null);
	}

	public FileHeader(File file, int headerSize, FileStorage storage)
	{
		this(file, null, headerSize, storage);
	}

	public FileHeader(File file, File extFile, int headerSize, FileStorage storage)
	{
		this.file = file;
		this.extFile = extFile;
		this.headerSize = headerSize;
		this.storage = storage;
	}

	/**
	 * <p>
	 * Create a block by putting the header ID bytes at the start of the block and filling the rest with the unused byte indicator.
	 * </p>
	 * 
	 * @param blockSize size in bytes of the block.
	 */
	public final static byte[] createBlock(int blockSize)
	{
		byte[] block = new byte[blockSize];
		System.arraycopy(HEADER_ID, 0, block, 0, HEADER_ID.length);
		// fill the remaining bytes with unused indicator
		int idx = HEADER_ID.length;
		// 0xFF ends parsing, since no entry begins with that byte.
		for (int i = idx; i < block.length; i++)
		{
			block[i] = (byte) 0xFF;
		}
		return block;
	}

	/**
	 * <p>
	 * Create a data block filled with unused byte indicator after the header ID bytes.
	 * </p>
	 */
	private byte[] createPadding()
	{
		// Padding covers everything after the ID in a split main file.
		byte[] block = new byte[headerSize - headerId.length];
		for (int i = 0; i < block.length; i++)
		{
			block[i] = (byte) 0xFF;
		}
		return block;
	}

	@Override
	public void parse(byte[] b)
	{
		parse(b, 0);
	}

	@Override
	public void parse(byte[] b, int offset)
	{
		clear();

		// parse the data block
		while (b.length > offset)
		{
			// A 0xFF byte marks where the unused padding starts.
			if (b[offset] == (byte) 0xFF) break;

			Entry entry = Parameter.parse(b, offset);
			add(entry);
			// Advances by the parsed entry's length to the next marker.
			offset += entry.size();
		}
	}

	public void save()
	{
		save(true);
	}

	public void save(boolean cacheContent)
	{
		save(cacheContent, null);
	}

	public void save(boolean cacheContent, DataOutput output)
	{
		byte[] header = super.getBytes();

		// Entries that do not fit after the ID move to the extension file.
		if (header.length > headerSize - headerId.length)
		{
			// Need to store to the extension file.
			set("TYPE", "ATT");
			saveSplit(super.getBytes(), cacheContent, output);
		}
		else
		{
			saveInline(header, cacheContent, output);
		}
	}

    
    private void saveSplit(byte[] header, boolean cacheContent, DataOutput output)
	{
	    // Save the file.
			headerId = HEADER_ID_5A.clone();
	    writeFile(createPadding(), file, cacheContent, output);
	    
	    // Save the extension file.
	    headerId = HEADER_ID_5B.clone();
	    writeHeaderFile(header, extFile, cacheContent);
	}
	

	private void saveInline(byte[] header, boolean cacheContent, DataOutput output)
	{
		headerId = HEADER_ID.clone();
		writeFile(header, file, cacheContent, output);
	}

	@SneakyThrows
	private void writeFile(byte[] header, File file, boolean cacheContent, DataOutput output)
	{
		File parent = file.getParentFile();
		if (parent != null && !PlatformFileUtil.exists3(parent))
		{
			PlatformFileUtil.mkdirs(parent);
		}
		boolean exists = PlatformFileUtil.exists3(file);
		// Delete directory if exists.
		if (exists && PlatformFileUtil.isDirectory2(file))
		{
			PlatformFileUtil.delete(file);
		}

		boolean processed = false;
		if (output != null)
		{
			// The DataOutput path is used when the content is not cached, the file is new, or it
			// is empty; otherwise the file is rewritten in place.
			if (!cacheContent || !exists || file.length() == 0)
			{
				byte[] block = new byte[headerSize];
				System.arraycopy(headerId, 0, block, 0, headerId.length);
				System.arraycopy(header, 0, block, headerId.length, header.length);
				// fill the remaining bytes with unused indicator
				int idx = header.length + headerId.length;
				for (int i = idx; i < block.length; i++)
				{
					block[i] = (byte) 0xFF;
				}
				output.write(block);
				processed = true;
			}
		}

		if (!processed)
		{
			if (storage == null)
			{
				RandomAccessFile fh = new RandomAccessFile(file, "rw");
				try
				{
					// Only the first headerSize bytes are written, so data after the header is
					// kept.
					fh.seek(0);
					byte[] block = new byte[headerSize];
					System.arraycopy(headerId, 0, block, 0, headerId.length);
					System.arraycopy(header, 0, block, headerId.length, header.length);
					// fill the remaining bytes with unused indicator
					int idx = header.length + headerId.length;
					for (int i = idx; i < block.length; i++)
					{
						block[i] = (byte) 0xFF;
					}
					fh.write(block);
				}
				finally
				{
					fh.close();
				}
			}
			else
			{
				BufferedRandomAccessFile fh = storage.openRandomAccess(file.getPath(), "rw", cacheContent, false);
				try
				{
					fh.seek(0);
					byte[] block = new byte[headerSize];
					System.arraycopy(headerId, 0, block, 0, headerId.length);
					System.arraycopy(header, 0, block, headerId.length, header.length);
					// fill the remaining bytes with unused indicator
					int idx = header.length + headerId.length;
					for (int i = idx; i < block.length; i++)
					{
						block[i] = (byte) 0xFF;
					}
					fh.write(block);
				}
				finally
				{
					fh.close();
				}
			}
		}
	}

	@SneakyThrows
	private void writeHeaderFile(byte[] header, File extFile, boolean cacheContent)
	{
		// Save the extension file.
		if (storage == null)
		{
			File extParent = extFile.getParentFile();
			if (extParent != null && !PlatformFileUtil.exists3(extParent))
			{
				PlatformFileUtil.mkdirs(extParent);
			}
			// Delete directory if exists.
			if (PlatformFileUtil.exists3(extFile) && PlatformFileUtil.isDirectory2(extFile))
			{
				PlatformFileUtil.delete(extFile);
			}

    		if(!extFile.exists())
    		{
				PlatformFileUtil.createFile(extFile);
    		}

			OutputStream o = new FlushOnCloseOutputStream(new FileOutputStream(extFile), 2048);
			try
			{
		    	o.write(headerId);
		    	o.write(header);
		    	
		    	// Pads only when the header is shorter than headerSize; a longer extension header
		    	// is written in full.
		    	if (header.length + headerId.length < headerSize)
		    	{
		    		byte[] padBuffer = new byte[headerSize - headerId.length - header.length];
		    		for (int i=0; i <padBuffer.length; i++)
		    		{
		    			padBuffer[i] = (byte)0xFF;
		    		}
		    		o.write(padBuffer);
		    	}
			}
			finally
			{
				o.close();
			}
		}
		else
		{
			String name = extFile.getPath();

			File extParent = extFile.getParentFile();
			if (extParent != null && !storage.isCached(extParent.getPath()))
			{
				storage.markDirty(extParent.getPath());
			}
			
			// An existing file is removed before it is rewritten through the storage.
			if (storage.removeFile(name))
			{
				storage.isFrozen(name);
			}
			OutputStream o = storage.openTrackedOutput(name, false, cacheContent, "FileHeader.writeExt");
			try
			{
	    		o.write(headerId);
	    		o.write(header);
	    		
	    		if (header.length + headerId.length < headerSize)
	    		{
	    			byte[] padBuffer = new byte[headerSize - headerId.length - header.length];
	    			for (int i=0; i <padBuffer.length; i++)
	    			{
	    				padBuffer[i] = (byte)0xFF;
	    			}
	    			o.write(padBuffer);
	    		}
			}
			finally
			{
				o.close();
			}
		}
	}

    public void load() throws IOException
	{
	    InputStream i;
        if (storage != null)
        {
            i = storage.openBufferedInput(this.file.getPath(), 11);
        }
        else
        {
            i = new BufferedInputStream(new FileInputStream(this.file), 2048);
        }
	    try
	    {
			// Fills headerId from the file; each save sets its own ID again.
			readFully(i, headerId);
			
			if (Arrays.equals(HEADER_ID, headerId))
			{
			    // read the data block
			    byte[] b = new byte[headerSize - headerId.length];
			    readFully(i, b);
			    parse(b);
			}
	    	else if ((HEADER_ID_5A[0] == headerId[0]) && (HEADER_ID_5A[1] == headerId[1]))
			{
			    loadExt();
			}
			else if ((HEADER_ID_5B[0] == headerId[0]) && (HEADER_ID_5B[1] == headerId[1]))
			{
			    // A 5B ID in the main file means the extension file was opened as the main one.
			    throw new HeaderIdException("Found HEADER_ID_5B for file '" + file.toString() + "'");
			}
			else
			{
			    throw new FileHeaderException("Incorrect file header '" + file.toString() + "'");
			}
	    }
	    finally
	    {
	        i.close();
	    }
	}

	/**
	 * <p>
	 * This method will read the first bytes of the extension file, check that they contain HEADER_ID_5B and then parse the rest of the file.
	 * </p>
	 * 
	 * @throws IOException
	 */
	private void loadExt() throws IOException
	{
	    byte[] extTag = new byte[HEADER_ID_LENGTH];
	    
	    InputStream i;
        if (storage != null)
        {
            i = storage.openBufferedInput(this.extFile.getPath(), 13);
        }
        else
        {
            i = new BufferedInputStream(new FileInputStream(this.extFile), 8 * 1024);
        }

        try
        {
            readFully(i, extTag);
            
            if ((HEADER_ID_5B[0] != extTag[0]) || (HEADER_ID_5B[1] != extTag[1]))
            {
                throw new FileHeaderException("[FileHander.readHeaderExt] Cannot find HEADER_ID_5B for '" + extFile.toString() + "'");
            }
            
            // Unlike the inline form, the extension content is parsed from the stream with no
            // fixed block size.
            parse(i);
        }
        finally
        {
            i.close();
        }
	}
	
	@Override
	public byte[] getBytes()
	{
	    return toBytes();
	}
	
	/**
	 * Writes the header block (toBytes: the inline ID, the entries, then the unused indicator
	 * padding). Added for this build: the 007 replication sender sends a header this way.
	 */
	public void write(java.io.OutputStream out) throws IOException
	{
		out.write(toBytes());
	}

	public byte[] toBytes()
	{
	    byte[] raw = super.getBytes();
		byte[] block = new byte[headerSize];
	    // Always uses the inline ID, even if this header was loaded from or saved to the split
	    // form.
	    System.arraycopy(HEADER_ID, 0, block, 0, HEADER_ID.length);
	    System.arraycopy(raw, 0, block, HEADER_ID.length, raw.length);

	    // fill the remaining bytes with unused indicator
		int idx = HEADER_ID.length + raw.length;
		for (int i = idx; i < block.length; i++)
		{
			block[i] = (byte) 0xFF;
		}

		return block;
	}
	
    public static void readFully(InputStream is, byte[] b) throws IOException
    {
        int bytesReadSoFar = 0;
        int bytesRead;
        while (true)
        {
            // Loops because one read may return fewer bytes than asked for; an early end throws.
            bytesRead = is.read(b, bytesReadSoFar, b.length - bytesReadSoFar);
            if (bytesRead == -1)
            {
                throw new HeaderParseException("Block Corruption");
            }

            bytesReadSoFar += bytesRead;
            if (bytesReadSoFar == b.length)
            {
                break;
            }
        }
    }

}
