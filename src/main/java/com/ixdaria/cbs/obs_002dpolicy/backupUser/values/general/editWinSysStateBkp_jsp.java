/*
 * Renders the HTML popup for editing a policy group's default general values for Windows system
 * state backup. _jspService turns away methods other than GET, POST and HEAD, writes the head
 * includes, and exposes the EditGeneralBean attribute again as EditTabsBeanRoot in request scope.
 * Two equal tags then test that bean's useForm property: true puts the shared edit tabs inside a
 * form posting to the EditWinSysStateBkp action, and false includes them without a form. The page
 * closes with three script functions whose names start with the RightBtn request attribute.
 * Handlers are borrowed from pools made in _jspInit and freed in _jspDestroy; a helper returning
 * true means a tag asked to skip the page, and the caller returns immediately.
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

public final class editWinSysStateBkp_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * A single factory serves every instance. It supplies the per-request page context and the
   * application context from which the expression factory is read.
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
   * Each tag class has its own pool. _jspInit must create these before any request, since
   * _jspService and the helpers borrow handlers from them and hand them back only after a normal
   * end tag.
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
   * false means an EL identifier that cannot be resolved does not raise an error on this page.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The volatile field plus two null checks lets calls after the first skip the lock. The check
   * repeated inside the lock keeps racing threads from each building a factory;
   * _jsp_getInstanceManager works the same way.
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

    // Error dispatches bypass the method check, so this page can serve as an error page even when
    // the failed request used, say, DELETE.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String method = request.getMethod();
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // OPTIONS has already returned with just an Allow header; every method other than GET, POST
      // or HEAD is answered with 405 and that header.
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    JspWriter out = null;
    final editWinSysStateBkp_jsp page = this;
    JspWriter writer = null;
    PageContext context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // The call passes no error page URL, a required session, an 8192-character buffer and
      // autoflush. The content type was set beforehand so the writer encodes UTF-8.
      pageContext = jspFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // The catch block uses writer to reach the buffered output.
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
          // flush false keeps each included page's output inside this page's buffer, in the order
          // written.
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
          // The equal tags below read the bean through the id EditTabsBeanRoot, so this define has
          // to come first.
          final DefineTag defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
          defineTag.setPageContext(context);
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditGeneralBean");
          defineTag.setToScope("request");
          defineTag.doStartTag();
          // A SKIP_PAGE end stops the request here and the handler is not pooled again, while the
          // finally block still releases the page context.
          if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          this.defineTagPool.reuse(defineTag);
          Object EditTabsBeanRoot = null;
          EditTabsBeanRoot = context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // Only the block whose value matches useForm writes its body, so true and false each
          // show the tabs once.
          if (buildEqualTagUseFormTrue(htmlTag, context)) {
            return;
          }
          out.write("\r\n\t\t");
          if (buildEqualTagUseFormFalse(htmlTag, context)) {
            return;
          }
          // Each function name is the RightBtn attribute plus 0, 1 or 2; an attribute of save
          // yields save0, save1 and save2. Function 0 checks validateName before its ajax call,
          // function 1 calls ajax directly, and function 2 opens the help window.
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
          // The ordinal of this constant is what the help window receives, so changing the enum's
          // order changes the value.
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_SYSTEM_STATE_BACKUP.ordinal());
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
        // If obtaining the page context failed, the throwable is wrapped in a ServletException
        // instead.
        if (context != null) {
          context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // This runs after normal completion, after errors, and after each early return on SKIP_PAGE.
      jspFactory.releasePageContext(context);
    }
  }

  /**
   * Builds the nested form with this equal tag as its parent. true is returned if the form or this
   * tag asks to skip the page, and only a false result puts the handler back in its pool.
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
      // Passing true upward makes _jspService return at once.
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
   * Puts the edit tabs include inside a form whose action is EditWinSysStateBkp, so that include's
   * output is enclosed by the form. The result is true only when the form's end tag returns
   * SKIP_PAGE.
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
  formTag.setAction("/obs/policy/values/general/EditWinSysStateBkp");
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
   * Mirrors the true case, but tests for false and writes the edit tabs include with no enclosing
   * form.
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
