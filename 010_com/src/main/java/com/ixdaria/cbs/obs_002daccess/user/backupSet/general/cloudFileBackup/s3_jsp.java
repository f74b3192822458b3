/*
 * Renders the S3 cloud destination fragment of a backup-set settings form: an inline script that
 * validates and resets the S3 fields, then location, access key, secret key, storage class, bucket
 * name and proxy inputs, a test button, a sign-up link and pool conversion buttons. Each tag
 * handler comes from a pool filled in _jspInit, is configured, run, and handed back to the same
 * pool. Bean properties decide which blocks appear. mode "add" gets editable inputs and mode
 * "edit" gets disabled ones, cloudSource picks between the free-text and dropdown bucket layouts,
 * and userDest or cloudSource shows the proxy checkbox. Whenever a tag asks to skip the rest of
 * the page, rendering stops at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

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
 * Runs as a servlet through HttpJspBase. The container calls _jspInit once, _jspService for each
 * request and _jspDestroy at shutdown, so the pools built in _jspInit must exist before any
 * request is served.
 */
public final class s3_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Shared by all instances. It supplies the page context for each request and the JSP application
   * context used in _jspInit.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Holds one entry: the path of the source page and the recorded value the container compares
   * against it. It is filled once in the static block and never changed afterwards.
   */
  private static Map<String, Long> dependants = new HashMap<String, Long>(1);
  
  static {
    dependants.put("/obs-access/user/backupSet/cloud/s3.jsp", 1477536630851L);
  }

  /**
   * Returns the shared map itself, not a copy, so callers see the same single entry.
   */
  @Override
  public Map<String, Long> getDependants() {
    return dependants;
  }

  /**
   * Serves every nested:equal and its nested children. A handler stays checked out while the tags
   * nested inside it take their own, so the pool must hand out separate instances for nested uses.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool messageTagPool;
  /**
   * Handlers from this pool never get setDisabled, so they render editable selects. A reused
   * handler keeps the attributes set on its last use, which is why enabled and disabled selects
   * each have their own pool.
   */
  private TagHandlerPool selectTagPool;
  /**
   * Serves only selects configured with setDisabled(true), for the edit-mode location and storage
   * class fields.
   */
  private TagHandlerPool disabledSelectTagPool;
  /**
   * Serves the editable access key and bucket name text fields. The matching disabled pool below
   * keeps reused handlers from carrying a disabled flag into add mode.
   */
  private TagHandlerPool textTagPool;
  private TagHandlerPool disabledTextTagPool;
  /**
   * Editable and disabled password fields are split across this pool and the next for the same
   * reason as the text and select pools.
   */
  private TagHandlerPool passwordTagPool;
  private TagHandlerPool disabledPasswordTagPool;
  private TagHandlerPool checkboxTagPool;
  /**
   * Holds the Test button handler, which is configured without write privileges. Keeping it apart
   * from actionButtonTagPool means a reused handler never carries a privilege setting over.
   */
  private TagHandlerPool testButtonTagPool;
  private TagHandlerPool notEqualTagPool;
  /**
   * Serves the Convert and CreatePool buttons. Both set a write-privilege name, so they can share
   * handlers with the same attribute set.
   */
  private TagHandlerPool actionButtonTagPool;

  /**
   * Both values are taken from the container in _jspInit. Nothing else in this class reads them.
   */
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  /**
   * Builds one pool per distinct tag configuration from the servlet config. It must finish before
   * _jspService runs, because every tag lookup there dereferences these fields.
   */
  public void _jspInit() {
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    testButtonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    actionButtonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Looks up the expression factory through the JSP application context of the servlet context,
    // using the shared jspFactory.
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool filled in _jspInit. A field would be null here only if _jspInit never ran,
   * and each release call assumes it did.
   */
  public void _jspDestroy() {
    equalTagPool.release();
    messageTagPool.release();
    selectTagPool.release();
    disabledSelectTagPool.release();
    textTagPool.release();
    disabledTextTagPool.release();
    passwordTagPool.release();
    disabledPasswordTagPool.release();
    checkboxTagPool.release();
    testButtonTagPool.release();
    notEqualTagPool.release();
    actionButtonTagPool.release();
  }

  /**
   * Builds the response in one pass by writing fixed markup and running tag handlers in document
   * order. Each conditional block follows the same steps: take a handler from its pool, set its
   * page context, parent and attributes, and call doStartTag. If the body is evaluated, it loops
   * while doAfterBody returns EVAL_BODY_AGAIN, then calls doEndTag and returns the handler to the
   * pool. For example, with cloudSource "false" and mode "edit" the first block writes the
   * Location label and then a disabled location select.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    Object pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The content type is set before the page context is created, so the writer it produces
      // encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Passes no error page, asks for a session, and uses an 8192-character buffer with autoflush
      // on. Because of the buffer, a failure before about 8192 characters are written can still be
      // cleared in the catch block rather than partly sent.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      // Keeps a typed copy. The finally block and the exception handler rely on this variable,
      // which stays null if getPageContext throws.
      _jspx_page_context = (PageContext)pageContext;
      application = _jspx_page_context.getServletContext();
      config = _jspx_page_context.getServletConfig();
      session = _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();
      // Saved so the catch block can reach the writer even if out is reassigned.
      _jspx_out = out;

      // These writes emit only whitespace and line breaks that sit between the page's directives.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The inline script is written for every request, whatever the bean properties, so the
      // validate and reset functions exist whichever fields follow.
      out.write("\r\n \r\n<script>\r\n\t");
      // validateS3DesInput uses && to chain the access key check and the secret key check, so the
      // secret key is checked only after the access key passes. resetS3 blanks each field only
      // when an element with that id exists, because the edit and cloud-source variants render
      // different subsets of fields.
      out.write("\r\n\tfunction validateS3DesInput() {\r\n\t\treturn validateFieldByID(\"s3AccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"s3SecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n\t}\r\n\t\r\n\tfunction resetS3() {\r\n\t\tif ($(\"#s3Location\").length) {\r\n\t\t\t$(\"#s3Location\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3AccessKey\").length) {\r\n\t\t\t$(\"#s3AccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3SecretKey\").length) {\r\n\t\t\t$(\"#s3SecretKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3StorageClass\").length) {\r\n\t\t\t$(\"#s3StorageClass\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3StorageClass\").length) {\r\n\t\t\t$(\"#s3StorageClass\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3BucketName\").length) {\r\n\t\t\t$(\"#s3BucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3proxy\").length) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Unchecks the proxy checkbox, hides the bucket dropdown container and removes all of its
      // options. A later bucket listing therefore starts from an empty list.
      out.write("\r\n\t\t\t$('#s3proxy').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#s3BucketNameDiv\").length) {\r\n\t\t\t$(\"#s3BucketNameDiv\").css('display','none');\r\n\t\t\t$('#s3BucketName').find('option').remove();\r\n\t\t}\r\n\t\t\r\n\t}\r\n</script>\r\n");

// Applies only when the bean's cloudSource property equals "false". It wraps the Location label
// and the add- and edit-mode location selects.
NestedEqualTag nested1Equal5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested1Equal5.setPageContext(_jspx_page_context);
	nested1Equal5.setParent(null);
	nested1Equal5.setProperty("cloudSource");
	nested1Equal5.setValue("false");
	int nested1Equal5_DoStartResult = nested1Equal5.doStartTag();
	// SKIP_BODY means the property did not match, so the whole block, including its nested mode
	// checks, is left out.
	if (nested1Equal5_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
 // A true result means a nested tag returned SKIP_PAGE. The service method then returns at once
 // and writes nothing more.
 if (_jspx_meth_bean_005fmessage_005f0(nested1Equal5, _jspx_page_context))
						return;
      out.write("<br>\r\n\t");

// Its parent is the cloudSource check, so the editable location select appears only when
// cloudSource is "false" and mode is "add".
NestedEqualTag nested1Equal6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested1Equal6.setPageContext(_jspx_page_context);
	nested1Equal6.setParent(nested1Equal5);
	nested1Equal6.setProperty("mode");
	nested1Equal6.setValue("add");
	int nested1Equal6_DoStartResult = nested1Equal6.doStartTag();
	if (nested1Equal6_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
 if (_jspx_meth_nested_002dpriv_005fselect_005f0(nested1Equal6, _jspx_page_context))
						return;
      out.write("</div>\r\n\t");
 } while (nested1Equal6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	// A SKIP_PAGE result from doEndTag ends the page. The handler is handed back before returning,
	// so the pool gets it back either way.
	if (nested1Equal6.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested1Equal6);
	 return; } 
	equalTagPool.reuse(nested1Equal6);
      out.write("\r\n\t");

// Same location select, but built from the disabled-select pool, so in edit mode the existing
// location is shown and cannot be changed.
NestedEqualTag nested2Equal6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested2Equal6.setPageContext(_jspx_page_context);
	nested2Equal6.setParent(nested1Equal5);
	nested2Equal6.setProperty("mode");
	nested2Equal6.setValue("edit");
	int nested2Equal6_DoStartResult = nested2Equal6.doStartTag();
	if (nested2Equal6_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
 if (_jspx_meth_nested_002dpriv_005fselect_005f1(nested2Equal6, _jspx_page_context))
						return;
      out.write("</div>\r\n\t");
 } while (nested2Equal6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested2Equal6.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested2Equal6);
	 return; } 
	equalTagPool.reuse(nested2Equal6);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
 } while (nested1Equal5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	// The outer cloudSource loop closes here, after both mode checks have had their chance to
	// render.
	if (nested1Equal5.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested1Equal5);
	 return; } 
	equalTagPool.reuse(nested1Equal5);
      out.write('\r');
      out.write('\n');
 // The Access Key ID label has no parent and no condition, so it appears in every mode and for
 // every cloudSource value.
 if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
						return;
      out.write("<br>\r\n");

// mode "add" renders an editable access key field. The "edit" block below renders the same field
// disabled. A mode matching neither value shows the label with no input.
NestedEqualTag nested1Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested1Equal7.setPageContext(_jspx_page_context);
	nested1Equal7.setParent(null);
	nested1Equal7.setProperty("mode");
	nested1Equal7.setValue("add");
	int nested1Equal7_DoStartResult = nested1Equal7.doStartTag();
	if (nested1Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
 if (_jspx_meth_nested_005ftext_005f0(nested1Equal7, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
 } while (nested1Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested1Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested1Equal7);
	 return; } 
	equalTagPool.reuse(nested1Equal7);
      out.write('\r');
      out.write('\n');

// The edit-mode variant. Both variants use the element id s3AccessKey, the id that the script's
// validation and reset functions look up.
NestedEqualTag nested2Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested2Equal7.setPageContext(_jspx_page_context);
	nested2Equal7.setParent(null);
	nested2Equal7.setProperty("mode");
	nested2Equal7.setValue("edit");
	int nested2Equal7_DoStartResult = nested2Equal7.doStartTag();
	if (nested2Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
 if (_jspx_meth_nested_005ftext_005f1(nested2Equal7, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
 } while (nested2Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested2Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested2Equal7);
	 return; } 
	equalTagPool.reuse(nested2Equal7);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
 // The Secret Access Key label, like the access key label, appears in every state.
 if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
						return;
      out.write("<br>\r\n");

// An editable password input in add mode. The edit block that follows renders it disabled, keeping
// the id s3SecretKey that validateS3DesInput checks.
NestedEqualTag nested1Equal8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested1Equal8.setPageContext(_jspx_page_context);
	nested1Equal8.setParent(null);
	nested1Equal8.setProperty("mode");
	nested1Equal8.setValue("add");
	int nested1Equal8_DoStartResult = nested1Equal8.doStartTag();
	if (nested1Equal8_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
 if (_jspx_meth_nested_005fpassword_005f0(nested1Equal8, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
 } while (nested1Equal8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested1Equal8.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested1Equal8);
	 return; } 
	equalTagPool.reuse(nested1Equal8);
      out.write('\r');
      out.write('\n');

NestedEqualTag nested2Equal8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested2Equal8.setPageContext(_jspx_page_context);
	nested2Equal8.setParent(null);
	nested2Equal8.setProperty("mode");
	nested2Equal8.setValue("edit");
	int nested2Equal8_DoStartResult = nested2Equal8.doStartTag();
	if (nested2Equal8_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
 if (_jspx_meth_nested_005fpassword_005f1(nested2Equal8, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
 } while (nested2Equal8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested2Equal8.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested2Equal8);
	 return; } 
	equalTagPool.reuse(nested2Equal8);
      out.write('\r');
      out.write('\n');

// The storage class label and selects also appear only when cloudSource is "false". A cloud-source
// destination never shows them.
NestedEqualTag nested3Equal5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested3Equal5.setPageContext(_jspx_page_context);
	nested3Equal5.setParent(null);
	nested3Equal5.setProperty("cloudSource");
	nested3Equal5.setValue("false");
	int nested3Equal5_DoStartResult = nested3Equal5.doStartTag();
	if (nested3Equal5_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
 if (_jspx_meth_bean_005fmessage_005f3(nested3Equal5, _jspx_page_context))
						return;
      out.write("<br>\r\n\t");

// Scoped inside the cloudSource block, so this name does not clash with the top-level variable of
// the same name declared further down.
NestedEqualTag nested4Equal6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested4Equal6.setPageContext(_jspx_page_context);
	nested4Equal6.setParent(nested3Equal5);
	nested4Equal6.setProperty("mode");
	nested4Equal6.setValue("add");
	int nested4Equal6_DoStartResult = nested4Equal6.doStartTag();
	if (nested4Equal6_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
 if (_jspx_meth_nested_002dpriv_005fselect_005f2(nested4Equal6, _jspx_page_context))
						return;
      out.write("</div>\r\n\t");
 } while (nested4Equal6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested4Equal6.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested4Equal6);
	 return; } 
	equalTagPool.reuse(nested4Equal6);
      out.write("\r\n\t");

NestedEqualTag nested5Equal6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested5Equal6.setPageContext(_jspx_page_context);
	nested5Equal6.setParent(nested3Equal5);
	nested5Equal6.setProperty("mode");
	nested5Equal6.setValue("edit");
	int nested5Equal6_DoStartResult = nested5Equal6.doStartTag();
	if (nested5Equal6_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
 if (_jspx_meth_nested_002dpriv_005fselect_005f3(nested5Equal6, _jspx_page_context))
						return;
      out.write("</div>\r\n\t");
 } while (nested5Equal6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested5Equal6.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested5Equal6);
	 return; } 
	equalTagPool.reuse(nested5Equal6);
      out.write('\r');
      out.write('\n');
 } while (nested3Equal5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested3Equal5.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested3Equal5);
	 return; } 
	equalTagPool.reuse(nested3Equal5);
      out.write('\r');
      out.write('\n');

// Bucket name as free text for destinations whose cloudSource is "false". The cloudSource "true"
// case is handled separately further down and may use a dropdown instead.
NestedEqualTag nested4Equal6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested4Equal6.setPageContext(_jspx_page_context);
	nested4Equal6.setParent(null);
	nested4Equal6.setProperty("cloudSource");
	nested4Equal6.setValue("false");
	int nested4Equal6_DoStartResult = nested4Equal6.doStartTag();
	if (nested4Equal6_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n\t");
 if (_jspx_meth_bean_005fmessage_005f4(nested4Equal6, _jspx_page_context))
						return;
      out.write("<br>\r\n\t");

// An editable bucket name in add mode. Editing an existing destination shows it disabled through
// the next block.
NestedEqualTag nested6Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested6Equal7.setPageContext(_jspx_page_context);
	nested6Equal7.setParent(nested4Equal6);
	nested6Equal7.setProperty("mode");
	nested6Equal7.setValue("add");
	int nested6Equal7_DoStartResult = nested6Equal7.doStartTag();
	if (nested6Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t");
 if (_jspx_meth_nested_005ftext_005f2(nested6Equal7, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
      out.write('\t');
 } while (nested6Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested6Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested6Equal7);
	 return; } 
	equalTagPool.reuse(nested6Equal7);
      out.write('\r');
      out.write('\n');
      out.write('\t');

NestedEqualTag nested6Equal8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested6Equal8.setPageContext(_jspx_page_context);
	nested6Equal8.setParent(nested4Equal6);
	nested6Equal8.setProperty("mode");
	nested6Equal8.setValue("edit");
	int nested6Equal8_DoStartResult = nested6Equal8.doStartTag();
	if (nested6Equal8_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t");
 if (_jspx_meth_nested_005ftext_005f3(nested6Equal8, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
      out.write('\t');
 } while (nested6Equal8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested6Equal8.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested6Equal8);
	 return; } 
	equalTagPool.reuse(nested6Equal8);
      out.write('\r');
      out.write('\n');
 } while (nested4Equal6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested4Equal6.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested4Equal6);
	 return; } 
	equalTagPool.reuse(nested4Equal6);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

// The proxy checkbox and its label appear when userDest equals "true". A second block below shows
// the same markup when cloudSource equals "true".
NestedEqualTag nested5Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested5Equal7.setPageContext(_jspx_page_context);
	nested5Equal7.setParent(null);
	nested5Equal7.setProperty("userDest");
	nested5Equal7.setValue("true");
	int nested5Equal7_DoStartResult = nested5Equal7.doStartTag();
	if (nested5Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");

// The checkbox handler has no body, so its doStartTag result is ignored and doEndTag follows
// straight away. It binds to s3.proxy with the submitted value "true" and calls
// clickCheckbox('S3') when clicked.
CheckboxTag checkbox8 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
	checkbox8.setPageContext(_jspx_page_context);
	checkbox8.setParent(nested5Equal7);
	checkbox8.setProperty("s3.proxy");
	checkbox8.setValue("true");
	checkbox8.setStyleId("s3proxy");
	checkbox8.setOnclick("clickCheckbox('S3')");
	// Hands the DestinationSettings write-privilege name to the tag. The tag does its own handling
	// of that name.
	checkbox8.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
	int checkbox8_DoStartResult = checkbox8.doStartTag();
	if (checkbox8.doEndTag() == Tag.SKIP_PAGE) {
	checkboxTagPool.reuse(checkbox8);
	 return; } 
	checkboxTagPool.reuse(checkbox8);
      out.write("\r\n\t<label for=\"s3proxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
 if (_jspx_meth_bean_005fmessage_005f5(nested5Equal7, _jspx_page_context))
						return;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
 } while (nested5Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested5Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested5Equal7);
	 return; } 
	equalTagPool.reuse(nested5Equal7);
      out.write('\r');
      out.write('\n');

// The same checkbox as the userDest block, shown for cloud-source destinations. It keeps the
// element id s3proxy that resetS3 unchecks.
NestedEqualTag nested6Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested6Equal7.setPageContext(_jspx_page_context);
	nested6Equal7.setParent(null);
	nested6Equal7.setProperty("cloudSource");
	nested6Equal7.setValue("true");
	int nested6Equal7_DoStartResult = nested6Equal7.doStartTag();
	if (nested6Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");

CheckboxTag checkbox9 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
	checkbox9.setPageContext(_jspx_page_context);
	checkbox9.setParent(nested6Equal7);
	checkbox9.setProperty("s3.proxy");
	checkbox9.setValue("true");
	checkbox9.setStyleId("s3proxy");
	checkbox9.setOnclick("clickCheckbox('S3')");
	checkbox9.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
	int checkbox9_DoStartResult = checkbox9.doStartTag();
	if (checkbox9.doEndTag() == Tag.SKIP_PAGE) {
	checkboxTagPool.reuse(checkbox9);
	 return; } 
	checkboxTagPool.reuse(checkbox9);
      out.write("\r\n\t<label for=\"s3proxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
 if (_jspx_meth_bean_005fmessage_005f6(nested6Equal7, _jspx_page_context))
						return;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
 } while (nested6Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested6Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested6Equal7);
	 return; } 
	equalTagPool.reuse(nested6Equal7);
      // The container id is the S3 constant's name() followed by "test". The client script can
      // find the Test area by that id.
      out.write("\r\n<div id=\"");
      out.print(IConstant$Cloud.S3.name() );
      out.write("test\" ");

// Writes only an inline style attribute into the open div tag. In edit mode the Test area is
// therefore rendered but hidden.
NestedEqualTag nested7Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested7Equal7.setPageContext(_jspx_page_context);
	nested7Equal7.setParent(null);
	nested7Equal7.setProperty("mode");
	nested7Equal7.setValue("edit");
	int nested7Equal7_DoStartResult = nested7Equal7.doStartTag();
	if (nested7Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write(" style=\"display:none\"");
 } while (nested7Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested7Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested7Equal7);
	 return; } 
	equalTagPool.reuse(nested7Equal7);
      out.write(">\r\n\t");

// The Test button is always rendered inside that container, so its visibility depends only on the
// container's style.
ButtonTag button10 = (ButtonTag) testButtonTagPool.get(ButtonTag.class);
	button10.setPageContext(_jspx_page_context);
	button10.setParent(null);
	button10.setProperty("testBtn");
	button10.setStyleClass("cbs-grey_button");
	// The caption comes from Localizer for the current request, so it follows that request's
	// locale handling.
	button10.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
	// Calls the client-side test function with the enclosing form, false and an empty string.
	button10.setOnclick("test(this.form, false, '')");
	int button10_DoStartResult = button10.doStartTag();
	if (button10.doEndTag() == Tag.SKIP_PAGE) {
	testButtonTagPool.reuse(button10);
	 return; } 
	testButtonTagPool.reuse(button10);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");

// Bucket selection for cloud-source destinations. In add mode it is a bucket list, and in edit
// mode a disabled text field.
NestedEqualTag nested8Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested8Equal7.setPageContext(_jspx_page_context);
	nested8Equal7.setParent(null);
	nested8Equal7.setProperty("cloudSource");
	nested8Equal7.setValue("true");
	int nested8Equal7_DoStartResult = nested8Equal7.doStartTag();
	if (nested8Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');

// Delegates to a helper that adds the bucket dropdown only when s3.showBucketList is "true". In
// add mode with the list flag off, no bucket input appears here.
NestedEqualTag nested7Equal8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested7Equal8.setPageContext(_jspx_page_context);
	nested7Equal8.setParent(nested8Equal7);
	nested7Equal8.setProperty("mode");
	nested7Equal8.setValue("add");
	int nested7Equal8_DoStartResult = nested7Equal8.doStartTag();
	if (nested7Equal8_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t");
 if (_jspx_meth_nested_005fequal_005f18(nested7Equal8, _jspx_page_context))
						return;
      out.write('\r');
      out.write('\n');
      out.write('\t');
 } while (nested7Equal8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested7Equal8.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested7Equal8);
	 return; } 
	equalTagPool.reuse(nested7Equal8);
      out.write('\r');
      out.write('\n');
      out.write('\t');

// In edit mode a cloud-source destination shows the compulsory bucket name label and a disabled
// text field holding the current bucket.
NestedEqualTag nested8Equal8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested8Equal8.setPageContext(_jspx_page_context);
	nested8Equal8.setParent(nested8Equal7);
	nested8Equal8.setProperty("mode");
	nested8Equal8.setValue("edit");
	int nested8Equal8_DoStartResult = nested8Equal8.doStartTag();
	if (nested8Equal8_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t");
 if (_jspx_meth_bean_005fmessage_005f8(nested8Equal8, _jspx_page_context))
						return;
      out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
 if (_jspx_meth_nested_005ftext_005f4(nested8Equal8, _jspx_page_context))
						return;
      out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
 } while (nested8Equal8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested8Equal8.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested8Equal8);
	 return; } 
	equalTagPool.reuse(nested8Equal8);
      out.write('\r');
      out.write('\n');
 } while (nested8Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested8Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested8Equal7);
	 return; } 
	equalTagPool.reuse(nested8Equal7);
      out.write('\r');
      out.write('\n');

// In add mode, whatever cloudSource is, an external sign-up link is written that opens in a new
// window. The link text comes from the message helper.
NestedEqualTag nested9Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested9Equal7.setPageContext(_jspx_page_context);
	nested9Equal7.setParent(null);
	nested9Equal7.setProperty("mode");
	nested9Equal7.setValue("add");
	int nested9Equal7_DoStartResult = nested9Equal7.doStartTag();
	if (nested9Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\t\r\n\t<a href=\"https://www.amazon.com/ap/signin?openid.assoc_handle=aws&openid.return_to=https%3A%2F%2Fsignin.aws.amazon.com%2Foauth%3Fresponse_type%3Dcode%26client_id%3Darn%253Aaws%253Aiam%253A%253A934814114565%253Auser%252Fportal-aws-auth%26redirect_uri%3Dhttps%253A%252F%252Fportal.aws.amazon.com%252Fbilling%252Fsignup%253Fstate%253DhashArgs%252523%2526type%253Dresubscribe%2526isauthcode%253Dtrue%26noAuthCookie%3Dtrue&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&action=&disableCorpSignUp=&clientContext=&marketPlaceId=&poolName=&authCookies=&pageId=aws.ssop&siteState=unregistered%2Cen_us&accountStatusPolicy=P1&sso=&openid.pape.preferred_auth_policies=MultifactorPhysical&openid.pape.max_auth_age=120&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&server=%2Fap%2Fsignin%3Fie%3DUTF8&accountPoolAlias=&forceMobileApp=0&forceMobileLayout=0\" target=\"_blank\">");
 if (_jspx_meth_bean_005fmessage_005f9(nested9Equal7, _jspx_page_context))
						return;
      out.write("</a>\r\n");
 } while (nested9Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested9Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested9Equal7);
	 return; } 
	equalTagPool.reuse(nested9Equal7);
      out.write('\r');
      out.write('\n');

// The Convert and CreatePool buttons appear only when cloudSource is "false", mode is "edit", type
// is "single" and inPool is "false", in that order of nesting.
NestedEqualTag nested10Equal7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested10Equal7.setPageContext(_jspx_page_context);
	nested10Equal7.setParent(null);
	nested10Equal7.setProperty("cloudSource");
	nested10Equal7.setValue("false");
	int nested10Equal7_DoStartResult = nested10Equal7.doStartTag();
	if (nested10Equal7_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write('\r');
      out.write('\n');
      out.write('\t');

NestedEqualTag nested11Equal8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested11Equal8.setPageContext(_jspx_page_context);
	nested11Equal8.setParent(nested10Equal7);
	nested11Equal8.setProperty("mode");
	nested11Equal8.setValue("edit");
	int nested11Equal8_DoStartResult = nested11Equal8.doStartTag();
	if (nested11Equal8_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t");

NestedEqualTag nested12Equal9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested12Equal9.setPageContext(_jspx_page_context);
	nested12Equal9.setParent(nested11Equal8);
	nested12Equal9.setProperty("type");
	nested12Equal9.setValue("single");
	int nested12Equal9_DoStartResult = nested12Equal9.doStartTag();
	if (nested12Equal9_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t\t");

// Checked last in the chain. A destination already in a pool never gets either pool div.
NestedEqualTag nested13Equal10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested13Equal10.setPageContext(_jspx_page_context);
	nested13Equal10.setParent(nested12Equal9);
	nested13Equal10.setProperty("inPool");
	nested13Equal10.setValue("false");
	int nested13Equal10_DoStartResult = nested13Equal10.doStartTag();
	if (nested13Equal10_DoStartResult != Tag.SKIP_BODY) {
	do {
      // The wrapper div's id is the S3 constant's name followed by "convert". The div is written
      // even when neither condition inside it holds.
      out.write("\r\n\t\t\t\t<div id=\"");
      out.print( IConstant$Cloud.S3.name());
      out.write("convert\">\r\n\t\t\t\t\t");

// Passes when sysDest is anything other than "true", including a missing value. The Convert button
// then also needs showConvertPoolButton to be "true".
NestedNotEqualTag notEqual14 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
	notEqual14.setPageContext(_jspx_page_context);
	notEqual14.setParent(nested13Equal10);
	notEqual14.setProperty("sysDest");
	notEqual14.setValue("true");
	int notEqual14_DoStartResult = notEqual14.doStartTag();
	if (notEqual14_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\t\r\n\t\t\t\t\t");

NestedEqualTag nested14Equal15 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested14Equal15.setPageContext(_jspx_page_context);
	nested14Equal15.setParent(notEqual14);
	nested14Equal15.setProperty("showConvertPoolButton");
	nested14Equal15.setValue("true");
	int nested14Equal15_DoStartResult = nested14Equal15.doStartTag();
	if (nested14Equal15_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t\t\t\t\t");

// The Convert button has an empty property and calls convertToPool(this). Like the CreatePool
// button, it carries the DestinationSettings write-privilege name.
ButtonTag button16 = (ButtonTag) actionButtonTagPool.get(ButtonTag.class);
	button16.setPageContext(_jspx_page_context);
	button16.setParent(nested14Equal15);
	button16.setProperty("");
	button16.setStyleClass("cbs-grey_button");
	button16.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
	button16.setOnclick("convertToPool(this)");
	button16.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
	int button16_DoStartResult = button16.doStartTag();
	if (button16.doEndTag() == Tag.SKIP_PAGE) {
	actionButtonTagPool.reuse(button16);
	 return; } 
	actionButtonTagPool.reuse(button16);
      out.write("\r\n\t\t\t\t\t");
 } while (nested14Equal15.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested14Equal15.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested14Equal15);
	 return; } 
	equalTagPool.reuse(nested14Equal15);
      out.write("\r\n\t\t\t\t\t");
 } while (notEqual14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (notEqual14.doEndTag() == Tag.SKIP_PAGE) {
	notEqualTagPool.reuse(notEqual14);
	 return; } 
	notEqualTagPool.reuse(notEqual14);
      // A second sibling div, named the S3 constant's name plus "createPool", is always written
      // under the same chain. Its button depends on sysDest being "true".
      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
      out.print( IConstant$Cloud.S3.name());
      out.write("createPool\">\r\n\t\t\t\t\t");

// The opposite test to the not-equal check above, so any single request shows at most one of the
// Convert and CreatePool buttons.
NestedEqualTag nested15Equal15 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	nested15Equal15.setPageContext(_jspx_page_context);
	nested15Equal15.setParent(nested13Equal10);
	nested15Equal15.setProperty("sysDest");
	nested15Equal15.setValue("true");
	int nested15Equal15_DoStartResult = nested15Equal15.doStartTag();
	if (nested15Equal15_DoStartResult != Tag.SKIP_BODY) {
	do {
      out.write("\r\n\t\t\t\t\t\t");

// Shares the action button pool with Convert because both set the same attributes. It calls
// createPool(this).
ButtonTag button17 = (ButtonTag) actionButtonTagPool.get(ButtonTag.class);
	button17.setPageContext(_jspx_page_context);
	button17.setParent(nested15Equal15);
	button17.setProperty("");
	button17.setStyleClass("cbs-grey_button");
	button17.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
	button17.setOnclick("createPool(this)");
	button17.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
	int button17_DoStartResult = button17.doStartTag();
	if (button17.doEndTag() == Tag.SKIP_PAGE) {
	actionButtonTagPool.reuse(button17);
	 return; } 
	actionButtonTagPool.reuse(button17);
      out.write("\r\n\t\t\t\t\t");
 } while (nested15Equal15.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested15Equal15.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested15Equal15);
	 return; } 
	equalTagPool.reuse(nested15Equal15);
      out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
 } while (nested13Equal10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested13Equal10.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested13Equal10);
	 return; } 
	equalTagPool.reuse(nested13Equal10);
      out.write("\r\n\t\t");
 } while (nested12Equal9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested12Equal9.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested12Equal9);
	 return; } 
	equalTagPool.reuse(nested12Equal9);
      out.write('\r');
      out.write('\n');
      out.write('\t');
 } while (nested11Equal8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested11Equal8.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested11Equal8);
	 return; } 
	equalTagPool.reuse(nested11Equal8);
      out.write('\r');
      out.write('\n');
 } while (nested10Equal7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN); }
	if (nested10Equal7.doEndTag() == Tag.SKIP_PAGE) {
	equalTagPool.reuse(nested10Equal7);
	 return; } 
	equalTagPool.reuse(nested10Equal7);
    } catch (Throwable t) {
      // SkipPageException is how a tag asks to stop quietly, so it is swallowed without reporting.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed the headers are gone, so whatever is buffered is
            // flushed. Otherwise the buffer is cleared, so the error output does not follow
            // half-written markup. An IOException during this step is ignored so the original
            // error is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // If the page context was never created, the error is wrapped in a ServletException and
        // thrown instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always handed back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

/**
 * Writes the Location label under the given parent tag. It returns true only when the message
 * tag's doEndTag returns SKIP_PAGE, and callers treat that as "stop rendering". On both paths the
 * handler goes back to messageTagPool before returning.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag0 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag0.setPageContext(_jspx_page_context);
    messageTag0.setParent((Tag) parent);
    messageTag0.setKey("jsp.obs.access.user.backupSets.destination.Location");
    int messageTag0_DoStartResult = messageTag0.doStartTag();
    if (messageTag0.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag0);
      return true;
    } 
    messageTagPool.reuse(messageTag0);
    return false;
  }

/**
 * Renders the editable location select. The options come from s3.locationList, the selected value
 * binds to s3.location, and the element id is s3Location, which resetS3 blanks.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag select18 = (SelectTag) selectTagPool.get(SelectTag.class);
    select18.setPageContext(_jspx_page_context);
    select18.setParent((Tag) parent);
    select18.setOptionsProperty("s3.locationList");
    select18.setProperty("s3.location");
    select18.setStyleId("s3Location");
    int select18_DoStartResult = select18.doStartTag();
    if (select18.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(select18);
      return true;
    } 
    selectTagPool.reuse(select18);
    return false;
  }

/**
 * Same select as the add-mode variant but disabled. It is taken from and returned to
 * disabledSelectTagPool, never the editable pool.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag select19 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
    select19.setPageContext(_jspx_page_context);
    select19.setParent((Tag) parent);
    select19.setOptionsProperty("s3.locationList");
    select19.setProperty("s3.location");
    select19.setStyleId("s3Location");
    select19.setDisabled(true);
    int select19_DoStartResult = select19.doStartTag();
    if (select19.doEndTag() == Tag.SKIP_PAGE) {
      disabledSelectTagPool.reuse(select19);
      return true;
    } 
    disabledSelectTagPool.reuse(select19);
    return false;
  }

/**
 * Takes no parent because the Access Key ID label sits outside any conditional tag. The message
 * tag's parent is set to null.
 */
private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag1.setPageContext(_jspx_page_context);
    messageTag1.setParent(null);
    messageTag1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    int messageTag1_DoStartResult = messageTag1.doStartTag();
    if (messageTag1.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag1);
      return true;
    } 
    messageTagPool.reuse(messageTag1);
    return false;
  }

/**
 * An editable text field bound to s3.accessKey with size 50 and the id s3AccessKey, which is the
 * id validateS3DesInput checks for emptiness.
 */
private boolean _jspx_meth_nested_005ftext_005f0(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag text20 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
    text20.setPageContext(_jspx_page_context);
    text20.setParent((Tag) parent);
    text20.setProperty("s3.accessKey");
    text20.setSize("50");
    text20.setStyleId("s3AccessKey");
    int text20_DoStartResult = text20.doStartTag();
    if (text20.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(text20);
      return true;
    } 
    textTagPool.reuse(text20);
    return false;
  }

/**
 * The disabled access key field. It has the same property, size and id as the editable one, so
 * client code finds the field in either mode.
 */
private boolean _jspx_meth_nested_005ftext_005f1(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag text21 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
    text21.setPageContext(_jspx_page_context);
    text21.setParent((Tag) parent);
    text21.setProperty("s3.accessKey");
    text21.setSize("50");
    text21.setDisabled(true);
    text21.setStyleId("s3AccessKey");
    int text21_DoStartResult = text21.doStartTag();
    if (text21.doEndTag() == Tag.SKIP_PAGE) {
      disabledTextTagPool.reuse(text21);
      return true;
    } 
    disabledTextTagPool.reuse(text21);
    return false;
  }

/**
 * The Secret Access Key label. Like the access key label it has no parent and is rendered
 * unconditionally by the caller.
 */
private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag2 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag2.setPageContext(_jspx_page_context);
    messageTag2.setParent(null);
    messageTag2.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
    int messageTag2_DoStartResult = messageTag2.doStartTag();
    if (messageTag2.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag2);
      return true;
    } 
    messageTagPool.reuse(messageTag2);
    return false;
  }

/**
 * An editable password input for s3.secretKey, 50 wide. Whether an existing value is echoed back
 * depends on the Struts password tag's own redisplay rules.
 */
private boolean _jspx_meth_nested_005fpassword_005f0(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag password22 = (NestedPasswordTag) passwordTagPool.get(NestedPasswordTag.class);
    password22.setPageContext(_jspx_page_context);
    password22.setParent((Tag) parent);
    password22.setProperty("s3.secretKey");
    password22.setSize("50");
    password22.setStyleId("s3SecretKey");
    int password22_DoStartResult = password22.doStartTag();
    if (password22.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(password22);
      return true;
    } 
    passwordTagPool.reuse(password22);
    return false;
  }

/**
 * The disabled password variant, drawn from disabledPasswordTagPool so the disabled flag never
 * reaches an editable field.
 */
private boolean _jspx_meth_nested_005fpassword_005f1(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag password23 = (NestedPasswordTag) disabledPasswordTagPool.get(NestedPasswordTag.class);
    password23.setPageContext(_jspx_page_context);
    password23.setParent((Tag) parent);
    password23.setProperty("s3.secretKey");
    password23.setSize("50");
    password23.setDisabled(true);
    password23.setStyleId("s3SecretKey");
    int password23_DoStartResult = password23.doStartTag();
    if (password23.doEndTag() == Tag.SKIP_PAGE) {
      disabledPasswordTagPool.reuse(password23);
      return true;
    } 
    disabledPasswordTagPool.reuse(password23);
    return false;
  }

/**
 * The storage class label. The caller renders it only when cloudSource is "false".
 */
private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag3 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag3.setPageContext(_jspx_page_context);
    messageTag3.setParent((Tag) parent);
    messageTag3.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
    int messageTag3_DoStartResult = messageTag3.doStartTag();
    if (messageTag3.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag3);
      return true;
    } 
    messageTagPool.reuse(messageTag3);
    return false;
  }

/**
 * An editable storage class select. The options come from s3.storageClassList and the value binds
 * to s3.storageClass under the id s3StorageClass.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag select24 = (SelectTag) selectTagPool.get(SelectTag.class);
    select24.setPageContext(_jspx_page_context);
    select24.setParent((Tag) parent);
    select24.setOptionsProperty("s3.storageClassList");
    select24.setProperty("s3.storageClass");
    select24.setStyleId("s3StorageClass");
    int select24_DoStartResult = select24.doStartTag();
    if (select24.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(select24);
      return true;
    } 
    selectTagPool.reuse(select24);
    return false;
  }

/**
 * The disabled storage class select used in edit mode. It is handed back to the disabled pool in
 * both outcomes.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag select25 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
    select25.setPageContext(_jspx_page_context);
    select25.setParent((Tag) parent);
    select25.setOptionsProperty("s3.storageClassList");
    select25.setProperty("s3.storageClass");
    select25.setStyleId("s3StorageClass");
    select25.setDisabled(true);
    int select25_DoStartResult = select25.doStartTag();
    if (select25.doEndTag() == Tag.SKIP_PAGE) {
      disabledSelectTagPool.reuse(select25);
      return true;
    } 
    disabledSelectTagPool.reuse(select25);
    return false;
  }

/**
 * The plain bucket name label for destinations that are not cloud sources. Cloud sources use the
 * compulsory label instead.
 */
private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag4 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag4.setPageContext(_jspx_page_context);
    messageTag4.setParent((Tag) parent);
    messageTag4.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int messageTag4_DoStartResult = messageTag4.doStartTag();
    if (messageTag4.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag4);
      return true;
    } 
    messageTagPool.reuse(messageTag4);
    return false;
  }

/**
 * An editable bucket name text field, 50 wide, with the id s3BucketName. resetS3 clears this id.
 */
private boolean _jspx_meth_nested_005ftext_005f2(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag text26 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
    text26.setPageContext(_jspx_page_context);
    text26.setParent((Tag) parent);
    text26.setProperty("s3.bucketName");
    text26.setSize("50");
    text26.setStyleId("s3BucketName");
    int text26_DoStartResult = text26.doStartTag();
    if (text26.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(text26);
      return true;
    } 
    textTagPool.reuse(text26);
    return false;
  }

/**
 * The disabled bucket name text field for edit mode when cloudSource is "false".
 */
private boolean _jspx_meth_nested_005ftext_005f3(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag text27 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
    text27.setPageContext(_jspx_page_context);
    text27.setParent((Tag) parent);
    text27.setProperty("s3.bucketName");
    text27.setSize("50");
    text27.setStyleId("s3BucketName");
    text27.setDisabled(true);
    int text27_DoStartResult = text27.doStartTag();
    if (text27.doEndTag() == Tag.SKIP_PAGE) {
      disabledTextTagPool.reuse(text27);
      return true;
    } 
    disabledTextTagPool.reuse(text27);
    return false;
  }

/**
 * The proxy label used by the userDest checkbox block.
 */
private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag5 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag5.setPageContext(_jspx_page_context);
    messageTag5.setParent((Tag) parent);
    messageTag5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int messageTag5_DoStartResult = messageTag5.doStartTag();
    if (messageTag5.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag5);
      return true;
    } 
    messageTagPool.reuse(messageTag5);
    return false;
  }

/**
 * The same Proxy message key as the previous helper, used by the cloudSource checkbox block.
 */
private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag6 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag6.setPageContext(_jspx_page_context);
    messageTag6.setParent((Tag) parent);
    messageTag6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int messageTag6_DoStartResult = messageTag6.doStartTag();
    if (messageTag6.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag6);
      return true;
    } 
    messageTagPool.reuse(messageTag6);
    return false;
  }

/**
 * Adds the bucket dropdown block only when s3.showBucketList equals "true". That block is a div
 * with id s3BucketNameDiv, which resetS3 hides and empties of options. It returns true when any
 * tag inside it, or this one, asks to skip the page.
 */
private boolean _jspx_meth_nested_005fequal_005f18(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag equal28 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    equal28.setPageContext(_jspx_page_context);
    equal28.setParent((Tag) parent);
    equal28.setProperty("s3.showBucketList");
    equal28.setValue("true");
    int equal28_DoStartResult = equal28.doStartTag();
    // If the property does not match, the body is skipped and only doEndTag runs, so nothing is
    // written for the bucket list.
    if (equal28_DoStartResult != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div id=\"s3BucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
 if (_jspx_meth_bean_005fmessage_005f7(equal28, _jspx_page_context))
            return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
 if (_jspx_meth_nested_002dpriv_005fselect_005f4(equal28, _jspx_page_context))
            return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other value breaks
        // out to doEndTag.
        int evalDoAfterBody = equal28.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The handler is handed back on both branches, so the pool does not lose it when the page is
    // skipped.
    if (equal28.doEndTag() == Tag.SKIP_PAGE) {
      equalTagPool.reuse(equal28);
      return true;
    } 
    equalTagPool.reuse(equal28);
    return false;
  }

/**
 * The compulsory bucket name label shown above the bucket dropdown.
 */
private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag7 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag7.setPageContext(_jspx_page_context);
    messageTag7.setParent((Tag) parent);
    messageTag7.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int messageTag7_DoStartResult = messageTag7.doStartTag();
    if (messageTag7.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag7);
      return true;
    } 
    messageTagPool.reuse(messageTag7);
    return false;
  }

/**
 * The bucket dropdown. The options come from s3.bucketList and the value binds to s3.bucketName
 * under the same id s3BucketName as the text variants.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag select29 = (SelectTag) selectTagPool.get(SelectTag.class);
    select29.setPageContext(_jspx_page_context);
    select29.setParent((Tag) parent);
    select29.setOptionsProperty("s3.bucketList");
    select29.setProperty("s3.bucketName");
    select29.setStyleId("s3BucketName");
    int select29_DoStartResult = select29.doStartTag();
    if (select29.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(select29);
      return true;
    } 
    selectTagPool.reuse(select29);
    return false;
  }

/**
 * The same compulsory label as the dropdown's, here placed above the disabled bucket text field in
 * edit mode.
 */
private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag8 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag8.setPageContext(_jspx_page_context);
    messageTag8.setParent((Tag) parent);
    messageTag8.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int messageTag8_DoStartResult = messageTag8.doStartTag();
    if (messageTag8.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag8);
      return true;
    } 
    messageTagPool.reuse(messageTag8);
    return false;
  }

/**
 * The disabled bucket name text for edit mode when cloudSource is "true". It is taken from the
 * same disabled pool as the other disabled text fields.
 */
private boolean _jspx_meth_nested_005ftext_005f4(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag text30 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
    text30.setPageContext(_jspx_page_context);
    text30.setParent((Tag) parent);
    text30.setProperty("s3.bucketName");
    text30.setSize("50");
    text30.setStyleId("s3BucketName");
    text30.setDisabled(true);
    int text30_DoStartResult = text30.doStartTag();
    if (text30.doEndTag() == Tag.SKIP_PAGE) {
      disabledTextTagPool.reuse(text30);
      return true;
    } 
    disabledTextTagPool.reuse(text30);
    return false;
  }

/**
 * The text inside the sign-up link, taken from the SignUpS3 message key. The caller writes the
 * surrounding anchor markup.
 */
private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag9 = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag9.setPageContext(_jspx_page_context);
    messageTag9.setParent((Tag) parent);
    messageTag9.setKey("jsp.obs.access.user.backupSets.destination.SignUpS3");
    int messageTag9_DoStartResult = messageTag9.doStartTag();
    if (messageTag9.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag9);
      return true;
    } 
    messageTagPool.reuse(messageTag9);
    return false;
  }
}
