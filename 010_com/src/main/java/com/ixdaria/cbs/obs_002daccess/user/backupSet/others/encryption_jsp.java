/*
 * Renders the encryption part of a backup-set form as one HTML fragment with inline jQuery script.
 * It picks blocks by the bean's mode ("edit" or "add") and by nested bean flags, which it tests
 * with Struts nested equal and notEqual tags. Edit mode shows the stored key details or a
 * not-configured notice. Add mode shows the on/off switch, the type select, the custom key fields
 * and an optional password field. The script functions it writes toggle the #encryption, #custom
 * and #password blocks and check input before submit; tag handlers come from pools built in
 * _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$RecoveryBean$SmsBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

public final class encryption_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Shared by all instances of this class. It supplies the page context at the start of
   * _jspService and takes it back in the finally block. It also supplies the JSP application
   * context used in _jspInit to find the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Read by the container through getDependants. Nothing in this class assigns it, so the map
   * reported is null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Each pool hands out reusable handlers of one tag class configured with one exact set of
   * attributes, which its name spells out. A handler must go back to the pool it came from. This
   * pool serves the equal tags that test the mode property of the EditTabsBeanRoot bean.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name_nobody;
  /**
   * Serves equal tags that set only property and value, so the property is resolved through the
   * nested context rather than a named bean. Most conditions on this page use it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  /**
   * Serves notEqual tags with property and value. Pairing one of these with an equal tag on the
   * same property and value makes exactly one of two blocks render.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  /**
   * Serves the write tags that print one nested property: the recovery fields, the error text and
   * the stored key details.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Serves message tags, each printing the localized text for one resource key.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_message_key_nobody;
  /**
   * Serves the single recover-key button, which sets value, title, style class, property and
   * onclick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_button_value_title_styleClass_property_onclick_nobody;
  /**
   * Serves the on/off checkbox, which also carries a write-privilege name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value_nobody;
  /**
   * Serves hidden inputs with an id. They carry enable and type when the visible controls for
   * those properties are not rendered.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
  /**
   * Serves the type select, the only select here with an id and an onchange handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody;
  /**
   * Serves the algorithm select. It sets no id and no onchange, so its attribute set needs its own
   * pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody;
  /**
   * Serves the key, retype-key and backup-user password inputs, all of width 50.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_nobody;
  /**
   * Serves the method and key-length radio buttons.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody;

  /**
   * Set in _jspInit from the JSP application context of this servlet's context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Set in _jspInit from this servlet's config.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Lets the container check which files this page depends on. It returns whatever
   * _jspx_dependants holds.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request is served and fills every pool field. _jspService dereferences
   * these fields without checks, so they must be set before the first request. Each pool is built
   * from the same servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_equal_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_button_value_title_styleClass_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory is reached through the shared JspFactory and the servlet context, not
    // created here.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per pool in the same order. A pool added to
   * _jspInit needs a matching release here, or its cached handlers are never released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_equal_value_property_name_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_message_key_nobody.release();
    _jspx_tagPool_atl_button_value_title_styleClass_property_onclick_nobody.release();
    _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value_nobody.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_password_styleId_size_property_nobody.release();
    _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.release();
  }

  /**
   * Writes the whole fragment for one request in document order: first the script block, then the
   * edit-mode markup, then the add-mode markup. Each conditional tag decides at render time
   * whether its body is written, so the output depends on the bean's mode and flags. When any
   * helper or tag signals SKIP_PAGE, this method returns at once. The finally block still releases
   * the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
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
      // Set before the page context is created, so the writer obtained from it encodes the output
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for a session, a buffer of 8192 and automatic flushing when that buffer
      // fills. Output therefore reaches the client in chunks. A later error can clear the output
      // only while none of it has been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because a session was requested above, the page context supplies one here.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block restores out from this copy before it flushes or clears the buffer.
      _jspx_out = out;

      // Only the line breaks and spaces left around the page directives. They come out at the very
      // top of the response.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // Opens the inline script and its document-ready handler. The mode tests below fill in that
      // handler's body, so in a mode other than edit or add the handler stays empty.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(NestedEqualTag.class);
      // Every tag on this page follows the same steps. Take a handler from its pool, then give it
      // the page context, its parent tag (null at top level) and its attributes, and call
      // doStartTag. Unless that returns SKIP_BODY, write the body and repeat it while doAfterBody
      // returns EVAL_BODY_AGAIN. Finally call doEndTag and hand the handler back to its pool.
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      // Naming the bean makes the test read mode from that bean directly instead of from the
      // enclosing nested context.
      _jspx_th_nested_equal_0.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("edit");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // For the Struts conditional tags the body is written once when the comparison holds. Their
      // doAfterBody returns SKIP_BODY, so the loop makes a single pass.
      if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // Emits the script for the enabled case. A true result means some tag asked to skip the
          // rest of the page, so rendering stops here.
          if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // Emits the opposite script for the disabled case. Both helpers test enable against
          // "true", so only one of the two bodies reaches the page. For example, with enable
          // "false" the first body is skipped and the second is written, which shows
          // #disableEncryption.
          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag ends the request. The handler still goes back to its pool first,
      // so the pool keeps it for later requests.
      if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_0);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n\t\t");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(NestedEqualTag.class);
      // Add mode: the ready handler sets #encryption visibility from enable, then applies the
      // current encryption type.
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);
      _jspx_th_nested_equal_2.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setValue("add");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          // The type is read from the #type select, but the #typeHidden field overrides it
          // whenever that field is rendered. For example, when options are not readable only
          // #typeHidden exists. Then $('#type').val() gives undefined and the hidden value goes to
          // changeEncryptionType.
          out.write("\r\n\t\t\tvar type = $('#type').val();\r\n\t\t\tif ($('#typeHidden').length) {\r\n\t\t\t\ttype = $('#typeHidden').val();\r\n\t\t\t}\r\n\t\t\tchangeEncryptionType(type);\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_2);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_2);
      out.write("\r\n\t});\t\r\n\t\r\n\t");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(NestedEqualTag.class);
      // The changeEncryptionType, validateEncryption and preSubmit functions in this body are
      // written only when mode is "add".
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent(null);
      _jspx_th_nested_equal_4.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_4.setProperty("mode");
      _jspx_th_nested_equal_4.setValue("add");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\tfunction changeEncryptionType(value) {\r\n\t\tif (value == \"");
          // The type names are printed into the script as literals and compared with the select or
          // hidden value. DEFAULT hides #custom and #password, CUSTOM shows only #custom, and
          // PASSWORD shows only #password. Any other value, such as NOENCRYPT, leaves visibility
          // as it was.
          out.print("DEFAULT");
          out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t\tsetVisible('#password', false);\r\n\t\t} else if (value == \"");
          out.print("CUSTOM");
          out.write("\") {\r\n\t\t\tsetVisible('#custom', true);\r\n\t\t\tsetVisible('#password', false);\t\r\n\t\t} else if (value == \"");
          out.print("PASSWORD");
          out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t\tsetVisible('#password', true);\t\t\t\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateEncryption() {\r\n\t\t");
          // Only one of this pair runs, because both test onOffEnableRead against "true". So
          // validateEncryption declares enable once, either from the checkbox or from the hidden
          // field.
          if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_equal_4, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_equal_4, _jspx_page_context))
            return;
          out.write("\r\n\t\tvar type = $('#type').val();\r\n\t\tif ($('#typeHidden').length) {\r\n\t\t\ttype = $('#typeHidden').val();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          // The checks run in order, and the first failure shows an alert and returns false.
          // Encryption switched off passes at once. A visible #custom block with an empty key
          // fails. For CUSTOM, a key that differs from its retype fails, whether or not #custom is
          // visible. A visible, empty backup-user password fails. For example, CUSTOM with key
          // "ab" and retype "ac" stops at the mismatch alert.
          out.write("\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (type == \"");
          out.print("CUSTOM");
          // preSubmit copies the select's value into #typeHidden when both exist. Without this,
          // the ready handler and validateEncryption, which prefer the hidden field, would keep
          // using the type the page was rendered with.
          out.write("\") {\r\n\t\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif ($('#backupUserPassword').is(\":visible\") && $('#backupUserPassword').val() == \"\") {\r\n\t\t\talert(EMPTY_BACKUP_USER_PASSWORD);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction preSubmit() {\r\n\t\tif ($('#typeHidden').length && $('#type').length) {\r\n\t\t\t$('#typeHidden').val($('#type').val());\r\n\t\t}\r\n\t}\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_4);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_4);
      out.write("\r\n\t\r\n\t");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      // Written in any mode whenever recovery.show is "true", so recoverEncryptionKey is defined
      // only then. Its body depends on whether recovery.error is empty.
      _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_6.setParent(null);
      _jspx_th_nested_equal_6.setProperty("recovery.show");
      _jspx_th_nested_equal_6.setValue("true");
      int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
      if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\tfunction recoverEncryptionKey() {\r\n\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          // The outer recovery test is set as parent so the nested tags inside resolve their
          // properties through the same chain. With no recovery error, the function posts to the
          // recovery page; otherwise the notEqual helper below makes it show an alert.
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
          _jspx_th_nested_equal_7.setProperty("recovery.error");
          _jspx_th_nested_equal_7.setValue("");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              String protocol = EditOthersBean$EncryptionBean$RecoveryBean$SmsBean.getProtocol();
              out.write("\r\n\t\t\t");
              String hostname = EditOthersBean$EncryptionBean$RecoveryBean$SmsBean.getHostname();
              out.write("\r\n\t\t\t");
              String url = protocol + "://" + hostname + "/sms/catalogue/RecoveryKey.do?isInvoiceList=true";
              out.write(" \r\n\t\t\t");
              out.write("\r\n\t\t\topenWindowWithPost(\"");
              out.print(url);
              out.write("\", {'selectedBackupSet': '");
              // Each of these helpers prints one recovery property inside a single-quoted script
              // string: the backup-set name, the base64 file source, the sender email and the
              // sender name. mailSubject and mailContent are always posted empty.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("', 'base64File':'");
              if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("', 'senderEmail': '");
              if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("', 'senderName': '");
              if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("', 'mailSubject': '', 'mailContent': ''});\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
          out.write("\r\n\t\t");
          // This helper uses the outer recovery test as parent and writes an alert of
          // recovery.error when that error is not empty. Paired with the equal test above on the
          // same property and value, it makes the function either post or alert, never both.
          if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_equal_6, _jspx_page_context))
            return;
          out.write("\r\n\t}\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
      // enableEncryption and setTypeHidden are written outside any mode test. enableEncryption
      // shows or hides #encryption with the flag it gets. When options are not readable, or are
      // read-only, it also calls setTypeHidden with the same flag.
      out.write("\r\n\t\r\n\tfunction enableEncryption(value) {\r\n\t\tsetVisible('#encryption',value);\r\n\t\t");
      if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_page_context))
        return;
      out.write("\r\n\t\t");
      // Like the previous helper, this one has no parent tag. Each condition that holds adds its
      // own setTypeHidden(value) line, so both lines can be written.
      if (_jspx_meth_nested_005fequal_005f8(_jspx_page_context))
        return;
      // setTypeHidden maps true to DEFAULT and false to NOENCRYPT, then reapplies visibility. For
      // example, unticking the switch calls enableEncryption(false), and #typeHidden becomes
      // NOENCRYPT. changeEncryptionType then changes nothing, because NOENCRYPT matches none of
      // its branches.
      out.write("\r\n\t}\r\n\t\r\n\tfunction setTypeHidden(value) {\r\n\t\tif (value == true) {\r\n\t\t\t$('#typeHidden').val(\"");
      out.print("DEFAULT");
      out.write("\");\r\n\t\t} else {\t\t\t\t\r\n\t\t\t$('#typeHidden').val(\"");
      out.print("NOENCRYPT");
      out.write("\");\t\t\t\t\r\n\t\t}\r\n\t\tchangeEncryptionType($('#typeHidden').val());\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(NestedEqualTag.class);
      // Edit-mode markup: #disableEncryption holds the disabled notice and #enableEncryption holds
      // the key state. The edit-mode ready handler shows one of the two, based on enable.
      _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_9.setParent(null);
      _jspx_th_nested_equal_9.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_9.setProperty("mode");
      _jspx_th_nested_equal_9.setValue("edit");
      int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
      if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div id=\"disableEncryption\">\r\n");
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_equal_9, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          // An empty key means no key is set up yet. A PASSWORD type gets its own
          // not-yet-configured text, and any other type gets the general one. The inner equal and
          // notEqual on type make only one of the two show.
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);
          _jspx_th_nested_equal_10.setProperty("key");
          _jspx_th_nested_equal_10.setValue("");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
          if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_10);
              _jspx_th_nested_equal_11.setProperty("type");
              _jspx_th_nested_equal_11.setValue("PASSWORD");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
              if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
              out.write("\t\r\n\t");
              //  nested:notEqual
              NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
              // Complement of the PASSWORD test above. Its parent is the empty-key test, so both
              // resolve type in the same context.
              _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_10);
              _jspx_th_nested_notEqual_5.setProperty("type");
              _jspx_th_nested_notEqual_5.setValue("PASSWORD");
              int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
              if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_notEqual_5, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
          out.write('\r');
          out.write('\n');
          //  nested:notEqual
          NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
          // A non-empty key shows the stored settings. In order: the password-type note for
          // PASSWORD, then the key either revealable or masked depending on keyMasked, then the
          // algorithm, method and key-length rows. With recovery.show "true", the recovery button
          // follows.
          _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_9);
          _jspx_th_nested_notEqual_6.setProperty("key");
          _jspx_th_nested_notEqual_6.setValue("");
          int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
          if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
              _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_12.setParent(_jspx_th_nested_notEqual_6);
              _jspx_th_nested_equal_12.setProperty("type");
              _jspx_th_nested_equal_12.setValue("PASSWORD");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
              if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              // With keyMasked not "true", both #unmask and #mask are written, and links swap
              // them. When enable is "true", the edit-mode ready handler starts with #mask shown.
              if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("\r\n<table width=\"60%\">\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // With keyMasked "true", only a row of asterisks is written, with no link to reveal
              // the key. The two helpers test the same property and value, so only one of these
              // forms appears.
              if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t<td>");
              if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t<td>");
              if (_jspx_meth_nested_005fwrite_005f7(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t<td>");
              if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_notEqual_6, _jspx_page_context))
                return;
              out.write("</td>\r\n\t</tr>\r\n\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
              // The same recovery.show test guards the recoverEncryptionKey function in the
              // script, which this button's onclick calls.
              _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_14.setParent(_jspx_th_nested_notEqual_6);
              _jspx_th_nested_equal_14.setProperty("recovery.show");
              _jspx_th_nested_equal_14.setValue("true");
              int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
              if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<tr>\r\n\t\t<td colspan=\"2\">\r\n\t\t\t");
                  //  atl:button
                  ButtonTag _jspx_th_atl_button_0 = (ButtonTag) _jspx_tagPool_atl_button_value_title_styleClass_property_onclick_nobody.get(ButtonTag.class);
                  // The visible value and the tooltip both use the same localized label, looked up
                  // for the current request.
                  _jspx_th_atl_button_0.setPageContext(_jspx_page_context);
                  _jspx_th_atl_button_0.setParent(_jspx_th_nested_equal_14);
                  _jspx_th_atl_button_0.setProperty("");
                  _jspx_th_atl_button_0.setStyleClass("cbs-grey_button");
                  _jspx_th_atl_button_0.setValue(Localizer.getLabel(request, "com.ixdaria.atl.jsp.LabelInfo.RecoverEncryptionKey"));
                  _jspx_th_atl_button_0.setOnclick("recoverEncryptionKey()");
                  _jspx_th_atl_button_0.setTitle(Localizer.getLabel(request, "com.ixdaria.atl.jsp.LabelInfo.RecoverEncryptionKey"));
                  // The button has no body, so the doStartTag result is not used. Only doEndTag
                  // can stop the page.
                  int _jspx_eval_atl_button_0 = _jspx_th_atl_button_0.doStartTag();
                  if (_jspx_th_atl_button_0.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_atl_button_value_title_styleClass_property_onclick_nobody.reuse(_jspx_th_atl_button_0);
                    return;
                  }
                  _jspx_tagPool_atl_button_value_title_styleClass_property_onclick_nobody.reuse(_jspx_th_atl_button_0);
                  out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
              out.write("\r\n</table>\r\n");
              int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_9);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_9);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(NestedEqualTag.class);
      // Add-mode markup: the on/off row, then the #encryption block that holds the type select,
      // #custom and #password.
      _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_15.setParent(null);
      _jspx_th_nested_equal_15.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_15.setProperty("mode");
      _jspx_th_nested_equal_15.setValue("add");
      int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
      if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          // The switch row is drawn only when onOffEnableRead is "true"; otherwise a hidden enable
          // field takes its place. Both carry the id encryptionEnable, so validateEncryption finds
          // whichever one is present.
          _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_15);
          _jspx_th_nested_equal_16.setProperty("onOffEnableRead");
          _jspx_th_nested_equal_16.setValue("true");
          int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
          if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_16, _jspx_page_context))
                return;
              out.write("\r\n\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
              //  atl:checkbox
              CheckboxTag _jspx_th_atl_checkbox_0 = (CheckboxTag) _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value_nobody.get(CheckboxTag.class);
              // Bound to enable with value "true"; clicking it passes the checked state to
              // enableEncryption. The tag receives the write name of the on/off privilege.
              _jspx_th_atl_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_atl_checkbox_0.setParent(_jspx_th_nested_equal_16);
              _jspx_th_atl_checkbox_0.setProperty("enable");
              _jspx_th_atl_checkbox_0.setValue("true");
              _jspx_th_atl_checkbox_0.setOnclick("enableEncryption(this.checked)");
              _jspx_th_atl_checkbox_0.setStyleId("encryptionEnable");
              _jspx_th_atl_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getWriteName());
              int _jspx_eval_atl_checkbox_0 = _jspx_th_atl_checkbox_0.doStartTag();
              if (_jspx_th_atl_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value_nobody.reuse(_jspx_th_atl_checkbox_0);
                return;
              }
              _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value_nobody.reuse(_jspx_th_atl_checkbox_0);
              out.write("\r\n\t\t\t<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
          out.write('\r');
          out.write('\n');
          // When the switch is not readable, a hidden enable field stands in for it. The script
          // reads that field by value instead of by checked state.
          if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          // The type label and select appear only when options are readable. The select takes its
          // choices from typeList, has the id type and calls changeEncryptionType on every change.
          _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_15);
          _jspx_th_nested_equal_17.setProperty("optionsEnableRead");
          _jspx_th_nested_equal_17.setValue("true");
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
          if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
              //  atl:select
              SelectTag _jspx_th_atl_select_0 = (SelectTag) _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
              _jspx_th_atl_select_0.setPageContext(_jspx_page_context);
              _jspx_th_atl_select_0.setParent(_jspx_th_nested_equal_17);
              _jspx_th_atl_select_0.setOptionsProperty("typeList");
              _jspx_th_atl_select_0.setProperty("type");
              _jspx_th_atl_select_0.setStyleId("type");
              _jspx_th_atl_select_0.setOnchange("changeEncryptionType(this.value)");
              // The type select and the custom option controls below all pass the write name of
              // the options privilege.
              _jspx_th_atl_select_0.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
              int _jspx_eval_atl_select_0 = _jspx_th_atl_select_0.doStartTag();
              if (_jspx_th_atl_select_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_atl_select_0);
                return;
              }
              _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_atl_select_0);
              out.write("</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Without readable options, a hidden type field with the id typeHidden carries the value
          // instead. With readable but read-only options, the next helper adds the same hidden
          // field beside the select, and preSubmit copies the select into it.
          if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          // #custom holds the algorithm select when options are readable and the key and retype
          // fields in every add-mode page. It also holds the method and key-length radios when
          // options are readable.
          out.write("\r\n\t<div id=\"custom\">\r\n\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_15);
          _jspx_th_nested_equal_20.setProperty("optionsEnableRead");
          _jspx_th_nested_equal_20.setValue("true");
          int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
          if (_jspx_eval_nested_equal_20 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_equal_20, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
              //  atl:select
              SelectTag _jspx_th_atl_select_1 = (SelectTag) _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.get(SelectTag.class);
              // Algorithm choices come from algorithmList. The select has no id or onchange, so no
              // emitted script reads it.
              _jspx_th_atl_select_1.setPageContext(_jspx_page_context);
              _jspx_th_atl_select_1.setParent(_jspx_th_nested_equal_20);
              _jspx_th_atl_select_1.setOptionsProperty("algorithmList");
              _jspx_th_atl_select_1.setProperty("algorithm");
              _jspx_th_atl_select_1.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
              int _jspx_eval_atl_select_1 = _jspx_th_atl_select_1.doStartTag();
              if (_jspx_th_atl_select_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_1);
                return;
              }
              _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_1);
              out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
          out.write("\t\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          // The key and retype fields are written in add mode without any further condition, so
          // #key and #retypeKey exist whenever validateEncryption does.
          if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_21.setParent(_jspx_th_nested_equal_15);
          _jspx_th_nested_equal_21.setProperty("optionsEnableRead");
          _jspx_th_nested_equal_21.setValue("true");
          int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
          if (_jspx_eval_nested_equal_21 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t");
              //  atl:radio
              RadioTag _jspx_th_nested_radio_0 = (RadioTag) _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.get(RadioTag.class);
              // The ECB and CBC radio buttons share the property method, so only one can be
              // selected. Each button is followed by its label.
              _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_21);
              _jspx_th_nested_radio_0.setProperty("method");
              _jspx_th_nested_radio_0.setValue("ECB");
              _jspx_th_nested_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
              int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
              if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_0);
                return;
              }
              _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_0);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
              //  atl:radio
              RadioTag _jspx_th_nested_radio_1 = (RadioTag) _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.get(RadioTag.class);
              _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_21);
              _jspx_th_nested_radio_1.setProperty("method");
              _jspx_th_nested_radio_1.setValue("CBC");
              _jspx_th_nested_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
              int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
              if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_1);
                return;
              }
              _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_1);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t");
              //  atl:radio
              RadioTag _jspx_th_nested_radio_2 = (RadioTag) _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.get(RadioTag.class);
              // The key-length radios share length. Integer.toString turns 128 and 256 into the
              // strings "128" and "256" that become the radio values.
              _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_21);
              _jspx_th_nested_radio_2.setProperty("length");
              _jspx_th_nested_radio_2.setValue(Integer.toString(128));
              _jspx_th_nested_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
              int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
              if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_2);
                return;
              }
              _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_2);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
              //  atl:radio
              RadioTag _jspx_th_nested_radio_3 = (RadioTag) _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.get(RadioTag.class);
              _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_3.setParent(_jspx_th_nested_equal_21);
              _jspx_th_nested_radio_3.setProperty("length");
              _jspx_th_nested_radio_3.setValue(Integer.toString(256));
              _jspx_th_nested_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
              int _jspx_eval_nested_radio_3 = _jspx_th_nested_radio_3.doStartTag();
              if (_jspx_th_nested_radio_3.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_3);
                return;
              }
              _jspx_tagPool_atl_radio_writePrivileges_property_value_nobody.reuse(_jspx_th_nested_radio_3);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
          out.write("\r\n\t</div>\r\n<div id=\"password\">\r\n");
          // #password holds the backup-user password only when showBackupUserPassword is "true".
          // changeEncryptionType shows #password for the PASSWORD type.
          if (_jspx_meth_nested_005fequal_005f22(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_15);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_15);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal way to stop a page, so it passes through with no further
      // handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered output is flushed, since it can no
        // longer be withdrawn. Otherwise the buffer is cleared so error handling starts from empty
        // output. An IOException from either step is ignored, so the original error is still
        // handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context passes the error to the page's error handling. Without a page context,
        // the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes into the edit-mode ready handler the script for enable equal to "true": hide
   * #disableEncryption, show #enableEncryption, show #mask, hide #unmask. Like every helper here,
   * it takes the enclosing tag as a JspTag and casts it to Tag for setParent. It returns true only
   * when the tag's doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched from the page context at call time, so the output goes to whichever
    // writer the page is currently using.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_equal_1.setProperty("enable");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\t\tsetVisible('#mask', true);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Complement of the previous helper, for enable not "true". It shows #disableEncryption and
   * hides #enableEncryption, #mask and #unmask, so no key details are visible.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_notEqual_0.setProperty("enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\t\tsetVisible('#mask', false);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes setVisible('#encryption', true) into the add-mode ready handler when enable is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_equal_3.setProperty("enable");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', true);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes setVisible('#encryption', false) when enable is not "true". Together with the helper
   * above, this emits exactly one visibility call for #encryption.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_notEqual_1.setProperty("enable");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', false);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Declares enable in validateEncryption from the checkbox's checked state. This is the case
   * where the switch checkbox is rendered.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_equal_5.setProperty("onOffEnableRead");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  /**
   * Declares enable from the hidden field's value when the switch is not readable. For example, a
   * hidden value of "false" makes enable false, and validateEncryption returns true before any key
   * check.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_notEqual_2.setProperty("onOffEnableRead");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\tvar enable = ($('#encryptionEnable').val() == \"true\");\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  /**
   * Prints recovery.bsetName as the selectedBackupSet value of the recovery post.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_write_0.setProperty("recovery.bsetName");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Prints recovery.file.base64EncodedSrc as the base64File value of the recovery post.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_write_1.setProperty("recovery.file.base64EncodedSrc");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Prints recovery.senderEmail as the senderEmail value of the recovery post.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_write_2.setProperty("recovery.senderEmail");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Prints recovery.senderName as the senderName value of the recovery post.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_write_3.setProperty("recovery.senderName");
    int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * When recovery.error is not empty, writes an alert whose single-quoted text is that error, in
   * place of the recovery post.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_3.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_notEqual_3.setProperty("recovery.error");
    _jspx_th_nested_notEqual_3.setValue("");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\talert('");
        if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_notEqual_3, _jspx_page_context))
          return true;
        out.write("')\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
    return false;
  }

  /**
   * Prints recovery.error as the text of that alert.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_write_4.setProperty("recovery.error");
    int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Top-level test with no parent. When optionsEnableRead is not "true", it adds
   * setTypeHidden(value) to enableEncryption, keeping the hidden type in step with the switch.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent(null);
    _jspx_th_nested_notEqual_4.setProperty("optionsEnableRead");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\tsetTypeHidden(value);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  /**
   * Top-level test that adds the same call when optionsReadOnly is "true". In that case the select
   * exists, but the hidden type is the value the script reads.
   */
  private boolean _jspx_meth_nested_005fequal_005f8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent(null);
    _jspx_th_nested_equal_8.setProperty("optionsReadOnly");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\tsetTypeHidden(value);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Prints the localized disabled notice inside #disableEncryption, looked up from the message
   * resources by the key shown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_0 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.others.encryption.Disabled");
    int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
    if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_0);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Not-yet-configured text for a PASSWORD type with an empty key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_1 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.others.encryption.NotYetConfiguredPasswordKeyTypeDesc");
    int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_1);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * General not-yet-configured text for other types with an empty key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_2 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet");
    int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_2);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Description shown above the stored details when a configured key has the PASSWORD type.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_3 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.others.encryption.PasswordKeyTypeDesc");
    int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_3);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * When keyMasked is not "true", writes two tables. #unmask has the key in clear and a link to
   * #mask; #mask has asterisks and a link to #unmask. The links only swap visibility in the
   * browser, so the key is part of the page either way.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_notEqual_7.setProperty("keyMasked");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\">");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\">");
        if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }

  /**
   * Label for the key row of the #unmask table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_4 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent((Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_message_4.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_4);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_4);
    return false;
  }

  /**
   * Prints the stored key property into the #unmask table.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_nested_write_5.setProperty("key");
    int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Link text under #unmask; its link switches back to the masked view.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_5 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_5.setPageContext(_jspx_page_context);
    _jspx_th_message_5.setParent((Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_message_5.setKey("jsp.obs.access.user.backupSets.others.encryption.Mask");
    int _jspx_eval_message_5 = _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_5);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_5);
    return false;
  }

  /**
   * Key label for the #mask table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_6 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_6.setPageContext(_jspx_page_context);
    _jspx_th_message_6.setParent((Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_message_6.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    int _jspx_eval_message_6 = _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_6);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_6);
    return false;
  }

  /**
   * Link text under #mask; its link reveals #unmask.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_7 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_7.setPageContext(_jspx_page_context);
    _jspx_th_message_7.setParent((Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_message_7.setKey("jsp.obs.access.user.backupSets.others.encryption.Unmask");
    int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_7);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_7);
    return false;
  }

  /**
   * When keyMasked is "true", writes a key row with asterisks only. It pairs with the notEqual
   * helper above on the same value, so only one of the two forms appears.
   */
  private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_13.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_equal_13.setProperty("keyMasked");
    _jspx_th_nested_equal_13.setValue("true");
    int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
    if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_13, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
    return false;
  }

  /**
   * Key label for that masked row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_8 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_8.setPageContext(_jspx_page_context);
    _jspx_th_message_8.setParent((Tag) _jspx_th_nested_equal_13);
    _jspx_th_message_8.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
    if (_jspx_th_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_8);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_8);
    return false;
  }

  /**
   * Algorithm label; the stored algorithm follows in the next cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_9 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_9.setPageContext(_jspx_page_context);
    _jspx_th_message_9.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_message_9.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
    if (_jspx_th_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_9);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_9);
    return false;
  }

  /**
   * Prints the stored algorithm property.
   */
  private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_write_6.setProperty("algorithm");
    int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Method label; the stored method follows in the next cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_10 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_10.setPageContext(_jspx_page_context);
    _jspx_th_message_10.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_message_10.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
    if (_jspx_th_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_10);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_10);
    return false;
  }

  /**
   * Prints the stored method property.
   */
  private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_write_7.setProperty("method");
    int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Key-length label; the stored length follows in the next cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_11 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_11.setPageContext(_jspx_page_context);
    _jspx_th_message_11.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_message_11.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    int _jspx_eval_message_11 = _jspx_th_message_11.doStartTag();
    if (_jspx_th_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_11);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_11);
    return false;
  }

  /**
   * Prints the stored length property.
   */
  private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_write_8.setProperty("length");
    int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Description shown in the switch row's header, written only when the switch is readable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_12 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_12.setPageContext(_jspx_page_context);
    _jspx_th_message_12.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_message_12.setKey("jsp.obs.access.user.backupSets.others.encryption.Desc");
    int _jspx_eval_message_12 = _jspx_th_message_12.doStartTag();
    if (_jspx_th_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_12);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_12);
    return false;
  }

  /**
   * When onOffEnableRead is not "true", writes a hidden enable field instead of the checkbox. The
   * value still posts, and the script can still read it.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_notEqual_8.setProperty("onOffEnableRead");
    _jspx_th_nested_notEqual_8.setValue("true");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_notEqual_8, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_8);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_8);
    return false;
  }

  /**
   * Hidden input bound to enable with the id encryptionEnable, the same id the checkbox uses. This
   * lets validateEncryption read it with .val().
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_notEqual_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_notEqual_8);
    _jspx_th_nested_hidden_0.setProperty("enable");
    _jspx_th_nested_hidden_0.setStyleId("encryptionEnable");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Label shown above the type select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_13 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_13.setPageContext(_jspx_page_context);
    _jspx_th_message_13.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_message_13.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptionType");
    int _jspx_eval_message_13 = _jspx_th_message_13.doStartTag();
    if (_jspx_th_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_13);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_13);
    return false;
  }

  /**
   * When optionsEnableRead is not "true", writes the hidden type field that replaces the select.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_9.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_notEqual_9.setProperty("optionsEnableRead");
    _jspx_th_nested_notEqual_9.setValue("true");
    int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
    if (_jspx_eval_nested_notEqual_9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_9);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_9);
    return false;
  }

  /**
   * Hidden input bound to type with the id typeHidden. Whenever it exists, the ready handler and
   * validateEncryption prefer it over #type.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_notEqual_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_hidden_1.setProperty("type");
    _jspx_th_nested_hidden_1.setStyleId("typeHidden");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * When optionsEnableRead is "true", goes on to the read-only test. Together with the next
   * helper, this writes the hidden type field only for options that are readable but read-only.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_18.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_equal_18.setProperty("optionsEnableRead");
    _jspx_th_nested_equal_18.setValue("true");
    int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
    if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_equal_18, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
    return false;
  }

  /**
   * When optionsReadOnly is "true", adds the hidden type field beside the select.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_19.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_nested_equal_19.setProperty("optionsReadOnly");
    _jspx_th_nested_equal_19.setValue("true");
    int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
    if (_jspx_eval_nested_equal_19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
    return false;
  }

  /**
   * Same hidden type input as hidden_1, with the id typeHidden. The two are written under opposite
   * conditions on optionsEnableRead, so at most one appears.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_hidden_2.setProperty("type");
    _jspx_th_nested_hidden_2.setStyleId("typeHidden");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Algorithm label inside #custom, shown only with readable options.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_equal_20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_14 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_14.setPageContext(_jspx_page_context);
    _jspx_th_message_14.setParent((Tag) _jspx_th_nested_equal_20);
    _jspx_th_message_14.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    int _jspx_eval_message_14 = _jspx_th_message_14.doStartTag();
    if (_jspx_th_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_14);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_14);
    return false;
  }

  /**
   * Label shown above the key field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_15 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_15.setPageContext(_jspx_page_context);
    _jspx_th_message_15.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_message_15.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    int _jspx_eval_message_15 = _jspx_th_message_15.doStartTag();
    if (_jspx_th_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_15);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_15);
    return false;
  }

  /**
   * Password input bound to key, width 50, with the id key. validateEncryption checks this field
   * for emptiness and compares it with #retypeKey.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_password_0.setProperty("key");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("key");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Label shown above the retype field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_16 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_16.setPageContext(_jspx_page_context);
    _jspx_th_message_16.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_message_16.setKey("jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey");
    int _jspx_eval_message_16 = _jspx_th_message_16.doStartTag();
    if (_jspx_th_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_16);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_16);
    return false;
  }

  /**
   * Password input bound to retypeKey with the id retypeKey. For the CUSTOM type its value must
   * equal #key.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_password_1.setProperty("retypeKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setStyleId("retypeKey");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Method label shown before the ECB and CBC radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_17 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_17.setPageContext(_jspx_page_context);
    _jspx_th_message_17.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_message_17.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    int _jspx_eval_message_17 = _jspx_th_message_17.doStartTag();
    if (_jspx_th_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_17);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_17);
    return false;
  }

  /**
   * Label printed after the ECB radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_18 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_18.setPageContext(_jspx_page_context);
    _jspx_th_message_18.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_message_18.setKey("jsp.obs.access.user.backupSets.others.encryption.method.ECB");
    int _jspx_eval_message_18 = _jspx_th_message_18.doStartTag();
    if (_jspx_th_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_18);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_18);
    return false;
  }

  /**
   * Label printed after the CBC radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_19 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_19.setPageContext(_jspx_page_context);
    _jspx_th_message_19.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_message_19.setKey("jsp.obs.access.user.backupSets.others.encryption.method.CBC");
    int _jspx_eval_message_19 = _jspx_th_message_19.doStartTag();
    if (_jspx_th_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_19);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_19);
    return false;
  }

  /**
   * Key-length label shown before the 128 and 256 radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_20 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_20.setPageContext(_jspx_page_context);
    _jspx_th_message_20.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_message_20.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    int _jspx_eval_message_20 = _jspx_th_message_20.doStartTag();
    if (_jspx_th_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_20);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_20);
    return false;
  }

  /**
   * Label printed after the 128 radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_21 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_21.setPageContext(_jspx_page_context);
    _jspx_th_message_21.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_message_21.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
    int _jspx_eval_message_21 = _jspx_th_message_21.doStartTag();
    if (_jspx_th_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_21);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_21);
    return false;
  }

  /**
   * Label printed after the 256 radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_22 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_22.setPageContext(_jspx_page_context);
    _jspx_th_message_22.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_message_22.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
    int _jspx_eval_message_22 = _jspx_th_message_22.doStartTag();
    if (_jspx_th_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_22);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_22);
    return false;
  }

  /**
   * When showBackupUserPassword is "true", writes the backup-user password label and field into
   * #password. Otherwise #password stays empty.
   */
  private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_22.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_equal_22.setProperty("showBackupUserPassword");
    _jspx_th_nested_equal_22.setValue("true");
    int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
    if (_jspx_eval_nested_equal_22 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_equal_22, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fpassword_005f2(_jspx_th_nested_equal_22, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
    return false;
  }

  /**
   * Label for the backup-user password field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_equal_22, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_message_23 = (MessageTag) _jspx_tagPool_message_key_nobody.get(MessageTag.class);
    _jspx_th_message_23.setPageContext(_jspx_page_context);
    _jspx_th_message_23.setParent((Tag) _jspx_th_nested_equal_22);
    _jspx_th_message_23.setKey("jsp.obs.access.user.backupSets.others.encryption.Password");
    int _jspx_eval_message_23 = _jspx_th_message_23.doStartTag();
    if (_jspx_th_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_23);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_23);
    return false;
  }

  /**
   * Password input bound to backupUserPassword with the id backupUserPassword. validateEncryption
   * rejects it as empty only while it is visible.
   */
  private boolean _jspx_meth_nested_005fpassword_005f2(JspTag _jspx_th_nested_equal_22, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_2 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_2.setParent((Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_password_2.setProperty("backupUserPassword");
    _jspx_th_nested_password_2.setSize("50");
    _jspx_th_nested_password_2.setStyleId("backupUserPassword");
    int _jspx_eval_nested_password_2 = _jspx_th_nested_password_2.doStartTag();
    if (_jspx_th_nested_password_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_2);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_2);
    return false;
  }
}
