/*
 * Builds the statistics summary tab by publishing three request-scope attributes and then handing
 * table rendering to /atl/listTable.jsp. ListTableBeanRoot is the EditUserBean object itself,
 * ListTableBeanNest is the literal path text "statistics.listSummaryBean", and EditStatisticBean
 * is EditUserBean's statistics property; the two conditional footnote blocks read the last of
 * these by name. Tag handlers come from six pools that _jspInit fills and _jspDestroy releases,
 * and each helper hands its handler back with reuse before returning. The divs opened before the
 * defines are closed only after the include, so the included table's output lands inside them.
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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the statistics summary in this order: a heading, one pair of footnotes chosen by
 * showCompressedNUncompressed, a note, then /atl/listTable.jsp. Each tag helper returns true when
 * a tag asked to skip the rest of the page.
 */
public final class editUserTab5Tab2_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * One factory per class, shared by every instance and request; it supplies the page context
   * acquired at the start of _jspService and released in its finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Nothing in this class assigns this map, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * The three define pools are split by the attributes each define receives: id, name and toScope
   * for ListTableBeanRoot; id, value, type and toScope for ListTableBeanNest; id, name, property
   * and toScope for EditStatisticBean.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fproperty_005fname_005fid;
  /**
   * All six message helpers draw from this pool, and each sets only the page context, the parent
   * and the key before use.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname;
  private ExpressionFactory el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Each of the six pools created here has a matching release in _jspDestroy.
   */
  public void _jspInit()
  {
    // Every pool is built from this servlet's config, one per tag and attribute combination used
    // further down.
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fproperty_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Fetched once per instance from the application's JSP context, so every request shares the
    // same expression factory.
    el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Each release here pairs with one getTagHandlerPool call in _jspInit, so a pool added there
   * needs a matching release added here.
   */
  public void _jspDestroy()
  {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fid.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fproperty_005fname_005fid.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.release();
  }
  
  /**
   * Per request it writes the outer markup, runs the three defines in order, writes the heading,
   * the footnotes and the note, then includes the table. Any helper returning true ends the method
   * at once, leaving the remaining markup, including the closing divs, unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspWriter out = null;
    Object page = this;
    // Holds the top-level writer for the catch block, which may run before out is assigned; both
    // stay null if getPageContext fails.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // Set before any writer is obtained so that output is encoded as UTF-8; a charset set after
      // the writer exists would not change its encoding.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a required session that is created if the client has none, an 8192-byte
      // buffer, and autoflush on, so a full buffer is flushed and commits the response instead of
      // raising an overflow error.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      _jspx_page_context = pageContext;
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      // Reading the session here creates nothing new, because getPageContext already obtained one
      // when asked to require a session.
      HttpSession session = pageContext.getSession();
      
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // Opens the header div, the tab body div and the main container div; the last two stay open
      // until the end of the method, after the include.
      out.write("\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\t\r\n\t\t");
      

      // Stores the object found under "EditUserBean" in request scope under the name
      // "ListTableBeanRoot".
      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setName("EditUserBean");
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // A define tag here has no body, so the start result is ignored. Only 5 (SKIP_PAGE) from
      // doEndTag stops the page.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5)
      {
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
        // The finally block still releases the page context after this return.
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      Object ListTableBeanRoot = null;
      // findAttribute searches page, request, session and application scope in that order. It
      // returns null when no scope holds the name.
      ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write("\r\n\t\t");
      

      // This defines the literal string "statistics.listSummaryBean", not a bean lookup. The type
      // java.lang.String is what makes the cast on the following lookup valid.
      DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fid.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f1.setParent(null);
      // The request attribute holds the text of a property path; nothing on this page resolves
      // that path.
      _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
      _jspx_th_bean_005fdefine_005f1.setValue("statistics.listSummaryBean");
      _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
      // Like ListTableBeanRoot, this goes to request scope, so the page included at the end of
      // this same request can read both attributes.
      _jspx_th_bean_005fdefine_005f1.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
      if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5)
      {
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005ftype_005ftoScope_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
      String ListTableBeanNest = null;
      // Page scope is searched before request scope, so a page-scope attribute named
      // ListTableBeanNest would be found instead, and a non-String value there would make this
      // cast throw ClassCastException.
      ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
      out.write("\t\r\n\t\t");
      

      DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fproperty_005fname_005fid.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f2.setParent(null);
      // EditStatisticBean is EditUserBean's statistics property. The equal and notEqual tags look
      // it up by this name, so this define must run before them.
      _jspx_th_bean_005fdefine_005f2.setId("EditStatisticBean");
      _jspx_th_bean_005fdefine_005f2.setName("EditUserBean");
      // The stored value is the statistics property read from the EditUserBean object, so
      // EditStatisticBean is that property's value and not EditUserBean itself.
      _jspx_th_bean_005fdefine_005f2.setProperty("statistics");
      _jspx_th_bean_005fdefine_005f2.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
      if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5)
      {
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fproperty_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f2);
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fproperty_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f2);
      Object EditStatisticBean = null;
      EditStatisticBean = _jspx_page_context.findAttribute("EditStatisticBean");
      out.write("\r\n        <h3>");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
        return;
      }
      out.write("</h3>\t\t\r\n\t\t");
      out.write("\r\n\t\t");
      // Equal and notEqual test the same property against the same value, so only one of the two
      // footnote pairs is written.
      if (_jspx_meth_logic_005fequal_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t\t");
      // This runs even after the equal block wrote its pair; the notEqual test itself keeps the
      // second pair out in that case.
      if (_jspx_meth_logic_005fnotEqual_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t\t");
      out.write("\t\t\r\n\t\t");
      out.write("\r\n\t\t(^) ");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("\t\t\r\n\t\t");
      // With flush false, this page's buffered output is not flushed first, so this call does not
      // commit the response.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      // Closes the container and tab body divs opened before the defines; it is reached only when
      // no tag asked to skip the page.
      out.write("\r\n\t</div>\r\n</div>");
    }
    catch (Throwable t)
    {
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // A committed response keeps its partial output; an uncommitted one is cleared before
            // the error is handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException localIOException) {}
        }
        // getPageContext was given no error page URL, so handlePageException has no page to
        // forward to and rethrows the throwable instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          // A null context means the failure happened before getPageContext returned, for example
          // in setContentType or in getPageContext itself.
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Also runs after the early returns above, so the page context is always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes the localized heading for its key. Returns true only when doEndTag asks to skip the
   * page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    // Taken from the shared message pool; the tag has no body, so only doStartTag and doEndTag run
    // on it.
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.statistics.summary.Description");
    // The message text is written to out during doStartTag, and the start result is not needed
    // because there is no body to evaluate.
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
      // A true result makes _jspService return before "</h3>" and everything after it is written.
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }
  
  /**
   * Writes the "*" and "**" footnotes from the Unit and TotalUnit keys, only when
   * EditStatisticBean.showCompressedNUncompressed equals "true".
   */
  private boolean _jspx_meth_logic_005fequal_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)_005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent(null);
    // The name is looked up across the scopes, so this reaches the EditStatisticBean request
    // attribute set by the third define.
    _jspx_th_logic_005fequal_005f0.setName("EditStatisticBean");
    _jspx_th_logic_005fequal_005f0.setProperty("showCompressedNUncompressed");
    // "true" is not a number, so the comparison runs on strings and is case-sensitive: a property
    // value of "True" fails here, and the notEqual block writes its pair instead.
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    // Any non-zero start result renders the body unbuffered. A doAfterBody result of 2
    // (EVAL_BODY_AGAIN) would repeat it.
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do {
        out.write("\r\n\t\t\t* ");
        // A skip request from the nested message is passed straight up.
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t\t\t** ");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
      // Returning true here makes _jspService return before the notEqual block, the note and the
      // include run.
      return true;
    }
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }
  
  /**
   * The enclosing tag is used only as this handler's parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    // Supplies the "*" line of the pair written when the property equals "true".
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.statistics.summary.Unit");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    // A skip request from this footnote reaches the equal helper, which returns true before
    // writing the "**" line.
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }
  
  /**
   * Same steps as the Unit helper, with the TotalUnit key for the "**" line; it is called only
   * from inside the equal block's body.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.statistics.summary.TotalUnit");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }
  
  /**
   * Counterpart of the equal block. It uses the UncompressedUnit and UncompressedTotalUnit keys
   * when the property is anything other than "true".
   */
  private boolean _jspx_meth_logic_005fnotEqual_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NotEqualTag _jspx_th_logic_005fnotEqual_005f0 = (NotEqualTag)_005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.get(NotEqualTag.class);
    _jspx_th_logic_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fnotEqual_005f0.setParent(null);
    // Worked case: a property value of "false" fails the equal test and passes this one, so the
    // page shows the UncompressedUnit and UncompressedTotalUnit lines.
    _jspx_th_logic_005fnotEqual_005f0.setName("EditStatisticBean");
    _jspx_th_logic_005fnotEqual_005f0.setProperty("showCompressedNUncompressed");
    _jspx_th_logic_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_logic_005fnotEqual_005f0 = _jspx_th_logic_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_logic_005fnotEqual_005f0 != 0) {
      do {
        out.write("\r\n\t\t\t* ");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_logic_005fnotEqual_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t\t\t** ");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_logic_005fnotEqual_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
    }
    if (_jspx_th_logic_005fnotEqual_005f0.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fnotEqual_005f0);
      // Returning true here skips the note, the include and the closing divs.
      return true;
    }
    _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fnotEqual_005f0);
    return false;
  }
  
  /**
   * Supplies the "*" line of the pair written when the property is not "true"; its parent is the
   * notEqual handler.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_logic_005fnotEqual_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_logic_005fnotEqual_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.statistics.summary.UncompressedUnit");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }
  
  /**
   * Supplies the "**" line of that same pair, with the UncompressedTotalUnit key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_logic_005fnotEqual_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_logic_005fnotEqual_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.statistics.summary.UncompressedTotalUnit");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }
  
  /**
   * Writes the note that follows the "(^)" marker, ahead of the included table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);
    // Only the key differs from the heading helper; this tag sits outside any other tag, so its
    // parent is null.
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.statistics.summary.backupset.migrated.from.V6");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5)
    {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }
}
