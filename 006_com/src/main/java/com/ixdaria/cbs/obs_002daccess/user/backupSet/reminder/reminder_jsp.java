/*
 * Renders the logout reminder section of a backup-set settings page as HTML and inline script.
 * _jspService writes a validation script stub, then hands off to a nested property tag scoped to
 * the form's logoutReminder bean. That tag's body calls one helper per inner tag in page order.
 * Each helper borrows a handler from its pool, sets its attributes, runs its start and end calls
 * and hands it back. A helper returns true when its tag, or a tag inside it, asks to skip the rest
 * of the page, and every caller then returns at once. The pools are created in _jspInit and
 * released in _jspDestroy, so service calls depend on init having run.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.reminder;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class reminder_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all requests: it supplies and later releases each request's page context, and gives
   * the application context from which _jspInit takes the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the path of the included logoutReminder.jsp to a Long value, so the container can see
   * that this page depends on that file.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 1 matches the single entry put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", Long.valueOf(1447333901131L));
  }

  /**
   * Hands back the static map itself, so every caller sees the same instance.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * There is one pool per combination of tag class and attribute set, and each helper below uses
   * exactly one of them. A handler taken with get is handed back with reuse after its doEndTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;

  /**
   * Set in _jspInit and never read by the methods shown here.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Creates every pool from the servlet config. This must run before _jspService, because the
   * helpers call get on these fields and would fail on null pools otherwise.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit. Nothing recreates them, so no service call should come
   * after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
  }

  /**
   * Writes the page for one request. The whole reminder section is produced by
   * _jspx_meth_nested_property_0, and failures are routed to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // Joins the session and uses an 8192-character buffer with auto-flush on; the null argument
      // means no error page is named here.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // validateReminder always returns true, so any script that calls it never blocks on this
      // section.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n");
      // A true result means some tag asked to skip the page. Returning here leaves out the closing
      // </div>, but the finally block still releases the page context.
      if (_jspx_meth_nested_property_0(_jspx_page_context))
        return;
      // Closes the cbs-main_container div that the nested property body opened.
      out.write("\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page quietly; any other Throwable goes on to error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the headers have gone out and the buffer can only
        // be flushed. Otherwise the buffer is cleared, so partial page output does not mix with
        // the error output.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The ServletException branch is taken only when no page context was ever obtained, for
        // example when getPageContext itself threw.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early return at the _jspx_meth_nested_property_0 check.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Opens the nesting scope and writes the whole reminder section inside it. It returns true if
   * this tag, or any tag inside its body, asks to skip the page.
   */
  private boolean _jspx_meth_nested_property_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:property
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_0.setParent(null);
    // Sets the nesting root: inner tags resolve their properties against it. For example,
    // computerName.show is read as logoutReminder.computerName.show.
    _jspx_th_nested_property_0.setProperty("logoutReminder");
    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
    if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // A start result that is neither SKIP_BODY nor EVAL_BODY_INCLUDE means buffered output.
      // pushBody redirects out into a BodyContent that the tag receives, and popBody after the
      // loop restores the writer, so the two calls must stay paired.
      if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_property_0.doInitBody();
      }
      // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN; any other result
      // ends the loop.
      do {
        // The value written by the next helper becomes the second argument of setVisible. Its
        // rendered text must therefore be a valid JavaScript expression: a value of true gives
        // setVisible('#logoutComputerNameDiv', true).
        out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
        if (_jspx_meth_nested_write_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write(");\r\n\t");
        // When computerName.enable is not "true", this adds a statement to the ready handler that
        // disables the computer name field.
        if (_jspx_meth_nested_notEqual_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        // setEnableLogoutReminder shows or hides #logoutReminder. It also puts '*' in the computer
        // name field when enabling and clears it when disabling. The checkbox's onclick calls it
        // with its checked state.
        out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t$('#logoutComputerName').val('*');\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div style=\"display: table-row;\">\r\n\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t");
        if (_jspx_meth_bean_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t</div>\r\n\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        // The opening tag of the logoutReminder div is left unclosed, so the next helper can add a
        // style attribute before the '>' written after it.
        out.write("\r\n\t\t\t\t<label for=\"logoutReminderEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"logoutReminder\"");
        if (_jspx_meth_nested_notEqual_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write(">\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"logoutComputerNameDiv\"");
        // The same open-tag approach applies here: the following helper may add an attribute, and
        // the three single-character writes then close the tag and start a new line.
        if (_jspx_meth_nested_notEqual_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write('>');
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_text_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n</div>\r\n</div>\r\n");
        // Any result other than EVAL_BODY_AGAIN ends the body loop.
        int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag runs even when doStartTag skipped the body, and the handler goes back to its pool
    // on both return paths.
    if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
      return true;
     }
    _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
    return false;
  }

  /**
   * Writes the value of computerName.show straight into the script. The tag has no body, so the
   * doStartTag result is not used.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("computerName.show");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
     }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Emits the disabling statement into the ready handler when the enable flag of computerName is
   * anything other than "true".
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("computerName.enable");
    // The body is written when computerName.enable differs from "true". For example, false makes
    // the page disable #logoutComputerName as soon as it loads.
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
     }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the section's header text from the message resources.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // This key is looked up in the message resources, so changing it requires a matching resource
    // entry.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
     }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Renders the on/off switch bound to the bean's enable property. Its id matches the label's for
   * attribute, and its onclick drives setEnableLogoutReminder.
   */
  private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:checkbox
    CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_0.setProperty("enable");
    // The box is checked when enable holds the value "true".
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setOnclick("setEnableLogoutReminder(this.checked);");
    _jspx_th_nested_checkbox_0.setStyleId("logoutReminderEnable");
    // Passes the write privilege name of ReminderSettings to the tag; how the tag uses it is
    // decided inside CheckboxTag.
    _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
      return true;
     }
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Adds display:none to the logoutReminder div when enable is not "true". The section then starts
   * hidden, matching the visibility that setEnableLogoutReminder(false) sets.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_1.setProperty("enable");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    // The attribute text has a leading space, so it sits correctly between the div id and the
    // closing '>'.
    if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
     }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Runs the same enable test for the computer name div, so both divs start hidden together. After
   * load, the ready handler passes computerName.show to setVisible for this div.
   */
  private boolean _jspx_meth_nested_notEqual_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_2.setProperty("enable");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
      return true;
     }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  /**
   * Writes the computer name label text from the message resources, ahead of the text input.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // This key is looked up in the message resources, like the header key in
    // _jspx_meth_bean_message_0.
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
     }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Renders the text input bound to computerName.value. Its id, logoutComputerName, is the element
   * that the ready handler disables and that setEnableLogoutReminder fills or clears.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    TextTag _jspx_th_nested_text_0 = (TextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(TextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("computerName.value");
    // Sets the input's visible width to 50 characters; it places no limit on input length.
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("logoutComputerName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
      return true;
     }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }
}
