/*
 * Renders the SFTP part of a backup-set destination form: host, port, username, password, top
 * directory, proxy checkbox, a test button and pool buttons, plus inline scripts that validate,
 * reset and unlock those inputs. _jspService resolves the EditDestinationCommonBean attribute,
 * then writes HTML while Struts nested equal and notEqual tags on mode, cloudSource, userDest,
 * type, inPool, sysDest and showConvertPoolButton decide which inputs appear and whether they are
 * editable. Each _jspx_meth_ helper renders one tag and reports whether the page must stop. Tag
 * handlers come from pools built in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;

/**
 * The servlet container drives this class through the HttpJspBase lifecycle: _jspInit once before
 * any request, _jspService once per request, and _jspDestroy once at shutdown. Request-independent
 * state lives only in the static factory, the dependants map and the handler pools. Everything
 * tied to a single request lives in locals of _jspService and is passed down to the helpers as
 * parameters.
 */
public final class sftp_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent
{

    /**
     * Shared by every instance and request of this page. _jspService uses it to obtain and later
     * release the PageContext, and _jspInit uses it to reach the application's JSP context for the
     * expression factory.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
            jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Holds the page source this class depends on, keyed by its path. The container reads it
     * through getDependants. The static initializer fills it once and nothing in the class changes
     * it afterwards.
     */
    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

    static {
        _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
        // Registers the single source page of this form with the long value paired to it. The map
        // was sized for one entry, and this is the only put.
        _jspx_dependants.put("/obs-access/user/backupSet/cloud/sftp.jsp", 1483070486887L);
    }

    /**
     * Each pool holds reusable handlers of one tag type configured with one fixed set of
     * attributes, and the field name lists those attributes. A handler taken from one pool must be
     * returned to that same pool, because every get below is paired with a reuse on the matching
     * field. Mixing the pools up would hand a handler to code that sets a different set of
     * attributes.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_name_id_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody;
    /**
     * Button handlers that also receive a writePrivileges value. The test button uses the separate
     * pool on the last pool line, since that tag never has writePrivileges set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody;
    /**
     * Message tags that take a substitution argument. Only the top-directory label, which inserts
     * an application name as {0}, uses this pool. Plain labels use the key-only message pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;
    /**
     * Text inputs that are disabled and have no styleId. Only the edit-mode top-directory field
     * uses this pool, so that field is rendered without an id.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
    /**
     * Checkbox handlers for the proxy option. The two proxy blocks, under userDest and under
     * cloudSource, both draw from this pool with identical attribute sets.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_button_value_styleClass_property_onclick_nobody;
    /**
     * Set in _jspInit from the application's JSP context. No code in this class reads it or the
     * instance manager below.
     */
    private jakarta.el.ExpressionFactory _el_expressionfactory;
    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns the live static map itself, not a copy. Callers therefore see the single entry
     * placed by the static initializer.
     */
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates one pool for each tag-and-attribute combination used on the page. This must finish
     * before _jspService runs, because every tag lookup dereferences one of these fields and would
     * throw NullPointerException if it were still null.
     */
    public void _jspInit() {
        _jspx_tagPool_bean_define_type_scope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_password_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_arg0_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_button_value_styleClass_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Looks up the EL expression factory from the servlet context behind this servlet's
        // config, so it is shared by the whole application rather than built per page.
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit, one call per field, so the pooled tag handlers can
     * free their resources. If a new pool field is added to _jspInit, it must be released here
     * too, or its handlers are never released.
     */
    public void _jspDestroy() {
        _jspx_tagPool_bean_define_type_scope_name_id_nobody.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_nested_equal_value_property_nobody.release();
        _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.release();
        _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
        _jspx_tagPool_nested_password_styleId_size_property_nobody.release();
        _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.release();
        _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.release();
        _jspx_tagPool_bean_message_key_arg0_nobody.release();
        _jspx_tagPool_nested_text_size_property_disabled_nobody.release();
        _jspx_tagPool_nested_notEqual_value_property_nobody.release();
        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
        _jspx_tagPool_button_value_styleClass_property_onclick_nobody.release();
    }

    /**
     * Writes the whole fragment in document order: the bean lookup, then the script block, the
     * host and port table, username, password, top directory, proxy checkbox, test area and pool
     * buttons. Each conditional block follows the same pattern: take a handler, configure it, run
     * doStartTag, loop the body while doAfterBody asks, check doEndTag, and return the handler to
     * its pool. A SKIP_PAGE result anywhere returns from the method at once, and the finally block
     * still releases the page context.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.jsp.JspWriter out = null;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // Set before the page context exists so the writer obtained from it encodes output as
            // UTF-8. Setting the type after getOut would be too late to change the writer's
            // encoding.
            response.setContentType("text/html; charset=utf-8");
            // The arguments give no error page URL (null), ask for a session (true), buffer 8192
            // characters and auto-flush when that buffer fills. Because of the buffer, output
            // written before an exception can still be discarded in the catch block, as long as it
            // has not been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Passes through the blank lines and spaces that sit around the page's directives and
            // includes. They carry no markup but are kept so the response text stays the same.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            out.write(' ');
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            // Runs bean:define, which places the EditDestinationCommonBean under that same name as
            // a page-scope attribute. The helper returns true only when the tag ends with
            // SKIP_PAGE, and then nothing more is written. findAttribute on the next line searches
            // page, request, session and application scope in that order, so the define step
            // supplies the page-scope copy. If the lookup yields null, the isCloudExpt call below
            // throws NullPointerException, and the catch block routes it into the page's exception
            // handling.
            if (_jspx_meth_bean_define_0(pageContext))
                return;

            // the bean:define tag above exposes the bean under this attribute name
            EditDestinationBean EditDestinationCommonBean = (EditDestinationBean) pageContext.findAttribute("EditDestinationCommonBean");

            out.write('\r');
            out.write('\n');
            // Opens the inline script. The jQuery ready handler is written every time, but its
            // body depends on the bean check that follows.
            out.write("\r\n\r\n<script>\r\n\r\n\t$(function() {\r\n\t\t");
            // When the bean reports an expired cloud state or a pending password refresh, the
            // browser-side flag verified is reset to false on load. This matches the edit-mode
            // password input, which is enabled under exactly the same two conditions. For example,
            // isCloudExpt false and isRefreshPw true writes the reset line, and both false writes
            // an empty handler.
            if (EditDestinationCommonBean.isCloudExpt() || EditDestinationCommonBean.isRefreshPw()) {
                out.write("\r\n\t\t\tverified = false;\r\n\t\t");
            }
            out.write("\r\n\t});\r\n\t\r\n\t");
            // Defines validateSftpDesInput, refreshTokenSftp and the start of resetSftp. The
            // top-directory check runs only when the sftp.topDir input exists and is non-empty,
            // and it requires a leading slash. "/backup" passes, "backup" triggers
            // alert(SFTP_DIR_ERR_MSG) and returns false, and an empty value skips the check. Only
            // then are host, port, username and password checked through validateFieldByID by
            // their element ids. refreshTokenSftp re-enables and empties every input whose name
            // ends in sftp.password, sets verified to false and sets #cloudRefreshPw to true.
            out.write("\r\n\tfunction validateSftpDesInput() {\r\n\t\tif ($(\"input[name='sftp.topDir']\").length > 0 && $(\"input[name='sftp.topDir']\").val().length > 0 && $(\"input[name='sftp.topDir']\").val().indexOf(\"/\") != 0) {\r\n\t\t\talert(SFTP_DIR_ERR_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn validateFieldByID(\"sftpHost\", EMPTY_HOST) && validateFieldByID(\"sftpPort\", EMPTY_PORT) && validateFieldByID(\"sftpUsername\", EMPTY_USER_NAME) && validateFieldByID(\"sftpPassword\", EMPTY_PASSWORD);\r\n\t}\r\n\t\r\n\tfunction refreshTokenSftp() {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='sftp.password']\").prop('disabled', false).val(\"\");\r\n\t\t$(\"#cloudRefreshPw\").val(true);\r\n\t}\r\n\t\r\n\tfunction resetSftp() {\r\n\t\tif ($(\"#sftpHost\").length) {\r\n\t\t\t$(\"#sftpHost\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#sftpPort\").length) {\r\n\t\t\t$(\"#sftpPort\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#sftpUsername\").length) {\r\n\t\t\t$(\"#sftpUsername\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpPassword\").length) {\r\n\t\t\t$(\"#sftpPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpPassword\").length) {\r\n\t\t\t$(\"#sftpPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpId\").length) {\r\n");
            // Continues resetSftp. Each branch first tests .length, so an input this page did not
            // render is skipped instead of being touched. The #sftpId branch only acts in add
            // mode, because the edit-mode top-directory field is rendered without that id.
            out.write("\t\t\t$(\"#sftpId\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpproxy\").length) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // Ends resetSftp by unchecking #sftpproxy when it exists, then closes the script and
            // opens the two-column table that holds the host and port labels and inputs.
            out.write("\r\n\t\t\t$('#sftpproxy').prop('checked', false);\r\n\t\t}\t\t\t\r\n\t}\r\n\t\r\n</script>\r\n\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
            // Writes the host label, resolved from the message resources by key. A true result
            // means the page must end here.
            if (_jspx_meth_bean_message_0(pageContext))
                return;
            out.write("</td>\r\n\t\t<td>");
            if (_jspx_meth_bean_message_1(pageContext))
                return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Starts the add-mode host cell. The tag compares the form property mode with "add"
            // and renders its body only when they match.
            _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_6.setParent(null);
            _jspx_th_nested_equal_6.setProperty("mode");
            _jspx_th_nested_equal_6.setValue("add");
            // The body runs only when doStartTag does not return SKIP_BODY, that is, when mode
            // equals "add". The do-while repeats the body while doAfterBody returns
            // EVAL_BODY_AGAIN and otherwise exits after one pass.
            if (_jspx_th_nested_equal_6.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    // Renders the editable host input inside the add-mode block. The enclosing
                    // equal tag is passed in as its parent so nested property resolution can see
                    // it.
                    if (_jspx_meth_nested_text_1(_jspx_th_nested_equal_6, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                    int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // A SKIP_PAGE result from doEndTag means nothing more may be written. The handler is
            // still returned to its pool before the return, so an early exit does not leak pooled
            // handlers.
            if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                return;
            }
            // The normal path returns the same handler to the pool it came from. After this point
            // the handler may be reused by another request, so the variable must not be touched
            // again.
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
            out.write("\r\n\t\t\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Edit-mode host cell, rendered only when mode equals "edit". The add and edit checks
            // are separate tags, so a mode value that matches neither, such as "view", leaves the
            // cell empty. A null mode also leaves it empty as far as this code shows.
            _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_7.setParent(null);
            _jspx_th_nested_equal_7.setProperty("mode");
            _jspx_th_nested_equal_7.setValue("edit");
            if (_jspx_th_nested_equal_7.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    // Renders the host input disabled, so an existing destination's host is shown
                    // but cannot be edited.
                    if (_jspx_meth_nested_text_2(_jspx_th_nested_equal_7, _jspx_page_context))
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
            // Closes the host cell and opens the port cell. The port uses the same add/edit pair,
            // with an editable input for "add" and a disabled one for "edit".
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Add-mode port cell, rendered when mode equals "add". Its input carries id sftpPort,
            // which the validation and reset scripts look up.
            _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_8.setParent(null);
            _jspx_th_nested_equal_8.setProperty("mode");
            _jspx_th_nested_equal_8.setValue("add");
            if (_jspx_th_nested_equal_8.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_text_3(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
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
            out.write("\r\n\t\t\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Edit-mode port cell. Its input is rendered disabled and keeps the same sftpPort id
            // as the add-mode one.
            _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_9.setParent(null);
            _jspx_th_nested_equal_9.setProperty("mode");
            _jspx_th_nested_equal_9.setValue("edit");
            if (_jspx_th_nested_equal_9.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_text_4(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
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
            // Closes the table. Host and port share the table's two columns, while the username
            // and password sections that follow each stack a label line above their inputs.
            out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
            // Writes the username label. As with the other labels, a true return ends the page at
            // once.
            if (_jspx_meth_bean_message_2(pageContext))
                return;
            out.write("<br>\r\n");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Add-mode username block, rendering an editable 50-wide input with id sftpUsername.
            _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_10.setParent(null);
            _jspx_th_nested_equal_10.setProperty("mode");
            _jspx_th_nested_equal_10.setValue("add");
            if (_jspx_th_nested_equal_10.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_text_5(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Edit-mode username block, rendering the same input disabled so an existing
            // destination's login name is shown read-only.
            _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_11.setParent(null);
            _jspx_th_nested_equal_11.setProperty("mode");
            _jspx_th_nested_equal_11.setValue("edit");
            if (_jspx_th_nested_equal_11.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_text_6(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // Writes the password label ahead of the two mode-specific password blocks.
            if (_jspx_meth_bean_message_3(pageContext))
                return;
            out.write("<br>\r\n");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Add-mode password block. The input is always editable here, since a new destination
            // has no stored password to protect.
            _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_12.setParent(null);
            _jspx_th_nested_equal_12.setProperty("mode");
            _jspx_th_nested_equal_12.setValue("add");
            if (_jspx_th_nested_equal_12.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_password_0(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Edit-mode password block. It renders the password input, whose lock depends on the
            // bean, followed by the Refresh button that unlocks it in the browser.
            _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_13.setParent(null);
            _jspx_th_nested_equal_13.setProperty("mode");
            _jspx_th_nested_equal_13.setValue("edit");
            if (_jspx_th_nested_equal_13.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<div>\r\n\t\t");
                    //  nested:password
                    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
                    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
                    // The parent is the edit-mode equal tag, so this password input is treated as
                    // nested inside that condition.
                    _jspx_th_nested_password_1.setParent(_jspx_th_nested_equal_13);
                    _jspx_th_nested_password_1.setProperty("sftp.password");
                    _jspx_th_nested_password_1.setSize("50");
                    // in edit mode the password stays locked unless it is expired or a refresh was requested
                    _jspx_th_nested_password_1.setDisabled(!EditDestinationCommonBean.isCloudExpt() && !EditDestinationCommonBean.isRefreshPw());
                    // sftpPassword is the id that validateSftpDesInput and resetSftp look up. Both
                    // the add and edit variants use it, so the scripts work in either mode. Worked
                    // case for the disabled flag above: isCloudExpt false and isRefreshPw false
                    // gives true and a locked field. isCloudExpt true, or isRefreshPw true, gives
                    // false and an editable field.
                    _jspx_th_nested_password_1.setStyleId("sftpPassword");
                    _jspx_th_nested_password_1.doStartTag();
                    if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
                        return;
                    }
                    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
                    out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                    //  button tag
                    com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_button_0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                    // Refresh button, shown only in edit mode. Clicking it runs refreshTokenSftp,
                    // which clears and re-enables the locked password input in the browser without
                    // a round trip.
                    _jspx_th_button_0.setPageContext(_jspx_page_context);
                    _jspx_th_button_0.setParent(_jspx_th_nested_equal_13);
                    _jspx_th_button_0.setProperty("refreshBtn");
                    _jspx_th_button_0.setStyleClass("cbs-grey_button");
                    // The label comes from Localizer for the current request rather than from a
                    // bean:message tag, because it is passed as an attribute value and not written
                    // directly.
                    _jspx_th_button_0.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                    _jspx_th_button_0.setOnclick("refreshTokenSftp()");
                    // Passes the write-privilege name of DestinationSettings to the button tag,
                    // which is why this button uses the pool with writePrivileges in its attribute
                    // set.
                    _jspx_th_button_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    _jspx_th_button_0.doStartTag();
                    if (_jspx_th_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_0);
                        return;
                    }
                    _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_0);
                    out.write('\r');
                    out.write('\n');
                    // Ends one pass of the edit-mode password body. The body runs again only if
                    // the equal tag asks for EVAL_BODY_AGAIN.
                    int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // The top-directory section renders only when cloudSource equals "false". A
            // cloud-sourced destination gets no directory input, and the script's topDir check
            // then finds no element and passes.
            _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_14.setParent(null);
            _jspx_th_nested_equal_14.setProperty("cloudSource");
            _jspx_th_nested_equal_14.setValue("false");
            if (_jspx_th_nested_equal_14.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    //  bean:message
                    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_arg0_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
                    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
                    _jspx_th_bean_message_7.setParent(_jspx_th_nested_equal_14);
                    // Top-directory label. Its message key takes one argument, filled on the next
                    // line.
                    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.SFTPDir");
                    // The {0} placeholder in the SFTPDir message is filled with getValue(0) of
                    // IConstant$Customizable.IXDARIA_APP_NAME.
                    _jspx_th_bean_message_7.setArg0(IConstant$Customizable.IXDARIA_APP_NAME.getValue(0));
                    _jspx_th_bean_message_7.doStartTag();
                    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_7);
                        return;
                    }
                    _jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_7);
                    out.write("<br>\r\n\t");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    // Add-mode top directory: an editable input with id sftpId, which resetSftp
                    // clears. The path check in validateSftpDesInput selects the field by name,
                    // not by id.
                    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_14);
                    _jspx_th_nested_equal_15.setProperty("mode");
                    _jspx_th_nested_equal_15.setValue("add");
                    if (_jspx_th_nested_equal_15.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_nested_text_7(_jspx_th_nested_equal_15, _jspx_page_context))
                                return;
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
                        return;
                    }
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    // Edit-mode top directory: a disabled input with no id, drawn from the pool
                    // that has no styleId. The script's name-based selector still finds it,
                    // because it matches on the name sftp.topDir.
                    _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_14);
                    _jspx_th_nested_equal_16.setProperty("mode");
                    _jspx_th_nested_equal_16.setValue("edit");
                    if (_jspx_th_nested_equal_16.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_nested_text_8(_jspx_th_nested_equal_16, _jspx_page_context))
                                return;
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
                        return;
                    }
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
                    out.write('\r');
                    out.write('\n');
                    // Ends the cloudSource=false body. Both nested mode tags have already gone
                    // back to their pool, so an early return here would not leak them.
                    int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Proxy checkbox for user destinations, rendered only when userDest equals "true".
            _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_17.setParent(null);
            _jspx_th_nested_equal_17.setProperty("userDest");
            _jspx_th_nested_equal_17.setValue("true");
            if (_jspx_th_nested_equal_17.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                    //  checkbox tag
                    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                    _jspx_th_checkbox_0.setPageContext(_jspx_page_context);
                    _jspx_th_checkbox_0.setParent(_jspx_th_nested_equal_17);
                    // Binds the checkbox to the property sftp.proxy with checked value "true". Its
                    // id sftpproxy is what resetSftp unchecks, and the click handler calls
                    // clickCheckbox('SFTP').
                    _jspx_th_checkbox_0.setProperty("sftp.proxy");
                    _jspx_th_checkbox_0.setValue("true");
                    _jspx_th_checkbox_0.setStyleId("sftpproxy");
                    _jspx_th_checkbox_0.setOnclick("clickCheckbox('SFTP')");
                    _jspx_th_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    _jspx_th_checkbox_0.doStartTag();
                    if (_jspx_th_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_checkbox_0);
                        return;
                    }
                    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_checkbox_0);
                    out.write("\r\n\t<label for=\"sftpproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                    // Writes the proxy label after the checkbox. The empty label element above
                    // only ties the checkbox to its id.
                    if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_17, _jspx_page_context))
                        return;
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Second proxy checkbox block, rendered when cloudSource equals "true". It is
            // configured exactly like the userDest block. When both conditions hold, the checkbox
            // and the sftpproxy id are written twice.
            _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_18.setParent(null);
            _jspx_th_nested_equal_18.setProperty("cloudSource");
            _jspx_th_nested_equal_18.setValue("true");
            if (_jspx_th_nested_equal_18.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                    //  checkbox tag
                    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                    _jspx_th_checkbox_1.setPageContext(_jspx_page_context);
                    _jspx_th_checkbox_1.setParent(_jspx_th_nested_equal_18);
                    _jspx_th_checkbox_1.setProperty("sftp.proxy");
                    _jspx_th_checkbox_1.setValue("true");
                    _jspx_th_checkbox_1.setStyleId("sftpproxy");
                    _jspx_th_checkbox_1.setOnclick("clickCheckbox('SFTP')");
                    _jspx_th_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    _jspx_th_checkbox_1.doStartTag();
                    if (_jspx_th_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_checkbox_1);
                        return;
                    }
                    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_checkbox_1);
                    out.write("\r\n\t<label for=\"sftpproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                    // Proxy label for the cloudSource block, using the same message key as the
                    // userDest block.
                    if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_18, _jspx_page_context))
                        return;
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
            out.write("\r\n<div id=\"");
            // name() returns the enum constant's own name, so the div id becomes "SFTPtest". The
            // convert and create-pool divs below follow the same pattern and become "SFTPconvert"
            // and "SFTPcreatePool".
            out.print(IConstant$Cloud.SFTP.name());
            out.write("test\" ");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Only in edit mode, this tag adds an inline display:none to the SFTPtest div, so the
            // test button starts hidden for an existing destination and visible for a new one.
            _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_19.setParent(null);
            _jspx_th_nested_equal_19.setProperty("mode");
            _jspx_th_nested_equal_19.setValue("edit");
            if (_jspx_th_nested_equal_19.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
            // Closes the div's start tag. This must come after the optional style attribute, or
            // the attribute would land outside the tag.
            out.write(">\r\n\t");
            //  button tag
            com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_button_1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_button_value_styleClass_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
            // Test button, rendered every time. No writePrivileges is set, so it comes from the
            // pool without that attribute. Clicking it calls test(this.form, false, '').
            _jspx_th_button_1.setPageContext(_jspx_page_context);
            _jspx_th_button_1.setParent(null);
            _jspx_th_button_1.setProperty("testBtn");
            _jspx_th_button_1.setStyleClass("cbs-grey_button");
            _jspx_th_button_1.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
            _jspx_th_button_1.setOnclick("test(this.form, false, '')");
            _jspx_th_button_1.doStartTag();
            if (_jspx_th_button_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_1);
                return;
            }
            _jspx_tagPool_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_1);
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // The pool-button section requires four conditions, tested in order: cloudSource
            // equals "false", mode equals "edit", type equals "single", and inPool equals "false".
            // If any one fails, none of this section is written.
            _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_20.setParent(null);
            _jspx_th_nested_equal_20.setProperty("cloudSource");
            _jspx_th_nested_equal_20.setValue("false");
            if (_jspx_th_nested_equal_20.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_21.setParent(_jspx_th_nested_equal_20);
                    _jspx_th_nested_equal_21.setProperty("mode");
                    _jspx_th_nested_equal_21.setValue("edit");
                    if (_jspx_th_nested_equal_21.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            //  nested:equal
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            // Third condition: type must equal "single". Any other type ends the
                            // section.
                            _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                            _jspx_th_nested_equal_22.setParent(_jspx_th_nested_equal_21);
                            _jspx_th_nested_equal_22.setProperty("type");
                            _jspx_th_nested_equal_22.setValue("single");
                            if (_jspx_th_nested_equal_22.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    //  nested:equal
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    // Fourth condition: inPool must equal "false". Only then are
                                    // the SFTPconvert and SFTPcreatePool containers written.
                                    _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_equal_23.setParent(_jspx_th_nested_equal_22);
                                    _jspx_th_nested_equal_23.setProperty("inPool");
                                    _jspx_th_nested_equal_23.setValue("false");
                                    if (_jspx_th_nested_equal_23.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.SFTP.name());
                                            out.write("convert\">\r\n\t\t\t\t\t");
                                            //  nested:notEqual
                                            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                            // The Convert button requires sysDest not equal to
                                            // "true" and also showConvertPoolButton equal to
                                            // "true". For example, sysDest "false" with
                                            // showConvertPoolButton "true" shows Convert, while
                                            // sysDest "true" never does.
                                            _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_23);
                                            _jspx_th_nested_notEqual_0.setProperty("sysDest");
                                            _jspx_th_nested_notEqual_0.setValue("true");
                                            if (_jspx_th_nested_notEqual_0.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\t\r\n\t\t\t\t\t");
                                                    //  nested:equal
                                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_equal_24.setParent(_jspx_th_nested_notEqual_0);
                                                    _jspx_th_nested_equal_24.setProperty("showConvertPoolButton");
                                                    _jspx_th_nested_equal_24.setValue("true");
                                                    if (_jspx_th_nested_equal_24.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            //  button tag
                                                            com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_button_2 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                                            _jspx_th_button_2.setPageContext(_jspx_page_context);
                                                            _jspx_th_button_2.setParent(_jspx_th_nested_equal_24);
                                                            _jspx_th_button_2.setProperty("");
                                                            _jspx_th_button_2.setStyleClass("cbs-grey_button");
                                                            // Convert label from Localizer. Clicking calls
                                                            // convertToPool(this) with the button element as its
                                                            // argument.
                                                            _jspx_th_button_2.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                                            _jspx_th_button_2.setOnclick("convertToPool(this)");
                                                            _jspx_th_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                            _jspx_th_button_2.doStartTag();
                                                            if (_jspx_th_button_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_2);
                                                                return;
                                                            }
                                                            _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_2);
                                                            out.write("\t\t\r\n\t\t\t\t\t");
                                                            int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
                                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                                break;
                                                        } while (true);
                                                    }
                                                    if (_jspx_th_nested_equal_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_24);
                                                        return;
                                                    }
                                                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_24);
                                                    out.write("\r\n\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                                                return;
                                            }
                                            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.SFTP.name());
                                            // The SFTPcreatePool div is always written alongside
                                            // SFTPconvert once the four outer conditions hold,
                                            // even when the button inside it is not.
                                            out.write("createPool\">\r\n\t\t\t\t\t");
                                            //  nested:equal
                                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                            // Its parent is the inPool tag, not the notEqual tag,
                                            // so this check sits beside the Convert block rather
                                            // than inside it. CreatePool appears exactly when
                                            // sysDest equals "true", so for any one sysDest value
                                            // the two buttons never appear together.
                                            _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_equal_25.setParent(_jspx_th_nested_equal_23);
                                            _jspx_th_nested_equal_25.setProperty("sysDest");
                                            _jspx_th_nested_equal_25.setValue("true");
                                            if (_jspx_th_nested_equal_25.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    //  button tag
                                                    com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_button_3 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                                    _jspx_th_button_3.setPageContext(_jspx_page_context);
                                                    _jspx_th_button_3.setParent(_jspx_th_nested_equal_25);
                                                    _jspx_th_button_3.setProperty("");
                                                    _jspx_th_button_3.setStyleClass("cbs-grey_button");
                                                    _jspx_th_button_3.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                                    // Clicking calls createPool(this). Like Convert, the
                                                    // button carries the DestinationSettings
                                                    // write-privilege name.
                                                    _jspx_th_button_3.setOnclick("createPool(this)");
                                                    _jspx_th_button_3.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                    _jspx_th_button_3.doStartTag();
                                                    if (_jspx_th_button_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_3);
                                                        return;
                                                    }
                                                    _jspx_tagPool_button_writePrivileges_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_3);
                                                    out.write("\r\n\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
                                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_equal_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_25);
                                                return;
                                            }
                                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_25);
                                            out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                                            int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_equal_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_23);
                                        return;
                                    }
                                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_23);
                                    out.write("\r\n\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (_jspx_th_nested_equal_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
                                return;
                            }
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
                            out.write("\r\n\t");
                            int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_equal_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
                        return;
                    }
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
                return;
            }
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
        } catch (java.lang.Throwable t) {
            // SkipPageException is the normal way for a tag to end the page early, so it is
            // neither reported nor cleaned up. Only other throwables reach the handling below.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // The buffer is touched only when the writer buffers output. A buffer size of 0
                // means output has already gone straight to the client.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // If the response is already committed, its headers and part of the body
                        // have been sent and cannot be taken back, so the remaining buffered text
                        // is flushed. Otherwise the partial HTML is cleared so any error output
                        // starts on an empty body. An IOException here is dropped so it does not
                        // hide the original throwable.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}
                // With a page context, the throwable goes to the page context's exception
                // handling. If creating the page context itself failed, there is none, so the
                // throwable is wrapped in a ServletException for the container.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE and the exception
            // path, so each page context obtained from the factory is handed back.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Renders the bean:define tag at the top of the page. Like every _jspx_meth_ helper, it takes
     * the handler from its pool, configures it, runs start and end, returns the handler in both
     * outcomes, and reports true only for SKIP_PAGE so the caller can stop writing.
     */
    private boolean _jspx_meth_bean_define_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:define
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
        _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_define_0.setParent(null);
        // id and name are the same string, so the bean found under EditDestinationCommonBean is
        // also stored under that name in page scope. _jspService then finds it there with
        // findAttribute. The type tells the tag which class the bean is declared as.
        _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
        _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
        _jspx_th_bean_define_0.setName("EditDestinationCommonBean");
        _jspx_th_bean_define_0.doStartTag();
        if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_type_scope_name_id_nobody.reuse(_jspx_th_bean_define_0);
            return true;
        }
        _jspx_tagPool_bean_define_type_scope_name_id_nobody.reuse(_jspx_th_bean_define_0);
        return false;
    }

    /**
     * Writes the Host column heading from the message resources. It has no parent because it sits
     * outside any conditional tag.
     */
    private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes the Port column heading. It shares the key-only message pool with the other plain
     * labels.
     */
    private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent(null);
        _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Port");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Editable host input for add mode. The parent arrives as the general JspTag type and is cast
     * to Tag, because setParent on a classic tag handler only accepts Tag.
     */
    private boolean _jspx_meth_nested_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
        _jspx_th_nested_text_1.setProperty("sftp.host");
        _jspx_th_nested_text_1.setSize("40");
        _jspx_th_nested_text_1.setStyleId("sftpHost");
        _jspx_th_nested_text_1.doStartTag();
        if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
        return false;
    }

    /**
     * Host input for edit mode. It is marked disabled but keeps the sftpHost id, so the scripts
     * find the same element as in add mode.
     */
    private boolean _jspx_meth_nested_text_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
        _jspx_th_nested_text_2.setProperty("sftp.host");
        _jspx_th_nested_text_2.setSize("40");
        _jspx_th_nested_text_2.setDisabled(true);
        _jspx_th_nested_text_2.setStyleId("sftpHost");
        _jspx_th_nested_text_2.doStartTag();
        if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_2);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_2);
        return false;
    }

    /**
     * Editable port input for add mode, sized 3 with id sftpPort.
     */
    private boolean _jspx_meth_nested_text_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
        _jspx_th_nested_text_3.setProperty("sftp.port");
        _jspx_th_nested_text_3.setSize("3");
        _jspx_th_nested_text_3.setStyleId("sftpPort");
        _jspx_th_nested_text_3.doStartTag();
        if (_jspx_th_nested_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_3);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_3);
        return false;
    }

    /**
     * Port input for edit mode: the same size and id, rendered disabled.
     */
    private boolean _jspx_meth_nested_text_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
        _jspx_th_nested_text_4.setProperty("sftp.port");
        _jspx_th_nested_text_4.setSize("3");
        _jspx_th_nested_text_4.setDisabled(true);
        _jspx_th_nested_text_4.setStyleId("sftpPort");
        _jspx_th_nested_text_4.doStartTag();
        if (_jspx_th_nested_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_4);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_4);
        return false;
    }

    /**
     * Username label. It is the third key-only message, written between the host/port table and
     * the username inputs.
     */
    private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent(null);
        _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Username");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Editable username input for add mode, sized 50 with id sftpUsername, which
     * validateSftpDesInput requires to be non-empty.
     */
    private boolean _jspx_meth_nested_text_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
        _jspx_th_nested_text_5.setProperty("sftp.username");
        _jspx_th_nested_text_5.setSize("50");
        _jspx_th_nested_text_5.setStyleId("sftpUsername");
        _jspx_th_nested_text_5.doStartTag();
        if (_jspx_th_nested_text_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_5);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_5);
        return false;
    }

    /**
     * Username input for edit mode, rendered disabled with the same id.
     */
    private boolean _jspx_meth_nested_text_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
        _jspx_th_nested_text_6.setProperty("sftp.username");
        _jspx_th_nested_text_6.setSize("50");
        _jspx_th_nested_text_6.setDisabled(true);
        _jspx_th_nested_text_6.setStyleId("sftpUsername");
        _jspx_th_nested_text_6.doStartTag();
        if (_jspx_th_nested_text_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
        return false;
    }

    /**
     * Password label, written once before both mode-specific password blocks.
     */
    private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent(null);
        _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Password");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Password input for add mode. Unlike the edit variant, it sets no disabled attribute and so
     * comes from the password pool that has no disabled in its attribute set.
     */
    private boolean _jspx_meth_nested_password_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:password
        org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
        _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
        _jspx_th_nested_password_0.setProperty("sftp.password");
        _jspx_th_nested_password_0.setSize("50");
        _jspx_th_nested_password_0.setStyleId("sftpPassword");
        _jspx_th_nested_password_0.doStartTag();
        if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
            return true;
        }
        _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
        return false;
    }

    /**
     * Add-mode top-directory input. It is the only element with id sftpId, so the sftpId branch of
     * resetSftp has something to clear only in add mode.
     */
    private boolean _jspx_meth_nested_text_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
        _jspx_th_nested_text_7.setProperty("sftp.topDir");
        _jspx_th_nested_text_7.setSize("50");
        _jspx_th_nested_text_7.setStyleId("sftpId");
        _jspx_th_nested_text_7.doStartTag();
        if (_jspx_th_nested_text_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_7);
            return true;
        }
        _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_7);
        return false;
    }

    /**
     * Edit-mode top-directory input. It sets no styleId, which is why it uses the text pool whose
     * attribute set lacks styleId. It stays disabled.
     */
    private boolean _jspx_meth_nested_text_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_8 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
        _jspx_th_nested_text_8.setProperty("sftp.topDir");
        _jspx_th_nested_text_8.setSize("50");
        _jspx_th_nested_text_8.setDisabled(true);
        _jspx_th_nested_text_8.doStartTag();
        if (_jspx_th_nested_text_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_8);
            return true;
        }
        _jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_8);
        return false;
    }

    /**
     * Proxy label for the userDest block. Its parent is the userDest equal tag, so it is written
     * only when that block renders.
     */
    private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
        _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
        return false;
    }

    /**
     * Proxy label for the cloudSource=true block. It uses the same key as the userDest label, so
     * when both blocks render, the same label text appears twice.
     */
    private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
        _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
            return true;
        }
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
        return false;
    }
}
