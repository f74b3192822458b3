package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Writes the per-module deduplication controls. For each module it writes a hidden field carrying
 * the module's "show" flag, then an "enable" checkbox that is editable or disabled depending on
 * that flag. Every helper returns true when a tag asked to skip the rest of the page, and the
 * caller must then return at once without writing more.
 */
public final class editDeduplicationTop_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives, JspSourceImports {

	private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name_nobody;
	private TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_html_hidden_styleId_property_nobody;
	/**
	 * Only checkboxes that call setDisabled(true) take handlers from this pool, and the pool on
	 * the next line serves those that never set disabled. A handler handed back by reuse keeps the
	 * fields it was given, so keeping the two kinds apart stops disabled from carrying over into
	 * an editable checkbox.
	 */
	private TagHandlerPool _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody;
	private TagHandlerPool _jspx_tagPool_html_checkbox_styleId_value_property_nobody;

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msSysBkp checkbox, and only when appliedModules.msSysBkp.show is not
		// "true". Returns true if rendering of the whole page must stop.
		PageContext _jspx_page_context = pageContext;

		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		// Page context and parent must be set before doStartTag, because nested tags resolve their
		// "appliedModules..." property against the enclosing nested tag found through the parent.
		_jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f11.setParent((Tag) _jspx_parent);
		// Compared with the literal "true". An equal tag on the same property and value decides
		// the editable variant, so the two conditions never hold together.
		_jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fnotEqual_005f11.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
		// SKIP_BODY means the condition failed, so neither the checkbox nor its surrounding
		// whitespace is written, but doEndTag below still runs.
		if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				// A true result means the checkbox asked to skip the page. In that case this
				// method returns without handing its own handler back to the pool.
				if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
				// The body repeats only while doAfterBody returns EVAL_BODY_AGAIN, and any other
				// result ends the loop after one pass.
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// On SKIP_PAGE, as on any thrown exception, the method leaves before reuse, so the handler
		// does not go back to the pool.
		if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Handing the handler back only after doEndTag keeps the pool from giving out a handler
		// that is still in use.
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f11);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		// Taken from the disabled-checkbox pool because setDisabled(true) is called below.
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f15.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.msSysBkp.enable matches "true", which is also the value
		// sent when it is ticked.
		_jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_005fcheckbox_005f15.setValue("true");
		// Browsers do not submit disabled fields, so this variant never posts
		// appliedModules.msSysBkp.enable.
		_jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
		// The element id is the bare module name, the same pattern used by every other module's
		// checkbox.
		_jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
		_jspx_th_nested_005fcheckbox_005f15.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f15);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes appliedModules.msSysStateBkp.show into a hidden field. This posts the flag that
		// chose the checkbox variant back with the form and lets page script read it.
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f10.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
		// The "Show" suffix keeps this id distinct from the checkbox id "msSysStateBkp".
		_jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
		_jspx_th_nested_005fhidden_005f10.doStartTag();
		if (_jspx_th_nested_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f10);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable msSysStateBkp checkbox, only when show equals "true". The notEqual
		// helper covers every other value, so the pair always yields exactly one checkbox.
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fequal_005f12.setValue("true");
		int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
		if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f12);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		// No disabled attribute is set here, so the handler comes from the pool that never holds
		// disabled handlers.
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f16.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_005fcheckbox_005f16.setValue("true");
		// Shares the id "msSysStateBkp" with the disabled variant. Only one of the two is ever
		// written, so the id stays unique within the page.
		_jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
		_jspx_th_nested_005fcheckbox_005f16.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f16);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msSysStateBkp checkbox, for any show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fnotEqual_005f12.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f12);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f17.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_005fcheckbox_005f17.setValue("true");
		// Because the box is disabled, the browser leaves appliedModules.msSysStateBkp.enable out
		// of the submission.
		_jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
		_jspx_th_nested_005fcheckbox_005f17.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f17);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden vmware "show" flag under id "vmwareShow", distinct from the checkbox
		// id "vmware".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f11.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
		_jspx_th_nested_005fhidden_005f11.doStartTag();
		if (_jspx_th_nested_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f11);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable vmware checkbox, only when appliedModules.vmware.show equals "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fequal_005f13.setValue("true");
		int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
		if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f13);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f18.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.vmware.enable matches "true". The id "vmware" is shared
		// with the disabled variant, and only one of the two is written.
		_jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_005fcheckbox_005f18.setValue("true");
		_jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
		_jspx_th_nested_005fcheckbox_005f18.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f18);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled vmware checkbox, for every show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fnotEqual_005f13.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f13);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f19.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_005fcheckbox_005f19.setValue("true");
		// Because the box is disabled, appliedModules.vmware.enable is not posted from this
		// variant.
		_jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
		_jspx_th_nested_005fcheckbox_005f19.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f19);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden msHyperV "show" flag under id "msHyperVShow", distinct from the
		// checkbox id "msHyperV".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
		_jspx_th_nested_005fhidden_005f12.doStartTag();
		if (_jspx_th_nested_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f12);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable msHyperV checkbox, only when appliedModules.msHyperV.show equals
		// "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fequal_005f14.setValue("true");
		int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
		if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f14);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f20.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.msHyperV.enable matches "true". The id is shared with
		// the disabled variant written by the notEqual helper.
		_jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_005fcheckbox_005f20.setValue("true");
		_jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
		_jspx_th_nested_005fcheckbox_005f20.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f20);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msHyperV checkbox, for every show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f21.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_005fcheckbox_005f21.setValue("true");
		// Because the box is disabled, appliedModules.msHyperV.enable is not posted from this
		// variant.
		_jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
		_jspx_th_nested_005fcheckbox_005f21.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f21);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden msExMail "show" flag under id "msExMailShow", distinct from the
		// checkbox id "msExMail".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
		_jspx_th_nested_005fhidden_005f13.doStartTag();
		if (_jspx_th_nested_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f13);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable msExMail checkbox, only when appliedModules.msExMail.show equals
		// "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f15.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fequal_005f15.setValue("true");
		int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
		if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f15);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f22.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.msExMail.enable matches "true". The id is shared with
		// the disabled variant, and at most one of the two is written.
		_jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_005fcheckbox_005f22.setValue("true");
		_jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
		_jspx_th_nested_005fcheckbox_005f22.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f22);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msExMail checkbox, for every show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f15.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fnotEqual_005f15.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f15);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f23.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_005fcheckbox_005f23.setValue("true");
		// Because the box is disabled, appliedModules.msExMail.enable is not posted from this
		// variant.
		_jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
		_jspx_th_nested_005fcheckbox_005f23.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f23);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden shadowProtect "show" flag under id "shadowProtectShow", distinct from
		// the checkbox id "shadowProtect".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
		_jspx_th_nested_005fhidden_005f14.doStartTag();
		if (_jspx_th_nested_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f14);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable shadowProtect checkbox, only when appliedModules.shadowProtect.show
		// equals "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f16.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f16.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fequal_005f16.setValue("true");
		int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
		if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f16);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f24.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.shadowProtect.enable matches "true", and posts "true"
		// when ticked.
		_jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_005fcheckbox_005f24.setValue("true");
		_jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
		_jspx_th_nested_005fcheckbox_005f24.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f24);
		return false;
	}
}
