/*
 * Renders the connection-settings part of a cloud backup destination form: host, port, user name,
 * password and an SSL checkbox, plus a script function that checks the first four fields are
 * filled in. _jspService writes the markup in page order and hands each control to a small helper.
 * The helper borrows a tag handler from one of the pools built in _jspInit, sets its attributes,
 * runs it and, unless the tag ends the page, returns it to the pool. Host, port, user name and
 * password are each wrapped in two checks on the bean's mode, so "add" yields editable inputs and
 * "edit" yields disabled ones. Every helper returns true when its tag asks to skip the rest of the
 * page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Served through HttpJspBase, which calls _jspInit once, _jspService for each request and
 * _jspDestroy on shutdown. The three Jsp* interfaces let the container read back the dependency
 * map and the import sets held below.
 */
public final class rps_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances and used to obtain and release the per-request page context and to
   * reach the application context that supplies the EL expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this field, so getDependants hands back null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Package and class imports of the page, kept in insertion order and returned as they are by
    // getPackageImports and getClassImports.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
  }

  /**
   * Each pool holds handlers for one way a tag is used. The pools are created in _jspInit and
   * released in _jspDestroy, so _jspService and every helper below depend on _jspInit having run
   * first.
   */
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
  private org.apache.jasper.runtime.TagHandlerPool textTagPool;
  /**
   * Kept apart from textTagPool so that a handler that had setDisabled(true) is never handed to a
   * helper that does not set that attribute itself.
   */
  private org.apache.jasper.runtime.TagHandlerPool disabledTextTagPool;
  private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
  private org.apache.jasper.runtime.TagHandlerPool disabledPasswordTagPool;
  private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;

  /**
   * Volatile so that the double-checked lazy initialisation below publishes a fully built object
   * to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instanceManager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  @Override
  public boolean getErrorOnELNotFound() {
    // Returning false means an EL identifier that cannot be resolved is not treated as an error.
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first check avoids locking once the factory is set. The second check inside the lock
    // stops two threads that both saw null from fetching it twice.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instanceManager == null) {
      synchronized (this) {
        if (_jsp_instanceManager == null) {
          _jsp_instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instanceManager;
  }

  public void _jspInit() {
    // All seven pools are configured from the same servlet config. Each pool is filled only as
    // helpers hand handlers back with reuse.
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    // Frees every pooled handler. The pools must not be used after this point.
    messageTagPool.release();
    equalTagPool.release();
    textTagPool.release();
    disabledTextTagPool.release();
    passwordTagPool.release();
    disabledPasswordTagPool.release();
    checkboxTagPool.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched to show an error skip the method check, so an error page still renders
    // whatever method caused it.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body. No page markup is
      // written.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets the Allow header and a 405 response
      // before any output is produced.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context creates its writer, so the writer encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, a session is needed, the default buffer size, and
      // auto-flush on. With buffering on, the catch block below can still discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, org.apache.jasper.Constants.DEFAULT_BUFFER_SIZE, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      out.write("\r\n");
      // Checks host, port, user name and password in that order and stops at the first empty one.
      // The ids it looks up match the styleId values that the field helpers set.
      out.write("function validateRpsDesInput() {\r\n");
      out.write("\treturn validateFieldByID(\'rpsHost\', EMPTY_HOST) && validateFieldByID(\'rpsPort\', EMPTY_PORT) && validateFieldByID(\'rpsUsername\', EMPTY_USER_NAME) && validateFieldByID(\'rpsPassword\', EMPTY_PASSWORD);\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");
      out.write("<table height=\"100%\">\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td>");
      // The label helpers print a localised message looked up by key. A true result means a tag
      // asked to skip the page, so no further markup is written.
      if (writeHostLabel(_jspx_page_context))
        return;
      out.write("</td>\r\n");
      out.write("\t\t<td>");
      if (writePortLabel(_jspx_page_context))
        return;
      out.write("</td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td>\r\n");
      out.write("\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag addHostCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addHostCondition.setPageContext(_jspx_page_context);
      addHostCondition.setParent(null);
      addHostCondition.setProperty("mode");
      addHostCondition.setValue("add");
      // The body is repeated only while the condition tag asks for it again. A SKIP_BODY from
      // doStartTag leaves this field out entirely.
      if (addHostCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          // The condition tag is passed as the parent, so the nested text tag resolves "rps.host"
          // within the same nesting context as the mode check.
          if (writeHostField(addHostCondition, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (addHostCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      // When the end of the condition asks to skip the page, the method returns before the handler
      // goes back to the pool, and nothing more is written.
      if (addHostCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // Reached only on the normal path. The handler goes back to equalTagPool for the next
      // condition below.
      equalTagPool.reuse(addHostCondition);
      out.write("\r\n");
      out.write("\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag editHostCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editHostCondition.setPageContext(_jspx_page_context);
      editHostCondition.setParent(null);
      editHostCondition.setProperty("mode");
      editHostCondition.setValue("edit");
      if (editHostCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (writeDisabledHostField(editHostCondition, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (editHostCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editHostCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(editHostCondition);
      out.write("\r\n");
      out.write("\t\t</td>\r\n");
      out.write("\t\t<td>\r\n");
      out.write("\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag addPortCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addPortCondition.setPageContext(_jspx_page_context);
      addPortCondition.setParent(null);
      addPortCondition.setProperty("mode");
      addPortCondition.setValue("add");
      if (addPortCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (writePortField(addPortCondition, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (addPortCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (addPortCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(addPortCondition);
      out.write("\r\n");
      out.write("\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag editPortCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editPortCondition.setPageContext(_jspx_page_context);
      editPortCondition.setParent(null);
      editPortCondition.setProperty("mode");
      editPortCondition.setValue("edit");
      if (editPortCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (writeDisabledPortField(editPortCondition, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (editPortCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editPortCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(editPortCondition);
      out.write("\r\n");
      out.write("\t\t</td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      // The user name and password rows sit outside the table. Each row is a label, a line break
      // and then the field chosen by mode.
      if (writeUsernameLabel(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag addUsernameCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addUsernameCondition.setPageContext(_jspx_page_context);
      addUsernameCondition.setParent(null);
      addUsernameCondition.setProperty("mode");
      addUsernameCondition.setValue("add");
      if (addUsernameCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (writeUsernameField(addUsernameCondition, _jspx_page_context))
            return;
          out.write("\r\n");
        } while (addUsernameCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (addUsernameCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(addUsernameCondition);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag editUsernameCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editUsernameCondition.setPageContext(_jspx_page_context);
      editUsernameCondition.setParent(null);
      editUsernameCondition.setProperty("mode");
      editUsernameCondition.setValue("edit");
      if (editUsernameCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (writeDisabledUsernameField(editUsernameCondition, _jspx_page_context))
            return;
          out.write("\r\n");
        } while (editUsernameCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editUsernameCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(editUsernameCondition);
      out.write("\r\n");
      // Separates the user name block from the password block.
      out.write("<div class=\"cbs-break\"></div>\r\n");
      if (writePasswordLabel(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag addPasswordCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addPasswordCondition.setPageContext(_jspx_page_context);
      addPasswordCondition.setParent(null);
      addPasswordCondition.setProperty("mode");
      addPasswordCondition.setValue("add");
      if (addPasswordCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (writePasswordField(addPasswordCondition, _jspx_page_context))
            return;
          out.write("\r\n");
        } while (addPasswordCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (addPasswordCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(addPasswordCondition);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag editPasswordCondition = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editPasswordCondition.setPageContext(_jspx_page_context);
      editPasswordCondition.setParent(null);
      editPasswordCondition.setProperty("mode");
      editPasswordCondition.setValue("edit");
      if (editPasswordCondition.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (writeDisabledPasswordField(editPasswordCondition, _jspx_page_context))
            return;
          out.write("\r\n");
        } while (editPasswordCondition.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editPasswordCondition.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      equalTagPool.reuse(editPasswordCondition);
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      // The SSL checkbox is not wrapped in a mode check, so it stays editable in both modes. For
      // example, in "edit" the host, port, user name and password are disabled while SSL can still
      // be toggled.
      out.write("<label class=\"cbs-checkbox\">\r\n");
      out.write("\t");
      if (writeSslCheckbox(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t<div class=\"cbs-checkbox-control\"></div>\r\n");
      out.write("\t");
      if (writeSslLabel(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("</label>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only signals an early stop, so it is swallowed. Any other failure goes
      // through the error handling below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // Only buffered output can be dealt with. With a zero-size buffer, whatever was written
        // has already gone to the client.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the headers are already sent, the rest of the buffer is flushed. Otherwise
            // partial markup is discarded so an error page can start clean. IO errors here are
            // ignored so the original failure is still reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context forwards to the configured error handling. Before the context exists,
        // the failure is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a skipped page, so the page context
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Prints the localised host label by looking up a message key in the application's resources.
   * The message tag has no parent because it sits outside any mode check.
   */
  private boolean writeHostLabel(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag tag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setKey("jsp.obs.access.user.backupSets.destination.Host");
    tag.doStartTag();
    // A true result tells _jspService to stop writing. On this path the handler is not returned to
    // messageTagPool.
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  private boolean writePortLabel(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag tag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setKey("jsp.obs.access.user.backupSets.destination.Port");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Renders an editable text input bound to rps.host, with a visible width of 40 characters. The
   * id rpsHost is what validateRpsDesInput checks.
   */
  private boolean writeHostField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag tag = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    // The parent is the enclosing "add" condition tag. The nested tag uses it to resolve the
    // property within the nesting context.
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.host");
    tag.setSize("40");
    tag.setStyleId("rpsHost");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(tag);
    return false;
  }

  /**
   * Same input as writeHostField but disabled, drawn from disabledTextTagPool.
   */
  private boolean writeDisabledHostField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag tag = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.host");
    tag.setSize("40");
    // Browsers do not submit disabled controls, so in "edit" mode the host value is shown but not
    // sent back with the form.
    tag.setDisabled(true);
    tag.setStyleId("rpsHost");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag);
    return false;
  }

  /**
   * Port input bound to rps.port. A size of 3 sets only the visible width, not a length limit, so
   * a four-digit port such as 8080 can still be typed and partly scrolls out of view.
   */
  private boolean writePortField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag tag = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.port");
    tag.setSize("3");
    tag.setStyleId("rpsPort");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled counterpart of the port field. It keeps the id rpsPort, so the script still finds the
   * element in "edit" mode.
   */
  private boolean writeDisabledPortField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag tag = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.port");
    tag.setSize("3");
    tag.setDisabled(true);
    tag.setStyleId("rpsPort");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag);
    return false;
  }

  /**
   * Localised label for the user name, printed outside the table and before the mode-dependent
   * field.
   */
  private boolean writeUsernameLabel(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag tag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setKey("jsp.obs.access.user.backupSets.destination.Username");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Editable user name input bound to rps.username, 50 characters wide, with id rpsUsername for
   * the script check.
   */
  private boolean writeUsernameField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag tag = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.username");
    tag.setSize("50");
    tag.setStyleId("rpsUsername");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled user name input for "edit" mode. It uses disabledTextTagPool, for the same reason as
   * the other disabled text fields.
   */
  private boolean writeDisabledUsernameField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag tag = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.username");
    tag.setSize("50");
    tag.setDisabled(true);
    tag.setStyleId("rpsUsername");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag);
    return false;
  }

  /**
   * Localised label for the password row.
   */
  private boolean writePasswordLabel(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag tag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setKey("jsp.obs.access.user.backupSets.destination.Password");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Password-type input bound to rps.password, 50 characters wide. The id rpsPassword links it to
   * the last check in validateRpsDesInput.
   */
  private boolean writePasswordField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag tag = (org.apache.struts.taglib.nested.html.NestedPasswordTag) passwordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.password");
    tag.setSize("50");
    tag.setStyleId("rpsPassword");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    passwordTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled password input for "edit" mode. It has its own pool, so no handler that had
   * setDisabled(true) reaches writePasswordField.
   */
  private boolean writeDisabledPasswordField(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag tag = (org.apache.struts.taglib.nested.html.NestedPasswordTag) disabledPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.password");
    tag.setSize("50");
    tag.setDisabled(true);
    tag.setStyleId("rpsPassword");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledPasswordTagPool.reuse(tag);
    return false;
  }

  /**
   * Checkbox bound to rps.ssl that submits the value "true" when ticked. An unticked checkbox
   * sends no value at all. It has no parent tag because it is rendered in every mode.
   */
  private boolean writeSslCheckbox(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag tag = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setProperty("rps.ssl");
    tag.setValue("true");
    tag.setStyleId("rpsssl");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    checkboxTagPool.reuse(tag);
    return false;
  }

  /**
   * Localised SSL caption, written inside the same label element as the checkbox so that clicking
   * the text toggles it.
   */
  private boolean writeSslLabel(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag tag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    tag.doStartTag();
    if (tag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }
}
