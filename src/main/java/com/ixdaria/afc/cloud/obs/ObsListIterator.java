/*
 * Streams a folder listing one entry at a time instead of loading it all. open asks storage
 * listFiles for the path, wraps the stream in a StreamReader and builds an ObsDirListingParser
 * over it. hasNext asks the parser for one entry, which the inner handler holds until it becomes
 * an ObsFileAttribute. open must run before hasNext, refresh closes the parser and the stream, and
 * copy yields an unopened iterator with the same settings.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileEntryHandler;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.StreamReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class implements Iterator interface for reading results from ListFiles query
 */
class ObsListIterator implements RowIterator
{
	/**
	 * Supplies the storage service, the cloud manager that joins paths and initAttribute for each
	 * entry.
	 */
	final ObsFolderIterator owner;
	
	private String path;
	private boolean recursive;
	private InputStream stream = null;
	private Map<String, Object> params;
	private ObsDirListingParser parser = null;
	private SyncOptions cancelCheck = null;
	private boolean gzip;
	private boolean encrypt;
	/**
	 * Entry read ahead by hasNext and handed out once by takeNext; null when none is buffered.
	 */
	private ObsFileAttribute next;
	/**
	 * Keeps only the last entry the parser reported. buildAttribute turns it into an attribute
	 * once and clears the flag, so a parse step that reports nothing yields null and ends the
	 * iteration.
	 */
	private FileEntryHandler<ObsFileAttribute> listener = new FileEntryHandler<ObsFileAttribute>()
	{
		private String pathPrefix;
		private String name;
		private FileSystemObjectType type;
		private long size;
		private long modified;
		private int attrFlags;
		private boolean readable;
		private boolean writable;
		private boolean hasEntry = false;

		@Override
		public void onEntry(String pathPrefix, String name, FileSystemObjectType type, long size, long modified, int attrFlags, boolean readable, boolean writable)
		{
			this.pathPrefix = pathPrefix;
			this.name = name;
			this.type = type;
			this.size = size;
			this.modified = modified;
			this.attrFlags = attrFlags;
			this.readable = readable;
			this.writable = writable;
			
			hasEntry = true;
		}

		public ObsFileAttribute buildAttribute()
		{
			if (!hasEntry)
			{
				return null;
			}
			
			FileAttribute<String> fa = new FileAttribute<String>(name, type, size, modified, attrFlags, readable, writable);
			ObsFileAttribute ofa = new ObsFileAttribute(owner.getCloudManager().joinPath(pathPrefix, name), name, fa);
			owner.initAttribute(ofa);
			
			hasEntry = false;
			return ofa;
		}
		
		@Override
		public ObsFileAttribute getResult()
		{
			return buildAttribute();
		}
	};

	public ObsListIterator(ObsFolderIterator owner, String path, boolean recursive, SyncOptions cancelCheck, boolean gzip, boolean encrypt)
	{
		this.owner = owner;
		this.params = new TreeMap<String, Object>();
		this.path = path;
		this.cancelCheck = null;
		this.recursive = recursive;
		this.cancelCheck = cancelCheck;
		this.gzip = gzip;
		this.encrypt = encrypt;
	}

	void open() throws RestClientException, CloudException, IOException
	{
		// A second open first closes the earlier parser and stream, so repeated opens such as
		// load's retries do not leave them open.
		if (this.parser != null)
		{
			refresh();
		}

		this.stream = this.owner.storageService.getStorageProxy().storage.listFiles(this.path, this.params, this.recursive, this.cancelCheck);
		try
		{
			this.stream = new StreamReader(this.stream);

			this.parser = new ObsDirListingParser(this.stream, this.owner.storageService, this.path, gzip, encrypt);
		}
		catch (Throwable e)
		{
			// If wrapping or the parser fails, the stream is closed here, as no parser owns it.
			this.stream.close();
			this.stream = null;
			throw e;
		}
	}

	@Override
	public boolean hasNext()
	{
		// A buffered entry is kept until it is taken, so repeated hasNext calls do not skip
		// entries.
		if (next != null)
		{
			return true;
		}

		if (this.parser == null)
		{
			throw new RuntimeException("[ObsListIterator.hasNext] call init before get items");
		}

		try
		{
			this.parser.parseNext(listener);
		}
		catch (Throwable e)
		{
			// Parser failures, including IO errors, surface as unchecked exceptions because the
			// Iterator methods declare none.
			throw new RuntimeException("[ObsListIterator.hasNext] Fail to get next items", e);
		}

		// A null result means the parser reported no entry on this step, which ends the listing.
		next = listener.getResult();

		return next != null;
	}

	/**
	 * Returns null unless hasNext() has just found an entry; next() calls hasNext() first.
	 */
	public ObsFileAttribute takeNext()
	{
		ObsFileAttribute next = this.next;
		this.next = null;
		return next;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}

	@Override
	public void refresh()
	{
		try
		{
			if (this.parser != null)
			{
				this.parser.close();
				this.parser = null;
			}

			if (this.stream != null)
			{
				this.stream.close();
				this.stream = null;
			}
		}
		catch (Throwable e)
		{
			throw new RuntimeException("[ObsListIterator.close] Fail to close", e);
		}
	}

	/**
	 * @return a new ObsListIterator instance with the same listing settings
	 */
	public ObsListIterator copy()
	{
		// The copy shares the owner and the settings but has no parser or stream, so it must be
		// opened before use.
		return new ObsListIterator(this.owner, this.path, this.recursive, this.cancelCheck, this.gzip, this.encrypt);
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object next()
	{
		// At the end of the listing this returns null instead of throwing NoSuchElementException.
		hasNext();
		return takeNext();
	}
}
