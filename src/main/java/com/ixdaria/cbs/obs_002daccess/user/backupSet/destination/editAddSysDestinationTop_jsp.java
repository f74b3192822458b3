package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.cbs.RequestMessages;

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
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the heading, description and destination list table for the add-predefined-destination
 * page, reading the bean stored under the name "EditAddSysDestinationBean".
 */
public final class editAddSysDestinationTop_jsp extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005ftype_005fvalue_005fname_005fid_005fnobody;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * One handler pool per tag and attribute set, reused across requests. All three pools are
   * released in _jspDestroy.
   */
  public void _jspInit()
  {
    _005fjspx_005ftagPool_005fbean_005fmessage = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005ftype_005fvalue_005fname_005fid_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  public void _jspDestroy()
  {
    this._005fjspx_005ftagPool_005fbean_005fmessage.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005ftype_005fvalue_005fname_005fid_005fnobody.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = (_jspx_out = pageContext.getOut());
      

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n<h2>");
      // The helper returns true only when the message tag asks to skip the rest of the page.
      // Nothing more is written after that.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
        return;
      }
      out.write("</h2>\r\n<h5>");
      out.print(RequestMessages.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.addPredefinedDestination.Description"));
      out.write("</h5>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n");
      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setName("EditAddSysDestinationBean");
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      Object ListTableBeanRoot = null;
      // A return value of 5 is Tag.SKIP_PAGE. The handler goes back to its pool before the early
      // return, so the pool does not lose it.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);return;
      }
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
      // DefineTag has just stored the bean in request scope under this id. findAttribute searches
      // page, request, session and application in that order, so it finds the request copy here.
      ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write(13);
      out.write(10);
      DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005ftype_005fvalue_005fname_005fid_005fnobody.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f1.setParent(null);
      _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
      // Both defines put their values in request scope, which the included list page shares. They
      // have to run before the include below for it to see them.
      _jspx_th_bean_005fdefine_005f1.setValue("listDestinations");
      _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
      _jspx_th_bean_005fdefine_005f1.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
      String ListTableBeanNest = null;
      if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005ftype_005fvalue_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f1);return;
      }
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005ftype_005fvalue_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f1);
      ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
      
      out.write(13);
      out.write(10);
      


      // With flush false, output buffered so far is not flushed before the include runs, so the
      // response is not committed at this point.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      

      out.write("\r\n</div>\r\n</div>\r\n");
    }
    catch (Throwable t)
    {
      // SkipPageException marks a deliberate stop and needs no handling. For any other error,
      // output that is already committed can only be flushed. Otherwise the partial page is
      // discarded so the error page starts with an empty buffer.
      if (!(t instanceof SkipPageException)) {
        if ((_jspx_out != null) && (_jspx_out.getBufferSize() != 0)) {
          try { if (response.isCommitted()) { _jspx_out.flush(); } else { _jspx_out.clearBuffer(); } } catch (IOException e) {}
        }
        if (_jspx_page_context != null) { _jspx_page_context.handlePageException(t); } else
          throw new ServletException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes the heading text for the message key. Returns true when the tag asks for the page to be
   * skipped.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AddPredefinedDestination");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }
}
