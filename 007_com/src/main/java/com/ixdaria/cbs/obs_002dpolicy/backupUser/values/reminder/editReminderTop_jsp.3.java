package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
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
 * Renders parts of the reminder edit form for a policy's applied modules. Every helper follows the
 * same handler lifecycle: take a handler from its pool, set the page context and parent, set
 * attributes, run the start and end tags, then hand it back. A true return means the page must
 * stop rendering, and each caller passes it straight up.
 */
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {

    /**
     * Each pool holds handlers of one tag class used with one fixed set of attributes. A pooled
     * handler keeps the attribute values from its last use, so it is only handed back out to code
     * that sets the same attributes again.
     */
    private TagHandlerPool messagePool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool notEqualTagPool;
    /**
     * Plain hidden handlers never set a style id, so they are kept apart from hiddenTagPool2,
     * whose handlers always have one set.
     */
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool selectTagPool;
    /**
     * The read-only select sets disabled to true, and the editable path never sets it back to
     * false. A handler moved between this pool and selectTagPool could therefore render a disabled
     * dropdown where an editable one is expected.
     */
    private TagHandlerPool disabledSelectTagPool;
    // hidden fields that also carry a style id
    private TagHandlerPool hiddenTagPool2;
    private TagHandlerPool checkboxTagPool;
    /**
     * Kept apart from checkboxTagPool for the same reason as disabledSelectTagPool: the plain
     * checkbox path never clears the disabled flag.
     */
    private TagHandlerPool disabledCheckboxTagPool;

    /**
     * Writes the localised heading for the reminder block. The key is looked up in the Struts
     * message resources.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.Reminder");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        // 5 is Tag.SKIP_PAGE. In that case the handler is not returned to the pool, and the caller
        // stops the page.
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        // A handler goes back to its pool only after doEndTag has finished with it. Reusing it any
        // earlier could let another render change its attributes while it is still in use.
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedWriteTag _jspx_th_nested_002dwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_002dwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dwrite_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f2);
        _jspx_th_nested_002dwrite_005f0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dwrite_005f0.doStartTag();
        if (_jspx_th_nested_002dwrite_005f0.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_002dwrite_005f0);
        return false;
    }

    /**
     * Writes script lines that disable the prepend, append and override controls whenever the mode
     * module is not enabled. Its output is script text, so the caller has to invoke it inside a
     * script block.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f2);
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setValue("true");
        // A return of 0 (SKIP_BODY) means the stored value equals "true", so nothing is written.
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f0 = _jspx_th_nested_002dlogic_002dnotEqual_005f0.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f0 != 0) {

            do {
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f0.doAfterBody();

                // 2 is EVAL_BODY_AGAIN. The compare tags return SKIP_BODY from doAfterBody, so the
                // loop runs once. Any other value ends the loop.
                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f0.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f0);
        return false;
    }

    /**
     * Carries the module id back on submit so the posted row can be matched to its module.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f3);
        _jspx_th_nested_002dhidden_005f0.setProperty("appliedModules.id");
        _jspx_th_nested_002dhidden_005f0.doStartTag();
        if (_jspx_th_nested_002dhidden_005f0.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_002dhidden_005f0);
        return false;
    }

    /**
     * Carries the module type back on submit alongside the id.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f3);
        _jspx_th_nested_002dhidden_005f1.setProperty("appliedModules.type");
        _jspx_th_nested_002dhidden_005f1.doStartTag();
        if (_jspx_th_nested_002dhidden_005f1.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_002dhidden_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_002dlogic_002dequal_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f3);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * The editable name field for the applied module.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedTextTag _jspx_th_nested_002dtext_005f0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_002dtext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dtext_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f4);
        _jspx_th_nested_002dtext_005f0.setProperty("appliedModules.name");
        // Sets the visible width of the input to 50 characters. It does not limit the length of
        // the value.
        _jspx_th_nested_002dtext_005f0.setSize("50");
        // Becomes the element's HTML id, which page script can use to find the name field.
        _jspx_th_nested_002dtext_005f0.setStyleId("appliedModulesName");
        _jspx_th_nested_002dtext_005f0.doStartTag();
        if (_jspx_th_nested_002dtext_005f0.doEndTag() == 5) {
            return true;
        }
        this.textTagPool.reuse(_jspx_th_nested_002dtext_005f0);
        return false;
    }

    /**
     * Writes only an attribute fragment, not a whole element. The caller must invoke it while an
     * opening tag is still being written. The leading space keeps it apart from the previous
     * attribute. When osBean.show equals "true", nothing is added and the element stays visible.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_002dlogic_002dequal_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f4);
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f1 = _jspx_th_nested_002dlogic_002dnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f1 != 0) {

            do {
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f1.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }
        if (_jspx_th_nested_002dlogic_002dnotEqual_005f1.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_002dlogic_005floop_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f2);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * This method and _jspx_meth_nested_005fnotEqual_005f2 test the same property against "true".
     * For one value, only one of the two dropdown variants is rendered.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_002dgrid_002dnestedHead_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f6.setParent((Tag) _jspx_th_nested_002dgrid_002dnestedHead_005f0);
        _jspx_th_nested_002dlogic_002dequal_005f6.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_002dlogic_002dequal_005f6.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f6 = _jspx_th_nested_002dlogic_002dequal_005f6.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f6 != 0) {

            // editable platform dropdown
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                // If the select asks to stop the page, this returns at once without running this
                // tag's doEndTag or returning it to the pool.
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_002dlogic_002dequal_005f6, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f6.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f6.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f6);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f6, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f6);
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        // Picking a platform calls the page's changeOS function with the chosen value. The
        // read-only variant has no handler because its value cannot change.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Shown when osBean.enable is anything other than "true". It renders the same list of options
     * but locked.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_002dgrid_002dnestedHead_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f2 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setParent((Tag) _jspx_th_nested_002dgrid_002dnestedHead_005f0);
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f2 = _jspx_th_nested_002dlogic_002dnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f2 != 0) {

            // read-only platform dropdown
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_002dlogic_002dnotEqual_005f2, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f2.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f2.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f2);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool
                .get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        // Browsers do not submit disabled form controls, so osBean.os is not posted from this
        // variant.
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f1, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f1);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Adds a line with the "all modules" notice when applyToAll equals "true". Otherwise it writes
     * nothing.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_002dlogic_002dequal_005f5, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f9 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f9.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f5);
        _jspx_th_nested_002dlogic_002dequal_005f9.setProperty("appliedModules.applyToAll");
        _jspx_th_nested_002dlogic_002dequal_005f9.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f9 = _jspx_th_nested_002dlogic_002dequal_005f9.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f9 != 0) {

            do {
                // Characters 13 and 10 make up the "\r\n" line break that comes before the
                // message.
                out.write(13);
                out.write(10);
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_002dlogic_002dequal_005f9, _jspx_page_context))
                    return true;
                out.write("<br>\r\n");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f9.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f9.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f9);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_002dlogic_002dequal_005f9, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f9);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the file module's show flag into a hidden field with the id "fileShow", so page
     * script can read whether that module is shown.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_002dlogic_005floop_005f15, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f2 = (NestedHiddenTag) this.hiddenTagPool2
                .get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f2.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f15);
        _jspx_th_nested_002dhidden_005f2.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dhidden_005f2.setStyleId("fileShow");
        _jspx_th_nested_002dhidden_005f2.doStartTag();
        if (_jspx_th_nested_002dhidden_005f2.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_002dhidden_005f2);
        return false;
    }

    /**
     * Editable variant of the file module checkbox. It pairs with
     * _jspx_meth_nested_005fnotEqual_005f4 on the same property, so exactly one checkbox is
     * rendered.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f10 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f10.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f2);
        _jspx_th_nested_002dlogic_002dequal_005f10.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dlogic_002dequal_005f10.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f10 = _jspx_th_nested_002dlogic_002dequal_005f10.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f10 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_002dlogic_002dequal_005f10, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f10.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f10.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f10);
        return false;
    }

    // nested:checkbox
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f10, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        // Uses the plain pool because this handler never sets disabled.
        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f0 = (NestedCheckboxTag) this.checkboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f10);
        _jspx_th_nested_002dcheckbox_005f0.setProperty("appliedModules.file.enable");
        // When checked, the box submits "true". An unchecked box submits nothing at all.
        _jspx_th_nested_002dcheckbox_005f0.setValue("true");
        // Both file checkbox variants use the id "file". Script finds the box by one id whichever
        // variant is rendered, and since only one variant renders, the id stays unique on the
        // page.
        _jspx_th_nested_002dcheckbox_005f0.setStyleId("file");
        _jspx_th_nested_002dcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f0.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f0);
        return false;
    }

    /**
     * Read-only variant, used when file.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f4 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f2);
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f4 = _jspx_th_nested_002dlogic_002dnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f4 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_002dlogic_002dnotEqual_005f4, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f4.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f4.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f4);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f1 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f4);
        _jspx_th_nested_002dcheckbox_005f1.setProperty("appliedModules.file.enable");
        _jspx_th_nested_002dcheckbox_005f1.setValue("true");
        // Being disabled, this checkbox is not submitted, so file.enable is not posted from here.
        _jspx_th_nested_002dcheckbox_005f1.setDisabled(true);
        _jspx_th_nested_002dcheckbox_005f1.setStyleId("file");
        _jspx_th_nested_002dcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f1);
        return false;
    }

    /**
     * Hidden field with the id "msExServerShow" that exposes this module's show flag to page
     * script.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_002dlogic_005floop_005f17, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f3 = (NestedHiddenTag) this.hiddenTagPool2
                .get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f3.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f17);
        _jspx_th_nested_002dhidden_005f3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dhidden_005f3.setStyleId("msExServerShow");
        _jspx_th_nested_002dhidden_005f3.doStartTag();
        if (_jspx_th_nested_002dhidden_005f3.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_002dhidden_005f3);
        return false;
    }

    /**
     * Editable variant of the msExServer checkbox. It pairs with
     * _jspx_meth_nested_005fnotEqual_005f5 on the same property.
     */
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f12 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f12.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f3);
        _jspx_th_nested_002dlogic_002dequal_005f12.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dlogic_002dequal_005f12.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f12 = _jspx_th_nested_002dlogic_002dequal_005f12.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f12 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_002dlogic_002dequal_005f12, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f12.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f12.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f12);
        return false;
    }

    // nested:checkbox
    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_002dlogic_002dequal_005f12, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f2 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f2.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f12);
        _jspx_th_nested_002dcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_002dcheckbox_005f2.setValue("true");
        // Both msExServer variants share this id. Only one of them renders, so the id stays
        // unique.
        _jspx_th_nested_002dcheckbox_005f2.setStyleId("msExServer");
        _jspx_th_nested_002dcheckbox_005f2.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f2.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f2);
        return false;
    }

    /**
     * Read-only variant, used when msExServer.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f3);
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f5 = _jspx_th_nested_002dlogic_002dnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f5 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_002dlogic_002dnotEqual_005f5, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f5.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f5.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f5);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f5, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f3 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f3.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f5);
        _jspx_th_nested_002dcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_002dcheckbox_005f3.setValue("true");
        // Disabled, so msExServer.enable is not posted from this variant.
        _jspx_th_nested_002dcheckbox_005f3.setDisabled(true);
        _jspx_th_nested_002dcheckbox_005f3.setStyleId("msExServer");
        _jspx_th_nested_002dcheckbox_005f3.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f3.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f3);
        return false;
    }

    /**
     * Hidden field with the id "mssqlShow" that exposes this module's show flag to page script.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_002dlogic_005floop_005f19, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f4 = (NestedHiddenTag) this.hiddenTagPool2
                .get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f4.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f19);
        _jspx_th_nested_002dhidden_005f4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dhidden_005f4.setStyleId("mssqlShow");
        _jspx_th_nested_002dhidden_005f4.doStartTag();
        if (_jspx_th_nested_002dhidden_005f4.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_002dhidden_005f4);
        return false;
    }

    /**
     * Editable variant of the mssql checkbox. It pairs with _jspx_meth_nested_005fnotEqual_005f6
     * on the same property.
     */
    private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f14 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f14.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f4);
        _jspx_th_nested_002dlogic_002dequal_005f14.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dlogic_002dequal_005f14.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f14 = _jspx_th_nested_002dlogic_002dequal_005f14.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f14 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_002dlogic_002dequal_005f14, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f14.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f14.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f14);
        return false;
    }

    // nested:checkbox
    private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_002dlogic_002dequal_005f14, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f4 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f4.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f14);
        _jspx_th_nested_002dcheckbox_005f4.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_002dcheckbox_005f4.setValue("true");
        // Both mssql variants share this id. Only one of them renders, so the id stays unique.
        _jspx_th_nested_002dcheckbox_005f4.setStyleId("mssql");
        _jspx_th_nested_002dcheckbox_005f4.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f4.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f4);
        return false;
    }

    /**
     * Read-only variant, used when mssql.show is not "true". Its checkbox is disabled, so
     * mssql.enable is not posted from it.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f6 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f4);
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f6 = _jspx_th_nested_002dlogic_002dnotEqual_005f6.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f6 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_002dlogic_002dnotEqual_005f6, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f6.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f6.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f6);
        return false;
    }
}
