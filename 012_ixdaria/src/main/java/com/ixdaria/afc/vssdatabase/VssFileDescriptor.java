package com.ixdaria.afc.vssdatabase;

import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.sharepoint.NameEncoder;

import java.io.IOException;

public class VssFileDescriptor
{
	private String path = "";
	private String fileSpec = "";

	private boolean isLinkType = false;
	private String linkSrc = "";
	private String linkTarget = "";
	private String linkTypeName = "";
	private boolean dbDisplayPath = true;
	private String alternatePath = "";

	public VssFileDescriptor()
	{
	}

	public VssFileDescriptor(String path, String fileSpec)
	{
		this.path = path;
		this.fileSpec = fileSpec;
	}


	public String getPath()
	{
		return path;
	}

	public String getFileSpec()
	{
		return fileSpec;
	}

	public boolean isDbDisplayPath()
	{
		return dbDisplayPath;
	}

	public String toXml()
	{
		String xml = "";
		xml += "<";
		xml += "FILE_DESCRIPTOR";
		xml += VssComponent.attribute("PATH", NameEncoder.encode(path));
		xml += VssComponent.attribute("FILE_SPEC", NameEncoder.encode(fileSpec));
		xml += VssComponent.attribute("URL_ENCODE", "TRUE");

		xml += VssComponent.attribute("IS_LINK_TYPE", isLinkType ? "TRUE" : "FALSE");
		xml += VssComponent.attribute("LINK_SRC", NameEncoder.encode(linkSrc));
		xml += VssComponent.attribute("LINK_TARGET", NameEncoder.encode(linkTarget));
		// The attribute name "LINK_TPYE" must match the one load reads, so spelling either side
		// differently breaks the round trip.
		xml += VssComponent.attribute("LINK_TPYE", NameEncoder.encode(linkTypeName));
		xml += VssComponent.attribute("IS_DB_DISPLAY_PATH", dbDisplayPath ? "TRUE" : "FALSE");
		xml += VssComponent.attribute("ALTERNATE_PATH", NameEncoder.encode(alternatePath));
		xml += "/>";
		return xml;
	}

	public void load(XmlNode cn)
		throws IOException
	{
		String tag = cn.getName();
		if (!"FILE_DESCRIPTOR".equals(tag))
		{
			throw new IOException("[ComponentNode.load] Tag='" + tag + "' encountered.");
		}
		boolean isUrlEncoded = false;

		final String attributeUrlEncode = cn.getAttribute("URL_ENCODE");
		
		if ( attributeUrlEncode != null )
			isUrlEncoded = "TRUE".equals(attributeUrlEncode);
		path = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("PATH")) : cn.getAttribute("PATH");
		fileSpec = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("FILE_SPEC")) : cn.getAttribute("FILE_SPEC");

		final String attributeLinkTye = cn.getAttribute("IS_LINK_TYPE");
		// Link and display fields are read only when IS_LINK_TYPE is present; otherwise they keep
		// their defaults, and dbDisplayPath stays true.
		if ( attributeLinkTye != null )
		{
			isLinkType = ("TRUE".equals(attributeLinkTye));
			linkSrc = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("LINK_SRC")) : cn.getAttribute("LINK_SRC");
			linkTarget = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("LINK_TARGET")) : cn.getAttribute("LINK_TARGET");
			linkTypeName = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("LINK_TPYE")) : cn.getAttribute("LINK_TPYE");

			final String attributeDbDisplayFullPath = cn.getAttribute("IS_DB_DISPLAY_PATH");
			// When IS_LINK_TYPE is present but IS_DB_DISPLAY_PATH is missing, dbDisplayPath
			// becomes false, not the default true.
			dbDisplayPath = (attributeDbDisplayFullPath != null) && ("TRUE".equals(attributeDbDisplayFullPath));
			alternatePath = isUrlEncoded ? NameEncoder.decode(cn.getAttribute("ALTERNATE_PATH")) : cn.getAttribute("ALTERNATE_PATH");
		}
	}
}
