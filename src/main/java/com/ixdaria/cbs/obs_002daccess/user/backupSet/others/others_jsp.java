package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.HashMap;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;

public final class others_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new HashMap<java.lang.String,java.lang.Long>(7);
    _jspx_dependants.put("/obs-access/user/backupSet/others/tempDir.jsp", Long.valueOf(1458609452476L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1429864574265L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/filePermissions.jsp", Long.valueOf(1429864568482L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", Long.valueOf(1429864555040L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/encryption.jsp", Long.valueOf(1458034506680L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", Long.valueOf(1436874363944L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/followLink.jsp", Long.valueOf(1433386507786L));
  }

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOthers()  {\r\n\tif (!validateTempDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<nested:notEqual name=\"EditTabsBeanRoot\" property=\"general.type\" value=\"");
      out.print( "Mobile" );
      out.write("\">\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.TempDir\"/></h3>\r\n\t<nested:nest property=\"tempDir\">\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.tempDir.Desc\"/><br>\r\n<nested-priv:text property=\"path\" size=\"50\" styleId=\"tempDirPath\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName() );
      out.write("\" />\r\n<nested:equal property=\"showRemoveTemp\" value=\"true\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t<nested-priv:checkbox property=\"remove\" value=\"true\" styleId=\"remove\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
      out.write("\" />\r\n\t<label for=\"remove\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t<bean:message key=\"jsp.obs.access.user.backupSets.others.tempDir.Remove\"/>\r\n</nested:equal>");
      out.write("\r\n\t</nested:nest>\r\n\t</div>\r\n\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.type\" value=\"");
      out.print( "FILE" );
      out.write("\">\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.FollowLink\"/></h3>\r\n\t<nested:nest property=\"followLink\">\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n<div class=\"cbs-checkbox\">\r\n<nested-priv:checkbox property=\"enable\" value=\"true\" styleId=\"followLinkEnable\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
      out.write("\" />\r\n<label for=\"followLinkEnable\"><!-- label if wanted --></label>\r\n</div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.followLink.Desc\"/>\r\n");
      out.write("\r\n\t</div>\r\n\t</nested:nest>\r\n\r\n\t<nested:nest property=\"volumeShadowCopy\">\r\n\t<nested:equal property=\"view\" value=\"true\">\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.VolumeShadowCopy\"/></h3>\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n<nested-priv:checkbox property=\"enable\" value=\"true\" styleId=\"volumeShadowCopy\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
      out.write("\" />\r\n<label for=\"volumeShadowCopy\"><!-- label if wanted --></label>\r\n</div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc\"/>");
      out.write("\r\n\t</div>\r\n\t</nested:equal>\r\n\t</nested:nest>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.FilePermissions\"/></h3>\r\n\t<nested:nest property=\"filePermissions\">\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n<nested-priv:checkbox property=\"enable\" value=\"true\" styleId=\"filePermissions\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
      out.write("\" />\r\n<label for=\"filePermissions\"><!-- label if wanted --></label>\r\n</div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.filePermissions.Desc\"/>");
      out.write("\r\n\t</nested:nest>\r\n\t</div>\r\n\t</nested:equal>\r\n\r\n\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.type\" value=\"");
      out.print( "Oracle Database Server" );
      out.write("\">\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.ArchivedLogDeletion\"/></h3>\r\n\t<nested:nest property=\"archivedLogDeletion\">\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\"><bean:message key=\"jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc\"/>\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t<nested-priv:checkbox property=\"enable\" value=\"true\" onclick=\"setVisible('#archivedLogDeletion', this.checked);\" styleId=\"archivedLogDeletionEnable\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
      out.write("\" />\r\n\t\t<label for=\"archivedLogDeletionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"<nested:notEqual property=\"enable\" value=\"true\"> style=\"display:none\"</nested:notEqual>>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays\"/><br>\r\n<nested-priv:select optionsProperty=\"dayList\" property=\"days\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
      out.write("\" />\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days\"/>\r\n</div>");
      out.write("\r\n\t</nested:nest>\r\n\t</div>\r\n\t</nested:equal>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.Compressions\"/></h3>\r\n\t<nested:nest property=\"compressions\">\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.compressions.Type\"/><br>\r\n<div class=\"cbs-dropdown\"><nested-priv:select optionsProperty=\"typeList\" property=\"type\" writePrivileges=\"");
      out.print( PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
      out.write("\" /></div>");
      out.write("\r\n\t</nested:nest>\r\n\t</div>\r\n\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.type\" value=\"");
      out.print( "ShadowProtect Bare Metal" );
      out.write("\">\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.Encryption\"/></h3>\r\n\t<nested:nest property=\"encryption\">\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "edit" );
      out.write("\">\r\n\t\t\t<nested:equal property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\t\tsetVisible('#mask', true);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t</nested:equal>\r\n\t\t\t<nested:notEqual property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\t\tsetVisible('#mask', false);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t</nested:notEqual>\r\n\t\t</nested:equal>\r\n\t\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add" );
      out.write("\">\r\n\t\t\t<nested:equal property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#encryption', true);\r\n\t\t\t</nested:equal>\r\n\t\t\t<nested:notEqual property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#encryption', false);\r\n\t\t\t</nested:notEqual>\r\n\t\t\tchangeEncryptionType($(\"#type\").val());\r\n\t\t</nested:equal>\r\n\t});\t\r\n\t\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "add" );
      out.write("\">\r\n\tfunction changeEncryptionType(value) {\r\n\t\tif (value == \"");
      out.print( "DEFAULT" );
      out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t} else if (value == \"");
      out.print( "CUSTOM");
      out.write("\") {\r\n\t\t\tsetVisible('#custom', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateEncryption() {\r\n\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t\tvar type = $('#type').val();\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (type == \"");
      out.print( "CUSTOM" );
      out.write("\") {\r\n\t\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t</nested:equal>\r\n\t//-->\r\n</script>\r\n\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "edit" );
      out.write("\">\r\n<div id=\"disableEncryption\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Disabled\"/>\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
      out.write("\r\n<nested:equal property=\"key\" value=\"\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"key\" value=\"\">\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/></td>\r\n\t\t<td><nested:write property=\"key\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Mask\"/></a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/></td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Unmask\"/></a></td>\r\n");
      out.write("\t</tr>\r\n</table>\r\n</div>\r\n</nested:equal>\r\n<table width=\"60%\">\r\n\t<nested:notEqual name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/></td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t</nested:notEqual>\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Algorithm\"/></td>\r\n\t\t<td><nested:write property=\"algorithm\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Method\"/></td>\r\n\t\t<td><nested:write property=\"method\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.KeyLength\"/></td>\r\n\t\t<td><nested:write property=\"length\" /></td>\r\n\t</tr>\r\n</table>\r\n</nested:notEqual>\r\n</div>\r\n</nested:equal>\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "add" );
      out.write("\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Desc\"/>\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t<nested:checkbox property=\"enable\" value=\"true\" onclick=\"setVisible('#encryption', this.checked);\" styleId=\"encryptionEnable\"/>\r\n\t\t<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptionType\"/><br>\r\n<div class=\"cbs-dropdown\"><nested-priv:select optionsProperty=\"typeList\" property=\"type\" styleId=\"type\" onchange=\"changeEncryptionType(this.value)\" /></div>\r\n<div id=\"custom\">\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Algorithm\"/><br>\r\n<div class=\"cbs-dropdown\"><nested-priv:select optionsProperty=\"algorithmList\" property=\"algorithm\"/></div>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/><br>\r\n");
      out.write("<nested:password property=\"key\" size=\"50\" styleId=\"key\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey\"/><br>\r\n<nested:password property=\"retypeKey\" size=\"50\" styleId=\"retypeKey\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Method\"/><br>\r\n<nested:radio property=\"method\" value=\"");
      out.print("ECB" );
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.method.ECB\"/>&nbsp;&nbsp;&nbsp;&nbsp;<nested:radio property=\"method\" value=\"");
      out.print("CBC" );
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.method.CBC\"/>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.KeyLength\"/><br>\r\n<nested:radio property=\"length\" value=\"");
      out.print(Integer.toString(128));
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.keyLength.128\"/>&nbsp;&nbsp;&nbsp;&nbsp;<nested:radio property=\"length\" value=\"");
      out.print(Integer.toString(256));
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.keyLength.256\"/>\r\n</div>\r\n</div>\r\n</nested:equal>");
      out.write("\r\n\t</nested:nest>\r\n\t</div>\r\n\t</nested:equal>\r\n</nested:notEqual>\r\n<nested:notEqual name=\"EditTabsBeanRoot\" property=\"general.type\" value=\"");
      out.print( "ShadowProtect Bare Metal" );
      out.write("\">\r\n<div class=\"cbs-main_container\">\r\n<h3><bean:message key=\"jsp.obs.access.user.backupSets.others.Encryption\"/></h3>\r\n<nested:nest property=\"encryption\">\r\n");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "edit" );
      out.write("\">\r\n\t\t\t<nested:equal property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\t\tsetVisible('#mask', true);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t</nested:equal>\r\n\t\t\t<nested:notEqual property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\t\tsetVisible('#mask', false);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t</nested:notEqual>\r\n\t\t</nested:equal>\r\n\t\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add" );
      out.write("\">\r\n\t\t\t<nested:equal property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#encryption', true);\r\n\t\t\t</nested:equal>\r\n\t\t\t<nested:notEqual property=\"enable\" value=\"true\">\r\n\t\t\t\tsetVisible('#encryption', false);\r\n\t\t\t</nested:notEqual>\r\n\t\t\tchangeEncryptionType($(\"#type\").val());\r\n\t\t</nested:equal>\r\n\t});\t\r\n\t\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "add" );
      out.write("\">\r\n\tfunction changeEncryptionType(value) {\r\n\t\tif (value == \"");
      out.print( "DEFAULT" );
      out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t} else if (value == \"");
      out.print( "CUSTOM");
      out.write("\") {\r\n\t\t\tsetVisible('#custom', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateEncryption() {\r\n\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t\tvar type = $('#type').val();\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (type == \"");
      out.print( "CUSTOM" );
      out.write("\") {\r\n\t\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t</nested:equal>\r\n\t//-->\r\n</script>\r\n\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "edit" );
      out.write("\">\r\n<div id=\"disableEncryption\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Disabled\"/>\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
      out.write("\r\n<nested:equal property=\"key\" value=\"\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"key\" value=\"\">\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/></td>\r\n\t\t<td><nested:write property=\"key\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Mask\"/></a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/></td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Unmask\"/></a></td>\r\n");
      out.write("\t</tr>\r\n</table>\r\n</div>\r\n</nested:equal>\r\n<table width=\"60%\">\r\n\t<nested:notEqual name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/></td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t</nested:notEqual>\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Algorithm\"/></td>\r\n\t\t<td><nested:write property=\"algorithm\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Method\"/></td>\r\n\t\t<td><nested:write property=\"method\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.KeyLength\"/></td>\r\n\t\t<td><nested:write property=\"length\" /></td>\r\n\t</tr>\r\n</table>\r\n</nested:notEqual>\r\n</div>\r\n</nested:equal>\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print( "add" );
      out.write("\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\"><bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Desc\"/>\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t<nested:checkbox property=\"enable\" value=\"true\" onclick=\"setVisible('#encryption', this.checked);\" styleId=\"encryptionEnable\"/>\r\n\t\t<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptionType\"/><br>\r\n<div class=\"cbs-dropdown\"><nested-priv:select optionsProperty=\"typeList\" property=\"type\" styleId=\"type\" onchange=\"changeEncryptionType(this.value)\" /></div>\r\n<div id=\"custom\">\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Algorithm\"/><br>\r\n<div class=\"cbs-dropdown\"><nested-priv:select optionsProperty=\"algorithmList\" property=\"algorithm\"/></div>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.EncryptingKey\"/><br>\r\n");
      out.write("<nested:password property=\"key\" size=\"50\" styleId=\"key\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey\"/><br>\r\n<nested:password property=\"retypeKey\" size=\"50\" styleId=\"retypeKey\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.Method\"/><br>\r\n<nested:radio property=\"method\" value=\"");
      out.print("ECB" );
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.method.ECB\"/>&nbsp;&nbsp;&nbsp;&nbsp;<nested:radio property=\"method\" value=\"");
      out.print("CBC" );
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.method.CBC\"/>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.KeyLength\"/><br>\r\n<nested:radio property=\"length\" value=\"");
      out.print(Integer.toString(128));
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.keyLength.128\"/>&nbsp;&nbsp;&nbsp;&nbsp;<nested:radio property=\"length\" value=\"");
      out.print(Integer.toString(256));
      out.write("\" />&nbsp;<bean:message key=\"jsp.obs.access.user.backupSets.others.encryption.keyLength.256\"/>\r\n</div>\r\n</div>\r\n</nested:equal>");
      out.write("\r\n</nested:nest>\r\n</div>\r\n</nested:notEqual>");
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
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
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
