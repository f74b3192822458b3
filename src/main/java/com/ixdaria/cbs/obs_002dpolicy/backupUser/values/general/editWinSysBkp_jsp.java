/*
 * Renders the HTML popup for editing a policy group's default general values for Windows system
 * backup. _jspService rejects request methods other than GET, POST and HEAD, writes the head
 * includes, copies the EditGeneralBean attribute to EditTabsBeanRoot in request scope, and lets
 * two equal tags pick how the shared edit tabs are shown. When the bean's useForm property is true
 * they sit inside a form that posts to the EditWinSysBkp action; when it is false they are
 * included bare. The page ends with three script functions named after the RightBtn request
 * attribute. Tag handlers come from pools that _jspInit creates and _jspDestroy releases; each
 * helper returns true when a tag asks to skip the rest of the page, and its caller then returns at
 * once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editWinSysBkp_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * One factory is shared by all instances. It hands out a page context for each request and the
   * application context behind the expression factory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> dependants;
  private static final Set<String> packageImports =
      new LinkedHashSet<>(4);
  private static final Set<String> classImports;

  static {
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = new LinkedHashSet<>(3);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * There is one pool per tag class. _jspInit must fill these before the first request, because
   * _jspService and the helpers take handlers from them and give them back after a normal end tag.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool formTagPool;

  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  @Override
  public Map<String, Long> getDependants() {
    return dependants;
  }

  @Override
  public Set<String> getPackageImports() {
    return packageImports;
  }

  @Override
  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false keeps the page from raising an error when an EL identifier cannot be resolved.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the field is volatile, the first check skips the lock once the value
   * is set, and the second check inside the lock stops two racing threads from both building it.
   * _jsp_getInstanceManager follows the same pattern.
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

  @Override
  public void _jspInit() {
    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  @Override
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    equalTagPool.release();
    formTagPool.release();
  }

  @Override
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException {

    // The method check is skipped for error dispatches, so an error page reached from, for
    // example, a PUT request can still render.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String method = request.getMethod();
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // OPTIONS above ends with only an Allow header. Any other method except GET, POST and HEAD
      // gets a 405 with the same header.
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    JspWriter out = null;
    final editWinSysBkp_jsp page = this;
    JspWriter writer = null;
    PageContext context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required, the buffer holds 8192
      // characters, and autoflush is on. The content type is set first so the writer uses UTF-8.
      pageContext = jspFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // writer keeps the page writer for the catch block, which flushes or clears it there.
      writer = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      final HtmlTag htmlTag = (HtmlTag) this.htmlTagPool.get(HtmlTag.class);
      htmlTag.setPageContext(context);
      htmlTag.setParent(null);
      if (htmlTag.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // Each include passes flush false, so the included output lands in this page's buffer in
          // order.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          // This must run before the two equal tags, because they find the bean only under the id
          // EditTabsBeanRoot.
          final DefineTag defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
          defineTag.setPageContext(context);
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditGeneralBean");
          defineTag.setToScope("request");
          defineTag.doStartTag();
          // On SKIP_PAGE the method returns without giving the handler back to the pool; the
          // finally block still releases the page context.
          if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          this.defineTagPool.reuse(defineTag);
          Object EditTabsBeanRoot = null;
          EditTabsBeanRoot = context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // With useForm true only the first block writes its body; with false only the second
          // does.
          if (buildEqualTagUseFormTrue(htmlTag, context)) {
            return;
          }
          out.write("\r\n\t\t");
          if (buildEqualTagUseFormFalse(htmlTag, context)) {
            return;
          }
          // Function names join the RightBtn attribute with a digit, so an attribute of btn gives
          // btn0, btn1 and btn2. The first runs validateName and stops if it fails, the second
          // sends the ajax call at once, and the third opens the help window.
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n\t\tif (!validateName()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The help window gets the constant's ordinal, so reordering that enum changes the
          // number sent.
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_SYSTEM_BACKUP.ordinal());
          out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
        } while (htmlTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      this.htmlTagPool.reuse(htmlTag);
    } catch (final Throwable t) {
      if (!(t instanceof SkipPageException)) {
        out = writer;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final IOException e) {}
        // Without a page context the error cannot go to the page's own handling, so it is wrapped
        // in a ServletException.
        if (context != null) {
          context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // This runs on every exit, including the early returns for SKIP_PAGE.
      jspFactory.releasePageContext(context);
    }
  }

  /**
   * Builds the form with this tag as its parent. Returns true when the nested form or this tag
   * asks to skip the page; the handler goes back to the pool only on false.
   */
  private boolean buildEqualTagUseFormTrue(final JspTag parentTag, final PageContext context)
          throws Throwable {
  PageContext pageContext = context;
  JspWriter out = context.getOut();
  final HttpServletRequest request = (HttpServletRequest) context.getRequest();
  final HttpServletResponse response = (HttpServletResponse) context.getResponse();
  final EqualTag equalTag = (EqualTag) this.equalTagPool.get(EqualTag.class);
  equalTag.setPageContext(context);
  equalTag.setParent((Tag) parentTag);
  equalTag.setName("EditTabsBeanRoot");
  equalTag.setProperty("useForm");
  equalTag.setValue("true");
  if (equalTag.doStartTag() != Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t\t");
      // A true result is passed straight up so that _jspService stops writing.
      if (buildFormTag(equalTag, context)) {
        return true;
      }
      out.write("\r\n\t\t");
    } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  }
  if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
    return true;
  }
  this.equalTagPool.reuse(equalTag);
  return false;
  }

  /**
   * Wraps the edit tabs include in a form that posts to the EditWinSysBkp action, so whatever that
   * include writes sits inside the form. Returns true only when the form's end tag asks to skip
   * the page.
   */
  private boolean buildFormTag(final JspTag parentTag, final PageContext context)
          throws Throwable {
  PageContext pageContext = context;
  JspWriter out = context.getOut();
  final HttpServletRequest request = (HttpServletRequest) context.getRequest();
  final HttpServletResponse response = (HttpServletResponse) context.getResponse();
  final FormTag formTag = (FormTag) this.formTagPool.get(FormTag.class);
  formTag.setPageContext(context);
  formTag.setParent((Tag) parentTag);
  formTag.setAction("/obs/policy/values/general/EditWinSysBkp");
  if (formTag.doStartTag() != Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
      out.write("\r\n\t\t\t");
    } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  }
  if (formTag.doEndTag() == Tag.SKIP_PAGE) {
    return true;
  }
  this.formTagPool.reuse(formTag);
  return false;
  }

  /**
   * Follows the same steps as the true case, but compares against false and includes the edit tabs
   * with no form around them.
   */
  private boolean buildEqualTagUseFormFalse(final JspTag parentTag, final PageContext context)
          throws Throwable {
  PageContext pageContext = context;
  JspWriter out = context.getOut();
  final HttpServletRequest request = (HttpServletRequest) context.getRequest();
  final HttpServletResponse response = (HttpServletResponse) context.getResponse();
  final EqualTag equalTag = (EqualTag) this.equalTagPool.get(EqualTag.class);
  equalTag.setPageContext(context);
  equalTag.setParent((Tag) parentTag);
  equalTag.setName("EditTabsBeanRoot");
  equalTag.setProperty("useForm");
  equalTag.setValue("false");
  if (equalTag.doStartTag() != Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
      out.write("\r\n\t\t");
    } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  }
  if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
    return true;
  }
  this.equalTagPool.reuse(equalTag);
  return false;
  }
}
