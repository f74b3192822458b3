/*
 * Keeps an ordered list of JDOM comments that belong to a setting and writes them either as JDOM
 * content of a parent element or as indented text lines. Copies of the list are shallow: the list
 * is new, but its JDOM comment objects are shared.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class Comment
{

	private static final XMLOutputter outputter = new XMLOutputter();

	private List<org.jdom.Comment> comments;

	/**
	 * Unlike the other constructors, this one keeps a null list in the source as null instead of
	 * making it empty.
	 */
	public Comment(Comment other)
	{
		if (other.comments == null)
		{
			comments = null;
		}
		else
		{
			comments = new ArrayList<org.jdom.Comment>(other.comments);
		}
	}

	public Comment(String[] comments)
	{
		if (comments == null)
		{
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

	public Comment(List<org.jdom.Comment> comments)
	{
		this(comments, true);
	}

	/**
	 * With bCopy false the caller's list is kept by reference, so later changes to it show up in
	 * this object.
	 */
	public Comment(List<org.jdom.Comment> comments, boolean bCopy)
	{
		if (comments == null)
		{
			this.comments = new ArrayList<org.jdom.Comment>(0);
		}
		else
		{
			if(bCopy)
			{
				this.comments = new ArrayList<org.jdom.Comment>(comments);
			}
			else
			{
				this.comments = comments;
			}
		}
	}

	public void write(Element parent)
	{
		for (org.jdom.Comment comment : comments)
		{
			// Copies of the JDOM Comment objects are attached, not the originals. JDOM allows a
			// piece of content only one parent at a time.
			parent.addContent((org.jdom.Comment) comment.clone());
		}
	}

	/**
	 * Each comment goes on its own line, prefixed by iSpace tabs; with two comments and iSpace 1,
	 * that gives two lines, each starting with one tab.
	 */
	public void write(StringBuilder sb, int iSpace)
	{
		for (org.jdom.Comment comment : comments)
		{
			for (int i = 0; i < iSpace; i++)
			{
				sb.append("\t");
			}
			sb.append(outputter.outputString(comment));
			sb.append(SystemInfo.LINE_SEPARATOR);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null)
		{
			return false;
		}

		if (this == object)
		{
			return true;
		}

		if (!(object instanceof Comment))
		{
			return false;
		}

		Comment c = (Comment) object;
		return ListUtil.isEqual(c.comments, comments);
	}
}
