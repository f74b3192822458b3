/*
 * Renders the destination step of the add-backup-set wizard as an HTML popup page. Each request
 * first includes shared head and body fragments. It then places the bean named EditBackupSetBean
 * in request scope as EditTabsBeanRoot and includes the edit tabs, inside a Struts form when the
 * bean's useForm is true and without one when it is false. After that it writes JavaScript button
 * handlers whose names start with the RightBtn request attribute, and shows and clears any pending
 * error message. Tag handler pools are created in _jspInit, borrowed and returned during each
 * request, and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditDestination;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The container calls _jspInit once, then _jspService for each request, then _jspDestroy, so the
 * pool fields are set before any request uses them.
 */
public final class editDestination_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * One factory shared by all instances; it hands out and takes back page contexts and supplies
   * the application context used for the EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this map, so getDependants returns null.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * Package imports reported through getPackageImports.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Class imports reported through getClassImports.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the entries in the order they are added.
    _jspx_imports_packages = new LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(6);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditDestination");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
  }

  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the runtime not to raise an error when an EL identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Both fields are volatile so that a reference written inside the lock is fully visible to
   * threads that read it without locking.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Double-checked lazy creation. The outer test skips the lock once the factory exists, and the
   * inner test stops a second thread that was waiting on the lock from creating it again.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, here for the instance manager taken
   * from the servlet config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Each pool holds reusable handlers for one tag and attribute combination. The pools are null
   * until _jspInit runs, so a request served before then would fail on the first get.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005ftoScope_005fproperty_005fname_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname;

  /**
   * Creates the five pools from the servlet config; _jspService depends on all of them.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fhtml_005fhtml = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005ftoScope_005fproperty_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit; handlers still borrowed at that point are not
   * returned.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fhtml_005fhtml.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005ftoScope_005fproperty_005fname_005fid.release();
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.release();
    _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.release();
  }

  /**
   * Writes the whole page in document order. Each tag is borrowed from its pool, configured, run
   * through its start, body and end steps, and returned to the pool only when its end step allows
   * the page to continue.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Error dispatches skip the method check, so an error page can still be rendered for a request
    // that used any method.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is answered with 405 and the same Allow header.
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
      // The content type is set before the page context and writer exist, so the writer encodes
      // output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The blank lines are kept as written; they precede the html element.
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  html:html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_005fhtml_005f0 = (org.apache.struts.taglib.html.HtmlTag) _005fjspx_005ftagPool_005fhtml_005fhtml.get(org.apache.struts.taglib.html.HtmlTag.class);
      // The html tag is outermost, so it has no parent; the tags below use it as their parent.
      _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fhtml_005f0.setParent(null);
      int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
      // The body is written only when doStartTag does not return SKIP_BODY. It repeats while
      // doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_html_005fhtml_005f0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("<head>\r\n");
          out.write("\t");
          // Includes run with flush false, so their output joins the current buffer and the
          // response is not committed yet.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write("\r\n");
          out.write("\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n");
          out.write("\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n" +
              "</head>\r\n");
          out.write("<body>\r\n" +
              "\t");
          out.write("\r\n" +
              "\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n"
              + "\t<div class=\"popup_left_block\"></div>\r\n"
              + "\t<div class=\"popup_content\">\r\n"
              + "\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005ftoScope_005fproperty_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
          // Looks up the bean named EditBackupSetBean and stores it under the id EditTabsBeanRoot
          // in request scope. The logic:equal helpers below find it by that name.
          _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
          _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");
          _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
          _jspx_th_bean_005fdefine_005f0.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
          // SKIP_PAGE ends the request here without returning the handler to its pool; the finally
          // block still releases the page context.
          if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005ftoScope_005fproperty_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
          java.lang.Object jspTemp;
          // The scriptlets below call getters on this local directly, so a bean must have been
          // found under EditTabsBeanRoot.
          EditBackupSetBean EditTabsBeanRoot = (EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n"
              + "\t\t");
          // Each helper returns true when the rest of the page must be skipped. With useForm
          // "true" the tabs sit inside a form. With "false" they are included bare. With any other
          // value neither helper includes them.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("\r\n"
              + "\t\t");
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("\r\n"
              + "\t</div>\r\n"
              + "\t<script type=\"text/javascript\">\r\n"
              + "\tfunction validateInput() {\r\n"
              + "\t\tif (!validateDestinations()) {\r\n"
              + "\t\t\treturn false;\r\n"
              + "\t\t}\r\n"
              + "\t\treturn true;\r\n"
              + "\t}\r\n"
              + "\r\n"
              + "\tfunction ");
          // The attribute is printed unescaped as the prefix of four function names. For example,
          // an attribute of "RightBtn" yields RightBtn0 to RightBtn3, and a null attribute prints
          // as "null", giving null0.
          out.print(request.getAttribute("RightBtn"));
          // Handler 0 copies the clicked button's name into the callTrigger field and submits the
          // whole form.
          out.write("0(input) {\r\n"
              + "\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
              + "\t\tinput.form.submit();\r\n"
              + "\t}\r\n"
              + "\r\n"
              + "\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          // The validateInput check is written into handler 1 only when at least one of the four
          // general flags is set. Otherwise handler 1 submits without client-side validation.
          if (EditTabsBeanRoot.getGeneral().isPreempted() || EditTabsBeanRoot.getGeneral().isServerRun() || EditTabsBeanRoot.getGeneral().isProxmoxVEType() || EditTabsBeanRoot.getGeneral().isGWSType()) {
            out.write("\r\n"
                + "\t\t\tif (!validateInput()) {\r\n"
                + "\t\t\t\treturn;\r\n"
                + "\t\t\t}\r\n"
                + "\t\t");
          }
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          // The server decides here which body handler 1 gets: an ajax call when the set is ready
          // to be created, otherwise the same callTrigger and submit steps as handler 0.
          if (EditDestination.isReadyToCreateBackupSet(EditTabsBeanRoot)) {
            out.write("\r\n"
                + "\t\t\t");
            out.write("\r\n"
                + "\t\t\tajax(input.form, input.name, \"");
            out.print("[Error]");
            out.write("\", null);\r\n"
                + "\t\t");
          } else {
            out.write("\r\n"
                + "\t\t\t");
            out.write("\r\n"
                + "\t\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                + "\t\t\tinput.form.submit();\r\n"
                + "\t\t");
          }
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t}\r\n"
              + "\r\n"
              + "\tfunction ");
          // Handler 2 always uses ajax and passes one more argument, true, than handler 1 does.
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n"
              + "\t}\r\n"
              + "\r\n"
              + "\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("3(input) {\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\tconst iHelp = '");
          // The help id is the ordinal of one of two mapping constants, the GWS one when isGWSType
          // is true. The number is written inside quotes, so the script receives it as a string.
          out.print(EditTabsBeanRoot.getGeneral().isGWSType() ? IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_DESTINATION_GWS.ordinal() : IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_DESTINATION.ordinal());
          out.write("';\r\n"
              + "\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', iHelp);\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t}\r\n"
              + "\r\n"
              + "\t");
          out.write("\r\n"
              + "\t$(document).ready(function() {\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          // On load, keyboard focus goes to the first select element on the page.
          out.write("\r\n"
              + "\t\t$('select').eq(0).focus();\r\n"
              + "\t\t");
          out.write("\r\n"
              + "\t\t");
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005flogic_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005flogic_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005flogic_005fnotEqual_005f0.setParent(_jspx_th_html_005fhtml_005f0);
          // Nested notEqual on EditBackupSetBean: the body runs only when its errorMessage
          // property differs from the empty value set here.
          _jspx_th_nested_005flogic_005fnotEqual_005f0.setName("EditBackupSetBean");
          _jspx_th_nested_005flogic_005fnotEqual_005f0.setProperty("errorMessage");
          _jspx_th_nested_005flogic_005fnotEqual_005f0.setValue("");
          int _jspx_eval_nested_005flogic_005fnotEqual_005f0 = _jspx_th_nested_005flogic_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_nested_005flogic_005fnotEqual_005f0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n"
                  + "\t\t\talert('");
              // escapeEcmaScript keeps quotes, backslashes and line breaks in the message from
              // ending the single-quoted alert string early.
              out.print(StringEscapeUtils.escapeEcmaScript(EditTabsBeanRoot.getErrorMessage()));
              out.write("');\r\n"
                  + "\t\t\t");
              // After the message is written, the bean is flagged with setResetErrorMessage(true)
              // and its message is cleared. A later render of the same bean then has no message,
              // so the notEqual body does not run again.
              EditTabsBeanRoot.setResetErrorMessage(true);
              out.write("\r\n"
                  + "\t\t\t");
              EditTabsBeanRoot.setErrorMessage("");
              out.write("\r\n"
                  + "\t\t");
              // Same repeat rule as the outer html tag body.
              int evalDoAfterBody = _jspx_th_nested_005flogic_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005flogic_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // Reached only when doEndTag did not ask to skip the page.
          _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005flogic_005fnotEqual_005f0);
          out.write("\r\n"
              + "\t\t");
          // Ctrl with keyCode 188 (comma) clicks the visible input named RightBtn0, and keyCode
          // 190 (period) clicks RightBtn1. The focused input is blurred before the click.
          out.write("\r\n"
              + "\t});\r\n"
              + "\t$(document).on('keydown', function(event) {\r\n"
              + "\t\tif (event.ctrlKey && event.keyCode == 188) { // Ctrl+,\r\n"
              + "\t\t\tevent.preventDefault();\r\n"
              + "\t\t\t$('input:focus').blur();\r\n"
              + "\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n"
              + "\t\t} else if (event.ctrlKey && event.keyCode == 190) { // Ctrl+.\r\n"
              + "\t\t\tevent.preventDefault();\r\n"
              + "\t\t\t$('input:focus').blur();\r\n"
              + "\t\t\t$('input[name=\"RightBtn1\"]:visible').trigger('click');\r\n"
              + "\t\t}\r\n"
              + "\t});\r\n"
              + "\t</script>\r\n"
              + "</body>\r\n");
          // Ends the html body loop unless the tag asks for another pass.
          int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_html_005fhtml_005f0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException signals a deliberate stop, so it is not treated as an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // If part of the response is already committed, the buffer is flushed. Otherwise the
        // partial page is discarded so error output starts from an empty buffer.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the throwable goes to its page-exception handling. Without one, it
        // is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the form-wrapped tabs when EditTabsBeanRoot's useForm equals "true". It returns true
   * only when the page must stop, either because the nested form asked to skip the page or because
   * this tag's end step returned SKIP_PAGE.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(
      jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f0 = (org.apache.struts.taglib.logic.EqualTag) _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    // The bean is found by the id that bean:define stored, so this helper must run after that
    // define tag.
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
            + "\t\t\t");
        // A skip request from the form is passed up unchanged, and this tag is not returned to its
        // pool.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n"
            + "\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler returns to its pool only on the normal path, and false tells the caller to
    // continue.
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }

  /**
   * Opens a Struts form whose action is the EditDestination path and includes the edit tabs inside
   * it. It returns true when the form's end step asks to skip the page.
   */
  private boolean _jspx_meth_html_005fform_005f0(
      jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fequal_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest)_jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse)_jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_005fform_005f0 = (org.apache.struts.taglib.html.FormTag) _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fequal_005f0);
    _jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/addWizard/EditDestination");
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
            + "\t\t\t\t");
        // The tabs are included within the form body, so any fields they write are submitted by
        // the form.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n"
            + "\t\t\t");
        int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE from the form's end step ends processing and leaves this handler out of its pool.
    if (_jspx_th_html_005fform_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
    return false;
  }

  /**
   * Counterpart of the first logic:equal helper. When useForm equals "false" it includes the same
   * tabs with no enclosing form, so no form element is opened around them.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(
      jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest)_jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse)_jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f1 = (org.apache.struts.taglib.logic.EqualTag) _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    // Compared as the literal "false"; the two helpers share one pool because they use the same
    // tag and attribute set.
    _jspx_th_logic_005fequal_005f1.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
            + "\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n"
            + "\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Same stop rule as the other helpers: SKIP_PAGE returns true before the handler goes back to
    // its pool.
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }
}
