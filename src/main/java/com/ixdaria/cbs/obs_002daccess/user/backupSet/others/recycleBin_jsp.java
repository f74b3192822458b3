/*
 * Renders the recycle bin settings fragment. It shows a toggle checkbox bound to the nested
 * "enable" property, a localized description, and a dropdown for "retentionPeriod" filled from
 * "retentionPeriods"; the checkbox and dropdown are both gated by the OthersSettingsRecycleBin
 * write privilege. _jspService screens the HTTP method, opens a page context, then writes static
 * markup interleaved with tag handlers taken from the four pools that _jspInit creates and
 * _jspDestroy releases. The two private helpers each run one tag and return true when that tag
 * asks to skip the rest of the page, which makes _jspService return at once. Inline script turns
 * the dropdown into a combobox and shows or hides the #recycleBin block as the checkbox is
 * clicked.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class recycleBin_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * Shared by every instance; it supplies and reclaims the per-request page context and gives
	 * the application context that _jsp_getExpressionFactory reads.
	 */
	private static final    JspFactory                            _jspxFactory = JspFactory.getDefaultFactory();

	private static          Map<String, Long>                     _jspx_dependants;

	/**
	 * Package and class import lists reported by getPackageImports and getClassImports; they are
	 * filled once in the static block, and LinkedHashSet keeps them in the order they were added.
	 */
	private static final    Set<String>                           _jspx_imports_packages;

	private static final    Set<String>                           _jspx_imports_classes;

	/**
	 * One pool per tag usage on the page: a handler is taken with get, configured, run, and handed
	 * back with reuse only when its tag did not end the page.
	 */
	private                 TagHandlerPool                        _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enable_writePrivileges_nobody;
	private                 TagHandlerPool                        _jspx_tagPool_nested_equal_value_property_enable;
	private                 TagHandlerPool                        _jspx_tagPool_nested_write_property_nobody;
	private                 TagHandlerPool                        _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody;

	/**
	 * Volatile so the double-checked locking in the two lazy getters below publishes a fully built
	 * object to other threads.
	 */
	private                 volatile ExpressionFactory            _el_expressionfactory;

	private                 volatile InstanceManager              _jsp_instancemanager;

	static
	{
		(_jspx_imports_packages = new LinkedHashSet<String>(4)).add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");

		(_jspx_imports_classes = new LinkedHashSet<String>(6)).add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("java.util.Locale");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	public Map<String, Long> getDependants()
	{
		return _jspx_dependants;
	}

	public Set<String> getPackageImports()
	{
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports()
	{
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved does not raise an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * Created on first use: the outer null test keeps later calls lock-free, and the second test
	 * inside the lock stops two threads that both saw null from each fetching a factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory()
	{
		if (_el_expressionfactory == null)
		{
			synchronized (this)
			{
				if (_el_expressionfactory == null)
				{
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy, double-checked pattern as _jsp_getExpressionFactory, built from this servlet's
	 * config.
	 */
	public InstanceManager _jsp_getInstanceManager()
	{
		if (_jsp_instancemanager == null)
		{
			synchronized (this)
			{
				if (_jsp_instancemanager == null)
				{
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Must run before any request, since _jspService and the helpers dereference these pools
	 * without null checks.
	 */
	public void _jspInit()
	{
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enable_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_enable                  = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody                        = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers each pool holds, mirroring the four pools created in _jspInit.
	 */
	public void _jspDestroy()
	{
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enable_writePrivileges_nobody.release();
		_jspx_tagPool_nested_equal_value_property_enable.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException
	{
		// Method screening is skipped on error dispatch, so a request of any method forwarded here
		// as an error is still rendered.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			final String method = request.getMethod();
			// OPTIONS gets only an Allow header and an empty body.
			if ("OPTIONS".equals(method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as DELETE, is refused with 405 and the same Allow list.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		Object page = null;
		CheckboxTag checkbox = null;
		final recycleBin_jsp _jspx_this = this;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext pageContext = null;
		try
		{
			response.setContentType("text/html; charset=utf-8");
			// Arguments are: no error page URL, session required, an 8192-byte buffer, and
			// auto-flush on; the buffer is what lets the catch block below discard partial output.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			PageContext _jspx_page_context = null;
			_jspx_page_context = pageContext;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write(13);
			out.write(10);
			// Locale resolved from the request once and passed to each MessageHelper lookup below.
			final Locale locale = WebResources.getRequestLocale(request);
			// The ready handler converts the select rendered later with styleId retentionPeriod
			// into a combobox; running on document ready means the element exists by then.
			out.write("\r\n<script type=\"text/javascript\">\r\n\t$(function() {\r\n\tchange2Combobox($(\"#retentionPeriod\"));\r\n});\r\n\t");
			out.write("\r\n\tvar originalRecycleBinEnabled = $(\"#recycleBinEnable\").prop(\"checked\");\r\n\tvar recycleBinEnabled = originalRecycleBinEnabled;\r\n\r\n\tfunction toggleRecycleBin(checked) {\r\n\t\tsetVisible('#recycleBin', checked);\r\n\t\trecycleBinEnabled = checked;\r\n\t}\r\n\t");
			out.write("\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			// Checkbox bound to "enable" with value "true"; its onclick calls toggleRecycleBin
			// from the script above, and writePrivileges passes the recycle bin write privilege
			// name to the tag.
			checkbox = (CheckboxTag)_jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enable_writePrivileges_nobody.get(CheckboxTag.class);
			checkbox.setPageContext(_jspx_page_context);
			checkbox.setParent(null);
			checkbox.setProperty("enable");
			checkbox.setValue("true");
			checkbox.setOnclick("toggleRecycleBin(this.checked);");
			checkbox.setStyleId("recycleBinEnable");
			checkbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
			checkbox.doStartTag();
			// 5 is Tag.SKIP_PAGE: the page stops here without returning the handler to its pool,
			// while the finally block still releases the page context.
			if (checkbox.doEndTag() == 5)
			{
				return;
			}
			_jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enable_writePrivileges_nobody.reuse(checkbox);
			out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
			out.print(MessageHelper.getMessage("RECYCLE_BIN_DESCRIPTION", locale, false, false, null));
			out.write("\r\n\r\n<div id=\"recycleBin\"");
			// Runs while the opening div tag is still open, so the helper can add an attribute
			// before the closing bracket written next; with enable false the output is <div
			// id="recycleBin" style="display:none">.
			if (this._jspx_meth_nested_equal_0(_jspx_page_context))
			{
				return;
			}
			out.write(">\r\n\t");
			out.print(MessageHelper.getMessage("RECYCLE_BIN_KEEP_DELETED_FILES_DESCRIPTION", locale, false, false, null));
			out.write("<br/>\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
			// Writes the current retentionPeriod into the value attribute of the dropdown's
			// wrapper div.
			if (this._jspx_meth_nested_write_0(_jspx_page_context))
			{
				return;
			}
			out.write("\">\r\n\t\t");
			// The select's id retentionPeriod is what change2Combobox in the script looks up.
			final SelectTag extractSelect = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
			extractSelect.setPageContext(_jspx_page_context);
			extractSelect.setParent(null);
			extractSelect.setOptionsProperty("retentionPeriods");
			extractSelect.setProperty("retentionPeriod");
			extractSelect.setStyleId("retentionPeriod");
			extractSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
			extractSelect.doStartTag();
			if (extractSelect.doEndTag() == 5)
			{
				return;
			}
			this._jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(extractSelect);
			out.write("\r\n\t</div>&nbsp;\r\n\t");
			// Localized unit label shown after the dropdown.
			out.print(MessageHelper.getMessage("DAY_S", locale, false, false, null));
			out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
		}
		catch (Throwable t)
		{
			// A SkipPageException ends the page quietly: it is caught, and nothing more is written
			// or rethrown.
			if (!(t instanceof SkipPageException))
			{
				out = _jspx_out;
				// If output has already reached the client it is flushed, since it cannot be taken
				// back; otherwise the partial page is cleared so error handling starts from an
				// empty buffer. IOExceptions here are ignored so that the original throwable is
				// the one handled.
				if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
				{
					try
					{
						if (response.isCommitted())
						{
							out.flush();
						}
						else
						{
							out.clearBuffer();
						}
					}
					catch (IOException ex) { }
				}
				// With a page context, the JSP error mechanism handles the throwable; if
				// getPageContext itself failed there is none, so the throwable is wrapped in a
				// ServletException.
				if (pageContext != null)
				{
					pageContext.handlePageException(t);
					return;
				}
				throw new ServletException(t);
			}
		}
		finally
		{
			// Runs on every exit, including the early returns for SKIP_PAGE.
			_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes style="display:none" when the "enable" property equals "false"; returns true only if
	 * the tag asked to skip the page.
	 */
	private boolean _jspx_meth_nested_equal_0(final PageContext _jspx_page_context) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedEqualTag nestedEqualWrite = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_enable.get(NestedEqualTag.class);
		nestedEqualWrite.setPageContext(_jspx_page_context);
		nestedEqualWrite.setParent(null);
		nestedEqualWrite.setProperty("enable");
		nestedEqualWrite.setValue("false");
		// A nonzero result means the comparison matched and the body should run; 0 is SKIP_BODY.
		final int _jspx_eval_nested_equal_0 = nestedEqualWrite.doStartTag();
		if (_jspx_eval_nested_equal_0 != 0)
		{
			do
			{
				// The body is written again for as long as doAfterBody returns 2, EVAL_BODY_AGAIN.
				out.write(" style=\"display:none\"");
			}
			while (nestedEqualWrite.doAfterBody() == 2);
		}
		if (nestedEqualWrite.doEndTag() == 5)
		{
			return true;
		}
		this._jspx_tagPool_nested_equal_value_property_enable.reuse(nestedEqualWrite);
		return false;
	}

	/**
	 * Prints the nested "retentionPeriod" value; like the equal helper, it returns true only when
	 * the tag ends with SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_write_0(final PageContext _jspx_page_context) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag nestedWrite = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		nestedWrite.setPageContext(_jspx_page_context);
		nestedWrite.setParent(null);
		nestedWrite.setProperty("retentionPeriod");
		nestedWrite.doStartTag();
		if (nestedWrite.doEndTag() == 5)
		{
			return true;
		}
		this._jspx_tagPool_nested_write_property_nobody.reuse(nestedWrite);
		return false;
	}
}
