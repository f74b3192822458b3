/*
 * A conditional body tag built on the Struts nested equal tag; its body runs depending on whether
 * the current request passes a privilege check. condition() takes a comma-separated privilege list
 * from the privileges attribute, or else from a property of the named bean, or else from the
 * bean's own string form. It grants when any single entry passes StrutsAction.checkPrivileges. The
 * value attribute sets the polarity: "true" shows the body when granted, anything else shows it
 * when denied.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

public class GrantedTag extends NestedEqualTag implements IConstant
{
    /**
     * Comma-separated privilege list; when set, it takes precedence over the bean name and
     * property.
     */
    private String privileges;

    /**
     * Release all allocated resources.
     */
    @Override
    public int doEndTag() throws JspException {

        // Cleared before delegating so a reused instance starts without the previous list.
        privileges = null;
        return super.doEndTag();

    }


    /**
     * Evaluate the condition that is being tested by this particular tag, and
     * return <code>true</code> if the nested body content of this tag should
     * be evaluated, or <code>false</code> if it should be skipped.  If there is
     * a problem performing the condition test, throw an exception.
     *
     * @exception JspException if a JSP exception has occurred
     */
    protected boolean condition() throws JspException {

        // Looked up up front, though it is only used when privileges is not set.
        Object cookie = TagUtils.getInstance().lookup(pageContext, this.name, this.scope);

        boolean result = false;
        String dbPrivStr = null;

        // determine the privileges from tag attribute
        if (this.privileges != null)
        {
            dbPrivStr = this.privileges;
        }
        else if (this.property != null)
        {
            if (cookie == null)
            {
                // A missing bean is saved on the page context and thrown with the Struts
                // logic.bean message.
                JspException e = new JspException(messages.getMessage("logic.bean", name));
                TagUtils.getInstance().saveException(pageContext, e);
                throw e;
            }

            try
            {
                Object dbObj = null;

                // Retrieve the requested property value
                dbObj = PropertyUtils.getProperty(cookie, property);

                if (dbObj == null)
                {
                    // A null property skips the check: the body runs only when value is "true", so
                    // a null list counts as granted.
                    return "true".equalsIgnoreCase(value);
                }

                dbPrivStr = dbObj.toString();
            }
            catch (InvocationTargetException e)
            {
                // Unwraps the getter's own exception so the saved exception and the message name
                // the real cause.
                Throwable t = e.getTargetException();
                if (t == null)
                    t = e;

                TagUtils.getInstance().saveException(pageContext, t);
                throw new JspException(messages.getMessage("logic.property", name, property, t.toString()));
            }
            catch (Throwable t)
            {
                TagUtils.getInstance().saveException(pageContext, t);
                throw new JspException(messages.getMessage("logic.property", name, property, t.toString()));
            }
        }
        else
        {
            if (cookie == null)
            {
                JspException e = new JspException(messages.getMessage("logic.bean", name));
                TagUtils.getInstance().saveException(pageContext, e);
                throw e;
            }

            // With neither privileges nor property set, the bean's string form is the list itself.
            dbPrivStr = cookie.toString();
        }

        if (dbPrivStr != null)
        {
            // Any one entry suffices. With "A,B" and only B held, A throws, B passes, result
            // becomes true and the loop stops.
            String[] dbPrivs = StringUtil.split(dbPrivStr, ",");
            for (String dbPriv : dbPrivs)
            {
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                try
                {
                    StrutsAction.checkPrivileges(this.getClass(), request, dbPriv);
                    result = true;
                    break;
                }
                catch (AtlException.OperationProhibited e)
                {
                    result = false;
                }
            }
        }

        // A value of "true" keeps the result; any other value, null included, inverts it. With no
        // usable list, result stays false, so only a non-"true" value shows the body.
        return "true".equalsIgnoreCase(value) ? result : !result;
    }


    // TAG ATTRIBUTES
    ////////////////////////////////////
    public String getPrivileges()
    {
        return privileges;
    }

    public void setPrivileges(String privileges)
    {
        this.privileges = privileges;
    }

}
