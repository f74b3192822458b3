/*
 * Reads one FILE_DESCRIPTOR XML element, as collected by VSSComponent, into a path, a file spec
 * and optional link details. Every value is URL-decoded when URL_ENCODE is exactly "TRUE". Of
 * these values, only the file spec and the display-path flag have getters.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.blockdb.XmlNode;

import java.io.IOException;

public class FileDescriptorNode
{

	// ---------------------------------------------------------------------------------------------

	// Private Constants

	// XML Tag Names

	private static final String FILE_DESCRIPTOR = "FILE_DESCRIPTOR";

	private static final String PATH = "PATH";
	private static final String FILE_SPEC = "FILE_SPEC";
	private static final String IS_LINK_TYPE = "IS_LINK_TYPE";
	private static final String LINK_SRC = "LINK_SRC";
	private static final String LINK_TARGET = "LINK_TARGET";
	private static final String LINK_TPYE = "LINK_TPYE";
	private static final String IS_DB_DISPLAY_PATH = "IS_DB_DISPLAY_PATH";
	private static final String ALTERNATE_PATH = "ALTERNATE_PATH";

	// XML Attribute Names

	private static final String TRUE = "TRUE";
	private static final String URL_ENCODE = "URL_ENCODE";

	private String path = "";

	private String fileSpec = "";

	private boolean isLink = false;

	private String linkSource = "";

	private String linkTarget = "";

	private String linkType = "";

	/**
	 * Starts true, but load sets it false when the link attributes are present without
	 * IS_DB_DISPLAY_PATH. Without IS_LINK_TYPE, load keeps its current value.
	 */
	private boolean isDbDisplayPath = true;

	private String alternatePath = "";

	/**
	 * Return the file spec field
	 * @return the file spec
	 */
	public String getFileSpec()
	{
		return fileSpec;
	}

	/**
	 * Return the database display path flag
	 * @return true if the path is a database display path
	 */
	public boolean isDbDisplayPath()
	{
		return isDbDisplayPath;
	}

	public void load(XmlNode componentNode) throws IOException
	{
		String tag = componentNode.getName();
		if (!FILE_DESCRIPTOR.equals(tag))
		{
			// A wrong tag throws before any field changes.
			throw new IOException("[ComponentNode.load] Tag='" + tag + "' encountered.");
		}

		// check URL encoding
		boolean urlEncode = false;
		String elemAttr = componentNode.getAttribute(URL_ENCODE);
		if (elemAttr != null)
		{
			urlEncode = TRUE.equals(elemAttr);
		}

		this.path = urlEncode ? UrlEncoder.decode(componentNode.getAttribute(PATH)) : componentNode.getAttribute(PATH);
		this.fileSpec = urlEncode ? UrlEncoder.decode(componentNode.getAttribute(FILE_SPEC)) : componentNode.getAttribute(FILE_SPEC);
		// Whether IS_LINK_TYPE is present, not its value, decides if the link source, target,
		// type, display flag and alternate path are read. For example, IS_LINK_TYPE="FALSE" leaves
		// isLink false but still loads them.
		elemAttr = componentNode.getAttribute(IS_LINK_TYPE);
		if (elemAttr != null)
		{
			this.isLink = TRUE.equals(elemAttr);
			this.linkSource = urlEncode ? UrlEncoder.decode(componentNode.getAttribute(LINK_SRC)) : componentNode.getAttribute(LINK_SRC);
			this.linkTarget = urlEncode ? UrlEncoder.decode(componentNode.getAttribute(LINK_TARGET)) : componentNode.getAttribute(LINK_TARGET);
			this.linkType = urlEncode ? UrlEncoder.decode(componentNode.getAttribute(LINK_TPYE)) : componentNode.getAttribute(LINK_TPYE);
			elemAttr = componentNode.getAttribute(IS_DB_DISPLAY_PATH);
			if (elemAttr == null)
			{
				this.isDbDisplayPath = false;
			}
			else
			{
				this.isDbDisplayPath = TRUE.equals(elemAttr);
			}
			this.alternatePath = urlEncode ? UrlEncoder.decode(componentNode.getAttribute(ALTERNATE_PATH)) : componentNode.getAttribute(ALTERNATE_PATH);
		}
	}
}
