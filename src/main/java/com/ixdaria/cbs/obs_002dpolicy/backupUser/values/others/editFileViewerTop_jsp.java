/*
 * Renders the HTML form and inline script for a file viewer setting and the modules it applies to,
 * reading the form values from the EditOthersBean attribute through Struts nested tags rooted at
 * its fileViewer property. _jspService writes the markup in document order and hands many tags to
 * small helpers, each of which returns true when its tag asks to end the page. Tag handlers come
 * from pools that _jspInit must create before any request and that _jspDestroy releases. In the
 * browser, the script combines the platform dropdown with hidden per-module show fields to enable
 * or disable each module checkbox.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for a single page. The container calls _jspInit once, _jspService for each request and
 * _jspDestroy at the end. The tag pools and the two lazily built factories are the only instance
 * state that concurrent requests share; everything a single request writes lives in local
 * variables.
 */
public final class editFileViewerTop_jsp extends HttpJspBase
	implements JspSourceDependent,
	JspSourceDirectives,
	JspSourceImports {

	/**
	 * Shared factory that hands out a PageContext at the start of each request and takes it back
	 * in the finally block of _jspService.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Built on first use by _jsp_getExpressionFactory. It is volatile so that a thread which
	 * passes the unlocked null check still sees a fully constructed factory.
	 */
	private volatile ExpressionFactory el_expressionfactory;
	/**
	 * Filled lazily by _jsp_getInstanceManager from the servlet config, using the same
	 * double-checked pattern as the field above.
	 */
	private volatile InstanceManager jsp_instancemanager;

	/**
	 * Paths of the page fragments this page depends on, each paired with a long value. The
	 * container reads them through getDependants.
	 */
	private static Map<String, Long> _jspx_dependants;

	static {
		// Capacity 2 matches the two entries put below, so the map never has to grow.
		_jspx_dependants = new HashMap<>(2);
		_jspx_dependants.put("/obs-access/user/backupSet/others/fileViewer.jsp", Long.valueOf(1687239186875L));
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
	}

	/**
	 * Package names reported through getPackageImports.
	 */
	private static final Set<String> _jspx_imports_packages;

	/**
	 * Fully qualified class names reported through getClassImports.
	 */
	private static final Set<String> _jspx_imports_classes;

	static {
		// LinkedHashSet keeps insertion order, so callers of the two getters see the names in the
		// order they are added here.
		_jspx_imports_packages = new LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<>(11);
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
		_jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * One pool for each combination of tag class and attribute set. A handler taken with get goes
	 * back with reuse to the same pool it came from. Every pool is created in _jspInit and
	 * released in _jspDestroy.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	/**
	 * Shared by every nested:equal tag on the page: the DEFAULT and PREEMPTED type checks, the
	 * applyToAll check and each module's show check.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
	private TagHandlerPool _jspx_tagPool_nested_write_property;
	/**
	 * Shared by every nested:notEqual tag, including the per-module show checks that select the
	 * disabled checkbox variant.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
	/**
	 * Serves the two hidden fields for appliedModules.id and appliedModules.type, which set only a
	 * property.
	 */
	private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
	private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
	/**
	 * Platform dropdown that stays editable and calls changeOS when its value changes.
	 */
	private TagHandlerPool _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_onchange;
	/**
	 * Platform dropdown that is rendered disabled when appliedModules.osBean.enable is not true.
	 */
	private TagHandlerPool _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_disabled;
	/**
	 * Serves the per-module hidden fields whose styleId is the module id followed by Show; the
	 * setModule script reads these.
	 */
	private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
	/**
	 * Module checkboxes rendered enabled, used when a module's show flag equals true.
	 */
	private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value;
	/**
	 * Module checkboxes rendered disabled, used for any other show value.
	 */
	private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value_disabled;
	/**
	 * Holds the privilege-aware CheckboxTag that renders the fileViewer enable flag near the end
	 * of the page.
	 */
	private TagHandlerPool _jspx_tagPool_nested_check_writePrivileges_value_styleId_property_nobody;
	/**
	 * Holds the three mode radio buttons. They share a property and differ only in value and
	 * styleId.
	 */
	private TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_property;

	public editFileViewerTop_jsp() {
		super();
	}

	/**
	 * Tells the container which included fragments this page depends on. It returns the shared
	 * static map itself, so callers see the same instance on every call.
	 */
	@Override
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the static package set built in the static initializer above.
	 */
	@Override
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	/**
	 * Returns the static class-name set built in the static initializer above.
	 */
	@Override
	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returns false, so an EL expression that names an identifier which resolves to nothing does
	 * not raise an error.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Returns the EL expression factory of the servlet context and fetches it only once. The outer
	 * unsynchronized null check keeps later calls lock-free. The second check inside the lock
	 * stops two racing threads from both fetching and assigning it.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (el_expressionfactory == null) {
			synchronized (this) {
				if (el_expressionfactory == null) {
					el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return el_expressionfactory;
	}

	/**
	 * Uses the same double-checked lazy load as _jsp_getExpressionFactory and yields the instance
	 * manager for this servlet's config.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (jsp_instancemanager == null) {
			synchronized (this) {
				if (jsp_instancemanager == null) {
					jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return jsp_instancemanager;
	}

	/**
	 * Creates every tag handler pool from the servlet config. _jspService and the helpers call get
	 * on these fields without null checks, so this method must run before the first request.
	 */
	@Override
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_scope_property_name_id = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_2dpriv_select_property_optionsProperty_onchange = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_2dpriv_select_property_optionsProperty_disabled = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_property_value = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_check_writePrivileges_value_styleId_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_styleId_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each pool created in _jspInit, with one release call per pool field.
	 */
	@Override
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_scope_property_name_id.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_nested_hidden_styleId_property.release();
		_jspx_tagPool_nested_text_styleId_size_property.release();
		_jspx_tagPool_nested_2dpriv_select_property_optionsProperty_onchange.release();
		_jspx_tagPool_nested_2dpriv_select_property_optionsProperty_disabled.release();
		_jspx_tagPool_nested_hidden_styleId_property_nobody.release();
		_jspx_tagPool_nested_checkbox_styleId_property_value.release();
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.release();
		_jspx_tagPool_nested_check_writePrivileges_value_styleId_property_nobody.release();
		_jspx_tagPool_nested_radio_styleId_value_property.release();
	}

	/**
	 * Writes the whole page for one request. Methods are filtered first, then a PageContext is
	 * obtained and the body is rendered tag by tag. The finally block gives the PageContext back
	 * whether rendering ends normally, returns early after SKIP_PAGE, or throws.
	 */
	@Override
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException,
		IOException {
		// Error dispatches skip the method check, so an error page can render no matter which HTTP
		// method triggered the error.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; none of the page below runs.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, e.g. PUT or DELETE, gets a 405 status with the same Allow header
			// and stops here.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		JspWriter out = null;
		final Object page = this;
		// out is replaced by a body buffer whenever a body tag buffers its content. _jspx_out
		// keeps the response writer, so the catch block can flush or clear the real output.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The charset must be set before the response writer is first obtained; if it were set
			// afterwards it would no longer apply.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page, a session is required, an 8192-character buffer, and
			// auto-flush on. Output larger than the buffer is therefore flushed to the client,
			// which commits the response, instead of overflowing.
			final PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// These leading line breaks go to the response unchanged; they only add whitespace at
			// the top of the HTML.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			//  bean:define
			DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("EditOthersBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
			_jspx_th_bean_define_0.doStartTag();
			// doStartTag's result is ignored because this tag has no body. Only a SKIP_PAGE from
			// doEndTag changes the flow: it ends the page at once and leaves the handler out of
			// the pool.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// The handler goes back to its pool only on this normal path.
			_jspx_tagPool_bean_define_type_scope_property_name_id.reuse(_jspx_th_bean_define_0);
			// findAttribute searches page, request, session and application scope in that order
			// and returns the first match, or null when none of them holds the name.
			EditOthersBean EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings(input, value) {\r\n}\r\n</script>\r\n");
			//  nested:root
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditOthersBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				// Any start result other than EVAL_BODY_INCLUDE means the tag wants its body
				// buffered. out is redirected to a fresh body content until popBody after the loop
				// restores the outer writer.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
				do {
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
					//  nested:property
					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("fileViewer");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							// Same buffering rule as for the root tag; the matching popBody
							// follows this tag's loop.
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
						}
						do {
							out.write("\r\n\t\t<h2>");
							// Page heading. For this and every helper call below, a true result
							// means a tag returned SKIP_PAGE, and the caller drops the rest of the
							// page by returning.
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t\t");
							out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Script run once the document is ready. When the type is DEFAULT it
							// applies the stored platform through changeOS, and it may then
							// disable the mode radios.
							out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_0.setProperty("appliedModules.type");
							_jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
							if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
								do {
									// The stored platform value is written between double quotes,
									// so the script receives it as a string literal that changeOS
									// compares against the printed OS names.
									out.write("\r\n\tchangeOS(\"");
									if (_jspx_meth_nested_write_0(_jspx_th_nested_equal_0, _jspx_page_context))
										return;
									out.write("\");\r\n\t");
									// The body runs again only if the tag answers EVAL_BODY_AGAIN;
									// any other answer leaves the loop.
									int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// SKIP_PAGE from doEndTag ends the output here. The finally block of
							// the method still releases the PageContext.
							if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Appends script that disables the three mode radios when the mode
							// switch is not enabled.
							if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// changeOS compares the chosen platform with the Windows, Mac and
							// Linux names printed from Policy.OS and calls setModule once for each
							// module checkbox id. A value that matches none of them leaves every
							// checkbox as it is.
							out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
							// print writes the enum's name verbatim into the script literal, so
							// the browser-side comparison uses exactly what getName returns on the
							// server.
							out.print(Policy.OS.WINDOWS.getName());
							// Windows branch: every module is passed true except linuxBareMetal
							// and proxmoxVE, which are passed false and so end up disabled and
							// unchecked.
							out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							// Mac branch: file, domino, mysql, mariaDB, oracle, vmware, cloudFile,
							// office365ExchangeOnline, googleWorkspace and postgresql are passed
							// true. Every other module, e.g. mssql, tibero and proxmoxVE, is
							// passed false.
							out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							// Linux branch: the only branch that passes true for linuxBareMetal
							// and proxmoxVE. It passes false for domino, notes, msExServer,
							// msExMail, mssql, msHyperV, msSysBkp, msSysStateBkp and
							// shadowProtect.
							out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
							out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
							// setModule enables a checkbox only when the platform allows it and
							// its hidden <id>Show field holds the string true; otherwise it
							// disables and unchecks the box. Example: setModule("mssql", true)
							// with #mssqlShow equal to false still disables #mssql. Under Mac,
							// setModule("tibero", false) clears a tibero box that was ticked.
							out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
							out.write(" \r\n\t\t");
							// validateName returns false when validateFieldByID rejects the
							// appliedModulesName text box, passing EMPTY_NAME along, and true
							// otherwise.
							out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
							// validateAppliedModules counts the checked inputs in the first table
							// of the document. With none checked it alerts NO_APPLIED_MODULE and
							// returns false; with, say, two checked it returns true. It therefore
							// depends on the module table being the first table in the page.
							out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
							out.write("\r\n</script>\r\n\r\n");
							// Hidden appliedModules.id field, so the record's id travels back with
							// the posted form.
							if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// Hidden appliedModules.type field. The type has no visible control on
							// this page, and this field carries it back on submit.
							if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\r\n");
							// Label for the name field, followed by a line break and the name text
							// box.
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_1.setProperty("appliedModules.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
								do {
									// The opening div tag is written in pieces, because notEqual_1
									// may insert a style attribute before the closing bracket.
									out.write("\r\n<div");
									if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("<br>\r\n\t");
									// Exactly one of this call and the next writes a dropdown,
									// because both test appliedModules.osBean.enable against true,
									// one for equality and one for inequality.
									if (_jspx_meth_nested_equal_2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_notEqual_2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
							// Applied-modules heading. Beneath it the page shows either the
							// all-modules message or the module table, depending on applyToAll.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							// Writes the all-modules message when applyToAll is true; in that case
							// the table below is left out.
							if (_jspx_meth_nested_equal_3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							//  nested:notEqual
							NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_3.setProperty("appliedModules.applyToAll");
							_jspx_th_nested_notEqual_3.setValue("true");
							int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
							if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// The file cell writes its hidden show field first.
									// setModule("file", ...) later reads it by the id fileShow,
									// which is the checkbox id plus Show.
									if (_jspx_meth_nested_hidden_2(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									// This call and the next are the enabled and the disabled
									// variants. Both test appliedModules.file.show against true,
									// so exactly one of them writes a checkbox.
									if (_jspx_meth_nested_equal_4(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_4(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									// Module labels come from ObxMessages.MessageBundle in the
									// request's locale and are written with print, which applies
									// no HTML escaping.
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// Exchange server cell: hidden msExServerShow, then the
									// msExServer checkbox in its enabled or disabled form,
									// labelled with BSETTYPE_MSEX.
									if (_jspx_meth_nested_hidden_3(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_5(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_5(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// SQL Server cell, following the same pattern with the ids
									// mssqlShow and mssql.
									if (_jspx_meth_nested_hidden_4(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_6(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_6(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
									// Closes the first row of three cells and starts the second.
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// mysql cell. Every platform branch of changeOS passes true
									// for mysql, so only its show flag can keep this box disabled.
									if (_jspx_meth_nested_hidden_5(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_7(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// oracle cell, using the ids oracleShow and oracle.
									if (_jspx_meth_nested_hidden_6(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_8(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_8(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// domino cell, using the ids dominoShow and domino. changeOS
									// passes false for domino only on Linux.
									if (_jspx_meth_nested_hidden_7(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_9(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_9(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
									// This label has one fewer tab of indentation than its
									// siblings; that affects only whitespace in the HTML.
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
									// Closes the second row and opens the third.
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// notes cell, using the ids notesShow and notes. Only the
									// Windows branch of changeOS passes true for it.
									if (_jspx_meth_nested_hidden_8(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_10(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_10(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// msSysBkp cell, labelled by the key BSETTYPE_MSSYSTEM.
									if (_jspx_meth_nested_hidden_9(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_11(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_11(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// msSysStateBkp cell, labelled by the key BSETTYPE_MSSYSTATE.
									if (_jspx_meth_nested_hidden_10(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_12(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_12(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
									// Closes the third row and opens the fourth.
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// vmware cell. Every platform branch of changeOS passes true
									// for vmware.
									if (_jspx_meth_nested_hidden_11(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_13(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_13(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// msHyperV cell, labelled by the key BSETTYPE_MSHYPERV. Only
									// the Windows branch passes true for it.
									if (_jspx_meth_nested_hidden_12(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_14(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_14(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// msExMail cell, labelled by the key BSETTYPE_MSEX_MAPIMAIL.
									if (_jspx_meth_nested_hidden_13(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_15(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_15(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
									// Closes the fourth row and opens the fifth.
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// shadowProtect cell, using the ids shadowProtectShow and
									// shadowProtect.
									if (_jspx_meth_nested_hidden_14(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_16(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_16(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// cloudFile cell. Every platform branch of changeOS passes
									// true for it.
									if (_jspx_meth_nested_hidden_15(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_17(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_17(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
									out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// office365ExchangeOnline cell. Its long id has to match the
									// setModule calls in changeOS character for character.
									if (_jspx_meth_nested_hidden_16(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_18(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_18(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
									// Closes the fifth row and opens the sixth, which holds
									// mariaDB, linuxBareMetal and tibero.
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// mariaDB cell, using the ids mariaDBShow and mariaDB.
									if (_jspx_meth_nested_hidden_17(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_19(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_19(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
									out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// linuxBareMetal cell. Only the Linux branch of changeOS
									// passes true for it, so on Windows or Mac this box is
									// disabled and unchecked.
									if (_jspx_meth_nested_hidden_18(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_20(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_20(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// tibero cell, which changeOS passes false only on Mac.
									if (_jspx_meth_nested_hidden_19(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_21(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_21(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
									out.write("\r\n\t</tr>\r\n\t");
									// Seventh and last row: postgresql, googleWorkspace and
									// proxmoxVE.
									out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// postgresql cell. Every platform branch of changeOS passes
									// true for it.
									if (_jspx_meth_nested_hidden_20(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_22(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_22(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
									out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// googleWorkspace cell, labelled by the key BSETTYPE_GWS.
									if (_jspx_meth_nested_hidden_21(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_23(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_23(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
									// proxmoxVE cell. Like linuxBareMetal, it is enabled by
									// changeOS only under Linux.
									if (_jspx_meth_nested_hidden_22(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_equal_24(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t");
									if (_jspx_meth_nested_notEqual_24(_jspx_th_nested_notEqual_3, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
									out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
									out.write("\r\n\t</tr>\r\n\t");
									// Closing the table ends the body of the applyToAll check;
									// doAfterBody then decides whether it repeats.
									out.write("\r\n</table>\r\n");
									int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
							out.write('\r');
							out.write('\n');
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_25.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_25.setProperty("appliedModules.type");
							_jspx_th_nested_equal_25.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
							if (_jspx_eval_nested_equal_25 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_25, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_25);
									// All three radios share this property, so the browser posts
									// only the chosen radio's value. The radio whose value matches
									// the stored mode is rendered checked.
									_jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									// The id prepend is what the page-load script targets when
									// modeBean.enable is not true.
									_jspx_th_nested_radio_0.setStyleId("prepend");
									_jspx_th_nested_radio_0.doStartTag();
									if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_25, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_25);
									_jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
									// APPEND's name is both the value posted when this radio is
									// chosen and the value compared with the stored mode.
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									_jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_25, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_25);
									_jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
									// OVERRIDE is the third choice. With a stored mode equal to
									// OVERRIDE's name, only this radio is rendered checked.
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									_jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_25, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_equal_25.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							out.write("\r\n\r\n\r\n");
							// The enable checkbox sits after both conditional sections, so it is
							// written for every type value.
							out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
							//  checkbox guarded by the file viewer write privilege
							CheckboxTag _jspx_th_nested_check_0 = (CheckboxTag) _jspx_tagPool_nested_check_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
							_jspx_th_nested_check_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_check_0.setParent(_jspx_th_nested_property_0);
							// enable is resolved at the fileViewer level, i.e. as
							// fileViewer.enable on EditOthersBean, unlike the module fields, which
							// sit under appliedModules.
							_jspx_th_nested_check_0.setProperty("enable");
							_jspx_th_nested_check_0.setValue("true");
							// The id fileViewer differs from every id that setModule touches, so
							// changeOS never disables or unchecks this box.
							_jspx_th_nested_check_0.setStyleId("fileViewer");
							// The write-privilege name comes from the OthersSettingsFileViewer
							// privilege constant; CheckboxTag receives it before doStartTag.
							_jspx_th_nested_check_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFileViewer.getWriteName());
							_jspx_th_nested_check_0.doStartTag();
							if (_jspx_th_nested_check_0.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_check_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_check_0);
							out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
							if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n</label>");
							out.write("\r\n\t\t");
							// The fileViewer property tag's doAfterBody decides whether the whole
							// section renders again.
							int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// Restores the writer that was active before startBufferedBody, and does
						// so only if a buffer was pushed for this tag.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write("\r\n\t</div>\r\n</div>\r\n");
					// The root tag's doAfterBody decides whether the outer container divs and
					// everything in them repeat.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the outer writer if the root tag's body was buffered, mirroring the
				// check made before its loop.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
		} catch (Throwable t) {
			// SkipPageException means a tag deliberately ended the page, so it is swallowed and
			// produces no error output.
			if (!(t instanceof SkipPageException)) {
				// Switches back to the response writer, because out may still point at a body
				// buffer from a tag that failed inside its body.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
						/* ignore */
					}
				}
				// With a PageContext, the throwable is passed to its page-exception handling.
				// Without one, because getPageContext itself failed, it is wrapped in a
				// ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit path, including the early returns after SKIP_PAGE, so the
			// PageContext always goes back to the factory. When getPageContext failed, null is
			// passed.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized heading for the FileViewerOnBackupServer key inside the h2 element. It
	 * returns true only if the message tag ends the page, which makes the caller return at once.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes appliedModules.osBean.os, read relative to the fileViewer level, as the argument of
	 * the page-load changeOS call. It returns true when the tag ends the page.
	 */
	private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_equal_0);
		_jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes three script lines that disable #prepend, #append and #override whenever
	 * appliedModules.modeBean.enable is anything other than the string true. If the radios were
	 * not rendered, because the type is not PREEMPTED, those selectors match nothing and the lines
	 * do nothing.
	 */
	private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// out is fetched from the PageContext here, because an enclosing tag may have swapped the
		// writer for a body buffer.
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Renders the hidden field for appliedModules.id. Returning false lets _jspService continue
	 * with the next piece of markup.
	 */
	private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_0.setProperty("appliedModules.id");
		_jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Renders the hidden field for appliedModules.type, whose value the DEFAULT and PREEMPTED
	 * checks in this page also read.
	 */
	private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_1.setProperty("appliedModules.type");
		_jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	/**
	 * Writes the label for the name field from the jsp.obs.policy.Name key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Text box for appliedModules.name, 50 characters wide. Its id appliedModulesName is the one
	 * validateName checks.
	 */
	private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_text_0.setProperty("appliedModules.name");
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("appliedModulesName");
		_jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Adds style="display:none" to the platform div when appliedModules.osBean.show is not true.
	 * The dropdown stays in the page and is only hidden from view.
	 */
	private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
		_jspx_th_nested_notEqual_1.setValue("true");
		int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}

	/**
	 * Writes the platform label from the jsp.obs.policy.Platform key, inside the DEFAULT-only
	 * section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Editable branch of the platform choice: when osBean.enable equals true, it wraps select_0 in
	 * a cbs-dropdown div.
	 */
	private boolean _jspx_meth_nested_equal_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_equal_2.setValue("true");
		int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
		if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t<div class=\"cbs-dropdown\">");
				// A true result from the select helper is passed straight up as this method's
				// result; this tag's doEndTag is then never called.
				if (_jspx_meth_nested_2dpriv_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
					return true;
				out.write("</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
		return false;
	}

	/**
	 * Dropdown bound to appliedModules.osBean.os with its options taken from osBean.optionList.
	 * onchange passes the new value to changeOS, so the module checkboxes follow the platform
	 * right away.
	 */
	private boolean _jspx_meth_nested_2dpriv_select_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_2dpriv_select_0 = (SelectTag) _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_onchange.get(SelectTag.class);
		_jspx_th_nested_2dpriv_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_2dpriv_select_0.setParent((Tag) _jspx_th_nested_equal_2);
		_jspx_th_nested_2dpriv_select_0.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_2dpriv_select_0.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_2dpriv_select_0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_2dpriv_select_0.doStartTag();
		if (_jspx_th_nested_2dpriv_select_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_2dpriv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_2dpriv_select_0);
		return false;
	}

	/**
	 * Read-only branch: when osBean.enable is not true, it writes the same dropdown in disabled
	 * form.
	 */
	private boolean _jspx_meth_nested_notEqual_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_notEqual_2.setValue("true");
		int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
		if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t<div class=\"cbs-dropdown\">");
				// Like the editable branch, this propagates a true result from the select helper
				// without finishing its own tag.
				if (_jspx_meth_nested_2dpriv_select_1(_jspx_th_nested_notEqual_2, _jspx_page_context))
					return true;
				out.write("</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
		return false;
	}

	/**
	 * Same binding as select_0, but disabled and with no onchange. Browsers leave a disabled
	 * select out of the submitted form, so this control never posts a platform value.
	 */
	private boolean _jspx_meth_nested_2dpriv_select_1(JspTag _jspx_th_nested_notEqual_2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_2dpriv_select_1 = (SelectTag) _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_2dpriv_select_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_2dpriv_select_1.setParent((Tag) _jspx_th_nested_notEqual_2);
		_jspx_th_nested_2dpriv_select_1.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_2dpriv_select_1.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_2dpriv_select_1.setDisabled(true);
		_jspx_th_nested_2dpriv_select_1.doStartTag();
		if (_jspx_th_nested_2dpriv_select_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_2dpriv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_2dpriv_select_1);
		return false;
	}

	/**
	 * Writes the heading above the module area from the jsp.obs.policy.AppliedModules key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * When appliedModules.applyToAll equals true, writes the all-modules message followed by a
	 * line break; the module table is then skipped by its notEqual counterpart.
	 */
	private boolean _jspx_meth_nested_equal_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_equal_3.setProperty("appliedModules.applyToAll");
		_jspx_th_nested_equal_3.setValue("true");
		int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
		if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_3, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
		return false;
	}

	/**
	 * Writes the message for the all-modules case from the Immutable.AllModules key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_3);
		_jspx_th_bean_message_4.setKey("jsp.obs.policy.Immutable.AllModules");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Hidden field carrying appliedModules.file.show under the id fileShow, which
	 * setModule("file", ...) reads. It is written whichever checkbox variant follows.
	 */
	private boolean _jspx_meth_nested_hidden_2(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_2.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_2.setProperty("appliedModules.file.show");
		_jspx_th_nested_hidden_2.setStyleId("fileShow");
		_jspx_th_nested_hidden_2.doStartTag();
		if (_jspx_th_nested_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
		return false;
	}

	/**
	 * When file.show equals true, writes the enabled file checkbox through checkbox_0.
	 */
	private boolean _jspx_meth_nested_equal_4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_4.setProperty("appliedModules.file.show");
		_jspx_th_nested_equal_4.setValue("true");
		int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
		if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
		return false;
	}

	/**
	 * Enabled checkbox that posts true for appliedModules.file.enable. Its id is file, so changeOS
	 * can still disable it by platform; it is rendered checked when the stored enable value
	 * matches.
	 */
	private boolean _jspx_meth_nested_checkbox_0(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_equal_4);
		_jspx_th_nested_checkbox_0.setProperty("appliedModules.file.enable");
		_jspx_th_nested_checkbox_0.setValue("true");
		_jspx_th_nested_checkbox_0.setStyleId("file");
		_jspx_th_nested_checkbox_0.doStartTag();
		if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_0);
		return false;
	}

	/**
	 * When file.show is anything other than true, writes the disabled file checkbox instead.
	 */
	private boolean _jspx_meth_nested_notEqual_4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_4.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_4.setProperty("appliedModules.file.show");
		_jspx_th_nested_notEqual_4.setValue("true");
		int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
		if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_1(_jspx_th_nested_notEqual_4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
		return false;
	}

	/**
	 * Disabled file checkbox with the same id and binding as the enabled one. Browsers do not
	 * submit disabled controls, so its ticked state is for display only.
	 */
	private boolean _jspx_meth_nested_checkbox_1(JspTag _jspx_th_nested_notEqual_4, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_1.setParent((Tag) _jspx_th_nested_notEqual_4);
		_jspx_th_nested_checkbox_1.setProperty("appliedModules.file.enable");
		_jspx_th_nested_checkbox_1.setValue("true");
		_jspx_th_nested_checkbox_1.setDisabled(true);
		_jspx_th_nested_checkbox_1.setStyleId("file");
		_jspx_th_nested_checkbox_1.doStartTag();
		if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_1);
		return false;
	}

	/**
	 * Hidden field for appliedModules.msExServer.show with the id msExServerShow, the field
	 * setModule checks before enabling #msExServer.
	 */
	private boolean _jspx_meth_nested_hidden_3(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_3 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_3.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_3.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_hidden_3.setStyleId("msExServerShow");
		_jspx_th_nested_hidden_3.doStartTag();
		if (_jspx_th_nested_hidden_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_3);
		return false;
	}

	/**
	 * Enabled branch for msExServer, taken when its show flag equals the string true.
	 */
	private boolean _jspx_meth_nested_equal_5(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_5.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_equal_5.setValue("true");
		int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
		if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_2(_jspx_th_nested_equal_5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
		return false;
	}

	/**
	 * Enabled msExServer checkbox that posts true for appliedModules.msExServer.enable when
	 * ticked.
	 */
	private boolean _jspx_meth_nested_checkbox_2(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_2.setParent((Tag) _jspx_th_nested_equal_5);
		_jspx_th_nested_checkbox_2.setProperty("appliedModules.msExServer.enable");
		_jspx_th_nested_checkbox_2.setValue("true");
		_jspx_th_nested_checkbox_2.setStyleId("msExServer");
		_jspx_th_nested_checkbox_2.doStartTag();
		if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_2);
		return false;
	}

	/**
	 * Disabled branch for msExServer, taken for any show value other than true.
	 */
	private boolean _jspx_meth_nested_notEqual_5(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_5.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_5.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_notEqual_5.setValue("true");
		int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
		if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_3(_jspx_th_nested_notEqual_5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
		return false;
	}

	/**
	 * Disabled msExServer checkbox. Example: if show is false, #msExServerShow holds false and
	 * setModule keeps this box disabled even under Windows.
	 */
	private boolean _jspx_meth_nested_checkbox_3(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_3.setParent((Tag) _jspx_th_nested_notEqual_5);
		_jspx_th_nested_checkbox_3.setProperty("appliedModules.msExServer.enable");
		_jspx_th_nested_checkbox_3.setValue("true");
		_jspx_th_nested_checkbox_3.setDisabled(true);
		_jspx_th_nested_checkbox_3.setStyleId("msExServer");
		_jspx_th_nested_checkbox_3.doStartTag();
		if (_jspx_th_nested_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_3);
		return false;
	}

	/**
	 * Hidden field for appliedModules.mssql.show with the id mssqlShow.
	 */
	private boolean _jspx_meth_nested_hidden_4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_4 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_4.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_4.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_hidden_4.setStyleId("mssqlShow");
		_jspx_th_nested_hidden_4.doStartTag();
		if (_jspx_th_nested_hidden_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_4);
		return false;
	}

	/**
	 * Writes the enabled mssql checkbox when mssql.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_6(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_6.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_6.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_equal_6.setValue("true");
		int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
		if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_4(_jspx_th_nested_equal_6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
		return false;
	}

	/**
	 * Enabled mssql checkbox bound to appliedModules.mssql.enable with the id mssql. changeOS
	 * disables it under Mac and Linux.
	 */
	private boolean _jspx_meth_nested_checkbox_4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_4 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_4.setParent((Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_checkbox_4.setProperty("appliedModules.mssql.enable");
		_jspx_th_nested_checkbox_4.setValue("true");
		_jspx_th_nested_checkbox_4.setStyleId("mssql");
		_jspx_th_nested_checkbox_4.doStartTag();
		if (_jspx_th_nested_checkbox_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_4);
		return false;
	}

	/**
	 * Writes the disabled mssql checkbox when mssql.show is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_6(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_6.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_6.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_notEqual_6.setValue("true");
		int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
		if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_5(_jspx_th_nested_notEqual_6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
		return false;
	}

	/**
	 * Disabled mssql checkbox. It shares the id mssql with the enabled variant, so only one
	 * element with that id exists in the page.
	 */
	private boolean _jspx_meth_nested_checkbox_5(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_5 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_5.setParent((Tag) _jspx_th_nested_notEqual_6);
		_jspx_th_nested_checkbox_5.setProperty("appliedModules.mssql.enable");
		_jspx_th_nested_checkbox_5.setValue("true");
		_jspx_th_nested_checkbox_5.setDisabled(true);
		_jspx_th_nested_checkbox_5.setStyleId("mssql");
		_jspx_th_nested_checkbox_5.doStartTag();
		if (_jspx_th_nested_checkbox_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_5);
		return false;
	}

	/**
	 * Hidden field for appliedModules.mysql.show with the id mysqlShow.
	 */
	private boolean _jspx_meth_nested_hidden_5(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_5 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_5.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_5.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_hidden_5.setStyleId("mysqlShow");
		_jspx_th_nested_hidden_5.doStartTag();
		if (_jspx_th_nested_hidden_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_5);
		return false;
	}

	/**
	 * Enabled branch for mysql, chosen when mysql.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_7(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_7.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_7.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_equal_7.setValue("true");
		int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
		if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_6(_jspx_th_nested_equal_7, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
		return false;
	}

	/**
	 * Enabled mysql checkbox bound to appliedModules.mysql.enable. Every platform branch passes
	 * true for mysql, so it stays enabled after changeOS.
	 */
	private boolean _jspx_meth_nested_checkbox_6(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_6 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_6.setParent((Tag) _jspx_th_nested_equal_7);
		_jspx_th_nested_checkbox_6.setProperty("appliedModules.mysql.enable");
		_jspx_th_nested_checkbox_6.setValue("true");
		_jspx_th_nested_checkbox_6.setStyleId("mysql");
		_jspx_th_nested_checkbox_6.doStartTag();
		if (_jspx_th_nested_checkbox_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_6);
		return false;
	}

	/**
	 * Disabled branch for mysql, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_7(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_7.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_notEqual_7.setValue("true");
		int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
		if (_jspx_eval_nested_notEqual_7 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_7(_jspx_th_nested_notEqual_7, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
		return false;
	}

	/**
	 * Disabled mysql checkbox, whose state is not submitted because the control is disabled.
	 */
	private boolean _jspx_meth_nested_checkbox_7(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_7 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_7.setParent((Tag) _jspx_th_nested_notEqual_7);
		_jspx_th_nested_checkbox_7.setProperty("appliedModules.mysql.enable");
		_jspx_th_nested_checkbox_7.setValue("true");
		_jspx_th_nested_checkbox_7.setDisabled(true);
		_jspx_th_nested_checkbox_7.setStyleId("mysql");
		_jspx_th_nested_checkbox_7.doStartTag();
		if (_jspx_th_nested_checkbox_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_7);
		return false;
	}

	/**
	 * Hidden field for appliedModules.oracle.show with the id oracleShow.
	 */
	private boolean _jspx_meth_nested_hidden_6(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_6 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_6.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_6.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_hidden_6.setStyleId("oracleShow");
		_jspx_th_nested_hidden_6.doStartTag();
		if (_jspx_th_nested_hidden_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_6);
		return false;
	}

	/**
	 * Enabled branch for oracle, chosen when oracle.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_8(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_8.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_8.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_equal_8.setValue("true");
		int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
		if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_8(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
		return false;
	}

	/**
	 * Enabled oracle checkbox bound to appliedModules.oracle.enable with the id oracle.
	 */
	private boolean _jspx_meth_nested_checkbox_8(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_8 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_8.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_nested_checkbox_8.setProperty("appliedModules.oracle.enable");
		_jspx_th_nested_checkbox_8.setValue("true");
		_jspx_th_nested_checkbox_8.setStyleId("oracle");
		_jspx_th_nested_checkbox_8.doStartTag();
		if (_jspx_th_nested_checkbox_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_8);
		return false;
	}

	/**
	 * Disabled branch for oracle, chosen when oracle.show is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_8(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_8.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_8.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_notEqual_8.setValue("true");
		int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
		if (_jspx_eval_nested_notEqual_8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_9(_jspx_th_nested_notEqual_8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
		return false;
	}

	/**
	 * Disabled oracle checkbox with the same binding and id as the enabled one.
	 */
	private boolean _jspx_meth_nested_checkbox_9(JspTag _jspx_th_nested_notEqual_8, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_9 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_9.setParent((Tag) _jspx_th_nested_notEqual_8);
		_jspx_th_nested_checkbox_9.setProperty("appliedModules.oracle.enable");
		_jspx_th_nested_checkbox_9.setValue("true");
		_jspx_th_nested_checkbox_9.setDisabled(true);
		_jspx_th_nested_checkbox_9.setStyleId("oracle");
		_jspx_th_nested_checkbox_9.doStartTag();
		if (_jspx_th_nested_checkbox_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_9);
		return false;
	}

	/**
	 * Hidden field for appliedModules.domino.show with the id dominoShow.
	 */
	private boolean _jspx_meth_nested_hidden_7(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_7 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_7.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_7.setProperty("appliedModules.domino.show");
		_jspx_th_nested_hidden_7.setStyleId("dominoShow");
		_jspx_th_nested_hidden_7.doStartTag();
		if (_jspx_th_nested_hidden_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_7);
		return false;
	}

	/**
	 * Enabled branch for domino, chosen when domino.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_9(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_9.setProperty("appliedModules.domino.show");
		_jspx_th_nested_equal_9.setValue("true");
		int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
		if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_10(_jspx_th_nested_equal_9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
		return false;
	}

	/**
	 * Enabled domino checkbox bound to appliedModules.domino.enable. changeOS disables and
	 * unchecks it only under Linux.
	 */
	private boolean _jspx_meth_nested_checkbox_10(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_10.setParent((Tag) _jspx_th_nested_equal_9);
		_jspx_th_nested_checkbox_10.setProperty("appliedModules.domino.enable");
		_jspx_th_nested_checkbox_10.setValue("true");
		_jspx_th_nested_checkbox_10.setStyleId("domino");
		_jspx_th_nested_checkbox_10.doStartTag();
		if (_jspx_th_nested_checkbox_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_10);
		return false;
	}

	/**
	 * Disabled branch for domino, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_9(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_9.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_9.setProperty("appliedModules.domino.show");
		_jspx_th_nested_notEqual_9.setValue("true");
		int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
		if (_jspx_eval_nested_notEqual_9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_11(_jspx_th_nested_notEqual_9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
		return false;
	}

	/**
	 * Disabled domino checkbox, for display only.
	 */
	private boolean _jspx_meth_nested_checkbox_11(JspTag _jspx_th_nested_notEqual_9, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_11.setParent((Tag) _jspx_th_nested_notEqual_9);
		_jspx_th_nested_checkbox_11.setProperty("appliedModules.domino.enable");
		_jspx_th_nested_checkbox_11.setValue("true");
		_jspx_th_nested_checkbox_11.setDisabled(true);
		_jspx_th_nested_checkbox_11.setStyleId("domino");
		_jspx_th_nested_checkbox_11.doStartTag();
		if (_jspx_th_nested_checkbox_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_11);
		return false;
	}

	/**
	 * Hidden field for appliedModules.notes.show with the id notesShow.
	 */
	private boolean _jspx_meth_nested_hidden_8(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_8 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_8.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_8.setProperty("appliedModules.notes.show");
		_jspx_th_nested_hidden_8.setStyleId("notesShow");
		_jspx_th_nested_hidden_8.doStartTag();
		if (_jspx_th_nested_hidden_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_8);
		return false;
	}

	/**
	 * Enabled branch for notes, chosen when notes.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_10(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_10.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_10.setProperty("appliedModules.notes.show");
		_jspx_th_nested_equal_10.setValue("true");
		int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
		if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_12(_jspx_th_nested_equal_10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
		return false;
	}

	/**
	 * Enabled notes checkbox bound to appliedModules.notes.enable. Only the Windows branch of
	 * changeOS keeps it enabled.
	 */
	private boolean _jspx_meth_nested_checkbox_12(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_12.setParent((Tag) _jspx_th_nested_equal_10);
		_jspx_th_nested_checkbox_12.setProperty("appliedModules.notes.enable");
		_jspx_th_nested_checkbox_12.setValue("true");
		_jspx_th_nested_checkbox_12.setStyleId("notes");
		_jspx_th_nested_checkbox_12.doStartTag();
		if (_jspx_th_nested_checkbox_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_12);
		return false;
	}

	/**
	 * Disabled branch for notes, chosen when notes.show is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_10(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_10 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_10.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_10.setProperty("appliedModules.notes.show");
		_jspx_th_nested_notEqual_10.setValue("true");
		int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
		if (_jspx_eval_nested_notEqual_10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_13(_jspx_th_nested_notEqual_10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
		return false;
	}

	/**
	 * Disabled notes checkbox with the id notes.
	 */
	private boolean _jspx_meth_nested_checkbox_13(JspTag _jspx_th_nested_notEqual_10, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_13.setParent((Tag) _jspx_th_nested_notEqual_10);
		_jspx_th_nested_checkbox_13.setProperty("appliedModules.notes.enable");
		_jspx_th_nested_checkbox_13.setValue("true");
		_jspx_th_nested_checkbox_13.setDisabled(true);
		_jspx_th_nested_checkbox_13.setStyleId("notes");
		_jspx_th_nested_checkbox_13.doStartTag();
		if (_jspx_th_nested_checkbox_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_13);
		return false;
	}

	/**
	 * Hidden field for appliedModules.msSysBkp.show with the id msSysBkpShow.
	 */
	private boolean _jspx_meth_nested_hidden_9(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_9 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_9.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_9.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_hidden_9.setStyleId("msSysBkpShow");
		_jspx_th_nested_hidden_9.doStartTag();
		if (_jspx_th_nested_hidden_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_9);
		return false;
	}

	/**
	 * Enabled branch for msSysBkp, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_11(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_11.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_equal_11.setValue("true");
		int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
		if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_14(_jspx_th_nested_equal_11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
		return false;
	}

	/**
	 * Enabled msSysBkp checkbox bound to appliedModules.msSysBkp.enable. changeOS disables it
	 * under Mac and Linux.
	 */
	private boolean _jspx_meth_nested_checkbox_14(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_14 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_14.setParent((Tag) _jspx_th_nested_equal_11);
		_jspx_th_nested_checkbox_14.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_checkbox_14.setValue("true");
		_jspx_th_nested_checkbox_14.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_14.doStartTag();
		if (_jspx_th_nested_checkbox_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_14);
		return false;
	}

	/**
	 * Disabled branch for msSysBkp, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_11(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_11 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_11.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_11.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_notEqual_11.setValue("true");
		int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
		if (_jspx_eval_nested_notEqual_11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_15(_jspx_th_nested_notEqual_11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
		return false;
	}

	/**
	 * Disabled msSysBkp checkbox, which shares its id with the enabled variant.
	 */
	private boolean _jspx_meth_nested_checkbox_15(JspTag _jspx_th_nested_notEqual_11, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_15.setParent((Tag) _jspx_th_nested_notEqual_11);
		_jspx_th_nested_checkbox_15.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_checkbox_15.setValue("true");
		_jspx_th_nested_checkbox_15.setDisabled(true);
		_jspx_th_nested_checkbox_15.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_15.doStartTag();
		if (_jspx_th_nested_checkbox_15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_15);
		return false;
	}

	/**
	 * Hidden field for appliedModules.msSysStateBkp.show with the id msSysStateBkpShow.
	 */
	private boolean _jspx_meth_nested_hidden_10(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_10 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_10.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_10.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_hidden_10.setStyleId("msSysStateBkpShow");
		_jspx_th_nested_hidden_10.doStartTag();
		if (_jspx_th_nested_hidden_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_10);
		return false;
	}

	/**
	 * Enabled branch for msSysStateBkp, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_12(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_12.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_equal_12.setValue("true");
		int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
		if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_16(_jspx_th_nested_equal_12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
		return false;
	}

	/**
	 * Enabled msSysStateBkp checkbox bound to appliedModules.msSysStateBkp.enable.
	 */
	private boolean _jspx_meth_nested_checkbox_16(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_16 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_16.setParent((Tag) _jspx_th_nested_equal_12);
		_jspx_th_nested_checkbox_16.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_checkbox_16.setValue("true");
		_jspx_th_nested_checkbox_16.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_16.doStartTag();
		if (_jspx_th_nested_checkbox_16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_16);
		return false;
	}

	/**
	 * Disabled branch for msSysStateBkp, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_12(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_12.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_notEqual_12.setValue("true");
		int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
		if (_jspx_eval_nested_notEqual_12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_17(_jspx_th_nested_notEqual_12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
		return false;
	}

	/**
	 * Disabled msSysStateBkp checkbox, for display only.
	 */
	private boolean _jspx_meth_nested_checkbox_17(JspTag _jspx_th_nested_notEqual_12, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_17.setParent((Tag) _jspx_th_nested_notEqual_12);
		_jspx_th_nested_checkbox_17.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_checkbox_17.setValue("true");
		_jspx_th_nested_checkbox_17.setDisabled(true);
		_jspx_th_nested_checkbox_17.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_17.doStartTag();
		if (_jspx_th_nested_checkbox_17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_17);
		return false;
	}

	/**
	 * Hidden field for appliedModules.vmware.show with the id vmwareShow.
	 */
	private boolean _jspx_meth_nested_hidden_11(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_11 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_11.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_hidden_11.setStyleId("vmwareShow");
		_jspx_th_nested_hidden_11.doStartTag();
		if (_jspx_th_nested_hidden_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_11);
		return false;
	}

	/**
	 * Enabled branch for vmware, chosen when vmware.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_13(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_13.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_equal_13.setValue("true");
		int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
		if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_18(_jspx_th_nested_equal_13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
		return false;
	}

	/**
	 * Enabled vmware checkbox bound to appliedModules.vmware.enable. No platform branch of
	 * changeOS disables it.
	 */
	private boolean _jspx_meth_nested_checkbox_18(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_18 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_18.setParent((Tag) _jspx_th_nested_equal_13);
		_jspx_th_nested_checkbox_18.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_checkbox_18.setValue("true");
		_jspx_th_nested_checkbox_18.setStyleId("vmware");
		_jspx_th_nested_checkbox_18.doStartTag();
		if (_jspx_th_nested_checkbox_18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_18);
		return false;
	}

	/**
	 * Disabled branch for vmware, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_13(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_13 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_13.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_notEqual_13.setValue("true");
		int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
		if (_jspx_eval_nested_notEqual_13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_19(_jspx_th_nested_notEqual_13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
		return false;
	}

	/**
	 * Disabled vmware checkbox. Because #vmwareShow is not true in this case, setModule never
	 * re-enables it.
	 */
	private boolean _jspx_meth_nested_checkbox_19(JspTag _jspx_th_nested_notEqual_13, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_19.setParent((Tag) _jspx_th_nested_notEqual_13);
		_jspx_th_nested_checkbox_19.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_checkbox_19.setValue("true");
		_jspx_th_nested_checkbox_19.setDisabled(true);
		_jspx_th_nested_checkbox_19.setStyleId("vmware");
		_jspx_th_nested_checkbox_19.doStartTag();
		if (_jspx_th_nested_checkbox_19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_19);
		return false;
	}

	/**
	 * Hidden field for appliedModules.msHyperV.show with the id msHyperVShow.
	 */
	private boolean _jspx_meth_nested_hidden_12(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_12 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_12.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_12.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_hidden_12.setStyleId("msHyperVShow");
		_jspx_th_nested_hidden_12.doStartTag();
		if (_jspx_th_nested_hidden_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_12);
		return false;
	}

	/**
	 * Enabled branch for msHyperV, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_14(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_14.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_equal_14.setValue("true");
		int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
		if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_20(_jspx_th_nested_equal_14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
		return false;
	}

	/**
	 * Enabled msHyperV checkbox bound to appliedModules.msHyperV.enable. changeOS keeps it enabled
	 * only under Windows.
	 */
	private boolean _jspx_meth_nested_checkbox_20(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_20 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_20.setParent((Tag) _jspx_th_nested_equal_14);
		_jspx_th_nested_checkbox_20.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_checkbox_20.setValue("true");
		_jspx_th_nested_checkbox_20.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_20.doStartTag();
		if (_jspx_th_nested_checkbox_20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_20);
		return false;
	}

	/**
	 * Disabled branch for msHyperV, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_14(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_14 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_14.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_notEqual_14.setValue("true");
		int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
		if (_jspx_eval_nested_notEqual_14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_21(_jspx_th_nested_notEqual_14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
		return false;
	}

	/**
	 * Disabled msHyperV checkbox with the id msHyperV.
	 */
	private boolean _jspx_meth_nested_checkbox_21(JspTag _jspx_th_nested_notEqual_14, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_21 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_21.setParent((Tag) _jspx_th_nested_notEqual_14);
		_jspx_th_nested_checkbox_21.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_checkbox_21.setValue("true");
		_jspx_th_nested_checkbox_21.setDisabled(true);
		_jspx_th_nested_checkbox_21.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_21.doStartTag();
		if (_jspx_th_nested_checkbox_21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_21);
		return false;
	}

	/**
	 * Hidden field for appliedModules.msExMail.show with the id msExMailShow.
	 */
	private boolean _jspx_meth_nested_hidden_13(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_13 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_13.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_hidden_13.setStyleId("msExMailShow");
		_jspx_th_nested_hidden_13.doStartTag();
		if (_jspx_th_nested_hidden_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_13);
		return false;
	}

	/**
	 * Enabled branch for msExMail, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_15(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_equal_15.setValue("true");
		int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
		if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_22(_jspx_th_nested_equal_15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
		return false;
	}

	/**
	 * Enabled msExMail checkbox bound to appliedModules.msExMail.enable.
	 */
	private boolean _jspx_meth_nested_checkbox_22(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_22 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_22.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_nested_checkbox_22.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_checkbox_22.setValue("true");
		_jspx_th_nested_checkbox_22.setStyleId("msExMail");
		_jspx_th_nested_checkbox_22.doStartTag();
		if (_jspx_th_nested_checkbox_22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_22);
		return false;
	}

	/**
	 * Disabled branch for msExMail, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_15(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_15 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_15.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_notEqual_15.setValue("true");
		int _jspx_eval_nested_notEqual_15 = _jspx_th_nested_notEqual_15.doStartTag();
		if (_jspx_eval_nested_notEqual_15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_23(_jspx_th_nested_notEqual_15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
		return false;
	}

	/**
	 * Disabled msExMail checkbox, for display only.
	 */
	private boolean _jspx_meth_nested_checkbox_23(JspTag _jspx_th_nested_notEqual_15, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_23 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_23.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_23.setParent((Tag) _jspx_th_nested_notEqual_15);
		_jspx_th_nested_checkbox_23.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_checkbox_23.setValue("true");
		_jspx_th_nested_checkbox_23.setDisabled(true);
		_jspx_th_nested_checkbox_23.setStyleId("msExMail");
		_jspx_th_nested_checkbox_23.doStartTag();
		if (_jspx_th_nested_checkbox_23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_23);
		return false;
	}

	/**
	 * Hidden field for appliedModules.shadowProtect.show with the id shadowProtectShow.
	 */
	private boolean _jspx_meth_nested_hidden_14(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_14 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_14.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_14.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_hidden_14.setStyleId("shadowProtectShow");
		_jspx_th_nested_hidden_14.doStartTag();
		if (_jspx_th_nested_hidden_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_14);
		return false;
	}

	/**
	 * Enabled branch for shadowProtect, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_16(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_16.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_16.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_equal_16.setValue("true");
		int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
		if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_24(_jspx_th_nested_equal_16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
		return false;
	}

	/**
	 * Enabled shadowProtect checkbox bound to appliedModules.shadowProtect.enable. Only the
	 * Windows branch of changeOS keeps it enabled.
	 */
	private boolean _jspx_meth_nested_checkbox_24(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_24 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_24.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_24.setParent((Tag) _jspx_th_nested_equal_16);
		_jspx_th_nested_checkbox_24.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_checkbox_24.setValue("true");
		_jspx_th_nested_checkbox_24.setStyleId("shadowProtect");
		_jspx_th_nested_checkbox_24.doStartTag();
		if (_jspx_th_nested_checkbox_24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_24);
		return false;
	}

	/**
	 * Disabled branch for shadowProtect, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_16(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_16 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_16.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_16.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_notEqual_16.setValue("true");
		int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
		if (_jspx_eval_nested_notEqual_16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_25(_jspx_th_nested_notEqual_16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
		return false;
	}

	/**
	 * Disabled shadowProtect checkbox with the id shadowProtect.
	 */
	private boolean _jspx_meth_nested_checkbox_25(JspTag _jspx_th_nested_notEqual_16, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_25 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_25.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_25.setParent((Tag) _jspx_th_nested_notEqual_16);
		_jspx_th_nested_checkbox_25.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_checkbox_25.setValue("true");
		_jspx_th_nested_checkbox_25.setDisabled(true);
		_jspx_th_nested_checkbox_25.setStyleId("shadowProtect");
		_jspx_th_nested_checkbox_25.doStartTag();
		if (_jspx_th_nested_checkbox_25.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_25);
		return false;
	}

	/**
	 * Hidden field for appliedModules.cloudFile.show with the id cloudFileShow.
	 */
	private boolean _jspx_meth_nested_hidden_15(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_15 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_15.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_15.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_hidden_15.setStyleId("cloudFileShow");
		_jspx_th_nested_hidden_15.doStartTag();
		if (_jspx_th_nested_hidden_15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_15);
		return false;
	}

	/**
	 * Enabled branch for cloudFile, chosen when cloudFile.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_17(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_17.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_17.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_equal_17.setValue("true");
		int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
		if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_26(_jspx_th_nested_equal_17, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
		return false;
	}

	/**
	 * Enabled cloudFile checkbox bound to appliedModules.cloudFile.enable. Every platform branch
	 * passes true for it.
	 */
	private boolean _jspx_meth_nested_checkbox_26(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_26 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_26.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_26.setParent((Tag) _jspx_th_nested_equal_17);
		_jspx_th_nested_checkbox_26.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_nested_checkbox_26.setValue("true");
		_jspx_th_nested_checkbox_26.setStyleId("cloudFile");
		_jspx_th_nested_checkbox_26.doStartTag();
		if (_jspx_th_nested_checkbox_26.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_26);
		return false;
	}

	/**
	 * Disabled branch for cloudFile, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_17(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_17 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_17.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_17.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_notEqual_17.setValue("true");
		int _jspx_eval_nested_notEqual_17 = _jspx_th_nested_notEqual_17.doStartTag();
		if (_jspx_eval_nested_notEqual_17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_27(_jspx_th_nested_notEqual_17, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
		return false;
	}

	/**
	 * Disabled cloudFile checkbox that shares the id cloudFile.
	 */
	private boolean _jspx_meth_nested_checkbox_27(JspTag _jspx_th_nested_notEqual_17, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_27 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_27.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_27.setParent((Tag) _jspx_th_nested_notEqual_17);
		_jspx_th_nested_checkbox_27.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_nested_checkbox_27.setValue("true");
		_jspx_th_nested_checkbox_27.setDisabled(true);
		_jspx_th_nested_checkbox_27.setStyleId("cloudFile");
		_jspx_th_nested_checkbox_27.doStartTag();
		if (_jspx_th_nested_checkbox_27.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_27);
		return false;
	}

	/**
	 * Hidden field for appliedModules.office365ExchangeOnline.show with the id
	 * office365ExchangeOnlineShow.
	 */
	private boolean _jspx_meth_nested_hidden_16(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_16 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_16.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_16.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_16.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_hidden_16.setStyleId("office365ExchangeOnlineShow");
		_jspx_th_nested_hidden_16.doStartTag();
		if (_jspx_th_nested_hidden_16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_16);
		return false;
	}

	/**
	 * Enabled branch for office365ExchangeOnline, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_18(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_18.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_equal_18.setValue("true");
		int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
		if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_28(_jspx_th_nested_equal_18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
		return false;
	}

	/**
	 * Enabled office365ExchangeOnline checkbox bound to the enable property of the same module.
	 */
	private boolean _jspx_meth_nested_checkbox_28(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_28 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_28.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_28.setParent((Tag) _jspx_th_nested_equal_18);
		_jspx_th_nested_checkbox_28.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_checkbox_28.setValue("true");
		_jspx_th_nested_checkbox_28.setStyleId("office365ExchangeOnline");
		_jspx_th_nested_checkbox_28.doStartTag();
		if (_jspx_th_nested_checkbox_28.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_28);
		return false;
	}

	/**
	 * Disabled branch for office365ExchangeOnline, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_18(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_18 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_18.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_18.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_notEqual_18.setValue("true");
		int _jspx_eval_nested_notEqual_18 = _jspx_th_nested_notEqual_18.doStartTag();
		if (_jspx_eval_nested_notEqual_18 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_29(_jspx_th_nested_notEqual_18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_18);
		return false;
	}

	/**
	 * Disabled office365ExchangeOnline checkbox. Its setters run in a different order from the
	 * sibling helpers, but all of them run before doStartTag, so the output is the same.
	 */
	private boolean _jspx_meth_nested_checkbox_29(JspTag _jspx_th_nested_notEqual_18, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_29 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_29.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_29.setParent((Tag) _jspx_th_nested_notEqual_18);
		_jspx_th_nested_checkbox_29.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_checkbox_29.setDisabled(true);
		_jspx_th_nested_checkbox_29.setValue("true");
		_jspx_th_nested_checkbox_29.setStyleId("office365ExchangeOnline");
		_jspx_th_nested_checkbox_29.doStartTag();
		if (_jspx_th_nested_checkbox_29.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_29);
		return false;
	}

	/**
	 * Hidden field for appliedModules.mariaDB.show with the id mariaDBShow.
	 */
	private boolean _jspx_meth_nested_hidden_17(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_17.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_17.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_hidden_17.setStyleId("mariaDBShow");
		_jspx_th_nested_hidden_17.doStartTag();
		if (_jspx_th_nested_hidden_17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_17);
		return false;
	}

	/**
	 * Enabled branch for mariaDB, chosen when mariaDB.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_19(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_19.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_equal_19.setValue("true");
		int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
		if (_jspx_eval_nested_equal_19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_30(_jspx_th_nested_equal_19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
		return false;
	}

	/**
	 * Enabled mariaDB checkbox bound to appliedModules.mariaDB.enable. Every platform branch
	 * passes true for it.
	 */
	private boolean _jspx_meth_nested_checkbox_30(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_30 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_30.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_30.setParent((Tag) _jspx_th_nested_equal_19);
		_jspx_th_nested_checkbox_30.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_checkbox_30.setValue("true");
		_jspx_th_nested_checkbox_30.setStyleId("mariaDB");
		_jspx_th_nested_checkbox_30.doStartTag();
		if (_jspx_th_nested_checkbox_30.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_30);
		return false;
	}

	/**
	 * Disabled branch for mariaDB, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_19(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_19 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_19.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_notEqual_19.setValue("true");
		int _jspx_eval_nested_notEqual_19 = _jspx_th_nested_notEqual_19.doStartTag();
		if (_jspx_eval_nested_notEqual_19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_31(_jspx_th_nested_notEqual_19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_19);
		return false;
	}

	/**
	 * Disabled mariaDB checkbox, for display only.
	 */
	private boolean _jspx_meth_nested_checkbox_31(JspTag _jspx_th_nested_notEqual_19, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_31 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_31.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_31.setParent((Tag) _jspx_th_nested_notEqual_19);
		_jspx_th_nested_checkbox_31.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_checkbox_31.setValue("true");
		_jspx_th_nested_checkbox_31.setDisabled(true);
		_jspx_th_nested_checkbox_31.setStyleId("mariaDB");
		_jspx_th_nested_checkbox_31.doStartTag();
		if (_jspx_th_nested_checkbox_31.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_31);
		return false;
	}

	/**
	 * Hidden field for appliedModules.linuxBareMetal.show with the id linuxBareMetalShow.
	 */
	private boolean _jspx_meth_nested_hidden_18(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_18 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_18.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_18.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_18.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_hidden_18.setStyleId("linuxBareMetalShow");
		_jspx_th_nested_hidden_18.doStartTag();
		if (_jspx_th_nested_hidden_18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_18);
		return false;
	}

	/**
	 * Enabled branch for linuxBareMetal, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_20(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_20.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_equal_20.setValue("true");
		int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
		if (_jspx_eval_nested_equal_20 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_32(_jspx_th_nested_equal_20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
		return false;
	}

	/**
	 * Enabled linuxBareMetal checkbox. If the page loads with the DEFAULT type and a Windows
	 * platform, changeOS disables and unchecks it right away.
	 */
	private boolean _jspx_meth_nested_checkbox_32(JspTag _jspx_th_nested_equal_20, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_32 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_32.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_32.setParent((Tag) _jspx_th_nested_equal_20);
		_jspx_th_nested_checkbox_32.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_checkbox_32.setValue("true");
		_jspx_th_nested_checkbox_32.setStyleId("linuxBareMetal");
		_jspx_th_nested_checkbox_32.doStartTag();
		if (_jspx_th_nested_checkbox_32.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_32);
		return false;
	}

	/**
	 * Disabled branch for linuxBareMetal, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_20(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_20 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_20.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_20.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_notEqual_20.setValue("true");
		int _jspx_eval_nested_notEqual_20 = _jspx_th_nested_notEqual_20.doStartTag();
		if (_jspx_eval_nested_notEqual_20 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_33(_jspx_th_nested_notEqual_20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_20);
		return false;
	}

	/**
	 * Disabled linuxBareMetal checkbox with the id linuxBareMetal.
	 */
	private boolean _jspx_meth_nested_checkbox_33(JspTag _jspx_th_nested_notEqual_20, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_33 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_33.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_33.setParent((Tag) _jspx_th_nested_notEqual_20);
		_jspx_th_nested_checkbox_33.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_checkbox_33.setValue("true");
		_jspx_th_nested_checkbox_33.setDisabled(true);
		_jspx_th_nested_checkbox_33.setStyleId("linuxBareMetal");
		_jspx_th_nested_checkbox_33.doStartTag();
		if (_jspx_th_nested_checkbox_33.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_33);
		return false;
	}

	/**
	 * Hidden field for appliedModules.tibero.show with the id tiberoShow.
	 */
	private boolean _jspx_meth_nested_hidden_19(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_19 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_19.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_19.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_hidden_19.setStyleId("tiberoShow");
		_jspx_th_nested_hidden_19.doStartTag();
		if (_jspx_th_nested_hidden_19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_19);
		return false;
	}

	/**
	 * Enabled branch for tibero, chosen when tibero.show equals true. It writes one fewer tab
	 * before the checkbox than most cells, which changes only whitespace.
	 */
	private boolean _jspx_meth_nested_equal_21(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_21.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_equal_21.setValue("true");
		int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
		if (_jspx_eval_nested_equal_21 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_checkbox_34(_jspx_th_nested_equal_21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
		return false;
	}

	/**
	 * Enabled tibero checkbox bound to appliedModules.tibero.enable. changeOS disables it only
	 * under Mac.
	 */
	private boolean _jspx_meth_nested_checkbox_34(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_34 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_34.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_34.setParent((Tag) _jspx_th_nested_equal_21);
		_jspx_th_nested_checkbox_34.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_checkbox_34.setValue("true");
		_jspx_th_nested_checkbox_34.setStyleId("tibero");
		_jspx_th_nested_checkbox_34.doStartTag();
		if (_jspx_th_nested_checkbox_34.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_34);
		return false;
	}

	/**
	 * Disabled branch for tibero, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_21(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_21 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_21.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_notEqual_21.setValue("true");
		int _jspx_eval_nested_notEqual_21 = _jspx_th_nested_notEqual_21.doStartTag();
		if (_jspx_eval_nested_notEqual_21 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_checkbox_35(_jspx_th_nested_notEqual_21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_21);
		return false;
	}

	/**
	 * Disabled tibero checkbox, which shares the id tibero with the enabled variant.
	 */
	private boolean _jspx_meth_nested_checkbox_35(JspTag _jspx_th_nested_notEqual_21, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_35 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_35.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_35.setParent((Tag) _jspx_th_nested_notEqual_21);
		_jspx_th_nested_checkbox_35.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_checkbox_35.setValue("true");
		_jspx_th_nested_checkbox_35.setDisabled(true);
		_jspx_th_nested_checkbox_35.setStyleId("tibero");
		_jspx_th_nested_checkbox_35.doStartTag();
		if (_jspx_th_nested_checkbox_35.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_35);
		return false;
	}

	/**
	 * Hidden field for appliedModules.postgresql.show with the id postgresqlShow.
	 */
	private boolean _jspx_meth_nested_hidden_20(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_20 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_20.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_20.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_20.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_hidden_20.setStyleId("postgresqlShow");
		_jspx_th_nested_hidden_20.doStartTag();
		if (_jspx_th_nested_hidden_20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_20);
		return false;
	}

	/**
	 * Enabled branch for postgresql, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_22(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_22.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_equal_22.setValue("true");
		int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
		if (_jspx_eval_nested_equal_22 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_checkbox_36(_jspx_th_nested_equal_22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
		return false;
	}

	/**
	 * Enabled postgresql checkbox bound to appliedModules.postgresql.enable. Every platform branch
	 * passes true for it.
	 */
	private boolean _jspx_meth_nested_checkbox_36(JspTag _jspx_th_nested_equal_22, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_36 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_36.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_36.setParent((Tag) _jspx_th_nested_equal_22);
		_jspx_th_nested_checkbox_36.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_checkbox_36.setValue("true");
		_jspx_th_nested_checkbox_36.setStyleId("postgresql");
		_jspx_th_nested_checkbox_36.doStartTag();
		if (_jspx_th_nested_checkbox_36.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_36);
		return false;
	}

	/**
	 * Disabled branch for postgresql, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_22(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_22 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_22.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_22.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_notEqual_22.setValue("true");
		int _jspx_eval_nested_notEqual_22 = _jspx_th_nested_notEqual_22.doStartTag();
		if (_jspx_eval_nested_notEqual_22 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_checkbox_37(_jspx_th_nested_notEqual_22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_22);
		return false;
	}

	/**
	 * Disabled postgresql checkbox, for display only.
	 */
	private boolean _jspx_meth_nested_checkbox_37(JspTag _jspx_th_nested_notEqual_22, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_37 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_37.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_37.setParent((Tag) _jspx_th_nested_notEqual_22);
		_jspx_th_nested_checkbox_37.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_checkbox_37.setValue("true");
		_jspx_th_nested_checkbox_37.setDisabled(true);
		_jspx_th_nested_checkbox_37.setStyleId("postgresql");
		_jspx_th_nested_checkbox_37.doStartTag();
		if (_jspx_th_nested_checkbox_37.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_37);
		return false;
	}

	/**
	 * Hidden field for appliedModules.googleWorkspace.show with the id googleWorkspaceShow.
	 */
	private boolean _jspx_meth_nested_hidden_21(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_21 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_21.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_21.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_hidden_21.setStyleId("googleWorkspaceShow");
		_jspx_th_nested_hidden_21.doStartTag();
		if (_jspx_th_nested_hidden_21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_21);
		return false;
	}

	/**
	 * Enabled branch for googleWorkspace, chosen when its show flag equals true.
	 */
	private boolean _jspx_meth_nested_equal_23(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_23.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_equal_23.setValue("true");
		int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
		if (_jspx_eval_nested_equal_23 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_38(_jspx_th_nested_equal_23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
		return false;
	}

	/**
	 * Enabled googleWorkspace checkbox bound to appliedModules.googleWorkspace.enable.
	 */
	private boolean _jspx_meth_nested_checkbox_38(JspTag _jspx_th_nested_equal_23, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_38 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_38.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_38.setParent((Tag) _jspx_th_nested_equal_23);
		_jspx_th_nested_checkbox_38.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_checkbox_38.setValue("true");
		_jspx_th_nested_checkbox_38.setStyleId("googleWorkspace");
		_jspx_th_nested_checkbox_38.doStartTag();
		if (_jspx_th_nested_checkbox_38.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_38);
		return false;
	}

	/**
	 * Disabled branch for googleWorkspace, chosen for any other show value.
	 */
	private boolean _jspx_meth_nested_notEqual_23(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_23 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_23.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_23.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_notEqual_23.setValue("true");
		int _jspx_eval_nested_notEqual_23 = _jspx_th_nested_notEqual_23.doStartTag();
		if (_jspx_eval_nested_notEqual_23 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_39(_jspx_th_nested_notEqual_23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_23);
		return false;
	}

	/**
	 * Disabled googleWorkspace checkbox. As in the office365 helper, setDisabled runs before
	 * setValue, which does not change the rendered tag.
	 */
	private boolean _jspx_meth_nested_checkbox_39(JspTag _jspx_th_nested_notEqual_23, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_39 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_39.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_39.setParent((Tag) _jspx_th_nested_notEqual_23);
		_jspx_th_nested_checkbox_39.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_checkbox_39.setDisabled(true);
		_jspx_th_nested_checkbox_39.setValue("true");
		_jspx_th_nested_checkbox_39.setStyleId("googleWorkspace");
		_jspx_th_nested_checkbox_39.doStartTag();
		if (_jspx_th_nested_checkbox_39.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_39);
		return false;
	}

	/**
	 * Hidden field for appliedModules.proxmoxVE.show with the id proxmoxVEShow.
	 */
	private boolean _jspx_meth_nested_hidden_22(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_22 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_22.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_22.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_hidden_22.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_hidden_22.setStyleId("proxmoxVEShow");
		_jspx_th_nested_hidden_22.doStartTag();
		if (_jspx_th_nested_hidden_22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_22);
		return false;
	}

	/**
	 * Enabled branch for proxmoxVE, chosen when proxmoxVE.show equals true.
	 */
	private boolean _jspx_meth_nested_equal_24(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_24.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_equal_24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_equal_24.setValue("true");
		int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
		if (_jspx_eval_nested_equal_24 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_40(_jspx_th_nested_equal_24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
		return false;
	}

	/**
	 * Enabled proxmoxVE checkbox bound to appliedModules.proxmoxVE.enable. changeOS keeps it
	 * enabled only under Linux.
	 */
	private boolean _jspx_meth_nested_checkbox_40(JspTag _jspx_th_nested_equal_24, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_40 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_40.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_40.setParent((Tag) _jspx_th_nested_equal_24);
		_jspx_th_nested_checkbox_40.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_checkbox_40.setValue("true");
		_jspx_th_nested_checkbox_40.setStyleId("proxmoxVE");
		_jspx_th_nested_checkbox_40.doStartTag();
		if (_jspx_th_nested_checkbox_40.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_40);
		return false;
	}

	/**
	 * Disabled branch for proxmoxVE, chosen when its show flag is not true.
	 */
	private boolean _jspx_meth_nested_notEqual_24(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_24 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_24.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_24.setParent((Tag) _jspx_th_nested_notEqual_3);
		_jspx_th_nested_notEqual_24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_notEqual_24.setValue("true");
		int _jspx_eval_nested_notEqual_24 = _jspx_th_nested_notEqual_24.doStartTag();
		if (_jspx_eval_nested_notEqual_24 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_checkbox_41(_jspx_th_nested_notEqual_24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_24.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_24);
		return false;
	}

	/**
	 * Disabled proxmoxVE checkbox. It is the last module cell, after which the table closes.
	 */
	private boolean _jspx_meth_nested_checkbox_41(JspTag _jspx_th_nested_notEqual_24, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_checkbox_41 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_41.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_41.setParent((Tag) _jspx_th_nested_notEqual_24);
		_jspx_th_nested_checkbox_41.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_checkbox_41.setValue("true");
		_jspx_th_nested_checkbox_41.setDisabled(true);
		_jspx_th_nested_checkbox_41.setStyleId("proxmoxVE");
		_jspx_th_nested_checkbox_41.doStartTag();
		if (_jspx_th_nested_checkbox_41.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_41);
		return false;
	}

	/**
	 * Writes the label of the mode section from the jsp.obs.policy.Mode key, inside the
	 * PREEMPTED-only block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_25);
		_jspx_th_bean_message_5.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Label text that follows the prepend radio, separated from it by a non-breaking space.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_25);
		_jspx_th_bean_message_6.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Label text that follows the append radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_25);
		_jspx_th_bean_message_7.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Label text that follows the override radio; unlike the other two, it has no line break after
	 * it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_25);
		_jspx_th_bean_message_8.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Description text inside the label of the fileViewer enable checkbox, written after the
	 * checkbox-control div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer.Desc");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
		return false;
	}
}
