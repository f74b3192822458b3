/*
 * Renders the disk usage section of the storage page as HTML. The service method writes the shared
 * include, the stylesheet link and the jqPlot scripts. It then copies the ShowStorageBean
 * attribute into request scope as ListTableBeanRoot, and the string listDiskUsage as
 * ListTableBeanNest, before it includes listTable.jsp. Last it emits a script that draws one bar
 * chart per row of the bean's disk usage list. Tag handlers come from pools created in _jspInit
 * and released in _jspDestroy.
 */
package com.ixdaria.cbs.system.system;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class listDiskUsage_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Pools for the two DefineTag uses, one configured by bean name and one by literal value. Every
    * handler taken in _jspService is handed back with reuse on each path through it.
    */
   private TagHandlerPool defineNameTagPool;
   private TagHandlerPool defineValueTagPool;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public void _jspInit() {
      this.defineNameTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineValueTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   public void _jspDestroy() {
      this.defineNameTagPool.release();
      this.defineValueTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = null;
      Object thisPage = this;
      JspWriter writer = null;
      PageContext context = null;

      try {
         response.setContentType("text/html");
         // There is no error page URL and a session is required. The writer has an 8192-character
         // buffer with autoflush, so the output below stays buffered until the buffer fills or the
         // page ends.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         writer = out;
         out.write("<!DOCTYPE html> \r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         out.write("\r\n\r\n");
         // Included with flush false, so the buffered output above is not committed first and the
         // included output lands in this page's writer.
         JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
         out.write("\r\n<link rel=\"stylesheet\" href=\"");
         // Prefixes the stylesheet path with the web application's context path. For example, a
         // context path of /cbs yields /cbs/include/cbs.css.
         out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null, false));
         out.write("/include/cbs.css\">\r\n ");
         // These headers reach the client only while the response is not yet committed, which
         // holds as long as the output so far fits in the buffer.
         response.addHeader("Pragma", "No-cache");
         response.addHeader("Cache-Control", "no-cache");
         response.addHeader("Expires", "1");
         out.write("\r\n\r\n <!--[if lt IE 9]><script language=\"javascript\" type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/excanvas.min.js\"></script><![endif]-->\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/jquery.jqplot.js\"></script>\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.barRenderer.min.js\"></script>\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.categoryAxisRenderer.min.js\"></script>\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.pointLabels.min.js\"></script>\r\n\r\n");
         // Character codes 13 and 10 write a CR LF pair.
         out.write(13);
         out.write(10);
         out.write("\r\n\r\n");
         // Copies the attribute named ShowStorageBean into request scope under ListTableBeanRoot.
         // A doEndTag result of 5 (Tag.SKIP_PAGE) ends the page, and the handler goes back to its
         // pool before the return.
         DefineTag defineRootTag = (DefineTag)this.defineNameTagPool.get(DefineTag.class);
         defineRootTag.setPageContext(pageContext);
         defineRootTag.setParent(null);
         defineRootTag.setId("ListTableBeanRoot");
         defineRootTag.setName("ShowStorageBean");
         defineRootTag.setType("com.ixdaria.cbs.system.system.ShowStorageBean");
         defineRootTag.setToScope("request");
         defineRootTag.doStartTag();
         if (defineRootTag.doEndTag() == 5) {
            this.defineNameTagPool.reuse(defineRootTag);
            return;
         }

         this.defineNameTagPool.reuse(defineRootTag);
         Object defineRootTagReused = null;
         // findAttribute searches the page, request, session and application scopes in turn, so it
         // finds the request-scope copy just made. A null bean fails at the row count below and is
         // handled by the catch block.
         ShowStorageBean ListTableBean = (ShowStorageBean)pageContext.findAttribute("ListTableBeanRoot");
         out.write(13);
         out.write(10);
         DefineTag defineNestTag = (DefineTag)this.defineValueTagPool.get(DefineTag.class);
         defineNestTag.setPageContext(pageContext);
         defineNestTag.setParent(null);
         defineNestTag.setId("ListTableBeanNest");
         // Uses a literal value instead of a bean name, stored as a String in request scope.
         defineNestTag.setValue("listDiskUsage");
         defineNestTag.setType("java.lang.String");
         defineNestTag.setToScope("request");
         defineNestTag.doStartTag();
         if (defineNestTag.doEndTag() == 5) {
            this.defineValueTagPool.reuse(defineNestTag);
            return;
         }

         this.defineValueTagPool.reuse(defineNestTag);
         Object defineNestTagReused = null;
         String ListTableBeanNest = (String)pageContext.findAttribute("ListTableBeanNest");
         out.write(13);
         out.write(10);
         // Both request attributes are set before this include, so listTable.jsp can read them
         // from request scope.
         JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
         out.write("\r\n\r\n <script type=\"text/javascript\">\r\n\tvar objBarChart = getBarChart();\r\n\t\r\n\t$(function() {\r\n\t\t");
         out.write("\r\n\t\t");
         out.write("\r\n\t\tfor (i = 0; i < ");
         // The row count becomes the loop bound in the browser. With 3 rows, the script visits
         // #barDiskUsage0 to #barDiskUsage2 and skips any id not present on the page.
         out.print(ListTableBean.getListDiskUsage().getRows().size());
         out.write("; i++) {\r\n\t\t\tvar sBarChartBkj = '#barDiskUsage' + i;\r\n\t\t\t");
         out.write("\r\n\t\t\t$(sBarChartBkj).css('width', getDashboardBarChartWidth());\r\n\t\t\tif ($(sBarChartBkj).length > 0) {\r\n\t\t\t\tobjBarChart.seriesColors = [$(sBarChartBkj).attr(\"color\")];\r\n\t\t\t\tplotStorageDiskPool[i] = $.jqplot('barDiskUsage' + i, [[[$(sBarChartBkj).attr(\"value\"), 1]]], objBarChart);\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n </script>\r\n");
      } catch (Throwable t) {
         // SkipPageException means a tag asked the page to stop, so it is swallowed and the page
         // ends without error.
         if (!(t instanceof SkipPageException)) {
            // If part of the page was already sent, the rest is flushed; otherwise the partial
            // output is discarded so the error response starts clean. An IOException here is
            // ignored so that the original throwable is still reported.
            if (writer != null && writer.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     writer.flush();
                  } else {
                     writer.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            // handlePageException forwards to an error page or rethrows. Without a page context,
            // the failure came before one was obtained and is wrapped in a ServletException.
            if (context != null) {
               context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
         // always goes back to the factory.
         _jspxFactory.releasePageContext(context);
      }

   }
}
