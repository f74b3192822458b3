// Written for this build (in no file): where VMServer2Host.resolveLocation finds a file given by its datastore path, with the members EsxHost reads (getDatacenter, getDatastore, getDatastorePath, getPath).
package com.ixdaria.afc.vmware;

import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;

/**
 * A file on a host datastore: its datacenter and datastore, its path in the "[datastore]
 * folder/file" form the host takes, and the path as it was given.
 */
public class DatastoreLocation
{
	private final Datacenter datacenter;
	private final Datastore datastore;
	private final String datastorePath;
	private final String path;

	public DatastoreLocation(Datacenter datacenter, Datastore datastore, String datastorePath, String path)
	{
		this.datacenter = datacenter;
		this.datastore = datastore;
		this.datastorePath = datastorePath;
		this.path = path;
	}

	public Datacenter getDatacenter()
	{
		return datacenter;
	}

	public Datastore getDatastore()
	{
		return datastore;
	}

	/** "[datastore] folder/file", one space after the bracket. */
	public String getDatastorePath()
	{
		return datastorePath;
	}

	/** The path as the file gave it. */
	public String getPath()
	{
		return path;
	}
}
