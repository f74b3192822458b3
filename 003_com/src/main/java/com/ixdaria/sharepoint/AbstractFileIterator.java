package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.text.MessageFormat;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * File iterator which keeps its listing in a table of the local storage.
 */
public abstract class AbstractFileIterator implements RowCursor
{
	/** The Constant NO_PREFIX. */
	public static final String NO_PREFIX = null;

	/** The cloud manager. */
	protected CloudStorage cloudManager;

	/** The item class. */
	protected Class itemClass;

	/** The include files. */
	protected boolean includeFiles;

	/** The recursive. */
	protected boolean recursive;

	/** The root path2. */
	protected String rootPath2;

	/** The path. */
	protected String path;

	/** The relative path. */
	protected String relativePath;

	/** The table. */
	protected TemporaryTable table;

	/** The delegate. */
	protected RowCursor delegate;

	/** The is loaded. */
	protected volatile boolean loaded = false;

	/** The is closed. */
	protected volatile boolean closed = false;

	/**
	 * Instantiates a new abstract file iterator.
	 */
	AbstractFileIterator()
	{
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 */
	public AbstractFileIterator( String path, CloudStorage cloudManager, boolean includeFiles,
		boolean recursive, Class itemClass )
	{
		this( NO_PREFIX, path, cloudManager, includeFiles, recursive, itemClass );
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 * @param expectedSize
	 *            the expected size
	 */
	public AbstractFileIterator( String path, CloudStorage cloudManager, boolean includeFiles,
		boolean recursive, Class itemClass, int expectedSize )
	{
		this( NO_PREFIX, path, cloudManager, includeFiles, recursive, itemClass, expectedSize );
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param prefix
	 *            the prefix
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 */
	public AbstractFileIterator( String prefix, String path, CloudStorage cloudManager,
		boolean includeFiles, boolean recursive, Class itemClass )
	{
		this( prefix, path, cloudManager, includeFiles, recursive, itemClass, true );
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param prefix
	 *            the prefix
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 * @param autoInline
	 *            the auto inline
	 */
	public AbstractFileIterator( String prefix, String path, CloudStorage cloudManager,
		boolean includeFiles, boolean recursive, Class itemClass, boolean autoInline )
	{
		// 512 is passed on unchanged as the minimumSize argument of the table factory.
		this( prefix, path, cloudManager, includeFiles, recursive, itemClass, autoInline, 512 );
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param prefix
	 *            the prefix
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 * @param expectedSize
	 *            the expected size
	 */
	public AbstractFileIterator( String prefix, String path, CloudStorage cloudManager,
		boolean includeFiles, boolean recursive, Class itemClass, int expectedSize )
	{
		this( prefix, path, cloudManager, includeFiles, recursive, itemClass, true, expectedSize );
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param rootPath2
	 *            the root path2
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 * @param autoInline
	 *            the auto inline
	 * @param expectedSize
	 *            the expected size
	 */
	public AbstractFileIterator( String rootPath2, String path, CloudStorage cloudManager,
		boolean includeFiles, boolean recursive, Class itemClass, boolean autoInline,
		int expectedSize )
	{
		// Tables are created threaded unless a caller chooses otherwise.
		this( rootPath2, path, cloudManager, includeFiles, recursive, itemClass, autoInline,
			expectedSize, true );
	}

	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param rootPath2
	 *            the root path2
	 * @param path
	 *            the path
	 * @param cloudManager
	 *            the cloud manager
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param itemClass
	 *            the item class
	 * @param autoInline
	 *            the auto inline
	 * @param minimumSize
	 *            the minimum size
	 * @param createThreaded
	 *            the create threaded
	 */
	public AbstractFileIterator( String rootPath2, String path, CloudStorage cloudManager,
		boolean includeFiles, boolean recursive, Class itemClass, boolean autoInline,
		int minimumSize, boolean createThreaded )
	{
		this.rootPath2 = rootPath2;
		this.path = path;
		this.cloudManager = cloudManager;
		this.includeFiles = includeFiles;
		this.recursive = recursive;
		this.itemClass = itemClass;

		// A single trailing separator is cut from the root, so "/a/b/" with separator "/" becomes
		// "/a/b" and the prefix test below works whether or not the root ends in a separator.
		String rootPath = cloudManager.getAccount().getRootPath();
		if( rootPath != null && rootPath.endsWith( cloudManager.getPathSeparator() ) )
			rootPath = rootPath.substring( 0, rootPath.length() - 1 );

		// With no root, or a path outside the root, the full path becomes the relative path;
		// path.startsWith is only reached when the root is non-empty.
		if( rootPath == null || rootPath.length() == 0 || !path.startsWith( rootPath ) )
			this.relativePath = path;
		else
			this.relativePath = StringUtil.removePrefix(
				StringUtil.removePrefix( path, rootPath ), cloudManager.getPathSeparator() );

		// The table is created last because getTableFactory reads cloudManager, which must already
		// be assigned.
		this.table = getTableFactory().getTable( itemClass, autoInline, minimumSize, createThreaded );
	}
	
	/**
	 * Gets the table factory.
	 *
	 * @return the table factory
	 */
	protected DatabaseAccess getTableFactory()
	{
		// Default table source; subclasses can override it to keep the listing elsewhere.
		return cloudManager.getTempStorage();
	}
	
	/**
	 * Instantiates a new abstract file iterator.
	 *
	 * @param rootPath2
	 *            the root path2
	 * @param path
	 *            the path
	 * @param relativePath
	 *            the relative path
	 * @param cloudManager
	 *            the cloud manager
	 * @param itemClass
	 *            the item class
	 * @param includeFiles
	 *            the include files
	 * @param recursive
	 *            the recursive
	 * @param table
	 *            the table
	 * @param delegate
	 *            the delegate
	 * @param isLoaded
	 *            the is loaded
	 */
	protected AbstractFileIterator( String rootPath2, String path, String relativePath,
		CloudStorage cloudManager, Class itemClass, boolean includeFiles, boolean recursive,
		TemporaryTable table, RowCursor delegate, boolean isLoaded )
	{
		// Takes an existing table and cursor instead of creating a table, so no constructor path
		// logic or factory call runs here.
		this.rootPath2 = rootPath2;
		this.path = path;
		this.relativePath = relativePath;
		this.cloudManager = cloudManager;
		this.itemClass = itemClass;
		this.includeFiles = includeFiles;
		this.recursive = recursive;

		this.table = table;
		this.delegate = delegate;
		this.loaded = isLoaded;
	}

	/**
	 * Wrap delegate.
	 *
	 * @param delegate
	 *            the delegate
	 * @return the abstract file iterator
	 */
	protected abstract AbstractFileIterator wrapDelegate( RowCursor delegate );

	/**
	 * Closes the current delegate and clears the table.
	 *
	 * @throws SQLException
	 *             the SQL exception
	 */
	public synchronized void reset() throws SQLException
	{
		// The old cursor is closed and dropped, and marking the iterator loaded stops ensureLoaded
		// from calling load() again over the emptied table.
		if( this.delegate != null )
		{
			this.delegate.close();
			this.delegate = null;
		}
		this.loaded = true;
		this.table.clearAndCount();
	}

	/**
	 * Before close.
	 */
	protected void beforeClose()
	{
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.RowCursor#hasNext()
	 */
	@Override
	public boolean hasNext()
	{
		// Closed means the last table reference is gone, so every read is refused.
		if( closed )
		{
			String errMsg = "[FileAttributeIterator.hasNext] "
				+ "Cannot listDirectFromCloud after it has been closed " + path;
			throw new RuntimeException( errMsg );
		}

		try
		{
			// Loading is deferred to the first hasNext, and the table cursor is opened only once
			// and then reused.
			ensureLoaded();

			if( this.delegate == null )
				this.delegate = this.table.list();
			return this.delegate.hasNext();
		}
		catch( Exception e )
		{
			String errMsg = "[FileAttributeIterator.hasNext] "
				+ "Failed to list sPath=''{0}''. Reason=''{1}''";
			errMsg = MessageFormat.format( errMsg, path, ErrorFormatter.format( e, true ) );
			throw new RuntimeException( errMsg, e );
		}
	}

	/**
	 * Next file attributes.
	 *
	 * @return the named item base
	 */
	public FileAttribute nextFileAttributes()
	{
		if( closed )
		{
			String errMsg = "[FileAttributeIterator.next] "
				+ "Cannot listDirectFromCloud after it has been closed " + path;
			throw new RuntimeException( errMsg );
		}

		// hasNext must run first; it creates the delegate cursor this reads from.
		FileAttribute fileAttr = (FileAttribute)this.delegate.next();
		// File entries come back as a new object built from the decoded stored name, so callers
		// never get the row object itself.
		return copyAttributes( fileAttr, true );
	}

	/**
	 * Adds a reference to the table.
	 */
	public synchronized void addReference()
	{
		try
		{
			// Each added reference must be matched by one close, or the table is never dropped.
			this.table.addReference();
			
			if( CloudConfig2.debug5 )
				System.out.println( "[FileAttributeIterator.addReference] " +
					"Add reference \"" + relativePath + "\", count = " + table.getReferenceCount() + " table name " +
					table.getTableName() );
		}
		catch( SQLException e )
		{
			String errMsg = "[FileAttributeIterator.addReference] "
				+ "Failed to add reference count to " + relativePath;
			throw new RuntimeException( errMsg, e );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.RowCursor#close()
	 */
	@Override
	public synchronized void close()
	{
		// closed turns true only after the last reference is released, so close may be called once
		// per reference.
		if( closed )
			return;
			
		try
		{
			beforeClose() ;

			try
			{
				if( this.delegate != null )
					this.delegate.close();
			}
			finally
			{
				// In finally so the table reference is released even when closing the cursor
				// fails.
				boolean refCountingFinished = this.table.drop();

				if( CloudConfig2.debug5 )
					System.out.println( "[FileAttributeIterator.close] "
						+ "Remove reference \"" + relativePath + "\", count = "
						+ table.getReferenceCount() + " table name " + table.getTableName() );

				if( refCountingFinished )
				{
					if( CloudConfig2.debug5 )
						System.out.println( "[FileAttributeIterator.close] " +
							"Table for \"" + relativePath + "\" dropped" );

					closed = true;
				}
			}
		}
		catch( SQLException e )
		{
			String errMsg = "[FileAttributeIterator.close] ";
			errMsg += "Failed to drop table='" + this.table.getTableName();
			errMsg += "', path='" + relativePath;
			errMsg += "', CloudManager=" + cloudManager.toString();
			throw new RuntimeException( errMsg, e );
		}
	}

	/**
	 * Reiterate.
	 *
	 * @param path
	 *            the path
	 * @return the abstract file iterator
	 */
	public synchronized AbstractFileIterator reiterate( String path )
	{
		if( closed )
		{
			String errMsg = "[FileAttributeIterator.reiterate] "
				+ "Cannot reiterate after it has been closed " + this.path;
			throw new RuntimeException( errMsg );
		}

		try
		{
			// The table is filled before a second cursor is opened, so the new iterator sees the
			// full listing.
			ensureLoaded();
			AbstractFileIterator next = wrapDelegate( this.table.list() );
			// The reference is taken for the returned iterator; its close must release it.
			addReference();
			return next;
		}
		catch( Exception e )
		{
			String errMsg = "[FileAttributeIterator.reiterate] "
				+ "Failed to list sPath=''{0}''. Reason=''{1}''";
			errMsg = MessageFormat.format( errMsg, this.path, ErrorFormatter.format( e, true ) );
			throw new RuntimeException( errMsg, e );
		}
	}

	/**
	 * Iterate.
	 *
	 * @param criteriaMin
	 *            the criteria min
	 * @param criteriaMax
	 *            the criteria max
	 * @return the abstract file iterator
	 */
	public synchronized AbstractFileIterator iterate( FileAttribute criteriaMin,
		FileAttribute criteriaMax )
	{
		if( closed )
		{
			String errMsg = "[FileAttributeIterator.iterate] "
				+ "Cannot iterate after it has been closed " + path;
			throw new RuntimeException( errMsg );
		}

		try
		{
			ensureLoaded();
			// Only rows between the two criteria are listed; the same reference rule as reiterate
			// applies.
			AbstractFileIterator next = wrapDelegate( this.table
				.listRange( criteriaMin, criteriaMax ) );
			addReference();
			return next;
		}
		catch( Exception e )
		{
			String errMsg = "[FileAttributeIterator.iterate] "
				+ "Failed to iterate sPath=''{0}'', "
				+ "criteriaMin=''{1}'', criteriaMax=''{2}''. Reason=''{3}''";
			errMsg = MessageFormat.format( errMsg, path, criteriaMin, criteriaMax, ErrorFormatter
				.format( e, true ) );
			throw new RuntimeException( errMsg, e );
		}
	}

	/**
	 * Contains.
	 *
	 * @param fileAttr
	 *            the file attr
	 * @return true, if successful
	 * @throws SQLException
	 *             the SQL exception
	 */
	public boolean contains( FileAttribute fileAttr ) throws SQLException
	{
		// The item gets the same display name the stored rows have before the table is asked.
		ensureLoaded();
		fillMetadata( fileAttr );
		return this.table.findRow( fileAttr ) != null;
	}

	/**
	 * Count between.
	 *
	 * @param fileAttrMin
	 *            the file attr min
	 * @param fileAttrMax
	 *            the file attr max
	 * @return the int
	 * @throws SQLException
	 *             the SQL exception
	 */
	public int countBetween( FileAttribute fileAttrMin, FileAttribute fileAttrMax )
		throws SQLException
	{
		ensureLoaded();
		fillMetadata( fileAttrMin );
		fillMetadata( fileAttrMax );
		return this.table.updateRow( fileAttrMin, fileAttrMax );
	}

	/**
	 * Insert.
	 *
	 * @param fileAttrMin
	 *            the file attr min
	 */
	public void insert( FileAttribute fileAttrMin )
	{
		// Goes straight to the table without loading first.
		this.table.insert( fileAttrMin );
	}

	/**
	 * Find entry.
	 *
	 * @param fileAttr
	 *            the file attr
	 * @return the named item base
	 * @throws SQLException
	 *             the SQL exception
	 */
	public FileAttribute findEntry( FileAttribute fileAttr ) throws SQLException
	{
		ensureLoaded();
		fillMetadata( fileAttr );
		return (FileAttribute)this.table.findRow( fileAttr );
	}
	
	/**
	 * Find next entry.
	 *
	 * @param fileAttr
	 *            the file attr
	 * @return the named item base
	 * @throws SQLException
	 *             the SQL exception
	 */
	public FileAttribute findNextEntry( FileAttribute fileAttr ) throws SQLException
	{
		ensureLoaded();
		fillMetadata( fileAttr );

		// A null start is allowed here; fillMetadata ignores it.
		return (FileAttribute)this.table.findRowFrom( fileAttr );
	}

	/**
	 * Gets the CloudManager.
	 *
	 * @return the CloudManager
	 */
	public CloudStorage getCloudManager()
	{
		return cloudManager;
	}

	/**
	 * Gets the item class.
	 *
	 * @return the item class
	 */
	public Class getItemClass()
	{
		return itemClass;
	}

	/**
	 * Gets the includes the files.
	 *
	 * @return the includes the files
	 */
	public boolean getIncludeFiles()
	{
		return includeFiles;
	}

	/**
	 * Gets the recursive.
	 *
	 * @return the recursive
	 */
	public boolean getRecursive()
	{
		return recursive;
	}

	/**
	 * Gets the path.
	 *
	 * @return the path
	 */
	public String getPath()
	{
		return path;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove()
	{
		// Always throws; rows are only removed through the table methods.
		throw new RuntimeException(
			"[FileAttributeIterator.remove] Not supported because this may cause "
				+ "concurrent modification exception" );
	}

	/**
	 * Load.
	 *
	 * @throws CloudException2
	 *             the cloud exception2
	 * @throws SQLException
	 *             the SQL exception
	 */
	protected abstract void load() throws CloudException2, SQLException;

	/**
	 * Fill metadata.
	 *
	 * @param fileAttr
	 *            the file attr
	 */
	public void fillMetadata( FileAttribute fileAttr )
	{
		// Null items, non-file items and items with a null or empty path are left untouched.
		if( fileAttr == null )
			return;
		
		if( !isFileEntry( fileAttr ) )
			return;

		String path = fileAttr.getPath();
		if( path == null || "".equals( path ) )
			return;

		try
		{
			// Only the display name is replaced, and any parse failure is swallowed so the item
			// keeps its own name.
			FileAttribute metaFile = cloudManager.parseZipName( path );
			fileAttr.setDisplayName( metaFile.getPath() );
		}
		catch( Throwable t )
		{
		}

	}
		
	/**
	 * Ensure loaded.
	 *
	 * @throws SQLException
	 *             the SQL exception
	 */
	public void ensureLoaded() throws SQLException
	{
		// Double-checked so the common loaded case takes no lock; loaded is volatile so the
		// unsynchronised read sees the write made under the lock.
		if( !this.loaded )
		{
			synchronized( this )
			{
				if( !this.loaded )
				{
					try
					{
						load();
						// Set before the flush, so a flush failure does not cause load() to run a
						// second time.
						this.loaded = true;
						// A lookup from the start makes sure pending rows are flushed and visible
						// to the cursors opened later.
						if( !table.isFlushed() )
							table.findRowFrom( null ); // make sure the table is flushed
					}
					catch( CloudException2 t )
					{
						String errMsg = "[FileAttributeIterator.checkLoaded] "
							+ "Failed to load sPath=''{0}''. Reason=''{1}''";
						errMsg = MessageFormat.format( errMsg, path, ErrorFormatter.format( t, true ) );
						throw new RuntimeException( errMsg, t );
					}
				}
			}
		}
	}

	/**
	 * Creates the attributes.
	 *
	 * @param fileAttr
	 *            the file attr
	 * @return the named item base
	 */
	public abstract FileAttribute createAttributes( FileAttribute fileAttr );

	/**
	 * Copy attributes.
	 *
	 * @param fileAttr
	 *            the file attr
	 * @param isNew
	 *            the is new
	 * @return the named item base
	 */
	public FileAttribute copyAttributes( FileAttribute fileAttr, boolean isNew )
	{
		// Non-file entries come back as the same object, unchanged.
		if( !isFileEntry( fileAttr ) )
			return fileAttr;
		
		// With isNew false the given item itself is overwritten.
		FileAttribute newFileAttr = isNew ? createAttributes( fileAttr )
			: fileAttr;

		String path = fileAttr.getPath();

		try
		{
			// If the name cannot be parsed, the item keeps the values it already had; other
			// exceptions propagate.
			FileAttribute metaFile = cloudManager.parseZipName( path );
			newFileAttr.setPath( metaFile.getPath() );
			newFileAttr.setDisplayName( metaFile.getPath() );
			newFileAttr.setModifiedTime( metaFile.getModifiedTime() );
			newFileAttr.setSize( metaFile.getSize() );
			newFileAttr.setAttributes( metaFile.getAttributes() );
			newFileAttr.setReadOnly( metaFile.isReadOnly() );
			newFileAttr.setHidden( metaFile.isHidden() );
		}
		catch( CloudException2 t )
		{
		}
		
		
		return newFileAttr;
	}
	
	/**
	 * Checks if is file entry.
	 *
	 * @param fileAttr
	 *            the file attr
	 * @return true, if is file entry
	 */
	protected boolean isFileEntry( FileAttribute fileAttr )
	{
		// With includeFiles false no entry counts as a file, so no name decoding happens.
		return getIncludeFiles() && fileAttr.getType() == FileType2.FILE;
	}

	/**
	 * Gets the loaded.
	 *
	 * @return the loaded
	 */
	public boolean getLoaded()
	{
		return loaded;
	}
	
	@Override
	public Object next() 
	{
		return nextFileAttributes();
	}

}
