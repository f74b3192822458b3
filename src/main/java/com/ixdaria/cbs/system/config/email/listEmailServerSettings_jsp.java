/*
 * Builds an HTML fragment by delegating to a shared table page. It checks the HTTP method first.
 * It then re-stores the bean named ShowConfigurationIndexBean in request scope as
 * ListTableBeanRoot and sets the request attribute ListTableBeanNest to the literal text
 * editConfigBean.emailServerSettingTable. Last, it includes /atl/listTable.jsp, which runs in the
 * same request and can read both attributes. The two tag pools are created by _jspInit before
 * requests arrive and released by _jspDestroy. A tag ending with SKIP_PAGE ends output
 * immediately.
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

public final class listEmailServerSettings_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Left unassigned here, so getDependants returns null.
	 */
	private static Map<String, Long> dependants;
	private static final Set<String> packageImports;
	private static final Set<String> classImports;
	
	private TagHandlerPool rootTagPool;
	private TagHandlerPool nestTagPool;
	/**
	 * volatile lets the double-checked lazy setup in the getters below pass a fully built object
	 * to other threads.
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
	 * false means an unresolved EL identifier on this page does not raise an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}
	
	/**
	 * The unlocked null test keeps later calls fast; the second test inside the lock stops two
	 * first callers from both building the factory.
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
	 * Called once ahead of any request, because _jspService takes handlers from both pools.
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
		// The method check applies only outside error dispatches; there, for example, DELETE is
		// refused with 405 and an Allow header.
		if (DispatcherType.ERROR != request.getDispatcherType()) {
			final String _jspx_method = request.getMethod();
			// An OPTIONS request gets the Allow header and no body.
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
			// Requests a session, an 8192-character buffer with autoflush, and no error page URL.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			
			// Looks up ShowConfigurationIndexBean and stores it again in request scope as
			// ListTableBeanRoot for the included page.
			DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) rootTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			_jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
			_jspx_th_bean_005fdefine_005f0.setName("ShowConfigurationIndexBean");
			_jspx_th_bean_005fdefine_005f0.setToScope("request");
			int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
			
			// An early return leaves the handler out of the pool; finally still releases the page
			// context.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) return;
			rootTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
			
			Object ListTableBeanRoot = null;
			ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
			
			out.write('\r');
			out.write('\n');
			
			// With value set, the tag stores the literal editConfigBean.emailServerSettingTable as
			// a String request attribute instead of looking up a bean.
			DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) nestTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f1.setPageContext(pageContext);
			_jspx_th_bean_005fdefine_005f1.setParent(null);
			_jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
			_jspx_th_bean_005fdefine_005f1.setValue("editConfigBean.emailServerSettingTable");
			_jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
			_jspx_th_bean_005fdefine_005f1.setToScope("request");
			int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
			
			if (_jspx_th_bean_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) return;
			nestTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
			
			String ListTableBeanNest = null;
			ListTableBeanNest = (String) pageContext.findAttribute("ListTableBeanNest");
			
			out.write('\r');
			out.write('\n');
			
			// Must follow both definitions. flush=false means this page's buffer is not flushed
			// before the include writes into the response.
			JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			
			out.write('\r');
			out.write('\n');
		} catch (Throwable t) {
			// A SkipPageException just means the page stopped early, so nothing more is done.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// If the response is committed, buffered output is flushed; otherwise it is
				// cleared so error output starts clean. IOExceptions from this step are ignored.
				if (out != null && out.getBufferSize() != 0) try {
					if (response.isCommitted()) out.flush();
					else out.clearBuffer();
				} catch (IOException e) {
					
				}
				
				// Without a page context, the throwable becomes a ServletException.
				if (pageContext != null) pageContext.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Reached on every path out of the try, including SKIP_PAGE returns.
			jspFactory.releasePageContext(pageContext);
		}
	}
	
	static {
		// Three package imports; no single-class imports, so classImports is null.
		packageImports = new LinkedHashSet<String>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = null;
	}
}
