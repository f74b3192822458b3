/*
 * Renders a nested Struts img element subject to read and write privileges. Each is given either
 * as a literal list or, when that is null, as a bean property checked by
 * PrivTagUtils.checkPrivilegesProperty. A denied check leaves its OperationProhibited message in
 * readFailure or writeFailure. On read failure a mask, or the message under DEBUG, replaces the
 * image and the body is skipped. On write failure the superclass still renders, but the overridden
 * url method, called during that rendering, yields a placeholder address. doEndTag clears every
 * attribute and marker after deciding whether the superclass end runs.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.nested.html.NestedImgTag;

public class ImgTag 
	extends NestedImgTag
	implements IConstant
{
	/*
	 * Custom Tag Attributes
	 */
	private String readPrivileges = null, writePrivileges = null, readPrivilegesProperty = null, writePrivilegesProperty = null;
	private String readFailure = null, writeFailure = null;

	public ImgTag()
	{
	} // end public ImgTag()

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
				// Used only when readPrivileges is null, so the literal list takes precedence.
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
				
				// Unlike the form-field tags in this package, this tag does not evaluate its body
				// at all on read failure.
				return SKIP_BODY;
			}
			else if (writeFailure != null) {
				return super.doStartTag();
			}
			else {
				return super.doStartTag();
			} // end else
		}
		catch (IOException ignore) {
			ignore.printStackTrace();
			return EVAL_BODY_BUFFERED;
		}
	}

	/* without write privileges the image gets no real URL */
	@Override
	protected String url(String suffix) throws JspException {
		// doStartTag sets writeFailure before super.doStartTag runs, and doEndTag clears it. This
		// branch therefore applies only to URLs built within one start/end pair of a denied tag.
		if (writeFailure != null) {
			return ("#");
		} // end if
		return (super.url(suffix));
	}

	@Override
	public int doEndTag() throws JspException
	{
		try {
			// No superclass start ran on read failure, so its end is skipped and EVAL_PAGE is
			// returned directly.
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
			readPrivilegesProperty = null;
			writePrivilegesProperty = null;
			readFailure = null;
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
