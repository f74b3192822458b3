package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Helper methods that set up and run the tags for the continuous backup and retention sections
// of the backup set edit page.
public final class editBackupSetTab13_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {
	/**
	 * Each pool hands out handlers of one tag class configured with one fixed set of attributes. A
	 * handler is reused only for that same attribute set, which is why NestedWriteTag has two
	 * pools.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool scriptMessageTagPool;
	/**
	 * Holds NestedWriteTag handlers that also receive a bean name. They are kept apart from
	 * writeTagPool so a handler that had name set is never reused where name must stay unset.
	 */
	private TagHandlerPool namedWriteTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool textTagPool;

	/**
	 * Writes computerName.show, resolved against the nesting level of the enclosing nested tag.
	 * Returns true only when the tag asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_parent,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		// The page context and the parent must both be set before doStartTag. Nested tags walk up
		// through the parent to find the level their property paths are relative to.
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_parent);
		_jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		// A true return tells the caller to stop rendering the rest of the page. In that case the
		// handler is not given back to the pool. The same happens when any tag call throws,
		// because no finally block returns it.
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only after doEndTag has finished, so it is never
		// handed to another tag while still in use.
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Emits a script line that disables the computer name field when computerName.enable does not
	 * equal "true". Returns true only when the tag asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fwrite_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;
		JspWriter out;

		pageContext = _jspx_page_context;
		// The writer is fetched from the page context on each call, since an enclosing body tag
		// may have pushed a different writer that this output must go to.
		out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fwrite_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		// The body is written only if doStartTag accepts it, and it repeats only while doAfterBody
		// returns EVAL_BODY_AGAIN. A conditional tag that answers SKIP_BODY there writes the
		// script exactly once.
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				// The selector must match the styleId given to the text field in
				// _jspx_meth_nested_002dpriv_005ftext_005f0. If either side is renamed, the field
				// stays enabled.
				out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// When the notEqual body was skipped, doEndTag still runs so the tag can finish its own
		// state before the handler is pooled.
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Writes the text for the key given below through the tag from the javascript package. The v77
	 * suffix is part of the key, so the resource entry must carry it too.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_005fwrite_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		// This handler comes from scriptMessageTagPool, not messageTagPool, because it is a
		// different tag class. The two pools must not be swapped or the cast fails.
		MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) scriptMessageTagPool.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fwrite_005f0);
		// The key is looked up exactly as written. A renamed resource entry is not picked up here
		// unless this literal changes with it.
		_jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
		_jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		scriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

	/**
	 * Reads general.computerName from the EditBackupSetBean attribute rather than from the current
	 * nesting level, so the value is the same whichever nested tag encloses the call.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) namedWriteTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		// Setting a name switches the lookup to that attribute, which is why this handler comes
		// from namedWriteTagPool and not writeTagPool.
		_jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
		_jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		namedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	/**
	 * Writes the resource text for its key inside the enclosing tag. The bean message helpers in
	 * this class differ only in key and in the parent handler passed in.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		// All bean message helpers share messageTagPool. Each takes a handler and returns it after
		// doEndTag, so the helpers can run in any order or more than once.
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
		// The result of doStartTag is ignored because the message tag writes its text directly and
		// has no body to evaluate.
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Hides the element when the nested enable property equals "false". The attribute is written
	 * with no leading space, so the markup just before the call site must already end in
	 * whitespace.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;
		JspWriter out;

		pageContext = _jspx_page_context;
		out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		// The property is resolved relative to the enclosing nested level, so the same call
		// compares a different bean's enable value depending on where it is placed.
		_jspx_th_nested_005fequal_005f2.setProperty("enable");
		_jspx_th_nested_005fequal_005f2.setValue("false");
		int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
		if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
			do {
				// Written once per body pass. With a single pass, the attribute appears once on
				// the element that precedes the closing of the tag's start markup.
				out.write("style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
		_jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
		_jspx_th_bean_005fmessage_005f14.doStartTag();
		if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fequal_005f21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		// Writes file.maxFileSize as stored, with no unit. The MB label is written separately by
		// _jspx_meth_bean_005fmessage_005f15, so the two must stay next to each other on the page.
		_jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
		_jspx_th_bean_005fmessage_005f15.doStartTag();
		if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
		// Returning false lets the caller continue with the markup that follows the unit label.
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
		_jspx_th_bean_005fmessage_005f16.doStartTag();
		if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
		_jspx_th_bean_005fmessage_005f17.doStartTag();
		if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
		_jspx_th_bean_005fmessage_005f18.doStartTag();
		if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
		return false;
	}

	/**
	 * Renders the input bound to computerName.value, with id cdpComputerName, which is the element
	 * the script from _jspx_meth_nested_005fnotEqual_005f0 targets.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		// TextTag comes from the nestedpriv package and gets its own pool. Its handlers are never
		// mixed with the Struts nested tags held by the other pools.
		TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
		// The size is passed as a string attribute and becomes the field's visible width in
		// characters, 50 here. It does not limit the length of the value.
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
		_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
		return false;
	}

	/**
	 * The parent is the enclosing html link tag's handler, so this text is written inside that
	 * link.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_html_005fa_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_html_005fa_005f0);
		_jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
		_jspx_th_bean_005fmessage_005f19.doStartTag();
		if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_html_005fa_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_html_005fa_005f0);
		_jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
		_jspx_th_bean_005fmessage_005f20.doStartTag();
		if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
		return false;
	}

	/**
	 * Hides the element when the nested enabled property, not enable, equals "false". Unlike
	 * _jspx_meth_nested_005fequal_005f2, this body begins with its own space, so the two are not
	 * interchangeable without changing the surrounding markup.
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_html_005fradio_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;
		JspWriter out;

		pageContext = _jspx_page_context;
		out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_th_html_005fradio_005f0);
		// The comparison is on the value rendered as text, so only a value that reads as "false"
		// hides the element. An unset property does not produce this output through the equal
		// branch.
		_jspx_th_nested_005fequal_005f5.setProperty("enabled");
		_jspx_th_nested_005fequal_005f5.setValue("false");
		int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
		if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
		_jspx_th_bean_005fmessage_005f21.doStartTag();
		if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
		_jspx_th_bean_005fmessage_005f22.doStartTag();
		if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
		_jspx_th_bean_005fmessage_005f23.doStartTag();
		if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
		_jspx_th_bean_005fmessage_005f24.doStartTag();
		if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
		return false;
	}
}
