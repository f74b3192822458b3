/*
 * Turns a raw iterator of backup entries into a filtered iterator of BackupFile2 values. hasNext
 * reads entries from the wrapped iterator and skips three kinds: system entries when filterDeleted
 * is set, entries whose check flag is off, and entries the filter rejects. It caches the first
 * entry that survives. nextBackupFile hands out that cached entry and stamps it with the host and
 * digest of the backing file system. Both methods throw while a non-null file system reports it is
 * not ready, and any failure while reading the wrapped iterator is rethrown as a RuntimeException
 * that carries this iterator's state.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Closable;

import java.util.Iterator;
import com.ixdaria.afc.bfs.BackupFileSystem;

/**
 * Wrap the simple iterator of BackupFile to BackupFileIterator
 */
public class BackupFileIterator implements Closable, Iterator
{
	private Iterator iterator;
	
	private BackupFile2  bfCachedNext = null;
	private BackupFile2  bfLastReturn = null;
	private BackupFileSystem bfs;
	private FileFilter2        ff;
	private boolean closed = false;

	private boolean filterDeleted;
	
	public BackupFileIterator(Iterator itr, BackupFileSystem fileSource)
	{
		this(itr, fileSource, null, true);
	}
	
	public BackupFileIterator(Iterator itr, BackupFileSystem fileSource, FileFilter2 ff)
	{
		this(itr, fileSource, ff, true);
	}
	
	public BackupFileIterator(Iterator itr, BackupFileSystem fileSource, FileFilter2 ff, boolean filterDeleted)
	{
		this.iterator = itr;
		this.bfs = fileSource;
		// A filter that is present but disabled is dropped here, so hasNext needs only a null
		// check to accept every entry.
		this.ff  = ((ff == null) || !ff.isEnabled())? null : ff;
		this.filterDeleted = filterDeleted;
	}		

	/**
	 * Looks ahead and caches one match in bfCachedNext, so repeated calls consume nothing. Throws
	 * while the context's isReady() is false.
	 */
	public boolean hasNext()
	{
		if((bfs != null) && !bfs.isReady())
			throw new RuntimeException("[BackupFileIterator.hasNext]"+bfs.toString()+" is invalid");
		
		if(bfCachedNext != null)
			return true;

		BackupFile2 temp;
		while(!closed)
		{
			try
			{
				if(!iterator.hasNext())
					return false;

				// A failure here, including the cast to BackupEntry and the type check below,
				// lands in the catch block and is rethrown wrapped together with toString output.
				BackupEntry entry = (BackupEntry)iterator.next();			
				if(!(entry instanceof BackupFile2))
					throw new RuntimeException("Value is not in backup file type.");
				temp = (BackupFile2)entry;
			}
			catch(Throwable t)
			{
				if(bfs != null)
					bfs.resolvePath("[BackupFileIterator.hasNext]");
				
				String strError = "[BackupFileIterator.hasNext]"+" Throwable="+t.getMessage()+". "+this.toString();
				throw new RuntimeException(strError, t);
			}

			// filter out all deleted files if it is needed.
			if(!filterDeleted || !temp.isSystemEntry())
			{
				// An entry is kept only when its check flag is set and, if a filter is configured,
				// the filter accepts it; otherwise the loop reads the next entry.
				if(temp.isCheckFlag() && ((ff == null ) || ff.accept(temp)))
				{
					bfCachedNext = temp;
					return true;
				}
			}
		}
		return false;
	}

	public BackupFile2 nextBackupFile()
	{
		if((bfs != null) && !bfs.isReady())
			throw new RuntimeException("[BackupFileIterator.next]"+bfs.toString()+" is invalid");
		
		// hasNext fills bfCachedNext, so calling it here means nextBackupFile works without a
		// prior hasNext call, and at the end of input it returns null.
		if(this.hasNext())
		{
			bfLastReturn = bfCachedNext;
			// Clearing the cache makes the next hasNext read ahead again instead of returning the
			// same entry twice.
			bfCachedNext = null;
			if(bfs != null)
			{
				bfLastReturn.setRootDir(bfs.getHost());
				bfLastReturn.setFullBackupJob(bfs.getDigest());
			}
			
			// reset sequence hint
			bfLastReturn.setSequenceHint(bfLastReturn.getClientPath());
			return bfLastReturn;
		}
		return null;			
	}

	public void remove()
	{
		iterator.remove();
	}
	
	@Override
	public void close()
	{
		// Only a wrapped iterator that is Closable is closed; a plain iterator is left as it is.
		if(iterator instanceof Closable)
			((Closable)iterator).close();
	}
	
	/**
	 * 
	 * @param filterDeleted
	 * 		<blockquote> Indicate if deleted file needed to be filtered out
	 * 			<li> <font size="2"><tt>true</tt></font> filter it
	 * 			<li> <font size="2"><tt>false</tt></font> don't filter it 
	 */
	public void setFilterDeleted(boolean filterDeleted) {
		// Takes effect at the next read-ahead; an entry hasNext has already cached is not checked
		// again.
		this.filterDeleted = filterDeleted;
	}

	public String toString()
	{
		String strOut = "[BackupFileIterator.toString]"
					  + " bfCachedNext=" + bfCachedNext
					  + " bfLastReturn=" + (bfLastReturn == null ? "null" : bfLastReturn.toString())
					  + " bClose="       + closed
					  + " bfs="          + (bfs == null ? "null" : bfs.toString())
					  + " itr="          + (iterator == null ? "null" : iterator.toString())
					  + " ff="           + (ff == null ? "null" : ff.toString());
		return strOut;
	}

	public Object next() {
		// Same result as nextBackupFile, typed as Object for the raw Iterator interface; it
		// returns null when no entry is left.
		return nextBackupFile();
	}
}
