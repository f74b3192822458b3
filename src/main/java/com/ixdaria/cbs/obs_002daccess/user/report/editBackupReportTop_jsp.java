/*
 * Renders the summary block at the top of a backup report as an HTML table, reading every value
 * from a bean stored under the name EditBackupReportBean. _jspService first filters the HTTP
 * method and gets a page context. It then defines two image URLs from that bean and opens a nested
 * root on it, so each nested write or compare tag resolves its property path against the bean.
 * Each table cell comes from a small private method: it takes a pooled tag handler, sets its
 * parent and its property or message key, runs it, and returns true when the tag asks to skip the
 * rest of the page, which makes every caller return at once. Conditional rows and size breakdowns
 * come from nested equal, notEqual and greaterThan tags whose bodies call further helpers. The tag
 * handler pools are built in _jspInit, shared by all requests through the servlet instance, and
 * released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.report;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Servlet for one page. HttpJspBase routes each request to _jspService, and the three interfaces
 * let the container ask for the page's source dependencies, import lists and EL setting through
 * the getters below. Per-request state lives in locals only. The fields are static, set once in
 * _jspInit, or filled lazily under a lock.
 */
public final class editBackupReportTop_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives, JspSourceImports {

	/**
	 * Static factory shared by every instance. _jspService borrows a PageContext from it for each
	 * request and hands it back in the finally block, and _jsp_getExpressionFactory reaches the
	 * JSP application context through it.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Nothing in this class assigns this field, so getDependants hands the container null rather
	 * than a map.
	 */
	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	/**
	 * Package imports reported through getPackageImports. The static block below fills the set
	 * with the servlet, servlet.http and servlet.jsp packages, in that order.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	/**
	 * Class imports reported through getClassImports. Only com.ixdaria.cbs.Resource is listed, so EL
	 * on this page can refer to that class by its simple name.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		// A LinkedHashSet keeps the packages in the order they are added. Initial capacity 4
		// covers the three entries without a resize.
		_jspx_imports_packages = new java.util.LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// Capacity 2 is enough for the single class name added on the next line.
		_jspx_imports_classes = new java.util.LinkedHashSet<>(2);
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Pool of bean:define handlers configured with id, name and property and having no body. Both
	 * image URL definitions at the top of _jspService borrow from it and give the handler back
	 * after a normal end.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid;

	/**
	 * Pool for the single nested:root tag, which has only a name attribute. That tag opens
	 * EditBackupReportBean as the base against which every nested property below it is resolved.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;

	/**
	 * Pool of bean:message handlers set up with a key and a parent. Every message label, bracket
	 * and unit text on the page comes from it; the download button label does not, since it is
	 * looked up through WebResources. Each helper borrows a handler and returns it before the next
	 * helper runs.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody;

	/**
	 * Pool of nested:write handlers, each of which prints one property path. The name, count,
	 * size, ratio and download link cells all borrow from it.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody;

	/**
	 * Pool for nested:notEqual handlers with a property and a value. It serves the server job
	 * runner row and the branches taken when showCompressedNUncompressed is not true.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent;

	/**
	 * Pool for nested:greaterThan handlers. Each use compares a count or size path with 0 to
	 * decide whether the bracketed breakdown is printed.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent;

	/**
	 * Pool for nested:equal handlers. It covers the zero-count branches, the
	 * showCompressedNUncompressed branches, and the uploadStatusVisible, dedupeSavingEnabled and
	 * reportValid rows, including the inline download button test.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent;

	/**
	 * Both are built lazily on first use. volatile makes a value written inside the synchronized
	 * block visible to threads that read it without taking the lock.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Returns the static field itself. Nothing in this class assigns that field, so the result is
	 * null.
	 */
	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Hands back the live set built in the static block, not a copy. A caller that changed it
	 * would change what every later call returns.
	 */
	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	/**
	 * Follows the same live-set rule as getPackageImports, here for the one class import.
	 */
	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Constant false, so an EL identifier that cannot be resolved on this page does not raise an
	 * error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking. The unlocked test keeps the common path cheap once the factory
	 * exists. The second test, inside the synchronized block, stops two threads that both saw null
	 * from each fetching and storing a factory. It calls getServletConfig, so it is meant to run
	 * after the servlet has been initialised.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// The factory is taken from the JSP application context tied to this servlet's
					// ServletContext.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory, here for the InstanceManager that
	 * InstanceManagerFactory derives from the servlet config. It locks on this, so the two lazy
	 * getters never run their creation steps at the same time.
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
	 * Runs once before requests are served and builds one pool per tag signature from the servlet
	 * config. _jspService and every helper call get and reuse on these fields without a null
	 * check, so this must complete before the first request.
	 */
	public void _jspInit() {
		_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Counterpart of _jspInit: releases each of the seven pools once the servlet is taken out of
	 * service. Handlers that a request kept because a tag ended with SKIP_PAGE were never
	 * returned, so this release does not reach them.
	 */
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid.release();
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.release();
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.release();
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.release();
	}

	/**
	 * Handles one request. It filters the HTTP method, obtains a page context, defines two image
	 * URLs, then writes the report table under a nested root tag. A helper that returns true ends
	 * the method with a plain return. Other failures go to the page context's exception handling,
	 * and the page context is released in finally on every exit from the try block.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
		throws java.io.IOException, jakarta.servlet.ServletException {

		// The method check is skipped for error dispatches, so this page can still render as part
		// of an error response whatever method the failed request used.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets an Allow header and an empty body. This happens before any page context
			// or output buffer is created, so nothing else is written.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
			// HEAD passes through to the normal rendering path with GET and POST.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// These locals are declared outside the try so the catch and finally blocks can reach
		// them. out and _jspx_out start as null, which lets the catch tell whether a writer was
		// ever obtained.
		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		// _jspx_out keeps the page's own writer even while out is switched to a pushed body
		// buffer. The catch block uses it to flush or clear the real response buffer.
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			// Set before getPageContext creates the writer, so the JspWriter encodes its output as
			// UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments are no error page URL, a session required, a buffer size of 8192 and
			// autoflush on. With autoflush, a full buffer is sent to the client instead of raising
			// an overflow.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			// From here on all template text goes through out. The helpers instead fetch the
			// writer from the page context themselves.
			out = pageContext.getOut();
			_jspx_out = out;

			// Blank lines from the page's directive section are copied into the response
			// unchanged.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n");
			// Alias passed to every helper method. Helpers read the current writer from it with
			// getOut rather than receiving out, so they write to whatever body buffer is current
			// at the time.
			final jakarta.servlet.jsp.PageContext pageContext1 = _jspx_page_context;

			// Borrows a bean:define handler. The cast is needed because the pool hands out tags as
			// a general type.
			final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_005fdefine_005f0.setPageContext(pageContext1);
			// A null parent makes this a top-level tag, outside the nested root opened further
			// down.
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			// Copies the backupSetTypeImageURL property of the bean named EditBackupReportBean
			// into a scripting attribute of the same name.
			_jspx_th_bean_005fdefine_005f0.setId("backupSetTypeImageURL");
			_jspx_th_bean_005fdefine_005f0.setName("EditBackupReportBean");
			_jspx_th_bean_005fdefine_005f0.setProperty("backupSetTypeImageURL");
			// The start result is not read because this tag has no body. Only the end result below
			// can change the flow.
			int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
			// SKIP_PAGE stops the response here. The return still passes through the finally
			// block, and this handler is not given back to the pool.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			// Returned to the pool after a normal end, so the second define below can be handed
			// this same object.
			_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
			java.lang.Object backupSetTypeImageURL = null;
			// findAttribute searches page, request, session and application scope in that order
			// and returns the first match, so the value placed by the define tag is read back into
			// a local.
			backupSetTypeImageURL = (java.lang.Object) pageContext1.findAttribute("backupSetTypeImageURL");
			// A carriage return and a line feed, written one character at a time, separate the two
			// definitions in the output.
			out.write('\r');
			out.write('\n');

			// Second define from the same pool. The first handler was already returned, so the
			// pool may hand that object out again.
			final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_005fdefine_005f1.setPageContext(pageContext1);
			_jspx_th_bean_005fdefine_005f1.setParent(null);
			// Defines destinationTypeImageURL from the bean property of the same name. The
			// destination row later prints it as an image source.
			_jspx_th_bean_005fdefine_005f1.setId("destinationTypeImageURL");
			_jspx_th_bean_005fdefine_005f1.setName("EditBackupReportBean");
			_jspx_th_bean_005fdefine_005f1.setProperty("destinationTypeImageURL");
			int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
			// Same SKIP_PAGE exit as the first define. The handler stays out of the pool on that
			// path.
			if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fproperty_005fparent_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
			java.lang.Object destinationTypeImageURL = null;
			// Read back the same way as backupSetTypeImageURL. Both locals stay in scope for the
			// whole table body below.
			destinationTypeImageURL = (java.lang.Object) pageContext1.findAttribute("destinationTypeImageURL");
			out.write('\r');
			out.write('\n');

			// The nested root names EditBackupReportBean. Every nested tag that has this handler
			// as its parent, directly or through another nested tag, resolves its property path
			// against that bean.
			final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(pageContext1);
			_jspx_th_nested_005froot_005f0.setParent(null);
			_jspx_th_nested_005froot_005f0.setName("EditBackupReportBean");
			// The start result decides whether the body is skipped, written straight through, or
			// captured in a body buffer.
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			// SKIP_BODY leaves out the whole table, but doEndTag below still runs.
			if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				// When the tag asks for a buffered body, out is switched to a BodyContent pushed
				// on the page context. The helpers see it through pageContext1.getOut, and the
				// matching popBody after the loop switches back.
				if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(pageContext1, _jspx_th_nested_005froot_005f0);
				}
				// Runs the table body once, and again only when doAfterBody asks for another pass.
				do {
					// Opens the tab container and the heading. The heading text is the
					// BackupReport message.
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
					// A helper returns true when a tag inside it ended with SKIP_PAGE. The caller
					// then returns at once, so nothing after that cell is written, and the finally
					// block releases the page context.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					// First row. The label column is fixed at 20% and holds the BackupSet message;
					// the value cell follows.
					out.write("</h2>\r\n\t\t<table width=\"100%\" height=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"20%\">");
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					// The image is left out only when the URL equals the empty string. A null
					// attribute does not equal "", so it still produces an img tag.
					if (!"".equals(backupSetTypeImageURL)) {
						out.write("\r\n\t\t\t\t\t\t<img src=\"");
						out.print(backupSetTypeImageURL);
						out.write("\" align=\"absmiddle\"/>\r\n\t\t\t\t\t");
					}
					out.write("\r\n\t\t\t\t\t");
					// The backup set name follows the optional image in the same cell, printed by
					// a nested write on backupSetName.
					if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// Destination row, built the same way as the backup set row: label, optional
					// image, then the name.
					if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					// Same empty-string rule as the backup set image, applied to
					// destinationTypeImageURL.
					if (!"".equals(destinationTypeImageURL)) {
						out.write("\r\n\t\t\t\t\t\t<img src=\"");
						out.print(destinationTypeImageURL);
						out.write("\" align=\"absmiddle\"/>\r\n\t\t\t\t\t");
					}
					out.write("\r\n\t\t\t\t\t");
					// destinationName is written after the optional image.
					if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// Adds a server job runner row only when serverJobRunner differs from the
					// empty string. The helper writes the whole tr itself, so nothing is emitted
					// when the row is skipped.
					if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t");
					// The job, time and status rows always appear. Each one pairs a message label
					// with a nested write of job, time or status.
					out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>");
					if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>");
					if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>");
					if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// New files row. The literal asterisk after the label marks the rows whose
					// values carry sizes; the unit footnote near the end of the table applies to
					// them.
					if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("*</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					// The greater-than and equal helpers split this cell. With newFiles.noOfFiles
					// at 5, only the first writes, giving the count followed by a bracketed size
					// part. At 0, only the second writes the bare count. A value such as -1
					// matches neither test and leaves the cell empty.
					if (_jspx_meth_nested_005fgreaterThan_005f0(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t\t");
					// Zero-count branch for new files: prints the count alone, without brackets or
					// sizes.
					if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// New directories and new links are printed as plain counts, with no zero test
					// and no size part. Their labels carry no asterisk.
					if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fwrite_005f12(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fwrite_005f13(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// Updated files row, using the same count-and-breakdown pattern as new files
					// on the updatedFiles paths.
					if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("*</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					// The positive-count branch for updated files. Its companion below covers a
					// count of 0.
					if (_jspx_meth_nested_005fgreaterThan_005f1(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// Row for files whose attributes changed, driven by the updatedPermissionFiles
					// paths. Its positive branch wraps the size part in a second test of the same
					// count.
					if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("*</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fgreaterThan_005f2(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// Deleted files row on deletedFiles, with the same count-and-breakdown pattern
					// and the trailing asterisk.
					if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("*</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fgreaterThan_005f4(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// Deleted directories and deleted links are plain counts, like their new
					// counterparts above.
					if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fwrite_005f32(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fwrite_005f33(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
					// Moved files row on movedFiles, using the same pattern as the other
					// asterisked rows.
					if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("*</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fgreaterThan_005f5(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					// Only whitespace separates the positive branch from the zero branch in the
					// output.
					out.write("\r\n\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// Upload size row. The helper writes the whole tr, and only when
					// uploadStatusVisible equals true.
					if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t");
					out.write("\r\n\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// Deduplication row, present only when dedupeSavingEnabled equals true. Its
					// inner tests key on dedupeSaving.unzippedSize rather than on a file count.
					if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t");
					// An empty spacer row, then a full-width cell that holds the unit footnote for
					// the asterisked rows.
					out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					// The equal and notEqual tests on showCompressedNUncompressed use the same
					// value, true, so exactly one of them writes. The Unit message appears when
					// the flag's string form is true, and the UncompressedUnit message appears
					// otherwise.
					if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\r\n\t\t\t\t\t");
					if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
					// The download button test is written inline here rather than in a helper. The
					// button appears only when reportValid equals true. Its nested write gets this
					// equal tag as parent, and through it the nested root.
					final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f14.setPageContext(pageContext1);
					_jspx_th_nested_005fequal_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fequal_005f14.setProperty("reportValid");
					_jspx_th_nested_005fequal_005f14.setValue("true");
					int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
					// SKIP_BODY means reportValid did not equal true, and no button row is
					// written.
					if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<input type=\"button\" class=\"cbs-grey_button\" value='");
							// The button label is looked up with WebResources.getRequestMessage
							// under the DownloadReport key for this request. It is placed inside
							// the single-quoted value attribute.
							out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.report.DownloadReport"));
							out.write("' onClick=\"location.href='");
							// downloadReportLink is written inside the single-quoted string
							// assigned to location.href in the onClick handler, so clicking the
							// button sends the browser to it.
							if (_jspx_meth_nested_005fwrite_005f45(_jspx_th_nested_005fequal_005f14, pageContext1))
								return;
							out.write("';\"/>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
							// EVAL_BODY_BUFFERED has the value 2, the same as
							// IterationTag.EVAL_BODY_AGAIN. The loop therefore repeats only when
							// the tag requests another pass, and otherwise breaks after one.
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
								break;
						} while (true);
					}
					// The end result is checked even when the body was skipped. SKIP_PAGE returns
					// straight away without pooling the handler.
					if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					// The handler is pooled again only after a normal end.
					_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f14);
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// Complement of the button. When reportValid equals false, the
					// downloadReportLink text is shown in a full-width row instead. A value that
					// is neither true nor false shows neither row.
					if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005froot_005f0, pageContext1))
						return;
					out.write("\r\n\t\t\t");
					// Closes the table and both containers opened at the start of the body.
					out.write("\r\n\t\t</table>\r\n\t</div>\r\n</div>\r\n");
					// Same repeat rule as the other loops: only a result of 2 runs the whole table
					// body again.
					int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
						break;
				} while (true);
				// Undoes the body push made before the loop and restores out to the page writer.
				// It is skipped when the body was written straight through, because nothing was
				// pushed then.
				if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = pageContext1.popBody();
				}
			}
			// Ends the root tag. SKIP_PAGE returns before the handler goes back to its pool.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
		} catch (final java.lang.Throwable t) {
			// SkipPageException is the normal signal to stop rendering, so it is swallowed. Any
			// other throwable goes through the cleanup and reporting below.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
				// out may still point at a pushed body buffer if the failure happened inside the
				// nested root, so the page's own writer is restored before the buffer is touched.
				out = _jspx_out;
				// A buffer size of 0 means output was unbuffered, so there is nothing to clear or
				// flush.
				if (out != null && out.getBufferSize() != 0) {
					try {
						// Once the response is committed, earlier output cannot be taken back, so
						// the rest is flushed. Otherwise the buffer is cleared so an error
						// response starts from an empty body.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {}
				}
				// With a page context, the failure goes to handlePageException. If getPageContext
				// itself failed there is no context, and the throwable is wrapped in a
				// ServletException for the container.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				}
				else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit from the try block, including the early returns taken for
			// SKIP_PAGE, so the borrowed page context is handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the BackupReport message as the page heading. Like every message helper here, it
	 * borrows a handler, sets the page context, parent and key, and runs the start and end calls.
	 * It returns true on SKIP_PAGE without pooling the handler; otherwise it returns the handler
	 * to the pool and reports false.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		// Only the key is set, so no bundle or argument attributes affect the lookup.
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.report.BackupReport");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		// A true result here makes _jspService return immediately, leaving the whole table
		// unwritten.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Label for the backup set row, written into the 20% first column opened just before the call.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		// The BackupSet key; the image and name follow in the next cell.
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.report.BackupSet");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Prints backupSetName, resolved through the nested root passed in as parent. The write
	 * helpers all follow the message helpers' borrow, run, return pattern, with a property instead
	 * of a key.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		// A plain property name, read directly from EditBackupReportBean through the nesting
		// context.
		_jspx_th_nested_005fwrite_005f0.setProperty("backupSetName");
		int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Label for the destination row, placed in the first column like the backup set label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.report.Destination");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Prints destinationName after the optional destination image, in the same cell.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f1.setProperty("destinationName");
		int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	/**
	 * Writes the whole server job runner row, label and value, only when serverJobRunner does not
	 * equal the empty string. Unlike the simple helpers it writes markup itself. It takes the
	 * writer from pageContext1, so it writes to whatever body is current.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		// Fetched on each call rather than passed in, so output lands in a pushed body buffer when
		// one is active.
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("serverJobRunner");
		// Comparing with the empty string means a blank runner value suppresses the row.
		_jspx_th_nested_005fnotEqual_005f0.setValue("");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		// A skipped body writes nothing, so no empty row appears.
		if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
				// Nested calls pass this notEqual handler as parent. A true result is passed
				// upward unchanged, so the whole call chain unwinds to _jspService.
				if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEqual_005f0, pageContext1))
					return true;
				out.write("</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEqual_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
				// Repeats the row only if doAfterBody returns 2; otherwise the body runs once.
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		// End processing happens whether or not the row was written.
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Label for the server job runner row. It uses a backupSets message key rather than the report
	 * keys used for the other labels.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.ServerJobRunner");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Prints serverJobRunner. It runs only after the enclosing notEqual found the value different
	 * from the empty string.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_nested_005fwrite_005f2.setProperty("serverJobRunner");
		int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	/**
	 * Label for the job row, paired with the job property printed by the next helper call.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.report.Job");
		int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Prints the job property. No condition surrounds it, so the job row is written on every
	 * render of the table body.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f3.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f3.setProperty("job");
		int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
		if (_jspx_th_nested_005fwrite_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f3);
		return false;
	}

	/**
	 * Label for the time row, placed in the first column.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.report.Time");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Prints the time property. No format attribute is set on the tag here.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f4.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f4.setProperty("time");
		int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
		if (_jspx_th_nested_005fwrite_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f4);
		return false;
	}

	/**
	 * Label for the status row, which has no condition around it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.report.Status");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Prints the status property in the second column of the status row.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f5.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f5.setProperty("status");
		int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
		if (_jspx_th_nested_005fwrite_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f5);
		return false;
	}

	/**
	 * Label for the new files row. The caller adds the literal asterisk right after it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.report.NewFiles");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Writes the new files cell when newFiles.noOfFiles is above 0. The output is the count, an
	 * OpenBracket message, then either the compressed breakdown or the uncompressed size alone,
	 * and a CloseBracket message. With a count of 4 and the flag true, the order is 4,
	 * OpenBracket, zipped / unzipped, OpenRoundBracket, ratio%, CloseRoundBracket, CloseBracket.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f0 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f0.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		// Dotted path: the newFiles object of the report bean, then its noOfFiles. The tag
		// compares it with 0 as a number when both sides parse as numbers.
		_jspx_th_nested_005fgreaterThan_005f0.setProperty("newFiles.noOfFiles");
		_jspx_th_nested_005fgreaterThan_005f0.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f0 = _jspx_th_nested_005fgreaterThan_005f0.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_005fgreaterThan_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fgreaterThan_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				// The two inner helpers test the same flag with equal and notEqual on true, so
				// exactly one of them writes the size part.
				if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fgreaterThan_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fgreaterThan_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				// The closing bracket is written whatever the flag is, pairing with the opening
				// bracket above.
				if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fgreaterThan_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				// Single pass unless the tag returns 2 from doAfterBody.
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		// A SKIP_PAGE here returns true to _jspService, which stops the table after this cell.
		if (_jspx_th_nested_005fgreaterThan_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f0);
		return false;
	}

	/**
	 * Prints the new file count at the start of the positive branch, before the bracketed size
	 * part.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f6.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f0);
		_jspx_th_nested_005fwrite_005f6.setProperty("newFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f6 = _jspx_th_nested_005fwrite_005f6.doStartTag();
		if (_jspx_th_nested_005fwrite_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f6);
		return false;
	}

	/**
	 * OpenBracket message that opens the size part; the CloseBracket helper closes it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f0);
		_jspx_th_bean_005fmessage_005f8.setKey("GLOBAL.Label.OpenBracket");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Compressed view of the new files sizes, written when showCompressedNUncompressed equals
	 * true. It prints the zipped size, a literal slash, the unzipped size, then the ratio and a
	 * literal percent sign between round bracket messages. With sizes 40 and 100, the cell reads
	 * 40 / 100 followed by the bracketed ratio.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f0.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f0);
		_jspx_th_nested_005fequal_005f0.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fequal_005f0.setValue("true");
		int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
		if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f7(_jspx_th_nested_005fequal_005f0, pageContext1))
					return true;
				// The slash between zipped and unzipped size is template text, not a message.
				out.write(" /\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_005fequal_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f9(_jspx_th_nested_005fequal_005f0, pageContext1))
					return true;
				// The percent sign is appended as literal text right after the ratio, so the ratio
				// property is printed as a bare number.
				out.write("%\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f0, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		// End result is checked after the single pass. SKIP_PAGE leaves the handler out of the
		// pool.
		if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f0);
		return false;
	}

	/**
	 * newFiles.zippedSize, the first figure of the compressed view.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f7.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005fwrite_005f7.setProperty("newFiles.zippedSize");
		int _jspx_eval_nested_005fwrite_005f7 = _jspx_th_nested_005fwrite_005f7.doStartTag();
		if (_jspx_th_nested_005fwrite_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f7);
		return false;
	}

	/**
	 * newFiles.unzippedSize, written after the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f8.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005fwrite_005f8.setProperty("newFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f8 = _jspx_th_nested_005fwrite_005f8.doStartTag();
		if (_jspx_th_nested_005fwrite_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f8);
		return false;
	}

	/**
	 * OpenRoundBracket message, placed before the compression ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_bean_005fmessage_005f9.setKey("GLOBAL.Label.OpenRoundBracket");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * newFiles.compressionRatio. The caller writes the percent sign after it.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f9.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005fwrite_005f9.setProperty("newFiles.compressionRatio");
		int _jspx_eval_nested_005fwrite_005f9 = _jspx_th_nested_005fwrite_005f9.doStartTag();
		if (_jspx_th_nested_005fwrite_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f9);
		return false;
	}

	/**
	 * CloseRoundBracket message, which follows the percent sign.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_bean_005fmessage_005f10.setKey("GLOBAL.Label.CloseRoundBracket");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Uncompressed view for new files. When the flag's string form is anything but true, only
	 * newFiles.unzippedSize is printed inside the outer brackets.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f0);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("showCompressedNUncompressed");
		// Same value as the equal test beside it, which is what makes the two branches exclusive.
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f10(_jspx_th_nested_005fnotEqual_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * The same path as the one in the compressed view, here printed on its own.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f10.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_nested_005fwrite_005f10.setProperty("newFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f10 = _jspx_th_nested_005fwrite_005f10.doStartTag();
		if (_jspx_th_nested_005fwrite_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f10);
		return false;
	}

	/**
	 * CloseBracket message that ends the new files size part, written after whichever view ran.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f0);
		_jspx_th_bean_005fmessage_005f11.setKey("GLOBAL.Label.CloseBracket");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	/**
	 * Zero branch: when newFiles.noOfFiles equals 0, the cell shows the count only. Together with
	 * the positive test before it, a count of 0 is written once, by this helper alone.
	 */
	private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f1.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f1.setProperty("newFiles.noOfFiles");
		_jspx_th_nested_005fequal_005f1.setValue("0");
		int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
		if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f11(_jspx_th_nested_005fequal_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f1);
		return false;
	}

	/**
	 * Prints the count that the enclosing test found equal to 0.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f11.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fwrite_005f11.setProperty("newFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f11 = _jspx_th_nested_005fwrite_005f11.doStartTag();
		if (_jspx_th_nested_005fwrite_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f11);
		return false;
	}

	/**
	 * Label for the new directories row. The key comes from a different prefix than the user
	 * report keys used for the file rows.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.cbs.obs.report.backupReport.NewDirectories");
		int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

	/**
	 * Prints newDirectories.noOfFiles. Directories are counted through a property named like the
	 * file counts.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f12.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f12.setProperty("newDirectories.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f12 = _jspx_th_nested_005fwrite_005f12.doStartTag();
		if (_jspx_th_nested_005fwrite_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f12);
		return false;
	}

	/**
	 * Label for the new links row, from the same key prefix as the directories label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.cbs.obs.report.backupReport.NewLinks");
		int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}

	/**
	 * Prints newLinks.noOfFiles as a bare count, with no zero test or size part.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f13.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f13.setProperty("newLinks.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f13 = _jspx_th_nested_005fwrite_005f13.doStartTag();
		if (_jspx_th_nested_005fwrite_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f13);
		return false;
	}

	/**
	 * Label for the updated files row. The caller adds the literal asterisk after it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f14.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.report.UpdatedFiles");
		int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
		if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
		return false;
	}

	/**
	 * Updated files cell for a positive updatedFiles.noOfFiles. It mirrors the new files helper:
	 * the count, OpenBracket, the size part chosen by showCompressedNUncompressed, then
	 * CloseBracket.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f1 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f1.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		// Compared with 0 the same way as the new files count. A count of 0 falls to the separate
		// zero helper.
		_jspx_th_nested_005fgreaterThan_005f1.setProperty("updatedFiles.noOfFiles");
		_jspx_th_nested_005fgreaterThan_005f1.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f1 = _jspx_th_nested_005fgreaterThan_005f1.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f14(_jspx_th_nested_005fgreaterThan_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fgreaterThan_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				// Exactly one of the next two helpers writes, depending on whether the flag equals
				// true.
				if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fgreaterThan_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fgreaterThan_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fgreaterThan_005f1, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		// Ends the positive branch, returning true upward only on SKIP_PAGE.
		if (_jspx_th_nested_005fgreaterThan_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f1);
		return false;
	}

	/**
	 * Prints the updated file count, the first thing in the positive branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f14.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f1);
		_jspx_th_nested_005fwrite_005f14.setProperty("updatedFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f14 = _jspx_th_nested_005fwrite_005f14.doStartTag();
		if (_jspx_th_nested_005fwrite_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f14);
		return false;
	}

	/**
	 * OpenBracket message before the updated files size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f15.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f1);
		_jspx_th_bean_005fmessage_005f15.setKey("GLOBAL.Label.OpenBracket");
		int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
		if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
		return false;
	}

	/**
	 * Compressed view for updated files: zipped / unzipped, then the ratio with a percent sign
	 * between round bracket messages.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f1);
		_jspx_th_nested_005fequal_005f2.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fequal_005f2.setValue("true");
		int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
		if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f15(_jspx_th_nested_005fequal_005f2, pageContext1))
					return true;
				// Literal slash between the two sizes.
				out.write(" /\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f16(_jspx_th_nested_005fequal_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f17(_jspx_th_nested_005fequal_005f2, pageContext1))
					return true;
				// Literal percent sign after the ratio, as in the new files view.
				out.write("%\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fequal_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}

	/**
	 * updatedFiles.zippedSize, the figure before the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f15.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_005fwrite_005f15.setProperty("updatedFiles.zippedSize");
		int _jspx_eval_nested_005fwrite_005f15 = _jspx_th_nested_005fwrite_005f15.doStartTag();
		if (_jspx_th_nested_005fwrite_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f15);
		return false;
	}

	/**
	 * updatedFiles.unzippedSize, the figure after the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f16.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_005fwrite_005f16.setProperty("updatedFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f16 = _jspx_th_nested_005fwrite_005f16.doStartTag();
		if (_jspx_th_nested_005fwrite_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f16);
		return false;
	}

	/**
	 * OpenRoundBracket before the updated files ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f16.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f16.setKey("GLOBAL.Label.OpenRoundBracket");
		int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
		if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
		return false;
	}

	/**
	 * updatedFiles.compressionRatio, printed without its own unit; the caller adds the percent
	 * sign.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f17 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f17.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_005fwrite_005f17.setProperty("updatedFiles.compressionRatio");
		int _jspx_eval_nested_005fwrite_005f17 = _jspx_th_nested_005fwrite_005f17.doStartTag();
		if (_jspx_th_nested_005fwrite_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f17);
		return false;
	}

	/**
	 * CloseRoundBracket ending the ratio part of the compressed view.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f17.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.Label.CloseRoundBracket");
		int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
		if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
		return false;
	}

	/**
	 * Uncompressed view for updated files: when the flag is not true, only the unzipped size is
	 * written.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f2.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f1);
		_jspx_th_nested_005fnotEqual_005f2.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fnotEqual_005f2.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f18(_jspx_th_nested_005fnotEqual_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f2);
		return false;
	}

	/**
	 * updatedFiles.unzippedSize, standing alone inside the outer brackets.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f18 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f18.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f2);
		_jspx_th_nested_005fwrite_005f18.setProperty("updatedFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f18 = _jspx_th_nested_005fwrite_005f18.doStartTag();
		if (_jspx_th_nested_005fwrite_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f18);
		return false;
	}

	/**
	 * CloseBracket ending the updated files size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f1, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f18.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f1);
		_jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.Label.CloseBracket");
		int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
		if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
		return false;
	}

	/**
	 * Zero branch for updated files. It prints the count alone when updatedFiles.noOfFiles equals
	 * 0.
	 */
	private boolean _jspx_meth_nested_005fequal_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f3.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f3.setProperty("updatedFiles.noOfFiles");
		_jspx_th_nested_005fequal_005f3.setValue("0");
		int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
		if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f19(_jspx_th_nested_005fequal_005f3, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f3);
		return false;
	}

	/**
	 * Writes the count that the enclosing test found equal to 0.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f19 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f19.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_005fwrite_005f19.setProperty("updatedFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f19 = _jspx_th_nested_005fwrite_005f19.doStartTag();
		if (_jspx_th_nested_005fwrite_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f19);
		return false;
	}

	/**
	 * Label for the attribute-changed files row, which is driven by the updatedPermissionFiles
	 * paths.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f19.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f19.setKey("jsp.cbs.obs.report.backupReport.AttributesChangedFiles");
		int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
		if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
		return false;
	}

	/**
	 * Attribute-changed files cell for a positive updatedPermissionFiles.noOfFiles. Its compressed
	 * branch does not write the sizes directly. It calls a second positive test on the same count,
	 * which already holds here, so the sizes are written whenever the flag is true.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f2 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f2.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fgreaterThan_005f2.setProperty("updatedPermissionFiles.noOfFiles");
		_jspx_th_nested_005fgreaterThan_005f2.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f2 = _jspx_th_nested_005fgreaterThan_005f2.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f20(_jspx_th_nested_005fgreaterThan_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fgreaterThan_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				// In the compressed branch the equal helper delegates to another greaterThan
				// rather than writing the sizes itself.
				if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fgreaterThan_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fgreaterThan_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005fgreaterThan_005f2, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f2.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fgreaterThan_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f2);
		return false;
	}

	/**
	 * Prints updatedPermissionFiles.noOfFiles at the start of the positive branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f20 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f20.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f2);
		_jspx_th_nested_005fwrite_005f20.setProperty("updatedPermissionFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f20 = _jspx_th_nested_005fwrite_005f20.doStartTag();
		if (_jspx_th_nested_005fwrite_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f20);
		return false;
	}

	/**
	 * OpenBracket message before the attribute-changed size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f20.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f2);
		_jspx_th_bean_005fmessage_005f20.setKey("GLOBAL.Label.OpenBracket");
		int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
		if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f20);
		return false;
	}

	/**
	 * Compressed branch for attribute-changed files. Its only content is the inner positive
	 * helper, so its output is whatever that helper writes.
	 */
	private boolean _jspx_meth_nested_005fequal_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f4.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f2);
		_jspx_th_nested_005fequal_005f4.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fequal_005f4.setValue("true");
		int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
		if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				// A true result from the inner test is passed straight up the chain.
				if (_jspx_meth_nested_005fgreaterThan_005f3(_jspx_th_nested_005fequal_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f4);
		return false;
	}

	/**
	 * Writes zipped / unzipped, then the ratio and a percent sign, for updatedPermissionFiles. The
	 * parent passed in is the equal tag, and this test repeats the outer test on noOfFiles against
	 * the same value 0.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f3 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f3.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_nested_005fgreaterThan_005f3.setProperty("updatedPermissionFiles.noOfFiles");
		_jspx_th_nested_005fgreaterThan_005f3.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f3 = _jspx_th_nested_005fgreaterThan_005f3.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f21(_jspx_th_nested_005fgreaterThan_005f3, pageContext1))
					return true;
				// Literal slash between the two permission-file sizes.
				out.write(" /\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f22(_jspx_th_nested_005fgreaterThan_005f3, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fgreaterThan_005f3, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f23(_jspx_th_nested_005fgreaterThan_005f3, pageContext1))
					return true;
				out.write("%\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fgreaterThan_005f3, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f3.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fgreaterThan_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f3);
		return false;
	}

	/**
	 * updatedPermissionFiles.zippedSize, before the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f21 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f21.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f3);
		_jspx_th_nested_005fwrite_005f21.setProperty("updatedPermissionFiles.zippedSize");
		int _jspx_eval_nested_005fwrite_005f21 = _jspx_th_nested_005fwrite_005f21.doStartTag();
		if (_jspx_th_nested_005fwrite_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f21);
		return false;
	}

	/**
	 * updatedPermissionFiles.unzippedSize, after the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f22 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f22.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f3);
		_jspx_th_nested_005fwrite_005f22.setProperty("updatedPermissionFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f22 = _jspx_th_nested_005fwrite_005f22.doStartTag();
		if (_jspx_th_nested_005fwrite_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f22);
		return false;
	}

	/**
	 * OpenRoundBracket before the attribute-changed ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f21.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f3);
		_jspx_th_bean_005fmessage_005f21.setKey("GLOBAL.Label.OpenRoundBracket");
		int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
		if (_jspx_th_bean_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f21);
		return false;
	}

	/**
	 * updatedPermissionFiles.compressionRatio; the caller appends the percent sign.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f23 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f23.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f3);
		_jspx_th_nested_005fwrite_005f23.setProperty("updatedPermissionFiles.compressionRatio");
		int _jspx_eval_nested_005fwrite_005f23 = _jspx_th_nested_005fwrite_005f23.doStartTag();
		if (_jspx_th_nested_005fwrite_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f23);
		return false;
	}

	/**
	 * CloseRoundBracket ending the attribute-changed ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f22.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f3);
		_jspx_th_bean_005fmessage_005f22.setKey("GLOBAL.Label.CloseRoundBracket");
		int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
		if (_jspx_th_bean_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f22);
		return false;
	}

	/**
	 * Uncompressed branch for attribute-changed files. It writes only the unzipped size when the
	 * flag is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f3.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f2);
		_jspx_th_nested_005fnotEqual_005f3.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fnotEqual_005f3.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f24(_jspx_th_nested_005fnotEqual_005f3, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f3);
		return false;
	}

	/**
	 * updatedPermissionFiles.unzippedSize on its own.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f3, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f24 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f24.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f3);
		_jspx_th_nested_005fwrite_005f24.setProperty("updatedPermissionFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f24 = _jspx_th_nested_005fwrite_005f24.doStartTag();
		if (_jspx_th_nested_005fwrite_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f24);
		return false;
	}

	/**
	 * CloseBracket ending the attribute-changed size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f2, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f23.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f2);
		_jspx_th_bean_005fmessage_005f23.setKey("GLOBAL.Label.CloseBracket");
		int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
		if (_jspx_th_bean_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f23);
		return false;
	}

	/**
	 * Zero branch for attribute-changed files. It prints the count alone when it equals 0.
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f5.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f5.setProperty("updatedPermissionFiles.noOfFiles");
		_jspx_th_nested_005fequal_005f5.setValue("0");
		int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
		if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f25(_jspx_th_nested_005fequal_005f5, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f5);
		return false;
	}

	/**
	 * Writes updatedPermissionFiles.noOfFiles, found equal to 0 by the enclosing test.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f25 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f25.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_nested_005fwrite_005f25.setProperty("updatedPermissionFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f25 = _jspx_th_nested_005fwrite_005f25.doStartTag();
		if (_jspx_th_nested_005fwrite_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f25);
		return false;
	}

	/**
	 * Label for the deleted files row. The caller follows it with the literal asterisk.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f24.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.report.DeletedFiles");
		int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
		if (_jspx_th_bean_005fmessage_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f24);
		return false;
	}

	/**
	 * Deleted files cell for a positive deletedFiles.noOfFiles: the count, OpenBracket, the size
	 * part chosen by the flag, then CloseBracket.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f4 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f4.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fgreaterThan_005f4.setProperty("deletedFiles.noOfFiles");
		_jspx_th_nested_005fgreaterThan_005f4.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f4 = _jspx_th_nested_005fgreaterThan_005f4.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f26(_jspx_th_nested_005fgreaterThan_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_005fgreaterThan_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				// The equal and notEqual helpers on the same flag and value pick one size view.
				if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fgreaterThan_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fgreaterThan_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_005fgreaterThan_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f4.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fgreaterThan_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f4);
		return false;
	}

	/**
	 * Prints deletedFiles.noOfFiles at the start of the positive branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f26 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f26.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f4);
		_jspx_th_nested_005fwrite_005f26.setProperty("deletedFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f26 = _jspx_th_nested_005fwrite_005f26.doStartTag();
		if (_jspx_th_nested_005fwrite_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f26);
		return false;
	}

	/**
	 * OpenBracket message before the deleted files size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f25.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f4);
		_jspx_th_bean_005fmessage_005f25.setKey("GLOBAL.Label.OpenBracket");
		int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
		if (_jspx_th_bean_005fmessage_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f25);
		return false;
	}

	/**
	 * Compressed view for deleted files: zipped / unzipped, then the ratio and a percent sign
	 * between round bracket messages.
	 */
	private boolean _jspx_meth_nested_005fequal_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f6.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f4);
		_jspx_th_nested_005fequal_005f6.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fequal_005f6.setValue("true");
		int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
		if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f27(_jspx_th_nested_005fequal_005f6, pageContext1))
					return true;
				// Literal slash between deleted zipped and unzipped sizes.
				out.write(" /\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f28(_jspx_th_nested_005fequal_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_005fequal_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f29(_jspx_th_nested_005fequal_005f6, pageContext1))
					return true;
				out.write("%\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_005fequal_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f6);
		return false;
	}

	/**
	 * deletedFiles.zippedSize, before the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f27 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f27.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_005fwrite_005f27.setProperty("deletedFiles.zippedSize");
		int _jspx_eval_nested_005fwrite_005f27 = _jspx_th_nested_005fwrite_005f27.doStartTag();
		if (_jspx_th_nested_005fwrite_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f27);
		return false;
	}

	/**
	 * deletedFiles.unzippedSize, after the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f28 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f28.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_005fwrite_005f28.setProperty("deletedFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f28 = _jspx_th_nested_005fwrite_005f28.doStartTag();
		if (_jspx_th_nested_005fwrite_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f28);
		return false;
	}

	/**
	 * OpenRoundBracket before the deleted files ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f26.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f26.setKey("GLOBAL.Label.OpenRoundBracket");
		int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
		if (_jspx_th_bean_005fmessage_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f26);
		return false;
	}

	/**
	 * deletedFiles.compressionRatio; the percent sign is written by the caller.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f29 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f29.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_005fwrite_005f29.setProperty("deletedFiles.compressionRatio");
		int _jspx_eval_nested_005fwrite_005f29 = _jspx_th_nested_005fwrite_005f29.doStartTag();
		if (_jspx_th_nested_005fwrite_005f29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f29);
		return false;
	}

	/**
	 * CloseRoundBracket ending the deleted files ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f27.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f27.setKey("GLOBAL.Label.CloseRoundBracket");
		int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
		if (_jspx_th_bean_005fmessage_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f27);
		return false;
	}

	/**
	 * Uncompressed view for deleted files: only the unzipped size, when the flag is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f4.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f4);
		_jspx_th_nested_005fnotEqual_005f4.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fnotEqual_005f4.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f30(_jspx_th_nested_005fnotEqual_005f4, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f4);
		return false;
	}

	/**
	 * deletedFiles.unzippedSize printed on its own.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f30 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f30.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f4);
		_jspx_th_nested_005fwrite_005f30.setProperty("deletedFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f30 = _jspx_th_nested_005fwrite_005f30.doStartTag();
		if (_jspx_th_nested_005fwrite_005f30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f30);
		return false;
	}

	/**
	 * CloseBracket ending the deleted files size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f4, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f28.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f4);
		_jspx_th_bean_005fmessage_005f28.setKey("GLOBAL.Label.CloseBracket");
		int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
		if (_jspx_th_bean_005fmessage_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f28);
		return false;
	}

	/**
	 * Zero branch for deleted files. It prints the count alone when it equals 0.
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f7.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f7.setProperty("deletedFiles.noOfFiles");
		_jspx_th_nested_005fequal_005f7.setValue("0");
		int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
		if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f31(_jspx_th_nested_005fequal_005f7, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f7);
		return false;
	}

	/**
	 * Writes deletedFiles.noOfFiles inside the zero branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f31 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f31.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_nested_005fwrite_005f31.setProperty("deletedFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f31 = _jspx_th_nested_005fwrite_005f31.doStartTag();
		if (_jspx_th_nested_005fwrite_005f31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f31);
		return false;
	}

	/**
	 * Label for the deleted directories row, from the same key prefix as the new directories
	 * label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f29.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f29.setKey("jsp.cbs.obs.report.backupReport.DeletedDirectories");
		int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
		if (_jspx_th_bean_005fmessage_005f29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f29);
		return false;
	}

	/**
	 * Prints deletedDirectories.noOfFiles as a bare count.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f32 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f32.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f32.setProperty("deletedDirectories.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f32 = _jspx_th_nested_005fwrite_005f32.doStartTag();
		if (_jspx_th_nested_005fwrite_005f32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f32);
		return false;
	}

	/**
	 * Label for the deleted links row.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f30.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f30.setKey("jsp.cbs.obs.report.backupReport.DeletedLinks");
		int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
		if (_jspx_th_bean_005fmessage_005f30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f30);
		return false;
	}

	/**
	 * Prints deletedLinks.noOfFiles, with no zero test or size part.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f33 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f33.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fwrite_005f33.setProperty("deletedLinks.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f33 = _jspx_th_nested_005fwrite_005f33.doStartTag();
		if (_jspx_th_nested_005fwrite_005f33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f33);
		return false;
	}

	/**
	 * Label for the moved files row, followed by the literal asterisk in the caller.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f31 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f31.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.report.MovedFiles");
		int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
		if (_jspx_th_bean_005fmessage_005f31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f31);
		return false;
	}

	/**
	 * Moved files cell for a positive movedFiles.noOfFiles: the count, OpenBracket, the size part
	 * chosen by the flag, then CloseBracket.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f5 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f5.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fgreaterThan_005f5.setProperty("movedFiles.noOfFiles");
		_jspx_th_nested_005fgreaterThan_005f5.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f5 = _jspx_th_nested_005fgreaterThan_005f5.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f34(_jspx_th_nested_005fgreaterThan_005f5, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_005fgreaterThan_005f5, pageContext1))
					return true;
				// Extra blank lines here only add whitespace to the output.
				out.write("\r\n\r\n\t\t\t\t\t\t");
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fgreaterThan_005f5, pageContext1))
					return true;
				out.write("\r\n\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fgreaterThan_005f5, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				out.write("\r\n\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f35(_jspx_th_nested_005fgreaterThan_005f5, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f5.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fgreaterThan_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f5);
		return false;
	}

	/**
	 * Prints movedFiles.noOfFiles at the start of the positive branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f34 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f34.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f5);
		_jspx_th_nested_005fwrite_005f34.setProperty("movedFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f34 = _jspx_th_nested_005fwrite_005f34.doStartTag();
		if (_jspx_th_nested_005fwrite_005f34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f34);
		return false;
	}

	/**
	 * OpenBracket message before the moved files size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f32 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f32.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f5);
		_jspx_th_bean_005fmessage_005f32.setKey("GLOBAL.Label.OpenBracket");
		int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
		if (_jspx_th_bean_005fmessage_005f32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f32);
		return false;
	}

	/**
	 * Compressed view for moved files: zipped / unzipped, then the ratio and a percent sign
	 * between round bracket messages.
	 */
	private boolean _jspx_meth_nested_005fequal_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f8.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f5);
		_jspx_th_nested_005fequal_005f8.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fequal_005f8.setValue("true");
		int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
		if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f35(_jspx_th_nested_005fequal_005f8, pageContext1))
					return true;
				// Literal slash between moved zipped and unzipped sizes.
				out.write(" /\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f36(_jspx_th_nested_005fequal_005f8, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f33(_jspx_th_nested_005fequal_005f8, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f37(_jspx_th_nested_005fequal_005f8, pageContext1))
					return true;
				out.write("%\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f34(_jspx_th_nested_005fequal_005f8, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f8);
		return false;
	}

	/**
	 * movedFiles.zippedSize, before the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f35(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f35 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f35.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f35.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_005fwrite_005f35.setProperty("movedFiles.zippedSize");
		int _jspx_eval_nested_005fwrite_005f35 = _jspx_th_nested_005fwrite_005f35.doStartTag();
		if (_jspx_th_nested_005fwrite_005f35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f35);
		return false;
	}

	/**
	 * movedFiles.unzippedSize, after the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f36(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f36 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f36.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f36.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_005fwrite_005f36.setProperty("movedFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f36 = _jspx_th_nested_005fwrite_005f36.doStartTag();
		if (_jspx_th_nested_005fwrite_005f36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f36);
		return false;
	}

	/**
	 * OpenRoundBracket before the moved files ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f33 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f33.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_bean_005fmessage_005f33.setKey("GLOBAL.Label.OpenRoundBracket");
		int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
		if (_jspx_th_bean_005fmessage_005f33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f33);
		return false;
	}

	/**
	 * movedFiles.compressionRatio; the caller adds the percent sign.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f37(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f37 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f37.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f37.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_005fwrite_005f37.setProperty("movedFiles.compressionRatio");
		int _jspx_eval_nested_005fwrite_005f37 = _jspx_th_nested_005fwrite_005f37.doStartTag();
		if (_jspx_th_nested_005fwrite_005f37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f37);
		return false;
	}

	/**
	 * CloseRoundBracket ending the moved files ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f34 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f34.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_bean_005fmessage_005f34.setKey("GLOBAL.Label.CloseRoundBracket");
		int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
		if (_jspx_th_bean_005fmessage_005f34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f34);
		return false;
	}

	/**
	 * Uncompressed view for moved files: only the unzipped size, when the flag is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f5.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f5);
		_jspx_th_nested_005fnotEqual_005f5.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fnotEqual_005f5.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f38(_jspx_th_nested_005fnotEqual_005f5, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f5);
		return false;
	}

	/**
	 * movedFiles.unzippedSize printed on its own.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f38(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f38 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f38.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f38.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f5);
		_jspx_th_nested_005fwrite_005f38.setProperty("movedFiles.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f38 = _jspx_th_nested_005fwrite_005f38.doStartTag();
		if (_jspx_th_nested_005fwrite_005f38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f38);
		return false;
	}

	/**
	 * CloseBracket ending the moved files size part.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f35(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f5, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f35 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f35.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f35.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f5);
		_jspx_th_bean_005fmessage_005f35.setKey("GLOBAL.Label.CloseBracket");
		int _jspx_eval_bean_005fmessage_005f35 = _jspx_th_bean_005fmessage_005f35.doStartTag();
		if (_jspx_th_bean_005fmessage_005f35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f35);
		return false;
	}

	/**
	 * Zero branch for moved files. It prints the count alone when it equals 0.
	 */
	private boolean _jspx_meth_nested_005fequal_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f9.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f9.setProperty("movedFiles.noOfFiles");
		_jspx_th_nested_005fequal_005f9.setValue("0");
		int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
		if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f39(_jspx_th_nested_005fequal_005f9, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f9);
		return false;
	}

	/**
	 * Writes movedFiles.noOfFiles inside the zero branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f39(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f39 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f39.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f39.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_nested_005fwrite_005f39.setProperty("movedFiles.noOfFiles");
		int _jspx_eval_nested_005fwrite_005f39 = _jspx_th_nested_005fwrite_005f39.doStartTag();
		if (_jspx_th_nested_005fwrite_005f39.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f39);
		return false;
	}

	/**
	 * Upload size row, written as a whole tr only when uploadStatusVisible equals true. If the
	 * test fails, no row and no spacing markup appear.
	 */
	private boolean _jspx_meth_nested_005fequal_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f10.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f10.setProperty("uploadStatusVisible");
		_jspx_th_nested_005fequal_005f10.setValue("true");
		int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
		if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// Row markup lives inside the body, so a skipped body leaves no empty row behind.
				out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
				if (_jspx_meth_bean_005fmessage_005f36(_jspx_th_nested_005fequal_005f10, pageContext1))
					return true;
				out.write("</td>\r\n\t\t\t\t<td>");
				if (_jspx_meth_nested_005fwrite_005f40(_jspx_th_nested_005fequal_005f10, pageContext1))
					return true;
				out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f10);
		return false;
	}

	/**
	 * Label for the upload size row, from the same key prefix as the directories and links labels.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f36(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f36 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f36.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f36.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_bean_005fmessage_005f36.setKey("jsp.cbs.obs.report.backupReport.UploadSize");
		int _jspx_eval_bean_005fmessage_005f36 = _jspx_th_bean_005fmessage_005f36.doStartTag();
		if (_jspx_th_bean_005fmessage_005f36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f36);
		return false;
	}

	/**
	 * Prints uploadedFiles.zippedSize only. This row shows no unzipped size and no ratio.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f40(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f40 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f40.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f40.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fwrite_005f40.setProperty("uploadedFiles.zippedSize");
		int _jspx_eval_nested_005fwrite_005f40 = _jspx_th_nested_005fwrite_005f40.doStartTag();
		if (_jspx_th_nested_005fwrite_005f40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f40);
		return false;
	}

	/**
	 * Deduplication row, written only when dedupeSavingEnabled equals true. Inside it, positive
	 * and zero tests on dedupeSaving.unzippedSize choose between a full breakdown and the bare
	 * size.
	 */
	private boolean _jspx_meth_nested_005fequal_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f11.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f11.setProperty("dedupeSavingEnabled");
		_jspx_th_nested_005fequal_005f11.setValue("true");
		int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
		if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>");
				if (_jspx_meth_bean_005fmessage_005f37(_jspx_th_nested_005fequal_005f11, pageContext1))
					return true;
				out.write("</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t");
				// A value of 0 goes to the equal helper below, and a negative value matches
				// neither test.
				if (_jspx_meth_nested_005fgreaterThan_005f6(_jspx_th_nested_005fequal_005f11, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fequal_005f11, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f11);
		return false;
	}

	/**
	 * Label for the deduplication row. Its key comes from a system prefix rather than a report
	 * prefix.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f37(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f37 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f37.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f37.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_bean_005fmessage_005f37.setKey("jsp.system.system.DedupeSaving");
		int _jspx_eval_bean_005fmessage_005f37 = _jspx_th_bean_005fmessage_005f37.doStartTag();
		if (_jspx_th_bean_005fmessage_005f37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f37);
		return false;
	}

	/**
	 * Dedupe figures when dedupeSaving.unzippedSize is above 0: zipped / unzipped, then the ratio.
	 * Unlike the file rows, the ratio is framed by the OpenBracket and CloseBracket messages
	 * rather than the round ones, and no percent sign follows it.
	 */
	private boolean _jspx_meth_nested_005fgreaterThan_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f6 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
		_jspx_th_nested_005fgreaterThan_005f6.setPageContext(pageContext1);
		_jspx_th_nested_005fgreaterThan_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_nested_005fgreaterThan_005f6.setProperty("dedupeSaving.unzippedSize");
		_jspx_th_nested_005fgreaterThan_005f6.setValue("0");
		int _jspx_eval_nested_005fgreaterThan_005f6 = _jspx_th_nested_005fgreaterThan_005f6.doStartTag();
		if (_jspx_eval_nested_005fgreaterThan_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f41(_jspx_th_nested_005fgreaterThan_005f6, pageContext1))
					return true;
				// Literal slash between the two dedupe sizes.
				out.write(" /\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f42(_jspx_th_nested_005fgreaterThan_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f38(_jspx_th_nested_005fgreaterThan_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f43(_jspx_th_nested_005fgreaterThan_005f6, pageContext1))
					return true;
				// No percent sign is written after this ratio, unlike the file rows.
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f39(_jspx_th_nested_005fgreaterThan_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f6.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fgreaterThan_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fgreaterThan_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fgreaterThan_005f6);
		return false;
	}

	/**
	 * dedupeSaving.zippedSize, before the slash.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f41(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f41 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f41.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f41.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f6);
		_jspx_th_nested_005fwrite_005f41.setProperty("dedupeSaving.zippedSize");
		int _jspx_eval_nested_005fwrite_005f41 = _jspx_th_nested_005fwrite_005f41.doStartTag();
		if (_jspx_th_nested_005fwrite_005f41.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f41);
		return false;
	}

	/**
	 * dedupeSaving.unzippedSize, the same path that the enclosing test compared with 0.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f42(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f42 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f42.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f42.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f6);
		_jspx_th_nested_005fwrite_005f42.setProperty("dedupeSaving.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f42 = _jspx_th_nested_005fwrite_005f42.doStartTag();
		if (_jspx_th_nested_005fwrite_005f42.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f42);
		return false;
	}

	/**
	 * OpenBracket message before the dedupe ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f38(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f38 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f38.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f38.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f6);
		_jspx_th_bean_005fmessage_005f38.setKey("GLOBAL.Label.OpenBracket");
		int _jspx_eval_bean_005fmessage_005f38 = _jspx_th_bean_005fmessage_005f38.doStartTag();
		if (_jspx_th_bean_005fmessage_005f38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f38);
		return false;
	}

	/**
	 * dedupeSaving.compressionRatio, printed between the bracket messages.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f43(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f43 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f43.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f43.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f6);
		_jspx_th_nested_005fwrite_005f43.setProperty("dedupeSaving.compressionRatio");
		int _jspx_eval_nested_005fwrite_005f43 = _jspx_th_nested_005fwrite_005f43.doStartTag();
		if (_jspx_th_nested_005fwrite_005f43.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f43);
		return false;
	}

	/**
	 * CloseBracket message ending the dedupe ratio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f39(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fgreaterThan_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f39 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f39.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f39.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fgreaterThan_005f6);
		_jspx_th_bean_005fmessage_005f39.setKey("GLOBAL.Label.CloseBracket");
		int _jspx_eval_bean_005fmessage_005f39 = _jspx_th_bean_005fmessage_005f39.doStartTag();
		if (_jspx_th_bean_005fmessage_005f39.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f39);
		return false;
	}

	/**
	 * Zero branch for dedupe. It prints dedupeSaving.unzippedSize alone, which the test found
	 * equal to 0. Its parent is the dedupeSavingEnabled equal tag, so it runs only inside that
	 * row.
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f12.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_nested_005fequal_005f12.setProperty("dedupeSaving.unzippedSize");
		_jspx_th_nested_005fequal_005f12.setValue("0");
		int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
		if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f44(_jspx_th_nested_005fequal_005f12, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f12);
		return false;
	}

	/**
	 * Writes the dedupe unzipped size inside the zero branch.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f44(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f44 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f44.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f44.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
		_jspx_th_nested_005fwrite_005f44.setProperty("dedupeSaving.unzippedSize");
		int _jspx_eval_nested_005fwrite_005f44 = _jspx_th_nested_005fwrite_005f44.doStartTag();
		if (_jspx_th_nested_005fwrite_005f44.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f44);
		return false;
	}

	/**
	 * Footnote branch for the compressed view. It writes the Unit message when
	 * showCompressedNUncompressed equals true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f13.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f13.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fequal_005f13.setValue("true");
		int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
		if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f40(_jspx_th_nested_005fequal_005f13, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f13);
		return false;
	}

	/**
	 * Unit message for the compressed view, shown under the asterisked rows.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f40(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f40 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f40.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f40.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
		_jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.report.backupReport.Unit");
		int _jspx_eval_bean_005fmessage_005f40 = _jspx_th_bean_005fmessage_005f40.doStartTag();
		if (_jspx_th_bean_005fmessage_005f40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f40);
		return false;
	}

	/**
	 * Footnote branch for the uncompressed view. It writes the UncompressedUnit message when the
	 * flag is not true.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f6.setPageContext(pageContext1);
		_jspx_th_nested_005fnotEqual_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fnotEqual_005f6.setProperty("showCompressedNUncompressed");
		_jspx_th_nested_005fnotEqual_005f6.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t");
				if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_005fnotEqual_005f6, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fnotEqual_005f6);
		return false;
	}

	/**
	 * UncompressedUnit message. Together with the Unit helper, exactly one footnote text appears.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f41(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f41 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f41.setPageContext(pageContext1);
		_jspx_th_bean_005fmessage_005f41.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
		_jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.report.backupReport.UncompressedUnit");
		int _jspx_eval_bean_005fmessage_005f41 = _jspx_th_bean_005fmessage_005f41.doStartTag();
		if (_jspx_th_bean_005fmessage_005f41.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fparent_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f41);
		return false;
	}

	/**
	 * Prints downloadReportLink into the button's onClick handler. Its parent is the inline
	 * reportValid equal tag from _jspService.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f45(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f45 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f45.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f45.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
		_jspx_th_nested_005fwrite_005f45.setProperty("downloadReportLink");
		int _jspx_eval_nested_005fwrite_005f45 = _jspx_th_nested_005fwrite_005f45.doStartTag();
		if (_jspx_th_nested_005fwrite_005f45.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f45);
		return false;
	}

	/**
	 * Invalid-report row, written when reportValid equals false. It shows downloadReportLink as
	 * text in a full-width cell in place of the button.
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final jakarta.servlet.jsp.JspWriter out = pageContext1.getOut();
		final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f15.setPageContext(pageContext1);
		_jspx_th_nested_005fequal_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fequal_005f15.setProperty("reportValid");
		// Compares with false, so a reportValid of true, or any other value, skips this row.
		_jspx_th_nested_005fequal_005f15.setValue("false");
		int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
		if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f46(_jspx_th_nested_005fequal_005f15, pageContext1))
					return true;
				out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fparent.reuse(_jspx_th_nested_005fequal_005f15);
		return false;
	}

	/**
	 * Prints downloadReportLink as plain cell text. This is the same property that feeds the
	 * button's onClick when the report is valid.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f46(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext pageContext1)
		throws java.lang.Throwable {
		final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f46 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f46.setPageContext(pageContext1);
		_jspx_th_nested_005fwrite_005f46.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
		_jspx_th_nested_005fwrite_005f46.setProperty("downloadReportLink");
		int _jspx_eval_nested_005fwrite_005f46 = _jspx_th_nested_005fwrite_005f46.doStartTag();
		if (_jspx_th_nested_005fwrite_005f46.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fparent_005fnobody.reuse(_jspx_th_nested_005fwrite_005f46);
		return false;
	}
}
