/*
 * Renders a billing contact edit form. It writes a client-side validateInput script, then opens a
 * Struts nested:root on the bean named EditBillingContactBean. Inside that root it emits a
 * heading, a subheading, a hidden contactId field, and a label plus text input for each of name,
 * email, address, company, website, phone1 and phone2. _jspService sets up the page context,
 * writes the script and hands off to the root-tag method, which calls one helper per inner tag;
 * each helper borrows a handler from one of four pools that _jspInit creates and _jspDestroy
 * releases. A helper returning true means a tag asked to skip the rest of the page, and that true
 * travels up until _jspService returns.
 */
package com.ixdaria.cbs.obs_002daccess.userGroup;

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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the page; the three interfaces let the JSP runtime ask it for its source
 * dependencies, page directives and imports.
 */
public final class editBillingContactTop_jsp extends HttpJspBase implements JspSourceDependent,
    JspSourceDirectives, JspSourceImports {
  /**
   * Shared factory used to obtain the per-request page context, release it afterwards, and reach
   * the JSP application context for the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Left unassigned here, so getDependants returns null.
   */
  private static Map<String, Long> dependants;

  /**
   * Insertion-ordered set reported by getPackageImports; the static block fills it with three
   * package names, and the initial capacity of 4 covers them.
   */
  private static final Set<String> packageImports = new LinkedHashSet<>(4);

  /**
   * Assigned null in the static block, so getClassImports reports no single-class imports.
   */
  private static final Set<String> classImports;

  /**
   * Handler pool for nested:root tags that carry a name attribute; created in _jspInit and drawn
   * from once per request by the root-tag method.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;

  /**
   * Handler pool for bean:message tags with a key attribute; all nine message helpers share it,
   * taking one handler and returning it before the next helper runs.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;

  /**
   * Handler pool for nested:hidden tags with a property attribute, used only by the contactId
   * helper.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty;

  /**
   * Handler pool for nested:text tags with size and property attributes; the seven input helpers
   * share it.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty;

  /**
   * Created lazily by _jsp_getExpressionFactory; volatile so a reference published under the lock
   * is seen fully built by threads that read it without locking.
   */
  private volatile ExpressionFactory _el_expressionfactory;

  /**
   * Created lazily by _jsp_getInstanceManager; volatile for the same double-checked locking reason
   * as the expression factory.
   */
  private volatile InstanceManager _jsp_instancemanager;

  static {
    // Runs once when the class loads, before any instance serves a request, so the import sets are
    // complete by the time the runtime reads them.
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = null;
  }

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
   * Returning false tells the runtime not to raise an error when an EL identifier cannot be
   * resolved on this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the outer check skips the lock once the factory exists, and the inner
   * check under the lock ensures only one thread creates it when several arrive together on first
   * use.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the JSP application context of this servlet's context, so every
          // page in the same web application shares it.
          _el_expressionfactory = (_jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()))
            .getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, yielding one InstanceManager per
   * servlet instance, taken from the servlet configuration.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Called once at servlet initialization; the pools must exist before _jspService runs, since
   * every tag helper dereferences them without a null check.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Called once when the servlet is taken out of service; it releases the handlers held in each of
   * the four pools.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    // The method check is skipped on error dispatches so this page can still render when forwarded
    // to as an error page, whatever the original request method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only an Allow header and an empty body, and no page output is
      // produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 status with the same Allow header.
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
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    final Object page = this;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;
    try {
      // The content type and UTF-8 charset are set before the page context exists, so the writer
      // it creates encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is joined or created, an 8192-character output
      // buffer, and autoflush on, so a full buffer is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,null,true,8192,true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The script's validateInput stops at the first failed check: the name field must pass
      // validateField with the EMPTY_NAME message, then email must pass validateEmail; it returns
      // true only when both pass.
      out.write("<script type=\"text/javascript\">\r\n");
      out.write("function validateInput()  {\r\n");
      out.write("\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n");
      out.write("\t\treturn false;\r\n");
      out.write("\t}\r\n");
      out.write("\tif (!validateEmail(\"email\")) {\r\n");
      out.write("\t\treturn false;\r\n");
      out.write("\t}\r\n");
      out.write("\treturn true;\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");
      // True means a tag requested SKIP_PAGE; returning here ends the page, and the finally block
      // still releases the page context.
      if (_jspx_meth_nested_005froot_005f0(_jspx_page_context))
        return;
    } catch (Throwable t) {
      // SkipPageException is a normal request to stop rendering, so it is swallowed with no error
      // handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to clear or flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, headers and part of the body have gone out, so the
            // rest is flushed; otherwise the partial page is discarded so error output starts
            // clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the throwable goes to its page-exception handling; if the failure
        // came before one was obtained, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE return and after exceptions, so a page
      // context obtained for a request is always handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the full tag protocol for the nested:root element: start tag, body loop, after-body
   * check, end tag. Returns true when the page must stop, false after the handler has been
   * returned to its pool.
   */
  private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:root
    NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    // Null parent marks this as a top-level tag; every inner helper receives this root handler as
    // its parent, which is how the nested tags find the bean they resolve their properties
    // against.
    _jspx_th_nested_005froot_005f0.setParent(null);
    // The name selects the bean that every nested property below (contactId, name, email and so
    // on) is read from.
    _jspx_th_nested_005froot_005f0.setName("EditBillingContactBean");
    int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    // SKIP_BODY omits the body entirely; EVAL_BODY_INCLUDE writes the body straight to the current
    // writer; any other value pushes a buffered body so the tag receives the body output.
    if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
      }
      // The body is emitted once per pass, and passes repeat only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        out.write("\r\n");
        out.write("<div class=\"cbs-tab-body\">\r\n");
        out.write("\t<h2 style=\"margin-left:5px;\">");
        // Each child helper returns true when its tag asked to skip the page; the true is passed
        // up at once without writing the rest of the body.
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("</h2>\r\n");
        out.write("\t<div class=\"cbs-main_container\">\r\n");
        out.write("\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("</h3>\r\n");
        out.write("\t\t");
        // Hidden field placed before the visible inputs; it carries no label, so only the
        // contactId value goes into the form.
        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t</div>\r\n");
        out.write("</div>\r\n");
        // Any result other than EVAL_BODY_AGAIN, such as SKIP_BODY, ends the loop after one more
        // pass would have been needed.
        int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody restores the enclosing writer and must pair with startBufferedBody above; both use
      // the same test, so neither runs without the other.
      if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    // SKIP_PAGE from the end tag makes the caller stop the page; the handler is not returned to
    // the pool on that path.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Returns the handler to its pool only after doEndTag has finished normally, so the next
    // request can reuse it.
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }

  /**
   * Writes the message resource for the contact key inside the h2 heading; like every helper, it
   * borrows a pooled handler, sets the root as parent and runs start then end tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.userGroup.billingSettings.Contact");
    // The start tag's return value is ignored because a message tag has no body to evaluate.
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Uses the same key as the h2 helper, so the h3 subheading shows the same text as the page
   * heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.userGroup.billingSettings.Contact");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders a hidden input for the contactId property of the root bean, so the contact's id is
   * posted back with the edited values.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    // The property is resolved relative to the enclosing nested:root, not as an absolute bean
    // path.
    _jspx_th_nested_005fhidden_005f0.setProperty("contactId");
    _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Label text for the name input; the br written after it puts the input on its own line.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Name");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Text input bound to the name property, 50 characters wide. The script above checks fields
   * called name and email, the same names as the properties set here and in the email helper.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("name");
    // Size is passed as a string attribute and sets the input's visible width, not a limit on the
    // length of the value.
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Label text for the email input, looked up under the Email key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Email");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Text input bound to the email property, 50 wide; it is the second of the two fields the script
   * checks.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f1.setProperty("email");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Label text for the address input, looked up under the Address key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Address");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Text input bound to the address property.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f2.setProperty("address");
    // At 80 it is the widest input; the other six are 50.
    _jspx_th_nested_005ftext_005f2.setSize("80");
    _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Label text for the company input, looked up under the Company key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Company");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Text input bound to the company property, 50 wide; the script does not check it.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f3.setProperty("company");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Label text for the website input, looked up under the Website key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Website");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Text input bound to the website property, 50 wide, with no client-side check in the script.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f4.setProperty("website");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Label text for the first phone input, looked up under the Phone1 key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Phone1");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Text input bound to the phone1 property, 50 wide.
   */
  private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f5 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f5.setProperty("phone1");
    _jspx_th_nested_005ftext_005f5.setSize("50");
    _jspx_th_nested_005ftext_005f5.doStartTag();
    if (_jspx_th_nested_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f5);
    return false;
  }

  /**
   * Label text for the second phone input, looked up under the Phone2 key; it is the last message
   * tag in the body.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.userGroup.billingSettings.Contact.Phone2");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Text input bound to the phone2 property, the last field before the containers close; a false
   * return lets the root method finish its body pass.
   */
  private boolean _jspx_meth_nested_005ftext_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_005ftext_005f6 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f6.setProperty("phone2");
    _jspx_th_nested_005ftext_005f6.setSize("50");
    _jspx_th_nested_005ftext_005f6.doStartTag();
    if (_jspx_th_nested_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f6);
    return false;
  }
}
