/*
 * Serves an HTML page by placing two values in request scope and then handing the table body to
 * the shared /atl/listTable.jsp include. _jspInit builds the tag handler pools once per servlet
 * instance. _jspService runs on each request and borrows DefineTag handlers from those pools.
 * _jspDestroy releases the pools when the servlet is taken out of service. The first define copies
 * ShowSystemIndexBean to ListTableBeanRoot, and the second sets ListTableBeanNest to the fixed
 * path "showSystemStatusBean.listGarbageCollector"; both must run before the include, which shares
 * this request and so can read them.
 */
package com.ixdaria.cbs.system.system;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class listGarbageCollector_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> dependants;
  /**
   * Pool for DefineTag handlers set up with id, name, type and toScope; the value-based define
   * below draws from its own pool.
   */
  private TagHandlerPool _jspx_tagPool_logic_define_name_type_toScope_id_nobody;
  private TagHandlerPool _jspx_tagPool_logic_define_value_type_toScope_id_nobody;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants() 
  { 
    return dependants; 
  }
  
  /**
   * Must run before any request, because _jspService reads the pool fields assigned here.
   */
  public void _jspInit()
  {
    _jspx_tagPool_logic_define_name_type_toScope_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_define_value_type_toScope_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().
      getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases the handlers held by both pools, so no request may use them after this.
   */
  public void _jspDestroy()
  {
    _jspx_tagPool_logic_define_name_type_toScope_id_nobody.release();
    _jspx_tagPool_logic_define_value_type_toScope_id_nobody.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html");
      // Arguments are no error page URL, session required, an 8192-character buffer and autoflush
      // on; the buffer is what lets the catch block below still discard output that has not been
      // committed.
      PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!DOCTYPE html> \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // flush false leaves the output so far in the buffer rather than committing it, so headers
      // added below can still be sent while the buffer has not filled.
      JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
      out.write("\r\n<link rel=\"stylesheet\" href=\"");
      // Resolves the context path so the stylesheet link works wherever the application is
      // deployed; for example, a context path of "/app" yields "/app/include/cbs.css".
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
      out.write("/include/cbs.css\">\r\n ");
      
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write("\r\n \r\n");
      // With no scope given, the tag looks up ShowSystemIndexBean in any scope and stores it as
      // request attribute ListTableBeanRoot; if no such bean exists, the tag throws and control
      // reaches the catch block.
      DefineTag _jspx_th_logic_define_0 = (DefineTag)_jspx_tagPool_logic_define_name_type_toScope_id_nobody.get(DefineTag.class);
      _jspx_th_logic_define_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_0.setParent(null);
      _jspx_th_logic_define_0.setId("ListTableBeanRoot");
      _jspx_th_logic_define_0.setName("ShowSystemIndexBean");
      _jspx_th_logic_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
      _jspx_th_logic_define_0.setToScope("request");
      _jspx_th_logic_define_0.doStartTag();
      // 5 is Tag.SKIP_PAGE; the handler is handed back to its pool before returning, so the early
      // exit does not keep it out of the pool.
      if (_jspx_th_logic_define_0.doEndTag() == 5)
      {
        _jspx_tagPool_logic_define_name_type_toScope_id_nobody.reuse(_jspx_th_logic_define_0);
        return;
      }
      _jspx_tagPool_logic_define_name_type_toScope_id_nobody.reuse(_jspx_th_logic_define_0);
      IndexBean ListTableBeanRoot = null;
      // findAttribute searches the page, request, session and application scopes in turn, and here
      // finds the request attribute that was just defined.
      ListTableBeanRoot = (IndexBean)_jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write('\r');
      out.write('\n');
      DefineTag _jspx_th_logic_define_1 = (DefineTag)_jspx_tagPool_logic_define_value_type_toScope_id_nobody.get(DefineTag.class);
      _jspx_th_logic_define_1.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_1.setParent(null);
      _jspx_th_logic_define_1.setId("ListTableBeanNest");
      // A literal string rather than a bean lookup, stored as ListTableBeanNest; it is the only
      // value that varies from one of these list pages to another.
      _jspx_th_logic_define_1.setValue("showSystemStatusBean.listGarbageCollector");
      _jspx_th_logic_define_1.setType("java.lang.String");
      _jspx_th_logic_define_1.setToScope("request");
      _jspx_th_logic_define_1.doStartTag();
      if (_jspx_th_logic_define_1.doEndTag() == 5)
      {
        _jspx_tagPool_logic_define_value_type_toScope_id_nobody.reuse(_jspx_th_logic_define_1);
        return;
      }
      _jspx_tagPool_logic_define_value_type_toScope_id_nobody.reuse(_jspx_th_logic_define_1);
      String ListTableBeanNest = null;
      ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
      out.write('\r');
      out.write('\n');
      // The included page runs within this same request, so both request attributes defined above
      // are visible to it.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write('\r');
      out.write('\n');
    }
    catch (Throwable t)
    {
      // A SkipPageException marks a page that was stopped on purpose, so it is dropped without any
      // error handling.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // A buffer size of zero means output went straight to the client, so there is nothing to
        // clear.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Bytes that are already committed cannot be recalled, so the rest is flushed;
            // otherwise the partial page is discarded so the error output starts empty. An
            // IOException here is ignored so that t remains the error reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        }
        // If getPageContext itself failed, there is no context to report through, so t is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit path, including the early SKIP_PAGE returns, handing the page context
      // back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}
