/*
 * Renders a nested Struts image input gated by read and write privilege lists. doStartTag runs
 * both checks and keeps any OperationProhibited message as a failure marker. On read failure it
 * writes a mask, or the message under DEBUG, and skips the superclass. On write failure it lets
 * the superclass render a disabled input. doEndTag mirrors that choice and clears all attributes
 * and markers in its finally block.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.nested.html.NestedImageTag;

public class ImageTag 
	extends NestedImageTag
	implements IConstant
{
	/*
	 * Custom Tag Attributes
	 */
	private String readPrivileges = null, writePrivileges = null;
	private String readFailure = null, writeFailure = null;

	public ImageTag()
	{
	} // end public ImageTag()

	@Override
	public int doStartTag() throws JspException
	{
		/* check read privileges */
		try {
			if (readPrivileges != null) {
				HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
				StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
			}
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

				return EVAL_BODY_BUFFERED;
			}
			else if (writeFailure != null) {
				setDisabled(true);
				
				return super.doStartTag();
			}
			else {
				return super.doStartTag();
			}
		}
		catch (IOException ignore) {
			ignore.printStackTrace();
			// An I/O error while writing the mask is only printed, and the tag still returns
			// EVAL_BODY_BUFFERED.
			return EVAL_BODY_BUFFERED;
		}
	}

	@Override
	public int doEndTag() throws JspException
	{
		try {
			// A read failure means no superclass start ran, so the superclass end is skipped too.
			if (readFailure != null) {
				return EVAL_PAGE;
			}
			else {
				return super.doEndTag();
			}
		}
		finally {
			/* clear trackers */
			readPrivileges = null;
			writePrivileges = null;
			readFailure = null;
			// Tested before writeFailure is nulled on the next line; reversing the two would leave
			// the instance disabled on later uses.
			if (writeFailure != null) {
				setDisabled(false);
			}
			writeFailure = null;			
		}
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
}
