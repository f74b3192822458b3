/*
 * Renders the FTP backup-destination settings form as an HTML fragment. It first republishes the
 * EditDestinationBean found under "EditTabsBeanRoot" as the page attribute
 * "EditDestinationCommonBean". It then opens a Struts nested root on that bean, so that nested
 * property names such as "mode", "ftp.host" and "cloudSource" are read from it. Most inputs appear
 * in two variants chosen by the bean's "mode": editable for "add" and disabled for "edit". Tag
 * handlers come from attribute-specific pools that _jspInit creates, that are returned after each
 * normal doEndTag, and that _jspDestroy releases. The private helpers share the caller's page
 * context and return true when a tag asks to skip the page, which makes _jspService return at
 * once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

public final class ftp_jsp extends org.apache.jasper.runtime.HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent,
				org.apache.jasper.runtime.JspSourceDirectives,
				org.apache.jasper.runtime.JspSourceImports {

	/**
	 * One JspFactory shared by every request and every instance; _jspService takes a PageContext
	 * from it on entry and hands it back in the finally block.
	 */
	private static final jakarta.servlet.jsp.JspFactory factory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Reports one included page path to the JSP container through getDependants, so that the
	 * container can tell when that source has changed.
	 */
	private static java.util.Map<java.lang.String, java.lang.Long> dependants;
	static {
		// The initial capacity of 1 matches the single entry put below.
		dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(1);
		dependants.put("/obs-access/user/backupSet/cloud/ftp.jsp", Long.valueOf(1750399701858L));
	}

	/**
	 * Packages the page source imports on demand, reported through getPackageImports; insertion
	 * order is kept by the LinkedHashSet.
	 */
	private static final java.util.Set<java.lang.String> packageImports;
	static {
		packageImports = new java.util.LinkedHashSet<java.lang.String>(6);
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	/**
	 * Single classes the page source imports by name, reported through getClassImports; this list
	 * can differ from the Java import statements of this class.
	 */
	private static final java.util.Set<java.lang.String> classImports;
	static {
		classImports = new java.util.LinkedHashSet<java.lang.String>(7);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
		classImports.add("com.ixdaria.cbs.system.config.destination.EditDestination");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Returns the shared static map itself, so any change a caller makes to it is seen by every
	 * instance.
	 */
	public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
		return dependants;
	}

	/**
	 * Returns the shared static set, not a copy.
	 */
	public java.util.Set<java.lang.String> getPackageImports() {
		return packageImports;
	}

	/**
	 * Returns the shared static set, not a copy.
	 */
	public java.util.Set<java.lang.String> getClassImports() {
		return classImports;
	}

	/**
	 * False means an EL identifier that resolves to nothing does not raise an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Both fields start null and are filled lazily by the accessors below; volatile ensures that a
	 * thread which sees a non-null value also sees the fully built object.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Uses double-checked locking: the unlocked read is the fast path, and the second null check
	 * inside synchronized(this) stops two racing threads from both assigning. The factory is
	 * derived from the servlet context, so getServletConfig must already be set when this is first
	 * called.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as the expression factory. The instance manager comes from the
	 * servlet config, so it is one object per servlet instance once it has been assigned.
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
	 * Each pool hands out handlers for one tag with one fixed set of attributes, because a pooled
	 * handler keeps whatever attributes were last set on it. This one serves the two define tags
	 * that publish EditDestinationCommonBean.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody;

	/**
	 * Serves the single nested root tag that wraps the whole form.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;

	/**
	 * Serves message tags that set only a key; all eight label helpers except the directory label
	 * draw from it.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;

	/**
	 * Shared by every nested equal tag in the page, each of which sets a property and a value
	 * before it is used.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody;

	/**
	 * Editable nested text inputs (host, port, username, top directory) used in "add" mode.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty;

	/**
	 * Disabled nested text inputs used in "edit" mode. They are kept apart from the editable pool
	 * so that a handler left with disabled=true is never handed out for an editable field.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled;

	/**
	 * Editable password input used in "add" mode.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody;

	/**
	 * Disabled password input that also carries a fixed display value, used in "edit" mode.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fvalue_005fstyleId_005fsize_005fproperty_005fdisabled;

	/**
	 * Message tags that set both a key and arg0, used only for the directory label.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody;

	/**
	 * Checkbox handlers shared by the SSL checkbox and both proxy checkboxes.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick;

	/**
	 * Handler pool for the Test button.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody;

	/**
	 * Creates every pool from the servlet config. This must run before any request, because
	 * _jspService and the helpers dereference these fields without null checks.
	 */
	public void _jspInit() {
		_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fvalue_005fstyleId_005fsize_005fproperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fhtml_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each pool's handlers. After this no request may render the page, because the pools
	 * are no longer usable.
	 */
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.release();
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.release();
		_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fvalue_005fstyleId_005fsize_005fproperty_005fdisabled.release();
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.release();
		_005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.release();
		_005fjspx_005ftagPool_005fhtml_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody.release();
	}

	/**
	 * Writes the whole form into the response. Control runs straight down the page. Each tag
	 * handler is borrowed, configured, run through doStartTag/doEndTag and returned, and any
	 * SKIP_PAGE result ends the method early. Exceptions go to the container's error handling, and
	 * the page context is always released.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response) throws java.io.IOException, jakarta.servlet.ServletException {

		// Method filtering is skipped for error dispatches, so this page can still render while an
		// error is being handled for a request of any method.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// An OPTIONS request gets only the Allow header and an empty body; no page context is
			// created.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The content type is set before any output is written, so the writer encodes the page
			// as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean: no error page URL, a session is wanted, an 8192-character
			// buffer, and autoflush on. Buffering lets the catch block discard partial output when
			// the response is not yet committed.
			pageContext = _jspx_page_context = factory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the page's own writer. The nested root may switch out to a body buffer, and
			// the catch block needs the original writer to flush or clear.
			_jspx_out = out;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// Copies the bean named "EditTabsBeanRoot" into the id "EditDestinationCommonBean"
			// with the EditDestinationBean type. Every later nested tag and the scriptlet rely on
			// that id.
			final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			_jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
			_jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
			_jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
			_jspx_th_bean_005fdefine_005f0.doStartTag();
			// On SKIP_PAGE the method returns without giving the handler back to the pool; the
			// finally block still releases the page context.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
			com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean editDestinationCommonBean = null;
			// findAttribute searches page, request, session and application scope in that order.
			// The local is later used by the scriptlet that writes the opening script.
			editDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
			out.write('\r');
			out.write('\n');
			// Makes EditDestinationCommonBean the root for nested lookups, so that the later tags'
			// property "mode" is resolved on that bean.
			final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			_jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
			final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			// SKIP_BODY leaves out the entire form. EVAL_BODY_INCLUDE writes straight to the page
			// writer. Any other result swaps out for a body buffer, which is popped again after
			// the loop.
			if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
				}
				// The body runs once and then repeats only while the root tag's doAfterBody
				// returns EVAL_BODY_AGAIN.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					out.write('\r');
					out.write('\n');
					// Redefines the same id from itself inside the root, and the local variable is
					// then read again from the page context.
					final DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody.get(DefineTag.class);
					_jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
					_jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_bean_005fdefine_005f1.setId("EditDestinationCommonBean");
					_jspx_th_bean_005fdefine_005f1.setName("EditDestinationCommonBean");
					_jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
					_jspx_th_bean_005fdefine_005f1.doStartTag();
					if (_jspx_th_bean_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f1);
					editDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
					out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
					// Both getters run on the bean from the page context. Had the attribute been
					// missing, this call would throw NullPointerException and the catch below
					// would pass it to handlePageException. When either getter is true, the
					// page-load handler sets the script variable verified to false.
					if (editDestinationCommonBean.isCloudExpt() || editDestinationCommonBean.isRefreshPw()) {
						out.write("\r\n\t\tverified = false;\r\n\t");
					}
					out.write("\r\n});\r\n\r\n");
					// The emitted check joins four validateFieldByID calls with &&, so checking
					// stops at the first call that returns a falsy value: host, then port, then
					// username, then password.
					out.write("\r\nfunction validateFtpDesInput() {\r\n\treturn validateFieldByID(\"ftpHost\", EMPTY_HOST) && validateFieldByID(\"ftpPort\", EMPTY_PORT) && validateFieldByID(\"ftpUsername\", EMPTY_USER_NAME) && validateFieldByID(\"ftpPassword\", EMPTY_PASSWORD);\r\n}\r\n\r\n");
					out.write('\r');
					out.write('\n');
					// Each field is cleared only if an element with that id exists, because which
					// inputs are written depends on mode, cloudSource and userDest; for example,
					// ftpTopDir is absent when cloudSource is "true".
					out.write("\r\n\r\nfunction resetFtp() {\r\n\tif ($('#ftpHost').length) {\r\n\t\t$('#ftpHost').val('');\r\n\t}\r\n\tif ($('#ftpPort').length) {\r\n\t\t$('#ftpPort').val('');\r\n\t}\r\n\tif ($('#ftpUsername').length) {\r\n\t\t$('#ftpUsername').val('');\r\n\t}\r\n\tif ($('#ftpPassword').length) {\r\n\t\t$('#ftpPassword').val('');\r\n\t}\r\n\tif ($('#ftpTopDir').length) {\r\n\t\t$('#ftpTopDir').val('');\r\n\t}\r\n\tif ($('#ftpssl').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t$('#ftpssl').prop('checked', false);\r\n\t}\r\n\tif ($('#ftpproxy').length) {\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t$('#ftpproxy').prop('checked', false);\r\n\t}\r\n}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
					// Each label helper returns true only when its tag's doEndTag returned
					// SKIP_PAGE, and the page then stops at once.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>");
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
					// Host input, editable variant: the body is written only when the bean's mode
					// equals "add". If mode is neither "add" nor "edit", neither host variant
					// appears.
					final NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f0.setProperty("mode");
					_jspx_th_nested_005fequal_005f0.setValue("add");
					// When the comparison fails, doStartTag returns SKIP_BODY and the body is
					// never entered; doEndTag still runs below.
					if (_jspx_th_nested_005fequal_005f0.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t\t");
						} while (_jspx_th_nested_005fequal_005f0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					// The handler goes back to the pool only after a normal end, and the same
					// handler can then be given to the next equal tag.
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
					out.write("\r\n\t\t\t");
					// Host input, disabled variant for mode "edit". It pairs with the "add" block
					// above, so a given mode value writes at most one host field.
					final NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f1.setProperty("mode");
					_jspx_th_nested_005fequal_005f1.setValue("edit");
					if (_jspx_th_nested_005fequal_005f1.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t\t");
						} while (_jspx_th_nested_005fequal_005f1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f1);
					out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
					// Port input, editable variant for "add" mode, in the second table cell.
					final NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f2.setProperty("mode");
					_jspx_th_nested_005fequal_005f2.setValue("add");
					if (_jspx_th_nested_005fequal_005f2.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f2, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t\t");
						} while (_jspx_th_nested_005fequal_005f2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f2);
					out.write("\r\n\t\t\t");
					// Port input, disabled variant for "edit" mode.
					final NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f3.setProperty("mode");
					_jspx_th_nested_005fequal_005f3.setValue("edit");
					if (_jspx_th_nested_005fequal_005f3.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t\t");
						} while (_jspx_th_nested_005fequal_005f3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f3);
					// Closes the host/port table; the username row that follows is laid out with
					// break divs instead.
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
					if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("<br/>\r\n");
					// Username input for "add" mode; the "edit" block that follows writes the
					// disabled variant.
					final NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f4.setProperty("mode");
					_jspx_th_nested_005fequal_005f4.setValue("add");
					if (_jspx_th_nested_005fequal_005f4.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f4, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_005fequal_005f4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f4);
					out.write('\r');
					out.write('\n');
					final NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f5.setProperty("mode");
					_jspx_th_nested_005fequal_005f5.setValue("edit");
					if (_jspx_th_nested_005fequal_005f5.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_005fequal_005f5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f5);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("<br/>\r\n");
					// Password input for "add" mode, written by the editable password helper.
					final NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f6.setProperty("mode");
					_jspx_th_nested_005fequal_005f6.setValue("add");
					if (_jspx_th_nested_005fequal_005f6.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_005fequal_005f6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f6);
					out.write('\r');
					out.write('\n');
					// In "edit" mode the password block writes the disabled nested password field
					// and then a plain input with id ftpDummyPassword. Both show the fixed text
					// "******" instead of the stored value.
					final NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f7.setProperty("mode");
					_jspx_th_nested_005fequal_005f7.setValue("edit");
					if (_jspx_th_nested_005fequal_005f7.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<div>\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t");
							out.write("\r\n\t\t<input type=\"password\" size=\"50\" id=\"ftpDummyPassword\" value=\"******\">\r\n\t\t");
							out.write("\r\n\t</div>\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_005fequal_005f7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f7);
					out.write('\r');
					out.write('\n');
					// The directory section is written only when the bean's cloudSource property
					// equals "false". Its inner equal tags take this tag as parent, so they run
					// only inside this section.
					final NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
					_jspx_th_nested_005fequal_005f8.setValue("false");
					if (_jspx_th_nested_005fequal_005f8.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// The directory label is built inline, not through a helper, because
							// it also sets arg0: the {0} placeholder in the message is filled with
							// the value returned by IXDARIA_APP_NAME.getValue(0).
							final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.get(MessageTag.class);
							_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
							_jspx_th_bean_005fmessage_005f4.setParent(_jspx_th_nested_005fequal_005f8);
							_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.FTPDir");
							_jspx_th_bean_005fmessage_005f4.setArg0(IConstant$Customizable.IXDARIA_APP_NAME.getValue(0));
							_jspx_th_bean_005fmessage_005f4.doStartTag();
							// SKIP_PAGE here exits from three nested loops at once by returning
							// from the method.
							if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
							out.write("<br/>\r\n");
							// Top-directory input for "add" mode, inside the cloudSource "false"
							// section.
							final NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f8);
							_jspx_th_nested_005fequal_005f9.setProperty("mode");
							_jspx_th_nested_005fequal_005f9.setValue("add");
							if (_jspx_th_nested_005fequal_005f9.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) {
										return;
									}
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_005fequal_005f9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f9);
							out.write('\r');
							out.write('\n');
							// Top-directory input for "edit" mode, written disabled.
							final NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f8);
							_jspx_th_nested_005fequal_005f10.setProperty("mode");
							_jspx_th_nested_005fequal_005f10.setValue("edit");
							if (_jspx_th_nested_005fequal_005f10.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									if (_jspx_meth_nested_005ftext_005f7(_jspx_th_nested_005fequal_005f10, _jspx_page_context)) {
										return;
									}
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_005fequal_005f10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f10);
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_005fequal_005f8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f8);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
					// The SSL checkbox is written whatever the mode or cloudSource value is, bound
					// to ftp.ssl with the submitted value "true" and the id ftpssl that resetFtp
					// unchecks. The write privilege name comes from the DestinationSettings
					// privilege constant.
					final CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.get(CheckboxTag.class);
					_jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
					_jspx_th_html_005fcheckbox_005f0.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_html_005fcheckbox_005f0.setProperty("ftp.ssl");
					_jspx_th_html_005fcheckbox_005f0.setValue("true");
					_jspx_th_html_005fcheckbox_005f0.setStyleId("ftpssl");
					_jspx_th_html_005fcheckbox_005f0.setOnclick("clickCheckbox('FTP')");
					_jspx_th_html_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					_jspx_th_html_005fcheckbox_005f0.doStartTag();
					if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_html_005fcheckbox_005f0);
					out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n");
					// The first proxy checkbox is written only when the bean's userDest property
					// equals "true".
					final NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f11.setProperty("userDest");
					_jspx_th_nested_005fequal_005f11.setValue("true");
					if (_jspx_th_nested_005fequal_005f11.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
							final CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.get(CheckboxTag.class);
							_jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
							_jspx_th_html_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f11);
							_jspx_th_html_005fcheckbox_005f1.setProperty("ftp.proxy");
							_jspx_th_html_005fcheckbox_005f1.setValue("true");
							_jspx_th_html_005fcheckbox_005f1.setStyleId("ftpproxy");
							_jspx_th_html_005fcheckbox_005f1.setOnclick("clickCheckbox('FTP')");
							_jspx_th_html_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
							_jspx_th_html_005fcheckbox_005f1.doStartTag();
							if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_html_005fcheckbox_005f1);
							out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
							if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f11, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
						} while (_jspx_th_nested_005fequal_005f11.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f11);
					out.write('\r');
					out.write('\n');
					// A second proxy checkbox with the same property, value and id is written when
					// cloudSource equals "true". When both userDest and cloudSource are "true",
					// the page therefore holds two elements with id ftpproxy.
					final NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f12.setProperty("cloudSource");
					_jspx_th_nested_005fequal_005f12.setValue("true");
					if (_jspx_th_nested_005fequal_005f12.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
							final CheckboxTag _jspx_th_html_005fcheckbox_005f2 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.get(CheckboxTag.class);
							_jspx_th_html_005fcheckbox_005f2.setPageContext(_jspx_page_context);
							_jspx_th_html_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f12);
							_jspx_th_html_005fcheckbox_005f2.setProperty("ftp.proxy");
							_jspx_th_html_005fcheckbox_005f2.setValue("true");
							_jspx_th_html_005fcheckbox_005f2.setStyleId("ftpproxy");
							_jspx_th_html_005fcheckbox_005f2.setOnclick("clickCheckbox('FTP')");
							_jspx_th_html_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
							_jspx_th_html_005fcheckbox_005f2.doStartTag();
							if (_jspx_th_html_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fstyleId_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_html_005fcheckbox_005f2);
							out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
							if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f12, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
						} while (_jspx_th_nested_005fequal_005f12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f12);
					// The div id is the name of the FTP constant followed by "test". If name()
					// returns FTP, the id is FTPtest.
					out.write("\r\n<div id=\"");
					out.print(IConstant$Cloud.FTP.name());
					out.write("test\" ");
					final NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f13.setProperty("mode");
					_jspx_th_nested_005fequal_005f13.setValue("edit");
					// In "edit" mode the attribute style="display:none" is added inside the open
					// div tag, so the Test button is written but hidden.
					if (_jspx_th_nested_005fequal_005f13.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
						} while (_jspx_th_nested_005fequal_005f13.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f13);
					out.write(">\r\n\t");
					// Test button. Its label is looked up per request through WebResources, and
					// clicking it calls test(this.form, false, '').
					final ButtonTag _jspx_th_html_005fbutton_005f0 = (ButtonTag) _005fjspx_005ftagPool_005fhtml_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody.get(ButtonTag.class);
					_jspx_th_html_005fbutton_005f0.setPageContext(_jspx_page_context);
					_jspx_th_html_005fbutton_005f0.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_html_005fbutton_005f0.setProperty("testBtn");
					_jspx_th_html_005fbutton_005f0.setStyleClass("cbs-grey_button");
					_jspx_th_html_005fbutton_005f0.setValue(WebResources.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
					_jspx_th_html_005fbutton_005f0.setOnclick("test(this.form, false, '')");
					_jspx_th_html_005fbutton_005f0.doStartTag();
					if (_jspx_th_html_005fbutton_005f0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fhtml_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody.reuse(_jspx_th_html_005fbutton_005f0);
					out.write("\r\n</div>\r\n");
					out.write('\r');
					out.write('\n');
					out.write("\r\n\r\n");
					out.write("\r\n<script type=\"text/javascript\">\r\n\t");
					// In "edit" mode a script line calls cloudDestinationUpdateMixin('ftp'); in
					// any other mode the script block is left empty.
					final NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f14.setProperty("mode");
					_jspx_th_nested_005fequal_005f14.setValue("edit");
					if (_jspx_th_nested_005fequal_005f14.doStartTag() != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\tcloudDestinationUpdateMixin('ftp');\r\n\t");
						} while (_jspx_th_nested_005fequal_005f14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f14);
					out.write("\r\n</script>\r\n");
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_005froot_005f0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				// Undoes the body-buffer switch made before the loop, so the page context's writer
				// stack is balanced again before doEndTag.
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					_jspx_page_context.popBody();
				}
			}
			// The root handler's end result decides whether the page ends here; on a normal end it
			// returns to its pool.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
		} catch (final java.lang.Throwable t) {
			// A SkipPageException ends the page quietly and goes straight to the finally block.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				// Goes back to the page's own writer, because out may still point at a body
				// buffer.
				out = _jspx_out;
				// A buffer size of 0 means unbuffered output, so there is nothing to flush or
				// clear. Otherwise committed output is flushed, and uncommitted partial HTML is
				// discarded so that an error page can replace it. An IOException here is ignored
				// so the original throwable is still reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException ex) {
						// no-op
					}
				// With a page context, the throwable goes to its error handling. If getPageContext
				// itself failed, the throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns, so the page context
			// always goes back to the factory.
			factory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the Host label. The handler is parented to the nested root passed in, and the
		// doStartTag result is kept but not tested, since a key-only message tag has no body to
		// evaluate.
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		// True tells the caller to end the page; the handler is then not returned to its pool.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the Port label in the second header cell, with the same borrow, run and return
		// sequence as the Host label.
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Editable host field, 40 characters wide. Its id ftpHost is what resetFtp and
		// validateFtpDesInput look up, so renaming it requires matching changes in the emitted
		// script.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005ftext_005f0.setProperty("ftp.host");
		_jspx_th_nested_005ftext_005f0.setSize("40");
		_jspx_th_nested_005ftext_005f0.setStyleId("ftpHost");
		int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		// Returned to the editable-text pool, which keeps it apart from handlers that have
		// disabled set.
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Disabled host field for "edit" mode, using the same ftp.host property and id. Browsers
		// leave disabled controls out of form submission, so the host is not posted from this
		// field.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005ftext_005f1.setProperty("ftp.host");
		_jspx_th_nested_005ftext_005f1.setSize("40");
		_jspx_th_nested_005ftext_005f1.setDisabled(true);
		_jspx_th_nested_005ftext_005f1.setStyleId("ftpHost");
		int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f1);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Editable port field, 3 characters wide, with id ftpPort. The width only limits the
		// visible box, not how many characters can be typed.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005ftext_005f2.setProperty("ftp.port");
		_jspx_th_nested_005ftext_005f2.setSize("3");
		_jspx_th_nested_005ftext_005f2.setStyleId("ftpPort");
		int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f2);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Disabled port field for "edit" mode, again with id ftpPort, so resetFtp and
		// validateFtpDesInput find it in either mode.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005ftext_005f3.setProperty("ftp.port");
		_jspx_th_nested_005ftext_005f3.setSize("3");
		_jspx_th_nested_005ftext_005f3.setDisabled(true);
		_jspx_th_nested_005ftext_005f3.setStyleId("ftpPort");
		int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f3);
		return false;
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the Username label above the username input.
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Username");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Editable username field, 50 characters wide, bound to ftp.username with id ftpUsername.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005ftext_005f4.setProperty("ftp.username");
		_jspx_th_nested_005ftext_005f4.setSize("50");
		_jspx_th_nested_005ftext_005f4.setStyleId("ftpUsername");
		int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
		if (_jspx_th_nested_005ftext_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f4);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Disabled username field for "edit" mode; it shares the id ftpUsername with the editable
		// variant.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005ftext_005f5.setProperty("ftp.username");
		_jspx_th_nested_005ftext_005f5.setSize("50");
		_jspx_th_nested_005ftext_005f5.setDisabled(true);
		_jspx_th_nested_005ftext_005f5.setStyleId("ftpUsername");
		int _jspx_eval_nested_005ftext_005f5 = _jspx_th_nested_005ftext_005f5.doStartTag();
		if (_jspx_th_nested_005ftext_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f5);
		return false;
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the Password label above the password block.
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Password");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * NestedPasswordTag
	 */
	private boolean _jspx_meth_nested_005fpassword_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Editable password field for "add" mode, bound to ftp.password with id ftpPassword, which
		// validateFtpDesInput requires to be non-empty.
		final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody
				.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
		_jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fpassword_005f0.setProperty("ftp.password");
		_jspx_th_nested_005fpassword_005f0.setSize("50");
		_jspx_th_nested_005fpassword_005f0.setStyleId("ftpPassword");
		int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
		if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
		return false;
	}

	/**
	 * NestedPasswordTag
	 */
	private boolean _jspx_meth_nested_005fpassword_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Disabled password field for "edit" mode. setValue("******") makes the tag display that
		// fixed text instead of the value of ftp.password, so the stored password does not appear
		// in the page.
		final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fvalue_005fstyleId_005fsize_005fproperty_005fdisabled
				.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
		_jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fpassword_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fpassword_005f1.setProperty("ftp.password");
		_jspx_th_nested_005fpassword_005f1.setSize("50");
		_jspx_th_nested_005fpassword_005f1.setDisabled(true);
		_jspx_th_nested_005fpassword_005f1.setStyleId("ftpPassword");
		_jspx_th_nested_005fpassword_005f1.setValue("******");
		int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
		if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		// Returned to the pool reserved for password tags that also set a value, so the fixed text
		// never reaches the editable password field.
		_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fvalue_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005fpassword_005f1);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Editable top-directory field for "add" mode with id ftpTopDir. It exists only when
		// cloudSource is "false".
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_005ftext_005f6.setProperty("ftp.topDir");
		_jspx_th_nested_005ftext_005f6.setSize("50");
		_jspx_th_nested_005ftext_005f6.setStyleId("ftpTopDir");
		int _jspx_eval_nested_005ftext_005f6 = _jspx_th_nested_005ftext_005f6.doStartTag();
		if (_jspx_th_nested_005ftext_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f6);
		return false;
	}

	/**
	 * NestedTextTag
	 */
	private boolean _jspx_meth_nested_005ftext_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Disabled top-directory field for "edit" mode; setting disabled after the style id makes
		// no difference to the output.
		final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_005ftext_005f7.setProperty("ftp.topDir");
		_jspx_th_nested_005ftext_005f7.setSize("50");
		_jspx_th_nested_005ftext_005f7.setStyleId("ftpTopDir");
		_jspx_th_nested_005ftext_005f7.setDisabled(true);
		int _jspx_eval_nested_005ftext_005f7 = _jspx_th_nested_005ftext_005f7.doStartTag();
		if (_jspx_th_nested_005ftext_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		// Returned to the disabled-text pool shared with the other "edit" mode text fields.
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f7);
		return false;
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the SSL label inside the checkbox label element, after the checkbox and its
		// control div.
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.SSL");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the Proxy label for the checkbox written when userDest is "true".
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * MessageTag
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		// Writes the same Proxy label for the checkbox written when cloudSource is "true". It
		// draws from the same key-only message pool as the other labels.
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}
}
