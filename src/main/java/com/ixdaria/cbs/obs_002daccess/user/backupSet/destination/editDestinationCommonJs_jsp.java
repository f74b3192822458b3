/*
 * Renders the JavaScript shared by the backup-destination edit pages, writing one script block
 * whose literals are filled in from the request's EditDestinationCommonBean and from cloud-type
 * enum names. _jspService first includes /verifyProxyJs.jsp and then looks up the bean as ecb. Its
 * mode ("add" or "edit"), pool flag, type and destination decide which script branches are
 * written. Three NestedEqualTag helpers write mode-dependent pieces inside the proxy-checkbox
 * handler and the ready block. The tag-handler pools are created in _jspInit and released in
 * _jspDestroy, so every request between those two calls borrows and returns handlers from them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Servlet for the page, run through the HttpJspBase lifecycle. The only per-instance state is the
 * two tag pools and the two lazily built factories, so concurrent requests share nothing else.
 */
public final class editDestinationCommonJs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared JspFactory that supplies and reclaims the PageContext for each request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Not assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class imports reported to the container through getPackageImports and
   * getClassImports. The static block fills them once, in insertion order, because they are
   * LinkedHashSets.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(8);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DropboxDestination");
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.dropbox.IDropboxConstants");
  }

  /**
   * One pool per tag usage signature. The first serves the bean DefineTag; the second serves all
   * three NestedEqualTag helpers, which share the same attribute set (value, property, mode).
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_define_name_id_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_mode;

  /**
   * Volatile so that the double-checked locking below publishes a fully built object to other
   * request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved evaluates quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Builds the ExpressionFactory on first use. The second null check inside the lock stops two
   * threads that both passed the outer check from each creating one.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked pattern as the expression factory, keyed on this servlet's config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before any request, because _jspService and the helpers call get and reuse on these
   * pools.
   */
  public void _jspInit() {
    _jspx_tagPool_html_define_name_id_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_mode = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler left in both pools; after this no request may run.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_define_name_id_type.release();
    _jspx_tagPool_nested_equal_value_property_mode.release();
  }

  /**
   * Checks the HTTP method, sets up the page context, then writes the whole script. Server-side
   * conditions on ecb decide which JavaScript fragments appear, so the client code differs between
   * add and edit mode.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page forwarded here renders whatever the
    // original method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // For example, a PUT or DELETE receives 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out is swapped for nested writers during tag bodies; _jspx_out keeps the top-level writer so
    // the catch block can flush or clear the real buffer.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before getPageContext so the writer it creates encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: a session is required, the buffer is 8192 characters, and autoflush is on, so
      // output larger than 8192 characters is flushed rather than overflowing.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // flush=false keeps this page's buffer uncommitted. The included proxy script is written
      // ahead of the script block below.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
      out.write('\r');
      out.write('\n');
      // Exposes the scoped attribute EditDestinationCommonBean under the same id, typed as
      // EditDestinationBean.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_html_define_name_id_type.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_html_define_0.setPageContext(_jspx_page_context);
      _jspx_th_html_define_0.setParent(null);
      _jspx_th_html_define_0.setId("EditDestinationCommonBean");
      _jspx_th_html_define_0.setName("EditDestinationCommonBean");
      _jspx_th_html_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_html_define_0.doStartTag();
      // On SKIP_PAGE the method returns at once, and the handler is not returned to the pool.
      if (_jspx_th_html_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_define_name_id_type.reuse(_jspx_th_html_define_0);
      // findAttribute searches page, request, session and application scope in that order. If it
      // returns null, the first ecb call throws NullPointerException, which the catch block hands
      // to handlePageException.
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean ecb = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      // On page ready, isCloudFileBkp is true when either hidden cloud-source field holds "true".
      // changeDestination runs with setName=false, so loading an existing page never overwrites
      // the name field.
      out.write("\r\n<script type=\"text/javascript\">\r\nvar isCloudFileBkp = false;\r\n\r\n$(function() {\r\n\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\" || $(\"#office365CloudSource\").val() == \"true\";\r\n\tchangeDestination($(\"#destination\").val(), false);\r\n\t");
      // Any edit to an input or select clears verified, which forces a new server test. The name
      // field and the bucket, container, region and project pickers are excluded because they are
      // filled from a test response.
      out.write("\r\n\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#wasabiBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\tverified = false;\r\n\t});\r\n\t");
      // On the backup-set page of a cloud-file backup, a refresh-token destination with no token
      // field shown counts as verified already, so Test can skip the round trip.
      out.write("\r\n\tif (isCloudFileBkp && $(\"#parentBeanName\").val() == \"");
      out.print("EditBackupSetBean");
      out.write("\"\r\n\t\t&& isRefreshTokenTypeDest(\"");
      out.print(ecb.getDestination());
      out.write("\") && !isRefreshToken()) {\r\n\t\tverified = true;\r\n\t}\r\n\t");
      out.write("\r\n});\r\n\r\n");
      // Each literal is an enum constant's name(), for example Dropbox.name() yields "Dropbox".
      // The client comparison therefore matches option values only if the select uses these same
      // names.
      out.write("\r\nfunction isRefreshTokenTypeDest(sDestType) {\r\n\treturn (sDestType == \"");
      out.print( IConstant$Cloud.Dropbox.name());
      out.write("\"\r\n\t\t\t|| sDestType == \"");
      out.print( IConstant$Cloud.GDrive.name());
      out.write("\"\r\n\t\t\t|| sDestType == \"");
      out.print( IConstant$Cloud.CloudDrive.name());
      out.write("\"\r\n\t\t\t|| sDestType == \"");
      out.print( IConstant$Cloud.OneDrive.name());
      out.write("\"\r\n\t\t\t|| sDestType == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name());
      out.write("\");\r\n}\r\n");
      out.write("\r\n\r\n");
      // idx picks the run-on-server radio pair: checkboxes whose name contains "office365" use the
      // second radio group (index 1), all others the first (index 0). A proxy checkbox is disabled
      // while its matching radio is unchecked.
      out.write("\r\nfunction updateProxyStatus() {\r\n\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tvar sName = $(this).attr(\"name\");\r\n\t\tidx = sName && sName.includes(\"office365\") ? 1 : 0;\r\n\t\t");
      out.write("\r\n\t\tif (!$($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\")==true) {\r\n\t\t\t");
      out.write("\r\n\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t} else {\r\n\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t}\r\n\t});\r\n}\r\n");
      // Does nothing when the selected destination equals the bean's stored type, so switching
      // back to the saved provider keeps its values. Otherwise it calls each provider's reset
      // function except the selected one; the typeof guard lets a page omit providers it does not
      // include.
      out.write("\r\n\r\nfunction resetDestinationBean() {\r\n\tif ($(\"#destination\").length) {\r\n\t\tvar destination = $(\"#destination\").val();\r\n\t\tif (destination == \"");
      out.print( ecb.getType());
      out.write("\") return;\r\n\t\tif (typeof resetGcs == 'function' && destination != \"");
      out.print( IConstant$Cloud.GCS.name());
      out.write("\") {\r\n\t\t\tresetGcs();\r\n\t\t}\r\n\t\tif (typeof resetS3 == 'function' && destination != \"");
      out.print( IConstant$Cloud.S3.name());
      out.write("\") {\r\n\t\t\tresetS3();\r\n\t\t}\r\n\t\tif (typeof resetSftp == 'function' && destination != \"");
      out.print( IConstant$Cloud.SFTP.name());
      out.write("\") {\r\n\t\t\tresetSftp();\r\n\t\t}\r\n\t\tif (typeof resetFtp == 'function' && destination != \"");
      out.print( IConstant$Cloud.FTP.name());
      out.write("\") {\r\n\t\t\tresetFtp();\r\n\t\t}\r\n\t\tif (typeof resetCtYun == 'function' && destination != \"");
      out.print( IConstant$Cloud.CTYun.name());
      out.write("\") {\r\n\t\t\tresetCtYun();\r\n\t\t}\r\n\t\tif (typeof resetDropbox == 'function' && destination != \"");
      out.print( IConstant$Cloud.Dropbox.name());
      out.write("\") {\r\n\t\t\tresetDropbox();\r\n\t\t}\r\n\t\tif (typeof resetAwsCompatible == 'function' && destination != \"");
      out.print( IConstant$Cloud.AWSCompatible.name());
      out.write("\") {\r\n\t\t\tresetAwsCompatible();\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\tif (typeof resetWasabi == 'function' && destination != \"");
      out.print( IConstant$Cloud.Wasabi.name());
      out.write("\") {\r\n\t\t\tresetWasabi();\r\n\t\t}\r\n\t\tif (typeof resetAzure == 'function' && destination != \"");
      out.print( IConstant$Cloud.Azure.name());
      out.write("\") {\r\n\t\t\tresetAzure();\r\n\t\t}\r\n\t\tif (typeof resetGDrive == 'function' && destination != \"");
      out.print( IConstant$Cloud.GDrive.name());
      out.write("\") {\r\n\t\t\tresetGDrive();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive == 'function' && destination != \"");
      out.print( IConstant$Cloud.OneDrive.name());
      out.write("\") {\r\n\t\t\tresetOneDrive();\r\n\t\t}\r\n\t\tif (typeof resetOpenStack == 'function' && destination != \"");
      out.print( IConstant$Cloud.OpenStack.name());
      out.write("\") {\r\n\t\t\tresetOpenStack();\r\n\t\t}\r\n\t\tif (typeof resetRackspace == 'function' && destination != \"");
      out.print( IConstant$Cloud.Rackspace.name());
      out.write("\") {\r\n\t\t\tresetRackspace();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive4Biz == 'function' && destination != \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name());
      out.write("\") {\r\n\t\t\tresetOneDrive4Biz();\r\n\t\t}\r\n\t\tif (typeof resetAliyun == 'function' && destination != \"");
      out.print( IConstant$Cloud.Aliyun.name());
      out.write("\") {\r\n\t\t\tresetAliyun();\r\n\t\t}\r\n\t\tif (typeof resetAmazonCloudDrive == 'function' && destination != \"");
      out.print( IConstant$Cloud.CloudDrive.name());
      out.write("\") {\r\n\t\t\tresetAmazonCloudDrive();\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\tif (typeof resetBackblaze == 'function' && destination != \"");
      out.print( IConstant$Cloud.Backblaze.name());
      // After the resets, all children of #destDiv are hidden and only the selected provider's
      // block is shown. For example, the value "S3" shows elements with class S3Div. The reset
      // sets #changeDest to "true" until a test completes.
      out.write("\") {\r\n\t\t\tresetBackblaze();\r\n\t\t}\r\n\t\tif($(\"#changeDest\").length) {\r\n\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction changeDestination(value, setName) {\r\n\tresetDestinationBean()\r\n\t$(\"#destDiv > div\").hide();\r\n\t$(\".\" + value + \"Div\").show();\r\n\t");
      // Only add mode writes the default-name step, which copies defaultNames at the selected
      // option's index into the name field when setName is true.
      if ("add".equals(ecb.getMode())) {
        out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tif (");
      // Prints the Java boolean straight into the script as true or false. For example, add mode
      // with isInPool()=true, or any edit mode, writes if (true), which disables #instantRestore;
      // add mode outside a pool writes if (false).
      out.print( ("add".equals(ecb.getMode()) && ecb.isInPool())
		|| "edit".equals(ecb.getMode()) );
      out.write(") {\r\n\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t}\r\n\t");
      // For a cloud-file backup of type "Cloud File", both general and destination validation must
      // pass before testing. For other cloud-file types, a refresh click or a visible token field
      // goes on to testing; otherwise the page disables the RightBtn buttons and submits without
      // testing.
      out.write("\r\n\tupdateProxyStatus();\r\n}\r\n\r\nfunction test(form, isSubmit, submitBtn) {\r\n\tif (isCloudFileBkp) {\r\n\t\tif (getBsetType() == \"");
      out.print("Cloud File");
      out.write("\") {\r\n\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t// for refresh button\r\n\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t} else {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t} else {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t}\r\n\tvar destType = $(\"#destination\").val();\r\n\t");
      // The action name is chosen on the server. A pooled destination gives
      // /cbs/system/config/TestPooledDestination.do, or the addWizard path with the same action
      // when isCloudFileBkp is true.
      java.lang.String testAction = ecb.isInPool() ? "TestPooledDestination" : "TestDestination";
      out.write("\r\n\tvar sTestDesUrl = \"/cbs/system/config/");
      out.print( testAction);
      out.write(".do\";\r\n\tif (isCloudFileBkp) {\r\n\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
      out.print( testAction);
      // Chooses the provider's validator by the selected type. A type that matches no branch falls
      // through to return true. GDrive, OneDrive, OneDrive4Biz and Dropbox have empty branches, so
      // the function returns undefined for them.
      out.write(".do\";\r\n\t}\r\n\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n}\r\n\r\nfunction validateDesInput() {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (destType == \"");
      out.print( IConstant$Cloud.Local.name());
      out.write("\") {\r\n\t\treturn validateLocalDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.S3.name());
      out.write("\") {\r\n\t\treturn validateS3DesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.Aliyun.name());
      out.write("\") {\r\n\t\treturn validateAliyunDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.AWSCompatible.name());
      out.write("\") {\r\n\t\treturn validateAwsCompatibleDesInput();\r\n\t}\r\n\t");
      out.write("\r\n\telse if (destType == \"");
      out.print( IConstant$Cloud.Wasabi.name());
      out.write("\") {\r\n\t\treturn validateWasabiDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.GCS.name());
      out.write("\") {\r\n\t\treturn validateGcsDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.GDrive.name());
      out.write("\") {\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.Azure.name());
      out.write("\") {\r\n\t\treturn validateAzureDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.OneDrive.name());
      out.write("\"\r\n\t\t\t|| destType == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name());
      out.write("\") {\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.Rackspace.name());
      out.write("\") {\r\n\t\treturn validateRackspaceDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.OpenStack.name());
      out.write("\") {\r\n\t\treturn validateOpenstackDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.Dropbox.name());
      out.write("\") {\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.CTYun.name());
      out.write("\") {\r\n\t\treturn validateCTYunDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.FTP.name());
      out.write("\") {\r\n\t\treturn validateFtpDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.SFTP.name());
      out.write("\") {\r\n\t\treturn validateSftpDesInput();\r\n\t} else if (destType == \"");
      out.print( IConstant$Cloud.RPS.name());
      out.write("\") {\r\n\t\treturn validateRpsDesInput();\r\n\t}\r\n\t");
      out.write("\r\n\telse if (destType == \"");
      out.print( IConstant$Cloud.Backblaze.name());
      // When not submitting, skipTestDest is true and the clicked button is not refreshBtn, the
      // page shows "OK" without contacting the server. Otherwise the test and RightBtn buttons are
      // disabled until the request completes.
      out.write("\") {\r\n\t\treturn validateBackblazeDesInput();\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\talert(\"OK\");\r\n\t\treturn;\r\n\t}\r\n\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Because && binds tighter than ||, the form is submitted directly either when isSubmit and
      // skipTestDest are both true, or when the checked "type" radio is "pool", whatever isSubmit
      // is.
      out.write("\r\n\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
      out.print("pool");
      out.write("\")) {\r\n\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t} else {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      // When submitting, a visible but empty token field for any OAuth provider stops with
      // EMPTY_AUTH_CODE and re-enables the buttons. enableButtons lets branches that submit or
      // retry keep the buttons disabled, because the complete callback re-enables them only while
      // it is true.
      out.write("\r\n\t\tif (isSubmit && (($(\"input[name$='dropbox.accessToken']\").is(\":visible\") && $(\"input[name$='dropbox.accessToken']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar enableButtons = true;\r\n\t\t$.ajax({\r\n\t\t\ttype: 'POST',\r\n\t\t\turl: testUrl,\r\n\t\t\tdata: $(form).serialize(),\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
      // The server prints the prefix lengths so the client compares exact substrings: "[Error]" is
      // 7 characters, so substr(0, 7) is compared with "[Error]".
      out.print("[Error]".length());
      out.write(") == \"");
      out.print("[Error]");
      out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t} else if (response.substr(0, ");
      out.print("[Info]".length());
      out.write(") == \"");
      out.print("[Info]");
      out.write("\") {\r\n\t\t\t\t\t");
      // The text after the 6-character "[Info]" prefix is the payload. A payload starting with
      // "dropboxPersonal:true" selects the personal Dropbox scope, marks the migration as not
      // needed and submits. Any other payload is opened in a new window, and the selected
      // provider's auth-code section is shown.
      out.write("\r\n\t\t\t\t\tlet sData = response.substr(");
      out.print("[Info]".length());
      out.write(");\r\n\t\t\t\t\tif (sData.startsWith(\"");
      out.print("dropboxPersonal:true");
      out.write("\") && (typeof(onSelectScopeRadioButton) == 'function')) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tonSelectScopeRadioButton(\"");
      out.print( IDropboxConstants.Scope.PERSONAL.name());
      out.write("\");\r\n\t\t\t\t\t\t$('#dropboxMigrationStatus').val('");
      out.print( com.ixdaria.obx.cxp.cloud.MigrationState.NOT_TO_MIGRATE.name());
      out.write("');\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\twindow.open(sData,'_blank');\r\n\t\t\t\t\t\tif (destType == \"");
      out.print( IConstant$Cloud.Dropbox.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".dropboxAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.GDrive.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".gdAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.CloudDrive.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".amazonCloudDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.OneDrive.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDrive4BizAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
      out.print( IConstant$Cloud.Exchange.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t$(\".office365Auth\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t} else if (response.substr(0, ");
      out.print("[Confirm]".length());
      out.write(") == \"");
      out.print("[Confirm]");
      // The confirmation text follows the 9-character "[Confirm]" prefix. Accepting retries the
      // test with ?trust=Y (write(61) emits '='); declining sends one POST with trust=N and
      // ignores its result, leaving enableButtons true so the buttons come back.
      out.write("\") {\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\tif (confirm(response.substr(");
      out.print("[Confirm]".length());
      out.write("))) {\r\n\t\t\t\t\t\ttestDest(testUrl + \"?");
      out.print("trust");
      out.write(61);
      out.print("Y");
      out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\ttype: 'POST',\r\n\t\t\t\t\t\t\turl: testUrl + \"?");
      out.print("trust");
      out.write(61);
      out.print("N");
      // "[Reload]" (8 characters) clears the list callTrigger fields here and in the parent frame,
      // except for cloud-file backups, then removes rackspace.showDetails and resubmits the form
      // into the same frame.
      out.write("\",\r\n\t\t\t\t\t\t\tdata: $(form).serialize()\r\n\t\t\t\t\t\t});\r\n\t\t\t\t\t}\r\n\t\t\t\t// for Rackspace\r\n\t\t\t\t} else if (response.substr(0, ");
      out.print("[Reload]".length());
      out.write(") == \"");
      out.print("[Reload]");
      out.write("\") {\r\n\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      // A successful submit whose bucket list is not empty marks the page verified and submits. A
      // plain test shows "OK" and then resubmits to the same frame for OpenStack, and whenever
      // isDesWithEmptyBucket is true, so the server can fill the empty pickers.
      out.write("\r\n\t\t\t\t\t$(\"input[name='rackspace.showDetails']\").remove();\r\n\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\tform.submit();\r\n\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OpenStack.name());
      out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcomplete: function(response) {\r\n\t\t\t\tif ($(\"#changeDest\").length) {\r\n\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t}\r\n\t\t\t\tif (enableButtons) {\r\n\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t}\r\n\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t// location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction isRefreshToken() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // isRefreshToken is true when any OAuth token input is visible. isDesWithEmptyBucket is true
      // for OpenStack with no project and no region options, for any backup type. Outside
      // cloud-file backups it is otherwise false. A typed AWS-compatible bucket name gives false;
      // otherwise it is true when the selected provider's bucket or container select has zero
      // options.
      out.write("\r\n\treturn $(\"input[name$='dropbox.accessToken']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n}\r\n\r\nfunction isDesWithEmptyBucket() {\r\n\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OpenStack.name());
      out.write("\"\r\n\t\t\t&& $(\"select[name$='openstack.project'] > option\").length == 0\r\n\t\t\t&& $(\"select[name$='openstack.region'] > option\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!isCloudFileBkp) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.AWSCompatible.name());
      out.write("\"\r\n\t\t\t&& $(\"#awsCompatibleBucketName\") && $(\"#awsCompatibleBucketName\").val()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\tif (($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.S3.name());
      out.write("\" && $(\"select[name$='s3.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Aliyun.name());
      out.write("\" && $(\"select[name$='aliyun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.CTYun.name());
      out.write("\" && $(\"select[name$='ctYun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.GCS.name());
      out.write("\" && $(\"select[name$='gcs.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.AWSCompatible.name());
      out.write("\" && $(\"select[name$='awsCompatible.bucketName'] > option\").length == 0)\r\n\t\t\t");
      out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Wasabi.name());
      out.write("\" && $(\"select[name$='wasabi.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Azure.name());
      out.write("\" && $(\"select[name$='azure.containerName'] > option\").length == 0)\r\n\t\t\t");
      out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Backblaze.name());
      // True if at least one of the FTP, SFTP or OpenStack password inputs is enabled.
      out.write("\" && $(\"select[name$='backblaze.bucketName'] > option\").length == 0)) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction isPasswordFieldEnabled() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\treturn !$(\"input[name$='ftp.password']\").prop('disabled') || !$(\"input[name$='sftp.password']\").prop('disabled') || !$(\"input[name$='openstack.password']\").prop('disabled');\r\n\t");
      // A verified page always skips the test. Non-edit modes otherwise never skip.
      out.write("\r\n}\r\n\r\nfunction skipTestDest(destType) {\r\n\tif (verified) {\r\n\t\treturn true;\r\n\t}\r\n\t");
      // In edit mode the test is required when the refresh button is shown for a token
      // destination, when a storage provider's "<type>test" element is visible or a password field
      // is enabled, or when an OAuth auth section, or for Azure an enabled key or SAS field, is
      // shown. Every other case skips the test.
      if ("edit".equals(ecb.getMode())) {
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\r\n\t\tif (isRefreshTokenTypeDest(destType) && $(\"input[name='refreshBtn']\").is(\":visible\")) {\r\n\t\t");
        out.write("\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (destType == \"");
        out.print( IConstant$Cloud.S3.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.Aliyun.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.AWSCompatible.name());
        out.write("\"\r\n\t\t\t\t");
        out.write("\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.Wasabi.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.GCS.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.Rackspace.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.OpenStack.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.CTYun.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.FTP.name());
        out.write("\"\r\n\t\t\t\t|| destType == \"");
        out.print( IConstant$Cloud.SFTP.name());
        out.write("\") {\r\n\t\t\tif ($(\"#\" + destType + \"test\").is(\":visible\") || isPasswordFieldEnabled()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.Dropbox.name());
        out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.GDrive.name());
        out.write("\"\r\n\t\t\t\t&& $(\".gdAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.CloudDrive.name());
        out.write("\"\r\n\t\t\t\t&& $(\".amazonCloudDriveAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.OneDrive.name());
        out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.OneDrive4Biz.name());
        out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t");
        out.write("\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.Azure.name());
        out.write("\"\r\n\t\t\t\t&& (!$(\".azureAccessKey\").is(':disabled') || !$(\".azureSasToken\").is(':disabled') || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
        out.write("\r\n\t\treturn true;\r\n\t");
      } else {
        out.write("\r\n\t\treturn false;\r\n\t");
      }
      // preSubmit always runs first so auth-code fields can be dropped from the post. isEditMode
      // is fixed on the server from ecb's mode.
      out.write("\r\n}\r\n\r\nfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\tpreSubmit();\r\n\t");
      out.write("\r\n\tvar isEditMode = false;\r\n\t");
      if ("edit".equals(ecb.getMode())) {
        out.write("\r\n\t\tisEditMode = true;\r\n\t");
      }
      // A cloud-file backup outside edit mode posts the whole form, with callTrigger set to the
      // button's name. Every other case goes through ajax with "[Error]" as the error prefix.
      out.write("\r\n\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\tsubmitBtn.form.submit();\r\n\t} else {\r\n\t\tajax(submitBtn.form, submitBtn.name, \"");
      out.print("[Error]");
      // JavaScript keeps only the last declaration of a function name, so the one-argument call
      // runs the two-argument version with bSkipTest undefined. Being falsy, it goes on to the
      // test.
      out.write("\", null, true);\r\n\t}\r\n}\r\n\r\nfunction refreshToken(refreshBtn) {\r\n\trefreshToken(refreshBtn, false);\r\n}\r\n\r\n");
      // Clears verified and every OAuth token field so that the following test asks the server for
      // a fresh authorisation.
      out.write("\r\nfunction refreshToken(refreshBtn, bSkipTest) {\r\n\tverified = false;\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t$(\"input[name$='dropbox.accessToken']\").val(\"\");\r\n\t$(\"input[name$='dropbox.refreshToken']\").val(\"\");\r\n\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t");
      out.write("\r\n\tif (bSkipTest) {\r\n\t\treturn;\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // #cloudRefreshPw is set to true, then a non-submitting test runs. A successful submit path
      // later sets it back to false.
      out.write("\r\n\t$(\"#cloudRefreshPw\").val(true);\r\n\ttest(refreshBtn.form, false, refreshBtn);\r\n}\r\n\r\n");
      out.write("\r\nfunction clickCheckbox(type) {\r\n\t");
      // clickCheckbox does something only in edit mode: it shows the provider's test button, hides
      // its convert and create-pool controls, and, for Dropbox or either OneDrive type in an auth
      // state, clears the stored token and hides refresh.
      if ("edit".equals(ecb.getMode())) {
        out.write("\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
        out.print( IConstant$Cloud.Dropbox.name());
        out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t$(\"input[name='dropbox.accessToken']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.OneDrive.name());
        out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
        out.print( IConstant$Cloud.OneDrive4Biz.name());
        out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t}\r\n\t");
      }
      out.write("\r\n}\r\n");
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write("\r\n$(document).ready(function () {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The proxy checkbox handler is an async state machine that awaits validateProxySettings.
      // Unchecking jumps to the end (15). Case 0 checks the first run-on-server radio at idx, and
      // a falsy validation result unchecks the box. Case 9 checks the runOnServer input carrying a
      // checked attribute at idx.
      out.write("\r\n\t$(\"input:checkbox[id$='proxy']\").on(\"click\",\r\n\t/*#__PURE__*/\r\n\t_asyncToGenerator(\r\n\t/*#__PURE__*/\r\n\tregeneratorRuntime.mark(function _callee() {\r\n\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\twhile (1) {\r\n\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\tinput = $(this)[0];\r\n\t\t\t\t\t\tidx = input.name.includes(\"office365\") ? 1 : 0;\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tif (!$(input).prop(\"checked\") == true) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
      // In edit mode this writes a jump to case 9, so edit pages skip the radio check of case 0.
      if (_jspx_meth_nested_equal_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tif (!($($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\"))) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 7;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 7:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 9:\r\n\t\t\t\t\t\t");
      // In add mode this writes a jump to case 15, so add pages stop after case 0. With neither
      // mode, both checks run.
      if (_jspx_meth_nested_equal_1(_jspx_page_context))
        return;
      out.write("\r\n\r\n\t\t\t\t\t\tif (!($(\"input[name$='runOnServer'][checked]\")[idx].value == 'true')) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 13;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 13:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 15:\r\n\t\t\t\t\tcase \"end\":\r\n\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}, _callee, this);\r\n\t})\r\n\t)\r\n\t);\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Choosing run-on-server enables every visible proxy checkbox. Choosing run-on-client
      // disables and unchecks them, so a client-side run never keeps a proxy selection.
      out.write("\r\n\t$(\".runOnServer-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t$(\".runOnClient-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t\t\t$(this).removeAttr(\"checked\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\t");
      out.write("\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // In add mode the CloudDrive option is taken out of the destination select.
      if (_jspx_meth_nested_equal_2(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n});\r\n");
      // Applies only to a verified page whose backup type is "Cloud File", or when getBsetType is
      // absent. Removing the name attribute keeps that provider's auth-code field, and Dropbox's
      // refresh token, out of the form post.
      out.write("\r\n\r\nfunction preSubmit() {\r\n\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t&& getBsetType() == \"");
      out.print("Cloud File");
      out.write("\" || !isFnExist(\"getBsetType\"))) {\r\n\t\tif ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.GDrive.name());
      out.write("\") {\r\n\t\t\t$('#gdAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OneDrive.name());
      out.write("\") {\r\n\t\t\t$('#oneDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.OneDrive4Biz.name());
      out.write("\") {\r\n\t\t\t$('#oneDrive4BizAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.Dropbox.name());
      out.write("\") {\r\n\t\t\t$('#dropboxAuthCode').removeAttr('name');\r\n\t\t\t");
      out.write("\r\n\t\t\t$('#dropboxRefreshToken').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
      out.print( IConstant$Cloud.CloudDrive.name());
      out.write("\") {\r\n\t\t\t$('#amazonCloudDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
      // For Local, #requireCredential is enabled again because disabled controls are not submitted
      // with a form.
      out.print( IConstant$Cloud.Local.name());
      out.write("\") {\r\n\t\t\t");
      out.write("\r\n\t\t\t$('#requireCredential').removeAttr('disabled');\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
      // The real password input stays hidden while a dummy input takes the user's typing. A click
      // clears the dummy only when it still shows the six-asterisk mask. Each change enables the
      // real input and copies the dummy's value into it, so only a changed password is posted.
      out.write("\r\nfunction cloudDestinationUpdateMixin(sCloudDestinationType) {\r\n\tvar passwordElement = $('#' + sCloudDestinationType + 'Password');\r\n\tvar dummyPasswordElement = $('#' + sCloudDestinationType + 'DummyPassword');\r\n\t");
      out.write("\r\n\tpasswordElement.hide();\r\n\t");
      out.write("\r\n\tdummyPasswordElement.click(function(event) {\r\n\t\tif (event.target.value === '");
      out.print("******");
      out.write("') {\r\n\t\t\tevent.target.value = '';\r\n\t\t}\r\n\t});\r\n\t");
      out.write("\r\n\tdummyPasswordElement.change(function(event) {\r\n\t\t");
      out.write("\r\n\t\tpasswordElement.prop('disabled', false);\r\n\t\t");
      out.write("\r\n\t\tpasswordElement.val(event.target.value);\r\n\t});\r\n}\r\n");
      out.write("\r\n</script>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable clears the uncommitted
      // buffer, or flushes it once committed, before being handed on.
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
        // With no page context the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the PageContext always goes
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Returns true when the tag asks to skip the rest of the page.
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // Borrowed from the pool shared by all three helpers. It is returned only on the normal path,
    // after doEndTag.
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent(null);
    _jspx_th_nested_equal_0.setProperty("mode");
    _jspx_th_nested_equal_0.setValue("edit");
    // The body is written when ecb's mode equals "edit". The loop writes it again only while
    // doAfterBody returns EVAL_BODY_AGAIN.
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Like _jspx_meth_nested_equal_0, but it matches mode "add" and writes the jump to case 15.
   * Returns true only on SKIP_PAGE, in which case the caller stops rendering.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent(null);
    _jspx_th_nested_equal_1.setProperty("mode");
    _jspx_th_nested_equal_1.setValue("add");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Matches mode "add" and writes the loop that removes the CloudDrive option. Returns true on
   * SKIP_PAGE, in which case the handler is not returned to the pool.
   */
  private boolean _jspx_meth_nested_equal_2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent(null);
    _jspx_th_nested_equal_2.setProperty("mode");
    _jspx_th_nested_equal_2.setValue("add");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#destination option\").each(function() {\r\n\t\tif ($(this).val() == \"");
        out.print( IConstant$Cloud.CloudDrive.name());
        out.write("\") {\r\n\t\t\t$(this).remove();\r\n\t\t}\r\n\t})\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_2);
    return false;
  }
}
