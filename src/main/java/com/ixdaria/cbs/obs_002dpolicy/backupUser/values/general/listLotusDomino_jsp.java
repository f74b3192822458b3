/*
 * Renders an HTML fragment for a collapsible section: a script, a header row with a localised
 * title and a switch checkbox, and a div that wraps /atl/listTable.jsp. Every value comes from
 * general.lotusDomino.* properties, which the Struts nested tags resolve against the request's
 * current nesting context. The same checkboxId value is used in the script selector, the checkbox
 * styleId and the label's for attribute. The same divId value is used in the script's setVisible
 * call and in the div's id, so each pair must match for the toggle to work. The div starts hidden
 * when enable equals "false", and the script then shows or hides it as the checkbox changes.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

public final class listLotusDomino_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that supplies the page context for each request and the application context for
   * the expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory jspFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> dependants;

  private static final java.util.Set<java.lang.String> packageImports;
  private static final java.util.Set<java.lang.String> classImports;

  static {
    packageImports = new java.util.LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = null;
  }

  /**
   * Per-type tag handler pools. A borrowed handler keeps the attributes from its previous use, so
   * each one is fully set again before doStartTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool writeTagPool;
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  private org.apache.jasper.runtime.TagHandlerPool defineTagPool;
  private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;
  private org.apache.jasper.runtime.TagHandlerPool equalTagPool;

  /**
   * Lazily set through double-checked locking in the getters; volatile makes the unlocked read
   * safe.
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
   * Only the first callers that see null take the lock. The second check under the lock means the
   * factory is fetched once.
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
   * The pools are created before any request is served; the render code uses them without null
   * checks.
   */
  public void _jspInit() {
    writeTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool's handlers when the page is taken out of service.
   */
  public void _jspDestroy() {
    writeTagPool.release();
    messageTagPool.release();
    defineTagPool.release();
    checkboxTagPool.release();
    equalTagPool.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method filter. Otherwise OPTIONS returns only the Allow header,
    // and methods other than GET, POST or HEAD get 405.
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
      // Requires a session and uses an 8192-character auto-flushing buffer, which lets the catch
      // block drop output that has not been committed.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      jspOut = out;

      // There is no html or body wrapper; the output is a fragment that starts with its own script
      // block.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("<script type=\"text/javascript\">\r\n");
      out.write("$(document).ready(function() {\r\n");
      out.write("\t$('#");
      // Writes the checkbox id into the jQuery selector. With a checkboxId of "ldCb" the script
      // reads $('#ldCb').change(...). If a tag requests SKIP_PAGE, writing stops at once.
      if (writeCheckboxId(jspPageContext))
        return;
      out.write("').change(function() {\r\n");
      out.write("\t\tsetVisible('#");
      // Writes divId into the setVisible selector, whose second argument is the checkbox's checked
      // state at the time of each change.
      if (writeDivIdSelector(jspPageContext))
        return;
      out.write("', $(this).is(\":checked\"));\r\n");
      out.write("\t});\r\n");
      out.write("});\r\n");
      out.write("</script>\r\n");
      out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n");
      out.write("\t");
      // Writes the header text from the message key; it is not read from the form bean.
      if (writeTitleMessage(jspPageContext))
        return;
      out.write("\r\n");
      out.write("\t<div class=\"cbs-common-switch\">\r\n");
      out.write("\t\t<div class=\"cbs-show-hide-switch\">\r\n");
      out.write("\t\t\t");
      //  nested:define
      org.apache.struts.taglib.nested.bean.NestedDefineTag defineTag = (org.apache.struts.taglib.nested.bean.NestedDefineTag) defineTagPool.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
      defineTag.setPageContext(jspPageContext);
      defineTag.setParent(null);
      defineTag.setId("checkboxId");
      defineTag.setProperty("general.lotusDomino.checkboxId");
      defineTag.setType("java.lang.String");
      defineTag.doStartTag();
      if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      defineTagPool.reuse(defineTag);
      java.lang.String checkboxId = null;
      checkboxId = (java.lang.String) jspPageContext.findAttribute("checkboxId");
      out.write("\r\n");
      out.write("\t\t\t");
      // The checkbox is bound to general.lotusDomino.enable with value "true". It renders checked
      // when the property matches that value and submits "true" when ticked.
      org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
      checkboxTag.setPageContext(jspPageContext);
      checkboxTag.setParent(null);
      checkboxTag.setProperty("general.lotusDomino.enable");
      checkboxTag.setValue("true");
      // Setting styleId gives the input the id the script selector and the label target.
      checkboxTag.setStyleId(checkboxId);
      checkboxTag.doStartTag();
      if (checkboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      checkboxTagPool.reuse(checkboxTag);
      out.write("\r\n");
      out.write("\t\t\t<label for=\"");
      // print writes "null" if checkboxId was not found, which would then fail to match the
      // checkbox id set above.
      out.print(checkboxId);
      out.write("\" ><!-- label if wanted --></label>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t</div>\r\n");
      out.write("</div>\r\n");
      out.write("<div id=\"");
      // The div id must equal the selector written in the script, so both come from the same divId
      // property.
      if (writeDivIdAttribute(jspPageContext))
        return;
      out.write('"');
      // Runs right after the id's closing quote, so the hidden style is added as a further
      // attribute of the same div. The initial visibility therefore matches the checkbox's initial
      // state.
      if (writeHiddenStyleWhenDisabled(jspPageContext))
        return;
      out.write(">\r\n");
      out.write("\t");
      // The list table sits inside the toggled div, so hiding the div hides the table too.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n");
      out.write("</div>");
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
      // Releases the page context on every exit, including the early returns after SKIP_PAGE.
      jspFactory.releasePageContext(jspPageContext);
    }
  }

  /**
   * Writes the value of general.lotusDomino.checkboxId into the script. Returns true when the
   * write tag asks to skip the page, in which case the handler is not returned to its pool.
   */
  private boolean writeCheckboxId(jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(jspPageContext);
    writeTag.setParent(null);
    writeTag.setProperty("general.lotusDomino.checkboxId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes general.lotusDomino.divId for the script's setVisible selector. It returns true on
   * SKIP_PAGE, like the other helpers.
   */
  private boolean writeDivIdSelector(jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(jspPageContext);
    writeTag.setParent(null);
    writeTag.setProperty("general.lotusDomino.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the message for the LotusDomino title key into the header row. Returns true only when
   * the message tag requests SKIP_PAGE.
   */
  private boolean writeTitleMessage(jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(jspPageContext);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.values.general.LotusDomino");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes general.lotusDomino.divId again, this time as the div's id value, so that it matches
   * the selector written earlier.
   */
  private boolean writeDivIdAttribute(jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(jspPageContext);
    writeTag.setParent(null);
    writeTag.setProperty("general.lotusDomino.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Adds a hidden style to the div when general.lotusDomino.enable equals "false". If enable is
   * "true", or any other value, nothing is written and the div starts visible.
   */
  private boolean writeHiddenStyleWhenDisabled(jakarta.servlet.jsp.PageContext jspPageContext)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
    jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    equalTag.setPageContext(jspPageContext);
    equalTag.setParent(null);
    equalTag.setProperty("general.lotusDomino.enable");
    equalTag.setValue("false");
    int equalEval = equalTag.doStartTag();
    if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space separates this attribute from the id attribute's closing quote.
        out.write(" style=\"display:none\"");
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
