package com.ixdaria.cbs;

import com.renronor.share.ParseOption;

/**
 * A List of tags for recursively reading into xml.
 */
public class TagPathOption extends ParseOption
{
	/**
	 * The path runs from the outermost to the innermost tag, and the last entry is the element
	 * that is read.
	 */
	protected String[] tags;
	protected String prefix;
	
	public TagPathOption(ParseOption parent, String[] tags)
	{
		this(parent, tags, "");
	}
	
	public TagPathOption(ParseOption parent, String[] tags, String prefix)
	{
		super(parent);
		this.tags = tags;
		this.prefix = prefix;
	}
}
