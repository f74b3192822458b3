/*
 * Acquires and then releases a page context for each request without writing any body, so the
 * response carries the text/html content type and no content.
 */
package com.ixdaria.cbs.system.config.accounts;

import java.util.Map;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class editSysUserTab2Top_jsp extends HttpJspBase implements JspSourceDependent {
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> dependants;

	public Map<String, Long> getDependants() {
		return dependants;
	}

	private jakarta.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public void _jspInit() {
		this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
				.getInstanceManager(getServletConfig());
	}

	/**
	 * No tag pools are created in _jspInit, so there is nothing to release.
	 */
	public void _jspDestroy() {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		Object _jspx_page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Unlike the tab page, no charset is given here.
			response.setContentType("text/html");
			// The session and the 8192-character buffer are created even though nothing is
			// written.
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			ServletContext application = pageContext.getServletContext();
			ServletConfig config = pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			_jspx_out = pageContext.getOut();
		} catch (Throwable t) {
			// Errors other than SkipPageException go to the page's error handling, or are wrapped
			// in a ServletException when no page context was obtained.
			if (!(t instanceof SkipPageException)) {
				JspWriter out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, so the page context always goes back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}
}
