package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Helper methods of the preempted backup set editing page's generated class
// that write the database, Proxmox and ShadowProtect encryption related tags
// for the general tab, and the tag pools they draw from.
public final class editPreemptedBSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {

	/**
	 * Each pool holds handlers of one tag type with one attribute set. A handler is taken with get
	 * and handed back with reuse only after its doEndTag has returned something other than
	 * SKIP_PAGE.
	 */
	private TagHandlerPool equalNameTagPool;
	private TagHandlerPool namedNotEqualTagPool;
	private TagHandlerPool messageTagPool;

	private TagHandlerPool writeTagPool;

	private TagHandlerPool propertyTagPool;

	private TagHandlerPool selectTagPool2;
	private TagHandlerPool passwordTagPool;
	private TagHandlerPool checkboxTagPool;

	private TagHandlerPool nestedPasswordTagPool2;

	/**
	 * Every method here renders one tag and returns true only when that tag asked to skip the rest
	 * of the page. A caller seeing true must return true at once without writing more, and the
	 * handler is then not given back to its pool.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f30(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Opens nesting on "general" so nested tags inside resolve against that bean's properties.
	 * With the inner tag the path becomes general.postgreSQL.
	 */
	private boolean _jspx_meth_nested_005fnest_005f24(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("general");
		int startResult = handler.doStartTag();
		// SKIP_BODY leaves the body out entirely. Any other result besides EVAL_BODY_INCLUDE means
		// the body is buffered, so out is switched to a body content pushed onto the context.
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			// The body is written at least once, then again for as long as doAfterBody asks for
			// another pass.
			do {
				out.write("\r\n\t\t\t\t");
				// A true result from the inner tag returns straight away, ending this tag's
				// rendering too.
				if (_jspx_meth_nested_005fnest_005f25(handler, context))
					return true;
				out.write("\r\n\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			// Restores the enclosing writer. This must pair with startBufferedBody, or later
			// output would land in this tag's buffer.
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_nested_005fnest_005f25(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		// Nesting here makes general.postgreSQL the bean that the included page's nested tags bind
		// to.
		handler.setProperty("postgreSQL");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t\t");
				// Literal whitespace, then CR and LF written as the chars 13 and 10. These affect
				// only the page text.
				out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
				out.write(13);
				out.write(10);
				// The included page writes through the current out, which may be a buffered body.
				// Passing false means the buffer is not flushed before the include.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
						false);
				out.write("\r\n\t\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	/**
	 * Same shape as the "general" nesting above, but the inner tag nests on proxmoxVE instead of
	 * postgreSQL.
	 */
	private boolean _jspx_meth_nested_005fnest_005f26(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("general");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f27(handler, context))
					return true;
				out.write("\r\n\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_nested_005fnest_005f27(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("proxmoxVE");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t\t");
				// proxmox.jsp is rendered with general.proxmoxVE as its current nested bean.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out,
						false);
				out.write("\r\n\t\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	/**
	 * Each occurrence of a message tag gets its own method even when the key repeats, as the
	 * shadowProtect EncryptionPassword and Algorithm keys do below.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f31(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.Tibero");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f32(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f33(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f34(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Password input bound to "password" of the current nested bean, 50 characters wide, built by
	 * the nestedpriv tag rather than the Struts one.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag tag, PageContext context) throws Throwable {
		PasswordTag handler = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("password");
		handler.setSize("50");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f35(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f36(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * When ticked, the box submits "true". Its element id and the changeEncryptImageFile() call
	 * must match what the page script defines.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag tag, PageContext context) throws Throwable {
		NestedCheckboxTag handler = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("encryptionEnabled");
		handler.setValue("true");
		handler.setStyleId("encryptionEnabled");
		handler.setOnclick("changeEncryptImageFile()");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f37(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * The body is written only when EditTabsBeanRoot's general.preempted equals "true". It then
	 * holds two blocks: one showing the encryption password in the clear, one masked. The links
	 * switch between them through the element ids unmaskEncryptionPassword and
	 * maskEncryptionPassword, so those ids must stay in step with the setVisible calls. Both
	 * blocks are always written together; which one shows first is not set here.
	 */
	private boolean _jspx_meth_nested_005fequal_005f50(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		NestedEqualTag handler = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setName("EditTabsBeanRoot");
		handler.setProperty("general.preempted");
		handler.setValue("true");
		// Unlike the nesting tags, this body is never buffered and goes straight to out.
		if (handler.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("<div id=\"unmaskEncryptionPassword\">\r\n");
				out.write("<table width=\"60%\">\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f38(handler, context))
					return true;
				out.write("</td>\r\n");
				out.write("\t\t<td>");
				// Writes encryptionPassword of the current nested bean as text, so the unmasked
				// block holds the real value.
				if (_jspx_meth_nested_005fwrite_005f3(handler, context))
					return true;
				out.write("</td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
				if (_jspx_meth_bean_005fmessage_005f39(handler, context))
					return true;
				out.write("</a></td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("</table>\r\n");
				out.write("</div>\r\n");
				out.write("<div id=\"maskEncryptionPassword\">\r\n");
				out.write("<table width=\"60%\">\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f40(handler, context))
					return true;
				out.write("</td>\r\n");
				// Always exactly six asterisks, so the mask gives no hint of the password's
				// length.
				out.write("\t\t<td>******</td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
				if (_jspx_meth_bean_005fmessage_005f41(handler, context))
					return true;
				out.write("</a></td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("</table>\r\n");
				out.write("</div>\r\n");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalNameTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f38(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f3(JspTag tag, PageContext context) throws Throwable {
		NestedWriteTag handler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("encryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f39(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f40(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f41(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Counterpart of the equal tag on the same property and value. When general.preempted is
	 * anything but "true", only one masked row is written, with no link to reveal the password.
	 * Between the two tags, exactly one body is written for any value.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f29(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		NestedNotEqualTag handler = (NestedNotEqualTag) namedNotEqualTagPool.get(NestedNotEqualTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setName("EditTabsBeanRoot");
		handler.setProperty("general.preempted");
		handler.setValue("true");
		if (handler.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f42(handler, context))
					return true;
				out.write("</td>\r\n");
				out.write("\t\t<td>******</td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		namedNotEqualTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f42(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f43(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Shows the algorithm as read-only text from displayEncryptionAlgorithm, not from
	 * encryptionAlgorithm, which the select below edits.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f4(JspTag tag, PageContext context) throws Throwable {
		NestedWriteTag handler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("displayEncryptionAlgorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f44(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * The options come from encryptionAlgorithmList, and the chosen value is bound to
	 * encryptionAlgorithm of the current nested bean.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag tag, PageContext context) throws Throwable {
		SelectTag handler = (SelectTag) selectTagPool2.get(SelectTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setOptionsProperty("encryptionAlgorithmList");
		handler.setProperty("encryptionAlgorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool2.reuse(handler);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f45(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Editable input for the same encryptionPassword property that the equal tag's block writes
	 * out in the clear. It is 50 characters wide with element id "encryptionPassword".
	 */
	private boolean _jspx_meth_nested_005fpassword_005f1(JspTag tag, PageContext context) throws Throwable {
		NestedPasswordTag handler = (NestedPasswordTag) nestedPasswordTagPool2.get(NestedPasswordTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("encryptionPassword");
		handler.setSize("50");
		handler.setStyleId("encryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedPasswordTagPool2.reuse(handler);
		return false;
	}
}
