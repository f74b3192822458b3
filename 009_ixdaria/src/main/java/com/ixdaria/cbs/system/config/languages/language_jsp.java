/*
 * Renders the language-selection page as a servlet and answers only GET, HEAD, POST and OPTIONS
 * outside error dispatches. Each request gets a page context, then two Struts define tags store
 * two request attributes, the list table page is included, and a script is written. That script
 * lets the rows of the included table be dragged, then moves the localized default label onto
 * whichever language sits first. The tag handler pools are created in _jspInit, borrowed and
 * returned during _jspService, and released in _jspDestroy.
 */
package com.ixdaria.cbs.system.config.languages;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MessageLookup;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

public final class language_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * One factory is shared by every instance and request; it hands out and takes back the page
	 * contexts used in _jspService.
	 */
	private static final JspFactory factory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;
	/**
	 * Reported through getPackageImports; insertion order is kept by LinkedHashSet.
	 */
	private static final Set<String> packageImports = new LinkedHashSet<String>(4);
	static
	{
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	private static final Set<String> classImports = new LinkedHashSet<String>(4);
	static
	{
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.afc.util.StringUtil");
		classImports.add("com.ixdaria.cbs.Resource");
	}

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
	 * One pool per attribute combination, because each pool serves define tags set up with the
	 * same attributes.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
	private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id;
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Double-checked lazy creation: volatile makes a fully built factory visible to other threads,
	 * and the lock stops two threads from both assigning it on first use.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if( _el_expressionfactory == null ) {
			synchronized (this) {
				if( _el_expressionfactory == null ) {
					_el_expressionfactory = factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	public InstanceManager _jsp_getInstanceManager() {
		if( _jsp_instancemanager == null ) {
			synchronized (this) {
				if( _jsp_instancemanager == null ) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * The pools must exist before any request is served, because _jspService calls get on them
	 * without a null check.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_value_type_toScope_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	public void _jspDestroy() {
		_jspx_tagPool_bean_define_toScope_name_id.release();
		_jspx_tagPool_bean_define_value_type_toScope_id.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {

		// Error dispatches skip the method check so that an error page still renders whatever
		// method the failed request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and no body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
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
			// The page takes part in the session and uses an 8192-character buffer that flushes
			// itself when full.
			pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

	out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
	out.write("\r\n");
	
	// With name set, the define tag looks up ShowConfigurationIndexBean in any scope and stores it
	// again under ListTableBeanRoot in request scope, where included pages can see it.
	org.apache.struts.taglib.bean.DefineTag indexBean = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
	indexBean.setPageContext(_jspx_page_context);
	indexBean.setParent(null);
	indexBean.setId("ListTableBeanRoot");
	indexBean.setName("ShowConfigurationIndexBean");
	indexBean.setToScope("request");
	int _jspx_eval_bean_define_0 = indexBean.doStartTag();
	// On SKIP_PAGE the handler is not returned to the pool, but the finally block still releases
	// the page context.
	if (indexBean.doEndTag() == Tag.SKIP_PAGE)
		return;
	_jspx_tagPool_bean_define_toScope_name_id.reuse(indexBean);
	java.lang.Object indexBean_0 = null;
	indexBean_0 = _jspx_page_context.findAttribute("ListTableBeanRoot");
	out.write("\r\n");
	
	// value is a literal, so ListTableBeanNest holds the text editConfigBean.languageTable itself,
	// not the object it names.
	org.apache.struts.taglib.bean.DefineTag root = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
	root.setPageContext(_jspx_page_context);
	root.setParent(null);
	root.setId("ListTableBeanNest");
	root.setValue("editConfigBean.languageTable");
	root.setType("java.lang.String");
	root.setToScope("request");
	int _jspx_eval_bean_define_1 = root.doStartTag();
	if (root.doEndTag() == Tag.SKIP_PAGE)
		return;
	_jspx_tagPool_bean_define_value_type_toScope_id.reuse(root);
	java.lang.Object root_0 = null;
	root_0 = (java.lang.String)_jspx_page_context.findAttribute("ListTableBeanNest");

	out.write("\r\n");
	// flush is false, so buffered output is not flushed before the include and headers can still
	// be set by it.
	JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
	out.write("\r\n<script type=\"text/javascript\">\r\n");
	out.write("\r\nvar DEFAULT_TAG = \" \" + \"[");
	// The localized label is passed through StringUtil.escapeUnicode before it is placed inside a
	// JavaScript string literal.
	out.print( StringUtil.escapeUnicode(MessageLookup.getMessage(request, "jsp.system.config.language.Default") ));
	out.write("]\";\r\n$(function() {\r\n\t$('#");
	// TableID is read after the include has run; if it is absent, print writes null into the
	// selector.
	out.print( request.getAttribute("TableID") );
	// After a drop, only the first two rows are visited. Example: rows A [Default], B, C, and B
	// dragged to the top, gives B, A, C. At i 0, B gets the tag. At i 1, A's tag is stripped and
	// the loop stops.
	out.write(" tbody').sortable({\r\n\t\tupdate: function(event, ui) {\r\n\t\t\tvar i = 0;\r\n\t\t\t$(\"tbody.atl-sortable.ui-sortable tr\").each(function() { ");
	out.write("\r\n\t\t\t\t$(this).find(\"td\").each(function() { ");
	out.write("\r\n\t\t\t\t\tif ($(this).attr(\"data-label\") != \"Language\") {\r\n\t\t\t\t\t\treturn;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$(this).find(\"div\").each(function() { ");
	out.write("\r\n\t\t\t\t\t\tvar sLanguage = $(this).html();\r\n\t\t\t\t\t\tvar iDefaultIdx = sLanguage.indexOf(DEFAULT_TAG);\r\n\t\t\t\t\t\tif (iDefaultIdx != -1) {\r\n\t\t\t\t\t\t\tsLanguage = sLanguage.substring(0, iDefaultIdx);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t\t\tsLanguage += DEFAULT_TAG;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(this).html(sLanguage);\r\n\t\t\t\t\t\tif (i == 1) {\r\n\t\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t});\r\n\t\t\t\t});\r\n\t\t\t\tif (i == 1) {\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\ti++;\r\n\t\t\t});\r\n\t\t}\r\n\t});\r\n});\r\n</script>\r\n");
 		} catch( java.lang.Throwable t ) {
			// SkipPageException ends the page without error. Any other throwable drops unsent
			// buffered output, or flushes it if the response is already committed, then goes to
			// the page's error handling.
			if( !(t instanceof SkipPageException) ){
				out = _jspx_out;
				if( out != null && out.getBufferSize() != 0 )
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch( java.io.IOException e ) {}
				if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including an early return after SKIP_PAGE, so the page context
			// always goes back to the factory.
			factory.releasePageContext(_jspx_page_context);
		}
	}
}
