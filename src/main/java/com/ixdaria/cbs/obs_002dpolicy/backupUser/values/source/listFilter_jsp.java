/*
 * Renders an HTML fragment for switching a filter block on and off. The fragment holds a jQuery
 * handler that calls setVisible on a div whenever a checkbox changes, a header with a localized
 * title, the checkbox bound to source.filter.enable, and the div itself, which wraps the included
 * /atl/listTable.jsp and starts hidden when that property equals "false". _jspService writes the
 * markup in order and runs each tag through a helper method or inline block that borrows a handler
 * from one of five pools, runs it and returns it. A helper returns true when its tag ends with
 * SKIP_PAGE, and the caller then stops rendering at once. The pools exist only between _jspInit
 * and _jspDestroy, so every request has to fall between those two calls.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page: the container calls _jspInit once, then _jspService per request on
 * possibly concurrent threads, then _jspDestroy once, so per-request state lives only in locals
 * and the PageContext.
 */
public final class listFilter_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {
	/**
	 * Shared factory that hands out and takes back the PageContext used by each request.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	/**
	 * Reported through getPackageImports; classImports is left null, and getClassImports returns
	 * that null as is.
	 */
	private static final Set<String> packageImports;
	private static final Set<String> classImports;

	static {
		packageImports = new LinkedHashSet<>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = null;
	}

	/**
	 * One pool per tag handler class; a borrowed handler keeps no attributes from its last use, so
	 * each setter below has to be called on every borrow.
	 */
	private TagHandlerPool writeTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool defineTagPool;
	private TagHandlerPool checkboxTagPool;
	private TagHandlerPool equalTagPool;

	/**
	 * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
	 * built factory.
	 */
	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;

	public Map<String, Long> getDependants() {
		return listFilter_jsp.dependants;
	}

	@Override
	public Set<String> getPackageImports() {
		return listFilter_jsp.packageImports;
	}

	@Override
	public Set<String> getClassImports() {
		return listFilter_jsp.classImports;
	}

	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Builds the EL factory lazily from the application's JSP context with double-checked locking:
	 * the outer check avoids the lock once the field is set, and the inner one stops two threads
	 * that both saw null from assigning twice.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (this.expressionFactory == null) {
			synchronized (this) {
				if (this.expressionFactory == null) {
					this.expressionFactory = jspFactory
							.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return this.expressionFactory;
	}

	/**
	 * Same double-checked pattern, fetching the InstanceManager tied to this servlet's config.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (this.instanceManager == null) {
			synchronized (this) {
				if (this.instanceManager == null) {
					this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return this.instanceManager;
	}

	/**
	 * Must run before any request, since the helpers use these fields without a null check.
	 */
	public void _jspInit() {
		this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Empties every pool; no request may render after this.
	 */
	public void _jspDestroy() {
		this.writeTagPool.release();
		this.messageTagPool.release();
		this.defineTagPool.release();
		this.checkboxTagPool.release();
		this.equalTagPool.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {

		// The method check is skipped for error dispatches, so the page can render as an error
		// page whatever method the failing request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT, gets 405 with the same Allow list and no markup.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		PageContext _jspx_page_context = null;
		final HttpSession session = null;
		final ServletContext application = null;
		final ServletConfig config = null;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session joined or created, an 8192-character buffer and
			// autoflush on, so output past 8192 characters is flushed and commits the response.
			_jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			final ServletContext application2 = _jspx_page_context.getServletContext();
			final ServletConfig config2 = _jspx_page_context.getServletConfig();
			final HttpSession session2 = _jspx_page_context.getSession();
			out = _jspx_page_context.getOut();
			_jspx_out = out;
			// The checkbox id written next completes the jQuery selector '#…' for the change
			// handler.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
			if (this._jspx_meth_nested_005fwrite_005f0(_jspx_page_context)) {
				return;
			}
			out.write("').change(function() {\r\n\t\tsetVisible('#");
			// The second selector names the div to show or hide; setVisible gets it with the
			// checked state, so ticking shows the div and clearing hides it.
			if (this._jspx_meth_nested_005fwrite_005f1(_jspx_page_context)) {
				return;
			}
			out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
			// Title text comes from message key jsp.obs.policy.values.source.Filter.
			if (this._jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
				return;
			}
			out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
			// Copies source.filter.checkboxId into a page attribute named checkboxId, typed as
			// String, so the checkbox and the label share one value without resolving the property
			// twice.
			NestedDefineTag checkboxId_tag = null;
			final NestedDefineTag nestedDefineTag = checkboxId_tag = (NestedDefineTag) this.defineTagPool
					.get(NestedDefineTag.class);
			checkboxId_tag.setPageContext(_jspx_page_context);
			checkboxId_tag.setParent(null);
			checkboxId_tag.setId("checkboxId");
			checkboxId_tag.setProperty("source.filter.checkboxId");
			checkboxId_tag.setType("java.lang.String");
			checkboxId_tag.doStartTag();
			// 5 is SKIP_PAGE from the JSP Tag interface; on it the handler is not returned to its
			// pool, and the finally block still releases the page context.
			if (checkboxId_tag.doEndTag() == 5) {
				return;
			}
			this.defineTagPool.reuse(checkboxId_tag);
			checkboxId_tag = null;
			// findAttribute searches page, request, session, then application scope, so the
			// page-scope copy just defined is the one found.
			final String checkboxId = (String) _jspx_page_context.findAttribute("checkboxId");
			out.write("\r\n\t\t\t");
			NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = null;
			final NestedCheckboxTag nestedCheckboxTag = _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) this.checkboxTagPool
					.get(NestedCheckboxTag.class);
			_jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fcheckbox_005f0.setParent(null);
			_jspx_th_nested_005fcheckbox_005f0.setProperty("source.filter.enable");
			_jspx_th_nested_005fcheckbox_005f0.setValue("true");
			// The checkbox takes the same id the script's change handler targets, and its value
			// "true" is what is sent when it is ticked.
			_jspx_th_nested_005fcheckbox_005f0.setStyleId(checkboxId);
			_jspx_th_nested_005fcheckbox_005f0.doStartTag();
			if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
				return;
			}
			this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
			_jspx_th_nested_005fcheckbox_005f0 = null;
			out.write("\r\n\t\t\t<label for=\"");
			// JspWriter.print writes "null" for a null String, so an absent id gives for="null".
			out.print(checkboxId);
			out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
			// The div's id is source.filter.divId, the same value the script passed to setVisible.
			if (this._jspx_meth_nested_005fwrite_005f2(_jspx_page_context)) {
				return;
			}
			// Writes character 34, the double quote that closes the id attribute, before any style
			// attribute is added.
			out.write(34);
			// May add a display:none style inside the still-open div tag, which is closed with ">"
			// right after.
			if (this._jspx_meth_nested_005fequal_005f0(_jspx_page_context)) {
				return;
			}
			out.write(">\r\n\t");
			// Includes /atl/listTable.jsp through this writer; false means the buffer is not
			// flushed first, so the included output follows this markup in the same buffer.
			JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			out.write("\r\n</div>");
		} catch (final Throwable t) {
			// SkipPageException ends the page without error handling; output written so far is
			// kept.
			if (t instanceof SkipPageException) {
				return;
			}
			final JspWriter _jspx_out2 = _jspx_out;
			// Output already sent can't be taken back, so a committed response is flushed;
			// otherwise the buffer is cleared so error output starts clean. An IOException here is
			// ignored, so the original Throwable still reaches the handling below.
			if (_jspx_out2 != null && _jspx_out2.getBufferSize() != 0) {
				try {
					if (response.isCommitted()) {
						_jspx_out2.flush();
					} else {
						_jspx_out2.clearBuffer();
					}
				} catch (final IOException ex) {
				}
			}
			// Without a page context there is no error handling to pass to, so the Throwable is
			// wrapped in a ServletException.
			if (_jspx_page_context != null) {
				_jspx_page_context.handlePageException(t);
			} else {
				throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns on SKIP_PAGE, and hands the context
			// back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes source.filter.checkboxId into the script's first selector; returns true only on
	 * SKIP_PAGE, and then the handler stays out of the pool.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent(null);
		_jspx_th_nested_005fwrite_005f0.setProperty("source.filter.checkboxId");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Writes source.filter.divId for the setVisible selector, with the same pool and return rules
	 * as the first write helper.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) this.writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent(null);
		_jspx_th_nested_005fwrite_005f2.setProperty("source.filter.divId");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	/**
	 * Writes the localized title; true means the page must stop.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent(null);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.values.source.Filter");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Writes source.filter.divId again as the div's id, so the script and the div agree as long as
	 * the property doesn't change during the request.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) this.writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f3.setParent(null);
		_jspx_th_nested_005fwrite_005f3.setProperty("source.filter.divId");
		_jspx_th_nested_005fwrite_005f3.doStartTag();
		if (_jspx_th_nested_005fwrite_005f3.doEndTag() == 5) {
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
		return false;
	}

	/**
	 * Adds style="display:none" when source.filter.enable equals "false", so the div starts hidden
	 * to match the cleared checkbox; any other value, such as "true", leaves the tag as <div
	 * id="X">.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this.equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f0.setParent(null);
		_jspx_th_nested_005fequal_005f0.setProperty("source.filter.enable");
		_jspx_th_nested_005fequal_005f0.setValue("false");
		// 0 is SKIP_BODY; any other result means the comparison matched and the body is written.
		if (_jspx_th_nested_005fequal_005f0.doStartTag() != 0) {
			// The body repeats while doAfterBody returns 2, EVAL_BODY_AGAIN; a single pass writes
			// the style once.
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
		}
		// 5 is SKIP_PAGE here as well, and the true result makes _jspService return.
		if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
			return true;
		}
		this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
		return false;
	}
}
