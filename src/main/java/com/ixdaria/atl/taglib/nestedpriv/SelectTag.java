package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.html.NestedSelectTag;

/**
 * Select list with the same read and write privilege checks as the other fields here. It can also
 * write its options from a List of SelectOption held in optionsProperty.
 */
public class SelectTag
	extends NestedSelectTag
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
    
	// optionsProperty - bean property holding the list of SelectOption to be rendered
    private String optionsProperty = null;

    // error message - display in doStartTag() (to throw exception in this case is not proper because this is not the only jsp tag (<tag/>) in the page)
	private String readError = null;
	private String writeError = null;

    //*******************************************************************************************
	// Java Methods
	//*******************************************************************************************

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedSelectTag.doStartTag()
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

        try
        {
	        // This is the bound property name as given on the tag, and PrivTagUtils.lookup()
	        // adjusts it to the nesting level.
	        String property = this.property;
	        
			// A read denial returns before options are generated, so no option values or labels
			// are written.
			if (readError != null)
			{
				// error message is not displayed in the page directly and only store here
				//   because it may only be one of the jsp tags (<tag/>) in the page
				// These messages are to be displayed in doStartTag() in order.
				//  In the case readError != null, if (DEBUG == true), displays the readError message in the page
				//   else displays a mask instead of the field
				JspWriter out = pageContext.getOut();
				if (IConstant.DEBUG == true)
					out.print(readError);
				else
					out.print("*****");
				// The select was never opened, so nested option tags must not run.
				return SKIP_BODY;
			}
			else if (writeError != null)
			{
				// turn to read-only display if unable to edit this field
				this.setDisabled(true);
				// The return value of super.doStartTag() is not used. Options are still written
				// below and EVAL_BODY_BUFFERED is always returned.
				super.doStartTag();
			}
			else
			{
				// allow to read & write
				super.doStartTag();
			}
			
	        // Generate the option tags as required
	        if (this.optionsProperty != null)
        	{
	            // Current value of the bound property. A String[] can select several options, and
	            // any other value matches by equals() or toString(). For example, Integer 5
	            // selects the option with value "5".
	            Object selected = PrivTagUtils.lookup(this, pageContext, property);

		        // The list must contain SelectOption elements, otherwise a ClassCastException
		        // follows. A missing bean or property gives null, and nothing but an empty string
		        // is written.
		        List options = (List) PrivTagUtils.lookup(this, pageContext, optionsProperty);
		        StringBuffer results = new StringBuffer(1024);

		        if (options != null)
		        {
			        Iterator options1 = options.iterator();

			        while (options1.hasNext())
			        {
			            SelectOption option1 = (SelectOption) options1.next();
			            results.append("<option value='");
			            String value = option1.getValue();
			            // Value and label pass through TagUtils.filter(), which escapes HTML
			            // special characters.
			            results.append(TagUtils.getInstance().filter(value));
			            results.append("'");

			            if (selected != null)
			            {
				            if (selected instanceof String[])
			                {
			                    String sels[] = (String[]) selected;

				                // The option is marked selected if any element of the array equals
				                // its value.
				                for (int i = 0; i < sels.length; i++)
			                    {
			                        if (sels[i].equals(value))
			                            results.append(" selected='selected'");

			                    }

			                }
				            else if (selected.equals(value) || selected.toString().equals(value))
				            {
			                    results.append(" selected='selected'");
				            }

			            }

			            String style = option1.getStyle();
			            if (style != null)
				            results.append(" style='").append(style).append("'");
		                // custom: disable
		                if (option1.isDisabled())
		                	results.append(" disabled='disabled'");
		                // custom: custom data
		                HashMap<String, String> customData = option1.getCustomData();
		                if (customData != null)
		                {
		                    for (Map.Entry<String, String> entry : customData.entrySet())
		                    {
		                    	// Null or empty values are skipped, and only the value is
		                    	// HTML-escaped. For example, key "id" with value "a&b" gives
		                    	// data-id='a&amp;b'.
		                    	if (entry != null
		                    			&& entry.getValue() != null
		                    			&& !"".equals(entry.getValue()))
		                    	{
		                            String encodedValue = StringEscapeUtils.escapeHtml4(entry.getValue()).replace("'", "&#39;");
		    			            results.append(" data-").append(entry.getKey()).append("='").append(encodedValue).append("'");
		                    	}
		                    }
		                }
		                
			            results.append(">");
			            String label = option1.getKey();
			            results.append(TagUtils.getInstance().filter(label));
			            results.append("</option>");
			        }
		        }

		        // All options are written in one piece, after the opening element produced by
		        // super.doStartTag().
		        TagUtils.getInstance().write
			        (pageContext, results.toString());
            }
        }
		catch (IOException e)
		{
			// An IOException is logged, and the method still returns EVAL_BODY_BUFFERED.
			e.printStackTrace();
		}
        
        return EVAL_BODY_BUFFERED;
	}

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedSelectTag.doEndTag()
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
	
			// With a read error super.doEndTag() is skipped, so no closing output for the list is
			// written.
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
			readPrivileges = null;
			writePrivileges = null;
	              
			readPrivilegesProperty = null;
			writePrivilegesProperty = null;
	              
			readError = null;
			writeError = null;
        
			// optionsProperty is cleared with the rest so a reused instance does not render a
			// previous option list.
			optionsProperty = null;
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


	public String getOptionsProperty()
	{	return optionsProperty;	}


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


	public void setOptionsProperty(String optionsProperty)
	{	this.optionsProperty = optionsProperty;	}
}
