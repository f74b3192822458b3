/*
 * Renders the popup page for choosing backup sets to replicate. _jspService first checks the HTTP
 * method and opens a page context. It then writes the head from three includes and exposes the
 * AddRepBSetBean bean in request scope as EditTabsBeanRoot. Next it calls renderForm for a Struts
 * form whose body is the editTabs include, and ends with four JavaScript handlers whose names
 * start with the RightBtn request attribute. Tag handlers come from three pools that _jspInit
 * creates and _jspDestroy releases, and a handler goes back to its pool only after a normal end
 * tag.
 */
package com.ixdaria.cbs.obs_002dreplicate;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.tomcat.InstanceManager;

/**
 * The dependency map and import sets are static and filled once in the static block; the tag pools
 * and the two lazily built helpers belong to each instance.
 */
public final class repBSet_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Maps each tag library descriptor or jar the page depends on to a modification time in epoch
    * milliseconds, and is returned as is by getDependants.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap(3);
   private static final Set<String> _jspx_imports_packages;
   private static final Set<String> _jspx_imports_classes;
   private TagHandlerPool htmlTagPool;
   private TagHandlerPool defineTagPool;
   private TagHandlerPool formTagPool;
   /**
    * Volatile so that the double-checked locking in _jsp_getExpressionFactory hands other threads
    * a fully built factory.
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
    * Returning false means an EL identifier that resolves to nothing evaluates quietly instead of
    * raising an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked locking: the outer check avoids taking the lock once the factory exists, and
    * the inner check stops two threads that both saw null from each building one.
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

   /**
    * Same lazy, once-only pattern as _jsp_getExpressionFactory, built from this servlet's config.
    */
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
    * Must run before any request, since _jspService and renderForm take every tag handler from
    * these pools; each pool is only ever asked for one tag class.
    */
   public void _jspInit() {
      this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases the handlers each pool still holds when the page instance is taken out of service.
    */
   public void _jspDestroy() {
      this.htmlTagPool.release();
      this.defineTagPool.release();
      this.formTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check so an error page renders whatever method caused it;
      // OPTIONS gets just an Allow header and an empty body, and any method other than GET, POST
      // or HEAD gets 405.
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
         // Arguments: no error page URL, a session required (created if absent), an 8192-character
         // buffer and auto-flush on.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
         htmlTag.setPageContext(_jspx_page_context);
         htmlTag.setParent((Tag)null);
         // A start result of 0 (SKIP_BODY) skips the whole html body; otherwise the body is
         // written, and it is written again for as long as doAfterBody returns 2
         // (EVAL_BODY_AGAIN).
         int htmlEval = htmlTag.doStartTag();
         if (htmlEval != 0) {
            do {
               out.write("\r\n<head>\r\n\t");
               // A dynamic include with flush false: the included page runs with this request and
               // response and its output lands at this point of the page.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n</head>\r\n<body>\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
               DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
               defineTag.setPageContext(_jspx_page_context);
               defineTag.setParent(htmlTag);
               // Copies the bean stored as AddRepBSetBean into request scope under the id
               // EditTabsBeanRoot, so pages included later in this request can read it by that
               // name.
               defineTag.setId("EditTabsBeanRoot");
               defineTag.setName("AddRepBSetBean");
               defineTag.setToScope("request");
               int defineEval = defineTag.doStartTag();
               // An end result of 5 (SKIP_PAGE) ends the page at once; the handler is then not put
               // back in its pool, while the finally block still releases the page context.
               if (defineTag.doEndTag() == 5) {
                  return;
               }

               this.defineTagPool.reuse(defineTag);
               Object EditTabsBeanRoot = null;
               EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
               out.write("\r\n\t\t");
               // renderForm returns true only when the form's end tag asked to skip the rest of
               // the page, in which case the script below is never written.
               if (this.renderForm(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
               // The RightBtn attribute prefixes all four handler names: if it holds btnX the
               // script defines btnX0 to btnX3; if it is absent, print writes the text null and
               // the names become null0 to null3.
               out.print(request.getAttribute("RightBtn"));
               // Handler 0 stores the pressed button's name in the form's callTrigger field and
               // then submits the form normally.
               out.write("0(input) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("1(input) {\r\n\t\t");
               out.write("\r\n\t\t");
               // Handler 1 sends nothing when no checkbox other than chk0 is ticked; it shows
               // NO_BSET_MSG and returns before the ajax call.
               out.write("\r\n\t\tif ($(\"[name!='chk0'][type=checkbox]:checked\").length == 0) {\r\n\t\t\talert(NO_BSET_MSG);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
               out.write("\r\n\t\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t\t");
               out.write("\r\n\t\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("3(input) {\r\n\t\t");
               // Handler 3 opens help by POST and passes, as its last argument, the position of
               // the backup-set selection constant in its enum, so reordering that enum changes
               // the number written here.
               out.write("\r\n\t\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print(IHelpConstant$Mapping.REPLICATION_SENDING_DATA_REPLICATION_SELECT_BACKUP_SETS.ordinal());
               out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
            } while(htmlTag.doAfterBody() == 2);
         }

         // A normal end returns the html handler to its pool; after SKIP_PAGE the method returns
         // without doing so.
         if (htmlTag.doEndTag() != 5) {
            this.htmlTagPool.reuse(htmlTag);
            return;
         }

         return;
      } catch (Throwable t) {
         // SkipPageException marks a deliberate stop and is swallowed. For any other throwable,
         // buffered output is flushed if the response is already committed and can no longer be
         // cleared, and cleared otherwise so that error output is not mixed with a partial page.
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

            // With no page context there is no error page handling to hand over to, so the
            // throwable is wrapped and rethrown.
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
    * Writes a Struts form posting to /obs/replicate/AddRepBSet with the editTabs include as its
    * body, repeated while doAfterBody returns 2. Returns true when the end tag reports SKIP_PAGE,
    * leaving the handler out of the pool, and false after pooling it.
    */
   private boolean renderForm(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
      formTag.setPageContext(_jspx_page_context);
      formTag.setParent((Tag)parentTag);
      formTag.setAction("/obs/replicate/AddRepBSet");
      int formEval = formTag.doStartTag();
      if (formEval != 0) {
         do {
            out.write("\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
         } while(formTag.doAfterBody() == 2);
      }

      if (formTag.doEndTag() == 5) {
         return true;
      } else {
         this.formTagPool.reuse(formTag);
         return false;
      }
   }

   static {
      // Runs once when the class loads; the map keys are dependency locations and the values are
      // epoch-millisecond modification times.
      _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", 1709240156000L);
      _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", 1709240156000L);
      _jspx_dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", 1713853551001L);
      _jspx_imports_packages = new LinkedHashSet(4);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet(3);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
   }
}
