/*
 * Renders a list of checkbox rows for source shortcuts. The outer loop walks the form bean's
 * sourceShortcut.shortcutList, and each parent item can get its own checkbox row, followed by a
 * block of its child shortcuts. Struts nested iterate and equal tag handlers are borrowed from two
 * pools, which _jspInit creates and _jspDestroy releases. Each handler is set up, driven through
 * doStartTag, doAfterBody and doEndTag, and then handed back with reuse. Display names are
 * translated with the request locale.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.tomcat.InstanceManager;

public final class gwsShortcut_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory that supplies the PageContext for each request and takes it back in the finally
   * block.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> dependants;
  
  /**
   * Both import sets are filled once by the static block and returned by the getters below.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  /**
   * Handler pools, one per tag kind. A borrowed handler goes back to its pool only when its tag
   * finishes without SKIP_PAGE.
   */
  private TagHandlerPool iterateTagPool;
  private TagHandlerPool equalTagPool;
  
  public gwsShortcut_jsp() {}
  
  /**
   * Volatile, so the double-checked lazy setup in the getters below publishes a fully built object
   * to other threads.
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
   * Built on first use. The second null check inside the lock stops two threads that race on the
   * first call from both creating the factory.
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
   * Same lazy, double-checked pattern as the expression factory getter, but for the instance
   * manager.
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
   * Must run before _jspService, because the service method takes its iterate and equal handlers
   * from these pools.
   */
  public void _jspInit() {
    iterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases every handler the pools still hold when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    iterateTagPool.release();
    equalTagPool.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check so an error page can still render. For example, a
    // normal DELETE request gets the Allow header and a 405, and OPTIONS gets only the Allow
    // header.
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
      // Asks for a session-enabled context with an 8192-byte buffer and autoflush on. It is
      // released in the finally block, even after an early return.
      PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<style>\r\n\t.data-type-padding {\r\n\t\tpadding-left: 10px;\r\n\t\tpadding-bottom: 10px;\r\n\t}\r\n</style>\r\n<script type=\"text/javascript\" src=\"");
      
      // The context path is HTML-escaped before it goes into the script src attribute.
      out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
      
      out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      
      out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
      
      out.write("/atl/jquery-confirm.css\"/>\r\n\r\n");
      // The locale is used later to translate each parent's and child's display name.
      Locale locale = WebResources.getRequestLocale(request);
      
      out.write(13);
      out.write(10);
      

      // Outer loop over sourceShortcut.shortcutList. Each element is exposed in page scope as
      // parentShortcut.
      NestedIterateTag _jspx_th_logic_005fiterate_005f0 = (NestedIterateTag)iterateTagPool.get(NestedIterateTag.class);
      _jspx_th_logic_005fiterate_005f0.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fiterate_005f0.setParent(null);
      

      _jspx_th_logic_005fiterate_005f0.setId("parentShortcut");
      _jspx_th_logic_005fiterate_005f0.setProperty("sourceShortcut.shortcutList");
      _jspx_th_logic_005fiterate_005f0.setType(" com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem");
      // A result of 0 (SKIP_BODY) means no items, so the whole block is skipped. A result of 1
      // writes the body straight out. Any other result pushes a buffered body writer, which is
      // popped after the loop.
      int _jspx_eval_logic_005fiterate_005f0 = _jspx_th_logic_005fiterate_005f0.doStartTag();
      if (_jspx_eval_logic_005fiterate_005f0 != 0) { EditSourceBean$ParentSourceShortcutItem parentShortcut = null;
        if (_jspx_eval_logic_005fiterate_005f0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_logic_005fiterate_005f0);
        }
        
        // The current element is read before the first pass and again after each doAfterBody,
        // because the tag moves the attribute to the next item.
        parentShortcut = (EditSourceBean$ParentSourceShortcutItem)_jspx_page_context.findAttribute("parentShortcut");
        do {
          out.write(13);
          out.write(10);
          out.write(9);
          

          // The icon is read once per parent and used only in that parent's checkbox row.
          String icon = parentShortcut.getIcon();
          
          out.write(13);
          out.write(10);
          out.write(9);
          
          // The equal tag's parent is the iterate tag, so the nested property showCheckbox is read
          // from the current parent item. The row is written only when that property equals
          // "true".
          NestedEqualTag _jspx_th_logic_005fequal_005f0 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
          _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fequal_005f0.setParent(_jspx_th_logic_005fiterate_005f0);
          

          _jspx_th_logic_005fequal_005f0.setProperty("showCheckbox");
          _jspx_th_logic_005fequal_005f0.setValue("true");
          int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
          if (_jspx_eval_logic_005fequal_005f0 != 0) {
            do {
              out.write("\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<nested-priv:checkbox property=\"checked\" value=\"true\" styleId=\"");
              
              out.print(parentShortcut.getHtmlId());
              
              out.write("\"\r\n\t\t\t\t\twritePrivileges=\"");
              
              out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
              
              out.write("\" />\r\n\t\t\t\t");
              
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img class=\"node-images\" src=\"");
              
              out.print(icon);
              
              out.write("\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
              
              out.print(ObxMessages.MessageBundle.getMessage(parentShortcut.getDisplayName(), locale));
              
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t");
              
              // The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN). Any other
              // value ends the loop.
              int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
              
              if (evalDoAfterBody != 2) {
                break;
              }
            } while (true);
          }
          
          // A doEndTag result of 5 (SKIP_PAGE) stops the page at once. In that case the handler is
          // not returned to its pool.
          if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5)
          {


            return;
          }
          equalTagPool.reuse(_jspx_th_logic_005fequal_005f0);
          
          out.write("\r\n\t<div>\r\n\t\t");
          // The count starts again at 0 for each parent, so the first child of each parent gets no
          // margin. With children A, B and C, only B and C get margin-left: 25px.
          int count = 0;
          
          out.write("\r\n\t\t");
          
          // Inner loop over the current parent's childShortcuts, with each element exposed as
          // childShortcut.
          NestedIterateTag _jspx_th_logic_005fiterate_005f1 = (NestedIterateTag)iterateTagPool.get(NestedIterateTag.class);
          _jspx_th_logic_005fiterate_005f1.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fiterate_005f1.setParent(_jspx_th_logic_005fiterate_005f0);
          

          _jspx_th_logic_005fiterate_005f1.setId("childShortcut");
          _jspx_th_logic_005fiterate_005f1.setProperty("childShortcuts");
          _jspx_th_logic_005fiterate_005f1.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem");
          int _jspx_eval_logic_005fiterate_005f1 = _jspx_th_logic_005fiterate_005f1.doStartTag();
          // The return codes mean the same here as in the outer iterate tag: 0 skips, 1 writes
          // directly, and anything else buffers.
          if (_jspx_eval_logic_005fiterate_005f1 != 0) { EditSourceBean$SourceShortcutItem childShortcut = null;
            if (_jspx_eval_logic_005fiterate_005f1 != 1) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_logic_005fiterate_005f1);
            }
            
            childShortcut = (EditSourceBean$SourceShortcutItem)_jspx_page_context.findAttribute("childShortcut");
            do {
              out.write("\r\n\t\t\t");
              

              String childIcon = childShortcut.getIcon();
              
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\" ");
              
              if (count > 0) {
                out.write(" style=\"margin-left: 25px;\" ");
              }
              
              out.write(">\r\n\t\t\t\t<nested-priv:checkbox property=\"checked\" value=\"true\" styleId=\"");
              
              out.print(childShortcut.getHtmlId());
              
              out.write("\" writePrivileges=\"");
              
              out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
              
              out.write("\" />\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t<img src=\"");
              
              out.print(childIcon);
              
              out.write(" \"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t");
              
              out.print(ObxMessages.MessageBundle.getMessage(childShortcut.getDisplayName(), locale));
              
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t\t");
              
              // Incremented after each child is written, so only children after the first get the
              // margin.
              count++;
              
              out.write("\r\n\t\t");
              
              int evalDoAfterBody = _jspx_th_logic_005fiterate_005f1.doAfterBody();
              // Picks up the next child that the iterate tag placed in page scope.
              childShortcut = (EditSourceBean$SourceShortcutItem)_jspx_page_context.findAttribute("childShortcut");
              
              if (evalDoAfterBody != 2) {
                break;
              }
            } while (true);
            // The writer is restored only if a buffered body was pushed for this tag.
            if (_jspx_eval_logic_005fiterate_005f1 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          
          if (_jspx_th_logic_005fiterate_005f1.doEndTag() == 5)
          {
            return;
          }
          // The inner handler goes back to the pool before the next parent's pass, which borrows
          // one again.
          iterateTagPool.reuse(_jspx_th_logic_005fiterate_005f1);
          
          out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          
          int evalDoAfterBody = _jspx_th_logic_005fiterate_005f0.doAfterBody();
          // Picks up the next parent element, which the loop's next pass uses.
          parentShortcut = (EditSourceBean$ParentSourceShortcutItem)_jspx_page_context.findAttribute("parentShortcut");
          
          if (evalDoAfterBody != 2) {
            break;
          }
        } while (true);
        if (_jspx_eval_logic_005fiterate_005f0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      
      // SKIP_PAGE from the outer loop ends the page, and the closing script tag is not written.
      if (_jspx_th_logic_005fiterate_005f0.doEndTag() == 5)
      {
        return;
      }
      iterateTagPool.reuse(_jspx_th_logic_005fiterate_005f0);
      
      out.write("\r\n\r\n<script type=\"text/javascript\">\r\n</script>");
    }
    catch (Throwable t) {
      // A SkipPageException is a deliberate stop and is swallowed. For any other error, buffered
      // output is flushed if the response is already committed, or else cleared. The error then
      // goes to the page context, or is wrapped if no context was ever created.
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
      // Runs on every path, including early returns and errors.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Fills the fixed import lists that the getters report. LinkedHashSet keeps them in insertion
   * order.
   */
  static
  {
    packageImports = new LinkedHashSet(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = new LinkedHashSet(8);
    classImports.add("com.ixdaria.afc.cloud.office365.Constant");
    classImports.add("com.ixdaria.obx.core.ObxRes");
    classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
    classImports.add("java.util.Locale");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.cbs.Resource");
  }
}
