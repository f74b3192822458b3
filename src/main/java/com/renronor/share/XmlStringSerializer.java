/*
 * Turns a DOM document, or the child elements of nodes picked by a search, into XML text. When the
 * inherited search is null, serialize writes the whole document through one identity transform.
 * Otherwise it clears output, lets the search callback walk the document with this action, and
 * returns what apply appended for each node it was given. Each child element is copied into its
 * own new Document and serialized separately, so non-element children are left out.
 */
package com.renronor.share;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlStringSerializer extends XmlSearchAction
{
	/**
	 * Public and mutable, but read only in the constructor, so a change affects only serializers
	 * built afterwards.
	 */
	public static String defaultEncoding = "UTF-8";

	String			encoding;
	private boolean	omitXmlDeclaration;
	/**
	 * serialize sets this to an empty string before each walk, and apply appends to it, so apply's
	 * result depends on that reset.
	 */
	private String	output;

	public XmlStringSerializer()
	{
		this(null, null, false);
	}

	public XmlStringSerializer(boolean omitXmlDeclaration)
	{
		this(null, null, omitXmlDeclaration);
	}

	public XmlStringSerializer(WalkCallback callback, boolean omitXmlDeclaration)
	{
		this(callback, null, omitXmlDeclaration);
	}

	public XmlStringSerializer(WalkCallback callback, String encoding, boolean omitXmlDeclaration)
	{
		super(callback);
		// A null encoding falls back to defaultEncoding. Only the whole-document path of serialize
		// uses it.
		this.encoding = (encoding != null ? encoding : defaultEncoding);
		this.omitXmlDeclaration = omitXmlDeclaration;
	}

	private static Transformer createTransformer(boolean omitXmlDeclaration) throws TransformerConfigurationException
	{
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		if (omitXmlDeclaration)
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		return transformer;
	}

	private static String serializeNode(Node node, boolean omitXmlDeclaration) throws IOException,
			ParserConfigurationException, TransformerException
	{
		// Only elements are serialized; text, comments and other node types give an empty string.
		if (node instanceof Element)
		{
			DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder xmlDocBuilder = xmlFactory.newDocumentBuilder();

			StringWriter writer = new StringWriter();
			try
			{
				Document doc = xmlDocBuilder.newDocument();
				// The deep import copies the element and its subtree into a fresh owner document,
				// which a DOMSource can write on its own. Each fragment carries its own XML
				// declaration unless omitXmlDeclaration is set.
				doc.insertBefore(doc.importNode(node, true), null);

				Transformer t = createTransformer(omitXmlDeclaration);
				t.transform(new DOMSource(doc), new StreamResult(writer));
				return writer.toString();
			}
			finally
			{
				writer.close();
			}
		}
		return "";
	}

	@Override
	protected boolean apply(Document doc, Node node) throws IOException, ParserConfigurationException,
			TransformerException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			// A null node leaves output unchanged and returns true.
			NodeList nlNodes = (node != null ? node.getChildNodes() : null);
			if (nlNodes == null)
				return true;

			for (int i = 0; i < nlNodes.getLength(); i++)
			{
				// For example, with declarations omitted, a node whose children are <a/>, some
				// text and <b/> adds <a/><b/>.
				output += serializeNode(nlNodes.item(i), omitXmlDeclaration);
			}
		}
		finally
		{
			out.close();
		}
		return true;
	}

	protected String serialize(Document document) throws IOException, ParserConfigurationException,
			TransformerException, SAXException
	{
		// search comes from XmlSearchAction; null means the whole document is written in one pass.
		if (search == null)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try
			{
				StreamResult result = new StreamResult(out);
				Transformer t = createTransformer(omitXmlDeclaration);
				t.setOutputProperty(OutputKeys.ENCODING, encoding);
				t.transform(new DOMSource(document), result);

				// Bytes are decoded with the same encoding set on the transformer, so the declared
				// encoding and the actual encoding agree.
				return new String(out.toByteArray(), encoding);
			}
			finally
			{
				out.close();
			}
		}
		else
		{
			// Reset before each walk so that text from an earlier call is not carried over.
			output = "";
			search.onWalk(this, document);
			return output;
		}
	}
}
