/*
 * Records which HTML tags to keep and, per tag, which attributes to keep.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;
import java.util.HashMap;

import javax.swing.text.html.HTML;

public class HtmlTagFilter
{
	private HashMap tagAttributes = new HashMap();  // maps HTML.Tag to TagRules 
	
	protected HtmlTagFilter()
	{
	}
	
	/**
	 * Null attrs leaves the tag unrestricted; any non-null array, even an empty one, restricts it
	 * to the listed attributes. Repeated calls add to the list, and once restricted a tag stays
	 * restricted.
	 */
	protected void addTag( HTML.Tag tag, HTML.Attribute[] attrs )
	{
		TagRule rule = ( TagRule )( tagAttributes.get( tag ) );
		
		if ( rule == null )
		{
			rule = new TagRule();
			tagAttributes.put( tag, rule );
		}
		
		if ( attrs != null )
		{
			if ( attrs.length > 0 )
			{
				rule.attributes.addAll( Arrays.asList( attrs ) );
			}
			
			rule.restricted = true;
		}
	}
	
	protected boolean hasTag( HTML.Tag tag ) { return tagAttributes.get( tag ) != null; }
	
	/**
	 * A tag with no rule, or an unrestricted rule, allows every attribute.
	 */
	protected boolean allowsAttribute( HTML.Tag tag, HTML.Attribute attr )
	{
		TagRule rule = ( TagRule )( tagAttributes.get( tag ) );
		return rule == null ? true : ( rule.restricted ? rule.attributes.contains( attr ) : true );
	}
}
