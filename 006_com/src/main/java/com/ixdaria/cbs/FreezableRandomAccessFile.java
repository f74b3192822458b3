/*
 * Extends a buffered random access file with two duties: passing writes and seeks on to the owning
 * FileCache when caching is on, and keeping a copy-on-write snapshot. After freeze(), the first
 * write over each region below the frozen length first copies that region's old bytes into a
 * sibling '.tmp' file and records it in frozenBlocks, which is ordered by file position.
 * getInputStream(false) then returns a FrozenInputStream that joins those saved blocks with
 * untouched original bytes, so a reader sees the file as it was at freeze time. unfreeze() drops
 * the snapshot, and syncLock guards all of this state.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;

public class FreezableRandomAccessFile extends BufferedRandomAccessFile implements LfsDebugFlags
{
    /**
     * Read once when the class loads; turns on console tracing of freeze, unfreeze and snapshot
     * reads.
     */
    public static final boolean freezeDebug =
        "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.freeze.debug"));
    
    // Member Variables
    
    private FileCache store = null;
    /**
     * Guards close(boolean) so that the cache close event is logged at most once.
     */
    private boolean closed2 = false;
	private String path = null;
	/**
	 * A switch for this file alone, separate from the store's global flag; both must be on before
	 * writes and seeks reach the cache.
	 */
	private boolean cacheEnabled = true;
	private String tmpPath;
	private boolean frozen2 = false;
	
	/**
	 * Snapshot layout: a 64-byte header, then one record per saved block, made of a 48-byte header
	 * (position, length, four zero longs) followed by the old data.
	 */
	BufferedRandomAccessFile frozenFile;
	/**
	 * Length of the file at freeze time, -1 until the first freeze. Writes at or past it need no
	 * saving, because the snapshot does not include those bytes.
	 */
	long frozenSize = -1l;
	/**
	 * The comparator looks only at position, so two records at the same offset compare equal.
	 */
	RepBSetList frozenBlocks = new RepBSetList(new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			
			long fPos = ((FrozenBlock)o1).getPosition();
			long sPos = ((FrozenBlock)o2).getPosition();
			if(fPos == sPos)
				return 0;
			else if(fPos > sPos)
				return 1;
			else
				return -1;
		}
	});
		
    // Constructors
        
    public FreezableRandomAccessFile(FileCache store, String path, String mode, BufferedRandomAccessFile brafSlave,
        int bufferSizeBits, boolean cacheEnabled, int maxBufferCount, int recordSizeBits, boolean syncMetaData)
    {
        super(new File(path), mode, bufferSizeBits, -1, maxBufferCount, syncMetaData, recordSizeBits);
        
        if(lfsDebugEnabled) {
        	LoggedFileSystem.debugLog(DateUtil.getTimestamp() + Thread.currentThread().getName() + " Opening RAF " + path);
        }
        
        this.store = store;
        this.path = path;
        this.cacheEnabled = cacheEnabled;
        this.tmpPath = path + ".tmp";
        File frozenTmp = new File(tmpPath);
        // A leftover snapshot file is removed when the file opens, because frozenBlocks starts
        // empty and could not describe it.
        if(frozenTmp.exists())
        	frozenTmp.delete();
    }

    public void seek(long position)
    {
        synchronized(super.syncLock) {
            super.seek(position);
    	    // The store is told the new position only for unbuffered access, and only when caching
    	    // is on both in the store and here.
    	    if(store != null && !(useBuffer || store == null || !store.isCacheEnabled()) && cacheEnabled)
            {
                store.setLastModified2(path, position);
            }
        }
    }

    public void write(byte[] b, int offset, int length)
    {
        synchronized(super.syncLock) {
            boolean doCache = cacheEnabled;
            if(!useBuffer)
            {
                // Prevent the store from caching the stream.
                cacheEnabled = false;
            }
            // Captured before super.write, so that the cache entry records where the written slice
            // begins.
            long position = getFilePointer();
            super.write(b, offset, length);
            // Update the cache.
            cacheEnabled = doCache;
            if(!(useBuffer || store == null || !store.isCacheEnabled()) && cacheEnabled)
            {
                // Only the written slice of b is cached.
                store.writeCache(path, position, b, offset, length, true);
            }
        }
    }

    public void close()
    {
    	close(true);
    }
    
    public void close(boolean syncFile)
    {
    	if(lfsDebugEnabled) {
    		LoggedFileSystem.debugLog(DateUtil.getTimestamp() + Thread.currentThread().getName() + " Closing RAF " + path );
    	}
    	
        // Checked after the debug log, so a repeated close still logs but does nothing else.
        if(closed2)
            return;
        
        long cTime = 0;
        try
        {
            super.close(syncFile);
        }
        finally
        {
        	// Runs even if super.close throws, so the snapshot file is closed and the close is
        	// recorded either way.
        	if(frozen2)
        	{
        		frozenBlocks.clear();
				frozenFile.close();
        	}
        	
        	closed2 = true;
            // Log close event.
            if(store != null && store.isCacheEnabled())
            {
            	File file = new File(path);
                long lastModified = file.lastModified();
                if(cacheEnabled)
                {
                    // Operation code 1 with size cTime, which stays 0 here. When caching is off
                    // for this file, only the modification time goes to the store.
                    store.logOperation(path, lastModified, (byte) 1, cTime, null, cacheEnabled);

                }
                else
                {
                    store.setModifiedTime(path, lastModified, cacheEnabled);
                }
            }
            
        }
    }
    
    
    protected void notifySeek(long position, boolean cache)
    {
        // Unlike seek(), this moves the pointer through seekInternal and reports to the store only
        // when the caller passes cache true; writeAtOffset passes false.
        super.seekInternal(position);
        if(!(!cache || store == null || !store.isCacheEnabled()))
            if(cacheEnabled)
                store.setLastModified2(path, position);
    }

    protected void writeRaw(byte[] b, int offset, int length)
    {
        // Every raw block write is cached by default. writeAtOffset instead calls writeBlock with
        // false and hands the data to the cache itself.
        writeBlock(b, offset, length, true);
    }

    protected void writeBlock(byte[] b, int offset, int length, boolean writeCache)
    {
        super.writeRaw(b, offset, length);
        // Update the cache.
        if(store != null && store.isCacheEnabled())
            if(cacheEnabled && writeCache)
            {
                // The store gets its own copy of exactly length bytes, so a caller reusing b
                // cannot change what was cached.
                byte newBuffer[] = new byte[length];
                System.arraycopy(b, offset, newBuffer, 0, length);
                store.writeThrough(this, path, newBuffer, 0, length, writeCache);
            }
    }

    protected void beforeBlockWrite()
    {
        try
        {
            // Commits pending store work before a block is written. Failures are printed and
            // swallowed, so the write still goes ahead.
            if(store != null)
                store.commit();
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    protected void afterBlockWrite()
    {
        try
        {
        	// Flushes the snapshot file so that the saved original blocks reach disk along with
        	// the block just written, then asks the store to close its open handles.
        	if(frozenFile != null)
        		frozenFile.flush2();
            if(store != null)
                store.closeAll();
        }
        catch(Exception e) { e.printStackTrace(); }
    }
    
    
    protected void writeAtOffset( long offset, byte[] b, int off, int len, boolean writeCache )
    {
    	synchronized (syncLock)
    	{
        	// l1 keeps the full request for the actual write, while len is clipped to the part
        	// inside the frozen length. Example: frozenSize 1000, offset 900 and len 200 give len
        	// 100 and l1 200.
        	int l1 = len;
        	if(frozen2 && offset < frozenSize)
			{
				if(offset + len >= frozenSize)
				{
			   		len = (int)(frozenSize - offset);
				}
				
				// The probe record carries only the offset, which is all the position-only
				// comparator looks at.
				int idx = frozenBlocks.indexOf(new FrozenBlock(this, offset, 0, 0));
					
				if(idx < 0)
				{
				    // Save the original data to the frozen file before it is overwritten
				    byte[] block = new byte[this.bufferSize];
					// The current bytes at offset are fetched into block before the new data
					// replaces them; the count returned in space becomes the record's length.
					int space = super.readAndRestore(offset, block, off, block.length - off);
					long addrFrom = frozenFile.getLength();
					   
					if(frozenFile != null)
				   	{
				   		synchronized(frozenFile)
				   		{
				   			frozenFile.seek(addrFrom);
							frozenFile.writeLong(offset);	// position in original file
				   			frozenFile.writeLong(space);	// length
				   			
				   			if(freezeDebug)
				   			{
				   				System.out.println("Freezing block, addressTo = " + addrFrom + ", addressFrom = " + offset + ", len = " + len);
				   			}
				   			
				   			frozenFile.writeLong(0);
				   			frozenFile.writeLong(0);
				   			frozenFile.writeLong(0);
				   			frozenFile.writeLong(0);
				   			// The data starts 48 bytes (six longs) after addrFrom, and that
				   			// address is what the list entry stores.
				   			frozenFile.write(block, off, block.length - off);
				   		}
				   		
				   		// insert into the list
						frozenBlocks.add(new FrozenBlock(this, offset, addrFrom + 48, space));
				   	}   					
				}
				else
				{
					FrozenBlock block = (FrozenBlock)frozenBlocks.get(idx);
					// An existing record only grows. When this write reaches further into the
					// frozen range than was recorded, its length field is rewritten and the list
					// entry is replaced with the same position and address.
					if(block.getLength() < len)
					{
						frozenFile.getLength();
						if(frozenFile != null)
						{
							synchronized(frozenFile)
							{
								// Seeks to the length field, 40 bytes before the data.
								frozenFile.seek(block.getAddress() - 40);
					   			
					   			// update the length
								frozenFile.writeLong(len);
								
							}
							
							frozenBlocks.set(idx, new FrozenBlock(this, block.getPosition(), block.getAddress(), len));
						}
					}
					
				}
				 
			}
		   
			//write the original file
			notifySeek(offset, false);
			// Written with caching off because the full l1 bytes are handed to the store just
			// below, with the caller's writeCache flag.
			writeBlock( b, off, l1, false );
			
			if((store != null && cacheEnabled))
			{
			
			    byte[] newBuffer = new byte[l1];
				System.arraycopy(b, off, newBuffer, 0, l1);
				store.writeCache( path, offset, newBuffer, 0, newBuffer.length, writeCache );

			}
    	}
    }

    
	// Freezeable methods
	
	public void freeze()
	{
		try
		{
			synchronized(syncLock)
			{
				// Only one snapshot can exist at a time; a second freeze fails until unfreeze is
				// called.
				if(frozen2)
				{
					throw new IOException("Cannot freeze because there has already been another frozen snapshot existing.");
				}
				
				if(freezeDebug)
	        	{
	        		String type = "[BufferedRandomAccessFile.freeze]";
	        		String description = new StringBuilder().append(DateUtil.getTimestamp()).append(type).append(" ").append("freezing '")
	        			.append(file.getPath()).append("' size of file = ").append(file.length()).toString();
	        		
	        		System.out.println(description);
	        	}
				
				// Buffered writes are flushed first, so the recorded length and later saved blocks
				// reflect every write made before the freeze.
				flush2();
				
				File frozenTmp = new File(tmpPath);
				if(frozenTmp.exists())
			    	frozenTmp.delete();
				
				// Without a store, a plain instance with no store and caching off is used, so
				// writes to the snapshot are never cached.
				if(store != null)
					frozenFile = store.openRandomAccess(tmpPath, "rw", cacheEnabled);
				else
					frozenFile = new FreezableRandomAccessFile(
									null,
									tmpPath,
									"rw",
									null,
									11,
									false,
									18,
									0,
									true);
				synchronized(frozenFile)
				{
					// 64-byte header: a zero, the freeze time, the frozen length, then five zero
					// longs. Block records follow it.
					frozenFile.writeLong(0);
		   			frozenFile.writeLong(System.currentTimeMillis());	//timestamp
					frozenSize = file.length();
					frozenFile.writeLong(frozenSize);	// original file length at freeze time
		   			frozenFile.writeLong(0);
		   			frozenFile.writeLong(0);
		   			frozenFile.writeLong(0);
		   			frozenFile.writeLong(0);
		   			frozenFile.writeLong(0);
		   			
		   			frozenFile.flush2();
				}
				// Set only after the header is flushed, so a failure above leaves the file
				// unfrozen.
				frozen2 = true;
			}
		}
		catch(Throwable t)
		{
			// Rethrows any failure, including the checked IOException above, without a throws
			// clause.
			throw rethrowUnchecked(t);
		}
	}


	public void unfreeze()
	{
		synchronized(syncLock)
		{
			if(freezeDebug)
			{
				System.out.println("[LFBRAF.unfreeze] unfreezing " + this.file.getAbsolutePath() + " ...");
			}
			
			if(!frozen2)
				return;
			
			// Clears the in-memory index and closes the snapshot file. Without a store the '.tmp'
			// file is then deleted; with a store its path goes to store.isFrozen.
			frozenBlocks.clear();
			frozenFile.close();
			
			File frozenTmpFile = new File(file.getAbsolutePath() + ".tmp");
			if(store != null)
				store.isFrozen(frozenTmpFile.getAbsolutePath());
			else
				frozenTmpFile.delete();
			
			// set the flag at last
			
			frozen2 = false;
		}
	}

	// Related methods
	
	public InputStream getInputStream( boolean cascadeUnderhoodLatest )
	{
		synchronized (syncLock)
		{
			try
			{
				InputStream blockInputStream = null;
				// If cascadeUnderhoodLatest is true, or no snapshot exists, the stream gives the
				// live contents; otherwise it reads the file as it was at freeze time.
				if( cascadeUnderhoodLatest || !frozen2 )
				{
					
					blockInputStream = super.getInputStream( cascadeUnderhoodLatest );
				}
				else
				{
					// Flush buffered data before reading from the frozen snapshot
					flushCache( false );
					
					blockInputStream = new FrozenInputStream( this, null );
				}
				
				return blockInputStream;
			}
			catch(Exception ex)
			{
				// Errors are printed and null is returned, so callers must check for null.
				ex.printStackTrace();
				return null;
			}
		}
	}
	
	public void setBufferBits(int bufferSizeBits)
	{
		// Ignored while frozen, because each saved block is sized by the current bufferSize.
		if(frozen2) {
			if(freezeDebug) {
				System.out.println("File " + file.getAbsolutePath() + " is frozen, so buffer size is not set to " + bufferSizeBits + ". Current buffer size = " + this.bufferSize);
			}
			return;
		}
		
		super.setBufferBits(bufferSizeBits);
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
