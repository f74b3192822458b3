/*
 * Holds the comment lines attached to a value as JDOM comment nodes. It writes them either as
 * children of a JDOM element or as tab-indented text, one comment per line.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.SystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class Comment
{
	/**
	 * A single shared outputter renders each comment node as its <!-- ... --> text.
	 */
	private static final XMLOutputter outputter = new XMLOutputter();

	private List<org.jdom.Comment> comments;

	public Comment(Comment v)
	{
		if (v.comments == null)
			this.comments = null;
		else
		{
			// Copies the list but shares the comment nodes themselves; a null list stays null.
			this.comments = new ArrayList<org.jdom.Comment>(v.comments);
		}
	}

	public Comment(String[] comments)
	{
		if (comments == null)
		{
			// A null array becomes an empty list rather than null.
			this.comments = new ArrayList<org.jdom.Comment>(0);
		}
		else
		{
			List<org.jdom.Comment> tmp = new ArrayList<org.jdom.Comment>(comments.length);
			for (String s : comments)
			{
				tmp.add(new org.jdom.Comment(s));
			}
			this.comments = tmp;
		}
	}

	public void write(Element root)
	{
		// Copies are attached: JDOM allows a piece of content only one parent at a time.
		for(org.jdom.Comment comment: comments)
			root.addContent((org.jdom.Comment) comment.clone());
	}

	public void write(StringBuilder output, int depth)
	{
		for(org.jdom.Comment comment: comments)
		{
			for(int i = 0; i < depth; i++)
				output.append('\t');

			// Indents each comment by depth tabs, so depth 2 puts two tabs before the comment
			// markup.
			output.append(outputter.outputString(comment));
			output.append(SystemInfo.LINE_SEPARATOR);
		}
	}

	public boolean equals(Object value)
	{
		if (value == null)
			return false;
		
		if (this == value)
			return true;

		if (!(value instanceof Comment))
			return false;

		Comment c = (Comment) value;
		
		// Objects.equals handles null lists, and list equality falls to each JDOM comment's own
		// equals.
		return java.util.Objects.equals(c.comments, comments);
	}
}
