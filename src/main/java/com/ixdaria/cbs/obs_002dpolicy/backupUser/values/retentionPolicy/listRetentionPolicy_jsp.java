/*
 * Renders a retention-policy section made of a header row and a div that holds the shared list
 * table. The header row carries a localized title and a switch checkbox bound to
 * retentionPolicy.enable. Properties are read through Struts nested tags, so every path is
 * resolved relative to the current nested bean. A jQuery ready handler links the checkbox, by its
 * checkboxId, to the div, by its divId, and shows or hides the div whenever the checkbox changes.
 * The div starts hidden when enable is false, so the first render matches the checkbox state. Each
 * helper borrows a tag handler from its pool, returns it, and reports true when the rest of the
 * page must be skipped.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

public final class listRetentionPolicy_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * One pool per nested tag class; each handler taken with get is given back with reuse before the
   * helper or page returns.
   */
  private org.apache.jasper.runtime.TagHandlerPool nestedWriteTagPool;
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  private org.apache.jasper.runtime.TagHandlerPool nestedDefineTagPool;
  private org.apache.jasper.runtime.TagHandlerPool nestedCheckboxTagPool;
  private org.apache.jasper.runtime.TagHandlerPool nestedEqualTagPool;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates the pools that _jspService and every helper rely on; it must run before the first
   * request.
   */
  public void _jspInit() {
    nestedWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedDefineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedCheckboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the pooled handlers; no request uses the pools after this.
   */
  public void _jspDestroy() {
    nestedWriteTagPool.release();
    messageTagPool.release();
    nestedDefineTagPool.release();
    nestedCheckboxTagPool.release();
    nestedEqualTagPool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      response.setContentType("text/html; charset=utf-8");
      // No error page, session participation, and an 8192-character auto-flushing buffer. Output
      // up to that size stays uncommitted, so a failure can still clear it.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Script text and property values are interleaved to build the handler. With checkboxId cb1
      // and divId d1 it becomes $('#cb1').change(... setVisible('#d1', $(this).is(":checked"))
      // ...).
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
      if (writeCheckboxId(_jspx_page_context))
        return;
      out.write("').change(function() {\r\n\t\t\tsetVisible('#");
      // The div id printed here comes from the same retentionPolicy.divId property as the div's
      // own id below, so the script targets that div.
      if (writeDivIdInScript(_jspx_page_context))
        return;
      out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
      // The title text comes from the message resources under a fixed key.
      if (writeRetentionPolicyTitle(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
      //  nested:define
      org.apache.struts.taglib.nested.bean.NestedDefineTag defineTag = (org.apache.struts.taglib.nested.bean.NestedDefineTag) nestedDefineTagPool.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
      defineTag.setPageContext(_jspx_page_context);
      defineTag.setParent(null);
      // Stores retentionPolicy.checkboxId as a String attribute named checkboxId. The checkbox's
      // id and the label's for attribute both read it, so the label and the script's selector
      // match.
      defineTag.setId("checkboxId");
      defineTag.setProperty("retentionPolicy.checkboxId");
      defineTag.setType("java.lang.String");
      defineTag.doStartTag();
      if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        nestedDefineTagPool.reuse(defineTag);
        return;
      }
      nestedDefineTagPool.reuse(defineTag);
      java.lang.String checkboxId = null;
      checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
      out.write("\r\n\t\t");
      //  nested:checkbox
      org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) nestedCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
      checkboxTag.setPageContext(_jspx_page_context);
      checkboxTag.setParent(null);
      // The checkbox submits "true" when checked and is bound to retentionPolicy.enable. styleId
      // sets its HTML id to the value the script selects on.
      checkboxTag.setProperty("retentionPolicy.enable");
      checkboxTag.setValue("true");
      checkboxTag.setStyleId( checkboxId);
      checkboxTag.doStartTag();
      if (checkboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        nestedCheckboxTagPool.reuse(checkboxTag);
        return;
      }
      nestedCheckboxTagPool.reuse(checkboxTag);
      out.write("\r\n\t\t<label for=\"");
      // The label points at the same id, so clicking it toggles the checkbox.
      out.print( checkboxId );
      out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
      // This div is the one the script shows and hides; its id must equal the value written into
      // the script above.
      if (writeDivId(_jspx_page_context))
        return;
      out.write('"');
      out.write(' ');
      // Adds an inline display:none only when enable is false, so the div starts hidden for a
      // disabled policy.
      if (writeHiddenStyleIfDisabled(_jspx_page_context))
        return;
      out.write(">\r\n\t");
      // The table markup comes from a shared include placed inside the toggled div, so it is
      // hidden together with the div.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n</div>");
    } catch (Throwable t) {
      // SkipPageException is swallowed as a deliberate stop. Other errors flush a committed
      // response or discard the uncommitted buffer, then go to the page context's error handling.
      // An IOException from this step is ignored so the original error is reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs after the early returns too, so the page context is released on every path.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeCheckboxId(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent(null);
    // Prints the current value of retentionPolicy.checkboxId straight into the jQuery selector.
    writeTag.setProperty("retentionPolicy.checkboxId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeDivIdInScript(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent(null);
    // Same property as writeDivId; this copy feeds the setVisible call in the script.
    writeTag.setProperty("retentionPolicy.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeRetentionPolicyTitle(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    // The key is looked up in the Struts message resources, which supplies the header text for the
    // request's locale.
    messageTag.setKey("jsp.obs.policy.values.RetentionPolicy");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeDivId(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent(null);
    // Writes the div's id attribute value; it must equal the divId written into the script.
    writeTag.setProperty("retentionPolicy.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(writeTag);
      return true;
    }
    nestedWriteTagPool.reuse(writeTag);
    return false;
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeHiddenStyleIfDisabled(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent(null);
    // The comparison is against the string "false", so an enabled policy writes nothing and the
    // div stays visible.
    equalTag.setProperty("retentionPolicy.enable");
    equalTag.setValue("false");
    int evalEqualTag = equalTag.doStartTag();
    if (evalEqualTag != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // This fragment lands inside the opening div tag, right after the id attribute.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(equalTag);
      return true;
    }
    nestedEqualTagPool.reuse(equalTag);
    return false;
  }
}
