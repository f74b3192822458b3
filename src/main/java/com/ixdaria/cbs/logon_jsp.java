/*
 * Builds the HTML logon page for the system's admin console and streams it to the browser. The
 * request is handled inside one outer nested-root tag bound to the form bean named LogonForm. Each
 * error flag on that bean is tested by its own private helper, which writes a localized message
 * into a hidden error bar when the flag is "true". The page also writes labels, the login-name and
 * password inputs, and client-side script that checks the inputs, remembers the login name in
 * cookies and submits the form. Every tag helper returns true when a tag asks to skip the rest of
 * the page, and the caller then returns at once.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The servlet for the logon page. The container calls _jspInit once, then _jspService for each
 * request, then _jspDestroy. Tag handler pools are instance fields, so the two lifecycle methods
 * must bracket every request.
 */
public final class logon_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Shared factory that hands out and takes back the PageContext used by every request to this
   * page.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Records the tag library descriptor this page depends on, with a timestamp. The container can
   * use it to tell when the descriptor has changed. It is filled once by the static block below.
   */
  private static Map<String,Long> _jspx_dependants = new HashMap<String,Long>(1);
  static
  {
    // The long value is a modification timestamp stored as-is; only equality with the file's
    // current timestamp matters.
    _jspx_dependants.put("/WEB-INF/tlds/nested-priv.tld", Long.valueOf(1397641027308L));
  }

  /**
   * Returns the shared static map itself rather than a copy, so callers see the single entry put
   * there by the static block.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * There is one pool per combination of tag class and attribute set. A handler taken from a pool
   * is configured, run, and then handed back with reuse(). Handlers that share a pool, such as the
   * many message tags with only a key, are therefore reset by their setters on each use.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_type_name_id;
  private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_nested_text_property_name;
  private TagHandlerPool _jspx_tagPool_nested_password_property_onkeypress_name_redisplay;
  /**
   * Set in _jspInit from the application's JSP context; not read elsewhere in this class.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Creates every pool from the servlet config before any request is served. _jspService and all
   * helpers call get() on these fields, so they would fail with a NullPointerException if this had
   * not run.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_define_toScope_type_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_password_property_onkeypress_name_redisplay = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool so that pooled tag handlers are let go when the servlet is taken out of
   * service. This mirrors the set of pools created in _jspInit.
   */
  public void _jspDestroy() {
    this._jspx_tagPool_nested_root_name.release();
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_bean_define_toScope_type_name_id.release();
    this._jspx_tagPool_bean_message_key_arg0_nobody.release();
    this._jspx_tagPool_bean_message_key_nobody.release();
    this._jspx_tagPool_nested_text_property_name.release();
    this._jspx_tagPool_nested_password_property_onkeypress_name_redisplay.release();
  }

  /**
   * Renders the whole page in document order. Static markup is written directly, and each dynamic
   * piece is delegated to a helper. Any helper returning true, or any tag ending with SKIP_PAGE
   * (5), makes this method return at once, leaving the rest unwritten. Errors are routed through
   * the page context in the catch block, and the page context is always released in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    PageContext pageContext = null;
    Object page = this;

    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      // The content type is set before the page context and writer exist, so that the output is
      // encoded as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and autoflush on. Because output is buffered, the catch block can discard what was written
      // so far if the response is not yet committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer. Later, out may be replaced by a BodyContent from pushBody,
      // and the error handler must go back to the original writer.
      _jspx_out = out;
      out.write(" \n \n\n\n\n\n\n\n\n\n\n\n");

      out.write("\n\n\n<!DOCTYPE html>\n");
      // The outermost tag has no parent. Every tag below takes it as parent, directly or through a
      // nested-equal tag, so that nested properties resolve against the bean it names.
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(pageContext);
      _jspx_th_nested_root_0.setParent(null);

      // Binds the nested root to the bean named LogonForm. The hasErrMsg, serverStopped and other
      // property names tested below are read from this bean.
      _jspx_th_nested_root_0.setName("LogonForm");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // doStartTag returns 0 (SKIP_BODY) to drop the body, 1 (EVAL_BODY_INCLUDE) to write the body
      // straight to out, or another value to buffer it. In the buffered case, pushBody swaps out
      // for a BodyContent that the tag receives before doInitBody.
      if (_jspx_eval_nested_root_0 != 0) {
        if (_jspx_eval_nested_root_0 != 1) {
          out = pageContext.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // A do-while runs the body once and repeats it for as long as doAfterBody returns 2
        // (EVAL_BODY_AGAIN).
        do {
          out.write("\n<head>\n");
          // Each include is written into the current out with flush set to false. The content of
          // the three included pages lands inside the head, in this order, before the page's own
          // script.
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write(10);
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(10);
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          // Writes the start of the page script. rememberClick returns false and shows the error
          // bar when the login name or password is empty. For example, an empty name gets
          // EMPTY_LOGIN_NAME, so neither onsubmit nor login() submits the form. Otherwise it
          // stores the login name and a yes/no flag in two cookies, depending on the remember
          // checkbox.
          out.write("\n <script language=\"JavaScript\">\n <!--\n\nvar vRemClickCookie=\"rememberObsAdminLoginNameFlag\";\nvar vUsernameCookie=\"obsAdminLoginName\";\n\n$(function() {\n\taddPageContent();\n});\n\nfunction slideMainDiv() {\n\tif (!$(\"#errMsg\").is(\":visible\")) {\n\t\tvar topPos = $(\".cbs-main_container-logon_screen\").css(\"top\")\n\t\ttopPos = (parseInt(topPos.substring(0, topPos.length - 2)) + 24) + \"px\";\n\t\t$(\".cbs-main_container-logon_screen\").animate({top:topPos});\n\t\t//var leftContPos = $(\".cbs-left-container\").css(\"top\")\n\t\t//leftContPos = (parseInt(leftContPos.substring(0, leftContPos.length - 2)) + 24) + \"px\";\n\t\t//$(\".cbs-left-container\").animate({top:leftContPos});\t\t\t\n\t}\n}\n\nfunction rememberClick() {\n\t");

          out.write("\n\tif (document.forms[0].systemLoginName.value == \"\") {\n\t\tslideMainDiv();\n\t\t$(\"#errMsg\").text(EMPTY_LOGIN_NAME);\n\t\t$(\"#errMsg\").slideDown();\n\t\treturn false;\n\t} else if (document.forms[0].systemPassword.value == \"\") {\n\t\tslideMainDiv();\n\t\t$(\"#errMsg\").text(EMPTY_PASSWORD);\n\t\t$(\"#errMsg\").slideDown();\n\t\treturn false;\n\t}\n\tvar expiration = new Date(2099,12,31);\n\tif (!document.forms[0].cbremember.checked) {\n\t\t$.cookie(vUsernameCookie, \"\", { expires: expiration });\t\n\t\t$.cookie(vRemClickCookie, \"no\", { expires: expiration });\n\t} else {\n\t\t$.cookie(vUsernameCookie, document.forms[0].systemLoginName.value, { expires: expiration });\n\t\t$.cookie(vRemClickCookie, \"yes\", { expires: expiration });\n\t}\n\treturn true;\n}\n\nfunction login() {\n\tif (rememberClick()) {\n\t\tdocument.forms[0].submit();\n\t}\n}\n\nfunction initForm() {\n\t");

          // The helper writes its script statements inside the body of initForm, which is still
          // open at this point. When the server has flagged an error, the hidden bar therefore
          // slides into view as the page loads.
          if (renderHasErrMsg(_jspx_th_nested_root_0, pageContext))
          {
            // Returning here stops all later output. The finally block still gives the page
            // context back to the factory.
            return;
          }out.write("\n\tvar rem = $.cookie(vRemClickCookie);\n\tif (rem!=null && rem==\"no\") {\n\t\tdocument.forms[0].cbremember.checked=false;\n\t\tdocument.forms[0].systemLoginName.focus();\n\t} else {\n\t\tdocument.forms[0].cbremember.checked=true;\n\t\tvar name=$.cookie(vUsernameCookie);\n\t\tif(name!=null && name!=\"\") {\n\t\t\tdocument.forms[0].systemLoginName.value=name;\n\t\t\tdocument.forms[0].systemPassword.focus();\n\t\t} else {\n\t\t\tdocument.forms[0].systemLoginName.focus();\n\t\t}\n\t}\n}\n\nfunction loginViaEnter(evt) {\n    evt = (evt) ? evt : event;\n    var target = (evt.target) ? evt.target : evt.srcElement;\n    var form = target.form;\n    var charCode = (evt.charCode) ? evt.charCode :\n        ((evt.which) ? evt.which : evt.keyCode);\n    if (charCode == 13) {\n        login();\n        return false;\n    }\n    return true;\n}\n //-->\n </script>\n <style>\n \tbody.splash {background-color:#333;}\n\t.cbs-new-dl_btn a {right:0px;}\n\tdiv input[type=\"text\"], div input[type=\"password\"] {width:300px;}\n\tdiv.cbs-dropdown > select {width:300px;}\n\t@media all and (max-width : 800px) {\n");

          out.write("\t\tdiv input[type=\"text\"], div input[type=\"password\"] {width:200px;}\n\t\tdiv.cbs-dropdown > select {width:200px;}\n\t}\n </style>\n</head>\n\n<body onLoad=\"initForm()\" class=\"splash\">\n");
          // The menu page is included as the first element of the body, before the content
          // wrapper.
          JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
          out.write("\n<div id=\"cbs-newpage-content\">\n\n");

          out.write(10);

          // The form posts to the logon action. Its onsubmit runs the same rememberClick check as
          // the login link, so both ways of submitting validate the inputs and store the cookies.
          out.write("\n<form name=\"LogonForm\" method=\"post\" action=\"/cbs/Logon.do\" onsubmit=\"return rememberClick()\" autocomplete=\"off\"> \n");

          // Copies the LogonForm bean into request scope under the same name, typed as
          // com.ixdaria.cbs.LogonForm.
          DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_type_name_id.get(DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(pageContext);
          _jspx_th_bean_define_0.setParent(_jspx_th_nested_root_0);

          _jspx_th_bean_define_0.setId("LogonForm");

          _jspx_th_bean_define_0.setName("LogonForm");

          _jspx_th_bean_define_0.setToScope("request");

          _jspx_th_bean_define_0.setType("com.ixdaria.cbs.LogonForm");
          // doEndTag returning 5 (SKIP_PAGE) ends the request. The handler goes back to its pool
          // on either path, before any return.
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_define_toScope_type_name_id.reuse(_jspx_th_bean_define_0);
            return;
          }

          this._jspx_tagPool_bean_define_toScope_type_name_id.reuse(_jspx_th_bean_define_0);
          LogonForm LogonForm = null;
          // findAttribute searches page, request, session and application scope in that order, and
          // returns null if none holds the name. The broken-link branch below calls a getter on
          // this local, so the bean must be found whenever that branch runs.
          LogonForm = (LogonForm)pageContext.findAttribute("LogonForm");
          // The error bar starts hidden. The messages written into it only become visible through
          // slideDown, either in initForm or in rememberClick.
          out.write("\n<div id=\"errMsg\" class=\"cbs-errmsg-bar\" style=\"display:none\">\n\t ");
          // Each flag helper is tested in a fixed order. Several flags can be true at once, and
          // each true flag adds its message to the bar, one after another.
          if (renderServerStopped(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(10);

          out.write(9);
          out.write(32);
          if (renderSuspendedUser(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(10);

          out.write(9);
          out.write(32);
          if (renderNoSuchUser(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(10);

          out.write(9);
          out.write(32);
          if (renderIncorrectPassword(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(10);

          out.write(9);
          out.write(32);

          if (renderUserLocked(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(10);

          out.write(9);
          out.write(32);

          out.write(10);

          out.write(9);
          out.write(32);
          // Same skip-page contract as the helpers above. A true result means a tag asked to end
          // the page.
          if (renderLicenseFailure(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(10);

          out.write(9);
          out.write(10);
          out.write(9);

          // The broken-home-link check is done directly here rather than in a helper. Its message
          // needs an argument read from the local bean, which exists only in this method.
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(pageContext);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);

          _jspx_th_nested_equal_1.setProperty("sysHomeBrokenLink");

          _jspx_th_nested_equal_1.setValue("true");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          // A non-zero start result means the property equals "true". The message and the
          // contact-administrator text are then written once per body pass.
          if (_jspx_eval_nested_equal_1 != 0) {
            do {
              out.write("\n\t\tE431 - ");
              MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_arg0_nobody.get(MessageTag.class);
              _jspx_th_bean_message_0.setPageContext(pageContext);
              _jspx_th_bean_message_0.setParent(_jspx_th_nested_equal_1);

              _jspx_th_bean_message_0.setKey("jsp.cbs.logon.SysHomeBrokenLinkError");

              // The bean's broken-link value is substituted as the first argument, {0}, of the
              // message resource text for this key.
              _jspx_th_bean_message_0.setArg0(LogonForm.getSysHomeWithBrokenLink());
              int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
              if (_jspx_th_bean_message_0.doEndTag() == 5) {
                this._jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_0);
                return;
              }

              this._jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_0);
              out.write("&nbsp;");
              // The handler passed as parent here is the enclosing equal tag, not the root.
              if (writeContactSystemAdminMessage(_jspx_th_nested_equal_1, pageContext))
              {
                return;
              }out.write(10);

              out.write(9);
            }while (_jspx_th_nested_equal_1.doAfterBody() == 2);
          }
          // The equal tag's end result is checked even when the body was skipped. SKIP_PAGE from
          // it ends the request as well.
          if (_jspx_th_nested_equal_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
            return;
          }

          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write(10);
          out.write(9);

          out.write(10);
          out.write(9);
          // The XML-parse and access-denied checks come last. Their messages appear after every
          // other error in the bar.
          if (renderXmlParseFailed(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(9);
          out.write(10);
          out.write(9);
          // After this check the error bar div is closed and the login table begins.
          if (renderAccessDenied(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("\t\n</div>\n<!-- header end -->\n\n\n<!-- login box -->\n<div class=\"cbs-main_container-logon_screen\">\n<table width=\"100%\" cellpadding=\"10\" cellspacing=\"0\">\n\t<tr>\n    \t<td width=\"50%\"></td>\n        <td height=\"40\"></td>\n        <td width=\"50%\"></td>\n    </tr>\n    <tr>\n    \t<td></td>\n        <td>\n\t\t\t");

          // The label and input helpers below write directly into the table cells opened by the
          // markup around them. Their order matches the visual layout: name label, name field,
          // password label, password field, forgot-password link.
          if (writeLoginNameLabel(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("<br>\n\t\t\t<div>\n\t\t\t");
          if (writeSystemLoginNameField(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write(" \n\t\t\t</div><br>\n\t\t\t");
          if (writePasswordLabel(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("<br>\n\t\t\t<div>\n\t\t\t");
          if (writeSystemPasswordField(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("\n\t\t\t</div>\n\t\t\t<a href=\"/cbs/GetForgotPwd.do\">");
          if (writeForgotPwdLink(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("</a><br><br>\n\t\t\t");

          out.write("\n\t\t\t");

          // The remember checkbox is plain HTML and not bound to the bean. Its state comes only
          // from initForm and the cookies, and it is read only by rememberClick in the browser.
          out.write("\n\t\t\t<div class=\"cbs-checkbox\">\n\t\t\t<input type=\"checkbox\" name=\"cbremember\" value=\"checkbox\" id=\"cbremember\">\n\t\t\t<label for=\"cbremember\"><!-- label if wanted --></label>\n\t\t\t</div>\t\t\t\n\t\t\t<label for=\"password\">");
          if (writeRememberLoginNameLabel(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("</label><br><br>\n        </td>\n        <td></td>\n    </tr>\n    <tr>\n    \t<td></td>\n        <td height=\"160\" valign=\"bottom\" align=\"center\"><div class=\"cbs-login-btn\"><a href=\"javascript:login();\"><br>");
          // The login button is a link that calls login(). It goes through the same validation as
          // pressing Enter in the password field.
          if (writeLoginButtonLabel(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("</a></div></td>\n        <td></td>\n    </tr>\n</table>\n</div>\n<!-- login box end -->\n");

          out.write("\n</form>\n\n\n<div class=\"cbs-desktop_view\">");

          out.write("\n    <!-- footer -->\n    <div class=\"cbs-new-footer\">\n        <div class=\"cbs-new-dl_btn\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\" /></a></div>\n        ");

          out.write("\n        ");
          // The help button is written only when HelpManager says help is shown for this request.
          // The RightBtn1 script further down is written in either case.
          if (HelpManager.isShowHelp(request)) {
            out.write("\n            <div class=\"cbs-new-help_btn\" onclick=\"RightBtn1(this)\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\" /></a></div>\n        ");
          }

          out.write("\n\n    </div>\n    <!-- footer end -->\n</div>\n\n</div>\n<div class=\"cbs-mobile_friendly\"><img src=\"/cbs/images/ico_mobile-friendly.png\" title='");
          // The message text is placed inside a single-quoted title attribute.
          if (writeMobileFriendlyTitle(_jspx_th_nested_root_0, pageContext))
          {
            return;
          }out.write("' /></div>\n<style>\n\t.cbs-right-container {background-color:#333;}\n</style>\n<script>\nfunction RightBtn1(input) {\n\t");

          out.write("\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // Sends the LOGON constant's ordinal, its position in the Mapping enum, as the fourth
          // argument. Reordering the enum's constants changes the number this page sends.
          out.print(IHelpConstant$Mapping.LOGON.ordinal());
          out.write("');\n}\n</script>\n</body>\n");
        }
        while (_jspx_th_nested_root_0.doAfterBody() == 2);
        // popBody is called only when pushBody was called, that is when the start result was
        // neither 0 nor 1. It restores out to the enclosing writer.
        if (_jspx_eval_nested_root_0 != 1) {
          out = pageContext.popBody();
        }
      }
      // SKIP_PAGE from the root tag ends the request before the closing html tag is written.
      if (_jspx_th_nested_root_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }

      this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // The closing html tag is written outside the root tag, so it is still written when the root
      // skipped its body.
      out.write("\n</html>");
    } catch (Throwable t) {
      // SkipPageException means a tag or include chose to end the page normally, so it is neither
      // reported nor cleared.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // If part of the page has already gone to the client it cannot be taken back, so the rest
        // is flushed. Otherwise the buffer is cleared so the error output starts on an empty page.
        // An IOException from this step is ignored so that the original throwable is still
        // handled.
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
        // handlePageException forwards to the error handling set up for the page. Without a page
        // context, the throwable is wrapped in a ServletException instead.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns inside the try, so that each request gives
      // its page context back to the factory.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes two script statements only when hasErrMsg is "true". They sit inside initForm, so the
   * slide and reveal run when the page loads. The writer is taken from the page context, so the
   * output goes to whichever writer is current, including a pushed body. Returns true only when
   * the tag ends with SKIP_PAGE.
   */
  private boolean renderHasErrMsg(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(pageContext);
    // The root arrives as JspTag and is cast to Tag, because setParent takes a Tag.
    _jspx_th_nested_equal_2.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_2.setProperty("hasErrMsg");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != 0) {
      do {
        out.write(" \n\t\tslideMainDiv();\n\t\t$(\"#errMsg\").slideDown();\n\t");
      }
      while (_jspx_th_nested_equal_2.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Shows the server-stopped message when serverStopped is "true". Delegating to
   * writeServerStoppedMessage lets the message tag take the equal tag as its parent. A true result
   * from either tag is passed straight up, and in that case the equal handler is not returned to
   * its pool.
   */
  private boolean renderServerStopped(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(pageContext);
    _jspx_th_nested_equal_3.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_3.setProperty("serverStopped");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != 0) {
      do {
        out.write("\n\t \t");
        if (writeServerStoppedMessage(_jspx_th_nested_equal_3, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(32);
      }
      while (_jspx_th_nested_equal_3.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
    return false; } 
  /**
   * Writes the localized text for one message key and returns true if the message tag ends with
   * SKIP_PAGE. This is the pattern shared by every write...Message helper below.
   */
  private boolean writeServerStoppedMessage(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_equal_3);

    _jspx_th_bean_message_1.setKey("jsp.user.logon.jsp.ServerStopped");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false; } 
  /**
   * Same pattern as renderServerStopped, testing the suspendedUser property and writing its own
   * message.
   */
  private boolean renderSuspendedUser(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(pageContext);
    _jspx_th_nested_equal_4.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_4.setProperty("suspendedUser");
    _jspx_th_nested_equal_4.setValue("true");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != 0) {
      do {
        out.write("\n\t \t");
        if (writeSuspendedUserMessage(_jspx_th_nested_equal_4, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(32);
      }
      while (_jspx_th_nested_equal_4.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
    return false; } 
  /**
   * Message text for the suspended-user case, written inside the suspendedUser equal tag.
   */
  private boolean writeSuspendedUserMessage(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_4);

    _jspx_th_bean_message_2.setKey("jsp.user.logon.jsp.SuspendedUser");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false; } 
  /**
   * Tests noSuchUser. The tab characters around the message only affect the whitespace in the
   * error bar's HTML.
   */
  private boolean renderNoSuchUser(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(pageContext);
    _jspx_th_nested_equal_5.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_5.setProperty("noSuchUser");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != 0) {
      do {
        out.write(10);

        out.write(9);
        out.write(9);
        if (writeNoSuchUserMessage(_jspx_th_nested_equal_5, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(32);
      }
      while (_jspx_th_nested_equal_5.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false; } 
  /**
   * Message text for the unknown-user case, parented to the noSuchUser equal tag.
   */
  private boolean writeNoSuchUserMessage(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(pageContext);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_equal_5);

    _jspx_th_bean_message_3.setKey("jsp.user.logon.jsp.NoSuchUser");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false; } 
  /**
   * When incorrectPassword is "true", chooses between two texts according to enableLockUser.
   * "true" gives the warning that locking applies, and "false" gives the plain message. Any other
   * value of enableLockUser writes neither, so the bar gets only the surrounding whitespace.
   */
  private boolean renderIncorrectPassword(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(pageContext);
    _jspx_th_nested_equal_6.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_6.setProperty("incorrectPassword");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != 0) {
      do {
        out.write(10);

        out.write(9);
        out.write(9);

        // The inner tests take the incorrectPassword equal tag as parent rather than the root.
        // Their property is still read from the bean the root names.
        if (renderEnableLockUserTrue(_jspx_th_nested_equal_6, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(9);

        if (renderEnableLockUserFalse(_jspx_th_nested_equal_6, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(32);
      }
      while (_jspx_th_nested_equal_6.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
    return false; } 
  /**
   * Writes the lock-warning text only when enableLockUser is "true". It shares its pool with every
   * other equal tag.
   */
  private boolean renderEnableLockUserTrue(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(pageContext);
    _jspx_th_nested_equal_7.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_nested_equal_7.setProperty("enableLockUser");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != 0) {
      do {
        out.write("\n\t\t\t");
        if (writeIncorrectLockWarnMessage(_jspx_th_nested_equal_7, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(9);
      }
      while (_jspx_th_nested_equal_7.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false; } 
  /**
   * Message text for a wrong password when locking is enabled.
   */
  private boolean writeIncorrectLockWarnMessage(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_7);

    _jspx_th_bean_message_4.setKey("jsp.user.logon.jsp.IncorrectLockWarn");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false; } 
  /**
   * The opposite branch to renderEnableLockUserTrue. It matches only the exact value "false", so
   * the two branches never both write.
   */
  private boolean renderEnableLockUserFalse(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(pageContext);
    _jspx_th_nested_equal_8.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_nested_equal_8.setProperty("enableLockUser");
    _jspx_th_nested_equal_8.setValue("false");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != 0) {
      do {
        out.write("\n\t\t\t");
        if (writeIncorrectMessage(_jspx_th_nested_equal_8, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(9);
      }
      while (_jspx_th_nested_equal_8.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
    return false; } 
  /**
   * Message text for a wrong password when locking is off.
   */
  private boolean writeIncorrectMessage(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(pageContext);
    _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_8);

    _jspx_th_bean_message_5.setKey("jsp.user.logon.jsp.Incorrect");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false; } 
  /**
   * Tests userLocked and writes the locked-user message. It is independent of the
   * incorrect-password branch, so both texts can appear together.
   */
  private boolean renderUserLocked(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(pageContext);
    _jspx_th_nested_equal_9.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_9.setProperty("userLocked");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != 0) {
      do {
        out.write("\n\t \t");
        if (writeLockedUserMessage(_jspx_th_nested_equal_9, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(32);
      }
      while (_jspx_th_nested_equal_9.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
    return false; } 
  /**
   * Message text for a locked account.
   */
  private boolean writeLockedUserMessage(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(pageContext);
    _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_9);

    _jspx_th_bean_message_6.setKey("jsp.user.logon.jsp.LockedUser");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false; } 
  /**
   * Tests licenseFailure and writes its message after every other account-related message.
   */
  private boolean renderLicenseFailure(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_10.setPageContext(pageContext);
    _jspx_th_nested_equal_10.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_10.setProperty("licenseFailure");
    _jspx_th_nested_equal_10.setValue("true");
    int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
    if (_jspx_eval_nested_equal_10 != 0) {
      do {
        out.write("\n\t \t");
        if (writeLicenseFailureMessage(_jspx_th_nested_equal_10, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
        out.write(32);
      }
      while (_jspx_th_nested_equal_10.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_10.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
    return false; } 
  /**
   * Message text for the license failure case.
   */
  private boolean writeLicenseFailureMessage(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(pageContext);
    _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_10);

    _jspx_th_bean_message_7.setKey("jsp.user.logon.jsp.LicenseFailure");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false; } 
  /**
   * Appends the contact-administrator text after the broken-link message. It is parented to the
   * broken-link equal tag passed in by _jspService.
   */
  private boolean writeContactSystemAdminMessage(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(pageContext);
    _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_bean_message_8.setKey("jsp.user.ContactSystemAdmin");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false; } 
  /**
   * When xmlParseFailed is "true", writes the corrupted-file message, a non-breaking space, and
   * then the contact-administrator text. The two message helpers run in this order, and either one
   * can end the page.
   */
  private boolean renderXmlParseFailed(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(pageContext);
    _jspx_th_nested_equal_12.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_12.setProperty("xmlParseFailed");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != 0) {
      do {
        out.write(10);

        out.write(9);
        out.write(9);
        if (writeCorruptedXmlMessage(_jspx_th_nested_equal_12, pageContext))
        {
          return true;
        }

        out.write("&nbsp;");
        if (writeContactSystemAdminMessageAfterXml(_jspx_th_nested_equal_12, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
      }
      while (_jspx_th_nested_equal_12.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
    return false; } 
  /**
   * Message text for the corrupted XML file case.
   */
  private boolean writeCorruptedXmlMessage(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(pageContext);
    _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_12);

    _jspx_th_bean_message_9.setKey("jsp.user.CorruptedXmlFileError");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false; } 
  /**
   * Uses the same key as writeContactSystemAdminMessage but with the XML-failure tag as parent.
   * Each equal tag therefore owns its own child handler.
   */
  private boolean writeContactSystemAdminMessageAfterXml(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(pageContext);
    _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_12);

    _jspx_th_bean_message_10.setKey("jsp.user.ContactSystemAdmin");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false; } 
  /**
   * Tests accessDenied. It is the last check, so its message is the last in the bar.
   */
  private boolean renderAccessDenied(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_13.setPageContext(pageContext);
    _jspx_th_nested_equal_13.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_nested_equal_13.setProperty("accessDenied");
    _jspx_th_nested_equal_13.setValue("true");
    int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
    if (_jspx_eval_nested_equal_13 != 0) {
      do {
        out.write(10);

        out.write(9);
        out.write(9);
        if (writeAccessDeniedMessage(_jspx_th_nested_equal_13, pageContext))
        {
          return true;
        }out.write(10);

        out.write(9);
      }
      while (_jspx_th_nested_equal_13.doAfterBody() == 2);
    }
    if (_jspx_th_nested_equal_13.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
      return true;
    }

    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
    return false; } 
  /**
   * Message text for the access-denied case.
   */
  private boolean writeAccessDeniedMessage(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(pageContext);
    _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_equal_13);

    _jspx_th_bean_message_11.setKey("jsp.user.logon.jsp.AccessDenied");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false; } 
  /**
   * Writes the label text above the login-name field.
   */
  private boolean writeLoginNameLabel(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(pageContext);
    _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_12.setKey("jsp.cbs.logon.LoginName");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false; } 
  /**
   * Renders a text input bound to the bean's systemLoginName. Its current value is shown, so a
   * name entered before a failed attempt reappears. The field name matches the one read by the
   * page script through document.forms[0].
   */
  private boolean writeSystemLoginNameField(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedTextTag _jspx_th_nested_text_14 = (NestedTextTag)this._jspx_tagPool_nested_text_property_name.get(NestedTextTag.class);
    _jspx_th_nested_text_14.setPageContext(pageContext);
    _jspx_th_nested_text_14.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_nested_text_14.setName("LogonForm");

    _jspx_th_nested_text_14.setProperty("systemLoginName");
    int _jspx_eval_nested_text_14 = _jspx_th_nested_text_14.doStartTag();
    if (_jspx_th_nested_text_14.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_property_name.reuse(_jspx_th_nested_text_14);
      return true;
    }

    this._jspx_tagPool_nested_text_property_name.reuse(_jspx_th_nested_text_14);
    return false; } 
  /**
   * Writes the label text above the password field.
   */
  private boolean writePasswordLabel(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(pageContext);
    _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_13.setKey("jsp.cbs.logon.Password");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false; } 
  /**
   * Renders the password input bound to systemPassword. Because redisplay is false, the submitted
   * password is never written back into the page. Its keypress handler calls loginViaEnter, so
   * pressing Enter validates and submits the form.
   */
  private boolean writeSystemPasswordField(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    NestedPasswordTag _jspx_th_nested_password_15 = (NestedPasswordTag)this._jspx_tagPool_nested_password_property_onkeypress_name_redisplay.get(NestedPasswordTag.class);
    _jspx_th_nested_password_15.setPageContext(pageContext);
    _jspx_th_nested_password_15.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_nested_password_15.setName("LogonForm");

    _jspx_th_nested_password_15.setProperty("systemPassword");

    _jspx_th_nested_password_15.setRedisplay(false);

    _jspx_th_nested_password_15.setOnkeypress("loginViaEnter(event)");
    int _jspx_eval_nested_password_15 = _jspx_th_nested_password_15.doStartTag();
    if (_jspx_th_nested_password_15.doEndTag() == 5) {
      this._jspx_tagPool_nested_password_property_onkeypress_name_redisplay.reuse(_jspx_th_nested_password_15);
      return true;
    }

    this._jspx_tagPool_nested_password_property_onkeypress_name_redisplay.reuse(_jspx_th_nested_password_15);
    return false; } 
  /**
   * Writes the link text for the forgot-password link. The anchor itself is written by
   * _jspService.
   */
  private boolean writeForgotPwdLink(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_14 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(pageContext);
    _jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_14.setKey("jsp.user.login.jsp.ForgotPwd");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false; } 
  /**
   * Writes the text for the label that follows the remember checkbox.
   */
  private boolean writeRememberLoginNameLabel(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_15 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(pageContext);
    _jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_15.setKey("jsp.system.logon.jsp.rememberLoginName");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false; } 
  /**
   * Writes the caption inside the login button link.
   */
  private boolean writeLoginButtonLabel(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_16 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(pageContext);
    _jspx_th_bean_message_16.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_16.setKey("jsp.cbs.logon.Login");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false; } 
  /**
   * Writes the tooltip text of the mobile-friendly icon. It is the last tag in the page body, and
   * like the other helpers it returns true only on SKIP_PAGE.
   */
  private boolean writeMobileFriendlyTitle(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_17 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(pageContext);
    _jspx_th_bean_message_17.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_17.setKey("jsp.cbs.logon.MobileFriendly");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
      return true;
    }

    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
    return false;
  }
}
