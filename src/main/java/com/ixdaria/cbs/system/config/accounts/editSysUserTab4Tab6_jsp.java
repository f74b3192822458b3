/*
 * Renders a tab body with one container, a Windows heading and one included custom-file page,
 * under the property path EditSysUserBean, then brandingObc, then obcCustomFiles. It follows the
 * same steps as editSysUserTab4Tab5_jsp: _jspInit builds three tag-handler pools, _jspService runs
 * for each request, and _jspDestroy releases the pools. In _jspService, the root method calls the
 * brandingObc method, which calls the obcCustomFiles method, and that method writes the markup and
 * calls the single message-tag method. A true result from any level means SKIP_PAGE and passes
 * straight back up to end the request.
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

public final class editSysUserTab4Tab6_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * One factory shared by all instances for creating and releasing page contexts.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Read through getDependants; no code here assigns it, so the getter yields null.
    */
   private static Map<String, Long> dependants;
   /**
    * Holds the three package names added in the static block, in insertion order.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   private static final Set<String> classImports;
   /**
    * Tag handler pools that must be set in _jspInit before any request, since the tag methods
    * borrow from and return to them.
    */
   private TagHandlerPool rootTagPool;
   private TagHandlerPool propertyTagPool;
   private TagHandlerPool messageTagPool;
   /**
    * The volatile fields let the lazy accessors publish their objects safely to other request
    * threads.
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

   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Created on first use. The locked second null check keeps two racing threads from both
    * building a factory.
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
    * Uses the same lazy, locked setup as the expression factory.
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
    * All three pools come from this servlet's config and serve every request until _jspDestroy.
    */
   public void _jspInit() {
      this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Assumes _jspInit ran; a null pool would throw here.
    */
   public void _jspDestroy() {
      this.rootTagPool.release();
      this.propertyTagPool.release();
      this.messageTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches bypass the method check, so an error page can render for any original
      // method.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Methods other than GET, POST, HEAD and OPTIONS get a 405 status, with the Allow header
         // listing the accepted ones.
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
      editSysUserTab4Tab6_jsp page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // No error page URL is given, a session is required, the buffer is 8192 characters, and
         // auto-flush is on.
         pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         // The base writer is saved apart so the catch block can flush or clear it.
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
         // true means SKIP_PAGE came back from a tag; the method returns, and the finally block
         // still releases the context.
         if (this._jspx_meth_nested_005froot_005f0(_jspx_page_context)) {
            return;
         }
      } catch (Throwable t) {
         if (!(t instanceof SkipPageException)) {
            out = (JspWriter)_jspx_out;
            // With buffering, a committed response is flushed and an uncommitted one is cleared
            // before the error is handled. A failing flush or clear is ignored so the original
            // Throwable is still reported.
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

            // Without a page context there is nothing to route the failure through, so it is
            // rethrown wrapped in a ServletException.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // The page context is released on every exit path.
         jspFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Binds the outermost nested tag to the bean named EditSysUserBean and runs its body. It
    * returns true only on SKIP_PAGE.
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
      // A start result of 0 skips the body, 1 writes it unbuffered, and any other value redirects
      // out into a pushed body buffer.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
         }

         // Repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
         do {
            out.write((char)13);
            out.write((char)10);
            if (this._jspx_meth_nested_005fnest_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write((char)13);
            out.write((char)10);
            int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         // Restores the enclosing writer; this must pair with the startBufferedBody above.
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // On SKIP_PAGE (5) the handler is not reused; otherwise it goes back to the pool.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
         return false;
      }
   }

   /**
    * Evaluates brandingObc relative to the root tag given as parent, with the same start, loop,
    * pop and end steps.
    */
   private boolean _jspx_meth_nested_005fnest_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      NestedPropertyTag _jspx_th_nested_005fnest_005f0 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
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
    * Nests obcCustomFiles under brandingObc and writes one container: a Windows heading, one
    * included page, and a closing radio input.
    */
   private boolean _jspx_meth_nested_005fnest_005f1(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      NestedPropertyTag _jspx_th_nested_005fnest_005f1 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f1.setParent((Tag)_jspx_th_nested_005fnest_005f0);
      _jspx_th_nested_005fnest_005f1.setProperty("obcCustomFiles");
      int _jspx_eval_nested_005fnest_005f1 = _jspx_th_nested_005fnest_005f1.doStartTag();
      if (_jspx_eval_nested_005fnest_005f1 != 0) {
         if (_jspx_eval_nested_005fnest_005f1 != 1) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f1);
         }

         do {
            out.write("\r\n\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            // A true result from the heading tag stops the page before the include is written.
            if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fnest_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("</h3>\r\n\t\t");
            // The current out is passed in, so the included output sits inside the container
            // markup even when the body is buffered.
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/custom-obc-installer-win-icons.jsp", out, true);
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

      // The handler is reused only when the page continues past this tag.
      if (_jspx_th_nested_005fnest_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f1);
         return false;
      }
   }

   /**
    * Writes the Windows-key message through a pooled MessageTag that has no body; the doStartTag
    * result is not examined.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fnest_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fnest_005f1);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.customFiles.Windows");
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   static {
      // Runs once at class load; classImports stays null, so getClassImports returns null.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports = null;
   }
}
