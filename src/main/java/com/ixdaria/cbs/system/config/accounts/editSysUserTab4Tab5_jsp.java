/*
 * Renders an HTML tab body made of localised headings and included custom-file pages, under a
 * nested property path of a bean named EditSysUserBean. The container calls _jspInit once to build
 * three tag-handler pools, then _jspService for each request, then _jspDestroy to release the
 * pools. _jspService filters the HTTP method, opens a page context, and hands off to a chain of
 * private helpers. The root tag method calls the brandingObc method, which calls the
 * acbCustomFiles method; that last method writes the markup and calls four message-tag methods for
 * the headings. A helper returns true when a tag asks to skip the rest of the page, and each
 * caller then returns at once.
 */
package com.ixdaria.cbs.system.config.accounts;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

public final class editSysUserTab4Tab5_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Shared by all instances; it supplies the page contexts and the JSP application context used
    * below.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Returned by getDependants; nothing in this class assigns it, so it stays null.
    */
   private static Map<String, Long> dependants;
   /**
    * Filled in the static block with three package names, kept in insertion order by the
    * LinkedHashSet.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   /**
    * Set to null in the static block, so getClassImports returns null.
    */
   private static final Set<String> classImports;
   /**
    * Each pool keeps tag handlers across requests: a use borrows one with get and hands it back
    * with reuse. The pools are created in _jspInit and must exist before any request runs.
    */
   private TagHandlerPool rootTagPool;
   private TagHandlerPool propertyTagPool;
   private TagHandlerPool messageTagPool;
   /**
    * Volatile so that the double-checked lazy setup in the accessors below hands other threads a
    * fully built object.
    */
   private volatile ExpressionFactory expressionFactory;
   private volatile InstanceManager instanceManager;

   public Map<String, Long> getDependants() {
      return dependants;
   }

   public Set<String> getPackageImports() {
      return packageImports;
   }

   public Set<String> getClassImports() {
      return classImports;
   }

   /**
    * With false, an EL identifier that resolves to nothing does not raise an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Built on the first call from the servlet context. The second null check inside the lock stops
    * two threads that both saw null from each creating one.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this.expressionFactory == null) {
         synchronized (this) {
            if (this.expressionFactory == null) {
               this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this.expressionFactory;
   }

   /**
    * Uses the same locked lazy setup as the expression factory, taken from this servlet's config.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this.instanceManager == null) {
         synchronized (this) {
            if (this.instanceManager == null) {
               this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this.instanceManager;
   }

   /**
    * Must run before _jspService, because the tag methods call get and reuse on these pools and
    * would throw a NullPointerException on a null pool.
    */
   public void _jspInit() {
      this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Hands back the pooled tag handlers when the servlet is taken out of service; it relies on
    * _jspInit having set all three pools.
    */
   public void _jspDestroy() {
      this.rootTagPool.release();
      this.propertyTagPool.release();
      this.messageTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // The method filter is skipped for error dispatches, so an error page can still render for a
      // request whose original method was, for example, PUT.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS gets only the Allow header and an empty body.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any other method, such as DELETE, gets a 405 status with the same Allow list.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      // page, application, config and session mirror the JSP implicit objects; nothing on this
      // path reads them after they are assigned.
      editSysUserTab4Tab5_jsp page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-character output buffer,
         // and auto-flush when the buffer fills.
         pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         // _jspx_out holds the page's base writer for the error path below.
         _jspx_out = out;
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write("\r\n");
         out.write((char)13);
         out.write((char)10);
         // A true result means a tag returned SKIP_PAGE, so the rest of the page is skipped; the
         // finally block still releases the context.
         if (this._jspx_meth_nested_005froot_005f0(_jspx_page_context)) {
            return;
         }
      } catch (Throwable t) {
         // SkipPageException is a normal way to stop a page, so it is swallowed without error
         // handling.
         if (!(t instanceof SkipPageException)) {
            out = (JspWriter)_jspx_out;
            // If a buffer is in use and the response is already committed, the buffered output is
            // flushed so the client gets what was started. Otherwise the partial page is cleared
            // so error output starts from an empty buffer. An IOException here is ignored so the
            // original Throwable is still handled.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)_jspx_out).flush();
                  } else {
                     ((JspWriter)_jspx_out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // When the page context exists, the failure goes through its page-exception handling.
            // If getPageContext itself failed, the Throwable is wrapped in a ServletException
            // instead.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including the early return after a skipped page, so the page
         // context always goes back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Outermost tag: it binds to the bean named EditSysUserBean with no parent and runs its body.
    * It returns true only when it or a nested tag signals SKIP_PAGE.
    */
   private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent((Tag)null);
      _jspx_th_nested_005froot_005f0.setName("EditSysUserBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // doStartTag results: 0 (SKIP_BODY) goes straight to doEndTag; 1 (EVAL_BODY_INCLUDE) writes
      // the body directly to out; any other value, in practice 2 (EVAL_BODY_BUFFERED), pushes a
      // body buffer and points out at it.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
         }

         // The body runs at least once and runs again while doAfterBody returns 2
         // (EVAL_BODY_AGAIN); any other value ends the loop.
         do {
            out.write((char)13);
            out.write((char)10);
            if (this._jspx_meth_nested_005fnest_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               // Returning here skips doEndTag and reuse, so after a nested SKIP_PAGE this handler
               // is not handed back to the pool.
               return true;
            }

            out.write((char)13);
            out.write((char)10);
            int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         // Pops the buffer pushed above so later writes go to the enclosing writer again; each pop
         // must pair with a startBufferedBody.
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // 5 is SKIP_PAGE; the handler is returned to the pool only when the page continues.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
         return false;
      }
   }

   /**
    * Evaluates the brandingObc property relative to the root tag passed in as parent. It follows
    * the same start, loop, pop and end steps as the root method.
    */
   private boolean _jspx_meth_nested_005fnest_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      NestedPropertyTag _jspx_th_nested_005fnest_005f0 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      // The property is resolved against the parent tag's bean, not looked up as a top-level name.
      _jspx_th_nested_005fnest_005f0.setProperty("brandingObc");
      int _jspx_eval_nested_005fnest_005f0 = _jspx_th_nested_005fnest_005f0.doStartTag();
      if (_jspx_eval_nested_005fnest_005f0 != 0) {
         if (_jspx_eval_nested_005fnest_005f0 != 1) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f0);
         }

         do {
            out.write((char)13);
            out.write((char)10);
            if (this._jspx_meth_nested_005fnest_005f1(_jspx_th_nested_005fnest_005f0, _jspx_page_context)) {
               return true;
            }

            out.write((char)13);
            out.write((char)10);
            int evalDoAfterBody = _jspx_th_nested_005fnest_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         if (_jspx_eval_nested_005fnest_005f0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      if (_jspx_th_nested_005fnest_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f0);
         return false;
      }
   }

   /**
    * Nests acbCustomFiles under brandingObc and writes the tab body: four containers, each with a
    * localised heading and one or more included pages.
    */
   private boolean _jspx_meth_nested_005fnest_005f1(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      NestedPropertyTag _jspx_th_nested_005fnest_005f1 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f1.setParent((Tag)_jspx_th_nested_005fnest_005f0);
      _jspx_th_nested_005fnest_005f1.setProperty("acbCustomFiles");
      int _jspx_eval_nested_005fnest_005f1 = _jspx_th_nested_005fnest_005f1.doStartTag();
      if (_jspx_eval_nested_005fnest_005f1 != 0) {
         if (_jspx_eval_nested_005fnest_005f1 != 1) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f1);
         }

         do {
            // Each heading is written between literal h3 markup by a message-tag method. A true
            // result from any of them stops the page at once, so the later containers are not
            // written.
            out.write("\r\n\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fnest_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("</h3>\r\n\t\t");
            // The current out is passed in, so the included page's output lands between the
            // surrounding markup whether or not the body is buffered.
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/app-common-bin.jsp", out, true);
            out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fnest_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("</h3>\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/app-win-bin.jsp", out, true);
            out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fnest_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("</h3>\r\n\t\t");
            // The third container, headed by the Mac key, holds four includes separated by break
            // divs.
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-mac-icns.jsp", out, true);
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-mac-icns-acb.jsp", out, true);
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-mac-installer.jsp", out, true);
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/app-mac-bin.jsp", out, true);
            out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            // The heading for the fourth container uses the Windows key, the same key as the
            // second heading.
            if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnest_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("</h3>\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-win-icons.jsp", out, true);
            // Closes the tab body after the radio input; the whole block repeats only if
            // doAfterBody asks for another pass.
            out.write("\r\n\t</div>\r\n\t<input type=\"radio\" id=\"close\" name=\"customImage\"/>\r\n</div>\r\n\r\n");
            int evalDoAfterBody = _jspx_th_nested_005fnest_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         if (_jspx_eval_nested_005fnest_005f1 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      if (_jspx_th_nested_005fnest_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f1);
         return false;
      }
   }

   /**
    * Writes the localised string for the AllPlatforms key through a pooled MessageTag. The tag has
    * no body, so the doStartTag result is stored but never examined.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fnest_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fnest_005f1);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.customFiles.AllPlatforms");
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Uses the same steps as the AllPlatforms method, with the Windows key.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fnest_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fnest_005f1);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.config.sysUser.customFiles.Windows");
      int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Uses the same steps with the Mac key, for the heading above the four Mac includes.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnest_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fnest_005f1);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.sysUser.customFiles.Mac");
      int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Uses the same steps, again with the Windows key.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnest_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fnest_005f1);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.sysUser.customFiles.Windows");
      int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   static {
      // Runs once at class load, before any instance exists, so getPackageImports always sees all
      // three entries.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports = null;
   }
}
