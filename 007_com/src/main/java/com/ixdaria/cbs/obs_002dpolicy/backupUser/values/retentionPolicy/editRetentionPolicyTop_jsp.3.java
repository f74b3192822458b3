package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the top of the retention policy edit form. Each private method drives one tag through
 * the JSP tag lifecycle and returns true only when that tag's doEndTag answered SKIP_PAGE. Every
 * caller must then return at once and write nothing more for the page.
 */
public final class editRetentionPolicyTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Tag handlers are pooled per tag class and per set of attributes the page assigns. A handler
     * only ever receives setters for the attributes of the pool it came from.
     */
    private TagHandlerPool messageTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool selectTagPool;
    /**
     * Kept apart from selectTagPool because these handlers get setDisabled(true). The enabled
     * select never calls setDisabled, so a handler moved into the other pool would carry
     * disabled=true into the enabled dropdown.
     */
    private TagHandlerPool disabledSelectTagPool;
    /**
     * Kept apart from hiddenTagPool because these handlers get a styleId. The plain hidden fields
     * never reset styleId, so mixing the pools could put a stray id such as "fileShow" on the id
     * or type field.
     */
    private TagHandlerPool styledHiddenTagPool;
    private TagHandlerPool checkboxTagPool;
    /**
     * Kept apart from checkboxTagPool for the same reason as disabledSelectTagPool. The enabled
     * checkboxes never reset disabled.
     */
    private TagHandlerPool disabledCheckboxTagPool;

    /**
     * Writes the localized title for the retention policy page, taking the text from the message
     * resources under the given key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_html_005fhead_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_html_005fhead_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        // On SKIP_PAGE the handler is not handed back to its pool. It is dropped, as it is when a
        // tag method throws, and only the normal path recycles it.
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // A handler goes back to its pool only after doEndTag has finished, so it is never shared
        // while still in use.
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Prints the current OS value as text. The nested property is resolved against the bean the
     * enclosing form tag exposes, not against a page attribute.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Emits script that disables the #prepend, #append and #override controls, but only when
     * appliedModules.modeBean.enable is not the string "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        // The comparison is against the string "true", so a value such as "TRUE" or "yes" counts
        // as not equal and the controls get disabled.
        _jspx_th_nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
            // The body is written once per pass and repeats only while doAfterBody answers
            // EVAL_BODY_AGAIN. Any other answer ends the loop.
            do {
                // This text is written raw into the response and must stay valid script where it
                // lands. It depends on jQuery being loaded by the time it runs.
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Carries appliedModules.id back on submit so the posted form can be matched to the policy
     * being edited.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Carries appliedModules.type back on submit alongside the id.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
        _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
        // Size sets only the visible width of the field, about 50 characters. It does not limit
        // how much can be typed.
        _jspx_th_nested_005ftext_005f0.setSize("50");
        // The element id "appliedModulesName" lets client script find the name field, so renaming
        // it means updating that script too.
        _jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Adds a display:none style to the element being opened around it when
     * appliedModules.osBean.show is not "true", which hides the platform row.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
            do {
                // The leading space is needed because this text lands inside an open HTML start
                // tag, after the element name or an earlier attribute.
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * This tag and the notEqual tag on appliedModules.osBean.enable test the same property against
     * "true" with opposite results. One of the two dropdowns is written, each inside its own
     * cbs-dropdown wrapper.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_005fequal_005f2.setValue("true");
        int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
        if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                // A true result means a nested tag asked to skip the page. It is passed straight
                // up, so the closing </div> and the rest of the output are skipped.
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
        // The options come from appliedModules.osBean.optionList. The selected entry is the one
        // matching appliedModules.osBean.os.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        // Only the enabled dropdown calls changeOS. The disabled variant has no onchange, since it
        // cannot be changed.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Written when appliedModules.osBean.enable is not "true". It shows the same OS choice
     * read-only.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_005fnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
        return false;
    }

    /**
     * A disabled select is not submitted by browsers, so no value for appliedModules.osBean.os is
     * posted from this variant.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * When appliedModules.applyToAll is "true", writes the notice that the policy applies to all
     * modules, followed by a line break.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
        _jspx_th_nested_005fequal_005f3.setValue("true");
        int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
        if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
            do {
                // The two single-character writes emit a CRLF before the message, the same line
                // break the other bodies write as strings.
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                    return true;
                out.write("<br>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Exposes appliedModules.file.show under the id "fileShow" so client script can read it. It is
     * also posted back with the form.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) styledHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
        _jspx_th_nested_005fhidden_005f2.doStartTag();
        if (_jspx_th_nested_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        styledHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
        return false;
    }

    /**
     * This tag and the notEqual tag on appliedModules.file.show are a complementary pair.
     * file.show chooses between an editable and a disabled checkbox for file.enable, so it
     * controls editability, not visibility.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fequal_005f4.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fequal_005f4.setValue("true");
        int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
        if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f4);
        _jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
        // "true" is the value the checked box submits. Browsers send nothing for an unchecked box,
        // so the form has to treat a missing value as unchecked.
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        // Both checkbox variants use the id "file", so client script finds the control whichever
        // one was written. Only one of them is emitted per page.
        _jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
        _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }

    /**
     * Written when appliedModules.file.show is not "true". It shows file.enable as a disabled
     * checkbox, which browsers never submit.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f4);
        _jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
        _jspx_th_nested_005fcheckbox_005f1.setValue("true");
        // Because a disabled box posts nothing, file.enable is not sent from this page while the
        // box is locked.
        _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
        _jspx_th_nested_005fcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
        return false;
    }

    /**
     * Exposes appliedModules.msExServer.show under the id "msExServerShow" for client script, in
     * the same way as "fileShow".
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) styledHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
        _jspx_th_nested_005fhidden_005f3.doStartTag();
        if (_jspx_th_nested_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        styledHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
        return false;
    }

    /**
     * Same pattern as the file pair. msExServer.show chooses between the editable and the disabled
     * msExServer.enable checkbox.
     */
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fequal_005f5.setValue("true");
        int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
        if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f5);
        _jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_005fcheckbox_005f2.setValue("true");
        // The id "msExServer" is shared with the disabled variant, so script lookups work in both
        // cases.
        _jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
        _jspx_th_nested_005fcheckbox_005f2.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
        return false;
    }

    /**
     * Written when appliedModules.msExServer.show is not "true". The checkbox is disabled and
     * posts no value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
        _jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_005fcheckbox_005f3.setValue("true");
        _jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
        _jspx_th_nested_005fcheckbox_005f3.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
        return false;
    }

    /**
     * Exposes appliedModules.mssql.show under the id "mssqlShow" for client script. It is also
     * posted back with the form.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) styledHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
        _jspx_th_nested_005fhidden_005f4.doStartTag();
        if (_jspx_th_nested_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        styledHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
        return false;
    }
}
