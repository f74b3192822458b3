/*
 * Renders a fragment that shows either a localized "no policy defined" message or the output of
 * /atl/listTable.jsp, depending on whether the "empty" property of the current nested bean equals
 * "true". The service method first filters the HTTP method. It then opens a page context and calls
 * renderIfEmpty and then renderIfNotEmpty; either one returning true means a tag asked to skip the
 * rest of the page, so rendering stops there. Each render method takes a tag handler from one of
 * three pools built in _jspInit, drives its lifecycle, and returns it to the pool only when the
 * tag completes normally.
 */
package com.ixdaria.cbs.obs_002daccess.user.effectivePolicy;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class listPolicies_jsp extends HttpJspBase
	implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Shared factory used both to obtain each request's page context and to release it afterwards,
   * and to reach the EL application context.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> dependants;
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  static {
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = null;
  }
  /**
   * Each pool hands out reusable handlers of one tag class; the pools must exist before the first
   * request, because every render method takes its handler from them.
   */
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool nestedNotEqualTagPool;
  private volatile ExpressionFactory _jsp_el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;
  public Map<String, Long> getDependants() {
    return dependants;
  }
  public Set<String> getClassImports()
  {
    return classImports;
  }
  public Set<String> getPackageImports()
  {
    return packageImports;
  }
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  public ExpressionFactory _jsp_getExpressionFactory(){
	// Double-checked lazy creation: the field is volatile so a thread that skips the lock still
	// sees a fully built factory, and the second null check stops two threads that both saw null
	// from each creating one.
	if( _jsp_el_expressionfactory == null ){
		synchronized( this ) {
			if( _jsp_el_expressionfactory == null ) {
				_jsp_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		}
	  }
	}
	return _jsp_el_expressionfactory;
  }
  public InstanceManager _jsp_getInstanceManager( ) {
	  // Same double-checked pattern as the expression factory, guarded by the same monitor on this
	  // instance.
	  if( _jsp_instancemanager == null ) {
		  synchronized( this ) {
			  if( _jsp_instancemanager == null ) {
				  _jsp_instancemanager = InstanceManagerFactory.getInstanceManager( getServletConfig( ) );
			  }
		  }
	  }
	  return _jsp_instancemanager;
  }
  public void _jspInit() {
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  /**
   * Runs once when the page is taken out of service and frees every handler the pools still hold.
   */
  public void _jspDestroy() {
    nestedEqualTagPool.release();
    messageTagPool.release();
    nestedNotEqualTagPool.release();
  }
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Error dispatches skip the method filter so an error page can render whatever method the
    // failing request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets the Allow header plus a 405 error.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer is used, and auto-flush
      // is on.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // A true result means a tag returned SKIP_PAGE; returning still passes through finally,
      // which releases the page context.
      if (renderIfEmpty(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      // Both checks always run, but because one tests equal to "true" and the other not equal to
      // "true" on the same property, only one body renders for a given value.
      if (renderIfNotEmpty(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop, so it is swallowed; any other throwable goes to
      // error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed the headers are already sent, so buffered output is
            // flushed; otherwise the partial output is discarded so the error page starts with an
            // empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns, so the page context is always handed back.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Returns true only when the end tag returns SKIP_PAGE; in that case the handler is not returned
   * to its pool.
   */
  private boolean renderIfEmpty(final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag equalTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent(null);
    equalTag.setProperty("empty");
    equalTag.setValue("true");
    // doStartTag returns SKIP_BODY unless the property's value equals "true", and then the body is
    // never written.
    int evalStart = equalTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (renderNoPolicyMessage(equalTag, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        // The body repeats only on EVAL_BODY_AGAIN, so a conditional tag that returns SKIP_BODY
        // here writes its body once.
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    nestedEqualTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Writes the message resource for the key inside the equal tag, which is set as its parent so
   * the tag nesting is kept.
   */
  private boolean renderNoPolicyMessage(final JspTag parentTag, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.effectivePolicy.NoPolicyDefined");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Mirror of renderIfEmpty for the not-equal case: its body includes the policy table instead of
   * writing a message.
   */
  private boolean renderIfNotEmpty(final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    // nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(_jspx_page_context);
    notEqualTag.setParent(null);
    notEqualTag.setProperty("empty");
    notEqualTag.setValue("true");
    int evalStart = notEqualTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // The include writes into the same writer; false means the buffer is not flushed first, so
        // the response stays uncommitted.
        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    nestedNotEqualTagPool.reuse(notEqualTag);
    return false;
  }
}
