package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.Locale;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the "others" settings tab of a backup set. For "ACB" clients it first adds the CDP and
 * retention policy sections. It then always renders the nested "others" block: temporary
 * directory, follow link, VSS, file permissions, NTFS VM options, archived log deletion,
 * compressions, recycle bin, restore drill and file viewer. Each section is written only when its
 * nested "enableRead" (or "view") property equals "true".
 */
public final class others_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * One factory shared by every request; page contexts come from it at 95 and go back at 2272.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Handlers with different attribute sets live in separate pools, such as defineValuePool (id,
   * value, type, scope) and defineNamePool (id, name, scope). A handler taken from one pool must
   * go back to that same pool.
   */
  private TagHandlerPool nestPropertyTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool defineValuePool;
  private TagHandlerPool defineNamePool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool nestedDefinePool;
  private TagHandlerPool toggleCheckboxPool;
  private TagHandlerPool checkboxPool;
  private TagHandlerPool nestedIteratePool;
  private TagHandlerPool backupTypeRadioPool;
  private TagHandlerPool selectPool;
  private TagHandlerPool comboSelectPool;
  private TagHandlerPool retentionRadioPool;
  private TagHandlerPool nestedNotEqualNamePool;
  private TagHandlerPool textPool;
  private TagHandlerPool nestedEqualNamePool;
  private TagHandlerPool ntfsCheckboxPool;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so this page can still render as an error page for a
    // request of any method.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with just the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD or OPTIONS gets 405 with the same Allow list and no
      // page output.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    HttpSession session = null;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Must come before the writer is obtained at 101 so that the JspWriter encodes its output as
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, session required, 8192-character buffer, autoflush on. A page longer
      // than 8192 characters is flushed and committed early, after which the catch block can only
      // flush, not clear.
      pageContext = _jspxFactory.getPageContext(this,request,response,
            null,true,8192,true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // The page context was created with a session, so session is non-null here. Lines 122, 242
      // and 2087 rely on that.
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
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      Locale _CurrentUserLocale = WebResources.getRequestLocale(request);
      // validateOthers calls validateTempDir, which is only written at 1351. That happens when the
      // temp-dir block renders: type not "Mobile", serverRun and proxmoxVEType not "true", and
      // tempDir.enableRead "true". Keep the two in step.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOthers() {\r\n\tif (!validateTempDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
      out.write("\r\n$(function() {\r\n\t");

      // Without an EditUserBean in the session the client type defaults to "OBM". Only "ACB"
      // changes the output, so a missing bean behaves like any non-ACB client.
      EditUserBean eu = (EditUserBean) session.getAttribute("EditUserBean");
      String clientType = eu != null ? eu.getClientType() : "OBM";

      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // For "ACB" these three containers are hidden in the browser, but their markup is still sent
      // (written at 1453, 1570 and 1844).
      if ("ACB".equals(clientType)) {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write("\r\n\t\t$(\"#filePermissionsContainer\").hide();\r\n\t\t$(\"#followLinkContainer\").hide();\r\n\t\t$(\"#compressionsContainer\").hide();\r\n\t");
      }
      out.write("\r\n});\r\n");
      out.write("\r\n</script>\r\n");
      out.write('\r');
      out.write('\n');
      // The CDP and retention policy sections are rendered only for "ACB" clients. Other client
      // types continue straight to the "others" block at 1282.
      if ("ACB".equals(clientType)) {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write("\r\n\t<div id=\"cdpContainer\">\r\n\t\t");
        // Sets the nesting level, so the nested tags inside resolve properties such as
        // "enableRead" and "file.maxFileSize" relative to "cdp".
        NestedPropertyTag cdpProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
        // Page context and parent must be set before doStartTag; every tag on this page follows
        // that order.
        cdpProperty.setPageContext(_jspx_page_context);
        cdpProperty.setParent(null);
        cdpProperty.setProperty("cdp");
        int cdpPropertyEval = cdpProperty.doStartTag();
        if (cdpPropertyEval != Tag.SKIP_BODY) {
          // The body gets its own buffer unless the tag asked for EVAL_BODY_INCLUDE; the matching
          // pop is at 986.
          if (cdpPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, cdpProperty);
          }
          // The body runs at least once and repeats while doAfterBody answers EVAL_BODY_AGAIN.
          do {
            out.write("\r\n\t\t");
            NestedEqualTag cdpEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            cdpEnableRead.setPageContext(_jspx_page_context);
            cdpEnableRead.setParent(cdpProperty);
            cdpEnableRead.setProperty("enableRead");
            cdpEnableRead.setValue("true");
            // Everything up to 977 is written only when cdp.enableRead equals "true". Otherwise
            // the CDP markup and its validateCdp and setEnableCDP scripts are all absent.
            if (cdpEnableRead.doStartTag() != Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
                DefineTag cdpRootDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                cdpRootDefine.setPageContext(_jspx_page_context);
                cdpRootDefine.setParent(cdpEnableRead);
                // Stores the literal string, not a bean, in request scope. Lines 328 and 332 read
                // it back with request.getAttribute, so the scope must stay "request".
                cdpRootDefine.setId("CdpRoot");
                cdpRootDefine.setValue("EditBackupSetBean");
                cdpRootDefine.setType("java.lang.String");
                cdpRootDefine.setToScope("request");
                cdpRootDefine.doStartTag();
                // On SKIP_PAGE the method returns at once and the handler is not handed back to
                // its pool. The finally block still releases the page context.
                if (cdpRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                // A handler goes back to its pool only after doEndTag, and to the same pool it
                // came from.
                defineValuePool.reuse(cdpRootDefine);
                String cdpRoot = null;
                cdpRoot = (String) _jspx_page_context.findAttribute("CdpRoot");
                out.write("\r\n\t\t\t\t");
                DefineTag cdpNestDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                cdpNestDefine.setPageContext(_jspx_page_context);
                cdpNestDefine.setParent(cdpEnableRead);
                cdpNestDefine.setId("CdpNest");
                cdpNestDefine.setValue("cdp");
                cdpNestDefine.setType("java.lang.String");
                cdpNestDefine.setToScope("request");
                cdpNestDefine.doStartTag();
                if (cdpNestDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineValuePool.reuse(cdpNestDefine);
                String cdpNest = null;
                cdpNest = (String) _jspx_page_context.findAttribute("CdpNest");
                out.write("\r\n\t\t\t\t");
                // Uses setName instead of setValue, so the attribute holds the object found under
                // "EditBackupSetBean", not the string. That is why this handler comes from
                // defineNamePool.
                DefineTag listTableRootDefine = (DefineTag) defineNamePool.get(DefineTag.class);
                listTableRootDefine.setPageContext(_jspx_page_context);
                listTableRootDefine.setParent(cdpEnableRead);
                listTableRootDefine.setId("ListTableBeanRoot");
                listTableRootDefine.setName("EditBackupSetBean");
                listTableRootDefine.setToScope("request");
                listTableRootDefine.doStartTag();
                if (listTableRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineNamePool.reuse(listTableRootDefine);
                Object listTableBeanRoot = null;
                listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                out.write("\r\n\t\t\t\t");
                // ListTableBeanRoot and ListTableBeanNest sit in request scope before the include
                // at 969 and are visible to that included page. The retention block overwrites
                // them at 1017 to 1044 before its own include at 1241, so this order must be kept.
                DefineTag listTableNestDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                listTableNestDefine.setPageContext(_jspx_page_context);
                listTableNestDefine.setParent(cdpEnableRead);
                listTableNestDefine.setId("ListTableBeanNest");
                listTableNestDefine.setValue("cdp.file.listFilters");
                listTableNestDefine.setType("java.lang.String");
                listTableNestDefine.setToScope("request");
                listTableNestDefine.doStartTag();
                if (listTableNestDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineValuePool.reuse(listTableNestDefine);
                String listTableBeanNest = null;
                listTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                // change2Combobox targets the styleId set at 925; rename both together.
                out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
                // The written value becomes the second JavaScript argument of setVisible, so it
                // must form a valid script expression.
                if (_jspx_meth_nested_005fwrite_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write(");\r\n\t");
                if (_jspx_meth_nested_005fnotEqual_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                out.write('\t');
                out.write('\r');
                out.write('\n');
                out.write('\t');

                // Same session lookup and "OBM" default as 122.
                EditUserBean eu2 = (EditUserBean) session.getAttribute("EditUserBean");
                String clientType2 = eu2 != null ? eu2.getClientType() : "OBM";

                // For "ACB" the script also hides the system-files, filter and computer-name parts
                // of the CDP section.
                if ("ACB".equals(clientType2)) {
                  out.write("\r\n\t\t\t$(\"#excludeSystemFiles\").hide();\r\n\t\t\t$(\"#excludeFilter\").hide();\r\n\t\t\t$(\"#cdpComputerNameDiv\").hide();\r\n\t\t");
                }
                out.write('\r');
                out.write('\n');
                out.write('\t');
                out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
                // The max-file-size checks in validateCdp are written only for the "FILE" module.
                // For any other module the function returns true at once.
                NestedEqualTag fileModuleEqual = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                fileModuleEqual.setPageContext(_jspx_page_context);
                fileModuleEqual.setParent(cdpEnableRead);
                fileModuleEqual.setProperty("appliedModule.appliedModule");
                fileModuleEqual.setValue("FILE");
                if (fileModuleEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // The script first looks for an input named "cdp.file.maxFileSize" and falls
                    // back to "file.maxFileSize" when the page nests without the "cdp." prefix.
                    // The value is read from whichever name exists.
                    out.write("\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\t");
                    // A value equal to the text written by the message helper at 289 passes even
                    // though it is not a decimal.
                    out.write("\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                    if (_jspx_meth_javascript_005fmessage_005f0(fileModuleEqual, _jspx_page_context))
                      return;
                    out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
                    // The string is compared with a number and coerced: "0.5" and "0" are
                    // rejected, "1" passes.
                    out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                  } while (fileModuleEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (fileModuleEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                equalTagPool.reuse(fileModuleEqual);
                out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // getRequestURI includes the context path and never the query string, so this
                // prefix must start at "/cbs". On that path, enabling CDP sets the computer name
                // to "*"; elsewhere it uses the bean's value.
                if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/cdp/editCdp.jsp")) {
                  out.write("\r\n\t\t\t$('#cdpComputerName').val('*');\r\n\t\t");
                } else {
                  out.write("\r\n\t\t\t$('#cdpComputerName').val('");
                  if (_jspx_meth_nested_005fwrite_005f1(cdpEnableRead, _jspx_page_context))
                    return;
                  out.write("');\r\n\t\t");
                }
                out.write("\r\n\t\t");
                // Turning CDP off always clears the computer name field.
                out.write("\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
                NestedDefineTag appmodDefine = (NestedDefineTag) nestedDefinePool.get(NestedDefineTag.class);
                appmodDefine.setPageContext(_jspx_page_context);
                appmodDefine.setParent(cdpEnableRead);
                appmodDefine.setId("appmod");
                appmodDefine.setProperty("appliedModule");
                appmodDefine.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                appmodDefine.doStartTag();
                if (appmodDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedDefinePool.reuse(appmodDefine);
                AppliedModuleBean appmod = null;
                // appmod is dereferenced at 471, 525, 644, 700 and 816 with no null check. The
                // nested "appliedModule" property must therefore resolve to an AppliedModuleBean
                // here, or the page ends in the catch block below.
                appmod = (AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
                out.write('\r');
                out.write('\n');

                // CdpRoot was stored at 171 with the literal "EditBackupSetBean", so root normally
                // holds that bean name. The "." fallback applies only if the attribute is absent
                // from the request.
                String root = (String) request.getAttribute("CdpRoot");
                if (root == null) {
                  root = ".";
                }
                String nestAttribute = (String) request.getAttribute("CdpNest");
                // With CdpNest set to "cdp" at 187, nest becomes "cdp."; with no attribute it is
                // "", so the radio property names stay unprefixed. Example: "cdp." +
                // "lotusDomino.value" gives "cdp.lotusDomino.value".
                String nest = nestAttribute == null ? "" : nestAttribute + ".";

                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                if (_jspx_meth_bean_005fmessage_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n\t<!--tooltip-->\r\n\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
                if (_jspx_meth_bean_005fmessage_005f1(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</span>\r\n\t</a>\r\n\t<!--tooltip-->\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                // The toggle's onclick calls setEnableCDP, written at 299, which shows or hides
                // the "cdp" div opened at 360 and fills or clears the computer name.
                CheckboxTag cdpEnableCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                cdpEnableCheckbox.setPageContext(_jspx_page_context);
                cdpEnableCheckbox.setParent(cdpEnableRead);
                cdpEnableCheckbox.setProperty("enable");
                cdpEnableCheckbox.setValue("true");
                cdpEnableCheckbox.setOnclick("setEnableCDP(this.checked);");
                cdpEnableCheckbox.setStyleId("cdpEnable");
                // Every CDP control checks the ContinuousBackupSettings write privilege. The
                // retention controls use RetentionPolicySettings instead.
                cdpEnableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                cdpEnableCheckbox.doStartTag();
                if (cdpEnableCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                toggleCheckboxPool.reuse(cdpEnableCheckbox);
                out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
                if (_jspx_meth_nested_005fequal_005f2(cdpEnableRead, _jspx_page_context))
                  return;
                out.write('>');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f2(cdpEnableRead, _jspx_page_context))
                  return;
                // This literal ends with a space because the tag body writes style with no leading
                // space. The divs at 470, 524, 643, 699 and 815 do the opposite. Keep each pair's
                // spacing together.
                out.write("\r\n<div id=\"excludeSystemFiles\" ");
                NestedNotEqualTag excludeSystemFilesNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                excludeSystemFilesNotEqual.setPageContext(_jspx_page_context);
                excludeSystemFilesNotEqual.setParent(cdpEnableRead);
                excludeSystemFilesNotEqual.setProperty("appliedModule.appliedModule");
                excludeSystemFilesNotEqual.setValue("FILE");
                // Writes the hiding style whenever the applied module is not "FILE".
                if (excludeSystemFilesNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (excludeSystemFilesNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (excludeSystemFilesNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(excludeSystemFilesNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f3(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                CheckboxTag excludeSystemFilesCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                excludeSystemFilesCheckbox.setPageContext(_jspx_page_context);
                excludeSystemFilesCheckbox.setParent(cdpEnableRead);
                excludeSystemFilesCheckbox.setProperty("file.excludeSystemFiles");
                excludeSystemFilesCheckbox.setValue("true");
                excludeSystemFilesCheckbox.setStyleId("excludeSystemFilesEnable");
                excludeSystemFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                excludeSystemFilesCheckbox.doStartTag();
                if (excludeSystemFilesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                checkboxPool.reuse(excludeSystemFilesCheckbox);
                out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f4(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n\t</label>\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
                // Hidden unless the applied module equals the string on 409; its radios bind to
                // "lotusDomino.value" under nest.
                NestedNotEqualTag lotusDominoNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                lotusDominoNotEqual.setPageContext(_jspx_page_context);
                lotusDominoNotEqual.setParent(cdpEnableRead);
                lotusDominoNotEqual.setProperty("appliedModule.appliedModule");
                lotusDominoNotEqual.setValue("Lotus Domino");
                if (lotusDominoNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (lotusDominoNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (lotusDominoNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(lotusDominoNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f5(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag lotusDominoIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                lotusDominoIterate.setPageContext(_jspx_page_context);
                lotusDominoIterate.setParent(cdpEnableRead);
                lotusDominoIterate.setId("backupTypeOption");
                lotusDominoIterate.setProperty("lotusDomino.optionList");
                lotusDominoIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int lotusDominoIterateEval = lotusDominoIterate.doStartTag();
                if (lotusDominoIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  // Buffered only when the tag did not ask for EVAL_BODY_INCLUDE. The popBody at
                  // 460 tests the same value, so the pushed writer is always popped before writing
                  // continues.
                  if (lotusDominoIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, lotusDominoIterate);
                  }
                  // The iterate tag publishes the current element under the id "backupTypeOption".
                  // It is read once before the first pass and again after every doAfterBody, so
                  // each pass sees the next option. All seven iterators on this page reuse the
                  // same id, and each one rebinds it.
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    // Property path relative to the bean named by root. Example: root
                    // "EditBackupSetBean" and nest "cdp." make the radio bind to
                    // "cdp.lotusDomino.value" on that bean.
                    String radioProperty = nest + "lotusDomino.value";
                    out.write("\r\n\t\t\t");
                    RadioTag lotusDominoRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    lotusDominoRadio.setPageContext(_jspx_page_context);
                    lotusDominoRadio.setParent(lotusDominoIterate);
                    lotusDominoRadio.setName(root);
                    lotusDominoRadio.setProperty(radioProperty);
                    lotusDominoRadio.setValue(backupTypeOption.getValue());
                    lotusDominoRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    lotusDominoRadio.doStartTag();
                    if (lotusDominoRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(lotusDominoRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    // The option's key is the visible label and its value (446) the submitted
                    // radio value.
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = lotusDominoIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  // Must mirror the test at 432. If the pop were skipped, everything after the
                  // loop would land in the tag's body buffer instead of the page.
                  if (lotusDominoIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (lotusDominoIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(lotusDominoIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div id=\"mssql\"");
                // && binds tighter than ||, so this reads "module differs || (module matches &&
                // isOdbc())": the div is hidden for every other module and for the ODBC variant.
                // getMssql() is reached only when the module matches, because || stops at a true
                // left side. Example: module matches and isOdbc() is false, so both halves are
                // false and the div is shown.
                if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || "Microsoft SQL Server"
                        .equals(appmod.getAppliedModule()) && appmod.getMssql().isOdbc()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f6(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag mssqlIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                mssqlIterate.setPageContext(_jspx_page_context);
                mssqlIterate.setParent(cdpEnableRead);
                mssqlIterate.setId("backupTypeOption");
                mssqlIterate.setProperty("mssql.optionList");
                mssqlIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int mssqlIterateEval = mssqlIterate.doStartTag();
                if (mssqlIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (mssqlIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, mssqlIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "mssql.value";
                    out.write("\r\n\t\t\t");
                    RadioTag mssqlRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    mssqlRadio.setPageContext(_jspx_page_context);
                    mssqlRadio.setParent(mssqlIterate);
                    mssqlRadio.setName(root);
                    mssqlRadio.setProperty(radioProperty);
                    mssqlRadio.setValue(backupTypeOption.getValue());
                    mssqlRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    mssqlRadio.doStartTag();
                    if (mssqlRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(mssqlRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = mssqlIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (mssqlIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (mssqlIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(mssqlIterate);
                out.write("\r\n</div>\r\n</div>\r\n\r\n");
                out.write("\r\n<div id=\"mssqlOdbc\"");
                // Mirror of the test at 471 with !isOdbc(). When the module matches, exactly one
                // of "mssql" and "mssqlOdbc" is visible; for any other module both stay hidden.
                // Change the two conditions together.
                if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || "Microsoft SQL Server"
                        .equals(appmod.getAppliedModule()) && !appmod.getMssql().isOdbc()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f7(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag mssqlOdbcIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                mssqlOdbcIterate.setPageContext(_jspx_page_context);
                mssqlOdbcIterate.setParent(cdpEnableRead);
                mssqlOdbcIterate.setId("backupTypeOption");
                mssqlOdbcIterate.setProperty("mssqlOdbc.optionList");
                mssqlOdbcIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int mssqlOdbcIterateEval = mssqlOdbcIterate.doStartTag();
                if (mssqlOdbcIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (mssqlOdbcIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, mssqlOdbcIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "mssqlOdbc.value";
                    out.write("\r\n\t\t\t");
                    RadioTag mssqlOdbcRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    mssqlOdbcRadio.setPageContext(_jspx_page_context);
                    mssqlOdbcRadio.setParent(mssqlOdbcIterate);
                    mssqlOdbcRadio.setName(root);
                    mssqlOdbcRadio.setProperty(radioProperty);
                    mssqlOdbcRadio.setValue(backupTypeOption.getValue());
                    mssqlOdbcRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    mssqlOdbcRadio.doStartTag();
                    if (mssqlOdbcRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(mssqlOdbcRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = mssqlOdbcIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (mssqlOdbcIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (mssqlOdbcIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(mssqlOdbcIterate);
                out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
                NestedNotEqualTag oracleNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                oracleNotEqual.setPageContext(_jspx_page_context);
                oracleNotEqual.setParent(cdpEnableRead);
                oracleNotEqual.setProperty("appliedModule.appliedModule");
                oracleNotEqual.setValue("Oracle Database Server");
                if (oracleNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (oracleNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (oracleNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(oracleNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f8(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag oracleIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                oracleIterate.setPageContext(_jspx_page_context);
                oracleIterate.setParent(cdpEnableRead);
                oracleIterate.setId("backupTypeOption");
                oracleIterate.setProperty("oracle.optionList");
                oracleIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int oracleIterateEval = oracleIterate.doStartTag();
                if (oracleIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (oracleIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, oracleIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "oracle.value";
                    out.write("\r\n\t\t\t");
                    RadioTag oracleRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    oracleRadio.setPageContext(_jspx_page_context);
                    oracleRadio.setParent(oracleIterate);
                    oracleRadio.setName(root);
                    oracleRadio.setProperty(radioProperty);
                    oracleRadio.setValue(backupTypeOption.getValue());
                    oracleRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    oracleRadio.doStartTag();
                    if (oracleRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(oracleRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = oracleIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (oracleIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (oracleIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(oracleIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div id=\"msExServer\"");
                // Hidden unless the module matches and isVss() is false. getMsExServer() is only
                // called when the module matches, since || stops at a true left side. Together
                // with 700, exactly one of "msExServer" and "msExServerVSS" is shown for that
                // module.
                if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
                        || appmod.getMsExServer().isVss()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f9(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag msExServerIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                msExServerIterate.setPageContext(_jspx_page_context);
                msExServerIterate.setParent(cdpEnableRead);
                msExServerIterate.setId("backupTypeOption");
                msExServerIterate.setProperty("msExServer.optionList");
                msExServerIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int msExServerIterateEval = msExServerIterate.doStartTag();
                if (msExServerIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (msExServerIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, msExServerIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "msExServer.value";
                    out.write("\r\n\t\t\t");
                    RadioTag msExServerRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    msExServerRadio.setPageContext(_jspx_page_context);
                    msExServerRadio.setParent(msExServerIterate);
                    msExServerRadio.setName(root);
                    msExServerRadio.setProperty(radioProperty);
                    msExServerRadio.setValue(backupTypeOption.getValue());
                    msExServerRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    msExServerRadio.doStartTag();
                    if (msExServerRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(msExServerRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = msExServerIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (msExServerIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (msExServerIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(msExServerIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div id=\"msExServerVSS\"");
                // Complement of 644: shown only when the module matches and isVss() is true.
                if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
                        || !appmod.getMsExServer().isVss()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f10(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag msExServerVssIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                msExServerVssIterate.setPageContext(_jspx_page_context);
                msExServerVssIterate.setParent(cdpEnableRead);
                msExServerVssIterate.setId("backupTypeOption");
                msExServerVssIterate.setProperty("msExServerVSS.optionList");
                msExServerVssIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int msExServerVssIterateEval = msExServerVssIterate.doStartTag();
                if (msExServerVssIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (msExServerVssIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, msExServerVssIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "msExServerVSS.value";
                    out.write("\r\n\t\t\t");
                    RadioTag msExServerVssRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    msExServerVssRadio.setPageContext(_jspx_page_context);
                    msExServerVssRadio.setParent(msExServerVssIterate);
                    msExServerVssRadio.setName(root);
                    msExServerVssRadio.setProperty(radioProperty);
                    msExServerVssRadio.setValue(backupTypeOption.getValue());
                    msExServerVssRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    msExServerVssRadio.doStartTag();
                    if (msExServerVssRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(msExServerVssRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = msExServerVssIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (msExServerVssIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (msExServerVssIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(msExServerVssIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
                NestedNotEqualTag shadowProtectNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                shadowProtectNotEqual.setPageContext(_jspx_page_context);
                shadowProtectNotEqual.setParent(cdpEnableRead);
                shadowProtectNotEqual.setProperty("appliedModule.appliedModule");
                shadowProtectNotEqual.setValue("ShadowProtect Bare Metal");
                if (shadowProtectNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (shadowProtectNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (shadowProtectNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(shadowProtectNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f11(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag shadowProtectIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                shadowProtectIterate.setPageContext(_jspx_page_context);
                shadowProtectIterate.setParent(cdpEnableRead);
                shadowProtectIterate.setId("backupTypeOption");
                shadowProtectIterate.setProperty("shadowProtect.optionList");
                shadowProtectIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int shadowProtectIterateEval = shadowProtectIterate.doStartTag();
                if (shadowProtectIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (shadowProtectIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, shadowProtectIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "shadowProtect.value";
                    out.write("\r\n\t\t\t");
                    RadioTag shadowProtectRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    shadowProtectRadio.setPageContext(_jspx_page_context);
                    shadowProtectRadio.setParent(shadowProtectIterate);
                    shadowProtectRadio.setName(root);
                    shadowProtectRadio.setProperty(radioProperty);
                    shadowProtectRadio.setValue(backupTypeOption.getValue());
                    shadowProtectRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    shadowProtectRadio.doStartTag();
                    if (shadowProtectRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(shadowProtectRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = shadowProtectIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (shadowProtectIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (shadowProtectIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(shadowProtectIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
                // Same shape as 471: the div is shown only when the module matches and
                // isSnapshotSupported() is false. getVmware() is never called for other modules.
                if (!"VMware Virtualization".equals(appmod.getAppliedModule()) || "VMware Virtualization"
                        .equals(appmod.getAppliedModule()) && appmod.getVmware().isSnapshotSupported()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f12(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedIterateTag vmwareIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                vmwareIterate.setPageContext(_jspx_page_context);
                vmwareIterate.setParent(cdpEnableRead);
                vmwareIterate.setId("backupTypeOption");
                vmwareIterate.setProperty("vmware.optionList");
                vmwareIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int vmwareIterateEval = vmwareIterate.doStartTag();
                if (vmwareIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (vmwareIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, vmwareIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "vmware.value";
                    out.write("\r\n\t\t\t");
                    RadioTag vmwareRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    vmwareRadio.setPageContext(_jspx_page_context);
                    vmwareRadio.setParent(vmwareIterate);
                    vmwareRadio.setName(root);
                    vmwareRadio.setProperty(radioProperty);
                    vmwareRadio.setValue(backupTypeOption.getValue());
                    vmwareRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    vmwareRadio.doStartTag();
                    if (vmwareRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(vmwareRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = vmwareIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (vmwareIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (vmwareIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(vmwareIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f13(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                // Plain dropdown from selectPool; the combobox dropdowns (920, 1198, 2015, 2125)
                // come from comboSelectPool because they also set a styleId.
                SelectTag backupIntervalSelect = (SelectTag) selectPool.get(SelectTag.class);
                backupIntervalSelect.setPageContext(_jspx_page_context);
                backupIntervalSelect.setParent(cdpEnableRead);
                backupIntervalSelect.setOptionsProperty("backupIntervalList");
                backupIntervalSelect.setProperty("backupInterval");
                backupIntervalSelect.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                backupIntervalSelect.doStartTag();
                if (backupIntervalSelect.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                selectPool.reuse(backupIntervalSelect);
                out.write("\r\n\t</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
                NestedNotEqualTag maxFileSizeNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                maxFileSizeNotEqual.setPageContext(_jspx_page_context);
                maxFileSizeNotEqual.setParent(cdpEnableRead);
                maxFileSizeNotEqual.setProperty("appliedModule.appliedModule");
                maxFileSizeNotEqual.setValue("FILE");
                if (maxFileSizeNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (maxFileSizeNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (maxFileSizeNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(maxFileSizeNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                // Both this tag and the one at 884 test "FILE": for other modules the div is
                // hidden and also left empty.
                NestedEqualTag maxFileSizeEqual = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                maxFileSizeEqual.setPageContext(_jspx_page_context);
                maxFileSizeEqual.setParent(cdpEnableRead);
                maxFileSizeEqual.setProperty("appliedModule.appliedModule");
                maxFileSizeEqual.setValue("FILE");
                if (maxFileSizeEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<h3>");
                    if (_jspx_meth_bean_005fmessage_005f14(maxFileSizeEqual, _jspx_page_context))
                      return;
                    out.write("</h3>\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // The current value is copied into the wrapper's value attribute next to the
                    // select at 920.
                    out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                    if (_jspx_meth_nested_005fwrite_005f2(maxFileSizeEqual, _jspx_page_context))
                      return;
                    out.write("\">\r\n\t\t");
                    SelectTag maxFileSizeSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                    maxFileSizeSelect.setPageContext(_jspx_page_context);
                    maxFileSizeSelect.setParent(maxFileSizeEqual);
                    maxFileSizeSelect.setOptionsProperty("file.maxFileSizeList");
                    maxFileSizeSelect.setProperty("file.maxFileSize");
                    maxFileSizeSelect.setStyleId("maxFileSizeDropdown");
                    maxFileSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    maxFileSizeSelect.doStartTag();
                    if (maxFileSizeSelect.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    comboSelectPool.reuse(maxFileSizeSelect);
                    out.write("\r\n\t</div>\r\n\t");
                    if (_jspx_meth_bean_005fmessage_005f15(maxFileSizeEqual, _jspx_page_context))
                      return;
                    out.write("\r\n\t<br/>\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                  } while (maxFileSizeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (maxFileSizeEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                equalTagPool.reuse(maxFileSizeEqual);
                out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
                NestedNotEqualTag excludeFilterNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                excludeFilterNotEqual.setPageContext(_jspx_page_context);
                excludeFilterNotEqual.setParent(cdpEnableRead);
                excludeFilterNotEqual.setProperty("appliedModule.appliedModule");
                excludeFilterNotEqual.setValue("FILE");
                if (excludeFilterNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (excludeFilterNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (excludeFilterNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(excludeFilterNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f16(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t");
                if (_jspx_meth_bean_005fmessage_005f17(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n\t");
                // flush is false, so buffered output is not flushed before the included page
                // writes into out.
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f18(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
                out.write("\r\n\t\t\t</div>\r\n\t\t");
              } while (cdpEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (cdpEnableRead.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            equalTagPool.reuse(cdpEnableRead);
            out.write("\r\n\t\t");
          } while (cdpProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          if (cdpPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (cdpProperty.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        nestPropertyTagPool.reuse(cdpProperty);
        out.write("\r\n\t</div>\r\n\r\n\t<div id=\"retentionPolicyContainer\">\r\n\t\t");
        NestedPropertyTag retentionPolicyProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
        retentionPolicyProperty.setPageContext(_jspx_page_context);
        retentionPolicyProperty.setParent(null);
        retentionPolicyProperty.setProperty("retentionPolicy");
        int retentionPolicyPropertyEval = retentionPolicyProperty.doStartTag();
        if (retentionPolicyPropertyEval != Tag.SKIP_BODY) {
          if (retentionPolicyPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, retentionPolicyProperty);
          }
          do {
            out.write("\r\n\t\t");
            NestedEqualTag retentionPolicyEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            retentionPolicyEnableRead.setPageContext(_jspx_page_context);
            retentionPolicyEnableRead.setParent(retentionPolicyProperty);
            retentionPolicyEnableRead.setProperty("enableRead");
            retentionPolicyEnableRead.setValue("true");
            if (retentionPolicyEnableRead.doStartTag() != Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f19(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t\t\t\t");
                // Overwrites the request attributes set at 198 to 225, so the include at 1241
                // works on the advanced retention list instead of the CDP filter list.
                DefineTag listTableRootDefine = (DefineTag) defineNamePool.get(DefineTag.class);
                listTableRootDefine.setPageContext(_jspx_page_context);
                listTableRootDefine.setParent(retentionPolicyEnableRead);
                listTableRootDefine.setId("ListTableBeanRoot");
                listTableRootDefine.setName("EditBackupSetBean");
                listTableRootDefine.setToScope("request");
                listTableRootDefine.doStartTag();
                if (listTableRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineNamePool.reuse(listTableRootDefine);
                Object listTableBeanRoot = null;
                listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                out.write("\r\n\t\t\t\t");
                DefineTag listTableNestDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                listTableNestDefine.setPageContext(_jspx_page_context);
                listTableNestDefine.setParent(retentionPolicyEnableRead);
                listTableNestDefine.setId("ListTableBeanNest");
                listTableNestDefine.setValue("retentionPolicy.listAdvancedPolicies");
                listTableNestDefine.setType("java.lang.String");
                listTableNestDefine.setToScope("request");
                listTableNestDefine.doStartTag();
                if (listTableNestDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineValuePool.reuse(listTableNestDefine);
                String listTableBeanNest = null;
                listTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<script type=\"text/javascript\">\r\n");
                out.write("\r\nfunction changeRetentionType(value) {\r\n\tif (value == \"");
                // "SIMPLE" and "ADVANCED" must match the radio values at 1135 and 1152, the tests
                // at 1175 and 1227, and the script at 1247.
                out.print("SIMPLE");
                out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t$(\"#advRetentionPolicy\").hide();\r\n\t} else if (value == \"");
                out.print("ADVANCED");
                out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t$(\"#advRetentionPolicy\").show();\r\n\t}\r\n}\r\n\r\n$(function() {\r\n\t");
                // Targets the styleId "period" set at 1203.
                out.write("\r\n\tchange2Combobox($(\"#period\"));\r\n});\r\n</script>\r\n");
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                // The container class is added only when the nested clientType property is not
                // "ACB". This reads the bean property, not the session value from 123.
                out.write("\r\n<div ");
                NestedNotEqualTag mainContainerNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                mainContainerNotEqual.setPageContext(_jspx_page_context);
                mainContainerNotEqual.setParent(retentionPolicyEnableRead);
                mainContainerNotEqual.setProperty("clientType");
                mainContainerNotEqual.setValue("ACB");
                if (mainContainerNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(" class=\"cbs-main_container\" ");
                  } while (mainContainerNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (mainContainerNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(mainContainerNotEqual);
                out.write('>');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
                if (_jspx_meth_bean_005fmessage_005f20(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                CheckboxTag retentionPolicyCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                retentionPolicyCheckbox.setPageContext(_jspx_page_context);
                retentionPolicyCheckbox.setParent(retentionPolicyEnableRead);
                retentionPolicyCheckbox.setProperty("enabled");
                retentionPolicyCheckbox.setValue("true");
                // Shows or hides the "retentionPolicy" div opened at 1104.
                retentionPolicyCheckbox.setOnclick("setVisible('#retentionPolicy', this.checked);");
                retentionPolicyCheckbox.setStyleId("retentionPolicyEnabled");
                retentionPolicyCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                retentionPolicyCheckbox.doStartTag();
                if (retentionPolicyCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                toggleCheckboxPool.reuse(retentionPolicyCheckbox);
                out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div id=\"retentionPolicy\"");
                if (_jspx_meth_nested_005fequal_005f5(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write('>');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f21(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                // The type radios are written only for non-"ACB" bean values. Without them,
                // validateRetentionPolicy finds no checked radio, type is undefined, and the
                // simple period check in the else branch runs.
                NestedNotEqualTag nonAcbNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                nonAcbNotEqual.setPageContext(_jspx_page_context);
                nonAcbNotEqual.setParent(retentionPolicyEnableRead);
                nonAcbNotEqual.setProperty("clientType");
                nonAcbNotEqual.setValue("ACB");
                if (nonAcbNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    RadioTag simpleRadio = (RadioTag) retentionRadioPool.get(RadioTag.class);
                    simpleRadio.setPageContext(_jspx_page_context);
                    simpleRadio.setParent(nonAcbNotEqual);
                    simpleRadio.setProperty("retentionType");
                    simpleRadio.setValue("SIMPLE");
                    simpleRadio.setOnclick("changeRetentionType(this.value)");
                    simpleRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                    simpleRadio.doStartTag();
                    if (simpleRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    retentionRadioPool.reuse(simpleRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f22(nonAcbNotEqual, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    RadioTag advancedRadio = (RadioTag) retentionRadioPool.get(RadioTag.class);
                    advancedRadio.setPageContext(_jspx_page_context);
                    advancedRadio.setParent(nonAcbNotEqual);
                    advancedRadio.setProperty("retentionType");
                    advancedRadio.setValue("ADVANCED");
                    advancedRadio.setOnclick("changeRetentionType(this.value)");
                    advancedRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                    advancedRadio.doStartTag();
                    if (advancedRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    retentionRadioPool.reuse(advancedRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f23(nonAcbNotEqual, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                  } while (nonAcbNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (nonAcbNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(nonAcbNotEqual);
                // Hidden unless retentionType is "SIMPLE". The advanced div at 1223 is hidden
                // unless it is "ADVANCED", so any other value hides both.
                out.write("\r\n<div id=\"simpleRetentionPolicy\"");
                NestedNotEqualTag simplePolicyNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                simplePolicyNotEqual.setPageContext(_jspx_page_context);
                simplePolicyNotEqual.setParent(retentionPolicyEnableRead);
                simplePolicyNotEqual.setProperty("retentionType");
                simplePolicyNotEqual.setValue("SIMPLE");
                if (simplePolicyNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                  } while (simplePolicyNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (simplePolicyNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(simplePolicyNotEqual);
                out.write('>');
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f24(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
                if (_jspx_meth_nested_005fwrite_005f3(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write('"');
                out.write('>');
                // The combobox value wrapper is written at 1193 with no whitespace before the
                // select, unlike the other comboboxes.
                SelectTag periodSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                periodSelect.setPageContext(_jspx_page_context);
                periodSelect.setParent(retentionPolicyEnableRead);
                periodSelect.setOptionsProperty("dayList");
                periodSelect.setProperty("period");
                periodSelect.setStyleId("period");
                periodSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                periodSelect.doStartTag();
                if (periodSelect.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                comboSelectPool.reuse(periodSelect);
                out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
                SelectTag unitSelect = (SelectTag) selectPool.get(SelectTag.class);
                unitSelect.setPageContext(_jspx_page_context);
                unitSelect.setParent(retentionPolicyEnableRead);
                unitSelect.setOptionsProperty("unitList");
                unitSelect.setProperty("unit");
                unitSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                unitSelect.doStartTag();
                if (unitSelect.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                selectPool.reuse(unitSelect);
                out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
                NestedNotEqualTag advancedPolicyNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                advancedPolicyNotEqual.setPageContext(_jspx_page_context);
                advancedPolicyNotEqual.setParent(retentionPolicyEnableRead);
                advancedPolicyNotEqual.setProperty("retentionType");
                advancedPolicyNotEqual.setValue("ADVANCED");
                if (advancedPolicyNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                  } while (advancedPolicyNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (advancedPolicyNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(advancedPolicyNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                if (_jspx_meth_bean_005fmessage_005f25(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n");
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction validateRetentionPolicy()  {\r\n\t");
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // The radio name 'retentionPolicy.retentionType' must match what the radio at 1131
                // renders under the "retentionPolicy" nesting.
                out.write("\r\n\tvar type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n\tif (type == \"");
                out.print("ADVANCED");
                out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                // Read after the include at 1241. If the attribute is absent, print writes "null",
                // the selector matches no rows, and an "ADVANCED" policy always fails with the
                // alert.
                out.print(request.getAttribute("TableID"));
                out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
                out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // Falls back to an input named "period" when "retentionPolicy.period" is not on
                // the page.
                out.write("\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
                out.write("\r\n\t\t\t</div>\r\n\t\t");
              } while (retentionPolicyEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (retentionPolicyEnableRead.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            equalTagPool.reuse(retentionPolicyEnableRead);
            out.write("\r\n\t\t");
          } while (retentionPolicyProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          if (retentionPolicyPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (retentionPolicyProperty.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        nestPropertyTagPool.reuse(retentionPolicyProperty);
        out.write("\r\n\t</div>\r\n\t");
        out.write('\r');
        out.write('\n');
      }
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');
      NestedPropertyTag othersProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
      othersProperty.setPageContext(_jspx_page_context);
      othersProperty.setParent(null);
      othersProperty.setProperty("others");
      int othersPropertyEval = othersProperty.doStartTag();
      if (othersPropertyEval != Tag.SKIP_BODY) {
        if (othersPropertyEval != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, othersProperty);
        }
        do {
          out.write('\r');
          out.write('\n');
          // Compares "general.type" on the bean named EditTabsBeanRoot, not on the "others"
          // nesting. For "Mobile" everything up to 1931 is skipped.
          NestedNotEqualTag notMobile = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
          notMobile.setPageContext(_jspx_page_context);
          notMobile.setParent(othersProperty);
          notMobile.setName("EditTabsBeanRoot");
          notMobile.setProperty("general.type");
          notMobile.setValue("Mobile");
          if (notMobile.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The temp-dir block also needs serverRun and, at 1319, proxmoxVEType to be anything
              // but "true".
              NestedNotEqualTag notServerRun = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
              notServerRun.setPageContext(_jspx_page_context);
              notServerRun.setParent(notMobile);
              notServerRun.setName("EditTabsBeanRoot");
              notServerRun.setProperty("general.serverRun");
              notServerRun.setValue("true");
              if (notServerRun.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  NestedNotEqualTag notProxmoxVeType = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
                  notProxmoxVeType.setPageContext(_jspx_page_context);
                  notProxmoxVeType.setParent(notServerRun);
                  notProxmoxVeType.setName("EditTabsBeanRoot");
                  notProxmoxVeType.setProperty("general.proxmoxVEType");
                  notProxmoxVeType.setValue("true");
                  if (notProxmoxVeType.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t");
                      NestedPropertyTag tempDirProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                      tempDirProperty.setPageContext(_jspx_page_context);
                      tempDirProperty.setParent(notProxmoxVeType);
                      tempDirProperty.setProperty("tempDir");
                      int tempDirPropertyEval = tempDirProperty.doStartTag();
                      if (tempDirPropertyEval != Tag.SKIP_BODY) {
                        if (tempDirPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, tempDirProperty);
                        }
                        do {
                          out.write("\r\n\t\t");
                          NestedEqualTag tempDirEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                          tempDirEnableRead.setPageContext(_jspx_page_context);
                          tempDirEnableRead.setParent(tempDirProperty);
                          tempDirEnableRead.setProperty("enableRead");
                          tempDirEnableRead.setValue("true");
                          if (tempDirEnableRead.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                              if (_jspx_meth_bean_005fmessage_005f26(tempDirEnableRead, _jspx_page_context))
                                return;
                              out.write("</h3>\r\n\t\t\t\t");
                              out.write("\r\n\r\n\r\n");
                              // Looks up the id "tempDirPath" set at 1360.
                              out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                              if (_jspx_meth_bean_005fmessage_005f27(tempDirEnableRead, _jspx_page_context))
                                return;
                              out.write("<br>\r\n");
                              TextTag tempDirPathText = (TextTag) textPool.get(TextTag.class);
                              tempDirPathText.setPageContext(_jspx_page_context);
                              tempDirPathText.setParent(tempDirEnableRead);
                              tempDirPathText.setProperty("path");
                              tempDirPathText.setSize("50");
                              tempDirPathText.setStyleId("tempDirPath");
                              tempDirPathText.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                              tempDirPathText.doStartTag();
                              if (tempDirPathText.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                              }
                              textPool.reuse(tempDirPathText);
                              out.write('\r');
                              out.write('\n');
                              // The remove-temp checkbox appears only when showRemoveTemp is
                              // "true".
                              NestedEqualTag showRemoveTempEqual = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                              showRemoveTempEqual.setPageContext(_jspx_page_context);
                              showRemoveTempEqual.setParent(tempDirEnableRead);
                              showRemoveTempEqual.setProperty("showRemoveTemp");
                              showRemoveTempEqual.setValue("true");
                              if (showRemoveTempEqual.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                                  CheckboxTag removeTempCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                                  removeTempCheckbox.setPageContext(_jspx_page_context);
                                  removeTempCheckbox.setParent(showRemoveTempEqual);
                                  removeTempCheckbox.setProperty("remove");
                                  removeTempCheckbox.setValue("true");
                                  removeTempCheckbox.setStyleId("remove");
                                  removeTempCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                  removeTempCheckbox.doStartTag();
                                  if (removeTempCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  checkboxPool.reuse(removeTempCheckbox);
                                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                                  if (_jspx_meth_bean_005fmessage_005f28(showRemoveTempEqual, _jspx_page_context))
                                    return;
                                  out.write("\r\n\t</label>\r\n");
                                } while (showRemoveTempEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (showRemoveTempEqual.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                              }
                              equalTagPool.reuse(showRemoveTempEqual);
                              out.write('\r');
                              out.write('\n');
                              out.write('\r');
                              out.write('\n');
                              if (_jspx_meth_nested_005fhidden_005f0(tempDirEnableRead, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t</div>\r\n\t\t");
                            } while (tempDirEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (tempDirEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          equalTagPool.reuse(tempDirEnableRead);
                          out.write("\r\n\t\t");
                        } while (tempDirProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        if (tempDirPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (tempDirProperty.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      nestPropertyTagPool.reuse(tempDirProperty);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (notProxmoxVeType.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (notProxmoxVeType.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestedNotEqualNamePool.reuse(notProxmoxVeType);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (notServerRun.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (notServerRun.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedNotEqualNamePool.reuse(notServerRun);
              out.write("\r\n\r\n\t");
              // Follow link, VSS and file permissions are written only for type "FILE".
              NestedEqualTag fileTypeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              fileTypeEqual.setPageContext(_jspx_page_context);
              fileTypeEqual.setParent(notMobile);
              fileTypeEqual.setName("EditTabsBeanRoot");
              fileTypeEqual.setProperty("general.type");
              fileTypeEqual.setValue("FILE");
              if (fileTypeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<div id=\"followLinkContainer\">\r\n\t\t\t");
                  NestedPropertyTag followLinkProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  followLinkProperty.setPageContext(_jspx_page_context);
                  followLinkProperty.setParent(fileTypeEqual);
                  followLinkProperty.setProperty("followLink");
                  int followLinkPropertyEval = followLinkProperty.doStartTag();
                  if (followLinkPropertyEval != Tag.SKIP_BODY) {
                    if (followLinkPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, followLinkProperty);
                    }
                    do {
                      out.write("\r\n\t\t\t");
                      NestedEqualTag followLinkEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      followLinkEnableRead.setPageContext(_jspx_page_context);
                      followLinkEnableRead.setParent(followLinkProperty);
                      followLinkEnableRead.setProperty("enableRead");
                      followLinkEnableRead.setValue("true");
                      if (followLinkEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                          if (_jspx_meth_bean_005fmessage_005f29(followLinkEnableRead, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t\t");
                          out.write("\r\n\r\n\r\n");
                          out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          CheckboxTag followLinkCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                          followLinkCheckbox.setPageContext(_jspx_page_context);
                          followLinkCheckbox.setParent(followLinkEnableRead);
                          followLinkCheckbox.setProperty("enable");
                          followLinkCheckbox.setValue("true");
                          followLinkCheckbox.setStyleId("followLinkEnable");
                          followLinkCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
                          followLinkCheckbox.doStartTag();
                          if (followLinkCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          checkboxPool.reuse(followLinkCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          if (_jspx_meth_bean_005fmessage_005f30(followLinkEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                        } while (followLinkEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (followLinkEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(followLinkEnableRead);
                      out.write("\r\n\t\t\t");
                    } while (followLinkProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (followLinkPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (followLinkProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(followLinkProperty);
                  out.write("\r\n\t\t</div>\r\n\t\t");
                  out.write("\r\n\r\n\t\t");
                  NestedPropertyTag vssProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  vssProperty.setPageContext(_jspx_page_context);
                  vssProperty.setParent(fileTypeEqual);
                  vssProperty.setProperty("volumeShadowCopy");
                  int vssPropertyEval = vssProperty.doStartTag();
                  if (vssPropertyEval != Tag.SKIP_BODY) {
                    if (vssPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, vssProperty);
                    }
                    do {
                      out.write("\r\n\t\t");
                      // The VSS section is gated on "view", not "enableRead"; so is the file
                      // viewer at 2188.
                      NestedEqualTag vssView = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      vssView.setPageContext(_jspx_page_context);
                      vssView.setParent(vssProperty);
                      vssView.setProperty("view");
                      vssView.setValue("true");
                      if (vssView.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                          if (_jspx_meth_bean_005fmessage_005f31(vssView, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t");
                          out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          CheckboxTag vssCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                          vssCheckbox.setPageContext(_jspx_page_context);
                          vssCheckbox.setParent(vssView);
                          vssCheckbox.setProperty("enable");
                          vssCheckbox.setValue("true");
                          vssCheckbox.setStyleId("volumeShadowCopy");
                          vssCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
                          vssCheckbox.doStartTag();
                          if (vssCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          checkboxPool.reuse(vssCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          if (_jspx_meth_bean_005fmessage_005f32(vssView, _jspx_page_context))
                            return;
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t</div>\r\n\t\t");
                        } while (vssView.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (vssView.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(vssView);
                      out.write("\r\n\t\t");
                    } while (vssProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (vssPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (vssProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(vssProperty);
                  out.write("\r\n\r\n\t\t");
                  out.write("\r\n\t\t<div id=\"filePermissionsContainer\">\r\n\t\t\t");
                  NestedPropertyTag filePermissionsProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  filePermissionsProperty.setPageContext(_jspx_page_context);
                  filePermissionsProperty.setParent(fileTypeEqual);
                  filePermissionsProperty.setProperty("filePermissions");
                  int filePermissionsPropertyEval = filePermissionsProperty.doStartTag();
                  if (filePermissionsPropertyEval != Tag.SKIP_BODY) {
                    if (filePermissionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, filePermissionsProperty);
                    }
                    do {
                      out.write("\r\n\t\t\t");
                      NestedEqualTag filePermissionsEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      filePermissionsEnableRead.setPageContext(_jspx_page_context);
                      filePermissionsEnableRead.setParent(filePermissionsProperty);
                      filePermissionsEnableRead.setProperty("enableRead");
                      filePermissionsEnableRead.setValue("true");
                      if (filePermissionsEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                          if (_jspx_meth_bean_005fmessage_005f33(filePermissionsEnableRead, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t\t");
                          out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          CheckboxTag filePermissionsCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                          filePermissionsCheckbox.setPageContext(_jspx_page_context);
                          filePermissionsCheckbox.setParent(filePermissionsEnableRead);
                          filePermissionsCheckbox.setProperty("enable");
                          filePermissionsCheckbox.setValue("true");
                          filePermissionsCheckbox.setStyleId("filePermissions");
                          filePermissionsCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
                          filePermissionsCheckbox.doStartTag();
                          if (filePermissionsCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          checkboxPool.reuse(filePermissionsCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          if (_jspx_meth_bean_005fmessage_005f34(filePermissionsEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                        } while (filePermissionsEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (filePermissionsEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(filePermissionsEnableRead);
                      out.write("\r\n\t\t\t");
                    } while (filePermissionsProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (filePermissionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (filePermissionsProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(filePermissionsProperty);
                  out.write("\r\n\t\t</div>\r\n\t\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (fileTypeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (fileTypeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(fileTypeEqual);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The NTFS VM options appear only for type "ProxmoxVE".
              NestedEqualTag proxmoxVeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              proxmoxVeEqual.setPageContext(_jspx_page_context);
              proxmoxVeEqual.setParent(notMobile);
              proxmoxVeEqual.setName("EditTabsBeanRoot");
              proxmoxVeEqual.setProperty("general.type");
              proxmoxVeEqual.setValue("ProxmoxVE");
              if (proxmoxVeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  NestedPropertyTag ntfsVmSettingsProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  ntfsVmSettingsProperty.setPageContext(_jspx_page_context);
                  ntfsVmSettingsProperty.setParent(proxmoxVeEqual);
                  ntfsVmSettingsProperty.setProperty("ntfsVmSettings");
                  int ntfsVmSettingsPropertyEval = ntfsVmSettingsProperty.doStartTag();
                  if (ntfsVmSettingsPropertyEval != Tag.SKIP_BODY) {
                    if (ntfsVmSettingsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, ntfsVmSettingsProperty);
                    }
                    do {
                      out.write("\r\n\t\t");
                      NestedEqualTag ntfsVmSettingsEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      ntfsVmSettingsEnableRead.setPageContext(_jspx_page_context);
                      ntfsVmSettingsEnableRead.setParent(ntfsVmSettingsProperty);
                      ntfsVmSettingsEnableRead.setProperty("enableRead");
                      ntfsVmSettingsEnableRead.setValue("true");
                      if (ntfsVmSettingsEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                          out.print(MessageHelper.getMessage("VIRTUAL_MACHINE_NTFS_BACKUP_OPTIONS", _CurrentUserLocale, false,
                                  false, null));
                          out.write("</h3>\r\n\t\t\t\t");
                          out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
                          // Same locale source as _CurrentUserLocale at 118.
                          Locale includedLocale = WebResources.getRequestLocale(request);
                          out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          CheckboxTag excludeDeletedFilesCheckbox = (CheckboxTag) ntfsCheckboxPool.get(CheckboxTag.class);
                          excludeDeletedFilesCheckbox.setPageContext(_jspx_page_context);
                          excludeDeletedFilesCheckbox.setParent(ntfsVmSettingsEnableRead);
                          excludeDeletedFilesCheckbox.setProperty("excludeDeletedFiles");
                          excludeDeletedFilesCheckbox.setValue("true");
                          excludeDeletedFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
                          excludeDeletedFilesCheckbox.doStartTag();
                          if (excludeDeletedFilesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          ntfsCheckboxPool.reuse(excludeDeletedFilesCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          out.print(MessageHelper.getMessage("EXCLUDE_DELETED_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP",
                                  includedLocale, false, false, null));
                          out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          CheckboxTag excludeSwapFilesCheckbox = (CheckboxTag) ntfsCheckboxPool.get(CheckboxTag.class);
                          excludeSwapFilesCheckbox.setPageContext(_jspx_page_context);
                          excludeSwapFilesCheckbox.setParent(ntfsVmSettingsEnableRead);
                          excludeSwapFilesCheckbox.setProperty("excludeSwapFiles");
                          excludeSwapFilesCheckbox.setValue("true");
                          excludeSwapFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
                          excludeSwapFilesCheckbox.doStartTag();
                          if (excludeSwapFilesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          ntfsCheckboxPool.reuse(excludeSwapFilesCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          // Both file names go in as a single argument, filling one placeholder.
                          out.print(MessageHelper.formatMessage("EXCLUDE_SWAP_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP",
                                  includedLocale, Boolean.valueOf(false),
                                  new Object[]{"pagefile.sys, hiberfil.sys"}));
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t</div>\r\n\t\t");
                        } while (ntfsVmSettingsEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (ntfsVmSettingsEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(ntfsVmSettingsEnableRead);
                      out.write("\r\n\t\t");
                    } while (ntfsVmSettingsProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (ntfsVmSettingsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (ntfsVmSettingsProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(ntfsVmSettingsProperty);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (proxmoxVeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (proxmoxVeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(proxmoxVeEqual);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\r\n\t");
              // Archived log deletion appears only when "general.type" equals the string on 1743.
              NestedEqualTag oracleTypeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              oracleTypeEqual.setPageContext(_jspx_page_context);
              oracleTypeEqual.setParent(notMobile);
              oracleTypeEqual.setName("EditTabsBeanRoot");
              oracleTypeEqual.setProperty("general.type");
              oracleTypeEqual.setValue("Oracle Database Server");
              if (oracleTypeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  NestedPropertyTag archivedLogDeletionProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  archivedLogDeletionProperty.setPageContext(_jspx_page_context);
                  archivedLogDeletionProperty.setParent(oracleTypeEqual);
                  archivedLogDeletionProperty.setProperty("archivedLogDeletion");
                  int archivedLogDeletionPropertyEval = archivedLogDeletionProperty.doStartTag();
                  if (archivedLogDeletionPropertyEval != Tag.SKIP_BODY) {
                    if (archivedLogDeletionPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, archivedLogDeletionProperty);
                    }
                    do {
                      out.write("\r\n\t\t");
                      NestedEqualTag archivedLogDeletionEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      archivedLogDeletionEnableRead.setPageContext(_jspx_page_context);
                      archivedLogDeletionEnableRead.setParent(archivedLogDeletionProperty);
                      archivedLogDeletionEnableRead.setProperty("enableRead");
                      archivedLogDeletionEnableRead.setValue("true");
                      if (archivedLogDeletionEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                          if (_jspx_meth_bean_005fmessage_005f35(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t");
                          out.write("\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                          if (_jspx_meth_bean_005fmessage_005f36(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                          CheckboxTag archivedLogDeletionCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                          archivedLogDeletionCheckbox.setPageContext(_jspx_page_context);
                          archivedLogDeletionCheckbox.setParent(archivedLogDeletionEnableRead);
                          archivedLogDeletionCheckbox.setProperty("enable");
                          archivedLogDeletionCheckbox.setValue("true");
                          archivedLogDeletionCheckbox.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
                          // The toggle shows or hides the "archivedLogDeletion" div written at
                          // 1786.
                          archivedLogDeletionCheckbox.setStyleId("archivedLogDeletionEnable");
                          archivedLogDeletionCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                          archivedLogDeletionCheckbox.doStartTag();
                          if (archivedLogDeletionCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          toggleCheckboxPool.reuse(archivedLogDeletionCheckbox);
                          out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
                          if (_jspx_meth_nested_005fnotEqual_005f14(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write(">\r\n\t");
                          if (_jspx_meth_bean_005fmessage_005f37(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("<br>\r\n\t");
                          SelectTag archivedLogDaysSelect = (SelectTag) selectPool.get(SelectTag.class);
                          archivedLogDaysSelect.setPageContext(_jspx_page_context);
                          archivedLogDaysSelect.setParent(archivedLogDeletionEnableRead);
                          archivedLogDaysSelect.setOptionsProperty("dayList");
                          archivedLogDaysSelect.setProperty("days");
                          archivedLogDaysSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                          archivedLogDaysSelect.doStartTag();
                          if (archivedLogDaysSelect.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          selectPool.reuse(archivedLogDaysSelect);
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          if (_jspx_meth_bean_005fmessage_005f38(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n</div>");
                          out.write("\r\n\t\t\t</div>\r\n\t\t");
                        } while (archivedLogDeletionEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (archivedLogDeletionEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(archivedLogDeletionEnableRead);
                      out.write("\r\n\t\t");
                    } while (archivedLogDeletionProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (archivedLogDeletionPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (archivedLogDeletionProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(archivedLogDeletionProperty);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (oracleTypeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (oracleTypeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(oracleTypeEqual);
              out.write("\r\n\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\r\n\r\n\t");
              // Compressions are written for every non-"Mobile" type and hidden in the browser for
              // "ACB" clients (138).
              out.write("\r\n\t<div id=\"compressionsContainer\">\r\n\t\t");
              NestedPropertyTag compressionsProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
              compressionsProperty.setPageContext(_jspx_page_context);
              compressionsProperty.setParent(notMobile);
              compressionsProperty.setProperty("compressions");
              int compressionsPropertyEval = compressionsProperty.doStartTag();
              if (compressionsPropertyEval != Tag.SKIP_BODY) {
                if (compressionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                  out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, compressionsProperty);
                }
                do {
                  out.write("\r\n\t\t");
                  NestedEqualTag compressionsEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  compressionsEnableRead.setPageContext(_jspx_page_context);
                  compressionsEnableRead.setParent(compressionsProperty);
                  compressionsEnableRead.setProperty("enableRead");
                  compressionsEnableRead.setValue("true");
                  if (compressionsEnableRead.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                      if (_jspx_meth_bean_005fmessage_005f39(compressionsEnableRead, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t\t\t\t");
                      out.write("\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f40(compressionsEnableRead, _jspx_page_context))
                        return;
                      out.write("\r\n<br/>\r\n<div class=\"cbs-dropdown\">\r\n\t");
                      SelectTag compressionTypeSelect = (SelectTag) selectPool.get(SelectTag.class);
                      compressionTypeSelect.setPageContext(_jspx_page_context);
                      compressionTypeSelect.setParent(compressionsEnableRead);
                      compressionTypeSelect.setOptionsProperty("typeList");
                      compressionTypeSelect.setProperty("type");
                      compressionTypeSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
                      compressionTypeSelect.doStartTag();
                      if (compressionTypeSelect.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      selectPool.reuse(compressionTypeSelect);
                      out.write("\r\n</div>\r\n");
                      out.write("\r\n\t\t\t</div>\r\n\t\t");
                    } while (compressionsEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (compressionsEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  equalTagPool.reuse(compressionsEnableRead);
                  out.write("\r\n\t\t");
                } while (compressionsProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (compressionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (compressionsProperty.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestPropertyTagPool.reuse(compressionsProperty);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t</div>\r\n\r\n\t");
              // Runs only for non-"Mobile" types. The tag at 1934 sits outside the Mobile check,
              // so a "Mobile" type still reaches that one.
              NestedEqualTag shadowProtectTypeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              shadowProtectTypeEqual.setPageContext(_jspx_page_context);
              shadowProtectTypeEqual.setParent(notMobile);
              shadowProtectTypeEqual.setName("EditTabsBeanRoot");
              shadowProtectTypeEqual.setProperty("general.type");
              shadowProtectTypeEqual.setValue("ShadowProtect Bare Metal");
              if (shadowProtectTypeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f10(shadowProtectTypeEqual, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (shadowProtectTypeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (shadowProtectTypeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(shadowProtectTypeEqual);
              out.write('\r');
              out.write('\n');
            } while (notMobile.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (notMobile.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedNotEqualNamePool.reuse(notMobile);
          out.write('\r');
          out.write('\n');
          NestedNotEqualTag notShadowProtectType = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
          notShadowProtectType.setPageContext(_jspx_page_context);
          notShadowProtectType.setParent(othersProperty);
          notShadowProtectType.setName("EditTabsBeanRoot");
          notShadowProtectType.setProperty("general.type");
          notShadowProtectType.setValue("ShadowProtect Bare Metal");
          if (notShadowProtectType.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fnest_005f11(notShadowProtectType, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (notShadowProtectType.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (notShadowProtectType.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedNotEqualNamePool.reuse(notShadowProtectType);
          out.write('\r');
          out.write('\n');
          // Recycle bin, restore drill and file viewer are written for every type, "Mobile"
          // included.
          out.write("\r\n<div id=\"recycleBinContainer\">\r\n\t");
          NestedPropertyTag recycleBinProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
          recycleBinProperty.setPageContext(_jspx_page_context);
          recycleBinProperty.setParent(othersProperty);
          recycleBinProperty.setProperty("recycleBin");
          int recycleBinPropertyEval = recycleBinProperty.doStartTag();
          if (recycleBinPropertyEval != Tag.SKIP_BODY) {
            if (recycleBinPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, recycleBinProperty);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag recycleBinEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              recycleBinEnableRead.setPageContext(_jspx_page_context);
              recycleBinEnableRead.setParent(recycleBinProperty);
              recycleBinEnableRead.setProperty("enableRead");
              recycleBinEnableRead.setValue("true");
              if (recycleBinEnableRead.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                  out.print(MessageHelper.getMessage("RECYCLE_BIN", _CurrentUserLocale, false, false, null));
                  out.write("</h3>\r\n\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  Locale includedLocale = WebResources.getRequestLocale(request);
                  // Targets the styleId "retentionPeriod" set at 2020.
                  out.write("\r\n<script type=\"text/javascript\">\r\n\t$(function() {\r\n\tchange2Combobox($(\"#retentionPeriod\"));\r\n});\r\n\t");
                  out.write("\r\n\tvar originalRecycleBinEnabled = $(\"#recycleBinEnable\").prop(\"checked\");\r\n\tvar recycleBinEnabled = originalRecycleBinEnabled;\r\n\r\n\tfunction toggleRecycleBin(checked) {\r\n\t\tsetVisible('#recycleBin', checked);\r\n\t\trecycleBinEnabled = checked;\r\n\t}\r\n\t");
                  out.write("\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  CheckboxTag recycleBinCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                  recycleBinCheckbox.setPageContext(_jspx_page_context);
                  recycleBinCheckbox.setParent(recycleBinEnableRead);
                  recycleBinCheckbox.setProperty("enable");
                  recycleBinCheckbox.setValue("true");
                  // toggleRecycleBin also updates recycleBinEnabled, which starts from
                  // originalRecycleBinEnabled.
                  recycleBinCheckbox.setOnclick("toggleRecycleBin(this.checked);");
                  recycleBinCheckbox.setStyleId("recycleBinEnable");
                  recycleBinCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
                  recycleBinCheckbox.doStartTag();
                  if (recycleBinCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  toggleCheckboxPool.reuse(recycleBinCheckbox);
                  out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
                  out.print(MessageHelper.getMessage("RECYCLE_BIN_DESCRIPTION", includedLocale, false, false, null));
                  out.write("\r\n\r\n<div id=\"recycleBin\"");
                  if (_jspx_meth_nested_005fequal_005f21(recycleBinEnableRead, _jspx_page_context))
                    return;
                  out.write(">\r\n\t");
                  out.print(MessageHelper.getMessage("RECYCLE_BIN_KEEP_DELETED_FILES_DESCRIPTION", includedLocale, false, false,
                          null));
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                  if (_jspx_meth_nested_005fwrite_005f4(recycleBinEnableRead, _jspx_page_context))
                    return;
                  out.write("\">\r\n\t\t");
                  SelectTag recycleBinRetentionSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                  recycleBinRetentionSelect.setPageContext(_jspx_page_context);
                  recycleBinRetentionSelect.setParent(recycleBinEnableRead);
                  recycleBinRetentionSelect.setOptionsProperty("retentionPeriods");
                  recycleBinRetentionSelect.setProperty("retentionPeriod");
                  recycleBinRetentionSelect.setStyleId("retentionPeriod");
                  recycleBinRetentionSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
                  recycleBinRetentionSelect.doStartTag();
                  if (recycleBinRetentionSelect.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  comboSelectPool.reuse(recycleBinRetentionSelect);
                  out.write("\r\n\t</div>&nbsp;\r\n\t");
                  out.print(MessageHelper.getMessage("DAY_S", includedLocale, false, false, null));
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
                  out.write("\r\n\t\t</div>\r\n\t");
                } while (recycleBinEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (recycleBinEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(recycleBinEnableRead);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (recycleBinProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (recycleBinPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (recycleBinProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestPropertyTagPool.reuse(recycleBinProperty);
          out.write("\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div id=\"restoreDrillContainer\">\r\n\t");
          NestedPropertyTag restoreDrillProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
          restoreDrillProperty.setPageContext(_jspx_page_context);
          restoreDrillProperty.setParent(othersProperty);
          restoreDrillProperty.setProperty("restoreDrill");
          int restoreDrillPropertyEval = restoreDrillProperty.doStartTag();
          if (restoreDrillPropertyEval != Tag.SKIP_BODY) {
            if (restoreDrillPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, restoreDrillProperty);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag restoreDrillEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              restoreDrillEnableRead.setPageContext(_jspx_page_context);
              restoreDrillEnableRead.setParent(restoreDrillProperty);
              restoreDrillEnableRead.setProperty("enableRead");
              restoreDrillEnableRead.setValue("true");
              if (restoreDrillEnableRead.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                  out.print(MessageHelper.getMessage("RESTORE_DRILL", _CurrentUserLocale, false, false, null));
                  out.write("</h3>\r\n\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  Locale includedLocale = WebResources.getRequestLocale(request);
                  out.write("\r\n<script type=\"text/javascript\">\r\n\r\n\t$(document).ready(function() {\r\n\t\t");
                  // On load the "restoreDrill" div follows the checkbox: val() of an unchecked box
                  // is undefined, so the div is hidden.
                  out.write("\r\n\t\tsetVisible('#restoreDrill', $('#restoreDrillEnable:checked').val());\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  // A "system" session attribute that exists but is not an Admin fails the cast
                  // and ends in the catch block.
                  out.write("\r\n\t\t");
                  // the report settings are only shown to a system administrator
                  if ((Admin) session.getAttribute("system") == null) {
                    out.write("\r\n\t\t\t$('#restore-drill-report-settings').hide();\r\n\t\t");
                  }
                  out.write("\r\n\t\t");
                  out.write("\r\n\t});\r\n\r\n\t");
                  out.write("\r\n\r\n</script>\r\n\r\n");
                  out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                  CheckboxTag restoreDrillCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                  restoreDrillCheckbox.setPageContext(_jspx_page_context);
                  restoreDrillCheckbox.setParent(restoreDrillEnableRead);
                  restoreDrillCheckbox.setProperty("enabled");
                  restoreDrillCheckbox.setValue("true");
                  // Shows or hides the "restoreDrill" div opened at 2111.
                  restoreDrillCheckbox.setOnclick("setVisible('#restoreDrill', this.checked);");
                  restoreDrillCheckbox.setStyleId("restoreDrillEnable");
                  restoreDrillCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
                  restoreDrillCheckbox.doStartTag();
                  if (restoreDrillCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  toggleCheckboxPool.reuse(restoreDrillCheckbox);
                  out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.print(MessageHelper.getMessage("RESTORE_DRILL_DESC", includedLocale, false, false, null));
                  out.write("\r\n\r\n<div id=\"restoreDrill\">\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(MessageHelper.getMessage("RESTORE_DRILL_INTERVAL_DESCRIPTION", includedLocale, false, false, null));
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown\" value=\"");
                  if (_jspx_meth_nested_005fwrite_005f5(restoreDrillEnableRead, _jspx_page_context))
                    return;
                  out.write("\">\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  SelectTag restoreDrillIntervalSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                  restoreDrillIntervalSelect.setPageContext(_jspx_page_context);
                  restoreDrillIntervalSelect.setParent(restoreDrillEnableRead);
                  restoreDrillIntervalSelect.setOptionsProperty("restoreDrillIntervals");
                  restoreDrillIntervalSelect.setProperty("restoreDrillInterval");
                  restoreDrillIntervalSelect.setStyleId("restoreDrillInterval");
                  restoreDrillIntervalSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
                  restoreDrillIntervalSelect.doStartTag();
                  if (restoreDrillIntervalSelect.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  comboSelectPool.reuse(restoreDrillIntervalSelect);
                  out.write("\r\n\t</div>&nbsp;\r\n\t");
                  out.print(MessageHelper.getMessage("RESTORE_DRILL_MONTHS", includedLocale, false, false, null));
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n\t\t</div>\r\n\t");
                } while (restoreDrillEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (restoreDrillEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(restoreDrillEnableRead);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (restoreDrillProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (restoreDrillPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (restoreDrillProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestPropertyTagPool.reuse(restoreDrillProperty);
          out.write("\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          NestedPropertyTag fileViewerProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
          fileViewerProperty.setPageContext(_jspx_page_context);
          fileViewerProperty.setParent(othersProperty);
          fileViewerProperty.setProperty("fileViewer");
          int fileViewerPropertyEval = fileViewerProperty.doStartTag();
          if (fileViewerPropertyEval != Tag.SKIP_BODY) {
            if (fileViewerPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, fileViewerProperty);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag fileViewerView = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              fileViewerView.setPageContext(_jspx_page_context);
              fileViewerView.setParent(fileViewerProperty);
              fileViewerView.setProperty("view");
              fileViewerView.setValue("true");
              if (fileViewerView.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                  if (_jspx_meth_bean_005fmessage_005f43(fileViewerView, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t\t\t");
                  out.write("\r\n\r\n\r\n");
                  out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                  CheckboxTag fileViewerCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                  fileViewerCheckbox.setPageContext(_jspx_page_context);
                  fileViewerCheckbox.setParent(fileViewerView);
                  fileViewerCheckbox.setProperty("enable");
                  fileViewerCheckbox.setValue("true");
                  fileViewerCheckbox.setStyleId("fileViewer");
                  fileViewerCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFileViewer.getWriteName());
                  fileViewerCheckbox.doStartTag();
                  if (fileViewerCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  checkboxPool.reuse(fileViewerCheckbox);
                  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f44(fileViewerView, _jspx_page_context))
                    return;
                  out.write("\r\n</label>");
                  out.write("\r\n\t\t</div>\r\n\t");
                } while (fileViewerView.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (fileViewerView.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(fileViewerView);
              out.write('\r');
              out.write('\n');
            } while (fileViewerProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (fileViewerPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (fileViewerProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestPropertyTagPool.reuse(fileViewerProperty);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
        } while (othersProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Must test the same value as 1288 so the writer pushed there is popped.
        if (othersPropertyEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (othersProperty.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      nestPropertyTagPool.reuse(othersProperty);
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // out may still point at a pushed body writer when the throw came from inside a buffered
        // tag body. Going back to the page writer makes the flush or clear below act on the real
        // response.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            // A committed response can no longer be cleared, so what is buffered is flushed.
            // Otherwise the buffer is dropped, so error output does not follow a half-written
            // page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {
            // ignored: the original failure is reported below
          }
        }
        if (_jspx_page_context != null) {
          // Hands the failure to page-level error handling and stops. Returning here keeps the
          // ServletException below from also being thrown.
          _jspx_page_context.handlePageException(t);
          return;
        }
        // Reached only when no page context exists, i.e. when getPageContext at 95 itself threw.
        throw new ServletException(t);
      }
      // SkipPageException means a tag deliberately ended the page; it is swallowed without
      // touching the output.
      return;
    } finally {
      // Runs on every exit, including the early returns taken when a tag's doEndTag answers
      // SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
