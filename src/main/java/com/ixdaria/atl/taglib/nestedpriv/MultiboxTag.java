/*
 * Renders a nested Struts multibox checkbox subject to read and write privileges. Each is given as
 * a literal list or, when that is null, as a bean property checked by
 * PrivTagUtils.checkPrivilegesProperty. doStartTag stores the message of a denied check in
 * readFailure or writeFailure instead of throwing. A read failure replaces the checkbox with a
 * mask, or the message under DEBUG, and bypasses the superclass in both phases. A write failure
 * sets the disabled flag and lets the superclass render as usual. doEndTag's finally block resets
 * the flag and clears every attribute and marker.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.nested.html.NestedMultiboxTag;

public class MultiboxTag 
	extends NestedMultiboxTag
	implements IConstant
{

	/*
	 * Custom Tag Attributes
	 */
	private String readPrivileges = null, writePrivileges = null, readPrivilegesProperty = null, writePrivilegesProperty = null;
	private String readFailure = null, writeFailure = null;
	
	public MultiboxTag()
	{
	} // end public MultiboxTag()

	@Override
	public int doStartTag() throws JspException
	{
		/* check read privileges */
		try {
			if (readPrivileges != null) {
				HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
				StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
			}
			else if (readPrivilegesProperty != null) {
				// Consulted only when readPrivileges is null.
				PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
			} // end else
		}
		catch (AtlException.OperationProhibited e) {
			readFailure = e.getMessage();
		}
		
		/* check write privileges */
		try {
			if (writePrivileges != null) {
				HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
				StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
			}
			else if (writePrivilegesProperty != null) {
				PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
			} // end else
		}
		catch (AtlException.OperationProhibited e) {
			writeFailure = e.getMessage();
		}
		
		/* process read failure */
		try {
			if (readFailure != null) {
				JspWriter out = pageContext.getOut();

				if (DEBUG) {
					out.print(readFailure);
				}
				else {
					out.print("*****");
				}

				// Returns before super.doStartTag, so the superclass never sees this invocation;
				// doEndTag matches that by skipping super.doEndTag.
				return EVAL_BODY_BUFFERED;
			}
			else if (writeFailure != null) {
				// The flag is held on the tag instance itself, which is why the finally block in
				// doEndTag has to reset it.
				setDisabled(true);
				
				return super.doStartTag();
			}
			else {
				return super.doStartTag();
			} // end else
		}
		catch (IOException ignore) {
			ignore.printStackTrace();
			// An I/O error while writing the mask is printed, and the tag continues with a
			// buffered body rather than failing the page.
			return EVAL_BODY_BUFFERED;
		}
	}

	@Override
	public int doEndTag() throws JspException
	{
		try {
			if (readFailure != null) {
				return EVAL_PAGE;
			}
			else {
				return super.doEndTag();
			}
		}
		finally {
			// Must be tested before writeFailure is nulled below.
			if (writeFailure != null) {
				// Undoes the disabled flag set in doStartTag once the superclass end has rendered
				// the checkbox, so it does not persist on a reused instance.
				setDisabled(false);
			} // end if

			/* clear trackers */
			readPrivileges = null;
			writePrivileges = null;
			readPrivilegesProperty = null;
			writePrivilegesProperty = null;
			readFailure = null;
			writeFailure = null;	
		} // end finally
	}	

	/*
	 * Custom Tag Getter/Setter
	 */
	public String getReadPrivileges()
	{
		return(readPrivileges);
	}

	public void setReadPrivileges(String readPrivileges)
	{
		this.readPrivileges = readPrivileges;
	}

	public String getWritePrivileges()
	{
		return(writePrivileges);
	}

	public void setWritePrivileges(String writePrivileges)
	{
		this.writePrivileges = writePrivileges;
	}

	/*
	 * Custom Tag Getter/Setter
	 */
	public String getReadPrivilegesProperty()
	{
		return(readPrivilegesProperty);
	}

	public void setReadPrivilegesProperty(String readPrivilegesProperty)
	{
		this.readPrivilegesProperty = readPrivilegesProperty;
	}

	public String getWritePrivilegesProperty()
	{
		return(writePrivilegesProperty);
	}

	public void setWritePrivilegesProperty(String writePrivilegesProperty)
	{
		this.writePrivilegesProperty = writePrivilegesProperty;
	}
}
