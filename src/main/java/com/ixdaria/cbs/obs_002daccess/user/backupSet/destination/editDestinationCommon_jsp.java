/*
 * Renders the shared destination part of a backup-set form: a name box, an optional single/pool
 * choice, an instant-restore checkbox, a destination dropdown, one included sub-page per storage
 * type and a pooled-destination list. It also writes inline JavaScript that switches panels,
 * validates input and tests the destination over AJAX before saving. _jspService finds an
 * EditDestinationBean stored as EditDestinationCommonBean and reads its mode ("add" or "edit"),
 * pool flags, type and default names, both to choose which markup to write and to embed literal
 * values in the script. Tag handlers come from pools that _jspInit creates and _jspDestroy
 * releases, and a SKIP_PAGE result ends the request early.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for the page. It keeps no per-request state in fields: the writer, page context and bean
 * are locals of _jspService. Only the handler pools and factories are instance fields, so one
 * instance can serve overlapping requests.
 */
public final class editDestinationCommon_jsp extends HttpJspBase
        implements JspSourceDependent {
    /**
     * Factory shared by all instances. Each request borrows its PageContext from it, and the
     * finally block of _jspService hands that context back.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Maps each page this one depends on to a long value. getDependants returns this map so the
     * container can check the listed include.
     */
    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants = new java.util.HashMap<>(1);

    static {
        // The only entry; the map was sized for one element.
        _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", 1473831947886L);
    }

    /**
     * Each pool holds reusable handlers for one tag with one exact attribute set. That is why the
     * two select pools are separate: one serves the select with an onchange handler, the other the
     * disabled select. A handler is taken with get, configured, run and given back with reuse on
     * every path, including the early SKIP_PAGE returns.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_text_size_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_property_onclick_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody;
    /**
     * Looked up once in _jspInit from the servlet context, together with the instance manager
     * below.
     */
    private jakarta.el.ExpressionFactory _el_expressionfactory;
    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns the dependency map field itself, holding the single include path added in the static
     * block.
     */
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once before any request is served. It builds one pool per tag configuration from the
     * servlet config and looks up the EL factory and instance manager. The pools must exist before
     * _jspService runs, because every tag used there calls get on one of them.
     */
    public void _jspInit() {
        _jspx_tagPool_bean_define_type_scope_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_atl_text_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_radio_value_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Teardown counterpart of _jspInit, released pool by pool. A pool added to _jspInit must also
     * be released here, or the handlers it holds are never released.
     */
    public void _jspDestroy() {
        _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
        _jspx_tagPool_nested_root_name.release();
        _jspx_tagPool_nested_equal_value_property_nobody.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_atl_text_size_property_nobody.release();
        _jspx_tagPool_nested_radio_value_property_onclick_nobody.release();
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.release();
        _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.release();
        _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.release();
    }

    /**
     * Writes the whole fragment for one request. The bean must be found before the nested root
     * opens. Everything after that is written inside the root's body, so nested tags resolve
     * properties such as mode, destination and userDest against the bean. A tag that returns
     * SKIP_PAGE stops output at once, and the finally block always gives the page context back.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, ServletException {

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.jsp.JspWriter out = null;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // The content type and its UTF-8 charset are set before the page context and writer
            // exist, so every byte written below uses that encoding.
            response.setContentType("text/html; charset=utf-8");
            // The page context has session support, an 8192-character buffer and auto-flush.
            // Because output is buffered, the catch block can still throw away partial output if
            // the response has not been committed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n");
            // Local handle used by every Java expression that reads the bean below. It stays null
            // until the define tag has run and the value is read back from the page scopes.
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
            // bean:define with only id, name and type set. No scope is given, so the lookup is not
            // limited to one scope. The bean must already be stored under the name
            // EditDestinationCommonBean before this page runs.
            final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_0.setParent(null);
            _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
            _jspx_th_bean_define_0.setName("EditDestinationCommonBean");
            _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
            _jspx_th_bean_define_0.doStartTag();
            // SKIP_PAGE from doEndTag means stop the page. The handler is still handed back to its
            // pool before the return, so the pool keeps it.
            if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
                return;
            }
            _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
            // Reads back what the define tag stored. findAttribute searches the page, request,
            // session and application scopes in that order and returns the first match.
            EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
            out.write("\r\n\r\n");
            // nested:root makes the bean named EditDestinationCommonBean the base for every nested
            // tag in its body. That is how bare property names such as mode, sysDest or
            // local.instantRestoreEnabled further down are resolved against it.
            final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
            int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              // When the tag asks for buffered body evaluation instead of EVAL_BODY_INCLUDE, out
              // is replaced by a BodyContent until popBody after the loop. Every write in the body
              // then goes into that buffer.
              if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_nested_root_0.doInitBody();
              }
              // The body is written once per pass. It repeats only while the root's doAfterBody
              // returns EVAL_BODY_AGAIN.
              do {
                out.write('\r');
                out.write('\n');
                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write("\r\n\r\n ");
                // Defines the bean again inside the root body and refreshes the local variable.
                // The scriptlets below then use whatever object is stored under that id at this
                // point.
                final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                _jspx_th_bean_define_1.setParent(_jspx_th_nested_root_0);
                _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
                _jspx_th_bean_define_1.setName("EditDestinationCommonBean");
                _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
                _jspx_th_bean_define_1.doStartTag();
                if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
                  return;
                }
                _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
                EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
                // First script block. On DOM ready it reads #cloudSource into isCloudFileBkp and
                // shows the panel for the current destination without touching the name. It then
                // makes any change to an input or select clear verified, except the name box and
                // the bucket, container, project and region pickers, so choosing among listed
                // buckets does not force a new test. verified is declared in the second script
                // block; these handlers only run after DOM ready, by which time that block has
                // run.
                out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar isCloudFileBkp = false;\r\n\t\r\n\t$(function() {\r\n\t\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\";\r\n\t\tchangeDestination($(\"#destination\").val(), false);\r\n\t\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\t\tverified = false;\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction resetDestinationBean() {\r\n\t\tif ($(\"#destination\").length) {\r\n\t\t\tvar destination = $(\"#destination\").val();\r\n\t\t\tif (destination == \"");
                // The bean's stored type becomes a JavaScript string literal. Picking that same
                // destination again returns early and leaves every provider's fields as they were.
                out.print( EditDestinationCommonBean.getType() );
                out.write("\") return;\r\n\t\t\tif (typeof resetGcs == 'function' && destination != \"");
                // For each provider, the reset function is called only if its included sub-page
                // defined it and the provider is not the one now selected. For example, switching
                // from S3 to FTP clears the S3 and GCS fields but keeps the FTP fields. Each enum
                // name() yields the constant's declared name, so the select's option values must
                // use those same names for the comparisons to match.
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
                // Amazon Cloud Drive is compared against the CloudDrive constant. After the
                // resets, #changeDest, if present, is set to true to record the switch. testDest's
                // complete handler sets it back to false.
                out.print( IConstant$Cloud.CloudDrive.name() );
                // changeDestination hides every direct child of #destDiv and shows the one whose
                // class is the value plus Div. Those classes are built further down from the same
                // enum names, so the value S3 shows the div with class S3Div.
                out.write("\") {\r\n\t\t\t\tresetAmazonCloudDrive();\r\n\t\t\t}\r\n\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeDestination(value, setName) {\r\n\t\tresetDestinationBean()\r\n\t\t$(\"#destDiv > div\").hide();\t\r\n\t\t$(\".\" + value + \"Div\").show();\r\n\t\t");
                // Add mode only: when setName is true, the name box gets defaultNames at the
                // select's selectedIndex. The nth default name therefore pairs with the nth
                // destination option, so both lists must keep the same order and length.
                if ("add".equals(EditDestinationCommonBean.getMode())) {
                out.write("\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
                }
                out.write("\r\n\t\t");
                out.write("\r\n\t\tif (");
                // Java precedence groups this as (add and in a pool) or edit, and the result is
                // printed as true or false inside the JavaScript if. Edit mode prints true, so the
                // instant-restore box is disabled whenever a destination is edited. Add mode
                // outside a pool prints false and leaves the box usable.
                out.print("add".equals(EditDestinationCommonBean.getMode()) && EditDestinationCommonBean.isInPool() || "edit".equals(EditDestinationCommonBean.getMode()));
                // test() starts here. For cloud-file backup sets whose type is Cloud File, both
                // validateInput and validateDesInput must pass before the test runs.
                out.write(") {\r\n\t\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction test(form, isSubmit, submitBtn) {\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tif (getBsetType() == \"");
                out.print("Cloud File");
                // Other cloud-file types validate only the general fields. A refresh click or a
                // visible token box falls through to the test below; otherwise the right-hand
                // buttons are disabled and the form goes straight to submitForm with no test.
                // Forms that are not cloud-file backups only run validateInput before testing.
                out.write("\") {\r\n\t\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tif (!validateInput()) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t// for refresh button\r\n\t\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
                out.write("\r\n\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\t");
                // Chosen on the server when the page is written. A pooled destination tests
                // through TestPooledDestination and any other through TestDestination. For
                // example, a pooled bean gives /cbs/system/config/TestPooledDestination.do, or the
                // addWizard path of the same action for cloud-file backups.
                String testAction = EditDestinationCommonBean.isInPool() ? "TestPooledDestination" : "TestDestination";
                out.write("\r\n\t\tvar sTestDesUrl = \"/cbs/system/config/");
                out.print(testAction);
                out.write(".do\";\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
                out.print(testAction);
                out.write(".do\";\r\n\t\t}\r\n\t\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n\t}\r\n\r\n\tfunction validateDesInput() {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
                // validateDesInput picks the validator that matches the destination name. GDrive,
                // OneDrive, OneDrive4Biz and Dropbox have empty branches. Those types, and any
                // name not listed, reach the final return true.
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
                // testDest: when not submitting and skipTestDest reports that no test is needed,
                // it only alerts OK, unless the button is refreshBtn. Otherwise the save and test
                // buttons are disabled before anything else, so a second request cannot start
                // while this one runs. JavaScript precedence reads the next condition as (isSubmit
                // and skip) or pool radio checked, so a checked pool type always submits without a
                // test.
                out.write("\") {\r\n\t\t\treturn validateRpsDesInput();\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\t\talert(\"OK\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
                out.print("pool");
                // The empty-token check applies only on submit and only to visible token boxes,
                // and it re-enables the buttons before returning. enableButtons stays true unless
                // a branch hands control to another request or to a form submit. The complete
                // handler uses it to decide whether to re-enable the buttons.
                out.write("\")) {\r\n\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t// Check whether the authorization code is empty\r\n\t\t\tif (isSubmit && (($(\"input[name$='dropbox.token']\").is(\":visible\") && $(\"input[name$='dropbox.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar enableButtons = true;\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: testUrl\r\n\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
                // Each reply is classified by its prefix, and the prefix length is written as a
                // plain number. [Error] has 7 characters, so the script tests response.substr(0,
                // 7) against "[Error]" and shows the message through getAjaxErrMsg.
                out.print( "[Error]".length() );
                out.write(") == \"");
                out.print( "[Error]" );
                out.write("\"){\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\t\t\t\t\r\n\t\t\t\t\t} else if (response.substr(0, ");
                // [Info] has 6 characters. The rest of the reply is passed to window.open in a new
                // window, and the authorization row for the selected provider is shown. For
                // Exchange that is the office365 row.
                out.print( "[Info]".length() );
                out.write(") == \"");
                out.print( "[Info]" );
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
                // [Confirm] has 9 characters. The rest of the reply is shown in a confirm dialog.
                // Accepting runs testDest again on the same URL with trust=Y added and sets
                // enableButtons to false, leaving the buttons to the new call. Declining posts the
                // form once more with trust=N and ignores that reply.
                out.print( "[Confirm]".length() );
                out.write(") == \"");
                out.print( "[Confirm]" );
                out.write("\") {\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\t\tif (confirm(response.substr(");
                out.print( "[Confirm]".length() );
                out.write("))) {\r\n\t\t\t\t\t\t\ttestDest(testUrl + \"?");
                out.print( "trust" );
                out.write('=');
                out.print( "Y");
                out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t\t\t\t\t, url: testUrl + \"?");
                out.print( "trust" );
                out.write('=');
                out.print( "N");
                out.write("\"\r\n\t\t\t\t\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// for Rackspace\r\n\t\t\t\t\t} else if (response.substr(0, ");
                // [Reload] has 8 characters. Outside cloud-file mode it blanks the callTrigger
                // inputs in this frame and in the parent, then submits the form into the same
                // frame.
                out.print( "[Reload]".length() );
                out.write(") == \"");
                out.print( "[Reload]" );
                out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t");
                // Any other reply counts as a pass. On submit with no empty bucket list, it marks
                // verified, sets #cloudRefreshPw to false and calls submitForm. Otherwise it
                // alerts OK and marks verified. For OpenStack the form is always resubmitted, and
                // outside cloud-file mode, when both the project and region lists are empty, the
                // callTrigger inputs are blanked first.
                out.write("\r\n\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\tform.submit();\t\t\t\t\t\r\n\t\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\tif ($(\"#destination\").val() == \"");
                out.print( IConstant$Cloud.OpenStack.name() );
                out.write("\") {\r\n\t\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\t");
                // After the OpenStack case the right-hand buttons are disabled because verified is
                // now true, and an empty bucket list also resubmits the form. The complete handler
                // runs after success or failure: it sets #changeDest back to false and re-enables
                // the buttons only when no follow-up request or submit took over. isRefreshToken
                // is true while any provider's token box is visible.
                out.write("\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t, complete: function(response) {\r\n\t\t\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (enableButtons) {\t\t\t\t\t\r\n\t\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t\t//location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isRefreshToken() {\r\n\t\treturn $(\"input[name$='dropbox.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n");
                // isDesWithEmptyBucket treats OpenStack with no project and no region options as
                // empty in every mode. The bucket and container checks for S3, Aliyun, CTYun, GCS,
                // AWSCompatible and Azure apply only to cloud-file backups; in any other mode
                // those cases return false.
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
                // isPasswordFieldEnabled is true when a visible, enabled FTP or SFTP password box
                // exists. skipTestDest first checks verified: after a passed test, or at load in
                // edit mode, it returns true and no new test is needed.
                out.write("\" &&\r\n\t\t\t\t$(\"select[name$='azure.containerName'] > option\").length == 0)) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\tfunction isPasswordFieldEnabled() {\r\n\t\treturn $(\"input[name$='ftp.password']\").is(\":visible\") && !$(\"input[name$='ftp.password']\").prop('disabled') \r\n\t\t\t   || $(\"input[name$='sftp.password']\").is(\":visible\") && !$(\"input[name$='sftp.password']\").prop('disabled');\t\t\r\n\t}\r\n\t\r\n\tfunction skipTestDest(destType) {\r\n\t\tif (verified) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\t");
                // Only edit mode can skip the test; in add mode the function body is just return
                // false, so a new destination is always tested. In edit mode, a token provider
                // with a visible refresh button must test. A storage provider must test when its
                // test row is visible or a password box is open. For example, editing S3 with its
                // test row hidden and no password box open returns true.
                if ("edit".equals(EditDestinationCommonBean.getMode())) {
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
                // submitForm first calls preSubmit to remove auth-code names. A cloud-file form in
                // add mode does a full-page submit with callTrigger set to the button's name. All
                // other cases pass the form, the button name and the [Error] prefix to ajax().
                out.write("\r\n\t}\r\n\r\n\tfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\t\tpreSubmit();\r\n\t\t");
                out.write("\r\n\t\tvar isEditMode = false;\r\n\t\t");
                if ("edit".equals(EditDestinationCommonBean.getMode())) {
                out.write("\r\n\t\t\tisEditMode = true;\r\n\t\t");
                }
                out.write("\r\n\t\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\t\tsubmitBtn.form.submit();\r\n\t\t} else {\r\n\t\t\tajax(submitBtn.form, submitBtn.name, \"");
                out.print( "[Error]" );
                // refreshToken clears verified and every provider's token box, then runs a
                // non-submit test from the refresh button. testDest's name check never short-cuts
                // a button named refreshBtn, so the test always runs.
                out.write("\", null);\t\t\t\r\n\t\t}\r\n\t}\r\n\r\n\tfunction refreshToken(refreshBtn) {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='dropbox.token']\").val(\"\");\r\n\t\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t\ttest(refreshBtn.form, false, refreshBtn);\r\n\t}\r\n\r\n\t");
                // clickCheckbox is written only when the bean's mode property equals edit, and the
                // scriptlet inside checks the same mode again. In add mode the function does not
                // exist on the page.
                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
                _jspx_th_nested_equal_0.setProperty("mode");
                _jspx_th_nested_equal_0.setValue("edit");
                int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\tfunction clickCheckbox(type) {\r\n\t\t");
                    if ("edit".equals(EditDestinationCommonBean.getMode())) {
                    // Shows the provider's test row and hides its convert and create-pool rows.
                    // For Dropbox, OneDrive and OneDrive4Biz with an auth or test row visible, it
                    // also clears that provider's token box and hides the refresh button.
                    out.write("\t\t\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\t\t\r\n\t\tif (destType == \"");
                    out.print( IConstant$Cloud.Dropbox.name() );
                    out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='dropbox.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
                    out.print( IConstant$Cloud.OneDrive.name() );
                    out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t} else if (destType == \"");
                    out.print( IConstant$Cloud.OneDrive4Biz.name() );
                    out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t}\r\n\t\t");
                    }
                    out.write("\r\n\t}\r\n\t");
                    // The body runs again only if the tag asks for it with EVAL_BODY_AGAIN; any
                    // other value ends the loop after this pass.
                    int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
                // preSubmit acts only when verified is defined and true, and either getBsetType
                // does not exist or returns Cloud File. It then removes the name attribute from
                // the selected provider's auth-code input, which leaves that field out of the
                // submitted form.
                out.write("\r\n\t\r\n\tfunction preSubmit() {\r\n\t\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t\t&& getBsetType() == \"");
                out.print("Cloud File");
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
                // Second script block, which declares the global verified that the first block
                // reads. It starts as true in edit mode, so an existing destination counts as
                // tested until a field changes, and as false in add mode.
                out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\tvar verified = ");
                if ("edit".equals(EditDestinationCommonBean.getMode())) {
                out.write("true");
                } else {
                out.write("false");
                }
                out.write(";\r\n\t\r\n\t");
                // defaultNames and defaultPooledName are written only in add mode. The code that
                // reads them, in changeDestination, showSingle and showPool, is also written only
                // in add mode.
                if ("add".equals(EditDestinationCommonBean.getMode())) {
                out.write("\t\t\t\r\n\tvar defaultNames = [\r\n\t");
                // emit the names as a comma separated list of quoted entries
                boolean first = true;
                // Example: the names A and B are written as "A", then a comma and space, then "B",
                // each followed by a line break and tab. That gives the array ["A", "B"]. The
                // first entry gets no comma, and an empty list leaves the array empty.
                for (String defaultName : EditDestinationCommonBean.getDefaultNameList()) {
                  if (!first) {
                    out.write(',');
                    out.write(' ');
                  } else {
                    first = false;
                  }
                  out.write('"');
                  out.print(defaultName);
                  out.write("\"\r\n\t");
                }
                out.write("\r\n\t];\r\n\t\r\n\tvar defaultPooledName = \"");
                out.print(EditDestinationCommonBean.getDefaultPooledName());
                out.write("\";\r\n\t");
                }
                // On DOM ready the type panels follow the bean's showDiv value without replacing
                // the name.
                out.write("\r\n\t\r\n\t$(document).ready(function() {\r\n\t\tchangeType(\"");
                out.print( EditDestinationCommonBean.getShowDiv() );
                out.write("\", false);\r\n\t\t");
                out.write("\r\n\t\t");
                // A true result means the userDest tag asked to skip the page, so nothing more is
                // written. When userDest is true, that method writes a statement that disables
                // every checkbox on the page.
                if (_jspx_meth_nested_equal_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
                  return;
                // changeType handles only single and pool. Any other value, including an empty
                // showDiv, leaves both panels untouched.
                out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeType(value, setName) {\r\n\t\tif (value == \"");
                out.print( "single" );
                out.write("\") {\r\n\t\t\tshowSingle(setName);\r\n\t\t} else if (value == \"");
                out.print( "pool" );
                out.write("\") {\r\n\t\t\tshowPool(setName);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showSingle(setName) {\r\n\t\t$(\".single\").show();\r\n\t\t$(\".pool\").hide();\r\n\t\t");
                if ("add".equals(EditDestinationCommonBean.getMode())) {
                out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
                }
                out.write("\t\t\r\n\t}\r\n\t\r\n\tfunction showPool(setName) {\r\n\t\t$(\".single\").hide();\r\n\t\t$(\".pool\").show();\r\n\t\t");
                if ("add".equals(EditDestinationCommonBean.getMode())) {
                out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t\t}\r\n\t\t");
                }
                out.write("\t\t\r\n\t}\r\n\t\r\n\t");
                // Unchecking instant restore enables the destination select again. Checking it
                // forces the select to Local, shows the Local panel with its default name and then
                // locks the select. Both checkboxes below call this handler and share the id
                // instantRestore.
                out.write("\r\n\tfunction changeInstantRestore() {\r\n\t\tif (!$(\"#instantRestore\").attr(\"checked\")) {\r\n\t\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar destination = \"");
                out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Local.name());
                // convertToPool and createPool add convert=Y or createPool=Y to the first form's
                // action after a question mark and submit that form.
                out.write("\";\r\n\t\t$(\"#destination\").val(destination);\r\n\t\tchangeDestination(destination, true);\r\n\t\t$(\"#destination\").prop('disabled', true);\r\n\t}\r\n\t\r\n\tfunction convertToPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
                out.print( "convert" );
                out.write('=');
                out.print( "Y");
                out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction createPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
                out.print( "createPool" );
                out.write('=');
                out.print( "Y");
                // validateInput always requires a name. When the pool table is hidden and the type
                // is single or unset, the result is whatever validateDesInput returns. Otherwise
                // the pool must have a first row with an id, or NO_POOL_DEST_MSG is shown and
                // false is returned.
                out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction validateInput() {\r\n\t\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar type = $(\"input:radio[name=type]:checked\").val();\r\n\t\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
                out.print( "single" );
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
                if (_jspx_meth_bean_message_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Name text box of size 50, bound to the bean's name property. It is given the
                // write-privilege name of DestinationSettings.
                final com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_atl_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_atl_text_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
                _jspx_th_atl_text_0.setPageContext(_jspx_page_context);
                _jspx_th_atl_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
                _jspx_th_atl_text_0.setProperty("name");
                _jspx_th_atl_text_0.setSize("50");
                _jspx_th_atl_text_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                _jspx_th_atl_text_0.doStartTag();
                if (_jspx_th_atl_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_atl_text_size_property_nobody.reuse(_jspx_th_atl_text_0);
                  return;
                }
                _jspx_tagPool_atl_text_size_property_nobody.reuse(_jspx_th_atl_text_0);
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                // The type radios appear only in add mode and only when showType is true. Both
                // call changeType with setName true, so picking pool replaces the name with
                // defaultPooledName and picking single restores the default for the selected
                // destination.
                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
                _jspx_th_nested_equal_2.setProperty("mode");
                _jspx_th_nested_equal_2.setValue("add");
                int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    // Nested inside the add-mode check, so both conditions must hold for the
                    // radios to be written.
                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                    _jspx_th_nested_equal_3.setProperty("showType");
                    _jspx_th_nested_equal_3.setValue("true");
                    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        if (_jspx_meth_bean_message_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                          return;
                        out.write("<br>\r\n\t");
                        final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                        _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                        _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
                        _jspx_th_nested_radio_0.setProperty("type");
                        _jspx_th_nested_radio_0.setValue("single");
                        _jspx_th_nested_radio_0.setOnclick("changeType(this.value, true)");
                        _jspx_th_nested_radio_0.doStartTag();
                        if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_0);
                          return;
                        }
                        _jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_0);
                        out.write("&nbsp;");
                        if (_jspx_meth_bean_message_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                          return;
                        out.write("<br>\r\n\t");
                        final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                        _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                        _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
                        _jspx_th_nested_radio_1.setProperty("type");
                        _jspx_th_nested_radio_1.setValue("pool");
                        _jspx_th_nested_radio_1.setOnclick("changeType(this.value, true)");
                        _jspx_th_nested_radio_1.doStartTag();
                        if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_1);
                          return;
                        }
                        _jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_1);
                        out.write("&nbsp;");
                        if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                          return;
                        out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
                out.write("\r\n\r\n<div class=\"single\">\r\n");
                out.write('\r');
                out.write('\n');
                // The instant-restore block appears only for destinations whose sysDest is false,
                // on backup sets whose bsetSupportInstantRestore is true.
                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
                _jspx_th_nested_equal_4.setProperty("sysDest");
                _jspx_th_nested_equal_4.setValue("false");
                int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
                    _jspx_th_nested_equal_5.setProperty("bsetSupportInstantRestore");
                    _jspx_th_nested_equal_5.setValue("true");
                    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                    if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t\t");
                        out.write("\r\n\t\t");
                        out.write("\r\n\t\t");
                        if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
                          return;
                        out.write("\r\n\t\t<br>\r\n\t\t<div class=\"cbs-checkbox\"> \r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        // At most one of the two checkboxes is written, depending on whether the
                        // destination is Local or OBS. They bind different properties but share
                        // the id instantRestore, which the scripts look up.
                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                        _jspx_th_nested_equal_6.setProperty("destination");
                        _jspx_th_nested_equal_6.setValue( IConstant$Cloud.Local.name() );
                        int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                        if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          do {
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_checkbox_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
                              return;
                            out.write("\r\n\t\t\t");
                            int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                        }
                        if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                          return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                        out.write("\r\n\t\t\t");
                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                        _jspx_th_nested_equal_7.setProperty("destination");
                        _jspx_th_nested_equal_7.setValue( IConstant$Cloud.OBS.name() );
                        int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                        if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          do {
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_checkbox_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                              return;
                            out.write("\r\n\t\t\t");
                            int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                        }
                        if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                          return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                        out.write("\r\n\t\t\t<label for=\"instantRestore\"><!-- label if wanted --></label>\r\n\t\t\t");
                        if (_jspx_meth_bean_message_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
                          return;
                        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_message_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Add mode writes a live destination select that redraws the panels on change.
                // Edit mode writes the same select disabled, so the type cannot change. A disabled
                // select is left out of a normal form submission. Both use the id destination,
                // which the script reads throughout.
                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
                _jspx_th_nested_equal_8.setProperty("mode");
                _jspx_th_nested_equal_8.setValue("add");
                int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_nested_002dpriv_select_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
                out.write('\r');
                out.write('\n');
                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
                _jspx_th_nested_equal_9.setProperty("mode");
                _jspx_th_nested_equal_9.setValue("edit");
                int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_nested_002dpriv_select_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                // One div per storage type, classed by the enum name plus Div, each wrapping an
                // included sub-page, and changeDestination shows one at a time. All divs are
                // written whatever type is selected, so every provider's fields and script
                // functions are present. Each include passes true so the current output is flushed
                // before the included page writes.
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"destDiv\">\r\n<div class=\"");
                out.print(IConstant$Cloud.Local.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/local.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.S3.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/s3.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.AWSCompatible.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/awsCompatible.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.GCS.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gcs.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.GDrive.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gdrive.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.Azure.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/azure.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.OneDrive.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.OneDrive4Biz.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive4biz.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.Rackspace.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rackspace.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.OpenStack.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/openstack.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.Dropbox.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/dropbox.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.CTYun.name());
                out.write("Div\">\r\n");
                // The CTYun panel comes from ecloud.jsp, so the file name does not follow the
                // constant's name.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ecloud.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.FTP.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ftp.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.SFTP.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/sftp.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.Aliyun.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/aliyun.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.OBS.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/obs.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.RPS.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rps.jsp", out, true);
                out.write("\r\n</div>\r\n<div class=\"");
                out.print(IConstant$Cloud.CloudDrive.name());
                out.write("Div\">\r\n");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/amazonCloudDrive.jsp", out, true);
                // The pool panel has the id poolTable. validateInput treats its visibility as
                // meaning pool mode.
                out.write("\r\n</div>\r\n</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n");
                if (_jspx_meth_bean_message_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
                  return;
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // The pooled list is written only when this destination is not itself in a pool.
                // System destinations use the list page under /system/config, and other
                // destinations use the one under obs-access.
                if (!EditDestinationCommonBean.isInPool()) {
                  if (!EditDestinationCommonBean.isSysDest()) {
                    out.write("\r\n\t\t\t");
                    JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/listPooledDestinations.jsp", out, true);
                    out.write("\r\n\t\t");
                  } else {
                    out.write("\r\n\t\t\t");
                    JspRuntimeLibrary.include(request, response, "/system/config/destination/listPooledDestinations.jsp", out, true);
                    out.write("\r\n\t\t");
                  }
                  out.write('\r');
                  out.write('\n');
                }
                out.write("\r\n</div>\r\n");
              } while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              // Same test as the one before pushBody, so a body buffer is popped only when it was
              // pushed and out points to the outer writer again.
              if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
              }
            }
            if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
              return;
            }
            _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            out.write('\r');
            out.write('\n');
        } catch (java.lang.Throwable t) {
          // A SkipPageException ends the page quietly. For any other error, output already
          // committed is flushed, since it can no longer be replaced; otherwise the buffer is
          // cleared. An IOException while doing so is ignored so the original error still reaches
          // handlePageException. It is wrapped in a ServletException when no page context was
          // created.
          if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
              try {
                if (response.isCommitted()) {
                  out.flush();
                } else {
                  out.clearBuffer();
                }
              } catch (java.io.IOException e) {}
            }
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            else throw new ServletException(t);
          }
        } finally {
          // Runs after normal completion, early returns and errors alike, so every borrowed page
          // context goes back to the factory.
          _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

  /**
   * Writes the statement that disables every checkbox when the bean's userDest property equals
   * true. Returns true only when the tag ended with SKIP_PAGE, which tells the caller to stop. The
   * handler goes back to its pool on both paths. out is the page context's current writer, which
   * may be the root's body buffer.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_1.setProperty("userDest");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t$(\":checkbox\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the localized label for the name box, using the message key ending in .Name with the
   * nested root as the parent tag. Like every message method here, it returns true only on
   * SKIP_PAGE and always returns the handler to the message pool.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the heading shown above the single/pool radios, from the key ending in .Type. The
   * parent is the showType check, so the heading is written only with the radios.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Type");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the label after the single radio, from the key ending in type.Single.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.type.Single");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the label after the pool radio, from the key ending in type.Pool.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.type.Pool");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the heading of the instant-restore block, from the key ending in local.RunDirect. Its
   * parent is the bsetSupportInstantRestore check.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the Local-destination checkbox bound to local.instantRestoreEnabled. It is checked when
   * that property equals true, has the id instantRestore and calls changeInstantRestore on change.
   * Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:checkbox
    final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_checkbox_0.setProperty("local.instantRestoreEnabled");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("instantRestore");
    _jspx_th_nested_checkbox_0.setOnchange("changeInstantRestore()");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Same as the Local checkbox but for OBS destinations, bound to obs.runDirectEnabled. It keeps
   * the id instantRestore so the same script handles either box.
   */
  private boolean _jspx_meth_nested_checkbox_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:checkbox
    final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_checkbox_1.setProperty("obs.runDirectEnabled");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("instantRestore");
    _jspx_th_nested_checkbox_1.setOnchange("changeInstantRestore()");
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Writes the text shown next to the instant-restore checkbox, from the key ending in
   * runDirect.Content.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the heading above the destination select, from the key ending in DestinationStorage.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Add-mode select: options come from the bean's destinationList and the selected value from
   * destination. It uses the onchange pool because its attribute set differs from the edit-mode
   * select. The onchange passes setName true, so choosing a type also fills in that type's default
   * name.
   */
  private boolean _jspx_meth_nested_002dpriv_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_002dpriv_select_0.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_select_0.setProperty("destination");
    _jspx_th_nested_002dpriv_select_0.setStyleId("destination");
    _jspx_th_nested_002dpriv_select_0.setOnchange("changeDestination(this.value, true)");
    _jspx_th_nested_002dpriv_select_0.doStartTag();
    if (_jspx_th_nested_002dpriv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_0);
    return false;
  }

  /**
   * Edit-mode select: same options, property and id as the add-mode one, but disabled and without
   * onchange, so the destination type stays fixed while editing.
   */
  private boolean _jspx_meth_nested_002dpriv_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_002dpriv_select_1.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_select_1.setProperty("destination");
    _jspx_th_nested_002dpriv_select_1.setStyleId("destination");
    _jspx_th_nested_002dpriv_select_1.setDisabled(true);
    _jspx_th_nested_002dpriv_select_1.doStartTag();
    if (_jspx_th_nested_002dpriv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_1);
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_1);
    return false;
  }

  /**
   * Writes the description at the top of the pool panel, from the key ending in type.pool.Desc.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the heading above the pooled-destination list, from the key ending in
   * type.pool.Existing. It is written even when the list itself is left out because the
   * destination is already in a pool.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }
}
