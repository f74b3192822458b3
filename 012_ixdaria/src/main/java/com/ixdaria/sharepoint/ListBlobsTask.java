package com.ixdaria.sharepoint;

import java.util.EnumSet;

class ListBlobsTask extends CallableTask
{

	/**
	 * The prefix, recursive flag and option set are kept as given and passed to the container only
	 * when the task runs.
	 */
	ListBlobsTask(final BlobStore arg0, final String arg1, final boolean arg2, final EnumSet arg3)
	{
		owner = arg0;
		prefix = arg1;
		recursive = arg2;
		options = arg3;
	}

	/**
	 * Call storage
	 */
	public Iterable listBlobs()
	{
		// The listing is made when the task runs, not when it is built.
		return owner.container.listBlobs(prefix, recursive, options);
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
	final boolean recursive;

	/**
	 * List blob option
	 */
	final EnumSet options;
}
