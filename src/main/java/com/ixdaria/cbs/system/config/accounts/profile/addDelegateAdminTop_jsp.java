/*
 * Renders the top of the add-delegate-administrator page: a heading from the
 * jsp.system.config.Accounts.SelectSubAdmin message key, then a container that includes the shared
 * /atl/listTable.jsp. Before the include it sets two request attributes: ListTableBeanRoot,
 * pointing at the AddDelegateAdminBean bean, and ListTableBeanNest, holding the string
 * selectDelegateAdminBean. Struts bean tags come from three tag handler pools that _jspInit
 * creates and _jspDestroy releases, so _jspInit must run before any request. Each request gets a
 * page context, which the finally block releases whatever happens.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

public final class addDelegateAdminTop_jsp
		extends HttpJspBase
		implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String,Long> dependants;

	/**
	 * Fixed set of package imports reported through getPackageImports. LinkedHashSet keeps
	 * insertion order.
	 */
	private static final Set<String> packageImports;
	static {
		packageImports = new LinkedHashSet<>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	private static final Set<String> classImports;
	static {
		classImports = null;
	}

	/**
	 * One pool per tag use. Each request borrows a handler and returns it after doEndTag.
	 */
	private TagHandlerPool messageTagPool;
	private TagHandlerPool rootDefineTagPool;
	private TagHandlerPool nestDefineTagPool;

	private volatile ExpressionFactory expressionFactory;
	private volatile InstanceManager instanceManager;

	public Map<String,Long> getDependants() {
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
	 * Double-checked locking. The volatile field lets threads skip the lock once the factory is
	 * set, and the second null check inside the lock stops two threads from both creating it.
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

	/**
	 * Same lazy double-checked setup as the expression factory, applied to the instance manager.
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

	public void _jspInit() {
		this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.rootDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	}

	public void _jspDestroy() {
		this.messageTagPool.release();
		this.rootDefineTagPool.release();
		this.nestDefineTagPool.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)

			throws java.io.IOException, ServletException {

		// Method checks are skipped for error dispatches, so an error page can render whatever
		// method the failing request used.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any method other than GET, POST or HEAD gets a 405 with the same Allow header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page, a session is used, an 8192-byte buffer, and auto flush.
			pageContext = jspFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
			// A true result means the message tag asked to skip the rest of the page.
			if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
				return;
			out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
			org.apache.struts.taglib.bean.DefineTag rootDefineTag = (org.apache.struts.taglib.bean.DefineTag) rootDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
			rootDefineTag.setPageContext(_jspx_page_context);
			rootDefineTag.setParent(null);
			// The define tag looks up AddDelegateAdminBean in any scope and stores it again in
			// request scope as ListTableBeanRoot.
			rootDefineTag.setId("ListTableBeanRoot");
			rootDefineTag.setName("AddDelegateAdminBean");
			rootDefineTag.setToScope("request");
			int rootDefineStart = rootDefineTag.doStartTag();
			// On SKIP_PAGE the handler is not returned to the pool, and rendering stops.
			if (rootDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			rootDefineTagPool.reuse(rootDefineTag);
			Object rootBean = null;
			rootBean = (Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
			out.write("\r\n\t\t");
			org.apache.struts.taglib.bean.DefineTag nestDefineTag = (org.apache.struts.taglib.bean.DefineTag) nestDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
			nestDefineTag.setPageContext(_jspx_page_context);
			nestDefineTag.setParent(null);
			nestDefineTag.setId("ListTableBeanNest");
			// Defines a literal String value instead of looking up a bean.
			nestDefineTag.setValue("selectDelegateAdminBean");
			nestDefineTag.setType("java.lang.String");
			nestDefineTag.setToScope("request");
			int nestDefineStart = nestDefineTag.doStartTag();
			if (nestDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			nestDefineTagPool.reuse(nestDefineTag);
			Object nestBean = null;
			nestBean = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
			out.write("\r\n\t\t");
			// The include runs within the same request, so it can read both request attributes set
			// above. The false argument means the output buffer is not flushed first.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			out.write("\r\n\t</div>\r\n</div>");
		} catch (java.lang.Throwable t) {
			// SkipPageException is a normal stop and is ignored. Any other error first flushes the
			// buffer if the response is already committed, or clears it otherwise. It then goes to
			// the page error handling, or becomes a ServletException when no page context exists.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns, so the page context always goes
			// back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the message text for the heading key into the page. It returns true when the tag
	 * returns SKIP_PAGE, and in that case the handler stays out of the pool.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.system.config.Accounts.SelectSubAdmin");
		int messageStart = messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}
}
