/*
 * Gives an AbstractFileIterator with no entries, built without a cloud manager or table. Its
 * overrides answer as if the listing were empty: hasNext is false, lookups and next give null,
 * countBetween gives 0, and reset, close, addReference, insert, load and ensureLoaded do nothing,
 * so none of these touch the null table. reiterate and wrapDelegate hand out a fresh empty
 * instance each time rather than sharing one.
 */
package com.ixdaria.sharepoint;

public class EmptyFileIterator extends AbstractFileIterator
{

	/**
	 * Instantiates a new empty file iterator.
	 */
	public EmptyFileIterator()
	{
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#wrapDelegate(com.ixdaria.sharepoint.RowCursor)
	 */
	@Override
	protected AbstractFileIterator wrapDelegate( RowCursor delegate )
	{
		// The delegate cursor is ignored; a new empty iterator is returned so the caller gets the
		// same empty answers.
		return new EmptyFileIterator();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#reset()
	 */
	@Override
	public synchronized void reset()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#hasNext()
	 */
	@Override
	public boolean hasNext()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#nextFileAttributes()
	 */
	@Override
	public FileAttribute nextFileAttributes()
	{
		// Returns null without the closed check of the base method, since there is no delegate to
		// read from.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#addReference()
	 */
	@Override
	public synchronized void addReference()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#close()
	 */
	@Override
	public synchronized void close()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#reiterate(java.lang.String)
	 */
	@Override
	public synchronized AbstractFileIterator reiterate( String path )
	{
		// The path argument is ignored and no reference is counted, as there is no table to share.
		return new EmptyFileIterator();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#contains(com.ixdaria.sharepoint.FileAttribute)
	 */
	@Override
	public boolean contains( FileAttribute fileAttr )
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#countBetween(com.ixdaria.sharepoint.FileAttribute,
	 * com.ixdaria.sharepoint.FileAttribute)
	 */
	@Override
	public int countBetween( FileAttribute fileAttrMin, FileAttribute fileAttrMax )
	{
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#insert(com.ixdaria.sharepoint.FileAttribute)
	 */
	@Override
	public void insert( FileAttribute fileAttr )
	{
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#findEntry(com.ixdaria.sharepoint.FileAttribute)
	 */
	@Override
	public FileAttribute findEntry( FileAttribute fileAttr )
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#findNextEntry(com.ixdaria.sharepoint.FileAttribute)
	 */
	@Override
	public FileAttribute findNextEntry( FileAttribute fileAttr )
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#load()
	 */
	@Override
	protected void load()
	{
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#ensureLoaded()
	 */
	@Override
	public void ensureLoaded()
	{
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#createAttributes(com.ixdaria.sharepoint.FileAttribute)
	 */
	@Override
	public FileAttribute createAttributes( FileAttribute fileAttr )
	{
		// The base copyAttributes calls this only when isFileEntry is true; with the no-argument
		// constructor includeFiles stays false, so copyAttributes returns its input unchanged, and
		// a null fileAttr here throws NullPointerException.
		return fileAttr.copy2();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.sharepoint.AbstractFileIterator#next()
	 */
	@Override
	public Object next()
	{
		return nextFileAttributes();
	}
}
