package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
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

// Each tag helper returns true when its tag ends with SKIP_PAGE (5), so the caller stops rendering.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * Each pool hands out handlers used with one fixed set of attributes, because a pooled handler
	 * keeps the attributes set on its last use. The not-equal handlers always get property
	 * "preempted" and value "true".
	 */
	private TagHandlerPool notEqualPool;

	private TagHandlerPool equalPool;

	/**
	 * This pool is kept apart from equalPool because its handlers also carry a bean name. Handing
	 * them to a caller that sets only property and value would leave that name in place.
	 */
	private TagHandlerPool namedEqualPool;

	private TagHandlerPool messagePool;

	private TagHandlerPool writePool;

	private TagHandlerPool nestPool;

	/**
	 * Text fields with a style id come from this pool. disabledTextPool serves the same tag
	 * without one, so a stale id cannot leak between them.
	 */
	private TagHandlerPool disabledTextWithIdPool;

	private TagHandlerPool styledTextPool;

	private TagHandlerPool selectPool;

	private TagHandlerPool disabledTextPool;

	private TagHandlerPool hiddenPool;

	/**
	 * Emits a script line showing the encryption block only when
	 * general.shadowProtect.encryptionEnabled equals "true". The property is resolved relative to
	 * the enclosing nested tag.
	 */
	private final boolean showShadowProtectEncryptionIfEnabled(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedEqualTag tag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("general.shadowProtect.encryptionEnabled");
		tag.setValue("true");
		// 0 is SKIP_BODY. Any other start result writes the body once, and again each time
		// doAfterBody returns EVAL_BODY_AGAIN (2).
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t");
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		// The handler goes back to the pool only after a normal end. On SKIP_PAGE it is returned
		// neither here nor by the caller.
		this.equalPool.reuse(tag);
		return false;
	}

	/**
	 * This runs with no parent tag, so the condition is read from the bean named EditTabsBeanRoot,
	 * not from a nesting level. The script it writes follows the checkbox state at runtime instead
	 * of the stored value.
	 */
	private final boolean toggleShadowProtectEncryptionIfPreempted(PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedEqualTag tag = (NestedEqualTag) this.namedEqualPool.get(NestedEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) null);
		tag.setName("EditTabsBeanRoot");
		tag.setProperty("general.preempted");
		tag.setValue("true");
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\tif ($('#encryptionEnabled').prop('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t");
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		this.namedEqualPool.reuse(tag);
		return false;
	}

	private final boolean writeGeneralLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.General");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	private final boolean writeIdLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("GLOBAL.UserProfile.ID");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	/**
	 * Writes general.id from the current nesting level as page text.
	 */
	private final boolean writeGeneralId(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedWriteTag tag = (NestedWriteTag) this.writePool.get(NestedWriteTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("general.id");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.writePool.reuse(tag);
		return false;
	}

	private final boolean writeNameLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.general.Name");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	private final boolean writeOwnerLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.Owner");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	private final boolean writeGeneralOwner(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedWriteTag tag = (NestedWriteTag) this.writePool.get(NestedWriteTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("general.owner");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.writePool.reuse(tag);
		return false;
	}

	/**
	 * Emits a script return of the #backupSetType element's value unless the nested "preempted"
	 * property equals "true". When it does equal "true", nothing is written.
	 */
	private final boolean returnBackupSetTypeIfNotPreempted(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) this.notEqualPool.get(NestedNotEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("preempted");
		tag.setValue("true");
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\treturn $(\"#backupSetType\").val();\r\n\t");
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		this.notEqualPool.reuse(tag);
		return false;
	}

	private final boolean writePreemptedPlatformLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Platform");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	/**
	 * A disabled field is never sent with the form, so this box only shows displayOS. The
	 * submitted value comes from the hidden "os" field.
	 */
	private final boolean writeDisplayOsField(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedTextTag tag = (NestedTextTag) this.disabledTextWithIdPool.get(NestedTextTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("displayOS");
		tag.setSize("50");
		tag.setDisabled(true);
		tag.setStyleId("displayOS");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.disabledTextWithIdPool.reuse(tag);
		return false;
	}

	private final boolean writeHiddenOsField(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		// This field and the select in writeOsSelect share the id backupSetOS and the property os.
		// Both on one page would give two elements with that id.
		NestedTextTag tag = (NestedTextTag) this.styledTextPool.get(NestedTextTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("os");
		tag.setStyleId("backupSetOS");
		tag.setStyle("display:none");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.styledTextPool.reuse(tag);
		return false;
	}

	private final boolean writeEditablePlatformLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Platform");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	/**
	 * A change runs the page script changeOS with the chosen value. The options come from the
	 * osList property.
	 */
	private final boolean writeOsSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("osList");
		tag.setProperty("os");
		tag.setOnchange("changeOS(this.value)");
		tag.setStyleId("backupSetOS");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	/**
	 * Read-only display of displayType. Being disabled, it is not submitted; the value posted for
	 * "type" comes from writeBackupSetTypeHidden or writeBackupSetTypeSelect.
	 */
	private final boolean writeDisplayTypeField(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedTextTag tag = (NestedTextTag) this.disabledTextPool.get(NestedTextTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("displayType");
		tag.setSize("50");
		tag.setDisabled(true);
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.disabledTextPool.reuse(tag);
		return false;
	}

	/**
	 * Shares the id backupSetType with the select in writeBackupSetTypeSelect. The #backupSetType
	 * lookup relies on only one of the two being on the page.
	 */
	private final boolean writeBackupSetTypeHidden(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedHiddenTag tag = (NestedHiddenTag) this.hiddenPool.get(NestedHiddenTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("type");
		tag.setStyleId("backupSetType");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.hiddenPool.reuse(tag);
		return false;
	}

	/**
	 * Moves the nesting level to cloudFileBackup, so runType.jsp resolves its properties under
	 * that object. The office365 and gws variants differ only in that property.
	 */
	private final boolean includePreemptedCloudFileBackupRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("cloudFileBackup");
		int startResult = tag.doStartTag();
		// 1 (EVAL_BODY_INCLUDE) writes straight to the page. 2 (EVAL_BODY_BUFFERED) pushes a body
		// buffer, which must be popped below, or later page output would keep going into the tag's
		// buffer.
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				// The include writes into the current writer, which may be the pushed buffer, and
				// the final false means it does not flush first.
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includePreemptedOffice365RunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("office365");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includePreemptedGwsRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("gws");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	/**
	 * The windows, mac and linux selects bind different properties (winType, macType, linuxType)
	 * and option lists. All three call the page script changeType on change.
	 */
	private final boolean writeWindowsTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("windowsTypeList");
		tag.setProperty("winType");
		tag.setStyleId("windowsTypeList");
		tag.setOnchange("changeType(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	private final boolean writeMacTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("macTypeList");
		tag.setProperty("macType");
		tag.setStyleId("macTypeList");
		tag.setOnchange("changeType(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	private final boolean writeLinuxTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("linuxTypeList");
		tag.setProperty("linuxType");
		tag.setStyleId("linuxTypeList");
		tag.setOnchange("changeType(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	/**
	 * Wraps the backup set type select and renders it only while "preempted" is not "true". The
	 * blank writes only carry whitespace into the page.
	 */
	private final boolean writeBackupSetTypeSelectIfNotPreempted(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) this.notEqualPool.get(NestedNotEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("preempted");
		tag.setValue("true");
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				// A SKIP_PAGE from the inner select returns at once. This tag then gets no
				// doEndTag and is not returned to its pool.
				if (writeBackupSetTypeSelect(tag, context))
					return true;
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		this.notEqualPool.reuse(tag);
		return false;
	}

	/**
	 * Editable choice of "type" from backupSetTypeList. A change calls the page script
	 * typeListUpdate with the select element itself, not just its value.
	 */
	private final boolean writeBackupSetTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("backupSetTypeList");
		tag.setProperty("type");
		tag.setOnchange("typeListUpdate(this)");
		tag.setStyleId("backupSetType");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	/**
	 * Same include as includePreemptedCloudFileBackupRunType, kept separate for the editable
	 * layout. Both must keep the same push and pop pairing.
	 */
	private final boolean includeEditableCloudFileBackupRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("cloudFileBackup");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includeEditableOffice365RunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("office365");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includeEditableGwsRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("gws");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}
}
