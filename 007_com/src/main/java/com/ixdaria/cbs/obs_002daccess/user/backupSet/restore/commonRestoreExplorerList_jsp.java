/*
 * Renders an HTML fragment for the right-hand pane of a restore explorer: a style block, a client
 * script, and an empty table that the script fills from ListSourceContent.do. Each request looks
 * up the MS365GwsRestoreFileBean attribute through a define tag and findAttribute. Its user name
 * and backup set are written into the script's request payloads, and its runtime type decides
 * which tab selectors and file-not-found warning the script uses. In the browser, listings arrive
 * 50 items per page, and scrolling to the bottom fetches the next page. Row checkboxes are kept in
 * step with the page-level selectedPathList and deselectedPathList arrays and with the
 * partial-select state of the tree under #left. All server-side strings (message texts, constants,
 * the random UI string) are fixed when the fragment is rendered, not when the script runs.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;

/**
 * A JSP page servlet on the Jasper runtime; the three interfaces let the runtime ask for the
 * dependency map, the imported packages and classes, and the EL-not-found policy, which the
 * getters below answer.
 */
public final class commonRestoreExplorerList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by all requests; it creates and releases each request's PageContext and
   * gives access to the JSP application context for the EL factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this map, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Filled once in the static initializer and only read afterwards through getPackageImports;
   * LinkedHashSet keeps the order of insertion.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Filled once in the static initializer and returned as is by getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The capacities 4 and 12 are only sizing hints; the blocks below add three packages and nine
    // classes.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(12);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
  }

  /**
   * Each pool caches handlers for one tag and attribute set; _jspInit creates them, handlers are
   * borrowed with get and handed back with reuse, and _jspDestroy releases them.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;

  /**
   * Both fields are created lazily with double-checked locking; volatile makes sure a thread that
   * reads a non-null value also sees the finished object.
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
   * Returning false means an EL identifier that resolves to nothing is not treated as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Needs getServletConfig, so it only works after the servlet has been initialised.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first check avoids the lock once the factory exists; the second, inside the lock, stops
    // two racing threads from both creating one.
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
   * Uses the same lazy, double-checked pattern as the expression factory, keyed on the servlet
   * config.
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
   * Must run before any request, because _jspService and the message helpers read these pools
   * without a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_html_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by both pools when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_define_type_name_id_nobody.release();
    _jspx_tagPool_javascript_message_key_nobody.release();
  }

  /**
   * Filters the HTTP method, sets up the page context, writes the whole fragment in one pass, and
   * turns any failure into page-exception handling.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {
    // Error dispatches skip the method check, so an error page can be rendered whatever method the
    // failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body; no page context is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out starts as null so the catch block can tell whether a writer was ever obtained.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context exists, so its writer encodes
      // in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // This copy stays null if getPageContext throws, which makes the catch block wrap the error
      // in a ServletException instead of calling handlePageException.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The define tag is given id, name and type all built from MS365GwsRestoreFileBean, so the
      // bean is looked up by that name and made visible under the same id.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_html_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_html_define_0.setPageContext(_jspx_page_context);
      _jspx_th_html_define_0.setParent(null);
      _jspx_th_html_define_0.setId("MS365GwsRestoreFileBean");
      _jspx_th_html_define_0.setName("MS365GwsRestoreFileBean");
      _jspx_th_html_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      int _jspx_eval_html_define_0 = _jspx_th_html_define_0.doStartTag();
      // If doEndTag asks to skip the page, the method returns at once and the handler is not
      // handed back to the pool.
      if (_jspx_th_html_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to the pool only after a normal end tag.
      _jspx_tagPool_html_define_type_name_id_nobody.reuse(_jspx_th_html_define_0);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean fb = null;
      // findAttribute searches page, request, session and application scope in that order, so it
      // sees what the define tag stored; the instanceof checks further down branch on this
      // object's runtime type.
      fb = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      // At widths up to 800px the rows keep table layout and cells are cut to 100px with an
      // ellipsis; .tooltip-text spans stay hidden unless the tooltip class is added, which
      // addTooltipToCell does using the same 800px limit.
      out.write("\r\n<style type=\"text/css\">\r\n#tableContainer {\r\n\tmargin: 0;\r\n\tpadding: 10px 0 0 5px;\r\n}\r\n\r\n.tooltip-text {\r\n\tdisplay: none;\r\n}\r\n@media only screen and (max-width : 800px) {\r\n\t#tableContainer table.list_table thead {\r\n\t\tdisplay: table-header-group;\r\n\t}\r\n\r\n\t#tableContainer > table.list_table tr {\r\n\t\tdisplay: table-row;\r\n\t\tmargin-bottom: 0px;\r\n\t\tborder-top: inherit;\r\n\t}\r\n\r\n\ttable.list_table > tbody > tr > td {\r\n\t\tborder-bottom: none;\r\n\t\tborder-top: 1px solid #CCC;\r\n\t\ttext-align: left;\r\n\t\tfont-size: 12px;\r\n\t\tdisplay: table-cell;\r\n\t\ttext-overflow: ellipsis;\r\n\t\twhite-space: nowrap;\r\n\t\tmax-width: 100px;\r\n\t\toverflow: hidden;\r\n\t}\r\n\r\n\t#tableContainer > table.list_table > tbody > tr > td > div {\r\n\t\tword-break: normal;\r\n\t\ttext-overflow: inherit;\r\n\t\twhite-space: inherit;\r\n\t\tmax-width: inherit;\r\n\t\toverflow: inherit;\r\n\t}\r\n\r\n\t#tableContainer .tooltip span {\r\n\t\twhite-space: normal;\r\n\t\ttext-overflow: unset;\r\n\t\toverflow: auto;\r\n\t}\r\n\r\n\t@media all and (max-width : 800px) {\r\n\t\t.tooltip span{\r\n\t\t\tmargin-left: -220px;\r\n\t\t}\r\n\t}\r\n}\r\n</style>\r\n");
      out.write("\t");
      // Script globals: itemNumber is the page size, apiResult the last OK list response,
      // rowCounter the running row index across all pages, iPage the next page to fetch, and
      // sCurrentListPath the path being listed.
      out.write("\r\n<script type=\"text/javascript\">\r\n\tvar itemNumber = 50;\r\n\tvar apiResult;\r\n\tvar rowCounter = 0;\r\n\tvar iPage = 0;\r\n\tvar sCurrentListPath = null;\r\n\t");
      out.write("\r\n\tvar globalIsTab = false;\r\n\t");
      // getSelectedJobId runs once when this script is evaluated, and sJob then goes into every
      // request the script sends.
      out.write("\r\n\tvar sJob = getSelectedJobId();\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The last date range and search key are kept so that scroll paging repeats the same
      // filters.
      out.write("\r\n\tvar sCurrentFromDate = null;\r\n\tvar sCurrentToDate = null;\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Only clears cells and rows; rowCounter and iPage are reset by the success callback in
      // getTableContents.
      out.write("\r\n\tvar sCurrentSearchKey = null;\r\n\r\n\tfunction resetTable() {\r\n\t\t$(\"#restoreTable thead td\").remove();\r\n\t\t$(\"#restoreTable tbody tr\").remove();\r\n\t}\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Starts a new listing at page 0; the callback clears the table and resets the counters only
      // after the server answers OK or no data, so a failed request leaves the old rows in place.
      out.write("\r\n\tfunction getTableContents(sPath, sFromDate, sToDate, sSearchKey, sSharedType) {\r\n\t\tlet successCallback = function() {\r\n\t\t\tresetTable();\r\n\t\t\trowCounter = 0;\r\n\t\t\tiPage = 0;\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\tsCurrentFromDate = sFromDate;\r\n\t\tsCurrentToDate = sToDate;\r\n\t\t");
      out.write("\r\n\t\t");
      // A falsy sPath keeps the previous sCurrentListPath, so a caller can change the dates or the
      // search on the current folder by passing null or an empty string.
      out.write("\r\n\t\tsCurrentSearchKey = sSearchKey\r\n\t\tif (sPath) {\r\n\t\t\tsCurrentListPath = sPath;\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      // pageNum is 0 here, so BeginIndex is 0 times 50, which is 0, whatever iPage holds.
      out.write("\r\n\t\trenderRHSExplorer(\r\n\t\t\tsCurrentListPath,\r\n\t\t\tsCurrentFromDate,\r\n\t\t\tsCurrentToDate,\r\n\t\t\tsCurrentSearchKey,\r\n\t\t\t0,\r\n\t\t\tsSharedType ? sSharedType : '',\r\n\t\t\tsuccessCallback\r\n\t\t);\r\n\t}\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Fetches every child of a path (BeginIndex 0, ItemNumber -1, no date or search filter) so a
      // checked or partial tree node can pass its selection down; Type is File when isTab is falsy
      // and Folder otherwise.
      out.write("\r\n\tfunction reloadSelectedDeselectedPath(sCurrentPath, isTab, sSharedType) {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tlet sType = !isTab ? '");
      out.print("File");
      out.write("' : '");
      out.print("Folder");
      out.write("'\r\n\t\tvar data = {\r\n\t\t\t");
      out.print("Random");
      out.write(" : '");
      // The random UI string is printed once when the page is rendered, so every request from this
      // page load carries the same value.
      out.print(com.ixdaria.obs.api.ApiStructsAction.getRandomUiStr());
      out.write("',\r\n\t\t\t");
      out.print("User");
      out.write(" : '");
      // The user name and backup set become single-quoted JavaScript literals, fixed when the page
      // is rendered.
      out.print(fb.getUserName());
      out.write("',\r\n\t\t\t");
      out.print("BackupSet");
      out.write(" : '");
      out.print(fb.getBackupSet());
      out.write("',\r\n\t\t\t");
      out.print("Job");
      out.write(" : sJob,\r\n\t\t\t");
      out.print("Path");
      out.write(" : sCurrentPath,\r\n\t\t\t");
      out.print("Type");
      out.write(" : sType,\r\n\t\t\t");
      out.print("BeginIndex");
      out.write(" : 0,\r\n\t\t\t");
      out.print("ItemNumber");
      out.write(" : -1,\r\n\t\t\t");
      out.print("FromDate");
      out.write(" : '',\r\n\t\t\t");
      out.print("ToDate");
      out.write(" : '',\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("Search");
      out.write(" : '',\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("SharedType");
      out.write(" : sSharedType ? sSharedType : '',\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("PageName");
      out.write(" : $('#pageName').val(),\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("DestID");
      out.write(" : $('#destID').val(),\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("GwsDocCopyDestID");
      // If the page has no #gwsDocCopyDestID element, an empty string is sent instead of
      // undefined.
      out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
      out.print("Status");
      out.write("'] === '");
      out.print("OK");
      out.write("') {\r\n\t\t\t\tapiResult = result;\r\n\t\t\t\tlet items = result['");
      out.print("Items");
      // Items become plain path strings: OriginalPath while globalIsTab is false, otherwise
      // FileInfo.Path; which one is used depends on globalIsTab, not on the isTab argument.
      out.write("'];\r\n\t\t\t\tif (items.length > 0 ) {\r\n\t\t\t\t\tif (!globalIsTab) {\r\n\t\t\t\t\t\titems = items.map(obj => obj.OriginalPath);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\titems = items.map(obj => obj.FileInfo.Path);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tlet path = result['");
      out.print("Path");
      out.write("'];\r\n\t\t\t\t");
      // Segment count of the response path: "A/B" gives 2, so direct children such as "A/B/c" have
      // 3.
      out.write("\r\n\t\t\t\tlet pathLength = path.split(\"/\").length;\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Collects tree nodes under the path's node that are exactly one level deeper; for "A/B" it
      // keeps "A/B/c" and drops "A/B/c/d", because jQuery map leaves out the undefined returns.
      out.write("\r\n\t\t\t\tlet childPaths = $('[data-path=\"' + getJQuerySelector(path) + '\"] ul li').map(function() {\r\n\t\t\t\t\tlet currentPath = $(this).data(\"path\");\r\n\t\t\t\t\tlet currentPathLength = currentPath.split(\"/\").length;\r\n\t\t\t\t\tif (currentPathLength == (pathLength + 1)) {\r\n\t\t\t\t\t\treturn currentPath;\r\n\t\t\t\t\t}\r\n\t\t\t\t}).get();\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Reads the tree node of sCurrentListPath, not of the response path; if it is neither
      // checked nor partial there is nothing to pass down, so the loader is stopped and the
      // handler ends.
      out.write("\r\n\t\t\t\tlet isParentCheckboxChecked = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\tlet isParentCheckboxPartial = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('.cbs-checkbox').hasClass('partial-select');\r\n\t\t\t\tif (!isParentCheckboxChecked && !isParentCheckboxPartial) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Every row is ticked first; the loop below then unticks the rows that are deselected.
      out.write("\r\n\t\t\t\t$('#restoreTable input').prop('checked',true);\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // deselectedItems are the deselected entries under the path, and items loses anything
      // already shown as a child tree node; a deselected listed item removes itself and its
      // descendants from items and unticks the checkbox in its row, while a deselected child node
      // leaves deselectedPathList and prunes its descendants from childPaths.
      out.write("\r\n\t\t\t\tlet deselectedItems = deselectedPathList.filter(sPath => sPath.startsWith(path));\r\n\t\t\t\titems = items.filter(sPath => !childPaths.includes(sPath));\r\n\t\t\t\tfor (let i = 0; i < deselectedItems.length; i++) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tlet deselectedItem = deselectedItems[i];\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tif (items.includes(deselectedItem)) {\r\n\t\t\t\t\t\titems = items.filter(sPath => !sPath.startsWith(deselectedItem));\r\n\t\t\t\t\t\t$('#restoreTable input[value=\"'+deselectedItems[i]+'\"]')\r\n\t\t\t\t\t\t\t.siblings('td')\r\n\t\t\t\t\t\t\t.children('label')\r\n\t\t\t\t\t\t\t.children('input')\r\n\t\t\t\t\t\t\t.prop('checked',false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tif (childPaths.includes(deselectedItem)) {\r\n\t\t\t\t\t\tlet index = deselectedPathList.indexOf(deselectedItem);\r\n\t\t\t\t\t\tif (index > -1) {\r\n\t\t\t\t\t\t\tdeselectedPathList.splice(index, 1);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tchildPaths = childPaths.filter(sPath => !sPath.startsWith(deselectedItem));\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      // What is left of the items is added to the selected list; the child nodes are added too,
      // and the path itself stops being deselected.
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\tif (items.length > 0) {\r\n\t\t\t\t\tselectedPathList = selectedPathList.concat(items)\r\n\t\t\t\t}\r\n\t\t\t\t");
      // The Set round-trip removes duplicates and keeps each path at its first position.
      out.write("\r\n\t\t\t\tif (childPaths.length > 0) {\r\n\t\t\t\t\tselectedPathList = selectedPathList.concat(childPaths);\r\n\t\t\t\t\tdeselectedPathList = deselectedPathList.filter(sPath => sPath != path);\r\n\t\t\t\t}\r\n\t\t\t\tselectedPathList = [...new Set(selectedPathList)];\r\n\t\t\t\tdeselectedPathList = [...new Set(deselectedPathList)];\r\n\t\t\t\t");
      // Outside tab mode, if the root is unchecked, deselections under this path are dropped; the
      // node is then partial exactly when some selected or deselected entry lies strictly below
      // it, for example selected ["A/B/x"] under "A/B" gives a count of 1 and so partial.
      out.write("\r\n\t\t\t\tif (!globalIsTab) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tlet isRootChecked = $('#left .parent-node input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\t\tif (!isRootChecked) {\r\n\t\t\t\t\t\tdeselectedPathList = deselectedPathList.filter(sPath => !sPath.startsWith(path));\r\n\t\t\t\t\t}\r\n\t\t\t\t\tlet currentPathSelectedCount = selectedPathList.filter(sPath => sPath.startsWith(path) && sPath !== path).length\r\n\t\t\t\t\tlet currentPathDeselectedCount = deselectedPathList.filter(sPath => sPath.startsWith(path) && sPath !== path).length\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tlet isCurrentPartial = currentPathSelectedCount > 0 || currentPathDeselectedCount > 0;\r\n\t\t\t\t\tif (!isCurrentPartial) {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$('[data-path=\"' + getJQuerySelector(path) + '\"]').children('div.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$('[data-path=\"' + getJQuerySelector(path) + '\"]').children('div.cbs-checkbox').addClass('partial-select');\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
      // The root's partial state is recomputed after this node's class may have changed.
      out.write("\r\n\t\t\t\tchangeRootPartial();\r\n\r\n\t\t\t\t");
      // With a chat tab shown, an unchecked but partial files tab whose path ends in a "files"
      // segment (any case) and whose parent is checked is recorded once as deselected.
      out.write("\r\n\t\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t\tlet aPath = path.split(\"/\");\r\n\t\t\t\t\tlet pathCount = aPath.length;\r\n\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tlet isFilesPartial = getFilesTabSelector().parent().hasClass('partial-select');\r\n\t\t\t\t\tlet isFilesChecked = getFilesTabSelector().is(\":checked\");\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tif (!isFilesChecked && isFilesPartial) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tlet lastItem = aPath.pop();\r\n\t\t\t\t\t\tlet parentPath = aPath.join('/');\r\n\t\t\t\t\t\tlet isParentChecked = $('[data-path=\"'+parentPath+'\"]').children().children('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\t\t\tif (lastItem.toLowerCase() === \"files\" && isParentChecked && !deselectedPathList.includes(path)) {\r\n\t\t\t\t\t\t\tdeselectedPathList.push(path);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
      // ERROR_NO_DATA_FOUND is silent; any other message goes to promptForError with the first
      // form. In both cases the loader is finished after the branch.
      out.write("\r\n\t\t\t} else {\r\n\t\t\t\tlet sErrMsg = result['");
      out.print("Message");
      out.write("'];\r\n\t\t\t\tif ('");
      out.print("ERROR_NO_DATA_FOUND");
      out.write("' != sErrMsg) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
      // A transport failure shows "[textStatus]" followed by the thrown error, if there is one,
      // and stops the loader.
      out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\t");
      out.write("\r\n\t\t");
      // Both request functions POST to the same endpoint; the loader started before the call is
      // finished by whichever handler runs.
      out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
      out.write("\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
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
      // Loads one page of rows; a null path or one starting with '/' returns before the loader
      // starts, so nothing is fetched.
      out.write("\r\n\tfunction renderRHSExplorer(sPath, sFromDate, sToDate, sSearchKey, pageNum, sSharedType, successCallback) {\r\n\t\tif (sPath == null || sPath.startsWith('/')) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tvar bPreview = false;\r\n\t\tvar bDownload = false;\r\n\t\tvar data = {\r\n\t\t\t");
      out.print("Random");
      out.write(" : '");
      out.print(com.ixdaria.obs.api.ApiStructsAction.getRandomUiStr());
      out.write("',\r\n\t\t\t");
      out.print("User");
      out.write(" : '");
      out.print(fb.getUserName());
      out.write("',\r\n\t\t\t");
      out.print("BackupSet");
      out.write(" : '");
      out.print(fb.getBackupSet());
      out.write("',\r\n\t\t\t");
      out.print("Job");
      out.write(" : sJob,\r\n\t\t\t");
      out.print("Path");
      out.write(" : sPath,\r\n\t\t\t");
      out.print("Type");
      out.write(" : '");
      out.print("File");
      out.write("',\r\n\t\t\t");
      out.print("BeginIndex");
      // pageNum == null is also true for undefined, so scroll calls that pass no page use iPage;
      // after two OK pages iPage is 2 and BeginIndex is 2 times 50, which is 100.
      out.write(" : (pageNum == null ? iPage : pageNum) * itemNumber,\r\n\t\t\t");
      out.print("ItemNumber");
      out.write(" : itemNumber,\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("FromDate");
      out.write(" : sFromDate ? sFromDate : '',\r\n\t\t\t");
      out.print("ToDate");
      out.write(" : sToDate ? sToDate : '',\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("Search");
      out.write(" : sSearchKey,\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("SharedType");
      out.write(" : sSharedType ? sSharedType : '',\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("PageName");
      out.write(" : $('#pageName').val(),\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("IsROC");
      // IsROC is true only when #isRunOnServer holds exactly the string 'false'.
      out.write(" : $('#isRunOnServer').val() == 'false',\r\n\t\t\t");
      out.print("DestID");
      out.write(" : $('#destID').val(),\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.print("GwsDocCopyDestID");
      out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
      out.print("Status");
      out.write("'] === '");
      out.print("OK");
      out.write("') {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tlet sErrMsg = result['");
      out.print("Message");
      // An OK response that also carries AlertErrorOnly and a message is only alerted; the table,
      // iPage and the success callback are all left untouched.
      out.write("'];\r\n\t\t\t\tif (result.hasOwnProperty('");
      out.print("AlertErrorOnly");
      out.write("') && sErrMsg != null) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\talert(sErrMsg);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\t\tsuccessCallback();\r\n\t\t\t\t}\r\n\t\t\t\t");
      // The success callback has already set iPage back to 0 for a new listing, so the first page
      // leaves iPage at 1 and the next scroll asks for BeginIndex 50.
      out.write("\r\n\t\t\t\tiPage++;\r\n\t\t\t\tapiResult = result;\r\n\t\t\t\t");
      // Header cells are rebuilt on every page while body rows are appended; view is assigned
      // without a declaration, so showPreview reads the same value later.
      out.write("\r\n\t\t\t\t$(\"#restoreTable thead td\").remove();\r\n\t\t\t\tview = result['");
      out.print("View");
      out.write("'];\r\n\t\t\t\tbPreview = result['");
      out.print("Preview");
      out.write("'];\r\n\t\t\t\tbDownload = result['");
      out.print("Download");
      out.write("'];\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tupdateColumnHeaders(result['");
      out.print("Headers");
      // Headers are built before rows so the extra leading and trailing columns line up.
      out.write("'], view, sPath, bPreview || bDownload);\r\n\t\t\t\tpopulateRows(sPath, view, bPreview, bDownload, result['");
      out.print("Items");
      out.write("']);\r\n\t\t\t\t$('#tablePath').val(sPath);\r\n\t\t\t\t");
      // Applies the tree's selection state to the rows just appended.
      out.write("\r\n\t\t\t\tsetPathSelection();\r\n\t\t\t} else {\r\n\t\t\t\tlet sErrMsg = result['");
      out.print("Message");
      out.write("'];\r\n\t\t\t\tif ('");
      out.print("ERROR_NO_DATA_FOUND");
      out.write("' != sErrMsg) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      // With no data, the success callback still clears the table, so an empty folder shows an
      // empty table instead of the previous rows.
      out.write("\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\t\t\tsuccessCallback();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
      out.write("\r\n\t}\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Copies the server headers; on the RESTORE page an empty trailing header is added for the
      // icon column when download or preview is on, a chat tab is shown, or the path is under
      // 'Office 365/Public Folders' or contains '/OneDrive/'.
      out.write("\r\n\tfunction updateColumnHeaders(headerList, view, sPath, bShowLastColumn) {\r\n\t\tvar columnHeader = new Array();\r\n\t\theaderList.forEach(header => {\r\n\t\t\tcolumnHeader.push(header);\r\n\t\t});\r\n\t\t");
      out.write("\r\n\t\tif ($('#pageName').val() == \"");
      out.print(com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType.RESTORE.name());
      out.write("\") {\r\n\t\t\tif (bShowLastColumn || bChatTabSelected || sPath.startsWith('Office 365/Public Folders') || sPath.includes('/OneDrive/')) {\r\n\t\t\t\tcolumnHeader.push('');\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
      out.write("\r\n\r\n\t\tvar headerRow = document.getElementById('headerRow');\r\n\t\tvar colHeader;\r\n\t\t");
      out.write("\r\n\t\tif ($('#pageName').val() == \"");
      out.print(com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType.RESTORE.name());
      // On the RESTORE page a leading select-all checkbox cell is added at 1% width; it is hidden
      // with visibility, so it keeps its space, and setPathSelection sets it and fires its change
      // handler.
      out.write("\") {\r\n\t\t\tcolHeader = headerRow.insertCell();\r\n\t\t\tcolHeader.setAttribute('style', 'white-space: nowrap');\r\n\t\t\tcolHeader.setAttribute('width', '1%');\r\n\t\t\tcolHeader.style.visibility = 'hidden';\r\n\t\t\tcolHeader.innerHTML = \"<label class='cbs-checkbox'><input type='checkbox' id='chkHeader' onchange='selectAllCheckboxes(\" + '\"restoreTable\"' + \")' class='list_table_checkbox'><div class='cbs-checkbox-control'></div></label>\";\r\n\t\t\tcolHeader.innerHTML += \"<div style='display:inline-block;'>&nbsp;</div>\";\r\n\t\t}\r\n\t\t");
      // Each row gets rowid equal to rowCounter and a hidden input listRestoreFiles.rows[n].path
      // holding OriginalPath; the row checkbox is named listRestoreFiles.rows[n], so onRowCheck
      // finds the path by adding ".path", and the first row of page two has n = 50.
      out.write("\r\n\r\n\t\tcolumnHeader.forEach(item => {\r\n\t\t\tcolHeader = headerRow.insertCell();\r\n\t\t\tcolHeader.setAttribute('nowrap', 'nowrap');\r\n\t\t\tcolHeader.innerHTML = item;\r\n\t\t});\r\n\t}\r\n\r\n\tfunction populateRows(sPath, view, bPreview, bDownload, itemList) {\r\n\t\tvar tableBody = document.getElementById('tableBody');\r\n\t\titemList.forEach(item => {\r\n\t\t\tvar row = tableBody.insertRow();\r\n\t\t\trow.setAttribute('class', 'clickable');\r\n\t\t\trow.setAttribute('rowid', rowCounter);\r\n\t\t\tvar hiddenInput = document.createElement('input');\r\n\t\t\thiddenInput.setAttribute('type', 'hidden');\r\n\t\t\thiddenInput.setAttribute('name', 'listRestoreFiles.rows[' + rowCounter + '].path');\r\n\t\t\thiddenInput.setAttribute('value', item['");
      out.print("OriginalPath");
      out.write("']);\r\n\t\t\trow.appendChild(hiddenInput);\r\n\r\n\t\t\tvar cell;\r\n\t\t\t");
      out.write("\r\n\t\t\tif ($('#pageName').val() == \"");
      out.print(com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType.RESTORE.name());
      out.write("\") {\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.setAttribute('style', 'white-space: nowrap');\r\n\t\t\t\tcell.innerHTML = '<label class=\"cbs-checkbox\"><input type=\"checkbox\" name=\"listRestoreFiles.rows[' + rowCounter + ']\" onchange=\"onRowCheck(this)\" class=\"list_table_checkbox\"/><div class=\"cbs-checkbox-control\"></div></label>';\r\n\t\t\t\tcell.innerHTML += '<div style=\"display:inline-block;\">&nbsp;</div>';\r\n\t\t\t}\r\n\t\t\t");
      // Image paths starting with /images are served through /cbs/getImages with ?type=img; any
      // other path is used as given, and both are escaped before going into the src attribute.
      out.write("\r\n\r\n\t\t\tcell = row.insertCell();\r\n\t\t\tvar imagePath = item['");
      out.print("ImagePath");
      out.write("'].startsWith('/images')\r\n\t\t\t\t? ('/cbs/getImages' + item['");
      out.print("ImagePath");
      out.write("'] + '?type=img')\r\n\t\t\t\t: item['");
      out.print("ImagePath");
      // The first text column shares the icon cell and each further value gets its own cell; every
      // value passes through createCellWithTooltip, which escapes it.
      out.write("'];\r\n\t\t\tcell.innerHTML = '<img style=\"vertical-align:middle\" src=\"' + escapeCellText(imagePath) + '\"/>';\r\n\t\t\tif (view === '");
      out.print("CALENDAR");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("Subject");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("StartTime");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("EndTime");
      out.write("']);\r\n\t\t\t} else if (view === '");
      out.print("CONTACTS");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("Name");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Email");
      out.write("']);\r\n\t\t\t} else if (view === '");
      out.print("TASKS");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("Subject");
      // StartDate gets a cell only when the item has one, so TASKS rows can have different cell
      // counts.
      out.write("']);\r\n\t\t\t\tif (item.hasOwnProperty('");
      out.print("StartDate");
      out.write("')) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("StartDate");
      out.write("']);\r\n\t\t\t\t}\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("DueDate");
      out.write("']);\r\n\t\t\t} else if (view === '");
      out.print("OUTBOX");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("To");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Subject");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Sent");
      out.write("']);\r\n\t\t\t} else if (view === '");
      out.print("INBOX");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("From");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Subject");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Received");
      out.write("']);\r\n\t\t\t} else if (view === '");
      out.print("NOTES");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("Subject");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("CreateDate");
      out.write("']);\r\n\t\t\t} else if (view === '");
      out.print("POST");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("From");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Subject");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("PostDate");
      out.write("']);\r\n\t\t\t} else if (view === '");
      // The folder view name is the server constant printed when the page is rendered; showPreview
      // compares view against the same constant.
      out.print(com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent.folderItemType);
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("FilePath");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("LastModified");
      out.write("']);\r\n\t\t\t}\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\telse if (view === '");
      out.print("CHAT_FILES");
      out.write("' || view === '");
      out.print("CHANNEL_FILES");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("DisplayName");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("LastModified");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("From");
      out.write("']);\r\n\t\t\t}\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\telse if (view === '");
      out.print("PUBLIC_FOLDER");
      out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("FilePath");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("LastModified");
      out.write("']);\r\n\t\t\t}\r\n\t\t\t");
      // Any view not matched above shows FilePath and LastModified.
      out.write("\r\n\t\t\telse {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
      out.print("FilePath");
      out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("LastModified");
      // A Size cell is added only when the item carries a Size property.
      out.write("']);\r\n\t\t\t}\r\n\t\t\tif (item.hasOwnProperty('");
      out.print("Size");
      out.write("')) {\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
      out.print("Size");
      out.write("']);\r\n\t\t\t}\r\n\t\t\t");
      out.write("\r\n\t\t\tif ($('#pageName').val() == \"");
      out.print(com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType.RESTORE.name());
      // On the RESTORE page a download icon is shown when the response allows downloads or a chat
      // tab is shown, otherwise a preview icon when previews are allowed; bFileNotFound is true
      // only when the item's Download is exactly false, so a missing property counts as available.
      out.write("\") {\r\n\t\t\t\tif (bDownload || bChatTabSelected) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tlet bFileNotFound = item['");
      out.print("Download");
      out.write("'] === false;\r\n\t\t\t\t\tlet sDisplayName = item['");
      out.print("DisplayName");
      out.write("'];\r\n\t\t\t\t\tlet downloadImg = document.createElement('img');\r\n\t\t\t\t\tdownloadImg.setAttribute('src', '/cbs/getImages/images/rcmdsrc_Download_18.png?type=img');\r\n\t\t\t\t\tdownloadImg.setAttribute('style', 'vertical-align: middle;');\r\n\t\t\t\t\tdownloadImg.onclick = function() {\r\n\t\t\t\t\t\tshowDownloadPrompt(this, bFileNotFound, sDisplayName);\r\n\t\t\t\t\t};\r\n\t\t\t\t\tcell.appendChild(downloadImg);\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t} else if (bPreview) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\tcell.innerHTML = '<img src=\"/cbs/getImages/images/rcmdsrc_Preview_18.png?type=img\" style=\"vertical-align: middle;\" onclick=\"showPreview(this);\">';\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
      // rowCounter keeps counting across pages, which keeps the field names unique, and tooltips
      // are worked out once after all rows are in.
      out.write("\r\n\t\t\trowCounter++;\r\n\t\t});\r\n\t\taddTooltipToCell();\r\n\t}\r\n\r\n\t");
      out.write("\r\n\tfunction showTeamsFileNotFoundWarning(sDisplayName) {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t\tlet sWarnMsg = '");
      // The warning text is built on the server in the request's locale, with the ONEDRIVE message
      // as its argument, and placed in a single-quoted string; the alert shows the display name
      // followed by it.
      out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_FILE_NOT_AVAILABLE_WARNING", "", ObxMessages.MessageBundle.getMessage("ONEDRIVE", WebResources.getRequestLocale(request)), WebResources.getRequestLocale(request)));
      out.write("';\r\n\t\talert(sDisplayName + sWarnMsg);\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tfunction showDownloadPrompt(data, bFileNotFound, sDisplayName) {\r\n\t\tif (bFileNotFound) {\r\n\t\t\t");
 // The server decides which warning call is written: Teams for MS365RestoreFileBean, chat for
 // GwsRestoreFileBean; for any other type the script only returns.
 if (fb instanceof com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean) { 
			
      out.write("\r\n\t\t\t\tshowTeamsFileNotFoundWarning(sDisplayName);\r\n\t\t\t");
 } else if (fb instanceof com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean) { 
			
      out.write("\r\n\t\t\t\tshowChatFileNotFoundWarning(sDisplayName);\r\n\t\t\t");
 } 
      out.write("\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
      // versionList stays empty, and pathArray gets the path from the hidden input of the clicked
      // icon's row, going from the icon to its cell and then to the row's rowid.
      out.write("\r\n\t\tlet versionList = new Array();\r\n\t\tlet pathArray = new Array();\r\n\t\t");
      out.write("\r\n\t\tpathArray.push($(\"input:hidden[name='listRestoreFiles.rows[\" + $(data).parent().parent().attr(\"rowid\") + \"].path']\").val());\r\n\t\t");
      out.write("\r\n\t\t");
      // The download prompt opens only from inside the waitOngoingRestore callback.
      out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\tpromptFileDownload(sJob, pathArray, versionList);\r\n\t\t});\r\n\t\t");
      // Reads the row path the same way as the download icon; the folder view gets the list
      // preview and every other view the email preview.
      out.write("\r\n\t}\r\n\r\n\tfunction showPreview(data) {\r\n\t\tlet sPreviewPath = $(\"input:hidden[name='listRestoreFiles.rows[\" + $(data).parent().parent().attr(\"rowid\") + \"].path']\").val();\r\n\t\t");
      out.write("\r\n\t\tif (view === '");
      out.print(com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent.folderItemType);
      out.write("') {\r\n\t\t\tshowListPreview(sPreviewPath);\r\n\t\t} else ");
      // The title and button labels are localized on the server for the request's locale; the
      // confirm action returns false, which in jquery-confirm keeps the dialog open after a quick
      // download.
      out.write(" {\r\n\t\t\tshowEmailPreview(sPreviewPath);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction showEmailPreview(sPath) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn '<h3>");
      out.print(com.ixdaria.cbs.core.util.MessageHelper.getMessage("MS365_PREVIEW_EMAIL", WebResources.getRequestLocale(request)));
      out.write("</h3>';\r\n\t\t\t},\r\n\t\t\tcontent: getEmailPreviewBody(sPath),\r\n\t\t\t");
      out.write("\r\n\t\t\tonContentReady: function() {\r\n\t\t\t\trenderEmailPreview(sPath);\r\n\t\t\t},\r\n\t\t\t");
      out.write("\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\ttext: '");
      out.print(com.ixdaria.cbs.core.util.MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
      out.write("',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\taction: function(button) {\r\n\t\t\t\t\t\tquickDownloadEmail(sPath);\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\ttext: '");
      // The Cancel label is written here by a message tag; if the tag asks to skip the page,
      // output stops in the middle of the script.
      if (_jspx_meth_javascript_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction showListPreview(sPath) {\r\n\t\t");
      out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // The loader on .cbs-tab-body is started here, and postShowListPreview finishes it once
      // startRestoreJob calls back with the path.
      out.write("\r\n\t\t\t$('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\t\t\tstartRestoreJob(sPath, postShowListPreview);\r\n\t\t\t");
      out.write("\r\n\t\t});\r\n\t\t");
      out.write("\r\n\t}\r\n\r\n\tfunction postShowListPreview(sPath) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('.cbs-tab-body').getLoader('overlay').finish();\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn '<h2 id=\"site-preview-title\"></h2>';\r\n\t\t\t},\r\n\t\t\tcontent: getListItemPreviewBody(),\r\n\t\t\tonContentReady: renderListItemPreview(sPath, \"-1\"),\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\ttext: '");
      out.print(com.ixdaria.cbs.core.util.MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
      out.write("',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\taction: function(button) {\r\n\t\t\t\t\t\tquickDownloadSiteItem(sPath);\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\ttext: '");
      // Writes the same Cancel label for the list preview dialog, with the same early return if
      // the tag asks to skip the page.
      if (_jspx_meth_javascript_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      // escapeCellText converts with String first, so numbers and null become text, and replaces &
      // first so the entities added later are not escaped twice ('a<b' becomes 'a&lt;b'); at 800px
      // or narrower, addTooltipToCell measures an invisible copy and adds 'tooltip' only when it
      // is wider than its cell.
      out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction escapeCellText(text) {\r\n\t\treturn String(text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/\"/g, '&quot;').replace(/'/g, '&#39;');\r\n\t}\r\n\r\n\tfunction createCellWithTooltip(data) {\r\n\t\tvar sText = escapeCellText(data);\r\n\t\treturn '<div style=\"display:inline;\" class=\"tcell\">' + sText + '<span class=\"tooltip-text\">' + sText + '</span></div>';\r\n\t}\r\n\r\n\tfunction addTooltipToCell() {\r\n\t\tvar tBody = document.getElementById('tableBody');\r\n\t\tArray.from(tBody.querySelectorAll('.tcell')).forEach(element => {\r\n\t\t\tif ($(window).width() <= 800) {\r\n\t\t\t\tvar innerHTML = element.innerHTML;\r\n\t\t\t\tvar tempElement = document.createElement('div');\r\n\t\t\t\ttempElement.setAttribute('style', 'display: inline; width: auto; visibility: hidden');\r\n\t\t\t\ttempElement.innerHTML = element.innerHTML;\r\n\t\t\t\tdocument.body.appendChild(tempElement);\r\n\t\t\t\tif (tempElement.offsetWidth > element.parentElement.offsetWidth) {\r\n\t\t\t\t\telement.classList.add('tooltip');\r\n\t\t\t\t} else {\r\n\t\t\t\t\telement.classList.remove('tooltip');\r\n\t\t\t\t}\r\n\t\t\t\ttempElement.remove();\r\n\t\t\t} else {\r\n\t\t\t\telement.classList.remove('tooltip');\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t");
      // A checked tree node checks the header and fires its change, then a partial node unticks
      // its deselected rows; an unchecked partial node ticks its selected rows; an unchecked node
      // that is not partial leaves the rows unticked.
      out.write("\r\n\tfunction setPathSelection() {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tvar nodeCheckbox = $('#left').find(\"li[data-path='\" + getJQuerySelector($(\"#tablePath\").val()) + \"']\").find(':checkbox:first');\r\n\t\t");
      out.write("\r\n\t\tlet bFilesTabPartial = getFilesTabSelector().parent().hasClass(\"partial-select\");\r\n\t\tlet bFilesTabChecked = getFilesTabSelector().is(\":checked\");\r\n\t\t");
      out.write("\r\n\r\n\t\tif (nodeCheckbox.is(':checked')) {\r\n\t\t\t$('#chkHeader').prop('checked', true).trigger('change');\r\n\t\t\tif (nodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', false);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (nodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\t");
      // In chat tab mode the files tab's checked state decides the header and the rows, after the
      // tree-based pass, so it wins over that pass.
      out.write("\r\n\t\tif (bChatTabSelected) {\r\n\t\t\tif (bFilesTabChecked) {\r\n\t\t\t\t$('#chkHeader').prop('checked', true).trigger('change');\r\n\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', false);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t} else {\r\n\t\t\t\t$('#chkHeader').prop('checked', false).trigger('change');\r\n\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
      // First updates the selection lists through selectDeselectPath, then works out the current
      // tree node's partial state from the row checkboxes together with the checkboxes of its
      // child tree nodes.
      out.write("\r\n\t}\r\n\r\n\tfunction onRowCheck(checkbox) {\r\n\t\tvar sElementName = \"input[name='\" + checkbox.name + \".path']\";\r\n\t\tselectDeselectPath(checkbox, $(sElementName).val());\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tvar treeNode = $('#left').find(\"li[data-path='\" + getJQuerySelector($('#tablePath').val()) + \"']\");\r\n\t\tvar treeNodeDiv = treeNode.find('.cbs-checkbox:first');\r\n\t\tvar childrenCheckboxes = $('#restoreTable').find('input[type=\"checkbox\"][name^=\"listRestoreFiles.rows\"]');\r\n\t\tchildrenCheckboxes = childrenCheckboxes.add(\r\n\t\t\ttreeNodeDiv.siblings('ul').find('input[type=\"checkbox\"]')\r\n\t\t);\r\n\t\tvar selectedBoxes = childrenCheckboxes.filter(':checked');\r\n\t\tvar unselectedBoxes = childrenCheckboxes.filter(':not(:checked)');\r\n\t\t");
      out.write("\r\n\t\tlet bParentChecked = treeNode.find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tlet isBothChecked = areAllChatTabsChecked(); ");
      out.write("\r\n\t\tlet isEitherChecked = isOneOfChatTabsChecked(); ");
      // Teams partial means a chat tab is shown and either the parent is checked but not every tab
      // is, or the parent is unchecked but some tab is.
      out.write("\r\n\t\tlet isTeamsPartial = bChatTabSelected && ((!isBothChecked && bParentChecked ) || (isEitherChecked && !bParentChecked));\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // Partial when a checked parent has any unticked box or an unchecked parent has any ticked
      // one; for example, a checked parent with 3 rows and 1 unticked becomes partial.
      out.write("\r\n\t\tif (bParentChecked && unselectedBoxes.length > 0 || (!bParentChecked && selectedBoxes.length > 0)\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t|| isTeamsPartial) {\r\n\t\t\ttreeNodeDiv.addClass(\"partial-select\");\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\tif (!getFilesTabSelector().is(\":checked\") && selectedBoxes.length > 0\r\n\t\t\t\t\t|| getFilesTabSelector().is(\":checked\") && unselectedBoxes.length > 0) {\r\n\t\t\t\t\tgetFilesTabSelector().parent().addClass(\"partial-select\");\r\n\t\t\t\t} else {\r\n\t\t\t\t\tgetFilesTabSelector().parent().removeClass(\"partial-select\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t} else {\r\n\t\t\ttreeNodeDiv.removeClass(\"partial-select\");\r\n\t\t\t");
      out.write("\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\tgetFilesTabSelector().parent().removeClass(\"partial-select\");\r\n\t\t\t}\r\n\t\t\t");
      out.write("\r\n\t\t}\r\n\t\t");
      // Passes the partial state up the tree, together with the box's new value.
      out.write("\r\n\t\tpartialSelectAllParents(treeNodeDiv, checkbox.checked);\r\n\t}\r\n\t");
      // Tooltips are worked out again on resize, and both the scroll and mousewheel handlers skip
      // paging while a chat tab is shown.
      out.write("\r\n\r\n\t$(window).resize(function() {\r\n\t\taddTooltipToCell();\r\n\t});\r\n\r\n\t$(document).ready(function() {\r\n\t\t$('#right').scroll(function(e) {\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\thandleTableScroll(this);\r\n\t\t});\r\n\t\t");
      out.write("\r\n\t\t$('#right').on('mousewheel', 'div', function() {\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\thandleTableScroll(this);\r\n\t\t});\r\n\t\t");
      // Paging starts when the bottom is reached (scrollTop plus innerHeight is at least
      // scrollHeight) and the last stored response was OK; it repeats the current path, dates and
      // search, and with no callback the new rows are appended.
      out.write("\r\n\t});\r\n\r\n\tfunction handleTableScroll(tableContainer) {\r\n\t\tif ($(tableContainer).scrollTop() + $(tableContainer).innerHeight() >= $(tableContainer)[0].scrollHeight) {\r\n\t\t\tif (apiResult && apiResult['");
      out.print("Status");
      out.write("'] === '");
      out.print("OK");
      out.write("') {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\trenderRHSExplorer(sCurrentListPath, sCurrentFromDate, sCurrentToDate, sCurrentSearchKey);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\t");
      // MS365RestoreFileBean always uses #teamsFilesTab; for any other type the active tab in
      // #chatUL decides: data-value "files" gives #sharedFilesTab, anything else #sharedMediaTab.
      out.write("\r\n\tfunction getFilesTabSelector() {\r\n\t\t");
 if (fb instanceof MS365RestoreFileBean) { 
		
      out.write("\r\n\t\t\treturn $(\"#teamsFilesTab\");\r\n\t\t");
 } else { 
		
      out.write("\r\n\t\t\tlet activeTabId = $(\"#chatUL > li.ui-tabs-active.ui-state-active > a\").attr(\"data-value\");\r\n\t\t\tif (activeTabId == \"files\") {\r\n\t\t\t\treturn $(\"#sharedFilesTab\");\r\n\t\t\t}\r\n\t\t\treturn $(\"#sharedMediaTab\");\r\n\t\t");
 } 
      out.write("\r\n\t}\r\n\r\n\tfunction areAllChatTabsChecked() {\r\n\t\t");
 // All-checked means two checkboxes for MS365RestoreFileBean and three for any other type.
 if (fb instanceof MS365RestoreFileBean) { 
		
      out.write("\r\n\t\t\treturn $('#teamsFilesTab').is(\":checked\")\r\n\t\t\t\t&& $('#teamsChatTab').is(\":checked\");\r\n\t\t");
 } else { 
		
      out.write("\r\n\t\t\treturn $('#chatTab').is(\":checked\")\r\n\t\t\t\t&& $('#sharedFilesTab').is(\":checked\")\r\n\t\t\t\t&& $('#sharedMediaTab').is(\":checked\");\r\n\t\t");
 } 
      out.write("\r\n\t}\r\n\r\n\tfunction isOneOfChatTabsChecked() {\r\n\t\t");
 // Same branch as above, but true as soon as any one of those tab checkboxes is checked.
 if (fb instanceof MS365RestoreFileBean) { 
		
      out.write("\r\n\t\t\treturn $('#teamsFilesTab').is(\":checked\")\r\n\t\t\t\t|| $('#teamsChatTab').is(\":checked\");\r\n\t\t");
 } else { 
		
      out.write("\r\n\t\t\treturn $('#chatTab').is(\":checked\")\r\n\t\t\t\t|| $('#sharedFilesTab').is(\":checked\")\r\n\t\t\t\t|| $('#sharedMediaTab').is(\":checked\");\r\n\t\t");
 } 
      out.write("\r\n\t}\r\n\t");
      // #tablePath holds the path whose rows are shown and is read by setPathSelection and
      // onRowCheck; the header row and body start empty.
      out.write("\r\n</script>\r\n\r\n<div id=\"tableContainer\">\r\n\t<input id=\"tablePath\" type=\"hidden\"/>\r\n\t<table id=\"restoreTable\" class=\"list_table\">\r\n\t\t<thead>\r\n\t\t\t<tr id=\"headerRow\">\r\n\t\t\t</tr>\r\n\t\t</thead>\r\n\t\t<tbody id=\"tableBody\">\r\n\t\t</tbody>\r\n\t</table>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException only ends the page; any other error discards the buffered output if
      // nothing has been sent yet, or flushes it if the response is already committed, and a
      // failing flush or clear is ignored.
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
        // With a page context the error goes to the page's exception handling; without one it is
        // wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the output of the javascript:message tag for the Close label key at the current point
   * in the script; returning true tells the caller to stop the page.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_1.setParent(null);
    _jspx_th_javascript_message_1.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_message_1 = _jspx_th_javascript_message_1.doStartTag();
    if (_jspx_th_javascript_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_message_1);
    return false;
  }

  /**
   * Same as the first message helper but for the list preview dialog, borrowing from the same
   * pool; the handler is handed back only after a normal end.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_2.setParent(null);
    _jspx_th_javascript_message_2.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_message_2 = _jspx_th_javascript_message_2.doStartTag();
    if (_jspx_th_javascript_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_message_2);
    return false;
  }
}
