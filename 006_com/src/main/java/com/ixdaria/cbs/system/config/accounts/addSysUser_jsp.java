/*
 * Renders the HTML page for adding a system user: a Struts form that posts to
 * /system/config/accounts/EditSysUser, with fields bound through nested tags to the general
 * property of the EditSysUserBean bean. _jspService writes the markup in document order through an
 * html tag, a form tag, a nested root and a nested property, and hands each leaf tag to a small
 * private helper. Each helper borrows a handler from one of the pool fields, runs it and gives it
 * back to that pool. Every helper returns true only when its tag asks to skip the rest of the
 * page, and the caller then returns at once. The script written into the page validates input in
 * the browser, shows or hides the reseller and hostname sections by admin type and owner, and
 * stores the pressed button in the hidden callTrigger field before it submits. _jspInit has to run
 * before any request so the pools exist, and _jspDestroy releases them afterwards.
 */
package com.ixdaria.cbs.system.config.accounts;

import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The handler pools are instance fields, so a tag handler borrowed during one request goes back to
 * its pool and can be handed to a later request on the same instance. The fields set in _jspInit
 * are then only read by _jspService and the helpers.
 */
@SuppressWarnings("all")
public final class addSysUser_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared container factory that creates and releases the page context for each request and gives
   * _jspInit the web application's JSP context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static map that getDependants returns as is; nothing in this class assigns it.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * There is one pool for each pairing of tag class and attribute set, and helpers that set the
   * same attributes on the same tag share a pool. Both password inputs draw from one pool, all
   * thirteen message labels draw from another, and both notEqual uses share a third.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_style_action_layout_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_style_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_2dpriv_text_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_2dpriv_password_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_2dpriv_text_style_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_nobody;

  /**
   * Expression-language factory and instance manager, each looked up once in _jspInit from the
   * servlet config and kept for the life of this instance.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static dependency map, so every instance of this class reports the same map
   * object.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds every handler pool and looks up the shared runtime services from the servlet config.
   * _jspService and the helpers use the pools without null checks, so this must run before the
   * first request.
   */
  public void _jspInit() {
    _jspx_tagPool_html_html_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_style_action_layout_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_style_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_2dpriv_text_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_2dpriv_password_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_2dpriv_text_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Asks the shared factory for this web application's JSP context and keeps only its expression
    // factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the same thirteen pools that _jspInit builds. A pool added to one of these methods
   * must also be added to the other, or its pooled handlers are never released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_html_nobody.release();
    _jspx_tagPool_html_form_style_action_layout_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_hidden_style_property_nobody.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_2dpriv_text_size_property_nobody.release();
    _jspx_tagPool_nested_2dpriv_password_size_property_nobody.release();
    _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_2dpriv_text_style_size_property_nobody.release();
    _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_nobody.release();
  }

  /**
   * Writes the whole page for one request. The output nests five levels deep: html tag, form tag,
   * nested root, nested property, then leaf tags. Each level follows the same steps. doStartTag
   * decides whether the body runs, the body may be buffered, doAfterBody decides whether to repeat
   * it, doEndTag decides whether the page goes on, and then the handler goes back to its pool.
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
      // Set before the page context obtains its writer, because the character encoding must be
      // fixed before the response writer exists for UTF-8 to apply to the output.
      response.setContentType("text/html; charset=utf-8");
      // Creates the page context with no error page, with a session, with an 8192 output buffer
      // and with auto-flush on. When the buffer fills it is flushed to the client, which commits
      // the response.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The page context is copied into a non-final variable that starts as null, so the catch and
      // finally blocks can test and release it even when getPageContext fails.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer. out is later swapped for body buffers, and the catch
      // block restores out from this copy.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n");
      // Outermost Struts html tag, with no parent; everything else on the page is written inside
      // its body.
      org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_nobody.get(org.apache.struts.taglib.html.HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      int _jspx_eval_html_html_0 = htmlTag.doStartTag();
      // SKIP_BODY leaves the body out entirely. Otherwise the do-while writes the body once and
      // repeats it only while doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_html_html_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" \r\n\r\n");
          org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_style_action_layout_nobody.get(org.apache.struts.taglib.html.FormTag.class);
          formTag.setPageContext(_jspx_page_context);
          formTag.setParent(htmlTag);
          // The form posts to the EditSysUser action. The add and cancel buttons both submit by
          // script, and the server tells them apart only by the callTrigger value.
          formTag.setAction("/system/config/accounts/EditSysUser");
          int _jspx_eval_html_form_0 = formTag.doStartTag();
          if (_jspx_eval_html_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(' ');
              out.write('\r');
              out.write('\n');
              org.apache.struts.taglib.nested.NestedRootTag nestedRootTag = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
              nestedRootTag.setPageContext(_jspx_page_context);
              nestedRootTag.setParent(formTag);
              // Nested root named EditSysUserBean; nested property paths below resolve against
              // this bean. So the hidden field binds to its callTrigger property, and the nested
              // write reads its general.owner.
              nestedRootTag.setName("EditSysUserBean");
              int _jspx_eval_nested_root_0 = nestedRootTag.doStartTag();
              if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE means the tag wants its
                // body buffered. out is switched to a fresh body content, so everything written
                // until popBody goes to the tag and not to the response. The helpers fetch their
                // writer from the page context, so they follow this switch too.
                if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  nestedRootTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  nestedRootTag.doInitBody();
                }
                do {
                  out.write("\r\n\r\n<head> \r\n");
                  // Three pages are included into the head in this order with the flush flag
                  // false, so the output buffered so far is not forced to the client before each
                  // include.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                  out.write('\r');
                  out.write('\n');
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                  out.write('\r');
                  out.write('\n');
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                  // Starts the inline script. addSysUser stops when validateInput returns false;
                  // otherwise it stores a button code in callTrigger and submits the first form in
                  // the document.
                  out.write("\r\n\r\n<style>\r\ntd{\r\n\tpadding-bottom:10px;\r\n}\r\n</style>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction addSysUser(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\tinput.form.elements[\"callTrigger\"].value = \"");
                  // The printed string is joined in the browser with a digit: "RightBtn" + '0'
                  // yields RightBtn0, the name of the add button. The cancel path below yields
                  // RightBtn1, the name of the cancel button.
                  out.print("RightBtn");
                  out.write("\" + '0';\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction cancelPage(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = \"");
                  out.print("RightBtn");
                  out.write("\" + '1';\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction showHelp() {\r\n\t");
                  out.write("\r\n\topenHelpWindowWithPost('");
                  out.print("");
                  out.write("', '");
                  out.print("");
                  out.write("', '");
                  out.print("");
                  out.write("', '");
                  // showHelp passes three empty strings and, as the fourth argument, the ordinal
                  // of the help mapping for adding a system user. Reordering that enum's constants
                  // therefore changes the number sent to the help window.
                  out.print(com.ixdaria.cbs.help.IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_ADD_SYSTEM_USER.ordinal());
                  // changeAdminType shows the reseller section for any of the three reseller type
                  // names and hides it for every other value. When it shows the section, it also
                  // calls changeOwner with the owner value that was stored when the page was
                  // rendered.
                  out.write("');\r\n}\r\n\r\nfunction changeAdminType(value) {\r\n\tif (value == \"");
                  out.print(com.ixdaria.cbs.account.Admin$Type.RESELLER.name() );
                  out.write("\" || value == \"");
                  out.print(com.ixdaria.cbs.account.Admin$Type.READ_ONLY_RESELLER.name() );
                  out.write("\" || value == \"");
                  out.print(com.ixdaria.cbs.account.Admin$Type.USER_ONLY_RESELLER.name() );
                  out.write("\") {\r\n\t\t$(\"#reseller\").show();\r\n\t\tchangeOwner(\"");
                  // Writes the bean's general.owner value into a script string literal at render
                  // time. The call therefore uses the stored owner and not whatever the owner
                  // dropdown holds when the type changes.
                  if (_jspx_meth_nested_005fwrite_005f0(nestedRootTag, _jspx_page_context))
                    return;
                  // Rest of the script. changeOwner hides the hostname block once an owner with a
                  // non-empty value is chosen and shows it when the owner is empty. validateInput
                  // requires a name and a password, and compares the retyped password only when
                  // one was entered, so an empty retype field passes.
                  out.write("\");\r\n\t} else {\r\n\t\t$(\"#reseller\").hide();\r\n\t}\r\n}\r\n\r\nfunction changeOwner(value) {\r\n\tif (value.length > 0) {\r\n\t\t$(\"#hostnameConnectorDiv\").hide();\r\n\t} else {\r\n\t\t$(\"#hostnameConnectorDiv\").show();\r\n\t}\r\n}\r\nfunction validateInput() {\r\n\tif (!validateField(\"general.name\", NO_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"general.password\", NO_PASSWORD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif ($(\"input[name='general.retypePassword']\").val().length > 0) {\r\n\t\tif ($(\"input[name='general.password']\").val() != $(\"input[name='general.retypePassword']\").val()) {\r\n\t\t\talert(PASSWORDS_NOT_MATCH);\t\t\t\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\tvar type = $(\"#type\").val();\r\n\tvar owner = $(\"#owner\").val();\r\n\tif (type == \"");
                  // The hostname checks run only when the selected type equals this printed value
                  // and the owner dropdown is empty. A type that matches neither condition skips
                  // them and validateInput returns true.
                  out.print(com.ixdaria.cbs.account.Admin$Type.RESELLER);
                  // Hostname rules, in order: not empty, no leading hyphen, at least one period,
                  // each dot-separated label at most 63 characters, not an IP address, and
                  // accepted by validateHostname. For example, -web.example fails the hyphen check
                  // and localhost fails the period check, and each failure shows its own alert.
                  out.write("\" && owner == \"\") {\r\n\t\tif (!validateField(\"general.hostname\", EMPTY_HOSTNAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar hostname = $(\"#hostname\").val();\r\n\t\tif (hostname.charAt(0) == '-') {\r\n\t\t\talert(HOSTNAME_START_HYPHEN_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (hostname.indexOf('.') == -1) {\r\n\t\t\talert(NO_PERIOD_IN_HOSTNAME);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar hostnameParts = hostname.split(\".\");\r\n\t\t");
                  out.write("\r\n\t\t");
                  // The label-length loop runs before the IP and format checks. A hostname such as
                  // a 64-character label followed by .com reports the length message, not the
                  // general invalid-hostname one.
                  out.write("\r\n\t\tfor (var i = 0; i < hostnameParts.length; i++) {\r\n\t\t\tif (hostnameParts[i].length > 63) {\r\n\t\t\t\talert(UPPER_BOUND_MISMATCH_HOSTNAME_MSG);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (validateIP(hostname) || !validateHostname(hostname)) {\r\n\t\t\talert(INVALID_HOSTNAME_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
                  // validateUserHome runs last and only for a reseller without an owner; it
                  // decides the result only after every hostname rule has passed.
                  out.write("\r\n\t\tif (!validateUserHome()) {\r\n\t\t\treturn false;\r\n\t\t}\t\t\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n//-->\r\n</script>\r\n</head>\r\n<body>\r\n\r\n");
                  // Hidden callTrigger input, written into the root tag's body before the general
                  // section; its name is the element the button script fills in before submitting.
                  if (_jspx_meth_nested_005fhidden_005f0(nestedRootTag, _jspx_page_context))
                    return;
                  out.write("\r\n\r\n");
                  org.apache.struts.taglib.nested.NestedPropertyTag nestedPropertyTag = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  nestedPropertyTag.setPageContext(_jspx_page_context);
                  nestedPropertyTag.setParent(nestedRootTag);
                  // Nested property general. Leaf properties below such as name and password
                  // resolve to general.name and general.password, the input names the validation
                  // script looks up.
                  nestedPropertyTag.setProperty("general");
                  int _jspx_eval_nested_property_0 = nestedPropertyTag.doStartTag();
                  if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      nestedPropertyTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      nestedPropertyTag.doInitBody();
                    }
                    do {
                      // Page heading from the AddNewSysUser key, followed by the general section
                      // container.
                      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<h2 style=\"margin-left:5px;\">");
                      if (_jspx_meth_bean_005fmessage_005f0(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("</h2>\r\n\t<!--<h5 style=\"margin-left:5px;\">Introduction paragraph</h5> -->\r\n\r\n\t");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write("\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\t<div id=\"general\">\r\n\t\t\t<h3>");
                      if (_jspx_meth_bean_005fmessage_005f1(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f2(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t");
                      // Name input bound to general.name, the first field validateInput checks.
                      if (_jspx_meth_nested_002dpriv_005ftext_005f0(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f3(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t");
                      // Password input bound to general.password, the second required field.
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f0(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f4(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t");
                      // Retype input bound to general.retypePassword; it is compared with the
                      // password only when it is not empty.
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f1(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f5(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
                      // Type dropdown, wrapped in a dropdown div. Its onchange handler calls
                      // changeAdminType, so choosing a reseller type reveals the owner section
                      // without a round trip.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t\t\t<div id=\"reseller\"");
                      // Decides at render time whether the reseller div starts hidden, by
                      // comparing general.type with RESELLER's name. For example, a stored type of
                      // RESELLER writes nothing and the div shows, while any other stored value
                      // adds the hiding style.
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      nestedNotEqualTag.setPageContext(_jspx_page_context);
                      nestedNotEqualTag.setParent(nestedPropertyTag);
                      nestedNotEqualTag.setProperty("type");
                      nestedNotEqualTag.setValue(com.ixdaria.cbs.account.Admin$Type.RESELLER.name());
                      int _jspx_eval_nested_notEqual_0 = nestedNotEqualTag.doStartTag();
                      if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          // The body is the attribute text itself, written straight into the open
                          // div tag before its closing angle bracket. No pushBody is done here, so
                          // it goes to the current writer directly.
                          out.write(" style=\"display:none\"");
                          int evalDoAfterBody = nestedNotEqualTag.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      // SKIP_PAGE from doEndTag ends the request early; the handler still goes
                      // back to its pool before the return.
                      if (nestedNotEqualTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag);
                        return;
                      }
                      _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag);
                      out.write(">\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f6(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                      // Owner dropdown inside the reseller section; changing it calls changeOwner,
                      // which shows or hides the hostname block.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t\t\t\t<div id=\"hostnameConnectorDiv\"");
                      // Hides the hostname block at render time unless
                      // general.showHostnameConnector equals true. changeOwner can later show or
                      // hide it again in the browser.
                      if (_jspx_meth_nested_005fnotEqual_005f1(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write(">\t\t\t\t\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f7(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t\t");
                      // Hostname input with id hostname, the element validateInput reads when a
                      // reseller has no owner.
                      if (_jspx_meth_nested_002dpriv_005ftext_005f1(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f8(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                      // Connector dropdown, with no script hook and no check in validateInput.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f2(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f9(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n\t\t\t\t");
                      // The user-home list comes from a separate page included here, inside the
                      // hostname block, so hiding that block hides the list too.
                      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/system/config/accounts/backupUser/listUserHome.jsp", out, false);
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t");
                      out.write("\r\n\t<br/>\r\n\t<br/>\r\n\t<br/>\r\n\t<div class=\"css-buttons-table\">\r\n\t        ");
                      out.write("\r\n      \t        ");
                      // The help button is written only when HelpManager allows help for this
                      // request; the cancel and add buttons follow in every case.
                      if (com.ixdaria.cbs.help.HelpManager.isShowHelp(request)) {
                        out.write("\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"help\" name=\"RightBtn2\" title=\"");
                        if (_jspx_meth_bean_005fmessage_005f10(nestedPropertyTag, _jspx_page_context))
                          return;
                        out.write("\" style=\"background-image: url('/cbs/images/btn_ico_help_72.png');\" onClick=\"javascript:showHelp()\"/></div>\r\n                ");
                      }
                      // The cancel and add buttons are named RightBtn1 and RightBtn0, the same
                      // codes the script stores in callTrigger before it submits.
                      out.write("\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"cancel\" name=\"RightBtn1\" title=\"");
                      if (_jspx_meth_bean_005fmessage_005f11(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("\" style=\"background-image: url('/cbs/images/btn_ico_cancel_72.png');\" onClick=\"javascript:cancelPage(this)\"/></div>\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"add\" name=\"RightBtn0\" title=\"");
                      if (_jspx_meth_bean_005fmessage_005f12(nestedPropertyTag, _jspx_page_context))
                        return;
                      out.write("\" style=\"background-image: url('/cbs/images/btn_ico_add_72.png');\" onClick=\"javascript:addSysUser(this)\"/></div>\r\n\t</div>\r\n</div>\r\n");
                      // doAfterBody of the general property tag decides whether its whole section
                      // is written again.
                      int evalDoAfterBody = nestedPropertyTag.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Undoes the pushBody done before the body, so out returns to the writer that
                    // was current before the push. Skipping this would leave later markup in the
                    // tag's buffer.
                    if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // The handler goes back to the pool only after doEndTag, on both the normal and
                  // the SKIP_PAGE path.
                  if (nestedPropertyTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_property_property.reuse(nestedPropertyTag);
                    return;
                  }
                  _jspx_tagPool_nested_property_property.reuse(nestedPropertyTag);
                  out.write("\r\n</body>\r\n");
                  int evalDoAfterBody = nestedRootTag.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Same push and pop pairing as the general property tag, one level out, so the
                // root tag's buffered body ends before its doEndTag.
                if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (nestedRootTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_root_name.reuse(nestedRootTag);
                return;
              }
              _jspx_tagPool_nested_root_name.reuse(nestedRootTag);
              out.write('\r');
              out.write('\n');
              // The form body repeats only on EVAL_BODY_AGAIN. Neither the form tag nor the html
              // tag is given a body buffer, so their bodies go straight to the current writer.
              int evalDoAfterBody = formTag.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (formTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_form_style_action_layout_nobody.reuse(formTag);
            return;
          }
          _jspx_tagPool_html_form_style_action_layout_nobody.reuse(formTag);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The html tag closes last, and its handler goes back to the pool on both the normal and the
      // SKIP_PAGE path.
      if (htmlTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_html_html_nobody.reuse(htmlTag);
        return;
      }
      _jspx_tagPool_html_html_nobody.reuse(htmlTag);
    } catch (java.lang.Throwable t) {
      // A SkipPageException is swallowed, so a tag that stops the page that way ends the request
      // without error output; any other throwable goes to the handling below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // out is reset to the top-level writer because it may still point at a body buffer. If the
        // response is already committed, the pending buffer is flushed; otherwise it is cleared,
        // so error output does not follow half a page. IOExceptions here are ignored, so the
        // original throwable is the one that is reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When a page context exists, the throwable goes to its handlePageException. If
        // getPageContext itself failed, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns on SKIP_PAGE, so each request's page
      // context is handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes general.owner, resolved from the root bean, at the current output position, which here
   * is inside a script string. It returns true only when the tag asks to skip the rest of the
   * page.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag nestedWriteTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    nestedWriteTag.setPageContext(_jspx_page_context);
    nestedWriteTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    nestedWriteTag.setProperty("general.owner");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(nestedWriteTag);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(nestedWriteTag);
    return false;
  }

  /**
   * Writes the hidden callTrigger input under the root bean, with style id callTrigger. The caller
   * stops rendering when this returns true.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag nestedHiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    nestedHiddenTag.setPageContext(_jspx_page_context);
    nestedHiddenTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    nestedHiddenTag.setProperty("callTrigger");
    nestedHiddenTag.setStyleId("callTrigger");
    nestedHiddenTag.doStartTag();
    if (nestedHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_style_property_nobody.reuse(nestedHiddenTag);
      return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(nestedHiddenTag);
    return false;
  }

  /**
   * Writes the localized text for its key through the message tag. The other message helpers
   * differ only in their key, and each is called inside the general property's body, so its parent
   * is the nested property tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.AddNewSysUser");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Heading text of the general section, written between h3 tags.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.General");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label written just before the name input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.Name");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Name text input, size 50, bound to name under general. It borrows the handler from the pool
   * for its exact attribute set and returns it there on both paths.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag textTag = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_2dpriv_text_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    textTag.setProperty("name");
    textTag.setSize("50");
    textTag.doStartTag();
    if (textTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_text_size_property_nobody.reuse(textTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_text_size_property_nobody.reuse(textTag);
    return false;
  }

  /**
   * Label written just before the password input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Password input for general.password. It shares a pool with the retype input below, so both
   * calls can receive the same pooled handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag passwordTag = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_2dpriv_password_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    passwordTag.setPageContext(_jspx_page_context);
    passwordTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    passwordTag.setProperty("password");
    passwordTag.setSize("50");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_password_size_property_nobody.reuse(passwordTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_password_size_property_nobody.reuse(passwordTag);
    return false;
  }

  /**
   * Label written just before the retype input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.RetypePassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Retype input bound to general.retypePassword, the second value validateInput compares.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag passwordTag = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_2dpriv_password_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    passwordTag.setPageContext(_jspx_page_context);
    passwordTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    passwordTag.setProperty("retypePassword");
    passwordTag.setSize("50");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_password_size_property_nobody.reuse(passwordTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_password_size_property_nobody.reuse(passwordTag);
    return false;
  }

  /**
   * Label written just before the type dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.Type");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Type dropdown bound to general.type, with options property typeList. Style id type and the
   * onchange hook link it to the script's #type lookup and to changeAdminType.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    selectTag.setProperty("type");
    selectTag.setOptionsProperty("typeList");
    selectTag.setStyleId("type");
    selectTag.setOnchange("changeAdminType(this.value)");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.reuse(selectTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.reuse(selectTag);
    return false;
  }

  /**
   * Label for the owner dropdown, inside the reseller section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.Owner");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Owner dropdown bound to general.owner, with options property resellerOwnerList. It uses the
   * same pool as the type dropdown because both set style id and onchange.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    selectTag.setProperty("owner");
    selectTag.setOptionsProperty("resellerOwnerList");
    selectTag.setStyleId("owner");
    selectTag.setOnchange("changeOwner(this.value)");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.reuse(selectTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_select_style_property_optionsProperty_onchange_nobody.reuse(selectTag);
    return false;
  }

  /**
   * Writes the hiding style into the open hostnameConnectorDiv tag unless
   * general.showHostnameConnector equals the string true. For example, a value of false adds the
   * style, while true writes nothing and the block shows.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    nestedNotEqualTag.setPageContext(_jspx_page_context);
    nestedNotEqualTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    nestedNotEqualTag.setProperty("showHostnameConnector");
    nestedNotEqualTag.setValue("true");
    int _jspx_eval_nested_notEqual_1 = nestedNotEqualTag.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = nestedNotEqualTag.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (nestedNotEqualTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag);
    return false;
  }

  /**
   * Label written just before the hostname input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.Hostname");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Hostname input. Unlike the name input it also sets a style id, so it draws from a separate
   * pool for that attribute set.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag textTag = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_2dpriv_text_style_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    textTag.setProperty("hostname");
    textTag.setSize("50");
    textTag.setStyleId("hostname");
    textTag.doStartTag();
    if (textTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_text_style_size_property_nobody.reuse(textTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_text_style_size_property_nobody.reuse(textTag);
    return false;
  }

  /**
   * Label written just before the connector dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.Connector");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Connector dropdown bound to general.connector, with options property connectorList. It sets no
   * style id or onchange, so it draws from a separate select pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    selectTag.setProperty("connector");
    selectTag.setOptionsProperty("connectorList");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_nobody.reuse(selectTag);
      return true;
    }
    _jspx_tagPool_nested_2dpriv_select_property_optionsProperty_nobody.reuse(selectTag);
    return false;
  }

  /**
   * Label written just before the included user-home list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.system.config.sysUser.UserHome");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Title text of the help button; it is requested only when help is shown for the request.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Help");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Title text of the cancel button, written inside its title attribute.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Cancel");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Title text of the add button, written inside its title attribute.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Add");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }
}
