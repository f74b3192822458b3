/*
 * Lists one Dropbox folder into a temporary table that the inherited iterator code then reads.
 * load starts a listing through the manager, follows continuation cursors while more results
 * remain, and passes every page to addEntries. addEntries skips entries matched by a registered
 * filter and the folder's own entry. It converts files and folders into attributes through the
 * manager, fixes their path and sort key in resolveItem and inserts them into the table.
 * createIterator and wrapDelegate build sibling iterators over a given cursor that share the same
 * table and settings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class DropboxFolderIterator extends AbstractFileIterator implements FolderIteratorOptions, Cancellable
{
	/**
	 * Separate from the inherited includeFiles; this is what isFileIncluded reports and what is
	 * passed to the manager when attributes are built.
	 */
	protected boolean includeFiles2;
	
	/**
	 * When false, resolveItem rebuilds each entry path by joining the listed folder path with the
	 * entry name.
	 */
	protected boolean relativePaths;

	/**
	 * Filters registered through addFilter; an entry that matches any one of them is skipped.
	 */
	private final List filters = new LinkedList();
	
	protected DropboxFolderIterator(DropboxManager mgr, String path, boolean loadAll, boolean recursion, boolean includeFiles, boolean relativePaths)
	{
		super(NO_PREFIX, path, mgr, loadAll, recursion, DropboxFileAttribute.class, false);
		
		if(mgr == null)
		{
			throw new IllegalArgumentException("[DropboxFolderIterator] mgr cannot be null.");
		}
		
		this.includeFiles2 = includeFiles;
		this.relativePaths = relativePaths;
	}

	protected DropboxFolderIterator(DropboxManager mgr, String prefix, String path, String relativePath, Class itemClass, boolean includeFiles, boolean recursion, TemporaryTable table, RowCursor cursor, boolean loaded, boolean includeFiles2, boolean relativePaths)
	{
		super(prefix, path, relativePath, mgr, itemClass, includeFiles, recursion, table, cursor, loaded);
		
		if(mgr == null)
		{
			throw new IllegalArgumentException("[DropboxFolderIterator] mgr cannot be null.");
		}
		
		this.includeFiles2 = includeFiles2;
		this.relativePaths = relativePaths;
	}
	
	protected DropboxFolderIterator createIterator(RowCursor cursor)
	{		
		// Passes the current table, loaded state and flags, so the new iterator reads the same
		// listed rows through the given cursor.
		return new DropboxFolderIterator(getManager(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, includeFiles2, relativePaths);
	}

	public DropboxManager getManager() 
	{
		return (DropboxManager) cloudManager;
	}

	@Override
	protected void load() throws CloudException2
	{
		try
		{
			ListFolderResult result;
			
			try
			{
				// A failure on the first page is treated as an empty folder; the finally block
				// still marks the iterator loaded.
				result = getManager().startListing(path, relativePaths);
			}
			catch(ApiException e)
			{
				// Return an empty iterator if the folder cannot be listed.
				return;
			}
			
			addEntries(result);

			// Each page's cursor fetches the next page, and the loop ends once the server reports
			// no more entries.
			while(result != null && result.getHasMore())
			{
				try
				{
					result = getManager().continueListing(result.getCursor(), path);
				}
				catch(ApiException ae)
				{
					// A failure partway through the listing calls reset and returns without
					// raising an error; loaded is still set by the finally block.
					reset();
					return;
				}
				
				addEntries(result);
			}
		}
		catch(Throwable t)
		{
			try
			{
				// Any other failure drops the temporary table before rethrowing, and a failure to
				// drop is ignored so that the original cause is reported.
				table.drop();
			}
			catch(SQLException e)
			{
				// ignore this error
			}

			// An interrupted listing keeps its own message instead of the generic one.
			if(t instanceof CloudInterruptedException)
			{
				throw new CloudException2(t.getMessage(), t); 
			}
			
			String errMsg = "[DropboxFolderIterator.load] Failed to list " + path;
			
			throw new CloudException2(errMsg, t);			
		}
		finally
		{
			// Set on every outcome, including the empty-folder and error paths.
			loaded = true;
		}
	}

	public void addFilter(MetadataFilter filter)
	{
		if(filter == null)
		{
			return;
		}
		
		filters.add(filter);
	}
	
	private void addEntries(ListFolderResult result)
	{
		if(result == null)
		{
			return;
		}
		
		List<Metadata> entries = result.getEntries();
		
		if(entries == null || entries.isEmpty())
		{
			return;
		}
		
OUTER:	for(Metadata entry: entries)
		{
			for(Iterator iter = filters.iterator(); iter.hasNext();)
			{
				MetadataFilter filter = (MetadataFilter) iter.next();
				
				// Filters exclude: a match skips the entry entirely.
				if(filter.matches(entry))
				{
					continue OUTER;
				}
			}
			
			// List of file (inside the folder), not listing the folder itself.
			if(StringUtil.isEqualIgnoreCase(path, entry.getPathLower()))
			{
				continue;
			}
			
			DropboxFileAttribute att;
			
			if(entry instanceof FileMetadata)
			{
				try
				{
					// Manager failures are rethrown unchecked; the catch in load then drops the
					// table and wraps them in CloudException2.
					att = ((DropboxManager) cloudManager).createFileAttribute((FileMetadata) entry, includeFiles, recursive, includeFiles2);
				}
				catch(CloudException2 t)
				{
					throw new RuntimeException(t.getMessage(), t);
				}
			}
			else if(entry instanceof FolderMetadata)
			{
				try
				{
					att = ((DropboxManager) cloudManager).createFolderAttribute((FolderMetadata) entry, includeFiles2);
				}
				catch(Exception e)
				{
					throw new RuntimeException(e.getMessage(), e);
				}
			}
			else
			{
				// Any metadata that is neither a file nor a folder aborts the whole listing
				// through the same error path.
				throw new RuntimeException("[DropboxFolderIterator.next] Unknown Metadata type is found: " + (entry != null ? entry.toString() : "null"));
			}
						
			// The path and sort key are fixed before the insert, so the stored row already carries
			// its final ordering key.
			resolveItem(att);
			
			table.insert(att);
		}		
	}

	/**
	 * Runs the superclass metadata fill, then sets the final path and sort key. Example: when
	 * listing /folder with relativePaths false, an entry named file.txt gets the path
	 * joinPaths(/folder, file.txt), that is /folder/file.txt, and its value becomes toSafeString
	 * of that path.
	 */
	public void resolveItem(final DropboxFileAttribute att)
	{
		if(att == null)
		{
			return;
		}

		String key = att.getName();

		super.fillMetadata(att);

		String value = att.getPath();
		if(!relativePaths)
		{
			// ex. if path is /folder, and folder contains file.txt,
			//     value (or path) should be /folder/file.txt instead of /file.txt
			value = cloudManager.joinPaths(path, key);

			att.setPath(value);
		}

		// The sort key must be recomputed here because setPath does not update it.
		att.setValue(att.toSafeString(value));
	}

	public DropboxFileAttribute copyItem(DropboxFileAttribute att)
	{
		return new DropboxFileAttribute(att);
	}

	@Override
	public boolean isFileIncluded()
	{
		return this.includeFiles2;
	}
	
	@Override
	public FileAttribute createAttributes(FileAttribute att)
	{		
		return copyItem((DropboxFileAttribute) att);
	}

	@Override
	public void fillMetadata(FileAttribute att)
	{
		// Routes the inherited metadata fill through resolveItem, so callers of fillMetadata also
		// get the path and sort key adjusted.
		resolveItem((DropboxFileAttribute) att);
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getManager();
	}
	
	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor)
	{
		return createIterator(cursor);
	}
}
