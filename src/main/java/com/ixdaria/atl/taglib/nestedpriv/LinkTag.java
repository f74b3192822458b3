/*
 * Renders a nested Struts link whose target depends on privileges, each given as a literal list
 * or, when that is null, as a bean property checked by PrivTagUtils.checkPrivilegesProperty. A
 * denied check stores its OperationProhibited message in readFailure or writeFailure. On read
 * failure a mask, or the message under DEBUG, is written and the body is skipped. On write failure
 * the superclass is bypassed in both phases: the body is buffered, and doEndTag prints the link
 * text as plain or span-wrapped text with no anchor. The finally block of doEndTag clears every
 * attribute and marker.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.html.NestedLinkTag;

public class LinkTag
	extends NestedLinkTag
	implements IConstant
{
	/*
	 * Custom Tag Attributes
	 */
	private String readPrivileges = null, writePrivileges = null, readPrivilegesProperty = null, writePrivilegesProperty = null;
	private String readFailure = null, writeFailure = null;

	public LinkTag()
	{
	} // end public LinkTag()

	@Override
	public int doStartTag() throws JspException
	{
		/* check read privileges */
		try
		{
			if (readPrivileges != null)
			{
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
			}
			else if (readPrivilegesProperty != null)
			{
				// Reached only when readPrivileges is null, so the literal list takes precedence.
				PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
			} // end else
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
			else if (writePrivilegesProperty != null)
			{
				PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
			} // end else
		}
		catch (AtlException.OperationProhibited e)
		{
			writeFailure = e.getMessage();
		}

		/* process read failure */
		try
		{
			if (readFailure != null)
			{
				JspWriter out = pageContext.getOut();

				if (DEBUG)
				{
					out.print(readFailure);
				}
				else
				{
					out.print("*****");
				}

				return SKIP_BODY;
			}
			else if (writeFailure != null)
			{
				// Clears any text left from an earlier use before the body is buffered. doEndTag
				// prints whatever text holds at that point, or nothing when it stays null.
				text = null;
				return EVAL_BODY_BUFFERED;
			}
			else
			{
				return super.doStartTag();
			} // end else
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
			if (readFailure != null)
			{
				return EVAL_PAGE;
			}
			else if (writeFailure != null)
			{
				/* without write privileges, render the link text without the link */
				JspWriter out = pageContext.getOut();
				// The text is HTML-filtered by TagUtils, and a null text prints as empty.
				String filteredText = (text == null) ? "" : TagUtils.getInstance().filter(text);
				String styleClass = getStyleClass();
				String styleId = getStyleId();
				String style = getStyle();

				try
				{
					// With no styling attribute the text goes out bare; otherwise a span carries
					// the attributes. For example, a styleClass of note alone gives <span
					// class="note">text</span>.
					if (styleClass == null && styleId == null && style == null)
					{
						out.print(filteredText);
					}
					else
					{
						out.print("<span");
						if (styleClass != null)
						{
							out.print(" class=\"" + styleClass + "\"");
						}
						if (styleId != null)
						{
							out.print(" id=\"" + styleId + "\"");
						}
						if (style != null)
						{
							out.print(" style=\"" + style + "\"");
						} // end if
						out.print(">");
						out.print(filteredText);
						out.print("</span>");
					} // end else
				}
				catch (IOException e)
				{
					// A write failure here surfaces as a JspException, unlike the I/O errors in
					// doStartTag, which are only printed.
					JspException newE = new JspException("[LinkTag.doEndTag] Failed to write link tag", e);
					throw newE;
				} // end catch

				// EVAL_PAGE is returned directly because the superclass end would emit the anchor.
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

	/*
	 * Custom Tag Getter/Setter
	 */
	public String getReadPrivilegesProperty()
	{
		return (readPrivilegesProperty);
	}

	public void setReadPrivilegesProperty(String readPrivilegesProperty)
	{
		this.readPrivilegesProperty = readPrivilegesProperty;
	}

	public String getWritePrivilegesProperty()
	{
		return (writePrivilegesProperty);
	}

	public void setWritePrivilegesProperty(String writePrivilegesProperty)
	{
		this.writePrivilegesProperty = writePrivilegesProperty;
	}
}
