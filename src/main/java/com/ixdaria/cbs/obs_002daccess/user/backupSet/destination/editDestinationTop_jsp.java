/*
 * Renders the upper part of the backup-set destination editor as one HTML fragment: a heading, a
 * name field, an optional single-or-pool type choice, an optional instant-restore checkbox, a
 * destination-type dropdown, one panel per cloud type filled from its own included page, and a
 * pool section. Almost all output is written inside a nested:root body bound to the
 * EditDestinationCommonBean attribute, and scriptlets read that same bean to decide which
 * JavaScript to emit. The emitted script runs validation, AJAX connection tests, token refresh and
 * form submission in the browser, sharing the verified and isCloudFileBkp variables across its
 * functions. Tag handlers come from pools created in _jspInit and released in _jspDestroy, and
 * each _jspx_meth helper returns true when its tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * HttpJspBase sends each request to _jspService. Through JspSourceDependent, the container can ask
 * getDependants which statically included sources this page relies on.
 */
public final class editDestinationTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * A single shared factory hands out the per-request PageContext and takes it back in the
     * finally block; _jspInit also uses it to reach the application's expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each statically included page path to a long value. The static block below fills it
     * once, and getDependants returns this same instance.
     */
    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    static {
        // The initial capacity of 2 matches the two paths registered next; nothing else in this
        // class writes to the map.
        _jspx_dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(2);
        _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", 1473831947886L);
        _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommon.jsp", 1472781590587L);
    }

    /**
     * Each TagHandlerPool hands out handlers for one tag with one fixed attribute set, named in
     * the field. A handler taken with get goes back through reuse on every path, including the
     * early SKIP_PAGE returns, so the pool can give it to a later request.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;

    /**
     * Serves the bean:message tags that set only a key: the heading, the name, type, storage and
     * pool labels, and the instant-restore texts, all written through the _jspx_meth_bean_message
     * helpers.
     */
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

    /**
     * Serves the single nested:root tag, which makes EditDestinationCommonBean the base object for
     * every nested property lookup on the page.
     */
    private TagHandlerPool _jspx_tagPool_nested_root_name_nobody;

    /**
     * Serves every nested:equal tag here, whether it tests mode, showType, sysDest,
     * bsetSupportInstantRestore, destination or userDest, because all of them set exactly property
     * and value.
     */
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;

    /**
     * Serves the privilege-aware text tag that renders the destination name input.
     */
    private TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_size_property_nobody;

    /**
     * Serves the single and pool radio buttons, which share the same onclick handler.
     */
    private TagHandlerPool _jspx_tagPool_nested_radio_onclick_property_nobody;

    /**
     * Serves the two instant-restore checkboxes. At most one of them appears for a given
     * destination, because each sits under a different destination test.
     */
    private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody;

    /**
     * Add-mode dropdown: it is enabled and has an onchange handler.
     */
    private TagHandlerPool _jspx_tagPool_html_select_styleId_property_onchange_optionsProperty_nobody;

    /**
     * Edit-mode dropdown: it is disabled and has no onchange handler.
     */
    private TagHandlerPool _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody;

    private jakarta.el.ExpressionFactory _el_expressionfactory;

    /**
     * Instance manager that _jspInit obtains from the servlet config.
     */
    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns the static map itself rather than a copy, so any change a caller makes is seen by
     * every later call.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once before any request is served. It creates all nine pools from the servlet config
     * and looks up the expression factory and instance manager; _jspService relies on every pool
     * being non-null.
     */
    public void _jspInit() {
        _jspx_tagPool_bean_define_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_root_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_writePrivileges_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_radio_onclick_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_select_styleId_property_onchange_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the nine pools when the servlet is taken out of service. No handler taken from them
     * should be used after this point.
     */
    public void _jspDestroy() {
        _jspx_tagPool_bean_define_type_name_id_nobody.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_nested_root_name_nobody.release();
        _jspx_tagPool_nested_equal_value_property_nobody.release();
        _jspx_tagPool_nested_text_writePrivileges_size_property_nobody.release();
        _jspx_tagPool_nested_radio_onclick_property_nobody.release();
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.release();
        _jspx_tagPool_html_select_styleId_property_onchange_optionsProperty_nobody.release();
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.release();
    }

    /**
     * Writes the whole fragment in one pass. Every early return happens because a tag reported
     * SKIP_PAGE. Any Throwable other than SkipPageException is passed to the page context's error
     * handling, and the finally block returns the PageContext to the factory on every exit.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            // The content type is set before the page context and its writer exist, so the output
            // that follows is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean: no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on. Once the output passes 8192 characters it is flushed to
            // the client, and after that a later error can no longer clear it.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the page-level writer, so the catch block can still reach it after
            // out has been replaced by a body buffer inside nested:root.
            _jspx_out = out;

            // Whitespace and line breaks left between directives, written as they stand.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            {
                // The first bean:define reads the EditDestinationBean attribute, checks that it is
                // an EditDestinationBean, and stores it under the id EditDestinationCommonBean.
                // Every later lookup, and the nested:root below, refers to that id.
                org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody
                        .get(org.apache.struts.taglib.bean.DefineTag.class);
                _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                _jspx_th_bean_define_0.setParent(null);
                _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
                _jspx_th_bean_define_0.setName("EditDestinationBean");
                _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
                int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                // When doEndTag returns SKIP_PAGE, nothing more may be written. The handler goes
                // back to its pool before the method leaves, so it stays available to other
                // requests.
                if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
                    return;
                }
                _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
                EditDestinationBean editDestinationCommonBean = null;
                // findAttribute searches page, request, session and application scope in that
                // order, and here finds the object that the define just stored.
                editDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
                out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n\t<h2>");
                // Writes the localized heading. A true result means the message tag asked to skip
                // the page, so the method stops at once.
                if (_jspx_meth_bean_message_0(_jspx_page_context))
                    return;
                // Opens the main container div. The closing tags for it and the tab body are
                // written at the very end of the try block.
                out.write("</h2>\r\n\t<!--<h5>Introduction paragraph</h5>-->\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n");

                // include file

                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

                out.write("\r\n\r\n");
                //  bean:define
                org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody
                        .get(org.apache.struts.taglib.bean.DefineTag.class);
                _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                _jspx_th_bean_define_1.setParent(null);
                _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
                // This define reads EditDestinationCommonBean and stores it back under the same
                // id, so the type is checked against EditDestinationBean again without changing
                // which object later code sees.
                _jspx_th_bean_define_1.setName("EditDestinationCommonBean");
                _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
                int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
                if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
                    return;
                }
                _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
                EditDestinationBean editDestinationCommonBeanBean = null;
                // This reference is set here, but the scriptlets further down read the one
                // obtained inside the nested:root body.
                editDestinationCommonBeanBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
                out.write("\r\n\r\n");
                //  nested:root
                org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name_nobody
                        .get(org.apache.struts.taglib.nested.NestedRootTag.class);
                _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
                _jspx_th_nested_root_0.setParent(null);
                // Nested property names inside this body, such as mode, destination, type or name,
                // resolve against the object stored as EditDestinationCommonBean.
                _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
                int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
                // If doStartTag returns SKIP_BODY, the whole form is left out: markup, both
                // scripts and every included panel.
                if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    // Any start result other than EVAL_BODY_INCLUDE means the body is buffered. In
                    // that case out is swapped for a BodyContent, and the matching popBody after
                    // the loop restores the page writer; everything written in between, including
                    // the included panel pages, goes into that buffer.
                    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.pushBody();
                        _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_nested_root_0.doInitBody();
                    }
                    // The body runs once and is repeated only while doAfterBody returns
                    // EVAL_BODY_AGAIN. Each repeat would emit every script, tag and panel inside
                    // it again.
                    do {
                        out.write('\r');
                        out.write('\n');
                        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

                        // include file

                        out.write("\r\n\r\n ");
                        //  bean:define
                        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody
                                .get(org.apache.struts.taglib.bean.DefineTag.class);
                        _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                        // This define has nested:root as its parent, so it is evaluated inside the
                        // body and its lookup runs again on each pass of the loop.
                        _jspx_th_bean_define_2.setParent(_jspx_th_nested_root_0);
                        _jspx_th_bean_define_2.setId("EditDestinationCommonBean");
                        _jspx_th_bean_define_2.setName("EditDestinationCommonBean");
                        _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
                        int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
                        if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
                            return;
                        }
                        _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
                        EditDestinationBean editDestinationCommonBeanBean_ = null;
                        // editDestinationCommonBeanBean_ is the reference through which every
                        // scriptlet below reads mode, type, pool membership, default names and the
                        // initial panel.
                        editDestinationCommonBeanBean_ = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
                        // On load, isCloudFileBkp is taken from the #cloudSource field, and
                        // changeDestination(current value, false) shows the current panel without
                        // renaming. After that, any change to an input or select clears verified,
                        // which forces a new test. Changes to the name box or to the listed
                        // bucket, container, region and project controls leave a previous
                        // successful test in force.
                        out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar isCloudFileBkp = false;\r\n\t\r\n\t$(function() {\r\n\t\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\";\r\n\t\tchangeDestination($(\"#destination\").val(), false);\r\n\t\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\t\tverified = false;\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction resetDestinationBean() {\r\n\t\tif ($(\"#destination\").length) {\r\n\t\t\tvar destination = $(\"#destination\").val();\r\n\t\t\tif (destination == \"");
                        // The bean's type is printed as the value that makes resetDestinationBean
                        // return early. Staying on the stored type keeps its fields; moving to any
                        // other type resets the fields of every type except the one selected.
                        out.print(editDestinationCommonBeanBean_.getType());
                        out.write("\") return;\r\n\t\t\tif (typeof resetGcs == 'function' && destination != \"");
                        // Each reset call is guarded by typeof, because the per-type pages
                        // included below may or may not define that function. The selected type is
                        // skipped so its own inputs survive. Example: switching to the S3 value
                        // skips resetS3 but runs resetGcs, resetSftp and every other reset
                        // function that exists.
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
                        // changeDestination resets the other types, hides every direct child of
                        // #destDiv, and shows the element whose class is the selected value
                        // followed by Div. For this reason each panel below is wrapped in a div
                        // named after an IConstant$Cloud constant plus Div. Example: the value FTP
                        // shows the div with class FTPDiv.
                        out.write("\") {\r\n\t\t\t\tresetAmazonCloudDrive();\r\n\t\t\t}\r\n\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeDestination(value, setName) {\r\n\t\tresetDestinationBean()\r\n\t\t$(\"#destDiv > div\").hide();\t\r\n\t\t$(\".\" + value + \"Div\").show();\r\n\t\t");
                        // The name box is refilled on a destination change only in add mode, and
                        // only when setName is true. The on-load call passes false, so a stored or
                        // typed name is kept.
                        if ("add".equals(editDestinationCommonBeanBean_.getMode())) {
                            out.write("\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
                        }
                        out.write("\r\n\t\t");
                        out.write("\r\n\t\tif (");
                        // Prints true or false into the script. Because && binds tighter than ||,
                        // instant restore is always disabled in edit mode, and in add mode only
                        // when isInPool is true. Example: in add mode with isInPool false, false
                        // is printed and the checkbox stays usable.
                        out.print("add".equals(editDestinationCommonBeanBean_.getMode()) && editDestinationCommonBeanBean_.isInPool() || "edit".equals(editDestinationCommonBeanBean_.getMode()));
                        // test validates the inputs and then either submits directly or runs a
                        // connection test through testDest.
                        out.write(") {\r\n\t\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction test(form, isSubmit, submitBtn) {\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tif (getBsetType() == \"");
                        out.print("Cloud File");
                        // For a cloud-file backup set whose getBsetType is not Cloud File,
                        // pressing a button named refreshBtn, or having a token field visible,
                        // still leads to a connection test. Any other button disables the RightBtn
                        // buttons and submits at once, with no test.
                        out.write("\") {\r\n\t\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tif (!validateInput()) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t// for refresh button\r\n\t\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
                        out.write("\r\n\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\t");
                        // Pool membership picks the pooled or the plain test action. The choice is
                        // made on the server when the page is rendered, not when the user changes
                        // the type radio later.
                        String testPath = editDestinationCommonBeanBean_.isInPool() ? "TestPooledDestination" : "TestDestination";
                        out.write("\r\n\t\tvar sTestDesUrl = \"/cbs/system/config/");
                        out.print(testPath);
                        // Cloud-file backups send the test to the addWizard path instead of the
                        // system config path, using the same action name.
                        out.write(".do\";\r\n\t\tif (isCloudFileBkp) {\r\n\t\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
                        out.print(testPath);
                        // validateDesInput dispatches on the selected type to that type's
                        // validator and returns its result.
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
                        // A branch with an empty body, like this one and those for OneDrive,
                        // OneDrive4Biz and Dropbox, falls through to the final return true. Any
                        // type without a branch does the same.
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
                        // testDest skips the server when this is not a submit, skipTestDest is
                        // true and the refresh button was not pressed; it alerts OK and returns.
                        // Otherwise the action buttons and the test button are disabled while the
                        // request runs.
                        out.write("\") {\r\n\t\t\treturn validateRpsDesInput();\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\t\talert(\"OK\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
                        // Because && binds tighter than ||, a checked type radio equal to pool
                        // goes straight to submitForm whether isSubmit is true or false. A submit
                        // whose test can be skipped does the same.
                        out.print("pool");
                        // On submit, a visible token field left empty stops the process with
                        // EMPTY_AUTH_CODE and re-enables the buttons. enableButtons lets the
                        // branches below keep the buttons disabled when another request or a
                        // submit takes over; the complete handler reads it.
                        out.write("\")) {\r\n\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t// Check whether the authorization code is empty\r\n\t\t\tif (isSubmit && (($(\"input[name$='dropbox.token']\").is(\":visible\") && $(\"input[name$='dropbox.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar enableButtons = true;\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: testUrl\r\n\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
                        // The prefix length is printed as a number. [Error] has 7 characters, so
                        // the script compares response.substr(0, 7) with [Error] and shows the
                        // message that getAjaxErrMsg builds from the reply.
                        out.print("[Error]".length());
                        out.write(") == \"");
                        out.print("[Error]");
                        out.write("\"){\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\t\t\t\t\r\n\t\t\t\t\t} else if (response.substr(0, ");
                        out.print("[Info]".length());
                        out.write(") == \"");
                        out.print("[Info]");
                        // [Info] has 6 characters. The text after the prefix is opened in a new
                        // window, and the auth area for the selected token-based type is then
                        // shown; Exchange shows the office365Auth area.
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
                        // [Confirm] has 9 characters. The buttons stay disabled while the
                        // confirmation prompt is open.
                        out.write("\") {\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\t\tif (confirm(response.substr(");
                        out.print("[Confirm]".length());
                        // Accepting runs the whole test again with trust=Y appended. enableButtons
                        // becomes false, so this request's complete handler leaves the buttons for
                        // the repeated call to manage.
                        out.write("))) {\r\n\t\t\t\t\t\t\ttestDest(testUrl + \"?");
                        out.print("trust");
                        out.write('=');
                        out.print("Y");
                        // Declining still posts the form once more with trust=N and no success
                        // handler, so that reply is ignored. This request's complete handler then
                        // re-enables the buttons.
                        out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t\t\t\t\t, url: testUrl + \"?");
                        out.print("trust");
                        out.write('=');
                        out.print("N");
                        // [Reload] has 8 characters. For a backup that is not a cloud-file backup,
                        // the list trigger inputs on this page and in the parent window are
                        // cleared first; then the form is submitted into this same window.
                        out.write("\"\r\n\t\t\t\t\t\t\t\t, data: $(form).serialize()\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// for Rackspace\r\n\t\t\t\t\t} else if (response.substr(0, ");
                        out.print("[Reload]".length());
                        out.write(") == \"");
                        out.print("[Reload]");
                        out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t");
                        // A successful test during a submit, when isDesWithEmptyBucket is false,
                        // marks the form verified, sets cloudRefreshPw to false where it exists,
                        // and submits. Otherwise the user sees a plain OK alert.
                        out.write("\r\n\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\tform.submit();\t\t\t\t\t\r\n\t\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\tif ($(\"#destination\").val() == \"");
                        // After a successful OpenStack test, the form is always submitted into
                        // this window. If this is not a cloud-file backup and both the project and
                        // region selects have no options, the list triggers are cleared first.
                        out.print(IConstant$Cloud.OpenStack.name());
                        out.write("\") {\r\n\t\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t\t");
                        // The buttons end up disabled exactly when verified is true. An empty
                        // bucket or container list also leads to a submit into this window. The
                        // complete handler sets changeDest back to false after every reply.
                        out.write("\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\t\r\n\t\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\t\t\t\t\t\tform.submit();\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t, complete: function(response) {\r\n\t\t\t\t\tif($(\"#changeDest\").length) {\r\n\t\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (enableButtons) {\t\t\t\t\t\r\n\t\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t\t//location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isRefreshToken() {\r\n\t\treturn $(\"input[name$='dropbox.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n");
                        // isRefreshToken is true when any of the five token inputs is visible.
                        // isDesWithEmptyBucket follows.
                        out.write("\t\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n\t}\r\n\r\n\tfunction isDesWithEmptyBucket() {\r\n\t\tif ($(\"#destination\").val() == \"");
                        out.print(IConstant$Cloud.OpenStack.name());
                        // OpenStack with no project and no region options counts as empty for
                        // every backup set. The bucket and container checks that follow apply only
                        // to cloud-file backups.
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
                        // isPasswordFieldEnabled looks only at FTP and SFTP password fields that
                        // are both visible and enabled. skipTestDest returns true at once after a
                        // successful test; the rest of the function depends on the mode, which is
                        // fixed when the page is rendered.
                        out.write("\" &&\r\n\t\t\t\t$(\"select[name$='azure.containerName'] > option\").length == 0)) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\tfunction isPasswordFieldEnabled() {\r\n\t\treturn $(\"input[name$='ftp.password']\").is(\":visible\") && !$(\"input[name$='ftp.password']\").prop('disabled') \r\n\t\t\t   || $(\"input[name$='sftp.password']\").is(\":visible\") && !$(\"input[name$='sftp.password']\").prop('disabled');\t\t\r\n\t}\r\n\t\r\n\tfunction skipTestDest(destType) {\r\n\t\tif (verified) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\t");
                        // In edit mode a stored destination is trusted unless something signals
                        // new input: a visible refresh button for the token types, a visible
                        // <type>test element or an enabled password field for the listed storage
                        // types, or a visible auth area. Example: editing S3 with S3test hidden
                        // and no enabled password returns true, so Test just alerts OK.
                        if ("edit".equals(editDestinationCommonBeanBean_.getMode())) {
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
                            // In add mode nothing is trusted before a test succeeds, so an
                            // unverified form always goes through the AJAX test.
                            out.write("\r\n\t\t\treturn false;\r\n\t\t");
                        }
                        // submitForm always calls preSubmit first, so auth-code fields can lose
                        // their names before the form data is read.
                        out.write("\r\n\t}\r\n\r\n\tfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\t\tpreSubmit();\r\n\t\t");
                        out.write("\r\n\t\tvar isEditMode = false;\r\n\t\t");
                        // isEditMode is fixed from the bean's mode when the page is rendered.
                        if ("edit".equals(editDestinationCommonBeanBean_.getMode())) {
                            out.write("\r\n\t\t\tisEditMode = true;\r\n\t\t");
                        }
                        // A cloud-file backup outside edit mode posts the whole form normally,
                        // with callTrigger set to the clicked button's name. Every other case goes
                        // through the ajax helper, passing the button name and the [Error] prefix
                        // that marks a failed reply.
                        out.write("\r\n\t\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\t\tsubmitBtn.form.submit();\r\n\t\t} else {\r\n\t\t\tajax(submitBtn.form, submitBtn.name, \"");
                        out.print("[Error]");
                        // refreshToken clears verified and the five token inputs, then calls test
                        // with isSubmit false, so a successful reply ends with an alert or an auth
                        // prompt rather than a submit.
                        out.write("\", null);\t\t\t\r\n\t\t}\r\n\t}\r\n\r\n\tfunction refreshToken(refreshBtn) {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='dropbox.token']\").val(\"\");\r\n\t\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t\ttest(refreshBtn.form, false, refreshBtn);\r\n\t}\r\n\r\n\t");
                        //  nested:equal
                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                        // With nested:root as parent, mode is read from EditDestinationCommonBean.
                        // The clickCheckbox function is therefore emitted only when mode equals
                        // edit.
                        _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
                        _jspx_th_nested_equal_0.setProperty("mode");
                        _jspx_th_nested_equal_0.setValue("edit");
                        int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                        if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                                out.write("\r\n\tfunction clickCheckbox(type) {\r\n\t\t");
                                // clickCheckbox shows the type's test element and hides its
                                // convert and createPool elements. For Dropbox, OneDrive and
                                // OneDrive4Biz it also clears the stored token and hides the
                                // refresh buttons; with the test element now visible, skipTestDest
                                // returns false on the next test.
                                if ("edit".equals(editDestinationCommonBeanBean_.getMode())) {
                                    out.write("\t\t\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\t\t\r\n\t\tif (destType == \"");
                                    out.print(IConstant$Cloud.Dropbox.name());
                                    out.write("\" && ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='dropbox.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
                                    out.print(IConstant$Cloud.OneDrive.name());
                                    out.write("\" && ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t} else if (destType == \"");
                                    out.print(IConstant$Cloud.OneDrive4Biz.name());
                                    out.write("\" && ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\t\t\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\t\r\n\t\t\t$(\".refreshBtn\").hide();\t\t\t\r\n\t\t}\r\n\t\t");
                                }
                                out.write("\r\n\t}\r\n\t");
                                // A body that is not buffered runs once unless doAfterBody asks
                                // for another pass.
                                int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                        }
                        if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
                            return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
                        // preSubmit acts only after a successful test, and only when getBsetType
                        // is missing or returns Cloud File. It then removes the name attribute
                        // from the selected type's auth-code field; a field without a name is left
                        // out of the submitted form data.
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
                        // verified starts as true in edit mode and false otherwise. An untouched
                        // stored destination can therefore be submitted without a new test, while
                        // a new one must pass a test first.
                        out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\tvar verified = ");
                        if ("edit".equals(editDestinationCommonBeanBean_.getMode())) {
                            out.write("true");
                        } else {
                            out.write("false");
                        }
                        out.write(";\r\n\t\r\n\t");
                        // defaultNames and defaultPooledName exist only in add mode. Every script
                        // line that reads them is itself emitted only in add mode, so edit pages
                        // never refer to them.
                        if ("add".equals(editDestinationCommonBeanBean_.getMode())) {
                            out.write("\t\t\t\r\n\tvar defaultNames = [\r\n\t");
                            boolean first = true;
                            // Entry i of getDefaultNameList becomes defaultNames[i] and is chosen
                            // by the selectedIndex of #destination, so the list must follow the
                            // option order of destinationList. Example: names A and B give the
                            // array A, B, and choosing the second option writes B into the name
                            // box. An empty list gives an empty array.
                            for (String defaultName : editDestinationCommonBeanBean_.getDefaultNameList()) {
                                // first suppresses the separator before the first element, so
                                // entries are joined by a comma and a space with no trailing
                                // comma.
                                if (first) {
                                    first = false;
                                } else {
                                    out.write(',');
                                    out.write(' ');
                                }
                                out.write('\"');
                                out.print(defaultName);
                                out.write("\"\r\n\t");
                            }
                            out.write("\r\n\t];\r\n\t\r\n\tvar defaultPooledName = \"");
                            // Name put into the name box when the pool radio is chosen in add
                            // mode.
                            out.print(editDestinationCommonBeanBean_.getDefaultPooledName());
                            out.write("\";\r\n\t");
                        }
                        // On load, the section named by getShowDiv is shown without renaming.
                        // changeType ignores any value other than single or pool, leaving both
                        // sections as the markup sets them.
                        out.write("\r\n\t\r\n\t$(document).ready(function() {\r\n\t\tchangeType(\"");
                        out.print(editDestinationCommonBeanBean_.getShowDiv());
                        out.write("\", false);\r\n\t\t");
                        out.write("\r\n\t\t");
                        // Adds, inside the ready handler, the statement that disables every
                        // checkbox when userDest is true. It runs after changeType has shown the
                        // right section.
                        if (_jspx_meth_nested_equal_0(_jspx_th_nested_root_0, _jspx_page_context))
                            return;
                        out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeType(value, setName) {\r\n\t\tif (value == \"");
                        out.print("single");
                        out.write("\") {\r\n\t\t\tshowSingle(setName);\r\n\t\t} else if (value == \"");
                        out.print("pool");
                        // showSingle and showPool toggle the .single and .pool sections. In add
                        // mode with setName true, they also set the name to the destination's
                        // default name or to defaultPooledName.
                        out.write("\") {\r\n\t\t\tshowPool(setName);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showSingle(setName) {\r\n\t\t$(\".single\").show();\r\n\t\t$(\".pool\").hide();\r\n\t\t");
                        if ("add".equals(editDestinationCommonBeanBean_.getMode())) {
                            out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t\t}\r\n\t\t");
                        }
                        out.write("\t\t\r\n\t}\r\n\t\r\n\tfunction showPool(setName) {\r\n\t\t$(\".single\").hide();\r\n\t\t$(\".pool\").show();\r\n\t\t");
                        if ("add".equals(editDestinationCommonBeanBean_.getMode())) {
                            out.write("\t\t\r\n\t\tif (setName) {\r\n\t\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t\t}\r\n\t\t");
                        }
                        out.write("\t\t\r\n\t}\r\n\t\r\n\t");
                        // Checking instant restore forces the Local destination, calls
                        // changeDestination(Local, true), which renames only in add mode, and
                        // locks the dropdown. Unchecking only unlocks the dropdown and leaves the
                        // chosen type as it is.
                        out.write("\r\n\tfunction changeInstantRestore() {\r\n\t\tif (!$(\"#instantRestore\").attr(\"checked\")) {\r\n\t\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar destination = \"");
                        out.print(IConstant$Cloud.Local.name());
                        // convertToPool and createPool both add a flag parameter to the first
                        // form's action and submit it, so the server sees convert=Y or
                        // createPool=Y on that same action.
                        out.write("\";\r\n\t\t$(\"#destination\").val(destination);\r\n\t\tchangeDestination(destination, true);\r\n\t\t$(\"#destination\").prop('disabled', true);\r\n\t}\r\n\t\r\n\tfunction convertToPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
                        out.print("convert");
                        out.write('=');
                        out.print("Y");
                        out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction createPool(input) {\r\n\t\tdocument.forms[0].action=document.forms[0].action + \"?");
                        out.print("createPool");
                        out.write('=');
                        out.print("Y");
                        // validateInput first requires a name through validateField. It treats the
                        // form as single mode when #poolTable is hidden and the type radio is
                        // unset or equals single.
                        out.write("\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\tfunction validateInput() {\r\n\t\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar type = $(\"input:radio[name=type]:checked\").val();\r\n\t\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
                        out.print("single");
                        out.write("\")) {\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        out.write("\r\n\t\t\treturn validateDesInput();\r\n\t\t\t");
                        // A single destination is checked by validateDesInput. In pool mode, the
                        // id field of the first pooled-list row must be non-empty; otherwise
                        // NO_POOL_DEST_MSG is shown and false is returned.
                        out.write("\r\n\t\t} else {\r\n\t\t\tif (!$(\"input[name='pooledDestination.listPooledDestinations.rows[0].id']\").val()) {\r\n\t\t\t\talert(NO_POOL_DEST_MSG);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        out.write("\r\n\r\n//-->\r\n</script>\r\n\r\n");
                        out.write('\r');
                        out.write('\n');
                        // Label and input for the destination name. The input is the one that
                        // validateInput checks and that the add-mode scripts fill with default
                        // names.
                        if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
                            return;
                        out.write("<br>\r\n");
                        if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
                            return;
                        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                        //  nested:equal
                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        // The single-or-pool choice appears only when mode is add and, in the
                        // nested test below, showType is true. An edit page never offers this
                        // choice.
                        _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
                        _jspx_th_nested_equal_2.setProperty("mode");
                        _jspx_th_nested_equal_2.setValue("add");
                        int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                        if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                                // 13 and 10 are carriage return and line feed written as character
                                // codes.
                                out.write(13);
                                out.write(10);
                                //  nested:equal
                                org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                        .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                                _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_2);
                                // Nested inside the mode test, so both conditions must hold before
                                // the label and the two radios are written.
                                _jspx_th_nested_equal_3.setProperty("showType");
                                _jspx_th_nested_equal_3.setValue("true");
                                int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                                if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                        out.write(13);
                                        out.write(10);
                                        out.write(9);
                                        if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("<br>\r\n\t");
                                        if (_jspx_meth_nested_radio_0(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("&nbsp;");
                                        if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("<br>\r\n\t");
                                        if (_jspx_meth_nested_radio_1(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("&nbsp;");
                                        if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                                        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                    } while (true);
                                }
                                if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                                    return;
                                }
                                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                                out.write(13);
                                out.write(10);
                            } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        }
                        // The add-mode test ends here. The single section begins right after.
                        if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
                            return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
                        // Everything from here to the closing div before poolTable belongs to the
                        // .single section that showSingle and showPool toggle.
                        out.write("\r\n\r\n<div class=\"single\">\r\n");
                        out.write(13);
                        out.write(10);
                        //  nested:equal
                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
                        // Instant restore is offered only when sysDest is false and, in the nested
                        // test, bsetSupportInstantRestore is true.
                        _jspx_th_nested_equal_4.setProperty("sysDest");
                        _jspx_th_nested_equal_4.setValue("false");
                        int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                        if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                                out.write(13);
                                out.write(10);
                                out.write(9);
                                //  nested:equal
                                org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                        .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                                _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_4);
                                _jspx_th_nested_equal_5.setProperty("bsetSupportInstantRestore");
                                _jspx_th_nested_equal_5.setValue("true");
                                int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                                if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_5, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t<br>\r\n\t\t<div class=\"cbs-checkbox\"> \r\n\t\t\t");
                                        out.write("\r\n\t\t\t");
                                        //  nested:equal
                                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_5);
                                        // Only the checkbox that matches the current destination
                                        // is written. Local binds local.instantRestoreEnabled and
                                        // OBS binds obs.runDirectEnabled. Both use the id
                                        // instantRestore, so the scripts find whichever one
                                        // exists. For any other destination no checkbox is
                                        // written, but the label and help text still are.
                                        _jspx_th_nested_equal_6.setProperty("destination");
                                        _jspx_th_nested_equal_6.setValue(IConstant$Cloud.Local.name());
                                        int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                                        if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_6, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t");
                                                int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                    break;
                                            } while (true);
                                        }
                                        if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                                            return;
                                        }
                                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                                        out.write("\r\n\t\t\t");
                                        //  nested:equal
                                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_5);
                                        _jspx_th_nested_equal_7.setProperty("destination");
                                        _jspx_th_nested_equal_7.setValue(IConstant$Cloud.OBS.name());
                                        int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                                        if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                if (_jspx_meth_nested_checkbox_1(_jspx_th_nested_equal_7, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t");
                                                int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                    break;
                                            } while (true);
                                        }
                                        if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                                            return;
                                        }
                                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                                        // The empty label and the help text are written whichever
                                        // checkbox, or none, came before.
                                        out.write("\r\n\t\t\t<label for=\"instantRestore\"><!-- label if wanted --></label>\r\n\t\t\t");
                                        if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_5, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                                        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                    } while (true);
                                }
                                if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
                                    return;
                                }
                                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
                                out.write(13);
                                out.write(10);
                                int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                        }
                        if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                            return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                        out.write(13);
                        out.write(10);
                        // Label above the destination dropdown.
                        if (_jspx_meth_bean_message_10(_jspx_th_nested_root_0, _jspx_page_context))
                            return;
                        out.write("<br>\r\n");
                        //  nested:equal
                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_9.setParent(_jspx_th_nested_root_0);
                        _jspx_th_nested_equal_9.setProperty("mode");
                        _jspx_th_nested_equal_9.setValue("add");
                        int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                        if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                // In add mode the dropdown is active, and choosing a type calls
                                // changeDestination(value, true), which resets the other types,
                                // switches panels and refreshes the default name.
                                if (_jspx_meth_html_select_0(_jspx_th_nested_equal_9, _jspx_page_context))
                                    return;
                                out.write("</div>\r\n");
                                int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                        }
                        if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                            return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                        out.write(13);
                        out.write(10);
                        //  nested:equal
                        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                        _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_10.setParent(_jspx_th_nested_root_0);
                        _jspx_th_nested_equal_10.setProperty("mode");
                        // In edit mode the same dropdown is rendered disabled, so the stored type
                        // cannot be changed. A disabled select is not submitted with the form, but
                        // scripts can still read its value.
                        _jspx_th_nested_equal_10.setValue("edit");
                        int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                        if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                if (_jspx_meth_html_select_1(_jspx_th_nested_equal_10, _jspx_page_context))
                                    return;
                                out.write("</div>\r\n");
                                int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                        }
                        if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
                            return;
                        }
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
                        // #destDiv holds one panel per type. Its direct children are what
                        // changeDestination hides, so a wrapper placed between #destDiv and a
                        // panel would keep that panel out of reach of the hide.
                        out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"destDiv\">\r\n<div class=\"");
                        out.print(IConstant$Cloud.Local.name());
                        // The included page runs at this point, and its output lands between this
                        // opening div and the closing div written next, through the current
                        // writer.
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(
                                request,
                                response,
                                "/obs-access/user/backupSet/destination/local.jsp",
                                out, true);

                        // Each following panel repeats the same pattern: a div named after the
                        // constant plus Div, then that type's page.
                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.S3.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/s3.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.AWSCompatible.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/awsCompatible.jsp",
                                out, true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.GCS.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gcs.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.GDrive.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gdrive.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.Azure.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/azure.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.OneDrive.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.OneDrive4Biz.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive4biz.jsp",
                                out, true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.Rackspace.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rackspace.jsp",
                                out, true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.OpenStack.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/openstack.jsp",
                                out, true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.Dropbox.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/dropbox.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        // The CTYun panel is filled from ecloud.jsp.
                        out.print(IConstant$Cloud.CTYun.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ecloud.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.FTP.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ftp.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.SFTP.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/sftp.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.Aliyun.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/aliyun.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        // The OBS panel has no reset call and no validator branch in the script
                        // above, so switching to or from it clears no fields of its own.
                        out.print(IConstant$Cloud.OBS.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/obs.jsp", out,
                                true);

                        // RPS also has no reset call, but validateDesInput does send it to
                        // validateRpsDesInput.
                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.RPS.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rps.jsp", out,
                                true);

                        out.write("\r\n</div>\r\n<div class=\"");
                        out.print(IConstant$Cloud.CloudDrive.name());
                        out.write("Div\">\r\n");

                        // include file

                        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/amazonCloudDrive.jsp",
                                out, true);

                        // The pool section carries the id poolTable; validateInput checks its
                        // visibility to tell pool mode from single mode.
                        out.write("\r\n</div>\r\n</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n");
                        if (_jspx_meth_bean_message_11(_jspx_th_nested_root_0, _jspx_page_context))
                            return;
                        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                        if (_jspx_meth_bean_message_12(_jspx_th_nested_root_0, _jspx_page_context))
                            return;
                        out.write("<br>\r\n");

                        // The pooled-destination list is included only when this destination is
                        // not already in a pool.
                        if (!editDestinationCommonBeanBean_.isInPool()) {
                            // System destinations use the list page under system configuration;
                            // all others use the backup-set list page.
                            if (editDestinationCommonBeanBean_.isSysDest()) {
                                out.write("\r\n\t\t\t");

                                // include file

                                JspRuntimeLibrary.include(request, response, "/system/config/destination/listPooledDestinations.jsp", out,
                                        true);

                                out.write("\r\n\t\t");
                            } else {
                                out.write("\r\n\t\t\t");

                                // include file

                                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/listPooledDestinations.jsp", out,
                                        true);

                                out.write("\r\n\t\t");
                            }
                            out.write('\r');
                            out.write('\n');
                        }
                        out.write("\r\n</div>\r\n");
                        // The loop ends as soon as doAfterBody asks for no further pass.
                        int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                    } while (true);
                    // This undoes the pushBody above under the same condition, so out points to
                    // the page writer again before the closing markup.
                    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                    }
                }
                // A SKIP_PAGE from nested:root ends the page here, after the handler has been
                // returned to its pool.
                if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
                    return;
                }
                _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
                out.write(13);
                out.write(10);
                // Closes the main container and the tab body opened before nested:root.
                out.write("\r\n</div>\r\n</div>\r\n");
            }
        } catch (Throwable t) {
            // SkipPageException means the page stopped on purpose, so it is dropped without error
            // handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // out is reset to the page-level writer, because the failure may have happened
                // while the body buffer was current. A buffer size of 0 means nothing is buffered
                // and there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // Once part of the page has reached the client, the response cannot be
                        // replaced, so the rest of the buffer is flushed. Otherwise the partial
                        // output is discarded so error handling can start clean. An IOException
                        // here is ignored, so the original Throwable is the one reported.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                // When the failure came before the page context was assigned, there is no page
                // context to handle it, so the Throwable is wrapped in a ServletException.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early SKIP_PAGE returns, so the page context
            // always goes back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the heading text through a pooled bean:message tag. It has no parent because it sits
     * outside nested:root. It returns true only when the tag asks to skip the rest of the page,
     * and the caller turns that into an immediate return.
     */
    private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes a script statement that disables every checkbox on the page, but only when the bean's
     * userDest property equals true. The caller places it inside the document-ready handler, so it
     * runs once the checkboxes exist.
     */
    private boolean _jspx_meth_nested_equal_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        // Uses the page context's current writer, which is the nested:root body buffer when that
        // tag buffers, so the statement lands inside the surrounding script.
        JspWriter out = _jspx_page_context.getOut();
        // nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_equal_1.setProperty("userDest");
        _jspx_th_nested_equal_1.setValue("true");
        int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
        if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t$(\":checkbox\").attr('disabled', true);\r\n\t\t");
                int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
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
     * Writes the label above the name input. Its parent is nested:root, and the same
     * true-means-stop contract applies.
     */
    private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Name");
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Renders the input bound to the name property with size 50, and passes the tag the
     * write-privilege name of PrivilegeConstant$Privilege.DestinationSettings. validateField,
     * showSingle, showPool and changeDestination all address this input by its name attribute.
     */
    private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        // nested-priv:text
        TextTag _jspx_th_nested_text_0 = (TextTag) _jspx_tagPool_nested_text_writePrivileges_size_property_nobody
                .get(TextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_text_0.setProperty("name");
        _jspx_th_nested_text_0.setSize("50");
        _jspx_th_nested_text_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
        int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
        if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_writePrivileges_size_property_nobody.reuse(_jspx_th_nested_text_0);
            return true;
        }
        _jspx_tagPool_nested_text_writePrivileges_size_property_nobody.reuse(_jspx_th_nested_text_0);
        return false;
    }

    /**
     * Writes the label for the type choice. The caller passes the showType equal tag as the
     * parent.
     */
    private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Type");
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * Radio bound to type with the value single. Clicking it runs changeType with setName true, so
     * in add mode the name box takes the default name of the selected destination.
     */
    private boolean _jspx_meth_nested_radio_0(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        // nested:radio
        org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_onclick_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
        _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
        _jspx_th_nested_radio_0.setProperty("type");
        _jspx_th_nested_radio_0.setValue("single");
        _jspx_th_nested_radio_0.setOnclick("changeType(this.value, true)");
        int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
        if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_onclick_property_nobody.reuse(_jspx_th_nested_radio_0);
            return true;
        }
        _jspx_tagPool_nested_radio_onclick_property_nobody.reuse(_jspx_th_nested_radio_0);
        return false;
    }

    /**
     * Writes the text shown next to the single radio.
     */
    private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.type.Single");
        int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Radio bound to type with the value pool. In add mode it puts defaultPooledName into the name
     * box, and while it is checked testDest submits without a connection test.
     */
    private boolean _jspx_meth_nested_radio_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        // nested:radio
        org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_onclick_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
        _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
        _jspx_th_nested_radio_1.setProperty("type");
        _jspx_th_nested_radio_1.setValue("pool");
        _jspx_th_nested_radio_1.setOnclick("changeType(this.value, true)");
        int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
        if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_onclick_property_nobody.reuse(_jspx_th_nested_radio_1);
            return true;
        }
        _jspx_tagPool_nested_radio_onclick_property_nobody.reuse(_jspx_th_nested_radio_1);
        return false;
    }

    /**
     * Writes the text shown next to the pool radio.
     */
    private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.type.Pool");
        int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Writes the heading of the instant-restore block. The caller passes the
     * bsetSupportInstantRestore test as the parent.
     */
    private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
        _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
        int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
        return false;
    }

    /**
     * Bound to local.instantRestoreEnabled with the value true. Its onchange calls
     * changeInstantRestore, which keeps the dropdown locked to Local while the box is checked.
     */
    private boolean _jspx_meth_nested_checkbox_0(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
        // nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
        _jspx_th_nested_checkbox_0.setProperty("local.instantRestoreEnabled");
        _jspx_th_nested_checkbox_0.setValue("true");
        _jspx_th_nested_checkbox_0.setStyleId("instantRestore");
        _jspx_th_nested_checkbox_0.setOnchange("changeInstantRestore()");
        int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
        if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
            return true;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
        return false;
    }

    /**
     * Has the same id and handler as the Local checkbox but is bound to obs.runDirectEnabled. It
     * is written only when destination equals the OBS constant name.
     */
    private boolean _jspx_meth_nested_checkbox_1(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) throws Throwable {
        // nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
        _jspx_th_nested_checkbox_1.setProperty("obs.runDirectEnabled");
        _jspx_th_nested_checkbox_1.setValue("true");
        _jspx_th_nested_checkbox_1.setStyleId("instantRestore");
        _jspx_th_nested_checkbox_1.setOnchange("changeInstantRestore()");
        int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
        if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
            return true;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
        return false;
    }

    /**
     * Writes the help text after the instant-restore checkbox, inside the cbs-checkbox div.
     */
    private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
        _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
        int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
        return false;
    }

    /**
     * Writes the label above the destination dropdown. Its parent is nested:root.
     */
    private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
        int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
        return false;
    }

    /**
     * The options come from the bean's destinationList, and the selected option from destination.
     * The id destination is what every script on the page queries with #destination, and the
     * option order also indexes defaultNames.
     */
    private boolean _jspx_meth_html_select_0(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
        // nested-priv:select
        SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_styleId_property_onchange_optionsProperty_nobody
                .get(SelectTag.class);
        _jspx_th_html_select_0.setPageContext(_jspx_page_context);
        _jspx_th_html_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
        _jspx_th_html_select_0.setOptionsProperty("destinationList");
        _jspx_th_html_select_0.setProperty("destination");
        _jspx_th_html_select_0.setStyleId("destination");
        _jspx_th_html_select_0.setOnchange("changeDestination(this.value, true)");
        int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
        if (_jspx_th_html_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_select_styleId_property_onchange_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
            return true;
        }
        _jspx_tagPool_html_select_styleId_property_onchange_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
        return false;
    }

    /**
     * Has no onchange handler because the control is disabled. The on-load call to
     * changeDestination still shows the stored type's panel from this select's value.
     */
    private boolean _jspx_meth_html_select_1(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) throws Throwable {
        // nested-priv:select
        SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody
                .get(SelectTag.class);
        _jspx_th_html_select_1.setPageContext(_jspx_page_context);
        _jspx_th_html_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
        _jspx_th_html_select_1.setOptionsProperty("destinationList");
        _jspx_th_html_select_1.setProperty("destination");
        _jspx_th_html_select_1.setStyleId("destination");
        _jspx_th_html_select_1.setDisabled(true);
        int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
        if (_jspx_th_html_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
            return true;
        }
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
        return false;
    }

    /**
     * Writes the description at the top of the pool section.
     */
    private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
        int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
        return false;
    }

    /**
     * Writes the label above the existing pooled-destination list. That list is included only for
     * destinations that are not already in a pool.
     */
    private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
        int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
        return false;
    }
}
