/*
 * Renders the HTML fragment for an OpenStack backup destination form: host, port, username and
 * password inputs, project, region and container selectors, SSL and proxy checkboxes, a test
 * button, and jQuery helpers for validating and resetting those fields. At the start of each
 * request it binds an EditDestinationBean, found under the attribute EditTabsBeanRoot, and makes
 * it the root for Struts nested property paths such as mode or openstack.host. Everything below
 * then resolves against that bean. The bean's mode, cloudSource, userDest, openstack.showProject
 * and openstack.showRegion values decide which inputs are written and whether they are editable or
 * disabled. _jspService writes the markup from top to bottom and hands each tag to a private
 * helper, which borrows a handler from a pool created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * Extending HttpJspBase lets the servlet container reach _jspService through the standard service
 * entry point. The three Jasper interfaces expose the dependency map, the EL error directive and
 * the import sets through the getters below.
 */
public final class openstack_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports {

	/**
	 * One factory is shared by every instance. It supplies a fresh PageContext for each request in
	 * _jspService and the application context used to build the EL expression factory.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Maps a dependent page path to a long stamp. getDependants returns it to the Jasper runtime,
	 * and the static block fills it with exactly one entry.
	 */
	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	/**
	 * Package imports are reported to the runtime through getPackageImports. A LinkedHashSet keeps
	 * them in the order they were added.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	/**
	 * Single-class imports are reported through getClassImports, also in insertion order.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		// The capacity of 1 matches the single dependency added on the next line.
		_jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
		// The key is the page path and the value is an opaque long stamp; neither is used anywhere
		// else in this class.
		_jspx_dependants.put("/obs-access/user/backupSet/cloud/openstack.jsp", Long.valueOf(1750399360143L));
		// Four packages are registered, although the capacity hint is 6.
		_jspx_imports_packages = new java.util.LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// Five class names are registered. They describe the page's declared imports and do not
		// affect any rendering logic in this class.
		_jspx_imports_classes = new java.util.LinkedHashSet<>(7);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
		_jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Volatile is required by the double-checked locking in _jsp_getExpressionFactory. Without it,
	 * a thread could see a non-null reference before the factory is fully constructed.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	/**
	 * Lazily set by _jsp_getInstanceManager. It is volatile for the same double-checked-locking
	 * reason as the expression factory field.
	 */
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Returns the shared static map itself, not a copy, so callers see the single entry set in the
	 * static block.
	 */
	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the static package set built once in the static block.
	 */
	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	/**
	 * Returns the static class-name set built once in the static block.
	 */
	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false tells the runtime not to treat an EL identifier that resolves to nothing as
	 * an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Builds the EL expression factory from the servlet context on first use and caches it per
	 * instance. The unsynchronized null check skips the lock once the field is set. The second
	 * check inside the lock stops two threads that both saw null from each creating a factory.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// getServletConfig() must already be available, so this may only be called
					// after the servlet has been initialised.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Lazily obtains the Tomcat InstanceManager for this servlet's configuration, using the same
	 * double-checked pattern as the expression factory.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Each pool holds reusable tag handlers for one exact combination of tag type and attributes.
	 * A handler must go back to the same pool it came from, which is why nearly identical tags use
	 * different pools: one set for editable fields and one set that adds the disabled attribute.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
	/**
	 * Serves host, port, username and container text fields that carry disabled=true, as used in
	 * edit mode.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled;
	/**
	 * Serves the read-only project and region selects; its sibling without the disabled suffix
	 * serves the editable ones.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled;
	/**
	 * Used only for the disabled container text field in the cloudSource=false edit branch, which
	 * sets no styleId.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_property_disabled;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty;
	/**
	 * Serves all three checkboxes: SSL and the two proxy variants. Each one sets property, value,
	 * styleId, onclick and writePrivileges.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_button_value_styleClass_property_onclick;

	/**
	 * Creates every pool from the servlet configuration. It must run before the first _jspService
	 * call, because every helper calls get() on these fields and a null pool would throw
	 * NullPointerException.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_styleId_size_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_button_value_styleClass_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool's handlers when the servlet is taken out of service. No request may
	 * render after this, because the pools are no longer usable.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_name_id.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_logic_equal_value_property.release();
		_jspx_tagPool_nested_text_styleId_size_property.release();
		_jspx_tagPool_nested_text_styleId_size_property_disabled.release();
		_jspx_tagPool_nested_password_styleId_size_property.release();
		_jspx_tagPool_nested_password_styleId_size_property_disabled.release();
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.release();
		_jspx_tagPool_nested_text_property_disabled.release();
		_jspx_tagPool_nested_select_styleId_property_optionsProperty.release();
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.release();
		_jspx_tagPool_html_button_value_styleClass_property_onclick.release();
	}

	/**
	 * Renders the entire fragment for one request. It filters HTTP methods, opens a PageContext,
	 * binds the bean, writes markup and script, and calls the private helpers in document order.
	 * Any helper that reports SKIP_PAGE ends the method at once. All other failures go to the
	 * catch block, and the finally block releases the page context on every path.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		// Method filtering is skipped for ERROR dispatches, so the fragment can still render as
		// part of error handling whatever the original request method was.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// An OPTIONS request gets only the Allow header and no body; nothing further is
			// rendered.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method is rejected with 405 and the same Allow header. For example, PUT or
			// DELETE stops here before a page context is created.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// out and _jspx_out are kept separate on purpose. out may be redirected to a body buffer
		// by the nested root tag, while _jspx_out always keeps the top-level writer so the catch
		// block can flush or clear the real response buffer.
		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			// The content type and UTF-8 charset are set before the page context creates its
			// writer, so the charset applies to everything written afterwards.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: this servlet, the request and response, no error page URL, session
			// required, an 8192-character buffer, and auto-flush on. The buffer size matters
			// later, because the catch block only flushes or clears when it is non-zero.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// These blank lines and CR/LF writes are only whitespace between directives; they
			// carry no content.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// bean:define looks up the object stored as EditTabsBeanRoot and stores it again under
			// the id EditDestinationCommonBean, with EditDestinationBean as its declared type. All
			// later property paths depend on this attribute existing.
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditDestinationCommonBean");
			_jspx_th_bean_define_0.setName("EditTabsBeanRoot");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// SKIP_PAGE stops rendering immediately. On that path the handler is not handed back
			// to its pool; only a normal end reaches reuse() on the next lines.
			if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
			EditDestinationBean EditDestinationCommonBean = null;
			// Copies the attribute into a Java local so the script block further down can call the
			// bean's methods directly. findAttribute searches page, request, session and
			// application scope in turn.
			EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
			out.write('\r');
			out.write('\n');
			// nested:root makes EditDestinationCommonBean the base object for every nested tag in
			// its body. A property such as openstack.host is therefore read from that bean's
			// openstack property, and mode from the bean itself.
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditDestinationCommonBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// doStartTag's result selects the body strategy. SKIP_BODY writes nothing.
			// EVAL_BODY_INCLUDE writes straight to the current writer. Any other value swaps out
			// for a body buffer, and that buffer must be popped at the end of the block.
			if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				// The body is written at least once and repeated only while doAfterBody returns
				// EVAL_BODY_AGAIN; any other result breaks out.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					out.write('\r');
					out.write('\n');
					// A second define inside the root uses the same name as source and id, so it
					// stores the bean under its own name again, now with the root tag as its
					// parent.
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_bean_define_1.setId("EditDestinationCommonBean");
					_jspx_th_bean_define_1.setName("EditDestinationCommonBean");
					_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
					int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
					if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_1);
					// The local is refreshed after the inner define so Java code below uses
					// whatever the attribute now holds.
					EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
					out.write("\r\n<script type=\"text/javascript\">\r\n");
					out.write("\r\n$(function() {\r\n\t");
					// Precondition: the local must be non-null, or calling isCloudExpt throws
					// NullPointerException. When either isCloudExpt or isRefreshPw is true, the
					// jQuery ready callback sets verified to false. Otherwise the callback body is
					// empty.
					if (EditDestinationCommonBean.isCloudExpt() || EditDestinationCommonBean.isRefreshPw()) {
						out.write("\r\n\t\tverified = false;\r\n\t");
					}
					out.write("\r\n});\r\n");
					out.write("\r\n\r\n");
					// Emits the client-side validator. The && chain checks host, port, username
					// and password with validateFieldByID, then port again with validatePortByID,
					// and it stops at the first false. For example, an empty host returns false
					// without evaluating the port, username or password checks.
					out.write("\r\nfunction validateOpenstackDesInput() {\r\n\treturn validateFieldByID('openstackHost', EMPTY_HOST) && validateFieldByID('openstackPort', EMPTY_PORT) && validateFieldByID('openstackUsername', EMPTY_USER_NAME) && validateFieldByID('openstackPassword', EMPTY_PASSWORD) && validatePortByID('openstackPort', EMPTY_PORT);\r\n}\r\n\r\n");
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');
					// resetOpenStack guards every selector with .length because each mode and
					// cloudSource branch renders a different set of elements. A missing element is
					// skipped silently instead of acting on an empty jQuery set. The host, port,
					// username and password inputs are emptied.
					out.write("\r\n\r\nfunction resetOpenStack() {\r\n\tif ($('#openstackHost').length) {\r\n\t\t$('#openstackHost').val('');\r\n\t}\r\n\tif ($('#openstackPort').length) {\r\n\t\t$('#openstackPort').val('');\r\n\t}\r\n\tif ($('#openstackUsername').length) {\r\n\t\t$('#openstackUsername').val('');\r\n\t}\r\n\tif ($('#openstackPassword').length) {\r\n\t\t$('#openstackPassword').val('');\r\n\t}\r\n\tif ($('#openstackProject').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					// Project, region and container selects are reset to their first option. The
					// container reset has no effect where the container is a text input.
					out.write("\r\n\t\tselectFirstDropdownOption(\"#openstackProject\");\r\n\t}\r\n\tif ($('#openstackRegion').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\tselectFirstDropdownOption(\"#openstackRegion\");\r\n\t}\r\n\tif ($('#openstackContainer').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\tselectFirstDropdownOption(\"#openstackContainer\");\r\n\t}\r\n\tif ($('#openstackproxy').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					// Both the proxy and SSL checkboxes are unchecked when present; these ids come
					// from the checkbox helpers near the end.
					out.write("\r\n\t\t$('#openstackproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#openstackssl').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					// After the field resets, the project and region wrapper divs are hidden and
					// their options removed. The container options are removed only when
					// openstackRegionDiv exists. The first-option selections above therefore run
					// before the options are emptied. This string also opens the two-column
					// Host/Port label table.
					out.write("\r\n\t\t$('#openstackssl').prop('checked', false);\r\n\r\n\t}\r\n\tif($('#openstackProjectDiv').length) {\r\n\t\t$('#openstackProjectDiv').css('display','none');\r\n\t\t$('#openstackProject').find('option').remove();\r\n\t}\r\n\tif($('#openstackRegionDiv').length) {\r\n\t\t$('#openstackRegionDiv').css('display','none');\r\n\t\t$('#openstackRegion').find('option').remove();\r\n\t\t$('#openstackContainer').find('option').remove();\r\n\t}\r\n}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
					// Each helper returns true only when its tag reported SKIP_PAGE. The method
					// then returns straight away, and the finally block still releases the page
					// context.
					if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</td>\r\n\t\t<td>");
					if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
					// Host input for mode equal to "add": an editable text field. The following
					// block covers "edit". If mode matches neither string, no host input is
					// written at all.
					NestedEqualTag _jspx_th_logic_equal_0 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_0.setProperty("mode");
					_jspx_th_logic_equal_0.setValue("add");
					int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
					// A SKIP_BODY result means mode is not "add", so the body, and with it the
					// input, is left out.
					if (_jspx_eval_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_text_0(_jspx_th_logic_equal_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// The logic:equal handler goes back to its shared pool only after a normal
					// end. All mode, cloudSource, userDest and show flag checks share this one
					// pool.
					if (_jspx_th_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_0);
					out.write("\r\n\t\t\t");
					// Host input for mode equal to "edit": the same id openstackHost but disabled.
					// Scripts that look up the id therefore work in both modes, while the value
					// cannot be changed.
					NestedEqualTag _jspx_th_logic_equal_1 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_1.setProperty("mode");
					_jspx_th_logic_equal_1.setValue("edit");
					int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
					if (_jspx_eval_logic_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_text_1(_jspx_th_logic_equal_1, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_1);
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
					// Port input for "add": editable and only 3 characters wide.
					NestedEqualTag _jspx_th_logic_equal_2 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_2.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_2.setProperty("mode");
					_jspx_th_logic_equal_2.setValue("add");
					int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
					if (_jspx_eval_logic_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_text_2(_jspx_th_logic_equal_2, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							int evalDoAfterBody = _jspx_th_logic_equal_2.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_2);
					out.write("\r\n\t\t\t");
					// Port input for "edit": disabled, with the same id openstackPort as the
					// editable version.
					NestedEqualTag _jspx_th_logic_equal_3 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_3.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_3.setProperty("mode");
					_jspx_th_logic_equal_3.setValue("edit");
					int _jspx_eval_logic_equal_3 = _jspx_th_logic_equal_3.doStartTag();
					if (_jspx_eval_logic_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_text_3(_jspx_th_logic_equal_3, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							int evalDoAfterBody = _jspx_th_logic_equal_3.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_3);
					// Closes the host/port table and writes the Username label through a message
					// key.
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
					if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br/>\r\n");
					// Username for "add": an editable text field 50 characters wide.
					NestedEqualTag _jspx_th_logic_equal_4 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_4.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_4.setProperty("mode");
					_jspx_th_logic_equal_4.setValue("add");
					int _jspx_eval_logic_equal_4 = _jspx_th_logic_equal_4.doStartTag();
					if (_jspx_eval_logic_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_text_4(_jspx_th_logic_equal_4, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_logic_equal_4.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_4);
					out.write('\r');
					out.write('\n');
					// Username for "edit": the same field, disabled.
					NestedEqualTag _jspx_th_logic_equal_5 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_5.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_5.setProperty("mode");
					_jspx_th_logic_equal_5.setValue("edit");
					int _jspx_eval_logic_equal_5 = _jspx_th_logic_equal_5.doStartTag();
					if (_jspx_eval_logic_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_text_5(_jspx_th_logic_equal_5, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_logic_equal_5.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_5);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// Password label; the field below again depends on mode.
					if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br/>\r\n");
					// Password for "add": an editable password input bound to openstack.password.
					NestedEqualTag _jspx_th_logic_equal_6 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_6.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_6.setProperty("mode");
					_jspx_th_logic_equal_6.setValue("add");
					int _jspx_eval_logic_equal_6 = _jspx_th_logic_equal_6.doStartTag();
					if (_jspx_eval_logic_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_password_0(_jspx_th_logic_equal_6, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_logic_equal_6.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_6);
					out.write('\r');
					out.write('\n');
					// Password for "edit": a disabled password field with a fixed masked value,
					// followed by a separate dummy input. The bean's stored password is never
					// written into either field.
					NestedEqualTag _jspx_th_logic_equal_7 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_7.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_7.setProperty("mode");
					_jspx_th_logic_equal_7.setValue("edit");
					int _jspx_eval_logic_equal_7 = _jspx_th_logic_equal_7.doStartTag();
					if (_jspx_eval_logic_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<div>\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							if (_jspx_meth_nested_password_1(_jspx_th_logic_equal_7, _jspx_page_context))
								return;
							out.write("\r\n\t\t");
							// The dummy input is not bound to any bean property. Its value is the
							// literal six asterisks printed on the next line, so only a
							// placeholder reaches the browser.
							out.write("\r\n\t\t<input type=\"password\" size=\"50\" id=\"openstackDummyPassword\" value=\"");
							out.print("******");
							out.write("\">\r\n\t\t");
							out.write("\r\n\t</div>\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_logic_equal_7.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_7);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// Branch for cloudSource equal to "false". NestedEqualTag compares the
					// property with the string, so only an exact "false" enters. A value matching
					// neither "false" nor "true" renders no project, region or container fields at
					// all.
					NestedEqualTag _jspx_th_logic_equal_8 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_8.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_8.setProperty("cloudSource");
					_jspx_th_logic_equal_8.setValue("false");
					int _jspx_eval_logic_equal_8 = _jspx_th_logic_equal_8.doStartTag();
					if (_jspx_eval_logic_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							// Edit mode within the cloudSource=false branch: disabled project and
							// region selects, then a disabled container text field. None of these
							// sit inside openstackProjectDiv or openstackRegionDiv, and the
							// container field has no id. resetOpenStack's div hiding and container
							// reset therefore find nothing here.
							NestedEqualTag _jspx_th_logic_equal_9 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_logic_equal_9.setPageContext(_jspx_page_context);
							_jspx_th_logic_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_8);
							_jspx_th_logic_equal_9.setProperty("mode");
							_jspx_th_logic_equal_9.setValue("edit");
							int _jspx_eval_logic_equal_9 = _jspx_th_logic_equal_9.doStartTag();
							if (_jspx_eval_logic_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_bean_message_4(_jspx_th_logic_equal_9, _jspx_page_context))
										return;
									out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
									if (_jspx_meth_nested_select_0(_jspx_th_logic_equal_9, _jspx_page_context))
										return;
									out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_message_5(_jspx_th_logic_equal_9, _jspx_page_context))
										return;
									out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
									if (_jspx_meth_nested_select_1(_jspx_th_logic_equal_9, _jspx_page_context))
										return;
									out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_message_6(_jspx_th_logic_equal_9, _jspx_page_context))
										return;
									out.write("<br/>\r\n\t");
									if (_jspx_meth_nested_text_6(_jspx_th_logic_equal_9, _jspx_page_context))
										return;
									out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
									int evalDoAfterBody = _jspx_th_logic_equal_9.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_logic_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_9);
							out.write('\r');
							out.write('\n');
							// Add mode within the cloudSource=false branch: two helpers each
							// decide their own section from openstack.showProject and
							// openstack.showRegion. Both, either or neither may render.
							NestedEqualTag _jspx_th_logic_equal_10 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_logic_equal_10.setPageContext(_jspx_page_context);
							_jspx_th_logic_equal_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_8);
							_jspx_th_logic_equal_10.setProperty("mode");
							_jspx_th_logic_equal_10.setValue("add");
							int _jspx_eval_logic_equal_10 = _jspx_th_logic_equal_10.doStartTag();
							if (_jspx_eval_logic_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// The helpers fetch the current writer from the page context
									// themselves. Inside the nested root that writer may be the
									// body buffer, not the response writer.
									if (_jspx_meth_nested_equal_11(_jspx_th_logic_equal_10, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_equal_12(_jspx_th_logic_equal_10, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_logic_equal_10.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_logic_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_10);
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_logic_equal_8.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// Ends the cloudSource=false branch. Its handler goes back to the pool only
					// when SKIP_PAGE was not returned.
					if (_jspx_th_logic_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_8);
					out.write('\r');
					out.write('\n');
					// Branch for cloudSource equal to "true". Unlike the false branch, here the
					// container is offered as a select in add mode instead of a free text field.
					NestedEqualTag _jspx_th_logic_equal_11 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_11.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_11.setProperty("cloudSource");
					_jspx_th_logic_equal_11.setValue("true");
					int _jspx_eval_logic_equal_11 = _jspx_th_logic_equal_11.doStartTag();
					if (_jspx_eval_logic_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							// Add mode with cloudSource=true: editable project select and editable
							// region and container selects, each shown according to its show flag.
							NestedEqualTag _jspx_th_logic_equal_12 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_logic_equal_12.setPageContext(_jspx_page_context);
							_jspx_th_logic_equal_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_11);
							_jspx_th_logic_equal_12.setProperty("mode");
							_jspx_th_logic_equal_12.setValue("add");
							int _jspx_eval_logic_equal_12 = _jspx_th_logic_equal_12.doStartTag();
							if (_jspx_eval_logic_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_equal_15(_jspx_th_logic_equal_12, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_equal_16(_jspx_th_logic_equal_12, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_logic_equal_12.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_logic_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_12);
							out.write('\r');
							out.write('\n');
							// Edit mode with cloudSource=true: the same sections as read-only
							// controls, again gated by the show flags.
							NestedEqualTag _jspx_th_logic_equal_13 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_logic_equal_13.setPageContext(_jspx_page_context);
							_jspx_th_logic_equal_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_11);
							_jspx_th_logic_equal_13.setProperty("mode");
							_jspx_th_logic_equal_13.setValue("edit");
							int _jspx_eval_logic_equal_13 = _jspx_th_logic_equal_13.doStartTag();
							if (_jspx_eval_logic_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_equal_18(_jspx_th_logic_equal_13, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_equal_19(_jspx_th_logic_equal_13, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_logic_equal_13.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_logic_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_13);
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_logic_equal_11.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_11);
					// The SSL checkbox is written for every mode and branch; only its write
					// privilege, set in the helper, limits changes.
					out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
					if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
					if (_jspx_meth_bean_message_16(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n");
					// A proxy checkbox is written only when userDest equals "true".
					NestedEqualTag _jspx_th_logic_equal_14 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_14.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_14.setProperty("userDest");
					_jspx_th_logic_equal_14.setValue("true");
					int _jspx_eval_logic_equal_14 = _jspx_th_logic_equal_14.doStartTag();
					if (_jspx_eval_logic_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
							if (_jspx_meth_nested_checkbox_1(_jspx_th_logic_equal_14, _jspx_page_context))
								return;
							out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
							if (_jspx_meth_bean_message_17(_jspx_th_logic_equal_14, _jspx_page_context))
								return;
							out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
							int evalDoAfterBody = _jspx_th_logic_equal_14.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_14);
					out.write('\r');
					out.write('\n');
					// A proxy checkbox is also written when cloudSource equals "true". This check
					// is separate from the userDest check above, so each condition is evaluated on
					// its own.
					NestedEqualTag _jspx_th_logic_equal_15 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_15.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_15.setProperty("cloudSource");
					_jspx_th_logic_equal_15.setValue("true");
					int _jspx_eval_logic_equal_15 = _jspx_th_logic_equal_15.doStartTag();
					if (_jspx_eval_logic_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
							if (_jspx_meth_nested_checkbox_2(_jspx_th_logic_equal_15, _jspx_page_context))
								return;
							out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
							if (_jspx_meth_bean_message_18(_jspx_th_logic_equal_15, _jspx_page_context))
								return;
							out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
							int evalDoAfterBody = _jspx_th_logic_equal_15.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_15);
					// The test container's id is the OpenStack constant's name() followed
					// immediately by "test". Script elsewhere can find the block through that
					// combined id.
					out.write("\r\n<div id=\"");
					out.print(IConstant$Cloud.OpenStack.name());
					out.write("test\" ");
					// The logic:equal tag here writes inside the div's opening tag. In edit mode
					// its body adds an inline display:none attribute, which hides the test button.
					// In add mode the div stays visible.
					NestedEqualTag _jspx_th_logic_equal_16 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_16.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_16.setProperty("mode");
					_jspx_th_logic_equal_16.setValue("edit");
					int _jspx_eval_logic_equal_16 = _jspx_th_logic_equal_16.doStartTag();
					if (_jspx_eval_logic_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_logic_equal_16.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_16);
					out.write(">\r\n\t");
					// The button helper also takes the request, because its label is looked up per
					// request, unlike the message-tag labels.
					if (_jspx_meth_html_button_0(_jspx_th_nested_root_0, request, _jspx_page_context))
						return;
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');
					out.write("\r\n<script type=\"text/javascript\">\r\n\t");
					// In edit mode only, the closing script calls cloudDestinationUpdateMixin with
					// 'openstack'; in any other mode the script element is empty.
					NestedEqualTag _jspx_th_logic_equal_17 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_logic_equal_17.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_logic_equal_17.setProperty("mode");
					_jspx_th_logic_equal_17.setValue("edit");
					int _jspx_eval_logic_equal_17 = _jspx_th_logic_equal_17.doStartTag();
					if (_jspx_eval_logic_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\tcloudDestinationUpdateMixin('openstack');\r\n\t");
							int evalDoAfterBody = _jspx_th_logic_equal_17.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_17);
					out.write("\r\n</script>\r\n");
					out.write('\r');
					out.write('\n');
					// The root tag decides whether its body repeats. In practice the body runs
					// once, unless doAfterBody asks for EVAL_BODY_AGAIN.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// This mirrors the startBufferedBody condition exactly. popBody is needed only
				// when a buffer was pushed, and it restores the enclosing writer into out.
				if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// The nested root's SKIP_PAGE also ends the request without returning its handler to
			// the pool.
			if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
		} catch (java.lang.Throwable t) {
			// SkipPageException is a normal way of ending a page, so it is swallowed. Every other
			// Throwable is reported.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				// Restores the top-level writer, since out may still point at the nested root's
				// body buffer when the failure happened.
				out = _jspx_out;
				// With a buffer in use: if the response is already committed, whatever is buffered
				// is flushed. Otherwise the buffer is cleared so error output starts clean. An
				// IOException here is ignored so the original Throwable is still reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				// A missing page context means getPageContext itself failed. The Throwable is then
				// wrapped in a ServletException instead of going through handlePageException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE and the OPTIONS/405
			// returns. On those method-filter returns no page context has been assigned yet.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localised Host label for the table's first header cell. It returns true only when
	 * the message tag ends with SKIP_PAGE, telling _jspService to stop. It returns false after
	 * handing the handler back to the message pool.
	 */
	private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		// The handler is reused only on the normal path; a SKIP_PAGE return leaves it out of the
		// pool.
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the localised Port label in the second header cell; it uses the same SKIP_PAGE
	 * contract as the Host label helper.
	 */
	private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Port");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Editable host field for add mode, bound to openstack.host under the nested root. Its id
	 * openstackHost is what validateOpenstackDesInput and resetOpenStack look up. It returns true
	 * on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_nested_text_0.setProperty("openstack.host");
		_jspx_th_nested_text_0.setSize("40");
		_jspx_th_nested_text_0.setStyleId("openstackHost");
		int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Disabled host field for edit mode. It keeps the openstackHost id and 40-character width of
	 * the add version, so scripts work unchanged. The handler comes from the disabled-field pool.
	 */
	private boolean _jspx_meth_nested_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_1);
		_jspx_th_nested_text_1.setProperty("openstack.host");
		_jspx_th_nested_text_1.setSize("40");
		_jspx_th_nested_text_1.setDisabled(true);
		_jspx_th_nested_text_1.setStyleId("openstackHost");
		int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
		if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_1);
		return false;
	}

	/**
	 * Editable port field bound to openstack.port, 3 characters wide. The id openstackPort is
	 * checked twice by the client validator: once for emptiness and once by validatePortByID.
	 */
	private boolean _jspx_meth_nested_text_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_2);
		_jspx_th_nested_text_2.setProperty("openstack.port");
		_jspx_th_nested_text_2.setSize("3");
		_jspx_th_nested_text_2.setStyleId("openstackPort");
		int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
		if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_2);
		return false;
	}

	/**
	 * Disabled port field for edit mode with the same id and size as the editable one; it uses the
	 * disabled-field pool.
	 */
	private boolean _jspx_meth_nested_text_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_3);
		_jspx_th_nested_text_3.setProperty("openstack.port");
		_jspx_th_nested_text_3.setSize("3");
		_jspx_th_nested_text_3.setDisabled(true);
		_jspx_th_nested_text_3.setStyleId("openstackPort");
		int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
		if (_jspx_th_nested_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_3);
		return false;
	}

	/**
	 * Writes the localised Username label above the username input.
	 */
	private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Username");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Editable username field bound to openstack.username, 50 characters wide, with id
	 * openstackUsername for the validator and reset script.
	 */
	private boolean _jspx_meth_nested_text_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_4);
		_jspx_th_nested_text_4.setProperty("openstack.username");
		_jspx_th_nested_text_4.setSize("50");
		_jspx_th_nested_text_4.setStyleId("openstackUsername");
		int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
		if (_jspx_th_nested_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_4);
		return false;
	}

	/**
	 * Disabled username field for edit mode, identical to the add version apart from the disabled
	 * attribute and its pool.
	 */
	private boolean _jspx_meth_nested_text_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_5);
		_jspx_th_nested_text_5.setProperty("openstack.username");
		_jspx_th_nested_text_5.setSize("50");
		_jspx_th_nested_text_5.setDisabled(true);
		_jspx_th_nested_text_5.setStyleId("openstackUsername");
		int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
		if (_jspx_th_nested_text_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_5);
		return false;
	}

	/**
	 * Writes the localised Password label above whichever password input the mode selects.
	 */
	private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Password");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Editable password input for add mode, bound to openstack.password with id openstackPassword.
	 * No explicit value is set, so what the tag displays depends on the tag's own handling of the
	 * property.
	 */
	private boolean _jspx_meth_nested_password_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
		_jspx_th_nested_password_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_6);
		_jspx_th_nested_password_0.setProperty("openstack.password");
		_jspx_th_nested_password_0.setSize("50");
		_jspx_th_nested_password_0.setStyleId("openstackPassword");
		int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
		if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
		return false;
	}

	/**
	 * Disabled password input for edit mode. An explicit value of six asterisks is set, so the
	 * field shows that fixed mask rather than the openstack.password property. It keeps the
	 * openstackPassword id used by the scripts.
	 */
	private boolean _jspx_meth_nested_password_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
		_jspx_th_nested_password_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_7);
		_jspx_th_nested_password_1.setProperty("openstack.password");
		_jspx_th_nested_password_1.setSize("50");
		_jspx_th_nested_password_1.setDisabled(true);
		_jspx_th_nested_password_1.setStyleId("openstackPassword");
		_jspx_th_nested_password_1.setValue("******");
		int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
		if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_1);
		return false;
	}

	/**
	 * Project label in the cloudSource=false edit section; its parent is the edit-mode logic:equal
	 * tag, not the root.
	 */
	private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_9);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Read-only project select for cloudSource=false in edit mode. It is given
	 * openstack.projectList as its options property and openstack.project as its property, with id
	 * openstackProject. It is never wrapped in openstackProjectDiv.
	 */
	private boolean _jspx_meth_nested_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_9);
		_jspx_th_nested_select_0.setOptionsProperty("openstack.projectList");
		_jspx_th_nested_select_0.setProperty("openstack.project");
		_jspx_th_nested_select_0.setStyleId("openstackProject");
		_jspx_th_nested_select_0.setDisabled(true);
		int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
		if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_0);
		return false;
	}

	/**
	 * Region label for the cloudSource=false edit section.
	 */
	private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_9);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Read-only region select for the same section, given openstack.regionList and
	 * openstack.region, with id openstackRegion.
	 */
	private boolean _jspx_meth_nested_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_select_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_9);
		_jspx_th_nested_select_1.setOptionsProperty("openstack.regionList");
		_jspx_th_nested_select_1.setProperty("openstack.region");
		_jspx_th_nested_select_1.setStyleId("openstackRegion");
		_jspx_th_nested_select_1.setDisabled(true);
		int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
		if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
		return false;
	}

	/**
	 * Container label for the cloudSource=false edit section.
	 */
	private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_9);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Disabled container text field for cloudSource=false in edit mode, 50 characters wide. It is
	 * the only container input with no styleId, so no script in this page can address it by id.
	 */
	private boolean _jspx_meth_nested_text_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_9);
		_jspx_th_nested_text_6.setProperty("openstack.container");
		_jspx_th_nested_text_6.setSize("50");
		_jspx_th_nested_text_6.setDisabled(true);
		int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
		if (_jspx_th_nested_text_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_property_disabled.reuse(_jspx_th_nested_text_6);
		return false;
	}

	/**
	 * Project section for cloudSource=false in add mode, written only when openstack.showProject
	 * equals "true". It wraps a label and an editable project select in openstackProjectDiv, which
	 * resetOpenStack hides. It returns true as soon as any nested tag or its own end reports
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_equal_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		// The writer is read from the page context instead of being passed in. When the nested
		// root buffers its body, this returns the buffer, so the output lands in the same place as
		// the caller's.
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_10);
		_jspx_th_nested_equal_11.setProperty("openstack.showProject");
		_jspx_th_nested_equal_11.setValue("true");
		int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
		if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// The wrapper starts visible with an inline display:block; resetOpenStack later
				// switches it to none.
				out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
				if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_11, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
				if (_jspx_meth_nested_select_2(_jspx_th_nested_equal_11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// Its own SKIP_PAGE is checked only after the body loop, so content already written stays
		// in the writer.
		if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_equal_11);
		return false;
	}

	/**
	 * Project label inside openstackProjectDiv, so it hides together with the select.
	 */
	private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Editable project select inside openstackProjectDiv. It uses the pool without the disabled
	 * attribute and keeps the openstackProject id that resetOpenStack resets to its first option.
	 */
	private boolean _jspx_meth_nested_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_2 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_select_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
		_jspx_th_nested_select_2.setOptionsProperty("openstack.projectList");
		_jspx_th_nested_select_2.setProperty("openstack.project");
		_jspx_th_nested_select_2.setStyleId("openstackProject");
		int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
		if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_2);
		return false;
	}

	/**
	 * Region and container section for cloudSource=false in add mode, written only when
	 * openstack.showRegion equals "true". The Region label is written before openstackRegionDiv
	 * opens. The div then holds the region select, the container label and an editable container
	 * text field.
	 */
	private boolean _jspx_meth_nested_equal_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_10);
		_jspx_th_nested_equal_12.setProperty("openstack.showRegion");
		_jspx_th_nested_equal_12.setValue("true");
		int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
		if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_12, _jspx_page_context))
					return true;
				// openstackRegionDiv starts visible; it is the element resetOpenStack hides when
				// clearing region and container choices.
				out.write("<br/>\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
				if (_jspx_meth_nested_select_3(_jspx_th_nested_equal_12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
				if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_12, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t\t");
				if (_jspx_meth_nested_text_7(_jspx_th_nested_equal_12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_equal_12);
		return false;
	}

	/**
	 * Region label for the cloudSource=false add section, written outside openstackRegionDiv.
	 */
	private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		_jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
		int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Editable region select with id openstackRegion, given openstack.regionList and
	 * openstack.region.
	 */
	private boolean _jspx_meth_nested_select_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_3 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_select_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		_jspx_th_nested_select_3.setOptionsProperty("openstack.regionList");
		_jspx_th_nested_select_3.setProperty("openstack.region");
		_jspx_th_nested_select_3.setStyleId("openstackRegion");
		int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
		if (_jspx_th_nested_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_3);
		return false;
	}

	/**
	 * Container label inside openstackRegionDiv for the cloudSource=false add section.
	 */
	private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		_jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
		int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Editable container text field, id openstackContainer, 50 characters wide. In this branch the
	 * container is typed in, while the cloudSource=true add branch offers a select.
	 */
	private boolean _jspx_meth_nested_text_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		_jspx_th_nested_text_7.setProperty("openstack.container");
		_jspx_th_nested_text_7.setStyleId("openstackContainer");
		_jspx_th_nested_text_7.setSize("50");
		int _jspx_eval_nested_text_7 = _jspx_th_nested_text_7.doStartTag();
		if (_jspx_th_nested_text_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_7);
		return false;
	}

	/**
	 * Project section for cloudSource=true in add mode, written when openstack.showProject equals
	 * "true". Its markup is the same as the cloudSource=false add section: openstackProjectDiv
	 * with a label and an editable select.
	 */
	private boolean _jspx_meth_nested_equal_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_12);
		_jspx_th_nested_equal_15.setProperty("openstack.showProject");
		_jspx_th_nested_equal_15.setValue("true");
		int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
		if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
				if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_15, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
				if (_jspx_meth_nested_select_4(_jspx_th_nested_equal_15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_equal_15);
		return false;
	}

	/**
	 * Project label inside openstackProjectDiv for the cloudSource=true add section.
	 */
	private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
		int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Editable project select with id openstackProject for the cloudSource=true add section.
	 */
	private boolean _jspx_meth_nested_select_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_4 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_select_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_nested_select_4.setOptionsProperty("openstack.projectList");
		_jspx_th_nested_select_4.setProperty("openstack.project");
		_jspx_th_nested_select_4.setStyleId("openstackProject");
		int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
		if (_jspx_th_nested_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_4);
		return false;
	}

	/**
	 * Region and container section for cloudSource=true in add mode, written when
	 * openstack.showRegion equals "true". Here the Region label sits inside openstackRegionDiv,
	 * and the container is a second select. Hiding the div therefore hides both labels and both
	 * selects.
	 */
	private boolean _jspx_meth_nested_equal_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_12);
		_jspx_th_nested_equal_16.setProperty("openstack.showRegion");
		_jspx_th_nested_equal_16.setValue("true");
		int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
		if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// Opens the region wrapper before its label, unlike the cloudSource=false add
				// section where the label comes first.
				out.write("\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t");
				if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_16, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
				if (_jspx_meth_nested_select_5(_jspx_th_nested_equal_16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
				if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_16, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
				if (_jspx_meth_nested_select_6(_jspx_th_nested_equal_16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_equal_16);
		return false;
	}

	/**
	 * Region label inside openstackRegionDiv for the cloudSource=true add section.
	 */
	private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
		_jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
		int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Editable region select with id openstackRegion, given openstack.regionList and
	 * openstack.region.
	 */
	private boolean _jspx_meth_nested_select_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_5 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_select_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
		_jspx_th_nested_select_5.setOptionsProperty("openstack.regionList");
		_jspx_th_nested_select_5.setProperty("openstack.region");
		_jspx_th_nested_select_5.setStyleId("openstackRegion");
		int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
		if (_jspx_th_nested_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_5);
		return false;
	}

	/**
	 * Container label inside openstackRegionDiv for the cloudSource=true add section.
	 */
	private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
		_jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
		int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Editable container select with id openstackContainer, given openstack.containerList and
	 * openstack.container. resetOpenStack both resets and empties its options.
	 */
	private boolean _jspx_meth_nested_select_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_6 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_select_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
		_jspx_th_nested_select_6.setOptionsProperty("openstack.containerList");
		_jspx_th_nested_select_6.setProperty("openstack.container");
		_jspx_th_nested_select_6.setStyleId("openstackContainer");
		int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
		if (_jspx_th_nested_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_6);
		return false;
	}

	/**
	 * Project section for cloudSource=true in edit mode, written when openstack.showProject equals
	 * "true". It is not wrapped in openstackProjectDiv, so resetOpenStack's div hiding does not
	 * reach it.
	 */
	private boolean _jspx_meth_nested_equal_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_13);
		_jspx_th_nested_equal_18.setProperty("openstack.showProject");
		_jspx_th_nested_equal_18.setValue("true");
		int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
		if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				if (_jspx_meth_bean_message_13(_jspx_th_nested_equal_18, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
				if (_jspx_meth_nested_select_7(_jspx_th_nested_equal_18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_equal_18);
		return false;
	}

	/**
	 * Project label for the cloudSource=true edit section.
	 */
	private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
		_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
		int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Disabled project select with id openstackProject. Its handler comes from the disabled select
	 * pool, because the attribute set includes disabled.
	 */
	private boolean _jspx_meth_nested_select_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_7 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_select_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
		_jspx_th_nested_select_7.setOptionsProperty("openstack.projectList");
		_jspx_th_nested_select_7.setProperty("openstack.project");
		_jspx_th_nested_select_7.setStyleId("openstackProject");
		_jspx_th_nested_select_7.setDisabled(true);
		int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
		if (_jspx_th_nested_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_7);
		return false;
	}

	/**
	 * Region and container section for cloudSource=true in edit mode, written when
	 * openstack.showRegion equals "true". It shows a disabled region select and a disabled
	 * container text field, each in a cbs-dropdown div with no id.
	 */
	private boolean _jspx_meth_nested_equal_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_13);
		_jspx_th_nested_equal_19.setProperty("openstack.showRegion");
		_jspx_th_nested_equal_19.setValue("true");
		int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
		if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				if (_jspx_meth_bean_message_14(_jspx_th_nested_equal_19, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
				if (_jspx_meth_nested_select_8(_jspx_th_nested_equal_19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
				if (_jspx_meth_bean_message_15(_jspx_th_nested_equal_19, _jspx_page_context))
					return true;
				out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
				if (_jspx_meth_nested_text_8(_jspx_th_nested_equal_19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_equal_19);
		return false;
	}

	/**
	 * Region label for the cloudSource=true edit section.
	 */
	private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
		_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
		int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Disabled region select with id openstackRegion for the cloudSource=true edit section.
	 */
	private boolean _jspx_meth_nested_select_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag _jspx_th_nested_select_8 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_select_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
		_jspx_th_nested_select_8.setOptionsProperty("openstack.regionList");
		_jspx_th_nested_select_8.setProperty("openstack.region");
		_jspx_th_nested_select_8.setStyleId("openstackRegion");
		_jspx_th_nested_select_8.setDisabled(true);
		int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
		if (_jspx_th_nested_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_8);
		return false;
	}

	/**
	 * Container label for the cloudSource=true edit section.
	 */
	private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
		_jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
		int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Disabled container text field with id openstackContainer, 50 characters wide. In edit mode
	 * with cloudSource=true the container is shown as text, although the add mode of that branch
	 * uses a select.
	 */
	private boolean _jspx_meth_nested_text_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_8 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
		_jspx_th_nested_text_8.setProperty("openstack.container");
		_jspx_th_nested_text_8.setSize("50");
		_jspx_th_nested_text_8.setStyleId("openstackContainer");
		_jspx_th_nested_text_8.setDisabled(true);
		int _jspx_eval_nested_text_8 = _jspx_th_nested_text_8.doStartTag();
		if (_jspx_th_nested_text_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_8);
		return false;
	}

	/**
	 * Writes the localised SSL caption inside the always-present SSL checkbox label.
	 */
	private boolean _jspx_meth_bean_message_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.destination.SSL");
		int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
		return false;
	}

	/**
	 * Proxy caption for the checkbox written under the userDest=true condition.
	 */
	private boolean _jspx_meth_bean_message_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_14);
		_jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
		return false;
	}

	/**
	 * Proxy caption for the checkbox written under the cloudSource=true condition; it uses the
	 * same message key as the userDest version.
	 */
	private boolean _jspx_meth_bean_message_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_15);
		_jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
		if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
		return false;
	}

	/**
	 * SSL checkbox bound to openstack.ssl with submitted value "true" and id openstackssl.
	 * Clicking it calls clickCheckbox('OpenStack'). The write privilege name comes from
	 * DestinationSettings. This tag class belongs to the application's own taglib, so how it
	 * applies that privilege is decided there.
	 */
	private boolean _jspx_meth_nested_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.get(CheckboxTag.class);
		_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_nested_checkbox_0.setProperty("openstack.ssl");
		_jspx_th_nested_checkbox_0.setValue("true");
		_jspx_th_nested_checkbox_0.setStyleId("openstackssl");
		_jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('OpenStack')");
		_jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
		int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
		if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.reuse(_jspx_th_nested_checkbox_0);
		return false;
	}

	/**
	 * Proxy checkbox for the userDest=true case, bound to openstack.proxy with value "true" and id
	 * openstackproxy, which resetOpenStack unchecks.
	 */
	private boolean _jspx_meth_nested_checkbox_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.get(CheckboxTag.class);
		_jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_14);
		_jspx_th_nested_checkbox_1.setProperty("openstack.proxy");
		_jspx_th_nested_checkbox_1.setValue("true");
		_jspx_th_nested_checkbox_1.setStyleId("openstackproxy");
		_jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('OpenStack')");
		_jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
		int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
		if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
		return false;
	}

	/**
	 * Proxy checkbox for the cloudSource=true case. Its attributes are identical to the userDest
	 * version, including the openstackproxy id and the DestinationSettings write privilege.
	 */
	private boolean _jspx_meth_nested_checkbox_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		CheckboxTag _jspx_th_nested_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.get(CheckboxTag.class);
		_jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_15);
		_jspx_th_nested_checkbox_2.setProperty("openstack.proxy");
		_jspx_th_nested_checkbox_2.setValue("true");
		_jspx_th_nested_checkbox_2.setStyleId("openstackproxy");
		_jspx_th_nested_checkbox_2.setOnclick("clickCheckbox('OpenStack')");
		_jspx_th_nested_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
		int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
		if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.reuse(_jspx_th_nested_checkbox_2);
		return false;
	}

	/**
	 * Test button. Its label is resolved through WebResources.getRequestMessage with the request
	 * and the Test message key, which is why the request is passed in. Clicking it calls
	 * test(this.form, false, ''). It sits inside the div that edit mode hides.
	 */
	private boolean _jspx_meth_html_button_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, final jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		ButtonTag _jspx_th_html_button_0 = (ButtonTag) _jspx_tagPool_html_button_value_styleClass_property_onclick.get(ButtonTag.class);
		_jspx_th_html_button_0.setPageContext(_jspx_page_context);
		_jspx_th_html_button_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
		_jspx_th_html_button_0.setProperty("testBtn");
		_jspx_th_html_button_0.setStyleClass("cbs-grey_button");
		// The label text is fixed when the tag starts; each request resolves it again.
		_jspx_th_html_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
		_jspx_th_html_button_0.setOnclick("test(this.form, false, '')");
		int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
		if (_jspx_th_html_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_button_value_styleClass_property_onclick.reuse(_jspx_th_html_button_0);
		return false;
	}
}
