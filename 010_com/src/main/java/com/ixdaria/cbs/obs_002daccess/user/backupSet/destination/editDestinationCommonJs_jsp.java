/*
 * Writes one block of browser script for the backup-set destination form, filling it with values
 * from the EditDestinationBean found under the attribute EditDestinationCommonBean and with
 * IConstant$Cloud constant names. _jspInit builds two tag handler pools that _jspService borrows
 * while writing, and _jspDestroy releases them. On the server, the bean's mode, type and isInPool
 * decide which script branches are written and which test action path is used. In the browser,
 * changeDestination resets the other destinations' fields, test validates and calls testDest,
 * testDest posts the form and acts on the reply prefix, and submitForm sends the form. The client
 * variable verified, set after a good test and cleared when a field changes, lets skipTestDest
 * skip a repeat test.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import javax.servlet.ServletException;

/**
 * Page servlet whose per-request work all happens in _jspService; its instance fields hold only
 * the tag pools and container helpers that _jspInit sets once.
 */
public final class editDestinationCommonJs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance; supplies the page context for each request and the application
   * context from which the expression factory is read.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * No shown code assigns this static field, so it stays null and getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool lends out tag handlers of one kind, and every handler taken with get must go back
   * through reuse, including on the early-return paths.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_define_type_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before any request; the pools and helpers depend on the servlet config, so _jspService
   * would hit null pools if this had not run first.
   */
  public void _jspInit() {
    _jspx_tagPool_html_define_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the pooled handlers when the page is taken out of service; the pools must not be used
   * after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_define_type_property_name_id_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
  }

  /**
   * Builds the page context, writes the script text with server values spliced in, and always
   * releases the context in the finally block.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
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
      // Set before the page context and writer are obtained, so the writer encodes the script as
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error page URL, a session is required, an 8192-byte buffer, and
      // automatic flushing when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so that the catch block can still reach the writer that was in use
      // when the failure happened.
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n ");
      //  html:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_html_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // The define tag looks up the attribute EditDestinationCommonBean and exposes it again under
      // the same id, typed as EditDestinationBean, for the code below.
      _jspx_th_html_define_0.setPageContext(_jspx_page_context);
      _jspx_th_html_define_0.setParent(null);
      _jspx_th_html_define_0.setId("EditDestinationCommonBean");
      _jspx_th_html_define_0.setName("EditDestinationCommonBean");
      _jspx_th_html_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_html_define_0 = _jspx_th_html_define_0.doStartTag();
      // A SKIP_PAGE result stops the page with no script written; the handler still goes back to
      // its pool before the return.
      if (_jspx_th_html_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_html_define_type_property_name_id_nobody.reuse(_jspx_th_html_define_0);
        return;
      }
      _jspx_tagPool_html_define_type_property_name_id_nobody.reuse(_jspx_th_html_define_0);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches page, request, session and application scope in turn; if nothing is
      // found the bean is null, the getType call below throws, and the catch block passes the
      // error to handlePageException.
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      // On document ready the script reads the hidden cloudSource flag and shows the panel for the
      // selected destination without renaming it (setName false). It also clears verified on any
      // input change except the name field and the bucket, container, project and region pickers,
      // so changing only those does not force a new test.
      out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar isCloudFileBkp = false;\r\n\t\r\n\t$(function() {\r\n\t\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\";\r\n\t\tchangeDestination($(\"#destination\").val(), false);\r\n\t\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\t\tverified = false;\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction resetDestinationBean() {\r\n\t\tif ($(\"#destination\").length) {\r\n\t\t\tvar destination = $(\"#destination\").val();\r\n\t\t\tif (destination == \"");
      // The saved destination type is written into resetDestinationBean. When the user switches
      // back to the saved type, nothing is reset. For any other selection, every provider's reset
      // function except the selected one is called, and changeDest is set to true.
      out.print( ((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getType() );
      out.write("\") return;\r\n\t\t\tif (typeof resetGcs == 'function' && destination != \"");
      // Each reset call is guarded with typeof, because a page may include only some providers'
      // scripts; a missing function is skipped instead of raising an error.
      out.print( IConstant$Cloud.GCS.name() );
      out.write("\") {\r\n\t\t\t\tresetGcs();\r\n\t\t\t}\r\n\t\t\tif (typeof resetS3 == 'function' && destination != \"");
      out.print( IConstant$Cloud.S3.name() );
      out.write("\") {\r\n\t\t\t\tresetS3();\r\n\t\t\t}\r\n\t\t\tif (typeof resetSftp == 'function' && destination != \"");
      out.print( IConstant$Cloud.SFTP.name() );
      out.write("\") {\r\n\t\t\t\tresetSftp();\r\n\t\t\t}\r\n\t\t\tif (typeof resetFtp == 'function' && destination != \"");
      out.print( IConstant$Cloud.FTP.name() );
      out.write("\") {\r\n\t\t\t\tresetFtp();\r\n\t\t\t}\r\n\t\t\tif (typeof resetCtYun == 'function' && destination != \"");
      out.print( IConstant$Cloud.CTYun.name() );
      out.write("\") {\r\n\t\t\t\tresetCtYun();\r\n\t\t\t}\r\n\t\t\tif (typeof resetDropbox == 'function' && destination != \"");
      out.print( IConstant$Cloud.Dropbox.name() );
      out.write("\") {\r\n\t\t\t\tresetDropbox();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAwsCompatible == 'function' && destination != \"");
      out.print( IConstant$Cloud.AWSCompatible.name() );
      out.write("\") {\r\n\t\t\t\tresetAwsCompatible();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAzure == 'function' && destination != \"");
      out.print( IConstant$Cloud.Azure.name() );
      out.write("\") {\r\n\t\t\t\tresetAzure();\r\n\t\t\t}\r\n\t\t\tif (typeof resetGDrive == 'function' && destination != \"");
      out.print( IConstant$Cloud.GDrive.name() );
      out.write("\") {\r\n\t\t\t\tresetGDrive();\r\n\t\t\t}\r\n\t\t\tif (typeof resetOneDrive == 'function' && destination != \"");
      out.print( IConstant$Cloud.OneDrive.name() );
      out.write("\") {\r\n\t\t\t\tresetOneDrive();\r\n\t\t\t}\r\n\t\t\tif (typeof resetOpenStack == 'function' && destination != \"");
      out.print( IConstant$Cloud.OpenStack.name() );
      out.write("\") {\r\n\t\t\t\tresetOpenStack();\r\n\t\t\t}\r\n\t\t\tif (typeof resetRackspace == 'function' && destination != \"");
      out.print( IConstant$Cloud.Rackspace.name() );
      out.write("\") {\r\n\t\t\t\tresetRackspace();\r\n\t\t\t}\r\n\t\t\tif (typeof resetOneDrive4Biz == 'function' && destination != \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name() );
      out.write("\") {\r\n\t\t\t\tresetOneDrive4Biz();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAliyun == 'function' && destination != \"");
      out.print( IConstant$Cloud.Aliyun.name() );
      out.write("\") {\r\n\t\t\t\tresetAliyun();\r\n\t\t\t}\r\n\t\t\tif (typeof resetAmazonCloudDrive == 'function' && destination != \"");
      out.print( IConstant$Cloud.CloudDrive.name() );
      out.write("\") {\r\n\t\t\t\tresetAmazonCloudDrive();\r\n\t\t\t}\r\n\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeDestination(value, setName) {\r\n\t\tresetDestinationBean()\r\n\t\t$(\"#destDiv > div\").hide();\t\r\n\t\t$(\".\" + value + \"Div\").show();\r\n\t\t");
      // Only in add mode does changeDestination fill the name field, taking defaultNames at the
      // select's index; choosing the third option, for example, sets the name to defaultNames[2].
      if ("add".equals(((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getMode())) {
        out.write("\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
      }
      out.write("\r\n\t\t");
      out.write("\r\n\t\tif (");
      // Java evaluates && before ||, so the printed literal is true for add mode in a pool or for
      // any edit mode. Example: add mode outside a pool prints false, and instantRestore stays
      // enabled.
      out.print( "add".equals(((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getMode()) &&
        ((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).isInPool() ||
        "edit".equals(((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getMode()) );
      // test branches on cloud-file backups. For the "Cloud File" backup set type, both the
      // general and destination inputs must pass validation. For other types, valid input goes
      // straight to submitForm unless the refresh button was pressed or a token field is visible;
      // those cases fall through to the destination test.
      out.write(") {\r\n\t\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction test(form, isSubmit, submitBtn) {\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tif (getBsetType() == \"");
      out.print( "Cloud File" );
      out.write("\") {\r\n\t\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tif (!validateInput()) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t// for refresh button\r\n\t\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\t");
      // The pooled and plain test actions differ only in their last path part. The prefix is the
      // system config path unless this is a cloud-file backup, which uses the add-wizard path with
      // the same action name.
      String destinationPage = ((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean)EditDestinationCommonBean).isInPool() ? "TestPooledDestination" : "TestDestination";
      out.write("\r\n\t\tvar sTestDesUrl = \"/cbs/system/config/");
      out.print( destinationPage );
      out.write(".do\";\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
      out.print( destinationPage );
      out.write(".do\";\r\n\t\t}\r\n\t\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n\t}\r\n\r\n\tfunction validateDesInput() {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
      // Dispatches to a per-type validator. The GDrive, OneDrive, OneDrive4Biz and Dropbox
      // branches are empty, so those types reach the final return true, as does any type not
      // listed.
      out.print( IConstant$Cloud.Local.name() );
      out.write("\") {\r\n\t\t\treturn validateLocalDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.S3.name() );
      out.write("\") {\r\n\t\t\treturn validateS3DesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.Aliyun.name() );
      out.write("\") {\r\n\t\t\treturn validateAliyunDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.AWSCompatible.name() );
      out.write("\") {\r\n\t\t\treturn validateAwsCompatibleDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.GCS.name() );
      out.write("\") {\r\n\t\t\treturn validateGcsDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.GDrive.name() );
      out.write("\") {\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.Azure.name() );
      out.write("\") {\r\n\t\t\treturn validateAzureDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.OneDrive.name() );
      out.write("\" || destType == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name() );
      out.write("\") {\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.Rackspace.name() );
      out.write("\") {\r\n\t\t\treturn validateRackspaceDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.OpenStack.name() );
      out.write("\") {\r\n\t\t\treturn validateOpenstackDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.Dropbox.name() );
      out.write("\") {\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.CTYun.name() );
      out.write("\") {\r\n\t\t\treturn validateCTYunDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.FTP.name() );
      out.write("\") {\r\n\t\t\treturn validateFtpDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.SFTP.name() );
      out.write("\") {\r\n\t\t\treturn validateSftpDesInput();\r\n\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.RPS.name() );
      // When the user is only testing and the test can be skipped, the script shows "OK" with no
      // request. The refresh button always forces a real test. When submitting with a skippable
      // test, or when the "pool" radio is checked, the form is submitted directly without testing.
      out.write("\") {\r\n\t\t\treturn validateRpsDesInput();\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\t\talert(\"OK\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
      out.print( "pool" );
      // Before posting, an empty authorization code in any visible token field stops the submit
      // and re-enables the buttons. The server reply is then sorted by its prefix, comparing
      // substr(0, n) where n is the printed prefix length; "[Error]", for example, prints 7.
      out.write("\")) {\r\n\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t// Check whether the authorization code is empty\r\n\t\t\tif (isSubmit && (($(\"input[name$='dropbox.token']\").is(\":visible\") && $(\"input[name$='dropbox.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar enableButtons = true;\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: testUrl\r\n\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
      out.print( "[Error]".length() );
      out.write(") == \"");
      out.print( "[Error]" );
      out.write("\"){\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\t\t\t\t\r\n\t\t\t\t\t} else if (response.substr(0, ");
      out.print( "[Info]".length() );
      out.write(") == \"");
      out.print( "[Info]" );
      // An "[Info]" reply carries an address after the prefix, which is opened in a new window;
      // the authorization section for the selected provider is then shown so the user can paste
      // the code.
      out.write("\") {\r\n\t\t\t\t\t\twindow.open(response.substr(");
      out.print( "[Info]".length() );
      out.write("),'_blank');\r\n\t\t\t\t\t\tif (destType == \"");
      out.print( IConstant$Cloud.Dropbox.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".dropboxAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.GDrive.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".gdAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.CloudDrive.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".amazonCloudDriveAuth\").show();\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.OneDrive.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDrive4BizAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.Exchange.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".office365Auth\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t} else if (response.substr(0, ");
      out.print( "[Confirm]".length() );
      out.write(") == \"");
      out.print( "[Confirm]" );
      // For a "[Confirm]" reply, the buttons stay disabled while the user decides. On acceptance,
      // testDest runs again with trust=Y, and enableButtons is set false so this request's
      // complete handler does not re-enable buttons while the retry is running. On refusal, one
      // more post with trust=N is sent and its reply is not read.
      out.write("\") {\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\t\tif (confirm(response.substr(");
      out.print( "[Confirm]".length() );
      out.write("))) {\r\n\t\t\t\t\t\t\ttestDest(testUrl + \"?");
      out.print( "trust" );
      out.write('=');
      out.print( "Y" );
      out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t\t\t\t\t, url: testUrl + \"?");
      out.print( "trust" );
      out.write('=');
      out.print( "N" );
      out.write("\"\r\n\t\t\t\t\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// for Rackspace\r\n\t\t\t\t\t} else if (response.substr(0, ");
      out.print( "[Reload]".length() );
      out.write(") == \"");
      out.print( "[Reload]" );
      // A "[Reload]" reply clears the list callTrigger fields in this frame and the parent frame,
      // unless this is a cloud-file backup, and then submits the form to its own window so the
      // page reloads with fresh lists.
      out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t");
      // On a plain success when submitting with no empty bucket list, the destination is marked
      // verified, any cloudRefreshPw flag is cleared and the form is submitted. Otherwise the
      // script shows "OK", and for OpenStack it resubmits the form so the project and region lists
      // load.
      out.write("\r\n\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\tform.submit();\t\t\t\t\t\r\n\t\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OpenStack.name() );
      out.write("\") {\r\n\t\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\t");
      // The complete handler runs after both success and failure. It resets changeDest to false
      // and re-enables the buttons unless a branch above set enableButtons false because another
      // request or submit now owns them.
      out.write("\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t, complete: function(response) {\r\n\t\t\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (enableButtons) {\t\t\t\t\t\r\n\t\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t\t//location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isRefreshToken() {\r\n\t\treturn $(\"input[name$='dropbox.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n");
      // isRefreshToken is true when any provider's token field is visible. In
      // isDesWithEmptyBucket, an OpenStack destination with no project and no region options
      // counts as empty for every backup kind, while the bucket and container list checks apply
      // only to cloud-file backups.
      out.write("\t\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n\t}\r\n\r\n\tfunction isDesWithEmptyBucket() {\r\n\t\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OpenStack.name() );
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='openstack.project'] > option\").length == 0 &&\r\n\t\t\t\t$(\"select[name$='openstack.region'] > option\").length == 0) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!isCloudFileBkp) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.S3.name() );
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='s3.bucketName'] > option\").length == 0) || \r\n\t\t\t\t($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Aliyun.name() );
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='aliyun.bucketName'] > option\").length == 0 ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.CTYun.name() );
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='ctYun.bucketName'] > option\").length == 0)) ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.GCS.name() );
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='gcs.bucketName'] > option\").length == 0) ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.AWSCompatible.name() );
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='awsCompatible.bucketName'] > option\").length == 0) ||\r\n\t\t\t\t($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Azure.name() );
      // isPasswordFieldEnabled needs the FTP or SFTP password field to be both visible and
      // enabled. skipTestDest skips any test once verified is true.
      out.write("\" &&\r\n\t\t\t\t$(\"select[name$='azure.containerName'] > option\").length == 0)) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\tfunction isPasswordFieldEnabled() {\r\n\t\treturn $(\"input[name$='ftp.password']\").is(\":visible\") && !$(\"input[name$='ftp.password']\").prop('disabled') \r\n\t\t\t   || $(\"input[name$='sftp.password']\").is(\":visible\") && !$(\"input[name$='sftp.password']\").prop('disabled');\t\t\r\n\t}\r\n\t\r\n\tfunction skipTestDest(destType) {\r\n\t\tif (verified) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\t");
      // The server picks the body of skipTestDest by mode. In add mode the function returns false
      // whenever verified is not yet true, so an unverified destination is tested every time.
      if ("edit".equals(((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getMode())) {
        // For token-based providers, a visible refresh button means the stored token may be
        // replaced, so a test is required.
        out.write("\r\n\t\t\tif ((destType == \"");
        out.print( IConstant$Cloud.Dropbox.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.GDrive.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.CloudDrive.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.OneDrive.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.OneDrive4Biz.name() );
        out.write("\")\r\n\t\t\t\t\t&& $(\"input[name='refreshBtn']\").is(\":visible\")\r\n\t\t\t) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (destType == \"");
        out.print( IConstant$Cloud.S3.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.Aliyun.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.AWSCompatible.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.GCS.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.Rackspace.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.OpenStack.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.CTYun.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.FTP.name() );
        out.write("\"\r\n\t\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.SFTP.name() );
        // For credential-based types, the test is needed when that type's test section is visible
        // or a password field is editable. The section id is the type name plus "test"; name()
        // returns the constant's name, so S3 gives #S3test.
        out.write("\") {\r\n\t\t\t\tif ($(\"#\" + destType + \"test\").is(\":visible\") || isPasswordFieldEnabled()) {\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.Dropbox.name() );
        out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.GDrive.name() );
        out.write("\" && $(\".gdAuth\").is(\":visible\")) {\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.CloudDrive.name() );
        out.write("\" && $(\".amazonCloudDriveAuth\").is(\":visible\")) {\r\n\t\t\t\treturn false;\t\t\t\t\r\n\t\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.OneDrive.name() );
        out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.OneDrive4Biz.name() );
        out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\treturn true;\t\t\t\r\n\t\t");
      } else {
        out.write("\r\n\t\t\treturn false;\r\n\t\t");
      }
      // submitForm always calls preSubmit first so that auth code fields can drop their names. A
      // cloud-file backup in add mode copies the button name into callTrigger and submits the page
      // normally; every other case goes through the ajax helper, using "[Error]" as the error
      // prefix.
      out.write("\r\n\t}\r\n\r\n\tfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\t\tpreSubmit();\r\n\t\t");
      out.write("\r\n\t\tvar isEditMode = false;\r\n\t\t");
      if ("edit".equals(((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getMode())) {
        out.write("\r\n\t\t\tisEditMode = true;\r\n\t\t");
      }
      out.write("\r\n\t\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\t\tsubmitBtn.form.submit();\r\n\t\t} else {\r\n\t\t\tajax(submitBtn.form, submitBtn.name, \"");
      out.print( "[Error]" );
      // refreshToken clears verified and every token field, then runs test as a non-submit test
      // from the refresh button, which skipTestDest never lets through without a real request.
      out.write("\", null);\t\t\t\r\n\t\t}\r\n\t}\r\n\r\n\tfunction refreshToken(refreshBtn) {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='dropbox.token']\").val(\"\");\r\n\t\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t\ttest(refreshBtn.form, false, refreshBtn);\r\n\t}\r\n\r\n\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // The nested equal tag writes clickCheckbox only when the nested property mode equals
      // "edit". The Java check inside the body tests the bean's mode again before writing the
      // function's body.
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("edit");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // The body is written once, and then again for as long as doAfterBody returns
      // EVAL_BODY_AGAIN.
      if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\tfunction clickCheckbox(type) {\r\n\t\t");
          if ("edit".equals(((com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) EditDestinationCommonBean).getMode())) {
            out.write("\t\t\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\t\t\r\n\t\tif (destType == \"");
            out.print( IConstant$Cloud.Dropbox.name() );
            out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='dropbox.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
            out.print( IConstant$Cloud.OneDrive.name() );
            out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t} else if (destType == \"");
            out.print( IConstant$Cloud.OneDrive4Biz.name() );
            out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t}\r\n\t\t");
          }
          out.write("\r\n\t}\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // As with the define tag, SKIP_PAGE ends the page early, but only after the handler is
      // returned to its pool.
      if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      // preSubmit runs only when verified is defined and true, and either the backup set type is
      // "Cloud File" or getBsetType does not exist. It removes the name attribute from the
      // selected provider's auth code input, so the browser leaves that field out of the submitted
      // form.
      out.write("\r\n\t\r\n\tfunction preSubmit() {\r\n\t\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t\t&& getBsetType() == \"");
      out.print( "Cloud File" );
      out.write("\" || !isFnExist(\"getBsetType\"))) {\r\n\t\t\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.GDrive.name() );
      out.write("\") {\r\n\t\t\t\t$('#gdAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OneDrive.name() );
      out.write("\") {\r\n\t\t\t\t$('#oneDriveAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name() );
      out.write("\") {\r\n\t\t\t\t$('#oneDrive4BizAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Dropbox.name() );
      out.write("\") {\r\n\t\t\t\t$('#dropboxAuthCode').removeAttr('name');\r\n\t\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.CloudDrive.name() );
      out.write("\") {\r\n\t\t\t\t$('#amazonCloudDriveAuthCode').removeAttr('name');\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n//-->\r\n</script>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page quietly. For any other error, buffered output is flushed
      // if the response is already committed or discarded if not, and then the error goes to the
      // page context, or is wrapped in a ServletException when no context was made.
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
      // Runs on every exit, including the early SKIP_PAGE returns, so each page context obtained
      // from the factory is given back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
