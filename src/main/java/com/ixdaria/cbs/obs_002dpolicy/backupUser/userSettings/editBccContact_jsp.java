/*
 * Serves an HTML popup page that shows an edit-tabs fragment, either inside a form that posts to
 * the EditBccContact action or with no form around it. After a request-method check, it writes a
 * head built from shared includes and copies the request's EditContactBean into request scope as
 * EditTabsBeanRoot. That bean's useForm property then chooses which of the two fragment branches
 * renders. The page ends with three script functions whose names come from the RightBtn request
 * attribute. Tag handlers are taken from per-tag pools that _jspInit creates and _jspDestroy
 * releases. The helper methods return true when a tag asks to skip the rest of the page, and each
 * caller then stops writing at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editBccContact_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory that hands out and takes back the page context used for each request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * No value is assigned to this map in this class, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  /**
   * Each pool is created in _jspInit before any request is served and released in _jspDestroy.
   * _jspService and the helpers assume these pools are non-null.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_002ftag;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_002fdefine;
  /**
   * Both logic:equal usages set the same attributes, so they share this one pool.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_002fform_0026_005faction;
  /**
   * Both fields are filled lazily by the getters below. Being volatile, they let the
   * double-checked locking hand other threads a fully built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;
  
  /**
   * Records the imported packages and classes in insertion order, so the container can read them
   * through the getters below.
   */
  static
  {
    _jspx_imports_packages = new LinkedHashSet(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }
  
  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }
  
  /**
   * Returning false lets an expression that names an unknown identifier evaluate quietly instead
   * of raising an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    // Double-checked locking: the unlocked test avoids the monitor once the field is set, and the
    // locked test stops two threads from both creating the factory.
    if (_el_expressionfactory == null) {
      synchronized (this)
      {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }
  
  public InstanceManager _jsp_getInstanceManager()
  {
    if (_jsp_instancemanager == null) {
      synchronized (this)
      {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }
  
  /**
   * Creates the four tag-handler pools from the servlet config; nothing else assigns them.
   */
  public void _jspInit()
  {
    _005fjspx_005ftagPool_005fhtml_002ftag = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_002fdefine = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_002fform_0026_005faction = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases the handlers held by every pool; the pools must not be used after this.
   */
  public void _jspDestroy()
  {
    _005fjspx_005ftagPool_005fhtml_002ftag.release();
    _005fjspx_005ftagPool_005fbean_002fdefine.release();
    _005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fhtml_002fform_0026_005faction.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    // Error dispatches skip the method check, so an error page can still render whatever request
    // method caused it.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets a 405 with the same Allow list.
      if ((!"GET".equals(method)) && (!"POST".equals(method)) && (!"HEAD".equals(method)))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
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
      // Arguments: no error page, a session is required, an 8192-character buffer, and auto-flush
      // when the buffer fills.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Writes a carriage return and then a line feed as single characters.
      out.write(13);
      out.write(10);
      HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)_005fjspx_005ftagPool_005fhtml_002ftag.get(HtmlTag.class);
      _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fhtml_005f0.setParent(null);
      // The body runs only if doStartTag returns nonzero (0 is SKIP_BODY), and it repeats while
      // doAfterBody returns 2 (EVAL_BODY_AGAIN).
      int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
      if (_jspx_eval_html_005fhtml_005f0 != 0) {
        do
        {
          out.write("\r\n<head>\r\n\t");
          // Each include writes the target's output into this buffer without flushing it first,
          // because the last argument is false.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(10);
          out.write("\t");
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write(13);
          out.write(10);
          out.write("\t");
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n<body>\r\n\t");
          out.write(13);
          out.write(10);
          out.write("\t");
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          
          // Copies the bean found under EditContactBean into request scope as EditTabsBeanRoot,
          // which both logic:equal tests below read.
          DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)_005fjspx_005ftagPool_005fbean_002fdefine.get(DefineTag.class);
          _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
          _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
          _jspx_th_bean_005fdefine_005f0.setName("EditContactBean");
          _jspx_th_bean_005fdefine_005f0.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
          // A doEndTag result of 5 (SKIP_PAGE) ends the response at once, and the handler is not
          // returned to its pool.
          if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
            return;
          }
          _005fjspx_005ftagPool_005fbean_002fdefine.reuse(_jspx_th_bean_005fdefine_005f0);
          Object EditTabsBeanRoot = null;
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // If useForm is "true" the form branch renders, if it is "false" the bare branch
          // renders, and any other value matches neither test.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t\t");
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          // If RightBtn is absent, print writes the text null, so the functions would be named
          // null0, null1 and null2.
          out.print(request.getAttribute("RightBtn"));
          // The first function calls validateInput and returns early if it fails; the second
          // function posts without that check.
          out.write("0(input) {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");
          
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          
          // The last argument is the help-mapping constant's ordinal, its position in the enum's
          // declaration order, so reordering that enum changes the value sent.
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_EMAIL_REPORT_CONTACT.ordinal());
          out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
        } while (_jspx_th_html_005fhtml_005f0.doAfterBody() == 2);
      }
      // The html handler goes back to its pool only after a normal end.
      if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
        return;
      }
      _005fjspx_005ftagPool_005fhtml_002ftag.reuse(_jspx_th_html_005fhtml_005f0);
    }
    catch (Throwable t)
    {
      // A SkipPageException is swallowed, because it only signals that output stopped on purpose.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Once the response is committed, the buffered output is flushed; otherwise it is
            // discarded so the error handling can write a fresh response. An IOException from
            // either call is ignored.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        }
        // Without a page context, the throwable is wrapped in a ServletException and rethrown to
        // the container.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every path, early returns included, so the page context always goes back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Renders its body, the form tag, when EditTabsBeanRoot.useForm equals "true". It returns true
   * when a nested or own doEndTag asks to skip the page, and false after a normal end.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)_005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do
      {
        out.write("\r\n\t\t\t");
        // Propagates a skip request from the form tag straight up to _jspService.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t");
      } while (_jspx_th_logic_005fequal_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
      return true;
    }
    _005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
    
    return false;
  }
  
  /**
   * Wraps the edit-tabs include in a form whose action is the EditBccContact path, and returns
   * true only if the form tag asks to skip the page.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    FormTag _jspx_th_html_005fform_005f0 = (FormTag)_005fjspx_005ftagPool_005fhtml_002fform_0026_005faction.get(FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    _jspx_th_html_005fform_005f0.setAction("/obs/policy/userSettings/EditBccContact");
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != 0) {
      do
      {
        out.write("\r\n\t\t\t\t");
        // Included inside the form body, so any fields the fragment writes are submitted with the
        // form.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
      } while (_jspx_th_html_005fform_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
      return true;
    }
    _005fjspx_005ftagPool_005fhtml_002fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
    
    return false;
  }
  
  /**
   * Counterpart of the "true" branch for useForm equal to "false": the same fragment is included
   * with no form around it.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)_005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    _jspx_th_logic_005fequal_005f1.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != 0) {
      do
      {
        out.write("\r\n\t\t\t");
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
      } while (_jspx_th_logic_005fequal_005f1.doAfterBody() == 2);
    }
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
      return true;
    }
    // Returns the handler to the pool, where the other logic:equal usage can take it next.
    _005fjspx_005ftagPool_005flogic_002fequal_0026_005fvalue_005fuseForm_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f1);
    
    return false;
  }
}
