/*
 * Renders an HTML block that summarises one restore drill report taken from the bean stored under
 * "EditRestoreDrillReportBean". _jspService first filters the HTTP method and opens a page
 * context. It copies two image URLs from the bean into local variables, then opens a nested root
 * over the bean and writes a two-column table. Each label cell comes from a message-key helper and
 * each value cell from a property-write helper, while the size cells are chosen by paired
 * greater-than and equal-to-zero tests. A download button is added only when reportValid equals
 * "true". Tag handlers come from six pools that _jspInit creates and _jspDestroy releases, so
 * initialisation must happen before any request. Every helper returns true when a tag asks to skip
 * the rest of the page, and each caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.report;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedGreaterThanTag;

/**
 * 
 * Top part of edit restore drill report page. Show restore drill report.
 * 
 */
public final class editRestoreDrillReportTop_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Single factory shared by every instance. It hands out and takes back the page context in
	 * _jspService and supplies the application context from which the expression factory is read.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Returned as is by getDependants. The static block below fills only the two import sets, not
	 * this map.
	 */
	private static Map<String, Long> _jspx_dependants;
	/**
	 * Insertion-ordered sets, so getPackageImports and getClassImports report names in the order
	 * the static block adds them.
	 */
	private static final java.util.Set<String> _jspx_imports_packages;
	private static final java.util.Set<String> _jspx_imports_classes;
	static {
		// These imports are reported through getPackageImports and getClassImports. The class set
		// names com.ixdaria.cbs.Resource even though this page refers to WebResources directly.
		_jspx_imports_packages = new LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<>(2);
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * One pool per kind of tag use. A handler is taken with get, configured, run, and handed back
	 * with reuse only after doEndTag has passed. Because a handler may come back with attributes
	 * left from an earlier use, every use sets each attribute it needs (id, name, property, key,
	 * value) again.
	 */
	private TagHandlerPool _jspx_tagPool_mm_defineWithName_property_name_id;
	private TagHandlerPool _jspx_tagPool_html_root_name;
	/**
	 * Every label helper draws from this pool, so during a single request the same handler
	 * instance may serve several keys one after another.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	/**
	 * Serves all property writes, both at the root level and inside the greater-than and equal
	 * tags. The parent set on each use decides which enclosing tag the nested property resolves
	 * through.
	 */
	private TagHandlerPool _jspx_tagPool_bean_write_property;
	private TagHandlerPool _jspx_tagPool_bean_greaterThan_value_property_name;
	/**
	 * Serves the reportValid test and both equal-to-zero count tests.
	 */
	private TagHandlerPool _jspx_tagPool_bean_equal_value_property_name;

	/**
	 * Volatile so that the double-checked lazy set-up in _jsp_getExpressionFactory makes a fully
	 * built factory visible to other threads that read it without taking the lock.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	/**
	 * Volatile for the same double-checked lazy set-up, in _jsp_getInstanceManager.
	 */
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Returns the static set itself rather than a copy, so every caller sees the same instance.
	 */
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * False means an EL identifier that cannot be resolved does not raise an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Built on first call and then cached. The outer null test avoids locking once the value is
	 * set. The inner test stops two threads that both saw null from each building one.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// Reads the servlet config, so this is only valid after the servlet has been
					// initialised.
					_el_expressionfactory = _jspxFactory
							.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy, locked set-up as the expression factory, keyed off the servlet config.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
							.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Runs once at initialisation, before any request. It creates every pool used by _jspService
	 * and the helpers; a helper that ran before this would find its pool null.
	 */
	public void _jspInit() {
		_jspx_tagPool_mm_defineWithName_property_name_id = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_root_name = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_write_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_greaterThan_value_property_name = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers held by each pool when the servlet leaves service. No request may use
	 * the pools after this.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_mm_defineWithName_property_name_id.release();
		_jspx_tagPool_html_root_name.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_bean_write_property.release();
		_jspx_tagPool_bean_greaterThan_value_property_name.release();
		_jspx_tagPool_bean_equal_value_property_name.release();
	}

	/**
	 * Flow: filter the method, set the content type, open the page context, write the report
	 * through pooled tags, and on failure clear or flush the buffer before passing the error on.
	 * The page context is released on every exit.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
			final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		// The method check is skipped for error dispatches, so the page can still be rendered when
		// reached as an error page under any method.
		if (!jakarta.servlet.DispatcherType.ERROR
				.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with the Allow header alone and an empty body; no report is
			// rendered.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets 405 with the same Allow list. HEAD
			// passes and runs through the same rendering as GET.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method)
					&& !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		// Declared outside the try so the catch and finally blocks can reach them. They start as
		// null so that a failure before getPageContext returns can be told apart in the catch
		// block.
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// Set before the writer is obtained, because the writer's character encoding is fixed
			// from this content type.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character output
			// buffer, and automatic flushing when that buffer fills.
			pageContext = _jspxFactory.getPageContext(this, request, response, null,
					true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Line breaks written before any markup. They reach the client as leading blank lines.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');

			// Copies the bean's backupSetTypeImageURL property into a page-scope attribute with
			// the same id. Page scope is the default for a Struts bean define. The tag has no
			// body, so only its start and end are run.
			DefineTag _jspx_th_mm_defineWithName_0 = (DefineTag) _jspx_tagPool_mm_defineWithName_property_name_id
					.get(DefineTag.class);
			_jspx_th_mm_defineWithName_0.setPageContext(_jspx_page_context);
			_jspx_th_mm_defineWithName_0.setParent(null);
			_jspx_th_mm_defineWithName_0.setId("backupSetTypeImageURL");
			_jspx_th_mm_defineWithName_0.setName("EditRestoreDrillReportBean");
			_jspx_th_mm_defineWithName_0.setProperty("backupSetTypeImageURL");
			_jspx_th_mm_defineWithName_0.doStartTag();
			// SKIP_PAGE from any tag stops the request here. The finally block still releases the
			// page context.
			if (_jspx_th_mm_defineWithName_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_mm_defineWithName_property_name_id
					.reuse(_jspx_th_mm_defineWithName_0);
			java.lang.Object backupSetTypeImageURL = null;
			// findAttribute searches the page, request, session and application scopes in that
			// order, so the page-scope value that the define tag has just set is found first.
			backupSetTypeImageURL = (java.lang.Object) _jspx_page_context
					.findAttribute("backupSetTypeImageURL");
			out.write('\r');
			out.write('\n');

			// Same define-then-read steps for destinationTypeImageURL, reusing the same define
			// pool as the first define.
			DefineTag _jspx_th_mm_defineWithName_1 = (DefineTag) _jspx_tagPool_mm_defineWithName_property_name_id
					.get(DefineTag.class);
			_jspx_th_mm_defineWithName_1.setPageContext(_jspx_page_context);
			_jspx_th_mm_defineWithName_1.setParent(null);
			_jspx_th_mm_defineWithName_1.setId("destinationTypeImageURL");
			_jspx_th_mm_defineWithName_1.setName("EditRestoreDrillReportBean");
			_jspx_th_mm_defineWithName_1.setProperty("destinationTypeImageURL");
			_jspx_th_mm_defineWithName_1.doStartTag();
			if (_jspx_th_mm_defineWithName_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_mm_defineWithName_property_name_id
					.reuse(_jspx_th_mm_defineWithName_1);
			java.lang.Object destinationTypeImageURL = null;
			destinationTypeImageURL = (java.lang.Object) _jspx_page_context
					.findAttribute("destinationTypeImageURL");
			out.write('\r');
			out.write('\n');

			// The nested root sets EditRestoreDrillReportBean as the base for every nested
			// property inside it. A path such as "files.totalCount" is therefore read as that
			// bean's files.totalCount.
			NestedRootTag _jspx_th_html_root_0 = (NestedRootTag) _jspx_tagPool_html_root_name
					.get(NestedRootTag.class);
			_jspx_th_html_root_0.setPageContext(_jspx_page_context);
			_jspx_th_html_root_0.setParent(null);
			_jspx_th_html_root_0.setName("EditRestoreDrillReportBean");
			int _jspx_eval_html_root_0 = _jspx_th_html_root_0.doStartTag();
			// SKIP_BODY drops the whole report table. EVAL_BODY_INCLUDE writes straight to the
			// page writer. Any other result pushes a body buffer that popBody must remove after
			// the loop.
			if (_jspx_eval_html_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_html_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					// From here, out may be a body buffer rather than the page writer. Helpers
					// that write text therefore read the current writer from the page context.
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_html_root_0);
				}
				// The body is written once per pass. It is written again only while the root's
				// doAfterBody returns EVAL_BODY_AGAIN.
				do {
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n<h2>");

					// Each helper writes one label or value through a pooled tag. It returns true
					// only when that tag asked to skip the page, and returning at once stops any
					// later row from being written.
					if (sendRestoreDrillReportMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write(
							"</h2>\r\n<table width=\"100%\" height=\"100%\">\r\n\t<tr>\r\n\t\t<td width=\"20%\">");
					if (backupSetMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");

					// Only an exact empty string hides the img element. Any other value is printed
					// into the src attribute through its string form.
					if (!"".equals(backupSetTypeImageURL)) {

						out.write("\r\n\t\t\t\t<img src=\"");
						out.print(backupSetTypeImageURL);
						out.write("\" align=\"absmiddle\"/>\r\n\t\t\t");
					}

					out.write("\r\n\t\t\t");
					if (backupSetNameWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (destinationMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");

					// Same empty-string rule as the backup set image, applied to the destination
					// image URL.
					if (!"".equals(destinationTypeImageURL)) {

						out.write("\r\n\t\t\t\t<img src=\"");
						out.print(destinationTypeImageURL);
						out.write("\" align=\"absmiddle\"/>\r\n\t\t\t");
					}

					out.write("\r\n\t\t\t");
					if (destinationNameWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write(
							"\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (jobMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>");
					if (jobWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (timeMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>");
					if (timeWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (statusMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>");
					if (statusWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write(
							"</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (totalDataSizeMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");
					// The two calls below are alternative forms of the total cell. For example,
					// files.totalCount 12 gives the size, the opening label, 12 and the closing
					// label. A count of 0 gives just 0. A negative count matches neither test, so
					// the cell stays empty.
					if (filesTotalCountGreaterThan(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (filesTotalCountEqual(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (restoredDataSizeMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");
					// Same greater-than and equal pair for files.restoredCount. For example, 3
					// gives the restored size with 3 between the labels, and 0 gives just 0.
					if (filesRestoredCountGreaterThan(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t\t");
					if (filesRestoredCountEqual(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (invalidDataMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");
					// The invalid and unverified counts have no zero test, so every value, 0
					// included, is written as it is.
					if (invalidFileCountWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write(
							"\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (unverifiableDataMessage(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");
					if (unverifiedFileCountWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write(
							"\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
					if (corruptedDataRemovedJobMessage(_jspx_th_html_root_0,
							_jspx_page_context)) {
						return;
					}
					out.write("</td>\r\n\t\t<td>\r\n\t\t\t");
					if (corruptedDataRemovedJobWrite(_jspx_th_html_root_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t</tr>\r\n\t");

					// The download row appears only when reportValid compares equal to "true".
					// Otherwise the table ends after the blank spacer row. The nested root is the
					// parent, so the property resolves against the report bean.
					NestedEqualTag _jspx_th_bean_equal_0 = (NestedEqualTag) _jspx_tagPool_bean_equal_value_property_name
							.get(NestedEqualTag.class);
					_jspx_th_bean_equal_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_equal_0.setParent(_jspx_th_html_root_0);
					_jspx_th_bean_equal_0.setProperty("reportValid");
					_jspx_th_bean_equal_0.setValue("true");
					int _jspx_eval_bean_equal_0 = _jspx_th_bean_equal_0.doStartTag();
					if (_jspx_eval_bean_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<tr>\r\n\t\t<td colspan=\"2\">\r\n\t\t");

							out.write("\r\n\t\t");

							out.write(
									"\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" value='");
							// The button label is looked up through WebResources with the request
							// and a key, not through a message tag. It is printed straight into
							// the single-quoted value attribute.
							out.print(WebResources.getRequestMessage(request,
									"jsp.system.config.sysUser.DownloadLog"));
							out.write("' onClick=\"location.href='");
							// The link is written inside a single-quoted JavaScript string within
							// the onClick attribute. It is passed the equal tag, so that tag
							// becomes the write tag's parent.
							if (downloadReportLinkWrite(_jspx_th_bean_equal_0, _jspx_page_context)) {
								return;
							}
							out.write("';\"/>\r\n\t\t</td>\r\n\t</tr>\r\n\t");
							// The button row is written again only if the equal tag's doAfterBody
							// returns EVAL_BODY_AGAIN.
							int evalDoAfterBody = _jspx_th_bean_equal_0.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// doEndTag runs even when the test failed and the body was skipped. The
					// handler goes back to its pool only after doEndTag passes.
					if (_jspx_th_bean_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_bean_equal_value_property_name.reuse(_jspx_th_bean_equal_0);
					out.write("\r\n</table>\r\n</div>\r\n</div>\r\n");
					int evalDoAfterBody = _jspx_th_html_root_0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the enclosing writer only when the root pushed a body buffer, keeping
				// out in step with the page context's writer stack.
				if (_jspx_eval_html_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_html_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_html_root_name.reuse(_jspx_th_html_root_0);
		} catch (java.lang.Throwable t) {
			// SkipPageException ends the page quietly, with no buffer handling and no error
			// processing.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				// If output is buffered: once the response is committed the headers are already
				// sent, so the buffered part is flushed. Otherwise the buffer is cleared, so error
				// output is not preceded by partial report markup. IO failures here are ignored so
				// the original throwable is still handled.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// With a page context, the throwable goes to its handler. Because no error page
				// URL was passed to getPageContext, that handler rethrows toward the container. If
				// getPageContext never returned, the throwable is wrapped in a ServletException
				// instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including each early return after SKIP_PAGE. It receives null
			// when getPageContext itself failed.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the text stored under the SendRestoreDrillReport key as the h2 heading. The nested
	 * root is passed in as the parent tag, and the cast to Tag requires that the caller pass a
	 * classic tag.
	 */
	private boolean sendRestoreDrillReportMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.userSettings.emailRpt.SendRestoreDrillReport");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the label for the backup set row. The key is set on every use because the pooled
	 * handler may still hold a key from an earlier label.
	 */
	private boolean backupSetMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.report.BackupSet");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes the backupSetName property. No bean name is set, so the nested tag takes its bean
	 * from the enclosing root, the report bean.
	 */
	private boolean backupSetNameWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_0 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_0.setProperty("backupSetName");
		_jspx_th_bean_write_0.doStartTag();
		if (_jspx_th_bean_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_0);
		return false;
	}

	/**
	 * Writes the label for the destination row, taken from the message resources under the
	 * Destination key.
	 */
	private boolean destinationMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.report.Destination");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Writes the destinationName property next to the destination image, or alone when the image
	 * URL was the empty string.
	 */
	private boolean destinationNameWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_1 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_1.setProperty("destinationName");
		_jspx_th_bean_write_1.doStartTag();
		if (_jspx_th_bean_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_1);
		return false;
	}

	/**
	 * Writes the label for the job row, looked up under the Job key in the user report group.
	 */
	private boolean jobMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.report.Job");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Writes the root bean's job property into the cell beside the job label.
	 */
	private boolean jobWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_2 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_2.setProperty("job");
		_jspx_th_bean_write_2.doStartTag();
		if (_jspx_th_bean_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_2);
		return false;
	}

	/**
	 * Writes the label for the time row under the Time key.
	 */
	private boolean timeMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.report.Time");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Writes the root bean's time property in whatever string form the write tag produces for it.
	 */
	private boolean timeWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_3 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_3.setProperty("time");
		_jspx_th_bean_write_3.doStartTag();
		if (_jspx_th_bean_write_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_3);
		return false;
	}

	/**
	 * Writes the label for the status row under the Status key.
	 */
	private boolean statusMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.report.Status");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Writes the root bean's status property beside the status label.
	 */
	private boolean statusWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_4 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_4.setProperty("status");
		_jspx_th_bean_write_4.doStartTag();
		if (_jspx_th_bean_write_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_4);
		return false;
	}

	/**
	 * Writes the total data size label. Its value cell is filled by filesTotalCountGreaterThan and
	 * filesTotalCountEqual.
	 */
	private boolean totalDataSizeMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_6.setKey("jsp.cbs.obs.report.restoreDrillJobReport.TotalDataSize");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Tests files.totalCount against "0". When it is greater, the body writes four parts in order,
	 * each through a helper that gets this tag as parent. A true result from any inner helper
	 * returns at once, before this tag's end tag runs.
	 */
	private boolean filesTotalCountGreaterThan(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// Reads the writer from the page context instead of taking it as a parameter. The nested
		// root may have pushed a body buffer, and this keeps the output in the same place as the
		// caller's.
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		NestedGreaterThanTag _jspx_th_bean_greaterThan_0 = (NestedGreaterThanTag) _jspx_tagPool_bean_greaterThan_value_property_name
				.get(NestedGreaterThanTag.class);
		_jspx_th_bean_greaterThan_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_greaterThan_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_greaterThan_0.setProperty("files.totalCount");
		_jspx_th_bean_greaterThan_0.setValue("0");
		int _jspx_eval_bean_greaterThan_0 = _jspx_th_bean_greaterThan_0.doStartTag();
		if (_jspx_eval_bean_greaterThan_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (filesTotalSizeWrite(_jspx_th_bean_greaterThan_0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t\t");
				if (totalCountOpenBracketMessage(_jspx_th_bean_greaterThan_0,
						_jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t\t");
				if (filesTotalCountWrite(_jspx_th_bean_greaterThan_0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t\t");
				if (totalCountCloseBracketMessage(_jspx_th_bean_greaterThan_0,
						_jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t");
				// The body is written a second time only if doAfterBody returns EVAL_BODY_AGAIN.
				int evalDoAfterBody = _jspx_th_bean_greaterThan_0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// doEndTag runs even when the body was skipped, that is when the count is 0 or below. The
		// handler is pooled again only after doEndTag passes.
		if (_jspx_th_bean_greaterThan_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_greaterThan_value_property_name.reuse(_jspx_th_bean_greaterThan_0);
		return false;
	}

	/**
	 * Writes files.totalSize. The parent is the greater-than tag, and the nested path resolves
	 * through it up to the root bean.
	 */
	private boolean filesTotalSizeWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_5 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_0);
		_jspx_th_bean_write_5.setProperty("files.totalSize");
		_jspx_th_bean_write_5.doStartTag();
		if (_jspx_th_bean_write_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_5);
		return false;
	}

	/**
	 * Writes the text under the OpenRoundBracket key, between the total size and the total count.
	 */
	private boolean totalCountOpenBracketMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_0);
		_jspx_th_bean_message_7
				.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Writes files.totalCount between the two bracket labels. Inside this body it is always
	 * greater than 0.
	 */
	private boolean filesTotalCountWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_6 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_0);
		_jspx_th_bean_write_6.setProperty("files.totalCount");
		_jspx_th_bean_write_6.doStartTag();
		if (_jspx_th_bean_write_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_6);
		return false;
	}

	/**
	 * Writes the text under the CloseRoundBracket key after the total count, closing the
	 * size-and-count form.
	 */
	private boolean totalCountCloseBracketMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_0);
		_jspx_th_bean_message_8.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Tests files.totalCount for equality with "0". The body writes only the count, so an empty
	 * backup set shows 0 rather than a size. For any numeric count, only one of this test and the
	 * greater-than test matches.
	 */
	private boolean filesTotalCountEqual(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// Takes the current writer from the page context for the same reason as
		// filesTotalCountGreaterThan.
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_bean_equal_1 = (NestedEqualTag) _jspx_tagPool_bean_equal_value_property_name
				.get(NestedEqualTag.class);
		_jspx_th_bean_equal_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_equal_1.setProperty("files.totalCount");
		_jspx_th_bean_equal_1.setValue("0");
		int _jspx_eval_bean_equal_1 = _jspx_th_bean_equal_1.doStartTag();
		if (_jspx_eval_bean_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (filesTotalCountEqualWrite(_jspx_th_bean_equal_1, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_bean_equal_1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_bean_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_equal_value_property_name.reuse(_jspx_th_bean_equal_1);
		return false;
	}

	/**
	 * Writes files.totalCount inside the equal body. It is the value just compared with 0, so it
	 * shows as 0.
	 */
	private boolean filesTotalCountEqualWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_equal_1,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_7 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_equal_1);
		_jspx_th_bean_write_7.setProperty("files.totalCount");
		_jspx_th_bean_write_7.doStartTag();
		if (_jspx_th_bean_write_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_7);
		return false;
	}

	/**
	 * Writes the restored data size label. Its value cell is filled by the two restoredCount
	 * tests.
	 */
	private boolean restoredDataSizeMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_9.setKey("jsp.cbs.obs.report.restoreDrillJobReport.RestoredDataSize");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Applies the total-count logic to files.restoredCount. When the count is greater than 0, it
	 * writes restoredSize, the opening label, the count and the closing label. For example, 7
	 * files gives the size followed by 7 between the labels.
	 */
	private boolean filesRestoredCountGreaterThan(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// Uses the current writer from the page context, as the other conditional helpers do, so
		// output follows any buffer pushed by the root.
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		NestedGreaterThanTag _jspx_th_bean_greaterThan_1 = (NestedGreaterThanTag) _jspx_tagPool_bean_greaterThan_value_property_name
				.get(NestedGreaterThanTag.class);
		_jspx_th_bean_greaterThan_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_greaterThan_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_greaterThan_1.setProperty("files.restoredCount");
		_jspx_th_bean_greaterThan_1.setValue("0");
		int _jspx_eval_bean_greaterThan_1 = _jspx_th_bean_greaterThan_1.doStartTag();
		if (_jspx_eval_bean_greaterThan_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (filesRestoredSizeWrite(_jspx_th_bean_greaterThan_1, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t\t");
				if (restoredCountOpenBracketMessage(_jspx_th_bean_greaterThan_1,
						_jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t\t");
				if (filesRestoredCountWrite(_jspx_th_bean_greaterThan_1, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t\t");
				if (restoredCountCloseBracketMessage(_jspx_th_bean_greaterThan_1,
						_jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_bean_greaterThan_1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// The end tag runs whether or not the body was written. Only a SKIP_PAGE result stops the
		// pool return and propagates true.
		if (_jspx_th_bean_greaterThan_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_greaterThan_value_property_name.reuse(_jspx_th_bean_greaterThan_1);
		return false;
	}

	/**
	 * Writes files.restoredSize, resolved through the greater-than tag up to the root bean.
	 */
	private boolean filesRestoredSizeWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_1,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_8 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_1);
		_jspx_th_bean_write_8.setProperty("files.restoredSize");
		_jspx_th_bean_write_8.doStartTag();
		if (_jspx_th_bean_write_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_8);
		return false;
	}

	/**
	 * Writes the opening bracket label before the restored count, using the same key as the total
	 * row.
	 */
	private boolean restoredCountOpenBracketMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_1,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_1);
		_jspx_th_bean_message_10
				.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Writes files.restoredCount between the bracket labels. Inside this body it is always greater
	 * than 0.
	 */
	private boolean filesRestoredCountWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_1,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_9 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_1);
		_jspx_th_bean_write_9.setProperty("files.restoredCount");
		_jspx_th_bean_write_9.doStartTag();
		if (_jspx_th_bean_write_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_9);
		return false;
	}

	/**
	 * Writes the closing bracket label after the restored count, using the same key as the total
	 * row.
	 */
	private boolean restoredCountCloseBracketMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_greaterThan_1,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_greaterThan_1);
		_jspx_th_bean_message_11
				.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Tests files.restoredCount for equality with "0". Its body writes just the count, so 0
	 * restored files shows as 0 with no size.
	 */
	private boolean filesRestoredCountEqual(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_bean_equal_2 = (NestedEqualTag) _jspx_tagPool_bean_equal_value_property_name
				.get(NestedEqualTag.class);
		_jspx_th_bean_equal_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_equal_2.setProperty("files.restoredCount");
		_jspx_th_bean_equal_2.setValue("0");
		int _jspx_eval_bean_equal_2 = _jspx_th_bean_equal_2.doStartTag();
		if (_jspx_eval_bean_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (filesRestoredCountEqualWrite(_jspx_th_bean_equal_2, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_bean_equal_2.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_bean_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_equal_value_property_name.reuse(_jspx_th_bean_equal_2);
		return false;
	}

	/**
	 * Writes files.restoredCount inside the equal body. The parent is that equal tag, so the path
	 * resolves through it to the root bean.
	 */
	private boolean filesRestoredCountEqualWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_equal_2,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_10 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_equal_2);
		_jspx_th_bean_write_10.setProperty("files.restoredCount");
		_jspx_th_bean_write_10.doStartTag();
		if (_jspx_th_bean_write_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_10);
		return false;
	}

	/**
	 * Writes the label for the invalid data row under the InvalidData key.
	 */
	private boolean invalidDataMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_12.setKey("jsp.cbs.obs.report.restoreDrillJobReport.InvalidData");
		_jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Writes files.invalidFileCount directly under the root. No comparison guards it, so every
	 * value appears.
	 */
	private boolean invalidFileCountWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_11 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_11.setProperty("files.invalidFileCount");
		_jspx_th_bean_write_11.doStartTag();
		if (_jspx_th_bean_write_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_11);
		return false;
	}

	/**
	 * Writes the label for the unverifiable data row under the UnverifiableData key.
	 */
	private boolean unverifiableDataMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_13.setKey("jsp.cbs.obs.report.restoreDrillJobReport.UnverifiableData");
		_jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Writes files.unverifiedFileCount directly under the root, without a zero test.
	 */
	private boolean unverifiedFileCountWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_12 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_12.setProperty("files.unverifiedFileCount");
		_jspx_th_bean_write_12.doStartTag();
		if (_jspx_th_bean_write_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_12);
		return false;
	}

	/**
	 * Writes the label for the last data row under the CorruptedDataRemovedJob key.
	 */
	private boolean corruptedDataRemovedJobMessage(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_message_14
				.setKey("jsp.cbs.obs.report.restoreDrillJobReport.CorruptedDataRemovedJob");
		_jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Writes files.corruptedDataRemovedJob directly under the root, beside its label.
	 */
	private boolean corruptedDataRemovedJobWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_13 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_13.setProperty("files.corruptedDataRemovedJob");
		_jspx_th_bean_write_13.doStartTag();
		if (_jspx_th_bean_write_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_13);
		return false;
	}

	/**
	 * Writes the downloadReportLink property into the button's onClick script. The caller passes
	 * the reportValid equal tag, so that tag is the parent despite the parameter name, and the
	 * nested path resolves through it to the report bean.
	 */
	private boolean downloadReportLinkWrite(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_root_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		NestedWriteTag _jspx_th_bean_write_14 = (NestedWriteTag) _jspx_tagPool_bean_write_property
				.get(NestedWriteTag.class);
		_jspx_th_bean_write_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_root_0);
		_jspx_th_bean_write_14.setProperty("downloadReportLink");
		_jspx_th_bean_write_14.doStartTag();
		if (_jspx_th_bean_write_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_14);
		return false;
	}
}
