/*
 * Wraps the Struts nested multibox tag with read and write privilege checks, each given as a
 * privilege string or as a property resolved by PrivTagUtils. doStartTag records a denial message
 * per failed check, then branches. A read denial prints a placeholder (the raw message in debug
 * mode) and bypasses the parent. A write denial sets the disabled flag before the parent's start,
 * so the parent's end renders a disabled box. doEndTag skips the parent's end only after a read
 * denial, and its finally block resets the disabled flag and every per-use field.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedMultiboxTag;

public class MultiboxTag extends NestedMultiboxTag implements IConstant
{
    /**
     * A direct privilege string takes precedence; the matching property field is used only when
     * this is null.
     */
    private String readPrivileges = null;
    private String writePrivileges = null;
    /**
     * Property whose value PrivTagUtils checks; ignored while the matching direct privileges field
     * is set.
     */
    private String readPrivilegesProperty = null;
    private String writePrivilegesProperty = null;
    /**
     * Non-null marks the read check as failed; set from the exception message in doStartTag,
     * cleared in doEndTag.
     */
    private String readDeniedMessage = null;
    private String writeDeniedMessage = null;

    public MultiboxTag()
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
                // A denial from the property form lands in the same catch as the direct check's.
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
            // A read denial outranks a write denial. In non-debug mode READ_ACCESS_DENIED_MSG is
            // printed in place of the box, and the parent's start is not called.
            if (readDeniedMessage != null)
            {
                JspWriter out = pageContext.getOut();

                if (DEBUG)
                {
                    out.print(readDeniedMessage);
                    return EVAL_BODY_BUFFERED;
                }
                else
                {
                    out.print(READ_ACCESS_DENIED_MSG);
                    return EVAL_BODY_BUFFERED;
                }
            }
            else if (writeDeniedMessage != null)
            {
                // Set before the parent's start so the flag is already on when the parent renders
                // the box; it stays set until doEndTag's finally block.
                setDisabled(true);
                return super.doStartTag();
            }
            else
            {
                return super.doStartTag();
            }

        }
        catch (IOException e)
        {
            // A failed write is logged, and the tag continues with EVAL_BODY_BUFFERED rather than
            // throwing.
            e.printStackTrace();
            return EVAL_BODY_BUFFERED;
        }

    }

    @Override
    public int doEndTag() throws JspException
    {
        try
        {
            // The parent's start never ran for a read denial, so its end is skipped too.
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
            if (writeDeniedMessage != null)
            {
                // disabled lives on the reused tag instance, so it is turned off once the parent's
                // end has rendered the box.
                setDisabled(false);
            }
            // Cleared in finally so a reused instance starts its next use with no attributes or
            // denial flags.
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
