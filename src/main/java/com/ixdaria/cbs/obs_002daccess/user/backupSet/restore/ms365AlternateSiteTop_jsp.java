/*
 * Renders the alternate-location step of a restore wizard as one HTML page: a table that maps each
 * backed-up folder to a target folder chosen from a dropdown, a hidden progress panel, and the
 * browser script that drives the restore. On the server, _jspService binds the restore-file bean
 * under several request and page names. It then nests into the bean's restoreDestination property
 * to write the folder rows, and prints localized labels and bean values into the script. In the
 * browser, the Restore button may first run an application-consent check, then posts the form to
 * start the job and polls its status every five seconds until the job leaves the restore state. At
 * that point it offers download, report or termination dialogs. Tag handlers come from
 * per-attribute pools created in _jspInit and released in _jspDestroy.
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
import jakarta.servlet.jsp.tagext.IterationTag;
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
 * The container calls _jspService for each request. The static tables and getters below tell it
 * which included pages and imports this page depends on.
 */
public final class ms365AlternateSiteTop_jsp extends HttpJspBase implements
        JspSourceDependent,
        JspSourceDirectives,
        JspSourceImports {

  /**
   * Shared factory that hands out the PageContext for each request in _jspService and takes it
   * back in the finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to a last-modified value, so the container can tell when an
   * included page has changed. It is filled once in the static block below and not changed
   * afterwards.
   */
  private static Map<String,Long> _jspx_dependants;

  static {
    _jspx_dependants = new HashMap<String,Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreProgress.jsp", Long.valueOf(1772091436579L));
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonAlternateSiteTop.jsp", Long.valueOf(1763445752740L));
  }

  /**
   * Package and class imports declared by the page, kept in insertion order. The container reads
   * them through getPackageImports and getClassImports for name resolution.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new LinkedHashSet<String>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(30);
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
   * Each getter returns the static collection itself, not a copy.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Both objects are created lazily on first use. volatile makes the double-checked locking in the
   * two getters below publish a fully built object to other request threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * The unsynchronized null test keeps the common path lock-free. The second test inside the lock
   * stops two threads that both saw null from each building a factory.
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
   * Same lazy, double-checked pattern as _jsp_getExpressionFactory, built from this servlet's
   * config.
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
   * Each pool recycles handlers for one tag and attribute combination used on this page. get
   * borrows a handler and reuse hands it back, so a handler is only reused with the same kind of
   * setup.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id;
  private TagHandlerPool _jspx_tagPool_bean_define_0_nobody_toScope_type_name_id;
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private TagHandlerPool _jspx_tagPool_c_select_property_optionsProperty_nobody;
  private TagHandlerPool _jspx_tagPool_bean_define_0_nobody_type_property_parent_name_id;
  private TagHandlerPool _jspx_tagPool_m_message_key_nobody;

  /**
   * Runs once before the first request. Every pool must exist before _jspService borrows from it,
   * or get would hit a null field.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_0_nobody_toScope_type_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_0_nobody_type_property_parent_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_m_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs when the servlet is taken out of service. release lets each pool discard the handlers it
   * still holds.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.release();
    _jspx_tagPool_bean_define_0_nobody_toScope_type_name_id.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_c_select_property_optionsProperty_nobody.release();
    _jspx_tagPool_bean_define_0_nobody_type_property_parent_name_id.release();
    _jspx_tagPool_m_message_key_nobody.release();
  }

  /**
   * Writes the whole page for one request, top to bottom: bean definitions, styles and
   * view-switching script, then the nested restoreDestination block holding the folder table, the
   * progress script and the progress panel, then cleanup. Any tag whose doEndTag returns SKIP_PAGE
   * makes this method return at once without writing the rest.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render for whatever method
    // triggered it.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // PUT, DELETE and any other method get status 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    // session and out start as null because the try block may fail before they are assigned. The
    // catch block relies on _jspx_out still being null in that case.
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required (created if absent), an
      // 8192-character buffer, and auto-flush on. The buffer is what lets the catch block clear
      // partial output when nothing has been committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These runs of line breaks come from directives and tag markup in the page. They reach the
      // client only as whitespace before the HTML.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Exposes the bean stored as MS365RestoreFileBean under the new request attribute
      // MS365GwsRestoreFileBean. The cast on the findAttribute line throws ClassCastException if
      // the stored object is not an MS365GwsRestoreFileBean.
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("MS365GwsRestoreFileBean");
      _jspx_th_bean_define_0.setName("MS365RestoreFileBean");
      _jspx_th_bean_define_0.setToScope("request");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // A SKIP_PAGE from doEndTag ends the response here. reuse only runs on the normal path.
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.reuse(_jspx_th_bean_define_0);
      MS365GwsRestoreFileBean gwsRestoreFile = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      out.write('\r');
      out.write('\n');
      // The same bean again, this time under EditTabsBeanRoot. The restoreDestination define
      // further down reads from this name, so this block must run before it.
      DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.get(DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("EditTabsBeanRoot");
      _jspx_th_bean_define_1.setName("MS365RestoreFileBean");
      _jspx_th_bean_define_1.setToScope("request");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.reuse(_jspx_th_bean_define_1);
      MS365GwsRestoreFileBean editTabsBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Locale resolved once for the view-switching labels. Several later prints resolve it again
      // through getRequestLocale.
      Locale locale = WebResources.getRequestLocale(request);
      out.write('\r');
      out.write('\n');
      out.write("\r\n<style>\r\n.section-container table {\r\n\tmargin-left: auto;\r\n\tmargin-right: auto;\r\n\tvertical-align: middle;\r\n}\r\n\r\n.section-container table > tbody > tr > td {\r\n\ttext-align: left;\r\n\tfont-size: 12px;\r\n\tdisplay: table-cell;\r\n\ttext-overflow: ellipsis;\r\n\twhite-space: nowrap;\r\n}\r\n\r\n.section-container table > tbody > tr > td.left-col {\r\n\tmax-width: 100px;\r\n\toverflow: hidden;\r\n}\r\n\r\n");
      out.write("\r\n.section-container table > tbody > tr > td.left-col > div {\r\n\ttext-overflow: inherit; ");
      out.write("\r\n\twhite-space: inherit; ");
      out.write("\r\n\tmax-width: calc(50%); ");
      out.write("\r\n\toverflow: inherit; ");
      out.write("\r\n}\r\n\r\n.section-container table > tbody > tr > td div.cbs-dropdown select {\r\n\toverflow: visible;\r\n\twhite-space: nowrap;\r\n\ttext-overflow: ellipsis;\r\n\twidth: 300px;\r\n}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
      // On load the folder table is shown and the progress panel hidden. The hidden field with id
      // altSiteCallTrigger is emptied, so no leftover trigger value goes out with the next submit.
      out.write("\r\n\thideRestoreProgress();\r\n\r\n\t$(\"#altSiteCallTrigger\").val(\"\");\r\n});\r\n\r\n");
      // prev writes the clicked button's name into the callTrigger form field before submitting,
      // so the server can tell which button posted. restore reaches startRestore with bDownload
      // false only after validateInput passes.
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
      // While the progress panel is visible, the user must confirm termination first.
      // promptCancelRestore leads to the callback only after the interrupt request succeeds. When
      // the panel is hidden, the form goes through ajax with the button name directly.
      out.write("\r\n\tif($('#restoreData').is(':visible')) {\r\n\t\tlet callback = function() {\r\n\t\t\tajax(input.form, input.name, \"");
      out.print("[Error]");
      out.write("\", null, true);\r\n\t\t}\r\n\t\tpromptCancelRestore(callback);\r\n\t} else {\r\n\t\t");
      out.write("\r\n\t\tajax(input.form, input.name, \"");
      out.print("[Error]");
      out.write("\", null, true);\r\n\t}\r\n\t");
      out.write("\r\n}\r\n\r\n");
      // home opens the user page in a new window, so this page and any polling it runs stay alive.
      out.write("\r\nfunction home(input) {\r\n\twindow.open('/cbs/obs/access/user/EditUser.do', '_blank');\r\n}\r\n\r\nfunction triggerBtn(input) {\r\n\tif (input.title == \"");
      // triggerBtn picks a branch by comparing the button's title with the localized label printed
      // here. hideRestoreProgress and showRestoreProgress switch RightBtn1's title between the
      // Restore and Home labels. As a result, the same button runs restore() before a job starts
      // and home() while progress is shown.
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
      out.write("\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\n");
      // These two functions are the page's two view states. One shows the folder table with
      // RightBtn0 visible; the other shows the progress panel with RightBtn0 hidden. Each also
      // swaps RightBtn1's title and icon to match.
      out.write("\r\nfunction hideRestoreProgress() {\r\n\t$(\"#restoreData\").hide();\r\n\t$(\"#alternateSite\").show();\r\n\r\n\tdocument.getElementsByName('RightBtn0')[0].style.visibility = 'visible';\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\tbtn1.title = \"");
      out.print(WebResources.getResourceMessage(locale, "com.ixdaria.atl.jsp.LabelInfo.Restore"));
      out.write("\";\r\n\tbtn1.style = \"background-image: url(/cbs/images/btn_ico_restore_72.png); background-color: rgb(0, 0, 0);\";\r\n}\r\n\r\nfunction showRestoreProgress() {\r\n\t$(\"#alternateSite\").hide();\r\n\t$(\"#restoreData\").show();\r\n\r\n\tdocument.getElementsByName('RightBtn0')[0].style.visibility = 'hidden';\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\tbtn1.title = \"");
      out.print(WebResources.getResourceMessage(locale, "com.ixdaria.atl.jsp.LabelInfo.Home"));
      out.write("\";\r\n\tbtn1.style = \"background-image: url(/cbs/images/ico_home.png); background-color: rgb(0, 0, 0);\";\r\n}\r\n");
      out.write("\r\n</script>\r\n\r\n");
      // Reads the restoreDestination property of EditTabsBeanRoot into the request attribute
      // RestoreDestinationCommonBean. The EditTabsBeanRoot define above must already have run for
      // the name lookup to find anything.
      DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_bean_define_0_nobody_toScope_type_name_id.get(DefineTag.class);
      _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_2.setParent(null);
      _jspx_th_bean_define_2.setId("RestoreDestinationCommonBean");
      _jspx_th_bean_define_2.setProperty("restoreDestination");
      _jspx_th_bean_define_2.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
      _jspx_th_bean_define_2.setToScope("request");
      int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_0_nobody_toScope_type_name_id.reuse(_jspx_th_bean_define_2);
      RestoreDestinationBean restoreBean = (RestoreDestinationBean) _jspx_page_context.findAttribute("RestoreDestinationCommonBean");
      out.write("\r\n\r\n");
      //  nested:property
      NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
      _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_property_0.setParent(null);
      _jspx_th_nested_property_0.setProperty("restoreDestination");
      int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
      if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
        // When the tag asks for a buffered body, output goes into a body buffer until popBody
        // restores the page writer after the loop.
        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
        }
        do {
          out.write('\r');
          out.write('\n');
          // Each helper returns true when its tag asked to skip the rest of the page. The caller
          // then returns immediately.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("\r\n<div id=\"alternateSite\" class=\"cbs-tab-body\">\r\n        <div style=\"margin-left:5px;\">\r\n            <h2>");
          // ALTERNATE_ITEM is formatted with the localized LOCATION text as its single argument.
          out.print(MessageHelper.getFormattedMessage("ALTERNATE_ITEM", locale, null, new Object[]{MessageHelper.getMessage("LOCATION", locale, false, false, null)}));
          out.write("</h2>\r\n        </div>\r\n        <div class=\"section-container\">\r\n            <table width=\"80%\" border=\"0\" cellspacing=\"0\" align=\"center\">\r\n                <tr height=\"52px\">\r\n                    <th>");
          out.print(MessageHelper.getMessage("BACKED_UP_FOLDER", locale));
          out.write("</th>\r\n                    <td width=\"40px\" align=\"center\"></td>\r\n                    <th>");
          out.print(MessageHelper.getMessage("TARGET_FOLDER", locale));
          out.write("</th>\r\n                </tr>\r\n\r\n                ");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_property_0);
          _jspx_th_nested_iterate_0.setId("siteAlternate");
          _jspx_th_nested_iterate_0.setProperty("alternateBean");
          _jspx_th_nested_iterate_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.AbstractAlternateBean");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
            }
            // The scripting variable is read once before the first pass and again after each
            // doAfterBody, because that call is when the tag moves on to the next element.
            AbstractAlternateBean siteAlternate = (AbstractAlternateBean) _jspx_page_context.findAttribute("siteAlternate");
            do {
              // Writes one table row per element: the source icon and name on the left, a fixed
              // arrow in the middle, then an icon and a dropdown bound to the element's target
              // path.
              out.write("\r\n                <tr>\r\n                    <td style=\"text-align: left; width:45%\" class=\"left-col\">\r\n                        <div style=\"display: inline-block; vertical-align: middle; margin: 5px 5px 0px 5px;\">\r\n                            <img src=\"");
              if (_jspx_meth_nested_write_0(_jspx_th_nested_iterate_0, _jspx_page_context))
                return;
              out.write("\"/>\r\n                        </div>\r\n                        <div style=\"display: inline-block; vertical-align: middle; line-height: 24px;\">\r\n                            ");
              if (_jspx_meth_nested_write_1(_jspx_th_nested_iterate_0, _jspx_page_context))
                return;
              out.write("\r\n                        </div>\r\n                    </td>\r\n                    <td width=\"100px\" align=\"center\"><img border=\"0\" src=\"/cbs/images/menu_down_arrow.png\" ></td>\r\n\r\n                    <td align=\"left\" style=\"text-align: left; width:45%\" class=\"right-col\">\r\n                        <div style=\"display: inline-block; vertical-align: middle; margin: 5px 5px 0px 5px;\">\r\n                            <img src=\"");
              if (_jspx_meth_nested_write_2(_jspx_th_nested_iterate_0, _jspx_page_context))
                return;
              out.write("\"/>\r\n                        </div>\r\n                        <div style=\"display: inline-block; vertical-align: middle; line-height: 24px;\">\r\n                            <div class=\"cbs-dropdown\">\r\n                                ");
              if (_jspx_meth_c_select_0(_jspx_th_nested_iterate_0, _jspx_page_context))
                return;
              out.write("\r\n                            </div>\r\n                        </div>\r\n                    </td>\r\n                </tr>\r\n                ");
              // doAfterBody returns EVAL_BODY_AGAIN while elements remain. Any other value ends
              // the loop.
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              siteAlternate = (AbstractAlternateBean) _jspx_page_context.findAttribute("siteAlternate");
              if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Only a buffered body needs popBody. With EVAL_BODY_INCLUDE, out was never swapped.
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
          out.write("\r\n            </table>\r\n        </div>\r\n    </div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // With no toScope set, MS365GwsRestoreFileBean is redefined in page scope, the tag's
          // default, from the attribute of the same name set earlier. restoreFile, taken from it,
          // supplies the user name, backup set, start URL and icon printed below.
          DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_tagPool_bean_define_0_nobody_type_property_parent_name_id.get(DefineTag.class);
          _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_3.setParent(_jspx_th_nested_property_0);
          _jspx_th_bean_define_3.setId("MS365GwsRestoreFileBean");
          _jspx_th_bean_define_3.setName("MS365GwsRestoreFileBean");
          _jspx_th_bean_define_3.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
          int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
          if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_0_nobody_type_property_parent_name_id.reuse(_jspx_th_bean_define_3);
          MS365GwsRestoreFileBean restoreFile = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
          out.write('\r');
          out.write('\n');
          // Rebinds EditTabsBeanRoot in request scope to the same bean as the define just above.
          DefineTag _jspx_th_bean_define_4 = (DefineTag) _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.get(DefineTag.class);
          _jspx_th_bean_define_4.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_4.setParent(_jspx_th_nested_property_0);
          _jspx_th_bean_define_4.setId("EditTabsBeanRoot");
          _jspx_th_bean_define_4.setName("MS365GwsRestoreFileBean");
          _jspx_th_bean_define_4.setToScope("request");
          _jspx_th_bean_define_4.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
          int _jspx_eval_bean_define_4 = _jspx_th_bean_define_4.doStartTag();
          if (_jspx_th_bean_define_4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_1_nobody_toScope_type_property_name_id.reuse(_jspx_th_bean_define_4);
          MS365GwsRestoreFileBean restoreTabsBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write('\r');
          out.write('\n');
          // Progress state shared by the functions below. refreshTimer holds the five-second
          // status poll, downloadTimer holds the one-second download check, and
          // cancelRestorePrompt holds the open termination dialog so a finished job can close it.
          out.write("\r\n<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n<style type=\"text/css\">\r\n</style>\r\n<script type=\"text/javascript\">\r\nconst refreshInterval = 5000;\r\nvar refreshTimer = null;\r\nvar downloadTimer = null;\r\nvar objBarChart = null;\r\nvar plotProgress = null;\r\nvar cancelRestorePrompt = null;\r\nvar lwObj;\r\nvar bError = false;\r\nvar bWarning = false;\r\n");
          out.write("\r\nvar bDownloadStatusPromptShown = false;\r\nvar bRetryPromptShown = false;\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar numOfFiles = 0;\r\n");
          // username and backupSetId are printed once at render time. Every later download, status
          // and interrupt request from this page reuses them.
          out.write("\r\nvar sizeOfFiles = '0';\r\nvar elapsedTime = '';\r\n\r\nvar username = '");
          out.print(restoreFile.getUserName());
          out.write("';\r\nvar backupSetId = '");
          out.print(restoreFile.getBackupSet());
          out.write("';\r\n");
          // sDestId starts at '0' and is replaced by the destination ID on each status poll.
          // downloadReport reads the latest value.
          out.write("\r\nvar sDestId = '0';\r\n");
          out.write('\r');
          out.write('\n');
          // Resolves the backup set name for the progress header. If any step throws, such as an
          // unknown user, the name stays empty and user may stay null. downloadReport's link is
          // then printed as an empty string.
          String backupSetName = "";
          User user = null;
          try {
            user = ServerConfig.getInstance().getUser(restoreFile.getUserName());
            backupSetName = user.getBackupSet(restoreFile.getBackupSet()).getName();
          } catch (Exception e) {
          }
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n");
          // Page-level handlers for the application check. Any non-OK Status is shown in an alert,
          // and both the success and error paths remove the loading overlay that checkApplication
          // turned on.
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
          // Leaving the page calls cancelRestore with no callback. An interrupt is sent only while
          // refreshTimer is set, so leaving before a job starts sends nothing.
          out.write("\r\n$(window).on('unload', function() {\r\n\tcancelRestore();\r\n});\r\n");
          out.write("\r\n\r\n");
          // The overlay and the disabled RightBtn buttons switch together, so no other action can
          // be clicked while a request is in flight.
          out.write("\r\nfunction showLoadingOverlay(bShow) {\r\n\tif (bShow) {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t} else {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t}\r\n}\r\n");
          out.write("\r\n\r\n");
          // Call order of a restore: startRestore, then preRestore for the consent check, then
          // _startRestore to post the job, then renderProgressBar, then updateRestoreProgress
          // every refreshInterval.
          out.write("\r\nfunction startRestore(form, bDownload) {\r\n\t");
          out.write("\r\n\tpreRestore(form, bDownload, function () {\r\n\t\t_startRestore(form, bDownload);\r\n\t});\r\n\t");
          // _startRestore posts the serialized form to restoreFile's start URL. On an OK reply it
          // switches to the progress view, arms the leave warning if LeaveWarning exists, and
          // starts polling with the UserID, DestinationID and JobID the server returned.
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
          // A failed start shows a plain alert and re-enables the buttons only when AlertErrorOnly
          // is true. Otherwise it opens promptForError with the server's message.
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
          out.print(restoreFile.getStartRestoreAPI());
          out.write("\", $(form).serialize(), responseHandler).fail(errorHandler);\r\n\t");
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n");
          // preRestore lets downloads skip the application check. Every other restore goes through
          // checkApplication before doRestoreFunc runs.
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
          out.write("\r\n\tif (bDownload === true) {\r\n\t\tdoRestoreFunc();\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\tcheckApplication(doRestoreFunc);\r\n}\r\n\r\nfunction checkApplication(doRestoreFunc) {\r\n\t");
          out.write("\r\n\tif (");
          // Prints the literal true or false. When restoreFile is not an MS365RestoreFileBean this
          // prints true and the script skips the consent check. For an MS365RestoreFileBean it
          // prints false and the check runs.
          out.print(!(restoreFile instanceof MS365RestoreFileBean));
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
          // The success handler only alerts non-OK replies and removes the overlay; the then step
          // decides what happens next from appStatus. CONSENT_REQUIRED opens the consent dialog
          // with the returned url. NOT_REQUIRED and CONSENTED proceed. Any other value is alerted
          // and the restore does not start.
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
          // The Continue button calls checkApplication again. The user therefore loops through the
          // check until the status is no longer CONSENT_REQUIRED, or cancels.
          out.write("\r\n}\r\n\r\nfunction promptAdminConsent(consentUrl, doRestoreFunc) {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tshowLoadingOverlay(false);\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tmodal: true,\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\t");
          out.write("\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t\t\"");
          // The message holds a {0} placeholder. The browser replaces it with a link to the
          // consent URL, which opens in a new tab.
          out.print(MessageHelper.getMessage("MS365_GRANT_APP_PERMISSION_CONTINUE", WebResources.getRequestLocale(request), false, true));
          out.write("\".replace(\"{0}\", \"<a href='\" + consentUrl + \"' target='_blank'>\" + \"");
          out.print(MessageHelper.getMessage("MS365_GRANT_APP_PERMISSION_OPEN_ANOTHER_WINDOW", WebResources.getRequestLocale(request)));
          out.write("\" + \"</a>\"),\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"Continue\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tcheckApplication(doRestoreFunc);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
          out.write("\r\n\r\n");
          // promptForError's only button triggers a click on the element titled with the Cancel
          // label. This sends the user down the same path as pressing Cancel.
          out.write("\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
          if (_jspx_meth_m_message_0(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sErrMsg + '</div>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
          out.write("\r\n\t\t\ttext: '");
          if (_jspx_meth_m_message_1(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n");
          // Resets the counters and the bError and bWarning flags before each job, because
          // updateResStatus only ever sets those flags. Then it starts the poll; the first status
          // request comes after refreshInterval, 5000 ms, not immediately.
          out.write("\r\n\r\nfunction renderProgressBar(updateProgressFunc) {\r\n\t");
          out.write("\r\n\tbError = false;\r\n\tbWarning = false;\r\n\tnumOfFiles = 0;\r\n\tsizeOfFiles = '0';\r\n\telapsedTime = '';\r\n\t");
          out.write("\r\n\trefreshTimer = window.setInterval(updateProgressFunc, refreshInterval);\r\n\r\n\t$('#restoringFrom').html(\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t'");
          // The backup set name goes through escapeHtmlInScript because it lands inside this
          // single-quoted literal and is then passed to .html(). The set ID follows in
          // parentheses.
          out.print(MessageHelper.getFormattedMessage("MS365_RESTORING_FROM", WebResources.getRequestLocale(request), new Object[]{escapeHtmlInScript(backupSetName)}));
          out.write(' ');
          out.write('(');
          out.print(restoreFile.getBackupSet());
          out.write(")');\r\n\t$('#restoreStatus').html('");
          out.print(MessageHelper.getMessage("MS365_RESTORING", WebResources.getRequestLocale(request)));
          out.write("');\r\n\t");
          // The bar starts at 0 percent in blue. updateResStatus replots it with OverallPercent on
          // each poll and recolors it when the job ends.
          out.write("\r\n\t$('#restoredSize').html('0 (0 files)');\r\n\t$('#elapsedTime').html('0 sec');\r\n\t$('#transferRate').html('0bit/s');\r\n\r\n\tobjBarChart = getBarChart();\r\n\tobjBarChart.seriesColors=['blue'];\r\n\tplotProgress = $.jqplot('progressBar', [[[0, 1]]], objBarChart);\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // The status key joins four IDs with underscores. For example, userId 7, backupSetId
          // 1001, destId 3 and jobId 42 give 7_1001_3_42. The Random value is printed once when
          // the page renders, so every poll from this page sends the same string.
          out.write("\r\nfunction updateRestoreProgress(userId, destId, jobId, bDownload) {\r\n\tvar data = {\r\n\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\tType: 'restore',\r\n\t\tStatusKeyInJsp: userId + '_' + backupSetId + '_' + destId + '_' + jobId\r\n\t};\r\n\t");
          // A non-OK reply or a transport error stops polling. An OK reply passes the first
          // RestoreStatus entry to updateResStatus.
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
          // A missing status entry is ignored, and the next poll tries again.
          out.write("\r\nfunction updateResStatus(resStatus, bDownload) {\r\n\tif (resStatus == undefined || resStatus == null) {\r\n\t\treturn;\r\n\t}\r\n\tvar dataUsed = [];\r\n\tdataUsed.push([resStatus.OverallPercent, 1]);\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Counters keep their last non-empty value, so a poll that reports nothing new does not
          // reset the display. For example, after 12 files, a poll with UploadedNumOfFiles 0 still
          // shows 12. An UploadedSize of '0' or an empty ElapsedTime is handled the same way.
          out.write("\r\n\tnumOfFiles = resStatus.UploadedNumOfFiles >  0 ? resStatus.UploadedNumOfFiles : numOfFiles;\r\n\tsizeOfFiles = resStatus.UploadedSize == '0' ? sizeOfFiles : resStatus.UploadedSize;\r\n\tvar restoredSize = sizeOfFiles + ' (' + numOfFiles + ' files)';\r\n\telapsedTime = resStatus.ElapsedTime == '' ? elapsedTime : resStatus.ElapsedTime;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tvar restoreStatus = resStatus.LastMessage;\r\n\t");
          // With no LastMessage, the status line shows the localized restoring text followed by
          // the current file name.
          out.write("\r\n\tvar bJobFailedToStart = false;\r\n\tif (restoreStatus == null || restoreStatus == \"\") {\r\n\t\trestoreStatus = '");
          out.print(MessageHelper.getMessage("MS365_RESTORING", WebResources.getRequestLocale(request)));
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
          // The start-failure state and the four error or stop-with-error states set bError. The
          // warning and user-stop states set bWarning. In each case the server's LastMessage
          // replaces the status line. Only RESTORE_START_FAILED_WITH_ERROR sets bJobFailedToStart,
          // which is local to this call.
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
          // An ExecuteJob other than restore means the job has ended. Polling stops and any open
          // cancel dialog is closed, since nothing is left to cancel. bError takes precedence over
          // bWarning, and the bar is redrawn at 100 in red, orange or green.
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
          // A start failure opens the error dialog. A download job checks the archive, with
          // promptRestoreCompleted as its first prompt. A normal restore turns off the leave
          // warning and calls terminateRestore. refreshTimer was cleared but not set to null, so
          // cancelRestore's truthy test still passes: it sends the interrupt, and cancelCallback
          // posts the form when that reply is OK.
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
          // Hides RightBtn1, which is the Restore or the Home button depending on the current view
          // state.
          out.write("\r\n\r\nfunction removeHomeButton() {\r\n\tvar homeBtn = document.getElementsByName('RightBtn1')[0];\r\n\thomeBtn.style.visibility = 'hidden';\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // Turns off the leave warning because the download navigates this window. It then starts
          // a one-second status check on the archive and points the window at the download URL.
          out.write("\r\nfunction startDownload(sRestoreJobId) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tdownloadTimer = window.setInterval(function() {\r\n\t\tcheckDownloadStatus(sRestoreJobId);\r\n\t}, 1000);\r\n\r\n\t");
          out.write("\r\n\tvar sArchiveFilenamePattern = '");
          // archiveName is called with the literal {0}, and the browser swaps that placeholder for
          // the restore job ID. The file name rule therefore stays on the server.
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
          // Queries the same download endpoint with CheckStatus=true and parses the reply as JSON
          // text. A RedirectUrl ends the check and navigates there. Without one, a reply with
          // FileSize opens the first size prompt once; after that, replies close the retry dialog
          // while OnGoing is true and open it when OnGoing is not true. A reply with no FileSize
          // raises an alert and stops the timer.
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
          // bDownloadStatusPromptShown and bRetryPromptShown stop the one-second timer from
          // stacking dialogs. Each prompt opens again only after its flag goes back to false.
          out.write("'];\r\n\t\t\tif (sFileSize && sFileSize != '') {\r\n\t\t\t\tif (!bDownloadStatusPromptShown) {\r\n\t\t\t\t\tbDownloadStatusPromptShown = true;\r\n\t\t\t\t\tif (downloadStatusPrompt) {\r\n\t\t\t\t\t\tdownloadStatusPrompt(sRestoreJobId, sFileSize);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tshowDownloadStatusPrompt(sFileSize);\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (bOnGoing == true) {\r\n\t\t\t\t\tif (bRetryPromptShown) {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$('.btn-retry-cancel').click();\r\n\t\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (!bRetryPromptShown) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tbRetryPromptShown = true;\r\n\t\t\t\t\tpromptRestoreRetry(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert('File not exist.');\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tclearInterval(downloadTimer);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\twindow.location.href = sRedirectUrl;\r\n\t\t\tclearInterval(downloadTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\tclearInterval(downloadTimer);\r\n\t};\r\n\t$.post(sUrl, data, responseHandler).fail(errorHandler);\r\n}\r\n");
          out.write("\r\n\r\n");
          // The server builds the link with placeholders {1}, {2} and {3}. The browser fills them
          // in order with backupSetId, the latest sDestId and the job ID, for example 1001, 3 and
          // 42.
          out.write("\r\nfunction downloadReport(sRestoreJobId) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\tlet sPDFReportLink = '");
          out.print(user != null ? EditRestoreReport.getDownloadReportLink(user.getID(), "{1}", "{2}", "{3}") : "");
          out.write("';\r\n\twindow.location.href = sPDFReportLink.replace(\"{1}\", backupSetId).replace(\"{2}\", sDestId).replace(\"{3}\", sRestoreJobId);\r\n}\r\n");
          // Turns off the leave warning before cancelRestore, so the interrupt and the page change
          // that follows do not trigger it.
          out.write("\r\n\r\nfunction terminateRestore(cancelCallback) {\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
          out.write("\r\n\tcancelRestore(cancelCallback);\r\n}\r\n\r\n");
          // Does nothing unless refreshTimer is set. It clears both timers and sets them to null
          // first, so a second call sends no second interrupt. The callback runs only when the
          // interrupt reply has Status OK.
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
          // Offers three ways out of a finished download restore. Download now starts the archive
          // download. Report fetches the restore report and returns false so the dialog stays
          // open. Cancel moves to promptCancelWithoutDownload, whose Back button reopens this
          // dialog.
          out.write("\r\nfunction promptRestoreCompleted(sRestoreJobId, sFileSize) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED", WebResources.getRequestLocale(request)));
          out.write("' + '</h3>' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_MSG", WebResources.getRequestLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'");
          if (_jspx_meth_m_message_2(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write(" = ' + sFileSize +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_DOWNLOAD_NOW", WebResources.getRequestLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tstartDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\t");
          out.write("\r\n\t\t\tdownloadLog: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: function() {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\treturn '");
          if (_jspx_meth_m_message_3(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t},\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tdownloadReport(sRestoreJobId);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\t");
          out.write("\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\ttext: '");
          if (_jspx_meth_m_message_4(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tpromptCancelWithoutDownload(sRestoreJobId, sFileSize)\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n");
          // Shown when the archive has a size but OnGoing is not true. Both buttons reset
          // bRetryPromptShown so a later check can show it again. The btn-retry-cancel class lets
          // checkDownloadStatus close it from script.
          out.write("\r\nfunction promptRestoreRetry(sRestoreJobId) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
          if (_jspx_meth_m_message_5(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_COMPLETED_DOWNLOAD_NOW", WebResources.getRequestLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\tstartDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey btn-retry-cancel',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_m_message_6(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          // showDownloadStatusPrompt is the first prompt when checkDownloadStatus gets no custom
          // one. It shows the archive size with a single OK button.
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbRetryPromptShown = false;\r\n\t\t\t\t\tpromptCancelWithoutDownload(sRestoreJobId);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction showDownloadStatusPrompt(sFileSize) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t'<h3>' + '");
          if (_jspx_meth_m_message_7(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write(" ' + '</h3>' +\r\n\t\t\t'<div>' + '");
          if (_jspx_meth_m_message_8(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write(" = ' + sFileSize + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_m_message_9(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbDownloadStatusPromptShown = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
          // Stores the dialog in cancelRestorePrompt so updateResStatus can close it if the job
          // finishes on its own. Terminate calls terminateRestore with the callback; Back only
          // closes the dialog.
          out.write("\r\n\r\nfunction promptCancelRestore(cancelCallback) {\r\n\tcancelRestorePrompt = $.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:100px; margin: auto;\">' +\r\n\t\t\t");
          out.write("\r\n\t\t\t'<h3>' + '");
          if (_jspx_meth_m_message_10(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("' + '</h3>' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_CANCEL_RESTORE_MSG", WebResources.getRequestLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_CANCEL_RESTORE_TERMINATE", WebResources.getRequestLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() { terminateRestore(cancelCallback) }\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\ttext: '");
          if (_jspx_meth_m_message_11(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // Last warning before leaving without the archive. Terminate interrupts the job through
          // terminateRestore and then posts the form with RightBtn2's name. Back returns to
          // promptRestoreCompleted with the same job ID and size.
          out.write("\r\nfunction promptCancelWithoutDownload(sRestoreJobId, sFileSize) {\r\n\tvar input = document.getElementsByName('RightBtn2')[0];\r\n\tvar cancelCallback = function() {\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\t$.confirm({\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_warning_48.png\"/>' +\r\n\t\t\t'<span style=\"line-height:48px; color: #ffcc00\">' +\r\n\t\t\t");
          out.write("\r\n\t\t\t'");
          if (_jspx_meth_m_message_12(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("' +\r\n\t\t\t'</span>';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div style=\"height:80px; margin: auto;\">' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_WARNING_MSG1", WebResources.getRequestLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'<div>' + '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_WARNING_MSG2", WebResources.getRequestLocale(request)));
          out.write("' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_RESTORE_DELETE_TERMINATE", WebResources.getRequestLocale(request)));
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tterminateRestore(cancelCallback);\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\ttext: '");
          if (_jspx_meth_m_message_13(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          // The ready handler hides this panel at load. Its element IDs are the ones
          // renderProgressBar and updateResStatus write into.
          out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tpromptRestoreCompleted(sRestoreJobId, sFileSize);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n</script>\r\n<div id=\"restoreData\" class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t<h2>");
          out.print(MessageHelper.getMessage("MS365_RESTORING_DATA", WebResources.getRequestLocale(request), false, false, null));
          out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container_no-border\" style=\"margin-top: 30px; margin-left: 5px;\">\r\n\t\t<div style=\"display: inline-block; margin: 0 5px;\">\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<img style= \"vertical-align: top;\" src=\"");
          // Module icon from restoreFile, shown beside the restoring-from header.
          out.print(restoreFile.getModuleIcon());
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
          out.write('\r');
          out.write('\n');
          // The block repeats only while doAfterBody returns EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
          if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // reuse comes after doEndTag. From that point the handler may be handed to another request,
      // so it must not be touched again here.
      if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. For anything else, output already
      // sent to the client is flushed, and unsent output is dropped so error handling starts with
      // an empty buffer.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        // handlePageException passes the failure to the container's error handling. Without a page
        // context, the failure is wrapped in ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from the try, including the early returns after SKIP_PAGE, and hands
      // the page context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the hidden input for callTrigger at the current nesting level, with DOM id
   * altSiteCallTrigger, which the ready handler clears. Returns true only when the tag asks to
   * skip the rest of the page.
   */
  private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("callTrigger");
    _jspx_th_nested_hidden_0.setStyleId("altSiteCallTrigger");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Prints the current element's image property as the src of the left-hand icon. It resolves
   * against the nesting level set by the iterate tag.
   */
  private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_iterate_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_write_0.setProperty("image");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Prints the current element's originalName beside the left-hand icon.
   */
  private boolean _jspx_meth_nested_write_1(JspTag _jspx_th_nested_iterate_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_write_1.setProperty("originalName");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Prints image again for the right-hand icon, so both columns of a row show the same picture.
   */
  private boolean _jspx_meth_nested_write_2(JspTag _jspx_th_nested_iterate_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_write_2.setProperty("image");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Renders the target folder dropdown for one row. Options come from the element's
   * targetFolderSelection, and the selected value is bound to targetPath, so each row posts back
   * its own choice.
   */
  private boolean _jspx_meth_c_select_0(JspTag _jspx_th_nested_iterate_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_c_select_0 = (SelectTag) _jspx_tagPool_c_select_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_c_select_0.setPageContext(_jspx_page_context);
    _jspx_th_c_select_0.setParent((Tag) _jspx_th_nested_iterate_0);
    _jspx_th_c_select_0.setOptionsProperty("targetFolderSelection");
    _jspx_th_c_select_0.setProperty("targetPath");
    int _jspx_eval_c_select_0 = _jspx_th_c_select_0.doStartTag();
    if (_jspx_th_c_select_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_select_property_optionsProperty_nobody.reuse(_jspx_th_c_select_0);
    return false;
  }

  /**
   * Title text of the error dialog opened by promptForError.
   */
  private boolean _jspx_meth_m_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_0 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_0.setPageContext(_jspx_page_context);
    _jspx_th_m_message_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_0.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_m_message_0 = _jspx_th_m_message_0.doStartTag();
    if (_jspx_th_m_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_0);
    return false;
  }

  /**
   * Label of the single button in the error dialog.
   */
  private boolean _jspx_meth_m_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_1 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_1.setPageContext(_jspx_page_context);
    _jspx_th_m_message_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_1.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_m_message_1 = _jspx_th_m_message_1.doStartTag();
    if (_jspx_th_m_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_1);
    return false;
  }

  /**
   * Label placed before the archive size in the restore-completed dialog.
   */
  private boolean _jspx_meth_m_message_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_2 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_2.setPageContext(_jspx_page_context);
    _jspx_th_m_message_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_2.setKey("jsp.obs.access.user.backupSet.restore.FileSize");
    int _jspx_eval_m_message_2 = _jspx_th_m_message_2.doStartTag();
    if (_jspx_th_m_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_2);
    return false;
  }

  /**
   * Text of the report button in the restore-completed dialog.
   */
  private boolean _jspx_meth_m_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_3 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_3.setPageContext(_jspx_page_context);
    _jspx_th_m_message_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_3.setKey("jsp.obs.access.user.Report");
    int _jspx_eval_m_message_3 = _jspx_th_m_message_3.doStartTag();
    if (_jspx_th_m_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_3);
    return false;
  }

  /**
   * Cancel label in the restore-completed dialog. That button leads to
   * promptCancelWithoutDownload.
   */
  private boolean _jspx_meth_m_message_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_4 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_4.setPageContext(_jspx_page_context);
    _jspx_th_m_message_4.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_4.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_m_message_4 = _jspx_th_m_message_4.doStartTag();
    if (_jspx_th_m_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_4);
    return false;
  }

  /**
   * Heading of the retry dialog shown while the archive is not being downloaded.
   */
  private boolean _jspx_meth_m_message_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_5 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_5.setPageContext(_jspx_page_context);
    _jspx_th_m_message_5.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_5.setKey("jsp.obs.access.user.backupSet.restore.RetryMessage");
    int _jspx_eval_m_message_5 = _jspx_th_m_message_5.doStartTag();
    if (_jspx_th_m_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_5);
    return false;
  }

  /**
   * Cancel label of the retry dialog, on the button that carries the btn-retry-cancel class.
   */
  private boolean _jspx_meth_m_message_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_6 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_6.setPageContext(_jspx_page_context);
    _jspx_th_m_message_6.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_6.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_m_message_6 = _jspx_th_m_message_6.doStartTag();
    if (_jspx_th_m_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_6);
    return false;
  }

  /**
   * Heading of the default download status prompt.
   */
  private boolean _jspx_meth_m_message_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_7 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_7.setPageContext(_jspx_page_context);
    _jspx_th_m_message_7.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_7.setKey("jsp.obs.access.user.backupSet.restore.DownloadingFile");
    int _jspx_eval_m_message_7 = _jspx_th_m_message_7.doStartTag();
    if (_jspx_th_m_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_7);
    return false;
  }

  /**
   * Label placed before the archive size in the default download status prompt.
   */
  private boolean _jspx_meth_m_message_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_8 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_8.setPageContext(_jspx_page_context);
    _jspx_th_m_message_8.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_8.setKey("jsp.obs.access.user.backupSet.restore.FileSize");
    int _jspx_eval_m_message_8 = _jspx_th_m_message_8.doStartTag();
    if (_jspx_th_m_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_8);
    return false;
  }

  /**
   * OK label of the default download status prompt.
   */
  private boolean _jspx_meth_m_message_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_9 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_9.setPageContext(_jspx_page_context);
    _jspx_th_m_message_9.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_9.setKey("com.ixdaria.atl.jsp.LabelInfo.OK");
    int _jspx_eval_m_message_9 = _jspx_th_m_message_9.doStartTag();
    if (_jspx_th_m_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_9);
    return false;
  }

  /**
   * Heading of the dialog that asks whether to terminate a running restore.
   */
  private boolean _jspx_meth_m_message_10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_10 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_10.setPageContext(_jspx_page_context);
    _jspx_th_m_message_10.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_10.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_m_message_10 = _jspx_th_m_message_10.doStartTag();
    if (_jspx_th_m_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_10);
    return false;
  }

  /**
   * Back label in the terminate dialog. Its action does nothing, so the job keeps running.
   */
  private boolean _jspx_meth_m_message_11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_11 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_11.setPageContext(_jspx_page_context);
    _jspx_th_m_message_11.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_11.setKey("GLOBAL.Label.Back");
    int _jspx_eval_m_message_11 = _jspx_th_m_message_11.doStartTag();
    if (_jspx_th_m_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_11);
    return false;
  }

  /**
   * Warning title of the dialog shown before leaving without downloading the archive.
   */
  private boolean _jspx_meth_m_message_12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_12 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_12.setPageContext(_jspx_page_context);
    _jspx_th_m_message_12.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_12.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_m_message_12 = _jspx_th_m_message_12.doStartTag();
    if (_jspx_th_m_message_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_12);
    return false;
  }

  /**
   * Back label of that warning dialog, on the button that reopens promptRestoreCompleted.
   */
  private boolean _jspx_meth_m_message_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_m_message_13 = (MessageTag) _jspx_tagPool_m_message_key_nobody.get(MessageTag.class);
    _jspx_th_m_message_13.setPageContext(_jspx_page_context);
    _jspx_th_m_message_13.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_m_message_13.setKey("GLOBAL.Label.Back");
    int _jspx_eval_m_message_13 = _jspx_th_m_message_13.doStartTag();
    if (_jspx_th_m_message_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_m_message_key_nobody.reuse(_jspx_th_m_message_13);
    return false;
  }

  /**
   * Makes a value safe to place inside a single-quoted script string that is later passed to
   * .html(). Quotes and backslashes become entities, so they cannot end or escape the literal. CR,
   * LF, U+2028 and U+2029 are line terminators that would break the literal. Null returns null.
   * For example, Set 'A' <1> becomes Set &#39;A&#39; &lt;1&gt;.
   */
  private static String escapeHtmlInScript(String s) {
    if (s == null) {
      return null;
    }
    // Sized to the input length. Each entity adds characters, and the builder grows as needed.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        case '\\': sb.append("&#92;"); break;
        case '\r': sb.append("&#13;"); break;
        case '\n': sb.append("&#10;"); break;
        case '\u2028': sb.append("&#8232;"); break;
        case '\u2029': sb.append("&#8233;"); break;
        // Every other character, including non-ASCII text, is copied unchanged.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
