/*
 * Renders the HTML body of one policy-editor tab. It opens a root scope bound to the bean named
 * EditPolicyBean and narrows into its defaultValues property. It then emits thirteen containers;
 * each stores a request-scoped string naming a defaultValues.others.<section>.listTable path and
 * then includes the matching page under values/others. Tag handlers come from four per-instance
 * pools that _jspInit creates and _jspDestroy releases, so _jspService depends on _jspInit having
 * run first. The expression factory and instance manager are built lazily and shared by every
 * request to this instance.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;

/**
 * Final servlet class; the three interfaces let the container ask for its source dependencies,
 * directives and imports through the getters below.
 */
public final class editPolicyTab5Tab12_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports {
	/**
	 * Default factory shared by all instances; used both to create a page context per request and
	 * to reach the application context for the expression factory.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
			jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

	/**
	 * Filled once in the static block; the getters return these same set instances, so every
	 * caller shares them.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		_jspx_imports_packages = new java.util.LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<>(2);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
	}

	/**
	 * Each pool hands out and takes back tag handlers, so a handler can be reused across requests
	 * instead of created each time; all four stay null until _jspInit runs.
	 */
	private TagHandlerPool nestedRootTagPool;

	private TagHandlerPool nestedPropertyTagPool;

	/**
	 * DefineTag handlers are split over two pools: this one for the define that copies a named
	 * bean, the next for the defines that store a literal value, so a handler from each pool is
	 * only ever reset with the same attribute set.
	 */
	private TagHandlerPool defineNameTagPool;

	private TagHandlerPool defineValueTagPool;

	/**
	 * Volatile so the double-checked lazy set-up below publishes a fully built object to other
	 * request threads.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	@Override
	public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	@Override
	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	@Override
	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * False means an EL identifier that cannot be resolved is not reported as an error.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the unsynchronised first test keeps the common path lock-free, and
	 * the second test inside the lock stops two threads that both saw null from building the
	 * factory twice.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory =
							_jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
									.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy pattern as the expression factory, built from the servlet config; the result is
	 * cached on this instance for all later calls.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(
							getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Creates the four pools from the servlet config; this must happen before any request, since
	 * _jspService uses the pools without null checks.
	 */
	@Override
	public void _jspInit() {
		nestedRootTagPool =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPropertyTagPool =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineNameTagPool =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineValueTagPool =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Called when the servlet is taken out of service; releases the handlers held in each of the
	 * four pools.
	 */
	@Override
	public void _jspDestroy() {
		nestedRootTagPool.release();
		nestedPropertyTagPool.release();
		defineNameTagPool.release();
		defineValueTagPool.release();
	}

	/**
	 * Renders one request. It checks the method, sets up the page context and writer, then walks
	 * the tag tree. The finally block releases the page context on every exit.
	 */
	@Override
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
			final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException,
			jakarta.servlet.ServletException {

		// Method checks are skipped on error dispatches, so an error page forwarded here from,
		// say, a PUT request still renders instead of being refused.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with the Allow header alone and no body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as DELETE, gets a 405 with the same Allow header, and nothing
			// is rendered.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// Set before the page context exists, so the response writer obtained later already
			// carries the UTF-8 charset.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer and
			// autoflush on, so output past 8192 characters is flushed and commits the response
			// rather than raising an overflow.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			final jakarta.servlet.ServletContext application = pageContext.getServletContext();
			final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Whitespace between the page's directives is written out as-is ahead of the markup.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// Root of the nesting chain; property paths of the nested tags below resolve relative
			// to the bean named here.
			NestedRootTag rootTag =
					(NestedRootTag) nestedRootTagPool.get(
							NestedRootTag.class);
			rootTag.setPageContext(_jspx_page_context);
			rootTag.setParent(null);
			rootTag.setName("EditPolicyBean");
			// SKIP_BODY omits the body; EVAL_BODY_INCLUDE writes it straight to the current
			// writer; any other result, such as EVAL_BODY_BUFFERED, diverts it into a pushed
			// BodyContent that the tag receives before doInitBody.
			int rootEval = rootTag.doStartTag();
			if (rootEval != Tag.SKIP_BODY) {
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = pageContext.pushBody();
					rootTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
					rootTag.doInitBody();
				}
				// The body is written once and repeated for as long as doAfterBody returns
				// EVAL_BODY_AGAIN.
				do {
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n");
					out.write("\t<div class=\"cbs-top-margin-10\"></div>\r\n");
					out.write("\t");
					NestedPropertyTag propertyTag =
							(NestedPropertyTag) nestedPropertyTagPool.get(
									NestedPropertyTag.class);
					propertyTag.setPageContext(_jspx_page_context);
					propertyTag.setParent(rootTag);
					// Child of the root tag; narrows the nesting context to the defaultValues
					// property of the root bean.
					propertyTag.setProperty("defaultValues");
					int propertyEval = propertyTag.doStartTag();
					// Same three-way body handling as the root, one level deeper; if both tags
					// buffer, out is a BodyContent nested inside the root's.
					if (propertyEval != Tag.SKIP_BODY) {
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = pageContext.pushBody();
							propertyTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
							propertyTag.doInitBody();
						}
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Taken from the name pool because it sets name rather than value; it
							// copies the bean found under EditPolicyBean into request scope as
							// ListTableBeanRoot.
							DefineTag defineRootTag =
									(DefineTag) defineNameTagPool.get(
											DefineTag.class);
							defineRootTag.setPageContext(_jspx_page_context);
							defineRootTag.setParent(propertyTag);
							defineRootTag.setId("ListTableBeanRoot");
							defineRootTag.setName("EditPolicyBean");
							defineRootTag.setToScope("request");
							defineRootTag.doStartTag();
							// A SKIP_PAGE result ends the request at once, so the handler is not
							// given back to its pool; the finally block still releases the page
							// context. Every later define and end tag follows the same rule.
							if (defineRootTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							// Handed back only after doEndTag, so the next get on this pool may
							// return this same handler.
							defineNameTagPool.reuse(
									defineRootTag);
							// findAttribute searches page, request, session and application scope
							// in that order and returns the first match.
							java.lang.Object ListTableBeanRoot =
									(java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							// First of thirteen blocks with one shape: take a handler from the
							// value pool, store a literal path string as ListTableBeanNest in
							// request scope, then include a page. Each block overwrites the same
							// attribute before its include, so while listTempDir.jsp runs the
							// request holds defaultValues.others.temporaryDirectory.listTable.
							DefineTag tempDirTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							tempDirTag.setPageContext(_jspx_page_context);
							tempDirTag.setParent(propertyTag);
							tempDirTag.setId("ListTableBeanNest");
							tempDirTag.setValue(
									"defaultValues.others.temporaryDirectory.listTable");
							// The type is java.lang.String, matching the cast on the read-back
							// below.
							tempDirTag.setType("java.lang.String");
							tempDirTag.setToScope("request");
							tempDirTag.doStartTag();
							if (tempDirTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									tempDirTag);
							java.lang.String ListTableBeanNest =
									(java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
							out.write("\r\n\t\t");
							// The path resolves relative to this page. The true flag flushes
							// buffered output before including, so markup written so far comes
							// first. Once flushed, the response is committed and the error handler
							// at the end can no longer clear that output.
							JspRuntimeLibrary.include(request, response, "values/others/listTempDir.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							// Same shape as the block above; the pool may hand back the handler
							// just reused there, now reset to the followLink path.
							DefineTag followLinkTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							followLinkTag.setPageContext(_jspx_page_context);
							followLinkTag.setParent(propertyTag);
							followLinkTag.setId("ListTableBeanNest");
							followLinkTag.setValue(
									"defaultValues.others.followLink.listTable");
							followLinkTag.setType("java.lang.String");
							followLinkTag.setToScope("request");
							followLinkTag.doStartTag();
							if (followLinkTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									followLinkTag);
							// Read again because the attribute now holds the new section's path,
							// replacing the previous section's value.
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							// Runs after the define, so the request attribute read by name at this
							// point is defaultValues.others.followLink.listTable.
							JspRuntimeLibrary.include(request, response, "values/others/listFollowLink.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							DefineTag volumeShadowCopyTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							volumeShadowCopyTag.setPageContext(_jspx_page_context);
							volumeShadowCopyTag.setParent(propertyTag);
							volumeShadowCopyTag.setId("ListTableBeanNest");
							volumeShadowCopyTag.setValue(
									"defaultValues.others.volumeShadowCopy.listTable");
							volumeShadowCopyTag.setType("java.lang.String");
							volumeShadowCopyTag.setToScope("request");
							volumeShadowCopyTag.doStartTag();
							if (volumeShadowCopyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									volumeShadowCopyTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listVolumeShadowCopy.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n\t");
							out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
							// The include's page name spells VM in capitals
							// (listNtfsVMSettings.jsp), while the property path uses
							// ntfsVmSettings.
							DefineTag ntfsVmSettingsTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							ntfsVmSettingsTag.setPageContext(_jspx_page_context);
							ntfsVmSettingsTag.setParent(propertyTag);
							ntfsVmSettingsTag.setId("ListTableBeanNest");
							ntfsVmSettingsTag.setValue(
									"defaultValues.others.ntfsVmSettings.listTable");
							ntfsVmSettingsTag.setType("java.lang.String");
							ntfsVmSettingsTag.setToScope("request");
							ntfsVmSettingsTag.doStartTag();
							if (ntfsVmSettingsTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									ntfsVmSettingsTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listNtfsVMSettings.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\t");
							out.write("\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							// Sections are written to out in sequence, so moving a block moves its
							// container on the tab; its define must stay ahead of its include.
							DefineTag filePermissionsTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							filePermissionsTag.setPageContext(_jspx_page_context);
							filePermissionsTag.setParent(propertyTag);
							filePermissionsTag.setId("ListTableBeanNest");
							filePermissionsTag.setValue(
									"defaultValues.others.filePermissions.listTable");
							filePermissionsTag.setType("java.lang.String");
							filePermissionsTag.setToScope("request");
							filePermissionsTag.doStartTag();
							if (filePermissionsTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									filePermissionsTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listFilePermissions.jsp",
									out, true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							DefineTag archivedLogDeletionTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							archivedLogDeletionTag.setPageContext(_jspx_page_context);
							archivedLogDeletionTag.setParent(propertyTag);
							archivedLogDeletionTag.setId("ListTableBeanNest");
							archivedLogDeletionTag.setValue(
									"defaultValues.others.archivedLogDeletion.listTable");
							archivedLogDeletionTag.setType("java.lang.String");
							archivedLogDeletionTag.setToScope("request");
							archivedLogDeletionTag.doStartTag();
							if (archivedLogDeletionTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									archivedLogDeletionTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listArchivedLogDeletion.jsp",
									out, true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							DefineTag openDirectTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							openDirectTag.setPageContext(_jspx_page_context);
							openDirectTag.setParent(propertyTag);
							openDirectTag.setId("ListTableBeanNest");
							openDirectTag.setValue(
									"defaultValues.others.openDirect.listTable");
							openDirectTag.setType("java.lang.String");
							openDirectTag.setToScope("request");
							openDirectTag.doStartTag();
							if (openDirectTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									openDirectTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listOpenDirect.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							// Each block re-sets every attribute it uses (page context, parent,
							// id, value, type, scope), so no setting carries over from the block
							// that last used the handler.
							DefineTag granularRestoreTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							granularRestoreTag.setPageContext(_jspx_page_context);
							granularRestoreTag.setParent(propertyTag);
							granularRestoreTag.setId("ListTableBeanNest");
							granularRestoreTag.setValue(
									"defaultValues.others.granularRestore.listTable");
							granularRestoreTag.setType("java.lang.String");
							granularRestoreTag.setToScope("request");
							granularRestoreTag.doStartTag();
							if (granularRestoreTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									granularRestoreTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listGranularRestore.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							DefineTag compressionsTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							compressionsTag.setPageContext(_jspx_page_context);
							compressionsTag.setParent(propertyTag);
							compressionsTag.setId("ListTableBeanNest");
							compressionsTag.setValue(
									"defaultValues.others.compressions.listTable");
							compressionsTag.setType("java.lang.String");
							compressionsTag.setToScope("request");
							compressionsTag.doStartTag();
							if (compressionsTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									compressionsTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listCompressions.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							DefineTag encryptionTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							encryptionTag.setPageContext(_jspx_page_context);
							encryptionTag.setParent(propertyTag);
							encryptionTag.setId("ListTableBeanNest");
							encryptionTag.setValue(
									"defaultValues.others.encryption.listTable");
							encryptionTag.setType("java.lang.String");
							encryptionTag.setToScope("request");
							encryptionTag.doStartTag();
							if (encryptionTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									encryptionTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listEncryption.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write("\t");
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							// Set before listRecycleBin.jsp runs; the include call here fits on
							// one line but behaves like the others, flushing first.
							DefineTag recycleBinTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							recycleBinTag.setPageContext(_jspx_page_context);
							recycleBinTag.setParent(propertyTag);
							recycleBinTag.setId("ListTableBeanNest");
							recycleBinTag.setValue(
									"defaultValues.others.recycleBin.listTable");
							recycleBinTag.setType("java.lang.String");
							recycleBinTag.setToScope("request");
							recycleBinTag.doStartTag();
							if (recycleBinTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									recycleBinTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listRecycleBin.jsp", out, true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							DefineTag restoreDrillTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							restoreDrillTag.setPageContext(_jspx_page_context);
							restoreDrillTag.setParent(propertyTag);
							restoreDrillTag.setId("ListTableBeanNest");
							restoreDrillTag.setValue(
									"defaultValues.others.restoreDrill.listTable");
							restoreDrillTag.setType("java.lang.String");
							restoreDrillTag.setToScope("request");
							restoreDrillTag.doStartTag();
							if (restoreDrillTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									restoreDrillTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listRestoreDrill.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n\t\t");
							// Last section. After its container closes, the property body ends and
							// doAfterBody decides whether to repeat it.
							DefineTag fileViewerTag =
									(DefineTag) defineValueTagPool.get(
											DefineTag.class);
							fileViewerTag.setPageContext(_jspx_page_context);
							fileViewerTag.setParent(propertyTag);
							fileViewerTag.setId("ListTableBeanNest");
							fileViewerTag.setValue(
									"defaultValues.others.fileViewer.listTable");
							fileViewerTag.setType("java.lang.String");
							fileViewerTag.setToScope("request");
							fileViewerTag.doStartTag();
							if (fileViewerTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineValueTagPool.reuse(
									fileViewerTag);
							ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute(
									"ListTableBeanNest");
							out.write("\r\n\t\t");
							JspRuntimeLibrary.include(request, response, "values/others/listFileViewer.jsp", out,
									true);
							out.write("\r\n");
							out.write("\t</div>\r\n");
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Any result other than EVAL_BODY_AGAIN ends the property body loop.
							int evalDoAfterBody = propertyTag.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
								break;
							}
						} while (true);
						// A BodyContent was pushed only for a buffered body, so only then is it
						// popped, pointing out back at the enclosing writer.
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// The property handler goes back to its pool only after a normal end; the
					// closing div below is then written to the root level's writer.
					if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedPropertyTagPool.reuse(
							propertyTag);
					out.write("\r\n</div>\r\n");
					// Decides whether the whole tab body, property tag included, is written again.
					int evalDoAfterBody = rootTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
						break;
					}
				} while (true);
				// Mirrors the push done when the root's doStartTag asked for a buffered body.
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// A normal end returns the root handler to its pool; SKIP_PAGE returns at once without
			// doing so.
			if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedRootTagPool.reuse(rootTag);
		} catch (final java.lang.Throwable exc) {
			// SkipPageException only signals that rendering should stop, so it ends the request
			// quietly; any other throwable is handled below.
			if (!(exc instanceof SkipPageException)) {
				// Reset to the top-level writer, because the failure may have struck while out
				// pointed at a pushed BodyContent.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						// Output that already reached the client cannot be taken back, so the rest
						// of the buffer is flushed. Otherwise the partial page is discarded so
						// error output is not appended to half a page. IOExceptions here are
						// ignored so the original throwable is the one reported.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException ioException) {
						// NOOP
					}
				}
				// The page context passes the throwable to the container's error handling. If
				// setup failed before a page context existed, the throwable is wrapped in a
				// ServletException instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(exc);
				} else {
					throw new ServletException(exc);
				}
			}
		} finally {
			// Runs on every exit, including each early SKIP_PAGE return, handing the page context
			// back to the factory; it is still null if getPageContext threw.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
