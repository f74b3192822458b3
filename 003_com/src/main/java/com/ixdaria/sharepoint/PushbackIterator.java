/*
 * Wraps a row cursor so that one BackupJobInfo can be pushed back and returned by the next call
 * before the cursor moves on. Only one entry is held, so a second pushBack replaces the first;
 * remove does nothing.
 */
package com.ixdaria.sharepoint;

public class PushbackIterator implements RowCursor
{
	private RowCursor		 _iterSnapshot			    =	null;
	private BackupJobInfo		 pending			    =	null;

	public PushbackIterator(IndexFolderHandler parent, RowCursor snapshot)
	{
		_iterSnapshot			    =	snapshot;
	}

	@Override
	public boolean hasNext()
	{
		if ( pending != null )
			return true;
		
		return _iterSnapshot.hasNext();
	}

	public BackupJobInfo nextEntry()
	{
		if ( pending != null )
		{
			BackupJobInfo			next		    =	pending;
			pending						    =	null;
			return next;
		}

		return (BackupJobInfo)_iterSnapshot.next();
	}
	
	@Override
	public void remove()
	{
	}

	@Override
	public void close()
	{
		_iterSnapshot.close();
	}

	public void pushBack(BackupJobInfo _pending)
	{
		pending						    =	_pending;
	}

	@Override
	public Object next()
	{
		return nextEntry();
	}
}
