/*
 * Serves an HTML fragment that loads four script includes prefixed by the request's context path
 * and defines a JavaScript function, validateProxySettings, which POSTs to the proxy check action
 * and resolves to whether the proxy is valid. Server-side values are spliced into the script text:
 * the lengths of the "[Error]" and "[Info]" prefixes and the names of CheckProxy.Result constants.
 * _jspService first filters HTTP methods, then writes the page through a page context that is
 * always released in finally. The expression factory and instance manager are created lazily on
 * first use with double-checked locking on volatile fields.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.system.advanced.proxy.CheckProxy.Result;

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

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.tomcat.InstanceManager;

public final class verifyProxyJs_jsp
	extends HttpJspBase
	implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports
{
    /**
     * One shared factory supplies and releases the page context for every request.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each resource to a timestamp; getDependants hands this map to the container so it can
     * tell when a listed resource has changed.
     */
    private static Map<String,Long> dependants;
    static {
        dependants = new HashMap<>(5);
        dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", 1709240156000L);
        dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", 1709240156000L);
        dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-html.tld", 1709240156000L);
        dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", 1713853551001L);
        dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-logic.tld", 1709240156000L);
    }
	
    /**
     * Package and class imports the container reports for this page; they are filled once in
     * static blocks and returned as is.
     */
    private static final Set<String> packageImports;
    
    static {
        packageImports = new LinkedHashSet<>(8);
        packageImports.add("java.util");
        packageImports.add("java.net");
        packageImports.add("jakarta.servlet");
        packageImports.add("java.io");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
    }
    
    private static final Set<String> classImports;
    
    static {
        classImports = new LinkedHashSet<>(2);
        classImports.add("com.ixdaria.atl.jsp.IConstant");
    }
    
    /**
     * volatile makes the lazily built instance visible to other request threads once the
     * synchronized block has set it.
     */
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

    /**
     * false means an unresolved EL identifier does not raise an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Checked once without the lock and again inside it, so only the first caller builds the
     * factory and later calls skip the lock.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (expressionFactory == null) {
            synchronized (this) {
                if (expressionFactory == null){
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

    public void _jspInit() {    }

    public void _jspDestroy() {    }

    /**
     * Writes the whole response; the script text is fixed except for the escaped context path and
     * the spliced prefix lengths and enum names.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
	       throws IOException, ServletException
	{
		// Error dispatches skip the method filter so an error page can render whatever method
		// triggered it.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			final String _jspx_method = request.getMethod();
			// OPTIONS only gets the Allow header and no body.
			if ("OPTIONS".equals(_jspx_method)) {
			    response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
			    return;
			}
			// Any other method, e.g. PUT or DELETE, gets 405 with the same Allow header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
			    response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
			    return;
			}
		}
	
		final PageContext pageContext;
		final ServletContext application;
		final ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
	
	
	   try {
	      response.setContentType("text/html; charset=utf-8");
	      // No error page URL, a session is required, an 8192-character buffer and autoflush on.
	      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	      _jspx_page_context = pageContext;
	      application = pageContext.getServletContext();
	      config = pageContext.getServletConfig();
	     
	      final HttpSession session = pageContext.getSession();
	      out = pageContext.getOut();
	      _jspx_out = out;
	
		
		// write(int) emits a single character (10 line feed, 13 carriage return), so these lines
		// only add blank lines.
		out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r");
out.write(10);
out.write(13);
out.write(10);
out.write(13);
out.write(10);

      out.write("\r\n<script type=\"text/javascript\" src=\"");
      // The context path is HTML-escaped so characters such as quotes appear as entities inside
      // the src attribute.
      out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
      out.write("/include/babel-generator-runtime.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
      out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
      out.write("/include/fetch.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
      out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
      out.write("/include/polyfill.min.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
      out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
      out.write("/include/cbs.js\"></script>\r\n");
      out.write(13);
      out.write(10);
      out.write("\r\n\r\n<script type=\"text/javascript\">\r\n");
      out.write(13);
      out.write(10);
      // Helpers that drive a generator as a Promise, used below by validateProxySettings to wait
      // on the AJAX call.
      out.write("\r\nfunction asyncGeneratorStep(gen, resolve, reject, _next, _throw, key, arg) {\r\n\ttry {\r\n\t\tvar info = gen[key](arg);\r\n\t\tvar value = info.value;\r\n\t} catch (error) {\r\n\t\treject(error);\r\n\t\treturn;\r\n\t}\r\n\tif (info.done) {\r\n\t\tresolve(value);\r\n\t} else {\r\n\t\tPromise.resolve(value).then(_next, _throw);\r\n\t}\r\n}\r\n\r\nfunction _asyncToGenerator(fn) {\r\n\treturn function() {\r\n\t\tvar self = this,\r\n\t\targs = arguments;\r\n\t\treturn new Promise(function(resolve, reject) {\r\n\t\t\tvar gen = fn.apply(self, args);\r\n\t\t\tfunction _next(value) {\r\n\t\t\t\tasyncGeneratorStep(gen, resolve, reject, _next, _throw, \"next\", value);\r\n\t\t\t}\r\n\t\t\tfunction _throw(err) {\r\n\t\t\t\tasyncGeneratorStep(gen, resolve, reject, _next, _throw, \"throw\", err);\r\n\t\t\t}\r\n\t\t\t_next(undefined);\r\n\t\t});\r\n\t};\r\n}\r\n\r\n");
      out.write(13);
      out.write(10);
      out.write(13);
      out.write(10);
      out.write("\r\n\r\n");
      // The loader overlay and the disabled RightBtn inputs are undone in case 12, which runs
      // after both success and failure.
      out.write("\r\nfunction validateProxySettings() {\r\n\treturn _validateProxySettings.apply(this, arguments);\r\n}\r\n\r\nfunction _validateProxySettings() {\r\n\t_validateProxySettings = _asyncToGenerator(\r\n\t/*#__PURE__*/\r\n\tregeneratorRuntime.mark(function _callee() {\r\n\t\tvar valid;\r\n\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\twhile (1) {\r\n\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\tvalid = false; // Disable buttons\r\n\r\n\t\t\t\t\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\t\t\t_context.prev = 3;\r\n\t\t\t\t\t\t_context.next = 6;\r\n\t\t\t\t\t\treturn $.ajax({\r\n\t\t\t\t\t\t\ttype: 'POST',\r\n\t\t\t\t\t\t\turl: '/cbs/system/advanced/proxy/CheckProxy.do',\r\n\t\t\t\t\t\t\tsuccess: function success(response) {\r\n\t\t\t\t\t\t\t\tif (response.substr(0, ");
      // "[Error]".length() is 7, so the script compares response.substr(0, 7) with "[Error]".
      out.print("[Error]".length());
      out.write(") == \"");
      out.print("[Error]");
      out.write("\") {\r\n\t\t\t\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t\t\tif (response.substr(0, ");
      // "[Info]".length() is 6; only an "[Info]" response can mark the proxy valid.
      out.print("[Info]".length());
      out.write(") == \"");
      out.print("[Info]");
      out.write("\") {\r\n\t\t\t\t\t\t\t\t\tdata = getAjaxErrMsg(response);\r\n\r\n\t\t\t\t\t\t\t\t\tif (data == \"");
      // Result.OK.name() is "OK", so only an exact "OK" payload sets valid to true.
      out.print(Result.OK.name());
      out.write("\") {\r\n\t\t\t\t\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t\t\t\t\tvalid = true;\r\n\t\t\t\t\t\t\t\t\t} else if (data.startsWith(\"");
      out.print(Result.NOT_CONFIGURED.name());
      out.write("\")) {\r\n\t\t\t\t\t\t\t\t\t\t");
      // Strips the constant's name and alerts the rest, e.g. data "ERRORtimeout" alerts "timeout".
      out.write("\r\n\t\t\t\t\t\t\t\t\t\talert(data.substr(\"");
      out.print(Result.NOT_CONFIGURED.name());
      out.write("\".length));\r\n\t\t\t\t\t\t\t\t\t} else if (data.startsWith(\"");
      out.print(Result.ERROR.name());
      out.write("\")) {\r\n\t\t\t\t\t\t\t\t\t\talert(data.substr(\"");
      out.print(Result.ERROR.name());
      out.write("\".length));\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t});\r\n\r\n\t\t\t\t\tcase 6:\r\n\t\t\t\t\t\tresult = _context.sent;\r\n\t\t\t\t\t\t_context.next = 12;\r\n\t\t\t\t\t\tbreak;\r\n\r\n\t\t\t\t\tcase 9:\r\n\t\t\t\t\t\t_context.prev = 9;\r\n\t\t\t\t\t\t_context.t0 = _context[\"catch\"](3);\r\n\t\t\t\t\t\talert(_context.t0);\r\n\r\n\t\t\t\t\tcase 12:\r\n\t\t\t\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", false);\r\n\t\t\t\t\t\treturn _context.abrupt(\"return\", valid);\r\n\r\n\t\t\t\t\tcase 15:\r\n\t\t\t\t\tcase \"end\":\r\n\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}, _callee, null, [[3, 9]]);\r\n\t}));\r\n\treturn _validateProxySettings.apply(this, arguments);\r\n}\r\n");
      out.write("\r\n</script>\r\n");
    } catch (Throwable t) {
    	// SkipPageException ends the page quietly; any other throwable is handled below.
    	if (!(t instanceof SkipPageException)){
    		out = _jspx_out;
    		// A committed response can only be flushed; an uncommitted one has its partial output
    		// cleared first.
    		if (out != null && out.getBufferSize() != 0)
    			try {
    				if (response.isCommitted()) {
    					out.flush();
    				} else {
    					out.clearBuffer();
    				}
    			} catch (java.io.IOException e) {}
		// Without a page context, e.g. when getPageContext itself failed, the throwable is wrapped
		// in a ServletException instead.
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
		else throw new ServletException(t);
	}
    } finally {
       // Runs on every path, including early failures where the page context is still null.
       jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}
