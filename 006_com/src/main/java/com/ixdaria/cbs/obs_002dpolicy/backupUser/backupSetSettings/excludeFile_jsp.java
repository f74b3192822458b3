/*
 * Renders the exclude-file section of the backup set settings form, with every control bound
 * through Struts nested tags to properties under bsetSettings.excludeFile of the EditPolicyBean.
 * _jspService first writes inline JavaScript that enables, disables and validates the controls,
 * then walks the markup in order, calling one helper per tag. Each helper takes a handler from a
 * pool, configures it, runs it and hands it back. A helper returns true when its tag asks to skip
 * the rest of the page, and the service method then returns at once. The pools are shared per
 * servlet instance, so _jspInit must run before any request and _jspDestroy after the last one.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.backupSetSettings;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/*
 * Servlet rendering the "exclude file" section of the backup set settings policy page.
 */
public final class excludeFile_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared across instances; it supplies and releases the per-request PageContext and the
	 * application context read in _jspInit.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> dependants;
	/**
	 * Each pool caches handlers for one tag class with one set of attributes, so a handler is only
	 * reused by tags configured the same way.
	 */
	private TagHandlerPool rootTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool messageTagPool;
	/**
	 * Serves the checkboxes that set an onclick handler (the master switch, file size and last
	 * modified), while checkboxTagPool serves the mapped-drive checkbox, which sets none.
	 */
	private TagHandlerPool checkboxOnclickTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool checkboxTagPool;
	/**
	 * Text fields that set a size; the date field, which sets a style class instead, uses
	 * textStyleClassTagPool.
	 */
	private TagHandlerPool textSizeTagPool;
	private TagHandlerPool selectTagPool;
	/**
	 * Both radio buttons draw from this pool in turn; the first handler is returned before the
	 * second is fetched.
	 */
	private TagHandlerPool radioTagPool;
	private TagHandlerPool textStyleClassTagPool;
	private ExpressionFactory expressionFactory;
	private InstanceManager instanceManager;

	public Map<String, Long> getDependants() {
		return dependants;
	}

	/**
	 * Builds every pool from the servlet config; the helper methods dereference these fields, so
	 * this must complete before the first request is served.
	 */
	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxOnclickTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textSizeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textStyleClassTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases the handlers held by each pool; expressionFactory and instanceManager are left as
	 * they are.
	 */
	public void _jspDestroy() {
		rootTagPool.release();
		writeTagPool.release();
		messageTagPool.release();
		checkboxOnclickTagPool.release();
		equalTagPool.release();
		checkboxTagPool.release();
		textSizeTagPool.release();
		selectTagPool.release();
		radioTagPool.release();
		textStyleClassTagPool.release();
	}

	/**
	 * Produces the whole fragment in one pass: the script block, then the header switch, then the
	 * collapsible body. All of it is nested inside a NestedRootTag so that the relative property
	 * paths resolve against EditPolicyBean.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		Object session = null;
		Object application = null;
		excludeFile_jsp page = this;
		JspWriter pageOut = null;
		PageContext context = null;
		try {
			// Set before the page context creates its writer, so the output is encoded as UTF-8;
			// the context is created with a session, an 8192-character buffer and autoflush.
			response.setContentType("text/html; charset=utf-8");
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			JspWriter out = pageContext.getOut();
			pageOut = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n \r\n\r\n");
			// Setting the root bean name here is what lets the nested tags below use paths such as
			// bsetSettings.excludeFile.enable without naming the bean.
			NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(context);
			rootTag.setParent(null);
			rootTag.setName("EditPolicyBean");
			// A start result of 0 (SKIP_BODY) skips the body entirely, and 1 (EVAL_BODY_INCLUDE)
			// writes straight to the page. Any other value buffers the body into a pushed
			// BodyContent, and out is rebound to it so the writes below go into that buffer.
			int doStartTag = rootTag.doStartTag();
			if (doStartTag != 0) {
				if (doStartTag != 1) {
					out = context.pushBody();
					rootTag.setBodyContent((BodyContent) out);
					rootTag.doInitBody();
				}
				// The body is emitted again for as long as doAfterBody returns 2
				// (EVAL_BODY_AGAIN).
				do {
					// The page-load handler calls resetExcludeBackupFile. That function embeds the
					// bean's current flag values as quoted strings and compares them to "true", so
					// the client-side enabled state matches the stored settings when the page
					// opens.
					out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tresetExcludeBackupFile();\r\n\t});\t\r\n\t\r\n\tfunction resetExcludeBackupFile() {\r\n\t\tsetFileSizeEnable(\"");
					// Each helper returns true only when its tag's doEndTag gave 5 (SKIP_PAGE);
					// the service then stops writing, and the finally block still releases the
					// page context.
					if (_jspx_meth_nested_005fwrite_005f0(rootTag, context)) {
						return;
					}
					out.write("\" === \"true\");\r\n\t\tsetLastModifiedEnable(\"");
					if (_jspx_meth_nested_005fwrite_005f1(rootTag, context)) {
						return;
					}
					// setLastModifiedEnable reads whichever radio under excludeLastModifiedType is
					// checked and passes it on, so turning the section back on restores the period
					// or date fields that match the chosen mode.
					out.write("\" === \"true\");\r\n\t\t$(\"#lastModifiedDate\").datepicker({\r\n\t\t\tchangeMonth: true,\r\n\t\t\tchangeYear: true,\r\n\t\t\tshowButtonPanel: true,\r\n\t\t\tdateFormat: \"dd-M-yy\",\r\n\t\t});\r\n\t}\r\n\t\r\n\tfunction setFileSizeEnable(value) {\r\n\t\tif (value) {\r\n\t\t\t$(\"#excludeFileSize\").prop(\"disabled\", false);\r\n\t\t\t$(\"#excludeFileSizeUnit\").prop(\"disabled\", false);\r\n\t\t} else {\r\n\t\t\t$(\"#excludeFileSize\").prop(\"disabled\", true);\r\n\t\t\t$(\"#excludeFileSizeUnit\").prop(\"disabled\", true);\r\n\t\t}\r\n\t}\t\r\n\t\r\n\tfunction setLastModifiedEnable(value) {\r\n\t\tif (value) {\r\n\t\t\tvar type = $(\"input[name='bsetSettings.excludeFile.excludeLastModifiedType']:checked\").val();\r\n\t\t\t$(\"#lastModifiedTypePeriod\").prop(\"disabled\", false);\r\n\t\t\t$(\"#lastModifiedTypeDate\").prop(\"disabled\", false);\r\n\t\t\tsetLastModifiedTypeEnable(type);\r\n\t\t} else {\r\n\t\t\t$(\"#lastModifiedTypePeriod\").prop(\"disabled\", true);\r\n\t\t\t$(\"#lastModifiedPeriod\").prop(\"disabled\", true);\r\n\t\t\t$(\"#periodType\").prop(\"disabled\", true);\r\n\t\t\t$(\"#lastModifiedTypeDate\").prop(\"disabled\", true);\r\n\t\t\t$(\"#lastModifiedDate\").prop(\"disabled\", true);\r\n");
					out.write("\t\t}\r\n\t}\r\n\t\r\n\tfunction setLastModifiedTypeEnable(value) {\r\n\t\tif (value == \"");
					// The enum names printed here are the same strings given to the two radio tags
					// as their values, so this.value from either radio matches one branch of
					// setLastModifiedTypeEnable.
					out.print(ExcludeFileSettings.LastModifiedType.PERIOD.getName());
					out.write("\") {\r\n\t\t\t$(\"#lastModifiedPeriod\").prop(\"disabled\", false);\r\n\t\t\t$(\"#periodType\").prop(\"disabled\", false);\r\n\t\t\t$(\"#lastModifiedDate\").prop(\"disabled\", true);\t\t\t\r\n\t\t} else if (value == \"");
					out.print(ExcludeFileSettings.LastModifiedType.DATE.getName());
					// validateExcludeFile passes at once when the master switch is off. Otherwise
					// it requires at least one of the three criteria to be checked, then checks
					// each enabled number field. For example, with only mapped drive checked,
					// validateCheckbox passes and both number checks return true early because
					// their checkboxes are unchecked.
					out.write("\") {\r\n\t\t\t$(\"#lastModifiedPeriod\").prop(\"disabled\", true);\r\n\t\t\t$(\"#periodType\").prop(\"disabled\", true);\r\n\t\t\t$(\"#lastModifiedDate\").prop(\"disabled\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateExcludeFile() {\t\r\n\t\tvar enable = $(\"#excludeFileEnable\").is(\":checked\");\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateCheckbox() || !validateFileSize() || !validateLastModifiedPeriod()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateCheckbox() {\r\n\t\tvar mappedDriveEnable = $(\"#mappedDriveEnable\").is(\":checked\");\r\n\t\tvar fileSizeEnable = $(\"#fileSizeEnable\").is(\":checked\");\r\n\t\tvar lastModifiedEnable = $(\"#lastModifiedEnable\").is(\":checked\");\r\n\t\tif (!mappedDriveEnable && !fileSizeEnable && !lastModifiedEnable) {\r\n\t\t\talert(EMPTY_CHECK_BOX_4_EXCLUDE_FILE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateFileSize() {\r\n\t\tvar enable = $(\"#fileSizeEnable\").is(\":checked\");\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateFieldByID(\"excludeFileSize\", EMPTY_FILE_SIZE)) {\r\n\t\t\treturn false;\r\n");
					out.write("\t\t}\t\r\n\t\tvar fileSize = $(\"#excludeFileSize\").val();\r\n\t\tif (!validateDecimal(fileSize)) {\r\n\t\t\talert(INVALID_FILE_SIZE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateLastModifiedPeriod() {\r\n\t\tvar enable = $(\"#lastModifiedEnable\").is(\":checked\");\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateFieldByID(\"lastModifiedPeriod\", EMPTY_LAST_MODIFIED_PERIOD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar period = $(\"#lastModifiedPeriod\").val();\r\n\t\tif (!validateDecimal(period)) {\r\n\t\t\talert(INVALID_LAST_MODIFIED_PERIOD);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
					// Header title text, looked up from the message resources by key.
					if (_jspx_meth_bean_005fmessage_005f0(rootTag, context)) {
						return;
					}
					out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
					// Master switch; its onclick shows or hides the #excludeFile body and
					// reapplies the field enable states.
					if (_jspx_meth_nested_005fcheckbox_005f0(rootTag, context)) {
						return;
					}
					// The tag written next sits inside the opening div, so the only thing it can
					// contribute is an attribute.
					out.write("\r\n\t\t<label for=\"excludeFileEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"excludeFile\" class=\"cbs-block_body\" ");
					// Writes style="display:none" into the div when the enable property equals
					// "false", so the body starts collapsed whenever the feature is stored as off.
					if (_jspx_meth_nested_005fequal_005f0(rootTag, context)) {
						return;
					}
					out.write(">\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f1(rootTag, context)) {
						return;
					}
					out.write("<br/>\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
					// The mapped-drive option has no dependent fields, so its checkbox has no
					// onclick.
					if (_jspx_meth_nested_005fcheckbox_005f1(rootTag, context)) {
						return;
					}
					out.write("\r\n\t<label for=\"mappedDriveEnable\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f2(rootTag, context)) {
						return;
					}
					out.write("<br/>\r\n\t\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
					// Its onclick passes this.checked to setFileSizeEnable, which toggles the size
					// field and unit select written just after it.
					if (_jspx_meth_nested_005fcheckbox_005f2(rootTag, context)) {
						return;
					}
					out.write("\r\n\t<label for=\"fileSizeEnable\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f3(rootTag, context)) {
						return;
					}
					out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t");
					// The style ids excludeFileSize and excludeFileSizeUnit on this field and the
					// following select are the ids the script enables, disables and validates.
					if (_jspx_meth_nested_005ftext_005f0(rootTag, context)) {
						return;
					}
					out.write('\r');
					out.write('\n');
					out.write('\t');
					if (_jspx_meth_nested_002dpriv_005fselect_005f0(rootTag, context)) {
						return;
					}
					out.write("\r\n\t</div>\r\n\t<br/>\r\n\t\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
					// Its onclick calls setLastModifiedEnable, which governs both radios and the
					// period and date fields below.
					if (_jspx_meth_nested_005fcheckbox_005f3(rootTag, context)) {
						return;
					}
					out.write("\r\n\t<label for=\"lastModifiedEnable\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f4(rootTag, context)) {
						return;
					}
					out.write("<br/>\r\n\t");
					// Struts renders this radio as checked when the bean's excludeLastModifiedType
					// equals the PERIOD name. Clicking it enables the period field and unit select
					// and disables the date field.
					NestedRadioTag periodRadioTag = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
					periodRadioTag.setPageContext(context);
					periodRadioTag.setParent(rootTag);
					periodRadioTag.setProperty("bsetSettings.excludeFile.excludeLastModifiedType");
					periodRadioTag.setValue(ExcludeFileSettings.LastModifiedType.PERIOD.getName());
					periodRadioTag.setStyleId("lastModifiedTypePeriod");
					periodRadioTag.setOnclick("setLastModifiedTypeEnable(this.value)");
					periodRadioTag.doStartTag();
					// The same skip-page check as the helper methods, done inline: the handler is
					// returned to its pool before leaving.
					if (periodRadioTag.doEndTag() == 5) {
						radioTagPool.reuse(periodRadioTag);
						return;
					}
					radioTagPool.reuse(periodRadioTag);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Number of periods to look back, given the id lastModifiedPeriod that
					// validateLastModifiedPeriod checks as a decimal.
					if (_jspx_meth_nested_005ftext_005f1(rootTag, context)) {
						return;
					}
					out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t");
					// Unit for the period, given the id periodType so it is enabled and disabled
					// together with the period field.
					if (_jspx_meth_nested_002dpriv_005fselect_005f1(rootTag, context)) {
						return;
					}
					out.write("\r\n\t</div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f5(rootTag, context)) {
						return;
					}
					out.write("<br/>\r\n\t");
					// Bound to the same property as the period radio, so at most one of the two is
					// rendered as checked. Clicking it switches the enabled fields to the date
					// picker.
					NestedRadioTag dateRadioTag = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
					dateRadioTag.setPageContext(context);
					dateRadioTag.setParent(rootTag);
					dateRadioTag.setProperty("bsetSettings.excludeFile.excludeLastModifiedType");
					dateRadioTag.setValue(ExcludeFileSettings.LastModifiedType.DATE.getName());
					dateRadioTag.setStyleId("lastModifiedTypeDate");
					dateRadioTag.setOnclick("setLastModifiedTypeEnable(this.value)");
					dateRadioTag.doStartTag();
					if (dateRadioTag.doEndTag() == 5) {
						radioTagPool.reuse(dateRadioTag);
						return;
					}
					radioTagPool.reuse(dateRadioTag);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// The date field, whose id lastModifiedDate is where the page-load script
					// attaches the datepicker.
					if (_jspx_meth_nested_005ftext_005f2(rootTag, context)) {
						return;
					}
					out.write("\r\n</div>\r\n");
				} while (rootTag.doAfterBody() == 2);
				// Pops only when the start result caused a push, restoring out to the page writer.
				if (doStartTag != 1) {
					context.popBody();
				}
			}
			// The root tag's end result is checked after the body as well; 5 stops the page with
			// the handler already returned.
			if (rootTag.doEndTag() == 5) {
				rootTagPool.reuse(rootTag);
				return;
			}
			rootTagPool.reuse(rootTag);
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)) {
				JspWriter writer = pageOut;
				if (writer != null && writer.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							writer.flush();
						} else {
							writer.clearBuffer();
						}
					} catch (IOException ignored) {}
				}
				if (context != null) {
					context.handlePageException(t);
					return;
				}
				throw new ServletException(t);
			}
			return;
		} finally {
			// Runs on every exit path, including the early returns taken when a tag skips the
			// page.
			jspFactory.releasePageContext(context);
		}
	}

	/**
	 * Prints the current excludeFileSize flag into the script, where it is compared with "true" to
	 * set the initial state of the size controls.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		writeTag.setPageContext(context);
		writeTag.setParent((Tag) tag);
		writeTag.setProperty("bsetSettings.excludeFile.excludeFileSize");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == 5) {
			writeTagPool.reuse(writeTag);
			return true;
		}
		writeTagPool.reuse(writeTag);
		return false;
	}

	/**
	 * Prints the current excludeLastModified flag into the script in the same way, for the
	 * last-modified controls.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		writeTag.setPageContext(context);
		writeTag.setParent((Tag) tag);
		writeTag.setProperty("bsetSettings.excludeFile.excludeLastModified");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == 5) {
			writeTagPool.reuse(writeTag);
			return true;
		}
		writeTagPool.reuse(writeTag);
		return false;
	}

	/**
	 * Section title from the message resources; like every helper, it returns the handler to its
	 * pool on both paths.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) tag);
		messageTag.setKey("jsp.obs.policy.backupSetSettings.ExcludeFile");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Binds the master switch to the enable property with value "true", so Struts renders it
	 * checked when the stored value is "true".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxOnclickTagPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(context);
		checkboxTag.setParent((Tag) tag);
		checkboxTag.setProperty("bsetSettings.excludeFile.enable");
		checkboxTag.setValue("true");
		checkboxTag.setOnclick("setVisible('#excludeFile', this.checked); resetExcludeBackupFile();");
		checkboxTag.setStyleId("excludeFileEnable");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == 5) {
			checkboxOnclickTagPool.reuse(checkboxTag);
			return true;
		}
		checkboxOnclickTagPool.reuse(checkboxTag);
		return false;
	}

	/**
	 * Writes its body only when the enable property equals "false". For example, false yields
	 * style="display:none" and true yields nothing. The loop repeats while doAfterBody returns 2,
	 * and a start result of 0 writes nothing.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		equalTag.setPageContext(context);
		equalTag.setParent((Tag) tag);
		equalTag.setProperty("bsetSettings.excludeFile.enable");
		equalTag.setValue("false");
		if (equalTag.doStartTag() != 0) {
			do {
				out.write("style=\"display:none\"");
			} while (equalTag.doAfterBody() == 2);
		}
		if (equalTag.doEndTag() == 5) {
			equalTagPool.reuse(equalTag);
			return true;
		}
		equalTagPool.reuse(equalTag);
		return false;
	}

	/**
	 * Description line shown at the top of the collapsible body.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) tag);
		messageTag.setKey("jsp.obs.policy.backupSetSettings.excludeFile.Desc");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Binds excludeMappedDrive; fetched from the pool without onclick, matching the attribute set
	 * configured here.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(context);
		checkboxTag.setParent((Tag) tag);
		checkboxTag.setProperty("bsetSettings.excludeFile.excludeMappedDrive");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("mappedDriveEnable");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == 5) {
			checkboxTagPool.reuse(checkboxTag);
			return true;
		}
		checkboxTagPool.reuse(checkboxTag);
		return false;
	}

	/**
	 * Label text for the mapped-drive option.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) tag);
		messageTag.setKey("jsp.obs.policy.backupSetSettings.excludeFile.MappedDrive");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Binds the excludeFileSize flag, which is the same property the first write helper embeds in
	 * the script.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxOnclickTagPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(context);
		checkboxTag.setParent((Tag) tag);
		checkboxTag.setProperty("bsetSettings.excludeFile.excludeFileSize");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("fileSizeEnable");
		checkboxTag.setOnclick("setFileSizeEnable(this.checked);");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == 5) {
			checkboxOnclickTagPool.reuse(checkboxTag);
			return true;
		}
		checkboxOnclickTagPool.reuse(checkboxTag);
		return false;
	}

	/**
	 * Label text for the file size option.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) tag);
		messageTag.setKey("jsp.obs.policy.backupSetSettings.excludeFile.FileSize");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Holds the numeric size; validateFileSize checks it as a decimal only when the file size
	 * checkbox is ticked.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedTextTag textTag = (NestedTextTag) textSizeTagPool.get(NestedTextTag.class);
		textTag.setPageContext(context);
		textTag.setParent((Tag) tag);
		textTag.setProperty("bsetSettings.excludeFile.fileSize");
		textTag.setSize("5");
		textTag.setStyleId("excludeFileSize");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			textSizeTagPool.reuse(textTag);
			return true;
		}
		textSizeTagPool.reuse(textTag);
		return false;
	}

	/**
	 * Unit dropdown, configured with one property for its option list and one for the selected
	 * unit.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
		selectTag.setPageContext(context);
		selectTag.setParent((Tag) tag);
		selectTag.setOptionsProperty("bsetSettings.excludeFile.fileSizeUnitList");
		selectTag.setProperty("bsetSettings.excludeFile.fileSizeUnit");
		selectTag.setStyleId("excludeFileSizeUnit");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == 5) {
			selectTagPool.reuse(selectTag);
			return true;
		}
		selectTagPool.reuse(selectTag);
		return false;
	}

	/**
	 * Binds the excludeLastModified flag, which the second write helper also embeds in the script.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxOnclickTagPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(context);
		checkboxTag.setParent((Tag) tag);
		checkboxTag.setProperty("bsetSettings.excludeFile.excludeLastModified");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("lastModifiedEnable");
		checkboxTag.setOnclick("setLastModifiedEnable(this.checked);");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == 5) {
			checkboxOnclickTagPool.reuse(checkboxTag);
			return true;
		}
		checkboxOnclickTagPool.reuse(checkboxTag);
		return false;
	}

	/**
	 * Label text for the last-modified option.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) tag);
		messageTag.setKey("jsp.obs.policy.backupSetSettings.excludeFile.LastModified");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Five-character period field, drawn from the same sized-text pool as the file size field
	 * because its attribute set is the same.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedTextTag textTag = (NestedTextTag) textSizeTagPool.get(NestedTextTag.class);
		textTag.setPageContext(context);
		textTag.setParent((Tag) tag);
		textTag.setProperty("bsetSettings.excludeFile.excludeLastModifiedPeriod");
		textTag.setSize("5");
		textTag.setStyleId("lastModifiedPeriod");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			textSizeTagPool.reuse(textTag);
			return true;
		}
		textSizeTagPool.reuse(textTag);
		return false;
	}

	/**
	 * Period unit dropdown, configured with one property for its option list and one for the
	 * selected period type.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
		selectTag.setPageContext(context);
		selectTag.setParent((Tag) tag);
		selectTag.setOptionsProperty("bsetSettings.excludeFile.excludeLastModifiedPeriodTypeList");
		selectTag.setProperty("bsetSettings.excludeFile.excludeLastModifiedPeriodType");
		selectTag.setStyleId("periodType");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == 5) {
			selectTagPool.reuse(selectTag);
			return true;
		}
		selectTagPool.reuse(selectTag);
		return false;
	}

	/**
	 * Text written after the period controls, before the date radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) tag);
		messageTag.setKey("jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Ago");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Uses the style-class pool because it sets a class rather than a size, giving the field the
	 * datepicker class.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag tag, PageContext context) throws Throwable {
		PageContext pageContext = context;
		context.getOut();
		NestedTextTag textTag = (NestedTextTag) textStyleClassTagPool.get(NestedTextTag.class);
		textTag.setPageContext(context);
		textTag.setParent((Tag) tag);
		textTag.setProperty("bsetSettings.excludeFile.excludeLastModifiedDate");
		textTag.setStyleClass("datepicker");
		textTag.setStyleId("lastModifiedDate");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			textStyleClassTagPool.reuse(textTag);
			return true;
		}
		textStyleClassTagPool.reuse(textTag);
		return false;
	}
}
