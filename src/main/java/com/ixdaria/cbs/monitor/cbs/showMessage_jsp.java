/*
 * Renders an HTML popup for a message page, built around the bean found under the name
 * ShowMessageBean. _jspService checks the HTTP method and opens a buffered page context. It copies
 * the bean under two new names, writes the head and body through shared include pages, and then
 * tries two render helpers keyed on the bean's useForm property. Each helper borrows a tag handler
 * from a pool that _jspInit fills and _jspDestroy releases. A helper returns true when a tag asks
 * to skip the rest of the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class showMessage_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Nothing in this class assigns it, so getDependants returns null.
	 */
	private static Map<String, Long> _jspx_dependants;

	private static final Set<String> _jspx_imports_packages;

	private static final Set<String> _jspx_imports_classes;

	static {
		_jspx_imports_packages = new LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<>(3);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
	}

	/**
	 * There is one pool per tag and attribute combination. A handler is taken with get, configured
	 * and run, and is handed back with reuse only after its end tag completes normally.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_id_name_type_nobody;

	private TagHandlerPool _jspx_tagPool_html_html;

	private TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope_nobody;

	private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name_nobody;

	private TagHandlerPool _jspx_tagPool_html_form_action;

	/**
	 * Created lazily. It is volatile so that the double-checked locking below publishes a fully
	 * built object to other threads.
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

	/**
	 * Tells the JSP runtime that EL identifiers it cannot resolve are not errors on this page.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * The unlocked test keeps the common path lock-free. The second test inside the lock stops two
	 * threads that both saw null from each creating a factory.
	 */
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
	 * Must run before the first _jspService call, since every render path calls get on these
	 * pools.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_id_name_type_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_id_name_toScope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pooled handler; the pools are not used again after this.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_id_name_type_nobody.release();
		_jspx_tagPool_html_html.release();
		_jspx_tagPool_bean_define_id_name_toScope_nobody.release();
		_jspx_tagPool_logic_equal_value_property_name_nobody.release();
		_jspx_tagPool_html_form_action.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		// Error dispatches skip the method check, so an error page still renders whatever method
		// the request arrived with.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; no page context is created.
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
			// The arguments give no error page URL, require a session, and set an 8192-character
			// autoflushing buffer. Buffering is what lets the catch block still clear a partly
			// written page.
			final PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			final JspWriter out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// Copies the bean named ShowMessageBean under the id EditTabsBean, typed as
			// ShowMessageBean. With no toScope, the copy goes to the tag's default scope.
			final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_id_name_type_nobody.get(DefineTag.class);

			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("ShowMessageBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.monitor.cbs.ShowMessageBean");
			_jspx_th_bean_define_0.doStartTag();
			// SKIP_PAGE ends the request here, and the handler is then not returned to its pool.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) return;
			_jspx_tagPool_bean_define_id_name_type_nobody.reuse(_jspx_th_bean_define_0);
			final ShowMessageBean editTabsBean = (ShowMessageBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write('\r');
			out.write('\n');
			final HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html.get(HtmlTag.class);

			_jspx_th_html_html_0.setPageContext(_jspx_page_context);
			_jspx_th_html_html_0.setParent(null);
			if (_jspx_th_html_html_0.doStartTag() != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<head>\r\n\t");
					// Includes write into the same JspWriter without flushing, so their output
					// stays in the page buffer in order.
					JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write("\r\n</head>\r\n<body>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
					final DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_id_name_toScope_nobody.get(DefineTag.class);

					_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_1.setParent(_jspx_th_html_html_0);
					_jspx_th_bean_define_1.setId("EditTabsBeanRoot");
					_jspx_th_bean_define_1.setName("ShowMessageBean");
					// Request scope lets pages pulled in later through include, such as the edit
					// tabs page, find EditTabsBeanRoot, because they do not share this page
					// context.
					_jspx_th_bean_define_1.setToScope("request");
					_jspx_th_bean_define_1.doStartTag();
					if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) return;
					_jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_1);
					_jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write("\r\n\t\t");
					// Both useForm branches run in turn, and each EqualTag writes its body only on
					// a match. A value of true gives the form-wrapped tabs, false gives bare tabs,
					// and any other value renders neither.
					if (renderUseFormTrue(_jspx_th_html_html_0, _jspx_page_context)) return;
					out.write("\r\n\t\t");
					if (renderUseFormFalse(_jspx_th_html_html_0, _jspx_page_context)) return;
					out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
					// The RightBtn request attribute is the prefix of two script function names.
					// With RightBtn set to "btn" the page defines btn0 and btn1; a missing
					// attribute prints as null, giving null0 and null1.
					out.print(request.getAttribute("RightBtn"));
					out.write("0(input) {\r\n\t\t");
					out.write("\r\n\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n\t}\r\n\r\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n\t\t");
					out.write("\r\n\t\topenHelpWindowWithPost('");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					// Prints the enum constant's ordinal, so inserting or reordering constants in
					// that enum changes the number sent to the help window.
					out.print(IHelpConstant$Mapping.MONITORING_ADMINISTRATION_LOGS_MESSAGE_HISTORY_MESSAGE.ordinal());
					out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
				} while (_jspx_th_html_html_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			}
			// The handler returns to its pool only if the page was not skipped.
			if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) return;
			_jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
		} catch (final Throwable t) {
			// SkipPageException is a normal stop requested by a tag, so it is swallowed without
			// touching the output.
			if (!(t instanceof SkipPageException)) {
				final JspWriter out = _jspx_out;
				// Committed output cannot be withdrawn, so it is flushed. Otherwise the buffer is
				// cleared so that error handling starts from an empty response.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) {
						// ignored, the original failure is reported below
					}
				}
				// Without a page context there is no page error handling, so the failure is
				// wrapped and rethrown.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit path, including the early SKIP_PAGE returns.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes its body only when EditTabsBeanRoot's useForm property equals the string "true". It
	 * returns true when the caller must stop, either because the nested form asked to skip or
	 * because this tag's end did.
	 */
	private boolean renderUseFormTrue(final JspTag _jspx_th_html_html_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException, ServletException {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter _jspx_out = _jspx_page_context.getOut();
		final HttpServletRequest _jspx_page_request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse _jspx_page_response = (HttpServletResponse) _jspx_page_context.getResponse();
		final EqualTag _jspx_th_logic_equal_0 = (EqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(EqualTag.class);

		_jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
		_jspx_th_logic_equal_0.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
		_jspx_th_logic_equal_0.setProperty("useForm");
		_jspx_th_logic_equal_0.setValue("true");
		if (_jspx_th_logic_equal_0.doStartTag() != Tag.SKIP_BODY) {
			do {
				_jspx_out.write("\r\n\t\t\t");
				// A skip from the nested form is passed straight up, leaving this tag's end unrun.
				if (renderEditTabsForm(_jspx_th_logic_equal_0, _jspx_page_context)) return true;
				_jspx_out.write("\r\n\t\t");
			} while (_jspx_th_logic_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_logic_equal_0.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_logic_equal_0);
		return false;
	}

	/**
	 * Wraps the edit tabs include in a Struts form posting to /monitor/cbs/ShowMessage, with the
	 * equal tag as its parent so the tag nesting matches the page.
	 */
	private boolean renderEditTabsForm(final JspTag _jspx_th_logic_equal_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException, ServletException {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter _jspx_out = _jspx_page_context.getOut();
		final HttpServletRequest _jspx_page_request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse _jspx_page_response = (HttpServletResponse) _jspx_page_context.getResponse();
		final FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);

		_jspx_th_html_form_0.setPageContext(_jspx_page_context);
		_jspx_th_html_form_0.setParent((Tag) _jspx_th_logic_equal_0);
		_jspx_th_html_form_0.setAction("/monitor/cbs/ShowMessage");
		if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY) {
			do {
				_jspx_out.write("\r\n\t\t\t\t");
				JspRuntimeLibrary.include(_jspx_page_request, _jspx_page_response, "/atl/editTabs.jsp", _jspx_out, false);
				_jspx_out.write("\r\n\t\t\t");
			} while (_jspx_th_html_form_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
		return false;
	}

	/**
	 * Works like renderUseFormTrue, but matches the value "false" and writes the same edit tabs
	 * include with no enclosing form.
	 */
	private boolean renderUseFormFalse(final JspTag _jspx_th_html_html_0, final PageContext _jspx_page_context) throws jakarta.servlet.jsp.JspException, IOException, ServletException {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter _jspx_out = _jspx_page_context.getOut();
		final HttpServletRequest _jspx_page_request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse _jspx_page_response = (HttpServletResponse) _jspx_page_context.getResponse();
		final EqualTag _jspx_th_logic_equal_1 = (EqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(EqualTag.class);

		_jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
		_jspx_th_logic_equal_1.setParent((Tag) _jspx_th_html_html_0);
		_jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
		_jspx_th_logic_equal_1.setProperty("useForm");
		_jspx_th_logic_equal_1.setValue("false");
		if (_jspx_th_logic_equal_1.doStartTag() != Tag.SKIP_BODY) {
			do {
				_jspx_out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(_jspx_page_request, _jspx_page_response, "/atl/editTabs.jsp", _jspx_out, false);
				_jspx_out.write("\r\n\t\t");
			} while (_jspx_th_logic_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_logic_equal_1.doEndTag() == Tag.SKIP_PAGE) return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_logic_equal_1);
		return false;
	}
}
