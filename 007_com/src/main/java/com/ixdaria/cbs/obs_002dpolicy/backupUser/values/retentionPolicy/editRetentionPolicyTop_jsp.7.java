package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

// Generated JSP class for the retention policy editor. These helper methods render the nested
// tags for the per-application module checkboxes, hidden flags, and message labels on the policy page.
public final class editRetentionPolicyTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * Each pool hands out handlers of one tag type with one attribute set. A helper takes a
     * handler with get and gives it back with reuse only when rendering continues past doEndTag.
     */
    private TagHandlerPool messageTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool hiddenTagPool2;
    private TagHandlerPool checkboxTagPool;
    /**
     * This pool holds only checkboxes that have disabled set to true. checkboxTagPool holds the
     * editable ones.
     */
    private TagHandlerPool disabledCheckboxTagPool;

    private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        // Page context and parent must be set before doStartTag, because the handler reads them
        // while it runs. A handler from the pool may still hold the values from its previous use.
        _jspx_th_nested_005fnotEqual_005f21.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f21.setParent((Tag) paramJspTag);
        // Nested tags resolve this path against the bean of the enclosing nested level. The lookup
        // walks appliedModules, then tibero, then show on that bean.
        _jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_005fnotEqual_005f21.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
        // A doStartTag result of 0 is Tag.SKIP_BODY. That happens when appliedModules.tibero.show
        // equals "true", and then neither the line breaks nor the disabled checkbox are written.
        if (_jspx_eval_nested_005fnotEqual_005f21 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                // A true result from the child means it hit SKIP_PAGE. It is passed straight up
                // without calling doEndTag here, so every enclosing helper also stops and the page
                // ends.
                if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
                // Only 2 (EVAL_BODY_AGAIN) writes the body again. Any other result ends the loop,
                // so the body is written once unless the handler asks for another pass.
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        // A doEndTag result of 5 is Tag.SKIP_PAGE. Returning true tells the caller to stop
        // rendering the rest of the page. On that path the handler is not handed back to
        // notEqualTagPool.
        if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
        return false;
    }

    /**
     * Renders the tibero enable checkbox with disabled true. Browsers do not submit disabled
     * inputs, so this control never posts appliedModules.tibero.enable, whatever its checked
     * state.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        // Every handler taken from disabledCheckboxTagPool in this class is given disabled true,
        // and none taken from checkboxTagPool sets it. Keep that split when adding a checkbox,
        // because a pooled handler can be handed out again still holding its earlier attribute
        // values.
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f35.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f35.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_005fcheckbox_005f35.setValue("true");
        _jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
        int _jspx_eval_nested_005fcheckbox_005f35 = _jspx_th_nested_005fcheckbox_005f35.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
        return false;
    }

    /**
     * Writes appliedModules.postgresql.show as a hidden input with id "postgresqlShow", so the
     * flag's current value is part of the form and is submitted with it.
     */
    private boolean _jspx_meth_nested_005fhidden_005f20(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool2
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f20.setPageContext(paramPageContext);
        _jspx_th_nested_005fhidden_005f20.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
        int _jspx_eval_nested_005fhidden_005f20 = _jspx_th_nested_005fhidden_005f20.doStartTag();
        if (_jspx_th_nested_005fhidden_005f20.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f20);
        return false;
    }

    /**
     * This pairs with the notEqual helper on the same property and value, so exactly one of the
     * two postgresql checkboxes is written per request. Both carry the id "postgresql", and the id
     * stays unique on the page only because of that pairing.
     */
    private boolean _jspx_meth_nested_005fequal_005f22(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f22.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f22.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_005fequal_005f22.setValue("true");
        int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
        if (_jspx_eval_nested_005fequal_005f22 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        // As in the other helpers, 5 means SKIP_PAGE. The equal handler goes back to equalTagPool
        // only when rendering continues.
        if (_jspx_th_nested_005fequal_005f22.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
        return false;
    }

    /**
     * Renders the postgresql checkbox that the user can change. When it is checked the browser
     * posts the value "true"; when it is unchecked nothing is posted for
     * appliedModules.postgresql.enable.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f36.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f36.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_005fcheckbox_005f36.setValue("true");
        _jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
        int _jspx_eval_nested_005fcheckbox_005f36 = _jspx_th_nested_005fcheckbox_005f36.doStartTag();
        // A checkbox has no body, so only doEndTag decides whether the page goes on. The unused
        // start result does not affect the output.
        if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
        return false;
    }

    /**
     * Renders the postgresql checkbox disabled whenever appliedModules.postgresql.show is not
     * "true". It uses the same id as the editable one in the equal helper, so scripts see one
     * element either way.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f22.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f22.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_005fnotEqual_005f22.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f22 != 0) {
            // The whitespace writes only reproduce the layout of the page source. Removing them
            // changes the HTML text but not which elements are written.
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f37.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f37.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_005fcheckbox_005f37.setValue("true");
        _jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
        int _jspx_eval_nested_005fcheckbox_005f37 = _jspx_th_nested_005fcheckbox_005f37.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
        return false;
    }

    /**
     * The hidden input for appliedModules.googleWorkspace.show has the id "googleWorkspaceShow",
     * which matches the checkbox id with "Show" added. The proxmox pair does not follow this
     * pattern.
     */
    private boolean _jspx_meth_nested_005fhidden_005f21(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool2
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f21.setPageContext(paramPageContext);
        _jspx_th_nested_005fhidden_005f21.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
        // Like the other hidden helpers, this writes no checked state; it only carries the show
        // flag's current value.
        int _jspx_eval_nested_005fhidden_005f21 = _jspx_th_nested_005fhidden_005f21.doStartTag();
        if (_jspx_th_nested_005fhidden_005f21.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f21);
        return false;
    }

    /**
     * The googleWorkspace pair follows the same rule as the postgresql pair: show equal to "true"
     * gives an editable checkbox, anything else gives a disabled one, and both use the id
     * "googleWorkspace".
     */
    private boolean _jspx_meth_nested_005fequal_005f23(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f23.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f23.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_005fequal_005f23.setValue("true");
        int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
        if (_jspx_eval_nested_005fequal_005f23 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f23.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f38.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f38.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
        _jspx_th_nested_005fcheckbox_005f38.setValue("true");
        _jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
        int _jspx_eval_nested_005fcheckbox_005f38 = _jspx_th_nested_005fcheckbox_005f38.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f23.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f23.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_005fnotEqual_005f23.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f23 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f39.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f39.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
        // The order of the setters does not matter, because nothing is written until doStartTag.
        // This helper sets disabled before value where the others set it after.
        _jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f39.setValue("true");
        _jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
        int _jspx_eval_nested_005fcheckbox_005f39 = _jspx_th_nested_005fcheckbox_005f39.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f39);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f22(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        // hiddenTagPool2 serves every hidden input here, and all of them set the same two
        // attributes, property and styleId.
        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool2
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f22.setPageContext(paramPageContext);
        _jspx_th_nested_005fhidden_005f22.setParent((Tag) paramJspTag);
        // Here the id is "proxmoxShow", while the property segment and the checkbox id use
        // "proxmoxVE". Anything that finds these elements by id must use these exact strings.
        _jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxShow");
        int _jspx_eval_nested_005fhidden_005f22 = _jspx_th_nested_005fhidden_005f22.doStartTag();
        if (_jspx_th_nested_005fhidden_005f22.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f22);
        return false;
    }

    /**
     * The proxmoxVE pair follows the same equal/notEqual split on appliedModules.proxmoxVE.show,
     * with both checkboxes using the id "proxmoxVE".
     */
    private boolean _jspx_meth_nested_005fequal_005f24(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f24.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f24.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_005fequal_005f24.setValue("true");
        int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
        if (_jspx_eval_nested_005fequal_005f24 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f40.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f40.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_005fcheckbox_005f40.setValue("true");
        _jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
        int _jspx_eval_nested_005fcheckbox_005f40 = _jspx_th_nested_005fcheckbox_005f40.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f40);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f24.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f24.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_005fnotEqual_005f24.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f24 = _jspx_th_nested_005fnotEqual_005f24.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f24 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f24.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f41.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f41.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_005fcheckbox_005f41.setValue("true");
        _jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
        int _jspx_eval_nested_005fcheckbox_005f41 = _jspx_th_nested_005fcheckbox_005f41.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f41);
        return false;
    }

    /**
     * Message tags look the key up in the message resources for the current request. These helpers
     * write text only, have no body, and differ only in their key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag) paramJspTag);
        // This key labels the mode choice. The next three helpers write the Prepend, Append and
        // Override labels in that order.
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Prepend");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Append");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.mode.Override");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * This key is shared with the backup schedule pages rather than taken from the policy keys.
     * Changing its text changes those pages as well.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f9.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
        int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * When enabled equals "false", this writes style="display:none" into the element currently
     * being written, which hides it. The text starts with a space because it lands directly after
     * the previous attribute inside the open tag.
     */
    private boolean _jspx_meth_nested_005fequal_005f26(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f26.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f26.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f26.setProperty("enabled");
        _jspx_th_nested_005fequal_005f26.setValue("false");
        int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
        // The body is plain attribute text with no child tags. Nothing here can return SKIP_PAGE
        // before doEndTag is reached.
        if (_jspx_eval_nested_005fequal_005f26 != 0) {
            do {
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f26.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f10.setParent((Tag) paramJspTag);
        // The retention policy description, followed by the Simple and Advanced labels in the next
        // two helpers.
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
        int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f11.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
        int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f12.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
        int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f13.setParent((Tag) paramJspTag);
        // The label for keeping deleted files under the simple policy. The period value written by
        // the write helper appears alongside it in the page.
        _jspx_th_bean_005fmessage_005f13
                .setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
        int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    /**
     * Writes the period property of the current nested bean into the page. No filter attribute is
     * set, so the write tag's default filtering applies to the value.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this.writeTagPool
                .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(paramPageContext);
        _jspx_th_nested_005fwrite_005f1.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fwrite_005f1.setProperty("period");
        int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag) paramJspTag);
        // The label for the existing entries under the advanced policy.
        _jspx_th_bean_005fmessage_005f14
                .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
        int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

}
