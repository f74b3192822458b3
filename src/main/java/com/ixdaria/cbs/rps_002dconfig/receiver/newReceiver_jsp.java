/*
 * Renders a popup page for adding a receiver, and its tag handlers are taken from pools that are
 * created in _jspInit and released in _jspDestroy. _jspService writes the head includes and copies
 * the request's EditReceiverBean to the name EditTabsBeanRoot. It then uses the bean's useForm
 * property to choose between two bodies: a Struts form posting to the NewReceiver action with a
 * hidden id and the edit tabs, or the tabs alone. Last it emits client-side validation and three
 * button handlers whose names are built from the RightBtn request attribute. Each private helper
 * returns true when a tag asks to skip the rest of the page, and every caller turns that into an
 * immediate return.
 */
package com.ixdaria.cbs.rps_002dconfig.receiver;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;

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
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

@SuppressWarnings({"unchecked",
                   "rawtypes"})
public final class newReceiver_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

   // Shared factory that hands out and takes back the PageContext for each request, and that
   // reaches the JSP application context for the expression factory.
   private static final JspFactory defaultFactory = JspFactory.getDefaultFactory();

   // Private and never assigned in this class, so getDependants returns null.
   private static Map<String, Long> dependants;

   // Reported to the container through getPackageImports; the LinkedHashSet keeps the order in
   // which the packages were added.
   private static final Set<String> packageImports;

   static
   {
      packageImports = new LinkedHashSet<>(4);
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
   }

   // Reported through getClassImports; this is a separate list from the import statements at the
   // top of this class.
   private static final Set<String> classImports;

   static
   {
      classImports = new LinkedHashSet<>(6);
      classImports.add("com.ixdaria.atl.jsp.IConstant");
      classImports.add("com.ixdaria.cbs.help.IHelpConstant");
      classImports.add("com.ixdaria.cbs.rps.config.receiver.EditReceiver");
      classImports.add("com.ixdaria.obs.www.Constant");
   }

   @Override
   public Map<String, Long> getDependants()
   {
      return dependants;
   }

   @Override
   public Set<String> getPackageImports()
   {
      return packageImports;
   }

   @Override
   public Set<String> getClassImports()
   {
      return classImports;
   }

   // Returning false tells the container that an EL identifier it cannot resolve does not raise an
   // error.
   @Override
   public boolean getErrorOnELNotFound()
   {
      return false;
   }

   // Volatile is required by the double-checked locking below: without it, another thread could
   // see a non-null reference to an object that is not yet fully built.
   private volatile ExpressionFactory expressionFactory;

   public ExpressionFactory _jsp_getExpressionFactory()
   {
      // The first check skips the lock once the factory exists; the second, inside the lock,
      // ensures only one thread creates it.
      if (expressionFactory == null)
      {
         synchronized (this)
         {
            if (expressionFactory == null)
            {
               expressionFactory = defaultFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return expressionFactory;
   }

   // Lazily created with the same double-checked pattern as the expression factory, keyed on this
   // servlet's config.
   private volatile InstanceManager instanceManager;

   public InstanceManager _jsp_getInstanceManager()
   {
      if (instanceManager == null)
      {
         synchronized (this)
         {
            if (instanceManager == null)
            {
               instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
            }
         }
      }
      return instanceManager;
   }

   // One pool per tag class used on the page; a handler is borrowed with get and goes back with
   // reuse only after its doEndTag returns normally.
   private TagHandlerPool htmlTagPool;

   private TagHandlerPool defineTagPool;

   private TagHandlerPool equalTagPool;

   private TagHandlerPool formTagPool;

   private TagHandlerPool writeTagPool;

   @Override
   public void _jspInit()
   {
      // The pools must exist before the first request, because _jspService and the helpers use
      // them with no null checks.
      htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
   }

   @Override
   public void _jspDestroy()
   {
      // Gives back every pooled handler when the servlet is taken out of service.
      htmlTagPool.release();
      defineTagPool.release();
      equalTagPool.release();
      formTagPool.release();
      writeTagPool.release();
   }

   @Override
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException
   {

      // Check if method (request) is OK before processing
      if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
      {
         // ERROR dispatches skip this check, so an error page reached by dispatch can render
         // whatever method the failed request used.
         final String method = request.getMethod();
         if ("OPTIONS".equals(method))
         {
            // OPTIONS is answered with only the Allow header and no page body.
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return; // NOPMD
         }
         else if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method))
         {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            // For example, a PUT or DELETE gets a 405 status with the same Allow header.
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return; // NOPMD
         }
      }

      final PageContext pageContext;
      jakarta.servlet.http.HttpSession session = null;
      final jakarta.servlet.ServletContext application;
      final jakarta.servlet.ServletConfig config;
      // out and jspOut stay null until a writer is obtained, which lets the catch block tell
      // whether anything could have been buffered.
      JspWriter out = null;
      final java.lang.Object page = this;
      JspWriter jspOut = null;
      PageContext jspPageContext = null;

      try
      {
         // Set before any output is written, so the UTF-8 charset applies to the whole page.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
         // is on.
         pageContext = defaultFactory.getPageContext(this, request, response, null, true, 8192, true);
         jspPageContext = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         jspOut = out;

         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         // html
         HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
         htmlTag.setPageContext(jspPageContext);
         htmlTag.setParent(null);
         int htmlEval = htmlTag.doStartTag();
         if (htmlEval != Tag.SKIP_BODY)
         {
            do
            {
               out.write("\r\n<head>\r\n\t");
               // Each include passes flush=false, so the included output goes into the same
               // buffered writer without a flush first.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write("\r\n\t");
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write("\r\n\t");
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n</head>\r\n<body>\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
               out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
               // bean:define
               DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
               defineTag.setPageContext(jspPageContext);
               defineTag.setParent(htmlTag);
               defineTag.setId("EditTabsBeanRoot");
               defineTag.setName("EditReceiverBean");
               defineTag.setToScope("request");
               int defineEval = defineTag.doStartTag();
               // A SKIP_PAGE result ends the request at once, and the handler is then not returned
               // to its pool.
               if (defineTag.doEndTag() == Tag.SKIP_PAGE)
                  return;
               defineTagPool.reuse(defineTag);
               java.lang.Object editTabsBeanRoot = jspPageContext.findAttribute("EditTabsBeanRoot");
               out.write("\r\n\t\t");
               // Two checks on useForm follow: "true" wraps the tabs in a form and "false"
               // includes them without one. Any other value renders neither body.
               if (writeUseFormBody(htmlTag, jspPageContext))
                  return;
               out.write("\r\n\t\t");
               if (writeNoFormBody(htmlTag, jspPageContext))
                  return;
               // In the emitted script, loginName and password must be non-empty, and the two
               // numeric fields must match ^[1-9]\d*$. So "15" passes while "0", "05" or an empty
               // value fail.
               out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction validateInput() {\r\n\t\tif ($(\"input[name='loginName']\").val().length == 0) {\r\n\t\t\talert(RECV_EMPTY_NAME);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ($(\"input[name='password']\").val().length == 0) {\r\n\t\t\talert(RECV_EMPTY_PWD);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!/^[1-9]\\d*$/.test($(\"input[name='restorePointInterval']\").val())) {\r\n\t\t\talert(RECV_INVALID_RESTORE_INTERVAL);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!/^[1-9]\\d*$/.test($(\"input[name='retentionCustomizationPolicy']\").val())) {\r\n\t\t\talert(RECV_RETENTION_CUSTOMIZATION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ($(\"select[name='obsVersion']\").val() == \"");
               // The PRE_V7 value is printed into the script for comparison with the selected
               // obsVersion. A match checks listenHost and listenPort; otherwise obsHost, obsPort,
               // obsSysUser and obsSysPwd are checked.
               out.print("" + EditReceiver.OBSVERSION.PRE_V7.getValue());
               out.write("\") {\r\n\t\t\tif ($(\"input[name='listenHost']\").val().length == 0) {\r\n\t\t\t\talert(RECV_EMPTY_BIND_ADDR);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar sListenPort = $(\"input[name='listenPort']\").val();\r\n\t\t\tif(/^\\d{1,5}$/.test(sListenPort))\r\n\t\t\t\t{\r\n\t\t\t\tiListenPort = parseInt(sListenPort);\r\n\t\t\t\tif (iListenPort < ");
               // The bounds are printed as plain numbers. The regex accepts at most five digits,
               // so "70000" passes the regex but fails the 65535 bound, and "123456" fails the
               // regex.
               out.print(0);
               out.write(" || iListenPort > ");
               out.print(65535);
               out.write(" || isNaN(iListenPort)) {\r\n\t\t\t\t\talert(RECV_INVALID_BIND_PORT);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert(RECV_INVALID_BIND_PORT);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif ($(\"input[name='obsHost']\").val().length == 0) {\r\n\t\t\t\talert(RECV_EMPTY_HOST);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar sObsPort = $(\"input[name='obsPort']\").val();\r\n\t\t\tif(/^\\d{1,5}$/.test(sObsPort))\r\n\t\t\t\t{\r\n\t\t\t\tiObsPort = parseInt(sObsPort);\r\n\t\t\t\tif (iObsPort < ");
               out.print(0);
               out.write(" || iObsPort > ");
               out.print(65535);
               out.write(" || isNaN(iObsPort)) {\r\n\t\t\t\t\talert(RECV_INVALID_PORT);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert(RECV_INVALID_PORT);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif ($(\"input[name='obsSysUser']\").val().length == 0) {\r\n\t\t\t\talert(RECV_EMPTY_SYSUSR);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif ($(\"input[name='obsSysPwd']\").val().length == 0) {\r\n\t\t\t\talert(RECV_EMPTY_SYSPWD);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction ");
               // RightBtn prefixes three handler names with suffixes 0, 1 and 2; for example, a
               // value of "btn" yields btn0, btn1 and btn2. Handler 0 validates, calls preSubmit,
               // stores the clicked button's name in callTrigger and submits the form.
               out.print(request.getAttribute("RightBtn"));
               out.write("0(input) {\r\n\t\tif (validateInput()) {\r\n\t\t\t");
               out.write("\r\n\t\t\tpreSubmit();\r\n\t\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\t\tinput.form.submit();\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("1(input) {\r\n\t\t");
               // Handler 1 sends the form through ajax with the clicked button's name and does not
               // run validateInput first.
               out.write("\r\n\t\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t\t");
               // Handler 2 opens help through a POST; its fourth argument is the ordinal of the
               // add-receiver help mapping.
               out.write("\r\n\t\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print(IHelpConstant$Mapping.REPLICATION_ACCEPTING_DATA_RECEIVER_ADD_RECEIVER.ordinal());
               out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
            }
            while (htmlTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
         }
         // The html handler is reused only when the page was not skipped, the same rule as for
         // every tag here.
         if (htmlTag.doEndTag() == Tag.SKIP_PAGE)
            return;
         htmlTagPool.reuse(htmlTag);
      }
      catch (java.lang.Throwable t)
      {
         // A SkipPageException is swallowed, so a tag's deliberate skip ends the page quietly.
         if (!(t instanceof SkipPageException))
         {
            out = jspOut;
            // If the response is already committed, the buffer is flushed because the sent output
            // cannot be taken back; otherwise the buffer is cleared so error output starts fresh.
            // An IOException here is ignored so the original throwable is still handled.
            if (out != null && out.getBufferSize() != 0)
               try
               {
                  if (response.isCommitted())
                  {
                     out.flush();
                  }
                  else
                  {
                     out.clearBuffer();
                  }
               }
               catch (IOException e)
               {}
            // Once a page context exists, the throwable goes to its exception handling; a failure
            // before that point is wrapped in a ServletException.
            if (jspPageContext != null)
            {
               jspPageContext.handlePageException(t);
            }
            else
            {
               throw new ServletException(t);
            }
         }
      }
      finally
      {
         // Runs on every path, including the early returns after SKIP_PAGE.
         defaultFactory.releasePageContext(jspPageContext);
      }
   }

   // Renders the receiver form only when EditTabsBeanRoot.useForm equals "true". It returns true
   // when the page must stop and false after reusing the handler.
   private boolean writeUseFormBody(JspTag parent, PageContext jspPageContext) throws Throwable
   {
      PageContext pageContext = jspPageContext;
      JspWriter out = jspPageContext.getOut();
      // logic:equal
      EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
      equalTag.setPageContext(jspPageContext);
      equalTag.setParent((Tag) parent);
      equalTag.setName("EditTabsBeanRoot");
      equalTag.setProperty("useForm");
      equalTag.setValue("true");
      int equalEval = equalTag.doStartTag();
      if (equalEval != Tag.SKIP_BODY)
      {
         do
         {
            out.write("\r\n\t\t\t");
            // A skip inside the form is passed upward without running this tag's doAfterBody or
            // doEndTag.
            if (writeReceiverForm(equalTag, jspPageContext))
               return true;
            out.write("\r\n\t\t");
            int evalDoAfterBody = equalTag.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
               break;
         }
         while (true);
      }
      if (equalTag.doEndTag() == Tag.SKIP_PAGE)
         return true;
      equalTagPool.reuse(equalTag);
      return false;
   }

   // Wraps the edit tabs in a Struts form whose action is /rps/config/receiver/NewReceiver,
   // preceded by a hidden packageFormID field. It returns true if any nested tag asks to skip the
   // page.
   private boolean writeReceiverForm(JspTag parent, PageContext jspPageContext) throws Throwable
   {
      PageContext pageContext = jspPageContext;
      JspWriter out = jspPageContext.getOut();
      HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
      // html:form
      FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
      formTag.setPageContext(jspPageContext);
      formTag.setParent((Tag) parent);
      formTag.setAction("/rps/config/receiver/NewReceiver");
      int formEval = formTag.doStartTag();
      if (formEval != Tag.SKIP_BODY)
      {
         do
         {
            out.write("\r\n\t\t\t\t<input type=\"hidden\" name=\"packageFormID\" value=\"");
            // The bean's id is written between the value attribute's opening and closing quotes,
            // so it becomes the hidden field's value.
            if (writeFormId(formTag, jspPageContext))
               return true;
            out.write("\"/>\r\n\t\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t\t");
            int evalDoAfterBody = formTag.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
               break;
         }
         while (true);
      }
      if (formTag.doEndTag() == Tag.SKIP_PAGE)
         return true;
      formTagPool.reuse(formTag);
      return false;
   }

   // Writes EditTabsBeanRoot.id with bean:write; the tag has no body, so only doStartTag and
   // doEndTag run.
   private boolean writeFormId(JspTag parent, PageContext jspPageContext) throws Throwable
   {
      PageContext pageContext = jspPageContext;
      // bean:write
      WriteTag writeTag = (WriteTag) writeTagPool.get(WriteTag.class);
      writeTag.setPageContext(jspPageContext);
      writeTag.setParent((Tag) parent);
      writeTag.setName("EditTabsBeanRoot");
      writeTag.setProperty("id");
      int writeEval = writeTag.doStartTag();
      if (writeTag.doEndTag() == Tag.SKIP_PAGE)
         return true;
      writeTagPool.reuse(writeTag);
      return false;
   }

   // The counterpart of writeUseFormBody for useForm equal to "false": it includes the edit tabs
   // directly, with no form and no hidden id field.
   private boolean writeNoFormBody(JspTag parent, PageContext jspPageContext) throws Throwable
   {
      PageContext pageContext = jspPageContext;
      JspWriter out = jspPageContext.getOut();
      HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
      // logic:equal
      EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
      equalTag.setPageContext(jspPageContext);
      equalTag.setParent((Tag) parent);
      equalTag.setName("EditTabsBeanRoot");
      equalTag.setProperty("useForm");
      equalTag.setValue("false");
      int equalEval = equalTag.doStartTag();
      if (equalEval != Tag.SKIP_BODY)
      {
         do
         {
            out.write("\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
            int evalDoAfterBody = equalTag.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
               break;
         }
         while (true);
      }
      if (equalTag.doEndTag() == Tag.SKIP_PAGE)
         return true;
      equalTagPool.reuse(equalTag);
      return false;
   }

}
