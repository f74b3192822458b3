/*
 * Renders the popup page for editing a broadcast. It first screens the HTTP method, then writes a
 * head section built from several included pages. It copies the request bean "EditBroadcastBean"
 * into request scope as "EditTabsBeanRoot" and chooses a body from that bean's useForm property.
 * When useForm equals "true", the shared tab page is wrapped in a multipart form that posts to the
 * EditBroadcast action; when it equals "false", the tab page is included bare; any other value
 * renders neither. A closing script defines three button handlers and checkStatus. Struts tag
 * handlers are borrowed from per-servlet pools that exist between _jspInit and _jspDestroy, and
 * each helper returns true when a tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002daccess.user.broadcast;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editBroadcast_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   
   /**
    * One shared factory per class; it hands out a page context for each request and the
    * application's expression factory.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> dependants;
   /**
    * Both import sets are filled once in the static block at class load and only read afterwards
    * through the getters.
    */
   private static final Set<String> packageImports;
   private static final Set<String> classImports;
   /**
    * Each pool holds handlers of one tag type; equalTagPool serves both useForm checks, so a
    * handler returned by one helper may be reused by the other.
    */
   private TagHandlerPool htmlTagPool;
   private TagHandlerPool defineTagPool;
   private TagHandlerPool equalTagPool;
   private TagHandlerPool formTagPool;
   /**
    * Volatile so the double-checked locking in the getters below publishes a fully built object to
    * other threads.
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
    * Built lazily on first call; the second null check inside the lock stops two racing threads
    * from both creating and assigning a factory.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this.expressionFactory == null) {
         synchronized(this) {
            if (this.expressionFactory == null) {
               this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this.expressionFactory;
   }

   /**
    * Same lazy, lock-guarded pattern as the expression factory, keyed to this servlet's config.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this.instanceManager == null) {
         synchronized(this) {
            if (this.instanceManager == null) {
               this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this.instanceManager;
   }

   /**
    * Must run before any request is served, because _jspService and the helpers take handlers from
    * these pools without null checks.
    */
   public void _jspInit() {
      this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases every pooled handler; the pools are not used again after this.
    */
   public void _jspDestroy() {
      this.htmlTagPool.release();
      this.defineTagPool.release();
      this.equalTagPool.release();
      this.formTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches bypass the method screen, so an error page forwarded here renders
      // whatever the original method was.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String method = request.getMethod();
         // OPTIONS gets only the Allow header and an empty body.
         if ("OPTIONS".equals(method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }
         // Anything else, for example PUT or DELETE, is refused with 405 and the same Allow list.
         if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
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
      editBroadcast_jsp page = this;
      JspWriter _jspx_out = null;

      PageContext _jspx_page_context = null;
      try {
         response.setContentType("text/html; charset=utf-8");
         // No error page URL, a session is required, an 8192-byte buffer, and autoflush on.
         pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // Writes carriage return and line feed by character code (13, 10); 9 below is a tab.
         out.write(13);
         out.write(10);
         HtmlTag _jspx_th_html_html_0 = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
         _jspx_th_html_html_0.setPageContext(_jspx_page_context);
         _jspx_th_html_html_0.setParent((Tag)null);
         // A nonzero start result means the body is evaluated; the loop repeats only while
         // doAfterBody returns 2, asking for the body again.
         if (_jspx_th_html_html_0.doStartTag() != 0) {
            do {
               out.write("\r\n<head>\r\n\t");
               // The false flag skips flushing before each include, so included output joins the
               // same buffer.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
               out.write("\r\n</head>\r\n<body onload=\"checkStatus()\">\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
               out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
               // The define tag places the bean under a second name in request scope so the two
               // equal tags can test its useForm property by that name.
               DefineTag _jspx_th_ew_define_0 = (DefineTag)this.defineTagPool.get(DefineTag.class);
               _jspx_th_ew_define_0.setPageContext(_jspx_page_context);
               _jspx_th_ew_define_0.setParent(_jspx_th_html_html_0);
               _jspx_th_ew_define_0.setId("EditTabsBeanRoot");
               _jspx_th_ew_define_0.setName("EditBroadcastBean");
               _jspx_th_ew_define_0.setToScope("request");
               _jspx_th_ew_define_0.doStartTag();
               // A return code of 5 means skip the page, so rendering stops at once.
               if (_jspx_th_ew_define_0.doEndTag() == 5) {
                  return;
               }

               this.defineTagPool.reuse(_jspx_th_ew_define_0);
               Object EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
               out.write("\r\n\t\t");
               // Each helper returns true only when a tag inside it asked to skip the page, and
               // then nothing more is written.
               if (this.renderFormIfTrue(_jspx_th_html_html_0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t");
               if (this.renderTabsIfFalse(_jspx_th_html_html_0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n</body>\r\n<script type=\"text/javascript\">\r\nfunction ");
               // print(Object) writes the attribute's string form, so an attribute "RightBtn"
               // yields a handler named "RightBtn0", and a missing attribute yields "null0".
               out.print(request.getAttribute("RightBtn"));
               out.write("0(input) {\r\n\tif (!isUpdateable()) {\r\n\t\treturn;\r\n\t}\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               out.write("\r\n\t$(\"input[name^='RightBtn']\").attr(\"disabled\", true);\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("1(input) {\r\n\t");
               out.write("\r\n\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null, true);\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t");
               out.write("\r\n\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               // The help mapping constant is passed by its ordinal, as the fourth argument to the
               // help window call.
               out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BROADCAST.ordinal());
               out.write("');\r\n}\r\n\r\n");
               out.write("\r\nfunction checkStatus() {\r\n\tif (");
               // Prints true or false into the script; any success parameter, even an empty one as
               // in ?success=, makes checkStatus disable the buttons and navigate away.
               out.print(request.getParameter("success") != null);
               out.write("){\r\n\t\t$(\"input[name^='RightBtn']\").attr(\"disabled\", true);\r\n\t\tparent.$(\"input[name='callTrigger']\").val(\"\");\r\n\t\t");
               out.write("\r\n\t\tlocation.href = \"/cbs/obs/access/ShowAccess.do\";\r\n\t}\r\n}\r\n</script>\r\n");
            } while(_jspx_th_html_html_0.doAfterBody() == 2);
         }

         // The html tag can also end the page with code 5 after its body is done.
         if (_jspx_th_html_html_0.doEndTag() == 5) {
            return;
         }

         // The handler goes back to its pool only on normal completion; the early returns above
         // skip this step.
         this.htmlTagPool.reuse(_jspx_th_html_html_0);
      } catch (Throwable t) {
         // A skip request thrown from a tag or include ends the response quietly, with no error
         // handling.
         if (t instanceof SkipPageException) {
            return;
         }

         out = _jspx_out;
         // If headers are already sent, the buffered output is flushed as is; otherwise partial
         // output is discarded so the error page starts on an empty buffer.
         if (_jspx_out != null && out.getBufferSize() != 0) {
            try {
               if (response.isCommitted()) {
                  out.flush();
               } else {
                  out.clearBuffer();
               }
            } catch (IOException ignored) {
               ;
            }
         }

         // A null page context means the failure came before getPageContext returned, so the
         // throwable is wrapped and rethrown.
         if (_jspx_page_context == null) {
            throw new ServletException(t);
         }

         _jspx_page_context.handlePageException(t);
         return;
      } finally {
         // Runs on every exit, including the early returns, so the page context is always handed
         // back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Renders the form variant when the bean's useForm property equals "true", and returns true
    * only if the page must stop.
    */
   private boolean renderFormIfTrue(JspTag _parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      JspWriter out = _jspx_out;
      // The handler is taken from the pool shared with renderTabsIfFalse and is returned to it
      // only when no skip occurs.
      EqualTag _jspx_th_ew_equal_0 = (EqualTag)this.equalTagPool.get(EqualTag.class);
      _jspx_th_ew_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_ew_equal_0.setParent((Tag)_parent);
      _jspx_th_ew_equal_0.setName("EditTabsBeanRoot");
      _jspx_th_ew_equal_0.setProperty("useForm");
      _jspx_th_ew_equal_0.setValue("true");
      if (_jspx_th_ew_equal_0.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // A skip from the nested form propagates upward unchanged, so _jspService stops as
            // well.
            if (this.renderEditForm(_jspx_th_ew_equal_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t");
         } while(_jspx_th_ew_equal_0.doAfterBody() == 2);
      }

      if (_jspx_th_ew_equal_0.doEndTag() == 5) {
         return true;
      }

      this.equalTagPool.reuse(_jspx_th_ew_equal_0);
      return false;
   }

   /**
    * Wraps the tab page in a Struts form and returns true if the form tag ends the page.
    */
   private boolean renderEditForm(JspTag _parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      JspWriter out = _jspx_out;
      FormTag _jspx_th_html_form_0 = (FormTag)this.formTagPool.get(FormTag.class);
      _jspx_th_html_form_0.setPageContext(_jspx_page_context);
      _jspx_th_html_form_0.setParent((Tag)_parent);
      _jspx_th_html_form_0.setAction("/obs/access/user/broadcast/EditBroadcast");
      // Multipart encoding lets the form carry file fields as well as plain fields.
      _jspx_th_html_form_0.setEnctype("multipart/form-data");
      if (_jspx_th_html_form_0.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            // The include sits inside the form body, so whatever fields the tab page writes are
            // submitted with this form.
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t\t");
         } while(_jspx_th_html_form_0.doAfterBody() == 2);
      }

      if (_jspx_th_html_form_0.doEndTag() == 5) {
         return true;
      }

      this.formTagPool.reuse(_jspx_th_html_form_0);
      return false;
   }

   /**
    * Mirror of renderFormIfTrue, testing for "false" and including the tab page with no
    * surrounding form.
    */
   private boolean renderTabsIfFalse(JspTag _parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      JspWriter out = _jspx_out;
      EqualTag _jspx_th_ew_equal_1 = (EqualTag)this.equalTagPool.get(EqualTag.class);
      _jspx_th_ew_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_ew_equal_1.setParent((Tag)_parent);
      _jspx_th_ew_equal_1.setName("EditTabsBeanRoot");
      _jspx_th_ew_equal_1.setProperty("useForm");
      // Because the values "true" and "false" exclude each other, at most one of the two helpers
      // renders a body on a given request.
      _jspx_th_ew_equal_1.setValue("false");
      if (_jspx_th_ew_equal_1.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
         } while(_jspx_th_ew_equal_1.doAfterBody() == 2);
      }

      if (_jspx_th_ew_equal_1.doEndTag() == 5) {
         return true;
      }

      this.equalTagPool.reuse(_jspx_th_ew_equal_1);
      return false;
   }

   static {
      // The sets keep insertion order and are sized for their expected entry counts.
      packageImports = new LinkedHashSet<>(4);
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports = new LinkedHashSet<>(3);
      classImports.add("com.ixdaria.atl.jsp.IConstant");
      classImports.add("com.ixdaria.cbs.help.IHelpConstant");
   }
}
