/*
 * Renders one on/off settings block: a heading taken from a message key, a checkbox bound to
 * others.temporaryDirectory.enable, and a div that wraps the output of /atl/listTable.jsp. A short
 * inline script hooks the checkbox's change event so that the div is shown or hidden. _jspService
 * writes the markup in order and hands each tag to a helper method; the helper borrows a handler
 * from one of five pools, which _jspInit fills and _jspDestroy releases. The checkboxId and divId
 * properties supply the element ids, so the script selectors, the checkbox styleId, the label's
 * for attribute and the div id all rest on those two values.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class listTempDir_jsp extends HttpJspBase implements JspSourceDependent {
	
	// A single factory is shared by every instance; it hands out the per-request page contexts and
	// the application context that _jspInit reads.
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	
	private static java.util.Map<java.lang.String, java.lang.Long> dependants;
	
	// Each tag kind has its own pool so that handlers are reused across requests; every pool must
	// be set by _jspInit before the first request, since each render method calls get on it.
	private TagHandlerPool writeTagPool;
	
	private TagHandlerPool messageTagPool;
	
	private TagHandlerPool defineTagPool;
	
	private TagHandlerPool checkboxTagPool;
	
	private TagHandlerPool equalTagPool;
	
	private ExpressionFactory expressionFactory;
	
	private org.apache.tomcat.InstanceManager instanceManager;
	
	public Map<String, Long> getDependants() {
		return dependants;
	}
	
	// Runs once before any request is served, so each pool field is set before _jspService or the
	// helper methods read it.
	public void _jspInit() {
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}
	
	public void _jspDestroy() {
		writeTagPool.release();
		messageTagPool.release();
		defineTagPool.release();
		checkboxTagPool.release();
		equalTagPool.release();
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		PageContext pageContext = null;
		listTempDir_jsp page = this;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		
		try {
			// The content type is set before the page context opens its writer, so the utf-8
			// charset covers all output.
			response.setContentType("text/html; charset=utf-8");
			// The arguments give no error page, join the session, set an 8192-character buffer and
			// turn autoflush on; once more than 8192 characters are written the buffer flushes and
			// the response is committed, so the catch block can no longer clear it.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			ServletContext application = pageContext.getServletContext();
			ServletConfig config = pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// The script is built in pieces: the checkbox id becomes the jQuery selector, then the
			// div id becomes the first argument to setVisible, paired with the checkbox's checked
			// state.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
			// A true result means a tag returned SKIP_PAGE; returning at once leaves the rest
			// unwritten, but the finally block still releases the page context.
			if (_jspx_meth_nested_005fwrite_005f0(pageContext))
				return;
			out.write("').change(function() {\r\n\t\t\tsetVisible('#");
			if (_jspx_meth_nested_005fwrite_005f1(pageContext))
				return;
			out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
			if (_jspx_meth_bean_005fmessage_005f0(pageContext))
				return;
			out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
			
			//  nested:define
			NestedDefineTag nestedDefineTag = (NestedDefineTag) this.defineTagPool.get(NestedDefineTag.class);
			nestedDefineTag.setPageContext(pageContext);
			nestedDefineTag.setParent(null);
			nestedDefineTag.setId("checkboxId");
			nestedDefineTag.setProperty("others.temporaryDirectory.checkboxId");
			nestedDefineTag.setType("java.lang.String");
			int _jspx_eval_nested_005fdefine_005f0 = nestedDefineTag.doStartTag();
			// The handler goes back to its pool on both branches, including the early return, so a
			// skipped page still returns it.
			if (nestedDefineTag.doEndTag() == Tag.SKIP_PAGE) {
				this.defineTagPool.reuse(nestedDefineTag);
				return;
			}
			this.defineTagPool.reuse(nestedDefineTag);
			
			java.lang.String scriptlet_id = null;
			// findAttribute searches the page, request, session and application scopes in that
			// order; if nothing is found the result is null, and the label below then prints
			// "null".
			Object scriptlet_id_ = pageContext.findAttribute("checkboxId");
			scriptlet_id = (java.lang.String) scriptlet_id_;
			out.write("\r\n\t\t");
			
			//  nested:checkbox
			NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
			nestedCheckboxTag.setPageContext(pageContext);
			nestedCheckboxTag.setParent(null);
			nestedCheckboxTag.setProperty("others.temporaryDirectory.enable");
			nestedCheckboxTag.setValue("true");
			// Giving the checkbox the same id as the script selector and the label ties all three
			// together; the box is checked when the enable property equals "true".
			nestedCheckboxTag.setStyleId(scriptlet_id);
			int _jspx_eval_nested_005fcheckbox_005f0 = nestedCheckboxTag.doStartTag();
			if (nestedCheckboxTag.doEndTag() == Tag.SKIP_PAGE) {
				checkboxTagPool.reuse(nestedCheckboxTag);
				return;
			}
			checkboxTagPool.reuse(nestedCheckboxTag);
			out.write("\r\n\t\t<label for=\"");
			// The for value matches the checkbox id, so clicking the label toggles the box.
			out.print(scriptlet_id);
			out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
			if (_jspx_meth_nested_005fwrite_005f2(pageContext))
				return;
			// Closes the quoted id and adds the space that separates it from the optional style
			// attribute.
			out.write('"');
			out.write(' ');
			if (_jspx_meth_nested_005fequal_005f0(pageContext))
				return;
			out.write(">\r\n\t");
			// The included table is written inside the div, so hiding the div hides the table as
			// well; passing false means buffered output is not flushed before the include.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			out.write("\r\n</div>");
		} catch (Throwable _jspx_exception) {
			// A SkipPageException ends the page quietly. For any other failure, unsent buffered
			// output is discarded, or, if the response is already committed, the remainder is
			// flushed; the error is then passed to the page context.
			if (!(_jspx_exception instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				if (pageContext != null) {
					pageContext.handlePageException(_jspx_exception);
				} else {
					// pageContext is still null only if the failure happened before getPageContext
					// returned, so the error is wrapped and rethrown instead.
					throw new ServletException(_jspx_exception);
				}
			}
		} finally {
			// Runs on every exit path, the early returns included.
			jspFactory.releasePageContext(pageContext);
		}
	}
	
	// Writes the checkboxId value into the script's selector; it returns true only when doEndTag
	// gives SKIP_PAGE, and in that case the caller stops the page.
	private boolean _jspx_meth_nested_005fwrite_005f0(PageContext pageContext) throws Throwable {
		PageContext pageContext_ = pageContext;
		JspWriter out = pageContext.getOut();
		//  nested:write
		NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		nestedWriteTag.setPageContext(pageContext);
		nestedWriteTag.setParent(null);
		nestedWriteTag.setProperty("others.temporaryDirectory.checkboxId");
		int _jspx_eval_nested_005fwrite_005f0 = nestedWriteTag.doStartTag();
		if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(nestedWriteTag);
			return true;
		}
		writeTagPool.reuse(nestedWriteTag);
		return false;
	}
	
	// Writes divId as the setVisible target; write_005f2 reads the same property, so the script
	// always points at the div rendered below.
	private boolean _jspx_meth_nested_005fwrite_005f1(PageContext pageContext) throws Throwable {
		PageContext pageContext_ = pageContext;
		JspWriter out = pageContext.getOut();
		//  nested:write
		NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		nestedWriteTag.setPageContext(pageContext);
		nestedWriteTag.setParent(null);
		nestedWriteTag.setProperty("others.temporaryDirectory.divId");
		int _jspx_eval_nested_005fwrite_005f1 = nestedWriteTag.doStartTag();
		if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(nestedWriteTag);
			return true;
		}
		writeTagPool.reuse(nestedWriteTag);
		return false;
	}
	
	// Prints the localized block heading looked up by its message key.
	private boolean _jspx_meth_bean_005fmessage_005f0(PageContext pageContext) throws Throwable {
		PageContext pageContext_ = pageContext;
		JspWriter out = pageContext.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.policy.values.others.TempDir");
		int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}
	
	// Emits divId as the wrapping div's id, the same value the script uses as its target.
	private boolean _jspx_meth_nested_005fwrite_005f2(PageContext pageContext) throws Throwable {
		PageContext pageContext_ = pageContext;
		JspWriter out = pageContext.getOut();
		//  nested:write
		NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		nestedWriteTag.setPageContext(pageContext);
		nestedWriteTag.setParent(null);
		nestedWriteTag.setProperty("others.temporaryDirectory.divId");
		int _jspx_eval_nested_005fwrite_005f2 = nestedWriteTag.doStartTag();
		if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(nestedWriteTag);
			return true;
		}
		writeTagPool.reuse(nestedWriteTag);
		return false;
	}
	
	// Adds style="display:none" inside the div's opening tag only when enable equals "false", so
	// the div's first state follows the saved setting before any change event fires.
	private boolean _jspx_meth_nested_005fequal_005f0(PageContext pageContext) throws Throwable {
		PageContext pageContext_ = pageContext;
		JspWriter out = pageContext.getOut();
		//  nested:equal
		NestedEqualTag nestedEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		nestedEqualTag.setPageContext(pageContext);
		nestedEqualTag.setParent(null);
		nestedEqualTag.setProperty("others.temporaryDirectory.enable");
		nestedEqualTag.setValue("false");
		int _jspx_eval_nested_005fequal_005f0 = nestedEqualTag.doStartTag();
		// The body text is written once per pass; the loop repeats only while doAfterBody returns
		// EVAL_BODY_AGAIN.
		if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("style=\"display:none\"");
				int evalDoAfterBody = nestedEqualTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (nestedEqualTag.doEndTag() == Tag.SKIP_PAGE) {
			equalTagPool.reuse(nestedEqualTag);
			return true;
		}
		equalTagPool.reuse(nestedEqualTag);
		return false;
	}
	
}
