/*
 * Renders the Aliyun storage part of a backup-set source or destination form as an HTML fragment,
 * with a script block that clears and validates the Aliyun fields in the browser. _jspService
 * writes the output from top to bottom and hands each form control to a private helper. Each
 * helper borrows a tag handler from one of the pools built in _jspInit, configures it, runs it and
 * gives it back. Nested equal and not-equal tags test bean properties such as mode, cloudSource,
 * userDest, type, inPool and sysDest, so "add" mode gets editable inputs and "edit" mode gets
 * disabled ones. The pools are instance state shared across requests and are freed in _jspDestroy;
 * the page context is per request and is released in the finally block.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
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

import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * This JSP page contains the fragment of the Aliyun Storage source/destination setting.
 */
public final class aliyun_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Default JSP factory, shared by all instances. It supplies and releases the per-request page
   * context and, in _jspInit, the JSP application context that the expression factory comes from.
   */
  private static final JspFactory pageFactory = JspFactory.getDefaultFactory();
  /**
   * Maps each dependency path to its recorded timestamp. The capacity of 1 matches the single
   * entry the static block adds, and getDependants hands this same map out.
   */
  private static Map<String, Long> dependantTimestamps = new HashMap<String, Long>(1);

  static {
    // Registers the one dependency path together with its stored timestamp value. If more paths
    // are added, the initial capacity above only affects sizing, not correctness.
    dependantTimestamps.put("/obs-access/user/backupSet/cloud/aliyun.jsp", 1477536159933L);
  }

  /**
   * Returns the static map itself rather than a copy, so any change a caller makes would be seen
   * by every instance of this class.
   */
  public Map<String, Long> getDependants() {
    return dependantTimestamps;
  }

  /**
   * Handlers for the Struts bean message tag. All eight label helpers draw from it: access key ID,
   * access key secret, region, bucket name, proxy, bucket list, bucket name hint and sign-up.
   */
  private TagHandlerPool messagePool;
  /**
   * Every NestedEqualTag on the page comes from this one pool, whether it is top-level or nested.
   * Parents and children are checked out at the same moment (equal_4 is still held while equal_5
   * through equal_8 are borrowed), so each get must yield a distinct instance until reuse is
   * called.
   */
  private TagHandlerPool equalPool;
  /**
   * Editable text inputs, used by accessKeyText and bucketNameText. It is kept apart from
   * disabledTextPool so that a handler configured with disabled=true is only reused by helpers
   * that set the same attributes.
   */
  private TagHandlerPool textPool;
  /**
   * Disabled text inputs, used by disabledAccessKeyText, disabledBucketNameText and
   * disabledBucketNameTextWithHint, all of which call setDisabled(true).
   */
  private TagHandlerPool disabledTextPool;
  /**
   * Editable password input for the secret key in "add" mode.
   */
  private TagHandlerPool passwordPool;
  /**
   * Disabled password input for the secret key in "edit" mode, kept apart from passwordPool for
   * the same reason the text pools are split.
   */
  private TagHandlerPool disabledPasswordPool;
  /**
   * Editable dropdowns, shared by locationSelect (region list) and bucketNameSelect (bucket list).
   */
  private TagHandlerPool selectPool;
  /**
   * Disabled region dropdown used in "edit" mode; only disabledLocationSelect uses it.
   */
  private TagHandlerPool disabledSelectPool;
  /**
   * Handler for the single proxy checkbox written inside the userDest section.
   */
  private TagHandlerPool checkboxPool;
  /**
   * Handler for the Test button. It has its own pool because its attribute set (no write
   * privileges) differs from the Convert and Create Pool buttons.
   */
  private TagHandlerPool testButtonPool;
  /**
   * Handler for the one NestedNotEqualTag, which tests sysDest inside the convert block.
   */
  private TagHandlerPool notEqualPool;
  /**
   * Shared by the Convert and Create Pool buttons. Both set the same attributes (property, style
   * class, value, onclick, write privileges) with different values, so one pool serves both.
   */
  private TagHandlerPool convertButtonPool;

  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  /**
   * Sets up per-instance state and must run before _jspService, because every render path
   * dereferences these pool fields. Each pool is created from the same servlet config, one per
   * distinct handler configuration.
   */
  public void _jspInit() {
    messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    testButtonPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    convertButtonPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Resolves the expression factory through the JSP application context bound to this servlet's
    // context.
    expressionFactory =
        pageFactory.getJspApplicationContext(getServletConfig().getServletContext())
            .getExpressionFactory();
    // Instance manager obtained from the servlet config, stored next to the expression factory.
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the handlers held by all twelve pools. The expression factory and instance manager are
   * not touched here.
   */
  public void _jspDestroy() {
    messagePool.release();
    equalPool.release();
    textPool.release();
    disabledTextPool.release();
    passwordPool.release();
    disabledPasswordPool.release();
    selectPool.release();
    disabledSelectPool.release();
    checkboxPool.release();
    testButtonPool.release();
    notEqualPool.release();
    convertButtonPool.release();
  }

  /**
   * Renders one request. It writes the script block, then the access key and secret key rows, then
   * the sections chosen by the bean's mode, cloudSource and userDest values. Any tag or helper
   * that signals SKIP_PAGE makes the method return at once, leaving the rest unwritten. In every
   * case the finally block releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    // These locals start as null so the catch block can tell how far setup got; a null pageContext
    // means getPageContext itself failed.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Holds the writer captured during setup so the catch block uses the page's original writer
    // when it flushes or clears output.
    JspWriter _jspx_out = null;

    try {
      // The content type and charset are set before the page context exists, so the writer it
      // creates emits UTF-8 HTML.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error page URL, a session is required, the output buffer is 8192 bytes
      // and it flushes automatically when full.
      pageContext = pageFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by the page's directives and imports are written out as is. They add only
      // whitespace ahead of the script block.
      out.write(" \r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // The script defines three browser functions: resetAliyun clears the fields,
      // validateAliyunDesInput checks the credentials and bucket name, and
      // validateAliyunBucketName applies the bucket naming rules. The element ids they use match
      // the styleId values set on the tags below.
      out.write("<script>\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t\r\n");
      // Each field is cleared only if it exists, because different modes and sources render
      // different subsets of the fields. Besides blanking its value, the bucket dropdown div is
      // hidden and its options are removed, so an old bucket list is not shown after a reset.
      out.write("\tfunction resetAliyun() {\r\n");
      out.write("\t\tif ($(\"#aliyunAccessKey\").length) {\r\n");
      out.write("\t\t\t$(\"#aliyunAccessKey\").val(\"\");\r\n");
      out.write("\t\t} \r\n");
      out.write("\t\tif ($(\"#aliyunSecretKey\").length) {\r\n");
      out.write("\t\t\t$(\"#aliyunSecretKey\").val(\"\");\r\n");
      out.write("\t\t} \r\n");
      out.write("\t\tif ($(\"#aliyunLocation\").length) {\r\n");
      out.write("\t\t\t$(\"#aliyunLocation\").val(\"\");\r\n");
      out.write("\t\t} \r\n");
      out.write("\t\tif ($(\"#aliyunBucketName\").length) {\r\n");
      out.write("\t\t\t$(\"#aliyunBucketName\").val(\"\");\r\n");
      out.write("\t\t} \r\n");
      out.write("\t\tif ($(\"#aliyunBucketNameDiv\").length) {\r\n");
      out.write("\t\t\t$(\"#aliyunBucketNameDiv\").css('display','none');\r\n");
      out.write("\t\t\t$('#aliyunBucketName').find('option').remove();\r\n");
      out.write("\t\t}\r\n");
      out.write("\t}\r\n");
      out.write("\t\r\n");
      // The && chain stops at the first failure: an empty access key is reported before the secret
      // key is checked, and the bucket name is checked only when both keys pass.
      out.write("\tfunction validateAliyunDesInput() {\r\n");
      out.write("\t\treturn validateFieldByID(\"aliyunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"aliyunSecretKey\", EMPTY_SECRET_ACCESS_KEY) && validateAliyunBucketName();\r\n");
      out.write("\t}\r\n");
      out.write("\t\r\n");
      // Validation passes when no input element named aliyun.bucketName exists. The selector
      // matches only input elements, so the bucket dropdown form does not count. It also passes
      // when the field is empty.
      out.write("\tfunction validateAliyunBucketName() {\r\n");
      out.write("\t\tif ($(\"input[name='aliyun.bucketName']\").length == 0) {\r\n");
      out.write("\t\t\treturn true;\r\n");
      out.write("\t\t}\r\n");
      out.write("\t\tvar bucketName = $(\"input[name='aliyun.bucketName']\").val();\r\n");
      out.write("\t\tif (bucketName.length == 0) {\r\n");
      out.write("\t\t\treturn true;\r\n");
      out.write("\t\t}\r\n");
      // Allowed lengths are 3 to 63 inclusive. For example, "ab" (2) and a 64-character name both
      // trigger the length alert, while "abc" moves on to the character check.
      out.write("\t\tif (bucketName.length < 3 || bucketName.length > 63) {\r\n");
      out.write("\t\t\talert(INVALID_ALIYUN_BUCKET_LENGTH);\r\n");
      out.write("\t\t\treturn false;\r\n");
      out.write("\t\t} else {\r\n");
      // Allows only lowercase letters, digits and hyphens. "My_Bucket" fails on the capital and
      // the underscore, and "my-bucket-01" passes.
      out.write("\t\t\tvar regex = /^([a-z0-9\\-]+)$/;\r\n");
      out.write("\t\t\tif (!bucketName.match(regex)) {\r\n");
      out.write("\t\t\t\talert(INVALID_ALIYUN_BUCKET_CHAR);\r\n");
      out.write("\t\t\t\treturn false;\r\n");
      // The regex still accepts a leading hyphen, so it is rejected here: "-backup" clears the
      // character check but fails with the start-character alert.
      out.write("\t\t\t} else if (bucketName.charAt(0) == \"-\") {\r\n");
      out.write("\t\t\t\talert(INVALID_ALIYUN_BUCKET_START_CHAR);\r\n");
      out.write("\t\t\t\treturn false;\t\t\t\r\n");
      out.write("\t\t\t}\r\n");
      out.write("\t\t}\r\n");
      out.write("\t\treturn true;\r\n");
      out.write("\t}\r\n");
      out.write("</script>\r\n");
      // Writes the access key ID label. A true result means a tag asked to skip the rest of the
      // page, so nothing more is written.
      if (accessKeyIdMessage(pageContext)) {
        return;
      }
      out.write("<br>\r\n");
      // In "add" mode the access key is an editable field. doStartTag returns SKIP_BODY when mode
      // is anything else, and then the loop body is never run.
      NestedEqualTag _jspx_th_equal_0 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_0.setPageContext(pageContext);
      _jspx_th_equal_0.setParent(null);
      _jspx_th_equal_0.setProperty("mode");
      _jspx_th_equal_0.setValue((java.lang.String) "add");
      int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
      // The body runs again for as long as doAfterBody asks for EVAL_BODY_AGAIN. Equal tags run it
      // at most once.
      if (_jspx_eval_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          if (accessKeyText(_jspx_th_equal_0, pageContext)) {
            return;
          }
          out.write("\r\n");
        } while (_jspx_th_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      // When the end tag signals SKIP_PAGE, the handler goes back to the pool before returning, so
      // it is not lost from the pool on the early exit.
      if (_jspx_th_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_0);
        return;
      }
      // On the normal path the handler is returned right after its end tag, before the next equal
      // tag borrows one from the same pool.
      equalPool.reuse(_jspx_th_equal_0);
      out.write("\r\n");
      // In "edit" mode the access key is shown disabled. Browsers leave disabled fields out of
      // form submission, so an edit does not resend the key from this field.
      NestedEqualTag _jspx_th_equal_1 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_1.setPageContext(pageContext);
      _jspx_th_equal_1.setParent(null);
      _jspx_th_equal_1.setProperty("mode");
      _jspx_th_equal_1.setValue((java.lang.String) "edit");
      int _jspx_eval_equal_1 = _jspx_th_equal_1.doStartTag();
      if (_jspx_eval_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          if (disabledAccessKeyText(_jspx_th_equal_1, pageContext)) {
            return;
          }
          out.write("\r\n");
        } while (_jspx_th_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_1);
        return;
      }
      equalPool.reuse(_jspx_th_equal_1);
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      // Writes the access key secret label.
      if (accessKeySecretMessage(pageContext)) {
        return;
      }
      out.write("<br>\r\n");
      // In "add" mode the secret key is an editable password field that uses the same size and id
      // as the disabled variant.
      NestedEqualTag _jspx_th_equal_2 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_2.setPageContext(pageContext);
      _jspx_th_equal_2.setParent(null);
      _jspx_th_equal_2.setProperty("mode");
      _jspx_th_equal_2.setValue((java.lang.String) "add");
      int _jspx_eval_equal_2 = _jspx_th_equal_2.doStartTag();
      if (_jspx_eval_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          if (secretKeyPassword(_jspx_th_equal_2, pageContext)) {
            return;
          }
          out.write("\r\n");
        } while (_jspx_th_equal_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_2);
        return;
      }
      equalPool.reuse(_jspx_th_equal_2);
      out.write("\r\n");
      // In "edit" mode the secret key password field is written disabled.
      NestedEqualTag _jspx_th_equal_3 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_3.setPageContext(pageContext);
      _jspx_th_equal_3.setParent(null);
      _jspx_th_equal_3.setProperty("mode");
      _jspx_th_equal_3.setValue((java.lang.String) "edit");
      int _jspx_eval_equal_3 = _jspx_th_equal_3.doStartTag();
      if (_jspx_eval_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          if (disabledSecretKeyPassword(_jspx_th_equal_3, pageContext)) {
            return;
          }
          out.write("\r\n");
        } while (_jspx_th_equal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_3);
        return;
      }
      equalPool.reuse(_jspx_th_equal_3);
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      // When the bean's cloudSource is "false", the region dropdown and a typed bucket name are
      // rendered. The cloudSource "true" branch further down renders a bucket list instead.
      NestedEqualTag _jspx_th_equal_4 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_4.setPageContext(pageContext);
      _jspx_th_equal_4.setParent(null);
      _jspx_th_equal_4.setProperty("cloudSource");
      _jspx_th_equal_4.setValue((java.lang.String) "false");
      int _jspx_eval_equal_4 = _jspx_th_equal_4.doStartTag();
      if (_jspx_eval_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          // The region label is parented to equal_4, so it is written only inside the cloudSource
          // "false" section.
          if (regionMessage(_jspx_th_equal_4, pageContext)) {
            return;
          }
          out.write("<br>\r\n");
          out.write("\t");
          // Nested tags take equal_4 as their parent. The Struts nested tags can therefore resolve
          // their properties against the same nesting context as the enclosing test.
          NestedEqualTag _jspx_th_equal_5 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_5.setPageContext(pageContext);
          _jspx_th_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_4);
          _jspx_th_equal_5.setProperty("mode");
          _jspx_th_equal_5.setValue((java.lang.String) "add");
          int _jspx_eval_equal_5 = _jspx_th_equal_5.doStartTag();
          if (_jspx_eval_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t<div class=\"cbs-dropdown\">");
              // In "add" mode the region is an editable dropdown filled from aliyun.locationList.
              if (locationSelect(_jspx_th_equal_5, pageContext)) {
                return;
              }
              out.write("</div>\r\n");
              out.write("\t");
            } while (_jspx_th_equal_5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_5);
            return;
          }
          equalPool.reuse(_jspx_th_equal_5);
          out.write("\r\n");
          out.write("\t");
          // In "edit" mode the region dropdown is written disabled, so it cannot be changed after
          // creation.
          NestedEqualTag _jspx_th_equal_6 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_6.setPageContext(pageContext);
          _jspx_th_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_4);
          _jspx_th_equal_6.setProperty("mode");
          _jspx_th_equal_6.setValue((java.lang.String) "edit");
          int _jspx_eval_equal_6 = _jspx_th_equal_6.doStartTag();
          if (_jspx_eval_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t<div class=\"cbs-dropdown\">");
              if (disabledLocationSelect(_jspx_th_equal_6, pageContext)) {
                return;
              }
              out.write("</div>\r\n");
              out.write("\t");
            } while (_jspx_th_equal_6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_6);
            return;
          }
          equalPool.reuse(_jspx_th_equal_6);
          out.write("\r\n");
          out.write("\t<div class=\"cbs-break\"></div>\r\n");
          out.write("\t");
          // The bucket name label is parented to equal_4. The helper's parameter name differs from
          // the handler passed in, but only its value matters.
          if (bucketNameMessage(_jspx_th_equal_4, pageContext)) {
            return;
          }
          out.write("<br>\r\n");
          out.write("\t");
          // In "add" mode the bucket name is a free-text field, which validateAliyunBucketName
          // checks before the form is submitted.
          NestedEqualTag _jspx_th_equal_7 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_7.setPageContext(pageContext);
          _jspx_th_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_4);
          _jspx_th_equal_7.setProperty("mode");
          _jspx_th_equal_7.setValue((java.lang.String) "add");
          int _jspx_eval_equal_7 = _jspx_th_equal_7.doStartTag();
          if (_jspx_eval_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t");
              if (bucketNameText(_jspx_th_equal_7, pageContext)) {
                return;
              }
              out.write("\r\n");
              out.write("\t");
            } while (_jspx_th_equal_7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_7);
            return;
          }
          equalPool.reuse(_jspx_th_equal_7);
          out.write("\r\n");
          out.write("\t");
          // In "edit" mode the typed bucket name is written disabled.
          NestedEqualTag _jspx_th_equal_8 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_8.setPageContext(pageContext);
          _jspx_th_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_4);
          _jspx_th_equal_8.setProperty("mode");
          _jspx_th_equal_8.setValue((java.lang.String) "edit");
          int _jspx_eval_equal_8 = _jspx_th_equal_8.doStartTag();
          if (_jspx_eval_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t");
              if (disabledBucketNameText(_jspx_th_equal_8, pageContext)) {
                return;
              }
              out.write("\r\n");
              out.write("\t");
            } while (_jspx_th_equal_8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_8);
            return;
          }
          equalPool.reuse(_jspx_th_equal_8);
          out.write("\r\n");
          out.write("\t<div class=\"cbs-break\"></div>\r\n");
        } while (_jspx_th_equal_4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_4);
        return;
      }
      equalPool.reuse(_jspx_th_equal_4);
      out.write("\r\n");
      // The proxy checkbox and its label are written only when userDest is "true".
      NestedEqualTag _jspx_th_equal_9 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_9.setPageContext(pageContext);
      _jspx_th_equal_9.setParent(null);
      _jspx_th_equal_9.setProperty("userDest");
      _jspx_th_equal_9.setValue((java.lang.String) "true");
      int _jspx_eval_equal_9 = _jspx_th_equal_9.doStartTag();
      if (_jspx_eval_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t");
          // The handler is parented to equal_9, so it renders inside the userDest section.
          CheckboxTag _jspx_th_checkbox_0 = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
          _jspx_th_checkbox_0.setPageContext(pageContext);
          _jspx_th_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_9);
          // Binds to aliyun.proxy and submits "true" when checked. The click handler receives the
          // cloud name 'Aliyun'.
          _jspx_th_checkbox_0.setProperty("aliyun.proxy");
          _jspx_th_checkbox_0.setValue("true");
          // The styleId "aliyunproxy" is the id that the label element's for attribute refers to.
          _jspx_th_checkbox_0.setStyleId("aliyunproxy");
          _jspx_th_checkbox_0.setOnclick("clickCheckbox('Aliyun')");
          // Passes the write-privilege name for destination settings to the checkbox tag.
          _jspx_th_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          // The doStartTag result is ignored because the checkbox has no body. Only the end tag
          // result decides whether to stop.
          _jspx_th_checkbox_0.doStartTag();
          if (_jspx_th_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            checkboxPool.reuse(_jspx_th_checkbox_0);
            return;
          }
          checkboxPool.reuse(_jspx_th_checkbox_0);
          out.write("\r\n");
          out.write("\t<label for=\"aliyunproxy\"><!-- label if wanted --></label>\r\n");
          out.write("\t</div>\r\n");
          out.write("\t");
          // The proxy text label comes after the checkbox div.
          if (proxyMessage(_jspx_th_equal_9, pageContext)) {
            return;
          }
          out.write("\r\n");
          out.write("\t<div class=\"cbs-break\"></div>\r\n");
        } while (_jspx_th_equal_9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_9);
        return;
      }
      equalPool.reuse(_jspx_th_equal_9);
      out.write("\r\n");
      // The Test button container's id is the Aliyun constant's name() followed by "test", so
      // browser code can find it by cloud name.
      out.write("<div id=\"");
      out.print(IConstant$Cloud.Aliyun.name());
      out.write("test\" ");
      // Adds a hidden style inside the open div tag when mode is "edit". For example, in edit mode
      // this writes ` style="display:none"` and then ">", so the Test button exists on the page
      // but is not shown.
      NestedEqualTag _jspx_th_equal_10 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_10.setPageContext(pageContext);
      _jspx_th_equal_10.setParent(null);
      _jspx_th_equal_10.setProperty("mode");
      _jspx_th_equal_10.setValue((java.lang.String) "edit");
      int _jspx_eval_equal_10 = _jspx_th_equal_10.doStartTag();
      if (_jspx_eval_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
        } while (_jspx_th_equal_10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_10);
        return;
      }
      equalPool.reuse(_jspx_th_equal_10);
      out.write(">\r\n");
      out.write("\t");
      // The Test button is written in every mode; only the visibility of its container changes.
      ButtonTag _jspx_th_button_0 = (ButtonTag) testButtonPool.get(ButtonTag.class);
      _jspx_th_button_0.setPageContext(pageContext);
      _jspx_th_button_0.setParent(null);
      _jspx_th_button_0.setProperty("testBtn");
      _jspx_th_button_0.setStyleClass("cbs-grey_button");
      // The label text comes from the localizer for this request.
      _jspx_th_button_0.setValue(Localizer.getMessage(request,
          "jsp.obs.access.user.backupSets.destination.Test"));
      // Clicking it calls test with the enclosing form, false and an empty string.
      _jspx_th_button_0.setOnclick("test(this.form, false, '')");
      _jspx_th_button_0.doStartTag();
      if (_jspx_th_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        testButtonPool.reuse(_jspx_th_button_0);
        return;
      }
      testButtonPool.reuse(_jspx_th_button_0);
      out.write("\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("</div>\t\r\n");
      // When the bean's cloudSource is "true", the bucket is chosen from a list in add mode or
      // shown disabled with a hint in edit mode.
      NestedEqualTag _jspx_th_equal_11 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_11.setPageContext(pageContext);
      _jspx_th_equal_11.setParent(null);
      _jspx_th_equal_11.setProperty("cloudSource");
      _jspx_th_equal_11.setValue((java.lang.String) "true");
      int _jspx_eval_equal_11 = _jspx_th_equal_11.doStartTag();
      if (_jspx_eval_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          // Add mode delegates to bucketListSection, which writes the dropdown only when
          // aliyun.showBucketList is "true".
          NestedEqualTag _jspx_th_equal_12 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_12.setPageContext(pageContext);
          _jspx_th_equal_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_11);
          _jspx_th_equal_12.setProperty("mode");
          _jspx_th_equal_12.setValue((java.lang.String) "add");
          int _jspx_eval_equal_12 = _jspx_th_equal_12.doStartTag();
          if (_jspx_eval_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t");
              if (bucketListSection(_jspx_th_equal_12, pageContext)) {
                return;
              }
              out.write("\r\n");
              out.write("\t");
            } while (_jspx_th_equal_12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_12);
            return;
          }
          equalPool.reuse(_jspx_th_equal_12);
          out.write("\r\n");
          out.write("\t");
          // Edit mode writes the compulsory bucket name hint and then a disabled text field
          // holding the bucket name.
          NestedEqualTag _jspx_th_equal_13 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_13.setPageContext(pageContext);
          _jspx_th_equal_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_11);
          _jspx_th_equal_13.setProperty("mode");
          _jspx_th_equal_13.setValue((java.lang.String) "edit");
          int _jspx_eval_equal_13 = _jspx_th_equal_13.doStartTag();
          if (_jspx_eval_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t");
              if (bucketNameHintMessage(_jspx_th_equal_13, pageContext)) {
                return;
              }
              out.write("<br>\r\n");
              out.write("\t\t<div class=\"cbs-dropdown\">");
              if (disabledBucketNameTextWithHint(_jspx_th_equal_13, pageContext)) {
                return;
              }
              out.write("</div>\r\n");
              out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
              out.write("\t");
            } while (_jspx_th_equal_13.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_13);
            return;
          }
          equalPool.reuse(_jspx_th_equal_13);
          out.write("\r\n");
        } while (_jspx_th_equal_11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_11);
        return;
      }
      equalPool.reuse(_jspx_th_equal_11);
      out.write("\r\n");
      // The sign-up link is written only in "add" mode.
      NestedEqualTag _jspx_th_equal_14 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_14.setPageContext(pageContext);
      _jspx_th_equal_14.setParent(null);
      _jspx_th_equal_14.setProperty("mode");
      _jspx_th_equal_14.setValue((java.lang.String) "add");
      int _jspx_eval_equal_14 = _jspx_th_equal_14.doStartTag();
      if (_jspx_eval_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\t\r\n");
          // The link opens in a new browsing context because of target="_blank". Its text comes
          // from signUpMessage.
          out.write("\t<a href=\"https://account.aliyun.com/register/register.htm\" target=\"_blank\">");
          if (signUpMessage(_jspx_th_equal_14, pageContext)) {
            return;
          }
          out.write("</a>\r\n");
          out.write("\t<div class=\"cbs-break\"></div>\r\n");
        } while (_jspx_th_equal_14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_14);
        return;
      }
      equalPool.reuse(_jspx_th_equal_14);
      out.write("\r\n");
      // The convert and create-pool controls are written only when every one of these tests
      // passes: cloudSource "false", mode "edit", type "single" and inPool "false".
      NestedEqualTag _jspx_th_equal_15 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
      _jspx_th_equal_15.setPageContext(pageContext);
      _jspx_th_equal_15.setParent(null);
      _jspx_th_equal_15.setProperty("cloudSource");
      _jspx_th_equal_15.setValue((java.lang.String) "false");
      int _jspx_eval_equal_15 = _jspx_th_equal_15.doStartTag();
      if (_jspx_eval_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          NestedEqualTag _jspx_th_equal_16 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
          _jspx_th_equal_16.setPageContext(pageContext);
          _jspx_th_equal_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_15);
          _jspx_th_equal_16.setProperty("mode");
          _jspx_th_equal_16.setValue((java.lang.String) "edit");
          int _jspx_eval_equal_16 = _jspx_th_equal_16.doStartTag();
          if (_jspx_eval_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\t");
              NestedEqualTag _jspx_th_equal_17 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
              _jspx_th_equal_17.setPageContext(pageContext);
              _jspx_th_equal_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_16);
              _jspx_th_equal_17.setProperty("type");
              _jspx_th_equal_17.setValue((java.lang.String) "single");
              int _jspx_eval_equal_17 = _jspx_th_equal_17.doStartTag();
              if (_jspx_eval_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("\t\t\t");
                  NestedEqualTag _jspx_th_equal_18 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                  _jspx_th_equal_18.setPageContext(pageContext);
                  _jspx_th_equal_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_17);
                  _jspx_th_equal_18.setProperty("inPool");
                  _jspx_th_equal_18.setValue((java.lang.String) "false");
                  int _jspx_eval_equal_18 = _jspx_th_equal_18.doStartTag();
                  if (_jspx_eval_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      // The convert div is written whenever the chain passes, even if no button
                      // ends up inside it, so the element with this id is always present in that
                      // case.
                      out.write("\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.Aliyun.name());
                      out.write("convert\">\r\n");
                      out.write("\t\t\t\t\t");
                      // The Convert button needs sysDest to differ from "true" and
                      // showConvertPoolButton to equal "true".
                      NestedNotEqualTag _jspx_th_notEqual_0 = (NestedNotEqualTag) notEqualPool.get(NestedNotEqualTag.class);
                      _jspx_th_notEqual_0.setPageContext(pageContext);
                      _jspx_th_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_18);
                      _jspx_th_notEqual_0.setProperty("sysDest");
                      _jspx_th_notEqual_0.setValue((java.lang.String) "true");
                      int _jspx_eval_notEqual_0 = _jspx_th_notEqual_0.doStartTag();
                      if (_jspx_eval_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n");
                          out.write("\t\t\t\t\t");
                          NestedEqualTag _jspx_th_equal_19 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                          _jspx_th_equal_19.setPageContext(pageContext);
                          _jspx_th_equal_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_notEqual_0);
                          _jspx_th_equal_19.setProperty("showConvertPoolButton");
                          _jspx_th_equal_19.setValue((java.lang.String) "true");
                          int _jspx_eval_equal_19 = _jspx_th_equal_19.doStartTag();
                          if (_jspx_eval_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n");
                              out.write("\t\t\t\t\t\t");
                              // This button and Create Pool both come from convertButtonPool.
                              // Property is set to an empty string, while the label and onclick
                              // are what set them apart.
                              ButtonTag _jspx_th_button_1 = (ButtonTag) convertButtonPool.get(ButtonTag.class);
                              _jspx_th_button_1.setPageContext(pageContext);
                              _jspx_th_button_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_19);
                              _jspx_th_button_1.setProperty("");
                              _jspx_th_button_1.setStyleClass("cbs-grey_button");
                              _jspx_th_button_1.setValue(Localizer.getMessage(request,
                                  "jsp.obs.access.user.backupSets.destination.Convert"));
                              // The click calls convertToPool with the button element itself.
                              _jspx_th_button_1.setOnclick("convertToPool(this)");
                              // Passes the same destination-settings write-privilege name as the
                              // proxy checkbox.
                              _jspx_th_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              _jspx_th_button_1.doStartTag();
                              if (_jspx_th_button_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                convertButtonPool.reuse(_jspx_th_button_1);
                                return;
                              }
                              convertButtonPool.reuse(_jspx_th_button_1);
                              out.write("\r\n");
                              out.write("\t\t\t\t\t");
                            } while (_jspx_th_equal_19.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            equalPool.reuse(_jspx_th_equal_19);
                            return;
                          }
                          equalPool.reuse(_jspx_th_equal_19);
                          out.write("\r\n");
                          out.write("\t\t\t\t\t");
                        } while (_jspx_th_notEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        notEqualPool.reuse(_jspx_th_notEqual_0);
                        return;
                      }
                      notEqualPool.reuse(_jspx_th_notEqual_0);
                      out.write("\r\n");
                      out.write("\t\t\t\t</div>\r\n");
                      // The createPool div is written right after the convert div inside the same
                      // inPool "false" section.
                      out.write("\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.Aliyun.name());
                      out.write("createPool\">\r\n");
                      out.write("\t\t\t\t\t");
                      // This test on sysDest is the opposite of the not-equal test above, so
                      // within one render only one of the two sysDest branches writes its button.
                      // Create Pool does not depend on showConvertPoolButton.
                      NestedEqualTag _jspx_th_equal_20 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                      _jspx_th_equal_20.setPageContext(pageContext);
                      _jspx_th_equal_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_18);
                      _jspx_th_equal_20.setProperty("sysDest");
                      _jspx_th_equal_20.setValue((java.lang.String) "true");
                      int _jspx_eval_equal_20 = _jspx_th_equal_20.doStartTag();
                      if (_jspx_eval_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n");
                          out.write("\t\t\t\t\t\t");
                          // The handler is borrowed from the same pool as the Convert button; the
                          // Convert handler was already returned, so the pool can hand it out
                          // again.
                          ButtonTag _jspx_th_button_2 = (ButtonTag) convertButtonPool.get(ButtonTag.class);
                          _jspx_th_button_2.setPageContext(pageContext);
                          _jspx_th_button_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_20);
                          _jspx_th_button_2.setProperty("");
                          _jspx_th_button_2.setStyleClass("cbs-grey_button");
                          _jspx_th_button_2.setValue(Localizer.getMessage(request,
                              "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          // The click calls createPool with the button element.
                          _jspx_th_button_2.setOnclick("createPool(this)");
                          _jspx_th_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          _jspx_th_button_2.doStartTag();
                          if (_jspx_th_button_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            convertButtonPool.reuse(_jspx_th_button_2);
                            return;
                          }
                          convertButtonPool.reuse(_jspx_th_button_2);
                          out.write("\r\n");
                          out.write("\t\t\t\t\t");
                        } while (_jspx_th_equal_20.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        equalPool.reuse(_jspx_th_equal_20);
                        return;
                      }
                      equalPool.reuse(_jspx_th_equal_20);
                      out.write("\t\r\n");
                      out.write("\t\t\t\t</div>\r\n");
                      out.write("\t\t\t");
                    } while (_jspx_th_equal_18.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    equalPool.reuse(_jspx_th_equal_18);
                    return;
                  }
                  equalPool.reuse(_jspx_th_equal_18);
                  out.write("\r\n");
                  out.write("\t\t");
                } while (_jspx_th_equal_17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                equalPool.reuse(_jspx_th_equal_17);
                return;
              }
              equalPool.reuse(_jspx_th_equal_17);
              out.write("\r\n");
              out.write("\t");
            } while (_jspx_th_equal_16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalPool.reuse(_jspx_th_equal_16);
            return;
          }
          equalPool.reuse(_jspx_th_equal_16);
          out.write("\r\n");
        } while (_jspx_th_equal_15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        equalPool.reuse(_jspx_th_equal_15);
        return;
      }
      equalPool.reuse(_jspx_th_equal_15);
    } catch (Throwable t) {
      // SkipPageException ends the page quietly and is not treated as an error. Every other
      // throwable has its buffered output dealt with and is then reported.
      if (!(t instanceof SkipPageException)) {
        // Goes back to the original writer, because out may point to a nested writer when the
        // throwable was raised.
        out = _jspx_out;
        // Skipped when there is no writer or no buffer. If the response is already committed, the
        // output that was sent cannot be taken back, so the rest is flushed; if not, the partial
        // output is discarded so an error page can replace it.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {
          }
        // With a page context, the throwable goes to the container's page error handling.
        if (pageContext != null)
          pageContext.handlePageException(t);
        else {
          // Without a page context, the throwable is wrapped in a ServletException so the caller
          // still sees the failure.
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the per-request page
      // context is always handed back to the factory.
      pageFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the localized access key ID label as a top-level tag, which is why its parent is null.
   * Like every helper here, it returns true only when the tag ends with SKIP_PAGE, which tells
   * _jspService to stop.
   */
  private boolean accessKeyIdMessage(PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_0 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent(null);
    // A message resource key that the message tag resolves to localized text.
    _jspx_th_message_0
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.AccessKeyID");
    _jspx_th_message_0.doStartTag();
    if (_jspx_th_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_0);
      return true;
    }
    messagePool.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Writes the editable access key text field, parented to the "add" mode equal tag passed in.
   */
  private boolean accessKeyText(JspTag _jspx_th_equal_0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_text_0 = (NestedTextTag) textPool.get(NestedTextTag.class);
    _jspx_th_text_0.setPageContext(_jspx_page_context);
    _jspx_th_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_0);
    _jspx_th_text_0.setProperty("aliyun.accessKey");
    // The size of 50 sets the visible width of the input, not a length limit.
    _jspx_th_text_0.setSize("50");
    // The id "aliyunAccessKey" is what resetAliyun and validateAliyunDesInput look up in the
    // browser.
    _jspx_th_text_0.setStyleId("aliyunAccessKey");
    _jspx_th_text_0.doStartTag();
    if (_jspx_th_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      textPool.reuse(_jspx_th_text_0);
      return true;
    }
    textPool.reuse(_jspx_th_text_0);
    return false;
  }

  /**
   * Same field as accessKeyText, but disabled, and taken from disabledTextPool.
   */
  private boolean disabledAccessKeyText(JspTag _jspx_th_equal_1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_text_1 = (NestedTextTag) disabledTextPool.get(NestedTextTag.class);
    _jspx_th_text_1.setPageContext(_jspx_page_context);
    _jspx_th_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_1);
    _jspx_th_text_1.setProperty("aliyun.accessKey");
    _jspx_th_text_1.setSize("50");
    // A disabled input is shown to the user but is not submitted by the browser.
    _jspx_th_text_1.setDisabled(true);
    _jspx_th_text_1.setStyleId("aliyunAccessKey");
    _jspx_th_text_1.doStartTag();
    if (_jspx_th_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledTextPool.reuse(_jspx_th_text_1);
      return true;
    }
    disabledTextPool.reuse(_jspx_th_text_1);
    return false;
  }

  /**
   * Writes the localized access key secret label at top level.
   */
  private boolean accessKeySecretMessage(PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_1 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent(null);
    _jspx_th_message_1
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.AccessKeySecret");
    _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_1);
      return true;
    }
    messagePool.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Writes the editable secret key as a password input, which masks what is typed.
   */
  private boolean secretKeyPassword(JspTag _jspx_th_equal_2, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedPasswordTag _jspx_th_password_0 = (NestedPasswordTag) passwordPool
        .get(NestedPasswordTag.class);
    _jspx_th_password_0.setPageContext(_jspx_page_context);
    _jspx_th_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_2);
    _jspx_th_password_0.setProperty("aliyun.secretKey");
    _jspx_th_password_0.setSize("50");
    // The id "aliyunSecretKey" ties this field to resetAliyun and to the empty-value check in
    // validateAliyunDesInput.
    _jspx_th_password_0.setStyleId("aliyunSecretKey");
    _jspx_th_password_0.doStartTag();
    if (_jspx_th_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      passwordPool.reuse(_jspx_th_password_0);
      return true;
    }
    passwordPool.reuse(_jspx_th_password_0);
    return false;
  }

  /**
   * Disabled password variant for "edit" mode. It uses the same property and id, so the browser
   * script finds whichever variant was rendered.
   */
  private boolean disabledSecretKeyPassword(JspTag _jspx_th_equal_3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedPasswordTag _jspx_th_password_1 = (NestedPasswordTag) disabledPasswordPool
        .get(NestedPasswordTag.class);
    _jspx_th_password_1.setPageContext(_jspx_page_context);
    _jspx_th_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_3);
    _jspx_th_password_1.setProperty("aliyun.secretKey");
    _jspx_th_password_1.setSize("50");
    _jspx_th_password_1.setDisabled(true);
    _jspx_th_password_1.setStyleId("aliyunSecretKey");
    _jspx_th_password_1.doStartTag();
    if (_jspx_th_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledPasswordPool.reuse(_jspx_th_password_1);
      return true;
    }
    disabledPasswordPool.reuse(_jspx_th_password_1);
    return false;
  }

  /**
   * Writes the region label, parented to the cloudSource "false" tag.
   */
  private boolean regionMessage(JspTag _jspx_th_equal_4, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_2 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_4);
    _jspx_th_message_2
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.Aliyun.Region");
    _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_2);
      return true;
    }
    messagePool.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Builds the region dropdown. Its options come from aliyun.locationList and the selected value
   * is bound to aliyun.location.
   */
  private boolean locationSelect(JspTag _jspx_th_equal_5, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SelectTag _jspx_th_select_0 = (SelectTag) selectPool.get(SelectTag.class);
    _jspx_th_select_0.setPageContext(_jspx_page_context);
    _jspx_th_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_5);
    _jspx_th_select_0.setOptionsProperty("aliyun.locationList");
    _jspx_th_select_0.setProperty("aliyun.location");
    // The id "aliyunLocation" is what resetAliyun clears.
    _jspx_th_select_0.setStyleId("aliyunLocation");
    _jspx_th_select_0.doStartTag();
    if (_jspx_th_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      selectPool.reuse(_jspx_th_select_0);
      return true;
    }
    selectPool.reuse(_jspx_th_select_0);
    return false;
  }

  /**
   * Same dropdown as locationSelect, but disabled and taken from disabledSelectPool.
   */
  private boolean disabledLocationSelect(JspTag _jspx_th_equal_6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SelectTag _jspx_th_select_1 = (SelectTag) disabledSelectPool.get(SelectTag.class);
    _jspx_th_select_1.setPageContext(_jspx_page_context);
    _jspx_th_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_6);
    _jspx_th_select_1.setOptionsProperty("aliyun.locationList");
    _jspx_th_select_1.setProperty("aliyun.location");
    _jspx_th_select_1.setStyleId("aliyunLocation");
    _jspx_th_select_1.setDisabled(true);
    _jspx_th_select_1.doStartTag();
    if (_jspx_th_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledSelectPool.reuse(_jspx_th_select_1);
      return true;
    }
    disabledSelectPool.reuse(_jspx_th_select_1);
    return false;
  }

  /**
   * Writes the bucket name label. The handler it receives is equal_4 from _jspService, whatever
   * the parameter is called.
   */
  private boolean bucketNameMessage(JspTag _jspx_th_equal_7, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_3 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_7);
    _jspx_th_message_3
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.BucketName");
    _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_3);
      return true;
    }
    messagePool.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Editable bucket name field, with the same property and id as the dropdown in bucketNameSelect.
   * The browser script treats either one as "aliyunBucketName".
   */
  private boolean bucketNameText(JspTag _jspx_th_equal_8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_text_2 = (NestedTextTag) textPool.get(NestedTextTag.class);
    _jspx_th_text_2.setPageContext(_jspx_page_context);
    _jspx_th_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_8);
    _jspx_th_text_2.setProperty("aliyun.bucketName");
    _jspx_th_text_2.setSize("50");
    _jspx_th_text_2.setStyleId("aliyunBucketName");
    _jspx_th_text_2.doStartTag();
    if (_jspx_th_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      textPool.reuse(_jspx_th_text_2);
      return true;
    }
    textPool.reuse(_jspx_th_text_2);
    return false;
  }

  /**
   * Disabled bucket name field for the cloudSource "false" edit case.
   */
  private boolean disabledBucketNameText(JspTag _jspx_th_equal_9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_text_3 = (NestedTextTag) disabledTextPool.get(NestedTextTag.class);
    _jspx_th_text_3.setPageContext(_jspx_page_context);
    _jspx_th_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_9);
    _jspx_th_text_3.setProperty("aliyun.bucketName");
    _jspx_th_text_3.setSize("50");
    _jspx_th_text_3.setDisabled(true);
    _jspx_th_text_3.setStyleId("aliyunBucketName");
    _jspx_th_text_3.doStartTag();
    if (_jspx_th_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledTextPool.reuse(_jspx_th_text_3);
      return true;
    }
    disabledTextPool.reuse(_jspx_th_text_3);
    return false;
  }

  /**
   * Writes the proxy label, parented to the userDest tag.
   */
  private boolean proxyMessage(JspTag _jspx_th_equal_10, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_4 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_10);
    _jspx_th_message_4
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_4);
      return true;
    }
    messagePool.reuse(_jspx_th_message_4);
    return false;
  }

  /**
   * Wraps the bucket dropdown in its own equal test on aliyun.showBucketList, so in cloudSource
   * "true" add mode the block is written only when that property is "true". The local handler name
   * is separate from the handler with the same name in _jspService.
   */
  private boolean bucketListSection(JspTag _jspx_th_equal_12, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_equal_11 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
    _jspx_th_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_equal_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_12);
    _jspx_th_equal_11.setProperty("aliyun.showBucketList");
    _jspx_th_equal_11.setValue((java.lang.String) "true");
    int _jspx_eval_equal_11 = _jspx_th_equal_11.doStartTag();
    if (_jspx_eval_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        // The container id "aliyunBucketNameDiv" starts visible. resetAliyun hides it and removes
        // its options.
        out.write("\t\t\t<div id=\"aliyunBucketNameDiv\" style=\"display:block\">\r\n");
        out.write("\t\t\t\t");
        // The compulsory bucket name label sits inside the conditional div.
        if (bucketListMessage(_jspx_th_equal_11, pageContext)) {
          return true;
        }
        out.write("<br>\r\n");
        out.write("\t\t\t\t<div class=\"cbs-dropdown\">");
        // A true result from either nested helper is passed straight up to _jspService, which then
        // stops.
        if (bucketNameSelect(_jspx_th_equal_11, pageContext)) {
          return true;
        }
        out.write("</div>\r\n");
        out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t\t</div>\r\n");
        out.write("\t\t");
      } while (_jspx_th_equal_11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // The end-tag check still returns the handler to equalPool before reporting SKIP_PAGE.
    if (_jspx_th_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      equalPool.reuse(_jspx_th_equal_11);
      return true;
    }
    equalPool.reuse(_jspx_th_equal_11);
    return false;
  }

  /**
   * Writes the compulsory bucket name label above the bucket dropdown, using the same key as
   * bucketNameHintMessage.
   */
  private boolean bucketListMessage(JspTag _jspx_th_equal_11, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_5 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_5.setPageContext(_jspx_page_context);
    _jspx_th_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_11);
    _jspx_th_message_5
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_5);
      return true;
    }
    messagePool.reuse(_jspx_th_message_5);
    return false;
  }

  /**
   * Builds the bucket dropdown. Its options come from aliyun.bucketList and the selected value is
   * bound to aliyun.bucketName.
   */
  private boolean bucketNameSelect(JspTag _jspx_th_equal_11, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SelectTag _jspx_th_select_2 = (SelectTag) selectPool.get(SelectTag.class);
    _jspx_th_select_2.setPageContext(_jspx_page_context);
    _jspx_th_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_11);
    // Since this is a select and not an input, validateAliyunBucketName finds no input named
    // aliyun.bucketName and lets the form pass without checking the name.
    _jspx_th_select_2.setOptionsProperty("aliyun.bucketList");
    _jspx_th_select_2.setProperty("aliyun.bucketName");
    _jspx_th_select_2.setStyleId("aliyunBucketName");
    _jspx_th_select_2.doStartTag();
    if (_jspx_th_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      selectPool.reuse(_jspx_th_select_2);
      return true;
    }
    selectPool.reuse(_jspx_th_select_2);
    return false;
  }

  /**
   * Writes the compulsory bucket name hint for cloudSource "true" in edit mode.
   */
  private boolean bucketNameHintMessage(JspTag _jspx_th_equal_13, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_6 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_6.setPageContext(_jspx_page_context);
    _jspx_th_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_13);
    _jspx_th_message_6
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_6);
      return true;
    }
    messagePool.reuse(_jspx_th_message_6);
    return false;
  }

  /**
   * Disabled bucket name field shown under the hint in cloudSource "true" edit mode. It sets the
   * same attributes as disabledBucketNameText, so both share disabledTextPool.
   */
  private boolean disabledBucketNameTextWithHint(JspTag _jspx_th_equal_13, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_text_4 = (NestedTextTag) disabledTextPool.get(NestedTextTag.class);
    _jspx_th_text_4.setPageContext(_jspx_page_context);
    _jspx_th_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_13);
    _jspx_th_text_4.setProperty("aliyun.bucketName");
    _jspx_th_text_4.setSize("50");
    _jspx_th_text_4.setStyleId("aliyunBucketName");
    _jspx_th_text_4.setDisabled(true);
    _jspx_th_text_4.doStartTag();
    if (_jspx_th_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      disabledTextPool.reuse(_jspx_th_text_4);
      return true;
    }
    disabledTextPool.reuse(_jspx_th_text_4);
    return false;
  }

  /**
   * Writes the localized sign-up text that forms the body of the link in "add" mode.
   */
  private boolean signUpMessage(JspTag _jspx_th_equal_14, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_message_7 = (MessageTag) messagePool.get(MessageTag.class);
    _jspx_th_message_7.setPageContext(_jspx_page_context);
    _jspx_th_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_14);
    _jspx_th_message_7
        .setKey((java.lang.String) "jsp.obs.access.user.backupSets.destination.SignUpAliyun");
    _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(_jspx_th_message_7);
      return true;
    }
    messagePool.reuse(_jspx_th_message_7);
    return false;
  }
}
