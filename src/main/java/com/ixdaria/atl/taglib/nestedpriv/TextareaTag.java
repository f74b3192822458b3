package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.nested.html.NestedTextareaTag;

/**
 * Text area that is shown only when the request passes the read privileges. It is shown disabled
 * when the write privileges fail. If both checks fail, the read failure decides the output.
 */
public class TextareaTag
	extends NestedTextareaTag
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

    // error message - display in doStartTag() (to throw exception in this case is not proper because this is not the only jsp tag (<tag/>) in the page)
	private String readError = null;
	private String writeError = null;

    //*******************************************************************************************
	// Java Methods
	//*******************************************************************************************

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedTextareaTag.doStartTag()
	 */
	public int doStartTag() throws JspException
	{

		// checks read before displaying
        try
        {
			// A direct readPrivileges value takes precedence, and readPrivilegesProperty is
			// consulted only when it is null. With neither set, readError stays null.
			if (readPrivileges != null)
			{
				// check field previleges to determine display or hide specific field label and items
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				// Only OperationProhibited is caught. Other exceptions from the check leave
				// doStartTag().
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
				// check field previleges to determine display or hide specific field label and items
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
	        if (readError != null)
			{
				// error message is not displayed in the page directly and only store here
				//   because it may only be one of the jsp tags (<tag/>) in the page
				// These messages are to be displayed in doStartTag() in order.
				//  In the case readError != null, if (DEBUG == true), displays the readError message in the page
				//   else displays a mask instead of the field
				JspWriter out = pageContext.getOut();
				// The message or mask takes the place of the text area. super.doStartTag() is
				// never called, so its content is not rendered.
				if (IConstant.DEBUG == true)
					out.print(readError);
				else
					out.print("*****");
				return  EVAL_BODY_BUFFERED;
			}
			else
			{
				// setDisabled(true) changes the tag's own state, and doEndTag() reverts it so a
				// reused instance does not stay disabled.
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
			// method falls through to EVAL_BODY_BUFFERED, the same result as the denied branch.
			e.printStackTrace();
        }
        
        return EVAL_BODY_BUFFERED;
	}

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedTextareaTag.doEndTag()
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
	
			// With a read error super.doEndTag() is skipped, so no closing output for the text
			// area is written.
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
			// Unset values would otherwise carry over to the next tag.
			readPrivileges = null;
			writePrivileges = null;
	              
			readPrivilegesProperty = null;
			writePrivilegesProperty = null;
	              
			readError = null;
			writeError = null;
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
}
