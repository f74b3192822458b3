/*
 * Keeps a list of detached JDOM comment nodes. It writes them either as children of a JDOM element
 * or as indented text lines through XMLOutputter.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Platform;

import java.util.ArrayList;
import java.util.Iterator;

public class Comment implements IXMLable
{
	private ArrayList<org.jdom.Comment> comments = new ArrayList<org.jdom.Comment>();

	/**
	 * Private, so in the shown code instances come only from copy, which starts with an empty
	 * list.
	 */
	private Comment()
	{

	}
	
	/**
	 * Returns null for null; otherwise it builds new nodes from each comment's text, so the copy
	 * shares no nodes with the source.
	 */
	public static Comment copy(Comment comment)
	{
		if (comment == null)
			return null;
		
		Comment c = new Comment();
		
		Iterator<org.jdom.Comment> it = comment.comments.iterator();
		while(it.hasNext())
		{
			org.jdom.Comment c1 = it.next();
			org.jdom.Comment c2 = new org.jdom.Comment(c1.getText());
			c.comments.add(c2);
		}
		
		return c;
	}
	
	public void write(org.jdom.Element parent)
	{
		Iterator<org.jdom.Comment> it = this.comments.iterator();
		// Adds a new node built from each stored comment's text, so the stored nodes stay detached.
		while(it.hasNext())
			parent.addContent(new org.jdom.Comment(it.next().getText()));
	}

	/**
	 * Each comment goes on its own line after level tabs; an IOException from the writer escapes
	 * unchecked through sneakyThrow.
	 */
	public void write2(java.io.Writer writer, int level)
	{
		try
		{
			Iterator<org.jdom.Comment> it = this.comments.iterator();
			while(it.hasNext())
			{
				for (int i = 0; i < level; i++)
					writer.write("\t");
				writer.write(new org.jdom.output.XMLOutputter().outputString(it.next()));
				writer.write(Platform.LINE_SEPARATOR);
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
