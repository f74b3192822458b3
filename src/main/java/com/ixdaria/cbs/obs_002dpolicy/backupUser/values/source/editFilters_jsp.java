/*
 * Renders the edit-filters popup page: an HTML shell whose head and body pull in shared include
 * pages, then the edit tabs, then a script block. The edit tabs are either wrapped in a form
 * posting to the filters edit action or shown bare, chosen by the bean's useForm property.
 * _jspService republishes the EditSourceBean under the name EditTabsBeanRoot through a Struts
 * define tag, and the useForm helpers and the form helper read the bean by that name. Each helper
 * returns true when a tag asks to skip the rest of the page, so its caller returns at once. The
 * four tag handler pools are created in _jspInit, borrowed and returned per request, and released
 * in _jspDestroy, so _jspInit must run before any request.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editFilters_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	private static final Set<String> packageImports = new LinkedHashSet<>(4);

	private static final Set<String> classImports;

	private TagHandlerPool htmlTagPool;

	private TagHandlerPool defineTagPool;

	private TagHandlerPool equalTagPool;

	private TagHandlerPool formTagPool;

	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;
	static {
		// Both import sets are filled once when the class loads, and they keep insertion order so
		// the JSP runtime reports them in declaration order.
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = new LinkedHashSet<String>(4);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.help.IHelpConstant");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings");
	}
	public Map<String, Long> getDependants() {
		return dependants;
	}
	public Set<String> getPackageImports() {
		return packageImports;
	}
	public Set<String> getClassImports() {
		return classImports;
	}
	@Override
	public boolean getErrorOnELNotFound() {
		// Returning false lets an EL identifier that resolves to nothing evaluate quietly instead
		// of raising an error.
		return false;
	}
	public ExpressionFactory _jsp_getExpressionFactory() {
		// Double-checked locking: the volatile field lets other threads see a fully built factory,
		// and the lock ensures it is fetched from the application context at most once.
		if (expressionFactory == null) {
			synchronized (this) {
				if (expressionFactory == null) {
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig()
						.getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}
	/**
	 * Lazily created with the same double-checked pattern as the expression factory.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * One pool per tag class, so tag handlers are reused across requests instead of being created
	 * each time.
	 */
	public void _jspInit() {
		htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Precondition: _jspInit has run; otherwise the pool fields are null.
	 */
	public void _jspDestroy() {
		htmlTagPool.release();
		defineTagPool.release();
		equalTagPool.release();
		formTagPool.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// The method check is skipped on error dispatch so an error page can render whatever
		// method caused it; for example, DELETE gets a 405 with an Allow header, while OPTIONS
		// gets only the Allow header and an empty body.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(method) && !"POST".equals(method)
				&& !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
					"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		Object page = null;
		editFilters_jsp jspPage = this;
		JspWriter out = null;
		PageContext pageContext = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required, output goes through an 8192-byte buffer,
			// and the buffer autoflushes when full.
			pageContext = jspFactory.getPageContext(jspPage, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// The html tag is the outermost tag, so its parent is null; its body is written again
			// for as long as doAfterBody asks for EVAL_BODY_AGAIN.
			HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
			htmlTag.setPageContext(pageContext);
			htmlTag.setParent(null);
			if (htmlTag.doStartTag() != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<head>\r\n\t");
					// Includes pass flush false, so earlier buffered markup is not pushed to the
					// client before each included page writes.
					JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write("\r\n</head>\r\n<body>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
					// Looks up the bean named EditSourceBean and stores it in request scope under
					// EditTabsBeanRoot, the name that findAttribute and both useForm tests read.
					DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
					defineTag.setPageContext(pageContext);
					defineTag.setParent(htmlTag);
					defineTag.setId("EditTabsBeanRoot");
					defineTag.setName("EditSourceBean");
					defineTag.setToScope("request");
					defineTag.setType(
							"com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean");
					defineTag.doStartTag();
					// On SKIP_PAGE the method returns without putting the handler back in its
					// pool; the handler is reused only after a normal end.
					if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					defineTagPool.reuse(defineTag);
					EditSourceBean EditTabsBean = (EditSourceBean) pageContext.findAttribute(
							"EditTabsBeanRoot");
					out.write("\r\n\t\t");
					// A true result means a nested tag ended the page, so no further markup is
					// written; the finally block still releases the page context.
					if (renderEqualUseFormTrue(htmlTag, pageContext))
						return;
					out.write("\r\n\t\t");
					if (renderEqualUseFormFalse(htmlTag, pageContext))
						return;
					out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
					// Each script function name is the RightBtn request attribute plus a suffix 0,
					// 1 or 2; with an attribute value of btn this gives btn0, btn1 and btn2, and
					// an absent attribute prints as null.
					out.print(request.getAttribute("RightBtn"));
					// Only the first handler checks validateName and validateFilter before the
					// ajax submit; it stops if either returns false.
					out.write("0(input) {\r\n\t\tif (!validateName() || !validateFilter()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
					out.write("\r\n\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n\t\t");
					out.write("\r\n\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("2(input) {\r\n\t\t");
					out.write("\r\n\t\tvar sHelpItemOrdinal;\r\n\t\t");
					// The help item depends on the applied module type. DEFAULT writes the
					// default-values mapping ordinal, PREEMPTED writes the preempted one, and any
					// other type writes no assignment, leaving sHelpItemOrdinal unset in the
					// script. The printed value is the enum position, so reordering the mapping
					// constants changes it.
					if (AbstractValueSettings.ValueType.DEFAULT.getName().equals(
							EditTabsBean.getFilter().getAppliedModule().getType())) {
						out.write("\r\n\t\t\tsHelpItemOrdinal = '");
						out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_FILTER
								.ordinal());
						out.write("';\r\n\t\t");
					} else if (AbstractValueSettings.ValueType.PREEMPTED.getName().equals(
							EditTabsBean.getFilter().getAppliedModule().getType())) {
						out.write("\r\n\t\t\tsHelpItemOrdinal = '");
						out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_FILTER
								.ordinal());
						out.write("';\r\n\t\t");
					}
					out.write("\r\n\t\topenHelpWindowWithPost('");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', sHelpItemOrdinal);\r\n\t}\r\n\t</script>\r\n</body>\r\n");
					int evalDoAfterBody = htmlTag.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
						break;
					}
				}
				while (true);
			}
			// Like the inner tags, the html handler goes back to its pool only when the page was
			// not skipped.
			if (htmlTag.doEndTag() == Tag.SKIP_PAGE)
				return;
			htmlTagPool.reuse(htmlTag);
		}
		catch (Throwable pageException) {
			// A SkipPageException means the page ended on purpose, so nothing is reported.
			if (pageException instanceof SkipPageException) {
				return;
			}
			// If output has already reached the client, what is buffered is flushed; otherwise the
			// partial page is discarded so an error page starts clean. An IOException here is
			// ignored so the original exception is still handled.
			if (out != null && out.getBufferSize() != 0) {
				try {
					if (response.isCommitted()) {
						out.flush();
					} else {
						out.clearBuffer();
					}
				}
				catch (IOException e) {}
			}
			// A null page context means the failure came before the context existed, so the
			// exception is wrapped and thrown instead.
			if (pageContext != null) {
				pageContext.handlePageException(pageException);
			} else {
				throw new ServletException(pageException);
			}
		}
		finally {
			// Runs on every exit, including the early returns for skipped pages.
			jspFactory.releasePageContext(pageContext);
		}
	}

	// Renders the form around the edit tabs when the bean's useForm property is "true".
	private boolean renderEqualUseFormTrue(JspTag parentTag, PageContext jspPageContext)
			throws Throwable
	{
		final PageContext pageContext = jspPageContext;
		final JspWriter out = jspPageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
		// The parent is the html tag, so nested tags can find their enclosing tag; the body runs
		// only when useForm equals the string true.
		EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
		equalTag.setPageContext(jspPageContext);
		equalTag.setParent((Tag) parentTag);
		equalTag.setName("EditTabsBeanRoot");
		equalTag.setProperty("useForm");
		equalTag.setValue("true");
		if (equalTag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t");
				// A skip reported by the form helper is passed up unchanged.
				if (renderEditFiltersForm(equalTag, jspPageContext))
					return true;
				out.write("\r\n\t\t");
				int evalDoAfterBody = equalTag.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
		}
		if (equalTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(equalTag);
		return false;
	}

	/**
	 * Wraps the edit tabs include in a Struts form whose action is the filters edit path. It
	 * returns true only when the form tag's end asks to skip the page, and the handler is pooled
	 * again only otherwise.
	 */
	private boolean renderEditFiltersForm(JspTag parentTag, PageContext jspPageContext)
			throws Throwable
	{
		final PageContext pageContext = jspPageContext;
		final JspWriter out = jspPageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
		FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
		formTag.setPageContext(jspPageContext);
		formTag.setParent((Tag) parentTag);
		formTag.setAction("/obs/policy/values/source/EditFilters");
		if (formTag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				// The tabs markup is written inside the open form element through the same
				// buffered writer.
				JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = formTag.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
		}
		if (formTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		formTagPool.reuse(formTag);
		return false;
	}

	// Renders the edit tabs without a form when the bean's useForm property is "false".
	private boolean renderEqualUseFormFalse(JspTag parentTag, PageContext jspPageContext)
			throws Throwable
	{
		final PageContext pageContext = jspPageContext;
		final JspWriter out = jspPageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
		// Because the two tests compare against different strings, at most one of the useForm
		// helpers renders its body; a value other than true or false renders neither, so no tabs
		// appear.
		EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
		equalTag.setPageContext(jspPageContext);
		equalTag.setParent((Tag) parentTag);
		equalTag.setName("EditTabsBeanRoot");
		equalTag.setProperty("useForm");
		equalTag.setValue("false");
		if (equalTag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t");
				// The same tabs include as the form branch, but with no enclosing form.
				JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n\t\t");
				int evalDoAfterBody = equalTag.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
		}
		if (equalTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(equalTag);
		return false;
	}
}
