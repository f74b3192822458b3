/*
 * Renders the top of the add/edit destination screen as one HTML fragment: a title picked by the
 * bean's mode, an inline JavaScript controller for testing and submitting the form, the name
 * field, the single-or-pool choice, the destination selector, one included settings page per
 * destination type, and the pool list. Most sections read an EditDestinationBean that is first
 * copied into the page attribute EditDestinationCommonBean and then wrapped by a nested:root tag,
 * so nested tags resolve properties such as mode, destination and sysDest against it. Struts tag
 * handlers are borrowed from per-instance pools and handed back after each use. Any tag that
 * answers SKIP_PAGE ends rendering at once.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;

/**
 * Servlet for this screen. HttpJspBase routes each request to _jspService and calls _jspInit and
 * _jspDestroy around its lifetime. JspSourceDependent exposes getDependants, so the container can
 * see which merged page fragments this class depends on.
 */
public final class editDestinationTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance. It creates and releases the PageContext for each request, and it
   * supplies the application's expression factory in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the two merged fragment paths to one Long each. The static block fills it once and
   * getDependants returns the same map, not a copy.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * One pool per distinct tag class and attribute set. A handler taken with get must go back with
   * reuse on every path, including each SKIP_PAGE early return, so that the pool can hand it out
   * again.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_size_property;
  /**
   * Both instant-restore checkboxes, the Local one and the OBS one, draw from the checkbox pool.
   * The two select pools differ only in whether the handler gets an onchange script or the
   * disabled flag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_property_value_onclick;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody;

  /**
   * Both are looked up once in _jspInit from the servlet config and kept for the instance's life.
   */
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // The initial capacity of 2 matches the two entries put below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", Long.valueOf(1473831947886L));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommon.jsp", Long.valueOf(1472781590587L));
  }

  /**
   * Returns the shared static map itself. Callers see the same two entries on every call.
   */
  public java.util.Map<java.lang.String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once, before the first request. Every pool is bound to this servlet's config, so the
   * pools live exactly as long as this instance.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_property_value_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The ExpressionFactory comes from the JspApplicationContext of this servlet's ServletContext.
    // The InstanceManager is resolved from the same config.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool built in _jspInit, so that pooled handlers can free their resources when
   * the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_text_size_property.release();
    _jspx_tagPool_nested_radio_property_value_onclick.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.release();
  }

  /**
   * Writes the whole fragment in document order. It defines the bean, emits the two mode titles,
   * then opens nested:root and writes the script block, the form fields and the included
   * destination pages inside it. The catch block turns any failure except SkipPageException into
   * the container's page-exception handling, and finally always releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the top-level writer. Inside nested:root, out may be swapped for a BodyContent, and
    // the error path needs the original writer to flush or clear.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-byte buffer and autoFlush on. Output up
      // to 8192 characters stays clearable if an exception occurs before the response is
      // committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Leading whitespace and line breaks, sent before any tag runs.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

  // bean:define
  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
  // bean:define with name EditDestinationBean and id EditDestinationCommonBean. It looks the
  // object up in any scope by name and stores it in the page context under the id, so the later
  // code can use one fixed attribute name.
  _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
  _jspx_th_bean_define_0.setParent(null);
  _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
  _jspx_th_bean_define_0.setName("EditDestinationBean");
  _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
  int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
  // A SKIP_PAGE answer stops the page. The handler still goes back to the pool before the return,
  // and the same pattern repeats after every tag below.
  if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
    return;
  }
  _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
  com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
  // Reads the stored object back into a typed local. Scriptlets below call getType, getMode,
  // isInPool, isSysDest and others on this local directly.
  EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
  // Opens the tab body and the title wrapper div. Both are closed in the final write of the
  // method.
  out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");

		  // <nested:equal property="mode" value="add">
		  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
		  _jspx_th_nested_equal_1.setParent(null);
		  // The title block for add mode. The edit block below runs the same test with "edit".
		  // When mode matches neither, no h2 element is written.
		  _jspx_th_nested_equal_1.setValue("add");
		  _jspx_th_nested_equal_1.setProperty("mode");
		  int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
		  // NestedEqualTag returns SKIP_BODY when the mode differs, so the heading markup is only
		  // written on a match.
		  if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			  do {
		    out.write("\r\n\t\t\t<h2>");
		    
				    // The message helper writes the localized title text. A true result means a
				    // nested tag asked to skip the page, so rendering stops here.
				    if (addTitleMessage((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
				        return;
				  
		    out.write("</h2>\r\n\t\t\t<!--<h5>Introduction paragraph</h5>-->\r\n\t\t");
		    // For conditional tags doAfterBody does not ask for EVAL_BODY_AGAIN, so the loop body
		    // runs once per match.
		    int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
			    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			      break;
			  } while (true);
		  }
		  if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
		    return;
		  }
		  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
		  out.write("\r\n\t\t");
  // <nested:equal property="mode" value="edit">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)_jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_2.setParent(null);
  _jspx_th_nested_equal_2.setValue("edit");
  _jspx_th_nested_equal_2.setProperty("mode");
  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
  if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t\t<h2>");
      
				    // Same as the add branch, but with the edit-title message key.
				    if (editTitleMessage((JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
				        return;
				  
      out.write("</h2>\r\n\t\t\t<!--<h5>Introduction paragraph</h5>-->\r\n\t\t");
      int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
  // Closes the title wrapper and opens the main container that holds the rest of the form.
  out.write("\t\t\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\t");
  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  out.write("\r\n\r\n");

  // bean:define
  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
  // Defines EditDestinationCommonBean again, this time from the attribute of that same name. The
  // object bound under the id stays the one set up by the first define.
  _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
  _jspx_th_bean_define_1.setParent(null);
  _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
  _jspx_th_bean_define_1.setName("EditDestinationCommonBean");
  _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
  int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
  if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
    return;
  }
  _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
  // The local is cleared and read again from the page context, so it always reflects what the
  // define tag stored.
  EditDestinationCommonBean = null;
  EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
  out.write("\r\n\r\n");
  // <nested:root name="EditDestinationCommonBean">
  org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_1 = (org.apache.struts.taglib.nested.NestedRootTag)_jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
  _jspx_th_nested_root_1.setPageContext(_jspx_page_context);
  _jspx_th_nested_root_1.setParent(null);
  // Makes EditDestinationCommonBean the root object for every nested tag inside this body.
  // Properties such as mode, showType, sysDest and destination resolve against it.
  _jspx_th_nested_root_1.setName("EditDestinationCommonBean");
  int _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
  if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // If the root tag asks for a buffered body, output inside the body goes to a BodyContent
    // rather than the page writer. The helper methods read the writer through getOut, so their
    // output lands in the same buffer.
    if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_nested_root_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_nested_root_1.doInitBody();
    }
    // The loop repeats the whole body for as long as doAfterBody returns EVAL_BODY_AGAIN. Every
    // nested tag inside it is taken from and returned to its pool on each pass.
    do {
      out.write('\r');
      out.write('\n');
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n ");

  // bean:define
  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
  _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
  // Same define as before, but parented by the root tag so that it sits inside the nested
  // hierarchy.
  _jspx_th_bean_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
  _jspx_th_bean_define_2.setName("EditDestinationCommonBean");
  _jspx_th_bean_define_2.setId("EditDestinationCommonBean");
  int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
  if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
    return;
  }
  _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
  EditDestinationCommonBean = null;
  EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
        // Script setup. isCloudFileBkp is true only when the hidden #cloudSource field holds
        // "true". On load, the current destination's panel is shown without renaming. Any change
        // to an input or select clears verified, except for the name field and the bucket,
        // container, project and region selectors, so editing a connection setting forces a new
        // test.
        out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar isCloudFileBkp = false;\r\n\t\r\n\t$(function() {\r\n\t\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\";\r\n\t\tchangeDestination($(\"#destination\").val(), false);\r\n\t\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\t\tverified = false;\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction resetDestinationBean() {\r\n\t\tif ($(\"#destination\").length) {\r\n\t\t\tvar destination = $(\"#destination\").val();\r\n\t\t\tif (destination == \"");
        // resetDestinationBean returns early when the selected destination equals the type of the
        // stored bean. Switching back to the saved type keeps the entered values.
        out.print(EditDestinationCommonBean.getType());
        out.write("\") return;\r\n\t\t\tif (typeof resetGcs == 'function' && destination != \"");
        // For every other type, the script calls that type's reset function, but only if the
        // included page defined it. The typeof check keeps types whose page has no reset function
        // from causing a script error.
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
        // After the resets, #changeDest is set to "true" when it exists. testDest sets it back to
        // "false" when its request completes. changeDestination then hides every child of #destDiv
        // and shows the one whose class is the option value plus "Div". This is why each included
        // panel's class must match the select's option values.
        out.write("\") {\r\n\t\t\t\tresetAmazonCloudDrive();\r\n\t\t\t}\r\n\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeDestination(value, setName) {\r\n\t\tresetDestinationBean()\r\n\t\t$(\"#destDiv > div\").hide();\t\r\n\t\t$(\".\" + value + \"Div\").show();\r\n\t\t");

  // In add mode only, changing the type with setName true fills the name from defaultNames at the
  // select's selectedIndex. Edit mode never overwrites the saved name.
  if("add".equals(EditDestinationCommonBean.getMode())) {

        out.write("\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");

  }

        out.write("\r\n\t\t");
        out.write("\r\n\t\tif (");
        // Java's && binds tighter than ||, so the printed literal is true for add mode with
        // isInPool true, or for any edit mode. For example, add with isInPool false prints false
        // and the instant-restore box stays enabled.
        out.print("add".equals(EditDestinationCommonBean.getMode()) && EditDestinationCommonBean.isInPool() || "edit".equals(EditDestinationCommonBean.getMode()));
        // In a cloud-file backup, only the "Cloud File" backup-set type also runs the
        // destination-specific checks. Other set types validate just the common input.
        out.write(") {\r\n\t\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction test(form, isSubmit, submitBtn) {\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tif (getBsetType() == \"");
        out.print("Cloud File");
        // For the other cloud-file set types, a refresh button or a visible token field falls
        // through to the test request. Otherwise the RightBtn buttons are disabled and the form is
        // submitted without a test.
        out.write("\") {\r\n\t\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tif (!validateInput()) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t// for refresh button\r\n\t\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\t");

  // A bean in a pool posts to TestPooledDestination, and any other bean to TestDestination. For
  // example, a pooled bean in a cloud-file backup gives
  // /cbs/obs/access/user/backupSet/addWizard/TestPooledDestination.do.
  String testAction = EditDestinationCommonBean.isInPool() ? "TestPooledDestination" : "TestDestination";

        out.write("\r\n\t\tvar sTestDesUrl = \"/cbs/system/config/");
        out.print(testAction);
        out.write(".do\";\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
        out.print(testAction);
        // validateDesInput dispatches on the selected type's enum name. A type with no matching
        // branch, or a branch with an empty body, falls through to return true.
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
        // The GDrive branch, like the OneDrive, OneDrive4Biz and Dropbox branches below, has an
        // empty body, so these types pass without a type-specific check.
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
        // testDest behaves in three ways. A plain test of a type that skipTestDest lets through
        // shows "OK" without a request, unless the refresh button triggered it. A submit that may
        // skip the test, or a checked "pool" type radio, submits at once. Otherwise a visible but
        // empty token field on submit shows EMPTY_AUTH_CODE, re-enables the buttons and returns
        // false.
        out.write("\") {\r\n\t\t\treturn validateRpsDesInput();\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\t\talert(\"OK\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
        // The "pool" literal matches the value of the pool radio rendered further down, so
        // choosing a pool never sends a connection test.
        out.print("pool");
        // The test result is read by its prefix. The form is serialized and posted to testUrl, and
        // the substr calls compare the response's opening characters with each fixed marker in
        // turn.
        out.write("\")) {\r\n\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t// Check whether the authorization code is empty\r\n\t\t\tif (isSubmit && (($(\"input[name$='dropbox.token']\").is(\":visible\") && $(\"input[name$='dropbox.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar enableButtons = true;\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: testUrl\r\n\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
        // "[Error]".length() is 7, so a response that starts with "[Error]" matches substr(0, 7).
        // Its text is shown through getAjaxErrMsg.
        out.print("[Error]".length());
        out.write(") == \"");
        out.print("[Error]");
        out.write("\"){\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\t\t\t\t\r\n\t\t\t\t\t} else if (response.substr(0, ");
        // "[Info]".length() is 6. For example, "[Info]" followed by a URL opens that URL, taken by
        // substr(6), in a new window for an authorization step.
        out.print("[Info]".length());
        out.write(") == \"");
        out.print("[Info]");
        out.write("\") {\r\n\t\t\t\t\t\twindow.open(response.substr(");
        out.print("[Info]".length());
        // After opening the window, the script shows the auth-code entry block for the selected
        // type. Types without a block here show nothing extra.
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
        // "[Confirm]" is 9 characters long, and the text after it becomes the confirm dialog's
        // question. The buttons stay disabled while the user decides.
        out.print("[Confirm]".length());
        out.write(") == \"");
        out.print("[Confirm]");
        out.write("\") {\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\t\tif (confirm(response.substr(");
        out.print("[Confirm]".length());
        // On accept, the same test runs again with trust=Y appended, and enableButtons is set
        // false so that this request's complete handler leaves the buttons to the repeated call.
        out.write("))) {\r\n\t\t\t\t\t\t\ttestDest(testUrl + \"?");
        out.print("trust");
        out.write('=');
        out.print("Y");
        // On decline, trust=N is posted with the same form data. No success handler is attached,
        // so the answer is not read.
        out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t\t\t\t\t, url: testUrl + \"?");
        out.print("trust");
        out.write('=');
        out.print("N");
        out.write("\"\r\n\t\t\t\t\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// for Rackspace\r\n\t\t\t\t\t} else if (response.substr(0, ");
        // "[Reload]" is 8 characters. Outside a cloud-file backup, the callTrigger fields in this
        // frame and the parent are cleared before the form is resubmitted to the same frame.
        out.print("[Reload]".length());
        out.write(") == \"");
        out.print("[Reload]");
        out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t");
        // Any other response counts as a pass. On submit, when no bucket list is empty, verified
        // is set, the refresh-password flag is cleared and the form is submitted. A plain test
        // alerts "OK". For OpenStack it also resubmits the form so the project and region lists
        // can load.
        out.write("\r\n\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\tform.submit();\t\t\t\t\t\r\n\t\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\tif ($(\"#destination\").val() == \"");
        out.print(IConstant$Cloud.OpenStack.name());
        out.write("\") {\r\n\t\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\t");
        // The complete handler runs after success or failure. It resets #changeDest and re-enables
        // the buttons unless a branch above cleared enableButtons because a resubmission is
        // already under way.
        out.write("\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t, complete: function(response) {\r\n\t\t\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (enableButtons) {\t\t\t\t\t\r\n\t\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t\t//location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isRefreshToken() {\r\n\t\treturn $(\"input[name$='dropbox.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n");
        // isRefreshToken is true whenever any of the five token fields is visible. test uses it to
        // send a token refresh through the connection test rather than submitting directly.
        out.write("\t\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n\t}\r\n\r\n\tfunction isDesWithEmptyBucket() {\r\n\t\tif ($(\"#destination\").val() == \"");
        out.print(IConstant$Cloud.OpenStack.name());
        // An OpenStack destination with empty project and region lists counts as empty in every
        // case. The bucket and container checks after the isCloudFileBkp test apply only to
        // cloud-file backups.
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
        // isPasswordFieldEnabled is true when a visible FTP or SFTP password field is editable.
        // skipTestDest lets an already verified destination through before any mode-specific rule
        // applies.
        out.write("\" &&\r\n\t\t\t\t$(\"select[name$='azure.containerName'] > option\").length == 0)) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\tfunction isPasswordFieldEnabled() {\r\n\t\treturn $(\"input[name$='ftp.password']\").is(\":visible\") && !$(\"input[name$='ftp.password']\").prop('disabled') \r\n\t\t\t   || $(\"input[name$='sftp.password']\").is(\":visible\") && !$(\"input[name$='sftp.password']\").prop('disabled');\t\t\r\n\t}\r\n\t\r\n\tfunction skipTestDest(destType) {\r\n\t\tif (verified) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\t");
 // The remaining rules exist only in edit mode. In add mode the printed body is return false, so
 // each unverified destination must pass a test.
 if("edit".equals(EditDestinationCommonBean.getMode())) {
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
        // In edit mode, a token-based type with a visible refresh button must be tested. So must a
        // storage type whose "<type>test" element is visible or whose password field is enabled.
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
        // Token types with a visible auth block also force a test. An edited destination that
        // meets none of these rules keeps its saved settings without a new test.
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
        // submitForm first runs preSubmit, so that auth-code fields can lose their name before the
        // form is serialized or submitted.
        out.write("\r\n\t}\r\n\r\n\tfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\t\tpreSubmit();\r\n\t\t");
        out.write("\r\n\t\tvar isEditMode = false;\r\n\t\t");

  // isEditMode is fixed on the server side. The script sees it as a literal, not as a value it
  // reads from the form.
  if("edit".equals(EditDestinationCommonBean.getMode())) {

        out.write("\r\n\t\t\tisEditMode = true;\r\n\t\t");

  }

        // A cloud-file backup in add mode does a full form submit, with callTrigger set to the
        // button's name. Every other case posts through ajax, with "[Error]" as the error prefix.
        out.write("\r\n\t\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\t\tsubmitBtn.form.submit();\r\n\t\t} else {\r\n\t\t\tajax(submitBtn.form, submitBtn.name, \"");
        out.print("[Error]");
        // refreshToken clears verified and all five token fields, then runs test as a non-submit.
        // Because the refresh button triggered it, testDest sends the request instead of alerting
        // "OK".
        out.write("\", null);\t\t\t\r\n\t\t}\r\n\t}\r\n\r\n\tfunction refreshToken(refreshBtn) {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='dropbox.token']\").val(\"\");\r\n\t\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t\ttest(refreshBtn.form, false, refreshBtn);\r\n\t}\r\n\r\n\t");

  // <nested:equal property="mode" value="edit">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_59 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  // Defines clickCheckbox only in edit mode. In add mode the function is absent from the page.
  _jspx_th_nested_equal_59.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_59.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_nested_equal_59.setValue("edit");
  _jspx_th_nested_equal_59.setProperty("mode");
  int _jspx_eval_nested_equal_59 = _jspx_th_nested_equal_59.doStartTag();
  if (_jspx_eval_nested_equal_59 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\tfunction clickCheckbox(type) {\r\n\t\t");
      // clickCheckbox shows the type's test control and hides its convert and create-pool
      // controls. For Dropbox, OneDrive and OneDrive4Biz it also clears the token and hides the
      // refresh button, so the next save needs a new authorization.
      if("edit".equals(EditDestinationCommonBean.getMode())) {
      out.write("\t\t\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\t\t\r\n\t\tif (destType == \"");
      out.print(IConstant$Cloud.Dropbox.name());
      out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='dropbox.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
      out.print(IConstant$Cloud.OneDrive.name());
      out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t} else if (destType == \"");
      out.print(IConstant$Cloud.OneDrive4Biz.name());
      out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t}\r\n\t\t");
      }
      out.write("\r\n\t}\r\n\t");
      int evalDoAfterBody = _jspx_th_nested_equal_59.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_59.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_59);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_59);
  // preSubmit acts only when verified is true and the set type is "Cloud File", or when no
  // getBsetType function exists. It then removes the name from the selected type's auth-code
  // input, and a browser does not submit an input without a name.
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
  // verified starts true in edit mode and false in add mode. A saved destination can be submitted
  // untouched, while a new one must pass a test first.
  out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\tvar verified = ");
  if("edit".equals(EditDestinationCommonBean.getMode())) {
  out.write("true");
  } else {
  out.write("false");
  }
  out.write(";\r\n\t\r\n\t");
  // defaultNames and defaultPooledName are written only in add mode. showSingle, showPool and
  // changeDestination read them only in add mode.
  if("add".equals(EditDestinationCommonBean.getMode())) {
  out.write("\t\t\t\r\n\tvar defaultNames = [\r\n\t");
  // comma-separated, quoted entries of the JavaScript array
  boolean firstName = true;
  // Each name is quoted, and ", " comes before every entry but the first. For example, ["A", "B"]
  // becomes "A", "B" inside the brackets, and an empty list gives an empty array. Entry i must
  // pair with option i of the destination select, since the script indexes the array by
  // selectedIndex.
  for (String defaultName : EditDestinationCommonBean.getDefaultNameList()) {
    if (!firstName) {
      out.write(',');
      out.write(' ');
    } else {
      firstName = false;
    }
    out.write('"');
    out.print(defaultName);
    out.write("\"\r\n\t");
  }
  out.write("\r\n\t];\r\n\t\r\n\tvar defaultPooledName = \"");
  // The pooled name is printed between double quotes. showPool copies it into the name field when
  // the pool radio is chosen in add mode.
  out.print(EditDestinationCommonBean.getDefaultPooledName());
  out.write("\";\r\n\t");
  }
  out.write("\r\n\t\r\n\t$(document).ready(function() {\r\n\t\tchangeType(\"");
  // On load, changeType receives the bean's showDiv value, for example "single" or "pool", with
  // setName false, so the stored name is kept.
  out.print(EditDestinationCommonBean.getShowDiv());
  out.write("\", false);\r\n\t\t");
  out.write("\r\n\t\t");
  // Adds a statement that disables every checkbox when the bean's userDest property equals "true".
  // Otherwise it adds nothing.
  if(userDestEqualTag((JspTag) _jspx_th_nested_root_1, _jspx_page_context)) return ;
  // changeType compares against the same "single" and "pool" values as the radio buttons. Any
  // other value changes neither block.
  out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeType(value, setName) {\r\n\t\tif (value == \"");
  out.print("single");
  out.write("\") {\r\n\t\t\tshowSingle(setName);\r\n\t\t} else if (value == \"");
  out.print("pool");
  out.write("\") {\r\n\t\t\tshowPool(setName);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showSingle(setName) {\r\n\t\t$(\".single\").show();\r\n\t\t$(\".pool\").hide();\r\n\t\t");
  // Renaming on a switch to single uses the selected destination's default name, and only in add
  // mode.
  if("add".equals(EditDestinationCommonBean.getMode())) {
  out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
 }
  out.write("\t\t\r\n\t}\r\n\t\r\n\tfunction showPool(setName) {\r\n\t\t$(\".single\").hide();\r\n\t\t$(\".pool\").show();\r\n\t\t");
  if("add".equals(EditDestinationCommonBean.getMode())) {
  out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t\t}\r\n\t\t");
 }
  out.write("\t\t\r\n\t}\r\n\t\r\n\t");
  // Unchecking instant restore re-enables the destination select. Checking it forces the Local
  // type, renames the destination and disables the select so that the type cannot change while the
  // box is checked.
  out.write("\r\n\tfunction changeInstantRestore() {\r\n\t\tif (!$(\"#instantRestore\").attr(\"checked\")) {\r\n\t\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar destination = \"");
  out.print(IConstant$Cloud.Local.name());
  // convertToPool and createPool append one flag, convert=Y or createPool=Y, to the first form's
  // action and submit it. This assumes the action has no query string yet.
  out.write("\";\r\n\t\t$(\"#destination\").val(destination);\r\n\t\tchangeDestination(destination, true);\r\n\t\t$(\"#destination\").prop('disabled', true);\r\n\t}\r\n\t\r\n\tfunction convertToPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
  out.print("convert");
  out.write('=');
  out.print("Y");
  out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction createPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
  out.print("createPool");
  out.write('=');
  out.print("Y");
  // The name must be filled in first. If the pool table is hidden and the type is single or unset,
  // the destination-specific checks decide. Otherwise the first pooled row must have an id, or
  // NO_POOL_DEST_MSG is shown.
  out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction validateInput() {\r\n\t\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar type = $(\"input:radio[name=type]:checked\").val();\r\n\t\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
  out.print("single");
  out.write("\")) {\r\n\t\t\t");
  out.write("\r\n\t\t\t");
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
  // Label for the name field. A true result from the helper stops the page as with every tag.
  if(nameMessage((JspTag) _jspx_th_nested_root_1, _jspx_page_context)) return ;
  out.write("<br>\r\n");
  // The name text field, 50 characters wide, bound to the root bean's name property. The input's
  // name is "name", which the script's input[name='name'] selectors depend on.
  TextTag _jspx_th_nested_text_0 = (TextTag) _jspx_tagPool_nested_text_size_property.get(TextTag.class);
  _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
  _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_nested_text_0.setProperty("name");
  _jspx_th_nested_text_0.setSize("50");
  // Passes the write-privilege name of the DestinationSettings privilege to the text tag.
  _jspx_th_nested_text_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
  _jspx_th_nested_text_0.doStartTag();
  if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_0);
    return;
  }
  _jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_0);
  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
  // <nested:equal property="mode" value="add">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_60 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  // The single/pool choice appears only when mode is add and, nested inside, showType equals
  // "true". In edit mode and when showType is false no radios are rendered, and validateInput then
  // treats the missing type as single.
  _jspx_th_nested_equal_60.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_60.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_nested_equal_60.setValue("add");
  _jspx_th_nested_equal_60.setProperty("mode");
  int _jspx_eval_nested_equal_60 = _jspx_th_nested_equal_60.doStartTag();
  if (_jspx_eval_nested_equal_60 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write('\r');
      out.write('\n');
  // <nested:equal property="showType" value="true">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_61 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_equal_61.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_61.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_60);
  _jspx_th_nested_equal_61.setValue("true");
  _jspx_th_nested_equal_61.setProperty("showType");
  int _jspx_eval_nested_equal_61 = _jspx_th_nested_equal_61.doStartTag();
  if (_jspx_eval_nested_equal_61 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if(typeMessage((JspTag) _jspx_th_nested_equal_61, _jspx_page_context)) return ;
      out.write("<br>\r\n\t");
      //  nested:radio
      org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_property_value_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
      _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_61);
      // Both radios share the type property. Their onclick passes true for setName, so switching
      // in add mode fills a default name.
      _jspx_th_nested_radio_0.setProperty("type");
      _jspx_th_nested_radio_0.setValue("single");
      _jspx_th_nested_radio_0.setOnclick("changeType(this.value, true)");
      _jspx_th_nested_radio_0.doStartTag();
      if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_radio_property_value_onclick.reuse(_jspx_th_nested_radio_0);
        return;
      }
      _jspx_tagPool_nested_radio_property_value_onclick.reuse(_jspx_th_nested_radio_0);
      out.write("&nbsp;");
      if(singleTypeMessage((JspTag) _jspx_th_nested_equal_61, _jspx_page_context)) return ;
      out.write("<br>\r\n\t");
      //  nested:radio
      org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_property_value_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
      _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_61);
      _jspx_th_nested_radio_1.setProperty("type");
      _jspx_th_nested_radio_1.setValue("pool");
      _jspx_th_nested_radio_1.setOnclick("changeType(this.value, true)");
      _jspx_th_nested_radio_1.doStartTag();
      if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_radio_property_value_onclick.reuse(_jspx_th_nested_radio_1);
        return;
      }
      _jspx_tagPool_nested_radio_property_value_onclick.reuse(_jspx_th_nested_radio_1);
      out.write("&nbsp;");
      if(poolTypeMessage((JspTag) _jspx_th_nested_equal_61, _jspx_page_context)) return ;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
      int evalDoAfterBody = _jspx_th_nested_equal_61.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_61.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_61);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_61);
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_equal_60.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_60.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_60);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_60);
  out.write("\r\n\r\n<div class=\"single\">\r\n");
  out.write('\r');
  out.write('\n');
  // <nested:equal property="sysDest" value="false">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_55 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  // The instant-restore area appears only when sysDest is "false" and bsetSupportInstantRestore is
  // "true".
  _jspx_th_nested_equal_55.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_55.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_nested_equal_55.setProperty("sysDest");
  _jspx_th_nested_equal_55.setValue("false");
  int _jspx_eval_nested_equal_55 = _jspx_th_nested_equal_55.doStartTag();
  if (_jspx_eval_nested_equal_55 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // <nested:equal property="bsetSupportInstantRestore" value="true">
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_56 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_56.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_56.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_55);
      _jspx_th_nested_equal_56.setProperty("bsetSupportInstantRestore");
      _jspx_th_nested_equal_56.setValue("true");
      int _jspx_eval_nested_equal_56 = _jspx_th_nested_equal_56.doStartTag();
      if (_jspx_eval_nested_equal_56 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          if(localRunDirectMessage((JspTag) _jspx_th_nested_equal_56, _jspx_page_context)) return ;
          out.write("\r\n\t\t<br>\r\n\t\t<div class=\"cbs-checkbox\"> \r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // <nested:equal property="destination" value="Local">
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_57 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // At most one of the two checkboxes is rendered, because the destination is Local or OBS
          // and not both. Both use styleId instantRestore, which the script disables and reads.
          _jspx_th_nested_equal_57.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_57.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_56);
          _jspx_th_nested_equal_57.setProperty("destination");
          _jspx_th_nested_equal_57.setValue(IConstant$Cloud.Local.name());
          int _jspx_eval_nested_equal_57 = _jspx_th_nested_equal_57.doStartTag();
          if (_jspx_eval_nested_equal_57 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              if(localInstantRestoreCheckbox((JspTag) _jspx_th_nested_equal_57, _jspx_page_context)) return ;
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_57.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_57.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_57);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_57);
          out.write("\r\n\t\t\t");
          // <nested:equal property="destination" value="OBS">
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_58 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_58.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_58.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_56);
          _jspx_th_nested_equal_58.setProperty("destination");
          _jspx_th_nested_equal_58.setValue(IConstant$Cloud.OBS.name());
          int _jspx_eval_nested_equal_58 = _jspx_th_nested_equal_58.doStartTag();
          if (_jspx_eval_nested_equal_58 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              if(obsRunDirectCheckbox((JspTag) _jspx_th_nested_equal_58, _jspx_page_context)) return ;
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_58.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_58.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_58);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_58);
          // The run-direct description text follows the checkbox inside the same checkbox div.
          out.write("\r\n\t\t\t<label for=\"instantRestore\"><!-- label if wanted --></label>\r\n\t\t\t");
          if(localRunDirectContentMessage((JspTag) _jspx_th_nested_equal_56, _jspx_page_context)) return ;
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_56.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_56.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_56);
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_56);
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_equal_55.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_55.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_55);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_55);
  out.write('\r');
  out.write('\n');
  // Label for the destination selector that follows.
  if(destinationStorageMessage((JspTag) _jspx_th_nested_root_1, _jspx_page_context)) return ;
  out.write("<br>\r\n");
  // <nested:equal property="mode" value="add">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_62 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  // Add mode gets an editable select that re-renders the panels on change. Edit mode gets the same
  // select disabled, so the type of a saved destination cannot be switched.
  _jspx_th_nested_equal_62.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_62.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_nested_equal_62.setValue("add");
  _jspx_th_nested_equal_62.setProperty("mode");
  int _jspx_eval_nested_equal_62 = _jspx_th_nested_equal_62.doStartTag();
  if (_jspx_eval_nested_equal_62 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t<div class=\"cbs-dropdown\">");
      if(destinationSelect((JspTag) _jspx_th_nested_equal_62, _jspx_page_context)) return ;
      out.write("</div>\r\n");
      int evalDoAfterBody = _jspx_th_nested_equal_62.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_62.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_62);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_62);
  out.write('\r');
  out.write('\n');
  // <nested:equal property="mode" value="edit">
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_63 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_equal_63.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_63.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
  _jspx_th_nested_equal_63.setValue("edit");
  _jspx_th_nested_equal_63.setProperty("mode");
  int _jspx_eval_nested_equal_63 = _jspx_th_nested_equal_63.doStartTag();
  if (_jspx_eval_nested_equal_63 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t<div class=\"cbs-dropdown\">");
      if(destinationDisabledSelect((JspTag) _jspx_th_nested_equal_63, _jspx_page_context)) return ;
      out.write("</div>\r\n");
      int evalDoAfterBody = _jspx_th_nested_equal_63.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_63.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_63);
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_63);
  // One div per destination type, each with a class of the enum name plus "Div", wraps that type's
  // included settings page. changeDestination shows one of them at a time.
  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"destDiv\">\r\n<div class=\"");
  out.print(IConstant$Cloud.Local.name());
  out.write("Div\">\r\n");
  // Each include runs with flush true, against the same request and response.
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
  // Closes the destDiv and single divs and opens the pool table, which validateInput checks for
  // visibility.
  out.write("\r\n</div>\r\n</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n");
  if(poolDescMessage((JspTag) _jspx_th_nested_root_1, _jspx_page_context)) return ;
  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
  if(poolExistingMessage((JspTag) _jspx_th_nested_root_1, _jspx_page_context)) return ;
  out.write("<br>\r\n");
 // The pool list is included only for a bean not already in a pool. A system destination uses the
 // system-config list and any other uses the backup-set list.
 if(!EditDestinationCommonBean.isInPool()) { 
   if(EditDestinationCommonBean.isSysDest()) { 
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
      // Closes the root body. A loop pass ends when doAfterBody stops asking for another
      // evaluation.
      int evalDoAfterBody = _jspx_th_nested_root_1.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Restores the page writer after a buffered body, so the closing markup below goes to the
    // response and not to the discarded BodyContent.
    if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  // The root handler returns to its own pool even when the page ends here.
  if (_jspx_th_nested_root_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_1);
    return;
  }
  _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_1);
  out.write('\r');
  out.write('\n');
  // Closes the main container and the tab body opened before the first title.
  out.write("\r\n\t</div>\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is ignored because it is the normal signal for ending a page early.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered output is flushed. Otherwise the
        // partial page is cleared so that error handling can start fresh. An IOException here is
        // dropped so that the original error is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the failure goes to its page-exception handling. Without one it is
        // wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success, SKIP_PAGE returns and failures alike, so each request's page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized add-mode title through bean:message, parented by the add-mode equal tag.
   * It returns true only when the tag answers SKIP_PAGE, and the caller then stops rendering.
   */
  private boolean addTitleMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_0.setKey("jsp.obs.config.destination.AddTitle");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Same as addTitleMessage, but with the edit-title key and the edit-mode equal tag as parent.
   */
  private boolean editTitleMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_message_1.setKey("jsp.obs.config.destination.EditTitle");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Emits a script line that disables all checkboxes when the root bean's userDest property equals
   * "true". The handler returns to the shared equal-tag pool on both paths.
   */
  private boolean userDestEqualTag(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_66 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_66.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_66.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_nested_equal_66.setProperty("userDest");
    _jspx_th_nested_equal_66.setValue("true");
    int _jspx_eval_nested_equal_66 = _jspx_th_nested_equal_66.doStartTag();
    if (_jspx_eval_nested_equal_66 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t$(\":checkbox\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_66.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_66.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_66);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_66);
    return false;
  }

  /**
   * Writes the label text for the destination name field, parented by the root tag. It returns
   * true if the page must stop.
   */
  private boolean nameMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.destination.Name");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the "type" label above the single and pool radios. Its parent is the showType equal
   * tag, despite the parameter's name.
   */
  private boolean typeMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Type");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the label after the single radio.
   */
  private boolean singleTypeMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.type.Single");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the label after the pool radio. Like the other message helpers, it returns false in the
   * normal case.
   */
  private boolean poolTypeMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.type.Pool");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the run-direct heading inside the instant-restore block, before the checkbox div.
   */
  private boolean localRunDirectMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_56, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_36 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_36.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_36.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_56);
    _jspx_th_bean_message_36.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
    int _jspx_eval_bean_message_36 = _jspx_th_bean_message_36.doStartTag();
    if (_jspx_th_bean_message_36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
    return false;
  }

  /**
   * Renders the Local checkbox bound to local.instantRestoreEnabled with value "true". Its
   * onchange calls changeInstantRestore, which locks the type to Local while the box is checked.
   */
  private boolean localInstantRestoreCheckbox(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_57, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_57);
    _jspx_th_nested_checkbox_0.setProperty("local.instantRestoreEnabled");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setOnchange("changeInstantRestore()");
    _jspx_th_nested_checkbox_0.setStyleId("instantRestore");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Renders the OBS checkbox bound to obs.runDirectEnabled. It shares the id instantRestore and
   * the changeInstantRestore handler with the Local checkbox.
   */
  private boolean obsRunDirectCheckbox(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_58, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_58);
    _jspx_th_nested_checkbox_1.setProperty("obs.runDirectEnabled");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setOnchange("changeInstantRestore()");
    _jspx_th_nested_checkbox_1.setStyleId("instantRestore");
    int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Writes the explanation text that follows the instant-restore checkbox.
   */
  private boolean localRunDirectContentMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_56, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_40 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_40.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_40.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_56);
    _jspx_th_bean_message_40.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
    int _jspx_eval_bean_message_40 = _jspx_th_bean_message_40.doStartTag();
    if (_jspx_th_bean_message_40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
    return false;
  }

  /**
   * Writes the label for the destination selector.
   */
  private boolean destinationStorageMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Builds the add-mode select from the bean's destinationList, with id destination. Its onchange
   * calls changeDestination with setName true, so picking a type also swaps in that type's default
   * name.
   */
  private boolean destinationSelect(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_62, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_62);
    _jspx_th_nested_select_0.setProperty("destination");
    _jspx_th_nested_select_0.setOptionsProperty("destinationList");
    _jspx_th_nested_select_0.setOnchange("changeDestination(this.value, true)");
    _jspx_th_nested_select_0.setStyleId("destination");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Builds the same select with the disabled flag set and no onchange. A browser does not submit a
   * disabled control's value.
   */
  private boolean destinationDisabledSelect(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_63, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_63);
    _jspx_th_nested_select_1.setProperty("destination");
    _jspx_th_nested_select_1.setOptionsProperty("destinationList");
    _jspx_th_nested_select_1.setStyleId("destination");
    _jspx_th_nested_select_1.setDisabled(true);
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_1);
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the pool description at the top of the pool table.
   */
  private boolean poolDescMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the heading above the existing pooled destinations list.
   */
  private boolean poolExistingMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }
}
