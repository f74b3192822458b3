package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import org.jdom.Element;
import org.xml.sax.Attributes;

public class StringValue extends Value
	implements IConstants
{
	private String data;
	
	private StringValue() {
		this(null);
	}
	
	/**
	 * The value starts as null, and write(Element) skips a null value entirely.
	 */
	public StringValue(final String name) {
		this(name, null);
	}
	
	public StringValue(final String name,final String value) {
		super(name);
		data = value;
	}
	
	private StringValue(String name, String inDataStr, ArrayList<Attribute> inAttrList, boolean inheritParentAttrib, boolean inReadOnly) {
		super(name, inAttrList, inheritParentAttrib, inReadOnly);
		data = inDataStr;
	}
	
	public void parse(String url, String localname, String qname, Attributes attributes) {
		super.parse(url, localname, qname, attributes);
		// A missing data attribute keeps the current value, so parsing never clears an existing
		// string.
		if (attributes.getValue("data")!=null)
		{
			this.data = attributes.getValue("data");
		}
	}
	
	/**
	 * Write StringValue class structure to XML element
	 * @param parent XML Element parent node
	 */
	public void write(Element parent) {
		// If no value, no writing.
		if (this.data == null) return;
		Element e = new Element("Value");
		// Need to write parent attribute first.
		super.writeValue(e);
		
		// String value attribute
		e.setAttribute(new org.jdom.Attribute("data",
			this.data == null ? "" : StringUtil.replaceInvalidXmlChars(this.data, '?')));
		
		// To write comment.
		super.write(parent, e);
	}
	
	public void write(Writer writer, int outlineLevel) throws IOException {
		// If not visible, no writing.
		if (!visible) return;
		
		super.writeComment(writer, outlineLevel);
		for (int i = 0; i < outlineLevel; i++)
			writer.write("\t");
		
		writer.write("<"+ "Value");
		
		// The value is escaped before invalid characters are replaced; a null or empty result is
		// written as data="".
		String str = StringUtil.escapeXml(data);
		if (str==null || "".equals(str))
			str = "";
		else
			str = StringUtil.replaceInvalidXmlChars(str, '?');
		
		writer.write(" "+ "data" +"=\""+ str +"\"");
		// The base class writes name, flags and type, and if there are attributes it also closes
		// the start tag and writes them.
		super.write(writer, outlineLevel);
		
		// With no attributes the base left the tag open, so it is self-closed here; otherwise the
		// base already wrote ">" and the children, and only the end tag remains.
		if (attributes.isEmpty()) {
			writer.write(" />");
		} else {
			for (int i = 0; i < outlineLevel; i++)
				writer.write("\t");
			writer.write("</"+ "Value" +">");
		}
		writer.write(Platform.LINE_SEPARATOR);
	}
	
	public final String getType() {
		return "string";
	}
	
	public String getString() {
		return data;
	}
	
	public void setString(String value) {
		this.data = value;
	}
	
	/**
	 * Return a deep copy clone of this object<br>
	 * DO NOT use clone() and casting to products a deep copy
	 * @return StringValue - deep copy clone of this object
	 */
	protected StringValue clone() {
		return this.clone(new StringValue());
	}
	
	/**
	 * Fills the given object rather than a new one, so a target already in a list keeps its
	 * identity and merges attributes.
	 */
	protected StringValue clone(final Value val) {
		// if value object is null, return a new copy of this object
		if (val == null) return this.clone();
		// if value object is not an instance of StringValue, throws error
		if (!(val instanceof StringValue))
			throw new RuntimeException("Incompatible type for cloning, StringValue object is required.");
		StringValue str = (StringValue) val;
		
		super.clone(str);
		str.data = this.data;
		return str;
	}
}
