package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the top of the General tab in the add-backup-set wizard. Every private helper here runs
 * one tag and returns true only when that tag's doEndTag answered 5 (Tag.SKIP_PAGE). A caller that
 * gets true must return true at once, so the rest of the page is not written.
 */
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Each pool hands out handlers for a single fixed set of attributes. A pooled handler keeps
	 * the setter values from its last use, so a handler must go back to the pool it came from and
	 * be used with the same attributes.
	 */
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool equalTagPool;
	/**
	 * This pool is kept apart from equalTagPool because its handlers also get setName. Mixing the
	 * two would leave a bean name on handlers that should resolve against the enclosing nested
	 * property.
	 */
	private TagHandlerPool equalByNameTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool propertyTagPool;
	/**
	 * This pool's handlers get size, disabled and styleId. osTextTagPool's handlers get styleId
	 * and style instead. The attribute sets differ, so the pools must stay separate.
	 */
	private TagHandlerPool displayOsTextTagPool;
	private TagHandlerPool osTextTagPool;
	private TagHandlerPool selectTagPool;
	private TagHandlerPool displayTypeTextTagPool;
	private TagHandlerPool hiddenTagPool;
	/**
	 * This pool holds select handlers that get only optionsProperty and property, with no onchange
	 * or styleId. Handlers from selectTagPool carry both, and those values would leak into this
	 * select if the pools were shared.
	 */
	private TagHandlerPool selectTagPool2;

	/**
	 * Writes the localized page title. The tag has no parent because it sits outside any nested
	 * scope.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) null);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		// 5 is Tag.SKIP_PAGE. The handler goes back to the pool before true is returned, so both
		// exits release it exactly once.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Writes a script line that shows the encryption rows when
	 * general.shadowProtect.encryptionEnabled equals the string "true". Other values, including a
	 * missing one, write nothing.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_nested_005fequal_005f2.setProperty("general.shadowProtect.encryptionEnabled");
		_jspx_th_nested_005fequal_005f2.setValue("true");
		// A start result other than 0 (SKIP_BODY) means the body is written. The loop repeats
		// while doAfterBody returns 2 (EVAL_BODY_AGAIN).
		if (_jspx_th_nested_005fequal_005f2.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t$('.shadowProtectEncryption').show();\r\n\t\t");
			} while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
			this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
			return true;
		}
		this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}

	/**
	 * Looks up the bean by name instead of through the nested context, which is why its parent can
	 * be null. It writes script only when general.preempted equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) this.equalByNameTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f7.setParent((Tag) null);
		_jspx_th_nested_005fequal_005f7.setName("EditTabsBeanRoot");
		_jspx_th_nested_005fequal_005f7.setProperty("general.preempted");
		_jspx_th_nested_005fequal_005f7.setValue("true");
		if (_jspx_th_nested_005fequal_005f7.doStartTag() != 0) {
			do {
				// This case does not use a value fixed by the server. The browser reads the
				// checkbox with id encryptionEnabled when the page loads and shows or hides the
				// encryption rows to match.
				out.write("\r\n\t\tif ($('#encryptionEnabled').attr('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t\t");
			} while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
			this.equalByNameTagPool.reuse(_jspx_th_nested_005fequal_005f7);
			return true;
		}
		this.equalByNameTagPool.reuse(_jspx_th_nested_005fequal_005f7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.General");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f2.setKey("GLOBAL.UserProfile.ID");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Writes general.id as read-only text inside the enclosing nested scope.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_nested_005fwrite_005f0.setProperty("general.id");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
			this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.general.Name");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.Owner");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_nested_005fwrite_005f1.setProperty("general.owner");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
			this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	/**
	 * The property "preempted" resolves against the enclosing define tag, not against
	 * EditTabsBeanRoot.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fdefine_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fdefine_005f0);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("preempted");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f1.doStartTag() != 0) {
			do {
				// When preempted is anything but "true", the script returns the current value of
				// the element with id backupSetType. When it is "true", this method writes
				// nothing, so the script's output depends on the text around this tag.
				out.write("\r\n\t\t\treturn $(\"#backupSetType\").val();\r\n\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
			this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
			return true;
		}
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Display-only copy of the OS. Browsers do not submit disabled fields, so this box never sends
	 * displayOS back with the form.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fif_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this.displayOsTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fif_005f0);
		_jspx_th_nested_005ftext_005f0.setProperty("displayOS");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setDisabled(true);
		_jspx_th_nested_005ftext_005f0.setStyleId("displayOS");
		_jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
			this.displayOsTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
			return true;
		}
		this.displayOsTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * The hidden-by-style "os" field carries the OS value that is actually posted, with id
	 * backupSetOS.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fif_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) this.osTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fif_005f0);
		_jspx_th_nested_005ftext_005f1.setProperty("os");
		_jspx_th_nested_005ftext_005f1.setStyleId("backupSetOS");
		_jspx_th_nested_005ftext_005f1.setStyle("display:none");
		_jspx_th_nested_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
			this.osTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
			return true;
		}
		this.osTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
		return false;
	}

	/**
	 * An editable OS list bound to "os" with the same id, backupSetOS, as the text field above.
	 * Page scripts that look up that id reach whichever of the two is written. changeOS gets the
	 * newly chosen value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fif_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fif_005f0);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("osList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("os");
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("backupSetOS");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.Type");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Display-only text for the backup set type. It is disabled, so it is not posted. The hidden
	 * field below carries the value.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) this.displayTypeTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_005ftext_005f2.setProperty("displayType");
		_jspx_th_nested_005ftext_005f2.setSize("50");
		_jspx_th_nested_005ftext_005f2.setDisabled(true);
		_jspx_th_nested_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5) {
			this.displayTypeTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
			return true;
		}
		this.displayTypeTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
		return false;
	}

	/**
	 * The id backupSetType matches the id the script returns in the not-preempted branch, so that
	 * script reads this field.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_005fhidden_005f0.setProperty("type");
		_jspx_th_nested_005fhidden_005f0.setStyleId("backupSetType");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
			this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
			return true;
		}
		this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * The Windows, Mac and Linux lists each bind their own property (winType, macType, linuxType)
	 * and keep a distinct id. All three report through changeType, so any new platform list should
	 * call it the same way.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("windowsTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("winType");
		_jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("windowsTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("macTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("macType");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("macTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("linuxTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("linuxType");
		_jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("linuxTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}

	/**
	 * When not preempted, a type select bound to "type" is written with id backupSetType. Any
	 * other element on the page with that id would clash with it.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fdefine_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f5.setParent((Tag) _jspx_th_nested_005fdefine_005f1);
		_jspx_th_nested_005fnotEqual_005f5.setProperty("preempted");
		_jspx_th_nested_005fnotEqual_005f5.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f5.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t");
				// On a nested skip-page this returns before doEndTag. This handler is then not
				// returned to its pool on that path.
				if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context)) {
					return true;
				}
				// Writes CR, LF and TAB one character at a time. This keeps the whitespace laid
				// out in the page source.
				out.write(13);
				out.write(10);
				out.write(9);
			} while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
			this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
			return true;
		}
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
		return false;
	}

	/**
	 * Binds "type" directly, unlike the per-platform lists that bind winType, macType and
	 * linuxType. Its options come from windowsTypeList.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
		_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("windowsTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("type");
		_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("backupSetType");
		_jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Opens the "general" scope inside a messages tag. Nested properties below resolve relative to
	 * general.
	 */
	private boolean _jspx_meth_nested_005fnest_005f2(JspTag _jspx_th_nested_005fmessages_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedPropertyTag _jspx_th_nested_005fnest_005f2 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f2.setParent((Tag) _jspx_th_nested_005fmessages_005f0);
		_jspx_th_nested_005fnest_005f2.setProperty("general");
		int _jspx_eval_nested_005fnest_005f2 = _jspx_th_nested_005fnest_005f2.doStartTag();
		// 0 skips the body. 1 (EVAL_BODY_INCLUDE) writes straight to the page writer. Any other
		// start result buffers the body.
		if (_jspx_eval_nested_005fnest_005f2 != 0) {
			if (!(_jspx_eval_nested_005fnest_005f2 == 1)) {
				// From here, out is the BodyContent. Body writes go into the buffer until popBody
				// restores the outer writer.
				out = _jspx_page_context.pushBody();
				_jspx_th_nested_005fnest_005f2.setBodyContent((BodyContent) out);
				_jspx_th_nested_005fnest_005f2.doInitBody();
			}
			do {
				out.write(13);
				out.write(10);
				out.write(9);
				if (_jspx_meth_nested_005fnest_005f3(_jspx_th_nested_005fnest_005f2, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (_jspx_th_nested_005fnest_005f2.doAfterBody() == 2);
			// popBody runs only when pushBody ran. The two checks must stay identical so the
			// writer stack stays balanced.
			if (!(_jspx_eval_nested_005fnest_005f2 == 1)) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f2.doEndTag() == 5) {
			this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f2);
			return true;
		}
		this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f2);
		return false;
	}

	/**
	 * Opens general.mssql. The mode and method fields below resolve against that object.
	 */
	private boolean _jspx_meth_nested_005fnest_005f3(JspTag _jspx_th_nested_005fnest_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedPropertyTag _jspx_th_nested_005fnest_005f3 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f3.setParent((Tag) _jspx_th_nested_005fnest_005f2);
		_jspx_th_nested_005fnest_005f3.setProperty("mssql");
		// Uses the same start-result handling as the general scope. A buffered body must be
		// followed by popBody on the normal path.
		int _jspx_eval_nested_005fnest_005f3 = _jspx_th_nested_005fnest_005f3.doStartTag();
		if (_jspx_eval_nested_005fnest_005f3 != 0) {
			if (!(_jspx_eval_nested_005fnest_005f3 == 1)) {
				out = _jspx_page_context.pushBody();
				_jspx_th_nested_005fnest_005f3.setBodyContent((BodyContent) out);
				_jspx_th_nested_005fnest_005f3.doInitBody();
			}
			do {
				out.write("\r\n\t\t");
				// Whitespace copied into the output as is. Removing it changes only the page
				// markup, not the form data.
				out.write(" \r\n \r\n\r\n\r\n\r\n ");
				out.write("\r\n\r\n");
				out.write(13);
				out.write(10);
				// Each field writes its label first, then either an editable or a read-only
				// control, chosen by a pair of equal and notEqual tags on the same property.
				if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
				if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				// The cbs-break div separates the mode block from the following block.
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fequal_005f25(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
				if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
				out.write(9);
			} while (_jspx_th_nested_005fnest_005f3.doAfterBody() == 2);
			if (!(_jspx_eval_nested_005fnest_005f3 == 1)) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f3.doEndTag() == 5) {
			this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f3);
			return true;
		}
		this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f3);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fnest_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fnest_005f3);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Writes the method selector only when selectMethodType equals "true". The matching notEqual
	 * branch covers every other value.
	 */
	private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_th_nested_005fnest_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f24.setParent((Tag) _jspx_th_nested_005fnest_005f3);
		_jspx_th_nested_005fequal_005f24.setProperty("selectMethodType");
		_jspx_th_nested_005fequal_005f24.setValue("true");
		// A start result other than 0 writes the body once per pass. The loop runs again only
		// while doAfterBody returns 2.
		if (_jspx_th_nested_005fequal_005f24.doStartTag() != 0) {
			do {
				out.write(13);
				out.write(10);
				out.write(9);
				if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f24, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (_jspx_th_nested_005fequal_005f24.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
			this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
			return true;
		}
		this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
		return false;
	}

	/**
	 * Uses selectTagPool2 because this select has no onchange or styleId. A handler from
	 * selectTagPool could still hold one of those from an earlier use.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) this.selectTagPool2.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("methodTypeList");
		// Binds methodType, with options from methodTypeList, both resolved against general.mssql.
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("methodType");
		_jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5) {
			this.selectTagPool2.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
			return true;
		}
		this.selectTagPool2.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}
}
