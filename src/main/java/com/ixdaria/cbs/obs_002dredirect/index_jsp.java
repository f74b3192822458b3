/*
 * Renders the page for the /obs/redirect/Index action as HTML, using Struts tags drawn from Jasper
 * tag handler pools. After the method screening, _jspService writes the head: shared includes plus
 * scripts for input validation and a modal iframe dialog. It then writes the body includes and
 * menu, and defines EditTabsBeanRoot in session scope from the bean ObsRedirectIndexBean. Two
 * logic:equal checks on that bean's useForm property decide whether the edit tabs include is
 * wrapped in a multipart form posting to that action or emitted bare. Each private helper returns
 * true when a tag ends the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dredirect;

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

public final class index_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> dependants;
  static {
  }

  private static final Set<String> packageImports;
  static {
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  private static final Set<String> classImports;
  static {
    // Capacity 3 comfortably holds the two class names added below.
    classImports = new LinkedHashSet<>(3);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * One pool per tag class. These are created in _jspInit and released in _jspDestroy, so they
   * exist only between those two calls.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool formTagPool;

  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  public Map<String,Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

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
    // Each call returns a separate pool configured from this servlet's config. All four must exist
    // before the first request reaches _jspService.
    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Pairs with _jspInit and releases the handlers each pool still holds.
   */
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    equalTagPool.release();
    formTagPool.release();
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String method = request.getMethod();
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    final jakarta.servlet.http.HttpSession session;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter pageOut = null;
    PageContext activePageContext = null;


    try {

      {
        // Set before getPageContext hands out the writer, so that the utf-8 charset applies to
        // everything written below.
        response.setContentType("text/html; charset=utf-8");
      }
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      activePageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      pageOut = out;

      {
        out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write('\r');
        out.write('\n');
      }

      //  html:html
      HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
      htmlTag.setPageContext(activePageContext);
      htmlTag.setParent(null);
      // The html tag has no parent and its body holds the whole document. That body repeats only
      // while doAfterBody returns EVAL_BODY_AGAIN.
      int htmlStartResult = htmlTag.doStartTag();
      if (htmlStartResult != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // Dynamic includes with flush false: each included page's output lands in this buffered
          // writer at this point, in this order.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
          // validHighScalability checks the rdr host, port, login name and password only when the
          // useRdr checkbox exists and is ticked. The port must pass both the empty and validity
          // checks, and the first failing check returns false.
          out.write("\r\n\t<script type=\"text/javascript\">\r\n\t$(function() {\r\n\t\taddPageContent();\r\n\t});\r\n\r\n\tfunction validateInput() {\r\n\t\tform = document.forms[0];\r\n\t\tif (!validHighScalability(form)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction validHighScalability(form) {\r\n\t\t");
          out.write("\r\n \t\tif (form[\"configForm.useRdr\"] != null && form[\"configForm.useRdr\"].checked) {\r\n\t\t\tif (!validateField(\"configForm.rdrHost\", EMPTY_HOSTNAME)) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (!validateField(\"configForm.rdrPort\", EMPTY_PORT) || !validatePort(\"configForm.rdrPort\", INVALID_PORT)) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (!validateField(\"configForm.rdrLoginName\", EMPTY_LOGIN_NAME)) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (!validateField(\"configForm.rdrPassword\", EMPTY_PASSWORD)) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\t");
          // showTopBox puts the url in an iframe inside a jQuery UI modal dialog and hides its
          // title bar on open. It sizes the content 25 pixels narrower and 5 shorter than
          // requested, so 800 by 600 gives 775 by 595.
          out.write("\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction showTopBox(url, width, height) {\r\n\t\tvar frameid = \"iframeEdit\";\r\n\t\tvar $iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"' + url + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\t$iframe.appendTo(frameContainer);\r\n\t\tcurrentDialog = frameContainer.dialog({\r\n\t\t\ttitle: \"\",\r\n\t\t\tmodal: true,\r\n\t\t\tposition: 'center',\r\n\t\t\twidth: width,\r\n\t\t\theight: height,\r\n\t\t\t");
          out.write("\r\n\t\t\topen: function(event, ui) {\r\n\t\t\t\tjQuery('.ui-dialog-titlebar').hide();\r\n\t\t\t}\r\n\t\t}).width(width - 25).height(height - 5);\r\n\t\treturn false;\r\n\t}\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
          out.write("\r\n\t<div id=\"cbs-page-content\">\r\n\t\t");
          //  bean:define
          DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
          defineTag.setPageContext(activePageContext);
          // The define tag is nested under the html tag and copies the bean named
          // ObsRedirectIndexBean into session scope as EditTabsBeanRoot. Both equal checks below
          // read that name.
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("ObsRedirectIndexBean");
          defineTag.setToScope("session");
          int defineStartResult = defineTag.doStartTag();
          // bean:define has no body, so only its end result matters. SKIP_PAGE ends the request
          // here, before the handler goes back to its pool.
          if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // Returned to the pool only after a normal end, ready for the next request.
          defineTagPool.reuse(defineTag);
          Object EditTabsBeanRoot = null;
          EditTabsBeanRoot = activePageContext.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // The two checks compare useForm with true and with false, so at most one of the two
          // bodies renders. Any other value renders neither.
          if (processUseFormEqualTag(htmlTag, activePageContext))
            return;
          out.write("\r\n\t\t");
          if (processNoFormEqualTag(htmlTag, activePageContext))
            return;
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          // Handler names are the RightBtn request attribute plus a digit, so a value of btn gives
          // btn0, btn1 and btn2. If the attribute is unset, print writes null.
          out.print(request.getAttribute("RightBtn"));
          // The first handler does nothing unless isUpdateable() is true, and posts by ajax only
          // when validateInput passes.
          out.write("0(input) {\r\n\t\tif (!isUpdateable()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (validateInput()) {\r\n\t\t\t");
          out.write("\r\n\t\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', getHelpPageId());\r\n\t\t");
          out.write("\r\n\t}\r\n\t</script>\r\n</body>\r\n");
          // EVAL_BODY_AGAIN reruns the whole document body, and any other result leaves the loop.
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE stops all further output, and the finally block still releases the page context.
      if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof SkipPageException)){
        // Same recovery as before the tags ran: flush if committed, otherwise clear, then hand the
        // throwable to the page context.
        out = pageOut;
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        if (activePageContext != null) activePageContext.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      jspFactory.releasePageContext(activePageContext);
    }
  }

  /**
   * Renders the useForm equals true branch under the given parent tag. Returns true only when a
   * nested or this tag asked to skip the rest of the page.
   */
  private boolean processUseFormEqualTag(JspTag parentTag, PageContext activePageContext)
          throws Throwable {
    PageContext pageContext = activePageContext;
    // Writer, request and response come from the shared page context, so nested output goes to the
    // same stream as the caller's.
    JspWriter out = activePageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)activePageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)activePageContext.getResponse();
    //  logic:equal
    EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
    equalTag.setPageContext(activePageContext);
    equalTag.setParent((Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("true");
    // SKIP_BODY here means the property did not equal the string true.
    int startResult = equalTag.doStartTag();
    if (startResult != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // A stop request from the nested form propagates straight up, leaving this handler out of
        // its pool.
        if (processFormTag(equalTag, activePageContext))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Returning false tells _jspService to continue writing the page.
    if (equalTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Wraps the editTabs include in a multipart form posting to /obs/redirect/Index. The form is
   * parented to the matching equal tag, so it renders only inside that branch.
   */
  private boolean processFormTag(JspTag parentTag, PageContext activePageContext)
          throws Throwable {
    PageContext pageContext = activePageContext;
    JspWriter out = activePageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)activePageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)activePageContext.getResponse();
    //  html:form
    FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
    formTag.setPageContext(activePageContext);
    formTag.setParent((Tag) parentTag);
    formTag.setAction("/obs/redirect/Index");
    formTag.setEnctype("multipart/form-data");
    int startResult = formTag.doStartTag();
    if (startResult != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        // The include's output is written between the form's opening and closing markup, which
        // doStartTag and doEndTag emit.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Same contract as the equal helpers: true means stop the page, false means carry on.
    if (formTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    formTagPool.reuse(formTag);
    return false;
  }

  /**
   * Mirror of processUseFormEqualTag for useForm equals false. It emits the same editTabs include,
   * but with no enclosing form element.
   */
  private boolean processNoFormEqualTag(JspTag parentTag, PageContext activePageContext)
          throws Throwable {
    PageContext pageContext = activePageContext;
    JspWriter out = activePageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)activePageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)activePageContext.getResponse();
    //  logic:equal
    EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
    equalTag.setPageContext(activePageContext);
    equalTag.setParent((Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("false");
    int startResult = equalTag.doStartTag();
    if (startResult != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The handler is reused only when the page continues, as in the other helpers.
    if (equalTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(equalTag);
    return false;
  }
}
