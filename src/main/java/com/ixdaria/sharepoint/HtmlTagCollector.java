package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Collects the HTML elements of the requested tags.  This utility collects the HTML elements of
 * the requested tags in a given HTML stream.  The stream can have non-existent or incorrect close
 * tags.  The elements collected are the text between the opening and closing tag of the element
 * and the attributes and their values, which are associated with the element.  The top-most
 * element is the most recently opened.
 */
public class HtmlTagCollector extends HTMLEditorKit.ParserCallback
{
	private HashMap elementsByTag = new HashMap();  // tags are HTML.Tag objects
	private List stack = new LinkedList();  // of HtmlElement, simulates stack
	private HtmlTagFilter filter;
	
	/**
	 * Parsing happens inside the constructor, so results are ready once it returns. A null filter
	 * collects every tag and attribute.
	 */
	public HtmlTagCollector( String html, HtmlTagFilter filter )
	    throws IOException
	{
		this.filter = filter;
		
		StringReader reader = new StringReader( html );
		
		try
		{
			// The true flag makes the parser ignore charset directives in the HTML.
			new ParserDelegator().parse( reader, this, true );
		}
		finally
		{
			reader.close();
		}
	}
	
	
	@Override
	public void handleStartTag( HTML.Tag tag, MutableAttributeSet attrs, int pos )
	{
		if ( filter == null || filter.hasTag( tag ) )
		{
			HtmlElement element = new HtmlElement();
			// Index 0 is the top of the stack, the most recently opened element.
			stack.add( 0, element );
			
			for ( Enumeration e = attrs.getAttributeNames(); e.hasMoreElements(); )
			{
				Object attrKey = e.nextElement();
				Object attrValue = attrs.getAttribute( attrKey );
				
				if ( attrValue == null )
				{
					continue;
				}
				
				HTML.Attribute attr = HTML.getAttributeKey( attrKey.toString() );
				
				if ( filter == null || filter.allowsAttribute( tag, attr ) )
				{
					element.attributes.put( attr, attrValue.toString() );
				}
			}
		}
	}
	
	
	@Override
	public void handleEndTag( HTML.Tag tag, int pos )
	{
		if ( filter != null && ! filter.hasTag( tag ) )
		{
			return;  // start tags filtered out were never pushed
		}
		
		if ( stack.size() == 0 )
		{
			return;  // more end tags than start tags
		}
		
		try
		{
			// The top element is taken whatever tag closes it, so a mismatched end tag closes the
			// most recent open element.
			HtmlElement element = ( HtmlElement )( stack.get( 0 ) );
			
			if ( accept( tag, element ) )
			{
				List elements = ( List )( elementsByTag.get( tag ) );
				
				if ( elements == null )
				{
					elements = new LinkedList();
					elementsByTag.put( tag, elements );
				}
				
				elements.add( element );
			}
		}
		finally
		{
			// Popping in finally keeps the stack in step even if accept throws.
			stack.remove( 0 );
		}
	}
	
	
	@Override
	public void handleSimpleTag( HTML.Tag tag, MutableAttributeSet attrs, int pos )
	{
		try
		{
			// A simple tag is pushed and popped at once. The finally block pops it even if start
			// handling throws.
			handleStartTag( tag, attrs, pos );
		}
		finally
		{
			handleEndTag( tag, pos );
		}
	}
	
	
	@Override
	public void handleText( char[] data, int pos )
	{
		// Text goes only to the innermost collected element and replaces earlier text. With p and
		// b collected, "<p>a<b>x</b>c</p>" leaves p's text as "c".
		if ( stack.size() > 0 )
		{
			( ( HtmlElement )( stack.get( 0 ) ) ).text = new String( data );
		}
	}
	
	
	protected boolean accept( HTML.Tag tag, HtmlElement element )  // may filter out unwanted elements
	{
		return true;
	}
	
	
	/**
	 * Returns null, not an empty list, for a tag with nothing collected.
	 */
	public List getElements( HTML.Tag tag )
	{
		return ( List )( elementsByTag.get( tag ) );
	}
}
