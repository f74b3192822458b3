/*
 * Renders the HTML fragment of a backup-set form for a cloud storage destination. It covers a
 * username field, an API key field, a region list, a container list or name, a proxy checkbox, a
 * test button and buttons to convert to or create a pool. _jspInit builds one tag handler pool per
 * distinct tag setup, _jspService writes the markup top to bottom while borrowing handlers from
 * those pools, and _jspDestroy releases them. Struts nested equal and notEqual tags test form bean
 * properties such as mode, cloudSource, userDest, type, inPool and sysDest, so "add" mode yields
 * editable inputs and "edit" mode yields disabled ones. Each private helper renders one tag and
 * returns true when that tag asks to skip the rest of the page, and every caller then returns at
 * once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase drives the life cycle: _jspInit runs once before the first request, _jspService runs
 * for every request, and _jspDestroy runs when the servlet is taken out of service.
 */
public final class rackspace_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  public Map<String, Long> getDependants()
  {
    return dependants;
  }
  
  /**
   * Every pool must exist before the first request, because _jspService and the helpers
   * dereference these fields without checks. Handlers that are given different sets of attributes
   * get separate pools. A pooled handler keeps its old attribute values between uses, so a text
   * tag that was once given setDisabled(true) must never be handed to a caller that does not set
   * disabled.
   */
  public void _jspInit()
  {
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Used both for the disabled username field and for the disabled container name field, since
    // both set property, size, styleId and disabled.
    disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Kept apart from selectTagPool because its select tags are always given setDisabled(true),
    // while the enabled region and container selects never set disabled.
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The test button sets no write privileges, unlike the convert and create pool buttons, so it
    // has a pool of its own.
    testButtonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    expressionFactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Must release exactly the pools created in _jspInit. A pool left out here would keep its idle
   * handlers until the servlet instance itself is discarded.
   */
  public void _jspDestroy()
  {
    messageTagPool.release();
    equalTagPool.release();
    textTagPool.release();
    disabledTextTagPool.release();
    passwordTagPool.release();
    disabledPasswordTagPool.release();
    disabledSelectTagPool.release();
    selectTagPool.release();
    checkboxTagPool.release();
    testButtonTagPool.release();
    notEqualTagPool.release();
    buttonTagPool.release();
  }
  
  /**
   * Writes the fragment in document order. Each conditional block asks its tag whether the body
   * should be rendered. The first tag whose doEndTag asks to skip the page ends the method through
   * an early return, and the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = this;
    // Both start as null so the catch block can tell whether the failure happened before the
    // writer or the page context was obtained.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    
    try
    {
      // Set before the page context and its writer exist, so the UTF-8 charset applies to
      // everything written afterwards.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, session support on, an 8192-character buffer and autoflush
      // on. Output longer than 8192 characters is flushed to the client, which commits the
      // response, and after that the catch block can no longer discard what was already sent.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      // Inline script. On load, the page-level flag verified is set to true when
      // rackspaceContainerNameDiv is visible, which happens only when the container list was
      // rendered. validateRackspaceDesInput checks the username first, and thanks to && it checks
      // the API key only if the username passes. resetRackspace tests the length of each element
      // before touching it, because which fields exist depends on the mode. It clears the inputs,
      // unchecks the proxy box, removes the container and region options and hides their divs.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");out.write("\r\n\r\n<script>\r\n\r\n\t$(function() {\r\n\t\tif ($(\"#rackspaceContainerNameDiv\").is(\":visible\")) {\r\n\t\t\tverified = true;\r\n\t\t}\r\n\t});\t\r\n\t\r\n\t");out.write("\r\n\tfunction validateRackspaceDesInput() {\r\n\t\treturn validateFieldByID(\"rackspaceUsername\", EMPTY_USER_NAME) && validateFieldByID(\"rackspaceApiKey\", EMPTY_API_KEY);\r\n\t}\r\n\t\r\n\tfunction resetRackspace() {\r\n\t\tif ($(\"#rackspaceUsername\").length) {\r\n\t\t\t$(\"#rackspaceUsername\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#rackspaceApiKey\").length) {\r\n\t\t\t$(\"#rackspaceApiKey\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#rackspaceRegion\").length) {\r\n\t\t\t$(\"#rackspaceRegion\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#rackspaceContainerName\").length) { \r\n\t\t\t$(\"#rackspaceContainerName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#rackspaceproxy\").length) {\r\n\t\t\t");out.write("\r\n\t\t\t");out.write("\r\n\t\t\t$('#rackspaceproxy').prop('checked', false);\r\n\t\t}\t\t\t\t\r\n\t\tif ($(\"#rackspaceContainerNameDiv\").length) {\r\n\t\t\t$('#rackspaceContainerName').find('option').remove();\r\n\t\t\t$(\"#rackspaceContainerNameDiv\").css('display','none');\r\n\t\t\t\r\n\t\t}\t\r\n\t\tif ($(\"#rackspaceRegionDiv\").length) {\r\n\t\t\t$(\"#rackspaceRegionDiv\").css('display','none');\r\n\t\t\t$('#rackspaceRegion').find('option').remove();\r\n\t\t}\t\r\n\t}\r\n\t\r\n</script>\r\n");
      // Username label. A true result means the message tag returned SKIP_PAGE, so nothing more is
      // written.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) return;
      out.write("<br>\r\n");
      
      // Every nested equal block follows the same steps. It takes a handler from the pool and sets
      // the page context and the parent, which is null for a top-level tag. doStartTag returns 0
      // (SKIP_BODY) when the property does not match the value. The body repeats while doAfterBody
      // returns 2 (EVAL_BODY_AGAIN). The handler goes back to the pool after doEndTag.
      NestedEqualTag equal_005f0 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f0.setPageContext(_jspx_page_context);
      equal_005f0.setParent(null);
      // With mode "add" the username input can be edited. The following "edit" block renders a
      // disabled input with the same id, so the script finds rackspaceUsername in either mode.
      // When mode is neither value, no input is written at all.
      equal_005f0.setProperty("mode");
      equal_005f0.setValue("add");
      int _jspx_eval_nested_005fequal_005f0 = equal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != 0) {
        do {
          // Char codes 13, 10 and 9 are CR, LF and tab, the whitespace that surrounds the tag in
          // the page body.
          out.write(13);
          out.write(10);
          out.write(9);
          if (_jspx_meth_nested_005ftext_005f0(equal_005f0, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          // The body runs once unless the tag returns 2 to have it evaluated again.
          int evalDoAfterBody = equal_005f0.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      // 5 is SKIP_PAGE. The handler is still returned to the pool before the early return, so the
      // pool does not have to build a new one later.
      if (equal_005f0.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f0);
        return;
      }
      equalTagPool.reuse(equal_005f0);
      out.write(13);
      out.write(10);
      
      // The edit-mode twin of the block above. Because the values differ, at most one of the two
      // username inputs is written for a given mode.
      NestedEqualTag equal_005f1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f1.setPageContext(_jspx_page_context);
      equal_005f1.setParent(null);
      equal_005f1.setProperty("mode");
      equal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = equal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != 0) {
        do {
          out.write(13);
          out.write(10);
          out.write(9);
          if (_jspx_meth_nested_005ftext_005f1(equal_005f1, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f1.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f1.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f1);
        return;
      }
      equalTagPool.reuse(equal_005f1);
      // Break div between the username and API key groups.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // API key label, written whatever the mode is.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context)) return;
      out.write("<br>\r\n");
      
      // With mode "add" the API key is rendered as an editable password input.
      NestedEqualTag equal_005f2 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f2.setPageContext(_jspx_page_context);
      equal_005f2.setParent(null);
      equal_005f2.setProperty("mode");
      equal_005f2.setValue("add");
      int _jspx_eval_nested_005fequal_005f2 = equal_005f2.doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != 0) {
        do {
          out.write(13);
          out.write(10);
          out.write(9);
          if (_jspx_meth_nested_005fpassword_005f0(equal_005f2, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f2.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f2.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f2);
        return;
      }
      equalTagPool.reuse(equal_005f2);
      out.write(13);
      out.write(10);
      
      // With mode "edit" the API key is rendered as a disabled password input with the same id,
      // rackspaceApiKey.
      NestedEqualTag equal_005f3 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f3.setPageContext(_jspx_page_context);
      equal_005f3.setParent(null);
      equal_005f3.setProperty("mode");
      equal_005f3.setValue("edit");
      int _jspx_eval_nested_005fequal_005f3 = equal_005f3.doStartTag();
      if (_jspx_eval_nested_005fequal_005f3 != 0) {
        do {
          out.write(13);
          out.write(10);
          out.write(9);
          if (_jspx_meth_nested_005fpassword_005f1(equal_005f3, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f3.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f3.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f3);
        return;
      }
      equalTagPool.reuse(equal_005f3);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      
      // Only in edit mode: the region label and a disabled select, wrapped in a cbs-dropdown div.
      // This branch writes no rackspaceRegionDiv, so resetRackspace only clears the select's value
      // and options here.
      NestedEqualTag equal_005f4 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f4.setPageContext(_jspx_page_context);
      equal_005f4.setParent(null);
      equal_005f4.setProperty("mode");
      equal_005f4.setValue("edit");
      int _jspx_eval_nested_005fequal_005f4 = equal_005f4.doStartTag();
      if (_jspx_eval_nested_005fequal_005f4 != 0) {
        do {
          out.write("\t\r\n\t\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f2(equal_005f4, _jspx_page_context)) return;
          out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
          // The disabled region select. A true result stops the page the same way the label's
          // does.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(equal_005f4, _jspx_page_context)) return;
          out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\r\n");
          int evalDoAfterBody = equal_005f4.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f4.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f4);
        return;
      }
      equalTagPool.reuse(equal_005f4);
      out.write(13);
      out.write(10);
      
      // In add mode, the region block is delegated to the showDetails helper. It renders only when
      // rackspace.showDetails is "true".
      NestedEqualTag equal_005f5 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f5.setPageContext(_jspx_page_context);
      equal_005f5.setParent(null);
      equal_005f5.setProperty("mode");
      equal_005f5.setValue("add");
      int _jspx_eval_nested_005fequal_005f5 = equal_005f5.doStartTag();
      if (_jspx_eval_nested_005fequal_005f5 != 0) {
        do {
          out.write("\t\r\n\t");
          if (_jspx_meth_nested_005fequal_005f6(equal_005f5, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f5.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f5.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f5);
        return;
      }
      equalTagPool.reuse(equal_005f5);
      out.write(9);
      out.write(13);
      out.write(10);
      
      // When userDest is "true", writes the proxy checkbox followed by its localized caption.
      NestedEqualTag equal_005f7 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f7.setPageContext(_jspx_page_context);
      equal_005f7.setParent(null);
      equal_005f7.setProperty("userDest");
      equal_005f7.setValue("true");
      int _jspx_eval_nested_005fequal_005f7 = equal_005f7.doStartTag();
      if (_jspx_eval_nested_005fequal_005f7 != 0) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          // The checkbox has no body, so the result of doStartTag is not used and only doEndTag is
          // checked for SKIP_PAGE.
          CheckboxTag checkbox_005fpriv_005f0 = (CheckboxTag)checkboxTagPool.get(CheckboxTag.class);
          checkbox_005fpriv_005f0.setPageContext(_jspx_page_context);
          // Its parent is the enclosing equal tag, which places the checkbox inside that tag in
          // the tag tree.
          checkbox_005fpriv_005f0.setParent(equal_005f7);
          // Bound to rackspace.proxy with the submitted value "true". The id rackspaceproxy is the
          // one resetRackspace unchecks, and clicks call clickCheckbox('Rackspace').
          checkbox_005fpriv_005f0.setProperty("rackspace.proxy");
          checkbox_005fpriv_005f0.setValue("true");
          checkbox_005fpriv_005f0.setStyleId("rackspaceproxy");
          checkbox_005fpriv_005f0.setOnclick("clickCheckbox('Rackspace')");
          // The checkbox receives the write name of the DestinationSettings privilege. Whatever is
          // done with it happens inside CheckboxTag.
          checkbox_005fpriv_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = checkbox_005fpriv_005f0.doStartTag();
          if (checkbox_005fpriv_005f0.doEndTag() == 5) {
            checkboxTagPool.reuse(checkbox_005fpriv_005f0);
            return;
          }
          checkboxTagPool.reuse(checkbox_005fpriv_005f0);
          // Empty label tied to the checkbox id, followed by the caption rendered by the helper
          // below.
          out.write("\r\n\t<label for=\"rackspaceproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f4(equal_005f7, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f7.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f7.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f7);
        return;
      }
      equalTagPool.reuse(equal_005f7);
      out.write(13);
      out.write(10);
      
      // The same checkbox setup as the userDest block, this time gated on cloudSource being
      // "true".
      NestedEqualTag equal_005f8 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f8.setPageContext(_jspx_page_context);
      equal_005f8.setParent(null);
      equal_005f8.setProperty("cloudSource");
      equal_005f8.setValue("true");
      int _jspx_eval_nested_005fequal_005f8 = equal_005f8.doStartTag();
      if (_jspx_eval_nested_005fequal_005f8 != 0) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          CheckboxTag checkbox_005fpriv_005f1 = (CheckboxTag)checkboxTagPool.get(CheckboxTag.class);
          checkbox_005fpriv_005f1.setPageContext(_jspx_page_context);
          checkbox_005fpriv_005f1.setParent(equal_005f8);
          checkbox_005fpriv_005f1.setProperty("rackspace.proxy");
          checkbox_005fpriv_005f1.setValue("true");
          checkbox_005fpriv_005f1.setStyleId("rackspaceproxy");
          checkbox_005fpriv_005f1.setOnclick("clickCheckbox('Rackspace')");
          checkbox_005fpriv_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f1 = checkbox_005fpriv_005f1.doStartTag();
          if (checkbox_005fpriv_005f1.doEndTag() == 5) {
            checkboxTagPool.reuse(checkbox_005fpriv_005f1);
            return;
          }
          checkboxTagPool.reuse(checkbox_005fpriv_005f1);
          out.write("\r\n\t<label for=\"rackspaceproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f5(equal_005f8, _jspx_page_context)) return;
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f8.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f8.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f8);
        return;
      }
      equalTagPool.reuse(equal_005f8);
      // Opens the test div. Its id is the name() of the Rackspace constant followed by "test",
      // which gives Rackspacetest for an enum constant with that name.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"");
      out.print(IConstant$Cloud.Rackspace.name());
      out.write("test\" ");
      
      // In edit mode, style="display:none" is written into the still-open div tag, before the ">"
      // that follows. The test button is then present but hidden. In add mode the div is visible.
      NestedEqualTag equal_005f9 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f9.setPageContext(_jspx_page_context);
      equal_005f9.setParent(null);
      equal_005f9.setProperty("mode");
      equal_005f9.setValue("edit");
      int _jspx_eval_nested_005fequal_005f9 = equal_005f9.doStartTag();
      if (_jspx_eval_nested_005fequal_005f9 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = equal_005f9.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f9.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f9);
        return;
      }
      equalTagPool.reuse(equal_005f9);
      out.write(">\r\n\t");
      
      // The test button, placed in the test div whatever the mode is. Its caption comes from
      // Localizer.getText for the request, and a click runs test(this.form, false, '').
      ButtonTag button_005f0 = (ButtonTag)testButtonTagPool.get(ButtonTag.class);
      button_005f0.setPageContext(_jspx_page_context);
      button_005f0.setParent(null);
      button_005f0.setProperty("testBtn");
      button_005f0.setStyleClass("cbs-grey_button");
      button_005f0.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Test"));
      button_005f0.setOnclick("test(this.form, false, '')");
      int _jspx_eval_html_005fbutton_005f0 = button_005f0.doStartTag();
      if (button_005f0.doEndTag() == 5) {
        testButtonTagPool.reuse(button_005f0);
        return;
      }
      testButtonTagPool.reuse(button_005f0);
      out.write("\r\n</div>\r\n");
      
      // When cloudSource is "true": in add mode a container select, in edit mode a container label
      // and a disabled name field. Both inner tags take this tag as their parent.
      NestedEqualTag equal_005f10 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f10.setPageContext(_jspx_page_context);
      equal_005f10.setParent(null);
      equal_005f10.setProperty("cloudSource");
      equal_005f10.setValue("true");
      int _jspx_eval_nested_005fequal_005f10 = equal_005f10.doStartTag();
      if (_jspx_eval_nested_005fequal_005f10 != 0) {
        do {
          out.write(13);
          out.write(10);
          out.write(9);
          NestedEqualTag equal_005f11 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
          equal_005f11.setPageContext(_jspx_page_context);
          equal_005f11.setParent(equal_005f10);
          equal_005f11.setProperty("mode");
          equal_005f11.setValue("add");
          int _jspx_eval_nested_005fequal_005f11 = equal_005f11.doStartTag();
          if (_jspx_eval_nested_005fequal_005f11 != 0) {
            do {
              out.write("\r\n\t\t");
              // Container select, rendered only when rackspace.showContainerList is "true" (see
              // the helper).
              if (_jspx_meth_nested_005fequal_005f12(equal_005f11, _jspx_page_context)) return;
              out.write(13);
              out.write(10);
              out.write(9);
              int evalDoAfterBody = equal_005f11.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            } while (!false);
          }
          if (equal_005f11.doEndTag() == 5) {
            equalTagPool.reuse(equal_005f11);
            return;
          }
          equalTagPool.reuse(equal_005f11);
          out.write(13);
          out.write(10);
          out.write(9);
          // In edit mode the container name cannot be changed. It is shown as a disabled text
          // input, not as a list.
          NestedEqualTag equal_005f13 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
          equal_005f13.setPageContext(_jspx_page_context);
          equal_005f13.setParent(equal_005f10);
          equal_005f13.setProperty("mode");
          equal_005f13.setValue("edit");
          int _jspx_eval_nested_005fequal_005f13 = equal_005f13.doStartTag();
          if (_jspx_eval_nested_005fequal_005f13 != 0) {
            do {
              out.write("\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f7(equal_005f13, _jspx_page_context)) return;
              out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_005ftext_005f2(equal_005f13, _jspx_page_context)) return;
              out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
              int evalDoAfterBody = equal_005f13.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            } while (!false);
          }
          if (equal_005f13.doEndTag() == 5) {
            equalTagPool.reuse(equal_005f13);
            return;
          }
          equalTagPool.reuse(equal_005f13);
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f10.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f10.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f10);
        return;
      }
      equalTagPool.reuse(equal_005f10);
      out.write(13);
      out.write(10);
      
      // In add mode, a sign-up link that opens in a new tab. Its text comes from a message key.
      NestedEqualTag equal_005f14 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f14.setPageContext(_jspx_page_context);
      equal_005f14.setParent(null);
      equal_005f14.setProperty("mode");
      equal_005f14.setValue("add");
      int _jspx_eval_nested_005fequal_005f14 = equal_005f14.doStartTag();
      if (_jspx_eval_nested_005fequal_005f14 != 0) {
        do {
          out.write("\t\r\n\t<a href=\"https://cart.rackspace.com/cloud/\" target=\"_blank\">");
          if (_jspx_meth_bean_005fmessage_005f8(equal_005f14, _jspx_page_context)) return;
          out.write("</a>\r\n");
          int evalDoAfterBody = equal_005f14.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f14.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f14);
        return;
      }
      equalTagPool.reuse(equal_005f14);
      out.write(13);
      out.write(10);
      
      // Reached only when cloudSource is "false", mode is "edit", type is "single" and inPool is
      // "false", each tested by a tag nested inside the one before. Example: with cloudSource
      // "false", mode "add", nothing in this block is written.
      NestedEqualTag equal_005f15 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      equal_005f15.setPageContext(_jspx_page_context);
      equal_005f15.setParent(null);
      equal_005f15.setProperty("cloudSource");
      equal_005f15.setValue("false");
      int _jspx_eval_nested_005fequal_005f15 = equal_005f15.doStartTag();
      if (_jspx_eval_nested_005fequal_005f15 != 0) {
        do {
          out.write(13);
          out.write(10);
          out.write(9);
          NestedEqualTag equal_005f16 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
          equal_005f16.setPageContext(_jspx_page_context);
          equal_005f16.setParent(equal_005f15);
          equal_005f16.setProperty("mode");
          equal_005f16.setValue("edit");
          int _jspx_eval_nested_005fequal_005f16 = equal_005f16.doStartTag();
          if (_jspx_eval_nested_005fequal_005f16 != 0) {
            do {
              out.write("\r\n\t\t");
              NestedEqualTag equal_005f17 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
              equal_005f17.setPageContext(_jspx_page_context);
              equal_005f17.setParent(equal_005f16);
              equal_005f17.setProperty("type");
              equal_005f17.setValue("single");
              int _jspx_eval_nested_005fequal_005f17 = equal_005f17.doStartTag();
              if (_jspx_eval_nested_005fequal_005f17 != 0) {
                do {
                  out.write("\r\n\t\t\t");
                  NestedEqualTag equal_005f18 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
                  equal_005f18.setPageContext(_jspx_page_context);
                  equal_005f18.setParent(equal_005f17);
                  equal_005f18.setProperty("inPool");
                  equal_005f18.setValue("false");
                  int _jspx_eval_nested_005fequal_005f18 = equal_005f18.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f18 != 0) {
                    do {
                      // Opens the convert div. Its id is the constant's name followed by
                      // "convert". The div is written even when no button ends up inside it.
                      out.write("\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.Rackspace.name());
                      out.write("convert\">\r\n\t\t\t\t\t");
                      // Its body runs when sysDest is anything other than "true".
                      NestedNotEqualTag notEqual_005f0 = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
                      notEqual_005f0.setPageContext(_jspx_page_context);
                      notEqual_005f0.setParent(equal_005f18);
                      notEqual_005f0.setProperty("sysDest");
                      notEqual_005f0.setValue("true");
                      int _jspx_eval_nested_005fnotEqual_005f0 = notEqual_005f0.doStartTag();
                      if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
                        do {
                          out.write("\t\r\n\t\t\t\t\t");
                          // Even then, the convert button appears only when showConvertPoolButton
                          // is "true".
                          NestedEqualTag equal_005f19 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
                          equal_005f19.setPageContext(_jspx_page_context);
                          equal_005f19.setParent(notEqual_005f0);
                          equal_005f19.setProperty("showConvertPoolButton");
                          equal_005f19.setValue("true");
                          int _jspx_eval_nested_005fequal_005f19 = equal_005f19.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f19 != 0) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              // An empty property name, a localized caption, a convertToPool(this)
                              // click handler and the DestinationSettings write privilege name. It
                              // shares buttonTagPool with the create pool button because both set
                              // the same attributes.
                              ButtonTag button_005f1 = (ButtonTag)buttonTagPool.get(ButtonTag.class);
                              button_005f1.setPageContext(_jspx_page_context);
                              button_005f1.setParent(equal_005f19);
                              button_005f1.setProperty("");
                              button_005f1.setStyleClass("cbs-grey_button");
                              button_005f1.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                              button_005f1.setOnclick("convertToPool(this)");
                              button_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              int _jspx_eval_html_005fbutton_005f1 = button_005f1.doStartTag();
                              if (button_005f1.doEndTag() == 5) {
                                buttonTagPool.reuse(button_005f1);
                                return;
                              }
                              buttonTagPool.reuse(button_005f1);
                              out.write("\t\t\r\n\t\t\t\t\t");
                              int evalDoAfterBody = equal_005f19.doAfterBody();
                              if (evalDoAfterBody != 2)
                                break;
                            } while (!false);
                          }
                          if (equal_005f19.doEndTag() == 5) {
                            equalTagPool.reuse(equal_005f19);
                            return;
                          }
                          equalTagPool.reuse(equal_005f19);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = notEqual_005f0.doAfterBody();
                          if (evalDoAfterBody != 2)
                            break;
                        } while (!false);
                      }
                      if (notEqual_005f0.doEndTag() == 5) {
                        notEqualTagPool.reuse(notEqual_005f0);
                        return;
                      }
                      notEqualTagPool.reuse(notEqual_005f0);
                      // Closes the convert div and opens the createPool div. This div is also
                      // always written inside this branch.
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.Rackspace.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");
                      // The opposite test of the notEqual above, on the same property and value,
                      // so at most one of the two buttons is written. Example: sysDest "true"
                      // gives only Create Pool. sysDest "false" with showConvertPoolButton "true"
                      // gives only Convert.
                      NestedEqualTag equal_005f20 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
                      equal_005f20.setPageContext(_jspx_page_context);
                      equal_005f20.setParent(equal_005f18);
                      equal_005f20.setProperty("sysDest");
                      equal_005f20.setValue("true");
                      int _jspx_eval_nested_005fequal_005f20 = equal_005f20.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f20 != 0) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          ButtonTag button_005f2 = (ButtonTag)buttonTagPool.get(ButtonTag.class);
                          button_005f2.setPageContext(_jspx_page_context);
                          button_005f2.setParent(equal_005f20);
                          button_005f2.setProperty("");
                          button_005f2.setStyleClass("cbs-grey_button");
                          // The caption comes from a message key. A click runs createPool(this),
                          // and the tag also receives the DestinationSettings write privilege
                          // name.
                          button_005f2.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          button_005f2.setOnclick("createPool(this)");
                          button_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          int _jspx_eval_html_005fbutton_005f2 = button_005f2.doStartTag();
                          if (button_005f2.doEndTag() == 5) {
                            buttonTagPool.reuse(button_005f2);
                            return;
                          }
                          buttonTagPool.reuse(button_005f2);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = equal_005f20.doAfterBody();
                          if (evalDoAfterBody != 2)
                            break;
                        } while (!false);
                      }
                      if (equal_005f20.doEndTag() == 5) {
                        equalTagPool.reuse(equal_005f20);
                        return;
                      }
                      equalTagPool.reuse(equal_005f20);
                      out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                      int evalDoAfterBody = equal_005f18.doAfterBody();
                      if (evalDoAfterBody != 2)
                        break;
                    } while (!false);
                  }
                  if (equal_005f18.doEndTag() == 5) {
                    equalTagPool.reuse(equal_005f18);
                    return;
                  }
                  equalTagPool.reuse(equal_005f18);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = equal_005f17.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                } while (!false);
              }
              if (equal_005f17.doEndTag() == 5) {
                equalTagPool.reuse(equal_005f17);
                return;
              }
              equalTagPool.reuse(equal_005f17);
              out.write(13);
              out.write(10);
              out.write(9);
              int evalDoAfterBody = equal_005f16.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            } while (!false);
          }
          if (equal_005f16.doEndTag() == 5) {
            equalTagPool.reuse(equal_005f16);
            return;
          }
          equalTagPool.reuse(equal_005f16);
          out.write(13);
          out.write(10);
          int evalDoAfterBody = equal_005f15.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (!false);
      }
      if (equal_005f15.doEndTag() == 5) {
        equalTagPool.reuse(equal_005f15);
        return;
      }
      equalTagPool.reuse(equal_005f15);
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page on purpose, so it falls through to the finally block
      // without any error handling.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        // Only a buffered writer can be tidied. Here the buffer holds 8192 characters, so the size
        // is non-zero.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // Once the response is committed, part of the page has already reached the client, so
            // the rest is flushed. Otherwise the partial output is discarded so the error handling
            // starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (_jspx_page_context != null) {
          // The page context handles the throwable. Returning afterwards prevents the
          // ServletException below from being thrown as well.
          _jspx_page_context.handlePageException(t);
          return;
        }
        // Reached only when the failure came before a page context existed, for example from
        // getPageContext itself.
        throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so each request's page
      // context goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * The container's default JSP factory, shared by all instances. It supplies page contexts and
   * the application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> dependants;
  /**
   * Per-instance pools, created in _jspInit and released in _jspDestroy. Every pool field is
   * assigned in _jspInit.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool disabledTextTagPool;
  private TagHandlerPool passwordTagPool;
  private TagHandlerPool disabledPasswordTagPool;
  private TagHandlerPool disabledSelectTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool testButtonTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool buttonTagPool;
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;
  
  /**
   * Writes the label for the username key through a Struts message tag. It takes no parent because
   * it is at the top level of the page. It returns true only when doEndTag returns SKIP_PAGE,
   * after the handler has gone back to the pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f0 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f0.setPageContext(_jspx_page_context);
    message_005f0.setParent(null);
    message_005f0.setKey("jsp.obs.access.user.backupSets.destination.Username");
    int _jspx_eval_bean_005fmessage_005f0 = message_005f0.doStartTag();
    if (message_005f0.doEndTag() == 5) {
      messageTagPool.reuse(message_005f0);
      return true;
    }
    messageTagPool.reuse(message_005f0);
    return false;
  }
  
  /**
   * Editable username input bound to rackspace.username, 50 characters wide, with id
   * rackspaceUsername, which is the id that the script validates with EMPTY_USER_NAME and clears
   * on reset. The parent arrives as a JspTag and is cast to Tag because setParent takes a Tag.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag text_005f0 = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    text_005f0.setPageContext(_jspx_page_context);
    text_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
    text_005f0.setProperty("rackspace.username");
    text_005f0.setSize("50");
    text_005f0.setStyleId("rackspaceUsername");
    int _jspx_eval_nested_005ftext_005f0 = text_005f0.doStartTag();
    if (text_005f0.doEndTag() == 5) {
      textTagPool.reuse(text_005f0);
      return true;
    }
    textTagPool.reuse(text_005f0);
    return false;
  }
  
  /**
   * The same username input with disabled set. Under HTML rules a disabled input is not submitted
   * with its form, so in edit mode the username is shown but not sent back.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag text_005f1 = (NestedTextTag)disabledTextTagPool.get(NestedTextTag.class);
    text_005f1.setPageContext(_jspx_page_context);
    text_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    text_005f1.setProperty("rackspace.username");
    text_005f1.setSize("50");
    text_005f1.setDisabled(true);
    text_005f1.setStyleId("rackspaceUsername");
    int _jspx_eval_nested_005ftext_005f1 = text_005f1.doStartTag();
    if (text_005f1.doEndTag() == 5) {
      disabledTextTagPool.reuse(text_005f1);
      return true;
    }
    disabledTextTagPool.reuse(text_005f1);
    return false;
  }
  
  /**
   * Top-level label for the API key key. Like the username label, it is written in both modes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f1 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f1.setPageContext(_jspx_page_context);
    message_005f1.setParent(null);
    message_005f1.setKey("jsp.obs.access.user.backupSets.destination.APIKey");
    int _jspx_eval_bean_005fmessage_005f1 = message_005f1.doStartTag();
    if (message_005f1.doEndTag() == 5) {
      messageTagPool.reuse(message_005f1);
      return true;
    }
    messageTagPool.reuse(message_005f1);
    return false;
  }
  
  /**
   * Editable password input bound to rackspace.apiKey, 50 characters wide, with id
   * rackspaceApiKey. The script checks this field against EMPTY_API_KEY only after the username
   * passes.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedPasswordTag password_005f0 = (NestedPasswordTag)passwordTagPool.get(NestedPasswordTag.class);
    password_005f0.setPageContext(_jspx_page_context);
    password_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    password_005f0.setProperty("rackspace.apiKey");
    password_005f0.setSize("50");
    password_005f0.setStyleId("rackspaceApiKey");
    int _jspx_eval_nested_005fpassword_005f0 = password_005f0.doStartTag();
    if (password_005f0.doEndTag() == 5) {
      passwordTagPool.reuse(password_005f0);
      return true;
    }
    passwordTagPool.reuse(password_005f0);
    return false;
  }
  
  /**
   * Disabled API key input for edit mode. It comes from disabledPasswordTagPool, because a handler
   * that has been given setDisabled(true) keeps that value when reused.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedPasswordTag password_005f1 = (NestedPasswordTag)disabledPasswordTagPool.get(NestedPasswordTag.class);
    password_005f1.setPageContext(_jspx_page_context);
    password_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    password_005f1.setProperty("rackspace.apiKey");
    password_005f1.setSize("50");
    password_005f1.setDisabled(true);
    password_005f1.setStyleId("rackspaceApiKey");
    int _jspx_eval_nested_005fpassword_005f1 = password_005f1.doStartTag();
    if (password_005f1.doEndTag() == 5) {
      disabledPasswordTagPool.reuse(password_005f1);
      return true;
    }
    disabledPasswordTagPool.reuse(password_005f1);
    return false;
  }
  
  /**
   * Region label for the edit-mode block. Its parent is the mode "edit" tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f2 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f2.setPageContext(_jspx_page_context);
    message_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f4);
    message_005f2.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_bean_005fmessage_005f2 = message_005f2.doStartTag();
    if (message_005f2.doEndTag() == 5) {
      messageTagPool.reuse(message_005f2);
      return true;
    }
    messageTagPool.reuse(message_005f2);
    return false;
  }
  
  /**
   * The same region key as the edit label, but its parent is the showDetails tag, so it is called
   * only while that tag's body is being rendered.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f3 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f3.setPageContext(_jspx_page_context);
    message_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f6);
    message_005f3.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_bean_005fmessage_005f3 = message_005f3.doStartTag();
    if (message_005f3.doEndTag() == 5) {
      messageTagPool.reuse(message_005f3);
      return true;
    }
    messageTagPool.reuse(message_005f3);
    return false;
  }
  
  /**
   * Region select in edit mode. Its options come from rackspace.regionList, its selected value is
   * bound to rackspace.region, and it is disabled, so the region is shown but not submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    SelectTag select_005fpriv_005f0 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
    select_005fpriv_005f0.setPageContext(_jspx_page_context);
    select_005fpriv_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f4);
    select_005fpriv_005f0.setOptionsProperty("rackspace.regionList");
    select_005fpriv_005f0.setProperty("rackspace.region");
    select_005fpriv_005f0.setStyleId("rackspaceRegion");
    select_005fpriv_005f0.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = select_005fpriv_005f0.doStartTag();
    if (select_005fpriv_005f0.doEndTag() == 5) {
      disabledSelectTagPool.reuse(select_005fpriv_005f0);
      return true;
    }
    disabledSelectTagPool.reuse(select_005fpriv_005f0);
    return false;
  }
  

  /**
   * Renders the region block in add mode. When rackspace.showDetails is "true", it writes
   * rackspaceRegionDiv with display:block, which resetRackspace hides again. Inside the div are
   * the label and an enabled select. A true result from either inner helper is returned at once,
   * so the caller stops the page as well.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedEqualTag equal_005f6 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    equal_005f6.setPageContext(_jspx_page_context);
    equal_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    equal_005f6.setProperty("rackspace.showDetails");
    equal_005f6.setValue("true");
    int _jspx_eval_nested_005fequal_005f6 = equal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != 0) {
      do {
        out.write("\t\r\n\t\t<div id=\"rackspaceRegionDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f3(equal_005f6, _jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(equal_005f6, _jspx_page_context)) {
          return true;
        }
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = equal_005f6.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (!false);
    }
    if (equal_005f6.doEndTag() == 5) {
      equalTagPool.reuse(equal_005f6);
      return true;
    }
    equalTagPool.reuse(equal_005f6);
    return false;
  }
  
  /**
   * Caption written after the proxy checkbox in the userDest block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f4 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f4.setPageContext(_jspx_page_context);
    message_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    message_005f4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f4 = message_005f4.doStartTag();
    if (message_005f4.doEndTag() == 5) {
      messageTagPool.reuse(message_005f4);
      return true;
    }
    messageTagPool.reuse(message_005f4);
    return false;
  }
  
  /**
   * Enabled region select using the same options, property and id as the disabled one, so the
   * script handles both alike. It shares selectTagPool with the container select because both set
   * the same three attributes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    SelectTag select_005fpriv_005f1 = (SelectTag)selectTagPool.get(SelectTag.class);
    select_005fpriv_005f1.setPageContext(_jspx_page_context);
    select_005fpriv_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f6);
    select_005fpriv_005f1.setOptionsProperty("rackspace.regionList");
    select_005fpriv_005f1.setProperty("rackspace.region");
    select_005fpriv_005f1.setStyleId("rackspaceRegion");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = select_005fpriv_005f1.doStartTag();
    if (select_005fpriv_005f1.doEndTag() == 5) {
      selectTagPool.reuse(select_005fpriv_005f1);
      return true;
    }
    selectTagPool.reuse(select_005fpriv_005f1);
    return false;
  }
  
  /**
   * Caption written after the proxy checkbox in the cloudSource block. It uses the same key as the
   * userDest caption.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f5 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f5.setPageContext(_jspx_page_context);
    message_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f8);
    message_005f5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f5 = message_005f5.doStartTag();
    if (message_005f5.doEndTag() == 5) {
      messageTagPool.reuse(message_005f5);
      return true;
    }
    messageTagPool.reuse(message_005f5);
    return false;
  }
  

  /**
   * Runs inside the cloudSource "true", mode "add" branch. When rackspace.showContainerList is
   * "true", it writes rackspaceContainerNameDiv with display:block, holding a label and a
   * container select. The page-load script sets verified when this div is visible, and
   * resetRackspace empties its select and hides it.
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedEqualTag equal_005f12 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    equal_005f12.setPageContext(_jspx_page_context);
    equal_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f11);
    equal_005f12.setProperty("rackspace.showContainerList");
    equal_005f12.setValue("true");
    int _jspx_eval_nested_005fequal_005f12 = equal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != 0) {
      do {
        out.write("\r\n\t\t\t<div id=\"rackspaceContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f6(equal_005f12, _jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2(equal_005f12, _jspx_page_context)) {
          return true;
        }
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = equal_005f12.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (!false);
    }
    if (equal_005f12.doEndTag() == 5) {
      equalTagPool.reuse(equal_005f12);
      return true;
    }
    equalTagPool.reuse(equal_005f12);
    return false;
  }
  
  /**
   * Container label inside rackspaceContainerNameDiv. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f6 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f6.setPageContext(_jspx_page_context);
    message_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f12);
    message_005f6.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_bean_005fmessage_005f6 = message_005f6.doStartTag();
    if (message_005f6.doEndTag() == 5) {
      messageTagPool.reuse(message_005f6);
      return true;
    }
    messageTagPool.reuse(message_005f6);
    return false;
  }
  
  /**
   * Container select. Its options come from rackspace.containerList and its selected value is
   * bound to rackspace.containerName. Its id, rackspaceContainerName, is the one whose options
   * resetRackspace removes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    SelectTag select_005fpriv_005f2 = (SelectTag)selectTagPool.get(SelectTag.class);
    select_005fpriv_005f2.setPageContext(_jspx_page_context);
    select_005fpriv_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f12);
    select_005fpriv_005f2.setOptionsProperty("rackspace.containerList");
    select_005fpriv_005f2.setProperty("rackspace.containerName");
    select_005fpriv_005f2.setStyleId("rackspaceContainerName");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = select_005fpriv_005f2.doStartTag();
    if (select_005fpriv_005f2.doEndTag() == 5) {
      selectTagPool.reuse(select_005fpriv_005f2);
      return true;
    }
    selectTagPool.reuse(select_005fpriv_005f2);
    return false;
  }
  
  /**
   * Container label for the edit branch, with the same key as the one used in add mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f7 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f7.setPageContext(_jspx_page_context);
    message_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f13);
    message_005f7.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_bean_005fmessage_005f7 = message_005f7.doStartTag();
    if (message_005f7.doEndTag() == 5) {
      messageTagPool.reuse(message_005f7);
      return true;
    }
    messageTagPool.reuse(message_005f7);
    return false;
  }
  
  /**
   * In edit mode the container name is a disabled text input, 50 characters wide. It has the same
   * id as the add-mode select, so the reset script clears whichever of the two exists.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag text_005f2 = (NestedTextTag)disabledTextTagPool.get(NestedTextTag.class);
    text_005f2.setPageContext(_jspx_page_context);
    text_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f13);
    text_005f2.setProperty("rackspace.containerName");
    text_005f2.setSize("50");
    text_005f2.setStyleId("rackspaceContainerName");
    text_005f2.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f2 = text_005f2.doStartTag();
    if (text_005f2.doEndTag() == 5) {
      disabledTextTagPool.reuse(text_005f2);
      return true;
    }
    disabledTextTagPool.reuse(text_005f2);
    return false;
  }
  
  /**
   * Text for the sign-up link. Its parent is the mode "add" tag, which is the only block that
   * calls this helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context) throws Throwable { PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message_005f8 = (MessageTag)messageTagPool.get(MessageTag.class);
    message_005f8.setPageContext(_jspx_page_context);
    message_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f14);
    message_005f8.setKey("jsp.obs.access.user.backupSets.destination.SignUpRackspace");
    int _jspx_eval_bean_005fmessage_005f8 = message_005f8.doStartTag();
    if (message_005f8.doEndTag() == 5) {
      messageTagPool.reuse(message_005f8);
      return true;
    }
    messageTagPool.reuse(message_005f8);
    return false;
  }
}
