/*
 * Renders a Struts HTML button gated by two privilege lists given as tag attributes. doStartTag
 * checks the read list and then the write list through StrutsAction.checkPrivileges. When a check
 * is denied, it keeps the OperationProhibited message as a failure marker instead of throwing. A
 * read failure suppresses the button entirely and prints the message only when DEBUG is true; a
 * write failure renders the button disabled. doEndTag reads the same markers, undoes the disabled
 * flag and nulls every attribute and marker, so the two calls must run in order on one instance.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

public class ButtonTag
	extends org.apache.struts.taglib.html.ButtonTag
	implements IConstant
{
	/*
	 * Custom Tag Attributes
	 */
	private String readPrivileges = null, writePrivileges = null;
	private String readFailure = null, writeFailure = null;

	public ButtonTag()
	{
	} // end public ButtonTag()

	@Override
	public int doStartTag() throws JspException
	{
		/* check read privileges */
		try
		{
			// Without a readPrivileges attribute no read check runs, and the button is never
			// hidden.
			if (readPrivileges != null)
			{
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
			}
		}
		catch (AtlException.OperationProhibited e)
		{
			readFailure = e.getMessage();
		}

		/* check write privileges */
		try
		{
			if (writePrivileges != null)
			{
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
			}
		}
		catch (AtlException.OperationProhibited e)
		{
			writeFailure = e.getMessage();
		}

		/* process read failure */
		JspWriter out = pageContext.getOut();

		try
		{
			if (readFailure != null)
			{
				if (DEBUG)
				{
					out.print(readFailure);
				}

				// The superclass start is skipped, and doEndTag then returns EVAL_PAGE without
				// calling the superclass end, so no button markup is written.
				return EVAL_BODY_BUFFERED;
			}
			else if (writeFailure != null)
			{
				setDisabled(true);

				return super.doStartTag();
			}
			else
			{
				return super.doStartTag();
			}
		}
		catch (IOException ignore)
		{
			ignore.printStackTrace();
			return EVAL_BODY_BUFFERED;
		}
	}

	@Override
	public int doEndTag() throws JspException
	{
		try
		{
			if (writeFailure != null)
			{
			}

			if (readFailure != null)
			{
				return EVAL_PAGE;
			}
			else
			{
				return super.doEndTag();
			}
		}
		finally
		{
			/* clear trackers */
			if (writeFailure != null)
			{
				setDisabled(false);
			}
			readPrivileges = null;
			writePrivileges = null;
			readFailure = null;
			writeFailure = null;
		}
	}

	/*
	 * Custom Tag Getter/Setter
	 */
	public String getReadPrivileges()
	{
		return (readPrivileges);
	}

	public void setReadPrivileges(String readPrivileges)
	{
		this.readPrivileges = readPrivileges;
	}

	public String getWritePrivileges()
	{
		return (writePrivileges);
	}

	public void setWritePrivileges(String writePrivileges)
	{
		this.writePrivileges = writePrivileges;
	}
}
