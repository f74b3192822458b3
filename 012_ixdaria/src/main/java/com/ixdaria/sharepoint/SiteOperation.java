/*
 * Base for site operations: holds the service connection, a per-instance request queue and the
 * site URL, all set once in the constructor.
 */
package com.ixdaria.sharepoint;

/**
* Base class for site based operations
*/
public abstract class SiteOperation
{
	/**
	 * A single SerializationMode instance is shared by the queue of every operation.
	 */
	protected final static SerializationMode LIMITER = new SerializationMode(1);
	
	// dependency
	public final SharePointServiceWrapper connection;
	public final RequestQueue queue;
	public final String siteUrl;
	
	protected SiteOperation(MetaFolderFactory metaFolderFactory, String siteUrl)
	{
		this.connection = metaFolderFactory.getSiteCrawler().getServiceWrapper();
		this.queue = new RequestQueue(metaFolderFactory.getListTemplate(), LIMITER);
		this.siteUrl = siteUrl;
	}
}
