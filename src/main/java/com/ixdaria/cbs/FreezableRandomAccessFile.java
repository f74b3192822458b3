/*
 * Buffered random-access file that reports its writes, seeks and close to a LogFileSystem, and
 * that can be frozen. freeze flushes the file, records its length and opens a temp file. From then
 * on, writeBlock copies each original block below that length into the temp file before the block
 * is overwritten. FrozenInputStream reads the snapshot by mixing untouched parts of the live file
 * with these copies until unfreeze drops them. State changes run under the inherited mutex, and an
 * instance logging flag set by the constructor gates the log calls in seek, write and logWrite.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FreezableRandomAccessFile extends BufferedRandomAccessFile implements IoDebugFlags
{
	
	/**
	 * Debug output is on only when the system property equals "true", ignoring case.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.freeze.debug"));

	/**
	 * Set once closeFile has run, so any later close returns at once.
	 */
	private boolean closed3 = false;
	private LogFileSystem logWriter;
	private String path;
	/**
	 * Taken from enableFlushAllThread. While false, seek, write and logWrite make no log writer
	 * calls, and closeFile touches the file instead of recording a close.
	 */
	private boolean logging = true;
	private String tempPath;
	private boolean frozen = false;
	/**
	 * Snapshot file: a 64-byte header written by freeze, then for each copied block a 48-byte
	 * header followed by the block's original bytes.
	 */
	BufferedRandomAccessFile frozenFile;
	/**
	 * File length captured at freeze, and -1 before the first freeze. Only addresses below it are
	 * copied on write and readable through the frozen stream.
	 */
	long frozenLength = -1;
	/**
	 * Copied blocks, each mapping an original address to the position of its bytes in the snapshot
	 * file; the comparator orders them by address.
	 */
	EntryList<FrozenBlock> frozenBlocks = new EntryList<FrozenBlock>(new FrozenBlockComparator(this));
	
	
	public FreezableRandomAccessFile(LogFileSystem logWriter, String path, String mode, BufferedRandomAccessFile parent, int flusherPriority, boolean enableFlushAllThread,
			int readBufferSize, int writeBufferSize, boolean useBuffer)
	{
		super(new File(path), mode, flusherPriority, -1, readBufferSize, useBuffer, writeBufferSize);
		if (lfsDebug) DebugLog.logTrace(DateUtil.getLogTime() + Thread.currentThread().getName() + " Opening RAF "+path);
		this.logWriter = logWriter;
		this.path = path;
		this.logging = enableFlushAllThread;
		// Any snapshot file left at path.tmp is deleted when the file is opened.
		this.tempPath = path + ".tmp";
		File tempFile = new File(this.tempPath);
		if (tempFile.exists())
		{
			tempFile.delete();
		}
	}
	
	@Override
	public void seek(long pos)
	{
		synchronized (mutex)
		{
			super.seek(pos);
			// Only unbuffered files report a seek right away, and only while the log writer is
			// syncing and logging is on.
			if (logWriter != null && !useBuffer)
			{	
				if (logWriter != null && logWriter.isSyncing())
				{
					if (logging)
					{
						logWriter.setLastModified(path, pos);
					}
				}
			}
		}
	}
	
    @Override
    public void write(byte[] buf, int start, int len)
    {
    	// logging is suspended while the superclass performs the write
    	synchronized (mutex)
    	{
	    	boolean lastLogging = this.logging;
	    	if (!this.useBuffer)
	    	{
	    		// With buffering off, logging is off during super.write, so log calls reached
	    		// inside it stay silent; the whole range is then logged once below, at the
	    		// starting pointer.
	    		this.logging = false;
	    	}
	    	long before = getFilePointer();
	    	super.write(buf, start, len);
	    	// The flag is restored before the check below, so the single log entry follows the
	    	// caller's setting.
	    	this.logging = lastLogging;
	    	if (logWriter != null && !this.useBuffer) // only write through if buffer disabled
	    	{
	    		if (this.logWriter != null && this.logWriter.isSyncing())
	    		{
	    			if (this.logging)
	    			{
	    				logWriter.writeBytes(this.path, before, buf, start, len, true);
	    			}
	    		}
	    	}
    	}
    }
   
    @Override
    public void close()
    {
    	closeFile(true);
    }
    
    @Override
    public void closeFile(boolean lastFile)
    {
		if (lfsDebug) DebugLog.logTrace(DateUtil.getLogTime() + Thread.currentThread().getName() + " Closing RAF " + path);
		// Every call after the first returns here.
		if (closed3) 
		{
			return;
		}
		long length = 0;
		try
		{
			super.closeFile(lastFile);
		}
		finally
		{
			// The finally block still closes the snapshot file and marks this file closed if the
			// superclass close throws; errors while closing the snapshot are swallowed.
			if (frozen)
			{
				frozenBlocks.clear();
				try
				{
					frozenFile.close();
				}
				catch (Throwable t)
				{
					
				}
			}
			closed3 = true;
			// A syncing log writer gets the file's last-modified time: as a recorded op with
			// length 0 when logging is on, otherwise as a touch.
			if (logWriter != null && logWriter.isSyncing())
			{
				long modified = FileUtil.lastModified(new File(path));
				if (logging)
				{
					logWriter.recordOp(path, modified, (byte)1, length, null, logging);
				}
				else
				{
					logWriter.touchFile(path, modified, logging);
				}
			}
		}
    }
    
    /**
     * Raw seek that optionally records the new position in the log.
     */
    protected void seekAndLog(long pos, boolean logging)
    {
		super.seekRaw(pos);
    	if (this.logWriter != null && this.logWriter.isSyncing())
    	{
    		// Logs only when both the instance flag and the caller's flag are on; writeBlock
    		// passes false so that its seek isn't logged separately.
    		if (this.logging && logging)
    		{
    			logWriter.setLastModified(path, pos);
    		}
    	}
    }
    
	@Override
	protected void writeBuffer(byte[] buf, int start, int len)
	{
		// Buffer flushes routed here always ask for logging, still subject to the instance flag
		// and to syncing.
		logWrite(buf, start, len, true);
	}
	
    protected void logWrite(byte[] buf, int start, int len, boolean logging)
    {
    	super.writeBuffer(buf, start, len);
    	if (logWriter != null && logWriter.isSyncing())
    	{
    		if (this.logging && logging)
    		{
		    	// The log writer gets its own array, so later changes to buf don't alter what was
		    	// logged.
		    	byte[] data = new byte[len];
		    	// copy the written range into a separate buffer
		    	System.arraycopy(buf, start, data, 0, len);    	
		    	logWriter.writeToFile(this, path, data, 0, len, logging);
    		}
    	}
    }

    
   
    @Override
    protected void beforeBlockWrite()
    {
    	try
    	{
    		// Exceptions from recover are printed, not thrown.
    		if (logWriter != null)
    		{
    			logWriter.recover();
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
	@Override
	protected void afterBlockWrite()
	{
		try
		{
	    	// After a block write, the snapshot file is flushed so that copies taken for the block
	    	// reach storage, and the log writer is reset; failures are only printed.
	    	if (frozenFile != null)
	    	{
	    		frozenFile.flushAll();
	    	}
	    	if (logWriter != null)
	    	{
	    		logWriter.reset();
	    	}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    
    @Override
    protected void writeBlock(long addr, byte[] buf, int start, int len, boolean logging)
    {
    	synchronized (mutex)
    	{
    		int olen = len;
			// Copy-on-write applies only while frozen, and only to blocks that start below the
			// frozen length.
			if (frozen && addr < frozenLength)
			{
				// Example: frozenLength 1000, addr 900, len 200 gives len 100. The clipped length
				// is used only to widen an existing block's recorded length, and olen is restored
				// before the real write.
				if (addr + len >= frozenLength)
				{
					// what should be written to the temp file should
					// be clipped
					len = (int)(frozenLength - addr);
				}
				// Looks for a block already copied at this address, using a probe block that
				// carries only the address.
				int pos = frozenBlocks.indexOf(new FrozenBlock(this, addr, 0, 0));
				if (pos < 0)
				{
					// must create a new frozen block
					byte[] content = new byte[bufferedSize];
					// The original bytes are read before the new data overwrites them; blength is
					// the count readAt returned.
					int blength = super.readAt(addr, content, start, content.length-start);
					long base = frozenFile.getLength();
					if (frozenFile != null)
					{
						synchronized (frozenFile)
						{
							// Block record: original address, length, four zero longs, then the
							// content.
							frozenFile.seek(base);
							frozenFile.writeLong(addr);
							frozenFile.writeLong(blength);
							if (DEBUG)
							{
								System.out.println("Freezing block, addressTo = "+base+", addressFrom = "+addr+", len = "+len);
							}
							frozenFile.writeLong(0);
							frozenFile.writeLong(0);
							frozenFile.writeLong(0);
							frozenFile.writeLong(0);
							frozenFile.write(content, start, content.length-start);
						}
						// tempAddress therefore points at the content; for example, a header
						// written at 64 puts the content at 112.
						base += 48; // size of the block header, 8*6
						frozenBlocks.add(new FrozenBlock(this, addr, base, blength));
					}
				}
				else
				{
					// only need to overwrite some parts of the existing block,
					// must be made sure that the header information
					// is correct
					FrozenBlock b = frozenBlocks.get(pos);
					// A later, longer write to the same block widens its recorded length.
					// tempAddress-40 is the length field, 8 bytes into the 48-byte header, e.g. 72
					// when the content starts at 112.
					if (b.getLength() < len)
					{
						frozenFile.getLength();
						if (frozenFile != null)
						{
							synchronized (frozenFile)
							{
								// already freezed before
								frozenFile.seek(b.getTempAddress()-40);
								frozenFile.writeLong(len);
							}
							frozenBlocks.set(pos, new FrozenBlock(this, b.getAddress(), b.getTempAddress(), len));
						}
					}
				}
			}
			// The real write uses the full length and goes through seekAndLog and logWrite with
			// logging off. When the caller asks for logging, the whole block is then logged once
			// as a positioned write.
			len = olen;
	    	{
				seekAndLog(addr, false);
				logWrite(buf, start, len, false);
		    	if (this.logWriter != null && logging)
		    	{
			    	byte[] b = new byte[len];
			    	// copy the written range into a separate buffer
			    	System.arraycopy(buf, start, b, 0, len);    	
			    	logWriter.writeBytes(path, addr, b, 0, len, logging);
		    	}
	    	}
    	}
    }


	@Override
	@SneakyThrows
	public void freeze() 
	{
		synchronized (mutex)
		{
			// Only one snapshot can exist at a time; the IOException escapes undeclared through
			// SneakyThrows.
			if (frozen) 
				throw new IOException("Cannot freeze because there has already been another frozen snapshot existing.");
			
			if (DEBUG)
			{
				String toPrint = DateUtil.getLogTime()+"[BufferedRandomAccessFile.freeze] freezing '" + file.getPath() + "' size of file = " + file.length();
				System.out.println(toPrint);
			}
			// flush all contents to the storage before freeze
			flushAll();
			// create an temporary file to hold all
			// the original data blocks being
			// overwritten during reading
			File tempFile = new File(tempPath);
			if (tempFile.exists())
			{
				tempFile.delete();
			}
			// The snapshot file is created through the log writer when there is one, otherwise as
			// a plain instance of this class with no log writer.
			if (logWriter != null)
        	{
				frozenFile = logWriter.createFileWithFlag(tempPath, "rw", logging);
        	}
        	else
        	{
        		frozenFile = new FreezableRandomAccessFile(null, tempPath, "rw", null, 11, false, 18, 0, true);
        	}
			synchronized (frozenFile)
			{
				// 64-byte header: zero, creation time in milliseconds, frozen length, then five
				// zero longs. frozenLength is read after flushAll, so it matches what is on disk.
				frozenFile.writeLong(0);
				frozenFile.writeLong(System.currentTimeMillis());
				frozenLength = file.length();
				frozenFile.writeLong(frozenLength);
				frozenFile.writeLong(0);
				frozenFile.writeLong(0);
				frozenFile.writeLong(0);
				frozenFile.writeLong(0);
				frozenFile.writeLong(0);
				frozenFile.flushAll();
			}
			frozen = true;
		}
	}
	
	@Override
	public void unfreeze()
	{
		synchronized (mutex)
		{
			if (DEBUG)
			{
				System.out.println("[LFBRAF.unfreeze] unfreezing "+file.getAbsolutePath()+" ...");
			}
			// Unfreezing an unfrozen file does nothing. Otherwise the copies are dropped and the
			// snapshot file is closed; with no log writer, the temp file is deleted here.
			if (!frozen) return;
			frozenBlocks.clear();
			frozenFile.close();
			File tempFile = new File(file.getAbsolutePath()+".tmp");
			if (logWriter != null)
        	{
				logWriter.exists(tempFile.getAbsolutePath());
        	}
        	else
        	{
        		tempFile.delete();
        	}
			frozen = false;
			
		}
	}
	
	@Override
	public InputStream openInputStream(boolean forceNoFreeze)
	{
    	synchronized (mutex)
    	{
    		try
    		{
    			// Unfrozen or forced reads use the plain stream. A frozen read first calls flush3
    			// and then reads through the snapshot. Any exception is printed and null is
    			// returned.
    			if (forceNoFreeze || (!frozen))
    			{
    				return super.openInputStream(forceNoFreeze);
    			}
    			flush3(false);
    			return new FrozenInputStream(this, null);
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
            return null;
    	}
	}
	
	@Override
	public void setBufferSize(int bs)
	{
		// While frozen, the buffer size stays fixed, because each new copy is sized by
		// bufferedSize.
		if (frozen)
		{
			if (DEBUG)
			{
				System.out.println("File "+file.getAbsolutePath()+" is frozen, so buffer size is not set to "+bs+". Current buffer size = "+bufferedSize);
			}
			return;
		}
		super.setBufferSize(bs);
	}
}
