package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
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
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders part of the backup set edit page through JSP tag handlers. Each helper takes a handler
 * from a pool, sets its parent and attributes, and runs it. A helper returns true when the
 * handler's doEndTag answers SKIP_PAGE (5); the caller then stops rendering the rest of the page.
 */
public final class editPreemptedBSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * A pooled handler keeps attribute values from its last use. Each pool therefore serves only
     * call sites that apply the same set of setters, so no stale value carries over.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool selectTagPool;
    /**
     * Handlers here get only optionsProperty and property. They are kept apart from selectTagPool,
     * whose handlers also get onchange and styleId, so that those values are not carried into a
     * plain select.
     */
    private TagHandlerPool plainSelectTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool nestedTextTagPool;
    private TagHandlerPool authModeSelectTagPool;
    /**
     * Kept apart from textTagPool because handlers there get setDisabled(true). A loginID field
     * drawn from that pool could inherit the disabled flag.
     */
    private TagHandlerPool loginIdTextTagPool;
    private TagHandlerPool passwordTagPool;

    /**
     * Writes the localized text for the given message key. It has no body.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.policy.Platform");
        handler.doStartTag();
        // 5 is SKIP_PAGE. In that case the method returns at once and the handler is not given
        // back to its pool.
        if (handler.doEndTag() == 5) {
            return true;
        }
        // The handler is returned to its pool only after a normal end, so the next call site that
        // uses it finds it idle.
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * The OS selector lists options from "osList" and binds the choice to "os".
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) selectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("osList");
        handler.setProperty("os");
        // The selected value is passed to changeOS in the page script. The element also gets the
        // fixed id "backupSetOS".
        handler.setOnchange("changeOS(this.value)");
        handler.setStyleId("backupSetOS");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.destination.Mode");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * This shows the editable method type list only when selectMethodType equals "true". The
     * notEqual helper on the same property shows the read-only field in every other case, so
     * exactly one of the two appears.
     */
    private boolean _jspx_meth_nested_005fequal_005f28(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectMethodType");
        handler.setValue("true");
        // 0 is SKIP_BODY. The body, including the nested select, is written only when the
        // condition holds.
        if (handler.doStartTag() != 0) {
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
            do {
                // These are CR, LF and tab, written as whitespace around the nested field.
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005fselect_005f6(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Binds the chosen value to "methodType" with options from "methodTypeList". It uses the plain
     * pool because it sets no onchange or styleId.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) plainSelectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("methodTypeList");
        handler.setProperty("methodType");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        plainSelectTagPool.reuse(handler);
        return false;
    }

    /**
     * This is the complement of the selectMethodType equal check. When the flag is anything but
     * "true", a disabled text field showing displayMethodType is shown instead of the list.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag handler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectMethodType");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005ftext_005f1(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(handler);
        return false;
    }

    /**
     * Read-only display of the method type at width 70. Its handler comes from the pool whose
     * handlers always get the disabled flag.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) textTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("displayMethodType");
        handler.setSize("70");
        handler.setDisabled(true);
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        textTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * When enableOption is "true", the "server" field is editable. The notEqual helper on the same
     * property renders it disabled otherwise.
     */
    private boolean _jspx_meth_nested_005fequal_005f29(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("enableOption");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_005ftext_005f3(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * This uses the Struts nested text tag rather than the TextTag used for the disabled variant.
     * It has its own pool, so the two handler types never share one.
     */
    private boolean _jspx_meth_nested_005ftext_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedTextTag handler = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("server");
        handler.setSize("50");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        nestedTextTagPool.reuse(handler);
        return false;
    }

    /**
     * This is the complement of the enableOption equal check. It renders the same "server"
     * property at the same width, but disabled.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag handler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("enableOption");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005ftext_005f2(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(handler);
        return false;
    }

    /**
     * Disabled "server" field at width 50. Its setter set matches the other textTagPool users.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) textTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("server");
        handler.setSize("50");
        handler.setDisabled(true);
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        textTagPool.reuse(handler);
        return false;
    }

    /**
     * Binds the choice to "authenticationMode" and calls showAuthentication with the selected
     * value on change. It has its own pool because its setter set differs from both other select
     * pools.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) authModeSelectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("authenticationModeList");
        handler.setProperty("authenticationMode");
        handler.setOnchange("showAuthentication(this.value)");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        authModeSelectTagPool.reuse(handler);
        return false;
    }

    /**
     * Editable login ID field at width 50. It has no disabled flag, hence the separate pool.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) loginIdTextTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("loginID");
        handler.setSize("50");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        loginIdTextTagPool.reuse(handler);
        return false;
    }

    /**
     * Password field bound to "password" at width 50.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        PasswordTag handler = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("password");
        handler.setSize("50");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        passwordTagPool.reuse(handler);
        return false;
    }

    /**
     * The Exchange section is written only when general.msExServer.enableRead equals "true". The
     * full dotted path is needed here because this check runs before the nest helpers set the
     * nesting level.
     */
    private boolean _jspx_meth_nested_005fequal_005f31(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("general.msExServer.enableRead");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                // The markup around the heading is plain text written between the nested helpers.
                // Its order must match the tag calls so that the div and h3 close properly.
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f10(handler, context)) {
                    return true;
                }
                out.write("</h3>\r\n\t\t\t");
                if (_jspx_meth_nested_005fnest_005f10(handler, context)) {
                    return true;
                }
                out.write("\r\n\t\t</div>\r\n\t");
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Sets the nesting level to "general". Nested tags inside resolve their properties relative to
     * that bean.
     */
    private boolean _jspx_meth_nested_005fnest_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("general");
        int startTag = handler.doStartTag();
        if (startTag != 0) {
            // 1 (EVAL_BODY_INCLUDE) writes the body straight to the page. Any other nonzero result
            // makes the body go into a pushed buffer, and out is switched to that buffer.
            if (startTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, handler);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f11(handler, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t");
            } while (handler.doAfterBody() == 2);
            // This pairs with startBufferedBody above and restores the page writer. Both are
            // guarded by the same test, so the writer stack stays balanced.
            if (startTag != 1) {
                context.popBody();
            }
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(handler);
        return false;
    }

    /**
     * Adds "msExServer" below "general". Inside this body, a property such as "selectVersion"
     * resolves to general.msExServer.selectVersion.
     */
    private boolean _jspx_meth_nested_005fnest_005f11(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("msExServer");
        int startTag = handler.doStartTag();
        if (startTag != 0) {
            if (startTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, handler);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // This is fixed whitespace before the version label. It does not change how the
                // fields work.
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f11(handler, context)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fequal_005f32(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                if (_jspx_meth_nested_005fnotEqual_005f16(handler, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (handler.doAfterBody() == 2);
            if (startTag != 1) {
                context.popBody();
            }
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * When selectVersion is "true", a version list is offered. The notEqual helper on the same
     * property shows the read-only version otherwise.
     */
    private boolean _jspx_meth_nested_005fequal_005f32(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectVersion");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005fselect_005f8(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Binds the choice to "version" with options from "versionList". It uses the plain select pool
     * because its setters are the same.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) plainSelectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("versionList");
        handler.setProperty("version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        plainSelectTagPool.reuse(handler);
        return false;
    }

    /**
     * This is the complement of the selectVersion equal check. It shows displayVersion in a
     * disabled field.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag handler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectVersion");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005ftext_005f4(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(handler);
        return false;
    }

    /**
     * Read-only version display at width 80, wider than the other disabled fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) textTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("displayVersion");
        handler.setSize("80");
        handler.setDisabled(true);
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        textTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Prints the value of "version" as text, resolved against the nesting level its caller sets.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedWriteTag handler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(handler);
        return false;
    }

    /**
     * The body written here is script text, not markup. When selectMode is "true", it hides
     * elements with the ExMailModeList class.
     */
    private boolean _jspx_meth_nested_005fequal_005f34(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectMode");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t$('.ExMailModeList').hide();\r\n\t");
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Same selectVersion check as the earlier version block. Only the leading whitespace differs,
     * with three CR LF tab runs before the select.
     */
    private boolean _jspx_meth_nested_005fequal_005f35(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectVersion");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                out.write(13);
                out.write(10);
                out.write(9);
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005fselect_005f9(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

}
