package com.ixdaria.afc.vssdatabase;

import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.sharepoint.NameEncoder;

import java.io.IOException;

/**
 * Serialised as a DATABASE element; load reads back what toXml writes.
 */
public class VssDatabase
{
	private String guid = "";
	private String name = "";
	private String edbPath = "";
	private String type = "";

	public String toXml()
	{
		String xml = "";
		xml += "<";
		xml += "DATABASE";
		xml += VssComponent.attribute("GUID", NameEncoder.encode(guid));
		xml += VssComponent.attribute("NAME", NameEncoder.encode(name));
		xml += VssComponent.attribute("TYPE", NameEncoder.encode(type));
		xml += VssComponent.attribute("EDB_PATH", NameEncoder.encode(edbPath));
		xml += VssComponent.attribute("URL_ENCODE", "TRUE");
		xml += "/>";
		return xml;
	}

	public void load(XmlNode cn)
		throws IOException
	{
		String tag = cn.getName();

		// Refuses any element other than DATABASE.
		if (!"DATABASE".equals(tag))
		{
			throw new IOException("[Database.load] Tag='" + tag + "' encountered.");
		}

		boolean isUrlEncoded = false;

		final String attributeUrlEncode = cn.getAttribute("URL_ENCODE");

		if ( attributeUrlEncode != null )
			isUrlEncoded = "TRUE".equals( attributeUrlEncode);

		// Missing attributes become null, replacing the empty-string defaults.
		this.guid = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("GUID")) : cn.getAttribute("GUID");
		this.name = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("NAME")) : cn.getAttribute("NAME");
		this.type = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("TYPE")) : cn.getAttribute("TYPE");
		this.edbPath = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("EDB_PATH")) : cn.getAttribute("EDB_PATH");
	}
}
