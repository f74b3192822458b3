/*
 * Renders the HTML page for adding a policy: a head with shared includes and client-side script,
 * then a Struts form posting to /obs/policy/EditPolicy whose fields are bound through a nested
 * root bean named EditPolicyBean. _jspService writes the markup in order and hands each message or
 * bound field to a small private helper. Each helper borrows a tag handler from a pool, runs it,
 * and returns true when the tag asks for the rest of the page to be skipped; the caller then stops
 * at once. _jspInit creates the pools and _jspDestroy releases them. Per-request state lives in a
 * PageContext that is obtained and released inside _jspService.
 */
package com.ixdaria.cbs.obs_002dpolicy;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet form of the add-policy page; the container calls _jspInit once, then _jspService for
 * each request, then _jspDestroy.
 */
public final class addPolicy_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	public Map<String, Long> getDependants() {
		return dependants;
	}

	public Set<String>       getPackageImports() {
		return packageImports;
	}

	public Set<String>       getClassImports() {
		return classImports;
	}

	/**
	 * Returning false means an EL expression naming an identifier that cannot be resolved does not
	 * raise an error.
	 */
	public boolean           getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Shared by all instances; it supplies and reclaims the PageContext for each request.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	private static final Set<String> packageImports;

	private static final Set<String> classImports;

	static {
		// Insertion-ordered sets, exposed through getPackageImports and getClassImports, record
		// the imports this page declares; the constructor sizes are only capacity hints.
		packageImports = new LinkedHashSet<String>(6);
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = new LinkedHashSet<String>(7);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.help.HelpManager");
		classImports.add("java.util.concurrent.atomic.AtomicInteger");
		classImports.add("com.ixdaria.cbs.Logon");
		classImports.add("com.ixdaria.cbs.help.IHelpConstant");
	}

	/**
	 * Volatile so the double-checked lazy initialisation below publishes a fully built object to
	 * other request threads.
	 */
	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager   instanceManager;

	/**
	 * Builds the factory on first use from the servlet context's JSP application context. The
	 * second null check inside the lock stops two racing threads from both assigning it.
	 */
	public ExpressionFactory           _jsp_getExpressionFactory() {
		if(this.expressionFactory == null) {
			synchronized(this) {
				if(this.expressionFactory == null) {
					this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return this.expressionFactory;
	}

	/**
	 * Same double-checked lazy pattern as the expression factory, keyed to this servlet's config.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if(this.instanceManager == null) {
			synchronized(this) {
				if(this.instanceManager == null) {
					this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return this.instanceManager;
	}

	/**
	 * One pool per distinct tag and attribute combination, so handlers taken from a pool only ever
	 * receive the same set of setters. Each pool is null until _jspInit runs.
	 */
	private TagHandlerPool _jspx_tagPool_html_html_0;

	private TagHandlerPool _jspx_tagPool_javascript_message_0;

	private TagHandlerPool _jspx_tagPool_html_form_name_action_0;

	private TagHandlerPool _jspx_tagPool_nested_root_name;

	private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;

	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	private TagHandlerPool _jspx_tagPool_nested_text_property_nobody;

	private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

	private TagHandlerPool _jspx_tagPool_nested_text_style_property_nobody;

	/**
	 * Must run before any request, since every helper and _jspService dereference these pools
	 * without a null check.
	 */
	public void           _jspInit() {
		_jspx_tagPool_html_html_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_javascript_message_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_name_action_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_style_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pooled handler; requests must not use the pools after this.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_html_0.release();
		_jspx_tagPool_javascript_message_0.release();
		_jspx_tagPool_html_form_name_action_0.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_hidden_styleId_property_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_text_property_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_text_style_property_nobody.release();
	}

	/**
	 * Writes the whole page in one pass. Each nested tag follows the lifecycle setPageContext,
	 * setParent, attributes, doStartTag, an optional body loop, then doEndTag. An early return on
	 * a skip result still passes through the finally block, so the page context is always
	 * released.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		// The method check is skipped for error dispatches, so an error page can render whatever
		// the original request method was.
		if(!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String m = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body.
			if("OPTIONS".equals(m)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, gets 405 with the same Allow list.
			if(!"GET".equals(m) && !"POST".equals(m) && !"HEAD".equals(m)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		PageContext pageContext = null;
		HttpSession session = null;
		JspWriter out = null;
		final Object page = this;
		// Keeps the top-level writer even after out is replaced by a buffered body, so error
		// handling clears or flushes the real response buffer.
		JspWriter _jspx_out = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required (so session below is not null),
			// an 8192-character buffer, and auto-flush on.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n\r\n");
			// The html tag wraps the whole document; its body loop repeats only while doAfterBody
			// returns 2, which is EVAL_BODY_AGAIN.
			final HtmlTag _jspx_th_html_html_0 = (HtmlTag)this._jspx_tagPool_html_html_0.get(HtmlTag.class);
			_jspx_th_html_html_0.setPageContext(pageContext);
			_jspx_th_html_html_0.setParent(null);
			final int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
			// A doStartTag result of 0 (SKIP_BODY) leaves out the head, body and form entirely.
			if(_jspx_eval_html_html_0 != 0) {
				do {
					out.write("\r\n<head>\r\n");
					// Each include writes straight into out without flushing, followed by a CRLF
					// written as the character codes 13 and 10.
					JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write(13);
					out.write(10);
					JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write(13);
					out.write(10);
					JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write(13);
					out.write(10);
					out.write("\r\n<script type=\"text/javascript\" src=\"");
					// The context path is HTML-escaped because it lands inside a quoted src or
					// href attribute.
					out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
					out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
					out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
					out.write("/atl/jquery-confirm.css\"/>\r\n");
					// addPolicy validates first and stops before any stale-tab check or submit if
					// the name field fails.
					out.write("\r\n<script language=\"JavaScript\">\r\n\t<!--\r\n\tfunction addPolicy() {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\t");
					// When another tab has loaded a page since this one, the save button is
					// disabled and a confirm dialog offers reload or cancel; cancel re-enables
					// save, and no request is sent either way.
					out.write("\r\n\t\tif (isTabSessionOutdated()) {\r\n\t\t\t$('#save').attr('disabled', 'disabled');\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$.confirm({\r\n\t\t\t\tcloseIcon: false,\r\n\t\t\t\ttheme: 'modern',\r\n\t\t\t\tdraggable: false,\r\n\t\t\t\tescapeKey: 'cancel',\r\n\t\t\t\ttitle: '',\r\n\t\t\t\tboxWidth: '40%',\r\n\t\t\t\tuseBootstrap: false,\r\n\t\t\t\tcontent: '");
					// The message text is emitted directly inside a single-quoted script string,
					// so the dialog content depends on what the message tag writes there.
					if(this.writeSessionOutdatedMessage(_jspx_th_html_html_0, pageContext)) {
						return;
					}
					out.write("',\r\n\t\t\t\tbuttons: {\r\n\t\t\t\t\trefresh: {\r\n\t\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\t\ttext: '");
					if(this.writeRefreshMessage(_jspx_th_html_html_0, pageContext)) {
						return;
					}
					out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\tlocation.reload();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t},\r\n\t\t\t\t\tcancel: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\ttext: '");
					if(this.writeCancelMessage(_jspx_th_html_html_0, pageContext)) {
						return;
					}
					out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\t$('#save').attr('disabled', false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
					out.write("\r\n\t\t");
					// Submission goes through ajax with the name "RightBtn" + '0', which matches
					// the save button's name RightBtn0. Cancel further down uses RightBtn1,
					// matching the cancel button; renaming a button requires changing these
					// strings too.
					out.write("\r\n\t\tajax(document.forms[\"EditPolicyBean\"], \"");
					out.print("RightBtn");
					out.write("\" + '0', \"");
					out.print("[Error]");
					// The script looks up the form as EditPolicyBean, so the rendered form must
					// carry that name for addPolicy to find it.
					out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction cancelPage(input) {\r\n\t\t");
					out.write("\r\n\t\tajax(input.form, \"");
					out.print("RightBtn");
					out.write("\" + '1', \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction showHelp() {\r\n\t\t");
					out.write("\r\n\t\topenHelpWindowWithPost('");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					// The help request passes three empty strings and the mapping's ordinal, so
					// reordering that enum's constants changes the number sent.
					out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_ADD_POLICY.ordinal());
					out.write("');\r\n\t}\r\n\r\n\tfunction validateInput() {\r\n\t\tif (!validateInputP1()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction validateInputP1() {\r\n\t\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n\r\n\t");
					// Stale-tab detection: on ready, each tab stores its load time under a
					// per-host key in localStorage, or in a cookie when Storage is missing, and
					// keeps its own copy. Example: tab A stores 1000 and tab B later stores 2000.
					// When A saves, it reads 2000, which is not 1000, so isTabSessionOutdated
					// returns true.
					out.write("\r\n\tvar lLastAccessTime;\r\n\tvar sLastAccessTimeName = 'lLastAccessTime' + window.location.host;\r\n\tfunction isTabSessionOutdated() {\r\n\t\tvar lcLastAccessTime;\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\tlcLastAccessTime = localStorage.getItem(sLastAccessTimeName);\r\n\t\t} else {\r\n\t\t\tlcLastAccessTime = $.cookie(sLastAccessTimeName);\r\n\t\t}\r\n\t\tif (lcLastAccessTime != lLastAccessTime) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\t$(document).ready(function() {\r\n\t\tlLastAccessTime = new Date().getTime();\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\tlocalStorage.setItem(sLastAccessTimeName, lLastAccessTime);\r\n\t\t} else {\r\n\t\t\t$.cookie(sLastAccessTimeName, lLastAccessTime, { secure: true });\r\n\t\t}\r\n\t});\r\n\t");
					out.write("\r\n</script>\r\n</head>\r\n\r\n<body>\r\n");
					out.write(13);
					out.write(10);
					JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write(13);
					out.write(10);
					// The form's parent is the html tag; only the action attribute is set here.
					final FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_name_action_0.get(FormTag.class);
					_jspx_th_html_form_0.setPageContext(pageContext);
					_jspx_th_html_form_0.setParent(_jspx_th_html_html_0);
					_jspx_th_html_form_0.setAction("/obs/policy/EditPolicy");
					final int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
					// A doStartTag result of 0 skips the whole form body; otherwise the body loop
					// repeats while doAfterBody returns 2.
					if(_jspx_eval_html_form_0 != 0) {
						do {
							out.write(13);
							out.write(10);
							// Nested properties such as general.name below resolve against the
							// bean named EditPolicyBean that this root tag declares.
							final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
							_jspx_th_nested_root_0.setPageContext(pageContext);
							_jspx_th_nested_root_0.setParent(_jspx_th_html_form_0);
							_jspx_th_nested_root_0.setName("EditPolicyBean");
							final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
							if(_jspx_eval_nested_root_0 != 0) {
								if(_jspx_eval_nested_root_0 != 1) {
									out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_root_0);
								}
								do {
									out.write(13);
									out.write(10);
									out.write(13);
									out.write(10);
									out.write(13);
									out.write(10);
									// Read from the session on every render. If the attribute is
									// absent, print writes the text "null" into the value. A value
									// of another type throws ClassCastException, which the catch
									// below sends to page exception handling.
									final AtomicInteger pageCounter = (AtomicInteger)session.getAttribute("SessionCounter");
									out.write("\r\n<input type=\"hidden\" name=\"pageCounter\" value=\"");
									out.print(pageCounter);
									out.write("\">\r\n");
									out.write(13);
									out.write(10);
									// Writes the hidden callTrigger field. This call and each
									// later helper use pageContext, which already points at any
									// buffered body, so their output joins the current writer.
									if(this.writeCallTriggerHidden(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<h2 style=\"margin-left:5px;\">");
									if(this.writeAddNewPolicyMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("</h2>\r\n\t<!--<h5 style=\"margin-left:5px;\">Introduction paragraph</h5> -->\r\n\r\n\t<div class=\"cbs-white-bg_lv3\"></div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div id=\"general\">\r\n\t\t\t<h3>");
									if(this.writeGeneralMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("</h3>\r\n\t\t\t");
									if(this.writeNameMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("<br>\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									if(this.writeNameText(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("&nbsp;");
									if(this.writeOwnerMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("&nbsp;\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									if(this.writeOwnerDisplayWrite(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
									if(this.writeTypeMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("<br>\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t<input type=\"text\" value=\"");
									if(this.writeBackupUserMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("\" disabled=\"disabled\" size=\"50\"/>\r\n\t\t\t");
									if(this.writeTypeText(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t<div class=\"css-buttons-table\">\r\n\t\t");
									out.write("\r\n\t\t");
									// The help button, named RightBtn2, is rendered only when
									// HelpManager allows help for this request; save and cancel
									// always render.
									if(HelpManager.isShowHelp(request)) {
										out.write("\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"help\" name=\"RightBtn2\" title=\"");
										if(this.writeHelpMessage(_jspx_th_nested_root_0, pageContext)) {
											return;
										}
										out.write("\" style=\"background-image: url('/cbs/images/btn_ico_help_72.png');\" onClick=\"javascript:showHelp()\"/></div>\r\n\t\t");
									}
									out.write("\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"cancel\" name=\"RightBtn1\" title=\"");
									if(this.writeLabelCancelMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("\" style=\"background-image: url('/cbs/images/btn_ico_cancel_72.png');\" onClick=\"javascript:cancelPage(this)\"/></div>\r\n\t\t");
									out.write("\r\n\t\t");
									// The save button only calls addPolicy, so all submission
									// logic lives in the client-side script above.
									out.write("\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"save\" name=\"RightBtn0\" title=\"");
									if(this.writeSaveMessage(_jspx_th_nested_root_0, pageContext)) {
										return;
									}
									out.write("\" style=\"background-image: url('/cbs/images/btn_ico_save_72.png');\" onClick=\"javascript:addPolicy()\"/></div>\r\n\t</div>\r\n</div>\r\n");
								}
								while(_jspx_th_nested_root_0.doAfterBody() == 2);
								// Restores the outer writer only when the body was buffered,
								// keeping pushBody and popBody paired.
								if(_jspx_eval_nested_root_0 != 1) {
									out = pageContext.popBody();
								}
							}
							// A doEndTag result of 5 (SKIP_PAGE) ends the response here; the
							// handler is returned to its pool only after a normal end.
							if(_jspx_th_nested_root_0.doEndTag() == 5) {
								return;
							}
							// Handing the handler back lets a later request reuse it with the same
							// name attribute.
							this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
							out.write(13);
							out.write(10);
						}
						while(_jspx_th_html_form_0.doAfterBody() == 2);
					}
					// Same skip-page check for the form tag, then the form handler goes back to
					// its pool.
					if(_jspx_th_html_form_0.doEndTag() == 5) {
						return;
					}
					this._jspx_tagPool_html_form_name_action_0.reuse(_jspx_th_html_form_0);
					out.write("\r\n</body>\r\n");
				}
				while(_jspx_th_html_html_0.doAfterBody() == 2);
			}
			// The outermost skip check; on a normal end the html handler returns to its pool and
			// the page is complete.
			if(_jspx_th_html_html_0.doEndTag() == 5) {
				return;
			}
			this._jspx_tagPool_html_html_0.reuse(_jspx_th_html_html_0);
		}
		catch(final Throwable t) {
			// SkipPageException is the normal way for an included or tag-driven step to end the
			// page, so it is swallowed without error handling.
			if(t instanceof SkipPageException) {
				return;
			}
			final JspWriter out2 = _jspx_out;
			// If the response is already committed, buffered output is flushed, since it can no
			// longer be discarded. Otherwise it is cleared so partial markup does not precede the
			// error output. An IOException here is ignored so the original throwable is still
			// handled.
			if(out2 != null && out2.getBufferSize() != 0) {
				try {
					if(response.isCommitted()) {
						out2.flush();
					}
					else {
						out2.clearBuffer();
					}
				}
				catch(final IOException ex) {}
			}
			// With a page context, the exception goes to the container's page exception handling.
			// Without one, because failure happened before getPageContext returned, it is wrapped
			// in a ServletException.
			if(pageContext != null) {
				pageContext.handlePageException(t);
			}
			else {
				throw new ServletException(t);
			}
		}
		finally {
			// Runs on every exit path, including early returns and a null page context.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the stale-session text through the project's javascript message tag. This helper,
	 * writeRefreshMessage and writeCancelMessage share one pool and differ only in the key.
	 * Returns true only when doEndTag yields 5 (SKIP_PAGE), which makes the caller abandon the
	 * page.
	 */
	private boolean writeSessionOutdatedMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final MessageTag _jspx_th_javascript_message_0 = (MessageTag)this._jspx_tagPool_javascript_message_0.get(MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(pageContext);
		_jspx_th_javascript_message_0.setParent((Tag)parentTag);
		_jspx_th_javascript_message_0.setKey("jsp.general.SessionOutdated");
		final int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
		if(_jspx_th_javascript_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_javascript_message_0.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	private boolean writeRefreshMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final MessageTag _jspx_th_javascript_message_0 = (MessageTag)this._jspx_tagPool_javascript_message_0.get(MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(pageContext);
		_jspx_th_javascript_message_0.setParent((Tag)parentTag);
		_jspx_th_javascript_message_0.setKey("jsp.system.log.Refresh");
		final int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
		if(_jspx_th_javascript_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_javascript_message_0.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	private boolean writeCancelMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final MessageTag _jspx_th_javascript_message_0 = (MessageTag)this._jspx_tagPool_javascript_message_0.get(MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(pageContext);
		_jspx_th_javascript_message_0.setParent((Tag)parentTag);
		_jspx_th_javascript_message_0.setKey("GLOBAL.Label.Cancel");
		final int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
		if(_jspx_th_javascript_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_javascript_message_0.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	/**
	 * Renders a hidden input bound to the nested callTrigger property, with element id callTrigger
	 * so script can address it by id.
	 */
	private boolean writeCallTriggerHidden(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(pageContext);
		_jspx_th_nested_hidden_0.setParent((Tag)parentTag);
		_jspx_th_nested_hidden_0.setProperty("callTrigger");
		_jspx_th_nested_hidden_0.setStyleId("callTrigger");
		final int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
		if(_jspx_th_nested_hidden_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Writes the heading text for the key through the Struts bean message tag. The nine
	 * writeXxxMessage helpers that use this tag share one pool and differ only in the key.
	 */
	private boolean writeAddNewPolicyMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.AddNewPolicy");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	private boolean writeGeneralMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.General");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	private boolean writeNameMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.general.Name");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Renders a 50-character text input bound to general.name; the client-side validateInputP1
	 * checks this field before any save request is sent.
	 */
	private boolean writeNameText(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_property_nobody.get(NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(pageContext);
		_jspx_th_nested_text_0.setParent((Tag)parentTag);
		_jspx_th_nested_text_0.setProperty("general.name");
		_jspx_th_nested_text_0.setSize("50");
		final int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if(_jspx_th_nested_text_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_nested_text_property_nobody.reuse(_jspx_th_nested_text_0);
		return false;
	}

	private boolean writeOwnerMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.general.Owner");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the value of general.ownerDisplay as plain output rather than as an input, so the
	 * owner is shown but not submitted.
	 */
	private boolean writeOwnerDisplayWrite(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(pageContext);
		_jspx_th_nested_write_0.setParent((Tag)parentTag);
		_jspx_th_nested_write_0.setProperty("general.ownerDisplay");
		final int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if(_jspx_th_nested_write_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	private boolean writeTypeMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("jsp.obs.policy.general.Type");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	private boolean writeBackupUserMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.userGroup.type.BackupUser");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Renders general.type as a text input hidden by display:none, so the value still posts while
	 * the user sees only the disabled backup-user box written before it.
	 */
	private boolean writeTypeText(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_style_property_nobody.get(NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(pageContext);
		_jspx_th_nested_text_0.setParent((Tag)parentTag);
		_jspx_th_nested_text_0.setProperty("general.type");
		_jspx_th_nested_text_0.setStyle("display:none");
		final int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if(_jspx_th_nested_text_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_nested_text_style_property_nobody.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Supplies the tooltip for the help button and is reached only when HelpManager.isShowHelp is
	 * true.
	 */
	private boolean writeHelpMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.LabelInfo.Help");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the cancel button's tooltip with a different key from writeCancelMessage, which
	 * labels the dialog's cancel button.
	 */
	private boolean writeLabelCancelMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.LabelInfo.Cancel");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the save button's tooltip; like the other helpers, it returns the handler to the
	 * shared pool only when the page is not skipped.
	 */
	private boolean writeSaveMessage(final JspTag parentTag, final PageContext pageContext) throws Throwable {
		final PageContext _jspx_page_context = pageContext;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)parentTag);
		_jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.LabelInfo.Save");
		final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if(_jspx_th_bean_message_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}
}
