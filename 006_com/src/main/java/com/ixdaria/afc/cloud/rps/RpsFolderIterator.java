/*
 * Collects the FileAttribute entries of one folder in a temporary BlockDB table and then hands
 * them back in iteration. Callers insert entries first; the first hasNext call creates the table
 * iterator, which next and remove then use, so hasNext must come before them. close flushes the
 * table. Failures to open or write the table surface as FatalExpt, rethrown without being
 * declared.
 */
package com.ixdaria.afc.cloud.rps;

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

/**
 * Folder iterator backed by a temporary BlockDB table, which is opened on creation and flushed on close.
 */
public class RpsFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{

	private BlockDb2 table;
	// created lazily from table.iterateAll()
	private Iterator iterator = null;
	// key counter for inserted entries
	private int count = 0;
	// the folder this iterator is for
	private String path;
	private RpsManager service;

	public RpsFolderIterator(String path, File dir, RpsManager service)
	{
		try
		{
			this.path = path;
			// The table file name comes from the CRC32 of the path bytes in the platform charset,
			// so the same path always maps to the same name.
			CRC32 crc32 = new CRC32();
			crc32.update(path.getBytes());
			String sCachePath = "dest-listcache-" + crc32.getValue();

			this.service = service;

			try
			{
				table = BlockDb.openTypedRange(dir, sCachePath, IBptree$SimpleKey.class, FileAttribute.class, true, true, 5000, 500);
			}
			catch (BdbException e)
			{
				String sMsg = MessageFormat.format("[RpsFolderIterator.init] Failed to initialize BlockDB temporary files ''{0}''", new File(dir, sCachePath).getPath());
				throw new FatalExpt(sMsg, e);
			}
		}
		catch (java.lang.Throwable ex)
		{
			// Rethrows FatalExpt and anything else unchanged, without declaring it.
			throw sneakyThrow(ex);
		}
	}

	public void insert(FileAttribute fa)
	{
		try
		{
			// Keys are the decimal strings of an increasing counter, "0", "1", "2" and so on, so
			// every insert gets a new key within this iterator.
			String sKey = Integer.toString(count++);
			IBptree$SimpleKey k = new IBptree$SimpleKey(sKey);

			try
			{
				table.put(k, fa);
			}
			catch (BdbException e)
			{
				String sMsg = MessageFormat.format("[RpsFolderIterator.insert] Failed to insert into BlockDB sKey=''{0}'' fa=''{1}''", sKey, fa);
				throw new FatalExpt(sMsg, e);
			}
		}
		catch (java.lang.Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public boolean hasNext()
	{
		if (iterator == null)
		{
			iterator = table.iterateAll();
		}
		return iterator.hasNext();
	}

	public FileAttribute nextAttribute()
	{
		return (FileAttribute) iterator.next();
	}

	@Override
	public Object next()
	{
		return nextAttribute();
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
			table.flush();
		}
		catch (IOException e)
		{
			// The flush failure is wrapped with both the folder path and the table name.
			String sMsg = MessageFormat.format("[RpsFolderIterator.close] Failed to close BlockDB sPath=''{0}'' sTablePath=''{1}''", path, table.getName());
			throw new RuntimeException(sMsg, e);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
