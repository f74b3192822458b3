package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Generated page class for the edit preempted backup set form. The helper
 * methods render the tag bodies for the general, platform and backup set type
 * fields, drawing their tag handlers from pools.
 */
public final class editPreemptedBSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * Each pool hands out handlers configured with one fixed set of attributes. A handler returns
     * to its pool only after doEndTag lets the page continue.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool equalNameTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool displayOsTextTagPool;
    private TagHandlerPool osTextTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool displayTypeTextTagPool;
    private TagHandlerPool hiddenTagPool;

    private boolean _jspx_meth_nested_005fequal_005f2(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("general.shadowProtect.encryptionEnabled");
        tag1.setValue("true");
        if (tag1.doStartTag() != 0) {
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other value ends
            // the loop.
            do {
                // Emitted only when general.shadowProtect.encryptionEnabled equals "true".
                // Otherwise this script adds nothing, and the rows keep whatever state the page
                // gave them.
                out.write("\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t");
            } while (tag1.doAfterBody() == 2);
        }
        // A doEndTag result of 5 is SKIP_PAGE, and returning true tells the caller to stop
        // rendering the rest of the page. The handler then stays out of the pool, so reuse only
        // happens on the normal path.
        if (tag1.doEndTag() == 5) {
            return true;
        }
        // Returning the handler only after a normal end means a pool never holds a handler whose
        // page was cut short.
        equalTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fequal_005f8(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // This uses equalNameTagPool rather than equalTagPool because the handler also gets a
        // name. Each pool holds handlers set up with one attribute set, so mixing them could leave
        // a reused handler carrying a name it was never given here.
        NestedEqualTag tag1 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        // The named lookup reads general.preempted from the EditTabsBeanRoot bean, not from the
        // current nesting level. The preempted checks in notEqual_005f1 and notEqual_005f8 are
        // relative instead.
        tag1.setName("EditTabsBeanRoot");
        tag1.setProperty("general.preempted");
        tag1.setValue("true");
        if (tag1.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // Emits script that keeps the .shadowProtectEncryption rows in step with the
                // #encryptionEnabled checkbox. It is written only when general.preempted is
                // "true".
                out.write("\r\n\t\tif ($('#encryptionEnabled').prop('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t");
            } while (tag1.doAfterBody() == 2);
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        equalNameTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.access.user.backupSets.General");
        // The message tag has no body, so the result of doStartTag is not checked; only doEndTag
        // decides whether the page continues.
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("GLOBAL.UserProfile.ID");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("general.id");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.access.user.backupSets.general.Name");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.access.user.backupSets.Owner");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("general.owner");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("preempted");
        tag1.setValue("true");
        if (tag1.doStartTag() != 0) {
            do {
                // The return of #backupSetType is emitted only when preempted is not "true". That
                // id belongs both to the hidden field in hidden_005f0 and to the select in
                // select_005f4, so the script reads whichever one is rendered.
                out.write("\r\n\t\treturn $(\"#backupSetType\").val();\r\n\t");
            } while (tag1.doAfterBody() == 2);
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.policy.Platform");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005ftext_005f0(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        NestedTextTag tag1 = (NestedTextTag) displayOsTextTagPool.get(NestedTextTag.class);
        // Size 50 matches displayType in text_005f2, so both read-only fields render at the same
        // width.
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("displayOS");
        tag1.setSize("50");
        // A disabled input is not submitted with the form, so displayOS is for display only. The
        // submitted os value comes from the field with id backupSetOS.
        tag1.setDisabled(true);
        tag1.setStyleId("displayOS");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        displayOsTextTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005ftext_005f1(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        // Uses its own pool apart from displayOsTextTagPool because this handler gets a style but
        // no size or disabled flag.
        NestedTextTag tag1 = (NestedTextTag) osTextTagPool.get(NestedTextTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("os");
        // This id is also given to the OS select in select_005f0, so scripts looking up
        // #backupSetOS get whichever of the two is on the page.
        tag1.setStyleId("backupSetOS");
        tag1.setStyle("display:none");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        osTextTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        // Same key as message_005f4, so both platform rows show the same label.
        tag1.setKey("jsp.obs.policy.Platform");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        // Options come from osList and the chosen value binds to os. changeOS receives the newly
        // selected value.
        tag1.setOptionsProperty("osList");
        tag1.setProperty("os");
        tag1.setOnchange("changeOS(this.value)");
        tag1.setStyleId("backupSetOS");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005ftext_005f2(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        NestedTextTag tag1 = (NestedTextTag) displayTypeTextTagPool.get(NestedTextTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("displayType");
        tag1.setSize("50");
        // Disabled, so displayType is shown but not submitted; the type value travels in the
        // hidden field from hidden_005f0.
        tag1.setDisabled(true);
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        displayTypeTextTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        NestedHiddenTag tag1 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("type");
        // This shares its id with the type select in select_005f4, and the script from
        // notEqual_005f1 reads that id.
        tag1.setStyleId("backupSetType");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        hiddenTagPool.reuse(tag1);
        return false;
    }

    /**
     * Renders runType.jsp inside a nest on cloudFileBackup. nest_005f3 and nest_005f4 do the same
     * for office365 and gws, and nest_005f5 to nest_005f7 repeat all three.
     */
    private boolean _jspx_meth_nested_005fnest_005f2(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("cloudFileBackup");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            // doStartTag returns 1 (EVAL_BODY_INCLUDE) when the body goes straight to the page
            // writer. Any other non-zero value here is EVAL_BODY_BUFFERED: the body is captured in
            // a BodyContent pushed onto the context, and out now points at that buffer.
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // Flush is false because out may be a BodyContent here, and a BodyContent may not
                // be flushed. The include runs while the nest tag is open, so nested properties in
                // runType.jsp resolve under cloudFileBackup.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            // Pop only when a body was pushed, and before doEndTag, so the tag and later output
            // see the page writer again. Popping after a result of 1 would unbalance the writer
            // stack.
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f3(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("office365");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // Same include as in nest_005f2, resolved under office365.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f4(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("gws");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // Same include as in nest_005f2, resolved under gws.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        // Each platform's type list binds to its own property (winType, macType, linuxType), but
        // all three pass the chosen value to changeType.
        tag1.setOptionsProperty("windowsTypeList");
        tag1.setProperty("winType");
        tag1.setStyleId("windowsTypeList");
        tag1.setOnchange("changeType(this.value)");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("macTypeList");
        tag1.setProperty("macType");
        tag1.setStyleId("macTypeList");
        tag1.setOnchange("changeType(this.value)");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("linuxTypeList");
        tag1.setProperty("linuxType");
        tag1.setStyleId("linuxTypeList");
        tag1.setOnchange("changeType(this.value)");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    /**
     * Renders the backup set type select only when the relative preempted property is not "true".
     * When it is "true", nothing comes from this method.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("preempted");
        tag1.setValue("true");
        if (tag1.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // The child select gets tag1 as its parent. If the child asks to skip the page,
                // this method returns at once, leaving the body loop unfinished and tag1 out of
                // its pool.
                if (_jspx_meth_nested_002dpriv_005fselect_005f4(tag1, context)) {
                    return true;
                }
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // These three writes emit carriage return, line feed and tab as char codes, the
                // same output as the literal "\r\n\t".
                out.write(13);
                out.write(10);
                out.write(9);
            } while (tag1.doAfterBody() == 2);
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(tag1);
        // A false result lets the caller keep rendering after this block.
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        // typeListUpdate is passed the select element itself, not its value, unlike changeOS and
        // changeType.
        tag1.setOptionsProperty("backupSetTypeList");
        tag1.setProperty("type");
        tag1.setOnchange("typeListUpdate(this)");
        tag1.setStyleId("backupSetType");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f5(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("cloudFileBackup");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // Same include as in nest_005f2, under cloudFileBackup again.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f6(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("office365");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // Same include as in nest_005f2, under office365.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    private boolean _jspx_meth_nested_005fnest_005f7(JspTag tag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("gws");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // Same include as in nest_005f2, under gws.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

}
