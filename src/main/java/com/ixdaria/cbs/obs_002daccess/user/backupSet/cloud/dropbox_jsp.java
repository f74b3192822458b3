/*
 * Renders the Dropbox part of a backup-set destination form as an HTML fragment, and adds a small
 * script that clears the Dropbox fields on the client. _jspService writes fixed markup in order,
 * mixed with custom tag handlers. Struts nested equal and notEqual tags decide which parts appear,
 * based on properties such as userDest, cloudSource, mode, type, inPool and sysDest. Each handler
 * is borrowed from a pool that _jspInit builds and _jspDestroy releases, so those pools must exist
 * before any request is served. Whenever a handler's doEndTag returns SKIP_PAGE, rendering stops
 * at once and the page context is still released.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.Localizer;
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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Because it extends HttpJspBase, the container drives this servlet: init leads to _jspInit, each
 * request to _jspService, and destroy to _jspDestroy.
 */
public final class dropbox_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * One static factory shared by all instances; it supplies the per-request page contexts and the
   * application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  /**
   * Each TagHandlerPool holds reusable handlers for one tag type with one fixed set of attributes,
   * and the field name lists those attributes. Every get on a pool must be matched by a reuse on
   * the same pool, or the handler is not returned.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_text_style_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_button_value_style_property_styleClass_onclick;
  private TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Builds each pool from this servlet's config and caches the EL factory and instance manager. It
   * must run before _jspService, which dereferences every pool field without a null check.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_style_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_button_value_style_property_styleClass_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JSP application context tied to this servlet's
    // ServletContext, so every page in the same web application shares it.
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool's handlers when the servlet is taken out of service; no request should
   * touch the pools after this.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_nested_text_style_styleId_size_property.release();
    this._jspx_tagPool_nested_button_value_style_property_styleClass_onclick.release();
    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.release();
    this._jspx_tagPool_nested_notEqual_value_property.release();
  }

  /**
   * Writes the whole fragment top to bottom into the page's JspWriter. Each conditional tag
   * follows the same cycle: doStartTag decides whether the body runs, doAfterBody decides whether
   * it repeats, and doEndTag decides whether the page goes on. Any early return skips the rest of
   * the output, but the finally block still runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type and UTF-8 charset are set before the page context creates its writer, so
      // the charset applies to everything written below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, session required, an 8192-byte buffer, and autoflush
      // on. Output therefore stays buffered until 8192 bytes build up, which lets the catch block
      // discard it if nothing has been committed yet.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      // Because the page context was created with a session required, an HTTP session is obtained
      // or created here for every request.
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // resetDropbox works on element ids that this same method outputs later: dropboxAuthCode is
      // the text field, dropBoxproxy is the checkbox and dropboxAuth is the hidden div. Each
      // length check skips an element that was not rendered; the checkbox, for example, exists
      // only when userDest or cloudSource equals "true".
      out.write("\r\n \r\n <script>\r\n\t\r\n\tfunction resetDropbox() {\r\n\t\tif ($(\"#dropboxAuthCode\").length) {\r\n\t\t\t$(\"#dropboxAuthCode\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#dropBoxproxy\").length) {\r\n\t\t\t");

      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t$('#dropBoxproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#dropboxAuth\").length) {\r\n\t\t\t$(\"#dropboxAuth\").css('display','none');\r\n\t\t}\r\n\t}\r\n</script>\r\n\r\n \r\n");
      // This pattern repeats for every tag. Borrow a handler from its pool, give it the page
      // context and its parent (null at the top level), set its attributes, and then run the
      // start, body and end callbacks.
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);

      // The nested property is resolved against the current nesting level of the form bean. The
      // body below is emitted only when userDest renders as the string "true".
      _jspx_th_nested_equal_0.setProperty("userDest");

      _jspx_th_nested_equal_0.setValue("true");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // A doStartTag result of 0 (SKIP_BODY) means the comparison failed, so none of the checkbox
      // markup is written.
      if (_jspx_eval_nested_equal_0 != 0) {
        // The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN). A conditional tag
        // returns SKIP_BODY, so the body is written once.
        do
        {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");

          CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.get(CheckboxTag.class);
          _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
          // The checkbox's parent is the enclosing equal tag, so its nested property resolves at
          // the same level as the userDest comparison.
          _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_0);

          // Binds the checkbox to the nested path dropbox.proxy; the box is ticked when that
          // property matches the value "true" set next.
          _jspx_th_nested_checkbox_0.setProperty("dropbox.proxy");

          _jspx_th_nested_checkbox_0.setValue("true");

          // styleId becomes the HTML id that the label's for attribute and resetDropbox both look
          // up; changing it breaks both.
          _jspx_th_nested_checkbox_0.setStyleId("dropBoxproxy");

          _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('Dropbox')");

          // The handler receives the write-privilege name of DestinationSettings alongside its
          // other attributes.
          _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
          // A doEndTag result of 5 (SKIP_PAGE) ends the response. The handler goes back to its
          // pool first, and the finally block still releases the page context.
          if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.reuse(_jspx_th_nested_checkbox_0);
            return;
          }
          this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.reuse(_jspx_th_nested_checkbox_0);
          out.write("\r\n\t<label for=\"dropBoxproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          // The helper returns true only when its message tag asked to skip the page, so the
          // return here passes that request on.
          if (_jspx_meth_bean_message_0((JspTag)_jspx_th_nested_equal_0, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
        }
        while (_jspx_th_nested_equal_0.doAfterBody() == 2);
      }
      // doEndTag runs whether or not the body was written, so a SKIP_PAGE here stops the page even
      // when userDest did not match.
      if (_jspx_th_nested_equal_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
        return;
      }
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      // Writes a carriage return (13) and a line feed (10) as separate characters.
      out.write(13);
      out.write(10);

      // Same markup as the userDest block, keyed on cloudSource instead. The two conditions are
      // checked independently, so when both equal "true" the proxy checkbox and its label are
      // written twice.
      NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent(null);

      _jspx_th_nested_equal_1.setProperty("cloudSource");

      _jspx_th_nested_equal_1.setValue("true");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != 0) {
        do
        {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");

          CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.get(CheckboxTag.class);
          _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
          // The parent is this block's own equal tag, not the one from the userDest block, which
          // has already gone back to the pool.
          _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_1);

          _jspx_th_nested_checkbox_1.setProperty("dropbox.proxy");

          _jspx_th_nested_checkbox_1.setValue("true");

          _jspx_th_nested_checkbox_1.setStyleId("dropBoxproxy");

          _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('Dropbox')");

          _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
          if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
            return;
          }
          this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
          out.write("\r\n\t<label for=\"dropBoxproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_message_1((JspTag)_jspx_th_nested_equal_1, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
        }
        while (_jspx_th_nested_equal_1.doAfterBody() == 2);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
        return;
      }
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      // The auth-code block starts hidden with display:none; resetDropbox also hides it, and only
      // script outside this method can show it.
      out.write("\r\n<div class=\"dropboxAuth\" id=\"dropboxAuth\" style=\"display:none\">\r\n\t");
      // Writes the AuthCode label. This message tag has no enclosing tag, so its helper passes
      // null as the parent.
      if (_jspx_meth_bean_message_2(_jspx_page_context)) {
        return;
      }
      out.write("<br>\r\n\t");
      // Writes the text field bound to dropbox.token; a true result means SKIP_PAGE.
      if (_jspx_meth_nested_text_0(_jspx_page_context)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div id=\"");
      // An enum's name() returns the constant's declared name, so together with the "test" written
      // next the id becomes Dropboxtest.
      out.print(IConstant$Cloud.Dropbox.name());
      out.write("test\" ");

      // While the opening div tag is still open, this check adds a style attribute when mode is
      // "edit". In edit mode, for example, the output is id="Dropboxtest"  style="display:none">,
      // which hides the test button. The closing bracket is written after doEndTag, so the
      // attribute must come before it.
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);

      _jspx_th_nested_equal_2.setProperty("mode");

      _jspx_th_nested_equal_2.setValue("edit");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
        return;
      }
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      out.write(">\r\n\t");

      // The test button is written in every mode; in edit mode only its wrapper's inline style
      // hides it.
      ButtonTag _jspx_th_nested_button_0 = (ButtonTag)this._jspx_tagPool_nested_button_value_style_property_styleClass_onclick.get(ButtonTag.class);
      _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_button_0.setParent(null);

      _jspx_th_nested_button_0.setProperty("testBtn");

      _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
      // The label is looked up through Localizer with the current request and a message key, at
      // render time.
      _jspx_th_nested_button_0.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Test"));

      // Calls the client-side test function with the enclosing form, false and an empty string.
      _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
      int _jspx_eval_nested_button_0 = _jspx_th_nested_button_0.doStartTag();
      if (_jspx_th_nested_button_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_button_value_style_property_styleClass_onclick.reuse(_jspx_th_nested_button_0);
        return;
      }
      this._jspx_tagPool_nested_button_value_style_property_styleClass_onclick.reuse(_jspx_th_nested_button_0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");

      // In add mode, adds a link to the Dropbox site that opens in a new window, labelled with the
      // SignUpDropbox message.
      NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent(null);

      _jspx_th_nested_equal_3.setProperty("mode");

      _jspx_th_nested_equal_3.setValue("add");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if (_jspx_eval_nested_equal_3 != 0) {
        do {
          out.write("\t\r\n\t<a href=\"https://www.dropbox.com/\" target=\"_blank\">");
          // The message tag's parent is this add-mode equal tag, so an early return here leaves
          // that tag's own doEndTag unrun.
          if (_jspx_meth_bean_message_3((JspTag)_jspx_th_nested_equal_3, _jspx_page_context)) {
            return;
          }
          out.write("</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
          if (evalDoAfterBody != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_nested_equal_3.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
        return;
      }
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      out.write("\r\n\r\n");

      // Outer edit-mode check. Inside it are two independent groups: the refresh-button group
      // under userDest "false", and the pool group under cloudSource "false".
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent(null);

      _jspx_th_nested_equal_4.setProperty("mode");

      _jspx_th_nested_equal_4.setValue("edit");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != 0) {
        do {
          // Writes a carriage return, a line feed and a tab (13, 10, 9) to keep the HTML indented.
          out.write(13);
          out.write(10);
          out.write(9);

          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          // Nested inside the edit-mode tag, so userDest is checked only when mode is "edit".
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_4);

          _jspx_th_nested_equal_5.setProperty("userDest");

          _jspx_th_nested_equal_5.setValue("false");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != 0) {
            do {
              out.write("\r\n\t\t");

              NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              // Both cloudSource checks below hang off the userDest "false" tag as siblings.
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_5);

              _jspx_th_nested_equal_6.setProperty("cloudSource");

              _jspx_th_nested_equal_6.setValue("false");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != 0) {
                do {
                  out.write("\r\n\t\t\t");

                  // Writes a refresh button that calls refreshToken on the client, with the same
                  // write-privilege name as the checkboxes.
                  ButtonTag _jspx_th_nested_button_1 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                  _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_button_1.setParent(_jspx_th_nested_equal_6);

                  _jspx_th_nested_button_1.setProperty("refreshBtn");

                  _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                  _jspx_th_nested_button_1.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Refresh"));

                  _jspx_th_nested_button_1.setOnclick("refreshToken(this)");

                  _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int _jspx_eval_nested_button_1 = _jspx_th_nested_button_1.doStartTag();
                  if (_jspx_th_nested_button_1.doEndTag() == 5) {
                    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_1);
                    return;
                  }
                  this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_1);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != 2)
                  {
                    break;
                  }
                }
                while (true);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write("\r\n\t\t");

              // A sibling of the cloudSource "false" check above, with the same parent. Both
              // branches write the same refresh button, so it appears when cloudSource is "true"
              // or "false" and not for any other value.
              NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_5);

              _jspx_th_nested_equal_7.setProperty("cloudSource");

              _jspx_th_nested_equal_7.setValue("true");
              int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
              if (_jspx_eval_nested_equal_7 != 0) {
                do {
                  out.write("\r\n\t\t\t");

                  // Same pool and attributes as the refresh button above; only the parent tag
                  // differs.
                  ButtonTag _jspx_th_nested_button_2 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                  _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_button_2.setParent(_jspx_th_nested_equal_7);

                  _jspx_th_nested_button_2.setProperty("refreshBtn");

                  _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
                  _jspx_th_nested_button_2.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Refresh"));

                  _jspx_th_nested_button_2.setOnclick("refreshToken(this)");

                  _jspx_th_nested_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int _jspx_eval_nested_button_2 = _jspx_th_nested_button_2.doStartTag();
                  if (_jspx_th_nested_button_2.doEndTag() == 5) {
                    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_2);
                    return;
                  }
                  this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_2);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                  if (evalDoAfterBody != 2)
                  {
                    break;
                  }
                }
                while (true);
              }
              if (_jspx_th_nested_equal_7.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
              out.write(13);
              out.write(10);
              out.write(9);
              // Ends one pass of the userDest "false" body; a SKIP_BODY result leaves the loop
              // after one pass.
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != 2)
              {
                break;
              }
            }
            while (true);
          }
          // Closes the userDest check; SKIP_PAGE from it stops everything after, including the
          // pool group.
          if (_jspx_th_nested_equal_5.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
            return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write(13);
          out.write(10);
          out.write(9);

          // The parent is the edit-mode tag itself, so this pool group does not depend on
          // userDest; it needs only mode "edit" and cloudSource "false".
          NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_4);

          _jspx_th_nested_equal_8.setProperty("cloudSource");

          _jspx_th_nested_equal_8.setValue("false");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != 0) {
            do {
              out.write("\r\n\t\t");

              NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_8);

              // Narrows the pool group to type "single".
              _jspx_th_nested_equal_9.setProperty("type");

              _jspx_th_nested_equal_9.setValue("single");
              int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
              if (_jspx_eval_nested_equal_9 != 0) {
                do {
                  out.write("\r\n\t\t\t");

                  NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);

                  // Only destinations whose inPool is "false" get the convert and create-pool
                  // wrappers.
                  _jspx_th_nested_equal_10.setProperty("inPool");

                  _jspx_th_nested_equal_10.setValue("false");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != 0) {
                    do {
                      out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<div id=\"");
                      // Writes the enum name followed by "convert", giving the id Dropboxconvert.
                      out.print(IConstant$Cloud.Dropbox.name());
                      out.write("convert\">\r\n\t\t\t\t\t");

                      // notEqual writes its body when sysDest is anything other than "true",
                      // including when it is "false".
                      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_10);

                      _jspx_th_nested_notEqual_0.setProperty("sysDest");

                      _jspx_th_nested_notEqual_0.setValue("true");
                      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                      if (_jspx_eval_nested_notEqual_0 != 0) {
                        do {
                          out.write("\r\n\t\t\t\t\t");

                          NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                          _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_11.setParent(_jspx_th_nested_notEqual_0);

                          // Even when sysDest is not "true", the convert button also needs
                          // showConvertPoolButton to equal "true".
                          _jspx_th_nested_equal_11.setProperty("showConvertPoolButton");

                          _jspx_th_nested_equal_11.setValue("true");
                          int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                          if (_jspx_eval_nested_equal_11 != 0) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");

                              ButtonTag _jspx_th_nested_button_3 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                              _jspx_th_nested_button_3.setPageContext(_jspx_page_context);
                              _jspx_th_nested_button_3.setParent(_jspx_th_nested_equal_11);

                              _jspx_th_nested_button_3.setProperty("");

                              _jspx_th_nested_button_3.setStyleClass("cbs-grey_button");
                              _jspx_th_nested_button_3.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Convert"));

                              // Calls the client-side convertToPool function with the button
                              // element.
                              _jspx_th_nested_button_3.setOnclick("convertToPool(this)");

                              _jspx_th_nested_button_3.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              int _jspx_eval_nested_button_3 = _jspx_th_nested_button_3.doStartTag();
                              if (_jspx_th_nested_button_3.doEndTag() == 5) {
                                this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_3);
                                return;
                              }
                              this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_3);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                              if (evalDoAfterBody != 2)
                              {
                                break;
                              }
                            }
                            while (true);
                          }
                          if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                            return;
                          }
                          // The nested equal handler goes back to the pool before the notEqual
                          // loop decides whether to repeat.
                          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                          out.write("\t\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                          if (evalDoAfterBody != 2)
                          {
                            break;
                          }
                        }
                        while (true);
                      }
                      if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                        return;
                      }
                      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                      // The Dropboxconvert div is always closed and the Dropboxcreatepool div
                      // opened, whether or not either one gets a button.
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.Dropbox.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");

                      NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_10);

                      // This is the opposite of the notEqual test above. For a given sysDest, at
                      // most one of the convert and create-pool buttons appears: "true" gives
                      // create pool, and any other value gives convert when the flag allows it.
                      _jspx_th_nested_equal_12.setProperty("sysDest");

                      _jspx_th_nested_equal_12.setValue("true");
                      int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                      if (_jspx_eval_nested_equal_12 != 0) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");

                          ButtonTag _jspx_th_nested_button_4 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                          _jspx_th_nested_button_4.setPageContext(_jspx_page_context);
                          _jspx_th_nested_button_4.setParent(_jspx_th_nested_equal_12);

                          _jspx_th_nested_button_4.setProperty("");

                          _jspx_th_nested_button_4.setStyleClass("cbs-grey_button");
                          _jspx_th_nested_button_4.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));

                          // Calls the client-side createPool function with the button element.
                          _jspx_th_nested_button_4.setOnclick("createPool(this)");

                          _jspx_th_nested_button_4.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          int _jspx_eval_nested_button_4 = _jspx_th_nested_button_4.doStartTag();
                          if (_jspx_th_nested_button_4.doEndTag() == 5) {
                            this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_4);
                            return;
                          }
                          this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_4);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                          if (evalDoAfterBody != 2)
                          {
                            break;
                          }
                        }
                        while (true);
                      }
                      if (_jspx_th_nested_equal_12.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                        return;
                      }
                      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                      out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                      // Closes one pass of the inPool "false" body after both wrapper divs are
                      // written.
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != 2)
                      {
                        break;
                      }
                    }
                    while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                  if (evalDoAfterBody != 2)
                  {
                    break;
                  }
                }
                while (true);
              }
              // Ends the type check; SKIP_PAGE here returns before the closing whitespace and the
              // outer tags' end callbacks.
              if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
              out.write(13);
              out.write(10);
              out.write(9);
              int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
              if (evalDoAfterBody != 2)
              {
                break;
              }
            }
            while (true);
          }
          // Ends the cloudSource "false" pool group inside edit mode.
          if (_jspx_th_nested_equal_8.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
            return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
          out.write(13);
          out.write(10);
        }
        while (_jspx_th_nested_equal_4.doAfterBody() == 2);
      }
      // Closes the edit-mode block, which is the last conditional on the page.
      if (_jspx_th_nested_equal_4.doEndTag() == 5) {
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
        return;
      }
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      out.write(13);
      out.write(10);
    } catch (Throwable t) {
      // SkipPageException is how a tag asks for processing to stop, so it is swallowed quietly.
      // Any other throwable goes to the error handling below.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // If part of the response has already been sent, the buffer is flushed so the client
            // gets a consistent prefix. Otherwise the buffered fragment is discarded so error
            // output starts clean.
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException localIOException)
          {
          }
        // When a page context exists, it forwards the throwable to its page-exception handling. If
        // the failure happened before the context was created, the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including each early return after SKIP_PAGE, so the page context is
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Proxy message under the userDest equal tag, which is passed in as the parent. It
   * returns true only when the message tag's doEndTag asks to skip the page; the caller must then
   * stop writing.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context; JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag and is cast to Tag, which the message tag's setParent
    // requires.
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_equal_0);

    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // The handler returns to the bean-message pool on both paths, so the pool never loses it.
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Same as the first Proxy helper, but its parent is the cloudSource equal tag. It returns true
   * on SKIP_PAGE so the caller returns at once.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context; JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the AuthCode message at the top level, so its parent is null. It returns true when the
   * page must stop.
   */
  private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context; JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);

    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the text input bound to the nested path dropbox.token, with size 50 and id
   * dropboxAuthCode. resetDropbox clears this field by that id. It returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_text_0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context; JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_nested_text_0 = (TextTag)this._jspx_tagPool_nested_text_style_styleId_size_property.get(TextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent(null);

    _jspx_th_nested_text_0.setProperty("dropbox.token");

    _jspx_th_nested_text_0.setSize("50");

    _jspx_th_nested_text_0.setStyleId("dropboxAuthCode");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_style_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    this._jspx_tagPool_nested_text_style_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes the SignUpDropbox message inside the add-mode link, with that equal tag as its parent.
   * It returns true when the page must stop.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context; JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_equal_3);

    // The message key alone picks the text; this tag is given no bundle or argument attributes.
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.SignUpDropbox");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }
}
