/*
 * Renders the general-settings part of a user-profile form as HTML plus an inline jQuery script,
 * reading the request's EditUserBean and its userProfile property through Struts nested tags.
 * _jspService writes the script first. Its ready handler attaches date pickers and enables or
 * hides fields by subscription type. The form sections follow, each shown or hidden by an equal or
 * notEqual test on a profile property. Every tag handler is borrowed from a pool built in _jspInit
 * and handed back after its end tag. Each private helper runs one such tag and returns true when
 * the page must stop, and _jspDestroy frees the pools.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.general;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.html.NestedTextareaTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Generated servlet class for general.jsp
 */
public final class general_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {

	/**
	 * Shared factory that hands out and later takes back the per-request PageContext, and that
	 * supplies the application context from which the expression factory is fetched on first use.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> _jspx_dependants;
	/**
	 * Package names exposed through getPackageImports so the JSP runtime can resolve unqualified
	 * class names in expressions; the LinkedHashSet keeps insertion order, and the initial size of
	 * 4 covers the three entries added below.
	 */
	private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(4);
	private static final Set<String> _jspx_imports_classes;
	static {
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// Sized for 11 entries, while eight class names are added below, so the set never has to
		// grow during class initialisation.
		_jspx_imports_classes = new LinkedHashSet<>(11);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.account.Admin");
		_jspx_imports_classes.add("com.ixdaria.cbs.account.AccountManager");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
		_jspx_imports_classes.add("com.ixdaria.obs.core.Config");
	}

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Both getters return the static sets themselves rather than copies, so a caller sees exactly
	 * the contents filled in the static block.
	 */
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Declared volatile so the double-checked lazy initialisation in the two methods below hands a
	 * fully built object to every request thread, not a half-published reference.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Returning false keeps the lenient handling of expression-language identifiers that cannot be
	 * resolved, instead of raising an error for them.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Lazy fetch with double-checked locking: the first unsynchronised test avoids taking the lock
	 * once the factory is set, and the second test inside the lock stops two threads that both saw
	 * null from fetching and assigning it twice.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig()
							.getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory, here building the instance manager
	 * from this servlet's config on the first call and reusing it afterwards.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * One pool per combination of tag class and the attributes set on it, so a handler taken from
	 * a pool is only ever given the same attribute names again; pools whose names end in _nobody
	 * serve tags used here without a body loop.
	 */
	private TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;
	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
	private TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_radio_value_property_onclick_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_text_writePrivileges_size_property_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_radio_value_property_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody;
	private TagHandlerPool _jspx_tagPool_nested_textarea_rows_property_cols_nobody;

	/**
	 * Creates every pool before the first request; _jspService and the helper methods use these
	 * fields without null checks, so this must have run before any of them is called.
	 */
	public void _jspInit() {
		_jspx_tagPool_javascript_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_value_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property_disabled_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_radio_value_property_disabled_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_textarea_rows_property_cols_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Frees every pool and the handlers it still holds; after this no request may run, since each
	 * pool field would then point at a released pool.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_javascript_message_key_nobody.release();
		_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_bean_define_type_name_id_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_text_size_property_disabled_nobody.release();
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody.release();
		_jspx_tagPool_nested_radio_value_property_onclick_nobody.release();
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.release();
		_jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_nobody.release();
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property_disabled_nobody.release();
		_jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody.release();
		_jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
		_jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody.release();
		_jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody.release();
		_jspx_tagPool_nested_priv_radio_value_property_disabled_nobody.release();
		_jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody.release();
		_jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_textarea_rows_property_cols_nobody.release();
	}

	/**
	 * Renders the page for one request in a fixed order: method check, the script block with its
	 * bean lookups, then the form sections nested inside root EditUserBean and property
	 * userProfile. When a helper returns true a tag asked to skip the page, so this method returns
	 * at once and writes nothing further.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {

		// Error dispatches skip the method check, so an error page can still render whatever HTTP
		// method the failing request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; any method other than GET,
			// POST or HEAD, for example PUT, falls to the next test and gets status 405 with the
			// same Allow header.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The content type and charset are set before the page context builds its writer, so
			// every character written below is encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required (one is created if absent), an
			// 8192-character buffer, and autoflush on, so output beyond the buffer is flushed to
			// the client instead of raising an overflow error.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();

			final jakarta.servlet.http.HttpSession session = pageContext.getSession();
			// _jspx_out keeps this top-level writer because out may later point at a tag body
			// buffer, and the error handling at the end needs the original writer to flush or
			// clear.
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// Ready-handler order: checkAdminType and setSuspendDateEnable run before the pickers
			// are attached, and the trial/paid test runs last. For example, outside edit mode a
			// reseller owner without the trial offer gets #paid checked by checkAdminType, so the
			// final test calls handleChangeSubscriptionType(false).
			out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
			out.write("\r\n\tcheckAdminType();\r\n\tsetSuspendDateEnable();\r\n\t$(\"#suspendDate\").datepicker({\r\n\t\tchangeMonth: true,\r\n\t\tchangeYear: true,\r\n\t\tshowButtonPanel: true,\r\n\t\t");
			out.write("\r\n\t\t");
			// In jQuery UI, dateFormat 'dd-mm-yy' means two-digit day and month with a four-digit
			// year, which matches the (dd-mm-yyyy) hint printed beside both date inputs.
			out.write("\r\n\t\tdateFormat: 'dd-mm-yy',\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\t");
			out.write("\r\n\t\t");
			// The button caption is written by the message tag between the single quote opened
			// here and the one closed by the next write, so it becomes the text of a JavaScript
			// string.
			out.write("\r\n\t\tbuttonText: '");
			// A true result means the message tag returned SKIP_PAGE; returning here still runs
			// the finally block, which hands the page context back to the factory.
			if (jsSuspendAtMessage(_jspx_page_context))
				return;
			out.write("'\r\n\t});\r\n\t");

			// The expiry picker uses the same options as the suspend picker, bound to #expireDate,
			// which only exists when the expired-at section below is rendered.
			out.write("\r\n\t$(\"#expireDate\").datepicker({\r\n\t\tchangeMonth: true,\r\n\t\tchangeYear: true,\r\n\t\tshowButtonPanel: true,\r\n\t\tdateFormat: 'dd-mm-yy',\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\t");
			out.write("\r\n\t\tbuttonText: '");
			if (jsExpiresAtMessage(_jspx_page_context))
				return;
			out.write("'\r\n\t});\r\n\t");

			// disableTrialOption only sets the disabled state and leaves checked alone, so a TRIAL
			// radio that is checked but disabled still routes to
			// handleChangeSubscriptionType(true) in the test that follows.
			out.write("\r\n\tdisableTrialOption();\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// Only the initial selection is handled here; later changes reach
			// handleChangeSubscriptionType through the radios' own onclick handlers. When neither
			// radio is checked at load, nothing is toggled.
			out.write("\r\n\tif ($('#trial').prop('checked')) {\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\thandleChangeSubscriptionType(true);\r\n\t\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write("\r\n\t} else if ($('#paid').prop('checked')) {\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\thandleChangeSubscriptionType(false);\r\n\t\t");
			out.write("\r\n\t}\r\n\t");

			out.write("\r\n});\r\n\r\n");

			// With true, suspend controls are hidden and disabled, the expiry field is filled and
			// shown, and the plan amount is hidden; with false, the suspend checkbox is shown
			// again, its date state is recomputed and the plan amount is shown.
			out.write("\r\nfunction handleChangeSubscriptionType(bTrial) {\r\n\tif (bTrial) {\r\n\t\tdisableSuspendAt();\r\n\t\tenableExpireAt();\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t$('#planAmountDiv').hide();\r\n\t} else {\r\n\t\tenableSuspendAt();\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t$('#planAmountDiv').show();\r\n\t}\r\n}\r\n");
			// The date input is enabled only when the suspend checkbox is both checked and itself
			// enabled; a checkbox that is checked but disabled still leaves the date field
			// disabled.
			out.write("\r\n\r\nfunction setSuspendDateEnable() {\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write("\r\n\tif (($('#suspendEnable').prop('checked')) && !($('#suspendEnable').prop('disabled'))) {\r\n\t\t$('#suspendDate').prop('disabled', false);\r\n\t} else {\r\n\t\t$('#suspendDate').prop('disabled', true);\r\n\t}\r\n\t");
			// getMaxDate is printed into the script as a marker value: when the field holds
			// exactly that string, it is replaced by the localized Unlimited label, so the maximum
			// date never appears as a plain date.
			out.write("\r\n\tif ($('#suspendDate').prop('value') === \"");
			out.print(EditUserProfileBean.getMaxDate());
			out.write("\") {\r\n\t\t");
			out.write("\r\n\t\t$('#suspendDate').prop('value', '");
			if (jsUnlimitedMessage(_jspx_page_context))
				return;
			out.write("');\r\n\t}\r\n\t");
			// The auto and manual strings compared here are the same values given to the two
			// homeOption radios below; any other value leaves #homeList as it is.
			out.write("\r\n}\r\n\r\nfunction setUserHomeEnable(value) {\r\n\tif (value == \"");
			out.print("auto");
			out.write("\") {\r\n\t\t$('#homeList').prop('disabled', true);\r\n\t} else if (value == \"");
			out.print("manual");
			out.write("\") {\r\n\t\t$('#homeList').prop('disabled', false);\r\n\t}\r\n}\r\n\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');

			out.write("\r\n\r\n");

			// disableSuspendAt hides the suspend checkbox, disables the date and resets the field
			// to the profile's trial suspend date, a value fixed when the page is rendered rather
			// than when the function runs.
			out.write("\r\nfunction disableSuspendAt() {\r\n\t$(\"#suspendEnableCheckbox\").hide();\r\n\t$('#suspendDate').prop('disabled', true);\r\n\t");

			// Copies EditUserBean.userProfile into the request attribute EditUserProfileBean,
			// typed as EditUserProfileBean; request scope is what lets the later lookup of that
			// name in checkAdminType find it.
			final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody
					.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditUserProfileBean");
			_jspx_th_bean_define_0.setName("EditUserBean");
			_jspx_th_bean_define_0.setProperty("userProfile");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean");
			_jspx_th_bean_define_0.setToScope("request");
			// The definition is stored during doEndTag; a SKIP_PAGE result stops the page before
			// the handler is returned to its pool.
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);

			EditUserProfileBean modalBean = null;
			// findAttribute searches page, request, session and then application scope, so it
			// finds the request attribute that was just stored.
			modalBean = (EditUserProfileBean) _jspx_page_context.findAttribute("EditUserProfileBean");

			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// The trial suspend date is printed between single quotes of a script literal; if it
			// equals the getMaxDate marker, the browser swaps in the Unlimited label before
			// setting #suspendDate.
			out.write("\r\n\tlet suspendDate = '");
			out.print(modalBean.getTrialSuspendDate());
			out.write("';\r\n\tif (suspendDate === '");
			out.print(EditUserProfileBean.getMaxDate());
			out.write("') {\r\n\t\t");
			out.write("\r\n\t\tsuspendDate = '");
			if (jsUnlimitedMessage2(_jspx_page_context))
				return;
			out.write("';\r\n\t}\r\n\t$('#suspendDate').prop('value', suspendDate);\r\n\t");
			out.write("\r\n}\r\n");

			out.write("\r\n\r\nfunction enableExpireAt() {\r\n\t");
			// Repeats the same definition under the same id, storing the same userProfile in the
			// request attribute again before modBean reads it.
			final DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody
					.get(DefineTag.class);
			_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_1.setParent(null);
			_jspx_th_bean_define_1.setId("EditUserProfileBean");
			_jspx_th_bean_define_1.setName("EditUserBean");
			_jspx_th_bean_define_1.setProperty("userProfile");
			_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean");
			_jspx_th_bean_define_1.setToScope("request");
			int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
			if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_define_1);

			EditUserProfileBean modBean = null;
			modBean = (EditUserProfileBean) _jspx_page_context.findAttribute("EditUserProfileBean");
			// The trial expiry date is printed into the script, so enableExpireAt always restores
			// the value the page was rendered with and then shows #expired-at.
			out.write("\r\n\t$('#expired-at').prop('value', \"");
			out.print(modBean.getTrialExpireDate());
			out.write("\");\r\n\t$('#expired-at').show();\r\n}\r\n\r\n");

			out.write("\r\nfunction enableSuspendAt() {\r\n\t$(\"#suspendEnableCheckbox\").show();\r\n\tsetSuspendDateEnable();\r\n}\r\n");

			out.write("\r\n\r\n");
			// The body of disableTrialOption is decided on the server: the statement that disables
			// the TRIAL radio is emitted only when userProfile.licenseEnableTrial equals false,
			// otherwise the function is left empty.
			out.write("\r\nfunction disableTrialOption() {\r\n\t");
			{
				final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name
						.get(NestedRootTag.class);
				_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
				_jspx_th_nested_root_0.setParent(null);
				_jspx_th_nested_root_0.setName("EditUserBean");
				final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
				// SKIP_BODY leaves the body unrendered; any other result renders it, and only a
				// result other than EVAL_BODY_INCLUDE, a buffered body, swaps out for a body
				// buffer.
				if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
					if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
						// out now writes into the tag's body buffer; it must be restored by
						// popBody after the loop, or every later write would go into that buffer
						// instead of the response.
						out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
					}
					do {
						out.write("\r\n\t\t");
						{
							final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property
									.get(NestedPropertyTag.class);
							_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
							// Nesting userProfile under root EditUserBean makes inner property
							// names resolve against EditUserBean.userProfile, so
							// licenseEnableTrial here means
							// EditUserBean.userProfile.licenseEnableTrial.
							_jspx_th_nested_property_0.setProperty("userProfile");
							final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
							if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
								}
								do {
									out.write("\r\n\t\t\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
										_jspx_th_nested_equal_0.setProperty("licenseEnableTrial");
										_jspx_th_nested_equal_0.setValue("false");
										final int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
										if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
											do {
												// The selector matches inputs whose name contains
												// userProfile.type with value TRIAL, which is the
												// name the nested TRIAL radio below renders, since
												// its property type sits under userProfile.
												out.write("\r\n\t\t\t\t$(\"input[name*='userProfile.type'][value='");
												out.print("TRIAL");
												out.write("']\").prop(\"disabled\", true);\r\n\t\t\t");
											} while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										// Each pooled handler follows the same sequence: get, set
										// page context, parent and attributes, start, end, and
										// reuse; reuse happens only after doEndTag returns
										// normally.
										if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
									}
									out.write("\r\n\t\t");
								} while (_jspx_th_nested_property_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								// Pops only when a buffer was pushed before the loop, so pushes
								// and pops stay paired and out is back to the enclosing writer.
								if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
						}
						out.write("\r\n\t");
					} while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
						out = _jspx_page_context.popBody();
					}
				}
				if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE)
					return;
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			}
			out.write("\r\n}\r\n");

			out.write("\r\n\r\n");
			// The if-condition inside checkAdminType is assembled from Java booleans printed into
			// the script, so the decision is fixed at render time and the browser only evaluates
			// literals.
			out.write("\r\nfunction checkAdminType() {\r\n\t");
			{
				final NestedRootTag _jspx_th_nested_root_2 = (NestedRootTag) _jspx_tagPool_nested_root_name
						.get(NestedRootTag.class);
				_jspx_th_nested_root_2.setPageContext(_jspx_page_context);
				_jspx_th_nested_root_2.setParent(null);
				_jspx_th_nested_root_2.setName("EditUserBean");
				final int _jspx_eval_nested_root_2 = _jspx_th_nested_root_2.doStartTag();
				if (_jspx_eval_nested_root_2 != Tag.SKIP_BODY) {
					if (_jspx_eval_nested_root_2 != Tag.EVAL_BODY_INCLUDE) {
						out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_2);
					}
					do {
						out.write('\r');
						out.write('\n');
						out.write('\t');
						{
							final NestedPropertyTag _jspx_th_nested_property_2 = (NestedPropertyTag) _jspx_tagPool_nested_property_property
									.get(NestedPropertyTag.class);
							_jspx_th_nested_property_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_property_2.setParent(_jspx_th_nested_root_2);
							_jspx_th_nested_property_2.setProperty("userProfile");
							final int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();
							if (_jspx_eval_nested_property_2 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_2);
								}
								do {
									out.write("\r\n\t\t");
									// Without toScope this definition lands in page scope under
									// editUserProfileBean, reading the request attribute
									// EditUserProfileBean stored by the first definition, so that
									// earlier step must stay ahead of this one.
									final DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody
											.get(DefineTag.class);
									_jspx_th_bean_define_3.setPageContext(_jspx_page_context);
									_jspx_th_bean_define_3.setParent(_jspx_th_nested_property_2);
									_jspx_th_bean_define_3.setId("editUserProfileBean");
									_jspx_th_bean_define_3.setName("EditUserProfileBean");
									_jspx_th_bean_define_3.setType("com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean");
									final int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
									if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_3);

									EditUserProfileBean profileBean = null;
									profileBean = (EditUserProfileBean) _jspx_page_context.findAttribute("editUserProfileBean");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									// resellers without the free trial offer may not pick the trial type
									final Admin admin = AccountManager.getAdmin(profileBean.getNameNOwner().getOwner());
									out.write("\r\n\t\tif (( ");
									// Example: a RESELLER owner without the trial offer prints if
									// (( true || false) && !false ), which is true; an owner of
									// any other type than the two reseller types prints (( false
									// || false) && ...), which is false whatever the offer flag.
									out.print(admin.getType() == Admin$Type.RESELLER);
									out.write(" || ");
									out.print(admin.getType() == Admin$Type.USER_ONLY_RESELLER);
									out.write(") && !");
									out.print(admin.isFreeTrialOfferAllowed());
									out.write(" ) {\r\n\t\t\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_12.setParent(_jspx_th_nested_property_2);
										_jspx_th_nested_equal_12.setProperty("mode");
										_jspx_th_nested_equal_12.setValue("edit");
										final int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
										// In edit mode an already paid profile fires change on
										// #paid and disables the trial radio; a profile whose paid
										// radio is not checked is left unchanged.
										if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t\tif ($('#paid').prop('checked')) {\r\n\t\t\t\t\t$('#paid').trigger(\"change\");\r\n\t\t\t\t\t$('#trial').prop('disabled', true);\r\n\t\t\t\t\t");
												out.write("\r\n\t\t\t\t\t");
												out.write("\r\n\t\t\t\t}\r\n\t\t\t");
											} while (_jspx_th_nested_equal_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
									}
									out.write("\r\n\t\t\t");
									{
										final NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
												.get(NestedNotEqualTag.class);
										_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
										_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_2);
										_jspx_th_nested_notEqual_3.setProperty("mode");
										_jspx_th_nested_notEqual_3.setValue("edit");
										final int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
										// In every mode other than edit, the paid radio is forced
										// on and the trial radio disabled, so the subscription
										// type starts as paid for such an owner.
										if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t\t$('#paid').prop('checked', true);\r\n\t\t\t\t$('#trial').prop('disabled', true);\r\n\t\t\t\t");
												out.write("\r\n\t\t\t\t");
												out.write("\r\n\t\t\t");
											} while (_jspx_th_nested_notEqual_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
									}
									out.write("\r\n\t\t}\r\n\t");
								} while (_jspx_th_nested_property_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_property_2.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_2);
						}
						out.write('\r');
						out.write('\n');
						out.write('\t');
					} while (_jspx_th_nested_root_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					if (_jspx_eval_nested_root_2 != Tag.EVAL_BODY_INCLUDE) {
						out = _jspx_page_context.popBody();
					}
				}
				if (_jspx_th_nested_root_2.doEndTag() == Tag.SKIP_PAGE)
					return;
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_2);
			}
			out.write("\r\n}\r\n");
			out.write("\r\n</script>\r\n");

			// retrieve UserBean
			final DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody
					.get(DefineTag.class);
			// userBean is the EditUserBean bean itself in page scope, with no property; further
			// down it is read only for the lock time in the MFA status message.
			_jspx_th_bean_define_2.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_2.setParent(null);
			_jspx_th_bean_define_2.setId("editUserBean");
			_jspx_th_bean_define_2.setName("EditUserBean");
			_jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.EditUserBean");
			final int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
			if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);

			EditUserBean userBean = null;
			userBean = (EditUserBean) _jspx_page_context.findAttribute("editUserBean");

			out.write("\r\n<div class=\"cbs-main_container\">\r\n\t");
			{
				// Second pass over the same root and userProfile nesting, this time rendering the
				// form fields; all nested property names below resolve against
				// EditUserBean.userProfile.
				final NestedRootTag _jspx_th_nested_root_1 = (NestedRootTag) _jspx_tagPool_nested_root_name
						.get(NestedRootTag.class);
				_jspx_th_nested_root_1.setPageContext(_jspx_page_context);
				_jspx_th_nested_root_1.setParent(null);
				_jspx_th_nested_root_1.setName("EditUserBean");
				final int _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
				if (_jspx_eval_nested_root_1 != Tag.SKIP_BODY) {
					if (_jspx_eval_nested_root_1 != Tag.EVAL_BODY_INCLUDE) {
						out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_1);
					}
					do {
						out.write('\r');
						out.write('\n');
						out.write('\t');
						{
							final NestedPropertyTag _jspx_th_nested_property_1 = (NestedPropertyTag) _jspx_tagPool_nested_property_property
									.get(NestedPropertyTag.class);
							_jspx_th_nested_property_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_property_1.setParent(_jspx_th_nested_root_1);
							_jspx_th_nested_property_1.setProperty("userProfile");
							final int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
							if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
								}
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									{
										final NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_1.setProperty("mode");
										_jspx_th_nested_equal_1.setValue("edit");
										final int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1
												.doStartTag();
										// In edit mode the Basic heading, the profile id and, when
										// nameNOwner is readable, the login name and owner line
										// are written; other modes skip all of them.
										if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t<h3>");
												if (basicMessage(_jspx_th_nested_equal_1, _jspx_page_context))
													return;
												out.write("</h3>\r\n\t");
												out.write('\r');
												out.write('\n');
												out.write('\t');
												if (userIdMessage(_jspx_th_nested_equal_1, _jspx_page_context))
													return;
												out.write("<br>\r\n\t");
												if (idWrite(_jspx_th_nested_equal_1, _jspx_page_context))
													return;
												out.write('\r');
												out.write('\n');
												out.write('\t');
												if (nameOwnerEqual(_jspx_th_nested_equal_1, _jspx_page_context))
													return;
												out.write('\r');
												out.write('\n');
												out.write('\t');
											} while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
									}
									out.write("\r\n\r\n\t");
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\r\n\t");
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\r\n\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_2.setParent(_jspx_th_nested_property_1);
										// The alias section renders only when alias.enableRead
										// equals true; its 50-wide text input binds alias.value
										// and is given the write-privilege name of the profile
										// general settings privilege.
										_jspx_th_nested_equal_2.setProperty("alias.enableRead");
										_jspx_th_nested_equal_2.setValue("true");
										final int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2
												.doStartTag();
										if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
												if (aliasMessage(_jspx_th_nested_equal_2, _jspx_page_context))
													return;
												out.write("<br>\r\n\t");
												{
													final TextTag _jspx_th_nested_priv_text_0 = (TextTag) _jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody
															.get(TextTag.class);
													_jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
													_jspx_th_nested_priv_text_0.setParent(_jspx_th_nested_equal_2);
													_jspx_th_nested_priv_text_0.setProperty("alias.value");
													_jspx_th_nested_priv_text_0.setSize("50");
													_jspx_th_nested_priv_text_0.setWritePrivileges(PrivilegeConstant$Privilege.ProfileGeneralSettings
															.getWriteName());
													final int _jspx_eval_nested_priv_text_0 = _jspx_th_nested_priv_text_0
															.doStartTag();
													if (_jspx_th_nested_priv_text_0.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody
															.reuse(_jspx_th_nested_priv_text_0);
												}
												out.write('\r');
												out.write('\n');
												out.write('\t');
											} while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
									}
									// This write closes the first container div and opens the
									// user-home container, so all the sections that follow stay
									// inside the userProfile tag's body.
									out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
									if (userHomeMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("</h3>\r\n\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_3.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_3.setProperty("mode");
										_jspx_th_nested_equal_3.setValue("edit");
										final int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3
												.doStartTag();
										// In edit mode the home directory is only displayed in a
										// disabled text box; other modes offer the auto and manual
										// choice instead.
										if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t");
												if (homeDirectoryText(_jspx_th_nested_equal_3, _jspx_page_context))
													return;
												out.write('\r');
												out.write('\n');
												out.write('\t');
											} while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
									}
									out.write('\r');
									out.write('\n');
									out.write('\t');
									{
										final NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
												.get(NestedNotEqualTag.class);
										_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
										_jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_notEqual_0.setProperty("mode");
										_jspx_th_nested_notEqual_0.setValue("edit");
										final int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0
												.doStartTag();
										if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
											do {
												// Each homeOption radio calls setUserHomeEnable with
												// its own value; for example clicking manual passes
												// manual, which enables #homeList, and clicking auto
												// disables it again.
												out.write("\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
												{
													final NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property_onclick_nobody
															.get(NestedRadioTag.class);
													_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
													_jspx_th_nested_radio_0.setParent(_jspx_th_nested_notEqual_0);
													_jspx_th_nested_radio_0.setProperty("homeOption");
													_jspx_th_nested_radio_0.setValue("auto");
													_jspx_th_nested_radio_0.setOnclick("setUserHomeEnable(this.value)");
													final int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0
															.doStartTag();
													if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_radio_value_property_onclick_nobody
															.reuse(_jspx_th_nested_radio_0);
												}
												out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
												if (autoMessage(_jspx_th_nested_notEqual_0, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
												{
													final NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property_onclick_nobody
															.get(NestedRadioTag.class);
													_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
													_jspx_th_nested_radio_1.setParent(_jspx_th_nested_notEqual_0);
													_jspx_th_nested_radio_1.setProperty("homeOption");
													_jspx_th_nested_radio_1.setValue("manual");
													_jspx_th_nested_radio_1.setOnclick("setUserHomeEnable(this.value)");
													final int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1
															.doStartTag();
													if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_radio_value_property_onclick_nobody
															.reuse(_jspx_th_nested_radio_1);
												}
												out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
												if (manualMessage(_jspx_th_nested_notEqual_0, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t</label>\r\n\t\t\t");
												// homeListSelect binds the same homeDirectory
												// property as the edit-mode text box; the equal and
												// notEqual tests on mode make the two exclusive, so
												// a render carries only one of them.
												if (homeListSelect(_jspx_th_nested_notEqual_0, _jspx_page_context))
													return;
												out.write("\r\n\t\t</div>\r\n\t");
											} while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_notEqual_value_property
												.reuse(_jspx_th_nested_notEqual_0);
									}
									out.write("\r\n</div>\r\n\r\n");
									out.write('\r');
									out.write('\n');
									// The subscription plan section is rendered only when
									// ServerConfig.updateInvalidUserIds() returns true; the
									// expired-at section further down uses the same test.
									if (ServerConfig.updateInvalidUserIds()) {
										out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
										if (subscriptionPlanMessage(_jspx_th_nested_property_1, _jspx_page_context))
											return;
										out.write("</h3>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
										out.write("\r\n\t\t\t");
										out.write("\r\n\t\t\t");
										{
											// The checkbox and the amount field are given the
											// write-privilege name of
											// User.generalSubscriptionTypePrivilege, the same one
											// given to the TRIAL and PAID radios.
											final CheckboxTag _jspx_th_nested_priv_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_nobody
													.get(CheckboxTag.class);
											_jspx_th_nested_priv_checkbox_0.setPageContext(_jspx_page_context);
											_jspx_th_nested_priv_checkbox_0.setParent(_jspx_th_nested_property_1);
											_jspx_th_nested_priv_checkbox_0.setProperty("cloudbackoDriveEnable");
											_jspx_th_nested_priv_checkbox_0.setStyleId("cloudBackoDriveEnable");
											_jspx_th_nested_priv_checkbox_0
													.setWritePrivileges(User.generalSubscriptionTypePrivilege
															.getWriteName());
											final int _jspx_eval_nested_priv_checkbox_0 = _jspx_th_nested_priv_checkbox_0
													.doStartTag();
											if (_jspx_th_nested_priv_checkbox_0.doEndTag() == Tag.SKIP_PAGE)
												return;
											_jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_nobody
													.reuse(_jspx_th_nested_priv_checkbox_0);
										}
										out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
										if (cloudBackoDriveMessage(_jspx_th_nested_property_1, _jspx_page_context))
											return;
										out.write("\r\n\t\t</label>\r\n\t\t");
										out.write("\r\n\t\t");
										{
											final NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
													.get(NestedEqualTag.class);
											_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
											_jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_1);
											_jspx_th_nested_equal_4.setProperty("mode");
											_jspx_th_nested_equal_4.setValue("edit");
											final int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4
													.doStartTag();
											if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
												do {
													// #planAmountDiv exists only in edit mode with the
													// plan section on; otherwise the show and hide calls
													// in handleChangeSubscriptionType match no element,
													// which jQuery treats as a no-op.
													out.write("\r\n\t\t<div id=\"planAmountDiv\">\r\n\t\t\t<br>");
													if (amountMessage(_jspx_th_nested_equal_4, _jspx_page_context))
														return;
													out.write("\r\n\t\t\t");
													{
														final TextTag _jspx_th_nested_priv_text_1 = (TextTag) _jspx_tagPool_nested_priv_text_writePrivileges_size_property_disabled_nobody
																.get(TextTag.class);
														_jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
														_jspx_th_nested_priv_text_1.setParent(_jspx_th_nested_equal_4);
														_jspx_th_nested_priv_text_1.setProperty("planAmount");
														_jspx_th_nested_priv_text_1.setSize("5");
														// The plan amount field is always set disabled,
														// unlike the checkbox next to it, and is 5
														// characters wide.
														_jspx_th_nested_priv_text_1.setDisabled(true);
														_jspx_th_nested_priv_text_1.setWritePrivileges(User.generalSubscriptionTypePrivilege
																.getWriteName());
														final int _jspx_eval_nested_priv_text_1 = _jspx_th_nested_priv_text_1
																.doStartTag();
														if (_jspx_th_nested_priv_text_1.doEndTag() == Tag.SKIP_PAGE)
															return;
														_jspx_tagPool_nested_priv_text_writePrivileges_size_property_disabled_nobody
																.reuse(_jspx_th_nested_priv_text_1);
													}
													out.write("\r\n\t\t</div>\r\n\t\t");
													out.write("\r\n\t\t");
												} while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
											}
											if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE)
												return;
											_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
										}
										out.write("\r\n\t</div>\r\n");
									}
									out.write('\r');
									out.write('\n');
									out.write("\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
									if (subscriptionTypeMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("</h3>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									{
										// TRIAL and PAID bind the same type property and get the
										// ids trial and paid that the script reads; their onclick
										// handlers re-run handleChangeSubscriptionType on each
										// user change.
										final RadioTag _jspx_th_nested_priv_radio_0 = (RadioTag) _jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody
												.get(RadioTag.class);
										_jspx_th_nested_priv_radio_0.setPageContext(_jspx_page_context);
										_jspx_th_nested_priv_radio_0.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_priv_radio_0.setProperty("type");
										_jspx_th_nested_priv_radio_0.setValue("TRIAL");
										_jspx_th_nested_priv_radio_0.setWritePrivileges(User.generalSubscriptionTypePrivilege
												.getWriteName());
										_jspx_th_nested_priv_radio_0.setStyleId("trial");
										_jspx_th_nested_priv_radio_0.setOnclick("handleChangeSubscriptionType(true);");
										final int _jspx_eval_nested_priv_radio_0 = _jspx_th_nested_priv_radio_0
												.doStartTag();
										if (_jspx_th_nested_priv_radio_0.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody
												.reuse(_jspx_th_nested_priv_radio_0);
									}
									out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
									if (trialUserMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("\r\n\t\t</label>\r\n\t\t");
									out.write("\r\n\t\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_5.setProperty("licenseEnableTrial");
										_jspx_th_nested_equal_5.setValue("false");
										final int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5
												.doStartTag();
										if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t");
												if (openBracketMessage(_jspx_th_nested_equal_5, _jspx_page_context))
													return;
												// When the license lacks trial support, the trial
												// label is followed by a bracketed note: open
												// bracket, the LicenseNotSupportFreeTrial message
												// filled with the license product name, then close
												// bracket.
												out.print(WebResources
														.getRequestMessage(
																request,
																"jsp.system.config.updateServerConfig.jsp.LicenseNotSupportFreeTrial",
																EditUserProfileBean.getLicenseProductName()));
												if (closeBracketMessage(_jspx_th_nested_equal_5, _jspx_page_context))
													return;
												out.write("\r\n\t\t");
											} while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
									}
									out.write("\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									{
										final RadioTag _jspx_th_nested_priv_radio_1 = (RadioTag) _jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody
												.get(RadioTag.class);
										_jspx_th_nested_priv_radio_1.setPageContext(_jspx_page_context);
										_jspx_th_nested_priv_radio_1.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_priv_radio_1.setProperty("type");
										_jspx_th_nested_priv_radio_1.setValue("PAID");
										_jspx_th_nested_priv_radio_1.setWritePrivileges(User.generalSubscriptionTypePrivilege
												.getWriteName());
										_jspx_th_nested_priv_radio_1.setStyleId("paid");
										_jspx_th_nested_priv_radio_1.setOnclick("handleChangeSubscriptionType(false);");
										final int _jspx_eval_nested_priv_radio_1 = _jspx_th_nested_priv_radio_1
												.doStartTag();
										if (_jspx_th_nested_priv_radio_1.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_priv_radio_writePrivileges_value_styleId_property_onclick_nobody
												.reuse(_jspx_th_nested_priv_radio_1);
									}
									out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
									if (paidUserMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
									out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
									if (suspendAtMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("</h3>\r\n\t");
									out.write("\r\n\t<label class=\"cbs-checkbox\" id=\"suspendEnableCheckbox\">\r\n\t\t");
									{
										// The checkbox with id suspendEnable calls
										// setSuspendDateEnable on click, tying the date field's
										// enabled state to it; it sits inside
										// #suspendEnableCheckbox, which the script hides for trial
										// profiles.
										final CheckboxTag _jspx_th_nested_priv_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody
												.get(CheckboxTag.class);
										_jspx_th_nested_priv_checkbox_1.setPageContext(_jspx_page_context);
										_jspx_th_nested_priv_checkbox_1.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_priv_checkbox_1.setProperty("suspendEnable");
										_jspx_th_nested_priv_checkbox_1.setValue("true");
										_jspx_th_nested_priv_checkbox_1.setStyleId("suspendEnable");
										_jspx_th_nested_priv_checkbox_1.setOnclick("setSuspendDateEnable()");
										_jspx_th_nested_priv_checkbox_1
												.setWritePrivileges(User.generalSuspendAtPrivilege
														.getWriteName());
										final int _jspx_eval_nested_priv_checkbox_1 = _jspx_th_nested_priv_checkbox_1
												.doStartTag();
										if (_jspx_th_nested_priv_checkbox_1.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody
												.reuse(_jspx_th_nested_priv_checkbox_1);
									}
									out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t<!-- label message -->\r\n\t</label>\r\n\t");
									// Renders the #suspendDate input that the ready handler turns
									// into a date picker and that setSuspendDateEnable enables or
									// disables.
									if (suspendDateText(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\t(dd-mm-yyyy)\r\n</div>\r\n\r\n");
									out.write('\r');
									out.write('\n');
									// #expired-at exists only when this test holds; enableExpireAt
									// writes the trial expiry date into it and shows it.
									if (ServerConfig.updateInvalidUserIds()) {
										out.write("\r\n<div class=\"cbs-main_container\" id=\"expired-at\">\r\n\t<h3>");
										if (expiresAtMessage(_jspx_th_nested_property_1, _jspx_page_context))
											return;
										out.write("</h3>\r\n\t");
										if (expireDateText(_jspx_th_nested_property_1, _jspx_page_context))
											return;
										out.write("\r\n\t(dd-mm-yyyy)\r\n</div>\r\n");
									}
									out.write('\r');
									out.write('\n');
									out.write("\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
									if (statusMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("</h3>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
									{
										// ENABLE and SUSPENDED are the two status radios given the
										// write-privilege name of User.generalStatusPrivilege; the
										// lock radios below get no privilege name.
										final RadioTag _jspx_th_nested_priv_radio_2 = (RadioTag) _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody
												.get(RadioTag.class);
										_jspx_th_nested_priv_radio_2.setPageContext(_jspx_page_context);
										_jspx_th_nested_priv_radio_2.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_priv_radio_2.setProperty("status");
										_jspx_th_nested_priv_radio_2.setValue("ENABLE");
										_jspx_th_nested_priv_radio_2
												.setWritePrivileges(User.generalStatusPrivilege.getWriteName());
										final int _jspx_eval_nested_priv_radio_2 = _jspx_th_nested_priv_radio_2
												.doStartTag();
										if (_jspx_th_nested_priv_radio_2.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody
												.reuse(_jspx_th_nested_priv_radio_2);
									}
									out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
									if (enableMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
									{
										final RadioTag _jspx_th_nested_priv_radio_3 = (RadioTag) _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody
												.get(RadioTag.class);
										_jspx_th_nested_priv_radio_3.setPageContext(_jspx_page_context);
										_jspx_th_nested_priv_radio_3.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_priv_radio_3.setProperty("status");
										_jspx_th_nested_priv_radio_3.setValue("SUSPENDED");
										_jspx_th_nested_priv_radio_3
												.setWritePrivileges(User.generalStatusPrivilege.getWriteName());
										final int _jspx_eval_nested_priv_radio_3 = _jspx_th_nested_priv_radio_3
												.doStartTag();
										if (_jspx_th_nested_priv_radio_3.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_priv_radio_writePrivileges_value_property_nobody
												.reuse(_jspx_th_nested_priv_radio_3);
									}
									out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
									if (suspendedMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t");
									out.write("\r\n\t\t");
									{
										// One of three following blocks renders per status:
										// neither LOCKED nor LOCKED_BY_MFA gives a disabled LOCKED
										// radio; LOCKED gives that radio plus the lock time in
										// brackets; LOCKED_BY_MFA gives a disabled LOCKED_BY_MFA
										// radio plus the passcode message. For example, status
										// ENABLE takes only the first block.
										final NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
												.get(NestedNotEqualTag.class);
										_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
										_jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_notEqual_1.setProperty("status");
										_jspx_th_nested_notEqual_1.setValue("LOCKED");
										final int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1
												.doStartTag();
										if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t");
												{
													final NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
															.get(NestedNotEqualTag.class);
													_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
													_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_notEqual_1);
													_jspx_th_nested_notEqual_2.setProperty("status");
													_jspx_th_nested_notEqual_2.setValue("LOCKED_BY_MFA");
													final int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2
															.doStartTag();
													if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
															{
																final RadioTag _jspx_th_nested_priv_radio_4 = (RadioTag) _jspx_tagPool_nested_priv_radio_value_property_disabled_nobody
																		.get(RadioTag.class);
																_jspx_th_nested_priv_radio_4.setPageContext(_jspx_page_context);
																_jspx_th_nested_priv_radio_4.setParent(_jspx_th_nested_notEqual_2);
																_jspx_th_nested_priv_radio_4.setProperty("status");
																_jspx_th_nested_priv_radio_4.setValue("LOCKED");
																// Each of the three lock radios is set disabled,
																// unlike the ENABLE and SUSPENDED radios above.
																_jspx_th_nested_priv_radio_4.setDisabled(true);
																final int _jspx_eval_nested_priv_radio_4 = _jspx_th_nested_priv_radio_4
																		.doStartTag();
																if (_jspx_th_nested_priv_radio_4.doEndTag() == Tag.SKIP_PAGE)
																	return;
																_jspx_tagPool_nested_priv_radio_value_property_disabled_nobody
																		.reuse(_jspx_th_nested_priv_radio_4);
															}
															out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
															if (lockedMessage(_jspx_th_nested_notEqual_2, _jspx_page_context))
																return;
															out.write("\r\n\t\t\t\t</label>\r\n\t\t\t");
														} while (_jspx_th_nested_notEqual_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
													}
													if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_notEqual_value_property
															.reuse(_jspx_th_nested_notEqual_2);
												}
												out.write("\r\n\t\t");
											} while (_jspx_th_nested_notEqual_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
									}
									out.write("\r\n\r\n\t\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_6.setProperty("status");
										_jspx_th_nested_equal_6.setValue("LOCKED");
										final int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6
												.doStartTag();
										if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
												{
													final RadioTag _jspx_th_nested_priv_radio_5 = (RadioTag) _jspx_tagPool_nested_priv_radio_value_property_disabled_nobody
															.get(RadioTag.class);
													_jspx_th_nested_priv_radio_5.setPageContext(_jspx_page_context);
													_jspx_th_nested_priv_radio_5.setParent(_jspx_th_nested_equal_6);
													_jspx_th_nested_priv_radio_5.setProperty("status");
													_jspx_th_nested_priv_radio_5.setValue("LOCKED");
													_jspx_th_nested_priv_radio_5.setDisabled(true);
													final int _jspx_eval_nested_priv_radio_5 = _jspx_th_nested_priv_radio_5
															.doStartTag();
													if (_jspx_th_nested_priv_radio_5.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_priv_radio_value_property_disabled_nobody
															.reuse(_jspx_th_nested_priv_radio_5);
												}
												out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
												if (lockedMessage2(_jspx_th_nested_equal_6, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t</label>\r\n\t\t\t");
												if (openBracketMessage2(_jspx_th_nested_equal_6, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t");
												// The lock time is written between the bracket
												// messages through the nested write tag, which
												// resolves lockedTime against userProfile.
												if (lockedTimeWrite(_jspx_th_nested_equal_6, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t");
												if (closeBracketMessage2(_jspx_th_nested_equal_6, _jspx_page_context))
													return;
												out.write("\r\n\t\t");
											} while (_jspx_th_nested_equal_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
									}
									out.write("\r\n\r\n\t\t");
									{
										final NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_7.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_7.setProperty("status");
										_jspx_th_nested_equal_7.setValue("LOCKED_BY_MFA");
										final int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7
												.doStartTag();
										if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
												{
													final RadioTag _jspx_th_nested_priv_radio_6 = (RadioTag) _jspx_tagPool_nested_priv_radio_value_property_disabled_nobody
															.get(RadioTag.class);
													_jspx_th_nested_priv_radio_6.setPageContext(_jspx_page_context);
													_jspx_th_nested_priv_radio_6.setParent(_jspx_th_nested_equal_7);
													_jspx_th_nested_priv_radio_6.setProperty("status");
													_jspx_th_nested_priv_radio_6.setValue("LOCKED_BY_MFA");
													_jspx_th_nested_priv_radio_6.setDisabled(true);
													final int _jspx_eval_nested_priv_radio_6 = _jspx_th_nested_priv_radio_6
															.doStartTag();
													if (_jspx_th_nested_priv_radio_6.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_priv_radio_value_property_disabled_nobody
															.reuse(_jspx_th_nested_priv_radio_6);
												}
												out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
												if (lockedMessage3(_jspx_th_nested_equal_7, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t</label>\r\n\t\t\t");
												if (openBracketMessage3(_jspx_th_nested_equal_7, _jspx_page_context))
													return;
												out.write("\r\n\t\t\t");
												// The MFA case reads the lock time through userBean
												// directly and passes it as the message argument
												// instead of writing it with a nested tag.
												out.print(WebResources
														.getRequestMessage(
																request,
																"jsp.system.config.MFA.ExceedMaxInvalidPasscode",
																userBean.getUserProfile().getLockedTime()));
												out.write("\r\n\t\t\t");
												if (closeBracketMessage3(_jspx_th_nested_equal_7, _jspx_page_context))
													return;
												out.write("\r\n\t\t");
											} while (_jspx_th_nested_equal_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
									}
									out.write("\r\n\t</div>\r\n</div>\r\n\r\n");
									{
										final NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_8.setParent(_jspx_th_nested_property_1);
										// The encryption key, language and timezone sections each
										// render only when their own enableRead property equals
										// true, and each control is given its own privilege name.
										_jspx_th_nested_equal_8.setProperty("uploadEncryptionKey.enableRead");
										_jspx_th_nested_equal_8.setValue("true");
										final int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8
												.doStartTag();
										if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
												if (encryptionKeyTitleMessage(_jspx_th_nested_equal_8, _jspx_page_context))
													return;
												out.write("</h3>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
												{
													final CheckboxTag _jspx_th_nested_priv_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody
															.get(CheckboxTag.class);
													_jspx_th_nested_priv_checkbox_2.setPageContext(_jspx_page_context);
													_jspx_th_nested_priv_checkbox_2.setParent(_jspx_th_nested_equal_8);
													_jspx_th_nested_priv_checkbox_2.setProperty("uploadEncryptionKey.enable");
													_jspx_th_nested_priv_checkbox_2.setValue("true");
													_jspx_th_nested_priv_checkbox_2.setStyleId("uploadEncryptionKey");
													_jspx_th_nested_priv_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.EncryptionRecoverySettings
															.getWriteName());
													final int _jspx_eval_nested_priv_checkbox_2 = _jspx_th_nested_priv_checkbox_2
															.doStartTag();
													if (_jspx_th_nested_priv_checkbox_2.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody
															.reuse(_jspx_th_nested_priv_checkbox_2);
												}
												out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
												if (encryptionKeyMessage(_jspx_th_nested_equal_8, _jspx_page_context))
													return;
												out.write("\r\n\t</label>\r\n</div>\r\n");
											} while (_jspx_th_nested_equal_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
									}
									out.write("\r\n\r\n");
									{
										final NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_9.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_9.setProperty("language.enableRead");
										_jspx_th_nested_equal_9.setValue("true");
										final int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9
												.doStartTag();
										if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
												if (languageMessage(_jspx_th_nested_equal_9, _jspx_page_context))
													return;
												out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
												{
													final SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody
															.get(SelectTag.class);
													_jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
													_jspx_th_nested_priv_select_0.setParent(_jspx_th_nested_equal_9);
													// optionsProperty names the list the options come
													// from and property names the selected value, here
													// language.optionList and language.value.
													_jspx_th_nested_priv_select_0.setOptionsProperty("language.optionList");
													_jspx_th_nested_priv_select_0.setProperty("language.value");
													_jspx_th_nested_priv_select_0.setWritePrivileges(PrivilegeConstant$Privilege.Language
															.getWriteName());
													final int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0
															.doStartTag();
													if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody
															.reuse(_jspx_th_nested_priv_select_0);
												}
												out.write("\r\n\t</div>\r\n</div>\r\n");
											} while (_jspx_th_nested_equal_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
									}
									out.write("\r\n\r\n");
									{
										final NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
												.get(NestedEqualTag.class);
										_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
										_jspx_th_nested_equal_10.setParent(_jspx_th_nested_property_1);
										_jspx_th_nested_equal_10.setProperty("timezone.enableRead");
										_jspx_th_nested_equal_10.setValue("true");
										final int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10
												.doStartTag();
										if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
											do {
												out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
												if (timezoneMessage(_jspx_th_nested_equal_10, _jspx_page_context))
													return;
												out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
												{
													final SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody
															.get(SelectTag.class);
													_jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
													_jspx_th_nested_priv_select_1.setParent(_jspx_th_nested_equal_10);
													// Same pattern as the language list, with
													// timezone.optionList for the options and
													// timezone.value for the selection.
													_jspx_th_nested_priv_select_1.setOptionsProperty("timezone.optionList");
													_jspx_th_nested_priv_select_1.setProperty("timezone.value");
													_jspx_th_nested_priv_select_1
															.setWritePrivileges(PrivilegeConstant$Privilege.TimezoneSettings
																	.getWriteName());
													final int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1
															.doStartTag();
													if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE)
														return;
													_jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty_nobody
															.reuse(_jspx_th_nested_priv_select_1);
												}
												out.write("\r\n\t</div>\r\n</div>\r\n");
											} while (_jspx_th_nested_equal_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										}
										if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE)
											return;
										_jspx_tagPool_nested_equal_value_property
												.reuse(_jspx_th_nested_equal_10);
									}
									out.write("\r\n\r\n");
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write("\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
									if (notesMessage(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("</h3>\r\n\t");
									// The notes textarea binds note at 5 rows by 100 columns and
									// renders with no read test.
									if (noteTextarea(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_property_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								// Restores the enclosing writer if the userProfile tag buffered
								// its body, keeping this pop paired with the push before the loop.
								if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.popBody();
								}
							}
							if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
						}
						out.write('\r');
						out.write('\n');
					} while (_jspx_th_nested_root_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					if (_jspx_eval_nested_root_1 != Tag.EVAL_BODY_INCLUDE) {
						out = _jspx_page_context.popBody();
					}
				}
				if (_jspx_th_nested_root_1.doEndTag() == Tag.SKIP_PAGE)
					return;
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_1);
			}
		} catch (final Throwable t) {
			// SkipPageException means a tag asked to stop rendering and is dropped silently; any
			// other throwable goes through the handling below.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A committed response can no longer be withdrawn, so what is buffered is flushed;
				// otherwise the buffer is cleared so the error output starts on an empty page. An
				// IOException here is dropped so the original throwable is still reported.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) {
					}
				}
				// handlePageException passes the throwable to the page context's error handling;
				// when no page context was created yet it is wrapped in a ServletException
				// instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE and the error path,
			// so the page context is always handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the SuspendAt label through the script message tag into the buttonText literal of the
	 * suspend picker; its parent is null because it sits outside every other tag. Returns true
	 * only when the tag returns SKIP_PAGE.
	 */
	private boolean jsSuspendAtMessage(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody
					.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
			_jspx_th_message_0.setPageContext(_jspx_page_context);
			_jspx_th_message_0.setParent(null);
			_jspx_th_message_0.setKey("jsp.obs.access.user.userProfile.general.SuspendAt");
			final int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
			if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_message_0);
		}
		return false;
	}

	/**
	 * Same steps as jsSuspendAtMessage with the ExpiresAt key, writing the button caption for the
	 * expiry picker.
	 */
	private boolean jsExpiresAtMessage(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody
					.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
			_jspx_th_message_1.setPageContext(_jspx_page_context);
			_jspx_th_message_1.setParent(null);
			_jspx_th_message_1.setKey("jsp.obs.access.user.userProfile.general.ExpiresAt");
			final int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
			if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_message_1);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.Label.Unlimited text for setSuspendDateEnable; jsUnlimitedMessage2 writes
	 * the same key inside disableSuspendAt, and both draw handlers from the same pool.
	 */
	private boolean jsUnlimitedMessage(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_message_2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody
					.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
			_jspx_th_message_2.setPageContext(_jspx_page_context);
			_jspx_th_message_2.setParent(null);
			_jspx_th_message_2.setKey("GLOBAL.Label.Unlimited");
			final int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
			if (_jspx_th_message_2.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_message_2);
		}
		return false;
	}

	/**
	 * Second Unlimited label, used inside disableSuspendAt when the trial suspend date equals the
	 * getMaxDate marker.
	 */
	private boolean jsUnlimitedMessage2(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_message_3 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody
					.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
			_jspx_th_message_3.setPageContext(_jspx_page_context);
			_jspx_th_message_3.setParent(null);
			_jspx_th_message_3.setKey("GLOBAL.Label.Unlimited");
			final int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
			if (_jspx_th_message_3.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_message_3);
		}
		return false;
	}

	/**
	 * Writes the text for jsp.system.serverConfig.Basic as the edit-mode heading; the parent
	 * passed in is the mode equals edit tag, cast to Tag for the classic tag API.
	 */
	private boolean basicMessage(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_4.setPageContext(_jspx_page_context);
			_jspx_th_message_4.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_message_4.setKey("jsp.system.serverConfig.Basic");
			final int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
			if (_jspx_th_message_4.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_4);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.UserProfile.ID label shown above the profile id in edit mode.
	 */
	private boolean userIdMessage(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_5.setPageContext(_jspx_page_context);
			_jspx_th_message_5.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_message_5.setKey("GLOBAL.UserProfile.ID");
			final int _jspx_eval_message_5 = _jspx_th_message_5.doStartTag();
			if (_jspx_th_message_5.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_5);
		}
		return false;
	}

	/**
	 * Writes userProfile.id; the nested write resolves id against the current nesting, so this
	 * helper only works when called inside the root and userProfile tags.
	 */
	private boolean idWrite(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
					.get(NestedWriteTag.class);
			_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_nested_write_0.setProperty("id");
			final int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
			if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		}
		return false;
	}

	/**
	 * Renders the login name and owner line only when nameNOwner.enableRead equals true. It takes
	 * the writer from the page context, which is whichever body buffer the enclosing tags pushed,
	 * so its output lands in the same place as the caller's.
	 */
	private boolean nameOwnerEqual(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		{
			final NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
					.get(NestedEqualTag.class);
			_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_nested_equal_11.setProperty("nameNOwner.enableRead");
			_jspx_th_nested_equal_11.setValue("true");
			final int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
			if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (loginNameMessage(_jspx_th_nested_equal_11, _jspx_page_context))
						return true;
					out.write("<br>\r\n\t");
					if (loginNameText(_jspx_th_nested_equal_11, _jspx_page_context))
						return true;
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t&nbsp;");
					// The owner line is assembled as a space, the owner label, the colon label,
					// another space and nameNOwner.ownerDisplay; label and colon come from
					// separate message keys.
					if (ownerMessage(_jspx_th_nested_equal_11, _jspx_page_context))
						return true;
					if (colonMessage(_jspx_th_nested_equal_11, _jspx_page_context))
						return true;
					out.write("&nbsp;");
					if (ownerDisplayWrite(_jspx_th_nested_equal_11, _jspx_page_context))
						return true;
					out.write('\r');
					out.write('\n');
					out.write('\t');
				} while (_jspx_th_nested_equal_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			}
			if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.UserProfile.LoginName label; the parent received is the
	 * nameNOwner.enableRead tag from nameOwnerEqual, whatever the parameter is called.
	 */
	private boolean loginNameMessage(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_6.setPageContext(_jspx_page_context);
			_jspx_th_message_6.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_message_6.setKey("GLOBAL.UserProfile.LoginName");
			final int _jspx_eval_message_6 = _jspx_th_message_6.doStartTag();
			if (_jspx_th_message_6.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_6);
		}
		return false;
	}

	/**
	 * The login name is shown in a disabled 50-wide text box bound to nameNOwner.loginName, so it
	 * can be read but not edited in the form.
	 */
	private boolean loginNameText(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final NestedTextTag _jspx_th_nested_text_5 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled_nobody
					.get(NestedTextTag.class);
			_jspx_th_nested_text_5.setPageContext(_jspx_page_context);
			_jspx_th_nested_text_5.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_nested_text_5.setProperty("nameNOwner.loginName");
			_jspx_th_nested_text_5.setSize("50");
			_jspx_th_nested_text_5.setDisabled(true);
			final int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
			if (_jspx_th_nested_text_5.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_5);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.UserProfile.Owner label that opens the owner line.
	 */
	private boolean ownerMessage(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_7.setPageContext(_jspx_page_context);
			_jspx_th_message_7.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_message_7.setKey("GLOBAL.UserProfile.Owner");
			final int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
			if (_jspx_th_message_7.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_7);
		}
		return false;
	}

	/**
	 * Writes GLOBAL.Label.Colon right after the owner label, with no space in between.
	 */
	private boolean colonMessage(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_8.setPageContext(_jspx_page_context);
			_jspx_th_message_8.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_message_8.setKey("GLOBAL.Label.Colon");
			final int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
			if (_jspx_th_message_8.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_8);
		}
		return false;
	}

	/**
	 * Writes nameNOwner.ownerDisplay, the displayed owner value that ends the owner line.
	 */
	private boolean ownerDisplayWrite(final JspTag _jspx_th_nested_equal_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
					.get(NestedWriteTag.class);
			_jspx_th_nested_write_1.setPageContext(_jspx_page_context);
			_jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_equal_1);
			_jspx_th_nested_write_1.setProperty("nameNOwner.ownerDisplay");
			final int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
			if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.UserProfile.Alias label above the alias input.
	 */
	private boolean aliasMessage(final JspTag _jspx_th_nested_equal_2,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_9.setPageContext(_jspx_page_context);
			_jspx_th_message_9.setParent((Tag) _jspx_th_nested_equal_2);
			_jspx_th_message_9.setKey("GLOBAL.UserProfile.Alias");
			final int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
			if (_jspx_th_message_9.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_9);
		}
		return false;
	}

	/**
	 * Writes the user-home heading; its parent is the userProfile tag, since the heading renders
	 * in every mode.
	 */
	private boolean userHomeMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_10.setPageContext(_jspx_page_context);
			_jspx_th_message_10.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_10.setKey("GLOBAL.UserProfile.UserHome");
			final int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
			if (_jspx_th_message_10.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_10);
		}
		return false;
	}

	/**
	 * Edit-mode home directory: a disabled 80-wide text box bound to homeDirectory.
	 */
	private boolean homeDirectoryText(final JspTag _jspx_th_nested_equal_3,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final NestedTextTag _jspx_th_nested_text_6 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled_nobody
					.get(NestedTextTag.class);
			_jspx_th_nested_text_6.setPageContext(_jspx_page_context);
			_jspx_th_nested_text_6.setParent((Tag) _jspx_th_nested_equal_3);
			_jspx_th_nested_text_6.setProperty("homeDirectory");
			_jspx_th_nested_text_6.setSize("80");
			_jspx_th_nested_text_6.setDisabled(true);
			final int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
			if (_jspx_th_nested_text_6.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
		}
		return false;
	}

	/**
	 * The parent received is the mode not-equal-edit tag passed by the caller, whatever the
	 * parameter is called; this writes the label of the auto radio.
	 */
	private boolean autoMessage(final JspTag _jspx_th_nested_notEqual_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_11.setPageContext(_jspx_page_context);
			_jspx_th_message_11.setParent((Tag) _jspx_th_nested_notEqual_1);
			_jspx_th_message_11.setKey("jsp.obs.access.user.userProfile.general.Auto");
			final int _jspx_eval_message_11 = _jspx_th_message_11.doStartTag();
			if (_jspx_th_message_11.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_11);
		}
		return false;
	}

	/**
	 * Writes the label of the manual radio, again parented to the mode not-equal-edit tag.
	 */
	private boolean manualMessage(final JspTag _jspx_th_nested_notEqual_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_12.setPageContext(_jspx_page_context);
			_jspx_th_message_12.setParent((Tag) _jspx_th_nested_notEqual_1);
			_jspx_th_message_12.setKey("jsp.obs.access.user.userProfile.general.Manual");
			final int _jspx_eval_message_12 = _jspx_th_message_12.doStartTag();
			if (_jspx_th_message_12.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_12);
		}
		return false;
	}

	/**
	 * Builds the #homeList select from the homeList option property with homeDirectory as the
	 * selected value; it starts disabled and only the manual radio's onclick enables it.
	 */
	private boolean homeListSelect(final JspTag _jspx_th_nested_notEqual_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody
					.get(SelectTag.class);
			_jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
			_jspx_th_nested_priv_select_2.setParent((Tag) _jspx_th_nested_notEqual_1);
			_jspx_th_nested_priv_select_2.setOptionsProperty("homeList");
			_jspx_th_nested_priv_select_2.setProperty("homeDirectory");
			_jspx_th_nested_priv_select_2.setStyleId("homeList");
			_jspx_th_nested_priv_select_2.setDisabled(true);
			final int _jspx_eval_nested_priv_select_2 = _jspx_th_nested_priv_select_2.doStartTag();
			if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_2);
		}
		return false;
	}

	/**
	 * Writes the subscription plan heading, used only when ServerConfig.updateInvalidUserIds() is
	 * true.
	 */
	private boolean subscriptionPlanMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_13.setPageContext(_jspx_page_context);
			_jspx_th_message_13.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_13.setKey("jsp.obs.access.user.userProfile.general.SubscriptionPlan");
			final int _jspx_eval_message_13 = _jspx_th_message_13.doStartTag();
			if (_jspx_th_message_13.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_13);
		}
		return false;
	}

	/**
	 * Writes the label beside the subscription-plan checkbox.
	 */
	private boolean cloudBackoDriveMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_14.setPageContext(_jspx_page_context);
			_jspx_th_message_14.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_14.setKey("jsp.obs.access.user.userProfile.general.SubscriptionPlan.CloudBackoDrive");
			final int _jspx_eval_message_14 = _jspx_th_message_14.doStartTag();
			if (_jspx_th_message_14.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_14);
		}
		return false;
	}

	/**
	 * Writes the amount label inside #planAmountDiv, which renders only in edit mode.
	 */
	private boolean amountMessage(final JspTag _jspx_th_nested_equal_4,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_15.setPageContext(_jspx_page_context);
			_jspx_th_message_15.setParent((Tag) _jspx_th_nested_equal_4);
			_jspx_th_message_15.setKey("jsp.obs.access.user.userProfile.general.SubscriptionPlan.Amount");
			final int _jspx_eval_message_15 = _jspx_th_message_15.doStartTag();
			if (_jspx_th_message_15.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_15);
		}
		return false;
	}

	/**
	 * Writes the subscription type heading above the TRIAL and PAID radios.
	 */
	private boolean subscriptionTypeMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_16.setPageContext(_jspx_page_context);
			_jspx_th_message_16.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_16.setKey("jsp.obs.access.user.userProfile.general.SubscriptionType");
			final int _jspx_eval_message_16 = _jspx_th_message_16.doStartTag();
			if (_jspx_th_message_16.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_16);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.UserProfile.TrialUser label after the TRIAL radio.
	 */
	private boolean trialUserMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_17.setPageContext(_jspx_page_context);
			_jspx_th_message_17.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_17.setKey("GLOBAL.UserProfile.TrialUser");
			final int _jspx_eval_message_17 = _jspx_th_message_17.doStartTag();
			if (_jspx_th_message_17.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_17);
		}
		return false;
	}

	/**
	 * Writes the opening bracket of the note shown when the license has no trial support.
	 */
	private boolean openBracketMessage(final JspTag _jspx_th_nested_equal_5,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_18.setPageContext(_jspx_page_context);
			_jspx_th_message_18.setParent((Tag) _jspx_th_nested_equal_5);
			_jspx_th_message_18.setKey("GLOBAL.Label.OpenRoundBracket");
			final int _jspx_eval_message_18 = _jspx_th_message_18.doStartTag();
			if (_jspx_th_message_18.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_18);
		}
		return false;
	}

	/**
	 * Writes the closing bracket that ends that license note.
	 */
	private boolean closeBracketMessage(final JspTag _jspx_th_nested_equal_5,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_19.setPageContext(_jspx_page_context);
			_jspx_th_message_19.setParent((Tag) _jspx_th_nested_equal_5);
			_jspx_th_message_19.setKey("GLOBAL.Label.CloseRoundBracket");
			final int _jspx_eval_message_19 = _jspx_th_message_19.doStartTag();
			if (_jspx_th_message_19.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_19);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.UserProfile.PaidUser label after the PAID radio.
	 */
	private boolean paidUserMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_20.setPageContext(_jspx_page_context);
			_jspx_th_message_20.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_20.setKey("GLOBAL.UserProfile.PaidUser");
			final int _jspx_eval_message_20 = _jspx_th_message_20.doStartTag();
			if (_jspx_th_message_20.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_20);
		}
		return false;
	}

	/**
	 * Writes the SuspendAt heading, the same key the script message tag uses for the picker
	 * button.
	 */
	private boolean suspendAtMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_21.setPageContext(_jspx_page_context);
			_jspx_th_message_21.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_21.setKey("jsp.obs.access.user.userProfile.general.SuspendAt");
			final int _jspx_eval_message_21 = _jspx_th_message_21.doStartTag();
			if (_jspx_th_message_21.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_21);
		}
		return false;
	}

	/**
	 * Renders the suspend date input with id suspendDate and class datepicker; the ready handler
	 * attaches the picker by that id, and the script may replace its value with the Unlimited
	 * label.
	 */
	private boolean suspendDateText(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final TextTag _jspx_th_nested_priv_text_2 = (TextTag) _jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody
					.get(TextTag.class);
			_jspx_th_nested_priv_text_2.setPageContext(_jspx_page_context);
			_jspx_th_nested_priv_text_2.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_nested_priv_text_2.setProperty("suspendDate");
			_jspx_th_nested_priv_text_2.setStyleClass("datepicker");
			_jspx_th_nested_priv_text_2.setStyleId("suspendDate");
			final int _jspx_eval_nested_priv_text_2 = _jspx_th_nested_priv_text_2.doStartTag();
			if (_jspx_th_nested_priv_text_2.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody.reuse(_jspx_th_nested_priv_text_2);
		}
		return false;
	}

	/**
	 * Writes the ExpiresAt heading inside the #expired-at section.
	 */
	private boolean expiresAtMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_22.setPageContext(_jspx_page_context);
			_jspx_th_message_22.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_22.setKey("jsp.obs.access.user.userProfile.general.ExpiresAt");
			final int _jspx_eval_message_22 = _jspx_th_message_22.doStartTag();
			if (_jspx_th_message_22.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_22);
		}
		return false;
	}

	/**
	 * Renders the expiry date input with id expireDate and class datepicker, which the ready
	 * handler turns into a date picker.
	 */
	private boolean expireDateText(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final TextTag _jspx_th_nested_priv_text_3 = (TextTag) _jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody
					.get(TextTag.class);
			_jspx_th_nested_priv_text_3.setPageContext(_jspx_page_context);
			_jspx_th_nested_priv_text_3.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_nested_priv_text_3.setProperty("expireDate");
			_jspx_th_nested_priv_text_3.setStyleClass("datepicker");
			_jspx_th_nested_priv_text_3.setStyleId("expireDate");
			final int _jspx_eval_nested_priv_text_3 = _jspx_th_nested_priv_text_3.doStartTag();
			if (_jspx_th_nested_priv_text_3.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_priv_text_styleId_styleClass_property_nobody.reuse(_jspx_th_nested_priv_text_3);
		}
		return false;
	}

	/**
	 * Writes the status heading above the status radios.
	 */
	private boolean statusMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_23.setPageContext(_jspx_page_context);
			_jspx_th_message_23.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_23.setKey("GLOBAL.UserProfile.Status");
			final int _jspx_eval_message_23 = _jspx_th_message_23.doStartTag();
			if (_jspx_th_message_23.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_23);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.Label.Enable label after the ENABLE radio.
	 */
	private boolean enableMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_24.setPageContext(_jspx_page_context);
			_jspx_th_message_24.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_24.setKey("GLOBAL.Label.Enable");
			final int _jspx_eval_message_24 = _jspx_th_message_24.doStartTag();
			if (_jspx_th_message_24.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_24);
		}
		return false;
	}

	/**
	 * Writes the GLOBAL.Label.Suspended label after the SUSPENDED radio.
	 */
	private boolean suspendedMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_25.setPageContext(_jspx_page_context);
			_jspx_th_message_25.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_25.setKey("GLOBAL.Label.Suspended");
			final int _jspx_eval_message_25 = _jspx_th_message_25.doStartTag();
			if (_jspx_th_message_25.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_25);
		}
		return false;
	}

	/**
	 * lockedMessage, lockedMessage2 and lockedMessage3 all write GLOBAL.Label.Locked; they differ
	 * only in the enclosing tag set as parent. This one serves the block shown for statuses other
	 * than LOCKED and LOCKED_BY_MFA.
	 */
	private boolean lockedMessage(final JspTag _jspx_th_nested_notEqual_2,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_26.setPageContext(_jspx_page_context);
			_jspx_th_message_26.setParent((Tag) _jspx_th_nested_notEqual_2);
			_jspx_th_message_26.setKey("GLOBAL.Label.Locked");
			final int _jspx_eval_message_26 = _jspx_th_message_26.doStartTag();
			if (_jspx_th_message_26.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_26);
		}
		return false;
	}

	/**
	 * Locked label for the status LOCKED block, written before the bracketed lock time.
	 */
	private boolean lockedMessage2(final JspTag _jspx_th_nested_equal_6,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_27.setPageContext(_jspx_page_context);
			_jspx_th_message_27.setParent((Tag) _jspx_th_nested_equal_6);
			_jspx_th_message_27.setKey("GLOBAL.Label.Locked");
			final int _jspx_eval_message_27 = _jspx_th_message_27.doStartTag();
			if (_jspx_th_message_27.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_27);
		}
		return false;
	}

	/**
	 * Opening bracket before the lock time in the status LOCKED block.
	 */
	private boolean openBracketMessage2(final JspTag _jspx_th_nested_equal_6,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_28.setPageContext(_jspx_page_context);
			_jspx_th_message_28.setParent((Tag) _jspx_th_nested_equal_6);
			_jspx_th_message_28.setKey("GLOBAL.Label.OpenRoundBracket");
			final int _jspx_eval_message_28 = _jspx_th_message_28.doStartTag();
			if (_jspx_th_message_28.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_28);
		}
		return false;
	}

	/**
	 * Writes userProfile.lockedTime through the nested write tag, between the two bracket messages
	 * of the status LOCKED block.
	 */
	private boolean lockedTimeWrite(final JspTag _jspx_th_nested_equal_6,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
					.get(NestedWriteTag.class);
			_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
			_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_equal_6);
			_jspx_th_nested_write_2.setProperty("lockedTime");
			final int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
			if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
		}
		return false;
	}

	/**
	 * Closing bracket after the lock time in the status LOCKED block.
	 */
	private boolean closeBracketMessage2(final JspTag _jspx_th_nested_equal_6,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_29.setPageContext(_jspx_page_context);
			_jspx_th_message_29.setParent((Tag) _jspx_th_nested_equal_6);
			_jspx_th_message_29.setKey("GLOBAL.Label.CloseRoundBracket");
			final int _jspx_eval_message_29 = _jspx_th_message_29.doStartTag();
			if (_jspx_th_message_29.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_29);
		}
		return false;
	}

	/**
	 * Label written next to the disabled radio in the status LOCKED_BY_MFA block.
	 */
	private boolean lockedMessage3(final JspTag _jspx_th_nested_equal_7,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_30.setPageContext(_jspx_page_context);
			_jspx_th_message_30.setParent((Tag) _jspx_th_nested_equal_7);
			_jspx_th_message_30.setKey("GLOBAL.Label.Locked");
			final int _jspx_eval_message_30 = _jspx_th_message_30.doStartTag();
			if (_jspx_th_message_30.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_30);
		}
		return false;
	}

	/**
	 * Opening bracket before the passcode message in the status LOCKED_BY_MFA block.
	 */
	private boolean openBracketMessage3(final JspTag _jspx_th_nested_equal_7,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_31.setPageContext(_jspx_page_context);
			_jspx_th_message_31.setParent((Tag) _jspx_th_nested_equal_7);
			_jspx_th_message_31.setKey("GLOBAL.Label.OpenRoundBracket");
			final int _jspx_eval_message_31 = _jspx_th_message_31.doStartTag();
			if (_jspx_th_message_31.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_31);
		}
		return false;
	}

	/**
	 * Closing bracket after the passcode message in the status LOCKED_BY_MFA block.
	 */
	private boolean closeBracketMessage3(final JspTag _jspx_th_nested_equal_7,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_32.setPageContext(_jspx_page_context);
			_jspx_th_message_32.setParent((Tag) _jspx_th_nested_equal_7);
			_jspx_th_message_32.setKey("GLOBAL.Label.CloseRoundBracket");
			final int _jspx_eval_message_32 = _jspx_th_message_32.doStartTag();
			if (_jspx_th_message_32.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_32);
		}
		return false;
	}

	/**
	 * Writes the heading of the encryption key section, rendered only when
	 * uploadEncryptionKey.enableRead equals true.
	 */
	private boolean encryptionKeyTitleMessage(final JspTag _jspx_th_nested_equal_8,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_33.setPageContext(_jspx_page_context);
			_jspx_th_message_33.setParent((Tag) _jspx_th_nested_equal_8);
			_jspx_th_message_33
					.setKey("jsp.obs.access.user.userProfile.general.UploadEncryptionKey.Title");
			final int _jspx_eval_message_33 = _jspx_th_message_33.doStartTag();
			if (_jspx_th_message_33.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_33);
		}
		return false;
	}

	/**
	 * Writes the label beside the uploadEncryptionKey checkbox.
	 */
	private boolean encryptionKeyMessage(final JspTag _jspx_th_nested_equal_8,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_34 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_34.setPageContext(_jspx_page_context);
			_jspx_th_message_34.setParent((Tag) _jspx_th_nested_equal_8);
			_jspx_th_message_34.setKey("jsp.obs.access.user.userProfile.general.UploadEncryptionKey");
			final int _jspx_eval_message_34 = _jspx_th_message_34.doStartTag();
			if (_jspx_th_message_34.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_34);
		}
		return false;
	}

	/**
	 * Writes the language heading above the language list.
	 */
	private boolean languageMessage(final JspTag _jspx_th_nested_equal_9,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_35 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_35.setPageContext(_jspx_page_context);
			_jspx_th_message_35.setParent((Tag) _jspx_th_nested_equal_9);
			_jspx_th_message_35.setKey("GLOBAL.UserProfile.Language");
			final int _jspx_eval_message_35 = _jspx_th_message_35.doStartTag();
			if (_jspx_th_message_35.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_35);
		}
		return false;
	}

	/**
	 * Writes the timezone heading above the timezone list.
	 */
	private boolean timezoneMessage(final JspTag _jspx_th_nested_equal_10,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_36 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_36.setPageContext(_jspx_page_context);
			_jspx_th_message_36.setParent((Tag) _jspx_th_nested_equal_10);
			_jspx_th_message_36.setKey("GLOBAL.UserProfile.Timezone");
			final int _jspx_eval_message_36 = _jspx_th_message_36.doStartTag();
			if (_jspx_th_message_36.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_36);
		}
		return false;
	}

	/**
	 * Writes the notes heading above the textarea.
	 */
	private boolean notesMessage(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final org.apache.struts.taglib.bean.MessageTag _jspx_th_message_37 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
					.get(org.apache.struts.taglib.bean.MessageTag.class);
			_jspx_th_message_37.setPageContext(_jspx_page_context);
			_jspx_th_message_37.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_message_37.setKey("GLOBAL.UserProfile.Notes");
			final int _jspx_eval_message_37 = _jspx_th_message_37.doStartTag();
			if (_jspx_th_message_37.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_message_37);
		}
		return false;
	}

	/**
	 * Renders the textarea bound to note; with no read test or privilege name, it appears in every
	 * mode.
	 */
	private boolean noteTextarea(final JspTag _jspx_th_nested_property_1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		{
			final NestedTextareaTag _jspx_th_nested_textarea_0 = (NestedTextareaTag) _jspx_tagPool_nested_textarea_rows_property_cols_nobody
					.get(NestedTextareaTag.class);
			_jspx_th_nested_textarea_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_textarea_0.setParent((Tag) _jspx_th_nested_property_1);
			_jspx_th_nested_textarea_0.setProperty("note");
			_jspx_th_nested_textarea_0.setRows("5");
			_jspx_th_nested_textarea_0.setCols("100");
			final int _jspx_eval_nested_textarea_0 = _jspx_th_nested_textarea_0.doStartTag();
			if (_jspx_th_nested_textarea_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
			_jspx_tagPool_nested_textarea_rows_property_cols_nobody.reuse(_jspx_th_nested_textarea_0);
		}
		return false;
	}
}
