package com.ixdaria.cbs;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import com.ixdaria.obx.core.backup.file.BackupException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class XmlParser
{

	private DefaultHandler handler;
	private SAXParser parser;

	public XmlParser()
	{
	}
	public XmlParser(DefaultHandler defaulthandler)
	{
		handler = defaulthandler;
		createParser();
	}

	/**
	 * Any failure is only printed, leaving the parser null, so a later parse call fails and is
	 * printed as well.
	 */
	private void createParser()
	{
		try
		{
			SAXParserFactory saxfactory = SAXParserFactory.newInstance();
			// Namespace awareness is needed so that handlers receive local names in startElement.
			saxfactory.setNamespaceAware(true);
			saxfactory.setValidating(true);
			// Do not resolve external general entities
			saxfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser = saxfactory.newSAXParser();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Errors are printed, not thrown, so callers cannot tell whether parsing succeeded.
	 */
	public void parse(InputStream inputstream)
	{
		try
		{
			parser.parse(inputstream, handler);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
		

	// Static helpers over the XmlParser2 tree (XmlNode / XmlElement2) that the v5.5/v6 profile
	// readers (obs.obc6.XmlProfile6 and its siblings) and BlockDBConfig call; added for this build.

	/** The attribute value of the element, or null when it has no such attribute. */
	public static String getAttribute(XmlNode node, String name)
	{
		return node.getAttribute(name);
	}

	/** The tag name of the element. */
	public static String getTagName(XmlNode node)
	{
		return node.getName();
	}

	/** The child nodes of the element, in document order. */
	public static Enumeration getChildren(XmlNode node)
	{
		return node.getChildren();
	}

	/** Fails unless the element carries the expected tag. */
	public static void verifyTag(XmlNode node, String tag)
	{
		if (node == null || tag == null || !tag.equals(node.getName()))
			throw new IllegalArgumentException("[XmlParser.verifyTag] Expected <" + tag + "> but found <" + (node == null ? null : node.getName()) + ">");
	}

	/**
	 * The text of a text-only element such as &lt;SEL-SOURCE&gt;path&lt;/SEL-SOURCE&gt;, after checking its tag:
	 * its text and CDATA children joined ("" for an empty element).
	 */
	public static String getText(XmlNode node, String tag)
	{
		verifyTag(node, tag);
		StringBuilder sb = new StringBuilder();
		for (Enumeration e = node.getChildren(); e.hasMoreElements();)
		{
			Object child = e.nextElement();
			if (child instanceof XmlElement2 && (((XmlElement2) child).getType() == 4 || ((XmlElement2) child).getType() == 8))
				sb.append(((XmlElement2) child).getText());
		}
		return sb.toString();
	}

	// The same helpers under the names the v5.5 profile readers and UserProfileReader use.
	public static String getName(XmlNode node)
	{
		return getTagName(node);
	}

	public static void checkTagName(XmlNode node, String tag)
	{
		verifyTag(node, tag);
	}

	public static void checkRootTag(XmlNode node, String tag)
	{
		verifyTag(node, tag);
	}

	public static void assertName(XmlNode node, String tag)
	{
		verifyTag(node, tag);
	}

	// The same helpers under the names the block database's BlockDBConfig uses.
	public static Enumeration getChildNodes(XmlNode node)
	{
		return getChildren(node);
	}

	public static String getElementText(XmlNode node, String tag)
	{
		return getText(node, tag);
	}

	// The same helpers under the names the server-list readers (BackupServerList, BackupServer,
	// UserList) use on a parsed reply.

	/** The element children of the node (tags only: no text, doctype, instruction or comment), in document order. */
	public static Enumeration elements(XmlNode node)
	{
		Vector tags = new Vector();
		for (Enumeration e = node.getChildren(); e.hasMoreElements();)
		{
			Object child = e.nextElement();
			if (child instanceof XmlElement2 && ((XmlElement2) child).getType() == 1)
				tags.addElement(child);
		}
		return tags.elements();
	}

	/** Fails with a BackupException unless the element carries the expected tag (the readers then try "err"). */
	public static void expectTag(XmlNode node, String tag) throws BackupException
	{
		if (node == null || tag == null || !tag.equals(node.getName()))
			throw new BackupException("[XmlParser.expectTag] Expected <" + tag + "> but found <" + (node == null ? null : node.getName()) + ">");
	}

	/** The text of the element after checking its tag (getText). */
	public static String getValue(XmlNode node, String tag)
	{
		return getText(node, tag);
	}

	/** The text of the first child element with this tag, or null when the element has none. */
	public static String getChildValue(XmlNode node, String tag)
	{
		for (Enumeration e = elements(node); e.hasMoreElements();)
		{
			XmlNode child = (XmlNode) e.nextElement();
			if (tag.equals(child.getName()))
				return getText(child, tag);
		}
		return null;
	}
}
