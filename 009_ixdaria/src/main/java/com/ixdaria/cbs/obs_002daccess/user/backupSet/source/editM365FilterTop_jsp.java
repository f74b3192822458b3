/*
 * Renders an HTML fragment for editing an exclude filter of a backup-set source, in which the
 * nested form tags read and write their properties on the bean named EditM365FilterBean through an
 * enclosing root tag. The output holds a name field, three typeOption radios (DEFAULT, CUSTOM,
 * MAILBOX_STANDARD_FOLDER), two included list tables of which the script shows one at a time, and
 * a top-directory field whose button submits the form. Before that submit, the emitted JavaScript
 * may POST to TestInputEncryptionKey.do with the user name, backup-set ID and mode taken from the
 * EditUserBean and EditBackupSetBean session attributes, and may ask for an encryption key. Tag
 * handlers come from pools that _jspInit creates. _jspService and its helper methods borrow and
 * return them, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.cbs.Resource;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.core.ObxRes;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

public final class editM365FilterTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances of the page; it supplies the page context in _jspService and the
   * application context from which the expression factory is taken.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null and no dependency timestamps are
   * reported.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class names reported through getPackageImports and getClassImports; the static
   * block fills them once and nothing in this class changes them afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Holds nine class names although it is sized for twelve; the constructor argument only
    // pre-sizes the hash table and sets no limit.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(12);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.Filter");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * One pool per tag class and attribute combination. A handler taken with get goes back with
   * reuse only after its tag ends normally; when a tag ends with SKIP_PAGE, the handler is not
   * returned.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_rootTag_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_readOnly;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key;
  /**
   * Despite its name, this pool also serves the resetTree hidden tag, because that tag sets the
   * same property and styleId attributes as the encryptionKeyInput tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_filterId;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_size_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_property_id_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody;

  /**
   * Volatile so that the double-checked lazy set-up below publishes a fully built object to other
   * request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the unassigned dependants map, which is null here.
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
   * False means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Built on first use from the servlet context's application context. The outer null check skips
   * locking once the field is set, and the inner check stops two racing threads from both
   * assigning it.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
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
   * Uses the same double-checked pattern as the expression factory, built from this servlet's
   * config.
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
   * Creates all twelve tag pools. The container calls this before serving requests, and
   * _jspService and the helper methods dereference these fields without null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_rootTag_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_readOnly = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_ = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_filterId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_size_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_property_id_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, which lets the pooled handlers run their release
   * step.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_rootTag_name.release();
    _jspx_tagPool_nested_notEqual_value_property_readOnly.release();
    _jspx_tagPool_javascript_message_key.release();
    _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_hidden_property_filterId.release();
    _jspx_tagPool_nested_text_writePrivileges_size_property_name_nobody.release();
    _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.release();
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
    _jspx_tagPool_bean_define_value_type_toScope_property_id_name_nobody.release();
    _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody.release();
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.release();
  }

  /**
   * Checks the HTTP method, opens a page context, writes the script and markup inside the root
   * tag's body, then writes the validation script after it. Any helper that reports SKIP_PAGE ends
   * the method early, and the finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can be rendered for a request of
    // any method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets a 405 with the same Allow header.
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
      // Set before the page context is created, so the writer it opens encodes as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Passes no error page URL, requires a session (one is created if absent), and uses an
      // 8192-byte buffer with auto-flush. Because a session is required, the session variable
      // below is non-null.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  nested:rootTag
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_rootTag_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_rootTag_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_rootTag_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_rootTag_0.setParent(null);
      _jspx_th_nested_rootTag_0.setName("EditM365FilterBean");
      int _jspx_eval_nested_rootTag_0 = _jspx_th_nested_rootTag_0.doStartTag();
      // The body runs unless the root tag returns SKIP_BODY. For any result other than
      // EVAL_BODY_INCLUDE, output goes to a body buffer that is popped after the loop.
      if (_jspx_eval_nested_rootTag_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_rootTag_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_rootTag_0);
        }
        do {
          // bDefaultOrCustom remembers whether the last chosen typeOption was DEFAULT or CUSTOM,
          // so changeType can tell a switch across groups from a switch within a group.
          out.write("\r\n<script type=\"text/javascript\">\r\nvar bDefaultOrCustom;\r\n$(document).ready(function() {\r\n\t");
          // Writes the on-load set-up only when the bean's readOnly property is not "true". A true
          // result from the helper means the page ended with SKIP_PAGE, and nothing more is
          // rendered.
          if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          // #topDir starts disabled, so it cannot be typed into. changeType clears #topDir and
          // sets #resetTree to true only when a user change crosses between the DEFAULT/CUSTOM
          // group and MAILBOX_STANDARD_FOLDER. For example, CUSTOM to MAILBOX_STANDARD_FOLDER
          // turns isDefaultOrCustom from true to false and clears the field, while DEFAULT to
          // CUSTOM stays true and clears nothing. Only DEFAULT enables the #type select.
          out.write("\r\n\t$(\"#topDir\").attr(\"disabled\", \"disabled\");\r\n});\r\n\r\nfunction changeType(value, onload = false) {\r\n\tif (!onload && bDefaultOrCustom != isDefaultOrCustom(value)) {\r\n\t\t$(\"#topDir\").val(\"\");\r\n\t\t$(\"#resetTree\").val(true)\r\n\t}\r\n\tif (value == \"");
          out.print("DEFAULT");
          out.write("\") {\r\n\t\t$(\"#type\").removeAttr(\"disabled\");\r\n\t\tshowHidePatternsDiv(value);\r\n\t} else if (value == \"");
          out.print("CUSTOM");
          out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t\tshowHidePatternsDiv(value);\r\n\t} else if (value == \"");
          out.print("MAILBOX_STANDARD_FOLDER");
          out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t\tshowHidePatternsDiv(value);\r\n\t}\r\n\tbDefaultOrCustom = isDefaultOrCustom(value)\r\n}\r\n\r\nfunction isDefaultOrCustom(value) {\r\n\treturn (value === \"");
          out.print("CUSTOM");
          out.write("\" || value === \"");
          out.print("DEFAULT");
          // MAILBOX_STANDARD_FOLDER shows the standard-folder table and hides the pattern table;
          // the other two options do the reverse.
          out.write("\");\r\n}\r\n\r\nfunction showHidePatternsDiv(value) {\r\n\tif (value == \"");
          out.print("MAILBOX_STANDARD_FOLDER");
          out.write("\") {\r\n\t\t$(\"#patternsDiv\").hide();\r\n\t\t$(\"#standardFolderDiv\").show();\r\n\t} else {\r\n\t\t$(\"#patternsDiv\").show();\r\n\t\t$(\"#standardFolderDiv\").hide();\r\n\t}\r\n}\r\n\r\nfunction showChangeTopDir(button) {\r\n\t");
          // The callback is not run here. It is handed to isAskEncryptionKey, so the form is
          // submitted only after any needed key has been checked.
          out.write("\r\n\tlet callback = function() {\r\n\t\tform = button.form;\r\n\t\t");
          // Sets callTrigger to editM365TopDir for this submit. #topDir is re-enabled first
          // because browsers leave disabled fields out of a submitted form, and the loader overlay
          // starts only after submit has been called.
          out.write("\r\n\t\tform.elements[\"callTrigger\"].value = \"");
          out.print("editM365TopDir");
          out.write("\";\r\n\t\t$(\"#topDir\").prop(\"disabled\", false)\r\n\t\tform.submit();\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t}\r\n\r\n\t");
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
          // Opens a modal dialog with a password box. Its prompt text is written by the message
          // tag into the single-quoted string that follows.
          out.write("\r\nfunction promptInputEncryptionKey(confirmCallback) {\r\n\tlet jconfirm = $.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div align=\"center\" style=\"height:75px; margin: auto;\" >'\r\n\t\t\t+ '");
          if (_jspx_meth_javascript_message_0(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          // OK handler: an empty box shows the empty-field message from the next tag and returns
          // false to keep the dialog open. Otherwise the key is checked on the server, and the
          // dialog stays open until the reply arrives.
          out.write("'\r\n\t\t\t+ '<br><input type=\"password\" id=\"encryptionKey\" style=\"width:100%; height:24px; max-width: 514px;\"/>'\r\n\t\t\t+ '<br><span id=\"encryptionKeyErrorMsg\" style=\"color:red; text-align:left;\">' + \"\" + '</span>'\r\n\t\t\t+ '</div>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"OK\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tlet sEncryptionKey = $('#encryptionKey').val();\r\n\t\t\t\t\tif (!sEncryptionKey) {\r\n\t\t\t\t\t\t$('#encryptionKeyErrorMsg').text('");
          if (_jspx_meth_javascript_message_1(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          // On a good key, the value is copied into the hidden #encryptionKeyInput before
          // confirmCallback runs. The following submit therefore carries it, and later calls to
          // isAskEncryptionKey on this page skip the prompt.
          out.write("');\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\ttestEncryptionKey(sEncryptionKey, function(result) {\r\n\t\t\t\t\t\tif (result) {\r\n\t\t\t\t\t\t\t$('#encryptionKeyInput').val(sEncryptionKey);\r\n\t\t\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t\t\t\tjconfirm.close();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t");
          // The password box is emptied after every reply, good or bad.
          out.write("\r\n\t\t\t\t\t\t$('#encryptionKey').val('');\r\n\t\t\t\t\t});\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
          // The Cancel label is looked up for the request's locale; its empty action closes the
          // dialog without ever calling confirmCallback.
          out.print(Resource.getMessage(Resource.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("\",\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
          // A non-empty hidden key means one was already accepted on this page, so the action goes
          // ahead without asking again.
          out.write("\r\nfunction isAskEncryptionKey(confirmCallback, promptMessage) {\r\n\tif ($('#encryptionKeyInput').val()) {\r\n\t\tconfirmCallback();\r\n\t\treturn;\r\n\t}\r\n\r\n\t");
          // Both beans come from the same session. A missing bean gives an empty user name or
          // backup-set ID rather than an exception, and a missing EditBackupSetBean makes isEdit
          // false. When the bean is present, getGeneral() is expected to be non-null.
          EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
      		String username = editUserBean == null ? "" : editUserBean.getName();
      		EditBackupSetBean editBackupSetBean1 = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");
      		String bsetID = editBackupSetBean1 == null ? "" : editBackupSetBean1.getGeneral().getId();
      		boolean isEdit = editBackupSetBean1 != null && "edit".equals(editBackupSetBean1.getMode());
          out.write("\r\n\r\n\tif (");
          // Prints the literal true or false into the script. Unless the backup set's mode is
          // "edit", it prints true, and the callback runs without asking the server. With mode
          // "edit", it prints false and the check below runs.
          out.print(!isEdit);
          // This first request sends checkEncryptionEnabled and no key. It asks whether a key is
          // needed at all.
          out.write(") {\r\n\t\tconfirmCallback();\r\n\t\treturn;\r\n\t}\r\n\r\n\t$.ajax({\r\n\t\ttype : 'POST',\r\n\t\turl : '/cbs/obs/access/user/TestInputEncryptionKey.do',\r\n\t\tdata: {\r\n\t\t\tusername: '");
          // escapeEcmaScript escapes quotes and backslashes, so the value stays inside the
          // single-quoted script literal.
          out.print(StringEscapeUtils.escapeEcmaScript(username));
          out.write("',\r\n\t\t\tbsetID: '");
          out.print(StringEscapeUtils.escapeEcmaScript(bsetID));
          // The prefix test uses the Java string length: "[Error]" has 7 characters, so the script
          // compares response.substr(0, 7) with '[Error]'.
          out.write("',\r\n\t\t\tcheckEncryptionEnabled: true,\r\n\t\t}\r\n\t}).done(function(response) {\r\n\t\tif (response.substr(0, ");
          out.print("[Error]".length());
          out.write(") == '");
          out.print("[Error]");
          out.write("') {\r\n\t\t\tlet errorMsg = response.replace('");
          out.print("[Error]");
          out.write("', '');\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tif (errorMsg == '");
          // An [Error] reply whose remaining text equals the localized
          // ENCRYPTION_SETTINGS_NOT_DEFINED_MSG goes ahead as if no key were needed. Any other
          // error text is shown in an alert, and the action stops there.
          out.print(com.ixdaria.cbs.core.util.ObxResHelper.getMessage("ENCRYPTION_SETTINGS_NOT_DEFINED_MSG", Resource.getLocale(request), false, true, true));
          out.write("') {\r\n\t\t\t\tconfirmCallback();\r\n\t\t\t} else {\r\n\t\t\t\talert(errorMsg);\r\n\t\t\t}\r\n\t\t} else if (response.substr(0, ");
          // "[Info]" has 6 characters; such a reply goes ahead at once. Any reply with neither
          // prefix opens the key prompt.
          out.print("[Info]".length());
          out.write(") == '");
          out.print("[Info]");
          out.write("') {\r\n\t\t\tconfirmCallback();\r\n\t\t} else {\r\n\t\t\tpromptInputEncryptionKey(confirmCallback);\r\n\t\t}\r\n\t});\r\n}\r\n");
          // Posts the typed key without checkEncryptionEnabled. An [Error] reply puts the rest of
          // the text into the dialog's error span and reports false; any other reply reports true.
          // The script's replace removes only the first "[Error]".
          out.write("\r\n\r\nfunction testEncryptionKey(input, callback) {\r\n\t");
      		String encryptionKey = editBackupSetBean1 == null ? "" : StringEscapeUtils.escapeEcmaScript(editBackupSetBean1.getOthers().getEncryption().getKey());
      		String keyType = editBackupSetBean1 == null ? "" : editBackupSetBean1.getOthers().getEncryption().getKeyType();
          out.write("\r\n\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/TestInputEncryptionKey.do\",\r\n\t\tdata: {\r\n\t\t\tencryptionKeyInput: input,\r\n\t\t\tusername: \"");
          out.print(StringEscapeUtils.escapeEcmaScript(username));
          out.write("\",\r\n\t\t\tbsetID: \"");
          out.print(StringEscapeUtils.escapeEcmaScript(bsetID));
          out.write("\",\r\n\t\t}\r\n\t}).done(function(response) {\r\n\t\tif (response.substr(0, ");
          out.print("[Error]".length());
          out.write(") == \"");
          out.print("[Error]");
          out.write("\") {\r\n\t\t\t$('#encryptionKeyErrorMsg').text(response.replace(\"[Error]\", \"\"));\r\n\t\t\tcallback(false);\r\n\t\t} else {\r\n\t\t\tcallback(true);\r\n\t\t}\r\n\t});\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          // Hidden field whose id encryptionKeyInput is read by isAskEncryptionKey and filled
          // after a key is accepted.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          // Heading made of the filter label followed by the localized EXCLUDE text in
          // parentheses.
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
          if (_jspx_meth_bean_message_0(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write(' ');
          out.write('(');
          out.print(ObxRes.MESSAGES.getMessage("EXCLUDE", Resource.getLocale(request)));
          out.write(")</h2>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          // Carries the bean's filterId back with the submitted form.
          if (_jspx_meth_nested_hidden_1(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          // Starts with the bean's resetTree value and is set to true by changeType when the
          // option group changes.
          if (_jspx_meth_nested_hidden_2(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t");
          //  nested:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_writePrivileges_size_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_nested_text_0.setProperty("name");
          _jspx_th_nested_text_0.setSize("50");
          _jspx_th_nested_text_0.setWritePrivileges( PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_text_0.doStartTag();
          if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The handler goes back to its pool only after a normal end; the SKIP_PAGE branch above
          // returns without calling reuse.
          _jspx_tagPool_nested_text_writePrivileges_size_property_name_nobody.reuse(_jspx_th_nested_text_0);
          out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          out.print(ObxRes.MESSAGES.getMessage("MATCH_FOLDER_NAMES_BY", Resource.getLocale(request)));
          out.write("</h3>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_nested_radio_0.setProperty("typeOption");
          _jspx_th_nested_radio_0.setValue("DEFAULT");
          _jspx_th_nested_radio_0.setStyleId("typeOption");
          _jspx_th_nested_radio_0.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_0.setWritePrivileges( PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_0.doStartTag();
          if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_radio_0);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_2(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
          //  nested:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_nested_select_0.setOptionsProperty("typeList");
          _jspx_th_nested_select_0.setProperty("type");
          _jspx_th_nested_select_0.setStyleId("type");
          _jspx_th_nested_select_0.setWritePrivileges( PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_select_0.doStartTag();
          if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_0);
          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_nested_radio_1.setProperty("typeOption");
          _jspx_th_nested_radio_1.setValue("CUSTOM");
          _jspx_th_nested_radio_1.setStyleId("typeOption");
          _jspx_th_nested_radio_1.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_1.setWritePrivileges( PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_1.doStartTag();
          if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_radio_1);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_nested_radio_2.setProperty("typeOption");
          _jspx_th_nested_radio_2.setValue("MAILBOX_STANDARD_FOLDER");
          _jspx_th_nested_radio_2.setStyleId("typeOption");
          _jspx_th_nested_radio_2.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_2.setWritePrivileges( PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_2.doStartTag();
          if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_radio_2);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          out.print(ObxRes.MESSAGES.getMessage("STANDARD_FOLDER_IN_MAILBOX", Resource.getLocale(request)));
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_property_id_name_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_bean_define_0.setId("ListTableBeanRoot");
          _jspx_th_bean_define_0.setName("EditM365FilterBean");
          _jspx_th_bean_define_0.setToScope("request");
          _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_value_type_toScope_property_id_name_nobody.reuse(_jspx_th_bean_define_0);
          java.lang.Object listTableBeanRoot = null;
          listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write("\r\n\t\t<div id=\"patternsDiv\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_message_4(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_bean_define_1.setId("ListTableBeanNest");
          _jspx_th_bean_define_1.setValue("listPatterns");
          _jspx_th_bean_define_1.setType("java.lang.String");
          _jspx_th_bean_define_1.setToScope("request");
          _jspx_th_bean_define_1.doStartTag();
          if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody.reuse(_jspx_th_bean_define_1);
          java.lang.String listTableBeanNest = null;
          listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t\t");
          // The included page runs on the same request and writes into the current writer, with no
          // flush beforehand, so it sees the attributes set just above.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          // The standard-folder section starts hidden; showHidePatternsDiv switches it on for
          // MAILBOX_STANDARD_FOLDER.
          out.write("\r\n\t\t</div>\r\n\t\t<div id=\"standardFolderDiv\" style=\"display: none;\">\r\n\t\t\t<h3>");
          out.print(ObxRes.MESSAGES.getMessage("STANDARD_FOLDER_IN_MAILBOX", Resource.getLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_bean_define_2.setId("ListTableBeanNest");
          _jspx_th_bean_define_2.setValue("listStandardFolders");
          _jspx_th_bean_define_2.setType("java.lang.String");
          _jspx_th_bean_define_2.setToScope("request");
          _jspx_th_bean_define_2.doStartTag();
          if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_value_type_toScope_property_id_nobody.reuse(_jspx_th_bean_define_2);
          listTableBeanNest = null;
          listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.print(ObxRes.MESSAGES.getMessage("APPLY_THIS_FILTER_TO_ALL_FOLDERS_IN", Resource.getLocale(request)));
          out.write("<br/>\r\n\t\t");
          //  nested:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
          _jspx_th_nested_text_1.setProperty("topDir");
          _jspx_th_nested_text_1.setSize("50");
          _jspx_th_nested_text_1.setStyleId("topDir");
          _jspx_th_nested_text_1.setWritePrivileges( PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_text_1.doStartTag();
          if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
          // The button passes itself, so the callback can reach its form and submit it.
          out.write("\r\n\t\t<input type=\"button\" id=\"topDirChange\" class=\"cbs-grey_button\" onclick=\"javascript:showChangeTopDir(this)\" value=\"");
          if (_jspx_meth_bean_message_6(_jspx_th_nested_rootTag_0, _jspx_page_context))
            return;
          out.write("\">\r\n\t</div>\r\n");
          // The body is written once unless the root tag asks for another pass with
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_rootTag_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer that the buffered body replaced.
        if (_jspx_eval_nested_rootTag_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root handler is returned to its pool only if its end tag does not stop the page.
      if (_jspx_th_nested_rootTag_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_rootTag_name.reuse(_jspx_th_nested_rootTag_0);
      // Written after the root tag, directly to the page writer. validateInput stops at the first
      // failing check, in this order: name, then the visible pattern or folder rows, then the top
      // directory.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validatePatternList()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateTopDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePatternList() {\r\n\tvar rowCount = 0;\r\n\tlet divName = \"patternsDiv\";\r\n\tlet typeValue = $(\"input:radio[name='typeOption']:checked\").val();\r\n\r\n\tif (typeValue === \"");
      out.print("MAILBOX_STANDARD_FOLDER");
      // Counts only visible table rows that carry a rowid attribute, inside the section for the
      // checked option. For example, with MAILBOX_STANDARD_FOLDER checked and two visible rows in
      // standardFolderDiv, rowCount is 2 and the check passes; zero rows shows NO_PATTERN and
      // fails.
      out.write("\") {\r\n\t\tdivName = \"standardFolderDiv\";\r\n\t}\r\n\r\n\t$(\"#\" + divName + \" tr\").each(function() {\r\n\t\tlet isVisible = $(this).is(\":visible\")\r\n\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null && isVisible) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\tif (rowCount > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_PATTERN);\r\n\t\treturn false;\r\n\t}\r\n}\r\n\r\nfunction validateTopDir() {\r\n\tif (!validateField(\"topDir\", EMPTY_TOP_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is swallowed, so a page ended on purpose produces no error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Resets out to the page writer, because at this point it may still point to the root
        // tag's body buffer.
        out = _jspx_out;
        // If headers are already sent, the buffered output is flushed; if not, it is discarded so
        // the error page starts clean. An IOException during this step is ignored.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Hands the failure to the page context; before a page context exists, it is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns inside the try block.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the script that runs on load: it reads the checked typeOption, seeds bDefaultOrCustom
   * and calls changeType in on-load mode so that nothing is cleared. The script is written only
   * when the bean's readOnly property is not "true". Returns true only when the tag ended the
   * page.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the current writer, which is the root tag's body buffer when one was pushed,
    // so the text lands inside the root body.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_readOnly.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    // A SKIP_BODY result writes nothing. Otherwise the body is written once, and again only on
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\tlet sDefaultType = $(\"input:radio[name='typeOption']:checked\").val();\r\n\tbDefaultOrCustom = isDefaultOrCustom(sDefaultType);\r\n\tchangeType(sDefaultType, true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_readOnly.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the localized key prompt into the dialog's single-quoted script string. Like every
   * helper here, it returns true only when the tag's end reports SKIP_PAGE.
   */
  private boolean _jspx_meth_javascript_message_0(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_javascript_message_0.setKey("jsp.obs.access.user.backupSets.source.InputEncryptionKeyMsg");
    _jspx_th_javascript_message_0.doStartTag();
    if (_jspx_th_javascript_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_0);
    return false;
  }

  /**
   * Writes the localized empty-field message that the OK handler shows when no key was typed.
   */
  private boolean _jspx_meth_javascript_message_1(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_javascript_message_1.setKey("jsp.system.config.serverSettings.EmptyField");
    _jspx_th_javascript_message_1.doStartTag();
    if (_jspx_th_javascript_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_1);
    return false;
  }

  /**
   * Emits the hidden encryptionKeyInput field with the matching id that the script looks up.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_nested_hidden_0.setProperty("encryptionKeyInput");
    _jspx_th_nested_hidden_0.setStyleId("encryptionKeyInput");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the localized label used as the start of the page heading.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.source.Filter");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Emits the hidden filterId field without a styleId, so it has no id for scripts to use.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_filterId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_nested_hidden_1.setProperty("filterId");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_filterId.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Emits the hidden resetTree field with id resetTree, which changeType sets. It borrows from the
   * encryptionKeyInput pool because it sets the same attributes.
   */
  private boolean _jspx_meth_nested_hidden_2(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_nested_hidden_2.setProperty("resetTree");
    _jspx_th_nested_hidden_2.setStyleId("resetTree");
    _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_style_property_encryptionKeyInput_.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Writes the localized heading above the filter name input.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.source.filter.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the label shown beside the DEFAULT radio.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.source.filter.Simple");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the label shown beside the CUSTOM radio.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.source.filter.Regex");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the heading of the pattern table section.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.source.filter.Patterns");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the heading of the top-directory section.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.source.filter.applyFilter.Title");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the localized caption of the top-directory change button, placed inside its value
   * attribute.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
    _jspx_th_bean_message_6.setKey("jsp.obs.usr.runDirect.Browse");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }
}
