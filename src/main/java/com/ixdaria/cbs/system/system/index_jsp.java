package com.ixdaria.cbs.system.system;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Usage: Main page of the system to show on tabs;
 */
public final class index_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * The factory is shared by all instances. It supplies the page context obtained and released in
   * each request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_propert_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_action;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    // Each pool is keyed by a tag type and attribute set. A handler taken from a pool must go back
    // to that same pool via reuse.
    _jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_propert_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the four tag pools created in _jspInit. A pool added there must also be released
   * here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_toScope_name_id.release();
    _jspx_tagPool_html_html.release();
    _jspx_tagPool_logic_equal_value_propert_name.release();
    _jspx_tagPool_html_form_action.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      response.setContentType("text/html; charset=utf-8");
      // The page context uses a session, an 8192-byte buffer and auto-flush. Output larger than
      // the buffer commits the response early. After that, an error can no longer clear what was
      // already sent.
      final jakarta.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
         null, true, 8192, true);
      _jspx_page_context = pageContext;
      final jakarta.servlet.ServletContext application = pageContext.getServletContext();
      final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html> \r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n"
              + "\r\n"
              + "");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
      _jspx_th_bean_define_0.setName("ShowSystemIndexBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
      _jspx_th_bean_define_0.setToScope("request");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE ends the request right away. The tag is returned to its pool on both paths, so
      // the pool never keeps a handler marked as in use.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
      IndexBean EditTabsBeanRoot = null;
      // The bean is looked up across all scopes, so it resolves the request-scoped copy that
      // bean:define just stored. If ShowSystemIndexBean is absent, the tag fails before this
      // point. A null here would surface as a NullPointerException in the loops below, which the
      // catch block hands to the page error handling.
      EditTabsBeanRoot = (IndexBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      //  html:html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" \r\n"
                  + "<head> \r\n");
          // Both includes write into the current writer without flushing, so the response stays
          // uncommitted and can still be cleared if an error occurs.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n"
                  + " <!--[if lt IE 9]><script language=\"javascript\" type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/excanvas.min.js\"></script><![endif]-->\r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/jquery.jqplot.js\"></script>\r\n"
                  + "    \r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.dateAxisRenderer.min.js\"></script>\r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasTextRenderer.min.js\"></script>\r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasAxisTickRenderer.min.js\"></script>\r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.highlighter.min.js\"></script>\r\n"
                  + "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/jsp/lib/jqplot/jquery.jqplot.min.css\" />\r\n"
                  + "    \r\n"
                  + "\t<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.barRenderer.min.js\"></script>\r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.categoryAxisRenderer.min.js\"></script>\r\n"
                  + "    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.pointLabels.min.js\"></script>\r\n");
          out.write("<!-- Adding page content to main body -->\r\n"
                  + "<script language=\"JavaScript\" >\t\r\n"
                  + "<!--\r\n"
                  + "\tvar objLineChart = getLineChart(); // for the tabs 2, 3 and 6\r\n"
                  + "\tvar objBarChart = getBarChart(); // for the tabs 2 and 3\r\n"
                  + "\tvar dataAppsCpuUsage = [];\r\n"
                  + "\tvar dataSysCpuUsage = [];\r\n"
                  + "\tvar dataHeap = [];\r\n"
                  + "\tvar dataThreads = [];\t\r\n"
                  + "\tvar plotDashboard = null;\r\n"
                  + "\tvar plotCpuUsage = null;\r\n"
                  + "\tvar plotCpuUsageBarPool = new Array();\r\n"
                  + "\tvar plotHeap = null;\r\n"
                  + "\tvar plotMemoryUsageBarPool = new Array();\r\n"
                  + "\tvar plotHeapMemPool = new Array();\r\n"
                  + "\tvar plotNonHeapMemPool = new Array();\r\n"
                  + "\tvar plotStorageDiskPool = new Array();\r\n"
                  + "\tvar plotStorageDestinationPool = new Array();\r\n"
                  + "\tvar plotThreads = null;\r\n"
                  + "\t");
          // The poll period is 15 * 1000 = 15000 ms. With iMaxPointNum at 500, a line chart spans
          // about 500 × 15 s = 125 minutes of history.
          out.write("\r\n"
                  + "\tvar iInterval = 15 * 1000;\r\n"
                  + "\tvar iMaxPointNum = 500;\r\n"
                  + "\t");
          out.write("\r\n"
                  + "\tvar interval = null;\r\n"
                  + "\t");
          // The six entries map to tab indexes 0 to 5 in replotAfterResize. Their length must
          // match the number of tabs handled there, or a tab would never be replotted after a
          // resize.
          out.write("\r\n"
                  + "\tvar aIsReloadAfterResize = [false, false, false, false, false, false];\r\n"
                  + "\t\r\n"
                  + "\t$(function() {\r\n"
                  + "\t\taddPageContent();\r\n"
                  + "\t\tinterval = window.setInterval(updateLineChartFromApi, iInterval);\r\n"
                  + "\t\t\r\n"
                  + "\t\t");
          // The poll returns at once when no line chart has been created yet. This saves requests
          // on tabs that show none of the polled charts.
          out.write("\r\n"
                  + "\t\t$(\".css-tabs\").click(function() {\r\n"
                  + "\t\t\treplotAfterResize();\r\n"
                  + "\t\t});\r\n"
                  + "\t});\r\n"
                  + "\t\r\n"
                  + "\tfunction updateLineChartFromApi() {\r\n"
                  + "\t\tif (plotCpuUsage == null && plotThreads == null && plotHeap == null) {\r\n"
                  + "\t\t\treturn;\r\n"
                  + "\t\t}\r\n"
                  + "\t\t$.post(\"/cbs/api/json/GetSystemStatus.do\", {");
          out.print("Random");
          out.write(':');
          out.write(' ');
          out.write('\"');
          // A fresh random string is rendered into the POST parameters on every page load.
          // StartDate is sent empty.
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("\", StartDate:\"\"},\r\n"
                  + "\t\t\tfunction(data){\r\n"
                  + "\t\t\t\t");
          out.write("\r\n"
                  + "\t\t\t\t");
          // An Error status or a failed request stops polling for good. Only a page reload
          // restarts it, because nothing else calls setInterval again.
          out.write("\r\n"
                  + "\t\t\t\tif (data.Status == \"Error\") {\r\n"
                  + "\t\t\t\t\tclearInterval(interval);\r\n"
                  + "\t\t\t\t}\r\n"
                  + "\t\t\t\tif (plotCpuUsage != null) {\r\n"
                  + "\t\t\t\t\tupdateCpuUsage(data);\r\n"
                  + "\t\t\t\t}\r\n"
                  + "\t\t\t\tif (plotHeap != null) {\r\n"
                  + "\t\t\t\t\tupdateMemUsage(data);\r\n"
                  + "\t\t\t\t}\r\n"
                  + "\t\t\t\tif (plotThreads != null) {\r\n"
                  + "\t\t\t\t\tupdateThreads(data);\r\n"
                  + "\t\t\t\t}\r\n"
                  + "\t\t\t}, \"json\").fail( function(jqXHR, textStatus, errorThrown) {\r\n"
                  + "\t\t\t\t");
          // The trim check runs before the push, so each series can reach iMaxPointNum + 1 = 501
          // points. The CPU app and system series are trimmed together so their timestamps stay
          // aligned.
          out.write("\r\n"
                  + "\t\t\t\tif (textStatus == \"error\") {\r\n"
                  + "\t\t\t\t\tclearInterval(interval);\r\n"
                  + "\t\t\t\t}\r\n"
                  + "\t\t\t});\r\n"
                  + "\t}\r\n"
                  + "\r\n"
                  + "\tfunction updateCpuUsage(data) {\r\n"
                  + "\t\tvar timeStamp = data.timeStamp;\r\n"
                  + "\t\tvar appsUsage = data.processCpuLoad;\r\n"
                  + "\t\tvar sysUsage = data.systemCpuLoad;\r\n"
                  + "\t\treplotCpuUsage(timeStamp, appsUsage, sysUsage, true);\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction replotCpuUsage(timeStamp, appsUsage, sysUsage, isPlotBarChart) {\r\n"
                  + "\t\tif (dataAppsCpuUsage.length > iMaxPointNum) {\r\n"
                  + "\t\t\tdataAppsCpuUsage.splice(0, 1);\r\n"
                  + "\t\t\tdataSysCpuUsage.splice(0, 1);\r\n"
                  + "\t\t}\r\n"
                  + "\t\tdataAppsCpuUsage.push([timeStamp, appsUsage]);\r\n"
                  + "\t\tdataSysCpuUsage.push([timeStamp, sysUsage]);\r\n"
                  + "\t\treplotGraph(plotCpuUsage, dataAppsCpuUsage, dataSysCpuUsage, null, null, 0, 100, null);\r\n"
                  + "\t\tif (isPlotBarChart) {\r\n"
                  + "\t\t\tvar dataSysCpuUsageBar = [];\r\n"
                  + "\t\t\tdataSysCpuUsageBar.push([sysUsage, 1]);\r\n"
                  + "\t\t\t\r\n"
                  + "\t\t\tvar aHtmlElem = [$(\"#spanSysCpuUsage\")];\r\n"
                  + "\t\t\tvar aHtmlElemValue = [sysUsage + \"%\"];\r\n"
                  + "\t\t\treplotBar(plotCpuUsageBarPool[0], dataSysCpuUsageBar, aHtmlElem, aHtmlElemValue);\r\n"
                  + "\t\t\t\r\n"
                  + "\t\t\tvar dataAppsCpuUsageBar = [];\r\n"
                  + "\t\t\tdataAppsCpuUsageBar.push([appsUsage, 1]);\r\n");
          out.write("\t\t\t\r\n"
                  + "\t\t\tvar aHtmlElem2 = [$(\"#spanAppsCpuUsage\")];\r\n"
                  + "\t\t\tvar aHtmlElemValue2 = [appsUsage + \"%\"];\r\n"
                  + "\t\t\treplotBar(plotCpuUsageBarPool[1], dataAppsCpuUsageBar, aHtmlElem2, aHtmlElemValue2);\r\n"
                  + "\t\t}\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction updateMemUsage(data) {\r\n"
                  + "\t\tvar timeStamp = data.timeStamp;\r\n"
                  + "\t\tvar heapUsed = data.heapUsed;\r\n"
                  + "\t\tvar maxHeap = data.maxHeap;\r\n"
                  + "\t\tvar heapPercentage = data.heapPercentage;\r\n"
                  + "\t\tvar nonHeapUsed = data.nonHeapUsed;\r\n"
                  + "\t\tvar maxNonHeap = data.maxNonHeap;\r\n"
                  + "\t\tvar nonHeapPercentage = data.nonHeapPercentage;\r\n"
                  + "\t\tvar heapUsage = data.heapUsage;\r\n"
                  + "\t\tvar heapMemPoolList = data.heapMemPoolList;\r\n"
                  + "\t\tvar nonHeapMemPoolList = data.nonHeapMemPoolList;\r\n"
                  + "\t\tvar garbageCollectorList = data.garbageCollectorList;\r\n"
                  + "\r\n"
                  + "\t\treplotHeap(timeStamp, heapUsage, true, heapPercentage, nonHeapPercentage, heapUsed, maxHeap, nonHeapUsed, maxNonHeap);\r\n"
                  + "\t\t\r\n"
                  + "\t\t");
          // One JavaScript call is written per heap pool known when the page is rendered. Pools
          // that first appear in a later GetSystemStatus reply get no bar update until the page is
          // reloaded. Repeated "var formattedPoolName" declarations are legal in JavaScript
          // because var is function-scoped, so each call uses the value assigned just before it.
          for (ShowSystemStatusBean$MemPoolBean memPoolBean : (java.util.List<ShowSystemStatusBean$MemPoolBean>) EditTabsBeanRoot.getShowSystemStatusBean().getHeapMemPoolList()) {
            out.write("\r\n"
                    + "\t\t\tvar formattedPoolName = \"");
            out.print(memPoolBean.getFormattedPoolName());
            out.write("\";\r\n"
                    + "\t\t\treplotMemPoolListBar(formattedPoolName, plotHeapMemPool[formattedPoolName], heapMemPoolList)\r\n"
                    + "\t\t");
          }
          out.write("\r\n"
                  + "\t\t");
          // Same pattern as the heap pools, for non-heap pools. The pool name selects both the
          // plot in plotNonHeapMemPool and the matching entry in the polled list.
          for (ShowSystemStatusBean$MemPoolBean memPoolBean : (java.util.List<ShowSystemStatusBean$MemPoolBean>) EditTabsBeanRoot.getShowSystemStatusBean().getNonHeapMemPoolList()) {
            out.write("\r\n"
                    + "\t\t\tvar formattedPoolName = \"");
            out.print(memPoolBean.getFormattedPoolName());
            out.write("\";\r\n"
                    + "\t\t\treplotMemPoolListBar(formattedPoolName, plotNonHeapMemPool[formattedPoolName], nonHeapMemPoolList)\r\n"
                    + "\t\t");
          }
          out.write("\r\n"
                  + "\t\t");
          // One updateGarbageCollector call per collector type known at render time. Types missing
          // from the polled list leave their cells unchanged, because updateHtml then receives
          // undefined arrays.
          for (ShowSystemStatusBean.GarbageCollectorBean garbageCollectorBean : (java.util.List<ShowSystemStatusBean.GarbageCollectorBean>) EditTabsBeanRoot.getShowSystemStatusBean().getGarbageCollectorList()) {
            out.write("\r\n"
                    + "\t\t\tvar formattedType = \"");
            out.print(garbageCollectorBean.getFormattedType());
            out.write("\";\r\n"
                    + "\t\t\tupdateGarbageCollector(formattedType, garbageCollectorList);\r\n"
                    + "\t\t");
          }
          out.write("\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction replotHeap(timeStamp, heapUsage, isPlotBarChart, heapPercentage, nonHeapPercentage, heapUsed, maxHeap, nonHeapUsed, maxNonHeap) {\r\n"
                  + "\t\tif (dataHeap.length > iMaxPointNum) {\r\n"
                  + "\t\t\tdataHeap.splice(0, 1);\r\n"
                  + "\t\t}\r\n"
                  + "\t\tdataHeap.push([timeStamp, heapUsage]);\r\n"
                  + "\t\t\r\n"
                  + "\t\treplotGraph(plotHeap, dataHeap, null, null, null, 0, null, \"%'d MB\");\r\n"
                  + "\t\tif (isPlotBarChart) {\r\n"
                  + "\t\t\tvar data = [];\r\n"
                  + "\t\t\tdata.push([heapPercentage, 1]);\r\n"
                  + "\t\t\tvar aHtmlElem = [$(\"#spanHeapUsed\"), $(\"#spanMaxHeap\")];\r\n"
                  + "\t\t\tvar aHtmlElemValue = [heapUsed, maxHeap];\r\n"
                  + "\t\t\treplotBar(plotMemoryUsageBarPool[0], data, aHtmlElem, aHtmlElemValue);\r\n"
                  + "\t\t\t\r\n"
                  + "\t\t\tvar data2 = [];\r\n"
                  + "\t\t\tdata2.push([nonHeapPercentage, 1]);\r\n"
                  + "\t\t\tvar aHtmlElem2 = [$(\"#spanNonHeapUsed\"), $(\"#spanMaxNonHeap\")];\r\n"
                  + "\t\t\tvar aHtmlElemValue2 = [nonHeapUsed, maxNonHeap];\r\n"
                  + "\t\t\treplotBar(plotMemoryUsageBarPool[1], data2, aHtmlElem2, aHtmlElemValue2);\r\n"
                  + "\t\t}\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction replotMemPoolListBar(formattedPoolName, plot, memPoolList) {\r\n"
                  + "\t\tvar dataUsed = [];\r\n"
                  + "\t\tvar aHtmlElem;\r\n"
                  + "\t\tvar aHtmlElemValue;\r\n"
                  + "\t\tfor (var i = 0; i < memPoolList.length; i++) { \r\n");
          out.write("\t\t\tvar memPool = memPoolList[i];\r\n"
                  + "\t\t\tif (formattedPoolName != (memPool.formattedPoolName)) {\r\n"
                  + "\t\t\t\tcontinue;\r\n"
                  + "\t\t\t}\r\n"
                  + "\t\t\tdataUsed.push([memPool.usedPercentage, 1]);\r\n"
                  + "\t\t\taHtmlElem = [$(\"#spanUsed\" + formattedPoolName), $(\"#spanMax\" + formattedPoolName)];\r\n"
                  + "\t\t\taHtmlElemValue = [memPool.formattedUsed, memPool.formattedMax];\r\n"
                  + "\t\t\tbreak;\r\n"
                  + "\t\t}\r\n"
                  + "\t\treplotBar(plot, dataUsed, aHtmlElem, aHtmlElemValue);\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction updateGarbageCollector(formattedType, garbageCollectorList) {\r\n"
                  + "\t\tvar aHtmlElem;\r\n"
                  + "\t\tvar aHtmlElemValue;\r\n"
                  + "\t\tfor (var i = 0; i < garbageCollectorList.length; i++) { \r\n"
                  + "\t\t\tvar gc = garbageCollectorList[i];\r\n"
                  + "\t\t\tif (formattedType != (gc.formattedType)) {\r\n"
                  + "\t\t\t\tcontinue;\r\n"
                  + "\t\t\t}\r\n"
                  + "\t\t\taHtmlElem = [$(\"#gcTime\" + formattedType), $(\"#gcCount\" + formattedType)];\r\n"
                  + "\t\t\taHtmlElemValue = [gc.formattedTime, gc.count];\r\n"
                  + "\t\t\tbreak;\r\n"
                  + "\t\t}\r\n"
                  + "\t\tupdateHtml(aHtmlElem, aHtmlElemValue);\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction updateThreads(data) {\r\n"
                  + "\t\tvar timeStamp = data.timeStamp;\r\n"
                  + "\t\tvar liveThreads = data.liveThreads;\r\n"
                  + "\t\tvar daemonThreads = data.daemonThreads;\r\n");
          out.write("\t\tvar peakThreads = data.peakThreads;\r\n"
                  + "\t\tvar totalThreadsStarted = data.totalThreadsStarted;\r\n"
                  + "\t\trePlotThreads(timeStamp, liveThreads);\r\n"
                  + "\t\t$(\"#spanLiveThreads\").html(liveThreads);\r\n"
                  + "\t\t$(\"#spanDaemonThreads\").html(daemonThreads);\r\n"
                  + "\t\t$(\"#spanPeakThreads\").html(peakThreads);\r\n"
                  + "\t\t$(\"#spanTotalThreadsStarted\").html(totalThreadsStarted);\r\n"
                  + "\t}\r\n"
                  + "\t\r\n"
                  + "\tfunction rePlotThreads(timeStamp, liveThreads) {\r\n"
                  + "\t\tif (dataThreads.length > iMaxPointNum) {\r\n"
                  + "\t\t\tdataThreads.splice(0, 1);\r\n"
                  + "\t\t}\r\n"
                  + "\t\tdataThreads.push([timeStamp, liveThreads]);\r\n"
                  + "\t\treplotGraph(plotThreads, dataThreads, null, null, null, 0, null, null);\r\n"
                  + "\t}\r\n"
                  + "\r\n"
                  + "\t");
          out.write("\r\n"
                  + "\t$(window).resize(function() {\r\n"
                  + "\t\taIsReloadAfterResize = [true, true, true, true, true, true];\r\n"
                  + "\t\tresizePlotDiv();\r\n"
                  + "\t\treplotAfterResize();\r\n"
                  + "\t});\r\n"
                  + "\r\n"
                  + "\t");
          out.write("\r\n"
                  + "\tfunction resizePlotDiv() {\r\n"
                  + "\t\t$(\"tbody\").each(function() {\r\n"
                  + "\t\t\t$(this).find(\"div.jqplot-target\").each(function() {\r\n"
                  + "\t\t\t\t$(this).css('width', getDashboardBarChartWidth());\r\n"
                  + "\t\t\t});\r\n"
                  + "\t\t});\r\n"
                  + "\t}\r\n"
                  + "\r\n"
                  + "\t");
          out.write("\r\n"
                  + "\tfunction replotAfterResize() {\r\n"
                  + "\t\tfor (var i = 0; i < aIsReloadAfterResize.length; i++) {\r\n"
                  + "\t\t\tif (i != $.cookie('");
          // The tab cookie is named after the bean's runtime class, so pages using different bean
          // classes keep separate selected-tab cookies. Only the tab whose index equals the cookie
          // value is replotted and has its flag cleared. Hidden tabs keep their resize flag true.
          out.print(EditTabsBeanRoot.getClass().getName());
          out.write("')) {\r\n"
                  + "\t\t\t\tcontinue;\r\n"
                  + "\t\t\t}\r\n"
                  + "\t\t\tif (i == 0) {\r\n"
                  + "\t\t\t\treplot4Resize(plotDashboard);\r\n"
                  + "\t\t\t} else if (i == 1) {\r\n"
                  + "\t\t\t} else if (i == 2) {\r\n"
                  + "\t\t\t\treplot4Resize(plotCpuUsage);\r\n"
                  + "\t\t\t\treplot4Resize(plotCpuUsageBarPool);\r\n"
                  + "\t\t\t} else if (i == 3) {\r\n"
                  + "\t\t\t\treplot4Resize(plotHeap);\r\n"
                  + "\t\t\t\treplot4Resize(plotMemoryUsageBarPool);\r\n"
                  + "\t\t\t\treplot4Resize(plotHeapMemPool);\r\n"
                  + "\t\t\t\treplot4Resize(plotNonHeapMemPool);\r\n"
                  + "\t\t\t} else if (i == 4) {\r\n"
                  + "\t\t\t\treplot4Resize(plotStorageDiskPool);\r\n"
                  + "\t\t\t\treplot4Resize(plotStorageDestinationPool);\r\n"
                  + "\t\t\t} else if (i == 5) {\r\n"
                  + "\t\t\t\treplot4Resize(plotThreads);\r\n"
                  + "\t\t\t}\r\n"
                  + "\t\t\taIsReloadAfterResize[i] = false;\r\n"
                  + "\t\t}\r\n"
                  + "\t}\r\n"
                  + "//-->\r\n"
                  + "</script>\r\n"
                  + "</head>\r\n"
                  + "\r\n"
                  + "<body>\r\n"
                  + "\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
          out.write("\r\n"
                  + "\t<div id=\"cbs-page-content\">\r\n"
                  + "\t\t\r\n"
                  + "\t\t");
          // The helper returns true only when a nested tag asked to skip the rest of the page.
          // Returning here stops all further output; the finally block still releases the page
          // context.
          if (_jspx_meth_logic_equal_0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n"
                  + "\t\t");
          // The two logic:equal blocks test useForm against "true" and "false", so at most one of
          // them renders the tab content. Any other value renders neither.
          if (_jspx_meth_logic_equal_1(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n"
                  + "\t</div>\r\n"
                  + "<script language=\"JavaScript\" >\r\n"
                  + "<!--\r\n"
                  + "function ");
          // Button handler names are built from the RightBtn request attribute plus a 0 or 1
          // suffix. The markup that calls them must use the same attribute value. A missing
          // attribute prints "null" as the name prefix.
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n"
                  + "\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n"
                  + "}\r\n"
                  + "\r\n"
                  + "function ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n"
                  + "\t");
          out.write("\r\n"
                  + "\topenHelpWindowWithPost('");
          // The help window is opened for the monitoring dashboard help entry. The two middle
          // arguments are always passed as empty strings.
          out.print(IHelpConstant.Bean.MONITORING_DASHBOARD_TAB.getClassName());
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print(IHelpConstant.Bean.MONITORING_DASHBOARD_TAB.getFirstIdx());
          out.write("');\r\n"
                  + "}\r\n"
                  + "//-->\r\n"
                  + "</script>\r\n"
                  + "</body>\r\n");
          // The html:html body is written once unless the tag asks to evaluate it again. The same
          // loop shape appears in each tag helper below.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
        return;
      }
      _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is not reported. Other errors clear the
      // buffer while the response is still uncommitted, so no partial HTML precedes the error
      // page. Once committed, the buffered part is flushed instead, because a committed response
      // cannot be reset.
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
      // Runs on every path, including the early returns, so the page context and its writer go
      // back to the factory once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the form-wrapped tab content when useForm is "true". Returns true if the rest of the
   * page must be skipped.
   */
  private boolean _jspx_meth_logic_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_propert_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    // Tab content is wrapped in a form posting to /system/ShowSystem only when the bean's useForm
    // property equals "true".
    _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_0.setProperty("useForm");
    _jspx_th_logic_equal_0.setValue("true");
    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
    if (_jspx_eval_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
                + "\t\t\t");
        if (_jspx_meth_html_form_0(_jspx_th_logic_equal_0, _jspx_page_context))
          return true;
        out.write(" \r\n"
                + "\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_logic_equal_value_propert_name.reuse(_jspx_th_logic_equal_0);
      return true;
    }
    _jspx_tagPool_logic_equal_value_propert_name.reuse(_jspx_th_logic_equal_0);
    return false;
  }

  /**
   * Wraps editTabs.jsp in a form posting to /system/ShowSystem. Returns true on a skip-page
   * request, after returning the handler to its pool.
   */
  private boolean _jspx_meth_html_form_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
    _jspx_th_html_form_0.setAction("/system/ShowSystem");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \r\n"
                + "\t\t\t\t");
        // Without a flush, the included tab markup stays in the buffer inside the form element.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n"
                + "\t\t\t");
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
      return true;
    }
    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }

  /**
   * Renders the tab content without a form when useForm is "false". Returns true if the rest of
   * the page must be skipped.
   */
  private boolean _jspx_meth_logic_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_propert_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    // This is the non-form branch. It includes the same editTabs.jsp without a surrounding form,
    // so the tab controls cannot submit on their own.
    _jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_1.setProperty("useForm");
    _jspx_th_logic_equal_1.setValue("false");
    int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
    if (_jspx_eval_logic_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
                + "\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n"
                + "\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_logic_equal_value_propert_name.reuse(_jspx_th_logic_equal_1);
      return true;
    }
    _jspx_tagPool_logic_equal_value_propert_name.reuse(_jspx_th_logic_equal_1);
    return false;
  }
}
