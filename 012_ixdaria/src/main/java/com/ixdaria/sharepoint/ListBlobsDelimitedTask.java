package com.ixdaria.sharepoint;

import java.util.EnumSet;

class ListBlobsDelimitedTask extends CallableTask
{

	/**
	 * Keeps prefix, delimiter, flatten flag and options for one listing call; all of them are
	 * passed to the container unchanged.
	 */
	ListBlobsDelimitedTask(final BlobStore arg0, final String arg1, final String arg2, final boolean arg3, final EnumSet arg4)
	{
		owner = arg0;
		prefix = arg1;
		delimiter = arg2;
		flatten = arg3;
		options = arg4;
	}

	/**
	 * Call storage
	 */
	public Iterable listBlobs()
	{
		// The delimiter form of the container listing is used; ListBlobsTask covers the form
		// without a delimiter.
		return owner.container.listBlobs(prefix, delimiter, flatten, options);
	}

	@Override
	public Object call()
	{
		return listBlobs();
	}

	/**
	 * The BlobStore object which contains the connection client
	 */
	final BlobStore owner;

	/**
	 * List blob option
	 */
	final String prefix;

	/**
	 * List blob option
	 */
	final String delimiter;

	/**
	 * List blob option
	 */
	final boolean flatten;

	/**
	 * List blob option
	 */
	final EnumSet options;

}
