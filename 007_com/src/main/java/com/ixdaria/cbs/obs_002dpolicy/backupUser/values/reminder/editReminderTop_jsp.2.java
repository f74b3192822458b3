package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;

import java.io.IOException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the top of the edit reminder page for EditReminderBean: the applied-module checkboxes
 * with their OS-driven script, the mode radios for preempted values, and the logout and offline
 * backup reminder sections. Every tag sits under one nested root named EditReminderBean, so all
 * nested property paths resolve from that bean.
 */
public final class editReminderTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Tag handler pools. An instance taken with get carries the state set by its setters for this
   * request. It goes back with reuse only after its doEndTag has finished.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool radioTagPool;
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool checkboxTagPool2;

  /**
   * Filters the HTTP method, then writes the page in document order. It stops early whenever a tag
   * returns SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method filter, so an error page can still render for a request
    // made with any method.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405, and the Allow header lists
      // what is accepted.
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
    final java.lang.Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // The page context is created with a session and an auto-flushing 8192-byte buffer. No error
      // page URL is given, so handlePageException passes the failure on to the container. Until
      // the first 8192 bytes are written, nothing is committed, and the catch block can still
      // discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  nested:define
      DefineTag _jspx_th_nested_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
      _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fdefine_005f0.setParent(null);
      // Copies the EditReminderBean attribute under the id EditTabsBean. The type string must name
      // the bean's class, or the cast below fails.
      _jspx_th_nested_005fdefine_005f0.setId("EditTabsBean");
      _jspx_th_nested_005fdefine_005f0.setName("EditReminderBean");
      _jspx_th_nested_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean");
      _jspx_th_nested_005fdefine_005f0.doStartTag();
      // Returning on SKIP_PAGE leaves the handler out of its pool. The finally block still
      // releases the page context.
      if (_jspx_th_nested_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      defineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
      // findAttribute searches page, request, session and application scope in that order, and
      // returns null when no scope holds the name. A bean of another type throws
      // ClassCastException here, which ends up in the catch block.
      EditReminderBean EditTabsBean = (EditReminderBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditReminderBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // When doStartTag returns EVAL_BODY_BUFFERED, body output goes into a BodyContent and "out"
      // points at it. EVAL_BODY_INCLUDE writes straight to the page writer. SKIP_BODY renders
      // nothing inside the root, which is the whole visible page.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        do {
          // The heading text comes from a message helper. Its true return stops the page like any
          // other skip.
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("appliedModules.type");
          // Only for the DEFAULT value type, changeOS runs on page load with the current OS value.
          // This puts the module checkboxes into the state the OS table prescribes before the user
          // touches anything.
          _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\tchangeOS(\"");
              // The helper's output lands inside a double-quoted JavaScript string passed to
              // changeOS, so it must not contain a double quote or a line break. A true return
              // from any helper means a tag asked to skip the rest of the page, and rendering
              // stops at once.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                return;
              out.write("\");\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // changeOS compares the rendered Policy.OS names with ==. A value matching none of the
          // three branches changes nothing. Each branch sets all 21 module ids. An id left out of
          // a branch would keep whatever state the previous selection gave it. Windows turns off
          // only linuxBareMetal and proxmoxVE. macOS also turns off notes, msExServer, msExMail,
          // mssql, msHyperV, msSysBkp, shadowProtect, msSysStateBkp and tibero. Linux also turns
          // off domino, but is the only branch enabling linuxBareMetal and proxmoxVE. Adding a
          // module needs a setModule line in every branch, a checkbox with that id in the table
          // below, and a matching "<id>Show" field.
          out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
          out.print( Policy.OS.WINDOWS.getName() );
          out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
          out.print( Policy.OS.MAC.getName() );
          out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
          out.print( Policy.OS.LINUX.getName() );
          out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
          // setModule enables a box only when the OS table allows it and the hidden field
          // "<id>Show" holds the string "true". For example, picking Linux while proxmoxVEShow is
          // "false" still leaves proxmoxVE disabled. A disabled box is also unchecked, so it is
          // neither submitted nor counted by validateAppliedModules.
          out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
          out.write(" \r\n\t\t");
          // uncheck a disable input
          out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
          // validateAppliedModules counts checked inputs inside the first <table> in the document,
          // so the module table must stay the first table rendered. A table placed above it would
          // be counted instead. Zero checked boxes raises the NO_APPLIED_MODULE alert and returns
          // false. EMPTY_NAME, NO_APPLIED_MODULE, validateFieldByID and jQuery are not defined in
          // this output and must already be in scope when these functions run.
          out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
          out.write("\r\n</script>\r\n\r\n");
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\r\n");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          // The OS-dependent block below is rendered only for the DEFAULT type, the same condition
          // as the script above. A type that is neither DEFAULT nor PREEMPTED shows neither this
          // block nor the mode radios.
          _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.type");
          _jspx_th_nested_005fequal_005f3.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div");
              // Whatever this helper writes falls between "<div" and ">", so it may only emit
              // attribute text, or nothing.
              if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:notEqual
          NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005froot_005f0);
          // The module table appears only when appliedModules.applyToAll is not the string "true".
          // When it is "true", no module checkboxes are rendered at all.
          _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModules.applyToAll");
          _jspx_th_nested_005fnotEqual_005f3.setValue("true");
          int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // The table has 7 rows of 3 cells, one per module: 21 in all, the same count
              // changeOS sets. Each cell writes a hidden field, then an equal/notEqual pair, then
              // the checkbox control div and a localized label. setModule reaches these boxes only
              // through ids equal to the names used in changeOS. The cell order follows the
              // labels, not the script's order.
              out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              // Labels are looked up on every request in the locale taken from the request. The
              // message keys are separate from the module ids the script uses.
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t</tr>\r\n\t");
              out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f23(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f24(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t</tr>\r\n\t");
              out.write("\r\n</table>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f25.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f25.setProperty("appliedModules.type");
          // For the PREEMPTED type, the three radios share appliedModules.modeBean.mode, so at
          // most one of PREPEND, APPEND or OVERRIDE is submitted. The style ids prepend, append
          // and override become DOM ids and must stay unique on the page.
          _jspx_th_nested_005fequal_005f25.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
          int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
          if (_jspx_eval_nested_005fequal_005f25 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f25);
              _jspx_th_nested_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
              _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
              _jspx_th_nested_005fradio_005f0.doStartTag();
              if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f25);
              _jspx_th_nested_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
              _jspx_th_nested_005fradio_005f1.setStyleId("append");
              _jspx_th_nested_005fradio_005f1.doStartTag();
              if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f25);
              _jspx_th_nested_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
              _jspx_th_nested_005fradio_005f2.setStyleId("override");
              _jspx_th_nested_005fradio_005f2.doStartTag();
              if (_jspx_th_nested_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f25);
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // validateReminder always returns true, so the reminder sections add no client-side
          // check to the form.
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n</script>\r\n");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Moves the nested context one level down. Inside this body, property "enable" resolves
          // to logoutReminder.enable on EditReminderBean, and every other nested tag resolves
          // against logoutReminder too.
          _jspx_th_nested_005fproperty_005f0.setProperty("logoutReminder");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
            }
            do {
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
              // This output becomes the second argument of setVisible without quotes, so it has to
              // be a bare JavaScript literal such as true or false.
              if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(");\r\n\t");
              if (_jspx_meth_nested_005fnotEqual_005f25(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              // The literal carries the context path and getRequestURI excludes the query string,
              // so only requests under /cbs for the policy editReminder page take this branch.
              // There, switching the logout reminder on presets the computer name to '*'. Every
              // other page that renders this content restores the bean's stored name instead. The
              // choice is made on the server, so the browser only ever receives one of the two
              // assignments.
              if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
                out.write("\r\n\t\t\t$('#logoutComputerName').val('*');\r\n\t\t");
              } else {
                out.write("\r\n\t\t\t$('#logoutComputerName').val('");
                // Written inside a single-quoted JavaScript string, so the stored computer name
                // must not contain a single quote, a backslash or a line break.
                if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                  return;
                out.write("');\r\n\t\t");
              }
              out.write("\r\n\t\t");
              out.write("\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool2.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
              // Parented to the property tag, so "enable" resolves relative to logoutReminder
              // rather than the root bean.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
              // Clicking shows or hides #logoutReminder and rewrites #logoutComputerName. The
              // field is cleared when the toggle goes off and refilled when it goes on, with '*'
              // or the stored name, as decided below.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableLogoutReminder(this.checked);");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("logoutReminderEnable");
              // Both reminder toggles check the same ReminderSettings write privilege.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges( PrivilegeConstant$Privilege.ReminderSettings.getWriteName() );
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              checkboxTagPool2.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"logoutReminder\"");
              // This helper and the two that follow write into the opening tags of
              // #logoutReminder, its cbs-break div and #logoutComputerNameDiv, so they may only
              // emit attribute text.
              if (_jspx_meth_nested_005fnotEqual_005f26(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(">\r\n\t\t<div class=\"cbs-break\"");
              if (_jspx_meth_nested_005fnotEqual_005f27(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("></div>\r\n\t\t<div id=\"logoutComputerNameDiv\"");
              if (_jspx_meth_nested_005fnotEqual_005f28(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(">\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Same restore as for the root tag. It must run before this tag's doEndTag and before
            // the next sibling writes.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          // The offline backup section repeats the logout reminder layout: a toggle, a
          // hidden-or-shown body, and a computer name field driven by its own script.
          _jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f1.setParent(_jspx_th_nested_005froot_005f0);
          // Moves the nested context to offlineBackup, so "enable" below means
          // offlineBackup.enable.
          _jspx_th_nested_005fproperty_005f1.setProperty("offlineBackup");
          int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f1);
            }
            do {
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#offlineBackupDiv', ");
              if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write(");\r\n\t");
              if (_jspx_meth_nested_005fnotEqual_005f29(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n});\r\n\r\nfunction setEnableOfflineBackupReminder(value) {\r\n\tsetVisible('#offlineBackup', value);\r\n\tif (value) {\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              // Same rule as for the logout reminder. On the policy editReminder page, enabling
              // the offline backup reminder fills '*'; elsewhere it restores the stored computer
              // name. If the page path changes, both checks have to change together.
              if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
                out.write("\r\n\t\t\t$('#offlineComputerName').val('*');\r\n\t\t");
              } else {
                out.write("\r\n\t\t\t$('#offlineComputerName').val('");
                // Same single-quoted JavaScript context as for the logout computer name.
                if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                  return;
                out.write("');\r\n\t\t");
              }
              out.write("\r\n\t\t");
              out.write("\r\n\t} else {\r\n\t\t$('#offlineComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t");
              out.write("\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag) checkboxTagPool2.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_005fproperty_005f1);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("enable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
              // Clicking shows or hides #offlineBackup and clears or refills #offlineComputerName,
              // as for the logout reminder.
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("setEnableOfflineBackupReminder(this.checked);");
              // Must differ from logoutReminderEnable, since both sections render into the same
              // document.
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("offlineBackupReminderEnable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges( PrivilegeConstant$Privilege.ReminderSettings.getWriteName() );
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              checkboxTagPool2.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"offlineBackup\"");
              // This helper and the next write into the opening tags of #offlineBackup and its
              // cbs-break div, so they may only emit attribute text.
              if (_jspx_meth_nested_005fnotEqual_005f30(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write(">\r\n\t\t<div class=\"cbs-break\"");
              if (_jspx_meth_nested_005fnotEqual_005f31(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("></div>\r\n\t\t<div id=\"tolerancePeriodDiv\">\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"offlineBackupDiv\"");
              // Also emits inside an opening tag, here #offlineBackupDiv, whose visibility the
              // ready handler sets again from the value written above.
              if (_jspx_meth_nested_005fnotEqual_005f32(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write(">\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div> \r\n\t</div>\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the outer writer for the offlineBackup body before its doEndTag.
            if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f1);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer before doEndTag, so the tag can copy its buffered body into
        // the page. Without this, later output would keep going into the body buffer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a tag's normal request to stop, not an error, so it is swallowed
      // without touching the output.
      if (!(t instanceof SkipPageException)){
        // "out" may still point at a nested tag's BodyContent when the failure happened, so the
        // page writer is put back first.
        out = _jspx_out;
        // If the response is already committed, whatever is buffered is flushed so the client gets
        // a consistent prefix. Otherwise the buffer is cleared so error handling starts from an
        // empty body. An IOException while doing this is dropped so that the original throwable is
        // the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With no page context, there is nothing to route the error through, so it is wrapped in a
        // ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
