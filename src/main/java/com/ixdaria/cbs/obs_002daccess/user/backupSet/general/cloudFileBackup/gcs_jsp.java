/*
 * Renders the GCS part of a backup-set destination form as HTML. It writes a small script first,
 * then location, access key, secret, storage class, bucket, proxy, test and pool controls. Each
 * control is shown or hidden by comparing a property of the current nested form bean with a
 * literal. _jspService writes the markup in a fixed order and passes each leaf tag to a private
 * helper; a helper returns true when its tag ends the page, and the caller then returns at once.
 * Tag handlers are borrowed from pools built in _jspInit and handed back after doEndTag, so
 * _jspInit must run before any request. The mode property switches each field between an editable
 * "add" variant and a disabled "edit" variant.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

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
 * One instance serves every request. Its only per-instance state is the handler pools and the
 * factory references set once in _jspInit. Everything that belongs to a single request lives in
 * local variables of _jspService and its helpers, which lets concurrent requests share the
 * instance.
 */
public final class gcs_jsp
    extends HttpJspBase
    implements JspSourceDependent
{
    /**
     * Static and shared by all instances. It supplies the page context that each request gets and
     * releases, and the application context from which _jspInit reads the expression factory.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Set once in the static initializer with exactly one entry and never changed afterwards, so
     * every call to getDependants sees the same contents.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Used by every equal test in the page, including nested tests and the one inside
     * _jspx_meth_equalShowBucketList. An outer test is handed back only after its body has
     * finished. So a nested get from this pool always receives a different handler than the
     * still-active outer one.
     */
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
    /**
     * Shared by every message helper. Each helper sets only the key, so a handler left with a
     * previous key is always overwritten before it renders.
     */
    private TagHandlerPool _jspx_tagPool_fmt_message_key;
    /**
     * Shared by the editable location select and the bucket-list select. Both set the same three
     * attributes (optionsProperty, property, styleId), so a handler reused between them never
     * carries a stale attribute.
     */
    private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty;
    /**
     * Used only by the disabled location select. A pooled handler can keep values from its last
     * use, so disabled selects are kept apart from enabled ones to stop disabled=true carrying
     * over into an editable field.
     */
    private TagHandlerPool _jspx_tagPool_nested_select_style_property_optionsProperty_disabled;
    /**
     * Holds the text handlers for the editable access-key and bucket-name inputs. Neither call
     * site ever calls setDisabled, so the handlers taken from here are never switched to disabled.
     */
    private TagHandlerPool _jspx_tagPool_nested_text_style_readonly_property_size_disabled;
    /**
     * Holds every text handler that calls setDisabled(true): the edit-mode access key and both
     * edit-mode bucket-name inputs. Every user sets the same attributes, so a reused handler
     * always gets each value overwritten.
     */
    private TagHandlerPool _jspx_tagPool_nested_text_style_readonly_property_size_disabled_2;
    /**
     * Editable password input for the secret, never disabled. It follows the same split as the
     * text pools, so the disabled state of one use cannot leak into the next.
     */
    private TagHandlerPool _jspx_tagPool_nested_password_style_readonly_property_size_disabled;
    /**
     * Disabled password input for the secret in edit mode. It is the only user of this pool.
     */
    private TagHandlerPool _jspx_tagPool_nested_password_style_readonly_property_size_disabled_2;
    /**
     * Editable storage-class select. It sets no styleId, unlike the location select, which is one
     * reason it has its own pool.
     */
    private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_1;
    /**
     * Disabled storage-class select, shown in edit mode. It sets the same options and property as
     * the editable one, plus disabled.
     */
    private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled_1;
    /**
     * Shared by both proxy checkboxes, the userDest one and the cloudSource one. Both set an
     * identical set of attributes, including the privilege name.
     */
    private TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1;
    /**
     * Used only by the Test button. That button sets no writePrivileges, so it cannot share a pool
     * with the privileged buttons.
     */
    private TagHandlerPool _jspx_tagPool_nested_button_property_value_style_onclick;
    /**
     * Used only by the sysDest not-equal test in the pool-conversion area.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
    /**
     * Shared by the Convert and Create Pool buttons. Both set the same five attributes, including
     * the DestinationSettings write privilege.
     */
    private TagHandlerPool _jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick;
    /**
     * Assigned in _jspInit from the application context of this servlet's context.
     */
    private ExpressionFactory _el_expressionfactory;
    /**
     * Assigned in _jspInit from the servlet config.
     */
    private InstanceManager _jsp_instancemanager;
    
    /**
     * Returns the shared static map itself rather than a copy. Every instance therefore hands out
     * the same object with its single path-to-timestamp entry.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }
    
    /**
     * Builds one pool per distinct combination of tag class and attribute set; there are 14 pools
     * in all. Until this runs every pool field is null, so _jspService would fail on its first
     * get.
     */
    public void _jspInit() {
        _jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_fmt_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_select_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_select_style_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_style_readonly_property_size_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_style_readonly_property_size_disabled_2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_password_style_readonly_property_size_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_password_style_readonly_property_size_disabled_2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_select_property_optionsProperty_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_select_property_optionsProperty_disabled_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_button_property_value_style_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Reads the expression factory from the application context for this servlet's context.
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases the same 14 pools that _jspInit created. The field references are left in place, so
     * any request served after this would reach released pools.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_nested_equal_value_property_nobody.release();
        this._jspx_tagPool_fmt_message_key.release();
        this._jspx_tagPool_nested_select_property_optionsProperty.release();
        this._jspx_tagPool_nested_select_style_property_optionsProperty_disabled.release();
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.release();
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.release();
        this._jspx_tagPool_nested_password_style_readonly_property_size_disabled.release();
        this._jspx_tagPool_nested_password_style_readonly_property_size_disabled_2.release();
        this._jspx_tagPool_nested_select_property_optionsProperty_1.release();
        this._jspx_tagPool_nested_select_property_optionsProperty_disabled_1.release();
        this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.release();
        this._jspx_tagPool_nested_button_property_value_style_onclick.release();
        this._jspx_tagPool_nested_notEqual_value_property.release();
        this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.release();
    }
    
    /**
     * Writes the whole fragment. Every conditional block takes a handler from a pool, sets its
     * attributes and runs doStartTag, the body loop and doEndTag, then hands the handler back. Any
     * SKIP_PAGE result ends the method early. The finally clause releases the page context on
     * every one of those exits.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        PageContext pageContext = null;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // Set before the page context and its writer are obtained. Under the servlet rules a
            // charset given after the writer exists no longer changes the encoding, so this order
            // is what makes the output UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean: no error page URL, a session is required, an 8192-byte buffer
            // and auto-flush. The buffer matters in the catch block, where output not yet sent can
            // still be discarded.
            pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n");
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n<script>\r\n\t");
            // validateGcsDesInput short-circuits: the secret field is checked only if the
            // access-key check returned true. resetGcs tests .length before each change because
            // the inputs below are written only under some conditions. For example, the bucket
            // text input appears only when cloudSource is "false", so any of these ids may be
            // missing from a given response.
            out.write("\r\n\tfunction validateGcsDesInput() {\r\n\t\treturn validateFieldByID(\"gcsAccessKey\", EMPTY_ACCESS_KEY) && validateFieldByID(\"gcsSecret\", EMPTY_SECRET);\r\n\t}\r\n\t\r\n\tfunction resetGcs() {\r\n\t\tif ($(\"#gcsLocation\").length) {\r\n\t\t\t$(\"#gcsLocation\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsAccessKey\").length) {\r\n\t\t\t$(\"#gcsAccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsSecret\").length) {\r\n\t\t\t$(\"#gcsSecret\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsBucketName\").length) {\r\n\t\t\t$(\"#gcsBucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsproxy\").length) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // The reset also unchecks the gcsproxy checkbox. It then hides gcsBucketNameDiv and
            // removes every option from the gcsBucketName select. The next time the div is shown,
            // it starts with an empty list.
            out.write("\r\n\t\t\t$('#gcsproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#gcsBucketNameDiv\").length) {\r\n\t\t\t$(\"#gcsBucketNameDiv\").css('display','none');\r\n\t\t\t$('#gcsBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n</script>\r\n");
            // The first cloudSource == "false" section holds the location label and then one
            // location select chosen by mode. When cloudSource is "true" none of this is written,
            // and resetGcs skips gcsLocation because its length is 0.
            final NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_0.setParent((Tag)null);
            _jspx_th_nested_equal_0.setProperty("cloudSource");
            _jspx_th_nested_equal_0.setValue("false");
            // A result of 0 is SKIP_BODY, meaning the comparison failed. Any other result writes
            // the body below.
            final int _jspx_eval_nested_equal_0 = ((Tag)_jspx_th_nested_equal_0).doStartTag();
            if (_jspx_eval_nested_equal_0 != 0) {
                // The body is written again for as long as doAfterBody returns 2, which is
                // EVAL_BODY_AGAIN.
                do {
                    out.write(13);
                    out.write(10);
                    // A true result means a tag inside the helper returned SKIP_PAGE. The method
                    // returns without handing the outer handler back, and the finally clause still
                    // releases the page context.
                    if (this._jspx_meth_messageLocation((JspTag)_jspx_th_nested_equal_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    final NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                    // The parent is the enclosing cloudSource test. The mode test is therefore
                    // evaluated only inside a bean whose cloudSource equals "false".
                    _jspx_th_nested_equal_2.setParent((Tag)_jspx_th_nested_equal_0);
                    _jspx_th_nested_equal_2.setProperty("mode");
                    _jspx_th_nested_equal_2.setValue("add");
                    final int _jspx_eval_nested_equal_2 = ((Tag)_jspx_th_nested_equal_2).doStartTag();
                    if (_jspx_eval_nested_equal_2 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this._jspx_meth_selectGcsLocation((JspTag)_jspx_th_nested_equal_2, _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
                    }
                    // A result of 5 is SKIP_PAGE. The handler is handed back first and then the
                    // rest of the fragment is skipped.
                    if (((Tag)_jspx_th_nested_equal_2).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_2);
                        return;
                    }
                    // The handler is returned before the sibling edit test is taken. That next get
                    // from the same pool can therefore hand back this very handler, which then
                    // receives new attribute values.
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_2);
                    out.write(13);
                    out.write(10);
                    final NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_3.setParent((Tag)_jspx_th_nested_equal_0);
                    _jspx_th_nested_equal_3.setProperty("mode");
                    _jspx_th_nested_equal_3.setValue("edit");
                    final int _jspx_eval_nested_equal_3 = ((Tag)_jspx_th_nested_equal_3).doStartTag();
                    if (_jspx_eval_nested_equal_3 != 0) {
                        do {
                            // Only the edit variant is wrapped in a cbs-dropdown div. The add
                            // variant is written with just a tab before it.
                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_selectGcsLocationDisabled((JspTag)_jspx_th_nested_equal_3, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n");
                        } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_3).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_3);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_3);
                    // Written after both mode tests. It runs even when mode is neither "add" nor
                    // "edit", in which case only the label and the break appear for location.
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_0).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_0);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_0);
            out.write(13);
            out.write(10);
            // The access-key label has no condition. With mode set to something other than "add"
            // or "edit", the label is written but no input follows it.
            if (this._jspx_meth_messageAccessKey(_jspx_page_context)) {
                return;
            }
            out.write("<br>\r\n");
            // In add mode the access key is an editable 50-column input with id gcsAccessKey.
            // validateGcsDesInput checks this id and resetGcs clears it.
            final NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_4.setParent((Tag)null);
            _jspx_th_nested_equal_4.setProperty("mode");
            _jspx_th_nested_equal_4.setValue("add");
            final int _jspx_eval_nested_equal_4 = ((Tag)_jspx_th_nested_equal_4).doStartTag();
            if (_jspx_eval_nested_equal_4 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this._jspx_meth_textAccessKey((JspTag)_jspx_th_nested_equal_4, _jspx_page_context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_4).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_4);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_4);
            out.write(13);
            out.write(10);
            // In edit mode the same property is written as a disabled input with the same id, so
            // the client-side scripts find it under either mode.
            final NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_5.setParent((Tag)null);
            _jspx_th_nested_equal_5.setProperty("mode");
            _jspx_th_nested_equal_5.setValue("edit");
            final int _jspx_eval_nested_equal_5 = ((Tag)_jspx_th_nested_equal_5).doStartTag();
            if (_jspx_eval_nested_equal_5 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this._jspx_meth_textAccessKeyDisabled((JspTag)_jspx_th_nested_equal_5, _jspx_page_context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_5.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_5).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_5);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_5);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // The secret label is also written in every case. A null return value means the page
            // continues.
            if (this._jspx_meth_messageSecret(_jspx_page_context)) {
                return;
            }
            out.write("<br>\r\n");
            // In add mode the secret is an editable password input with id gcsSecret. That is the
            // second field validateGcsDesInput checks.
            final NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_6.setParent((Tag)null);
            _jspx_th_nested_equal_6.setProperty("mode");
            _jspx_th_nested_equal_6.setValue("add");
            final int _jspx_eval_nested_equal_6 = ((Tag)_jspx_th_nested_equal_6).doStartTag();
            if (_jspx_eval_nested_equal_6 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this._jspx_meth_passwordSecret((JspTag)_jspx_th_nested_equal_6, _jspx_page_context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_6).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_6);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_6);
            out.write(13);
            out.write(10);
            // In edit mode the secret is written as a disabled password input with the same id.
            final NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_7.setParent((Tag)null);
            _jspx_th_nested_equal_7.setProperty("mode");
            _jspx_th_nested_equal_7.setValue("edit");
            final int _jspx_eval_nested_equal_7 = ((Tag)_jspx_th_nested_equal_7).doStartTag();
            if (_jspx_eval_nested_equal_7 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this._jspx_meth_passwordSecretDisabled((JspTag)_jspx_th_nested_equal_7, _jspx_page_context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_7.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_7).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_7);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_7);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // The second cloudSource == "false" section holds the storage-class and bucket-name
            // fields. Both sit under a single test, so they appear or vanish together.
            final NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_8.setParent((Tag)null);
            _jspx_th_nested_equal_8.setProperty("cloudSource");
            _jspx_th_nested_equal_8.setValue("false");
            final int _jspx_eval_nested_equal_8 = ((Tag)_jspx_th_nested_equal_8).doStartTag();
            if (_jspx_eval_nested_equal_8 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this._jspx_meth_messageStorageClass((JspTag)_jspx_th_nested_equal_8, _jspx_page_context)) {
                        return;
                    }
                    out.write("<br>\r\n\t");
                    // Add mode writes the editable storage-class select, filled from
                    // gcs.storageClassList and wrapped in a cbs-dropdown div.
                    final NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_9.setParent((Tag)_jspx_th_nested_equal_8);
                    _jspx_th_nested_equal_9.setProperty("mode");
                    _jspx_th_nested_equal_9.setValue("add");
                    final int _jspx_eval_nested_equal_9 = ((Tag)_jspx_th_nested_equal_9).doStartTag();
                    if (_jspx_eval_nested_equal_9 != 0) {
                        do {
                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_selectStorageClass((JspTag)_jspx_th_nested_equal_9, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t");
                        } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_9).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_9);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Edit mode writes the same select, disabled.
                    final NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_10.setParent((Tag)_jspx_th_nested_equal_8);
                    _jspx_th_nested_equal_10.setProperty("mode");
                    _jspx_th_nested_equal_10.setValue("edit");
                    final int _jspx_eval_nested_equal_10 = ((Tag)_jspx_th_nested_equal_10).doStartTag();
                    if (_jspx_eval_nested_equal_10 != 0) {
                        do {
                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_selectStorageClassDisabled((JspTag)_jspx_th_nested_equal_10, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t");
                        } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_10).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_10);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_10);
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                    // The bucket label is handed the cloudSource test as its parent. It is written
                    // whenever that section is, whatever the mode.
                    if (this._jspx_meth_messageBucketName((JspTag)_jspx_th_nested_equal_8, _jspx_page_context)) {
                        return;
                    }
                    out.write("<br>\r\n\t");
                    // In add mode the bucket name is free text with id gcsBucketName. That is the
                    // same id resetGcs empties, and the same id the bucket-list select uses in the
                    // cloudSource == "true" case.
                    final NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_11.setParent((Tag)_jspx_th_nested_equal_8);
                    _jspx_th_nested_equal_11.setProperty("mode");
                    _jspx_th_nested_equal_11.setValue("add");
                    final int _jspx_eval_nested_equal_11 = ((Tag)_jspx_th_nested_equal_11).doStartTag();
                    if (_jspx_eval_nested_equal_11 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            if (this._jspx_meth_textBucketName((JspTag)_jspx_th_nested_equal_11, _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_11).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_11);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_11);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // In edit mode the bucket-name text input is disabled.
                    final NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_12.setParent((Tag)_jspx_th_nested_equal_8);
                    _jspx_th_nested_equal_12.setProperty("mode");
                    _jspx_th_nested_equal_12.setValue("edit");
                    final int _jspx_eval_nested_equal_12 = ((Tag)_jspx_th_nested_equal_12).doStartTag();
                    if (_jspx_eval_nested_equal_12 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            if (this._jspx_meth_textBucketNameDisabled((JspTag)_jspx_th_nested_equal_12, _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_equal_12.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_12).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_12);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_12);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_8).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_8);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_8);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // The proxy checkbox shows when userDest equals "true". This test and the cloudSource
            // == "true" test below are evaluated separately, so a bean meeting both conditions
            // gets both blocks.
            final NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_13.setParent((Tag)null);
            _jspx_th_nested_equal_13.setProperty("userDest");
            _jspx_th_nested_equal_13.setValue("true");
            final int _jspx_eval_nested_equal_13 = ((Tag)_jspx_th_nested_equal_13).doStartTag();
            if (_jspx_eval_nested_equal_13 != 0) {
                do {
                    out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                    final CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.get((Class)CheckboxTag.class);
                    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_equal_13);
                    // The checkbox is bound to gcs.proxy and submits "true" when checked. Its id
                    // gcsproxy is the id the following label's for attribute names and the one
                    // resetGcs unchecks. Clicking it calls clickCheckbox with 'GCS'.
                    _jspx_th_nested_checkbox_0.setProperty("gcs.proxy");
                    _jspx_th_nested_checkbox_0.setValue("true");
                    _jspx_th_nested_checkbox_0.setStyleId("gcsproxy");
                    _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('GCS')");
                    // Takes the write name of the DestinationSettings privilege. It is the same
                    // value that the Convert and Create Pool buttons use.
                    _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    final int _jspx_eval_nested_checkbox_0 = ((Tag)_jspx_th_nested_checkbox_0).doStartTag();
                    // The checkbox tag has no body to loop over, so only doEndTag decides whether
                    // the page goes on.
                    if (((Tag)_jspx_th_nested_checkbox_0).doEndTag() == 5) {
                        this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.reuse((Tag)_jspx_th_nested_checkbox_0);
                        return;
                    }
                    this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.reuse((Tag)_jspx_th_nested_checkbox_0);
                    out.write("\r\n\t<label for=\"gcsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                    if (this._jspx_meth_messageProxy((JspTag)_jspx_th_nested_equal_13, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_13).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_13);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_13);
            out.write(13);
            out.write(10);
            // The cloudSource == "true" proxy block writes the same checkbox with the same id and
            // onclick. Its label comes from messageProxyCloud, which uses the same message key as
            // messageProxy.
            final NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_14.setParent((Tag)null);
            _jspx_th_nested_equal_14.setProperty("cloudSource");
            _jspx_th_nested_equal_14.setValue("true");
            final int _jspx_eval_nested_equal_14 = ((Tag)_jspx_th_nested_equal_14).doStartTag();
            if (_jspx_eval_nested_equal_14 != 0) {
                do {
                    out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                    final CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.get((Class)CheckboxTag.class);
                    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_checkbox_1.setParent((Tag)_jspx_th_nested_equal_14);
                    _jspx_th_nested_checkbox_1.setProperty("gcs.proxy");
                    _jspx_th_nested_checkbox_1.setValue("true");
                    _jspx_th_nested_checkbox_1.setStyleId("gcsproxy");
                    _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('GCS')");
                    _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    final int _jspx_eval_nested_checkbox_1 = ((Tag)_jspx_th_nested_checkbox_1).doStartTag();
                    if (((Tag)_jspx_th_nested_checkbox_1).doEndTag() == 5) {
                        this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.reuse((Tag)_jspx_th_nested_checkbox_1);
                        return;
                    }
                    this._jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_style_1.reuse((Tag)_jspx_th_nested_checkbox_1);
                    out.write("\r\n\t<label for=\"gcsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                    if (this._jspx_meth_messageProxyCloud((JspTag)_jspx_th_nested_equal_14, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                } while (_jspx_th_nested_equal_14.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_14).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_14);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_14);
            // The container div id is GCS.name() followed by "test". Its opening tag is left open
            // so the next test can add a style attribute before ">" is written.
            out.write("\r\n<div id=\"");
            out.print(IConstant$Cloud.GCS.name());
            out.write("test\" ");
            // The body of this test is only the attribute text. In edit mode the div is written
            // hidden with display:none, and in every other mode it is visible.
            final NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_15.setParent((Tag)null);
            _jspx_th_nested_equal_15.setProperty("mode");
            _jspx_th_nested_equal_15.setValue("edit");
            final int _jspx_eval_nested_equal_15 = ((Tag)_jspx_th_nested_equal_15).doStartTag();
            if (_jspx_eval_nested_equal_15 != 0) {
                do {
                    out.write(" style=\"display:none\"");
                } while (_jspx_th_nested_equal_15.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_15).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_15);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_15);
            out.write(">\r\n\t");
            // The Test button's label is looked up per request. Its onclick calls test with the
            // form, false and an empty string. Unlike the pool buttons, it sets no
            // writePrivileges.
            final ButtonTag _jspx_th_nested_button_0 = (ButtonTag)this._jspx_tagPool_nested_button_property_value_style_onclick.get((Class)ButtonTag.class);
            _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_button_0.setParent((Tag)null);
            _jspx_th_nested_button_0.setProperty("testBtn");
            _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
            _jspx_th_nested_button_0.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
            _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
            final int _jspx_eval_nested_button_0 = ((Tag)_jspx_th_nested_button_0).doStartTag();
            if (((Tag)_jspx_th_nested_button_0).doEndTag() == 5) {
                this._jspx_tagPool_nested_button_property_value_style_onclick.reuse((Tag)_jspx_th_nested_button_0);
                return;
            }
            this._jspx_tagPool_nested_button_property_value_style_onclick.reuse((Tag)_jspx_th_nested_button_0);
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
            // The cloudSource == "true" bucket section: add mode shows a bucket list through the
            // helper, and edit mode shows a required-name label with a disabled bucket text input.
            final NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_16.setParent((Tag)null);
            _jspx_th_nested_equal_16.setProperty("cloudSource");
            _jspx_th_nested_equal_16.setValue("true");
            final int _jspx_eval_nested_equal_16 = ((Tag)_jspx_th_nested_equal_16).doStartTag();
            if (_jspx_eval_nested_equal_16 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    final NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_17.setParent((Tag)_jspx_th_nested_equal_16);
                    _jspx_th_nested_equal_17.setProperty("mode");
                    _jspx_th_nested_equal_17.setValue("add");
                    final int _jspx_eval_nested_equal_17 = ((Tag)_jspx_th_nested_equal_17).doStartTag();
                    if (_jspx_eval_nested_equal_17 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            // This helper writes something only when gcs.showBucketList equals
                            // "true". It returns true only if its own tags ask to skip the page.
                            if (this._jspx_meth_equalShowBucketList((JspTag)_jspx_th_nested_equal_17, _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_equal_17.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_17).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_17);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_17);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    final NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_18.setParent((Tag)_jspx_th_nested_equal_16);
                    _jspx_th_nested_equal_18.setProperty("mode");
                    _jspx_th_nested_equal_18.setValue("edit");
                    final int _jspx_eval_nested_equal_18 = ((Tag)_jspx_th_nested_equal_18).doStartTag();
                    if (_jspx_eval_nested_equal_18 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            // The handler passed is the edit test. It becomes the message tag's
                            // parent, whatever the helper's parameter name suggests.
                            if (this._jspx_meth_messageBucketNameCompulsoryEdit((JspTag)_jspx_th_nested_equal_18, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_textBucketNameDisabledEdit((JspTag)_jspx_th_nested_equal_18, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                        } while (_jspx_th_nested_equal_18.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_18).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_18);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_18);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_16.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_16).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_16);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_16);
            out.write(13);
            out.write(10);
            // In add mode a sign-up link is written that opens in a new window. Its text comes
            // from the SignUpGCS message, and in edit mode nothing is written here.
            final NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_19.setParent((Tag)null);
            _jspx_th_nested_equal_19.setProperty("mode");
            _jspx_th_nested_equal_19.setValue("add");
            final int _jspx_eval_nested_equal_19 = ((Tag)_jspx_th_nested_equal_19).doStartTag();
            if (_jspx_eval_nested_equal_19 != 0) {
                do {
                    out.write("\t\r\n\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">");
                    if (this._jspx_meth_messageSignUpGcs((JspTag)_jspx_th_nested_equal_19, _jspx_page_context)) {
                        return;
                    }
                    out.write("</a>\r\n");
                } while (_jspx_th_nested_equal_19.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_19).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_19);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_19);
            out.write(13);
            out.write(10);
            // Pool controls need four conditions in a row: cloudSource == "false", mode == "edit",
            // type == "single" and inPool == "false". If any one of them fails, neither the
            // convert div nor the createPool div is written.
            final NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
            _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_20.setParent((Tag)null);
            _jspx_th_nested_equal_20.setProperty("cloudSource");
            _jspx_th_nested_equal_20.setValue("false");
            final int _jspx_eval_nested_equal_20 = ((Tag)_jspx_th_nested_equal_20).doStartTag();
            if (_jspx_eval_nested_equal_20 != 0) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    final NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                    _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_21.setParent((Tag)_jspx_th_nested_equal_20);
                    _jspx_th_nested_equal_21.setProperty("mode");
                    _jspx_th_nested_equal_21.setValue("edit");
                    final int _jspx_eval_nested_equal_21 = ((Tag)_jspx_th_nested_equal_21).doStartTag();
                    if (_jspx_eval_nested_equal_21 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            final NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                            _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                            _jspx_th_nested_equal_22.setParent((Tag)_jspx_th_nested_equal_21);
                            _jspx_th_nested_equal_22.setProperty("type");
                            _jspx_th_nested_equal_22.setValue("single");
                            final int _jspx_eval_nested_equal_22 = ((Tag)_jspx_th_nested_equal_22).doStartTag();
                            if (_jspx_eval_nested_equal_22 != 0) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    final NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                                    _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_equal_23.setParent((Tag)_jspx_th_nested_equal_22);
                                    _jspx_th_nested_equal_23.setProperty("inPool");
                                    _jspx_th_nested_equal_23.setValue("false");
                                    final int _jspx_eval_nested_equal_23 = ((Tag)_jspx_th_nested_equal_23).doStartTag();
                                    if (_jspx_eval_nested_equal_23 != 0) {
                                        do {
                                            // The id is GCS.name() followed by "convert". The div
                                            // is written once the four outer conditions hold, even
                                            // if no button ends up inside it.
                                            out.write("\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.GCS.name());
                                            out.write("convert\">\r\n\t\t\t\t\t");
                                            // The Convert button needs sysDest not equal to "true"
                                            // and showConvertPoolButton equal to "true". For
                                            // example, sysDest "false" with showConvertPoolButton
                                            // "true" gives Convert and an empty createPool div.
                                            // sysDest "true" gives only the Create Pool button.
                                            final NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get((Class)NestedNotEqualTag.class);
                                            _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_equal_23);
                                            _jspx_th_nested_notEqual_0.setProperty("sysDest");
                                            _jspx_th_nested_notEqual_0.setValue("true");
                                            final int _jspx_eval_nested_notEqual_0 = ((Tag)_jspx_th_nested_notEqual_0).doStartTag();
                                            if (_jspx_eval_nested_notEqual_0 != 0) {
                                                do {
                                                    out.write("\t\r\n\t\t\t\t\t");
                                                    final NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                                                    _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_equal_24.setParent((Tag)_jspx_th_nested_notEqual_0);
                                                    _jspx_th_nested_equal_24.setProperty("showConvertPoolButton");
                                                    _jspx_th_nested_equal_24.setValue("true");
                                                    final int _jspx_eval_nested_equal_24 = ((Tag)_jspx_th_nested_equal_24).doStartTag();
                                                    if (_jspx_eval_nested_equal_24 != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            final ButtonTag _jspx_th_nested_button_1 = (ButtonTag)this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.get((Class)ButtonTag.class);
                                                            _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                                                            _jspx_th_nested_button_1.setParent((Tag)_jspx_th_nested_equal_24);
                                                            // The button sets an empty property string. Its
                                                            // action comes only from onclick
                                                            // convertToPool(this).
                                                            _jspx_th_nested_button_1.setProperty("");
                                                            _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                                                            _jspx_th_nested_button_1.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                                            _jspx_th_nested_button_1.setOnclick("convertToPool(this)");
                                                            _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                            final int _jspx_eval_nested_button_1 = ((Tag)_jspx_th_nested_button_1).doStartTag();
                                                            if (((Tag)_jspx_th_nested_button_1).doEndTag() == 5) {
                                                                this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.reuse((Tag)_jspx_th_nested_button_1);
                                                                return;
                                                            }
                                                            this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.reuse((Tag)_jspx_th_nested_button_1);
                                                            out.write("\t\t\r\n\t\t\t\t\t");
                                                        } while (_jspx_th_nested_equal_24.doAfterBody() == 2);
                                                    }
                                                    if (((Tag)_jspx_th_nested_equal_24).doEndTag() == 5) {
                                                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_24);
                                                        return;
                                                    }
                                                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_24);
                                                    out.write("\r\n\t\t\t\t\t");
                                                } while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
                                            }
                                            if (((Tag)_jspx_th_nested_notEqual_0).doEndTag() == 5) {
                                                this._jspx_tagPool_nested_notEqual_value_property.reuse((Tag)_jspx_th_nested_notEqual_0);
                                                return;
                                            }
                                            this._jspx_tagPool_nested_notEqual_value_property.reuse((Tag)_jspx_th_nested_notEqual_0);
                                            // Closes the convert div and opens the createPool div,
                                            // whose id is GCS.name() followed by "createPool".
                                            // Like the convert div, it is always written under the
                                            // outer conditions.
                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.GCS.name());
                                            out.write("createPool\">\r\n\t\t\t\t\t");
                                            final NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
                                            _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_equal_25.setParent((Tag)_jspx_th_nested_equal_23);
                                            _jspx_th_nested_equal_25.setProperty("sysDest");
                                            _jspx_th_nested_equal_25.setValue("true");
                                            // sysDest == "true" is the exact opposite of the
                                            // not-equal test above. For any one bean, at most one
                                            // of the Convert and Create Pool buttons can appear.
                                            final int _jspx_eval_nested_equal_25 = ((Tag)_jspx_th_nested_equal_25).doStartTag();
                                            if (_jspx_eval_nested_equal_25 != 0) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    final ButtonTag _jspx_th_nested_button_2 = (ButtonTag)this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.get((Class)ButtonTag.class);
                                                    _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_button_2.setParent((Tag)_jspx_th_nested_equal_25);
                                                    _jspx_th_nested_button_2.setProperty("");
                                                    _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
                                                    _jspx_th_nested_button_2.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                                    _jspx_th_nested_button_2.setOnclick("createPool(this)");
                                                    _jspx_th_nested_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                    final int _jspx_eval_nested_button_2 = ((Tag)_jspx_th_nested_button_2).doStartTag();
                                                    if (((Tag)_jspx_th_nested_button_2).doEndTag() == 5) {
                                                        this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.reuse((Tag)_jspx_th_nested_button_2);
                                                        return;
                                                    }
                                                    this._jspx_tagPool_nested_button_writePrivileges_property_value_style_onclick.reuse((Tag)_jspx_th_nested_button_2);
                                                    out.write("\r\n\t\t\t\t\t");
                                                } while (_jspx_th_nested_equal_25.doAfterBody() == 2);
                                            }
                                            if (((Tag)_jspx_th_nested_equal_25).doEndTag() == 5) {
                                                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_25);
                                                return;
                                            }
                                            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_25);
                                            out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                                        } while (_jspx_th_nested_equal_23.doAfterBody() == 2);
                                    }
                                    if (((Tag)_jspx_th_nested_equal_23).doEndTag() == 5) {
                                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_23);
                                        return;
                                    }
                                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_23);
                                    out.write("\r\n\t\t");
                                } while (_jspx_th_nested_equal_22.doAfterBody() == 2);
                            }
                            if (((Tag)_jspx_th_nested_equal_22).doEndTag() == 5) {
                                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_22);
                                return;
                            }
                            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_22);
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_equal_21.doAfterBody() == 2);
                    }
                    if (((Tag)_jspx_th_nested_equal_21).doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_21);
                        return;
                    }
                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_21);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_equal_20.doAfterBody() == 2);
            }
            if (((Tag)_jspx_th_nested_equal_20).doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_20);
                return;
            }
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_20);
        }
        catch (Throwable t) {
            // SkipPageException means a tag chose to end the page early. It is not an error, so
            // the method simply returns and the finally clause releases the context.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A zero-size buffer holds nothing that could be cleared or flushed, so the buffer
                // step is skipped.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        // Once the response is committed, bytes already sent cannot be taken back,
                        // so what is buffered is flushed. Otherwise the partial form is cleared so
                        // that error output is not mixed into half-written HTML.
                        if (response.isCommitted()) {
                            out.flush();
                        }
                        else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // With a page context, the exception goes to the page's error handling. Without
                // one, meaning getPageContext itself failed, it is wrapped in a ServletException
                // instead.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
            return;
        }
        finally {
            // Runs on every exit: normal completion, each early SKIP_PAGE return and every
            // exception path.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Writes the localized Location label. Every boolean helper below works the same way: take a
     * handler, set its parent and attributes, run it, hand it back. It returns true only when
     * doEndTag reported SKIP_PAGE, which tells _jspService to stop at once.
     */
    private boolean _jspx_meth_messageLocation(final JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_0 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent((Tag)_jspx_th_nested_equal_0);
        _jspx_th_fmt_message_0.setKey("jsp.obs.access.user.backupSets.destination.Location");
        final int _jspx_eval_fmt_message_0 = ((Tag)_jspx_th_fmt_message_0).doStartTag();
        if (((Tag)_jspx_th_fmt_message_0).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_0);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_0);
        return false;
    }
    
    /**
     * Editable location select, with options from gcs.locationList and the selected value bound to
     * gcs.location. Its id is gcsLocation, which resetGcs sets to an empty value.
     */
    private boolean _jspx_meth_selectGcsLocation(final JspTag _jspx_th_nested_equal_2, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final SelectTag _jspx_th_nested_select_0 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty.get((Class)SelectTag.class);
        _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_0.setParent((Tag)_jspx_th_nested_equal_2);
        _jspx_th_nested_select_0.setOptionsProperty("gcs.locationList");
        _jspx_th_nested_select_0.setProperty("gcs.location");
        _jspx_th_nested_select_0.setStyleId("gcsLocation");
        final int _jspx_eval_nested_select_0 = ((Tag)_jspx_th_nested_select_0).doStartTag();
        if (((Tag)_jspx_th_nested_select_0).doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty.reuse((Tag)_jspx_th_nested_select_0);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty.reuse((Tag)_jspx_th_nested_select_0);
        return false;
    }
    
    /**
     * The same select as the add variant with disabled set to true. It keeps the id gcsLocation,
     * so resetGcs can still reach it.
     */
    private boolean _jspx_meth_selectGcsLocationDisabled(final JspTag _jspx_th_nested_equal_3, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final SelectTag _jspx_th_nested_select_1 = (SelectTag)this._jspx_tagPool_nested_select_style_property_optionsProperty_disabled.get((Class)SelectTag.class);
        _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_1.setParent((Tag)_jspx_th_nested_equal_3);
        _jspx_th_nested_select_1.setOptionsProperty("gcs.locationList");
        _jspx_th_nested_select_1.setProperty("gcs.location");
        _jspx_th_nested_select_1.setStyleId("gcsLocation");
        _jspx_th_nested_select_1.setDisabled(true);
        final int _jspx_eval_nested_select_1 = ((Tag)_jspx_th_nested_select_1).doStartTag();
        if (((Tag)_jspx_th_nested_select_1).doEndTag() == 5) {
            this._jspx_tagPool_nested_select_style_property_optionsProperty_disabled.reuse((Tag)_jspx_th_nested_select_1);
            return true;
        }
        this._jspx_tagPool_nested_select_style_property_optionsProperty_disabled.reuse((Tag)_jspx_th_nested_select_1);
        return false;
    }
    
    /**
     * Takes no parent argument because the access-key label sits at the top level. Its parent is
     * therefore null.
     */
    private boolean _jspx_meth_messageAccessKey(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_1 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent((Tag)null);
        _jspx_th_fmt_message_1.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
        final int _jspx_eval_fmt_message_1 = ((Tag)_jspx_th_fmt_message_1).doStartTag();
        if (((Tag)_jspx_th_fmt_message_1).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_1);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_1);
        return false;
    }
    
    /**
     * Editable 50-column text input bound to gcs.accessKey. It uses the non-disabled text pool.
     */
    private boolean _jspx_meth_textAccessKey(final JspTag _jspx_th_nested_equal_4, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.get((Class)NestedTextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_equal_4);
        _jspx_th_nested_text_0.setProperty("gcs.accessKey");
        _jspx_th_nested_text_0.setSize("50");
        _jspx_th_nested_text_0.setStyleId("gcsAccessKey");
        final int _jspx_eval_nested_text_0 = ((Tag)_jspx_th_nested_text_0).doStartTag();
        if (((Tag)_jspx_th_nested_text_0).doEndTag() == 5) {
            this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.reuse((Tag)_jspx_th_nested_text_0);
            return true;
        }
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.reuse((Tag)_jspx_th_nested_text_0);
        return false;
    }
    
    /**
     * Disabled variant of the access-key input. It comes from the pool for disabled text inputs,
     * so the disabled flag is always set explicitly and never inherited.
     */
    private boolean _jspx_meth_textAccessKeyDisabled(final JspTag _jspx_th_nested_equal_5, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag)this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.get((Class)NestedTextTag.class);
        _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_1.setParent((Tag)_jspx_th_nested_equal_5);
        _jspx_th_nested_text_1.setProperty("gcs.accessKey");
        _jspx_th_nested_text_1.setSize("50");
        _jspx_th_nested_text_1.setDisabled(true);
        _jspx_th_nested_text_1.setStyleId("gcsAccessKey");
        final int _jspx_eval_nested_text_1 = ((Tag)_jspx_th_nested_text_1).doStartTag();
        if (((Tag)_jspx_th_nested_text_1).doEndTag() == 5) {
            this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_text_1);
            return true;
        }
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_text_1);
        return false;
    }
    
    /**
     * Top-level Secret label, with a null parent like the access-key label.
     */
    private boolean _jspx_meth_messageSecret(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_2 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent((Tag)null);
        _jspx_th_fmt_message_2.setKey("jsp.obs.access.user.backupSets.destination.Secret");
        final int _jspx_eval_fmt_message_2 = ((Tag)_jspx_th_fmt_message_2).doStartTag();
        if (((Tag)_jspx_th_fmt_message_2).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_2);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_2);
        return false;
    }
    
    /**
     * Editable 50-column password input bound to gcs.secret with id gcsSecret.
     */
    private boolean _jspx_meth_passwordSecret(final JspTag _jspx_th_nested_equal_6, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag)this._jspx_tagPool_nested_password_style_readonly_property_size_disabled.get((Class)NestedPasswordTag.class);
        _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_password_0.setParent((Tag)_jspx_th_nested_equal_6);
        _jspx_th_nested_password_0.setProperty("gcs.secret");
        _jspx_th_nested_password_0.setSize("50");
        _jspx_th_nested_password_0.setStyleId("gcsSecret");
        final int _jspx_eval_nested_password_0 = ((Tag)_jspx_th_nested_password_0).doStartTag();
        if (((Tag)_jspx_th_nested_password_0).doEndTag() == 5) {
            this._jspx_tagPool_nested_password_style_readonly_property_size_disabled.reuse((Tag)_jspx_th_nested_password_0);
            return true;
        }
        this._jspx_tagPool_nested_password_style_readonly_property_size_disabled.reuse((Tag)_jspx_th_nested_password_0);
        return false;
    }
    
    /**
     * Disabled password input for gcs.secret. It keeps id gcsSecret, so validateGcsDesInput and
     * resetGcs address it just as they do in add mode.
     */
    private boolean _jspx_meth_passwordSecretDisabled(final JspTag _jspx_th_nested_equal_7, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag)this._jspx_tagPool_nested_password_style_readonly_property_size_disabled_2.get((Class)NestedPasswordTag.class);
        _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_password_1.setParent((Tag)_jspx_th_nested_equal_7);
        _jspx_th_nested_password_1.setProperty("gcs.secret");
        _jspx_th_nested_password_1.setSize("50");
        _jspx_th_nested_password_1.setDisabled(true);
        _jspx_th_nested_password_1.setStyleId("gcsSecret");
        final int _jspx_eval_nested_password_1 = ((Tag)_jspx_th_nested_password_1).doStartTag();
        if (((Tag)_jspx_th_nested_password_1).doEndTag() == 5) {
            this._jspx_tagPool_nested_password_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_password_1);
            return true;
        }
        this._jspx_tagPool_nested_password_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_password_1);
        return false;
    }
    
    /**
     * Storage-class label. Its parent is the cloudSource test, because it is called from inside
     * that section and not from a mode test.
     */
    private boolean _jspx_meth_messageStorageClass(final JspTag _jspx_th_nested_equal_8, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_3 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent((Tag)_jspx_th_nested_equal_8);
        _jspx_th_fmt_message_3.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
        final int _jspx_eval_fmt_message_3 = ((Tag)_jspx_th_fmt_message_3).doStartTag();
        if (((Tag)_jspx_th_fmt_message_3).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_3);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_3);
        return false;
    }
    
    /**
     * Editable storage-class select with options from gcs.storageClassList. It sets no styleId, so
     * resetGcs does not touch it.
     */
    private boolean _jspx_meth_selectStorageClass(final JspTag _jspx_th_nested_equal_9, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final SelectTag _jspx_th_nested_select_2 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_1.get((Class)SelectTag.class);
        _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_2.setParent((Tag)_jspx_th_nested_equal_9);
        _jspx_th_nested_select_2.setOptionsProperty("gcs.storageClassList");
        _jspx_th_nested_select_2.setProperty("gcs.storageClass");
        final int _jspx_eval_nested_select_2 = ((Tag)_jspx_th_nested_select_2).doStartTag();
        if (((Tag)_jspx_th_nested_select_2).doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_1.reuse((Tag)_jspx_th_nested_select_2);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_1.reuse((Tag)_jspx_th_nested_select_2);
        return false;
    }
    
    /**
     * Disabled storage-class select with the same options and binding as the editable one.
     */
    private boolean _jspx_meth_selectStorageClassDisabled(final JspTag _jspx_th_nested_equal_10, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final SelectTag _jspx_th_nested_select_3 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_disabled_1.get((Class)SelectTag.class);
        _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_3.setParent((Tag)_jspx_th_nested_equal_10);
        _jspx_th_nested_select_3.setOptionsProperty("gcs.storageClassList");
        _jspx_th_nested_select_3.setProperty("gcs.storageClass");
        _jspx_th_nested_select_3.setDisabled(true);
        final int _jspx_eval_nested_select_3 = ((Tag)_jspx_th_nested_select_3).doStartTag();
        if (((Tag)_jspx_th_nested_select_3).doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_disabled_1.reuse((Tag)_jspx_th_nested_select_3);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_disabled_1.reuse((Tag)_jspx_th_nested_select_3);
        return false;
    }
    
    /**
     * Bucket-name label. At its only call site it receives the cloudSource test as parent, not a
     * mode test.
     */
    private boolean _jspx_meth_messageBucketName(final JspTag _jspx_th_nested_equal_11, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_4 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent((Tag)_jspx_th_nested_equal_11);
        _jspx_th_fmt_message_4.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
        final int _jspx_eval_fmt_message_4 = ((Tag)_jspx_th_fmt_message_4).doStartTag();
        if (((Tag)_jspx_th_fmt_message_4).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_4);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_4);
        return false;
    }
    
    /**
     * Editable bucket-name text input. It shares a pool with the editable access-key input because
     * both set property, size and styleId.
     */
    private boolean _jspx_meth_textBucketName(final JspTag _jspx_th_nested_equal_11, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag)this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.get((Class)NestedTextTag.class);
        _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_2.setParent((Tag)_jspx_th_nested_equal_11);
        _jspx_th_nested_text_2.setProperty("gcs.bucketName");
        _jspx_th_nested_text_2.setSize("50");
        _jspx_th_nested_text_2.setStyleId("gcsBucketName");
        final int _jspx_eval_nested_text_2 = ((Tag)_jspx_th_nested_text_2).doStartTag();
        if (((Tag)_jspx_th_nested_text_2).doEndTag() == 5) {
            this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.reuse((Tag)_jspx_th_nested_text_2);
            return true;
        }
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled.reuse((Tag)_jspx_th_nested_text_2);
        return false;
    }
    
    /**
     * Disabled bucket-name text input for edit mode when cloudSource is "false".
     */
    private boolean _jspx_meth_textBucketNameDisabled(final JspTag _jspx_th_nested_equal_12, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag)this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.get((Class)NestedTextTag.class);
        _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_3.setParent((Tag)_jspx_th_nested_equal_12);
        _jspx_th_nested_text_3.setProperty("gcs.bucketName");
        _jspx_th_nested_text_3.setSize("50");
        _jspx_th_nested_text_3.setStyleId("gcsBucketName");
        _jspx_th_nested_text_3.setDisabled(true);
        final int _jspx_eval_nested_text_3 = ((Tag)_jspx_th_nested_text_3).doStartTag();
        if (((Tag)_jspx_th_nested_text_3).doEndTag() == 5) {
            this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_text_3);
            return true;
        }
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_text_3);
        return false;
    }
    
    /**
     * Proxy label for the userDest block. It sets the same key as messageProxyCloud, so both
     * blocks show identical text.
     */
    private boolean _jspx_meth_messageProxy(final JspTag _jspx_th_nested_equal_13, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_5 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_5.setParent((Tag)_jspx_th_nested_equal_13);
        _jspx_th_fmt_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        final int _jspx_eval_fmt_message_5 = ((Tag)_jspx_th_fmt_message_5).doStartTag();
        if (((Tag)_jspx_th_fmt_message_5).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_5);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_5);
        return false;
    }
    
    /**
     * Proxy label for the cloudSource block, with the same key as messageProxy but its own parent.
     */
    private boolean _jspx_meth_messageProxyCloud(final JspTag _jspx_th_nested_equal_14, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_6 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent((Tag)_jspx_th_nested_equal_14);
        _jspx_th_fmt_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        final int _jspx_eval_fmt_message_6 = ((Tag)_jspx_th_fmt_message_6).doStartTag();
        if (((Tag)_jspx_th_fmt_message_6).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_6);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_6);
        return false;
    }
    
    /**
     * A helper that is itself a condition. Its equal handler comes from the shared equal pool
     * while the outer mode handler is still active, so the two are different instances. It returns
     * true if any nested helper or its own doEndTag asks to skip the page.
     */
    private boolean _jspx_meth_equalShowBucketList(final JspTag _jspx_th_nested_equal_17, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody.get((Class)NestedEqualTag.class);
        _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_18.setParent((Tag)_jspx_th_nested_equal_17);
        _jspx_th_nested_equal_18.setProperty("gcs.showBucketList");
        _jspx_th_nested_equal_18.setValue("true");
        final int _jspx_eval_nested_equal_18 = ((Tag)_jspx_th_nested_equal_18).doStartTag();
        if (_jspx_eval_nested_equal_18 != 0) {
            do {
                // The div gcsBucketNameDiv starts as display:block. resetGcs later hides it and
                // empties its select.
                out.write("\r\n\t\t\t<div id=\"gcsBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
                // On a true result the method returns at once. Its own equal handler is not handed
                // back in that case, and the caller then returns as well.
                if (this._jspx_meth_messageBucketNameCompulsory((JspTag)_jspx_th_nested_equal_18, _jspx_page_context)) {
                    return true;
                }
                out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                if (this._jspx_meth_selectBucketName((JspTag)_jspx_th_nested_equal_18, _jspx_page_context)) {
                    return true;
                }
                out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
            } while (_jspx_th_nested_equal_18.doAfterBody() == 2);
        }
        // SKIP_PAGE from the bucket-list condition is reported to the caller as true, after the
        // handler has been handed back.
        if (((Tag)_jspx_th_nested_equal_18).doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_18);
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property_nobody.reuse((Tag)_jspx_th_nested_equal_18);
        return false;
    }
    
    /**
     * Writes the BucketNameCompulsory label above the bucket-list select.
     */
    private boolean _jspx_meth_messageBucketNameCompulsory(final JspTag _jspx_th_nested_equal_18, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_7 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_7.setParent((Tag)_jspx_th_nested_equal_18);
        _jspx_th_fmt_message_7.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        final int _jspx_eval_fmt_message_7 = ((Tag)_jspx_th_fmt_message_7).doStartTag();
        if (((Tag)_jspx_th_fmt_message_7).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_7);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_7);
        return false;
    }
    
    /**
     * Bucket select with options from gcs.bucketList and its value bound to gcs.bucketName. It
     * uses id gcsBucketName, the id whose options resetGcs removes.
     */
    private boolean _jspx_meth_selectBucketName(final JspTag _jspx_th_nested_equal_18, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final SelectTag _jspx_th_nested_select_4 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty.get((Class)SelectTag.class);
        _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_4.setParent((Tag)_jspx_th_nested_equal_18);
        _jspx_th_nested_select_4.setOptionsProperty("gcs.bucketList");
        _jspx_th_nested_select_4.setProperty("gcs.bucketName");
        _jspx_th_nested_select_4.setStyleId("gcsBucketName");
        final int _jspx_eval_nested_select_4 = ((Tag)_jspx_th_nested_select_4).doStartTag();
        if (((Tag)_jspx_th_nested_select_4).doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty.reuse((Tag)_jspx_th_nested_select_4);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty.reuse((Tag)_jspx_th_nested_select_4);
        return false;
    }
    
    /**
     * The same BucketNameCompulsory key, used in the cloudSource edit path. Its parent is the edit
     * test passed in by _jspService.
     */
    private boolean _jspx_meth_messageBucketNameCompulsoryEdit(final JspTag _jspx_th_nested_equal_19, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_8 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((Tag)_jspx_th_nested_equal_19);
        _jspx_th_fmt_message_8.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        final int _jspx_eval_fmt_message_8 = ((Tag)_jspx_th_fmt_message_8).doStartTag();
        if (((Tag)_jspx_th_fmt_message_8).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_8);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_8);
        return false;
    }
    
    /**
     * Disabled bucket-name text input used in the cloudSource edit path, so the bucket chosen
     * earlier is shown but cannot be changed.
     */
    private boolean _jspx_meth_textBucketNameDisabledEdit(final JspTag _jspx_th_nested_equal_19, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag)this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.get((Class)NestedTextTag.class);
        _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_4.setParent((Tag)_jspx_th_nested_equal_19);
        _jspx_th_nested_text_4.setProperty("gcs.bucketName");
        _jspx_th_nested_text_4.setSize("50");
        _jspx_th_nested_text_4.setStyleId("gcsBucketName");
        _jspx_th_nested_text_4.setDisabled(true);
        final int _jspx_eval_nested_text_4 = ((Tag)_jspx_th_nested_text_4).doStartTag();
        if (((Tag)_jspx_th_nested_text_4).doEndTag() == 5) {
            this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_text_4);
            return true;
        }
        this._jspx_tagPool_nested_text_style_readonly_property_size_disabled_2.reuse((Tag)_jspx_th_nested_text_4);
        return false;
    }
    
    /**
     * Writes the SignUpGCS message as the link text. Its parent is the add-mode test passed in by
     * _jspService.
     */
    private boolean _jspx_meth_messageSignUpGcs(final JspTag _jspx_th_nested_equal_19, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_9 = (MessageTag)this._jspx_tagPool_fmt_message_key.get((Class)MessageTag.class);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((Tag)_jspx_th_nested_equal_19);
        _jspx_th_fmt_message_9.setKey("jsp.obs.access.user.backupSets.destination.SignUpGCS");
        final int _jspx_eval_fmt_message_9 = ((Tag)_jspx_th_fmt_message_9).doStartTag();
        if (((Tag)_jspx_th_fmt_message_9).doEndTag() == 5) {
            this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_9);
            return true;
        }
        this._jspx_tagPool_fmt_message_key.reuse((Tag)_jspx_th_fmt_message_9);
        return false;
    }
    
    static {
        // Source JSP this servlet was generated from, with its last-modified time
        (_jspx_dependants = new HashMap<String, Long>(1)).put("/obs-access/user/backupSet/cloud/gcs.jsp", 1477536435125L);
    }
}
