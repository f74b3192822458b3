/*
 * Renders the retention policy section of a backup set form, where a pair of radio buttons chooses
 * between a simple and an advanced retention type. The simple section offers period and unit
 * dropdowns, and the advanced section lists existing policies through an included table page.
 * _jspService writes the markup in page order and hands each message or bean value to a private
 * helper, which borrows a tag handler from a pool, runs it and returns it. A helper result of true
 * means the tag asked to skip the page, so the service method returns at once. The pools are
 * created in _jspInit and released in _jspDestroy, so init must run before any request is served.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.retentionPolicy;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

public final class retentionPolicy_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Returns the static dependants map declared below; nothing in this class assigns it.
	 */
	public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Every helper and inline tag below reads these pool fields, so this must run before
	 * _jspService. Each field gets its own pool from the same servlet config.
	 */
	public void _jspInit() {
		messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		periodSelectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		unitSelectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(this
				.getServletConfig());
	}

	/**
	 * Releases each pool built in _jspInit; after this, the helpers can no longer obtain handlers.
	 */
	public void _jspDestroy() {
		messageTagPool.release();
		radioTagPool.release();
		notEqualTagPool.release();
		nestedWriteTagPool.release();
		periodSelectTagPool.release();
		unitSelectTagPool.release();
	}

	/**
	 * Writes the page top to bottom, and every tag step checks for SKIP_PAGE and returns early,
	 * leaving the rest of the markup unwritten.
	 */
	public void _jspService(final javax.servlet.http.HttpServletRequest request,
			final javax.servlet.http.HttpServletResponse response) throws java.io.IOException, ServletException {
		JspWriter out = null;
		JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments ask for a session, an 8192-byte buffer and autoflush. The buffer is what
			// lets the catch block discard partial output when the response is not yet committed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			final javax.servlet.ServletContext application = pageContext.getServletContext();
			final javax.servlet.ServletConfig config = pageContext.getServletConfig();
			final javax.servlet.http.HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t");
			// The literals printed into this script function must match the radio values set on
			// the two radio tags, the NotEqual tag values and the check in
			// validateRetentionPolicy; otherwise clicking a radio shows or hides nothing.
			out.write("\r\n\tfunction changeRetentionType(value) {\r\n\t\tif (value == \"");
			out.print("SIMPLE");
			out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t\t$(\"#advRetentionPolicy\").hide();\r\n\t\t} else if (value == \"");
			out.print("ADVANCED");
			out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t\t$(\"#advRetentionPolicy\").show();\r\n\t\t}\r\n\t}\r\n\r\n\t$(function() {\r\n\t\t");
			// change2Combobox targets #period, an id that exists only because the period select
			// sets styleId to "period"; renaming either side breaks the combobox.
			out.write("\r\n\t\tchange2Combobox($(\"#period\"));\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div id=\"retentionPolicy\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
			// Helpers return true only when their tag returned SKIP_PAGE; returning here still
			// reaches the finally block, so the page context is released.
			if (writeDescriptionMessage(_jspx_page_context))
				return;
			out.write("</h3>\r\n");
			out.write('\r');
			out.write('\n');
			// Both radio tags bind to the same retentionType property, so they form one group and
			// the bean's current value decides which is checked.
			final RadioTag simpleRadioTag = (RadioTag) radioTagPool.get(RadioTag.class);
			simpleRadioTag.setPageContext(_jspx_page_context);
			simpleRadioTag.setParent(null);
			simpleRadioTag.setProperty("retentionType");
			simpleRadioTag.setValue("SIMPLE");
			simpleRadioTag.setOnclick("changeRetentionType(this.value)");
			// The same RetentionPolicySettings write privilege name is passed to both radios and
			// both selects, so all four inputs share one privilege setting.
			simpleRadioTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings
					.getWriteName());
			simpleRadioTag.doStartTag();
			// The handler is returned to its pool on the skip path as well as the normal path, so
			// an early exit does not lose a pooled instance.
			if (simpleRadioTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				radioTagPool.reuse(simpleRadioTag);
				return;
			}
			radioTagPool.reuse(simpleRadioTag);
			out.write("&nbsp;\r\n");
			if (writeSimpleMessage(_jspx_page_context))
				return;
			out.write("<br>\r\n");
			out.write('\r');
			out.write('\n');
			final RadioTag advancedRadioTag = (RadioTag) radioTagPool.get(RadioTag.class);
			advancedRadioTag.setPageContext(_jspx_page_context);
			advancedRadioTag.setParent(null);
			advancedRadioTag.setProperty("retentionType");
			advancedRadioTag.setValue("ADVANCED");
			advancedRadioTag.setOnclick("changeRetentionType(this.value)");
			advancedRadioTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings
					.getWriteName());
			advancedRadioTag.doStartTag();
			if (advancedRadioTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				radioTagPool.reuse(advancedRadioTag);
				return;
			}
			radioTagPool.reuse(advancedRadioTag);
			out.write("&nbsp;\r\n");
			if (writeAdvancedMessage(_jspx_page_context))
				return;
			out.write("\r\n<br>\r\n\r\n<div id=\"simpleRetentionPolicy\"");
			// hide the simple section unless the simple type is selected
			final NestedNotEqualTag simpleNotEqualTag = (NestedNotEqualTag) notEqualTagPool
					.get(NestedNotEqualTag.class);
			simpleNotEqualTag.setPageContext(_jspx_page_context);
			simpleNotEqualTag.setParent(null);
			simpleNotEqualTag.setProperty("retentionType");
			simpleNotEqualTag.setValue("SIMPLE");
			final int simpleBodyEval = simpleNotEqualTag.doStartTag();
			// The NotEqual tag enters its body only when retentionType differs from SIMPLE. For
			// example, with retentionType ADVANCED this writes style display:none, so the simple
			// div starts hidden and matches the checked radio before any script runs.
			if (simpleBodyEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write(" style=\"display:none\"");
					// The body is written once per pass; only EVAL_BODY_AGAIN from doAfterBody
					// would repeat the attribute.
					int evalDoAfterBody = simpleNotEqualTag.doAfterBody();
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (simpleNotEqualTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				notEqualTagPool.reuse(simpleNotEqualTag);
				return;
			}
			notEqualTagPool.reuse(simpleNotEqualTag);
			// Closes the div start tag, which must come after the optional style attribute written
			// by the NotEqual tag.
			out.write('>');
			out.write('\r');
			out.write('\n');
			if (writeKeepDeletedFilesMessage(_jspx_page_context))
				return;
			out.write("<br>\r\n");
			out.write('\r');
			out.write('\n');
			// The combobox div carries the current period as its value attribute, filled in by
			// writePeriodValue between the opening and closing quotes.
			out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
			if (writePeriodValue(_jspx_page_context))
				return;
			out.write('"');
			out.write('>');
			final SelectTag periodSelectTag = (SelectTag) periodSelectTagPool.get(SelectTag.class);
			periodSelectTag.setPageContext(_jspx_page_context);
			periodSelectTag.setParent(null);
			// Options come from the dayList property and the selected value from period; the unit
			// select below pairs unitList with unit the same way.
			periodSelectTag.setOptionsProperty("dayList");
			periodSelectTag.setProperty("period");
			periodSelectTag.setStyleId("period");
			periodSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings
					.getWriteName());
			periodSelectTag.doStartTag();
			if (periodSelectTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				periodSelectTagPool.reuse(periodSelectTag);
				return;
			}
			periodSelectTagPool.reuse(periodSelectTag);
			out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
			final SelectTag unitSelectTag = (SelectTag) unitSelectTagPool.get(SelectTag.class);
			unitSelectTag.setPageContext(_jspx_page_context);
			unitSelectTag.setParent(null);
			unitSelectTag.setOptionsProperty("unitList");
			unitSelectTag.setProperty("unit");
			unitSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings
					.getWriteName());
			unitSelectTag.doStartTag();
			if (unitSelectTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				unitSelectTagPool.reuse(unitSelectTag);
				return;
			}
			unitSelectTagPool.reuse(unitSelectTag);
			out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
			// hide the advanced section unless the advanced type is selected
			final NestedNotEqualTag advancedNotEqualTag = (NestedNotEqualTag) notEqualTagPool
					.get(NestedNotEqualTag.class);
			advancedNotEqualTag.setPageContext(_jspx_page_context);
			advancedNotEqualTag.setParent(null);
			advancedNotEqualTag.setProperty("retentionType");
			advancedNotEqualTag.setValue("ADVANCED");
			final int advancedBodyEval = advancedNotEqualTag.doStartTag();
			// Mirrors the simple section: the advanced div is hidden whenever retentionType is
			// anything other than ADVANCED, including when it is unset.
			if (advancedBodyEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write(" style=\"display:none\"");
					int evalDoAfterBody = advancedNotEqualTag.doAfterBody();
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (advancedNotEqualTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				notEqualTagPool.reuse(advancedNotEqualTag);
				return;
			}
			notEqualTagPool.reuse(advancedNotEqualTag);
			out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
			if (writeExistingPoliciesMessage(_jspx_page_context))
				return;
			out.write("</h3>\r\n");
			// Includes the list table page into this response without flushing first; its output
			// lands inside the advanced container.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			// Client-side check for the advanced type: it counts table rows that carry a rowid
			// attribute and rejects submission when the count is zero.
			out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateRetentionPolicy()  {\r\n\tvar type = $(\"#retentionPolicy input:radio[name=retentionPolicy.retentionType]:checked\").val();\r\n\tif (type == \"");
			out.print("ADVANCED");
			out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
			// The TableID request attribute becomes the jQuery id selector for the row count, so
			// it must hold the table's element id. If it is absent, JspWriter.print writes the
			// text null and no rows are found.
			out.print(request.getAttribute("TableID"));
			out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
			// The simple branch uses the field name retentionPolicy.period when such an input
			// exists and falls back to period otherwise. The value must be non-empty and then pass
			// validateDecimal, so for example "30" passes and "3x" raises the invalid alert.
			out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
		} catch (final Throwable t) {
			// SkipPageException ends the page quietly; any other error discards or flushes
			// buffered output and is then passed to the page context's error handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once committed, buffered output can only be flushed; an uncommitted
						// buffer is cleared so an error page starts clean.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {
					}
				if (pageContext != null) {
					pageContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns, so the page context is
			// always given back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * The five message helpers share this pool; radioTagPool and notEqualTagPool each serve two
	 * inline uses, and the rest serve one.
	 */
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private org.apache.jasper.runtime.TagHandlerPool radioTagPool;
	private org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedWriteTagPool;
	private org.apache.jasper.runtime.TagHandlerPool periodSelectTagPool;
	private org.apache.jasper.runtime.TagHandlerPool unitSelectTagPool;

	private javax.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * One default JspFactory, shared by every instance, supplies and releases the page contexts.
	 */
	private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

	/**
	 * Writes the localized description text for the section heading. It returns true when the
	 * message tag asks to skip the page, after first returning the handler to the pool.
	 */
	private boolean writeDescriptionMessage(final javax.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes the label that follows the simple radio; the result follows the same skip rule as
	 * writeDescriptionMessage.
	 */
	private boolean writeSimpleMessage(final javax.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes the label that follows the advanced radio, with the same pool and skip handling.
	 */
	private boolean writeAdvancedMessage(final javax.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes the text introducing the simple period and unit fields.
	 */
	private boolean writeKeepDeletedFilesMessage(final javax.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes the current period property into the combobox value attribute; it uses
	 * nestedWriteTagPool, not messageTagPool, because it needs a different tag type.
	 */
	private boolean writePeriodValue(final javax.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		// nested:write
		final org.apache.struts.taglib.nested.bean.NestedWriteTag writeTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent(null);
		writeTag.setProperty("period");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			nestedWriteTagPool.reuse(writeTag);
			return true;
		}
		nestedWriteTagPool.reuse(writeTag);
		return false;
	}

	/**
	 * Writes the heading above the included table of existing advanced policies.
	 */
	private boolean writeExistingPoliciesMessage(final javax.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}
}
