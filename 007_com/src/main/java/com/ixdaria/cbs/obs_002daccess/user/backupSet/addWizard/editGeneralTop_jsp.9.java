package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * Renders parts of the general settings for a backup set: the cloud file backup block, mobile
 * hardware details, and includes bound to the office365 and gws properties. Each _jspx_meth method
 * runs one tag and returns true when the rest of the page must be skipped. Every caller then
 * returns true at once.
 */
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * Each pool lends handlers of one tag setup through get and takes them back through reuse. A
	 * handler must go back to the pool it came from.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool messageTagPool;
	/**
	 * Holds write tags that set only a property. The write tag that also sets a bean name uses
	 * writeTagPool, so handlers of the two setups are never mixed.
	 */
	private TagHandlerPool nestedWriteTagPool;
	private TagHandlerPool nestedPropertyTagPool;
	private TagHandlerPool passwordTagPool;
	private TagHandlerPool javascriptMessageTagPool;
	private TagHandlerPool writeTagPool;

	/**
	 * Writes the cloud file backup heading and block only when general.cloudFileBackup.enableRead
	 * equals the string "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f58(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedEqual
		NestedEqualTag _jspx_th_equal_0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_equal_0.setPageContext(_jspx_page_context);
		_jspx_th_equal_0.setParent(null);
		_jspx_th_equal_0.setProperty("general.cloudFileBackup.enableRead");
		_jspx_th_equal_0.setValue("true");
		int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
		// SKIP_BODY means the comparison failed, so no part of the container div is written.
		if (_jspx_eval_equal_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t");
				out.write("<h3>");
				// A true result means a tag below asked for SKIP_PAGE. Returning here passes that
				// up without writing the closing h3 or div.
				if (_jspx_meth_bean_005fmessage_005f93((JspTag)_jspx_th_equal_0, _jspx_page_context))
					return true;
				out.write("</h3>\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fnest_005f42((JspTag)_jspx_th_equal_0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t</div>\r\n");
				out.write("\t");
				// The body repeats only while the tag answers EVAL_BODY_AGAIN. Any other answer
				// ends the loop after one pass.
				int evalDoAfterBody = _jspx_th_equal_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// SKIP_PAGE from doEndTag stops the page. The handler is not given back to the pool on
		// that path.
		if (_jspx_th_equal_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only after doEndTag, so the next borrower gets one
		// whose lifecycle has finished.
		equalTagPool.reuse(_jspx_th_equal_0);
		return false;
	}

	/**
	 * Writes style="display:none" when the nested property enabled equals "false", which hides the
	 * element this text is placed in. Other values leave it shown.
	 */
	private boolean _jspx_meth_nested_005fequal_005f64(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedEqual
		NestedEqualTag _jspx_th_equal_1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_equal_1.setPageContext(_jspx_page_context);
		_jspx_th_equal_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_equal_1.setProperty("enabled");
		_jspx_th_equal_1.setValue("false");
		int _jspx_eval_equal_1 = _jspx_th_equal_1.doStartTag();
		if (_jspx_eval_equal_1 != Tag.SKIP_BODY) {
			do {
				// This text has no line breaks or indentation because it lands inside an element's
				// opening tag.
				out.write("style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_equal_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_equal_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_equal_1);
		return false;
	}

	/**
	 * When winAuthCompulsory equals "true", this emits a call to enforceWinUserAuth() into the
	 * page script. That script must define the function.
	 */
	private boolean _jspx_meth_nested_005fequal_005f63(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedEqual
		NestedEqualTag _jspx_th_equal_4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_equal_4.setPageContext(_jspx_page_context);
		_jspx_th_equal_4.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_equal_4.setProperty("winAuthCompulsory");
		_jspx_th_equal_4.setValue("true");
		int _jspx_eval_equal_4 = _jspx_th_equal_4.doStartTag();
		if (_jspx_eval_equal_4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\tenforceWinUserAuth();\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_equal_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_equal_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_equal_4);
		return false;
	}

	/**
	 * Writes the message for key GLOBAL.General.No through the javascript MessageTag. The tag has
	 * no body, so only doStartTag and doEndTag run.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// javascript:MessageTag
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_javascript_message_1.setKey("GLOBAL.General.No");
		int _jspx_eval_javascript_message_1 = _jspx_th_javascript_message_1.doStartTag();
		// The start result is not used. Only doEndTag decides whether the page goes on.
		if (_jspx_th_javascript_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_message_1);
		return false;
	}

	/**
	 * Writes the message for key GLOBAL.General.Yes through the javascript MessageTag. The tag has
	 * no body.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// javascript:MessageTag
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_javascript_message_0.setKey("GLOBAL.General.Yes");
		int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
		if (_jspx_th_javascript_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	/**
	 * Supplies the heading text that the equal tag above places inside the h3.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f93(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_2.setPageContext(_jspx_page_context);
		_jspx_th_message_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
		int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
		if (_jspx_th_message_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_2);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f92(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_1.setPageContext(_jspx_page_context);
		_jspx_th_message_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
		int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
		if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f91(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_0.setPageContext(_jspx_page_context);
		_jspx_th_message_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
		int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
		if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_0);
		return false;
	}

	/**
	 * Called with no enclosing tag, so the parent is null.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f90(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_3.setPageContext(_jspx_page_context);
		_jspx_th_message_3.setParent(null);
		_jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.general.Mobile");
		int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
		if (_jspx_th_message_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_3);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f88(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_0.setPageContext(_jspx_page_context);
		_jspx_th_message_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
		int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
		if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f89(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_1.setPageContext(_jspx_page_context);
		_jspx_th_message_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
		int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
		if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f94(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_7.setPageContext(_jspx_page_context);
		_jspx_th_message_7.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_7.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
		int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
		if (_jspx_th_message_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f95(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_8.setPageContext(_jspx_page_context);
		_jspx_th_message_8.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_8.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
		int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
		if (_jspx_th_message_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_8);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f96(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_9.setPageContext(_jspx_page_context);
		_jspx_th_message_9.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_9.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
		int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
		if (_jspx_th_message_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f97(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_10.setPageContext(_jspx_page_context);
		_jspx_th_message_10.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_10.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
		int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
		if (_jspx_th_message_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_10);
		return false;
	}

	/**
	 * Includes cloudFileBackup.jsp while the nested path is on cloudFileBackup. Nested tags in
	 * that page then resolve below it, e.g. general.cloudFileBackup when called from the cloud
	 * file backup block.
	 */
	private boolean _jspx_meth_nested_005fnest_005f43(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_2 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_2.setProperty("cloudFileBackup");
		int _jspx_eval_nested_2 = _jspx_th_nested_2.doStartTag();
		if (_jspx_eval_nested_2 != Tag.SKIP_BODY) {
			// Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for a buffered body.
			// out is switched to that buffer, and popBody below restores the page writer. Both
			// checks must test the same condition, or the writer stack is left unbalanced.
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_2);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				// With flush false the response is not committed here. The included output goes to
				// the current out, which may be this tag's body buffer.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_2);
		return false;
	}

	/**
	 * Top-level nest on general, with no parent tag. Nested tags inside build their paths on it,
	 * e.g. hwId in the mobile block becomes general.mobile.hwId.
	 */
	private boolean _jspx_meth_nested_005fnest_005f40(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_0 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_0.setParent(null);
		_jspx_th_nested_0.setProperty("general");
		int _jspx_eval_nested_0 = _jspx_th_nested_0.doStartTag();
		if (_jspx_eval_nested_0 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_0 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_0);
			}
			// The body runs once, and again each time doAfterBody answers EVAL_BODY_AGAIN.
			do {
				out.write("\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fnest_005f41((JspTag)_jspx_th_nested_0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_nested_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_0 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_0);
		return false;
	}

	/**
	 * Nests general inside the cloud file backup equal tag. nest_43 then adds cloudFileBackup for
	 * the included page.
	 */
	private boolean _jspx_meth_nested_005fnest_005f42(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_1 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_1.setProperty("general");
		int _jspx_eval_nested_1 = _jspx_th_nested_1.doStartTag();
		if (_jspx_eval_nested_1 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_1);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				// On a true result the method returns before popBody runs.
				if (_jspx_meth_nested_005fnest_005f43((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_1);
		return false;
	}

	/**
	 * Nests general so that nest_47 can narrow it to gws before the include.
	 */
	private boolean _jspx_meth_nested_005fnest_005f46(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_2 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_2.setProperty("general");
		int _jspx_eval_nested_2 = _jspx_th_nested_2.doStartTag();
		if (_jspx_eval_nested_2 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_2);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f47((JspTag)_jspx_th_nested_2, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_2);
		return false;
	}

	/**
	 * Nests general so that nest_45 can narrow it to office365 before the include.
	 */
	private boolean _jspx_meth_nested_005fnest_005f44(JspTag _jspx_th_nested_1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_3 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_3.setParent((Tag) _jspx_th_nested_1);
		_jspx_th_nested_3.setProperty("general");
		int _jspx_eval_nested_3 = _jspx_th_nested_3.doStartTag();
		if (_jspx_eval_nested_3 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_3 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_3);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f45((JspTag)_jspx_th_nested_3, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_3 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_3);
		return false;
	}

	/**
	 * Includes officeExchangeOnline.jsp with the nested path on office365, so that page resolves
	 * its properties below it.
	 */
	private boolean _jspx_meth_nested_005fnest_005f45(JspTag _jspx_th_nested_3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_5 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_5.setParent((Tag) _jspx_th_nested_3);
		_jspx_th_nested_5.setProperty("office365");
		int _jspx_eval_nested_5 = _jspx_th_nested_5.doStartTag();
		if (_jspx_eval_nested_5 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_5 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_5);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_5 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_5);
		return false;
	}

	/**
	 * Includes gws.jsp with the nested path on gws.
	 */
	private boolean _jspx_meth_nested_005fnest_005f47(JspTag _jspx_th_nested_2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_4 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_4.setParent((Tag) _jspx_th_nested_2);
		_jspx_th_nested_4.setProperty("gws");
		int _jspx_eval_nested_4 = _jspx_th_nested_4.doStartTag();
		if (_jspx_eval_nested_4 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_4 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_4);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_4 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_4);
		return false;
	}

	/**
	 * Lists the hardware id and hardware display name from the mobile property, each under its
	 * label and separated by a cbs-break div.
	 */
	private boolean _jspx_meth_nested_005fnest_005f41(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_1 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_1.setProperty("mobile");
		int _jspx_eval_nested_1 = _jspx_th_nested_1.doStartTag();
		if (_jspx_eval_nested_1 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_1);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				out.write(" \r\n");
				out.write(" \r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				// Label first, then a line break, then the value, in the same order for both
				// fields.
				if (_jspx_meth_bean_005fmessage_005f91((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fwrite_005f6((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f92((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fwrite_005f7((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_1);
		return false;
	}

	/**
	 * Password input bound to the nested property password and 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f11(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested-priv:password
		PasswordTag _jspx_th_password_11 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_password_11.setPageContext(_jspx_page_context);
		_jspx_th_password_11.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_password_11.setProperty("password");
		_jspx_th_password_11.setSize("50");
		int _jspx_eval_password_11 = _jspx_th_password_11.doStartTag();
		if (_jspx_th_password_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		passwordTagPool.reuse(_jspx_th_password_11);
		return false;
	}

	/**
	 * Names EditBackupSetBean and gives the full path general.type, unlike the other write tags,
	 * which take their path from enclosing nested tags. This setup is why it comes from
	 * writeTagPool.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// NestedWrite
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_write_0.setName("EditBackupSetBean");
		_jspx_th_nested_write_0.setProperty("general.type");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes hwDisplayName relative to the enclosing nested path, e.g.
	 * general.mobile.hwDisplayName from the mobile block.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// NestedWrite
		NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_write_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_write_3.setProperty("hwDisplayName");
		int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
		if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
		return false;
	}

	/**
	 * Writes hwId relative to the enclosing nested path, e.g. general.mobile.hwId from the mobile
	 * block.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// NestedWrite
		NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_write_2.setProperty("hwId");
		int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
		if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedWriteTagPool.reuse(_jspx_th_nested_write_2);
		return false;
	}

}
