package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// JSP-generated servlet for the general settings page of the backup set add wizard.
// The fields below are the tag handler pools the tag methods draw from.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * Each pool hands out handlers of one tag class and takes them back through reuse. A handler
     * taken from a pool may still hold attributes from an earlier use, so each method sets every
     * attribute its tag needs before it calls doStartTag.
     */
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool listSelectPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool passwordTagPool;

    /**
     * This writes the Password label inside the group guarded by the equal tag passed in. It
     * returns true only when doEndTag answers SKIP_PAGE, and every caller then returns true
     * straight away, so nothing more of the page is written.
     */
    private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) messageTagPool.get(MessageTag.class);
        // The page context and the parent go in before any attribute is set and before doStartTag,
        // as the tag lifecycle requires. The parent links this handler into the chain of enclosing
        // tags.
        _jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f69.doStartTag();
        // Only the normal path reaches the reuse call below. When the page is being skipped, the
        // method returns before it.
        if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
        return false;
    }

    /**
     * This renders the password input bound to workstation8.password, 50 characters wide. The
     * property resolves relative to any nest tags that enclose the parent. Moving the call under a
     * different nest therefore changes which bean property is read and posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("workstation8.password");
        _jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
        return false;
    }

    /**
     * The vmware Host, Port, Username and Password keys are shared by every host group on this
     * page. Changing one of those message texts changes it in all the groups at once.
     */
    private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f70.doStartTag();
        if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        _jspx_th_bean_005fmessage_005f71.doStartTag();
        if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005ftext_005f36(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f36 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f36.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_nested_002dpriv_005ftext_005f36.setProperty("workstation8.host");
        // The size is passed as the string "40", where the other host fields use "50". It sets the
        // width of the input, not a limit on the length of its value.
        _jspx_th_nested_002dpriv_005ftext_005f36.setSize("40");
        // The host is shown disabled. Browsers leave disabled controls out of a form submission,
        // so this field displays workstation8.host but never posts a new value for it.
        _jspx_th_nested_002dpriv_005ftext_005f36.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f36.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f36.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f36);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f72.doStartTag();
        if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
        return false;
    }

    /**
     * This shows player.host as a disabled field. Like the other host fields, it is for display
     * only and is not part of what the form posts.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f38(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f38 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f38.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_nested_002dpriv_005ftext_005f38.setProperty("player.host");
        _jspx_th_nested_002dpriv_005ftext_005f38.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f38.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f38.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f38.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f38);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        _jspx_th_bean_005fmessage_005f73.doStartTag();
        if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f74.doStartTag();
        if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
        return false;
    }

    /**
     * This renders the password input for fusion.password. Unlike the host fields beside it, no
     * disabled attribute is set here, so the password is a value this group submits.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion.password");
        _jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f75.doStartTag();
        if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
        return false;
    }

    /**
     * This shows fusion.host disabled in the group under equal_55. The host label and the username
     * and password labels for this group come from the shared vmware keys.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f40(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f40 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f40.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f40.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_nested_002dpriv_005ftext_005f40.setProperty("fusion.host");
        _jspx_th_nested_002dpriv_005ftext_005f40.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f40.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f40.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f40.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f40);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        _jspx_th_bean_005fmessage_005f76.doStartTag();
        if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f77.doStartTag();
        if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
        return false;
    }

    /**
     * This renders the password input for fusion5.password, which sits under the same equal tag as
     * the fusion.host field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("fusion5.password");
        _jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f78.doStartTag();
        if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
        return false;
    }

    /**
     * This shows fusion5.host disabled in the group under equal_56. That group also carries the
     * vcenter.password input, so both properties render or are skipped together.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f42(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f42 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f42.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f42.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_nested_002dpriv_005ftext_005f42.setProperty("fusion5.host");
        _jspx_th_nested_002dpriv_005ftext_005f42.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f42.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f42.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f42.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f42);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        _jspx_th_bean_005fmessage_005f79.doStartTag();
        if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f80(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f80 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f80.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f80.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f80.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f80.doStartTag();
        if (_jspx_th_bean_005fmessage_005f80.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f80);
        return false;
    }

    /**
     * This renders the password input for vcenter.password. It shares its parent equal tag, and so
     * its show-or-skip condition, with the fusion5.host field and the workstation8.password field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f10 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_nested_002dpriv_005fpassword_005f10.setProperty("vcenter.password");
        _jspx_th_nested_002dpriv_005fpassword_005f10.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f10);
        return false;
    }

    /**
     * This writes the Host label for the group under equal_57. The same group uses the Port label
     * and the AutoEnableCbt label that follow.
     */
    private boolean _jspx_meth_bean_005fmessage_005f81(JspTag _jspx_th_nested_005fequal_005f57,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f81 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f81.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f81.setParent((Tag) _jspx_th_nested_005fequal_005f57);
        _jspx_th_bean_005fmessage_005f81.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f81.doStartTag();
        if (_jspx_th_bean_005fmessage_005f81.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f81);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f82(JspTag _jspx_th_nested_005fequal_005f57,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f82 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f82.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f82.setParent((Tag) _jspx_th_nested_005fequal_005f57);
        _jspx_th_bean_005fmessage_005f82.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        _jspx_th_bean_005fmessage_005f82.doStartTag();
        if (_jspx_th_bean_005fmessage_005f82.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f82);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f83(JspTag _jspx_th_nested_005fequal_005f57,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f83 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f83.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f83.setParent((Tag) _jspx_th_nested_005fequal_005f57);
        // This key is the only one in the group that is not a connection field label. It is looked
        // up from the same message resources as the shared vmware keys.
        _jspx_th_bean_005fmessage_005f83.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
        _jspx_th_bean_005fmessage_005f83.doStartTag();
        if (_jspx_th_bean_005fmessage_005f83.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f83);
        return false;
    }

    /**
     * This writes the MS Hyper-V section only when general.msHyperV.enableRead equals "true". It
     * returns true only when some tag inside it, or this tag itself, ends the page, and the caller
     * must then stop and return true as well.
     */
    private boolean _jspx_meth_nested_005fequal_005f54(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f54 = (NestedEqualTag) equalTagPool
                .get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f54.setPageContext(_jspx_page_context);
        // With no parent tag there is no enclosing nest to resolve against, so the full path from
        // the form bean root is spelled out in the property.
        _jspx_th_nested_005fequal_005f54.setParent(null);
        _jspx_th_nested_005fequal_005f54.setProperty("general.msHyperV.enableRead");
        _jspx_th_nested_005fequal_005f54.setValue("true");
        int _jspx_eval_nested_005fequal_005f54 = _jspx_th_nested_005fequal_005f54.doStartTag();
        // SKIP_BODY means the condition failed. The div, the heading and every nested field are
        // then left out, but doEndTag still runs.
        if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                // A true return from a child means the page was ended inside it. The div opened
                // above is then left unclosed, and this method returns true at once without
                // writing more.
                if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
                    return true;
                out.write("</h3>\r\n\t\t\t");
                if (_jspx_meth_nested_005fnest_005f34(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t</div>\r\n\t");
                // The body is written again for as long as doAfterBody answers EVAL_BODY_AGAIN.
                // Any other answer ends the loop, and doEndTag then decides whether the page goes
                // on.
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f54.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f54.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f54);
        return false;
    }

    /**
     * This writes the heading inside the h3 that the enclosing equal tag opens. A true return
     * leaves that h3 unclosed.
     */
    private boolean _jspx_meth_bean_005fmessage_005f84(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f84 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f84.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f84.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f84.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
        _jspx_th_bean_005fmessage_005f84.doStartTag();
        if (_jspx_th_bean_005fmessage_005f84.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f84);
        return false;
    }

    /**
     * This opens the general scope for the tags inside it. Nested tags resolve their property
     * relative to the nest tags that enclose them, so the parent passed in decides which bean path
     * the whole Hyper-V block reads and posts.
     */
    private boolean _jspx_meth_nested_005fnest_005f34(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:nest
        NestedPropertyTag _jspx_th_nested_005fnest_005f34 = (NestedPropertyTag) propertyTagPool
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_nested_005fnest_005f34.setProperty("general");
        int _jspx_eval_nested_005fnest_005f34 = _jspx_th_nested_005fnest_005f34.doStartTag();
        if (_jspx_eval_nested_005fnest_005f34 != Tag.SKIP_BODY) {
            // A tag that asks for a buffered body gets a fresh body writer here, and out points at
            // it until popBody below. This check and the one after the loop must test the same
            // value, so that every push is matched by exactly one pop.
            if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f34);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f35(_jspx_th_nested_005fnest_005f34, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f34.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // This restores the enclosing writer. Without it, everything the page writes after
            // this tag would land in this tag's body buffer.
            if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_nested_005fnest_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        propertyTagPool.reuse(_jspx_th_nested_005fnest_005f34);
        return false;
    }

    /**
     * This adds msHyperV beneath the general scope of the parent nest tag. Inside it,
     * selectVersion resolves to general.msHyperV.selectVersion and version resolves to
     * general.msHyperV.version. Calling this from anywhere but nest_34 would bind every field
     * below to other properties.
     */
    private boolean _jspx_meth_nested_005fnest_005f35(JspTag _jspx_th_nested_005fnest_005f34,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:nest
        NestedPropertyTag _jspx_th_nested_005fnest_005f35 = (NestedPropertyTag) propertyTagPool
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f35.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f34);
        _jspx_th_nested_005fnest_005f35.setProperty("msHyperV");
        int _jspx_eval_nested_005fnest_005f35 = _jspx_th_nested_005fnest_005f35.doStartTag();
        if (_jspx_eval_nested_005fnest_005f35 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f35);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
                    return true;
                out.write("<br>\r\n");
                // The equal tag below and the notEqual tag after it test selectVersion against the
                // same value "true". So exactly one of the version list or the read-only version
                // text is written, never both.
                if (_jspx_meth_nested_005fequal_005f55(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_nested_005fnotEqual_005f34(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f35.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_nested_005fnest_005f35.doEndTag() == Tag.SKIP_PAGE)
            return true;
        propertyTagPool.reuse(_jspx_th_nested_005fnest_005f35);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f85(JspTag _jspx_th_nested_005fnest_005f35,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f85 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f85.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f85.setParent((Tag) _jspx_th_nested_005fnest_005f35);
        _jspx_th_bean_005fmessage_005f85.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        _jspx_th_bean_005fmessage_005f85.doStartTag();
        if (_jspx_th_bean_005fmessage_005f85.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f85);
        return false;
    }

    /**
     * This writes the version select only when selectVersion, resolved under general.msHyperV,
     * equals "true". Its counterpart, notEqual_34, covers every other value.
     */
    private boolean _jspx_meth_nested_005fequal_005f55(JspTag _jspx_th_nested_005fnest_005f35,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) equalTagPool
                .get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f55.setParent((Tag) _jspx_th_nested_005fnest_005f35);
        // The property is relative to the nest tags above, so this reads
        // general.msHyperV.selectVersion, not a top-level selectVersion.
        _jspx_th_nested_005fequal_005f55.setProperty("selectVersion");
        _jspx_th_nested_005fequal_005f55.setValue("true");
        int _jspx_eval_nested_005fequal_005f55 = _jspx_th_nested_005fequal_005f55.doStartTag();
        if (_jspx_eval_nested_005fequal_005f55 != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f55,
                        _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f55.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f55.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f55);
        return false;
    }

    /**
     * This renders a select whose options come from versionList and whose chosen value binds to
     * version. Both resolve under general.msHyperV through the enclosing nest tags.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) listSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        // The options property names a collection on the nested bean, not a literal list. Renaming
        // it here without renaming the bean property breaks the options the select shows.
        _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("versionList");
        _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("version");
        _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE)
            return true;
        listSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
        return false;
    }

    /**
     * This writes the read-only version text only when selectVersion is anything other than
     * "true". It is the mirror of equal_55, so the two conditions must keep the same property and
     * value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f34(JspTag _jspx_th_nested_005fnest_005f35,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f34 = (NestedNotEqualTag) notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f34.setParent((Tag) _jspx_th_nested_005fnest_005f35);
        _jspx_th_nested_005fnotEqual_005f34.setProperty("selectVersion");
        _jspx_th_nested_005fnotEqual_005f34.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f34 = _jspx_th_nested_005fnotEqual_005f34.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f34 != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005ftext_005f46(_jspx_th_nested_005fnotEqual_005f34,
                        _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f34.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f34);
        return false;
    }

    /**
     * This shows displayVersion 80 characters wide and disabled. The version is therefore shown
     * but not posted from this field; only the select path submits a value for version.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f46(JspTag _jspx_th_nested_005fnotEqual_005f34,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f46 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f46.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f46.setParent((Tag) _jspx_th_nested_005fnotEqual_005f34);
        _jspx_th_nested_002dpriv_005ftext_005f46.setProperty("displayVersion");
        _jspx_th_nested_002dpriv_005ftext_005f46.setSize("80");
        _jspx_th_nested_002dpriv_005ftext_005f46.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f46.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f46.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f46);
        return false;
    }

    /**
     * This writes the MS system heading. The parent passed in is the equal tag guarding that
     * section, and it is used only to link this handler into the tag chain.
     */
    private boolean _jspx_meth_bean_005fmessage_005f86(JspTag _jspx_th_nested_005fequal_005f58,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f86 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f86.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f86.setParent((Tag) _jspx_th_nested_005fequal_005f58);
        _jspx_th_bean_005fmessage_005f86.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
        _jspx_th_bean_005fmessage_005f86.doStartTag();
        if (_jspx_th_bean_005fmessage_005f86.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f86);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f87(JspTag _jspx_th_nested_005fequal_005f58,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f87 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f87.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f87.setParent((Tag) _jspx_th_nested_005fequal_005f58);
        // This writes the location label for the MS system section. It follows the same
        // true-means-stop rule as every other tag method here.
        _jspx_th_bean_005fmessage_005f87.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
        _jspx_th_bean_005fmessage_005f87.doStartTag();
        if (_jspx_th_bean_005fmessage_005f87.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f87);
        return false;
    }
}
