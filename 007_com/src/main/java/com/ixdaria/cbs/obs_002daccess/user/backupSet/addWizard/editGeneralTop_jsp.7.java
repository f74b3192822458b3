package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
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
 * This page renders the general settings of the backup-set wizard. Each TagHandlerPool caches
 * handlers of one tag class for reuse instead of creating a new handler on every use. A handler
 * taken with get must be handed back to the same pool.
 */
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool selectTagPool;
	private TagHandlerPool textTagPool;
	private TagHandlerPool passwordTagPool;
	/**
	 * This pool holds the Struts NestedPasswordTag, while passwordTagPool holds the nestedpriv
	 * PasswordTag. get casts its result to one class, so keep each pool to the single tag class it
	 * is read as.
	 */
	private TagHandlerPool nestedPasswordTagPool2;

	/**
	 * Every _jspx_meth helper keeps the same contract. It returns true only when doEndTag answered
	 * Tag.SKIP_PAGE (5), which means the rest of the page must not be rendered, and every caller
	 * then returns true at once. A false result means the handler has already gone back to its
	 * pool.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f46(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		// The page context and parent must be set before any attribute and before doStartTag. The
		// tag reads request state and its enclosing tags through them.
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
		// The start result is ignored because the tag has no body here. Only doEndTag decides
		// whether rendering continues.
		messageTag.doStartTag();

		// On SKIP_PAGE the method returns before reuse, so this handler is not put back into the
		// pool.
		if (messageTag.doEndTag() == 5) {
			return true;
		}

		// The handler goes back to its pool only after doEndTag has finished, so a later get
		// cannot hand out a tag that is still in use.
		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_005fpassword_005f2(JspTag parentTag, PageContext pageContext) throws Throwable {
		NestedPasswordTag passwordTag = (NestedPasswordTag) this.nestedPasswordTagPool2.get(NestedPasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		// The property is read relative to the bean chosen by the enclosing nested tags, not from
		// the form root.
		passwordTag.setProperty("encryptionRetypePassword");
		// size is the HTML visible width in characters, not a length limit. It is 50 for most
		// fields and 40 for the server host fields.
		passwordTag.setSize("50");
		// styleId sets the element's id attribute. The submitted field name comes from the
		// property, so changing one does not change the other.
		passwordTag.setStyleId("encryptionRetypePassword");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.nestedPasswordTagPool2.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f47(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.VMware");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f5(JspTag parentTag, PageContext pageContext) throws Throwable {
		NestedWriteTag nestedWriteTag = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		nestedWriteTag.setPageContext(pageContext);
		nestedWriteTag.setParent((Tag) parentTag);
		// This writes the version of the current nested bean as text. Struts' write tag filters
		// HTML characters unless told otherwise.
		nestedWriteTag.setProperty("version");
		nestedWriteTag.doStartTag();
		if (nestedWriteTag.doEndTag() == 5) {
			return true;
		}
		this.writeTagPool.reuse(nestedWriteTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f48(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * The version select renders only while enableOption equals the string "true".
	 * _jspx_meth_nested_005fnotEqual_005f32 tests the same property and value with the opposite
	 * outcome, so where both are used, exactly one of the two bodies shows.
	 */
	private boolean _jspx_meth_nested_005fequal_005f53(JspTag parentTag, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();

		NestedEqualTag strutsEqualTag2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		strutsEqualTag2.setPageContext(pageContext);
		strutsEqualTag2.setParent((Tag) parentTag);
		strutsEqualTag2.setProperty("enableOption");
		strutsEqualTag2.setValue("true");

		// 0 is Tag.SKIP_BODY. When the comparison fails, the body is skipped and only doEndTag
		// runs.
		if (strutsEqualTag2.doStartTag() != 0) {
			// The body repeats only while doAfterBody returns 2 (IterationTag.EVAL_BODY_AGAIN).
			// TagSupport's default returns SKIP_BODY, so unless the tag overrides it the body runs
			// once.
			do {
				// These writes are CR, LF and tab, which keep the line layout of the page source.
				// They are whitespace only and do not affect the form.
				out.write(13);
				out.write(10);
				out.write(9);
				// A SKIP_PAGE from the inner select must stop this tag too. The equal handler is
				// then left out of its pool.
				if (_jspx_meth_nested_002dpriv_005fselect_005f12(strutsEqualTag2, pageContext)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (strutsEqualTag2.doAfterBody() == 2);
		}

		if (strutsEqualTag2.doEndTag() == 5) {
			return true;
		}

		this.equalTagPool.reuse(strutsEqualTag2);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag parentTag, PageContext pageContext) throws Throwable {
		SelectTag selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag.setPageContext(pageContext);
		selectTag.setParent((Tag) parentTag);
		// The options come from versionList and the current value from version, both read from the
		// nested bean.
		selectTag.setOptionsProperty("versionList");
		selectTag.setProperty("version");
		// On change, the browser calls changeVersion with the chosen value. That function has to
		// be defined in the page that contains this output.
		selectTag.setOnchange("changeVersion(this.value)");
		selectTag.setStyleId("vmwareVersion");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == 5) {
			return true;
		}
		this.selectTagPool.reuse(selectTag);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f32(JspTag parentTag, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();

		NestedNotEqualTag strutsNotEqualTag1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		strutsNotEqualTag1.setPageContext(pageContext);
		strutsNotEqualTag1.setParent((Tag) parentTag);
		strutsNotEqualTag1.setProperty("enableOption");
		strutsNotEqualTag1.setValue("true");
		// This is the other branch for when enableOption is not "true". The version is shown
		// through the displayVersion text field instead of the editable select.
		if (strutsNotEqualTag1.doStartTag() != 0) {
			do {
				out.write(13);
				out.write(10);
				out.write(9);
				if (_jspx_meth_nested_002dpriv_005ftext_005f19(strutsNotEqualTag1, pageContext)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (strutsNotEqualTag1.doAfterBody() == 2);
		}

		if (strutsNotEqualTag1.doEndTag() == 5) {
			return true;
		}

		this.notEqualTagPool.reuse(strutsNotEqualTag1);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("displayVersion");
		textTag.setSize("50");
		// If this becomes the HTML disabled attribute, the browser does not submit the field, so
		// displayVersion is display-only. The same holds for every text field below that is set
		// disabled.
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f49(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f20(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		// The dotted property is read by walking esx, then username, on the nested bean.
		textTag.setProperty("esx.username");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f50(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		// The password fields are never set disabled, unlike the username and host text fields.
		// Only the password values are posted for these sections.
		passwordTag.setProperty("esx.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f51(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f52(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f53(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f54(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		// This key is also used by _jspx_meth_bean_005fmessage_005f49, and the Username, Password,
		// Host, Port and SSHPort keys each appear in several sections. Changing the resource text
		// for one key relabels all of them.
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f24(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("esxi.username");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f55(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		passwordTag.setProperty("esxi.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f56(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f57(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f58(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f59(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f60(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		// server1 and server2 each get the same layout: a password field of width 50 and a
		// disabled host field of width 40.
		passwordTag.setProperty("server1.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f61(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f62(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("server1.host");
		textTag.setSize("40");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f63(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f64(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		passwordTag.setProperty("server2.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f65(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f66(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f32(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("server2.host");
		textTag.setSize("40");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f67(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f34(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		// workstation.host is disabled like the other host fields, but it keeps a width of 50.
		textTag.setProperty("workstation.host");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f68(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}
}
