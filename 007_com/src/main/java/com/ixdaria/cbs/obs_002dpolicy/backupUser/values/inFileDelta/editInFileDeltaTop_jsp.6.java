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

/**
 * Renders the top block of the in-file delta policy editor. For each module under appliedModules,
 * the enable checkbox is editable when that module's show flag equals "true" and disabled when it
 * does not. Some show flags are also carried in hidden fields. Each helper returns true when a tag
 * returned SKIP_PAGE, and its caller must then return true immediately.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase
		implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports {

	/**
	 * Pool for the equal tags, all tested against the value "true".
	 */
	private TagHandlerPool equalTagPool;
	/**
	 * Pool for the notEqual tags, which render the disabled variants.
	 */
	private TagHandlerPool notEqualTagPool;
	/**
	 * Pool for the hidden show fields. These never get a value attribute, so they always write the
	 * bean's value.
	 */
	private TagHandlerPool hiddenTagPool;
	/**
	 * Pool for the editable checkboxes. They never set disabled.
	 */
	private TagHandlerPool checkboxTagPool;
	/**
	 * Kept apart from checkboxTagPool because these handlers get setDisabled(true). A pooled
	 * handler keeps its attribute values between uses, and the enabled variants never call
	 * setDisabled(false), so sharing one pool could make an editable box render disabled.
	 */
	private TagHandlerPool disabledCheckboxTagPool;

	/**
	 * Writes the disabled shadowProtect checkbox only when appliedModules.shadowProtect.show is
	 * not "true". No editable shadowProtect variant is rendered by this class.
	 */
	final private boolean notEqualShadowProtectShow( JspTag _jspx_parent, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		// The page context and parent must be set before doStartTag. A pooled handler still holds
		// values from its previous use until they are overwritten here.
		_jspx_th_logic_005fnot_005f0.setPageContext(_jspx_page_context);
		// The parent lets the nested tag resolve its property name relative to the enclosing
		// nested context.
		_jspx_th_logic_005fnot_005f0.setParent((Tag) _jspx_parent);
		_jspx_th_logic_005fnot_005f0.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_logic_005fnot_005f0.setValue("true");
		int _jspx_eval_logic_005fnot_005f0 = _jspx_th_logic_005fnot_005f0.doStartTag();
		if (_jspx_eval_logic_005fnot_005f0 != Tag.SKIP_BODY) {
			do {
				// These writes are template whitespace between tags. Changing them alters only the
				// layout of the HTML output.
				out.write("\r\n\t\t\t\t\t");
				// A true result means a tag further down aborted the page. Return at once, without
				// writing the closing whitespace or ending this tag.
				if (shadowProtectEnableCheckbox(_jspx_th_logic_005fnot_005f0, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				// The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other
				// result ends the loop after one pass.
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// True means the tag asked to abort the rest of the page. Every caller passes true
		// straight up, so nothing more is written. On this path the handler is not returned to the
		// pool.
		if (_jspx_th_logic_005fnot_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// The handler goes back to the pool only after a normal doEndTag, so the next get can hand
		// it out again.
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f0);
		return false;
	}

	/**
	 * Renders the shadowProtect enable checkbox in its disabled form, bound to
	 * appliedModules.shadowProtect.enable.
	 */
	final private boolean shadowProtectEnableCheckbox( JspTag _jspx_th_logic_005fnot_005f0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f0.setParent((Tag) _jspx_th_logic_005fnot_005f0);
		_jspx_th_html_005fdisabledCheckbox_005f0.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_html_005fdisabledCheckbox_005f0.setValue("true");
		// Browsers do not submit disabled form fields. This box shows the stored enable value but
		// never posts it back.
		_jspx_th_html_005fdisabledCheckbox_005f0.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f0.setStyleId("shadowProtect");
		// The result is unused because the checkbox is rendered without a body, so doEndTag
		// follows directly.
		int _jspx_eval_html_005fdisabledCheckbox_005f0 = _jspx_th_html_005fdisabledCheckbox_005f0.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f0);
		return false;
	}

	/**
	 * There is no setValue here, so the field writes the bean's current
	 * appliedModules.cloudFile.show value. That value is posted back with the form, so the flag
	 * survives a submit even though no visible control edits it.
	 */
	final private boolean cloudFileShowHidden( JspTag _jspx_th_logic_005fequal_005f1, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f1);
		_jspx_th_html_005fhidden_005f0.setProperty("appliedModules.cloudFile.show");
		// This id differs from the checkbox id "cloudFile", so the flag and the box can be looked
		// up separately.
		_jspx_th_html_005fhidden_005f0.setStyleId("cloudFileShow");
		int _jspx_eval_html_005fhidden_005f0 = _jspx_th_html_005fhidden_005f0.doStartTag();
		if (_jspx_th_html_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f0);
		return false;
	}

	/**
	 * Renders the editable cloudFile checkbox only when appliedModules.cloudFile.show equals
	 * "true". notEqualCloudFileShow tests the same property against the same value. For any one
	 * show value, exactly one of the two bodies runs.
	 */
	final private boolean equalCloudFileShow( JspTag _jspx_th_logic_005fnot_005f1, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f2.setParent((Tag) _jspx_th_logic_005fnot_005f1);
		_jspx_th_logic_005fequal_005f2.setProperty("appliedModules.cloudFile.show");
		_jspx_th_logic_005fequal_005f2.setValue("true");
		int _jspx_eval_logic_005fequal_005f2 = _jspx_th_logic_005fequal_005f2.doStartTag();
		if (_jspx_eval_logic_005fequal_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (cloudFileEnableCheckbox(_jspx_th_logic_005fequal_005f2, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f2);
		return false;
	}

	final private boolean cloudFileEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f2, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f2);
		_jspx_th_html_005fcheckbox_005f0.setProperty("appliedModules.cloudFile.enable");
		// This is the value posted when the box is checked. The box also renders checked when the
		// bean's enable property matches it.
		_jspx_th_html_005fcheckbox_005f0.setValue("true");
		// This id is shared with the disabled variant in cloudFileDisabledCheckbox.
		_jspx_th_html_005fcheckbox_005f0.setStyleId("cloudFile");
		int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f0);
		return false;
	}

	/**
	 * Renders the disabled cloudFile checkbox when appliedModules.cloudFile.show is anything other
	 * than "true". This is the opposite of equalCloudFileShow.
	 */
	final private boolean notEqualCloudFileShow( JspTag _jspx_th_logic_005fnot_005f3, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f4.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f4.setParent((Tag) _jspx_th_logic_005fnot_005f3);
		_jspx_th_logic_005fnot_005f4.setProperty("appliedModules.cloudFile.show");
		_jspx_th_logic_005fnot_005f4.setValue("true");
		int _jspx_eval_logic_005fnot_005f4 = _jspx_th_logic_005fnot_005f4.doStartTag();
		if (_jspx_eval_logic_005fnot_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (cloudFileDisabledCheckbox(_jspx_th_logic_005fnot_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f4);
		return false;
	}

	final private boolean cloudFileDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f4, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f1.setParent((Tag) _jspx_th_logic_005fnot_005f4);
		_jspx_th_html_005fdisabledCheckbox_005f1.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_html_005fdisabledCheckbox_005f1.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f1.setDisabled(true);
		// This uses the same id as the editable cloudFile box, so script that looks the box up by
		// id works with either variant. The opposite show conditions keep the id unique on the
		// page.
		_jspx_th_html_005fdisabledCheckbox_005f1.setStyleId("cloudFile");
		int _jspx_eval_html_005fdisabledCheckbox_005f1 = _jspx_th_html_005fdisabledCheckbox_005f1.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f1);
		return false;
	}

	/**
	 * Hidden carrier for appliedModules.office365ExchangeOnline.show. It follows the same rules as
	 * cloudFileShowHidden.
	 */
	final private boolean office365ExchangeOnlineShowHidden( JspTag _jspx_th_logic_005fnot_005f5, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f1.setParent((Tag) _jspx_th_logic_005fnot_005f5);
		_jspx_th_html_005fhidden_005f1.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_html_005fhidden_005f1.setStyleId("office365ExchangeOnlineShow");
		int _jspx_eval_html_005fhidden_005f1 = _jspx_th_html_005fhidden_005f1.doStartTag();
		if (_jspx_th_html_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f1);
		return false;
	}

	/**
	 * Editable office365ExchangeOnline checkbox, shown only when its show flag equals "true". It
	 * pairs with notEqualOffice365ExchangeOnlineShow.
	 */
	final private boolean equalOffice365ExchangeOnlineShow( JspTag _jspx_th_logic_005fnot_005f7, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f6.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f6.setParent((Tag) _jspx_th_logic_005fnot_005f7);
		_jspx_th_logic_005fequal_005f6.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_logic_005fequal_005f6.setValue("true");
		int _jspx_eval_logic_005fequal_005f6 = _jspx_th_logic_005fequal_005f6.doStartTag();
		if (_jspx_eval_logic_005fequal_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (office365ExchangeOnlineEnableCheckbox(_jspx_th_logic_005fequal_005f6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f6);
		return false;
	}

	final private boolean office365ExchangeOnlineEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f6, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f1.setParent((Tag) _jspx_th_logic_005fequal_005f6);
		_jspx_th_html_005fcheckbox_005f1.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_html_005fcheckbox_005f1.setValue("true");
		_jspx_th_html_005fcheckbox_005f1.setStyleId("office365ExchangeOnline");
		int _jspx_eval_html_005fcheckbox_005f1 = _jspx_th_html_005fcheckbox_005f1.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f1);
		return false;
	}

	/**
	 * Disabled office365ExchangeOnline checkbox, shown when its show flag is not "true".
	 */
	final private boolean notEqualOffice365ExchangeOnlineShow( JspTag _jspx_th_logic_005fnot_005f8, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f9.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f9.setParent((Tag) _jspx_th_logic_005fnot_005f8);
		_jspx_th_logic_005fnot_005f9.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_logic_005fnot_005f9.setValue("true");
		int _jspx_eval_logic_005fnot_005f9 = _jspx_th_logic_005fnot_005f9.doStartTag();
		if (_jspx_eval_logic_005fnot_005f9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (office365ExchangeOnlineDisabledCheckbox(_jspx_th_logic_005fnot_005f9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f9);
		return false;
	}

	final private boolean office365ExchangeOnlineDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f9, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f2.setParent((Tag) _jspx_th_logic_005fnot_005f9);
		_jspx_th_html_005fdisabledCheckbox_005f2.setProperty("appliedModules.office365ExchangeOnline.enable");
		// Setter order does not matter here. All attributes are applied before doStartTag reads
		// them.
		_jspx_th_html_005fdisabledCheckbox_005f2.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f2.setValue("true");
		// This id is shared with office365ExchangeOnlineEnableCheckbox. The opposite show
		// conditions keep it unique on the page.
		_jspx_th_html_005fdisabledCheckbox_005f2.setStyleId("office365ExchangeOnline");
		int _jspx_eval_html_005fdisabledCheckbox_005f2 = _jspx_th_html_005fdisabledCheckbox_005f2.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f2);
		return false;
	}

	/**
	 * Hidden carrier for appliedModules.mariaDB.show, so the flag is posted back unchanged.
	 */
	final private boolean mariaDBShowHidden( JspTag _jspx_th_logic_005fnot_005f10, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f2.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f2.setParent((Tag) _jspx_th_logic_005fnot_005f10);
		_jspx_th_html_005fhidden_005f2.setProperty("appliedModules.mariaDB.show");
		_jspx_th_html_005fhidden_005f2.setStyleId("mariaDBShow");
		int _jspx_eval_html_005fhidden_005f2 = _jspx_th_html_005fhidden_005f2.doStartTag();
		if (_jspx_th_html_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f2);
		return false;
	}

	/**
	 * Editable mariaDB checkbox, shown only when appliedModules.mariaDB.show equals "true". It
	 * pairs with notEqualMariaDBShow.
	 */
	final private boolean equalMariaDBShow( JspTag _jspx_th_logic_005fnot_005f12, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f8.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f8.setParent((Tag) _jspx_th_logic_005fnot_005f12);
		_jspx_th_logic_005fequal_005f8.setProperty("appliedModules.mariaDB.show");
		_jspx_th_logic_005fequal_005f8.setValue("true");
		int _jspx_eval_logic_005fequal_005f8 = _jspx_th_logic_005fequal_005f8.doStartTag();
		if (_jspx_eval_logic_005fequal_005f8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (mariaDBEnableCheckbox(_jspx_th_logic_005fequal_005f8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f8);
		return false;
	}

	final private boolean mariaDBEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f8, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f2.setParent((Tag) _jspx_th_logic_005fequal_005f8);
		_jspx_th_html_005fcheckbox_005f2.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_html_005fcheckbox_005f2.setValue("true");
		_jspx_th_html_005fcheckbox_005f2.setStyleId("mariaDB");
		int _jspx_eval_html_005fcheckbox_005f2 = _jspx_th_html_005fcheckbox_005f2.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f2);
		return false;
	}

	/**
	 * Disabled mariaDB checkbox, shown when appliedModules.mariaDB.show is not "true".
	 */
	final private boolean notEqualMariaDBShow( JspTag _jspx_th_logic_005fnot_005f13, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f14.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f14.setParent((Tag) _jspx_th_logic_005fnot_005f13);
		_jspx_th_logic_005fnot_005f14.setProperty("appliedModules.mariaDB.show");
		_jspx_th_logic_005fnot_005f14.setValue("true");
		int _jspx_eval_logic_005fnot_005f14 = _jspx_th_logic_005fnot_005f14.doStartTag();
		if (_jspx_eval_logic_005fnot_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (mariaDBDisabledCheckbox(_jspx_th_logic_005fnot_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f14);
		return false;
	}

	final private boolean mariaDBDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f14, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f3.setParent((Tag) _jspx_th_logic_005fnot_005f14);
		_jspx_th_html_005fdisabledCheckbox_005f3.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_html_005fdisabledCheckbox_005f3.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f3.setDisabled(true);
		// This id is shared with mariaDBEnableCheckbox.
		_jspx_th_html_005fdisabledCheckbox_005f3.setStyleId("mariaDB");
		int _jspx_eval_html_005fdisabledCheckbox_005f3 = _jspx_th_html_005fdisabledCheckbox_005f3.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f3);
		return false;
	}

	/**
	 * Hidden carrier for appliedModules.linuxBareMetal.show, so the flag is posted back unchanged.
	 */
	final private boolean linuxBareMetalShowHidden( JspTag _jspx_th_logic_005fnot_005f15, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f3.setParent((Tag) _jspx_th_logic_005fnot_005f15);
		_jspx_th_html_005fhidden_005f3.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_html_005fhidden_005f3.setStyleId("linuxBareMetalShow");
		int _jspx_eval_html_005fhidden_005f3 = _jspx_th_html_005fhidden_005f3.doStartTag();
		if (_jspx_th_html_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f3);
		return false;
	}

	/**
	 * Editable linuxBareMetal checkbox, shown only when its show flag equals "true". It pairs with
	 * notEqualLinuxBareMetalShow.
	 */
	final private boolean equalLinuxBareMetalShow( JspTag _jspx_th_logic_005fnot_005f17, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f10.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f10.setParent((Tag) _jspx_th_logic_005fnot_005f17);
		_jspx_th_logic_005fequal_005f10.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_logic_005fequal_005f10.setValue("true");
		int _jspx_eval_logic_005fequal_005f10 = _jspx_th_logic_005fequal_005f10.doStartTag();
		if (_jspx_eval_logic_005fequal_005f10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (linuxBareMetalEnableCheckbox(_jspx_th_logic_005fequal_005f10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f10);
		return false;
	}

	final private boolean linuxBareMetalEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f10, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f3.setParent((Tag) _jspx_th_logic_005fequal_005f10);
		_jspx_th_html_005fcheckbox_005f3.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_html_005fcheckbox_005f3.setValue("true");
		_jspx_th_html_005fcheckbox_005f3.setStyleId("linuxBareMetal");
		int _jspx_eval_html_005fcheckbox_005f3 = _jspx_th_html_005fcheckbox_005f3.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f3);
		return false;
	}

	/**
	 * Disabled linuxBareMetal checkbox, shown when appliedModules.linuxBareMetal.show is not
	 * "true".
	 */
	final private boolean notEqualLinuxBareMetalShow( JspTag _jspx_th_logic_005fnot_005f18, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f19 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f19.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f19.setParent((Tag) _jspx_th_logic_005fnot_005f18);
		_jspx_th_logic_005fnot_005f19.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_logic_005fnot_005f19.setValue("true");
		int _jspx_eval_logic_005fnot_005f19 = _jspx_th_logic_005fnot_005f19.doStartTag();
		if (_jspx_eval_logic_005fnot_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (linuxBareMetalDisabledCheckbox(_jspx_th_logic_005fnot_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f19);
		return false;
	}

	final private boolean linuxBareMetalDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f19, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f4.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f4.setParent((Tag) _jspx_th_logic_005fnot_005f19);
		_jspx_th_html_005fdisabledCheckbox_005f4.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_html_005fdisabledCheckbox_005f4.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f4.setDisabled(true);
		// This id is shared with linuxBareMetalEnableCheckbox.
		_jspx_th_html_005fdisabledCheckbox_005f4.setStyleId("linuxBareMetal");
		int _jspx_eval_html_005fdisabledCheckbox_005f4 = _jspx_th_html_005fdisabledCheckbox_005f4.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f4);
		return false;
	}

	/**
	 * Hidden carrier for appliedModules.tibero.show, so the flag is posted back unchanged.
	 */
	final private boolean tiberoShowHidden( JspTag _jspx_th_logic_005fnot_005f22, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f5.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f5.setParent((Tag) _jspx_th_logic_005fnot_005f22);
		_jspx_th_html_005fhidden_005f5.setProperty("appliedModules.tibero.show");
		_jspx_th_html_005fhidden_005f5.setStyleId("tiberoShow");
		int _jspx_eval_html_005fhidden_005f5 = _jspx_th_html_005fhidden_005f5.doStartTag();
		if (_jspx_th_html_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f5);
		return false;
	}

	/**
	 * Editable tibero checkbox, shown only when appliedModules.tibero.show equals "true". This
	 * class renders no disabled tibero variant.
	 */
	final private boolean equalTiberoShow( JspTag _jspx_th_logic_005fnot_005f24, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f12.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f12.setParent((Tag) _jspx_th_logic_005fnot_005f24);
		_jspx_th_logic_005fequal_005f12.setProperty("appliedModules.tibero.show");
		_jspx_th_logic_005fequal_005f12.setValue("true");
		int _jspx_eval_logic_005fequal_005f12 = _jspx_th_logic_005fequal_005f12.doStartTag();
		if (_jspx_eval_logic_005fequal_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (tiberoEnableCheckbox(_jspx_th_logic_005fequal_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f12);
		return false;
	}

	final private boolean tiberoEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f12, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f4.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f4.setParent((Tag) _jspx_th_logic_005fequal_005f12);
		_jspx_th_html_005fcheckbox_005f4.setProperty("appliedModules.tibero.enable");
		_jspx_th_html_005fcheckbox_005f4.setValue("true");
		_jspx_th_html_005fcheckbox_005f4.setStyleId("tibero");
		int _jspx_eval_html_005fcheckbox_005f4 = _jspx_th_html_005fcheckbox_005f4.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f4);
		return false;
	}

}
