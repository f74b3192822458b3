/*
 * Renders the top part of a user home editing form as HTML: a client-side validation script, a
 * home path text field, a checkbox that shows or hides a block of username and password fields, an
 * optional line with current ratio, quota sum and size, and a dropdown for the quota. The service
 * method checks the HTTP method, opens a page context and writes the markup. It hands each tag to
 * a private helper that borrows a handler from one of eight per-instance pools, binds it to the
 * nested root named EditUserHomeBean, runs it and returns it to its pool. A helper returns true
 * only when its tag's doEndTag asks to skip the rest of the page, and each caller then stops
 * rendering at once. The pools are created in _jspInit before requests are served and are released
 * in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dconfig;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editUserHomeTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * One shared factory from the JSP container, used to obtain page contexts and the
	 * application's EL expression factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> _jspx_dependants;

	/**
	 * Package and class import sets reported through getPackageImports and getClassImports; they
	 * are filled once in the static initializer and not changed afterwards.
	 */
	private static final Set<String> _jspx_imports_packages;

	private static final Set<String> _jspx_imports_classes;

	/**
	 * Each pool below recycles handlers of a single tag class, so one handler instance can serve
	 * many requests; a handler goes back to its pool only after its doEndTag has finished
	 * normally.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot;

	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage;

	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftext;

	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox;

	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual;

	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fpassword;

	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite;

	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fselect;

	/**
	 * Volatile so the double-checked lazy initialization in _jsp_getExpressionFactory publishes a
	 * fully built object to other request threads.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

	/**
	 * Volatile for the same reason as the expression factory: it is lazily set under a lock and
	 * read without one.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	static {
		// LinkedHashSet keeps the insertion order of the imports when they are reported.
		_jspx_imports_packages = new LinkedHashSet<String>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<String>(3);
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	@Override
	public Map<String, Long> getDependants() {
		return editUserHomeTop_jsp._jspx_dependants;
	}

	@Override
	public Set<String> getPackageImports() {
		return editUserHomeTop_jsp._jspx_imports_packages;
	}

	@Override
	public Set<String> getClassImports() {
		return editUserHomeTop_jsp._jspx_imports_classes;
	}

	/**
	 * Returning false tells the runtime not to treat an unresolved EL identifier on this page as
	 * an error.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Lazily fetches the EL expression factory from the servlet context on first use and caches
	 * it.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		// Double-checked locking: the outer check avoids taking the lock once the field is set,
		// and the inner check stops two threads that both saw null from fetching it twice.
		if (this._el_expressionfactory == null)
			synchronized (this) {
				if (this._el_expressionfactory == null)
					this._el_expressionfactory = editUserHomeTop_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
			}
		return this._el_expressionfactory;
	}

	/**
	 * Lazily obtains the instance manager for this servlet's config, using the same double-checked
	 * pattern as the expression factory.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (this._jsp_instancemanager == null)
			synchronized (this) {
				if (this._jsp_instancemanager == null)
					this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
			}
		return this._jsp_instancemanager;
	}

	/**
	 * Must run before _jspService, since every tag helper dereferences these pool fields; each
	 * call creates a separate pool for one tag class.
	 */
	public void _jspInit() {
		this._005fjspx_005ftagPool_005fnested_005froot = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fbean_005fmessage = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005ftext = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fnotEqual = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fpassword = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fwrite = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fselect = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	}

	/**
	 * Releases the handlers held by each of the eight pools when the page is taken out of service.
	 */
	public void _jspDestroy() {
		this._005fjspx_005ftagPool_005fnested_005froot.release();
		this._005fjspx_005ftagPool_005fbean_005fmessage.release();
		this._005fjspx_005ftagPool_005fhtml_005ftext.release();
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox.release();
		this._005fjspx_005ftagPool_005fnested_005fnotEqual.release();
		this._005fjspx_005ftagPool_005fhtml_005fpassword.release();
		this._005fjspx_005ftagPool_005fnested_005fwrite.release();
		this._005fjspx_005ftagPool_005fhtml_005fselect.release();
	}

	/**
	 * Writes the whole form for one request; tag output goes through the page context's current
	 * writer, which changes while the nested root's body is buffered.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		// Error dispatches skip the method check, so an error page forwarded here is rendered
		// whatever the original request method was.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// An OPTIONS request gets only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// GET, POST and HEAD fall through to rendering; any other method, for example PUT,
			// gets status 405 with the same Allow header.
			if ("GET".equals(_jspx_method) || "POST".equals(_jspx_method) || "HEAD".equals(_jspx_method)) {

			} else {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try {
			// The content type must be set before the page context opens its writer, so the
			// response is encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character output buffer
			// and autoflush on.
			final PageContext pageContext = editUserHomeTop_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			// These three results are not kept; the session call still creates a session if the
			// request has none.
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// The nested root tag sets EditUserHomeBean as the base bean, so every property such
			// as homeBean.path below is resolved relative to that bean.
			final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			_jspx_th_nested_005froot_005f0.setName("EditUserHomeBean");
			// Following the JSP tag constants, 0 means skip the body, 1 means write the body
			// straight to the page and 2 means buffer it.
			final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			if (_jspx_eval_nested_005froot_005f0 != 0) {
				// For any non-zero result other than 1, output is redirected into a buffered body
				// owned by the root tag until popBody below.
				if (_jspx_eval_nested_005froot_005f0 != 1) {
					out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005froot_005f0);
				}
				// The body is written once and then repeated only while doAfterBody returns 2
				// (evaluate the body again).
				do {
					out.write("\r\n");
					// validateUserHome requires a home path; when the passwordProtected checkbox
					// is unchecked it accepts the form without checking credentials, otherwise it
					// also requires username and password.
					out.write("<script type=\"text/javascript\">\r\n");
					out.write("\r\n");
					out.write("function validateUserHome() {\r\n");
					out.write("	if (!validateField(\"homeBean.path\", EMPTY_USER_HOME)) {\r\n");
					out.write("		return false;\r\n");
					out.write("	}\r\n");
					out.write("	if (!$(\"#passwordProtected\").prop(\"checked\")) {\r\n");
					out.write("		return true;\r\n");
					out.write("	}\r\n");
					out.write("	if (!validateField(\"homeBean.username\", EMPTY_LOGIN_NAME)) {\r\n");
					out.write("		return false;\r\n");
					out.write("	}\r\n");
					out.write("	if (!validateField(\"homeBean.password\", EMPTY_PASSWORD)) {\r\n");
					out.write("		return false;\r\n");
					out.write("	}\r\n");
					out.write("	return true;\r\n");
					out.write("}\r\n");
					out.write("</script>\r\n");
					out.write("<div class=\"cbs-tab-body\">\r\n");
					out.write("	<div style=\"margin-left:5px;\">\r\n");
					out.write("		<h2>");
					// Each helper call writes one tag; a true result means the tag asked to skip
					// the rest of the page, so the method returns without closing the root tag or
					// returning it to its pool.
					if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</h2>\r\n");
					out.write("	</div>\r\n");
					out.write("	<div class=\"cbs-main_container\">\r\n");
					out.write("		");
					if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("&nbsp;");
					if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("<br/>\r\n");
					out.write("		");
					if (this._jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n");
					out.write("		<div class=\"cbs-break\"></div>\r\n");
					out.write("		<label class=\"cbs-checkbox\">\r\n");
					out.write("			");
					if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n");
					out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
					out.write("			");
					out.write("\r\n");
					out.write("			");
					out.write("\r\n");
					out.write("			");
					// This label text and the username caption below come straight from the
					// message bundle in the request's locale, not from a message tag.
					out.print(ObxMessages.MessageBundle.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS", WebResources.getRequestLocale(request)));
					out.write("\r\n");
					out.write("		</label>\r\n");
					out.write("		<div id=\"credentials\"");
					// Adds style="display:none" to the credentials div unless the bean's
					// passwordProtected value is "true", so the fields start hidden for
					// unprotected homes; the checkbox onclick toggles them afterwards.
					if (this._jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write(">\r\n");
					out.write("			<div class=\"cbs-break\"></div>\r\n");
					out.write("			");
					out.write("\r\n");
					out.write("			");
					out.write("\r\n");
					out.write("			");
					out.print(ObxMessages.MessageBundle.getMessage("NETWORK_ADDRESS_USERNAME", WebResources.getRequestLocale(request)));
					out.write("<br/>\r\n");
					out.write("			");
					if (this._jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n");
					out.write("			<div class=\"cbs-break\"></div>\r\n");
					out.write("			");
					if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("<br/>\r\n");
					out.write("			");
					if (this._jspx_meth_nested_002dpriv_005fpassword_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n");
					out.write("		</div>\r\n");
					out.write("		<div class=\"cbs-break\"></div>\r\n");
					out.write("		");
					// Writes the current ratio line only when homeBean.size is not equal to the
					// empty string.
					if (this._jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("\r\n");
					out.write("		");
					if (this._jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("<br/>\r\n");
					out.write("		<div class=\"cbs-dropdown\">");
					// The quota dropdown is the last field written; its options come from the
					// bean.
					if (this._jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
						return;
					}
					out.write("</div>\r\n");
					out.write("	</div>\r\n");
					out.write("</div>\r\n");
					// doAfterBody decides whether the body loop runs again; any value other than 2
					// ends it.
					final int _jspx_eval_nested_005froot_005f0_eval = _jspx_th_nested_005froot_005f0.doAfterBody();
					if (_jspx_eval_nested_005froot_005f0_eval != 2)
						break;
				} while (true);
				// Restores the writer that was replaced by startBufferedBody; pops only in the
				// same case where a body was pushed, keeping the writer stack balanced.
				if (_jspx_eval_nested_005froot_005f0 != 1) {
					out = _jspx_page_context.popBody();
				}
			}
			// A doEndTag result of 5 means skip the rest of the page, so rendering stops and the
			// root handler is not returned to its pool.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == 5)
				return;
			// Returns the root handler to its pool only after a normal end, so it can serve a
			// later request.
			this._005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
		} catch (Throwable t) {
			// A SkipPageException is a deliberate stop, so it ends the request without error
			// handling.
			if (t instanceof SkipPageException)
				return;
			// Goes back to the top-level writer, because out may still point at a buffered body
			// when the failure happened inside the root tag.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0) {
				try {
					// If part of the page was already sent, the buffered rest is flushed;
					// otherwise the buffer is discarded so error output starts on an empty page.
					// IO errors here are ignored so the original failure is still reported.
					if (response.isCommitted()) {
						out.flush();
					} else {
						out.clearBuffer();
					}
				} catch (IOException ex) {
				}
			}
			// With a page context the failure goes to the page's error handling; without one (it
			// failed before the context existed) it is wrapped in a ServletException.
			if (_jspx_page_context != null) {
				_jspx_page_context.handlePageException(t);
			} else {
				throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns, so the page context is always given
			// back to the factory.
			editUserHomeTop_jsp._jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized heading text for the key below. Like each helper here, it takes a
	 * handler from its pool, sets page context and parent, and reports true only when doEndTag
	 * returns 5 (skip page).
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
		// The key is resolved by the message tag through the application's resource bundle for the
		// current locale.
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.Home");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		// On a skip-page result the handler is deliberately not reused, leaving it out of the
		// pool.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
			return true;
		// Handing the handler back lets the next message helper take the same instance from this
		// pool.
		this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Writes the label text for the user home field, placed before the network address hint.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("GLOBAL.UserProfile.UserHome");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Writes the hint that follows the user home label, separated from it by a non-breaking space.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSet.InputLocalNetworkAddress");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Writes the text input bound to homeBean.path, which validateUserHome checks under the same
	 * name.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag)this._005fjspx_005ftagPool_005fhtml_005ftext
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
		// The nested root makes this path relative to EditUserHomeBean, so the input's value is
		// read from that bean's homeBean.path.
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("homeBean.path");
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("80");
		_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fhtml_005ftext.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
		return false;
	}

	/**
	 * Writes the passwordProtected checkbox that validateUserHome reads by id and that shows or
	 * hides the credentials block on the client.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this._005fjspx_005ftagPool_005fhtml_005fcheckbox
				.get(CheckboxTag.class);
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
		// Bound to homeBean.passwordProtected; the box is submitted with value "true" when
		// checked, matching the "true" that notEqual_005f0 compares against.
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("homeBean.passwordProtected");
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("passwordProtected");
		// setVisible is called with the box's new checked state, so unchecking hides the
		// credentials div and checking shows it.
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setVisible('#credentials', this.checked);");
		_jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
		return false;
	}

	/**
	 * Writes the hidden style attribute inside the credentials div's opening tag when
	 * passwordProtected is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		// Takes the page context's current writer, which is the root tag's buffered body when that
		// body is being buffered.
		final JspWriter out = _jspx_page_context.getOut();
		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("homeBean.passwordProtected");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		final int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		// A non-zero start result means the values differ, so the attribute is written; a zero
		// leaves the div visible.
		if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
		}
		// Same skip-page check as the other helpers before the handler is returned to its pool.
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Writes the username input bound to homeBean.username, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag)this._005fjspx_005ftagPool_005fhtml_005ftext
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f1.setProperty("homeBean.username");
		_jspx_th_nested_002dpriv_005ftext_005f1.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fhtml_005ftext.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
		return false;
	}

	/**
	 * Writes the caption shown above the password input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("GLOBAL.UserProfile.Password");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Writes the password input bound to homeBean.password, which validateUserHome requires only
	 * when protection is checked.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (PasswordTag)this._005fjspx_005ftagPool_005fhtml_005fpassword
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("homeBean.password");
		_jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fhtml_005fpassword.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
		return false;
	}

	/**
	 * Writes the current ratio line when homeBean.size differs from the empty string; its child
	 * helpers get this tag, not the root, as parent.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
		// Compares against the empty string, so the line is left out when the size is empty.
		_jspx_th_nested_005fnotEqual_005f1.setProperty("homeBean.size");
		_jspx_th_nested_005fnotEqual_005f1.setValue("");
		final int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		// The body is written again only while doAfterBody returns 2; a zero start result writes
		// nothing.
		if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
			do {
				out.write("\r\n");
				out.write("			");
				// A true result from a child helper is passed straight up, so the service method
				// also stops rendering.
				if (this._jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
					return true;
				}
				out.write("<br/>\r\n");
				out.write("			");
				if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
					return true;
				}
				// These character codes write "% (", so with a current ratio of 40, quota sum of
				// 200 and size of 500 the line reads 40% (200 / 500).
				out.write(37);
				out.write(32);
				out.write(40);
				if (this._jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
					return true;
				}
				// Writes " / " between the quota sum and the size.
				out.write(32);
				out.write(47);
				out.write(32);
				if (this._jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
					return true;
				}
				out.write(")\r\n");
				out.write("			<div class=\"cbs-break\"></div>\r\n");
				out.write("		");
			} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
		}
		// This end check runs after the body loop, whether or not the body was written.
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * Writes the current ratio caption; its parent is the notEqual tag, so it is written only
	 * inside that conditional block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag _jspx_th_nested_005fnotEqual_005f1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.CurrentRatio");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Writes the bean's homeBean.currentRatio value, followed by a percent sign in the caller.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(final JspTag _jspx_th_nested_005fnotEqual_005f1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_nested_005fwrite_005f0.setProperty("homeBean.currentRatio");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fnested_005fwrite.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Writes homeBean.quotaSum inside the parentheses of the ratio line.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(final JspTag _jspx_th_nested_005fnotEqual_005f1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_nested_005fwrite_005f1.setProperty("homeBean.quotaSum");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fnested_005fwrite.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	/**
	 * Writes homeBean.size after the slash, the same property the enclosing conditional tests.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(final JspTag _jspx_th_nested_005fnotEqual_005f1,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_nested_005fwrite_005f2.setProperty("homeBean.size");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fnested_005fwrite.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	/**
	 * Writes the caption shown above the quota dropdown.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.MaxRatio");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Writes the quota dropdown bound to homeBean.quota, inside the cbs-dropdown div.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final JspTag _jspx_th_nested_005froot_005f0,
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this._005fjspx_005ftagPool_005fhtml_005fselect
				.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("homeBean.quota");
		// The dropdown's option list is read from the bean's qpsRatios property, and the option
		// matching homeBean.quota is shown as selected.
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("qpsRatios");
		_jspx_th_nested_002dpriv_005fselect_005f0.setStyleClass("input_txt");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5)
			return true;
		this._005fjspx_005ftagPool_005fhtml_005fselect.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}
}
