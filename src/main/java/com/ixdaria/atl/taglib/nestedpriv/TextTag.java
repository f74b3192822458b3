package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.IConstant$Countries;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;
import java.util.Locale;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.html.NestedTextTag;

/**
 * Text field with read and write privilege checks. Its value can be rendered through a Format with
 * a Locale instead of the default Struts formatting.
 */
public class TextTag
	extends NestedTextTag
	implements IConstant
{
    //*******************************************************************************************
	// Instance Variables
	//*******************************************************************************************

    // privileges - checked against the current request before rendering
	private String readPrivileges = null;
	private String writePrivileges = null;

    // privilegesProperty - bean properties holding the privileges to be checked
	private String readPrivilegesProperty = null;
	private String writePrivilegesProperty = null;

    // formats - format and country names given as tag attributes
	private String format = null;
	private String country = null;

    // formatsProperty - bean properties holding the format and the locale
	private String formatProperty = null;
	private String countryProperty = null;

    // formatter - used in formatValue()
	private IConstant$Format formatter = null;
	private Locale locale = null;

    // error message - display in doStartTag() (to throw exception in this case is not proper because this is not the only jsp tag (<tag/>) in the page)
	private String readError = null;
	private String writeError = null;
	
	// placeholder - used in prepareOtherAttributes()
	private String placeholder = null;


    //*******************************************************************************************
	// Java Methods
	//*******************************************************************************************

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedTextTag.doStartTag()
	 */
	public int doStartTag() throws JspException
	{
		// checks read before displaying
        try
        {
	        // A direct readPrivileges value takes precedence, and readPrivilegesProperty is
	        // consulted only when it is null.
	        if (readPrivileges != null)
	        {
                // check field previleges to determine display or hide specific field label and item
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
	        }
			else if (readPrivilegesProperty != null)
			{
                // check page previleges to determine display or hide specific field label and items
            	PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
			}
            
            // allow to read this field
		}
		catch (OperationProhibited e)
		{
			// store the error message, to be displayed later by doStartTag() or failed to display correct value
			readError = e.getMessage();
		}
        
        // checks write before displaying
        try
        {
	        // The write check runs even after a failed read check, so both errors can be set; the
	        // read error then wins.
	        if (writePrivileges != null)
	        {
                // check field previleges to determine display or hide specific field label and item
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
	        }
			else if (writePrivilegesProperty != null)
			{
                // check page previleges to determine display or hide specific field label and items
            	PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
			}
            
            // allow to write this field
        }
		catch (OperationProhibited e)
		{
			// store the error message, to be displayed later by doStartTag()
			writeError = e.getMessage();
		}
        
		// Initialize the formatter as necessary
		if (format != null)
		{
			// The formatter comes from the format attribute first, then formatProperty, then the
			// bean's column.columnSpec.format. This runs even when reading is denied, so an
			// unknown format name still fails the tag with JspException.
			try
			{
				formatter = IConstant$Format.getInstance(format);
			}
			catch (AtlException e)
			{
				throw new JspException("[TextTag.doStartTag] Invalid format='" + format + "'", e);
			}
		}
		else if (formatProperty != null)
		{
			// A missing bean or property yields null, which keeps the default Struts formatting. A
			// value that is not a Format throws ClassCastException.
			formatter = (IConstant$Format) PrivTagUtils.lookup(this, pageContext, formatProperty);
		}
		else
		{
			try
			{
				// The fallback path is resolved relative to the current nesting level, and a
				// missing property leaves the formatter null.
				formatter = (IConstant$Format) PrivTagUtils.lookup(this, pageContext, "column.columnSpec.format");
			}
			catch (JspException e)
			{	// Ignore this exception
			}
		}

        // The locale is resolved only when a formatter exists. Otherwise it stays null and
        // formatValue() does not use it.
        if (formatter != null)
        {
			if (country != null)
			{
				try
				{
					// An unknown country name fails the tag with JspException.
					locale = IConstant$Countries.getInstance(country).getLocale();
				}
				catch (AtlException e)
				{
					throw new JspException("[TextTag.doStartTag] Invalid country='" + country + "'", e);
				}
			}
			else if (countryProperty != null)
			{
				// A value that is not a Locale throws ClassCastException, and a missing property
				// leaves the locale null.
				locale = (Locale) PrivTagUtils.lookup(this, pageContext, countryProperty);
			}
			else
			{
				try
				{
					// DEFAULT_LOCALE is used only when the lookup throws. A missing bean or
					// 'locale' property returns null and leaves the locale null.
					locale = (Locale) PrivTagUtils.lookup(this, pageContext, "locale");
				}
				catch (JspException e)
				{
					locale = DEFAULT_LOCALE;	// use default locale
				}
			}
        }

		// The formatter and locale are set before super.doStartTag(), which renders the field
		// value through formatValue().
		try
		{
			if (readError != null)
			{
				// error message is not displayed in the page directly and only store here
				//   because it may only be one of the jsp tags (<tag/>) in the page
				// These messages are to be displayed in doStartTag() in order.
				//  In the case readError != null, if (DEBUG == true), displays the readError message in the page
				//   else displays a mask instead of the field
				JspWriter out = pageContext.getOut();
				// The message or mask takes the place of the input. super.doStartTag() is never
				// called, so the value is not rendered.
				if (IConstant.DEBUG == true)
					out.print(readError);
				else
					out.print("*****");
				return  EVAL_BODY_BUFFERED;
			}
			else
			{
				// setDisabled(true) is reverted in doEndTag() so a reused instance does not stay
				// disabled.
				if (writeError != null)
				{
					// turn to read-only display if unable to edit this field
					this.setDisabled(true);
					return super.doStartTag();
				}
				else
				{
					// allow to read & write
					return super.doStartTag();
				}
			}
		}
		catch (IOException e)
		{
			// Only printing the message or mask can throw IOException. It is logged, and the
			// method falls through to EVAL_BODY_BUFFERED.
			e.printStackTrace();
		}
		return (EVAL_BODY_BUFFERED);
	}

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedTextTag.doEndTag()
	 */
	public int doEndTag() throws JspException
	{
		try
		{
			if (writeError != null)
			{
				// return disabled field back to 'not disabled'
				this.setDisabled(false);
			}
	
			// With a read error super.doEndTag() is skipped as well.
			if (readError != null)
			{
			    // return from doStartTag() if not allow to read
				return EVAL_PAGE;
			}
			else
			{
	        	// return from doStartTag() if allow to read
				return super.doEndTag();
			}
		}
		finally
		{
			// Per-use state is cleared in finally because the container may reuse this instance.
			// The placeholder is not cleared here, only in release().
			readPrivileges = null;
			writePrivileges = null;
	              
			readPrivilegesProperty = null;
			writePrivilegesProperty = null;
	              
			format = null;
			country = null;
	              
			formatProperty = null;
			countryProperty = null;
	              
			formatter = null;
			locale = null;
	             
			readError = null;
			writeError = null;
		}
	}


	/**
	 * Render the specified value for a text field
	 *
	 * @param value The value to be rendered
	 */
	protected String formatValue(Object value) throws JspException
	{
		// Without a formatter the default Struts formatting applies.
		if (formatter == null)
			return super.formatValue(value);
		try
		{
			// The formatted text is HTML-escaped by TagUtils.filter() before it goes into the
			// value attribute.
			return TagUtils.getInstance().filter(formatter.getText(value, locale));
		}
		catch (AtlException e)
		{
			// A formatting failure stops the tag, and the raw value is included in the message.
			throw new JspException("[TextTag.formatValue] Failed to fmt value='" + value + "'", e);
		}
	}


    //*******************************************************************************************
	// Getter(s)
	//*******************************************************************************************

	public String getReadPrivileges()
	{	return readPrivileges;	}


	public String getWritePrivileges()
	{	return writePrivileges;	}


	public String getReadPrivilegesProperty()
	{	return readPrivilegesProperty;	}


	public String getWritePrivilegesProperty()
	{	return writePrivilegesProperty;	}


	public String getFormatProperty()
	{	return formatProperty;	}


	public String getCountryProperty()
	{	return countryProperty;	}


	public String getFormat()
	{	return format;	}


	public String getCountry()
	{	return country;	}
	
	
	public String getPlaceholder()
	{	return placeholder;	}


    //*******************************************************************************************
	// Setter(s)
	//*******************************************************************************************

	public void setReadPrivileges(String readPrivileges)
	{	this.readPrivileges = readPrivileges;	}


	public void setWritePrivileges(String writePrivileges)
	{	this.writePrivileges = writePrivileges;	}


	public void setReadPrivilegesProperty(String readPrivilegesProperty)
	{	this.readPrivilegesProperty = readPrivilegesProperty;	}


	public void setWritePrivilegesProperty(String writePrivilegesProperty)
	{	this.writePrivilegesProperty = writePrivilegesProperty;	}


	public void setFormatProperty(String formatProperty)
	{	this.formatProperty = formatProperty;	}


	public void setCountryProperty(String countryProperty)
	{	this.countryProperty = countryProperty;	}


	public void setFormat(String format)
	{	this.format = format;	}


	public void setCountry(String country)
	{	this.country = country;	}
	

	public void setPlaceholder(String placeholder)
	{	this.placeholder = placeholder;	}


	/**
	 * Render any other specified attributes into the specified text buffer
	 * 
	 * Overrides com.ixdaria.atl.taglib.nestedpriv.TextTag.prepareOtherAttributes()
	 * 
	 * @param results  The text buffer being constructed
	 */
	protected void prepareOtherAttributes(StringBuilder results)
	{
		// Render any other specified attributes
		super.prepareOtherAttributes(results);

		// Add placeholder
		if (placeholder != null)
		{
			// The placeholder is added after the standard attributes, and its value is written
			// inside double quotes exactly as given.
			results.append(" placeholder");
			results.append("=\"");
			results.append(placeholder);
			results.append("\"");
		}
	}


	/**
	 * Release allocated resources.
	 * 
	 * Overrides org.apache.struts.taglib.nested.html.NestedTextTag.release()
	 */
	public void release()
	{
		// Clears everything doEndTag() clears, and the placeholder as well.
		super.release();

		readPrivileges = null;
		writePrivileges = null;
              
		readPrivilegesProperty = null;
		writePrivilegesProperty = null;
              
		format = null;
		country = null;
              
		formatProperty = null;
		countryProperty = null;
              
		formatter = null;
		locale = null;
             
		readError = null;
		writeError = null;
		
		placeholder = null;
	}	
}
