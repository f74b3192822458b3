/*
 * Wraps the Struts nested checkbox tag with read and write privilege checks. Each check is given
 * either directly as a privilege string or as a property that PrivTagUtils resolves. doStartTag
 * runs the read check, then the write check, and picks one of three outputs. When reading is
 * denied it prints a placeholder, or the denial message in debug mode. When only writing is denied
 * it writes a disabled checkbox plus a hidden field carrying the stored value; otherwise the
 * parent renders normally. doEndTag skips the parent's end after either denial and clears all
 * per-use fields in a finally block.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.NestedPropertyHelper;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;

public class CheckboxTag extends NestedCheckboxTag implements IConstant
{
    /**
     * A direct privilege string takes precedence; the matching property field is only consulted
     * when this is null.
     */
    private String readPrivileges = null;
    private String writePrivileges = null;
    /**
     * Property whose value PrivTagUtils checks; ignored while readPrivileges is set.
     */
    private String readPrivilegesProperty = null;
    private String writePrivilegesProperty = null;
    /**
     * Non-null marks the read check as failed; set in doStartTag from the exception message,
     * cleared in doEndTag.
     */
    private String readDeniedMessage = null;
    private String writeDeniedMessage = null;

    public CheckboxTag()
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
                // A denial raised here lands in the same catch as the direct check, so both forms
                // set readDeniedMessage the same way.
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
            // A read denial is handled before a write denial. In non-debug mode
            // READ_ACCESS_DENIED_MSG is printed in place of the checkbox, so the bound value never
            // reaches the page.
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
                JspWriter out = pageContext.getOut();
                // The markup below is written here rather than by the parent. The flag is still
                // set, and doEndTag resets it.
                setDisabled(true);

                String value = getValue();
                // Looks up the bound property's current value through PrivTagUtils so the disabled
                // box can reflect the stored state.
                Object dbValue = PrivTagUtils.lookup(this, pageContext, property, null);
                // A null bean property is shown as an empty value.
                String dbStringValue = (dbValue == null) ? "" : dbValue.toString();

                String styleClass = getStyleClass();
                String styleId = getStyleId();
                String style = getStyle();

                // Only the value and, further down, the hidden field's value pass through the
                // Struts HTML filter; the style attributes are written as given.
                out.print("<input type=\"checkbox\" disabled=\"disabled\" value=\"" + TagUtils.getInstance().filter(value) + "\" ");

                // Checked when the stored value equals the tag's value ignoring case, or reads as
                // true, yes or on. For example, value "Y" with stored "y" is checked. A stored ""
                // is checked only if value is also empty.
                boolean checked = value.equalsIgnoreCase(dbStringValue) || dbStringValue.equalsIgnoreCase("true") || dbStringValue.equalsIgnoreCase("yes") || dbStringValue.equalsIgnoreCase("on");
                if (checked)
                {
                    out.print(" checked=\"checked\"");
                }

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

                out.print("/>");

                // add hidden form field
                String adjustedProp = NestedPropertyHelper.getAdjustedProperty((HttpServletRequest) pageContext.getRequest(), getProperty());
                // Browsers do not submit disabled inputs. This hidden field, named by the nested
                // property's adjusted path, posts the stored value back unchanged.
                out.print("<input type=\"hidden\" name=\"" + adjustedProp + "\" value=\"" + TagUtils.getInstance().filter(dbStringValue) + "\" />");

                return EVAL_BODY_BUFFERED;
            }
            else
            {
                return super.doStartTag();
            }

        }
        catch (IOException e)
        {
            // A failed write is logged, and the tag proceeds with EVAL_BODY_BUFFERED instead of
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
            if (writeDeniedMessage != null)
            {
                // Reset before choosing the return value, so the disabled state never outlives
                // this use.
                setDisabled(false);
            }

            // Neither denial path ran the parent's start, so the parent's end is skipped as well.
            if (readDeniedMessage != null || writeDeniedMessage != null)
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
            // In finally, so a reused instance never starts its next use with this use's
            // attributes or denial flags.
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
