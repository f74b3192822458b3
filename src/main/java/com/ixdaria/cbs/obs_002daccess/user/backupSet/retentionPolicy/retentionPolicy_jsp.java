/*
 * Renders the retention-policy section of a backup-set form as HTML plus inline script. There is
 * an on/off switch bound to "enabled", SIMPLE/ADVANCED radio buttons bound to "retentionType"
 * (written only when "clientType" is not "ACB"), a simple panel with period and unit dropdowns,
 * and an advanced panel that includes /atl/listTable.jsp. _jspService writes the markup top to
 * bottom, taking each tag handler from a pool field that _jspInit fills and _jspDestroy releases.
 * The _jspx_meth_* helpers each run one tag and return true when it asks to skip the rest of the
 * page, and the caller then returns at once. The server decides which panels start hidden by
 * writing style="display:none"; the browser-side script swaps panels on click and validates the
 * chosen type.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.retentionPolicy;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class retentionPolicy_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared by every instance; supplies the page context for each request and the JSP application
   * context that holds the EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> _jspx_dependants;
  /**
   * Both sets are filled once in the static block and handed out by getPackageImports and
   * getClassImports. LinkedHashSet keeps the order in which the names were added.
   */
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(6);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  }

  /**
   * Each pool holds reusable handlers for one tag with one exact set of attributes. That is why
   * the two select tags with and without styleId use separate pools. Every pool is null until
   * _jspInit runs.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey;
  /**
   * Serves the single on/off switch that toggles the whole retention-policy block.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fvalue_005fenabled;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
  /**
   * Shared by both radio buttons, since they set the same attributes and differ only in value.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty;
  /**
   * Used for the period select, which carries a styleId; the unit select without one uses the next
   * pool.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fform_005fselect_0026_005fstyleId_005fproperty_005foptionsName_005fwritePrivileges;
  private TagHandlerPool _005fjspx_005ftagPool_005fform_005fselect_0026_005fproperty_005foptionsName_005fwritePrivileges;

  /**
   * Volatile so the double-checked locking in the two getters below publishes a fully built object
   * to other threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants()
  {
    return _jspx_dependants; } 
  public Set<String> getPackageImports() { return _jspx_imports_packages; } 
  public Set<String> getClassImports() { return _jspx_imports_classes; } 
  public boolean getErrorOnELNotFound() { return false; }

  /**
   * Built lazily on first call. The unlocked null check skips synchronization once the value
   * exists, and the second check inside the lock stops two racing threads from each building one.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same double-checked pattern as the expression factory, keyed on the servlet config.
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
   * Must run before any request is served, because _jspService calls get and reuse on these fields
   * without null checks.
   */
  public void _jspInit() {
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fvalue_005fenabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fform_005fselect_0026_005fstyleId_005fproperty_005foptionsName_005fwritePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fform_005fselect_0026_005fproperty_005foptionsName_005fwritePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler still held by the pools. After this call the pools must not be used for
   * another request.
   */
  public void _jspDestroy() {
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.release();
    this._005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fvalue_005fenabled.release();
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue.release();
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.release();
    this._005fjspx_005ftagPool_005fform_005fselect_0026_005fstyleId_005fproperty_005foptionsName_005fwritePrivileges.release();
    this._005fjspx_005ftagPool_005fform_005fselect_0026_005fproperty_005foptionsName_005fwritePrivileges.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // The method filter is skipped for error dispatches, so an error page forwarded here still
    // renders whatever method the failing request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; no page context is created for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets a 405 with the same Allow header. HEAD falls
      // through and is rendered like GET.
      if (!("GET".equals(_jspx_method)) && (!("POST".equals(_jspx_method))) && (!("HEAD".equals(_jspx_method)))) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    PageContext pageContext = null; PageContext _jspx_page_context = null;

    retentionPolicy_jsp _jspx_self = this;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error-page URL, a session is required, an 8192-byte output buffer, and
      // autoflush on. The page context is released in the finally block.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // changeRetentionType shows one panel and hides the other. The two printed literals must
      // match the radio values set below, or clicking a radio changes nothing. On document ready,
      // change2Combobox is applied to the element with id "period", the select built further down.
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      out.write("\r\nfunction changeRetentionType(value) {\r\n\tif (value == \"");
      out.print("SIMPLE");
      out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t$(\"#advRetentionPolicy\").hide();\r\n\t} else if (value == \"");
      out.print("ADVANCED");
      out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t$(\"#advRetentionPolicy\").show();\r\n\t}\r\n}\r\n\r\n$(function() {\r\n\t");
      out.write("\r\n\tchange2Combobox($(\"#period\"));\r\n});\r\n</script>\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div ");
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent(null);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("clientType");
      _jspx_th_nested_005fnotEqual_005f0.setValue("ACB");
      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // The body is written once per pass. It repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN, so a plain condition tag writes it at most once.
        do {
          out.write(" class=\"cbs-main_container\" ");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        }
        while (true);
      }
      // On SKIP_PAGE the method returns without handing the handler back to its pool. The finally
      // block still releases the page context.
      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end, so the next request can reuse
      // it.
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
      out.write(">\r\n");
      out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
      // The message helper returns true only when its tag asked to skip the page; rendering then
      // stops here.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
      // The switch checkbox has the id "retentionPolicyEnabled". Clicking it calls setVisible on
      // "#retentionPolicy", the block opened just below, with the box's checked state. Its write
      // privilege is the write name of the RetentionPolicySettings privilege, as on every input in
      // this section.
      CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fvalue_005fenabled.get(CheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f0.setParent(null);
      _jspx_th_nested_005fcheckbox_005f0.setProperty("enabled");
      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#retentionPolicy', this.checked);");
      _jspx_th_nested_005fcheckbox_005f0.setStyleId("retentionPolicyEnabled");
      _jspx_th_nested_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
      int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fvalue_005fenabled.reuse(_jspx_th_nested_005fcheckbox_005f0);
      out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div id=\"retentionPolicy\"");
      // Writes style="display:none" into the block's opening tag when "enabled" equals "false".
      // The block then starts hidden, matching an unchecked switch.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      // Character 62 is '>', which closes the div tag whose attributes were just written.
      out.write(62);
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Writes the localized description text for the retention-policy block.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent(null);
      _jspx_th_nested_005fnotEqual_005f1.setProperty("clientType");
      _jspx_th_nested_005fnotEqual_005f1.setValue("ACB");
      int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          RadioTag _jspx_th_nested_005fradio_005f0 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
          // The enclosing condition tag is set as parent, placing the radio inside it in the tag
          // tree rather than at top level like the other tags.
          _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fnotEqual_005f1);
          // Both radios bind to "retentionType", so only one can be checked. Each click passes its
          // value to changeRetentionType to swap the panels.
          _jspx_th_nested_005fradio_005f0.setProperty("retentionType");
          _jspx_th_nested_005fradio_005f0.setValue("SIMPLE");
          _jspx_th_nested_005fradio_005f0.setOnclick("changeRetentionType(this.value)");
          _jspx_th_nested_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
          if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fradio_005f0);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          // This helper receives the enclosing condition tag so it can make it the message tag's
          // parent.
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
          out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          RadioTag _jspx_th_nested_005fradio_005f1 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fnotEqual_005f1);
          _jspx_th_nested_005fradio_005f1.setProperty("retentionType");
          _jspx_th_nested_005fradio_005f1.setValue("ADVANCED");
          _jspx_th_nested_005fradio_005f1.setOnclick("changeRetentionType(this.value)");
          _jspx_th_nested_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
          if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fhtml_005fradio_0026_005fparent_005fproperty_005fonclick_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fradio_005f1);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        }
        while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
      out.write("\r\n<div id=\"simpleRetentionPolicy\"");
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f2.setParent(null);
      _jspx_th_nested_005fnotEqual_005f2.setProperty("retentionType");
      _jspx_th_nested_005fnotEqual_005f2.setValue("SIMPLE");
      int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        }
        while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
      out.write(62);
      out.write('\r');
      out.write('\n');
      // Writes the localized label for the simple policy's deleted-file keep period.
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write('\r');
      out.write('\n');
      // The combobox div carries the current "period" value in its value attribute, written by the
      // nested write helper before the select is rendered.
      out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
      if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context))
        return;
      out.write("\">");
      // The period select takes its options from "dayList" and its selection from "period". Its id
      // "period" is the element that change2Combobox targets on page load.
      SelectTag _jspx_th_form_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fform_005fselect_0026_005fstyleId_005fproperty_005foptionsName_005fwritePrivileges.get(SelectTag.class);
      _jspx_th_form_005fselect_005f0.setPageContext(_jspx_page_context);
      _jspx_th_form_005fselect_005f0.setParent(null);
      _jspx_th_form_005fselect_005f0.setOptionsProperty("dayList");
      _jspx_th_form_005fselect_005f0.setProperty("period");
      _jspx_th_form_005fselect_005f0.setStyleId("period");
      _jspx_th_form_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
      int _jspx_eval_form_005fselect_005f0 = _jspx_th_form_005fselect_005f0.doStartTag();
      if (_jspx_th_form_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fform_005fselect_0026_005fstyleId_005fproperty_005foptionsName_005fwritePrivileges.reuse(_jspx_th_form_005fselect_005f0);
      out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
      // The unit select takes its options from "unitList" and its selection from "unit". It has no
      // id, so no script looks it up directly.
      SelectTag _jspx_th_form_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fform_005fselect_0026_005fproperty_005foptionsName_005fwritePrivileges.get(SelectTag.class);
      _jspx_th_form_005fselect_005f1.setPageContext(_jspx_page_context);
      _jspx_th_form_005fselect_005f1.setParent(null);
      _jspx_th_form_005fselect_005f1.setOptionsProperty("unitList");
      _jspx_th_form_005fselect_005f1.setProperty("unit");
      _jspx_th_form_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
      int _jspx_eval_form_005fselect_005f1 = _jspx_th_form_005fselect_005f1.doStartTag();
      if (_jspx_th_form_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fform_005fselect_0026_005fproperty_005foptionsName_005fwritePrivileges.reuse(_jspx_th_form_005fselect_005f1);
      out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f3.setParent(null);
      _jspx_th_nested_005fnotEqual_005f3.setProperty("retentionType");
      _jspx_th_nested_005fnotEqual_005f3.setValue("ADVANCED");
      int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        }
        while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
      out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
      // Writes the heading shown above the existing advanced rules table.
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      // Includes the shared list-table page into this response without flushing first.
      // validateRetentionPolicy counts the rows of that table for the advanced type.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      // validateRetentionPolicy reads the checked radio named "retentionPolicy.retentionType". For
      // "ADVANCED" it counts rows of the table whose id is the request attribute "TableID",
      // returning true when any row has a rowid and otherwise alerting
      // NO_ADVANCED_RETENTION_POLICY and returning false. For example, one header row plus two
      // rows with rowid gives rowCount 2 and true.
      out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction validateRetentionPolicy()  {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tvar type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n\tif (type == \"");
      out.print("ADVANCED");
      out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
      // Read after the include above has returned, so a TableID set during the include is the one
      // printed into the script.
      out.print(request.getAttribute("TableID"));
      out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
      // For any type other than "ADVANCED", the field name "retentionPolicy.period" is tried first
      // and replaced by "period" when no such input exists. The value must pass validateField with
      // EMPTY_SIMPLE_RETENTION_POLICY and then validateDecimal, else
      // INVALID_SIMPLE_RETENTION_POLICY is alerted.
      out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. For other errors, buffered output is flushed when
      // the response is already committed and headers cannot be taken back; otherwise it is
      // cleared so error output starts clean. An IOException in that step is ignored so the
      // original error is the one reported.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          } catch (IOException e) {
          }
        // With a page context, the error goes to its page-exception handling. If the failure came
        // before the page context existed, it is wrapped in a ServletException instead.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so each request's page
      // context is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized heading text for the retention-policy switch row. Returns true only when
   * the tag answers SKIP_PAGE, in which case the handler is not returned to its pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);

    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Adds style="display:none" to the retention-policy block when "enabled" equals "false", for
   * example when a stored policy is switched off. Returns true on SKIP_PAGE, like the message
   * helpers.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);

    _jspx_th_nested_005fequal_005f0.setProperty("enabled");

    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Writes the block description through the shared message pool. It has a top-level parent,
   * unlike the two radio-label helpers that follow.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);

    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the SIMPLE radio's label. The enclosing tag arrives as a JspTag and is cast to Tag,
   * because setParent on a classic tag takes a Tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);

    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the ADVANCED radio's label under the same enclosing condition tag as the SIMPLE label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);

    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the label placed before the period and unit dropdowns of the simple panel.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);

    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Prints the current "period" value into the combobox div's value attribute, so the helper must
   * run while that attribute's quotes are open.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent(null);

    _jspx_th_nested_005fwrite_005f0.setProperty("period");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes the heading of the advanced panel, placed just before the included list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);

    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }
}
