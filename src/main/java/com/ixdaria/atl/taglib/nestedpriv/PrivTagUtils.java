/*
 * Resolves bean properties for the nested privilege tags. The bean name comes from the tag, or
 * from the current nested bean when the tag gives none, and the property is rewritten to its
 * nested path before TagUtils looks it up. checkPrivilegesProperty turns the looked-up value into
 * text and hands it to StrutsAction.checkPrivileges, whose OperationProhibited the calling tags
 * catch. lookup tries the adjusted path first, then the property as written, and returns null if
 * both fail.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.PageContext;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.NestedNameSupport;
import org.apache.struts.taglib.nested.NestedPropertyHelper;

/**
 * This utility class provides method of checking privilege.
 *
 */
public class PrivTagUtils
{
	/**
	 * Check the privileges stored in the bean property privilegesProperty against the current request.
	 */
	public static void checkPrivilegesProperty(NestedNameSupport tag, PageContext pageContext, String privilegesProperty)
		throws JspException, OperationProhibited
	{
		String beanName = tag.getName();

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        
        // A null name, or the default form-bean key, is replaced by the name of the bean the
        // enclosing nested tags currently point to.
        if (beanName==null || "org.apache.struts.taglib.html.BEAN".equals(beanName))
	      	beanName = NestedPropertyHelper.getCurrentName(request, tag);

        privilegesProperty = NestedPropertyHelper.getAdjustedProperty(request, privilegesProperty);
        
        String privilegesPropertyVal = TagUtils.getInstance().lookup(pageContext, beanName, privilegesProperty, null).toString();

        StrutsAction.checkPrivileges(tag.getClass(), request, privilegesPropertyVal);
	}

	/**
	 * The last argument reaches TagUtils.lookup in its scope position, and null there lets it
	 * search every scope.
	 */
	public static Object lookup(NestedNameSupport tag, PageContext pageContext, String property) throws JspException
	{	return lookup(tag, pageContext, property, null);	}

	public static Object lookup(NestedNameSupport tag, PageContext pageContext, String property, String defaultProperty) throws JspException
	{
		String beanName = tag.getName();

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        
        if (beanName==null || "org.apache.struts.taglib.html.BEAN".equals(beanName))
	      	beanName = NestedPropertyHelper.getCurrentName(request, tag);
       
        // Kept so the fallback lookup can retry the property as written when the nested-adjusted
        // path is not found.
        String originalProperty = property;

        property = NestedPropertyHelper.getAdjustedProperty(request, property);

        try
        {
	        return TagUtils.getInstance().lookup(
			      		              pageContext,
		                              beanName,
		                              property,
		                              defaultProperty);
        }
        catch (JspException e)
        {
        	// adjusted property not found, retry with the original property
        	try
        	{
            	return TagUtils.getInstance().lookup(
	     		              pageContext,
	                          beanName,
	                          originalProperty,
	                          defaultProperty);
        	}
			catch (JspException e1)
			{	// Ignore not found error of Bean 'property' from the bean 'beanName' for originalProperty
				// Both lookups failing yields null rather than an exception, so callers must
				// accept null.
				return null;
			}
        }
	}
}
