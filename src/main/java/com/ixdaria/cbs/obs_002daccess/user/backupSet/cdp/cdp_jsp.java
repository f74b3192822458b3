/*
 * Renders the continuous backup settings form as HTML and inline script for each request, reading
 * most values through Struts nested tags and a few directly from the appmod bean. _jspInit builds
 * one tag handler pool per tag and attribute set. _jspService borrows a handler for each tag, sets
 * its page context, parent and attributes, runs doStartTag and doEndTag, and hands it back. The
 * private helper methods each render a single tag in the same way and signal SKIP_PAGE by
 * returning true, in which case _jspService returns at once. The pools are the only state shared
 * between requests, so the container must call _jspInit before the first request and _jspDestroy
 * after the last one.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cdp;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * This page fragment holds the continuous backup settings of a backup set: the enable switch,
 * per-module backup type radios, interval, maximum file size, exclude filter and computer name.
 * One instance serves all requests. Only the tag pools and factories are fields; all request data
 * stays in local variables.
 */
public final class cdp_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Static, so one factory serves every instance. _jspService uses it to obtain and release each
   * request's page context, and _jspInit uses it to reach the application's expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;
  /**
   * Holds nested write handlers that set only a property. Both _jspx_meth_nested_write_0 and
   * _jspx_meth_nested_write_42 borrow from it, so a handler used for computerName.show may later
   * serve file.maxFileSize. Each use therefore sets the property again before doStartTag.
   */
  private TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * Shared by every notEqual condition in _jspService and by _jspx_meth_nested_notEqual_1. Each
   * borrower sets both property and value, which is what lets a single pool serve all of them.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Serves the three equal conditions: the FILE test around the validation script, the enable test
   * in _jspx_meth_nested_equal_7, and the FILE test around the max file size combobox.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Every heading and label message on the page borrows from this one pool, because each of those
   * tags sets only the key.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * Used once per request, for the define tag that publishes appmod.
   */
  private TagHandlerPool _jspx_tagPool_nested_define_type_property_id;
  /**
   * The enable checkbox is the only tag that sets onclick, so it has a pool of its own. The system
   * files checkbox uses the next pool.
   */
  private TagHandlerPool _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
  private TagHandlerPool _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody;
  /**
   * All seven option loops borrow from this pool in turn. Each loop returns its handler before the
   * next block takes one, so a request holds at most one iterate handler at a time.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  /**
   * Each loop pass borrows a radio handler and returns it, so one handler can serve every option
   * of every block.
   */
  private TagHandlerPool _jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody;
  /**
   * The backup interval select sets no styleId, which keeps it apart from the max file size select
   * in the next pool.
   */
  private TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody;
  private TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody;
  /**
   * Only the computer name input uses this pool. It is the one input on the page that sets a size
   * and no write privilege.
   */
  private TagHandlerPool _jspx_tagPool_atl_text_size_styleId_property_nobody;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * No code in this class assigns the map, so this returns null.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * One handler pool is created per distinct tag and attribute combination. _jspDestroy releases
   * each of them, so any pool added here needs a matching release there.
   */
  public void _jspInit() {
    // Each pool lives as long as this servlet instance, so its handlers are reused across
    // requests. That is why every borrow in _jspService and the helpers sets all attributes again
    // before doStartTag: a value from an earlier request must never carry over.
    this._jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_define_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_atl_text_size_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory and instance manager come from the servlet configuration, so they
    // have to be set up here, after the servlet is initialised.
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit; the two lists must stay in step.
   */
  public void _jspDestroy() {
    // The releases follow the same order as the creations in _jspInit, which makes a missing pair
    // easy to spot when a tag is added or removed.
    this._jspx_tagPool_nested_write_property.release();
    this._jspx_tagPool_nested_notEqual_value_property.release();
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_nested_define_type_property_id.release();
    this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
    this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.release();
    this._jspx_tagPool_nested_iterate_type_property_id.release();
    this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.release();
    this._jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.release();
    this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
    this._jspx_tagPool_atl_text_size_styleId_property_nobody.release();
  }

  /**
   * Renders the continuous backup settings fragment. Which sections are visible depends on
   * appliedModule.appliedModule and, for Exchange and VMware, on flags of the AppliedModuleBean.
   * Nested properties resolve against the enclosing nested bean, except the radio paths, which are
   * built from CdpNest.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // All of these start as null so that the catch and finally blocks can tell how far setup got
    // before a failure.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the page's own writer. Inside the option loops out is swapped for a BodyContent, so
    // the error handling restores out from this copy instead of trusting its current value.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-byte buffer, and
      // auto-flush on. The content type is set before this call so the writer is created with
      // UTF-8.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // Assigned right after getPageContext, so the finally block can release the context even
      // when a later step throws.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // out starts as the page writer with the 8192-byte buffer. Everything written before the
      // list table include collects there and is auto-flushed whenever the buffer fills.
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The ready handler runs after the whole document has been parsed. That is why it can reach
      // #maxFileSizeDropdown, #cdpComputerNameDiv and #cdpComputerName, even though this page
      // writes them further down.
      out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
      // Inside the ready handler, change2Combobox runs first, then setVisible with the
      // computerName.show value, then the optional disable line.
      out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
      // computerName.show is written raw into the script as the second argument of setVisible. The
      // property therefore has to render as a JavaScript literal such as true or false, or the
      // ready handler breaks.
      if (_jspx_meth_nested_write_0(_jspx_page_context))
        return;
      // Closes the setVisible call. Whatever _jspx_meth_nested_notEqual_1 writes next still lands
      // inside the ready handler, before its closing brace.
      out.write(");\r\n\t");
      if (_jspx_meth_nested_notEqual_1(_jspx_page_context))
        return;
      // validateCdp takes no arguments and reads the field straight from the page. It can return
      // false only from the checks written in the FILE block below.
      out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
      // The whole max-file-size validation is written only when the applied module is FILE. For
      // any other module, validateCdp() reduces to "return true".
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      // The page context and parent are set on every borrow, not only the attributes, because the
      // pooled handler may last have served a different request.
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);

      // The property path is read from the nested bean, and its string value is compared with
      // FILE. The match is exact, so a value that differs only in case fails it.
      _jspx_th_nested_equal_2.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_equal_2.setValue("FILE");
      // doStartTag performs the comparison and returns either SKIP_BODY or EVAL_BODY_INCLUDE,
      // which the test below examines.
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      // 0 is SKIP_BODY: for modules other than FILE none of the validation lines are written.
      if (_jspx_eval_nested_equal_2 != 0)
        do {
          // These single characters reproduce the line breaks and tabs of the layout inside the
          // script. They change only whitespace, not how the script behaves.
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\t\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The input name is chosen in the browser. It is "cdp.file.maxFileSize" when such an
          // input exists on the page, otherwise "file.maxFileSize". The localized "unlimited" text
          // is written into the script, so that label passes even though it is not a decimal.
          out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
          // The message text is placed between single quotes in the script, so the check against
          // maxFileSize is a plain string equality on the localized text.
          if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          // Ends that literal. A value that is neither a decimal nor the unlimited text raises the
          // invalid-value alert and returns before the range check runs.
          out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
          // JavaScript compares the string value numerically here. An "unlimited" label that is
          // not a number becomes NaN, the comparison is false, and the check passes. "0" or "0.5"
          // is rejected.
          out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();

          // 2 would repeat the conditional body. These condition tags finish after one pass, so
          // the body appears at most once.
          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      // 5 is SKIP_PAGE. The handler goes back to its pool first, and then the rest of the page is
      // abandoned. Every helper method returns true in this same case, and the caller returns at
      // once.
      if (_jspx_th_nested_equal_2.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
        return;
      }
      // Each handler goes back to the pool it was taken from. Pools are split by tag and attribute
      // set, so a handler from one pool must never be returned to another.
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      // Enabling CDP sets the computer name field to "*"; disabling it clears the field to an
      // empty string. #cdp is shown or hidden to match the checkbox.
      out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t$('#cdpComputerName').val('*');\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      // Define runs without a body, so its doStartTag result is not examined and only doEndTag
      // decides whether the page goes on. It reads the nested property appliedModule and stores
      // the result under the id appmod.
      NestedDefineTag _jspx_th_nested_define_4 = (NestedDefineTag)this._jspx_tagPool_nested_define_type_property_id.get(NestedDefineTag.class);
      _jspx_th_nested_define_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_4.setParent(null);

      _jspx_th_nested_define_4.setId("appmod");

      _jspx_th_nested_define_4.setProperty("appliedModule");

      // The type names the class of the defined variable. The cast on the findAttribute line below
      // has to agree with it.
      _jspx_th_nested_define_4.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      _jspx_th_nested_define_4.doStartTag();
      if (_jspx_th_nested_define_4.doEndTag() == 5) {
        this._jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_4);
        return;
      }
      // From here on appmod is read through the page context, not through this handler, so the
      // handler can go back to the pool at once.
      this._jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_4);
      Object virtualizationAppliedModule = null;
      // Reads the bean that the define tag above stored under "appmod". The Exchange and VMware
      // visibility tests below call it directly, not through nested tags.
      AppliedModuleBean appmod = (AppliedModuleBean)_jspx_page_context.findAttribute("appmod");
      out.write("\r\n\r\n");

      // This is the bean name handed to every radio below. When the request carries no CdpRoot
      // attribute it falls back to ".".
      String CdpRoot = (String)request.getAttribute("CdpRoot");
      if (CdpRoot == null)
      {
        CdpRoot = ".";
      }

      // CdpNest may be absent. The next line turns that case into an empty prefix and adds a
      // trailing dot to any other value.
      String CdpNest = (String)request.getAttribute("CdpNest");
      // This is the prefix for every radio property path below. With CdpNest "cdp", the Lotus
      // Domino radios bind to "cdp.lotusDomino.value". With no CdpNest request attribute they bind
      // to "lotusDomino.value".
      String Value = (CdpNest == null) ? "" : CdpNest + ".";

      // Opens the header row of the enable switch. The description message fills the title ahead
      // of the switch markup.
      out.write("\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
      if (_jspx_meth_bean_message_5(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");

      // This is the master switch for the page. Clicking it calls setEnableCDP, which shows or
      // hides #cdp and sets the computer name field.
      CheckboxTag _jspx_th_atl_checkbox_6 = (CheckboxTag)this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(CheckboxTag.class);
      _jspx_th_atl_checkbox_6.setPageContext(_jspx_page_context);
      _jspx_th_atl_checkbox_6.setParent(null);

      // Bound to the enable property, which _jspx_meth_nested_equal_7 later compares with "false"
      // to decide whether #cdp starts hidden.
      _jspx_th_atl_checkbox_6.setProperty("enable");

      _jspx_th_atl_checkbox_6.setValue("true");

      // this.checked is a boolean, so setEnableCDP receives true or false directly and can pass it
      // straight to setVisible.
      _jspx_th_atl_checkbox_6.setOnclick("setEnableCDP(this.checked);");

      // cdpEnable is the id that the for attribute of the label written next refers to.
      _jspx_th_atl_checkbox_6.setStyleId("cdpEnable");

      // The ContinuousBackupSettings write privilege name is passed to every checkbox, radio and
      // select on this page. The computer name text field is the one input without it.
      _jspx_th_atl_checkbox_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
      // The checkbox has no body, so its doStartTag result is ignored and only doEndTag decides
      // whether the page goes on.
      _jspx_th_atl_checkbox_6.doStartTag();
      if (_jspx_th_atl_checkbox_6.doEndTag() == 5) {
        this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_atl_checkbox_6);
        return;
      }
      this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_atl_checkbox_6);
      // The #cdp div opened here stays open until the final closing divs of the page. The system
      // files option, the backup type blocks, the interval, max file size, exclude filter and
      // computer name sections all sit inside it, so hiding #cdp hides them together.
      out.write("\r\n\t\t<label for=\"cdpEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
      if (_jspx_meth_nested_equal_7(_jspx_page_context))
        return;
      // The div tag is left open so that the condition below can add its style attribute before
      // the closing bracket.
      out.write(">\r\n<div id=\"excludeSystemFiles\" ");

      // The exclude-system-files block is visible only for the FILE module; every other module
      // gets it with display:none.
      NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_8.setParent(null);

      _jspx_th_nested_notEqual_8.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_notEqual_8.setValue("FILE");
      int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
      // For FILE the body is skipped, so no attribute is written and the block shows.
      if (_jspx_eval_nested_notEqual_8 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_8.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
      // Opens the inner container and its heading for the system files option.
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
      if (_jspx_meth_bean_message_9(_jspx_page_context))
        return;
      out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");

      // This checkbox sets no onclick, so it comes from the second checkbox pool.
      CheckboxTag _jspx_th_atl_checkbox_10 = (CheckboxTag)this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
      _jspx_th_atl_checkbox_10.setPageContext(_jspx_page_context);
      _jspx_th_atl_checkbox_10.setParent(null);

      // Bound to file.excludeSystemFiles under the nested bean. The checkbox is written for every
      // module; only the outer div hides it.
      _jspx_th_atl_checkbox_10.setProperty("file.excludeSystemFiles");

      _jspx_th_atl_checkbox_10.setValue("true");

      _jspx_th_atl_checkbox_10.setStyleId("excludeSystemFilesEnable");

      _jspx_th_atl_checkbox_10.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
      _jspx_th_atl_checkbox_10.doStartTag();
      if (_jspx_th_atl_checkbox_10.doEndTag() == 5) {
        this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_atl_checkbox_10);
        return;
      }
      this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_atl_checkbox_10);
      out.write("\r\n<label for=\"excludeSystemFilesEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
      // The descriptive label follows the checkbox and its empty label element.
      if (_jspx_meth_bean_message_11(_jspx_page_context))
        return;
      // Closes the inner and outer divs of the system files block and opens the lotusDomino block,
      // again leaving its tag open for the style attribute.
      out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");

      // Visible only when the module name equals exactly "Lotus Domino"; any other module hides
      // the block. The mssql, oracle and shadowProtect blocks below follow the same rule with
      // their own literal module names.
      NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_12.setParent(null);

      _jspx_th_nested_notEqual_12.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_notEqual_12.setValue("Lotus Domino");
      int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
      if (_jspx_eval_nested_notEqual_12 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_12.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_13(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      // Walks lotusDomino.optionList and exposes each element under backupTypeOption. The type
      // only declares SelectOption; the casts inside the loop rely on every element of the list
      // being a SelectOption.
      NestedIterateTag _jspx_th_nested_iterate_14 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_14.setParent(null);

      _jspx_th_nested_iterate_14.setId("backupTypeOption");

      _jspx_th_nested_iterate_14.setProperty("lotusDomino.optionList");

      _jspx_th_nested_iterate_14.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_14 = _jspx_th_nested_iterate_14.doStartTag();
      if (_jspx_eval_nested_iterate_14 != 0) {
        Object _jspx_saved_tag_14 = null;
        // A start result other than 1 (EVAL_BODY_INCLUDE) here means EVAL_BODY_BUFFERED. Body
        // output then goes into a pushed BodyContent until popBody below restores the page writer.
        if (_jspx_eval_nested_iterate_14 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_14.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_14.doInitBody();
        }
        // This is the element for the first pass. Later passes re-read it after doAfterBody.
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Computed inside the loop, so it is rebuilt on every pass even though neither Value nor
          // the suffix changes between passes.
          String klKey =  Value + "lotusDomino.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          // Borrowed and returned within a single pass, so the next pass may get the same handler
          // back and has to set every attribute again.
          RadioTag _jspx_th_atl_radio_15 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_15.setPageContext(_jspx_page_context);
          // The iterate handler is recorded as this radio's parent, whereas the top-level tags on
          // the page get null.
          _jspx_th_atl_radio_15.setParent(_jspx_th_nested_iterate_14);

          // Every radio in all seven blocks gets the same CdpRoot name. Only the property path
          // differs between blocks.
          _jspx_th_atl_radio_15.setName(CdpRoot);

          _jspx_th_atl_radio_15.setProperty(klKey);

          // Each radio carries the option's value, and its label is the option's key printed right
          // after it. One radio is written per entry in lotusDomino.optionList, all bound to the
          // same property.
          _jspx_th_atl_radio_15.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_15.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          // Radios have no body, so only doEndTag's result decides whether the page goes on.
          _jspx_th_atl_radio_15.doStartTag();
          if (_jspx_th_atl_radio_15.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_15);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_15);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The option's key is printed as plain text after the radio. The visible label therefore
          // comes from getKey, while the radio's value comes from getValue.
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_14.doAfterBody();
          // The iterate tag puts the next element under "backupTypeOption" during doAfterBody. The
          // local variable must be re-read on each pass, or every radio would take the first
          // option's value and label.
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          // 2 is EVAL_BODY_AGAIN, so the loop runs once per option. Any other result ends it after
          // the current element. An empty optionList already yields SKIP_BODY from doStartTag, and
          // no radios are written.
          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        // This must match the pushBody above. Without it, out would stay pointed at the
        // BodyContent for the rest of the page.
        if (_jspx_eval_nested_iterate_14 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag runs whether or not the body ran, so an empty list still passes through the
      // SKIP_PAGE check and the handler is still returned.
      if (_jspx_th_nested_iterate_14.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_14);
        return;
      }
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_14);
      // Closes the lotusDomino block and opens the mssql block in the same open-tag form.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"mssql\" ");

      NestedNotEqualTag _jspx_th_nested_notEqual_16 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_16.setParent(null);

      _jspx_th_nested_notEqual_16.setProperty("appliedModule.appliedModule");

      // The mssql block shows only for this exact module string. Any other value, including one
      // that differs in case or spacing, hides it.
      _jspx_th_nested_notEqual_16.setValue("Microsoft SQL Server");
      int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
      if (_jspx_eval_nested_notEqual_16 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_16.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_16.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_17(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      NestedIterateTag _jspx_th_nested_iterate_18 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_18.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_18.setParent(null);

      _jspx_th_nested_iterate_18.setId("backupTypeOption");

      // Same loop shape as the lotusDomino block, but reading mssql.optionList.
      _jspx_th_nested_iterate_18.setProperty("mssql.optionList");

      _jspx_th_nested_iterate_18.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_18 = _jspx_th_nested_iterate_18.doStartTag();
      if (_jspx_eval_nested_iterate_18 != 0) {
        Object _jspx_saved_tag_18 = null;
        if (_jspx_eval_nested_iterate_18 != 1) {
          // This pushBody has to stay paired with the popBody after the loop, exactly as in the
          // lotusDomino loop.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_18.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_18.doInitBody();
        }
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Binds every mssql radio to mssql.value, under the same prefix as the other blocks.
          String mssKey =  Value + "mssql.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          RadioTag _jspx_th_atl_radio_19 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_19.setPageContext(_jspx_page_context);
          _jspx_th_atl_radio_19.setParent(_jspx_th_nested_iterate_18);

          _jspx_th_atl_radio_19.setName(CdpRoot);

          _jspx_th_atl_radio_19.setProperty(mssKey);

          _jspx_th_atl_radio_19.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_19.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_radio_19.doStartTag();
          if (_jspx_th_atl_radio_19.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_19);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_19);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_18.doAfterBody();
          // Re-read after doAfterBody for the same reason as in the lotusDomino loop. Without it,
          // every radio would repeat the first option.
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        if (_jspx_eval_nested_iterate_18 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_18.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_18);
        return;
      }
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_18);
      // Opens the oracle block, which is hidden in the same way for every other module.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");

      NestedNotEqualTag _jspx_th_nested_notEqual_20 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_20.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_20.setParent(null);

      _jspx_th_nested_notEqual_20.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_notEqual_20.setValue("Oracle Database Server");
      int _jspx_eval_nested_notEqual_20 = _jspx_th_nested_notEqual_20.doStartTag();
      if (_jspx_eval_nested_notEqual_20 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_20.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_20.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_20);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_20);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_21(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      NestedIterateTag _jspx_th_nested_iterate_22 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_22.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_22.setParent(null);

      _jspx_th_nested_iterate_22.setId("backupTypeOption");

      // The options for the oracle block come from oracle.optionList.
      _jspx_th_nested_iterate_22.setProperty("oracle.optionList");

      _jspx_th_nested_iterate_22.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_22 = _jspx_th_nested_iterate_22.doStartTag();
      if (_jspx_eval_nested_iterate_22 != 0) {
        Object _jspx_saved_tag_22 = null;
        if (_jspx_eval_nested_iterate_22 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_22.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_22.doInitBody();
        }
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // This is the radio path for the oracle block, for example "cdp.oracle.value" when
          // CdpNest is "cdp".
          String oraKey =  Value + "oracle.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          RadioTag _jspx_th_atl_radio_23 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_23.setPageContext(_jspx_page_context);
          _jspx_th_atl_radio_23.setParent(_jspx_th_nested_iterate_22);

          _jspx_th_atl_radio_23.setName(CdpRoot);

          _jspx_th_atl_radio_23.setProperty(oraKey);

          _jspx_th_atl_radio_23.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_23.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_radio_23.doStartTag();
          if (_jspx_th_atl_radio_23.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_23);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_23);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_22.doAfterBody();
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        if (_jspx_eval_nested_iterate_22 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_22.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_22);
        return;
      }
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_22);
      // There is no trailing space here. The visibility test below writes its own leading space
      // before style, whereas the div text of the tag-based blocks ends with a space.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServer\"");
      // The msExServer block stays visible only when the applied module is "Microsoft Exchange
      // Server" and its VSS flag is true. Any other module, or Exchange without VSS, gets
      // display:none. The second operand repeats the module test, so getMsExServer() is only
      // reached for Exchange.
      if ((!"Microsoft Exchange Server".equals(appmod.getAppliedModule())) || (("Microsoft Exchange Server".equals(appmod.getAppliedModule())) && (!appmod.getMsExServer().isVss()))) {
        out.write(" style=\"display:none\"");
      }out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_24(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      NestedIterateTag _jspx_th_nested_iterate_25 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_25.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_25.setParent(null);

      _jspx_th_nested_iterate_25.setId("backupTypeOption");

      // This block takes its options from msExServer.optionList, and its radios bind to
      // msExServer.value.
      _jspx_th_nested_iterate_25.setProperty("msExServer.optionList");

      _jspx_th_nested_iterate_25.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_25 = _jspx_th_nested_iterate_25.doStartTag();
      if (_jspx_eval_nested_iterate_25 != 0) {
        Object _jspx_saved_tag_25 = null;
        if (_jspx_eval_nested_iterate_25 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_25.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_25.doInitBody();
        }
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          String exsKey =  Value + "msExServer.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          RadioTag _jspx_th_atl_radio_26 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_26.setPageContext(_jspx_page_context);
          _jspx_th_atl_radio_26.setParent(_jspx_th_nested_iterate_25);

          _jspx_th_atl_radio_26.setName(CdpRoot);

          _jspx_th_atl_radio_26.setProperty(exsKey);

          _jspx_th_atl_radio_26.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_26.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_radio_26.doStartTag();
          if (_jspx_th_atl_radio_26.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_26);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_26);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_25.doAfterBody();
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        if (_jspx_eval_nested_iterate_25 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_25.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_25);
        return;
      }
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_25);
      // Opens msExServerVSS with the same spacing convention as msExServer.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServerVSS\"");
      // This mirrors the msExServer test with the VSS flag inverted. For Exchange exactly one of
      // the two blocks is visible; for every other module both are hidden.
      if ((!"Microsoft Exchange Server".equals(appmod.getAppliedModule())) || (("Microsoft Exchange Server".equals(appmod.getAppliedModule())) && (appmod.getMsExServer().isVss()))) {
        out.write(" style=\"display:none\"");
      }out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_27(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      NestedIterateTag _jspx_th_nested_iterate_28 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_28.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_28.setParent(null);

      _jspx_th_nested_iterate_28.setId("backupTypeOption");

      // This block has its own option list and its own property, msExServerVSS.value, so the two
      // blocks keep separate selections.
      _jspx_th_nested_iterate_28.setProperty("msExServerVSS.optionList");

      _jspx_th_nested_iterate_28.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_28 = _jspx_th_nested_iterate_28.doStartTag();
      if (_jspx_eval_nested_iterate_28 != 0) {
        Object _jspx_saved_tag_28 = null;
        if (_jspx_eval_nested_iterate_28 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_28.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_28.doInitBody();
        }
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Reuses the name exsKey, but it is a new local in this loop's scope and holds a
          // different path.
          String exsKey =  Value + "msExServerVSS.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          RadioTag _jspx_th_atl_radio_29 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_29.setPageContext(_jspx_page_context);
          _jspx_th_atl_radio_29.setParent(_jspx_th_nested_iterate_28);

          _jspx_th_atl_radio_29.setName(CdpRoot);

          _jspx_th_atl_radio_29.setProperty(exsKey);

          _jspx_th_atl_radio_29.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_29.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_radio_29.doStartTag();
          if (_jspx_th_atl_radio_29.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_29);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_29);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_28.doAfterBody();
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        if (_jspx_eval_nested_iterate_28 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_28.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_28);
        return;
      }
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_28);
      // Closes msExServerVSS and opens the shadowProtect block, whose visibility again comes from
      // a notEqual tag.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");

      NestedNotEqualTag _jspx_th_nested_notEqual_30 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_30.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_30.setParent(null);

      _jspx_th_nested_notEqual_30.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_notEqual_30.setValue("ShadowProtect Bare Metal");
      int _jspx_eval_nested_notEqual_30 = _jspx_th_nested_notEqual_30.doStartTag();
      if (_jspx_eval_nested_notEqual_30 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_30.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_30.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_30);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_30);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_31(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      NestedIterateTag _jspx_th_nested_iterate_32 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_32.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_32.setParent(null);

      _jspx_th_nested_iterate_32.setId("backupTypeOption");

      // The options come from shadowProtect.optionList, and the radios bind to
      // shadowProtect.value.
      _jspx_th_nested_iterate_32.setProperty("shadowProtect.optionList");

      _jspx_th_nested_iterate_32.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_32 = _jspx_th_nested_iterate_32.doStartTag();
      if (_jspx_eval_nested_iterate_32 != 0) {
        Object _jspx_saved_tag_32 = null;
        if (_jspx_eval_nested_iterate_32 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_32.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_32.doInitBody();
        }
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          String spKey =  Value + "shadowProtect.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          RadioTag _jspx_th_atl_radio_33 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_33.setPageContext(_jspx_page_context);
          _jspx_th_atl_radio_33.setParent(_jspx_th_nested_iterate_32);

          _jspx_th_atl_radio_33.setName(CdpRoot);

          _jspx_th_atl_radio_33.setProperty(spKey);

          _jspx_th_atl_radio_33.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_33.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_radio_33.doStartTag();
          if (_jspx_th_atl_radio_33.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_33);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_33);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_32.doAfterBody();
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        if (_jspx_eval_nested_iterate_32 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_32.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_32);
        return;
      }
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_32);
      // Opens the vmware block. As with msExServer, the style attribute comes from a direct test
      // on appmod, not from a tag.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
      // The vmware block is shown only for "VMware Virtualization" when snapshots are not
      // supported. VMware with snapshot support hides it, the same as any other module.
      // getVmware() is only reached for VMware because of the repeated module test.
      if ((!"VMware Virtualization".equals(appmod.getAppliedModule())) || (("VMware Virtualization".equals(appmod.getAppliedModule())) && (appmod.getVmware().isSnapshotSupported()))) {
        out.write(" style=\"display:none\"");
      }out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
      if (_jspx_meth_bean_message_34(_jspx_page_context))
        return;
      out.write("<br>\r\n");

      NestedIterateTag _jspx_th_nested_iterate_35 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_35.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_35.setParent(null);

      _jspx_th_nested_iterate_35.setId("backupTypeOption");

      // The options come from vmware.optionList, and the radios bind to vmware.value.
      _jspx_th_nested_iterate_35.setProperty("vmware.optionList");

      _jspx_th_nested_iterate_35.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_35 = _jspx_th_nested_iterate_35.doStartTag();
      if (_jspx_eval_nested_iterate_35 != 0) {
        Object _jspx_saved_tag_35 = null;
        if (_jspx_eval_nested_iterate_35 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_35.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_35.doInitBody();
        }
        SelectOption backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          String vmKey =  Value + "vmware.value";

          out.write('\r');
          out.write('\n');
          out.write('\t');

          RadioTag _jspx_th_atl_radio_36 = (RadioTag)this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.get(RadioTag.class);
          _jspx_th_atl_radio_36.setPageContext(_jspx_page_context);
          _jspx_th_atl_radio_36.setParent(_jspx_th_nested_iterate_35);

          _jspx_th_atl_radio_36.setName(CdpRoot);

          _jspx_th_atl_radio_36.setProperty(vmKey);

          _jspx_th_atl_radio_36.setValue(backupTypeOption.getValue());

          _jspx_th_atl_radio_36.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_radio_36.doStartTag();
          if (_jspx_th_atl_radio_36.doEndTag() == 5) {
            this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_36);
            return;
          }
          this._jspx_tagPool_atl_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_atl_radio_36);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.print(backupTypeOption.getKey());
          out.write("<br>\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_35.doAfterBody();
          backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
        if (_jspx_eval_nested_iterate_35 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_35.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_35);
        return;
      }
      // Every backup type block has now been written with its radios. display:none only hides a
      // block, so the radios of hidden blocks are still present in the document.
      this._jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_35);
      // Opens the interval section, whose heading comes from the BackupInterval message.
      out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
      if (_jspx_meth_bean_message_37(_jspx_page_context))
        return;
      out.write("</h3>\r\n<div class=\"cbs-dropdown\">");

      // The interval dropdown takes its choices from backupIntervalList and binds the selection to
      // backupInterval. It is shown for every module.
      SelectTag _jspx_th_atl_select_38 = (SelectTag)this._jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.get(SelectTag.class);
      _jspx_th_atl_select_38.setPageContext(_jspx_page_context);
      _jspx_th_atl_select_38.setParent(null);

      // backupIntervalList supplies the choices and backupInterval the current selection. Both are
      // read from the nested bean.
      _jspx_th_atl_select_38.setOptionsProperty("backupIntervalList");

      _jspx_th_atl_select_38.setProperty("backupInterval");

      _jspx_th_atl_select_38.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
      _jspx_th_atl_select_38.doStartTag();
      if (_jspx_th_atl_select_38.doEndTag() == 5) {
        this._jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_38);
        return;
      }
      this._jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_38);
      // The outer maxFileSize div is hidden for modules other than FILE. Its inner content is
      // written only for FILE, so other modules get an empty hidden block.
      out.write("</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");

      NestedNotEqualTag _jspx_th_nested_notEqual_39 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_39.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_39.setParent(null);

      _jspx_th_nested_notEqual_39.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_notEqual_39.setValue("FILE");
      // This is the third FILE test on the page. It decides only the style of the outer
      // maxFileSize div.
      int _jspx_eval_nested_notEqual_39 = _jspx_th_nested_notEqual_39.doStartTag();
      if (_jspx_eval_nested_notEqual_39 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_39.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_39.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_39);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_39);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n");

      // The heading, combobox and unit label are written only for the FILE module.
      NestedEqualTag _jspx_th_nested_equal_40 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_40.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_40.setParent(null);

      _jspx_th_nested_equal_40.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_equal_40.setValue("FILE");
      int _jspx_eval_nested_equal_40 = _jspx_th_nested_equal_40.doStartTag();
      if (_jspx_eval_nested_equal_40 != 0)
        do {
          // Heading of the max file size field, written inside the FILE-only body.
          out.write("\r\n\t<h3>");
          if (_jspx_meth_bean_message_41(_jspx_th_nested_equal_40, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\r\n\t\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The next helper fills this value attribute. It writes between the opening quote
          // written here and the closing quote written right after it.
          out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
          // The current file.maxFileSize value goes into the combobox wrapper's value attribute.
          // change2Combobox in the ready handler finds the select inside it by the id
          // maxFileSizeDropdown.
          if (_jspx_meth_nested_write_42(_jspx_th_nested_equal_40, _jspx_page_context))
            return;
          out.write("\">");

          SelectTag _jspx_th_atl_select_43 = (SelectTag)this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.get(SelectTag.class);
          _jspx_th_atl_select_43.setPageContext(_jspx_page_context);
          _jspx_th_atl_select_43.setParent(_jspx_th_nested_equal_40);

          // The choices come from file.maxFileSizeList, and the selected entry follows
          // file.maxFileSize.
          _jspx_th_atl_select_43.setOptionsProperty("file.maxFileSizeList");

          _jspx_th_atl_select_43.setProperty("file.maxFileSize");

          // This id is what the ready handler passes to change2Combobox; renaming it breaks the
          // combobox conversion.
          _jspx_th_atl_select_43.setStyleId("maxFileSizeDropdown");

          _jspx_th_atl_select_43.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
          _jspx_th_atl_select_43.doStartTag();
          if (_jspx_th_atl_select_43.doEndTag() == 5) {
            this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_43);
            return;
          }
          this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_43);
          out.write("</div>\r\n\t");
          // The unit label follows the combobox. It is plain text and is not part of the select's
          // value.
          if (_jspx_meth_bean_message_44(_jspx_th_nested_equal_40, _jspx_page_context))
            return;
          out.write("\r\n\t<br/>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_equal_40.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_equal_40.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_40);
        return;
      }
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_40);
      // Closes the maxFileSize block and opens the exclude filter block.
      out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");

      // Like the system-file option, the exclude filter section is visible only for FILE.
      NestedNotEqualTag _jspx_th_nested_notEqual_45 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_45.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_45.setParent(null);

      _jspx_th_nested_notEqual_45.setProperty("appliedModule.appliedModule");

      _jspx_th_nested_notEqual_45.setValue("FILE");
      int _jspx_eval_nested_notEqual_45 = _jspx_th_nested_notEqual_45.doStartTag();
      if (_jspx_eval_nested_notEqual_45 != 0)
        do {
          out.write("style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_45.doAfterBody();

          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      if (_jspx_th_nested_notEqual_45.doEndTag() == 5) {
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_45);
        return;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_45);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
      // The heading and the description of the exclude filter come from two separate message keys.
      if (_jspx_meth_bean_message_46(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      if (_jspx_meth_bean_message_47(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      // With flush false, nothing buffered so far is committed before the list table page runs.
      // Its output goes into the same buffer at this position.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      // Opens #cdpComputerNameDiv with no style attribute. Its visibility comes only from the
      // setVisible call in the ready handler.
      out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
      if (_jspx_meth_bean_message_48(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      // The computer name input is the last field written, and it is still inside #cdp.
      if (_jspx_meth_atl_text_49(_jspx_page_context))
        return;
      // The third of these closing divs ends #cdp, which was opened just after the enable switch.
      out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without any error handling. For other errors, buffered
      // output is flushed if the response is already committed, and discarded otherwise so error
      // output starts clean. An IOException during this step is ignored so the original error is
      // still the one reported.
      if (!(t instanceof SkipPageException)) {
        // out is reset from _jspx_out because an exception thrown inside an option loop leaves out
        // pointing at the pushed BodyContent, which must not be flushed or cleared here.
        out = _jspx_out;
        // A buffer size of 0 means the writer is unbuffered, so there is nothing to flush or
        // discard.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException localIOException)
          {
          }
        // When no page context exists (getPageContext itself failed), the error is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    }
    finally
    {
      // This runs on every path, including the early returns on SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes computerName.show for the script. Like every helper below, it returns true only when
   * the tag ends with SKIP_PAGE and the caller must stop.
   */
  private boolean _jspx_meth_nested_write_0(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // getOut returns the writer that is current on the page context, so the tag writes at the same
    // point as the caller.
    JspWriter out = _jspx_page_context.getOut();

    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent(null);

    // Writes the value of computerName.show into the script text at the point where the caller
    // stopped.
    _jspx_th_nested_write_0.setProperty("computerName.show");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    // false tells the caller to keep writing the page.
    return false;
  }

  /**
   * Writes a script line that disables the computer name input whenever computerName.enable is
   * anything other than "true". Returns true when the rest of the page must be skipped.
   */
  private boolean _jspx_meth_nested_notEqual_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent(null);

    // Any value other than the exact string "true", including one in a different case, counts as
    // not equal, so the input gets disabled.
    _jspx_th_nested_notEqual_1.setProperty("computerName.enable");

    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != 0)
      do {
        // This line sits in the ready handler after setVisible, so the input is disabled only once
        // the page has loaded.
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();

        if (evalDoAfterBody != 2) break; 
      }
      while (true);
    if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Runs only inside the FILE-only validation block. Its message text becomes the literal the
   * script accepts as "unlimited", so the label shown to the user and the accepted value share one
   * key.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    // The enclosing FILE-only condition tag is set as parent, so the message sits inside that
    // tag's body.
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_equal_2);

    // The key is resolved against the message resources when the page renders, so the accepted
    // unlimited literal follows the locale used for this request.
    _jspx_th_bean_message_3.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the description shown in the header row beside the enable switch.
   */
  private boolean _jspx_meth_bean_message_5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent(null);

    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Adds style="display:none" to the #cdp container only when enable equals "false". Any other
   * value leaves it visible on load.
   */
  private boolean _jspx_meth_nested_equal_7(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_7.setParent(null);

    _jspx_th_nested_equal_7.setProperty("enable");

    _jspx_th_nested_equal_7.setValue("false");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != 0)
      do {
        // Written straight into the open #cdp div tag, so the caller must not have closed that tag
        // yet.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();

        if (evalDoAfterBody != 2) break; 
      }
      while (true);
    if (_jspx_th_nested_equal_7.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      return true;
    }
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  /**
   * Writes the heading of the system files block.
   */
  private boolean _jspx_meth_bean_message_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent(null);

    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the label text that follows the system files checkbox.
   */
  private boolean _jspx_meth_bean_message_11(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent(null);

    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * The Lotus Domino, SQL Server, Oracle, Exchange, Exchange VSS, ShadowProtect and VMware
   * headings all use this same BackupType key. Each is a separate helper because each sits in its
   * own block.
   */
  private boolean _jspx_meth_bean_message_13(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent(null);

    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Heading for the mssql block, using the same key as the lotusDomino heading.
   */
  private boolean _jspx_meth_bean_message_17(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_17 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent(null);

    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Heading for the oracle block.
   */
  private boolean _jspx_meth_bean_message_21(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_21 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent(null);

    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Heading for the msExServer block.
   */
  private boolean _jspx_meth_bean_message_24(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_24 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent(null);

    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Heading for the msExServerVSS block.
   */
  private boolean _jspx_meth_bean_message_27(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_27 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent(null);

    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
    return false;
  }

  /**
   * Heading for the shadowProtect block.
   */
  private boolean _jspx_meth_bean_message_31(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_31 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_31.setParent(null);

    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Heading for the vmware block.
   */
  private boolean _jspx_meth_bean_message_34(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_34 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_34.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_34.setParent(null);

    _jspx_th_bean_message_34.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_message_34.doStartTag();
    if (_jspx_th_bean_message_34.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
    return false;
  }

  /**
   * Writes the interval heading above the backup interval select.
   */
  private boolean _jspx_meth_bean_message_37(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_37 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_37.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_37.setParent(null);

    _jspx_th_bean_message_37.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    _jspx_th_bean_message_37.doStartTag();
    if (_jspx_th_bean_message_37.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
    return false;
  }

  /**
   * Writes the max file size heading. Like each helper here that takes a JspTag, it is called only
   * from inside the FILE-only body that it names as parent.
   */
  private boolean _jspx_meth_bean_message_41(JspTag _jspx_th_nested_equal_40, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_41 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_41.setPageContext(_jspx_page_context);
    // The cast is needed because setParent takes a Tag, while the parameter is declared as JspTag.
    _jspx_th_bean_message_41.setParent((Tag)_jspx_th_nested_equal_40);

    _jspx_th_bean_message_41.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    _jspx_th_bean_message_41.doStartTag();
    if (_jspx_th_bean_message_41.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
    return false;
  }

  /**
   * Writes file.maxFileSize into the combobox wrapper's value attribute, inside the double quotes
   * the caller has already opened.
   */
  private boolean _jspx_meth_nested_write_42(JspTag _jspx_th_nested_equal_40, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedWriteTag _jspx_th_nested_write_42 = (NestedWriteTag)this._jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_42.setPageContext(_jspx_page_context);
    // Nested inside the FILE-only block, so the value is written only when the combobox itself is.
    _jspx_th_nested_write_42.setParent((Tag)_jspx_th_nested_equal_40);

    _jspx_th_nested_write_42.setProperty("file.maxFileSize");
    _jspx_th_nested_write_42.doStartTag();
    if (_jspx_th_nested_write_42.doEndTag() == 5) {
      this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_42);
      return true;
    }
    this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_42);
    return false;
  }

  /**
   * Writes the unit label after the max file size combobox.
   */
  private boolean _jspx_meth_bean_message_44(JspTag _jspx_th_nested_equal_40, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_44 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_44.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_44.setParent((Tag)_jspx_th_nested_equal_40);

    _jspx_th_bean_message_44.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    _jspx_th_bean_message_44.doStartTag();
    if (_jspx_th_bean_message_44.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_44);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_44);
    return false;
  }

  /**
   * Writes the exclude filter heading.
   */
  private boolean _jspx_meth_bean_message_46(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_46 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_46.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_46.setParent(null);

    _jspx_th_bean_message_46.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    _jspx_th_bean_message_46.doStartTag();
    if (_jspx_th_bean_message_46.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_46);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_46);
    return false;
  }

  /**
   * Writes the explanation placed above the included list table.
   */
  private boolean _jspx_meth_bean_message_47(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_47 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_47.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_47.setParent(null);

    _jspx_th_bean_message_47.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    _jspx_th_bean_message_47.doStartTag();
    if (_jspx_th_bean_message_47.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_47);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_47);
    return false;
  }

  /**
   * Writes the computer name heading.
   */
  private boolean _jspx_meth_bean_message_48(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_48 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_48.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_48.setParent(null);

    _jspx_th_bean_message_48.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    _jspx_th_bean_message_48.doStartTag();
    if (_jspx_th_bean_message_48.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_48);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_48);
    return false;
  }

  /**
   * Writes the computer name input with id cdpComputerName. setEnableCDP and the
   * computerName.enable script line both reach it by that id, so the id must stay in step with
   * them.
   */
  private boolean _jspx_meth_atl_text_49(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_atl_text_49 = (TextTag)this._jspx_tagPool_atl_text_size_styleId_property_nobody.get(TextTag.class);
    _jspx_th_atl_text_49.setPageContext(_jspx_page_context);
    _jspx_th_atl_text_49.setParent(null);

    // Bound to computerName.value, part of the same computerName object whose show and enable
    // properties the ready handler reads.
    _jspx_th_atl_text_49.setProperty("computerName.value");

    // The tag receives the width of the input as the string "50".
    _jspx_th_atl_text_49.setSize("50");

    _jspx_th_atl_text_49.setStyleId("cdpComputerName");
    // The input has no body, so only doEndTag's result decides whether the page goes on.
    _jspx_th_atl_text_49.doStartTag();
    if (_jspx_th_atl_text_49.doEndTag() == 5) {
      this._jspx_tagPool_atl_text_size_styleId_property_nobody.reuse(_jspx_th_atl_text_49);
      return true;
    }
    this._jspx_tagPool_atl_text_size_styleId_property_nobody.reuse(_jspx_th_atl_text_49);
    return false;
  }
}
