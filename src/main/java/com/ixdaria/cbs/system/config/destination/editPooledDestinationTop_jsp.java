/*
 * Renders the HTML form for adding or editing a backup destination that is either a single storage
 * destination or a pool of them, along with the inline JavaScript that validates, tests and
 * submits it. _jspService looks up EditPooledDestinationBean, exposes it as
 * EditDestinationCommonBean, and makes that bean the nested:root, so every nested tag and
 * scriptlet inside reads the same object. The bean's mode ("add" or "edit"), isInPool, sysDest and
 * userDest values decide at render time which script branches, radios, checkboxes and selects are
 * written. Tag handlers come from per-servlet pools that _jspInit creates and _jspDestroy
 * releases. Each private write* helper renders one pooled tag and returns true when the tag asks
 * to skip the page, and the service method then returns at once.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.HashMap;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;

/**
 * The container creates one instance and calls _jspInit once, _jspService once per request
 * (possibly on many threads at once) and _jspDestroy at shutdown. The pool fields are therefore
 * shared across requests, while each tag handler belongs to one request between its get() and
 * reuse().
 */
public final class editPooledDestinationTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Supplies the PageContext for each request and the application-level JSP context used in
   * _jspInit. It also takes the PageContext back in the finally block of _jspService.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Holds the two pages that are included statically and whose markup and script are merged into
   * this output. getDependants hands the map to the container so a change to either page can
   * trigger a rebuild. The capacity of 2 matches the two entries.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants = new HashMap<>(2);

  static {
    // Each value is the last-modified time that the container compares against the included file.
    // The keys are context-relative paths, unlike the runtime includes further down, which are
    // fetched on every request.
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", 1473831947886L);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommon.jsp", 1472781590587L);
  }

  /**
   * Each pool keeps handlers for one tag with one exact attribute set, as its name lists. A
   * handler taken from one pool is returned to that same pool only, so attributes set on it stay
   * consistent between uses.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Serves the single atl:text field that edits the destination name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_text_writePrivileges_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_onclick_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_onchange_value_styleId_property;
  /**
   * Backs the editable destination select written in add mode. Its onchange switches the visible
   * provider section.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_optionsProperty_styleId_property_onchange_nobody;
  /**
   * Backs the read-only destination select written in edit mode, so an existing destination's type
   * cannot be changed in the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_optionsProperty_styleId_property_nobody_disabled;

  /**
   * Taken from the application's JSP context in _jspInit and kept for the life of the servlet.
   */
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself rather than a copy. Anything that changes the returned
   * map changes what every later caller sees.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before the first _jspService call, because the service method and the helpers call
   * get() on these pools without checking for null. Each pool is built from this servlet's config,
   * so pools are never shared with other pages.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_scope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_text_writePrivileges_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_onclick_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_onchange_value_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_optionsProperty_styleId_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_optionsProperty_styleId_property_nobody_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Resolves the expression factory once from the servlet context instead of once per request.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool that _jspInit created, which also releases the handlers cached in it. No
   * request may use the pools after this call.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_scope_name_id.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_atl_text_writePrivileges_size_property_nobody.release();
    _jspx_tagPool_nested_radio_onclick_value_property.release();
    _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.release();
    _jspx_tagPool_atl_select_optionsProperty_styleId_property_onchange_nobody.release();
    _jspx_tagPool_atl_select_optionsProperty_styleId_property_nobody_disabled.release();
  }

  /**
   * Writes the whole fragment for one request. A single try block wraps the lookup of the bean and
   * the output, and the finally block always hands the PageContext back, including on the early
   * returns taken when a tag returns SKIP_PAGE.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the top-level writer, because out is swapped for a BodyContent buffer inside
    // nested:root. The error handler needs the real writer to flush or clear the response.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext and its writer are created, so the UTF-8 charset applies to
      // everything written below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, take part in the session, an 8192-character output
      // buffer, and flush automatically when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Only line breaks left over from the page's directive lines. They are written as is and
      // render as whitespace.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // bean:define reads the bean stored as EditPooledDestinationBean and publishes it under the
      // id EditDestinationCommonBean with the EditDestinationBean type. The include that follows
      // looks the bean up only by that id, so this alias lets the shared fragment serve the pooled
      // page.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditPooledDestinationBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // Every tag below follows this pattern: if doEndTag returns SKIP_PAGE, the handler goes back
      // to its pool before the method returns, so a skipped page never leaks a pooled handler.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_scope_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_scope_name_id.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean editDestinationCommonBean = null;
      // findAttribute searches the page, request, session and application scopes in that order and
      // returns the first match, which here is the alias just defined.
      editDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      // Opens the two wrapper divs that the final write after nested:root closes.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      // This second bean:define starts the merged common fragment. It reads
      // EditDestinationCommonBean and writes it back under the same id, so the attribute still
      // refers to the same bean.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_1.setName("EditDestinationCommonBean");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_scope_name_id.reuse(_jspx_th_bean_define_1);
        return;
      }
      _jspx_tagPool_bean_define_type_scope_name_id.reuse(_jspx_th_bean_define_1);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write("\r\n\r\n");
      // nested:root makes the bean named EditDestinationCommonBean the base for every nested:* tag
      // in its body. A property such as "mode" or "destination" therefore resolves against that
      // bean, not against the form.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // A start result of SKIP_BODY skips all of the form. If the tag asks for buffering instead
      // of EVAL_BODY_INCLUDE, out is redirected to a BodyContent. The tag then decides what
      // reaches the response, and popBody after the loop restores the writer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN, and stops
        // after the first pass otherwise.
        do {
          out.write('\r');
          out.write('\n');
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n\r\n ");
          // The third define runs inside the root (its parent is the root tag) and again refreshes
          // the same id. It yields the bean that every scriptlet condition below reads.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_2.setId("EditDestinationCommonBean");
          _jspx_th_bean_define_2.setName("EditDestinationCommonBean");
          _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
          int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
          if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_type_scope_name_id.reuse(_jspx_th_bean_define_2);
            return;
          }
          _jspx_tagPool_bean_define_type_scope_name_id.reuse(_jspx_th_bean_define_2);
          com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean2 = null;
          // EditDestinationCommonBean2 is dereferenced below with no null check. If the attribute
          // were missing, the resulting exception would end up in the catch block at the bottom
          // and go to handlePageException.
          EditDestinationCommonBean2 = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
          // On load, isCloudFileBkp is taken from the #cloudSource value and the current
          // destination section is shown without renaming. Any change to an input or select other
          // than the name and the listed bucket, container, project and region pickers sets
          // verified to false, so the next test or submit goes back to the server.
          out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar isCloudFileBkp = false;\r\n\t\r\n\t$(function() {\r\n\t\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\";\r\n\t\tchangeDestination($(\"#destination\").val(), false);\r\n\t\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\t\tverified = false;\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction resetDestinationBean() {\r\n\t\tif ($(\"#destination\").length) {\r\n\t\t\tvar destination = $(\"#destination\").val();\r\n\t\t\tif (destination == \"");
          // resetDestinationBean stops early when the selected destination equals the bean's
          // stored type, which keeps that provider's fields. Otherwise it calls every reset
          // function that an included provider page defined, skipping the selected one. The typeof
          // guard covers providers whose page defines no reset function.
          out.print(EditDestinationCommonBean2.getType());
          out.write("\") return;\r\n\t\t\tif (typeof resetGcs == 'function' && destination != \"");
          // Provider names come from IConstant$Cloud name(), which returns the enum constant's
          // identifier. The script compares against the same strings that name the provider div
          // classes further down, so a select value such as GCS matches that provider's branch.
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\t\t\tresetGcs();\r\n\t\t\t}\r\n\t\t\tif (typeof resetS3 == 'function' && destination != \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\t\t\tresetS3();\r\n\t\t\t}\r\n\t\t\tif (typeof resetSftp == 'function' && destination != \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\t\t\tresetSftp();\r\n\t\t\t}\r\n\t\t\tif (typeof resetFtp == 'function' && destination != \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\t\t\tresetFtp();\r\n\t\t\t}\r\n\t\t\tif (typeof resetCtYun == 'function' && destination != \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\t\t\tresetCtYun();\r\n\t\t\t}\r\n\t\t\tif (typeof resetDropbox == 'function' && destination != \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t\tresetDropbox();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAwsCompatible == 'function' && destination != \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\t\t\tresetAwsCompatible();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAzure == 'function' && destination != \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\t\t\tresetAzure();\r\n\t\t\t}\r\n\t\t\tif (typeof resetGDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t\tresetGDrive();\r\n\t\t\t}\r\n\t\t\tif (typeof resetOneDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t\tresetOneDrive();\r\n\t\t\t}\r\n\t\t\tif (typeof resetOpenStack == 'function' && destination != \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\t\tresetOpenStack();\r\n\t\t\t}\r\n\t\t\tif (typeof resetRackspace == 'function' && destination != \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\t\t\tresetRackspace();\r\n\t\t\t}\r\n\t\t\tif (typeof resetOneDrive4Biz == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t\tresetOneDrive4Biz();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAliyun == 'function' && destination != \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\t\t\tresetAliyun();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAmazonCloudDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          // changeDestination hides every direct child of #destDiv and shows the one whose class
          // is the value plus "Div". For example, choosing the FTP constant's value shows the div
          // written with class FTPDiv. Unknown values leave all sections hidden.
          out.write("\") {\r\n\t\t\t\tresetAmazonCloudDrive();\r\n\t\t\t}\r\n\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeDestination(value, setName) {\r\n\t\tresetDestinationBean()\r\n\t\t$(\"#destDiv > div\").hide();\t\r\n\t\t$(\".\" + value + \"Div\").show();\r\n\t\t");
          // The name field is filled only in add mode. The value is taken from defaultNames at the
          // select's selectedIndex, so that array must list names in the same order as the
          // destination options.
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
}
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (");
          // Prints a Java boolean literal into the script. Because && binds tighter than ||, the
          // test reads (add and in pool) or edit. In either case #instantRestore is disabled after
          // every destination switch.
          out.print("add".equals(EditDestinationCommonBean2.getMode()) && EditDestinationCommonBean2.isInPool() || "edit".equals(EditDestinationCommonBean2.getMode()));
          // test() validates first. For a cloud-file backup whose set type is "Cloud File",
          // validateInput and validateDesInput must both pass. For other cloud-file set types,
          // validation is followed by a direct submit unless the refresh button was pressed or a
          // token field is showing.
          out.write(") {\r\n\t\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction test(form, isSubmit, submitBtn) {\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tif (getBsetType() == \"");
          out.print("Cloud File");
          out.write("\") {\r\n\t\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tif (!validateInput()) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t// for refresh button\r\n\t\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
          // Non-cloud-file backups only need validateInput to pass here. For single destinations,
          // validateInput already calls validateDesInput.
          out.write("\r\n\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\t");
          // Picks the test action from the bean. With isInPool true and a non-cloud-file page, the
          // script posts to /cbs/system/config/TestPooledDestination.do. A cloud-file page with
          // isInPool false posts to the addWizard TestDestination.do path instead.
          java.lang.String testServlet = EditDestinationCommonBean2.isInPool() ? "TestPooledDestination" : "TestDestination";
          out.write("\r\n\t\tvar sTestDesUrl = \"/cbs/system/config/");
          out.print(testServlet);
          out.write(".do\";\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
          out.print(testServlet);
          // validateDesInput sends each type to its provider's validator. The GDrive, OneDrive,
          // OneDrive4Biz and Dropbox branches have empty bodies, so those types, like any type not
          // listed, reach the final return true.
          out.write(".do\";\r\n\t\t}\r\n\t\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n\t}\r\n\r\n\tfunction validateDesInput() {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\t\treturn validateLocalDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\t\treturn validateS3DesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\t\treturn validateAliyunDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\t\treturn validateAwsCompatibleDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\t\treturn validateGcsDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\t\treturn validateAzureDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\" || destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\t\treturn validateRackspaceDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\treturn validateOpenstackDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\t\treturn validateCTYunDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\t\treturn validateFtpDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\t\treturn validateSftpDesInput();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.RPS.name());
          // testDest answers "OK" locally when the user is only testing, the destination may skip
          // testing and the refresh button was not used. Otherwise it disables the action buttons.
          // When a submit may skip testing, or the pool radio is checked, it submits without
          // calling the test action.
          out.write("\") {\r\n\t\t\treturn validateRpsDesInput();\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\t\talert(\"OK\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
          out.print("pool");
          // Before posting, any visible token field that is empty stops a submit with
          // EMPTY_AUTH_CODE and re-enables the buttons. The test response is then classified by
          // its leading tag: "[Error]" has 7 characters, so response.substr(0, 7) is compared with
          // it.
          out.write("\")) {\r\n\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t// Check whether the authorization code is empty\r\n\t\t\tif (isSubmit && (($(\"input[name$='dropbox.token']\").is(\":visible\") && $(\"input[name$='dropbox.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar enableButtons = true;\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: testUrl\r\n\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
          out.print("[Error]".length());
          out.write(") == \"");
          out.print("[Error]");
          // An "[Info]" reply carries a value after its 6-character prefix. That value is opened
          // in a new window, and the authorization section for the selected token-based provider
          // is shown, such as .gdAuth for GDrive or .office365Auth for Exchange.
          out.write("\"){\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\t\t\t\t\r\n\t\t\t\t\t} else if (response.substr(0, ");
          out.print("[Info]".length());
          out.write(") == \"");
          out.print("[Info]");
          out.write("\") {\r\n\t\t\t\t\t\twindow.open(response.substr(");
          out.print("[Info]".length());
          out.write("),'_blank');\r\n\t\t\t\t\t\tif (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".dropboxAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".gdAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".amazonCloudDriveAuth\").show();\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDrive4BizAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Exchange.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".office365Auth\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t} else if (response.substr(0, ");
          out.print("[Confirm]".length());
          out.write(") == \"");
          out.print("[Confirm]");
          // A "[Confirm]" reply shows its text in a confirm box. If the user accepts, the test is
          // repeated with trust=Y and enableButtons is cleared, so the complete handler of this
          // call leaves the buttons disabled while the retry runs.
          out.write("\") {\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\t\tif (confirm(response.substr(");
          out.print("[Confirm]".length());
          out.write("))) {\r\n\t\t\t\t\t\t\ttestDest(testUrl + \"?");
          out.print("trust");
          out.write('=');
          out.print("Y");
          // If the user declines, a second POST with trust=N is sent that has no success handler.
          // The buttons are re-enabled by the outer complete handler.
          out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t\t\t\t\t, url: testUrl + \"?");
          out.print("trust");
          out.write('=');
          out.print("N");
          out.write("\"\r\n\t\t\t\t\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// for Rackspace\r\n\t\t\t\t\t} else if (response.substr(0, ");
          out.print("[Reload]".length());
          out.write(") == \"");
          out.print("[Reload]");
          // A "[Reload]" reply empties the callTrigger inputs of the pooled and custom destination
          // lists here and in the parent window, except on cloud-file pages, and then submits the
          // form to its own frame.
          out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t");
          // Any other reply counts as a pass. A submit whose bucket list is not empty marks
          // verified, keeps the buttons disabled, clears #cloudRefreshPw and submits. A plain test
          // alerts "OK" and, for OpenStack, reloads the form so the project and region lists can
          // be filled.
          out.write("\r\n\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\tform.submit();\t\t\t\t\t\r\n\t\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\t");
          // complete runs after success and after failure. It resets #changeDest to false and
          // re-enables the buttons unless a branch cleared enableButtons because a submit or retry
          // is still under way.
          out.write("\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t, complete: function(response) {\r\n\t\t\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (enableButtons) {\t\t\t\t\t\r\n\t\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t\t//location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isRefreshToken() {\r\n\t\treturn $(\"input[name$='dropbox.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n");
          // isRefreshToken is true while any provider's token field is visible.
          // isDesWithEmptyBucket treats OpenStack with no project and no region options as empty
          // on every page, and checks the bucket and container selects of the other providers only
          // on cloud-file pages.
          out.write("\t\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n\t}\r\n\r\n\tfunction isDesWithEmptyBucket() {\r\n\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='openstack.project'] > option\").length == 0 &&\r\n\t\t\t\t$(\"select[name$='openstack.region'] > option\").length == 0) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!isCloudFileBkp) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='s3.bucketName'] > option\").length == 0) || \r\n\t\t\t\t($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='aliyun.bucketName'] > option\").length == 0 ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='ctYun.bucketName'] > option\").length == 0)) ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='gcs.bucketName'] > option\").length == 0) ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='awsCompatible.bucketName'] > option\").length == 0) ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Azure.name());
          // skipTestDest returns true at once when the form is already verified. Whether any
          // further rule is written depends on the bean's mode at render time.
          out.write("\" &&\r\n\t\t\t\t$(\"select[name$='azure.containerName'] > option\").length == 0)) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\tfunction isPasswordFieldEnabled() {\r\n\t\treturn $(\"input[name$='ftp.password']\").is(\":visible\") && !$(\"input[name$='ftp.password']\").prop('disabled') \r\n\t\t\t   || $(\"input[name$='sftp.password']\").is(\":visible\") && !$(\"input[name$='sftp.password']\").prop('disabled');\t\t\r\n\t}\r\n\t\r\n\tfunction skipTestDest(destType) {\r\n\t\tif (verified) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\t");
          // In edit mode a test is forced when a token-based type shows its refresh button, when a
          // bucket-style type shows its "<type>test" element or has an enabled password field, or
          // when a token type's auth section is open. Example: FTP with #FTPtest hidden and a
          // disabled password field skips the test.
          if ("edit".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\t\t\tif ((destType == \"");
            out.print(IConstant$Cloud.Dropbox.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.GDrive.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.CloudDrive.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.OneDrive.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.OneDrive4Biz.name());
            out.write("\")\r\n\t\t\t\t\t&& $(\"input[name='refreshBtn']\").is(\":visible\")\r\n\t\t\t) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (destType == \"");
            out.print(IConstant$Cloud.S3.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Aliyun.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.AWSCompatible.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.GCS.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Rackspace.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.OpenStack.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.CTYun.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.FTP.name());
            out.write("\"\r\n\t\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.SFTP.name());
            out.write("\") {\r\n\t\t\t\tif ($(\"#\" + destType + \"test\").is(\":visible\") || isPasswordFieldEnabled()) {\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.Dropbox.name());
            out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.GDrive.name());
            out.write("\" && $(\".gdAuth\").is(\":visible\")) {\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.CloudDrive.name());
            out.write("\" && $(\".amazonCloudDriveAuth\").is(\":visible\")) {\r\n\t\t\t\treturn false;\t\t\t\t\r\n\t\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive.name());
            out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive4Biz.name());
            out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\treturn true;\t\t\t\r\n\t\t");
          } else {
            // Add mode has only this branch, so a new destination is always tested on the server
            // until verified becomes true.
            out.write("\r\n\t\t\treturn false;\r\n\t\t");
}
          // submitForm first calls preSubmit, so the auth-code inputs of a verified token
          // destination have lost their names before the form is serialized or posted.
          out.write("\r\n\t}\r\n\r\n\tfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\t\tpreSubmit();\r\n\t\t");
          out.write("\r\n\t\tvar isEditMode = false;\r\n\t\t");
          // isEditMode is fixed when the page is rendered. In the script it only decides between a
          // full form post and an AJAX submit.
          if ("edit".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\t\t\tisEditMode = true;\r\n\t\t");
}
          // Adding from a cloud-file page posts the whole form with callTrigger set to the pressed
          // button's name. Every other case goes through ajax() with the button name and the
          // "[Error]" prefix as the error marker.
          out.write("\r\n\t\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\t\tsubmitBtn.form.submit();\r\n\t\t} else {\r\n\t\t\tajax(submitBtn.form, submitBtn.name, \"");
          out.print("[Error]");
          // refreshToken clears verified and empties every provider's token field. It then runs
          // test() as a plain test, so testDest takes the server path for the refresh button.
          out.write("\", null);\t\t\t\r\n\t\t}\r\n\t}\r\n\r\n\tfunction refreshToken(refreshBtn) {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='dropbox.token']\").val(\"\");\r\n\t\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t\ttest(refreshBtn.form, false, refreshBtn);\r\n\t}\r\n\r\n\t");
          // clickCheckbox is written into the script only when the root bean's mode is "edit". In
          // add mode the function is not defined in the page at all.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          _jspx_th_nested_equal_2.setValue("edit");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\tfunction clickCheckbox(type) {\r\n\t\t");
              // Inside the edit-only body the scriptlet checks getMode() again on
              // EditDestinationCommonBean2. The function shows "<type>test" and hides the convert
              // and createPool controls. For the Dropbox, OneDrive and OneDrive4Biz types whose
              // auth or test area is showing, it also empties the token and hides the refresh
              // buttons.
              if ("edit".equals(EditDestinationCommonBean2.getMode())) {
                out.write("\t\t\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\t\t\r\n\t\tif (destType == \"");
                out.print(IConstant$Cloud.Dropbox.name());
                out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='dropbox.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
                out.print(IConstant$Cloud.OneDrive.name());
                out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t} else if (destType == \"");
                out.print(IConstant$Cloud.OneDrive4Biz.name());
                out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t}\r\n\t\t");
}
              out.write("\r\n\t}\r\n\t");
              // The body is written once unless the tag asks to repeat it with EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // If the tag ends the page, the handler is returned first and the request stops there.
          // The finally block still releases the PageContext.
          if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          // preSubmit acts only when verified is defined and true, and the set type is "Cloud
          // File" or no getBsetType function exists. It then removes the name attribute from the
          // selected token provider's auth-code input, and an input without a name is left out of
          // both form submission and serialize().
          out.write("\r\n\t\r\n\tfunction preSubmit() {\r\n\t\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t\t&& getBsetType() == \"");
          out.print("Cloud File");
          out.write("\" || !isFnExist(\"getBsetType\"))) {\r\n\t\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t\t$('#gdAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t\t$('#oneDriveAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t\t$('#oneDrive4BizAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t\t$('#dropboxAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t\t$('#amazonCloudDriveAuthCode').removeAttr('name');\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n//-->\r\n</script>");
          // An existing destination starts as verified, so skipTestDest lets tests and submits
          // through without a server call until the change handler resets the flag. A new
          // destination starts unverified.
          out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\tvar verified = ");
          if ("edit".equals(EditDestinationCommonBean2.getMode())) {
            out.write("true");
          } else {
            out.write("false");
          }
          out.write(";\r\n\t\r\n\t");
          // The default name lists are written only in add mode, which is also the only mode that
          // calls changeDestination and showPool with name filling.
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\t\t\t\r\n\tvar defaultNames = [\r\n\t");
            // The first flag puts a comma before every name except the first. Names A and B give
            // "A", "B" with line breaks between them, and an empty list gives an empty array.
            boolean first = true;
            for (String defaultName : EditDestinationCommonBean2.getDefaultNameList()) {
              if (first) first = false;
              else { out.write(',');out.write(' '); }
              out.write('"');out.print(defaultName);
              out.write("\"\r\n\t");
            }
            out.write("\r\n\t];\r\n\t\r\n\tvar defaultPooledName = \"");
            out.print(EditDestinationCommonBean2.getDefaultPooledName());
            out.write("\";\r\n\t");
          }
          out.write("\r\n\t\r\n\t$(document).ready(function() {\r\n\t\tchangeType(\"");
          // changeType is called on ready with the bean's showDiv and without renaming. Only
          // "single" and "pool" are handled, and any other value leaves both sections as the
          // markup renders them.
          out.print(EditDestinationCommonBean2.getShowDiv());
          out.write("\", false);\r\n\t\t");
          out.write("\r\n\t\t");
          // When userDest is true this writes a line that disables every checkbox on ready. A true
          // result means the tag skipped the page, and the request ends here.
          if (writeUserDestEqual(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeType(value, setName) {\r\n\t\tif (value == \"");
          out.print("single");
          out.write("\") {\r\n\t\t\tshowSingle(setName);\r\n\t\t} else if (value == \"");
          out.print("pool");
          // showSingle and showPool toggle the .single and .pool elements. In add mode they also
          // fill the name, from defaultNames at the selected destination index or from
          // defaultPooledName respectively.
          out.write("\") {\r\n\t\t\tshowPool(setName);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showSingle(setName) {\r\n\t\t$(\".single\").show();\r\n\t\t$(\".pool\").hide();\r\n\t\t");
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
}
          out.write("\t\t\r\n\t}\r\n\t\r\n\tfunction showPool(setName) {\r\n\t\t$(\".single\").hide();\r\n\t\t$(\".pool\").show();\r\n\t\t");
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t\t}\r\n\t\t");
}
          out.write("\t\t\r\n\t}\r\n\t\r\n\t");
          // changeInstantRestore re-enables the destination select when the box is not checked.
          // When it is checked, it forces the Local destination, switches sections with name
          // filling and then locks the select.
          out.write("\r\n\tfunction changeInstantRestore() {\r\n\t\tif (!$(\"#instantRestore\").attr(\"checked\")) {\r\n\t\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar destination = \"");
          out.print(IConstant$Cloud.Local.name());
          // convertToPool and createPool append their Y flag after a literal "?" to the first
          // form's action and submit that form, so they assume the action has no query string yet.
          out.write("\";\r\n\t\t$(\"#destination\").val(destination);\r\n\t\tchangeDestination(destination, true);\r\n\t\t$(\"#destination\").prop('disabled', true);\r\n\t}\r\n\t\r\n\tfunction convertToPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("convert");
          out.write('=');
          out.print("Y");
          out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction createPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("createPool");
          out.write('=');
          out.print("Y");
          // validateInput requires a name. When the pool table is hidden and the type is single or
          // unset, it validates the selected destination. Otherwise the first pooled-destination
          // row must carry an id, or NO_POOL_DEST_MSG is shown.
          out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction validateInput() {\r\n\t\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar type = $(\"input:radio[name=type]:checked\").val();\r\n\t\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
          out.print("single");
          out.write("\")) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\treturn validateDesInput();\r\n\t\t\t");
          out.write("\r\n\t\t} else {\r\n\t\t\tif (!$(\"input[name='pooledDestination.listPooledDestinations.rows[0].id']\").val()) {\r\n\t\t\t\talert(NO_POOL_DEST_MSG);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n//-->\r\n</script>\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // Writes the name label, then the name text field bound to the bean's name property, 50
          // characters wide. The field gets the DestinationSettings privilege's write name.
          if (writeNameLabel(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          TextTag _jspx_th_atl_text_0 = (TextTag) _jspx_tagPool_atl_text_writePrivileges_size_property_nobody.get(TextTag.class);
          _jspx_th_atl_text_0.setPageContext(_jspx_page_context);
          _jspx_th_atl_text_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_atl_text_0.setProperty("name");
          _jspx_th_atl_text_0.setSize("50");
          _jspx_th_atl_text_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_atl_text_0 = _jspx_th_atl_text_0.doStartTag();
          if (_jspx_th_atl_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_atl_text_writePrivileges_size_property_nobody.reuse(_jspx_th_atl_text_0);
            return;
          }
          _jspx_tagPool_atl_text_writePrivileges_size_property_nobody.reuse(_jspx_th_atl_text_0);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // The single and pool radios appear only when mode is "add" and showType is "true". Both
          // are bound to the type property and call changeType with name filling, so choosing one
          // also refills the name field.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("mode");
          _jspx_th_nested_equal_3.setValue("add");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              // The inner tag's parent is the mode test, so the radios are written only when both
              // conditions hold.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_equal_3);
              _jspx_th_nested_equal_4.setProperty("showType");
              _jspx_th_nested_equal_4.setValue("true");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (writeTypeLabel(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_onclick_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_4);
                  _jspx_th_nested_radio_0.setProperty("type");
                  _jspx_th_nested_radio_0.setValue("single");
                  _jspx_th_nested_radio_0.setOnclick("changeType(this.value, true)");
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_onclick_value_property.reuse(_jspx_th_nested_radio_0);
                    return;
                  }
                  _jspx_tagPool_nested_radio_onclick_value_property.reuse(_jspx_th_nested_radio_0);
                  out.write("&nbsp;");
                  if (writeSingleLabel(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_onclick_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_4);
                  _jspx_th_nested_radio_1.setProperty("type");
                  _jspx_th_nested_radio_1.setValue("pool");
                  _jspx_th_nested_radio_1.setOnclick("changeType(this.value, true)");
                  int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_onclick_value_property.reuse(_jspx_th_nested_radio_1);
                    return;
                  }
                  _jspx_tagPool_nested_radio_onclick_value_property.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (writePoolLabel(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          // Opens the single-destination section. Its closing tag is written together with the
          // provider divs' closing tags after the last provider include.
          out.write("\r\n\r\n<div class=\"single\">\r\n");
          out.write('\r');
          out.write('\n');
          // The run-direct option is offered only when sysDest is "false" and the backup set
          // supports instant restore. Which checkbox appears then depends on whether the
          // destination is Local or OBS.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("sysDest");
          _jspx_th_nested_equal_5.setValue("false");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_5);
              _jspx_th_nested_equal_6.setProperty("bsetSupportInstantRestore");
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  if (writeRunDirectLabel(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t<br>\r\n\t\t<div class=\"cbs-checkbox\"> \r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  // The Local and OBS checkboxes both get the styleId instantRestore. Only one is
                  // written because the destination matches at most one of the two values, so the
                  // script's #instantRestore always finds the one present.
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("destination");
                  _jspx_th_nested_equal_7.setValue(IConstant$Cloud.Local.name());
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t");
                      if (writeLocalInstantRestoreCheckbox(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  out.write("\r\n\t\t\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("destination");
                  _jspx_th_nested_equal_8.setValue(IConstant$Cloud.OBS.name());
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t");
                      if (writeObsInstantRestoreCheckbox(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  // Empty label kept for the instantRestore checkbox. The message written next
                  // supplies the visible description text.
                  out.write("\r\n\t\t\t<label for=\"instantRestore\"><!-- label if wanted --></label>\r\n\t\t\t");
                  if (writeRunDirectContent(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write('\r');
          out.write('\n');
          // Both destination selects get the id destination, so the script reads #destination
          // whether the select is editable (add) or disabled (edit).
          if (writeDestinationStorageLabel(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_9.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_9.setProperty("mode");
          _jspx_th_nested_equal_9.setValue("add");
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
          if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (writeDestinationSelect(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
          out.write('\r');
          out.write('\n');
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_10.setProperty("mode");
          _jspx_th_nested_equal_10.setValue("edit");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
          if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (writeDisabledDestinationSelect(_jspx_th_nested_equal_10, _jspx_page_context))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
          // Opens #destDiv with one section per provider. Each class is the enum name plus "Div",
          // which is exactly the class changeDestination shows for the selected value.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"destDiv\">\r\n<div class=\"");
          out.print(IConstant$Cloud.Local.name());
          out.write("Div\">\r\n");
          // Each provider page is included at request time with flush set to true, so buffered
          // output is flushed before the included page writes. A provider page is fetched even if
          // its section starts hidden.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/local.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.S3.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/s3.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/awsCompatible.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gcs.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gdrive.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/azure.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive4biz.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rackspace.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/openstack.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/dropbox.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ecloud.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ftp.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/sftp.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/aliyun.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.OBS.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/obs.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rps.jsp", out, true);
          out.write("\r\n</div>\r\n<div class=\"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("Div\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/amazonCloudDrive.jsp", out, true);
          // Closes the last provider div, #destDiv and the single section, then opens the pool
          // section. validateInput checks this section's visibility through its poolTable id.
          out.write("\r\n</div>\r\n</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n");
          if (writePoolDesc(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (writePoolExisting(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // The list of pooled destinations is included only when the bean is not already in a
          // pool. sysDest picks the system-configuration list page or the backup-set list page.
          if (! EditDestinationCommonBean2.isInPool()) {
            if (EditDestinationCommonBean2.isSysDest()) {
              out.write("\r\n\t\t\t");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/system/config/destination/listPooledDestinations.jsp", out, true);
              out.write("\r\n\t\t");
            } else {
              out.write("\r\n\t\t\t");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/listPooledDestinations.jsp", out, true);
              out.write("\r\n\t\t");
            }
            out.write('\r');
            out.write('\n');
          }
          out.write("\r\n</div>\r\n");
          // Ends one pass of the nested:root body. The whole form is written again only if the
          // root tag asks for another pass.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes pushBody, restoring the writer so the closing divs go to the real response.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // After the root ends, the handler goes back to its pool before the closing divs are
      // written.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write('\r');
      out.write('\n');
      // Closes the two wrapper divs opened before the common fragment.
      out.write("\r\n\t</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only means a tag ended the page, so it is swallowed. For other failures,
      // buffered output is flushed if the response is already committed or discarded if not, and
      // the throwable goes to handlePageException, or is wrapped in a ServletException when no
      // PageContext exists.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including early returns and exceptions, so the factory always
      // gets the PageContext back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the checkbox-disabling script line when the bean's userDest is "true". Like every
   * write* helper, it returns true only when doEndTag asks to skip the page, and the caller then
   * returns without writing more.
   */
  private boolean writeUserDestEqual(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_equal_1.setProperty("userDest");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The body is written again while doAfterBody returns EVAL_BODY_AGAIN, and once otherwise.
        out.write("\r\n\t\t\t$(\":checkbox\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the message for the name label key from the message resources. The other bean:message
   * helpers differ from this one only in the key they set.
   */
  private boolean writeNameLabel(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Name");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the label above the single and pool radios. It is reached only in add mode when
   * showType is "true".
   */
  private boolean writeTypeLabel(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Type");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the text next to the single radio.
   */
  private boolean writeSingleLabel(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.type.Single");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the text next to the pool radio.
   */
  private boolean writePoolLabel(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.type.Pool");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the run-direct heading shown above the instant-restore checkbox.
   */
  private boolean writeRunDirectLabel(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Binds the checkbox to local.instantRestoreEnabled with value "true". Its id instantRestore and
   * its onchange handler tie it to changeInstantRestore and to the disabling rule in
   * changeDestination.
   */
  private boolean writeLocalInstantRestoreCheckbox(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_0.setProperty("local.instantRestoreEnabled");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("instantRestore");
    _jspx_th_nested_checkbox_0.setOnchange("changeInstantRestore()");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * The OBS variant binds to obs.runDirectEnabled but keeps the same id and handler as the Local
   * one, so the script treats both alike.
   */
  private boolean writeObsInstantRestoreCheckbox(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_1.setProperty("obs.runDirectEnabled");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("instantRestore");
    _jspx_th_nested_checkbox_1.setOnchange("changeInstantRestore()");
    int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_onchange_value_styleId_property.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Writes the run-direct description after the empty instantRestore label.
   */
  private boolean writeRunDirectContent(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the heading above the destination select.
   */
  private boolean writeDestinationStorageLabel(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Builds the add-mode select from the bean's destinationList and preselects the destination
   * property. Changing it calls changeDestination with name filling, which in turn resets the
   * other providers' fields.
   */
  private boolean writeDestinationSelect(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  atl:select
    SelectTag _jspx_th_atl_select_0 = (SelectTag) _jspx_tagPool_atl_select_optionsProperty_styleId_property_onchange_nobody.get(SelectTag.class);
    _jspx_th_atl_select_0.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_0.setOptionsProperty("destinationList");
    _jspx_th_atl_select_0.setProperty("destination");
    _jspx_th_atl_select_0.setStyleId("destination");
    _jspx_th_atl_select_0.setOnchange("changeDestination(this.value, true)");
    int _jspx_eval_atl_select_0 = _jspx_th_atl_select_0.doStartTag();
    if (_jspx_th_atl_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_optionsProperty_styleId_property_onchange_nobody.reuse(_jspx_th_atl_select_0);
      return true;
    }
    _jspx_tagPool_atl_select_optionsProperty_styleId_property_onchange_nobody.reuse(_jspx_th_atl_select_0);
    return false;
  }

  /**
   * The edit-mode select uses the same options and property but is disabled and has no onchange,
   * so the provider section stays fixed after the initial changeDestination call on load.
   */
  private boolean writeDisabledDestinationSelect(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  atl:select
    SelectTag _jspx_th_atl_select_1 = (SelectTag) _jspx_tagPool_atl_select_optionsProperty_styleId_property_nobody_disabled.get(SelectTag.class);
    _jspx_th_atl_select_1.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_1.setOptionsProperty("destinationList");
    _jspx_th_atl_select_1.setProperty("destination");
    _jspx_th_atl_select_1.setStyleId("destination");
    _jspx_th_atl_select_1.setDisabled(true);
    int _jspx_eval_atl_select_1 = _jspx_th_atl_select_1.doStartTag();
    if (_jspx_th_atl_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_optionsProperty_styleId_property_nobody_disabled.reuse(_jspx_th_atl_select_1);
      return true;
    }
    _jspx_tagPool_atl_select_optionsProperty_styleId_property_nobody_disabled.reuse(_jspx_th_atl_select_1);
    return false;
  }

  /**
   * Writes the description at the top of the pool section.
   */
  private boolean writePoolDesc(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the heading above the pooled-destination list. The caller includes the list itself only
   * when the bean is not already in a pool.
   */
  private boolean writePoolExisting(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }
}
