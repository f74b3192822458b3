package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Tag helper methods for the general settings section of the add-backup-set wizard page.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Each pool hands out handlers of one tag class, used with the one attribute set named in the
     * field. Every handler taken with get() goes back through reuse() on the normal exit paths
     * below, so the next request can use it again.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
    private TagHandlerPool _jspx_tagPool_bean_message_key;
    private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
    private TagHandlerPool _jspx_tagPool_nested_property_property;
    private TagHandlerPool _jspx_tagPool_h_select_optionsProperty_property;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property_nobody;

    /**
     * Renders a disabled displayMethodType box only when selectMethodType is not the string
     * "true". Returns true when rendering must stop for the rest of the page.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // This handler is taken from the shared pool. Both exits after doEndTag hand it back, so
        // an early return added here must also call reuse().
        NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
        // The parent link lets the nested tag resolve selectMethodType relative to the nearest
        // enclosing nested property, not the form root.
        _jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_notEqual_7.setProperty("selectMethodType");
        // The value is compared as text, so "true" matches only that exact string, not other
        // truthy values.
        _jspx_th_nested_notEqual_7.setValue("true");
        // A result of 0 (SKIP_BODY) means the condition failed and nothing between the tags is
        // written. Logic tags write their body straight to out without buffering.
        if (_jspx_th_nested_notEqual_7.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                // A true result from the child means the page was aborted inside it. It is passed
                // straight up without finishing this tag.
                if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_notEqual_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_7.doAfterBody() == 2);
        }
        // 5 is SKIP_PAGE. The handler is still returned to the pool, and true tells every caller
        // up the chain to stop writing.
        if (_jspx_th_nested_notEqual_7.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_7);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_7);
        return false;
    }

    /**
     * Emits a read-only displayMethodType input, 70 columns wide. A disabled input is not sent
     * back on form submit, so this field never reaches the form bean from here.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // The "nobody" pool holds handlers with no body. The start result is not acted on, and
        // doEndTag follows at once.
        TextTag _jspx_th_nested_priv_text_1 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_1.setParent((Tag) _jspx_th_nested_notEqual_7);
        _jspx_th_nested_priv_text_1.setProperty("displayMethodType");
        _jspx_th_nested_priv_text_1.setSize("70");
        _jspx_th_nested_priv_text_1.setDisabled(true);
        int _jspx_eval_nested_priv_text_1 = _jspx_th_nested_priv_text_1.doStartTag();
        if (_jspx_th_nested_priv_text_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
        return false;
    }

    /**
     * Writes the localized label for the mssql.Server key. The writer is fetched but unused,
     * because the tag writes output itself.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_9 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
        int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
        return false;
    }

    /**
     * Shows an editable server box only when enableOption is "true". notEqual_8 covers the
     * opposite case for the same property and value, so exactly one of the two boxes appears.
     */
    private boolean _jspx_meth_nested_005fequal_005f25(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
        _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_25.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_equal_25.setProperty("enableOption");
        _jspx_th_nested_equal_25.setValue("true");
        if (_jspx_th_nested_equal_25.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                // The child is the Struts nested text tag, not the tag at
                // _jspx_meth_nested_002dpriv_005ftext_005f3. The two names differ only in the
                // 002dpriv part.
                if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_equal_25, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_equal_25.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_25.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_25);
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_25);
        return false;
    }

    /**
     * An editable server input, 50 columns wide, bound to server in the current nested scope.
     * Being enabled, it is the only server input that is submitted.
     */
    private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) this._jspx_tagPool_nested_text_size_property_nobody.get(NestedTextTag.class);
        _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_3.setParent((Tag) _jspx_th_nested_equal_25);
        _jspx_th_nested_text_3.setProperty("server");
        _jspx_th_nested_text_3.setSize("50");
        int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
        if (_jspx_th_nested_text_3.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_3);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_3);
        return false;
    }

    /**
     * The counterpart of equal_25. When enableOption is anything but "true", the server value is
     * shown but cannot be edited.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_8.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_notEqual_8.setProperty("enableOption");
        _jspx_th_nested_notEqual_8.setValue("true");
        if (_jspx_th_nested_notEqual_8.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f2(_jspx_th_nested_notEqual_8, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_8.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_8.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_8);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_8);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag _jspx_th_nested_notEqual_8, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_priv_text_2 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_2.setParent((Tag) _jspx_th_nested_notEqual_8);
        // Bound to the same server property as the editable box, but disabled. When this branch
        // renders, the form posts no server value.
        _jspx_th_nested_priv_text_2.setProperty("server");
        _jspx_th_nested_priv_text_2.setSize("50");
        _jspx_th_nested_priv_text_2.setDisabled(true);
        int _jspx_eval_nested_priv_text_2 = _jspx_th_nested_priv_text_2.doStartTag();
        if (_jspx_th_nested_priv_text_2.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_2);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_2);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_10 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag) _jspx_th_parent);
        // This key is also used by bean_message_12. Changing the resource entry changes both
        // labels.
        _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
        return false;
    }

    /**
     * Opens a nested scope on general. Property names inside it resolve beneath that scope.
     */
    private boolean _jspx_meth_nested_005fnest_005f4(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_4 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_4.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_nest_4.setProperty("general");
        int _jspx_eval_nested_nest_4 = _jspx_th_nested_nest_4.doStartTag();
        // 0 skips the body entirely. 1 (EVAL_BODY_INCLUDE) writes the body directly. Any other
        // value, in practice 2 (EVAL_BODY_BUFFERED), captures it in a BodyContent.
        if (_jspx_eval_nested_nest_4 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_4 != 1) {
                // out is reassigned here, so every write in the loop goes into the buffer until
                // popBody restores the outer writer.
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_4.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_4.doInitBody();
            }
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). Any other result
            // leaves the loop.
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_005fnest_005f5(_jspx_th_nested_nest_4, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_nest_4.doAfterBody() == 2);
            // popBody must pair with the pushBody above and run only when one was made. Otherwise
            // the page writer stays redirected into the tag's buffer.
            if (_jspx_eval_nested_nest_4 != 1) {
                _jspx_page_context.popBody();
            }
        }
        // The same SKIP_PAGE handling as the logic tags, after the body buffer has been popped.
        if (_jspx_th_nested_nest_4.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_4);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_4);
        return false;
    }

    /**
     * Narrows the scope from general to msExServer. Inside it, selectVersion resolves as
     * general.msExServer.selectVersion below whatever scope encloses nest_4.
     */
    private boolean _jspx_meth_nested_005fnest_005f5(JspTag _jspx_th_nested_nest_4, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_5 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_5.setParent((Tag) _jspx_th_nested_nest_4);
        _jspx_th_nested_nest_5.setProperty("msExServer");
        int _jspx_eval_nested_nest_5 = _jspx_th_nested_nest_5.doStartTag();
        if (_jspx_eval_nested_nest_5 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_5 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_5.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_5.doInitBody();
            }
            do {
                out.write("\r\n\t\t");
                // Whitespace from the page template. It is kept so the rendered markup matches the
                // page as written.
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                // Version label first, then a line break, then exactly one of the select or the
                // read-only text below.
                if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_nest_5, _jspx_page_context)) {
                    return true;
                }
                out.write("<br>\r\n");
                // The select renders only when selectVersion is "true". The notEqual call that
                // follows handles every other value.
                if (_jspx_meth_nested_005fequal_005f28(_jspx_th_nested_nest_5, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
                if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_nest_5, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t");
            } while (_jspx_th_nested_nest_5.doAfterBody() == 2);
            if (_jspx_eval_nested_nest_5 != 1) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_nest_5.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_5);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_5);
        return false;
    }

    /**
     * The version label inside the msExServer scope. It uses the same key as bean_message_13.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_nest_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_11 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_nest_5);
        _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
        return false;
    }

    /**
     * Offers a version dropdown when selectVersion is "true". Otherwise notEqual_10 shows the
     * version as read-only text.
     */
    private boolean _jspx_meth_nested_005fequal_005f28(JspTag _jspx_th_nested_nest_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_28 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
        _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_28.setParent((Tag) _jspx_th_nested_nest_5);
        _jspx_th_nested_equal_28.setProperty("selectVersion");
        _jspx_th_nested_equal_28.setValue("true");
        if (_jspx_th_nested_equal_28.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_28, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_equal_28.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_28.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_28);
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_28);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_equal_28, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_priv_select_6 = (SelectTag) this._jspx_tagPool_h_select_optionsProperty_property.get(SelectTag.class);
        _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_6.setParent((Tag) _jspx_th_nested_equal_28);
        // Options come from versionList, and the chosen entry is bound to version. Both resolve in
        // the enclosing nested scope, for example general.msExServer.versionList.
        _jspx_th_nested_priv_select_6.setOptionsProperty("versionList");
        _jspx_th_nested_priv_select_6.setProperty("version");
        int _jspx_eval_nested_priv_select_6 = _jspx_th_nested_priv_select_6.doStartTag();
        if (_jspx_th_nested_priv_select_6.doEndTag() == 5) {
            this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_6);
            return true;
        }
        this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_6);
        return false;
    }

    /**
     * The complement of equal_28 on selectVersion.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_nest_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_10 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_10.setParent((Tag) _jspx_th_nested_nest_5);
        _jspx_th_nested_notEqual_10.setProperty("selectVersion");
        _jspx_th_nested_notEqual_10.setValue("true");
        if (_jspx_th_nested_notEqual_10.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                // The child is the private-tag text method defined later in this class. It is
                // distinct from the nested text method that binds server.
                if (_jspx_meth_nested_002dpriv_005ftext_005f3(_jspx_th_nested_notEqual_10, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_10.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_10.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_10);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_10);
        return false;
    }

    /**
     * A read-only displayVersion box, 80 columns wide. Being disabled, it is not submitted, so
     * version is posted only when the dropdown branch rendered.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag _jspx_th_nested_notEqual_10, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_priv_text_3 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_3.setParent((Tag) _jspx_th_nested_notEqual_10);
        _jspx_th_nested_priv_text_3.setProperty("displayVersion");
        _jspx_th_nested_priv_text_3.setSize("80");
        _jspx_th_nested_priv_text_3.setDisabled(true);
        int _jspx_eval_nested_priv_text_3 = _jspx_th_nested_priv_text_3.doStartTag();
        if (_jspx_th_nested_priv_text_3.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_3);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_3);
        return false;
    }

    /**
     * The same key as bean_message_10, so both headings stay identical.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_12 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
        return false;
    }

    /**
     * The same structure as nest_4. Opens the general scope for the msExMail block.
     */
    private boolean _jspx_meth_nested_005fnest_005f6(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_6 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_6.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_nest_6.setProperty("general");
        int _jspx_eval_nested_nest_6 = _jspx_th_nested_nest_6.doStartTag();
        if (_jspx_eval_nested_nest_6 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_6 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_6.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_6.doInitBody();
            }
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_005fnest_005f7(_jspx_th_nested_nest_6, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_nest_6.doAfterBody() == 2);
            if (_jspx_eval_nested_nest_6 != 1) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_nest_6.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_6);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_6);
        return false;
    }

    /**
     * Narrows to msExMail. selectVersion, versionList and version below therefore resolve under
     * general.msExMail rather than general.msExServer.
     */
    private boolean _jspx_meth_nested_005fnest_005f7(JspTag _jspx_th_nested_nest_6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_7 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_7.setParent((Tag) _jspx_th_nested_nest_6);
        _jspx_th_nested_nest_7.setProperty("msExMail");
        int _jspx_eval_nested_nest_7 = _jspx_th_nested_nest_7.doStartTag();
        if (_jspx_eval_nested_nest_7 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_7 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_7.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_7.doInitBody();
            }
            do {
                out.write("\r\n\t\t");
                // Template whitespace, identical to the msExServer block.
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_nest_7, _jspx_page_context)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fequal_005f31(_jspx_th_nested_nest_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
                if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_nest_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t");
            } while (_jspx_th_nested_nest_7.doAfterBody() == 2);
            if (_jspx_eval_nested_nest_7 != 1) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_nest_7.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_7);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_7);
        return false;
    }

    /**
     * This reuses the msExServer version key for the msExMail block. Rewording that entry affects
     * both blocks.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_nest_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_13 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_nest_7);
        _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
        if (_jspx_th_bean_message_13.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
        return false;
    }

    /**
     * Shows the msExMail version dropdown when selectVersion is "true". The notEqual_12 branch
     * covers all other values.
     */
    private boolean _jspx_meth_nested_005fequal_005f31(JspTag _jspx_th_nested_nest_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_31 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
        _jspx_th_nested_equal_31.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_31.setParent((Tag) _jspx_th_nested_nest_7);
        _jspx_th_nested_equal_31.setProperty("selectVersion");
        _jspx_th_nested_equal_31.setValue("true");
        if (_jspx_th_nested_equal_31.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_31, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_equal_31.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_31.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_31);
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_31);
        return false;
    }

    /**
     * Bound to versionList and version inside the msExMail scope, with the same attribute set and
     * pool as select_6.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_equal_31, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_priv_select_7 = (SelectTag) this._jspx_tagPool_h_select_optionsProperty_property.get(SelectTag.class);
        _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_7.setParent((Tag) _jspx_th_nested_equal_31);
        _jspx_th_nested_priv_select_7.setOptionsProperty("versionList");
        _jspx_th_nested_priv_select_7.setProperty("version");
        int _jspx_eval_nested_priv_select_7 = _jspx_th_nested_priv_select_7.doStartTag();
        if (_jspx_th_nested_priv_select_7.doEndTag() == 5) {
            this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_7);
            return true;
        }
        this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_7);
        return false;
    }

    /**
     * The complement of equal_31. It shows the msExMail version read-only.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_th_nested_nest_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_12.setParent((Tag) _jspx_th_nested_nest_7);
        _jspx_th_nested_notEqual_12.setProperty("selectVersion");
        _jspx_th_nested_notEqual_12.setValue("true");
        if (_jspx_th_nested_notEqual_12.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f4(_jspx_th_nested_notEqual_12, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_12.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_12);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_12);
        return false;
    }

    /**
     * Read-only displayVersion under msExMail, 80 columns wide. It is disabled, so it is not
     * posted back.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag _jspx_th_nested_notEqual_12, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_priv_text_4 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_4.setParent((Tag) _jspx_th_nested_notEqual_12);
        _jspx_th_nested_priv_text_4.setProperty("displayVersion");
        _jspx_th_nested_priv_text_4.setSize("80");
        _jspx_th_nested_priv_text_4.setDisabled(true);
        int _jspx_eval_nested_priv_text_4 = _jspx_th_nested_priv_text_4.doStartTag();
        if (_jspx_th_nested_priv_text_4.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_4);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_4);
        return false;
    }

    /**
     * The Lotus label. bean_message_16 uses the same key, so both places show the same text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_14 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
        if (_jspx_th_bean_message_14.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
        return false;
    }

    /**
     * The label for the Lotus path field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_15 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
        if (_jspx_th_bean_message_15.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
        return false;
    }

    /**
     * The same key as bean_message_14, written through its own pooled handler.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_16 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
        if (_jspx_th_bean_message_16.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
        return false;
    }
}
