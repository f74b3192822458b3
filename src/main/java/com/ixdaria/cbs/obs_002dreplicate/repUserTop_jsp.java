/*
 * Renders a tab body that lists users to pick for replication: a heading from a message key, then
 * a table produced by the listTable include. Before the include, it puts two attributes into
 * request scope: ListTableBeanRoot, copied from the AddRepUserBean bean, and ListTableBeanNest,
 * the fixed string selectReplicatedUserBean. Tag handlers come from three pools set up in _jspInit
 * and released in _jspDestroy, and each returns to its pool only after a normal end tag. The
 * output is a div fragment with no html, head or body element and no form.
 */
package com.ixdaria.cbs.obs_002dreplicate;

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
import org.apache.tomcat.InstanceManager;

/**
 * Static dependency data is filled once in the static block; pools and lazy helpers are per
 * instance.
 */
public final class repUserTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Sized for the five entries the static block puts in.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap(5);
   private static final Set<String> _jspx_imports_packages;
   private static final Set<String> _jspx_imports_classes;
   private TagHandlerPool messageTagPool;
   /**
    * Two separate pools serve the two define tags, though both hand out DefineTag handlers.
    */
   private TagHandlerPool rootDefineTagPool;
   private TagHandlerPool nestDefineTagPool;
   /**
    * Volatile so the double-checked locking in _jsp_getExpressionFactory hands other threads a
    * fully built factory.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   private volatile InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * The outer null check skips the lock after the first call; the inner one stops two racing
    * threads from each building a factory.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._el_expressionfactory == null) {
         synchronized(this) {
            if (this._el_expressionfactory == null) {
               this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this._el_expressionfactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
      if (this._jsp_instancemanager == null) {
         synchronized(this) {
            if (this._jsp_instancemanager == null) {
               this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsp_instancemanager;
   }

   /**
    * Must run before any request, since _jspService and renderTitle take all their tag handlers
    * from these pools.
    */
   public void _jspInit() {
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.rootDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   public void _jspDestroy() {
      this.messageTagPool.release();
      this.rootDefineTagPool.release();
      this.nestDefineTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check; OPTIONS gets only an Allow header, and methods
      // other than GET, POST or HEAD get 405.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String method = request.getMethod();
         if ("OPTIONS".equals(method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // No error page URL, a session required (created if absent), an 8192-character buffer,
         // auto-flush on.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
         // renderTitle writes the heading text inside the h2; if it returns true, the page stops
         // before the closing tags are written.
         if (this.renderTitle(_jspx_page_context)) {
            return;
         }

         out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
         DefineTag rootDefineTag = (DefineTag)this.rootDefineTagPool.get(DefineTag.class);
         rootDefineTag.setPageContext(_jspx_page_context);
         // No parent tag, since nothing on this page encloses the define.
         rootDefineTag.setParent(null);
         // Copies the bean stored as AddRepUserBean into request scope under ListTableBeanRoot,
         // where later code in this request can read it.
         rootDefineTag.setId("ListTableBeanRoot");
         rootDefineTag.setName("AddRepUserBean");
         rootDefineTag.setToScope("request");
         int rootDefineEval = rootDefineTag.doStartTag();
         // An end result of 5 (SKIP_PAGE) ends the page at once without returning the handler to
         // its pool; the finally block still releases the page context.
         if (rootDefineTag.doEndTag() == 5) {
            return;
         }

         this.rootDefineTagPool.reuse(rootDefineTag);
         Object listTableBeanRoot = null;
         listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
         out.write("\r\n\t\t");
         DefineTag nestDefineTag = (DefineTag)this.nestDefineTagPool.get(DefineTag.class);
         nestDefineTag.setPageContext(_jspx_page_context);
         nestDefineTag.setParent(null);
         nestDefineTag.setId("ListTableBeanNest");
         // Because a value and the type java.lang.String are given, this define stores the literal
         // text selectReplicatedUserBean under ListTableBeanNest instead of looking up a bean.
         nestDefineTag.setValue("selectReplicatedUserBean");
         nestDefineTag.setType("java.lang.String");
         nestDefineTag.setToScope("request");
         int nestDefineEval = nestDefineTag.doStartTag();
         if (nestDefineTag.doEndTag() == 5) {
            return;
         }

         this.nestDefineTagPool.reuse(nestDefineTag);
         String listTableBeanNest = null;
         listTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
         out.write("\r\n\t\t");
         // Comes after both defines so that both request attributes exist when the included page
         // runs; being a dynamic include, its output lands at this point.
         JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
         out.write("\r\n\t</div>\r\n</div>");
      } catch (Throwable t) {
         // SkipPageException is a deliberate stop and is swallowed. For other throwables, buffered
         // output is flushed if the response is committed, or cleared if not, before the error is
         // handed on.
         if (!(t instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            if (_jspx_out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            // With no page context there is no error page handling, so the throwable is wrapped
            // and rethrown.
            if (_jspx_page_context == null) {
               throw new ServletException(t);
            }

            _jspx_page_context.handlePageException(t);
         }
      } finally {
         // Runs on every exit, including each early return inside the try.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the message text for the given key at the current output position; only the start and
    * end tags are called. Returns true when the end tag reports SKIP_PAGE, leaving the handler out
    * of the pool, and false after pooling it.
    */
   private boolean renderTitle(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent(null);
      messageTag.setKey("jsp.obs.config.replication.replicateIndividualbackupSet.SelectUsers");
      int messageEval = messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   static {
      // Runs once at class load; the values are modification times in epoch milliseconds.
      _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", 1709240156000L);
      _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", 1709240156000L);
      _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-html.tld", 1709240156000L);
      _jspx_dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", 1713853551001L);
      _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-logic.tld", 1709240156000L);
      _jspx_imports_packages = new LinkedHashSet(4);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      // Left null, so getClassImports returns null rather than an empty set.
      _jspx_imports_classes = null;
   }
}
