/*
 * Wraps the Struts nested img tag with read and write privilege checks, each given as a privilege
 * string or as a property resolved by PrivTagUtils. doStartTag records a denial message per failed
 * check. A read denial prints a placeholder (the raw message in debug mode) and returns SKIP_BODY
 * without the parent. A write denial still renders through the parent, but the url override then
 * returns "#" instead of the parent's URL. doEndTag skips the parent's end only after a read
 * denial and clears every per-use field.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedImgTag;

public class ImgTag extends NestedImgTag implements IConstant
{
    /**
     * A direct privilege string takes precedence; the property fields are consulted only when it
     * is null.
     */
    private String readPrivileges = null;
    private String writePrivileges = null;
    /**
     * Property whose value PrivTagUtils checks; ignored while the matching direct privileges field
     * is set.
     */
    private String readPrivilegesProperty = null;
    private String writePrivilegesProperty = null;
    private String readDeniedMessage = null;
    private String writeDeniedMessage = null;

    public ImgTag()
    {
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
                // A denial thrown here is caught below the same way as a direct check's.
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
            // A read denial outranks a write denial. Returning SKIP_BODY keeps the body from being
            // evaluated, and the parent's start is not called.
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
                // Unlike the input tags, nothing is disabled here; the write denial only takes
                // effect through url().
                return super.doStartTag();
            }
            else
            {
                return super.doStartTag();
            }

        }
        catch (IOException e)
        {
            // A failed write is logged and the tag proceeds with EVAL_BODY_BUFFERED.
            e.printStackTrace();
            return EVAL_BODY_BUFFERED;
        }

    }

    @Override
    protected String url(String mapping) throws JspException
    {
        // writeDeniedMessage is set in doStartTag, before the parent's rendering can call this; it
        // is cleared only when doEndTag finishes. For example, a write-denied use gets "#" from
        // every call here.
        if (writeDeniedMessage != null)
        {
            return "#";
        }
        else
        {
            return super.url(mapping);
        }
    }

    @Override
    public int doEndTag() throws JspException
    {
        try
        {
            // No parent start ran after a read denial, so its end is skipped too.
            if (readDeniedMessage != null)
            {
                return EVAL_PAGE;
            }
            else
            {
                return super.doEndTag();
            }
        }
        finally
        {
            // In finally, so a reused instance never inherits this use's attributes or denial
            // state.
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
