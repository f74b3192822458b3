/*
 * Renders a popup HTML page for editing Windows user authentication values. It wraps the page in a
 * Struts html tag and pulls in shared head and body includes. It then copies the EditGeneralBean
 * into the request as EditTabsBeanRoot and uses that bean's useForm property to choose how
 * /atl/editTabs.jsp is shown: inside a Struts form posting to the EditWinUserAuth action when it
 * equals "true", and bare when it equals "false". Finally it writes three button handler script
 * functions whose names come from the RightBtn request attribute. Tag handlers are borrowed from
 * per-type pools that are set up in _jspInit and released in _jspDestroy, and every tag helper
 * returns true when a tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

public final class editWinUserAuth_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by all instances; it supplies the per-request page context and, through the
   * application context, the expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory jspFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> dependants;

  /**
   * Import sets reported to the runtime through the getters below; they are filled once in the
   * static block and not changed afterwards.
   */
  private static final java.util.Set<java.lang.String> packageImports;
  private static final java.util.Set<java.lang.String> classImports;

  static {
    packageImports = new java.util.LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = new java.util.LinkedHashSet<>(3);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * One pool per tag handler type. Handlers are reused across requests, so every use sets all of
   * its attributes again before doStartTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool htmlTagPool;
  private org.apache.jasper.runtime.TagHandlerPool defineTagPool;
  private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
  private org.apache.jasper.runtime.TagHandlerPool formTagPool;

  /**
   * Lazily set by the getters below; volatile lets the unsynchronised first null check see a fully
   * published value.
   */
  private volatile jakarta.el.ExpressionFactory expressionFactory;
  private volatile org.apache.tomcat.InstanceManager instanceManager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return classImports;
  }

  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The outer check avoids locking once the value is set. The inner check, made under the lock,
   * stops a second thread that also saw null from fetching the factory again.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same double-checked lazy set-up as the expression factory, keyed on the servlet config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (instanceManager == null) {
      synchronized (this) {
        if (instanceManager == null) {
          instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return instanceManager;
  }

  /**
   * The pools must exist before any request is served, because the render methods use them without
   * a null check.
   */
  public void _jspInit() {
    htmlTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; after this the pools must not be used again.
   */
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    equalTagPool.release();
    formTagPool.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method filter is skipped for error dispatches so that an error page can render whatever
    // the original method was. OPTIONS gets only an Allow header, and any method other than GET,
    // POST or HEAD gets 405.
    if (jakarta.servlet.DispatcherType.ERROR != request.getDispatcherType()) {
      final java.lang.String method = request.getMethod();
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter jspOut = null;
    jakarta.servlet.jsp.PageContext jspPageContext = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on. The buffer is what lets the catch block discard partial output.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      jspOut = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  html:html
      org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
      htmlTag.setPageContext(jspPageContext);
      htmlTag.setParent(null);
      int htmlEval = htmlTag.doStartTag();
      if (htmlEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("<head>\r\n\t");
          // Includes pass flush=false, so nothing is committed yet and a later failure can still
          // clear the buffer.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n");
          out.write("</head>\r\n");
          out.write("<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n");
          out.write("\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          defineTag.setPageContext(jspPageContext);
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditGeneralBean");
          defineTag.setToScope("request");
          defineTag.doStartTag();
          // On SKIP_PAGE the method returns without handing the handler back to its pool. The
          // finally block still releases the page context.
          if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          defineTagPool.reuse(defineTag);
          java.lang.Object EditTabsBeanRoot = null;
          EditTabsBeanRoot = (java.lang.Object) jspPageContext.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // The two checks compare useForm with "true" and with "false". A Boolean property
          // therefore yields exactly one tabs include, while any other value matches neither and
          // no tabs are written.
          if (renderFormWhenUseForm(htmlTag, jspPageContext))
            return;
          out.write("\r\n\t\t");
          if (renderTabsWhenNoForm(htmlTag, jspPageContext))
            return;
          out.write("\r\n");
          out.write("\t</div>\r\n");
          out.write("\t<script type=\"text/javascript\">\r\n\tfunction ");
          // Function names are the RightBtn attribute followed by a digit, so "btn" gives btn0,
          // btn1 and btn2. If the attribute is absent, print writes "null" and the names become
          // null0 and so on.
          out.print( request.getAttribute("RightBtn") );
          out.write("0(input) {\r\n\t\t");
          out.write("\r\n\t\t");
          // Handler 0 returns without calling ajax when either validation function gives a false
          // result. Handler 1 calls ajax with no checks.
          out.write("\r\n\t\tif (!validateName() || !validateAppliedModules()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print( "[Error]" );
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print( "[Error]" );
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          // The enum constant's ordinal is written as the last help argument. Its value depends on
          // where the constant is declared, so reordering the enum changes the number the page
          // sends.
          out.print( IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_USER_AUTHENTICATION.ordinal());
          out.write("');\r\n\t}\r\n");
          out.write("\t</script>\r\n");
          out.write("</body>\r\n");
          // Repeats the whole body only if the html tag asks for it.
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (htmlTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = jspOut;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (jspPageContext != null) jspPageContext.handlePageException(t);
        else throw new jakarta.servlet.ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context is always
      // handed back.
      jspFactory.releasePageContext(jspPageContext);
    }
  }

  /**
   * Renders the form version of the tabs when EditTabsBeanRoot.useForm equals "true". Returns true
   * when the form or the equal tag requested SKIP_PAGE, so the caller stops writing. The equal tag
   * goes back to its pool only when it finishes normally.
   */
  private boolean renderFormWhenUseForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) jspPageContext.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) jspPageContext.getResponse();
    boolean formSkipsPage = false;
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
    equalTag.setPageContext(jspPageContext);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("true");
    int equalEval = equalTag.doStartTag();
    if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // A skip signalled by the nested form is passed straight up; the equal tag is not reused
        // on that path.
        formSkipsPage = renderEditForm(equalTag, jspPageContext);
        if (formSkipsPage)
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Wraps the tabs include in a Struts form and returns true only if the form's end tag asks to
   * skip the page.
   */
  private boolean renderEditForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) jspPageContext.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) jspPageContext.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
    formTag.setPageContext(jspPageContext);
    formTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    // The form's action path; the form tag builds the form element from this action mapping.
    formTag.setAction("/obs/policy/values/general/EditWinUserAuth");
    int formEval = formTag.doStartTag();
    if (formEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        // The tabs are included inside the form body, so their inputs become part of the posted
        // form.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (formTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    formTagPool.reuse(formTag);
    return false;
  }

  /**
   * Same check as the form variant but against "false": it includes the tabs without a surrounding
   * form. Returns true when the end tag requests SKIP_PAGE.
   */
  private boolean renderTabsWhenNoForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) jspPageContext.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) jspPageContext.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
    equalTag.setPageContext(jspPageContext);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("false");
    int equalEval = equalTag.doStartTag();
    if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(equalTag);
    return false;
  }
}
