/*
 * Renders a directory-browsing page for the bean stored under "ShowAdvancedIndexBean". The page
 * has breadcrumb links, hidden fields that carry the browsing state, an optional JSON-beautify
 * checkbox and a file table supplied by the included /atl/listTable.jsp. _jspService drives the
 * request and wraps the body in a Struts nested root, so property paths such as
 * showSystemFileBean.errMsg resolve against that bean. Each render* helper borrows a tag handler
 * from a pool built in _jspInit, runs it and returns true when the tag asks to skip the rest of
 * the page. Every caller then returns at once. The pools are released in _jspDestroy.
 */
package com.ixdaria.cbs.system.advanced.restore;

import jakarta.servlet.ServletException;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The three Jasper interfaces let the container ask this servlet for its dependencies, its imports
 * and whether unknown EL identifiers are errors, through the getters below.
 */
public final class showSystemFile_jsp extends HttpJspBase implements
		org.apache.jasper.runtime.JspSourceDependent,
		org.apache.jasper.runtime.JspSourceDirectives,
		org.apache.jasper.runtime.JspSourceImports {

	/**
	 * This one factory, shared by all instances, supplies and releases the page context for each
	 * request and the application context from which the EL factory is obtained.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory
			.getDefaultFactory();

	/**
	 * Nothing in this class assigns this map, so getDependants returns null.
	 */
	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

	/**
	 * LinkedHashSet keeps the imports in insertion order; the capacities of 4 and 2 only size the
	 * initial tables.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		_jspx_imports_packages = new java.util.LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<>(2);
		// The nested ParentDirBean type is imported because the iterate tag in _jspService
		// declares it as its element type.
		_jspx_imports_classes.add(
				"com.ixdaria.cbs.system.advanced.restore.ShowSystemFileBean.ParentDirBean");
	}

	/**
	 * There is one pool per tag class and attribute combination, so each handler is reused only by
	 * tags that set the same attributes. For example, write tags that set both name and property
	 * take from nestedWriteNamePropertyPool, while write tags that set only property take from
	 * nestedWritePropertyPool.
	 */
	private org.apache.jasper.runtime.TagHandlerPool beanDefineIdNameTypePool;
	private org.apache.jasper.runtime.TagHandlerPool nestedRootNamePool;
	private org.apache.jasper.runtime.TagHandlerPool nestedNotEmptyPropertyPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedWritePropertyPool;
	private org.apache.jasper.runtime.TagHandlerPool beanMessageKeyPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedHiddenPropertyPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedEqualPropertyValuePool;
	private org.apache.jasper.runtime.TagHandlerPool nestedNotEqualPropertyValuePool;
	private org.apache.jasper.runtime.TagHandlerPool nestedIterateIdPropertyTypePool;
	private org.apache.jasper.runtime.TagHandlerPool nestedWriteNamePropertyPool;
	private org.apache.jasper.runtime.TagHandlerPool beanDefineIdNameToScopePool;
	private org.apache.jasper.runtime.TagHandlerPool beanDefineIdValueTypeToScopePool;

	/**
	 * These two fields are volatile because the getters below read them outside the lock; without
	 * volatile, another thread could see a reference before the object behind it is fully
	 * published.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved evaluates quietly instead of
	 * raising an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the first null test avoids locking on every call, and the second
	 * test inside the lock stops two threads that both saw null from each creating the factory.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * The lazy, locked initialisation follows the same pattern as the expression factory above,
	 * applied to the instance manager taken from the servlet config.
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
	 * This must run before _jspService, because the render paths call get() on these pools without
	 * checking for null.
	 */
	public void _jspInit() {
		beanDefineIdNameTypePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedRootNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEmptyPropertyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWritePropertyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		beanMessageKeyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedHiddenPropertyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedEqualPropertyValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEqualPropertyValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedIterateIdPropertyTypePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWriteNamePropertyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		beanDefineIdNameToScopePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		beanDefineIdValueTypeToScopePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Each pool releases the handlers it holds, so no tag may be borrowed or reused after this
	 * method runs.
	 */
	public void _jspDestroy() {
		beanDefineIdNameTypePool.release();
		nestedRootNamePool.release();
		nestedNotEmptyPropertyPool.release();
		nestedWritePropertyPool.release();
		beanMessageKeyPool.release();
		nestedHiddenPropertyPool.release();
		nestedEqualPropertyValuePool.release();
		nestedNotEqualPropertyValuePool.release();
		nestedIterateIdPropertyTypePool.release();
		nestedWriteNamePropertyPool.release();
		beanDefineIdNameToScopePool.release();
		beanDefineIdValueTypeToScopePool.release();
	}

	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		// Error dispatches skip the method check, so an error page still renders whatever method
		// caused it. Otherwise OPTIONS gets only an Allow header and an empty body, and a method
		// such as PUT or DELETE gets 405 with the same Allow header.
		if (!jakarta.servlet.DispatcherType.ERROR
				.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(_jspx_method)
					&& !"POST".equals(_jspx_method)
					&& !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
			// The content type is set before the page context is created, so the writer obtained
			// from it encodes in UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, session participation on, an 8192-byte buffer and
			// autoflush on, so the buffer is flushed when it fills instead of raising an overflow
			// error.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;


			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// The no-cache headers make the browser fetch the listing afresh, which the reload
			// done by setListDir depends on. Under HTTP caching rules an Expires value of "1" is
			// not a valid date and counts as already expired.
			response.addHeader("Pragma", "no-cache");
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");
			out.write('\r');
			out.write('\n');
			com.ixdaria.cbs.system.advanced.IndexBean EditTabsBean = null;
			// The define tag copies the attribute "ShowAdvancedIndexBean", searched through the
			// scopes, into the page attribute "EditTabsBean" with the declared type. The nested
			// root below refers to that attribute by name.
			final org.apache.struts.taglib.bean.DefineTag indexBeanDefineTag = (org.apache.struts.taglib.bean.DefineTag) beanDefineIdNameTypePool.get(org.apache.struts.taglib.bean.DefineTag.class);
			indexBeanDefineTag.setPageContext(_jspx_page_context);
			indexBeanDefineTag.setParent(null);
			indexBeanDefineTag.setId("EditTabsBean");
			indexBeanDefineTag.setName("ShowAdvancedIndexBean");
			indexBeanDefineTag.setType("com.ixdaria.cbs.system.advanced.IndexBean");
			indexBeanDefineTag.doStartTag();
			// A SKIP_PAGE result ends the request at once, and the tag is then not returned to its
			// pool; this check-then-reuse pattern repeats after every tag on the page.
			if (indexBeanDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			beanDefineIdNameTypePool.reuse(indexBeanDefineTag);
			EditTabsBean = (com.ixdaria.cbs.system.advanced.IndexBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\r\n");
			// The nested root sets "EditTabsBean" as the base object, so every nested tag inside
			// its body resolves relative property paths against it.
			org.apache.struts.taglib.nested.NestedRootTag rootTag = (org.apache.struts.taglib.nested.NestedRootTag) nestedRootNamePool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			rootTag.setPageContext(_jspx_page_context);
			rootTag.setParent(null);
			rootTag.setName("EditTabsBean");
			int rootEval = rootTag.doStartTag();
			// SKIP_BODY omits the whole page body. EVAL_BODY_INCLUDE writes straight to the
			// current writer. Any other result pushes a buffered body writer, which must be popped
			// after the loop so that out again points at the outer writer.
			if (rootEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (rootEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
				}
				do {
					// The script opens a document-ready handler; its body is filled in only when
					// errMsg is not empty.
					out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
					// Each helper returns true only when a tag returned SKIP_PAGE, and returning
					// here keeps the rest of the page from being written.
					if (renderErrMsgNotEmpty(rootTag, _jspx_page_context))
						return;
					out.write("\r\n});\r\n\r\nfunction downloadFile(filePath) {\r\n\tform = document.forms[0];\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// encodeURIComponent escapes the path. For example, "C:/a b.json" becomes
					// C%3A%2Fa%20b.json. beautifyJson comes from the checkbox state; when the
					// checkbox is not rendered, jQuery finds no element, so the value is false.
					out.write("\r\n\tform.action = '/cbs/system/advanced/restore/DownloadSystemFile.do?file=' + encodeURIComponent(filePath)\r\n\t\t+ '&beautifyJson=' + $(\"#beautifyJson\").is(\":checked\");\r\n\t");
					out.write("\r\n\tform.submit();\r\n\t");
					// After the submit, the form's action attribute is removed so later submits
					// fall back to the form's default target. setListDir stores the chosen
					// directory in the hidden listDir field and posts the serialized form to the
					// current URL, with the list table's currentPage argument set to 1.
					out.write("\r\n\t$('form').removeAttr('action');\r\n}\r\n\r\nfunction setListDir(listDir) {\r\n\t//form = document.forms[0];\r\n\t//form.action = '/cbs/system/ShowConfiguration.do';\r\n\t//$(\"input[name='showSystemFileBean.listDir']\").val(listDir);\r\n\t//form.submit();\r\n\tform = document.forms[0];\r\n\t$(\"input[name='showSystemFileBean.listDir']\").val(listDir);\r\n\t$.ajax({ type: 'POST'\r\n\t\t\t, url: location.href\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// On success the page reloads to show the new directory. On any other outcome,
					// inputs whose names start with RightBtn are enabled again.
					out.write("\r\n\t\t\t, data: getNEditSerializedForm(form, \"showSystemFileBean.listSystemFiles.currentPage\", 1)\r\n\t\t\t, success: function(data, textStatus, jqXHR){// data:null, textStatus:success\r\n\t\t\tlocation.href = location.href;\r\n\t\t}\r\n\t\t, complete: function(data, textStatus, jqXHR) {\r\n\t\t\tif (textStatus != \"success\") {\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t\t\t}\r\n\r\n\t\t}\r\n\t});\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
					if (renderTitleMessage(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t");
					// These hidden fields are written in order: currentHome, currentDir, listDir,
					// errMsg and selectHome. They send the browsing state back with every post,
					// and setListDir and the error handler find listDir and errMsg by these field
					// names.
					if (renderCurrentHomeHidden(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t");
					if (renderCurrentDirHidden(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t");
					if (renderListDirHidden(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t");
					if (renderErrMsgHidden(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t");
					if (renderSelectHomeHidden(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t<!--tooltip\r\n\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
					// The description message lands inside an HTML comment, so it is sent to the
					// browser but not displayed.
					if (renderDescriptionMessage(rootTag, _jspx_page_context))
						return;
					out.write("</span>\r\n\t\t</a>\r\n\t\t-->\r\n\t</h3>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// The beautify checkbox appears only when showBeautifyJson equals "true";
					// downloadFile reads its state by id.
					if (renderBeautifyJsonEqual(rootTag, _jspx_page_context))
						return;
					// The home link calls setListDir with an empty string, so the posted listDir
					// is empty.
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<p style=\"word-break:break-all;\">\r\n\t\t<a href=\"javascript:setListDir('')\">\r\n\t\t\t");
					if (renderHomeMessage(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t</a>\r\n\t\t");
					// A separator and a link for the current home are written only when
					// currentHome differs from the empty string.
					if (renderCurrentHomeNotEqual(rootTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t");
					// Walks showSystemFileBean.parentDirs and exposes each element as the
					// attribute "parentDir". Each element is emitted as a "&gt;" separator
					// followed by a link to that directory.
					org.apache.struts.taglib.nested.logic.NestedIterateTag iterateTag = (org.apache.struts.taglib.nested.logic.NestedIterateTag) nestedIterateIdPropertyTypePool.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					iterateTag.setPageContext(_jspx_page_context);
					iterateTag.setParent(rootTag);
					iterateTag.setId("parentDir");
					iterateTag.setProperty("showSystemFileBean.parentDirs");
					iterateTag.setType("com.ixdaria.cbs.system.advanced.restore.ShowSystemFileBean.ParentDirBean");
					// Iterate follows the same SKIP_BODY, include and buffered-body protocol as
					// the root tag, with its own push and pop around the loop.
					int iterateEval = iterateTag.doStartTag();
					if (iterateEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (iterateEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, iterateTag);
						}
						// The page attribute is read once before the first pass and again after
						// each doAfterBody, so the local variable follows the element the tag
						// currently exposes.
						com.ixdaria.cbs.system.advanced.restore.FileEntry parentDir = (com.ixdaria.cbs.system.advanced.restore.FileEntry) _jspx_page_context.findAttribute("parentDir");
						do {
							out.write("\r\n\t\t&gt;\r\n\t\t\t<a href=\"javascript:setListDir('");
							if (renderParentDirFullPathWrite(iterateTag, _jspx_page_context))
								return;
							out.write("');\">");
							if (renderParentDirNameWrite(iterateTag, _jspx_page_context))
								return;
							out.write("</a>\r\n\t\t");
							// doAfterBody moves to the next element and returns EVAL_BODY_AGAIN
							// while more remain. With three parent directories, the body runs
							// three times and writes three separator-and-link pairs.
							int evalDoAfterBody = iterateTag.doAfterBody();
							parentDir = (com.ixdaria.cbs.system.advanced.restore.FileEntry) _jspx_page_context.findAttribute("parentDir");
							if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// The body is popped only when a buffered body was pushed above, which
						// keeps every push matched by one pop.
						if (iterateEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// If this returns SKIP_PAGE, the request ends and the iterate tag is not
					// returned to its pool.
					if (iterateTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					nestedIterateIdPropertyTypePool.reuse(iterateTag);
					out.write("\r\n\t</p>\r\n\t");
					// ListTableBeanRoot is the same bean as EditTabsBean, placed in request scope
					// because the included list page runs with its own page context and cannot see
					// page attributes here.
					org.apache.struts.taglib.bean.DefineTag listTableRootDefineTag = (org.apache.struts.taglib.bean.DefineTag) beanDefineIdNameToScopePool.get(org.apache.struts.taglib.bean.DefineTag.class);
					listTableRootDefineTag.setPageContext(_jspx_page_context);
					listTableRootDefineTag.setParent(rootTag);
					listTableRootDefineTag.setId("ListTableBeanRoot");
					listTableRootDefineTag.setName("EditTabsBean");
					listTableRootDefineTag.setToScope("request");
					listTableRootDefineTag.doStartTag();
					if (listTableRootDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					beanDefineIdNameToScopePool.reuse(listTableRootDefineTag);
					java.lang.Object ListTableBeanRoot = null;
					ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write("\r\n");
					out.write('\t');
					// The value attribute is literal text, so ListTableBeanNest holds the string
					// "showSystemFileBean.listSystemFiles" itself, as a property path for the
					// included page, not the list that path names.
					org.apache.struts.taglib.bean.DefineTag listTableNestDefineTag = (org.apache.struts.taglib.bean.DefineTag) beanDefineIdValueTypeToScopePool.get(org.apache.struts.taglib.bean.DefineTag.class);
					listTableNestDefineTag.setPageContext(_jspx_page_context);
					listTableNestDefineTag.setParent(rootTag);
					listTableNestDefineTag.setId("ListTableBeanNest");
					listTableNestDefineTag.setValue("showSystemFileBean.listSystemFiles");
					listTableNestDefineTag.setType("java.lang.String");
					listTableNestDefineTag.setToScope("request");
					listTableNestDefineTag.doStartTag();
					if (listTableNestDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					beanDefineIdValueTypeToScopePool.reuse(listTableNestDefineTag);
					java.lang.String ListTableBeanNest = null;
					ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write("\r\n");
					out.write('\t');
					// The include passes false for flush, so this page's buffered output is not
					// flushed before the list table is written through the same writer.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					out.write("\r\n</div>\r\n");
					// The root body runs again only if doAfterBody returns EVAL_BODY_AGAIN;
					// otherwise the loop ends after one pass.
					int evalDoAfterBody = rootTag.doAfterBody();
					if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// This pop matches the buffered body pushed before the root loop, so later writes
				// go to the outer writer again.
				if (rootEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// A normal end returns the root tag to its pool; a SKIP_PAGE result ends the request
			// without doing so.
			if (rootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			nestedRootNamePool.reuse(rootTag);
			out.write('\r');
			out.write('\n');
		} catch (java.lang.Throwable t) {
			// A SkipPageException counts as a normal early end and is swallowed. For any other
			// failure, buffered output is flushed if the response is already committed and
			// discarded if not, so error output starts clean.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// Without a page context, which happens when getPageContext itself failed, the
				// failure is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// The finally block returns the page context on every path, including the early
			// returns taken after a SKIP_PAGE.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes a JavaScript alert showing errMsg into the document-ready handler, then clears the
	 * hidden errMsg field so the message is not posted back and shown again. When errMsg is empty,
	 * only the tag's start and end run and nothing is written.
	 */
	private boolean renderErrMsgNotEmpty(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag notEmptyTag = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) nestedNotEmptyPropertyPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		notEmptyTag.setPageContext(_jspx_page_context);
		notEmptyTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		notEmptyTag.setProperty("showSystemFileBean.errMsg");
		int notEmptyEval = notEmptyTag.doStartTag();
		if (notEmptyEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\talert('");
				if (renderErrMsgWrite(notEmptyTag, _jspx_page_context))
					return true;
				out.write("');\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t$(\"[name='showSystemFileBean.errMsg']\").val(\"\");\r\n\t\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// doAfterBody decides whether the body repeats; only EVAL_BODY_AGAIN keeps the
				// loop going.
				int evalDoAfterBody = notEmptyTag.doAfterBody();
				if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (notEmptyTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEmptyPropertyPool.reuse(notEmptyTag);
		return false;
	}

	/**
	 * Writes the errMsg value inside the quotes of the alert call; the parent is the notEmpty tag,
	 * so the property resolves through the same nesting.
	 */
	private boolean renderErrMsgWrite(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWritePropertyPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		writeTag.setProperty("showSystemFileBean.errMsg");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedWritePropertyPool.reuse(writeTag);
		return false;
	}

	/**
	 * Writes the localized page title, looked up by message key from the application's resources.
	 * Like every helper here, it returns true only on SKIP_PAGE.
	 */
	private boolean renderTitleMessage(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageKeyPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		messageTag.setKey("jsp.system.restore.showSystemFile.Title");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		beanMessageKeyPool.reuse(messageTag);
		return false;
	}

	/**
	 * Emits a hidden input holding currentHome; the nested tag takes the field name from the
	 * property path, which is why the page script can select fields by names such as
	 * showSystemFileBean.listDir.
	 */
	private boolean renderCurrentHomeHidden(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenPropertyPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		hiddenTag.setProperty("showSystemFileBean.currentHome");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenPropertyPool.reuse(hiddenTag);
		return false;
	}

	/**
	 * Emits a hidden input holding currentDir, so the current directory is posted back with the
	 * form.
	 */
	private boolean renderCurrentDirHidden(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenPropertyPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		hiddenTag.setProperty("showSystemFileBean.currentDir");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenPropertyPool.reuse(hiddenTag);
		return false;
	}

	/**
	 * Emits the hidden listDir input, whose value setListDir overwrites before each AJAX post.
	 */
	private boolean renderListDirHidden(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenPropertyPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		hiddenTag.setProperty("showSystemFileBean.listDir");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenPropertyPool.reuse(hiddenTag);
		return false;
	}

	/**
	 * Emits the hidden errMsg input, which the document-ready handler empties after the alert has
	 * been shown.
	 */
	private boolean renderErrMsgHidden(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenPropertyPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		hiddenTag.setProperty("showSystemFileBean.errMsg");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenPropertyPool.reuse(hiddenTag);
		return false;
	}

	/**
	 * Emits a hidden input holding selectHome, so the value travels with each post.
	 */
	private boolean renderSelectHomeHidden(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenPropertyPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		hiddenTag.setProperty("showSystemFileBean.selectHome");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenPropertyPool.reuse(hiddenTag);
		return false;
	}

	/**
	 * The description text is resolved here but written inside the commented-out tooltip markup.
	 */
	private boolean renderDescriptionMessage(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageKeyPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		messageTag.setKey("jsp.system.restore.showSystemFile.Description");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		beanMessageKeyPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes the beautify checkbox only when showBeautifyJson compares equal to "true"; any other
	 * value omits it. The checkbox has the id "beautifyJson", which downloadFile reads.
	 */
	private boolean renderBeautifyJsonEqual(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPropertyValuePool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag.setPageContext(_jspx_page_context);
		equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		equalTag.setProperty("showSystemFileBean.showBeautifyJson");
		equalTag.setValue("true");
		int equalEval = equalTag.doStartTag();
		if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t<input type=\"checkbox\" id=\"beautifyJson\" name=\"beautifyJson\" value=\"yes\">\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
				if (renderBeautifyJsonMessage(equalTag, _jspx_page_context))
					return true;
				out.write("\r\n\t</label>\r\n\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
				int evalDoAfterBody = equalTag.doAfterBody();
				if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedEqualPropertyValuePool.reuse(equalTag);
		return false;
	}

	/**
	 * Writes the localized label next to the beautify checkbox, with the equal tag as its parent.
	 */
	private boolean renderBeautifyJsonMessage(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageKeyPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		messageTag.setKey("jsp.system.restore.showSystemFile.BeautifyJson");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		beanMessageKeyPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes the localized text of the home breadcrumb link.
	 */
	private boolean renderHomeMessage(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessageKeyPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		messageTag.setKey("jsp.system.restore.showSystemFile.Home");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		beanMessageKeyPool.reuse(messageTag);
		return false;
	}

	/**
	 * When currentHome is not the empty string, writes one separator and a link whose click passes
	 * the current home path to setListDir.
	 */
	private boolean renderCurrentHomeNotEqual(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualPropertyValuePool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag.setPageContext(_jspx_page_context);
		notEqualTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		notEqualTag.setProperty("showSystemFileBean.currentHome");
		notEqualTag.setValue("");
		int notEqualEval = notEqualTag.doStartTag();
		if (notEqualEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t&gt;\r\n\t\t\t<a href=\"javascript:setListDir('");
				if (renderCurrentHomePathWrite(notEqualTag, _jspx_page_context))
					return true;
				out.write("');\">\r\n\t\t\t\t");
				if (renderCurrentHomeWrite(notEqualTag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t</a>\r\n\t\t");
				int evalDoAfterBody = notEqualTag.doAfterBody();
				if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEqualTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (notEqualTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualPropertyValuePool.reuse(notEqualTag);
		return false;
	}

	/**
	 * The path passed to setListDir inside the JavaScript string comes from
	 * currentHomeReplacedBackSlash, not from currentHome, which supplies only the visible link
	 * text.
	 */
	private boolean renderCurrentHomePathWrite(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWritePropertyPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		writeTag.setProperty("showSystemFileBean.currentHomeReplacedBackSlash");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedWritePropertyPool.reuse(writeTag);
		return false;
	}

	/**
	 * Writes currentHome as the visible text of the current-home link.
	 */
	private boolean renderCurrentHomeWrite(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWritePropertyPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		writeTag.setProperty("showSystemFileBean.currentHome");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedWritePropertyPool.reuse(writeTag);
		return false;
	}

	/**
	 * Reads fullPath from the "parentDir" attribute that the iterate tag exposes. These handlers
	 * set name as well as property, so they come from the name-and-property pool, not the
	 * property-only one.
	 */
	private boolean renderParentDirFullPathWrite(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteNamePropertyPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		writeTag.setName("parentDir");
		writeTag.setProperty("fullPath");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteNamePropertyPool.reuse(writeTag);
		return false;
	}

	/**
	 * Writes the name property of the current parentDir element as the link text, while fullPath
	 * supplies the setListDir argument.
	 */
	private boolean renderParentDirNameWrite(
			jakarta.servlet.jsp.tagext.JspTag parentTag,
			jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteNamePropertyPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		writeTag.setName("parentDir");
		writeTag.setProperty("name");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteNamePropertyPool.reuse(writeTag);
		return false;
	}
}
