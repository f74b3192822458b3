/*
 * Renders the schedule section of the backup-set editor: a heading holding the SCHEDULE message
 * for the request locale, then a container whose content runs inside two Struts nested tags. The
 * outer tag is rooted at the EditBackupSetBean attribute and the inner one narrows to its
 * schedules property. Inside that nesting the page defines ListTableBeanRoot and ListTableBeanNest
 * in request scope and includes the schedule.jsp page, which can read both attributes. The writer
 * is swapped to a body buffer, and back, whenever a nested tag asks for buffered evaluation.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;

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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

/**
 * Keeps only tag pools and lazily created factories in fields. Everything per request lives in
 * _jspService locals and the PageContext.
 */
public final class editScheduleTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Never assigned in this class, so getDependants returns null.
    */
   private static Map<String, Long> _jspx_dependants;
   private static final Set<String> _jspx_imports_packages = new LinkedHashSet(4);
   private static final Set<String> _jspx_imports_classes = new LinkedHashSet(3);
   /**
    * The four pools are created in _jspInit and released in _jspDestroy, and each serves one tag
    * usage with a fixed attribute set. They stay null until _jspInit runs.
    */
   private TagHandlerPool _jsp_struts_nested_root_name;
   private TagHandlerPool _jsp_struts_nested_property_property;
   private TagHandlerPool _jsp_bean_define_nobody_scope_name_id_type;
   private TagHandlerPool _jsp_bean_define_nobody_scope_name_id_type_property;
   /**
    * Volatile so that the double-checked locking in the getter publishes a fully built object to
    * other threads.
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

   /**
    * False means an EL identifier that resolves to nothing is not treated as an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked lazy init. Only the first callers take the lock, and the inner null test stops
    * a second assignment.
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
    * Must run before the first request, because every tag-handler lookup goes through these pool
    * fields.
    */
   public void _jspInit() {
      this._jsp_struts_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jsp_struts_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jsp_bean_define_nobody_scope_name_id_type = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jsp_bean_define_nobody_scope_name_id_type_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   public void _jspDestroy() {
      this._jsp_struts_nested_root_name.release();
      this._jsp_struts_nested_property_property.release();
      this._jsp_bean_define_nobody_scope_name_id_type.release();
      this._jsp_bean_define_nobody_scope_name_id_type_property.release();
   }

   /**
    * Emits a markup fragment that has no html or body element. Any tag that returns SKIP_PAGE (5)
    * ends the method early.
    */
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check. Otherwise OPTIONS gets only an Allow header, and a
      // method such as DELETE gets that header plus a 405.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String methodName = request.getMethod();
         if ("OPTIONS".equals(methodName)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         if (!"GET".equals(methodName) && !"POST".equals(methodName) && !"HEAD".equals(methodName)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      JspWriter out = null;
      JspWriter _jspx_out = null;
      editScheduleTop_jsp page = this;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush
         // is on.
         PageContext _jspxPageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = _jspxPageContext;
         _jspxPageContext.getServletContext();
         _jspxPageContext.getServletConfig();
         _jspxPageContext.getSession();
         out = _jspxPageContext.getOut();
         _jspx_out = out;

         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
         out.write("\r\n\t\t");
         out.write("\r\n\t\t<h2>");
         // The heading text is looked up for each request in the locale that WebResources derives
         // from that request.
         out.print(ObxMessages.MessageBundle.getMessage("SCHEDULE", WebResources.getRequestLocale(request)));
         out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
         // The nested:root tag has no parent, so it starts a fresh nesting context named
         // EditBackupSetBean for the property tag inside it.
         NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._jsp_struts_nested_root_name.get(NestedRootTag.class);
         _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005froot_005f0.setParent(null);
         _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
         int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
         if (_jspx_eval_nested_005froot_005f0 != 0) {
            // A start result of 1 (EVAL_BODY_INCLUDE) writes the body straight to the current
            // writer. Any other nonzero result (2, EVAL_BODY_BUFFERED) makes out a BodyContent
            // buffer that the matching popBody must restore.
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
            }

            do {
               out.write("\r\n\t\t\t");
               NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this._jsp_struts_nested_property_property.get(NestedPropertyTag.class);
               _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
               // Resolves the schedules property relative to the enclosing nested:root, so nested
               // lookups in the body refer to EditBackupSetBean.schedules.
               _jspx_th_nested_005fproperty_005f0.setProperty("schedules");
               int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
               if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
                  }

                  do {
                     out.write("\r\n\t\t\t\t");
                     DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._jsp_bean_define_nobody_scope_name_id_type.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                     // Copies the EditBackupSetBean attribute into request scope as
                     // ListTableBeanRoot, where the included page can find it.
                     _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
                     _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");
                     _jspx_th_bean_005fdefine_005f0.setToScope("request");
                     int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
                     // SKIP_PAGE stops the page and leaves this handler out of its pool.
                     if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        return;
                     }

                     this._jsp_bean_define_nobody_scope_name_id_type.reuse(_jspx_th_bean_005fdefine_005f0);
                     Object ListTableBeanRoot = null;
                     // Typed Object because this define sets no type.
                     ListTableBeanRoot = _jspxPageContext.findAttribute("ListTableBeanRoot");
                     out.write("\r\n\t\t\t\t");
                     DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._jsp_bean_define_nobody_scope_name_id_type_property.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
                     _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
                     // Uses value instead of name/property, so ListTableBeanNest holds the literal
                     // string "schedules.listSchedules" rather than anything read from the bean.
                     _jspx_th_bean_005fdefine_005f1.setValue("schedules.listSchedules");
                     _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
                     _jspx_th_bean_005fdefine_005f1.setToScope("request");
                     int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
                     if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                        return;
                     }

                     this._jsp_bean_define_nobody_scope_name_id_type_property.reuse(_jspx_th_bean_005fdefine_005f1);
                     String ListTableBeanNest = null;
                     ListTableBeanNest = (String)_jspxPageContext.findAttribute("ListTableBeanNest");
                     out.write("\r\n\t\t\t\t");
                     // Included inside both nested tags, so its output goes to whichever writer
                     // out currently points at, which may be a body buffer.
                     JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/schedule/schedule.jsp", out, false);
                     out.write("\r\n\t\t\t");
                  } while(_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);

                  // Undoes this tag's startBufferedBody. Skipping this pop would leave out
                  // pointing at the inner buffer for the rest of the page.
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = _jspxPageContext.popBody();
                  }
               }

               // The handler returns to its pool only when the page continues.
               if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                  return;
               }

               this._jsp_struts_nested_property_property.reuse(_jspx_th_nested_005fproperty_005f0);
               out.write("\r\n\t\t");
            } while(_jspx_th_nested_005froot_005f0.doAfterBody() == 2);

            if (_jspx_eval_nested_005froot_005f0 != 1) {
               out = _jspxPageContext.popBody();
            }
         }

         if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            return;
         }

         this._jsp_struts_nested_root_name.reuse(_jspx_th_nested_005froot_005f0);
         // Closes the container and the tab-body divs opened at the start of the fragment.
         out.write("\r\n\t</div>\r\n</div>");
      } catch (final Throwable t) {
         if (!(t instanceof SkipPageException)) {
            // Resets out to the page writer captured before any body swap, so cleanup acts on the
            // real response buffer. A SkipPageException skips this cleanup entirely.
            out = _jspx_out;
            // A committed response can only be flushed. Otherwise the partial output is cleared,
            // and IOExceptions here are ignored so the original throwable is still handled.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // The page context handles the throwable when it exists. If it was never created, the
            // throwable is wrapped in a ServletException.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including early SKIP_PAGE returns, so the page context is always
         // handed back.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   static {
      // Records the page's package and class imports, which getPackageImports and getClassImports
      // expose.
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
      _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
   }
}
