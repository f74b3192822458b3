/*
 * Renders the locked "edit cloud destination" form used for immutable destinations, together with
 * the client-side script that drives it. The first script disables the destination type, name and
 * most bucket, region and connection fields, and hides the immutable checkbox and the sign-up
 * links, so only credential-related inputs remain editable under a localized heading. The rest
 * reads the EditDestinationBean request data once as EditDestinationCommonBean and uses its mode
 * ("add" or "edit"), pool and destination flags to choose which JavaScript branches and which HTML
 * controls are written. The emitted functions form one chain: test validates, testDest posts the
 * form to a test action and reads a bracketed prefix from the reply, and submitForm sends the
 * form. A shared page variable named verified records whether the current values have already
 * passed a test. Tag handlers come from per-shape pools that _jspInit creates and _jspDestroy
 * releases, so init must run before any request.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.destination.immutable;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editCloudDestTop_jsp extends HttpJspBase
  implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports
{

    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each page this one depends on to a long value, and getDependants hands the map to the
     * container; the two entries are the common destination pages whose content is written inline
     * below.
     */
    private static Map<String,Long> _jspx_dependants;

    static {
      // The initial capacity of 2 matches the two entries added next.
      _jspx_dependants = new HashMap<String,Long>(2);
      _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommon.jsp", Long.valueOf(1759733627466L));
      _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", Long.valueOf(1706712305151L));
    }

    /**
     * Package names imported by the page source, returned as-is by getPackageImports; a
     * LinkedHashSet keeps the declared order.
     */
    private static final Set<String> _jspx_imports_packages;

    /**
     * Fully qualified class names imported by the page source, returned by getClassImports; only
     * ten of the fourteen reserved slots are filled.
     */
    private static final Set<String> _jspx_imports_classes;

    static {
      _jspx_imports_packages = new LinkedHashSet<>(4);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet<>(14);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
      _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
      _jspx_imports_classes.add("java.util.Iterator");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DropboxDestination");
      _jspx_imports_classes.add("com.ixdaria.afc.cloud.dropbox.IDropboxConstants");
      _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    /**
     * One pool per tag shape, keyed by which attributes the tag sets; a handler is taken with get,
     * configured, run, and handed back with reuse only after a normal end, so a handler that ends
     * the page early is never returned to its pool.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_id_type_name_nobody;
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property_mode;
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_html_text_write_size_property_nobody;
    private TagHandlerPool _jspx_tagPool_html_radio_type_property_onclick_nobody;
    private TagHandlerPool _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody;
    private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody;
    private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_nobody;

    /**
     * Both lazily built helpers are volatile so that the double-checked locking in their getters
     * publishes a fully built object to every request thread.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    public Map<String,Long> getDependants() {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Reports the errorOnELNotFound page setting as off, so an expression-language identifier that
     * cannot be resolved yields no error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Builds the expression factory on first use from the application's JSP context; the unlocked
     * null check keeps later calls lock-free, and the second check inside the lock stops two
     * racing threads from both building one.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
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
     * Same double-checked pattern as the expression factory, used to get the instance manager for
     * this servlet's configuration once.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Creates every tag pool from the servlet config; it must run before _jspService, which calls
     * get on these pools without null checks.
     */
    public void _jspInit() {
      _jspx_tagPool_bean_define_id_type_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_equal_value_property_mode = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_html_text_write_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_html_radio_type_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_html_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each pool created in _jspInit, letting pooled handlers run their release logic;
     * after this, service calls would find released pools.
     */
    public void _jspDestroy() {
      _jspx_tagPool_bean_define_id_type_name_nobody.release();
      _jspx_tagPool_nested_root_name.release();
      _jspx_tagPool_nested_equal_value_property_mode.release();
      _jspx_tagPool_bean_message_key_nobody.release();
      _jspx_tagPool_html_text_write_size_property_nobody.release();
      _jspx_tagPool_html_radio_type_property_onclick_nobody.release();
      _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody.release();
      _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.release();
      _jspx_tagPool_html_select_property_optionsProperty_nobody.release();
    }

    /**
     * Writes the whole page for one request: the lock-down script, the heading, the shared
     * destination script, then the form controls and one panel per destination type, all inside a
     * nested root bound to the destination bean.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


		// Error dispatches skip the method check so an error page can render whatever method
		// caused the error.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS is answered with only an Allow header and an empty body, for example a
			// preflight gets "GET, HEAD, POST, OPTIONS" and nothing is rendered.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, gets 405 with the same Allow header before
			// any page state is created.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

        final PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


    try {
            response.setContentType("text/html; charset=utf-8");
            // Gets a page context with a session, an 8192-character buffer and auto-flush on; the
            // buffer is what lets the error handler clear partial output while the response is
            // still uncommitted.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the top-level writer, because out is swapped for a body buffer
            // inside the nested root and the error handler must go back to the real one.
            _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_id_type_name_nobody.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      // Re-exposes the object stored under the attribute EditDestinationBean as
      // EditDestinationCommonBean with the EditDestinationBean type, so nested tags and later
      // lookups can find it under the shared name.
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditDestinationBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // If the tag signals SKIP_PAGE the method returns at once; the handler is then not reused,
      // but the finally block still releases the page context.
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_id_type_name_nobody.reuse(_jspx_th_bean_define_0);
      EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches page, request, session and application scopes in that order and
      // returns the object the define tag just stored.
      EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      // On load this script disables the name text box, the type radios, the destination select
      // and the listed bucket, region, host, port, SSL, signature and storage-class controls, plus
      // every input whose name ends in ".proxy"; disabled controls are not sent when the form is
      // submitted.
      out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('input[name=name]:text').prop('disabled', true);\r\n\t$('input[name=type]:radio').prop('disabled', true);\r\n\t$('#destination').prop('disabled', true);\r\n\t$('#backblazeBucketName').prop('disabled', true);\r\n\t$('#wasabiBucketName').prop('disabled', true);\r\n\t$('#wasabissl').prop('disabled', true);\r\n\t$('#wasabiLocation').prop('disabled', true);\r\n\t$('#s3Location').prop('disabled', true);\r\n\t$('#s3StorageClass').prop('disabled', true);\r\n\t$('#s3BucketName').prop('disabled', true);\r\n\t$('#awsCompatibleHost').prop('disabled', true);\r\n\t$('#awsCompatiblePort').prop('disabled', true);\r\n\t");
      out.write("\r\n\t$('#awsCompatibleBucketName').prop('disabled', true);\r\n\t$('#awsssl').prop('disabled', true);\r\n\t$('#signatureVersion2').prop('disabled', true);\r\n\t$('#signatureVersion4').prop('disabled', true);\r\n\t$('#gcsLocationType').prop('disabled', true);\r\n\t$('#gcsLocation').prop('disabled', true);\r\n\t$('#gcsStorageClass').prop('disabled', true);\r\n\t");
      out.write("\r\n\t$('#gcsBucketName').prop('disabled', true);\r\n\t$('#azureRegion').prop('disabled', true);\r\n\t");
      out.write("\r\n\t$('#azureContainerName').prop('disabled', true);\r\n\t");
      out.write("\r\n\t$('#azureStorageAccountName').prop('disabled', true);\r\n\t");
      // The immutable checkbox is hidden through its parent element, so its label and wrapper
      // disappear with it while the input keeps whatever value it was rendered with.
      out.write("\r\n\t$('input[name$=\".proxy\"]').prop('disabled', true);\r\n\t$('input[name$=\".immutable\"]').parent().hide();\r\n\t");
      out.write("\r\n\t$('.sign-up-link').hide();\r\n});\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
      // The heading text comes from the message bundle key IMMUTABLE_FULL_PERMISSION_CREDENTIALS
      // in the request's locale.
      out.print(ObxMessages.MessageBundle.getMessage("IMMUTABLE_FULL_PERMISSION_CREDENTIALS", WebResources.getRequestLocale(request)));
      out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_id_type_name_nobody.get(DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
      // Name and id are both EditDestinationCommonBean here, so this define binds the same
      // attribute again under the same name rather than reading a new object.
      _jspx_th_bean_define_1.setName("EditDestinationCommonBean");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_id_type_name_nobody.reuse(_jspx_th_bean_define_1);
      EditDestinationBean EditDestinationCommonBean1 = null;
      EditDestinationCommonBean1 = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Makes EditDestinationCommonBean the root for every nested tag in the body, so a nested
      // property such as "mode" is read from that bean.
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY would omit the whole form; any result other than EVAL_BODY_INCLUDE means the tag
      // wants a buffered body, so out is redirected into body content until popBody restores it
      // after the loop.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        do {
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Include page verifyProxyJs.jsp
          JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
          out.write('\r');
          out.write('\n');
          //  bean:define
          DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_bean_define_id_type_name_nobody.get(DefineTag.class);
          _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_2.setId("EditDestinationCommonBean");
          _jspx_th_bean_define_2.setName("EditDestinationCommonBean");
          _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
          int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
          if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_id_type_name_nobody.reuse(_jspx_th_bean_define_2);
          EditDestinationBean EditDestinationCommonBean2 = null;
          // EditDestinationCommonBean2 is the bean that every later scriptlet decision reads, for
          // its mode, pool flag, destination, type and default names.
          EditDestinationCommonBean2 = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
          // isCloudFileBkp is true when either hidden flag #cloudSource or #office365CloudSource
          // holds "true"; changeDestination then runs with setName false, so the first render
          // shows the right panel without overwriting the name.
          out.write("\r\n<script type=\"text/javascript\">\r\nvar isCloudFileBkp = false;\r\n\r\n$(function() {\r\n\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\" || $(\"#office365CloudSource\").val() == \"true\";\r\n\tchangeDestination($(\"#destination\").val(), false);\r\n\t");
          // Any change to an input or select, except the name box and the listed bucket,
          // container, region and project selects, sets verified to false and forces a fresh test
          // before saving; picking a bucket from an already loaded list keeps the earlier result.
          out.write("\r\n\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#wasabiBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\tverified = false;\r\n\t});\r\n\t");
          // A cloud-file backup set whose parent bean is EditBackupSetBean starts as verified when
          // its stored destination uses refresh tokens and no token input is visible, so no new
          // test is demanded.
          out.write("\r\n\tif (isCloudFileBkp && $(\"#parentBeanName\").val() == \"");
          out.print("EditBackupSetBean");
          out.write("\"\r\n\t\t&& isRefreshTokenTypeDest(\"");
          // Prints the bean's stored destination as a JavaScript string literal; the check above
          // compares it against the enum names emitted below.
          out.print(EditDestinationCommonBean2.getDestination());
          out.write("\") && !isRefreshToken()) {\r\n\t\tverified = true;\r\n\t}\r\n\t");
          out.write("\r\n});\r\n\r\n");
          // isRefreshTokenTypeDest matches only the five enum names printed below; printing name()
          // ties each JavaScript literal to the constant's declared identifier, for example
          // Dropbox becomes "Dropbox".
          out.write("\r\nfunction isRefreshTokenTypeDest(sDestType) {\r\n\treturn (sDestType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\");\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write("\r\nfunction updateProxyStatus() {\r\n\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t");
          out.write("\r\n\t\t");
          // Proxy checkboxes are paired with the runOnServer radio groups by index: names
          // containing "office365" use group 1, all others group 0, and a box is disabled while
          // its group's first radio in that list is not checked.
          out.write("\r\n\t\tvar sName = $(this).attr(\"name\");\r\n\t\tidx = sName && sName.includes(\"office365\") ? 1 : 0;\r\n\t\t");
          out.write("\r\n\t\tif (!$($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\")==true) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t} else {\r\n\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t}\r\n\t});\r\n}\r\n");
          // Leaves all panels alone when the selected destination equals the bean's type, so
          // returning to the original type keeps its loaded values.
          out.write("\r\n\r\nfunction resetDestinationBean() {\r\n\tif ($(\"#destination\").length) {\r\n\t\tvar destination = $(\"#destination\").val();\r\n\t\tif (destination == \"");
          out.print(EditDestinationCommonBean2.getType());
          // Each reset runs only if that panel's script defined it and the panel is not the one
          // now selected; for example, choosing S3 calls every other defined reset but leaves
          // resetS3 alone.
          out.write("\") return;\r\n\t\tif (typeof resetGcs == 'function' && destination != \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\t\tresetGcs();\r\n\t\t}\r\n\t\tif (typeof resetS3 == 'function' && destination != \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\t\tresetS3();\r\n\t\t}\r\n\t\tif (typeof resetSftp == 'function' && destination != \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\t\tresetSftp();\r\n\t\t}\r\n\t\tif (typeof resetFtp == 'function' && destination != \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\t\tresetFtp();\r\n\t\t}\r\n\t\tif (typeof resetCtYun == 'function' && destination != \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\t\tresetCtYun();\r\n\t\t}\r\n\t\tif (typeof resetDropbox == 'function' && destination != \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\tresetDropbox();\r\n\t\t}\r\n\t\tif (typeof resetAwsCompatible == 'function' && destination != \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\t\tresetAwsCompatible();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof resetWasabi == 'function' && destination != \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\") {\r\n\t\t\tresetWasabi();\r\n\t\t}\r\n\t\tif (typeof resetAzure == 'function' && destination != \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\t\tresetAzure();\r\n\t\t}\r\n\t\tif (typeof resetGDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\tresetGDrive();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\tresetOneDrive();\r\n\t\t}\r\n\t\tif (typeof resetOpenStack == 'function' && destination != \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\tresetOpenStack();\r\n\t\t}\r\n\t\tif (typeof resetRackspace == 'function' && destination != \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\t\tresetRackspace();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive4Biz == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\tresetOneDrive4Biz();\r\n\t\t}\r\n\t\tif (typeof resetAliyun == 'function' && destination != \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\t\tresetAliyun();\r\n\t\t}\r\n\t\tif (typeof resetAmazonCloudDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\tresetAmazonCloudDrive();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof resetBackblaze == 'function' && destination != \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // After the resets, #changeDest is set to "true" when present; testDest's completion
          // handler sets it back to "false".
          out.write("\") {\r\n\t\t\tresetBackblaze();\r\n\t\t}\r\n\t\tif($(\"#changeDest\").length) {\r\n\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction changeDestination(value, setName) {\r\n\tresetDestinationBean()\r\n\t$(\"#destDiv > div\").hide();\r\n\t$(\".\" + value + \"Div\").show();\r\n\t");
          // changeDestination hides every direct child of #destDiv and shows the one whose class
          // is the value plus "Div", matching the classes written around each include below, so
          // "S3" shows the S3Div panel.
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            // Only in add mode does the select's position choose a default name: the option's
            // selectedIndex indexes defaultNames, so both lists must stay in the same order.
            out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
          }
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (");
          // Java precedence binds && before ||, so the printed literal is true for an add in a
          // pool or for any edit; for example mode "add" with isInPool false prints false and
          // leaves #instantRestore enabled.
          out.print("add".equals(EditDestinationCommonBean2.getMode()) && EditDestinationCommonBean2.isInPool() ||
                                                     "edit".equals(EditDestinationCommonBean2.getMode()) );
          out.write(") {\r\n\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t}\r\n\t");
          // For a cloud-file backup set of type "Cloud File", test needs both validateInput and
          // validateDesInput; other cloud-file types skip the server test and submit straight away
          // unless the refresh button was pressed or a token input is visible.
          out.write("\r\n\tupdateProxyStatus();\r\n}\r\n\r\nfunction test(form, isSubmit, submitBtn) {\r\n\tif (isCloudFileBkp) {\r\n\t\tif (getBsetType() == \"");
          out.print("Cloud File");
          out.write("\") {\r\n\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t// for refresh button\r\n\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t} else {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t}\r\n\tvar destType = $(\"#destination\").val();\r\n\t");
          String testPage;
          // Chooses the test action once per render: a destination in a pool is tested through
          // TestPooledDestination, others through TestDestination.
          if (EditDestinationCommonBean2.isInPool()) {
          testPage = "TestPooledDestination";
        } else {
          testPage = "TestDestination";
        }
          // The action path is built from the chosen page name; for example an in-pool destination
          // gives "/cbs/system/config/TestPooledDestination.do", and a cloud-file backup switches
          // it to ".../backupSet/addWizard/TestPooledDestination.do".
          out.write("\r\n\tvar sTestDesUrl = \"/cbs/system/config/");
          out.print(testPage);
          out.write(".do\";\r\n\tif (isCloudFileBkp) {\r\n\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
          out.print(testPage);
          // validateDesInput dispatches on the selected type to that panel's own validator;
          // GDrive, OneDrive, OneDrive4Biz and Dropbox have empty branches and fall through to the
          // final return true, as does any type not listed.
          out.write(".do\";\r\n\t}\r\n\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n}\r\n\r\nfunction validateDesInput() {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (destType == \"");
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\treturn validateLocalDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\treturn validateS3DesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\treturn validateAliyunDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\treturn validateAwsCompatibleDesInput();\r\n\t}\r\n\t");
          out.write("\r\n\telse if (destType == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\") {\r\n\t\treturn validateWasabiDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\treturn validateGcsDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\treturn validateAzureDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\treturn validateRackspaceDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\treturn validateOpenstackDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\treturn validateCTYunDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\treturn validateFtpDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\treturn validateSftpDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("\") {\r\n\t\treturn validateRpsDesInput();\r\n\t}\r\n\t");
          out.write("\r\n\telse if (destType == \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // testDest without submitting, when skipTestDest allows it and the button is not
          // refreshBtn, only shows "OK" and makes no request; otherwise it disables the save and
          // test buttons until the request completes.
          out.write("\") {\r\n\t\treturn validateBackblazeDesInput();\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\talert(\"OK\");\r\n\t\treturn;\r\n\t}\r\n\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // A submit that may skip the test, or a checked "pool" type radio, goes straight to
          // submitForm without posting to the test action.
          out.write("\r\n\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
          out.print("pool");
          out.write("\")) {\r\n\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t} else {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // Before posting on submit, any visible token input left empty stops the flow with
          // EMPTY_AUTH_CODE and re-enables the buttons, since these destinations cannot be saved
          // without a code.
          out.write("\r\n\t\tif (isSubmit && (($(\"input[name$='dropbox.accessToken']\").is(\":visible\") && $(\"input[name$='dropbox.accessToken']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar enableButtons = true;\r\n\t\t$.ajax({\r\n\t\t\ttype: 'POST',\r\n\t\t\turl: testUrl,\r\n\t\t\tdata: $(form).serialize(),\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
          // The prefix length is printed from the literal itself, so "[Error]" becomes substr(0,
          // 7) compared with "[Error]"; the same pattern gives 6 for "[Info]", 9 for "[Confirm]"
          // and 8 for "[Reload]".
          out.print("[Error]".length());
          out.write(") == \"");
          out.print("[Error]");
          out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t} else if (response.substr(0, ");
          out.print("[Info]".length());
          out.write(") == \"");
          out.print("[Info]");
          out.write("\") {\r\n\t\t\t\t\t");
          // The text after "[Info]" is either a Dropbox personal-scope marker, which selects the
          // PERSONAL scope, sets the migration status and submits, or a URL that is opened in a
          // new window while the matching auth section is shown.
          out.write("\r\n\t\t\t\t\tlet sData = response.substr(");
          out.print("[Info]".length());
          out.write(");\r\n\t\t\t\t\tif (sData.startsWith(\"");
          out.print("dropboxPersonal:true");
          out.write("\") && (typeof(onSelectScopeRadioButton) == 'function')) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tonSelectScopeRadioButton(\"");
          out.print(IDropboxConstants.Scope.PERSONAL.name());
          out.write("\");\r\n\t\t\t\t\t\t$('#dropboxMigrationStatus').val('");
          out.print(com.ixdaria.obx.cxp.cloud.MigrationState.NOT_TO_MIGRATE.name());
          // Setting enableButtons to false here keeps the buttons disabled through the completion
          // handler, because submitForm is already sending the form.
          out.write("');\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\twindow.open(sData,'_blank');\r\n\t\t\t\t\t\tif (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".dropboxAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".gdAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".amazonCloudDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDrive4BizAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Exchange.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".office365Auth\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t} else if (response.substr(0, ");
          out.print("[Confirm]".length());
          out.write(") == \"");
          out.print("[Confirm]");
          // "[Confirm]" carries a question after its 9-character prefix; accepting it repeats the
          // test with "?trust=Y" added to the URL, and declining posts the same form with
          // "?trust=N" without waiting for the reply.
          out.write("\") {\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\tif (confirm(response.substr(");
          out.print("[Confirm]".length());
          out.write("))) {\r\n\t\t\t\t\t\ttestDest(testUrl + \"?");
          out.print("trust");
          out.write('=');
          out.print("Y");
          out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\ttype: 'POST',\r\n\t\t\t\t\t\t\turl: testUrl + \"?");
          out.print("trust");
          out.write('=');
          out.print("N");
          out.write("\",\r\n\t\t\t\t\t\t\tdata: $(form).serialize()\r\n\t\t\t\t\t\t});\r\n\t\t\t\t\t}\r\n\t\t\t\t// for Rackspace\r\n\t\t\t\t} else if (response.substr(0, ");
          out.print("[Reload]".length());
          out.write(") == \"");
          out.print("[Reload]");
          // On "[Reload]", outside a cloud-file backup the callTrigger inputs here and in the
          // parent frame are cleared, then the rackspace.showDetails input is removed and the form
          // is posted to the same frame.
          out.write("\") {\r\n\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          // A submit succeeds into submitForm only when isDesWithEmptyBucket is false; otherwise
          // the "OK" branch runs, and an empty bucket list causes a plain form post so the server
          // can fill the lists.
          out.write("\r\n\t\t\t\t\t$(\"input[name='rackspace.showDetails']\").remove();\r\n\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\tform.submit();\r\n\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\tif ($(\"#destination\").val() == \"");
          // For OpenStack a successful test always reposts the form; outside a cloud-file backup,
          // empty project and region lists also clear the callTrigger inputs here and in the
          // parent frame first.
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t");
          // The completion handler runs after success or failure; it resets #changeDest and
          // re-enables the buttons unless a branch above cleared enableButtons.
          out.write("\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcomplete: function(response) {\r\n\t\t\t\tif ($(\"#changeDest\").length) {\r\n\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t}\r\n\t\t\t\tif (enableButtons) {\r\n\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t}\r\n\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t// location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction isRefreshToken() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // isRefreshToken is true when any one of the five token inputs is visible, which the
          // page treats as a pending authorization.
          out.write("\r\n\treturn $(\"input[name$='dropbox.accessToken']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n}\r\n\r\nfunction isDesWithEmptyBucket() {\r\n\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          // isDesWithEmptyBucket returns true for OpenStack with no project and no region options
          // whatever the backup kind; for other types it returns false unless this is a cloud-file
          // backup.
          out.write("\"\r\n\t\t\t&& $(\"select[name$='openstack.project'] > option\").length == 0\r\n\t\t\t&& $(\"select[name$='openstack.region'] > option\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!isCloudFileBkp) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          // For AWSCompatible with a typed bucket name the check ends false at once, so the later
          // test on the bucket select's options never applies to it.
          out.write("\"\r\n\t\t\t&& $(\"#awsCompatibleBucketName\") && $(\"#awsCompatibleBucketName\").val()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\tif (($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.S3.name());
          // For the remaining types the result is true when that type's bucket or container select
          // has no options; for example S3 with an empty s3.bucketName list gives true.
          out.write("\" && $(\"select[name$='s3.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\" && $(\"select[name$='aliyun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\" && $(\"select[name$='ctYun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\" && $(\"select[name$='gcs.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\" && $(\"select[name$='awsCompatible.bucketName'] > option\").length == 0)\r\n\t\t\t");
          out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\" && $(\"select[name$='wasabi.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\" && $(\"select[name$='azure.containerName'] > option\").length == 0)\r\n\t\t\t");
          out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Backblaze.name());
          out.write("\" && $(\"select[name$='backblaze.bucketName'] > option\").length == 0)) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction isPasswordFieldEnabled() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The password check is true when any one of the FTP, SFTP or OpenStack password inputs
          // is enabled, which marks a password as being changed.
          out.write("\r\n\treturn !$(\"input[name$='ftp.password']\").prop('disabled') || !$(\"input[name$='sftp.password']\").prop('disabled') || !$(\"input[name$='openstack.password']\").prop('disabled');\r\n\t");
          // skipTestDest returns true whenever verified is set; otherwise the answer depends on
          // the mode fixed at render time.
          out.write("\r\n}\r\n\r\nfunction skipTestDest(destType) {\r\n\tif (verified) {\r\n\t\treturn true;\r\n\t}\r\n\t");
          // In edit mode a test is still needed when a refresh-token destination shows its refresh
          // button, when the type's "<type>test" button is visible, when a password field is
          // enabled, when an auth section is visible, or for Azure when its key or SAS field is
          // enabled; in all other edit cases the test is skipped.
          if ("edit".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\tif (isRefreshTokenTypeDest(destType) && $(\"input[name='refreshBtn']\").is(\":visible\")) {\r\n\t\t");
            out.write("\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (destType == \"");
            out.print(IConstant$Cloud.S3.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Aliyun.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.AWSCompatible.name());
            out.write("\"\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Wasabi.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.GCS.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Rackspace.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.OpenStack.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.CTYun.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.FTP.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.SFTP.name());
            out.write("\") {\r\n\t\t\tif ($(\"#\" + destType + \"test\").is(\":visible\") || isPasswordFieldEnabled()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.Dropbox.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.GDrive.name());
            out.write("\"\r\n\t\t\t\t&& $(\".gdAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.CloudDrive.name());
            out.write("\"\r\n\t\t\t\t&& $(\".amazonCloudDriveAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive4Biz.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t");
            out.write("\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.Azure.name());
            out.write("\"\r\n\t\t\t\t&& (!$(\".azureAccessKey\").is(':disabled') || !$(\".azureSasToken\").is(':disabled') || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
            out.write("\r\n\t\treturn true;\r\n\t");
          } else {
            // In add mode, and in any mode other than edit, an unverified destination is always
            // tested.
            out.write("\r\n\t\treturn false;\r\n\t");
          }
          // submitForm calls preSubmit first so auth-code inputs lose their names before the form
          // is read.
          out.write("\r\n}\r\n\r\nfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\tpreSubmit();\r\n\t");
          out.write("\r\n\tvar isEditMode = false;\r\n\t");
          if ("edit".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\t\tisEditMode = true;\r\n\t");
          }
          // A cloud-file backup in add mode submits the whole page, first copying the button name
          // into the callTrigger field; all other cases go through the ajax helper with "[Error]"
          // passed along with the form and button name.
          out.write("\r\n\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\tsubmitBtn.form.submit();\r\n\t} else {\r\n\t\tajax(submitBtn.form, submitBtn.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n}\r\n\r\nfunction refreshToken(refreshBtn) {\r\n\trefreshToken(refreshBtn, false);\r\n}\r\n\r\n");
          // refreshToken clears verified and every token input, then, unless bSkipTest is true,
          // sets #cloudRefreshPw and runs a test without saving, which makes the server return a
          // new authorization address.
          out.write("\r\nfunction refreshToken(refreshBtn, bSkipTest) {\r\n\tverified = false;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(\"input[name$='dropbox.accessToken']\").val(\"\");\r\n\t$(\"input[name$='dropbox.refreshToken']\").val(\"\");\r\n\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t");
          out.write("\r\n\tif (bSkipTest) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(\"#cloudRefreshPw\").val(true);\r\n\ttest(refreshBtn.form, false, refreshBtn);\r\n}\r\n\r\n");
          out.write("\r\nfunction clickCheckbox(type) {\r\n\t");
          // clickCheckbox has a body only in edit mode: it shows the type's test button, hides its
          // convert and create-pool buttons, and for Dropbox, OneDrive or OneDrive4Biz with an
          // auth section or test button showing clears the token and hides the refresh buttons.
          if ("edit".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
            out.print(IConstant$Cloud.Dropbox.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t$(\"input[name='dropbox.accessToken']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive4Biz.name());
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
          // The proxy click handler is a state machine whose "_context.next" values pick the next
          // case: an unchecked box jumps to 15 and ends; otherwise the checks that follow decide
          // whether validateProxySettings runs and whether the box is unchecked again.
          out.write("\r\n\t$(\"input:checkbox[id$='proxy']\").on(\"click\",\r\n\t/*#__PURE__*/\r\n\t_asyncToGenerator(\r\n\t/*#__PURE__*/\r\n\tregeneratorRuntime.mark(function _callee() {\r\n\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\twhile (1) {\r\n\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\tinput = $(this)[0];\r\n\t\t\t\t\t\tidx = input.name.includes(\"office365\") ? 1 : 0;\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tif (!$(input).prop(\"checked\") == true) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          // Emits the jump to case 9 only when the bean's mode is "edit", so edit mode skips the
          // add-mode check of the radio at position idx.
          _jspx_th_nested_equal_0.setProperty("mode");
          _jspx_th_nested_equal_0.setValue("edit");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // In add mode the box is validated only when its runOnServer radio is checked; a falsy
          // result from validateProxySettings reaches the removeAttr line and unchecks it before
          // falling into case 9.
          out.write("\r\n\t\t\t\t\t\tif (!($($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\"))) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 7;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 7:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 9:\r\n\t\t\t\t\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          // Emits the jump to case 15 only in add mode, which ends the handler after the add-mode
          // check; edit mode goes on to check the checked runOnServer input's value instead.
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("add");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_1);
          // In edit mode the group at idx must have a checked runOnServer input whose value is
          // "true" before validation; a falsy validateProxySettings result unchecks the box again.
          out.write("\r\n\r\n\t\t\t\t\t\tif (!($(\"input[name$='runOnServer'][checked]\")[idx].value == 'true')) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 13;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 13:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 15:\r\n\t\t\t\t\tcase \"end\":\r\n\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}, _callee, this);\r\n\t})\r\n\t)\r\n\t);\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Choosing run-on-server enables every visible proxy checkbox, and choosing
          // run-on-client disables and unchecks them; hidden boxes are left as they are.
          out.write("\r\n\t$(\".runOnServer-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(\".runOnClient-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t\t\t$(this).removeAttr(\"checked\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\t");
          out.write("\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          // In add mode the CloudDrive option is removed from the destination select once the page
          // is ready, so it cannot be picked for a new destination.
          _jspx_th_nested_equal_2.setValue("add");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t$(\"#destination option\").each(function() {\r\n\t\tif ($(this).val() == \"");
              out.print(IConstant$Cloud.CloudDrive.name());
              out.write("\") {\r\n\t\t\t$(this).remove();\r\n\t\t}\r\n\t})\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_2);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n});\r\n");
          // preSubmit acts only when verified is true and either the set type is "Cloud File" or
          // getBsetType does not exist; it strips the name from the selected type's auth-code
          // inputs, which keeps them out of the submitted form.
          out.write("\r\n\r\nfunction preSubmit() {\r\n\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t&& getBsetType() == \"");
          out.print("Cloud File");
          out.write("\" || !isFnExist(\"getBsetType\"))) {\r\n\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t$('#gdAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t$('#oneDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t$('#oneDrive4BizAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t$('#dropboxAuthCode').removeAttr('name');\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#dropboxRefreshToken').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t$('#amazonCloudDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          // For Local it enables #requireCredential instead, because a disabled control would be
          // left out of the submitted form.
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#requireCredential').removeAttr('disabled');\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
          // cloudDestinationUpdateMixin hides the real password input and lets a dummy field stand
          // in: clicking a dummy that holds "******" clears it, and any change enables the real
          // input and copies the typed value into it.
          out.write("\r\nfunction cloudDestinationUpdateMixin(sCloudDestinationType) {\r\n\tvar passwordElement = $('#' + sCloudDestinationType + 'Password');\r\n\tvar dummyPasswordElement = $('#' + sCloudDestinationType + 'DummyPassword');\r\n\t");
          out.write("\r\n\tpasswordElement.hide();\r\n\t");
          out.write("\r\n\tdummyPasswordElement.click(function(event) {\r\n\t\tif (event.target.value === '");
          out.print("******");
          out.write("') {\r\n\t\t\tevent.target.value = '';\r\n\t\t}\r\n\t});\r\n\t");
          out.write("\r\n\tdummyPasswordElement.change(function(event) {\r\n\t\t");
          out.write("\r\n\t\tpasswordElement.prop('disabled', false);\r\n\t\t");
          out.write("\r\n\t\tpasswordElement.val(event.target.value);\r\n\t});\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\nvar verified = ");
          // verified starts true in edit mode, so an unchanged saved destination can be submitted
          // without a test; add mode starts false.
          out.print("edit".equals(EditDestinationCommonBean2.getMode()) ? "true" : "false");
          out.write(";\r\n\r\n");
          // Only add mode defines defaultNames and defaultPooledName, which are the only names the
          // name-setting branches read, and those branches are written only in add mode too.
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\nvar defaultNames = [\r\n");
            // counter puts the ", " separator before every name but the first; for names A and B
            // the array body becomes "A" CRLF, "B" CRLF.
            int counter = 0;
            for (String name : EditDestinationCommonBean2.getDefaultNameList()) {
              if (counter != 0) {
                    out.write(',');
                    out.write(' ');
                  }
                  counter = 1;
            out.write('\"');
            out.print(name);
            out.write('\"');
            out.write('\r');
            out.write('\n');
          }
          out.write("\r\n];\r\n\r\nvar defaultPooledName = \"");
          out.print(EditDestinationCommonBean2.getDefaultPooledName());
          out.write("\";\r\n");
          }
          out.write("\r\n\r\n$(document).ready(function() {\r\n\tchangeType(\"");
          // The bean's showDiv decides at load whether the single or the pool section is shown,
          // with setName false so the saved name stays.
          out.print(EditDestinationCommonBean2.getShowDiv());
          out.write("\", false);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // A true return means a tag asked to skip the rest of the page, so the service method
          // stops writing at once.
          if (_jspx_meth_nested_equal_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // changeType knows only "single" and "pool"; any other value leaves both sections as
          // rendered.
          out.write("\r\n});\r\n\r\nfunction changeType(value, setName) {\r\n\tif (value == \"");
          out.print("single");
          out.write("\") {\r\n\t\tshowSingle(setName);\r\n\t} else if (value == \"");
          out.print("pool");
          out.write("\") {\r\n\t\tshowPool(setName);\r\n\t}\r\n}\r\n\r\nfunction showSingle(setName) {\r\n\t$(\".single\").show();\r\n\t$(\".pool\").hide();\r\n\t");
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
          }
          out.write("\r\n}\r\n\r\nfunction showPool(setName) {\r\n\t$(\".single\").hide();\r\n\t$(\".pool\").show();\r\n\t");
          if ("add".equals(EditDestinationCommonBean2.getMode())) {
            out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t}\r\n\t");
          }
          out.write("\r\n}\r\n\r\n");
          // changeInstantRestore re-enables the destination select when the box is cleared; when
          // it is checked it forces the Local destination, runs changeDestination with name
          // setting, and locks the select.
          out.write("\r\nfunction changeInstantRestore() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (!$(\"#instantRestore\").prop(\"checked\")) {\r\n\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\treturn;\r\n\t}\r\n\tvar destination = \"");
          out.print(IConstant$Cloud.Local.name());
          // convertToPool and createPool add "?convert=Y" or "?createPool=Y" to the first form's
          // action and post it; the action must not already carry a query string for the result to
          // stay well formed.
          out.write("\";\r\n\t$(\"#destination\").val(destination);\r\n\tchangeDestination(destination, true);\r\n\t$(\"#destination\").prop('disabled', true);\r\n}\r\n\r\nfunction convertToPool(input) {\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("convert");
          out.write('=');
          out.print("Y");
          out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction createPool(input) {\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("createPool");
          out.write('=');
          out.print("Y");
          // validateInput needs a non-empty name, then either the type's own checks when the pool
          // table is hidden and the type is "single" or unset, or, for a pool, a first pooled row
          // with an id.
          out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tvar type = $(\"input:radio[name='type']:checked\").val();\r\n\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
          out.print("single");
          out.write("\")) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\treturn validateDesInput();\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\tif (!$(\"input[name='pooledDestination.listPooledDestinations.rows[0].id']\").val()) {\r\n\t\t\talert(NO_POOL_DEST_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested-priv:text
          TextTag _jspx_th_html_text_0 = (TextTag) _jspx_tagPool_html_text_write_size_property_nobody.get(TextTag.class);
          _jspx_th_html_text_0.setPageContext(_jspx_page_context);
          _jspx_th_html_text_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_html_text_0.setProperty("name");
          _jspx_th_html_text_0.setSize("50");
          // The name box is tied to the DestinationSettings write privilege, passed to the tag by
          // its write name.
          _jspx_th_html_text_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_html_text_0 = _jspx_th_html_text_0.doStartTag();
          if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_html_text_write_size_property_nobody.reuse(_jspx_th_html_text_0);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          // The hidden "single" radio is written only when mode is "add" and showType is "true";
          // it stays inside a display:none wrapper and its click calls changeType.
          _jspx_th_nested_equal_4.setValue("add");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_5.setProperty("showType");
              _jspx_th_nested_equal_5.setValue("true");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div style=\"display:none\">\r\n\t<label class=\"cbs-radiobtn\">\r\n\t\t");
                  //  nested:radio
                  NestedRadioTag _jspx_th_html_radio_0 = (NestedRadioTag) _jspx_tagPool_html_radio_type_property_onclick_nobody.get(NestedRadioTag.class);
                  _jspx_th_html_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_0.setParent(_jspx_th_nested_equal_5);
                  _jspx_th_html_radio_0.setProperty("type");
                  _jspx_th_html_radio_0.setValue("single");
                  _jspx_th_html_radio_0.setOnclick("changeType(this.value, true)");
                  int _jspx_eval_html_radio_0 = _jspx_th_html_radio_0.doStartTag();
                  if (_jspx_th_html_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_html_radio_type_property_onclick_nobody.reuse(_jspx_th_html_radio_0);
                  out.write("\r\n\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t</label>\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_5);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n\r\n<div class=\"single\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The run-direct block sits in a hidden div and has content only for non-system
          // destinations whose backup set supports instant restore.
          out.write("\r\n\t<div id=\"run-direct\" style=\"display:none\">\r\n\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("sysDest");
          _jspx_th_nested_equal_7.setValue("false");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_equal_8.setProperty("bsetSupportInstantRestore");
              _jspx_th_nested_equal_8.setValue("true");
              int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
              if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_bean_message_1(_jspx_th_nested_equal_8, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<br/>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_8);
                  // Only one of the two instantRestore checkboxes can be written, because the
                  // destination property cannot equal both Local and OBS; both therefore share the
                  // element id "instantRestore" without a clash.
                  _jspx_th_nested_equal_9.setProperty("destination");
                  _jspx_th_nested_equal_9.setValue(IConstant$Cloud.Local.name());
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_html_checkbox_0(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_9);
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_8);
                  _jspx_th_nested_equal_10.setProperty("destination");
                  _jspx_th_nested_equal_10.setValue(IConstant$Cloud.OBS.name());
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_html_checkbox_1(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_10);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_8, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_8);
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_7);
          out.write("\r\n\t</div>\r\n\t<span id=\"dest-selection-header\">");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span><br/>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_11.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_11.setProperty("mode");
          _jspx_th_nested_equal_11.setValue("add");
          int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
          // In add mode the destination select is live and calls changeDestination with name
          // setting on change; in edit mode a disabled copy with the same id is written instead.
          if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              if (_jspx_meth_html_select_0(_jspx_th_nested_equal_11, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_11);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
          _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_12.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_12.setProperty("mode");
          _jspx_th_nested_equal_12.setValue("edit");
          int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
          if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              if (_jspx_meth_disabled_html_select_0(_jspx_th_nested_equal_12, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_12);
          // Each destination type gets a wrapper whose class is its enum name plus "Div", the name
          // changeDestination shows and hides by; each wrapper holds that type's included panel,
          // flushed before including.
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"destDiv\">\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Local.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/local.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.S3.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/s3.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/awsCompatible.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/wasabi.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gcs.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gdrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/azure.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive4biz.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rackspace.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/openstack.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/dropbox.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ecloud.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ftp.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/sftp.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/aliyun.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OBS.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/obs.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rps.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/amazonCloudDrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Backblaze.name());
          out.write("Div\">\r\n\t\t\t");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/backblaze.jsp", out, true);
          // The pool section carries id poolTable, whose visibility validateInput uses to choose
          // between single and pool checks.
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n\t");
          if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t");
          // The list of pooled destinations is written only for a destination not already in a
          // pool, and the bean's sysDest flag picks between the system and user list pages.
          if (!EditDestinationCommonBean2.isInPool()) {
            if (EditDestinationCommonBean2.isSysDest()) {
              out.write("\r\n\t\t\t\t");
              JspRuntimeLibrary.include(request, response, "/system/config/destination/listPooledDestinations.jsp", out, true);
              out.write("\r\n\t\t\t");
            } else {
              out.write("\r\n\t\t\t\t");
              JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/listPooledDestinations.jsp", out, true);
              out.write("\r\n\t\t\t");
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
          }
          out.write("\r\n</div>\r\n");
          // A nested root that asks for its body again repeats the whole form; otherwise the loop
          // ends once.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer when the body was buffered, pairing with startBufferedBody
        // before the loop.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write('\r');
      out.write('\n');
      out.write("\r\n\t</div>\r\n</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so it is swallowed; any other
      // throwable goes to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // If the response is already committed the partial page is flushed, because it cannot be
        // withdrawn; otherwise the buffer is cleared so the error output starts on a clean page,
        // and an IOException here is ignored.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // Without a page context, which happens only when getPageContext itself failed, the
        // throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // The page context is released on every path, including the early returns after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes a script line that disables every checkbox on the page when the bean's userDest
   * property equals "true"; returns true only when the tag asks to skip the rest of the page, and
   * returns its handler to the pool only otherwise.
   */
  private boolean _jspx_meth_nested_equal_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_mode.get(NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_3.setProperty("userDest");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\":checkbox\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_mode.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes the localized label for the destination name field from its message key; returns true
   * to tell the caller to stop the page, false when the handler was handed back for reuse.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Name");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the run-direct label inside the instant-restore block; its parent is the
   * bsetSupportInstantRestore check, so it appears only when that block does.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_equal_8);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the Local instant-restore checkbox bound to local.instantRestoreEnabled with value
   * "true", whose change handler is changeInstantRestore; the caller uses it only when the
   * destination is Local.
   */
  private boolean _jspx_meth_html_checkbox_0(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_html_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody.get(NestedCheckboxTag.class);
    _jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_html_checkbox_0.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_html_checkbox_0.setProperty("local.instantRestoreEnabled");
    _jspx_th_html_checkbox_0.setValue("true");
    _jspx_th_html_checkbox_0.setStyleId("instantRestore");
    _jspx_th_html_checkbox_0.setOnchange("changeInstantRestore()");
    int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
    if (_jspx_th_html_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody.reuse(_jspx_th_html_checkbox_0);
    return false;
  }

  /**
   * Writes the OBS counterpart bound to obs.runDirectEnabled, with the same id and handler as the
   * Local checkbox so the client script works unchanged for either type.
   */
  private boolean _jspx_meth_html_checkbox_1(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_html_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody.get(NestedCheckboxTag.class);
    _jspx_th_html_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_html_checkbox_1.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_html_checkbox_1.setProperty("obs.runDirectEnabled");
    _jspx_th_html_checkbox_1.setValue("true");
    _jspx_th_html_checkbox_1.setStyleId("instantRestore");
    _jspx_th_html_checkbox_1.setOnchange("changeInstantRestore()");
    int _jspx_eval_html_checkbox_1 = _jspx_th_html_checkbox_1.doStartTag();
    if (_jspx_th_html_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_value_style_property_onchange_nobody.reuse(_jspx_th_html_checkbox_1);
    return false;
  }

  /**
   * Writes the descriptive text that follows the instant-restore checkbox inside the same label.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_equal_8);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the heading over the destination selector, inside the span with id
   * dest-selection-header.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the live destination select whose options come from the bean's destinationList and
   * whose id "destination" is the element the client script reads and changes.
   */
  private boolean _jspx_meth_html_select_0(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_html_select_0.setPageContext(_jspx_page_context);
    _jspx_th_html_select_0.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_html_select_0.setOptionsProperty("destinationList");
    _jspx_th_html_select_0.setProperty("destination");
    _jspx_th_html_select_0.setStyleId("destination");
    _jspx_th_html_select_0.setOnchange("changeDestination(this.value, true)");
    int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_0);
    return false;
  }

  /**
   * Writes the disabled edit-mode select from the same list and property; it uses a separate pool
   * because its tag shape has no onchange, and a disabled select is not part of the submitted
   * form.
   */
  private boolean _jspx_meth_disabled_html_select_0(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_html_select_0.setPageContext(_jspx_page_context);
    _jspx_th_html_select_0.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_html_select_0.setOptionsProperty("destinationList");
    _jspx_th_html_select_0.setProperty("destination");
    _jspx_th_html_select_0.setStyleId("destination");
    _jspx_th_html_select_0.setDisabled(true);
    int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
    return false;
  }

  /**
   * Writes the description text at the top of the pool section.
   */
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the label above the list of existing pooled destinations, followed in the caller by a
   * line break and, when the destination is not in a pool, the list itself.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }
}
