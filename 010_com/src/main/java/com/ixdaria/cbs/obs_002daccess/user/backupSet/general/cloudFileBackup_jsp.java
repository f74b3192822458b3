/*
 * Renders the general-settings section of a cloud file backup set editor as HTML with inline
 * JavaScript. _jspService reads EditBackupSetBean and its
 * general.cloudFileBackup.editDestinationBean, then opens a Struts nested context so relative
 * property names resolve under general.cloudFileBackup. The script shares a browser global,
 * verified, that is seeded from the destination bean, cleared when inputs change and set after a
 * successful server test, and it decides whether a submit must first test the destination. Below
 * the script come the run-on radios, the destination select, hidden fields and one included
 * sub-page per destination type.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Handles each request through _jspService on one shared instance. The instance fields hold tag
 * handler pools and container helpers, so they are read by concurrent requests but written only in
 * _jspInit and _jspDestroy.
 */
public final class cloudFileBackup_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Default JspFactory, shared by all instances; it hands out and later takes back the PageContext
   * that each request renders through.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * One-entry map from the path of editDestinationCommonJs.jsp to a Long the container keeps for
   * it, so that path is tracked as a source this page depends on.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 1 matches the single entry put just below; adding another dependency only needs
    // another put.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", Long.valueOf(1473831947886L));
  }

  /**
   * One pool per distinct tag and attribute-set combination used on the page. A handler taken from
   * a pool with get must go back to the same pool with reuse, and a new combination needs its own
   * field, an entry in _jspInit and a release in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_defineRoot_type_toScope_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_defineDestination_type_toScope_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_message_key_nobody;
  /**
   * Serves the read-only run-on radios, which get setDisabled(true); the pool below serves the
   * editable ones, which never call setDisabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_property_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_property_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
  /**
   * This pool serves the editable destination select shown in add mode, and the next one serves
   * the edit-mode select, which also sets disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_disabled_nobody;

  /**
   * Fetched once in _jspInit from the servlet context's JSP application context; the rendering
   * code shown here makes no EL calls on it.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, so a caller that changed it would change what every instance
   * reports.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request; each pool is built from this servlet's config. Any pool
   * field left unset here would throw a NullPointerException the first time _jspService or a
   * helper calls get on it.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_defineRoot_type_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_defineDestination_type_toScope_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the application context of this web app, so every page in
    // it shares the same factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Mirrors _jspInit: each of the pools created there is released here, letting the pooled tag
   * handlers free their resources when the container takes the page out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_defineRoot_type_toScope_name_id_nobody.release();
    _jspx_tagPool_bean_defineDestination_type_toScope_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name_nobody.release();
    _jspx_tagPool_nested_property_property_nobody.release();
    _jspx_tagPool_nested_define_type_name_id_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_message_key_nobody.release();
    _jspx_tagPool_nested_radio_value_property_disabled_nobody.release();
    _jspx_tagPool_nested_radio_value_property_onchange_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_disabled_nobody.release();
  }

  /**
   * Writes the page in document order. It defines the beans, opens nested:root and then
   * nested:property general.cloudFileBackup, writes two script blocks, then the run-on controls,
   * and finally a nested editDestinationBean block with hidden fields, the select and the per-type
   * includes. Each tag handler goes back to its pool before the next step, and any early return
   * still reaches the finally block.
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
      // Set before the page context is created so the writer it builds encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page (null), a session is required (true), an 8192-byte output buffer and
      // autoflush on. The buffer is what the catch block later clears when a failure happens
      // before the response is committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_defineRoot_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_defineRoot_type_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_defineRoot_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_defineRoot_0.setParent(null);
      _jspx_th_bean_defineRoot_0.setId("EditTabsBeanRoot");
      _jspx_th_bean_defineRoot_0.setName("EditBackupSetBean");
      _jspx_th_bean_defineRoot_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
      _jspx_th_bean_defineRoot_0.setToScope("request");
      _jspx_th_bean_defineRoot_0.doStartTag();
      // SKIP_PAGE from doEndTag means the rest of the page must not be written. The handler is
      // returned to its pool first so the pool keeps its instance, and the finally block still
      // releases the page context.
      if (_jspx_th_bean_defineRoot_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_defineRoot_type_toScope_name_id_nobody.reuse(_jspx_th_bean_defineRoot_0);
        return;
      }
      _jspx_tagPool_bean_defineRoot_type_toScope_name_id_nobody.reuse(_jspx_th_bean_defineRoot_0);
      EditBackupSetBean EditTabsBeanRoot = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns null when none holds the name. A null here would surface as a NullPointerException
      // at the first getGeneral() call below.
      EditTabsBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_defineDestination_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_defineDestination_type_toScope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_defineDestination_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_defineDestination_0.setParent(null);
      _jspx_th_bean_defineDestination_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_defineDestination_0.setName("EditBackupSetBean");
      // Dotted property path read from EditBackupSetBean:
      // getGeneral().getCloudFileBackup().getEditDestinationBean(). The result is stored in
      // request scope as EditDestinationCommonBean, and its mode, type, inPool and verified values
      // drive the script written below.
      _jspx_th_bean_defineDestination_0.setProperty("general.cloudFileBackup.editDestinationBean");
      _jspx_th_bean_defineDestination_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_bean_defineDestination_0.setToScope("request");
      _jspx_th_bean_defineDestination_0.doStartTag();
      if (_jspx_th_bean_defineDestination_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_defineDestination_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_defineDestination_0);
        return;
      }
      _jspx_tagPool_bean_defineDestination_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_defineDestination_0);
      EditDestinationBean EditDestinationCommonBean = null;
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // Unless the tag skips its body, a result other than EVAL_BODY_INCLUDE means the body must
      // be buffered, so out is switched to a BodyContent that the tag receives. The matching
      // popBody after the loop has to run before anything else is written at the outer level.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        do {
          out.write('\r');
          out.write('\n');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // From here on relative paths gain this prefix, so a nested property "mode" reads
          // general.cloudFileBackup.mode on EditTabsBeanRoot, and "editDestinationBean.mode" reads
          // general.cloudFileBackup.editDestinationBean.mode.
          _jspx_th_nested_property_0.setProperty("general.cloudFileBackup");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n");
              // The verified declaration is written only for cloud file backup types, so in other
              // cases this script leaves verified undeclared. That is why preSubmit checks typeof
              // verified before reading it.
              if (EditTabsBeanRoot.getGeneral().isCloudFileType()) {
                out.write("\r\n\tvar verified = ");
                // Writes the literal true or false into JavaScript, so a destination already
                // verified on the server lets skipTestDest skip the server round trip until some
                // input changes.
                if (EditDestinationCommonBean.isVerified()) {
                  out.write("true");
                } else {
                  out.write("false");
                }
                out.write(';');
                out.write('\r');
                out.write('\n');
              }
              out.write("\r\n\t\r\n");
              // Shows or hides the span with id runOnServerRemark-Cloud. The run-on radios call it
              // through onchange, and the span itself is written further down by one of two tags
              // on runOnServer.
              out.write("\r\nfunction showRunOnServerRemarkCloud(isShow) {\r\n\tif(isShow){\r\n\t\t$(\"#runOnServerRemark-Cloud\").show();\r\n\t} else {\r\n\t\t$(\"#runOnServerRemark-Cloud\").hide();\r\n\t}\r\n}\r\n");
              out.write("\r\n//-->\r\n</script>\r\n");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n\r\n ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              // Rebinds EditDestinationCommonBean inside the nested context. With no toScope set,
              // the tag stores the result under that id in page scope.
              _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_0.setId("EditDestinationCommonBean");
              _jspx_th_nested_define_0.setName("EditDestinationCommonBean");
              _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
              _jspx_th_nested_define_0.doStartTag();
              if (_jspx_th_nested_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_define_type_name_id_nobody.reuse(_jspx_th_nested_define_0);
                return;
              }
              _jspx_tagPool_nested_define_type_name_id_nobody.reuse(_jspx_th_nested_define_0);
              // Re-read after the nested define. Because findAttribute checks page scope first,
              // the page-scoped value now shadows the request-scoped bean found earlier, and every
              // later bean call in the script uses it.
              EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
              // The ready handler runs after the whole page is parsed, so it can read #cloudSource
              // and #destination, which are written later. Changing any input or select outside
              // the listed name, bucket, container, project and region fields sets verified back
              // to false, forcing a fresh server test before the next submit.
              out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar isCloudFileBkp = false;\r\n\t\r\n\t$(function() {\r\n\t\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\";\r\n\t\tchangeDestination($(\"#destination\").val(), false);\r\n\t\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\t\tverified = false;\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction resetDestinationBean() {\r\n\t\tif ($(\"#destination\").length) {\r\n\t\t\tvar destination = $(\"#destination\").val();\r\n\t\t\tif (destination == \"");
              // The server-side saved destination type. If the user re-selects the saved type,
              // resetDestinationBean returns at once; for example, with S3 saved and S3 chosen
              // again, no reset function runs and the entered values stay.
              out.print(EditDestinationCommonBean.getType());
              out.write("\") return;\r\n\t\t\tif (typeof resetGcs == 'function' && destination != \"");
              // Each resetXxx call is guarded by typeof, so it runs only when the included
              // sub-page defined that function, and never for the type now selected. After the
              // resets, #changeDest is set to "true" so the server sees that the destination
              // changed.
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
              // changeDestination resets the other types' fields first, then hides every direct
              // child of #destDiv and shows the one whose class is the selected value plus "Div",
              // matching the wrapper divs written at the bottom of the page.
              out.write("\") {\r\n\t\t\t\tresetAmazonCloudDrive();\r\n\t\t\t}\r\n\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeDestination(value, setName) {\r\n\t\tresetDestinationBean()\r\n\t\t$(\"#destDiv > div\").hide();\t\r\n\t\t$(\".\" + value + \"Div\").show();\r\n\t\t");
              // Only in add mode does the script copy a default name into the name field, taking
              // the defaultNames entry at the select's option index, and only when setName is
              // true; the ready handler and the select's onchange both pass false.
              if ("add".equals(EditDestinationCommonBean.getMode())) {
                out.write("\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
              }
              out.write("\r\n\t\t");
              out.write("\r\n\t\tif (");
              // Prints a Java boolean into the JavaScript condition. Because && binds tighter than
              // ||, this is (add and in pool) or edit: add mode outside a pool prints false and
              // #instantRestore stays enabled, while any edit prints true and disables it.
              out.print("add".equals(EditDestinationCommonBean.getMode()) && EditDestinationCommonBean.isInPool()
                        || "edit".equals(EditDestinationCommonBean.getMode()));
              // test() validates, then either submits or runs a server test. For a cloud file
              // backup whose getBsetType() is "Cloud File", both validateInput and
              // validateDesInput must pass. Other types submit straight away with buttons
              // disabled, unless the refresh button was pressed or a token field is visible.
              out.write(") {\r\n\t\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction test(form, isSubmit, submitBtn) {\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tif (getBsetType() == \"");
              out.print("Cloud File");
              out.write("\") {\r\n\t\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tif (!validateInput()) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t// for refresh button\r\n\t\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\t");
              // Pooled destinations are tested through TestPooledDestination and others through
              // TestDestination. Cloud file backups use the same action name under the addWizard
              // path instead of system/config, so this choice and the one in the script both shape
              // the URL.
              String testName = EditDestinationCommonBean.isInPool() ? "TestPooledDestination" : "TestDestination";
              out.write("\r\n\t\tvar sTestDesUrl = \"/cbs/system/config/");
              out.print(testName);
              out.write(".do\";\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
              out.print(testName);
              out.write(".do\";\r\n\t\t}\r\n\t\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n\t}\r\n\r\n\tfunction validateDesInput() {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
              // Dispatches to the validator for the selected type, compared by IConstant$Cloud
              // name. Types with an empty branch, such as GDrive, OneDrive, OneDrive4Biz and
              // Dropbox, and any type not listed, reach the final return true.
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
              // testDest: when this is not a submit, skipTestDest allows skipping and the refresh
              // button was not used, it only alerts OK. Otherwise it disables the action buttons
              // to stop double clicks. It submits without testing when submitting with skipping
              // allowed, or when the checked type radio is "pool".
              out.write("\") {\r\n\t\t\treturn validateRpsDesInput();\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\t\talert(\"OK\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
              out.print("pool");
              // Before calling the server on submit, a visible but empty token field for any
              // token-based destination stops the flow with EMPTY_AUTH_CODE and re-enables the
              // buttons. enableButtons lets later branches keep the buttons disabled after the
              // request completes.
              out.write("\")) {\r\n\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t// Check whether the authorization code is empty\r\n\t\t\tif (isSubmit && (($(\"input[name$='dropbox.token']\").is(\":visible\") && $(\"input[name$='dropbox.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar enableButtons = true;\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: testUrl\r\n\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
              // The server reply is classified by its leading tag. Each tag's Java length is
              // printed into substr, so "[Error]" compares the first 7 characters and any other
              // reply falls through to the success branches.
              out.print("[Error]".length());
              out.write(") == \"");
              out.print("[Error]");
              out.write("\"){\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\t\t\t\t\r\n\t\t\t\t\t} else if (response.substr(0, ");
              out.print("[Info]".length());
              out.write(") == \"");
              out.print("[Info]");
              // "[Info]" is 6 characters, so substr(6) keeps the text after the tag and opens it
              // in a new window. The auth row for the selected type is then revealed so the user
              // can paste the code.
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
              // "[Confirm]" shows the text after its 9 characters in a confirm box. On acceptance
              // it re-runs testDest with trust=Y and clears enableButtons, because that nested
              // call now controls the buttons. On refusal it only posts trust=N and ignores the
              // reply.
              out.write("\") {\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\t\tif (confirm(response.substr(");
              out.print("[Confirm]".length());
              out.write("))) {\r\n\t\t\t\t\t\t\ttestDest(testUrl + \"?");
              out.print("trust");
              out.write('=');
              out.print("Y");
              out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t\t\t\t\t, url: testUrl + \"?");
              out.print("trust");
              out.write('=');
              out.print("N");
              out.write("\"\r\n\t\t\t\t\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// for Rackspace\r\n\t\t\t\t\t} else if (response.substr(0, ");
              out.print("[Reload]".length());
              out.write(") == \"");
              out.print("[Reload]");
              // "[Reload]": outside cloud file backup it clears callTrigger fields here and in the
              // parent frame, then resubmits the form into this frame so the page renders again
              // with the server's new state.
              out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t");
              // Success on submit, unless isDesWithEmptyBucket holds, marks verified, keeps
              // buttons disabled, sets #cloudRefreshPw to false and submits. A plain test marks
              // verified and alerts OK. OpenStack then resubmits to fill its project and region
              // lists, and a destination still lacking buckets resubmits as well.
              out.write("\r\n\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\tform.submit();\t\t\t\t\t\r\n\t\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\tif ($(\"#destination\").val() == \"");
              out.print(IConstant$Cloud.OpenStack.name());
              out.write("\") {\r\n\t\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\t");
              // Whatever the reply, complete clears #changeDest back to "false" and re-enables the
              // buttons unless a branch set enableButtons to false. isRefreshToken is true when
              // any token input is visible, which test() reads to decide it must go through the
              // server test.
              out.write("\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t, complete: function(response) {\r\n\t\t\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (enableButtons) {\t\t\t\t\t\r\n\t\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t\t//location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isRefreshToken() {\r\n\t\treturn $(\"input[name$='dropbox.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n");
              // isDesWithEmptyBucket: OpenStack with no project and no region options counts as
              // empty for every backup type. The bucket and container select checks that follow
              // apply only when isCloudFileBkp is true.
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
              // skipTestDest: a destination already verified always skips the test. The remaining
              // rules are written only in edit mode; in add mode the function returns false, so
              // every unverified add must go through the server.
              out.write("\" &&\r\n\t\t\t\t$(\"select[name$='azure.containerName'] > option\").length == 0)) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\tfunction isPasswordFieldEnabled() {\r\n\t\treturn $(\"input[name$='ftp.password']\").is(\":visible\") && !$(\"input[name$='ftp.password']\").prop('disabled') \r\n\t\t\t   || $(\"input[name$='sftp.password']\").is(\":visible\") && !$(\"input[name$='sftp.password']\").prop('disabled');\t\t\r\n\t}\r\n\t\r\n\tfunction skipTestDest(destType) {\r\n\t\tif (verified) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\t");
              // Edit mode: the test is needed when a refresh button is visible for a token
              // destination, when a credential type's "<type>test" element is visible or an
              // FTP/SFTP password field is enabled, or when an auth row is visible. For example,
              // S3 with #S3test hidden and no enabled password field returns true.
              if ("edit".equals(EditDestinationCommonBean.getMode())) {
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
                out.write("\r\n\t\t\treturn false;\r\n\t\t");
              }
              // submitForm runs preSubmit to strip the auth-code names, then for a cloud file
              // backup outside edit mode puts the button name into callTrigger and submits the
              // whole form. Otherwise it posts through ajax, with "[Error]" as the reply prefix
              // that marks a failure.
              out.write("\r\n\t}\r\n\r\n\tfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\t\tpreSubmit();\r\n\t\t");
              out.write("\r\n\t\tvar isEditMode = false;\r\n\t\t");
              if ("edit".equals(EditDestinationCommonBean.getMode())) {
                out.write("\r\n\t\t\tisEditMode = true;\r\n\t\t");
              }
              // refreshToken clears verified and every token input, then runs test() as a
              // non-submit, which goes to the server because skipTestDest no longer returns true
              // at once.
              out.write("\r\n\t\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\t\tsubmitBtn.form.submit();\r\n\t\t} else {\r\n\t\t\tajax(submitBtn.form, submitBtn.name, \"");
              out.print("[Error]");
              out.write("\", null);\t\t\t\r\n\t\t}\r\n\t}\r\n\r\n\tfunction refreshToken(refreshBtn) {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='dropbox.token']\").val(\"\");\r\n\t\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t\ttest(refreshBtn.form, false, refreshBtn);\r\n\t}\r\n\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("mode");
              _jspx_th_nested_equal_0.setValue("edit");
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              // This body is written straight to out with no pushBody, and the loop repeats only
              // while doAfterBody returns EVAL_BODY_AGAIN.
              if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\tfunction clickCheckbox(type) {\r\n\t\t");
                  if ("edit".equals(EditDestinationCommonBean.getMode())) {
                    // Showing "<type>test" makes skipTestDest return false for that type. Clearing
                    // the token and hiding .refreshBtn for the token types means the next submit
                    // must fetch a new authorization.
                    out.write("\t\t\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\t\t\r\n\t\tif (destType == \"");
                    out.print(IConstant$Cloud.Dropbox.name());
                    out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='dropbox.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
                    out.print(IConstant$Cloud.OneDrive.name());
                    out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t} else if (destType == \"");
                    out.print(IConstant$Cloud.OneDrive4Biz.name());
                    out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t}\r\n\t\t");
                  }
                  out.write("\r\n\t}\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
              // preSubmit removes the name attribute from the selected type's auth-code input when
              // verified is true and the set is "Cloud File" or has no getBsetType. A control
              // without a name is left out of both form submission and serialize, so an
              // already-used code is not sent again.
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
              out.write("\r\n\r\n\t");
              // Writes the RunOn label; the helper returns true only when its tag asked for
              // SKIP_PAGE, and the page then stops here.
              if (_jspx_meth_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<br/>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("editDestinationBean.mode");
              _jspx_th_nested_equal_1.setValue("add");
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  // For BIaaS the radio is written disabled, so the user cannot change where the
                  // backup runs; otherwise it is editable.
                  if (EditTabsBeanRoot.getGeneral().isBIaaS()) {
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_radio_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t");
                  } else {
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_radio_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t");
                  }
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // Edit mode always gets the disabled radio, so the run location is fixed once the
              // destination exists.
              _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_2.setProperty("editDestinationBean.mode");
              _jspx_th_nested_equal_2.setValue("edit");
              int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
              if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\t\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_radio_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
              out.write("\r\n\t\r\n\t");
              // The Server label sits after the true radio, and the Client label after the false
              // radio below, giving the layout label, radio Server, radio Client.
              if (_jspx_meth_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("&nbsp;\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_3.setProperty("editDestinationBean.mode");
              _jspx_th_nested_equal_3.setValue("add");
              int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
              if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  if (EditTabsBeanRoot.getGeneral().isBIaaS()) {
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_radio_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t");
                  } else {
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_radio_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t");
                  }
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setProperty("editDestinationBean.mode");
              _jspx_th_nested_equal_4.setValue("edit");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\t\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_radio_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_message_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\r\n\t");
              out.write("\r\n\t</br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The two spans run opposite tests on runOnServer against "false", so one of them is
              // written, both with id runOnServerRemark-Cloud. It starts hidden when running on
              // the client and shown otherwise, and showRunOnServerRemarkCloud toggles it later.
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("runOnServer");
              _jspx_th_nested_equal_5.setValue("false");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\t\r\n\t\t<span id=\"runOnServerRemark-Cloud\" style=\"display: none\">\r\n\t\t\t");
                  // Localizer builds the text from the request, unlike the bean:message helpers
                  // used for the labels.
                  out.print(Localizer.localize(request, "jsp.obs.access.user.backupSets.general.RunOnServerRemark"));
                  out.write("\r\n\t\t</span>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
              out.write("\t\r\n\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_0.setProperty("runOnServer");
              _jspx_th_nested_notEqual_0.setValue("false");
              int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
              if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\t\r\n\t\t<span id=\"runOnServerRemark-Cloud\" style=\"display: block\">\r\n\t\t\t");
                  out.print(Localizer.localize(request, "jsp.obs.access.user.backupSets.general.RunOnServerRemark"));
                  out.write("\r\n\t\t</span>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
              out.write("\t\r\n\t");
              out.write("\r\n\t\r\n\t<div class=\"cbs-break\"></div>\r\n\t\t\r\n\t");
              //  nested:property
              org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
              _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_property_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_property_1.setProperty("editDestinationBean");
              int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
              if (_jspx_eval_nested_property_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // Same buffering rule as the outer tags: the popBody after this loop must pair
                // with this pushBody, or later writes would go into this tag's body instead of the
                // page.
                if (_jspx_eval_nested_property_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_property_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_property_1.doInitBody();
                }
                do {
                  out.write("\t\r\n\t\t");
                  // #cloudSource is read by the ready handler to set isCloudFileBkp, which picks
                  // the test URL, the validation path and the submit style.
                  if (_jspx_meth_nested_hidden_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_hidden_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t");
                  if (_jspx_meth_message_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_1);
                  _jspx_th_nested_equal_6.setProperty("mode");
                  _jspx_th_nested_equal_6.setValue("add");
                  // Add mode gets an editable select whose change calls changeDestination; edit
                  // mode below gets the same select disabled, so the destination type cannot be
                  // switched for a saved destination.
                  int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                  if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_property_1);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  _jspx_th_nested_equal_7.setValue("edit");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                  out.write("\r\n\t\t");
                  // #cloudRefreshPw is set to false by testDest just before a verified submit.
                  if (_jspx_meth_nested_hidden_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t");
                  // #changeDest is set to "true" by resetDestinationBean when the type changes and
                  // back to "false" when a test request completes.
                  if (_jspx_meth_nested_hidden_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  // Each wrapper div's class is an IConstant$Cloud name plus "Div", so
                  // changeDestination can show exactly one. The option values in destinationList
                  // must equal those names, for example "S3" showing .S3Div.
                  out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"destDiv\">\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.S3.name());
                  out.write("Div\">\r\n\t\t");
                  // Each sub-page is rendered into the current out within the same request, so it
                  // sees the nested context and request attributes set above. Its resetXxx and
                  // validateXxxDesInput functions are what the earlier script calls when they
                  // exist.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/s3.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.AWSCompatible.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/awsCompatible.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.GCS.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/gcs.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.GDrive.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/gdrive.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.Azure.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/azure.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.OneDrive.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/onedrive.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.OneDrive4Biz.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/onedrive4biz.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.Rackspace.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/rackspace.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.OpenStack.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/openstack.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.Dropbox.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/dropbox.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.CTYun.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/ecloud.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.FTP.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/ftp.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.SFTP.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/sftp.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.Aliyun.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/aliyun.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
                  out.print(IConstant$Cloud.CloudDrive.name());
                  out.write("Div\">\r\n\t\t");
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup/amazonCloudDrive.jsp", out, true);
                  out.write("\r\n\t\t</div>\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // popBody puts out back to the enclosing writer before the tag's end; outer writes
                // after this point go to the editDestinationBean tag's parent level.
                if (_jspx_eval_nested_property_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_1);
                return;
              }
              _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_1);
              out.write('\r');
              out.write('\n');
              // Ends the general.cloudFileBackup body; like the others it repeats only while
              // doAfterBody returns EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Closes the root buffer opened by its pushBody.
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal stop and is swallowed. For any other error, a response that
      // is already committed is flushed, and an uncommitted one has its buffered partial HTML
      // cleared so the error output starts clean. handlePageException then takes over, or a
      // ServletException is thrown when no page context was created.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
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
      // Runs on every path, including the early SKIP_PAGE returns, so the pooled page context
      // always goes back to the factory; releasePageContext accepts the null left when setup
      // failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Helper for one bean:message tag under the given parent. Like every helper below, it returns
   * true only when the tag's end asks for SKIP_PAGE, which makes _jspService return at once; the
   * handler goes back to its pool on both paths.
   */
  private boolean _jspx_meth_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.general.RunOn");
    _jspx_th_message_0.doStartTag();
    if (_jspx_th_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_0);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Run-on-server radio for BIaaS add mode: value "true", disabled, with onchange still showing
   * the remark if the radio ever fires.
   */
  private boolean _jspx_meth_nested_radio_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:radio
    RadioTag _jspx_th_nested_radio_0 = (RadioTag) _jspx_tagPool_nested_radio_value_property_disabled_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_radio_0.setProperty("runOnServer");
    _jspx_th_nested_radio_0.setValue("true");
    _jspx_th_nested_radio_0.setDisabled(true);
    _jspx_th_nested_radio_0.setOnchange("showRunOnServerRemarkCloud(true)");
    _jspx_th_nested_radio_0.doStartTag();
    if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_0);
      return true;
    }
    _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_0);
    return false;
  }

  /**
   * Editable run-on-server radio for add mode outside BIaaS; choosing it shows the remark span.
   */
  private boolean _jspx_meth_nested_radio_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:radio
    RadioTag _jspx_th_nested_radio_1 = (RadioTag) _jspx_tagPool_nested_radio_value_property_onchange_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_radio_1.setProperty("runOnServer");
    _jspx_th_nested_radio_1.setValue("true");
    _jspx_th_nested_radio_1.setOnchange("showRunOnServerRemarkCloud(true)");
    _jspx_th_nested_radio_1.doStartTag();
    if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_property_onchange_nobody.reuse(_jspx_th_nested_radio_1);
      return true;
    }
    _jspx_tagPool_nested_radio_value_property_onchange_nobody.reuse(_jspx_th_nested_radio_1);
    return false;
  }

  /**
   * Edit-mode run-on-server radio, always disabled.
   */
  private boolean _jspx_meth_nested_radio_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:radio
    RadioTag _jspx_th_nested_radio_2 = (RadioTag) _jspx_tagPool_nested_radio_value_property_disabled_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_radio_2.setProperty("runOnServer");
    _jspx_th_nested_radio_2.setValue("true");
    _jspx_th_nested_radio_2.setDisabled(true);
    _jspx_th_nested_radio_2.setOnchange("showRunOnServerRemarkCloud(true)");
    _jspx_th_nested_radio_2.doStartTag();
    if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_2);
      return true;
    }
    _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_2);
    return false;
  }

  /**
   * Writes the Server label after the true radio.
   */
  private boolean _jspx_meth_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.general.Server");
    _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_1);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Run-on-client radio (value "false") for BIaaS add mode, disabled; its onchange hides the
   * remark span.
   */
  private boolean _jspx_meth_nested_radio_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:radio
    RadioTag _jspx_th_nested_radio_3 = (RadioTag) _jspx_tagPool_nested_radio_value_property_disabled_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_radio_3.setProperty("runOnServer");
    _jspx_th_nested_radio_3.setValue("false");
    _jspx_th_nested_radio_3.setDisabled(true);
    _jspx_th_nested_radio_3.setOnchange("showRunOnServerRemarkCloud(false)");
    _jspx_th_nested_radio_3.doStartTag();
    if (_jspx_th_nested_radio_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_3);
      return true;
    }
    _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_3);
    return false;
  }

  /**
   * Editable run-on-client radio for add mode outside BIaaS; choosing it hides the remark span.
   */
  private boolean _jspx_meth_nested_radio_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:radio
    RadioTag _jspx_th_nested_radio_4 = (RadioTag) _jspx_tagPool_nested_radio_value_property_onchange_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_radio_4.setProperty("runOnServer");
    _jspx_th_nested_radio_4.setValue("false");
    _jspx_th_nested_radio_4.setOnchange("showRunOnServerRemarkCloud(false)");
    _jspx_th_nested_radio_4.doStartTag();
    if (_jspx_th_nested_radio_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_property_onchange_nobody.reuse(_jspx_th_nested_radio_4);
      return true;
    }
    _jspx_tagPool_nested_radio_value_property_onchange_nobody.reuse(_jspx_th_nested_radio_4);
    return false;
  }

  /**
   * Edit-mode run-on-client radio, always disabled.
   */
  private boolean _jspx_meth_nested_radio_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:radio
    RadioTag _jspx_th_nested_radio_5 = (RadioTag) _jspx_tagPool_nested_radio_value_property_disabled_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_radio_5.setProperty("runOnServer");
    _jspx_th_nested_radio_5.setValue("false");
    _jspx_th_nested_radio_5.setDisabled(true);
    _jspx_th_nested_radio_5.setOnchange("showRunOnServerRemarkCloud(false)");
    _jspx_th_nested_radio_5.doStartTag();
    if (_jspx_th_nested_radio_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_5);
      return true;
    }
    _jspx_tagPool_nested_radio_value_property_disabled_nobody.reuse(_jspx_th_nested_radio_5);
    return false;
  }

  /**
   * Writes the Client label after the false radio.
   */
  private boolean _jspx_meth_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.general.Client");
    _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_2);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Hidden field for editDestinationBean.cloudSource with id cloudSource; the ready handler
   * compares its value to "true".
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_0.setProperty("cloudSource");
    _jspx_th_nested_hidden_0.setStyleId("cloudSource");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden field carrying parentBeanName with a matching id so scripts can find it.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_1.setProperty("parentBeanName");
    _jspx_th_nested_hidden_1.setStyleId("parentBeanName");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Writes the BackupFrom label above the destination select.
   */
  private boolean _jspx_meth_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.general.BackupFrom");
    _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_3);
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Editable destination select built from destinationList. Its onchange passes false for setName,
   * so switching types never overwrites the name the user typed.
   */
  private boolean _jspx_meth_nested_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_select_0.setOptionsProperty("destinationList");
    _jspx_th_nested_select_0.setProperty("destination");
    _jspx_th_nested_select_0.setStyleId("destination");
    _jspx_th_nested_select_0.setOnchange("changeDestination(this.value, false)");
    _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Edit-mode destination select, disabled so the type stays fixed; onchange is kept only for
   * symmetry with the add-mode select and cannot fire while disabled.
   */
  private boolean _jspx_meth_nested_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_select_1.setOptionsProperty("destinationList");
    _jspx_th_nested_select_1.setProperty("destination");
    _jspx_th_nested_select_1.setStyleId("destination");
    _jspx_th_nested_select_1.setOnchange("changeDestination(this.value, false)");
    _jspx_th_nested_select_1.setDisabled(true);
    _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_disabled_nobody.reuse(_jspx_th_nested_select_1);
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_disabled_nobody.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Hidden refreshPw field; the id cloudRefreshPw differs from the property name, and testDest
   * looks it up by that id.
   */
  private boolean _jspx_meth_nested_hidden_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_2.setProperty("refreshPw");
    _jspx_th_nested_hidden_2.setStyleId("cloudRefreshPw");
    _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Hidden changeDest field read by the server to tell whether the destination type was switched
   * during this edit.
   */
  private boolean _jspx_meth_nested_hidden_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_3.setProperty("changeDest");
    _jspx_th_nested_hidden_3.setStyleId("changeDest");
    _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_3);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_3);
    return false;
  }
}
