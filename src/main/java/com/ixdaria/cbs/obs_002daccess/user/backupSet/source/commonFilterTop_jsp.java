/*
 * Renders an HTML fragment for the source-filter section of a backup-set form: a script block with
 * its event handlers, followed by one hidden form field. The service method writes fixed script
 * text and fills in string constants, localized messages and values read from session beans. Four
 * pooled tag handlers supply the read-only check, the current mode, two messages and the hidden
 * input. The script puts a top-directory change behind an encryption-key check that posts to a
 * test endpoint. It stores an accepted key in the hidden field so that later checks skip the
 * prompt.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

/**
 * The container calls _jspInit once, then _jspService once per request, then _jspDestroy when it
 * unloads the page; the tag pools are per-instance state that concurrent requests share.
 */
@SuppressWarnings({"unchecked","deprecation"})
public final class commonFilterTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  // Shared by every instance; it hands out and takes back the page context for each request and
  // gives access to the application-wide EL context.
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  // Nothing in this class assigns it, so getDependants returns null.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the packages in the order they are added when the runtime reads them
    // through getPackageImports.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Ten class names go into a set sized for fourteen; the runtime reads them through
    // getClassImports.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(14);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.Filter");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  // Each pool holds reusable handlers for one tag with one attribute set; get hands out a handler
  // and reuse returns it after a normal finish.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;

  // Both fields are volatile because the two getters below fill them lazily with double-checked
  // locking.
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  // Returning false tells the runtime not to treat an EL identifier that cannot be resolved as an
  // error.
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first check avoids locking once the field is set; the second check inside the lock stops
    // two racing requests from both creating and storing a factory.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // Same lazy, double-checked pattern as the expression factory, keyed on this servlet's
    // configuration.
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  // The pools must exist before the first request, because every tag method below calls get on
  // them and would throw NullPointerException on a null pool.
  public void _jspInit() {
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases the handlers each pool still holds; no request may run after this.
  public void _jspDestroy() {
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_javascript_message_key_nobody.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can render this fragment whatever
    // the original request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; for example a PUT falls to the next
      // check and receives 405.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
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
      // The content type is set before the writer is obtained so the UTF-8 charset applies to
      // everything written.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, session required, an 8192-byte buffer, autoflush on; because a
      // session is required, the session variable is non-null by the time the beans are read
      // below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nvar bDefaultOrCustom;\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n$(document).ready(function() {\r\n\tloadHints();\r\n\t");
      // The notEqual tag writes the body of the document-ready handler; a true return means a tag
      // asked to skip the rest of the page, so nothing more is written.
      if (_jspx_meth_nested_005fnotEqual_005f0((jakarta.servlet.jsp.tagext.JspTag) null, _jspx_page_context))
        return;
      // changeIncludeExclude swaps which source-type selector is visible and, except on load,
      // keeps the previous choice when the new list has an option with the same value.
      out.write("\r\n\t$(\"#topDir\").attr(\"disabled\", \"disabled\");\r\n});\r\n\r\nfunction changeIncludeExclude(value, onload = false) {\r\n\tlet prevSelectedType = $('select[name$=\"SourceType\"]:visible').val();\r\n\tlet bInclude = value == '");
      out.print("INCLUDE");
      out.write("';\r\n\tsetVisible('#includeSourceType', bInclude);\r\n\tsetVisible('#excludeSourceType', !bInclude);\r\n\r\n\tlet divId = bInclude ? '#includeSourceType' : '#excludeSourceType';\r\n\tlet newSelect = $(divId + ' select[name$=\"SourceType\"]');\r\n\tif (!onload && prevSelectedType && newSelect.find('option[value=\"' + prevSelectedType + '\"]').length > 0) {\r\n\t\t$(divId + ' select[name$=\"SourceType\"]').val(prevSelectedType);\r\n\t}\r\n\tlet selectedType = $(divId + ' select[name$=\"SourceType\"]').val();\r\n\tchangeSourceType(selectedType);\r\n\tsetVisible('.exclude', !bInclude);\r\n}\r\n\r\nfunction changeSourceType(value) {\r\n\tif (value == \"");
      // The two folder-based source types switch the form from pattern inputs to the folder list
      // and lock the type control; every other type shows the patterns and lets showHideApplyTo
      // decide.
      out.print("GMAIL_SYSTEM_LABELS");
      out.write("\"\r\n\t\t\t|| value == \"");
      out.print("MAILBOX_STANDARD_FOLDERS");
      out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t\tshowHidePatternsDiv(true);\r\n\t\t$(\"#applyTo\").hide();\r\n\t\t$(\"#applyToContainer\").show();\r\n\t} else {\r\n\t\tshowHidePatternsDiv(false);\r\n\t\tshowHideApplyTo(value);\r\n\t}\r\n\r\n\t");
      out.write("\r\n\tshowHideMatchNamePath(value == '");
      out.print("FILES_OR_FOLDERS");
      // changeType clears topDir and sets resetTree only when the default-or-custom state flips;
      // for example, going from CUSTOM to a third type while patternTypeDiv is visible flips true
      // to false.
      out.write("');\r\n}\r\n\r\nfunction changeType(value, onload = false) {\r\n\tif (!onload && bDefaultOrCustom != isDefaultOrCustom(value)) {\r\n\t\t$(\"#topDir\").val(\"\");\r\n\t\t$(\"#resetTree\").val(true);\r\n\t}\r\n\tif (value == \"");
      out.print("DEFAULT");
      out.write("\") {\r\n\t\t$(\"#type\").removeAttr(\"disabled\");\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t} else if (value == \"");
      out.print("CUSTOM");
      out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t\t");
      out.write("\r\n\t\t");
      // changeApplyTo re-ticks the box just cleared when both the file and directory boxes would
      // be off, so at least one always stays checked.
      out.write("\r\n\t}\r\n\tbDefaultOrCustom = isDefaultOrCustom(value);\r\n}\r\n\r\nfunction changeApplyTo(checkbox) {\r\n\tvar applyToFile = $(\"#applyToFile\").prop(\"checked\");\r\n\tvar applyToDir = $(\"#applyToDir\").prop(\"checked\");\r\n\tif (!applyToFile && !applyToDir) {\r\n\t\t$(\"#\" + checkbox).prop(\"checked\", true);\r\n\t}\r\n}\r\n\r\nfunction isDefaultOrCustom(value) {\r\n\t");
      out.write("\r\n\treturn $(\"#patternTypeDiv\").is(\":visible\") \r\n\t\t\t&& (value === \"");
      out.print("CUSTOM");
      out.write("\" || value === \"");
      out.print("DEFAULT");
      out.write("\");\r\n}\r\n");
      // The callback in showChangeTopDir re-enables topDir before submitting because browsers omit
      // disabled fields from a submission; it runs only through isAskEncryptionKey.
      out.write("\r\n\r\nfunction showHidePatternsDiv(bShowFolder) {\r\n\tlet folderDivName = getFolderDivName();\r\n\tif (bShowFolder) {\r\n\t\t$(\"#patternTypeDiv\").hide();\r\n\t\t$(\"#patternsDiv\").hide();\r\n\t\t$(\"#\" + folderDivName).show();\r\n\t} else {\r\n\t\t$(\"#patternTypeDiv\").show();\r\n\t\t$(\"#patternsDiv\").show();\r\n\t\t$(\"#\" + folderDivName).hide();\r\n\t}\r\n}\r\n\r\nfunction showChangeTopDir(button) {\r\n\t");
      out.write("\r\n\tlet callback = function() {\r\n\t\tform = button.form;\r\n\t\t");
      out.write("\r\n\t\tform.elements[\"callTrigger\"].value = getTopDirTrigger();\r\n\t\t$(\"#topDir\").prop(\"disabled\", false)\r\n\t\tform.submit();\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t}\r\n\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tisAskEncryptionKey(callback);\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n}\r\n\r\n");
      // promptInputEncryptionKey opens a dialog with a password field; the dialog stays open until
      // a tested key is accepted or the user cancels.
      out.write("\r\nfunction promptInputEncryptionKey(confirmCallback) {\r\n\tlet jconfirm = $.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div align=\"center\" style=\"height:75px; margin: auto;\" >'\r\n\t\t\t+ '");
      // Writes the localized prompt text into the dialog content string.
      if (_jspx_meth_javascript_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("'\r\n\t\t\t+ '<br><input type=\"password\" id=\"encryptionKey\" style=\"width:100%; height:24px; max-width: 514px;\"/>'\r\n\t\t\t+ '<br><span id=\"encryptionKeyErrorMsg\" style=\"color:red; text-align:left;\">' + \"\" + '</span>'\r\n\t\t\t+ '</div>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"OK\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tlet sEncryptionKey = $('#encryptionKey').val();\r\n\t\t\t\t\tif (!sEncryptionKey) {\r\n\t\t\t\t\t\t$('#encryptionKeyErrorMsg').text('");
      // Shown when the field is blank; the action then returns false, which keeps the dialog open.
      if (_jspx_meth_javascript_005fmessage_005f1(_jspx_page_context))
        return;
      // A key accepted by the server is copied into the hidden encryptionKeyInput field before the
      // callback runs; the visible field is cleared whether or not the key passed.
      out.write("');\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\ttestEncryptionKey(sEncryptionKey, function(result) {\r\n\t\t\t\t\t\tif (result) {\r\n\t\t\t\t\t\t\t$('#encryptionKeyInput').val(sEncryptionKey);\r\n\t\t\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t\t\t\tjconfirm.close();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$('#encryptionKey').val('');\r\n\t\t\t\t\t});\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
      // The Cancel label is looked up for the request's locale at render time.
      out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
      out.write("\",\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
      // isAskEncryptionKey calls the callback at once if the hidden field already holds a key, so
      // a user is asked at most once per page load.
      out.write("\r\nfunction isAskEncryptionKey(confirmCallback, promptMessage) {\r\n\tif ($('#encryptionKeyInput').val()) {\r\n\t\tconfirmCallback();\r\n\t\treturn;\r\n\t}\r\n\r\n\t");

	// If there is no user bean, the name is empty; escapeEcmaScript makes the name fit inside the
	// quoted script string it is printed into.
	EditUserBean eub = (EditUserBean) session.getAttribute("EditUserBean");
	String userName = (eub == null) ? "" : StringEscapeUtils.escapeEcmaScript(eub.getName());

	final EditBackupSetBean ebsb = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");
	// Empty when no backup-set bean is in the session; otherwise the id is taken from the bean's
	// general section.
	String backupSetId = ebsb == null ? "" : ebsb.getGeneral().getId();
	
	// True only when the bean exists and its mode is exactly "edit"; a new backup set gives false.
	boolean isEdit = ebsb != null && "edit".equals(ebsb.getMode());

	
      out.write("\r\n\r\n\tif (");
      // Writes a literal true or false into the script; for a new backup set it writes true, so
      // the callback runs at once with no server call.
      out.print(!isEdit);
      out.write(") {\r\n\t\tconfirmCallback();\r\n\t\treturn;\r\n\t}\r\n\r\n\t$.ajax({\r\n\t\ttype : 'POST',\r\n\t\turl : '/cbs/obs/access/user/TestInputEncryptionKey.do',\r\n\t\tdata: {\r\n\t\t\tusername: '");
      out.print(userName);
      out.write("',\r\n\t\t\tbsetID: '");
      out.print(backupSetId);
      out.write("',\r\n\t\t\tcheckEncryptionEnabled: true,\r\n\t\t}\r\n\t}).done(function(response) {\r\n\t\tif (response.substr(0, ");
      // "[Error]" has length 7, so the script compares the first 7 characters of the response with
      // that prefix.
      out.print("[Error]".length());
      out.write(") == '");
      out.print("[Error]");
      out.write("') {\r\n\t\t\tlet errorMsg = response.replace('");
      out.print("[Error]");
      out.write("', '');\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\tif (errorMsg == '");
      // The script compares the error text with the localized "encryption settings not defined"
      // message; a match lets the change go ahead, and any other error is shown in an alert.
      out.print(MessageHelper.getMessage("ENCRYPTION_SETTINGS_NOT_DEFINED_MSG", WebResources.getRequestLocale(request), false, true, true));
      out.write("') {\r\n\t\t\t\tconfirmCallback();\r\n\t\t\t} else {\r\n\t\t\t\talert(errorMsg);\r\n\t\t\t}\r\n\t\t} else if (response.substr(0, ");
      out.print("[Info]".length());
      out.write(") == '");
      out.print("[Info]");
      // A response starting with "[Info]" goes ahead; any other response without a prefix opens
      // the key prompt.
      out.write("') {\r\n\t\t\tconfirmCallback();\r\n\t\t} else {\r\n\t\t\tpromptInputEncryptionKey(confirmCallback);\r\n\t\t}\r\n\t});\r\n}\r\n");
      out.write("\r\n\r\nfunction testEncryptionKey(input, callback) {\r\n\t");

	String encryptionKey = ebsb == null ? "" : StringEscapeUtils.escapeEcmaScript(ebsb.getOthers().getEncryption().getKey());
	String encryptionKeyType = ebsb == null ? "" : ebsb.getOthers().getEncryption().getKeyType();
	
      // testEncryptionKey posts the typed key with the same user name and backup-set id used by
      // isAskEncryptionKey.
      out.write("\r\n\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/TestInputEncryptionKey.do\",\r\n\t\tdata: {\r\n\t\t\tencryptionKeyInput: input,\r\n\t\t\tusername: \"");
      out.print(userName);
      out.write("\",\r\n\t\t\tbsetID: \"");
      out.print(backupSetId);
      out.write("\",\r\n\t\t}\r\n\t}).done(function(response) {\r\n\t\tif (response.substr(0, ");
      out.print("[Error]".length());
      out.write(") == \"");
      out.print("[Error]");
      // On an "[Error]" response, the first "[Error]" is stripped, the rest is shown under the
      // input and callback(false) is called; any other response counts as success.
      out.write("\") {\r\n\t\t\t$('#encryptionKeyErrorMsg').text(response.replace(\"[Error]\", \"\"));\r\n\t\t\tcallback(false);\r\n\t\t} else {\r\n\t\t\tcallback(true);\r\n\t\t}\r\n\t});\r\n}\r\n");
      // validateInput runs the name, pattern-list and top-directory checks in that order and stops
      // at the first failure. validatePatternList counts visible rows that have a rowid, in
      // patternsDiv or in the folder div when the type is neither default nor custom; zero rows
      // raises an alert.
      out.write("\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validatePatternList()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateTopDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePatternList() {\r\n\tvar rowCount = 0;\r\n\tlet divName = \"patternsDiv\";\r\n\tlet typeValue = $(\"input:radio[name='typeOption']:checked\").val();\r\n\tif (!isDefaultOrCustom(typeValue)) {\r\n\t\tdivName = getFolderDivName();\r\n\t}\r\n\r\n\t$(\"#\" + divName + \" tr\").each(function() {\r\n\t\tlet isVisible = $(this).is(\":visible\")\r\n\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null && isVisible) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\tif (rowCount > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_PATTERN);\r\n\t\treturn false;\r\n\t}\r\n}\r\n\r\nfunction validateTopDir() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The top directory is required only while its field is visible.
      out.write("\r\n\tif ($(\"#topDir\").is(\":visible\") \r\n\t\t\t&& !validateFieldByID(\"topDir\", EMPTY_TOP_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
      out.write('\r');
      out.write('\n');
      // The styleId gives the hidden field the id encryptionKeyInput, which the script reads and
      // writes with #encryptionKeyInput.
      if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. For any other error, buffered output is flushed
      // if the response is already committed and discarded otherwise, then the page context
      // handles the exception.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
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
      // Runs on every exit, including the early returns after a skipped page, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // The body is written only when the nested bean's readOnly property is not "true". The loop
  // repeats only if doAfterBody asks for the body again. The handler goes back to the pool only
  // when the page is not skipped.
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent(null);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("readOnly");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // sMode holds the nested mode value; in edit mode, bDisabled locks the type, include and
        // source-type controls.
        out.write("\r\n\tlet sMode = '");
        if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("';\r\n\tlet bDisabled = \"");
        out.print("edit");
        // Handlers are bound first, then changeIncludeExclude runs with onload set.
        // bDefaultOrCustom is computed before changeType(..., true), so the first call sees no
        // flip and does not clear topDir.
        out.write("\" == sMode;\r\n\r\n\t$('input[type=\"radio\"][name=\"typeOption\"]').prop('disabled', bDisabled);\r\n\t$('input[type=\"radio\"][name=\"include\"]').prop('disabled', bDisabled);\r\n\t$('select[name$=\"SourceType\"]').prop('disabled', bDisabled);\r\n\r\n\t$('select[name$=\"SourceType\"]').change(function() {\r\n\t\tchangeSourceType($(this).val());\r\n\t});\r\n\r\n\t$('input[type=\"radio\"][name=\"include\"]').change(function() {\r\n\t\tchangeIncludeExclude($(this).val());\r\n\t});\r\n\tchangeIncludeExclude($('input[type=\"radio\"][name=\"include\"]:checked').val(), true);\r\n\r\n\tlet sDefaultType = $(\"input:radio[name='typeOption']:checked\").val();\r\n\tbDefaultOrCustom = isDefaultOrCustom(sDefaultType);\r\n\tchangeType(sDefaultType, true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  // Prints the nested bean's mode property inside the quoted script string. The parent is the
  // notEqual tag, so the nested property resolves against the same bean.
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("mode");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  // Writes the message for the encryption-key prompt key at the point where it is called inside
  // the dialog content.
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.source.InputEncryptionKeyMsg");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  // Writes the empty-field message used when the key input is blank.
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent(null);
    _jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.config.serverSettings.EmptyField");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  // Writes the hidden input bound to the nested encryptionKeyInput property, after the script
  // block.
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent(null);
    _jspx_th_nested_005fhidden_005f0.setProperty("encryptionKeyInput");
    _jspx_th_nested_005fhidden_005f0.setStyleId("encryptionKeyInput");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }
}
