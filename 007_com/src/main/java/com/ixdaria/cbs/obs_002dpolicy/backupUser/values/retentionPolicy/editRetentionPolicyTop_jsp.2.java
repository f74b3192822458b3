package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

// Page service method of the retention policy editor. The tag helper methods it calls
// (_jspx_meth_*) are declared elsewhere in this class.
public final class editRetentionPolicyTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports {

  /**
   * A single factory shared by every request; it hands out and takes back the page context for
   * each call of _jspService.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();
  /**
   * Each pool holds handlers for one tag with one exact set of attributes. A handler taken from a
   * pool goes back to that same pool through reuse, and only after its doEndTag did not ask to
   * skip the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005froot_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick;
  /**
   * The two select pools differ only in whether styleId is set, so the period and unit selects
   * cannot share handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList;

  /**
   * Renders the retention policy editor around the EditRetentionPolicyBean. The output has three
   * parts: an applied-modules section, a retention-type switch with simple and advanced panels,
   * and the client-side validation scripts. Every early return still reaches the finally block, so
   * the page context is always released.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page reached from any request
    // method can still render.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with the Allow header and an empty body; the page is not rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD or OPTIONS gets 405 with the same Allow list.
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
    // _jspx_out keeps the top-level writer. out may be replaced by a body buffer at the root tag,
    // so the catch block restores this one before clearing or flushing.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type has to be set before the page context opens the writer, or the utf-8
      // charset would not apply to the output.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-byte buffer, and
      // auto-flush on. Because output is buffered, a failure before 8192 bytes are written can
      // still be cleared in the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      { // <nest:root>
        final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nest_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_0026_005fnest_005froot_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
        _jspx_th_nest_005froot_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nest_005froot_005f0.setParent(null);
        // Nested tags inside this root resolve their property paths relative to the bean named
        // EditRetentionPolicyBean. For example, "appliedModules.type" is read from that bean.
        _jspx_th_nest_005froot_005f0.setName("EditRetentionPolicyBean");
        final int _jspx_eval_nest_005froot_005f0 = _jspx_th_nest_005froot_005f0.doStartTag();
        // If doStartTag asked for a buffered body, output goes into a pushed body content until
        // the matching popBody after the loop. The two checks must stay paired, or the writer
        // stack is left unbalanced.
        if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nest_005froot_005f0);
          }
          do {
            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
            // Each helper returns true when a tag inside it asked to skip the rest of the page.
            // Rendering then stops at once, and the root handler is not returned to its pool.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("</h2>\r\n\t\t");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
            { // <nest:equal>
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f9.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f9.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fequal_005f9.setProperty("appliedModules.type");
              // The comparison uses the name of the DEFAULT value type, so the bean's type string
              // must match that name exactly.
              _jspx_th_nest_005fequal_005f9.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              final int _jspx_eval_nest_005fequal_005f9 = _jspx_th_nest_005fequal_005f9.doStartTag();
              if (_jspx_eval_nest_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\tchangeOS(\"");
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nest_005fequal_005f9, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f9.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // A SKIP_PAGE result returns before reuse, so the handler is not put back into the
              // pool.
              if (_jspx_th_nest_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nest_005fequal_005f9);
            }
            out.write("\r\n\t");
            if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
            // The OS names come from Policy.OS so the script compares against the same strings the
            // server uses. changeOS compares with ==, so any other value matches no branch and
            // leaves every module checkbox as it was.
            out.print(Policy.OS.WINDOWS.getName());
            // The Windows branch enables every module except linuxBareMetal and proxmoxVE.
            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
            out.print(Policy.OS.MAC.getName());
            // The Mac branch turns off notes, the msEx*, mssql, msHyperV, msSys*, shadowProtect
            // and tibero modules, and also the two that are off on Windows.
            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
            out.print(Policy.OS.LINUX.getName());
            // The Linux branch turns off the Windows-only modules but turns on linuxBareMetal,
            // tibero and proxmoxVE. Each id used here must equal the id of a checkbox in the
            // module table below.
            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
            // setModule enables a checkbox only when the OS allows it and the element "<id>Show"
            // holds the string "true". In every other case, including when "<id>Show" is missing,
            // the checkbox is disabled and unchecked, so a module unavailable for the OS can never
            // stay selected.
            out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
            out.write(" \r\n\t\t");
            out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
            // The count relies on the applied-module table being the first table in the document.
            // A table rendered earlier would be counted instead. With zero checked inputs the user
            // is alerted and the form is refused.
            out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
            out.write("\r\n</script>\r\n\r\n");
            if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n\r\n");
            if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            { // <nest:equal>
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f10.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f10.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fequal_005f10.setProperty("appliedModules.type");
              _jspx_th_nest_005fequal_005f10.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              final int _jspx_eval_nest_005fequal_005f10 = _jspx_th_nest_005fequal_005f10.doStartTag();
              if (_jspx_eval_nest_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // The helper writes inside the still-open div tag, so whatever it produces must
                  // be attribute text.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write("\r\n\t");
                  if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f10.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nest_005fequal_005f10);
            }
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            out.write("\r\n");
            if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f3.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f3.setProperty("appliedModules.applyToAll");
              _jspx_th_nest_005fnotEqual_005f3.setValue("true");
              final int _jspx_eval_nest_005fnotEqual_005f3 = _jspx_th_nest_005fnotEqual_005f3.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Every cell follows the same order: hidden field, then the equal/notEqual pair,
                  // then the checkbox control and its label. setModule looks up "<id>" and
                  // "<id>Show", so the ids rendered by these helpers must keep that form, or the
                  // OS switch stops affecting the cell.
                  if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  // Labels are looked up in the message bundle using the request's locale, so each
                  // BSETTYPE_ key must exist in the bundle.
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                  // The table runs three cells to a row. The 21 cells here match the 21 ids
                  // switched in changeOS one to one, so a module added to one list needs adding to
                  // the other.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f18(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                  // From this row on, the label opens in the same write as the row. Spacing
                  // differs from the rows above, but the cell structure is the same.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f17(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f19(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f18(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f20(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f20(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f19(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f21(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  // The last row holds PostgreSQL, workspace and proxmox cells, which keeps the
                  // table at three cells per row.
                  out.write("\r\n\t</tr>\r\n\t");
                  out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f20(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f22(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f22(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f21(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f23(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f22(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f24(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  out.write("\r\n</table>\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f3);
            }
            out.write("\r\n");
            out.write("\r\n");
            { // <nest:equal>
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f12.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f12.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fequal_005f12.setProperty("appliedModules.type");
              _jspx_th_nest_005fequal_005f12.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              final int _jspx_eval_nest_005fequal_005f12 = _jspx_th_nest_005fequal_005f12.doStartTag();
              if (_jspx_eval_nest_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  { // <nest:radio>
                    final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nest_005fradio_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nest_005fradio_005f0.setParent(_jspx_th_nest_005fequal_005f12);
                    // All three radios bind the same property, so they form one group. The one
                    // whose value equals the bean's current mode renders as checked; if the mode
                    // matches none, none is checked.
                    _jspx_th_nest_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nest_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                    _jspx_th_nest_005fradio_005f0.setStyleId("prepend");
                    // The return value of doStartTag is not needed because the radio has no body;
                    // only doEndTag can stop the page.
                    _jspx_th_nest_005fradio_005f0.doStartTag();
                    if (_jspx_th_nest_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nest_005fradio_005f0);
                  }
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  { // <nest:radio>
                    final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nest_005fradio_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_nest_005fradio_005f1.setParent(_jspx_th_nest_005fequal_005f12);
                    _jspx_th_nest_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nest_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                    _jspx_th_nest_005fradio_005f1.setStyleId("append");
                    _jspx_th_nest_005fradio_005f1.doStartTag();
                    if (_jspx_th_nest_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nest_005fradio_005f1);
                  }
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  { // <nest:radio>
                    final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nest_005fradio_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nest_005fradio_005f2.setParent(_jspx_th_nest_005fequal_005f12);
                    _jspx_th_nest_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nest_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                    // The style ids "prepend", "append" and "override" are the element ids scripts
                    // can use to reach each radio.
                    _jspx_th_nest_005fradio_005f2.setStyleId("override");
                    _jspx_th_nest_005fradio_005f2.doStartTag();
                    if (_jspx_th_nest_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nest_005fradio_005f2);
                  }
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f12.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nest_005fequal_005f12);
            }
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The bean is copied to request scope under ListTableBeanRoot so the page included
            // later through /atl/listTable.jsp can find it. A page-scope attribute would not be
            // visible to the included page.
            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag)_005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
            _jspx_th_bean_005fdefine_005f0.setName("EditRetentionPolicyBean");
            _jspx_th_bean_005fdefine_005f0.setToScope("request");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
            _jspx_page_context.findAttribute("ListTableBeanRoot");
            out.write("\r\n\t\t");
            // With value set, the define stores the literal string "listAdvancedPolicies", not a
            // property read from the bean. It goes to request scope for the same included table
            // page.
            org.apache.struts.taglib.bean.DefineTag _jspx_th_nest_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag)_005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_nest_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nest_005fdefine_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_nest_005fdefine_005f0.setId("ListTableBeanNest");
            _jspx_th_nest_005fdefine_005f0.setValue("listAdvancedPolicies");
            _jspx_th_nest_005fdefine_005f0.setType("java.lang.String");
            _jspx_th_nest_005fdefine_005f0.setToScope("request");
            _jspx_th_nest_005fdefine_005f0.doStartTag();
            if (_jspx_th_nest_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid.reuse(_jspx_th_nest_005fdefine_005f0);
            java.lang.String ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
            out.write("\r\n\t\t");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n<script type=\"text/javascript\">\r\n");
            out.write("\r\nfunction changeRetentionType(value) {\r\n\tif (value == \"");
            // "SIMPLE" and "ADVANCED" must stay identical to the radio values, to the notEqual
            // checks that hide the two panels, and to the check in validateRetentionPolicy.
            out.print("SIMPLE");
            out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t$(\"#advRetentionPolicy\").hide();\r\n\t} else if (value == \"");
            out.print("ADVANCED");
            out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t$(\"#advRetentionPolicy\").show();\r\n\t}\r\n}\r\n\r\n$(function() {\r\n\t");
            // change2Combobox targets the element with id "period", which is the styleId given to
            // the period select below.
            out.write("\r\n\tchange2Combobox($(\"#period\"));\r\n});\r\n</script>\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n<div ");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f5.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f5.setProperty("clientType");
              _jspx_th_nest_005fnotEqual_005f5.setValue("ACB");
              final int _jspx_eval_nest_005fnotEqual_005f5 = _jspx_th_nest_005fnotEqual_005f5.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" class=\"cbs-main_container\" ");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f5);
            }
            out.write(">\r\n");
            out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
            if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
            // The toggle's onclick shows or hides the div with id "retentionPolicy" written just
            // below, so that id must not change.
            CheckboxTag _jspx_th_atl_005fcheckbox_005f0 = (CheckboxTag)_005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.get(CheckboxTag.class);
            _jspx_th_atl_005fcheckbox_005f0.setPageContext(_jspx_page_context);
            _jspx_th_atl_005fcheckbox_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_atl_005fcheckbox_005f0.setProperty("enabled");
            _jspx_th_atl_005fcheckbox_005f0.setValue("true");
            _jspx_th_atl_005fcheckbox_005f0.setOnclick("setVisible('#retentionPolicy', this.checked);");
            _jspx_th_atl_005fcheckbox_005f0.setStyleId("retentionPolicyEnabled");
            // All retention inputs on this page pass the same RetentionPolicySettings write
            // privilege name to their tags.
            _jspx_th_atl_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
            _jspx_th_atl_005fcheckbox_005f0.doStartTag();
            if (_jspx_th_atl_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_atl_005fcheckbox_005f0);
            out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
            out.write("\r\n");
            out.write("\r\n<div id=\"retentionPolicy\"");
            // The helper writes into the open retentionPolicy div tag, so its output must be
            // attribute text.
            if (_jspx_meth_nested_005fequal_005f26(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write(">\r\n");
            out.write("\r\n");
            if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f6.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f6.setProperty("clientType");
              _jspx_th_nest_005fnotEqual_005f6.setValue("ACB");
              final int _jspx_eval_nest_005fnotEqual_005f6 = _jspx_th_nest_005fnotEqual_005f6.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t");
                  out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                  RadioTag _jspx_th_atl_005fradio_005f0 = (RadioTag)_005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.get(RadioTag.class);
                  _jspx_th_atl_005fradio_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_atl_005fradio_005f0.setParent(_jspx_th_nest_005fnotEqual_005f6);
                  _jspx_th_atl_005fradio_005f0.setProperty("retentionType");
                  _jspx_th_atl_005fradio_005f0.setValue("SIMPLE");
                  // Clicking either radio swaps the visible panel on the client without a round
                  // trip. The bean's retentionType changes only when the form is submitted.
                  _jspx_th_atl_005fradio_005f0.setOnclick("changeRetentionType(this.value)");
                  _jspx_th_atl_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                  _jspx_th_atl_005fradio_005f0.doStartTag();
                  if (_jspx_th_atl_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_atl_005fradio_005f0);
                  out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nest_005fnotEqual_005f6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
                  out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                  RadioTag _jspx_th_atl_005fradio_005f1 = (RadioTag)_005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.get(RadioTag.class);
                  _jspx_th_atl_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_atl_005fradio_005f1.setParent(_jspx_th_nest_005fnotEqual_005f6);
                  _jspx_th_atl_005fradio_005f1.setProperty("retentionType");
                  _jspx_th_atl_005fradio_005f1.setValue("ADVANCED");
                  _jspx_th_atl_005fradio_005f1.setOnclick("changeRetentionType(this.value)");
                  _jspx_th_atl_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                  _jspx_th_atl_005fradio_005f1.doStartTag();
                  if (_jspx_th_atl_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_atl_005fradio_005f1);
                  out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nest_005fnotEqual_005f6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f6);
            }
            // The simple panel starts hidden unless retentionType is exactly "SIMPLE", and the
            // advanced panel unless it is exactly "ADVANCED". Any other value starts both hidden
            // until a radio is clicked.
            out.write("\r\n<div id=\"simpleRetentionPolicy\"");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f7.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f7.setProperty("retentionType");
              _jspx_th_nest_005fnotEqual_005f7.setValue("SIMPLE");
              final int _jspx_eval_nest_005fnotEqual_005f7 = _jspx_th_nest_005fnotEqual_005f7.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f7.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f7);
            }
            out.write(">\r\n");
            if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            out.write("\r\n");
            // The combobox wrapper's value attribute is filled by the helper, then closed with the
            // quote and bracket written one character at a time.
            out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
            if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write('"');
            out.write('>');
            // The period select takes its options from the bean's dayList. Its styleId "period" is
            // what change2Combobox and the validation fallback name rely on.
            SelectTag _jspx_th_extselect_005f0 = (SelectTag)_005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList.get(SelectTag.class);
            _jspx_th_extselect_005f0.setPageContext(_jspx_page_context);
            _jspx_th_extselect_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_extselect_005f0.setOptionsProperty("dayList");
            _jspx_th_extselect_005f0.setProperty("period");
            _jspx_th_extselect_005f0.setStyleId("period");
            _jspx_th_extselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
            _jspx_th_extselect_005f0.doStartTag();
            if (_jspx_th_extselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList.reuse(_jspx_th_extselect_005f0);
            out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
            // The unit select has no styleId, so scripts cannot reach it by id.
            SelectTag _jspx_th_extselect_005f1 = (SelectTag)_005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList.get(SelectTag.class);
            _jspx_th_extselect_005f1.setPageContext(_jspx_page_context);
            _jspx_th_extselect_005f1.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_extselect_005f1.setOptionsProperty("unitList");
            _jspx_th_extselect_005f1.setProperty("unit");
            _jspx_th_extselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
            _jspx_th_extselect_005f1.doStartTag();
            if (_jspx_th_extselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList.reuse(_jspx_th_extselect_005f1);
            out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f8.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f8.setProperty("retentionType");
              _jspx_th_nest_005fnotEqual_005f8.setValue("ADVANCED");
              final int _jspx_eval_nest_005fnotEqual_005f8 = _jspx_th_nest_005fnotEqual_005f8.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f8);
            }
            out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
            if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("</h3>\r\n");
            // The advanced rules table is rendered by the included page with the same request,
            // which is how it sees ListTableBeanRoot and ListTableBeanNest. flush=false leaves the
            // buffer unflushed before the include, so the response can still be cleared on a later
            // error.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction validateRetentionPolicy()  {\r\n\t");
            out.write("\r\n\t");
            // The radio is found by the name 'retentionPolicy.retentionType'. If the radios render
            // under another name, type is undefined and validation takes the simple branch.
            out.write("\r\n\tvar type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n\tif (type == \"");
            out.print("ADVANCED");
            out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
            // TableID is read only after the include, so the table page or earlier code must set
            // it by then. If it is missing, print writes "null", the selector "#null tr" matches
            // no rows, and advanced validation always alerts.
            out.print(request.getAttribute("TableID"));
            // Only rows carrying a rowid attribute count, so header rows are ignored. An advanced
            // policy with zero rules is refused.
            out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
            out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            // The period input may be named "retentionPolicy.period" or just "period"; the check
            // tries the first and falls back to the second. The value must be non-empty and then
            // pass validateDecimal.
            out.write("\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
            out.write("\r\n\t</div>\r\n</div>\r\n");
            // The root body is rendered once unless the root tag asks to evaluate it again.
            int evalDoAfterBody = _jspx_th_nest_005froot_005f0.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // popBody is called only when a body buffer was pushed, which restores the writer that
          // was in use before the root tag.
          if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        // A SKIP_PAGE result at the root skips putting the root handler back into its pool.
        if (_jspx_th_nest_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _005fjspx_005ftagPool_0026_005fnest_005froot_005fname.reuse(_jspx_th_nest_005froot_005f0);
      }
    } catch (final java.lang.Throwable t) {
      // SkipPageException is the normal way a tag stops the page, so it is neither reported nor
      // handled as an error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // A buffer size of 0 means there is nothing buffered to clear. Otherwise, once the
        // response is committed the buffered output can only be flushed; before that it is dropped
        // so error output is not mixed with a half-written page.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final java.io.IOException e) {}
        // If the page context was never created, the failure happened before rendering and is
        // wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE and the error path.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

}
