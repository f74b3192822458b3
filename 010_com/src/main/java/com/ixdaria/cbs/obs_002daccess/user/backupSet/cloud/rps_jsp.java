/*
 * Renders an HTML fragment for entering a backup destination's host, port, username, password and
 * SSL choice, using Struts nested tags bound to the rps.* properties. _jspInit must run first to
 * create the tag handler pools. _jspService then writes static markup and calls one private helper
 * per tag, and _jspDestroy releases the pools. Eight equal checks on the mode property pick an
 * editable field when mode is add and a disabled one when mode is edit, so any other mode leaves
 * those four fields out. Each helper borrows a handler from a pool, sets its attributes, runs it,
 * returns it and reports true when the tag asked to skip the rest of the page, which makes
 * _jspService return at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the page: pools and factories are per instance and live from _jspInit to
 * _jspDestroy, while request state lives only in the PageContext passed to the helpers.
 */
public final class rps_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared by every instance; supplies the per-request PageContext and the application's JSP
	 * context from which the expression factory is read.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Returned as-is by getDependants; nothing in this class assigns it.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Handler pool shared by the five label helpers, each of which sets only the message key.
	 */
	private TagHandlerPool messageTagPool;

	/**
	 * Serves all eight mode checks; a handler goes back with reuse before the next check borrows
	 * one, so it is never held across two checks.
	 */
	private TagHandlerPool equalTagPool;

	/**
	 * Only enabled text fields draw from here; these handlers never have setDisabled called on
	 * them.
	 */
	private TagHandlerPool textTagPool;

	/**
	 * Kept apart from textTagPool because only handlers from this pool get setDisabled(true), so
	 * an enabled field never receives a handler that was configured as disabled.
	 */
	private TagHandlerPool disabledTextTagPool;

	/**
	 * Enabled password handlers, kept apart from the disabled ones for the same reason as the text
	 * pools.
	 */
	private TagHandlerPool passwordTagPool;

	/**
	 * Only disabledPasswordField uses this pool, and it always sets disabled to true.
	 */
	private TagHandlerPool disabledPasswordTagPool;

	/**
	 * Used only by checkboxSsl.
	 */
	private TagHandlerPool checkboxTagPool;

	/**
	 * Read from the application's JSP context during _jspInit.
	 */
	private ExpressionFactory _el_expressionfactory;

	/**
	 * Obtained from the servlet config during _jspInit.
	 */
	private InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Must complete before any request: every pool field stays null until here, and the helpers
	 * call get on them without checks.
	 */
	public void _jspInit() {
		messageTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		equalTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		textTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		disabledTextTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		passwordTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		disabledPasswordTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		checkboxTagPool = TagHandlerPool
				.getTagHandlerPool(this.getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases all seven pools. After this, no request may reach _jspService, because the helpers
	 * would borrow from released pools.
	 */
	public void _jspDestroy() {
		messageTagPool.release();
		equalTagPool.release();
		textTagPool.release();
		disabledTextTagPool.release();
		passwordTagPool.release();
		disabledPasswordTagPool.release();
		checkboxTagPool.release();
	}

	/**
	 * Writes the fragment top to bottom. Whenever a tag or helper signals skip-page, it returns
	 * early. Every exit path, including those returns and thrown errors, still passes through the
	 * finally block that releases the page context.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {
		final PageContext pageContext;
		final javax.servlet.http.HttpSession session = null;
		final ServletContext application = null;
		final ServletConfig config = null;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try {
			// Set before the page context and its writer are obtained, so the UTF-8 charset
			// applies to everything written.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required, output is buffered in 8192 characters, and
			// the buffer auto-flushes when full.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			final ServletContext servletContext = pageContext.getServletContext();
			final ServletConfig servletConfig = pageContext.getServletConfig();
			final javax.servlet.http.HttpSession httpSession = pageContext.getSession();
			final JspWriter pageOut;
			out = (pageOut = pageContext.getOut());
			_jspx_out = pageOut;
			pageOut.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			pageOut.write("\r\n\r\n<script>\r\n\t");
			// The ids checked by validateRpsDesInput must match the styleId values set in
			// textHost, textPort, textUsername and passwordField, both in their enabled and
			// disabled forms. Renaming either side silently breaks the client-side check.
			pageOut.write("\r\n\tfunction validateRpsDesInput() {\r\n\t\treturn validateFieldByID(\"rpsHost\", EMPTY_HOST) && validateFieldByID(\"rpsPort\", EMPTY_PORT) && validateFieldByID(\"rpsUsername\", EMPTY_USER_NAME) && validateFieldByID(\"rpsPassword\", EMPTY_PASSWORD);\r\n\t}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
			// Helpers return true only when their tag's doEndTag gave 5 (Tag.SKIP_PAGE); returning
			// here stops all further output for this request.
			if (this.messageHost(_jspx_page_context)) {
				return;
			}
			pageOut.write("</td>\r\n\t\t<td>");
			if (this.messagePort(_jspx_page_context)) {
				return;
			}
			pageOut.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
			// Top-level check, so its parent is null. The body runs only if doStartTag returns
			// something other than 0 (SKIP_BODY). It repeats while doAfterBody returns 2
			// (EVAL_BODY_AGAIN).
			final NestedEqualTag equalTag0 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag0.setPageContext(_jspx_page_context);
			equalTag0.setParent(null);
			equalTag0.setProperty("mode");
			equalTag0.setValue("add");
			final int equalEval0 = equalTag0.doStartTag();
			if (equalEval0 != 0) {
				do {
					pageOut.write("\r\n\t\t\t");
					if (this.textHost(equalTag0, _jspx_page_context)) {
						return;
					}
					pageOut.write("\r\n\t\t\t");
				} while (equalTag0.doAfterBody() == 2);
			}
			// The handler is put back into the pool before returning on skip-page, so early exits
			// do not leak pooled handlers.
			if (equalTag0.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag0);
				return;
			}
			this.equalTagPool
					.reuse(equalTag0);
			pageOut.write("\r\n\t\t\t");
			// Checked separately from the add branch just above. For mode "edit", the add body is
			// skipped and this body renders the disabled host field in the same cell.
			final NestedEqualTag equalTag1 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag1.setPageContext(_jspx_page_context);
			equalTag1.setParent(null);
			equalTag1.setProperty("mode");
			equalTag1.setValue("edit");
			final int equalEval1 = equalTag1.doStartTag();
			if (equalEval1 != 0) {
				do {
					pageOut.write("\r\n\t\t\t");
					if (this.disabledTextHost(equalTag1, _jspx_page_context)) {
						return;
					}
					pageOut.write("\r\n\t\t\t");
				} while (equalTag1.doAfterBody() == 2);
			}
			if (equalTag1.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag1);
				return;
			}
			this.equalTagPool
					.reuse(equalTag1);
			pageOut.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
			// Same add/edit pair as the host cell, applied to the port field in the second column.
			final NestedEqualTag equalTag2 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag2.setPageContext(_jspx_page_context);
			equalTag2.setParent(null);
			equalTag2.setProperty("mode");
			equalTag2.setValue("add");
			final int equalEval2 = equalTag2.doStartTag();
			if (equalEval2 != 0) {
				do {
					pageOut.write("\r\n\t\t\t");
					if (this.textPort(equalTag2, _jspx_page_context)) {
						return;
					}
					pageOut.write("\r\n\t\t\t");
				} while (equalTag2.doAfterBody() == 2);
			}
			if (equalTag2.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag2);
				return;
			}
			this.equalTagPool
					.reuse(equalTag2);
			pageOut.write("\r\n\t\t\t");
			final NestedEqualTag equalTag3 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag3.setPageContext(_jspx_page_context);
			equalTag3.setParent(null);
			equalTag3.setProperty("mode");
			equalTag3.setValue("edit");
			final int equalEval3 = equalTag3.doStartTag();
			if (equalEval3 != 0) {
				do {
					pageOut.write("\r\n\t\t\t");
					if (this.disabledTextPort(equalTag3, _jspx_page_context)) {
						return;
					}
					pageOut.write("\r\n\t\t\t");
				} while (equalTag3.doAfterBody() == 2);
			}
			if (equalTag3.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag3);
				return;
			}
			this.equalTagPool
					.reuse(equalTag3);
			pageOut.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
			// The username label sits outside the table and outside any mode check, so it is
			// written for every mode.
			if (this.messageUsername(_jspx_page_context)) {
				return;
			}
			pageOut.write("<br>\r\n");
			final NestedEqualTag equalTag4 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag4.setPageContext(_jspx_page_context);
			equalTag4.setParent(null);
			equalTag4.setProperty("mode");
			equalTag4.setValue("add");
			final int equalEval4 = equalTag4.doStartTag();
			if (equalEval4 != 0) {
				do {
					// Writes CR, LF and tab as single characters; these are equivalent to the
					// string writes used in the earlier blocks.
					pageOut.write(13);
					pageOut.write(10);
					pageOut.write(9);
					if (this.textUsername(equalTag4, _jspx_page_context)) {
						return;
					}
					pageOut.write(13);
					pageOut.write(10);
				} while (equalTag4.doAfterBody() == 2);
			}
			if (equalTag4.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag4);
				return;
			}
			this.equalTagPool
					.reuse(equalTag4);
			pageOut.write(13);
			pageOut.write(10);
			// For mode "edit", this renders the username field with disabled set, so the browser
			// shows it but does not submit it with the form.
			final NestedEqualTag equalTag5 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag5.setPageContext(_jspx_page_context);
			equalTag5.setParent(null);
			equalTag5.setProperty("mode");
			equalTag5.setValue("edit");
			final int equalEval5 = equalTag5.doStartTag();
			if (equalEval5 != 0) {
				do {
					pageOut.write(13);
					pageOut.write(10);
					pageOut.write(9);
					if (this.disabledTextUsername(equalTag5, _jspx_page_context)) {
						return;
					}
					pageOut.write(13);
					pageOut.write(10);
				} while (equalTag5.doAfterBody() == 2);
			}
			if (equalTag5.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag5);
				return;
			}
			this.equalTagPool
					.reuse(equalTag5);
			pageOut.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			// Like the username label, the password label is written whatever the mode.
			if (this.messagePassword(_jspx_page_context)) {
				return;
			}
			pageOut.write("<br>\r\n");
			final NestedEqualTag equalTag6 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag6.setPageContext(_jspx_page_context);
			equalTag6.setParent(null);
			equalTag6.setProperty("mode");
			equalTag6.setValue("add");
			final int equalEval6 = equalTag6.doStartTag();
			if (equalEval6 != 0) {
				do {
					pageOut.write(13);
					pageOut.write(10);
					pageOut.write(9);
					if (this.passwordField(equalTag6, _jspx_page_context)) {
						return;
					}
					pageOut.write(13);
					pageOut.write(10);
				} while (equalTag6.doAfterBody() == 2);
			}
			if (equalTag6.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag6);
				return;
			}
			this.equalTagPool
					.reuse(equalTag6);
			pageOut.write(13);
			pageOut.write(10);
			// For mode "edit", the password field renders as disabled instead of as the editable
			// field from the add block.
			final NestedEqualTag equalTag7 = (NestedEqualTag) this.equalTagPool
					.get(NestedEqualTag.class);
			equalTag7.setPageContext(_jspx_page_context);
			equalTag7.setParent(null);
			equalTag7.setProperty("mode");
			equalTag7.setValue("edit");
			final int equalEval7 = equalTag7.doStartTag();
			if (equalEval7 != 0) {
				do {
					pageOut.write(13);
					pageOut.write(10);
					pageOut.write(9);
					if (this.disabledPasswordField(equalTag7, _jspx_page_context)) {
						return;
					}
					pageOut.write(13);
					pageOut.write(10);
				} while (equalTag7.doAfterBody() == 2);
			}
			if (equalTag7.doEndTag() == 5) {
				this.equalTagPool
						.reuse(equalTag7);
				return;
			}
			this.equalTagPool
					.reuse(equalTag7);
			pageOut.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"cbs-checkbox\">\r\n");
			// Not wrapped in a mode check: the SSL checkbox stays editable in both add and edit
			// modes.
			if (this.checkboxSsl(_jspx_page_context)) {
				return;
			}
			// The label's for attribute targets the rpsssl id set as the checkbox's styleId in
			// checkboxSsl.
			pageOut.write("\r\n<label for=\"rpsssl\"><!-- label if wanted --></label>\r\n");
			if (this.messageSsl(_jspx_page_context)) {
				return;
			}
			pageOut.write("\r\n</div>");
		} catch (Throwable t) {
			// SkipPageException ends the page quietly, with no error handling. Any other
			// Throwable, including the ones the helpers declare, goes to the page's error
			// handling.
			if (!(t instanceof SkipPageException)) {
				out = ((_jspx_out != null) ? _jspx_out : out);
				// If the response is already committed, the buffered output is flushed, since it
				// can no longer be discarded. Otherwise the partial fragment is cleared, so error
				// output does not follow half-written markup.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException ex) {
					}
				}
				// A null page context means getPageContext itself failed, so there is nothing to
				// delegate to and the cause is wrapped in a ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized label for the host key. Like every helper, it returns true only when
	 * doEndTag gives 5 (SKIP_PAGE), and the handler is returned to its pool on both paths.
	 */
	private boolean messageHost(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag messageTag = (MessageTag) this.messageTagPool
				.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag
				.setKey("jsp.obs.access.user.backupSets.destination.Host");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			this.messageTagPool
					.reuse(messageTag);
			return true;
		}
		this.messageTagPool
				.reuse(messageTag);
		return false;
	}

	private boolean messagePort(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag messageTag = (MessageTag) this.messageTagPool
				.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag
				.setKey("jsp.obs.access.user.backupSets.destination.Port");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			this.messageTagPool
					.reuse(messageTag);
			return true;
		}
		this.messageTagPool
				.reuse(messageTag);
		return false;
	}

	/**
	 * The parent is the enclosing equal tag, passed as a JspTag and cast to Tag, so the nested
	 * text tag runs inside the add-mode check that called it. The 40-character width and the
	 * rpsHost id are shared with the disabled variant.
	 */
	private boolean textHost(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedTextTag textTag = (NestedTextTag) this.textTagPool
				.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("rps.host");
		textTag.setSize("40");
		textTag.setStyleId("rpsHost");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			this.textTagPool
					.reuse(textTag);
			return true;
		}
		this.textTagPool
				.reuse(textTag);
		return false;
	}

	/**
	 * Same attributes as textHost plus disabled. The handler comes from and returns to
	 * disabledTextTagPool, never textTagPool.
	 */
	private boolean disabledTextHost(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedTextTag textTag = (NestedTextTag) this.disabledTextTagPool
				.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("rps.host");
		textTag.setSize("40");
		textTag.setDisabled(true);
		textTag.setStyleId("rpsHost");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			this.disabledTextTagPool
					.reuse(textTag);
			return true;
		}
		this.disabledTextTagPool
				.reuse(textTag);
		return false;
	}

	/**
	 * The port field is only 3 characters wide, so a longer port number scrolls inside the box. No
	 * length limit is set here.
	 */
	private boolean textPort(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedTextTag textTag = (NestedTextTag) this.textTagPool
				.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("rps.port");
		textTag.setSize("3");
		textTag.setStyleId("rpsPort");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			this.textTagPool
					.reuse(textTag);
			return true;
		}
		this.textTagPool
				.reuse(textTag);
		return false;
	}

	/**
	 * Disabled twin of textPort. It keeps the rpsPort id, so validateRpsDesInput still finds the
	 * element in edit mode.
	 */
	private boolean disabledTextPort(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedTextTag textTag = (NestedTextTag) this.disabledTextTagPool
				.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("rps.port");
		textTag.setSize("3");
		textTag.setDisabled(true);
		textTag.setStyleId("rpsPort");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			this.disabledTextTagPool
					.reuse(textTag);
			return true;
		}
		this.disabledTextTagPool
				.reuse(textTag);
		return false;
	}

	/**
	 * Label for the username key. It has no parent because _jspService calls it outside any mode
	 * check.
	 */
	private boolean messageUsername(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag messageTag = (MessageTag) this.messageTagPool
				.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag
				.setKey("jsp.obs.access.user.backupSets.destination.Username");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			this.messageTagPool
					.reuse(messageTag);
			return true;
		}
		this.messageTagPool
				.reuse(messageTag);
		return false;
	}

	/**
	 * Enabled username field, 50 characters wide, bound to rps.username under the add-mode check
	 * that is passed in as parent.
	 */
	private boolean textUsername(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedTextTag textTag = (NestedTextTag) this.textTagPool
				.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("rps.username");
		textTag.setSize("50");
		textTag.setStyleId("rpsUsername");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			this.textTagPool
					.reuse(textTag);
			return true;
		}
		this.textTagPool
				.reuse(textTag);
		return false;
	}

	/**
	 * Disabled twin of textUsername, drawn from disabledTextTagPool so that the disabled setting
	 * never reaches the enabled text pool.
	 */
	private boolean disabledTextUsername(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedTextTag textTag = (NestedTextTag) this.disabledTextTagPool
				.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("rps.username");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.setStyleId("rpsUsername");
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			this.disabledTextTagPool
					.reuse(textTag);
			return true;
		}
		this.disabledTextTagPool
				.reuse(textTag);
		return false;
	}

	/**
	 * Label for the password key, written once regardless of mode.
	 */
	private boolean messagePassword(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag messageTag = (MessageTag) this.messageTagPool
				.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag
				.setKey("jsp.obs.access.user.backupSets.destination.Password");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			this.messageTagPool
					.reuse(messageTag);
			return true;
		}
		this.messageTagPool
				.reuse(messageTag);
		return false;
	}

	/**
	 * Renders a password input bound to rps.password. It uses its own pool and never sets
	 * disabled.
	 */
	private boolean passwordField(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedPasswordTag passwordTag = (NestedPasswordTag) this.passwordTagPool
				.get(NestedPasswordTag.class);
		passwordTag.setPageContext(_jspx_page_context);
		passwordTag.setParent((Tag) parent);
		passwordTag.setProperty("rps.password");
		passwordTag.setSize("50");
		passwordTag.setStyleId("rpsPassword");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			this.passwordTagPool
					.reuse(passwordTag);
			return true;
		}
		this.passwordTagPool
				.reuse(passwordTag);
		return false;
	}

	/**
	 * Disabled password input for edit mode. Only this method sets disabled on handlers from
	 * disabledPasswordTagPool.
	 */
	private boolean disabledPasswordField(final JspTag parent,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedPasswordTag passwordTag = (NestedPasswordTag) this.disabledPasswordTagPool
				.get(NestedPasswordTag.class);
		passwordTag.setPageContext(_jspx_page_context);
		passwordTag.setParent((Tag) parent);
		passwordTag.setProperty("rps.password");
		passwordTag.setSize("50");
		passwordTag.setDisabled(true);
		passwordTag.setStyleId("rpsPassword");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			this.disabledPasswordTagPool
					.reuse(passwordTag);
			return true;
		}
		this.disabledPasswordTagPool
				.reuse(passwordTag);
		return false;
	}

	/**
	 * Checkbox bound to rps.ssl that submits the value "true" when checked. The rpsssl id ties it
	 * to the label written right after it.
	 */
	private boolean checkboxSsl(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedCheckboxTag checkboxTag = (NestedCheckboxTag) this.checkboxTagPool
				.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(_jspx_page_context);
		checkboxTag.setParent(null);
		checkboxTag.setProperty("rps.ssl");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("rpsssl");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == 5) {
			this.checkboxTagPool
					.reuse(checkboxTag);
			return true;
		}
		this.checkboxTagPool
				.reuse(checkboxTag);
		return false;
	}

	/**
	 * SSL caption written after the label element inside the checkbox div. It returns true on
	 * skip-page like the other label helpers.
	 */
	private boolean messageSsl(final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag messageTag = (MessageTag) this.messageTagPool
				.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag
				.setKey("jsp.obs.access.user.backupSets.destination.SSL");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == 5) {
			this.messageTagPool
					.reuse(messageTag);
			return true;
		}
		this.messageTagPool
				.reuse(messageTag);
		return false;
	}
}
