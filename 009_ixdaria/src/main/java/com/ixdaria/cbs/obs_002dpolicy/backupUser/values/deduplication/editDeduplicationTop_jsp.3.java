package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;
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
 * This renders the top of the deduplication policy edit form. Every field is bound to a nested
 * appliedModules property of the surrounding form bean.
 */
public final class editDeduplicationTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * There is one pool per tag type and attribute set. A handler taken with get must be given
     * back with reuse to the same pool it came from.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool disabledSelectTagPool;
    private TagHandlerPool styledHiddenTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool disabledCheckboxTagPool;

    /**
     * This writes osBean.os as text, so the platform value shows even where no editable dropdown
     * is rendered.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:write
        NestedWriteTag nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        nested_005fwrite_005f0.setPageContext(pageContext);
        nested_005fwrite_005f0.setParent((Tag) parentTag);
        nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
        nested_005fwrite_005f0.doStartTag();
        // A doEndTag result of 5 is Tag.SKIP_PAGE. This method then returns true so that every
        // caller up the chain stops writing output at once. On that path the handler is not handed
        // back to the pool.
        if (nested_005fwrite_005f0.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(nested_005fwrite_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f0.setPageContext(pageContext);
        nested_005fnotEqual_005f0.setParent((Tag) parentTag);
        nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = nested_005fnotEqual_005f0.doStartTag();
        // A doStartTag result of 0 is SKIP_BODY. It comes back when modeBean.enable equals "true",
        // so the script lines below are left out. Any other value, including "false", lets them
        // through.
        if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
            do {
                // These are bare script statements that disable the prepend, append and override
                // controls. They only work if the surrounding page calls this while a script block
                // is open.
                out.write("\r\n\t$(\"#prepend\").attr(\'disabled\', true);\r\n\t$(\"#append\").attr(\'disabled\', true);\r\n\t$(\"#override\").attr(\'disabled\', true);\r\n\t");
                int evalDoAfterBody = nested_005fnotEqual_005f0.doAfterBody();
                // Only EVAL_BODY_AGAIN (2) repeats the body. Any other result ends the loop, so
                // the body is written once per doStartTag that did not return SKIP_BODY.
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f0.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f0.setPageContext(pageContext);
        nested_005fhidden_005f0.setParent((Tag) parentTag);
        // This carries appliedModules.id back with the form, so the value survives the round trip
        // without an editable field.
        nested_005fhidden_005f0.setProperty("appliedModules.id");
        nested_005fhidden_005f0.doStartTag();
        if (nested_005fhidden_005f0.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(nested_005fhidden_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f1.setPageContext(pageContext);
        nested_005fhidden_005f1.setParent((Tag) parentTag);
        // This carries appliedModules.type back with the form in the same way as the id.
        nested_005fhidden_005f1.setProperty("appliedModules.type");
        nested_005fhidden_005f1.doStartTag();
        if (nested_005fhidden_005f1.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(nested_005fhidden_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f0.setPageContext(pageContext);
        bean_005fmessage_005f0.setParent((Tag) parentTag);
        // This writes the localized label for key "jsp.obs.policy.Name".
        bean_005fmessage_005f0.setKey("jsp.obs.policy.Name");
        bean_005fmessage_005f0.doStartTag();
        if (bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:text
        NestedTextTag nested_005ftext_005f0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
        nested_005ftext_005f0.setPageContext(pageContext);
        nested_005ftext_005f0.setParent((Tag) parentTag);
        nested_005ftext_005f0.setProperty("appliedModules.name");
        // The name field is 50 characters wide, and its DOM id is "appliedModulesName" for client
        // script.
        nested_005ftext_005f0.setSize("50");
        nested_005ftext_005f0.setStyleId("appliedModulesName");
        nested_005ftext_005f0.doStartTag();
        if (nested_005ftext_005f0.doEndTag() == 5) {
            return true;
        }
        this.textTagPool.reuse(nested_005ftext_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f1.setPageContext(pageContext);
        nested_005fnotEqual_005f1.setParent((Tag) parentTag);
        nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
        nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
            do {
                // This text goes straight into an element's open tag, so the caller must call this
                // before that tag is closed. It hides the platform row whenever osBean.show is not
                // "true".
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = nested_005fnotEqual_005f1.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f1.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f1.setPageContext(pageContext);
        bean_005fmessage_005f1.setParent((Tag) parentTag);
        bean_005fmessage_005f1.setKey("jsp.obs.policy.Platform");
        bean_005fmessage_005f1.doStartTag();
        if (bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f1);
        return false;
    }

    /**
     * This renders the platform dropdown only when osBean.enable equals "true".
     * _jspx_meth_nested_005fnotEqual_005f2 covers every other value, so exactly one of the two
     * dropdowns is written.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f2.setPageContext(pageContext);
        nested_005fequal_005f2.setParent((Tag) parentTag);
        nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
        nested_005fequal_005f2.setValue("true");
        int _jspx_eval_nested_005fequal_005f2 = nested_005fequal_005f2.doStartTag();
        if (_jspx_eval_nested_005fequal_005f2 != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                // A true result means the rest of the page is being skipped. Return at once and
                // leave the div unclosed rather than keep writing.
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(nested_005fequal_005f2, context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = nested_005fequal_005f2.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f2.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f2);
        return false;
    }

    /**
     * This is the editable platform dropdown. Its options come from osBean.optionList and its
     * selected value is bound to osBean.os. Changing it calls changeOS with the new value, so the
     * page must define that script function.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested-priv:select
        SelectTag nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        nested_002dpriv_005fselect_005f0.setPageContext(pageContext);
        nested_002dpriv_005fselect_005f0.setParent((Tag) parentTag);
        nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        // The select's value is bound to osBean.os, the same property written as text by
        // _jspx_meth_nested_005fwrite_005f0.
        nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        nested_002dpriv_005fselect_005f0.doStartTag();
        if (nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * This is the read-only branch for any osBean.enable other than "true". It binds the same
     * osBean.os, so the shown value matches the editable branch.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f2 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f2.setPageContext(pageContext);
        nested_005fnotEqual_005f2.setParent((Tag) parentTag);
        nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        nested_005fnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f2 = nested_005fnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(nested_005fnotEqual_005f2, context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = nested_005fnotEqual_005f2.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f2.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f2);
        return false;
    }

    /**
     * This is a disabled dropdown. Browsers do not submit disabled form controls, so osBean.os
     * gets no posted value from this field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested-priv:select
        SelectTag nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        nested_002dpriv_005fselect_005f1.setPageContext(pageContext);
        nested_002dpriv_005fselect_005f1.setParent((Tag) parentTag);
        nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        nested_002dpriv_005fselect_005f1.setDisabled(true);
        nested_002dpriv_005fselect_005f1.doStartTag();
        if (nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledSelectTagPool.reuse(nested_002dpriv_005fselect_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f2.setPageContext(pageContext);
        bean_005fmessage_005f2.setParent((Tag) parentTag);
        bean_005fmessage_005f2.setKey("jsp.obs.policy.AppliedModules");
        bean_005fmessage_005f2.doStartTag();
        if (bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f2);
        return false;
    }

    /**
     * The all-modules notice is written only when applyToAll equals "true". Otherwise nothing is
     * written here.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f3.setPageContext(pageContext);
        nested_005fequal_005f3.setParent((Tag) parentTag);
        nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
        nested_005fequal_005f3.setValue("true");
        int _jspx_eval_nested_005fequal_005f3 = nested_005fequal_005f3.doStartTag();
        if (_jspx_eval_nested_005fequal_005f3 != 0) {
            do {
                // These write a carriage return and then a line feed.
                out.write(13);
                out.write(10);
                if (_jspx_meth_bean_005fmessage_005f3(nested_005fequal_005f3, context))
                    return true;
                out.write("<br>\r\n");
                int evalDoAfterBody = nested_005fequal_005f3.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f3.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f3);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f3.setPageContext(pageContext);
        bean_005fmessage_005f3.setParent((Tag) parentTag);
        // This writes the localized notice for key "jsp.obs.policy.Immutable.AllModules".
        bean_005fmessage_005f3.setKey("jsp.obs.policy.Immutable.AllModules");
        bean_005fmessage_005f3.doStartTag();
        if (bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f3);
        return false;
    }

    /**
     * This puts file.show into a hidden field with DOM id "fileShow", so client script can read
     * the flag without the checkbox.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f2 = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f2.setPageContext(pageContext);
        nested_005fhidden_005f2.setParent((Tag) parentTag);
        nested_005fhidden_005f2.setProperty("appliedModules.file.show");
        nested_005fhidden_005f2.setStyleId("fileShow");
        nested_005fhidden_005f2.doStartTag();
        if (nested_005fhidden_005f2.doEndTag() == 5) {
            return true;
        }
        this.styledHiddenTagPool.reuse(nested_005fhidden_005f2);
        return false;
    }

    /**
     * This is the editable file checkbox, written only when file.show equals "true".
     * _jspx_meth_nested_005fnotEqual_005f4 writes the disabled one otherwise, so exactly one is
     * rendered.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f4 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f4.setPageContext(pageContext);
        nested_005fequal_005f4.setParent((Tag) parentTag);
        nested_005fequal_005f4.setProperty("appliedModules.file.show");
        nested_005fequal_005f4.setValue("true");
        int _jspx_eval_nested_005fequal_005f4 = nested_005fequal_005f4.doStartTag();
        if (_jspx_eval_nested_005fequal_005f4 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(nested_005fequal_005f4, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fequal_005f4.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f4.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f4);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f0 = (NestedCheckboxTag) this.checkboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f0.setPageContext(pageContext);
        nested_005fcheckbox_005f0.setParent((Tag) parentTag);
        // The box is checked when file.enable equals "true". Submitting it checked posts "true"
        // for that property.
        nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
        nested_005fcheckbox_005f0.setValue("true");
        // Both checkbox variants use the DOM id "file". Only one is ever rendered, so the id stays
        // unique, and script finds the checkbox in either case.
        nested_005fcheckbox_005f0.setStyleId("file");
        nested_005fcheckbox_005f0.doStartTag();
        if (nested_005fcheckbox_005f0.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(nested_005fcheckbox_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f4 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f4.setPageContext(pageContext);
        nested_005fnotEqual_005f4.setParent((Tag) parentTag);
        nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
        nested_005fnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f4 = nested_005fnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(nested_005fnotEqual_005f4, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fnotEqual_005f4.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f4.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f4);
        return false;
    }

    /**
     * This is the disabled file checkbox. Browsers do not submit disabled controls, so file.enable
     * gets no value from this form on this branch.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f1 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f1.setPageContext(pageContext);
        nested_005fcheckbox_005f1.setParent((Tag) parentTag);
        nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
        nested_005fcheckbox_005f1.setValue("true");
        nested_005fcheckbox_005f1.setDisabled(true);
        nested_005fcheckbox_005f1.setStyleId("file");
        nested_005fcheckbox_005f1.doStartTag();
        if (nested_005fcheckbox_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(nested_005fcheckbox_005f1);
        return false;
    }

    /**
     * This puts msExServer.show into a hidden field with DOM id "msExServerShow" for client
     * script.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f3 = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f3.setPageContext(pageContext);
        nested_005fhidden_005f3.setParent((Tag) parentTag);
        nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
        nested_005fhidden_005f3.setStyleId("msExServerShow");
        nested_005fhidden_005f3.doStartTag();
        if (nested_005fhidden_005f3.doEndTag() == 5) {
            return true;
        }
        this.styledHiddenTagPool.reuse(nested_005fhidden_005f3);
        return false;
    }

    /**
     * This is the editable msExServer checkbox, written only when msExServer.show equals "true".
     * _jspx_meth_nested_005fnotEqual_005f5 writes the disabled variant for every other value.
     */
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f5 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f5.setPageContext(pageContext);
        nested_005fequal_005f5.setParent((Tag) parentTag);
        nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
        nested_005fequal_005f5.setValue("true");
        int _jspx_eval_nested_005fequal_005f5 = nested_005fequal_005f5.doStartTag();
        if (_jspx_eval_nested_005fequal_005f5 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(nested_005fequal_005f5, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fequal_005f5.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f5.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f5);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f2 = (NestedCheckboxTag) this.checkboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f2.setPageContext(pageContext);
        nested_005fcheckbox_005f2.setParent((Tag) parentTag);
        // The box is checked when msExServer.enable equals "true", and when checked it posts
        // "true".
        nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        nested_005fcheckbox_005f2.setValue("true");
        // Both msExServer checkbox variants share this DOM id. They are mutually exclusive, so
        // only one element carries it.
        nested_005fcheckbox_005f2.setStyleId("msExServer");
        nested_005fcheckbox_005f2.doStartTag();
        if (nested_005fcheckbox_005f2.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(nested_005fcheckbox_005f2);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f5.setPageContext(pageContext);
        nested_005fnotEqual_005f5.setParent((Tag) parentTag);
        nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
        nested_005fnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f5 = nested_005fnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(nested_005fnotEqual_005f5, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fnotEqual_005f5.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f5.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f5);
        return false;
    }

    /**
     * This is the disabled msExServer checkbox. As a disabled control it is left out of the
     * submitted form.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f3 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f3.setPageContext(pageContext);
        nested_005fcheckbox_005f3.setParent((Tag) parentTag);
        nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        nested_005fcheckbox_005f3.setValue("true");
        nested_005fcheckbox_005f3.setDisabled(true);
        nested_005fcheckbox_005f3.setStyleId("msExServer");
        nested_005fcheckbox_005f3.doStartTag();
        if (nested_005fcheckbox_005f3.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(nested_005fcheckbox_005f3);
        return false;
    }

    /**
     * This puts mssql.show into a hidden field with DOM id "mssqlShow" for client script.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f4 = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f4.setPageContext(pageContext);
        nested_005fhidden_005f4.setParent((Tag) parentTag);
        nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
        nested_005fhidden_005f4.setStyleId("mssqlShow");
        nested_005fhidden_005f4.doStartTag();
        if (nested_005fhidden_005f4.doEndTag() == 5) {
            return true;
        }
        this.styledHiddenTagPool.reuse(nested_005fhidden_005f4);
        return false;
    }

    /**
     * This is the editable mssql checkbox, written only when mssql.show equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f6(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f6.setPageContext(pageContext);
        nested_005fequal_005f6.setParent((Tag) parentTag);
        nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
        nested_005fequal_005f6.setValue("true");
        int _jspx_eval_nested_005fequal_005f6 = nested_005fequal_005f6.doStartTag();
        if (_jspx_eval_nested_005fequal_005f6 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f4(nested_005fequal_005f6, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fequal_005f6.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f6.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f6);
        return false;
    }
}
