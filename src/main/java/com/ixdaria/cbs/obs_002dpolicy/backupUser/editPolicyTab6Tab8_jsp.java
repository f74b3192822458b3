/*
 * Renders a policy-editing tab fragment: a reminder header with an on/off switch, a
 * hidden-or-shown block that holds an included list table, and a small script linking the switch
 * to that block. _jspService writes the outer wrapper and hands off to renderNestedRoot, which
 * makes EditPolicyBean the nesting root. renderNestedRoot calls renderPreemptedValues, which
 * narrows the nesting to preemptedValues and calls one helper per tag, so relative properties such
 * as reminder.divId resolve against EditPolicyBean.preemptedValues. Each helper borrows a handler
 * from a pool created in _jspInit, runs it and returns it. A true result means a tag asked to skip
 * the rest of the page and is passed straight up, ending the request's output.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class editPolicyTab6Tab8_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory shared by all instances; it hands out and takes back the page context for each
   * request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps another page file this one depends on to a recorded value, so the container can tell when
   * that file has changed; it is filled once in the static block and never changed afterwards.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool holds reusable handlers for one tag class with one set of attributes; a handler
   * taken with get must go back with reuse once its end tag has run.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_root_id_name_toScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_define_id_value_type_toScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_define_type_id_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-policy/backupUser/values/reminder/listReminder.jsp", Long.valueOf(1444721055777L));
  }

  /**
   * Returns the shared map itself, not a copy.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Pools must exist before any request is served, because every render helper takes its handler
   * from them.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_root_id_name_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_define_id_value_type_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_define_type_id_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pooled handler; no request may run after this, since the pools are then empty.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_define_root_id_name_toScope.release();
    _jspx_tagPool_nest_define_id_value_type_toScope.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_fmt_message_key.release();
    _jspx_tagPool_nest_define_type_id_property.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
  }

  /**
   * Sets up the page context, writes the wrapper div and delegates the body; any failure is turned
   * into the container's error handling.
   */
  public void _jspService(jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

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
      // No error page URL, a session is required, an 8192-byte buffer is used and it flushes
      // itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\" style=\"margin-top:25px;\">\r\n<div class=\"cbs-top-margin-10\"></div>\r\n");
      // A true result means a tag asked to skip the page, so the closing div is never written.
      if (renderNestedRoot(request, response, _jspx_page_context))
        return;
      out.write("\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal way to stop early and is swallowed; any other throwable goes
      // on to error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If part of the response was already sent, what remains is flushed; otherwise the
        // buffered partial page is cleared so the error output does not mix with it.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // When the page context could not be created, the error is wrapped in a ServletException
        // instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early return and error, so the page context goes back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the nested root tag over EditPolicyBean, rendering the preemptedValues block as its body
   * once, or again each time doAfterBody returns EVAL_BODY_AGAIN.
   */
  private boolean renderNestedRoot(HttpServletRequest request, HttpServletResponse response, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag rootTag = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    rootTag.setPageContext(_jspx_page_context);
    rootTag.setParent(null);
    rootTag.setName("EditPolicyBean");
    // SKIP_BODY skips the body, EVAL_BODY_INCLUDE writes it straight to the current writer, and
    // any other value buffers it in a BodyContent owned by the tag.
    int evalRoot = rootTag.doStartTag();
    if (evalRoot != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (evalRoot != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // After pushBody, getOut on the page context returns this body buffer, so output from the
        // helpers called in the loop lands there too.
        out = _jspx_page_context.pushBody();
        rootTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        rootTag.doInitBody();
      }
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (renderPreemptedValues(rootTag, request, response, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = rootTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the outer writer only if a body buffer was pushed, keeping the writer stack
      // balanced.
      if (evalRoot != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // The handler goes back to the pool in both branches; only the result differs.
    if (rootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_root_name.reuse(rootTag);
      return true;
    }
    _jspx_tagPool_nested_root_name.reuse(rootTag);
    return false;
  }

  /**
   * Narrows the nesting to preemptedValues and writes the reminder section: request-scope beans,
   * the toggle script, the header with its switch, and the collapsible block with the list table.
   */
  private boolean renderPreemptedValues(JspTag parentTag, HttpServletRequest request, HttpServletResponse response,
          PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:property
    org.apache.struts.taglib.nested.NestedPropertyTag propertyTag = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    propertyTag.setPageContext(_jspx_page_context);
    propertyTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    // Every relative property used by the inner nested tags is resolved from this point, so
    // reminder.checkboxId means preemptedValues.reminder.checkboxId on the root bean.
    propertyTag.setProperty("preemptedValues");
    int evalProperty = propertyTag.doStartTag();
    if (evalProperty != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (evalProperty != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        propertyTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        propertyTag.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        // Both beans are set up before the include further down, since they go into request scope,
        // which the included page shares.
        if (defineListTableBeanRoot(propertyTag, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (defineListTableBeanNest(propertyTag, _jspx_page_context))
          return true;
        out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t");
        // The script binds to the checkbox whose id is reminder.checkboxId and, on each change,
        // calls setVisible on the block whose id is reminder.divId with the checked state.
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
        if (writeCheckboxId(propertyTag, _jspx_page_context))
          return true;
        out.write("').change(function() {\r\n\t\t\tsetVisible('#");
        if (writeDivId(propertyTag, _jspx_page_context))
          return true;
        out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
        // The header text comes from the message resources under a fixed key.
        if (writeReminderMessage(propertyTag, _jspx_page_context))
          return true;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
        //  nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag checkboxIdTag = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nest_define_type_id_property.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        checkboxIdTag.setPageContext(_jspx_page_context);
        checkboxIdTag.setParent(propertyTag);
        checkboxIdTag.setId("checkboxId");
        // Reads reminder.checkboxId as a String into an attribute named checkboxId, which
        // findAttribute below reads back so the same id can feed both the checkbox and its label.
        checkboxIdTag.setProperty("reminder.checkboxId");
        checkboxIdTag.setType("java.lang.String");
        checkboxIdTag.doStartTag();
        if (checkboxIdTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_nest_define_type_id_property.reuse(checkboxIdTag);
          return true;
        }
        _jspx_tagPool_nest_define_type_id_property.reuse(checkboxIdTag);
        // findAttribute searches page, request, session and application scopes in that order and
        // returns the first match.
        String checkboxId = (String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t");
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        checkboxTag.setPageContext(_jspx_page_context);
        checkboxTag.setParent(propertyTag);
        checkboxTag.setProperty("reminder.enable");
        checkboxTag.setValue("true");
        // Giving the checkbox the same id the script selects on is what makes the change handler
        // fire; the label's for attribute below must match it too.
        checkboxTag.setStyleId(checkboxId);
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_nested_checkbox_value_styleId_property.reuse(checkboxTag);
          return true;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property.reuse(checkboxTag);
        out.write("\r\n\t\t<label for=\"");
        // print writes the text "null" when no id was found, so the label would then point at no
        // element.
        out.print(checkboxId);
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        // The block's id must equal the id written into the script, or the switch cannot show or
        // hide it.
        if (writeDivIdAgain(propertyTag, _jspx_page_context))
          return true;
        out.write('"');
        out.write(' ');
        // Adds style="display:none" only when reminder.enable equals "false", so a disabled
        // reminder starts collapsed and the script takes over after that.
        if (writeEnableHiddenStyle(propertyTag, _jspx_page_context))
          return true;
        out.write(">\r\n\t");
        // The list table page is included through the current writer without flushing first, so
        // its output joins any body buffer in use.
        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t\t</div>\r\n\t");
        // Repeats the whole section while the property tag asks to evaluate its body again.
        int evalDoAfterBody = propertyTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (evalProperty != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (propertyTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property_property.reuse(propertyTag);
      return true;
    }
    _jspx_tagPool_nested_property_property.reuse(propertyTag);
    return false;
  }

  /**
   * Puts the EditPolicyBean object under the name ListTableBeanRoot in request scope; returns true
   * only if its end tag asks to skip the page.
   */
  private boolean defineListTableBeanRoot(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag listTableBeanRootTag = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_root_id_name_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
    listTableBeanRootTag.setPageContext(_jspx_page_context);
    listTableBeanRootTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    listTableBeanRootTag.setId("ListTableBeanRoot");
    listTableBeanRootTag.setName("EditPolicyBean");
    listTableBeanRootTag.setToScope("request");
    listTableBeanRootTag.doStartTag();
    if (listTableBeanRootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_define_root_id_name_toScope.reuse(listTableBeanRootTag);
      return true;
    }
    _jspx_tagPool_define_root_id_name_toScope.reuse(listTableBeanRootTag);
    java.lang.Object ListTableBeanRoot = null;
    ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
    return false;
  }

  /**
   * Stores a request attribute named ListTableBeanNest.
   */
  private boolean defineListTableBeanNest(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag listTableBeanNestTag = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nest_define_id_value_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
    listTableBeanNestTag.setPageContext(_jspx_page_context);
    listTableBeanNestTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    listTableBeanNestTag.setId("ListTableBeanNest");
    // Because value is given as a literal, the attribute holds the text itself,
    // preemptedValues.reminder.listTable, not the value found at that path.
    listTableBeanNestTag.setValue("preemptedValues.reminder.listTable");
    listTableBeanNestTag.setType("java.lang.String");
    listTableBeanNestTag.setToScope("request");
    listTableBeanNestTag.doStartTag();
    if (listTableBeanNestTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_define_id_value_type_toScope.reuse(listTableBeanNestTag);
      return true;
    }
    _jspx_tagPool_nest_define_id_value_type_toScope.reuse(listTableBeanNestTag);
    java.lang.String ListTableBeanNest = null;
    ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
    return false;
  }

  /**
   * Writes reminder.checkboxId, relative to the current nesting, into the jQuery selector of the
   * script.
   */
  private boolean writeCheckboxId( jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    writeTag.setProperty("reminder.checkboxId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_write_property.reuse(writeTag);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(writeTag);
    return false;
  }

  /**
   * Writes reminder.divId into the selector passed to setVisible; it reads the same property as
   * writeDivIdAgain, so both places get the same id.
   */
  private boolean writeDivId( jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    writeTag.setProperty("reminder.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_write_property.reuse(writeTag);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(writeTag);
    return false;
  }

  /**
   * Looks up the reminder title under key jsp.obs.policy.values.Reminder and writes it into the
   * header row.
   */
  private boolean writeReminderMessage( jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.policy.values.Reminder");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_fmt_message_key.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(messageTag);
    return false;
  }

  /**
   * Writes reminder.divId as the id attribute of the collapsible block, matching the id written by
   * writeDivId.
   */
  private boolean writeDivIdAgain(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    writeTag.setProperty("reminder.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_write_property.reuse(writeTag);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(writeTag);
    return false;
  }

  /**
   * Compares reminder.enable with the string "false"; the body is written only on a match and goes
   * straight to the current writer, with no buffer pushed.
   */
  private boolean writeEnableHiddenStyle( jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    equalTag.setProperty("reminder.enable");
    equalTag.setValue("false");
    // Example: enable is false, so the block opens as <div id="…" style="display:none">; enable is
    // true, the body is skipped and the tag ends as <div id="…" >.
    int evalEqual = equalTag.doStartTag();
    if (evalEqual != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Includes no leading space because the caller has already written one after the id's
        // closing quote.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(equalTag);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(equalTag);
    return false;
  }
}
