package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Compiled JSP page for the general tab of the backup set editor.
// Each _jspx_meth_* method renders one tag and returns true when the rest of the page is to be skipped.
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Handlers are pooled per combination of attributes a tag uses, so two tags of the same class
     * with different attribute sets draw from separate pools.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool equalNamedTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool nestedPropertyTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool displayOsTextPool;
    private TagHandlerPool osTextPool;
    private TagHandlerPool selectPool;
    private TagHandlerPool displayTypeTextPool;
    private TagHandlerPool hiddenPool;
    /**
     * Holds select handlers that set only optionsProperty and property. selectPool holds those
     * that also set onchange and styleId.
     */
    private TagHandlerPool selectTagPool;

    /**
     * Writes script that shows the shadowProtectEncryption elements when
     * general.shadowProtect.encryptionEnabled equals the string "true". Any other value, or a
     * missing one, writes nothing.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(pageContext);
        // The page context and parent are set before the other attributes, as the tag lifecycle
        // requires. The parent lets nested tags find their enclosing nesting level.
        equalTag.setParent((Tag) tag);
        equalTag.setProperty("general.shadowProtect.encryptionEnabled");
        equalTag.setValue("true");
        // The body is written only when the start tag does not skip it. doAfterBody may ask for it
        // to be written again, hence the loop.
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t$('.shadowProtectEncryption').show();\r\n\t\t");
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        // When the tag ends the page, the handler still goes back to its pool before true tells
        // every caller to stop writing.
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(equalTag);
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Only when general.preempted is "true": visibility of the shadowProtectEncryption elements
     * then follows the checked state of #encryptionEnabled rather than the stored setting.
     */
    private boolean _jspx_meth_nested_005fequal_005f7(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        // Uses its own pool because this tag sets name as well as property and value, unlike the
        // tags drawn from equalTagPool.
        NestedEqualTag equalTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(pageContext);
        equalTag.setParent((Tag) tag);
        // Compares against the bean named EditTabsBeanRoot, rather than only the enclosing nesting
        // level as the unnamed equal tags do.
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("general.preempted");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\tif ($('#encryptionEnabled').attr('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t\t");
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            equalNamedTagPool.reuse(equalTag);
            return true;
        }
        equalNamedTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Message tags write the resource text for their key and have no body, so only the end tag
     * result matters.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.General");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("GLOBAL.UserProfile.ID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the value of general.id at the current nesting level. It has no body, so only the end
     * result decides whether the page goes on.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(pageContext);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("general.id");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            writeTagPool.reuse(writeTag);
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Name");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.Owner");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_nested_005fwrite_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(pageContext);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("general.owner");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            writeTagPool.reuse(writeTag);
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes a return of the #backupSetType value only when preempted is not "true". When it is
     * "true", no return statement is emitted.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(pageContext);
        notEqualTag.setParent((Tag) tag);
        // Relative to the enclosing nesting level, unlike the general.preempted lookup that names
        // EditTabsBeanRoot.
        notEqualTag.setProperty("preempted");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\treturn $(\"#backupSetType\").val();\r\n\t\t");
            } while (notEqualTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notEqualTag);
            return true;
        }
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.policy.Platform");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Display-only OS text. It is disabled, and browsers do not submit disabled fields, so
     * displayOS is not posted back.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedTextTag textTag = (NestedTextTag) displayOsTextPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) tag);
        textTag.setProperty("displayOS");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.setStyleId("displayOS");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            displayOsTextPool.reuse(textTag);
            return true;
        }
        displayOsTextPool.reuse(textTag);
        return false;
    }

    /**
     * Posts os through a text field hidden with display:none under the id backupSetOS. The OS
     * select also uses that id and property, so the two must be kept in step.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedTextTag textTag = (NestedTextTag) osTextPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) tag);
        textTag.setProperty("os");
        textTag.setStyleId("backupSetOS");
        textTag.setStyle("display:none");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            osTextPool.reuse(textTag);
            return true;
        }
        osTextPool.reuse(textTag);
        return false;
    }

    /**
     * OS choice bound to os, with options from osList. A change calls changeOS with the chosen
     * value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("osList");
        selectTag.setProperty("os");
        selectTag.setOnchange("changeOS(this.value)");
        selectTag.setStyleId("backupSetOS");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Type");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Disabled like displayOS, so displayType is shown but never submitted.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedTextTag textTag = (NestedTextTag) displayTypeTextPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) tag);
        textTag.setProperty("displayType");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            displayTypeTextPool.reuse(textTag);
            return true;
        }
        displayTypeTextPool.reuse(textTag);
        return false;
    }

    /**
     * Carries type as a hidden field under the id backupSetType, which the script reads with
     * $("#backupSetType").val(). The select for type uses the same id, so a rename must be made in
     * every place.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) tag);
        hiddenTag.setProperty("type");
        hiddenTag.setStyleId("backupSetType");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenPool.reuse(hiddenTag);
            return true;
        }
        hiddenPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Each platform-specific type select below binds its own property, winType, macType or
     * linuxType. All of them report a change through changeType.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("windowsTypeList");
        selectTag.setProperty("winType");
        selectTag.setStyleId("windowsTypeList");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("macTypeList");
        selectTag.setProperty("macType");
        selectTag.setStyleId("macTypeList");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("linuxTypeList");
        selectTag.setProperty("linuxType");
        selectTag.setStyleId("linuxTypeList");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }

    /**
     * Renders the editable type select only when preempted is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(pageContext);
        notEqualTag.setParent((Tag) tag);
        notEqualTag.setProperty("preempted");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t");
                // Propagates the child's request to skip the rest of the page without writing the
                // trailing whitespace.
                if (_jspx_meth_nested_002dpriv_005fselect_005f4(notEqualTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (notEqualTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notEqualTag);
            return true;
        }
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Binds type through the Windows type list and takes the id backupSetType, the same id the
     * hidden type field uses and the script reads from.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("windowsTypeList");
        selectTag.setProperty("type");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.setStyleId("backupSetType");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Opens the general level. Together with the mssql level below it, a property named inside is
     * looked up under both. For example, selectMethodType is read as
     * general.mssql.selectMethodType.
     */
    private boolean _jspx_meth_nested_005fnest_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedPropertyTag propertyTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(pageContext);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("general");
        int _jspx_eval_nested_005fnest_005f2 = propertyTag.doStartTag();
        if (_jspx_eval_nested_005fnest_005f2 != Tag.SKIP_BODY) {
            // The body is buffered unless the tag asks to include it directly
            if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE) {
                // From here until popBody, out points at the buffered BodyContent, so every write
                // in the loop goes into the tag's buffer rather than the page. The push and pop
                // must stay paired or later output lands in the wrong writer.
                out = pageContext.pushBody();
                propertyTag.setBodyContent((BodyContent) out);
                propertyTag.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // A true result from a child means the page is being abandoned, so it is passed
                // straight up and nothing more is written.
                if (_jspx_meth_nested_005fnest_005f3(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // Pops only when a body was pushed above; an EVAL_BODY_INCLUDE start wrote straight to
            // the page and has nothing to pop.
            if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE) {
                pageContext.popBody();
            }
        }
        if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(propertyTag);
            return true;
        }
        nestedPropertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Second nesting level. Properties in its body resolve under general.mssql when this is called
     * from the general level above.
     */
    private boolean _jspx_meth_nested_005fnest_005f3(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedPropertyTag propertyTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(pageContext);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("mssql");
        int _jspx_eval_nested_005fnest_005f3 = propertyTag.doStartTag();
        if (_jspx_eval_nested_005fnest_005f3 != Tag.SKIP_BODY) {
            // The body is buffered unless the tag asks to include it directly
            if (_jspx_eval_nested_005fnest_005f3 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                propertyTag.setBodyContent((BodyContent) out);
                propertyTag.doInitBody();
            }
            do {
                out.write("\r\n\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n ");
                out.write("\r\n\r\n");
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f7(propertyTag, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                // Each equal and notEqual pair writes at most one of its two alternatives,
                // depending on the same property.
                if (_jspx_meth_nested_005fequal_005f24(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_nested_005fnotEqual_005f6(propertyTag, pageContext)) {
                    return true;
                }
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_005fmessage_005f8(propertyTag, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fequal_005f25(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_nested_005fnotEqual_005f7(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f3 != Tag.EVAL_BODY_INCLUDE) {
                pageContext.popBody();
            }
        }
        if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(propertyTag);
            return true;
        }
        nestedPropertyTagPool.reuse(propertyTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * The method select is rendered only when selectMethodType under the current nesting level
     * equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f24(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(pageContext);
        equalTag.setParent((Tag) tag);
        equalTag.setProperty("selectMethodType");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005fselect_005f5(equalTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(equalTag);
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Binds methodType, with options taken from methodTypeList at the same nesting level.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        // Drawn from selectTagPool rather than selectPool because this select has no onchange
        // handler and no styleId.
        SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("methodTypeList");
        selectTag.setProperty("methodType");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectTagPool.reuse(selectTag);
            return true;
        }
        selectTagPool.reuse(selectTag);
        return false;
    }
}
