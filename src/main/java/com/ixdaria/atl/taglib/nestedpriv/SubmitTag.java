package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.nested.html.NestedSubmitTag;

/**
 * Submit button checked only against direct privilege strings. It has no property-based variants,
 * so a null attribute means no check.
 */
public class SubmitTag
	extends NestedSubmitTag
	implements IConstant
{
    //*******************************************************************************************
	// Instance Variables
	//*******************************************************************************************

    // privileges - checked against the current request before rendering
	private String readPrivileges = null;
	private String writePrivileges = null;

    // error message - display in doStartTag() (to throw exception in this case is not proper because this is not the only jsp tag (<tag/>) in the page)
	private String readError = null;
	private String writeError = null;

    //*******************************************************************************************
	// Java Methods
	//*******************************************************************************************

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedSubmitTag.doStartTag()
	 */
	public int doStartTag() throws JspException
	{
        // checks read before displaying
        try
        {
	        // When readPrivileges is null, readError stays null and the button is readable.
	        if (readPrivileges != null)
	        {
	            // check field previleges to determine display or hide specific button
	            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
	            // Only OperationProhibited is caught. Other exceptions leave doStartTag().
	            StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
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
	        // The write check runs even after a failed read check, and the read error then wins.
	        if (writePrivileges != null)
	        {
	            // check field previleges to determine display or hide specific button
	            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
	            StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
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
    			//   else displays a mask instead of the button
    			JspWriter out = pageContext.getOut();
    			// The message or mask takes the place of the button. super.doStartTag() is never
    			// called, so the button is not rendered.
    			if (IConstant.DEBUG == true)
    				out.print(readError);
    			else
    				out.print("*****");
    			return  EVAL_BODY_BUFFERED;
    		}
    		else
    		{
    			// setDisabled(true) is reverted at the end of doEndTag() so a reused instance does not stay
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
        
		return EVAL_BODY_BUFFERED;
	}

    /**
	 * Overrides org.apache.struts.taglib.nested.html.NestedSubmitTag.doEndTag()
	 */
	public int doEndTag() throws JspException
	{
		try
		{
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
			if (writeError != null)
			{
				// return disabled field back to 'not disabled' once super.doEndTag() has rendered it
				this.setDisabled(false);
			}

			// Per-use state is cleared in finally because the container may reuse this instance
			// for a later tag.
			readPrivileges = null;
			writePrivileges = null;
	              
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


    //*******************************************************************************************
	// Setter(s)
	//*******************************************************************************************

	public void setReadPrivileges(String readPrivileges)
	{	this.readPrivileges = readPrivileges;	}


	public void setWritePrivileges(String writePrivileges)
	{	this.writePrivileges = writePrivileges;	}
}
