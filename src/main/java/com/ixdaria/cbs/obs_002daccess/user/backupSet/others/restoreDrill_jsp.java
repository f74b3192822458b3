/*
 * Renders the restore drill settings fragment. It shows a toggle checkbox bound to the nested
 * "enabled" property, a localized description, and a dropdown for "restoreDrillInterval" filled
 * from "restoreDrillIntervals"; the checkbox and dropdown are both gated by the
 * OthersSettingsRestoreDrill write privilege. _jspService screens the HTTP method, opens a page
 * context with a session, and writes markup interleaved with tag handlers from three pools that
 * _jspInit creates and _jspDestroy releases, stopping as soon as any tag reports SKIP_PAGE. The
 * #restoreDrill block's visibility is set only in the browser, from the checkbox state on load and
 * on each click. The session attribute "system" decides whether a script line hiding the report
 * settings is emitted.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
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
import org.apache.tomcat.InstanceManager;

public final class restoreDrill_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	private static final    JspFactory                            _jspxFactory = JspFactory.getDefaultFactory();

	private static          Map<String, Long>                     _jspx_dependants;

	private static final    Set<String>                           _jspx_imports_packages;

	private static final    Set<String>                           _jspx_imports_classes;

	/**
	 * Pools for the three tag usages; each handler is borrowed with get and handed back with reuse
	 * only after its tag ends normally.
	 */
	private                 TagHandlerPool                        _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enabled_writePrivileges_nobody;
	private                 TagHandlerPool                        _jspx_tagPool_nested_write_property_nobody;
	private                 TagHandlerPool                        _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody;

	/**
	 * Volatile fields for the double-checked lazy getters below.
	 */
	private                 volatile ExpressionFactory            _el_expressionfactory;

	private                 volatile InstanceManager              _jsp_instancemanager;

	static
	{
		(_jspx_imports_packages = new LinkedHashSet<String>(4)).add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");

		(_jspx_imports_classes = new LinkedHashSet<String>(7)).add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("java.util.Locale");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.RestoreDrillBean");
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
	 * Returning false means unresolved EL identifiers do not raise an error.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * The outer null test avoids the lock once the value is set; the inner test stops two racing
	 * threads from both assigning it.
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
	 * Has to run before the first request, because _jspService and _jspx_meth_nested_write_0 use
	 * these pools unchecked.
	 */
	public void _jspInit()
	{
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enabled_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody                        = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	public void _jspDestroy()
	{
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enabled_writePrivileges_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException
	{
		// Error dispatches bypass the method check, so the page can render as an error response
		// whatever the original method was.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			final String method = request.getMethod();
			if ("OPTIONS".equals(method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// For example, PUT is answered with 405 and an Allow header listing GET, HEAD, POST,
			// OPTIONS.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		Object page = null;
		CheckboxTag checkbox = null;
		final restoreDrill_jsp _jspx_this = this;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext pageContext = null;
		try
		{
			response.setContentType("text/html; charset=utf-8");
			// Arguments are: no error page, session required, an 8192-byte buffer, and auto-flush;
			// the session is needed for the "system" check below.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			final HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			PageContext _jspx_page_context = null;
			_jspx_page_context = pageContext;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write(13);
			out.write(10);
			final Locale locale = WebResources.getRequestLocale(request);
			out.write("\r\n<script type=\"text/javascript\">\r\n\r\n\t$(document).ready(function() {\r\n\t\t");
			// On load, the block is shown only if #restoreDrillEnable is checked; when it is not,
			// the :checked selector matches nothing and val() yields undefined, so setVisible gets
			// a falsy flag.
			out.write("\r\n\t\tsetVisible('#restoreDrill', $('#restoreDrillEnable:checked').val());\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			// Without a "system" Admin in the session, the script hides
			// #restore-drill-report-settings on load; the cast passes a null attribute through but
			// throws ClassCastException for a non-Admin value.
			if ((Admin)session.getAttribute("system") == null)
			{
				out.write("\r\n\t\t\t$('#restore-drill-report-settings').hide();\r\n\t\t");
			}
			out.write("\r\n\t\t");
			out.write("\r\n\t});\r\n\r\n\t");
			out.write("\r\n\r\n</script>\r\n\r\n");
			out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
			// Checkbox bound to "enabled" with value "true"; its onclick toggles #restoreDrill
			// directly, matching the on-load setVisible call.
			checkbox = (CheckboxTag)this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enabled_writePrivileges_nobody.get(CheckboxTag.class);
			checkbox.setPageContext(_jspx_page_context);
			checkbox.setParent(null);
			checkbox.setProperty("enabled");
			checkbox.setValue("true");
			checkbox.setOnclick("setVisible('#restoreDrill', this.checked);");
			checkbox.setStyleId("restoreDrillEnable");
			checkbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
			checkbox.doStartTag();
			// 5 is Tag.SKIP_PAGE: return at once, leaving the handler out of its pool; the finally
			// block still releases the page context.
			if (checkbox.doEndTag() == 5)
			{
				return;
			}
			this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_enabled_writePrivileges_nobody.reuse(checkbox);
			out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
			out.write(13);
			out.write(10);
			// All labels use the locale resolved from the request above.
			out.print(MessageHelper.getMessage("RESTORE_DRILL_DESC", locale, false, false, null));
			out.write("\r\n\r\n<div id=\"restoreDrill\">\r\n");
			// Characters 13, 10 and 9 are a carriage return, a line feed and a tab written as
			// whitespace into the output.
			out.write(13);
			out.write(10);
			out.write(9);
			out.write(13);
			out.write(10);
			out.write(9);
			out.print(MessageHelper.getMessage("RESTORE_DRILL_INTERVAL_DESCRIPTION", locale, false, false, null));
			out.write("<br/>\r\n\t<div class=\"cbs-dropdown\" value=\"");
			// Prints the current restoreDrillInterval into the wrapper div's value attribute
			// before the select is rendered inside it.
			if (this._jspx_meth_nested_write_0(_jspx_page_context))
			{
				return;
			}
			out.write("\">\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			// Select with id restoreDrillInterval whose options come from restoreDrillIntervals;
			// unlike the recycle bin page, no script here turns it into a combobox.
			final SelectTag extractSelect = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
			extractSelect.setPageContext(_jspx_page_context);
			extractSelect.setParent(null);
			extractSelect.setOptionsProperty("restoreDrillIntervals");
			extractSelect.setProperty("restoreDrillInterval");
			extractSelect.setStyleId("restoreDrillInterval");
			extractSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
			extractSelect.doStartTag();
			if (extractSelect.doEndTag() == 5)
			{
				return;
			}
			this._jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(extractSelect);
			out.write("\r\n\t</div>&nbsp;\r\n\t");
			// Localized label printed after the dropdown.
			out.print(MessageHelper.getMessage("RESTORE_DRILL_MONTHS", locale, false, false, null));
			out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
			out.write(13);
			out.write(10);
			out.write(9);
			out.write(13);
			out.write(10);
			out.write(9);
			out.write("\r\n\r\n\t");
			out.write(13);
			out.write(10);
			out.write(9);
			out.write("\r\n</div>\r\n");
		}
		catch (Throwable t)
		{
			// A SkipPageException is swallowed, and the page simply ends.
			if (!(t instanceof SkipPageException))
			{
				out = _jspx_out;
				// Committed output is flushed because it has already been sent, while uncommitted
				// partial output is cleared; IOExceptions during this are ignored so the original
				// throwable is the one handled.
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
				// The throwable is handled by the page context's error mechanism, or wrapped in a
				// ServletException when getPageContext failed before assigning it.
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
			// Reached on every exit, including the SKIP_PAGE returns.
			_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Returns true only when the write tag ends with SKIP_PAGE, telling _jspService to stop;
	 * otherwise the handler goes back to its pool.
	 */
	private boolean _jspx_meth_nested_write_0(final PageContext _jspx_page_context) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag nestedWrite = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		nestedWrite.setPageContext(_jspx_page_context);
		nestedWrite.setParent(null);
		nestedWrite.setProperty("restoreDrillInterval");
		nestedWrite.doStartTag();
		if (nestedWrite.doEndTag() == 5)
		{
			return true;
		}
		this._jspx_tagPool_nested_write_property_nobody.reuse(nestedWrite);
		return false;
	}
}
