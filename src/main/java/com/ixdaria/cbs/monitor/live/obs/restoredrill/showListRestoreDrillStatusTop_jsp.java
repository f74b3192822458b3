/*
 * Renders the restore drill status tab as HTML plus an inline script. The page copies the
 * ShowListRestoreDrillStatusBean into page and request attributes with Struts define tags. From
 * the bean's two key lists it writes script that draws one jqPlot progress bar per shown key and
 * collects every key into a JavaScript array. The browser then polls a JSON status action every 60
 * seconds to refresh the bars and cells, and runRDAction posts per-row actions. Headings come from
 * message keys, and /atl/listTable.jsp is included to draw the table. Tag handlers are borrowed
 * from pools that _jspInit creates and _jspDestroy releases.
 */
package com.ixdaria.cbs.monitor.live.obs.restoredrill;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.Iterator;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;

public final class showListRestoreDrillStatusTop_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared JSP factory; _jspService gets and releases each request's page context through it, and
   * _jsp_getExpressionFactory reaches the application context through it.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * The package and class import sets are filled once in the static block below and returned as is
   * by getPackageImports and getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_packageImports;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_packageImports = new java.util.LinkedHashSet<>(4);
    _jspx_packageImports.add("jakarta.servlet");
    _jspx_packageImports.add("jakarta.servlet.http");
    _jspx_packageImports.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(4);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
  }

  /**
   * One handler pool per tag and attribute combination. Each handler is taken with get,
   * configured, run, and handed back with reuse. The pool named for listTable actually supplies
   * the DefineTag built further down.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fdefine_0026_005ftype_005fscope_005fname_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005flistTable_005ftoScope_005ftype_005fname_005fid;

  /**
   * These fields are volatile so the double-checked locking in the two getters below publishes a
   * fully built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false lets an EL reference to an unknown identifier resolve quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The first null check skips the lock once the field is set. The second check, inside the lock,
   * stops two racing threads from both building the factory.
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
   * This must run before any request, because _jspService uses these pools without null checks.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fdefine_0026_005ftype_005fscope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flistTable_005ftoScope_005ftype_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Returns the pooled handlers once the page is taken out of service. After this the pools must
   * not be used again.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fdefine_0026_005ftype_005fscope_005fname_005fid.release();
    _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid.release();
    _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody.release();
    _005fjspx_005ftagPool_005flistTable_005ftoScope_005ftype_005fname_005fid.release();
  }

  public void _jspService(jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page still renders when the failing
    // request used some other method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets a 405 response carrying the same Allow
      // header.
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
      response.setContentType("text/html; charset=utf-8");
      // No error page URL is passed, a session is required, output goes through an 8192-byte
      // buffer, and autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fdefine_0026_005ftype_005fscope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Finds the attribute ShowListRestoreDrillStatusBean in any scope and stores it as the page
      // attribute EditTabsBean, typed as the bean class.
      _jspx_th_define_005f0.setPageContext(_jspx_page_context);
      _jspx_th_define_005f0.setParent(null);
      _jspx_th_define_005f0.setId("EditTabsBean");
      _jspx_th_define_005f0.setName("ShowListRestoreDrillStatusBean");
      _jspx_th_define_005f0.setType("com.ixdaria.cbs.monitor.live.obs.restoredrill.ShowListRestoreDrillStatusBean");
      int _jspx_eval_define_005f0 = _jspx_th_define_005f0.doStartTag();
      // SKIP_PAGE ends rendering at once. The handler then goes back to its pool only through the
      // pool's own release.
      if (_jspx_th_define_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fdefine_0026_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_define_005f0);
      ShowListRestoreDrillStatusBean EditTabsBean = null;
      // findAttribute searches the page, request, session and application scopes in that order, so
      // this reads back the attribute the tag just stored.
      EditTabsBean = (ShowListRestoreDrillStatusBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Stores the same bean in request scope as EditTabsBeanRoot, where an included page can also
      // reach it.
      _jspx_th_define_005f1.setPageContext(_jspx_page_context);
      _jspx_th_define_005f1.setParent(null);
      _jspx_th_define_005f1.setId("EditTabsBeanRoot");
      _jspx_th_define_005f1.setName("ShowListRestoreDrillStatusBean");
      _jspx_th_define_005f1.setToScope("request");
      int _jspx_eval_define_005f1 = _jspx_th_define_005f1.doStartTag();
      if (_jspx_th_define_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_define_005f1);
      java.lang.Object EditTabsBeanRoot = null;
      EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<style>\r\nform[name=\"ShowListRestoreDrillStatusBean\"] .cbs-grey_button {\r\n\tmargin: 2px;\r\n}\r\n</style>\r\n");
      // refreshTimer keeps the interval id, so a click on any .clickable element, an error reply,
      // or a reload request can stop the polling.
      out.write("\r\n<script type=\"text/javascript\">\r\nvar objBarChart = getBarChart();\r\nvar refreshTimer = null;\r\n");
      out.write('\r');
      out.write('\n');
      // The interval is 60000 ms. Each tick calls checkResDrillStatus with the key list built
      // below.
      out.write("\r\nvar refreshInterval = 60000; // every 60 seconds\r\nvar jTotalStatusKeyList = null;\r\nvar plotProgress = [];\r\n\r\n$(document).ready(function() {\r\n\trefreshTimer = window.setInterval(checkResDrillStatus, refreshInterval);\r\n\t$(\".clickable\").click(function() { clearInterval(refreshTimer); });\r\n\r\n\t");
// If no bean was found, d is null and the next getter call throws. The catch block then hands that
// throwable to handlePageException.
com.ixdaria.cbs.monitor.live.obs.restoredrill.ShowListRestoreDrillStatusBean d=EditTabsBean;

		// For each shown key the script finds the element barResDrillProg plus key. For key
		// u1_b2_d3_j4 that is barResDrillProgu1_b2_d3_j4. The series colour is set on the shared
		// chart options before each plot, so each plot is drawn in the colour chosen for its own
		// key.
		java.util.List<String> sRestoreDrillStatusKeyShownList = d.getRestoreDrillStatusKeyShownList();
		Iterator<String> itRestoreDrillStatusKeyShown = sRestoreDrillStatusKeyShownList.iterator();
		while(itRestoreDrillStatusKeyShown.hasNext()) {
			String sRDSKey = itRestoreDrillStatusKeyShown.next();
		
      out.write("\r\n\t\tvar sBarProgName = 'barResDrillProg' + \"");
      out.print( sRDSKey );
      out.write("\";\r\n\t\tvar oBarProg = $(\"#\" + sBarProgName);\r\n\t\tif (oBarProg.length > 0) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\tif (\"true\" == oBarProg.attr(\"isError\")) {\r\n\t\t\t\tobjBarChart.seriesColors=['red'];\r\n\t\t\t} else {\r\n\t\t\t\tobjBarChart.seriesColors=['blue'];\r\n\t\t\t}\r\n\t\t\t");
      // If the element's value is above zero, the bar is widened to 100px and plotted at that
      // value, for example [[[40, 1]]]. Otherwise it is plotted at 0, shrunk to 0px and its inner
      // HTML emptied.
      out.write("\r\n\t\t\tif (oBarProg.attr(\"value\") > 0) {\r\n\t\t\t\toBarProg.width(\"100px\");\r\n\t\t\t\tplotProgress[\"");
      // Each plot is stored under its key so updateResDrillStatus can find it later by rebuilding
      // the same key from a status record.
      out.print( sRDSKey );
      out.write("\"] = $.jqplot(sBarProgName, [[[oBarProg.attr(\"value\"), 1]]], objBarChart);\r\n\t\t\t} else {\r\n\t\t\t\tplotProgress[\"");
      out.print( sRDSKey );
      out.write("\"] = $.jqplot(sBarProgName, [[[0, 1]]], objBarChart);\r\n\t\t\t\toBarProg.width(\"0px\");\r\n\t\t\t\toBarProg.html(\"\");\r\n\t\t\t}\r\n\t\t\t");
      out.write("\r\n\t\t}\r\n\t");

		}
	
      // jTotalStatusKeyList stays null until document ready fills it. Until then
      // checkResDrillStatus returns without sending a request.
      out.write("\r\n\r\n\tjTotalStatusKeyList = [];\r\n\t");

		// Every key in the total list is pushed as an object with a key field. The poll sends this
		// array as a JSON string, so it can hold keys that have no bar on this page.
		java.util.List<String> sTotalRestoreDrillStatusKeyList = d.getTotalRestoreDrillStatusKeyList();
		Iterator<String> itTotalRestoreDrillStatusKeyList = sTotalRestoreDrillStatusKeyList.iterator();
		while(itTotalRestoreDrillStatusKeyList.hasNext()) {
			String sTDK = itTotalRestoreDrillStatusKeyList.next();
		
      out.write("\r\n\t\tjTotalStatusKeyList.push({key : \"");
      out.print( sTDK );
      out.write("\"});\r\n\t");

		}
	
      out.write("\r\n\r\n\t");
      // The loading event marks the third tab panel (index 2) as loading, then as loaded in a
      // nested ready handler. An Error reply stops polling and shows the message. A
      // ReloadRestoreDrillStatus of 'true' stops polling and resubmits the form. Any other reply
      // goes to updateResDrillStatus.
      out.write("\r\n\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\tvar sTarget = '.ui-tabs-panel:eq(2)';\r\n\t\tdocument._loadingEvent.setLoading(sTarget);\r\n\t\t$(document).ready(function() {\r\n\t\t\tdocument._loadingEvent.setLoaded(sTarget);\r\n\t\t});\r\n\t}\r\n});\r\n\r\nfunction checkResDrillStatus() {\r\n\tif (jTotalStatusKeyList == null) return;\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/api/json/GetRestoreDrillStatus.do\",\r\n\t\tdata : {\r\n\t\t\t");
      out.print( "Random" );
      out.write(" : \"");
      // The random string is fixed when the page renders, so every poll from this page sends the
      // same value.
      out.print(com.ixdaria.obs.api.ApiStructsAction.getRandomUiStr());
      out.write("\",\r\n\t\t\tTotalKeyListFromAjax : JSON.stringify(jTotalStatusKeyList)\r\n\t\t},\r\n\t\t");
      // A failure whose textStatus is exactly "error" stops the timer. Other failure statuses,
      // such as "timeout", leave polling running.
      out.write("\r\n\t\tcontentType: 'application/json; charset=utf-8',\r\n\t\tdataType : \"json\"\r\n\t}).done(function(data, textStatus, jqXHR) {\r\n\t\tif (data.Status == \"Error\") { // data.Message = Parameter SysUser is null!\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t\talert(data.Message);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (data.ReloadRestoreDrillStatus == 'true') {\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t\t$(\"form\").submit();\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tupdateResDrillStatus(data);\r\n\t}).fail(function(jqXHR, textStatus, errorThrown) {\r\n\t\tif (textStatus == \"error\") {\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction updateResDrillStatus(data) {\r\n\tfor (var i = 0; i < data.");
      out.print( "RestoreDrillStatus" );
      out.write(".length; i++) {\r\n\t\tvar restoreDrillStatus = data.");
      out.print( "RestoreDrillStatus" );
      // The key is rebuilt as UserId_BackupSetID_DestinationID_JobID. This has to match the keys
      // used for the element ids above, or the status is skipped because oBarProg is empty.
      out.write("[i];\r\n\t\tvar sResDrillStatusKey = restoreDrillStatus.");
      out.print( "UserId" );
      out.write("\r\n\t\t\t+ '_' + restoreDrillStatus.");
      out.print( "BackupSetID" );
      out.write("\r\n\t\t\t+ '_' + restoreDrillStatus.");
      out.print( "DestinationID" );
      out.write("\r\n\t\t\t+ '_' + restoreDrillStatus.");
      out.print( "JobID" );
      // With progress 35, dataUsed is [[35, 1]] and the five cells receive the status message, 35,
      // the current file, the start time and the action column. With progress 0, a fresh empty
      // plot is drawn, the bar's HTML is cleared and the bar is shrunk back to 0px after
      // replotting.
      out.write(";\r\n\t\tvar sBarProgName = 'barResDrillProg' + sResDrillStatusKey;\r\n\t\tvar oBarProg = $('#' + sBarProgName);\r\n\t\tif (oBarProg.length > 0) {\r\n\t\t\toBarProg.width(\"100px\");\r\n\t\t\tvar plot = plotProgress[sResDrillStatusKey];\r\n\t\t\tvar dataUsed = [];\r\n\t\t\tvar progress = restoreDrillStatus.Progress;\r\n\t\t\tdataUsed.push([progress, 1]);\r\n\t\t\tvar aHtmlElem = [\r\n\t\t\t\t$(\"#resDrillMode\" + sResDrillStatusKey),\r\n\t\t\t\t$(\"#resDrillOverallPercent\" + sResDrillStatusKey),\r\n\t\t\t\t$(\"#resDrillCurrentFile\" + sResDrillStatusKey),\r\n\t\t\t\t$(\"#resDrillStartTime\" + sResDrillStatusKey),\r\n\t\t\t\t$(\"#resDrillAction\" + sResDrillStatusKey)\r\n\t\t\t];\r\n\t\t\tvar aHtmlElemValue = [\r\n\t\t\t\trestoreDrillStatus.StatusMsg,\r\n\t\t\t\tprogress,\r\n\t\t\t\trestoreDrillStatus.CurrentFile,\r\n\t\t\t\trestoreDrillStatus.StartTime,\r\n\t\t\t\trestoreDrillStatus.ActionCol\r\n\t\t\t];\r\n\t\t\tif (progress == 0) {\r\n\t\t\t\tplot = $.jqplot(sBarProgName, [[[0, 1]]], objBarChart);\r\n\t\t\t\taHtmlElem.push(oBarProg);\r\n\t\t\t\taHtmlElemValue.push(\"\");\r\n\t\t\t}\r\n\t\t\treplotBar(plot, dataUsed, aHtmlElem, aHtmlElemValue);\r\n\t\t\tif (progress == 0) {\r\n");
      // runRDAction posts the row's user, backup set, destination and start time, with iMode as
      // the action. On success it triggers filterSelect on the given form. An Error reply is shown
      // in an alert.
      out.write("\t\t\t\toBarProg.width(\"0px\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction runRDAction(form, iMode, sUserID, sBSetID, sDestID, lStartTime) {\r\n\tvar data = {\r\n\t\t");
      out.print( "Random" );
      out.write(" : \"");
      out.print(com.ixdaria.obs.api.ApiStructsAction.getRandomUiStr());
      out.write("\",\r\n\t\t\"UserId\" : sUserID,\r\n\t\t\"BackupSetID\" : sBSetID,\r\n\t\t\"DestinationID\" : sDestID,\r\n\t\t\"StartTime\" : lStartTime,\r\n\t\t\"Action\" : iMode\r\n\t};\r\n\t$.ajax({\r\n\t\ttype :'POST',\r\n\t\turl : \"/cbs/obs/access/user/RestoreDrillAction.do\",\r\n\t\tdata : data,\r\n\t\t");
      out.write("\r\n\t\tcontentType: 'application/json; charset=utf-8',\r\n\t\tdataType : \"json\"\r\n\t}).done(function(data, textStatus, jqXHR) {\r\n\t\tif (data.Status == \"Error\") { // data.Message = Parameter SysUser is null!\r\n\t\t\talert(data.Message);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(form).trigger('filterSelect');\r\n\t}).fail(function(jqXHR, textStatus, errorThrown) {\r\n\t\tif (textStatus == \"error\") {\r\n\t\t}\r\n\t});\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
      // Each message helper returns true when its tag asked to skip the page, and the service
      // method then stops writing.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h5>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</h3>\r\n\t\t");
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f2 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Stores the bean again in request scope, as ListTableBeanRoot, for the list table include.
      _jspx_th_define_005f2.setPageContext(_jspx_page_context);
      _jspx_th_define_005f2.setParent(null);
      _jspx_th_define_005f2.setId("ListTableBeanRoot");
      _jspx_th_define_005f2.setName("ShowListRestoreDrillStatusBean");
      _jspx_th_define_005f2.setToScope("request");
      int _jspx_eval_define_005f2 = _jspx_th_define_005f2.doStartTag();
      if (_jspx_th_define_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_define_005f2);
      java.lang.Object ListTableBeanRoot = null;
      ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write("\r\n\t\t");
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f3 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005flistTable_005ftoScope_005ftype_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Stores the plain string restoreDrillStatusTable in request scope as ListTableBeanNest.
      _jspx_th_define_005f3.setPageContext(_jspx_page_context);
      _jspx_th_define_005f3.setParent(null);
      _jspx_th_define_005f3.setId("ListTableBeanNest");
      _jspx_th_define_005f3.setValue("restoreDrillStatusTable");
      _jspx_th_define_005f3.setType("java.lang.String");
      _jspx_th_define_005f3.setToScope("request");
      int _jspx_eval_define_005f3 = _jspx_th_define_005f3.doStartTag();
      if (_jspx_th_define_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005flistTable_005ftoScope_005ftype_005fname_005fid.reuse(_jspx_th_define_005f3);
      String ListTableBeanNest = null;
      ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write("\r\n\t\t");
      // The include runs without flushing first. It can only see ListTableBeanRoot and
      // ListTableBeanNest because both defines run before it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n\t</div>\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the request with no further handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered output is flushed. Otherwise it is
        // cleared so the error output does not follow half a page. IOExceptions here are swallowed
        // so that the original throwable is the one handled.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // Without a page context, meaning getPageContext itself failed, the throwable is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every path, including the early returns after SKIP_PAGE, so each page context
      // is handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for the description key using a pooled MessageTag. It returns true only
   * when doEndTag answers SKIP_PAGE, and in that case the handler is not reused.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent(null);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.user.restoreDrillStatus.Description");
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Same steps as the description helper, but for the list title key, whose text fills the h3
   * heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent(null);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.user.restoreDrillStatus.ListTitle");
      int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _005fjspx_005ftagPool_005fmessage_005fkey_0026_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }
}
