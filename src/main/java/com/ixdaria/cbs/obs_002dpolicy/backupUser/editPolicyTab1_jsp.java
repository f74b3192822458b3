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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the general tab of the policy editor: name, owner, read-only type and the assigned
 * user-group list. Every field below resolves its property against the "EditPolicyBean" nested
 * root opened in _jspService.
 */
public final class editPolicyTab1_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  /**
   * A pooled handler comes back with the attributes from its last use, so each pool serves one
   * attribute combination. The disabled type field and the two DefineTag variants have their own
   * pools so that a disabled flag, or a name instead of a value, never carries over to another
   * tag.
   */
  private TagHandlerPool nestedRootPool;
  private TagHandlerPool messagePool;
  private TagHandlerPool textPool;
  private TagHandlerPool writePool;
  private TagHandlerPool disabledTextPool;
  private TagHandlerPool defineNamePool;
  private TagHandlerPool defineValuePool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  public void _jspInit()
  {
    nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNamePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * A pool added in _jspInit must also be released here.
   */
  public void _jspDestroy()
  {
    this.nestedRootPool.release();
    this.messagePool.release();
    this.textPool.release();
    this.writePool.release();
    this.disabledTextPool.release();
    this.defineNamePool.release();
    this.defineValuePool.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext _jspx_page_context = null;
    
    JspWriter _jspx_out = null;
    Object page = this;
    try
    {
      // Set before the page context opens its writer, so that writer uses UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The 8192-byte autoflush buffer keeps the response uncommitted while headers are added, and
      // lets the catch block discard partial output.
      PageContext pageContext1 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      _jspx_page_context = pageContext1;
      ServletContext application = pageContext1.getServletContext();
      ServletConfig config = pageContext1.getServletConfig();
      HttpSession session = pageContext1.getSession();
      JspWriter out = pageContext1.getOut();
      _jspx_out = out;
      
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");out.write("\r\n\r\n ");out.write(13);out.write(10);out.write(32);
      
      // These headers still apply after the text above because that text is only buffered. An
      // Expires value of "1" is not a valid date, which HTTP caches treat as already expired.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // flush false, so the include does not commit the response.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      // The field checked in validateGeneral must stay equal to the property set in
      // renderNameField.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\tfunction validateGeneral() {\r\n\t\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n//-->\r\n</script>\r\n\t\r\n");
      
      NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      
      rootTag.setName("EditPolicyBean");
      // 0 (SKIP_BODY) skips the body, 1 (EVAL_BODY_INCLUDE) writes it straight to the page, and
      // any other value buffers it in a pushed BodyContent.
      int rootEval = rootTag.doStartTag();
      if (rootEval != 0) {
        if (rootEval != 1)
        {
          // The render methods take the writer from the page context, so after pushBody they write
          // into this same buffer.
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent)out);
          rootTag.doInitBody();
        }
        // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
        do
        {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-top-margin-10\"></div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          // On true the page ends here without its closing markup; the finally block still
          // releases the page context.
          if (renderNameAndOwnerHeading(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("</h3>\r\n\t\t");
          if (renderNameLabel(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("<br>\r\n\t\t");
          if (renderNameField(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("&nbsp;");
          if (renderOwnerLabel(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("&nbsp;");
          if (renderOwnerValue(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (renderTypeLabel(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("<br>\r\n\t\t");
          if (renderTypeField(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (renderAssignedUserGroupHeading(rootTag, _jspx_page_context)) {
            return;
          }
          out.write("</h3>\r\n\t\t");
          
          // Both defines use request scope because a page-scope attribute would not be visible to
          // /atl/listTable.jsp, included below.
          DefineTag defineRootTag = (DefineTag)this.defineNamePool.get(DefineTag.class);
          defineRootTag.setPageContext(_jspx_page_context);
          defineRootTag.setParent(rootTag);
          
          defineRootTag.setId("ListTableBeanRoot");
          
          defineRootTag.setName("EditPolicyBean");
          
          defineRootTag.setToScope("request");
          
          defineRootTag.doStartTag();
          // 5 is SKIP_PAGE: the tag asks that nothing after it be rendered.
          if (defineRootTag.doEndTag() == 5)
          {
            this.defineNamePool.reuse(defineRootTag);return;
          }
          this.defineNamePool.reuse(defineRootTag);
          
          Object ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write("\r\n\t\t");
          
          DefineTag defineNestTag = (DefineTag)this.defineValuePool.get(DefineTag.class);
          defineNestTag.setPageContext(_jspx_page_context);
          defineNestTag.setParent(rootTag);
          
          defineNestTag.setId("ListTableBeanNest");
          
          // A value with type String stores the literal path "general.listUserGroups", not the
          // list it names.
          defineNestTag.setValue("general.listUserGroups");
          
          defineNestTag.setType("java.lang.String");
          
          defineNestTag.setToScope("request");
          
          defineNestTag.doStartTag();
          if (defineNestTag.doEndTag() == 5)
          {
            this.defineValuePool.reuse(defineNestTag);return;
          }
          this.defineValuePool.reuse(defineNestTag);
          
          java.lang.String ListTableBeanNest = null;
          ListTableBeanNest = (java.lang.String)_jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t");
          JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\t</div>\r\n</div>\r\n");
        } while (rootTag.doAfterBody() == 2);
        if (rootEval != 1) {
          _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == 5)
      {
        this.nestedRootPool.reuse(rootTag);return;
      }
      this.nestedRootPool.reuse(rootTag);
    }
    catch (Throwable t)
    {
      // SkipPageException is how a tag ends the page on purpose, so it is not reported.
      if (!(t instanceof SkipPageException))
      {
        JspWriter writer = _jspx_out;
        // A zero buffer size means output went out directly and nothing can be cleared. If the
        // response is committed, the buffer is flushed; otherwise it is discarded so the error
        // page starts clean.
        if ((writer != null) && (writer.getBufferSize() != 0)) {
          try
          {
            if (response.isCommitted()) {
              writer.flush();
            } else {
              writer.clearBuffer();
            }
          }
          catch (IOException localIOException) {}
        }
        // Without a page context there is no error page to forward to, so the failure is wrapped
        // and thrown.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  // Each render method returns true when its tag asks to skip the rest of the page.
  private boolean renderNameAndOwnerHeading(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    // The parent must be the enclosing nested root; nested tags find their bean by walking up the
    // parent chain.
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.policy.NameAndOwner");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      this.messagePool.reuse(messageTag);return true;
    }
    this.messagePool.reuse(messageTag);return false;
  }
  
  private boolean renderNameLabel(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.policy.general.Name");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      this.messagePool.reuse(messageTag);return true;
    }
    this.messagePool.reuse(messageTag);return false;
  }
  
  private boolean renderNameField(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedTextTag textTag = (NestedTextTag)this.textPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);
    
    textTag.setProperty("general.name");
    
    // Sets the display width to 50 characters; it does not limit how much can be typed.
    textTag.setSize("50");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5)
    {
      this.textPool.reuse(textTag);return true;
    }
    this.textPool.reuse(textTag);return false;
  }
  
  private boolean renderOwnerLabel(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.policy.general.Owner");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      this.messagePool.reuse(messageTag);return true;
    }
    this.messagePool.reuse(messageTag);return false;
  }
  
  private boolean renderOwnerValue(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedWriteTag writeTag = (NestedWriteTag)this.writePool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag)parent);
    
    writeTag.setProperty("general.owner");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == 5)
    {
      this.writePool.reuse(writeTag);return true;
    }
    this.writePool.reuse(writeTag);return false;
  }
  
  private boolean renderTypeLabel(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.policy.general.Type");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      this.messagePool.reuse(messageTag);return true;
    }
    this.messagePool.reuse(messageTag);return false;
  }
  
  private boolean renderTypeField(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedTextTag textTag = (NestedTextTag)this.disabledTextPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);
    
    textTag.setProperty("general.displayType");
    
    textTag.setSize("50");
    
    // Browsers never submit a disabled input, so general.displayType is only shown and never
    // posted back.
    textTag.setDisabled(true);
    textTag.doStartTag();
    if (textTag.doEndTag() == 5)
    {
      this.disabledTextPool.reuse(textTag);return true;
    }
    this.disabledTextPool.reuse(textTag);return false;
  }
  
  private boolean renderAssignedUserGroupHeading(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.policy.AssignedUserGroup");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      this.messagePool.reuse(messageTag);return true;
    }
    this.messagePool.reuse(messageTag);return false;
  }
}
