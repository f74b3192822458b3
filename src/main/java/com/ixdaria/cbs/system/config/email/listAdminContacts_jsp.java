/*
 * Builds an HTML fragment by handing off to a shared table page. It first rejects HTTP methods
 * other than GET, POST, HEAD and OPTIONS. It then copies the bean named ShowConfigurationIndexBean
 * into request scope as ListTableBeanRoot and stores the literal text
 * editConfigBean.adminContactTable as the request attribute ListTableBeanNest. Last, it includes
 * /atl/listTable.jsp, which shares this request and so can read both attributes. Tag handlers come
 * from two pools: _jspInit must create them before any request, and _jspDestroy releases them. Any
 * tag whose end reports SKIP_PAGE stops the output at once.
 */
package com.ixdaria.cbs.system.config.email;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class listAdminContacts_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Never assigned in this class, so getDependants returns null.
	 */
	private static Map<String, Long> dependants;
	private static final Set<String> packageImports;
	private static final Set<String> classImports;
	
	private TagHandlerPool rootTagPool;
	private TagHandlerPool nestTagPool;
	/**
	 * Both lazily set fields are volatile, so the double-checked locking in the two getters below
	 * hands other threads a fully built object.
	 */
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
	
	/**
	 * Returning false means an EL identifier that resolves to nothing does not raise an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}
	
	/**
	 * Tests for null once without the lock and again inside it. Concurrent first callers therefore
	 * build the factory only once, and later calls never synchronize.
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
	
	/**
	 * Runs once before any request is served; _jspService reads both pools, so they must already
	 * exist.
	 */
	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}
	
	public void _jspDestroy() {
		rootTagPool.release();
		nestTagPool.release();
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// Error dispatches skip the method check so that this page can still render as part of
		// error handling. For example, a normal PUT gets 405, but a PUT arriving as an error
		// dispatch renders.
		if (DispatcherType.ERROR != request.getDispatcherType()) {
			final String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		
		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments mean no error page URL, a session is required, an 8192-character buffer,
			// and autoflush on.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			
			// Finds the bean stored under ShowConfigurationIndexBean and re-stores it in request
			// scope under ListTableBeanRoot, where the included page can reach it.
			DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) rootTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			_jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
			_jspx_th_bean_005fdefine_005f0.setName("ShowConfigurationIndexBean");
			_jspx_th_bean_005fdefine_005f0.setToScope("request");
			int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
			
			// On SKIP_PAGE the method returns without giving the handler back to the pool; the
			// finally block still releases the page context.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) return;
			rootTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
			
			Object ListTableBeanRoot = null;
			ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
			
			out.write('\r');
			out.write('\n');
			
			// Because value is set, this defines the literal String
			// editConfigBean.adminContactTable rather than looking up a bean.
			DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) nestTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f1.setPageContext(pageContext);
			_jspx_th_bean_005fdefine_005f1.setParent(null);
			_jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
			_jspx_th_bean_005fdefine_005f1.setValue("editConfigBean.adminContactTable");
			_jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
			_jspx_th_bean_005fdefine_005f1.setToScope("request");
			int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
			
			if (_jspx_th_bean_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) return;
			nestTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
			
			String ListTableBeanNest = null;
			ListTableBeanNest = (String) pageContext.findAttribute("ListTableBeanNest");
			
			out.write('\r');
			out.write('\n');
			
			// Runs only after both request attributes are in place. flush=false keeps this page's
			// buffered output unflushed before the included page writes into the same response.
			JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			
			out.write('\r');
			out.write('\n');
		} catch (Throwable t) {
			// SkipPageException only signals that the rest of the page is skipped, so it is
			// dropped silently.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// Committed output is flushed as is; uncommitted output is discarded so error
				// handling starts from an empty buffer. An IOException here is ignored so the
				// original throwable is still handled.
				if (out != null && out.getBufferSize() != 0) try {
					if (response.isCommitted()) out.flush();
					else out.clearBuffer();
				} catch (IOException e) {
					
				}
				
				// If the page context was never obtained, the throwable is wrapped in a
				// ServletException instead.
				if (pageContext != null) pageContext.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns.
			jspFactory.releasePageContext(pageContext);
		}
	}
	
	static {
		// Holds three package names; classImports stays null.
		packageImports = new LinkedHashSet<String>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = null;
	}
}
