/*
 * Renders the alternate-location step of a restore wizard and the restore progress panel that
 * replaces it once a restore starts. _jspService writes CSS and browser script, takes the
 * destination bean and the MS365GwsRestoreFileBean from scoped attributes through Struts define
 * tags, and emits one table row per alternate bean inside a nested property scope. The emitted
 * script does the rest in the browser: it starts the job, polls its status, optionally downloads
 * an archive, and interrupts the job on cancel or unload. Tag handlers come from pools that
 * _jspInit creates and _jspDestroy releases, and each private helper runs one body-less tag.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.RestoreCloudFiles;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.M365RestoreAPI;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreReport;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ObxMessages;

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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.tomcat.InstanceManager;

/**
 * Alternate site top section of the restore wizard page.
 */
public final class commonAlternateSiteTop_jsp extends HttpJspBase
	implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * Static and shared by every instance, because the default factory is process-wide. It
	 * supplies the PageContext for each request and the application context that
	 * _jsp_getExpressionFactory reads.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	/**
	 * Holds the single included page path with a recorded long value. getDependants hands this map
	 * to the container so a change to the included progress page can be noticed. The capacity of 1
	 * matches the one entry put in the static block.
	 */
	private static Map<String, Long> _jspx_dependants = new HashMap<>(1);
	/**
	 * Filled once in the static block with three package names and returned unchanged by
	 * getPackageImports; the initial capacity is only a sizing hint.
	 */
	private static final Set<String> _jspx_imports_packages;
	/**
	 * Filled once in the static block with fourteen class names and returned unchanged by
	 * getClassImports.
	 */
	private static final Set<String> _jspx_imports_classes;
	/**
	 * Each pool supplies handlers for one tag used with one fixed set of attributes, so a reused
	 * handler never carries attributes from a different use. Handlers are taken with get and
	 * handed back with reuse only after doEndTag has not asked to skip the page. All pools are
	 * assigned in _jspInit, so a request served before that would hit a null pool.
	 */
	private TagHandlerPool _jspx_tagPool_html_restoreDestination_property_name_nobody;
	private TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_iterate_property_id_type_nobody;
	private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_nobody;
	/**
	 * Supplies the define tag that sets only id, name and type, with no property and no target
	 * scope, for the MS365GwsRestoreFileBean lookup.
	 */
	private TagHandlerPool _jspx_tagPool_beans_define_toScope_type_property_name_id_nobody;
	/**
	 * Supplies the define tag that also sets a target scope, used to republish the same bean under
	 * EditTabsBeanRoot in request scope.
	 */
	private TagHandlerPool _jspx_tagPool_beans_define_toScope_type_property_name_id_nobody_nobody_nobody_nobody;
	/**
	 * Shared by all fourteen message helpers, since they all set only the key attribute.
	 */
	private TagHandlerPool _jspx_tagPool_nested_message_key_nobody;
	/**
	 * Built lazily and marked volatile so the double-checked locking in the getter publishes a
	 * fully built object to other threads.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	static {
		// The long value is opaque here and is only stored and returned.
		_jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreProgress.jsp", 1772091436579L);
		_jspx_imports_packages = new LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<>(19);
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.M365RestoreAPI");
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartRestoreJob");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadRestoreFile");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
		_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("java.util.Locale");
		_jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
		_jspx_imports_classes.add("com.ixdaria.obs.core.Config");
	}

	/**
	 * Returns the live static map, not a copy, so callers must not modify it.
	 */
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
	 * Returning false means an EL identifier that cannot be resolved is not raised as an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the unlocked check avoids taking the monitor after the first call,
	 * and the second check inside the lock stops two threads that both saw null from each creating
	 * a factory. Both checks are needed, and the volatile field is what makes the unlocked read
	 * see a complete object.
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

	/**
	 * Same lazy, double-checked pattern as the expression factory getter, guarding a single
	 * InstanceManager per instance.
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
	 * Creates all nine pools from this servlet's config. It must run before _jspService, which
	 * calls get on these fields without null checks.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_restoreDestination_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_property_id_type_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_beans_define_toScope_type_property_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_beans_define_toScope_type_property_name_id_nobody_nobody_nobody_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit so pooled tag handlers can clean up. After this the
	 * fields still point at released pools, so no request should arrive later.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_restoreDestination_property_name_nobody.release();
		_jspx_tagPool_nested_property_property_nobody.release();
		_jspx_tagPool_nested_hidden_styleId_property_nobody.release();
		_jspx_tagPool_nested_iterate_property_id_type_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_select_property_optionsProperty_nobody.release();
		_jspx_tagPool_beans_define_toScope_type_property_name_id_nobody.release();
		_jspx_tagPool_beans_define_toScope_type_property_name_id_nobody_nobody_nobody_nobody.release();
		_jspx_tagPool_nested_message_key_nobody.release();
	}

	/**
	 * Writes the whole page in one pass: method filtering, page context setup, static CSS and
	 * script, then the tag-driven sections. Any tag returning SKIP_PAGE ends the method early, and
	 * the finally block always releases the page context, even on that early return.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
		throws IOException, ServletException {

		// The method check is skipped on error dispatches so that an error forwarded here still
		// renders, whatever the original request method was.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only an Allow header and an empty response, before any page context is
			// created.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, gets 405 with the same Allow header, so
			// only GET, POST and HEAD reach the page body.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;


		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
			// autoflush on, so output over 8 KB is flushed and commits the response.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// Blank lines left by directives; they are harmless before the markup but are part of
			// the response.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write((char)13);
			out.write((char)10);
			// Resolved once and reused for the heading, column labels and the labels in
			// hideRestoreProgress and showRestoreProgress.
			final Locale locale = WebResources.getRequestLocale(request);
			out.write((char)13);
			out.write((char)10);
			// Left-column cells are capped at 100px with hidden overflow and an ellipsis, so long
			// source names are truncated instead of widening the table.
			out.write("\r\n<style>\r\n.section-container table {\r\n\tmargin-left: auto;\r\n\tmargin-right: auto;\r\n\tvertical-align: middle;\r\n}\r\n\r\n.section-container table > tbody > tr > td {\r\n\ttext-align: left;\r\n\tfont-size: 12px;\r\n\tdisplay: table-cell;\r\n\ttext-overflow: ellipsis;\r\n\twhite-space: nowrap;\r\n}\r\n\r\n.section-container table > tbody > tr > td.left-col {\r\n\tmax-width: 100px;\r\n\toverflow: hidden;\r\n}\r\n\r\n");
			out.write("\r\n.section-container table > tbody > tr > td.left-col > div {\r\n\ttext-overflow: inherit; ");
			out.write("\r\n\twhite-space: inherit; ");
			out.write("\r\n\tmax-width: calc(50%); ");
			out.write("\r\n\toverflow: inherit; ");
			// On load the progress panel is hidden and the hidden callTrigger field (id
			// altSiteCallTrigger) is cleared, so a value left from an earlier submit is not sent
			// again.
			out.write("\r\n}\r\n\r\n.section-container table > tbody > tr > td div.cbs-dropdown select {\r\n\toverflow: visible;\r\n\twhite-space: nowrap;\r\n\ttext-overflow: ellipsis;\r\n\twidth: 300px;\r\n}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
			out.write("\r\n\thideRestoreProgress();\r\n\r\n\t$(\"#altSiteCallTrigger\").val(\"\");\r\n});\r\n\r\n");
			// prev stores the clicked button's name in callTrigger and submits the form, so the
			// server can tell which wizard button was pressed.
			out.write("\r\nfunction prev(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n}\r\n\r\nfunction restore(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			// restore passes false as bDownload, which sends the flow through preRestore's
			// application check instead of the direct download path.
			out.write("\r\n\tstartRestore(input.form, false);\r\n\t");
			out.write("\r\n}\r\n\r\nfunction cancel(input) {\r\n\t");
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			out.write((char)13);
			out.write((char)10);
			out.write('\t');
			// While the progress panel is visible the user must confirm in promptCancelRestore
			// first, and only then does the callback post the cancel; otherwise the post is sent
			// at once.
			out.write("\r\n\tif($('#restoreData').is(':visible')) {\r\n\t\tlet callback = function() {\r\n\t\t\tajax(input.form, input.name, \"");
			out.print("[Error]");
			out.write("\", null, true);\r\n\t\t}\r\n\t\tpromptCancelRestore(callback);\r\n\t} else {\r\n\t\t");
			out.write("\r\n\t\tajax(input.form, input.name, \"");
			out.print("[Error]");
			out.write("\", null, true);\r\n\t}\r\n\t");
			out.write("\r\n}\r\n\r\n");
			// triggerBtn dispatches on the button's title compared with localized labels printed
			// at render time. If the Restore label renders as "Restore", a button titled "Restore"
			// calls restore. Buttons must therefore carry titles made from the same resource keys
			// and locale.
			out.write("\r\nfunction home(input) {\r\n\twindow.open('/cbs/obs/access/user/EditUser.do', '_blank');\r\n}\r\n\r\nfunction triggerBtn(input) {\r\n\tif (input.title == \"");
			out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Prev"));
			out.write("\") {\r\n\t\tprev(input);\r\n\t} else if (input.title == \"");
			out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Restore"));
			out.write("\") {\r\n\t\trestore(input);\r\n\t}\r\n\t");
			out.write("\r\n\telse if (input.title == \"");
			out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Home"));
			out.write("\") {\r\n\t\thome(input);\r\n\t} else if (input.title == \"");
			out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
			out.write("\") {\r\n\t\tcancel(input);\r\n\t} else if (input.title == \"");
			out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Help"));
			out.write("\") {\r\n\t\thelp(input);\r\n\t}\r\n}\r\n");
			// validateInput always returns true, so restore always goes on to startRestore.
			out.write("\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\n");
			// These two functions switch RightBtn1 between the Restore and Home titles. Through
			// triggerBtn the same button starts a restore before the job and opens the home page
			// after it. RightBtn0 is hidden while progress is shown.
			out.write("\r\nfunction hideRestoreProgress() {\r\n\t$(\"#restoreData\").hide();\r\n\t$(\"#alternateSite\").show();\r\n\r\n\tdocument.getElementsByName('RightBtn0')[0].style.visibility = 'visible';\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\tbtn1.title = \"");
			out.print(WebResources.getResourceMessage(locale, "com.ixdaria.atl.jsp.LabelInfo.Restore"));
			out.write("\";\r\n\tbtn1.style = \"background-image: url(/cbs/images/btn_ico_restore_72.png); background-color: rgb(0, 0, 0);\";\r\n}\r\n\r\nfunction showRestoreProgress() {\r\n\t$(\"#alternateSite\").hide();\r\n\t$(\"#restoreData\").show();\r\n\r\n\tdocument.getElementsByName('RightBtn0')[0].style.visibility = 'hidden';\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\tbtn1.title = \"");
			out.print(WebResources.getResourceMessage(locale, "com.ixdaria.atl.jsp.LabelInfo.Home"));
			out.write("\";\r\n\tbtn1.style = \"background-image: url(/cbs/images/ico_home.png); background-color: rgb(0, 0, 0);\";\r\n}\r\n");
			out.write("\r\n</script>\r\n\r\n");
			//  bean:define
			final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_html_restoreDestination_property_name_nobody.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("RestoreDestinationCommonBean");
			_jspx_th_bean_define_0.setProperty("restoreDestination");
			_jspx_th_bean_define_0.setName("EditTabsBeanRoot");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
			_jspx_th_bean_define_0.setToScope("request");
			_jspx_th_bean_define_0.doStartTag();
			// On SKIP_PAGE the handler is not returned to its pool and the method stops. The
			// finally block still releases the page context.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_html_restoreDestination_property_name_nobody.reuse(_jspx_th_bean_define_0);
			// findAttribute searches page, request, session and application scope in order, and
			// here finds the request attribute just set by the define tag.
			final RestoreDestinationBean restoreDestinationBean = (RestoreDestinationBean) _jspx_page_context.findAttribute("RestoreDestinationCommonBean");
			out.write("\r\n\r\n");
			//  nested:property
			final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody.get(NestedPropertyTag.class);
			_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_property_0.setParent(null);
			_jspx_th_nested_property_0.setProperty("restoreDestination");
			final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
			// Unless the tag skips its body, output is redirected to a body buffer when the tag
			// asks for buffering and restored by popBody after the loop. Without that pop,
			// everything written later would stay in the tag's buffer.
			if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
				}
				do {
					out.write((char)13);
					out.write((char)10);
					// Each helper returns true only when its tag asked to skip the rest of the
					// page, and then this method returns at once.
					if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("\r\n<div id=\"alternateSite\" class=\"cbs-tab-body\">\r\n        <div style=\"margin-left:5px;\">\r\n            <h2>");
					// The heading comes from ALTERNATE_ITEM with the LOCATION message as its
					// single argument.
					out.print(MessageHelper.getFormattedMessage("ALTERNATE_ITEM", locale, null,
							new Object[]{MessageHelper.getMessage("LOCATION", locale, false, false, null)}));
					out.write("</h2>\r\n        </div>\r\n        <div class=\"section-container\">\r\n            <table width=\"80%\" border=\"0\" cellspacing=\"0\" align=\"center\">\r\n                <tr height=\"52px\">\r\n                    <th>");
					out.print(MessageHelper.getMessage("BACKED_UP_FOLDER", locale));
					out.write("</th>\r\n                    <td width=\"40px\" align=\"center\"></td>\r\n                    <th>");
					out.print(MessageHelper.getMessage("TARGET_FOLDER", locale));
					out.write("</th>\r\n                </tr>\r\n\r\n                ");
					//  nested:iterate
					final NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_property_id_type_nobody.get(NestedIterateTag.class);
					_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_0.setParent(_jspx_th_nested_property_0);
					_jspx_th_nested_iterate_0.setId("siteAlternate");
					_jspx_th_nested_iterate_0.setProperty("alternateBean");
					_jspx_th_nested_iterate_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean");
					final int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
					if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
						}
						// Read once before the first pass and again after each doAfterBody,
						// because the iterate tag replaces the attribute with the next element.
						AbstractAlternateBean siteAlternate = (AbstractAlternateBean) _jspx_page_context.findAttribute("siteAlternate");
						int evalDoAfterBody;
						do {
							out.write("\r\n                <tr>\r\n                    <td style=\"text-align: left; width:45%\" class=\"left-col\">\r\n                        <div style=\"display: inline-block; vertical-align: middle; margin: 5px 5px 0px 5px;\">\r\n                            <img src=\"");
							// Each row writes the source image, the original name, the target
							// image, and a dropdown bound to targetPath with options from
							// targetFolderSelection, all resolved against the current element.
							if (_jspx_meth_nested_write_0(_jspx_th_nested_iterate_0, _jspx_page_context))
								return;
							out.write("\"/>\r\n                        </div>\r\n                        <div style=\"display: inline-block; vertical-align: middle; line-height: 24px;\">\r\n                            ");
							if (_jspx_meth_nested_write_1(_jspx_th_nested_iterate_0, _jspx_page_context))
								return;
							out.write("\r\n                        </div>\r\n                    </td>\r\n                    <td width=\"100px\" align=\"center\"><img border=\"0\" src=\"/cbs/images/menu_down_arrow.png\" ></td>\r\n\r\n                    <td align=\"left\" style=\"text-align: left; width:45%\" class=\"right-col\">\r\n                        <div style=\"display: inline-block; vertical-align: middle; margin: 5px 5px 0px 5px;\">\r\n                            <img src=\"");
							if (_jspx_meth_nested_write_2(_jspx_th_nested_iterate_0, _jspx_page_context))
								return;
							out.write("\"/>\r\n                        </div>\r\n                        <div style=\"display: inline-block; vertical-align: middle; line-height: 24px;\">\r\n                            <div class=\"cbs-dropdown\">\r\n                                ");
							if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_iterate_0, _jspx_page_context))
								return;
							out.write("\r\n                            </div>\r\n                        </div>\r\n                    </td>\r\n                </tr>\r\n                ");
							// EVAL_BODY_AGAIN repeats the row for the next element. With an empty
							// collection doStartTag returns SKIP_BODY and no rows are written.
							evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
							siteAlternate = (AbstractAlternateBean) _jspx_page_context.findAttribute("siteAlternate");
						} while (evalDoAfterBody == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// Ends the iteration. The handler is reused only when the page is not being
					// skipped.
					if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE)
						return;
					_jspx_tagPool_nested_iterate_property_id_type_nobody.reuse(_jspx_th_nested_iterate_0);
					out.write("\r\n            </table>\r\n        </div>\r\n    </div>\r\n");
					out.write((char)13);
					out.write((char)10);
					out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					out.write((char)13);
					out.write((char)10);
					//  bean:define
					final DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_beans_define_toScope_type_property_name_id_nobody.get(DefineTag.class);
					_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
					_jspx_th_bean_define_1.setId("MS365GwsRestoreFileBean");
					_jspx_th_bean_define_1.setName("MS365GwsRestoreFileBean");
					_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
					_jspx_th_bean_define_1.doStartTag();
					if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
						return;
					_jspx_tagPool_beans_define_toScope_type_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
					// The script below calls methods on msObj directly, so the page assumes the
					// bean is present.
					final MS365GwsRestoreFileBean msObj = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
					out.write((char)13);
					out.write((char)10);
					//  bean:define
					final DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_beans_define_toScope_type_property_name_id_nobody_nobody_nobody_nobody.get(DefineTag.class);
					_jspx_th_bean_define_2.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
					_jspx_th_bean_define_2.setId("EditTabsBeanRoot");
					_jspx_th_bean_define_2.setName("MS365GwsRestoreFileBean");
					_jspx_th_bean_define_2.setToScope("request");
					_jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
					_jspx_th_bean_define_2.doStartTag();
					if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
						return;
					_jspx_tagPool_beans_define_toScope_type_property_name_id_nobody_nobody_nobody_nobody.reuse(_jspx_th_bean_define_2);
					final MS365GwsRestoreFileBean etBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write((char)13);
					out.write((char)10);
					// Page-wide script state shared by the progress, download and cancel
					// functions: timers, chart objects, the open cancel prompt, the leave-warning
					// object and the error and warning flags that decide the final bar colour.
					out.write("\r\n<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n<style type=\"text/css\">\r\n</style>\r\n<script type=\"text/javascript\">\r\nconst refreshInterval = 5000;\r\nvar refreshTimer = null;\r\nvar downloadTimer = null;\r\nvar objBarChart = null;\r\nvar plotProgress = null;\r\nvar cancelRestorePrompt = null;\r\nvar lwObj;\r\nvar bError = false;\r\nvar bWarning = false;\r\n");
					out.write("\r\nvar bDownloadStatusPromptShown = false;\r\nvar bRetryPromptShown = false;\r\n");
					out.write((char)13);
					out.write((char)10);
					out.write("\r\nvar numOfFiles = 0;\r\n");
					// username and backupSetId are printed from the bean at render time. Every
					// status poll, download URL and interrupt request later reuses these two
					// values.
					out.write("\r\nvar sizeOfFiles = '0';\r\nvar elapsedTime = '';\r\n\r\nvar username = '");
					out.print(msObj.getUserName());
					out.write("';\r\nvar backupSetId = '");
					out.print(msObj.getBackupSet());
					out.write("';\r\n");
					out.write("\r\nvar sDestId = '0';\r\n");
					out.write((char)13);
					out.write((char)10);
					// If getUser or getBackupSet throws, including a null pointer when no user or
					// backup set is found, the exception is absorbed. backupSetName then stays ""
					// and u may stay null. In that case the progress heading shows an empty name
					// and downloadReport receives an empty link.
					String backupSetName = "";
					User u = null;
					try {
						u = ServerConfig.removeUnsafeUserXmlValues().getUser(msObj.getUserName());
						backupSetName = u.getBackupSet(msObj.getBackupSet()).getName();
					} catch (Exception e) {
					}
					out.write((char)13);
					out.write((char)10);
					out.write("\r\n\r\n");
					// Page-level handlers used by checkApplication. They alert on any Status other
					// than OK and always hide the loading overlay.
					out.write("\r\nvar responseHandler = function(result) {\r\n\tif (result['");
					out.print("Status");
					out.write("'] !== '");
					out.print("OK");
					out.write("') {\r\n\t\talert(result['");
					out.print("Message");
					out.write("']);\r\n\t}\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\tshowLoadingOverlay(false);\r\n};\r\n\r\nvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\tshowLoadingOverlay(false);\r\n};\r\n");
					out.write("\r\n\r\n");
					// Leaving the page calls cancelRestore with no callback. Because cancelRestore
					// only acts when refreshTimer is set, unloading before a restore starts sends
					// no interrupt request.
					out.write("\r\n$(window).on('unload', function() {\r\n\tcancelRestore();\r\n});\r\n");
					out.write("\r\n\r\n");
					// Shows or hides the overlay and enables or disables every input whose name
					// starts with RightBtn together, so the wizard buttons cannot be clicked while
					// a request is pending.
					out.write("\r\nfunction showLoadingOverlay(bShow) {\r\n\tif (bShow) {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t} else {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t}\r\n}\r\n");
					out.write("\r\n\r\n");
					// startRestore passes the real start as a callback, so preRestore can run the
					// application check first and start the job only when it passes.
					out.write("\r\nfunction startRestore(form, bDownload) {\r\n\t");
					out.write("\r\n\tpreRestore(form, bDownload, function () {\r\n\t\t_startRestore(form, bDownload);\r\n\t});\r\n\t");
					// Posts the serialized form to the bean's start-restore URL. On OK it swaps in
					// the progress panel, arms the leave warning when LeaveWarning exists, and
					// starts polling with the returned UserID, DestinationID and JobID.
					out.write("\r\n}\r\n\r\nfunction _startRestore(form, bDownload) {\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
					out.print("Status");
					out.write("'] === '");
					out.print("OK");
					out.write("') {\r\n\t\t\t");
					out.write("\r\n\t\t\tshowRestoreProgress();\r\n\t\t\tlwObj = typeof(LeaveWarning) == 'function' ? new LeaveWarning() : null;\r\n\t\t\tif (lwObj != null) {\r\n\t\t\t\tlwObj.setWarningMessage('This will terminate the restore process.');\r\n\t\t\t\tlwObj.setWarnBeforeUnload(true);\r\n\t\t\t}\r\n\r\n\t\t\t");
					out.write("\r\n\t\t\trenderProgressBar(function() {\r\n\t\t\t\tupdateRestoreProgress(\r\n\t\t\t\t\tresult['");
					out.print("UserID");
					out.write("'],\r\n\t\t\t\t\tresult['");
					out.print("DestinationID");
					out.write("'],\r\n\t\t\t\t\tresult['");
					out.print("JobID");
					out.write("'],\r\n\t\t\t\t\tbDownload\r\n\t\t\t\t);\r\n\t\t\t});\r\n\r\n\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t\t} else {\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// A truthy AlertErrorOnly flag gives a plain alert and re-enables the buttons;
					// any other failure opens promptForError, whose OK button triggers the Cancel
					// button.
					out.write("\r\n\t\t\tif (result.hasOwnProperty('");
					out.print("AlertErrorOnly");
					out.write("')\r\n\t\t\t\t\t&& result['");
					out.print("AlertErrorOnly");
					out.write("'] == true) {\r\n\t\t\t\talert(result['");
					out.print("Message");
					out.write("']);\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t\t\t} else {\r\n\t\t\t\tpromptForError(document.forms[0], result['");
					out.print("Message");
					out.write("']);\r\n\t\t\t}\r\n\t\t}\r\n\t\t$('body').getLoader('overlay').finish();\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\t$.post(\"");
					// The start URL comes from the bean, so each bean type can direct the post to
					// its own endpoint.
					out.print(msObj.getStartRestoreAPI());
					out.write("\", $(form).serialize(), responseHandler).fail(errorHandler);\r\n\t");
					out.write("\r\n}\r\n");
					out.write("\r\n\r\n");
					// Downloads skip the application check entirely; only non-download restores go
					// through checkApplication.
					out.write("\r\nfunction preRestore(form, bDownload, doRestoreFunc) {\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\tif (bDownload === true) {\r\n\t\tdoRestoreFunc();\r\n\t\treturn;\r\n\t}\r\n\t");
					out.write("\r\n\tcheckApplication(doRestoreFunc);\r\n}\r\n\r\nfunction checkApplication(doRestoreFunc) {\r\n\t");
					out.write("\r\n\tif (");
					// Prints a Java boolean into the script. Example: a bean that is not an
					// MS365RestoreFileBean prints "true", so the browser runs doRestoreFunc at
					// once and never posts the check. An MS365RestoreFileBean prints "false" and
					// the check below runs.
					out.print(!(msObj instanceof MS365RestoreFileBean));
					out.write(") {\r\n\t\tdoRestoreFunc();\r\n\t\treturn;\r\n\t};\r\n\t");
					out.write("\r\n\r\n\tvar data = {\r\n\t\t");
					out.print("Option");
					out.write(" : \"");
					out.print("checkApplication");
					out.write("\"\r\n\t};\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\tshowLoadingOverlay(true);\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					// Posts Option=checkApplication and branches on appStatus in the then step.
					// CONSENT_REQUIRED opens the consent dialog with the returned url;
					// NOT_REQUIRED or CONSENTED starts the job; anything else alerts.
					out.write("\r\n\t$.ajax({\r\n\t\ttype: \"POST\",\r\n\t\turl: \"/cbs/obs/access/user/backupSet/restore/M365RestoreAPI.do\",\r\n\t\tdata: data,\r\n\t\tsuccess: responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler).then(result => {\r\n\t\tlet appStatus = result[\"");
					out.print("appStatus");
					out.write("\"];\r\n\t\tif (appStatus == \"");
					// The printed forms of these enum constants must equal the appStatus strings
					// returned by the API, because the comparison happens in the browser.
					out.print(M365RestoreAPI.AppStatus.CONSENT_REQUIRED);
					out.write("\") {\r\n\t\t\tpromptAdminConsent(result[\"");
					out.print("url");
					out.write("\"], doRestoreFunc);\r\n\t\t} else if (appStatus == \"");
					out.print(M365RestoreAPI.AppStatus.NOT_REQUIRED);
					out.write("\"\r\n\t\t\t|| appStatus == \"");
					out.print(M365RestoreAPI.AppStatus.CONSENTED);
					out.write("\") {\r\n\t\t\tdoRestoreFunc();\r\n\t\t} else {\r\n\t\t\talert(\"Unknown application status: \" + appStatus);\r\n\t\t}\r\n\t});\r\n\t");
					out.write("\r\n}\r\n\r\nfunction promptAdminConsent(consentUrl, doRestoreFunc) {\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					// The first {0} in the localized message is replaced with a link to the
					// consent URL. Continue runs checkApplication again, so the restore starts
					// only after the server reports consent.
					out.write("\r\n\tshowLoadingOverlay(false);\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tmodal: true,\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\t");
					out.write("\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t\t\"");
					out.print(MessageHelper.getMessage("MS365_GRANT_APP_PERMISSION_CONTINUE", WebResources.getRequestLocale(request), false, true));
					out.write("\".replace(\"{0}\", \"<a href='\" + consentUrl + \"' target='_blank'>\" + \"");
					out.print(MessageHelper.getMessage("MS365_GRANT_APP_PERMISSION_OPEN_ANOTHER_WINDOW", WebResources.getRequestLocale(request)));
					out.write("\" + \"</a>\"),\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"Continue\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tcheckApplication(doRestoreFunc);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
					out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
					out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
					out.write("\r\n\r\n");
					// The dialog's OK button clicks the element whose title is the localized
					// Cancel label, which sends the normal cancel flow.
					out.write("\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
					if (_jspx_meth_javascript_message_0(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("</span>',\r\n\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sErrMsg + '</div>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
					out.write("\r\n\t\t\ttext: '");
					if (_jspx_meth_javascript_message_1(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
					out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
					out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n");
					// Resets the counters and flags from any earlier run, then polls every
					// refreshInterval (5000 ms) through the supplied function until a status
					// handler clears refreshTimer.
					out.write("\r\n\r\nfunction renderProgressBar(updateProgressFunc) {\r\n\t");
					out.write("\r\n\tbError = false;\r\n\tbWarning = false;\r\n\tnumOfFiles = 0;\r\n\tsizeOfFiles = '0';\r\n\telapsedTime = '';\r\n\t");
					out.write("\r\n\trefreshTimer = window.setInterval(updateProgressFunc, refreshInterval);\r\n\r\n\t$('#restoringFrom').html(\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t'");
					// The backup set name is escaped because it sits inside a single-quoted script
					// string that is also inserted as HTML.
					out.print(MessageHelper.getFormattedMessage("MS365_RESTORING_FROM", WebResources.getRequestLocale(request), new Object[]{escapeHtml(backupSetName)}));
					out.write(" (");
					out.print(msObj.getBackupSet());
					out.write(")');\r\n\t$('#restoreStatus').html('");
					out.print(MessageHelper.getMessage("MS365_RESTORING", WebResources.getRequestLocale(request)));
					out.write("');\r\n\t");
					out.write("\r\n\t$('#restoredSize').html('0 (0 files)');\r\n\t$('#elapsedTime').html('0 sec');\r\n\t$('#transferRate').html('0bit/s');\r\n\r\n\tobjBarChart = getBarChart();\r\n\tobjBarChart.seriesColors=['blue'];\r\n\tplotProgress = $.jqplot('progressBar', [[[0, 1]]], objBarChart);\r\n}\r\n\r\n");
					out.write((char)13);
					out.write((char)10);
					// Builds the status key by joining userId, backupSetId, destId and jobId with
					// underscores. With user "u1", set "42", destination "0" and job "j7" the key
					// is "u1_42_0_j7". destId is also kept in sDestId for downloadReport.
					out.write("\r\nfunction updateRestoreProgress(userId, destId, jobId, bDownload) {\r\n\tvar data = {\r\n\t\t");
					out.print("Random");
					out.write(" : '");
					// Evaluated once while the page renders, so every poll from this page sends
					// the same Random value.
					out.print(ApiStructsAction.getRandomUiStr());
					out.write("',\r\n\t\tType: 'restore',\r\n\t\tStatusKeyInJsp: userId + '_' + backupSetId + '_' + destId + '_' + jobId\r\n\t};\r\n\t");
					out.write("\r\n\tsDestId = destId;\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
					out.print("Status");
					out.write("'] === '");
					out.print("OK");
					// Only the first entry of RestoreStatus is used. A non-OK reply or transport
					// error alerts and stops polling.
					out.write("') {\r\n\t\t\tvar resStatus = result['");
					out.print("RestoreStatus");
					out.write("'][0];\r\n\t\t\t");
					out.write("\r\n\t\t\tupdateResStatus(resStatus, bDownload);\r\n\t\t} else {\r\n\t\t\talert(result['");
					out.print("Message");
					out.write("']);\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\tclearInterval(refreshTimer);\r\n\t};\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
					out.write("\r\n}\r\n\r\n");
					// An undefined or null status is ignored, so an empty RestoreStatus array
					// leaves the display unchanged and polling continues.
					out.write("\r\nfunction updateResStatus(resStatus, bDownload) {\r\n\tif (resStatus == undefined || resStatus == null) {\r\n\t\treturn;\r\n\t}\r\n\tvar dataUsed = [];\r\n\tdataUsed.push([resStatus.OverallPercent, 1]);\r\n\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					// Counters only move forward from non-empty data. If one poll reports 12 files
					// and 1.2MB and the next reports 0 files and size '0', the display keeps
					// "1.2MB (12 files)". An empty ElapsedTime keeps the last value in the same
					// way.
					out.write("\r\n\tnumOfFiles = resStatus.UploadedNumOfFiles >  0 ? resStatus.UploadedNumOfFiles : numOfFiles;\r\n\tsizeOfFiles = resStatus.UploadedSize == '0' ? sizeOfFiles : resStatus.UploadedSize;\r\n\tvar restoredSize = sizeOfFiles + ' (' + numOfFiles + ' files)';\r\n\telapsedTime = resStatus.ElapsedTime == '' ? elapsedTime : resStatus.ElapsedTime;\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\tvar restoreStatus = resStatus.LastMessage;\r\n\t");
					// An empty LastMessage is shown as the restoring label followed by the current
					// file name.
					out.write("\r\n\tvar bJobFailedToStart = false;\r\n\tif (restoreStatus == null || restoreStatus == \"\") {\r\n\t\trestoreStatus = '");
					out.print(MessageHelper.getMessage("MS365_RESTORING", WebResources.getRequestLocale(request)));
					out.write("' + resStatus.CurrentFile;\r\n\t}\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					// Sorts the backup status into three cases. A failure to start sets bError and
					// bJobFailedToStart; the listed error and stop states set bError; warning,
					// warned-stop and user-stop states set bWarning. Any other status leaves the
					// flags unchanged, and they are only reset in renderProgressBar.
					out.write("\r\n\tif (resStatus.BackupStatus == 'RESTORE_START_FAILED_WITH_ERROR') {\r\n\t\tbError = true;\r\n\t\trestoreStatus = resStatus.LastMessage;\r\n\t\tbJobFailedToStart = true;\r\n\t} else if (resStatus.BackupStatus == 'error' || resStatus.BackupStatus == 'RESTORE_STOP_SUCCESS_WITH_ERROR'\r\n\t\t|| resStatus.BackupStatus == 'STOP_RESTORE' || resStatus.BackupStatus == 'RESTORE_STOP_BY_ERROR'\r\n\t\t|| resStatus.BackupStatus == 'BS_STOP_INCOMPLETE') {\r\n\t");
					out.write("\r\n\t\tbError = true;\r\n\t\trestoreStatus = resStatus.LastMessage;\r\n\t}\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\telse if (resStatus.BackupStatus == 'warn' || resStatus.BackupStatus == 'RESTORE_STOP_SUCCESS_WITH_WARNING' || resStatus.BackupStatus == 'RESTORE_STOP_BY_USER') {\r\n\t\tbWarning = true;\r\n\t\trestoreStatus = resStatus.LastMessage;\r\n\t}\r\n\r\n\tvar aHtmlElem = [$('#restoreStatus'), $('#restoredSize'), $('#elapsedTime'), $('#transferRate')];\r\n\tvar aHtmlElemValue = [restoreStatus, restoredSize, elapsedTime, resStatus.TransferRate];\r\n\treplotBar(plotProgress, dataUsed, aHtmlElem, aHtmlElemValue);\r\n\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					// Any ExecuteJob value other than "restore" is treated as the job's end:
					// polling stops, an open cancel prompt is closed, and the bar is redrawn full
					// in red, orange or green from the flags.
					out.write("\r\n\tif (resStatus.ExecuteJob != \"restore\") {\r\n\t\tclearInterval(refreshTimer);\r\n\t\tif (cancelRestorePrompt && cancelRestorePrompt.isOpen()) {\r\n\t\t\tcancelRestorePrompt.close();\r\n\t\t}\r\n\r\n\t\tif (bError) {\r\n\t\t\t");
					out.write("\r\n\t\t\t$('#restoreStatus').html(\r\n\t\t\t\t'<img style=\"vertical-align: top;\" align=\"absmiddle\" src=\"/cbs/images/cross.png\"/>'\r\n\t\t\t\t+ '");
					out.print(ObxMessages.MessageBundle.getMessage("RESTORE_STOP_SUCCESS_WITH_ERROR", WebResources.getRequestLocale(request)));
					out.write("'\r\n\t\t\t);\r\n\t\t\t");
					out.write("\r\n\t\t\tobjBarChart.seriesColors=['red'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else if (bWarning) {\r\n\t\t\t");
					out.write("\r\n\t\t\t$('#restoreStatus').html(\r\n\t\t\t\t'<img style=\"vertical-align: top;\" align=\"absmiddle\" src=\"/cbs/images/ico_warning_16.png\"/>'\r\n\t\t\t\t+ '");
					out.print(ObxMessages.MessageBundle.getMessage("RESTORE_STOP_SUCCESS_WITH_WARNING", WebResources.getRequestLocale(request)));
					out.write("'\r\n\t\t\t);\r\n\t\t\t");
					out.write("\r\n\t\t\tobjBarChart.seriesColors=['orange'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else {\r\n\t\t\t$('#restoreStatus').html(\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\t'<b style=\"color:green;\">&#10003</b> '\r\n\t\t\t\t+ '");
					out.print(MessageHelper.getMessage("MS365_RESTORING_COMPLETED_SUCCESS", WebResources.getRequestLocale(request)));
					out.write("'\r\n\t\t\t);\r\n\t\t\t");
					out.write("\r\n\t\t\tobjBarChart.seriesColors=['green'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t\t");
					out.write("\r\n\t\t}\r\n\t\treplotBar(plotProgress, [[100, 1]], [], []);\r\n\r\n\t\t");
					out.write("\r\n\t\t");
					// After the end there are three paths. A failed start shows the error dialog;
					// a download checks archive status and then offers promptRestoreCompleted; a
					// plain restore drops the leave warning and calls terminateRestore, whose
					// callback posts the cancel action.
					out.write("\r\n\t\tif (bJobFailedToStart) {\r\n\t\t\tvar input = document.getElementsByName('RightBtn2')[0];\r\n\t\t\tpromptForError(input.form, 'Failed to start the job:' + resStatus.LastMessage);\r\n\t\t} else if (bDownload) {\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\tcheckDownloadStatus(resStatus.RestoreJobID, promptRestoreCompleted)\r\n\t\t} else {\r\n\t\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\t\tlwObj.skipWarning();\r\n\t\t\t}\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\tvar input = document.getElementsByName('RightBtn2')[0];\r\n\t\t\tvar cancelCallback = function() {\r\n\t\t\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n\t\t\t}\r\n\t\t\tterminateRestore(cancelCallback);\r\n\t\t\t");
					out.write("\r\n\t\t}\r\n\t}\r\n}\r\n");
					// Hides RightBtn1, which after showRestoreProgress is the Home button.
					out.write("\r\n\r\nfunction removeHomeButton() {\r\n\tvar homeBtn = document.getElementsByName('RightBtn1')[0];\r\n\thomeBtn.style.visibility = 'hidden';\r\n}\r\n\r\n");
					out.write((char)13);
					out.write((char)10);
					// Drops the leave warning before navigating away, then polls
					// checkDownloadStatus every 1000 ms without a prompt callback while the
					// browser fetches the archive.
					out.write("\r\nfunction startDownload(sRestoreJobId) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n\tdownloadTimer = window.setInterval(function() {\r\n\t\tcheckDownloadStatus(sRestoreJobId);\r\n\t}, 1000);\r\n\r\n\t");
					out.write("\r\n\tvar sArchiveFilenamePattern = '");
					// The archive name is built with a literal {0} that the browser replaces with
					// the job id. This only works if archiveName keeps that token in its result.
					out.print(RestoreCloudFiles.archiveName("{0}"));
					out.write("';\r\n\twindow.location.href = '/cbs/downloadRestoreFile/' + (sArchiveFilenamePattern.replace('{0}', sRestoreJobId)) + '?");
					out.print("LoginName");
					out.write("=' + username\r\n\t\t");
					out.write("\r\n\t\t+ '&");
					out.print("BackupSetID");
					out.write("=' + backupSetId\r\n\t\t+ '&");
					out.print("RestoreJobId");
					out.write("=' + sRestoreJobId;\r\n\t\t");
					out.write((char)13);
					out.write((char)10);
					out.write('\t');
					out.write("\r\n}\r\n\r\n");
					// Asks the download servlet with CheckStatus=true and parses the reply as
					// JSON. A RedirectUrl navigates there and stops the download timer. Without
					// one, a FileSize drives the prompts, and a missing FileSize alerts and stops
					// the timer.
					out.write("\r\nfunction checkDownloadStatus(sRestoreJobId, downloadStatusPrompt) {\r\n\tlet sUrl = '/cbs/downloadRestoreFile' + '?");
					out.print("LoginName");
					out.write("=' + username\r\n\t\t");
					out.write("\r\n\t\t+ '&");
					out.print("BackupSetID");
					out.write("=' + backupSetId\r\n\t\t+ '&");
					out.print("RestoreJobId");
					out.write("=' + sRestoreJobId\r\n\t\t");
					out.write("\r\n\t\t+ '&");
					out.print("CheckStatus");
					out.write("=true';\r\n\tvar data = {};\r\n\tvar responseHandler = function(result) {\r\n\t\tlet jResponse = JSON.parse(result);\r\n\t\tlet sRedirectUrl = jResponse['");
					out.print("RedirectUrl");
					out.write("'];\r\n\t\tif (!sRedirectUrl || sRedirectUrl == '') {\r\n\t\t\tlet bOnGoing = jResponse['");
					out.print("OnGoing");
					out.write("'];\r\n\t\t\tlet sFileSize = jResponse['");
					out.print("FileSize");
					// The first reply with a size shows a prompt once, guarded by
					// bDownloadStatusPromptShown. Later, OnGoing true closes an open retry prompt
					// by clicking its btn-retry-cancel button; OnGoing false opens the retry
					// prompt once, guarded by bRetryPromptShown.
					out.write("'];\r\n\t\t\tif (sFileSize && sFileSize != '') {\r\n\t\t\t\tif (!bDownloadStatusPromptShown) {\r\n\t\t\t\t\tbDownloadStatusPromptShown = true;\r\n\t\t\t\t\tif (downloadStatusPrompt) {\r\n\t\t\t\t\t\tdownloadStatusPrompt(sRestoreJobId, sFileSize);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tshowDownloadStatusPrompt(sFileSize);\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (bOnGoing == true) {\r\n\t\t\t\t\tif (bRetryPromptShown) {\r\n\t\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t\t$('.btn-retry-cancel').click();\r\n\t\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (!bRetryPromptShown) {\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\tbRetryPromptShown = true;\r\n\t\t\t\t\tpromptRestoreRetry(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert('File not exist.');\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\tclearInterval(downloadTimer);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\t");
					out.write("\r\n\t\t\twindow.location.href = sRedirectUrl;\r\n\t\t\tclearInterval(downloadTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\tclearInterval(downloadTimer);\r\n\t};\r\n\t$.post(sUrl, data, responseHandler).fail(errorHandler);\r\n}\r\n");
					out.write("\r\n\r\n");
					out.write("\r\nfunction downloadReport(sRestoreJobId) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\tlet sPDFReportLink = '");
					// The link is built server-side with the placeholders {1}, {2} and {3}. In the
					// browser, {1} is replaced with backupSetId, {2} with sDestId and {3} with the
					// restore job id, so the link builder must keep these tokens as written in its
					// output.
					out.print(u != null ? EditRestoreReport.getDownloadReportLink(u.getID(), "{1}", "{2}", "{3}") : "");
					out.write("';\r\n\twindow.location.href = sPDFReportLink.replace(\"{1}\", backupSetId).replace(\"{2}\", sDestId).replace(\"{3}\", sRestoreJobId);\r\n}\r\n");
					// Clears the leave warning first, so the interrupt and any navigation in the
					// callback do not raise a leave prompt.
					out.write("\r\n\r\nfunction terminateRestore(cancelCallback) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
					out.write("\r\n\tcancelRestore(cancelCallback);\r\n}\r\n\r\n");
					// Acts only while refreshTimer is set, and clears it at once, so a second call
					// such as the one from unload sends nothing. It posts LoginName and
					// BackupSetID to the interrupt endpoint and calls the callback only on an OK
					// status.
					out.write("\r\nfunction cancelRestore(cancelCallback) {\r\n\tif (refreshTimer) {\r\n\t\tclearInterval(refreshTimer);\r\n\t\trefreshTimer = null;\r\n\t\tclearInterval(downloadTimer);\r\n\t\tdownloadTimer = null;\r\n\r\n\t\tvar data = {\r\n\t\t\t");
					out.print("Random");
					out.write(" : '");
					out.print(ApiStructsAction.getRandomUiStr());
					out.write("',\r\n\t\t\t");
					out.print("LoginName");
					out.write(" : username,\r\n\t\t\t");
					out.print("BackupSetID");
					out.write(" : backupSetId,\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
					out.print("Status");
					out.write("'] != '");
					out.print("OK");
					out.write("') {\r\n\t\t\t\talert(result['");
					out.print("Message");
					out.write("']);\r\n\t\t\t} else {\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\tif (cancelCallback) {\r\n\t\t\t\t\tcancelCallback();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t};\r\n\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/InterruptRestoreJob.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
					out.write("\r\n\t}\r\n}\r\n");
					out.write("\r\n\r\n");
					out.write((char)13);
					out.write((char)10);
					out.write((char)13);
					out.write((char)10);
					out.write((char)13);
					out.write((char)10);
					// Offers three choices once the archive is ready: download now, download the
					// report, or cancel. Cancel opens promptCancelWithoutDownload, whose Back
					// button reopens this dialog with the same job id and size.
					out.write("\r\nfunction promptRestoreCompleted(sRestoreJobId, sFileSize) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED", WebResources.getRequestLocale(request)));
					out.write("' + '</h3>' +\r\n\t\t\t'<div>' + '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_MSG", WebResources.getRequestLocale(request)));
					out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'");
					if (_jspx_meth_javascript_message_2(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write(" = ' + sFileSize +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_DOWNLOAD_NOW", WebResources.getRequestLocale(request)));
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\tstartDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\t");
					out.write("\r\n\t\t\tdownloadLog: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: function() {\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\treturn '");
					if (_jspx_meth_javascript_message_3(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("';\r\n\t\t\t\t},\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tdownloadReport(sRestoreJobId);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\t");
					out.write("\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\ttext: '");
					if (_jspx_meth_javascript_message_4(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\tpromptCancelWithoutDownload(sRestoreJobId, sFileSize)\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n");
					// Shown when the archive status is no longer ongoing. Both buttons reset
					// bRetryPromptShown, so a later status check can show the prompt again.
					out.write("\r\nfunction promptRestoreRetry(sRestoreJobId) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
					if (_jspx_meth_javascript_message_5(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_DOWNLOAD_NOW", WebResources.getRequestLocale(request)));
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\tstartDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey btn-retry-cancel',\r\n\t\t\t\ttext: '");
					if (_jspx_meth_javascript_message_6(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					// Used when checkDownloadStatus has no prompt callback; its OK button only
					// sets bDownloadStatusPromptShown.
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\tpromptCancelWithoutDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction showDownloadStatusPrompt(sFileSize) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
					if (_jspx_meth_javascript_message_7(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write(" ' + '</h3>' +\r\n\t\t\t'<div>' + '");
					if (_jspx_meth_javascript_message_8(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write(" = ' + sFileSize + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
					if (_jspx_meth_javascript_message_9(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbDownloadStatusPromptShown = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
					// The dialog object is kept in cancelRestorePrompt so updateResStatus can
					// close it if the job ends while the user is still deciding.
					out.write("\r\n\r\nfunction promptCancelRestore(cancelCallback) {\r\n\tcancelRestorePrompt = $.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t");
					out.write("\r\n\t\t\t'<h3>' + '");
					if (_jspx_meth_javascript_message_10(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("' + '</h3>' +\r\n\t\t\t'<div>' + '");
					out.print(MessageHelper.getMessage("MS365_CANCEL_RESTORE_MSG", WebResources.getRequestLocale(request)));
					out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
					out.print(MessageHelper.getMessage("MS365_CANCEL_RESTORE_TERMINATE", WebResources.getRequestLocale(request)));
					out.write("',\r\n\t\t\t\taction: function() { terminateRestore(cancelCallback) }\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\ttext: '");
					if (_jspx_meth_javascript_message_11(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n");
					out.write((char)13);
					out.write((char)10);
					// Confirming terminates the restore and then posts the cancel action through
					// the callback; Back returns to promptRestoreCompleted.
					out.write("\r\nfunction promptCancelWithoutDownload(sRestoreJobId, sFileSize) {\r\n\tvar input = document.getElementsByName('RightBtn2')[0];\r\n\tvar cancelCallback = function() {\r\n\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n\t}\r\n\t$.confirm({\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_warning_48.png\"/>' +\r\n\t\t\t'<span style=\"line-height:48px; color: #ffcc00\">' +\r\n\t\t\t");
					out.write("\r\n\t\t\t'");
					if (_jspx_meth_javascript_message_12(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					out.write("' +\r\n\t\t\t'</span>';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:80px; margin: auto;\">' +\r\n\t\t\t'<div>' + '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_WARNING_MSG1", WebResources.getRequestLocale(request)));
					out.write("' + '</div>' +\r\n\t\t\t'<div>' + '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_WARNING_MSG2", WebResources.getRequestLocale(request)));
					out.write("' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
					out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_TERMINATE", WebResources.getRequestLocale(request)));
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tterminateRestore(cancelCallback);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
					out.write("\r\n\t\t\t\ttext: '");
					if (_jspx_meth_javascript_message_13(_jspx_th_nested_property_0, _jspx_page_context))
						return;
					// Progress panel, hidden on load. The script fills restoringFrom, progressBar,
					// restoreStatus, restoredSize, elapsedTime and transferRate by these ids, so
					// the ids must stay in step with the script.
					out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tpromptRestoreCompleted(sRestoreJobId, sFileSize);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n</script>\r\n<div id=\"restoreData\" class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t<h2>");
					out.print(MessageHelper.getMessage("MS365_RESTORING_DATA", WebResources.getRequestLocale(request), false, false, null));
					out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container_no-border\" style=\"margin-top: 30px; margin-left: 5px;\">\r\n\t\t<div style=\"display: inline-block; margin: 0 5px;\">\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					out.write("\r\n\t\t\t<img style= \"vertical-align: top;\" src=\"");
					out.print(msObj.getModuleIcon());
					out.write("\"/>\r\n\t\t</div>\r\n\t\t<div style=\"display: inline-block;\">\r\n\t\t\t<b id=\"restoringFrom\"></b>\r\n\t\t</div>\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t<div style=\"margin-left: 30px;\">\r\n\t\t\t<div id=\"progressBar\" style=\"height:20px; width:75%;\"></div>\r\n\t\t\t<div id=\"restoreStatus\" style=\"max-width:75%; word-break: break-word; text-align:left; overflow-wrap: anywhere;\"></div>\r\n\t\t\t");
					out.write("\r\n\t\t\t<div style=\"display: table\">\r\n\t\t\t\t<div style=\"display: table-row\">\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t<div style=\"display: table-cell; width: 120px;\">");
					out.print(MessageHelper.getMessage("MS365_DOWNLOAD_RESTORED", WebResources.getRequestLocale(request), false, false, null));
					out.write("</div>\r\n\t\t\t\t\t<div id=\"restoredSize\" style=\"display: table-cell\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: table-row\">\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t<div style=\"display: table-cell\">");
					out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ELAPSED_TIME", WebResources.getRequestLocale(request), false, false, null));
					out.write("</div>\r\n\t\t\t\t\t<div id=\"elapsedTime\" style=\"display: table-cell\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: table-row\">\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t");
					out.write("\r\n\t\t\t\t\t<div style=\"display: table-cell\">");
					out.print(MessageHelper.getMessage("MS365_DOWNLOAD_TRANSFER_RATE", WebResources.getRequestLocale(request), false, false, null));
					out.write("</div>\r\n\t\t\t\t\t<div id=\"transferRate\" style=\"display: table-cell\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
					out.write((char)13);
					out.write((char)10);
				} while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// A SKIP_PAGE here also skips returning the nested property handler to its pool.
			if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
			out.write((char)13);
			out.write((char)10);
		} catch (Throwable t) {
			// SkipPageException is a normal early stop and is swallowed. Any other throwable first
			// discards or flushes buffered output and is then passed to the page context's
			// exception handling, or wrapped if no context was created.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed the buffer can no longer be cleared, so
						// it is flushed; otherwise it is cleared so a partial page is not sent
						// with the error output.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {}
				// If getPageContext itself failed, _jspx_page_context is still null and the
				// throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns inside the try.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Escapes text for HTML that also sits inside a single-quoted JavaScript string. That is why
	 * the quote, backslash, control characters and U+2028/U+2029 are replaced as well as the usual
	 * HTML characters: each of these could end or split the JS literal. For example, "Q&A 'x'\"
	 * becomes "Q&amp;A &#39;x&#39;&#92;", and a tab (code 9) becomes "&#9;". Null input returns
	 * null. An empty string returns an empty string.
	 */
	private static String escapeHtml(final String s) {
		if (s == null) return null;
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				case '\\': sb.append("&#92;"); break;
				default:
					// Characters below 0x20 and the two line separators become decimal references.
					// For example, U+2028 is written as "&#8232;". All other characters, including
					// non-ASCII ones, pass through unchanged.
					if (c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029) {
						sb.append("&#").append((int) c).append(';');
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * Writes a hidden field for callTrigger under the nested restoreDestination scope, with
	 * element id altSiteCallTrigger, which the ready handler clears. It returns true only when the
	 * tag asks to skip the rest of the page, and in that case the handler is not reused.
	 */
	private boolean _jspx_meth_nested_hidden_0(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		final NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_0.setProperty("callTrigger");
		_jspx_th_nested_hidden_0.setStyleId("altSiteCallTrigger");
		final int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Writes the current alternate element's image property into the source img src attribute; the
	 * iterate tag passed as parent supplies that element.
	 */
	private boolean _jspx_meth_nested_write_0(final JspTag _jspx_th_nested_iterate_0, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  nested:write
		final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_write_0.setProperty("image");
		final int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes the current element's originalName beside the source image.
	 */
	private boolean _jspx_meth_nested_write_1(final JspTag _jspx_th_nested_iterate_0, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  nested:write
		final NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_write_1.setProperty("originalName");
		final int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
		if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
		return false;
	}

	/**
	 * Writes the same image property again, this time for the target column's icon.
	 */
	private boolean _jspx_meth_nested_write_2(final JspTag _jspx_th_nested_iterate_0, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  nested:write
		final NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
		_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_write_2.setProperty("image");
		final int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
		if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
		return false;
	}

	/**
	 * Renders the target-folder dropdown bound to targetPath, with options from
	 * targetFolderSelection of the current element. Picking a value therefore sets that element's
	 * target path when the form is posted.
	 */
	private boolean _jspx_meth_nested_priv_select_0(final JspTag _jspx_th_nested_iterate_0, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		final SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
		_jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_0.setParent((Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_priv_select_0.setOptionsProperty("targetFolderSelection");
		_jspx_th_nested_priv_select_0.setProperty("targetPath");
		final int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
		if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_0);
		return false;
	}

	/**
	 * Writes the localized error-dialog title used in promptForError. Like the other message
	 * helpers, its text lands inside a script string literal, and it returns true only when the
	 * tag asks to skip the page.
	 */
	private boolean _jspx_meth_javascript_message_0(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_0 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_0.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_0.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
		final int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
		if (_jspx_th_javascript_message_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	/**
	 * Writes the OK button text of promptForError.
	 */
	private boolean _jspx_meth_javascript_message_1(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_1 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_1.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_1.setKey("GLOBAL.Label.Ok");
		final int _jspx_eval_javascript_message_1 = _jspx_th_javascript_message_1.doStartTag();
		if (_jspx_th_javascript_message_1.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_1);
		return false;
	}

	/**
	 * Writes the file-size label in promptRestoreCompleted, followed by " = " and the size.
	 */
	private boolean _jspx_meth_javascript_message_2(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_2 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_2.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_2.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_2.setKey("jsp.obs.access.user.backupSet.restore.FileSize");
		final int _jspx_eval_javascript_message_2 = _jspx_th_javascript_message_2.doStartTag();
		if (_jspx_th_javascript_message_2.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_2);
		return false;
	}

	/**
	 * Writes the report button text in promptRestoreCompleted; that button calls downloadReport
	 * and returns false.
	 */
	private boolean _jspx_meth_javascript_message_3(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_3 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_3.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_3.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_3.setKey("jsp.obs.access.user.Report");
		final int _jspx_eval_javascript_message_3 = _jspx_th_javascript_message_3.doStartTag();
		if (_jspx_th_javascript_message_3.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_3);
		return false;
	}

	/**
	 * Writes the cancel button text in promptRestoreCompleted, which opens
	 * promptCancelWithoutDownload.
	 */
	private boolean _jspx_meth_javascript_message_4(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_4 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_4.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_4.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_4.setKey("GLOBAL.Label.Cancel");
		final int _jspx_eval_javascript_message_4 = _jspx_th_javascript_message_4.doStartTag();
		if (_jspx_th_javascript_message_4.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_4);
		return false;
	}

	/**
	 * Writes the heading of promptRestoreRetry.
	 */
	private boolean _jspx_meth_javascript_message_5(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_5 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_5.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_5.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_5.setKey("jsp.obs.access.user.backupSet.restore.RetryMessage");
		final int _jspx_eval_javascript_message_5 = _jspx_th_javascript_message_5.doStartTag();
		if (_jspx_th_javascript_message_5.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_5);
		return false;
	}

	/**
	 * Writes the text of the retry dialog's cancel button, the button that checkDownloadStatus
	 * clicks by its btn-retry-cancel class.
	 */
	private boolean _jspx_meth_javascript_message_6(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_6 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_6.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_6.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_6.setKey("GLOBAL.Label.Cancel");
		final int _jspx_eval_javascript_message_6 = _jspx_th_javascript_message_6.doStartTag();
		if (_jspx_th_javascript_message_6.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_6);
		return false;
	}

	/**
	 * Writes the heading of showDownloadStatusPrompt.
	 */
	private boolean _jspx_meth_javascript_message_7(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_7 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_7.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_7.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_7.setKey("jsp.obs.access.user.backupSet.restore.DownloadingFile");
		final int _jspx_eval_javascript_message_7 = _jspx_th_javascript_message_7.doStartTag();
		if (_jspx_th_javascript_message_7.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_7);
		return false;
	}

	/**
	 * Writes the file-size label in showDownloadStatusPrompt; it uses the same key as the label in
	 * promptRestoreCompleted.
	 */
	private boolean _jspx_meth_javascript_message_8(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_8 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_8.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_8.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_8.setKey("jsp.obs.access.user.backupSet.restore.FileSize");
		final int _jspx_eval_javascript_message_8 = _jspx_th_javascript_message_8.doStartTag();
		if (_jspx_th_javascript_message_8.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_8);
		return false;
	}

	/**
	 * Writes the OK button text of showDownloadStatusPrompt.
	 */
	private boolean _jspx_meth_javascript_message_9(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_9 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_9.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_9.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_9.setKey("com.ixdaria.atl.jsp.LabelInfo.OK");
		final int _jspx_eval_javascript_message_9 = _jspx_th_javascript_message_9.doStartTag();
		if (_jspx_th_javascript_message_9.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_9);
		return false;
	}

	/**
	 * Writes the heading of promptCancelRestore from the same Cancel key used for button text
	 * elsewhere.
	 */
	private boolean _jspx_meth_javascript_message_10(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_10 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_10.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_10.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_10.setKey("GLOBAL.Label.Cancel");
		final int _jspx_eval_javascript_message_10 = _jspx_th_javascript_message_10.doStartTag();
		if (_jspx_th_javascript_message_10.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_10);
		return false;
	}

	/**
	 * Writes the Back button text of promptCancelRestore; that button has an empty action and only
	 * closes the dialog.
	 */
	private boolean _jspx_meth_javascript_message_11(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_11 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_11.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_11.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_11.setKey("GLOBAL.Label.Back");
		final int _jspx_eval_javascript_message_11 = _jspx_th_javascript_message_11.doStartTag();
		if (_jspx_th_javascript_message_11.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_11);
		return false;
	}

	/**
	 * Writes the warning-dialog title used in promptCancelWithoutDownload.
	 */
	private boolean _jspx_meth_javascript_message_12(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_12 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_12.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_12.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_12.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
		final int _jspx_eval_javascript_message_12 = _jspx_th_javascript_message_12.doStartTag();
		if (_jspx_th_javascript_message_12.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_12);
		return false;
	}

	/**
	 * Writes the Back button text of promptCancelWithoutDownload, which reopens
	 * promptRestoreCompleted.
	 */
	private boolean _jspx_meth_javascript_message_13(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		//  javascript:message
		final MessageTag _jspx_th_javascript_message_13 = (MessageTag) _jspx_tagPool_nested_message_key_nobody.get(MessageTag.class);
		_jspx_th_javascript_message_13.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_13.setParent((Tag) _jspx_th_nested_property_4);
		_jspx_th_javascript_message_13.setKey("GLOBAL.Label.Back");
		final int _jspx_eval_javascript_message_13 = _jspx_th_javascript_message_13.doStartTag();
		if (_jspx_th_javascript_message_13.doEndTag() == Tag.SKIP_PAGE)
		return true;
		_jspx_tagPool_nested_message_key_nobody.reuse(_jspx_th_javascript_message_13);
		return false;
	}
}
