package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;

// Tag handler methods that render the host, port, username, password and Hyper-V fields
// of the general backup set page.
// Members used here, declared elsewhere in the class:
//   private boolean _jspx_meth_nested_005fequal_005f53(JspTag tag, PageContext context)
//   private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag tag, PageContext context)
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * The four pools hold reusable tag handlers, one pool per tag type. Each method here takes a
     * handler with get and hands it back with reuse before returning, on the normal path and on
     * the skip-page path alike.
     */
    private TagHandlerPool messageTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool passwordTagPool;

    /**
     * Renders the VMware Host label from the message resources, as a child of the given tag. It
     * returns true only when doEndTag gives 5 (Tag.SKIP_PAGE), which tells the caller to stop and
     * return at once. False means the page goes on.
     */
    private boolean _jspx_meth_bean_005fmessage_005f60(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        // A handler from the pool can have served an earlier tag, so page context, parent and key
        // are all set again before doStartTag.
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        // 5 is Tag.SKIP_PAGE. The handler is returned to the pool before either return, so a
        // skipped page does not use up the pool.
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Port label, with the same skip-page contract as the Host label method.
     */
    private boolean _jspx_meth_bean_005fmessage_005f61(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the server2.host text field. The property path is resolved against the nest tags
     * enclosing the parent tag passed in, not against the form root.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("server2.host");
        // The tag takes the size as a string. This field and workstation8.host are 40 wide, and
        // the other host and password fields are 50.
        textTag.setSize("40");
        // Set on every host and password field in this class, so each of these fields is rendered
        // read-only.
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Uses the same Host key as the other host labels. Each hypervisor section shares the VMware
     * labels rather than having its own key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f62(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the workstation.host field, 50 wide and disabled. It follows the same pool and
     * skip-page contract as the other field methods.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f31(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("workstation.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Renders the Username label. This section has no username field method here, only the label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f63(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Password label that goes with the workstation8.password field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f64(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the workstation8.password field with the password tag, 50 wide and disabled. It
     * resolves relative to the caller's nest, like the text fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("workstation8.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Renders the Host label for the section that uses workstation8.host.
     */
    private boolean _jspx_meth_bean_005fmessage_005f65(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Port label for the workstation8 section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f66(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the workstation8.host field. Its width of 40 matches server2.host, not the 50 of the
     * other host fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f33(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("workstation8.host");
        textTag.setSize("40");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Renders the Host label for the player section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f67(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the player.host field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f35(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("player.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Renders the Username label, the same key as the other username labels.
     */
    private boolean _jspx_meth_bean_005fmessage_005f68(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Password label that goes with fusion.password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f69(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the fusion.password field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("fusion.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Renders the Host label for the fusion section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f70(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the fusion.host field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f37(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("fusion.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Renders the Username label, again the shared VMware key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f71(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Password label that goes with fusion5.password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f72(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the fusion5.password field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("fusion5.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Renders the Host label for the fusion5 section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f73(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the fusion5.host field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f39(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("fusion5.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Renders the Username label, again the shared VMware key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f74(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Password label that goes with vcenter.password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f75(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the vcenter.password field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("vcenter.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Renders the Host label. No host field method follows it here.
     */
    private boolean _jspx_meth_bean_005fmessage_005f76(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Port label, again the shared VMware key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f77(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the label for the AutoEnableCbt option. Only the label is rendered here.
     */
    private boolean _jspx_meth_bean_005fmessage_005f78(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the Hyper-V heading. Its key sits under general, not under general.vmware.
     */
    private boolean _jspx_meth_bean_005fmessage_005f79(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Opens a nest on the general property, so the property names in the nested tags below resolve
     * under general. It returns true if any tag inside or this tag's own end asks to skip the
     * page.
     */
    private boolean _jspx_meth_nested_005fnest_005f20(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        nestedPropertyTag.setPageContext(context);
        nestedPropertyTag.setParent((Tag) tag);
        nestedPropertyTag.setProperty("general");
        // The doStartTag result decides how the body is written. 0 (SKIP_BODY) skips the body
        // altogether. 1 (EVAL_BODY_INCLUDE) writes the body straight to the current writer. Any
        // other value buffers the body.
        int doStartTag = nestedPropertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                // In the buffered case the body goes into a BodyContent from pushBody, and out is
                // switched to it, so the writes below land in the buffer.
                out = context.pushBody();
                nestedPropertyTag.setBodyContent((BodyContent) out);
                nestedPropertyTag.doInitBody();
            }
            do {
                // Writes CR, LF and tab, the whitespace between the template tags, kept as it is
                // in the output.
                out.write(13);
                out.write(10);
                out.write(9);
                // Passes this nest as the parent, so the inner nest on msHyperV resolves to
                // general.msHyperV. A true result stops rendering at once, with no further writes.
                if (_jspx_meth_nested_005fnest_005f21(nestedPropertyTag, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (nestedPropertyTag.doAfterBody() == 2);
            // Pops the body only in the case that pushed it, so the page writer is back to the
            // enclosing one before doEndTag.
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (nestedPropertyTag.doEndTag() == 5) {
            propertyTagPool.reuse(nestedPropertyTag);
            return true;
        }
        propertyTagPool.reuse(nestedPropertyTag);
        return false;
    }

    /**
     * Opens a nest on msHyperV inside the caller's nest, with the same start codes, buffering and
     * repeat rules as the general nest. The whitespace, the version label, the equal tag and the
     * notEqual tag are written in that order on each pass.
     */
    private boolean _jspx_meth_nested_005fnest_005f21(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        nestedPropertyTag.setPageContext(context);
        nestedPropertyTag.setParent((Tag) tag);
        nestedPropertyTag.setProperty("msHyperV");
        int doStartTag = nestedPropertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = context.pushBody();
                nestedPropertyTag.setBodyContent((BodyContent) out);
                nestedPropertyTag.doInitBody();
            }
            do {
                // Template whitespace passed through unchanged. Changing it alters only the HTML
                // layout, not the fields.
                out.write("\r\n\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                // Writes the Hyper-V version label before the line break. It takes this nest as
                // parent like the tags after it.
                if (_jspx_meth_bean_005fmessage_005f80(nestedPropertyTag, context)) {
                    return true;
                }
                out.write("<br>\r\n");
                // The equal tag is checked before the notEqual tag, and both take this nest as
                // parent, so their properties resolve under general.msHyperV. If either one
                // returns true, the rest of the body is cut off.
                if (_jspx_meth_nested_005fequal_005f53(nestedPropertyTag, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                if (_jspx_meth_nested_005fnotEqual_005f22(nestedPropertyTag, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                out.write(9);
            } while (nestedPropertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (nestedPropertyTag.doEndTag() == 5) {
            propertyTagPool.reuse(nestedPropertyTag);
            return true;
        }
        propertyTagPool.reuse(nestedPropertyTag);
        return false;
    }

    /**
     * Renders the Hyper-V version label. It has the same skip-page contract as the other message
     * methods and sits inside the msHyperV nest.
     */
    private boolean _jspx_meth_bean_005fmessage_005f80(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
}
