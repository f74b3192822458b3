/*
 * Stores FileAttribute entries in a disk-backed BlockDb2 table under tempDir, then hands them back
 * through the FolderIterator interface. insert() adds each entry under a key taken from a running
 * counter. The first hasNext() call opens an iterator over the whole table, and next(),
 * nextAttribute() and remove() then work through that iterator.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

class ObsFolderIterator extends FolderIterator<FileAttribute>
                         implements IConstant
{
	private BlockDb2       table;
	private Iterator   iterator  = null;
	private String     path;
	private int        position  = 0;
	private ObsManager service;
	
	
	@SneakyThrows
	public ObsFolderIterator(String path, File tempDir, ObsManager service)
	{
		this.path = path;
		CRC32 crc = new CRC32();
		crc.update(path.getBytes());
		// The table name is "dest-listcache-" plus the CRC32 of the path's bytes in the platform's
		// default charset, so the same path always maps to the same file name.
		String tablePath = "dest-listcache-" + crc.getValue();
		this.service = service;

		try
		{
			// A failure to open the table is rethrown as FatalExpt naming the full file path.
			table = BlockDb.openTypedRange(tempDir, tablePath, IBptree$SimpleKey.class, FileAttribute.class, true, true, 5000, 500);
		}
		catch(BdbException ex)
		{
			String sPrfx = "[ObsFolderIterator.init] ";
			String pattern = sPrfx + "Failed to initialize BlockDB temporary files ''{0}''";
			String message = MessageFormat.format(pattern, 
					new File(tempDir, tablePath).getPath());
			
			throw new FatalExpt(message, ex);
		}
	}

	@SneakyThrows
	public void insert(FileAttribute attribute)
	{
		// Keys are decimal strings of the counter: the first entry goes under "0", the next under
		// "1", and so on.
		String sKey = Integer.toString(position++);
		IBptree$SimpleKey key = new IBptree$SimpleKey<String>(sKey);
		try
		{
			table.put(key, attribute);
		}
		catch(BdbException ex)
		{
			String sPrfx = "[ObsFolderIterator.insert] ";
			String pattern = sPrfx + "Failed to insert into BlockDB sKey=''{0}'' fa=''{1}''";
			String message = MessageFormat.format(pattern, 
			                                      sKey, 
			                                      attribute);
			
			throw new FatalExpt(message, ex);
		}
	}

	@Override
	public boolean hasNext()
	{
		// nextAttribute(), next() and remove() use the iterator created here, so hasNext() must be
		// called before any of them.
		if (iterator == null)
			iterator = table.iterateAll();
		return iterator.hasNext();
	}

	public FileAttribute nextAttribute()
	{
		return (FileAttribute) iterator.next();
	}

	@Override
	public void remove()
	{
		iterator.remove();
	}

	@Override
	public void close()
	{
		try
		{
			// Only flushes the table; a flush failure is rethrown unchecked with the path and
			// table name.
			table.flush();
		}
		catch(IOException ex)
		{
			String sPrfx = "[ObsFolderIterator.close] ";
			String pattern = sPrfx + "Failed to close BlockDB sPath=''{0}'' sTablePath=''{1}''";
			String message = MessageFormat.format(pattern, path, table.getName());
			throw new RuntimeException(message, ex);
		}
	}

	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
