/*
 * Renders one part of a backup-set page: a list for picking an assistant virtual machine, a table
 * of that machine's nodes, and a script download link with install steps. _jspService reads the
 * user and backup-set beans from the session and writes a script block. That script's functions
 * POST to TestProxmoxVE.do in three modes: CHECK_AVM to poll for a new install, LOAD to read one
 * node's settings, and TEST to save edited settings. Next, the page writes the list and table, but
 * only when the form's assistantVirtualMachineList is not empty. The install steps and download
 * link are written only when the request URI is the wizard's editGeneral.jsp. Tag handlers come
 * from pools that _jspInit creates and _jspDestroy releases; each private helper writes one tag
 * and returns true when the rest of the page must be skipped.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;

/**
 * Servlet for this page: HttpJspBase routes each request to _jspService, and the three Jasper
 * interfaces report the page's dependants, imports and EL setting.
 */
public final class proxmox_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Shared by every instance; supplies the PageContext for each request and the application
   * context that the EL expression factory comes from.
   */
  private static final JspFactory _jspxFactory;

  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

  /**
   * The two import sets are filled once in the static block below and handed out as they are by
   * getPackageImports and getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  /**
   * Each TagHandlerPool field keeps handlers for one tag name and attribute set. Reusing a handler
   * needs the same setters called in the same way, so each pool is shared only by tags with that
   * attribute shape. This pool serves both nested:write tags, the assistantVirtualMachine value in
   * the script and the version text in the list block.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody;

  /**
   * Holds the two DeployAvmLink message tags written inside the script's first-install function.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody;

  /**
   * Despite the label wording, this pool hands out the same javascript MessageTag class. It serves
   * the six helper methods for the Save, Confirm and Cancel button texts and the connection-failed
   * alert.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody;

  /**
   * Used once: the not-empty tag that wraps the select, the hidden field and the node table.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dnot_002dempty_0026_005fproperty;

  /**
   * Used once, for the select whose change handler calls changeAssistantVirtualMachine.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody;

  /**
   * Used once, for the hidden displayName field that the script fills through the id
   * pve-display-name.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody;

  /**
   * Struts message tags that take only a key: the Version label, Inst2, Inst3 and
   * CreateAnotherBackupSet.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;

  /**
   * Struts message tags with three arguments, used for step text Inst1 and Inst9.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody;

  /**
   * Struts message tags with a single argument: Inst4, Inst6, Inst8 and Inst12.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody;

  /**
   * Struts message tags with two arguments, used for the numbered steps Inst5, Inst7, Inst10 and
   * Inst13.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody;

  static {
    // Set once when the class loads, before any request reaches _jspService, which relies on it
    // being non-null.
    _jspxFactory = JspFactory.getDefaultFactory();
  }

  static {
    (_jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(4)).add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    (_jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(7)).add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  @Override
  public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  @Override
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  @Override
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  @Override
  public boolean getErrorOnELNotFound() {
    // Returning false means an EL identifier that resolves to nothing does not raise an error.
    return false;
  }

  /**
   * Both volatile fields start null and are created on first use by the two getters below.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Double-checked locking. The first null test skips the lock once the factory exists. The second
   * test, made inside synchronized, lets only one of several first callers create it, and volatile
   * makes the finished object visible to the other threads.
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
   * Built lazily in the same double-checked way as the expression factory, from this servlet's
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
   * Creates every pool from the servlet config. It must run before _jspService, since each tag
   * lookup dereferences its pool field.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dnot_002dempty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pools made in _jspInit, one release per field. A pool added to _jspInit needs a
   * matching release here.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dnot_002dempty_0026_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody.release();
  }

  @Override
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, ServletException {
    // The method check applies only to dispatches that are not error dispatches, so an error page
    // can still be rendered whatever the failed request's method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and no body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets a 405 response with the same Allow list, and
      // nothing is rendered.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
            "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
      // The arguments are no error page URL, a session required, an 8192-byte output buffer, and
      // auto-flush on. Because the session is required, session is non-null for the lookups below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Template whitespace is written straight to the buffered writer before any logic runs.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

  // getRequestURI keeps reporting the outer request's URI when this page is included. So the flag
  // is true only when the top-level request is the wizard's editGeneral.jsp. The flag decides
  // whether the script may switch to the first-install link, and whether the install steps are
  // written at all.
  boolean bOnGeneralSetting = request.getRequestURI().startsWith("/cbs/obs-access/user/backupSet/addWizard/editGeneral.jsp");
  
  
	// Both default to empty strings when the session has no EditUserBean, so the script still gets
	// syntactically valid literals.
	String sLoginName = "";
	String sUserID = "";
	EditUserBean usrMgrBean = (EditUserBean)session.getAttribute("EditUserBean");
	if (usrMgrBean != null)
	{
		// The name is printed inside single-quoted JavaScript literals, so it is escaped for
		// ECMAScript first; for example O'Brien is written as O\'Brien.
		sLoginName = org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(usrMgrBean.getName());
		sUserID    = usrMgrBean.getID();
	}
	// Stays empty when the session has no EditBackupSetBean; every POST built by the script then
	// sends an empty BackupSetID.
	String sBackupSetID = "";
	EditBackupSetBean bsetMgrBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
	if (bsetMgrBean != null)
	{
		sBackupSetID   = bsetMgrBean.getGeneral().getId();
	}
	
	// Looked up once here and passed as an argument to several message tags below, both in the
	// script and in the install steps.
	String sBackupAvmMessage = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.proxmoxVE.BackupAVM");
	String sProxmoxMessage = MessageHelper.getMessage("PROXMOX_VE_SERVER", WebResources.getRequestLocale(request), false, false, null);
	
      out.write("\r\n<script type=\"text/javascript\">\r\n\t");
      // intervalId and lProxmoxScriptLastDownloadTime start at -1, meaning no poll timer and no
      // download yet. On load, the script takes the selected machine from the form bean and falls
      // back to the first option in the list when that value is empty.
      out.write("\r\n\tvar intervalId = -1;\r\n\tvar lProxmoxScriptLastDownloadTime = -1;\r\n\t$(document).ready(function() {\r\n\t\tlet sSelectedVM = \'");
      // Writes the form bean's assistantVirtualMachine property between the quotes of the
      // sSelectedVM literal.
      if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context)) {
        return;
      }
      out.write("\';\r\n\t\tif (!sSelectedVM) {\r\n\t\t\tsSelectedVM = $(\'#proxmoxAssistantVirtualMachine option:first\').val();\r\n\t\t}\r\n\t\tchangeAssistantVirtualMachine(sSelectedVM);\r\n\t\tif (");
      // A boolean prints as true or false, which becomes a JavaScript literal. The first-install
      // link therefore appears only on the general-settings page, and only when the list has no
      // options.
      out.print(bOnGeneralSetting);
      out.write(" && $(\'#proxmoxAssistantVirtualMachine option\').length == 0) {\r\n\t\t\tupdateProxmoxLinkForFirstInstall();\r\n\t\t}\r\n\t});\r\n\r\n\tfunction updateProxmoxLinkForFirstInstall() {\r\n\t\t$(\'#proxmox-install-inst\').show();\r\n\t\t");
      out.write("\r\n\t\t");
      // Replaces every element of class proxmox-download-link with a new link. That covers both
      // the empty span inside install step 1 and the link div at the bottom of the page. Clicking
      // the new link records the download time and opens the post-download dialog.
      out.write("\r\n\t\t$(\'.proxmox-download-link\').html(\'<a href=\"/cbs/downloadScript\" target=\"_blank\" onclick=\"updateProxmoxScriptLastDownloadTime(); proxmoxPostDownloadScript()\"><span id=\"proxmox-link-desc\">");
      //  javascript:message
      com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody
          .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
      _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_javascript_005fmessage_005f0.setParent(null);
      _jspx_th_javascript_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.proxmoxVE.DeployAvmLink");
      _jspx_th_javascript_005fmessage_005f0.setArg0(sBackupAvmMessage);
      int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
      // The same message key and argument are written a second time. The follow-up .text() call
      // then sets the span's content as plain text, so markup characters in the message are shown
      // rather than parsed.
      if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f0);
      out.write("</span></a>\');\r\n\t\t$(\'#proxmox-link-desc\').text(\'");
      //  javascript:message
      com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody
          .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
      _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_javascript_005fmessage_005f1.setParent(null);
      _jspx_th_javascript_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.proxmoxVE.DeployAvmLink");
      _jspx_th_javascript_005fmessage_005f1.setArg0(sBackupAvmMessage);
      int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
      if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f1);
      // The Date.now fallback covers browsers without it. Recording the download time before the
      // polling starts gives testProxmoxAVMConnected the lower bound it compares the server's
      // LastAVM against.
      out.write("');\r\n\t}\r\n\r\n\tfunction updateProxmoxScriptLastDownloadTime() {\r\n\t\tif (!Date.now) {\r\n\t\t\tDate.now = function() { return new Date().getTime(); }\r\n\t\t}\r\n\t\tlProxmoxScriptLastDownloadTime = Date.now();\r\n\t\t$(\'#proxmox-existing-servers\').hide();\r\n\t\tupdateProxmoxLinkForFirstInstall();\r\n\t\t");
      // Clearing the previous timer first means repeated clicks on the link leave only one poll
      // running.
      out.write("\r\n\t\tclearInterval(intervalId);\r\n\t\tintervalId = setInterval(() => {\r\n\t\t\t");
      out.write("\r\n\t\t\tlet postData = {\r\n\t\t\t\t\'");
      // Each key is printed from a string literal, so the JavaScript object keys match the
      // parameter names the server action reads.
      out.print("Random");
      out.write("\': \'");
      // The random string is computed once when the page is rendered, so every poll from this page
      // load sends the same value.
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("\',\r\n\t\t\t\t\'");
      out.print("LoginName");
      out.write("\': \'");
      out.print(sLoginName);
      out.write("\',\r\n\t\t\t\t\'");
      out.print("BackupSetID");
      out.write("\': \'");
      // sBackupSetID is printed unescaped, while sLoginName was escaped above.
      out.print(sBackupSetID);
      out.write("\',\r\n\t\t\t\t\'");
      out.print("MODE");
      out.write("\': \'");
      // CHECK_AVM asks whether an assistant machine was installed. The poll passes skipErr true,
      // so failed checks every 600000 ms (ten minutes) stay silent.
      out.print("CHECK_AVM");
      out.write("\',\r\n\t\t\t\t\'");
      out.print("LastAVM");
      // Replaces '&' first, so the entities added by the later replacements are not escaped a
      // second time. For example, `<a href="x">` becomes `&lt;a href=&quot;x&quot;&gt;`. Every
      // server-supplied value that is put into the row and dialog HTML passes through this
      // function.
      out.write("\': JSON.stringify(getSelectedAssistantVMInfo())\r\n\t\t\t};\r\n\t\t\ttestProxmoxAVMConnected(postData, true);\r\n\t\t}, 600000);\r\n\t}\r\n\r\n\tfunction escapeProxmoxHtml(value) {\r\n\t\treturn String(value).replace(/&/g, \'&amp;\').replace(/</g, \'&lt;\').replace(/>/g, \'&gt;\').replace(/\"/g, \'&quot;\').replace(/\'/g, \'&#39;\');\r\n\t}\r\n\r\n\tfunction changeAssistantVirtualMachine(value) {\r\n\t\t");
      // The select is set to the requested value and the selected option is read back. The table,
      // version and display name are rebuilt only when an option is actually selected.
      out.write("\r\n\t\t$(\'#proxmoxAssistantVirtualMachine\').val(value);\r\n\t\tconst optionSelected = $(\'#proxmoxAssistantVirtualMachine\').find(\':selected\');\r\n\t\t");
      // The rows are removed first, so switching the selection does not pile up rows. The loop
      // reads the option's numbered data attributes, from 0 up to node_size minus 1. A node whose
      // vm_id is above 0 is shown as id, node name and net IP, for example 101 (n1, ip1); any
      // other node shows Not connected. Each row's rowid holds vm_host_host, which showProxmoxInfo
      // later matches to find the node.
      out.write("\r\n\t\tif (optionSelected && optionSelected.length > 0) {\r\n\t\t\tlet iNodeSize = optionSelected.data(\'node_size\');\r\n\t\t\tlet bCluster = optionSelected.data(\'cluster\');\r\n\t\t\tif (iNodeSize && iNodeSize > 0) {\r\n\t\t\t\tlet vmTable = $(\'#proxmox-node-table table tbody\');\r\n\t\t\t\t$(\'#proxmox-node-table table tbody tr\').remove()\r\n\t\t\t\tfor (i = 0; i < iNodeSize; i++) {\r\n\t\t\t\t\tlet sVMID = optionSelected.data(\'vm_id-\'+i);\r\n\t\t\t\t\tlet sAVMDisplayName = sVMID && sVMID > 0 ? (sVMID+\' (\'+optionSelected.data(\'node_name-\'+i)+\', \'+optionSelected.data(\'vm_net_ip-\'+i)+\')\') : \'Not connected\';\r\n\t\t\t\t\tvmTable.append(\'<tr class=\"clickable\" onclick=\"showProxmoxInfo(this)\" rowid=\"\'+escapeProxmoxHtml(optionSelected.data(\'vm_host_host-\'+i))+\'\">\' +\r\n\t\t\t\t\t\'<td style=\"white-space: nowrap; display:none\">\' +\r\n\t\t\t\t\t\'<input type=\"hidden\" value=\"\'+escapeProxmoxHtml(optionSelected.data(\'vm_host_host-\'+i))+\'\">\' +\r\n\t\t\t\t\t\'<label class=\"cbs-checkbox\"><input type=\"checkbox\" value=\"true\" id=\"checked\'+escapeProxmoxHtml(optionSelected.data(\'vm_host_host-\'+i))+\'\" class=\"list_table_checkbox\"><div class=\"cbs-checkbox-control\"></div></label>\' +\r\n");
      out.write("\t\t\t\t\t\'<div style=\"display:inline-block;\">&nbsp;</div></td>\' +\r\n\t\t\t\t\t\'<td class=\"\" style=\"\" data-label=\"Name\"><div style=\"display:inline-block; \" styleclass=\"\" styleid=\"\">\'+escapeProxmoxHtml(optionSelected.data(\'node_host-\'+i))+\'</div></td>\' +\r\n\t\t\t\t\t\'<td class=\"\" style=\"\" data-label=\"Host\"><div style=\"display:inline-block; \" styleclass=\"\" styleid=\"\">\'+ escapeProxmoxHtml(optionSelected.data(\'node_ip-\'+i)) +\'</div></td>\' +\r\n\t\t\t\t\t\'<td class=\"\" style=\"\" data-label=\"AVM\"><div style=\"display:inline-block; \" styleclass=\"\" styleid=\"\">\'+escapeProxmoxHtml(sAVMDisplayName)+\'</div></td>\'+\r\n\t\t\t\t\t\'</tr>\');\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
      // Scans PveConstant.APP_VERSIONS for the standalone and cluster entries. A key that is
      // missing leaves an empty string, and a key that appears twice keeps the last value.
      String sClusterVersion = "";
      String sStandaloneVersion = "";
      for (com.ixdaria.afc.LocationOption proxmoxVersion : PveConstant.APP_VERSIONS)
      {
      	if (proxmoxVersion.getKey().equals("APPVERSION_PVE"))
      	{
      		sStandaloneVersion = proxmoxVersion.getValue();
      	}
      	else if (proxmoxVersion.getKey().equals("APPVERSION_PVE_CLUSTER"))
      	{
      		sClusterVersion = proxmoxVersion.getValue();
      	}
      }
      // The option's data-cluster flag picks which of the two server-side strings replaces the
      // version text.
      out.write("\r\n\t\t\t$(\'#proxmox-version\').text(bCluster ? \'");
      out.print(sClusterVersion);
      out.write("\' : \'");
      out.print(sStandaloneVersion);
      out.write("\');\r\n\t\t\t");
      // The display name comes from data-display, or from the option value when that is empty. The
      // regular expression keeps everything up to and including the first closing parenthesis, so
      // "Site (3 nodes) extra" becomes "Site (3 nodes)"; text with no parenthesis is kept whole.
      // The result goes into the hidden displayName field and is submitted with the form.
      out.write("\r\n\t\t\tlet sPveDisplayName = optionSelected.data(\'display\');\r\n\t\t\tif (!sPveDisplayName) {\r\n\t\t\t\tsPveDisplayName = optionSelected.val();\r\n\t\t\t}\r\n\t\t\tconst match = sPveDisplayName.match(/^(.*?\\))/);\r\n\t\t\tif (match) {\r\n\t\t\t\tsPveDisplayName = match[0];\r\n\t\t\t}\r\n\t\t\t$(\'#pve-display-name\').val(sPveDisplayName);\r\n\t\t\t");
      out.write("\r\n\t\t}\r\n\t}\r\n\r\n\tfunction getSelectedAssistantVMInfo() {\r\n\t\t");
      out.write("\r\n\t\t");
      // Reads the attributes of the first option element in the list, whichever option is
      // selected. Each data-node_host-N is paired with data-vm_host_host-N, so attributes n1 and
      // h1 at index 0 give ["n1##h1"]. Pairs missing either part are skipped, and an empty list
      // returns [] after a console warning.
      out.write("\r\n\t\tconst $selected = $(\'#proxmoxAssistantVirtualMachine option\');\r\n\t\tconst result = [];\r\n\r\n\t\tif ($selected.length === 0 || !$selected[0]) {\r\n\t\t\tconsole.warn(\"No valid assistant VM option found.\");\r\n\t\t\treturn result;\r\n\t\t}\r\n\r\n\t\t$.each($selected[0].attributes, function(_, attr) {\r\n\t\t\tif (attr.name.startsWith(\'data-node_host-\')) {\r\n\t\t\t\tconst suffix = attr.name.split(\'data-node_host-\')[1];\r\n\t\t\t\tconst nodeHost = attr.value;\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tconst vmId = $selected.data(\'vm_host_host-\'+suffix);\r\n\t\t\t\tif (nodeHost && vmId) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      // showProxmoxInfo walks every node of the selected option and keeps the node_host whose
      // vm_host_host equals the clicked row's rowid; if several match, the last one wins. With no
      // match it returns without a request. Otherwise it builds the LOAD request for that node.
      out.write("\r\n\t\t\t\t\tresult.push(nodeHost+\'##\'+vmId);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\r\n\t\treturn result;\r\n\t}\r\n\r\n\tfunction showProxmoxInfo(tr) {\r\n\t\tevent.preventDefault();\r\n\t\tlet trHost = $(tr).attr(\'rowid\');\r\n\t\tconst optionSelected = $(\'#proxmoxAssistantVirtualMachine\').find(\':selected\');\r\n\t\tif (!optionSelected) {\r\n\t\t\tconsole.log(\'no option selected\');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tlet iNodeSize = optionSelected.data(\'node_size\');\r\n\t\tif (!iNodeSize || iNodeSize <= 0) {\r\n\t\t\tconsole.log(\'invalid node size\');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tlet vmTable = $(\'#proxmox-node-table table tbody\');\r\n\t\tvar sSelectedHostName = null;\r\n\t\tvar sNodeName = null;\r\n\t\tfor (i = 0; i < iNodeSize; i++) {\r\n\t\t\tlet sVM_HOST = optionSelected.data(\'vm_host_host-\'+i);\r\n\t\t\tsNodeName = optionSelected.data(\'node_host-\'+i);\r\n\t\t\tif (trHost == sVM_HOST) {\r\n\t\t\t\tsSelectedHostName = sNodeName;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (!sSelectedHostName || sSelectedHostName == null) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tlet getConfigData = {\r\n\t\t\t\'");
      out.print("Random");
      out.write("\': \'");
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("\',\r\n\t\t\t\'");
      out.print("LoginName");
      out.write("\': \'");
      out.print(sLoginName);
      out.write("\',\r\n\t\t\t\'");
      out.print("BackupSetID");
      out.write("\': \'");
      out.print(sBackupSetID);
      out.write("\',\r\n\t\t\t\'");
      out.print("UID");
      // UID is the JavaScript variable sSelectedHostName, not a quoted server value, so it carries
      // the node picked on the client.
      out.write("\': sSelectedHostName,\r\n\t\t\t\'");
      out.print("MODE");
      out.write("\': \'");
      out.print("LOAD");
      out.write("\'\r\n\t\t};\r\n\t\t$.ajax({\r\n\t\t\ttype: \'POST\',\r\n\t\t\turl: \'");
      // The same action URL serves all three modes; only the MODE field tells LOAD, TEST and
      // CHECK_AVM apart.
      out.print("/cbs/obs/access/user/backupSet/addWizard/TestProxmoxVE.do");
      // When LOAD returns Status OK, the dialog shows host and login as disabled inputs, editable
      // API and SSH ports, and an empty root password field. Otherwise it shows the server's
      // Message behind a power-on hint. Every server value put into the inputs goes through
      // escapeProxmoxHtml.
      out.write("\',\r\n\t\t\tdata: getConfigData,\r\n\t\t\tdataType: \"json\",\r\n\t\t\tcontentType: \'application/json; charset=utf-8\',\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tlet sGetConfigStatus = response.Status;\r\n\t\t\t\t$.confirm({\r\n\t\t\t\t\tcloseIcon: false,\r\n\t\t\t\t\ttheme: \'modern\',\r\n\t\t\t\t\tmodal: true,\r\n\t\t\t\t\tuseBootstrap: false,\r\n\t\t\t\t\tdraggable: false,\r\n\t\t\t\t\ttitle: function() {\r\n\t\t\t\t\t\treturn \'<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_ques_48.png\"/>\';\r\n\t\t\t\t\t},\r\n\t\t\t\t\tcontent: function() {\r\n\t\t\t\t\t\tif (sGetConfigStatus == \'OK\') {\r\n\t\t\t\t\t\t\tlet trHost = $(tr).attr(\'rowid\');\r\n\t\t\t\t\t\t\tconst optionSelected = $(\'#proxmoxAssistantVirtualMachine\').find(\':selected\');\r\n\t\t\t\t\t\t\tlet sReturnString = \'\';\r\n\t\t\t\t\t\t\tsReturnString += \'<tr><td>Hostname:</td><td><input type=\"text\" size=\"50\" disabled id=\"proxmox-host\" value=\"\'+escapeProxmoxHtml(response[\'");
      out.print("VM_HOST_HOST");
      out.write("\'])+\'\"></td></tr>\';\r\n\t\t\t\t\t\t\tsReturnString += \'<tr><td>API Port:</td><td><input type=\"text\" size=\"50\" id=\"proxmox-api-port\" value=\"\'+escapeProxmoxHtml(response[\'");
      out.print("VM_HOST_PORT");
      out.write("\'])+\'\"></td></tr>\';\r\n");
      out.write("\t\t\t\t\t\t\tsReturnString += \'<tr><td>SSH Port:</td><td><input type=\"text\" size=\"50\" id=\"proxmox-ssh-port\" value=\"\'+escapeProxmoxHtml(response[\'");
      out.print("VM_HOST_SSH_PORT");
      // The encryption key row is added only when #disableEncryption is hidden and the LOAD
      // response carries no Key, so the key is asked for only in that case.
      out.write("\'])+\'\"></td></tr>\';\r\n\t\t\t\t\t\t\tsReturnString += \'<tr><td>Login ID:</td><td><input type=\"text\" size=\"50\" disabled id=\"proxmox-login\" value=\"root\"></td></tr>\';\r\n\t\t\t\t\t\t\tsReturnString += \'<tr><td>Password of root user for \'+escapeProxmoxHtml(sSelectedHostName)+\':</td><td><input type=\"password\" size=\"50\" value=\"\" id=\"proxmox-pw\"></td></tr>\';\r\n\t\t\t\t\t\t\tlet sEncryptionDivStyle = $(\'#disableEncryption\').css(\'display\');\r\n\t\t\t\t\t\t\tif (sEncryptionDivStyle == \'none\' && response[\'");
      out.print("Key");
      out.write("\'] == null) {\r\n\t\t\t\t\t\t\t\tsReturnString += \'<tr><td>Encryption key :</td><td><input type=\"password\" size=\"50\" value=\"\" id=\"proxmox-encrypt-key\"></td></tr>\';\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tif (sReturnString) {\r\n\t\t\t\t\t\t\t\treturn \'Configure settings of the backup assistant VM, changes would be applied to the VM directly upon clicked \"Save\" in pop up.<br><table>\' + sReturnString + \'</table>\';\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tlet sGetConfigErrorMsg = response.Message;\r\n");
      // The confirm button reads Save after a successful LOAD and Confirm otherwise; in the
      // Confirm case its action does nothing.
      out.write("\t\t\t\t\t\treturn \'Please ensure the backup assistant vm is power on for loading and saving configuration. \' + (sGetConfigErrorMsg != null ? (\'Error: \' + escapeProxmoxHtml(response.Message)) : \'\');\r\n\t\t\t\t\t},\r\n\t\t\t\t\tbuttons: {\r\n\t\t\t\t\t\tconfirm: {\r\n\t\t\t\t\t\t\tbtnClass: \'btn-green\',\r\n\t\t\t\t\t\t\ttext: function() {\r\n\t\t\t\t\t\t\t\tif (sGetConfigStatus == \'OK\') {\r\n\t\t\t\t\t\t\t\t\treturn \'");
      if (_jspx_meth_javascript_005fmessage_005f2(_jspx_page_context)) {
        return;
      }
      out.write("\';\r\n\t\t\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t\t\treturn \'");
      if (_jspx_meth_javascript_005fmessage_005f3(_jspx_page_context)) {
        return;
      }
      // The save path reuses the LOAD object itself: it adds host, ports, login root, the typed
      // password and an optional Key, and changes MODE to TEST. The overlay loader started here is
      // stopped by testProxmoxConnection.
      out.write("\';\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\t\tif (sGetConfigStatus != \'OK\') {\r\n\t\t\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\tlet postData = getConfigData;\r\n\t\t\t\t\t\t\t\tpostData[\'");
      out.print("VM_HOST_HOST");
      out.write("\'] = $(\'#proxmox-host\').val();\r\n\t\t\t\t\t\t\t\tpostData[\'");
      out.print("VM_HOST_PORT");
      out.write("\'] = $(\'#proxmox-api-port\').val();\r\n\t\t\t\t\t\t\t\tpostData[\'");
      out.print("VM_HOST_SSH_PORT");
      out.write("\'] = $(\'#proxmox-ssh-port\').val();\r\n\t\t\t\t\t\t\t\tpostData[\'");
      out.print("VM_HOST_LOGIN");
      out.write("\'] = \'root\';\r\n\t\t\t\t\t\t\t\tpostData[\'");
      out.print("VM_HOST_PWD");
      out.write("\'] = $(\'#proxmox-pw\').val();\r\n\t\t\t\t\t\t\t\tpostData[\'");
      out.print("MODE");
      out.write("\'] = \'");
      out.print("TEST");
      out.write("\';\r\n\t\t\t\t\t\t\t\tlet inputEncryptKey = $(\'#proxmox-encrypt-key\');\r\n\t\t\t\t\t\t\t\tif (inputEncryptKey && inputEncryptKey.length > 0) {\r\n\t\t\t\t\t\t\t\t\tpostData[\'");
      out.print("Key");
      out.write("\'] = inputEncryptKey.val();\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t$(\'body\').getLoader().setMode(\'overlay\').start();\r\n\t\t\t\t\t\t\t\ttestProxmoxConnection(postData);\r\n\t\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t},\r\n\t\t\t\t\t\tcancel: {\r\n\t\t\t\t\t\t\tbtnClass: \'btn-grey\',\r\n\t\t\t\t\t\t\ttext: \'");
      if (_jspx_meth_javascript_005fmessage_005f4(_jspx_page_context)) {
        return;
      }
      // The post-download dialog's confirm button sends one CHECK_AVM request with skipErr left
      // false, so any failure is reported to the user.
      out.write("\',\r\n\t\t\t\t\t\t\taction: function() {}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t},\r\n\t\t\tcomplete: function(response) {}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction proxmoxPostDownloadScript() {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: \'modern\',\r\n\t\t\tmodal: true,\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn \'<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_ques_48.png\"/>\';\r\n\t\t\t},\r\n\t\t\tcontent: function() {\r\n\t\t\t\treturn \'A script file \"DeployAVM.sh\" would be downloaded via browser for the installation\'\r\n\t\t\t\t+ \' of backup assistant VM. Please run in Proxmox VE server. After completed installation,\'\r\n\t\t\t\t+ \' click [Confirm] to return to backup set list for checking latest list of backup sets.\';\r\n\t\t\t},\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\tbtnClass: \'btn-green\',\r\n\t\t\t\t\ttext: \'");
      if (_jspx_meth_javascript_005fmessage_005f5(_jspx_page_context)) {
        return;
      }
      out.write("\',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\tlet postData = {\r\n\t\t\t\t\t\t\t\'");
      out.print("Random");
      out.write("\': \'");
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("\',\r\n\t\t\t\t\t\t\t\'");
      out.print("LoginName");
      out.write("\': \'");
      out.print(sLoginName);
      out.write("\',\r\n\t\t\t\t\t\t\t\'");
      out.print("BackupSetID");
      out.write("\': \'");
      out.print(sBackupSetID);
      out.write("\',\r\n\t\t\t\t\t\t\t\'");
      out.print("MODE");
      out.write("\': \'");
      out.print("CHECK_AVM");
      out.write("\',\r\n\t\t\t\t\t\t\t\'");
      out.print("LastAVM");
      out.write("\': JSON.stringify(getSelectedAssistantVMInfo())\r\n\t\t\t\t\t\t};\r\n\t\t\t\t\t\ttestProxmoxAVMConnected(postData);\r\n\t\t\t\t\t\treturn;\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\tbtnClass: \'btn-grey\',\r\n\t\t\t\t\ttext: \'");
      if (_jspx_meth_javascript_005fmessage_005f6(_jspx_page_context)) {
        return;
      }
      // skipErr defaults to false; only the ten-minute poll passes true. A failure that is not
      // skipped stops the poll, alerts the server message and reopens the post-download dialog.
      // The user is asked again until a check succeeds or they cancel.
      out.write("\',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction testProxmoxAVMConnected(postData, skipErr = false) {\r\n\t\t$.ajax({\r\n\t\t\ttype: \'POST\',\r\n\t\t\turl: \'");
      out.print("/cbs/obs/access/user/backupSet/addWizard/TestProxmoxVE.do");
      out.write("\',\r\n\t\t\tdata: postData,\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tlet sSetConfigStatus = response.Status;\r\n\t\t\t\tif (sSetConfigStatus != \'OK\') {\r\n\t\t\t\t\tif (skipErr) {\r\n\t\t\t\t\t\treturn;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tclearInterval(intervalId);\r\n\t\t\t\t\talert(response.Message);\r\n\t\t\t\t\tproxmoxPostDownloadScript();\r\n\t\t\t\t} else {\r\n\t\t\t\t\tlet lastAVM = response[\'");
      out.print("LastAVM");
      // Success counts only when the server's LastAVM is not earlier than the recorded download
      // time. For a download at T, a reported value of T+5000 leads away from the page, while
      // T-5000 gives the not-detected alert. With no download recorded, the bound stays -1.
      out.write("\'];\r\n\t\t\t\t\tif (lastAVM >= lProxmoxScriptLastDownloadTime) {\r\n\t\t\t\t\t\t");
      // Decided on the server: the redirect carries id=sUserID only when the session's user ID is
      // non-empty, and goes to the bare EditUser.do otherwise.
      if (sUserID != null && !"".equals(sUserID)) {
        out.write("\r\n\t\t\t\t\t\t\twindow.location.href = \'/cbs/obs/access/user/EditUser.do?id=");
        out.print(sUserID);
        out.write("\';\r\n\t\t\t\t\t\t");
      } else {
        out.write("\r\n\t\t\t\t\t\t\twindow.location.href = \'/cbs/obs/access/user/EditUser.do\';\r\n\t\t\t\t\t\t");
      }
      // The alert names the download time only when one was recorded (greater than 0), then
      // reopens the post-download dialog.
      out.write("\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tif (skipErr) {\r\n\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\talert((lProxmoxScriptLastDownloadTime && lProxmoxScriptLastDownloadTime > 0?\r\n\t\t\t\t\t\t(\'Installation script is downloaded on \'+ new Date(lProxmoxScriptLastDownloadTime)+\'.\'):\'\')\r\n\t\t\t\t\t\t+ \' New installation of backup assistant VM after the script downloaded is not detected.\'\r\n\t\t\t\t\t\t+ \' Please check if information provided to install script are correct.\');\r\n\t\t\t\t\t\tproxmoxPostDownloadScript();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction testProxmoxConnection(postData) {\r\n\t\tif ($(\'#proxmoxAssistantVirtualMachine option\').length == 0) {\r\n\t\t\talert(\'");
      if (_jspx_meth_javascript_005fmessage_005f7(_jspx_page_context)) {
        return;
      }
      // With no options in the list there is nothing to test, so the page alerts, stops the loader
      // and sends no request. The success handler stops the loader before checking Status, and an
      // error shows the server's Message.
      out.write("\');\r\n\t\t\t$(\'body\').getLoader().setMode(\'overlay\').finish();\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$.ajax({\r\n\t\t\ttype: \'POST\',\r\n\t\t\turl: \'");
      out.print("/cbs/obs/access/user/backupSet/addWizard/TestProxmoxVE.do");
      out.write("\',\r\n\t\t\tdata: postData,\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\t$(\'body\').getLoader().setMode(\'overlay\').finish();\r\n\t\t\t\tlet sSetConfigStatus = response.Status;\r\n\t\t\t\tif (sSetConfigStatus != \'OK\') {\r\n\t\t\t\t\talert(response.Message);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n</script>\r\n\r\n");
      //  nested-not-empty
      NestedNotEmptyTag _jspx_th_nested_002dnot_002dempty_005f0 = (NestedNotEmptyTag) _005fjspx_005ftagPool_005fnested_002dnot_002dempty_0026_005fproperty
          .get(NestedNotEmptyTag.class);
      _jspx_th_nested_002dnot_002dempty_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dnot_002dempty_005f0.setParent(null);
      // The block renders only when the form's assistantVirtualMachineList is not empty, so
      // #proxmoxAssistantVirtualMachine exists only then. The script's empty-list checks rely on
      // this.
      _jspx_th_nested_002dnot_002dempty_005f0.setProperty("assistantVirtualMachineList");
      int _jspx_eval_nested_002dnot_002dempty_005f0 = _jspx_th_nested_002dnot_002dempty_005f0.doStartTag();
      if (_jspx_eval_nested_002dnot_002dempty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div id=\"proxmox-existing-servers\">\r\n");
          // Label text for the list, looked up directly here rather than taken from
          // sProxmoxMessage.
          out.print(MessageHelper.getMessage("PROXMOX_VE_SERVER", WebResources.getRequestLocale(request), false, false, null));
          out.write("<br>\r\n");
          // Both helpers get the not-empty tag as their parent, so they sit inside its nesting
          // level and resolve their properties against the same bean.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_002dnot_002dempty_005f0, _jspx_page_context)) {
            return;
          }
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_002dnot_002dempty_005f0, _jspx_page_context)) {
            return;
          }
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_002dnot_002dempty_005f0, _jspx_page_context)) {
            return;
          }
          // The div starts with the form's version property; the ready handler overwrites it once
          // changeAssistantVirtualMachine finds a selected option.
          out.write("<br>\r\n<div id=\"proxmox-version\">");
          if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_002dnot_002dempty_005f0, _jspx_page_context)) {
            return;
          }
          // The table body is left empty here; changeAssistantVirtualMachine fills it from the
          // selected option's data attributes.
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"proxmox-node-table\" style=\"float:none\">\r\n\t");
          out.write("\r\n\t<table class=\"list_table\">\r\n\t\t<thead>\r\n\t\t\t<tr>\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t<td nowrap=\"nowrap\">Name</td>\r\n\t\t\t\t<td nowrap=\"nowrap\">Host</td>\r\n\t\t\t\t<td nowrap=\"nowrap\">");
          out.print(MessageHelper.getMessage("PROXMOX_VE_AVM", WebResources.getRequestLocale(request), false, false, null));
          out.write("</td>\r\n\t\t\t</tr>\r\n\t\t</thead>\r\n\t\t<tbody>\r\n\t\t</tbody>\r\n</table>\r\n</div>\r\n</div>\r\n");
          // The body runs once unless the tag asks for EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_002dnot_002dempty_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002dnot_002dempty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end; the SKIP_PAGE return above
      // leaves it out of the pool.
      _005fjspx_005ftagPool_005fnested_002dnot_002dempty_0026_005fproperty.reuse(_jspx_th_nested_002dnot_002dempty_005f0);
      out.write('\r');
      out.write('\n');

// Off the general-settings page nothing more is written. The return still runs the finally block,
// so the page context is released.
if (!bOnGeneralSetting) {
	return;
}

      out.write('\r');
      out.write('\n');
      // The instructions start hidden; updateProxmoxLinkForFirstInstall shows them when the page
      // has no assistant machine to list.
      out.write("\r\n<div id=\"proxmox-install-inst\" style=\"display:none\">\r\n\t<p>");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005finstall_002dmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005finstall_002dmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005finstall_002dmessage_005f0.setParent(null);
      _jspx_th_bean_005finstall_002dmessage_005f0.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst1");
      // Inst1 is filled with three arguments: the literal "Proxmox VE", the assistant-VM message
      // and the server message.
      _jspx_th_bean_005finstall_002dmessage_005f0.setArg0("Proxmox VE");
      _jspx_th_bean_005finstall_002dmessage_005f0.setArg1(sBackupAvmMessage);
      _jspx_th_bean_005finstall_002dmessage_005f0.setArg2(sProxmoxMessage);
      int _jspx_eval_bean_005finstall_002dmessage_005f0 = _jspx_th_bean_005finstall_002dmessage_005f0.doStartTag();
      if (_jspx_th_bean_005finstall_002dmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody
          .reuse(_jspx_th_bean_005finstall_002dmessage_005f0);
      out.write("</p>\r\n\t<p>");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context)) {
        return;
      }
      out.write("&nbsp;");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context)) {
        return;
      }
      out.write("</p>\r\n\t<br>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t<p>1. ");
      // Inst4's argument is an empty span of class proxmox-download-link. The script's
      // first-install function puts the download link into it, so step 1 carries a working link.
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context)) {
        return;
      }
      out.write("</p>\r\n\t<p>2. ");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_002dstep_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_002dstep_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_002dstep_005f0.setParent(null);
      _jspx_th_bean_005fmessage_002dstep_005f0.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst5");
      // The argument includes its own single quotes, so the step text shows 'root' quoted.
      _jspx_th_bean_005fmessage_002dstep_005f0.setArg0("\'root\'");
      _jspx_th_bean_005fmessage_002dstep_005f0.setArg1(sProxmoxMessage);
      int _jspx_eval_bean_005fmessage_002dstep_005f0 = _jspx_th_bean_005fmessage_002dstep_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_002dstep_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .reuse(_jspx_th_bean_005fmessage_002dstep_005f0);
      out.write("</p>\r\n\t<p>3. ");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent(null);
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst6");
      _jspx_th_bean_005fmessage_005f6.setArg0(sProxmoxMessage);
      int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
      out.write("</p>\r\n\t<p>4. ");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_002dstep_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_002dstep_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_002dstep_005f1.setParent(null);
      _jspx_th_bean_005fmessage_002dstep_005f1.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst7");
      _jspx_th_bean_005fmessage_002dstep_005f1.setArg0("\'root\'");
      _jspx_th_bean_005fmessage_002dstep_005f1.setArg1(sProxmoxMessage);
      int _jspx_eval_bean_005fmessage_002dstep_005f1 = _jspx_th_bean_005fmessage_002dstep_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_002dstep_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .reuse(_jspx_th_bean_005fmessage_002dstep_005f1);
      out.write("</p>\r\n\t<p>5. ");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f8.setParent(null);
      _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst8");
      _jspx_th_bean_005fmessage_005f8.setArg0(sBackupAvmMessage);
      int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
      if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
      out.write("</p>\r\n\t<p>6. ");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005finstall_002dmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005finstall_002dmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005finstall_002dmessage_005f1.setParent(null);
      _jspx_th_bean_005finstall_002dmessage_005f1.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst9");
      _jspx_th_bean_005finstall_002dmessage_005f1.setArg0(sBackupAvmMessage);
      _jspx_th_bean_005finstall_002dmessage_005f1.setArg1(sBackupAvmMessage);
      // The literal "5-15" is passed as the third argument exactly as written.
      _jspx_th_bean_005finstall_002dmessage_005f1.setArg2("5-15");
      int _jspx_eval_bean_005finstall_002dmessage_005f1 = _jspx_th_bean_005finstall_002dmessage_005f1.doStartTag();
      if (_jspx_th_bean_005finstall_002dmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005finstall_002dmessage_0026_005fkey_005farg2_005farg1_005farg0_005fnobody
          .reuse(_jspx_th_bean_005finstall_002dmessage_005f1);
      out.write("</p>\r\n\t<p>7. ");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_002dstep_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_002dstep_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_002dstep_005f2.setParent(null);
      _jspx_th_bean_005fmessage_002dstep_005f2.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst10");
      _jspx_th_bean_005fmessage_002dstep_005f2.setArg0(sBackupAvmMessage);
      // The literal "(CLD)" is passed as the second argument exactly as written.
      _jspx_th_bean_005fmessage_002dstep_005f2.setArg1("(CLD)");
      int _jspx_eval_bean_005fmessage_002dstep_005f2 = _jspx_th_bean_005fmessage_002dstep_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_002dstep_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .reuse(_jspx_th_bean_005fmessage_002dstep_005f2);
      out.write("</p>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t<p>8. ");
      // Step 8 refers to the Confirm button of the post-download dialog; the word is passed as a
      // literal argument.
      if (_jspx_meth_bean_005fmessage_005f11(_jspx_page_context)) {
        return;
      }
      out.write("</p>\r\n\t<p>");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_002dstep_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_002dstep_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_002dstep_005f4.setParent(null);
      _jspx_th_bean_005fmessage_002dstep_005f4.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst13");
      _jspx_th_bean_005fmessage_002dstep_005f4.setArg0(sBackupAvmMessage);
      _jspx_th_bean_005fmessage_002dstep_005f4.setArg1(sProxmoxMessage);
      int _jspx_eval_bean_005fmessage_002dstep_005f4 = _jspx_th_bean_005fmessage_002dstep_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_002dstep_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fstep_0026_005fkey_005farg1_005farg0_005fnobody
          .reuse(_jspx_th_bean_005fmessage_002dstep_005f4);
      out.write("</p>\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // This div also has class proxmox-download-link, so updateProxmoxLinkForFirstInstall
      // replaces this link with its own. The link text then changes from CreateAnotherBackupSet to
      // the DeployAvmLink message. Either way, the click records the download time and opens the
      // post-download dialog.
      out.write("\r\n<div class=\"proxmox-download-link\">\r\n\t<a href=\"/cbs/downloadScript\" target=\"_blank\" onclick=\"updateProxmoxScriptLastDownloadTime(); proxmoxPostDownloadScript()\"><span id=\"proxmox-link-desc\">");
      if (_jspx_meth_bean_005fmessage_005f13(_jspx_page_context)) {
        return;
      }
      out.write("</span></a>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException only ends the page. For any other error, a response not yet committed
      // has its buffer cleared; a committed one is flushed instead, since it can no longer be
      // reset. An IOException from that step is ignored so that the original error is the one
      // handled.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {
          }
        // With a page context the error goes to its handlePageException; if the failure came
        // before one was obtained, it is wrapped in a ServletException.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns, and hands the page context back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Prints the form bean's assistantVirtualMachine into the script literal. Like every helper
   * here, it returns true only when the tag asks to skip the page, and the caller then returns at
   * once.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent(null);
    _jspx_th_nested_005fwrite_005f0.setProperty("assistantVirtualMachine");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Text of the dialog's confirm button after a successful LOAD; it is written between single
   * quotes in the script.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody
        .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent(null);
    _jspx_th_javascript_005fmessage_005f2.setKey("com.ixdaria.atl.jsp.LabelInfo.Save");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  /**
   * Confirm label for the LOAD dialog's button when the status is not OK.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f3 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody
        .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent(null);
    _jspx_th_javascript_005fmessage_005f3.setKey("com.ixdaria.atl.jsp.LabelInfo.Confirm");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  /**
   * Cancel label for the node-settings dialog; the button's action is empty.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f4 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody
        .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f4.setParent(null);
    _jspx_th_javascript_005fmessage_005f4.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f4);
    return false;
  }

  /**
   * Confirm label for the post-download dialog, whose action sends the CHECK_AVM request.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f5 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody
        .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f5.setParent(null);
    _jspx_th_javascript_005fmessage_005f5.setKey("com.ixdaria.atl.jsp.LabelInfo.Confirm");
    int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f5);
    return false;
  }

  /**
   * Cancel label for the post-download dialog; choosing it ends the repeated prompting.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f6(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f6 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody
        .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f6.setParent(null);
    _jspx_th_javascript_005fmessage_005f6.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f6);
    return false;
  }

  /**
   * Alert text that testProxmoxConnection shows when the list has no options.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f7(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f7 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody
        .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f7.setParent(null);
    _jspx_th_javascript_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.proxmoxVE.create.connectionFailed");
    int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005flabel_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f7);
    return false;
  }

  /**
   * The select lists assistantVirtualMachineList, is bound to assistantVirtualMachine, and has the
   * id the script queries. Its onchange passes the new value to changeAssistantVirtualMachine,
   * which rebuilds the node table.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002dnot_002dempty_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002dnot_002dempty_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("assistantVirtualMachineList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("assistantVirtualMachine");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeAssistantVirtualMachine(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("proxmoxAssistantVirtualMachine");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody
        .reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Hidden field bound to displayName with id pve-display-name; changeAssistantVirtualMachine
   * writes the trimmed display name into it, and that value is submitted.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002dnot_002dempty_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002dnot_002dempty_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("displayName");
    _jspx_th_nested_005fhidden_005f0.setStyleId("pve-display-name");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Label above the version div; it uses the msExServer.Version key exactly as written.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002dnot_002dempty_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002dnot_002dempty_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the form's version property as the div's first content.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002dnot_002dempty_005f0,
      jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002dnot_002dempty_005f0);
    _jspx_th_nested_005fwrite_005f1.setProperty("version");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Second paragraph of the instructions, written before Inst3 on the same line.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst2");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst3");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * The span passed as the argument is an empty target that the script later fills with the
   * download link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst4");
    _jspx_th_bean_005fmessage_005f4.setArg0("<span class=\"proxmox-download-link\"></span>");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Inst12 with the literal argument Confirm, for instruction step 8.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent(null);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.proxmoxVE.Inst12");
    _jspx_th_bean_005fmessage_005f11.setArg0("Confirm");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Initial text of the bottom link, kept unless the first-install function replaces the link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent(null);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.proxmoxVE.CreateAnotherBackupSet");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }
}
