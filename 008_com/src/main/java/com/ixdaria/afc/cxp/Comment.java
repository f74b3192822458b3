package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.CompareUtil;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Holds the XML comments attached to a key or value so they can be written back out with it.
 */
public class Comment
{
    /**
     * A single outputter is shared by every instance and only renders one comment at a time.
     */
    private static final XMLOutputter outputter = new XMLOutputter();

    private List<org.jdom.Comment> comments;

    /**
     * Copy constructor that makes shallow copy
     *
     * @param source - the source Comment object
     */
    public Comment(Comment source)
    {
        // Only the list is copied; the org.jdom.Comment objects inside are shared with the source.
        comments = source.comments == null ? null : new ArrayList<org.jdom.Comment>(source.comments);
    }

    /**
     * Constructor.
     *
     * @param commentStrings The list of comments for the key or value
     */
    public Comment(String[] commentStrings)
    {
        // A null array gives an empty list, so the write methods never see a null list from this
        // constructor.
        if (commentStrings == null)
        {
            comments = new ArrayList<org.jdom.Comment>(0);
        }
        else
        {
            List<org.jdom.Comment> commentList = new ArrayList<org.jdom.Comment>(commentStrings.length);
            for (String s : commentStrings)
            {
                commentList.add(new org.jdom.Comment(s));
            }
            comments = commentList;
        }
    }

    public void write(Element parent)
    {
        for (org.jdom.Comment c : comments)
        {
            // A copy of each org.jdom.Comment is added to the parent here, so the held instances
            // stay unattached.
            parent.addContent((org.jdom.Comment) c.clone());
        }
    }

    public void write(StringBuilder buf, int nCurIndent)
    {
        for (org.jdom.Comment c : comments)
        {
            // Each comment goes on its own line, indented with one tab per indent level.
            for (int i = 0; i < nCurIndent; i++)
            {
                buf.append("\t");
            }
            buf.append(outputter.outputString(c));
            buf.append(SystemInfo.LINE_SEPARATOR);
        }
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        else if (this == o)
        {
            return true;
        }
        else if (!(o instanceof Comment))
        {
            return false;
        }
        final Comment c = (Comment) o;
        // Compares the lists of comment objects, not the comment text.
        return CompareUtil.isEqual(c.comments, comments);
    }
}
