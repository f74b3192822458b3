/*
 * Renders the dashboard page. It exposes the request's ShowDashboardBean as EditTabsBean, then
 * writes an HTML form that holds a jqPlot line chart with series printed from the bean's point
 * arrays, a period chooser, counter blocks, hidden fields, and browser script for clicks, cookies
 * and submits. _jspService drives all output. Each tag helper runs one Struts tag from a pool
 * built in _jspInit and returns true when the tag asks to skip the page; each caller then returns
 * at once. A true reseller flag drops the replication, API and email parts. _jspInit must run
 * before requests, and _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.system.system.dashboard;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves every request, possibly several at once, so per-request data lives only in
 * locals and the PageContext. The fields hold tag pools and factories that are filled in _jspInit
 * and only read afterwards.
 */
public final class showDashboard_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Shared factory from the JSP container. _jspService borrows a PageContext from it for each
    * request and hands it back in its finally block.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Map exposed through getDependants. Nothing in this class assigns it, so it keeps its default
    * value.
    */
   private static Map<String,Long> dependants;
   /**
    * Pools of reusable tag handlers, one per tag type and attribute set. A pooled handler keeps
    * the attribute values from its last use, so only tags that set the same attributes share a
    * pool.
    */
   private TagHandlerPool defineTagPool;
   private TagHandlerPool formTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool hiddenTagPool;
   private TagHandlerPool nestedRootTagPool;
   private TagHandlerPool nestedEqualTagPool;
   /**
    * Used only by the NestedNotEmptyTag that sets both property and name. The three that set only
    * a property draw from notEmptyErrorTagPool, so a handler carrying a bean name is never handed
    * to a tag that expects none.
    */
   private TagHandlerPool notEmptyInfoTagPool;
   private TagHandlerPool nestedWriteTagPool;
   private TagHandlerPool notEmptyErrorTagPool;
   private TagHandlerPool nestedIterateTagPool;
   private TagHandlerPool nestedNotEqualTagPool;
   private TagHandlerPool writeTagPool;
   /**
    * Both are obtained once in _jspInit, one from the JSP application context of this servlet's
    * context and one from the servlet config.
    */
   private ExpressionFactory expressionFactory;
   private InstanceManager instanceManager;

   /**
    * Satisfies JspSourceDependent by returning the static map as it stands. The class never fills
    * that map, so callers receive null.
    */
   public Map<String,Long> getDependants() {
      return dependants;
   }

   /**
    * Turns any value into text that can sit inside a single-quoted JavaScript string. Letters,
    * digits, space, underscore, hyphen and dot pass through; every other UTF-16 unit becomes a
    * backslash, the letter u and four hex digits. Example: in the input it's, the apostrophe is
    * unit 0x27, so the output is it, then the escape ending 0027, then s. The value last7Days
    * comes back unchanged.
    */
   private static String escapeJavaScriptString(Object value) {
      // String.valueOf turns a null argument into the four letters null. Those are all letters, so
      // they pass through as ordinary string content instead of failing.
      String s = String.valueOf(value);
      StringBuilder sb = new StringBuilder(s.length());
      // Works on UTF-16 units, not code points. A character outside the basic plane arrives as two
      // surrogate units, each is escaped separately, and the JavaScript string rejoins the pair.
      for(int i = 0; i < s.length(); ++i) {
         char c = s.charAt(i);
         // The test is a whitelist, so quotes, backslashes, angle brackets, line breaks and every
         // non-ASCII character take the escape branch. None of them ever appears literally in the
         // output.
         if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '-' || c == '.') {
            sb.append(c);
         } else {
            // The format pads to four lowercase hex digits. A char never exceeds 0xffff, so each
            // escape is exactly six characters; a tab (code 9), for example, becomes the escape
            // ending in 0009.
            sb.append(String.format("\\u%04x", (int)c));
         }
      }
      return sb.toString();
   }

   /**
    * Called once by the container before the first request. It builds each pool from this
    * servlet's config, so every helper below can assume its pool exists.
    */
   public void _jspInit() {
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.notEmptyInfoTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.notEmptyErrorTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedIterateTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // The expression factory comes from the JSP application context tied to this servlet's
      // context. The instance manager is taken from the servlet config on the next line.
      this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Called once when the container takes the page out of service. Each pool releases the handlers
    * it still holds; no request may run after this, because the pools are emptied.
    */
   public void _jspDestroy() {
      this.defineTagPool.release();
      this.formTagPool.release();
      this.messageTagPool.release();
      this.hiddenTagPool.release();
      this.nestedRootTagPool.release();
      this.nestedEqualTagPool.release();
      this.notEmptyInfoTagPool.release();
      this.nestedWriteTagPool.release();
      this.notEmptyErrorTagPool.release();
      this.nestedIterateTagPool.release();
      this.nestedNotEqualTagPool.release();
      this.writeTagPool.release();
   }

   /**
    * Writes the whole page for one request in document order. Each tag helper writes its fragment
    * at the moment it is called, so moving a call moves its text. A true result means a tag asked
    * to skip the rest of the page; the method then returns at once, and the finally block still
    * releases the PageContext.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object e = null;
      Object config = null;
      showDashboard_jsp page = this;
      Object _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the PageContext and its writer exist, so the UTF-8 charset governs every
         // character written afterwards.
         response.setContentType("text/html; charset=utf-8");
         // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
         // and auto-flush on. The buffer is what lets headers be added below even though output
         // has already started.
         PageContext pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         // Page whitespace ahead of the markup. The single-character writes below pass character
         // codes: 13 and 10 are CR and LF, and 32 is a space.
         out.write("<!DOCTYPE html>\r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         out.write("\r\n\r\n ");
         out.write(13);
         out.write(10);
         out.write(32);
         // These headers take effect only because the response is not yet committed: the few
         // characters written so far still sit in the 8192-character buffer. If more than a
         // buffer's worth were written before this point, the response would be committed and the
         // servlet container would ignore these headers.
         response.addHeader("Pragma", "No-cache");
         response.addHeader("Cache-Control", "no-cache");
         response.addHeader("Expires", "1");
         out.write(13);
         out.write(10);
         // Exposes the request's ShowDashboardBean under the id EditTabsBean. Every later tag that
         // names EditTabsBean, and the nested root below, reads this same object.
         DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
         defineTag.setPageContext(pageContext);
         defineTag.setParent((Tag)null);
         defineTag.setId("EditTabsBean");
         defineTag.setName("ShowDashboardBean");
         defineTag.setType("com.ixdaria.cbs.system.system.dashboard.ShowDashboardBean");
         int bodyScope = defineTag.doStartTag();
         // 5 is Tag.SKIP_PAGE; if the define tag returns it, nothing more is written. In both
         // branches the handler goes back to its pool first, since a handler that is never
         // returned is lost to the pool.
         if(defineTag.doEndTag() == 5) {
            this.defineTagPool.reuse(defineTag);
         } else {
            this.defineTagPool.reuse(defineTag);
            // findAttribute searches page, request, session and application scope in that order,
            // so it finds what the define tag just stored. The script-building code below calls
            // this local directly for chart data, the reseller flag and other values, while tags
            // look the bean up by name.
            ShowDashboardBean bean = (ShowDashboardBean)pageContext.findAttribute("EditTabsBean");
            out.write(13);
            out.write(10);
            // The form wraps every visible element and the scripts. Its action is the dashboard
            // mapping, so each script-driven submit below (chart click, period change, custom
            // dates) sends the hidden fields to that action.
            FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
            formTag.setPageContext(pageContext);
            formTag.setParent((Tag)null);
            formTag.setAction("/system/dashboard/ShowDashboard");
            formTag.setStyle("background-color:white");
            // 0 is SKIP_BODY; any other result makes the body render.
            int formEval = formTag.doStartTag();
            if(formEval != 0) {
               // The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other
               // value ends it after one pass.
               do {
                  out.write(32);
                  out.write(13);
                  out.write(10);
                  // Both includes pass flush false, so their output joins this page's buffer and
                  // the response stays uncommitted. They run inside the form body, so whatever
                  // they emit lands inside the form element.
                  JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                  out.write(13);
                  out.write(10);
                  JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                  // Loads the jqPlot core, an excanvas script only for Internet Explorer below
                  // version 9, the jqPlot stylesheet and the plugins. The highlighter plugin backs
                  // the tooltip formats set on objLineChart below.
                  out.write("\r\n <!--[if lt IE 9]><script language=\"javascript\" type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/excanvas.min.js\"></script><![endif]-->\r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/jquery.jqplot.js\"></script>\r\n    \r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.dateAxisRenderer.min.js\"></script>\r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasTextRenderer.min.js\"></script>\r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasAxisTickRenderer.min.js\"></script>\r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.highlighter.min.js\"></script>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/jsp/lib/jqplot/jquery.jqplot.min.css\" />\r\n    \r\n\t<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.barRenderer.min.js\"></script>\r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.categoryAxisRenderer.min.js\"></script>\r\n    <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.pointLabels.min.js\"></script>\r\n");
                  // Opens the main script. Everything up to its closing tag is JavaScript, so the
                  // Java writes that follow splice bean values into JavaScript source. Each series
                  // becomes a literal array of date and count pairs, assigned to a variable that
                  // the jqPlot call reads.
                  out.write("<style>\r\nhtml {\r\n\tbackground-color:white;\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n\tvar objLineChart = getLineChart();\r\n\tvar COOKIE_NAME_SELECTED_ERROR = \"selectedError\";\r\n\r\n\t$(function() {\r\n\t\t$.jqplot._noToImageButton = true;\r\n\t\tvar missedBackupLine =\r\n\t\t");

                  // Emits the missed-backup series as a JavaScript array literal. With two points
                  // (dates d1 and d2, counts 3 and 5), i = 0 writes the opening bracket, then [
                  // "d1", 3 ], then a comma; i = 1 writes [ "d2", 5 ], then the closing bracket
                  // and semicolon. With an empty array the loop writes nothing, because the
                  // brackets and semicolon come only from inside it.
                  for(int i = 0; i < bean.getMissedBackupPoints().length; ++i) {
                     // The getter is called again for every length check and element access, so it
                     // must return the same array each time for the indexes to line up.
                     ShowDashboardBean.PointBean point = (ShowDashboardBean.PointBean)bean.getMissedBackupPoints()[i];
                     out.write("\r\n\t\t\t");
                     if(i == 0) {
                        out.write("\r\n\t\t\t[\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t\t\r\n\t\t\t[\"");
                     // The date is printed raw between the double quotes written before and after
                     // it (34 is a double quote), so its text becomes a JavaScript string. The
                     // count follows a comma and a space (44 and 32) and is printed as it stands,
                     // so it must read as a JavaScript number.
                     out.print(point.getDate());
                     out.write(34);
                     out.write(44);
                     out.write(32);
                     out.print(point.getNumber());
                     out.write("]\r\n\t\t\t\r\n\t\t\t");
                     // Only the last element closes the array; each earlier one is followed by a
                     // comma. A non-empty series therefore gets exactly one closing bracket.
                     if(i == bean.getMissedBackupPoints().length - 1) {
                        out.write("\r\n\t\t\t];\r\n\t\t\t");
                     } else {
                        out.write("\r\n\t\t\t, \r\n\t\t\t");
                     }

                     out.write("\r\n\t\t");
                  }

                  // Same construction as the missed-backup loop, for the failed-backup series. It
                  // becomes the second data series, which is index 1 in the chart click handler.
                  out.write("\r\n\r\n\r\n\t\tvar failedBackupLine = \r\n\t\t");

                  for(int i = 0; i < bean.getFailedBackupPoints().length; ++i) {
                     ShowDashboardBean.PointBean point = (ShowDashboardBean.PointBean)bean.getFailedBackupPoints()[i];
                     out.write("\r\n\t\t\t");
                     if(i == 0) {
                        out.write("\r\n\t\t\t[\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t\t\r\n\t\t\t[\"");
                     out.print(point.getDate());
                     out.write(34);
                     out.write(44);
                     out.write(32);
                     out.print(point.getNumber());
                     out.write("]\r\n\t\t\t\r\n\t\t\t");
                     if(i == bean.getFailedBackupPoints().length - 1) {
                        out.write("\r\n\t\t\t];\r\n\t\t\t");
                     } else {
                        out.write("\r\n\t\t\t, \r\n\t\t\t");
                     }

                     out.write("\r\n\t\t");
                  }

                  // System-error series: the third data series, index 2. It is emitted for
                  // resellers and non-resellers alike.
                  out.write("\r\n\t\t\r\n\t\tvar systemErrorLine =\r\n\t\t");

                  for(int i = 0; i < bean.getSystemErrorPoints().length; ++i) {
                     ShowDashboardBean.PointBean point = (ShowDashboardBean.PointBean)bean.getSystemErrorPoints()[i];
                     out.write("\r\n\t\t\t");
                     if(i == 0) {
                        out.write("\r\n\t\t\t[\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t\t\r\n\t\t\t[\"");
                     out.print(point.getDate());
                     out.write(34);
                     out.write(44);
                     out.write(32);
                     out.print(point.getNumber());
                     out.write("]\r\n\t\t\t\r\n\t\t\t");
                     if(i == bean.getSystemErrorPoints().length - 1) {
                        out.write("\r\n\t\t\t];\r\n\t\t\t");
                     } else {
                        out.write("\r\n\t\t\t, \r\n\t\t\t");
                     }

                     out.write("\r\n\t\t");
                  }

                  out.write("\r\n\t\t");
                  // For a reseller, none of the three variables below is declared. The jqPlot call
                  // further down tests the same flag and passes only three series in that case, so
                  // the script never refers to the undeclared names.
                  if(!bean.isReseller()) {
                     out.write("\r\n\t\tvar replicationErrorLine =\r\n\t\t");

                     // Replication-error series, index 3 in the chart and in the click handler.
                     for(int i = 0; i < bean.getReplicationErrorPoints().length; ++i) {
                        ShowDashboardBean.PointBean point = (ShowDashboardBean.PointBean)bean.getReplicationErrorPoints()[i];
                        out.write("\r\n\t\t\t");
                        if(i == 0) {
                           out.write("\r\n\t\t\t[\r\n\t\t\t");
                        }

                        out.write("\r\n\t\t\t\r\n\t\t\t[\"");
                        out.print(point.getDate());
                        out.write(34);
                        out.write(44);
                        out.write(32);
                        out.print(point.getNumber());
                        out.write("]\r\n\t\t\t\r\n\t\t\t");
                        if(i == bean.getReplicationErrorPoints().length - 1) {
                           out.write("\r\n\t\t\t];\r\n\t\t\t");
                        } else {
                           out.write("\r\n\t\t\t, \r\n\t\t\t");
                        }

                        out.write("\r\n\t\t");
                     }

                     out.write("\r\n\t\t\r\n\t\tvar apiErrorLine =\r\n\t\t");

                     // API-error series, index 4.
                     for(int i = 0; i < bean.getApiErrorPoints().length; ++i) {
                        ShowDashboardBean.PointBean point = (ShowDashboardBean.PointBean)bean.getApiErrorPoints()[i];
                        out.write("\r\n\t\t\t");
                        if(i == 0) {
                           out.write("\r\n\t\t\t[\r\n\t\t\t");
                        }

                        out.write("\r\n\t\t\t\r\n\t\t\t[\"");
                        out.print(point.getDate());
                        out.write(34);
                        out.write(44);
                        out.write(32);
                        out.print(point.getNumber());
                        out.write("]\r\n\t\t\t\r\n\t\t\t");
                        if(i == bean.getApiErrorPoints().length - 1) {
                           out.write("\r\n\t\t\t];\r\n\t\t\t");
                        } else {
                           out.write("\r\n\t\t\t, \r\n\t\t\t");
                        }

                        out.write("\r\n\t\t");
                     }

                     out.write("\r\n\t\t\r\n\t\tvar emailErrorLine =\r\n\t\t");

                     // Email-error series, index 5: the last of the six data arrays handed to
                     // jqPlot for non-resellers.
                     for(int i = 0; i < bean.getEmailErrorPoints().length; ++i) {
                        ShowDashboardBean.PointBean point = (ShowDashboardBean.PointBean)bean.getEmailErrorPoints()[i];
                        out.write("\r\n\t\t\t");
                        if(i == 0) {
                           out.write("\r\n\t\t\t[\r\n\t\t\t");
                        }

                        out.write("\r\n\t\t\t\r\n\t\t\t[\"");
                        out.print(point.getDate());
                        out.write(34);
                        out.write(44);
                        out.write(32);
                        out.print(point.getNumber());
                        out.write("]\r\n\t\t\t\r\n\t\t\t");
                        if(i == bean.getEmailErrorPoints().length - 1) {
                           out.write("\r\n\t\t\t];\r\n\t\t\t");
                        } else {
                           out.write("\r\n\t\t\t, \r\n\t\t\t");
                        }

                        out.write("\r\n\t\t");
                     }

                     out.write("\r\n\t\t");
                  }

                  // Six colors in series order, matching the font colors of the counter blocks
                  // below (missed, failed, system, replication, API, email). The y axis starts at
                  // 0, and tooltipAxes yx puts the y value before the x value, filling the two %s
                  // slots of getFormatString in that order.
                  out.write("\r\n\t\tobjLineChart.seriesColors = [\"#ff0000\", \"#FF6600\", \"#33CC66\", \"#3399FF\", \"#6633CC\", \"#996600\"];\r\n\t\tobjLineChart.axesDefaults.max = null; // minimum numerical value of the axis.  Determined automatically.\r\n\t\tobjLineChart.axes.yaxis.min = 0;\r\n\t\tobjLineChart.axes.yaxis.pad = 1.2;\r\n\t\tobjLineChart.highlighter.tooltipAxes = \"yx\";\r\n\t\tobjLineChart.series = [\r\n\t\t\t\t{highlighter: {formatString: getFormatString(\"#ff0000\", \"");
                  // The message text is written inside the double-quoted second argument of
                  // getFormatString, so the localized label becomes part of a JavaScript string
                  // and then of the tooltip markup.
                  if(this.messageTag0(formTag, pageContext)) {
                     return;
                  }

                  out.write("\")}},\r\n\t\t\t\t{highlighter: {formatString: getFormatString(\"#FF6600\", \"");
                  if(this.messageTag1(formTag, pageContext)) {
                     return;
                  }

                  out.write("\")}},\r\n\t\t\t\t{highlighter: {formatString: getFormatString(\"#33CC66\", \"");
                  if(this.messageTag2(formTag, pageContext)) {
                     return;
                  }

                  out.write("\")}}\r\n\t\t\t\t");
                  // Non-resellers get three more series option entries, so the options array keeps
                  // the same length as the six data arrays; a reseller gets three entries for
                  // three arrays. The leading comma that joins them is in the text written next.
                  if(!bean.isReseller()) {
                     out.write("\r\n\t\t\t\t,{highlighter: {formatString: getFormatString(\"#3399FF\", \"");
                     if(this.messageTag3(formTag, pageContext)) {
                        return;
                     }

                     out.write("\")}},\r\n\t\t\t\t{highlighter: {formatString: getFormatString(\"#6633CC\", \"");
                     if(this.messageTag4(formTag, pageContext)) {
                        return;
                     }

                     out.write("\")}},\r\n\t\t\t\t{highlighter: {formatString: getFormatString(\"#996600\", \"");
                     if(this.messageTag5(formTag, pageContext)) {
                        return;
                     }

                     out.write("\")}}\r\n\t\t\t\t");
                  }

                  // When the missed-backup array has 20 or more points, the x axis drops the fixed
                  // tick interval and uses 7 ticks. The test looks at the missed-backup array
                  // only.
                  out.write("\r\n\t\t\t\t];\r\n\t\tif (missedBackupLine.length >= 20) {\r\n\t\t\tobjLineChart.axes.xaxis.tickInterval = \"\";\r\n\t\t\tobjLineChart.axes.xaxis.numberTicks = \"7\";\r\n\t\t}\r\n\t\t");
                  out.write("\r\n\t\t");
                  // When the bean reports this flag, the y axis gets a fixed maximum of 5 and no
                  // padding, instead of autoscaling with the pad of 1.2 set above.
                  if(bean.getYValueLessThan4()) {
                     out.write("\r\n\t\t\tobjLineChart.axes.yaxis.max = 5;\r\n\t\t\tobjLineChart.axes.yaxis.pad = null;\r\n\t\t");
                  }

                  out.write("\r\n\t\t");
                  // Draws into the lineChartDashboard div. The array order fixes each series'
                  // index, which the click handler maps back to an error type.
                  if(!bean.isReseller()) {
                     out.write("\r\n\t\t\tplotDashboard = $.jqplot(\"lineChartDashboard\", [missedBackupLine, failedBackupLine, systemErrorLine, replicationErrorLine, apiErrorLine, emailErrorLine], objLineChart);\r\n\t\t");
                  } else {
                     out.write("\r\n\t\t\tplotDashboard = $.jqplot(\"lineChartDashboard\", [missedBackupLine, failedBackupLine, systemErrorLine], objLineChart);\r\n\t\t");
                  }

                  out.write("\r\n\t\t");
                  // A click on a data point stores the series' error type in the selectedError
                  // cookie, writes the series index and the point's x value (its date string) into
                  // two hidden fields, and submits the form. After the reply, onLoadSelectedError
                  // reads the cookie and opens the matching list. Indexes 3 to 5 can only occur
                  // for non-resellers.
                  out.write("\r\n\t\t$('#lineChartDashboard').bind('jqplotDataClick',\r\n\t\t\tfunction (ev, seriesIndex, pointIndex, data) {\r\n\t\t\t\tif (seriesIndex == 0) {\r\n\t\t\t\t\tclickSelectedError('missedBackups');\r\n\t\t\t\t} else if (seriesIndex == 1) {\r\n\t\t\t\t\tclickSelectedError('failedBackups');\r\n\t\t\t\t} else if (seriesIndex == 2) {\r\n\t\t\t\t\tclickSelectedError('systemErrors');\r\n\t\t\t\t} else if (seriesIndex == 3) {\r\n\t\t\t\t\tclickSelectedError('replicationErrors');\r\n\t\t\t\t} else if (seriesIndex == 4) {\r\n\t\t\t\t\tclickSelectedError('apiErrors')\r\n\t\t\t\t} else if (seriesIndex == 5) {\r\n\t\t\t\t\tclickSelectedError('emailErrors')\r\n\t\t\t\t}\r\n\t\t\t\t$('#lineChartErrorTypeClick').val(seriesIndex);\r\n\t\t\t\t$('#lineChartDateClick').val(data[0]);\r\n\t\t\t\t$('form').submit();\r\n            }\r\n        );\r\n\t\t\r\n\t\t$(\".cbs-btn-24-close.cbs-float_r\").click(function(){\r\n\t\t\tvar divMessage = $(this).parent().parent();\r\n\t\t\tvar jObjLastUpdate;\r\n\t\t\tif (\"cbs-annoucement_container\" == divMessage.attr(\"class\")) {\r\n\t\t\t\tjObjLastUpdate = {\"LastAnnouncement\": ");
                  // Printed without quotes or escaping into an object literal, so the bean value
                  // must already read as a JavaScript literal. The close handler sends this value
                  // for the announcement container and the last-alert value for any other
                  // container.
                  out.print(bean.getLastAnnouncement());
                  out.write("};\r\n\t\t\t} else {\r\n\t\t\t\tjObjLastUpdate = {\"LastAlert\": ");
                  out.print(bean.getLastAlert());
                  out.write("};\r\n\t\t\t}\r\n\t\t\tdivMessage.remove();\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t, url: \"/cbs/api/json/UpdateConfig.do\"\r\n\t\t\t, data: jObjLastUpdate\r\n\t\t\t, success: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
                  // The length of [Error] is 7, so the script compares response.substr(0, 7) with
                  // that marker. Any reply that does not start with it counts as success.
                  out.print("[Error]".length());
                  out.write(") != \"");
                  out.print("[Error]");
                  out.write("\"){\r\n\t\t\t\t\tparent.location.href = parent.location.href.split('?')[0] + \"?");
                  // Builds the query update=Y (61 is the equals sign). On success the parent
                  // window reloads its own URL; split on the question mark drops any existing
                  // query first, so repeated closes never stack parameters.
                  out.print("update");
                  out.write(61);
                  out.print("Y");
                  // Every named period in the dropdown submits at once, with the custom inputs
                  // hidden. customPeriod only reveals the date inputs and waits for the Show
                  // button, which calls submitCustomPeriod.
                  out.write("\";\r\n\t\t\t\t} else {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t});\r\n\t\t});\r\n\t\teditDisplayPeriodList();\r\n\r\n\t\t$('#displayPeriodDropDown').change(function () {\r\n\t\t\tswitch($(this).val()) {\r\n\t\t\tcase 'today':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'today');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'yesterday':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'yesterday');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'thisWeek':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'thisWeek');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'lastWeek':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'lastWeek');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'thisMonth':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'thisMonth');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'lastMonth':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'lastMonth');\r\n\t\t\t\tbreak;\r\n\t\t\t");
                  // Both datepickers allow nothing after today (maxDate 0) and use the dd-M-yy
                  // format. Picking a From date makes it the earliest choice in To, and picking a
                  // To date makes it the latest choice in From, so the range cannot be inverted
                  // through the pickers.
                  out.write("\r\n\t\t\tcase 'last7Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last7Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'last14Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last14Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'last30Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last30Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'last60Days':\r\n\t\t\t\tsubmitDisplayPeriod(true, 'last60Days');\r\n\t\t\t\tbreak;\r\n\t\t\tcase 'customPeriod':\r\n\t\t\t\t$(\"#customDiv\").show().css(\"display\", \"inline\");\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t});\r\n\t\t$(\"#customFromDateInJsp\").datepicker({\r\n\t\t\tnumberOfMonths: 1,\r\n\t\t\tdateFormat: 'dd-M-yy',\r\n\t\t\tmaxDate: '0',\r\n\t\t\tonSelect: function(selected) {\r\n\t\t\t  $(\"#customToDateInJsp\").datepicker(\"option\", \"minDate\", selected)\r\n\t\t\t}\r\n\t\t});\r\n\t\t$(\"#customToDateInJsp\").datepicker({ \r\n\t\t\tnumberOfMonths: 1,\r\n\t\t\tdateFormat: 'dd-M-yy',\r\n\t\t\tmaxDate: '0',\r\n\t\t\tonSelect: function(selected) {\r\n\t\t\t   $(\"#customFromDateInJsp\").datepicker(\"option\", \"maxDate\", selected)\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction getFormatString(sColor, sName) {\r\n\t\treturn \"<table class='jqplot-highlighter' style='color:\" + sColor+ \"'><tr><td><b>\" + sName + \": %s</b></td><td><b>, %s</b></td></tr></table>\";\r\n");
                  out.write("\t}\r\n\t\r\n\tfunction editDisplayPeriodList() {\r\n\t\tvar sDisplayPeriod = '");
                  // The period string is escaped before it lands between single quotes, so no bean
                  // value can end the literal. The known period names contain only letters and
                  // digits, so they come through unchanged. The if-chain that follows selects the
                  // matching option by id; for customPeriod it also shows the date inputs and
                  // copies the hidden From and To values into them.
                  out.print(escapeJavaScriptString(bean.getDisplayPeriod()));
                  out.write("';\r\n\t\tif ('today' == sDisplayPeriod) {\r\n\t\t\t$(\"#today\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('yesterday' == sDisplayPeriod) {\r\n\t\t\t$(\"#yesterday\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('thisWeek' == sDisplayPeriod) {\r\n\t\t\t$(\"#thisWeek\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('lastWeek' == sDisplayPeriod) {\r\n\t\t\t$(\"#lastWeek\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('thisMonth' == sDisplayPeriod) {\r\n\t\t\t$(\"#thisMonth\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('lastMonth' == sDisplayPeriod) {\r\n\t\t\t$(\"#lastMonth\").attr(\"selected\", \"selected\");\r\n\t\t");
                  out.write("\r\n\t\t} else if ('last7Days' == sDisplayPeriod) {\r\n\t\t\t$(\"#last7Days\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('last14Days' == sDisplayPeriod) {\r\n\t\t\t$(\"#last14Days\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('last30Days' == sDisplayPeriod) {\r\n\t\t\t$(\"#last30Days\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('last60Days' == sDisplayPeriod) {\r\n\t\t\t$(\"#last60Days\").attr(\"selected\", \"selected\");\r\n\t\t} else if ('customPeriod' == sDisplayPeriod) {\r\n\t\t\t$(\"#customPeriod\").attr(\"selected\", \"selected\");\r\n\t\t\t$(\"#customDiv\").show().css(\"display\", \"inline\");\r\n\t\t\t$('#customFromDateInJsp').val($(\"#customFromDate\").val());\r\n\t\t\t$('#customToDateInJsp').val($(\"#customToDate\").val());\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction submitDisplayPeriod(ishideCustom, displayPeriod) {\r\n\t\tif (ishideCustom) {\r\n\t\t\t$(\"#customDiv\").hide();\r\n\t\t}\r\n\t\t$('#displayPeriod').val(displayPeriod);\r\n\t\t$('form').submit();\r\n\t}\r\n\t\r\n\tfunction submitCustomPeriod() {\r\n\t\tvar regex = /^(([0-9])|([0-2][0-9])|([3][0-1]))\\-(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)\\-\\d{4}$/;\r\n\t\tif ($(\"#customFromDateInJsp\").val().match(regex) == null || $(\"#customToDateInJsp\").val().match(regex) == null) {\r\n");
                  // Alert for submitCustomPeriod. Its regex accepts a one- or two-digit day, a
                  // three-letter English month abbreviation and a four-digit year joined by
                  // hyphens, the same shape the datepickers produce. Both fields must match, or
                  // nothing is copied or submitted.
                  out.write("\t\t\talert(\"");
                  if(this.messageTag6(formTag, pageContext)) {
                     return;
                  }

                  out.write("\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#customFromDate').val($(\"#customFromDateInJsp\").val());\r\n\t\t$('#customToDate').val($(\"#customToDateInJsp\").val());\r\n\t\tsubmitDisplayPeriod(false, 'customPeriod');\r\n\t}\r\n\r\n\tfunction clickSelectedError(sCookieValue) {\r\n\t\t$.cookie(COOKIE_NAME_SELECTED_ERROR, sCookieValue);\r\n\t}\r\n\r\n\tfunction onLoadSelectedError() {\r\n\t\tvar sSelectedError = $.cookie(COOKIE_NAME_SELECTED_ERROR);\r\n\t\tif (sSelectedError == 'missedBackups') {\r\n\t\t\t$(\"#listMissedBackupBtn\").click();\r\n\t\t} else if (sSelectedError == 'failedBackups') {\r\n\t\t\t$(\"#listFailedBackupBtn\").click();\r\n\t\t} else if (sSelectedError == 'systemErrors') {\r\n\t\t\t$(\"#listSystemErrorBtn\").click();\r\n\t\t} else if (sSelectedError == 'replicationErrors') {\r\n\t\t\t$(\"#listReplicationErrorBtn\").click();\r\n\t\t} else if (sSelectedError == 'apiErrors') {\r\n\t\t\t$(\"#listApiErrorBtn\").click();\r\n\t\t} else if (sSelectedError == 'emailErrors') {\r\n\t\t\t$(\"#listEmailErrorBtn\").click();\r\n\t\t}\r\n\t}\r\n</script>\r\n\r\n");
                  // Five hidden inputs bound to EditTabsBean: displayPeriod, customFromDate,
                  // customToDate, lineChartErrorTypeClick and lineChartDateClick. Each styleId
                  // gives the input the id the script selects, so these ids must stay in step with
                  // the selectors above. They sit inside the form, so every script submit carries
                  // them.
                  if(this.hiddenTag0(formTag, pageContext)) {
                     return;
                  }

                  out.write(13);
                  out.write(10);
                  if(this.hiddenTag1(formTag, pageContext)) {
                     return;
                  }

                  out.write(13);
                  out.write(10);
                  if(this.hiddenTag2(formTag, pageContext)) {
                     return;
                  }

                  out.write(13);
                  out.write(10);
                  out.write(13);
                  out.write(10);
                  if(this.hiddenTag3(formTag, pageContext)) {
                     return;
                  }

                  out.write(13);
                  out.write(10);
                  if(this.hiddenTag4(formTag, pageContext)) {
                     return;
                  }

                  out.write(13);
                  out.write(10);
                  // The nested root makes EditTabsBean the base for every nested tag inside it, so
                  // property names such as reseller, licErrMsg and announcementList resolve
                  // against that bean without naming it. Its parent is the form tag.
                  NestedRootTag rootTag = (NestedRootTag)this.nestedRootTagPool.get(NestedRootTag.class);
                  rootTag.setPageContext(pageContext);
                  rootTag.setParent(formTag);
                  rootTag.setName("EditTabsBean");
                  int rootEval = rootTag.doStartTag();
                  // A result other than 0 or 1 asks for buffered body content, so output is
                  // redirected into a BodyContent. Because out is reassigned and each helper
                  // fetches pageContext.getOut() itself, everything up to popBody goes into that
                  // buffer.
                  if(rootEval != 0) {
                     if(rootEval != 1) {
                        out = pageContext.pushBody();
                        rootTag.setBodyContent((BodyContent)out);
                        rootTag.doInitBody();
                     }

                     do {
                        out.write(13);
                        out.write(10);
                        // The grey separator appears when announcements, alerts or any of the
                        // three listed license messages are present. The empty-string equals test
                        // is false for null, so a null message counts as present here, whereas the
                        // notEmpty tags further down treat null as empty.
                        if(!bean.isEmptyAnnouncementList() || !bean.isEmptyAlertList() || !"".equals(bean.getLicInfoMsg()) || !"".equals(bean.getLicErrMsg()) || !"".equals(bean.getRdrLicErrMsg())) {
                           out.write("\r\n\t<div class=\"cbs-empty_container\" style=\"border-bottom: 5px solid #EFEFEF;\">\r\n\t</div>\r\n");
                        }

                        out.write(13);
                        out.write(10);
                        out.write(13);
                        out.write(10);
                        // License notices, then the announcement and alert boxes, rendered only
                        // when the reseller flag is false.
                        if(this.nestedEqualTag0(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                        // Section heading above the period chooser and chart.
                        if(this.messageTag17(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</h3>\r\n\t\t<div class=\"cbs-dashboard-date-chooser\">\r\n\t\t\t<div class=\"cbs-dashboard-date-chooser-select\">\r\n\t\t\t\t<div id=\"customDiv\" style=\"display:none;\">\r\n\t\t\t\t");
                        // From and To labels for the custom range inputs, which start hidden and
                        // are shown by the script for customPeriod.
                        if(this.messageTag18(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\r\n\t\t\t\t<input type=\"text\" class=\"datepicker\" id=\"customFromDateInJsp\">\r\n\t\t\t\t");
                        if(this.messageTag19(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\r\n\t\t\t\t<input type=\"text\" class=\"datepicker\" id=\"customToDateInJsp\">\r\n\t\t\t\t<input type=\"button\" class=\"cbs-grey_button\" onClick=\"submitCustomPeriod()\" value=\"");
                        // Label of the Show button, written inside its value attribute. Clicking
                        // the button runs submitCustomPeriod.
                        if(this.messageTag20(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<select id=\"displayPeriodDropDown\">\r\n\t\t\t\t\t<option value=\"today\" id=\"today\">");
                        // Each option's value and id equal the period names the change handler
                        // switches on. editDisplayPeriodList finds the current one by id, so an id
                        // change here must be matched in that script.
                        if(this.messageTag21(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"yesterday\" id=\"yesterday\">");
                        if(this.messageTag22(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"thisWeek\" id=\"thisWeek\">");
                        if(this.messageTag23(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"lastWeek\" id=\"lastWeek\">");
                        if(this.messageTag24(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"thisMonth\" id=\"thisMonth\">");
                        if(this.messageTag25(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"lastMonth\" id=\"lastMonth\">");
                        if(this.messageTag26(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t");
                        out.write("\r\n\t\t\t\t\t<option value=\"last7Days\" id=\"last7Days\">");
                        if(this.messageTag27(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"last14Days\" id=\"last14Days\">");
                        if(this.messageTag28(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"last30Days\" id=\"last30Days\">");
                        if(this.messageTag29(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"last60Days\" id=\"last60Days\">");
                        if(this.messageTag30(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t\t<option value=\"customPeriod\" id=\"customPeriod\">");
                        if(this.messageTag31(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</option>\r\n\t\t\t\t</select>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"lineChartDashboard\" style=\"height: 340px; width: 98%; color: #dddddd; margin: 0 auto; ");
                        // Runs inside the still-open style attribute of the chart div and may add
                        // display:none there.
                        if(this.nestedEqualTag7(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\" ></div>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\" style=\"padding:0px; border-top: none;\">\r\n\t\t<div class=\"cbs-dashboard-error-blocks-six-columns\" >\r\n\t\t\t<div align=\"center\" class=\"cbs-dashboard-error-blocks cbs-statistics_num active\" id=\"listMissedBackupBtn\" style=\"border-left: 0px;\" onClick=\"clickSelectedError('missedBackups')\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_48_stat_missed_bkup.png\"><br><font color=\"#ff0000\"><span class=\"spanType\">");
                        // Counter blocks follow the chart's series order and colors. Each block's
                        // id is the button the closing script binds, and its onclick sets the same
                        // cookie value the chart click uses.
                        if(this.messageTag32(rootTag, pageContext)) {
                           return;
                        }

                        out.write("<br><br></span>\r\n\t\t\t\t<span class=\"spanNumber\"><font size=\"48px\">");
                        // Big number of the first block, read from missedBackupNumber.
                        if(this.writeTag0(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</font></span></font>\r\n\t\t\t</div>\r\n\t\t\t<div align=\"center\" class=\"cbs-dashboard-error-blocks cbs-statistics_num\" id=\"listFailedBackupBtn\" onClick=\"clickSelectedError('failedBackups')\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_48_stat_failed_bkup.png\"><br><font color=\"#FF6600\"><span class=\"spanType\">");
                        if(this.messageTag33(rootTag, pageContext)) {
                           return;
                        }

                        out.write("<br><br></span>\r\n\t\t\t\t<span class=\"spanNumber\"><font size=\"48px\">");
                        if(this.writeTag1(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</font></span></font>\r\n\t\t\t</div>\r\n\t\t\t<div align=\"center\" class=\"cbs-dashboard-error-blocks cbs-statistics_num\" id=\"listSystemErrorBtn\" onClick=\"clickSelectedError('systemErrors')\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_48_stat_sys_error.png\"><br><font color=\"#33CC66\"><span class=\"spanType\">");
                        if(this.messageTag34(rootTag, pageContext)) {
                           return;
                        }

                        out.write("<br><br></span>\r\n\t\t\t\t<span class=\"spanNumber\"><font size=\"48px\">");
                        if(this.writeTag2(rootTag, pageContext)) {
                           return;
                        }

                        out.write("</font></span></font>\r\n\t\t\t</div>\r\n\t\t\t");
                        // Replication, API and email blocks, written only for non-resellers.
                        if(this.nestedEqualTag8(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\r\n\t\t</div>\r\n\t\t");
                        out.write("\r\n\t\t<div style=\"padding:10px\">\r\n\t\t\t<table width=\"100%\">\r\n\t\t\t\t<tr id=\"listMissedBackup\" style=\"display: none\">\r\n\t\t\t\t\t<td>");
                        // The list page's output is written here, inside a table row hidden by
                        // default; the closing script shows one row at a time. These includes pass
                        // flush true, unlike the two at the top of the form.
                        JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listMissedBackups.jsp", out, true);
                        out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr id=\"listFailedBackup\" style=\"display: none\">\r\n\t\t\t\t\t<td>");
                        JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listFailedBackups.jsp", out, true);
                        out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr id=\"listSystemError\" style=\"display: none\">\r\n\t\t\t\t\t<td>");
                        JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listSystemErrors.jsp", out, true);
                        out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t");
                        // Rows for the replication, API and email lists, only for non-resellers.
                        // jQuery calls on selectors that match nothing have no effect, so the
                        // closing script's handlers for these rows run harmlessly for resellers.
                        if(this.nestedEqualTag9(rootTag, pageContext)) {
                           return;
                        }

                        out.write("\r\n\t\t\t</table>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
                        // The nested root's body runs again only on 2 (EVAL_BODY_AGAIN).
                        int evalDoAfterBody = rootTag.doAfterBody();
                        if(evalDoAfterBody != 2) {
                           break;
                        }
                     } while(true);

                     // Mirrors the pushBody above: restoring out sends everything after this point
                     // to the enclosing writer again. Dropping either half would leave later
                     // output in the wrong writer.
                     if(rootEval != 1) {
                        out = pageContext.popBody();
                     }
                  }

                  // SKIP_PAGE from the nested root ends the page at once, so the form's end tag
                  // never runs.
                  if(rootTag.doEndTag() == 5) {
                     this.nestedRootTagPool.reuse(rootTag);
                     return;
                  }

                  this.nestedRootTagPool.reuse(rootTag);
                  // Closing script. It shows the missed-backup list first and gives each counter
                  // block a handler that marks it active, shows only its own list row and calls
                  // resizeButtonTableInRightContainer. onLoadSelectedError then replays the cookie
                  // choice by clicking the stored block, so the choice made before a submit is
                  // restored after the reply.
                  out.write("\r\n<script language=\"JavaScript\">\r\n$(function() {\r\n  $(\"#listMissedBackup\").show();\r\n  $(\"#listMissedBackupBtn\").click(function(){\r\n    $(\"#listMissedBackupBtn\").addClass(\"active\")\r\n    $(\"#listFailedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listSystemErrorBtn\").removeClass(\"active\")\r\n    $(\"#listReplicationErrorBtn\").removeClass(\"active\")\r\n    $(\"#listApiErrorBtn\").removeClass(\"active\")\r\n    $(\"#listEmailErrorBtn\").removeClass(\"active\")\r\n\t\r\n    $(\"#listMissedBackup\").show();\r\n    $(\"#listFailedBackup\").hide();\r\n    $(\"#listSystemError\").hide();\r\n    $(\"#listReplicationError\").hide();\r\n    $(\"#listApiError\").hide();\r\n    $(\"#listEmailError\").hide();\r\n    resizeButtonTableInRightContainer();\r\n  });\r\n  $(\"#listFailedBackupBtn\").click(function(){\r\n    $(\"#listMissedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listFailedBackupBtn\").addClass(\"active\")\r\n    $(\"#listSystemErrorBtn\").removeClass(\"active\")\r\n    $(\"#listReplicationErrorBtn\").removeClass(\"active\")\r\n    $(\"#listApiErrorBtn\").removeClass(\"active\")\r\n    $(\"#listEmailErrorBtn\").removeClass(\"active\")\r\n");
                  out.write("\t\r\n    $(\"#listMissedBackup\").hide();\r\n    $(\"#listFailedBackup\").show();\r\n    $(\"#listSystemError\").hide();\r\n    $(\"#listReplicationError\").hide();\r\n    $(\"#listApiError\").hide();\r\n    $(\"#listEmailError\").hide();\r\n    resizeButtonTableInRightContainer();\r\n  });\r\n  $(\"#listSystemErrorBtn\").click(function(){\r\n    $(\"#listMissedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listFailedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listSystemErrorBtn\").addClass(\"active\")\r\n    $(\"#listReplicationErrorBtn\").removeClass(\"active\")\r\n    $(\"#listApiErrorBtn\").removeClass(\"active\")\r\n    $(\"#listEmailErrorBtn\").removeClass(\"active\")\r\n\t\r\n    $(\"#listMissedBackup\").hide();\r\n    $(\"#listFailedBackup\").hide();\r\n    $(\"#listSystemError\").show();\r\n    $(\"#listReplicationError\").hide();\r\n    $(\"#listApiError\").hide();\r\n    $(\"#listEmailError\").hide();\r\n    resizeButtonTableInRightContainer();\r\n  });\r\n  $(\"#listReplicationErrorBtn\").click(function(){\r\n    $(\"#listMissedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listFailedBackupBtn\").removeClass(\"active\")\r\n");
                  out.write("    $(\"#listSystemErrorBtn\").removeClass(\"active\")\r\n    $(\"#listReplicationErrorBtn\").addClass(\"active\")\r\n    $(\"#listApiErrorBtn\").removeClass(\"active\")\r\n    $(\"#listEmailErrorBtn\").removeClass(\"active\")\r\n\t\r\n    $(\"#listMissedBackup\").hide();\r\n    $(\"#listFailedBackup\").hide();\r\n    $(\"#listSystemError\").hide();\r\n    $(\"#listReplicationError\").show();\r\n    $(\"#listApiError\").hide();\r\n    $(\"#listEmailError\").hide();\r\n    resizeButtonTableInRightContainer();\r\n  });\r\n  $(\"#listApiErrorBtn\").click(function(){\r\n    $(\"#listMissedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listFailedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listSystemErrorBtn\").removeClass(\"active\")\r\n    $(\"#listReplicationErrorBtn\").removeClass(\"active\")\r\n    $(\"#listApiErrorBtn\").addClass(\"active\")\r\n    $(\"#listEmailErrorBtn\").removeClass(\"active\")\r\n\t\r\n    $(\"#listMissedBackup\").hide();\r\n    $(\"#listFailedBackup\").hide();\r\n    $(\"#listSystemError\").hide();\r\n    $(\"#listReplicationError\").hide();\r\n    $(\"#listApiError\").show();\r\n    $(\"#listEmailError\").hide();\r\n");
                  out.write("    resizeButtonTableInRightContainer();\r\n  });\r\n  $(\"#listEmailErrorBtn\").click(function(){\r\n    $(\"#listMissedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listFailedBackupBtn\").removeClass(\"active\")\r\n    $(\"#listSystemErrorBtn\").removeClass(\"active\")\r\n    $(\"#listReplicationErrorBtn\").removeClass(\"active\")\r\n    $(\"#listApiErrorBtn\").removeClass(\"active\")\r\n    $(\"#listEmailErrorBtn\").addClass(\"active\")\r\n\t\r\n    $(\"#listMissedBackup\").hide();\r\n    $(\"#listFailedBackup\").hide();\r\n    $(\"#listSystemError\").hide();\r\n    $(\"#listReplicationError\").hide();\r\n    $(\"#listApiError\").hide();\r\n    $(\"#listEmailError\").show();\r\n    resizeButtonTableInRightContainer();\r\n  });\r\n  \r\n  onLoadSelectedError();\r\n  ");
                  // Resets both chart-click fields to -1 after load. A later submit from the
                  // period chooser therefore does not resend the point clicked before; only a
                  // fresh chart click sets them again just before its own submit.
                  out.write("\r\n  $('#lineChartErrorTypeClick').val(-1);\r\n  $('#lineChartDateClick').val(-1);\r\n  resizeButtonTableInRightContainer();\r\n});\r\n</script>\r\n");
                  // The form body repeats only on 2 (EVAL_BODY_AGAIN); otherwise the loop ends
                  // after one pass.
                  int formAfterBody = formTag.doAfterBody();
                  if(formAfterBody != 2) {
                     break;
                  }
               } while(true);
            }

            // The form's end tag writes the closing form element. SKIP_PAGE from it returns at
            // once, after the handler goes back to its pool.
            if(formTag.doEndTag() == 5) {
               this.formTagPool.reuse(formTag);
               return;
            }

            this.formTagPool.reuse(formTag);
         }

         // Normal end. The finally block still releases the PageContext, as it does for each early
         // return above.
         return;
      } catch (Throwable t) {
         // SkipPageException is how a tag or include stops the page on purpose, so it is swallowed
         // without touching the output. Any other Throwable, including one raised by a bean
         // getter, goes to the handling below.
         if(!(t instanceof SkipPageException)) {
            Object out = _jspx_out;
            // With a buffered writer, a committed response gets the rest of the buffer flushed, so
            // the client receives the partial page. An uncommitted one has its buffer cleared, so
            // error output starts from nothing. An IOException here is ignored, so the original
            // failure is the one reported.
            if(_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if(response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException ignored) {
                  ;
               }
            }

            // handlePageException passes the failure to the page's error handling. The context is
            // null only when the failure came before getPageContext returned; then the Throwable
            // is wrapped in a ServletException for the container.
            if(_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including the early returns after SKIP_PAGE, so the PageContext
         // borrowed above always goes back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the localized label for key MissedBackups into the tooltip of the first chart series.
    * Every tag helper below follows this pattern: borrow a handler, set its page context, parent
    * and attributes, run doStartTag and doEndTag, return the handler to its pool on both paths,
    * and report true only for SKIP_PAGE so the caller stops the page.
    */
   private boolean messageTag0(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_0.setPageContext(_jspx_page_context);
      // The parent is the tag passed in by the caller, here the form; tags that search their
      // ancestors find them through this link.
      _jspx_th_cti_message_0.setParent((Tag)st);
      _jspx_th_cti_message_0.setKey("jsp.system.dashboard.MissedBackups");
      int _jspx_eval_cti_message_0 = _jspx_th_cti_message_0.doStartTag();
      // 5 is Tag.SKIP_PAGE. A message tag has no body, so the end follows the start directly.
      if(_jspx_th_cti_message_0.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_0);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_0);
         return false;
      }
   }

   /**
    * Label for the second series' tooltip (failed backups), written inside a double-quoted
    * JavaScript argument like the first.
    */
   private boolean messageTag1(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_1.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_1.setParent((Tag)st);
      _jspx_th_cti_message_1.setKey("jsp.system.dashboard.FailedBackups");
      int _jspx_eval_cti_message_1 = _jspx_th_cti_message_1.doStartTag();
      if(_jspx_th_cti_message_1.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_1);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_1);
         return false;
      }
   }

   /**
    * Label for the third series' tooltip (system errors). Together with the first two, it forms
    * the three tooltip entries every user gets.
    */
   private boolean messageTag2(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_2.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_2.setParent((Tag)st);
      _jspx_th_cti_message_2.setKey("jsp.system.dashboard.SystemErrors");
      int _jspx_eval_cti_message_2 = _jspx_th_cti_message_2.doStartTag();
      if(_jspx_th_cti_message_2.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_2);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_2);
         return false;
      }
   }

   /**
    * Replication-errors tooltip label: the fourth series entry, reached only for non-resellers.
    */
   private boolean messageTag3(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_3.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_3.setParent((Tag)st);
      _jspx_th_cti_message_3.setKey("jsp.system.dashboard.ReplicationErrors");
      int _jspx_eval_cti_message_3 = _jspx_th_cti_message_3.doStartTag();
      if(_jspx_th_cti_message_3.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_3);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_3);
         return false;
      }
   }

   /**
    * API-errors tooltip label: the fifth series entry, non-resellers only.
    */
   private boolean messageTag4(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_4.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_4.setParent((Tag)st);
      _jspx_th_cti_message_4.setKey("jsp.system.dashboard.ApiErrors");
      int _jspx_eval_cti_message_4 = _jspx_th_cti_message_4.doStartTag();
      if(_jspx_th_cti_message_4.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_4);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_4);
         return false;
      }
   }

   /**
    * Email-errors tooltip label: the sixth and last series entry, non-resellers only.
    */
   private boolean messageTag5(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_5.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_5.setParent((Tag)st);
      _jspx_th_cti_message_5.setKey("jsp.system.dashboard.EmailErrors");
      int _jspx_eval_cti_message_5 = _jspx_th_cti_message_5.doStartTag();
      if(_jspx_th_cti_message_5.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_5);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_5);
         return false;
      }
   }

   /**
    * Text of the alert that submitCustomPeriod shows when either date field fails the format
    * check. It is written inside the double-quoted string passed to alert.
    */
   private boolean messageTag6(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_6.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_6.setParent((Tag)st);
      _jspx_th_cti_message_6.setKey("jsp.js_variable.Date.InvalidDateFormat");
      int _jspx_eval_cti_message_6 = _jspx_th_cti_message_6.doStartTag();
      if(_jspx_th_cti_message_6.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_6);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_6);
         return false;
      }
   }

   /**
    * Hidden displayPeriod input with id displayPeriod. submitDisplayPeriod writes the chosen
    * period name into it before submitting; when rendered, its value comes from the bean's
    * displayPeriod property.
    */
   private boolean hiddenTag0(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HiddenTag _jspx_th_html_hidden_0 = (HiddenTag)this.hiddenTagPool.get(HiddenTag.class);
      _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_0.setParent((Tag)st);
      _jspx_th_html_hidden_0.setProperty("displayPeriod");
      _jspx_th_html_hidden_0.setStyleId("displayPeriod");
      _jspx_th_html_hidden_0.setName("EditTabsBean");
      int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
      if(_jspx_th_html_hidden_0.doEndTag() == 5) {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_0);
         return true;
      } else {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_0);
         return false;
      }
   }

   /**
    * Hidden customFromDate input. submitCustomPeriod copies the visible From field into it, and
    * editDisplayPeriodList copies it back into the visible field when the page loads with
    * customPeriod.
    */
   private boolean hiddenTag1(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HiddenTag _jspx_th_html_hidden_1 = (HiddenTag)this.hiddenTagPool.get(HiddenTag.class);
      _jspx_th_html_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_1.setParent((Tag)st);
      _jspx_th_html_hidden_1.setProperty("customFromDate");
      _jspx_th_html_hidden_1.setStyleId("customFromDate");
      _jspx_th_html_hidden_1.setName("EditTabsBean");
      int _jspx_eval_html_hidden_1 = _jspx_th_html_hidden_1.doStartTag();
      if(_jspx_th_html_hidden_1.doEndTag() == 5) {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_1);
         return true;
      } else {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_1);
         return false;
      }
   }

   /**
    * Hidden customToDate input, filled and read back the same way as the From value.
    */
   private boolean hiddenTag2(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HiddenTag _jspx_th_html_hidden_2 = (HiddenTag)this.hiddenTagPool.get(HiddenTag.class);
      _jspx_th_html_hidden_2.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_2.setParent((Tag)st);
      _jspx_th_html_hidden_2.setProperty("customToDate");
      _jspx_th_html_hidden_2.setStyleId("customToDate");
      _jspx_th_html_hidden_2.setName("EditTabsBean");
      int _jspx_eval_html_hidden_2 = _jspx_th_html_hidden_2.doStartTag();
      if(_jspx_th_html_hidden_2.doEndTag() == 5) {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_2);
         return true;
      } else {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_2);
         return false;
      }
   }

   /**
    * Hidden lineChartErrorTypeClick input. The chart click handler sets it to the clicked series
    * index (0 to 5), and the closing script resets it to -1 on load.
    */
   private boolean hiddenTag3(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HiddenTag _jspx_th_html_hidden_3 = (HiddenTag)this.hiddenTagPool.get(HiddenTag.class);
      _jspx_th_html_hidden_3.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_3.setParent((Tag)st);
      _jspx_th_html_hidden_3.setProperty("lineChartErrorTypeClick");
      _jspx_th_html_hidden_3.setStyleId("lineChartErrorTypeClick");
      _jspx_th_html_hidden_3.setName("EditTabsBean");
      int _jspx_eval_html_hidden_3 = _jspx_th_html_hidden_3.doStartTag();
      if(_jspx_th_html_hidden_3.doEndTag() == 5) {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_3);
         return true;
      } else {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_3);
         return false;
      }
   }

   /**
    * Hidden lineChartDateClick input. It receives data[0] from a chart click, which is the date
    * string printed in the series arrays, and is reset to -1 on load.
    */
   private boolean hiddenTag4(JspTag st, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HiddenTag _jspx_th_html_hidden_4 = (HiddenTag)this.hiddenTagPool.get(HiddenTag.class);
      _jspx_th_html_hidden_4.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_4.setParent((Tag)st);
      _jspx_th_html_hidden_4.setProperty("lineChartDateClick");
      _jspx_th_html_hidden_4.setStyleId("lineChartDateClick");
      _jspx_th_html_hidden_4.setName("EditTabsBean");
      int _jspx_eval_html_hidden_4 = _jspx_th_html_hidden_4.doStartTag();
      if(_jspx_th_html_hidden_4.doEndTag() == 5) {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_4);
         return true;
      } else {
         this.hiddenTagPool.reuse(_jspx_th_html_hidden_4);
         return false;
      }
   }

   /**
    * Container for license notices, announcements and alerts, rendered only when the reseller
    * property equals false. Each pass writes, in order: the info notice, the licErrMsg and
    * rpsLicErrMsg warnings, the rdrLicErrMsg warning, the announcements box and the alerts box.
    * Any child that reports SKIP_PAGE makes this method return true at once.
    */
   private boolean nestedEqualTag0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent((Tag)parent);
      _jspx_th_nested_equal_0.setProperty("reseller");
      _jspx_th_nested_equal_0.setValue("false");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // 0 means the comparison failed and the body is skipped. The codes 13, 10 and 9 written
      // below are CR, LF and tab.
      if(_jspx_eval_nested_equal_0 != 0) {
         do {
            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            if(this.nestedNotEmptyTag0(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            if(this.nestedNotEmptyTag1(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            if(this.nestedNotEmptyTag2(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            if(this.nestedNotEmptyTag3(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            if(this.nestedEqualTag3(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            if(this.nestedEqualTag5(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(13);
            _jspx_out.write(10);
            // The body repeats only if doAfterBody returns 2 (EVAL_BODY_AGAIN).
            int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // All ten NestedEqualTag helpers set property and value, so they share nestedEqualTagPool.
      // The handler goes back to it on both paths.
      if(_jspx_th_nested_equal_0.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
         return false;
      }
   }

   /**
    * Information notice, rendered only when licInfoMsg on EditTabsBean is neither null nor empty.
    * It shows an info icon, the OBSLicenseInfo heading and the message itself. It is the only
    * notEmpty tag that names the bean, which is why it has its own pool.
    */
   private boolean nestedNotEmptyTag0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (NestedNotEmptyTag)this.notEmptyInfoTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_0.setParent((Tag)parent);
      _jspx_th_nested_notEmpty_0.setProperty("licInfoMsg");
      _jspx_th_nested_notEmpty_0.setName("EditTabsBean");
      int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
      if(_jspx_eval_nested_notEmpty_0 != 0) {
         do {
            _jspx_out.write("\r\n\t<div class=\"cbs-msg_container\">\r\n\t\t<h2><img src=\"/cbs/images/ico_info_16.png\" align=\"absmiddle\" /> ");
            // Children get this notEmpty handler as their parent, so nested property lookups
            // travel through it to the root bean.
            if(this.messageTag7(_jspx_th_nested_notEmpty_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</h2>\r\n\t\t");
            if(this.nestedWriteTag0(_jspx_th_nested_notEmpty_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_notEmpty_0.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_notEmpty_0.doEndTag() == 5) {
         this.notEmptyInfoTagPool.reuse(_jspx_th_nested_notEmpty_0);
         return true;
      } else {
         this.notEmptyInfoTagPool.reuse(_jspx_th_nested_notEmpty_0);
         return false;
      }
   }

   /**
    * Heading text of the information notice, from key OBSLicenseInfo.
    */
   private boolean messageTag7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_7 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_7.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_7.setParent((Tag)parent);
      _jspx_th_cti_message_7.setKey("jsp.system.dashboard.OBSLicenseInfo");
      int _jspx_eval_cti_message_7 = _jspx_th_cti_message_7.doStartTag();
      if(_jspx_th_cti_message_7.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_7);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_7);
         return false;
      }
   }

   /**
    * Writes licInfoMsg relative to the nesting root, so no bean name is set. The Struts write tag
    * filters HTML-sensitive characters by default, so the message shows as text.
    */
   private boolean nestedWriteTag0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent((Tag)parent);
      _jspx_th_nested_write_0.setProperty("licInfoMsg");
      int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
      if(_jspx_th_nested_write_0.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
         return false;
      }
   }

   /**
    * Warning for licErrMsg, resolved through the nested root. It shows the OBSLicenseError
    * heading, the message, a line break and a link to the license page labelled from key
    * LicensePage.
    */
   private boolean nestedNotEmptyTag1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      // Shares notEmptyErrorTagPool with the other two notEmpty tags that set only a property.
      NestedNotEmptyTag _jspx_th_nested_notEmpty_1 = (NestedNotEmptyTag)this.notEmptyErrorTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_1.setParent((Tag)parent);
      _jspx_th_nested_notEmpty_1.setProperty("licErrMsg");
      int _jspx_eval_nested_notEmpty_1 = _jspx_th_nested_notEmpty_1.doStartTag();
      if(_jspx_eval_nested_notEmpty_1 != 0) {
         do {
            _jspx_out.write("\r\n\t<div class=\"cbs-msg_container\">\r\n\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\" /> ");
            if(this.messageTag8(_jspx_th_nested_notEmpty_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</h2>\r\n\t\t");
            if(this.nestedWriteTag1(_jspx_th_nested_notEmpty_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t<br>\r\n\t\t<a href=\"/cbs/system/ShowLicense.do?licType=obs\">");
            if(this.messageTag9(_jspx_th_nested_notEmpty_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</a>\r\n\t</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_notEmpty_1.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_notEmpty_1.doEndTag() == 5) {
         this.notEmptyErrorTagPool.reuse(_jspx_th_nested_notEmpty_1);
         return true;
      } else {
         this.notEmptyErrorTagPool.reuse(_jspx_th_nested_notEmpty_1);
         return false;
      }
   }

   /**
    * Heading of the licErrMsg warning, key OBSLicenseError.
    */
   private boolean messageTag8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_8 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_8.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_8.setParent((Tag)parent);
      _jspx_th_cti_message_8.setKey("jsp.system.dashboard.OBSLicenseError");
      int _jspx_eval_cti_message_8 = _jspx_th_cti_message_8.doStartTag();
      if(_jspx_th_cti_message_8.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_8);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_8);
         return false;
      }
   }

   /**
    * Writes licErrMsg, resolved against the nesting root and filtered like the other write tags.
    */
   private boolean nestedWriteTag1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_1.setParent((Tag)parent);
      _jspx_th_nested_write_1.setProperty("licErrMsg");
      int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
      if(_jspx_th_nested_write_1.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_1);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_1);
         return false;
      }
   }

   /**
    * Link text for the license page inside the licErrMsg warning.
    */
   private boolean messageTag9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_9 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_9.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_9.setParent((Tag)parent);
      _jspx_th_cti_message_9.setKey("jsp.system.dashboard.LicensePage");
      int _jspx_eval_cti_message_9 = _jspx_th_cti_message_9.doStartTag();
      if(_jspx_th_cti_message_9.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_9);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_9);
         return false;
      }
   }

   /**
    * Warning for rpsLicErrMsg with heading RPSLicenseError. Its layout and link target are the
    * same as the licErrMsg warning.
    */
   private boolean nestedNotEmptyTag2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedNotEmptyTag _jspx_th_nested_notEmpty_2 = (NestedNotEmptyTag)this.notEmptyErrorTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_2.setParent((Tag)parent);
      _jspx_th_nested_notEmpty_2.setProperty("rpsLicErrMsg");
      int _jspx_eval_nested_notEmpty_2 = _jspx_th_nested_notEmpty_2.doStartTag();
      if(_jspx_eval_nested_notEmpty_2 != 0) {
         do {
            _jspx_out.write("\r\n\t<div class=\"cbs-msg_container\">\r\n\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\" /> ");
            if(this.messageTag10(_jspx_th_nested_notEmpty_2, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</h2>\r\n\t\t");
            if(this.nestedWriteTag2(_jspx_th_nested_notEmpty_2, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t<br>\r\n\t\t<a href=\"/cbs/system/ShowLicense.do?licType=obs\">");
            if(this.messageTag11(_jspx_th_nested_notEmpty_2, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</a>\r\n\t</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_notEmpty_2.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_notEmpty_2.doEndTag() == 5) {
         this.notEmptyErrorTagPool.reuse(_jspx_th_nested_notEmpty_2);
         return true;
      } else {
         this.notEmptyErrorTagPool.reuse(_jspx_th_nested_notEmpty_2);
         return false;
      }
   }

   /**
    * Heading of the rpsLicErrMsg warning, key RPSLicenseError.
    */
   private boolean messageTag10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_10 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_10.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_10.setParent((Tag)parent);
      _jspx_th_cti_message_10.setKey("jsp.system.dashboard.RPSLicenseError");
      int _jspx_eval_cti_message_10 = _jspx_th_cti_message_10.doStartTag();
      if(_jspx_th_cti_message_10.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_10);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_10);
         return false;
      }
   }

   /**
    * Writes rpsLicErrMsg through the nesting root.
    */
   private boolean nestedWriteTag2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_2.setParent((Tag)parent);
      _jspx_th_nested_write_2.setProperty("rpsLicErrMsg");
      int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
      if(_jspx_th_nested_write_2.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_2);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_2);
         return false;
      }
   }

   /**
    * Link text for the license page inside the rpsLicErrMsg warning.
    */
   private boolean messageTag11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_11 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_11.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_11.setParent((Tag)parent);
      _jspx_th_cti_message_11.setKey("jsp.system.dashboard.LicensePage");
      int _jspx_eval_cti_message_11 = _jspx_th_cti_message_11.doStartTag();
      if(_jspx_th_cti_message_11.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_11);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_11);
         return false;
      }
   }

   /**
    * Warning for rdrLicErrMsg. After the message it chooses the license link by cbsLicError:
    * nestedEqualTag1 writes the obs-type link when the flag is true, and nestedEqualTag2 writes
    * the rdr-type link when it is false. The two test opposite values, so at most one link
    * appears.
    */
   private boolean nestedNotEmptyTag3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedNotEmptyTag _jspx_th_nested_notEmpty_3 = (NestedNotEmptyTag)this.notEmptyErrorTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_3.setParent((Tag)parent);
      _jspx_th_nested_notEmpty_3.setProperty("rdrLicErrMsg");
      int _jspx_eval_nested_notEmpty_3 = _jspx_th_nested_notEmpty_3.doStartTag();
      if(_jspx_eval_nested_notEmpty_3 != 0) {
         do {
            _jspx_out.write("\r\n\t<div class=\"cbs-msg_container\">\r\n\t\t<h2><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\" /> ");
            if(this.messageTag12(_jspx_th_nested_notEmpty_3, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</h2>\r\n\t\t");
            if(this.nestedWriteTag3(_jspx_th_nested_notEmpty_3, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t<br>\r\n\t\t");
            if(this.nestedEqualTag1(_jspx_th_nested_notEmpty_3, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t");
            if(this.nestedEqualTag2(_jspx_th_nested_notEmpty_3, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\t\r\n\t</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_notEmpty_3.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_notEmpty_3.doEndTag() == 5) {
         this.notEmptyErrorTagPool.reuse(_jspx_th_nested_notEmpty_3);
         return true;
      } else {
         this.notEmptyErrorTagPool.reuse(_jspx_th_nested_notEmpty_3);
         return false;
      }
   }

   /**
    * Heading of the rdrLicErrMsg warning, key RDRLicenseError.
    */
   private boolean messageTag12(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_12 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_12.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_12.setParent((Tag)parent);
      _jspx_th_cti_message_12.setKey("jsp.system.dashboard.RDRLicenseError");
      int _jspx_eval_cti_message_12 = _jspx_th_cti_message_12.doStartTag();
      if(_jspx_th_cti_message_12.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_12);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_12);
         return false;
      }
   }

   /**
    * Writes rdrLicErrMsg through the nesting root.
    */
   private boolean nestedWriteTag3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_3.setParent((Tag)parent);
      _jspx_th_nested_write_3.setProperty("rdrLicErrMsg");
      int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
      if(_jspx_th_nested_write_3.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
         return false;
      }
   }

   /**
    * Writes the obs-type license link when cbsLicError equals true.
    */
   private boolean nestedEqualTag1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent((Tag)parent);
      _jspx_th_nested_equal_1.setProperty("cbsLicError");
      _jspx_th_nested_equal_1.setValue("true");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if(_jspx_eval_nested_equal_1 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t<a href=\"/cbs/system/ShowLicense.do?licType=obs\">");
            if(this.messageTag13(_jspx_th_nested_equal_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</a>\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_1.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
         return false;
      }
   }

   /**
    * Link text for the obs-type license link.
    */
   private boolean messageTag13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_13 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_13.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_13.setParent((Tag)parent);
      _jspx_th_cti_message_13.setKey("jsp.system.dashboard.LicensePage");
      int _jspx_eval_cti_message_13 = _jspx_th_cti_message_13.doStartTag();
      if(_jspx_th_cti_message_13.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_13);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_13);
         return false;
      }
   }

   /**
    * Writes the rdr-type license link when cbsLicError equals false.
    */
   private boolean nestedEqualTag2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent((Tag)parent);
      _jspx_th_nested_equal_2.setProperty("cbsLicError");
      _jspx_th_nested_equal_2.setValue("false");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if(_jspx_eval_nested_equal_2 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t<a href=\"/cbs/system/ShowLicense.do?licType=rdr\">");
            if(this.messageTag14(_jspx_th_nested_equal_2, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</a>\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_2.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
         return false;
      }
   }

   /**
    * Link text for the rdr-type license link.
    */
   private boolean messageTag14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_14 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_14.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_14.setParent((Tag)parent);
      _jspx_th_cti_message_14.setKey("jsp.system.dashboard.LicensePage");
      int _jspx_eval_cti_message_14 = _jspx_th_cti_message_14.doStartTag();
      if(_jspx_th_cti_message_14.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_14);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_14);
         return false;
      }
   }

   /**
    * Announcements box, shown when emptyAnnouncementList equals false. Its container class is the
    * exact string the close-button script compares to decide between LastAnnouncement and
    * LastAlert. The close div sits inside the h3, two levels below the container, which matches
    * parent().parent() in that script.
    */
   private boolean nestedEqualTag3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent((Tag)parent);
      _jspx_th_nested_equal_3.setProperty("emptyAnnouncementList");
      _jspx_th_nested_equal_3.setValue("false");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if(_jspx_eval_nested_equal_3 != 0) {
         do {
            _jspx_out.write("\r\n\t\t<div class=\"cbs-annoucement_container\">\r\n\t\t\t<h3><img src=\"/cbs/images/ico_info_16.png\" align=\"absmiddle\" /> ");
            if(this.messageTag15(_jspx_th_nested_equal_3, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("<div class=\"cbs-btn-24-close cbs-float_r\"></div></h3>\r\n\t\t\t<table width=\"100%\" cellpadding=\"2\" cellspacing=\"0\">\r\n\t\t\t\t");
            if(this.nestedIterateTag0(_jspx_th_nested_equal_3, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t\t</table>\r\n\t\t</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_3.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
         return false;
      }
   }

   /**
    * Title of the announcements box, key Announcement.
    */
   private boolean messageTag15(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_15 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_15.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_15.setParent((Tag)parent);
      _jspx_th_cti_message_15.setKey("jsp.system.dashboard.Announcement");
      int _jspx_eval_cti_message_15 = _jspx_th_cti_message_15.doStartTag();
      if(_jspx_th_cti_message_15.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_15);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_15);
         return false;
      }
   }

   /**
    * Writes one table row per element of announcementList: a date cell, then either a plain title
    * cell or a linked title cell. Inside the loop, nested properties such as formattedPubDate,
    * link and title resolve against the current element, not the root bean. An empty list skips
    * the body, so the table stays empty.
    */
   private boolean nestedIterateTag0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag)this.nestedIterateTagPool.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_0.setParent((Tag)parent);
      _jspx_th_nested_iterate_0.setProperty("announcementList");
      int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
      if(_jspx_eval_nested_iterate_0 != 0) {
         // A result other than 1 asks for buffered output. Rows then go into a BodyContent the
         // iterate tag handles, and the nested helpers write there because they call getOut()
         // themselves.
         if(_jspx_eval_nested_iterate_0 != 1) {
            _jspx_out = pageContext.pushBody();
            _jspx_th_nested_iterate_0.setBodyContent((BodyContent)_jspx_out);
            _jspx_th_nested_iterate_0.doInitBody();
         }

         do {
            _jspx_out.write("\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"baseline\" width=\"10%\">");
            if(this.nestedWriteTag4(_jspx_th_nested_iterate_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</td>\r\n\t\t\t\t\t");
            if(this.nestedEqualTag4(_jspx_th_nested_iterate_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t\t\t\t");
            if(this.nestedNotEqualTag0(_jspx_th_nested_iterate_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t\t\t</tr>\r\n\t\t\t\t");
            // Each 2 from doAfterBody moves on to the next element; any other value ends the rows.
            int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         // Restores the enclosing writer, mirroring the pushBody above.
         if(_jspx_eval_nested_iterate_0 != 1) {
            _jspx_out = pageContext.popBody();
         }
      }

      if(_jspx_th_nested_iterate_0.doEndTag() == 5) {
         this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_0);
         return true;
      } else {
         this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_0);
         return false;
      }
   }

   /**
    * Writes the current announcement's formattedPubDate into the narrow first cell.
    */
   private boolean nestedWriteTag4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_4.setParent((Tag)parent);
      _jspx_th_nested_write_4.setProperty("formattedPubDate");
      int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
      if(_jspx_th_nested_write_4.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_4);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_4);
         return false;
      }
   }

   /**
    * Plain-title cell for an announcement whose link equals the empty string. nestedNotEqualTag0
    * tests the opposite condition on the same value, so the two cells are never both written.
    */
   private boolean nestedEqualTag4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent((Tag)parent);
      _jspx_th_nested_equal_4.setProperty("link");
      _jspx_th_nested_equal_4.setValue("");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if(_jspx_eval_nested_equal_4 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t\t\t<td valign=\"baseline\" width=\"90%\"><p style=\"word-break:break-all;\">");
            if(this.nestedWriteTag5(_jspx_th_nested_equal_4, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</p></td>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_4.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
         return false;
      }
   }

   /**
    * Writes the announcement title inside a paragraph that breaks long words.
    */
   private boolean nestedWriteTag5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_5.setParent((Tag)parent);
      _jspx_th_nested_write_5.setProperty("title");
      int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
      if(_jspx_th_nested_write_5.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_5);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_5);
         return false;
      }
   }

   /**
    * Linked-title cell for an announcement whose link is not the empty string. It writes the link
    * into the href, then the title as the anchor text.
    */
   private boolean nestedNotEqualTag0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0.setParent((Tag)parent);
      _jspx_th_nested_notEqual_0.setProperty("link");
      _jspx_th_nested_notEqual_0.setValue("");
      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
      if(_jspx_eval_nested_notEqual_0 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t\t\t<td valign=\"baseline\" width=\"90%\"><a href=\"");
            if(this.nestedWriteTag6(_jspx_th_nested_notEqual_0, _jspx_page_context)) {
               return true;
            }

            // 34 and 62 are the double quote and greater-than sign that close the href attribute
            // and the opening anchor tag.
            _jspx_out.write(34);
            _jspx_out.write(62);
            if(this.nestedWriteTag7(_jspx_th_nested_notEqual_0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</a></td>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_notEqual_0.doEndTag() == 5) {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
         return true;
      } else {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
         return false;
      }
   }

   /**
    * Writes the announcement's link into the href, filtered like the other write tags.
    */
   private boolean nestedWriteTag6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_6.setParent((Tag)parent);
      _jspx_th_nested_write_6.setProperty("link");
      int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
      if(_jspx_th_nested_write_6.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_6);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_6);
         return false;
      }
   }

   /**
    * Writes the announcement title as the anchor text.
    */
   private boolean nestedWriteTag7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_7.setParent((Tag)parent);
      _jspx_th_nested_write_7.setProperty("title");
      int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
      if(_jspx_th_nested_write_7.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_7);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_7);
         return false;
      }
   }

   /**
    * Alerts box, shown when emptyAlertList equals false. Its container class differs from the
    * announcement class, so the close-button script sends LastAlert for it.
    */
   private boolean nestedEqualTag5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_5.setParent((Tag)parent);
      _jspx_th_nested_equal_5.setProperty("emptyAlertList");
      _jspx_th_nested_equal_5.setValue("false");
      int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
      if(_jspx_eval_nested_equal_5 != 0) {
         do {
            _jspx_out.write("\r\n\t\t<div class=\"cbs-msg_container\">\r\n\t\t\t<h3><img src=\"/cbs/images/ico_warning_16.png\" align=\"absmiddle\" /> ");
            if(this.messageTag16(_jspx_th_nested_equal_5, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("<div class=\"cbs-btn-24-close cbs-float_r\"></div></h3>\r\n\t\t\t<table width=\"100%\" cellpadding=\"2\" cellspacing=\"0\">\r\n\t\t\t\t");
            if(this.nestedIterateTag1(_jspx_th_nested_equal_5, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t\t</table>\r\n\t\t</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_5.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_5);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_5);
         return false;
      }
   }

   /**
    * Title of the alerts box, key Alert.
    */
   private boolean messageTag16(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_16 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_16.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_16.setParent((Tag)parent);
      _jspx_th_cti_message_16.setKey("jsp.system.dashboard.Alert");
      int _jspx_eval_cti_message_16 = _jspx_th_cti_message_16.doStartTag();
      if(_jspx_th_cti_message_16.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_16);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_16);
         return false;
      }
   }

   /**
    * One row per element of alertList, built like the announcement rows. The date comes from
    * formattedDate, and a plain title is written straight into the cell without a paragraph.
    */
   private boolean nestedIterateTag1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag)this.nestedIterateTagPool.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_1.setParent((Tag)parent);
      _jspx_th_nested_iterate_1.setProperty("alertList");
      int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
      if(_jspx_eval_nested_iterate_1 != 0) {
         // Same buffering rule as the announcement loop: on any result other than 1, rows go into
         // a BodyContent until popBody.
         if(_jspx_eval_nested_iterate_1 != 1) {
            _jspx_out = pageContext.pushBody();
            _jspx_th_nested_iterate_1.setBodyContent((BodyContent)_jspx_out);
            _jspx_th_nested_iterate_1.doInitBody();
         }

         do {
            _jspx_out.write("\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"baseline\" width=\"10%\">");
            if(this.nestedWriteTag8(_jspx_th_nested_iterate_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</td>\r\n\t\t\t\t\t");
            if(this.nestedEqualTag6(_jspx_th_nested_iterate_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t\t\t\t");
            if(this.nestedNotEqualTag1(_jspx_th_nested_iterate_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("\r\n\t\t\t\t</tr>\r\n\t\t\t\t");
            // Moves on to the next alert while doAfterBody returns 2.
            int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         if(_jspx_eval_nested_iterate_1 != 1) {
            _jspx_out = pageContext.popBody();
         }
      }

      if(_jspx_th_nested_iterate_1.doEndTag() == 5) {
         this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_1);
         return true;
      } else {
         this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_1);
         return false;
      }
   }

   /**
    * Writes the current alert's formattedDate into the narrow first cell.
    */
   private boolean nestedWriteTag8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_8.setParent((Tag)parent);
      _jspx_th_nested_write_8.setProperty("formattedDate");
      int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
      if(_jspx_th_nested_write_8.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_8);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_8);
         return false;
      }
   }

   /**
    * Plain-title cell for an alert whose link equals the empty string; nestedNotEqualTag1 tests
    * the opposite.
    */
   private boolean nestedEqualTag6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_6.setParent((Tag)parent);
      _jspx_th_nested_equal_6.setProperty("link");
      _jspx_th_nested_equal_6.setValue("");
      int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
      if(_jspx_eval_nested_equal_6 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t\t\t<td valign=\"baseline\" width=\"90%\">");
            if(this.nestedWriteTag9(_jspx_th_nested_equal_6, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</td>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_6.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_6);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_6);
         return false;
      }
   }

   /**
    * Writes the alert title as plain cell text.
    */
   private boolean nestedWriteTag9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_9 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_9.setParent((Tag)parent);
      _jspx_th_nested_write_9.setProperty("title");
      int _jspx_eval_nested_write_9 = _jspx_th_nested_write_9.doStartTag();
      if(_jspx_th_nested_write_9.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_9);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_9);
         return false;
      }
   }

   /**
    * Linked-title cell for an alert whose link is not empty. 34 and 62 again close the href
    * attribute and the opening tag.
    */
   private boolean nestedNotEqualTag1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_1.setParent((Tag)parent);
      _jspx_th_nested_notEqual_1.setProperty("link");
      _jspx_th_nested_notEqual_1.setValue("");
      int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
      if(_jspx_eval_nested_notEqual_1 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t\t\t<td valign=\"baseline\" width=\"90%\"><a href=\"");
            if(this.nestedWriteTag10(_jspx_th_nested_notEqual_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(34);
            _jspx_out.write(62);
            if(this.nestedWriteTag11(_jspx_th_nested_notEqual_1, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</a></td>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_notEqual_1.doEndTag() == 5) {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_1);
         return true;
      } else {
         this.nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_1);
         return false;
      }
   }

   /**
    * Writes the alert's link into the href.
    */
   private boolean nestedWriteTag10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_10 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_10.setParent((Tag)parent);
      _jspx_th_nested_write_10.setProperty("link");
      int _jspx_eval_nested_write_10 = _jspx_th_nested_write_10.doStartTag();
      if(_jspx_th_nested_write_10.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_10);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_10);
         return false;
      }
   }

   /**
    * Writes the alert title as the anchor text.
    */
   private boolean nestedWriteTag11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_11 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_11.setParent((Tag)parent);
      _jspx_th_nested_write_11.setProperty("title");
      int _jspx_eval_nested_write_11 = _jspx_th_nested_write_11.doStartTag();
      if(_jspx_th_nested_write_11.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_11);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_write_11);
         return false;
      }
   }

   /**
    * Heading of the main section, key ErrorsAndWarnings.
    */
   private boolean messageTag17(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_17 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_17.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_17.setParent((Tag)parent);
      _jspx_th_cti_message_17.setKey("jsp.system.dashboard.ErrorsAndWarnings");
      int _jspx_eval_cti_message_17 = _jspx_th_cti_message_17.doStartTag();
      if(_jspx_th_cti_message_17.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_17);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_17);
         return false;
      }
   }

   /**
    * Label before the From input of the custom range.
    */
   private boolean messageTag18(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_18 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_18.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_18.setParent((Tag)parent);
      _jspx_th_cti_message_18.setKey("jsp.system.dashboard.From");
      int _jspx_eval_cti_message_18 = _jspx_th_cti_message_18.doStartTag();
      if(_jspx_th_cti_message_18.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_18);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_18);
         return false;
      }
   }

   /**
    * Label before the To input of the custom range.
    */
   private boolean messageTag19(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_19 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_19.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_19.setParent((Tag)parent);
      _jspx_th_cti_message_19.setKey("jsp.system.dashboard.To");
      int _jspx_eval_cti_message_19 = _jspx_th_cti_message_19.doStartTag();
      if(_jspx_th_cti_message_19.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_19);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_19);
         return false;
      }
   }

   /**
    * Text of the Show button, placed inside its value attribute.
    */
   private boolean messageTag20(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_20 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_20.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_20.setParent((Tag)parent);
      _jspx_th_cti_message_20.setKey("jsp.system.dashboard.Show");
      int _jspx_eval_cti_message_20 = _jspx_th_cti_message_20.doStartTag();
      if(_jspx_th_cti_message_20.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_20);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_20);
         return false;
      }
   }

   /**
    * Option label for today; the option's value and id are set in the markup around it.
    */
   private boolean messageTag21(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_21 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_21.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_21.setParent((Tag)parent);
      _jspx_th_cti_message_21.setKey("jsp.system.dashboard.Today");
      int _jspx_eval_cti_message_21 = _jspx_th_cti_message_21.doStartTag();
      if(_jspx_th_cti_message_21.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_21);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_21);
         return false;
      }
   }

   /**
    * Option label for yesterday.
    */
   private boolean messageTag22(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_22 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_22.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_22.setParent((Tag)parent);
      _jspx_th_cti_message_22.setKey("jsp.system.dashboard.Yesterday");
      int _jspx_eval_cti_message_22 = _jspx_th_cti_message_22.doStartTag();
      if(_jspx_th_cti_message_22.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_22);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_22);
         return false;
      }
   }

   /**
    * Option label for this week.
    */
   private boolean messageTag23(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_23 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_23.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_23.setParent((Tag)parent);
      _jspx_th_cti_message_23.setKey("jsp.system.dashboard.ThisWeek");
      int _jspx_eval_cti_message_23 = _jspx_th_cti_message_23.doStartTag();
      if(_jspx_th_cti_message_23.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_23);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_23);
         return false;
      }
   }

   /**
    * Option label for last week.
    */
   private boolean messageTag24(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_24 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_24.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_24.setParent((Tag)parent);
      _jspx_th_cti_message_24.setKey("jsp.system.dashboard.LastWeek");
      int _jspx_eval_cti_message_24 = _jspx_th_cti_message_24.doStartTag();
      if(_jspx_th_cti_message_24.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_24);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_24);
         return false;
      }
   }

   /**
    * Option label for this month.
    */
   private boolean messageTag25(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_25 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_25.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_25.setParent((Tag)parent);
      _jspx_th_cti_message_25.setKey("jsp.system.dashboard.ThisMonth");
      int _jspx_eval_cti_message_25 = _jspx_th_cti_message_25.doStartTag();
      if(_jspx_th_cti_message_25.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_25);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_25);
         return false;
      }
   }

   /**
    * Option label for last month.
    */
   private boolean messageTag26(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_26 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_26.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_26.setParent((Tag)parent);
      _jspx_th_cti_message_26.setKey("jsp.system.dashboard.LastMonth");
      int _jspx_eval_cti_message_26 = _jspx_th_cti_message_26.doStartTag();
      if(_jspx_th_cti_message_26.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_26);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_26);
         return false;
      }
   }

   /**
    * Option label for the last 7 days.
    */
   private boolean messageTag27(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_27 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_27.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_27.setParent((Tag)parent);
      _jspx_th_cti_message_27.setKey("jsp.system.dashboard.Last7Days");
      int _jspx_eval_cti_message_27 = _jspx_th_cti_message_27.doStartTag();
      if(_jspx_th_cti_message_27.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_27);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_27);
         return false;
      }
   }

   /**
    * Option label for the last 14 days.
    */
   private boolean messageTag28(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_28 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_28.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_28.setParent((Tag)parent);
      _jspx_th_cti_message_28.setKey("jsp.system.dashboard.Last14Days");
      int _jspx_eval_cti_message_28 = _jspx_th_cti_message_28.doStartTag();
      if(_jspx_th_cti_message_28.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_28);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_28);
         return false;
      }
   }

   /**
    * Option label for the last 30 days.
    */
   private boolean messageTag29(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_29 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_29.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_29.setParent((Tag)parent);
      _jspx_th_cti_message_29.setKey("jsp.system.dashboard.Last30Days");
      int _jspx_eval_cti_message_29 = _jspx_th_cti_message_29.doStartTag();
      if(_jspx_th_cti_message_29.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_29);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_29);
         return false;
      }
   }

   /**
    * Option label for the last 60 days.
    */
   private boolean messageTag30(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_30 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_30.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_30.setParent((Tag)parent);
      _jspx_th_cti_message_30.setKey("jsp.system.dashboard.Last60Days");
      int _jspx_eval_cti_message_30 = _jspx_th_cti_message_30.doStartTag();
      if(_jspx_th_cti_message_30.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_30);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_30);
         return false;
      }
   }

   /**
    * Option label for the custom period. Choosing it only reveals the date inputs and submits
    * nothing.
    */
   private boolean messageTag31(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_31 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_31.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_31.setParent((Tag)parent);
      _jspx_th_cti_message_31.setKey("jsp.system.dashboard.Custom");
      int _jspx_eval_cti_message_31 = _jspx_th_cti_message_31.doStartTag();
      if(_jspx_th_cti_message_31.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_31);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_31);
         return false;
      }
   }

   /**
    * When showChart equals false, writes display:none into the chart div's style, so the div is
    * hidden. The script still builds the chart inside it.
    */
   private boolean nestedEqualTag7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_7.setParent((Tag)parent);
      _jspx_th_nested_equal_7.setProperty("showChart");
      _jspx_th_nested_equal_7.setValue("false");
      int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
      if(_jspx_eval_nested_equal_7 != 0) {
         do {
            // The body is a bare style fragment, placed after the margin rule inside the open
            // style attribute.
            _jspx_out.write("display:none");
            int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_7.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_7);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_7);
         return false;
      }
   }

   /**
    * Label of the first counter block, key MissedBackups, the same key the first tooltip uses.
    */
   private boolean messageTag32(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_32 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_32.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_32.setParent((Tag)parent);
      _jspx_th_cti_message_32.setKey("jsp.system.dashboard.MissedBackups");
      int _jspx_eval_cti_message_32 = _jspx_th_cti_message_32.doStartTag();
      if(_jspx_th_cti_message_32.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_32);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_32);
         return false;
      }
   }

   /**
    * Big number of the missed-backup block, read from missedBackupNumber by naming EditTabsBean
    * rather than through nesting.
    */
   private boolean writeTag0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      WriteTag _jspx_th_html_write_0 = (WriteTag)this.writeTagPool.get(WriteTag.class);
      _jspx_th_html_write_0.setPageContext(_jspx_page_context);
      _jspx_th_html_write_0.setParent((Tag)parent);
      _jspx_th_html_write_0.setName("EditTabsBean");
      _jspx_th_html_write_0.setProperty("missedBackupNumber");
      int _jspx_eval_html_write_0 = _jspx_th_html_write_0.doStartTag();
      if(_jspx_th_html_write_0.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_html_write_0);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_html_write_0);
         return false;
      }
   }

   /**
    * Label of the failed-backup block.
    */
   private boolean messageTag33(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_33 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_33.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_33.setParent((Tag)parent);
      _jspx_th_cti_message_33.setKey("jsp.system.dashboard.FailedBackups");
      int _jspx_eval_cti_message_33 = _jspx_th_cti_message_33.doStartTag();
      if(_jspx_th_cti_message_33.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_33);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_33);
         return false;
      }
   }

   /**
    * Big number of the failed-backup block, from failedBackupNumber.
    */
   private boolean writeTag1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      WriteTag _jspx_th_html_write_1 = (WriteTag)this.writeTagPool.get(WriteTag.class);
      _jspx_th_html_write_1.setPageContext(_jspx_page_context);
      _jspx_th_html_write_1.setParent((Tag)parent);
      _jspx_th_html_write_1.setName("EditTabsBean");
      _jspx_th_html_write_1.setProperty("failedBackupNumber");
      int _jspx_eval_html_write_1 = _jspx_th_html_write_1.doStartTag();
      if(_jspx_th_html_write_1.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_html_write_1);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_html_write_1);
         return false;
      }
   }

   /**
    * Label of the system-error block.
    */
   private boolean messageTag34(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_34 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_34.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_34.setParent((Tag)parent);
      _jspx_th_cti_message_34.setKey("jsp.system.dashboard.SystemErrors");
      int _jspx_eval_cti_message_34 = _jspx_th_cti_message_34.doStartTag();
      if(_jspx_th_cti_message_34.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_34);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_34);
         return false;
      }
   }

   /**
    * Big number of the system-error block, from systemErrorNumber.
    */
   private boolean writeTag2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      WriteTag _jspx_th_html_write_2 = (WriteTag)this.writeTagPool.get(WriteTag.class);
      _jspx_th_html_write_2.setPageContext(_jspx_page_context);
      _jspx_th_html_write_2.setParent((Tag)parent);
      _jspx_th_html_write_2.setName("EditTabsBean");
      _jspx_th_html_write_2.setProperty("systemErrorNumber");
      int _jspx_eval_html_write_2 = _jspx_th_html_write_2.doStartTag();
      if(_jspx_th_html_write_2.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_html_write_2);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_html_write_2);
         return false;
      }
   }

   /**
    * Replication, API and email counter blocks, written only when reseller equals false. The last
    * block carries the right-border reset, so it ends the row.
    */
   private boolean nestedEqualTag8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_8.setParent((Tag)parent);
      _jspx_th_nested_equal_8.setProperty("reseller");
      _jspx_th_nested_equal_8.setValue("false");
      int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
      if(_jspx_eval_nested_equal_8 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t<div align=\"center\" class=\"cbs-dashboard-error-blocks cbs-statistics_num\" id=\"listReplicationErrorBtn\" onClick=\"clickSelectedError('replicationErrors')\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_48_stat_rep_error.png\"><br><font color=\"#3399FF\"><span class=\"spanType\">");
            if(this.messageTag35(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("<br><br></span>\r\n\t\t\t\t<span class=\"spanNumber\"><font size=\"48px\">");
            if(this.writeTag3(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</font></span></font>\r\n\t\t\t</div>\t\t\t\t\t\t\r\n\t\t\t<div align=\"center\" class=\"cbs-dashboard-error-blocks cbs-statistics_num\" id=\"listApiErrorBtn\" onClick=\"clickSelectedError('apiErrors')\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_48_stat_api_error.png\"><br><font color=\"#6633CC\"><span class=\"spanType\">");
            if(this.messageTag36(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("<br><br></span>\r\n\t\t\t\t<span class=\"spanNumber\"><font size=\"48px\">");
            if(this.writeTag4(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</font></span></font>\r\n\t\t\t</div>\r\n\t\t\t<div align=\"center\" class=\"cbs-dashboard-error-blocks cbs-statistics_num\" id=\"listEmailErrorBtn\" style=\"border-right: 0px;\" onClick=\"clickSelectedError('emailErrors')\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_48_stat_mail_error.png\"><br><font color=\"#996600\"><span class=\"spanType\">");
            if(this.messageTag37(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("<br><br></span>\r\n\t\t\t\t<span class=\"spanNumber\"><font size=\"48px\">");
            if(this.writeTag5(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write("</font></span></font>\r\n\t\t\t</div>\r\n\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_8.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
         return false;
      }
   }

   /**
    * Label of the replication-error block.
    */
   private boolean messageTag35(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_35 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_35.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_35.setParent((Tag)parent);
      _jspx_th_cti_message_35.setKey("jsp.system.dashboard.ReplicationErrors");
      int _jspx_eval_cti_message_35 = _jspx_th_cti_message_35.doStartTag();
      if(_jspx_th_cti_message_35.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_35);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_35);
         return false;
      }
   }

   /**
    * Big number of the replication-error block, from replicationErrorNumber.
    */
   private boolean writeTag3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      WriteTag _jspx_th_html_write_3 = (WriteTag)this.writeTagPool.get(WriteTag.class);
      _jspx_th_html_write_3.setPageContext(_jspx_page_context);
      _jspx_th_html_write_3.setParent((Tag)parent);
      _jspx_th_html_write_3.setName("EditTabsBean");
      _jspx_th_html_write_3.setProperty("replicationErrorNumber");
      int _jspx_eval_html_write_3 = _jspx_th_html_write_3.doStartTag();
      if(_jspx_th_html_write_3.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_html_write_3);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_html_write_3);
         return false;
      }
   }

   /**
    * Label of the API-error block.
    */
   private boolean messageTag36(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_36 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_36.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_36.setParent((Tag)parent);
      _jspx_th_cti_message_36.setKey("jsp.system.dashboard.ApiErrors");
      int _jspx_eval_cti_message_36 = _jspx_th_cti_message_36.doStartTag();
      if(_jspx_th_cti_message_36.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_36);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_36);
         return false;
      }
   }

   /**
    * Big number of the API-error block, from apiErrorNumber.
    */
   private boolean writeTag4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      WriteTag _jspx_th_html_write_4 = (WriteTag)this.writeTagPool.get(WriteTag.class);
      _jspx_th_html_write_4.setPageContext(_jspx_page_context);
      _jspx_th_html_write_4.setParent((Tag)parent);
      _jspx_th_html_write_4.setName("EditTabsBean");
      _jspx_th_html_write_4.setProperty("apiErrorNumber");
      int _jspx_eval_html_write_4 = _jspx_th_html_write_4.doStartTag();
      if(_jspx_th_html_write_4.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_html_write_4);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_html_write_4);
         return false;
      }
   }

   /**
    * Label of the email-error block.
    */
   private boolean messageTag37(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_cti_message_37 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_cti_message_37.setPageContext(_jspx_page_context);
      _jspx_th_cti_message_37.setParent((Tag)parent);
      _jspx_th_cti_message_37.setKey("jsp.system.dashboard.EmailErrors");
      int _jspx_eval_cti_message_37 = _jspx_th_cti_message_37.doStartTag();
      if(_jspx_th_cti_message_37.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_cti_message_37);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_cti_message_37);
         return false;
      }
   }

   /**
    * Big number of the email-error block, from emailErrorNumber.
    */
   private boolean writeTag5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      WriteTag _jspx_th_html_write_5 = (WriteTag)this.writeTagPool.get(WriteTag.class);
      _jspx_th_html_write_5.setPageContext(_jspx_page_context);
      _jspx_th_html_write_5.setParent((Tag)parent);
      _jspx_th_html_write_5.setName("EditTabsBean");
      _jspx_th_html_write_5.setProperty("emailErrorNumber");
      int _jspx_eval_html_write_5 = _jspx_th_html_write_5.doStartTag();
      if(_jspx_th_html_write_5.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_html_write_5);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_html_write_5);
         return false;
      }
   }

   /**
    * Hidden table rows holding the replication, API and email lists, written only when reseller
    * equals false. Each row's id is the one the closing script shows or hides.
    */
   private boolean nestedEqualTag9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      // Request and response come from the page context because the includes below need them and
      // this helper receives only the context.
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_9.setParent((Tag)parent);
      _jspx_th_nested_equal_9.setProperty("reseller");
      _jspx_th_nested_equal_9.setValue("false");
      int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
      if(_jspx_eval_nested_equal_9 != 0) {
         do {
            _jspx_out.write("\r\n\t\t\t\t<tr id=\"listReplicationError\" style=\"display: none\">\r\n\t\t\t\t\t<td>");
            JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listReplicationErrors.jsp", _jspx_out, true);
            _jspx_out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr id=\"listApiError\" style=\"display: none\">\r\n\t\t\t\t\t<td>");
            JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listApiErrors.jsp", _jspx_out, true);
            _jspx_out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr id=\"listEmailError\" style=\"display: none\">\r\n\t\t\t\t\t<td>");
            JspRuntimeLibrary.include(request, response, "/system/system/dashboard/listEmailErrors.jsp", _jspx_out, true);
            _jspx_out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
            if(evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if(_jspx_th_nested_equal_9.doEndTag() == 5) {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
         return true;
      } else {
         this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
         return false;
      }
   }
}
