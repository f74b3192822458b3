package com.ixdaria.backup.cmd;

/**
 * <b>Description</b>:<br>
 * This class stores the patch information
 */
public class UpdateInfo extends VersionRule
{
	private String url = "";

	private String crc = "";

	private String size = "";

	private String lastModified = "";

	/** The update's description text (the update index entry's details). */
	private String description = "";

	/** The update's feature lines (the update index entry's notes, one feature a line). */
	private java.util.ArrayList<String> features = new java.util.ArrayList<String>();

	public UpdateInfo(String name, String version)
	{
		super(name, version);
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		description = (value != null) ? value : "";
	}

	public java.util.ArrayList<String> getFeatures()
	{
		return features;
	}

	public void setFeatures(java.util.ArrayList<String> value)
	{
		features = (value != null) ? value : new java.util.ArrayList<String>();
	}

	public String getUrl()
	{
		return url;
	}

	public String getCrc()
	{
		return crc;
	}

	public String getSize()
	{
		return size;
	}

	public String getLastModified()
	{
		return lastModified;
	}

	public void setUrl(String value)
	{
		url = value;
	}

	public void setCrc(String value)
	{
		crc = value;
	}

	public void setSize(String value)
	{
		size = value;
	}

	public void setLastModified(String value)
	{
		lastModified = value;
	}

	/**
	 * Read the version, compatible, url, crc, size and last-modified attributes
	 * <p>
	 * @param versionElement
	 */
	public void readXml(org.jdom.Element versionElement)
	{
		String version = versionElement.getAttributeValue("version");
		String compatible = versionElement.getAttributeValue("compatible");
		String url = versionElement.getAttributeValue("url");
		String crc = versionElement.getAttributeValue("crc");
		String size = versionElement.getAttributeValue("size");
		String lastModified = versionElement.getAttributeValue("last-modified");

		if (version != null)
		{
			initSpec(version);
		}

		if (compatible != null)
		{
			setSpecs(compatible);
		}

		if (url != null)
		{
			setUrl(url);

		}

		if (crc != null)
		{
			setCrc(crc);
		}

		if (size != null)
		{
			setSize(size);
		}

		if (lastModified != null)
		{
			setLastModified(lastModified);
		}
	}

	/**
	 * Generate an org.jdom.Element that represents this update
	 * <p>
	 * @return the element
	 */
	public org.jdom.Element toXml()
	{
		return toElement(true);
	}

	public org.jdom.Element toElement(boolean includeArchive)
	{
		org.jdom.Element rev = new org.jdom.Element("Update");

		rev.setAttribute("version", getValue(true));

		rev.setAttribute("compatible", getSpecs());
		rev.setAttribute("url", getUrl());

		if (includeArchive)
		{
			rev.setAttribute("crc", getCrc());
			rev.setAttribute("last-modified", getLastModified());
			rev.setAttribute("size", getSize());
		}
		return rev;
	}
}
