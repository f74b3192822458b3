/*
 * Serves the pattern-top fragment for policy value sources by handing the whole response to the
 * backup-set source page of the same name. After the usual HTTP method check, it writes a few line
 * breaks and includes that page with a flush. The page uses no custom tags, so init and destroy
 * have nothing to do and no class imports are recorded.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.tomcat.InstanceManager;

public final class editPatternTop_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	private static final Set<String> packageImports = new LinkedHashSet<>(4);

	private static final Set<String> classImports;

	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;
	static {
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		// There are no class imports, so getClassImports returns null rather than an empty set.
		classImports = null;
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
		return false;
	}
	public ExpressionFactory _jsp_getExpressionFactory() {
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
	 * No tag handler pools exist, so there is nothing to create here or to release in _jspDestroy.
	 */
	public void _jspInit() {}

	public void _jspDestroy() {}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// The same method filter as other pages: OPTIONS is answered with only an Allow header,
		// and methods other than GET, POST and HEAD get a 405, except on error dispatch.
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
		editPatternTop_jsp jspPage = this;
		JspWriter out = null;
		PageContext pageContext = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			pageContext = jspFactory.getPageContext(jspPage, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// Flushing before the include sends the buffered line breaks to the client, so the
			// response is committed. If the included page then fails, the catch flushes instead of
			// clearing the buffer.
			JspRuntimeLibrary.include(request, response,
					"/obs-access/user/backupSet/source/editPatternTop.jsp", out, true);
		}
		catch (Throwable pageException) {
			if (pageException instanceof SkipPageException) {
				return;
			}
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
			// Page errors go to the page context's error handling; without a context the exception
			// is wrapped in a ServletException.
			if (pageContext != null) {
				pageContext.handlePageException(pageException);
			} else {
				throw new ServletException(pageException);
			}
		}
		finally {
			jspFactory.releasePageContext(pageContext);
		}
	}
}
