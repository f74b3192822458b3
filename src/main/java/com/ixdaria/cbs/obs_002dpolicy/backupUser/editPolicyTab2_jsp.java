/*
 * Renders the second tab of a policy edit page as HTML. It sends no-cache headers and includes a
 * vertical-tab fragment, then writes a client-side validation script and a run of user-settings
 * fragments, each inside a container div. Between the password and encryption key sections it runs
 * three nested Struts tags: a root bound to EditPolicyBean, then property userSettings, then
 * emailRpt, whose body includes the email report fragment. Each render method returns true when
 * its tag's doEndTag returns 5, and that true passes up until _jspService returns early. Tag
 * handlers come from two pools that _jspInit creates and _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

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
import org.apache.tomcat.InstanceManager;

public final class editPolicyTab2_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Static, so one factory serves every instance and request of this page.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  /**
   * Holds the NestedRootTag handlers that renderPolicyRoot checks out and returns with reuse.
   */
  private TagHandlerPool nestedRootPool;
  /**
   * Shared by the userSettings and emailRpt tags, which set only property. The outer handler is
   * still checked out while the inner one runs, so the pool hands the inner tag a separate
   * instance.
   */
  private TagHandlerPool nestedPropertyPool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Must run before _jspService, because the pools and factories stay null until it assigns them.
   */
  public void _jspInit()
  {
    nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases both pools, so no render method may run after this.
   */
  public void _jspDestroy()
  {
    this.nestedRootPool.release();
    this.nestedPropertyPool.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext _jspx_page_context = null;
    
    JspWriter _jspx_out = null;
    Object page = this;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // The arguments are no error page URL, a session created if absent, an 8192-character buffer
      // and autoflush on.
      PageContext pageContext1 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext1;
      
      ServletContext application = pageContext1.getServletContext();
      ServletConfig config = pageContext1.getServletConfig();
      HttpSession session = pageContext1.getSession();
      
      JspWriter out = pageContext1.getOut();
      _jspx_out = out;
      
      // The int writes put single characters, so 13, 10 and 32 add a carriage return, line feed
      // and space to the template text.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");out.write("\r\n\r\n ");out.write(13);out.write(10);out.write(32);
      
      // Added before the first include with flush true below; once that include commits the
      // response, headers are ignored.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // flush false leaves the buffer unflushed, so the response stays uncommitted through this
      // include.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      // || stops at the first failing check, so the validators after it do not run.
      out.write("\r\n <script language=\"JavaScript\" >\t\r\n<!--\r\n\tfunction validateUserSettings() {\r\n\t\tif (!validateSharedQuota() || !validateLogin() || !validatePassword() || !validateHostLimit()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n        <div class=\"cbs-top-margin-10\"></div>\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t");
      // flush true flushes the buffer before including and commits the response. From here on the
      // catch block can only flush what is buffered, not clear it, and output already sent stays
      // in front of any error page.
      JspRuntimeLibrary.include(request, response, "userSettings/sharedQuota.jsp", out, true);
      out.write("\r\n\t\t</div>\r\n\t\t\r\n        <div class=\"cbs-main_container\">\r\n        ");
      JspRuntimeLibrary.include(request, response, "userSettings/invalidLogin.jsp", out, true);
      out.write("\r\n\t\t</div>\r\n\t\t\r\n        <div class=\"cbs-main_container\">\r\n        ");
      JspRuntimeLibrary.include(request, response, "userSettings/password.jsp", out, true);
      out.write("\r\n\t\t</div>\r\n        \r\n        <div class=\"cbs-main_container\">\r\n\t\t");
      // True means a nested tag asked to skip the page; the encryption key, host limit and
      // advertisement sections are then not written.
      if (renderPolicyRoot(_jspx_page_context)) {
        return;
      }
      out.write("\r\n\t\t</div>\r\n\t\t\r\n        <div class=\"cbs-main_container\">\r\n        ");
      JspRuntimeLibrary.include(request, response, "userSettings/encryptionKey.jsp", out, true);
      out.write("\r\n\t\t</div>\r\n\t\t\r\n        <div class=\"cbs-main_container\">\r\n        ");
      JspRuntimeLibrary.include(request, response, "userSettings/hostLimit.jsp", out, true);
      out.write("\r\n\t\t</div>\t\r\n\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "userSettings/advertisement.jsp", out, true);
      out.write("\r\n\t\t</div>\t\t\t\r\n</div>");
    }
    catch (Throwable t)
    {
      // SkipPageException marks a deliberate stop, so it is swallowed and only the finally block
      // runs.
      if (!(t instanceof SkipPageException))
      {
        JspWriter writer = _jspx_out;
        // A buffer size of 0 means the writer is unbuffered and there is nothing to flush or
        // clear.
        if ((writer != null) && (writer.getBufferSize() != 0)) {
          try
          {
            // Once committed, buffered output can only be sent on. Otherwise it is cleared so an
            // error page starts from an empty buffer.
            if (response.isCommitted()) {
              writer.flush();
            } else {
              writer.clearBuffer();
            }
          }
          catch (IOException localIOException) {}
        }
        // The context is null only when getPageContext itself threw, so the throwable is wrapped
        // and rethrown instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit, including the early return after renderPolicyRoot.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  // Each render method returns true when its tag asks to skip the rest of the page.
  private boolean renderPolicyRoot(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    // The parent is null because this is the outermost tag in the chain.
    NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
    rootTag.setPageContext(_jspx_page_context);
    rootTag.setParent(null);
    
    // The name selects the bean that the nested property tags below resolve against.
    rootTag.setName("EditPolicyBean");
    // 0 skips the body, 1 includes it directly, and any other value buffers it.
    int rootEval = rootTag.doStartTag();
    if (rootEval != 0) {
      if (rootEval != 1)
      {
        // pushBody swaps out for a BodyContent, so the body text is captured until popBody
        // restores the enclosing writer.
        out = _jspx_page_context.pushBody();
        rootTag.setBodyContent((BodyContent)out);
        rootTag.doInitBody();
      }
      do
      {
        out.write("\r\n\t\t\t");
        // True is passed straight up so every enclosing level stops as well.
        if (renderUserSettings(rootTag, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t");
      } while (rootTag.doAfterBody() == 2);
      if (rootEval != 1) {
        // Pops only when a body was pushed, keeping pushes and pops paired so later writes go to
        // the right writer.
        _jspx_page_context.popBody();
      }
    }
    // 5 is SKIP_PAGE, which stops the rest of the page from being written.
    if (rootTag.doEndTag() == 5)
    {
      // reuse hands the handler back to the pool so a later request can take it.
      this.nestedRootPool.reuse(rootTag);return true;
    }
    // False lets _jspService go on with the remaining sections.
    this.nestedRootPool.reuse(rootTag);return false;
  }
  
  /**
   * The parent passed in is the root tag, which gives the nested property its bean to resolve
   * against.
   */
  private boolean renderUserSettings(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    NestedPropertyTag userSettingsTag = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
    userSettingsTag.setPageContext(_jspx_page_context);
    // setParent needs a classic Tag, so the parent must be a Tag handler, as the root tag is.
    userSettingsTag.setParent((Tag)parent);
    
    userSettingsTag.setProperty("userSettings");
    // The property joins onto the root's bean, so this body works against
    // EditPolicyBean.userSettings.
    int userSettingsEval = userSettingsTag.doStartTag();
    if (userSettingsEval != 0) {
      if (userSettingsEval != 1)
      {
        out = _jspx_page_context.pushBody();
        userSettingsTag.setBodyContent((BodyContent)out);
        userSettingsTag.doInitBody();
      }
      do
      {
        out.write("\r\n\t\t\t\t");
        // userSettingsTag becomes the parent here, so emailRpt resolves beneath userSettings.
        if (renderEmailRpt(userSettingsTag, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (userSettingsTag.doAfterBody() == 2);
      // Same pairing rule as the root: pop only what this tag pushed.
      if (userSettingsEval != 1) {
        _jspx_page_context.popBody();
      }
    }
    // Returning true here makes renderPolicyRoot return true in turn, and _jspService then ends.
    if (userSettingsTag.doEndTag() == 5)
    {
      this.nestedPropertyPool.reuse(userSettingsTag);return true;
    }
    this.nestedPropertyPool.reuse(userSettingsTag);return false;
  }
  
  /**
   * Innermost level of the chain and the only one that includes a fragment rather than another
   * tag.
   */
  private boolean renderEmailRpt(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    NestedPropertyTag emailRptTag = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
    emailRptTag.setPageContext(_jspx_page_context);
    emailRptTag.setParent((Tag)parent);
    
    // Joined onto its parent's property, this makes the body work against
    // EditPolicyBean.userSettings.emailRpt.
    emailRptTag.setProperty("emailRpt");
    int emailRptEval = emailRptTag.doStartTag();
    if (emailRptEval != 0) {
      if (emailRptEval != 1)
      {
        // When the tag buffers its body, the included fragment is written into this BodyContent
        // rather than the page writer.
        out = _jspx_page_context.pushBody();
        emailRptTag.setBodyContent((BodyContent)out);
        emailRptTag.doInitBody();
      }
      do
      {
        out.write("\r\n\t\t\t\t\t");
        // Included once per pass of the body; if doAfterBody returns 2 it is included again.
        JspRuntimeLibrary.include(request, response, "userSettings/emailRpt.jsp", out, true);
        out.write("\r\n\t\t\t\t");
      } while (emailRptTag.doAfterBody() == 2);
      if (emailRptEval != 1) {
        _jspx_page_context.popBody();
      }
    }
    // A skip-page result here passes up through renderUserSettings and renderPolicyRoot to
    // _jspService.
    if (emailRptTag.doEndTag() == 5)
    {
      this.nestedPropertyPool.reuse(emailRptTag);return true;
    }
    // Returning false lets the userSettings body go on with its closing template text.
    this.nestedPropertyPool.reuse(emailRptTag);return false;
  }
}
