package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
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

/**
 * Renders the general-settings part of the backup set add wizard using Struts bean, Struts nested
 * and nestedpriv tags. Every tag follows the same cycle: take a handler from its pool, set page
 * context, parent and attributes, run doStartTag, the body and doEndTag, then hand the handler
 * back with reuse.
 */
public final class editGeneralTop_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * A pooled handler keeps the attribute values set during its earlier use. Each pool should
	 * therefore serve only tags that call the same setters. That is why SelectTag handlers come
	 * from three pools and TextTag handlers from two.
	 */
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool equalTagPool;
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private org.apache.jasper.runtime.TagHandlerPool writeTagPool;
	private org.apache.jasper.runtime.TagHandlerPool propertyTagPool;
	/**
	 * selectTagPool serves the select that sets optionsProperty, property, onchange and styleId.
	 * listSelectPool serves the selects that set only optionsProperty and property.
	 * authModeSelectPool serves the one that adds onchange without styleId.
	 */
	private org.apache.jasper.runtime.TagHandlerPool selectTagPool;
	private org.apache.jasper.runtime.TagHandlerPool listSelectPool;
	/**
	 * textTagPool serves nestedpriv text tags that set property, size and disabled.
	 * loginIdTextTagPool serves the one that sets only property and size, so no disabled value can
	 * carry over into the login field.
	 */
	private org.apache.jasper.runtime.TagHandlerPool textTagPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedTextTagPool;
	private org.apache.jasper.runtime.TagHandlerPool authModeSelectPool;
	private org.apache.jasper.runtime.TagHandlerPool loginIdTextTagPool;
	private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
	
	/**
	 * Writes the Platform label. Like every helper here, it returns true only when doEndTag
	 * answers SKIP_PAGE. The caller must then return true at once and write nothing more.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		// Page context and parent must be set before the attributes and doStartTag. Nested tags
		// locate their nesting level by walking the parent chain, so a wrong parent changes which
		// bean a property is read from.
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		// On SKIP_PAGE the method returns before reuse, so the handler is not handed back to the
		// pool on that path.
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}
	
	/**
	 * OS dropdown. Its options come from osList and the selected value is bound to os. styleId
	 * gives the element the id backupSetOS, and each change calls the page script changeOS with
	 * the new value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("osList");
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("os");
		_jspx_th_nested_002dpriv_005fselect_005f5.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f5.setStyleId("backupSetOS");
		int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE) return true;
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}
	
	/**
	 * Shows the editable methodType select only when selectMethodType equals the string "true".
	 * notEqual_14 covers every other value, so exactly one of the two fields appears.
	 */
	private boolean _jspx_meth_nested_005fequal_005f28(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f28.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f28.setProperty("selectMethodType");
		_jspx_th_nested_005fequal_005f28.setValue("true");
		int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
		// doStartTag returns SKIP_BODY when the comparison fails. The body is then not written,
		// but doEndTag below still runs.
		if (_jspx_eval_nested_005fequal_005f28 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				// Passes a SKIP_PAGE from the child upward, so no further output follows.
				if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f28, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
				// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN.
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f28.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f28);
		return false;
	}
	
	/**
	 * The select is bound to methodType with options from methodTypeList. It is taken from
	 * listSelectPool because it sets no onchange or styleId.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f28, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) listSelectPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f28);
		_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("methodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("methodType");
		int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		listSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
		return false;
	}
	
	/**
	 * Fallback for any selectMethodType other than "true". It shows displayMethodType instead of a
	 * select.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("selectMethodType");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}
	
	/**
	 * The field is disabled, so the method type is visible but cannot be edited. Browsers leave
	 * disabled fields out of a form submission, so this branch sends no displayMethodType value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
		_jspx_th_nested_002dpriv_005ftext_005f1.setProperty("displayMethodType");
		_jspx_th_nested_002dpriv_005ftext_005f1.setSize("70");
		_jspx_th_nested_002dpriv_005ftext_005f1.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}
	
	/**
	 * When enableOption is "true", the server name is an editable 50-column Struts text field.
	 * notEqual_15 shows the same property disabled for every other value.
	 */
	private boolean _jspx_meth_nested_005fequal_005f29(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f29 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f29.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f29.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f29.setProperty("enableOption");
		_jspx_th_nested_005fequal_005f29.setValue("true");
		int _jspx_eval_nested_005fequal_005f29 = _jspx_th_nested_005fequal_005f29.doStartTag();
		if (_jspx_eval_nested_005fequal_005f29 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f29, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f29.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f29.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f29);
		return false;
	}
	
	/**
	 * This is the only plain Struts nested:text in the class, so it has its own pool,
	 * nestedTextTagPool.
	 */
	private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f29, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f29);
		_jspx_th_nested_005ftext_005f3.setProperty("server");
		_jspx_th_nested_005ftext_005f3.setSize("50");
		int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
		return false;
	}
	
	/**
	 * Read-only counterpart of equal_29. It shows server in a disabled field of the same width.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f15.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f15.setProperty("enableOption");
		_jspx_th_nested_005fnotEqual_005f15.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005ftext_005f2(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
		return false;
	}
	
	/**
	 * Because the field is disabled, the browser does not submit server from this branch. The bean
	 * keeps whatever value it already had.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f15);
		_jspx_th_nested_002dpriv_005ftext_005f2.setProperty("server");
		_jspx_th_nested_002dpriv_005ftext_005f2.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f2.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f2 = _jspx_th_nested_002dpriv_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
		return false;
	}
	
	/**
	 * Authentication mode dropdown. Its options come from authenticationModeList, and each change
	 * calls the page script showAuthentication with the new value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) authModeSelectPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("authenticationModeList");
		_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("authenticationMode");
		_jspx_th_nested_002dpriv_005fselect_005f7.setOnchange("showAuthentication(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		authModeSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
		return false;
	}
	
	/**
	 * Login ID field bound to loginID, 50 columns wide. It has no disabled setter, which is why it
	 * uses loginIdTextTagPool and not textTagPool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f3 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) loginIdTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f3.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005ftext_005f3.setProperty("loginID");
		_jspx_th_nested_002dpriv_005ftext_005f3.setSize("50");
		int _jspx_eval_nested_002dpriv_005ftext_005f3 = _jspx_th_nested_002dpriv_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		loginIdTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
		return false;
	}
	
	/**
	 * Password input bound to the password property, 50 columns wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:password
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("password");
		_jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f0 = _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
		return false;
	}
	
	/**
	 * Top-level section with no enclosing tag, hence the null parent. Because no nest is active
	 * here, the property is written as the full path general.msExServer.enableRead and not as a
	 * relative name.
	 */
	private boolean _jspx_meth_nested_005fequal_005f31(PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f31.setParent((Tag) null);
		_jspx_th_nested_005fequal_005f31.setProperty("general.msExServer.enableRead");
		_jspx_th_nested_005fequal_005f31.setValue("true");
		int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
		// The body opens a cbs-main_container div, writes the heading, then descends into general
		// and msExServer. The div is closed inside the same pass so the markup stays balanced.
		if (_jspx_eval_nested_005fequal_005f31 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t");
				out.write("<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t");
				out.write("<h3>");
				if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f31, _jspx_page_context)) return true;
				out.write("</h3>\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fnest_005f10(_jspx_th_nested_005fequal_005f31, _jspx_page_context)) return true;
				out.write("\r\n");
				out.write("\t\t");
				out.write("</div>\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f31.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f31);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f31, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f31);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}
	
	/**
	 * Moves the nesting level to the general property of the form bean. Properties inside its body
	 * are resolved relative to it.
	 */
	private boolean _jspx_meth_nested_005fnest_005f10(JspTag _jspx_th_nested_005fequal_005f31, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f31);
		_jspx_th_nested_005fnest_005f10.setProperty("general");
		int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
		if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
			// Any start result other than EVAL_BODY_INCLUDE sends output into a body buffer owned
			// by the tag. Children fetch out from the page context, so their writes land in that
			// buffer too.
			if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f10);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f11(_jspx_th_nested_005fnest_005f10, _jspx_page_context)) return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
			// Restores the enclosing writer. The condition must match the one that started the
			// buffer, or the writer stack is left unbalanced.
			if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f10);
		return false;
	}
	
	/**
	 * Nested under general, so msExServer here resolves to general.msExServer. For example,
	 * selectVersion in this body reads general.msExServer.selectVersion, and version reads
	 * general.msExServer.version.
	 */
	private boolean _jspx_meth_nested_005fnest_005f11(JspTag _jspx_th_nested_005fnest_005f10, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f11 = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f11.setParent((Tag) _jspx_th_nested_005fnest_005f10);
		_jspx_th_nested_005fnest_005f11.setProperty("msExServer");
		int _jspx_eval_nested_005fnest_005f11 = _jspx_th_nested_005fnest_005f11.doStartTag();
		if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f11);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				out.write(" \r\n ");
				out.write("\r\n\r\n\r\n");
				out.write("\r\n");
				if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) return true;
				out.write("<br>\r\n");
				// The equal and notEqual pair on selectVersion renders exactly one version
				// control, either the select or the disabled text.
				if (_jspx_meth_nested_005fequal_005f32(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) return true;
				out.write("\r\n");
				if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) return true;
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f11.doEndTag() == Tag.SKIP_PAGE) return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f11);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}
	
	/**
	 * Shows the editable version select only when selectVersion is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f32(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f32 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f32.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f32.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_nested_005fequal_005f32.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f32.setValue("true");
		int _jspx_eval_nested_005fequal_005f32 = _jspx_th_nested_005fequal_005f32.doStartTag();
		if (_jspx_eval_nested_005fequal_005f32 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f32, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f32.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f32.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f32);
		return false;
	}
	
	/**
	 * The select is bound to version with options from versionList. It sets no onchange or
	 * styleId, so it shares listSelectPool with the method type select.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f32, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) listSelectPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f32);
		_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("version");
		int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE) return true;
		listSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
		return false;
	}
	
	/**
	 * Fallback for any selectVersion other than "true". It shows displayVersion instead of a
	 * select.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f17.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_nested_005fnotEqual_005f17.setProperty("selectVersion");
		_jspx_th_nested_005fnotEqual_005f17.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005ftext_005f4(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == Tag.SKIP_PAGE) return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
		return false;
	}
	
	/**
	 * The field is disabled and 80 columns wide, which is wider than the 50- and 70-column fields
	 * above. Browsers do not submit disabled fields, so displayVersion is display only.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f4 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
		_jspx_th_nested_002dpriv_005ftext_005f4.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f4.setSize("80");
		_jspx_th_nested_002dpriv_005ftext_005f4.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f4 = _jspx_th_nested_002dpriv_005ftext_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE) return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
		return false;
	}
	
	/**
	 * This uses the same message key as the heading of the enableRead section, so both places show
	 * the same text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
		int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}
	
	/**
	 * Writes the version property relative to whatever nesting level the caller's parent chain
	 * sets.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fwrite_005f2.setProperty("version");
		int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}
	
	/**
	 * When selectMode is "true", it writes a jQuery statement that hides every element with class
	 * ExMailModeList. This is script text, not markup, so it takes effect only where the caller
	 * has opened a script block.
	 */
	private boolean _jspx_meth_nested_005fequal_005f34(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f34 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f34.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f34.setProperty("selectMode");
		_jspx_th_nested_005fequal_005f34.setValue("true");
		int _jspx_eval_nested_005fequal_005f34 = _jspx_th_nested_005fequal_005f34.doStartTag();
		if (_jspx_eval_nested_005fequal_005f34 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t");
				// A class selector hides all matching elements at once, not just a single one.
				out.write("$('.ExMailModeList').hide();\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f34.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f34.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f34);
		return false;
	}
	
	/**
	 * This uses the same key as message_11, the version label inside the msExServer section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}
	
	/**
	 * Writes its child only when selectVersion is "true". The surrounding newlines and tabs only
	 * affect output layout.
	 */
	private boolean _jspx_meth_nested_005fequal_005f35(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f35 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f35.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f35.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f35.setValue("true");
		int _jspx_eval_nested_005fequal_005f35 = _jspx_th_nested_005fequal_005f35.doStartTag();
		if (_jspx_eval_nested_005fequal_005f35 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				out.write("\r\n");
				out.write("\t");
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f35, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f35.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f35.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f35);
		return false;
	}
}
