/*
 * Renders the replication settings tab as one HTML fragment: first a script block that drives the
 * page in the browser, then form controls bound to an IndexBean that a bean:define copies from
 * "ObsReplicateIndexBean" into the session under "EditTabsBeanRoot". _jspService writes the output
 * in document order. Each Struts or custom tag is borrowed from the TagHandlerPool field for its
 * exact attribute set, configured, run through doStartTag, doAfterBody and doEndTag, and then
 * handed back with reuse. The private _jspx_meth_ helpers each run one such tag and return true
 * when the tag asked to skip the rest of the page; every caller then returns at once. The bean
 * flags enableReplication and tableUpdated, plus a few others, decide which inputs are rendered
 * disabled or hidden, and the script later toggles the same controls by their ids and names.
 */
package com.ixdaria.cbs.obs_002dreplicate;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.replicate.IndexBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.core.ObxMessages;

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
import org.apache.struts.taglib.html.RadioTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedPresentTag;
import org.apache.tomcat.InstanceManager;

/**
 * A servlet for one page. Through the JspSourceDependent, JspSourceDirectives and JspSourceImports
 * interfaces the JSP container can ask the page for its dependencies, directives and imports. Tag
 * handler pools are created per servlet instance in _jspInit and released in _jspDestroy.
 */
public final class indexTab1_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * Shared by every instance. It supplies the PageContext for each request and, through the
	 * application context, the EL expression factory.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Nothing in the class assigns this field, so getDependants returns null.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Filled once in the static block. LinkedHashSet keeps the order in which the names were added
	 * when the container reads them through getPackageImports.
	 */
	private static final Set<String> _jspx_imports_packages;

	/**
	 * Class names, as opposed to the packages above, that the container reads through
	 * getClassImports. They are stored as strings and are not loaded here.
	 */
	private static final Set<String> _jspx_imports_classes;

	static {
		// The initial capacities leave room for the three package names and six class names added
		// below.
		_jspx_imports_packages = new LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<>(8);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
		_jspx_imports_classes.add("com.ixdaria.afc.bfs.rps.ReplicationSystem.SenderConfig");
		_jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * The pools below each hold handlers for one tag with one exact set of attributes. A handler
	 * taken from a pool goes back only to that same pool, through reuse, and only after doEndTag
	 * did not return SKIP_PAGE.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	private TagHandlerPool _jspx_tagPool_nested_property_property;

	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;

	private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;

	private TagHandlerPool _jspx_tagPool_nested_write_property;

	private TagHandlerPool _jspx_tagPool_bean_message_key_arg0;

	/**
	 * The nestedpriv pools serve the ButtonTag, CheckboxTag and SelectTag classes imported from
	 * the project's taglib package rather than from Struts.
	 */
	private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange;

	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

	private TagHandlerPool _jspx_tagPool_html_radio_value_property_name_disabled;

	private TagHandlerPool _jspx_tagPool_html_radio_value_property_onclick_name;

	private TagHandlerPool _jspx_tagPool_bean_message_key;

	private TagHandlerPool _jspx_tagPool_nested_text_style_property_disabled;

	private TagHandlerPool _jspx_tagPool_nested_text_style_property;

	private TagHandlerPool _jspx_tagPool_nested_password_style_property_disabled;

	private TagHandlerPool _jspx_tagPool_nested_password_style_property;

	private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_disabled;

	private TagHandlerPool _jspx_tagPool_nested_hidden_property;

	private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property;

	private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;

	private TagHandlerPool _jspx_tagPool_html_radio_value_property_name;

	private TagHandlerPool _jspx_tagPool_nested_present_property;

	private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled;

	private TagHandlerPool _jspx_tagPool_nested_text_size_property;

	private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_styleId_property_disabled;

	private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_styleId_property;

	private TagHandlerPool _jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled;

	private TagHandlerPool _jspx_tagPool_nestedpriv_select_property_optionsProperty;

	private TagHandlerPool _jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick;

	private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_writePrivileges_styleId_property_onclick;

	/**
	 * Created lazily by _jsp_getExpressionFactory. It is volatile so that a thread seeing the
	 * field as non-null also sees the fully built factory.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	/**
	 * Created lazily by _jsp_getInstanceManager under the same double-checked scheme as the
	 * expression factory.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Returns the never-assigned static map, so callers get null.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Hands out the live static set, not a copy, so callers that modify it change it for every
	 * request.
	 */
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	/**
	 * Returns the class-import set built in the static block. Like the package set, it is shared
	 * by all instances.
	 */
	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Reports false, so an identifier that EL cannot resolve is not treated as an error when this
	 * page is evaluated.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked lazy creation. The first read skips the lock once the factory exists. Inside
	 * the lock the field is read again, so that when two threads both saw null on the first
	 * request, only the first one to enter looks up the factory and the second reuses it.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		ExpressionFactory var = _el_expressionfactory;
		if (var == null) {
			synchronized (this) {
				var = _el_expressionfactory;
				if (var == null) {
					// The factory comes from the JSP application context of this servlet's
					// ServletContext, so every page in the same web application shares it.
					var = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
					_el_expressionfactory = var;
				}
			}
		}
		return var;
	}

	/**
	 * Same double-checked pattern as the expression factory. The manager is looked up from this
	 * servlet's ServletConfig once and then cached for all later calls.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		InstanceManager var = _jsp_instancemanager;
		if (var == null) {
			synchronized (this) {
				var = _jsp_instancemanager;
				if (var == null) {
					var = InstanceManagerFactory.getInstanceManager(getServletConfig());
					_jsp_instancemanager = var;
				}
			}
		}
		return var;
	}

	/**
	 * Called by the container before the first request reaches _jspService. Every pool field must
	 * be set here, or _jspService fails with a NullPointerException the first time it asks that
	 * pool for a handler. A new pool field needs a line here and a matching release in
	 * _jspDestroy.
	 */
	@Override
	public void _jspInit() {
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_arg0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_radio_value_property_name_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_radio_value_property_onclick_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_style_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_style_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_style_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_style_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_value_styleId_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_value_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_radio_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_present_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_size_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_checkbox_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_select_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nestedpriv_checkbox_writePrivileges_styleId_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers each pool still holds when the servlet is taken out of service. After
	 * this runs, the pool fields must not be used again.
	 */
	@Override
	public void _jspDestroy() {
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_define_type_toScope_name_id.release();
		_jspx_tagPool_logic_equal_value_property_name.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_bean_message_key_arg0.release();
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_html_radio_value_property_name_disabled.release();
		_jspx_tagPool_html_radio_value_property_onclick_name.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_text_style_property_disabled.release();
		_jspx_tagPool_nested_text_style_property.release();
		_jspx_tagPool_nested_password_style_property_disabled.release();
		_jspx_tagPool_nested_password_style_property.release();
		_jspx_tagPool_nested_checkbox_value_styleId_property_disabled.release();
		_jspx_tagPool_nested_hidden_property.release();
		_jspx_tagPool_nested_checkbox_value_styleId_property.release();
		_jspx_tagPool_nested_iterate_type_property_id.release();
		_jspx_tagPool_html_radio_value_property_name.release();
		_jspx_tagPool_nested_present_property.release();
		_jspx_tagPool_nested_text_size_property_disabled.release();
		_jspx_tagPool_nested_text_size_property.release();
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_disabled.release();
		_jspx_tagPool_nestedpriv_checkbox_styleId_property.release();
		_jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled.release();
		_jspx_tagPool_nestedpriv_select_property_optionsProperty.release();
		_jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick.release();
		_jspx_tagPool_nestedpriv_checkbox_writePrivileges_styleId_property_onclick.release();
	}

	/**
	 * Produces the whole response in one pass. It checks the HTTP method, sets up the page context
	 * and no-cache headers, and then renders the nested root and property tags, whose body holds
	 * the script, the styles and the form. Any early return caused by SKIP_PAGE still passes
	 * through the finally block that releases the page context.
	 */
	@Override
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {

		// Requests dispatched as ERROR skip the method check, so an error forwarded here from,
		// say, a PUT still renders instead of being turned away.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body. Nothing below runs for it.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example DELETE, gets a 405 status with the same Allow list.
			// GET, POST and HEAD fall through to rendering.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// Declared outside the try so the catch and finally blocks can reach them. Both stay null
		// if getPageContext fails.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Set before any writer is obtained, so the page output is encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments in order: no error page URL, a session is required, an 8192-byte buffer,
			// and autoflush on. Because output is buffered, headers added a few steps later still
			// reach the client.
			final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// _jspx_out keeps the top-level writer, but out is later replaced by body buffers and
			// restored by popBody. The catch block must use _jspx_out because out may point at a
			// buffer at that moment.
			JspWriter out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");

// These headers are added after 15 CRLF pairs (30 bytes) have been written. That is far below the
// 8192-byte buffer, so the response is not yet committed and the headers still apply.
response.addHeader("Pragma", "no-cache");
response.addHeader("Cache-Control", "no-cache");
response.addHeader("Expires", "1");

			out.write("\r\n");
			// nested:root
			final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name
					.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			// Nested tags inside this root resolve their properties against the bean stored under
			// "EditTabsBeanRoot".
			_jspx_th_nested_root_0.setName("EditTabsBeanRoot");
			// The standard body protocol: SKIP_BODY omits the body, EVAL_BODY_INCLUDE writes it
			// straight to the current writer, and any other result swaps out for a body buffer.
			// That buffer must be popped after the loop, when the return value was not
			// EVAL_BODY_INCLUDE.
			final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				do {
					out.write("\r\n");
					// The nesting path can be supplied by whoever forwarded here, through the
					// request attribute "EditTabsBeanNest". A non-String value there makes this
					// cast throw ClassCastException.
					String nestProperty = (String) request.getAttribute("EditTabsBeanNest");
					// With no such attribute the property falls back to ".". Nested tags below
					// then take their property paths relative to that value.
					if (nestProperty == null) {
						nestProperty = ".";
					}
					out.write("\r\n");
					// nested:property
					final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property
							.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					// Every nested text, write, hidden, equal and checkbox tag below this one
					// builds its property path on top of this value.
					_jspx_th_nested_property_0.setProperty(nestProperty);
					final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
						}
						do {
							out.write("\r\n");
							// bean:define
							final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id
									.get(DefineTag.class);
							_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
							// Copies the bean found under "ObsReplicateIndexBean" into session
							// scope as "EditTabsBeanRoot", typed as IndexBean. Every logic:equal
							// tag below names "EditTabsBeanRoot", and the scriptlet reads it back
							// just after, so this define must come before both.
							_jspx_th_bean_define_0.setId("EditTabsBeanRoot");
							_jspx_th_bean_define_0.setName("ObsReplicateIndexBean");
							_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.replicate.IndexBean");
							_jspx_th_bean_define_0.setToScope("session");
							_jspx_th_bean_define_0.doStartTag();
							// SKIP_PAGE ends rendering here. The finally block still releases the
							// page context, but this handler is not returned to its pool.
							if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
							// findAttribute searches the page, request, session and application
							// scopes in that order. If a narrower scope also holds
							// "EditTabsBeanRoot", that object is used here instead of the session
							// copy just defined.
							final IndexBean bean = (IndexBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
							out.write("\r\n");
							out.write("\r\n");
							// The proxy-check page is included with flush false, so the buffered
							// output written so far is not committed. Its output appears just
							// before the script block.
							JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
							out.write("\r\n<script type=\"text/javascript\">\r\n");
							// cleanUpStatusTimer holds the id from setInterval so the status
							// poller can be cleared. iInterval sets the poll period to 5000 ms.
							out.write("\r\nvar cleanUpStatusTimer = null;\r\nvar iInterval = 5000;\r\n");
							out.write("\r\n\r\n$(function() {\r\n\t");
							// These two helpers write showHideSender calls into the first ready
							// handler. The first writes one when tableUpdated is "false" and
							// enableReplication is "false"; the second writes one whenever
							// tableUpdated is "true". When tableUpdated is "false" and
							// enableReplication is "true", no call is written and the
							// server-rendered disabled fields stay as they are.
							if (_jspx_meth_logic_005fequal_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t");
							if (_jspx_meth_logic_005fequal_005f2(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n});\r\n\r\n");
							// Ticking useSsl enables the V6 option. Unticking it calls
							// enableV6Sender with 'false' and the localized SupportedWithSslOnly
							// text, which is alerted only if the V6 box was ticked.
							out.write("\r\n$(function(){\r\n\t$(\"#useSsl\").change(function(){\r\n\t\tif ($(\"#useSsl\").prop(\"checked\") == true) {\r\n\t\t\t");
							out.write("\r\n\t\t\tenableV6Sender('true');\r\n\t\t} else {\r\n\t\t\tenableV6Sender('false', '");
							out.print(WebResources.getRequestMessage(request,
									"jsp.obs.config.replication.error.SupportedWithSslOnly"));
							// checkSSL runs once on ready so that the V6 controls match the
							// initial state of the SSL box.
							out.write("');\r\n\t\t}\r\n\t});\r\n\tcheckSSL();\r\n});\r\n\r\n");
							out.write("\r\nfunction checkSSL(){\r\n\t");
							// checkSSL does nothing while useSsl is disabled. That is the case
							// when replication is enabled (see _jspx_meth_logic_005fequal_005f5),
							// so the V6 controls then keep their server-rendered state.
							out.write("\r\n\tif (!$(\"#useSsl\").prop('disabled')) {\r\n\t\tif (!$(\"#useSsl\").prop('checked')) {\r\n\t\t\t");
							// enableV6Sender('true') re-enables the V6 checkbox. Any other value
							// unticks it and hides the .enableV6Replication block, alerting msg
							// first only if the box was ticked and a message was given. checkSSL
							// passes no message, so its uncheck is silent.
							out.write("\r\n\t\t\tenableV6Sender('false');\r\n\t\t} else {\r\n\t\t\tenableV6Sender('true');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction enableV6Sender(value, msg){\r\n\tif (value == \"true\") {\r\n\t\t$(\"#useEnableV6Replication\").prop('disabled', false);\r\n\t} else {\r\n\t\t");
							// validateV6Sender refuses a tick when the predefined-destination
							// radio (value "false") is selected or the SSL box is unticked: it
							// clears the tick, alerts and returns false. Otherwise it shows or
							// hides the V6 block to match the box.
							out.write("\r\n\t\tif ($(\"#useEnableV6Replication\").prop('checked') && msg != null) {\r\n\t\t\talert(msg);\r\n\t\t}\r\n\t\t$(\"#useEnableV6Replication\").prop('checked', false);\r\n\t\tsetVisible($('.enableV6Replication'), false);\r\n\t}\r\n}\r\n\r\nfunction validateV6Sender(el){\r\n\tvar repToOtherServer\r\n\tif (el.checked && ($('input[name=\"configForm.repToOtherServer\"]:checked').val() == \"false\" || !$('input[name=\"configForm.repCbsServerBean.useSsl\"]').is(':checked'))) {\r\n\t\t$(el).removeAttr('checked');\r\n\t\talert('");
							// The alert text is the EnableV6Repilcation message with two
							// arguments, the localized ToAnotherCbs label and the SSL label, so
							// the alert names both choices the user must make.
							out.print(WebResources.getRequestMessage(request,
									"jsp.obs.config.replication.error.EnableV6Repilcation",
									WebResources.getRequestMessage(request, "jsp.obs.config.replication.ToAnotherCbs"),
									WebResources.getRequestMessage(request,
											"jsp.obs.access.user.backupSets.destination.SSL")));
							// setVisible animates showing over 500 ms. When hiding, an element
							// that is already hidden is hidden instantly, so page-load calls do
							// not animate.
							out.write("');\r\n\t\treturn false;\r\n\t}\r\n\tsetVisible($('.enableV6Replication'), el.checked);\r\n\treturn true;\r\n}\r\n\r\nfunction setVisible(div, visible) {\r\n\t$_div = $(div);\r\n\t");
							out.write("\r\n\tif (visible) {\r\n\t\t$_div.show(500);\r\n\t} else {\r\n\t\tif ($_div.is(\":hidden\")) {\r\n\t\t\t$_div.hide();\r\n\t\t} else {\r\n\t\t\t$_div.hide(500);\r\n\t\t}\r\n\t}\r\n\t");
							out.write("\r\n}\r\n");
							// showHideSender("true") enables the five sender fields and disables
							// the destination radios and the folder name; "false" does the
							// reverse. Any other value changes nothing. The true branch ends with
							// checkSSL so the V6 option follows the SSL box again.
							out.write("\r\n\r\nfunction showHideSender(value) {\r\n\tif (value == \"true\") {\r\n\t\t$(\"[name='configForm.repCbsServerBean.hostName']\").removeAttr('disabled');\r\n\t\t$(\"[name='configForm.repCbsServerBean.port']\").removeAttr('disabled');\r\n\t\t$(\"[name='configForm.repCbsServerBean.userName']\").removeAttr('disabled');\r\n\t\t$(\"[name='configForm.repCbsServerBean.password']\").removeAttr('disabled');\r\n\t\t$(\"[name='configForm.repCbsServerBean.useSsl']\").removeAttr('disabled');\r\n\r\n\t\t$(\"[name='configForm.repDestId']\").attr('disabled', true);\r\n\t\t$(\"[name='configForm.replicateDirName']\").attr('disabled', true);\r\n\r\n\t\t");
							out.write("\r\n\t\tcheckSSL();\r\n\t} else if (value == \"false\") {\r\n\t\t$(\"[name='configForm.repCbsServerBean.hostName']\").attr('disabled', true);\r\n\t\t$(\"[name='configForm.repCbsServerBean.port']\").attr('disabled', true);\r\n\t\t$(\"[name='configForm.repCbsServerBean.userName']\").attr('disabled', true);\r\n\t\t$(\"[name='configForm.repCbsServerBean.password']\").attr('disabled', true);\r\n\t\t$(\"[name='configForm.repCbsServerBean.useSsl']\").attr('disabled', true);\r\n\r\n\t\t$(\"[name='configForm.repDestId']\").removeAttr('disabled');\r\n\t\t$(\"[name='configForm.replicateDirName']\").removeAttr('disabled');\r\n\r\n\t\t");
							// Switching to a predefined destination runs enableV6Sender('false')
							// with the V6RepNotSupportPreDest text, so a ticked V6 box is cleared
							// with an explanation.
							out.write("\r\n\t\tenableV6Sender(value, '");
							out.print(WebResources.getRequestMessage(request,
									"jsp.obs.config.replication.error.V6RepNotSupportPreDest"));
							out.write("');\r\n\t}\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n\t");
							out.write("\r\n}\r\n\r\n");
							// Shows the #v6RpsSender block only for the string "true"; any other
							// value hides it.
							out.write("\r\nfunction showRpsV6Sender(value) {\r\n\tif (value == \"true\") {\r\n\t\t$(\"#v6RpsSender\").show();\r\n\t} else {\r\n\t\t$(\"#v6RpsSender\").hide();\r\n\t}\r\n}\r\n\r\n");
							// Reads the checked destination radio and finds its destName and
							// cloudType hidden inputs among its siblings. Those inputs are
							// rendered inside the same label for each destination, so this lookup
							// depends on that markup staying together.
							out.write("\r\nfunction promptFullPermission(form) {\r\n\tlet selectedDest = $('input[name=\"configForm.repDestId\"]:checked');\r\n\tlet sDestName = $(selectedDest).siblings('input[name$=\".destName\"]').val();\r\n\tlet sCloudType = $(selectedDest).siblings('input[name$=\".cloudType\"]').val();\r\n\tlet sDestId = selectedDest.val();\r\n\r\n\tlet sKeyTitle = \"\";\r\n\tlet sSecretTitle = \"\";\r\n\tif (sCloudType == \"");
							// The cloud enum constant names are printed into the script, so the
							// client-side comparison matches the constant names exactly as Java
							// spells them.
							out.print(IConstant$Cloud.S3.name());
							out.write("\" || sCloudType == \"");
							out.print(IConstant$Cloud.AWSCompatible.name());
							out.write("\") {\r\n\t\tsKeyTitle = \"");
							// Labels pass through StringUtil.escapeUnicode before they are placed
							// inside double-quoted JS strings.
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.AccessKeyID")));
							out.write("\";\r\n\t\tsSecretTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.SecretAccessKey")));
							out.write("\";\r\n\t} else if (sCloudType == \"");
							out.print(IConstant$Cloud.Wasabi.name());
							out.write("\") {\r\n\t\tsKeyTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.AccessKeyID")));
							out.write("\";\r\n\t\tsSecretTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.SecretAccessKey")));
							out.write("\";\r\n\t} else if (sCloudType == \"");
							// This branch differs from the two above only in the secret label,
							// which uses the AccessKeySecret key instead of SecretAccessKey.
							out.print(IConstant$Cloud.GCS.name());
							out.write("\") {\r\n\t\tsKeyTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.AccessKeyID")));
							out.write("\";\r\n\t\tsSecretTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.AccessKeySecret")));
							out.write("\";\r\n\t} else if (sCloudType == \"");
							out.print(IConstant$Cloud.Backblaze.name());
							out.write("\") {\r\n\t\tsKeyTitle = \"");
							// This cloud type takes both labels from ObxMessages.MessageBundle in
							// the request locale, without the escapeUnicode step the other
							// branches use.
							out.print(ObxMessages.MessageBundle.getMessage("BACKBLAZE_KEY_ID",
									WebResources.getRequestLocale(request)));
							out.write("\";\r\n\t\tsSecretTitle = \"");
							out.print(ObxMessages.MessageBundle.getMessage("BACKBLAZE_APPLICATION_KEY",
									WebResources.getRequestLocale(request)));
							out.write("\";\r\n\t} else if (sCloudType == \"");
							// This branch uses an account-name label and an access-key label. A
							// cloudType matching none of the branches leaves both titles as "", so
							// the dialog shows its two inputs with blank captions.
							out.print(IConstant$Cloud.Azure.name());
							out.write("\") {\r\n\t\tsKeyTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.StorageAccountName")));
							out.write("\";\r\n\t\tsSecretTitle = \"");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.obs.access.user.backupSets.destination.AccessKey")));
							// The dialog body is built in the browser. Its title function returns
							// an empty string, and the bold heading inside the content carries the
							// destination name instead.
							out.write("\";\r\n\t}\r\n\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t'<div align=\"center\" style=\"height:180px; margin: auto;\" >'\r\n\t\t+ '<b>' + '");
							// The heading message is placed inside a single-quoted JS string, and
							// its argument splices in the client-side sDestName variable (see
							// _jspx_meth_bean_005fmessage_005f0).
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The OK action clears both error spans and checks that both fields
							// are non-empty. Returning false from a jquery-confirm action keeps
							// the dialog open, so an empty field shows the EmptyField text and
							// lets the user retry. Only when both fields are filled does
							// performCleanUp run.
							out.write("' + '</b>'\r\n\t\t+ '<br><br>' + sKeyTitle + '<br><input type=\"text\" id=\"keyId\" style=\"width:100%; height:24px; max-width: 300px;\"/>'\r\n\t\t+ '<br><span id=\"errorMsg1\" style=\"color:red; text-align:left;\">' + \"\" + '</span>'\r\n\t\t+ '<br>' + sSecretTitle + '<br><input type=\"password\" id=\"keySecret\" style=\"width:100%; height:24px; max-width: 300px;\"/>'\r\n\t\t+ '<br><span id=\"errorMsg2\" style=\"color:red; text-align:left;\">' + \"\" + '</span>'\r\n\t\t+ '</div>'\r\n\t\t+ '</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"OK\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$('#errorMsg1').text('');\r\n\t\t\t\t\t$('#errorMsg2').text('');\r\n\t\t\t\t\tvar sKeyId = $('#keyId').val();\r\n\t\t\t\t\tvar sKeySecret = $('#keySecret').val();\r\n\t\t\t\t\tif (!sKeyId) {\r\n\t\t\t\t\t\t$('#errorMsg1').text('");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.system.config.serverSettings.EmptyField")));
							out.write("');\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (!sKeySecret) {\r\n\t\t\t\t\t\t$('#errorMsg2').text('");
							out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request,
									"jsp.system.config.serverSettings.EmptyField")));
							// The Cancel caption comes from the resource message LabelInfo.Cancel
							// in the request locale, while the OK caption is the fixed text "OK".
							out.write("');\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\tperformCleanUp(sDestId, sKeyId, sKeySecret);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
							out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request),
									"com.ixdaria.atl.jsp.LabelInfo.Cancel"));
							// performCleanUp sends the destination id and the two credentials
							// typed in the dialog, together with the replication folder name
							// written on the server when the page was rendered.
							out.write("\",\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction performCleanUp(sDestId, sKeyId, sKeySecret) {\r\n\tlet data = {\r\n\t\t\t'DestId' : sDestId,\r\n\t\t\t'KeyId' : sKeyId,\r\n\t\t\t'KeySecret' : sKeySecret,\r\n\t\t\t'ReplicateDir' : '");
							// Writes configForm.replicateDirName into the single-quoted
							// ReplicateDir value of the request data.
							if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The overlay loader starts before the POST to
							// CleanUpReplicationDest.do and is finished inside the success
							// handler.
							out.write("',\r\n\t\t};\r\n\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\t$.ajax({\r\n\t\ttype: 'POST',\r\n\t\turl: '/cbs/obs/replicate/CleanUpReplicationDest.do',\r\n\t\tdata: data,\r\n\t\t");
							out.write("\r\n\t\tcontentType: 'application/json; charset=utf-8',\r\n\t\tsuccess: function(response) {\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\tif (response['");
							// The response keys "Status" and "Message" and the value "OK" are
							// printed as literals, so all three AJAX handlers test the same field
							// names.
							out.print("Status");
							out.write("'] === '");
							out.print("OK");
							out.write("') {\r\n\t\t\t\t");
							// A successful start disables the clean-up button, starts polling
							// every iInterval (5000 ms) and polls once at once, so the status
							// shows without a 5-second wait.
							out.write("\r\n\t\t\t\t$('#cleanUpButton').prop(\"disabled\",true);\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\tcleanUpStatusTimer = window.setInterval(getCleanUpStatus, iInterval);\r\n\t\t\t\tgetCleanUpStatus();\r\n\t\t\t} else {\r\n\t\t\t\talert(response['");
							out.print("Message");
							// Each status poll sends the destination id and the folder name that
							// were rendered with the page, not the values currently shown in the
							// form.
							out.write("']);\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction getCleanUpStatus() {\r\n\tlet data = {\r\n\t\t'DestId' : '");
							if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("',\r\n\t\t'ReplicateDir' : '");
							if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("',\r\n\t};\r\n\t\r\n\t$.ajax({\r\n\t\ttype: 'POST',\r\n\t\turl: '/cbs/obs/replicate/GetCleanUpStatus.do',\r\n\t\tdata: data,\r\n\t\t");
							out.write("\r\n\t\tcontentType: 'application/json; charset=utf-8',\r\n\t\tsuccess: function(response) {\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\tif (response['");
							out.print("Status");
							out.write("'] === '");
							out.print("OK");
							out.write("') {\r\n\t\t\t\t");
							// FINISHED or NOT_STARTED stops the poller, re-enables clean-up and
							// disables stop. Any other progress status keeps polling and enables
							// stop. A non-OK reply stops polling, restores both buttons and shows
							// the reply's Message.
							out.write("\r\n\t\t\t\tlet progressInfo = response['ProgressInfo'];\r\n\t\t\t\tif (progressInfo['Status'] == 'FINISHED' || progressInfo['Status'] == 'NOT_STARTED') {\r\n\t\t\t\t\tclearInterval(cleanUpStatusTimer);\r\n\t\t\t\t\t$('#cleanUpButton').removeAttr(\"disabled\");\r\n\t\t\t\t\t$('#stopCleanUpButton').prop(\"disabled\", true);\r\n\t\t\t\t} else {\r\n\t\t\t\t\t$('#stopCleanUpButton').removeAttr(\"disabled\");\r\n\t\t\t\t}\r\n\t\t\t\t$('#cleanUpStatus').text(progressInfo['Message']);\r\n\t\t\t} else {\r\n\t\t\t\tclearInterval(cleanUpStatusTimer);\r\n\t\t\t\t$('#cleanUpButton').removeAttr(\"disabled\");\r\n\t\t\t\t$('#stopCleanUpButton').prop(\"disabled\",true);\r\n\t\t\t\t$('#cleanUpStatus').text(response['");
							out.print("Message");
							// interruptCleanUp posts the same two rendered values to
							// InterruptCleanUp.do. Only a failure writes to #cleanUpStatus; after
							// a success the running poller reports the new state.
							out.write("']);\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction interruptCleanUp() {\r\n\tlet data = {\r\n\t\t'DestId' : '");
							if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("',\r\n\t\t'ReplicateDir' : '");
							if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("',\r\n\t};\r\n\t\r\n\t$.ajax({\r\n\ttype: 'POST',\r\n\turl: '/cbs/obs/replicate/InterruptCleanUp.do',\r\n\tdata: data,\r\n\t");
							out.write("\r\n\tcontentType: 'application/json; charset=utf-8',\r\n\tsuccess: function(response) {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\tif (response['");
							out.print("Status");
							out.write("'] === '");
							out.print("OK");
							out.write("') {\r\n\t\t} else {\r\n\t\t\t$('#cleanUpStatus').text(response['");
							out.print("Message");
							out.write("']);\r\n\t\t}\r\n\t}\r\n\t});\r\n}\r\n");
							out.write("\r\n\r\n");
							out.write("\r\n");
							out.write("\r\n");
							out.write("\r\n");
							// The second ready handler attaches the proxy-checkbox guard and, when
							// the server condition holds, starts the clean-up poller.
							out.write("\r\n$(document).ready(function () {\r\n\t");
							out.write("\r\n\t");
							// This handler is a regenerator state machine for every checkbox whose
							// id ends in "Proxy". State 0 jumps to the end when the box was
							// unticked. Otherwise it awaits validateProxySettings, and in state 4
							// a falsy result unticks the box again. Example: ticking the box while
							// validation resolves to false leaves it unticked.
							out.write("\r\n\t$(\"input:checkbox[id$='Proxy']\").on(\"click\",\r\n\t/*#__PURE__*/\r\n\t_asyncToGenerator(\r\n\t/*#__PURE__*/\r\n\tregeneratorRuntime.mark(function _callee() {\r\n\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\twhile (1) {\r\n\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\tinput = $(this)[0];\r\n\r\n\t\t\t\t\t\tif (!input.checked) {\r\n\t\t\t\t\t\t\t_context.next = 6;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 4;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 4:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 6;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\tinput.checked = false;\r\n\r\n\t\t\t\t\tcase 6:\r\n\t\t\t\t\tcase \"end\":\r\n\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}, _callee, this);\r\n\t})));\r\n\r\n\t");
							out.write("\r\n\t");
							// Writes the poller start-up only when enableReplication and
							// repDestImmutable are both "true", the same condition under which the
							// clean-up buttons are rendered.
							if (_jspx_meth_logic_005fequal_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t");
							out.write("\r\n});\r\n");
							out.write("\r\n</script>\r\n");
							// Below 800 px wide, text inputs may not grow wider than their
							// container.
							out.write("\r\n<style type=\"text/css\">\r\n@media all and (max-width : 800px) {\r\n\tinput[type=\"text\"] {\r\n\t\tmax-width:100%;\r\n\t}\r\n}\r\n</style>\r\n");
							out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
							// Everything below reads the bean through nested tags, the bean
							// variable or logic:equal on "EditTabsBeanRoot"; all three refer to
							// the same session object.
							out.print(WebResources.getRequestMessage(request, "jsp.obs.config.replication.Description"));
							out.write("</h5>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
							out.print(WebResources.getRequestMessage(request,
									"jsp.obs.config.replication.EnableReplication.v75"));
							out.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t");
							// Master replication switch with id useReplication. Its onchange shows
							// or hides the .replication block.
							if (_jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t<label for=\"useReplication\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"replication\" ");
							// Adds style="display:none" to the .replication block when
							// enableReplication is "false", so the block starts hidden and the
							// switch reveals it.
							if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write(">\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
							// The same test recurs for each sender field. Replication on and
							// tableUpdated false gives the disabled variant; any other combination
							// gives the editable one, which carries the onclick handler. Example:
							// replication on with tableUpdated true renders the editable radio.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t");
								// Disabled radio for "to another server". It has no onclick, since
								// a disabled control cannot be clicked.
								if (_jspx_meth_html_005fradio_005f0(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t");
								// Editable radio whose onclick passes its value "true" to
								// showHideSender.
								if (_jspx_meth_html_005fradio_005f1(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t");
							out.print(WebResources.getRequestMessage(request, "jsp.obs.config.replication.ToAnotherCbs"));
							out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<div style=\"margin-left:20px;\">\r\n\t\t\t\t<table height=\"100%\" style=\"max-width:386px;\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>");
							// Column headings for the host name and port inputs in the table
							// below.
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</td>\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td style=\"width:85%;\">\r\n\t\t\t\t\t\t");
							// Host name input: disabled under the same replication/tableUpdated
							// test, editable otherwise.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td style=\"width:15%;\">\r\n\t\t\t\t\t\t");
							// Port input, chosen by the same test as the host name, so the pair is
							// always either both disabled or both editable.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<div style=\"max-width:386px;\">\r\n\t\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br/>\r\n\t\t\t\t\t");
							// User name input, chosen by the same test.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<div style=\"max-width:386px;\">\r\n\t\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br/>\r\n\t\t\t\t\t");
							// The password input follows the same disabled/editable rule as the
							// other sender fields.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t\t");
								if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t\t");
								if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t<!-- 12263: Added code to disable check box if replication enabled -->\r\n\t\t\t\t\t");
							// When replication is enabled, the SSL box is rendered disabled with a
							// hidden useSsl field beside it. Browsers do not submit disabled
							// controls, so the hidden field keeps the value in the posted form.
							// When replication is disabled, only the editable box is rendered.
							if (_jspx_meth_logic_005fequal_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t");
							if (_jspx_meth_logic_005fequal_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t<label for=\"useSsl\"><!-- label if wanted --></label>\r\n\t\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
							// Second choice of the repToOtherServer radio group, with value
							// "false" for predefined destinations, chosen by the same test as the
							// first radio.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t");
								if (_jspx_meth_html_005fradio_005f2(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t");
								if (_jspx_meth_html_005fradio_005f3(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t\t");
							// With no destinations only the AddDestinationNote message is shown.
							// Otherwise a heading and one radio per destination follow.
							if (bean.getConfigForm().getRepDestinations().length == 0) {
								out.write("\r\n\t\t\t\t");
								if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t");
								if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t<br/>\r\n\t\t\t\t<div style=\"margin-left:20px;\">\r\n\t\t\t\t\t");
								// nested:iterate
								final NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id
										.get(NestedIterateTag.class);
								_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
								_jspx_th_nested_iterate_0.setParent(_jspx_th_nested_property_0);
								// Each element of configForm.repDestinations is exposed as the
								// page attribute "RepDest", typed as RepDestBean. The nested
								// properties cloudType, destName, imgPath, name and userName
								// inside the loop resolve against the current element.
								_jspx_th_nested_iterate_0.setId("RepDest");
								_jspx_th_nested_iterate_0.setProperty("configForm.repDestinations");
								_jspx_th_nested_iterate_0.setType("com.ixdaria.obs.www.system.config.EditServerConfigForm.RepDestBean");
								final int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
								if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
									if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
										out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context,
												_jspx_th_nested_iterate_0);
									}
									// Read once before the first body pass. It is read again after
									// every doAfterBody, because the iterate tag replaces the
									// attribute for each element and the radios below need the
									// current element's id.
									EditServerConfigForm.RepDestBean repDest = (EditServerConfigForm.RepDestBean) _jspx_page_context
											.findAttribute("RepDest");
									int evalDoAfterBody;
									do {
										out.write("\r\n\t\t\t\t\t\t");
										out.write("\r\n\t\t\t\t\t\t");
										out.write("\r\n\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t\t");
										// logic:equal tableUpdated == false
										final EqualTag tableNotUpdatedTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
												.get(EqualTag.class);
										tableNotUpdatedTag.setPageContext(_jspx_page_context);
										tableNotUpdatedTag.setParent(_jspx_th_nested_iterate_0);
										tableNotUpdatedTag.setName("EditTabsBeanRoot");
										tableNotUpdatedTag.setProperty("tableUpdated");
										tableNotUpdatedTag.setValue("false");
										if (tableNotUpdatedTag.doStartTag() != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t\t\t\t\t\t");
												// logic:equal enableReplication == true
												final EqualTag replicationOnTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
														.get(EqualTag.class);
												replicationOnTag.setPageContext(_jspx_page_context);
												replicationOnTag.setParent(tableNotUpdatedTag);
												replicationOnTag.setName("EditTabsBeanRoot");
												replicationOnTag.setProperty("configForm.enableReplication");
												replicationOnTag.setValue("true");
												if (replicationOnTag.doStartTag() != Tag.SKIP_BODY) {
													do {
														out.write("\r\n\t\t\t\t\t\t\t\t\t");
														final RadioTag replicationOnRadio = (RadioTag) _jspx_tagPool_html_radio_value_property_name_disabled
																.get(RadioTag.class);
														replicationOnRadio.setPageContext(_jspx_page_context);
														replicationOnRadio.setParent(replicationOnTag);
														replicationOnRadio.setName("EditTabsBeanRoot");
														replicationOnRadio.setProperty("configForm.repDestId");
														// All radios share the property
														// configForm.repDestId. Struts marks a radio checked
														// when that property equals this value, so the saved
														// destination comes up selected.
														replicationOnRadio.setValue(repDest.getId());
														// Rendered disabled while replication is on and the
														// table has not been updated, so the destination
														// cannot be changed in that state.
														replicationOnRadio.setDisabled(true);
														replicationOnRadio.doStartTag();
														if (replicationOnRadio.doEndTag() == Tag.SKIP_PAGE)
															return;
														_jspx_tagPool_html_radio_value_property_name_disabled.reuse(replicationOnRadio);
														out.write("\r\n\t\t\t\t\t\t\t\t");
													} while (replicationOnTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
												}
												if (replicationOnTag.doEndTag() == Tag.SKIP_PAGE)
													return;
												_jspx_tagPool_logic_equal_value_property_name.reuse(replicationOnTag);
												out.write("\r\n\t\t\t\t\t\t\t\t");
												// logic:equal enableReplication == false
												final EqualTag replicationOffTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
														.get(EqualTag.class);
												replicationOffTag.setPageContext(_jspx_page_context);
												replicationOffTag.setParent(tableNotUpdatedTag);
												replicationOffTag.setName("EditTabsBeanRoot");
												replicationOffTag.setProperty("configForm.enableReplication");
												replicationOffTag.setValue("false");
												if (replicationOffTag.doStartTag() != Tag.SKIP_BODY) {
													do {
														out.write("\r\n\t\t\t\t\t\t\t\t\t");
														final RadioTag replicationOffRadio = (RadioTag) _jspx_tagPool_html_radio_value_property_name
																.get(RadioTag.class);
														replicationOffRadio.setPageContext(_jspx_page_context);
														replicationOffRadio.setParent(replicationOffTag);
														replicationOffRadio.setName("EditTabsBeanRoot");
														replicationOffRadio.setProperty("configForm.repDestId");
														replicationOffRadio.setValue(repDest.getId());
														replicationOffRadio.doStartTag();
														if (replicationOffRadio.doEndTag() == Tag.SKIP_PAGE)
															return;
														_jspx_tagPool_html_radio_value_property_name.reuse(replicationOffRadio);
														out.write("\r\n\t\t\t\t\t\t\t\t");
													} while (replicationOffTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
												}
												if (replicationOffTag.doEndTag() == Tag.SKIP_PAGE)
													return;
												_jspx_tagPool_logic_equal_value_property_name.reuse(replicationOffTag);
												out.write("\r\n\t\t\t\t\t\t\t");
											} while (tableNotUpdatedTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (tableNotUpdatedTag.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_logic_equal_value_property_name.reuse(tableNotUpdatedTag);
										// tableUpdated "true" renders the plain radio whatever
										// enableReplication holds.
										out.write("\r\n\t\t\t\t\t\t\t");
										// logic:equal tableUpdated == true
										final EqualTag tableUpdatedTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
												.get(EqualTag.class);
										tableUpdatedTag.setPageContext(_jspx_page_context);
										tableUpdatedTag.setParent(_jspx_th_nested_iterate_0);
										tableUpdatedTag.setName("EditTabsBeanRoot");
										tableUpdatedTag.setProperty("tableUpdated");
										tableUpdatedTag.setValue("true");
										if (tableUpdatedTag.doStartTag() != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t\t\t\t\t\t");
												final RadioTag tableUpdatedRadio = (RadioTag) _jspx_tagPool_html_radio_value_property_name
														.get(RadioTag.class);
												tableUpdatedRadio.setPageContext(_jspx_page_context);
												tableUpdatedRadio.setParent(tableUpdatedTag);
												tableUpdatedRadio.setName("EditTabsBeanRoot");
												tableUpdatedRadio.setProperty("configForm.repDestId");
												tableUpdatedRadio.setValue(repDest.getId());
												tableUpdatedRadio.doStartTag();
												if (tableUpdatedRadio.doEndTag() == Tag.SKIP_PAGE)
													return;
												_jspx_tagPool_html_radio_value_property_name.reuse(tableUpdatedRadio);
												out.write("\r\n\t\t\t\t\t\t\t");
											} while (tableUpdatedTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (tableUpdatedTag.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_logic_equal_value_property_name.reuse(tableUpdatedTag);
										out.write("\r\n\t\t\t\t\t\t\t");
										out.write("\r\n\t\t\t\t\t\t\t");
										// Hidden cloudType and destName inputs sit in the same
										// label as the radio. promptFullPermission finds them as
										// the radio's siblings by the endings of their names.
										if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_iterate_0, _jspx_page_context))
											return;
										out.write("\r\n\t\t\t\t\t\t\t");
										if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_iterate_0, _jspx_page_context))
											return;
										out.write("\r\n\t\t\t\t\t\t\t");
										out.write("\r\n\t\t\t\t\t\t\t");
										out.write("\r\n\t\t\t\t\t\t\t");
										// The destination's icon from imgPath, then its name, then
										// "(Username: ...)" only when a userName is present.
										out.write("\r\n\t\t\t\t\t\t\t<div style=\"display: inline-block; margin-right:5px;\"><img src='");
										if (_jspx_meth_nested_005fwrite_005f7(_jspx_th_nested_iterate_0, _jspx_page_context))
											return;
										out.write("' align=\"absmiddle\"></div>");
										if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_iterate_0, _jspx_page_context))
											return;
										out.write(' ');
										if (_jspx_meth_nested_005fpresent_005f0(_jspx_th_nested_iterate_0, _jspx_page_context))
											return;
										out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t<br/>\r\n\t\t\t\t\t");
										// doAfterBody moves the iterator to the next element and
										// returns EVAL_BODY_AGAIN while elements remain. Reading
										// RepDest again just after gives the next pass its
										// element.
										evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
										repDest = (EditServerConfigForm.RepDestBean) _jspx_page_context.findAttribute("RepDest");
									} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
									// Pops the body buffer only if one was pushed, mirroring the
									// startBufferedBody call before the loop.
									if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
										out = _jspx_page_context.popBody();
									}
								}
								if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE)
									return;
								_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
								out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
							}
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<br/>\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							// These two helpers render the replication folder name field: disabled
							// only when tableUpdated is "false" and replication is "true",
							// editable otherwise.
							if (_jspx_meth_logic_005fequal_005f11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_logic_005fequal_005f14(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							// Proxy checkbox: disabled when replication is "true", editable when
							// "false". The "Proxy" ending of its id puts it under the validation
							// handler in the ready block.
							if (_jspx_meth_logic_005fequal_005f15(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_logic_005fequal_005f16(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<label for=\"useReplicationUseProxy\"></label>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t</label>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<br/>\r\n\t\t\t");
							// The concurrent-thread select follows the same three-way
							// tableUpdated/enableReplication rule as the folder name.
							if (_jspx_meth_logic_005fequal_005f17(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_logic_005fequal_005f20(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
							out.write("\r\n\t\t\t<p>\r\n\t\t\t\t<img src=\"/cbs/images/ico_warning_16.png\"/>\r\n\t\t\t\t");
							out.print(WebResources.getRequestMessage(request,
									"jsp.system.backupSet.warning.MaxNumberOfConcurrentReplicationThreads"));
							out.write("\r\n\t\t\t</p>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							// logic:equal enableReplication == true
							final EqualTag cleanUpEnabledTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
									.get(EqualTag.class);
							cleanUpEnabledTag.setPageContext(_jspx_page_context);
							cleanUpEnabledTag.setParent(_jspx_th_nested_property_0);
							cleanUpEnabledTag.setName("EditTabsBeanRoot");
							cleanUpEnabledTag.setProperty("configForm.enableReplication");
							cleanUpEnabledTag.setValue("true");
							if (cleanUpEnabledTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t\t");
									// logic:equal repDestImmutable == true
									final EqualTag immutableDestTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
											.get(EqualTag.class);
									immutableDestTag.setPageContext(_jspx_page_context);
									immutableDestTag.setParent(cleanUpEnabledTag);
									immutableDestTag.setName("EditTabsBeanRoot");
									immutableDestTag.setProperty("configForm.repDestImmutable");
									immutableDestTag.setValue("true");
									if (immutableDestTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t\t<div id=\"cleanUp\" class=\"cbs-main_container\">\r\n\t\t\t\t\t\t<h3>");
											out.print(WebResources.getRequestMessage(request,
													"jsp.obs.config.replication.cleanUp.Title"));
											out.write("</h3>\r\n\t\t\t\t\t\t");
											out.print(WebResources.getRequestMessage(request,
													"jsp.obs.config.replication.cleanUp.Message"));
											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
											final ButtonTag cleanUpButton = (ButtonTag) _jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick
													.get(ButtonTag.class);
											cleanUpButton.setPageContext(_jspx_page_context);
											cleanUpButton.setParent(immutableDestTag);
											cleanUpButton.setProperty("");
											cleanUpButton.setStyleClass("cbs-grey_button");
											// The button captions come from the request's message
											// resources, so they follow the request locale.
											cleanUpButton.setValue(WebResources.getRequestMessage(request,
													"jsp.obs.config.replication.cleanUp.CleanUpButtonTitle"));
											cleanUpButton.setStyleId("cleanUpButton");
											// The clean-up button opens the credentials dialog
											// rather than posting straight away. Its id,
											// cleanUpButton, is what the polling code enables and
											// disables.
											cleanUpButton.setOnclick("promptFullPermission(this)");
											cleanUpButton.doStartTag();
											if (cleanUpButton.doEndTag() == Tag.SKIP_PAGE)
												return;
											_jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick
													.reuse(cleanUpButton);
											out.write("\r\n\t\t\t\t\t\t");
											final ButtonTag stopCleanUpButton = (ButtonTag) _jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick
													.get(ButtonTag.class);
											stopCleanUpButton.setPageContext(_jspx_page_context);
											stopCleanUpButton.setParent(immutableDestTag);
											stopCleanUpButton.setProperty("");
											stopCleanUpButton.setStyleClass("cbs-grey_button");
											stopCleanUpButton.setValue(WebResources.getRequestMessage(request,
													"jsp.obs.config.replication.cleanUp.StopButtonTitle"));
											stopCleanUpButton.setStyleId("stopCleanUpButton");
											// The stop button's id, stopCleanUpButton, is the one
											// getCleanUpStatus enables while a clean-up runs and
											// disables once it reports FINISHED or NOT_STARTED.
											stopCleanUpButton.setOnclick("interruptCleanUp(this)");
											stopCleanUpButton.doStartTag();
											if (stopCleanUpButton.doEndTag() == Tag.SKIP_PAGE)
												return;
											_jspx_tagPool_nestedpriv_button_value_styleClass_property_styleId_onclick
													.reuse(stopCleanUpButton);
											// The empty status span that getCleanUpStatus and
											// interruptCleanUp fill with the server's messages.
											out.write("\r\n\t\t\t\t\t\t<span id='cleanUpStatus'></span>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
										} while (immutableDestTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (immutableDestTag.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_logic_equal_value_property_name.reuse(immutableDestTag);
									out.write("\r\n\t\t\t");
								} while (cleanUpEnabledTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (cleanUpEnabledTag.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_logic_equal_value_property_name.reuse(cleanUpEnabledTag);
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\t<!-- level 2 -->\r\n\t\t\t<div id=\"v6RpsSender\" class=\"cbs-main_container\">\r\n\t\t\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
							if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t");
							// The last-send status text appears only when replication and V6
							// replication are both enabled.
							if (bean.getConfigForm().isEnableReplication()
									&& bean.getConfigForm().isEnableV6Replication()) {
								out.write("\r\n\t\t\t\t\t\t");
								// Status 1 writes the SyncMode wording and status 2 the
								// LoggingMode wording; any other value writes the UnsyncMode
								// wording. Each variant is the bracket, status label, colon, mode
								// and closing bracket, written by five message helpers.
								if (bean.getConfigForm().getV6RpsSendLastStatus() == 1) {
									out.write("\r\n\t\t\t\t\t\t\t");
									if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									out.write(";\r\n\t\t\t\t\t\t");
								} else if (bean.getConfigForm().getV6RpsSendLastStatus() == 2) {
									out.write("\r\n\t\t\t\t\t\t\t");
									if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t\t\t");
								} else {
									out.write("\r\n\t\t\t\t\t\t\t");
									if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_property_0, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t\t\t");
								}
								out.write("\r\n\t\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t\t\t");
							// The V6 switch keeps id useEnableV6Replication, which the script
							// enables, disables and unticks. Its onclick runs validateV6Sender
							// before the tick takes effect.
							final CheckboxTag v6ReplicationCheckbox = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_writePrivileges_styleId_property_onclick
									.get(CheckboxTag.class);
							v6ReplicationCheckbox.setPageContext(_jspx_page_context);
							v6ReplicationCheckbox.setParent(_jspx_th_nested_property_0);
							v6ReplicationCheckbox.setProperty("configForm.enableV6Replication");
							v6ReplicationCheckbox.setOnclick("validateV6Sender(this)");
							v6ReplicationCheckbox.setStyleId("useEnableV6Replication");
							// writePrivileges gets "false" while replication is enabled and the
							// empty string otherwise.
							v6ReplicationCheckbox.setWritePrivileges(bean.getConfigForm().isEnableReplication() ? "false" : "");
							v6ReplicationCheckbox.doStartTag();
							if (v6ReplicationCheckbox.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nestedpriv_checkbox_writePrivileges_styleId_property_onclick
									.reuse(v6ReplicationCheckbox);
							out.write("\r\n\t\t\t\t\t\t\t<label for=\"useEnableV6Replication\"><!-- label if wanted --></label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"enableV6Replication\" ");
							// Starts the V6 details hidden when enableV6Replication is "false".
							// validateV6Sender and enableV6Sender show and hide the block
							// afterwards.
							if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write(">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t<div style=\"margin-left:20px;\">\r\n\t\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br/>\r\n\t\t\t\t\t\t");
							// V6 sender port input, disabled under the same
							// replication/tableUpdated test as the other sender fields.
							if (bean.getConfigForm().isEnableReplication() && !bean.getTableUpdated()) {
								out.write("\r\n\t\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f9(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t\t");
							} else {
								out.write("\r\n\t\t\t\t\t\t\t");
								if (_jspx_meth_nested_005ftext_005f10(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("\r\n\t\t\t\t\t\t");
							}
							out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t<!-- level 2 end -->\r\n\t\t\t<!-- level 2 -->\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
							if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t\t\t");
							// The traffic-limit switch toggles the .replicateTrafficLimit block,
							// which starts hidden when replicationUseTrafficLimit is "false".
							if (_jspx_meth_nested_002dpriv_005fcheckbox_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t\t\t<label for=\"useReplicateTrafficLimit\"><!-- label if wanted --></label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"replicateTrafficLimit\" ");
							if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write(">\r\n\t\t\t\t\t");
							// The traffic limit list comes from an included page with flush false,
							// written inside the toggled block.
							JspRuntimeLibrary.include(request, response, "listTrafLimit.jsp", out, false);
							out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t<!-- level 2 end -->\r\n\t\t\t<!-- level 2 -->\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
							if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t\t\t");
							// The per-backup-set switch toggles the .replicateIndividualBset
							// block, which holds the two new-backup-set checkboxes and the
							// included backup set list.
							if (_jspx_meth_nested_002dpriv_005fcheckbox_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t\t\t<label for=\"useReplicateIndividualBset\"><!-- label if wanted --></label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"replicateIndividualBset\" ");
							if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write(">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
							if (_jspx_meth_nested_002dpriv_005fcheckbox_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t\t<label for=\"useReplicateNewPaidBSet\"></label>\r\n\t\t\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<br/>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
							if (_jspx_meth_nested_002dpriv_005fcheckbox_005f7(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t\t<label for=\"useReplicateNewTrialBSet\"></label>\r\n\t\t\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
							// The backup set list page is included inside the toggled block, after
							// the two checkboxes.
							JspRuntimeLibrary.include(request, response, "listRepBSet.jsp", out, false);
							out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t<!-- level 2 end -->\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
						} while (_jspx_th_nested_property_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						// Restores the writer pushed before the property tag's body, so later
						// output goes to the root's writer again.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// Stops the page if the property tag asks. Otherwise its handler goes back to
					// the pool before the root tag's body ends.
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE)
						return;
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write("\r\n");
				} while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				// Pops the root's body buffer when one was pushed, so out is the page writer again
				// for the final newline.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			out.write("\r\n");
		} catch (final Throwable t) {
			// SkipPageException means a tag or include deliberately ended the page, so it is
			// swallowed without error handling.
			if (!(t instanceof SkipPageException)) {
				final JspWriter out = _jspx_out;
				// With a buffer: if part of the response is already committed the rest is flushed;
				// otherwise the buffer is cleared, so half a fragment does not precede the error
				// output. IOExceptions from this clean-up are ignored so the original Throwable is
				// still handled.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) {
					}
				// With a page context, the container's page exception handling takes over. If the
				// failure came before the context existed, the Throwable is wrapped in a
				// ServletException instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
					return;
				}
				throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including SKIP_PAGE returns and handled exceptions, so the page
			// context and its writers go back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes nothing itself. When tableUpdated is "false" its body calls the helper that writes
	 * showHideSender only if replication is also "false". Returns true only when a tag asked to
	 * skip the page, which the caller passes on by returning.
	 */
	private boolean _jspx_meth_logic_005fequal_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// Takes the page context's current writer, which is the body buffer pushed by an enclosing
		// tag if there is one, so this output lands where the caller's out would write.
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("tableUpdated");
		_jspx_th.setValue("false");
		// An equal tag either skips its body or includes it directly. The loop repeats only if
		// doAfterBody asks again, so in practice the body is written once.
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				// A true result from the inner helper is returned straight away, so a SKIP_PAGE
				// deep inside stops every level up to _jspService.
				if (_jspx_meth_logic_005fequal_005f1(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Emits showHideSender("<repToOtherServer>") into the ready handler when enableReplication is
	 * "false". Example: a stored value of true renders showHideSender("true"), enabling the sender
	 * fields on load.
	 */
	private boolean _jspx_meth_logic_005fequal_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				// The written property value becomes the argument string, so only the values
				// "true" and "false" change anything in showHideSender.
				out.write("\r\n\t\t\tshowHideSender(\"");
				if (_jspx_meth_nested_005fwrite_005f0(_jspx_th, _jspx_page_context))
					return true;
				out.write("\");\r\n\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes configForm.repToOtherServer for the showHideSender call emitted when tableUpdated is
	 * "false".
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repToOtherServer");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * When tableUpdated is "true", emits showHideSender with the stored repToOtherServer whatever
	 * the replication flag, matching the editable controls rendered in that state.
	 */
	private boolean _jspx_meth_logic_005fequal_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("tableUpdated");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\tshowHideSender(\"");
				if (_jspx_meth_nested_005fwrite_005f1(_jspx_th, _jspx_page_context))
					return true;
				out.write("\");\r\n\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes the same configForm.repToOtherServer value as _jspx_meth_nested_005fwrite_005f0, this
	 * time under the tableUpdated "true" branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repToOtherServer");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the full-permission dialog heading. The message is written inside a single-quoted JS
	 * string.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key_arg0.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.cleanUp.fullPermission.Title");
		// The argument closes the JS string, concatenates the browser variable sDestName and
		// reopens it. Example: a message "Clean up {0}" renders as 'Clean up ' + sDestName + '',
		// so the heading shows the destination picked on the client. This works only while the
		// message text reaches the script unchanged.
		_jspx_th.setArg0("' + sDestName + '");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_arg0.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes configForm.replicateDirName as the ReplicateDir value sent by performCleanUp.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateDirName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes configForm.repDestId as the DestId each status poll sends.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f3(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repDestId");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes configForm.replicateDirName as the ReplicateDir each status poll sends.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f4(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateDirName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes configForm.repDestId as the DestId that interruptCleanUp posts.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f5(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repDestId");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes configForm.replicateDirName as the ReplicateDir that interruptCleanUp posts.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f6(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateDirName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Outer check for starting the clean-up poller on load: enableReplication must be "true". The
	 * inner helper then also requires repDestImmutable "true".
	 */
	private boolean _jspx_meth_logic_005fequal_005f3(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				if (_jspx_meth_logic_005fequal_005f4(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Requires repDestImmutable "true" before emitting the start-up script, matching the condition
	 * under which the clean-up buttons exist on the page.
	 */
	private boolean _jspx_meth_logic_005fequal_005f4(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.repDestImmutable");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				// On load both buttons are disabled and the status is cleared until the first poll
				// answers. The poller then starts, with one immediate call so state shows without
				// waiting 5000 ms.
				out.write("\r\n\t\t\t\t$('#stopCleanUpButton').prop(\"disabled\",true);\r\n\t\t\t\t$('#cleanUpButton').prop(\"disabled\",true);\r\n\t\t\t\t$('#cleanUpStatus').text('');\r\n\t\t\t\tcleanUpStatusTimer = window.setInterval(getCleanUpStatus, iInterval);\r\n\t\t\t\tgetCleanUpStatus();\r\n\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Master replication switch. Its id and the .replication class it toggles are the names the
	 * script and the display:none helper rely on.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.enableReplication");
		// Passes this.checked, so ticking shows the replication block and unticking hides it.
		_jspx_th.setOnchange("setVisible($('.replication'), this.checked);");
		_jspx_th.setStyleId("useReplication");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes style="display:none" into the opening div when enableReplication is "false", and
	 * nothing otherwise.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		final NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
				.get(NestedEqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				// Written inside the div's opening tag, right after the class attribute, so it
				// becomes an attribute of that div.
				out.write("style=\"display:none\"");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled "to another server" radio, value "true", used while replication is on and the table
	 * is not updated.
	 */
	private boolean _jspx_meth_html_005fradio_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// html:radio
		final RadioTag _jspx_th = (RadioTag) _jspx_tagPool_html_radio_value_property_name_disabled.get(RadioTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.repToOtherServer");
		_jspx_th.setValue("true");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_radio_value_property_name_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable "to another server" radio, value "true". Clicking it enables the sender fields
	 * through showHideSender.
	 */
	private boolean _jspx_meth_html_005fradio_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// html:radio
		final RadioTag _jspx_th = (RadioTag) _jspx_tagPool_html_radio_value_property_onclick_name.get(RadioTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.repToOtherServer");
		_jspx_th.setValue("true");
		_jspx_th.setOnclick("showHideSender(this.value)");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_radio_value_property_onclick_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Host name column heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.HostName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Port column heading, taken from a key under a different message prefix than the other
	 * labels.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.rdr.config.system.BackupServersView.Port");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled host name input at full width, chosen when replication is on and the table is not
	 * updated.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_style_property_disabled
				.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.hostName");
		_jspx_th.setDisabled(true);
		_jspx_th.setStyle("width:100%;");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_style_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable host name input. Its name configForm.repCbsServerBean.hostName is the one
	 * showHideSender toggles.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_style_property.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.hostName");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_style_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled port input, same state as the disabled host name.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_style_property_disabled
				.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.port");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_style_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable port input, toggled by showHideSender through its name.
	 */
	private boolean _jspx_meth_nested_005ftext_005f3(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_style_property.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.port");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_style_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Label above the replication user name input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicateUserName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled user name input, chosen by the same test as the other disabled sender fields.
	 */
	private boolean _jspx_meth_nested_005ftext_005f4(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_style_property_disabled
				.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.userName");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_style_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable user name input, toggled by showHideSender by name.
	 */
	private boolean _jspx_meth_nested_005ftext_005f5(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_style_property.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.userName");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_style_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Label above the replication password input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicateUserPassword");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled password input, chosen by the same test.
	 */
	private boolean _jspx_meth_nested_005fpassword_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:password
		final NestedPasswordTag _jspx_th = (NestedPasswordTag) _jspx_tagPool_nested_password_style_property_disabled
				.get(NestedPasswordTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.password");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_password_style_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable password input, toggled by showHideSender through its name
	 * configForm.repCbsServerBean.password.
	 */
	private boolean _jspx_meth_nested_005fpassword_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:password
		final NestedPasswordTag _jspx_th = (NestedPasswordTag) _jspx_tagPool_nested_password_style_property
				.get(NestedPasswordTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.password");
		_jspx_th.setStyle("width:100%;");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_password_style_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * When enableReplication is "true", renders the SSL box disabled and adds a hidden useSsl
	 * field that carries the value in the posted form.
	 */
	private boolean _jspx_meth_logic_005fequal_005f5(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				// The hidden field is rendered after the disabled checkbox, inside the same label,
				// with the same property.
				if (_jspx_meth_nested_005fhidden_005f0(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled SSL box with id useSsl. checkSSL skips its work while this box is disabled.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:checkbox
		final NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_disabled
				.get(NestedCheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.useSsl");
		_jspx_th.setValue("true");
		_jspx_th.setStyleId("useSsl");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_checkbox_value_styleId_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Hidden copy of configForm.repCbsServerBean.useSsl. It keeps the setting in the submission
	 * while the visible box is disabled.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:hidden
		final NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.useSsl");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_hidden_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * When enableReplication is "false", renders only the editable SSL box, with no hidden copy.
	 */
	private boolean _jspx_meth_logic_005fequal_005f6(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable SSL box. Its change handler keeps the V6 option in step with it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:checkbox
		final NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property
				.get(NestedCheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repCbsServerBean.useSsl");
		_jspx_th.setValue("true");
		_jspx_th.setStyleId("useSsl");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_checkbox_value_styleId_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Caption beside the SSL box, reusing the destination SSL label that validateV6Sender's alert
	 * also names.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.access.user.backupSets.destination.SSL");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled "predefined destination" radio, value "false", used while replication is on and the
	 * table is not updated.
	 */
	private boolean _jspx_meth_html_005fradio_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// html:radio
		final RadioTag _jspx_th = (RadioTag) _jspx_tagPool_html_radio_value_property_name_disabled.get(RadioTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.repToOtherServer");
		_jspx_th.setValue("false");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_radio_value_property_name_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable "predefined destination" radio. Clicking it passes "false" to showHideSender,
	 * disabling the sender fields and clearing V6.
	 */
	private boolean _jspx_meth_html_005fradio_005f3(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// html:radio
		final RadioTag _jspx_th = (RadioTag) _jspx_tagPool_html_radio_value_property_onclick_name.get(RadioTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.repToOtherServer");
		_jspx_th.setValue("false");
		_jspx_th.setOnclick("showHideSender(this.value)");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_radio_value_property_onclick_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Caption for the predefined-destination radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ToPredefinedDestination");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Shown instead of the destination list when there are no destinations.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.AddDestinationNote");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Heading above the destination radios when at least one destination exists.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.enableReplication.SetDestination");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Hidden cloudType for the current destination. promptFullPermission matches its name ending
	 * ".cloudType" to choose the credential labels.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:hidden
		final NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("cloudType");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_hidden_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Hidden destName for the current destination. Its name ending ".destName" is how the dialog
	 * heading finds it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:hidden
		final NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("destName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_hidden_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes the destination's imgPath into the img src attribute.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f7(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("imgPath");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes the destination name after the icon.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f8(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("name");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes "(Username: name)" only when the current destination has a userName present.
	 */
	private boolean _jspx_meth_nested_005fpresent_005f0(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// nested:present
		final NestedPresentTag _jspx_th = (NestedPresentTag) _jspx_tagPool_nested_present_property
				.get(NestedPresentTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("userName");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				// The literal wrapper and the closing parenthesis surround the nested userName
				// write, so they appear only with it.
				out.write("(Username: ");
				if (_jspx_meth_nested_005fwrite_005f9(_jspx_th, _jspx_page_context))
					return true;
				out.write(')');
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_present_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes the destination's userName inside the brackets opened by the present tag.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f9(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:write
		final NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("userName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Heading above the replication folder name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicationFolderName");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * With tableUpdated "false", picks the disabled folder field when replication is "true" and
	 * the editable one when "false".
	 */
	private boolean _jspx_meth_logic_005fequal_005f11(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("tableUpdated");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_logic_005fequal_005f12(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_logic_005fequal_005f13(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the disabled folder field when enableReplication is "true".
	 */
	private boolean _jspx_meth_logic_005fequal_005f12(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005ftext_005f6(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled folder name input, 30 characters wide.
	 */
	private boolean _jspx_meth_nested_005ftext_005f6(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled
				.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateDirName");
		_jspx_th.setSize("30");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_size_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the editable folder field when enableReplication is "false".
	 */
	private boolean _jspx_meth_logic_005fequal_005f13(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005ftext_005f7(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable folder name input. showHideSender enables or disables it by the name
	 * configForm.replicateDirName.
	 */
	private boolean _jspx_meth_nested_005ftext_005f7(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_size_property.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateDirName");
		_jspx_th.setSize("30");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_size_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * With tableUpdated "true", renders the editable folder field regardless of the replication
	 * flag.
	 */
	private boolean _jspx_meth_logic_005fequal_005f14(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("tableUpdated");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005ftext_005f8(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable folder name input for the tableUpdated "true" case, the same as the replication-off
	 * variant.
	 */
	private boolean _jspx_meth_nested_005ftext_005f8(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_size_property.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateDirName");
		_jspx_th.setSize("30");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_size_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the proxy checkbox disabled when enableReplication is "true".
	 */
	private boolean _jspx_meth_logic_005fequal_005f15(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dpriv_005fcheckbox_005f1(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled proxy checkbox. Its id ending in "Proxy" still matches the ready-handler selector,
	 * though a disabled box cannot be clicked.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property_disabled
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicationUseProxy");
		_jspx_th.setStyleId("useReplicationUseProxy");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the editable proxy checkbox when enableReplication is "false".
	 */
	private boolean _jspx_meth_logic_005fequal_005f16(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dpriv_005fcheckbox_005f2(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable proxy checkbox. Ticking it triggers the asynchronous proxy validation in the ready
	 * block, which unticks it on failure.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f2(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicationUseProxy");
		_jspx_th.setStyleId("useReplicationUseProxy");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Caption beside the proxy checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.UseProxy");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Label above the concurrent replication thread select.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.NoConcurrentReplicateBackupSet");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * With tableUpdated "false", picks the disabled thread select when replication is "true" and
	 * the editable one when "false".
	 */
	private boolean _jspx_meth_logic_005fequal_005f17(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("tableUpdated");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_logic_005fequal_005f18(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_logic_005fequal_005f19(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the disabled thread select when enableReplication is "true".
	 */
	private boolean _jspx_meth_logic_005fequal_005f18(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled thread-count select. Its options come from configForm.repThreadNumberList and the
	 * selection from configForm.repThreadNumber.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		final SelectTag _jspx_th = (SelectTag) _jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled
				.get(SelectTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repThreadNumber");
		_jspx_th.setOptionsProperty("configForm.repThreadNumberList");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Renders the editable thread select when enableReplication is "false".
	 */
	private boolean _jspx_meth_logic_005fequal_005f19(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("configForm.enableReplication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable thread-count select with the same property and options list as the disabled one.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		final SelectTag _jspx_th = (SelectTag) _jspx_tagPool_nestedpriv_select_property_optionsProperty
				.get(SelectTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repThreadNumber");
		_jspx_th.setOptionsProperty("configForm.repThreadNumberList");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_select_property_optionsProperty.reuse(_jspx_th);
		return false;
	}

	/**
	 * With tableUpdated "true", renders the editable thread select regardless of the replication
	 * flag.
	 */
	private boolean _jspx_meth_logic_005fequal_005f20(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// logic:equal
		final EqualTag _jspx_th = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setName("EditTabsBeanRoot");
		_jspx_th.setProperty("tableUpdated");
		_jspx_th.setValue("true");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable thread-count select for the tableUpdated "true" case.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		final SelectTag _jspx_th = (SelectTag) _jspx_tagPool_nestedpriv_select_property_optionsProperty
				.get(SelectTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.repThreadNumber");
		_jspx_th.setOptionsProperty("configForm.repThreadNumberList");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_select_property_optionsProperty.reuse(_jspx_th);
		return false;
	}

	/**
	 * Title of the V6 sender block, before the optional status text and the switch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicateToBeforeV7Server");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Opening bracket, first of the five messages that write the status text for last-send status
	 * 1.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Status label written inside the brackets for status 1.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.system.config.replicationConfig.jsp.Standard.ReplicatingStatus");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Colon between the status label and the mode for status 1.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.Colon");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Mode text for status 1, the SyncMode key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.system.config.replicationConfig.jsp.Standard.ReplicatingSyncMode");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Closing bracket ending the status 1 text. The caller then writes ";".
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Opening bracket, first of the five messages written for last-send status 2.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Status label written inside the brackets for status 2.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.system.config.replicationConfig.jsp.Standard.ReplicatingStatus");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Colon between the status label and the mode for status 2.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.Colon");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Mode text for status 2, the LoggingMode key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.system.config.replicationConfig.jsp.Standard.ReplicatingLoggingMode");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Closing bracket ending the status 2 text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Opening bracket, first of the five messages for any last-send status other than 1 or 2.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f23(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Status label written in the fallback branch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f24(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.system.config.replicationConfig.jsp.Standard.ReplicatingStatus");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Colon between the status label and the mode in the fallback branch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f25(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.Colon");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Mode text for the fallback branch, the UnsyncMode key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f26(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.system.config.replicationConfig.jsp.Standard.ReplicatingUnsyncMode");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Closing bracket ending the fallback status text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f27(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Writes style="display:none" into the V6 details div when enableV6Replication is "false",
	 * matching the unticked switch.
	 */
	private boolean _jspx_meth_nested_005fequal_005f1(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		final NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
				.get(NestedEqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.enableV6Replication");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				// Lands inside the div's opening tag, so the attribute applies to the
				// .enableV6Replication block that setVisible animates.
				out.write("style=\"display:none\"");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Label above the V6 sender port input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f28(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.Port");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Disabled V6 sender port input, 50 characters wide, used while replication is on and the
	 * table is not updated.
	 */
	private boolean _jspx_meth_nested_005ftext_005f9(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled
				.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.v6RpsSenderPort");
		_jspx_th.setSize("50");
		_jspx_th.setDisabled(true);
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_size_property_disabled.reuse(_jspx_th);
		return false;
	}

	/**
	 * Editable V6 sender port input for every other replication/tableUpdated combination.
	 */
	private boolean _jspx_meth_nested_005ftext_005f10(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// nested:text
		final NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nested_text_size_property.get(NestedTextTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.v6RpsSenderPort");
		_jspx_th.setSize("50");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_size_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Title of the traffic limit block, next to its switch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f29(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.SetTrafficLimit");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Traffic limit switch with id useReplicateTrafficLimit. It toggles the .replicateTrafficLimit
	 * block holding the included list.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f4(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicationUseTrafficLimit");
		_jspx_th.setOnchange("setVisible($('.replicateTrafficLimit'), this.checked);");
		_jspx_th.setStyleId("useReplicateTrafficLimit");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange.reuse(_jspx_th);
		return false;
	}

	/**
	 * Starts the traffic limit block hidden when replicationUseTrafficLimit is "false".
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		final NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
				.get(NestedEqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicationUseTrafficLimit");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("style=\"display:none\"");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Title of the per-backup-set block, next to its switch.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f30(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicateIndividualbackupSet");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Per-backup-set switch. It toggles the .replicateIndividualBset block that holds the two
	 * new-set checkboxes and the backup set list.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f5(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateIndividualBset");
		_jspx_th.setOnchange("setVisible($('.replicateIndividualBset'), this.checked);");
		_jspx_th.setStyleId("useReplicateIndividualBset");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property_onchange.reuse(_jspx_th);
		return false;
	}

	/**
	 * Starts the per-backup-set block hidden when replicateIndividualBset is "false".
	 */
	private boolean _jspx_meth_nested_005fequal_005f3(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		final NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
				.get(NestedEqualTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateIndividualBset");
		_jspx_th.setValue("false");
		if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("style=\"display:none\"");
			} while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Checkbox for configForm.replicateNewPaidBSet, with id useReplicateNewPaidBSet, the id its
	 * label points at.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f6(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateNewPaidBSet");
		_jspx_th.setStyleId("useReplicateNewPaidBSet");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Caption beside the new-paid-backup-set checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f31(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicateNewPaidBSet");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}

	/**
	 * Checkbox for configForm.replicateNewTrialBSet, with id useReplicateNewTrialBSet, the id its
	 * label points at.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f7(final JspTag _jspx_parent,
			final PageContext _jspx_page_context) throws Throwable {
		// nested-priv:checkbox
		final CheckboxTag _jspx_th = (CheckboxTag) _jspx_tagPool_nestedpriv_checkbox_styleId_property
				.get(CheckboxTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setProperty("configForm.replicateNewTrialBSet");
		_jspx_th.setStyleId("useReplicateNewTrialBSet");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nestedpriv_checkbox_styleId_property.reuse(_jspx_th);
		return false;
	}

	/**
	 * Caption beside the new-trial-backup-set checkbox, the last control before the included
	 * backup set list.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f32(final JspTag _jspx_parent, final PageContext _jspx_page_context)
			throws Throwable {
		// bean:message
		final MessageTag _jspx_th = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th.setPageContext(_jspx_page_context);
		_jspx_th.setParent((Tag) _jspx_parent);
		_jspx_th.setKey("jsp.obs.config.replication.ReplicateNewTrialBSet");
		_jspx_th.doStartTag();
		if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th);
		return false;
	}
}
