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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the per-module checkbox rows of the in-file delta page. Each module (msSysBkp,
 * msSysStateBkp, vmware, msHyperV, msExMail, shadowProtect) reads two form properties, "show" and
 * "enable". Every method returns true when a tag asked to skip the rest of the page, and the
 * caller must stop rendering at once when that happens.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase
	implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

	/**
	 * Handlers are borrowed from these pools with get() and handed back with reuse(). One pool
	 * serves each tag shape, so an equal handler is never reused as a notEqual one.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool hiddenTagPool;
	private TagHandlerPool checkboxTagPool;
	/**
	 * Checkboxes that are set disabled get their own pool. Handlers in checkboxTagPool are
	 * therefore only ever set up in this file without setDisabled.
	 */
	private TagHandlerPool disabledCheckboxTagPool;

	/**
	 * Enabled msSysBkp checkbox bound to appliedModules.msSysBkp.enable. The method checks no
	 * condition itself, so whether it appears is decided by the parent tag passed in.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
		// The parent must be set before doStartTag. A nested tag resolves its property against the
		// enclosing nesting level, so a wrong parent binds the box to a different bean path.
		_jspx_th_nested_checkbox_11.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_checkbox_11.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_checkbox_11.setValue("true");
		_jspx_th_nested_checkbox_11.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_11.doStartTag();
		// 5 is Tag.SKIP_PAGE. On that path the handler is not returned to the pool, and true tells
		// every caller up the chain to stop output.
		if (_jspx_th_nested_checkbox_11.doEndTag() == 5)
		{
			return true;
		}

		// Reuse happens only after doEndTag has finished normally. Calling it earlier would let
		// another render borrow a handler that is still in use.
		checkboxTagPool.reuse(_jspx_th_nested_checkbox_11);
		return false;
	}

	/**
	 * Disabled msSysBkp checkbox, shown when appliedModules.msSysBkp.show is anything other than
	 * "true". That includes a missing or empty value, because notEqual matches whenever the values
	 * differ.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_7.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_notEqual_7.setValue("true");

		int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
		// SKIP_BODY means the property equals "true". In that case nothing inside is written,
		// neither the whitespace nor the checkbox.
		if (_jspx_eval_nested_notEqual_7 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				// The child gets this notEqual tag as its parent, not the outer tag, so the
				// nesting chain stays intact for property resolution.
				if (_jspx_meth_nested_005fcheckbox_005f15((JspTag) _jspx_th_nested_notEqual_7, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				// The body runs once more only while doAfterBody returns EVAL_BODY_AGAIN. Any
				// other result ends the loop, and the closing whitespace has already been written.
				int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		// A SKIP_PAGE from the child returns at line 68 before this point. This check covers
		// SKIP_PAGE from the condition tag's own end.
		if (_jspx_th_nested_notEqual_7.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_7);
		return false;
	}

	/**
	 * Read-only twin of the msSysBkp checkbox. It keeps the same property, value and styleId as
	 * the enabled one, so scripts that look up "msSysBkp" find whichever variant was rendered.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_1 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_1.setParent((Tag) _jspx_th_nested_notEqual_7);
		_jspx_th_nested_checkbox_disabled_1.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_checkbox_disabled_1.setValue("true");
		// Browsers do not submit disabled inputs. With this box shown,
		// appliedModules.msSysBkp.enable is absent from the posted form.
		_jspx_th_nested_checkbox_disabled_1.setDisabled(true);
		// The same id as the enabled variant is allowed only because the equal/notEqual pair on
		// one "show" value renders at most one of the two.
		_jspx_th_nested_checkbox_disabled_1.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_disabled_1.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_1.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_1);
		return false;
	}

	/**
	 * Hidden field that echoes appliedModules.msSysStateBkp.show with id "msSysStateBkpShow". The
	 * submitted form keeps the show value even though no visible control edits it. The property is
	 * set without a value, so the field takes its value from the bean.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_15 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_15.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_15.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_hidden_15.setStyleId("msSysStateBkpShow");
		_jspx_th_nested_hidden_15.doStartTag();
		if (_jspx_th_nested_hidden_15.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_15);
		return false;
	}

	/**
	 * Shown when appliedModules.msSysStateBkp.show equals "true". Together with the notEqual
	 * method on the same property it forms an exact either/or: for any value, including null,
	 * exactly one of the two writes its body.
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_9.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_equal_9.setValue("true");

		int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
		// Anything other than SKIP_BODY means the comparison matched and the body is written.
		if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f16((JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_9);
		return false;
	}

	/**
	 * Editable msSysStateBkp checkbox. Checking it posts "true" to
	 * appliedModules.msSysStateBkp.enable, and leaving it unchecked posts nothing.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_13.setParent((Tag) _jspx_th_nested_equal_9);
		_jspx_th_nested_checkbox_13.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_checkbox_13.setValue("true");
		_jspx_th_nested_checkbox_13.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_13.doStartTag();
		if (_jspx_th_nested_checkbox_13.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_13);
		return false;
	}

	/**
	 * Disabled counterpart for msSysStateBkp, used when show is not "true". It mirrors the equal
	 * method above and differs only in the branch condition and the child it renders.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_5.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_5.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_notEqual_5.setValue("true");

		int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
		if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f17((JspTag) _jspx_th_nested_notEqual_5, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_5);
		return false;
	}

	/**
	 * Same id "msSysStateBkp" as the editable box, so client code can address the row either way.
	 * Being disabled, it contributes no enable value on submit.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_0 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_0.setParent((Tag) _jspx_th_nested_notEqual_5);
		_jspx_th_nested_checkbox_disabled_0.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_checkbox_disabled_0.setValue("true");
		_jspx_th_nested_checkbox_disabled_0.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_0.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_disabled_0.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_0.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_0);
		return false;
	}

	/**
	 * Carries appliedModules.vmware.show through the round trip under id "vmwareShow". The pattern
	 * matches the other modules' hidden fields.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_17.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_17.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_hidden_17.setStyleId("vmwareShow");
		_jspx_th_nested_hidden_17.doStartTag();
		if (_jspx_th_nested_hidden_17.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_17);
		return false;
	}

	/**
	 * Condition side of the vmware pair. When show equals "true", the editable vmware checkbox is
	 * written.
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_equal_11.setValue("true");

		int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
		if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f18((JspTag) _jspx_th_nested_equal_11, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_11);
		return false;
	}

	/**
	 * Editable vmware checkbox. The styleId "vmware" is shared with its disabled twin below.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_15.setParent((Tag) _jspx_th_nested_equal_11);
		_jspx_th_nested_checkbox_15.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_checkbox_15.setValue("true");
		_jspx_th_nested_checkbox_15.setStyleId("vmware");
		_jspx_th_nested_checkbox_15.doStartTag();
		if (_jspx_th_nested_checkbox_15.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_15);
		return false;
	}

	/**
	 * The vmware box is shown read-only when show is anything but "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_9.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_9.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_notEqual_9.setValue("true");

		int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
		if (_jspx_eval_nested_notEqual_9 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f19((JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_9.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_9);
		return false;
	}

	/**
	 * Disabled vmware checkbox. appliedModules.vmware.enable is not posted while this variant is
	 * on the page.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_th_nested_notEqual_9, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_2 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_2.setParent((Tag) _jspx_th_nested_notEqual_9);
		_jspx_th_nested_checkbox_disabled_2.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_checkbox_disabled_2.setValue("true");
		_jspx_th_nested_checkbox_disabled_2.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_2.setStyleId("vmware");
		_jspx_th_nested_checkbox_disabled_2.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_2.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_2);
		return false;
	}

	/**
	 * Hidden copy of appliedModules.msHyperV.show with id "msHyperVShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_19 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_19.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_19.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_hidden_19.setStyleId("msHyperVShow");
		_jspx_th_nested_hidden_19.doStartTag();
		if (_jspx_th_nested_hidden_19.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_19);
		return false;
	}

	/**
	 * msHyperV row: when show equals "true", the editable checkbox is rendered.
	 */
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_13.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_13.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_equal_13.setValue("true");

		int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
		if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f20((JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_13);
		return false;
	}

	/**
	 * Editable msHyperV checkbox bound to appliedModules.msHyperV.enable.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_17.setParent((Tag) _jspx_th_nested_equal_13);
		_jspx_th_nested_checkbox_17.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_checkbox_17.setValue("true");
		_jspx_th_nested_checkbox_17.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_17.doStartTag();
		if (_jspx_th_nested_checkbox_17.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_17);
		return false;
	}

	/**
	 * msHyperV row when show is not "true". The checkbox appears, but the user cannot change it.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_11 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_11.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_11.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_notEqual_11.setValue("true");

		int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
		if (_jspx_eval_nested_notEqual_11 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f21((JspTag) _jspx_th_nested_notEqual_11, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_11.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_11);
		return false;
	}

	/**
	 * Disabled msHyperV checkbox with the same id as the editable one. Its value is not submitted.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_th_nested_notEqual_11, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_3 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_3.setParent((Tag) _jspx_th_nested_notEqual_11);
		_jspx_th_nested_checkbox_disabled_3.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_checkbox_disabled_3.setValue("true");
		_jspx_th_nested_checkbox_disabled_3.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_3.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_disabled_3.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_3.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_3);
		return false;
	}

	/**
	 * Hidden copy of appliedModules.msExMail.show with id "msExMailShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_21 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_21.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_21.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_hidden_21.setStyleId("msExMailShow");
		_jspx_th_nested_hidden_21.doStartTag();
		if (_jspx_th_nested_hidden_21.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_21);
		return false;
	}

	/**
	 * msExMail row: the editable checkbox is written only when show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_equal_15.setValue("true");

		int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
		if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f22((JspTag) _jspx_th_nested_equal_15, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_15);
		return false;
	}

	/**
	 * Editable msExMail checkbox bound to appliedModules.msExMail.enable.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_19.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_nested_checkbox_19.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_checkbox_19.setValue("true");
		_jspx_th_nested_checkbox_19.setStyleId("msExMail");
		_jspx_th_nested_checkbox_19.doStartTag();
		if (_jspx_th_nested_checkbox_19.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_19);
		return false;
	}

	/**
	 * msExMail row when show is not "true". The disabled variant is written instead.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_13 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_13.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_notEqual_13.setValue("true");

		int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
		if (_jspx_eval_nested_notEqual_13 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f23((JspTag) _jspx_th_nested_notEqual_13, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_13.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_13);
		return false;
	}

	/**
	 * Disabled msExMail checkbox. It shares id "msExMail" with the editable one and is left out of
	 * the submitted form.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_th_nested_notEqual_13, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_4 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_4.setParent((Tag) _jspx_th_nested_notEqual_13);
		_jspx_th_nested_checkbox_disabled_4.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_checkbox_disabled_4.setValue("true");
		_jspx_th_nested_checkbox_disabled_4.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_4.setStyleId("msExMail");
		_jspx_th_nested_checkbox_disabled_4.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_4.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_4);
		return false;
	}

	/**
	 * Hidden copy of appliedModules.shadowProtect.show with id "shadowProtectShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_23 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_23.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_23.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_23.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_hidden_23.setStyleId("shadowProtectShow");
		_jspx_th_nested_hidden_23.doStartTag();
		if (_jspx_th_nested_hidden_23.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_23);
		return false;
	}

	/**
	 * shadowProtect row: when show equals "true", the editable checkbox is rendered. Only this
	 * branch of the pair is handled in this class.
	 */
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_17.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_17.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_equal_17.setValue("true");

		int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
		if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f24((JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_17);
		return false;
	}

	/**
	 * Editable shadowProtect checkbox bound to appliedModules.shadowProtect.enable, with styleId
	 * "shadowProtect".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_21 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_21.setParent((Tag) _jspx_th_nested_equal_17);
		_jspx_th_nested_checkbox_21.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_checkbox_21.setValue("true");
		_jspx_th_nested_checkbox_21.setStyleId("shadowProtect");
		_jspx_th_nested_checkbox_21.doStartTag();
		if (_jspx_th_nested_checkbox_21.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_21);
		return false;
	}
}
