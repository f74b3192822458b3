package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Helper methods that render the encryption, retention, temporary directory and related options
// of the preempted backup set editor, and the tag pools they use.
public final class editPreemptedBSetTab13_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {

	/**
	 * Each pool hands out a handler for one tag class and takes it back through reuse. A handler
	 * taken with get belongs to one tag use until it is given back. Every method here gives it
	 * back only after doEndTag returns normally.
	 */
	private TagHandlerPool hiddenTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool nestedPropertyTagPool;

	private TagHandlerPool equalTagPool;

	private TagHandlerPool notEqualTagPool;

	private TagHandlerPool writeTagPool;

	/**
	 * Writes the localized text for one message key at the current position. Returns true when the
	 * tag asks to skip the rest of the page, and the caller must then stop writing and return true
	 * itself. The parent is a notEqual tag here, unlike the other message methods.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_th_nested_005fnotEqual_005f14,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f37 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		// The page context and parent must both be set before doStartTag. The nested tags find
		// their property context by walking up the parent chain, so a wrong parent resolves the
		// property against the wrong bean.
		_jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f37.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
		_jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
		int _jspx_eval_bean_005fmessage_005f37 = _jspx_th_bean_005fmessage_005f37.doStartTag();
		// On SKIP_PAGE the method returns before reuse, so the handler is not given back to the
		// pool. An exception thrown by doStartTag or doEndTag leaves it out of the pool in the
		// same way.
		if (_jspx_th_bean_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f37);
		return false;
	}

	/**
	 * Writes the value of restoreDrillInterval, resolved against the enclosing options nest and
	 * not against the page's form bean directly.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fwrite_005f5.setProperty("restoreDrillInterval");
		int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
		if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_th_nested_005fequal_005f21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f38 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		_jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
		int _jspx_eval_bean_005fmessage_005f38 = _jspx_th_bean_005fmessage_005f38.doStartTag();
		if (_jspx_th_bean_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f38);
		return false;
	}

	/**
	 * Scopes nested properties to "encryption", so the enableRead test in the child equal tag
	 * reads encryption.enableRead and not a property of the outer options bean. Returns true only
	 * when something below asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_nested_005fnest_005f10(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f10.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		// The property name is relative to the enclosing options tag, so both encryption nests
		// read the same bean under the same parent.
		_jspx_th_nested_005fnest_005f10.setProperty("encryption");
		int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
		// SKIP_BODY writes nothing and goes straight to doEndTag. Any other result evaluates the
		// body at least once.
		if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
			// For any result other than EVAL_BODY_INCLUDE, the body is captured in a pushed body
			// buffer and out is pointed at it. Writes inside the loop then land in the buffer and
			// not in the page.
			if (_jspx_eval_nested_005fnest_005f10 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f10);
			}
			// The body is written again each time doAfterBody returns EVAL_BODY_AGAIN. Any other
			// result ends the loop, so a tag that always returns EVAL_BODY_AGAIN would never stop.
			do {
				out.write("\r\n");
				out.write("\t\t");
				// A true result propagates straight up. No further body text, doAfterBody or
				// doEndTag runs for this tag in that case.
				if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnest_005f10, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// This condition must match the one that pushed the buffer. popBody restores the
			// enclosing writer and must run exactly once for each startBufferedBody, or later
			// output goes to the wrong writer.
			if (_jspx_eval_nested_005fnest_005f10 != BodyTag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		// doEndTag runs whether or not the body was evaluated. Only SKIP_PAGE ends rendering.
		if (_jspx_th_nested_005fnest_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// Returned to the nested property pool last, after the body buffer has been popped.
		nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f10);
		return false;
	}

	/**
	 * Writes the encryption block only when encryption.enableRead compares equal to the string
	 * "true". Any other value, including "false", omits the heading and the included page
	 * entirely.
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fnest_005f10,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f18.setParent((Tag) _jspx_th_nested_005fnest_005f10);
		_jspx_th_nested_005fequal_005f18.setProperty("enableRead");
		// The value is compared as text against the property, so "true" here matches only a
		// property that renders as exactly "true".
		_jspx_th_nested_005fequal_005f18.setValue("true");
		int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
		if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t\t<h3>");
				if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_005fequal_005f18, _jspx_page_context)) {
					return true;
				}
				out.write("</h3>\r\n");
				out.write("\t\t\t\t");
				// The included page renders inside the same request, with flush set to false so
				// buffered output is not flushed first. It is written inside the open div, so it
				// must come before the closing div.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp",
						out, false);
				out.write("\r\n");
				out.write("\t\t\t</div>\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// The equal handler goes back to the equal pool only after a normal doEndTag, so a handler
		// still in use by an outer tag is never handed out twice.
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_nested_005fequal_005f18,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f41 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f41.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		_jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.others.Encryption");
		int _jspx_eval_bean_005fmessage_005f41 = _jspx_th_bean_005fmessage_005f41.doStartTag();
		if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
		return false;
	}

	/**
	 * Same check as the other encryption nest, but its body is written with one tab less. Callers
	 * that need the shallower indentation use this one.
	 */
	private boolean _jspx_meth_nested_005fnest_005f11(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f11 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f11.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fnest_005f11.setProperty("encryption");
		int _jspx_eval_nested_005fnest_005f11 = _jspx_th_nested_005fnest_005f11.doStartTag();
		if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005fnest_005f11 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f11);
			}
			do {
				// These single-character writes emit "\r\n\t", the same text the other nest writes
				// as strings with an extra tab.
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) {
					return true;
				}
				out.write('\r');
				out.write('\n');
				out.write('\t');
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f11 != BodyTag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f11);
		return false;
	}

	/**
	 * Same condition and include as the encryption.enableRead block above, with one level less
	 * indentation. The heading uses the same message key.
	 */
	private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_005fnest_005f11,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_nested_005fequal_005f19.setProperty("enableRead");
		_jspx_th_nested_005fequal_005f19.setValue("true");
		int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
		if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t<h3>");
				if (_jspx_meth_bean_005fmessage_005f42(_jspx_th_nested_005fequal_005f19, _jspx_page_context)) {
					return true;
				}
				out.write("</h3>\r\n");
				out.write("\t\t\t");
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp",
						out, false);
				out.write("\r\n");
				out.write("\t\t</div>\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f19);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f42(JspTag _jspx_th_nested_005fequal_005f19,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f42 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f42.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.others.Encryption");
		int _jspx_eval_bean_005fmessage_005f42 = _jspx_th_bean_005fmessage_005f42.doStartTag();
		if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
		return false;
	}

	/**
	 * Writes the value of period relative to the enclosing options nest.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fwrite_005f3.setProperty("period");
		int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
		if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
		return false;
	}

	/**
	 * Writes a retention policy label; like every message method here it returns true only on
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
		int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
		if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.others.TempDir");
		int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
		if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
		int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
		if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
		int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
		if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
		return false;
	}

	/**
	 * Writes a hidden form field for showRemoveTemp, so its current value is sent back with the
	 * form even though no visible control shows it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool
				.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fhidden_005f0.setProperty("showRemoveTemp");
		int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
		int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
		if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f30.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
		int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
		if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f31 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f31.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
		int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
		if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f32 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f32.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
		int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
		if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f33 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f33.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
		int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
		if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f33);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f34 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f34.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
		int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
		if (_jspx_th_bean_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f34);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f35 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f35.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
		int _jspx_eval_bean_005fmessage_005f35 = _jspx_th_bean_005fmessage_005f35.doStartTag();
		if (_jspx_th_bean_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f35);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f36 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f36.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
		int _jspx_eval_bean_005fmessage_005f36 = _jspx_th_bean_005fmessage_005f36.doStartTag();
		if (_jspx_th_bean_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f36);
		return false;
	}

	/**
	 * Writes a bare attribute, style="display:none", so it must be called while an element's
	 * opening tag is still open. It hides that element unless enable compares equal to "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) notEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				// Leading space keeps this attribute separated from the element name or the
				// attribute written before it.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f39 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f39.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.others.Compressions");
		int _jspx_eval_bean_005fmessage_005f39 = _jspx_th_bean_005fmessage_005f39.doStartTag();
		if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f40 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f40.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
		int _jspx_eval_bean_005fmessage_005f40 = _jspx_th_bean_005fmessage_005f40.doStartTag();
		if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
		return false;
	}

	/**
	 * Hides its element only when enable compares equal to "false". Together with the notEqual
	 * check, a value that is neither "true" nor "false" is hidden by the notEqual check but not by
	 * this one. For example, with enable set to "yes", the notEqual element gets display:none and
	 * this one does not.
	 */
	private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f21.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fequal_005f21.setProperty("enable");
		// The value "false" is matched as text in the same way as the "true" tests.
		_jspx_th_nested_005fequal_005f21.setValue("false");
		int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
		if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
			do {
				// Same bare attribute as the notEqual check, with a leading space for the same
				// reason.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f21);
		return false;
	}

	/**
	 * Writes retentionPeriod relative to the enclosing options nest. Returns true only when the
	 * tag asks to skip the rest of the page.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fwrite_005f4.setProperty("retentionPeriod");
		int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
		if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f43(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f43 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f43.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f43.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f43.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer");
		int _jspx_eval_bean_005fmessage_005f43 = _jspx_th_bean_005fmessage_005f43.doStartTag();
		if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f44(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f44 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f44.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f44.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f44.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer.Desc");
		int _jspx_eval_bean_005fmessage_005f44 = _jspx_th_bean_005fmessage_005f44.doStartTag();
		if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
		return false;
	}
}
