/*
 * Renders the HTML fragment for one cloud destination's settings form (the CTYun entry of
 * IConstant$Cloud): access key and secret key inputs, proxy checkboxes, a Test button, bucket
 * selection, a sign-up link and pool conversion buttons. The request first copies the bean stored
 * under "EditTabsBeanRoot" to the page name "EditDestinationCommonBean" and makes it the Struts
 * nesting root, so every nested property such as "mode", "cloudSource" or "ctYun.accessKey"
 * resolves against that bean. Equal and not-equal tags on mode (add/edit), cloudSource, userDest,
 * type, inPool and sysDest decide which blocks are written. Each private write helper renders one
 * tag and returns true when that tag ends with SKIP_PAGE, and _jspService then returns at once.
 * Tag handlers come from per-kind pools created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Compiled page for the CTYun cloud destination settings form.
 */

public final class ecloud_jsp extends HttpJspBase
	implements JspSourceDependent {
  /**
   * One factory shared by all instances; _jspService takes and releases a PageContext through it
   * on each request, and _jspInit reads the expression factory from its application context.
   */
  static private final JspFactory jspFactory = JspFactory.getDefaultFactory();
  /**
   * Holds the page resource this servlet depends on, keyed by path. The static block fills it once
   * at class load, and getDependants returns this same map to the container.
   */
  private static Map<String, Long> dependants = new HashMap(1);

  static {
    // The Long is a modification stamp paired with the path; nothing in this class reads it.
    dependants.put("/obs-access/user/backupSet/cloud/ecloud.jsp", Long.valueOf(1477536390337L));
  }

  /**
   * Required by JspSourceDependent; returns the shared static map itself, so a caller that changed
   * it would change it for every instance.
   */
  public
  Map<String, Long> getDependants()
  {
return dependants;
}

  /**
   * Each pool hands out and takes back handlers of one tag kind, so a request reuses handler
   * objects instead of creating new ones. Every handler taken with get must be given back with
   * reuse, including on the early SKIP_PAGE returns, or it is not reused.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool textTagPool;
  /**
   * Kept apart from textTagPool because only handlers from this pool get setDisabled(true).
   * writeAccessKeyField never calls setDisabled, so a pooled handler that kept a disabled setting
   * would render the editable field disabled if the two shared a pool.
   */
  private TagHandlerPool disabledTextTagPool;
  private TagHandlerPool passwordTagPool;
  /**
   * Split from passwordTagPool for the same reason as disabledTextTagPool: only the edit-mode
   * secret key field sets disabled.
   */
  private TagHandlerPool disabledPasswordTagPool;
  private TagHandlerPool checkboxTagPool;
  /**
   * The Test button and the pool action buttons use separate ButtonTag pools; only handlers from
   * actionButtonTagPool have setWritePrivileges called on them.
   */
  private TagHandlerPool testButtonTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool actionButtonTagPool;
  /**
   * Set in _jspInit together with instanceManager; neither is read anywhere else in this class.
   */
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  /**
   * Runs once before the first request. All thirteen pools must exist here, because _jspService
   * and the helpers call get on them without a null check.
   */
  public void _jspInit()
  {
defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    testButtonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    actionButtonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JSP application context tied to this servlet's
    // ServletContext.
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, so the handlers they still hold are released when the
   * servlet is taken out of service.
   */
  public void _jspDestroy()
  {
defineTagPool.release();
    rootTagPool.release();
    messageTagPool.release();
    equalTagPool.release();
    textTagPool.release();
    disabledTextTagPool.release();
    passwordTagPool.release();
    disabledPasswordTagPool.release();
    checkboxTagPool.release();
    testButtonTagPool.release();
    selectTagPool.release();
    notEqualTagPool.release();
    actionButtonTagPool.release();
  }

  /**
   * Writes the whole form in document order. Every tag follows the same cycle: get from its pool,
   * set page context and parent, set attributes, doStartTag, loop the body while doAfterBody
   * returns 2 (EVAL_BODY_AGAIN), then doEndTag. A doEndTag result of 5 (SKIP_PAGE) makes the
   * method give the handler back and return without writing anything further.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type has to be set before the page context and its writer are created, so the
      // charset applies to all output.
      response.setContentType("text/html; charset=utf-8");
      // Asks for a session and an 8192-character output buffer with auto-flush. The buffer lets
      // the catch block below clear partial output while the response is still uncommitted.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Template whitespace left over from the page's directives; out.write with an int writes one
      // character, so 13 and 10 are CR and LF.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(13);
      out.write(10);
      // The bean define tag has no body; it only looks up "EditTabsBeanRoot" and stores it under
      // the new id.
      DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
      defineTag.setPageContext(_jspx_page_context);
      defineTag.setParent(null);

      defineTag.setId("EditDestinationCommonBean");
      defineTag.setName("EditTabsBeanRoot");
      // The type string names the class that the lookup on the page context below casts the found
      // attribute to.
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      defineTag.doStartTag();
      // Returning here stops the page before any markup that depends on the bean is written.
      if (defineTag.doEndTag() == 5) {
        this.defineTagPool.reuse(defineTag);
        return;
      }
      this.defineTagPool.reuse(defineTag);
      EditDestinationBean editDestinationCommonBean = null;
      // Reads back the attribute the define tag just stored, searching page, request, session and
      // application scopes in that order; the local variable itself is not used later in this
      // method.
      editDestinationCommonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write(32);
      out.write(13);
      out.write(10);
      // The nested root tag makes "EditDestinationCommonBean" the base object, so properties set
      // on the child nested tags are relative to it (for example "ctYun.accessKey" reads the
      // bean's ctYun object and then its accessKey).
      NestedRootTag rootTag = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);

      rootTag.setName("EditDestinationCommonBean");
      // 0 is SKIP_BODY and 1 is EVAL_BODY_INCLUDE; any other value means the body goes into a
      // buffered BodyContent.
      int rootEval = rootTag.doStartTag();
      if (rootEval != 0) {
        // the root body is buffered unless the tag asks for its body to be included directly
        if (rootEval != 1) {
          // From here out points at the pushed BodyContent, so all body writes, including those
          // made by the helpers through getOut, go into the tag's buffer until popBody.
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent)out);
          rootTag.doInitBody();
        }
        // The body runs once and repeats only while rootTag.doAfterBody returns 2
        // (EVAL_BODY_AGAIN).
        do {
          out.write(13);
          out.write(10);
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n\r\n<script>\r\n\t");

          // The inline script is written unchanged: validateCTYunDesInput passes only when both
          // key fields by id are non-empty, and resetCtYun clears the key and bucket inputs,
          // unticks the proxy box and hides and empties the bucket dropdown. The ids it uses must
          // match the styleIds set by the helpers below.
          out.write("\r\n\tfunction validateCTYunDesInput() {\r\n\t\treturn validateFieldByID(\"ctYunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"ctYunAccessSecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n\t}\r\n\t\r\n\tfunction resetCtYun() {\r\n\t\tif ($(\"#ctYunAccessKey\").length) {\r\n\t\t\t$(\"#ctYunAccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ctYunAccessSecretKey\").length) {\r\n\t\t\t$(\"#ctYunAccessSecretKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ctYunBucketName\").length) {\r\n\t\t\t$(\"#ctYunBucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ctYunproxy\").length) {\r\n\t\t\t");

          out.write("\r\n\t\t\t");

          out.write("\r\n\t\t\t$('#ctYunproxy').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#ctYunBucketNameDiv\").length) {\r\n\t\t\t$(\"#ctYunBucketNameDiv\").css('display','none');\r\n\t\t\t$('#ctYunBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n</script>\r\n");
          // A true result means the label's tag ended with SKIP_PAGE, so the rest of the page is
          // skipped.
          if (writeAccessKeyIdLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Add and edit render the same access key field in two forms: when mode is "add" this
          // block writes the editable input and the edit block below skips its body; for "edit"
          // the reverse happens. If mode is neither, no input is written at all.
          NestedEqualTag accessKeyAddTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          accessKeyAddTag.setPageContext(_jspx_page_context);
          accessKeyAddTag.setParent(rootTag);

          accessKeyAddTag.setProperty("mode");
          accessKeyAddTag.setValue("add");
          int accessKeyAddEval = accessKeyAddTag.doStartTag();
          if (accessKeyAddEval != 0)
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (writeAccessKeyField(accessKeyAddTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              // Anything other than 2 (EVAL_BODY_AGAIN) ends the body loop, so in normal use the
              // block is written once.
              int evalDoAfterBody = accessKeyAddTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (accessKeyAddTag.doEndTag() == 5) {
            this.equalTagPool.reuse(accessKeyAddTag);
            return;
          }
          this.equalTagPool.reuse(accessKeyAddTag);
          out.write(13);
          out.write(10);
          // For mode "edit" the access key is written as a disabled input with the same id, so the
          // client-side validation and reset code still find it.
          NestedEqualTag accessKeyEditTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          accessKeyEditTag.setPageContext(_jspx_page_context);
          accessKeyEditTag.setParent(rootTag);

          accessKeyEditTag.setProperty("mode");
          accessKeyEditTag.setValue("edit");
          int accessKeyEditEval = accessKeyEditTag.doStartTag();
          if (accessKeyEditEval != 0)
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (writeDisabledAccessKeyField(accessKeyEditTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = accessKeyEditTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (accessKeyEditTag.doEndTag() == 5) {
            this.equalTagPool.reuse(accessKeyEditTag);
            return;
          }
          this.equalTagPool.reuse(accessKeyEditTag);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Same add/edit pattern as the access key, using password inputs bound to
          // ctYun.accessSecretKey.
          if (writeSecretAccessKeyLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          NestedEqualTag secretKeyAddTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          secretKeyAddTag.setPageContext(_jspx_page_context);
          secretKeyAddTag.setParent(rootTag);

          secretKeyAddTag.setProperty("mode");
          secretKeyAddTag.setValue("add");
          int secretKeyAddEval = secretKeyAddTag.doStartTag();
          if (secretKeyAddEval != 0)
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (writeSecretKeyField(secretKeyAddTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = secretKeyAddTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (secretKeyAddTag.doEndTag() == 5) {
            this.equalTagPool.reuse(secretKeyAddTag);
            return;
          }
          this.equalTagPool.reuse(secretKeyAddTag);
          out.write(13);
          out.write(10);
          NestedEqualTag secretKeyEditTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          secretKeyEditTag.setPageContext(_jspx_page_context);
          secretKeyEditTag.setParent(rootTag);

          secretKeyEditTag.setProperty("mode");
          secretKeyEditTag.setValue("edit");
          int secretKeyEditEval = secretKeyEditTag.doStartTag();
          if (secretKeyEditEval != 0)
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (writeDisabledSecretKeyField(secretKeyEditTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = secretKeyEditTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (secretKeyEditTag.doEndTag() == 5) {
            this.equalTagPool.reuse(secretKeyEditTag);
            return;
          }
          this.equalTagPool.reuse(secretKeyEditTag);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Both proxy helpers may write; one depends on userDest and the other on cloudSource,
          // and each writes a checkbox bound to ctYun.proxy.
          if (writeUserDestProxyOption(rootTag, _jspx_page_context))
            return;
          out.write(13);
          out.write(10);
          if (writeCloudSourceProxyOption(rootTag, _jspx_page_context))
            return;
          out.write("\r\n<div id=\"");
          // The div id is the enum constant's name followed by "test", so client code can find the
          // Test block by cloud name.
          out.print(IConstant$Cloud.CTYun.name());
          out.write("test\" ");
          // The equal tag writes its body inside the open div start tag: when mode is "edit" the
          // attribute style="display:none" is added, so the Test button is hidden while editing
          // and shown when adding.
          NestedEqualTag testDivEditTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          testDivEditTag.setPageContext(_jspx_page_context);
          testDivEditTag.setParent(rootTag);

          testDivEditTag.setProperty("mode");
          testDivEditTag.setValue("edit");
          int testDivEditEval = testDivEditTag.doStartTag();
          if (testDivEditEval != 0)
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = testDivEditTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (testDivEditTag.doEndTag() == 5) {
            this.equalTagPool.reuse(testDivEditTag);
            return;
          }
          this.equalTagPool.reuse(testDivEditTag);
          out.write(">\r\n\t");
          // Test button bound to "testBtn". Its label comes from Localizer per request rather than
          // from a message tag, and its click calls the page script test with the form.
          ButtonTag testButton = (ButtonTag)this.testButtonTagPool.get(ButtonTag.class);
          testButton.setPageContext(_jspx_page_context);
          testButton.setParent(rootTag);

          testButton.setProperty("testBtn");
          testButton.setStyleClass("cbs-grey_button");
          testButton.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Test"));
          testButton.setOnclick("test(this.form, false, '')");
          testButton.doStartTag();
          if (testButton.doEndTag() == 5) {
            this.testButtonTagPool.reuse(testButton);
            return;
          }
          this.testButtonTagPool.reuse(testButton);
          out.write("\r\n</div>\r\n");
          // Only for a cloud source (cloudSource "true"): in add mode the bucket dropdown is
          // offered, in edit mode the bucket name is shown read-only. When cloudSource is anything
          // else, neither bucket control is written.
          NestedEqualTag cloudSourceTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          cloudSourceTag.setPageContext(_jspx_page_context);
          cloudSourceTag.setParent(rootTag);

          cloudSourceTag.setProperty("cloudSource");
          cloudSourceTag.setValue("true");
          int cloudSourceEval = cloudSourceTag.doStartTag();
          if (cloudSourceEval != 0)
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              NestedEqualTag bucketAddTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              bucketAddTag.setPageContext(_jspx_page_context);
              bucketAddTag.setParent(cloudSourceTag);

              bucketAddTag.setProperty("mode");
              bucketAddTag.setValue("add");
              int bucketAddEval = bucketAddTag.doStartTag();
              if (bucketAddEval != 0)
                do {
                  out.write("\r\n\t\t");
                  // The bucket list section adds its own condition: it writes nothing unless
                  // ctYun.showBucketList is "true".
                  if (writeBucketListSection(bucketAddTag, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  int evalDoAfterBody = bucketAddTag.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }
                while (true);
              if (bucketAddTag.doEndTag() == 5) {
                this.equalTagPool.reuse(bucketAddTag);
                return;
              }
              this.equalTagPool.reuse(bucketAddTag);
              out.write(13);
              out.write(10);
              out.write(9);
              NestedEqualTag bucketEditTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              bucketEditTag.setPageContext(_jspx_page_context);
              bucketEditTag.setParent(cloudSourceTag);

              bucketEditTag.setProperty("mode");
              bucketEditTag.setValue("edit");
              int bucketEditEval = bucketEditTag.doStartTag();
              if (bucketEditEval != 0)
                do {
                  out.write("\r\n\t\t");
                  // In edit mode the bucket label and a disabled text field stand in for the
                  // dropdown, so the bucket cannot be changed.
                  if (writeBucketNameLabel(bucketEditTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (writeBucketNameField(bucketEditTag, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = bucketEditTag.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }
                while (true);
              if (bucketEditTag.doEndTag() == 5) {
                this.equalTagPool.reuse(bucketEditTag);
                return;
              }
              this.equalTagPool.reuse(bucketEditTag);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = cloudSourceTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (cloudSourceTag.doEndTag() == 5) {
            this.equalTagPool.reuse(cloudSourceTag);
            return;
          }
          this.equalTagPool.reuse(cloudSourceTag);
          out.write(13);
          out.write(10);
          // The sign-up link appears only when adding a destination; its text is a localized
          // message.
          NestedEqualTag signUpAddTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          signUpAddTag.setPageContext(_jspx_page_context);
          signUpAddTag.setParent(rootTag);

          signUpAddTag.setProperty("mode");
          signUpAddTag.setValue("add");
          int signUpAddEval = signUpAddTag.doStartTag();
          if (signUpAddEval != 0)
            do {
              out.write("\t\r\n\t<a href=\"http://www.ctyun.cn/register\" target=\"_blank\">");
              if (writeSignUpLabel(signUpAddTag, _jspx_page_context))
                return;
              out.write("</a>\r\n");
              int evalDoAfterBody = signUpAddTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (signUpAddTag.doEndTag() == 5) {
            this.equalTagPool.reuse(signUpAddTag);
            return;
          }
          this.equalTagPool.reuse(signUpAddTag);
          out.write(13);
          out.write(10);
          // The local-source branch shows pool actions only when all of these hold: mode "edit",
          // type "single" and inPool "false". For example, a single, non-pooled destination being
          // edited gets the convert and create-pool containers; adding a destination gets neither.
          NestedEqualTag localSourceTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
          localSourceTag.setPageContext(_jspx_page_context);
          localSourceTag.setParent(rootTag);

          localSourceTag.setProperty("cloudSource");
          localSourceTag.setValue("false");
          int localSourceEval = localSourceTag.doStartTag();
          if (localSourceEval != 0)
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              NestedEqualTag convertEditTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              convertEditTag.setPageContext(_jspx_page_context);
              convertEditTag.setParent(localSourceTag);

              convertEditTag.setProperty("mode");
              convertEditTag.setValue("edit");
              int convertEditEval = convertEditTag.doStartTag();
              if (convertEditEval != 0)
                do {
                  out.write("\r\n\t\t");
                  NestedEqualTag singleTypeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                  singleTypeTag.setPageContext(_jspx_page_context);
                  singleTypeTag.setParent(convertEditTag);

                  singleTypeTag.setProperty("type");
                  singleTypeTag.setValue("single");
                  int singleTypeEval = singleTypeTag.doStartTag();
                  if (singleTypeEval != 0)
                    do {
                      out.write("\r\n\t\t\t");
                      NestedEqualTag notInPoolTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                      notInPoolTag.setPageContext(_jspx_page_context);
                      notInPoolTag.setParent(singleTypeTag);

                      notInPoolTag.setProperty("inPool");
                      notInPoolTag.setValue("false");
                      int notInPoolEval = notInPoolTag.doStartTag();
                      if (notInPoolEval != 0)
                        do {
                          // Container ids are the enum constant name plus "convert" and
                          // "createPool".
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.CTYun.name());
                          out.write("convert\">\r\n\t\t\t\t\t");
                          // Convert button only for destinations whose sysDest is not "true" and
                          // whose showConvertPoolButton is "true".
                          NestedNotEqualTag notSysDestTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
                          notSysDestTag.setPageContext(_jspx_page_context);
                          notSysDestTag.setParent(notInPoolTag);

                          notSysDestTag.setProperty("sysDest");
                          notSysDestTag.setValue("true");
                          int notSysDestEval = notSysDestTag.doStartTag();
                          if (notSysDestEval != 0)
                            do {
                              out.write("\r\n\t\t\t\t\t");
                              NestedEqualTag showConvertTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                              showConvertTag.setPageContext(_jspx_page_context);
                              showConvertTag.setParent(notSysDestTag);

                              showConvertTag.setProperty("showConvertPoolButton");
                              showConvertTag.setValue("true");
                              int showConvertEval = showConvertTag.doStartTag();
                              if (showConvertEval != 0)
                                do {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  ButtonTag convertButton = (ButtonTag)this.actionButtonTagPool.get(ButtonTag.class);
                                  convertButton.setPageContext(_jspx_page_context);
                                  convertButton.setParent(showConvertTag);

                                  // An empty property with a localized value and write privileges;
                                  // the click runs the page script convertToPool.
                                  convertButton.setProperty("");
                                  convertButton.setStyleClass("cbs-grey_button");
                                  convertButton.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                  convertButton.setOnclick("convertToPool(this)");
                                  // Passes the write name of the DestinationSettings privilege to
                                  // the button tag.
                                  convertButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                  convertButton.doStartTag();
                                  if (convertButton.doEndTag() == 5) {
                                    this.actionButtonTagPool.reuse(convertButton);
                                    return;
                                  }
                                  this.actionButtonTagPool.reuse(convertButton);
                                  out.write("\r\n\t\t\t\t\t");
                                  int evalDoAfterBody = showConvertTag.doAfterBody();
                                  if (evalDoAfterBody != 2)
                                    break;
                                }
                                while (true);
                              if (showConvertTag.doEndTag() == 5) {
                                this.equalTagPool.reuse(showConvertTag);
                                return;
                              }
                              this.equalTagPool.reuse(showConvertTag);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = notSysDestTag.doAfterBody();
                              if (evalDoAfterBody != 2)
                                break;
                            }
                            while (true);
                          if (notSysDestTag.doEndTag() == 5) {
                            this.notEqualTagPool.reuse(notSysDestTag);
                            return;
                          }
                          this.notEqualTagPool.reuse(notSysDestTag);
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.CTYun.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          // The create-pool button is the counterpart for sysDest "true", so for a
                          // given bean value at most one of the two buttons is written.
                          NestedEqualTag sysDestTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                          sysDestTag.setPageContext(_jspx_page_context);
                          sysDestTag.setParent(notInPoolTag);

                          sysDestTag.setProperty("sysDest");
                          sysDestTag.setValue("true");
                          int sysDestEval = sysDestTag.doStartTag();
                          if (sysDestEval != 0)
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              ButtonTag createPoolButton = (ButtonTag)this.actionButtonTagPool.get(ButtonTag.class);
                              createPoolButton.setPageContext(_jspx_page_context);
                              createPoolButton.setParent(sysDestTag);

                              createPoolButton.setProperty("");
                              createPoolButton.setStyleClass("cbs-grey_button");
                              createPoolButton.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                              createPoolButton.setOnclick("createPool(this)");
                              createPoolButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              createPoolButton.doStartTag();
                              if (createPoolButton.doEndTag() == 5) {
                                this.actionButtonTagPool.reuse(createPoolButton);
                                return;
                              }
                              this.actionButtonTagPool.reuse(createPoolButton);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = sysDestTag.doAfterBody();
                              if (evalDoAfterBody != 2)
                                break;
                            }
                            while (true);
                          if (sysDestTag.doEndTag() == 5) {
                            this.equalTagPool.reuse(sysDestTag);
                            return;
                          }
                          this.equalTagPool.reuse(sysDestTag);
                          out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                          int evalDoAfterBody = notInPoolTag.doAfterBody();
                          if (evalDoAfterBody != 2)
                            break;
                        }
                        while (true);
                      if (notInPoolTag.doEndTag() == 5) {
                        this.equalTagPool.reuse(notInPoolTag);
                        return;
                      }
                      this.equalTagPool.reuse(notInPoolTag);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = singleTypeTag.doAfterBody();
                      if (evalDoAfterBody != 2)
                        break;
                    }
                    while (true);
                  if (singleTypeTag.doEndTag() == 5) {
                    this.equalTagPool.reuse(singleTypeTag);
                    return;
                  }
                  this.equalTagPool.reuse(singleTypeTag);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  int evalDoAfterBody = convertEditTag.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }
                while (true);
              if (convertEditTag.doEndTag() == 5) {
                this.equalTagPool.reuse(convertEditTag);
                return;
              }
              this.equalTagPool.reuse(convertEditTag);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = localSourceTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          if (localSourceTag.doEndTag() == 5) {
            this.equalTagPool.reuse(localSourceTag);
            return;
          }
          this.equalTagPool.reuse(localSourceTag);
          out.write(13);
          out.write(10);
          out.write(13);
          out.write(10);
          // The whole form repeats only if the root tag asks for its body again.
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
        // Must mirror the pushBody above: it is done only when a body was pushed, and it restores
        // out to the page writer before the root tag's doEndTag.
        if (rootEval != 1) {
          _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == 5) {
        this.rootTagPool.reuse(rootTag);
        return;
      }
      this.rootTagPool.reuse(rootTag);
    }
    catch (Throwable t)
    {
      // A SkipPageException ends the page quietly; any other throwable is passed on to error
      // handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // If the response is already committed the buffered output is flushed, since it can no
        // longer be taken back; otherwise the buffer is cleared so an error page does not follow
        // half a form.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              out.flush();
            else {
              out.clearBuffer();
            }
          }
          catch (IOException ignored)
          {
          }
        // Without a page context there is nothing to route the error through, so the throwable is
        // wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally { jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized "AccessKeyID" label. As in every helper here, the result is true only
   * when the tag's doEndTag returns 5 (SKIP_PAGE), and the handler is given back to its pool in
   * both cases.
   */
  private boolean writeAccessKeyIdLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Editable text input, 50 characters wide, bound to ctYun.accessKey with id "ctYunAccessKey",
   * the id that validateCTYunDesInput and resetCtYun look for.
   */
  private boolean writeAccessKeyField(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    NestedTextTag textTag = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setProperty("ctYun.accessKey");
    textTag.setSize("50");
    textTag.setStyleId("ctYunAccessKey");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.textTagPool.reuse(textTag);
      return true;
    }this.textTagPool.reuse(textTag);
    return false;
  }

  /**
   * Read-only counterpart of writeAccessKeyField used for mode "edit"; it has the same property
   * and id but takes its handler from disabledTextTagPool.
   */
  private boolean writeDisabledAccessKeyField(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    NestedTextTag textTag = (NestedTextTag)this.disabledTextTagPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setProperty("ctYun.accessKey");
    textTag.setSize("50");
    textTag.setDisabled(true);
    textTag.setStyleId("ctYunAccessKey");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.disabledTextTagPool.reuse(textTag);
      return true;
    }this.disabledTextTagPool.reuse(textTag);
    return false;
  }

  /**
   * Writes the localized "SecretAccessKey" label above the secret key input.
   */
  private boolean writeSecretAccessKeyLabel(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Password input bound to ctYun.accessSecretKey with id "ctYunAccessSecretKey", the second field
   * the page script requires to be non-empty.
   */
  private boolean writeSecretKeyField(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    NestedPasswordTag passwordTag = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
    passwordTag.setPageContext(_jspx_page_context);
    passwordTag.setParent((Tag)parent);

    passwordTag.setProperty("ctYun.accessSecretKey");
    passwordTag.setSize("50");
    passwordTag.setStyleId("ctYunAccessSecretKey");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == 5) {
      this.passwordTagPool.reuse(passwordTag);
      return true;
    }this.passwordTagPool.reuse(passwordTag);
    return false;
  }

  /**
   * Read-only secret key input for mode "edit", taken from disabledPasswordTagPool so the disabled
   * setting stays off the editable handlers.
   */
  private boolean writeDisabledSecretKeyField(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    NestedPasswordTag passwordTag = (NestedPasswordTag)this.disabledPasswordTagPool.get(NestedPasswordTag.class);
    passwordTag.setPageContext(_jspx_page_context);
    passwordTag.setParent((Tag)parent);

    passwordTag.setProperty("ctYun.accessSecretKey");
    passwordTag.setSize("50");
    passwordTag.setDisabled(true);
    passwordTag.setStyleId("ctYunAccessSecretKey");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == 5) {
      this.disabledPasswordTagPool.reuse(passwordTag);
      return true;
    }this.disabledPasswordTagPool.reuse(passwordTag);
    return false;
  }

  /**
   * Writes the proxy checkbox block only when the bean's userDest is "true". A nested helper
   * reporting SKIP_PAGE makes this method return true at once, so _jspService stops too.
   */
  private boolean writeUserDestProxyOption(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag userDestTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    userDestTag.setPageContext(_jspx_page_context);
    userDestTag.setParent((Tag)parent);

    userDestTag.setProperty("userDest");
    userDestTag.setValue("true");
    int userDestEval = userDestTag.doStartTag();
    if (userDestEval != 0)
      do {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
        if (writeUserDestProxyCheckbox(userDestTag, _jspx_page_context))
          return true;
        // The empty label points at the checkbox id "ctYunproxy"; the visible text is written next
        // by the message helper.
        out.write("\r\n\t<label for=\"ctYunproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
        if (writeUserDestProxyLabel(userDestTag, _jspx_page_context))
          return true;
        out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
        int evalDoAfterBody = userDestTag.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    if (userDestTag.doEndTag() == 5) {
      this.equalTagPool.reuse(userDestTag);
      return true;
    }
    this.equalTagPool.reuse(userDestTag);
    return false;
  }

  /**
   * The checkbox submits "true" for ctYun.proxy when ticked. Its id "ctYunproxy" is the one
   * resetCtYun unticks, and a click calls clickCheckbox with 'CTYun'.
   */
  private boolean writeUserDestProxyCheckbox(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag)parent);

    checkboxTag.setProperty("ctYun.proxy");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("ctYunproxy");
    checkboxTag.setOnclick("clickCheckbox('CTYun')");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Writes the localized "Proxy" text beside the user-destination checkbox.
   */
  private boolean writeUserDestProxyLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same markup as writeUserDestProxyOption, but written when cloudSource is "true". When userDest
   * and cloudSource are both "true", both blocks are written.
   */
  private boolean writeCloudSourceProxyOption(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag cloudSourceTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    cloudSourceTag.setPageContext(_jspx_page_context);
    cloudSourceTag.setParent((Tag)parent);

    cloudSourceTag.setProperty("cloudSource");
    cloudSourceTag.setValue("true");
    int cloudSourceEval = cloudSourceTag.doStartTag();
    if (cloudSourceEval != 0)
      do {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
        if (writeCloudSourceProxyCheckbox(cloudSourceTag, _jspx_page_context))
          return true;
        out.write("\r\n\t<label for=\"ctYunproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
        if (writeCloudSourceProxyLabel(cloudSourceTag, _jspx_page_context))
          return true;
        out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
        int evalDoAfterBody = cloudSourceTag.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    if (cloudSourceTag.doEndTag() == 5) {
      this.equalTagPool.reuse(cloudSourceTag);
      return true;
    }
    this.equalTagPool.reuse(cloudSourceTag);
    return false;
  }

  /**
   * Checkbox for the cloud-source branch with the same property, value, id and click handler as
   * the user-destination one.
   */
  private boolean writeCloudSourceProxyCheckbox(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag)parent);

    checkboxTag.setProperty("ctYun.proxy");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("ctYunproxy");
    checkboxTag.setOnclick("clickCheckbox('CTYun')");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Writes the localized "Proxy" text for the cloud-source checkbox.
   */
  private boolean writeCloudSourceProxyLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Used only inside add mode for a cloud source, and writes only when ctYun.showBucketList is
   * "true". The wrapping div id "ctYunBucketNameDiv" is what resetCtYun hides and empties.
   */
  private boolean writeBucketListSection(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag showBucketListTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    showBucketListTag.setPageContext(_jspx_page_context);
    showBucketListTag.setParent((Tag)parent);

    showBucketListTag.setProperty("ctYun.showBucketList");
    showBucketListTag.setValue("true");
    int showBucketListEval = showBucketListTag.doStartTag();
    if (showBucketListEval != 0)
      do {
        out.write("\r\n\t\t\t<div id=\"ctYunBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (writeBucketListLabel(showBucketListTag, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (writeBucketSelect(showBucketListTag, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = showBucketListTag.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    if (showBucketListTag.doEndTag() == 5) {
      this.equalTagPool.reuse(showBucketListTag);
      return true;
    }
    this.equalTagPool.reuse(showBucketListTag);
    return false;
  }

  /**
   * The bucket label uses the "BucketNameCompulsory" message key, the same key as the edit-mode
   * label.
   */
  private boolean writeBucketListLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * The dropdown takes its options from ctYun.bucketList and binds the chosen value to
   * ctYun.bucketName. Its id "ctYunBucketName" is the one the reset script empties.
   */
  private boolean writeBucketSelect(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    SelectTag selectTag = (SelectTag)this.selectTagPool.get(SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((Tag)parent);

    selectTag.setOptionsProperty("ctYun.bucketList");
    selectTag.setProperty("ctYun.bucketName");
    selectTag.setStyleId("ctYunBucketName");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == 5) {
      this.selectTagPool.reuse(selectTag);
      return true;
    }this.selectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Label for the read-only bucket name in edit mode.
   */
  private boolean writeBucketNameLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Shows ctYun.bucketName disabled with id "bucketName", unlike the dropdown's "ctYunBucketName";
   * it shares disabledTextTagPool with the disabled access key field.
   */
  private boolean writeBucketNameField(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    NestedTextTag textTag = (NestedTextTag)this.disabledTextTagPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setProperty("ctYun.bucketName");
    textTag.setSize("50");
    textTag.setStyleId("bucketName");
    textTag.setDisabled(true);
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.disabledTextTagPool.reuse(textTag);
      return true;
    }this.disabledTextTagPool.reuse(textTag);
    return false;
  }

  /**
   * Text of the add-mode sign-up link, taken from the "SignUpECloud" message key.
   */
  private boolean writeSignUpLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.access.user.backupSets.destination.SignUpECloud");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }this.messageTagPool.reuse(messageTag);
    return false;
  }
}
