/*
 * Renders the popup page for editing a retention policy value. It exposes the
 * EditRetentionPolicyBean request attribute under the name EditTabsBeanRoot and writes the edit
 * tabs, wrapped in a Struts form or bare depending on the bean's useForm property. It then emits a
 * script with three button handlers named after the RightBtn request attribute. Each Struts tag
 * handler is borrowed from a per-class pool built in _jspInit and freed in _jspDestroy. Each
 * helper returns its handler to the pool and reports true when a tag asks to skip the rest of the
 * page, so _jspService returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

public final class editRetentionPolicy_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Handed out by getDependants, the JspSourceDependent hook the container consults for files this
   * page depends on.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * One pool per tag class; every get is paired with a reuse on each exit path, including the
   * early SKIP_PAGE returns, so handlers go back for later requests.
   */
  private org.apache.jasper.runtime.TagHandlerPool htmlTagPool;
  private org.apache.jasper.runtime.TagHandlerPool defineTagPool;
  private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
  private org.apache.jasper.runtime.TagHandlerPool formTagPool;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before any request, because _jspService and the helpers dereference these pools
   * without checks.
   */
  public void _jspInit() {
    htmlTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the pooled handlers when the page is taken out of service; the pools are not used again
   * afterwards.
   */
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    equalTagPool.release();
    formTagPool.release();
  }

  /**
   * Writes the whole page into the buffered writer of a fresh PageContext. Any failure other than
   * SkipPageException is passed to the page context's error handling, and the context is released
   * in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // The arguments request no error page, take part in the session, and use an 8192-character
      // auto-flushing buffer. A page shorter than 8192 characters therefore stays uncommitted
      // until the end, which lets the catch block discard it.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  html:html
      org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      // When html:html returns SKIP_BODY, none of the markup inside it is written and control goes
      // straight to doEndTag.
      int evalHtmlTag = htmlTag.doStartTag();
      if (evalHtmlTag != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" \r\n<head> \r\n");
          // Includes run with flush false, so earlier output stays in the buffer rather than
          // committing the response. The three headers appear in this order inside head.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n");
          out.write("<div class=\"tab_popup_left_block\"></div>\r\n");
          out.write("<div class=\"tab_popup_content\">\r\n\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          defineTag.setPageContext(_jspx_page_context);
          defineTag.setParent(htmlTag);
          // Copies the EditRetentionPolicyBean attribute to EditTabsBeanRoot in request scope,
          // typed as the bean. Both helpers below test useForm on EditTabsBeanRoot, so this must
          // run before them.
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditRetentionPolicyBean");
          defineTag.setToScope("request");
          defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean");
          defineTag.doStartTag();
          if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            defineTagPool.reuse(defineTag);
            return;
          }
          defineTagPool.reuse(defineTag);
          EditRetentionPolicyBean retentionPolicyBean = null;
          // findAttribute searches page, request, session and application scope in turn. The bean
          // read here drives the help-ordinal choice in the script further down.
          retentionPolicyBean = (com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The two helpers test useForm against "true" and "false" respectively, so at most one
          // of them writes the tabs. For example, useForm true yields the form-wrapped tabs, and
          // the second helper writes nothing.
          if (writeEditTabsInForm(htmlTag, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (writeEditTabsWithoutForm(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
          // The attribute is printed as a function-name prefix: a RightBtn value of X defines X0,
          // X1 and X2, one per button.
          out.print( request.getAttribute("RightBtn") );
          // Button 0 posts through ajax only after both client-side validators pass; button 1
          // below posts without validating.
          out.write("0(input) {\r\n\tif (!validateName() || !validateRetentionPolicy()) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print( "[Error]" );
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("1(input) {\r\n\t");
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print( "[Error]" );
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("2(input) {\r\n\t");
          out.write("\r\n\tvar sHelpItemOrdinal;\r\n\t");
          // The applied modules' type name is compared with each ValueType name. DEFAULT selects
          // the default-values help mapping and PREEMPTED the preempted one, and the chosen
          // ordinal is written into the script as a quoted string.
          if (AbstractValueSettings.ValueType.DEFAULT.getName().equals(retentionPolicyBean.getAppliedModules().getType())) {
          out.write("\r\n\t\tsHelpItemOrdinal = '");
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_RETENTION_POLICY_RETENTION_POLICY.ordinal());
          out.write("';\r\n\t");
          } else if (AbstractValueSettings.ValueType.PREEMPTED.getName().equals(retentionPolicyBean.getAppliedModules().getType())) {
          out.write("\r\n\t\tsHelpItemOrdinal = '");
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_RETENTION_POLICY_RETENTION_POLICY.ordinal());
          out.write("';\r\n\t");
          }
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', sHelpItemOrdinal);\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
          // The body is written again only while html:html returns EVAL_BODY_AGAIN; any other
          // result ends the loop.
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (htmlTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        htmlTagPool.reuse(htmlTag);
        return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately ended the page, so it is swallowed. Otherwise,
      // if the response is already committed, the buffered output is flushed; if not, the partial
      // page is discarded before error handling. An IOException from this step is ignored so that
      // the original throwable is the one reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs after the early returns as well, so the page context is released on every path.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeEditTabsInForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    // Runs the body only when the useForm property of EditTabsBeanRoot equals the string "true".
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("true");
    int evalEqualTag = equalTag.doStartTag();
    if (evalEqualTag != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        // A skip requested by the nested form is passed straight up to _jspService.
        if (writeEditForm(equalTag, _jspx_page_context))
          return true;
        out.write(" \r\n\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      equalTagPool.reuse(equalTag);
      return true;
    }
    equalTagPool.reuse(equalTag);
    return false;
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeEditForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
    formTag.setPageContext(_jspx_page_context);
    formTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    // The tabs included inside this form submit their fields to this action path.
    formTag.setAction("/obs/policy/values/retentionPolicy/EditRetentionPolicy");
    int evalFormTag = formTag.doStartTag();
    if (evalFormTag != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \r\n\t\t\t");
        // This include sits within the form body, so its output appears between the form's opening
        // and closing tags.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (formTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      formTagPool.reuse(formTag);
      return true;
    }
    formTagPool.reuse(formTag);
    return false;
  }

  // Returns true when the rest of the page must be skipped.
  private boolean writeEditTabsWithoutForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    // The same test as the form variant but against "false". In this case the tabs are included
    // with no enclosing form.
    equalTag.setValue("false");
    int evalEqualTag = equalTag.doStartTag();
    if (evalEqualTag != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      equalTagPool.reuse(equalTag);
      return true;
    }
    equalTagPool.reuse(equalTag);
    return false;
  }
}
