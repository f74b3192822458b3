/*
 * Renders the password section of a user-profile edit page as UTF-8 HTML: a heading, an error line
 * that appears only when the bean's errorMessage property differs from the empty comparison value,
 * and two password inputs bound to newPassword and confirmPassword. _jspService filters the HTTP
 * method, builds a page context and hands control to the nested-root method, which opens a root
 * scope on EditPasswordBean and calls one helper per child tag in page order. Each helper borrows
 * a handler from a pool created in _jspInit, links it to the page context and its parent tag, runs
 * it and returns it to the pool. A true result from any helper means a tag asked to skip the rest
 * of the page, and every caller returns at once. _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.general;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the page, running on the Jasper runtime; the container calls _jspInit once,
 * _jspService per request and _jspDestroy at shutdown, and the tag pools depend on that order.
 */
public final class editPasswordTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared by all instances; supplies page contexts per request and, via the application context,
   * the EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;
  /**
   * Filled once in the static block at the end and handed out by getPackageImports and
   * getClassImports.
   */
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  /**
   * One pool per tag and attribute combination, so the three message tags share one pool and both
   * password fields share another.
   */
  private TagHandlerPool _jspx_tagPool_nested_005froot_005fname;
  private TagHandlerPool _jspx_tagPool_bean_005fmessage_005fkey;
  private TagHandlerPool _jspx_tagPool_nested_005fnotEqual_005fy_002dproperty_005fvalue;
  private TagHandlerPool _jspx_tagPool_nested_005fwrite_005fy_002dproperty;
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty;
  /**
   * Volatile so the double-checked initialisation in the two getters publishes a fully built
   * object to other request threads.
   */
  private volatile ExpressionFactory _jsp_el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }

  /**
   * False means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronised check keeps later calls cheap, and the second check
   * inside the lock stops two threads that raced past the first from both creating a factory. It
   * needs getServletConfig, so it only works after the servlet has been initialised.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (this._jsp_el_expressionfactory == null) {
      synchronized (this) {
        if (this._jsp_el_expressionfactory == null) {
          this._jsp_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._jsp_el_expressionfactory;
  }

  public InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }

  /**
   * Must run before any request, because every tag helper calls get on these pools and would fail
   * on a null pool.
   */
  public void _jspInit() {
    this._jspx_tagPool_nested_005froot_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_005fmessage_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_005fnotEqual_005fy_002dproperty_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_005fwrite_005fy_002dproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled handlers; no request may use the pools after this.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_nested_005froot_005fname.release();
    this._jspx_tagPool_bean_005fmessage_005fkey.release();
    this._jspx_tagPool_nested_005fnotEqual_005fy_002dproperty_005fvalue.release();
    this._jspx_tagPool_nested_005fwrite_005fy_002dproperty.release();
    this._jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check so an error page can be rendered whatever the
    // original method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response, with no page rendered.
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
 
        return;
      }
      // Any other method gets 405; for example a PUT request receives the Allow header plus the
      // error, and rendering never starts.
      if (!(("GET".equals(method)) || ("POST".equals(method)) || ("HEAD".equals(method)))) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
 
        return;
      }
    }

    Object page = this;
    JspWriter out = null; JspWriter _jspx_out = null; PageContext _jspx_page_context = null;
    try
    {
      // Set before the page context is created so the writer it produces encodes UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error-page URL, a session required, an 8192-character buffer and auto-flush
      // on, so output is sent whenever the buffer fills.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Line breaks that precede the markup are written out unchanged; 13 and 10 below are a
      // carriage return and a line feed.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(13);
      out.write(10);
      // True means a tag requested SKIP_PAGE; the return still passes through finally, so the page
      // context is released.
      if (_jspx_meth_nested_005froot_005f0(_jspx_page_context))
       { return; }

    }
    catch (Throwable t)
    {
      // SkipPageException ends the page without error handling; any other throwable is reported.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          try {
            // If part of the page already reached the client it cannot be withdrawn, so the rest
            // is flushed; otherwise the buffer is cleared so the error output starts clean. An
            // IOException here is ignored so the original throwable is still handled.
            if (response.isCommitted())
              out.flush();
            else {
              out.clearBuffer();
            }
          }
          catch (IOException iOException)
          {
          }
        }
        // Without a page context there is nowhere to forward the error, so it is wrapped in a
        // ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally {
      // Runs on every path, including the early returns above.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * doStartTag results follow the JSP constants: 0 skips the body, 1 writes it straight through, 2
   * buffers it. doAfterBody returning 2 repeats the body, and doEndTag returning 5 skips the rest
   * of the page.
   */
  private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedRootTag _jspx_th_nested_005froot_005f0 = 
      (NestedRootTag)this._jspx_tagPool_nested_005froot_005fname.get(NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005froot_005f0.setParent(null);
    // Child tags resolve their property names relative to the object found under this name, so
    // errorMessage below means that bean's errorMessage.
    _jspx_th_nested_005froot_005f0.setName("EditPasswordBean");
    int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    if (_jspx_eval_nested_005froot_005f0 != 0) {
      // Only the buffered case (2) swaps the writer; popBody after the loop restores it, so these
      // two steps must stay paired.
      if (_jspx_eval_nested_005froot_005f0 != 1) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
      }
      do {
        // After a swap, out and the writer the child helpers fetch from the page context both
        // point at the body buffer, so heading, inputs and static markup land in the same stream
        // in order.
        out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("</h2>\r\n\t\t");
 
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t");

        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n\t\t");
        if (_jspx_meth_nested_002dpriv_005fpassword_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n\t\t");
        if (_jspx_meth_nested_002dpriv_005fpassword_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t</div>\r\n</div>\r\n");
      }
      while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
      if (_jspx_eval_nested_005froot_005f0 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    // On SKIP_PAGE the handler is not returned to the pool, and true propagates up to _jspService.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
      return true;
    }
    // The handler goes back to the pool only on the normal path, ready for the next request.
    this._jspx_tagPool_nested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }

  /**
   * Writes the resource text for the heading key; the parent link to the root tag keeps it inside
   * the nested scope.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._jspx_tagPool_bean_005fmessage_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("GLOBAL.UserProfile.Password");
    // The start result is not checked because the message tag writes its text without a body.
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Shows the error message only when the root bean's errorMessage is not equal to the value set
   * below; otherwise doStartTag returns 0 and nothing from the body is written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Fetched from the page context, so inside a buffered root body this writes into that buffer
    // rather than straight to the response.
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = 
      (NestedNotEqualTag)this._jspx_tagPool_nested_005fnotEqual_005fy_002dproperty_005fvalue.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("errorMessage");
    _jspx_th_nested_005fnotEqual_005f0.setValue("");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
      // A return of 2 from doAfterBody would write the message again; a single pass follows any
      // other return.
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t\t\t<br>\r\n\t\t");
      }
      while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_nested_005fnotEqual_005fy_002dproperty_005fvalue.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Writes the errorMessage value, found by walking the parent chain from the not-equal tag up to
   * the root bean.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = 
      (NestedWriteTag)this._jspx_tagPool_nested_005fwrite_005fy_002dproperty.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("errorMessage");
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_nested_005fwrite_005fy_002dproperty.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Label for the first password field, written before a line break.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._jspx_tagPool_bean_005fmessage_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.userProfile.general.NewPassword");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders a password input bound to the bean's newPassword property; the size attribute is
   * passed as the string "50".
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = 
      (PasswordTag)this._jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("newPassword");
    _jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
    return false;
  }

  /**
   * Label for the confirmation field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._jspx_tagPool_bean_005fmessage_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.ConfirmPassword");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Same as the first password helper but bound to confirmPassword, so a form submission carries
   * both values for comparison.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = 
      (PasswordTag)this._jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("confirmPassword");
    _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_nested_002dpriv_005fpassword_005fy_002dsize_005fy_002dproperty.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
    return false;
  }

  /**
   * Runs once when the class loads, before any call to getPackageImports or getClassImports can
   * see the sets; each set has initial capacity 4 and receives three entries.
   */
  static
  {
    _jspx_imports_packages = new LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(4);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.profile.UploadReceiverDigitalCertificate");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  }
}
