/*
 * Renders the HTML page for editing advertisement settings in a popup, as a JSP servlet run by the
 * Jasper runtime and built from Struts tags. _jspInit fills six tag-handler pools; _jspService
 * borrows a handler from a pool for each tag, returns it after doEndTag and writes markup through
 * one JspWriter; _jspDestroy releases the pools. The bean stored under "EditAdvertisementBean"
 * drives the page: a non-empty errorMessage becomes a JavaScript alert, and its useForm value
 * chooses whether the shared edit-tabs include is wrapped in a multipart form. The request
 * attribute "RightBtn" names the three button handler functions written at the end.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editAdvertisement_jsp extends HttpJspBase implements JspSourceDependent,
                                                                        JspSourceDirectives,
                                                                        JspSourceImports
{
  /**
   * Shared factory that hands out a PageContext per request and takes it back in the finally block
   * of _jspService.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  private static Map<String,Long> dependants;
  
  /**
   * Package and class import sets, reported to the Jasper runtime through the getters below; the
   * static block fills them and LinkedHashSet keeps insertion order.
   */
  private static final Set<String> packageImports = new LinkedHashSet(6);

  private static final Set<String> classImports;
  
  /**
   * Each pool caches handlers for one tag usage, so they must exist before _jspService runs;
   * DefineTag has two pools because the session usage also sets a type, while both EqualTag usages
   * set the same attributes and share equalTagPool.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool defineSessionTagPool;
  private TagHandlerPool defineRequestTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool formTagPool;
  
  /**
   * Both fields are volatile so the double-checked locking in the two getters below publishes a
   * fully built object to other request threads.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;
  
  static
  {
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    
    classImports = new LinkedHashSet(4);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.afc.util.StringUtil");
    classImports.add("com.ixdaria.cbs.help.IHelpConstant");
  }
  
  public Map<String,Long> getDependants()
  {
    return dependants;
  }
  
  public Set<String> getPackageImports()
  {
    return packageImports;
  }
  
  public Set<String> getClassImports()
  {
    return classImports;
  }
  
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    // The check outside the lock keeps later calls lock-free; the second check inside stops two
    // threads that both saw null from each building the factory.
    if (this.expressionFactory == null)
    {
      synchronized (this) 
      {
        if (this.expressionFactory == null) {
          this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this.expressionFactory;
  }
  
  public InstanceManager _jsp_getInstanceManager()
  {
    if (this.instanceManager == null)
    {
      synchronized (this) 
      {
        if (this.instanceManager == null) {
          this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this.instanceManager;
  }
  
  /**
   * Must run before the first _jspService call, since every tag lookup there reads these pools.
   */
  public void _jspInit()
  {
    this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.defineSessionTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.defineRequestTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
  }
  
  /**
   * Hands the cached tag handlers back to the container when the servlet is taken out of service.
   */
  public void _jspDestroy()
  {
    this.htmlTagPool.release();
    this.notEqualTagPool.release();
    this.defineSessionTagPool.release();
    this.defineRequestTagPool.release();
    this.equalTagPool.release();
    this.formTagPool.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    // Error dispatches skip the method filter so an error page can render whatever method the
    // failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String method = request.getMethod();
      if ("OPTIONS".equals(method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets a 405 plus the same Allow header as OPTIONS.
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    Object _jspx_page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Arguments ask for a session, an 8192-character buffer and auto-flush; the session is
      // needed because the define tag below writes to session scope.
      PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      
      HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      int _jspx_eval_html_0 = htmlTag.doStartTag();
      // A doStartTag result of 0 is Tag.SKIP_BODY, so the page body is written only when the html
      // tag evaluates it; doAfterBody returning 2 (EVAL_BODY_AGAIN) would repeat it.
      if (_jspx_eval_html_0 != 0) {
        do
        {
          out.write("\r\n<head>\r\n\t");
          // Each include passes flush=false, so the included output joins the buffer instead of
          // committing the response early.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(10);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write(13);
          out.write(10);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n\t<script type=\"text/javascript\">\r\n\t$(function() {\r\n\t\t");
          
          // The alert script is emitted only when the bean's errorMessage differs from the empty
          // string.
          NotEqualTag notEqualTag = (NotEqualTag)this.notEqualTagPool.get(NotEqualTag.class);
          notEqualTag.setPageContext(_jspx_page_context);
          notEqualTag.setParent(htmlTag);
          notEqualTag.setName("EditAdvertisementBean");
          notEqualTag.setProperty("errorMessage");
          notEqualTag.setValue("");
          int _jspx_eval_logic_notEqual_0 = notEqualTag.doStartTag();
          if (_jspx_eval_logic_notEqual_0 != 0) {
            do
            {
              out.write("\r\n\t\t");
              
              // Copies the bean into session scope as "EditTabsBeanRoot", declared as
              // EditAdvertisementBean so the lookup below can be cast.
              DefineTag defineSessionTag = (DefineTag)this.defineSessionTagPool.get(DefineTag.class);
              defineSessionTag.setPageContext(_jspx_page_context);
              defineSessionTag.setParent(notEqualTag);
              defineSessionTag.setId("EditTabsBeanRoot");
              defineSessionTag.setName("EditAdvertisementBean");
              defineSessionTag.setToScope("session");
              defineSessionTag.setType("com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean");
              int _jspx_eval_define_10 = defineSessionTag.doStartTag();
              EditAdvertisementBean EditTabsBeanRoot = null;
              // A doEndTag result of 5 is Tag.SKIP_PAGE; the method returns at once, the handler
              // is not put back in its pool, and the finally block still releases the page
              // context.
              if (defineSessionTag.doEndTag() == 5)
              {
                return;
              }
              this.defineSessionTagPool.reuse(defineSessionTag);
              // findAttribute searches page, request, session and application scope in that order,
              // so a request-scope entry of the same name would win over the session copy.
              EditTabsBeanRoot = (EditAdvertisementBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
              
              out.write("\r\n\t\talert(\"");
              // The message is escaped before it goes inside a double-quoted JavaScript string, so
              // quotes or non-ASCII characters in it don't break the alert call.
              out.print(StringUtil.escapeUnicode(EditTabsBeanRoot.getErrorMessage()));
              out.write("\");\r\n\t\t");
            } while (notEqualTag.doAfterBody() == 2);
          }
          if (notEqualTag.doEndTag() == 5)
          {
            return;
          }
          // The handler goes back to the pool only after a normal end, so a pooled handler is
          // never one still in use by this request.
          this.notEqualTagPool.reuse(notEqualTag);
          out.write("\r\n\t});\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          
          // Puts the same bean under "EditTabsBeanRoot" in request scope; both EqualTag usages
          // below look the bean up by that name.
          DefineTag defineRequestTag = (DefineTag)this.defineRequestTagPool.get(DefineTag.class);
          defineRequestTag.setPageContext(_jspx_page_context);
          defineRequestTag.setParent(htmlTag);
          defineRequestTag.setId("EditTabsBeanRoot");
          defineRequestTag.setName("EditAdvertisementBean");
          defineRequestTag.setToScope("request");
          int _jspx_eval_define_11 = defineRequestTag.doStartTag();
          Object EditTabsBeanRoot = null;
          if (defineRequestTag.doEndTag() == 5)
          {
            return;
          }
          this.defineRequestTagPool.reuse(defineRequestTag);
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // Each helper returns true when a tag asked to skip the rest of the page, and the caller
          // stops writing at once.
          if (_jspx_meth_logic_005fequal_005f0(htmlTag, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t\t");
          // Only the literal values "true" and "false" of useForm render the tabs; any other value
          // leaves the content div empty.
          if (_jspx_meth_logic_005fequal_005f1(htmlTag, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          // The attribute is a prefix for the handler names; with "btn" the functions are btn0,
          // btn1 and btn2, and a missing attribute prints as "null".
          out.print(request.getAttribute("RightBtn"));
          // Handler 0 runs validateInput first and returns without submitting if it fails;
          // handlers 0 and 1 put the clicked button's name into the callTrigger field and submit
          // the first form.
          out.write("0(input) {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The fourth argument is the ordinal of the help mapping for this page, so reordering
          // that enum changes which help entry opens.
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_ADVERTISEMENT.ordinal());
          out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
        } while (htmlTag.doAfterBody() == 2);
      }
      if (htmlTag.doEndTag() == 5) {
        return;
      }
      this.htmlTagPool.reuse(htmlTag);
      
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page normally, so only other throwables go to error handling.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // If the response is already committed, the buffered part is flushed; otherwise the
        // partial page is discarded so the error page starts from an empty body.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        }
        // With no page context there is no error-page machinery, so the throwable is wrapped and
        // rethrown to the container.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every path, including the early SKIP_PAGE returns, so the page context always goes
      // back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Renders the form branch when useForm equals "true", with the html tag as parent; returns true
   * only when this tag or the nested form reported SKIP_PAGE.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    EqualTag equalTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = equalTag.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do
      {
        out.write("\r\n\t\t\t");
        // A true result from the form means skip the page, so it is passed straight up without
        // returning this handler to the pool.
        if (_jspx_meth_html_005fform_005f0(equalTag, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }
  
  /**
   * Writes a multipart/form-data form posting to the advertisement edit action, with the edit-tabs
   * include as its body, so the submit in the button handlers finds a form; returns true on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
    formTag.setPageContext(_jspx_page_context);
    formTag.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    
    formTag.setAction("/obs/policy/userSettings/EditAdvertisement");
    formTag.setEnctype("multipart/form-data");
    int _jspx_eval_html_005fform_005f0 = formTag.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != 0) {
      do
      {
        out.write("\r\n\t\t\t\t");
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
      } while (formTag.doAfterBody() == 2);
    }
    if (formTag.doEndTag() == 5) {
      return true;
    }
    this.formTagPool.reuse(formTag);
    return false;
  }
  
  /**
   * Renders the edit-tabs include with no surrounding form when useForm equals "false"; it borrows
   * from the same pool as the "true" branch, which is safe because the two calls run one after the
   * other.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    EqualTag equalTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = equalTag.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != 0) {
      do
      {
        out.write("\r\n\t\t\t");
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }
}
