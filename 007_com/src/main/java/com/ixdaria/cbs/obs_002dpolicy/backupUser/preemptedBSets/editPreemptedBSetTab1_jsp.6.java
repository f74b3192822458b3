package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders part of the edit page for a preempted backup set: the encryption retype password and the
 * VMware connection fields. Each helper borrows a tag handler from a pool and sets the page
 * context and parent before any attribute. It then runs doStartTag and doEndTag and gives the
 * handler back. A helper returns true only when doEndTag asked to skip the rest of the page, and
 * callers must stop at once when that happens.
 */
public final class editPreemptedBSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * A borrowed handler belongs to one helper until reuse is called. It must go back to the same
     * pool it came from.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool passwordTagPool;
    /**
     * Kept apart from passwordTagPool because NestedPasswordTag and PasswordTag are different
     * classes. Mixing them would make the casts at the get calls fail.
     */
    private TagHandlerPool nestedPasswordTagPool2;

    /**
     * Label for retyping the encryption password. Its parent is the enclosing equal tag that was
     * passed in.
     */
    private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_nested_005fequal_005f55, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f46 = (MessageTag) messageTagPool.get(MessageTag.class);
        // Page context and parent are set before any attribute and before doStartTag, as the JSP
        // tag contract requires. A pooled handler still holds the context of its previous use
        // until these are set.
        _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
        // The doStartTag result is not used because this tag has no body here. The call is still
        // needed before doEndTag.
        int _jspx_eval_bean_005fmessage_005f46 = _jspx_th_bean_005fmessage_005f46.doStartTag();
        // SKIP_PAGE means output must stop. The method returns true without giving the handler
        // back to the pool.
        if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
        return false;
    }

    /**
     * Retype field bound to encryptionRetypePassword. Its parent is the same equal tag as its
     * label, so both appear or vanish together.
     */
    private boolean _jspx_meth_nested_005fpassword_005f2(JspTag _jspx_th_nested_005fequal_005f55, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from nestedPasswordTagPool2, not passwordTagPool, because this is a
        // NestedPasswordTag.
        NestedPasswordTag _jspx_th_nested_005fpassword_005f2 = (NestedPasswordTag) nestedPasswordTagPool2
                .get(NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_nested_005fpassword_005f2.setProperty("encryptionRetypePassword");
        _jspx_th_nested_005fpassword_005f2.setSize("50");
        // The element id matches the property name, so anything looking the field up by id depends
        // on this exact string.
        _jspx_th_nested_005fpassword_005f2.setStyleId("encryptionRetypePassword");
        int _jspx_eval_nested_005fpassword_005f2 = _jspx_th_nested_005fpassword_005f2.doStartTag();
        if (_jspx_th_nested_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        nestedPasswordTagPool2.reuse(_jspx_th_nested_005fpassword_005f2);
        return false;
    }

    /**
     * Heading label for the VMware section, looked up by message key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f47 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.VMware");
        int _jspx_eval_bean_005fmessage_005f47 = _jspx_th_bean_005fmessage_005f47.doStartTag();
        if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
        return false;
    }

    /**
     * Writes the nested bean's version property as text. This is the same property the version
     * selector edits.
     */
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fwrite_005f5.setProperty("version");
        int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
        if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
        return false;
    }

    /**
     * Label shown next to the version selector or the version display field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f48 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f48.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        int _jspx_eval_bean_005fmessage_005f48 = _jspx_th_bean_005fmessage_005f48.doStartTag();
        if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
        return false;
    }

    /**
     * Renders the version selector only when the nested bean's enableOption equals the string
     * "true". Returns true when the rest of the page must not be rendered, and the caller has to
     * return at once without writing more output.
     */
    private boolean _jspx_meth_nested_005fequal_005f53(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_005fequal_005f53 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f53.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f53.setParent((Tag) _jspx_parent);
        // Compared as the string "true", so any other text, including a differently cased value,
        // counts as not equal.
        _jspx_th_nested_005fequal_005f53.setProperty("enableOption");
        _jspx_th_nested_005fequal_005f53.setValue("true");
        int _jspx_eval_nested_005fequal_005f53 = _jspx_th_nested_005fequal_005f53.doStartTag();
        // SKIP_BODY from doStartTag means the condition did not match, so no selector is written
        // and control goes straight to doEndTag.
        if (_jspx_eval_nested_005fequal_005f53 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t");
                // A true result from the child means the page was cut short. The return skips this
                // tag's doEndTag and leaves the handler out of the pool, so a half-run handler is
                // never handed out again.
                if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f53, _jspx_page_context))
                    return true;
                out.write("\r\n");
                // The body is written once and repeated only while doAfterBody asks for
                // EVAL_BODY_AGAIN. Any other value ends the loop.
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f53.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // doEndTag runs whether or not the body was evaluated.
        if (_jspx_th_nested_005fequal_005f53.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // The handler goes back to the pool only after a normal finish. On SKIP_PAGE or a thrown
        // exception it is dropped instead.
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f53);
        return false;
    }

    /**
     * Editable select bound to version, with its choices taken from versionList. The chosen option
     * becomes the value of version.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        // versionList supplies the options while version holds the selection. Both must be
        // readable on the nested bean when enableOption is "true".
        _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("versionList");
        _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("version");
        // Every change passes the selected value to the page function changeVersion.
        _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f12.setStyleId("vmwareVersion");
        int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
        return false;
    }

    /**
     * Counterpart of the enableOption equal block, with the same property and value. When both run
     * against the same bean, only one writes its body. The page then shows either the editable
     * version selector or the read-only display field, never both.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f31(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f31 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f31.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f31.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f31.setProperty("enableOption");
        _jspx_th_nested_005fnotEqual_005f31.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f31 = _jspx_th_nested_005fnotEqual_005f31.doStartTag();
        // If the condition does not match, the display field is left out entirely.
        if (_jspx_eval_nested_005fnotEqual_005f31 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t");
                // Passes a page stop upward in the same way as the equal block does.
                if (_jspx_meth_nested_002dpriv_005ftext_005f19(_jspx_th_nested_005fnotEqual_005f31, _jspx_page_context))
                    return true;
                out.write("\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f31.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f31.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f31);
        return false;
    }

    /**
     * Read-only field for displayVersion. It is set disabled, so the value is shown but cannot be
     * changed here.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag _jspx_th_nested_005fnotEqual_005f31,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f19 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f19.setParent((Tag) _jspx_th_nested_005fnotEqual_005f31);
        _jspx_th_nested_002dpriv_005ftext_005f19.setProperty("displayVersion");
        _jspx_th_nested_002dpriv_005ftext_005f19.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f19.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f19 = _jspx_th_nested_002dpriv_005ftext_005f19.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f19.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f19);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f49 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f49.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f49 = _jspx_th_bean_005fmessage_005f49.doStartTag();
        if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
        return false;
    }

    /**
     * ESX username shown disabled, so the stored esx.username is displayed but not edited here.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f20(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f20 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f20.setParent((Tag) _jspx_parent);
        // The dotted path reads username from the esx object of the nested bean.
        _jspx_th_nested_002dpriv_005ftext_005f20.setProperty("esx.username");
        _jspx_th_nested_002dpriv_005ftext_005f20.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f20.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f20 = _jspx_th_nested_002dpriv_005ftext_005f20.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f20.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f20);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f50 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f50 = _jspx_th_bean_005fmessage_005f50.doStartTag();
        if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
        return false;
    }

    /**
     * Input for esx.password. Unlike the username field, it is not set disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("esx.password");
        _jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f3 = _jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f51 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f51 = _jspx_th_bean_005fmessage_005f51.doStartTag();
        if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f52 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f52 = _jspx_th_bean_005fmessage_005f52.doStartTag();
        if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f53 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f53.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
        int _jspx_eval_bean_005fmessage_005f53 = _jspx_th_bean_005fmessage_005f53.doStartTag();
        if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
        return false;
    }

    /**
     * The Username, Password, Host and Port keys are used again in each section, so the labels
     * read the same across sections.
     */
    private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f54 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f54.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f54 = _jspx_th_bean_005fmessage_005f54.doStartTag();
        if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
        return false;
    }

    /**
     * Built like the esx username field, but reads esxi.username.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f24(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f24 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f24.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f24.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f24.setProperty("esxi.username");
        _jspx_th_nested_002dpriv_005ftext_005f24.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f24.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f24 = _jspx_th_nested_002dpriv_005ftext_005f24.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f24.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f24);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f55(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f55 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f55.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f55.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f55.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f55 = _jspx_th_bean_005fmessage_005f55.doStartTag();
        if (_jspx_th_bean_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
        return false;
    }

    /**
     * Input for esxi.password, built like the esx password field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("esxi.password");
        _jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f4 = _jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f56(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f56 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f56.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f56.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f56.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f56 = _jspx_th_bean_005fmessage_005f56.doStartTag();
        if (_jspx_th_bean_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f57(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f57 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f57.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f57.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f57.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f57 = _jspx_th_bean_005fmessage_005f57.doStartTag();
        if (_jspx_th_bean_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f58(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f58 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f58.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f58.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f58.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
        int _jspx_eval_bean_005fmessage_005f58 = _jspx_th_bean_005fmessage_005f58.doStartTag();
        if (_jspx_th_bean_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f59(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f59 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f59.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f59.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f59.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f59 = _jspx_th_bean_005fmessage_005f59.doStartTag();
        if (_jspx_th_bean_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f60(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f60 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f60.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f60.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f60.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f60 = _jspx_th_bean_005fmessage_005f60.doStartTag();
        if (_jspx_th_bean_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
        return false;
    }

    /**
     * Input for server1.password. The server1 and server2 blocks are built the same way, each with
     * its own properties.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("server1.password");
        _jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f5 = _jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f61(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f61 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f61.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f61.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f61.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f61 = _jspx_th_bean_005fmessage_005f61.doStartTag();
        if (_jspx_th_bean_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f62(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f62 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f62.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f62.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f62.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f62 = _jspx_th_bean_005fmessage_005f62.doStartTag();
        if (_jspx_th_bean_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
        return false;
    }

    /**
     * Disabled host field for server1. It is 40 wide, narrower than the 50 used for most other
     * fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f29 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f29.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f29.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f29.setProperty("server1.host");
        _jspx_th_nested_002dpriv_005ftext_005f29.setSize("40");
        _jspx_th_nested_002dpriv_005ftext_005f29.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f29 = _jspx_th_nested_002dpriv_005ftext_005f29.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f63(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f63 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f63.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f63.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f63.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f63 = _jspx_th_bean_005fmessage_005f63.doStartTag();
        if (_jspx_th_bean_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f64(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f64 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f64.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f64.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f64.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f64 = _jspx_th_bean_005fmessage_005f64.doStartTag();
        if (_jspx_th_bean_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
        return false;
    }

    /**
     * Input for server2.password, matching the server1 password field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("server2.password");
        _jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f6 = _jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f65(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f65 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f65.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f65.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f65.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f65 = _jspx_th_bean_005fmessage_005f65.doStartTag();
        if (_jspx_th_bean_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f66(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f66 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f66.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f66.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f66.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f66 = _jspx_th_bean_005fmessage_005f66.doStartTag();
        if (_jspx_th_bean_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
        return false;
    }

    /**
     * Host field for server2, with the same width of 40 and the same disabled state as server1.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f32(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f32 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f32.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f32.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f32.setProperty("server2.host");
        _jspx_th_nested_002dpriv_005ftext_005f32.setSize("40");
        _jspx_th_nested_002dpriv_005ftext_005f32.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f32 = _jspx_th_nested_002dpriv_005ftext_005f32.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f32.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f32);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f67(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f67 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f67.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f67.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f67.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f67 = _jspx_th_bean_005fmessage_005f67.doStartTag();
        if (_jspx_th_bean_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
        return false;
    }

    /**
     * Disabled workstation.host field. It uses width 50, unlike the server host fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f34(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f34 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f34.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f34.setProperty("workstation.host");
        _jspx_th_nested_002dpriv_005ftext_005f34.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f34.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f34 = _jspx_th_nested_002dpriv_005ftext_005f34.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f34);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f68(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f68 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f68.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f68.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f68.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f68 = _jspx_th_bean_005fmessage_005f68.doStartTag();
        if (_jspx_th_bean_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
        return false;
    }
}
