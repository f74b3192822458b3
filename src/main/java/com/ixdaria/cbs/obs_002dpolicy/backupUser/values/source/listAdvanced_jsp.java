/*
 * Renders the Advanced section: a header with a show/hide switch checkbox, and a div whose
 * visibility follows that checkbox. The form bean's source.advanced.checkboxId and
 * source.advanced.divId are written into an inline script. On change, that script calls setVisible
 * on the div. The div starts hidden when source.advanced.enable equals "false", and it wraps an
 * include of /atl/listTable.jsp. Each private helper borrows a handler from one of five pools set
 * up in _jspInit, runs it, returns it to the pool, and returns true only on SKIP_PAGE, in which
 * case _jspService returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class listAdvanced_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory that hands out and takes back the PageContext for each request.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> dependants;
  
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  /**
   * One pool per tag kind. Handlers are borrowed per use and returned with reuse only when the tag
   * completes without SKIP_PAGE.
   */
  private TagHandlerPool writeTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool equalTagPool;
  
  public listAdvanced_jsp() {}
  
  /**
   * Volatile for the double-checked lazy setup done in the two getters below.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;
  
  public Map<String, Long> getDependants()
  {
    return dependants; }
  
  public Set<String> getPackageImports() {
    return packageImports; }
  
  public Set<String> getClassImports() {
    return classImports;
  }
  public boolean getErrorOnELNotFound() {
    return false;
  }
  
  /**
   * Created once on first call. The second null check under the lock keeps racing threads from
   * each building a factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (expressionFactory == null) {
      synchronized (this) {
        if (expressionFactory == null) {
          expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    
    return expressionFactory;
  }
  
  /**
   * Same double-checked lazy pattern, but for the instance manager.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (instanceManager == null) {
      synchronized (this) {
        if (instanceManager == null) {
          instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    
    return instanceManager;
  }
  
  /**
   * All five pools must exist before _jspService or any helper method borrows from them.
   */
  public void _jspInit() {
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Frees the handlers held by each pool when the servlet is destroyed.
   */
  public void _jspDestroy() {
    writeTagPool.release();
    messageTagPool.release();
    defineTagPool.release();
    checkboxTagPool.release();
    equalTagPool.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches bypass the method check. Otherwise OPTIONS gets only the Allow header, and
    // any method other than GET, POST or HEAD gets a 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method))) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Session-enabled context with an 8192-byte autoflush buffer. The finally block releases it,
      // even after an early return.
      PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
      
      // A true result means the write tag asked to skip the page, so rendering stops. The finally
      // block still releases the context.
      if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context)) {
        return;
      }
      out.write("').change(function() {\r\n\t\tsetVisible('#");
      
      if (_jspx_meth_nested_005fwrite_005f1(_jspx_page_context)) {
        return;
      }
      out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
      
      // Writes the localized header text for the Advanced section.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
      
      // Copies source.advanced.checkboxId into the page attribute checkboxId as a String. The tag
      // has no body, so doEndTag follows doStartTag directly.
      NestedDefineTag _jspx_th_bean_005fdefine_005f0 = (NestedDefineTag)defineTagPool.get(NestedDefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      

      _jspx_th_bean_005fdefine_005f0.setId("checkboxId");
      _jspx_th_bean_005fdefine_005f0.setProperty("source.advanced.checkboxId");
      _jspx_th_bean_005fdefine_005f0.setType("java.lang.String");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5)
      {


        return;
      }
      defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
      String checkboxId = null;
      

      // The id is read back from page scope so that one value can serve as both the checkbox
      // styleId and the label's for attribute.
      checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
      
      out.write("\r\n\t\t\t");
      
      // The checkbox is bound to source.advanced.enable and submits "true" when checked. Its
      // styleId matches the id the inline script selects, so the change handler finds this
      // element.
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f0.setParent(null);
      

      _jspx_th_nested_005fcheckbox_005f0.setProperty("source.advanced.enable");
      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_005fcheckbox_005f0.setStyleId(checkboxId);
      int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5)
      {


        return;
      }
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
      
      out.write("\r\n\t\t\t<label for=\"");
      out.print(checkboxId);
      out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
      
      // The div id comes from source.advanced.divId, the same property the script passes to
      // setVisible, so the toggle targets this div.
      if (_jspx_meth_nested_005fwrite_005f2(_jspx_page_context)) {
        return;
      }
      // Writes the double quote that closes the id attribute, before the optional style attribute.
      out.write(34);
      
      // Adds display:none when enable equals "false". For example, a saved value of false makes
      // the div start hidden, while true adds no style and the div shows.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context)) {
        return;
      }
      out.write(">\r\n\t");
      
      // Includes the list table inside the div without flushing first, so it sits in the part that
      // the switch shows and hides.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n</div>");
    }
    catch (Throwable t)
    {
      // A SkipPageException is swallowed as a deliberate stop. Other errors flush the buffer if
      // the response is committed, or else clear it, and then go to the page context's error
      // handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else { throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every path, so the context is returned even when a helper asks to skip the page.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes the checkbox id into the script's change-handler selector. It returns true only when
   * doEndTag gives 5 (SKIP_PAGE), and in that case the handler is not returned to the pool.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent(null);
    

    _jspx_th_nested_005fwrite_005f0.setProperty("source.advanced.checkboxId");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
    {


      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }
  
  /**
   * Writes the div id into the script's setVisible call. It has the same skip and reuse rules as
   * the other write helpers.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    

    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent(null);
    

    _jspx_th_nested_005fwrite_005f1.setProperty("source.advanced.divId");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5)
    {


      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }
  
  /**
   * Looks up the Advanced header message by its key. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    

    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.values.source.Advanced");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
    {


      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }
  
  /**
   * Writes the div id into the div's id attribute, so it matches the id the script toggles.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    

    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent(null);
    

    _jspx_th_nested_005fwrite_005f2.setProperty("source.advanced.divId");
    int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5)
    {


      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }
  
  /**
   * Writes the hidden style only while enable equals "false". The writer is taken from the page
   * context at entry, so the text lands in the page's current output.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);
    

    _jspx_th_nested_005fequal_005f0.setProperty("source.advanced.enable");
    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    // A result of 0 (SKIP_BODY) writes nothing. The body repeats only while doAfterBody returns 2
    // (EVAL_BODY_AGAIN).
    if (_jspx_eval_nested_005fequal_005f0 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5)
    {


      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }
  
  /**
   * Records the three servlet package imports. No class imports are recorded, so getClassImports
   * returns null.
   */
  static
  {
    packageImports = new LinkedHashSet(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = null;
  }
}
