/*
 * Renders a page fragment that draws restore-progress bar charts and then embeds a shared list
 * table. _jspService copies the ShowLiveIndexBean attribute into an IndexBean reference, walks two
 * key lists from its showUserStatusBean and writes one inline script that plots a bar for each
 * shown key and fills a JavaScript array with each total key. Every key passes through
 * escapeJsString before it lands in a quoted script literal. Two more define tags put the bean and
 * a property path into request scope, and /atl/listTable.jsp is then included to render the table
 * from them.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.cbs.monitor.live.IndexBean;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class listRestoreStatus_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> dependants;
   private TagHandlerPool beanTagPool;
   private TagHandlerPool rootTagPool;
   private TagHandlerPool nestTagPool;
   private ExpressionFactory expressionFactory;
   private InstanceManager instanceManager;

   public Map<String, Long> getDependants() {
      return dependants;
   }

   /**
    * Makes a value fit inside a double-quoted JavaScript string within an HTML script block. A
    * null input yields the four letters null, not an empty string.
    */
   private static String escapeJsString(String s) {
      if (s == null) {
         return "null";
      }
      StringBuilder sb = new StringBuilder(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         // Quotes and backslash could end the literal, angle brackets, ampersand and slash could
         // close the script element, and U+2028/U+2029 count as line breaks in older JavaScript
         // string literals.
         if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
            sb.append(String.format("\\u%04x", (int)c));
         } else {
            sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * One pool serves each define-tag site in _jspService, so handlers set up for one site are
    * reused only there; _jspDestroy releases all three.
    */
   public void _jspInit() {
      this.beanTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   public void _jspDestroy() {
      this.beanTagPool.release();
      this.rootTagPool.release();
      this.nestTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      JspWriter out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html");
         // Asks for a session, an 8192-character output buffer and auto-flush.
         _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context.getServletContext();
         _jspx_page_context.getServletConfig();
         _jspx_page_context.getSession();
         out = _jspx_page_context.getOut();
         out.write("<!DOCTYPE html>\n\n\n\n\n\n\n\n\n\n");
         DefineTag _jspx_th_bean_define_0 = (DefineTag)this.beanTagPool.get(DefineTag.class);
         _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
         _jspx_th_bean_define_0.setParent(null);
         _jspx_th_bean_define_0.setId("EditTabsBean");
         _jspx_th_bean_define_0.setName("ShowLiveIndexBean");
         _jspx_th_bean_define_0.setType("com.ixdaria.cbs.monitor.live.IndexBean");
         int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
         // 5 is Tag.SKIP_PAGE: if the tag returns it, nothing more of the page is written. The
         // handler goes back to its pool on either branch.
         if (_jspx_th_bean_define_0.doEndTag() == 5) {
            this.beanTagPool.reuse(_jspx_th_bean_define_0);
         } else {
            this.beanTagPool.reuse(_jspx_th_bean_define_0);
            Object EditTabsBean = null;
            // findAttribute searches page, request, session and application scope in that order
            // for the alias the define tag just set.
            IndexBean bean = (IndexBean)_jspx_page_context.findAttribute("EditTabsBean");
            out.write("\n <script type=\"text/javascript\">\n\t$(function() {\n\t\t");
            // Each entry is cast to String, so a non-String key throws here and ends up in the
            // catch block below.
            Iterator keyIterator = ((List)bean.getShowUserStatusBean().getRestoreStatusKeyShownListCol()).iterator();

            while(keyIterator.hasNext()) {
               String name = (String)keyIterator.next();
               out.write("\n\t\t\tvar sBarProgName = 'barRestoreProg' + \"");
               out.print(escapeJsString(name));
               // The script writes into objBarChart and plotRestoreProgress without declaring
               // them, so the host page must define both before this fragment runs. A bar is drawn
               // only when an element with id barRestoreProg plus the key exists, red when its
               // isError attribute is "true", otherwise blue, with the element's value attribute
               // as the bar length.
               out.write("\";\n\t\t\tvar oBarProg = $(\"#\" + sBarProgName);\n\t\t\tif (oBarProg.length > 0) {\n\t\t\t\tif (\"true\" == oBarProg.attr(\"isError\")) {\n\t\t\t\t\tobjBarChart.seriesColors=['red'];\n\t\t\t\t} else {\n\t\t\t\t\tobjBarChart.seriesColors=['blue'];\n\t\t\t\t}\n\t\t\t\tplotRestoreProgress[\"");
               out.print(escapeJsString(name));
               out.write("\"] = $.jqplot(sBarProgName, [[[oBarProg.attr(\"value\"), 1]]], objBarChart);\n\t\t\t}\n\t\t");
            }

            // The array is rebuilt from empty each time the fragment renders, so keys from an
            // earlier render do not pile up.
            out.write("\n\n\t\tjTotalRestoreStatusKeyList = new Array();\n\t\t\n\t\t");
            keyIterator = ((List)bean.getShowUserStatusBean().getTotalRestoreStatusKeyListCol()).iterator();

            while(keyIterator.hasNext()) {
               String statusKey = (String)keyIterator.next();
               out.write("\n\t\t\tjTotalRestoreStatusKeyList.push({key: \"");
               out.print(escapeJsString(statusKey));
               out.write("\"});\n\t\t");
            }

            // Clicking any element with class clickable clears the timer held in the page variable
            // interval.
            out.write("\n\t});\n\t\n\t$(\".clickable\").click(function() {\n\t\tclearInterval(interval);\n\t});\n </script>\n\n");
            DefineTag _jspx_th_ats_define_1 = (DefineTag)this.rootTagPool.get(DefineTag.class);
            _jspx_th_ats_define_1.setPageContext(_jspx_page_context);
            _jspx_th_ats_define_1.setParent(null);
            _jspx_th_ats_define_1.setId("ListTableBeanRoot");
            _jspx_th_ats_define_1.setName("ShowLiveIndexBean");
            // Request scope, not page scope, lets the included list table page read this alias.
            _jspx_th_ats_define_1.setToScope("request");
            int _jspx_eval_ats_define_1 = _jspx_th_ats_define_1.doStartTag();
            if (_jspx_th_ats_define_1.doEndTag() == 5) {
               this.rootTagPool.reuse(_jspx_th_ats_define_1);
            } else {
               this.rootTagPool.reuse(_jspx_th_ats_define_1);
               Object ListTableBeanRoot = null;
               _jspx_page_context.findAttribute("ListTableBeanRoot");
               out.write(10);
               DefineTag _jspx_th_ats_define_2 = (DefineTag)this.nestTagPool.get(DefineTag.class);
               _jspx_th_ats_define_2.setPageContext(_jspx_page_context);
               _jspx_th_ats_define_2.setParent(null);
               _jspx_th_ats_define_2.setId("ListTableBeanNest");
               // The value is a literal property path, not a resolved value, so the included page
               // receives the string showUserStatusBean.restoreStatusTable under
               // ListTableBeanNest.
               _jspx_th_ats_define_2.setValue("showUserStatusBean.restoreStatusTable");
               _jspx_th_ats_define_2.setType("java.lang.String");
               _jspx_th_ats_define_2.setToScope("request");
               int _jspx_eval_ats_define_2 = _jspx_th_ats_define_2.doStartTag();
               if (_jspx_th_ats_define_2.doEndTag() == 5) {
                  this.nestTagPool.reuse(_jspx_th_ats_define_2);
               } else {
                  this.nestTagPool.reuse(_jspx_th_ats_define_2);
                  Object ListTableBeanNest = null;
                  String listName = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write(10);
                  // Included without flushing first, so the table output joins this page's buffer.
                  JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                  out.write(10);
               }
            }
         }
      } catch (Throwable t) {
         // SkipPageException just stops the page quietly; other failures go to error handling.
         if (!(t instanceof SkipPageException)) {
            if (out != null && out.getBufferSize() != 0) {
               try {
                  // Once headers are committed the buffered text can only be flushed; otherwise it
                  // is cleared so partial output does not come before the error page.
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               // Without a page context there is no error-page handling, so the cause is wrapped
               // and rethrown.
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, so the page context goes back to the factory even after a failure.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }
}
