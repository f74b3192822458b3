/*
 * Writes the tab for each request in a fixed order: a method check, a page context, no-cache
 * headers and an include of /include4VertTabs.jsp. Everything after that sits inside a nested root
 * on EditBackupSetBean, with a nested cdp property inside the root. Within that frame, define tags
 * put CdpRoot, CdpNest, ListTableBeanRoot and ListTableBeanNest into the request, where a
 * scriptlet and the later list table include read them back. The script block, the switch, the
 * module blocks, the interval and size selects, the filter list and the computer name field follow
 * in that order, and the applied module name decides which blocks carry display:none. Tag handlers
 * come from pools that _jspInit creates, that requests to this instance share and that _jspDestroy
 * releases. Each private helper runs one tag and returns true only when that tag asks to skip the
 * page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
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
import jakarta.servlet.jsp.tagext.IterationTag;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the continuous backup settings tab: an on/off switch, one backup-type radio group per
 * application module, the backup interval, the file size limit, the exclude filter list and the
 * computer name field. It also writes the client-side script that validates and toggles these
 * fields. Every field is read from the "cdp" property of the EditBackupSetBean attribute.
 */
public final class editPreemptedBSetTab4_jsp extends HttpJspBase
	implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * Static and shared by every instance of this class. _jspService gets its page context from
	 * this factory and hands it back in the finally block, and the expression factory accessor
	 * reaches the application context through it.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each included file path to a stamp, and getDependants hands this map out. The static
	 * block puts exactly one entry into it, which matches the initial capacity of one.
	 */
	private static Map<String, Long> _jspx_dependants = new HashMap<String, Long>(1);

	/**
	 * Filled once in the static block. After that, this class only reads it, through
	 * getPackageImports.
	 */
	private static final Set<String> _jspx_imports_packages;

	/**
	 * Filled once in the static block. After that, this class only reads it, through
	 * getClassImports.
	 */
	private static final Set<String> _jspx_imports_classes;

	/**
	 * Runs once when the class is loaded, before any instance exists, so the three static
	 * collections are complete before any getter or request can reach them.
	 */
	static
	{
		// The included file is recorded with its modification stamp so the container can notice
		// when it changes.
		_jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1673927669027L));
		// A LinkedHashSet keeps insertion order, so the packages are reported in the order they
		// are added below. Adding the same name twice would keep only one entry.
		_jspx_imports_packages = new LinkedHashSet<String>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// Each entry is a fully qualified class name. PrivilegeConstant and EditUserBean are among
		// the types the code further down works with, through the nested Privilege type and the
		// session cast.
		_jspx_imports_classes = new LinkedHashSet<String>(6);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
	}

	/**
	 * Returns the static map itself rather than a copy, so every caller sees the same single entry
	 * that the static block put in.
	 */
	public Map<String, Long> getDependants()
	{
		return _jspx_dependants;
	}

	/**
	 * Returns the shared static set from the static block, in the order its entries were added.
	 */
	public Set<String> getPackageImports()
	{
		return _jspx_imports_packages;
	}

	/**
	 * Returns the shared set of class names from the static block, in insertion order.
	 */
	public Set<String> getClassImports()
	{
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved renders as empty instead of
	 * raising an error.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * Both fields start null and are filled on first use by the two accessors below. Because they
	 * are volatile, a value written under the lock is visible to threads that later read it
	 * without taking the lock.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Lazy set-up with double-checked locking. The field is volatile, so a thread that sees it
	 * non-null also sees a fully built factory. The lock is only taken while the field is still
	 * null.
	 */
	public ExpressionFactory _jsp_getExpressionFactory()
	{
		if (_el_expressionfactory == null)
		{
			synchronized (this)
			{
				if (_el_expressionfactory == null)
				{
					// getServletConfig must already return the config at this point, so the
					// accessor works only once the servlet has been initialized. Before that, the
					// chained calls would fail with a NullPointerException.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy pattern as the expression factory above.
	 */
	public InstanceManager _jsp_getInstanceManager()
	{
		if (_jsp_instancemanager == null)
		{
			synchronized (this)
			{
				if (_jsp_instancemanager == null)
				{
					// Built from the same servlet config, so the same precondition applies: the
					// servlet must be initialized before the first call.
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Pool fields are assigned in _jspInit and released in _jspDestroy. Between those calls, every
	 * request served by this instance draws from them. A handler is taken with get, configured,
	 * run, and handed back with reuse within one request, so it is never shared by two requests at
	 * the same moment.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	private TagHandlerPool _jspx_tagPool_nested_property_property;

	/**
	 * Serves the three defines that store a literal string value: CdpRoot, CdpNest and
	 * ListTableBeanNest.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_value_id_scope_name_nobody;

	/**
	 * Serves the single define that copies a named object, the one that creates ListTableBeanRoot.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_value_id_scope_nobody;

	/**
	 * Supplies the NestedWriteTag handlers that set only a property. They write computerName.show
	 * into the script and file.maxFileSize into the size block, both relative to the cdp nesting.
	 */
	private TagHandlerPool _jspx_tagPool_bean_write_property_nobody;

	/**
	 * Shared by seven notEqual tags. One is the computer-name-enable test in the script. The other
	 * six sit on section divs and write display:none unless the module matches.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

	/**
	 * Shared by three equal tags: the FILE test inside validateCdp, the enable-equals-false test
	 * on the #cdp container, and the FILE test around the size limit contents.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

	/**
	 * Used once, for the unlimited message written between quotes in validateCdp.
	 */
	private TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;

	/**
	 * Supplies the write that names EditBackupSetBean explicitly. It is used for
	 * general.computerName inside setEnableCDP.
	 */
	private TagHandlerPool _jspx_tagPool_nested_write_property_name_nobody;

	/**
	 * Used for the appmod define, which hands appliedModule to the Java tests on module names.
	 */
	private TagHandlerPool _jspx_tagPool_nested_define_type_property_id_nobody;

	/**
	 * Shared by all nineteen message helpers, _jspx_meth_bean_message_0 to
	 * _jspx_meth_bean_message_18.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	/**
	 * Used only for the on/off switch, the one checkbox on the tab that has an onclick.
	 */
	private TagHandlerPool _jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_onclick_nobody;

	/**
	 * Used for the exclude-system-files checkbox, which has no onclick.
	 */
	private TagHandlerPool _jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_nobody;

	/**
	 * Shared by the eight backup-type iterate loops, one loop per module block.
	 */
	private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody;

	/**
	 * Supplies the radio in each iterate body. Within one loop a handler is taken and returned
	 * once per option, so the pool rarely needs more than one handler.
	 */
	private TagHandlerPool _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody;

	/**
	 * Used for the backup interval select, which has no styleId.
	 */
	private TagHandlerPool _jspx_tagPool_html_select_writePrivileges_property_optionsProperty_nobody_nobody;

	/**
	 * Used for the size limit select, whose styleId is maxFileSizeDropdown.
	 */
	private TagHandlerPool _jspx_tagPool_html_select_writePrivileges_styleId_property_optionsProperty_nobody_nobody;

	/**
	 * Used for the computer name text field that _jspx_meth_nested_priv_text_0 writes.
	 */
	private TagHandlerPool _jspx_tagPool_html_text_writePrivileges_styleId_size_property;

	/**
	 * Each pool holds handlers for one tag with one attribute set. Every pool created here must be
	 * released in _jspDestroy.
	 */
	public void _jspInit()
	{
		// Each pool is built from this servlet's config. The container runs this once per instance
		// from init, before _jspService, so no request ever finds a pool field still null.
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_value_id_scope_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_value_id_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_javascript_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_define_type_property_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_select_writePrivileges_property_optionsProperty_nobody_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_select_writePrivileges_styleId_property_optionsProperty_nobody_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_text_writePrivileges_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit. A pool added there needs a matching release here.
	 */
	public void _jspDestroy()
	{
		// Runs when the servlet is taken out of service. After these calls this instance does not
		// use its pools again.
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_define_value_id_scope_name_nobody.release();
		_jspx_tagPool_bean_define_value_id_scope_nobody.release();
		_jspx_tagPool_bean_write_property_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_javascript_message_key_nobody.release();
		_jspx_tagPool_nested_write_property_name_nobody.release();
		_jspx_tagPool_nested_define_type_property_id_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
		_jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_nobody.release();
		_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.release();
		_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.release();
		_jspx_tagPool_html_select_writePrivileges_property_optionsProperty_nobody_nobody.release();
		_jspx_tagPool_html_select_writePrivileges_styleId_property_optionsProperty_nobody_nobody.release();
		_jspx_tagPool_html_text_writePrivileges_styleId_size_property.release();
	}

	/**
	 * Writes the tab. Only GET, POST and HEAD produce output, and any tag that reports SKIP_PAGE
	 * makes this method return at once.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		// Requests dispatched to an error page skip the method check, so an error can be rendered
		// whatever the original method was.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			// getMethod is compared with case-sensitive equals, so a method must match exactly.
			// For example, PUT falls through to the 405 branch below.
			final String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method))
			{
				// The Allow list names OPTIONS as well as the three methods that render, because
				// this branch itself is the answer to OPTIONS.
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any method other than GET, POST and HEAD gets 405 with the same Allow list.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// sendError ends the request with status 405 and this message text, and nothing of
				// the page is written.
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// pageContext, application and config are final and assigned once in the try. session, out
		// and the two _jspx locals start null, so the catch and finally blocks can tell how far
		// the set-up got before a failure.
		final jakarta.servlet.jsp.PageContext pageContext;
		HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		// out follows the writer stack: it is replaced when a tag starts a buffered body and
		// restored by popBody. _jspx_out keeps the top-level writer for the error path.
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try
		{
			// Set before getPageContext creates the writer, because a servlet response fixes its
			// character encoding once its writer has been obtained.
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean: no error page, a session is joined or created, an 8192-byte
			// buffer, and auto-flush when the buffer fills. Because a session is requested,
			// session is set before the scriptlet below calls getAttribute on it.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			// _jspx_page_context is the non-final copy that the catch and finally blocks can read.
			// It stays null if getPageContext throws, and that null selects the ServletException
			// path in the catch.
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');

// These three headers keep browsers and proxies from reusing a stale copy. HTTP caches treat an
// Expires value that is not a date as already expired. They are set while only buffered whitespace
// has been written, so the response is not yet committed and the headers still take effect.
response.addHeader("Pragma", "no-cache");
response.addHeader("Cache-Control", "no-cache");
response.addHeader("Expires", "1");

			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// The include passes flush false, so output written so far stays buffered.
			JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
			out.write("\r\n" + "\r\n");
			// The root tag is the outermost tag, so its parent is null. Everything up to its
			// doEndTag runs inside its body, and the nested tags below find their base bean
			// through it.
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			// The root name makes every nested property below resolve against the
			// EditBackupSetBean attribute.
			_jspx_th_nested_root_0.setName("EditBackupSetBean");
			// The start result picks one of three paths. SKIP_BODY jumps straight to doEndTag,
			// EVAL_BODY_INCLUDE writes the body straight to out, and any other value buffers the
			// body.
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					// A start result other than include means the tag wants its body buffered. out
					// is switched to a body writer, which must be popped after the loop.
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				// The body runs at least once and repeats while doAfterBody returns
				// EVAL_BODY_AGAIN. The same loop shape wraps every tag body on this page.
				do {
					// These two divs open here and close right after the cdp property tag has
					// ended.
					out.write("\r\n" + "<div class=\"cbs-tab-body\">\r\n" + "\t<div class=\"cbs-main_container\">\r\n" + "\t\t");
					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					// Nesting under "cdp" makes plain properties inside resolve against that
					// property. For example "enable" reads cdp.enable and "file.maxFileSize" reads
					// cdp.file.maxFileSize of the root bean.
					_jspx_th_nested_property_0.setProperty("cdp");
					// The cdp property tag gets the same three-way start handling as the root tag,
					// with its own buffered writer pushed if needed.
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
						}
						do {
							out.write("\r\n" + "\t\t\t");
							// Each define is taken from its pool, given the cdp property tag as
							// parent, configured, run and returned, in that order.
							DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_value_id_scope_name_nobody.get(DefineTag.class);
							_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_bean_define_0.setId("CdpRoot");
							// value stores a literal string, not a bean lookup. CdpRoot holds the
							// text "EditBackupSetBean" so the scriptlet below can pass it on as a
							// bean name.
							_jspx_th_bean_define_0.setValue("EditBackupSetBean");
							_jspx_th_bean_define_0.setType("java.lang.String");
							// Request scope keeps these values visible to the scriptlet below and
							// to pages included later in the same request.
							_jspx_th_bean_define_0.setToScope("request");
							// The define has no body, so its start result is ignored. Only the end
							// result can stop the page.
							_jspx_th_bean_define_0.doStartTag();
							// A SKIP_PAGE result ends the whole page at once. The handler is then
							// not handed back to its pool.
							if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							// Handlers return to the pool only after doEndTag completes. Every use
							// sets all of its attributes again before doStartTag, so no value is
							// carried over from an earlier use.
							_jspx_tagPool_bean_define_value_id_scope_name_nobody.reuse(_jspx_th_bean_define_0);
							// findAttribute searches page, request, session and application scope
							// in that order. A page-scope attribute named CdpRoot would therefore
							// win over the request value the define has just stored.
							String CdpRoot = (String) _jspx_page_context.findAttribute("CdpRoot");
							out.write("\r\n" + "\t\t\t");
							DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_value_id_scope_name_nobody.get(DefineTag.class);
							_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_bean_define_1.setId("CdpNest");
							// CdpNest holds the text "cdp", which the scriptlet below turns into
							// the "cdp." prefix.
							_jspx_th_bean_define_1.setValue("cdp");
							_jspx_th_bean_define_1.setType("java.lang.String");
							_jspx_th_bean_define_1.setToScope("request");
							_jspx_th_bean_define_1.doStartTag();
							if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_bean_define_value_id_scope_name_nobody.reuse(_jspx_th_bean_define_1);
							// Like CdpRoot, this local mirrors the request attribute that was just
							// set. The later scriptlet reads the request attribute directly
							// instead.
							String CdpNest = (String) _jspx_page_context.findAttribute("CdpNest");
							out.write("\r\n" + "\t\t\t");
							DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_bean_define_value_id_scope_nobody.get(DefineTag.class);
							_jspx_th_bean_define_2.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
							_jspx_th_bean_define_2.setId("ListTableBeanRoot");
							// Unlike the neighbouring defines, this one copies the object found
							// under the name EditBackupSetBean into ListTableBeanRoot, not a
							// string.
							_jspx_th_bean_define_2.setName("EditBackupSetBean");
							_jspx_th_bean_define_2.setToScope("request");
							_jspx_th_bean_define_2.doStartTag();
							if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_bean_define_value_id_scope_nobody.reuse(_jspx_th_bean_define_2);
							// No type was given to this define, so the local is a plain Object
							// that holds whatever EditBackupSetBean resolves to.
							Object ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
							out.write("\r\n" + "\t\t\t");
							DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_tagPool_bean_define_value_id_scope_name_nobody.get(DefineTag.class);
							_jspx_th_bean_define_3.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_3.setParent(_jspx_th_nested_property_0);
							_jspx_th_bean_define_3.setId("ListTableBeanNest");
							// ListTableBeanNest holds the property path of the exclude filter
							// list. It is placed in the request before the list table include
							// further down, so it is already there when that page runs.
							_jspx_th_bean_define_3.setValue("cdp.file.listFilters");
							_jspx_th_bean_define_3.setType("java.lang.String");
							_jspx_th_bean_define_3.setToScope("request");
							_jspx_th_bean_define_3.doStartTag();
							if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_bean_define_value_id_scope_name_nobody.reuse(_jspx_th_bean_define_3);
							// The value cdp.file.listFilters is a full path from the root bean,
							// not a path relative to the cdp nesting. A page that reads it
							// therefore has to start from the root bean.
							String ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
							out.write("\r\n" + "\t\t\t");
							out.write("\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n");
							// The script opens with a jQuery ready handler. The lines written from
							// here until the closing brace after the client type test run after
							// the document has loaded.
							out.write("\r\n" + "<script type=\"text/javascript\">\r\n" + "$(document).ready(function() {\r\n" + "\t");
							// The ready handler turns the select with id "maxFileSizeDropdown"
							// into a combobox. That select exists only for the file module, so for
							// other modules the selector matches nothing.
							out.write("\r\n" + "\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n" + "\tsetVisible('#cdpComputerNameDiv', ");
							// computerName.show is written as a bare JavaScript argument to
							// setVisible, so it must render as a JavaScript literal such as true
							// or false.
							if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Closes the setVisible call whose argument the nested write has just
							// supplied, then continues inside the ready handler.
							out.write(");\r\n" + "\t");
							// Unless computerName.enable is exactly "true", this adds a line to
							// the ready handler that disables the computer name field.
							if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');

	// The session exists here because the page context was requested with a session. An attribute
	// of another type under this name would fail the cast with a ClassCastException, which the
	// catch block passes to error handling.
	EditUserBean uBean = (EditUserBean)session.getAttribute("EditUserBean");
	// A missing EditUserBean in the session counts as client type "OBM". Only "ACB" adds script
	// that hides the exclude-system-files, exclude-filter and computer-name sections. The
	// selectors must match the div ids written further down.
	String clientType = (uBean != null) ? uBean.getClientType() : "OBM";
	// equals is called on the literal, so a null client type from the bean fails the test and adds
	// no hide calls.
	if("ACB".equals(clientType))
	{

							// These hide calls are written after setVisible for the computer name
							// div. For ACB they run later in the same handler, so the div ends up
							// hidden whatever computerName.show was.
							out.write("\r\n" + "\t\t\t$(\"#excludeSystemFiles\").hide();\r\n" + "\t\t\t$(\"#excludeFilter\").hide();\r\n" + "\t\t\t$(\"#cdpComputerNameDiv\").hide();\r\n" + "\t\t");
	}

							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The ready handler closes here, and validateCdp follows as a
							// top-level function that returns true or false.
							out.write("\r\n" + "});\r\n" + "\r\n" + "function validateCdp() {\r\n" + "\t");
							NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
							// The property is relative to the cdp nesting, so this compares
							// cdp.appliedModule.appliedModule of the root bean with FILE.
							_jspx_th_nested_equal_0.setProperty("appliedModule.appliedModule");
							_jspx_th_nested_equal_0.setValue("FILE");
							// Only the file module gets the size checks inside validateCdp. For
							// any other module the emitted function simply returns true.
							if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
								// The body is written as script text. The loop ends as soon as
								// doAfterBody returns anything other than EVAL_BODY_AGAIN.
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
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// Starts with the nested field name. The check below switches
									// to the plain name only when no input carries this one.
									out.write("\r\n" + "\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n" + "\t");
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// The script first looks for an input named
									// "cdp.file.maxFileSize" and falls back to "file.maxFileSize"
									// when none exists. This lets the check work whether or not
									// the form nests the CDP fields under "cdp.".
									out.write("\r\n" + "\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n" + "\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n" + "\t}\r\n" + "\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n" + "\t\treturn false;\r\n" + "\t}\r\n" + "\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n" + "\t");
									// A value that fails the decimal check is still accepted when
									// it equals the message text for the unlimited key written
									// between the quotes here.
									out.write("\r\n" + "\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
									if (_jspx_meth_javascript_message_0(_jspx_th_nested_equal_0, _jspx_page_context))
										return;
									// alert followed by return false stops validation at the first
									// failure, so the range check below runs only for values that
									// passed this one.
									out.write("') {\r\n" + "\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n" + "\t\treturn false;\r\n" + "\t}\r\n" + "\t");
									// The field value is compared with 1 in JavaScript. "0" and
									// "0.5" are rejected, "1" passes, and the unlimited text
									// converts to NaN, which makes the comparison false, so it
									// passes as well.
									out.write("\r\n" + "\tif (maxFileSize < 1) {\r\n" + "\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n" + "\t\treturn false;\r\n" + "\t}\r\n" + "\t");
								} while (_jspx_th_nested_equal_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							// doEndTag runs even when the module is not FILE and the body was
							// skipped, and the handler goes back to the pool either way.
							if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
							// Closes validateCdp with return true, which non-FILE modules reach at
							// once and FILE reaches after both checks pass. Then setEnableCDP
							// opens and shows or hides the #cdp container.
							out.write("\r\n" + "\treturn true;\r\n" + "}\r\n" + "\r\n" + "function setEnableCDP(value) {\r\n" + "\tsetVisible('#cdp', value);\r\n" + "\tif (value) {\r\n" + "\t\t");
							out.write("\r\n" + "\t\t");
							out.write("\r\n" + "\t\t");
							// getRequestURI keeps the path the browser asked for even when this
							// page runs through an include, so the test looks at the outer page.
							// Only under that path does switching the feature on preset the
							// computer name to "*". Elsewhere the field is filled with
							// general.computerName.
							if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/cdp/editCdp.jsp")) {
								// This value is fixed script text. No bean value is read in this
								// branch.
								out.write("\r\n" + "\t\t\t$('#cdpComputerName').val('*');\r\n" + "\t\t");
							} else {
								// The computer name written next lands between single quotes in
								// the script, as a literal argument to val.
								out.write("\r\n" + "\t\t\t$('#cdpComputerName').val('");
								// The computer name is read from the root bean by explicit name,
								// not from the cdp property, so it reflects general.computerName
								// of EditBackupSetBean.
								if (_jspx_meth_nested_write_1(_jspx_th_nested_property_0, _jspx_page_context))
									return;
								out.write("');\r\n" + "\t\t");
							}
							out.write("\r\n" + "\t\t");
							// Switching off clears the field in the browser. This part is written
							// the same way whichever branch of the request path test ran.
							out.write("\r\n" + "\t} else {\r\n" + "\t\t$('#cdpComputerName').val('');\r\n" + "\t}\r\n" + "}\r\n" + "</script>\r\n" + "\r\n");
							// The nested define reads appliedModule relative to cdp and stores it
							// under appmod. No scope is set, which for this define means page
							// scope.
							NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag) _jspx_tagPool_nested_define_type_property_id_nobody.get(NestedDefineTag.class);
							_jspx_th_nested_define_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_define_0.setId("appmod");
							_jspx_th_nested_define_0.setProperty("appliedModule");
							_jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							_jspx_th_nested_define_0.doStartTag();
							if (_jspx_th_nested_define_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_define_type_property_id_nobody.reuse(_jspx_th_nested_define_0);
							// appmod is used directly by the scriptlet tests on module names
							// below.
							AppliedModuleBean appmod = (AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
							out.write('\r');
							out.write('\n');

	// CdpRoot and CdpNest are read back from the request, where the bean:define tags at the top of
	// the nested block put them. If they are missing, nestRoot falls back to "." and nestedCdp
	// stays empty, so the radio property paths below carry no "cdp." prefix.
	String nestRoot = (String)request.getAttribute("CdpRoot");
	if(nestRoot == null){
		nestRoot = ".";
	}
	String nestProperty = (String)request.getAttribute("CdpNest");
	// When nestedCdp is not empty it always ends with a dot, so a plain property name can be
	// appended. "cdp" gives "cdp.", and null gives "".
	String nestedCdp = (nestProperty == null ? "" : nestProperty + ".");

							out.write('\r');
							out.write('\n');
							out.write('\r');
							out.write('\n');
							// The heading row holds the title, a tooltip and the switch, in that
							// order.
							out.write("\r\n" + "<div class=\"cbs-common-switch-row cbs-block_header_title\">");
							if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n" + "\t<!--tooltip-->\r\n" + "\t<a href=\"#\" class=\"tooltip\">\r\n" + "\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
							// The tooltip text sits inside a span within the tooltip link.
							if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</span>\r\n" + "\t</a>\r\n" + "\t<!--tooltip-->\r\n" + "\t<div class=\"cbs-common-switch\">\r\n" + "\t\t<label class=\"cbs-togglebtn\">\r\n" + "\t\t\t");
							// The switch writes cdp.enable, and its id "cdpEnable" belongs to this
							// checkbox alone. Every input on the tab carries the
							// ContinuousBackupSettings write-privilege name.
							CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag) _jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(CheckboxTag.class);
							_jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
							_jspx_th_html_checkbox_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_html_checkbox_0.setProperty("enable");
							_jspx_th_html_checkbox_0.setValue("true");
							// setEnableCDP also overwrites the computer name field. Switching on
							// sets it to "*" or to the general computer name, and switching off
							// empties it, so anything typed there is lost on each toggle.
							_jspx_th_html_checkbox_0.setOnclick("setEnableCDP(this.checked);");
							_jspx_th_html_checkbox_0.setStyleId("cdpEnable");
							_jspx_th_html_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							_jspx_th_html_checkbox_0.doStartTag();
							// As with every handler here, a SKIP_PAGE result returns before reuse,
							// and the finally block in this method still releases the page
							// context.
							if (_jspx_th_html_checkbox_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_html_checkbox_0);
							out.write("\r\n" + "\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n" + "</div>\r\n");
							// The id cdp is the selector that setEnableCDP passes to setVisible,
							// so renaming it means changing the script as well.
							out.write("\r\n" + "<div class=\"cbs-break\"></div>\r\n" + "\r\n" + "<div id=\"cdp\" ");
							// When enable is "false" the settings container starts hidden. The
							// switch's onclick calls setEnableCDP, which shows or hides it on the
							// client after that.
							if (_jspx_meth_nested_equal_1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The helper writes only the style attribute text. The space after the
							// id is written beforehand, and the tag is closed here.
							out.write('>');
							out.write('\r');
							out.write('\n');
							out.write('\r');
							out.write('\n');
							// This message is written inside #cdp above the module blocks, so it
							// is hidden together with them when the switch is off.
							if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// This block is hidden unless the module is "FILE". For client type
							// "ACB" the ready handler also hides it.
							out.write("\r\n" + "<div id=\"excludeSystemFiles\" ");
							NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
							_jspx_th_nested_notEqual_1.setValue("FILE");
							// The body writes the style attribute when the module differs from
							// FILE. For FILE the tag skips the body and the div stays visible.
							if (_jspx_th_nested_notEqual_1.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("style=\"display:none\"");
								} while (_jspx_th_nested_notEqual_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n" + "\t<h3>");
							if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h3>\r\n" + "\t<label class=\"cbs-checkbox\">\r\n" + "\t\t");
							CheckboxTag _jspx_th_html_checkbox_1 = (CheckboxTag) _jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
							_jspx_th_html_checkbox_1.setPageContext(_jspx_page_context);
							_jspx_th_html_checkbox_1.setParent(_jspx_th_nested_property_0);
							// Relative to cdp, so the checkbox reads and writes
							// cdp.file.excludeSystemFiles.
							_jspx_th_html_checkbox_1.setProperty("file.excludeSystemFiles");
							_jspx_th_html_checkbox_1.setValue("true");
							_jspx_th_html_checkbox_1.setStyleId("excludeSystemFilesEnable");
							_jspx_th_html_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							_jspx_th_html_checkbox_1.doStartTag();
							if (_jspx_th_html_checkbox_1.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_html_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_html_checkbox_1);
							out.write("\r\n" + "\t\t<div class=\"cbs-checkbox-control\"></div>\r\n" + "\t\t");
							if (_jspx_meth_bean_message_4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// This block is hidden unless the module name equals the literal
							// compared here. Each module block that follows uses the same pattern
							// with its own name.
							out.write("\r\n" + "\t</label>\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "<div id=\"lotusDomino\" ");
							NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
							// The literal must match the module name exactly, because the tag
							// compares the property with this string.
							_jspx_th_nested_notEqual_2.setValue("Lotus Domino");
							if (_jspx_th_nested_notEqual_2.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("style=\"display:none\"");
								} while (_jspx_th_nested_notEqual_2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The id backupTypeOption is shared by all eight loops. Each loop
							// reads the attribute fresh before its first round, so the loops do
							// not depend on each other.
							NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_0.setId("backupTypeOption");
							// Relative to cdp, so the options come from
							// cdp.lotusDomino.optionList. Each element has to be a SelectOption,
							// or the casts in the body fail.
							_jspx_th_nested_iterate_0.setProperty("lotusDomino.optionList");
							_jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
							// When the option list has no elements, the iterate tag skips the
							// body, and the block then shows only its heading.
							int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
							if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
								}
								// The iterate tag publishes the current element as the page
								// attribute "backupTypeOption". The local copy is taken before the
								// first round so the body can call getValue and getKey.
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									// The property path gets the "cdp." prefix because the radio
									// also receives an explicit name. With CdpRoot and CdpNest set
									// above, nestRoot is "EditBackupSetBean" and tp is
									// "cdp.lotusDomino.value". Without them nestRoot is "." and tp
									// is just "lotusDomino.value".
									String tp = nestedCdp + "lotusDomino.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_0 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_0.setParent(_jspx_th_nested_iterate_0);
									_jspx_th_html_radio_0.setName(nestRoot);
									_jspx_th_html_radio_0.setProperty(tp);
									// The option value becomes the radio's submitted value, and
									// the option key is printed as its label.
									_jspx_th_html_radio_0.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_0.doStartTag();
									if (_jspx_th_html_radio_0.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_0);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									// The key is printed without escaping, so it is written into
									// the page as it stands.
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									// doAfterBody moves to the next element. Its result is kept so
									// the attribute can be refreshed before the loop decides
									// whether to continue.
									int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
									// Refreshed before the loop test so the next round sees the
									// element that doAfterBody has just published. Without this
									// the body would repeat the first option.
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									// Any result other than EVAL_BODY_AGAIN ends the loop after
									// the last option.
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								// A buffered body pushed a new writer. Popping it here restores
								// out to the enclosing writer; otherwise the rest of the page
								// would land in the body buffer.
								if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_0);
							out.write("\r\n" + "<br>\r\n" + "</div>\r\n" + "</div>\r\n");
							out.write('\r');
							out.write('\n');
							// This div and several that follow use a Java test instead of a
							// notEqual tag. The style attribute is written with its own leading
							// space, so no space follows the id here.
							out.write("\r\n" + "<div id=\"mssql\"");
							// Java reads this as !isModule || (isModule && isOdbc), which is the
							// same as !isModule || isOdbc. The plain list is hidden for every
							// other module and for the ODBC variant. Short-circuit evaluation
							// means getMssql() is only called when the module name matches.
							if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || "Microsoft SQL Server"
									.equals(appmod.getAppliedModule()) && appmod.getMssql().isOdbc()) {
								// Trace: for module FILE the first operand is true, so the div is
								// hidden without calling getMssql. For Microsoft SQL Server with
								// isOdbc false the result is false || (true && false), so the div
								// shows.
								out.write(" style=\"display:none\"");
							}
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_1.setId("backupTypeOption");
							// Relative to cdp, so the options come from cdp.mssql.optionList.
							_jspx_th_nested_iterate_1.setProperty("mssql.optionList");
							_jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
							if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									// When CdpNest is present this is cdp.mssql.value, read from
									// the bean named by nestRoot.
									String tp = nestedCdp + "mssql.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_1 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_1.setParent(_jspx_th_nested_iterate_1);
									_jspx_th_html_radio_1.setName(nestRoot);
									_jspx_th_html_radio_1.setProperty(tp);
									_jspx_th_html_radio_1.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_1.doStartTag();
									if (_jspx_th_html_radio_1.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_1);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_1);
							out.write("\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n");
							// Companion block to mssql, with the same layout but the options and
							// value of mssqlOdbc.
							out.write("\r\n" + "<div id=\"mssqlOdbc\"");
							// This mirrors the test above with isOdbc negated. For the matching
							// module exactly one of the "mssql" and "mssqlOdbc" blocks is visible,
							// and for every other module both are hidden. The two conditions must
							// change together.
							if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || "Microsoft SQL Server"
									.equals(appmod.getAppliedModule()) && !appmod.getMssql().isOdbc()) {
								// Trace: Microsoft SQL Server with isOdbc true gives false ||
								// (true && false) here, so this div shows. The test above gives
								// false || (true && true) for the same module and hides mssql.
								out.write(" style=\"display:none\"");
							}
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_7(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_2 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_2.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_2.setId("backupTypeOption");
							// Options come from cdp.mssqlOdbc.optionList.
							_jspx_th_nested_iterate_2.setProperty("mssqlOdbc.optionList");
							_jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
							if (_jspx_eval_nested_iterate_2 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_2);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									// With CdpNest present the radios are bound to
									// cdp.mssqlOdbc.value.
									String tp = nestedCdp + "mssqlOdbc.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_2 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_2.setParent(_jspx_th_nested_iterate_2);
									_jspx_th_html_radio_2.setName(nestRoot);
									_jspx_th_html_radio_2.setProperty(tp);
									_jspx_th_html_radio_2.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_2.doStartTag();
									if (_jspx_th_html_radio_2.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_2);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_2 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_2.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_2);
							// The Oracle block uses a notEqual tag again, so the space before the
							// attribute is written right after the id.
							out.write("\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "<div id=\"oracle\" ");
							NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
							// Compared literally with Oracle Database Server. Only that module
							// shows this block.
							_jspx_th_nested_notEqual_3.setValue("Oracle Database Server");
							if (_jspx_th_nested_notEqual_3.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("style=\"display:none\"");
								} while (_jspx_th_nested_notEqual_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_8(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_3 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_3.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_3.setId("backupTypeOption");
							// Options come from cdp.oracle.optionList, and the radios below are
							// bound to cdp.oracle.value.
							_jspx_th_nested_iterate_3.setProperty("oracle.optionList");
							_jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
							if (_jspx_eval_nested_iterate_3 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_3 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_3);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									String tp = nestedCdp + "oracle.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_3 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_3.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_3.setParent(_jspx_th_nested_iterate_3);
									_jspx_th_html_radio_3.setName(nestRoot);
									_jspx_th_html_radio_3.setProperty(tp);
									_jspx_th_html_radio_3.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_3.doStartTag();
									if (_jspx_th_html_radio_3.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_3);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_3 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_3.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_3);
							out.write("\r\n" + "<br>\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n" + "<div id=\"msExServer\"");
							// getMsExServer() is only reached when the module name matches. The
							// VSS flag picks between this block and "msExServerVSS" below, so
							// exactly one of the two shows for that module.
							if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
									|| appmod.getMsExServer().isVss()) {
								// Trace: for Microsoft Exchange Server with isVss false both
								// operands are false, so this div shows. With isVss true it is
								// hidden, and the VSS block below shows instead.
								out.write(" style=\"display:none\"");
							}
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_4 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_4.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_4.setId("backupTypeOption");
							// Options come from cdp.msExServer.optionList, and the radios are
							// bound to cdp.msExServer.value.
							_jspx_th_nested_iterate_4.setProperty("msExServer.optionList");
							_jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
							if (_jspx_eval_nested_iterate_4 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_4 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_4);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									String tp = nestedCdp + "msExServer.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_4 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_4.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_4.setParent(_jspx_th_nested_iterate_4);
									_jspx_th_html_radio_4.setName(nestRoot);
									_jspx_th_html_radio_4.setProperty(tp);
									_jspx_th_html_radio_4.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_4.doStartTag();
									if (_jspx_th_html_radio_4.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_4);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_4 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_4.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_4);
							out.write("\r\n" + "<br>\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n" + "<div id=\"msExServerVSS\"");
							// Complement of the previous test on isVss(); keep both in step.
							if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
									|| !appmod.getMsExServer().isVss()) {
								// Trace: Microsoft Exchange Server with isVss true makes both
								// operands false, so the VSS block shows. Any other module hides
								// it without calling getMsExServer.
								out.write(" style=\"display:none\"");
							}
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_10(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_5 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_5.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_5.setId("backupTypeOption");
							// Options come from cdp.msExServerVSS.optionList, and the radios are
							// bound to cdp.msExServerVSS.value.
							_jspx_th_nested_iterate_5.setProperty("msExServerVSS.optionList");
							_jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
							if (_jspx_eval_nested_iterate_5 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_5 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_5);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									String tp = nestedCdp + "msExServerVSS.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_5 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_5.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_5.setParent(_jspx_th_nested_iterate_5);
									_jspx_th_html_radio_5.setName(nestRoot);
									_jspx_th_html_radio_5.setProperty(tp);
									_jspx_th_html_radio_5.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_5.doStartTag();
									if (_jspx_th_html_radio_5.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_5);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_5 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_5.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_5);
							out.write("\r\n" + "<br>\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "<div id=\"shadowProtect\" ");
							NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
							// Compared literally with ShadowProtect Bare Metal. Only that module
							// shows this block.
							_jspx_th_nested_notEqual_4.setValue("ShadowProtect Bare Metal");
							if (_jspx_th_nested_notEqual_4.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("style=\"display:none\"");
								} while (_jspx_th_nested_notEqual_4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_6 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_6.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_6.setId("backupTypeOption");
							// Options come from cdp.shadowProtect.optionList, and the radios are
							// bound to cdp.shadowProtect.value.
							_jspx_th_nested_iterate_6.setProperty("shadowProtect.optionList");
							_jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
							if (_jspx_eval_nested_iterate_6 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_6 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_6);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									String tp = nestedCdp + "shadowProtect.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_6 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_6.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_6.setParent(_jspx_th_nested_iterate_6);
									_jspx_th_html_radio_6.setName(nestRoot);
									_jspx_th_html_radio_6.setProperty(tp);
									_jspx_th_html_radio_6.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_6.doStartTag();
									if (_jspx_th_html_radio_6.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_6);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_6 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_6.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_6);
							out.write("\r\n" + "<br>\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "<div id=\"vmware\"");
							// This has the same shape as the first module test. The block is
							// hidden for other modules and when snapshots are supported, so it
							// shows only for the matching module without snapshot support. The
							// snapshot getter is only called when the name matches.
							if (!"VMware Virtualization".equals(appmod.getAppliedModule()) || "VMware Virtualization"
									.equals(appmod.getAppliedModule()) && appmod.getVmware().isSnapshotSupported()) {
								// Trace: VMware Virtualization with isSnapshotSupported false
								// gives false || (true && false), so the block shows. With
								// snapshot support it is hidden, and for any other module the
								// snapshot getter is never called.
								out.write(" style=\"display:none\"");
							}
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							if (_jspx_meth_bean_message_12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							NestedIterateTag _jspx_th_nested_iterate_7 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.get(NestedIterateTag.class);
							_jspx_th_nested_iterate_7.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_7.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_iterate_7.setId("backupTypeOption");
							// Options come from cdp.vmware.optionList, and the radios are bound to
							// cdp.vmware.value.
							_jspx_th_nested_iterate_7.setProperty("vmware.optionList");
							_jspx_th_nested_iterate_7.setType("com.ixdaria.atl.jsp.SelectOption");
							int _jspx_eval_nested_iterate_7 = _jspx_th_nested_iterate_7.doStartTag();
							if (_jspx_eval_nested_iterate_7 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_7 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_7);
								}
								SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
								do {
									out.write("\r\n" + "\t<div>\r\n" + "\t\t<label class=\"cbs-radiobtn\">\r\n" + "\t\t\t");
									String tp = nestedCdp + "vmware.value";
									out.write("\r\n" + "\t\t\t");
									RadioTag _jspx_th_html_radio_7 = (RadioTag) _jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
									_jspx_th_html_radio_7.setPageContext(_jspx_page_context);
									_jspx_th_html_radio_7.setParent(_jspx_th_nested_iterate_7);
									_jspx_th_html_radio_7.setName(nestRoot);
									_jspx_th_html_radio_7.setProperty(tp);
									_jspx_th_html_radio_7.setValue(backupTypeOption.getValue());
									_jspx_th_html_radio_7.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_radio_7.doStartTag();
									if (_jspx_th_html_radio_7.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_html_radio_7);
									out.write("\r\n" + "\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n" + "\t\t\t");
									out.print(backupTypeOption.getKey());
									out.write("\r\n" + "\t\t</label>\r\n" + "\t</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_iterate_7.doAfterBody();
									backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
									if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_iterate_7 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_iterate_7.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_iterate_type_property_id_nobody_nobody.reuse(_jspx_th_nested_iterate_7);
							// The backup interval select has no module condition and shows for
							// every module.
							out.write("\r\n" + "<br>\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "<div class=\"cbs-main_container\">\r\n" + "\t<h3>");
							if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h3>\r\n" + "\t<div class=\"cbs-dropdown\">\r\n" + "\t\t");
							SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_writePrivileges_property_optionsProperty_nobody_nobody.get(SelectTag.class);
							_jspx_th_html_select_0.setPageContext(_jspx_page_context);
							_jspx_th_html_select_0.setParent(_jspx_th_nested_property_0);
							// The select takes its options from cdp.backupIntervalList and its
							// selected value from cdp.backupInterval, both relative to the cdp
							// nesting.
							_jspx_th_html_select_0.setOptionsProperty("backupIntervalList");
							_jspx_th_html_select_0.setProperty("backupInterval");
							_jspx_th_html_select_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							_jspx_th_html_select_0.doStartTag();
							if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_html_select_writePrivileges_property_optionsProperty_nobody_nobody.reuse(_jspx_th_html_select_0);
							// The size limit block is hidden unless the module is "FILE", and its
							// contents are only written for "FILE". For other modules it is an
							// empty hidden div.
							out.write("\r\n" + "\t</div>\r\n" + "</div>\r\n" + "\r\n" + "\r\n" + "<div id=\"maxFileSize\" ");
							NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
							// The same FILE test as the exclude-system-files block, repeated for
							// the size limit wrapper.
							_jspx_th_nested_notEqual_5.setValue("FILE");
							if (_jspx_th_nested_notEqual_5.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("style=\"display:none\"");
								} while (_jspx_th_nested_notEqual_5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n");
							// This equal tag decides whether the size contents are written at all,
							// while the notEqual above decides only visibility.
							NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_2.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_2.setProperty("appliedModule.appliedModule");
							_jspx_th_nested_equal_2.setValue("FILE");
							if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n" + "\t<h3>");
									// The heading helper is parented to the equal tag, so it is
									// reached only inside the FILE branch.
									if (_jspx_meth_bean_message_14(_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("</h3>\r\n" + "\t");
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// The current maxFileSize is written into the value attribute
									// of the combobox wrapper.
									out.write("\r\n" + "\t<div class=\"cbs-dropdown combobox\" value=\"");
									if (_jspx_meth_nested_write_2(_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("\">\r\n" + "\t\t");
									SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_tagPool_html_select_writePrivileges_styleId_property_optionsProperty_nobody_nobody.get(SelectTag.class);
									_jspx_th_html_select_1.setPageContext(_jspx_page_context);
									_jspx_th_html_select_1.setParent(_jspx_th_nested_equal_2);
									// The options come from cdp.file.maxFileSizeList and the
									// selected value from cdp.file.maxFileSize.
									_jspx_th_html_select_1.setOptionsProperty("file.maxFileSizeList");
									_jspx_th_html_select_1.setProperty("file.maxFileSize");
									// The id "maxFileSizeDropdown" is the one the ready handler
									// passes to change2Combobox.
									_jspx_th_html_select_1.setStyleId("maxFileSizeDropdown");
									_jspx_th_html_select_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
									_jspx_th_html_select_1.doStartTag();
									if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE)
										return;
									_jspx_tagPool_html_select_writePrivileges_styleId_property_optionsProperty_nobody_nobody.reuse(_jspx_th_html_select_1);
									out.write("\r\n" + "\t</div>\r\n" + "\t");
									// The MB unit label follows the dropdown wrapper, inside the
									// FILE branch.
									if (_jspx_meth_bean_message_15(_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("\r\n" + "\t<br/>\r\n" + "\t");
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_equal_2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
							// The exclude filter block is hidden unless the module is "FILE". For
							// client type "ACB" the ready handler also hides it.
							out.write("\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "\r\n" + "<div id=\"excludeFilter\" ");
							NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
							_jspx_th_nested_notEqual_6.setValue("FILE");
							if (_jspx_th_nested_notEqual_6.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("style=\"display:none\"");
								} while (_jspx_th_nested_notEqual_6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE)
								return;
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
							out.write(">\r\n" + "<div class=\"cbs-main_container\">\r\n" + "\t<h3>");
							if (_jspx_meth_bean_message_16(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h3>\r\n" + "\t");
							// The exclude filter description follows its heading, then a line
							// break comes before the list table.
							if (_jspx_meth_bean_message_17(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The list table page is included with flush false, so its output
							// joins the buffered output at this point.
							out.write("<br>\r\n" + "\t");
							// The list table include runs with ListTableBeanRoot and
							// ListTableBeanNest already in the request.
							JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
							// cdpComputerNameDiv has no server-side condition. Its visibility is
							// set only by the script in the ready handler.
							out.write("\r\n" + "</div>\r\n" + "</div>\r\n" + "\r\n" + "<div id=\"cdpComputerNameDiv\">\r\n" + "<div class=\"cbs-main_container\">\r\n" + "\t<h3>");
							if (_jspx_meth_bean_message_18(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h3>\r\n" + "\t");
							// The computer name input is the last field inside #cdp.
							if (_jspx_meth_nested_priv_text_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The three closing tags end the computer name container, the
							// cdpComputerNameDiv wrapper and the #cdp container opened after the
							// switch.
							out.write("\r\n" + "</div>\r\n" + "</div>\r\n" + "</div>\r\n");
							out.write("\r\n" + "\t\t");
						} while (_jspx_th_nested_property_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
						// Restores the writer after a buffered cdp body.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// The cdp property tag ends only after every field, script and include above
					// has been written inside its body.
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE)
						return;
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					// Closes the tab body and the main container opened at the start of the root
					// tag body.
					out.write("\r\n" + "\t</div>\r\n" + "</div>\r\n");
				} while (_jspx_th_nested_root_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				// Restores the writer stack after a buffered root body.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					_jspx_page_context.popBody();
				}
			}
			// The root tag's end is the last step of the page. A normal run finishes by returning
			// this handler to its pool.
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
		} catch (Throwable t) {
			// SkipPageException is a normal stop requested by a tag and is swallowed. Anything
			// else goes to the page context for error handling.
			if (!(t instanceof SkipPageException)){
				// out may still point at a tag body writer when the failure happened inside a
				// buffered body, so it is reset to the page-level writer.
				out = _jspx_out;
				// A buffer size of zero means output is unbuffered, and there is nothing to flush
				// or clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed the buffered output can no longer be
						// withdrawn, so it is flushed. Otherwise the buffer is cleared so the
						// error output starts clean.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				// Without a page context there is no route to an error page, so the failure is
				// rethrown wrapped in a ServletException.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// This runs on every exit path, including the early returns after SKIP_PAGE, so the
			// page context always goes back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes computerName.show relative to the cdp property. Returns true when the page must stop.
	 */
	private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_bean_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
		// Relative to cdp, so this reads cdp.computerName.show, and the value is written straight
		// into the script.
		_jspx_th_nested_write_0.setProperty("computerName.show");
		_jspx_th_nested_write_0.doStartTag();
		// A true return makes the caller return from _jspService at once. The finally block there
		// still releases the page context.
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Emits the line that disables the computer name field unless computerName.enable equals
	 * "true". Returns true only when the page must stop.
	 */
	private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// getOut returns the writer currently on top of the page context, so the script line lands
		// in whatever writer the caller is using, a buffered body or the page writer.
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
		// Relative to cdp, so this compares cdp.computerName.enable with the string true. Any
		// other value, such as false, adds the disable line.
		_jspx_th_nested_notEqual_0.setProperty("computerName.enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
			do {
				// The line is written inside the ready handler, so the field is disabled after the
				// document loads.
				out.write("\r\n" + "\t$(\"#cdpComputerName\").attr('disabled', true);\r\n" + "\t");
			} while (_jspx_th_nested_notEqual_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Writes the message for the unlimited key between the quotes of the validation script.
	 * validateCdp compares the field value against this text.
	 */
	private boolean _jspx_meth_javascript_message_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_message_0 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_0.setParent((Tag) _jspx_th_nested_equal_0);
		_jspx_th_javascript_message_0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
		_jspx_th_javascript_message_0.doStartTag();
		if (_jspx_th_javascript_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	/**
	 * Reads general.computerName from the root bean by explicit name, not from under cdp.
	 */
	private boolean _jspx_meth_nested_write_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_name_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_property_0);
		// Naming the bean makes the tag read from EditBackupSetBean even though it sits inside the
		// cdp nesting, so the property path starts at general.
		_jspx_th_nested_write_1.setName("EditBackupSetBean");
		_jspx_th_nested_write_1.setProperty("general.computerName");
		_jspx_th_nested_write_1.doStartTag();
		if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property_name_nobody.reuse(_jspx_th_nested_write_1);
		return false;
	}

	/**
	 * Writes the title of the switch row. Like every message helper, it returns true only when the
	 * tag asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the tooltip text inside the span of the switch row.
	 */
	private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Hides the settings container while enable equals "false".
	 */
	private boolean _jspx_meth_nested_equal_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_equal_1.setProperty("enable");
		_jspx_th_nested_equal_1.setValue("false");
		if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("style=\"display:none\"");
			} while (_jspx_th_nested_equal_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
		return false;
	}

	/**
	 * Writes the OnlySupportWindows message at the top of the #cdp container.
	 */
	private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Writes the h3 heading of the exclude-system-files block.
	 */
	private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Writes the label text after the exclude-system-files checkbox, inside the same label
	 * element.
	 */
	private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Writes the BackupType heading of the Lotus Domino block.
	 */
	private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Message helpers 5 to 12 share the BackupType key and give one heading to each module block.
	 */
	private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Writes the heading for the mssqlOdbc block.
	 */
	private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Writes the heading for the Oracle block.
	 */
	private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Writes the heading for the msExServer block.
	 */
	private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Writes the heading for the msExServerVSS block.
	 */
	private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Writes the heading for the shadowProtect block.
	 */
	private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Writes the heading for the vmware block.
	 */
	private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Writes the h3 heading above the backup interval select.
	 */
	private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
		_jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Writes the size limit heading. Its parent is the FILE equal tag, so it is reached only for
	 * that module.
	 */
	private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_equal_2);
		_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
		_jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Writes cdp.file.maxFileSize relative to the enclosing nesting.
	 */
	private boolean _jspx_meth_nested_write_2(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_bean_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_equal_2);
		_jspx_th_nested_write_2.setProperty("file.maxFileSize");
		_jspx_th_nested_write_2.doStartTag();
		if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_2);
		return false;
	}

	/**
	 * Writes the MB unit label after the size dropdown, also only for FILE.
	 */
	private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_equal_2);
		_jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
		_jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Writes the exclude filter heading.
	 */
	private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
		_jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
		return false;
	}

	/**
	 * Writes the exclude filter description. In the caller, a line break and the list table
	 * include follow it.
	 */
	private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
		_jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
		return false;
	}

	/**
	 * Writes the heading of the computer name section.
	 */
	private boolean _jspx_meth_bean_message_18(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
		_jspx_th_bean_message_18.doStartTag();
		if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
		return false;
	}

	/**
	 * Writes the computer name input. Its id "cdpComputerName" is what the ready handler and
	 * setEnableCDP address, so the id and those selectors must change together. A size of 50 sets
	 * the visible width in characters.
	 */
	private boolean _jspx_meth_nested_priv_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		TextTag _jspx_th_nested_priv_text_0 = (TextTag) _jspx_tagPool_html_text_writePrivileges_styleId_size_property.get(TextTag.class);
		_jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_text_0.setParent((Tag) _jspx_th_nested_property_0);
		// Relative to cdp, so the field is bound to cdp.computerName.value, while setEnableCDP
		// fills it from general.computerName.
		_jspx_th_nested_priv_text_0.setProperty("computerName.value");
		_jspx_th_nested_priv_text_0.setSize("50");
		_jspx_th_nested_priv_text_0.setStyleId("cdpComputerName");
		_jspx_th_nested_priv_text_0.doStartTag();
		if (_jspx_th_nested_priv_text_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Returned to its pool only after a normal end, like every handler on this page.
		_jspx_tagPool_html_text_writePrivileges_styleId_size_property.reuse(_jspx_th_nested_priv_text_0);
		return false;
	}
}
