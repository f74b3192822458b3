package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * Renders part of the backup set edit page: labels and values for the mobile hardware, cloud file
 * backup, office365 and gws sections, plus the Windows user authentication fields. Every helper
 * follows the same tag lifecycle. It takes a handler from a pool, sets the page context and
 * parent, sets attributes, runs doStartTag and doEndTag, then hands the handler back. A true
 * return means the rest of the page must not be rendered, and each caller passes that true
 * straight up.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Pooled handlers keep the attribute values last set on them. Each pool therefore holds one
     * tag class, and every use sets all the attributes that use relies on.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool passwordTagPool;
    private TagHandlerPool javascriptMessageTagPool;
    /**
     * Kept apart from writeTagPool because these write handlers carry a name as well as a
     * property. A handler with a leftover name must not be handed to a property-only write.
     */
    private TagHandlerPool beanWriteTagPool;

    /**
     * Writes the localized text for the system-state heading key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f88(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        // Page context and parent are set before the key and before doStartTag, as the tag
        // lifecycle requires. The parent is how nested tags find their enclosing nesting level.
        _jspx_th_cfg_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f0.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
        _jspx_th_cfg_005fmessage_005f0.doStartTag();
        // 5 is Tag.SKIP_PAGE. Returning true makes every caller stop writing output.
        if (_jspx_th_cfg_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        // The handler goes back to the pool only after doEndTag, once it has finished with this
        // page.
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f0);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f89(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f1.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
        _jspx_th_cfg_005fmessage_005f1.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f90(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f2.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.general.Mobile");
        _jspx_th_cfg_005fmessage_005f2.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f2);
        return false;
    }

    /**
     * Opens the "general" nesting level and renders the mobile section inside it. Child properties
     * then resolve against general. For example, hwId inside the mobile level reads
     * general.mobile.hwId.
     */
    private boolean _jspx_meth_nested_005fnest_005f40(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f18;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f19 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f18 = _jspx_th_cfg_005fproperty_005f19;
        _jspx_th_cfg_005fproperty_005f19.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f19.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f19.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f18 = _jspx_th_cfg_005fproperty_005f19.doStartTag();
        // doStartTag returns 0 (SKIP_BODY) to drop the body, or 1 (EVAL_BODY_INCLUDE) to write
        // straight to the page writer. Any other value (EVAL_BODY_BUFFERED) switches out to a
        // freshly pushed body buffer.
        if (_jspx_eval_cfg_005fproperty_005f18 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f18 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f19);
            }
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). Any other value ends
            // the loop.
            do {
                out.write("\r\n\t\t\t");
                // The enclosing property handler is passed as parent, so the mobile level nests
                // under general and not under the page root.
                if (this._jspx_meth_nested_005fnest_005f41((JspTag) _jspx_th_cfg_005fproperty_005f19, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f19.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            // This test must match the one above. popBody runs only when a buffer was pushed,
            // which keeps the writer stack balanced and restores the outer writer.
            if (_jspx_eval_cfg_005fproperty_005f18 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f19.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f18);
        return false;
    }

    /**
     * Renders the hardware id and hardware display name under general.mobile. Each is a label, a
     * line break and the value, and a cbs-break div separates the two.
     */
    private boolean _jspx_meth_nested_005fnest_005f41(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f20;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f21 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f20 = _jspx_th_cfg_005fproperty_005f21;
        _jspx_th_cfg_005fproperty_005f21.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f21.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f21.setProperty("mobile");
        final int _jspx_eval_cfg_005fproperty_005f20 = _jspx_th_cfg_005fproperty_005f21.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f20 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f20 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f21);
            }
            do {
                out.write("\r\n\t\t\t\t");
                // These writes emit only blank lines. The page markup appears in exactly the order
                // of these writes.
                out.write(" \r\n");
                out.write(" \r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n");
                // The label comes before the value it names, so the message call must stay ahead
                // of the matching write call.
                if (this._jspx_meth_bean_005fmessage_005f91((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (this._jspx_meth_nested_005fwrite_005f6((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                if (this._jspx_meth_bean_005fmessage_005f92((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (this._jspx_meth_nested_005fwrite_005f7((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f21.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f20 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f21.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f20);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f91(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f3.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
        _jspx_th_cfg_005fmessage_005f3.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f3);
        return false;
    }

    /**
     * Writes the hwId property of the current nesting level. Called from the mobile section, that
     * is general.mobile.hwId.
     */
    private boolean _jspx_meth_nested_005fwrite_005f6(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final NestedWriteTag _jspx_th_cfg_005fwrite_005f9 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_cfg_005fwrite_005f9.setPageContext(pageContext);
        _jspx_th_cfg_005fwrite_005f9.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fwrite_005f9.setProperty("hwId");
        _jspx_th_cfg_005fwrite_005f9.doStartTag();
        if (_jspx_th_cfg_005fwrite_005f9.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse((JspTag) _jspx_th_cfg_005fwrite_005f9);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f92(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f4.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
        _jspx_th_cfg_005fmessage_005f4.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f4);
        return false;
    }

    /**
     * Writes hwDisplayName from the current nesting level. Called from the mobile section, that is
     * general.mobile.hwDisplayName.
     */
    private boolean _jspx_meth_nested_005fwrite_005f7(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final NestedWriteTag _jspx_th_cfg_005fwrite_005f10 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_cfg_005fwrite_005f10.setPageContext(pageContext);
        _jspx_th_cfg_005fwrite_005f10.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fwrite_005f10.setProperty("hwDisplayName");
        _jspx_th_cfg_005fwrite_005f10.doStartTag();
        if (_jspx_th_cfg_005fwrite_005f10.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse((JspTag) _jspx_th_cfg_005fwrite_005f10);
        return false;
    }

    /**
     * Renders the cloud file backup block only when general.cloudFileBackup.enableRead compares
     * equal to "true". Any other value leaves the whole block, heading included, out of the page.
     */
    private boolean _jspx_meth_nested_005fequal_005f58(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedEqualTag _jspx_th_cfg_005fequal_005f16;
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedEqualTag _jspx_th_cfg_005fequal_005f17 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_cfg_005fequal_005f16 = _jspx_th_cfg_005fequal_005f17;
        _jspx_th_cfg_005fequal_005f17.setPageContext(pageContext);
        _jspx_th_cfg_005fequal_005f17.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fequal_005f17.setProperty("general.cloudFileBackup.enableRead");
        _jspx_th_cfg_005fequal_005f17.setValue("true");
        final int _jspx_eval_cfg_005fequal_005f16 = _jspx_th_cfg_005fequal_005f17.doStartTag();
        // Only 0 (SKIP_BODY) is tested here. The equal tag writes its body directly, so no body
        // buffer is pushed or popped.
        if (_jspx_eval_cfg_005fequal_005f16 != 0) {
            do {
                // The heading and the nested content sit inside one cbs-main_container div, so
                // both are shown or hidden together.
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if (this._jspx_meth_bean_005fmessage_005f93((JspTag) _jspx_th_cfg_005fequal_005f17, pageContext)) {
                    return true;
                }
                out.write("</h3>\r\n");
                out.write("\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f42((JspTag) _jspx_th_cfg_005fequal_005f17, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t</div>\r\n");
                out.write("\t");
                final int doAfterBody = _jspx_th_cfg_005fequal_005f17.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_cfg_005fequal_005f17.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse((JspTag) _jspx_th_cfg_005fequal_005f16);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f93(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f5.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
        _jspx_th_cfg_005fmessage_005f5.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f5);
        return false;
    }

    /**
     * Opens general, then cloudFileBackup beneath it. The included page runs while
     * general.cloudFileBackup is the current nesting level.
     */
    private boolean _jspx_meth_nested_005fnest_005f42(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f22;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f23 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f22 = _jspx_th_cfg_005fproperty_005f23;
        _jspx_th_cfg_005fproperty_005f23.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f23.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f23.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f22 = _jspx_th_cfg_005fproperty_005f23.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f22 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f22 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f23);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f43((JspTag) _jspx_th_cfg_005fproperty_005f23, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f23.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f22 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f23.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f22);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f43(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f24;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f25 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f24 = _jspx_th_cfg_005fproperty_005f25;
        _jspx_th_cfg_005fproperty_005f25.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f25.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f25.setProperty("cloudFileBackup");
        final int _jspx_eval_cfg_005fproperty_005f24 = _jspx_th_cfg_005fproperty_005f25.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f24 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f24 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f25);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // flush is false because out may be a pushed body buffer, and flushing a body
                // buffer throws an IOException. The included output goes into the same writer at
                // this point.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
                out.write("\r\n\t\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f25.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f24 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f25.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f24);
        return false;
    }

    /**
     * Same nesting pattern for the office365 section. officeExchangeOnline.jsp is included while
     * general.office365 is the current nesting level.
     */
    private boolean _jspx_meth_nested_005fnest_005f44(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f26;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f27 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f26 = _jspx_th_cfg_005fproperty_005f27;
        _jspx_th_cfg_005fproperty_005f27.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f27.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f27.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f26 = _jspx_th_cfg_005fproperty_005f27.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f26 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f26 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f27);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f45((JspTag) _jspx_th_cfg_005fproperty_005f27, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f27.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f26 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f27.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f26);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f45(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f28;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f29 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f28 = _jspx_th_cfg_005fproperty_005f29;
        _jspx_th_cfg_005fproperty_005f29.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f29.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f29.setProperty("office365");
        final int _jspx_eval_cfg_005fproperty_005f28 = _jspx_th_cfg_005fproperty_005f29.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f28 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f28 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f29);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // flush stays false for the same reason as the cloud file backup include: out may
                // be a body buffer.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
                out.write("\r\n\t\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f29.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f28 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f29.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f28);
        return false;
    }

    /**
     * Same nesting pattern for the gws section. gws.jsp is included while general.gws is the
     * current nesting level.
     */
    private boolean _jspx_meth_nested_005fnest_005f46(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f30;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f31 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f30 = _jspx_th_cfg_005fproperty_005f31;
        _jspx_th_cfg_005fproperty_005f31.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f31.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f31.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f30 = _jspx_th_cfg_005fproperty_005f31.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f30 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f30 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f31);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f47((JspTag) _jspx_th_cfg_005fproperty_005f31, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f31.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f30 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f31.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f30);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f47(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f32;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f33 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f32 = _jspx_th_cfg_005fproperty_005f33;
        _jspx_th_cfg_005fproperty_005f33.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f33.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f33.setProperty("gws");
        final int _jspx_eval_cfg_005fproperty_005f32 = _jspx_th_cfg_005fproperty_005f33.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f32 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f32 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f33);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // flush stays false here too, because out may be a body buffer.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
                out.write("\r\n\t\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f33.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f32 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f33.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f32);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f94(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f6.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
        _jspx_th_cfg_005fmessage_005f6.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f6);
        return false;
    }

    /**
     * Writes the text for GLOBAL.General.Yes through the javascript message tag. It draws on its
     * own pool because that tag is a different class from the bean message tag.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f0(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final com.ixdaria.atl.taglib.javascript.MessageTag jsAvailableTypes = (com.ixdaria.atl.taglib.javascript.MessageTag) this.javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        jsAvailableTypes.setPageContext(pageContext);
        jsAvailableTypes.setParent((Tag) _jspx_parent);
        jsAvailableTypes.setKey("GLOBAL.General.Yes");
        jsAvailableTypes.doStartTag();
        if (jsAvailableTypes.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse((JspTag) jsAvailableTypes);
        return false;
    }

    /**
     * Counterpart of the Yes message, using GLOBAL.General.No and the same pool.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f1(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final com.ixdaria.atl.taglib.javascript.MessageTag jsAvailableTypes = (com.ixdaria.atl.taglib.javascript.MessageTag) this.javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        jsAvailableTypes.setPageContext(pageContext);
        jsAvailableTypes.setParent((Tag) _jspx_parent);
        jsAvailableTypes.setKey("GLOBAL.General.No");
        jsAvailableTypes.doStartTag();
        if (jsAvailableTypes.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse((JspTag) jsAvailableTypes);
        return false;
    }

    /**
     * Sets the bean name EditBackupSetBean along with the property general.type, which is why it
     * draws from beanWriteTagPool.
     */
    private boolean _jspx_meth_nested_005fwrite_005f8(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final NestedWriteTag _jspx_th_cfg_005fwrite_005f11 = (NestedWriteTag) this.beanWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_cfg_005fwrite_005f11.setPageContext(pageContext);
        _jspx_th_cfg_005fwrite_005f11.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fwrite_005f11.setName("EditBackupSetBean");
        _jspx_th_cfg_005fwrite_005f11.setProperty("general.type");
        _jspx_th_cfg_005fwrite_005f11.doStartTag();
        if (_jspx_th_cfg_005fwrite_005f11.doEndTag() == 5) {
            return true;
        }
        this.beanWriteTagPool.reuse((JspTag) _jspx_th_cfg_005fwrite_005f11);
        return false;
    }

    /**
     * When winAuthCompulsory equals "true", writes the call enforceWinUserAuth(); into the output.
     * For any other value nothing is written. The text is script code, so it only runs where it
     * lands inside a script element.
     */
    private boolean _jspx_meth_nested_005fequal_005f63(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_cfg_005fequal_005f21 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_cfg_005fequal_005f21.setPageContext(pageContext);
        _jspx_th_cfg_005fequal_005f21.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fequal_005f21.setProperty("winAuthCompulsory");
        _jspx_th_cfg_005fequal_005f21.setValue("true");
        final int _jspx_eval_cfg_005fequal_005f21 = _jspx_th_cfg_005fequal_005f21.doStartTag();
        if (_jspx_eval_cfg_005fequal_005f21 != 0) {
            do {
                out.write("\r\n\t\tenforceWinUserAuth();\r\n\t\t");
                final int doAfterBody = _jspx_th_cfg_005fequal_005f21.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_cfg_005fequal_005f21.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse((JspTag) _jspx_th_cfg_005fequal_005f21);
        return false;
    }

    /**
     * When enabled equals "false", writes style="display:none", which hides the element it lands
     * in. Any other value writes nothing and leaves the element visible. The output is a bare
     * attribute, so the call must sit inside an opening tag.
     */
    private boolean _jspx_meth_nested_005fequal_005f64(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_cfg_005fequal_005f22 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_cfg_005fequal_005f22.setPageContext(pageContext);
        _jspx_th_cfg_005fequal_005f22.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fequal_005f22.setProperty("enabled");
        _jspx_th_cfg_005fequal_005f22.setValue("false");
        final int _jspx_eval_cfg_005fequal_005f22 = _jspx_th_cfg_005fequal_005f22.doStartTag();
        if (_jspx_eval_cfg_005fequal_005f22 != 0) {
            do {
                out.write("style=\"display:none\"");
                final int doAfterBody = _jspx_th_cfg_005fequal_005f22.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_cfg_005fequal_005f22.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse((JspTag) _jspx_th_cfg_005fequal_005f22);
        return false;
    }

    /**
     * Label for the Windows domain field; the username and password labels below follow the same
     * pattern.
     */
    private boolean _jspx_meth_bean_005fmessage_005f95(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f7.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f7.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
        _jspx_th_cfg_005fmessage_005f7.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f7.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f7);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f96(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f8.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f8.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
        _jspx_th_cfg_005fmessage_005f8.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f8.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f8);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f97(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f9.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f9.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
        _jspx_th_cfg_005fmessage_005f9.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f9.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f9);
        return false;
    }

    /**
     * Binds the password property of the current nesting level, with size passed as the string
     * "50".
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f11(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final PasswordTag _jspx_th_cfg_005fpassword_005f1 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
        _jspx_th_cfg_005fpassword_005f1.setPageContext(pageContext);
        _jspx_th_cfg_005fpassword_005f1.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fpassword_005f1.setProperty("password");
        _jspx_th_cfg_005fpassword_005f1.setSize("50");
        _jspx_th_cfg_005fpassword_005f1.doStartTag();
        if (_jspx_th_cfg_005fpassword_005f1.doEndTag() == 5) {
            return true;
        }
        // Handed back to passwordTagPool, never to another pool, since each pool holds a single
        // tag class.
        this.passwordTagPool.reuse((JspTag) _jspx_th_cfg_005fpassword_005f1);
        return false;
    }
}
