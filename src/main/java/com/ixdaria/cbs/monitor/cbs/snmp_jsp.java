/*
 * Renders the SNMP log tab page. It writes a header with two localized messages, then a form
 * posting to /monitor/cbs/showSnmpLog that holds a hidden error field and an included list table.
 * _jspService checks the HTTP method, adds no-cache headers, and writes a head script that shows
 * any pending error once. It then calls small render helpers in page order. Each helper borrows a
 * tag handler from a pool set up by _jspInit and released by _jspDestroy, and returns true when a
 * tag asks to skip the rest of the page, which makes the caller return at once.
 */
package com.ixdaria.cbs.monitor.cbs;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

public final class snmp_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Never assigned here, so getDependants returns null.
	 */
	private static Map<String, Long> _jspx_dependants;

	private static final Set<String> _jspx_imports_packages;

	private static final Set<String> _jspx_imports_classes;

	static {
		_jspx_imports_packages = new LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// No single-class imports are recorded, so getClassImports returns null rather than an
		// empty set.
		_jspx_imports_classes = null;
	}

	/**
	 * Pools are keyed by tag and attribute combination. The two message tags share one pool,
	 * taking and returning handlers one after the other.
	 */
	private TagHandlerPool _jspx_tagPool_html_html;

	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	private TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope_nobody;

	private TagHandlerPool _jspx_tagPool_html_form_action;

	private TagHandlerPool _jspx_tagPool_nested_html_hidden_property_styleId_nobody;

	/**
	 * Volatile for the double-checked locking in the two getters below, so another thread never
	 * sees a half-built object.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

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

	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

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
	 * Must run before the first request, as every render helper draws from these pools.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_id_name_toScope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_html_hidden_property_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the pooled handlers; the pools are not usable afterwards.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_html.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_bean_define_id_name_toScope_nobody.release();
		_jspx_tagPool_html_form_action.release();
		_jspx_tagPool_nested_html_hidden_property_styleId_nobody.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		// Error dispatches bypass the method filter, so this page can render as an error target
		// whatever the method.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			// OPTIONS is answered with just the Allow header. Methods other than GET, POST and
			// HEAD get 405.
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			} else if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.http.HttpSession session = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// Output goes to an 8192-character autoflushing buffer, which is what lets the headers
			// below still be added after the doctype has been written.
			final PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			final JspWriter out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// These headers must be added before the buffer first flushes and commits the
			// response. Headers added after that point are ignored by the servlet container.
			response.addHeader("Pragma", "no-cache");
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");
			out.write('\r');
			out.write('\n');
			final HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html.get(HtmlTag.class);

			_jspx_th_html_html_0.setPageContext(_jspx_page_context);
			_jspx_th_html_html_0.setParent(null);
			if (_jspx_th_html_html_0.doStartTag() != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<head>\r\n\t");
					JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write("\r\n\t<script type=\"text/javascript\">\r\n\t");
					// When a loading tracker object is present, the client script marks the first
					// tab panel as loading now and as loaded once the document is ready.
					out.write("\r\n\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\tvar sTarget = '.ui-tabs-panel:eq(0)';\r\n\t\tdocument._loadingEvent.setLoading(sTarget);\r\n\t\t$(document).ready(function() {\r\n\t\t\tdocument._loadingEvent.setLoaded(sTarget);\r\n\t\t\t");
					// On ready, a non-empty value in the hidden field with id errorMessage is
					// alerted and then cleared, so that field does not show the same message
					// twice.
					out.write("\r\n\t\t\tlet sErrMsg = $(\"#errorMessage\").val();\r\n\t\t\tif (sErrMsg) {\r\n\t\t\t\talert(sErrMsg);\r\n\t\t\t\t$(\"#errorMessage\").val(\"\");\r\n\t\t\t}\r\n\t\t\t");
					out.write("\r\n\t\t});\r\n\t}\r\n\t</script>\r\n</head>\r\n<body class=\"iframe_body\">\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write("\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<div class=\"cbs-page_header_container\">\r\n\t\t\t<h5>");
					// Each render helper returns true if a tag requested SKIP_PAGE, ending the
					// request without writing the closing markup.
					if (renderDescriptionMessage(_jspx_th_html_html_0, _jspx_page_context)) return;
					out.write("</h5>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-main_container cbs-iframe_main_container\">\r\n\t\t\t<h3>");
					if (renderTitleMessage(_jspx_th_html_html_0, _jspx_page_context)) return;
					out.write("</h3>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
					// Copies showSnmpLogBean into request scope as ListTableBeanRoot, so included
					// pages, which have their own page context, can reach it through the request.
					final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_id_name_toScope_nobody.get(DefineTag.class);

					_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
					_jspx_th_bean_define_0.setId("ListTableBeanRoot");
					_jspx_th_bean_define_0.setName("showSnmpLogBean");
					_jspx_th_bean_define_0.setToScope("request");
					_jspx_th_bean_define_0.doStartTag();
					if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) return;
					_jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_0);
					_jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write("\r\n\t\t\t");
					// Runs after the request-scope copy above, so the copy is already in place
					// when the include inside the form body executes.
					if (renderSnmpForm(_jspx_th_html_html_0, _jspx_page_context)) return;
					out.write("\r\n\t\t</div>\r\n\t</div>\r\n</body>\r\n");
				} while (_jspx_th_html_html_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			}
			// On a normal end the handler returns to its pool and a final line break follows the
			// closing markup.
			if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) return;
			_jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
			out.write('\r');
			out.write('\n');
		} catch (final Throwable t) {
			// SkipPageException is a deliberate stop and is dropped silently; any other failure is
			// reported.
			if (!(t instanceof SkipPageException)) {
				final JspWriter out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							// Committed output cannot be withdrawn, so it is flushed. Otherwise
							// the partial page is discarded before error handling.
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) {
						// ignored, the original failure is reported below
					}
				}
				// Without a page context the failure is wrapped in a ServletException instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Always returns the page context to the factory, even after early returns.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the text stored under the description key into the h5 header. The tag has no body, so
	 * only its start and end run.
	 */
	private boolean renderDescriptionMessage(final JspTag _jspx_th_html_html_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);

		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_bean_message_0.setKey("jsp.rps.monitor.snmpLog.Description");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Works the same way for the title key, whose text fills the h3 heading.
	 */
	private boolean renderTitleMessage(final JspTag _jspx_th_html_html_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);

		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_bean_message_1.setKey("jsp.rps.monitor.snmpLogList.Title");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Builds the form posting to /monitor/cbs/showSnmpLog. Its body writes the hidden error field
	 * first and then the list table include, so both sit inside the same form.
	 */
	private boolean renderSnmpForm(final JspTag _jspx_th_html_html_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException, ServletException {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter _jspx_out = _jspx_page_context.getOut();
		final HttpServletRequest _jspx_page_request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse _jspx_page_response = (HttpServletResponse) _jspx_page_context.getResponse();
		final FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);

		_jspx_th_html_form_0.setPageContext(_jspx_page_context);
		_jspx_th_html_form_0.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_html_form_0.setAction("/monitor/cbs/showSnmpLog");
		if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY) {
			do {
				_jspx_out.write("\r\n\t\t\t\t");
				_jspx_out.write("\r\n\t\t\t\t");
				// A skip from the hidden field is passed up before the table include, leaving the
				// form tag's end unrun.
				if (renderErrorHidden(_jspx_th_html_form_0, _jspx_page_context)) return true;
				_jspx_out.write("\r\n\t\t\t\t");
				_jspx_out.write("\r\n\t\t\t\t");
				_jspx_out.write("\r\n\t\t\t\t<div class=\"cbs-log-table\">\r\n\t\t\t\t\t");
				// With flush set to false, the included table stays in the page buffer after the
				// hidden field.
				JspRuntimeLibrary.include(_jspx_page_request, _jspx_page_response, "/atl/listTable.jsp", _jspx_out, false);
				_jspx_out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
			} while (_jspx_th_html_form_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
		return false;
	}

	/**
	 * Writes a hidden input bound to the errorMessage property. The styleId gives it the id
	 * errorMessage, which the head script selects to show and clear the message.
	 */
	private boolean renderErrorHidden(final JspTag _jspx_th_html_form_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException {
		final PageContext pageContext = _jspx_page_context;
		final NestedHiddenTag _jspx_th_nested_html_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_html_hidden_property_styleId_nobody.get(NestedHiddenTag.class);

		_jspx_th_nested_html_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_html_hidden_0.setParent((Tag) _jspx_th_html_form_0);
		_jspx_th_nested_html_hidden_0.setProperty("errorMessage");
		_jspx_th_nested_html_hidden_0.setStyleId("errorMessage");
		_jspx_th_nested_html_hidden_0.doStartTag();
		if (_jspx_th_nested_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_nested_html_hidden_property_styleId_nobody.reuse(_jspx_th_nested_html_hidden_0);
		return false;
	}
}
