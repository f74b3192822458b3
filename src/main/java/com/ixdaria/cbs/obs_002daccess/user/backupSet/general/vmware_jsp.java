/*
 * Renders the VMware part of a backup set's general settings page: an inline script, a version
 * selector, one block of connection fields per VMware product, and a checkbox for automatically
 * enabling CBT. The request handler first filters HTTP methods, then writes the whole page through
 * one buffered JspWriter. The script shows only the section whose CSS class matches the selected
 * version. It then decides whether to show the checkbox, using a list of flags from
 * EditUser.getAutoEnableCBTList() that is read once per request and baked into the script as
 * true/false literals. Write-privilege names from PrivilegeConstant$Privilege are inserted into
 * the editable fields as they are written.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet class whose only per-request work is in _jspService. Its static and lazily created
 * fields are shared by every request this instance serves.
 */
public final
class vmware_jsp
extends HttpJspBase
implements JspSourceDependent,
JspSourceImports,
JspSourceDirectives
{

  /**
   * Shared factory used both to obtain and to release the PageContext for each request, and to
   * reach the application context for the EL factory.
   */
  private static final JspFactory jspFactory;

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;

  /**
   * Package names reported through getPackageImports. The LinkedHashSet keeps them in the order
   * they are added.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Fully qualified class names reported through getClassImports, also kept in insertion order.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // Runs once when the class loads, so the factory and both import sets exist before any
    // instance serves a request.
    jspFactory = JspFactory.getDefaultFactory();
    _jspx_imports_packages = new LinkedHashSet<String>(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
  }

  /**
   * Filled lazily by _jsp_getExpressionFactory. It is volatile so that a thread seeing it non-null
   * also sees the fully built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;

  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronized null test keeps the common path lock-free. The
   * second test inside the lock stops two racing threads from both creating the factory. This
   * relies on the field being volatile.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  private volatile InstanceManager _jsp_instancemanager;
  /**
   * Same lazy, double-checked pattern as the expression factory, built from this servlet's
   * ServletConfig on first use.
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
   * No per-instance setup or teardown is needed, because all lazy state is created on demand.
   */
  public void _jspInit() {
  }

  public void _jspDestroy() {
  }

  /**
   * Handles every request. It rejects unsupported methods, sets up a page context with a buffered
   * writer and an HTTP session, streams the markup, and routes any failure to the page context's
   * exception handling. The page context is released on every path that gets past the method
   * check.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // The method check is skipped for ERROR dispatches, so the page can still be rendered as part
    // of error handling whatever method the failing request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and no body. This return comes before a
      // page context exists, so the finally block is never reached.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST and HEAD gets a 405 with the same Allow list. For example,
      // a PUT is refused here, before any output is produced.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    HttpSession session = null;
    final ServletContext application;
    final ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the writer is obtained so that the UTF-8 charset applies to
      // everything written.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for a session, an 8192-character buffer and auto-flush. Output therefore
      // stays uncommitted until the buffer first fills, which lets the error path clear it.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Leading line breaks are written ahead of the script. They carry no content.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // On document ready the script calls changeVersion with the current version, so the matching
      // section is visible before the user touches the selector. The nested:write tag is emitted
      // inside the string literal as text.
      out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tchangeVersion(\"<nested:write property='version' />\");\r\n});\r\n\r\nfunction changeVersion(value) {\r\n\tif (value == \"");
      // The comparison values are written as plain string literals, so the selected option's value
      // must equal these names exactly, for example "APPVERSION_ESX_V2".
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n\t\t$('.esx').show();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').show();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER1");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').show();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER2");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').show();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').show();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION8");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').show();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_PLAYER");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').show();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_FUSION");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').show();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_FUSION5");
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').show();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      // Each branch shows one of the ten section classes and hides the other nine. A value that
      // matches no branch leaves every section's visibility as it was, but the rest of
      // changeVersion still runs.
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').show();\r\n\t}\r\n\t");
      out.write("\r\n\t");

			// The CBT flags are read on the server once per request. Their values are fixed into
			// the script, so changing the version on the client never fetches new flags.
			List<Boolean> autoEnableCBTList = EditUser.getAutoEnableCBTList();
		
      out.write("\r\n\t");
      // With an empty list the script gets no per-version branches and simply hides the checkbox
      // (see the else branch below).
      if (autoEnableCBTList.size() > 0) {
      // The checkbox can only appear when the #backupSetOS field is missing (val() gives null or
      // undefined), empty, or equal to the Windows OS name. Any other OS value takes the inner
      // else branch and hides it.
      out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n\t\t\tif (value == \"");
      out.print("APPVERSION_ESX");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      // Each flag is picked by the ordinal of the matching VddkSupportedForUnknownOs constant. The
      // list therefore needs an entry at every ordinal used here. A non-empty list that is too
      // short throws IndexOutOfBoundsException, which the catch block below handles. A Boolean
      // prints as true or false, and a null element prints as null, which JavaScript treats as
      // false.
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_ESXI");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX_V2.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI_V2.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER1");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER1.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER2");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER2.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION8");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_PLAYER");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_PLAYER.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_FUSION");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_FUSION5");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION5.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_VCENTER");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER.ordinal()));
      out.write(")\r\n\t\t\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2.ordinal()));
      // Thirteen version values are tested here, three more than in the visibility chain. A
      // version outside all thirteen leaves the checkbox's visibility unchanged.
      out.write(")\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t}\r\n\t");
      } else {
      // Hiding the checkbox for every version keeps the client from showing it when the server has
      // no flags at all.
      out.write("\r\n\t\tisShowAutoEnableCBT(false);\r\n\t");
      }
      // After setting visibility, changeVersion passes the value to changeAutoEnableCBT.
      // isShowAutoEnableCBT toggles every .autoEnableCBT element. An editable selector is rendered
      // only when enableOption is "true"; otherwise the version appears as a disabled text field,
      // so no onchange ever fires.
      out.write("\r\n\tchangeAutoEnableCBT(value);\r\n}\r\n\r\nfunction isShowAutoEnableCBT(isShow) {\r\n\tif (isShow) {\r\n\t\t$('.autoEnableCBT').show();\r\n\t} else {\r\n\t\t$('.autoEnableCBT').hide();\r\n\t}\r\n}\r\n</script>\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Version\"/><br>\r\n<nested:equal property=\"enableOption\" value=\"true\">\r\n\t<nested-priv:select optionsProperty=\"versionList\" property=\"version\" onchange=\"changeVersion(this.value)\" styleId=\"vmwareVersion\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"enableOption\" value=\"true\">\r\n\t<nested-priv:text property=\"displayVersion\" size=\"50\" disabled=\"true\" />\r\n</nested:notEqual>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
      // From here each section is wrapped in a div whose class is one of the names the script
      // shows or hides. All sections are always written, and only their visibility differs.
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      // In the esx section the username is disabled and carries no privilege attribute, while
      // host, port and SSH port do.
      out.write("<nested-priv:text property=\"esx.username\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      // No password field in any section carries a writePrivileges attribute, unlike the host,
      // port and username fields that do.
      out.write("<nested-priv:password property=\"esx.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/>");
      out.write("</td>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/>");
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"esx.host\" size=\"40\" writePrivileges=\"");
      // The write name of the GeneralSettingsVMwareHost privilege is the only privilege used on
      // this page. Every writable host, port, SSH port, username and checkbox field gets the same
      // one.
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      // These four single characters close the attribute value and the element, producing `" />`
      // right after the privilege name.
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"esx.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      // Only the esx and esxi sections have an SSH port field.
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.SSHPort\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esx.sshPort\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      // The esxi section repeats the esx layout field for field, with "esxi." property paths.
      out.write("</div>\r\n<div class=\"esxi\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esxi.username\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"esxi.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/>");
      out.write("</td>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/>");
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"esxi.host\" size=\"40\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"esxi.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.SSHPort\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esxi.sshPort\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      // In the server1 and server2 sections the username is writable under the privilege. The host
      // is disabled, and the port is writable.
      out.write("</div>\r\n<div class=\"server1\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"server1.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"server1.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/>");
      out.write("</td>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/>");
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
      // The host is written with disabled="true" and no privilege attribute, unlike the host in
      // the esx, esxi and vcenter sections.
      out.write("<nested-priv:text property=\"server1.host\" size=\"40\" disabled=\"true\" />");
      out.write("</td>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"server1.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
      out.write("</div>\r\n<div class=\"server2\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"server2.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"server2.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/>");
      out.write("</td>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/>");
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"server2.host\" size=\"40\" disabled=\"true\" />");
      out.write("</td>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"server2.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
      // The workstation section only displays a disabled host and has no credentials.
      out.write("</div>\r\n<div class=\"workstation\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"workstation.host\" size=\"50\" disabled=\"true\" />\r\n");
      // The workstation8 section follows the server1 layout: writable username and port, disabled
      // host.
      out.write("</div>\r\n<div class=\"workstation8\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"workstation8.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"workstation8.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/>");
      out.write("</td>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/>");
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"workstation8.host\" size=\"40\" disabled=\"true\" />");
      out.write("</td>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"workstation8.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
      // Like workstation, the player section has only a disabled host field.
      out.write("</div>\r\n<div class=\"player\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"player.host\" size=\"50\" disabled=\"true\" />\r\n");
      // The fusion and fusion5 sections have a username and password but no port. Their host is a
      // single disabled field rather than a host/port table.
      out.write("</div>\r\n<div class=\"fusion\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"fusion.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion.host\" size=\"50\" disabled=\"true\" />\r\n");
      // The fusion5 section repeats the fusion layout with "fusion5." property paths.
      out.write("</div>\r\n<div class=\"fusion5\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion5.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"fusion5.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion5.host\" size=\"50\" disabled=\"true\" />\r\n");
      // The vcenter section is the only one where username, host and port are all writable under
      // the privilege.
      out.write("</div>\r\n<div class=\"vcenter\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"vcenter.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("\r\n");
      out.write("\r\n<div class=\"password-field\">\r\n");
      out.write("<nested-priv:password property=\"vcenter.password\" size=\"50\" />\r\n");
      out.write("</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/>");
      out.write("</td>\r\n\t\t<td>");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/>");
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
      // The vCenter host is written with a privilege attribute instead of disabled="true", so it
      // stays editable for holders of the privilege.
      out.write("<nested-priv:text property=\"vcenter.host\" size=\"40\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t\t<td>");
      out.write("<nested-priv:text property=\"vcenter.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write('"');
      out.write(' ');
      out.write('/');
      out.write('>');
      out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
      out.write("</div>\r\n");
      // The checkbox sits in the .autoEnableCBT div that isShowAutoEnableCBT toggles. Its styleId
      // lets the script's changeAutoEnableCBT step target it by id.
      out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t<nested-priv:checkbox property=\"autoEnableCBT\" value=\"true\" styleId=\"autoEnableCBT\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\"/>\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
      // The label text sits inside the same label element, so it is shown or hidden together with
      // the checkbox.
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt\"/>");
      out.write("\r\n\t</label>\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the request quietly. Any other Throwable, including an index
      // error from the CBT list, goes through the handling below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero would mean nothing is held back, so there would be nothing to
        // clear or flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Output that is already committed cannot be taken back, so it is flushed. Otherwise
            // the partial page is discarded so that the error handling starts from an empty
            // response. An IOException here is ignored so that it does not replace the original
            // error.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // The page context is null only if the failure came before it was obtained. In that case
        // the Throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
        // Runs on success and on failure alike, returning the page context for reuse. A null page
        // context is passed through when the failure came before it was obtained.
        jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}
