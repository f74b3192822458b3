/*
 * Renders the certificate upload popup as HTML. It accepts only GET, POST and HEAD; OPTIONS gets
 * just an Allow header. The body is built inside a Struts html tag. Two define tags expose the
 * request's UploadCertificateForm bean, writeUploadForm emits the multipart upload form, and a
 * trailing script defines three button handlers named from the RightBtn request attribute, plus
 * checkStatus. Tag handlers come from five pools that _jspInit creates and _jspDestroy releases.
 * The per-request page context is released in a finally block on every exit.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.cbs.help.IHelpConstant;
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

/**
 * The container queries the dependency, directive and import interfaces through getDependants,
 * getErrorOnELNotFound and the two import sets.
 */
public final class uploadCertificate_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Nothing in this class assigns this field, so getDependants returns null.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Filled once in the static initializer at the end of the class; LinkedHashSet keeps the
    * insertion order.
    */
   private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(4);
   private static final Set<String> _jspx_imports_classes;
   private TagHandlerPool htmlTagPool;
   /**
    * defineRootTagPool serves the define tag that sets toScope, while defineBeanTagPool serves the
    * one that sets type, so each pool hands out handlers used with one attribute set.
    */
   private TagHandlerPool defineRootTagPool;
   private TagHandlerPool defineBeanTagPool;
   private TagHandlerPool formTagPool;
   private TagHandlerPool equalTagPool;
   /**
    * Volatile so the double-checked locking in _jsp_getExpressionFactory publishes a fully built
    * factory to other threads.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   private volatile InstanceManager instanceManager;

   public uploadCertificate_jsp() {
   }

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
    * Creates the factory lazily. The outer null check avoids locking once it is set, and the inner
    * check stops two threads that both passed the outer check from initializing twice.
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
    * Same double-checked lazy initialization as _jsp_getExpressionFactory, guarded by the same
    * monitor.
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
    * Must run before _jspService, since every tag lookup there dereferences these pool fields.
    */
   public void _jspInit() {
      this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineRootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineBeanTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Dereferences every pool, so it requires _jspInit to have run first; releasing lets pooled
    * handlers clean up.
    */
   public void _jspDestroy() {
      this.htmlTagPool.release();
      this.defineRootTagPool.release();
      this.defineBeanTagPool.release();
      this.formTagPool.release();
      this.equalTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check, so an error page can render whatever method the
      // failing request used.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String method = request.getMethod();
         if ("OPTIONS".equals(method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any other method, for example PUT or DELETE, gets a 405 status together with the same
         // Allow header.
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
         // The arguments give no error page URL, join the session, use an 8192-byte buffer and
         // autoflush when the buffer fills.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
         htmlTag.setPageContext(_jspx_page_context);
         htmlTag.setParent((Tag)null);
         // A start-tag result of 0 (SKIP_BODY) skips the whole body. Otherwise the body is written
         // again while doAfterBody returns 2 (EVAL_BODY_AGAIN).
         int htmlTagEval = htmlTag.doStartTag();
         if (htmlTagEval != 0) {
            do {
               out.write("\r\n<head>\r\n\t");
               // Each include passes flush false, so this page's buffered output is not flushed
               // before the included page writes.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               // The onload handler calls checkStatus, which the script at the end of this body
               // defines.
               out.write("\r\n</head>\r\n<body onload=\"checkStatus()\">\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
               out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
               DefineTag defineRootTag = (DefineTag)this.defineRootTagPool.get(DefineTag.class);
               defineRootTag.setPageContext(_jspx_page_context);
               defineRootTag.setParent(htmlTag);
               defineRootTag.setId("EditTabsBeanRoot");
               defineRootTag.setName("UploadCertificateForm");
               // Copying the bean into request scope makes it visible to pages included later in
               // this request, not only to this page.
               defineRootTag.setToScope("request");
               defineRootTag.doStartTag();
               // An end-tag result of 5 (SKIP_PAGE) stops rendering at once. The finally block
               // still releases the page context, but the handler is not returned to its pool.
               if (defineRootTag.doEndTag() == 5) {
                  return;
               }

               this.defineRootTagPool.reuse(defineRootTag);
               Object EditTabsBeanRoot = null;
               EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
               out.write("\r\n\t\t");
               DefineTag defineBeanTag = (DefineTag)this.defineBeanTagPool.get(DefineTag.class);
               defineBeanTag.setPageContext(_jspx_page_context);
               defineBeanTag.setParent(htmlTag);
               defineBeanTag.setId("UploadCertificateBean");
               defineBeanTag.setName("UploadCertificateForm");
               defineBeanTag.setType("com.ixdaria.cbs.system.config.cert.UploadCertificateForm");
               defineBeanTag.doStartTag();
               if (defineBeanTag.doEndTag() == 5) {
                  return;
               }

               this.defineBeanTagPool.reuse(defineBeanTag);
               UploadCertificateForm UploadCertificateBean = null;
               // The cast follows the declared type. If the attribute holds another class, the
               // ClassCastException reaches the catch block and handlePageException.
               UploadCertificateBean = (UploadCertificateForm)_jspx_page_context.findAttribute("UploadCertificateBean");
               out.write("\r\n\t\t");
               // A true result means the form's end tag asked to skip the rest of the page.
               if (this.writeUploadForm(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
               // The handler names are the RightBtn attribute plus a digit; for example, "btn"
               // yields btn0, btn1 and btn2. If the attribute is absent, print writes the text
               // null.
               out.print(request.getAttribute("RightBtn"));
               // Handler 0 takes the extension by stripping everything up to the last dot, so
               // "a.b.crt" gives "crt". It submits, with the id appended to the form action, only
               // for crt or cer files and alerts otherwise.
               out.write("0(input) {\r\n\t\t// 17891: Check invalid certificate file extension (crt and cer)\r\n\t\tvar ext = $(\"input[name='sslCert']\").val().replace(/^.*\\./, '');\r\n\t\tif (ext == \"crt\" || ext == \"cer\") {\r\n\t\t\tdocument.forms[0].action = document.forms[0].action + \"?");
               out.print("id");
               out.write("=\" + $(\"input[name='id']\").val();\r\n\t\t\tdocument.forms[0].submit();\r\n\t\t} else {\r\n\t\t\talert(INVALID_CA_SSL_EXTENSION);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               // Handler 1 clears the parent's trigger field and resubmits the parent form into
               // its own frame, carrying the id from this page.
               out.write("1(input) {\r\n\t\tparent.$(\"input[name='sslCertificate.certificatesTable.callTrigger']\").val(\"\");\r\n\t\tparent.document.forms[0].target=\"_self\";\r\n\t\tparent.document.forms[0].action= parent.document.forms[0].action + \"?");
               out.print("id");
               out.write("=\" + $(\"input[name='id']\").val();\r\n\t\tparent.document.forms[0].submit();\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t\t");
               out.write("\r\n\t\tvar sHelpItemOrdinal = \"\";\r\n\t\t");
               // Each equal tag writes its body only when the bean's certType matches the type
               // given, so the SSL and CA cases each set their own help item ordinal.
               EqualTag sslEqualTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
               sslEqualTag.setPageContext(_jspx_page_context);
               sslEqualTag.setParent(htmlTag);
               sslEqualTag.setName("UploadCertificateBean");
               sslEqualTag.setProperty("certType");
               sslEqualTag.setValue(UploadCertificateForm.CertificateType.SSL.getType());
               if (sslEqualTag.doStartTag() != 0) {
                  do {
                     out.write("\r\n\t\t\tsHelpItemOrdinal = '");
                     // The help item is sent as an enum ordinal, so reordering the Mapping
                     // constants changes which number the help window receives.
                     out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE_UPLOAD_SSL_CERTIFICATE.ordinal());
                     out.write("';\r\n\t\t");
                  } while(sslEqualTag.doAfterBody() == 2);
               }

               if (sslEqualTag.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(sslEqualTag);
               out.write("\r\n\t\t");
               EqualTag caEqualTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
               caEqualTag.setPageContext(_jspx_page_context);
               caEqualTag.setParent(htmlTag);
               caEqualTag.setName("UploadCertificateBean");
               caEqualTag.setProperty("certType");
               caEqualTag.setValue(UploadCertificateForm.CertificateType.CA.getType());
               if (caEqualTag.doStartTag() != 0) {
                  do {
                     out.write("\r\n\t\t\tsHelpItemOrdinal = '");
                     out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE_UPLOAD_CA_CERTIFICATE.ordinal());
                     out.write("';\r\n\t\t");
                  } while(caEqualTag.doAfterBody() == 2);
               }

               if (caEqualTag.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(caEqualTag);
               out.write("\r\n\t\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', sHelpItemOrdinal);\r\n\t}\r\n\r\n\tfunction checkStatus(){\r\n\t\tif (");
               // Writes a literal true or false into the script. It is true whenever a success
               // parameter is present, whatever its value.
               out.print(request.getParameter("success") != null);
               out.write("){\r\n\t\t\t");
               // After a successful upload, the parent form is cleared and resubmitted to itself
               // with the id and the UPLOAD_CERT action, so the parent reloads with the new
               // certificate.
               out.write("\r\n\t\t\tparent.$(\"input[name='callTrigger']\").val(\"\");\r\n\t\t\tparent.document.forms[0].target=\"_self\";\r\n\t\t\t");
               out.write("\r\n\t\t\tparent.document.forms[0].action= parent.document.forms[0].action + \"?");
               out.print("id");
               out.write("=\" + $(\"input[name='id']\").val() + \"&");
               out.print("action");
               // Writes the character code 61, an equals sign, between the action parameter name
               // and its value.
               out.write(61);
               out.print(EditSsl.Action.UPLOAD_CERT.getType());
               out.write("\";\r\n\t\t\tparent.document.forms[0].submit();\r\n\t\t}\r\n\t}\r\n\t</script>\r\n</body>\r\n");
            } while(htmlTag.doAfterBody() == 2);
         }

         // On a normal end the handler goes back to its pool. A result of 5 (SKIP_PAGE) leaves the
         // try and goes straight to the finally block.
         if (htmlTag.doEndTag() != 5) {
            this.htmlTagPool.reuse(htmlTag);
            return;
         }
      } catch (Throwable t) {
         // A SkipPageException ends the page without any error handling; every other throwable is
         // reported.
         if (!(t instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            // Output that has already been committed cannot be withdrawn, so it is flushed.
            // Otherwise the partial page is cleared so the error output starts clean. An
            // IOException here is ignored so that the original throwable is still reported.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // A null page context means the failure came before getPageContext returned, so the
            // throwable is wrapped in a ServletException instead.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
               return;
            }

            throw new ServletException(t);
         }

         return;
      } finally {
         // Runs on every exit path, including the early returns after SKIP_PAGE.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Returns true exactly when the form's end tag requests SKIP_PAGE; the caller must then stop
    * writing and return.
    */
   private boolean writeUploadForm(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
      formTag.setPageContext(_jspx_page_context);
      formTag.setParent((Tag)parentTag);
      formTag.setMethod("post");
      formTag.setAction("/system/config/cert/UploadCertificate");
      // Multipart encoding is what lets the sslCert file input send its file contents with the
      // post.
      formTag.setEnctype("multipart/form-data");
      int formTagEval = formTag.doStartTag();
      if (formTagEval != 0) {
         do {
            out.write("\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
         } while(formTag.doAfterBody() == 2);
      }

      if (formTag.doEndTag() == 5) {
         return true;
      } else {
         // The handler returns to the pool only on the normal path; the SKIP_PAGE path returns
         // before this.
         this.formTagPool.reuse(formTag);
         return false;
      }
   }

   static {
      // These sets are what getPackageImports and getClassImports report. The class set gets four
      // entries even though it is sized for six.
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet<>(6);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.system.config.cert.UploadCertificateForm");
      _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.system.config.cert.EditSsl");
   }
}
