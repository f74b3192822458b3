/*
 * Renders the backup set edit page as HTML with embedded JavaScript, running as a Jasper servlet
 * page built on Struts tags. `_jspService` writes the head includes and copies the
 * `EditBackupSetBean` attribute into a request attribute named `EditTabsBeanRoot`. It then calls
 * `writeFormTabs` and `writePlainTabs`, which test the bean's `useForm` property against "true"
 * and "false", so the tab include is wrapped in a form only when that property is true. The script
 * that follows gets its flags, validation steps, button handlers and rebuild call from the same
 * bean and from request attributes. The tag handler pools are built in `_jspInit` and emptied in
 * `_jspDestroy`, and every helper returns the handler it borrows. A `true` result from any helper
 * means the rest of the page must be skipped.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * The container calls `_jspInit` once, then `_jspService` once per request, and `_jspDestroy` when
 * the page is taken out of service, so the pools below live across requests.
 */
public final class editBackupSet_jsp extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent {

	private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
		jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	/**
	 * Each pool hands out and takes back handler instances of one Struts tag class; the pools are
	 * null until `_jspInit` runs.
	 */
	private org.apache.jasper.runtime.TagHandlerPool htmlTagPool;

	private org.apache.jasper.runtime.TagHandlerPool defineTagPool;

	private org.apache.jasper.runtime.TagHandlerPool equalTagPool;

	private org.apache.jasper.runtime.TagHandlerPool formTagPool;

	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;

	private jakarta.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Builds every pool and the expression factory from the servlet config; this must finish
	 * before any request reaches `_jspService`.
	 */
	public void _jspInit() {
		htmlTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		formTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases each pool built in `_jspInit` so its pooled handlers are discarded.
	 */
	public void _jspDestroy() {
		htmlTagPool.release();
		defineTagPool.release();
		equalTagPool.release();
		formTagPool.release();
		messageTagPool.release();
	}

	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.jsp.JspWriter out = null;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean no error page URL, the page joins the session, an 8192 character
			// buffer, and autoflush when that buffer fills.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			//  html:html
			org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
			htmlTag.setPageContext(_jspx_page_context);
			htmlTag.setParent(null);
			// The body is written at least once unless the start tag returns `SKIP_BODY`, and it
			// is written again for as long as `doAfterBody` returns `EVAL_BODY_AGAIN`.
			int htmlTagEval = htmlTag.doStartTag();
			if (htmlTagEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write(" \r\n<head> \r\n");
					// Each include passes `false` for flush, so the included output lands in this
					// page's buffer in the order the includes are called.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write('\r');
					out.write('\n');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
					out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
					//  bean:define
					org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
					defineTag.setPageContext(_jspx_page_context);
					defineTag.setParent(htmlTag);
					// The define tag publishes the bean found under "EditBackupSetBean" as a new
					// request-scope attribute "EditTabsBeanRoot", the name that the equal tags in
					// the helpers look up.
					defineTag.setId("EditTabsBeanRoot");
					defineTag.setName("EditBackupSetBean");
					defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
					defineTag.setToScope("request");
					defineTag.doStartTag();
					// The handler goes back to its pool before the early return so a later request
					// can reuse it; the `finally` block still releases the page context.
					if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						defineTagPool.reuse(defineTag);
						return;
					}
					defineTagPool.reuse(defineTag);
					com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean EditTabsBeanRoot = null;
					// `findAttribute` searches page, request, session and application scope in
					// turn; should it return null, the first getter call below throws a
					// `NullPointerException`, which the catch block passes to
					// `handlePageException`.
					EditTabsBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Both helpers test the same property, once against "true" and once against
					// "false", so at most one of them writes the tab include.
					if (writeFormTabs(htmlTag, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					out.write('\t');
					if (writePlainTabs(htmlTag, _jspx_page_context))
						return;
					out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n");
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');

	// Holds the index of the last tab whose label resource equals the Source key, and stays 0 when
	// no tab matches; for example, tabs General, Source, Schedule give 1.
	int iSourceTabIdx = 0;

	for (int i = 0; i < EditTabsBeanRoot.getTabs().length; i++) {
		if ("jsp.obs.access.user.backupSets.Source".equals(EditTabsBeanRoot.getTabs()[i].getLabelRes()))
		iSourceTabIdx = i;
	}

					out.write("\r\nvar isMsSystemStateBset = ");
					// `equals` on the string literal turns a null type into false, so the emitted
					// script variable is always `true` or `false`.
					out.print("System State".equals(EditTabsBeanRoot.getGeneral().getType()));
					out.write(";\r\nvar isMssqlBset = ");
					out.print("Microsoft SQL Server".equals(EditTabsBeanRoot.getGeneral().getType()));
					// For a System State set, a remembered tab index equal to the Source tab is
					// reset to 0 in the cookie, because that tab is hidden further down.
					out.write(";\r\nvar sClassName = \"com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean\";\r\nif (isMsSystemStateBset) {\r\n\tif (getSelectedTabIndex(sClassName) == ");
					out.print(iSourceTabIdx);
					out.write(") {\r\n\t\t$.cookie(sClassName, 0);\r\n\t}\r\n}\r\n");
					out.write('\r');
					out.write('\n');
					out.write("\r\n\r\n");
					// The selector suffix is computed in the browser as `(index + 1) * 2`; with a
					// Source index of 1, it targets the list item for "ui-id-4".
					out.write("\r\n$(function() {\r\n\tif (isMsSystemStateBset) {\r\n\t\t$('li[aria-controls=ui-id-' + (");
					out.print(iSourceTabIdx);
					out.write(" + 1) * 2 + ']').hide();\r\n\t}\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n});\r\n\r\nfunction validateInput() {\r\n\tif (!validateGeneral()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateSource()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateSchedule()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
					// Mobile sets skip the CDP, in-file delta, retention, bandwidth and reminder
					// checks, while the general, source and schedule checks are always emitted; a
					// null type also gets the full list.
					if (!"Mobile".equals(EditTabsBeanRoot.getGeneral().getType())) {
					out.write("\r\n\tif (!validateCdp()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
					out.write("\r\n\tif (!validateInFileDelta()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateRetentionPolicy()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateBandwidthControl()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateReminder()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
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
					}
					out.write("\t\r\n\treturn true;\r\n}\r\n\r\nfunction ");
					// The "RightBtn" request attribute is the common prefix of three script
					// functions suffixed 0, 1 and 2; a missing attribute prints as "null".
					out.print(request.getAttribute("RightBtn"));
					// Handler 0 stops when `validateInput` fails, while handler 1 posts the form
					// with no validation; both pass the literal "[Error]" as the third argument.
					out.write("0(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn;\r\n\t}\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("2(input) {\r\n\t");
					// Handler 2 picks the help topic from the selected tab: index 0 maps to
					// General, 1 to Source, and any other index to the tab-level entry, which gets
					// an empty type.
					out.write("\r\n\tvar iSelectedTabIndex = getSelectedTabIndex('");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_TAB.getClassName());
					out.write("');\r\n\tvar sTab;\r\n\tvar sHelpItemOrdinal;\r\n\tvar sType;\r\n\tif (iSelectedTabIndex == 0) {\r\n\t\tsTab = '");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_GENERAL.getClassName());
					out.write("';\r\n\t\tsHelpItemOrdinal = '");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_GENERAL.getFirstIdx());
					out.write("'\r\n\t\tsType = '");
					out.print(EditTabsBeanRoot.getGeneral().getType());
					out.write("';\r\n\t} else if (iSelectedTabIndex == 1) {\r\n\t\tsTab = '");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_SOURCE.getClassName());
					out.write("';\r\n\t\tsHelpItemOrdinal = '");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_SOURCE.getFirstIdx());
					out.write("';\r\n\t\tsType = '");
					out.print(EditTabsBeanRoot.getGeneral().getType());
					out.write("';\r\n\t} else {\r\n\t\tsTab = '");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_TAB.getClassName());
					out.write("';\r\n\t\tsHelpItemOrdinal = '");
					out.print(IHelpConstant.Bean.USER_BACKUP_SET_TAB.getFirstIdx());
					out.write("';\r\n\t\tsType = '");
					out.print("");
					out.write("';\r\n\t}\r\n\topenHelpWindowWithPost(sTab, sType, '");
					out.print("fromUserBset");
					out.write("', sHelpItemOrdinal);\r\n}\r\n\r\n");
					// The rebuild request sends the login name and backup set ID together with a
					// "Random" value from `getRandomUiStr`; it is not sent when `isUpdateable`
					// returns false.
					out.write("\r\nfunction ajaxRebuild(sUserID, sBSetID) {\r\n\tif (!isUpdateable()) {\r\n\t\treturn;\r\n\t}\r\n\t$.post(\"/obs/api/json/RunSingleUserRebuild.do\", {");
					out.print("Random");
					out.write(':');
					out.write(' ');
					out.write('\"');
					out.print(ApiStructsAction.getRandomUiStr());
					out.write("\", \"LoginName\":sUserID, \"BackupSetID\":sBSetID},");
					out.write("\r\n\t\t\tfunction(data){\r\n\t\t\t\tif (data.Status == \"OK\") {\r\n\t\t\t\t\talert(\"");
					// The OK message text is written inside the open string literal of the `alert`
					// call.
					if (writeOkMessage(htmlTag, _jspx_page_context))
						return;
					out.write("\");\r\n\t\t\t\t}\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\t");
					// Only a status of "Error" raises an alert with the status itself, and the
					// fail callback alerts only when `textStatus` is exactly "error".
					out.write("\r\n\t\t\t\tif (data.Status == \"Error\") {\r\n\t\t\t\t\talert(data.Status);\r\n\t\t\t\t}\r\n\t\t\t}, \"json\").fail( function(jqXHR, textStatus, errorThrown) {\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\tif (textStatus == \"error\") {\r\n\t\t\t\t\talert(textStatus);\r\n\t\t\t\t}\r\n\t\t\t});\r\n}\r\n");
					out.write("\r\n");
					out.write("//-->\r\n</script>\r\n</body>\r\n");
				} while (htmlTag.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
			}
			if (htmlTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				htmlTagPool.reuse(htmlTag);
				return;
			}
			htmlTagPool.reuse(htmlTag);

		} catch (final java.lang.Throwable t) {
			// A `SkipPageException` is swallowed. For any other throwable, output that is already
			// committed is flushed and uncommitted output is cleared before the error handling
			// takes over, and an `IOException` from that step is ignored.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {}
				// Without a page context the throwable is wrapped in a `ServletException`, so the
				// caller still sees the failure.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after `SKIP_PAGE`, so the page
			// context is always handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the form-wrapped tabs when the bean's `useForm` property equals "true". It returns
	 * `true` if either its own end tag or the nested form asks to skip the page.
	 */
	private boolean writeFormTabs(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  logic:equal
		org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
		equalTag.setPageContext(_jspx_page_context);
		equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		equalTag.setName("EditTabsBeanRoot");
		equalTag.setProperty("useForm");
		equalTag.setValue("true");
		int equalTagEval = equalTag.doStartTag();
		if (equalTagEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				// A skip request from the nested form is passed straight up without calling
				// `doEndTag` or returning this handler to its pool.
				if (writeHtmlForm(equalTag, _jspx_page_context))
					return true;
				out.write(" \r\n\t");
			} while (equalTag.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			equalTagPool.reuse(equalTag);
			return true;
		}
		equalTagPool.reuse(equalTag);
		return false;
	}

	/**
	 * Wraps the tab include in a Struts form whose action is the `EditBackupSet` path, so the tab
	 * fields are posted there.
	 */
	private boolean writeHtmlForm(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  html:form
		org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
		formTag.setPageContext(_jspx_page_context);
		formTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		formTag.setAction("/obs/access/user/backupSet/EditBackupSet");
		int formTagEval = formTag.doStartTag();
		if (formTagEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" \r\n\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n\t\t");
			} while (formTag.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (formTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			formTagPool.reuse(formTag);
			return true;
		}
		formTagPool.reuse(formTag);
		return false;
	}

	/**
	 * Mirror of `writeFormTabs` for `useForm` equal to "false": it writes the same tab include
	 * with no form around it.
	 */
	private boolean writePlainTabs(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  logic:equal
		org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
		equalTag.setPageContext(_jspx_page_context);
		equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		equalTag.setName("EditTabsBeanRoot");
		equalTag.setProperty("useForm");
		equalTag.setValue("false");
		int equalTagEval = equalTag.doStartTag();
		if (equalTagEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write('\r');
				out.write('\n');
				out.write('\t');
			} while (equalTag.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			equalTagPool.reuse(equalTag);
			return true;
		}
		equalTagPool.reuse(equalTag);
		return false;
	}

	/**
	 * Writes the message resource for "GLOBAL.Label.Ok" at the writer's current position, and
	 * returns `true` only when the end tag returns `SKIP_PAGE`.
	 */
	private boolean writeOkMessage(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext _jspx_page_context)
					throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
		messageTag.setKey("GLOBAL.Label.Ok");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}
}
