/*
 * Wraps the Struts nested link tag with read and write privilege checks, each given as a privilege
 * string or as a property resolved by PrivTagUtils. A read denial prints a placeholder (the raw
 * message in debug mode) and skips the body. A write denial bypasses the parent entirely:
 * doStartTag clears text and buffers the body, and doEndTag writes only the text, optionally
 * wrapped in a styled span, with no anchor. Without a denial both phases go to the parent, and
 * doEndTag always clears the per-use fields in finally.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.html.NestedLinkTag;

public class LinkTag extends NestedLinkTag implements IConstant
{
    /**
     * A direct privilege string; while set, the matching property field is ignored.
     */
    private String readPrivileges = null;
    private String writePrivileges = null;
    /**
     * Property whose value PrivTagUtils checks in place of a direct privilege string.
     */
    private String readPrivilegesProperty = null;
    private String writePrivilegesProperty = null;
    /**
     * Non-null marks the read check as failed; doStartTag sets it, and doEndTag reads it and
     * clears it.
     */
    private String readDeniedMessage = null;
    private String writeDeniedMessage = null;

    public LinkTag()
    {
        super();
    }

    @Override
    public int doStartTag() throws JspException
    {
        try
        {
            if (readPrivileges != null)
            {
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
            }
            else if (readPrivilegesProperty != null)
            {
                // A denial from the property form is caught the same way as a direct check's.
                PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
            }
        }
        catch (AtlException.OperationProhibited e)
        {
            readDeniedMessage = e.getMessage();
        }

        try
        {
            if (writePrivileges != null)
            {
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
            }
            else if (writePrivilegesProperty != null)
            {
                PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
            }
        }
        catch (AtlException.OperationProhibited e)
        {
            writeDeniedMessage = e.getMessage();
        }

        try
        {
            // A read denial takes priority over a write denial. SKIP_BODY means no body text is
            // collected, and in non-debug mode only READ_ACCESS_DENIED_MSG is shown.
            if (readDeniedMessage != null)
            {
                JspWriter out = pageContext.getOut();

                if (DEBUG)
                {
                    out.print(readDeniedMessage);
                    return SKIP_BODY;
                }
                else
                {
                    out.print(READ_ACCESS_DENIED_MSG);
                    return SKIP_BODY;
                }
            }
            else if (writeDeniedMessage != null)
            {
                // text is what doEndTag prints for a write denial, so it is cleared here rather
                // than showing what an earlier use left behind. The parent's start is skipped, so
                // no anchor is opened.
                this.text = null;
                return EVAL_BODY_BUFFERED;
            }
            else
            {
                return super.doStartTag();
            }

        }
        catch (IOException e)
        {
            // A failed write is logged, and the tag proceeds with EVAL_BODY_BUFFERED.
            e.printStackTrace();
            return EVAL_BODY_BUFFERED;
        }
    }

    @Override
    public int doEndTag() throws JspException
    {
        try
        {
            if (readDeniedMessage != null)
            {
                // Nothing was started for a read denial, so the parent's end is skipped.
                return EVAL_PAGE;
            }
            else if (writeDeniedMessage != null)
            {
                JspWriter out = pageContext.getOut();
                // Null text becomes ""; otherwise it is HTML-filtered before output.
                String text = (this.text == null) ? "" : TagUtils.getInstance().filter(this.text);

                String styleClass = getStyleClass();
                String styleId = getStyleId();
                String style = getStyle();

                try
                {
                    // A span is written only when at least one style attribute is set. For
                    // example, styleClass "nav" with text "Edit" gives <span
                    // class="nav">Edit</span>; with none set, just Edit.
                    if (styleClass != null || styleId != null || style != null)
                    {
                        out.print("<span");

                        if (styleClass != null)
                        {
                            out.print(" class=\"" + styleClass + "\"");
                        }

                        if (styleId != null)
                        {
                            out.print(" id=\"" + styleId + "\"");
                        }

                        if (style != null)
                        {
                            out.print(" style=\"" + style + "\"");
                        }

                        out.print(">");
                        out.print(text);
                        out.print("</span>");
                    }
                    else
                    {
                        out.print(text);
                    }

                    return EVAL_PAGE;
                }
                catch (IOException e)
                {
                    // Unlike doStartTag, a failed write here is rethrown as a JspException.
                    throw new JspException("[LinkTag.doEndTag] Failed to write link tag", e);
                }
            }
            else
            {
                // Without a write denial the parent's end runs, since its start ran too.
                return super.doEndTag();
            }
        }
        finally
        {
            // In finally, so all attributes and denial flags are cleared even when writing throws.
            readPrivileges = null;
            writePrivileges = null;
            readPrivilegesProperty = null;
            writePrivilegesProperty = null;
            readDeniedMessage = null;
            writeDeniedMessage = null;
        }
    }


    // TAG ATTRIBUTES
    ////////////////////////////////////
    public String getReadPrivileges()
    {
        return readPrivileges;
    }

    public void setReadPrivileges(String readPrivileges)
    {
        this.readPrivileges = readPrivileges;
    }

    public String getWritePrivileges()
    {
        return writePrivileges;
    }

    public void setWritePrivileges(String writePrivileges)
    {
        this.writePrivileges = writePrivileges;
    }

    public String getReadPrivilegesProperty()
    {
        return readPrivilegesProperty;
    }

    public void setReadPrivilegesProperty(String readPrivilegesProperty)
    {
        this.readPrivilegesProperty = readPrivilegesProperty;
    }

    public String getWritePrivilegesProperty()
    {
        return writePrivilegesProperty;
    }

    public void setWritePrivilegesProperty(String writePrivilegesProperty)
    {
        this.writePrivilegesProperty = writePrivilegesProperty;
    }
}
