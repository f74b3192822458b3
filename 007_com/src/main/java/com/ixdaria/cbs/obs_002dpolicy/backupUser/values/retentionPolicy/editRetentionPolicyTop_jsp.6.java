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

/**
 * Renders part of the retention policy edit form. Each module has a hidden field that holds its
 * show flag, plus an equal tag and a notEqual tag on that same flag. The two tests are
 * complements, so exactly one of them writes the module's enable checkbox, enabled or disabled,
 * and the checkbox's style id appears once per page.
 */
public final class editRetentionPolicyTop_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    // Tag handler pools; enabled and disabled checkboxes are pooled apart.
    private TagHandlerPool equalTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool hiddenTagPool2;
    private TagHandlerPool checkboxTagPool;
    /**
     * Every handler taken from this pool gets setDisabled(true). The enabled checkbox methods
     * never call setDisabled, so keeping the two kinds in separate pools means a handler still
     * marked disabled is never reused for an enabled checkbox.
     */
    private TagHandlerPool disabledCheckboxTagPool;

    /**
     * Writes the disabled ShadowProtect checkbox when appliedModules.shadowProtect.show is
     * anything other than "true". Returns true only when a tag has answered SKIP_PAGE, so the
     * caller can stop writing the page.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.shadowProtect.show");
        notEqualTag.setValue("true");
        // SKIP_BODY here means the flag equals "true", so this method writes nothing.
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f25((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                // The body is written again only if the tag returns EVAL_BODY_AGAIN; any other
                // result ends the loop after one pass.
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // SKIP_PAGE is passed up as true before the reuse call, so the handler goes back to its
        // pool only on the normal path.
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // The handler must go back to the pool it came from, so it is only reused for a tag with
        // the same attribute set.
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Writes the ShadowProtect enable checkbox in disabled form. Browsers leave disabled inputs
     * out of a form submission, so this variant never posts appliedModules.shadowProtect.enable.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f25 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f25.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f25.setParent((Tag) _jspx_th_nested_005fnotEqual_005f16);
        _jspx_th_nested_005fcheckbox_005f25.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_005fcheckbox_005f25.setValue("true");
        // Only handlers from disabledCheckboxTagPool receive this flag.
        _jspx_th_nested_005fcheckbox_005f25.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f25.setStyleId("shadowProtect");
        _jspx_th_nested_005fcheckbox_005f25.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f25.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f25);
        return false;
    }

    /**
     * Writes the cloud file show flag as a hidden field with id "cloudFileShow". Its value is
     * posted back with the form, and the equal/notEqual pair tests this same property.
     */
    private boolean _jspx_meth_nested_005fhidden_005f15(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f15 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f15.setParent((Tag) parentTag);
        // The property path is resolved against the bean of the enclosing nested tag.
        _jspx_th_nested_005fhidden_005f15.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_005fhidden_005f15.setStyleId("cloudFileShow");
        _jspx_th_nested_005fhidden_005f15.doStartTag();
        if (_jspx_th_nested_005fhidden_005f15.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f15);
        return false;
    }

    /**
     * Writes the enabled cloud file checkbox only when appliedModules.cloudFile.show equals
     * "true". It is the complement of notEqual_005f17.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f17(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.cloudFile.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f26((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * This is the enabled cloud file checkbox. When it is checked, the form posts "true" for
     * appliedModules.cloudFile.enable.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f26 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f26.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_nested_005fcheckbox_005f26.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_005fcheckbox_005f26.setValue("true");
        // checkbox_005f27 uses the same id. Only one of the two is written per request, so the id
        // stays unique and scripts find the box whichever variant rendered.
        _jspx_th_nested_005fcheckbox_005f26.setStyleId("cloudFile");
        _jspx_th_nested_005fcheckbox_005f26.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f26.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f26);
        return false;
    }

    /**
     * Writes the disabled cloud file checkbox when the show flag is anything but "true". This
     * covers every case that equal_005f17 does not.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.cloudFile.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f27((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * This is the disabled version of checkbox_005f26, with the same property, value and id. It
     * comes from the disabled pool because of setDisabled.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f27.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f27.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
        _jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_005fcheckbox_005f27.setValue("true");
        _jspx_th_nested_005fcheckbox_005f27.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
        _jspx_th_nested_005fcheckbox_005f27.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f27);
        return false;
    }

    /**
     * Writes the Office 365 Exchange Online show flag as a hidden field with id
     * "office365ExchangeOnlineShow". This keeps the flag in the posted form next to its checkbox.
     */
    private boolean _jspx_meth_nested_005fhidden_005f16(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f16.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
        _jspx_th_nested_005fhidden_005f16.doStartTag();
        if (_jspx_th_nested_005fhidden_005f16.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f16);
        return false;
    }

    /**
     * Writes the enabled Office 365 Exchange Online checkbox when its show flag equals "true". It
     * is paired with notEqual_005f18.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f18(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.office365ExchangeOnline.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f28((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * This is the enabled Exchange Online checkbox. It shares the id "office365ExchangeOnline"
     * with checkbox_005f29.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f18);
        _jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_005fcheckbox_005f28.setValue("true");
        _jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_005fcheckbox_005f28.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
        return false;
    }

    /**
     * Writes the disabled Exchange Online checkbox when the show flag is not "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.office365ExchangeOnline.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f29((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * This is the disabled Exchange Online checkbox. Setters only store attributes before
     * doStartTag, so calling setDisabled before setValue has the same effect as in the other
     * disabled methods.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f29.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
        _jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_005fcheckbox_005f29.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f29.setValue("true");
        _jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_005fcheckbox_005f29.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
        return false;
    }

    /**
     * Writes the MariaDB show flag as a hidden field with id "mariaDBShow". The equal/notEqual
     * pair below branches on this property.
     */
    private boolean _jspx_meth_nested_005fhidden_005f17(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f17 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f17.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f17.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_005fhidden_005f17.setStyleId("mariaDBShow");
        _jspx_th_nested_005fhidden_005f17.doStartTag();
        if (_jspx_th_nested_005fhidden_005f17.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f17);
        return false;
    }

    /**
     * Writes the enabled MariaDB checkbox when appliedModules.mariaDB.show equals "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f19(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.mariaDB.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f30((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * This is the enabled MariaDB checkbox. It shares the id "mariaDB" with checkbox_005f31; only
     * one of them renders.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f30(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f30 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f30.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f30.setParent((Tag) _jspx_th_nested_005fequal_005f19);
        _jspx_th_nested_005fcheckbox_005f30.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_005fcheckbox_005f30.setValue("true");
        _jspx_th_nested_005fcheckbox_005f30.setStyleId("mariaDB");
        _jspx_th_nested_005fcheckbox_005f30.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f30.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f30);
        return false;
    }

    /**
     * Writes the disabled MariaDB checkbox for any show value other than "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.mariaDB.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f31((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * This is the disabled MariaDB checkbox. It is taken from and returned to
     * disabledCheckboxTagPool.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f31(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f31 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f31.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f31.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
        _jspx_th_nested_005fcheckbox_005f31.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_005fcheckbox_005f31.setValue("true");
        _jspx_th_nested_005fcheckbox_005f31.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f31.setStyleId("mariaDB");
        _jspx_th_nested_005fcheckbox_005f31.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f31.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f31);
        return false;
    }

    /**
     * Writes the Linux bare metal show flag as a hidden field with id "linuxBareMetalShow".
     */
    private boolean _jspx_meth_nested_005fhidden_005f18(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f18 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f18.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f18.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_005fhidden_005f18.setStyleId("linuxBareMetalShow");
        _jspx_th_nested_005fhidden_005f18.doStartTag();
        if (_jspx_th_nested_005fhidden_005f18.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f18);
        return false;
    }

    /**
     * Writes the enabled Linux bare metal checkbox when its show flag equals "true". It is the
     * complement of notEqual_005f20.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f20(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.linuxBareMetal.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f32((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * This is the enabled Linux bare metal checkbox. It shares the id "linuxBareMetal" with
     * checkbox_005f33.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f32(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f32 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f32.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f32.setParent((Tag) _jspx_th_nested_005fequal_005f20);
        _jspx_th_nested_005fcheckbox_005f32.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_005fcheckbox_005f32.setValue("true");
        _jspx_th_nested_005fcheckbox_005f32.setStyleId("linuxBareMetal");
        _jspx_th_nested_005fcheckbox_005f32.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f32.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f32);
        return false;
    }

    /**
     * Writes the disabled Linux bare metal checkbox when the show flag is not "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.linuxBareMetal.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f33((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * This is the disabled Linux bare metal checkbox. Browsers leave it out of the submission, so
     * its enable value is not posted.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f33(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f33 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f33.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f33.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_nested_005fcheckbox_005f33.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_005fcheckbox_005f33.setValue("true");
        _jspx_th_nested_005fcheckbox_005f33.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f33.setStyleId("linuxBareMetal");
        _jspx_th_nested_005fcheckbox_005f33.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f33.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f33);
        return false;
    }

    /**
     * Writes the Tibero show flag as a hidden field with id "tiberoShow".
     */
    private boolean _jspx_meth_nested_005fhidden_005f19(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f19 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f19.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f19.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_005fhidden_005f19.setStyleId("tiberoShow");
        _jspx_th_nested_005fhidden_005f19.doStartTag();
        if (_jspx_th_nested_005fhidden_005f19.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f19);
        return false;
    }

    /**
     * Writes the enabled Tibero checkbox when appliedModules.tibero.show equals "true". Its
     * partner branch for other values uses the disabled pool in the same way as the modules above.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f21(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.tibero.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f34((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * This is the enabled Tibero checkbox, with id "tibero". It is taken from checkboxTagPool, so
     * setDisabled is never called on it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f34(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f34 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f21);
        _jspx_th_nested_005fcheckbox_005f34.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_005fcheckbox_005f34.setValue("true");
        _jspx_th_nested_005fcheckbox_005f34.setStyleId("tibero");
        _jspx_th_nested_005fcheckbox_005f34.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f34);
        return false;
    }
}
