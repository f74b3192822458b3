/*
 * Renders an HTML form section, with embedded script, for editing a policy value's source
 * shortcut, and reads all of its data from the form bean stored as EditSourceBean. _jspService
 * first aliases that bean and its sourceShortcut.appliedModule. It then writes module settings
 * controls whose presence depends on the module type, the mode string and selectVersion, followed
 * by at most one shortcut section chosen by the runtime type of getSourceShortcut(). Tag handlers
 * come from pools built in _jspInit and released in _jspDestroy, and each private helper renders
 * one tag and returns true when the page must stop. The client script acts on element ids emitted
 * by the tags, so ids and script must change together.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBeanOBM;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase calls _jspInit once when the servlet is initialised, _jspService for every request
 * and _jspDestroy when the servlet is removed, so the pools set up in _jspInit are shared by all
 * concurrent requests. The three interfaces let the container read the included-fragment map, the
 * EL error setting and the import sets through the getters below.
 */
public final class editSourceShortcutTop_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * One shared factory supplies the page contexts and the EL application context for every
	 * request.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * This map is filled once in the static initializer and never changed afterwards.
	 * getDependants hands out this same map object, not a copy.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * LinkedHashSet keeps insertion order, so getPackageImports reports the packages in the order
	 * they are added below.
	 */
	private final static Set<String> _jspx_imports_packages;

	/**
	 * Like the package set, this is the live set object that its getter returns. Both sets are
	 * static, so every instance of this class sees the same contents.
	 */
	private final static Set<String> _jspx_imports_classes;

	static {
		// This maps each included fragment to its last-modified time in milliseconds, so a change
		// to any of the four fragments can be detected.
		_jspx_dependants = new HashMap<String, Long>(4);
		// With an initial capacity of 4 and the default load factor of 0.75, the resize threshold
		// is 3, so the fourth put doubles the table to 8 buckets. This happens once, when the
		// class loads. Each key is a path that begins with a slash and is relative to the web
		// application root.
		_jspx_dependants.put("/obs-access/user/backupSet/source/backupSource.jsp", Long.valueOf(1584666046315L));
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
		_jspx_dependants.put("/obs-policy/backupUser/values/source/ms365Shortcut.jsp", Long.valueOf(1714968316197L));
		_jspx_dependants.put("/obs-policy/backupUser/values/source/gwsShortcut.jsp", Long.valueOf(1734066774439L));
		// The package and class imports are exposed so EL expressions can resolve these simple
		// class names.
		_jspx_imports_packages = new LinkedHashSet<String>(8);
		// A capacity of 8 gives a resize threshold of 6, which is exactly the number of packages
		// added here, so this set is never rehashed.
		_jspx_imports_packages.add("java.util");
		_jspx_imports_packages.add("java.net");
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// A capacity of 22 is rounded up to a table of 32 buckets with a threshold of 24, so the
		// sixteen class names below fit without a rehash.
		_jspx_imports_classes = new LinkedHashSet<String>(22);
		// These names can be used by simple name in EL. Several of them, such as EditUser,
		// StringEscapeUtils and PrivilegeConstant, are also imported at the top of this class and
		// used directly in _jspService.
		_jspx_imports_classes.add("com.ixdaria.afc.cloud.office365.Constant");
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
		_jspx_imports_classes.add("java.text.DecimalFormat");
		_jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean");
		_jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
		_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
		_jspx_imports_classes.add("java.util.Locale");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
	}

	/**
	 * Each pool name spells out the tag and its attribute list. For example,
	 * define_type_toScope_property_name_id is a bean:define with type, toScope, property, name and
	 * id all set. The top-of-page alias EditTabsBeanRoot sets no property, so it draws from the
	 * next pool instead.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody;

	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id_nobody;

	/**
	 * This pool is used once, for the single nested:root that wraps the whole form section. Its
	 * handler stays borrowed for almost the entire request and goes back only after the root's
	 * doEndTag.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	/**
	 * All twenty bean:message helpers share this pool. Each helper borrows its handler and returns
	 * it before the next helper runs, so these calls can reuse the same instance one after
	 * another.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	/**
	 * This pool serves the two nested:nest tags on sourceShortcut: one around the module settings
	 * and one in the BackupSourceBean branch. The first goes back to the pool before the second is
	 * borrowed, because the second runs only after the first nest has ended.
	 */
	private TagHandlerPool _jspx_tagPool_nested_nest_property;

	/**
	 * This pool is used only for the page-scope redefinition of AppliedModuleBean inside the first
	 * nest. Unlike the two defines at the top, that redefinition sets neither property nor
	 * toScope.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;

	/**
	 * Only _jspx_meth_nested_005fwrite_005f0, which writes the cookie value, draws from this pool.
	 */
	private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

	/**
	 * All nineteen nested:equal tags share this pool, including tags that sit inside one another,
	 * such as the mode tests inside the selectVersion test. A handler that an enclosing tag still
	 * holds is not in the pool's free set, so an inner test always gets a different instance.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

	/**
	 * The seven nested:notEqual tags share this pool. Two are in the helpers for modeBean.enable
	 * and osBean.show, and five are the inline panel tests on appliedModule.appliedModule.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

	/**
	 * This pool holds hidden fields that post the bean's own current value with no explicit value
	 * attribute, namely the module id and the module type.
	 */
	private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;

	/**
	 * Only the module name text field, with size 50 and id appliedModuleName, uses this pool.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_property_size_styleId_nobody;

	/**
	 * These are editable add-mode selects that have a change handler but no id: the OS select, two
	 * version selects and the backup method select.
	 */
	private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody;

	/**
	 * The seven disabled edit-mode selects share this pool: the OS select, the module select, four
	 * version selects and one method select.
	 */
	private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody;

	/**
	 * Only the add-mode module select uses this pool. It is the one select given an id, and
	 * changeOS needs that id to find it.
	 */
	private TagHandlerPool _jspx_tagPool_nested_select_property_styleId_optionsProperty_onchange_nobody;

	/**
	 * These are editable selects with neither an id nor a change handler, used for the two version
	 * panels whose add-mode controls have no script hook.
	 */
	private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_nobody;

	/**
	 * This pool holds the three mode radios of the PREEMPTED section. Each radio sets its own
	 * value and styleId on the same property.
	 */
	private TagHandlerPool _jspx_tagPool_nested_radio_property_value_styleId_nobody;

	/**
	 * Every checkbox except checkbox_office365Groups comes from this pool. That one sets onclick,
	 * so it has its own pool, and a reused handler from here never carries a click handler onto
	 * another box.
	 */
	private TagHandlerPool _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody;

	/**
	 * The eleven convert_office365 hidden fields come from this pool. Each is given a fixed value
	 * and an id.
	 */
	private TagHandlerPool _jspx_tagPool_nested_hidden_property_value_styleId_nobody;

	/**
	 * This pool is used only by the groups checkbox, the single checkbox that also sets onclick.
	 */
	private TagHandlerPool _jspx_tagPool_nested_checkbox_property_value_styleId_onclick_writePrivileges_nobody;

	/**
	 * Both iterate tags of the GWSSourceShortcutBean branch use this pool. The outer tag stays
	 * borrowed while the inner one is borrowed and returned once per parent element, so at most
	 * two instances are out at the same time.
	 */
	private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;

	/**
	 * This field stays null until the first call of _jsp_getExpressionFactory, and then holds the
	 * factory for the life of this servlet instance.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	/**
	 * _jsp_getInstanceManager fills this field lazily, locking on the same object, this, that the
	 * expression factory getter uses.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * False means an EL identifier that cannot be resolved evaluates to null instead of raising an
	 * error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking. The field is volatile, so a thread that sees a non-null value also
	 * sees a fully built factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// The factory comes from the JspApplicationContext of this servlet's
					// ServletContext. getServletConfig() must therefore already be set, which is
					// true once the servlet has been initialised.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as the expression factory, resting on the volatile field.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					// The manager is looked up from the servlet config, and the null checks ensure
					// the lookup runs at most once per instance.
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * There is one pool per tag and attribute set. Pooled handlers keep earlier attribute values,
	 * so a handler is reused only where the same setters overwrite all of them.
	 */
	public void _jspInit() {
		// Each call builds a separate pool from the servlet config, so pool settings given there
		// apply to all twenty pools alike.
		_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_nest_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_property_size_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_styleId_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_property_value_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_property_value_styleId_onclick_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Every pool created in _jspInit must be released here, or its pooled handlers are never
	 * released.
	 */
	public void _jspDestroy() {
		// Releasing a pool lets it call release() on the handlers it still holds. Handlers that
		// never went back to a pool, for example after a SKIP_PAGE exit, are not reached here.
		_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.release();
		_jspx_tagPool_bean_define_type_toScope_name_id_nobody.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_nest_property.release();
		_jspx_tagPool_bean_define_type_name_id_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_nested_hidden_property_nobody.release();
		_jspx_tagPool_nested_text_property_size_styleId_nobody.release();
		_jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.release();
		_jspx_tagPool_nested_select_property_styleId_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_select_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_radio_property_value_styleId_nobody.release();
		_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.release();
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.release();
		_jspx_tagPool_nested_checkbox_property_value_styleId_onclick_writePrivileges_nobody.release();
		_jspx_tagPool_nested_iterate_type_property_id.release();
	}

	/**
	 * This runs on a container thread for each request. The only instance state it touches is the
	 * pools and the lazily built factories, and everything else lives in locals or in the page
	 * context created for this request.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		// Method filtering is skipped for error dispatches, so an error page still renders when
		// the failing request used some other method.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			// The method name is compared as an exact, case-sensitive string. For example, a
			// request whose method is "get" in lower case fails all three tests and gets the 405
			// response.
			final String _jspx_method = request.getMethod();
			// OPTIONS is answered with just the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				// The Allow header lists OPTIONS itself alongside the three methods this page
				// renders for.
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// This return, like the one after sendError, comes before the try block. No page
				// context has been created yet, and the finally block does not run.
				return;
			}
			// Any method other than GET, POST, HEAD or OPTIONS gets 405 with the same Allow list.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// sendError produces a 405 response carrying this message, and the page writes
				// none of its own markup.
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		// The session is assigned from the page context below and stays null if getPageContext
		// fails.
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		// out is reassigned each time a body tag pushes or pops a BodyContent, so at any point it
		// names the writer on top of the page context's stack.
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the page context is created, so the charset applies
			// to the writer obtained from it.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, session required, a 8192-byte buffer and autoflush. The buffer
			// size sets how much output can still be discarded in the catch block.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			// pageContext is final and assigned only inside the try block, so the catch and
			// finally blocks cannot read it. They read this non-final copy instead, which stays
			// null until getPageContext succeeds.
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// The page context was requested with a session, so this call can create a session for
			// a client that had none.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Whitespace from the page's opening declarations is written as is. It reaches the
			// client before any markup but does not change how the HTML renders.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n\r\n");
			//  bean:define
			DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.get(DefineTag.class);
			// Every borrowed handler gets its page context and parent before any attribute setter.
			// A top-level tag like this one gets null as its parent.
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			// The id becomes the request attribute name, and findAttribute("AppliedModuleBean")
			// retrieves it right after the tag ends.
			_jspx_th_bean_define_0.setId("AppliedModuleBean");
			// No source scope is given, so the EditSourceBean attribute is searched for in page,
			// request, session and application scope in that order.
			_jspx_th_bean_define_0.setName("EditSourceBean");
			// The dotted path is read as getSourceShortcut().getAppliedModule() on the
			// EditSourceBean attribute. Struts bean:define raises a JspException when the
			// resulting value is null, and that exception ends in the catch block after only
			// whitespace has been written.
			_jspx_th_bean_define_0.setProperty("sourceShortcut.appliedModule");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			// Request scope keeps this alias visible to any page included later in the same
			// request. The copy defined inside the nest lives only in page scope.
			_jspx_th_bean_define_0.setToScope("request");
			_jspx_th_bean_define_0.doStartTag();
			// SKIP_PAGE stops the page at once. The finally block still releases the page context.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// The handler goes back to its pool only after doEndTag completes normally. On
			// SKIP_PAGE or an exception it is not reused.
			_jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
			// Page scope does not yet hold this name, so the request attribute just defined is the
			// one returned.
			AppliedModuleBean appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
			out.write('\r');
			out.write('\n');
			//  bean:define
			DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id_nobody.get(DefineTag.class);
			_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_1.setParent(null);
			// This exposes the form bean under a second name and as a typed local, so the shortcut
			// type can be tested in plain Java further down.
			_jspx_th_bean_define_1.setId("EditTabsBeanRoot");
			_jspx_th_bean_define_1.setName("EditSourceBean");
			_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean");
			_jspx_th_bean_define_1.setToScope("request");
			_jspx_th_bean_define_1.doStartTag();
			if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_bean_define_type_toScope_name_id_nobody.reuse(_jspx_th_bean_define_1);
			// editTabsBeanRoot is read only by the shortcut type tests after the first nest
			// closes. All form fields go through nested tag paths instead.
			EditSourceBean editTabsBeanRoot = (EditSourceBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
			out.write("\r\n\r\n");
			//  nested:root
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			// This sets the base bean for every nested tag inside, so a property such as
			// sourceShortcut.userOutlook on a child tag is read from EditSourceBean.
			_jspx_th_nested_root_0.setName("EditSourceBean");
			// A buffered body redirects out into a BodyContent. It must be popped after the loop,
			// or later writes would go to the discarded buffer.
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// SKIP_BODY leaves the whole form section out, but doEndTag and the return of the
			// handler to its pool below still run.
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				// The body normally runs once. It repeats only if the root's doAfterBody returns
				// EVAL_BODY_AGAIN, and each repetition would write the script and the markup
				// again.
				do {
					// "update=Y" is appended only once. For example, ...?id=5 becomes
					// ...?id=5&update=Y, and a second change leaves it unchanged.
					out.write("\r\n<script type=\"text/javascript\">\r\n\tfunction changeSettings(input, value) {\r\n\t\tvar form = input.form;\r\n\t\tvar action = location.href;\r\n\t\tif (action.indexOf(\"update=Y\") == -1) {\r\n\t\t\taction += \"&update=Y\";\r\n\t\t}\r\n\t\tform.action = action;\r\n\t\tinput.form.submit();\r\n\t}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
					// The heading text comes from the Struts message key in
					// _jspx_meth_bean_005fmessage_005f0 and is written between the h2 tags into
					// the same writer.
					out.write("\r\n\t\t<h2>");
					// Each helper returns true when its tag answered SKIP_PAGE, and the caller
					// returns at once to stop output.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</h2>\r\n\t\t");
					//  nested:nest
					NestedPropertyTag _jspx_th_nested_nest_0 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
					_jspx_th_nested_nest_0.setPageContext(_jspx_page_context);
					// The parent is the root handler, and nested tags walk up through their
					// parents to build full property paths from it.
					_jspx_th_nested_nest_0.setParent(_jspx_th_nested_root_0);
					// Inside this nest, paths such as "appliedModule.type" resolve as
					// sourceShortcut.appliedModule.type on EditSourceBean.
					_jspx_th_nested_nest_0.setProperty("sourceShortcut");
					int _jspx_eval_nested_nest_0 = _jspx_th_nested_nest_0.doStartTag();
					if (_jspx_eval_nested_nest_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_nest_0 != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_nest_0);
						}
						do {
							out.write("\r\n\t\t\t");
							out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							out.write('\r');
							out.write('\n');
							//  bean:define
							DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(DefineTag.class);
							_jspx_th_bean_define_2.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_2.setParent(_jspx_th_nested_nest_0);
							// Without toScope this defines into page scope under the same id, and
							// findAttribute searches page scope first. From here on,
							// "AppliedModuleBean" resolves to this page copy, taken from the
							// request-scoped bean defined at the top of the page.
							_jspx_th_bean_define_2.setId("AppliedModuleBean");
							_jspx_th_bean_define_2.setName("AppliedModuleBean");
							_jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							_jspx_th_bean_define_2.doStartTag();
							if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
							// getPage from this bean is passed into the three OS option lists
							// below.
							AppliedModuleBean nestedAppliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
							// The document-ready function opened here closes only after the
							// notEqual helper below has written its radio-disabling lines, so
							// those lines run once the DOM is ready.
							out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The cookie carries the current module name for the client, and
							// secure: true limits it to HTTPS requests.
							out.write("\r\n\t$.cookie(\"appliedModule\", \"");
							// The module name goes between the double quotes of a JavaScript
							// string in the cookie call. The helper returns true only when its tag
							// answers SKIP_PAGE.
							if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							out.write("\", { secure: true });\r\n\t");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_nest_0);
							_jspx_th_nested_equal_0.setProperty("appliedModule.type");
							// getName() of the DEFAULT constant is compared as a string with
							// appliedModule.type, the same value that the type hidden field posts
							// back.
							_jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							// The body is evaluated only when appliedModule.type equals the
							// DEFAULT name. Otherwise doStartTag returns SKIP_BODY and only
							// doEndTag runs.
							if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
								} while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The three mode radios are disabled when modeBean.enable is anything
							// other than "true". The radios exist only for the preempted type, and
							// otherwise the selectors match nothing and do nothing.
							if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							// An empty OS value returns before the list is cleared, so choosing a
							// blank option keeps the current modules.
							out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
							// The OS names are printed into JavaScript comparisons with the OS
							// select's value, so a branch runs only when the option values in
							// osBean.optionList are exactly these getName() strings. A value that
							// matches none of the three leaves the module list empty before FILE
							// is selected.
							out.print(Policy.OS.WINDOWS.getName());
							out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
							// All three option lists are rendered into the script at page time, so
							// switching OS on the client needs no server request. Each key and
							// value is escaped for a single-quoted script string, so a key like
							// O'Neil is written as O\'Neil.
							for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", nestedAppliedModuleBean.getPage())) {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								// escapeEcmaScript escapes quotes and backslashes and also the
								// forward slash. For example, an option value containing </ is
								// written as <\/ inside the script string.
								out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
								out.write('"');
								out.write('>');
								out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
								out.write("</option>');\r\n\t\t");
							}
							// The OS branches are chained as else-if, so for a chosen value
							// exactly one branch runs, or none.
							out.write("\r\n\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t");
							// If getMacTypeList returns an empty list, this branch body is written
							// empty, and choosing that OS leaves the module list with no options.
							for (SelectOption option : EditUser.getMacTypeList(request, nestedAppliedModuleBean.getPage())) {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
								out.write('"');
								out.write('>');
								out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
								out.write("</option>');\r\n\t\t");
							}
							out.write("\r\n\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							out.write("\") {\r\n\t\t");
							// The same empty-list rule holds for getLinuxTypeList: no entries
							// means no append calls in that branch.
							for (SelectOption option : EditUser.getLinuxTypeList(request, nestedAppliedModuleBean.getPage())) {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
								out.write('"');
								out.write('>');
								out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
								out.write("</option>');\r\n\t\t");
							}
							// After the rebuild, "FILE" is selected. This only selects something
							// when the list built for the chosen OS has an option with that value.
							out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
							out.print("FILE");
							// Every version panel is hidden after an OS change, because the module
							// selection resets and no panel applies until a module is chosen
							// again.
							out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
							// These module-name literals must stay identical to the values tested
							// by the notEqual tags on each panel. The server sets the initial
							// visibility and this function sets later visibility from the same
							// strings.
							out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
							out.print("Microsoft Exchange Server");
							// Each branch sets all five panels, showing one and hiding four, so
							// the result does not depend on which panel was visible before.
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
							out.print("Microsoft Exchange Mail (MAPI)");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
							out.print("Microsoft Windows Virtualization");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
							out.print("VMware Virtualization");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
							out.write("\r\n\t} else if (value == \"");
							// The branch for this last module-name literal is the only one that
							// shows #mssqlMethod. Every other branch, including the final else,
							// hides it.
							out.print("Microsoft SQL Server");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							// Every module change ends in changeSettings, which posts the form
							// back with update=Y. So picking a module is a server round-trip, not
							// only a visibility change.
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
							// The id and type hidden fields post the module's identity back, so
							// the update submit can rebind the same module.
							if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\r\n");
							// Everything from here to the end of the nest is written for both the
							// DEFAULT and the PREEMPTED type, unless a block is wrapped in its own
							// equal test.
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");
							if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_nest_0);
							_jspx_th_nested_equal_1.setProperty("appliedModule.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
								do {
									// The opening div tag is left unclosed here, so the notEqual
									// helper can add a style attribute before the closing angle
									// bracket is written next.
									out.write("\r\n<div");
									// The platform row is hidden unless osBean.show equals "true",
									// but its select is still rendered and posted.
									if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context)) {
										return;
									}
									// The break div and the platform label sit inside the row, so
									// when the row is hidden they are hidden with it.
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n\t");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
									// Only "add" gets an editable OS select. "edit" gets a
									// disabled one, and any other mode renders no OS select at
									// all.
									_jspx_th_nested_equal_2.setProperty("mode");
									_jspx_th_nested_equal_2.setValue("add");
									if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									// This handler goes back to the pool before equal_3 is
									// borrowed, so the edit test may receive the same instance.
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
									_jspx_th_nested_equal_3.setProperty("mode");
									_jspx_th_nested_equal_3.setValue("edit");
									if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_3, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
									// The closing div ends the platform row opened at the top of
									// this DEFAULT body.
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// This label is written outside the DEFAULT test, so the module label
							// and its select also appear for the PREEMPTED type.
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_nest_0, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_4.setParent(_jspx_th_nested_nest_0);
							_jspx_th_nested_equal_4.setProperty("mode");
							_jspx_th_nested_equal_4.setValue("add");
							if (_jspx_th_nested_equal_4.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_4, _jspx_page_context)) {
										return;
									}
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_5.setParent(_jspx_th_nested_nest_0);
							_jspx_th_nested_equal_5.setProperty("mode");
							_jspx_th_nested_equal_5.setValue("edit");
							if (_jspx_th_nested_equal_5.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_5, _jspx_page_context)) {
										return;
									}
									out.write("</div>\r\n\t");
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
							out.write("\r\n\r\n");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_6.setParent(_jspx_th_nested_nest_0);
							// The comparison is made on strings, so a boolean property whose value
							// is true matches the literal "true". When it does not match, none of
							// the five version or method panels is written.
							_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
							_jspx_th_nested_equal_6.setValue("true");
							if (_jspx_th_nested_equal_6.doStartTag() != Tag.SKIP_BODY) {
								do {
									// Each panel opens its div with a fixed id that the client
									// script toggles, and the notEqual test that follows sets its
									// visibility when the server renders it.
									out.write("\r\n<div id=\"msExServerVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
									// appliedModule.appliedModule is the module name, the same
									// property that the module select posts. Struts comparison
									// tags treat a null property as an empty string, so with no
									// module chosen every panel starts hidden.
									_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
									// This literal must match the one in changeAppliedModule, or
									// the server-side and client-side visibility will disagree.
									_jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
									if (_jspx_th_nested_notEqual_2.doStartTag() != Tag.SKIP_BODY) {
										do {
											// The attribute lands inside the still-open div tag.
											// When the module differs, the result is <div
											// id="msExServerVersion" style="display:none">.
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									// notEqual handlers go back to their pool between panels, so
									// the five panel tests can reuse one instance.
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
									// The label and selects of a hidden panel are still written.
									// In add mode they are still posted, because display:none does
									// not remove a control from the form.
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_6, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n\t");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_7.setProperty("mode");
									_jspx_th_nested_equal_7.setValue("add");
									if (_jspx_th_nested_equal_7.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_7, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_8.setProperty("mode");
									_jspx_th_nested_equal_8.setValue("edit");
									if (_jspx_th_nested_equal_8.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_equal_8, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
									// The next four panels repeat the same layout: a notEqual test
									// for visibility, a label, then an add-mode select and an
									// edit-mode select on one version or method property.
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
									// Must match the literal used in changeAppliedModule.
									_jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
									if (_jspx_th_nested_notEqual_3.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_6, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n\t");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_9.setProperty("mode");
									_jspx_th_nested_equal_9.setValue("add");
									if (_jspx_th_nested_equal_9.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_9, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_10.setProperty("mode");
									_jspx_th_nested_equal_10.setValue("edit");
									if (_jspx_th_nested_equal_10.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_10, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
									// Must match the literal used in changeAppliedModule.
									_jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
									if (_jspx_th_nested_notEqual_4.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_6, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n\t");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_11.setProperty("mode");
									_jspx_th_nested_equal_11.setValue("add");
									if (_jspx_th_nested_equal_11.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_equal_11, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_12.setProperty("mode");
									_jspx_th_nested_equal_12.setValue("edit");
									if (_jspx_th_nested_equal_12.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_12, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
									// Must match the literal used in changeAppliedModule.
									_jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
									if (_jspx_th_nested_notEqual_5.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_6, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n\t");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_13.setProperty("mode");
									_jspx_th_nested_equal_13.setValue("add");
									if (_jspx_th_nested_equal_13.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_equal_13, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_14.setProperty("mode");
									_jspx_th_nested_equal_14.setValue("edit");
									if (_jspx_th_nested_equal_14.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_equal_14, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
									out.write("\r\n</div>\r\n");
									out.write("\r\n<div id=\"mssqlMethod\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
									// Must match the literal used in changeAppliedModule.
									_jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
									if (_jspx_th_nested_notEqual_6.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_6, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n\t");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_15.setProperty("mode");
									_jspx_th_nested_equal_15.setValue("add");
									if (_jspx_th_nested_equal_15.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_equal_15, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_16.setProperty("mode");
									_jspx_th_nested_equal_16.setValue("edit");
									if (_jspx_th_nested_equal_16.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_equal_16, _jspx_page_context)) {
												return;
											}
											out.write("</div>\r\n\t");
										} while (_jspx_th_nested_equal_16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_17.setParent(_jspx_th_nested_nest_0);
							_jspx_th_nested_equal_17.setProperty("appliedModule.type");
							// For the preempted type, the three radios share one property, so
							// exactly one mode value is posted when one is selected.
							_jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							if (_jspx_th_nested_equal_17.doStartTag() != Tag.SKIP_BODY) {
								do {
									// Unlike the module settings, the PREEMPTED section has no
									// mode or selectVersion test, so its radios appear in both add
									// and edit mode.
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_17, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value_styleId_nobody.get(NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
									// The nested path resolves to
									// sourceShortcut.appliedModule.modeBean.mode, and all three
									// radios post under that name.
									_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
									// A Struts radio is rendered checked when the bean's current
									// mode equals its value string, so a stored mode that is none
									// of the three getName() values leaves all three unchecked.
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									// The ids prepend, append and override are the targets of the
									// disabling script written near the top of the page.
									_jspx_th_nested_radio_0.setStyleId("prepend");
									_jspx_th_nested_radio_0.doStartTag();
									if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_radio_property_value_styleId_nobody.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_17, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value_styleId_nobody.get(NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
									_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									_jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_radio_property_value_styleId_nobody.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_17, _jspx_page_context)) {
										return;
									}
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value_styleId_nobody.get(NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
									_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									_jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_radio_property_value_styleId_nobody.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_17, _jspx_page_context)) {
										return;
									}
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_equal_17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
							out.write('\r');
							out.write('\n');
							out.write("\r\n\t\t");
						} while (_jspx_th_nested_nest_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						// This is popped only when a buffered body was pushed, keeping the writer
						// stack balanced for the root tag's body.
						if (_jspx_eval_nested_nest_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// doEndTag runs after the BodyContent has been popped, so anything the nest
					// tag writes at its end goes to the root's writer.
					if (_jspx_th_nested_nest_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					// Returning the handler here frees it for the second nest in the
					// BackupSourceBean branch.
					_jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_nest_0);
					// The break div is written for every shortcut type, before the type test below
					// decides which section follows.
					out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
					out.write("\r\n\t\t");
					// The runtime type of the shortcut bean selects which section is rendered, and
					// the first matching branch wins. A null shortcut, or one of any other type,
					// matches none, and no shortcut section is written.
					if (editTabsBeanRoot.getSourceShortcut() instanceof EditSourceBean$BackupSourceBean) {
						// The id winShortcut is on the wrapper div only. The checkboxes inside
						// carry their own ids, each equal to its property name.
						out.write("\r\n\t\t\t<div id=\"winShortcut\">\r\n\t\t\t\t");
						// The heading is looked up through ObxMessages in the request locale, not
						// through the Struts message tags used elsewhere. All three branches print
						// the same key.
						out.print(ObxMessages.MessageBundle.getMessage("SELECT_ITEMS_AND_FOLDERS_TO_BACKUP", WebResources.getRequestLocale(request)));
						out.write("\r\n\t\t\t\t");
						//  nested:nest
						NestedPropertyTag _jspx_th_nested_nest_1 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
						_jspx_th_nested_nest_1.setPageContext(_jspx_page_context);
						// This nest hangs directly under the root because the earlier nest has
						// already ended, so sourceShortcut resolves again from EditSourceBean.
						_jspx_th_nested_nest_1.setParent(_jspx_th_nested_root_0);
						_jspx_th_nested_nest_1.setProperty("sourceShortcut");
						int _jspx_eval_nested_nest_1 = _jspx_th_nested_nest_1.doStartTag();
						// If the nest skips its body, the checkbox group is left out, but the
						// winShortcut wrapper and its heading are still written.
						if (_jspx_eval_nested_nest_1 != Tag.SKIP_BODY) {
							if (_jspx_eval_nested_nest_1 != Tag.EVAL_BODY_INCLUDE) {
								out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_nest_1);
							}
							do {
								out.write("\r\n\t\t\t\t\t");
								out.write("\r\n\r\n\r\n\r\n\r\n\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_0.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_0.setParent(_jspx_th_nested_nest_1);
								// Browsers omit unchecked checkboxes from a post, so a cleared box
								// arrives as a missing parameter, not as false. The same holds for
								// every checkbox on this page.
								_jspx_th_priv_checkbox_0.setProperty("winDesktop");
								// Inside this nest the short property name resolves as
								// sourceShortcut.winDesktop, and the same name is used as the
								// element id. The seven ids in this branch are therefore
								// winDesktop, winMyDocuments, winFavourites, winOutlook,
								// winOutlookExpress, winMail and winLiveMail.
								_jspx_th_priv_checkbox_0.setValue("true");
								_jspx_th_priv_checkbox_0.setStyleId("winDesktop");
								// Every checkbox on the page passes the same write-privilege name,
								// the one from SourceSettingsBackupSource.
								_jspx_th_priv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_0.doStartTag();
								if (_jspx_th_priv_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_0);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								// Each checkbox, its cbs-checkbox-control div and its label text
								// share one label element, so clicking the text also toggles the
								// box.
								if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_1.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_1.setParent(_jspx_th_nested_nest_1);
								_jspx_th_priv_checkbox_1.setProperty("winMyDocuments");
								_jspx_th_priv_checkbox_1.setValue("true");
								_jspx_th_priv_checkbox_1.setStyleId("winMyDocuments");
								_jspx_th_priv_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_1.doStartTag();
								if (_jspx_th_priv_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_1);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_2.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_2.setParent(_jspx_th_nested_nest_1);
								_jspx_th_priv_checkbox_2.setProperty("winFavourites");
								_jspx_th_priv_checkbox_2.setValue("true");
								_jspx_th_priv_checkbox_2.setStyleId("winFavourites");
								_jspx_th_priv_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_2.doStartTag();
								if (_jspx_th_priv_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_2);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_3 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_3.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_3.setParent(_jspx_th_nested_nest_1);
								_jspx_th_priv_checkbox_3.setProperty("winOutlook");
								_jspx_th_priv_checkbox_3.setValue("true");
								_jspx_th_priv_checkbox_3.setStyleId("winOutlook");
								_jspx_th_priv_checkbox_3.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_3.doStartTag();
								if (_jspx_th_priv_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_3);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_4 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_4.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_4.setParent(_jspx_th_nested_nest_1);
								_jspx_th_priv_checkbox_4.setProperty("winOutlookExpress");
								_jspx_th_priv_checkbox_4.setValue("true");
								_jspx_th_priv_checkbox_4.setStyleId("winOutlookExpress");
								_jspx_th_priv_checkbox_4.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_4.doStartTag();
								if (_jspx_th_priv_checkbox_4.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_4);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_5 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_5.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_5.setParent(_jspx_th_nested_nest_1);
								_jspx_th_priv_checkbox_5.setProperty("winMail");
								_jspx_th_priv_checkbox_5.setValue("true");
								_jspx_th_priv_checkbox_5.setStyleId("winMail");
								_jspx_th_priv_checkbox_5.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_5.doStartTag();
								if (_jspx_th_priv_checkbox_5.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_5);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>\r\n<div>\r\n    <label class=\"cbs-checkbox\">\r\n        ");
								//  nested-priv:checkbox
								CheckboxTag _jspx_th_priv_checkbox_6 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
								_jspx_th_priv_checkbox_6.setPageContext(_jspx_page_context);
								_jspx_th_priv_checkbox_6.setParent(_jspx_th_nested_nest_1);
								_jspx_th_priv_checkbox_6.setProperty("winLiveMail");
								_jspx_th_priv_checkbox_6.setValue("true");
								_jspx_th_priv_checkbox_6.setStyleId("winLiveMail");
								_jspx_th_priv_checkbox_6.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
								_jspx_th_priv_checkbox_6.doStartTag();
								if (_jspx_th_priv_checkbox_6.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_6);
								out.write("\r\n        <div class=\"cbs-checkbox-control\"></div>\r\n        ");
								if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_nest_1, _jspx_page_context)) {
									return;
								}
								out.write("\r\n    </label>\r\n</div>");
								out.write("\r\n\t\t\t\t");
							} while (_jspx_th_nested_nest_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							// The pop mirrors the push condition above, which keeps the writer
							// stack balanced before the branch's closing div is written.
							if (_jspx_eval_nested_nest_1 != Tag.EVAL_BODY_INCLUDE) {
								out = _jspx_page_context.popBody();
							}
						}
						if (_jspx_th_nested_nest_1.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_nest_1);
						out.write("\r\n\t\t\t</div>\r\n\t\t");
						out.write("\r\n\t\t");
						out.write("\r\n\t\t");
					} else if (editTabsBeanRoot.getSourceShortcut() instanceof EditSourceBean$Office365SourceShortcutBeanOBM) {
						// Unlike the BackupSourceBean branch, this branch opens no nest. Its tags
						// use full paths from the root, such as sourceShortcut.userOutlook.
						out.write("\r\n\t\t\t<div id=\"office365Shortcut\">\r\n\t\t\t\t");
						out.print(ObxMessages.MessageBundle.getMessage("SELECT_ITEMS_AND_FOLDERS_TO_BACKUP", WebResources.getRequestLocale(request)));
						out.write("\r\n\t\t\t\t");
						out.write("\r\n\t\t\t\t");
						out.write("\r\n\t\t\t\t");
						out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
						out.write('\r');
						out.write('\n');
						out.write('\r');
						out.write('\n');
						// The .data-type-padding rule styles the groups-custom panel below, which
						// carries that class.
						out.write("\r\n<style>\r\n\t.data-type-padding {\r\n\t\tpadding-left: 10px;\r\n\t\tpadding-bottom: 10px;\r\n\t}\r\n</style>\r\n");
						out.write('\r');
						out.write('\n');
						out.write('\r');
						out.write('\n');
						// The context path is HTML-escaped because it is written into a src
						// attribute.
						out.write("\r\n<script type=\"text/javascript\" src=\"");
						out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
						// The confirm script and stylesheet are loaded from the application's /atl
						// path. showNoOneDriveConfirmDialog below calls $.confirm, which this
						// script provides.
						out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
						out.write("/atl/jquery-confirm.css\"/>\r\n");
						out.write('\r');
						out.write('\n');
						// This locale is scoped to this branch only. The GWS branch declares its
						// own locale in a separate block.
						Locale locale = WebResources.getRequestLocale(request);
						out.write("\r\n<div>\r\n\t<div id=\"user-includes\">\r\n\t\t");
						out.write("\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_7 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_7.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_7.setParent(_jspx_th_nested_root_0);
						_jspx_th_priv_checkbox_7.setProperty("sourceShortcut.userOutlook");
						_jspx_th_priv_checkbox_7.setValue("true");
						// The id prefix checkbox_office365 binds this box to the shared click
						// handler. Its suffix UserOutlook ties it to the hidden field
						// convert_office365UserOutlook written right after it.
						_jspx_th_priv_checkbox_7.setStyleId("checkbox_office365UserOutlook");
						_jspx_th_priv_checkbox_7.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_7.doStartTag();
						if (_jspx_th_priv_checkbox_7.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_7);
						out.write("\r\n\t\t\t\t");
						// Each checkbox here is followed immediately by its convert_ hidden field,
						// so the pair always sits in the same form.
						if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_Outlook_24.png?type=img\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
						// The label text is a bundle lookup in the locale that this branch fetched
						// once.
						out.print(ObxMessages.MessageBundle.getMessage("OUTLOOK", locale));
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t\t");
						out.write("\r\n\t\t\t<label class=\"cbs-checkbox\" style=\"margin-left: 25px;\">\r\n\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_8 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_8.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_8.setParent(_jspx_th_nested_root_0);
						// The archive box posts under sourceShortcut.userOutlookArchive
						// independently of the userOutlook box, and no script in this branch links
						// the two.
						_jspx_th_priv_checkbox_8.setProperty("sourceShortcut.userOutlookArchive");
						_jspx_th_priv_checkbox_8.setValue("true");
						_jspx_th_priv_checkbox_8.setStyleId("checkbox_office365UserOutlookArchive");
						_jspx_th_priv_checkbox_8.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_8.doStartTag();
						if (_jspx_th_priv_checkbox_8.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_8);
						out.write("\r\n\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_Outlook_Archive_24.png?type=img\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
						out.print(ObxMessages.MessageBundle.getMessage("OUTLOOK_ARCHIVE", locale));
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t\t");
						out.write("\r\n\t\t\t<label class=\"cbs-checkbox\" style=\"margin-left: 25px;\">\r\n\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_9 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_9.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_9.setParent(_jspx_th_nested_root_0);
						// checkbox_office365UserOneDrive is the box that the Teams chat and Teams
						// channel rules below read when they decide whether to warn.
						_jspx_th_priv_checkbox_9.setProperty("sourceShortcut.userOneDrive");
						_jspx_th_priv_checkbox_9.setValue("true");
						_jspx_th_priv_checkbox_9.setStyleId("checkbox_office365UserOneDrive");
						_jspx_th_priv_checkbox_9.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_9.doStartTag();
						if (_jspx_th_priv_checkbox_9.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_9);
						out.write("\r\n\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_OneDrive_24.png?type=img\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
						out.print(ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale));
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\" style=\"margin-left: 25px;\">\r\n\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_10 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_10.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_10.setParent(_jspx_th_nested_root_0);
						_jspx_th_priv_checkbox_10.setProperty("sourceShortcut.userPersonalSite");
						_jspx_th_priv_checkbox_10.setValue("true");
						_jspx_th_priv_checkbox_10.setStyleId("checkbox_office365UserPersonalSite");
						_jspx_th_priv_checkbox_10.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_10.doStartTag();
						if (_jspx_th_priv_checkbox_10.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_10);
						out.write("\r\n\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_PersonalSite_24.png?type=img\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
						out.print(ObxMessages.MessageBundle.getMessage("PERSONAL_SITE", locale));
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.write("\r\n\t\t\t<label class=\"cbs-checkbox teamsClass\" style=\"margin-left: 25px;\">\r\n\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_11 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_11.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_11.setParent(_jspx_th_nested_root_0);
						// checkbox_office365UserTeamsChat is one of the four ids that the click
						// handler below tests.
						_jspx_th_priv_checkbox_11.setProperty("sourceShortcut.userTeamsChat");
						_jspx_th_priv_checkbox_11.setValue("true");
						_jspx_th_priv_checkbox_11.setStyleId("checkbox_office365UserTeamsChat");
						_jspx_th_priv_checkbox_11.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_11.doStartTag();
						if (_jspx_th_priv_checkbox_11.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_11);
						out.write("\r\n\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_TeamsChat_24.png\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t");
						// MS365_ keys are resolved through MessageHelper with the extra arguments
						// false, false and null. The other labels in this branch use ObxMessages
						// lookups instead.
						out.print(MessageHelper.getMessage("MS365_TEAMS_CHAT", locale, false, false, null));
						out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
						out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
						// The groups wrapper holds the groups checkbox and, inside it, the
						// collapsible groups-custom panel with the three group sub-options.
						out.write("\r\n<div id=\"groups\" class=\"teamsClass\">\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_12 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_onclick_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_12.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_12.setParent(_jspx_th_nested_root_0);
						_jspx_th_priv_checkbox_12.setProperty("sourceShortcut.groups");
						_jspx_th_priv_checkbox_12.setValue("true");
						_jspx_th_priv_checkbox_12.setStyleId("checkbox_office365Groups");
						// The onclick runs after the checkbox state changes, so this.checked is
						// the new value and the panel shows exactly when groups is checked.
						_jspx_th_priv_checkbox_12.setOnclick("onChangeDataType(this.checked, showGroupsCustom);");
						_jspx_th_priv_checkbox_12.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_12.doStartTag();
						if (_jspx_th_priv_checkbox_12.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_onclick_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_12);
						out.write("\r\n\t\t");
						if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t<img class=\"node-images\" src=\"/cbs/getImages/images/rcmdsrc_Group_24.png?type=img\"/>\r\n\t\t</div>\r\n\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.print(MessageHelper.getMessage("MS365_SHORTCUT_GROUPS", locale, false, false, null));
						out.write("\r\n\t\t</div>\r\n\t</label>\r\n\t");
						// The display:none set here is replaced in the ready handler. The panel is
						// shown when checkbox_office365Groups is checked. Otherwise it stays
						// hidden and the GroupMail, GroupSite and GroupTeamsChannel boxes are set
						// checked, so turning groups on later starts with all three ticked.
						out.write("\r\n\t<div id=\"groups-custom\" style=\"display:none\" class=\"data-type-padding\">\r\n\t\t<div id=\"groups-includes\">\r\n\t\t\t");
						out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_13 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_13.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_13.setParent(_jspx_th_nested_root_0);
						_jspx_th_priv_checkbox_13.setProperty("sourceShortcut.groupMail");
						_jspx_th_priv_checkbox_13.setValue("true");
						_jspx_th_priv_checkbox_13.setStyleId("checkbox_office365GroupMail");
						_jspx_th_priv_checkbox_13.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_13.doStartTag();
						if (_jspx_th_priv_checkbox_13.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_13);
						out.write("\r\n\t\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_GroupMail_24.png\"/>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\t");
						out.print(MessageHelper.getMessage("MS365_GROUP_MAIL", locale, false, false, null));
						out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t\t<label class=\"cbs-checkbox\" style=\"margin-left: 25px;\">\r\n\t\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_14 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_14.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_14.setParent(_jspx_th_nested_root_0);
						// checkbox_office365GroupSite is read by the Teams channel rule, and it
						// has its own rule for when it is cleared.
						_jspx_th_priv_checkbox_14.setProperty("sourceShortcut.groupSite");
						_jspx_th_priv_checkbox_14.setValue("true");
						_jspx_th_priv_checkbox_14.setStyleId("checkbox_office365GroupSite");
						_jspx_th_priv_checkbox_14.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_14.doStartTag();
						if (_jspx_th_priv_checkbox_14.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_14);
						out.write("\r\n\t\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_GroupSite_24.png\"/>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\t");
						out.print(MessageHelper.getMessage("MS365_GROUP_SITE", locale, false, false, null));
						out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t\t");
						out.write("\r\n\t\t\t\t<label class=\"cbs-checkbox\" style=\"margin-left: 25px;\">\r\n\t\t\t\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_15 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_15.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_15.setParent(_jspx_th_nested_root_0);
						// checkbox_office365GroupTeamsChannel is forced checked when groups starts
						// unchecked, and its own rule requires both the OneDrive box and the
						// group-site box.
						_jspx_th_priv_checkbox_15.setProperty("sourceShortcut.groupTeamsChannel");
						_jspx_th_priv_checkbox_15.setValue("true");
						_jspx_th_priv_checkbox_15.setStyleId("checkbox_office365GroupTeamsChannel");
						_jspx_th_priv_checkbox_15.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_15.doStartTag();
						if (_jspx_th_priv_checkbox_15.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_15);
						out.write("\r\n\t\t\t\t\t");
						if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t<img src=\"/cbs/getImages/images/rcmdsrc_TeamsChannel_24.png\"/>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\t");
						out.print(MessageHelper.getMessage("MS365_TEAMS_CHANNEL", locale, false, false, null));
						// The sharePointSites and publicFolders rows sit outside the groups div,
						// so hiding groups-custom never hides them.
						out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_16 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_16.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_16.setParent(_jspx_th_nested_root_0);
						_jspx_th_priv_checkbox_16.setProperty("sourceShortcut.sharePointSites");
						_jspx_th_priv_checkbox_16.setValue("true");
						_jspx_th_priv_checkbox_16.setStyleId("checkbox_office365SharePointSites");
						_jspx_th_priv_checkbox_16.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_16.doStartTag();
						if (_jspx_th_priv_checkbox_16.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_16);
						out.write("\r\n\t\t");
						if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t");
						out.write("\r\n\t\t\t<img class=\"node-images\" src=\"/cbs/getImages/images/rcmdsrc_Site_24.png?type=img\"/>\r\n\t\t</div>\r\n\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.print(MessageHelper.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES", locale, false, false, null));
						out.write("\r\n\t\t</div>\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
						//  nested-priv:checkbox
						CheckboxTag _jspx_th_priv_checkbox_17 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
						_jspx_th_priv_checkbox_17.setPageContext(_jspx_page_context);
						_jspx_th_priv_checkbox_17.setParent(_jspx_th_nested_root_0);
						_jspx_th_priv_checkbox_17.setProperty("sourceShortcut.publicFolders");
						_jspx_th_priv_checkbox_17.setValue("true");
						_jspx_th_priv_checkbox_17.setStyleId("checkbox_office365PublicFolders");
						_jspx_th_priv_checkbox_17.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
						_jspx_th_priv_checkbox_17.doStartTag();
						if (_jspx_th_priv_checkbox_17.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_17);
						out.write("\r\n\t\t");
						out.write("\r\n\t\t");
						out.write("\r\n\t\t");
						if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_root_0, _jspx_page_context)) {
							return;
						}
						out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t");
						out.write("\r\n\t\t\t<img class=\"node-images\" src=\"/cbs/getImages/images/rcmdsrc_PublicFolder_24.png?type=img\"/>\r\n\t\t</div>\r\n\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.print(MessageHelper.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS", locale, false, false, null));
						// Every checkbox whose id starts with checkbox_office365 sets its partner
						// hidden field to false when clicked. The offset 18 is the length of
						// "checkbox_office365", so "checkbox_office365UserOutlook" gives
						// "UserOutlook" and targets "#convert_office365UserOutlook". Each checkbox
						// id and its convert_ id must share the same suffix. If either prefix is
						// renamed without changing this offset, the lookup matches nothing, and
						// jQuery skips an empty match without an error.
						out.write("\r\n\t\t</div>\r\n\t</label>\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('[id^=\"checkbox_office365\"]').click(function() {\r\n\t\tselection = this.id.substring(18);\r\n\t\tformatString = \"convert_office365\"+selection;\r\n\t\t$(\"#\"+formatString).val(false);\r\n\t});\r\n\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tif ($('#checkbox_office365Groups').attr('checked')) {\r\n\t\tshowGroupsCustom(true);\r\n\t} else {\r\n\t\tshowGroupsCustom(false);\r\n\t\t$('#checkbox_office365GroupMail').attr('checked', true);\r\n\t\t$('#checkbox_office365GroupSite').attr('checked', true);\r\n\t\t$('#checkbox_office365GroupTeamsChannel').attr('checked', true);\r\n\t}\r\n\r\n\t");
						// This handler is bound to every checkbox on the page but acts only on the
						// four ids tested below. The order of checks matters only in that each
						// click matches at most one id.
						out.write("\r\n\t$(\"input:checkbox\").click(function() {\r\n\t\tlet id = this.id;\r\n\t\t");
						// sAlertMsg is declared on each click and filled only in a branch that
						// opens the dialog. A click that meets none of the rules keeps its new
						// state without any prompt.
						out.write("\r\n\t\tlet sAlertMsg = '';\r\n\t\t");
						out.write("\r\n\t\t");
						// Checking Teams chat while OneDrive is off asks for confirmation. Leaving
						// Teams chat checked without OneDrive is allowed only through the dialog's
						// Continue button.
						out.write("\r\n\t\tif (id == \"checkbox_office365UserTeamsChat\") {\r\n\t\t\tif (this.checked) {\r\n\t\t\t\t");
						// The OneDrive box is read at click time, so ticking Teams chat opens the
						// dialog only if checkbox_office365UserOneDrive is unchecked at that
						// moment.
						out.write("\r\n\t\t\t\tif (!document.getElementById('checkbox_office365UserOneDrive').checked) {\r\n\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\tsAlertMsg = '");
						// The message is built on the server in the request locale and placed
						// inside a single-quoted script string.
						out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
								ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHAT", locale), ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale), locale));
						// The clicked element is passed to the dialog, so its Revert button flips
						// back exactly this checkbox.
						out.write("';\r\n\t\t\t\t\tshowNoOneDriveConfirmDialog(this,\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\tsAlertMsg,\r\n\t\t\t\t\t\tnull\r\n\t\t\t\t\t);\r\n\t\t\t\t}\r\n\t\t\t\t");
						out.write("\r\n\t\t\t}\r\n\t\t} else if (id == \"checkbox_office365GroupTeamsChannel\") {\r\n\t\t\tif (this.checked) {\r\n\t\t\t\t");
						out.write("\r\n\t\t\t\t");
						out.write("\r\n\t\t\t\t");
						// A Teams channel needs both OneDrive and group site. Missing either one
						// triggers the dialog, and the message names both through the slash-joined
						// pair.
						out.write("\r\n\t\t\t\tif (!document.getElementById('checkbox_office365UserOneDrive').checked\r\n\t\t\t\t\t\t|| !document.getElementById('checkbox_office365GroupSite').checked) {\r\n\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\tsAlertMsg = '");
						out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
								ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHANNEL", locale),
								ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SLASH", ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale),
										ObxMessages.MessageBundle.getMessage("MS365_GROUP_SITE", locale), locale), locale));
						out.write("';\r\n\t\t\t\t\tshowNoOneDriveConfirmDialog(this,\r\n\t\t\t\t\t\t");
						out.write("\r\n\t\t\t\t\t\tsAlertMsg,\r\n\t\t\t\t\t\tnull\r\n\t\t\t\t\t);\r\n\t\t\t\t}\r\n\t\t\t\t");
						out.write("\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
						// Unchecking OneDrive while either Teams option is on triggers the dialog.
						// The message lists both Teams options only when both are checked,
						// otherwise just the one that is on.
						out.write("\r\n\t\telse if (id == 'checkbox_office365UserOneDrive') {\r\n\t\t\tif (!this.checked && (document.getElementById('checkbox_office365UserTeamsChat').checked\r\n\t\t\t\t\t|| document.getElementById('checkbox_office365GroupTeamsChannel').checked)) {\r\n\t\t\t\t");
						out.write("\r\n\t\t\t\t");
						// All three candidate messages are rendered on the server on every
						// request, and the client only chooses among them when the dialog opens.
						out.write("\r\n\t\t\t\tsAlertMsg = document.getElementById('checkbox_office365UserTeamsChat').checked\r\n\t\t\t\t\t\t&& document.getElementById('checkbox_office365GroupTeamsChannel').checked ?\r\n\t\t\t\t\t'");
						out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
								ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SLASH",
										ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHANNEL", locale),
										ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHAT", locale), locale), ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale),
								locale));
						out.write("' : (\r\n\t\t\t\t\t\tdocument.getElementById('checkbox_office365UserTeamsChat').checked ?\r\n\t\t\t\t\t\t\t'");
						out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
								ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHAT", locale), ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale), locale));
						out.write("' : '");
						out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
								ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHANNEL", locale), ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale),
								locale));
						out.write("'\r\n\t\t\t\t\t);\r\n\t\t\t\tshowNoOneDriveConfirmDialog(this, sAlertMsg);\r\n\t\t\t\t");
						out.write("\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
						out.write("\r\n\t\t");
						// Unchecking group site warns only about Teams channel, since Teams chat
						// does not depend on it in these rules.
						out.write("\r\n\t\telse if (id == 'checkbox_office365GroupSite') {\r\n\t\t\tif (!this.checked && (document.getElementById('checkbox_office365GroupTeamsChannel').checked)) {\r\n\t\t\t\tsAlertMsg = '");
						out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_WITHOUT_ONEDRIVE_MSG",
								ObxMessages.MessageBundle.getMessage("MS365_TEAMS_CHANNEL", locale),
								ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SLASH", ObxMessages.MessageBundle.getMessage("ONEDRIVE", locale),
										ObxMessages.MessageBundle.getMessage("MS365_GROUP_SITE", locale), locale), locale));
						out.write("';\r\n\t\t\t\tshowNoOneDriveConfirmDialog(this, sAlertMsg);\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
						// The loader started before the handlers were bound is finished here,
						// after binding, within the same ready callback.
						out.write("\r\n\t});\r\n\r\n\t$('body').getLoader().setMode('overlay').finish();\r\n});\r\n\r\n");
						out.write('\r');
						out.write('\n');
						out.write('\r');
						out.write('\n');
						// A callback is optional. Every caller on this page passes null or omits
						// it, so Continue simply keeps the new checkbox state.
						out.write("\r\nfunction showNoOneDriveConfirmDialog(checkbox, message, callback) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tmodal: true,\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_warning_48.png\"/>'\r\n\t\t\t\t+ '<span style=\"line-height:48px; color: #ffcc00\">Warning</span>';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t");
						out.write("\r\n\t\t\t");
						out.write("\r\n\t\t\t'<div style=\"text-align:center\">' + message + '</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
						// The CONTINUE and REVERT labels come from the bundle in the branch locale
						// and are written inside single-quoted script strings.
						out.print(ObxMessages.MessageBundle.getMessage("CONTINUE", locale));
						out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tif (callback) {\r\n\t\t\t\t\t\tcallback();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: '");
						out.print(ObxMessages.MessageBundle.getMessage("REVERT", locale));
						// Revert undoes the click by inverting .checked, which works for both
						// directions because the dialog opens only after the box has already
						// changed.
						out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tcheckbox.checked = !checkbox.checked;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
						// showGroupsCustom only toggles visibility. It does not change the
						// sub-checkbox values, so hiding the panel leaves their checked state in
						// place for the post.
						out.write("\r\n\r\nfunction showGroupsCustom(bShow) {\r\n\t");
						out.write("\r\n\tif (bShow) {\r\n\t\tsetVisible($('div#groups-custom'), true);\r\n\t} else {\r\n\t\tsetVisible($('div#groups-custom'), false);\r\n\t}\r\n\t");
						out.write("\r\n}\r\n\r\n");
						// The groups checkbox calls this on click with its new state, so the
						// sub-option panel follows the checkbox.
						out.write("\r\nfunction onChangeDataType(checked, showCustomFunc) {\r\n\t");
						out.write("\r\n\tshowCustomFunc(checked);\r\n}\r\n");
						out.write("\r\n</script>\r\n\r\n");
						// This closes the office365Shortcut wrapper, so the script above stays
						// inside that div.
						out.write("\r\n\t\t\t</div>\r\n\t\t");
					} else if (editTabsBeanRoot.getSourceShortcut() instanceof EditSourceBean$GWSSourceShortcutBean) {
						// This branch builds its checkboxes entirely from
						// sourceShortcut.shortcutList, so its markup depends only on the contents
						// of that list.
						out.write("\r\n\t\t\t<div id=\"gwsShortcut\">\r\n\t\t\t\t");
						out.print(ObxMessages.MessageBundle.getMessage("SELECT_ITEMS_AND_FOLDERS_TO_BACKUP", WebResources.getRequestLocale(request)));
						out.write("\r\n\t\t\t\t");
						out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
						// The padding style and the confirm library are written here again. Only
						// one branch runs per request, so this page writes at most one copy.
						out.write("\r\n<style>\r\n\t.data-type-padding {\r\n\t\tpadding-left: 10px;\r\n\t\tpadding-bottom: 10px;\r\n\t}\r\n</style>\r\n<script type=\"text/javascript\" src=\"");
						out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
						out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
						out.write("/atl/jquery-confirm.css\"/>\r\n\r\n");
						// This declares its own locale, independent of the Office 365 branch, for
						// the message lookups in the iterate below.
						Locale locale = WebResources.getRequestLocale(request);
						out.write('\r');
						out.write('\n');
						//  nested:iterate
						NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
						_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
						// The parent is the root, so the list path is taken from EditSourceBean as
						// sourceShortcut.shortcutList.
						_jspx_th_nested_iterate_0.setParent(_jspx_th_nested_root_0);
						// The current element is exposed under the attribute name parentShortcut,
						// and the local variable below reads it from there.
						_jspx_th_nested_iterate_0.setId("parentShortcut");
						// An empty list makes doStartTag return SKIP_BODY, which leaves only the
						// heading, the styles and the empty script. Struts iterate raises a
						// JspException when the list itself is null.
						_jspx_th_nested_iterate_0.setProperty("sourceShortcut.shortcutList");
						_jspx_th_nested_iterate_0.setType(" com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem");
						int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
						if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
							if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
								out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
							}
							// This reads only the first element, bound by doStartTag. Later
							// elements are picked up by the reread at the bottom of the loop.
							EditSourceBean$ParentSourceShortcutItem parentShortcut = (EditSourceBean$ParentSourceShortcutItem) _jspx_page_context.findAttribute("parentShortcut");
							// This holds the outer doAfterBody result, so the loop condition can
							// be tested after the local element has been refreshed.
							int parentEvalDoAfterBody;
							do {
								out.write('\r');
								out.write('\n');
								out.write('\t');
								// The icon is read at the start of each pass, after that pass's
								// element has been bound, and is used inside the conditional
								// checkbox markup below.
								String icon = parentShortcut.getIcon();
								out.write('\r');
								out.write('\n');
								out.write('\t');
								//  nested:equal
								NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
								_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
								_jspx_th_nested_equal_18.setParent(_jspx_th_nested_iterate_0);
								// The parent checkbox appears only when showCheckbox equals
								// "true". The children below are rendered either way.
								_jspx_th_nested_equal_18.setProperty("showCheckbox");
								_jspx_th_nested_equal_18.setValue("true");
								if (_jspx_th_nested_equal_18.doStartTag() != Tag.SKIP_BODY) {
									do {
										out.write("\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
										//  nested-priv:checkbox
										CheckboxTag _jspx_th_priv_checkbox_18 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
										_jspx_th_priv_checkbox_18.setPageContext(_jspx_page_context);
										_jspx_th_priv_checkbox_18.setParent(_jspx_th_nested_equal_18);
										// "checked" resolves through the iterate nesting, so each
										// posted name carries the list index. For example, the
										// first parent posts
										// sourceShortcut.shortcutList[0].checked.
										_jspx_th_priv_checkbox_18.setProperty("checked");
										_jspx_th_priv_checkbox_18.setValue("true");
										// The element id is whatever getHtmlId returns, so ids on
										// the page are unique only if the items return distinct
										// values.
										_jspx_th_priv_checkbox_18.setStyleId(parentShortcut.getHtmlId());
										_jspx_th_priv_checkbox_18.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
										_jspx_th_priv_checkbox_18.doStartTag();
										if (_jspx_th_priv_checkbox_18.doEndTag() == Tag.SKIP_PAGE) {
											return;
										}
										_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_18);
										out.write("\r\n\t\t\t\t");
										out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img class=\"node-images\" src=\"");
										// The icon is written as the img src exactly as getIcon
										// returns it for this pass's element.
										out.print(icon);
										out.write("\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
										// getDisplayName is used as a message key and looked up in
										// the request locale, not printed as is.
										out.print(ObxMessages.MessageBundle.getMessage(parentShortcut.getDisplayName(), locale));
										out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t");
									} while (_jspx_th_nested_equal_18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								}
								if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								// The child row is written whether or not the parent checkbox was
								// shown.
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
								out.write("\r\n\t<div>\r\n\t\t");
								// The index restarts at zero for each parent, so only the first
								// child of each parent sits flush. With three children, the left
								// margins are none, 25px and 25px.
								int index = 0;
								out.write("\r\n\t\t");
								//  nested:iterate
								NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
								_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
								// The parent is the outer iterate, so the nested path of each
								// child carries the index of the current parent element.
								_jspx_th_nested_iterate_1.setParent(_jspx_th_nested_iterate_0);
								_jspx_th_nested_iterate_1.setId("childShortcut");
								// childShortcuts resolves against the current parentShortcut
								// element, not against the root bean.
								_jspx_th_nested_iterate_1.setProperty("childShortcuts");
								_jspx_th_nested_iterate_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem");
								// A parent with an empty childShortcuts list writes an empty div
								// followed by the break, and a null list makes the iterate tag
								// throw.
								int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
								if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
									if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
										out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
									}
									// This reads the first child bound by doStartTag, and the loop
									// reads the attribute again after each doAfterBody.
									EditSourceBean$SourceShortcutItem childShortcut = (EditSourceBean$SourceShortcutItem) _jspx_page_context.findAttribute("childShortcut");
									int childEvalDoAfterBody;
									do {
										out.write("\r\n\t\t\t");
										// childIcon is taken from this pass's element and written
										// into the img src later in the same pass.
										String childIcon = childShortcut.getIcon();
										out.write("\r\n\t\t\t<label class=\"cbs-checkbox\" ");
										// The margin depends on position within the current
										// parent, not within the whole list, because index is
										// reset before each child loop.
										if (index > 0) {
											out.write(" style=\"margin-left: 25px;\" ");
										}
										out.write(">\r\n\t\t\t\t");
										//  nested-priv:checkbox
										CheckboxTag _jspx_th_priv_checkbox_19 = (CheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.get(CheckboxTag.class);
										_jspx_th_priv_checkbox_19.setPageContext(_jspx_page_context);
										_jspx_th_priv_checkbox_19.setParent(_jspx_th_nested_iterate_1);
										// Nested twice, so the posted name carries both indexes.
										// For example, the third child of the first parent posts
										// sourceShortcut.shortcutList[0].childShortcuts[2].checked.
										_jspx_th_priv_checkbox_19.setProperty("checked");
										_jspx_th_priv_checkbox_19.setValue("true");
										// As with the parents, the id is whatever getHtmlId
										// returns for this child.
										_jspx_th_priv_checkbox_19.setStyleId(childShortcut.getHtmlId());
										_jspx_th_priv_checkbox_19.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
										_jspx_th_priv_checkbox_19.doStartTag();
										if (_jspx_th_priv_checkbox_19.doEndTag() == Tag.SKIP_PAGE) {
											return;
										}
										_jspx_tagPool_nested_checkbox_property_value_styleId_writePrivileges_nobody.reuse(_jspx_th_priv_checkbox_19);
										out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"");
										out.print(childIcon);
										out.write(" \"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
										// As with the parent, the child's display name is a
										// message key resolved in the request locale.
										out.print(ObxMessages.MessageBundle.getMessage(childShortcut.getDisplayName(), locale));
										out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t\t");
										index++;
										out.write("\r\n\t\t");
										// The child iterator rebinds "childShortcut" on each pass,
										// and this reread keeps childIcon, htmlId and displayName
										// in step with it. The reread must come after doAfterBody,
										// because before that call the attribute still holds the
										// element just rendered.
										childEvalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
										childShortcut = (EditSourceBean$SourceShortcutItem) _jspx_page_context.findAttribute("childShortcut");
									} while (childEvalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
									if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
										out = _jspx_page_context.popBody();
									}
								}
								if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
									return;
								}
								// The inner handler goes back to the pool at the end of each
								// parent pass, so the next parent can borrow the same instance.
								_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
								out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n");
								// doAfterBody moves the iterator on and rebinds "parentShortcut"
								// in page scope. The local must be read again here. Otherwise the
								// icon, htmlId and display name of the first element would repeat
								// on every row.
								parentEvalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
								parentShortcut = (EditSourceBean$ParentSourceShortcutItem) _jspx_page_context.findAttribute("parentShortcut");
							} while (parentEvalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
							if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
								out = _jspx_page_context.popBody();
							}
						}
						if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
							return;
						}
						// The outer handler is returned only after its loop and doEndTag have
						// finished, when no pass is still running.
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
						out.write("\r\n\r\n<script type=\"text/javascript\">\r\n</script>");
						out.write("\r\n\t\t\t</div>\r\n\t\t");
					}
					out.write("\r\n\t\t");
					// The closing divs for cbs-main_container and cbs-tab-body are written after
					// the type test, whichever branch ran, or none.
					out.write("\r\n\t</div>\r\n</div>\r\n");
				} while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				// The writer is not reassigned here, and out is not written again after this
				// point.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					_jspx_page_context.popBody();
				}
			}
			// The root's doEndTag runs after its body has been popped. A SKIP_PAGE answer here
			// stops the page before the handler goes back to its pool.
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// On the normal path the root handler is the last one returned. After this, the
			// finally block releases the page context.
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
		} catch (Throwable t) {
			// A SkipPageException means a tag has already finished the response on purpose, so it
			// is dropped without clearing output or reporting an error.
			if (!(t instanceof SkipPageException)) {
				// Body tags may have replaced out with a BodyContent. The writer obtained at the
				// start is restored, so the clear or flush below acts on the real response buffer.
				out = _jspx_out;
				// A buffer size of zero means unbuffered output, where every write has already
				// been sent, so there is nothing to clear or flush.
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed, the bytes already sent cannot be
						// withdrawn, so the remainder is flushed. While it is uncommitted, the
						// partial page is discarded, so the error handler starts from an empty
						// buffer. With the 8192-byte buffer and autoflush, commit happens after
						// roughly 8 KB of output.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				// A null page context means the failure happened before getPageContext returned,
				// so there is no error-page mechanism to hand the throwable to.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// This runs on every exit path, including each early return after a tag answers
			// SKIP_PAGE, so the page context is always released.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the heading text for key jsp.obs.policy.values.source.Shortcut. Returns true when the
	 * page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		// The parent arrives as a JspTag and is cast to Tag. Every caller passes a classic tag
		// handler, so the cast holds.
		_jspx_th_bean_message_0.setParent((Tag) _jspx_parent);
		// Struts bean:message writes the text for this key from the application's message
		// resources in the user's locale. A key with no text makes the tag throw a JspException,
		// which reaches the catch block in _jspService.
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.values.source.Shortcut");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// This is reached only when doEndTag did not return SKIP_PAGE, so the handler is back in
		// the pool before false is returned.
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the current module name into the cookie string. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_parent);
		// The nested path is sourceShortcut.appliedModule.appliedModule, the current module name.
		// Struts write tags HTML-escape their output by default, and filtering is not switched off
		// here.
		_jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Uses the writer current at call time, so its script lands in whatever body is active.
	 * Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((Tag) _jspx_parent);
		_jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
			do {
				// These jQuery calls sit inside the ready function, so they run after the three
				// radios exist in the document.
				out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
			} while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Posts the module id for rebinding on submit. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent((Tag) _jspx_parent);
		// No value attribute is set, so the field carries the bean's current id. The convert_
		// fields, by contrast, always post "true".
		_jspx_th_nested_hidden_0.setProperty("appliedModule.id");
		_jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Posts the value type, which selects the DEFAULT or PREEMPTED layout on the next render.
	 * Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_1.setProperty("appliedModule.type");
		_jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	/**
	 * Label for the name field. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Name field with size 50 and id appliedModuleName, the id read by validateName. Returns true
	 * when the page must stop.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_property_size_styleId_nobody.get(NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((Tag) _jspx_parent);
		_jspx_th_nested_text_0.setProperty("appliedModule.name");
		// A size of 50 sets the visible width in characters and does not limit how much can be
		// typed.
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("appliedModuleName");
		_jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_text_property_size_styleId_nobody.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Adds display:none to the platform row unless osBean.show is "true". Returns true when the
	 * page must stop.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((Tag) _jspx_parent);
		_jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_notEqual_1.setValue("true");
		if (_jspx_th_nested_notEqual_1.doStartTag() != Tag.SKIP_BODY) {
			do {
				// This is written into the opening div tag that the caller left open, before the
				// caller writes the closing angle bracket.
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}

	/**
	 * Platform label. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Editable OS select for add mode. Its change handler rebuilds appliedModuleList on the
	 * client. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_0 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
		_jspx_th_priv_select_0.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_0.setParent((Tag) _jspx_parent);
		// The options come from appliedModule.osBean.optionList. The same list backs the disabled
		// edit-mode select, so both modes show the same choices.
		_jspx_th_priv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_priv_select_0.setProperty("appliedModule.osBean.os");
		// this.value is the value of the selected option, which changeOS compares with the
		// Policy.OS getName() strings.
		_jspx_th_priv_select_0.setOnchange("changeOS(this.value)");
		_jspx_th_priv_select_0.doStartTag();
		if (_jspx_th_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_priv_select_0);
		return false;
	}

	/**
	 * Read-only OS select for edit mode, not posted because it is disabled. Returns true when the
	 * page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_1 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_1.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_1.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_priv_select_1.setProperty("appliedModule.osBean.os");
		// Browsers do not post disabled controls, so in edit mode the OS value is never submitted
		// and the bean keeps its stored value.
		_jspx_th_priv_select_1.setDisabled(true);
		_jspx_th_priv_select_1.doStartTag();
		if (_jspx_th_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_1);
		return false;
	}

	/**
	 * Module label. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Editable module select. Its id and change handler connect it to changeOS and to the
	 * post-back. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_2 = (SelectTag) _jspx_tagPool_nested_select_property_styleId_optionsProperty_onchange_nobody.get(SelectTag.class);
		_jspx_th_priv_select_2.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_2.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
		// The chosen module name binds to appliedModule.appliedModule, the property that the panel
		// tests compare with the module-name literals.
		_jspx_th_priv_select_2.setProperty("appliedModule.appliedModule");
		// Only the add-mode select has the id appliedModuleList, so changeOS can rebuild the list
		// only in add mode.
		_jspx_th_priv_select_2.setStyleId("appliedModuleList");
		// Passing the element lets changeSettings reach its form, set the update=Y action and
		// submit it.
		_jspx_th_priv_select_2.setOnchange("changeAppliedModule(this, this.value)");
		_jspx_th_priv_select_2.doStartTag();
		if (_jspx_th_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_styleId_optionsProperty_onchange_nobody.reuse(_jspx_th_priv_select_2);
		return false;
	}

	/**
	 * Disabled module select for edit mode. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_3 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_3.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_3.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_priv_select_3.setProperty("appliedModule.appliedModule");
		// Disabled, so the module is not posted in edit mode.
		_jspx_th_priv_select_3.setDisabled(true);
		_jspx_th_priv_select_3.doStartTag();
		if (_jspx_th_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_3);
		return false;
	}

	/**
	 * Version label for the first version panel. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Editable version select whose change calls changeMSExServerVersion, which must exist on the
	 * page. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_4 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
		_jspx_th_priv_select_4.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_4.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_priv_select_4.setProperty("appliedModule.msExServer.version");
		_jspx_th_priv_select_4.setOnchange("changeMSExServerVersion(this.value)");
		_jspx_th_priv_select_4.doStartTag();
		if (_jspx_th_priv_select_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_priv_select_4);
		return false;
	}

	/**
	 * Disabled version select for edit mode. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_5 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_5.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_5.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_priv_select_5.setProperty("appliedModule.msExServer.version");
		// This follows the same disabled pattern as the other edit-mode selects: it shows the
		// stored version without posting it.
		_jspx_th_priv_select_5.setDisabled(true);
		_jspx_th_priv_select_5.doStartTag();
		if (_jspx_th_priv_select_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_5);
		return false;
	}

	/**
	 * Label for the second version panel, using the same key as the first. Returns true when the
	 * page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Editable version select with no change handler. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_6 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
		_jspx_th_priv_select_6.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_6.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
		// No onchange is set, so choosing a version here changes nothing until another control
		// posts the form.
		_jspx_th_priv_select_6.setProperty("appliedModule.msExMail.version");
		_jspx_th_priv_select_6.doStartTag();
		if (_jspx_th_priv_select_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_priv_select_6);
		return false;
	}

	/**
	 * Disabled version select for edit mode. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_7 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_7.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_7.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_priv_select_7.setProperty("appliedModule.msExMail.version");
		_jspx_th_priv_select_7.setDisabled(true);
		_jspx_th_priv_select_7.doStartTag();
		if (_jspx_th_priv_select_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_7);
		return false;
	}

	/**
	 * Label for the msHyperV version panel. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Editable version select with no change handler. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_8 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
		_jspx_th_priv_select_8.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_8.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_priv_select_8.setProperty("appliedModule.msHyperV.version");
		_jspx_th_priv_select_8.doStartTag();
		if (_jspx_th_priv_select_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_priv_select_8);
		return false;
	}

	/**
	 * Disabled version select for edit mode. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_9 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_9.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_9.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_priv_select_9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_priv_select_9.setDisabled(true);
		_jspx_th_priv_select_9.doStartTag();
		if (_jspx_th_priv_select_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_9);
		return false;
	}

	/**
	 * Label for the vmware version panel. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Editable version select whose change calls changeVMwareVersion, which must exist on the
	 * page. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_10 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
		_jspx_th_priv_select_10.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_10.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_priv_select_10.setProperty("appliedModule.vmware.version");
		_jspx_th_priv_select_10.setOnchange("changeVMwareVersion(this.value)");
		_jspx_th_priv_select_10.doStartTag();
		if (_jspx_th_priv_select_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_priv_select_10);
		return false;
	}

	/**
	 * Disabled version select for edit mode. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_11 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_11.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_11.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_priv_select_11.setProperty("appliedModule.vmware.version");
		_jspx_th_priv_select_11.setDisabled(true);
		_jspx_th_priv_select_11.doStartTag();
		if (_jspx_th_priv_select_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_11);
		return false;
	}

	/**
	 * Label for the mssqlMethod panel. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_parent);
		// The label for the method panel uses a key from the destination settings group.
		_jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Editable method select whose change calls changeMssqlMethod, which must exist on the page.
	 * Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_12 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
		_jspx_th_priv_select_12.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_12.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_priv_select_12.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_priv_select_12.setOnchange("changeMssqlMethod(this.value)");
		_jspx_th_priv_select_12.doStartTag();
		if (_jspx_th_priv_select_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_priv_select_12);
		return false;
	}

	/**
	 * Disabled method select for edit mode. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_priv_select_13 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
		_jspx_th_priv_select_13.setPageContext(_jspx_page_context);
		_jspx_th_priv_select_13.setParent((Tag) _jspx_parent);
		_jspx_th_priv_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_priv_select_13.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_priv_select_13.setDisabled(true);
		_jspx_th_priv_select_13.doStartTag();
		if (_jspx_th_priv_select_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_priv_select_13);
		return false;
	}

	/**
	 * Label above the three mode radios. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Label beside the prepend radio. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((Tag) _jspx_parent);
		// Each of the three mode labels follows its radio, separated by the non-breaking space
		// that the caller writes.
		_jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Label beside the append radio. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Label beside the override radio. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Label for winDesktop. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((Tag) _jspx_parent);
		// These seven label keys under backupSource match the seven checkbox properties in the
		// BackupSourceBean branch.
		_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.source.backupSource.winDesktop");
		_jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Label for winMyDocuments. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments");
		_jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Label for winFavourites. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.source.backupSource.winFavourites");
		_jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Label for winOutlook. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_16.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlook");
		_jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
		return false;
	}

	/**
	 * Label for winOutlookExpress. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_17.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress");
		_jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
		return false;
	}

	/**
	 * Label for winMail. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_18.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMail");
		_jspx_th_bean_message_18.doStartTag();
		if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
		return false;
	}

	/**
	 * Label for winLiveMail. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		_jspx_th_bean_message_19.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_19.setParent((Tag) _jspx_parent);
		_jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.source.backupSource.winLiveMail");
		_jspx_th_bean_message_19.doStartTag();
		if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
		return false;
	}

	/**
	 * Hidden convert_ field for UserOutlook, bound under convertedSourceShortcutSettings on the
	 * root bean. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_2.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_2.setProperty("convertedSourceShortcutSettings.userOutlook");
		// An explicit value overrides the bean property, so this field posts "true" on every
		// render. The client script sets it to false only after the user clicks
		// checkbox_office365UserOutlook. The styleId suffix must stay equal to that checkbox's
		// suffix.
		_jspx_th_nested_hidden_2.setValue("true");
		_jspx_th_nested_hidden_2.setStyleId("convert_office365UserOutlook");
		_jspx_th_nested_hidden_2.doStartTag();
		if (_jspx_th_nested_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_2);
		return false;
	}

	/**
	 * Hidden convert_ field for UserOutlookArchive. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_3 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_3.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_3.setProperty("convertedSourceShortcutSettings.userOutlookArchive");
		// Posts "true" until a click on checkbox_office365UserOutlookArchive sets it to false. The
		// suffix after convert_office365 must match that checkbox id.
		_jspx_th_nested_hidden_3.setValue("true");
		_jspx_th_nested_hidden_3.setStyleId("convert_office365UserOutlookArchive");
		_jspx_th_nested_hidden_3.doStartTag();
		if (_jspx_th_nested_hidden_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_3);
		return false;
	}

	/**
	 * Hidden convert_ field for UserOneDrive. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_4 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_4.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_4.setProperty("convertedSourceShortcutSettings.userOneDrive");
		// Posts "true" until a click on checkbox_office365UserOneDrive sets it to false. The
		// suffix must match that checkbox id.
		_jspx_th_nested_hidden_4.setValue("true");
		_jspx_th_nested_hidden_4.setStyleId("convert_office365UserOneDrive");
		_jspx_th_nested_hidden_4.doStartTag();
		if (_jspx_th_nested_hidden_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_4);
		return false;
	}

	/**
	 * Hidden convert_ field for UserPersonalSite. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_5 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_5.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_5.setProperty("convertedSourceShortcutSettings.userPersonalSite");
		// Posts "true" until a click on checkbox_office365UserPersonalSite sets it to false. The
		// suffix must match that checkbox id.
		_jspx_th_nested_hidden_5.setValue("true");
		_jspx_th_nested_hidden_5.setStyleId("convert_office365UserPersonalSite");
		_jspx_th_nested_hidden_5.doStartTag();
		if (_jspx_th_nested_hidden_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_5);
		return false;
	}

	/**
	 * Hidden convert_ field for UserTeamsChat. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_6 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_6.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_6.setProperty("convertedSourceShortcutSettings.userTeamsChat");
		// Posts "true" until a click on checkbox_office365UserTeamsChat sets it to false. The
		// suffix must match that checkbox id.
		_jspx_th_nested_hidden_6.setValue("true");
		_jspx_th_nested_hidden_6.setStyleId("convert_office365UserTeamsChat");
		_jspx_th_nested_hidden_6.doStartTag();
		if (_jspx_th_nested_hidden_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_6);
		return false;
	}

	/**
	 * Hidden convert_ field for Groups. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_7 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_7.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_7.setProperty("convertedSourceShortcutSettings.groups");
		// Posts "true" until a click on checkbox_office365Groups sets it to false. The suffix must
		// match that checkbox id.
		_jspx_th_nested_hidden_7.setValue("true");
		_jspx_th_nested_hidden_7.setStyleId("convert_office365Groups");
		_jspx_th_nested_hidden_7.doStartTag();
		if (_jspx_th_nested_hidden_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_7);
		return false;
	}

	/**
	 * Hidden convert_ field for GroupMail. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_8 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_8.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_8.setProperty("convertedSourceShortcutSettings.groupMail");
		// Posts "true" until a click on checkbox_office365GroupMail sets it to false. The suffix
		// must match that checkbox id.
		_jspx_th_nested_hidden_8.setValue("true");
		_jspx_th_nested_hidden_8.setStyleId("convert_office365GroupMail");
		_jspx_th_nested_hidden_8.doStartTag();
		if (_jspx_th_nested_hidden_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_8);
		return false;
	}

	/**
	 * Hidden convert_ field for GroupSite. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_9 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_9.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_9.setProperty("convertedSourceShortcutSettings.groupSite");
		// Posts "true" until a click on checkbox_office365GroupSite sets it to false. The suffix
		// must match that checkbox id.
		_jspx_th_nested_hidden_9.setValue("true");
		_jspx_th_nested_hidden_9.setStyleId("convert_office365GroupSite");
		_jspx_th_nested_hidden_9.doStartTag();
		if (_jspx_th_nested_hidden_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_9);
		return false;
	}

	/**
	 * Hidden convert_ field for GroupTeamsChannel. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_10 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_10.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_10.setProperty("convertedSourceShortcutSettings.groupTeamsChannel");
		// Posts "true" until a click on checkbox_office365GroupTeamsChannel sets it to false. The
		// suffix must match that checkbox id.
		_jspx_th_nested_hidden_10.setValue("true");
		_jspx_th_nested_hidden_10.setStyleId("convert_office365GroupTeamsChannel");
		_jspx_th_nested_hidden_10.doStartTag();
		if (_jspx_th_nested_hidden_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_10);
		return false;
	}

	/**
	 * Hidden convert_ field for SharePointSites. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_11 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_11.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_11.setProperty("convertedSourceShortcutSettings.sharePointSites");
		// Posts "true" until a click on checkbox_office365SharePointSites sets it to false. The
		// suffix must match that checkbox id.
		_jspx_th_nested_hidden_11.setValue("true");
		_jspx_th_nested_hidden_11.setStyleId("convert_office365SharePointSites");
		_jspx_th_nested_hidden_11.doStartTag();
		if (_jspx_th_nested_hidden_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_11);
		return false;
	}

	/**
	 * Hidden convert_ field for PublicFolders. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_12 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_value_styleId_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_hidden_12.setProperty("convertedSourceShortcutSettings.publicFolders");
		// Posts "true" until a click on checkbox_office365PublicFolders sets it to false. The
		// suffix must match that checkbox id.
		_jspx_th_nested_hidden_12.setValue("true");
		_jspx_th_nested_hidden_12.setStyleId("convert_office365PublicFolders");
		_jspx_th_nested_hidden_12.doStartTag();
		if (_jspx_th_nested_hidden_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_property_value_styleId_nobody.reuse(_jspx_th_nested_hidden_12);
		return false;
	}
}
