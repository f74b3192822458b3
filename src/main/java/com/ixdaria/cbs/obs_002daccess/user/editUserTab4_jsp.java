/*
 * Renders one tab pane of a user edit popup. It sends no-cache headers, includes a shared include
 * page and a vertical-tab include, and then opens two nested divs. Inside the content div, a
 * Struts bean:define tag stores the string "reports" as request attribute EditTabsBeanNest.
 * /atl/editTabs.jsp is then included in the same request, so that page can read the attribute. The
 * single tag handler pool is built in _jspInit and released in _jspDestroy, and _jspService hands
 * each handler it borrows back with reuse.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class editUserTab4_jsp extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  /**
   * Pool of DefineTag handlers for the id/value/type/toScope attribute set; it must exist before
   * _jspService runs.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_value_id;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request, which is why the pool used by _jspService is created here.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_bean_define_type_toScope_value_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the pooled handlers when the page is taken out of service; handlers borrowed after this
   * point would come from a released pool.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_bean_define_type_toScope_value_id.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n ");
// Headers can still be added here because the writes above sit in the 8192-character buffer and
// the response is not yet committed.
response.addHeader("Pragma", "No-cache");
response.addHeader("Cache-Control", "no-cache");
response.addHeader("Expires", "1");

      out.write("\r\n");
      // The false flag includes without flushing first, so the buffer stays uncommitted.
      JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n");
      out.write("\r\n");
      out.write("<div>\r\n");
      out.write("<div class=\"tab_popup_left_block\"></div>\r\n");
      out.write("<div class=\"tab_popup_content\">\r\n");
      out.write("\t");
      DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_type_toScope_value_id.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditTabsBeanNest");
      _jspx_th_bean_define_0.setValue("reports");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.setToScope("request");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // 5 is Tag.SKIP_PAGE, which stops the rest of the page. The handler goes back to the pool
      // before the early return so it is not lost.
      if (_jspx_th_bean_define_0.doEndTag() == 5) {
        this._jspx_tagPool_bean_define_type_toScope_value_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      this._jspx_tagPool_bean_define_type_toScope_value_id.reuse(_jspx_th_bean_define_0);
      java.lang.Object EditTabsBeanNest = null;
      // findAttribute searches the page, request, session and application scopes in that order, so
      // the request-scoped value written just above is found.
      EditTabsBeanNest = (java.lang.String) _jspx_page_context.findAttribute("EditTabsBeanNest");
      out.write("\r\n");
      out.write("\t");
      // The included page runs in the same request and can read EditTabsBeanNest.
      JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
      out.write("\r\n");
      out.write("</div>\r\n");
      out.write("</div>");
    }
    catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other error flushes the buffer if the
      // response is already committed, or clears it otherwise, and is then passed to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try { if (response.isCommitted()) out.flush(); else out.clearBuffer(); } catch (IOException e) {  }
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early return after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
