package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders part of the backup-set edit tab. It covers the version chooser, the section labels, the
 * mobile hardware fields, the cloud file backup and Office 365 sections, and the Windows user
 * authentication labels with a disabled password field. Each method borrows a handler from the
 * pool for its tag class, runs it through the Tag lifecycle and returns it to that pool. A true
 * result means some tag returned SKIP_PAGE. The caller must then stop writing and return true
 * itself, so the stop travels up to the page.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent {

    private TagHandlerPool equalTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool nestedPropertyTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool passwordTagPool;

    private boolean _jspx_meth_nested_005fequal_005f53(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // A pooled handler may still hold attribute values from an earlier use. So setPageContext
        // and setParent come first, and every attribute this use needs is set again before
        // doStartTag.
        NestedEqualTag tagHandler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // This tag and the notEqual tag test the same property against the same value. For any one
        // value only one of their bodies renders: either the version select or the disabled
        // displayVersion field, never both. Keep their property and value in step.
        tagHandler.setProperty("selectVersion");
        tagHandler.setValue("true");
        if (tagHandler.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005fselect_005f10(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalTagPool.reuse(tagHandler);
            return true;
        }
        equalTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // Same borrow-and-return pattern as the other methods. The handler is shared through
        // selectTagPool, so it must be handed back on every normal exit.
        SelectTag tagHandler = (SelectTag) selectTagPool.get(SelectTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Both values are property names read by the select tag, not literal option values.
        tagHandler.setOptionsProperty("versionList");
        tagHandler.setProperty("version");
        // The start result goes unused because this tag has no body here. doEndTag must still be
        // called to finish the tag and to learn whether the page continues.
        int _jspx_eval_nested_002dpriv_005fselect_005f10 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            selectTagPool.reuse(tagHandler);
            return true;
        }
        selectTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag tagHandler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Mirror of the equal test on "selectVersion": this body renders only when the value is
        // not "true", and shows the version as a read-only field.
        tagHandler.setProperty("selectVersion");
        tagHandler.setValue("true");
        if (tagHandler.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005ftext_005f43(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(tagHandler);
            return true;
        }
        notEqualTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005ftext_005f43(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        TextTag tagHandler = (TextTag) textTagPool.get(TextTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Shown only when selectVersion is not "true". The field is rendered disabled and 80 wide,
        // so the version is displayed but cannot be edited here.
        tagHandler.setProperty("displayVersion");
        tagHandler.setSize("80");
        tagHandler.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f43 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            textTagPool.reuse(tagHandler);
            return true;
        }
        textTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f80(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // A Struts message tag throws a JspException when the key is missing from the message
        // resources, rather than printing nothing. Each key used on this page must exist in the
        // bundle.
        tagHandler.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
        int _jspx_eval_bean_005fmessage_005f80 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f81(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
        int _jspx_eval_bean_005fmessage_005f81 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f82(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
        int _jspx_eval_bean_005fmessage_005f82 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f83(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
        int _jspx_eval_bean_005fmessage_005f83 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f84(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.Mobile");
        int _jspx_eval_bean_005fmessage_005f84 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f26(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Nested property tags stack their property names. Tags inside the "mobile" tag therefore
        // resolve against general.mobile rather than the form root.
        tagHandler.setProperty("general");
        int _jspx_eval_nested_005fnest_005f26 = tagHandler.doStartTag();
        // SKIP_BODY skips the body entirely. EVAL_BODY_INCLUDE writes the body straight to the
        // current writer. Any other result, EVAL_BODY_BUFFERED, needs a pushed buffer so the tag
        // can read its own body.
        if (_jspx_eval_nested_005fnest_005f26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f26 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // pushBody swaps out for a fresh BodyContent. setBodyContent and doInitBody must
                // follow in this order and before the first write of the body.
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            // Once started, the body runs at least once and repeats while doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // A true result from the child means a tag asked to skip the page, so return at
                // once without writing the rest of this body.
                if (_jspx_meth_nested_005fnest_005f27(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            // Each pushBody needs exactly one popBody, which restores out to the enclosing writer.
            // Without it, the rest of the page would be written into this buffer.
            if (_jspx_eval_nested_005fnest_005f26 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        // doEndTag runs whether or not the body was evaluated. The handler goes back to the pool
        // on both the skip and the continue path.
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f27(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Inside "general", so the write tags below read general.mobile.hwId and
        // general.mobile.hwDisplayName.
        tagHandler.setProperty("mobile");
        int _jspx_eval_nested_005fnest_005f27 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f27 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                // Template whitespace only. It changes the HTML source layout, not what the page
                // does.
                out.write("\r\n" + "\t\t");
                out.write(" \r\n" + " \r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "");
                if (_jspx_meth_bean_005fmessage_005f85(tagHandler, context))
                    return true;
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fwrite_005f5(tagHandler, context))
                    return true;
                // The break div separates the hardware ID block from the display name block.
                out.write("\r\n" + "<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_005fmessage_005f86(tagHandler, context))
                    return true;
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fwrite_005f6(tagHandler, context))
                    return true;
                out.write("\r\n" + "\r\n" + "");
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f27 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f85(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
        int _jspx_eval_bean_005fmessage_005f85 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedWriteTag tagHandler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Resolves to general.mobile.hwId through the enclosing nested tags. Struts write tags
        // escape HTML by default, so markup in the value is shown as text.
        tagHandler.setProperty("hwId");
        int _jspx_eval_nested_005fwrite_005f5 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            writeTagPool.reuse(tagHandler);
            return true;
        }
        writeTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f86(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
        int _jspx_eval_bean_005fmessage_005f86 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fwrite_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedWriteTag tagHandler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Same resolution and escaping as hwId, here for general.mobile.hwDisplayName.
        tagHandler.setProperty("hwDisplayName");
        int _jspx_eval_nested_005fwrite_005f6 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            writeTagPool.reuse(tagHandler);
            return true;
        }
        writeTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f87(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
        int _jspx_eval_bean_005fmessage_005f87 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    /**
     * Same two-level nesting as the mobile section. Here the inner level is "cloudFileBackup", and
     * its body is a page include instead of inline tags.
     */
    private boolean _jspx_meth_nested_005fnest_005f28(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // The request and response are needed only because the nested body includes another page.
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("general");
        int _jspx_eval_nested_005fnest_005f28 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f28 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_005fnest_005f29(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f28 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f29(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("cloudFileBackup");
        int _jspx_eval_nested_005fnest_005f29 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f29 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write("\r\n" + "\t\t");
                // After pushBody the writer here may be a BodyContent, and flushing a BodyContent
                // throws IOException, so the flush argument must stay false. The include runs
                // inside the body of the "general" and "cloudFileBackup" nested tags, so nested
                // tags in the included page resolve relative to general.cloudFileBackup.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp",
                        out, false);
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f29 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f88(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // This key lives outside the jsp.obs.access prefix used by the other labels. It must still
        // be present in the same message resources.
        tagHandler.setKey("GLOBAL.Software.Office365Mail");
        int _jspx_eval_bean_005fmessage_005f88 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    /**
     * Same two-level nesting, with "office365" as the inner level around the Exchange Online
     * include.
     */
    private boolean _jspx_meth_nested_005fnest_005f30(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("general");
        int _jspx_eval_nested_005fnest_005f30 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f30 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_005fnest_005f31(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f30 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f31(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("office365");
        int _jspx_eval_nested_005fnest_005f31 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f31 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write("\r\n" + "\t\t");
                // The flush argument stays false for the same reason as the cloud file backup
                // include. Nested tags in the included page resolve relative to general.office365.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp",
                        out, false);
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f31 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f89(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
        int _jspx_eval_bean_005fmessage_005f89 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f90(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
        int _jspx_eval_bean_005fmessage_005f90 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f91(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
        int _jspx_eval_bean_005fmessage_005f91 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f92(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
        int _jspx_eval_bean_005fmessage_005f92 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }

    /**
     * Only the property, size and disabled flag are set. Any other attribute keeps whatever the
     * pool handler carries from its last use if this tag reads it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        PasswordTag tagHandler = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Rendered disabled and 50 wide, so the password field is shown but not editable on this
        // tab.
        tagHandler.setProperty("password");
        tagHandler.setSize("50");
        tagHandler.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fpassword_005f10 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            passwordTagPool.reuse(tagHandler);
            return true;
        }
        passwordTagPool.reuse(tagHandler);
        return false;
    }
}
