package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.backup.cmd.LogMessage2;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The entries of one folder of a cloud storage. A subclass lists the folder in load(), putting
 * each entry into a temporary table with push; the iterator then reads the table back row by
 * row, sorted as the table sorts its rows. An iterator made with createIterator shares the table
 * of the one that loaded it, so a folder is listed once however often it is read: each holder
 * counts itself with addReference and the table is dropped when the last one closes.
 *
 * @param <F> the attribute type of the storage
 * @param <I> the iterator type of the storage
 */
public abstract class FileAttributeIterator<F extends FileAttribute, I extends FileAttributeIterator>
	implements RowIterator<F>, Comparator<FileAttribute>
{
	/** The id of a folder that has none (the root, or a storage without file ids). */
	public static final String NO_FILE_ID = "";

	public static final String DEFAULT_ID = NO_FILE_ID;

	/** Rows read from the table at a time when none is given. */
	public static final int DEFAULT_PAGE_SIZE = 64;

	/** The id of the folder, or NO_FILE_ID. */
	protected String fileId = NO_FILE_ID;

	/** The path of the folder. */
	protected String path;

	/** The name filter of the listing; null or empty lists everything. */
	protected String filter;

	protected CloudStorage manager;

	protected Class<F> attributeClass;

	protected boolean gzip;

	protected boolean encrypt;

	protected int pageSize = DEFAULT_PAGE_SIZE;

	/** The table the folder is listed into; shared by the iterators made from this one. */
	protected TemporaryTable table;

	/** The rows being read, or null before start. */
	protected RowIterator<F> rows;

	/** True once the table holds the whole listing. */
	protected boolean cached;

	/** How the folder is listed (its name pattern is applied in accept), or null. */
	protected FileListOption listOption;

	private F nextRow;

	private boolean closed;

	/** An iterator over nothing. */
	protected FileAttributeIterator()
	{
		this.cached = true;
	}

	public FileAttributeIterator(String path, CloudStorage manager, boolean gzip, boolean encrypt, Class<F> attributeClass)
	{
		this(NO_FILE_ID, path, manager, gzip, encrypt, attributeClass, false);
	}

	public FileAttributeIterator(String path, CloudStorage manager, boolean gzip, boolean encrypt, Class<F> attributeClass, int pageSize)
	{
		this(NO_FILE_ID, path, manager, gzip, encrypt, attributeClass, pageSize);
	}

	public FileAttributeIterator(String fileId, String path, CloudStorage manager, boolean gzip, boolean encrypt, Class<F> attributeClass)
	{
		this(fileId, path, manager, gzip, encrypt, attributeClass, false);
	}

	public FileAttributeIterator(String fileId, String path, CloudStorage manager, boolean gzip, boolean encrypt, Class<F> attributeClass, int pageSize)
	{
		this(fileId, path, null, manager, attributeClass, gzip, encrypt, null, null, false);
		this.pageSize = pageSize;
	}

	public FileAttributeIterator(String fileId, String path, CloudStorage manager, boolean gzip, boolean encrypt, Class<F> attributeClass, boolean cached)
	{
		this(fileId, path, null, manager, attributeClass, gzip, encrypt, null, null, cached);
	}

	/**
	 * The SharePoint iterators' form: the table is made at once (they set its nesting depth
	 * right away); load false reads the table as it is (cached), load true lists the folder on
	 * start. The option's name pattern joins the name filter in accept. skipHidden is kept by
	 * the subclass: a FileAttribute carries no hidden flag, only the element it lists knows.
	 */
	public FileAttributeIterator(String fileId, String path, CloudStorage manager, boolean gzip, boolean encrypt, Class<F> attributeClass,
		boolean skipHidden, FileListOption listOption, boolean load)
	{
		this(fileId, path, null, manager, attributeClass, gzip, encrypt, null, null, !load);
		this.listOption = listOption;
		this.table = getTempStorage().createTable(attributeClass, true);
	}

	/**
	 * An iterator over a table already filled (cached true) or still to be filled by load.
	 */
	public FileAttributeIterator(String fileId, String path, String filter, CloudStorage manager, Class<F> attributeClass, boolean gzip, boolean encrypt,
		TemporaryTable table, RowIterator<F> rows, boolean cached)
	{
		this.fileId = fileId == null ? NO_FILE_ID : fileId;
		this.path = path;
		this.filter = filter;
		this.manager = manager;
		this.attributeClass = attributeClass;
		this.gzip = gzip;
		this.encrypt = encrypt;
		this.table = table;
		this.rows = rows;
		this.cached = cached;
	}

	// ------------------------------------------------------------------ what a subclass gives

	/** Lists the folder: push each entry. */
	protected void load() throws CloudException
	{
		fetchNext();
	}

	/** The Exchange iterators' name of load. */
	protected void fetchNext() throws CloudException
	{
		throw new UnsupportedOperationException("load");
	}

	/** An iterator of the same kind over the given rows of this iterator's table. */
	protected abstract FileAttributeIterator<F, I> createIterator(RowIterator<F> rows);

	/** A copy of an entry, as next hands it out. */
	public abstract F copyAttribute(F fa);

	public CloudStorage getCloudStorage()
	{
		return getCloudManager();
	}

	/** The Exchange iterators' name of getCloudStorage. */
	public CloudStorage getCloudManager()
	{
		return manager;
	}

	/** The Google Workspace iterators' names of getCloudStorage. */
	public CloudStorage getManager()
	{
		return getCloudManager();
	}

	public CloudStorage getBaseSession()
	{
		return getCloudManager();
	}

	public CloudStorage getFileSystem()
	{
		return getCloudManager();
	}

	public CloudStorage getStorage()
	{
		return getCloudManager();
	}

	public CloudStorage getCacheStore()
	{
		return getCloudManager();
	}

	/** The store the listing tables are made in; by default the storage's. */
	protected TemporaryTableManager getTempStorage()
	{
		return manager == null ? null : manager.getTempStorage();
	}

	// ------------------------------------------------------------------ listing

	/**
	 * Lists the folder into the table unless it holds the listing already, then starts reading it.
	 */
	public synchronized void start() throws CloudException
	{
		if (rows != null)
			return;
		if (table == null)
			table = getTempStorage().createTable(attributeClass, true);
		if (!cached)
		{
			load();
			finish();
		}
		rows = table.list();
	}

	/** Called when load has put every entry into the table. */
	public synchronized void finish()
	{
		flush();
		cached = true;
	}

	/** Writes out entries that push buffered; the table takes each row at once. */
	public void flush()
	{
	}

	/** Readies an entry for the table: it takes the compression and encryption of the listing. */
	public void prepareAttribute(FileAttribute fa)
	{
		fa.setGzip(gzip);
		fa.setEncrypt(encrypt);
	}

	public void initAttribute(FileAttribute fa)
	{
		prepareAttribute(fa);
	}

	/** The Drive iterator's name of prepareAttribute. */
	public void fillAttribute(FileAttribute fa)
	{
		prepareAttribute(fa);
	}

	/** Puts an entry of the folder into the table. */
	public void push(FileAttribute fa)
	{
		table.insert(fa);
	}

	/** Whether an entry passes the name filter of the listing. */
	public boolean accept(FileAttribute fa)
	{
		return (filter == null || filter.isEmpty() || fa.getName().startsWith(filter))
			&& (listOption == null || listOption.accept(fa.getName()));
	}

	/** Entries are ordered as FileAttribute orders them. */
	public int compare(FileAttribute fa1, FileAttribute fa2)
	{
		return fa1.compareTo(fa2);
	}

	// ------------------------------------------------------------------ reading

	public boolean hasNext()
	{
		try
		{
			start();
		}
		catch (CloudException e)
		{
			throw new CloudUncheckedException("[FileAttributeIterator.hasNext] Failed to list " + path, e);
		}
		while (nextRow == null && rows != null && rows.hasNext())
		{
			F f = rows.next();
			if (accept(f))
				nextRow = f;
		}
		return nextRow != null;
	}

	/** The next entry, a copy of the table's row. */
	public F nextAttribute()
	{
		if (!hasNext())
			throw new NoSuchElementException(path);
		F f = nextRow;
		nextRow = null;
		return copyAttribute(f);
	}

	public F next()
	{
		return nextAttribute();
	}

	/** The entries of this folder whose names start with the filter, from the same table. */
	public synchronized FileAttributeIterator<F, I> subIterator(String filter)
	{
		try
		{
			start();
			table.addReference();
		}
		catch (CloudException | SQLException e)
		{
			throw new CloudUncheckedException("[FileAttributeIterator.subIterator] Failed to list " + path, e);
		}
		FileAttributeIterator<F, I> it = createIterator(table.list());
		it.filter = filter;
		it.listOption = listOption;
		return it;
	}

	public FileAttributeIterator<F, I> filter(String filter)
	{
		return subIterator(filter);
	}

	// ------------------------------------------------------------------ the table as a folder cache

	/** The row with the key of fa, or null. */
	public F find(FileAttribute fa)
	{
		return attributeClass.cast(table.find(fa));
	}

	public F lookup(F fa)
	{
		return find(fa);
	}

	/** The row with the key of fa after putting fa there if the table has none. seek(null) positions the iterator
	 *  at the start of the listing (ListFilesTask lists the folder so before the listing is read) and gives null. */
	public F seek(FileAttribute fa)
	{
		if (fa == null)
		{
			try
			{
				start();
			}
			catch (CloudException e)
			{
				throw new CloudUncheckedException("[FileAttributeIterator.seek] Failed to list " + path, e);
			}
			return null;
		}
		F f = find(fa);
		if (f == null)
		{
			push(fa);
			f = attributeClass.cast(fa);
		}
		return f;
	}

	public void insert(F fa)
	{
		push(fa);
	}

	public void attach(F fa)
	{
		seek(fa);
	}

	public boolean remove(F fa)
	{
		return table.delete(fa);
	}

	public int replace(F oldFa, F newFa)
	{
		return table.update(oldFa, newFa);
	}

	// ------------------------------------------------------------------ holders

	public synchronized void addReference()
	{
		try
		{
			if (table == null)
				table = getTempStorage().createTable(attributeClass, true);
			table.addReference();
		}
		catch (SQLException e)
		{
			throw new CloudUncheckedException("[FileAttributeIterator.addReference] " + path, e);
		}
	}

	/** Whether the iterator can still be read. */
	public boolean isValid()
	{
		return !closed;
	}

	/** Stops reading and lets go of the table; the last holder's close drops it. */
	public synchronized void close()
	{
		if (closed)
			return;
		closed = true;
		if (rows != null)
			rows.close();
		cleanup();
	}

	protected void cleanup()
	{
		if (table != null)
			table.drop();
	}

	// ------------------------------------------------------------------ accessors

	public String getPath()
	{
		return path;
	}

	public String getFileId()
	{
		return fileId;
	}

	public Class<F> getAttributeClass()
	{
		return attributeClass;
	}

	public boolean isGzip()
	{
		return gzip;
	}

	public boolean isEncrypt()
	{
		return encrypt;
	}

	/**
	 * How far a listing has got, sent to the listeners of the storage's options while a folder is
	 * listed: count items of totalCount (0 when the total is not known) in path.
	 */
	public static class ListProgress extends LogMessage2<String>
	{
		/** The kind of items counted; its name is the key of its label. */
		public enum Type
		{
			ITEMS
		}

		private final int totalCount;

		private final int count;

		private final String path;

		private final Type type;

		public ListProgress(Object source, int totalCount, int count, String path, Type type)
		{
			super(source, path);
			this.totalCount = totalCount;
			this.count = count;
			this.path = path;
			this.type = type;
		}

		public int getTotalCount()
		{
			return totalCount;
		}

		public int getCount()
		{
			return count;
		}

		public String getPath()
		{
			return path;
		}

		public Type getType()
		{
			return type;
		}

		public Type getItemType()
		{
			return type;
		}

		public boolean isTotalCountKnown()
		{
			return totalCount > 0;
		}

		/** count out of totalCount in percent, 0 when the total is not known. */
		public int getPercentage()
		{
			return totalCount > 0 ? (int) (100L * count / totalCount) : 0;
		}
	}
}
