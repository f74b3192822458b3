/*
 * Renders a nested Struts checkbox whose visibility and editability depend on privileges. Each of
 * the read and write checks takes either a literal privilege list or, when that is absent, a bean
 * property resolved by PrivTagUtils.checkPrivilegesProperty. An OperationProhibited from either
 * check is stored as a failure marker. With a read failure only a mask, or the message under
 * DEBUG, is written. With a write failure doStartTag writes its own disabled checkbox plus a
 * hidden field carrying the bean's current value. doEndTag skips the superclass end in both
 * failure cases and clears all attributes and markers.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;

import java.io.IOException;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.NestedPropertyHelper;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;

public class CheckboxTag
	extends NestedCheckboxTag
	implements IConstant
{
	/*
	 * Custom Tag Attributes
	 */
	private String readPrivileges = null, writePrivileges = null, readPrivilegesProperty = null, writePrivilegesProperty = null;
	private String readFailure = null, writeFailure = null;

	public CheckboxTag()
	{
	} // end public CheckboxTag()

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
				// Only consulted when readPrivileges is null, so the literal list wins if both are
				// set.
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

				return EVAL_BODY_BUFFERED;
			}
			else if (writeFailure != null)
			{
				JspWriter out = pageContext.getOut();
				setDisabled(true);

				// The tag's value stands for the checked state. The bean's current value is
				// compared with it below, and a null bean value counts as the empty string.
				String uncheckedValue = getValue();
				Object currentBeanValue = PrivTagUtils.lookup(this, pageContext, property, null);
				String currentValue = (currentBeanValue == null) ? "" : currentBeanValue.toString();
				String styleClass = getStyleClass();
				String styleId = getStyleId();
				String style = getStyle();

				/* get the current value of the bean */
				String currentWrite = currentValue;

				// Browsers do not submit disabled form fields, which is why the hidden input
				// written after this one repeats the current value under the field's name.
				out.print("" +
				    "<input type=\"checkbox\" disabled=\"disabled\" value=\"" + TagUtils.getInstance().filter(uncheckedValue) + "\" " +
				    "");

				/* render a read-only checkbox showing the current value */
				boolean bChecked = (uncheckedValue.equalsIgnoreCase(currentWrite) ||
				    currentWrite.equalsIgnoreCase("true") ||
				    currentWrite.equalsIgnoreCase("yes") ||
				    currentWrite.equalsIgnoreCase("on"));
				// Checked when the bean value equals the tag value ignoring case, or is true, yes
				// or on. For example, with value Y, a bean value of y or TRUE checks the box,
				// while N leaves it unchecked.
				if (bChecked)
				{
					out.print(" checked=\"checked\"");
				}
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
				out.print("/>");
				// The name goes through NestedPropertyHelper, so the submitted name includes the
				// enclosing nesting path as the nested superclass would use it.
				out
				    .print(
				        "<input type=\"hidden\" name=\"" +
				        NestedPropertyHelper.getAdjustedProperty(
				            (HttpServletRequest) pageContext.getRequest(),
				            getProperty()) + "\" "
				            + "value=\"" + TagUtils.getInstance().filter(currentWrite)
				            + "\" />");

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
			if (writeFailure != null)
			{
				setDisabled(false);
			} // end if

			// Both failure paths already wrote their markup in doStartTag without the superclass
			// start, so the superclass end is skipped as well.
			if (readFailure != null || writeFailure != null)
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
