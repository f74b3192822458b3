/*
 * Puts two request-scoped values in place and then includes /atl/listTable.jsp. ListTableBeanRoot
 * holds whatever is stored under the name EditBackupSetBean. ListTableBeanNest is the literal path
 * string general.msExMail.source.listHostExServer2016DAGBean. Both are stored in request scope
 * before the include, so the included page can reach them through the shared request. The tag
 * pools and lazy getters follow the same lifecycle as the other page: the pools are set in
 * _jspInit and released in _jspDestroy. A SKIP_PAGE result from either define tag stops the page
 * before the include.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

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
import org.apache.tomcat.InstanceManager;

public final class listMsExMail2016DAG_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   private static final Set<String> _jspx_imports_packages;
   private static final Set<String> _jspx_imports_classes;
   /**
    * One pool for each define tag. They must exist before _jspService runs, which _jspInit
    * ensures.
    */
   private TagHandlerPool beanDefineRootPool;
   private TagHandlerPool beanDefineNestPool;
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
    * Double-checked lazy setup. The volatile field lets other threads skip the lock once the
    * factory is set.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._el_expressionfactory == null) {
         synchronized(this) {
            if (this._el_expressionfactory == null) {
               ServletContext sc = this.getServletConfig().getServletContext();
               this._el_expressionfactory = _jspxFactory.getJspApplicationContext(sc).getExpressionFactory();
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

   public void _jspInit() {
      this.beanDefineRootPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.beanDefineNestPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   public void _jspDestroy() {
      this.beanDefineRootPool.release();
      this.beanDefineNestPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // ERROR dispatches bypass the method check so the page can serve as an error page. OPTIONS
      // returns only an Allow header, and methods other than GET, POST or HEAD get a 405.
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

      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // The arguments are no error-page URL, a session required, an 8192-byte buffer and
         // autoflush on.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         ServletContext application = pageContext.getServletContext();
         ServletConfig config = pageContext.getServletConfig();
         HttpSession session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         Object ListTableBeanRoot = null;
         // No type is set, so the object stored under EditBackupSetBean is copied as it is, and
         // the local below is a plain Object.
         DefineTag _jspx_th_bean_define_0 = (DefineTag)this.beanDefineRootPool.get(DefineTag.class);
         _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
         _jspx_th_bean_define_0.setParent((Tag)null);
         _jspx_th_bean_define_0.setId("ListTableBeanRoot");
         _jspx_th_bean_define_0.setName("EditBackupSetBean");
         _jspx_th_bean_define_0.setToScope("request");
         _jspx_th_bean_define_0.doStartTag();
         // 5 is Tag.SKIP_PAGE. The page stops and this handler is not returned to its pool.
         if (_jspx_th_bean_define_0.doEndTag() == 5) {
            return;
         }

         this.beanDefineRootPool.reuse(_jspx_th_bean_define_0);
         ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
         out.write(13);
         out.write(10);
         String ListTableBeanNest = null;
         DefineTag _jspx_th_bean_define_1 = (DefineTag)this.beanDefineNestPool.get(DefineTag.class);
         _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
         _jspx_th_bean_define_1.setParent((Tag)null);
         _jspx_th_bean_define_1.setId("ListTableBeanNest");
         // Because the value attribute is used, the tag defines the literal string itself rather
         // than reading a bean property. The type is therefore String.
         _jspx_th_bean_define_1.setValue("general.msExMail.source.listHostExServer2016DAGBean");
         _jspx_th_bean_define_1.setType("java.lang.String");
         _jspx_th_bean_define_1.setToScope("request");
         _jspx_th_bean_define_1.doStartTag();
         if (_jspx_th_bean_define_1.doEndTag() == 5) {
            return;
         }

         this.beanDefineNestPool.reuse(_jspx_th_bean_define_1);
         ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
         out.write("\r\n\r\n");
         // Flush is false, so buffered output is not flushed before the include. The included page
         // writes through this page's out.
         JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      } catch (Throwable var22) {
         // SkipPageException is dropped silently. For other errors, committed output is flushed
         // and uncommitted output is cleared before error handling, and any IOException raised
         // there is ignored.
         if (!(var22 instanceof SkipPageException)) {
            out = _jspx_out;
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException var21) {
               }
            }

            if (_jspx_page_context == null) {
               throw new ServletException(var22);
            }

            _jspx_page_context.handlePageException(var22);
         }
      } finally {
         // The page context is handed back whether the page finished, failed or returned early.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   static {
      // Reported through getPackageImports and getClassImports in insertion order. The numbers
      // passed to the constructors are initial capacities only.
      _jspx_imports_packages = new LinkedHashSet<>(6);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("java.io");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet<>(7);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
      _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
      _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
   }
}
