package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Page class for the top part of the general settings step of the add-backup-set wizard. Each
 * private method renders one custom tag and its body. It returns true when a tag asked to skip the
 * rest of the page, and false when rendering should go on.
 */
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {

    /**
     * Each pool holds handlers for one tag with one exact attribute set, and that set is spelled
     * out in the field name. A handler is only reused for the same set, because attributes left
     * over from the previous use are not cleared. Every pool must exist before any render method
     * here is called.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
    private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_nested_nest_property;
    private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
    private TagHandlerPool _jspx_tagPool_nested_priv_password_size_property_nobody;
    private TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody;
    private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody;

    /**
     * Renders the version drop-down, bound to "version", with its options taken from
     * "versionList". Changing the value calls the page script function changeMailServerVersion
     * with the new value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = null;
        _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
        _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
        _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
        _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeMailServerVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("ExMailVersion");
        int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9
                .doStartTag();
        // 5 is Tag.SKIP_PAGE. Returning true tells every caller up the chain to stop rendering the
        // page at once. On that path the handler is not handed back to its pool.
        if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5) {
            return true;
        }
        // The handler is returned to its pool only on the normal path, so a later tag with the
        // same attribute set can take it again.
        this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = null;
        _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        // The disabled text field is shown whenever selectVersion is anything other than the
        // string "true". Only "true" hides it.
        _jspx_th_nested_005fnotEqual_005f19.setProperty("selectVersion");
        _jspx_th_nested_005fnotEqual_005f19.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
        // The loop pushes no buffer, so the body is written straight to the writer captured on
        // entry. This relies on doStartTag returning only SKIP_BODY or EVAL_BODY_INCLUDE.
        if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
            // doAfterBody may return EVAL_BODY_AGAIN to write the body once more. Any other value
            // ends the loop.
            do {
                out.write("\r\n\t");
                out.write("\r\n\t");
                // A true result from a child means SKIP_PAGE was seen below. Return at once,
                // without reusing this handler, so the whole page stops.
                if (_jspx_meth_nested_002dpriv_005ftext_005f5(_jspx_th_nested_005fnotEqual_005f19,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // The end tag is checked on every path, including when doStartTag returned SKIP_BODY.
        if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value
                .reuse(_jspx_th_nested_005fnotEqual_005f19);
        return false;
    }

    /**
     * Renders the read-only text field that shows displayVersion in place of the version
     * drop-down.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = null;
        _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
        _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("displayVersion");
        _jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
        // Disabled inputs are not sent when the form is posted. displayVersion is therefore only
        // shown here and is never written back from this field.
        _jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
        // The select bound to "version" uses the same element id. Script that refers to
        // ExMailVersion reaches whichever of the two is on the page, so change both ids together.
        _jspx_th_nested_002dpriv_005ftext_005f5.setStyleId("ExMailVersion");
        int _jspx_eval_nested_002dpriv_005ftext_005f5 = _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
        return false;
    }

    /**
     * Renders one message from the resource bundle by key. The JspTag argument only becomes the
     * parent of the message tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f14 = null;
        _jspx_th_bean_005fmessage_005f14 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    /**
     * Renders the mode drop-down, bound to "mode", with its options taken from "modeList". A
     * change calls changeExMailMode with the selected value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = null;
        _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("modeList");
        _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("mode");
        _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeExMailMode(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f10.setStyleId("ExMailMode");
        int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f20 = null;
        _jspx_th_nested_005fnotEqual_005f20 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        // Same rule for the mode. Any value of selectMode other than "true" shows the read-only
        // mode block.
        _jspx_th_nested_005fnotEqual_005f20.setProperty("selectMode");
        _jspx_th_nested_005fnotEqual_005f20.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f20 = _jspx_th_nested_005fnotEqual_005f20.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f20 != Tag.SKIP_BODY) {
            do {
                // The wrapper div and its ExMailModeList class frame the label and the read-only
                // field. Keep the opening and closing writes in step, because the closing tag is
                // written after the child call.
                out.write("\r\n\t<div class=\"ExMailModeList\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
                    return true;
                out.write("<br>\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f6(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
                    return true;
                // This closes the ExMailModeList div opened at the start of the body. It is
                // skipped only when a child asked to stop the page.
                out.write("\r\n\t</div>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f20.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // This follows the same rule as the version block. The end-tag result is honoured whether
        // or not the body ran.
        if (_jspx_th_nested_005fnotEqual_005f20.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value
                .reuse(_jspx_th_nested_005fnotEqual_005f20);
        return false;
    }

    /**
     * This uses the same key as the other mode label method. They differ only in where they are
     * called from.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f15 = null;
        _jspx_th_bean_005fmessage_005f15 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
        if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
        return false;
    }

    /**
     * Renders the read-only text field that shows displayMode in place of the mode drop-down.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = null;
        _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag) this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("displayMode");
        _jspx_th_nested_002dpriv_005ftext_005f6.setSize("50");
        // Disabled, so displayMode is shown but not submitted from this field.
        _jspx_th_nested_002dpriv_005ftext_005f6.setDisabled(true);
        // This shares the ExMailMode id with the mode select, so script that looks the field up by
        // id works with either one.
        _jspx_th_nested_002dpriv_005ftext_005f6.setStyleId("ExMailMode");
        int _jspx_eval_nested_002dpriv_005ftext_005f6 = _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
        return false;
    }

    /**
     * Renders the host label with an Oracle-section key, under a notEqual parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f16 = null;
        _jspx_th_bean_005fmessage_005f16 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
        int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
        if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f16);
        return false;
    }

    /**
     * Renders the username label for the source account fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fnotEqual_005f22,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f17 = null;
        _jspx_th_bean_005fmessage_005f17 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
        _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.BackupSet.Addon.VMWare.Username");
        int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
        if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
        return false;
    }

    /**
     * Renders the password label for the source account fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fnotEqual_005f22,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f18 = null;
        _jspx_th_bean_005fmessage_005f18 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
        _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.BackupSet.Addon.VMWare.Password");
        int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
        if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
        return false;
    }

    /**
     * Renders the disabled password input for source.password. It is 50 characters wide and
     * carries the id mail2016Password for page script.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fnotEqual_005f22,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = null;
        _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) this._jspx_tagPool_nested_password_styleId_size_property_disabled_nobody
                .get(NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
        // This is a nested path. It resolves below whatever nest context encloses this tag, not
        // from the form root.
        _jspx_th_nested_005fpassword_005f0.setProperty("source.password");
        _jspx_th_nested_005fpassword_005f0.setSize("50");
        _jspx_th_nested_005fpassword_005f0.setStyleId("mail2016Password");
        // Disabled, so this field never posts a value for source.password. It only shows the field
        // in the form.
        _jspx_th_nested_005fpassword_005f0.setDisabled(true);
        int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
        if (_jspx_th_nested_005fpassword_005f0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_password_styleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005fpassword_005f0);
        return false;
    }

    /**
     * Renders the proxy label under the conditional parent passed in.
     */
    private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_c_005fif_005f6, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f19 = null;
        _jspx_th_bean_005fmessage_005f19 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_c_005fif_005f6);
        _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
        if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
        return false;
    }

    /**
     * Renders the Lotus heading. The same key is rendered again under a different conditional
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_c_005fif_005f7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f20 = null;
        _jspx_th_bean_005fmessage_005f20 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_c_005fif_005f7);
        _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
        if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
        return false;
    }

    /**
     * Renders the Lotus path label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_c_005fif_005f7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f21 = null;
        _jspx_th_bean_005fmessage_005f21 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_c_005fif_005f7);
        _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
        if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_c_005fif_005f8, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f22 = null;
        _jspx_th_bean_005fmessage_005f22 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_c_005fif_005f8);
        _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
        if (_jspx_th_bean_005fmessage_005f22.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_c_005fif_005f8, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f23 = null;
        _jspx_th_bean_005fmessage_005f23 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_c_005fif_005f8);
        _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
        if (_jspx_th_bean_005fmessage_005f23.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
        return false;
    }

    private boolean _jspx_meth_nested_005fequal_005f39(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedEqualTag _jspx_th_nested_005fequal_005f39 = null;
        _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value
                .get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
        // A null parent marks this as the outermost tag of its tree. Tags rendered below it find
        // their enclosing context through the parent chain that starts here.
        _jspx_th_nested_005fequal_005f39.setParent(null);
        // The whole MySQL section renders only when general.mySQL.enableRead equals the string
        // "true". It is evaluated against the form bean at the root, because no nest tag encloses
        // it.
        _jspx_th_nested_005fequal_005f39.setProperty("general.mySQL.enableRead");
        _jspx_th_nested_005fequal_005f39.setValue("true");
        int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
        if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
            do {
                // The h3 heading is written before the nested fields, so the MySQL title appears
                // above the included fragment.
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
                    return true;
                out.write("</h3>\r\n\t\t\t");
                if (_jspx_meth_nested_005fnest_005f18(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
                    return true;
                // This closes the cbs-main_container div opened at the top of the body. It is
                // written only when no child asked to stop the page.
                out.write("\r\n\t\t</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f39.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // SKIP_PAGE from the end tag stops the page even when the body was skipped. That is why
        // this check runs after the body block, not inside it.
        if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value
                .reuse(_jspx_th_nested_005fequal_005f39);
        return false;
    }

    /**
     * Renders the MySQL heading text inside the h3 written by the caller.
     */
    private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f24 = null;
        _jspx_th_bean_005fmessage_005f24 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
        int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
        if (_jspx_th_bean_005fmessage_005f24.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
        return false;
    }

    /**
     * Opens the "general" nest level under the MySQL condition. The child nest then narrows the
     * path further, to general.mySQL.
     */
    private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f18 = null;
        _jspx_th_nested_005fnest_005f18 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        // This starts a fresh nest level from the enclosing tag's context. Sibling nest tags that
        // also name "general" do not share state with it.
        _jspx_th_nested_005fnest_005f18.setProperty("general");
        int _jspx_eval_nested_005fnest_005f18 = _jspx_th_nested_005fnest_005f18.doStartTag();
        if (_jspx_eval_nested_005fnest_005f18 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
                // When doStartTag returns EVAL_BODY_BUFFERED instead of EVAL_BODY_INCLUDE, the
                // body must go into a fresh BodyContent. The local out is replaced so that the
                // literal writes and the child call below land in that buffer, not in the page
                // writer.
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f18);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f19(_jspx_th_nested_005fnest_005f18, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f18.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
                // This must pair with the startBufferedBody above. Without it the page context
                // keeps writing into this tag's buffer for the rest of the page. The early return
                // inside the loop does not reach this pop, because at that point the page is being
                // abandoned.
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f18.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f18);
        return false;
    }

    /**
     * Sets the nest path to general.mySQL and includes the shared SQL settings fragment inside it.
     */
    private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f19 = null;
        _jspx_th_nested_005fnest_005f19 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
        // With the enclosing "general" nest, this sets the nesting path to general.mySQL. That is
        // the same object whose enableRead flag the outer equal tag tests.
        _jspx_th_nested_005fnest_005f19.setProperty("mySQL");
        int _jspx_eval_nested_005fnest_005f19 = _jspx_th_nested_005fnest_005f19.doStartTag();
        if (_jspx_eval_nested_005fnest_005f19 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f19);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                // 13 and 10 are the CR and LF characters, written one char each. Together they
                // produce the same "\r\n" as the string literals around them.
                out.write(13);
                out.write(10);
                // The fragment's output goes through the current out. Inside a buffered nest body
                // that is the tag's BodyContent, so the fragment keeps its place between the
                // literals around it. With flush set to false, nothing is committed to the client
                // before the include runs.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f19.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f19.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f19);
        return false;
    }

    /**
     * This builds the same structure as the MySQL block, but it ends in the mariaDB nest, so the
     * shared fragment binds to general.mariaDB.
     */
    private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f20 = null;
        _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        _jspx_th_nested_005fnest_005f20.setProperty("general");
        int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
        if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f20);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f21(_jspx_th_nested_005fnest_005f20, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f20);
        return false;
    }

    /**
     * Sets the nest path to general.mariaDB and includes the shared SQL settings fragment inside
     * it.
     */
    private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f21 = null;
        _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
        _jspx_th_nested_005fnest_005f21.setProperty("mariaDB");
        int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
        if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f21);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write(13);
                out.write(10);
                // This is the same shared fragment as in the MySQL block. Only the enclosing nest
                // path differs (general.mariaDB), so the fields inside it resolve to the MariaDB
                // settings.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f21);
        return false;
    }

    /**
     * Renders one bundle message for the Oracle section. Its parent is the equal tag passed in.
     */
    private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f25 = null;
        _jspx_th_bean_005fmessage_005f25 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.Oracle");
        int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
        if (_jspx_th_bean_005fmessage_005f25.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
        return false;
    }

    /**
     * Renders the Oracle login id label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f26 = null;
        _jspx_th_bean_005fmessage_005f26 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
        int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
        if (_jspx_th_bean_005fmessage_005f26.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
        return false;
    }

    /**
     * Renders the Oracle password label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f27 = null;
        _jspx_th_bean_005fmessage_005f27 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
        int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
        if (_jspx_th_bean_005fmessage_005f27.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
        return false;
    }

    /**
     * Renders a password input bound to "password" relative to the current nest context, 50
     * characters wide. Unlike the other password field, it is not disabled, so its value is
     * posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = null;
        _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) this._jspx_tagPool_nested_priv_password_size_property_nobody
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
        _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_password_size_property_nobody
                .reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
        return false;
    }

    /**
     * Renders the Oracle host label. The same key is also used in the method that takes a notEqual
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f28 = null;
        _jspx_th_bean_005fmessage_005f28 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
        int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
        if (_jspx_th_bean_005fmessage_005f28.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
        return false;
    }

    /**
     * Renders the Oracle port label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f29 = null;
        _jspx_th_bean_005fmessage_005f29 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
        int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
        if (_jspx_th_bean_005fmessage_005f29.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
        return false;
    }

}
