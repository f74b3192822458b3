// Written for this build (in no file; the <nested-priv:write> tag of the console's list table page
// cbs.atl.listTable_jsp and of cbs.system.system.indexTab2_jsp): the nested write tag with the read
// check and the cell formatting of its built siblings (TextTag: readPrivileges / readPrivilegesProperty,
// formatProperty, the "*****" mask), and the column's decimal places for CURRENCY cells.
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;

import java.util.Locale;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;

/**
 * Writes a bean property as NestedWriteTag does, after the read privileges are checked: a denied
 * read writes the mask (the message in DEBUG) instead of the value. With a format (formatProperty)
 * the value is rendered by it, in the bean's locale and with the decimal places named by
 * decimalPlacesProperty.
 */
public class WriteTag
	extends NestedWriteTag
	implements IConstant
{
	private String readPrivileges = null;
	private String readPrivilegesProperty = null;
	private String formatProperty = null;
	private String decimalPlacesProperty = null;

	private IConstant$Format formatter = null;
	private Locale locale = null;
	private int decimalPlaces = 0;

	public int doStartTag() throws JspException
	{
		try
		{
			if (readPrivileges != null)
				StrutsAction.checkPrivileges(this.getClass(), (HttpServletRequest) pageContext.getRequest(), readPrivileges);
			else if (readPrivilegesProperty != null)
				PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
		}
		catch (OperationProhibited e)
		{
			TagUtils.getInstance().write(pageContext, DEBUG ? e.getMessage() : READ_ACCESS_DENIED_MSG);
			return SKIP_BODY;
		}

		if (formatProperty != null)
		{
			formatter = (IConstant$Format) PrivTagUtils.lookup(this, pageContext, formatProperty);
			if (formatter != null)
			{
				try
				{
					locale = (Locale) PrivTagUtils.lookup(this, pageContext, LOCALE_BEAN_NAME);
				}
				catch (JspException e)
				{
					locale = DEFAULT_LOCALE;
				}
				if (locale == null)
					locale = DEFAULT_LOCALE;
				Object places = decimalPlacesProperty != null ? PrivTagUtils.lookup(this, pageContext, decimalPlacesProperty) : null;
				decimalPlaces = places instanceof Number ? ((Number) places).intValue() : 0;
			}
		}
		return super.doStartTag();
	}

	public int doEndTag() throws JspException
	{
		try
		{
			return super.doEndTag();
		}
		finally
		{
			readPrivileges = null;
			readPrivilegesProperty = null;
			formatProperty = null;
			decimalPlacesProperty = null;
			formatter = null;
			locale = null;
			decimalPlaces = 0;
		}
	}

	protected String formatValue(Object value) throws JspException
	{
		if (formatter == null)
			return super.formatValue(value);
		try
		{
			return formatter.getText(value, locale, decimalPlaces);
		}
		catch (AtlException e)
		{
			throw new JspException("[WriteTag.formatValue] Failed to fmt value='" + value + "'", e);
		}
	}

	public String getReadPrivileges()
	{	return readPrivileges;	}

	public void setReadPrivileges(String readPrivileges)
	{	this.readPrivileges = readPrivileges;	}

	public String getReadPrivilegesProperty()
	{	return readPrivilegesProperty;	}

	public void setReadPrivilegesProperty(String readPrivilegesProperty)
	{	this.readPrivilegesProperty = readPrivilegesProperty;	}

	public String getFormatProperty()
	{	return formatProperty;	}

	public void setFormatProperty(String formatProperty)
	{	this.formatProperty = formatProperty;	}

	public String getDecimalPlacesProperty()
	{	return decimalPlacesProperty;	}

	public void setDecimalPlacesProperty(String decimalPlacesProperty)
	{	this.decimalPlacesProperty = decimalPlacesProperty;	}
}
