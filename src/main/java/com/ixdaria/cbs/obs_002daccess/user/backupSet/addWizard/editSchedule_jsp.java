/*
 * Renders the schedule step of the add-backup-set wizard as an HTML page. _jspService writes the
 * page inside a Struts html tag and pulls in three shared header pages. It then publishes the
 * request's EditBackupSetBean as EditTabsBeanRoot, and two logic:equal helpers decide from its
 * useForm property whether editTabs.jsp is wrapped in a form. Last come JavaScript button handlers
 * whose names are built from the RightBtn request attribute. Tag handlers come from pools created
 * in _jspInit and released in _jspDestroy, and every helper reports through its boolean result
 * whether the rest of the page must be skipped.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

import java.util.Map;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;

public final class editSchedule_jsp extends HttpJspBase implements JspSourceDependent {

	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static Map<String,Long> _jspx_dependants;

	public Map<String,Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Pools hand out tag handlers that are reused across requests, so every attribute must be set
	 * again each time a handler is taken. Each pool holds one tag type with one fixed set of
	 * attributes.
	 */
	private TagHandlerPool _jspx_tagPool_html_html;

	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_scope_name_id;

	private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;

	private TagHandlerPool _jspx_tagPool_html_form_action;

	private jakarta.el.ExpressionFactory _el_factory;

	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Runs once before any request, so the pools and factories exist before _jspService or the
	 * helper methods call get or reuse on them.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_scope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_factory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Frees the handlers held by the four pools; after this no request may be served by this
	 * instance.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_html.release();
		_jspx_tagPool_bean_define_type_toScope_scope_name_id.release();
		_jspx_tagPool_logic_equal_value_property_name.release();
		_jspx_tagPool_html_form_action.release();
	}

	/**
	 * Writes the whole page in order: head includes, bean definition, the two useForm branches,
	 * then the script block. Any Throwable is routed to the container's error handling, and the
	 * page context is released on every exit path, including the early returns.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws java.io.IOException, ServletException {

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// Requests a session and an 8192-byte buffer with auto-flush. The buffer is what lets
			// the catch block discard partial output if rendering fails before anything is
			// committed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			final HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html.get(HtmlTag.class);
			_jspx_th_html_html_0.setPageContext(_jspx_page_context);
			_jspx_th_html_html_0.setParent(null);
			final int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
			// The html tag's body is written at least once unless doStartTag asks to skip it, and
			// it repeats only while doAfterBody returns EVAL_BODY_AGAIN.
			if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write(" \r\n<head> \r\n");
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
					// bean:define copies the request's EditBackupSetBean into request scope under
					// the id EditTabsBeanRoot. Both logic:equal tags and the Java code below look
					// it up by that id.
					final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_scope_name_id
							.get(DefineTag.class);
					_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
					_jspx_th_bean_define_0.setId("EditTabsBeanRoot");
					_jspx_th_bean_define_0.setName("EditBackupSetBean");
					_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
					_jspx_th_bean_define_0.setToScope("request");
					_jspx_th_bean_define_0.doStartTag();
					// If the tag asks to stop the page, the handler still goes back to its pool
					// before returning, so the pool never leaks handlers.
					if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_define_type_toScope_scope_name_id.reuse(_jspx_th_bean_define_0);
						return;
					}
					_jspx_tagPool_bean_define_type_toScope_scope_name_id.reuse(_jspx_th_bean_define_0);
					java.lang.Object value = null;
					// findAttribute searches page scope first and then request scope. It finds the
					// bean just defined in request scope and casts it so the script section can
					// read its settings directly.
					final EditBackupSetBean info = (EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Emits editTabs.jsp inside a form only when useForm equals "true". A true
					// result means a nested tag requested SKIP_PAGE, so nothing more is written.
					if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_html_0, _jspx_page_context)) {
						return;
					}
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Complement of the previous branch for useForm "false". If useForm holds any
					// other value, neither branch writes the tabs.
					if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_html_0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction validateInput() {\r\n\tif (!validateSchedule()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction ");
					// JspWriter.print turns a missing attribute into the text "null", so the
					// handlers would then be named null0 to null3.
					out.print(request.getAttribute("RightBtn"));
					out.write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn;\r\n\t}\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Java binds && tighter than ||, so this reads as (serverRun and encryption
					// not readable) or ((cloud file type or Office 365 Exchange Online) and not
					// serverRun and neither encryption nor destinations readable). Example:
					// serverRun false, cloud true and both pages unreadable selects the ajax call.
					// With serverRun false and destinations readable, the plain submit is chosen
					// instead.
					if ((info.getGeneral().isServerRun()
							&& !info.getOthers().getEncryption().isPageEnableRead())
							|| (info.getGeneral().isCloudFileType() || info.getGeneral()
									.isOffice365ExchangeOnline())
							&& (!info.getGeneral().isServerRun()
									&& !info.getOthers().getEncryption().isPageEnableRead() && !info
									.getDestinations().isPageEnableRead())) {
						out.write("\r\n\t\t");
						out.write("\r\n\t\tajax(input.form, input.name, \"");
						out.print("[Error]");
						out.write("\", null);\t\r\n\t");
					} else {
						// Sets the hidden callTrigger field to the clicked button's name before a
						// normal form submit, so the server can tell which button fired.
						out.write("\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t");
					}
					out.write("\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("2(input) {\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("3(input) {\r\n\t");
					out.write("\r\n\topenHelpWindowWithPost('");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					// ordinal() is the constant's position in IHelpConstant$Mapping, so reordering
					// that enum changes the help page requested.
					out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SCHEDULE
							.ordinal());
					out.write("');\r\n}\r\n//-->\r\n</script>\r\n\r\n");
				} while (_jspx_th_html_html_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			}
			if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
				return;
			}
			_jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
		} catch (final java.lang.Throwable t) {
			// SkipPageException only means rendering stopped on purpose, so it is swallowed
			// without error handling.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				// Once the response is committed, buffered output can only be flushed. Otherwise
				// the buffer is cleared so the error page does not start with half a page. IO
				// failures here are ignored so the original Throwable is still reported.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {
						// ignore
					}
				}
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs after the early returns and after exceptions alike, returning the page context
			// to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Handles the useForm == "true" case with the html tag as parent. It returns true when this
	 * tag or the nested form tag asked to skip the rest of the page, and the caller then returns
	 * at once.
	 */
	private boolean _jspx_meth_logic_005fequal_005f0(
			final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		final EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
				.get(EqualTag.class);
		_jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
		_jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
		_jspx_th_logic_005fequal_005f0.setProperty("useForm");
		_jspx_th_logic_005fequal_005f0.setValue("true");
		final int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
		if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				// Propagates a SKIP_PAGE from the form before the equal handler is reused. In that
				// path the equal handler is not returned to its pool.
				if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
					return true;
				}
				out.write(" \r\n\t");
			} while (_jspx_th_logic_005fequal_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
			return true;
		}
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
		return false;
	}

	/**
	 * Wraps the tabs in a Struts form with a fixed action path. The boolean result has the same
	 * skip-page meaning as the other helpers.
	 */
	private boolean _jspx_meth_html_005fform_005f0(
			final jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fequal_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		final FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);
		_jspx_th_html_form_0.setPageContext(_jspx_page_context);
		_jspx_th_html_form_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fequal_005f0);
		_jspx_th_html_form_0.setAction("/obs/access/user/backupSet/addWizard/EditSchedule");
		final int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
		if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" \r\n\t\t\t");
				// Includes the tabs without flushing first, so the form's opening markup and the
				// included content stay in the same buffer.
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n\t\t");
			} while (_jspx_th_html_form_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
			return true;
		}
		_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
		return false;
	}

	/**
	 * Mirrors the first equal helper for useForm == "false" but includes editTabs.jsp with no
	 * surrounding form. Submissions from the tabs therefore rely on any form that the included
	 * page itself provides.
	 */
	private boolean _jspx_meth_logic_005fequal_005f1(
			final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		final EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag) _jspx_tagPool_logic_equal_value_property_name
				.get(EqualTag.class);
		_jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
		_jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
		_jspx_th_logic_005fequal_005f1.setProperty("useForm");
		// EqualTag compares the property's string value with "false", so only that exact text
		// selects this branch.
		_jspx_th_logic_005fequal_005f1.setValue("false");
		final int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
		if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write('\r');
				out.write('\n');
				out.write('\t');
			} while (_jspx_th_logic_005fequal_005f1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		// Both outcomes put the handler back into the shared equal pool, which the "true" branch
		// also draws from.
		if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
			return true;
		}
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
		return false;
	}
}
