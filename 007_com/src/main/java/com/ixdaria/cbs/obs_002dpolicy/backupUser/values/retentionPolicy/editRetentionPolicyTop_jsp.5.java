package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;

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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Generated JSP page class. These members hold the tag pools and the private helpers that
// write the nested Struts checkbox, hidden, equal and not-equal tags for the applied module
// settings (system backup, system state backup, VMware, Hyper-V, Exchange mail and
// ShadowProtect).
public final class editRetentionPolicyTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

    /**
     * Each pool hands out reusable handlers through get. A handler goes back through reuse only
     * after its doEndTag finishes without SKIP_PAGE.
     */
    private TagHandlerPool _005fnested_005fequal;
    private TagHandlerPool _005fnested_005fnotEqual;
    private TagHandlerPool _005fnested_005fhidden;
    /**
     * Checkbox handlers are pooled by attribute set. The enabled path never calls setDisabled, so
     * it must not draw from the disabled pool, or a reused handler would still carry
     * disabled=true.
     */
    private TagHandlerPool _005fnested_005fcheckbox;
    /**
     * Handlers from this pool always have setDisabled(true) applied before doStartTag.
     */
    private TagHandlerPool _005fnested_005fcheckbox_005fdisabled;

    /**
     * Editable msSysBkp checkbox. A true result means doEndTag returned SKIP_PAGE, and the caller
     * must stop writing the page. On that path the handler is never handed back to its pool.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
        // setPageContext and setParent must both run before doStartTag. The nested tags resolve
        // "appliedModules..." relative to the bean of the enclosing nested tag.
        _jspx_th_nested_005fcheckbox_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
        // The box renders checked when the bean's enable property matches "true", and submits
        // "true" when ticked.
        _jspx_th_nested_005fcheckbox_005f14.setValue("true");
        // The disabled variant in checkbox_15 uses the same id "msSysBkp", so the id stays the
        // same whichever variant is written.
        _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
        // The start result is not used because the checkbox has no body; only doEndTag decides
        // whether the page continues.
        int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f14);
        return false;
    }

    /**
     * Writes the disabled msSysBkp checkbox only when appliedModules.msSysBkp.show does not match
     * "true". Returns true if the page must stop.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f11.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_005fnotEqual_005f11.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
        // When show matches "true", doStartTag returns SKIP_BODY. Then nothing inside is written
        // and only doEndTag runs.
        if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
            do {
                // These line breaks and tabs only reproduce the page's indentation in the HTML.
                // Changing them affects layout text, not behaviour.
                out.write("\r\n\t\t\t\t\t");
                // A true result from the child means the page was cut short. This method returns
                // at once, so neither doEndTag nor the pool return runs for this handler.
                if (_jspx_meth_nested_005fcheckbox_005f15((JspTag) _jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
                // The body is written again only on EVAL_BODY_AGAIN. Any other result ends the
                // loop after one pass.
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // The handler is returned only on a normal end, matching the get above.
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f11);
        return false;
    }

    /**
     * Read-only variant of the msSysBkp box. Browsers do not submit disabled controls, so this box
     * never posts an enable value.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
        _jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_005fcheckbox_005f15.setValue("true");
        // Disabled must be set on every use. The pool keeps handlers apart by attributes, and this
        // value is never reset here.
        _jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
        int _jspx_eval_nested_005fcheckbox_005f15 = _jspx_th_nested_005fcheckbox_005f15.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f15);
        return false;
    }

    /**
     * Writes appliedModules.msSysStateBkp.show into the form under id "msSysStateBkpShow". The
     * show flag is therefore submitted with the form even when the checkbox below is disabled.
     */
    private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f10.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
        // The "Show" suffix keeps this id distinct from the checkbox id "msSysStateBkp".
        _jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
        int _jspx_eval_nested_005fhidden_005f10 = _jspx_th_nested_005fhidden_005f10.doStartTag();
        if (_jspx_th_nested_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f10);
        return false;
    }

    /**
     * Writes the editable msSysStateBkp checkbox when show matches "true". notEqual_12 tests the
     * same property against the same value, so the two bodies cover opposite outcomes of one
     * comparison.
     */
    private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fequal_005f12.setValue("true");
        int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
        // When show does not match "true", the editable box is skipped and only the disabled box
        // from notEqual_12 can appear.
        if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // The child receives this equal tag as its parent, so its property resolves in the
                // same nested scope.
                if (_jspx_meth_nested_005fcheckbox_005f16((JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f12);
        return false;
    }

    /**
     * Editable msSysStateBkp checkbox, drawn from the plain pool. It keeps the id "msSysStateBkp",
     * which the disabled variant also uses.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f12);
        _jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_005fcheckbox_005f16.setValue("true");
        _jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
        int _jspx_eval_nested_005fcheckbox_005f16 = _jspx_th_nested_005fcheckbox_005f16.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f16);
        return false;
    }

    /**
     * Counterpart of equal_12. It writes the disabled msSysStateBkp box when show does not match
     * "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f12.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fnotEqual_005f12.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // On true, stop without ending this tag, just as in the other wrappers.
                if (_jspx_meth_nested_005fcheckbox_005f17((JspTag) _jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f12);
        return false;
    }

    /**
     * Disabled msSysStateBkp box. Nothing from it is posted, so the form carries no msSysStateBkp
     * enable value when this variant is written.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f17.setParent((Tag) _jspx_th_nested_005fnotEqual_005f12);
        _jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_005fcheckbox_005f17.setValue("true");
        // A missing setDisabled here would leave the control editable even though show is not
        // "true".
        _jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
        int _jspx_eval_nested_005fcheckbox_005f17 = _jspx_th_nested_005fcheckbox_005f17.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f17);
        return false;
    }

    /**
     * Hidden field for appliedModules.vmware.show, with id "vmwareShow". It is written
     * independently of which vmware checkbox variant appears.
     */
    private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f11.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
        int _jspx_eval_nested_005fhidden_005f11 = _jspx_th_nested_005fhidden_005f11.doStartTag();
        if (_jspx_th_nested_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f11);
        return false;
    }

    /**
     * Wraps the editable vmware checkbox in a show == "true" test. Any change to the property or
     * value must also be made in notEqual_13, or both variants or neither may appear.
     */
    private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f13.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fequal_005f13.setValue("true");
        int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
        if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // Propagates a SKIP_PAGE from the checkbox up to the caller.
                if (_jspx_meth_nested_005fcheckbox_005f18((JspTag) _jspx_th_nested_005fequal_005f13, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f13);
        return false;
    }

    /**
     * Editable vmware checkbox. Its enable property and id match checkbox_19, so the submitted
     * name is the same when it is enabled.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f13);
        _jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_005fcheckbox_005f18.setValue("true");
        _jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
        int _jspx_eval_nested_005fcheckbox_005f18 = _jspx_th_nested_005fcheckbox_005f18.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f18);
        return false;
    }

    /**
     * Disabled-branch wrapper for vmware. Its body runs only when show does not match "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f13.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fnotEqual_005f13.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f19((JspTag) _jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f13);
        return false;
    }

    /**
     * Disabled vmware box, taken from and returned to the disabled pool. Returning it to the plain
     * pool would mix attribute sets.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f19.setParent((Tag) _jspx_th_nested_005fnotEqual_005f13);
        _jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_005fcheckbox_005f19.setValue("true");
        _jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
        int _jspx_eval_nested_005fcheckbox_005f19 = _jspx_th_nested_005fcheckbox_005f19.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // Same pool as the get above. Handing it to another pool would break the attribute
        // grouping.
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f19);
        return false;
    }

    /**
     * Hidden carrier for appliedModules.msHyperV.show, with id "msHyperVShow". Like the other
     * hidden fields, it has no body and ends straight after doStartTag.
     */
    private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f12.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
        int _jspx_eval_nested_005fhidden_005f12 = _jspx_th_nested_005fhidden_005f12.doStartTag();
        if (_jspx_th_nested_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f12);
        return false;
    }

    /**
     * msHyperV branch where show matches "true". It writes the editable checkbox_20.
     */
    private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fequal_005f14.setValue("true");
        int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
        if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // The child returns true only when its doEndTag requested SKIP_PAGE.
                if (_jspx_meth_nested_005fcheckbox_005f20((JspTag) _jspx_th_nested_005fequal_005f14, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f14);
        return false;
    }

    /**
     * Editable msHyperV box. It submits "true" when ticked; when unticked, nothing is posted for
     * it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f14);
        _jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_005fcheckbox_005f20.setValue("true");
        _jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
        int _jspx_eval_nested_005fcheckbox_005f20 = _jspx_th_nested_005fcheckbox_005f20.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f20);
        return false;
    }

    /**
     * msHyperV branch where show does not match "true". It writes the disabled checkbox_21
     * instead.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fnotEqual_005f14.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f21((JspTag) _jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f14);
        return false;
    }

    /**
     * Disabled msHyperV box with the same property and id as checkbox_20. Only the disabled
     * attribute tells the two apart.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f21.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
        _jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_005fcheckbox_005f21.setValue("true");
        _jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
        int _jspx_eval_nested_005fcheckbox_005f21 = _jspx_th_nested_005fcheckbox_005f21.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f21);
        return false;
    }

    /**
     * Hidden carrier for appliedModules.msExMail.show, with id "msExMailShow".
     */
    private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f13.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
        int _jspx_eval_nested_005fhidden_005f13 = _jspx_th_nested_005fhidden_005f13.doStartTag();
        if (_jspx_th_nested_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f13);
        return false;
    }

    /**
     * msExMail branch where show matches "true". Together with notEqual_15 it picks between the
     * editable and the disabled box.
     */
    private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f15.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fequal_005f15.setValue("true");
        int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
        // Apart from SKIP_BODY, any start result writes the body at least once.
        if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f22((JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f15);
        return false;
    }

    /**
     * Editable msExMail box from the plain checkbox pool.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f15);
        _jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_005fcheckbox_005f22.setValue("true");
        _jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
        int _jspx_eval_nested_005fcheckbox_005f22 = _jspx_th_nested_005fcheckbox_005f22.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f22);
        return false;
    }

    /**
     * msExMail branch where show does not match "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f15.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fnotEqual_005f15.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f23((JspTag) _jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f15);
        return false;
    }

    /**
     * Disabled msExMail box. It must keep setDisabled(true) and the disabled pool together.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f23.setParent((Tag) _jspx_th_nested_005fnotEqual_005f15);
        _jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_005fcheckbox_005f23.setValue("true");
        _jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
        int _jspx_eval_nested_005fcheckbox_005f23 = _jspx_th_nested_005fcheckbox_005f23.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f23);
        return false;
    }

    /**
     * Hidden carrier for appliedModules.shadowProtect.show, with id "shadowProtectShow".
     */
    private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
        int _jspx_eval_nested_005fhidden_005f14 = _jspx_th_nested_005fhidden_005f14.doStartTag();
        if (_jspx_th_nested_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f14);
        return false;
    }

    /**
     * shadowProtect wrapper for show == "true". No notEqual counterpart for shadowProtect is among
     * these members, so no disabled shadowProtect box is written from here.
     */
    private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f16.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f16.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fequal_005f16.setValue("true");
        int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
        if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // A true result ends this method before doEndTag, so this equal handler stays out
                // of its pool.
                if (_jspx_meth_nested_005fcheckbox_005f24((JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f16);
        return false;
    }

    /**
     * Editable shadowProtect box. Its id "shadowProtect" differs from the hidden field's
     * "shadowProtectShow".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_005fcheckbox_005f24.setValue("true");
        _jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
        int _jspx_eval_nested_005fcheckbox_005f24 = _jspx_th_nested_005fcheckbox_005f24.doStartTag();
        // SKIP_PAGE here means the rest of the page must not be written. True travels up through
        // equal_16 to its caller.
        if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f24);
        return false;
    }

}
