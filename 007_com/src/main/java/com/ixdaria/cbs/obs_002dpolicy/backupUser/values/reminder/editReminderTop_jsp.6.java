package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;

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
 * Renders one checkbox row per applied module. Each module has a pair of blocks testing the same
 * "show" property against "true". The equal block draws an editable "enable" checkbox and the
 * notEqual block draws a disabled one, so exactly one of the two appears for each module.
 */
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

	/**
	 * Renders the editable Office 365 Exchange Online checkbox when
	 * appliedModules.office365ExchangeOnline.show equals "true". Returns true when the page must
	 * stop rendering, and the caller has to stop writing output as soon as it sees that.
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		// The page context and parent must be set before doStartTag. Nested tags find their
		// enclosing nesting tags through the parent chain, so a wrong or missing parent changes
		// which bean the property path resolves against.
		_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f18.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		// Compared as a string, so only the exact value "true" passes. Any other value, such as
		// "TRUE" or "false", falls through to the matching notEqual block.
		_jspx_th_nested_005fequal_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fequal_005f18.setValue("true");
		int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
		// Zero is SKIP_BODY. Any other start result means the body is rendered at least once.
		if (_jspx_eval_nested_005fequal_005f18 != 0)
		{
			// The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN. A plain condition
			// tag returns SKIP_BODY here, so the body normally runs once.
			do
			{
				out.write("\r\n\t\t\t\t\t");
				// A true result from the child means SKIP_PAGE was requested below. It is passed
				// straight up without ending this tag or writing the trailing whitespace.
				if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		// On SKIP_PAGE this handler is not returned to the pool, and true tells every caller up
		// the chain to stop.
		if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only after a normal end. Its attribute values stay set
		// for the next use, which is fine because every user of this pool sets the same property
		// and value attributes.
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
		return false;
	}

	/**
	 * Renders the editable enable checkbox for Office 365 Exchange Online inside the equal block.
	 * Returns true only when doEndTag asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		_jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
		// "true" is the value submitted when the box is checked. An unchecked box submits nothing,
		// so the enable flag is not sent at all in that case.
		_jspx_th_nested_005fcheckbox_005f28.setValue("true");
		// Uses the same element id as the disabled variant. This is safe only because the equal
		// and notEqual conditions exclude each other, so only one of the two is ever on the page.
		_jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nested_005fcheckbox_005f28 = _jspx_th_nested_005fcheckbox_005f28.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
		return false;
	}

	/**
	 * Mirror of the equal block above for the same show property. It renders the disabled checkbox
	 * when the value is anything other than "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f18.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fnotEqual_005f18.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
		// A nonzero start result means the show value was not "true" and the disabled checkbox
		// body must be written.
		if (_jspx_eval_nested_005fnotEqual_005f18 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f18);
		return false;
	}

	/**
	 * Renders the disabled enable checkbox for Office 365 Exchange Online. Browsers do not submit
	 * disabled controls, so the enable value is never posted from this variant.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f29.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
		_jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
		// Shows the current enable value read-only. The user cannot change it while show is not
		// "true".
		_jspx_th_nested_005fcheckbox_005f29.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f29.setValue("true");
		_jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nested_005fcheckbox_005f29 = _jspx_th_nested_005fcheckbox_005f29.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
		return false;
	}

	/**
	 * Writes the MariaDB show flag as a hidden field, so the flag is posted back with the form
	 * even when the checkbox is disabled.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f17(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f17 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f17.setProperty("appliedModules.mariaDB.show");
		// The element id is the module id plus "Show". It stays separate from the "mariaDB" id
		// used by the checkbox, so the two never collide.
		_jspx_th_nested_005fhidden_005f17.setStyleId("mariaDBShow");
		int _jspx_eval_nested_005fhidden_005f17 = _jspx_th_nested_005fhidden_005f17.doStartTag();
		// Hidden fields have no body, so only the end result matters. SKIP_PAGE stops the page and
		// leaves the handler out of the pool.
		if (_jspx_th_nested_005fhidden_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f17);
		return false;
	}

	/**
	 * MariaDB version of the equal/checkbox pair. It renders the editable checkbox only when
	 * appliedModules.mariaDB.show is exactly "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f19.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fequal_005f19.setValue("true");
		int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
		if (_jspx_eval_nested_005fequal_005f19 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f30(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f19);
		return false;
	}

	/**
	 * Editable MariaDB enable checkbox. It shares the "mariaDB" id with its disabled counterpart
	 * below.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f30(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f30 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f30.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f30.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_nested_005fcheckbox_005f30.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_005fcheckbox_005f30.setValue("true");
		_jspx_th_nested_005fcheckbox_005f30.setStyleId("mariaDB");
		int _jspx_eval_nested_005fcheckbox_005f30 = _jspx_th_nested_005fcheckbox_005f30.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f30.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f30);
		return false;
	}

	/**
	 * Renders the disabled MariaDB checkbox whenever the show value is not "true". It must test
	 * the same property and value as the equal block so exactly one variant appears.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fnotEqual_005f19.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f19 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f31(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
		return false;
	}

	/**
	 * Disabled MariaDB enable checkbox, taken from the disabled-handler pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f31(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f31 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f31.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f31.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
		_jspx_th_nested_005fcheckbox_005f31.setProperty("appliedModules.mariaDB.enable");
		// Here the value is set before disabled, while the Office 365 variant sets disabled first.
		// The order of these setters has no effect on the output.
		_jspx_th_nested_005fcheckbox_005f31.setValue("true");
		_jspx_th_nested_005fcheckbox_005f31.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f31.setStyleId("mariaDB");
		int _jspx_eval_nested_005fcheckbox_005f31 = _jspx_th_nested_005fcheckbox_005f31.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f31.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f31);
		return false;
	}

	/**
	 * Hidden show flag for Linux bare metal, posted with the form under the id
	 * "linuxBareMetalShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f18(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f18 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f18.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fhidden_005f18.setStyleId("linuxBareMetalShow");
		int _jspx_eval_nested_005fhidden_005f18 = _jspx_th_nested_005fhidden_005f18.doStartTag();
		if (_jspx_th_nested_005fhidden_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f18);
		return false;
	}

	/**
	 * Linux bare metal version of the equal block. It renders the editable checkbox only when the
	 * show value is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f20(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f20 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f20.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fequal_005f20.setValue("true");
		int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
		if (_jspx_eval_nested_005fequal_005f20 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f32(_jspx_th_nested_005fequal_005f20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f20);
		return false;
	}

	/**
	 * Editable Linux bare metal enable checkbox. It shares its id with the disabled variant, which
	 * is safe only because the two conditions are complementary.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f32(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f32 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f32.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f32.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		_jspx_th_nested_005fcheckbox_005f32.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_005fcheckbox_005f32.setValue("true");
		_jspx_th_nested_005fcheckbox_005f32.setStyleId("linuxBareMetal");
		int _jspx_eval_nested_005fcheckbox_005f32 = _jspx_th_nested_005fcheckbox_005f32.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f32.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f32);
		return false;
	}

	/**
	 * Renders the disabled Linux bare metal checkbox whenever the show value is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f20 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f20.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fnotEqual_005f20.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f20 = _jspx_th_nested_005fnotEqual_005f20.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f20 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f33(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f20);
		return false;
	}

	/**
	 * Disabled Linux bare metal enable checkbox. Its value is displayed but never submitted.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f33(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f33 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f33.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f33.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
		_jspx_th_nested_005fcheckbox_005f33.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_005fcheckbox_005f33.setValue("true");
		_jspx_th_nested_005fcheckbox_005f33.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f33.setStyleId("linuxBareMetal");
		int _jspx_eval_nested_005fcheckbox_005f33 = _jspx_th_nested_005fcheckbox_005f33.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f33);
		return false;
	}

	/**
	 * Hidden show flag for Tibero, posted with the form under the id "tiberoShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f19(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f19 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f19.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f19.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fhidden_005f19.setStyleId("tiberoShow");
		int _jspx_eval_nested_005fhidden_005f19 = _jspx_th_nested_005fhidden_005f19.doStartTag();
		if (_jspx_th_nested_005fhidden_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f19);
		return false;
	}

	/**
	 * Tibero version of the equal block. The surrounding whitespace is one tab shorter than the
	 * other modules, which only changes layout.
	 */
	private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f21.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fequal_005f21.setValue("true");
		int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
		if (_jspx_eval_nested_005fequal_005f21 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f34(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f21);
		return false;
	}

	/**
	 * Editable Tibero enable checkbox. It shares the "tibero" id with the disabled variant.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f34(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f34 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		_jspx_th_nested_005fcheckbox_005f34.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f34.setValue("true");
		_jspx_th_nested_005fcheckbox_005f34.setStyleId("tibero");
		int _jspx_eval_nested_005fcheckbox_005f34 = _jspx_th_nested_005fcheckbox_005f34.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f34);
		return false;
	}

	/**
	 * Renders the disabled Tibero checkbox when the show value is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f21.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fnotEqual_005f21.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f21 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
		return false;
	}

	/**
	 * Disabled Tibero enable checkbox, taken from the disabled-handler pool so its disabled
	 * attribute never reaches an editable box.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f35.setParent((Tag) _jspx_th_nested_005fnotEqual_005f21);
		_jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f35.setValue("true");
		_jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
		int _jspx_eval_nested_005fcheckbox_005f35 = _jspx_th_nested_005fcheckbox_005f35.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
		return false;
	}

	/**
	 * Hidden show flag for PostgreSQL, posted with the form under the id "postgresqlShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
		int _jspx_eval_nested_005fhidden_005f20 = _jspx_th_nested_005fhidden_005f20.doStartTag();
		if (_jspx_th_nested_005fhidden_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f20);
		return false;
	}

	/**
	 * PostgreSQL version of the equal block. It renders the editable checkbox only when the show
	 * value is exactly "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f22.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fequal_005f22.setValue("true");
		int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
		if (_jspx_eval_nested_005fequal_005f22 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
		return false;
	}

	/**
	 * Editable PostgreSQL enable checkbox. It shares the "postgresql" id with its disabled
	 * counterpart.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f22);
		_jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f36.setValue("true");
		_jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
		int _jspx_eval_nested_005fcheckbox_005f36 = _jspx_th_nested_005fcheckbox_005f36.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
		return false;
	}

	/**
	 * Renders the disabled PostgreSQL checkbox whenever the show value is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f22.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fnotEqual_005f22.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f22 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
		return false;
	}

	/**
	 * Disabled PostgreSQL enable checkbox. Browsers leave it out of the submitted form.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f37.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f37.setValue("true");
		_jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
		int _jspx_eval_nested_005fcheckbox_005f37 = _jspx_th_nested_005fcheckbox_005f37.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
		return false;
	}

	/**
	 * Hidden show flag for Google Workspace, posted with the form under the id
	 * "googleWorkspaceShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
		int _jspx_eval_nested_005fhidden_005f21 = _jspx_th_nested_005fhidden_005f21.doStartTag();
		if (_jspx_th_nested_005fhidden_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f21);
		return false;
	}

	/**
	 * Google Workspace version of the equal block. It renders the editable checkbox only when the
	 * show value is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f23.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fequal_005f23.setValue("true");
		int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
		if (_jspx_eval_nested_005fequal_005f23 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
		return false;
	}

	/**
	 * Editable Google Workspace enable checkbox. It shares the "googleWorkspace" id with the
	 * disabled variant.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		_jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f38.setValue("true");
		_jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
		int _jspx_eval_nested_005fcheckbox_005f38 = _jspx_th_nested_005fcheckbox_005f38.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
		return false;
	}

	/**
	 * Renders the disabled Google Workspace checkbox when the show value is not "true". It
	 * delegates the checkbox itself to _jspx_meth_nested_005fcheckbox_005f39.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f23.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fnotEqual_005f23.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f23 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				// As in every block here, a true result ends rendering at once, and this handler
				// is not returned to its pool.
				if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
		return false;
	}

	/**
	 * Each pool holds handlers configured with one fixed set of attributes, because a reused
	 * handler keeps whatever was set on it before. All five pools must be set up before any render
	 * method runs, since a null pool fails at the first get.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool hiddenTagPool2;
	private TagHandlerPool checkboxTagPool;
	/**
	 * Kept apart from checkboxTagPool because every handler here has disabled=true set, and that
	 * setting is never cleared on reuse.
	 */
	private TagHandlerPool disabledCheckboxTagPool;
}
