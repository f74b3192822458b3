package com.ixdaria.cloudbacko.ad;

/**
 * One ad of an ad list (banners.xml, advertisements.xml): its image file name, the optional
 * suffix of the cached copy, the link a click opens ("buy" opens the buy message) and the source
 * its files are read from (set by JAdPanel.parseAds).
 */
public class AdInfo
{
	private String fileName = null;
	private String suffix = null;
	private String link = null;
	private AdSource source = null;

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getSuffix()
	{
		return suffix;
	}

	public void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public AdSource getSource()
	{
		return source;
	}

	public void setSource(AdSource source)
	{
		this.source = source;
	}
}
