/*
 * Writes the in-file delta settings panel as an HTML fragment with its own JavaScript. The panel
 * has an on/off switch, a default type, and an advanced section holding thresholds, weekday and
 * month type selects and a monthly day/occurrence choice. _jspInit builds one tag-handler pool per
 * tag shape, and _jspDestroy releases those pools. _jspService borrows a handler for each field,
 * sets its property and write-privilege name, runs it and returns it to its pool. Each private
 * _jspx_meth helper runs one Struts tag and returns true on SKIP_PAGE, which makes _jspService
 * stop. The script finds fields by the ids set through setStyleId, so the two must stay in step.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.inFileDelta;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Page class tied to the Jasper runtime. HttpJspBase routes each request to _jspService and calls
 * _jspInit and _jspDestroy around the servlet's life. JspSourceDependent lets the container ask
 * getDependants which resources this page depends on.
 */
public final class inFileDelta_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance of the page. It hands out and later takes back the PageContext for
   * each request, and it gives access to the JSP application context that _jspInit asks for the EL
   * expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps dependent resource paths to timestamps and is exposed through getDependants. It is
   * static, so a single map serves all instances of the page.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Pool for the nested:notEqual tag that wraps the initial enable/disable script. A pooled
   * handler is only handed back to a tag set up with the same attributes, which is why checkboxes
   * and selects each get two pools here.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual;
  /**
   * Pool for bean:message handlers. All thirty-five label helpers,
   * _jspx_meth_bean_005fmessage_005f0 through _jspx_meth_bean_005fmessage_005f34, draw from this
   * one pool and return to it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message;
  // checkboxes that carry an onclick handler
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_onclick;
  /**
   * Pool for nested:equal. It is used once, to hide the settings container when the enable
   * property equals false.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal;
  // selects without a styleId
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select;
  /**
   * Pool for nested:write. It is used twice, to put the current fileSize and noOfDelta values into
   * the value attribute of their combobox wrapper divs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write;
  // selects with a styleId
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId;
  // checkboxes without an onclick handler
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox;
  /**
   * Pool for the two radio buttons of the monthly type choice. Both are set up with the same
   * attributes, so they share it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio;

  /**
   * _jspInit fills this field and the instance manager below from the servlet's context and
   * config.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static dependency map itself, as JspSourceDependent requires. The same map object
   * is shared by all callers.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool must exist before _jspService calls get on it.
   * Each pool is created from this servlet's config, so its settings come from the container
   * rather than from this class.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_notEqual = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Asks the JSP application context bound to this servlet's ServletContext for its EL
    // expression factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Runs when the servlet is taken out of service and returns every pooled handler. It must
   * release the same nine pools that _jspInit created, so adding a pool means changing both
   * methods.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_notEqual.release();
    _jspx_tagPool_bean_message.release();
    _jspx_tagPool_nested_checkbox_onclick.release();
    _jspx_tagPool_nested_equal.release();
    _jspx_tagPool_nested_select.release();
    _jspx_tagPool_nested_write.release();
    _jspx_tagPool_nested_select_styleId.release();
    _jspx_tagPool_nested_checkbox.release();
    _jspx_tagPool_nested_radio.release();
  }

  /**
   * Writes the whole panel in document order for one request. Output goes through a buffered page
   * writer. Each tag handler is borrowed from a pool, configured, run and returned before the next
   * one begins. If any tag ends with SKIP_PAGE, the method returns at once and the rest of the
   * panel is not written. Throwables go to the catch block, and the page context is released in
   * finally on every path.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out and _jspx_page_context are declared outside the try and stay null until
    // getPageContext succeeds. This lets the catch and finally blocks tell whether setup got far
    // enough to have a writer or context to clean up.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the writer is obtained, so the UTF-8 charset applies to everything written
      // afterwards, including the localized labels.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required, an 8192-character buffer and
      // autoflush on. With autoflush, a full buffer is sent to the client instead of raising an
      // overflow, so a panel longer than 8192 characters is still written in pieces.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer, so the catch block can return to it even if out is reassigned
      // later.
      _jspx_out = out;

      // Opens the style block, the script block and its document-ready handler. The handler runs
      // only after the whole fragment is in the DOM, so it can reach elements that are written
      // further down the page.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n <!--\r\n -  Copyright (c) 2015 Sample Vendor Co. All Rights Reserved.\r\n -\r\n -  Class Description: In file delta settings\r\n -\r\n -  Date        Task  Author           Changes\r\n -  2015-03-16  10875 Alex Reed        Remove delta merge\r\n -  2015-06-02  11407 sam.porter       Ambiguous method names. Changed local method \"setEnable\" to \"setEnableElement\" \r\n -  2015-12-16  11769 jordan.lake      Disable the fields in \"Day of selected months in yearly variations\" when no yearly variations are selected\r\n -  2015-12-28  11470 jordan.lake      Changed the text fields \"fileSize\" and \"noOfDelta\" to comboboxes\r\n -  2017-03-27  16981 casey.moss       Added a new option for uploading full file if failed to generate delta\r\n -->\r\n<style>\r\na:link {\r\n    color: #005695;\r\n    font-weight: normal;\r\n    text-decoration: none;\r\n}\r\na:hover {\r\n    color: #F00;\r\n    font-weight: normal;\r\n    text-decoration: underline;\r\n}\r\n</style> \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n");
      out.write("\t\t");
      // Turns the fileSize and noOfDelta selects into comboboxes first. setEnableElement later
      // calls combobox('enable') or combobox('disable') on noOfDelta, which needs the widget to
      // exist already, so these calls must come before the readOnly block.
      out.write("\r\n\t\tchange2Combobox($(\"#fileSize\"));\r\n\t\tchange2Combobox($(\"#noOfDelta\"));\r\n\t\t");
      // Writes the initial enable/disable calls only when readOnly is not true. If this tag ends
      // with SKIP_PAGE, the page stops here, inside a script block that is still open.
      if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_page_context))
        return;
      // setEnableElement copies a checkbox's state onto one target element. A checked box removes
      // disabled, and an unchecked box sets it. For example, unchecking sunEnable disables
      // sunType.
      out.write("\r\n\t});\r\n\r\n\tfunction setEnableElement(checkbox, element) {\r\n\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t\t");
      // noOfDelta is the one target that is both turned into a combobox and governed by a
      // checkbox, so its widget is switched along with the disabled attribute. fileSize is also a
      // combobox, but no checkbox controls it.
      out.write("\r\n\t\tif (element == \"noOfDelta\") {\r\n\t\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#\" + element).combobox('disable');\t\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
      // setEnableElement4MonthlyType toggles the month's own select, then tests all twelve month
      // boxes. If any box is on, both monthly radios are enabled and the checked radio's value is
      // applied again. The radio is looked up first under the inFileDelta.-prefixed name and then
      // under the bare name, so either naming works.
      out.write("\r\n\tfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\t\tsetEnableElement(checkbox, element);\r\n\t\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t\tif (sMonthlyType == null) {\r\n\t\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t\t}\r\n\t\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t\t} else {\r\n\t\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n");
      // When no month is ticked, all three monthly selects are disabled whichever radio is
      // checked. For example, with only marEnable on, unchecking it disables both radios and the
      // day, occurrence and criteria selects.
      out.write("\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyOptionEnable(value) {\r\n\t\tif (value == \"");
      // This literal must equal the value given to radio0 below, because the script compares the
      // clicked radio's value with it. With "day", the day select is enabled and the occurrence
      // and criteria selects are disabled.
      out.print("day");
      out.write("\") {\r\n\t\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
      // This literal must equal radio1's value. "occurrence" enables the occurrence and criteria
      // selects and disables day. Any other value, including undefined when no radio is checked,
      // leaves all three as they were.
      out.print("occurrence");
      out.write("\") {\r\n\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
      // validateInFileDelta always checks fileSize, and checks noOfDelta only while
      // noOfDeltaEnable is ticked. validateValueInInFileDelta uses the prefixed input name if such
      // an input exists, otherwise the bare name. It runs validateField with the empty-value
      // message, then validateDecimal with the invalid-value message, and stops with false at the
      // first failure. The style after the script sets table dropdowns to 51px on screens up to
      // 400px wide.
      out.write("\r\n\tfunction validateInFileDelta() {\r\n\t\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN,\r\n\t\t\t\tINVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t\t&& (!$(\"#noOfDeltaEnable\").attr(\"checked\") || ($(\"#noOfDeltaEnable\").attr(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n\t}\r\n\t\r\n\tfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\t\tvar sInputName = \"inFileDelta.\" + sName;\r\n\t\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\t\tsInputName = sName;\r\n\t\t}\r\n\t\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\t\tif (!validateDecimal(maxFileSize)) {\r\n\t\t\talert(sInvalidMsg);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n<style>\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<div class=\"cbs-main_container\">\r\n");
      // Header row: the panel description label, then the show/hide switch.
      out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
      // Each helper call writes one localized label. A true return means its tag ended with
      // SKIP_PAGE, so the service returns at once, and finally still releases the page context.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
      // Master switch bound to enable. Clicking it shows or hides #inFileDelta in the browser. It
      // pairs with the nested:equal check below, which hides the same container on the server side
      // when enable is false.
      CheckboxTag checkbox0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox0.setPageContext(_jspx_page_context);
      checkbox0.setParent(null);
      checkbox0.setProperty("enable");
      checkbox0.setValue("true");
      checkbox0.setOnclick("setVisible('#inFileDelta', this.checked);");
      checkbox0.setStyleId("inFileDeltaEnable");
      // Every field on this panel gets the same write-privilege name, taken from the
      // InFileDeltaSettings privilege, so changing the privilege means changing each of these
      // calls.
      checkbox0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      // doStartTag's result is ignored here because these tags have no body to write. Only
      // doEndTag decides whether the page continues.
      checkbox0.doStartTag();
      // On SKIP_PAGE, the handler is still returned to its pool before the method returns, so the
      // pool does not lose the instance.
      if (checkbox0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox0);
        return;
      }
      // After reuse, this handler object belongs to the pool again and must not be touched. The
      // next checkbox with an onclick may get the same instance.
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox0);
      out.write("\r\n\t\t<label for=\"inFileDeltaEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"inFileDelta\"");
      // Adds style="display:none" to the container's opening tag when enable equals false. The
      // settings then load hidden until checkbox0 reveals them.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      out.write(">\r\n");
      // The default-type label and select are the only settings written outside the advanced
      // section.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("<br>\r\n<div class=\"cbs-dropdown\">");
      // Options come from defaultTypeList and the choice binds to defaultType. No script refers to
      // this select, so it gets no element id.
      SelectTag select0 = (SelectTag) _jspx_tagPool_nested_select.get(SelectTag.class);
      select0.setPageContext(_jspx_page_context);
      select0.setParent(null);
      select0.setOptionsProperty("defaultTypeList");
      select0.setProperty("defaultType");
      select0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select0.doStartTag();
      if (select0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select.reuse(select0);
        return;
      }
      _jspx_tagPool_nested_select.reuse(select0);
      // The default div holds only the link that swaps it for the hidden adv div. A matching link
      // at the end of adv swaps them back. Both links work purely in the browser, so the advanced
      // fields are always written into the page, shown or not.
      out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"default\">\r\n<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.adv'), true);\">");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</a>\r\n</div>\r\n<div class=\"adv\" style=\"display:none\">\r\n");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("<br>\r\n<div class=\"cbs-dropdown\">");
      // Block size select, with options from blockSizeList. Like defaultType it has no id, and a
      // bytes unit label follows it.
      SelectTag select1 = (SelectTag) _jspx_tagPool_nested_select.get(SelectTag.class);
      select1.setPageContext(_jspx_page_context);
      select1.setParent(null);
      select1.setOptionsProperty("blockSizeList");
      select1.setProperty("blockSize");
      select1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select1.doStartTag();
      if (select1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select.reuse(select1);
        return;
      }
      _jspx_tagPool_nested_select.reuse(select1);
      out.write("</div>&nbsp;");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write('\r');
      out.write('\n');
      // The combobox wrapper div carries the current fileSize in its value attribute, written by
      // nested:write. The select then goes inside it.
      out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
      // If writing the value ends with SKIP_PAGE, the page stops with the div's value attribute
      // left open.
      if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      // The id fileSize is the one the ready handler passes to change2Combobox.
      // validateValueInInFileDelta separately looks for an input named inFileDelta.fileSize or
      // fileSize.
      SelectTag select2 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select2.setPageContext(_jspx_page_context);
      select2.setParent(null);
      select2.setOptionsProperty("fileSizeList");
      select2.setProperty("fileSize");
      select2.setStyleId("fileSize");
      select2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select2.doStartTag();
      if (select2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select2);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select2);
      out.write("</div>\r\n");
      // Megabyte unit label after the file-size combobox. It is followed by a break and the next
      // group.
      if (_jspx_meth_bean_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Label written before the delta-count checkbox, under the UploadFull message key.
      if (_jspx_meth_bean_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
      // Delta-count checkbox. Its onclick toggles the noOfDelta combobox, and validateInFileDelta
      // reads its checked state to decide whether noOfDelta has to pass validation.
      CheckboxTag checkbox1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox1.setPageContext(_jspx_page_context);
      checkbox1.setParent(null);
      checkbox1.setProperty("noOfDeltaEnable");
      checkbox1.setValue("true");
      checkbox1.setStyleId("noOfDeltaEnable");
      checkbox1.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
      checkbox1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox1.doStartTag();
      if (checkbox1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox1);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox1);
      out.write("\r\n<label for=\"noOfDeltaEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
      // Delta-count label, placed between the checkbox and the combobox it governs.
      if (_jspx_meth_bean_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("&nbsp;\r\n");
      out.write('\r');
      out.write('\n');
      // Same wrapper pattern as fileSize: the current noOfDelta value goes into the div's value
      // attribute, ahead of the select.
      out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
      if (_jspx_meth_nested_005fwrite_005f1(_jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      // The id noOfDelta must match the target named in checkbox1's onclick, the one in the
      // readOnly script, and the special case inside setEnableElement.
      SelectTag select3 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select3.setPageContext(_jspx_page_context);
      select3.setParent(null);
      select3.setOptionsProperty("noOfDeltaList");
      select3.setProperty("noOfDelta");
      select3.setStyleId("noOfDelta");
      select3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select3.doStartTag();
      if (select3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select3);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select3);
      out.write("</div>\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
      // Delta-ratio checkbox. It toggles the deltaRatio select, which is a plain select with no
      // combobox wrapper and no value-bearing div.
      CheckboxTag checkbox2 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox2.setPageContext(_jspx_page_context);
      checkbox2.setParent(null);
      checkbox2.setProperty("deltaRatioEnable");
      checkbox2.setValue("true");
      checkbox2.setStyleId("deltaRatioEnable");
      checkbox2.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
      checkbox2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox2.doStartTag();
      if (checkbox2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox2);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox2);
      out.write("\r\n<label for=\"deltaRatioEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
      // Delta-ratio label, placed between its checkbox and its select.
      if (_jspx_meth_bean_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("&nbsp;<div class=\"cbs-dropdown\">");
      // deltaRatio select, with options from deltaRatioList. validateInFileDelta does not check
      // it.
      SelectTag select4 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select4.setPageContext(_jspx_page_context);
      select4.setParent(null);
      select4.setOptionsProperty("deltaRatioList");
      select4.setProperty("deltaRatio");
      select4.setStyleId("deltaRatio");
      select4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select4.doStartTag();
      if (select4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select4);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select4);
      out.write("</div>\r\n");
      out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
      // Fallback checkbox with no onclick, so it comes from the plain checkbox pool. No script
      // reacts to it.
      CheckboxTag checkbox3 = (CheckboxTag) _jspx_tagPool_nested_checkbox.get(CheckboxTag.class);
      checkbox3.setPageContext(_jspx_page_context);
      checkbox3.setParent(null);
      checkbox3.setProperty("uploadFullIfGenDeltaFailed");
      checkbox3.setValue("true");
      checkbox3.setStyleId("uploadFullIfGenDeltaFailed");
      checkbox3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox3.doStartTag();
      if (checkbox3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox.reuse(checkbox3);
        return;
      }
      _jspx_tagPool_nested_checkbox.reuse(checkbox3);
      out.write("\r\n<label for=\"uploadFullIfGenDeltaFailed\"><!-- label if wanted --></label>\r\n</div>\r\n");
      // Label for the fallback checkbox, written after it.
      if (_jspx_meth_bean_005fmessage_005f10(_jspx_page_context))
        return;
      // The schedule table has six columns per row: checkbox, label and select for two entries
      // side by side. Headings span all six.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
      if (_jspx_meth_bean_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Weekday rows pair Sunday with Thursday, Monday with Friday and Tuesday with Saturday, with
      // Wednesday alone. Each checkbox enables its own select through setEnableElement, using ids
      // such as sunEnable and sunType.
      CheckboxTag checkbox4 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox4.setPageContext(_jspx_page_context);
      checkbox4.setParent(null);
      // Dotted property path into the weekly settings. The matching options list is the same path
      // with List added after type.
      checkbox4.setProperty("weekly.sun.enable");
      checkbox4.setValue("true");
      checkbox4.setStyleId("sunEnable");
      checkbox4.setOnclick("setEnableElement('sunEnable', 'sunType')");
      checkbox4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox4.doStartTag();
      if (checkbox4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox4);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox4);
      out.write("\r\n\t\t\t<label for=\"sunEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      // Sunday label in the middle column of the left half of the row.
      if (_jspx_meth_bean_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // sunType select. Once the readOnly script has run, it is enabled only while sunEnable is
      // checked.
      SelectTag select5 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select5.setPageContext(_jspx_page_context);
      select5.setParent(null);
      select5.setOptionsProperty("weekly.sun.typeList");
      select5.setProperty("weekly.sun.type");
      select5.setStyleId("sunType");
      select5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select5.doStartTag();
      if (select5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select5);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select5);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Right half of the first row, same pattern with thuEnable and thuType.
      CheckboxTag checkbox5 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox5.setPageContext(_jspx_page_context);
      checkbox5.setParent(null);
      checkbox5.setProperty("weekly.thu.enable");
      checkbox5.setValue("true");
      checkbox5.setStyleId("thuEnable");
      checkbox5.setOnclick("setEnableElement('thuEnable', 'thuType')");
      checkbox5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox5.doStartTag();
      if (checkbox5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox5);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox5);
      out.write("\r\n\t\t\t<label for=\"thuEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      // Thursday label in the right half of the first row.
      if (_jspx_meth_bean_005fmessage_005f13(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // thuType select, the last cell of the first weekday row.
      SelectTag select6 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select6.setPageContext(_jspx_page_context);
      select6.setParent(null);
      select6.setOptionsProperty("weekly.thu.typeList");
      select6.setProperty("weekly.thu.type");
      select6.setStyleId("thuType");
      select6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select6.doStartTag();
      if (select6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select6);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select6);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Second row, left half: Monday, with ids monEnable and monType.
      CheckboxTag checkbox6 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox6.setPageContext(_jspx_page_context);
      checkbox6.setParent(null);
      checkbox6.setProperty("weekly.mon.enable");
      checkbox6.setValue("true");
      checkbox6.setStyleId("monEnable");
      checkbox6.setOnclick("setEnableElement('monEnable', 'monType')");
      checkbox6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox6.doStartTag();
      if (checkbox6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox6);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox6);
      out.write("\r\n\t\t\t<label for=\"monEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // monType select, enabled and disabled by monEnable.
      SelectTag select7 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select7.setPageContext(_jspx_page_context);
      select7.setParent(null);
      select7.setOptionsProperty("weekly.mon.typeList");
      select7.setProperty("weekly.mon.type");
      select7.setStyleId("monType");
      select7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select7.doStartTag();
      if (select7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select7);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select7);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Second row, right half: Friday, with ids friEnable and friType.
      CheckboxTag checkbox7 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox7.setPageContext(_jspx_page_context);
      checkbox7.setParent(null);
      checkbox7.setProperty("weekly.fri.enable");
      checkbox7.setValue("true");
      checkbox7.setStyleId("friEnable");
      checkbox7.setOnclick("setEnableElement('friEnable', 'friType')");
      checkbox7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox7.doStartTag();
      if (checkbox7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox7);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox7);
      out.write("\r\n\t\t\t<label for=\"friEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f15(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // friType select, closing the second weekday row.
      SelectTag select8 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select8.setPageContext(_jspx_page_context);
      select8.setParent(null);
      select8.setOptionsProperty("weekly.fri.typeList");
      select8.setProperty("weekly.fri.type");
      select8.setStyleId("friType");
      select8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select8.doStartTag();
      if (select8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select8);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select8);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Third row, left half: Tuesday, with ids tueEnable and tueType.
      CheckboxTag checkbox8 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox8.setPageContext(_jspx_page_context);
      checkbox8.setParent(null);
      checkbox8.setProperty("weekly.tue.enable");
      checkbox8.setValue("true");
      checkbox8.setStyleId("tueEnable");
      checkbox8.setOnclick("setEnableElement('tueEnable', 'tueType')");
      checkbox8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox8.doStartTag();
      if (checkbox8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox8);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox8);
      out.write("\r\n\t\t\t<label for=\"tueEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // tueType select, enabled and disabled by tueEnable.
      SelectTag select9 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select9.setPageContext(_jspx_page_context);
      select9.setParent(null);
      select9.setOptionsProperty("weekly.tue.typeList");
      select9.setProperty("weekly.tue.type");
      select9.setStyleId("tueType");
      select9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select9.doStartTag();
      if (select9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select9);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select9);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Third row, right half: Saturday, with ids satEnable and satType.
      CheckboxTag checkbox9 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox9.setPageContext(_jspx_page_context);
      checkbox9.setParent(null);
      checkbox9.setProperty("weekly.sat.enable");
      checkbox9.setValue("true");
      checkbox9.setStyleId("satEnable");
      checkbox9.setOnclick("setEnableElement('satEnable', 'satType')");
      checkbox9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox9.doStartTag();
      if (checkbox9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox9);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox9);
      out.write("\r\n\t\t\t<label for=\"satEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // satType select, closing the third weekday row.
      SelectTag select10 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select10.setPageContext(_jspx_page_context);
      select10.setParent(null);
      select10.setOptionsProperty("weekly.sat.typeList");
      select10.setProperty("weekly.sat.type");
      select10.setStyleId("satType");
      select10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select10.doStartTag();
      if (select10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select10);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select10);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Fourth row: Wednesday, with ids wedEnable and wedType, and no partner in the right half.
      CheckboxTag checkbox10 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox10.setPageContext(_jspx_page_context);
      checkbox10.setParent(null);
      checkbox10.setProperty("weekly.wed.enable");
      checkbox10.setValue("true");
      checkbox10.setStyleId("wedEnable");
      checkbox10.setOnclick("setEnableElement('wedEnable', 'wedType')");
      checkbox10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox10.doStartTag();
      if (checkbox10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox10);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox10);
      out.write("\r\n\t\t\t<label for=\"wedEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // wedType select, the last weekday field.
      SelectTag select11 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select11.setPageContext(_jspx_page_context);
      select11.setParent(null);
      select11.setOptionsProperty("weekly.wed.typeList");
      select11.setProperty("weekly.wed.type");
      select11.setStyleId("wedType");
      select11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select11.doStartTag();
      if (select11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select11);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select11);
      // Wednesday has no partner, so a single spacer cell spanning three columns fills the rest of
      // its row.
      out.write("</div></td>\r\n\t\t<td colspan=\"3\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
      // Monthly heading. The rows below pair January with July, February with August and so on
      // through June with December.
      if (_jspx_meth_bean_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Month checkboxes call setEnableElement4MonthlyType rather than setEnableElement, so each
      // click also updates the monthly radios and selects across all twelve months.
      CheckboxTag checkbox11 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox11.setPageContext(_jspx_page_context);
      checkbox11.setParent(null);
      // Dotted path into the monthly settings. The type select uses the same path with type, and
      // its options use typeList.
      checkbox11.setProperty("monthly.jan.enable");
      checkbox11.setValue("true");
      checkbox11.setStyleId("janEnable");
      checkbox11.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
      checkbox11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox11.doStartTag();
      if (checkbox11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox11);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox11);
      out.write("\r\n\t\t\t<label for=\"janEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // janType select, enabled by janEnable.
      SelectTag select12 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select12.setPageContext(_jspx_page_context);
      select12.setParent(null);
      select12.setOptionsProperty("monthly.jan.typeList");
      select12.setProperty("monthly.jan.type");
      select12.setStyleId("janType");
      select12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select12.doStartTag();
      if (select12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select12);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select12);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // Right half of the January row: July, with ids julEnable and julType.
      CheckboxTag checkbox12 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox12.setPageContext(_jspx_page_context);
      checkbox12.setParent(null);
      checkbox12.setProperty("monthly.jul.enable");
      checkbox12.setValue("true");
      checkbox12.setStyleId("julEnable");
      checkbox12.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
      checkbox12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox12.doStartTag();
      if (checkbox12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox12);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox12);
      out.write("\r\n\t\t\t<label for=\"julEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // julType select, closing the January/July row.
      SelectTag select13 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select13.setPageContext(_jspx_page_context);
      select13.setParent(null);
      select13.setOptionsProperty("monthly.jul.typeList");
      select13.setProperty("monthly.jul.type");
      select13.setStyleId("julType");
      select13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select13.doStartTag();
      if (select13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select13);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select13);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // February row, left half, with ids febEnable and febType.
      CheckboxTag checkbox13 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox13.setPageContext(_jspx_page_context);
      checkbox13.setParent(null);
      checkbox13.setProperty("monthly.feb.enable");
      checkbox13.setValue("true");
      checkbox13.setStyleId("febEnable");
      checkbox13.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
      checkbox13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox13.doStartTag();
      if (checkbox13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox13);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox13);
      out.write("\r\n\t\t\t<label for=\"febEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f22(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // febType select, enabled by febEnable.
      SelectTag select14 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select14.setPageContext(_jspx_page_context);
      select14.setParent(null);
      select14.setOptionsProperty("monthly.feb.typeList");
      select14.setProperty("monthly.feb.type");
      select14.setStyleId("febType");
      select14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select14.doStartTag();
      if (select14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select14);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select14);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // August, right half of the February row, with ids augEnable and augType.
      CheckboxTag checkbox14 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox14.setPageContext(_jspx_page_context);
      checkbox14.setParent(null);
      checkbox14.setProperty("monthly.aug.enable");
      checkbox14.setValue("true");
      checkbox14.setStyleId("augEnable");
      checkbox14.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
      checkbox14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox14.doStartTag();
      if (checkbox14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox14);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox14);
      out.write("\r\n\t\t\t<label for=\"augEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f23(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // augType select, closing the February/August row.
      SelectTag select15 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select15.setPageContext(_jspx_page_context);
      select15.setParent(null);
      select15.setOptionsProperty("monthly.aug.typeList");
      select15.setProperty("monthly.aug.type");
      select15.setStyleId("augType");
      select15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select15.doStartTag();
      if (select15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select15);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select15);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // March row, left half, with ids marEnable and marType.
      CheckboxTag checkbox15 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox15.setPageContext(_jspx_page_context);
      checkbox15.setParent(null);
      checkbox15.setProperty("monthly.mar.enable");
      checkbox15.setValue("true");
      checkbox15.setStyleId("marEnable");
      checkbox15.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
      checkbox15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox15.doStartTag();
      if (checkbox15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox15);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox15);
      out.write("\r\n\t\t\t<label for=\"marEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f24(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // marType select, enabled by marEnable.
      SelectTag select16 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select16.setPageContext(_jspx_page_context);
      select16.setParent(null);
      select16.setOptionsProperty("monthly.mar.typeList");
      select16.setProperty("monthly.mar.type");
      select16.setStyleId("marType");
      select16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select16.doStartTag();
      if (select16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select16);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select16);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // September, right half of the March row, with ids sepEnable and sepType.
      CheckboxTag checkbox16 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox16.setPageContext(_jspx_page_context);
      checkbox16.setParent(null);
      checkbox16.setProperty("monthly.sep.enable");
      checkbox16.setValue("true");
      checkbox16.setStyleId("sepEnable");
      checkbox16.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
      checkbox16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox16.doStartTag();
      if (checkbox16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox16);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox16);
      out.write("\r\n\t\t\t<label for=\"sepEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f25(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // sepType select, closing the March/September row.
      SelectTag select17 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select17.setPageContext(_jspx_page_context);
      select17.setParent(null);
      select17.setOptionsProperty("monthly.sep.typeList");
      select17.setProperty("monthly.sep.type");
      select17.setStyleId("sepType");
      select17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select17.doStartTag();
      if (select17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select17);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select17);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // April row, left half, with ids aprEnable and aprType.
      CheckboxTag checkbox17 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox17.setPageContext(_jspx_page_context);
      checkbox17.setParent(null);
      checkbox17.setProperty("monthly.apr.enable");
      checkbox17.setValue("true");
      checkbox17.setStyleId("aprEnable");
      checkbox17.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
      checkbox17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox17.doStartTag();
      if (checkbox17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox17);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox17);
      out.write("\r\n\t\t\t<label for=\"aprEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f26(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // aprType select, enabled by aprEnable.
      SelectTag select18 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select18.setPageContext(_jspx_page_context);
      select18.setParent(null);
      select18.setOptionsProperty("monthly.apr.typeList");
      select18.setProperty("monthly.apr.type");
      select18.setStyleId("aprType");
      select18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select18.doStartTag();
      if (select18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select18);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select18);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // October, right half of the April row, with ids octEnable and octType.
      CheckboxTag checkbox18 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox18.setPageContext(_jspx_page_context);
      checkbox18.setParent(null);
      checkbox18.setProperty("monthly.oct.enable");
      checkbox18.setValue("true");
      checkbox18.setStyleId("octEnable");
      checkbox18.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
      checkbox18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox18.doStartTag();
      if (checkbox18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox18);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox18);
      out.write("\r\n\t\t\t<label for=\"octEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f27(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // octType select, closing the April/October row.
      SelectTag select19 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select19.setPageContext(_jspx_page_context);
      select19.setParent(null);
      select19.setOptionsProperty("monthly.oct.typeList");
      select19.setProperty("monthly.oct.type");
      select19.setStyleId("octType");
      select19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select19.doStartTag();
      if (select19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select19);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select19);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // May row, left half, with ids mayEnable and mayType.
      CheckboxTag checkbox19 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox19.setPageContext(_jspx_page_context);
      checkbox19.setParent(null);
      checkbox19.setProperty("monthly.may.enable");
      checkbox19.setValue("true");
      checkbox19.setStyleId("mayEnable");
      checkbox19.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
      checkbox19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox19.doStartTag();
      if (checkbox19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox19);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox19);
      out.write("\r\n\t\t\t<label for=\"mayEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f28(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // mayType select, enabled by mayEnable.
      SelectTag select20 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select20.setPageContext(_jspx_page_context);
      select20.setParent(null);
      select20.setOptionsProperty("monthly.may.typeList");
      select20.setProperty("monthly.may.type");
      select20.setStyleId("mayType");
      select20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select20.doStartTag();
      if (select20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select20);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select20);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // November, right half of the May row, with ids novEnable and novType.
      CheckboxTag checkbox20 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox20.setPageContext(_jspx_page_context);
      checkbox20.setParent(null);
      checkbox20.setProperty("monthly.nov.enable");
      checkbox20.setValue("true");
      checkbox20.setStyleId("novEnable");
      checkbox20.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
      checkbox20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox20.doStartTag();
      if (checkbox20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox20);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox20);
      out.write("\r\n\t\t\t<label for=\"novEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f29(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // novType select, closing the May/November row.
      SelectTag select21 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select21.setPageContext(_jspx_page_context);
      select21.setParent(null);
      select21.setOptionsProperty("monthly.nov.typeList");
      select21.setProperty("monthly.nov.type");
      select21.setStyleId("novType");
      select21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select21.doStartTag();
      if (select21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select21);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select21);
      out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // June row, left half, with ids junEnable and junType.
      CheckboxTag checkbox21 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox21.setPageContext(_jspx_page_context);
      checkbox21.setParent(null);
      checkbox21.setProperty("monthly.jun.enable");
      checkbox21.setValue("true");
      checkbox21.setStyleId("junEnable");
      checkbox21.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
      checkbox21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox21.doStartTag();
      if (checkbox21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox21);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox21);
      out.write("\r\n\t\t\t<label for=\"junEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f30(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // junType select, enabled by junEnable.
      SelectTag select22 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select22.setPageContext(_jspx_page_context);
      select22.setParent(null);
      select22.setOptionsProperty("monthly.jun.typeList");
      select22.setProperty("monthly.jun.type");
      select22.setStyleId("junType");
      select22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select22.doStartTag();
      if (select22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select22);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select22);
      out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
      // December, right half of the last row. Its onclick, like every month's, rechecks all twelve
      // month boxes.
      CheckboxTag checkbox22 = (CheckboxTag) _jspx_tagPool_nested_checkbox_onclick.get(CheckboxTag.class);
      checkbox22.setPageContext(_jspx_page_context);
      checkbox22.setParent(null);
      checkbox22.setProperty("monthly.dec.enable");
      checkbox22.setValue("true");
      checkbox22.setStyleId("decEnable");
      checkbox22.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
      checkbox22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      checkbox22.doStartTag();
      if (checkbox22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox22);
        return;
      }
      _jspx_tagPool_nested_checkbox_onclick.reuse(checkbox22);
      out.write("\r\n\t\t\t<label for=\"decEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f31(_jspx_page_context))
        return;
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
      // decType select. The table closes right after it.
      SelectTag select23 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select23.setPageContext(_jspx_page_context);
      select23.setParent(null);
      select23.setOptionsProperty("monthly.dec.typeList");
      select23.setProperty("monthly.dec.type");
      select23.setStyleId("decType");
      select23.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select23.doStartTag();
      if (select23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select23);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select23);
      out.write("</div></td>\r\n\t</tr>\r\n</table>\r\n");
      // Label for the monthly choice, which applies to whichever months are ticked.
      if (_jspx_meth_bean_005fmessage_005f32(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write('\r');
      out.write('\n');
      // First radio of the monthly.type pair.
      RadioTag radio0 = (RadioTag) _jspx_tagPool_nested_radio.get(RadioTag.class);
      radio0.setPageContext(_jspx_page_context);
      radio0.setParent(null);
      radio0.setProperty("monthly.type");
      // The value "day" must match the literal in setMonthlyOptionEnable. Otherwise clicking the
      // radio would enable nothing.
      radio0.setValue("day");
      radio0.setOnclick("setMonthlyOptionEnable(this.value)");
      radio0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      // setEnableElement4MonthlyType enables or disables the radio through the id
      // monthlyTypeExactDate.
      radio0.setStyleId("monthlyTypeExactDate");
      radio0.doStartTag();
      if (radio0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_radio.reuse(radio0);
        return;
      }
      _jspx_tagPool_nested_radio.reuse(radio0);
      out.write("&nbsp;\r\n");
      if (_jspx_meth_bean_005fmessage_005f33(_jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-dropdown\">");
      // The day select is live only when the day radio is chosen and at least one month is ticked.
      SelectTag select24 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select24.setPageContext(_jspx_page_context);
      select24.setParent(null);
      select24.setOptionsProperty("monthly.dayList");
      select24.setProperty("monthly.day");
      select24.setStyleId("day");
      select24.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select24.doStartTag();
      if (select24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select24);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select24);
      out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write('\r');
      out.write('\n');
      // Second radio of the pair. It shares the property monthly.type, so the browser keeps only
      // one of the two checked.
      RadioTag radio1 = (RadioTag) _jspx_tagPool_nested_radio.get(RadioTag.class);
      radio1.setPageContext(_jspx_page_context);
      radio1.setParent(null);
      radio1.setProperty("monthly.type");
      // The value "occurrence" must match the second literal in setMonthlyOptionEnable.
      radio1.setValue("occurrence");
      radio1.setOnclick("setMonthlyOptionEnable(this.value)");
      radio1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      // setEnableElement4MonthlyType disables the radio through the id monthlyTypeWeekOfMonth when
      // no month is ticked.
      radio1.setStyleId("monthlyTypeWeekOfMonth");
      radio1.doStartTag();
      if (radio1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_radio.reuse(radio1);
        return;
      }
      _jspx_tagPool_nested_radio.reuse(radio1);
      out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
      // The occurrence select and the criteria select below it are always enabled and disabled
      // together by setMonthlyOptionEnable.
      SelectTag select25 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select25.setPageContext(_jspx_page_context);
      select25.setParent(null);
      select25.setOptionsProperty("monthly.occurrenceList");
      select25.setProperty("monthly.occurrence");
      select25.setStyleId("occurrence");
      select25.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select25.doStartTag();
      if (select25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select25);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select25);
      out.write("</div>\r\n<div class=\"cbs-dropdown\">");
      SelectTag select26 = (SelectTag) _jspx_tagPool_nested_select_styleId.get(SelectTag.class);
      select26.setPageContext(_jspx_page_context);
      select26.setParent(null);
      select26.setOptionsProperty("monthly.criteriaList");
      select26.setProperty("monthly.criteria");
      select26.setStyleId("criteria");
      select26.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
      select26.doStartTag();
      if (select26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_select_styleId.reuse(select26);
        return;
      }
      _jspx_tagPool_nested_select_styleId.reuse(select26);
      // This link hides adv and shows default again, reversing the earlier link.
      out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.adv'), false);\">");
      if (_jspx_meth_bean_005fmessage_005f34(_jspx_page_context))
        return;
      // Closes the adv div, the #inFileDelta container and the main container, in that order.
      out.write("</a>\r\n</div>\r\n</div>\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal way to end a page early, so it is ignored. Any other
      // throwable is treated as a failure.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Goes back to the top-level writer, which holds this page's buffer.
        out = _jspx_out;
        // A zero-size buffer means output went straight to the client, so there is nothing to
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, the partial output is flushed. Otherwise the
            // buffer is cleared so an error page can replace the half-written panel. An
            // IOException during this step is dropped so the original throwable is still handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Passes the throwable to the page context's exception handling. If the context was never
        // created, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context always goes
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the initial enable/disable script only when the readOnly property is not "true".
   * Returns true if the tag's doEndTag asks to skip the rest of the page, and false otherwise.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent(null);
    // Compared with the string true. Any other value, including false, lets the body through.
    _jspx_th_nested_005fnotEqual_005f0.setProperty("readOnly");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // The body is written once per pass and repeats only while doAfterBody returns
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Applies each checkbox's stored state to its target once on load. Every month but
        // December uses setEnableElement. December uses setEnableElement4MonthlyType, which
        // toggles decType and then rechecks all twelve month boxes, so the radios and monthly
        // selects are set once from the complete state.
        out.write("\r\n\t\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\t\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\t\tsetEnableElement('sunEnable', 'sunType');\r\n\t\tsetEnableElement('monEnable', 'monType');\r\n\t\tsetEnableElement('tueEnable', 'tueType');\r\n\t\tsetEnableElement('wedEnable', 'wedType');\r\n\t\tsetEnableElement('thuEnable', 'thuType');\r\n\t\tsetEnableElement('friEnable', 'friType');\r\n\t\tsetEnableElement('satEnable', 'satType');\r\n\t\tsetEnableElement('janEnable', 'janType');\r\n\t\tsetEnableElement('febEnable', 'febType');\r\n\t\tsetEnableElement('marEnable', 'marType');\r\n\t\tsetEnableElement('aprEnable', 'aprType');\r\n\t\tsetEnableElement('mayEnable', 'mayType');\r\n\t\tsetEnableElement('junEnable', 'junType');\r\n\t\tsetEnableElement('julEnable', 'julType');\r\n\t\tsetEnableElement('augEnable', 'augType');\r\n\t\tsetEnableElement('sepEnable', 'sepType');\r\n\t\tsetEnableElement('octEnable', 'octType');\r\n\t\tsetEnableElement('novEnable', 'novType');\r\n\t\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The handler goes back to its pool on both paths before the result is reported.
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_005fnotEqual_005f0);
      return true;
    }
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Writes the panel description label. Like every bean:message helper here, it sets only the
   * message key, runs the tag, returns the handler to the shared pool and reports SKIP_PAGE as
   * true.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    // bean:message looks the key up in the application's message resources for the request's
    // locale. A key missing from those resources makes the tag throw, and the throw reaches the
    // catch in _jspService.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.inFileDelta.Desc");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes style="display:none" into the container tag when enable equals false, and writes
   * nothing otherwise.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);
    _jspx_th_nested_005fequal_005f0.setProperty("enable");
    // Only the exact value false hides the panel. Any other value leaves it visible on load.
    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space keeps the attribute apart from the id attribute already written before
        // it.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_005fequal_005f0);
      return true;
    }
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Writes the label above the default-type select, the one setting outside the advanced section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the text of the link that opens the advanced section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowAdv");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the label above the block size select, the first field of the advanced section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the bytes unit that follows the block size select on the same line.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the label above the file-size combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the current fileSize into the wrapper div's value attribute. nested:write resolves the
   * property against the enclosing nested bean and escapes HTML-special characters by default, so
   * a quote in the value does not end the attribute early.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent(null);
    _jspx_th_nested_005fwrite_005f0.setProperty("fileSize");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write.reuse(_jspx_th_nested_005fwrite_005f0);
      return true;
    }
    _jspx_tagPool_nested_write.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes the megabyte unit after the file-size combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent(null);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Writes the UploadFull label, placed just before the delta-count checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent(null);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Writes the delta-count label between its checkbox and combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent(null);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the current noOfDelta value into its wrapper div's value attribute, in the same way as
   * the fileSize helper.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent(null);
    _jspx_th_nested_005fwrite_005f1.setProperty("noOfDelta");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write.reuse(_jspx_th_nested_005fwrite_005f1);
      return true;
    }
    _jspx_tagPool_nested_write.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Writes the delta-ratio label between its checkbox and select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent(null);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the label that follows the fallback checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent(null);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Writes the weekly heading, which spans all six table columns.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent(null);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Writes the Sunday label, left half of the first weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent(null);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Writes the Thursday label, right half of the first weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent(null);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Writes the Monday label, left half of the second weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent(null);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes the Friday label, right half of the second weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent(null);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Writes the Tuesday label, left half of the third weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent(null);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f16);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Writes the Saturday label, right half of the third weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent(null);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Writes the Wednesday label in the fourth row, which has only one entry.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent(null);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Writes the monthly heading, which spans all six columns above the month rows.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent(null);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f19);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Writes the January label, left half of the first month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent(null);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f20);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Writes the July label, right half of the first month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent(null);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f21);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Writes the February label, left half of the second month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent(null);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f22);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * Writes the August label, right half of the second month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent(null);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
    int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f23);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Writes the March label, left half of the third month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent(null);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
    int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f24);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  /**
   * Writes the September label, right half of the third month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent(null);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
    int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f25);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  /**
   * Writes the April label, left half of the fourth month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f26(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent(null);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
    int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f26);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  /**
   * Writes the October label, right half of the fourth month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent(null);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
    int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f27);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  /**
   * Writes the May label, left half of the fifth month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent(null);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
    int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f28);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  /**
   * Writes the November label, right half of the fifth month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent(null);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
    int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f29);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

  /**
   * Writes the June label, left half of the last month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f30(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f30.setParent(null);
    _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
    int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f30);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }

  /**
   * Writes the December label, right half of the last month row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f31(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f31.setParent(null);
    _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
    int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f31);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }

  /**
   * Writes the SelectedMonths label above the monthly day/occurrence radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f32(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f32.setParent(null);
    _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
    int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f32);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }

  /**
   * Writes the label between the day radio and the day select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f33.setParent(null);
    _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
    int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
    if (_jspx_th_bean_005fmessage_005f33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f33);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f33);
    return false;
  }

  /**
   * Writes the text of the link at the end of the advanced section that hides it again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f34(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f34 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f34.setParent(null);
    _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideAdv");
    int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
    if (_jspx_th_bean_005fmessage_005f34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f34);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_005fmessage_005f34);
    return false;
  }
}
