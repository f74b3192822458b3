package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;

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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the top of the in-file delta form: each module's show flag as a hidden field with its
 * enable checkbox, the option labels for mode and legacy display, and a script block that runs
 * only when the form is not read-only. Every helper returns true when a tag's doEndTag asks to
 * skip the rest of the page, and the caller must stop writing at once.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Each pool hands out handlers of one tag kind for one fixed attribute set. A reused handler
	 * keeps the attributes set on it before, so a handler may only go back to the pool it came
	 * from.
	 */
	private TagHandlerPool messageTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool hiddenTagPool;
	private TagHandlerPool checkboxTagPool;
	/**
	 * Holds only checkbox handlers that had setDisabled(true) called. The plain checkbox sites
	 * never call setDisabled(false), so a handler from this pool reaching checkboxTagPool would
	 * render a disabled box where an enabled one is meant.
	 */
	private TagHandlerPool disabledCheckboxTagPool;
	/**
	 * Kept apart from equalTagPool because its handlers carry the value "false" rather than
	 * "true", and reuse does not reset that value.
	 */
	private TagHandlerPool equalFalseTagPool;

	/**
	 * Renders the read-only tibero checkbox when appliedModules.tibero.show is not "true". It
	 * returns true only when a tag asks to skip the page.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fcond_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f21.setParent((Tag) _jspx_th_nested_005fcond_005f2);
		_jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fnotEqual_005f21.setValue("true");
		// doStartTag returns 0 (SKIP_BODY) when the condition fails, and then nothing is written
		// between the tags. doEndTag still runs below, so the handler is still returned to the
		// pool.
		if (_jspx_th_nested_005fnotEqual_005f21.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		// On SKIP_PAGE the handler is not returned to its pool, and true is passed up so every
		// caller stops rendering. An exception thrown anywhere above also leaves the handler out
		// of the pool.
		if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
		return false;
	}

	/**
	 * The box is disabled, and browsers leave disabled controls out of a form submission. So on
	 * this path appliedModules.tibero.enable is not posted back from this field.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f35.setParent((Tag) _jspx_th_nested_005fnotEqual_005f21);
		_jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f35.setValue("true");
		_jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
		// This id is shared with the enabled variant when there is one. It appears only once in
		// the page because the equal and notEqual tests on the same show property are mutually
		// exclusive.
		_jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
		_jspx_th_nested_005fcheckbox_005f35.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
		return false;
	}

	/**
	 * Writes appliedModules.postgresql.show as a hidden field with id "postgresqlShow". Because
	 * the value is posted back, the enabled-or-disabled choice below can be repeated on the next
	 * render.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f20.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
		_jspx_th_nested_005fhidden_005f20.doStartTag();
		if (_jspx_th_nested_005fhidden_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f20);
		return false;
	}

	/**
	 * The equal and notEqual checks on appliedModules.postgresql.show form a pair. Exactly one of
	 * them writes its checkbox: the enabled box when the value is "true", the disabled box
	 * otherwise.
	 */
	private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f22.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fequal_005f22.setValue("true");
		if (_jspx_th_nested_005fequal_005f22.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fequal_005f22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
		return false;
	}

	/**
	 * This is the enabled postgresql checkbox. It must come from checkboxTagPool, because a
	 * handler from disabledCheckboxTagPool would still carry disabled=true.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f22);
		_jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f36.setValue("true");
		// Uses the same id "postgresql" as the disabled variant. Only one of the two appears in a
		// page.
		_jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
		_jspx_th_nested_005fcheckbox_005f36.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f22.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fnotEqual_005f22.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f22.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
		return false;
	}

	/**
	 * This is the disabled counterpart of the postgresql checkbox. It comes from the disabled
	 * pool, so the disabled flag set below matches what the pooled handler already holds.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f37.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f37.setValue("true");
		_jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
		_jspx_th_nested_005fcheckbox_005f37.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
		return false;
	}

	/**
	 * Hidden field for appliedModules.googleWorkspace.show, with id "googleWorkspaceShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f21.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
		_jspx_th_nested_005fhidden_005f21.doStartTag();
		if (_jspx_th_nested_005fhidden_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f21);
		return false;
	}

	/**
	 * Shows the enabled googleWorkspace checkbox only when appliedModules.googleWorkspace.show
	 * equals "true". The indentation written around the checkbox is one tab deeper than in the
	 * postgresql pair, and it affects only the markup layout.
	 */
	private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f23.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fequal_005f23.setValue("true");
		if (_jspx_th_nested_005fequal_005f23.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fequal_005f23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
		return false;
	}

	private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		_jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f38.setValue("true");
		_jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
		_jspx_th_nested_005fcheckbox_005f38.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f23.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fnotEqual_005f23.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f23.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
		return false;
	}

	/**
	 * setDisabled runs before setValue here, unlike the other disabled boxes. The order does not
	 * matter because each setter only stores its attribute before doStartTag.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag _jspx_th_nested_005fnotEqual_005f23, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f39.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f39.setParent((Tag) _jspx_th_nested_005fnotEqual_005f23);
		_jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f39.setValue("true");
		_jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
		_jspx_th_nested_005fcheckbox_005f39.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f39);
		return false;
	}

	/**
	 * Hidden field for appliedModules.proxmoxVE.show. Its id is "proxmoxShow", while the checkbox
	 * id is "proxmoxVE", so anything that looks this field up must use "proxmoxShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f22.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxShow");
		_jspx_th_nested_005fhidden_005f22.doStartTag();
		if (_jspx_th_nested_005fhidden_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f22);
		return false;
	}

	/**
	 * Shows the enabled proxmoxVE checkbox when appliedModules.proxmoxVE.show equals "true". The
	 * disabled form follows below.
	 */
	private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f24.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fequal_005f24.setValue("true");
		if (_jspx_th_nested_005fequal_005f24.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fequal_005f24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
		return false;
	}

	private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f40.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		_jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_005fcheckbox_005f40.setValue("true");
		_jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
		_jspx_th_nested_005fcheckbox_005f40.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f40);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f24.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fnotEqual_005f24.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f24.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
		return false;
	}

	/**
	 * This is the disabled proxmoxVE checkbox. Its enable value is not submitted, since disabled
	 * controls are left out of the form data.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag _jspx_th_nested_005fnotEqual_005f24, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f41.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f41.setParent((Tag) _jspx_th_nested_005fnotEqual_005f24);
		_jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_005fcheckbox_005f41.setValue("true");
		_jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
		_jspx_th_nested_005fcheckbox_005f41.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f41);
		return false;
	}

	/**
	 * Writes the localized text for key jsp.obs.policy.Mode. The parent is the enclosing option
	 * tag, so the text becomes that option's label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_html_005foption_005f1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_html_005foption_005f1);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Option label for the Prepend mode. The Append and Override labels follow the same pattern
	 * with their own keys.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_html_005foption_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_html_005foption_005f2);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_html_005foption_005f3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_html_005foption_005f3);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_html_005foption_005f4, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_html_005foption_005f4);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Emits script lines that call setEnableElement for each weekday and month pair of an enable
	 * field and a type field. This happens only when readOnly is not "true", so a read-only form
	 * never changes which fields are enabled.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f25(JspTag _jspx_th_nested_005fpresent_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f25 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f25.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f25.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
		_jspx_th_nested_005fnotEqual_005f25.setProperty("readOnly");
		_jspx_th_nested_005fnotEqual_005f25.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f25 = _jspx_th_nested_005fnotEqual_005f25.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f25 != 0) {
			do {
				// December alone goes through setEnableElement4MonthlyType. Edits to this list
				// need to keep that call distinct from the plain setEnableElement calls.
				out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
				// These single characters add two line breaks with tabs after the script, which is
				// only whitespace in the page.
				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
				// Any other value ends the loop and moves on to doEndTag.
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f25.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f25);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_html_005foption_005f5, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_html_005foption_005f5);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
		_jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Tests enable against "false" but writes no body, because the result of doStartTag is not
	 * checked. Only the doEndTag result affects rendering here.
	 */
	private boolean _jspx_meth_nested_005fequal_005f26(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag) equalFalseTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f26.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
		_jspx_th_nested_005fequal_005f26.setProperty("enable");
		_jspx_th_nested_005fequal_005f26.setValue("false");
		_jspx_th_nested_005fequal_005f26.doStartTag();
		if (_jspx_th_nested_005fequal_005f26.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalFalseTagPool.reuse(_jspx_th_nested_005fequal_005f26);
		return false;
	}

	/**
	 * Label for hiding the legacy entries. Its parent is a logic:write tag rather than an option,
	 * unlike the ShowLegacy label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_logic_005fwrite_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_logic_005fwrite_005f0);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");
		_jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}
}
