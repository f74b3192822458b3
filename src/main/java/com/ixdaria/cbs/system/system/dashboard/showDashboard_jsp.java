/*
 * Serves the system dashboard as one HTML page built from a ShowDashboardBean that must already be
 * stored as an attribute named ShowDashboardBean. _jspService writes the markup and inline script
 * in a fixed order and passes the shared page context to many small helper methods. Each helper
 * borrows a Struts tag handler from a per-tag pool, sets its attributes, runs it and returns it.
 * The bean's reseller flag decides whether three or six error series, count blocks and list tables
 * appear. _jspInit must create the pools before any request is served, and _jspDestroy releases
 * them.
 */
package com.ixdaria.cbs.system.system.dashboard;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.WebResources;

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
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * A single instance serves every request to the page, possibly on several threads at once, so
 * per-request values stay in locals and in the page context. The shared fields are the tag pools,
 * filled once in _jspInit, and two helpers built lazily under double-checked locking.
 */
public final class showDashboard_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Shared factory that hands out the page context at the start of _jspService and takes it back
	 * in the finally block; every request that gets past the method check pairs those two calls.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Map returned by getDependants; no code in this class assigns it, so callers receive null.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Import names reported by getPackageImports and getClassImports. LinkedHashSet keeps them in
	 * the order the static block adds them: three packages here and two classes in the next set,
	 * both below their initial capacities of 4 and 3.
	 */
	private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(4);

	private static final Set<String> _jspx_imports_classes = new LinkedHashSet<>(3);

	/**
	 * Each pool below holds handlers of one tag class configured with one fixed set of attributes,
	 * as the field name spells out. A handler taken with get must go back to the same pool through
	 * reuse, because later users set only those attributes. This pool serves the single define tag
	 * that exposes the bean as EditTabsBean.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_toScope_property_name_nobody_id;

	/**
	 * Pool for the html tag that wraps the whole head and body; one handler is taken from it per
	 * request and returned only after the page ends normally.
	 */
	private TagHandlerPool _jspx_tagPool_html_html_nobody;

	/**
	 * Shared by the fourteen javascript message helpers numbered 0 to 13. They run one after
	 * another, each returning its handler before the next starts, so one pooled handler can serve
	 * all of them in turn.
	 */
	private TagHandlerPool _jspx_tagPool_javascript_message_key;

	/**
	 * Holds the form tag handler whose body contains the hidden period fields, the nested root
	 * with all dashboard content, and the closing client script.
	 */
	private TagHandlerPool _jspx_tagPool_html_form_action;

	/**
	 * The hidden-field handlers for displayPeriod, customFromDate and customToDate all come from
	 * here, because all three set the same attributes: property, styleId and name.
	 */
	private TagHandlerPool _jspx_tagPool_html_hidden_style_property_name_nobody;

	/**
	 * Pool for the nested root tag that makes EditTabsBean the base object for every nested
	 * property lookup inside the form.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	/**
	 * Pool for the iterate tag over generalWarningMessageList, which sets id, property, name and
	 * type.
	 */
	private TagHandlerPool _jspx_tagPool_logic_iterate_type_property_nobody_name_id;

	/**
	 * Shared by the ten nested equal helpers. Several are open at the same time when nested, for
	 * example equal_0 stays open while equal_3 and equal_1 run inside it, so this pool has to
	 * supply more than one handler at once.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;

	/**
	 * Used only by notEmpty_0, which sets name as well as property, so it cannot share the
	 * property-only notEmpty pool declared further down.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEmpty_property_nobody;

	/**
	 * Shared by the thirty bean message helpers numbered 0 to 29; each sets only a key.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	/**
	 * Shared by the thirteen nested write helpers; each sets only a property, resolved against the
	 * current nested context.
	 */
	private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

	/**
	 * The property-only notEmpty handlers for licErrMsg, rpsLicErrMsg, rdrLicErrMsg and
	 * rpsSslErrMsg come from this pool; it is kept apart from the one above because those tags do
	 * not set name.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEmpty_property_nobody_1;

	/**
	 * Pool for the two nested iterate tags, over announcementList and alertList.
	 */
	private TagHandlerPool _jspx_tagPool_nested_iterate_property_nobody;

	/**
	 * Pool for the two notEqual tags that pick the linked form of an announcement or alert row.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;

	/**
	 * Pool for the six bean write tags that print the error counts; each names EditTabsBean and
	 * one count property.
	 */
	private TagHandlerPool _jspx_tagPool_bean_write_property_name_nobody;

	/**
	 * Built on first use by _jsp_getExpressionFactory. It is volatile so that a thread which reads
	 * a non-null value also sees a fully built object.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	/**
	 * Built on first use by _jsp_getInstanceManager, with the same locking scheme and the same
	 * volatile guarantee as the expression factory.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	static {
		// Runs once when the class loads, before any instance exists, so the two import sets are
		// complete before getPackageImports or getClassImports can be called.
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Turns any value into text that can sit inside a single- or double-quoted JavaScript string
	 * literal. Characters below 0x20, the backslash, both quote marks, the angle brackets, the
	 * ampersand, the slash and the Unicode line and paragraph separators each become a
	 * six-character escape made of a backslash, the letter u and four hex digits. All other
	 * characters pass through unchanged. The display period written into editDisplayPeriodList is
	 * the only value on this page that goes through it.
	 */
	private static String escapeJsString(Object value) {
		// A null value becomes the four-letter text null here, so the script would compare against
		// that word and match none of the period branches.
		String s = String.valueOf(value);
		// Sized to the input length, which is exact when nothing needs escaping; each escaped
		// character adds five more characters, and the builder grows as needed.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Escaping the slash and the angle brackets means the output can never contain a
			// closing script tag, which would end the surrounding script block early.
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/'
					|| c == '\u2028' || c == '\u2029') {
				// Formats the character code as four lowercase hex digits after backslash-u. A
				// single quote, code 0x27, becomes backslash-u-0027, a newline becomes
				// backslash-u-000a, and a less-than sign, 0x3c, becomes backslash-u-003c.
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Hands back the shared static map itself, not a copy.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Hands back the shared static set itself, so every caller sees the same three package names
	 * in insertion order.
	 */
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that resolves to nothing is not treated as an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking. The first check avoids taking the lock once the factory exists, and
	 * the second check inside the lock stops two threads that both saw null from building it
	 * twice. It reads the servlet config, so it must not run before the servlet has been
	 * initialised.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// Takes the expression factory from the JSP application context tied to this
					// servlet's ServletContext.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy, lock-guarded construction as the expression factory: the first caller builds the
	 * instance manager from the servlet config, and later callers read the volatile field without
	 * locking.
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
	 * Creates all fifteen tag pools from the servlet config. It must finish before the first
	 * _jspService call, because every tag use in the page and its helpers dereferences one of
	 * these fields.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_toScope_property_name_nobody_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_html_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_javascript_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_hidden_style_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_iterate_type_property_nobody_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEmpty_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEmpty_property_nobody_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_write_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the fifteen pools in the same order they were created, which lets each pool let go
	 * of its idle handlers. It assumes _jspInit ran first; otherwise the first release call meets
	 * a null field.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_toScope_property_name_nobody_id.release();
		_jspx_tagPool_html_html_nobody.release();
		_jspx_tagPool_javascript_message_key.release();
		_jspx_tagPool_html_form_action.release();
		_jspx_tagPool_html_hidden_style_property_name_nobody.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_logic_iterate_type_property_nobody_name_id.release();
		_jspx_tagPool_nested_equal_value_property_nobody.release();
		_jspx_tagPool_nested_notEmpty_property_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_notEmpty_property_nobody_1.release();
		_jspx_tagPool_nested_iterate_property_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property_nobody.release();
		_jspx_tagPool_bean_write_property_name_nobody.release();
	}

	/**
	 * Writes the whole page for one request. The order is fixed: check the HTTP method, obtain a
	 * page context, send no-cache headers, expose the bean, then stream head, script and body
	 * through nested tags, each step writing to whatever writer is current. Any tag or helper that
	 * reports SKIP_PAGE ends the method early, and the finally block always returns the page
	 * context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// Requests dispatched here as an error page skip the method check, so an error raised
		// while handling a PUT or DELETE elsewhere can still render through this page.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// An OPTIONS request gets only the Allow header and an empty body. It returns before
			// the try block, so no page context is created and nothing needs releasing.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method besides GET, POST and HEAD, for example PUT or DELETE, gets status
			// 405 with the same Allow list; HEAD passes this check like GET.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// out starts as the page writer and is swapped whenever a tag pushes or pops a buffered
		// body; _jspx_out keeps the original writer for the error path.
		final PageContext pageContext;
		final HttpSession session;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Set before any output is produced, so all text written below is sent as UTF-8 HTML.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer, and
			// auto-flush on. With auto-flush, output beyond 8192 characters is sent rather than
			// raising an overflow, and the response becomes committed the first time the buffer is
			// flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// Because the page context was requested with a session, the page can use it below to
			// remove two attributes while the script is written.
			session = pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out keeps the base writer for the catch block, since out itself may point at a
			// pushed body when an error occurs.
			_jspx_out = out;

			out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');

			// not use cache for this page
			response.addHeader("Pragma", "no-cache");
			// These headers still reach the client because everything written so far sits in the
			// 8192-character buffer and the response is not yet committed; headers added after a
			// flush would be ignored by the container.
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");
			out.write('\r');
			out.write('\n');
			// Defines a page-scope variable EditTabsBean that refers to the attribute named
			// ShowDashboardBean, typed as ShowDashboardBean. The form fields, nested root, iterate
			// and write tags below all look the bean up by the name EditTabsBean.
			DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_toScope_property_name_nobody_id.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("ShowDashboardBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.system.dashboard.ShowDashboardBean");
			// The define tag has no body, so its start result is not examined; only the end result
			// matters.
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// A SKIP_PAGE result stops the page at once; the handler is then not returned to its
			// pool, and the finally block still releases the page context.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// Returning the handler only after a normal end keeps a handler that is still in use
			// out of the pool.
			_jspx_tagPool_bean_define_toScope_property_name_nobody_id.reuse(_jspx_th_bean_define_0);
			Object obj = null;
			// findAttribute searches page, request, session and application scope in turn, and the
			// define tag has just placed EditTabsBean in page scope. Every scriptlet below
			// dereferences bean, so the attribute ShowDashboardBean must exist before this page
			// runs.
			obj = _jspx_page_context.findAttribute("EditTabsBean");
			ShowDashboardBean bean = (ShowDashboardBean) obj;
			out.write('\r');
			out.write('\n');
			// The html tag wraps head and body. Its body is a do-while loop that repeats only if
			// doAfterBody returns EVAL_BODY_AGAIN.
			HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html_nobody.get(HtmlTag.class);
			_jspx_th_html_html_0.setPageContext(_jspx_page_context);
			_jspx_th_html_html_0.setParent(null);
			int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
			if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<head>\r\n\t");
					// The four head includes pass flush false, so the response stays uncommitted
					// and the catch block can still clear the buffer if a later step fails.
					JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/include_jqplot.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// js_variable.jsp is included before the inline script, which uses globals
					// such as DATE_PICKER_MONTH_NAMES and functions such as getLineChart and
					// showTopBoxOnWholePage that this page does not define itself.
					JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write("\r\n\t<script type=\"text/javascript\">\r\n\t");
					// When a loading helper exists on document, the first tab panel is marked as
					// loading now and as loaded once the DOM is ready. The link handlers written
					// next are bound inside that ready callback, so without the loading helper
					// they are never bound.
					out.write("\r\n\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\tvar sTarget = '.ui-tabs-panel:eq(0)';\r\n\t\tdocument._loadingEvent.setLoading(sTarget);\r\n\t\t$(document).ready(function() {\r\n\t\t\tdocument._loadingEvent.setLoaded(sTarget);\r\n\t\t\t");
					// Clicking a user link in the missed or failed backup tables reads the user id
					// from the hidden input right after the link and opens the user editor over
					// the whole page with fromLog=true; an empty id does nothing.
					out.write("\r\n\t\t\t$('div[data-tablename=missedBackups], div[data-tablename=failedBackups]').find('a.user-link').click(function(event) {\r\n\t\t\t\tvar userId = $(this).next('input[type=hidden]').val();\r\n\t\t\t\tif (userId) {\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\tshowTopBoxOnWholePage('/cbs/obs/access/user/EditUser.do?id=' + userId + '&");
					out.print("fromLog");
					// A backup-set link needs two ids: its own from the next hidden input, and the
					// user id found through the user link in the same table row. If either is
					// empty, nothing opens.
					out.write("=true');\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\t$('div[data-tablename=missedBackups], div[data-tablename=failedBackups]').find('a.bset-link').click(function(event) {\r\n\t\t\t\tvar bsetId = $(this).next('input[type=hidden]').val();\r\n\t\t\t\tvar userId = $(this).closest('tr').find('a.user-link').next('input[type=hidden]').val();\r\n\t\t\t\tif (bsetId && userId) {\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\tshowTopBoxOnWholePage('/cbs/obs/access/user/backupSet/EditBackupSet.do?id=' + bsetId + '&");
					out.print("userId");
					out.write("=' + userId + '&");
					out.print("fromLog");
					out.write("=true');\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\t");
					// These removals run on the server while the page is being written, even
					// though the surrounding text is inside a JavaScript callback; every render of
					// this page clears fromUser and fromLog from the session.
					session.removeAttribute("fromUser");
					session.removeAttribute("fromLog");
					out.write("\r\n\t\t\t");
					// The object returned by getLineChart is the base chart configuration that the
					// following lines adjust before plotting; the cookie name constant is used by
					// the block script at the end of the form.
					out.write("\r\n\t\t});\r\n\t}\r\n\r\n\tvar objLineChart = getLineChart();\r\n\tvar COOKIE_NAME_SELECTED_ERROR = \"selectedError\";\r\n\r\n\t$(function() {\r\n\t\t$.jqplot._noToImageButton = true;\r\n\t\tvar missedBackupLine = ");
					// The point strings are printed exactly as the bean returns them and become
					// JavaScript expressions. The script later reads missedBackupLine.length, so
					// each value must evaluate to an array.
					out.print(bean.getMissedBackupPoints());
					out.write(";\r\n\t\tvar failedBackupLine = ");
					out.print(bean.getFailedBackupPoints());
					out.write(";\r\n\t\tvar systemErrorLine = ");
					out.print(bean.getSystemErrorPoints());
					out.write(";\r\n\t\t");
					// Only non-reseller pages define the replication, API and email lines. The
					// series labels and the plot call further down test the same flag, so all
					// three places must change together.
					if (!bean.isReseller()) {
						out.write("\r\n\t\tvar replicationErrorLine = ");
						out.print(bean.getReplicationErrorPoints());
						out.write(";\r\n\t\tvar apiErrorLine = ");
						out.print(bean.getApiErrorPoints());
						out.write(";\r\n\t\tvar emailErrorLine = ");
						out.print(bean.getEmailErrorPoints());
						out.write(";\r\n\t\t");
					}
					// The six colours follow series order: missed, failed, system, replication,
					// API, email. They recur in the highlighter format strings and the error block
					// styles, and a reseller chart uses only the first three. The y axis starts at
					// 0 and is padded by a factor of 1.2.
					out.write("\r\n\t\tobjLineChart.seriesColors = [\"#ff0000\", \"#FF6600\", \"#33CC66\", \"#3399FF\", \"#6633CC\", \"#996600\"];\r\n\t\tobjLineChart.axesDefaults.max = null; // minimum numerical value of the axis.  Determined automatically.\r\n\t\tobjLineChart.axes.yaxis.min = 0;\r\n\t\tobjLineChart.axes.yaxis.pad = 1.2;\r\n\t\tobjLineChart.highlighter.tooltipAxes = \"yx\";\r\n\t\t");
					// Each series entry takes a label and a tooltip name from the same message
					// key, both written between single quotes. Entry order must match the order of
					// the arrays handed to the plot call.
					out.write("\r\n\t\tobjLineChart.legend = {\r\n\t\t\trenderer: $.jqplot.EnhancedLegendRenderer,\r\n\t\t\tshow: true,\r\n\t\t\tshowLabels: true,\r\n\t\t\tlocation: 'nw',\r\n\t\t\tfontSize: '11px',\r\n\t\t\trendererOptions: {\r\n\t\t\t\tseriesToggle: 'normal'\r\n\t\t\t}\r\n\t\t};\r\n\t\tobjLineChart.series = [\r\n\t\t\t\t{label:'");
					// Each message helper returns true only when its tag ended with SKIP_PAGE; the
					// page then stops writing and returns, leaving the finally block to release
					// the page context.
					if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("', \r\n\t\t\t\thighlighter: {formatString: getFormatString(\"#ff0000\", '");
					if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("')}},\r\n\t\t\t\t{label: '");
					if (_jspx_meth_javascript_005fmessage_005f2(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("',\r\n\t\t\t\thighlighter: {formatString: getFormatString(\"#FF6600\", '");
					if (_jspx_meth_javascript_005fmessage_005f3(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("')}},\r\n\t\t\t\t{label:'");
					if (_jspx_meth_javascript_005fmessage_005f4(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("',\r\n\t\t\t\t\thighlighter: {formatString: getFormatString(\"#33CC66\", '");
					if (_jspx_meth_javascript_005fmessage_005f5(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("')}}\r\n\t\t\t\t");
					// The leading comma continues the array after the third entry, so the reseller
					// branch ends the array at system errors with no trailing comma.
					if (!bean.isReseller()) {
						out.write("\r\n\t\t\t\t,{label: '");
						if (_jspx_meth_javascript_005fmessage_005f6(_jspx_th_html_html_0, _jspx_page_context))
							return;
						out.write("',\r\n\t\t\t\thighlighter: {formatString: getFormatString(\"#3399FF\", '");
						if (_jspx_meth_javascript_005fmessage_005f7(_jspx_th_html_html_0, _jspx_page_context))
							return;
						out.write("')}},\r\n\t\t\t\t{label: '");
						if (_jspx_meth_javascript_005fmessage_005f8(_jspx_th_html_html_0, _jspx_page_context))
							return;
						out.write("',\r\n\t\t\t\thighlighter: {formatString: getFormatString(\"#6633CC\", '");
						if (_jspx_meth_javascript_005fmessage_005f9(_jspx_th_html_html_0, _jspx_page_context))
							return;
						out.write("')}},\r\n\t\t\t\t{label:'");
						if (_jspx_meth_javascript_005fmessage_005f10(_jspx_th_html_html_0, _jspx_page_context))
							return;
						out.write("',\r\n\t\t\t\thighlighter: {formatString: getFormatString(\"#996600\", '");
						if (_jspx_meth_javascript_005fmessage_005f11(_jspx_th_html_html_0, _jspx_page_context))
							return;
						out.write("')}}\r\n\t\t\t\t");
					}
					out.write("\r\n\t\t];\r\n\t\t");
					// With 20 or more points in the missed backup line, the x axis drops its fixed
					// tick interval and uses seven ticks; with 19 points the base setting is kept.
					out.write("\r\n\t\tif (missedBackupLine.length >= 20) {\r\n\t\t\tobjLineChart.axes.xaxis.tickInterval = \"\";\r\n\t\t\tobjLineChart.axes.xaxis.numberTicks = \"7\";\r\n\t\t}\r\n\t\t");
					out.write("\r\n\t\t");
					// When getYValueLessThan4 is true, the y axis is capped at 5 and padding is
					// cleared, so the scale runs 0 to 5 instead of being derived from the largest
					// value times the 1.2 pad.
					if (bean.getYValueLessThan4()) {
						out.write("\r\n\t\t\tobjLineChart.axes.yaxis.max = 5;\r\n\t\t\tobjLineChart.axes.yaxis.pad = null;\r\n\t\t");
					}
					out.write("\r\n\t\t");
					// A reseller page never defines the last three line variables, so it must take
					// the three-series call; a non-reseller page plots all six.
					if (!bean.isReseller()) {
						out.write("\r\n\t\t\tplotDashboard = $.jqplot(\"lineChartDashboard\", [missedBackupLine, failedBackupLine, systemErrorLine, replicationErrorLine, apiErrorLine, emailErrorLine], objLineChart);\r\n\t\t");
					} else {
						out.write("\r\n\t\t\tplotDashboard = $.jqplot(\"lineChartDashboard\", [missedBackupLine, failedBackupLine, systemErrorLine], objLineChart);\r\n\t\t");
					}
					out.write("\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t");
					// A click on a chart point maps its series index to the error block at the
					// same position, 0 for missed backups through 5 for email errors, and opens
					// that block; an index outside the array is ignored.
					out.write("\r\n\t\t$('#lineChartDashboard').on('jqplotDataClick', function (ev, seriesIndex, pointIndex, data) {\r\n\t\t\tvar aErrorBlocks = ['missedBackups', 'failedBackups', 'systemErrors', 'replicationErrors', 'apiErrors', 'emailErrors'];\r\n\t\t\tif (aErrorBlocks[seriesIndex] != undefined) showErrorBlock(aErrorBlocks[seriesIndex]);\r\n\t\t});\r\n\r\n\t\t$(\".cbs-btn-24-close.cbs-float_r\").click(function() {\r\n\t\t\tvar divMessage = $(this).parent().parent();\r\n\t\t\tvar jObjLastUpdate;\r\n\t\t\tif (\"cbs-annoucement_container\" == divMessage.attr(\"class\")) {\r\n\t\t\t\tjObjLastUpdate = {\"LastAnnouncement\": ");
					// The close button on an announcement or alert removes its container and posts
					// an object holding the bean's last announcement or last alert value, printed
					// raw from the bean. The container's class decides which of the two keys is
					// sent.
					out.print(bean.getLastAnnouncement());
					out.write("};\r\n\t\t\t} else {\r\n\t\t\t\tjObjLastUpdate = {\"LastAlert\": ");
					out.print(bean.getLastAlert());
					out.write("};\r\n\t\t\t}\r\n\t\t\tdivMessage.remove();\r\n\t\t\t$.ajax({\r\n\t\t\t\ttype: 'POST',\r\n\t\t\t\turl: \"/cbs/api/json/UpdateConfig.do\",\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\tcontentType: 'application/json; charset=utf-8',\r\n\t\t\t\tdata: jObjLastUpdate,\r\n\t\t\t\tsuccess: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
					// The prefix length is computed in Java and printed as a number: [Error] has 7
					// characters, so the script tests response.substr(0, 7). A reply starting with
					// [Error] shows an alert built by getAjaxErrMsg; any other reply reloads the
					// parent page.
					out.print("[Error]".length());
					out.write(") != \"");
					out.print("[Error]");
					out.write("\") {\r\n\t\t\t\t\t\tparent.location.href = parent.location.href.split('?')[0] + \"?");
					out.print("update");
					// Writes character code 61, the equals sign, so the reload URL becomes the
					// parent address up to its first question mark followed by ?update=Y.
					out.write(61);
					out.print("Y");
					// Every preset period submits at once through submitDisplayPeriod with the
					// custom inputs hidden; customPeriod only reveals the date inputs and waits
					// for the Show button.
					out.write("\";\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t});\r\n\t\teditDisplayPeriodList();\r\n\r\n\t\t$('#displayPeriodDropDown').change(function () {\r\n\t\t\tswitch($(this).val()) {\r\n\t\t\tcase 'today':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'today');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'yesterday':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'yesterday');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'thisWeek':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'thisWeek');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'lastWeek':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'lastWeek');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'thisMonth':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'thisMonth');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'lastMonth':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'lastMonth');\r\n\t\t\t\tbreak;\r\n\t\t\t");
					out.write("\r\n\t\t\tcase 'last7Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last7Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'last14Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last14Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'last30Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last30Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'last60Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last60Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'customPeriod':\r\n\t\t\t\t$(\"#customDiv\").show().css(\"display\", \"inline\");\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t});\r\n\t\t$(\"#customFromDateInJsp\").datepicker({\r\n\t\t\tnumberOfMonths: 1,\r\n\t\t\t");
					// Both pickers use the dd-mm-yy format, a two-digit day and month with a
					// four-digit year, matching the (dd-mm-yyyy) hint and the pattern in
					// submitCustomPeriod; maxDate 0 blocks dates after today.
					out.write("\r\n\t\t\tdateFormat: 'dd-mm-yy',\r\n\t\t\tmaxDate: '0',\r\n\t\t\t");
					out.write("\r\n\t\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\t\t");
					out.write("\r\n\t\t\tonSelect: function(selected) {\r\n\t\t\t\t");
					// Choosing a from date limits the to date to the same month. JavaScript months
					// start at 0, so passing the one-based month with day 0 yields the last day of
					// the chosen month: picking the 15th of February gives new Date(year, 2, 0),
					// the last day of February.
					out.write("\r\n\t\t\t\tlet dateArray = selected.split('-');\r\n\t\t\t\tlet maxDate = new Date(dateArray[2], dateArray[1], 0);\r\n\t\t\t\t$(\"#customToDateInJsp\").datepicker(\"option\", \"maxDate\", maxDate);\r\n\t\t\t\t");
					// The chosen from date also becomes the earliest allowed to date.
					out.write("\r\n\t\t\t\t$(\"#customToDateInJsp\").datepicker(\"option\", \"minDate\", selected);\r\n\t\t\t}\r\n\t\t});\r\n\t\t$(\"#customToDateInJsp\").datepicker({\r\n\t\t\tnumberOfMonths: 1,\r\n\t\t\t");
					out.write("\r\n\t\t\tdateFormat: 'dd-mm-yy',\r\n\t\t\tmaxDate: '0',\r\n\t\t\t");
					out.write("\r\n\t\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\t\t");
					out.write("\r\n\t\t\tonSelect: function(selected) {\r\n\t\t\t\t");
					// Choosing a to date sets the earliest from date to the first day of its
					// month, using month minus one because JavaScript months start at 0; the to
					// date itself becomes the latest allowed from date.
					out.write("\r\n\t\t\t\tlet dateArray = selected.split('-');\r\n\t\t\t\tlet minDate = new Date(dateArray[2], dateArray[1] - 1, 1);\r\n\t\t\t\t$(\"#customFromDateInJsp\").datepicker(\"option\", \"minDate\", minDate);\r\n\t\t\t\t");
					// getFormatString builds the tooltip HTML in the series colour; the two %s
					// slots receive the y value then the x value, matching tooltipAxes yx set
					// above.
					out.write("\r\n\t\t\t\t$(\"#customFromDateInJsp\").datepicker(\"option\", \"maxDate\", selected);\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\r\n\tfunction getFormatString(sColor, sName) {\r\n\t\treturn \"<table class='jqplot-highlighter' style='color:\" + sColor+ \"'><tr><td><b>\" + sName + \": %s</b></td><td><b>, %s</b></td></tr></table>\";\r\n\t}\r\n\r\n\tfunction editDisplayPeriodList() {\r\n\t\tvar sDisplayPeriod = '");
					// The only bean value on this page passed through escapeJsString. It lands
					// between single quotes, so a quote or line break in the period text cannot
					// end the literal early.
					out.print(escapeJsString(bean.getDisplayPeriod()));
					out.write("';\r\n\t\tif ('today' == sDisplayPeriod) {\r\n\t\t\t$('#today').attr('selected', 'selected');\r\n\t\t} else if ('yesterday' == sDisplayPeriod) {\r\n\t\t\t$('#yesterday').attr('selected', 'selected');\r\n\t\t} else if ('thisWeek' == sDisplayPeriod) {\r\n\t\t\t$('#thisWeek').attr('selected', 'selected');\r\n\t\t} else if ('lastWeek' == sDisplayPeriod) {\r\n\t\t\t$('#lastWeek').attr('selected', 'selected');\r\n\t\t} else if ('thisMonth' == sDisplayPeriod) {\r\n\t\t\t$('#thisMonth').attr('selected', 'selected');\r\n\t\t} else if ('lastMonth' == sDisplayPeriod) {\r\n\t\t\t$('#lastMonth').attr('selected', 'selected');\r\n\t\t");
					// For customPeriod the option is selected, the date inputs are shown, and the
					// visible inputs are refilled from the hidden customFromDate and customToDate
					// fields; a period value that matches no branch leaves the select at its first
					// option.
					out.write("\r\n\t\t} else if ('last7Days' == sDisplayPeriod) {\r\n\t\t\t$('#last7Days').attr('selected', 'selected');\r\n\t\t} else if ('last14Days' == sDisplayPeriod) {\r\n\t\t\t$('#last14Days').attr('selected', 'selected');\r\n\t\t} else if ('last30Days' == sDisplayPeriod) {\r\n\t\t\t$('#last30Days').attr('selected', 'selected');\r\n\t\t} else if ('last60Days' == sDisplayPeriod) {\r\n\t\t\t$('#last60Days').attr('selected', 'selected');\r\n\t\t} else if ('customPeriod' == sDisplayPeriod) {\r\n\t\t\t$('#customPeriod').attr('selected', 'selected');\r\n\t\t\t$('#customDiv').show().css('display', 'inline');\r\n\t\t\t$('#customFromDateInJsp').val($('#customFromDate').val());\r\n\t\t\t$('#customToDateInJsp').val($('#customToDate').val());\r\n\t\t}\r\n\t}\r\n\r\n\tfunction submitDisplayPeriod(ishideCustom, displayPeriod) {\r\n\t\tif (ishideCustom) {\r\n\t\t\t$(\"#customDiv\").hide();\r\n\t\t}\r\n\t\t$('#displayPeriod').val(displayPeriod);\r\n\t\t$('form').submit();\r\n\t}\r\n\r\n\tfunction submitCustomPeriod() {\r\n\t\t");
					out.write("\r\n\t\t");
					// The pattern checks form only: a day of 1 to 31 with or without a leading
					// zero, a month of 1 to 12 likewise, and a four-digit year, joined by hyphens.
					// A day of 32 or a month of 13 fails, but the pattern does not check that the
					// day exists in that month.
					out.write("\r\n\t\tvar regex = /^(([1-9])|([0][1-9])|([1-2][0-9])|([3][0-1]))\\-(([1-9])|([0][1-9])|([1][0-2]))\\-\\d{4}$/;\r\n\t\tif ($('#customFromDateInJsp').val().match(regex) == null || $('#customToDateInJsp').val().match(regex) == null) {\r\n\t\t\talert('");
					if (_jspx_meth_javascript_005fmessage_005f12(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
					// The from and to dates must share month and year. The split parts are
					// compared as text, so a month written 05 in one field and 5 in the other
					// counts as different and the range is rejected.
					out.write("\r\n\t\tlet fromDateArray = $('#customFromDateInJsp').val().split('-');\r\n\t\tlet toDateArray = $('#customToDateInJsp').val().split('-');\r\n\t\tif (fromDateArray[1] != toDateArray[1] || fromDateArray[2] != toDateArray[2]) {\r\n\t\t\talert('");
					if (_jspx_meth_javascript_005fmessage_005f13(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
					// Only after both checks pass are the visible values copied into the hidden
					// form fields, so a rejected range never reaches the server;
					// submitDisplayPeriod gets false so the date inputs stay visible.
					out.write("\r\n\t\t$('#customFromDate').val($('#customFromDateInJsp').val());\r\n\t\t$('#customToDate').val($('#customToDateInJsp').val());\r\n\t\tsubmitDisplayPeriod(false, 'customPeriod');\r\n\t}\r\n\t</script>\r\n</head>\r\n<body class=\"iframe_body\">\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// bodyInclude.jsp is written first inside the body, before the tab header and
					// tab body.
					JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write("\r\n\t<div class=\"cbs-tab-header-base\"></div>\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t");
					// The form posts to the ShowDashboard action path; the Struts form tag turns
					// that path into the form's URL.
					FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);
					_jspx_th_html_form_0.setPageContext(_jspx_page_context);
					_jspx_th_html_form_0.setParent(_jspx_th_html_html_0);
					_jspx_th_html_form_0.setAction("/system/dashboard/ShowDashboard");
					int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
					if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t\t");
							// The three hidden fields carry the period and the custom dates back
							// to the action. Their element ids equal their property names, which
							// is how submitDisplayPeriod, submitCustomPeriod and
							// editDisplayPeriodList find them.
							if (_jspx_meth_html_hidden_0(_jspx_th_html_form_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_html_hidden_1(_jspx_th_html_form_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_html_hidden_2(_jspx_th_html_form_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							// The nested root makes EditTabsBean the base for every nested tag
							// inside it, so a nested property such as licErrMsg is read from that
							// bean.
							NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
							_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_root_0.setParent(_jspx_th_html_form_0);
							_jspx_th_nested_root_0.setName("EditTabsBean");
							int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
							if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
								// If the tag asks for a buffered body rather than direct
								// inclusion, startBufferedBody pushes a body content and out now
								// points at it. The matching popBody after the loop restores the
								// outer writer; every write in between goes to the buffer.
								if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
								}
								do {
									out.write("\r\n\t\t\t");
									// The grey divider appears when either list is not empty or
									// any of the three messages differs from the empty string. A
									// null message also differs from the empty string here, so it
									// triggers the divider too.
									if (!bean.isEmptyAnnouncementList() || !bean.isEmptyAlertList() || !"".equals(bean.getLicInfoMsg()) || !"".equals(bean.getLicErrMsg()) || !"".equals(bean.getRdrLicErrMsg())) {
										out.write("\r\n\t\t\t\t<div class=\"cbs-empty_container\" style=\"border-bottom: 5px solid #EFEFEF;\">\r\n\t\t\t\t</div>\r\n\t\t\t");
									}
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									// Loops over generalWarningMessageList of EditTabsBean,
									// exposing each element as a String attribute named
									// warnMessage; an empty list skips the body.
									IterateTag _jspx_th_logic_iterate_0 = (IterateTag) _jspx_tagPool_logic_iterate_type_property_nobody_name_id.get(IterateTag.class);
									_jspx_th_logic_iterate_0.setPageContext(_jspx_page_context);
									_jspx_th_logic_iterate_0.setParent(_jspx_th_nested_root_0);
									_jspx_th_logic_iterate_0.setId("warnMessage");
									_jspx_th_logic_iterate_0.setProperty("generalWarningMessageList");
									_jspx_th_logic_iterate_0.setName("EditTabsBean");
									_jspx_th_logic_iterate_0.setType("String");
									int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
									if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
										String warnMessage = null;
										if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_logic_iterate_0);
										}
										// The tag stores the current element before the body runs,
										// so the value is read once before the first pass and
										// again after each doAfterBody, which moves to the next
										// element.
										warnMessage = (String) _jspx_page_context.findAttribute("warnMessage");
										do {
											out.write("\r\n\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\"/>&nbsp; ");
											// The heading text comes from
											// WebResources.getRequestMessage for the Warning key,
											// once per warning box.
											out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.report.type.Warning"));
											out.write(" </h2>\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											// The warning text is printed as stored in the list.
											out.print(warnMessage);
											out.write("\r\n\t\t\t</div>\r\n\t\t\t");
											int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
											warnMessage = (String) _jspx_page_context.findAttribute("warnMessage");
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										// Restores the outer writer only when a body was pushed
										// above, keeping pushes and pops paired.
										if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE)
											out = _jspx_page_context.popBody();
									}
									if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_logic_iterate_type_property_nobody_name_id.reuse(_jspx_th_logic_iterate_0);
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									// Everything in this block, the license messages,
									// announcements and alerts, appears only when the reseller
									// property equals false; the SSL message after the block is
									// shown regardless.
									NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
									_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
									_jspx_th_nested_equal_0.setProperty("reseller");
									_jspx_th_nested_equal_0.setValue("false");
									int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
									if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t");
											// The info box for licInfoMsg comes first, then the
											// licErrMsg warning box; each helper writes nothing
											// when its property is empty.
											if (_jspx_meth_nested_notEmpty_0(_jspx_th_nested_equal_0, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											if (_jspx_meth_nested_notEmpty_1(_jspx_th_nested_equal_0, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t\t");
											// Shown when rpsLicErrMsg is not empty: a heading, the
											// message itself and a link to the license page with
											// licType=obs.
											NestedNotEmptyTag _jspx_th_nested_notEmpty_2 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_nobody_1.get(NestedNotEmptyTag.class);
											_jspx_th_nested_notEmpty_2.setPageContext(_jspx_page_context);
											_jspx_th_nested_notEmpty_2.setParent(_jspx_th_nested_equal_0);
											_jspx_th_nested_notEmpty_2.setProperty("rpsLicErrMsg");
											int _jspx_eval_nested_notEmpty_2 = _jspx_th_nested_notEmpty_2.doStartTag();
											if (_jspx_eval_nested_notEmpty_2 != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\"/>");
													// The heading text is looked up through WebResources
													// with the RPSLicenseError key.
													out.print(WebResources.getRequestMessage(request, "jsp.system.dashboard.RPSLicenseError"));
													out.write("</h2>\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_write_2(_jspx_th_nested_notEmpty_2, _jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t<a href=\"/cbs/system/ShowLicense.do?licType=obs\" target=\"_top\">");
													if (_jspx_meth_bean_message_3(_jspx_th_nested_notEmpty_2, _jspx_page_context))
														return;
													out.write("</a>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
													int evalDoAfterBody = _jspx_th_nested_notEmpty_2.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (_jspx_th_nested_notEmpty_2.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											_jspx_tagPool_nested_notEmpty_property_nobody_1.reuse(_jspx_th_nested_notEmpty_2);
											out.write("\r\n\t\t\t\t");
											// The rdrLicErrMsg box takes a handler from the same
											// property-only pool just after the previous one went
											// back, so the same handler object may serve both.
											NestedNotEmptyTag _jspx_th_nested_notEmpty_3 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_nobody_1.get(NestedNotEmptyTag.class);
											_jspx_th_nested_notEmpty_3.setPageContext(_jspx_page_context);
											_jspx_th_nested_notEmpty_3.setParent(_jspx_th_nested_equal_0);
											_jspx_th_nested_notEmpty_3.setProperty("rdrLicErrMsg");
											int _jspx_eval_nested_notEmpty_3 = _jspx_th_nested_notEmpty_3.doStartTag();
											if (_jspx_eval_nested_notEmpty_3 != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\"/>");
													out.print(WebResources.getRequestMessage(request, "jsp.system.dashboard.RDRLicenseError"));
													out.write("</h2>\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_write_3(_jspx_th_nested_notEmpty_3, _jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t");
													// At most one of the next two links is written:
													// cbsLicError equal to true links to licType=obs,
													// equal to false links to licType=rdr, and any other
													// value writes neither.
													if (_jspx_meth_nested_equal_1(_jspx_th_nested_notEmpty_3, _jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_equal_2(_jspx_th_nested_notEmpty_3, _jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t");
													int evalDoAfterBody = _jspx_th_nested_notEmpty_3.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (_jspx_th_nested_notEmpty_3.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											_jspx_tagPool_nested_notEmpty_property_nobody_1.reuse(_jspx_th_nested_notEmpty_3);
											out.write("\r\n\t\t\t\t");
											// Announcements then alerts, each only when its list
											// is not empty; both containers carry a close button
											// handled by the script in the head.
											if (_jspx_meth_nested_equal_3(_jspx_th_nested_equal_0, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t\t");
											if (_jspx_meth_nested_equal_5(_jspx_th_nested_equal_0, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t");
											int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									// rpsSslErrMsg is checked directly under the nested root,
									// outside the reseller test, so reseller pages show this
									// message too, with a link to the replication index page.
									NestedNotEmptyTag _jspx_th_nested_notEmpty_4 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_nobody_1.get(NestedNotEmptyTag.class);
									_jspx_th_nested_notEmpty_4.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEmpty_4.setParent(_jspx_th_nested_root_0);
									_jspx_th_nested_notEmpty_4.setProperty("rpsSslErrMsg");
									int _jspx_eval_nested_notEmpty_4 = _jspx_th_nested_notEmpty_4.doStartTag();
									if (_jspx_eval_nested_notEmpty_4 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\"/>&nbsp;");
											out.print(WebResources.getRequestMessage(request, "jsp.system.dashboard.RPSSslError"));
											out.write("</h2>\r\n\t\t\t\t\t");
											if (_jspx_meth_nested_write_12(_jspx_th_nested_notEmpty_4, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t<a href=\"/cbs/obs/replicate/Index.do\" target=\"_top\">");
											if (_jspx_meth_bean_message_8(_jspx_th_nested_notEmpty_4, _jspx_page_context))
												return;
											out.write("</a>\r\n\t\t\t</div>\r\n\t\t\t");
											int evalDoAfterBody = _jspx_th_nested_notEmpty_4.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (_jspx_th_nested_notEmpty_4.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_notEmpty_property_nobody_1.reuse(_jspx_th_nested_notEmpty_4);
									out.write("\r\n\t\t\t");
									// Main chart container. The custom date inputs start hidden
									// and are revealed either by the select's change handler or by
									// editDisplayPeriodList when the saved period is customPeriod.
									out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
									if (_jspx_meth_bean_message_9(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</h3>\r\n\t\t\t\t<div class=\"cbs-dashboard-date-chooser\">\r\n\t\t\t\t\t<div class=\"cbs-dashboard-date-chooser-select\">\r\n\t\t\t\t\t\t<div id=\"customDiv\" style=\"display: none;\">\r\n\t\t\t\t\t\t\t");
									if (_jspx_meth_bean_message_10(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t\t\t\t<input type=\"text\" class=\"datepicker\" id=\"customFromDateInJsp\">\r\n\t\t\t\t\t\t\t");
									if (_jspx_meth_bean_message_11(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t\t\t\t<input type=\"text\" class=\"datepicker\" id=\"customToDateInJsp\">\r\n\t\t\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t\t\t(dd-mm-yyyy)\r\n\t\t\t\t\t\t\t<input type=\"button\" class=\"cbs-grey_button\" onClick=\"submitCustomPeriod()\" value=\"");
									if (_jspx_meth_bean_message_12(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									// Each option's value and id are the same text. The change
									// handler switches on the value while editDisplayPeriodList
									// selects by id, so renaming one side without the other breaks
									// the selection.
									out.write("\"/>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<select id=\"displayPeriodDropDown\">\r\n\t\t\t\t\t\t\t<option value=\"today\" id=\"today\">");
									if (_jspx_meth_bean_message_13(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"yesterday\" id=\"yesterday\">");
									if (_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"thisWeek\" id=\"thisWeek\">");
									if (_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"lastWeek\" id=\"lastWeek\">");
									if (_jspx_meth_bean_message_16(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"thisMonth\" id=\"thisMonth\">");
									if (_jspx_meth_bean_message_17(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"lastMonth\" id=\"lastMonth\">");
									if (_jspx_meth_bean_message_18(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t\t\t<option value=\"last7Days\" id=\"last7Days\">");
									if (_jspx_meth_bean_message_19(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"last14Days\" id=\"last14Days\">");
									if (_jspx_meth_bean_message_20(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"last30Days\" id=\"last30Days\">");
									if (_jspx_meth_bean_message_21(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"last60Days\" id=\"last60Days\">");
									if (_jspx_meth_bean_message_22(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</option>\r\n\t\t\t\t\t\t\t<option value=\"customPeriod\" id=\"customPeriod\">");
									if (_jspx_meth_bean_message_23(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									// The chart container's style attribute is left open so that
									// nested_equal_7 can append display:none when showChart is
									// false; the closing quote follows.
									out.write("</option>\r\n\t\t\t\t\t\t</select>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"lineChartDashboard\" style=\"height: 340px; width: 98%; color: #DDDDDD; margin: 0 auto; ");
									if (_jspx_meth_nested_equal_7(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									// Error count blocks. Each block's data-tablename pairs it
									// with the records div of the same name below; missedBackups
									// starts active and its records are the only ones shown at
									// first, and the colours match the chart series.
									out.write("\"></div>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-main_container\" style=\"padding:0px; border-top: none;\">\r\n\t\t\t\t<div class=\"cbs-dashboard-error-blocks-six-columns\">\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-blocks cbs-statistics_num active\" data-tablename=\"missedBackups\" style=\"color: #FF0000;\">\r\n\t\t\t\t\t\t<div class=\"blocks-icon\"><img src=\"/cbs/images/ico_48_stat_missed_bkup.png\"></div>\r\n\t\t\t\t\t\t<div class=\"blocks-type\"><span class=\"spanType\">");
									if (_jspx_meth_bean_message_24(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</span></div>\r\n\t\t\t\t\t\t<div class=\"blocks-number\"><span class=\"spanNumber\">");
									if (_jspx_meth_bean_write_0(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</span></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-blocks cbs-statistics_num\" data-tablename=\"failedBackups\" style=\"color: #FF6600;\">\r\n\t\t\t\t\t\t<div class=\"blocks-icon\"><img src=\"/cbs/images/ico_48_stat_failed_bkup.png\"/></div>\r\n\t\t\t\t\t\t<div class=\"blocks-type\"><span class=\"spanType\">");
									if (_jspx_meth_bean_message_25(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</span></div>\r\n\t\t\t\t\t\t<div class=\"blocks-number\"><span class=\"spanNumber\">");
									if (_jspx_meth_bean_write_1(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</span></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-blocks cbs-statistics_num\" data-tablename=\"systemErrors\" style=\"color: #33CC66;\">\r\n\t\t\t\t\t\t<div class=\"blocks-icon\"><img src=\"/cbs/images/ico_48_stat_sys_error.png\"></div>\r\n\t\t\t\t\t\t<div class=\"blocks-type\"><span class=\"spanType\">");
									if (_jspx_meth_bean_message_26(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</span></div>\r\n\t\t\t\t\t\t<div class=\"blocks-number\"><span class=\"spanNumber\">");
									if (_jspx_meth_bean_write_2(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("</span></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
									// Adds the replication, API and email blocks on non-reseller
									// pages, completing the six columns.
									if (_jspx_meth_nested_equal_8(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t<div class=\"cbs-dashboard-error-list-tables\">\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-records\" data-tablename=\"missedBackups\" style=\"display: block;\">\r\n\t\t\t\t\t\t");
									// The list pages are included with flush true, so the buffer
									// is sent before each include and the response becomes
									// committed. After this point the catch block can only flush
									// partial output, not clear it.
									JspRuntimeLibrary
											.include(request, response, "/system/system/dashboard/listMissedBackups.jsp", out, true);
									out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-records\" data-tablename=\"failedBackups\" style=\"display: none;\">\r\n\t\t\t\t\t\t");
									JspRuntimeLibrary
											.include(request, response, "/system/system/dashboard/listFailedBackups.jsp", out, true);
									out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-records\" data-tablename=\"systemErrors\" style=\"display: none;\">\r\n\t\t\t\t\t\t");
									JspRuntimeLibrary
											.include(request, response, "/system/system/dashboard/listSystemErrors.jsp", out, true);
									out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
									// Adds the three extra list tables on non-reseller pages; each
									// name matches a block above and an entry of the chart click
									// array.
									if (_jspx_meth_nested_equal_9(_jspx_th_nested_root_0, _jspx_page_context))
										return;
									out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t");
									int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								// Pops the body pushed for the nested root, restoring out before
								// the closing script is written.
								if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
							// This script sits after the blocks in the page, so the click binding
							// below finds them already present.
							out.write("\r\n\t\t\t<script type=\"text/javascript\">\r\n\t\t\tfunction setSelectedError(sCookieValue) {\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							// The selected block name is kept in a cookie set with the secure
							// flag, so it is sent only over HTTPS. showErrorBlock falls back to
							// the first block when the saved name is missing or matches anything
							// other than exactly one block.
							out.write("\r\n\t\t\t\t$.cookie(COOKIE_NAME_SELECTED_ERROR, sCookieValue, { secure: true });\r\n\t\t\t}\r\n\r\n\t\t\tfunction getSelectedError() {\r\n\t\t\t\treturn $.cookie(COOKIE_NAME_SELECTED_ERROR);\r\n\t\t\t}\r\n\r\n\t\t\t// toggle dashboard error list tables\r\n\t\t\t$('.cbs-dashboard-error-blocks').on('click', function(event) {\r\n\t\t\t\tvar tablename = $(this).data('tablename'), $target = $('.cbs-dashboard-error-records[data-tablename=\"' + tablename + '\"]');\r\n\t\t\t\tif ($target.length <= 0) return;\r\n\t\t\t\t$('.cbs-dashboard-error-blocks').removeClass('active');\r\n\t\t\t\t$(this).addClass('active');\r\n\t\t\t\t$('.cbs-dashboard-error-records').hide();\r\n\t\t\t\t$target.show();\r\n\t\t\t\tsetSelectedError(tablename);\r\n\t\t\t});\r\n\r\n\t\t\tfunction showErrorBlock(tablename) {\r\n\t\t\t\tvar selector = (tablename != undefined && tablename != null) ? '[data-tablename=\"' + tablename + '\"]' : ':eq(0)';\r\n\t\t\t\tvar $btn = $('.cbs-dashboard-error-blocks' + selector);\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							// On page load the block saved in the cookie is clicked again, which
							// hides the other record tables and saves the same name once more.
							out.write("\r\n\t\t\t\tif ($btn.length != 1) $btn = $('.cbs-dashboard-error-blocks').eq(0);\r\n\t\t\t\tif ($btn.length == 1) $btn.trigger('click');\r\n\t\t\t}\r\n\r\n\t\t\t$(document).ready(function() {\r\n\t\t\t\t// show the error block last time\r\n\t\t\t\tshowErrorBlock(getSelectedError());\r\n\t\t\t});\r\n\t\t\t</script>\r\n\t\t");
							// The form body repeats only when doAfterBody returns EVAL_BODY_AGAIN.
							int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
					out.write("\r\n\t</div>\r\n</body>\r\n");
					int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_html_html_nobody.reuse(_jspx_th_html_html_0);
			out.write('\r');
			out.write('\n');
		} catch (java.lang.Throwable t) {
			if (!(t instanceof SkipPageException)) {
				// Switches back to the base writer, since out may still point at a pushed body.
				out = _jspx_out;
				// A buffer size of zero means nothing is held back, so there is nothing to flush
				// or clear.
				if (out != null && out.getBufferSize() != 0) {
					try {
						// Output that has already been sent cannot be cleared, so the rest is
						// flushed; otherwise the partial page is discarded so the error output
						// starts clean. An IOException here is ignored so that the original
						// failure is the one reported.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				}
				// The page context passes the failure on to error handling; when no page context
				// exists, for example because getPageContext itself failed, the failure is wrapped
				// in a ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit once the try has begun, including the early returns on SKIP_PAGE,
			// and returns the page context to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the message for jsp.system.dashboard.MissedBackups as the label of the first chart
	 * series. Like every helper below, it takes a handler from its pool, sets page context, parent
	 * and attributes, runs start and end, and returns true only when the end result is SKIP_PAGE;
	 * on that path the handler is not put back.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f0.setKey("jsp.system.dashboard.MissedBackups");
		int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

	/**
	 * Same MissedBackups key as helper 0, here written into getFormatString as the name shown in
	 * the first series' tooltip.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f1 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f1.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.dashboard.MissedBackups");
		int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f1);
		return false;
	}

	/**
	 * FailedBackups key as the label of the second series; its parent is the html tag handler
	 * passed in, as with all javascript message helpers.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f2 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f2.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f2.setKey("jsp.system.dashboard.FailedBackups");
		int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f2);
		return false;
	}

	/**
	 * Tooltip name of the second series, from the same FailedBackups key as its label.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f3 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f3.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f3.setKey("jsp.system.dashboard.FailedBackups");
		int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f3);
		return false;
	}

	/**
	 * SystemErrors key as the label of the third series, the last series a reseller chart has.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f4 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f4.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f4.setKey("jsp.system.dashboard.SystemErrors");
		int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f4);
		return false;
	}

	/**
	 * Tooltip name of the third series, which closes the series array on reseller pages.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f5(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f5 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f5.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f5.setKey("jsp.system.dashboard.SystemErrors");
		int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f5);
		return false;
	}

	/**
	 * ReplicationErrors label of the fourth series, written only on non-reseller pages.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f6(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f6 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f6.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f6.setKey("jsp.system.dashboard.ReplicationErrors");
		int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f6);
		return false;
	}

	/**
	 * Tooltip name of the fourth series, also written only on non-reseller pages.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f7(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f7 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f7.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f7.setKey("jsp.system.dashboard.ReplicationErrors");
		int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f7);
		return false;
	}

	/**
	 * ApiErrors label of the fifth series.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f8(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f8 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f8.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f8.setKey("jsp.system.dashboard.ApiErrors");
		int _jspx_eval_javascript_005fmessage_005f8 = _jspx_th_javascript_005fmessage_005f8.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f8);
		return false;
	}

	/**
	 * Tooltip name of the fifth series.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f9(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f9 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f9.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f9.setKey("jsp.system.dashboard.ApiErrors");
		int _jspx_eval_javascript_005fmessage_005f9 = _jspx_th_javascript_005fmessage_005f9.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f9);
		return false;
	}

	/**
	 * EmailErrors label of the sixth and last series.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f10(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f10 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f10.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f10.setKey("jsp.system.dashboard.EmailErrors");
		int _jspx_eval_javascript_005fmessage_005f10 = _jspx_th_javascript_005fmessage_005f10.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f10);
		return false;
	}

	/**
	 * Tooltip name of the sixth series, the final entry of the series array.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f11(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f11 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f11.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f11.setKey("jsp.system.dashboard.EmailErrors");
		int _jspx_eval_javascript_005fmessage_005f11 = _jspx_th_javascript_005fmessage_005f11.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f11);
		return false;
	}

	/**
	 * Alert text shown by submitCustomPeriod when either date fails the pattern check; its key
	 * sits under jsp.js_variable rather than the dashboard keys.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f12(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f12 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f12.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f12.setKey("jsp.js_variable.Date.InvalidDateFormat");
		int _jspx_eval_javascript_005fmessage_005f12 = _jspx_th_javascript_005fmessage_005f12.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f12);
		return false;
	}

	/**
	 * Alert text shown when the from and to dates fall in different months or years.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f13(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f13 = (MessageTag) _jspx_tagPool_javascript_message_key
				.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f13.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_javascript_005fmessage_005f13.setKey("jsp.js_variable.SystemLogCustomDateFilterError");
		int _jspx_eval_javascript_005fmessage_005f13 = _jspx_th_javascript_005fmessage_005f13.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f13);
		return false;
	}

	/**
	 * Hidden input bound to the displayPeriod property of EditTabsBean, with id displayPeriod so
	 * that submitDisplayPeriod can set it just before submitting.
	 */
	private boolean _jspx_meth_html_hidden_0(JspTag _jspx_th_html_form_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		HiddenTag _jspx_th_html_hidden_0 = (HiddenTag) _jspx_tagPool_html_hidden_style_property_name_nobody
				.get(HiddenTag.class);
		_jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_html_hidden_0.setParent((Tag) _jspx_th_html_form_0);
		_jspx_th_html_hidden_0.setProperty("displayPeriod");
		_jspx_th_html_hidden_0.setStyleId("displayPeriod");
		_jspx_th_html_hidden_0.setName("EditTabsBean");
		int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
		if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_hidden_style_property_name_nobody.reuse(_jspx_th_html_hidden_0);
		return false;
	}

	/**
	 * Hidden customFromDate input; editDisplayPeriodList reads it to refill the visible from date
	 * and submitCustomPeriod writes it before submitting.
	 */
	private boolean _jspx_meth_html_hidden_1(JspTag _jspx_th_html_form_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		HiddenTag _jspx_th_html_hidden_1 = (HiddenTag) _jspx_tagPool_html_hidden_style_property_name_nobody
				.get(HiddenTag.class);
		_jspx_th_html_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_html_hidden_1.setParent((Tag) _jspx_th_html_form_0);
		_jspx_th_html_hidden_1.setProperty("customFromDate");
		_jspx_th_html_hidden_1.setStyleId("customFromDate");
		_jspx_th_html_hidden_1.setName("EditTabsBean");
		int _jspx_eval_html_hidden_1 = _jspx_th_html_hidden_1.doStartTag();
		if (_jspx_th_html_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_hidden_style_property_name_nobody.reuse(_jspx_th_html_hidden_1);
		return false;
	}

	/**
	 * Hidden customToDate input, the counterpart of customFromDate for the end of the custom
	 * range.
	 */
	private boolean _jspx_meth_html_hidden_2(JspTag _jspx_th_html_form_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		HiddenTag _jspx_th_html_hidden_2 = (HiddenTag) _jspx_tagPool_html_hidden_style_property_name_nobody
				.get(HiddenTag.class);
		_jspx_th_html_hidden_2.setPageContext(_jspx_page_context);
		_jspx_th_html_hidden_2.setParent((Tag) _jspx_th_html_form_0);
		_jspx_th_html_hidden_2.setProperty("customToDate");
		_jspx_th_html_hidden_2.setStyleId("customToDate");
		_jspx_th_html_hidden_2.setName("EditTabsBean");
		int _jspx_eval_html_hidden_2 = _jspx_th_html_hidden_2.doStartTag();
		if (_jspx_th_html_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_hidden_style_property_name_nobody.reuse(_jspx_th_html_hidden_2);
		return false;
	}

	/**
	 * Info box for licInfoMsg, written when that property of EditTabsBean is not empty. It takes
	 * out from the page context instead of a parameter, so it writes to whichever writer is
	 * current, including a body pushed by the nested root.
	 */
	private boolean _jspx_meth_nested_notEmpty_0(JspTag _jspx_th_nested_equal_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_nobody
				.get(NestedNotEmptyTag.class);
		_jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEmpty_0.setParent((Tag) _jspx_th_nested_equal_0);
		_jspx_th_nested_notEmpty_0.setProperty("licInfoMsg");
		// Unlike the other notEmpty tags, this one names EditTabsBean explicitly, which is why it
		// comes from its own pool.
		_jspx_th_nested_notEmpty_0.setName("EditTabsBean");
		int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
		if (_jspx_eval_nested_notEmpty_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t\t<h2><img src=\"/cbs/images/ico_info_16.png\" align=\"absmiddle\"/> ");
				// A true return from a child helper means SKIP_PAGE; it is passed straight up so
				// that _jspService stops as well.
				if (_jspx_meth_bean_message_0(_jspx_th_nested_notEmpty_0, _jspx_page_context))
					return true;
				out.write("</h2>\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_write_0(_jspx_th_nested_notEmpty_0, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEmpty_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEmpty_property_nobody.reuse(_jspx_th_nested_notEmpty_0);
		return false;
	}

	/**
	 * Heading of the info box, key OBSLicenseInfo, written next to the info icon.
	 */
	private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_notEmpty_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_notEmpty_0);
		_jspx_th_bean_message_0.setKey("jsp.system.dashboard.OBSLicenseInfo");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Prints licInfoMsg through the nested context, the same property the enclosing notEmpty tag
	 * tested.
	 */
	private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_notEmpty_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_notEmpty_0);
		_jspx_th_nested_write_0.setProperty("licInfoMsg");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Warning box for licErrMsg: a heading, the message inside a div and a link to the license
	 * page with licType=obs.
	 */
	private boolean _jspx_meth_nested_notEmpty_1(JspTag _jspx_th_nested_equal_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEmptyTag _jspx_th_nested_notEmpty_1 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_nobody_1
				.get(NestedNotEmptyTag.class);
		_jspx_th_nested_notEmpty_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEmpty_1.setParent((Tag) _jspx_th_nested_equal_0);
		_jspx_th_nested_notEmpty_1.setProperty("licErrMsg");
		int _jspx_eval_nested_notEmpty_1 = _jspx_th_nested_notEmpty_1.doStartTag();
		if (_jspx_eval_nested_notEmpty_1 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\"/> ");
				if (_jspx_meth_bean_message_1(_jspx_th_nested_notEmpty_1, _jspx_page_context))
					return true;
				out.write("</h2>\r\n\t\t\t\t\t");
				// white-space: pre keeps the line breaks and spacing inside licErrMsg as they are
				// stored.
				out.write("\r\n\t\t\t\t\t<div style=\"white-space: pre;\">");
				if (_jspx_meth_nested_write_1(_jspx_th_nested_notEmpty_1, _jspx_page_context))
					return true;
				out.write("</div>\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t<a href=\"/cbs/system/ShowLicense.do?licType=obs\" target=\"_top\">");
				if (_jspx_meth_bean_message_2(_jspx_th_nested_notEmpty_1, _jspx_page_context))
					return true;
				out.write("</a>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEmpty_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEmpty_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEmpty_property_nobody_1.reuse(_jspx_th_nested_notEmpty_1);
		return false;
	}

	/**
	 * OBSLicenseError heading of the licErrMsg box.
	 */
	private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_notEmpty_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_notEmpty_1);
		_jspx_th_bean_message_1.setKey("jsp.system.dashboard.OBSLicenseError");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Prints licErrMsg inside the pre-formatted div.
	 */
	private boolean _jspx_meth_nested_write_1(JspTag _jspx_th_nested_notEmpty_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_notEmpty_1);
		_jspx_th_nested_write_1.setProperty("licErrMsg");
		int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
		if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
		return false;
	}

	/**
	 * LicensePage link text under licErrMsg; four helpers use this same key, each for a different
	 * link.
	 */
	private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_notEmpty_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_notEmpty_1);
		_jspx_th_bean_message_2.setKey("jsp.system.dashboard.LicensePage");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Prints rpsLicErrMsg below the RPSLicenseError heading.
	 */
	private boolean _jspx_meth_nested_write_2(JspTag _jspx_th_nested_notEmpty_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_notEmpty_2);
		_jspx_th_nested_write_2.setProperty("rpsLicErrMsg");
		int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
		if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
		return false;
	}

	/**
	 * LicensePage link text in the rpsLicErrMsg box, whose link points at licType=obs.
	 */
	private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_notEmpty_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_notEmpty_2);
		_jspx_th_bean_message_3.setKey("jsp.system.dashboard.LicensePage");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Prints rdrLicErrMsg; which license link follows it depends on cbsLicError.
	 */
	private boolean _jspx_meth_nested_write_3(JspTag _jspx_th_nested_notEmpty_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_notEmpty_3);
		_jspx_th_nested_write_3.setProperty("rdrLicErrMsg");
		int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
		if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
		return false;
	}

	/**
	 * Writes the licType=obs license link when cbsLicError equals true.
	 */
	private boolean _jspx_meth_nested_equal_1(JspTag _jspx_th_nested_notEmpty_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_notEmpty_3);
		_jspx_th_nested_equal_1.setProperty("cbsLicError");
		_jspx_th_nested_equal_1.setValue("true");
		int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
		if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t<a href=\"/cbs/system/ShowLicense.do?licType=obs\" target=\"_top\">");
				if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_1, _jspx_page_context))
					return true;
				out.write("</a>\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
		return false;
	}

	/**
	 * Link text of the licType=obs link in the rdrLicErrMsg box.
	 */
	private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_bean_message_4.setKey("jsp.system.dashboard.LicensePage");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Writes the licType=rdr license link when cbsLicError equals false, the complement of
	 * nested_equal_1.
	 */
	private boolean _jspx_meth_nested_equal_2(JspTag _jspx_th_nested_notEmpty_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_notEmpty_3);
		_jspx_th_nested_equal_2.setProperty("cbsLicError");
		_jspx_th_nested_equal_2.setValue("false");
		int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
		if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t<a href=\"/cbs/system/ShowLicense.do?licType=rdr\" target=\"_top\">");
				if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_2, _jspx_page_context))
					return true;
				out.write("</a>\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
		return false;
	}

	/**
	 * Link text of the licType=rdr link.
	 */
	private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_2);
		_jspx_th_bean_message_5.setKey("jsp.system.dashboard.LicensePage");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Announcement container, shown when emptyAnnouncementList equals false. Its class,
	 * cbs-annoucement_container spelled exactly as here, is what the close handler compares to
	 * choose the LastAnnouncement key, so the two spellings must stay identical.
	 */
	private boolean _jspx_meth_nested_equal_3(JspTag _jspx_th_nested_equal_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_equal_0);
		_jspx_th_nested_equal_3.setProperty("emptyAnnouncementList");
		_jspx_th_nested_equal_3.setValue("false");
		int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
		if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t<div class=\"cbs-annoucement_container\">\r\n\t\t\t\t\t\t<h3><img src=\"/cbs/images/ico_info_16.png\" align=\"absmiddle\"/> ");
				if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_3, _jspx_page_context))
					return true;
				out.write("<div class=\"cbs-btn-24-close cbs-float_r\"></div></h3>\r\n\t\t\t\t\t\t<table width=\"100%\" cellpadding=\"2\" cellspacing=\"0\">\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_iterate_0(_jspx_th_nested_equal_3, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t</table>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
		return false;
	}

	/**
	 * Heading of the announcement container, key Announcement.
	 */
	private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_3);
		_jspx_th_bean_message_6.setKey("jsp.system.dashboard.Announcement");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Writes one table row per element of announcementList. Each row has a date cell and then one
	 * title cell, plain or linked, chosen by whether link is empty; an empty list writes no rows.
	 */
	private boolean _jspx_meth_nested_iterate_0(JspTag _jspx_th_nested_equal_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_property_nobody
				.get(NestedIterateTag.class);
		_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_iterate_0.setParent((Tag) _jspx_th_nested_equal_3);
		_jspx_th_nested_iterate_0.setProperty("announcementList");
		int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
		if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
			// Buffered-body push for the iterate tag, paired with the popBody after the loop.
			if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
			}
			do {
				out.write("\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td valign=\"baseline\" width=\"10%\">");
				if (_jspx_meth_nested_write_4(_jspx_th_nested_iterate_0, _jspx_page_context))
					return true;
				out.write("</td>\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_equal_4(_jspx_th_nested_iterate_0, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_iterate_0, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_iterate_property_nobody.reuse(_jspx_th_nested_iterate_0);
		return false;
	}

	/**
	 * formattedPubDate of the current announcement, in the 10% column.
	 */
	private boolean _jspx_meth_nested_write_4(JspTag _jspx_th_nested_iterate_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_4.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_write_4.setProperty("formattedPubDate");
		int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
		if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
		return false;
	}

	/**
	 * Plain title cell when link equals the empty string; word-break lets long titles wrap inside
	 * the 90% column.
	 */
	private boolean _jspx_meth_nested_equal_4(JspTag _jspx_th_nested_iterate_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_equal_4.setProperty("link");
		_jspx_th_nested_equal_4.setValue("");
		int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
		if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t<td valign=\"baseline\" width=\"90%\"><p style=\"word-break:break-all;\">");
				if (_jspx_meth_nested_write_5(_jspx_th_nested_equal_4, _jspx_page_context))
					return true;
				out.write("</p></td>\r\n\t\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
		return false;
	}

	/**
	 * Announcement title with no link.
	 */
	private boolean _jspx_meth_nested_write_5(JspTag _jspx_th_nested_equal_4,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_5.setParent((Tag) _jspx_th_nested_equal_4);
		_jspx_th_nested_write_5.setProperty("title");
		int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
		if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
		return false;
	}

	/**
	 * Linked title cell when link is not empty: the link value becomes the href and the title the
	 * text, opening in the top window.
	 */
	private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_iterate_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_notEqual_0.setProperty("link");
		_jspx_th_nested_notEqual_0.setValue("");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t<td valign=\"baseline\" width=\"90%\"><a href=\"");
				if (_jspx_meth_nested_write_6(_jspx_th_nested_notEqual_0, _jspx_page_context))
					return true;
				out.write("\" target=\"_top\">");
				if (_jspx_meth_nested_write_7(_jspx_th_nested_notEqual_0, _jspx_page_context))
					return true;
				out.write("</a></td>\r\n\t\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * link property of the current announcement, written as the href.
	 */
	private boolean _jspx_meth_nested_write_6(JspTag _jspx_th_nested_notEqual_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_6.setParent((Tag) _jspx_th_nested_notEqual_0);
		_jspx_th_nested_write_6.setProperty("link");
		int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
		if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
		return false;
	}

	/**
	 * Announcement title, written as the anchor text.
	 */
	private boolean _jspx_meth_nested_write_7(JspTag _jspx_th_nested_notEqual_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_7.setParent((Tag) _jspx_th_nested_notEqual_0);
		_jspx_th_nested_write_7.setProperty("title");
		int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
		if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
		return false;
	}

	/**
	 * Alert container, shown when emptyAlertList equals false. Its class is cbs-msg_container, so
	 * the close handler sends the LastAlert key for it.
	 */
	private boolean _jspx_meth_nested_equal_5(JspTag _jspx_th_nested_equal_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_equal_0);
		_jspx_th_nested_equal_5.setProperty("emptyAlertList");
		_jspx_th_nested_equal_5.setValue("false");
		int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
		if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t\t\t\t<h3><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\"/> ");
				if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_5, _jspx_page_context))
					return true;
				out.write("<div class=\"cbs-btn-24-close cbs-float_r\"></div></h3>\r\n\t\t\t\t\t\t<table width=\"100%\" cellpadding=\"2\" cellspacing=\"0\">\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_iterate_1(_jspx_th_nested_equal_5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t</table>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
		return false;
	}

	/**
	 * Heading of the alert container, key Alert.
	 */
	private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_5);
		_jspx_th_bean_message_7.setKey("jsp.system.dashboard.Alert");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Same row layout as the announcement loop, over alertList, with formattedDate in the first
	 * cell instead of formattedPubDate.
	 */
	private boolean _jspx_meth_nested_iterate_1(JspTag _jspx_th_nested_equal_5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) _jspx_tagPool_nested_iterate_property_nobody
				.get(NestedIterateTag.class);
		_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_iterate_1.setParent((Tag) _jspx_th_nested_equal_5);
		_jspx_th_nested_iterate_1.setProperty("alertList");
		int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
		if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
			}
			do {
				out.write("\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td valign=\"baseline\" width=\"10%\">");
				if (_jspx_meth_nested_write_8(_jspx_th_nested_iterate_1, _jspx_page_context))
					return true;
				out.write("</td>\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_equal_6(_jspx_th_nested_iterate_1, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_iterate_1, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_iterate_property_nobody.reuse(_jspx_th_nested_iterate_1);
		return false;
	}

	/**
	 * formattedDate of the current alert.
	 */
	private boolean _jspx_meth_nested_write_8(JspTag _jspx_th_nested_iterate_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_8.setParent((Tag) _jspx_th_nested_iterate_1);
		_jspx_th_nested_write_8.setProperty("formattedDate");
		int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
		if (_jspx_th_nested_write_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
		return false;
	}

	/**
	 * Plain title cell for an alert whose link is empty; unlike the announcement cell it has no
	 * word-break paragraph.
	 */
	private boolean _jspx_meth_nested_equal_6(JspTag _jspx_th_nested_iterate_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_6.setParent((Tag) _jspx_th_nested_iterate_1);
		_jspx_th_nested_equal_6.setProperty("link");
		_jspx_th_nested_equal_6.setValue("");
		int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
		if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t<td valign=\"baseline\" width=\"90%\">");
				if (_jspx_meth_nested_write_9(_jspx_th_nested_equal_6, _jspx_page_context))
					return true;
				out.write("</td>\r\n\t\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
		return false;
	}

	/**
	 * Alert title with no link.
	 */
	private boolean _jspx_meth_nested_write_9(JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_9 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_9.setParent((Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_write_9.setProperty("title");
		int _jspx_eval_nested_write_9 = _jspx_th_nested_write_9.doStartTag();
		if (_jspx_th_nested_write_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_9);
		return false;
	}

	/**
	 * Linked title cell for an alert whose link is not empty.
	 */
	private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_iterate_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_iterate_1);
		_jspx_th_nested_notEqual_1.setProperty("link");
		_jspx_th_nested_notEqual_1.setValue("");
		int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t<td valign=\"baseline\" width=\"90%\"><a href=\"");
				if (_jspx_meth_nested_write_10(_jspx_th_nested_notEqual_1, _jspx_page_context))
					return true;
				out.write("\" target=\"_top\">");
				if (_jspx_meth_nested_write_11(_jspx_th_nested_notEqual_1, _jspx_page_context))
					return true;
				out.write("</a></td>\r\n\t\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}

	/**
	 * link property of the current alert, written as the href.
	 */
	private boolean _jspx_meth_nested_write_10(JspTag _jspx_th_nested_notEqual_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_10 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_10.setParent((Tag) _jspx_th_nested_notEqual_1);
		_jspx_th_nested_write_10.setProperty("link");
		int _jspx_eval_nested_write_10 = _jspx_th_nested_write_10.doStartTag();
		if (_jspx_th_nested_write_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_10);
		return false;
	}

	/**
	 * Alert title, written as the anchor text.
	 */
	private boolean _jspx_meth_nested_write_11(JspTag _jspx_th_nested_notEqual_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_11 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_11.setParent((Tag) _jspx_th_nested_notEqual_1);
		_jspx_th_nested_write_11.setProperty("title");
		int _jspx_eval_nested_write_11 = _jspx_th_nested_write_11.doStartTag();
		if (_jspx_th_nested_write_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_11);
		return false;
	}

	/**
	 * Prints rpsSslErrMsg under the RPSSslError heading.
	 */
	private boolean _jspx_meth_nested_write_12(JspTag _jspx_th_nested_notEmpty_4,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_write_12 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_write_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_12.setParent((Tag) _jspx_th_nested_notEmpty_4);
		_jspx_th_nested_write_12.setProperty("rpsSslErrMsg");
		int _jspx_eval_nested_write_12 = _jspx_th_nested_write_12.doStartTag();
		if (_jspx_th_nested_write_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_12);
		return false;
	}

	/**
	 * Text of the link to the replication index page, key RPSSenderPage.
	 */
	private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_notEmpty_4,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_notEmpty_4);
		_jspx_th_bean_message_8.setKey("jsp.system.dashboard.RPSSenderPage");
		int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Heading of the main chart container, key ErrorsAndWarnings.
	 */
	private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_9.setKey("jsp.system.dashboard.ErrorsAndWarnings");
		int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Label written before the custom from-date input.
	 */
	private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_10.setKey("jsp.system.dashboard.From");
		int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Label written between the two custom date inputs.
	 */
	private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_11.setKey("jsp.system.dashboard.To");
		int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Text of the Show button that calls submitCustomPeriod, written into a double-quoted value
	 * attribute.
	 */
	private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_12.setKey("jsp.system.dashboard.Show");
		int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Text of the today option; the helpers from here to the customPeriod option each supply one
	 * option text, in the order the options appear in the select.
	 */
	private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_13.setKey("jsp.system.dashboard.Today");
		int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Text of the yesterday option.
	 */
	private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_14.setKey("jsp.system.dashboard.Yesterday");
		int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Text of the thisWeek option.
	 */
	private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_15.setKey("jsp.system.dashboard.ThisWeek");
		int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Text of the lastWeek option.
	 */
	private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_16.setKey("jsp.system.dashboard.LastWeek");
		int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
		return false;
	}

	/**
	 * Text of the thisMonth option.
	 */
	private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_17.setKey("jsp.system.dashboard.ThisMonth");
		int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
		return false;
	}

	/**
	 * Text of the lastMonth option.
	 */
	private boolean _jspx_meth_bean_message_18(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_18.setKey("jsp.system.dashboard.LastMonth");
		int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
		if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
		return false;
	}

	/**
	 * Text of the last7Days option.
	 */
	private boolean _jspx_meth_bean_message_19(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_19.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_19.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_19.setKey("jsp.system.dashboard.Last7Days");
		int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
		if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
		return false;
	}

	/**
	 * Text of the last14Days option.
	 */
	private boolean _jspx_meth_bean_message_20(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_20.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_20.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_20.setKey("jsp.system.dashboard.Last14Days");
		int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
		if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
		return false;
	}

	/**
	 * Text of the last30Days option.
	 */
	private boolean _jspx_meth_bean_message_21(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_21.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_21.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_21.setKey("jsp.system.dashboard.Last30Days");
		int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
		if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_21);
		return false;
	}

	/**
	 * Text of the last60Days option.
	 */
	private boolean _jspx_meth_bean_message_22(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_22.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_22.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_22.setKey("jsp.system.dashboard.Last60Days");
		int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
		if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_22);
		return false;
	}

	/**
	 * Text of the customPeriod option, the only choice that reveals the date inputs instead of
	 * submitting.
	 */
	private boolean _jspx_meth_bean_message_23(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_23.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_23.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_23.setKey("jsp.system.dashboard.Custom");
		int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
		if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_23);
		return false;
	}

	/**
	 * Appends display:none to the chart div's style when showChart equals false; the chart script
	 * still runs against the hidden div.
	 */
	private boolean _jspx_meth_nested_equal_7(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_7.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_nested_equal_7.setProperty("showChart");
		_jspx_th_nested_equal_7.setValue("false");
		int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
		if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
			do {
				out.write("display:none");
				int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
		return false;
	}

	/**
	 * Label of the missed backups block, from the same key as the first chart series.
	 */
	private boolean _jspx_meth_bean_message_24(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_24.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_24.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_24.setKey("jsp.system.dashboard.MissedBackups");
		int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
		if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_24);
		return false;
	}

	/**
	 * Missed backup count from missedBackupNumber of EditTabsBean, printed in the first block.
	 */
	private boolean _jspx_meth_bean_write_0(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_write_0 = (WriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(WriteTag.class);
		_jspx_th_bean_write_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_0.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_write_0.setName("EditTabsBean");
		_jspx_th_bean_write_0.setProperty("missedBackupNumber");
		int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
		if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_0);
		return false;
	}

	/**
	 * Label of the failed backups block.
	 */
	private boolean _jspx_meth_bean_message_25(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_25.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_25.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_25.setKey("jsp.system.dashboard.FailedBackups");
		int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
		if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_25);
		return false;
	}

	/**
	 * Failed backup count from failedBackupNumber.
	 */
	private boolean _jspx_meth_bean_write_1(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_write_1 = (WriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(WriteTag.class);
		_jspx_th_bean_write_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_1.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_write_1.setName("EditTabsBean");
		_jspx_th_bean_write_1.setProperty("failedBackupNumber");
		int _jspx_eval_bean_write_1 = _jspx_th_bean_write_1.doStartTag();
		if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_1);
		return false;
	}

	/**
	 * Label of the system errors block.
	 */
	private boolean _jspx_meth_bean_message_26(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_26.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_26.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_message_26.setKey("jsp.system.dashboard.SystemErrors");
		int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
		if (_jspx_th_bean_message_26.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_26);
		return false;
	}

	/**
	 * System error count from systemErrorNumber, the last of the three blocks every page shows.
	 */
	private boolean _jspx_meth_bean_write_2(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_write_2 = (WriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(WriteTag.class);
		_jspx_th_bean_write_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_2.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_bean_write_2.setName("EditTabsBean");
		_jspx_th_bean_write_2.setProperty("systemErrorNumber");
		int _jspx_eval_bean_write_2 = _jspx_th_bean_write_2.doStartTag();
		if (_jspx_th_bean_write_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_2);
		return false;
	}

	/**
	 * Second group of three blocks, replication, API and email errors, written only when reseller
	 * equals false, the same test the chart script makes through bean.isReseller.
	 */
	private boolean _jspx_meth_nested_equal_8(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_8.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_nested_equal_8.setProperty("reseller");
		_jspx_th_nested_equal_8.setValue("false");
		int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
		if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-blocks cbs-statistics_num\" data-tablename=\"replicationErrors\" style=\"color: #3399FF;\">\r\n\t\t\t\t\t\t<div class=\"blocks-icon\"><img src=\"/cbs/images/ico_48_stat_rep_error.png\"></div>\r\n\t\t\t\t\t\t<div class=\"blocks-type\"><span class=\"spanType\">");
				if (_jspx_meth_bean_message_27(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("</span></div>\r\n\t\t\t\t\t\t<div class=\"blocks-number\"><span class=\"spanNumber\">");
				if (_jspx_meth_bean_write_3(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("</span></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-blocks cbs-statistics_num\" data-tablename=\"apiErrors\" style=\"color: #6633CC;\">\r\n\t\t\t\t\t\t<div class=\"blocks-icon\"><img src=\"/cbs/images/ico_48_stat_api_error.png\"></div>\r\n\t\t\t\t\t\t<div class=\"blocks-type\"><span class=\"spanType\">");
				if (_jspx_meth_bean_message_28(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("</span></div>\r\n\t\t\t\t\t\t<div class=\"blocks-number\"><span class=\"spanNumber\">");
				if (_jspx_meth_bean_write_4(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("</span></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-blocks cbs-statistics_num\" data-tablename=\"emailErrors\" style=\"color: #996600;\">\r\n\t\t\t\t\t\t<div class=\"blocks-icon\"><img src=\"/cbs/images/ico_48_stat_mail_error.png\"></div>\r\n\t\t\t\t\t\t<div class=\"blocks-type\"><span class=\"spanType\">");
				if (_jspx_meth_bean_message_29(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("</span></div>\r\n\t\t\t\t\t\t<div class=\"blocks-number\"><span class=\"spanNumber\">");
				if (_jspx_meth_bean_write_5(_jspx_th_nested_equal_8, _jspx_page_context))
					return true;
				out.write("</span></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
		return false;
	}

	/**
	 * Label of the replication errors block.
	 */
	private boolean _jspx_meth_bean_message_27(JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_27.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_27.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_bean_message_27.setKey("jsp.system.dashboard.ReplicationErrors");
		int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
		if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_27);
		return false;
	}

	/**
	 * Replication error count from replicationErrorNumber.
	 */
	private boolean _jspx_meth_bean_write_3(JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_write_3 = (WriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(WriteTag.class);
		_jspx_th_bean_write_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_3.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_bean_write_3.setName("EditTabsBean");
		_jspx_th_bean_write_3.setProperty("replicationErrorNumber");
		int _jspx_eval_bean_write_3 = _jspx_th_bean_write_3.doStartTag();
		if (_jspx_th_bean_write_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_3);
		return false;
	}

	/**
	 * Label of the API errors block.
	 */
	private boolean _jspx_meth_bean_message_28(JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_28.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_28.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_bean_message_28.setKey("jsp.system.dashboard.ApiErrors");
		int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
		if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_28);
		return false;
	}

	/**
	 * API error count from apiErrorNumber.
	 */
	private boolean _jspx_meth_bean_write_4(JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_write_4 = (WriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(WriteTag.class);
		_jspx_th_bean_write_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_4.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_bean_write_4.setName("EditTabsBean");
		_jspx_th_bean_write_4.setProperty("apiErrorNumber");
		int _jspx_eval_bean_write_4 = _jspx_th_bean_write_4.doStartTag();
		if (_jspx_th_bean_write_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_4);
		return false;
	}

	/**
	 * Label of the email errors block.
	 */
	private boolean _jspx_meth_bean_message_29(JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_29.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_29.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_bean_message_29.setKey("jsp.system.dashboard.EmailErrors");
		int _jspx_eval_bean_message_29 = _jspx_th_bean_message_29.doStartTag();
		if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_29);
		return false;
	}

	/**
	 * Email error count from emailErrorNumber.
	 */
	private boolean _jspx_meth_bean_write_5(JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_write_5 = (WriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(WriteTag.class);
		_jspx_th_bean_write_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_5.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_bean_write_5.setName("EditTabsBean");
		_jspx_th_bean_write_5.setProperty("emailErrorNumber");
		int _jspx_eval_bean_write_5 = _jspx_th_bean_write_5.doStartTag();
		if (_jspx_th_bean_write_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_5);
		return false;
	}

	/**
	 * List tables for replication, API and email errors on non-reseller pages. It takes request
	 * and response from the page context because the include calls need them; like the other list
	 * includes these flush first, so the response is committed by then.
	 */
	private boolean _jspx_meth_nested_equal_9(JspTag _jspx_th_nested_root_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_root_0);
		_jspx_th_nested_equal_9.setProperty("reseller");
		_jspx_th_nested_equal_9.setValue("false");
		int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
		if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-records\" data-tablename=\"replicationErrors\" style=\"display: none;\">\r\n\t\t\t\t\t\t");
				JspRuntimeLibrary
						.include(request, response, "/system/system/dashboard/listReplicationErrors.jsp", out, true);
				out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-records\" data-tablename=\"apiErrors\" style=\"display: none;\">\r\n\t\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listApiErrors.jsp", out, true);
				out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-dashboard-error-records\" data-tablename=\"emailErrors\" style=\"display: none;\">\r\n\t\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listEmailErrors.jsp", out, true);
				out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
		return false;
	}
}
