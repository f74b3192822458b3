package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants$VddkSupportedForUnknownOs;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.tomcat.InstanceManager;

public final class vmware_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> _jspx_dependants;

  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the static dependency map. Nothing in this class assigns it, so it stays null.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Caches the EL expression factory and instance manager once per servlet instance, before any
   * request is served.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  /**
   * Renders the VMware version selector, one settings section per version, and the auto-enable CBT
   * checkbox. It also emits the script that switches between those sections in the browser.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException {

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // A session is created if none exists. Output is buffered in 8192 characters with
      // auto-flush, so the error handler below can discard unsent output only while the response
      // is still uncommitted.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<script language=\"JavaScript\" >\t\r\n");
      out.write("\t<!--\r\n");
      out.write("\t$(document).ready(function() {\r\n");
      // This tag sits inside a Java string literal, so this method writes it as plain text and
      // does not evaluate it here. On page load the script calls changeVersion with whatever that
      // text becomes in the browser.
      out.write("\t\tchangeVersion(\"<nested:write property='version' />\");\r\n");
      out.write("\t});\t\r\n");
      out.write("\r\n");
      out.write("\tfunction changeVersion(value) {\r\n");
      out.write("\t\tif (value == \"");
      // The script compares against the literal constant name, for example "APPVERSION_ESX_V2",
      // not any other value. The select options must therefore carry these exact strings for a
      // branch to match.
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n");
      // Each branch shows exactly one of the ten section divs and hides the other nine. A value
      // matching no branch leaves every div as it was.
      out.write("\t\t\t$('.esx').show();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').show();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER1");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').show();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER2");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').show();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').show();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION8");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').show();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_PLAYER");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').show();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_FUSION");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').show();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_FUSION5");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').show();\r\n");
      out.write("\t\t\t$('.vcenter').hide();\r\n");
      out.write("\t\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      out.write("\") {\r\n");
      out.write("\t\t\t$('.esx').hide();\r\n");
      out.write("\t\t\t$('.esxi').hide();\r\n");
      out.write("\t\t\t$('.server1').hide();\r\n");
      out.write("\t\t\t$('.server2').hide();\r\n");
      out.write("\t\t\t$('.workstation').hide();\r\n");
      out.write("\t\t\t$('.workstation8').hide();\r\n");
      out.write("\t\t\t$('.player').hide();\r\n");
      out.write("\t\t\t$('.fusion').hide();\r\n");
      out.write("\t\t\t$('.fusion5').hide();\r\n");
      out.write("\t\t\t$('.vcenter').show();\r\n");
      out.write("\t\t}\r\n");
      out.write("\t\t");
      out.write("\r\n");
      out.write("\t\t");
      // The list is indexed by the ordinal of each IConstants$VddkSupportedForUnknownOs constant.
      // Reordering or inserting constants in that enum changes which entry each version reads. Any
      // list shorter than the highest ordinal used below throws IndexOutOfBoundsException while
      // the script is being written.
      ArrayList autoEnableCBTList = EditUser.getAutoEnableCBTList();
      out.write("\r\n");
      out.write("\t\t");
      // This branch is chosen on the server for every request. The browser only receives the
      // values baked in at render time. If the list is empty, the emitted script always hides the
      // auto-enable CBT option, whatever the version or OS.
      if (autoEnableCBTList.size() > 0) {
      out.write("\r\n");
      out.write("\t\t\tvar backupSetOS = $('#backupSetOS').val();\t\r\n");
      // A missing or empty backup set OS is handled the same as Windows. Only a non-empty value
      // other than the Windows name forces the option hidden.
      out.write("\t\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n");
      // This chain covers more versions than the visibility chain above, including APPVERSION_ESX,
      // APPVERSION_ESXI and APPVERSION_VCENTER. A value matching none of them leaves the CBT
      // option's visibility unchanged.
      out.write("\t\t\t\tif (value == \"");
      out.print("APPVERSION_ESX");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      // out.print of a list element writes String.valueOf(element) straight into the JavaScript
      // call. An element of true becomes isShowAutoEnableCBT(true). A null element becomes
      // isShowAutoEnableCBT(null), which the script treats as hide.
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESX.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_ESXI");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESXI.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESX_V2.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESXI_V2.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER1");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VMSERVER1.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_VMSERVER2");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VMSERVER2.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_WORKSTATION.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_WORKSTATION8");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_PLAYER");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_PLAYER.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_FUSION");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_FUSION.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_FUSION5");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_FUSION5.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_VCENTER");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VCENTER.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      out.write("\") {\r\n");
      out.write("\t\t\t\t\tisShowAutoEnableCBT(");
      out.print( autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2.ordinal()));
      out.write(")\r\n");
      out.write("\t\t\t\t}\r\n");
      out.write("\t\t\t} else {\r\n");
      out.write("\t\t\t\tisShowAutoEnableCBT(false);\r\n");
      out.write("\t\t\t}\r\n");
      out.write("\t\t");
      } else {
      out.write("\r\n");
      out.write("\t\t\tisShowAutoEnableCBT(false);\r\n");
      out.write("\t\t");
      }
      out.write("\r\n");
      // This runs for every version value, after the CBT option's visibility has been set by the
      // branches above.
      out.write("\t\tchangeAutoEnableCBT(value);\r\n");
      out.write("\t}\r\n");
      out.write("\t\r\n");
      // Any truthy argument shows every element with class autoEnableCBT. false, null or undefined
      // hides them.
      out.write("\tfunction isShowAutoEnableCBT(isShow) {\r\n");
      out.write("\t\tif (isShow) {\r\n");
      out.write("\t\t\t$('.autoEnableCBT').show();\r\n");
      out.write("\t\t} else {\r\n");
      out.write("\t\t\t$('.autoEnableCBT').hide();\r\n");
      out.write("\t\t}\r\n");
      out.write("\t}\r\n");
      out.write("\t//-->\r\n");
      out.write("</script>\r\n");
      out.write("\r\n");
      // These Struts-style tags are also written as literal text by this method.
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Version\"/><br>\r\n");
      // Only one of the two blocks below applies. The editable select, which fires changeVersion
      // on change, appears only when enableOption is "true". Otherwise a disabled text field shows
      // displayVersion.
      out.write("<nested:equal property=\"enableOption\" value=\"true\">\r\n");
      out.write("\t<nested-priv:select optionsProperty=\"versionList\" property=\"version\" onchange=\"changeVersion(this.value)\" styleId=\"vmwareVersion\"/>\r\n");
      out.write("</nested:equal>\r\n");
      out.write("<nested:notEqual property=\"enableOption\" value=\"true\">\r\n");
      out.write("\t<nested-priv:text property=\"displayVersion\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("</nested:notEqual>\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      // The class names on these divs must match the selectors used in changeVersion. Renaming
      // either side breaks the show and hide behaviour.
      out.write("<div class=\"esx\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esx.username\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"esx.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<table>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"esx.host\" size=\"40\" writePrivileges=\"");
      // Host, port and SSH port fields carry the GeneralSettingsVMwareHost write privilege name.
      // Fields marked disabled instead, such as the usernames and passwords here, have no write
      // privilege attached.
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"esx.port\" size=\"7\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.SSHPort\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esx.sshPort\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"esxi\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esxi.username\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"esxi.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<table>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"esxi.host\" size=\"40\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"esxi.port\" size=\"7\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.SSHPort\"/><br>\r\n");
      out.write("<nested-priv:text property=\"esxi.sshPort\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"server1\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"server1.username\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"server1.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<table>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"server1.host\" size=\"40\" disabled=\"true\" /></td>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"server1.port\" size=\"7\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"server2\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"server2.username\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"server2.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<table>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"server2.host\" size=\"40\" disabled=\"true\" /></td>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"server2.port\" size=\"7\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"workstation\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"workstation.host\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"workstation8\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"workstation8.username\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"workstation8.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<table>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"workstation8.host\" size=\"40\" disabled=\"true\" /></td>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"workstation8.port\" size=\"7\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"player\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"player.host\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"fusion\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion.username\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"fusion.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion.host\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"fusion5\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion5.username\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"fusion5.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n");
      out.write("<nested-priv:text property=\"fusion5.host\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("</div>\r\n");
      out.write("<div class=\"vcenter\">\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n");
      out.write("<nested-priv:text property=\"vcenter.username\" size=\"50\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write("<nested-priv:password property=\"vcenter.password\" size=\"50\" disabled=\"true\" />\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("<table>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n");
      out.write("\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("\t<tr>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"vcenter.host\" size=\"40\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t\t<td><nested-priv:text property=\"vcenter.port\" size=\"7\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n");
      out.write("\t</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
      // The checkbox's styleId matches its label's for attribute. Its visibility is driven only by
      // isShowAutoEnableCBT.
      out.write("<div class=\"autoEnableCBT\">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t<div class=\"cbs-checkbox\">\r\n");
      out.write("\t\t<nested-priv:checkbox property=\"autoEnableCBT\" value=\"true\" styleId=\"autoEnableCBT\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\"/>\r\n");
      out.write("\t\t<label for=\"autoEnableCBT\"><!-- label if wanted --></label>\r\n");
      out.write("\t\t<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt\"/>\r\n");
      out.write("\t</div>\r\n");
      out.write("</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException is treated as a deliberate stop and produces no error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the page has already been sent, the rest of the buffer is flushed.
            // Otherwise the buffer is cleared so the error page starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // If the page context was never obtained, the failure is wrapped in a ServletException
        // instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every path. It is called with null if getPageContext failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
