/*
 * Renders the retention-policy section of a policy-editing tab: a show/hide switch bound to a
 * retention setting, plus a list table included from another page, all built with Struts nested
 * tags rooted at the EditPolicyBean attribute. _jspService filters HTTP methods, opens a nested
 * root on EditPolicyBean and a nested property on defaultValues, so every nested property below
 * resolves against EditPolicyBean.defaultValues. Two request-scope attributes are defined before
 * /atl/listTable.jsp is included, so that page can read them. Tag handlers come from pools created
 * in _jspInit and released in _jspDestroy, and each private helper returns true when its tag asks
 * to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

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
import java.util.HashMap;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editPolicyTab5Tab7_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Maps the one statically included page to its last-modified time; getDependants hands this to
   * the container so it can tell when that file changes.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap(1);
  /**
   * Package and class imports declared by the page; the getters below report them to the runtime,
   * which uses them to resolve class names in expressions.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet(6);
  private static final Set<String> _jspx_imports_classes;
  /**
   * One pool per tag type and attribute set, which is why the two bean define tags use separate
   * pools; a handler taken with get goes back with reuse only after its doEndTag finishes without
   * asking to skip the page.
   */
  private TagHandlerPool tagPoolNestedRoot;
  private TagHandlerPool tagPoolNestedProperty;
  private TagHandlerPool tagPoolBeanDefineName;
  private TagHandlerPool tagPoolBeanDefineValue;
  private TagHandlerPool tagPoolNestedWrite;
  private TagHandlerPool tagPoolBeanMessage;
  private TagHandlerPool tagPoolNestedDefine;
  private TagHandlerPool tagPoolNestedCheckbox;
  private TagHandlerPool tagPoolNestedEqual;
  /**
   * Volatile so the double-checked lazy initialisation below publishes a fully built object to
   * other request threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;
  
  static
  {
    _jspx_dependants.put("/obs-policy/backupUser/values/retentionPolicy/listRetentionPolicy.jsp", Long.valueOf(1584666053399L));
  }
  
  static
  {
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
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
   * False lets an expression identifier that cannot be resolved evaluate without raising an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  /**
   * Double-checked locking: the unsynchronised read serves the common case, and the second check
   * inside the lock stops two threads from both creating the factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if (this._el_expressionfactory == null) {
      synchronized (this)
      {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory
            .getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._el_expressionfactory;
  }
  
  public InstanceManager _jsp_getInstanceManager()
  {
    if (this._jsp_instancemanager == null) {
      synchronized (this)
      {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }
  
  /**
   * Creates every tag pool from the servlet config; _jspService dereferences these fields, so this
   * must run before any request is served.
   */
  public void _jspInit()
  {
    this.tagPoolNestedRoot = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolNestedProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolBeanDefineName = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolBeanDefineValue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolNestedWrite = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolBeanMessage = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolNestedDefine = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolNestedCheckbox = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.tagPoolNestedEqual = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases the handlers each pool still holds when the servlet is taken out of service.
   */
  public void _jspDestroy()
  {
    this.tagPoolNestedRoot.release();
    this.tagPoolNestedProperty.release();
    this.tagPoolBeanDefineName.release();
    this.tagPoolBeanDefineValue.release();
    this.tagPoolNestedWrite.release();
    this.tagPoolBeanMessage.release();
    this.tagPoolNestedDefine.release();
    this.tagPoolNestedCheckbox.release();
    this.tagPoolNestedEqual.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check, so an error page can render whatever method the
    // failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; a method such as PUT falls through
      // to the 405 branch below.
      if ("OPTIONS".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method)))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        
        return;
      }
    }
    PageContext pageContext = null;
    Object error = null;
    editPolicyTab5Tab7_jsp _jspx_this = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      
      NestedRootTag rootTag = (NestedRootTag)this.tagPoolNestedRoot.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditPolicyBean");
      // Start-tag codes: 0 skips the body, 1 writes it straight to out, and any other value
      // buffers it, which swaps out for a body-content writer until popBody.
      int rootEval = rootTag.doStartTag();
      if (rootEval != 0)
      {
        if (rootEval != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
        }
        // The body repeats while doAfterBody returns 2; an end-tag result of 5 means skip the rest
        // of the page, so the method returns at once without returning the handler to its pool.
        do
        {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-top-margin-10\"></div>\r\n\t");
          
          NestedPropertyTag propertyTag = (NestedPropertyTag)this.tagPoolNestedProperty.get(NestedPropertyTag.class);
          propertyTag.setPageContext(_jspx_page_context);
          propertyTag.setParent(rootTag);
          // From here nested paths are relative, so retentionPolicy.enable reads
          // EditPolicyBean.defaultValues.retentionPolicy.enable.
          propertyTag.setProperty("defaultValues");
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != 0)
          {
            if (propertyEval != 1) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, propertyTag);
            }
            do
            {
              // Carriage return, line feed and tab written as character codes.
              out.write(13);
              out.write(10);
              out.write(9);
              
              DefineTag beanRootDefineTag = (DefineTag)this.tagPoolBeanDefineName.get(DefineTag.class);
              beanRootDefineTag.setPageContext(_jspx_page_context);
              beanRootDefineTag.setParent(propertyTag);
              // Request scope, not the define tag's default page scope, so the included list page
              // can look the bean up under this id.
              beanRootDefineTag.setId("ListTableBeanRoot");
              beanRootDefineTag.setName("EditPolicyBean");
              beanRootDefineTag.setToScope("request");
              beanRootDefineTag.doStartTag();
              if (beanRootDefineTag.doEndTag() == 5) {
                return;
              }
              this.tagPoolBeanDefineName.reuse(beanRootDefineTag);
              Object ListTableBeanRoot = null;
              ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write(13);
              out.write(10);
              out.write(9);
              
              DefineTag beanNestDefineTag = (DefineTag)this.tagPoolBeanDefineValue.get(DefineTag.class);
              beanNestDefineTag.setPageContext(_jspx_page_context);
              beanNestDefineTag.setParent(propertyTag);
              beanNestDefineTag.setId("ListTableBeanNest");
              // Set through value rather than property, so the attribute holds this path text
              // itself, not the object at that path; the included page receives a property path
              // string.
              beanNestDefineTag.setValue("defaultValues.retentionPolicy.listTable");
              beanNestDefineTag.setType("java.lang.String");
              beanNestDefineTag.setToScope("request");
              beanNestDefineTag.doStartTag();
              if (beanNestDefineTag.doEndTag() == 5) {
                return;
              }
              this.tagPoolBeanDefineValue.reuse(beanNestDefineTag);
              String ListTableBeanNest = null;
              ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
              
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
              // Writes the checkbox id into the jQuery selector; the checkbox below gets the same
              // id through setStyleId, so the change handler binds to that input.
              if (writeCheckboxId(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write("').change(function() {\r\n\t\tsetVisible('#");
              // The div id written here must match the id written by writeDivIdAttr further down,
              // since setVisible targets the div by it.
              if (writeDivId(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
              if (writeMessage(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
              
              // Copies retentionPolicy.checkboxId into a page attribute so one value can feed both
              // setStyleId and the label's for attribute.
              NestedDefineTag checkboxIdDefineTag = (NestedDefineTag)this.tagPoolNestedDefine.get(NestedDefineTag.class);
              checkboxIdDefineTag.setPageContext(_jspx_page_context);
              checkboxIdDefineTag.setParent(propertyTag);
              checkboxIdDefineTag.setId("checkboxId");
              checkboxIdDefineTag.setProperty("retentionPolicy.checkboxId");
              checkboxIdDefineTag.setType("java.lang.String");
              checkboxIdDefineTag.doStartTag();
              if (checkboxIdDefineTag.doEndTag() == 5) {
                return;
              }
              this.tagPoolNestedDefine.reuse(checkboxIdDefineTag);
              String checkboxId = null;
              checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t\t");
              
              NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.tagPoolNestedCheckbox.get(NestedCheckboxTag.class);
              checkboxTag.setPageContext(_jspx_page_context);
              checkboxTag.setParent(propertyTag);
              checkboxTag.setProperty("retentionPolicy.enable");
              // The checkbox renders checked when retentionPolicy.enable matches "true", and it
              // submits "true" when ticked.
              checkboxTag.setValue("true");
              checkboxTag.setStyleId(checkboxId);
              checkboxTag.doStartTag();
              if (checkboxTag.doEndTag() == 5) {
                return;
              }
              this.tagPoolNestedCheckbox.reuse(checkboxTag);
              out.write("\r\n\t\t\t<label for=\"");
              // If checkboxId is null, print writes the text "null" into the for attribute.
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              if (writeDivIdAttr(propertyTag, _jspx_page_context)) {
                return;
              }
              // Character 34 is the double quote that closes the id attribute; the optional style
              // attribute is written after it.
              out.write(34);
              if (writeDisplayStyle(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write(">\r\n\t");
              
              // Passes the live request, so the request-scope attributes defined above are visible
              // to the included page; false means out is not flushed first.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              
              out.write("\r\n\t</div>\r\n\t");
            } while (propertyTag.doAfterBody() == 2);
            // Restores the enclosing writer when the property body was buffered.
            if (propertyEval != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (propertyTag.doEndTag() == 5) {
            return;
          }
          this.tagPoolNestedProperty.reuse(propertyTag);
          out.write("\r\n</div>\r\n");
        } while (rootTag.doAfterBody() == 2);
        if (rootEval != 1) {
          _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == 5) {
        return;
      }
      this.tagPoolNestedRoot.reuse(rootTag);
    }
    catch (Throwable t)
    {
      // A SkipPageException ends the page quietly; any other throwable first clears buffered
      // output, or flushes it if the response is already committed, then goes to the page's
      // exception handling.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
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
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit, including the early returns taken when a tag asks to skip the page.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes retentionPolicy.checkboxId, resolved through the enclosing nested property; returns
   * true only when the write tag's end result is 5, telling the caller to stop rendering.
   */
  private boolean writeCheckboxId(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    
    NestedWriteTag writeTag = (NestedWriteTag)this.tagPoolNestedWrite.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag)parent);
    writeTag.setProperty("retentionPolicy.checkboxId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == 5) {
      return true;
    }
    this.tagPoolNestedWrite.reuse(writeTag);
    return false;
  }
  
  /**
   * Same steps as writeCheckboxId but for retentionPolicy.divId; the shared write-tag pool is safe
   * here because each handler is returned before the next call takes one.
   */
  private boolean writeDivId(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    
    NestedWriteTag writeTag = (NestedWriteTag)this.tagPoolNestedWrite.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag)parent);
    writeTag.setProperty("retentionPolicy.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == 5) {
      return true;
    }
    this.tagPoolNestedWrite.reuse(writeTag);
    return false;
  }
  
  /**
   * Writes the text for this message key from the application's message resources as the section
   * title, using the same skip-page return convention.
   */
  private boolean writeMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    
    MessageTag messageTag = (MessageTag)this.tagPoolBeanMessage.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.values.RetentionPolicy");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    this.tagPoolBeanMessage.reuse(messageTag);
    return false;
  }
  
  /**
   * Writes retentionPolicy.divId again, this time as the div's id attribute, so the script's
   * selector and the element stay in step.
   */
  private boolean writeDivIdAttr(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    
    NestedWriteTag writeTag = (NestedWriteTag)this.tagPoolNestedWrite.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag)parent);
    writeTag.setProperty("retentionPolicy.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == 5) {
      return true;
    }
    this.tagPoolNestedWrite.reuse(writeTag);
    return false;
  }
  
  /**
   * Hides the section on first render when retention is off. With enable equal to "false" the body
   * runs and adds style="display:none"; with "true" nothing is written and the div shows. Later
   * toggling is left to the checkbox change handler.
   */
  private boolean writeDisplayStyle(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Fetched from the page context rather than passed in, so it is whatever writer is current,
    // including a body-content writer pushed by an enclosing buffered tag.
    JspWriter out = _jspx_page_context.getOut();
    
    NestedEqualTag equalTag = (NestedEqualTag)this.tagPoolNestedEqual.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("retentionPolicy.enable");
    equalTag.setValue("false");
    // A nonzero start result means the property equals "false", so the style attribute is written
    // once, or again while doAfterBody returns 2.
    if (equalTag.doStartTag() != 0) {
      do
      {
        out.write(" style=\"display:none\"");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      return true;
    }
    this.tagPoolNestedEqual.reuse(equalTag);
    return false;
  }
}
