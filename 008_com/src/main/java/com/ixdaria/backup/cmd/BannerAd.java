/*
 * A FeedItem that also carries the ResourceLoader its banner list was read from.
 */
package com.ixdaria.backup.cmd;

/**
 * <b>Description</b>:<br>
 * Contains banner's information
 */
public class BannerAd extends FeedItem
{

	private ResourceLoader source = null;

	public BannerAd()
	{
		super();
	}

	public ResourceLoader getSource()
	{
		return this.source;
	}

	public void setSource(ResourceLoader source)
	{
		this.source = source;
	}
}
