/*
 * Renders an HTML form fragment for an rps destination: a validation script, a host and port
 * table, username and password inputs, and an SSL checkbox. Each of the four inputs is drawn by
 * two nested:equal checks on the form's "mode" property. "add" gives an editable input, "edit"
 * gives a disabled one, and any other value gives only the label. Tag handlers come from per-kind
 * pools created in _jspInit, go back to their pool after each use, and are released in
 * _jspDestroy. Every helper returns true when its tag's doEndTag asks to skip the page, and
 * _jspService then stops at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import javax.servlet.ServletException;

/**
 * Most helpers declare pageContext and out locals that they never read, and this keeps those from
 * raising warnings.
 */
@SuppressWarnings("unused")
public final class rps_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final javax.servlet.jsp.JspFactory _jspxFactory =
      javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Holds one entry, a page path mapped to a long. getDependants hands it out.
   */
  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

  static {
    // Capacity 1 matches the single put below.
    _jspx_dependants = new java.util.HashMap<String, Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/rps.jsp", 1467627104324L);
  }

  /**
   * Returns the shared static map itself, so a caller that changes it changes what every later
   * call sees.
   */
  public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Shared by the five label helpers. Each takes a MessageTag, sets only its key, and returns it,
   * so every pooled handler is set up the same way.
   */
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  /**
   * Serves all eight mode checks in _jspService. A handler goes back here after its doEndTag and
   * before the next check takes one.
   */
  private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
  private org.apache.jasper.runtime.TagHandlerPool textTagPool;
  /**
   * writeHostField and the other editable helpers never call setDisabled. Keeping disabled
   * handlers in their own pool means a handler taken for an editable input has never had
   * setDisabled(true) applied by this class.
   */
  private org.apache.jasper.runtime.TagHandlerPool disabledTextTagPool;
  private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
  /**
   * Kept apart from passwordTagPool for the same reason as disabledTextTagPool: only
   * writeDisabledPasswordField sets disabled on these handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool disabledPasswordTagPool;
  private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Must run before _jspService, because every pool field stays null until here and the first get
   * on a pool would throw.
   */
  public void _jspInit() {
    messageTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Taken from the application context of this servlet's ServletContext, so all pages in that
    // application share the factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers held by all seven pools. The pools must not be used after this.
   */
  public void _jspDestroy() {
    messageTagPool.release();
    equalTagPool.release();
    textTagPool.release();
    disabledTextTagPool.release();
    passwordTagPool.release();
    disabledPasswordTagPool.release();
    checkboxTagPool
        .release();
  }

  /**
   * Writes the fragment top to bottom. Each labelled input is followed by an add-mode check and
   * then an edit-mode check. Any helper or doEndTag that signals SKIP_PAGE ends the method early,
   * and the finally block still releases the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request,
      final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context is built, so the writer it creates encodes as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Asks for a session, an 8192-character buffer and autoFlush. Once more than 8192 characters
      // have been written, the buffer flushes and the response becomes committed. The error path
      // below then flushes instead of clearing.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n<script>\r\n\t");
      // validateRpsDesInput checks rpsHost, rpsPort, rpsUsername and rpsPassword in that order and
      // stops at the first failure because of &&. These IDs must match the styleId values the
      // field helpers set. The script calls validateFieldByID and the EMPTY_* names, which this
      // output does not define, so the page that includes it must supply them.
      out.write("\r\n\tfunction validateRpsDesInput() {\r\n\t\treturn validateFieldByID(\"rpsHost\", EMPTY_HOST) && validateFieldByID(\"rpsPort\", EMPTY_PORT) && validateFieldByID(\"rpsUsername\", EMPTY_USER_NAME) && validateFieldByID(\"rpsPassword\", EMPTY_PASSWORD);\r\n\t}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
      // The label helpers write bean:message text straight into the table cells. A true result
      // means the rest of the page is skipped.
      if (writeHostLabel(_jspx_page_context))
        return;
      out.write("</td>\r\n\t\t<td>");
      if (writePortLabel(_jspx_page_context))
        return;
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");

      // nested:equal property="mode" value="add"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag addModeHostTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // The page context and parent must be set before doStartTag. A null parent makes this check
      // top-level, so "mode" is read from the outermost nested context.
      addModeHostTag.setPageContext(_jspx_page_context);
      addModeHostTag.setParent(null);
      addModeHostTag.setProperty("mode");
      addModeHostTag.setValue("add");
      // The body runs only when mode equals "add". The do/while repeats it while doAfterBody
      // returns EVAL_BODY_AGAIN, which for an equality check means at most once.
      if (addModeHostTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // The equal tag is passed as parent so the nested text tag resolves "rps.host" inside
          // the same nested context.
          if (writeHostField(addModeHostTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (addModeHostTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      // On SKIP_PAGE the handler still goes back to its pool before the return.
      if (addModeHostTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(addModeHostTag);
        return;
      }
      // Returned here so the edit-mode check below can take a handler from the same pool.
      equalTagPool.reuse(addModeHostTag);
      out.write("\r\n\t\t\t");

      // nested:equal property="mode" value="edit"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag editModeHostTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Example: with mode "edit", the add check above skipped its body and this one writes the
      // disabled host input. With mode "add", the reverse happens, so exactly one host input
      // appears for either value.
      editModeHostTag.setPageContext(_jspx_page_context);
      editModeHostTag.setParent(null);
      editModeHostTag.setProperty("mode");
      editModeHostTag.setValue("edit");
      if (editModeHostTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (writeDisabledHostField(editModeHostTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (editModeHostTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editModeHostTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(editModeHostTag);
        return;
      }
      equalTagPool.reuse(editModeHostTag);
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");

      // nested:equal property="mode" value="add"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag addModePortTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addModePortTag.setPageContext(_jspx_page_context);
      addModePortTag.setParent(null);
      addModePortTag.setProperty("mode");
      addModePortTag.setValue("add");
      // Same add/edit pattern as for the host, now for the port cell in the second column.
      if (addModePortTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (writePortField(addModePortTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (addModePortTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (addModePortTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(addModePortTag);
        return;
      }
      equalTagPool.reuse(addModePortTag);
      out.write("\r\n\t\t\t");

      // nested:equal property="mode" value="edit"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag editModePortTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editModePortTag.setPageContext(_jspx_page_context);
      editModePortTag.setParent(null);
      editModePortTag.setProperty("mode");
      editModePortTag.setValue("edit");
      if (editModePortTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (writeDisabledPortField(editModePortTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
        } while (editModePortTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editModePortTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(editModePortTag);
        return;
      }
      equalTagPool.reuse(editModePortTag);
      // Closes the table. Username and password follow outside it, each with a label and a <br>.
      out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
      if (writeUsernameLabel(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      // nested:equal property="mode" value="add"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag addModeUsernameTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addModeUsernameTag.setPageContext(_jspx_page_context);
      addModeUsernameTag.setParent(null);
      addModeUsernameTag.setProperty("mode");
      addModeUsernameTag.setValue("add");
      if (addModeUsernameTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // Single characters are written one at a time. The output is the same as writing
          // "\r\n\t".
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (writeUsernameField(addModeUsernameTag, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
        } while (addModeUsernameTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      // Same rule as for the other checks: give the handler back, then stop if the page is to be
      // skipped.
      if (addModeUsernameTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(addModeUsernameTag);
        return;
      }
      equalTagPool.reuse(addModeUsernameTag);
      out.write('\r');
      out.write('\n');

      // nested:equal property="mode" value="edit"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag editModeUsernameTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editModeUsernameTag.setPageContext(_jspx_page_context);
      editModeUsernameTag.setParent(null);
      editModeUsernameTag.setProperty("mode");
      editModeUsernameTag.setValue("edit");
      // The edit-mode username input is disabled, so the username cannot be changed in edit mode.
      if (editModeUsernameTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (writeDisabledUsernameField(editModeUsernameTag, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
        } while (editModeUsernameTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editModeUsernameTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(editModeUsernameTag);
        return;
      }
      equalTagPool.reuse(editModeUsernameTag);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (writePasswordLabel(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      // nested:equal property="mode" value="add"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag addModePasswordTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addModePasswordTag.setPageContext(_jspx_page_context);
      addModePasswordTag.setParent(null);
      addModePasswordTag.setProperty("mode");
      addModePasswordTag.setValue("add");
      // The editable password input appears only in add mode.
      if (addModePasswordTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (writePasswordField(addModePasswordTag, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
        } while (addModePasswordTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (addModePasswordTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(addModePasswordTag);
        return;
      }
      equalTagPool.reuse(addModePasswordTag);
      out.write('\r');
      out.write('\n');

      // nested:equal property="mode" value="edit"
      final org.apache.struts.taglib.nested.logic.NestedEqualTag editModePasswordTag =
          (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
              .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editModePasswordTag.setPageContext(_jspx_page_context);
      editModePasswordTag.setParent(null);
      editModePasswordTag.setProperty("mode");
      editModePasswordTag.setValue("edit");
      // In edit mode the password input is disabled, like the other three.
      if (editModePasswordTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (writeDisabledPasswordField(editModePasswordTag, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
        } while (editModePasswordTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (editModePasswordTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalTagPool.reuse(editModePasswordTag);
        return;
      }
      equalTagPool.reuse(editModePasswordTag);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"cbs-checkbox\">\r\n");
      // The checkbox has a null parent and no mode check, so it renders in both modes and in any
      // other mode too.
      if (writeSslCheckbox(_jspx_page_context))
        return;
      // for="rpsssl" matches the styleId set in writeSslCheckbox, which links this empty label to
      // the checkbox.
      out.write("\r\n<label for=\"rpsssl\"><!-- label if wanted --></label>\r\n");
      if (writeSslLabel(_jspx_page_context))
        return;
      out.write("\r\n</div>");

    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable is passed on to page error
      // handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // A buffer size of 0 means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once committed, output already sent can't be withdrawn, so the rest is flushed.
            // Otherwise the partial form is discarded so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {
          }
        // A null page context means getPageContext itself failed, so the error is wrapped in a
        // ServletException.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each early return after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for the Host key with no body. The doStartTag result is ignored, and only
   * doEndTag decides whether the page continues.
   */
  private boolean writeHostLabel(final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final org.apache.struts.taglib.bean.MessageTag tag =
        (org.apache.struts.taglib.bean.MessageTag) messageTagPool
            .get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag
        .setKey("jsp.obs.access.user.backupSets.destination.Host");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(tag);
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Same as writeHostLabel, using the Port key.
   */
  private boolean writePortLabel(final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final org.apache.struts.taglib.bean.MessageTag tag =
        (org.apache.struts.taglib.bean.MessageTag) messageTagPool
            .get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag
        .setKey("jsp.obs.access.user.backupSets.destination.Port");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(tag);
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes an editable text input bound to rps.host, 40 characters wide, with id rpsHost for
   * validateRpsDesInput.
   */
  private boolean writeHostField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag tag =
        (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool
            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    // The JspTag parent is cast to Tag. Callers pass the enclosing NestedEqualTag, which the
    // nested text tag uses to resolve its property.
    tag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.host");
    tag.setSize("40");
    tag.setStyleId("rpsHost");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      textTagPool.reuse(tag);
      return true;
    }
    textTagPool.reuse(tag);
    return false;
  }

  /**
   * Same input as writeHostField but disabled. Under HTML rules, disabled controls are not
   * submitted, so in edit mode no host value is posted back.
   */
  private boolean writeDisabledHostField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag tag =
        (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool
            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.host");
    tag.setSize("40");
    tag.setDisabled(true);
    tag.setStyleId("rpsHost");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledTextTagPool.reuse(tag);
      return true;
    }
    disabledTextTagPool.reuse(tag);
    return false;
  }

  /**
   * The size of 3 only sets the visible width. No maximum length is set, so a value such as 65535
   * can still be typed and submitted.
   */
  private boolean writePortField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag tag =
        (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool
            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.port");
    tag.setSize("3");
    tag.setStyleId("rpsPort");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      textTagPool.reuse(tag);
      return true;
    }
    textTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled port input for edit mode. Like every disabled input, its value is not sent with the
   * form.
   */
  private boolean writeDisabledPortField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag tag =
        (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool
            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.port");
    tag.setSize("3");
    tag.setDisabled(true);
    tag.setStyleId("rpsPort");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledTextTagPool.reuse(tag);
      return true;
    }
    disabledTextTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes the message for the Username key, placed above the username input.
   */
  private boolean writeUsernameLabel(final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final org.apache.struts.taglib.bean.MessageTag tag =
        (org.apache.struts.taglib.bean.MessageTag) messageTagPool
            .get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag
        .setKey("jsp.obs.access.user.backupSets.destination.Username");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(tag);
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Editable username input bound to rps.username, 50 characters wide, with id rpsUsername.
   */
  private boolean writeUsernameField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag tag =
        (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool
            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.username");
    tag.setSize("50");
    tag.setStyleId("rpsUsername");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      textTagPool.reuse(tag);
      return true;
    }
    textTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled username input with the same id, so the script still finds rpsUsername in edit mode.
   */
  private boolean writeDisabledUsernameField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag tag =
        (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool
            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.username");
    tag.setSize("50");
    tag.setDisabled(true);
    tag.setStyleId("rpsUsername");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledTextTagPool.reuse(tag);
      return true;
    }
    disabledTextTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes the message for the Password key, followed in _jspService by a <br> and the input.
   */
  private boolean writePasswordLabel(final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final org.apache.struts.taglib.bean.MessageTag tag =
        (org.apache.struts.taglib.bean.MessageTag) messageTagPool
            .get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag
        .setKey("jsp.obs.access.user.backupSets.destination.Password");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(tag);
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Password input bound to rps.password with id rpsPassword. The script checks this ID last.
   */
  private boolean writePasswordField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:password
    final org.apache.struts.taglib.nested.html.NestedPasswordTag tag =
        (org.apache.struts.taglib.nested.html.NestedPasswordTag) passwordTagPool
            .get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    tag.setPageContext(_jspx_page_context);
    // The parent is the add-mode equal tag passed in by _jspService.
    tag
        .setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.password");
    tag.setSize("50");
    tag.setStyleId("rpsPassword");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      passwordTagPool.reuse(tag);
      return true;
    }
    passwordTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled password input for edit mode, taken from its own pool so editable password handlers
   * never see setDisabled(true) from this class.
   */
  private boolean writeDisabledPasswordField(final javax.servlet.jsp.tagext.JspTag parent, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:password
    final org.apache.struts.taglib.nested.html.NestedPasswordTag tag =
        (org.apache.struts.taglib.nested.html.NestedPasswordTag) disabledPasswordTagPool
            .get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    tag.setPageContext(_jspx_page_context);
    tag
        .setParent((javax.servlet.jsp.tagext.Tag) parent);
    tag.setProperty("rps.password");
    tag.setSize("50");
    tag.setDisabled(true);
    tag.setStyleId("rpsPassword");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledPasswordTagPool.reuse(tag);
      return true;
    }
    disabledPasswordTagPool.reuse(tag);
    return false;
  }

  /**
   * Checkbox bound to rps.ssl that submits "true" when ticked. Under HTML rules an unticked box
   * sends nothing, so rps.ssl is absent from the request rather than "false".
   */
  private boolean writeSslCheckbox(final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:checkbox
    final org.apache.struts.taglib.nested.html.NestedCheckboxTag tag =
        (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
            .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag.setProperty("rps.ssl");
    tag.setValue("true");
    tag.setStyleId("rpsssl");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(tag);
      return true;
    }
    checkboxTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes the message for the SSL key after the checkbox and its empty label.
   */
  private boolean writeSslLabel(final javax.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final org.apache.struts.taglib.bean.MessageTag tag =
        (org.apache.struts.taglib.bean.MessageTag) messageTagPool
            .get(org.apache.struts.taglib.bean.MessageTag.class);
    tag.setPageContext(_jspx_page_context);
    tag.setParent(null);
    tag
        .setKey("jsp.obs.access.user.backupSets.destination.SSL");
    tag.doStartTag();
    if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(tag);
      return true;
    }
    messageTagPool.reuse(tag);
    return false;
  }
}
