package com.ixdaria.sharepoint;

import java.util.HashMap;

import javax.swing.text.html.HTML;

/**
 * One collected element. Keys are HTML.Attribute and values are String; text keeps only the last
 * text run.
 */
public class HtmlElement
{
	protected HashMap attributes = new HashMap();  // attr of type HTML.Attribute to val of type String
	protected String text;
	
	protected HtmlElement() { }
	
	
	/**
	 * Returns the last text found inside the element.
	 *
	 * @return the last text found inside the element
	 */
	public String getText() { return text; }
	
	/**
	 * Returns the value associated with the attribute of the element that matches the given HTML
	 * attribute.  The value is in string form and may need to be parsed to an appropriate format.
	 * If this attribute is not found in the element then null is returned.
	 * 
	 * @param attr HTML attribute
	 * @return the string form of the value associated with the attribute of the element that
	 *         matches attr, null if attr is not found in the element, or the empty string if
	 *         the lookup fails
	 */
	public String getAttribute( HTML.Attribute attr )
	{
		// HtmlTagCollector only ever stores String values. Any other value makes the cast fail and
		// yields "".
		try
		{
			return ( String )( attributes.get( attr ) );
		}
		catch ( Throwable t )
		{
			return "";
		}
	}
}
