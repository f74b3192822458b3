/*
 * Renders one tab of a user-editing view. It sets no-cache headers, includes a shared vertical-tab
 * fragment, and then runs three nested Struts tags. The root tag opens the "EditUserBean" bean,
 * the nest tag narrows to its "settings" property, and the equal tag includes a Windows event log
 * settings fragment only when "winEventLog.enableRead" equals "true". Each tag is run by its own
 * private method in a chain called from _jspService, and each method returns true when its tag
 * asks to skip the rest of the page, so _jspService stops writing. Tag handlers come from three
 * pools that _jspInit builds and _jspDestroy releases, so _jspInit must run before any request.
 */
package com.ixdaria.cbs.obs_002daccess.user;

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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editUserTab3_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Shared by all instances; it supplies the page context for each request and, in _jspInit, the
   * EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Not assigned anywhere in this class, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * Holds one pool per tag kind and attribute set; a handler is taken with get and handed back
   * with reuse once doEndTag has run.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnest_0026_005fproperty;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
  private ExpressionFactory el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  public void _jspInit()
  {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnest_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases every pooled handler, after which the pools must not be used again.
   */
  public void _jspDestroy()
  {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fnest_0026_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page URL, make the page take part in the session, and set an
      // 8192-character buffer with autoflush on.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      _jspx_page_context = pageContext;
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      

      // Together these three headers ask browsers and proxies not to cache this tab.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Because flush is false, buffered output is not flushed first, so the response is not
      // committed by this step before the fragment runs.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n");
      // A true result means a tag returned SKIP_PAGE, so the service returns at once, skips the
      // trailing newline, and still reaches the finally block.
      if (_jspx_meth_nested_005froot_005f0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
    }
    catch (Throwable t)
    {
      // SkipPageException is a normal early stop, so it is dropped without further handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Once the response is committed, what is buffered is flushed; otherwise the buffer is
            // cleared so the error handling starts from empty output.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException localIOException) {}
        }
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          // This branch is reached only if the failure came before a page context existed, such as
          // getPageContext itself throwing.
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Runs the root tag bound to "EditUserBean", whose body holds the nest tag. It returns true if
   * the nest chain returned true or if doEndTag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005froot_005f0.setParent(null);
    _jspx_th_nested_005froot_005f0.setName("EditUserBean");
    int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    // The value 0 is SKIP_BODY and leaves the body unrun. The value 1 is EVAL_BODY_INCLUDE and
    // writes the body straight to the current writer. Any other start value pushes a BodyContent,
    // so the body output is captured for the tag.
    if (_jspx_eval_nested_005froot_005f0 != 0) {
      if (_jspx_eval_nested_005froot_005f0 != 1) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
        _jspx_th_nested_005froot_005f0.doInitBody();
      }
      do
      {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_005fnest_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
        // The value 2 is EVAL_BODY_AGAIN and repeats the body; any other value ends the loop.
        if (evalDoAfterBody != 2) break;
      } while (true);
      // The body is popped only when it was pushed, which restores the enclosing writer for the
      // text that follows.
      if (_jspx_eval_nested_005froot_005f0 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    // The value 5 is SKIP_PAGE; on both paths the handler goes back to its pool.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }
  
  /**
   * Narrows nesting to the root bean's "settings" property. The parent is set to the root tag so
   * nested property resolution can find it. Its body wraps the equal tag in a cbs-tab-body div.
   */
  private boolean _jspx_meth_nested_005fnest_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fnest_005f0 = (NestedPropertyTag)_005fjspx_005ftagPool_005fnested_005fnest_0026_005fproperty.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fnest_005f0.setProperty("settings");
    int _jspx_eval_nested_005fnest_005f0 = _jspx_th_nested_005fnest_005f0.doStartTag();
    if (_jspx_eval_nested_005fnest_005f0 != 0) {
      if (_jspx_eval_nested_005fnest_005f0 != 1) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f0.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fnest_005f0.doInitBody();
      }
      do
      {
        out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
        if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fnest_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f0.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f0 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f0.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fnested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f0);
    return false;
  }
  
  /**
   * Compares "winEventLog.enableRead", resolved under settings, with "true". When the value equals
   * "true", doStartTag returns nonzero and the body runs once; otherwise this tag writes nothing
   * and the cbs-tab-body div stays empty.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fequal_005f0.setProperty("winEventLog.enableRead");
    _jspx_th_nested_005fequal_005f0.setValue("true");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    // This tag has no pushBody branch, so its body always goes straight to the current writer.
    if (_jspx_eval_nested_005fequal_005f0 != 0) {
      do {
        out.write("\r\n\t<div class=\"cbs-top-margin-10\"></div>    \r\n\t<div class=\"cbs-main_container\">\r\n\t");
        // Because flush is true, the current writer is flushed before the fragment runs.
        JspRuntimeLibrary.include(request, response, "settings/winEventLog.jsp", out, true);
        out.write("\r\n\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }
}
