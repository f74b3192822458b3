package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * Conditional body tag driven by privileges. With value "true" the body shows when the user holds
 * at least one listed privilege; with any other value it shows when the user holds none.
 */
public class GrantedTag
	extends NestedEqualTag
	implements IConstant
{
	/*
	 * Custom Tag Attributes
	 */
	private String privileges;

	@Override
	public int doEndTag() throws JspException
	{
		// Cleared before the superclass end so a pooled instance does not keep an earlier
		// privileges attribute.
		privileges = null;

		return (super.doEndTag());
	}

	/**
	 * Controls access to the body of this tag, by evaluating the nested body content of this tag
	 * only if the specified logic conditions match the defined constraints for this tag.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	protected boolean condition() throws JspException
	{
		// This local shadows the field; the attribute is read as this.privileges.
		String privileges = null;

		/* Retrieve the requested property value */
		Object value = TagUtils.getInstance().lookup(pageContext, name, scope);
		// Sources in order: the privileges attribute, then the property of the named bean, then
		// the bean itself via toString.
		if (this.privileges != null)
		{
			privileges = this.privileges;
		}
		else if (property != null)
		{
			// A missing bean is an error only when a property must be read from it.
			if (value == null)
			{
				JspException e = new JspException(messages.getMessage("logic.bean", name));

				TagUtils.getInstance().saveException(pageContext, e);

				throw e;
			}

			try
			{
				Object privilegesObject = PropertyUtils.getProperty(value, property);
				if (privilegesObject == null)
				{
					// A null property value gives the same result as a granted privilege.
					return ("true".equalsIgnoreCase(this.value) ? true : false);
				}
				else
				{
					privileges = privilegesObject.toString();
				}
			}
			catch (InvocationTargetException e)
			{
				Throwable t = e.getTargetException();

				if (t == null)
				{
					t = e;
				}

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
			if (value == null)
			{
				JspException e = new JspException(messages.getMessage("logic.bean", name));

				TagUtils.getInstance().saveException(pageContext, e);

				throw e;
			}

			privileges = value.toString();
		}

		if (privileges != null)
		{
			// The list is comma-separated, and the first privilege that passes decides. For
			// example, "a,b" counts as granted for a user holding only b.
			String[] privilegeTexts = StringUtil.split(privileges, ",");

			for (String privilegeText : privilegeTexts)
			{
				/* check required privilege */
				try
				{
					HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
					StrutsAction.checkPrivileges(this.getClass(), request, privilegeText);
					return ("true".equalsIgnoreCase(this.value) ? true : false);
				}
				catch (AtlException.OperationProhibited e)
				{
				}
			}
		}

		/*
		 * If user is granted the privileges specified as true and user is
		 * not granted the privileges specified as false, then the condition
		 * turns out to be true.
		 */
		return ("true".equalsIgnoreCase(this.value) ? false : true);
	}

	/*
	 * Custom Tag Getter/Setter
	 */
	public String getPrivileges()
	{
		return (privileges);
	}

	public void setPrivileges(String privileges)
	{
		this.privileges = privileges;
	}
}
