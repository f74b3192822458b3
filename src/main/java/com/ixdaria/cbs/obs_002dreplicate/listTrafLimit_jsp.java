/*
 * Serves a fragment that sets two request attributes and then includes /atl/listTable.jsp, which
 * runs on the same request and can read them. After the HTTP method filter, _jspService builds a
 * page context, copies the bean found under "ObsReplicateIndexBean" to "ListTableBeanRoot", stores
 * the literal string "configForm.trafficBean" as "ListTableBeanNest", and performs the include. A
 * SKIP_PAGE from either define tag ends the page before the include. The handler pools exist from
 * _jspInit until _jspDestroy.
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
import org.apache.tomcat.InstanceManager;

public final class listTrafLimit_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

   /**
    * Resource keys paired with the last-modified stamps recorded for them, including a tag library
    * descriptor under /WEB-INF; returned as is by getDependants.
    */
   private static Map<java.lang.String,java.lang.Long> dependants;
   static {
     dependants = new HashMap<java.lang.String,java.lang.Long>(6);
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", Long.valueOf(1709240156000L));
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", Long.valueOf(1709240156000L));
     dependants.put("/WEB-INF/tlds/nested-priv.tld", Long.valueOf(1397641027308L));
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-html.tld", Long.valueOf(1709240156000L));
     dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", Long.valueOf(1713853551001L));
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-logic.tld", Long.valueOf(1709240156000L));
   }

   private static final Set<java.lang.String> packageImports;
   static {
     // Insertion order is kept, and getPackageImports hands out this set itself rather than a
     // copy.
     packageImports = new LinkedHashSet<>(4);
     packageImports.add("jakarta.servlet");
     packageImports.add("jakarta.servlet.http");
     packageImports.add("jakarta.servlet.jsp");
   }

   private static final Set<java.lang.String> classImports;
   static {
     classImports = null;
   }

   public Map<java.lang.String,java.lang.Long> getDependants() {
     return dependants;
   }

   public Set<java.lang.String> getPackageImports() {
     return packageImports;
   }

   public Set<java.lang.String> getClassImports() {
     return classImports;
   }

   public boolean getErrorOnELNotFound() {
     // False: an EL identifier that resolves to nothing evaluates without raising an error.
     return false;
   }

   /**
    * Both pools are null until _jspInit runs; each lends DefineTag handlers for one of the two
    * define calls in _jspService.
    */
   private TagHandlerPool rootTagPool;

   private TagHandlerPool nestTagPool;

   private volatile ExpressionFactory expressionFactory;

   private volatile InstanceManager instanceManager;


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
    * Same double-checked pattern as the expression factory: one unlocked read on the fast path,
    * and a locked recheck so only one manager is fetched.
    */
   public InstanceManager _jsp_getInstanceManager() {
     if (instanceManager == null) {
       synchronized (this) {
         if (instanceManager == null) {
           instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
         }
       }
     }
     return instanceManager;
   }

   public void _jspInit() {
     rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     nestTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   public void _jspDestroy() {
     // Releases the handlers each pool holds; calling this before _jspInit would throw a
     // NullPointerException on the null fields.
     rootTagPool.release();
     nestTagPool.release();
   }

   public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
         throws IOException, ServletException {

     if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
       // HTTP method filter
       java.lang.String method = request.getMethod();
       // An OPTIONS request gets only the Allow header and an empty body.
       if ("OPTIONS".equals(method)) {
         response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
         return;
       }
       // Any other method, for example DELETE, is refused with 405 and the same Allow header.
       if (!("GET".equals(method) || "POST".equals(method) || "HEAD".equals(method))) {
         response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
         response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
         return;
       }
     }

     java.lang.Object session = null;
     java.lang.Object application = null;
     final java.lang.Object page = this;
     JspWriter _jspx_page_out = null;
     PageContext _jspx_page_context = null;

     try {
       response.setContentType("text/html; charset=utf-8");
       final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
       _jspx_page_context = pageContext;
       pageContext.getServletContext();
       pageContext.getServletConfig();
       pageContext.getSession();
       final JspWriter out = pageContext.getOut();
       _jspx_page_out = out;

       out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

       // bean:define
       final DefineTag _jspx_th_bean_define_0 = (DefineTag) rootTagPool.get(DefineTag.class);
       _jspx_th_bean_define_0.setPageContext(pageContext);
       _jspx_th_bean_define_0.setParent(null);
       _jspx_th_bean_define_0.setId("ListTableBeanRoot");
       _jspx_th_bean_define_0.setName("ObsReplicateIndexBean");
       _jspx_th_bean_define_0.setToScope("request");
       _jspx_th_bean_define_0.doStartTag();
       // SKIP_PAGE ends the page at once; the finally block still releases the page context.
       if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
         return;
       }
       rootTagPool.reuse(_jspx_th_bean_define_0);
       java.lang.Object ListTableBeanRoot = null;
       // findAttribute checks page, request, session and application scope in order, so the
       // request attribute just set is found unless a page-scope one of the same name exists.
       ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
       out.write('\r');
       out.write('\n');

       // bean:define
       final DefineTag _jspx_th_bean_define_1 = (DefineTag) nestTagPool.get(DefineTag.class);
       _jspx_th_bean_define_1.setPageContext(pageContext);
       _jspx_th_bean_define_1.setParent(null);
       _jspx_th_bean_define_1.setId("ListTableBeanNest");
       // Stored as the literal text "configForm.trafficBean", not evaluated as a bean path.
       _jspx_th_bean_define_1.setValue("configForm.trafficBean");
       _jspx_th_bean_define_1.setType("java.lang.String");
       _jspx_th_bean_define_1.setToScope("request");
       _jspx_th_bean_define_1.doStartTag();
       if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
         return;
       }
       nestTagPool.reuse(_jspx_th_bean_define_1);
       java.lang.String ListTableBeanNest = null;
       ListTableBeanNest = (java.lang.String) pageContext.findAttribute("ListTableBeanNest");
       out.write('\r');
       out.write('\n');
       // The attributes defined above are visible to the included page through the shared request;
       // false means this writer is not flushed before the include.
       JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
       out.write('\r');
       out.write('\n');
     } catch (java.lang.Throwable _jspx_exception) {
       if (!(_jspx_exception instanceof SkipPageException)) {
         final JspWriter out = _jspx_page_out;
         // A zero buffer size means there is nothing to flush or clear.
         if (out != null && out.getBufferSize() != 0)
           try {
             // Output already sent cannot be withdrawn, so the buffered remainder is flushed;
             // otherwise it is cleared before error handling.
             if (response.isCommitted()) {
               out.flush();
             } else {
               out.clearBuffer();
             }
           } catch (final IOException e) {}
         if (_jspx_page_context != null) {
           _jspx_page_context.handlePageException(_jspx_exception);
         } else {
           // Only reached if setContentType or getPageContext failed, leaving no page context.
           throw new ServletException(_jspx_exception);
         }
       }
     } finally {
       jspFactory.releasePageContext(_jspx_page_context);
     }
   }
}
