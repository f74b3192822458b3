/*
 * Renders one page section: a heading, the list table included from /atl/listTable.jsp, and a
 * script function validateIPAllowed4Restore that counts table rows with a rowid attribute and
 * shows an alert when there are none. _jspService first screens the HTTP method. It then gets a
 * page context and writer from the shared JspFactory, writes fixed markup plus the TableID request
 * attribute, and releases the page context in finally. The two lazy getters create the EL
 * expression factory and the instance manager once per servlet instance and share them across
 * requests.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.allowedIP;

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

public final class allowedIP_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * One factory is shared by all instances; it supplies and later takes back every page context
	 * used in _jspService.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> _jspx_dependants;
	private static final Set<String> _jspx_imports_packages;
	private static final Set<String> _jspx_imports_classes;
	/**
	 * Volatile, so that the double-checked locking in the getter below publishes a fully built
	 * object to other request threads.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	public allowedIP_jsp() {
	}

	public Map<String, Long> getDependants() {
		return allowedIP_jsp._jspx_dependants;
	}

	public Set<String> getPackageImports() {
		return allowedIP_jsp._jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return allowedIP_jsp._jspx_imports_classes;
	}

	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * The first caller creates the factory under the lock, and the second null check stops a
	 * thread that waited on the lock from creating a second one.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (this._el_expressionfactory == null) {
			synchronized (this) {
				if (this._el_expressionfactory == null) {
					this._el_expressionfactory = allowedIP_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return this._el_expressionfactory;
	}

	public InstanceManager _jsp_getInstanceManager() {
		if (this._jsp_instancemanager == null) {
			synchronized (this) {
				if (this._jsp_instancemanager == null) {
					this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
				}
			}
		}
		return this._jsp_instancemanager;
	}

	public void _jspInit() {
	}

	public void _jspDestroy() {
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		PageContext pageContext = null;
		final allowedIP_jsp _jspx_page_allowedIP_jsp = this;
		JspWriter out = null;
		jakarta.servlet.ServletContext application = null;
		jakarta.servlet.ServletConfig config = null;
		JspWriter writer = null;
		// Error dispatches skip the method check, so an error page still renders when the failed
		// request used another method.
		if (DispatcherType.ERROR.equals(request.getDispatcherType())) {
		} else {
			final String method = request.getMethod();
			// OPTIONS is answered with only the Allow header and no body.
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, gets a 405 error with the same Allow
			// header.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		try {
			response.setContentType("text/html; charset=utf-8");
			// The arguments are: no error page URL, a session is required, an 8192-character
			// buffer, and auto-flush on.
			final PageContext pageContext2 = allowedIP_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext = pageContext2;
			application = pageContext2.getServletContext();
			config = pageContext2.getServletConfig();
			final jakarta.servlet.http.HttpSession session = pageContext2.getSession();
			final JspWriter out2 = pageContext2.getOut();
			writer = out2;
			final JspWriter out3 = out2;
			out = out2;
			out3.write("\r\n\r\n\r\n");
			out3.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.allowedIP.Desc\"/></h3>\r\n\t");
			out3.write("\r\n\t<bean:message key=\"jsp.obs.access.user.backupSets.allowedIP.Notice\"/>\r\n\t");
			// The included page writes into the same response. With flush false, the text buffered
			// so far is not forced out before the include.
			JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out3, false);
			out3.write("\r\n</div>\r\n<script type=\"text/javascript\">\r\n");
			out3.write("\r\nfunction validateIPAllowed4Restore()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
			// The script's table selector is built from this attribute. If the attribute is
			// absent, print writes the text "null".
			out3.print(request.getAttribute("TableID"));
			out3.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\tif (rowCount > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_IP_ALLOWED_4_RESTORE);\r\n\t\treturn false;\r\n\t}\r\n}\r\n</script>");
		} catch (final Throwable t) {
			// SkipPageException ends the page quietly with no error handling.
			if (!(t instanceof SkipPageException)) {
				out = writer;
				// Once the response is committed, buffered text can only be flushed. Before that,
				// the partial page is discarded so error output starts clean.
				if (writer != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException ex) {
					}
				}
				// Without a page context, the throwable is wrapped and passed to the container.
				if (pageContext != null) {
					pageContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			allowedIP_jsp.jspFactory.releasePageContext(pageContext);
		}
	}

	static {
		(_jspx_imports_packages = new LinkedHashSet<String>(4)).add("jakarta.servlet");
		// The package and class import sets are reported through getPackageImports and
		// getClassImports, and LinkedHashSet keeps them in insertion order.
		allowedIP_jsp._jspx_imports_packages.add("jakarta.servlet.http");
		allowedIP_jsp._jspx_imports_packages.add("jakarta.servlet.jsp");
		(_jspx_imports_classes = new LinkedHashSet<String>(2)).add("com.ixdaria.atl.jsp.IConstant");
	}
}
