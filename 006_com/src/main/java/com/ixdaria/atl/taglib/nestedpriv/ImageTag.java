/*
 * Wraps the Struts nested image-input tag with read and write privilege checks against the current
 * request. doStartTag records a denial message for each failed check, then branches. A read denial
 * prints a placeholder (the raw message in debug mode) and bypasses the parent. A write denial
 * makes the parent render the input disabled. doEndTag skips the parent's end after a read denial,
 * and its finally block resets the disabled flag and every per-use field.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedImageTag;

public class ImageTag extends NestedImageTag implements IConstant
{
    /**
     * When null the matching check is skipped; otherwise the string goes unchanged to
     * StrutsAction.checkPrivileges.
     */
    private String readPrivileges = null;
    private String writePrivileges = null;
    private String readDeniedMessage = null;
    private String writeDeniedMessage = null;

    public ImageTag()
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
        }
        catch (AtlException.OperationProhibited e)
        {
            // The exception message is kept as the read-denied flag read later in this method and
            // in doEndTag.
            readDeniedMessage = e.getMessage();
        }

        try
        {
            if (writePrivileges != null)
            {
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
            }
        }
        catch (AtlException.OperationProhibited e)
        {
            writeDeniedMessage = e.getMessage();
        }

        try
        {
            // A read denial takes priority. In non-debug mode READ_ACCESS_DENIED_MSG replaces the
            // input, and the parent's start is not called.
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
                // Must precede the parent's start so the rendered input comes out disabled.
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
            // A failed write is only logged, and the tag continues with EVAL_BODY_BUFFERED.
            e.printStackTrace();
            return EVAL_BODY_BUFFERED;
        }

    }

    @Override
    public int doEndTag() throws JspException
    {
        try
        {
            // The parent's start was skipped for a read denial, so its end is skipped as well.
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
            readPrivileges = null;
            writePrivileges = null;
            readDeniedMessage = null;
            // Turned off here, after the parent's end has run, so the flag does not stay on for
            // the instance's next use.
            if (writeDeniedMessage != null)
            {
                setDisabled(false);
            }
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

}
