/*
 * Renders the General tab of a backup-set editor. _jspService checks the HTTP method, then writes
 * HTML, nested-tag markup and JavaScript to the response in one long sequence, with runtime
 * includes of shared fragments at fixed points. The emitted script keeps the visible module panel,
 * platform list, "Run on" section and Next button matched to the chosen backup-set type and
 * platform, and validateGeneral combines the checks for each type. Server-side Java decides only a
 * few branches: the "system" session attribute, the auto-enable CBT list, and whether the request
 * URI is the policy editor path. _jspInit must run before any request because the two message
 * helpers borrow tag handlers from the pool it creates; _jspDestroy releases that pool.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;

import java.util.List;
import java.util.Locale;

/**
 * The container calls _jspInit once, _jspService once per request, and _jspDestroy at shutdown.
 * The three implemented interfaces let the runtime read the dependency map and the import sets
 * declared below through the getters.
 */
public final class general_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * A single static factory shared by every instance. It supplies the page context for each
   * request and the application context from which the EL expression factory is taken.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Holds twenty fragment paths, each paired with a recorded long value. Entries are added only in
   * the static block below, and getDependants returns this same map, so callers see it exactly as
   * it was built at class load.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The map is sized for twenty entries and receives exactly twenty puts, one for each
    // general-tab fragment listed below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(20);
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExServer.jsp", Long.valueOf(1584666045136L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mariaDB.jsp", Long.valueOf(1741770085322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp", Long.valueOf(1584666044875L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtect.jsp", Long.valueOf(1584666045259L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/name.jsp", Long.valueOf(1584666045206L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp", Long.valueOf(1584666045268L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/tibero.jsp", Long.valueOf(1718357030188L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/oracle.jsp", Long.valueOf(1706528582166L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/vmware.jsp", Long.valueOf(1706528613322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1584666045177L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mssql.jsp", Long.valueOf(1722025414033L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExMail.jsp", Long.valueOf(1648044873952L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp", Long.valueOf(1725610077316L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/postgresql.jsp", Long.valueOf(1741770091572L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp", Long.valueOf(1584666044885L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mysql.jsp", Long.valueOf(1741770088790L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msHyperV.jsp", Long.valueOf(1584666045151L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/type.jsp", Long.valueOf(1731551252427L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystem.jsp", Long.valueOf(1584666045164L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mobile.jsp", Long.valueOf(1584666044894L));
  }

  /**
   * Package imports kept in a LinkedHashSet, so getPackageImports returns them in the order they
   * were added. Like the class set, it is filled once in the static block and never changed
   * afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class imports for the page. They are filled in the static block and returned
   * unchanged by getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Fifteen class names are added to a set created with capacity twenty. Insertion order is
    // preserved for any reader that iterates the set.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(20);
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.MSSQLConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.io.Crypto");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSExMailBean");
  }

  /**
   * Filled lazily by _jsp_getExpressionFactory. It is volatile so the double-checked locking there
   * publishes a fully built reference: a thread that sees a non-null value without taking the lock
   * also sees the initialised object.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Filled lazily by _jsp_getInstanceManager with the same volatile double-checked pattern as the
   * expression factory above.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Pool of javascript:message tag handlers for tags that have a key attribute and no body. It is
   * created in _jspInit, lent out and taken back by the two _jspx_meth helpers, and released in
   * _jspDestroy, so it must exist before _jspService runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_005fmessage_005fkey_nobody;

  /**
   * Returns the shared static map itself, not a copy. All three getters hand out these static
   * collections as they are.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the EL runtime not to raise an error when an identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The first null test skips the lock once the factory
   * exists. The second test, inside synchronized(this), stops two threads that both saw null from
   * each creating and storing a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Uses the servlet config, so this method only works after the servlet has been
          // initialised and getServletConfig returns a value.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy pattern as the expression factory. The instance manager is looked up from the
   * servlet config on first use, and later calls return the cached reference.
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
   * Creates the tag-handler pool from the servlet config. Both message helpers call get on this
   * field, so a request served before this runs would fail with a null pointer.
   */
  public void _jspInit() {
    _jspx_tagPool_javascript_005fmessage_005fkey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler still held by the pool. After this the pool must not be used again.
   */
  public void _jspDestroy() {
    _jspx_tagPool_javascript_005fmessage_005fkey_nobody.release();
  }

  /**
   * Builds the whole General tab in one pass. It checks the method, sets up the page context and
   * writer, writes static text and computed values in document order, includes fragments in place,
   * and on any failure clears or flushes the buffer and passes the error on. The page context is
   * always released in finally.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page forwarded here with any
    // method still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty response. No page context is created, so
      // nothing else is written.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets the same Allow header plus a 405. For
      // example, a PUT ends here before any output is produced.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-byte buffer, and
      // autoflush on. Because a session is required, `session` is non-null when the later code
      // reads the "system" and "EditBackupSetBean" attributes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Inserts the platform fragment's output at this exact point, ahead of the script below.
      // With flush false, content already buffered is not flushed before the include runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_backupSetPlatform.jsp", out, false);
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      // The document-ready handler. In edit mode, when the type is "ShadowProtect Bare Metal" and
      // encryption is enabled, it reveals the encryption block. When the set is preempted, it
      // calls changeType with the current value of the type list for the stored OS, so the
      // matching module panel appears on load.
      out.write("\r\nvar $osOptions;\r\n\r\n$(document).ready(function() {\r\n\t<nested:equal property=\"mode\" value=\"");
      out.print("edit");
      out.write("\">\r\n\t\t<nested:equal property=\"general.type\" value=\"");
      out.print("ShadowProtect Bare Metal");
      out.write("\">\r\n\t\t\t<nested:equal property=\"general.shadowProtect.encryptionEnabled\" value=\"true\">\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t</nested:equal>\r\n\t\t</nested:equal>\r\n\t</nested:equal>\r\n\t<nested:equal property=\"general.preempted\" value=\"true\">\r\n\t\t<nested:equal property=\"general.os\" value=\"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\" >\r\n\t\t\tchangeType($(\"#windowsTypeList\").val());\r\n\t\t</nested:equal>\r\n\t\t<nested:equal property=\"general.os\" value=\"");
      out.print(Policy.OS.MAC.getName());
      out.write("\" >\r\n\t\t\tchangeType($(\"#macTypeList\").val());\r\n\t\t</nested:equal>\r\n\t\t<nested:equal property=\"general.os\" value=\"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\" >\r\n\t\t\tchangeType($(\"#linuxTypeList\").val());\r\n\t\t</nested:equal>\r\n\t</nested:equal>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // $osOptions captures the original OS options before anything else runs. updatePlatformList
      // empties #backupSetOS and rebuilds it from these cached nodes by index (0, 1, 2). If the
      // capture came after the first rebuild, only the options left after filtering would be
      // cached and the removed ones could never return.
      out.write("\r\n\t$osOptions = $(\"#backupSetOS option\");\r\n\tplatformCheck(getBackupSetType());\r\n\t");
      // On load, the platform list is filtered by the flags held under the current type in
      // supportedPlatformMap. bSetDefault is false, so the user's stored selection is not replaced
      // by the first option.
      out.write("\r\n\tupdatePlatformList(supportedPlatformMap.get(getBackupSetType()), false);\r\n\t// [End] 23325\r\n});\r\n\r\nfunction showModule(classname) {\r\n\t$('.cbs-tab-module' + (classname == undefined ? '' : ('.' + classname))).show(); // show all or specific\r\n}\r\n\r\nfunction hideModule(classname) {\r\n\t$('.cbs-tab-module' + (classname == undefined ? '' : ('.' + classname))).hide(); // hide all or specific\r\n}\r\n\r\n");
      // showModule and hideModule build one selector. Passing no class name matches every element
      // with class cbs-tab-module; passing 'mssql' matches only elements with both classes.
      out.write("\r\nfunction typeListUpdate(input) {\r\n\tchangeType(input.value);\r\n\t");
      // typeListUpdate runs changeType first, then rebuilds the platform list with default
      // selection on, then calls platformCheck. Running platformCheck last means its hiding of the
      // platform row overrides the showPlatform call made inside updatePlatformList.
      out.write("\r\n\tplatformSupportedFlags = supportedPlatformMap.get(input.value);\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tupdatePlatformList(platformSupportedFlags, true);\r\n\tplatformCheck(input.options[input.selectedIndex].value);\r\n}\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\nfunction updatePlatformList(platformSupportedFlags, bSetDefault) {\r\n\tvar osList = $(\"#backupSetOS\");\r\n\t");
      // Each option is appended when its bit is set in the flags, in the fixed order Mac (index
      // 1), Linux (index 2), Windows (index 0). For example, flags with the Mac and Windows bits
      // set and the Linux bit clear give a list of Mac then Windows. With flags of zero or
      // undefined, the list stays empty.
      out.write("\r\n\tif (osList && osList != null) {\r\n\t\tosList.empty();\r\n\t\tif (platformSupportedFlags & MAC_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[1]);\r\n\t\t}\r\n\t\tif (platformSupportedFlags & LINUX_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[2]);\r\n\t\t}\r\n\t\tif (platformSupportedFlags & WINDOWS_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[0]);\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\t");
      // osList[0] is the select element, and its length is its option count. The platform row is
      // shown only when more than one option is left, so a single forced platform is hidden. For
      // example, two appended options show the row; one hides it.
      out.write("\r\n\t\tshowPlatform(osList[0] && osList[0].length > 1);\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // When bSetDefault is true, the first remaining option is marked as selected, so the
      // platform value never points at an option that was just removed.
      out.write("\r\n\tif (bSetDefault) {\r\n\t\t$('#backupSetOS :nth-child(1)').prop('selected', true);\r\n\t}\r\n\t");
      // platformCheck hides the platform row only for the three types that have a "Run on" choice
      // ("Cloud File", "Office 365 Exchange Online", "Google Workspace"). It does so only when
      // that type's run-on-server radio is checked and its run-type div is visible. An undefined
      // type does nothing.
      out.write("\r\n}\r\n\r\nfunction platformCheck(type) {\r\n\tif (type != undefined) {\r\n\t\tif (type == \"");
      out.print("Cloud File");
      out.write("\") {\r\n\t\t\t");
      out.write("\r\n\t\t\tif ($(\"#cloudRunType .runOnServer-radiobtn input\").prop(\"checked\") && $(\"#cloudRunType div\").is(\":visible\")) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowPlatform(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (type == \"");
      out.print("Office 365 Exchange Online");
      out.write("\") {\r\n\t\t\t");
      out.write("\r\n\t\t\tif ($(\"#o365RunType .runOnServer-radiobtn input\").prop(\"checked\") && $(\"#o365RunType div\").is(\":visible\")) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowPlatform(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\tif (type == \"");
      out.print("Google Workspace");
      out.write("\") {\r\n\t\t\tif ($(\"#gwsRunType .runOnServer-radiobtn input\").prop(\"checked\") && $(\"#gwsRunType div\").is(\":visible\")) {\r\n\t\t\t\tshowPlatform(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t}\r\n}\r\n\r\nfunction showPlatform(isShow) {\r\n\tif (isShow) {\r\n\t\t$(\"#platformDiv\").show();\r\n\t} else {\r\n\t\t$(\"#platformDiv\").hide();\r\n\t}\r\n}\r\n");
      // changeType first re-enables Next, hides every module panel, and hides every element whose
      // id ends in "RunType". It then shows only the panel for the new type. Resetting first means
      // a panel or "Run on" section left from the previous type never stays visible.
      out.write("\r\n\r\nfunction changeType(sBackupSetType) {\r\n\t// 24940\r\n\tdisableNextButton(false);\r\n\thideModule(); ");
      out.write("\r\n\t// 23325: Hide \"Run on\" section\r\n\t$(\"div[id$='RunType']\").hide();\r\n\tif (sBackupSetType == \"");
      out.print("FILE");
      out.write("\") {\r\n\t\t");
      // "FILE" has an empty branch, so after the reset no module panel is shown for it. "Linux
      // Bare Metal" below behaves the same way.
      out.write("\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft SQL Server");
      out.write("\") {\r\n\t\tshowModule('mssql');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\tshowModule('msExServer');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\tshowModule('msExMail');\r\n\t} else if (sBackupSetType == \"");
      out.print("Lotus Domino");
      out.write("\") {\r\n\t\tshowModule('domino');\r\n\t} else if (sBackupSetType == \"");
      out.print("Lotus Notes");
      out.write("\") {\r\n\t\tshowModule('notes');\r\n\t} else if (sBackupSetType == \"");
      out.print("MySQL");
      out.write("\") {\r\n\t\tshowModule('mysql');\r\n\t}\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("MariaDB");
      out.write("\") {\r\n\t\tshowModule('mariaDB');\r\n\t}\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Oracle Database Server");
      out.write("\") {\r\n\t\tshowModule('oracle');\r\n\t} else if (sBackupSetType == \"");
      out.print("ShadowProtect Bare Metal");
      out.write("\") {\r\n\t\tshowModule('shadowProtect');\r\n\t} else if (sBackupSetType == \"");
      out.print("VMware Virtualization");
      out.write("\") {\r\n\t\tshowModule('vmware');\r\n\t\t");
      // For the VMware type, changeVersion is called with the value of the currently selected
      // version option, so the host fields for that version appear with the panel.
      out.write("\r\n\t\tchangeVersion($(\"#vmwareVersion option:selected\").attr(\"value\"));\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\tshowModule('msHyperV');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Windows System Backup");
      out.write("\") {\r\n\t\tshowModule('msSystem');\r\n\t} else if (sBackupSetType == \"");
      out.print("System State");
      out.write("\") {\r\n\t\tshowModule('msSystemState');\r\n\t} else if (sBackupSetType == \"");
      out.print("Cloud File");
      // For "Cloud File", the "Run on" section is shown and validateCloudSource runs. Because
      // disableNextButton(false) ran at the start of changeType, only a missing destination can
      // leave Next disabled here.
      out.write("\") {\r\n\t\tshowModule('cloudFileBackup');\r\n\t\t// 23325: Moved \"Run on\" section to the upper main container\r\n\t\t$(\"#cloudRunType\").show();\r\n\t\t// 24940\r\n\t\tvalidateCloudSource();\r\n\t} else if (sBackupSetType == \"");
      out.print("Office 365 Exchange Online");
      out.write("\") {\r\n\t\tshowModule('office365');\r\n\t\t// 23325: Moved \"Run on\" section to the upper main container\r\n\t\t$(\"#o365RunType\").show();\r\n\t}\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Linux Bare Metal");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("PostgreSQL");
      out.write("\") {\r\n\t\tshowModule('postgresql');\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("ProxmoxVE");
      out.write("\") {\r\n\t\tshowModule('proxmoxVE');\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Tibero Database Server");
      out.write("\") {\r\n\t\tshowModule('tibero');\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Google Workspace");
      out.write("\") {\r\n\t\tshowModule('gws');\r\n\t\t$(\"#gwsRunType\").show();\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      // The name is updated from the type only while #bsetName has no 'modified' data flag, so
      // once a name has been marked as modified, switching type does not overwrite it.
      out.write("\r\n\tif (!$('#bsetName').data('modified')) {\r\n\t\tchangeName(sBackupSetType);\r\n\t}\r\n\t");
      out.write("\r\n}\r\n\r\n");
      // validateCloudSource treats zero #destination options as "no cloud source": it hides the
      // source area, shows the notice and disables Next. disableNextButton takes element [0] of
      // input[name='RightBtn0'], so that button must exist, or the property write fails on
      // undefined.
      out.write("\r\nfunction validateCloudSource() {\r\n\tif ($(\"#destination option\").length == 0) {\r\n\t\t$(\"#cloudFileSourceDiv\").hide();\r\n\t\t$(\"#noCloudSrcMsg\").show();\r\n\t\tdisableNextButton(true);\r\n\t}\r\n}\r\n\r\nfunction disableNextButton(state) {\r\n\t$(\"input[name='RightBtn0']\")[0].disabled=state;\r\n}\r\n");
      // changeOS is wrapped in general.preempted markup. It shows the type-list block whose class
      // matches the OS, hides the other two, resets that list to "FILE", and hides all module
      // panels, so no panel from the old OS remains.
      out.write("\r\n\r\nfunction changeOS(sOSName) {\r\n\t");
      out.write("\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t\tif (sOSName == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n\t\t\t$('.windows').show();\r\n\t\t\t$('.mac').hide();\r\n\t\t\t$('.linux').hide();\r\n\t\t\t$('#windowsTypeList').val('");
      out.print("FILE");
      out.write("');\r\n\t\t} else if (sOSName == \"");
      out.print(Policy.OS.MAC.getName());
      out.write("\") {\r\n\t\t\t$('.windows').hide();\r\n\t\t\t$('.mac').show();\r\n\t\t\t$('.linux').hide();\r\n\t\t\t$('#macTypeList').val('");
      out.print("FILE");
      out.write("');\r\n\t\t} else if (sOSName == \"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\") {\r\n\t\t\t$('.windows').hide();\r\n\t\t\t$('.mac').hide();\r\n\t\t\t$('.linux').show();\r\n\t\t\t$('#linuxTypeList').val('");
      out.print("FILE");
      out.write("');\r\n\t\t}\r\n\t\thideModule();\r\n\t</nested:equal>\r\n\t");
      out.write("\r\n}\r\n\r\nfunction changeEncryptImageFile() {\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t\t");
      out.write("\r\n\t\t");
      // getBackupSetType reads the OS select and returns the value of the type list for that OS.
      // If the OS matches none of the three names, it returns an empty string.
      out.write("\r\n\t\tif ($('#encryptionEnabled').prop('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t</nested:equal>\r\n}\r\n\r\nfunction getBackupSetType() {\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
      out.print(Policy.OS.MAC.getName());
      out.write("\") {\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\") {\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t}\r\n\t\treturn \"\";\r\n\t</nested:equal>\r\n\t");
      // For the non-preempted case in add mode, the type is the value of the option at
      // #backupSetType's selected index.
      out.write("\r\n\t<nested:notEqual name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t\t<nested:equal property=\"mode\" value=\"");
      out.print("add");
      out.write("\">\r\n\t\t\treturn $(\"#backupSetType\")[0].options[$(\"#backupSetType\")[0].selectedIndex].value;\r\n\t\t</nested:equal>\r\n\t</nested:notEqual>\r\n\t");
      // validateGeneral stops at the first failure: name first, then the port when the type is
      // PostgreSQL, then, under the preempted markup, the ShadowProtect encryption fields when
      // encryption is checked. It returns true only if every check that applies passes.
      out.write("\r\n}\r\n\r\nfunction validateGeneral() {\r\n\tif (!validateName()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\tif (getBackupSetType() == \"");
      out.print("PostgreSQL");
      // INVALID_PORT is passed to validatePort as the message for an invalid
      // general.postgreSQL.port value. Other types skip this check.
      out.write("\" && !validatePort(\"general.postgreSQL.port\", INVALID_PORT)) {\r\n\t\treturn false;\r\n\t}\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tif (getBackupSetType() == \"");
      out.print("ShadowProtect Bare Metal");
      // The General container is written inside general.nameEnableRead markup. In edit mode it
      // also shows the backup set's ID above the name field.
      out.write("\" && $('#encryptionEnabled').prop('checked')) {\r\n\t\tif (!validateShadowProtectEncryption()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t</nested:equal>\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n<nested:equal property=\"general.nameEnableRead\" value=\"true\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.General\"/></h3>\r\n\t\t");
      out.write("\r\n\t\t<nested:equal property=\"mode\" value=\"");
      out.print("edit");
      out.write("\">\r\n\t\t\t<bean:message key=\"GLOBAL.UserProfile.ID\"/><br>\r\n\t\t\t<nested:write property=\"general.id\"/>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</nested:equal>\r\n\t\t<nested:nest property=\"general\">\r\n\t\t\t");
      // The name input carries the id bsetName, which changeType checks for the 'modified' flag.
      // Write access is governed by the privilege name printed into writePrivileges.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\t\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.Name\"/><br>\r\n<nested-priv:text property=\"name\" size=\"50\" styleId=\"bsetName\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsName.getWriteName());
      // validateName is defined here and called first by validateGeneral. It reports EMPTY_NAME
      // when general.name fails validateField.
      out.write("\" />\r\n\r\n<script type=\"text/javascript\">\r\nfunction validateName()  {\r\n\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
      out.write("\r\n\t\t</nested:nest>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
      out.write("\r\n\t\t<nested:equal property=\"mode\" value=\"");
      out.print("edit");
      // In edit mode the owner is written as plain text, not as an input, so it is not an editable
      // form field.
      out.write("\">\r\n\t\t\t<bean:message key=\"jsp.obs.access.user.backupSets.Owner\"/><br>\r\n\t\t\t<nested:write property=\"general.owner\"/>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</nested:equal>\r\n\t\t<nested:nest property=\"general\">\r\n\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // getBsetType resolves the type like getBackupSetType. When preempted, it reads the list for
      // the stored os property rather than the current OS select; otherwise it reads
      // #backupSetType.
      out.write("\r\n\r\n<script type=\"text/javascript\">\r\nfunction getBsetType() {\r\n\t<nested:equal property=\"preempted\" value=\"true\">\r\n\t\t<nested:equal property=\"os\" value=\"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\">\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t</nested:equal>\r\n\t\t<nested:equal property=\"os\" value=\"");
      out.print(Policy.OS.MAC.getName());
      out.write("\">\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t</nested:equal>\r\n\t\t<nested:equal property=\"os\" value=\"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\">\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t</nested:equal>\r\n\t</nested:equal>\r\n\t<nested:notEqual property=\"preempted\" value=\"true\">\r\n\t\treturn $(\"#backupSetType\").val();\r\n\t</nested:notEqual>\r\n}\r\n</script>\r\n\r\n");
      out.write('\r');
      out.write('\n');

	// This block is written only when the session has a "system" attribute. Any non-null value
	// counts; the value itself is never read.
	if (session.getAttribute("system") != null) {

      out.write("\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("edit");
      // Edit mode shows the platform as a disabled text box. It also writes a hidden os input with
      // id backupSetOS, so scripts that read $('#backupSetOS').val() still get the stored
      // platform.
      out.write("\">\r\n\t\t<bean:message key=\"jsp.obs.policy.Platform\"/><br>\r\n\t\t<nested:text property=\"displayOS\" size=\"50\" disabled=\"true\" styleId=\"displayOS\"/>\r\n\t\t");
      out.write("\r\n\t\t<nested:text property=\"os\" styleId=\"backupSetOS\" style=\"display:none\"/>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</nested:equal>\r\n");
}
	
      out.write('\r');
      out.write('\n');
      // For a preempted set in add mode, the platform select calls changeOS on change and carries
      // the backupSetOS id that the type and platform scripts look up.
      out.write("\r\n<nested:equal property=\"preempted\" value=\"true\">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add");
      out.write("\">\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t<bean:message key=\"jsp.obs.policy.Platform\"/><br>\r\n\t\t<nested-priv:select optionsProperty=\"osList\" property=\"os\" onchange=\"changeOS(this.value)\" styleId=\"backupSetOS\" />\r\n\t</nested:equal>\r\n\t<div class=\"cbs-break\"></div>\r\n</nested:equal>\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The "Backup set type" label is looked up in the message bundle using the request's locale
      // rather than a fixed one.
      out.print(ObxMessages.MessageBundle.getMessage("BACKUP_SET_TYPE", WebResources.getRequestLocale(request)));
      // In edit mode the type cannot be changed. It is shown as disabled text, and a hidden type
      // field with id backupSetType keeps the value for form submission and for the scripts.
      out.write("<br>\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("edit");
      out.write("\">\r\n\t<nested:text property=\"displayType\" size=\"50\" disabled=\"true\" />\r\n\t<nested:hidden property=\"type\" styleId=\"backupSetType\" />\r\n\t");
      // Each "Run on" div is written with display:none unless the stored type equals its own type
      // string, so on first render only the matching section shows. changeType controls their
      // visibility after that.
      out.write("\r\n\t<div id=\"cloudRunType\" <nested:notEqual property=\"type\" value=\"");
      out.print("Cloud File");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t<nested:nest property=\"cloudFileBackup\">\r\n\t\t\t");
      // The run-type fragment is included on the server at this point whatever the surrounding
      // markup says. It is included three times in the edit branch, once inside each of the
      // cloudFileBackup, office365 and gws nests.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t<div id=\"o365RunType\" <nested:notEqual property=\"type\" value=\"");
      out.print("Office 365 Exchange Online");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t<nested:nest property=\"office365\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t");
      out.write("\r\n\t<div id=\"gwsRunType\" <nested:notEqual property=\"type\" value=\"");
      out.print("Google Workspace");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t<nested:nest property=\"gws\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t");
      out.write("\r\n</nested:equal>\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add");
      // In add mode for a preempted set, there are three type lists, one for each OS. Each starts
      // hidden unless the stored os matches, and each calls changeType on change.
      out.write("\">\r\n\t<nested:equal property=\"preempted\" value=\"true\">\r\n\t\t<div class=\"windows\"<nested:notEqual property=\"os\" value=\"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t\t<nested-priv:select optionsProperty=\"windowsTypeList\" property=\"winType\" styleId=\"windowsTypeList\" onchange=\"changeType(this.value)\" />\r\n\t\t</div>\r\n\t\t<div class=\"mac\"<nested:notEqual property=\"os\" value=\"");
      out.print(Policy.OS.MAC.getName());
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t\t<nested-priv:select optionsProperty=\"macTypeList\" property=\"macType\" styleId=\"macTypeList\" onchange=\"changeType(this.value)\" />\r\n\t\t</div>\r\n\t\t<div class=\"linux\"<nested:notEqual property=\"os\" value=\"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t\t<nested-priv:select optionsProperty=\"linuxTypeList\" property=\"linuxType\" styleId=\"linuxTypeList\" onchange=\"changeType(this.value)\" />\r\n\t\t</div>\r\n\t</nested:equal>\r\n\t");
      out.write("\r\n\t<nested:notEqual property=\"preempted\" value=\"true\">\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      // A non-preempted set in add mode gets a single type list. Its change handler is
      // typeListUpdate, which changes the type and also refilters the platform list.
      out.write("\r\n\t\t<nested-priv:select optionsProperty=\"backupSetTypeList\" property=\"type\" onchange=\"typeListUpdate(this)\" styleId=\"backupSetType\" />\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t</nested:notEqual>\r\n\t");
      // The add branch repeats the three "Run on" sections and their includes, so each mode's
      // markup uses the same element ids that changeType and platformCheck look for.
      out.write("\r\n\t<div id=\"cloudRunType\" <nested:notEqual property=\"type\" value=\"");
      out.print("Cloud File");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t<nested:nest property=\"cloudFileBackup\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t<div id=\"o365RunType\" <nested:notEqual property=\"type\" value=\"");
      out.print("Office 365 Exchange Online");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t<nested:nest property=\"office365\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t");
      out.write("\r\n\t<div id=\"gwsRunType\" <nested:notEqual property=\"type\" value=\"");
      out.print("Google Workspace");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t\t<nested:nest property=\"gws\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The platform select inside platformDiv appears only when preempted is false and the mode
      // is add. showPlatform hides and shows this div by its id.
      out.write("\r\n\t<nested:equal property=\"preempted\" value=\"false\">\r\n\t\t<div id=\"platformDiv\">\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<bean:message key=\"jsp.obs.policy.Platform\"/><br>\r\n\t\t\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add");
      out.write("\">\r\n\t\t\t\t<nested-priv:select optionsProperty=\"osList\" property=\"os\" onchange=\"changeOS(this.value)\" styleId=\"backupSetOS\" />\r\n\t\t\t</nested:equal>\r\n\t\t</div>\r\n\t</nested:equal>\r\n\t");
      out.write("\r\n</nested:equal>");
      out.write("\r\n\t\t</nested:nest>\r\n\t</div>\r\n\t");
      // Each module panel below follows one pattern: it starts hidden unless general.type equals
      // its type string, and its class names (cbs-tab-module plus one specific class) let
      // showModule and hideModule toggle it. Panel content is placed inside the matching
      // enableRead markup.
      out.write("\r\n</nested:equal>\r\n\r\n<div class=\"cbs-tab-module mssql\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Microsoft SQL Server");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.mssql.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MSSQL\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"mssql\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

    // The locale is resolved once from the request and reused for the three SQL Server labels
    // below.
    Locale mssqlLocale = WebResources.getRequestLocale(request);

      // showAuthentication: mode "0" shows the SQL login block and re-enables the Windows-auth
      // checkbox. Any other mode hides the SQL login block, forces Windows user authentication
      // when enforceWinUserAuth is defined, and shows the #winUserAuth section.
      out.write("\r\n<script type=\"text/javascript\">\r\n\tfunction showAuthentication(sAuthMode) {\r\n\t\tif ('");
      out.print("0");
      out.write("' == sAuthMode) {\r\n\t\t\t$('#mssql-sqlserverauth').show();\r\n\t\t\t");
      out.write("\r\n\t\t\t$('input:checkbox[name=\"general.winUserAuth.enabled\"]').prop('disabled', '');\r\n\t\t} else {\r\n\t\t\t$('#mssql-sqlserverauth').hide();\r\n\t\t\tif (typeof(enforceWinUserAuth) == 'function') {\r\n\t\t\t\tenforceWinUserAuth();\r\n\t\t\t}\r\n\t\t\t$('#winUserAuth').show();\r\n\t\t}\r\n\t}\r\n</script>\r\n");
      out.write("\r\n\r\n");
      // The method type is a select only when selectMethodType is true, otherwise disabled text.
      // The server field is editable only when enableOption is true.
      out.write("\r\n<bean:message key=\"jsp.obs.access.user.backupSets.destination.Mode\"/><br>\r\n<nested:equal property=\"selectMethodType\" value=\"true\">\r\n\t<nested-priv:select optionsProperty=\"methodTypeList\" property=\"methodType\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"selectMethodType\" value=\"true\">\r\n\t<nested-priv:text property=\"displayMethodType\" size=\"70\" disabled=\"true\" />\r\n</nested:notEqual>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.mssql.Server\"/><br>\r\n<nested:equal property=\"enableOption\" value=\"true\">\r\n\t<nested:text property=\"server\" size=\"50\" />\r\n</nested:equal>\r\n<nested:notEqual property=\"enableOption\" value=\"true\">\r\n\t<nested-priv:text property=\"server\" size=\"50\" disabled=\"true\" />\r\n</nested:notEqual>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      out.print(MessageHelper.getMessage("AUTHENTICATION", mssqlLocale, false, false, null));
      // The SQL login block starts hidden when authenticationMode is "1", and its onchange runs
      // showAuthentication. This keeps the first render consistent with the script: "0" shows the
      // block, and "1" hides it in both.
      out.write("<br>\r\n<nested-priv:select optionsProperty=\"authenticationModeList\" property=\"authenticationMode\" onchange=\"showAuthentication(this.value)\"/>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"mssql-sqlserverauth\"<nested:equal property=\"authenticationMode\" value=\"");
      out.print("1");
      out.write("\"> style=\"display:none\"</nested:equal>>\r\n\t");
      out.print(MessageHelper.getMessage("LOGIN_ID", mssqlLocale, false, false, null));
      out.write("<br>\r\n\t<nested-priv:text property=\"loginID\" size=\"50\"/>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
      out.print(MessageHelper.getMessage("PASSWORD", mssqlLocale, false, false, null));
      out.write("<br>\r\n\t<div class=\"password-field\">\r\n\t\t<nested-priv:password property=\"password\" size=\"50\"/>\r\n\t</div>\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      // The Exchange Server panel offers a version select only when selectVersion is true;
      // otherwise it shows the version as disabled text.
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msExServer\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Microsoft Exchange Server");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.msExServer.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MSExServer\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"msExServer\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.msExServer.Version\"/><br>\r\n<nested:equal property=\"selectVersion\" value=\"true\">\r\n\t<nested-priv:select optionsProperty=\"versionList\" property=\"version\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"selectVersion\" value=\"true\">\r\n\t<nested-priv:text property=\"displayVersion\" size=\"80\" disabled=\"true\" />\r\n</nested:notEqual>");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msExMail\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.msExMail.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MSExServer\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"msExMail\">\r\n\t\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
      // On load, line breaks in the mode description text become <br> tags. Reading the text and
      // writing it back as HTML is needed because plain newlines do not break lines in HTML.
      // changeMailServerVersion then runs with the stored version.
      out.write("\r\n\t$(\".modeDescription\").html($(\".modeDescription\").text().replace(/(?:\\r\\n|\\r|\\n)/g, '<br>'));\r\n\tchangeMailServerVersion(\"<nested:write property='version' />\");\r\n});\r\n\r\n");
      // changeMailServerVersion first hides all three field groups, plus the mode list when
      // selectMode is set, and then shows only what the version needs. A value that matches none
      // of the branches leaves everything hidden.
      out.write("\r\nfunction changeMailServerVersion(value) {\r\n\t");
      out.write("\r\n\t$('.ExMail2016').hide();\r\n\t$('.Standalone').hide();\r\n\t$('.DAG').hide();\r\n\t<nested:equal property=\"selectMode\" value=\"true\">\r\n\t\t$('.ExMailModeList').hide();\r\n\t</nested:equal>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tif (value == \"");
      // For version values "15.1" or "15.2", the common block and the standalone host field are
      // shown.
      out.print("15.1");
      out.write("\" \r\n\t\t|| value == \"");
      out.print("15.2");
      out.write("\") {\r\n\t\t$('.ExMail2016').show();\r\n\t\t$('.Standalone').show();\r\n\t\t");
      out.write("\r\n\t} else if (value == \"");
      // For "DAG16" or "DAG19", the common block and the DAG list are shown instead of the
      // standalone host.
      out.print("DAG16");
      out.write("\"\r\n\t\t|| value == \"");
      out.print("DAG19");
      out.write("\") {\r\n\t\t$('.ExMail2016').show();\r\n\t\t");
      out.write("\r\n\t\t$('.DAG').show();\r\n\t} \r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\telse if (value == \"");
      // For "15" or "DAG13", only the mode list is shown, and the rest is decided by
      // changeExMailMode using the current #ExMailMode value.
      out.print("15");
      out.write("\" || value == \"");
      out.print("DAG13");
      out.write("\") {\r\n\t\t$('.ExMailModeList').show();\r\n\t\t");
      // changeExMailMode: "MAPI" hides all three groups. "EWS" shows the common block, then picks
      // DAG when #ExMailVersion is "DAG13" or the full DAG label, and standalone otherwise. Any
      // other mode value changes nothing.
      out.write("\r\n\t\tchangeExMailMode($(\"#ExMailMode\").val());\r\n\t}\r\n}\r\n\r\nfunction changeExMailMode(value) {\r\n\tif (value == \"MAPI\") {\r\n\t\t$('.ExMail2016').hide();\r\n\t\t$('.Standalone').hide();\r\n\t\t$('.DAG').hide();\r\n\t} else if (value == \"EWS\") {\r\n\t\t");
      out.write("\r\n\t\t$('.ExMail2016').show();\r\n\t\tif ($(\"#ExMailVersion\").val() ==  \"");
      out.print("DAG13");
      out.write("\" || $(\"#ExMailVersion\").val() == \"");
      out.print("Microsoft Exchange Server 2013 (DAG)");
      out.write("\") {\r\n\t\t\t$('.Standalone').hide();\r\n\t\t\t$('.DAG').show();\r\n\t\t} else {\r\n\t\t\t$('.Standalone').show();\r\n\t\t\t$('.DAG').hide();\r\n\t\t}\r\n\t}\r\n}\r\n");
      // The version control is a select with a change handler, or disabled text. Both carry the id
      // ExMailVersion that changeExMailMode reads.
      out.write("\r\n </script>\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.msExServer.Version\"/><br>\r\n<nested:equal property=\"selectVersion\" value=\"true\">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t<nested-priv:select optionsProperty=\"versionList\" property=\"version\" onchange=\"changeMailServerVersion(this.value)\" styleId=\"ExMailVersion\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"selectVersion\" value=\"true\">\r\n\t");
      out.write("\r\n\t<nested-priv:text property=\"displayVersion\" size=\"50\" disabled=\"true\" styleId=\"ExMailVersion\"/>\r\n</nested:notEqual>\r\n\r\n");
      out.write("\r\n<nested:equal property=\"selectMode\" value=\"true\">\r\n\t<div class=\"ExMailModeList\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<bean:message key=\"jsp.obs.policy.Mode\"/><br>\r\n\t\t<nested-priv:select optionsProperty=\"modeList\" property=\"mode\" onchange=\"changeExMailMode(this.value)\" styleId=\"ExMailMode\"/>\r\n\t\t<div class=\"modeDescription\">\r\n\t\t\t");
      // The remark is resolved for the request with two literal string arguments passed along to
      // the message lookup.
      out.print(WebResources.getMessage(request, "jsp.obs.access.user.backupSet.general.msExMail.msExchange2013Remarks", "7.17.2.114", "8.3.0.96"));
      out.write("\r\n\t\t</div>\r\n\t</div>\r\n</nested:equal>\r\n\r\n<nested:notEqual property=\"selectMode\" value=\"true\">\r\n\t<div class=\"ExMailModeList\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<bean:message key=\"jsp.obs.policy.Mode\"/><br>\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t<nested-priv:text property=\"displayMode\" size=\"50\" disabled=\"true\" styleId=\"ExMailMode\"/>\r\n\t</div>\r\n</nested:notEqual>\r\n");
      out.write("\r\n\r\n");
      // This block's visibility is driven only by the scripts above. The Standalone and DAG divs
      // inside are shown or hidden to match the version and mode.
      out.write("\r\n<div class=\"ExMail2016\">\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t<div class=\"Standalone\" display=\"none\">\r\n\t\t<bean:message key=\"jsp.obs.access.user.backupSets.general.oracle.Host\"/><br>\r\n\t\t<nested-priv:text property=\"source.hostname\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName());
      out.write("\" />\r\n\t</div>\r\n\r\n\t<div class=\"DAG\" display=\"none\">\r\n\t\t");
      // The DAG server list fragment is included in place, inside the DAG div.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/listMsExMail2016DAG.jsp", out, false);
      out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t<bean:message key=\"GLOBAL.BackupSet.Addon.VMWare.Username\"/><br>\r\n\t<nested-priv:text property=\"source.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName());
      out.write("\" />\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t<bean:message key=\"GLOBAL.BackupSet.Addon.VMWare.Password\"/><br>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The password input and the proxy checkbox are written disabled.
      out.write("\r\n\t<nested:password property=\"source.password\" size=\"50\" styleId=\"mail2016Password\" disabled=\"true\"/>\r\n\t");
      out.write("\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
      out.write("\r\n\t\t<nested-priv:checkbox property=\"source.proxyEnabled\" styleId=\"exMailProxy\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName());
      out.write("\" disabled=\"true\"/>\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t<bean:message key=\"jsp.obs.access.user.backupSets.destination.Proxy\"/>\r\n\t</label>\r\n\r\n</div>\r\n");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module domino\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Lotus Domino");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.lotusDomino.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.Lotus\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"lotusDomino\">\r\n\t\t\t\t\t");
      // The Domino and Notes panels each show a single path field, each guarded by its own write
      // privilege.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.lotus.Path\"/><br>\r\n<nested-priv:text property=\"path\" size=\"80\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getWriteName());
      out.write("\" />");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module notes\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Lotus Notes");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.lotusNotes.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.Lotus\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"lotusNotes\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.lotus.Path\"/><br>\r\n<nested-priv:text property=\"path\" size=\"80\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getWriteName());
      out.write("\" />");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module mysql\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("MySQL");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.mySQL.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MYSQL\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"mySQL\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // The MySQL, MariaDB and PostgreSQL panels all include the same commonSQL fragment, each
      // inside its own nested property (mySQL, mariaDB, postgreSQL). The fragment renders against
      // whichever nest encloses it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module mariaDB\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("MariaDB");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.mariaDB.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
      // The MariaDB header comes from the message bundle in the request locale rather than from a
      // bean:message key.
      out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
      out.write("</h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"mariaDB\">\r\n\t\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-module oracle\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Oracle Database Server");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.oracle.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.Oracle\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"oracle\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n");
      // The Oracle panel puts login, password, host, port and SID fields under one shared write
      // privilege. The password field uses its own tag without that attribute.
      out.write("\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.oracle.LoginID\"/><br>\r\n<nested-priv:text property=\"loginID\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.oracle.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.oracle.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.oracle.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"host\" size=\"40\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
      out.write("\" /></td>\r\n\t\t<td><nested-priv:text property=\"port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.oracle.SID\"/><br>\r\n<nested-priv:text property=\"sid\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
      out.write("\" />");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module postgresql\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("PostgreSQL");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.postgreSQL.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
      out.print(ObxMessages.MessageBundle.getMessage("POSTGRESQL_SERVER", WebResources.getRequestLocale(request)));
      out.write("</h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"postgreSQL\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module proxmoxVE\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("ProxmoxVE");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.proxmoxVE.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
      out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
      out.write("</h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"proxmoxVE\">\r\n\t\t\t\t\t");
      // The ProxmoxVE panel's fields come entirely from the included proxmox fragment.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module tibero\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Tibero Database Server");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.tibero.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.Tibero\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"tibero\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The Tibero panel's "Tibero Home" label is literal text, while the other labels are
      // resolved by key.
      out.write("\r\nTibero Home<br>\r\n<nested-priv:text property=\"home\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.tibero.SID\"/><br>\r\n<nested-priv:text property=\"sid\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.tibero.LoginID\"/><br>\r\n<nested-priv:text property=\"loginID\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.tibero.Password\"/><br>\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"password\" size=\"50\" />\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-module shadowProtect\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("ShadowProtect Bare Metal");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.shadowProtect.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.ShadowProtect\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"shadowProtect\">\r\n\t\t\t\t\t");
      // In edit mode, this ready handler disables the encryption checkbox, so an existing set's
      // encryption choice cannot be toggled in the form.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("edit");
      out.write("\">\r\n\t$(\"#encryptionEnabled\").attr(\"disabled\", true);\r\n\t</nested:equal>\r\n});\r\n</script>\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.Path\"/><br>\r\n<nested-priv:text property=\"path\" size=\"80\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName());
      // Clicking the checkbox calls changeEncryptImageFile, which shows or hides the encryption
      // block to match the checked state.
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t<nested:checkbox property=\"encryptionEnabled\" value=\"true\" styleId=\"encryptionEnabled\"  onclick=\"changeEncryptImageFile()\" />\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t<bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile\"/>\r\n</label>");
      out.write("\r\n\t\t\t\t\t<div class=\"shadowProtectEncryption\" style=\"display:none\">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("edit");
      // In edit mode the masked password view is shown first and the unmasked one hidden. The
      // links in each view swap the two.
      out.write("\">\r\n\tsetVisible('#maskEncryptionPassword', true);\r\n\tsetVisible('#unmaskEncryptionPassword', false);\r\n</nested:equal>\t\r\n});\r\n\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add");
      // validateShadowProtectEncryption sits inside add-mode markup. It requires both password
      // fields to be non-empty and equal, and shows an alert when they differ. validateGeneral
      // calls it only when encryption is checked.
      out.write("\">\r\nfunction validateShadowProtectEncryption() {\r\n\tif (!validateField(\"general.shadowProtect.encryptionPassword\", EMPTY_ENCRYPTING_PWD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"general.shadowProtect.encryptionRetypePassword\", EMPTY_RETYPE_ENCRYPTING_PWD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif ($('#encryptionPassword').val() != $('#encryptionRetypePassword').val()) {\r\n\t\talert(\"Encrypting Passwords NOT match\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</nested:equal>\r\n</script>\r\n\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("edit");
      out.write("\">\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword\"/></td>\r\n\t\t<td><nested:write property=\"encryptionPassword\" /></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\"><bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword\"/></a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword\"/></td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\"><bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword\"/></a></td>\r\n");
      // For a set that is not preempted, edit mode shows only a fixed mask and the algorithm, with
      // no way to reveal the password.
      out.write("\t</tr>\r\n</table>\r\n</div>\r\n</nested:equal>\r\n<table width=\"60%\">\r\n\t<nested:notEqual name=\"EditTabsBeanRoot\" property=\"general.preempted\" value=\"true\">\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword\"/></td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t</nested:notEqual>\r\n\t<tr>\r\n\t\t<td width=\"30%\"><bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm\"/></td>\r\n\t\t<td><nested:write property=\"displayEncryptionAlgorithm\" /></td>\r\n\t</tr>\r\n</table>\r\n</nested:equal>\r\n<nested:equal name=\"EditTabsBeanRoot\" property=\"mode\" value=\"");
      out.print("add");
      // Add mode collects the algorithm and the password twice. The ids encryptionPassword and
      // encryptionRetypePassword are what the equality check compares.
      out.write("\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm\"/><br>\r\n<div class=\"cbs-dropdown\"><nested-priv:select optionsProperty=\"encryptionAlgorithmList\" property=\"encryptionAlgorithm\"/></div>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword\"/><br>\r\n<nested:password property=\"encryptionPassword\" size=\"50\" styleId=\"encryptionPassword\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword\"/><br>\r\n<nested:password property=\"encryptionRetypePassword\" size=\"50\" styleId=\"encryptionRetypePassword\" />\r\n</nested:equal>");
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module vmware\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("VMware Virtualization");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.vmware.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.VMware\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"vmware\">\r\n\t\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // On load, changeVersion runs with the stored version. Each branch shows exactly one of ten
      // field groups and hides the other nine; for example, "APPVERSION_ESXI_V2" shows only .esxi.
      // Values with no branch, such as "APPVERSION_ESX", leave the groups as they were.
      out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tchangeVersion(\"<nested:write property='version' />\");\r\n});\r\n\r\nfunction changeVersion(value) {\r\n\tif (value == \"");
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
      out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').show();\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');

    // The list is read on the server for each request, and its values are printed straight into
    // the script as literals.
    List autoEnableCBTList = EditUser.getAutoEnableCBTList();

      out.write('\r');
      out.write('\n');
      out.write('\t');
// With a non-empty list, the script shows the auto-enable CBT option only when the platform is
// empty, null or Windows, using the list entry for the selected version. Any other platform hides
// it. Each get below indexes the list by an enum ordinal, so the list must have an element at
// every ordinal used, or an IndexOutOfBoundsException ends the page in the catch below.
if (autoEnableCBTList.size() > 0) {
      out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n\t\t\tif (value == \"");
      out.print("APPVERSION_ESX");
      out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
      // Each list element is printed as its string form. For example, if the element at
      // APPVERSION_ESX's ordinal prints as true, the emitted call is isShowAutoEnableCBT(true).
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
      out.write(")\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t}\r\n\t");
} else {
      // With an empty list, the option is always hidden, whatever the version or platform.
      out.write("\r\n\t\tisShowAutoEnableCBT(false);\r\n\t");
}
      // changeAutoEnableCBT runs after the show or hide decision for every version value,
      // including values with no branch above.
      out.write("\r\n\tchangeAutoEnableCBT(value);\r\n}\r\n\r\nfunction isShowAutoEnableCBT(isShow) {\r\n\tif (isShow) {\r\n\t\t$('.autoEnableCBT').show();\r\n\t} else {\r\n\t\t$('.autoEnableCBT').hide();\r\n\t}\r\n}\r\n</script>\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Version\"/><br>\r\n<nested:equal property=\"enableOption\" value=\"true\">\r\n\t<nested-priv:select optionsProperty=\"versionList\" property=\"version\" onchange=\"changeVersion(this.value)\" styleId=\"vmwareVersion\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"enableOption\" value=\"true\">\r\n\t<nested-priv:text property=\"displayVersion\" size=\"50\" disabled=\"true\" />\r\n</nested:notEqual>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"esx.username\" size=\"50\" disabled=\"true\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"esx.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"esx.host\" size=\"40\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t\t<td><nested-priv:text property=\"esx.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.SSHPort\"/><br>\r\n<nested-priv:text property=\"esx.sshPort\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n</div>\r\n<div class=\"esxi\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"esxi.username\" size=\"50\" disabled=\"true\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"esxi.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"esxi.host\" size=\"40\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t\t<td><nested-priv:text property=\"esxi.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.SSHPort\"/><br>\r\n<nested-priv:text property=\"esxi.sshPort\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n</div>\r\n<div class=\"server1\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"server1.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"server1.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"server1.host\" size=\"40\" disabled=\"true\" /></td>\r\n\t\t<td><nested-priv:text property=\"server1.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"server2.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"server2.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"server2.host\" size=\"40\" disabled=\"true\" /></td>\r\n\t\t<td><nested-priv:text property=\"server2.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n<nested-priv:text property=\"workstation.host\" size=\"50\" disabled=\"true\" />\r\n</div>\r\n<div class=\"workstation8\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"workstation8.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"workstation8.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"workstation8.host\" size=\"40\" disabled=\"true\" /></td>\r\n\t\t<td><nested-priv:text property=\"workstation8.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n<nested-priv:text property=\"player.host\" size=\"50\" disabled=\"true\" />\r\n</div>\r\n<div class=\"fusion\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"fusion.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"fusion.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n<nested-priv:text property=\"fusion.host\" size=\"50\" disabled=\"true\" />\r\n</div>\r\n<div class=\"fusion5\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"fusion5.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"fusion5.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/><br>\r\n<nested-priv:text property=\"fusion5.host\" size=\"50\" disabled=\"true\" />\r\n</div>\r\n<div class=\"vcenter\">\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Username\"/><br>\r\n<nested-priv:text property=\"vcenter.username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"password-field\">\r\n<nested-priv:password property=\"vcenter.password\" size=\"50\" />\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Host\"/></td>\r\n\t\t<td><bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.Port\"/></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td><nested-priv:text property=\"vcenter.host\" size=\"40\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t\t<td><nested-priv:text property=\"vcenter.port\" size=\"7\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\" /></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
      // The auto-enable CBT checkbox sits in the .autoEnableCBT div that isShowAutoEnableCBT
      // toggles.
      out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t<nested-priv:checkbox property=\"autoEnableCBT\" value=\"true\" styleId=\"autoEnableCBT\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
      out.write("\"/>\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t<bean:message key=\"jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt\"/>\r\n\t</label>\r\n</div>\r\n");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msHyperV\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Microsoft Windows Virtualization");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.msHyperV.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MSHyperV\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"msHyperV\">\r\n\t\t\t\t\t");
      // The Hyper-V panel uses the same select-or-disabled-text choice on selectVersion as the
      // Exchange Server panel.
      out.write(" \r\n \r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.msHyperV.Version\"/><br>\r\n<nested:equal property=\"selectVersion\" value=\"true\">\r\n\t<nested-priv:select optionsProperty=\"versionList\" property=\"version\"/>\r\n</nested:equal>\r\n<nested:notEqual property=\"selectVersion\" value=\"true\">\r\n\t<nested-priv:text property=\"displayVersion\" size=\"80\" disabled=\"true\" />\r\n</nested:notEqual>");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msSystem\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Microsoft Windows System Backup");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.msSystem.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MSSystem\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"msSystem\">\r\n\t\t\t\t\t");
      // The system backup and system state panels each show one location field with its own write
      // privilege.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.msSystem.Location\"/><br>\r\n<nested-priv:text property=\"location\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName());
      out.write("\" />");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msSystemState\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("System State");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.msSystemState.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.MSSystemState\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"msSystemState\">\r\n\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.msSystemState.Location\"/><br>\r\n<nested-priv:text property=\"location\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName());
      out.write("\" />");
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module mobile\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Mobile");
      // Unlike the other panels, the mobile panel has no enableRead wrapper. It only writes the
      // hardware id and display name as read-only text.
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.Mobile\"/></h3>\r\n\t\t<nested:nest property=\"general\">\r\n\t\t\t<nested:nest property=\"mobile\">\r\n\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.mobile.HardwareId\"/><br>\r\n<nested:write property=\"hwId\"/>\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName\"/><br>\r\n<nested:write property=\"hwDisplayName\"/>\r\n\r\n");
      out.write("\r\n\t\t\t</nested:nest>\r\n\t\t</nested:nest>\r\n\t</div>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module cloudFileBackup\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Cloud File");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.cloudFileBackup.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.CloudFileBackup\"/></h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"cloudFileBackup\">\r\n\t\t\t\t\t");
      // The cloud file, Office 365 and Google Workspace panels take their fields from included
      // fragments, each inside its own nested property.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module office365\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Office 365 Exchange Online");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.office365.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t<h3>");
      out.print(ObxMessages.MessageBundle.getMessage("OFFICE365", WebResources.getRequestLocale(request)));
      out.write("</h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"office365\">\r\n\t\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module gws\"<nested:notEqual property=\"general.type\" value=\"");
      out.print("Google Workspace");
      out.write("\"> style=\"display:none\"</nested:notEqual>>\r\n\t<nested:equal property=\"general.gws.enableRead\" value=\"true\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
      out.print(ObxMessages.MessageBundle.getMessage("GWS", WebResources.getRequestLocale(request)));
      out.write("</h3>\r\n\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t<nested:nest property=\"gws\">\r\n\t\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
      out.write("\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:nest>\r\n\t\t</div>\r\n\t</nested:equal>\r\n</div>\r\n");
      // The Windows user authentication section is written only for edit mode with
      // winUserAuth.view true, and only when the set is not a cloud-file set, not Office 365, and
      // not of type "Mobile" or "ProxmoxVE".
      out.write("\r\n\r\n<nested:notEqual property=\"general.cloudFileType\" value=\"true\">\r\n\t<nested:notEqual property=\"general.office365ExchangeOnline\" value=\"true\">\r\n\t\t<nested:notEqual property=\"general.type\" value=\"");
      out.print("Mobile");
      out.write("\">\r\n\r\n\t\t");
      out.write("\r\n\t\t<nested:notEqual property=\"general.type\" value=\"");
      out.print("ProxmoxVE");
      out.write("\">\r\n\r\n\t\t\t<nested:equal property=\"mode\" value=\"");
      out.print("edit");
      out.write("\">\r\n\t\t\t\t<nested:nest property=\"general\">\r\n\t\t\t\t\t<nested:nest property=\"winUserAuth\">\r\n\t\t\t\t\t\t<nested:equal property=\"view\" value=\"true\">\r\n\t\t\t\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t\t\t\t<h3><bean:message key=\"jsp.obs.access.user.backupSets.general.WinUserAuth\"/></h3>\r\n\t\t\t\t\t\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

    // The request locale is used for the confirm message and the toggle label in this section.
    Locale locale = WebResources.getRequestLocale(request);
    // True only when the request URI starts with the policy editor path. When this page is
    // included, that URI belongs to the outer request, so the flag reflects which top-level page
    // is being served.
    boolean isWgHasAdvanceSettingsModule = request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/general/editWinUserAuth.jsp");
  
      out.write("\r\n<script type=\"text/javascript\">\r\n\tvar bWinAuthCompulsory = false;\r\n\t");
// The MSSQL warning, enforceWinUserAuth and sBSetType are emitted only outside the policy editor
// path. showAuthentication and showWinUserAuth check with typeof before using them, because they
// may not be defined.
if (!isWgHasAdvanceSettingsModule) {
      // The session attribute is cast directly, so a value of another type would throw
      // ClassCastException and end in the catch below.
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
      // Falls back to an empty string when no bean is in the session, so the formatted message
      // below always receives one argument.
      String bSetName = !isWgHasAdvanceSettingsModule && editBackupSetBean != null
                  ? editBackupSetBean.getGeneral().getName()
                  : "";
      
      out.write("\r\n\r\n\tfunction enforceWinUserAuth() {\r\n\t\t$('#winUserAuthToggle').prop('checked', true);\r\n\t\t$('#winUserAuthToggle').prop('disabled', 'disabled');\r\n\t\tshowWinUserAuth(true);\r\n\t}\r\n\r\n\tfunction showMSSQLWarningMessage() {\r\n\t\tevent.preventDefault();\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon : true,\r\n\t\t\ttheme : 'modern',\r\n\t\t\tuseBootstrap : false,\r\n\t\t\tdraggable : false,\r\n\t\t\ttitle : \"<img src='/cbs/images/ico_ques_48.png' style='vertical-align:middle;' />\",\r\n\t\t\tcontent : '");
      // The backup set name fills the single placeholder of the confirm text. The result is
      // printed inside a single-quoted JavaScript string.
      out.print(MessageHelper.getFormattedMessage("CONFIRM_DO_NOT_LOGIN_AS_WIN_USER", locale, true, new Object[] {bSetName}));
      out.write("',\r\n\t\t\tbuttons : {\r\n\t\t\t\tconfirm : {\r\n\t\t\t\t\tbtnClass : 'btn-green',\r\n\t\t\t\t\ttext : '");
      // If the message tag asks to skip the rest of the page, _jspService returns here. The
      // finally block still releases the page context.
      if (_jspx_meth_javascript_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\t\taction : function() {\r\n\t\t\t\t\t\t$('#winUserAuthToggle').prop('checked', false);\r\n\t\t\t\t\t\t$('#winUserAuth').hide();\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$('input[name=\"RightBtn0\"]').show();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel : {\r\n\t\t\t\t\tbtnClass : 'btn-transparent',\r\n\t\t\t\t\ttext : '");
      if (_jspx_meth_javascript_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\t\taction : function() {\r\n\t\t\t\t\t\t$('#winUserAuthToggle').prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\tvar sBSetType = '<nested:write name=\"EditBackupSetBean\" property=\"general.type\"/>';\r\n\t");
}
      // showWinUserAuth: turning the toggle on shows the section. Turning it off hides the
      // section, except for the SQL Server type, where the confirm dialog decides: Yes unchecks
      // and hides, No re-checks.
      out.write("\r\n\tfunction showWinUserAuth(enabled) {\r\n\t\tif (enabled) {\r\n\t\t\t$(\"#winUserAuth\").show();\r\n\t\t} else {\r\n\t\t\tif (typeof(sBSetType) != \"undefined\" && sBSetType == '");
      out.print("Microsoft SQL Server");
      // When winAuthCompulsory is true, the toggle is checked and disabled on load, so the section
      // cannot be turned off.
      out.write("') {\r\n\t\t\t\tshowMSSQLWarningMessage();\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#winUserAuth\").hide();\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t$(document).ready(function() {\r\n\t\t<nested:equal property=\"winAuthCompulsory\" value=\"true\">\r\n\t\tenforceWinUserAuth();\r\n\t\t</nested:equal>\r\n\t});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">\r\n\t");
      out.print(MessageHelper.getMessage("LOGON_AS_WIN_USER_ON_BACKUP", locale, false, false, null));
      // The toggle's click handler passes its new checked state to showWinUserAuth. Its write
      // access is governed by the Windows user authentication privilege.
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t<nested-priv:checkbox property=\"enabled\" styleId=\"winUserAuthToggle\" onclick=\"showWinUserAuth(this.checked);\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
      out.write("\"/>\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write('\r');
      out.write('\n');
      // The domain, username and password fields start hidden when enabled is false.
      // showWinUserAuth controls their visibility after that.
      out.write("\r\n<div id=\"winUserAuth\" <nested:equal property=\"enabled\" value=\"false\">style=\"display:none\"</nested:equal>>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.winUserAuth.Domain\"/><br>\r\n<nested-priv:text property=\"domain\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.winUserAuth.Username\"/><br>\r\n<nested-priv:text property=\"username\" size=\"50\" writePrivileges=\"");
      out.print(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
      out.write("\" />\r\n<div class=\"cbs-break\"></div>\r\n<bean:message key=\"jsp.obs.access.user.backupSets.general.winUserAuth.Password\"/><br>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"winauth-password-field\">\r\n<nested-priv:password property=\"password\" size=\"50\"/>\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n</div>\r\n");
      out.write("\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</nested:equal>\r\n\t\t\t\t\t</nested:nest>\r\n\t\t\t\t</nested:nest>\r\n\t\t\t</nested:equal>\r\n\t\t</nested:notEqual>\r\n\r\n\t\t");
      out.write("\r\n\t\t</nested:notEqual>\r\n\r\n\t</nested:notEqual>\r\n</nested:notEqual>");
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, the buffered output is flushed, because it can
            // no longer be discarded. Otherwise the buffer is cleared so the error output is not
            // mixed with partial page content. An IOException during this step is ignored.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error is passed to handlePageException. If the failure happened
        // before the context existed, the error is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a message tag, so each request's
      // page context is handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders a javascript:message tag with key "GLOBAL.General.Yes" into the current output, for
   * the confirm button label. It returns true when the tag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_005fmessage_005fkey_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The handler is a top-level tag with no parent, and its page context is set before its
    // attributes.
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.General.Yes");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    // On SKIP_PAGE, the method returns true before reuse, so this handler is not returned to the
    // pool.
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // Otherwise the handler is returned to the pool for the next request, and false tells
    // _jspService to continue writing.
    _jspx_tagPool_javascript_005fmessage_005fkey_nobody.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * The same steps as the Yes helper, with key "GLOBAL.General.No", producing the cancel button
   * label.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_005fmessage_005fkey_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent(null);
    _jspx_th_javascript_005fmessage_005f1.setKey("GLOBAL.General.No");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_005fmessage_005fkey_nobody.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }
}
