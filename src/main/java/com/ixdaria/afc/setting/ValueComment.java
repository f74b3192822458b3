package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Comment;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * <br>
 * Represents a comment for a Value.
 */
public class ValueComment
{
    private static final XMLOutputter outputter = new XMLOutputter();

    /**
     * Null only when copied from a comment whose list was null; write() would then throw.
     */
    private List<Comment> comments;     //can be null

    /**
     * Copies the list, but the Comment objects in it are shared with the source.
     */
    public ValueComment(ValueComment comment)
    {
        if(comment.comments == null)
            comments = null;
        else
            comments = new ArrayList<Comment>(comment.comments);
    }

    public ValueComment(String comments[])
    {
        if(comments == null)
        {
            // A null array gives an empty list, so write() outputs nothing.
            this.comments = new ArrayList<Comment>(0);
            return;
        }
        ArrayList<Comment> comments2 = new ArrayList<Comment>(comments.length);
        for(String comment : comments) {
            comments2.add(new Comment(comment));
        }
        this.comments = comments2;
    }

    public void write(Element element)
    {
        // JDOM content has a single parent, so adding these shared Comment objects to a second
        // element can fail.
        for(Comment comment : comments) {
            element.addContent(comment);
        }
    }

    public void write(StringBuilder buffer, int indent)
    {
        for(Comment comment : comments)
        {
            // Each comment goes on its own line, indented with one tab per level.
            for(int i=0; i<indent; i++)
                buffer.append("\t");
            buffer.append(outputter.outputString(comment));
            buffer.append(SystemInfo.LINE_SEPARATOR);
        }
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (this == o)
            return true;
        if(!(o instanceof ValueComment))
            return false;
        ValueComment vc = (ValueComment)o;

        return ListUtil.equalLists(vc.comments, comments);
    }
}
