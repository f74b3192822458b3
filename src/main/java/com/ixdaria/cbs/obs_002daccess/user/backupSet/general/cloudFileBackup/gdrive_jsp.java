/*
 * Renders the Google Drive part of a backup-destination form as an HTML fragment. It writes an
 * authorization-code box that starts hidden, plus a script that empties and hides that box, and
 * then buttons chosen by properties of the enclosing nested form bean. When mode is "add" it shows
 * a test button and a sign-up link. When mode is "edit" and userDest is "false" it shows a refresh
 * button that needs the destination-settings write privilege. _jspService does the rendering in
 * document order, borrowing each tag handler from pools that _jspInit creates and _jspDestroy
 * releases; a tag ending with SKIP_PAGE stops rendering at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

public final class gdrive_jsp extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent,
	org.apache.jasper.runtime.JspSourceDirectives,
	org.apache.jasper.runtime.JspSourceImports {

	/**
	 * One factory shared by every instance; it hands out and takes back the per-request
	 * PageContext used in _jspService.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
		jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Maps the page source path to a modification stamp; getDependants reports it so the container
	 * can tell when this class is stale.
	 */
	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	static {
		_jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
		_jspx_dependants.put("/obs-access/user/backupSet/cloud/gdrive.jsp", Long.valueOf(1750399582895L));
	}

	/**
	 * Package names reported through getPackageImports for the runtime to use when it resolves
	 * class names in EL.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	/**
	 * Fully qualified class names reported through getClassImports, in insertion order because the
	 * set is a LinkedHashSet.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		_jspx_imports_packages = new java.util.LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<>(6);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false keeps the default EL behaviour, so an identifier that cannot be resolved
	 * does not raise an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Both fields are volatile for the double-checked locking below, so another thread never sees
	 * a half-built object.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Built lazily on first call; the second null check inside the lock stops two racing threads
	 * from both asking the application context for a factory.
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
	 * Same lazy, double-checked pattern as _jsp_getExpressionFactory, keyed on the servlet config.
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
	 * One handler pool per distinct tag and attribute set; the test and refresh buttons share
	 * ButtonTag but use separate pools because their attribute sets differ.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_005fkey;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_005fvalue_005fproperty;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_aa_005ftestButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody;

	/**
	 * Must run before any request, since _jspService and the helper methods call get and reuse on
	 * these pools without null checks.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_005fmessage_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fequal_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_aa_005ftestButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit, which lets the pooled handlers free their state
	 * when the page is taken out of service.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_005fmessage_005fkey.release();
		_jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty.release();
		_jspx_tagPool_nested_005fequal_005fvalue_005fproperty.release();
		_jspx_tagPool_aa_005ftestButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
		_jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
	}

	/**
	 * Writes the whole fragment for one request; each tag follows the sequence get from pool, set
	 * page context and parent, set attributes, doStartTag, doEndTag, reuse.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
		throws java.io.IOException, jakarta.servlet.ServletException {

		// Method filtering is skipped on error dispatches, so an error page can render whatever
		// method the failed request used.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and no body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
			// The content type is set before the page context opens the writer, so output is
			// encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required, and the 8192-character buffer flushes
			// automatically when full.
			pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// The script checks that each element exists before touching it, so resetGDrive is
			// harmless on pages without the auth box; #gdAuth starts with display:none.
			out.append(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n").append("\r\n\r\n").append("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n").append("\r\n<script type=\"text/javascript\">\r\nfunction resetGDrive() {\r\n\tif ($('#gdAuthCode').length) {\r\n\t\t$('#gdAuthCode').val('');\r\n\t}\r\n\tif ($('#gdAuth').length) {\r\n\t\t$('#gdAuth').css('display','none');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"gdAuth\" id=\"gdAuth\" style=\"display:none\">\r\n\t");
			// Each helper returns true when its tag asked to skip the rest of the page; returning
			// here ends the output, and the finally block still releases the page context.
			if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
				return;
			out.append("<br>\r\n\t");
			// Emits the text field with id gdAuthCode, which is the element resetGDrive empties.
			if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
				return;
			out.append("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
			//  nested:equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f0.setParent(null);
			// The body below is written only when the nested bean's mode property equals "add".
			_jspx_th_nested_005fequal_005f0.setProperty("mode");
			_jspx_th_nested_005fequal_005f0.setValue("add");
			int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
			// The body is written once, then doAfterBody decides whether to repeat; the loop exits
			// unless it returns EVAL_BODY_AGAIN.
			if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.append("\r\n\t").append("\r\n\t").append("\r\n\t");
					com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_aa_005ftestButton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_aa_005ftestButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
					_jspx_th_aa_005ftestButton_005f0.setPageContext(_jspx_page_context);
					// The parent is the enclosing equal tag, so the nested property testBtn
					// resolves in the same bean context as mode.
					_jspx_th_aa_005ftestButton_005f0.setParent(_jspx_th_nested_005fequal_005f0);
					_jspx_th_aa_005ftestButton_005f0.setProperty("testBtn");
					_jspx_th_aa_005ftestButton_005f0.setStyleClass("cbs-grey_button");
					// The label is looked up per request, so it follows the requester's locale
					// rather than a fixed string.
					_jspx_th_aa_005ftestButton_005f0.setValue(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Test"));
					// The click first calls refreshToken with the button, then calls test on the
					// button's form with false and an empty string.
					_jspx_th_aa_005ftestButton_005f0.setOnclick("refreshToken(this, true); test(this.form, false, '')");
					// The doStartTag result is not used because this button has no body; only
					// doEndTag decides whether the page continues.
					int _jspx_eval_aa_005ftestButton_005f0 = _jspx_th_aa_005ftestButton_005f0.doStartTag();
					// On SKIP_PAGE the method returns before the handler goes back to its pool.
					if (_jspx_th_aa_005ftestButton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					// The handler goes back to the pool only after a normal end, ready for the
					// next use of the same attribute set.
					_jspx_tagPool_aa_005ftestButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_aa_005ftestButton_005f0);
					// The sign-up link opens in a new browsing context because of target _blank.
					out.append("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">\r\n\t\t");
					// The helper is given the add-mode equal tag as parent for the message tag.
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
						return;
					out.append("\r\n\t</a>\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// The equal tag's end is checked even when its body was skipped, so SKIP_PAGE from
			// either path stops the page.
			if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			{
				return;
			}
			_jspx_tagPool_nested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
			out.append("\r\n");
			//  nested:equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f1.setParent(null);
			_jspx_th_nested_005fequal_005f1.setProperty("mode");
			// A second, independent check: if mode equals "edit", this body runs; a mode that is
			// neither "add" nor "edit" renders nothing after the auth box.
			_jspx_th_nested_005fequal_005f1.setValue("edit");
			int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
			if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.append("\r\n\t");
					//  nested:equal
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f1);
					_jspx_th_nested_005fequal_005f2.setProperty("userDest");
					// Inside edit mode, buttons appear only when userDest equals "false".
					_jspx_th_nested_005fequal_005f2.setValue("false");
					int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
					if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.append("\r\n\t\t");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f2);
							_jspx_th_nested_005fequal_005f3.setProperty("cloudSource");
							// When cloudSource equals "false", this branch renders the refresh
							// button.
							_jspx_th_nested_005fequal_005f3.setValue("false");
							int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
							if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.append("\r\n\t\t\t");
									// This handler comes from the refresh pool, separate from the
									// test pool even though both hold ButtonTag.
									com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_aa_005frefreshButton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
									_jspx_th_aa_005frefreshButton_005f0.setPageContext(_jspx_page_context);
									_jspx_th_aa_005frefreshButton_005f0.setParent(_jspx_th_nested_005fequal_005f3);
									_jspx_th_aa_005frefreshButton_005f0.setProperty("refreshBtn");
									_jspx_th_aa_005frefreshButton_005f0.setStyleClass("cbs-grey_button");
									_jspx_th_aa_005frefreshButton_005f0.setValue(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Refresh"));
									// Unlike the test button, the click only calls refreshToken
									// and runs no test afterwards.
									_jspx_th_aa_005frefreshButton_005f0.setOnclick("refreshToken(this)");
									// The button is given the write-privilege name of
									// DestinationSettings, passed to ButtonTag.
									_jspx_th_aa_005frefreshButton_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
									int _jspx_eval_aa_005frefreshButton_005f0 = _jspx_th_aa_005frefreshButton_005f0.doStartTag();
									if (_jspx_th_aa_005frefreshButton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_aa_005frefreshButton_005f0);
									out.append("\r\n\t\t");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
							{
								return;
							}
							_jspx_tagPool_nested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
							out.append("\r\n\t\t");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fequal_005f2);
							_jspx_th_nested_005fequal_005f4.setProperty("cloudSource");
							// When cloudSource equals "true", this branch renders the same refresh
							// button, so both values give one button and any other value gives
							// none.
							_jspx_th_nested_005fequal_005f4.setValue("true");
							int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
							if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.append("\r\n\t\t\t");
									com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_aa_005frefreshButton_005f1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
									_jspx_th_aa_005frefreshButton_005f1.setPageContext(_jspx_page_context);
									_jspx_th_aa_005frefreshButton_005f1.setParent(_jspx_th_nested_005fequal_005f4);
									_jspx_th_aa_005frefreshButton_005f1.setProperty("refreshBtn");
									_jspx_th_aa_005frefreshButton_005f1.setStyleClass("cbs-grey_button");
									_jspx_th_aa_005frefreshButton_005f1.setValue(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Refresh"));
									_jspx_th_aa_005frefreshButton_005f1.setOnclick("refreshToken(this)");
									_jspx_th_aa_005frefreshButton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
									int _jspx_eval_aa_005frefreshButton_005f1 = _jspx_th_aa_005frefreshButton_005f1.doStartTag();
									if (_jspx_th_aa_005frefreshButton_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_aa_005frefreshButton_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_aa_005frefreshButton_005f1);
									out.append("\r\n\t\t");
									// This loop follows the same single-pass rule as the other
									// equal-tag loops.
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
							{
								return;
							}
							_jspx_tagPool_nested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
							out.append("\r\n\t");
							// The userDest tag's body ends here after both cloudSource checks; its
							// doEndTag result is checked next.
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
					{
						return;
					}
					_jspx_tagPool_nested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
					out.append("\r\n\t\r\n\t\r\n");
					// End of the edit-mode body, which ends with blank lines.
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			{
				return;
			}
			_jspx_tagPool_nested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
		} catch (java.lang.Throwable t) {
			// SkipPageException marks a deliberate stop, so it is swallowed without error
			// handling.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				// A zero buffer size means nothing is buffered, so there is nothing to flush or
				// clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// If part of the response was already sent it is flushed out; otherwise
						// the buffer is cleared so the error output starts empty.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				// With a page context the error goes to its page-exception handling; if the
				// failure came before one existed, t is wrapped in a ServletException.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE, so the page context
			// and writer go back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized message under the AuthCode key as the label of the auth box; returns
	 * true only when its tag asks to skip the page.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent(null);
		// The key is looked up in the message resources; this tag has no parent because it sits at
		// the top level of the page.
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Writes the text input bound to the nested property gd.token, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent(null);
		_jspx_th_nested_005ftext_005f0.setProperty("gd.token");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		// The styleId becomes the element id gdAuthCode, which links this field to the script's
		// selector.
		_jspx_th_nested_005ftext_005f0.setStyleId("gdAuthCode");
		int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
		// On SKIP_PAGE the handler is not returned to its pool; the caller sees true and stops.
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * Writes the sign-up link text; the enclosing equal tag is passed in because this runs inside
	 * that tag's body.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		// The parent comes in typed as JspTag and is cast to Tag, which setParent requires.
		_jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.SignUpGDrive");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}
}
