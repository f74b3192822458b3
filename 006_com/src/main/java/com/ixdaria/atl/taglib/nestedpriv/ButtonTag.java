/*
 * Extends the Struts html button tag so the button is gated by read and write privilege checks run
 * against the current request. doStartTag runs both checks first and records a denial message for
 * each one that fails. A read denial bypasses the parent tag's start and end. A write denial makes
 * the parent render the button disabled. doEndTag re-enables the button and clears every per-use
 * field, so the privilege attributes must be set again before each start.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ButtonTag extends org.apache.struts.taglib.html.ButtonTag implements IConstant
{
    /**
     * Privilege expression passed as-is to StrutsAction.checkPrivileges; null means no read check
     * is made.
     */
    private String readPrivileges = null;
    private String writePrivileges = null;
    /**
     * A non-null value marks the matching check as failed; it is set only in doStartTag and
     * cleared in doEndTag.
     */
    private String readDeniedMessage = null;
    private String writeDeniedMessage = null;

    public ButtonTag()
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
            // The exception message doubles as the denial flag, which both the rest of this method
            // and doEndTag read.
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

        JspWriter out = pageContext.getOut();

        try
        {
            // A read denial wins over a write denial and skips the parent's start. Only in debug
            // mode is anything printed here (the denial message); otherwise the spot stays empty.
            if (readDeniedMessage != null)
            {
                if (DEBUG)
                {
                    out.print(readDeniedMessage);
                }

                return EVAL_BODY_BUFFERED;
            }
            else if (writeDeniedMessage != null)
            {
                // Disabling before the parent's start lets the parent render a disabled button;
                // doEndTag turns the flag back off.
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
            // A failed write is only logged, and the tag continues with EVAL_BODY_BUFFERED instead
            // of throwing.
            e.printStackTrace();
            return EVAL_BODY_BUFFERED;
        }

    }

    @Override
    public int doEndTag() throws JspException
    {
        try
        {
            // The parent's start never ran for a read denial, so its end is skipped too; EVAL_PAGE
            // lets the rest of the page continue.
            if (readDeniedMessage != null)
            {
                return EVAL_PAGE;
            }
            else if (writeDeniedMessage != null)
            {
                return super.doEndTag();
            }
            else
            {
                return super.doEndTag();
            }
        }
        finally
        {
            // In finally, so the disabled flag and all attributes are reset even if the parent's
            // end throws; otherwise a reused instance would carry a denial into its next use.
            if (writeDeniedMessage != null)
            {
                setDisabled(false);
            }
            readPrivileges = null;
            writePrivileges = null;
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

}
