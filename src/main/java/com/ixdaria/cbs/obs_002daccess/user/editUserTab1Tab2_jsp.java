/*
 * Produces the backup client settings tab of the user editor: wrapper divs, a heading looked up
 * through a message resource key, and the included backup client settings page. Each request goes
 * through _jspService, which rejects unsupported methods, acquires a page context whose writer
 * buffers the output, emits the markup and lets a pooled Struts MessageTag write the heading.
 * _jspInit builds the single tag pool that _jspDestroy releases, and the message helper depends on
 * it existing.
 */
package com.ixdaria.cbs.obs_002daccess.user;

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
import org.apache.tomcat.InstanceManager;

public final class editUserTab1Tab2_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	private static final Set<String> packageImports;

	private static final Set<String> classImports;

	/**
	 * Pool of MessageTag handlers reused by every request this instance serves.
	 */
	private TagHandlerPool tagHandlerPool;

	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;

	public Map<String, Long> getDependants() {
		return dependants;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Fetched lazily from the JSP application context; checking null again inside the lock stops
	 * two first callers from both assigning, and volatile makes the stored value visible to other
	 * threads.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (expressionFactory == null) {
			synchronized (this) {
				if (expressionFactory == null) {
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();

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

	public void _jspInit() {
		tagHandlerPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	public void _jspDestroy() {
		tagHandlerPool.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)

			throws IOException, ServletException {
		// Only non-error dispatches are checked, so forwarding to this page as an error page works
		// whatever the failed request's method was.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();

			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");

				return;
			}

			// Anything but GET, POST or HEAD, for example DELETE, gets the Allow header plus a 405
			// error and no page output.
			if ((!"GET".equals(method)) && (!"POST".equals(method)) && (!"HEAD".equals(method))) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

				return;
			}

		}

		final PageContext pageContext;
		PageContext currentContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		final Object page = this;
		JspWriter writer = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			// An 8192-character buffer with autoflush; while nothing has been flushed, the catch
			// block can still clear partial markup.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			currentContext = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			writer = out;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("<div class=\"cbs-tab-header-base\"></div>\r\n");
			out.write("<div class=\"cbs-tab-body\">\r\n");
			out.write("\t<div class=\"cbs-page_header_container\">\r\n");
			out.write("\t\t<h5>");

			// Stops rendering when the heading tag requests SKIP_PAGE; the finally block still
			// releases the context.
			if (_jspx_meth_bean_005fmessage_005f0(currentContext))
				return;

			out.write("</h5>\r\n");
			out.write("\t</div>\r\n");
			out.write("\t");
			// Flushes the buffered markup first, then appends the included page's output in place.
			JspRuntimeLibrary.include(request, response, "profile/backupClientSettings/backupClientSettings.jsp", out, true);

			out.write("\r\n");
			out.write("</div>");
		} catch (Throwable t) {
			// A SkipPageException is ignored as a normal stop. Other failures flush the writer if
			// the response is already committed and clear it otherwise, and a failing flush or
			// clear is ignored so the original error is what gets reported.
			if (!(t instanceof SkipPageException)) {
				out = writer;
				if ((out != null) && (out.getBufferSize() != 0))
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {
					}

				if (currentContext != null) {
					currentContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}

		} finally {
			// Runs on every exit, including the early return after a skipped page.
			jspFactory.releasePageContext(currentContext);
		}

	}

	/**
	 * Looks up the backup client settings description and writes it; true tells _jspService to
	 * stop, and the handler is returned to the pool only on the false path.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(final PageContext context)

			throws Throwable {
		final PageContext pageContext = context;
		MessageTag messageTag = (MessageTag) tagHandlerPool.get(MessageTag.class);

		messageTag.setPageContext(context);
		messageTag.setParent(null);

		messageTag.setKey("jsp.obs.access.user.userProfile.BackupClientSettings.Description");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		tagHandlerPool.reuse(messageTag);

		return false;
	}

	static {
		(packageImports = new LinkedHashSet<>(4)).add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");

		// getClassImports returns this null, while the package set lists three servlet packages in
		// insertion order.
		classImports = null;
	}
}
