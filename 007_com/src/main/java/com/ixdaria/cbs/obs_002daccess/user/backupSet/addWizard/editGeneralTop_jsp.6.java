package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Generated JSP servlet for the general settings page of the add backup set wizard. These tag
// handler methods render the database and encryption options, taking their handlers from the
// tag pools below.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * Each pool holds handlers of one tag class with one set of attributes. A handler is taken
     * with get, configured, and handed back with reuse only after its end tag returns normally.
     */
    private TagHandlerPool equalNameTagPool;
    private TagHandlerPool notEqualNameTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool listSelectPool;
    private TagHandlerPool passwordTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool nestedPasswordTagPool;

    /**
     * Writes the localised text for the key through the Struts message tag. Returns true when
     * doEndTag gives SKIP_PAGE (5), which tells every caller up the chain to stop rendering; in
     * that case the handler is not returned to its pool.
     */
    private boolean _jspx_meth_bean_005fmessage_005f30(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Opens the nested "general" property so nested tags inside resolve their properties under it.
     * For example, "postgreSQL" in the inner block becomes "general.postgreSQL".
     */
    private boolean _jspx_meth_nested_005fnest_005f24(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("general");
        int doStartTag = propertyTag.doStartTag();
        // A result of 0 is SKIP_BODY: the body is skipped, but doEndTag still runs below.
        if (doStartTag != 0) {
            // Any result other than EVAL_BODY_INCLUDE (1) is EVAL_BODY_BUFFERED (2). Body output
            // then goes into a pushed BodyContent, so out is replaced.
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            // doAfterBody returning 2 (EVAL_BODY_AGAIN) renders the body again; any other value
            // leaves the loop.
            do {
                out.write("\r\n\t\t\t\t");
                // True from the inner block means the page is being skipped. Return at once;
                // doAfterBody, popBody, doEndTag and pool reuse do not run.
                if (_jspx_meth_nested_005fnest_005f25(propertyTag, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            // Pairs with startBufferedBody so the page writer stack is restored before doEndTag
            // runs.
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        // The handler is reused only on a normal end; an early return of true leaves it out of the
        // pool.
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Scopes to "postgreSQL" inside "general" and pulls in the shared SQL fields page for it.
     * Return values follow the same SKIP_PAGE rule as the other handlers.
     */
    private boolean _jspx_meth_nested_005fnest_005f25(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("postgreSQL");
        int doStartTag = propertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // Layout text, then CR (13) and LF (10) written as single chars, come before the
                // included page.
                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write(13);
                out.write(10);
                // Includes commonSQL.jsp into the current writer, which is the buffered body when
                // one was pushed. False means the buffer is not flushed before the include.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Same shape as the "general" block above, but it wraps the Proxmox block instead of the
     * PostgreSQL one.
     */
    private boolean _jspx_meth_nested_005fnest_005f26(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("general");
        int doStartTag = propertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f27(propertyTag, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Scopes to "proxmoxVE" inside "general" and includes the Proxmox fields page.
     */
    private boolean _jspx_meth_nested_005fnest_005f27(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("proxmoxVE");
        int doStartTag = propertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // The include is written into the current body writer without flushing first, so
                // its output stays in order with the surrounding text.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f31(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Tibero");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f32(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f33(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f34(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the "password" field at size 50 with the nestedpriv PasswordTag, not the Struts one.
     * It therefore draws from passwordTagPool, not nestedPasswordTagPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("password");
        passwordTag.setSize("50");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f35(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f36(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Checked, the box submits "true" for encryptionEnabled; unchecked, an HTML checkbox submits
     * nothing. The HTML id is "encryptionEnabled". A click calls changeEncryptImageFile(), so a
     * script function of that name must be on the page.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        checkboxTag.setPageContext(context);
        checkboxTag.setParent((Tag) tag);
        checkboxTag.setProperty("encryptionEnabled");
        checkboxTag.setValue("true");
        checkboxTag.setStyleId("encryptionEnabled");
        checkboxTag.setOnclick("changeEncryptImageFile()");
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == 5) {
            return true;
        }
        checkboxTagPool.reuse(checkboxTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f37(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders only when the root bean's general.preempted equals "true". notEqual_30 tests the
     * opposite condition on the same property and value.
     */
    private boolean _jspx_meth_nested_005fequal_005f50(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(context);
        equalTag.setParent((Tag) tag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("general.preempted");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != 0) {
            do {
                // Emits two blocks. The first shows the stored password in clear, with a link that
                // shows the masked block and hides this one. The second shows a fixed "******",
                // with a link back. The div ids must match the selectors passed to setVisible.
                out.write("\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                if (_jspx_meth_bean_005fmessage_005f38(equalTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t\t<td>");
                // Writes encryptionPassword from the current nested bean into the clear-text cell.
                if (_jspx_meth_nested_005fwrite_005f3(equalTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
                if (_jspx_meth_bean_005fmessage_005f39(equalTag, context)) {
                    return true;
                }
                out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                if (_jspx_meth_bean_005fmessage_005f40(equalTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
                if (_jspx_meth_bean_005fmessage_005f41(equalTag, context)) {
                    return true;
                }
                out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
            } while (equalTag.doAfterBody() == 2);
        }
        if (equalTag.doEndTag() == 5) {
            return true;
        }
        equalNameTagPool.reuse(equalTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f38(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Outputs the encryptionPassword property of the nested bean as text, not as an input field.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("encryptionPassword");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f39(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f40(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f41(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders when general.preempted is not "true": a label and a fixed "******", with no link to
     * reveal the value. The body emits only a table row, so the caller must supply the enclosing
     * table.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f30(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualNameTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(context);
        notEqualTag.setParent((Tag) tag);
        notEqualTag.setName("EditTabsBeanRoot");
        notEqualTag.setProperty("general.preempted");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != 0) {
            do {
                out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                if (_jspx_meth_bean_005fmessage_005f42(notEqualTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
            } while (notEqualTag.doAfterBody() == 2);
        }
        if (notEqualTag.doEndTag() == 5) {
            return true;
        }
        notEqualNameTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Uses the same key as message_38, message_40 and message_45, so all encryption password
     * labels change together.
     */
    private boolean _jspx_meth_bean_005fmessage_005f42(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * message_43 and message_44 share this key. One labels the read-only algorithm text, the other
     * the algorithm selector.
     */
    private boolean _jspx_meth_bean_005fmessage_005f43(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Shows the algorithm as plain text from displayEncryptionAlgorithm. It is a separate property
     * from the encryptionAlgorithm value the selector binds to.
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("displayEncryptionAlgorithm");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f44(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * The options come from encryptionAlgorithmList, and the chosen value is bound to
     * encryptionAlgorithm. Uses the nestedpriv SelectTag, pooled in listSelectPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        SelectTag selectTag = (SelectTag) listSelectPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("encryptionAlgorithmList");
        selectTag.setProperty("encryptionAlgorithm");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            return true;
        }
        listSelectPool.reuse(selectTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f45(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders an editable encryptionPassword field of size 50 with the HTML id
     * "encryptionPassword". Uses the Struts NestedPasswordTag, pooled apart from the nestedpriv
     * password tag.
     */
    private boolean _jspx_meth_nested_005fpassword_005f1(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedPasswordTag passwordTag = (NestedPasswordTag) nestedPasswordTagPool.get(NestedPasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("encryptionPassword");
        passwordTag.setSize("50");
        passwordTag.setStyleId("encryptionPassword");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            return true;
        }
        nestedPasswordTagPool.reuse(passwordTag);
        return false;
    }
}
