/*
 * Renders the alternate-location step of a restore: a table pairing each backed-up folder with a
 * target-folder dropdown, then browser script that starts the restore, polls its status, draws a
 * progress bar and runs the download, report and cancel dialogs. _jspInit creates the tag handler
 * pools, _jspService renders one request by borrowing handlers from them, and _jspDestroy releases
 * them, so the pools must exist before any request is served. _jspService reads the bean held in
 * the attribute GwsRestoreFileBean, scopes nested tags to its restoreDestination property, and
 * hands each single tag to a private write method that reports whether the page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.cbs.RestoreCloudFiles;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.M365RestoreAPI;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreReport;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.Locale;

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet page class driven by the container through _jspInit, _jspService and _jspDestroy. Its
 * instance fields are shared by all concurrent requests, so all per-request state, including the
 * beans and the writer, is kept in locals of _jspService and passed to the helpers as arguments.
 */
public final class gwsAlternateSiteTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that hands out and takes back the PageContext for each request and gives access
   * to the application context used for the EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the paths of the two pages this page depends on to Long values; the runtime reads it
   * through getDependants. It is filled once in the static block and never changed afterwards.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 2 matches the two entries put below, so the map is filled without resizing.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreProgress.jsp", Long.valueOf(1772091436579L));
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonAlternateSiteTop.jsp", Long.valueOf(1763445752740L));
  }

  /**
   * Package and class import names reported to the runtime through getPackageImports and
   * getClassImports; LinkedHashSet keeps them in insertion order.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Both sets are filled once during class loading and are returned directly by their getters,
    // never rebuilt.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(30);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.M365RestoreAPI");
    _jspx_imports_classes.add("com.ixdaria.obx.core.profile.RestoreSet");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartRestoreJob");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadRestoreFile");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obs.core.serverRun.backup.Office365ExchangeOnlineBackupManager");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cloud.SessionManager");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer.MS365SpecifiedItemsBean");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.M365GwsSourceExplorer.SourceTreeBean");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.obs.core.Config");
  }

  /**
   * One pool per distinct set of tag attributes: defineTagPool serves define tags that set id,
   * name, toScope and type; definePropertyTagPool serves the one that also sets property;
   * defineNoScopeTagPool serves the one without toScope. Handlers are borrowed with get and handed
   * back with reuse after doEndTag completes normally.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool definePropertyTagPool;
  private TagHandlerPool nestedPropertyTagPool;
  private TagHandlerPool nestedHiddenTagPool;
  private TagHandlerPool nestedIterateTagPool;
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool defineNoScopeTagPool;
  /**
   * Shared by all the message helpers, since each of them sets only the key attribute.
   */
  private TagHandlerPool messageTagPool;

  /**
   * Both are filled lazily on first use and marked volatile so the double-checked locking in their
   * getters never publishes a half-built object to another thread.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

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
   * Returning false tells the runtime not to raise an error when an EL identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronized first test avoids taking the lock once the factory
   * exists, and the second test inside the lock stops two threads that both saw null from each
   * creating one.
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
   * Same double-checked pattern as the expression factory, here obtaining the InstanceManager from
   * the servlet config.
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
   * Runs once before any request; every pool field starts null, so a _jspService call before this
   * would fail at the first get on a pool.
   */
  public void _jspInit() {
    defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    definePropertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedIterateTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNoScopeTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Replaces the characters that could break an HTML fragment or a quoted JavaScript string with
   * entities, so the result can sit inside the single-quoted string that the progress script
   * passes to .html(). Example: a name A's <b> becomes A&#39;s &lt;b&gt;, and a backslash becomes
   * &#92;. A null input gives an empty string. Its only caller escapes the backup set name.
   */
  private static String escapeJsHtml(String s) {
    if (s == null) return "";
    // Sized to the input length as a starting point; entity expansions make the output longer and
    // StringBuilder grows as needed.
    StringBuilder sb = new StringBuilder(s.length());
    for (char c : s.toCharArray()) {
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        case '\\': sb.append("&#92;"); break;
        case '\r': sb.append("&#13;"); break;
        case '\n': sb.append("&#10;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Counterpart of _jspInit: releases every pool created there so pooled handlers are dropped when
   * the page is taken out of service.
   */
  public void _jspDestroy() {
    defineTagPool.release();
    definePropertyTagPool.release();
    nestedPropertyTagPool.release();
    nestedHiddenTagPool.release();
    nestedIterateTagPool.release();
    nestedWriteTagPool.release();
    selectTagPool.release();
    defineNoScopeTagPool.release();
    messageTagPool.release();
  }

  /**
   * Renders one request. The HTML and script are written in document order; tag handlers run where
   * their output belongs, and any helper or tag that returns SKIP_PAGE ends the method at once,
   * with the finally block still releasing the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check so this page can still render when it is reached as
    // an error page under any HTTP method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD or OPTIONS gets a 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.jsp.JspWriter out = null;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type with UTF-8 is set before the page context opens the writer, so the
      // charset applies to all output.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is used, an 8192-character output buffer, and
      // auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      // These calls run for their effect on the page context; their return values are not kept.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Template line breaks are written exactly as they appear in the page source; they only
      // shape the whitespace of the HTML.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //org.apache.struts.taglib.bean.DefineTag
      org.apache.struts.taglib.bean.DefineTag restoreFileBeanDefine = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      restoreFileBeanDefine.setPageContext(_jspx_page_context);
      restoreFileBeanDefine.setParent(null);
      restoreFileBeanDefine.setId("MS365GwsRestoreFileBean");
      restoreFileBeanDefine.setName("GwsRestoreFileBean");
      restoreFileBeanDefine.setToScope("request");
      restoreFileBeanDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      restoreFileBeanDefine.doStartTag();
      // On SKIP_PAGE the method returns before reuse, so that handler is not handed back to the
      // pool.
      if (restoreFileBeanDefine.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      defineTagPool.reuse(restoreFileBeanDefine);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean MS365GwsRestoreFileBean = null;
      // findAttribute searches page, request, session and application scope in that order; the
      // result is reassigned later inside the nested property body before the scriptlets read from
      // it.
      MS365GwsRestoreFileBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      out.write('\r');
      out.write('\n');
      //org.apache.struts.taglib.bean.DefineTag
      org.apache.struts.taglib.bean.DefineTag rootBeanDefine = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      rootBeanDefine.setPageContext(_jspx_page_context);
      rootBeanDefine.setParent(null);
      rootBeanDefine.setId("EditTabsBeanRoot");
      rootBeanDefine.setName("GwsRestoreFileBean");
      rootBeanDefine.setToScope("request");
      rootBeanDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      rootBeanDefine.doStartTag();
      if (rootBeanDefine.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      defineTagPool.reuse(rootBeanDefine);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean EditTabsBeanRoot = null;
      EditTabsBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

	// Locale resolved once for the style and first script block; later parts call
	// WebResources.getLocale(request) again for each message.
	Locale locale = WebResources.getLocale(request);

      out.write('\r');
      out.write('\n');
      // Left-hand cells are capped at 100px with hidden overflow and ellipsis, so long folder
      // names are cut off instead of widening the table.
      out.write("\r\n<style>\r\n.section-container table {\r\n\tmargin-left: auto;\r\n\tmargin-right: auto;\r\n\tvertical-align: middle;\r\n}\r\n\r\n.section-container table > tbody > tr > td {\r\n\ttext-align: left;\r\n\tfont-size: 12px;\r\n\tdisplay: table-cell;\r\n\ttext-overflow: ellipsis;\r\n\twhite-space: nowrap;\r\n}\r\n\r\n.section-container table > tbody > tr > td.left-col {\r\n\tmax-width: 100px;\r\n\toverflow: hidden;\r\n}\r\n\r\n");
      out.write("\r\n.section-container table > tbody > tr > td.left-col > div {\r\n\ttext-overflow: inherit; ");
      out.write("\r\n\twhite-space: inherit; ");
      out.write("\r\n\tmax-width: calc(50%); ");
      out.write("\r\n\toverflow: inherit; ");
      // On load the page starts in folder-selection mode and empties the hidden field with id
      // altSiteCallTrigger, so it carries a value only when prev() sets one just before a submit.
      out.write("\r\n}\r\n\r\n.section-container table > tbody > tr > td div.cbs-dropdown select {\r\n\toverflow: visible;\r\n\twhite-space: nowrap;\r\n\ttext-overflow: ellipsis;\r\n\twidth: 300px;\r\n}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
      out.write("\r\n\thideRestoreProgress();\r\n\r\n\t$(\"#altSiteCallTrigger\").val(\"\");\r\n});\r\n\r\n");
      // prev writes the clicked button's name into the callTrigger field and submits the form
      // normally; restore stops if validateInput returns false and otherwise starts a non-download
      // restore through startRestore.
      out.write("\r\nfunction prev(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n}\r\n\r\nfunction restore(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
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
      out.write("\r\n\tstartRestore(input.form, false);\r\n\t");
      out.write("\r\n}\r\n\r\nfunction cancel(input) {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // If the progress pane is showing, a restore may be running, so the user is asked first and
      // the ajax call runs as the callback after termination; otherwise ajax is called directly.
      out.write("\r\n\tif($('#restoreData').is(':visible')) {\r\n\t\tlet callback = function() {\r\n\t\t\tajax(input.form, input.name, \"");
      out.print("[Error]");
      out.write("\", null, true);\r\n\t\t}\r\n\t\tpromptCancelRestore(callback);\r\n\t} else {\r\n\t\t");
      out.write("\r\n\t\tajax(input.form, input.name, \"");
      out.print("[Error]");
      out.write("\", null, true);\r\n\t}\r\n\t");
      out.write("\r\n}\r\n\r\n");
      // Buttons are told apart by their title compared with localized labels. hideRestoreProgress
      // and showRestoreProgress retitle RightBtn1 between Restore and Home, so the same button
      // starts a restore before the progress pane appears and opens the home page after.
      out.write("\r\nfunction home(input) {\r\n\twindow.open('/cbs/obs/access/user/EditUser.do', '_blank');\r\n}\r\n\r\nfunction triggerBtn(input) {\r\n\tif (input.title == \"");
      out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Prev"));
      out.write("\") {\r\n\t\tprev(input);\r\n\t} else if (input.title == \"");
      out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Restore"));
      out.write("\") {\r\n\t\trestore(input);\r\n\t}\r\n\t");
      out.write("\r\n\telse if (input.title == \"");
      out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Home"));
      out.write("\") {\r\n\t\thome(input);\r\n\t} else if (input.title == \"");
      out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
      out.write("\") {\r\n\t\tcancel(input);\r\n\t} else if (input.title == \"");
      out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Help"));
      out.write("\") {\r\n\t\thelp(input);\r\n\t}\r\n}\r\n");
      out.write("\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\n");
      // The two functions swap panes: folder selection with RightBtn0 visible and RightBtn1 titled
      // Restore, or progress with RightBtn0 hidden and RightBtn1 titled Home, each with its own
      // background icon.
      out.write("\r\nfunction hideRestoreProgress() {\r\n\t$(\"#restoreData\").hide();\r\n\t$(\"#alternateSite\").show();\r\n\r\n\tdocument.getElementsByName('RightBtn0')[0].style.visibility = 'visible';\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\tbtn1.title = \"");
      out.print(WebResources.getLabel(locale, "com.ixdaria.atl.jsp.LabelInfo.Restore"));
      out.write("\";\r\n\tbtn1.style = \"background-image: url(/cbs/images/btn_ico_restore_72.png); background-color: rgb(0, 0, 0);\";\r\n}\r\n\r\nfunction showRestoreProgress() {\r\n\t$(\"#alternateSite\").hide();\r\n\t$(\"#restoreData\").show();\r\n\r\n\tdocument.getElementsByName('RightBtn0')[0].style.visibility = 'hidden';\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\tbtn1.title = \"");
      out.print(WebResources.getLabel(locale, "com.ixdaria.atl.jsp.LabelInfo.Home"));
      out.write("\";\r\n\tbtn1.style = \"background-image: url(/cbs/images/ico_home.png); background-color: rgb(0, 0, 0);\";\r\n}\r\n");
      out.write("\r\n</script>\r\n\r\n");
      //org.apache.struts.taglib.bean.DefineTag
      org.apache.struts.taglib.bean.DefineTag destinationBeanDefine = (org.apache.struts.taglib.bean.DefineTag) definePropertyTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      destinationBeanDefine.setPageContext(_jspx_page_context);
      destinationBeanDefine.setParent(null);
      destinationBeanDefine.setId("RestoreDestinationCommonBean");
      destinationBeanDefine.setProperty("restoreDestination");
      destinationBeanDefine.setName("EditTabsBeanRoot");
      destinationBeanDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
      destinationBeanDefine.setToScope("request");
      destinationBeanDefine.doStartTag();
      if (destinationBeanDefine.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      definePropertyTagPool.reuse(destinationBeanDefine);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean RestoreDestinationCommonBean = null;
      RestoreDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean) _jspx_page_context.findAttribute("RestoreDestinationCommonBean");
      out.write("\r\n\r\n");
      //org.apache.struts.taglib.nested.NestedPropertyTag
      org.apache.struts.taglib.nested.NestedPropertyTag propertyTag = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      propertyTag.setPageContext(_jspx_page_context);
      propertyTag.setParent(null);
      propertyTag.setProperty("restoreDestination");
      int propertyEval = propertyTag.doStartTag();
      if (propertyEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the tag asks for a buffered body, output goes to a body buffer until popBody
        // restores the page writer after the loop.
        if (propertyEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, propertyTag);
        do {
          out.write('\r');
          out.write('\n');
          // Each helper returns true only when its tag returned SKIP_PAGE; the page then stops
          // without writing anything further.
          if (writeCallTriggerHidden(propertyTag, _jspx_page_context))
            return;
          out.write("\r\n<div id=\"alternateSite\" class=\"cbs-tab-body\">\r\n        <div style=\"margin-left:5px;\">\r\n            <h2>");
          // Heading built from the ALTERNATE_ITEM pattern with the localized LOCATION message as
          // its argument.
          out.print(MessageHelper.getFormattedMessage("ALTERNATE_ITEM", locale, null, new Object[] { MessageHelper.getMessage("LOCATION", locale, false, false, null) }));
          out.write("</h2>\r\n        </div>\r\n        <div class=\"section-container\">\r\n            <table width=\"80%\" border=\"0\" cellspacing=\"0\" align=\"center\">\r\n                <tr height=\"52px\">\r\n                    <th>");
          out.print(MessageHelper.getMessage("BACKED_UP_FOLDER", locale));
          out.write("</th>\r\n                    <td width=\"40px\" align=\"center\"></td>\r\n                    <th>");
          out.print(MessageHelper.getMessage("TARGET_FOLDER", locale));
          out.write("</th>\r\n                </tr>\r\n\r\n                ");
          //org.apache.struts.taglib.nested.logic.NestedIterateTag
          org.apache.struts.taglib.nested.logic.NestedIterateTag iterateTag = (org.apache.struts.taglib.nested.logic.NestedIterateTag) nestedIterateTagPool.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          iterateTag.setPageContext(_jspx_page_context);
          iterateTag.setParent(propertyTag);
          iterateTag.setId("siteAlternate");
          iterateTag.setProperty("alternateBean");
          iterateTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean");
          int iterateEval = iterateTag.doStartTag();
          if (iterateEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean siteAlternate = null;
            if (iterateEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, iterateTag);
            // Refreshed after each doAfterBody so the local follows the element the tag currently
            // exposes.
            siteAlternate = (com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean) _jspx_page_context.findAttribute("siteAlternate");
            do {
              out.write("\r\n                <tr>\r\n                    <td style=\"text-align: left; width:45%\" class=\"left-col\">\r\n                        <div style=\"display: inline-block; vertical-align: middle; margin: 5px 5px 0px 5px;\">\r\n                            <img src=\"");
              // The source and target cells both write the image property of the same element, so
              // both columns show the same icon.
              if (writeSourceImage(iterateTag, _jspx_page_context))
                return;
              out.write("\"/>\r\n                        </div>\r\n                        <div style=\"display: inline-block; vertical-align: middle; line-height: 24px;\">\r\n                            ");
              if (writeOriginalName(iterateTag, _jspx_page_context))
                return;
              out.write("\r\n                        </div>\r\n                    </td>\r\n                    <td width=\"100px\" align=\"center\"><img border=\"0\" src=\"/cbs/images/menu_down_arrow.png\" ></td>\r\n\r\n                    <td align=\"left\" style=\"text-align: left; width:45%\" class=\"right-col\">\r\n                        <div style=\"display: inline-block; vertical-align: middle; margin: 5px 5px 0px 5px;\">\r\n                            <img src=\"");
              if (writeTargetImage(iterateTag, _jspx_page_context))
                return;
              out.write("\"/>\r\n                        </div>\r\n                        <div style=\"display: inline-block; vertical-align: middle; line-height: 24px;\">\r\n                            <div class=\"cbs-dropdown\">\r\n                                ");
              // Renders the target-folder dropdown for the current element; a SKIP_PAGE here ends
              // the page mid-row.
              if (writeTargetFolderSelect(iterateTag, _jspx_page_context))
                return;
              out.write("\r\n                            </div>\r\n                        </div>\r\n                    </td>\r\n                </tr>\r\n                ");
              // EVAL_BODY_AGAIN means another element is available and the row is written again;
              // any other value ends the loop.
              int evalDoAfterBody = iterateTag.doAfterBody();
              siteAlternate = (com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean) _jspx_page_context.findAttribute("siteAlternate");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the page writer only if a body buffer was pushed above, keeping push and
            // pop paired.
            if (iterateEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (iterateTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          nestedIterateTagPool.reuse(iterateTag);
          out.write("\r\n            </table>\r\n        </div>\r\n    </div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          //org.apache.struts.taglib.bean.DefineTag
          org.apache.struts.taglib.bean.DefineTag nestedBeanDefine = (org.apache.struts.taglib.bean.DefineTag) defineNoScopeTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          nestedBeanDefine.setPageContext(_jspx_page_context);
          nestedBeanDefine.setParent(propertyTag);
          nestedBeanDefine.setId("MS365GwsRestoreFileBean");
          nestedBeanDefine.setName("MS365GwsRestoreFileBean");
          nestedBeanDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
          nestedBeanDefine.doStartTag();
          if (nestedBeanDefine.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          defineNoScopeTagPool.reuse(nestedBeanDefine);
          MS365GwsRestoreFileBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
          out.write('\r');
          out.write('\n');
          com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean EditTabsBeanRoot2 = null;
          //org.apache.struts.taglib.bean.DefineTag
          org.apache.struts.taglib.bean.DefineTag nestedRootDefine = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          nestedRootDefine.setPageContext(_jspx_page_context);
          nestedRootDefine.setParent(propertyTag);
          nestedRootDefine.setId("EditTabsBeanRoot");
          nestedRootDefine.setName("MS365GwsRestoreFileBean");
          nestedRootDefine.setToScope("request");
          nestedRootDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
          nestedRootDefine.doStartTag();
          if (nestedRootDefine.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          defineTagPool.reuse(nestedRootDefine);
          EditTabsBeanRoot2 = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write('\r');
          out.write('\n');
          // Script state shared by the progress functions: refreshInterval is the 5000 ms status
          // poll, refreshTimer and downloadTimer hold interval ids, and bError and bWarning
          // collect the outcome across polls until renderProgressBar resets them.
          out.write("\r\n<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n<style type=\"text/css\">\r\n</style>\r\n<script type=\"text/javascript\">\r\nconst refreshInterval = 5000;\r\nvar refreshTimer = null;\r\nvar downloadTimer = null;\r\nvar objBarChart = null;\r\nvar plotProgress = null;\r\nvar cancelRestorePrompt = null;\r\nvar lwObj;\r\nvar bError = false;\r\nvar bWarning = false;\r\n");
          out.write("\r\nvar bDownloadStatusPromptShown = false;\r\nvar bRetryPromptShown = false;\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar numOfFiles = 0;\r\n");
          out.write("\r\nvar sizeOfFiles = '0';\r\nvar elapsedTime = '';\r\n\r\nvar username = '");
          // The bean's user name and backup set id become script globals used to build the
          // download, status and cancel requests.
          out.print(MS365GwsRestoreFileBean.getUserName());
          out.write("';\r\nvar backupSetId = '");
          out.print(MS365GwsRestoreFileBean.getBackupSet());
          out.write("';\r\n");
          out.write("\r\nvar sDestId = '0';\r\n");
          out.write('\r');
          out.write('\n');

	// Looks up the backup set name for the progress heading. Any exception, including one raised
	// when a lookup yields null, is swallowed: backupSetName stays empty, and user stays null if
	// the failure happened in getUser. Later, a null user makes the report link empty.
	String backupSetName = "";
	User user = null;
	try {
		user = ServerConfig.getInstance().getUser(MS365GwsRestoreFileBean.getUserName());
		backupSetName = user.getBackupSet(MS365GwsRestoreFileBean.getBackupSet()).getName();
	} catch (Exception e) {
	}

          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n");
          // Page-level handlers used by checkApplication: a non-OK Status shows the Message in an
          // alert, and both the success and failure paths hide the loading overlay.
          out.write("\r\nvar responseHandler = function(result) {\r\n\tif (result['");
          out.print("Status");
          out.write("'] !== '");
          out.print("OK");
          out.write("') {\r\n\t\talert(result['");
          out.print("Message");
          out.write("']);\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tshowLoadingOverlay(false);\r\n};\r\n\r\nvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tshowLoadingOverlay(false);\r\n};\r\n");
          out.write("\r\n\r\n");
          // Leaving the page calls cancelRestore without a callback; it sends an interrupt only
          // while refreshTimer is set, that is after a restore has started polling.
          out.write("\r\n$(window).on('unload', function() {\r\n\tcancelRestore();\r\n});\r\n");
          out.write("\r\n\r\n");
          // Besides the overlay, all inputs whose name starts with RightBtn are disabled while it
          // shows, so no second action can start meanwhile.
          out.write("\r\nfunction showLoadingOverlay(bShow) {\r\n\tif (bShow) {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t} else {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t}\r\n}\r\n");
          out.write("\r\n\r\n");
          // Call order: startRestore passes _startRestore to preRestore as the continuation, and
          // preRestore runs it either at once or after the application check succeeds.
          out.write("\r\nfunction startRestore(form, bDownload) {\r\n\t");
          out.write("\r\n\tpreRestore(form, bDownload, function () {\r\n\t\t_startRestore(form, bDownload);\r\n\t});\r\n\t");
          // On an OK response the page switches to the progress pane, installs a leave warning
          // when a LeaveWarning constructor is defined, and starts polling with the UserID,
          // DestinationID and JobID from the response. On failure, AlertErrorOnly true gives a
          // plain alert and re-enables the buttons; otherwise promptForError shows the message.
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
          out.write("\r\n\t\t\tif (result.hasOwnProperty('");
          out.print("AlertErrorOnly");
          out.write("')\r\n\t\t\t\t\t&& result['");
          out.print("AlertErrorOnly");
          out.write("'] == true) {\r\n\t\t\t\talert(result['");
          out.print("Message");
          out.write("']);\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t\t\t} else {\r\n\t\t\t\tpromptForError(document.forms[0], result['");
          out.print("Message");
          out.write("']);\r\n\t\t\t}\r\n\t\t}\r\n\t\t$('body').getLoader('overlay').finish();\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$.post(\"");
          // The start URL comes from the bean at render time and the whole form is posted
          // serialized, including the target folder selections and callTrigger.
          out.print(MS365GwsRestoreFileBean.getStartRestoreAPI());
          out.write("\", $(form).serialize(), responseHandler).fail(errorHandler);\r\n\t");
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write("\r\nfunction preRestore(form, bDownload, doRestoreFunc) {\r\n\t");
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
          // Download restores skip the application check and run the continuation at once.
          out.write("\r\n\tif (bDownload === true) {\r\n\t\tdoRestoreFunc();\r\n\t\treturn;\r\n\t}\r\n\t");
          // The condition is decided on the server: when the bean is not an MS365RestoreFileBean,
          // the script reads if (true) and continues without any check; otherwise it reads if
          // (false) and the check request below runs.
          out.write("\r\n\tcheckApplication(doRestoreFunc);\r\n}\r\n\r\nfunction checkApplication(doRestoreFunc) {\r\n\t");
          out.write("\r\n\tif (");
          out.print(!(MS365GwsRestoreFileBean instanceof MS365RestoreFileBean));
          out.write(") {\r\n\t\tdoRestoreFunc();\r\n\t\treturn;\r\n\t};\r\n\t");
          out.write("\r\n\r\n\tvar data = {\r\n\t\t");
          out.print("Option");
          out.write(" : \"");
          out.print("checkApplication");
          out.write("\"\r\n\t};\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tshowLoadingOverlay(true);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Posts Option=checkApplication and branches on appStatus: CONSENT_REQUIRED opens the
          // consent dialog with the returned url, NOT_REQUIRED or CONSENTED continues the restore,
          // and anything else is alerted. The page-level responseHandler also runs on success and
          // hides the overlay.
          out.write("\r\n\t$.ajax({\r\n\t\ttype: \"POST\",\r\n\t\turl: \"/cbs/obs/access/user/backupSet/restore/M365RestoreAPI.do\",\r\n\t\tdata: data,\r\n\t\tsuccess: responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler).then(result => {\r\n\t\tlet appStatus = result[\"");
          out.print("appStatus");
          out.write("\"];\r\n\t\tif (appStatus == \"");
          out.print(M365RestoreAPI.AppStatus.CONSENT_REQUIRED);
          out.write("\") {\r\n\t\t\tpromptAdminConsent(result[\"");
          out.print("url");
          out.write("\"], doRestoreFunc);\r\n\t\t} else if (appStatus == \"");
          out.print(M365RestoreAPI.AppStatus.NOT_REQUIRED);
          out.write("\"\r\n\t\t\t|| appStatus == \"");
          out.print(M365RestoreAPI.AppStatus.CONSENTED);
          out.write("\") {\r\n\t\t\tdoRestoreFunc();\r\n\t\t} else {\r\n\t\t\talert(\"Unknown application status: \" + appStatus);\r\n\t\t}\r\n\t});\r\n\t");
          out.write("\r\n}\r\n\r\nfunction promptAdminConsent(consentUrl, doRestoreFunc) {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The consent message has a {0} placeholder replaced by a link to consentUrl opening in
          // a new window. Continue runs checkApplication again, so the dialog comes back until the
          // server reports consent; Cancel only closes it.
          out.write("\r\n\tshowLoadingOverlay(false);\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tmodal: true,\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\t");
          out.write("\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t\t\"");
          out.print(MessageHelper.getMessage("MS365_GRANT_APP_PERMISSION_CONTINUE", WebResources.getLocale(request), false, true));
          out.write("\".replace(\"{0}\", \"<a href='\" + consentUrl + \"' target='_blank'>\" + \"");
          out.print(MessageHelper.getMessage("MS365_GRANT_APP_PERMISSION_OPEN_ANOTHER_WINDOW", WebResources.getLocale(request)));
          out.write("\" + \"</a>\"),\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"Continue\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tcheckApplication(doRestoreFunc);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
          out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
          out.write("\r\n\r\n");
          // The error dialog's single button clicks whichever element has the localized Cancel
          // title, running the same cancel path as the Cancel button.
          out.write("\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
          if (writeErrorDialogTitle(propertyTag, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sErrMsg + '</div>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
          out.write("\r\n\t\t\ttext: '");
          if (writeOkLabel(propertyTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
          out.print(WebResources.getLabel(WebResources.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n");
          // Resets the counters and flags, then starts polling with setInterval, so the first
          // status request goes out one interval (5 s) after the bar is drawn at zero.
          out.write("\r\n\r\nfunction renderProgressBar(updateProgressFunc) {\r\n\t");
          out.write("\r\n\tbError = false;\r\n\tbWarning = false;\r\n\tnumOfFiles = 0;\r\n\tsizeOfFiles = '0';\r\n\telapsedTime = '';\r\n\t");
          out.write("\r\n\trefreshTimer = window.setInterval(updateProgressFunc, refreshInterval);\r\n\r\n\t$('#restoringFrom').html(\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t'");
          // Heading text is the MS365_RESTORING_FROM message with the escaped set name, followed
          // by the set id in parentheses; for example a set named Mail & Docs with id 12 is shown
          // as Mail &amp; Docs (12) inside the message.
          out.print(MessageHelper.getFormattedMessage("MS365_RESTORING_FROM", WebResources.getLocale(request), new Object[] { escapeJsHtml(backupSetName) }));
          out.write(' ');
          out.write('(');
          out.print(MS365GwsRestoreFileBean.getBackupSet());
          out.write(")');\r\n\t$('#restoreStatus').html('");
          out.print(MessageHelper.getMessage("MS365_RESTORING", WebResources.getLocale(request)));
          out.write("');\r\n\t");
          // The counters start at zero and the bar is plotted at 0 percent in blue; later polls
          // redraw it through replotBar.
          out.write("\r\n\t$('#restoredSize').html('0 (0 files)');\r\n\t$('#elapsedTime').html('0 sec');\r\n\t$('#transferRate').html('0bit/s');\r\n\r\n\tobjBarChart = getBarChart();\r\n\tobjBarChart.seriesColors=['blue'];\r\n\tplotProgress = $.jqplot('progressBar', [[[0, 1]]], objBarChart);\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // The status key joins user, backup set, destination and job ids with underscores, for
          // example u1_12_3_7. The Random value is printed once when the page renders, so every
          // poll sends the same string. destId is saved in sDestId for the report link; a non-OK
          // reply or a failed request stops the polling.
          out.write("\r\nfunction updateRestoreProgress(userId, destId, jobId, bDownload) {\r\n\tvar data = {\r\n\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\tType: 'restore',\r\n\t\tStatusKeyInJsp: userId + '_' + backupSetId + '_' + destId + '_' + jobId\r\n\t};\r\n\t");
          out.write("\r\n\tsDestId = destId;\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\tvar resStatus = result['");
          out.print("RestoreStatus");
          out.write("'][0];\r\n\t\t\t");
          out.write("\r\n\t\t\tupdateResStatus(resStatus, bDownload);\r\n\t\t} else {\r\n\t\t\talert(result['");
          out.print("Message");
          out.write("']);\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\tclearInterval(refreshTimer);\r\n\t};\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
          out.write("\r\n}\r\n\r\n");
          // An undefined or null status entry is ignored. Counters keep their last useful value:
          // if a poll reports 0 files after an earlier one reported 12, the display keeps 12
          // files; the same holds for size '0' and an empty elapsed time.
          out.write("\r\nfunction updateResStatus(resStatus, bDownload) {\r\n\tif (resStatus == undefined || resStatus == null) {\r\n\t\treturn;\r\n\t}\r\n\tvar dataUsed = [];\r\n\tdataUsed.push([resStatus.OverallPercent, 1]);\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tnumOfFiles = resStatus.UploadedNumOfFiles >  0 ? resStatus.UploadedNumOfFiles : numOfFiles;\r\n\tsizeOfFiles = resStatus.UploadedSize == '0' ? sizeOfFiles : resStatus.UploadedSize;\r\n\tvar restoredSize = sizeOfFiles + ' (' + numOfFiles + ' files)';\r\n\telapsedTime = resStatus.ElapsedTime == '' ? elapsedTime : resStatus.ElapsedTime;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tvar restoreStatus = resStatus.LastMessage;\r\n\t");
          // An empty LastMessage is replaced by the localized restoring text followed by the
          // current file name.
          out.write("\r\n\tvar bJobFailedToStart = false;\r\n\tif (restoreStatus == null || restoreStatus == \"\") {\r\n\t\trestoreStatus = '");
          out.print(MessageHelper.getMessage("MS365_RESTORING", WebResources.getLocale(request)));
          out.write("' + resStatus.CurrentFile;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // RESTORE_START_FAILED_WITH_ERROR sets both bError and bJobFailedToStart; the other
          // listed stop and error states set bError, and the warn states set bWarning. Nothing
          // here clears these flags, so once set they stay set for the rest of the job.
          out.write("\r\n\tif (resStatus.BackupStatus == 'RESTORE_START_FAILED_WITH_ERROR') {\r\n\t\tbError = true;\r\n\t\trestoreStatus = resStatus.LastMessage;\r\n\t\tbJobFailedToStart = true;\r\n\t} else if (resStatus.BackupStatus == 'error' || resStatus.BackupStatus == 'RESTORE_STOP_SUCCESS_WITH_ERROR'\r\n\t\t|| resStatus.BackupStatus == 'STOP_RESTORE' || resStatus.BackupStatus == 'RESTORE_STOP_BY_ERROR'\r\n\t\t|| resStatus.BackupStatus == 'BS_STOP_INCOMPLETE') {\r\n\t");
          out.write("\r\n\t\tbError = true;\r\n\t\trestoreStatus = resStatus.LastMessage;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\telse if (resStatus.BackupStatus == 'warn' || resStatus.BackupStatus == 'RESTORE_STOP_SUCCESS_WITH_WARNING' || resStatus.BackupStatus == 'RESTORE_STOP_BY_USER') {\r\n\t\tbWarning = true;\r\n\t\trestoreStatus = resStatus.LastMessage;\r\n\t}\r\n\r\n\tvar aHtmlElem = [$('#restoreStatus'), $('#restoredSize'), $('#elapsedTime'), $('#transferRate')];\r\n\tvar aHtmlElemValue = [restoreStatus, restoredSize, elapsedTime, resStatus.TransferRate];\r\n\treplotBar(plotProgress, dataUsed, aHtmlElem, aHtmlElemValue);\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // An ExecuteJob other than restore means the job ended: polling stops, any open cancel
          // prompt is closed and the bar is redrawn full in red, orange or green. A failed start
          // shows the error dialog, a download asks for the download status once with the
          // completion dialog as prompt, and a plain restore calls terminateRestore; clearInterval
          // leaves refreshTimer holding its id, so cancelRestore still sends the interrupt and
          // then runs the ajax callback.
          out.write("\r\n\tif (resStatus.ExecuteJob != \"restore\") {\r\n\t\tclearInterval(refreshTimer);\r\n\t\tif (cancelRestorePrompt && cancelRestorePrompt.isOpen()) {\r\n\t\t\tcancelRestorePrompt.close();\r\n\t\t}\r\n\r\n\t\tif (bError) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#restoreStatus').html(\r\n\t\t\t\t'<img style=\"vertical-align: top;\" align=\"absmiddle\" src=\"/cbs/images/cross.png\"/>'\r\n\t\t\t\t+ '");
          out.print(ObxMessages.MessageBundle.getMessage("RESTORE_STOP_SUCCESS_WITH_ERROR", WebResources.getLocale(request)));
          out.write("'\r\n\t\t\t);\r\n\t\t\t");
          out.write("\r\n\t\t\tobjBarChart.seriesColors=['red'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else if (bWarning) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#restoreStatus').html(\r\n\t\t\t\t'<img style=\"vertical-align: top;\" align=\"absmiddle\" src=\"/cbs/images/ico_warning_16.png\"/>'\r\n\t\t\t\t+ '");
          out.print(ObxMessages.MessageBundle.getMessage("RESTORE_STOP_SUCCESS_WITH_WARNING", WebResources.getLocale(request)));
          out.write("'\r\n\t\t\t);\r\n\t\t\t");
          out.write("\r\n\t\t\tobjBarChart.seriesColors=['orange'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else {\r\n\t\t\t$('#restoreStatus').html(\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t'<b style=\"color:green;\">&#10003</b> '\r\n\t\t\t\t+ '");
          out.print(MessageHelper.getMessage("MS365_RESTORING_COMPLETED_SUCCESS", WebResources.getLocale(request)));
          out.write("'\r\n\t\t\t);\r\n\t\t\t");
          out.write("\r\n\t\t\tobjBarChart.seriesColors=['green'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t\treplotBar(plotProgress, [[100, 1]], [], []);\r\n\r\n\t\t");
          out.write("\r\n\t\t");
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
          // Hides RightBtn1, the button that otherwise switches between Restore and Home.
          out.write("\r\n\r\nfunction removeHomeButton() {\r\n\tvar homeBtn = document.getElementsByName('RightBtn1')[0];\r\n\thomeBtn.style.visibility = 'hidden';\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // Drops the leave warning, starts checking download status every 1000 ms without a
          // prompt callback, and navigates to the archive URL. The name pattern comes from
          // archiveName with {0}, which the script replaces with the job id before adding login,
          // set id and job id as query parameters.
          out.write("\r\nfunction startDownload(sRestoreJobId) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tdownloadTimer = window.setInterval(function() {\r\n\t\tcheckDownloadStatus(sRestoreJobId);\r\n\t}, 1000);\r\n\r\n\t");
          out.write("\r\n\tvar sArchiveFilenamePattern = '");
          out.print(RestoreCloudFiles.archiveName("{0}"));
          out.write("';\r\n\twindow.location.href = '/cbs/downloadRestoreFile/' + (sArchiveFilenamePattern.replace('{0}', sRestoreJobId)) + '?");
          out.print("LoginName");
          out.write("=' + username\r\n\t\t");
          out.write("\r\n\t\t+ '&");
          out.print("BackupSetID");
          out.write("=' + backupSetId\r\n\t\t+ '&");
          out.print("RestoreJobId");
          out.write("=' + sRestoreJobId;\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n}\r\n\r\n");
          // The response text is parsed as JSON. A RedirectUrl sends the browser there and stops
          // the timer. Otherwise, with a FileSize, the first call shows the given prompt or the
          // default status dialog; later, OnGoing true closes an open retry dialog through its
          // btn-retry-cancel button, and OnGoing false opens the retry dialog once. No FileSize
          // alerts and stops the timer.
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
          out.write("'];\r\n\t\t\tif (sFileSize && sFileSize != '') {\r\n\t\t\t\tif (!bDownloadStatusPromptShown) {\r\n\t\t\t\t\tbDownloadStatusPromptShown = true;\r\n\t\t\t\t\tif (downloadStatusPrompt) {\r\n\t\t\t\t\t\tdownloadStatusPrompt(sRestoreJobId, sFileSize);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tshowDownloadStatusPrompt(sFileSize);\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (bOnGoing == true) {\r\n\t\t\t\t\tif (bRetryPromptShown) {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$('.btn-retry-cancel').click();\r\n\t\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (!bRetryPromptShown) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tbRetryPromptShown = true;\r\n\t\t\t\t\tpromptRestoreRetry(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert('File not exist.');\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tclearInterval(downloadTimer);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\twindow.location.href = sRedirectUrl;\r\n\t\t\tclearInterval(downloadTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\tclearInterval(downloadTimer);\r\n\t};\r\n\t$.post(sUrl, data, responseHandler).fail(errorHandler);\r\n}\r\n");
          out.write("\r\n\r\n");
          // The report link is built on the server with placeholders {1}, {2} and {3}, which the
          // script fills with backupSetId, sDestId and the job id; it is empty when the user
          // lookup failed.
          out.write("\r\nfunction downloadReport(sRestoreJobId) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\tlet sPDFReportLink = '");
          out.print(user != null ? EditRestoreReport.getDownloadReportLink(user.getID(), "{1}", "{2}", "{3}") : "");
          out.write("';\r\n\twindow.location.href = sPDFReportLink.replace(\"{1}\", backupSetId).replace(\"{2}\", sDestId).replace(\"{3}\", sRestoreJobId);\r\n}\r\n");
          // Drops the leave warning first so the interrupt and any follow-up navigation do not
          // trigger the browser's leave prompt.
          out.write("\r\n\r\nfunction terminateRestore(cancelCallback) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
          out.write("\r\n\tcancelRestore(cancelCallback);\r\n}\r\n\r\n");
          // Does nothing unless refreshTimer is set. It clears both timers, sets them to null, and
          // posts the login and backup set id to InterruptRestoreJob.do; the callback runs only
          // when the reply's Status is OK, and any other reply is alerted.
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
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Completion dialog with three buttons: download now starts the archive download, the
          // report button opens the report link and returns false so the dialog stays open, and
          // cancel moves to the delete-warning dialog.
          out.write("\r\nfunction promptRestoreCompleted(sRestoreJobId, sFileSize) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED", WebResources.getLocale(request)));
          out.write("' + '</h3>' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_MSG", WebResources.getLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'");
          if (writeFileSizeLabel(propertyTag, _jspx_page_context))
            return;
          out.write(" = ' + sFileSize +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_DOWNLOAD_NOW", WebResources.getLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tstartDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\t");
          out.write("\r\n\t\t\tdownloadLog: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: function() {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\treturn '");
          if (writeReportLabel(propertyTag, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t},\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tdownloadReport(sRestoreJobId);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\t");
          out.write("\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\ttext: '");
          if (writeCancelLabel(propertyTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tpromptCancelWithoutDownload(sRestoreJobId, sFileSize)\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n");
          // The cancel button carries the class btn-retry-cancel, which checkDownloadStatus clicks
          // to close this dialog once the download is reported as ongoing; both buttons reset
          // bRetryPromptShown first.
          out.write("\r\nfunction promptRestoreRetry(sRestoreJobId) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
          if (writeRetryMessage(propertyTag, _jspx_page_context))
            return;
          out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_DOWNLOAD_NOW", WebResources.getLocale(request)));
          // Confirming a retry restarts the archive download for the same job id.
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\tstartDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey btn-retry-cancel',\r\n\t\t\t\ttext: '");
          if (writeRetryCancelLabel(propertyTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\tpromptCancelWithoutDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction showDownloadStatusPrompt(sFileSize) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
          if (writeDownloadingFileLabel(propertyTag, _jspx_page_context))
            return;
          out.write(" ' + '</h3>' +\r\n\t\t\t'<div>' + '");
          if (writeDownloadFileSizeLabel(propertyTag, _jspx_page_context))
            return;
          out.write(" = ' + sFileSize + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
          if (writeOkButtonLabel(propertyTag, _jspx_page_context))
            return;
          // showDownloadStatusPrompt shows the localized downloading label and file size with a
          // single OK button that only sets bDownloadStatusPromptShown.
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbDownloadStatusPromptShown = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
          // The dialog is kept in cancelRestorePrompt so updateResStatus can close it if the job
          // ends while the user is still deciding.
          out.write("\r\n\r\nfunction promptCancelRestore(cancelCallback) {\r\n\tcancelRestorePrompt = $.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t");
          out.write("\r\n\t\t\t'<h3>' + '");
          if (writeCancelRestoreTitle(propertyTag, _jspx_page_context))
            return;
          out.write("' + '</h3>' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_CANCEL_RESTORE_MSG", WebResources.getLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_CANCEL_RESTORE_TERMINATE", WebResources.getLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() { terminateRestore(cancelCallback) }\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\ttext: '");
          if (writeCancelRestoreBackLabel(propertyTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // Warns that the restored data will be deleted if not downloaded; confirming terminates
          // through the same ajax cancel callback, and going back reopens the completion dialog
          // with the same job id and size.
          out.write("\r\nfunction promptCancelWithoutDownload(sRestoreJobId, sFileSize) {\r\n\tvar input = document.getElementsByName('RightBtn2')[0];\r\n\tvar cancelCallback = function() {\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\t$.confirm({\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_warning_48.png\"/>' +\r\n\t\t\t'<span style=\"line-height:48px; color: #ffcc00\">' +\r\n\t\t\t");
          out.write("\r\n\t\t\t'");
          if (writeWarningDialogTitle(propertyTag, _jspx_page_context))
            return;
          out.write("' +\r\n\t\t\t'</span>';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:80px; margin: auto;\">' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_WARNING_MSG1", WebResources.getLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_WARNING_MSG2", WebResources.getLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_TERMINATE", WebResources.getLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tterminateRestore(cancelCallback);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\ttext: '");
          if (writeDeleteWarningBackLabel(propertyTag, _jspx_page_context))
            return;
          // Progress pane markup; the ids restoringFrom, progressBar, restoreStatus, restoredSize,
          // elapsedTime and transferRate are the targets the script writes into, so renaming one
          // breaks the matching update.
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tpromptRestoreCompleted(sRestoreJobId, sFileSize);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n</script>\r\n<div id=\"restoreData\" class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t<h2>");
          out.print(MessageHelper.getMessage("MS365_RESTORING_DATA", WebResources.getLocale(request), false, false, null));
          out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container_no-border\" style=\"margin-top: 30px; margin-left: 5px;\">\r\n\t\t<div style=\"display: inline-block; margin: 0 5px;\">\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<img style= \"vertical-align: top;\" src=\"");
          // Module icon path comes from the bean and is written into the src attribute as
          // returned.
          out.print(MS365GwsRestoreFileBean.getModuleIcon());
          out.write("\"/>\r\n\t\t</div>\r\n\t\t<div style=\"display: inline-block;\">\r\n\t\t\t<b id=\"restoringFrom\"></b>\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t<div style=\"margin-left: 30px;\">\r\n\t\t\t<div id=\"progressBar\" style=\"height:20px; width:75%;\"></div>\r\n\t\t\t<div id=\"restoreStatus\" style=\"max-width:75%; word-break: break-word; text-align:left; overflow-wrap: anywhere;\"></div>\r\n\t\t\t");
          out.write("\r\n\t\t\t<div style=\"display: table\">\r\n\t\t\t\t<div style=\"display: table-row\">\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t<div style=\"display: table-cell; width: 120px;\">");
          out.print(MessageHelper.getMessage("MS365_DOWNLOAD_RESTORED", WebResources.getLocale(request), false, false, null));
          out.write("</div>\r\n\t\t\t\t\t<div id=\"restoredSize\" style=\"display: table-cell\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: table-row\">\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t<div style=\"display: table-cell\">");
          out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ELAPSED_TIME", WebResources.getLocale(request), false, false, null));
          out.write("</div>\r\n\t\t\t\t\t<div id=\"elapsedTime\" style=\"display: table-cell\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: table-row\">\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t<div style=\"display: table-cell\">");
          out.print(MessageHelper.getMessage("MS365_DOWNLOAD_TRANSFER_RATE", WebResources.getLocale(request), false, false, null));
          out.write("</div>\r\n\t\t\t\t\t<div id=\"transferRate\" style=\"display: table-cell\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          // The nested property body is written once unless the tag asks for EVAL_BODY_AGAIN.
          int evalDoAfterBody = propertyTag.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (propertyEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The handler goes back to its pool only when doEndTag completes without SKIP_PAGE.
      if (propertyTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      nestedPropertyTagPool.reuse(propertyTag);
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page without error handling. For other failures the buffered
      // output is flushed if the response is already committed and discarded otherwise, and the
      // exception is passed to the page context, or wrapped in a ServletException if no context
      // was obtained.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context and
      // its writer go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Pattern shared by the write helpers: borrow a handler, attach the page context and the
   * enclosing tag as parent so nested properties resolve against it, run the tag, and return true
   * on SKIP_PAGE without handing it back; otherwise return it to its pool and report false.
   */
  private boolean writeCallTriggerHidden(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //org.apache.struts.taglib.nested.html.NestedHiddenTag
    org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    hiddenTag.setPageContext(_jspx_page_context);
    hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    // The field is named callTrigger and gets the DOM id altSiteCallTrigger; prev() finds it by
    // name and the load handler clears it by id.
    hiddenTag.setProperty("callTrigger");
    hiddenTag.setStyleId("altSiteCallTrigger");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * The parent is the iterate tag, so image resolves against the alternate element of the current
   * row, and the tag writes that value straight into the img src.
   */
  private boolean writeSourceImage(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //org.apache.struts.taglib.nested.bean.NestedWriteTag
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    writeTag.setProperty("image");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the current element's originalName as the text of the source cell.
   */
  private boolean writeOriginalName(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //org.apache.struts.taglib.nested.bean.NestedWriteTag
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    writeTag.setProperty("originalName");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the same image property as the source cell, so both columns show the same icon.
   */
  private boolean writeTargetImage(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //org.apache.struts.taglib.nested.bean.NestedWriteTag
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    writeTag.setProperty("image");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Options come from the current element's targetFolderSelection and the chosen value is bound to
   * its targetPath, which is posted with the form when the restore starts.
   */
  private boolean writeTargetFolderSelect(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.nestedpriv.SelectTag
    com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    selectTag.setOptionsProperty("targetFolderSelection");
    selectTag.setProperty("targetPath");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    selectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * The localized error-dialog title is written inside a single-quoted script string in the
   * promptForError title.
   */
  private boolean writeErrorDialogTitle(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the localized OK label used as the error dialog's button text.
   */
  private boolean writeOkLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("GLOBAL.Label.Ok");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the file size label placed before the size value in the completion dialog; the same key
   * is used in the download status dialog.
   */
  private boolean writeFileSizeLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSet.restore.FileSize");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the localized report label returned as the text of the completion dialog's report
   * button.
   */
  private boolean writeReportLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.Report");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the localized cancel label for the completion dialog's cancel button.
   */
  private boolean writeCancelLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("GLOBAL.Label.Cancel");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the localized retry message used as the heading of the retry dialog.
   */
  private boolean writeRetryMessage(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSet.restore.RetryMessage");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the cancel label for the retry dialog button that checkDownloadStatus clicks by class.
   */
  private boolean writeRetryCancelLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("GLOBAL.Label.Cancel");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the localized downloading label shown as the heading of the download status dialog.
   */
  private boolean writeDownloadingFileLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSet.restore.DownloadingFile");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same file size key as the completion dialog, here placed before the size in the download
   * status dialog.
   */
  private boolean writeDownloadFileSizeLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSet.restore.FileSize");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the OK label for the download status dialog's only button.
   */
  private boolean writeOkButtonLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.OK");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the cancel label used as the heading of the cancel-restore dialog.
   */
  private boolean writeCancelRestoreTitle(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("GLOBAL.Label.Cancel");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the back label for the cancel-restore dialog's button that closes it without
   * terminating.
   */
  private boolean writeCancelRestoreBackLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("GLOBAL.Label.Back");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the localized warning title shown next to the warning icon in the delete-warning
   * dialog.
   */
  private boolean writeWarningDialogTitle(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the back label for the delete-warning dialog's button that reopens the completion
   * dialog.
   */
  private boolean writeDeleteWarningBackLabel(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //com.ixdaria.atl.taglib.javascript.MessageTag
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("GLOBAL.Label.Back");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }
}
